/*
 * Batch controller run by a process executor that moves virtual recipient porting requests through
 * their states, choosing one check per run from a command-line flag. With -l it reads requests in
 * states 1 and 3, recomputes the cut-over and maximum validation dates for state 3, and moves each
 * request to lavorabile or accodata by comparing the computed cut-over with the requested one and
 * checking for a maintenance day. With -p it advances state 2 requests, and with -v it runs the
 * batch validations and then moves each pending request to validated or rejected. Each request
 * gets its own user transaction, so a failure rolls back only that request and the loop goes on.
 * The logger built in the constructor is shared by every method and passed into each state
 * transition.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpDataManutenzioneDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.types.CausaleCod;
import mnp.database.loader.RecipientVirtualeLoader;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.DateEvent;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.Resources;
import mnp.utility.date.RecipientDateManager;
import mnp.validazione.DonorStandardDBCValidator;
import mnp.validazione.DonorValidableMnpGestRichRecVirtAdapter;
import mnp.validazione.donorStandardValidationStrategies.BatchValidationsForRecipientVirt;

public class RequestControllerRV implements Loggable, ProcessIF {
	
	/**
	 * Shared logger, built in the constructor and handed to every state transition so they write
	 * to this process's log.
	 */
	protected ProcessLogger log;
	/**
	 * Process code set on the LogProcess that backs the logger.
	 */
	protected String codiceProcesso = "AH";
	/**
	 * Written to the log with the start message in execute.
	 */
	protected String versione = "2.0.1.1";


	/**
	 * Used in checkLavorabilita to test whether the computed cut-over date is a maintenance day;
	 * created in the constructor after the logger.
	 */
	private MnpDataManutenzioneDAO mnpDataManutenzioneDao = null;


	///////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	public RequestControllerRV() throws Exception {
		// The LogProcess is given this object as its process. Any failure here is printed to the
		// console and rethrown, so construction fails and the DAO below is never created.
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("[RequestControllerRV] Errore nella creazione del ProcessLogger");
			throw ex;
		}

		mnpDataManutenzioneDao = new MnpDataManutenzioneDAO();
	}
	///////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////
	// CHECKLAVORABILITA
	private void checkLavorabilita() throws Exception {
		// Scans requests in states 1 and 3 and, in one transaction each, refreshes the dates of
		// state 3 requests and decides whether each request moves on.
		String methSig = "[RequestControllerRV].[checkLavorabilita] ";
		log.debug(methSig + "BEGIN");
		try {
			List states = new ArrayList();
			states.add(new Long(1));		//ACCODATA
			states.add(new Long(3));		//ACQUISITA
			String idRichiesta = null;
			Long statoRichiesta = null;

			/*Estratto l'elenco delle richieste*/
			List richiesteLavorabili = RecipientVirtualeLoader.getIdRequestsByCriteria(states);
			// The loader returns request ids as strings, not loaded objects; each id is reloaded
			// and locked below inside its own transaction.
			int resCount = richiesteLavorabili.size();
			log.info(methSig + "extracted [" + resCount + "] requests in [ACCODATA] or [ACQUISITA] with [CARATTERIZZAZIONE]=[1]");

			// These are per-step outcome flags, read only by the console lines after the commit. 1
			// means the step was applied and -1 means it was checked and not applied. They are
			// reset at the start of each request.
			int updateMarkers[] = { 0, 0, 0 };
			UserTransaction uTX = null;
			for (int i = 0; i < richiesteLavorabili.size(); i++) {
				updateMarkers[0] = 0;
				updateMarkers[1] = 0;
				updateMarkers[2] = 0;

				try {
					// The transaction begins before the request is loaded and locked, so the load,
					// lock, date update and transitions for this id are committed or rolled back
					// together.
					uTX = UserTransactionUtility.beginUserTransaction();

					idRichiesta = (String) richiesteLavorabili.get(i);
					RichiestaRecipientVirtualeBO richiestaVirtualeBO = new RichiestaRecipientVirtualeBO(idRichiesta);
					MnpGestRichRecVirt richiestaVirtuale = richiestaVirtualeBO.getDTO();
					RecipientVirtualeLoader.LockRequest(richiestaVirtuale);

					//Verifico se la richiesta e' in stato 3(acquisita)
					log.info(methSig + "req.[" + i + "]/[" + resCount + "] Id [" + idRichiesta + "] START stato [" + richiestaVirtuale.getStato() + "] DCO_CALC [" + richiestaVirtuale.getDataCutOverCalc() + "] ");

					// Only state 3 gets fresh dates; a state 1 request keeps the stored DCO_CALC
					// that the checks below read. Both dates are computed from today's date, and
					// update() is called before any transition is tried.
					if (3L == richiestaVirtuale.getStato().longValue()) {
						updateMarkers[0] = 1;

						richiestaVirtuale.setDataCutOverCalc(recalcDataCutOver(richiestaVirtuale));
						richiestaVirtuale.setDataValidazioneMax(recalcDataValidazioneMax(richiestaVirtuale));
						richiestaVirtualeBO.update();
					} else {
						updateMarkers[0] = -1;
					}

					//Decido se avanzare di stato la richiesta in base al DBC
					if ((3L == richiestaVirtuale.getStato().longValue()) || (1L == richiestaVirtuale.getStato().longValue())) {
						// Advance when the computed cut-over is on or after the requested one
						// (compareTo >= 0) and is not a maintenance day. Example: requested
						// cut-over two days from now and computed cut-over three days from now
						// gives a positive result, so if that day isn't maintenance the request
						// goes to lavorabile; a computed date one day from now gives a negative
						// result and the marker becomes -1.
						if (0 <= richiestaVirtuale.getDataCutOverCalc().compareTo(richiestaVirtuale.getDataCutOver()) && (false == mnpDataManutenzioneDao.isManutenzione(richiestaVirtuale.getDataCutOverCalc()))) {
							updateMarkers[1] = 1;

							richiestaVirtualeBO.avanzaStatoInLavorabile(log);
						} else {
							updateMarkers[1] = -1;
						}
					}

					//Decido se avanzare di stato la richiesta in accodata
					if (1L == richiestaVirtuale.getStato().longValue()) {
						// The state is read again here, so this runs only for requests still in
						// state 1 after the previous step. It uses the same condition inverted,
						// moving the request to accodata only when it could not go to lavorabile.
						if (0 <= richiestaVirtuale.getDataCutOverCalc().compareTo(richiestaVirtuale.getDataCutOver()) && (false == mnpDataManutenzioneDao.isManutenzione(richiestaVirtuale.getDataCutOverCalc()))) {
							updateMarkers[2] = -1;
						} else {
							updateMarkers[2] = 1;

							richiestaVirtualeBO.avanzaStatoInAccodata(log);
						}
					}
					//Ok committo i cambiamenti occorsi nella richiesta esaminata
					UserTransactionUtility.endUserTransaction(uTX, true);

					if (0 != updateMarkers[0]) {
						System.out.println(methSig + "req.[" + i + "]/[" + resCount + "] Id [" + idRichiesta + "] stato [" + richiestaVirtuale.getStato() + "] DCO [" + richiestaVirtuale.getDataCutOver() + "]" + ((0 < updateMarkers[0]) ? " " : " NOT ") + "UPDATED DCO_CALC [" + richiestaVirtuale.getDataCutOverCalc() + "] DVMax [" + richiestaVirtuale.getDataValidazioneMax() + "]");
					}

					if (0 != updateMarkers[1]) {
						System.out.println(methSig + "req.[" + i + "]/[" + resCount + "] Id [" + idRichiesta + "] stato [" + richiestaVirtuale.getStato() + "] DCO [" + richiestaVirtuale.getDataCutOver() + "] vs DCO_CALC [" + richiestaVirtuale.getDataCutOverCalc() + "]" + ((0 < updateMarkers[1]) ? " " : " NOT ") + "transitioned to [LAVORABILE]");
					}

					if (0 != updateMarkers[2]) {
						System.out.println(methSig + "req.[" + i + "]/[" + resCount + "] Id [" + idRichiesta + "] stato [" + richiestaVirtuale.getStato() + "] DCO [" + richiestaVirtuale.getDataCutOver() + "] vs DCO_CALC [" + richiestaVirtuale.getDataCutOverCalc() + "]" + ((0 < updateMarkers[2]) ? " " : " NOT ") + "transitioned to [3][ACCODATA]");
					}

					log.info(methSig + "req.[" + i + "]/[" + resCount + "] Id [" + idRichiesta + "] DONE to stato [" + richiestaVirtuale.getStato() + "] DCO_CALC [" + richiestaVirtuale.getDataCutOverCalc() + "] ");

				} catch (StateTransitionNotPossibleException e) {
					UserTransactionUtility.endUserTransaction(uTX, false);
					System.out.println(methSig + "req. [" + i + "]/[" + resCount + "] Id [" + idRichiesta + "] FAIL [StateTransitionNotPossibleException] " + e.getMessage());
					log.error(methSig + "req.[" + i + "]/[" + resCount + "] Id [" + idRichiesta + "] FAIL [StateTransitionNotPossibleException] " + e.getMessage());
				} catch (Exception e) {
					UserTransactionUtility.endUserTransaction(uTX, false);
					System.out.println(methSig + "req. [" + i + "]/[" + resCount + "] Id [" + idRichiesta + "] FAIL [" + e.getClass().getName() + "] " + e.getMessage());
					log.error(methSig + "req.[" + i + "]/[" + resCount + "] Id [" + idRichiesta + "] FAIL [" + e.getClass().getName() + "] " + e.getMessage());
				}
			}

			log.debug(methSig + "DONE");
		} catch (Exception ex) {
			System.out.println(methSig + "FAIL [" + ex.getClass().getName() + "] " + ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}

	}
	///////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////
	// CHECKPRESAINCARICO
	private void checkPresaInCarico() throws Exception {
		// Moves every state 2 request into presa in carico, one transaction per request.
		String methSig = "[RequestControllerRV].[checkPresaInCarico] ";
		log.debug(methSig + "BEGIN");
		try {
			List states = new ArrayList();
			states.add(new Long(2));
			// Unlike the lavorabilita scan, this loader returns business objects directly, so they
			// are cast here and not reloaded or locked.
			List richiestePresaInCarico = RecipientVirtualeLoader.getRequestsByCriteria(states);

			UserTransaction uTX = null;
			int resCount = richiestePresaInCarico.size();
			log.info(methSig + "extracted [" + resCount + "] requests in [LAVORABILE][2]");
			for (int i = 0; i < richiestePresaInCarico.size(); i++) {
				String idRichiesta = null;
				try {
					RichiestaRecipientVirtualeBO richiestaVirtualeBO = (RichiestaRecipientVirtualeBO) richiestePresaInCarico.get(i);
					MnpGestRichRecVirt richiestaVirtuale = richiestaVirtualeBO.getDTO();
					idRichiesta = richiestaVirtuale.getIdRichiesta();
					System.out.println(methSig + "req.[" + i + "]/[" + resCount + "] Id [" + idRichiesta + "] State Transition from [2] to [4] DO ");
					// The transaction begins only after the id is read, so the start line is
					// printed even when the transition later fails.
					uTX = UserTransactionUtility.beginUserTransaction();
					richiestaVirtualeBO.avanzaStatoInPresaInCarico(log);
					UserTransactionUtility.endUserTransaction(uTX, true);
					System.out.println(methSig + "req.[" + i + "]/[" + resCount + "] Id [" + idRichiesta + "] State Transition from [2] to [4] OK ");
				} catch (StateTransitionNotPossibleException e) {
					UserTransactionUtility.endUserTransaction(uTX, false);
					System.out.println(methSig + "req. [" + i + "]/[" + resCount + "] Id [" + idRichiesta + "] State Transition from [2] to [4] not allowed [" + e.getClass().getName() + "] " + e.getMessage());
				} catch (Exception ex) {
					// The rollback is wrapped in its own try, so a failure while rolling back is
					// only printed and the loop still moves on to the next request.
					System.out.println(methSig + "req. [" + i + "]/[" + resCount + "] Id [" + idRichiesta + "] State Transition from [2] to [4] FAIL [" + ex.getClass().getName() + "] " + ex.getMessage());
					ex.printStackTrace();
					try {
						UserTransactionUtility.endUserTransaction(uTX, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			log.debug(methSig + "DONE");
		} catch (Exception ex) {
			System.out.println(methSig + "FAIL [" + ex.getClass().getName() + "] " + ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
	///////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////
	// RECALCDATACUTOVER
	private Date recalcDataCutOver(MnpGestRichRecVirt richiestaVirtuale) throws Exception {
		// Builds a date event for today as a yyyy-MM-dd string with event id 53 and lets
		// RecipientDateManager compute the cut-over; the request argument is not read.
		Date oggi = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String strOggi = sdf.format(oggi);

		DateEvent dateEvent = new DateEvent();
		dateEvent.setEventID(53);
		dateEvent.setInputDate(strOggi, "yyyy-MM-dd");

		return RecipientDateManager.getDateCutOverCalc(dateEvent);
	}
	///////////////////////////////////////////////////////////////

	/**
	 * @see mnp.log.Loggable#getLogInfo()
	 */
	public LogInfo getLogInfo() throws Exception {
		// The process name comes from the runtime class, and the log path and log type settings
		// from Resources.
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());

		return logInfo;
	}



	/**
	 * Only args[0] is read; it selects exactly one of the three checks, and any further arguments
	 * are ignored. Code 0001 is logged with the flag and version at start, 0002 after the chosen
	 * check completes, and 0003 on failure before the exception is rethrown.
	 */
	public void execute(String[] args) throws Exception {

		// With no arguments the usage text is printed and the run fails before anything is logged.
		if (args.length == 0) {
			System.out.println("Sintassi: RequestControllerRec [-l] [-p] [-v]");
			System.out.println("          -l Controllo di lavorabilità");
			System.out.println("          -p Controllo di presa in carico");
			System.out.println("          -v validazione");
			System.out.println("Specificare almeno un parametro");
			throw new IllegalArgumentException("Parametri non validi [null]!");
		}

		try {
			log.write("0001", args[0] + " versione " + versione);

		} catch (Exception ex) {
			log.write("0003", args[0]);
			throw ex;
		}

		boolean chkLavorabilita = false;
		boolean chkPresaInCarico = false;
		boolean chkValidazione = false;

		// An unknown flag is rejected only after the start message has already been written.
		if (args[0].equalsIgnoreCase("-l")) {
			chkLavorabilita = true;
		} else if (args[0].equalsIgnoreCase("-p")) {
			chkPresaInCarico = true;
		} else if (args[0].equalsIgnoreCase("-v")) {
			chkValidazione = true;
		} else {
			throw new IllegalArgumentException("Parametri non validi [" + args[0] + "]!");
		}

		/* controllo di lavorabilità */
		if (chkLavorabilita) {

			try {
				//Inizio del controllo di lavorabilità
				checkLavorabilita();
				log.write("0002", args[0]);
			} catch (Exception ex) {
				log.write("0003", args[0]);
				throw ex;
			}
		}
		/* controllo di presa in carico */
		if (chkPresaInCarico) {
			try {
				//Inizio del controllo di presa in carico
				checkPresaInCarico();
				log.write("0002", args[0]);
			} catch (Exception ex) {
				log.write("0003", args[0]);
				throw ex;
			}
		}
		/* validazione */
		if (chkValidazione) {
			try {
				//Inizio del controllo di validazione
				validaRichiesteRecipientVirtuale();
				log.write("0002", args[0]);
			} catch (Exception ex) {
				log.write("0003", args[0]);
				throw ex;
			}
		}

	}

	/**
	 * Returns false; the check methods begin and end their own per-request transactions.
	 */
	public boolean requiredTX() {
		return false;
	}

	///////////////////////////////////////////////////////////////
	// RECALC - DVMAX
	private Date recalcDataValidazioneMax(MnpGestRichRecVirt richiestaVirtuale) throws Exception {
		// Uses the same today-based event as recalcDataCutOver but asks for the maximum validation
		// date; the argument is not read.
		Date oggi = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String strOggi = sdf.format(oggi);

		DateEvent dateEvent = new DateEvent();
		dateEvent.setEventID(53);
		dateEvent.setInputDate(strOggi, "yyyy-MM-dd");

		return RecipientDateManager.getDateValidazioneMax(dateEvent);
	}
	///////////////////////////////////////////////////////////////

	private void checkCaratterizzazione(List richiesteLavorabili) throws Exception {
		// For each id, inside its own transaction with the request locked, looks for
		// caratterizzazione -1. Such a request gets prevalidation reason code 26, has the flag
		// reset to 0 and produces two log lines, after which the transaction is committed. An
		// error rolls back only that request.
		UserTransaction uTX = null;
		String idRichiesta = null;
		for (int i = 0; i < richiesteLavorabili.size(); i++) {
			try {
				uTX = UserTransactionUtility.beginUserTransaction();

				idRichiesta = (String) richiesteLavorabili.get(i);
				RichiestaRecipientVirtualeBO richiestaVirtualeBO = new RichiestaRecipientVirtualeBO(idRichiesta);
				MnpGestRichRecVirt richiestaVirtuale = richiestaVirtualeBO.getDTO();
				RecipientVirtualeLoader.LockRequest(richiestaVirtuale);

				//Stato anomalo riscontrato nella richiesta!
				if (-1 == richiestaVirtuale.getCaratterizzazione().intValue()) {
					CausaleCod lPrev = new CausaleCod();
					lPrev.addCodice(String.valueOf(26));
					richiestaVirtuale.setPrevalidazione(lPrev);
					richiestaVirtuale.setCaratterizzazione(new Long(0));

					// costruisco il messaggio di log per lo stato anomalo della richiesta
					log.write("9999", "CARATTERIZZAZIONE NON EFFETTUATA PER RICHIESTA : " + richiestaVirtuale.getIdRichiesta());
					log.write("9999", "UPDATE PREVALIDZIONE PER LA RICHIESTA : " + richiestaVirtuale.getIdRichiesta());
				}

				UserTransactionUtility.endUserTransaction(uTX, true);

			} catch (StateTransitionNotPossibleException e) {
				UserTransactionUtility.endUserTransaction(uTX, false);
			} catch (Exception e) {
				UserTransactionUtility.endUserTransaction(uTX, false);
				log.error("ERRORE DURANTE IL CONTROLLO DI CARATTERIZZAZIONE DELLA RICHIESTA - ID_RICHIESTA:" + idRichiesta);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs the batch validation strategy once, then validates each pending request in its own
	 * transaction and moves it to validated or rejected.
	 */
	private void validaRichiesteRecipientVirtuale() throws Exception {
		log.write("9999", "Esecuzione di valida richieste recipient virtuale");

		/*Chiamo la strategia batch di validazione per il recipient virtuale*/
		DonorStandardDBCValidator validator = new DonorStandardDBCValidator(new BatchValidationsForRecipientVirt(log), log);

		// Batch validations run once, before the per-request loop; the same validator is then
		// reused for every request, so isValid reflects only the latest validate call.
		validator.executeBatchValidations();
		UserTransaction uTX = null;
		/*Lancio la procedura di validazione*/
		List richiesteDaValidare = RecipientVirtualeLoader.loadIdsRichValidazioneDBC();
		// A null list skips the loop, so only the start and end lines are logged.
		if (richiesteDaValidare != null) {
			log.write("9999", "Richieste recipient virtuale da validare :" + richiesteDaValidare.size());
			for (int i = 0; i < richiesteDaValidare.size(); i++) {
				long start = System.currentTimeMillis();
				RichiestaRecipientVirtualeBO recipientVirtualeBO = null;
				try {
					uTX = UserTransactionUtility.beginUserTransaction();
					// Each request is loaded inside its own transaction, so the validation outcome
					// and its state transition are committed together.
					recipientVirtualeBO = new RichiestaRecipientVirtualeBO((String) richiesteDaValidare.get(i), true);
					log.write("9999", "Validazione richiesta " + recipientVirtualeBO.getDTO().getIdRichiesta());

					validator.validate(new DonorValidableMnpGestRichRecVirtAdapter(recipientVirtualeBO.getDTO()));

					//true se la richiesta è valida false se non è valida
					if (validator.isValid()) {
						//Richiesta valida
						log.write("9999", "la richiesta " + recipientVirtualeBO.getDTO().getIdRichiesta() + " e' valida");
						recipientVirtualeBO.avanzaStatoInValidata(log);
					} else {
						//Richiesta non valida
						log.write("9999", "la richiesta " + recipientVirtualeBO.getDTO().getIdRichiesta() + " non e' valida " + recipientVirtualeBO.getDTO().getCodiceRifiutoValidazione().getCausaliCodList());
						recipientVirtualeBO.avanzaStatoInRifiutata(log);
					}
					// Elapsed milliseconds since the start of this iteration, covering the load,
					// the validation and the transition.
					log.write("9999", "ID_RICHIESTA " + recipientVirtualeBO.getIdRichiesta() + "tempo validazione: " + (System.currentTimeMillis() - start));

					UserTransactionUtility.endUserTransaction(uTX, true);

				} catch (StateTransitionNotPossibleException ex) {
					// Rollback failures in both catches are printed, not rethrown, so one bad
					// request never stops the batch.
					log.write("9999", "errore nella transizione di stato)");
					StringWriter sw = new StringWriter();
					PrintWriter printWriter = new PrintWriter( sw );
					ex.printStackTrace( printWriter );
					log.write("9999", ex.toString());
					try {
						UserTransactionUtility.endUserTransaction(uTX, false);
					} catch (Exception ex1) {
						System.out.println("Rollback della transazione eseguito precedentemente");
					}
				} catch (Exception ex) {
					// il BO puo' non essere stato creato: uso l'id estratto
					log.write("9999", "Impossibile validare la richiesta: " + richiesteDaValidare.get(i));
					StringWriter sw = new StringWriter();
					PrintWriter printWriter = new PrintWriter( sw );
					ex.printStackTrace( printWriter );
					log.write("9999", ex.toString());
					try {
						UserTransactionUtility.endUserTransaction(uTX, false);
					} catch (Exception ex1) {
						System.out.println("Rollback della transazione eseguito precedentemente");
					}
				}
			}
		}

		log.write("9999", "fine esecuzione di valida richieste donor");
	}


}
