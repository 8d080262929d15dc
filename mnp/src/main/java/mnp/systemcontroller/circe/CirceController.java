/*
 * Builds CIRCE notification records from stored porting requests (donor, recipient, cessation,
 * cessation-porting) or from MSS outcomes, checks them, and saves them through CirceDAO. notifica
 * handles one request and dispatches on the process letter. notificaRitardo walks the delayed
 * donor or scivolo requests, giving each request its own user transaction. notificaScartoMSS
 * starts from an EsitoMSS instead of a request. Every path ends in salvaNotificaCIRCE, which runs
 * checkNotifica (mandatory fields plus ordering rules against notifications already saved) and
 * then picks the DAO save method by process letter. A lazily created single instance holds the
 * ProcessLogger that every method writes to.
 */
package mnp.systemcontroller.circe;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.CirceDAO;
import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.loader.DonorLoader;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.olo.OloHelper;
import mnp.objects.CIRCEMapInfo;
import mnp.objects.CIRCEMapper;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.MSSMapper;
import mnp.objects.dao.Olo;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.circe.NotificaCIRCE;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Implements Loggable because the constructor hands this object to LogProcess, so the
 * ProcessLogger can ask it for its log settings through getLogInfo.
 */
public class CirceController implements Loggable {

	/**
	 * Process code given to LogProcess in the constructor, so every log.write in this class goes
	 * through a logger built with it.
	 */
	private final String codiceLog = "GG";
	private final String versione = "2.0.2.1";
	/**
	 * Assigned once in the constructor. Every method writes a numeric message code plus a detail
	 * string to it.
	 */
	private ProcessLogger log = null;
	/**
	 * Stays null until the first getInstance call creates the controller.
	 */
	private static CirceController onlyInstance;

