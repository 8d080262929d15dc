/*
 * Static lookup helpers over the donor-side request table MNP_GESTIONE_RICHIESTA and its history
 * table, shared by the batch jobs through two static DAOs created once per class load. Each method
 * either builds a list of Hibernate Restrictions and passes it to a DAO finder, or binds named
 * parameters into a fixed native SQL string keyed by the constants below. Several results are
 * wrapped into RichiestaDonorBO by trasformaListaDtoInListaBO, keeping the query's order. The FOR
 * UPDATE queries and the UPGRADE_NOWAIT refresh methods take row locks that last until the
 * surrounding transaction on the DAO session ends.
 */
package mnp.database.loader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.hb.dao.MnpGestioneRichiestaDAO;
import mnp.database.hb.dao.MnpStoricoRichiestaDAO;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.utility.DateUtils;

import org.hibernate.LockMode;
import org.hibernate.criterion.Restrictions;

/**
 * DonorLoader consente di eseguire metodi di ricerca dati
 * relativi alle richieste di portabilita' lato donor (MnpGestioneRichiestaDAO).
 * Si tratta di db loader statici 
 */
public class DonorLoader {

	/* DAO per l'utilizzo della API Hibernate */
	private static MnpGestioneRichiestaDAO donorDao = new MnpGestioneRichiestaDAO();
	/* DAO per l'utilizzo della API Hibernate */
	private static MnpStoricoRichiestaDAO storicoDao = new MnpStoricoRichiestaDAO();

	// parametri di query
	private static final String PARAM_NAME_DATA_RIF = "dateRif";
	/**
	 * Each of these names must match a :placeholder in the SQL strings of this class, because the
	 * parameter maps use them as keys; renaming one side alone leaves that placeholder unbound.
	 */
	private static final String PARAM_NAME_COD_OP_DON_EFF = "codOpDonEff";
	private static final String PARAM_NAME_COD_OP_REC_EFF = "codOpRecEff";
	private static final String PARAM_NAME_DATA_PROCESSAMENTO = "dataProcessamento";
	private static final String PARAM_NAME_STATO = "stato";
	private static final String PARAM_NAME_CODICEGRUPPO = "codiceGruppo";

	
	
	//****************************************************
	// QUERY USATE DAI BATCH RITARDI ESPLETAMENTI
	//****************************************************
	private static final String sqlLoad_mnp_gestione_richiesta_ritardi_esple = " SELECT GR.* " +
	" FROM MNP_GESTIONE_RICHIESTA GR " +
	" WHERE GR.STATO in ( 7, 9, 14 ) " +
	" AND trunc(sysdate) >= GR.data_cut_over_calc ";
	
	/**
	 * Selects requests in states 7, 9 or 14 whose computed cut-over date has been reached, using
	 * the database server's trunc(sysdate) rather than a date computed in Java.
	 */
	public static final List getRitardiEspletamenti() {
		// No parameters are bound, so a null map is passed; "GR" is the table alias whose columns
		// are mapped to the entity.
		return donorDao.findByCustomSql(sqlLoad_mnp_gestione_richiesta_ritardi_esple, "GR", null);
	}

	//****************************************************
	// verificaTransizioneStato()
	//****************************************************
	public static final boolean verificaTransizioneStato(String idRichiesta, int statoA) {
		// Searches the history table, not the request table: the answer is whether this request
		// has ever been moved into statoA.
		List criterion = new ArrayList();
		criterion.add(Restrictions.eq("idRichiesta", idRichiesta));
		// statoA is wrapped as a Long to match the type of the mapped property.
		criterion.add(Restrictions.eq("statoA", new Long(statoA)));
		List result = storicoDao.findByCriteria(criterion);
		// Any number of matching history rows, from one upward, yields true; an empty result
		// yields false.
		return result.size() > 0;
	}

