/*
 * Loads a file of request prevalidation outcomes and applies each one to the stored porting
 * requests. acquisisciFile reads the bean's reader line by line into a Vector of
 * PrevalidazioneBean. elaboraFile then walks that Vector and sends each entry to the OK or KO
 * handler. Each handler finds the request in MnpGestioneRichiesta, or failing that in the virtual
 * recipient table (and, for KO only, the virtual donor table), sets daScodare to 0 on the matching
 * MnpGispRetrieveOut rows, and updates the request. acquisisciFile must run first, since
 * elaboraFile only reads the Vector it stores. The user ID saved at construction names the log
 * process.
 */
package mnp.manager.ui;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dao.MnpGestioneRichiestaDAO;
import mnp.database.hb.dao.MnpGispRetrieveOutDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.database.hb.types.CausaleCod;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.ui.ForzaturaPrevalidazioneBean;
import mnp.objects.ui.LoginBean;
import mnp.objects.ui.PrevalidazioneBean;
import mnp.utility.Resources;

import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

public class AcquisizioneManagerCsv implements ErrorCodesCA, Loggable {
	protected ProcessLogger log;
	private String userID;
	/**
	 * The values "1", "2" and "3" are the same digits gestioneCriterioCaratterizzazione looks for
	 * in caratterizzazione to choose the primary, first additional and second additional MSISDN.
	 */
	public static final String MSISDN_TYPE_PRIMARIO = "1";
	public static final String MSISDN_TYPE_ADD_1 = "2";
	public static final String MSISDN_TYPE_ADD_2 = "3";
	public static final String SISTEMA_COMPETENZA_SIMBA = "SIMBA";

	/**
	 * The user ID is kept for getLogInfo; if building the logger fails, the error is printed and
	 * rethrown, so the caller never gets a manager without a logger.
	 */
	public AcquisizioneManagerCsv(LoginBean loginBean) throws Exception {
		try {
			this.userID = loginBean.getUserID();
			this.log = new ProcessLogger(this);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger in Acquisizione Manager");
			throw ex;
		}
	}

	/**
	 * Legge il file csv e popola il vettore di PrevalidazioneBean di acqisisciBean
	 * @param acqisisciBean
	 * @return
	 * @throws Exception
	 */
	public ForzaturaPrevalidazioneBean acquisisciFile(ForzaturaPrevalidazioneBean acqisisciBean) throws Exception {
		String sEsitoOperaz = "";
		// eliminaEstensione drops the last four characters, so "esiti.csv" becomes "esiti"; this
		// runs outside the try, so a name shorter than four characters throws to the caller.
		String sNomeFile = (acqisisciBean.getNomeFile() == null) ? "" : eliminaEstensione(acqisisciBean.getNomeFile());
		System.out.println("sNomeFile:" + sNomeFile);
		String sServerFilePath = acqisisciBean.getServerFilePath();

		StringBuffer ssFile = fileToString(sServerFilePath);
		String riga = null;
		int i = 0;
		int j = 0;
		// Records come from this reader supplied by the caller, not from the server file path; the
		// reader is not closed here.
		BufferedReader bufRdr = acqisisciBean.getFileReaderCsv();
		Vector vctPrevalidazione = new Vector();

		try {
			while ((riga = bufRdr.readLine()) != null) {
				// Double quotes become spaces and pipes become commas, so a cause list written as
				// "C1|C2" is later split on commas like "C1,C2".
				riga = riga.replace('"', ' ');
				riga = riga.replace('|', ',');
				riga = riga.trim();
				// Fields are split on semicolons; StringTokenizer skips empty fields, so ";;"
				// collapses and every later value shifts one position to the left.
				StringTokenizer st = new StringTokenizer(riga, ";");

				// A bean consumes id, outcome, the cause list (KO only), abbonatoPrepagato and
				// tipoCliente; extra tokens on the same line start another bean, so
				// "R1;OK;P;BU;R2;KO" yields beans R1 and R2.
				while (st.hasMoreTokens()) {
					PrevalidazioneBean prevalidazione = new PrevalidazioneBean();
					prevalidazione.setIdRichiesta(st.nextToken());

					/**
					 * Si controlla che nella riga ci siano piu` elementi (dove una riga e` una stringa
					 * con un identificativo di richiesta ed un eventuale esito
					 */
					if (st.hasMoreElements())
						prevalidazione.setEsitoPrevalidazione(st.nextToken());
					else
						prevalidazione.setEsitoPrevalidazione(null);

					// Cause codes stay null unless the outcome is exactly "KO" and another token
					// follows it.
					prevalidazione.setPrevalidazione(null);

					/**
					 * Se l'esito della prevalidazione e` KO si crea l'oggetto CausaleCod con le
					 * eventuali causali impostate
					 */
					if ("KO".equals(prevalidazione.getEsitoPrevalidazione()) && st.hasMoreElements()) {
						String listaCausali = st.nextToken();
						StringTokenizer stListaCausali = new StringTokenizer(listaCausali, ",");
						CausaleCod lPrev = new CausaleCod();
						while (stListaCausali.hasMoreTokens()) {
							lPrev.addCodice(stListaCausali.nextToken());
						}
						prevalidazione.setPrevalidazione(lPrev);
					}

					if (st.hasMoreElements())
						prevalidazione.setAbbonatoPrepagato(st.nextToken());
					else
						prevalidazione.setAbbonatoPrepagato(null);

					if (st.hasMoreElements())
						prevalidazione.setTipoCliente(st.nextToken());
					else
						prevalidazione.setTipoCliente(null);

					vctPrevalidazione.add(prevalidazione);
					j++;
				}
				i++;
			} // end while
			acqisisciBean.setVctPrevalidazione(vctPrevalidazione);
			return acqisisciBean;
		} catch (Exception e) {
			// A read or parse failure stores this message and returns without setting
			// vctPrevalidazione, so records parsed before the failure are dropped.
			acqisisciBean.setEsitoOperazione("Errore durante la validazione del file");
			log.error(e, "Errore durante la validazione del file");
			return acqisisciBean;
		}
	}

