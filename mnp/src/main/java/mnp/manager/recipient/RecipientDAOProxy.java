/*
 * Gives recipient-request managers one place to read and write persisted request data: each method
 * builds a new RichiestaRecipientDAO, MSSDAO, OloDAO or MnpCausaleRifiutoDAO and delegates to it.
 * Most update methods then copy the written value into memory, either onto the RichiestaRecipient
 * they were passed or onto the object a subclass returns from getDTO(), so the two stay in step.
 * The database call comes first in each of these, so a DAO exception leaves the in-memory value
 * untouched. Some updates, such as updateAckPorting, updateRemoteAckPorting,
 * updateExtDataPresaInCarico and updateDataCutOverEff, write only to the database.
 */
package mnp.manager.recipient;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import mnp.database.dao.MSSDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.MnpCausaleRifiutoDAO;
import mnp.database.hb.dto.MnpCausaleRifiuto;
import mnp.database.hb.types.CausaleCod;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.objects.dao.StoricoRecipient;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.DateUtils;

public abstract class RecipientDAOProxy {

	public RecipientDAOProxy() {
		super();
	}

	public String getCodOLO(String mittente) throws Exception {
		OloDAO oloDAO = new OloDAO();
		// The numeric operator code is returned as its decimal string, e.g. 5 becomes "5".
		return Integer.toString(oloDAO.getCodOLO(mittente));
	}

	public void insertInStorico(StoricoRecipient storico) throws Exception {
		RichiestaRecipientDAO richiestaRecDAO = new RichiestaRecipientDAO();
		richiestaRecDAO.insertInStorico(storico);
	}

