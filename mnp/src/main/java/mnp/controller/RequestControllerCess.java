/*
 * Queues a GISP notification for each request returned by getdaInviareGISP, using one transaction
 * per request. For each request, sendGISP raises the event through the GispController singleton,
 * marks requests in state 1 as to be processed, and commits. A failure rolls back only that
 * request, and the loop moves on. Errors outside the loop, such as loading the list, reach
 * execute, which logs them and rethrows.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.hb.dao.MnpGispCessRestituzioneOutDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.RichiestaCessazione;
import mnp.systemcontroller.gisp.GispController;
import mnp.utility.Resources;

public class RequestControllerCess implements Loggable, ProcessIF {
	
	protected ProcessLogger log;
	protected String codiceProcesso = "AC";
	protected String versione = "2.0.2.1";

	public RequestControllerCess() throws Exception {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");

			throw ex;
		}
	}

	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	/**
	 * On failure, the stack trace goes to standard error, then code 1200, the exception text and
	 * the closing code 0003 are logged in that order before rethrowing.
	 */
	public void execute(String[] args) throws Exception {
		try {

			log.write("0001", " versione " + versione);

			sendGISP();

			log.write("0002", "");
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("1200", "");
			log.write("9999", ex.toString());
			log.write("0003", "");
			throw ex;
		}

	}

	private void sendGISP() throws Exception {
		UserTransaction utx = null;
		UserTransaction utxReportAdHoc = null;
		UserTransactionUtility trans = null;
		RichiestaCessazioneDAO dao = new RichiestaCessazioneDAO();
		MnpGispCessRestituzioneOutDAO daoGispOut = new MnpGispCessRestituzioneOutDAO();
		GispController gispController = GispController.getInstance();

		RichiestaCessazione[] richieste = dao.getdaInviareGISP();
		
		// A null array is logged as nothing to send. An empty array logs a count of 0 and sends
		// nothing.
		if (richieste != null) {

			log.write("9999", "Ci sono " + richieste.length + " richieste da inviare a Gisp");

			for (int i = 0; i < richieste.length; i++) {

				try {
					// The notification and the state update share this transaction, so a request
					// is either both queued and updated or neither.
					utx = UserTransactionUtility.beginUserTransaction();

					log.write("9999", "Prima dell' inserimento della notifica in coda con GISP per richiesta " + richieste[i].getId_richiesta());
					gispController.notifySingleEvent(10, richieste[i].getId_richiesta(), null);
					log.write("9999", "Dopo dell' inserimento della notifica in coda con GISP per richiesta " + richieste[i].getId_richiesta());
					// Only requests in state 1 are updated; the others are notified but keep their
					// state.
					if (richieste[i].getStato() == 1)
					{
						dao.updateDaProcessare(richieste[i].getId_richiesta());
					}

					// 1205
					log.write("1205", richieste[i].getId_richiesta());
					UserTransactionUtility.endUserTransaction(utx, true);

				} catch (Exception ex) {
					// After logging 1204 the exception is swallowed, so one failing request does
					// not stop the rest of the batch.
					if (utx != null)
						UserTransactionUtility.endUserTransaction(utx, false);

					// 1204
					log.write("1204", richieste[i].getId_richiesta());
					log.write("9999", ex.toString());
					ex.printStackTrace();
				}

			}

		} else {
			log.write("9999", "Non ci sono richieste da inviare a GISP");

		}
	}

	public boolean requiredTX() {
		return false;
	}
}
