/*
 * Runs the donor-side batch jobs for porting requests, picked by the first command-line argument
 * in execute: discarding requests in maintenance or with inactive operators, validating new
 * requests, a second validation for ad hoc projects, the daily take-charge (PIC) allocation and
 * its recovery, and the DUP flag update. The daily allocation has two steps.
 * impostaContatoriOdierni works out, for each donating and recipient operator pair, how many
 * requests go to overflow, waiting list or acceptance, and saves those numbers as MnpTaskPic
 * counters with reset flag 2. doPic later draws requests from one shared list in that order and
 * lowers the stored counter as each request is handled. Several jobs open one user transaction per
 * request, so a failure rolls back only that request, while the ad hoc validations and the counter
 * calculation each run in a single transaction.
 */
package mnp.controller;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.GestioneRichiestaDAO;
import mnp.database.hb.dao.MnpTaskPicDAO;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpTaskPic;
import mnp.database.hb.dto.MnpTaskPicId;
import mnp.database.loader.DonorLoader;
import mnp.objects.DateEvent;
import mnp.objects.RichiesteRecipientPIC;
import mnp.utility.DateUtils;
import mnp.utility.date.DonorDateManager;
import mnp.validazione.DonorPrjHocCoopEspDBCValidator;
import mnp.validazione.DonorPrjHocDBCValidator;
import mnp.validazione.DonorPrjHocValidableMnpGestioneRichiestaAdapter;
import mnp.validazione.DonorStandardDBCValidator;
import mnp.validazione.DonorValidableMnpGestioneRichiestaAdapter;
import mnp.validazione.donorStandardValidationStrategies.BatchValidationsForDonorStd;
import mnp.validazione.donorStandardValidationStrategies.QueryForValidationDonorStd;

public class RequestController implements mnp.log.Loggable, it.zentera.crontab.processexecutor.ProcessIF {

	/**
	 * Process logger built in the constructor; every job writes its progress through it, with a
	 * message code as the first argument.
	 */
	protected mnp.log.ProcessLogger log;
	/**
	 * Process code given to LogProcess in the constructor; field initializers run before the
	 * constructor body, so it already holds its value there.
	 */
	protected String codiceProcesso = "AB";
	/**
	 * Version string written to the log at the start of every execute call.
	 */
	protected String versione = "2.0.7.1";
	/**
	 * These three selectors are what doPic passes to processaPerOF_WL_PIC, which compares against
	 * the same literals "WL" and "PIC" and treats any other value as overflow.
	 */
	private static final String WAITING_LIST = "WL";
	private static final String PRESA_IN_CARICO = "PIC";
	private static final String OVER_FLOW = "OF";

	/**
	 * Error mark shared by doPic and processaPerOF_WL_PIC: doPic clears it before each task, a
	 * failed request sets it to "KO", and doPic reads it afterwards to decide whether the task is
	 * closed or left with flag 2.
	 */
	private String codErrore = "";

	/**
	 * Costruttore senza default
	 * 
	 * @throws Exception
	 */
	public RequestController() throws Exception {
		// Builds the logger from a LogProcess that carries this object and the process code; if
		// that fails, a message goes to standard output and the exception is rethrown, so no
		// instance is created without a logger.
		try {
			mnp.objects.LogProcess logProcess = new mnp.objects.LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			this.log = new mnp.log.ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}

	/**
	 * Questo metodo gestisce lo scarto delle richieste che sono rimaste in
	 * manutenzione.
	 */
	protected void scartaRichiestePerManutenzione() {
		// Loads the requests left in maintenance, stamps control code 3 on each and moves it to
		// the discarded state; each request gets its own transaction, so one failure rolls back
		// only that request and the loop goes on.
		List richiesteDonor = null;
		this.log.write("9999", "Esecuzione di annullaRichiestePerManutenzione");
		UserTransaction uTX = null;
		try {

			// If the load itself fails, nothing is processed: the error is logged with code 0005
			// and the method returns.
			richiesteDonor = mnp.database.loader.DonorLoader
					.loadRichInManutenzione();
		} catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("0005", "IN ANNULLAMENTO");
			return;
		}

		if (richiesteDonor != null) {
			for (int i = 0; i < richiesteDonor.size(); i++) {
				mnp.database.hb.dto.MnpGestioneRichiesta richiesta = null;
				try {
					uTX = mnp.database.UserTransactionUtility
							.beginUserTransaction();

					try {
						richiesta = (mnp.database.hb.dto.MnpGestioneRichiesta) richiesteDonor
								.get(i);

						// The control code is set on the request inside the open transaction,
						// before the state change is attempted.
						richiesta.setCodControlloPresaincarico(new Long(3));
						RichiestaDonorBO donorBO = new RichiestaDonorBO(
								richiesta);
						donorBO.avanzaStatoInScartata(this.log);
						
						
					} catch (mnp.exception.StateTransitionNotPossibleException ex) {
						// ignorabile
					}

					// A request that cannot move to discarded raises
					// StateTransitionNotPossibleException, which is swallowed above, so the
					// transaction is still committed rather than rolled back.
					mnp.database.UserTransactionUtility.endUserTransaction(
							uTX, true);
				} catch (Exception ex) {
					// richiesta is still null when the failure came before the list read, for
					// example from beginUserTransaction, hence the null checks in both messages.
					System.out
							.println("Impossibile annullare la richiesta: "
									+ (richiesta != null ? richiesta.getIdRichiesta() : null));
					ex.printStackTrace();
					this.log.write("1104", richiesta != null ? richiesta.getIdRichiesta() : null);
					// A failed rollback is only reported on standard output, so the loop continues
					// with the next request.
					try {
						mnp.database.UserTransactionUtility.endUserTransaction(
								uTX, false);
					} catch (Exception ex1) {
						System.out
								.println("Rollback della transazione eseguito precedentemente");
					}
				}
			}
		}
		this.log.write("9999",
				"Esecuzione di annullaRichiestePerManutenzione terminata");
	}

	/**
	 * Questo metodo gestisce lo scarto delle richieste che sono bloccate perche'
	 * hanno un operatore donating non attivo.
	 */
	protected void scartaRichiestePerOpNonAttivi() {
		// Same per-request pattern as scartaRichiestePerManutenzione, applied to the requests
		// returned by loadRichPerOpNonAttivi and stamped with control code 7 before discarding.
		List richiesteDonor = null;
		this.log.write("9999",
				"Esecuzione di annullaRichiestePerOperatoriNonAttivi");
		UserTransaction uTX = null;
		try {

			richiesteDonor = mnp.database.loader.DonorLoader
					.loadRichPerOpNonAttivi();
		} catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("0005", "IN SCARTA PER OPERATORI NON ATTIVI");
			return;
		}