	/**
	 * Dato un vettore di PrevalidazioneBean (ciscuna istanza descrive una richiesta da elaborare)
	 * l'elaborazione viene distinta in base all'esito della prevalidazione (OK o KO) per mezzo dei
	 * metodi 'elaboraPrevalidazioneOK' e 'elaboraPrevalidazioneKO'
	 * @param acquisisciBean
	 * @return
	 * @throws Exception
	 */
	public Vector elaboraFile(ForzaturaPrevalidazioneBean acquisisciBean) throws Exception {
		PrevalidazioneBean prevBean;
		PrevalidazioneBean richiestaNonPrevalidata;
		Vector richiesteNonSettate = new Vector();

		// The Vector filled by acquisisciFile is read here.
		Vector richiesteDaElaborare = acquisisciBean.getVctPrevalidazione();
		for (int i = 0; i < richiesteDaElaborare.size(); i++) {
			prevBean = (PrevalidazioneBean) richiesteDaElaborare.get(i);
			richiestaNonPrevalidata = null;
			// Any outcome other than exactly "OK", including null or an unknown value, goes to the
			// KO handler.
			if ("OK".equals(prevBean.getEsitoPrevalidazione())) {
				richiestaNonPrevalidata = elaboraPrevalidazioneOK(prevBean);
			} else {// KO
				richiestaNonPrevalidata = elaboraPrevalidazioneKO(prevBean);
			}
			// A handler returns null when it applied the outcome, so the returned Vector lists
			// only the requests that were not updated.
			if (richiestaNonPrevalidata != null) {
				richiesteNonSettate.add(richiestaNonPrevalidata);
			}
		}
		return richiesteNonSettate;
	}

