/*
 * Advances acquired requests whose waiting period has passed, then sends pending verification
 * requests to MSS. checkDataCutOver loads the acquired requests and compares each one's reception
 * date with the configured wait. Each qualifying request gets a 1-to-5 state transition in its own
 * transaction. Only if that pass finishes without an uncaught exception is sendMSS called. sendMSS
 * queues each returned verification request through the MSSController singleton, one transaction
 * per request.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.Date;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerVerificaCess;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaVerificaCessazione;
import mnp.systemcontroller.mss.MSSController;
import mnp.utility.DateUtils;
import mnp.utility.Resources;

public class RequestControllerCessParc implements Loggable, ProcessIF {
	
	protected ProcessLogger log;
	protected String codiceProcesso = "AL";
	protected String versione = "1.0";

	public RequestControllerCessParc() throws Exception {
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

	public void checkDataCutOver() throws Exception {

		UserTransaction utx = null;
		UserTransactionUtility trans = null;
		RichiestaCessazioneDAO dao = null;
		RichiestaCessazione[] richieste = null;

		try {

			dao = new RichiestaCessazioneDAO();

			richieste = dao.getRichiestaACQUISITA();

			if (richieste != null) {

				log.write("9999", "Ci sono " + richieste.length + " richieste da controllare");
				// per ogni richiesta controllo se é passato attesaCessazione
				String sdata_ric_rich = null;
				String sDateCalc = null;
				java.util.Date dateCalc = null;
				boolean eseguita_tx = false;
				for (int i = 0; i < richieste.length; i++) {
					// The date computation sits outside the per-request try. An unparsable
					// reception date therefore ends the whole pass, logs 1600, rethrows and skips
					// sendMSS.
					sdata_ric_rich = richieste[i].getDataricezionerichiesta();

					// The deadline is the reception date plus the wait minus one day. With a wait
					// of 5 and a request received on day 10, sDateCalc is day 14, the fifth day
					// counting the reception day as the first. The request qualifies once that
					// date, which has no time part, lies before the current time.
					sDateCalc = DateUtils.aggiungiGiorniSolari(sdata_ric_rich, (Resources.getAttesaCessazione() - 1));
					dateCalc = DateUtils.toDate(sDateCalc, "yyyy-MM-dd");

					// se la data attuale é successiva alla dataCalcolata é
					// passato attesaCessazione
					if (dateCalc.before(new java.util.Date())) {
						log.write("9999", "Per la richiesta " + richieste[i].getId_richiesta() + " sono passati " + Resources.getAttesaCessazione() + " giorni");

						try {
							utx = UserTransactionUtility.beginUserTransaction();
							// The flag is set to true for each request and cleared only when the
							// transition is refused; it then decides between commit and rollback.
							eseguita_tx = true;

							try {
								// avanzo lo stato della richiesta da 1 a 5
								RequestManagerVerificaCess.avanzaStatoRichiestaCess(richieste[i].getId_richiesta(), 1, 5, log);
								// LOG 0064
								log.write("0064", " IDRICHIESTA:" + richieste[i].getId_richiesta());
							} catch (StateTransitionNotPossibleException ex2) {
								// A refused transition is not a batch error: the transaction rolls
								// back, 0054 is logged and the loop continues.
								eseguita_tx = false;
								log.write("0054", richieste[i].getId_richiesta() + " - " + 6);
							}
							if (eseguita_tx)
								UserTransactionUtility.endUserTransaction(utx, true);
							else
								UserTransactionUtility.endUserTransaction(utx, false);

						} catch (Exception ex1) {
							// Any other failure rolls back this request and logs 0083, and the
							// remaining requests are still checked.
							ex1.printStackTrace();
							if (utx != null)
								UserTransactionUtility.endUserTransaction(utx, false);
							log.write("0083", richieste[i].getId_richiesta());
						}

					}

				}

			} else {
				log.write("9999", "Nessuna richiesta da controllare");
			}

		} catch (Exception ex) {
			// 1600
			log.write("1600", "");
			throw ex;
		}
		// This is reached only after the loop ends normally. It sends whatever the DAO returns as
		// pending, not just the requests advanced in this run.
		sendMSS();
	}

	/**
	 * Exceptions from loading the list are not caught here. They reach execute, which logs 0003
	 * without a 1600 entry.
	 */
	private void sendMSS() throws Exception {
		UserTransaction utx = null;
		UserTransactionUtility trans = null;
		RichiestaCessazioneDAO dao = new RichiestaCessazioneDAO();
		MSSController controller = null;

		RichiestaVerificaCessazione[] richieste = dao.getdaInviareVerificaCessMSS();

		if (richieste != null) {

			controller = MSSController.getInstance();

			log.write("9999", "Ci sono " + richieste.length + " richieste da inviare a MSS per verifica cessazione");

			for (int i = 0; i < richieste.length; i++) {

				try {
					utx = UserTransactionUtility.beginUserTransaction();

					// Queuing and writing the outcome text commit together, so a failure in either
					// rolls both back and the loop moves on.
					controller.notificaMSSOut(richieste[i]);

					dao.updateEsitoCessazione(richieste[i].getId_richiesta(), "Accodato per MSS");

					log.write("9999", "Dopo l'update dell'esito cessazione per la richiesta" + richieste[i].getId_richiesta());
					UserTransactionUtility.endUserTransaction(utx, true);

				} catch (Exception ex) {
					if (utx != null)
						UserTransactionUtility.endUserTransaction(utx, false);

					log.write("9999", "Eccezione nella lavorazione della richiesta verso MSS" + richieste[i].getId_richiesta());
					log.write("9999", ex.toString());
					ex.printStackTrace();
				}

			}

		} else {
			// 1203 marks a null result from the DAO.
			log.write("1203", "");

		}
	}

	public void execute(String[] args) throws Exception {
		try {

			log.write("0001", " versione " + versione);

			checkDataCutOver();

			log.write("0002", "");
		} catch (Exception ex) {
			log.write("0003", "");
			throw ex;
		}

	}

	public boolean requiredTX() {
		return false;
	}
}