	/**
	 * Private, so instances come only from getInstance. The LogProcess is wired back to this
	 * object before the ProcessLogger is built, and a failure there propagates to getInstance.
	 */
	private CirceController() throws Exception {
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice(codiceLog);
		logProcess.setProcess(this);
		try {
			this.log = new ProcessLogger(logProcess);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Creates the controller on the first call and returns the same object afterwards. If the
	 * constructor throws, the field stays null and the next call tries again.
	 */
	public static CirceController getInstance() throws Exception {
		if (CirceController.onlyInstance == null) {
			System.out.println("CirceController: inizializzo l'oggetto");
			CirceController.onlyInstance = new CirceController();
		}
		return CirceController.onlyInstance;
	}

	/**
	 * 
	 * Notifica un determinato processo al sistema CIRCE.
	 * 
	 * 
	 * 
	 * @param id_richiesta
	 *            identificativo della richiesta
	 * 
	 * @param info
	 *            oggetto contenente le informazioni per la notifica
	 * 
	 */

	public void notifica(String id_richiesta, CIRCEMapInfo info) throws Exception {

		Connection c = null;

		try {

			// The process letter is compared ignoring case. R, S and A all take the recipient
			// path, and any other letter is logged and raised as an exception.
			if (info.tipoProcesso.equalsIgnoreCase("D")) {
				// Notifica Donor

				notificaDonor(id_richiesta, info);

			} else if (info.tipoProcesso.equalsIgnoreCase("R") || info.tipoProcesso.equalsIgnoreCase("S")
			           || info.tipoProcesso.equalsIgnoreCase("A")) {
				// Notifica Recipient

				notificaRecipient(id_richiesta, info);

			} else if (info.tipoProcesso.equalsIgnoreCase("C")) {
				// Notifica Cessazione

				notificaCessazione(id_richiesta, info);

			} else if (info.tipoProcesso.equalsIgnoreCase("K")) {
				// Notifica Cessazione Porting

				notificaCessPort(id_richiesta, info);

			} else {
				log.write("6101", info.tipoProcesso);
				throw new Exception("Processo in cui attualmente non sono previste notifiche a CIRCE");
			}

		} catch (Exception ex) {

			// Whatever any branch throws, including the unknown-letter exception, is logged with
			// the request id and message and then rethrown to the caller.
			log.write("6102", id_richiesta);
			log.write("9999", ex.toString());
			ex.printStackTrace();
			throw ex;

		} 

	}

	/**
	 * 
	 * Notifica a CIRCE i ritardi di espletamento per un determinato processo.
	 * 
	 * 
	 * 
	 * @param tipo_processo
	 *            tipo del processo dove notificare il ritardo
	 * 
	 */

	public void notificaRitardo(String tipo_processo) throws Exception {

		try {

			UserTransaction utx = null;

			CIRCEMapInfo info;

			// Only D and S have delay handling. Any other letter throws, and the outer catch only
			// logs it.
			if (tipo_processo.equalsIgnoreCase("D")) {
				// Ritardo Donor

				log.write("6111", "D");

				// A null list is logged under 6114 and nothing is sent. Elements are cast to
				// MnpGestioneRichiesta one at a time.
				List listarichieste = DonorLoader.getRitardiEspletamenti();

				if (listarichieste != null) {

					for (int i = 0; i < listarichieste.size(); i++) {
						MnpGestioneRichiesta richiesta = null;
						try {
							richiesta = (MnpGestioneRichiesta)listarichieste.get(i);
							// Each request runs in its own transaction, ended with true after a
							// successful save or with false in the catch. A failing request
							// therefore does not touch those already handled in earlier
							// iterations.
							utx = UserTransactionUtility.beginUserTransaction();

							// notificaDonor saves using the tipoProcesso inside this info. The
							// mapping CIRCEMapper returns therefore decides which checks and which
							// DAO save method apply.
							info = CIRCEMapper.setInfoNotifica(3);

							notificaDonor(richiesta.getIdRichiesta(), info);

							log.write("6112", richiesta.getIdRichiesta());
							UserTransactionUtility.endUserTransaction(utx, true);
						} catch (Exception ex) {
							// The per-request catch keeps the loop going. A failure while ending
							// the transaction is only printed, the request is logged as failed,
							// and the next index follows.
							try {
					        	if (utx!=null) UserTransactionUtility.endUserTransaction(utx, false);
								} catch (Exception exp) {
					        	exp.printStackTrace();
					        }
							log.write("6113", richiesta.getIdRichiesta());
							log.write("9999", ex.toString());
							ex.printStackTrace();
						} 

					}

				} else {

					log.write("6114", "D");
				}

			} else if (tipo_processo.equalsIgnoreCase("S")) {
				// Ritardo Recipient Scivolo

				log.write("6111", "S");

				RichiestaRecipientDAO recipientdao = new RichiestaRecipientDAO();

				// Same pattern as the donor loop, but over an array of RichiestaRecipient. A null
				// array is logged under 6114 with S.
				RichiestaRecipient[] listarichieste = recipientdao.getRitardiEspletamentiScivoli();

				if (listarichieste != null) {

					for (int i = 0; i < listarichieste.length; i++) {

						try {
							utx = UserTransactionUtility.beginUserTransaction();
							
							// As in the donor loop, the tipoProcesso carried by this mapped info
							// drives checkNotifica and the save path inside notificaRecipient.
							info = CIRCEMapper.setInfoNotifica(11);

							notificaRecipient(listarichieste[i].getId_richiesta(), info);

							log.write("6112", listarichieste[i].getId_richiesta());
							UserTransactionUtility.endUserTransaction(utx, true);
						} catch (Exception ex) {
							try {
					        	if (utx!=null) UserTransactionUtility.endUserTransaction(utx, false);
								} catch (Exception exp) {
					        	exp.printStackTrace();
					        }
							log.write("6113", listarichieste[i].getId_richiesta());
							log.write("9999", ex.toString());
							ex.printStackTrace();
						} 

					}

				} else {

					log.write("6114", "S");
				}

			} else {
				// TODO: Altri ritardi

				throw new Exception("Processo in cui non sono previste notifiche a CIRCE per ritardo");
			}

		} catch (Exception ex) {

			// Unlike notifica, this catch does not rethrow: errors outside the per-request
			// handling are logged and the method returns normally.
			log.write("6115", "");
			log.write("9999", ex.toString());
			ex.printStackTrace();

		} 

	}

	/**
	 * 
	 * Notifica a CIRCE il messaggio relativo ad un determinato formato d'imbustamento.
	 * 
	 * 
	 * 
	 * @param esito
	 *            oggetto contenente la notifica da inviare a CIRCE
	 * 
	 */

	public void notificaScartoMSS(EsitoMSS esito) throws Exception {

		// The order matters: build from the MSS outcome, then fill in operators and state from the
		// number and the routing number, then save with an empty process letter, which
		// salvaNotificaCIRCE maps to the scarto DAO call. If the middle step returns null, the
		// save does nothing.
		try {

			// costruzione notifica
			NotificaCIRCE notifica = costruisciNotificaPerScarto(esito);
			// ricerca olo recipient
			notifica = recuperaNotificaScartoMSS(notifica);
			// memorizzazione nel db
			salvaNotificaCIRCE("", notifica);

		} catch (Exception ex) {

			log.write("6102", ex.toString());
			ex.printStackTrace();
			throw ex;

		} 

	}

	/**
	 * Loads the donor request through RichiestaDonorBO and saves one notification per matching
	 * number. A missing request is logged under 6105 and raised as an exception.
	 */
	private void notificaDonor(String id_richiesta, CIRCEMapInfo info) throws Exception {

		try {

			RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);
			MnpGestioneRichiesta richiestaDonor = donorBO.getDTO();

			if (richiestaDonor == null) {

				log.write("6105", id_richiesta);
				throw new Exception("id_richiesta " + id_richiesta
						+ " da notificare, non presente in MNP_GESTIONE_RICHIESTA");
			}

			// The array can be empty when no number matches info.msisdn. In that case nothing is
			// saved and no error is raised.
			NotificaCIRCE notifica[] = costruisciNotificaDonor(richiestaDonor, info);

			// Each notification is checked and saved separately. One that fails validation is
			// skipped, while an exception ends the loop and leaves the earlier ones already passed
			// to the DAO.
			for (int i = 0; i < notifica.length; i++) {

				salvaNotificaCIRCE(info.tipoProcesso, notifica[i]);

			}

		} catch (SQLException sqlex) {

			throw sqlex;

		} catch (Exception ex) {

			throw ex;

		} 

	}

	/**
	 * Loads the recipient request by id and saves a single notification that carries all three
	 * numbers. A missing request is logged and raised as an exception.
	 */
	private void notificaRecipient(String id_richiesta, CIRCEMapInfo info) throws Exception {

		try {

			RichiestaRecipientDAO recipientDAO = new RichiestaRecipientDAO();

			RichiestaRecipient richiestaRecipient = recipientDAO.loadRecipientRequest(id_richiesta);

			if (richiestaRecipient == null) {

				log.write("6105", id_richiesta);
				throw new Exception("id_richiesta da notificare non presente in MNP_GESTIONE_RICHIESTA_REC");
			}

			NotificaCIRCE notifica = costruisciNotificaRecipient(richiestaRecipient, info);

			salvaNotificaCIRCE(info.tipoProcesso, notifica);

		} catch (SQLException sqlex) {

			throw sqlex;

		} catch (Exception ex) {

			throw ex;

		} 

	}

	/**
	 * Cessation counterpart of notificaRecipient. It reads the request through
	 * RichiestaCessazioneDAO and saves one notification.
	 */
	private void notificaCessazione(String id_richiesta, CIRCEMapInfo info) throws Exception {

		try {

			RichiestaCessazioneDAO richiestaCessazioneDAO = new RichiestaCessazioneDAO();

			RichiestaCessazione richiestaCessazione = richiestaCessazioneDAO.getRichiestaByID(id_richiesta);

			if (richiestaCessazione == null) {

				log.write("6105", id_richiesta);
				throw new Exception("id_richiesta da notificare non presente in MNP_GESTIONE_RICHIESTA_CESS");
			}

			NotificaCIRCE notifica = costruisciNotificaCessazione(richiestaCessazione, info);

			salvaNotificaCIRCE(info.tipoProcesso, notifica);

		} catch (SQLException sqlex) {

			throw sqlex;

		} catch (Exception ex) {

			throw ex;

		} 

	}

	/**
	 * Cessation-porting counterpart. It reads through RichiestaCessPortingDAO and saves one
	 * notification under the letter in info.
	 */
	private void notificaCessPort(String id_richiesta, CIRCEMapInfo info) throws Exception {

		try {

			RichiestaCessPortingDAO richiestaCessPortingDAO = new RichiestaCessPortingDAO();

			RichiestaCessPorting richiestaCessPorting = richiestaCessPortingDAO.getRichiestaByID(id_richiesta);

			if (richiestaCessPorting == null) {

				log.write("6105", id_richiesta);
				throw new Exception("id_richiesta da notificare non presente in MNP_GESTIONE_RICH_CESS_PORT");
			}

			NotificaCIRCE notifica = costruisciNotificaCessPort(richiestaCessPorting, info);

			salvaNotificaCIRCE(info.tipoProcesso, notifica);

		} catch (SQLException sqlex) {

			throw sqlex;

		} catch (Exception ex) {

			throw ex;

		} 

	}
	
	/**
	 * Builds the donor notification for a single number. The given number goes into msisdn_a and
	 * the b and c slots are blanked, so each extra number of the request becomes its own record.
	 * tipoEsitoMSS -1 marks the record as not coming from MSS, which makes checkCampiObbligatori
	 * and checkNotifica apply their per-process rules.
	 */
	private NotificaCIRCE createTemplateNotificaCirce(MnpGestioneRichiesta richiesta, CIRCEMapInfo info, String currMsisdn, String dataCutOver, String dataEvento) {
		NotificaCIRCE oggettoNotifica = new NotificaCIRCE();
		oggettoNotifica.setId_richiesta(richiesta.getIdRichiesta());
		oggettoNotifica.setImsi(richiesta.getImsi());
		oggettoNotifica.setMsisdn_a(currMsisdn);
		oggettoNotifica.setMsisdn_b("");
		oggettoNotifica.setMsisdn_c("");
		oggettoNotifica.setDa_inviare(1);
		oggettoNotifica.setCodice_operatore_donating(richiesta.getCodiceOperatoreDonating());
		oggettoNotifica.setCodice_operatore_recipient(richiesta.getCodiceOperatoreRecipient());

		oggettoNotifica.setTecnologia(richiesta.getCodiceAnalogicoDigitale());

		oggettoNotifica.setStato(info.statoCirce);
		oggettoNotifica.setTipo_file(info.tipoFile);
		oggettoNotifica.setData_cut_over(dataCutOver);
		oggettoNotifica.setData_evento(dataEvento);
		oggettoNotifica.setTipoEsitoMSS(-1);
		
		return oggettoNotifica;
	}

	/**
	 * Works out the two dates, then returns one template notification per non-empty number of the
	 * request that passes the msisdn filter.
	 */
	private NotificaCIRCE[] costruisciNotificaDonor(MnpGestioneRichiesta richiesta, CIRCEMapInfo info)
	        throws Exception {

		try {

			String data_cut_over = null;
			String data_evento = null;
			Date data_odierna = new Date();

			// When getTipoCostruttore() returns 1, both dates are taken from info unchanged. Any
			// other value derives them from tipoFile, and only 17 and 18 get through.
			if (info.getTipoCostruttore() == 1) {

				data_cut_over = info.dataCutOver;
				data_evento = info.dataEvento;

			} else {

				switch (info.tipoFile) {

					// Types 5 and 12 are refused in the derived branch; their messages say the
					// other constructor must be used for them.
					case 5:

						log.write("6103", Integer.toString(1));
						throw new Exception("Per la notifica DONOR Validazione va usato l'altro costruttore");

					case 12:

						log.write("6103", Integer.toString(2));
						throw new Exception("Per la notifica DONOR Espletamento va usato l'altro costruttore");

					// For 17 and 18 the cut-over is the request's calculated cut-over date and the
					// event date is the current time, both formatted by DateUtils.toStringBis.
					case 17:
					case 18:

						data_cut_over = DateUtils.toStringBis(richiesta.getDataCutOverCalc());
						data_evento = DateUtils.toStringBis(data_odierna);

						break;

					default:

						log.write("6104", Integer.toString(info.tipoFile));
						throw new Exception("Tipo di notifica sconosciuto");

				}

			}

			// una notifica per ogni numero della richiesta (filtrata sul msisdn indicato, se presente)
			List ret = new ArrayList();
			// Checks msisdn, addizionale1 and addizionale2 in that order, skipping null or empty
			// ones. When info.msisdn is set, only an equal number is kept. Example: with msisdn
			// 3331, addizionale1 3332 and info.msisdn 3332, one notification for 3332 results;
			// with info.msisdn null, two result.
			if (richiesta.getMsisdn() != null && !richiesta.getMsisdn().equals("")) {
				if (info.msisdn == null || info.msisdn.equals(richiesta.getMsisdn())) {
					ret.add(createTemplateNotificaCirce(richiesta, info, richiesta.getMsisdn(), data_cut_over, data_evento));
				}
			}
			if (richiesta.getAddizionale1() != null && !richiesta.getAddizionale1().equals("")) {
				if (info.msisdn == null || info.msisdn.equals(richiesta.getAddizionale1())) {
					ret.add(createTemplateNotificaCirce(richiesta, info, richiesta.getAddizionale1(), data_cut_over, data_evento));
				}
			}
			if (richiesta.getAddizionale2() != null && !richiesta.getAddizionale2().equals("")) {
				if (info.msisdn == null || info.msisdn.equals(richiesta.getAddizionale2())) {
					ret.add(createTemplateNotificaCirce(richiesta, info, richiesta.getAddizionale2(), data_cut_over, data_evento));
				}
			}

			return (NotificaCIRCE[]) ret.toArray(new NotificaCIRCE[ret.size()]);

        }

		catch (Exception ex) {

			throw ex;

		} 

	}

	/**
	 * Builds one recipient notification. The dates come from info or from tipoFile, and the
	 * operator and number fields are copied from the request.
	 */
	private NotificaCIRCE costruisciNotificaRecipient(RichiestaRecipient richiesta, CIRCEMapInfo info) throws Exception {

		try {

			NotificaCIRCE oggettoNotifica = new NotificaCIRCE();

			String data_cut_over = null;
			String data_evento = null;
			Date data_odierna = new Date();

			if (info.getTipoCostruttore() == 1) {

				data_cut_over = info.dataCutOver;
				data_evento = info.dataEvento;

			} else {

				switch (info.tipoFile) {

					// Types 6, 7 and 9 are refused in the derived branch, like 5 and 12 on the
					// donor side.
					case 6:

						log.write("6103", Integer.toString(5));
						throw new Exception("Per la notifica RECIPIENT Validazione va usato l'altro costruttore");

					case 7:

						log.write("6103", Integer.toString(6));
						throw new Exception("Per la notifica RECIPIENT Evasione va usato l'altro costruttore");

					case 8:
						data_evento = DateUtils.toStringBis(data_odierna);
						data_cut_over = richiesta.getData_cut_over_calc();
						break;

					case 9:
						log.write("6103", Integer.toString(10));
						throw new Exception("Per la notifica SCIVOLO Evasione va usato l'altro costruttore");

					// For donating code TIMT the calculated cut-over is always used. Otherwise
					// states 2, 3, 4 and 6 use the calculated date and any other state uses the
					// aom date. Example: a different donating code in state 5 gets
					// getData_cut_over_aom().
					case 10:
						data_evento = DateUtils.toStringBis(data_odierna);
						if (richiesta.getCodice_operatore_donating().equalsIgnoreCase("TIMT")) {
							data_cut_over = richiesta.getData_cut_over_calc();
						} else {
							if (richiesta.getStato() == 2
							        || richiesta.getStato() == 3
							        || richiesta.getStato() == 4
							        || richiesta.getStato() == 6) {
								data_cut_over = richiesta.getData_cut_over_calc();
							} else {
								data_cut_over = richiesta.getData_cut_over_aom();
							}
						}
						break;

					case 11:
						data_evento = DateUtils.toStringBis(data_odierna);
						data_cut_over = richiesta.getData_cut_over_calc();
						break;

					// Same choice as type 10 but without the operator test, and state 15 also
					// counts. State 15 therefore takes the calculated date here, but the aom date
					// under type 10 unless the donating code is TIMT.
					case 14:
						data_evento = DateUtils.toStringBis(data_odierna);
						if (richiesta.getStato() == 2
						        || richiesta.getStato() == 3
						        || richiesta.getStato() == 4
						        || richiesta.getStato() == 6
						        || richiesta.getStato() == 15) {
							data_cut_over = richiesta.getData_cut_over_calc();
						} else {
							data_cut_over = richiesta.getData_cut_over_aom();
						}
						break;

					case 15:
						data_evento = DateUtils.toStringBis(data_odierna);
						data_cut_over = richiesta.getData_cut_over_calc();
						break;

					default:

						log.write("6104", Integer.toString(info.tipoFile));
						throw new Exception("Tipo di notifica sconosciuto");

				}

			}

			// Unlike the donor path, one record carries the main number and both extra numbers in
			// msisdn_a, b and c.
			oggettoNotifica.setId_richiesta(richiesta.getId_richiesta());
			oggettoNotifica.setImsi(richiesta.getImsi());
			oggettoNotifica.setMsisdn_a(richiesta.getMsisdn());
			oggettoNotifica.setMsisdn_b(richiesta.getAddizionale_1());
			oggettoNotifica.setMsisdn_c(richiesta.getAddizionale_2());
			oggettoNotifica.setDa_inviare(1);
			oggettoNotifica.setCodice_operatore_donating(richiesta.getCodice_operatore_donating());

			oggettoNotifica.setCodice_operatore_recipient(richiesta.getCodice_operatore_recipient());

			oggettoNotifica.setTecnologia(richiesta.getCodice_analogico_digitale());

			oggettoNotifica.setStato(info.statoCirce);
			oggettoNotifica.setTipo_file(info.tipoFile);
			oggettoNotifica.setData_cut_over(data_cut_over);
			oggettoNotifica.setData_evento(data_evento);
			oggettoNotifica.setTipoEsitoMSS(-1);

			return oggettoNotifica;

		} catch (Exception ex) {

			throw ex;

		} 

	}

	/**
	 * 
	 * Genera l'oggetto notifica da mandare a CIRCE.
	 * 
	 * 
	 * 
	 * @param richiesta
	 *            cessazione da cui estrarre i dati
	 * 
	 * @param info
	 *            informazioni di notifica
	 * 
	 */

	private NotificaCIRCE costruisciNotificaCessazione(RichiestaCessazione richiesta, CIRCEMapInfo info)
	        throws Exception {

		try {

			NotificaCIRCE oggettoNotifica = new NotificaCIRCE();

			String data_cut_over = null;
			String data_evento = null;

			// When getTipoCostruttore() returns 1 the dates come from info. Otherwise only type 19
			// is accepted.
			if (info.getTipoCostruttore() == 1) {

				data_cut_over = info.dataCutOver;
				data_evento = info.dataEvento;

			} else {

				switch (info.tipoFile) {

					// The request's cut-over date becomes the event date and the cut-over is set
					// empty. The C/K rule in checkCampiObbligatori does not require a cut-over, so
					// this passes the check.
					case 19:

						data_evento = richiesta.getData_cut_over();
						data_cut_over = "";
						break;

					default:

						log.write("6104", Integer.toString(info.tipoFile));
						throw new Exception("Tipo di notifica sconosciuto");

				}

			}

			oggettoNotifica.setId_richiesta(richiesta.getId_richiesta());
			// IMSI, the extra numbers and the technology stay empty; the C/K mandatory check does
			// not look at them.
			oggettoNotifica.setImsi("");
			oggettoNotifica.setMsisdn_a(richiesta.getMsisdn());
			oggettoNotifica.setMsisdn_b("");
			oggettoNotifica.setMsisdn_c("");
			oggettoNotifica.setDa_inviare(1);

			// The donating code is taken from the number's prefix after dropping its first two
			// characters: TIMG is tested first, then TIMT, and otherwise the code is empty. For
			// 393331234567 the prefix test sees 3331234567.
			String cod_op_donationg = null;
			if (OloHelper.getInstance().isValidPrefix(richiesta.getMsisdn().substring(2), "TIMG")) {
				cod_op_donationg = "TIMG";
			} else if (OloHelper.getInstance().isValidPrefix(richiesta.getMsisdn().substring(2), "TIMT")) {
				cod_op_donationg = "TIMT";
			} else {
				cod_op_donationg = "";
			}

			oggettoNotifica.setCodice_operatore_donating(cod_op_donationg);
			oggettoNotifica.setCodice_operatore_recipient(richiesta.getCodice_operatore_recipient());
			oggettoNotifica.setTecnologia("");
			oggettoNotifica.setStato(info.statoCirce);
			oggettoNotifica.setTipo_file(info.tipoFile);
			oggettoNotifica.setData_cut_over(data_cut_over);
			oggettoNotifica.setData_evento(data_evento);
			oggettoNotifica.setTipoEsitoMSS(-1);

			return oggettoNotifica;

		} catch (Exception ex) {

			throw ex;

		} 

	}

	/**
	 * 
	 * Genera l'oggetto notifica da mandare a CIRCE.
	 * 
	 * 
	 * 
	 * @param richiesta
	 *            cessazione da cui estrarre i dati
	 * 
	 * @param info
	 *            informazioni di notifica
	 * 
	 */

	private NotificaCIRCE costruisciNotificaCessPort(RichiestaCessPorting richiesta, CIRCEMapInfo info)
	        throws Exception {

		try {

			NotificaCIRCE oggettoNotifica = new NotificaCIRCE();

			String data_cut_over = null;
			String data_evento = null;

			Date data_odierna = new Date();

			// As for cessation, dates come from info when getTipoCostruttore() returns 1.
			// Otherwise only type 20 is accepted, handled the way type 19 is for cessation.
			if (info.getTipoCostruttore() == 1) {

				data_cut_over = info.dataCutOver;
				data_evento = info.dataEvento;

			} else {

				switch (info.tipoFile) {

					case 20:

						data_evento = richiesta.getData_cut_over();
						data_cut_over = "";
						break;

					default:

						log.write("6104", Integer.toString(info.tipoFile));
						throw new Exception("Tipo di notifica sconosciuto");

				}

			}

			oggettoNotifica.setId_richiesta(richiesta.getId_richiesta());
			oggettoNotifica.setImsi("");
			oggettoNotifica.setMsisdn_a(richiesta.getMsisdn());
			oggettoNotifica.setMsisdn_b("");
			oggettoNotifica.setMsisdn_c("");
			oggettoNotifica.setDa_inviare(1);

			// Donating is left empty and recipient is fixed to TIMG. The C/K mandatory check only
			// needs the recipient of the two.
			oggettoNotifica.setCodice_operatore_donating("");

			oggettoNotifica.setCodice_operatore_recipient("TIMG");
			oggettoNotifica.setTecnologia("");
			oggettoNotifica.setStato(info.statoCirce);
			oggettoNotifica.setTipo_file(info.tipoFile);
			oggettoNotifica.setData_cut_over(data_cut_over);
			oggettoNotifica.setData_evento(data_evento);
			oggettoNotifica.setTipoEsitoMSS(-1);

			return oggettoNotifica;

		} catch (Exception ex) {

			throw ex;

		} 

	}

	/**
	 * Copies file name, number, IMSI, cessation timestamp (as event date) and routing number from
	 * the MSS outcome. The MSS format from MSSMapper.trovaFormatoRichiesta goes into tipoEsitoMSS.
	 * Operators, technology and state are left for recuperaNotificaScartoMSS. No request id is
	 * set, and the MSS branch of checkCampiObbligatori does not ask for one.
	 */
	private NotificaCIRCE costruisciNotificaPerScarto(EsitoMSS esito) throws Exception {

		try {

			NotificaCIRCE oggettoNotifica = new NotificaCIRCE();

			oggettoNotifica.setNome_file(esito.getNome_file());
			oggettoNotifica.setMsisdn_a(esito.getMsisdn());
			oggettoNotifica.setImsi(esito.getImsi());
			oggettoNotifica.setData_evento(esito.getData_ora_cessazione());
			oggettoNotifica.setRouting_number(esito.getRgn());

			int tipo = MSSMapper.trovaFormatoRichiesta(esito);
			oggettoNotifica.setTipoEsitoMSS(tipo);

			oggettoNotifica.setDa_inviare(1);

			return oggettoNotifica;

		} catch (Exception ex) {

			throw ex;

		} 

	}

	/**
	 * Completes the MSS notification in place and returns it, or returns null to signal that
	 * nothing should be saved. An unknown format throws.
	 */
	private NotificaCIRCE recuperaNotificaScartoMSS(NotificaCIRCE notifica) throws Exception {

		try {

			log.write("6119",
			        "START recuperaNotificaScartoMSS");
			
			log.write("6119",
			        "notifica.getMsisdn_a() "
			                + notifica.getMsisdn_a());
			
			// The number's operator is looked up from msisdn_a without its first two characters.
			// If no operator is found, the notification is logged under 6118 and dropped.
			String olo = OloHelper.getInstance().getOloDescByNumber(notifica.getMsisdn_a().substring(2));
			
			log.write("6119",
			        "olo recuperato "
			                + olo);
			
			if (olo == null) {
				log.write("6118", Func.getFieldDescription(notifica));

				return null;
			}

			// in base al formato MSS si completano donating, recipient, tecnologia e stato;
			// null indica che non va salvata alcuna notifica
			switch (notifica.getTipoEsitoMSS()) {

				// Format 1 applies only to TIMG or TIMT numbers. Donating becomes that code,
				// recipient comes from the operator matching the routing number, technology is D
				// for TIMG and A for TIMT, and state is 05. A routing number with no operator
				// drops the notification.
				case 1:
					if ("TIMG".equalsIgnoreCase(olo)) {
						notifica.setCodice_operatore_donating("TIMG");

						log.write("6119",
						        "FORMATO_MSS_I_rgn_D1_D2");
						
						log.write("6119",
						        "notifica.getRouting_number() "
						                + notifica.getRouting_number());
						
						Olo recipient = OloHelper.getInstance().getFullOloByRgn(notifica.getRouting_number());
						if (recipient == null) {
							log.write("6119", Func.getFieldDescription(notifica));

							return null;
						}
						
						log.write("6119",
						        " recipient ottenuto recipient.getDesc_olo() "
						                + recipient.getDesc_olo());
						notifica.setCodice_operatore_recipient(recipient.getDesc_olo());

						notifica.setTecnologia("D");
						notifica.setStato("05");
					} else if ("TIMT".equalsIgnoreCase(olo)) {
						notifica.setCodice_operatore_donating("TIMT");
						Olo recipient = OloHelper.getInstance().getFullOloByRgn(notifica.getRouting_number());
						if (recipient == null) {
							log.write("6119", Func.getFieldDescription(notifica));

							return null;
						}
						notifica.setCodice_operatore_recipient(recipient.getDesc_olo());

						notifica.setTecnologia("A");
						notifica.setStato("05");
					} else {
						return null;
					}
					break;
				// Format 2 takes donating from whatever operator the number belongs to, fixes
				// recipient TIMG with technology D, and sets state 95.
				case 2:

					log.write("6119",
					        "FORMATO_MSS_I_imsi_D1_D2");

					log.write("6119",
					        "set olo "
					                + olo);
					
					notifica.setCodice_operatore_donating(olo);
					notifica.setCodice_operatore_recipient("TIMG");
					notifica.setTecnologia("D");
					notifica.setStato("95");

					break;
				case 3:
					// non serve fare niente
					return null;
				// Format 4 applies only when the number's operator is TIMT. Donating is then set
				// to TIMG, recipient comes from the routing-number lookup, technology is D and
				// state is 05.
				case 4:
					if ("TIMT".equalsIgnoreCase(olo)) {
						notifica.setCodice_operatore_donating("TIMG");
						Olo recipient = OloHelper.getInstance().getFullOloByRgn(notifica.getRouting_number());
						if (recipient == null) {
							log.write("6119", Func.getFieldDescription(notifica));

							return null;
						}
						notifica.setCodice_operatore_recipient(recipient.getDesc_olo());

						notifica.setTecnologia("D");
						notifica.setStato("05");
					} else {
						return null;
					}
					break;
				// Formats 3 and 5 are never saved.
				case 5:
					return null;
				// Formats 6 and 7 set only recipient, technology and state, and leave donating
				// unset; the MSS branch of checkCampiObbligatori does not require donating. Format
				// 6 needs a TIMT number and format 7 a TIMG number.
				case 6:
					if ("TIMT".equalsIgnoreCase(olo)) {
						notifica.setCodice_operatore_recipient("TIMG");

						notifica.setTecnologia("D");
						notifica.setStato("95");
					} else {
						return null;
					}
					break;
				case 7:
					if ("TIMG".equalsIgnoreCase(olo)) {
						notifica.setCodice_operatore_recipient("TIMG");

						notifica.setTecnologia("D");
						notifica.setStato("95");
					} else {
						return null;
					}
					break;
				// An unrecognised format propagates up through notificaScartoMSS, which logs it
				// and rethrows.
				default:
					throw new Exception(
					                    "Formato " + Integer.toString(notifica.getTipoEsitoMSS()) + " sconosciuto");

			}

			return notifica;

		} catch (Exception ex) {

			throw ex;

		} 

	}

	/**
	 * Returns true only when the notification should be saved. Missing mandatory fields are logged
	 * under 6117 and give false, while an unknown state or process letter throws. Notifications
	 * from MSS (tipoEsitoMSS not -1) skip the ordering rules and always pass once their fields are
	 * present.
	 */
	private boolean checkNotifica(String tipo_processo, NotificaCIRCE notifica) throws Exception {

		try {

			boolean ret = false;

			CirceDAO circedao = new CirceDAO();
			RichiestaRecipientDAO recipientdao = new RichiestaRecipientDAO();

			try {
				checkCampiObbligatori(notifica, tipo_processo);
			} catch (Exception ex) {
				// viene loggato lo scarto della richiesta. viene tornato false per non far salvare la notifica
				log.write("6117", ex.toString());
				return false;
			}

			// For requests, the state decides which earlier notifications must or must not exist,
			// as looked up through CirceDAO by the numeric argument.
			if (notifica.getTipoEsitoMSS() == -1) {

				if (tipo_processo.equalsIgnoreCase("D")) {
					// Notifica DONOR

					if (notifica.getStato().equalsIgnoreCase("02")) {
						// Notifica di Espletamento DONOR

						if (!circedao.checkNotificaByStatoDonor(notifica.getId_richiesta(), notifica.getMsisdn_a(),
						                                        12)) {

							// Donor state 02 is saved only when both the lookups with 12 and 5 for
							// this request and number come back false and DonorLoader accepts the
							// transition to 7. Each failing branch only logs, leaving false.
							if (!circedao.checkNotificaByStatoDonor(notifica.getId_richiesta(),
							                                        notifica.getMsisdn_a(), 5)) {

								if (DonorLoader.verificaTransizioneStato(notifica.getId_richiesta(), 7))
									ret = true;
								else {
									log.write("6116", Func.getFieldDescription(notifica));
								}

							} else {
								log.write("6116", Func.getFieldDescription(notifica));
							}

						} else {

							log.write("6109", Func.getFieldDescription(notifica));
							log.write(
							          "9999",
							          "Per la richiesta "
							                  + notifica.getId_richiesta()
							                  + " è già stato notificato l'espletamento DONOR");

						}

					} else if (notifica.getStato().equalsIgnoreCase("05")) {
						// Notifica di Acquisizione DONOR

						if (circedao.checkNotificaByStatoDonor(notifica.getId_richiesta(), notifica.getMsisdn_a(),
						                                       12)) {
							log.write(
							          "9999",
							          "Per la richiesta "
							                  + notifica.getId_richiesta()
							                  + " è già stato notificato l'espletamento DONOR in stato 05");
							ret = false;
						} else {
							ret = true;
						}

					} else if (notifica.getStato().equalsIgnoreCase("06")) {
						// Notifica di Ritardo Espletamento DONOR

						// TODO: insire il controllo se lecito o no la notifica di ritardo

						ret = true;

					} else if (notifica.getStato().equalsIgnoreCase("04")) {
						// Notifica di Validazione DONOR

						if (circedao.checkNotificaByStatoDonor(notifica.getId_richiesta(), notifica.getMsisdn_a(),
						                                       5)) {
							ret = true;
						} else {
							log.write(
							          "9999",
							          "Per la richiesta "
							                  + notifica.getId_richiesta()
							                  + " non è stata notificata la validazione Donor");
						}
					} else {

						throw new Exception("Lo stato "
						        + notifica.getStato()
						        + " non è riconosciuto come uno degli stati "
						        + " da notificare a Circe per il processo "
						        + "D");
					}

				} else if (tipo_processo.equalsIgnoreCase("R")) {
					// Notifica RECIPIENT

					if (notifica.getStato().equalsIgnoreCase("92")) {
						// Notifica di Evasione RECIPIENT

						if (!circedao.checkNotificaByStatoRecipient(notifica.getId_richiesta(), 7)) {

							if (!circedao.checkNotificaByStatoRecipient(notifica.getId_richiesta(), 6)) {

								if (recipientdao.verificaTransizioneStato(notifica.getId_richiesta(), 8))
									ret = true;
								else {
									log.write("6116", Func.getFieldDescription(notifica));
								}

							} else {
								log.write("6116", Func.getFieldDescription(notifica));
							}

						} else {

							log.write("6109", Func.getFieldDescription(notifica));
							log.write(
							          "9999",
							          "Per la richiesta "
							                  + notifica.getId_richiesta()
							                  + " è già stata notificata l'evasione Recipient");
						}

					} else if (notifica.getStato().equalsIgnoreCase("95")) {
						// Notifica di Acquisizione RECIPIENT

						// TODO: insire il controllo se lecito o no la notifica di acquisizione

						ret = true;

					} else if (notifica.getStato().equalsIgnoreCase("94")) {
						// Notifica di Validazione/Preventiva RECIPIENT

						if (circedao.checkNotificaByStatoRecipient(notifica.getId_richiesta(), 6)) {
							ret = true;
						} else {
							log.write(
							          "9999",
							          "Per la richiesta "
							                  + notifica.getId_richiesta()
							                  + " non è stata notificata la validazione Recipient");
						}
					} else {

						throw new Exception("Lo stato "
						        + notifica.getStato()
						        + " non è riconosciuto come uno degli stati "
						        + " da notificare a Circe per il processo "
						        + "R");
					}

				} else if (tipo_processo.equalsIgnoreCase("S")) {
					// Notifica SCIVOLO

					if (notifica.getStato().equalsIgnoreCase("02")) {
						// Notifica di Evasione SCIVOLO

						if (!circedao.checkNotificaByStatoRecipient(notifica.getId_richiesta(), 9)) {

							if (!circedao.checkNotificaByStatoRecipient(notifica.getId_richiesta(), 6)) {

								if (recipientdao.verificaTransizioneStato(notifica.getId_richiesta(), 8))
									ret = true;
								else {
									log.write("6116", Func.getFieldDescription(notifica));
								}

							} else {
								log.write("6116", Func.getFieldDescription(notifica));
							}

						} else {

							log.write("6109", Func.getFieldDescription(notifica));
							log.write(
							          "9999",
							          "Per la richiesta "
							                  + notifica.getId_richiesta()
							                  + " è già stata notificata l'evasione SCIVOLO");
						}

					} else if (notifica.getStato().equalsIgnoreCase("05")) {
						// Notifica di Acquisizione SCIVOLO

						// TODO: insire il controllo se lecito o no la notifica di
						// acquisizione

						ret = true;

					} else if (notifica.getStato().equalsIgnoreCase("06")) {
						// Notifica di Ritardo Espletamento SCIVOLO

						// TODO: insire il controllo se lecito o no la notifica di ritardo

						ret = true;

					} else if (notifica.getStato().equalsIgnoreCase("04")) {
						// Notifica di Validazione SCIVOLO

						if (circedao.checkNotificaByStatoRecipient(notifica.getId_richiesta(), 8)) {
							ret = true;
						} else {
							log.write(
							          "9999",
							          "Per la richiesta "
							                  + notifica.getId_richiesta()
							                  + " non è stata notificata la validazione scivolo");
						}
					} else {

						throw new Exception("Lo stato "
						        + notifica.getStato()
						        + " non è riconosciuto come uno degli stati "
						        + " da notificare a Circe per il processo "
						        + "S");
					}

				} else if (tipo_processo.equalsIgnoreCase("A")) {
					// Notifica ANNULLAMENTO

					if (notifica.getStato().equalsIgnoreCase("94")) {
						// Notifica di Validazione RECIPIENT

						// TODO: insire il controllo se lecito o no la notifica di validazione

						ret = true;

					} else {

						throw new Exception("Lo stato "
						        + notifica.getStato()
						        + " non è riconosciuto come uno degli stati "
						        + " da notificare a Circe per il processo "
						        + "A");
					}

				} else if (tipo_processo.equalsIgnoreCase("C") || tipo_processo.equalsIgnoreCase("K")) {
					// Notifica CESSAZIONE

					ret = true;

				} else {

					throw new Exception("Il processo "
					        + tipo_processo
					        + " non prevede notifiche a CIRCE");
				}

			} else {
				// in ogni caso va salvata
				ret = true;
			}

			return ret;

		} catch (Exception ex) {

			throw ex;

		} 

	}

	/**
	 * Throws an exception holding the field dump when a required field is null or exactly empty;
	 * blank strings pass. Requests under C or K need msisdn_a, stato, id_richiesta, data_evento
	 * and recipient. Other letters also need donating, data_cut_over, tecnologia and imsi. MSS
	 * notifications need msisdn_a, stato, tecnologia, data_evento and recipient.
	 */
	private void checkCampiObbligatori(NotificaCIRCE notifica, String tipo_processo) throws Exception {

		if (notifica.getTipoEsitoMSS() == -1) {

			if (tipo_processo.equalsIgnoreCase("C") || tipo_processo.equalsIgnoreCase("K")) {

				if ((notifica.getMsisdn_a() == null)
				        || (notifica.getMsisdn_a().equalsIgnoreCase(""))
				        || (notifica.getStato() == null)
				        || (notifica.getStato().equalsIgnoreCase(""))
				        || (notifica.getId_richiesta() == null)
				        || (notifica.getId_richiesta().equalsIgnoreCase(""))
				        || (notifica.getData_evento() == null)
				        || (notifica.getData_evento().equalsIgnoreCase(""))
				        || (notifica.getCodice_operatore_recipient() == null)
				        || (notifica.getCodice_operatore_recipient().equalsIgnoreCase(""))) {
					
					throw new Exception(Func.getFieldDescription(notifica));
				}

			} else {

				if ((notifica.getCodice_operatore_donating() == null)
				        || (notifica.getCodice_operatore_donating().equalsIgnoreCase(""))
				        || (notifica.getMsisdn_a() == null)
				        || (notifica.getMsisdn_a().equalsIgnoreCase(""))
				        || (notifica.getData_cut_over() == null)
				        || (notifica.getData_cut_over().equalsIgnoreCase(""))
				        || (notifica.getStato() == null)
				        || (notifica.getStato().equalsIgnoreCase(""))
				        || (notifica.getTecnologia() == null)
				        || (notifica.getTecnologia().equalsIgnoreCase(""))
				        || (notifica.getId_richiesta() == null)
				        || (notifica.getId_richiesta().equalsIgnoreCase(""))
				        || (notifica.getImsi() == null)
				        || (notifica.getImsi().equalsIgnoreCase(""))
				        || (notifica.getData_evento() == null)
				        || (notifica.getData_evento().equalsIgnoreCase(""))
				        || (notifica.getCodice_operatore_recipient() == null)
				        || (notifica.getCodice_operatore_recipient().equalsIgnoreCase(""))) {

					throw new Exception(Func.getFieldDescription(notifica));
				}

			}

		} else {

			if ((notifica.getMsisdn_a() == null)
			        || (notifica.getMsisdn_a().equalsIgnoreCase(""))
			        || (notifica.getStato() == null)
			        || (notifica.getStato().equalsIgnoreCase(""))
			        || (notifica.getTecnologia() == null)
			        || (notifica.getTecnologia().equalsIgnoreCase(""))
			        || (notifica.getData_evento() == null)
			        || (notifica.getData_evento().equalsIgnoreCase(""))
			        || (notifica.getCodice_operatore_recipient() == null)
			        || (notifica.getCodice_operatore_recipient().equalsIgnoreCase(""))) {

				throw new Exception(Func.getFieldDescription(notifica));
			}

		}

	}

	/**
	 * 
	 * Restituisce le informazioni relative al proprio file di log
	 * 
	 * 
	 * 
	 * @return oggetto le informazioni relative al proprio file di log
	 * 
	 */
	@Override
	public LogInfo getLogInfo() throws Exception
	{
		// Called through Loggable, with this instance passed to the ProcessLogger. Path and type
		// settings come from Resources, and the process name is this class's full name.
		LogInfo logInfo = new LogInfo();

		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());

		return logInfo;

	}