	/**
	 * Elaborazione della richiesta per l'esito della prevalidazione -> OK
	 * @param prevBean
	 */
	public PrevalidazioneBean elaboraPrevalidazioneOK(PrevalidazioneBean prevBean) throws Exception {
		javax.transaction.UserTransaction uTX = null;
		PrevalidazioneBean richiestaNonPrevalidata = null;
		MnpGestioneRichiestaDAO gestioneRichiestaDAO = new MnpGestioneRichiestaDAO();
		// This lookup runs before the try and the transaction, so an exception here goes to the
		// caller rather than being reported as a request that was not prevalidated.
		MnpGestioneRichiesta gestioneRichiesta = gestioneRichiestaDAO.findByIdRichiesta(prevBean.getIdRichiesta());
		try {
			// inizio transazione
			uTX = UserTransactionUtility.beginUserTransaction();
			// richiesta non presente in Mnp_GestioneRichiesta
			if (gestioneRichiesta == null) {
				MnpGestRichRecVirtDAO gestRichRecVirtDAO = new MnpGestRichRecVirtDAO();
				// When the request is not in the main table, the virtual recipient table is tried;
				// on the OK path the virtual donor table is never checked.
				MnpGestRichRecVirt gestRichRecVirt = gestRichRecVirtDAO.findByIdRichiesta(prevBean.getIdRichiesta());
				/**
				 * la richiesta non deve essere prevalidata perche' non e' presente
				 */
				if (gestRichRecVirt == null) {
					// Found in neither table, so the bean is returned as not prevalidated.
					richiestaNonPrevalidata = prevBean;
				}
				/**
				 * Se la richiesta in Mnp_GestRichRecVirt e` da prevalidare si sbloccano i record
				 * in Mnp_GispRetrieveOut e si aggiornano i dati della richiesta
				 */
				else if (gestRichRecVirt.getCodiceOperatoreDonating().equals("TIMG")
						&& (gestRichRecVirt.getStato().equals(new Long(1)) || gestRichRecVirt.getStato().equals(
								new Long(3))) && gestRichRecVirt.getCaratterizzazione().equals(new Long(-1))) {// da
																												// prevalidare
					MnpGispRetrieveOutDAO mnpGispRetriveOutDAO = new MnpGispRetrieveOutDAO();
					// The request qualifies only with donating operator "TIMG", stato 1 or 3 and
					// caratterizzazione -1; rows match on idRichiesta and the MSISDN without its
					// first two characters, so "AB12345" matches "12345".
					List criterion = new ArrayList();
					criterion.add(Restrictions.eq("idRichiesta", gestRichRecVirt.getIdRichiesta()));
					criterion.add(Restrictions.eq("msisdn", gestRichRecVirt.getMsisdn().substring(2)));
					List mnpGispRetrive = mnpGispRetriveOutDAO.findByCriteria(criterion);
					// Each matching row gets daScodare 0 and is merged inside the user
					// transaction.
					for (int i = 0; i < mnpGispRetrive.size(); i++) {
						MnpGispRetrieveOut mnpGispRetriveToUpdate = (MnpGispRetrieveOut) mnpGispRetrive.get(i);
						mnpGispRetriveToUpdate.setDaScodare(new Long(0));
						mnpGispRetriveOutDAO.merge(mnpGispRetriveToUpdate);
					}
					// If no row matched, nothing is changed, but the request is still reported as
					// not prevalidated and the empty transaction commits.
					if (mnpGispRetrive.size() > 0) {
						gestRichRecVirt.setCaratterizzazione(new Long(1));
						gestRichRecVirt.setTipoPortingOut(new Long(0));
						gestRichRecVirt.setAbbonatoPrepagato(prevBean.getAbbonatoPrepagato());
						gestRichRecVirt.setTipoCliente(prevBean.getTipoCliente());
						// tipoCliente has just been copied from the file, so an empty sistComp
						// becomes "SIMBA" only when the file gave "BU".
						if ((gestRichRecVirt.getSistComp() == null) || (gestRichRecVirt.getSistComp().equals(""))) {
							if ("BU".equals(gestRichRecVirt.getTipoCliente())) {
								gestRichRecVirt.setSistComp("SIMBA");
							}
						}
						gestRichRecVirtDAO.merge(gestRichRecVirt);
					} else {
						richiestaNonPrevalidata = prevBean;
					}
				} else {
					richiestaNonPrevalidata = prevBean;
				}
			}
			// richiesta presente in Mnp_GestioneRichiesta
			else {
				/**
				 * Se la richiesta in Mnp_GestioneRichiesta e` da prevalidare si sbloccano i record
				 * in Mnp_GispRetrieveOut e si aggiornano i dati della richiesta
				 */
				if (gestioneRichiesta.getCodiceOperatoreDonEff().equals("TIMG")
						&& gestioneRichiesta.getStato().equals(new Long(1))
						&& gestioneRichiesta.getCaratterizzazione() != null
						&& !gestioneRichiesta.getCaratterizzazione().equals("")) {
					// For the main table the request needs effective donating operator "TIMG",
					// stato 1 and a non-empty caratterizzazione string.
					MnpGispRetrieveOutDAO mnpGispRetriveOutDAO = new MnpGispRetrieveOutDAO();
					List criterion = new ArrayList();
					criterion.add(Restrictions.eq("idRichiesta", gestioneRichiesta.getIdRichiesta()));
					// The digits in caratterizzazione pick which MSISDNs to match; if it has none
					// of 1, 2 or 3, only idRichiesta filters and every row of the request is
					// unlocked.
					Collection lsCriteri = gestioneCriterioCaratterizzazione(gestioneRichiesta);
					if (lsCriteri != null && lsCriteri.size() > 0) {
						criterion.add(Restrictions.in("msisdn", lsCriteri));
					}
					List mnpGispRetrive = mnpGispRetriveOutDAO.findByCriteria(criterion);
					for (int i = 0; i < mnpGispRetrive.size(); i++) {
						MnpGispRetrieveOut mnpGispRetriveToUpdate = (MnpGispRetrieveOut) mnpGispRetrive.get(i);
						mnpGispRetriveToUpdate.setDaScodare(new Long(0));
						mnpGispRetriveOutDAO.merge(mnpGispRetriveToUpdate);
					}
					if (mnpGispRetrive.size() > 0) {
						// Clearing caratterizzazione means the same request fails the non-empty
						// check above if it is processed again, so it is then reported as not
						// prevalidated.
						gestioneRichiesta.setCaratterizzazione(null);
						gestioneRichiesta.setTipoPortingOut(new Long(0));
						gestioneRichiesta.setAbbonatoPrepagato(prevBean.getAbbonatoPrepagato());
						gestioneRichiesta.setTipoCliente(prevBean.getTipoCliente());
						if ((gestioneRichiesta.getSistComp() == null) || (gestioneRichiesta.getSistComp().equals(""))) {
							if ("BU".equals(gestioneRichiesta.getTipoCliente())) {
								gestioneRichiesta.setSistComp("SIMBA");
							}
						}
						gestioneRichiestaDAO.merge(gestioneRichiesta);
					} else {
						richiestaNonPrevalidata = prevBean;
					}
				} else {
					richiestaNonPrevalidata = prevBean;
				}
			}
			log.write("0088", "ElaboraPrevalidazioneOK");
			// Commit happens whether or not the request was applied; the returned bean tells the
			// caller which case it was.
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Throwable ex) {
			log.write("9999", "ERRORE DURANTE elaboraPrevalidazioneOK");
			ex.printStackTrace();
			UserTransactionUtility.endUserTransaction(uTX, false);
			// Any Throwable rolls back the transaction and reports the request as not
			// prevalidated, so one bad record does not stop elaboraFile.
			richiestaNonPrevalidata = prevBean;
		}
		return richiestaNonPrevalidata;
	}