		if (richiesteDonor != null) {
			for (int i = 0; i < richiesteDonor.size(); i++) {
				mnp.database.hb.dto.MnpGestioneRichiesta richiesta = null;
				try {
					uTX = mnp.database.UserTransactionUtility
							.beginUserTransaction();
					try {
						richiesta = (mnp.database.hb.dto.MnpGestioneRichiesta) richiesteDonor
								.get(i);
						richiesta.setCodControlloPresaincarico(new Long(7));

						RichiestaDonorBO donorBO = new RichiestaDonorBO(
								richiesta);
						donorBO.avanzaStatoInScartata(this.log);
					} catch (mnp.exception.StateTransitionNotPossibleException ex) {
						// ignorabile
					}

					mnp.database.UserTransactionUtility.endUserTransaction(
							uTX, true);
				} catch (Exception ex) {
					System.out
							.println("Impossibile annullare la richiesta per operatore non attivo: "
									+ (richiesta != null ? richiesta.getIdRichiesta() : null));
					ex.printStackTrace();
					this.log.write("1104", richiesta != null ? richiesta.getIdRichiesta() : null);
					try {
						mnp.database.UserTransactionUtility.endUserTransaction(
								uTX, false);
					} catch (Exception ex1) {
						System.out
								.println("Rollback della transazione eseguito precedentemente");
					}
				}
			}
		}
		this.log.write("9999",
				"Esecuzione di annullaRichiestePerOperatoriNonAttivi terminata");
	}

	/**
	 * Task che controlla e imposta il flag della presa in carico per le
	 * richieste acquisite appartenenti a progetti HOC
	 */
	protected void checkPresaInCaricoProgettiHocDonor() {
		// Loads the acquired ad hoc project requests and, each in its own transaction, stamps
		// control code 6 and daInviare 1 and then calls syncronizeData; unlike the two discard
		// jobs, no state transition is requested here.
		List richiesteDonor = null;
		UserTransaction uTX = null;
		this.log.write("9999",
				"Esecuzione di checkPresaInCaricoProgettiHocDonor");
		try {
			richiesteDonor = mnp.database.loader.DonorLoader
					.loadRichPrjHocAcquisite();
		} catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("0005", "IN CHECK PRESA IN CARICO PROGETTI AD HOC");
			return;
		}

		if (richiesteDonor != null) {
			for (int i = 0; i < richiesteDonor.size(); i++) {
				mnp.database.hb.dto.MnpGestioneRichiesta richiesta = null;
				try {
					uTX = mnp.database.UserTransactionUtility
							.beginUserTransaction();

					try {
						richiesta = (mnp.database.hb.dto.MnpGestioneRichiesta) richiesteDonor
								.get(i);
						richiesta.setCodControlloPresaincarico(new Long(6));
						richiesta.setDaInviare(new Long(1));
						RichiestaDonorBO richiestaDonorBO = new RichiestaDonorBO(
								richiesta);
						richiestaDonorBO.syncronizeData();
					} catch (mnp.exception.StateTransitionNotPossibleException ex) {
						// ignorabile
					}

					// As in the discard jobs, a StateTransitionNotPossibleException is ignored and
					// the changes are committed.
					mnp.database.UserTransactionUtility.endUserTransaction(
							uTX, true);
				} catch (Exception ex) {
					System.out
							.println("Impossibile prendere in carico la richiesta: "
									+ (richiesta != null ? richiesta.getIdRichiesta() : null));
					ex.printStackTrace();
					this.log.write("1108", richiesta != null ? richiesta.getIdRichiesta() : null);
					try {
						mnp.database.UserTransactionUtility.endUserTransaction(
								uTX, false);
					} catch (Exception ex1) {
						System.out
								.println("Rollback della transazione eseguito precedentemente");
					}
				}

			}
		}
		this.log.write("9999",
				"Esecuzione di checkPresaInCaricoProgettiHocDonor terminata");
	}

	/**
	 * Returns the MnpEvasione rows to process. If at least one row has a processing date, only the
	 * dated rows are kept; if none has one, all rows are returned. For example, rows A (no date),
	 * B (dated) and C (no date) give [B], while three undated rows come back unchanged.
	 */
	private List getOloListDataProcessamento() {
		List mnpEvasioneList = null;

		mnp.database.hb.dao.MnpEvasioneDAO evasioneDAO = new mnp.database.hb.dao.MnpEvasioneDAO();
		mnpEvasioneList = evasioneDAO.findAll();

		boolean daRiprocessare = false;

		for (int i = 0; i < mnpEvasioneList.size(); i++) {
			mnp.database.hb.dto.MnpEvasione mnpEvasione = new mnp.database.hb.dto.MnpEvasione();
			mnpEvasione = (mnp.database.hb.dto.MnpEvasione) mnpEvasioneList
					.get(i);
			if (mnpEvasione.getDataProcessamento() != null) {
				daRiprocessare = true;
			}
		}

		if (daRiprocessare)// include solo quelli da processare
		{
			for (int i = 0; i < mnpEvasioneList.size(); i++) {
				mnp.database.hb.dto.MnpEvasione mnpEvasione = new mnp.database.hb.dto.MnpEvasione();
				mnpEvasione = (mnp.database.hb.dto.MnpEvasione) mnpEvasioneList
						.get(i);
				if (mnpEvasione.getDataProcessamento() == null) {
					// remove(i--) steps the index back, so the element shifted into position i by
					// the removal is checked too.
					mnpEvasioneList.remove(i--);
				}
			}
		}

		return mnpEvasioneList;
	}

	/**
	 * Returns every MnpEvasione row from findAll with the processing date cleared on the loaded
	 * objects; impostaContatoriOdierni iterates this list, so each donating operator returned by
	 * findAll is considered.
	 */
	private List getOloListDataNull() {
		List mnpEvasioneList = null;

		mnp.database.hb.dao.MnpEvasioneDAO evasioneDAO = new mnp.database.hb.dao.MnpEvasioneDAO();
		mnpEvasioneList = evasioneDAO.findAll();

		List mnpEvasioneOut = new ArrayList();

		for (int i = 0; i < mnpEvasioneList.size(); i++) {
			mnp.database.hb.dto.MnpEvasione mnpEvasione = (mnp.database.hb.dto.MnpEvasione) mnpEvasioneList
					.get(i);
			if (mnpEvasione.getDataProcessamento() != null) {
				mnpEvasione.setDataProcessamento(null);
			}
			mnpEvasioneOut.add(mnpEvasione);
		}

		return mnpEvasioneOut;
	}

	/**
	 * Ripartisce la capacita' dell'operatore donating tra i recipient: a ogni
	 * recipient spetta una quota garantita, il resto della capacita' e'
	 * distribuito in proporzione alle richieste eccedenti; quanto non accettato
	 * va in waiting list.
	 */
	private void getNumRichGestioneSeparata(List richiesteRecipient,
			int capacitaOlo) {
		// Called only when the capped requests of all recipients together exceed capacitaOlo. Each
		// recipient first gets a guaranteed share: the ceiling of the smaller of 2% of capacity
		// and capacity divided by the number of recipients. The capacity left after those shares
		// is spread over the remaining requests with a single ratio, rounded up per recipient, and
		// whatever is not accepted goes to the waiting list.
		int numRichOpRec = 0;
		int numTotRich = 0;
		int numTotMinRidGd = 0;

		int capacitaGarantita = 0;

		// capacitaOlo / size is an integer division, so capacitaRipartita holds the truncated
		// quotient. With capacity 100 and two recipients it is 50.0, while capacitaPercent is 2.0,
		// so the guaranteed share is ceil(2.0) = 2.
		double capacitaPercent = capacitaOlo * 0.02;
		double capacitaRipartita = capacitaOlo / richiesteRecipient.size();

		if (capacitaPercent < capacitaRipartita) {
			capacitaGarantita = new Double(Math.ceil(capacitaPercent))
					.intValue();
		} else {
			capacitaGarantita = new Double(Math.ceil(capacitaRipartita))
					.intValue();
		}

		// First pass: numTotRich sums all requests, and numTotMinRidGd sums the part of each
		// recipient covered by the guaranteed share, min(requests, capacitaGarantita).
		for (int i = 0; i < richiesteRecipient.size(); i++) {
			numRichOpRec = ((RichiesteRecipientPIC) richiesteRecipient.get(i))
					.getTotRichToWL_PIC();
			numTotRich += numRichOpRec;
			if (numRichOpRec < capacitaGarantita) {
				numTotMinRidGd += numRichOpRec;
			} else {
				numTotMinRidGd += capacitaGarantita;
			}
		}

		// Ratio of the capacity still free after the guaranteed shares to the requests those
		// shares do not cover. Example with capacity 100, recipients of 150 and 30 requests and a
		// guaranteed share of 2: (100 - 4) / (180 - 4) = 96 / 176, about 0.545.
		double percRipartiz = ((double) capacitaOlo - (double) numTotMinRidGd)
				/ ((double) numTotRich - (double) numTotMinRidGd);

		for (int k = 0; k < richiesteRecipient.size(); k++) {
			RichiesteRecipientPIC currentRecipient = (RichiesteRecipientPIC) richiesteRecipient
					.get(k);

			int richiesteOpRec = currentRecipient.getTotRichToWL_PIC();

			int add1 = 0;
			if (richiesteOpRec < capacitaGarantita) {
				add1 = richiesteOpRec;
			} else {
				add1 = capacitaGarantita;
			}

			int add2 = 0;
			if ((richiesteOpRec - capacitaGarantita) > 0) {
				double temp = (richiesteOpRec - capacitaGarantita)
						* percRipartiz;
				add2 = new Double(Math.ceil(temp)).intValue();
			}

			// Continuing the example: 150 requests give 2 + ceil(148 * 0.545) = 2 + 81 = 83
			// accepted and 67 waiting; 30 give 2 + ceil(28 * 0.545) = 2 + 16 = 18 accepted and 12
			// waiting. A recipient below the guaranteed share keeps all its requests and gets
			// nothing from the ratio.
			int accettate = add1 + add2;

			currentRecipient.setTotRichAccettate(accettate);
			currentRecipient.setTotRichWaitingList(richiesteOpRec - accettate);
		}
	}

	/**
	 * processaPerOF_WL_PIC
	 *
	 * @param of_pic_wl
	 *            String
	 * @param listaRichiesteOperatoriRec
	 *            List
	 * @param numRichieste
	 *            int
	 */
	private void processaPerOF_WL_PIC(String of_pic_wl,
			List listaRichiesteOperatoriRec, int numRichieste)
			throws Exception {
		// Overload without a task, so no counter is written back while requests are processed.
		processaPerOF_WL_PIC(of_pic_wl, listaRichiesteOperatoriRec,
				numRichieste, null);
	}

	/**
	 * processaPerOF_WL_PIC
	 *
	 * @param of_pic_wl
	 *            String
	 * @param listaRichiesteOperatoriRec
	 *            List
	 * @param numRichieste
	 *            int
	 * @param taskPic
	 *            MnpTaskPic
	 */
	private void processaPerOF_WL_PIC(String of_pic_wl,
			List listaRichiesteOperatoriRec, int numRichieste,
			MnpTaskPic taskPic) throws Exception {

		// Handles up to numRichieste requests taken from the head of the list, each in its own
		// transaction, and removes every head it looks at whatever the outcome. doPic passes the
		// same list to the OF, WL and PIC calls in turn, so each call continues where the previous
		// one stopped.
		MnpTaskPicDAO taskPicDao = new MnpTaskPicDAO();

		// Count of requests still to handle, written back to the task after each request so that a
		// later recovery run sees what is left; starting from 3, it is stored as 2, 1 and then 0
		// as requests are handled.
		int numRichiesteTask = numRichieste;

		this.log.write("9999", "processaPerOF_WL_PIC elaborazione di "
				+ numRichieste + " richieste - of_pic_wl=" + of_pic_wl);

		// OF = 8
		// PIC = 6
		// WL = 7

		int codControlloPic;
		// Maps the selector to a control code: WL gives 7, PIC gives 6, and any other value,
		// overflow included, gives 8.
		if (of_pic_wl.equals("WL")) {
			codControlloPic = 7; // WAITING LIST
		} else if (of_pic_wl.equals("PIC")) {
			codControlloPic = 6; // PIC
		} else {
			codControlloPic = 8; // OF
		}

		UserTransaction uTX = null;
		// Stops early when the list runs out, so fewer than numRichieste requests may be handled.
		for (int j = 0; j < numRichieste; j++) {
			if (listaRichiesteOperatoriRec.isEmpty()) {
				break;
			}

			String idRichiesta = null;
			try {
				idRichiesta = (String) listaRichiesteOperatoriRec.get(0);
				uTX = UserTransactionUtility.beginUserTransaction();

				// UPGRADE_NOWAIT asks Hibernate for a pessimistic row lock without waiting, so a
				// request locked by another transaction fails at once and goes to the catch block.
				RichiestaDonorBO richiestaDonorBO = new RichiestaDonorBO(
						idRichiesta, org.hibernate.LockMode.UPGRADE_NOWAIT);

				// Only requests whose control code is still -1 are assigned here; overflow and
				// waiting-list requests are also discarded, while PIC requests keep their state
				// and only receive code 6.
				if (richiestaDonorBO.getDTO().getCodControlloPresaincarico()
						.intValue() == -1) {
					richiestaDonorBO.getDTO().setCodControlloPresaincarico(
							new Long(codControlloPic));
					if (!of_pic_wl.equals("PIC")) {// la PIC non scarta la richiesta
						richiestaDonorBO.avanzaStatoInScartata(this.log);
					} else {
						this.log.write("9999", "PRENDO IN CARICO LA RICHIESTA "
								+ idRichiesta);
					}
				} else {
					// A request that is already assigned does not use up a slot: j goes back by
					// one so another request is drawn, and numRichiesteTask goes up by one so the
					// decrement below leaves the counter unchanged.
					j--;
					numRichiesteTask++;
				}

				// The counter for the current category is merged in the same transaction as the
				// request change, so both are committed or rolled back together.
				if (taskPic != null) {
					numRichiesteTask--;

					if (of_pic_wl.equals("WL")) {

						taskPic.setTotRichWaitinglist(new Long(numRichiesteTask));
						taskPicDao.merge(taskPic);

					} else if (of_pic_wl.equals("PIC")) {
						taskPic.setTotRichAccettate(new Long(numRichiesteTask));
						taskPicDao.merge(taskPic);
					} else {
						taskPic.setTotRichOf(new Long(numRichiesteTask));
						taskPicDao.merge(taskPic);
					}
				}

				UserTransactionUtility.endUserTransaction(uTX, true);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					this.log.write("9999", "ECCEZIONE SULLA RICHIESTA "
							+ idRichiesta
							+ ", FALLITO AGGIORNAMENTO CODICE CONTROLLO PRESA IN CARICO "
							+ codControlloPic);

					// Marks the whole task as failed for doPic, which then leaves the task with
					// flag 2 instead of closing it; the loop still goes on with the next request.
					codErrore = "KO";
					UserTransactionUtility.endUserTransaction(uTX, false);

				} catch (Exception ex1) {
					System.out
							.println("Rollback della transazione eseguito precedentemente");
				}
			}

			// Removing the head on every path, failures included, is what moves the loop forward;
			// a failed request is not retried in this run.
			listaRichiesteOperatoriRec.remove(0);
		}

	}

	/**
	 * Assembles the logging settings from Resources, naming this class as the process.
	 */
	public mnp.objects.LogInfo getLogInfo() throws Exception {
		mnp.objects.LogInfo logInfo = new mnp.objects.LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(mnp.utility.Resources.getLogPath());
		logInfo.setTypeInfo(mnp.utility.Resources.getTypeInfo());
		logInfo.setTypeDebug(mnp.utility.Resources.getTypeDebug());
		logInfo.setTypeError(mnp.utility.Resources.getTypeError());
		return logInfo;
	}

	/**
	 * Dispatches on args[0]. An unknown value raises IllegalArgumentException and an empty array
	 * raises ArrayIndexOutOfBoundsException; both are caught below, logged with code 0003 and
	 * rethrown.
	 */
	public void execute(String[] args) throws Exception {
		try {
			this.log.write("0001", " versione " + versione);

			if (args[0].equals("-p")) {

				// For -p, the discard and ad hoc steps always run, but the daily allocation runs
				// only if no counters exist for today, so a second run on the same day does not
				// create a second set of counters.
				this.scartaRichiestePerManutenzione();
				this.scartaRichiestePerOpNonAttivi();
				this.checkPresaInCaricoProgettiHocDonor();

				if (this.esistonoContatoriOdierni()) {
					this.log.write("9999",
							"Impossibile rieseguire il task PIC. Rischedularlo dalla GUI!");
				} else {
					// Order matters: yesterday's unfinished tasks are flagged first, then today's
					// counters are saved with flag 2, and only then does checkPresaInCaricoNew
					// pass 2 to getTaskPicDaElaborare and process those tasks.
					this.resetRecoveryIeri();
					this.impostaContatoriOdierni();
					this.checkPresaInCaricoNew();
				}

			} else if (args[0].equals("-v")) {

				// Of the three validations, only the standard one can propagate an error, from
				// building its validator or from its batch step; the two ad hoc ones catch
				// everything, so a failure there does not stop the next one.
				this.validaRichiesteDonorStandard();
				this.validaRichiesteDonorAdHocTIMG();
				this.validaRichiesteDonorAdHocCoopEsp();

			} else if (args[0].equals("-w")) {
				// -w runs the second validation of ad hoc projects, -r processes tasks selected
				// with value 3, and -dup runs the DUP flag update.
				this.checkSecondaValidazionePrjHoc();

			}else if (args[0].equals("-r")){
	
				this.recoveryTaskPic();
			
			}  else if (args[0].equals("-dup")) {
				this.impostaDupDaInviare();
			} else {
				throw new IllegalArgumentException("Parametri non validi: "
						+ args[0]);
			}
			// The success code is logged whenever the chosen job returns normally, including jobs
			// that caught and logged their own errors.
			this.log.write("0002", "");
		} catch (Exception ex) {
			this.log.write("0003", "");
			throw ex;
		}
	}

	/**
	 * Questo metodo controlla la presenza del valore di caratterizzazione sulle
	 * richieste in gestione e, se presente, genera la notifica di NON
	 * CARATTERIZZAZIONE
	 * 
	 * @throws Exception
	 */
	protected void checkCaratterizzazione() throws Exception {
		// For each loaded request with a non-empty caratterizzazione value, sends the
		// not-characterised notification in its own transaction; requests with a null or empty
		// value are skipped without opening a transaction.
		List richiesteDonor = null;
		try {

			richiesteDonor = mnp.database.loader.DonorLoader
					.loadCheckCaratterizzazione();

		} catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("0005", "IN CHECK CARATTERIZZAZIONE");
			return;
		}
		try {
			UserTransaction uTX = null;
			if (richiesteDonor != null) {
				for (int j = 0; j < richiesteDonor.size(); j++) {
					MnpGestioneRichiesta richiesta = null;
					try {
						richiesta = (MnpGestioneRichiesta) richiesteDonor
								.get(j);
						if (richiesta.getCaratterizzazione() != null
								&& richiesta.getCaratterizzazione().length() > 0) {
							uTX = UserTransactionUtility
									.beginUserTransaction();
							// The BO is reloaded by id rather than built from the loaded DTO,
							// inside the transaction just opened.
							RichiestaDonorBO donorBO = new RichiestaDonorBO(
									richiesta.getIdRichiesta());
							donorBO.notificaNonCaratterizzato(this.log);
							UserTransactionUtility
									.endUserTransaction(uTX, true);
						}
					} catch (Exception ex) {
						System.out
								.println("Impossibile controllo caratterizzazione per la richiesta: "
										+ richiesta.getIdRichiesta());
						ex.printStackTrace();
						this.log.error("ERRORE NEL CONTROLLO CARATTERIZZAZIONE DELLA RICHIESTA :"
								+ richiesta.getIdRichiesta());
						try {
							UserTransactionUtility.endUserTransaction(uTX,
									false);
						} catch (Exception ex1) {
							System.out
									.println("Rollback della transazione eseguito precedentemente");
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("9999", "ERRORE DURANTE IL CHECK CARATTERIZZAZIONE");
		}
	}

	/**
	 * Questo task consiste nel prendere le richieste da validare e applicare i
	 * controlli di validita' di base (DBC). Quelle con esito positivo passano
	 * allo stato validata OK, le altre passano in validata KO.
	 *
	 * @throws Exception
	 */
	private void validaRichiesteDonorStandard() throws Exception {
		// Runs the batch validations once, then validates each request id in its own transaction:
		// valid requests move to validated OK and the others to validated KO. Errors from building
		// the validator or from the batch step reach the caller, since they happen outside the
		// try.
		this.log.write("9999", "Esecuzione di valida richieste donor");

		DonorStandardDBCValidator validator = new DonorStandardDBCValidator(
				new BatchValidationsForDonorStd(this.log), this.log);
		validator.executeBatchValidations();

		UserTransaction uTX = null;
		try {

			List idsRichiesteDaValidare = DonorLoader
					.loadIdsRichValidazioneDBC();
			if (idsRichiesteDaValidare != null) {
				this.log.write("9999", "Richieste standard da validare :"
						+ idsRichiesteDaValidare.size());

				for (int i = 0; i < idsRichiesteDaValidare.size(); i++) {

					long start = System.currentTimeMillis();

					RichiestaDonorBO donorBO = null;
					try {
						uTX = UserTransactionUtility.beginUserTransaction();
						// The same validator is reused for every request; isValid reports the
						// outcome of the last validate call, so validate must run first.
						donorBO = new RichiestaDonorBO((String) idsRichiesteDaValidare
								.get(i), true);
						this.log.write("9999", "Validazione richiesta "
								+ donorBO.getDTO().getIdRichiesta());

						// mando la richiesta in validazione
						validator.validate(new DonorValidableMnpGestioneRichiestaAdapter(
								donorBO.getDTO()));

						if (validator.isValid()) {
							this.log.write("9999", "la richiesta "
									+ donorBO.getDTO().getIdRichiesta()
									+ " e' valida");
							donorBO.avanzaStatoInValidataOK(this.log);
						} else {
							this.log.write("9999", "la richiesta "
									+ donorBO.getDTO().getIdRichiesta()
									+ " non e' valida "
									+ donorBO.getDTO()
											.getCodiceRifiutoValidazione()
											.getCausaliCodList());
							donorBO.avanzaStatoInValidataKO(this.log);
						}

						this.log.write("9999", "ID_RICHIESTA "
								+ donorBO.getIdRichiesta()
								+ "tempo validazione: "
								+ (System.currentTimeMillis() - start));
						mnp.database.UserTransactionUtility.endUserTransaction(
								uTX, true);
					} catch (mnp.exception.StateTransitionNotPossibleException ex) {
						// Here a failed state transition rolls the request back, whereas the
						// discard jobs commit anyway.
						this.log.write("9999",
								"errore nella transizione di stato)");
						StringWriter sw = new StringWriter();
						PrintWriter printWriter = new PrintWriter(sw);
						ex.printStackTrace(printWriter);
						this.log.write("9999", ex.toString());
						try {
							UserTransactionUtility
									.endUserTransaction(uTX, false);
						} catch (Exception ex1) {
							System.out
									.println("Rollback della transazione eseguito precedentemente");
						}
					} catch (Exception ex) {
						// donorBO is null when the load failed, so the id is taken from the list
						// instead.
						this.log.write("9999", "Impossibile validare la richiesta: "
								+ (donorBO != null ? donorBO.getIdRichiesta()
										: idsRichiesteDaValidare.get(i)));
						StringWriter sw = new StringWriter();
						PrintWriter printWriter = new PrintWriter(sw);
						ex.printStackTrace(printWriter);
						this.log.write("9999", ex.toString());

						try {
							UserTransactionUtility
									.endUserTransaction(uTX, false);
						} catch (Exception ex1) {
							System.out
									.println("Rollback della transazione eseguito precedentemente");
						}
					}
				}
			}
		} catch (Exception ex) {
			// Reached only when loading the ids fails; the error is logged and the method ends
			// normally.
			StringWriter sw = new StringWriter();
			PrintWriter printWriter = new PrintWriter(sw);
			ex.printStackTrace(printWriter);
			this.log.write("9999", ex.toString());

		}
		this.log.write("9999", "fine esecuzione di valida richieste donor");
	}

	/**
	 * Questo task consiste nel prendere le richieste dei progetti ad hoc
	 * relativi ad operatori TIMG da validare e applicare i controlli di
	 * validita' di base (DBC). Quelle con esito positivo passano allo stato
	 * sospesa, le altre passano in validata KO.
	 */
	private void validaRichiesteDonorAdHocTIMG() {
		// Validates all ad hoc TIMG requests in one transaction: valid ones move to suspended and
		// the others to validated KO. A failed state transition is only logged, but any other
		// exception is rethrown to the outer catch, which rolls back the whole batch, including
		// transitions already done.
		this.log
				.write("9999",
						"Esecuzione di valida richieste donor progetti ad hoc donating TIMG");
		UserTransaction uTX = null;
		try {
			// inizio transazione

			uTX = UserTransactionUtility.beginUserTransaction();
			List richiesteDaValidare = DonorLoader
					.loadRichPrjHocTIMGValidazioneDBC();
			if (richiesteDaValidare != null) {
				this.log
						.write("9999",
								"Richieste progetti ad hoc TIMG da validare :"
										+ richiesteDaValidare.size());
				// Unlike the standard validator, this one is built with the full list of BOs being
				// validated.
				DonorPrjHocDBCValidator validator = new DonorPrjHocDBCValidator(
						new QueryForValidationDonorStd(), richiesteDaValidare,
						this.log);

				for (int i = 0; i < richiesteDaValidare.size(); i++) {

					RichiestaDonorBO donorBO = null;
					try {
						donorBO = (RichiestaDonorBO) richiesteDaValidare.get(i);
						this.log.write("9999", "Validazione richiesta "
								+ donorBO.getDTO().getIdRichiesta());

						// mando la richiesta in validazione
						validator
								.validate(new DonorPrjHocValidableMnpGestioneRichiestaAdapter(
										donorBO.getDTO()));

						if (validator.isValid()) {
							this.log.write("9999", "la richiesta "
									+ donorBO.getDTO().getIdRichiesta()
									+ " e' valida");
							donorBO.avanzaStatoInSospesa(this.log);
						} else {
							this.log.write("9999", "la richiesta "
									+ donorBO.getDTO().getIdRichiesta()
									+ " non e' valida "
									+ donorBO.getDTO()
											.getCodiceRifiutoValidazione()
											.getCausaliCodList());
							donorBO.avanzaStatoInValidataKO(this.log);
						}
					} catch (mnp.exception.StateTransitionNotPossibleException ex) {
						this.log.write("9999",
								"errore nella transizione di stato)");
						StringWriter sw = new StringWriter();
						PrintWriter printWriter = new PrintWriter(sw);
						ex.printStackTrace(printWriter);
						this.log.write("9999", ex.toString());
					} catch (Exception ex) {
						this.log.write("9999", "Impossibile validare la richiesta: "
								+ donorBO.getIdRichiesta());
						StringWriter sw = new StringWriter();
						PrintWriter printWriter = new PrintWriter(sw);
						ex.printStackTrace(printWriter);
						this.log.write("9999", ex.toString());
						throw ex;
					}
				}
			}
			// fine ciclo
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception ex) {
			StringWriter sw = new StringWriter();
			PrintWriter printWriter = new PrintWriter(sw);
			ex.printStackTrace(printWriter);
			this.log.write("9999", ex.toString());
			ex.printStackTrace();
			try {
				UserTransactionUtility.endUserTransaction(uTX, false);
			} catch (Exception ex1) {
				System.out
						.println("Rollback della transazione eseguito precedentemente");
			}
		}

		this.log
				.write("9999",
						"fine esecuzione di valida richieste donor progetti ad hoc donating TIMG");
	}

	/**
	 * Questo task consiste nel prendere le richieste dei progetti ad hoc
	 * relativi al donating COOP Esp da validare e applicare i controlli di
	 * validita' di base (DBC). Quelle con esito positivo passano allo stato
	 * sospesa, le altre passano in validata KO.
	 */
	private void validaRichiesteDonorAdHocCoopEsp() {
		// Same single-transaction flow as validaRichiesteDonorAdHocTIMG for COOP ESP requests,
		// with a validator built from the logger alone.
		this.log
				.write("9999",
						"Esecuzione di valida richieste donor progetti ad hoc donating COOP ESP");
		UserTransaction uTX = null;
		try {
			// inizio transazione

			uTX = UserTransactionUtility.beginUserTransaction();
			List richiesteDaValidare = DonorLoader
					.loadRichPrjHocCoopEspValidazioneDBC();
			if (richiesteDaValidare != null) {
				this.log.write("9999",
						"Richieste progetti ad hoc COOP ESP da validare :"
								+ richiesteDaValidare.size());
				DonorPrjHocCoopEspDBCValidator validator = new DonorPrjHocCoopEspDBCValidator(
						this.log);

				for (int i = 0; i < richiesteDaValidare.size(); i++) {

					RichiestaDonorBO donorBO = null;
					try {
						donorBO = (RichiestaDonorBO) richiesteDaValidare.get(i);
						this.log.write("9999", "Validazione richiesta "
								+ donorBO.getDTO().getIdRichiesta());

						// mando la richiesta in validazione
						validator
								.validate(new DonorPrjHocValidableMnpGestioneRichiestaAdapter(
										donorBO.getDTO()));

						if (validator.isValid()) {
							this.log.write("9999", "la richiesta "
									+ donorBO.getDTO().getIdRichiesta()
									+ " e' valida");
							donorBO.avanzaStatoInSospesa(this.log);

						} else {
							this.log.write("9999", "la richiesta "
									+ donorBO.getDTO().getIdRichiesta()
									+ " non e' valida "
									+ donorBO.getDTO()
											.getCodiceRifiutoValidazione()
											.getCausaliCodList());
							donorBO.avanzaStatoInValidataKO(this.log);
						}
					} catch (mnp.exception.StateTransitionNotPossibleException ex) {
						this.log.write("9999",
								"errore nella transizione di stato)");
						StringWriter sw = new StringWriter();
						PrintWriter printWriter = new PrintWriter(sw);
						ex.printStackTrace(printWriter);
						this.log.write("9999", ex.toString());
					} catch (Exception ex) {
						this.log.write("9999", "Impossibile validare la richiesta: "
								+ donorBO.getIdRichiesta());
						StringWriter sw = new StringWriter();
						PrintWriter printWriter = new PrintWriter(sw);
						ex.printStackTrace(printWriter);
						this.log.write("9999", ex.toString());
						throw ex;
					}
				}
			}
			// fine ciclo
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception ex) {
			StringWriter sw = new StringWriter();
			PrintWriter printWriter = new PrintWriter(sw);
			ex.printStackTrace(printWriter);
			this.log.write("9999", ex.toString());
			try {
				UserTransactionUtility.endUserTransaction(uTX, false);
			} catch (Exception ex1) {
				System.out
						.println("Rollback della transazione eseguito precedentemente");
			}
		}

		this.log
				.write("9999",
						"fine esecuzione di valida richieste donor progetti ad hoc donating COOP ESP");
	}

	/**
	 * Effettua una nuova validazione per le richieste dei progetti ad Hoc in
	 * stato Sospesa
	 */
	private void checkSecondaValidazionePrjHoc() {
		// In one transaction, computes a reference date from event 13 and the current time, then
		// moves every request the loader returns for that date to validated OK; any error other
		// than a failed state transition rolls back all of them.
		this.log.write("9999",
				"Esecuzione seconda validazione per i progetti ad hoc donor");
		UserTransaction uTX = null;
		try {
			// inizio transazione
			uTX = mnp.database.UserTransactionUtility.beginUserTransaction();
			mnp.objects.DateEvent dateEvent = new mnp.objects.DateEvent();
			dateEvent.setInputDate(new Date());
			dateEvent.setEventID(13);
			Date checkDataApp = mnp.utility.date.DonorDateManager
					.getDataCutOverCalc(dateEvent);
			// Formatting to yyyy-MM-dd and parsing back drops the time of day, so the loader
			// receives midnight of the computed date.
			Date checkData = mnp.utility.DateUtils.toDate(
					mnp.utility.DateUtils.toString(checkDataApp, "yyyy-MM-dd"),
					"yyyy-MM-dd");

			List richiesteDaValidare = mnp.database.loader.DonorLoader
					.loadRichiesteSecondaValidazionePrjHocDonor(checkData);
			if (richiesteDaValidare != null) {
				for (int i = 0; i < richiesteDaValidare.size(); i++) {

					RichiestaDonorBO donorBO = null;
					try {
						donorBO = (RichiestaDonorBO) richiesteDaValidare.get(i);
						this.log.write("9999",
								"Eseguo seconda validazione per la richiesta "
										+ donorBO.getDTO().getIdRichiesta());
						donorBO.avanzaStatoInValidataOK(this.log);
					} catch (mnp.exception.StateTransitionNotPossibleException ex) {
						this.log.write("9999",
								"errore nella transizione di stato)");
						ex.printStackTrace();
					} catch (Exception ex) {
						this.log.write("9999", "Impossibile validare la richiesta: "
								+ donorBO.getIdRichiesta());
						ex.printStackTrace();
						throw ex;
					}
				}
			}
			// fine ciclo
			mnp.database.UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				mnp.database.UserTransactionUtility.endUserTransaction(uTX,
						false);
			} catch (Exception ex1) {
				System.out
						.println("Rollback della transazione eseguito precedentemente");
			}
		}
		this.log.write("9999", "fine esecuzione di valida richieste donor");
	}

	/**
	 * Gets the requestTX
	 * 
	 * @return Returns a boolean
	 */
	public boolean requiredTX() {
		return false;
	}

	/**
	 * Per i contatori di ieri il cui task non si e' concluso (data di fine non
	 * valorizzata) imposta il flag di reset a 1.
	 * 
	 * @throws Exception
	 */
	public void resetRecoveryIeri() throws Exception {

		// The transaction begins outside the try, so a failure to begin propagates directly.
		// Inside the try, any error rolls back and is rethrown, which stops the -p run in execute
		// before today's counters are computed.
		UserTransaction uTX = mnp.database.UserTransactionUtility
				.beginUserTransaction();
		try {
		MnpTaskPicDAO taskPicDao = new MnpTaskPicDAO();
		List tasks = taskPicDao.getContatoriIeri();
		this.log.write("9999",
				"RequestController.resetRecoveryIeri estratti " + tasks.size()
						+ " contatori di ieri..");
		for (int i = 0; i < tasks.size(); i++) {
			MnpTaskPic taskDto = (MnpTaskPic) tasks.get(i);
			// A task from yesterday with no end date did not finish; flag 1 records that, while
			// finished tasks are left as they are.
			if (taskDto.getDataEnd() == null) {
				this.log.write("9999", "per l'operatore donating "
						+ taskDto.getId().getIdOperatoreDon() + " e recipient "
						+ taskDto.getId().getIdOperatoreRec()
						+ " il task di ieri NON si è concluso correttamente"
						+ " - setto il flag!");
				taskDto.setFlagReset(new Long(1));
				taskPicDao.merge(taskDto);
			} else {
				this.log.write("9999", "per l'operatore donating "
						+ taskDto.getId().getIdOperatoreDon() + " e recipient "
						+ taskDto.getId().getIdOperatoreRec()
						+ " il task di ieri si è concluso correttamente");
			}
		}
		mnp.database.UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception e) {
			try {
				mnp.database.UserTransactionUtility.endUserTransaction(uTX,
						false);
			} catch (Exception ex1) {
				System.out
						.println("Rollback della transazione eseguito precedentemente");
			}
			throw e;
		}
	}

	/**
	 * 
	 * Lancia il calcolo della presa in carico per tutti gli operatori donating.
	 * 
	 * @throws Exception
	 */
	public void impostaContatoriOdierni() throws Exception {

		// Computes today's counters for every donating operator in a single transaction; any
		// exception rolls back all of them and is rethrown, so execute never reaches
		// checkPresaInCaricoNew.
		UserTransaction uTX = null;
		this.log.write("9999",
				"INIZIO esecuzione di impostaContatoriOdierni()");
		MnpTaskPicDAO taskPicDao = new MnpTaskPicDAO();

		try {

			uTX = mnp.database.UserTransactionUtility.beginUserTransaction();

			// operatori donating con data di processamento azzerata
			List mnpEvasioneList = getOloListDataNull();

			for (int i = 0; i < mnpEvasioneList.size(); i++) {
				String idOperatore = "";
				mnp.database.hb.dto.MnpEvasione mnpEvasione = new mnp.database.hb.dto.MnpEvasione();

				mnpEvasione = (mnp.database.hb.dto.MnpEvasione) mnpEvasioneList
						.get(i);
				idOperatore = mnpEvasione.getIdOperatore();
				// capacita' totale dell'operatore donating
				int capacitaOlo = mnpEvasione.getCapacitaTotale().intValue();

				// The current time, not midnight, is passed to both loaders and used as the task
				// date of the saved counters.
				Date dataProcessamento = new Date();

				// *** EFFETTUO CALCOLO PRESA IN CARICO
				this.log.write("9999",
						"EFFETTUO CALCOLO DELLA PRESA IN CARICO PER L'OPERATORE "
								+ idOperatore + " FINO ALLA DATA "
								+ mnp.utility.DateUtils.toString(
										dataProcessamento, "dd/MM/yyyy"));

				List richOpRecipient = null;
				List operatoriRecipient = DonorLoader
						.loadOpRecipientByOpDonating(idOperatore,
								dataProcessamento);

				if (operatoriRecipient.size() > 0) {
					// *** MI FACCIO DARE LE RICHIESTE DA PRENDERE IN CARICO
					// PER LO STESSO OPERATORE RECIPIENT EFFETTIVO
					richOpRecipient = new ArrayList();
					int totRichNonOF = 0;
					// preparo la lista dei dati con numero di richieste per
					// recipient
					for (int j = 0; j < operatoriRecipient.size(); j++) {
						String idAmmRecEff = (String) operatoriRecipient.get(j);
						// conta le richieste per ogni recipient
						int numRichRecipient = DonorLoader
								.loadCountRichiesteRecipientByOpDonating(
										idOperatore, idAmmRecEff,
										dataProcessamento);
						RichiesteRecipientPIC richiesteRecipient = new RichiesteRecipientPIC();
						richiesteRecipient.setOpRecEff(idAmmRecEff);
						// Each recipient is capped at twice the capacity, and the excess becomes
						// overflow. With capacity 100, 250 requests give 50 overflow and 200 left
						// for waiting list or acceptance, while 80 requests give 80 accepted.
						if (numRichRecipient > capacitaOlo * 2) {
							richiesteRecipient
									.setTotRichOF(numRichRecipient
											- (capacitaOlo * 2));
							richiesteRecipient
									.setTotRichToWL_PIC(capacitaOlo * 2);
						} else {
							richiesteRecipient
									.setTotRichToWL_PIC(numRichRecipient);
							richiesteRecipient
									.setTotRichAccettate(numRichRecipient);
						}

						totRichNonOF += richiesteRecipient.getTotRichToWL_PIC();
						richOpRecipient.add(richiesteRecipient);
					}// fine for operatoriRecipient

					// When capacity is positive, a recipient above twice the capacity pushes this
					// total over capacitaOlo on its own, so its accepted count is then always set
					// by getNumRichGestioneSeparata. When the total fits, each recipient keeps the
					// full count set above; for example, capacity 100 with 40 and 30 requests
					// gives 70 and no redistribution.
					if (totRichNonOF > capacitaOlo) {
						getNumRichGestioneSeparata(richOpRecipient,
								capacitaOlo);
					}

					// aggiorno MnpTaskPic
					for (int k = 0; k < richOpRecipient.size(); k++) {
						RichiesteRecipientPIC richiesteRecipient = (RichiesteRecipientPIC) richOpRecipient
								.get(k);
						MnpTaskPic taskPic = new MnpTaskPic();

						MnpTaskPicId taskPicId = new MnpTaskPicId();
						taskPicId.setIdOperatoreDon(idOperatore);
						taskPicId.setIdOperatoreRec(richiesteRecipient
								.getOpRecEff());
						taskPicId.setDataTask(dataProcessamento);

						taskPic.setId(taskPicId);
						taskPic.setTotRichAccettate(new Long(
								richiesteRecipient.getTotRichAccettate()));
						taskPic.setTotRichOf(new Long(richiesteRecipient
								.getTotRichOF()));
						taskPic.setTotRichWaitinglist(new Long(
								richiesteRecipient.getTotRichWaitingList()));
						// The key is donor, recipient and dataProcessamento; flag 2 is the value
						// checkPresaInCaricoNew passes to getTaskPicDaElaborare, and doPic sets it
						// to 0 on success.
						taskPic.setFlagReset(new Long(2));

						taskPicDao.save(taskPic);
					}
				} else {
					this.log.write("9999",
							"NON CI SONO RICHIESTE DA PRENDERE IN CARICO PER L'OPERATORE "
									+ idOperatore);
				}

			}// finefor mnpevasionelist

			mnp.database.UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception e) {
			e.printStackTrace();
			this.log.write("9999",
					"ESECUZIONE DI impostaContatoriOdierni() TERMINATA CON ECCEZIONI");
			try {
				mnp.database.UserTransactionUtility.endUserTransaction(uTX,
						false);
			} catch (Exception ex1) {
				System.out
						.println("Rollback della transazione eseguito precedentemente");
			}
			throw e;
		}

		this.log.write("9999", "FINE  Esecuzione di impostaContatoriOdierni()");

	}

	/**
	 * Esegue la presa in carico (OF, WL, PIC) per i task PIC odierni con flag
	 * di reset 2.
	 */
	public void checkPresaInCaricoNew() throws Exception {
		// Passes each selected task to doPic in turn. doPic logs its own processing errors, but
		// failures while loading a task's requests or stamping its start time propagate and skip
		// the remaining tasks.
		this.log.write("9999", "INIZIO esecuzione di checkPresaInCaricoNew()");
		// *** LEGGO LA TABELLA DEI TASK ODIERNI

		MnpTaskPicDAO taskPicDao = new MnpTaskPicDAO();

		List tasks = taskPicDao.getTaskPicDaElaborare(2);
		this.log.write("9999", "Trovati " + tasks.size()
				+ " task PIC da elaborare");
		for (int k = 0; k < tasks.size(); k++) {
			MnpTaskPic task = (MnpTaskPic) tasks.get(k);
			doPic(task);
		}
		this.log.write("9999", "FINE esecuzione di checkPresaInCaricoNew()");

	}

	/**
	 * Esegue la presa in carico (OF, WL, PIC) per i task PIC da recuperare con
	 * flag di reset 3.
	 */
	public void recoveryTaskPic() throws Exception {
		// Same loop as checkPresaInCaricoNew, for the tasks getTaskPicDaElaborare returns for
		// value 3.
		this.log.write("9999",
				"INIZIO esecuzione di recoveryTaskPic()");
		MnpTaskPicDAO taskPicDao = new MnpTaskPicDAO();

		List tasks = taskPicDao.getTaskPicDaElaborare(3);
		this.log.write("9999", "Trovati " + tasks.size()
				+ " task PIC da elaborare");

		for (int k = 0; k < tasks.size(); k++) {
			MnpTaskPic task = (MnpTaskPic) tasks.get(k);
			doPic(task);
		}

		this.log.write("9999", "FINE esecuzione di recoveryTaskPic()");

	}

	public void doPic(MnpTaskPic taskPic) throws Exception {

		// Handles one donating and recipient counter. It loads the recipient's requests for the
		// task date and stamps the start time in its own transaction, then feeds the same list to
		// overflow, waiting list and acceptance in that order, each call consuming requests from
		// its head. Since the stored counters are the numbers still to handle, a task processed
		// again uses only what remained.
		MnpTaskPicDAO taskPicDao = new MnpTaskPicDAO();

		this.log.write("9999", "doPic() - elaborazione task della data: "
				+ taskPic.getId().getDataTask() + " donating: "
				+ taskPic.getId().getIdOperatoreDon() + " recipient: "
				+ taskPic.getId().getIdOperatoreRec());

		String idAmmRecEff = taskPic.getId().getIdOperatoreRec();
		String idOperatore = taskPic.getId().getIdOperatoreDon();

		List listaRichiesteOperatoriRec = DonorLoader.loadRichOpRecipientPerPicWl(
				idOperatore, idAmmRecEff, taskPic.getId().getDataTask());
		UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
		taskPic.setDataStart(new Date());
		taskPicDao.merge(taskPic);
		UserTransactionUtility.endUserTransaction(uTX, true);

		try {
			// Cleared for each task, so an error from an earlier task does not leave this one with
			// flag 2.
			codErrore = "";
			// distribuisce le richieste tra OF, WL e PIC
			if ((taskPic.getTotRichOf().intValue() > 0)
					&& (listaRichiesteOperatoriRec.size() > 0)) {
				this.log.write("9999", "DONATING: " + idOperatore
						+ " RECIPIENT: " + idAmmRecEff + " METTO IN OVER FLOW "
						+ taskPic.getTotRichOf().intValue() + " RICHIESTE");
				processaPerOF_WL_PIC(OVER_FLOW, listaRichiesteOperatoriRec,
						taskPic.getTotRichOf().intValue(), taskPic);
			}

			// Each phase runs only if its counter is positive and requests remain;
			// processaPerOF_WL_PIC lowers the counter as it goes, so a phase that finished shows 0
			// when the task is processed again.
			if (taskPic.getTotRichWaitinglist().intValue() > 0
					&& listaRichiesteOperatoriRec.size() > 0) {
				this.log.write("9999", "PER L'OPERATORE " + idAmmRecEff
						+ " METTO IN WAITING LIST "
						+ taskPic.getTotRichWaitinglist() + " RICHIESTE");
				processaPerOF_WL_PIC(WAITING_LIST, listaRichiesteOperatoriRec,
						taskPic.getTotRichWaitinglist().intValue(), taskPic);
			}
			if (taskPic.getTotRichAccettate().intValue() > 0
					&& listaRichiesteOperatoriRec.size() > 0) {
				this.log.write("9999", "ESEGUO LA PRESA IN CARICO DI "
						+ taskPic.getTotRichAccettate() + " RICHIESTE "
						+ "DELL'OPERATORE " + idAmmRecEff + " PER IL DONATING "
						+ idOperatore);
				processaPerOF_WL_PIC(PRESA_IN_CARICO,
						listaRichiesteOperatoriRec, taskPic
								.getTotRichAccettate().intValue(), taskPic);
			}
			// Without errors the task is closed with an end date and flag 0; otherwise it keeps
			// flag 2 and no end date, with its counters showing what was left.
			if (codErrore != "KO") {
				uTX = UserTransactionUtility.beginUserTransaction();
				taskPic.setDataEnd(new Date());
				taskPic.setFlagReset(new Long(0));
				taskPicDao.merge(taskPic);
				UserTransactionUtility.endUserTransaction(uTX, true);
			} else {
				this.log.write("9999", "Attenzione fine task con warning!");

				uTX = UserTransactionUtility.beginUserTransaction();
				taskPic.setFlagReset(new Long(2));
				taskPicDao.merge(taskPic);
				UserTransactionUtility.endUserTransaction(uTX, true);
			}
		} catch (Exception e) {

			// Errors from the processing phases are only logged, so the task keeps its flags and
			// start time and the caller continues with the next task.
			this.log.write("9999", "ESECUZIONE DI checkPresaInCaricoNew() "
					+ "TERMINATA CON ECCEZIONI PER OP.DONATING " + idOperatore
					+ " OP.RECIPIENT " + idAmmRecEff);
			e.printStackTrace();
		}
	} // fine doPic

	/**
	 * 
	 * Verifica che esistano o meno contatori di presa in carico a data odierna.
	 * 
	 * Returns: <code>true</code> se esistono gia' contatori odierni (il calcolo
	 * della presa in carico non va rieseguito) <code>false</code> altrimenti
	 * 
	 * @return
	 * @throws Exception
	 */
	private boolean esistonoContatoriOdierni() throws Exception {
		// True when getTaskOggi counts at least one task for today; execute uses this to skip
		// recomputing the daily counters.
		MnpTaskPicDAO taskPicDao = new MnpTaskPicDAO();
		int taskOggi = taskPicDao.getTaskOggi();
		return taskOggi > 0;
	}

	/**
	 * Task che imposta il flag da_inviare =1 per le richieste su
	 * MNP_RICHIESTA_DUP
	 * 
	 * @throws Exception
	 */
	public void impostaDupDaInviare() throws Exception {
		// Runs the DUP update in one transaction; a failure is rolled back and only printed, not
		// rethrown, so execute still logs success.
		UserTransaction uTX = null;
		try {
			uTX = UserTransactionUtility.beginUserTransaction();

			GestioneRichiestaDAO dupDAO = new GestioneRichiestaDAO();

			int nDup = dupDAO.setDaInviareDup();
			this.log.write("9999", "AGGIORNATE " + nDup
					+ " RICHIESTE CON DA_INVIARE=1 SU MNP_RICHIESTA_DUP");

			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				UserTransactionUtility.endUserTransaction(uTX, false);
			} catch (Exception ex1) {
				System.out
						.println("Rollback della transazione eseguito precedentemente");
			}
		}

	}

	/**
	 * Ricalcola la data di cut over per le richieste estratte per l'xml di
	 * validazione.
	 *
	 * @throws Exception
	 */
	public void ricalcolaDCOPerXmlValidazione() throws Exception {

		// Computes one cut-over date from event 14 and the current time and sets it on every
		// request returned by loadRichXmlValidazione; no transaction is opened here, and a null
		// list is only logged.
		List idsRichiesteDaRicalcolare = null;
		this.log.write("9999",
				"Esecuzione di ricalcolo DCO per xml di validazione richieste donor");
		try {

			idsRichiesteDaRicalcolare = DonorLoader.loadRichXmlValidazione();

			if (idsRichiesteDaRicalcolare != null) {
				this.log
						.write("9999",
								"Richieste per cui ricalcolare la DCO per creazione xml di validaizone :"
										+ idsRichiesteDaRicalcolare.size());
				DateEvent dateEvent = new DateEvent();
				dateEvent.setEventID(14);
				dateEvent.setInputDate(new Date());
				Date dataCutOverCalc = DonorDateManager
						.getDataCutOverCalc(dateEvent);
				this.log.write("9999", "Nuova DCO :"
						+ DateUtils.toString(dataCutOverCalc));

				MnpGestioneRichiesta richiesta = null;

				// i advances only after a request has been updated; a failure rethrows, so the
				// loop cannot repeat the same element.
				for (int i = 0; i < idsRichiesteDaRicalcolare.size();) {

					try {
						richiesta = (MnpGestioneRichiesta) idsRichiesteDaRicalcolare
								.get(i);
						richiesta.setDataCutOverCalc(dataCutOverCalc);

						this.log.write("9999",
								"Validazione xml ricalcolo DCO per richiesta "
										+ richiesta.getIdRichiesta());

						i++;

					} catch (Exception ex) {
						if (richiesta != null) {
							this.log
									.write("9999",
											"Impossibile ricalcolare por richiesta la richiesta: "
													+ richiesta
															.getIdRichiesta());
						}
						StringWriter sw = new StringWriter();
						PrintWriter printWriter = new PrintWriter(sw);
						ex.printStackTrace(printWriter);
						sw.close();
						this.log.write("9999", ex.toString());

						// The rethrown exception is caught again by the outer handler, logged a
						// second time and rethrown to the caller.
						throw ex;
					}
				}
			} else {
				this.log.write("9999",
						"Nessuna richiesta per il ricalcolo DCO per XML Validazione");
			}
		} catch (Exception ex) {
			StringWriter sw = new StringWriter();
			PrintWriter printWriter = new PrintWriter(sw);
			ex.printStackTrace(printWriter);
			this.log.write("9999", ex.toString());

			throw ex;
		}
		this.log
				.write("9999",
						"fine esecuzione di ricalcolo DCO per xml di validazione richieste dono");

	}

}