	/**
	 * A null notification, which recuperaNotificaScartoMSS returns to signal a drop, is skipped
	 * silently, and so is one for which checkNotifica returns false. The save method is chosen by
	 * letter: D donor, R/S/A recipient, C cessation, K cessation-porting, empty for MSS scarto. A
	 * letter matching none of them saves nothing.
	 */
	private void salvaNotificaCIRCE(String tipo_processo, NotificaCIRCE notifica) throws Exception {

		try {

			if (notifica != null)
				if (checkNotifica(tipo_processo, notifica)) {
					CirceDAO circedao = new CirceDAO();

					if (tipo_processo.equalsIgnoreCase("D")) {
						// Notifica DONOR
						circedao.salvaNotificaCIRCEDonor(notifica);
						log.write("6110", notifica.getId_richiesta());

					} else if (tipo_processo.equalsIgnoreCase("R") || tipo_processo.equalsIgnoreCase("S")
					           || tipo_processo.equalsIgnoreCase("A")) {
						// Notifica RECIPIENT
						circedao.salvaNotificaCIRCERecipient(notifica);
						log.write("6110", notifica.getId_richiesta());

					} else if (tipo_processo.equalsIgnoreCase("C")) {
						// Notifica Cessazione
						circedao.salvaNotificaCIRCECessazione(notifica);
						log.write("6110", notifica.getId_richiesta());

					} else if (tipo_processo.equalsIgnoreCase("K")) {
						// Notifica Cessazione Porting
						circedao.salvaNotificaCIRCECessPort(notifica);
						log.write("6110", notifica.getId_richiesta());

					} else if (tipo_processo.equalsIgnoreCase("")) {
						// Notifica Scarto
						circedao.salvaNotificaCIRCEScarto(notifica);
						log.write("6110", notifica.getId_richiesta());

					}

				}

		} catch (Exception ex) {

			// Any failure, from the checks or the DAO, is logged with the notification's field
			// dump and rethrown to the caller.
			log.write("6108", Func.getFieldDescription(notifica));
			log.write("9999", ex.toString());
			ex.printStackTrace();
			throw ex;

		} 

	}

}