	/**
	 * elaborazione della richiesta per l'esito della prevalidazione -> KO
	 * @param prevBean
	 */
	public PrevalidazioneBean elaboraPrevalidazioneKO(PrevalidazioneBean prevBean) throws Exception {
		javax.transaction.UserTransaction uTX = null;
		PrevalidazioneBean richiestaNonPrevalidata = null;
		MnpGestioneRichiestaDAO gestioneRichiestaDAO = new MnpGestioneRichiestaDAO();
		MnpGestioneRichiesta gestioneRichiesta = gestioneRichiestaDAO.findByIdRichiesta(prevBean.getIdRichiesta());
		try {
			// inizio transazione
			uTX = UserTransactionUtility.beginUserTransaction();
			// richiesta non presente in Mnp_GestioneRichiesta
			if (gestioneRichiesta == null) {
				MnpGestRichRecVirtDAO gestRichRecVirtDAO = new MnpGestRichRecVirtDAO();
				MnpGestRichRecVirt gestRichRecVirt = gestRichRecVirtDAO.findByIdRichiesta(prevBean.getIdRichiesta());

				// caso in cui la richiesta non esiste in Mnp_GestRichRecVirt
				if (gestRichRecVirt == null) {
					// si cerca la richiesta in Mnp_GestRichDonorVirt
					richiestaNonPrevalidata = verificoPresenzaInMnpGestRichDonVirt(prevBean);
				} else if (gestRichRecVirt.getStato().equals(new Long(1))
						|| (gestRichRecVirt.getStato().equals(new Long(3)) && gestRichRecVirt.getCaratterizzazione()
								.equals(new Long(-1)))) {// Da prevalidare
					// Unlike the OK path, there is no operator check: stato 1 qualifies alone, and
					// stato 3 qualifies only with caratterizzazione -1.
					MnpGispRetrieveOutDAO mnpGispRetriveOutDAO = new MnpGispRetrieveOutDAO();
					List criterion = new ArrayList();
					criterion.add(Restrictions.eq("idRichiesta", gestRichRecVirt.getIdRichiesta()));
					criterion.add(Restrictions.eq("msisdn", gestRichRecVirt.getMsisdn().substring(2)));
					List mnpGispRetrive = mnpGispRetriveOutDAO.findByCriteria(criterion);
					for (int i = 0; i < mnpGispRetrive.size(); i++) {
						MnpGispRetrieveOut mnpGispRetriveToUpdate = (MnpGispRetrieveOut) mnpGispRetrive.get(i);
						mnpGispRetriveToUpdate.setDaScodare(new Long(0));
						mnpGispRetriveOutDAO.merge(mnpGispRetriveToUpdate);
					}
					if (mnpGispRetrive.size() > 0) {
						// The KO cause codes are stored; they are null if the file gave KO without
						// a cause list. tipoPortingOut is not changed on the KO path.
						gestRichRecVirt.setPrevalidazione(prevBean.getPrevalidazione());
						gestRichRecVirt.setCaratterizzazione(new Long(1));
						gestRichRecVirt.setAbbonatoPrepagato(prevBean.getAbbonatoPrepagato());
						gestRichRecVirt.setTipoCliente(prevBean.getTipoCliente());
						if ((gestRichRecVirt.getSistComp() == null) || (gestRichRecVirt.getSistComp().equals(""))) {
							if ("BU".equals(gestRichRecVirt.getTipoCliente())) {
								gestRichRecVirt.setSistComp("SIMBA");
							}
						}
						gestRichRecVirtDAO.merge(gestRichRecVirt);
					}
					// se non e' stato possibile prevalidare la richiesta (non esiste in
					// GispRetriveOut)
					else
						richiestaNonPrevalidata = prevBean;
				} // fine .. Da prevalidare
				else // caso in cui la richiesta in Mnp_GestRichRecVirt non e' da prevalidare
					richiestaNonPrevalidata = prevBean;
			}
			// richiesta presente in Mnp_GestioneRichiesta
			else {
				/**
				 * Se la richiesta in Mnp_GestioneRichiesta e` da prevalidare si sbloccano i record
				 * in Mnp_GispRetrieveOut e si impostano le causali della prevalidazione
				 */
				if (gestioneRichiesta.getStato().equals(new Long(1)) && gestioneRichiesta.getCaratterizzazione() != null
						&& !gestioneRichiesta.getCaratterizzazione().equals("")) {// Da
																					// prevalidare
					MnpGispRetrieveOutDAO mnpGispRetriveOutDAO = new MnpGispRetrieveOutDAO();
					// For the main table, KO needs only stato 1 and a non-empty caratterizzazione,
					// without the "TIMG" check used for OK.
					List criterion = new ArrayList();
					criterion.add(Restrictions.eq("idRichiesta", gestioneRichiesta.getIdRichiesta()));
					Collection lsCriteri = gestioneCriterioCaratterizzazione(gestioneRichiesta);
					if (lsCriteri != null && lsCriteri.size() > 0) {
						criterion.add(Restrictions.in("msisdn", lsCriteri));
					}
					List mnpGispRetrive = mnpGispRetriveOutDAO.findByCriteria(criterion);
					for (int i = 0; i < mnpGispRetrive.size(); i++) {
						MnpGispRetrieveOut mnpGispRetriveToUpdate = (MnpGispRetrieveOut) mnpGispRetrive.get(i);
						mnpGispRetriveToUpdate.setDaScodare(new Long(0));
						mnpGispRetriveOutDAO.merge(mnpGispRetriveToUpdate);
					}
					if (mnpGispRetrive.size() > 0) {
						// As on the OK path, caratterizzazione is cleared, so a repeated KO for
						// the same request is reported as not prevalidated.
						gestioneRichiesta.setPrevalidazione(prevBean.getPrevalidazione());
						gestioneRichiesta.setCaratterizzazione(null);
						gestioneRichiesta.setAbbonatoPrepagato(prevBean.getAbbonatoPrepagato());
						gestioneRichiesta.setTipoCliente(prevBean.getTipoCliente());
						if ((gestioneRichiesta.getSistComp() == null) || (gestioneRichiesta.getSistComp().equals(""))) {
							if ("BU".equals(gestioneRichiesta.getTipoCliente())) {
								gestioneRichiesta.setSistComp("SIMBA");
							}
						}
						gestioneRichiestaDAO.merge(gestioneRichiesta);
					}
					// se non e' stato possibile prevalidare la richiesta
					else{
						richiestaNonPrevalidata = prevBean;
					}
				} // fine ..	Da prevalidare
				else { // richiesta non da prevalidare
					richiestaNonPrevalidata = prevBean;
				}
			} // end .. richiesta presente in Mnp_GestioneRichiesta
			log.write("0088", "ElaboraPrevalidazioneKO");
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Throwable ex) {
			log.write("9999", "ERRORE DURANTE ElaboraPrevalidazioneKO");
			ex.printStackTrace();
			UserTransactionUtility.endUserTransaction(uTX, false);
			richiestaNonPrevalidata = prevBean;
		}
		return richiestaNonPrevalidata;
	}