	//****************************************************
	// getRichiestaAttivaByMsisdn()
	//****************************************************
	public static final List getRichiestaAttivaByMsisdn(String msisdn) {

		// State codes that make a request for the number count as active; the list is passed to an
		// SQL IN on stato.
		List inRestriction = new ArrayList();
		inRestriction.add(new Long(6));
		inRestriction.add(new Long(7));
		inRestriction.add(new Long(9));
		inRestriction.add(new Long(14));
		inRestriction.add(new Long(1));
		inRestriction.add(new Long(3));
		inRestriction.add(new Long(18));
		inRestriction.add(new Long(19));
		inRestriction.add(new Long(20));
		inRestriction.add(new Long(20));
		List criterion = new ArrayList();
		criterion.add(Restrictions.in("stato", inRestriction));
		// The number is compared with three columns, msisdn, addizionale1 and addizionale2. For
		// example, a request storing the number only in addizionale2 is still returned, provided
		// its state is in the list above.
		criterion.add(Restrictions.or(Restrictions.or(Restrictions.eq("msisdn", msisdn), Restrictions.eq("addizionale1", msisdn) ), Restrictions.or(Restrictions.eq("msisdn", msisdn), Restrictions.eq("addizionale2", msisdn))));
		return donorDao.findByCriteria(criterion);
	}
	
	//****************************************************
	// loadRichPopDonorConTrasferimentoCredito()
	//****************************************************
	private static final String sqlLoadRichPopPerTrasferimentoCredito = "SELECT a.* FROM MNP_GESTIONE_RICHIESTA a " +
	"WHERE a.STATO=16 AND a.DATA_CUT_OVER_CALC<=:dateRif AND a.FLAG_TC='Y' AND a.CODICE_OPERATORE_DON_EFF='TIMG' " +
	"AND a.abbonato_prepagato in ('A','ABBONATO') AND not exists ( select id_richiesta from MNP_GEST_RICH_DON_TC c where c.id_richiesta=a.id_richiesta)";
	
	/**
	 * Returns state-16 requests with FLAG_TC='Y', a fixed donor operator code and a subscriber
	 * type in ('A','ABBONATO') whose cut-over date is on or before dateRif.
	 */
	public static final List loadRichPopDonorConTrasferimentoCredito(Date dateRif){
		Map parameter = new HashMap();
		// The NOT EXISTS clause drops any request that already has a row in MNP_GEST_RICH_DON_TC,
		// so once that row is written, later batch runs no longer pick the request up.
		parameter.put(PARAM_NAME_DATA_RIF, dateRif);
		return donorDao.findByCustomSql(sqlLoadRichPopPerTrasferimentoCredito, "a", parameter);
	}

	
	//****************************************************
	// loadRichPrpCoSlavePerTrasferimentoCredito()
	//****************************************************
	private static final String sqlLoadRichPopPreSlavePerTrasferimentoCredito = "SELECT a.* FROM MNP_GESTIONE_RICHIESTA a " +
	"WHERE a.STATO=16 AND a.DATA_CUT_OVER_CALC<=:dateRif AND a.FLAG_TC='Y' AND a.CODICE_OPERATORE_DON_EFF='TIMG' " +
	"AND a.simulato='Y' AND not exists ( select id_richiesta from MNP_GEST_RICH_DON_TC c where c.id_richiesta=a.id_richiesta)";
	
	/**
	 * Same filter as loadRichPopDonorConTrasferimentoCredito, except that simulato='Y' replaces
	 * the subscriber-type check; both exclude requests already present in MNP_GEST_RICH_DON_TC.
	 */
	public static final List loadRichPrpCoSlavePerTrasferimentoCredito(Date dateRif){
		Map parameter = new HashMap();
		parameter.put(PARAM_NAME_DATA_RIF, dateRif);
		return donorDao.findByCustomSql(sqlLoadRichPopPreSlavePerTrasferimentoCredito, "a", parameter);
	}
	
