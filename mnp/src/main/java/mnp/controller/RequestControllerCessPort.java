/*
 * Advances acquired porting-termination requests whose cut-over wait has passed and queues
 * verification requests to MSS. For each request past its deadline, checkDataCutOver chooses a
 * transition by the donor flag. Flag 1 calls avanzaStatoInCessataTIMG and commits. Any other value
 * calls avanzaStatoInPRESAINCARICO, commits, then triggers sendMSS. sendMSS queues each returned
 * verification request through the MSSController singleton in its own transaction.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.Date;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerCessPorting;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.RichiestaVerificaCessPorting;
import mnp.systemcontroller.mss.MSSController;
import mnp.utility.DateUtils;
import mnp.utility.Resources;

/**
 * Controller che controlla la data di CutOver delle richieste di cessazione porting acquisite e, trascorsa
 * l'attesa configurata, ne avanza lo stato e accoda le notifiche verso MSS.
 */
public class RequestControllerCessPort implements Loggable, ProcessIF {

	protected ProcessLogger log;
	protected String codiceProcesso = "AF";
	protected String versione = "2.0.1.1";

	public RequestControllerCessPort() throws Exception {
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
		RichiestaCessPortingDAO dao = null;
		RichiestaCessPorting[] richieste = null;

		try {

			dao = new RichiestaCessPortingDAO();
			richieste = dao.getRichiestaACQUISITA();
			if (richieste != null) {

				log.write("9999", "Ci sono " + richieste.length + " richieste da controllare");
				// per ogni richiesta controllo se é passato attesaCessazione
				String sdata_cut_over = null;
				String sDateCalc = null;
				java.util.Date dateCalc = null;
				for (int i = 0; i < richieste.length; i++) {

					// This computation is outside the per-request try, so an unparsable cut-over
					// date ends the whole pass with 1600 and is rethrown.
					sdata_cut_over = richieste[i].getData_cut_over();

					// The deadline is the cut-over date plus the porting wait minus one. With a
					// wait of 3 and a cut-over on day 20, sDateCalc is day 22, and the request
					// qualifies once that date, which has no time part, is before the current
					// time.
					sDateCalc = DateUtils.aggiungiGiorniSolari(sdata_cut_over, (Resources.getAttesaCessazionePorting() - 1));
					dateCalc = DateUtils.toDate(sDateCalc, "yyyy-MM-dd");

					// se la data attuale é successiva alla dataCalcolata é
					// passato attesaCessazione
					if (dateCalc.before(new java.util.Date())) {
						log.write("9999", "Per la richiesta " + richieste[i].getId_richiesta() + " sono passati " + Resources.getAttesaCessazionePorting() + " giorni");

						try {
							utx = UserTransactionUtility.beginUserTransaction();

							try {
								// richieste con donor TIM
								if (richieste[i].getTim_donor() == 1) {
									RequestManagerCessPorting.avanzaStatoInCessataTIMG(richieste[i], log);
									// Each branch commits right after its transition, so the state
									// change is durable before anything else runs.
									UserTransactionUtility.endUserTransaction(utx, true);
								} else {
									RequestManagerCessPorting.avanzaStatoInPRESAINCARICO(richieste[i], log);
									UserTransactionUtility.endUserTransaction(utx, true);
									// sendMSS runs after the commit and opens its own
									// transactions. Because it is called once per advanced
									// request, each call sends everything pending at that moment.
									// A run in which no request of this branch reaches its
									// deadline makes no call.
									sendMSS();
								}
								// LOG 0064
								log.write("0064", " IDRICHIESTA:" + richieste[i].getId_richiesta());
							} catch (StateTransitionNotPossibleException ex2) {

								// A refused transition logs 0054 and rolls back, and the loop
								// continues.
								log.write("0054", richieste[i].getId_richiesta() + " - " + 2 + "/" + 6);
								if (utx != null)
									UserTransactionUtility.endUserTransaction(utx, false);
							}

						} catch (Exception ex1) {
							// Other failures, including exceptions escaping sendMSS, log 0083 for
							// this request without stopping the loop.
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
	}

	private void sendMSS() throws Exception {
		UserTransaction utx = null;
		RichiestaCessPortingDAO dao = new RichiestaCessPortingDAO();
		MSSController controller = null;

		RichiestaVerificaCessPorting[] richieste = dao.getdaInviareVerificaCessMSS();

		if (richieste != null) {
			controller = MSSController.getInstance();
			log.write("9999", "Ci sono " + richieste.length + " richieste da inviare a MSS per verifica cessazione");
			for (int i = 0; i < richieste.length; i++) {
				try {
					utx = UserTransactionUtility.beginUserTransaction();
					// Queuing and the outcome update share one transaction. Success logs 1208;
					// failure rolls both back, logs 1209 and moves on.
					controller.notificaMSSOut(richieste[i]);
					dao.updateEsitoCessazione(richieste[i].getId_richiesta(), "Accodato per MSS");
					log.write("1208", richieste[i].getId_richiesta());
					UserTransactionUtility.endUserTransaction(utx, true);

				} catch (Exception ex) {
					if (utx != null)
						UserTransactionUtility.endUserTransaction(utx, false);

					log.write("1209", richieste[i].getId_richiesta());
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