	/**
	 * Same state rule as the KO recipient branch, but only the cause codes and caratterizzazione
	 * are updated here, not abbonatoPrepagato, tipoCliente or sistComp; returns the bean when it
	 * was not found, not in state, or had no matching row.
	 */
	public PrevalidazioneBean verificoPresenzaInMnpGestRichDonVirt(PrevalidazioneBean prevBean) throws Exception {
		PrevalidazioneBean richiestaNonPrevalidata = null;
		MnpGestRichDonorVirtDAO gestRichDonVirtDAO = new MnpGestRichDonorVirtDAO();
		MnpGestRichDonorVirt gestRichDonVirt = gestRichDonVirtDAO.findByIdRichiesta(prevBean.getIdRichiesta());
		if (gestRichDonVirt == null) {
			richiestaNonPrevalidata = prevBean;
		} else if (gestRichDonVirt.getStato().equals(new Long(1))
				|| (gestRichDonVirt.getStato().equals(new Long(3)) && gestRichDonVirt.getCaratterizzazione().equals(
						new Long(-1)))) {
			System.out.println("RICHIESTA DONOR VIRTUALE " + gestRichDonVirt.getIdRichiesta());
			MnpGispRetrieveOutDAO mnpGispRetriveOutDAO = new MnpGispRetrieveOutDAO();
			List criterion = new ArrayList();
			criterion.add(Restrictions.eq("idRichiesta", gestRichDonVirt.getIdRichiesta()));
			criterion.add(Restrictions.eq("msisdn", gestRichDonVirt.getMsisdn().substring(2)));
			List mnpGispRetrive = mnpGispRetriveOutDAO.findByCriteria(criterion);
			for (int i = 0; i < mnpGispRetrive.size(); i++) {
				// A Hibernate transaction from the DAO session is begun and committed around each
				// row merge, separately from the caller's UserTransaction handle.
				org.hibernate.Transaction transaction = mnpGispRetriveOutDAO.getSession().beginTransaction();
				MnpGispRetrieveOut mnpGispRetriveToUpdate = (MnpGispRetrieveOut) mnpGispRetrive.get(i);
				mnpGispRetriveToUpdate.setDaScodare(new Long(0));
				mnpGispRetriveOutDAO.merge(mnpGispRetriveToUpdate);
				transaction.commit();
			}
			if (mnpGispRetrive.size() > 0) {
				// A further Hibernate transaction wraps the donor request update; an exception
				// here propagates to elaboraPrevalidazioneKO's catch.
				org.hibernate.Transaction transaction = gestRichDonVirtDAO.getSession().beginTransaction();
				gestRichDonVirt.setPrevalidazione(prevBean.getPrevalidazione());
				gestRichDonVirt.setCaratterizzazione(new Long(1));
				gestRichDonVirtDAO.merge(gestRichDonVirt);
				transaction.commit();
			} else {
				richiestaNonPrevalidata = prevBean;
			}
		} else {
			richiestaNonPrevalidata = prevBean;
		}
		return richiestaNonPrevalidata;
	}