	//****************************************************
	// loadRichPrjHocAcquisite()
	//****************************************************
	public static final List loadRichPrjHocAcquisite() {
		// Requests flagged richiestaadhocaom = "1" in state 1 that have no caratterizzazione yet;
		// the flag is compared as a string, not as a number.
		List criterion = new ArrayList();
		criterion.add(Restrictions.eq("richiestaadhocaom", "1"));
		criterion.add(Restrictions.eq("stato", new Long(1)));
		criterion.add(Restrictions.isNull("caratterizzazione"));
		return donorDao.findByCriteria(criterion);
	}
	
	//****************************************************
	// loadOpRecipientByOpDonating()
	//****************************************************
	public static final List loadOpRecipientByOpDonating(String idAmmDon, Date dataProcessamento) throws Exception {
		// Takes requests in state 1 still carrying codControlloPresaincarico -1, not ad hoc on
		// either flag, with no caratterizzazione, for the given effective donor code.
		List criterion = new ArrayList();
		criterion.add(Restrictions.eq("codiceOperatoreDonEff", idAmmDon));
		criterion.add(Restrictions.eq("stato", new Long(1)));
		criterion.add(Restrictions.eq("codControlloPresaincarico", new Long(-1)));
		criterion.add(Restrictions.eq("richiestaadhoc", "0"));
		criterion.add(Restrictions.eq("richiestaadhocaom", "0"));
		// The comparison uses the full timestamp: with dataProcessamento at 10:30, requests
		// received after 10:30 that day are excluded, whereas the SQL in
		// loadRichOpRecipientPerPicWl truncates to midnight.
		criterion.add(Restrictions.le("dataricezionerichiesta", dataProcessamento));
		criterion.add(Restrictions.isNull("caratterizzazione"));
		// Asks the DAO for results distinct on codiceOperatoreRecEff, so each recipient operator
		// is listed once rather than once per request.
		return donorDao.findByCriteriaDistinctByProp(criterion, "codiceOperatoreRecEff");
	}

	
	//****************************************************
	// loadCountRichiesteRecipientByOpDonating()
	//****************************************************
	public static final int loadCountRichiesteRecipientByOpDonating(String idAmmDonEff, String idAmmRec, Date dataProcessamento) throws Exception {
		// Uses the same filter as loadOpRecipientByOpDonating plus a fixed recipient code; if one
		// filter changes, the other must change with it for the counts to match the lists.
		List criterion = new ArrayList();
		criterion.add(Restrictions.eq("codiceOperatoreDonEff", idAmmDonEff));
		criterion.add(Restrictions.eq("codiceOperatoreRecEff", idAmmRec));
		criterion.add(Restrictions.eq("stato", new Long(1)));
		criterion.add(Restrictions.eq("codControlloPresaincarico", new Long(-1)));
		criterion.add(Restrictions.eq("richiestaadhoc", "0"));
		criterion.add(Restrictions.eq("richiestaadhocaom", "0"));
		criterion.add(Restrictions.le("dataricezionerichiesta", dataProcessamento));
		criterion.add(Restrictions.isNull("caratterizzazione"));
		// Returns only the number of matching rows, not the rows themselves.
		return donorDao.findByCriteriaCount(criterion);
	}
	
	//****************************************************
	// loadRichOpRecipientPerPicWl()
	//****************************************************
	private static final String sqlLoad_RichPicWlOpRecipientByDate = "SELECT GR.ID_RICHIESTA AS ID_RICHIESTA FROM MNP_GESTIONE_RICHIESTA GR, " +
	"MNP_XML_RICHIESTA_IN RI, MNP_XML_IN XI WHERE stato = :stato " +
	"AND (richiestaAdHocAOM = 0 AND richiestaAdHoc = 0) " +
	"AND codice_operatore_rec_eff = :codOpRecEff " +
	"AND codice_operatore_don_eff = :codOpDonEff " +
	"AND cod_controllo_presaincarico = -1 " +
	"AND caratterizzazione is null " +
	"AND dataricezionerichiesta <= trunc(:dataProcessamento) " +
	"AND GR.id_richiesta = RI.id_richiesta AND RI.nome_file = XI.nome_file " +		
	"ORDER BY XI.DATA DESC, XI.ORA DESC, XI.ID_FILE, GR.ID_RICHIESTA DESC";