	public String loadEspletamentoTerzeParti(String idRichiesta)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		return richRecDAO.loadEspletamentoTerzeParti(idRichiesta);
	}

	public RichiestaRecipientExt loadRecipientExtRequest(String id)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		return richRecDAO.loadRecipientExtRequest(id);
	}

	public RichiestaRecipient loadRecipientRequest(String id) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		return richRecDAO.loadRecipientRequest(id);
	}

	public void scartaEsito(EsitoMSS esitoMss) throws Exception {
		MSSDAO mssDao = new MSSDAO();
		mssDao.scartaEsito(esitoMss);
	}

	public void setDaProcessareMssRecipient(String idRichiesta, int stato)
			throws Exception {
		MSSDAO mssDao = new MSSDAO();
		mssDao.setDaProcessareMssRecipient(idRichiesta, stato);
	}

	public void storeExtRequest(RichiestaRecipientExt richiestaRecipientExt)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.storeExtRequest(richiestaRecipientExt);
	}

	public void storeRequest(RichiestaRecipient richiestaRecipient)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.storeRequest(richiestaRecipient);

	}

	public void updateAckPorting(String id_rich, String da_notificare_AOM,
			boolean create) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateAckPorting(id_rich, da_notificare_AOM, create);
	}

	public void updateCausaleAccodamento(RichiestaRecipient richiestaRecipient)
			throws Exception {
		// Re-persists the cause already held by the object, then sets the object back to that same
		// value.
		updateCausaleAccodamento(richiestaRecipient, richiestaRecipient
				.getCausale_accodamento());
	}

	public void updateCausaleAccodamento(
			RichiestaRecipient richiestaRecipient, String causale)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		// The request is identified by its id, and the in-memory field is set only after the DAO
		// call returns.
		richRecDAO.updateCausaleAccodamento(richiestaRecipient
				.getId_richiesta(), causale);
		richiestaRecipient.setCausale_accodamento(causale);
	}

	public void updateCodiceRifiutoValidazione(String id_rich,
			ArrayList codice_Rifiuto_Validazione) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		CausaleCod causaleCod = null; 
		String causaleOld = null;
		String codiceOld = null;
		// For a null or empty list no lookup runs: the DAO still receives the list with a null old
		// code, the DTO's codice_rifiuto_validazione is set to null and codicerifiutovalidazione
		// keeps its value.
		if (codice_Rifiuto_Validazione != null && codice_Rifiuto_Validazione.size() > 0) {
			causaleCod = new CausaleCod();
			// The first code is the one stored as codicerifiutovalidazione; it must parse as a
			// number, or new Long throws NumberFormatException before anything is written.
			codiceOld = (String)codice_Rifiuto_Validazione.get(0);
			MnpCausaleRifiutoDAO dao = new MnpCausaleRifiutoDAO();
			MnpCausaleRifiuto mnpCausaleRifiuto = dao.findById(new Long(codiceOld));
			causaleOld = mnpCausaleRifiuto != null ? mnpCausaleRifiuto.getCausale() : null;
			// Every code, the first one included, goes into the CausaleCod. For example,
			// ["12","30"] gives codes 12 and 30, with "12" as codiceOld and 12 set on the DTO.
			for (Iterator iter = codice_Rifiuto_Validazione.iterator(); iter.hasNext();) {
				String cod = (String) iter.next();
				causaleCod.addCodice(cod);
			}
		}
		richRecDAO.updateCodiceRifiutoValidazione(id_rich,
				codice_Rifiuto_Validazione, codiceOld);
		getDTO().setCodice_rifiuto_validazione(causaleCod);
		if (codiceOld != null) {
			getDTO().setCodicerifiutovalidazione(Integer.parseInt(codiceOld));
		}
	}

	public void updateDaInviare(RichiestaRecipient richiestaRecipient,
			int daInviare) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateDaInviare(richiestaRecipient.getId_richiesta(),
				daInviare);
		richiestaRecipient.setDa_inviare(daInviare);
	}

	public void updateDataCutOverAOM(String id_rich, String dataCutOver)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateDataCutOverAOM(id_rich, dataCutOver);
		getDTO().setData_cut_over_aom(dataCutOver);
	}

	public void updateDataValidazioneEffettiva(String id_rich, String data)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateDataValidazioneEffettiva(id_rich, data);
		getDTO().setData_validazione_eff(data);

	}

	public void updateEspletamentoDonating(String idRichiesta) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateEspletamentoDonating(idRichiesta);
		getDTO().setEspletamentodonating(1);
	}

	public void updateEspletamentoMSS(RichiestaRecipient richiestaRecipient,
			int mss) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateEspletamentoMSS(richiestaRecipient.getId_richiesta(),
				mss);
		richiestaRecipient.setEspletamentomss(mss);
	}

	public void updateEspletamentoTerzeParti(String idRichiesta,
			String espletamenti, boolean create) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();

		boolean doUpdate = richRecDAO.updateEspletamentoTerzeParti(idRichiesta,
				espletamenti, create);
		// The DTO takes the new value only when the DAO reports that it updated.
		if (doUpdate) {
			getDTO().setEspletamentoterzeparti(espletamenti);
		}
	}

	public void updateIsPresaInCarico(String id_rich, int stato)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateIsPresaInCarico(id_rich, stato);
		getDTO().setIs_presaincarico(stato);
	}

	public void updateNotificaAOM(String id_rich, String da_notificare_AOM)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateNotificaAOM(id_rich, da_notificare_AOM);
		getDTO().setDa_notificare_aom(da_notificare_AOM);
	}

	public void updateNotificaNpts(RichiestaRecipient richiestaRecipient,
			int ntps) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO
				.updateNotificaNpts(richiestaRecipient.getId_richiesta(), ntps);
		richiestaRecipient.setDa_notificare_npts(ntps);
	}

	public void updateRecScivoloToValidata(
			RichiestaRecipient richiestaRecipient, String daNotificareAOM)
			throws Exception {
		RichiestaRecipientDAO recDAO = new RichiestaRecipientDAO();
		// This DAO call takes the AOM flag before the id, the reverse order of the other calls
		// here.
		recDAO.updateRecScivoloToValidata(daNotificareAOM, richiestaRecipient
				.getId_richiesta());

		// These in-memory values are set directly here and not read back from the database.
		// da_inviare and da_notificare_npts become 1, and the effective validation date becomes
		// the current time formatted as yyyy-MM-dd HH:mm:ss.
		richiestaRecipient.setDa_inviare(1);
		richiestaRecipient.setDa_notificare_aom(daNotificareAOM);
		richiestaRecipient.setDa_notificare_npts(1);
		richiestaRecipient.setData_validazione_eff(DateUtils.toString(
				new Date(), "yyyy-MM-dd HH:mm:ss"));
	}

	public void updateRemoteAckPorting(RichiestaRecipient richiestaRecipient,
			String daNotificareAOM, boolean create) throws Exception {
		RichiestaRecipientDAO recDAO = new RichiestaRecipientDAO();
		recDAO.updateRemoteAckPorting(richiestaRecipient.getId_richiesta(),
				daNotificareAOM, create);
	}

	public void updateRichiestaAdHOC(String id_rich, int code)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateRichiestaAdHOC(id_rich, code);
		getDTO().setRichiestaadhoc(code);
	}

	public void updateRichiestaAdHOCAOM(String id_rich, int code)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateRichiestaAdHOCAOM(id_rich, code);
		getDTO().setRichiestaadhocaom(code);
		
	}

	public void updateStatoRichiesta(String id_richiesta, int stato_a)
			throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateStatoRichiesta(id_richiesta, stato_a);
		getDTO().setStato(stato_a);
	}

	public void updateExtDataPresaInCarico(String id_rich,
			Date dataPresaInCarico) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateExtDataPresaInCarico(id_rich, dataPresaInCarico);
	}

	public void updateDataCutOverEff(String id_rich,
			String dataCutOverEff) throws Exception {
		RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
		richRecDAO.updateDataCutOverEff(id_rich, dataCutOverEff);
	}

	/**
	 * Subclasses supply the request object that the id-based updates mirror their values into.
	 */
	public abstract RichiestaRecipient getDTO();

}