	/**
	 * Each byte becomes one char with no charset decoding; the loop stops at end of file or at the
	 * first zero byte, and any error is swallowed, so a partial or empty buffer is returned.
	 */
	private StringBuffer fileToString(String sServerFilePath) {
		StringBuffer sFile = new StringBuffer("");
		FileInputStream ins = null;
		try {
			ins = new FileInputStream(sServerFilePath);
			int c;
			while ((c = ins.read()) > 0) {
				sFile.append((char) c);
			}
		} catch (Exception e) {
		} finally {
			if (ins != null) {
				try {
					ins.close();
				} catch (Exception e) {
				}
			}
		}
		return sFile;
	}

	/**
	 * Acquisisce le informazioni sui numeri di telefono della richiesta.
	 * @param gestioneRichiesta MnpGestioneRichiesta
	 */
	private Collection gestioneCriterioCaratterizzazione(MnpGestioneRichiesta gestioneRichiesta) {
		// Callers have already checked that caratterizzazione is non-null; for example "13" adds
		// the MSISDN and addizionale2, each without their first two characters, and a string with
		// none of the digits gives an empty list.
		Collection lsCriteri = new ArrayList();
		if (gestioneRichiesta.getCaratterizzazione().indexOf("1") != -1) {
			lsCriteri.add(gestioneRichiesta.getMsisdn().substring(2));
		}
		if (gestioneRichiesta.getCaratterizzazione().indexOf("2") != -1) {
			lsCriteri.add(gestioneRichiesta.getAddizionale1().substring(2));
		}
		if (gestioneRichiesta.getCaratterizzazione().indexOf("3") != -1) {
			lsCriteri.add(gestioneRichiesta.getAddizionale2().substring(2));
		}
		return lsCriteri;
	}

	/**
	 * Everything up to and including the first ">" after "<LISTA_MNP_RECORD" is dropped and the
	 * configured request header is put in front, so "<X><LISTA_MNP_RECORD a='1'><R/>" becomes
	 * header + "<R/>".
	 */
	private String changeHeader(String filexml) {
		filexml = filexml.substring(filexml.indexOf(">", filexml.indexOf("<LISTA_MNP_RECORD")) + 1, filexml.length());
		String header = Resources.getXMLRequestHeader();
		filexml = header + filexml;
		return filexml;
	}

	/**
	 * A four-character extension such as ".csv" is assumed; "a.txt" gives "a", and names shorter
	 * than four characters throw StringIndexOutOfBoundsException.
	 */
	private String eliminaEstensione(String sNomeFile) {
		int iLen = sNomeFile.length();
		String sNewString = sNomeFile.substring(0, iLen - 4);
		return sNewString;
	}

	@Override
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		// The process name joins "GUI_" with the user ID from construction, so user "u01" logs as
		// "GUI_u01"; paths and log levels come from Resources.
		logInfo.setProcess("GUI_" + userID);
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

}