	/**
	 * Native counterpart of the count above. Its inner join to MNP_XML_RICHIESTA_IN and MNP_XML_IN
	 * drops any request that has no inbound file row, and the date is truncated to the start of
	 * its day.
	 */
	public static final List loadRichOpRecipientPerPicWl(String idAmmDonEff, String idAmmRec, Date dataProcessamento) throws Exception {
		Map parameter = new HashMap();
		parameter.put(PARAM_NAME_COD_OP_REC_EFF, idAmmRec);
		parameter.put(PARAM_NAME_COD_OP_DON_EFF, idAmmDonEff);
		// The stato placeholder is bound as Long 1, the same state that the Criteria versions use.
		parameter.put(PARAM_NAME_STATO, new Long(1));
		parameter.put(PARAM_NAME_DATA_PROCESSAMENTO, dataProcessamento);
		// Returns only the ID_RICHIESTA values, ordered newest file first (DATA DESC, ORA DESC),
		// then by ID_FILE ascending and ID_RICHIESTA descending.
		return donorDao.findIdRichiestaByCustomSql(sqlLoad_RichPicWlOpRecipientByDate, parameter);
	}

	
	//****************************************************
	// loadCheckCaratterizzazione()
	//****************************************************
	private static final String sqlLoad_checkCaratterizzazione = "SELECT GR.* FROM MNP_GESTIONE_RICHIESTA GR " +
	"WHERE stato = 1 AND cod_controllo_presaincarico = -1 ";

	/**
	 * Unlike the neighbouring queries, this one applies no caratterizzazione filter: every state-1
	 * request with codControlloPresaincarico -1 is returned.
	 */
	public static final List loadCheckCaratterizzazione() {
		return donorDao.findByCustomSql(sqlLoad_checkCaratterizzazione, "GR", null);
	}

	
	//****************************************************
	// loadRichInManutenzione()
	//****************************************************
	private static final String sqlLoad_RichInManutenzione = "SELECT GR.* FROM mnp_gestione_richiesta GR " +
	"WHERE GR.cod_controllo_presaincarico = -1 " +
	"AND GR.stato = 1 " +
	"AND caratterizzazione is null " +
	"AND EXISTS (" +
	"SELECT G1.data_manutenzione " +
	"FROM mnp_data_manutenzione G1 " +
	"WHERE G1.data_manutenzione > trunc(sysdate) " +
	"AND GR.data_cut_over_calc=G1.data_manutenzione) ";

	/**
	 * Returns unhandled state-1 requests whose computed cut-over date equals an entry in
	 * mnp_data_manutenzione dated after today.
	 */
	public static final List loadRichInManutenzione() {
		// Requests whose cut-over date falls on today or earlier are not matched, because only
		// maintenance dates after trunc(sysdate) count.
		return donorDao.findByCustomSql(sqlLoad_RichInManutenzione, "GR", null);
	}

	
	//****************************************************
	// loadRichPerOpNonAttivi()
	//****************************************************
	private static final String sqlLoad_RichPerOpNonAttivi = "SELECT GR.* FROM mnp_gestione_richiesta GR, mnp_anagrafica_operatori AO " +
	"WHERE GR.cod_controllo_presaincarico = -1 " +
	"AND GR.stato = 1 " +
	"AND GR.CODICE_OPERATORE_REC_EFF = AO.ID_OPERATORE " +
	"AND AO.ATTIVO='N'";

	/**
	 * The inner join to the operator registry keeps only recipients registered with ATTIVO='N'; a
	 * recipient code missing from the registry is not returned.
	 */
	public static final List loadRichPerOpNonAttivi() {
		return donorDao.findByCustomSql(sqlLoad_RichPerOpNonAttivi, "GR", null);
	}
	
	//****************************************************
	// loadRichValidazioneDBC()
	//****************************************************
	private static final String sqlLoad_RichDonorFIFO = "SELECT GR.* FROM MNP_GESTIONE_RICHIESTA GR, " +
			"MNP_XML_RICHIESTA_IN RI, MNP_XML_IN XI " +
			"WHERE (GR.CODICE_OPERATORE_DON_EFF = 'TIMG' OR (GR.CODICE_OPERATORE_DON_EFF = 'COOP' and GR.FLAG_ESP=1)) AND stato = 3 " +
			"AND (richiestaAdHocAOM = 0 AND richiestaAdHoc = 0) " +
			"AND GR.DATA_VALIDAZIONE_MAX <= :dateRif " +
			"AND GR.id_richiesta = RI.id_richiesta AND RI.nome_file = XI.nome_file " +
			"ORDER BY XI.DATA, XI.ORA, XI.ID_FILE, GR.ID_RICHIESTA";

	/**
	 * Selects state-3 requests that are not ad hoc, whose maximum validation date is on or before
	 * today and whose donor condition in the SQL holds. The result comes back in inbound-file
	 * order (DATA, ORA, ID_FILE, ID_RICHIESTA ascending).
	 */
	public static final List loadRichValidazioneDBC() throws Exception {
		Map parameter = new HashMap();
		// Formatting the current time with yyyy-MM-dd and parsing it back drops the time of day,
		// so a request whose DATA_VALIDAZIONE_MAX is later today is not yet selected.
		Date checkData = DateUtils.toDate(DateUtils.toString(new java.util.Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
		parameter.put(PARAM_NAME_DATA_RIF, checkData);
		List dtoList = donorDao.findByCustomSql(sqlLoad_RichDonorFIFO, "GR", parameter);
		// The conversion keeps the query order, so callers process requests first in, first out.
		return trasformaListaDtoInListaBO(dtoList);
	}
	
	//****************************************************
	// loadIdsRichValidazioneDBC()
	//****************************************************
	private static final String sqlLoad_IdsRichDonorFIFO = "SELECT GR.ID_RICHIESTA FROM MNP_GESTIONE_RICHIESTA GR, " +
			"MNP_XML_RICHIESTA_IN RI, MNP_XML_IN XI " +
			"WHERE (GR.CODICE_OPERATORE_DON_EFF = 'TIMG' OR (GR.CODICE_OPERATORE_DON_EFF = 'COOP' and GR.FLAG_ESP=1)) AND stato = 3 " +
			"AND (richiestaAdHocAOM = 0 AND richiestaAdHoc = 0) " +
			"AND GR.DATA_VALIDAZIONE_MAX <= :dateRif " +
			"AND GR.id_richiesta = RI.id_richiesta AND RI.nome_file = XI.nome_file " +
			"ORDER BY XI.DATA, XI.ORA, XI.ID_FILE, GR.ID_RICHIESTA";

	/**
	 * Same filter and order as loadRichValidazioneDBC, but it returns request identifiers instead
	 * of BOs; the two SQL strings must stay aligned.
	 */
	public static final List loadIdsRichValidazioneDBC() throws Exception {
		Map parameter = new HashMap();
		Map scalar = new HashMap();
		// Declares ID_RICHIESTA as a Hibernate STRING scalar, so this overload of findByCustomSql
		// returns plain values instead of mapped entities.
		scalar.put("ID_RICHIESTA", org.hibernate.Hibernate.STRING);
		Date checkData = DateUtils.toDate(DateUtils.toString(new java.util.Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
		parameter.put(PARAM_NAME_DATA_RIF, checkData);
		return donorDao.findByCustomSql(sqlLoad_IdsRichDonorFIFO, scalar, parameter);
	}
	
	//****************************************************
	// loadRichPrjHocTIMGValidazioneDBC()
	//****************************************************
	private static final String sqlLoad_RichPrjHocDonorTIMG_FIFO = "SELECT GR.* FROM MNP_GESTIONE_RICHIESTA GR, " +
			"MNP_XML_RICHIESTA_IN RI, MNP_XML_IN XI, MNP_STORICO_RICHIESTA MS " +
			"WHERE GR.CODICE_OPERATORE_DON_EFF = 'TIMG' AND GR.stato = 3 " +
			"AND MS.tipo_file = 9 AND GR.richiestaAdHocAOM = 1 " +
			"AND GR.DATA_VALIDAZIONE_MAX <= :dateRif " +
			"AND GR.id_richiesta = RI.id_richiesta AND GR.id_richiesta = MS.id_richiesta " +
			"AND RI.nome_file = MS.nome_file AND RI.nome_file = XI.nome_file " +
			"ORDER BY XI.DATA , XI.ORA, XI.ID_FILE, GR.ID_RICHIESTA FOR UPDATE";

	/**
	 * Selects ad hoc requests (richiestaAdHocAOM = 1) in state 3 for a fixed donor that also have
	 * a history row with tipo_file 9 for the same file name. FOR UPDATE locks every returned row
	 * until the transaction ends.
	 */
	public static final List loadRichPrjHocTIMGValidazioneDBC() throws Exception {
		Map parameter = new HashMap();
		// Takes the reference date from DateUtils.zeroHour instead of the format-and-parse round
		// trip used by the sibling methods.
		Date checkData = DateUtils.zeroHour(new java.util.Date());
		parameter.put(PARAM_NAME_DATA_RIF, checkData);
		List dtoList = donorDao.findByCustomSql(sqlLoad_RichPrjHocDonorTIMG_FIFO, "GR", parameter);
		return trasformaListaDtoInListaBO(dtoList);
	}
	
	
	//****************************************************
	// loadRichPrjHocCoopEspValidazioneDBC()
	//****************************************************
	private static final String sqlLoad_RichPrjHocDonorCOOP_ESP_FIFO ="SELECT GR.* FROM MNP_GESTIONE_RICHIESTA GR, " +
			"MNP_XML_RICHIESTA_IN RI, MNP_XML_IN XI " +
			"WHERE GR.CODICE_OPERATORE_DON_EFF = 'COOP' AND GR.FLAG_ESP=1 AND GR.stato = 3 " +
			"AND GR.richiestaAdHocAOM = 1 " +
			"AND GR.DATA_VALIDAZIONE_MAX <= :dateRif " +
			"AND GR.id_richiesta = RI.id_richiesta AND RI.nome_file = XI.nome_file " +
			"ORDER BY XI.DATA , XI.ORA , XI.ID_FILE, GR.ID_RICHIESTA FOR UPDATE" ;
	
	/**
	 * Counterpart of loadRichPrjHocTIMGValidazioneDBC for the other donor code with FLAG_ESP=1. It
	 * has no join to the history table, and it also locks the selected rows FOR UPDATE.
	 */
	public static final List loadRichPrjHocCoopEspValidazioneDBC() throws Exception {
		Map parameter = new HashMap();
		Date checkData = DateUtils.toDate(DateUtils.toString(new java.util.Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
		parameter.put(PARAM_NAME_DATA_RIF, checkData);
		List dtoList = donorDao.findByCustomSql(sqlLoad_RichPrjHocDonorCOOP_ESP_FIFO, "GR", parameter);
		return trasformaListaDtoInListaBO(dtoList);
	}
		

	//****************************************************
	// loadRichPrjHocPerValidazione()
	//****************************************************
	public static final List loadRichPrjHocPerValidazione(String codiceGruppo, Date draGruppo, String msisdn) {
		// Finds the members of an ad hoc group that have the same number and reception date and
		// are in state 8 or 10.
		List criterion = new ArrayList();
		List stati = new ArrayList();
		stati.add(new Long(8));
		stati.add(new Long(10));
		criterion.add(Restrictions.eq("codiceGruppo", codiceGruppo));
		// The equality is on the stored date value, so draGruppo must carry exactly the same date
		// and time that were saved.
		criterion.add(Restrictions.eq("dataricezionerichiesta", draGruppo));
		criterion.add(Restrictions.eq("msisdn", msisdn));
		criterion.add(Restrictions.in("stato", stati));
		return donorDao.findByCriteria(criterion);
	}
	
	//****************************************************
	// loadRichXmlValidazione()
	//****************************************************
	public static final List loadRichXmlValidazione() {
		// Requests in state 7 or 8 with daInviare = 1 and a validation control code already set; a
		// row with a null codiceControlloValidazione is not returned.
		List criterion = new ArrayList();
		List stati = new ArrayList();
		stati.add(new Long(8));
		stati.add(new Long(7));
		criterion.add(Restrictions.in("stato", stati));
		criterion.add(Restrictions.eq("daInviare", new Long(1)));
		criterion.add(Restrictions.isNotNull("codiceControlloValidazione"));
		return donorDao.findByCriteria(criterion);
	}
	
	//****************************************************
	// trasformaListaDtoInListaBO()
	//****************************************************
	private static List trasformaListaDtoInListaBO(List dtoList) {
		// Wraps each entity in a RichiestaDonorBO, appending in iteration order so the SQL ORDER
		// BY is preserved.
		List requests = new ArrayList();
		Iterator iter = dtoList.iterator();
		while (iter.hasNext()) {
			try {
				// The cast assumes each element is an MnpGestioneRichiesta, which holds for the
				// alias-mapped queries that feed this method.
				RichiestaDonorBO donorBO = new RichiestaDonorBO((MnpGestioneRichiesta) iter.next());
				requests.add(donorBO);
			} catch (Exception e) {
				// When building one BO throws, that row is left out after its stack trace is
				// printed; the rest of the list is still converted.
				e.printStackTrace();
			}
		}
		// An empty input gives an empty list, never null.
		return requests;
	}

	//****************************************************
	// getRichiesteValidazioneDBCStessoMsisdnPresenteInStatoNonFinale()
	//****************************************************
	public static List getRichiesteValidazioneDBCStessoMsisdnPresenteInStatoNonFinale(String idRichiesta, String msisdn) {

		// Other requests, never the one identified by idRichiesta, that have the same msisdn and
		// are in state 7, 9, 14, 15 or 20. Only the msisdn column is checked, not the addizionale
		// columns.
		List inRestriction = new ArrayList();
		inRestriction.add(new Long(7));
		inRestriction.add(new Long(9));
		inRestriction.add(new Long(14));
		inRestriction.add(new Long(15));
		inRestriction.add(new Long(20));
		List criterion = new ArrayList();
		// The ne restriction keeps the request being validated from matching itself.
		criterion.add(Restrictions.ne("idRichiesta", idRichiesta));
		criterion.add(Restrictions.eq("msisdn", msisdn));
		criterion.add(Restrictions.in("stato", inRestriction));
		return donorDao.findByCriteria(criterion);
	}
	
	
	//****************************************************
	// getCountForApplicabilitaUpdateDataCutOver()
	//****************************************************
	private static final String sql_ApplicabilitaDataCutOver = 
	"select count(GR.msisdn) conteggio from mnp_gestione_richiesta gr where stato in (8,10) and codice_gruppo = :codiceGruppo " +
	"and not exists ( select msisdn from mnp_gestione_richiesta gr1 where codice_gruppo = :codiceGruppo and stato = 20 and gr.msisdn=gr1.msisdn ) " +
	"and exists ( select msisdn from mnp_gestione_richiesta gr2 where codice_gruppo = :codiceGruppo and stato = 20 )";

	/**
	 * Counts group rows in state 8 or 10 whose msisdn has no state-20 row in the same group, and
	 * only when the group has at least one state-20 row. For example, rows A(8), B(10) and A(20)
	 * give 1, counting only B; a group with no state-20 row gives 0.
	 */
	public static Integer getCountForApplicabilitaUpdateDataCutOver(String codiceGruppo) {
		Map parameter = new HashMap();
		// One map entry binds all three occurrences of :codiceGruppo in the SQL.
		parameter.put(PARAM_NAME_CODICEGRUPPO, codiceGruppo);
		// The DAO reads the value from the column aliased "conteggio" in the SELECT.
		return donorDao.countByCustomSql(sql_ApplicabilitaDataCutOver, "conteggio", parameter);
	}

	
	//****************************************************
	// loadRichiesteByCodiceGruppoSospesaAccettata()
	//****************************************************
	public static List loadRichiesteByCodiceGruppoSospesaAccettata(String codiceGruppo) {
		// All requests of the group that are in state 20, with no other filter.
		List criterion = new ArrayList();
		criterion.add(Restrictions.eq("codiceGruppo", codiceGruppo));
		criterion.add(Restrictions.eq("stato", new Long(20)));
		return donorDao.findByCriteria(criterion);
	}
	
	
	//****************************************************
	// LockRequest()
	//****************************************************
	public static void LockRequest( MnpGestioneRichiesta richiesta) {
		// lock sull'oggetto senza attesa
		donorDao.getSession().lock(richiesta, LockMode.UPGRADE_NOWAIT);
	}
	
	//****************************************************
	// Refresh()
	//****************************************************
	public static void Refresh( MnpGestioneRichiesta richiesta) {
		// Reloads the entity's state from the database, overwriting unsaved in-memory changes, and
		// takes a row lock; with UPGRADE_NOWAIT, a row already locked by another transaction makes
		// the call fail instead of waiting.
		donorDao.getSession().refresh(richiesta, LockMode.UPGRADE_NOWAIT);
	
	}
	
	//****************************************************
	// lockRequestWithRefresh()
	//****************************************************
	public static void lockRequestWithRefresh( MnpGestioneRichiesta richiesta) {
		// Issues the same refresh-and-lock call as Refresh, so the two methods behave the same
		// way.
		donorDao.getSession().refresh(richiesta, LockMode.UPGRADE_NOWAIT);
	}
	
	//****************************************************
	// loadRichiesteSecondaValidazionePrjHocDonor()
	//****************************************************
    private final static String sqlLoad_RichPrjHocDonorSecondaValidazione =
        "SELECT GR.* FROM MNP_GESTIONE_RICHIESTA GR " +
        "WHERE GR.richiestaAdHocAOM = 1 AND GR.stato = 20 AND GR.DATA_CUT_OVER_CALC <= :dateRif FOR UPDATE";
	
    /**
     * The reference date comes from the caller rather than from today's date; the matching
     * state-20 ad hoc requests are locked FOR UPDATE and then converted to BOs.
     */
    public static List loadRichiesteSecondaValidazionePrjHocDonor(java.util.Date checkData) {
        Map parameter = new HashMap();
        parameter.put(PARAM_NAME_DATA_RIF, checkData);
    	return trasformaListaDtoInListaBO(donorDao.findByCustomSql(sqlLoad_RichPrjHocDonorSecondaValidazione, "GR", parameter));
    }
	
	//****************************************************
	// loadRichiesteByCodiceGruppoValInviiSuccessivi()
	//****************************************************
	public static List loadRichiesteByCodiceGruppoValInviiSuccessivi(String codiceGruppo) {
		// Requests of the group in state 19 or 20; an unknown group code gives an empty list.
		List criterion = new ArrayList();
		List inRes = new ArrayList();
		inRes.add(new Long(19));
		inRes.add(new Long(20));
		criterion.add(Restrictions.eq("codiceGruppo", codiceGruppo));
		criterion.add(Restrictions.in("stato", inRes));
		return donorDao.findByCriteria(criterion);
	}

}
