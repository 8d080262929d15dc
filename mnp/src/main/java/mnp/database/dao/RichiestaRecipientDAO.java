/*
 * Data access for recipient-side number-portability requests, kept in MNP_GESTIONE_RICHIESTA_REC
 * with its _EXT extension, the HIST_ copy and the MNP_STORICO_RICHIESTA_REC state-history table,
 * plus AOM codes held in the MnpGestioneFileAomEJB entity bean. Each JDBC method takes its own
 * connection from getConnection, runs one of the static SQL constants with bound parameters and
 * hands rs, statement and connection to closeAll in finally. No transaction spans two calls here.
 * Full-row reads all go through caricaRichiestaRecipient, which maps every column and can cut a
 * page out of the result using rowxPage. Exceptions are rethrown unchanged, some after
 * printStackTrace.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.ejb.TransactionRolledbackLocalException;

import mnp.database.AnagOperatori;
import mnp.database.gestionefileaom.MnpGestioneFileAomEJB;
import mnp.database.gestionefileaom.MnpGestioneFileAomEJBHome;
import mnp.database.gestionefileaom.MnpGestioneFileAomEJBPK;
import mnp.database.hb.types.CausaleCod;
import mnp.objects.DateEvent;
import mnp.objects.DuplicationMap;
import mnp.objects.PageInfo;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.objects.dao.StoricoRecipient;
import mnp.objects.result.PagingResult;
import mnp.utility.DateUtils;
import mnp.utility.EJBUtility;
import mnp.utility.Func;
import mnp.utility.Params;
import mnp.utility.date.RecipientDateManager;

/**
 * 
 * DAO che contiene i metodi per la gestione della Richiesta con ruolo di recipient.
 *
 */
public class RichiestaRecipientDAO extends BaseDAO {
	
	/**
	 * Instance-level formatter for the yyyy-MM-dd pattern. The methods below that format dates
	 * build their own local formatters instead, and caricaStoricoRichiesta declares a local sdf
	 * that shadows this one.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Page size for the paging mappers, read from Params once when the DAO is built. A later
	 * change in Params is not seen by an existing instance.
	 */
	int rowxPage = Params.getRow_per_page();
	
	
	/**
	 * Releases parked requests: rows in stato 2 or 3 still at da_inviare -1 whose requested
	 * cut-over is not after the calculated one, or is null, get da_inviare 1. Rows with the
	 * hard-coded effective recipient code are left out; those stay at -1 and are the ones
	 * sqlLoadRichiesteDaAccodareByWatingList reads.
	 */
	private static final String sqlUpdateRichiesteDaInviareRecipientVirtuali=	" update MNP_GESTIONE_RICHIESTA_REC "+
	                                                                         " set da_inviare=1 "+                                                                         
                                                                     		 " where  stato in (2, 3) "+
                                                                     		 " and da_inviare = -1 "+
                                                                     		 " and (data_cut_over <= data_cut_over_calc "+  
                                                                     		 "  or "+
                                                                     		 " data_cut_over is null) "+
                                                                     		 " and CODICE_OPERATORE_REC_EFF!='TIMG' ";
	
	
	/**
	 * 48 placeholders whose positions must match the column list and the index order in
	 * storeRequest. Positions 3, 4, 5 and 12 go through TO_DATE with 'yyyy-mm-dd', so those string
	 * fields must already be in that pattern or Oracle rejects the insert. Columns not listed,
	 * such as priority, hoc_updates or data_cut_over_aom, are left to the table's defaults.
	 */
	private final static String sqlInsert_mnp_gestione_richiesta_rec = "INSERT INTO MNP_GESTIONE_RICHIESTA_REC"+ 
        "( ID_RICHIESTA, STATO, DATA_CUT_OVER_CALC, DATA_VALIDAZIONE_MAX, DATARICEZIONERICHIESTA, "+ 
                                                                   " CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, MSISDN, CODICE_FISCALE_PARTITA_IVA, "+
                                                                   " CODICE_PRE_POST_PAGATO, CODICE_ANALOGICO_DIGITALE, DATA_CUT_OVER, NOME_CLIENTE, "+
                                                                   " COGNOME_CLIENTE, RAGIONE_SOCIALE, TIPO_DOCUMENTO, NUMERO_DOCUMENTO, IMSI, ICCID_SERIAL_NUMBER, "+
                                                                   " NOME_OT, TIPO_CLIENTE, CODICE_RICHIESTA_BIT, CODICE_GRUPPO, ESPLETAMENTODONATING, "+
                                                                   " DA_NOTIFICARE_BIT, RICHIESTAADHOC, DA_INVIARE, IDREQ_INFOBUS, MSISDN_TIM, "+                                                                                                 
                                                                   " CAUSALE_ACCODAMENTO, SISTEMA_MITTENTE, TIPO_SERVIZIO_SISTEMA_MITT, CODICE_OPERATORE_REC_EFF, BUSINESS_ID, "+
                                                                   " PROFILO_RETE, CODICE_OPERATORE_DON_EFF, FLAG_TC, FLAG_ESP, ID_CONTRATTO, FLAG_FURTO, FLAG_PREVALIDAZIONE, "+
                                                                   " MSISDN_PARLI_SUBITO, ROUTING_NUMBER, CODICE_ISTAT, CODICE_PDV, CANALE, SOTTO_CANALE, TIPO_ACCOUNT_CIM "+
                                                                   " ) VALUES "+
                                                                   " (?,?,TO_DATE(?,'yyyy-mm-dd'),TO_DATE(?,'yyyy-mm-dd'),TO_DATE(?,'yyyy-mm-dd'),?,?,?,?,?,?,TO_DATE(?,'yyyy-mm-dd'),?,?,?,?,"+
                                                                   "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	
	/**
	 * Twelve placeholders filled by storeExtRequest. The last one, DATA_ACQUISIZIONE, is bound as
	 * a java.sql.Date rather than a string, unlike the date columns of the main table.
	 */
	private final static String sqlInsert_mnp_gestione_richiesta_rec_ext = "INSERT INTO MNP_GESTIONE_RICHIESTA_REC_EXT"+ 
                                                                        "( ID_RICHIESTA, CODICE_DEALER, COD_PROFILO_TARIFFARIO, DESC_PROFILO_TARIFFARIO, COD_ACCORDO, "+ 
                                                                        " DESC_ACCORDO, COD_OFFERTA, DESC_OFFERTA, DESCANALE_VENDITA, TIPO_OPERAZIONE, CODICE_ORDINE, "+
                                                                        " DATA_ACQUISIZIONE "+
                                                                        " ) VALUES "+
                                                                        " (?,?,?,?,?,?,?,?,?,?,?,?)";
	
	
	/**
	 * Selects every column because caricaRichiestaRecipient reads each column by name. A narrower
	 * select list would make that mapper fail.
	 */
	private final static String sqlLoad_mnp_gestione_richiesta_rec = " SELECT * "+
                                                                   " FROM MNP_GESTIONE_RICHIESTA_REC "+
                                                                   " WHERE ID_RICHIESTA = ? ";
	
	/**
	 * Same shape as the main-table load. caricaRichiestaRecipient maps the result, so
	 * HIST_GESTIONE_RICHIESTA_REC must expose every column that mapper reads by name.
	 */
	private final static String sqlLoad_hist_gestione_richiesta_rec = " SELECT * "+
	                                                                " FROM HIST_GESTIONE_RICHIESTA_REC "+
	                                                                " WHERE ID_RICHIESTA = ? ";
	
	/**
	 * Read by loadRecipientExtRequest, which uses only the first row returned.
	 */
	private final static String sqlLoad_mnp_gestione_richiesta_rec_ext =	" SELECT * "+
	                                                                      " FROM MNP_GESTIONE_RICHIESTA_REC_EXT "+
	                                                                      " WHERE ID_RICHIESTA = ? ";
	
	/**
	 * Duplicate check type 1: same msisdn, stato 2 or 3, received today (trunc(sysdate)) and not
	 * yet released (da_inviare -1).
	 */
	private static final String  sqlLoad_Donor_Recipient_type1 = "SELECT * FROM MNP_GESTIONE_RICHIESTA_REC WHERE msisdn = ? AND stato in (2,3) AND dataricezionerichiesta = trunc(sysdate)AND da_inviare = -1";
	
	/**
	 * Duplicate check type 2: same msisdn in stato 3 received before today and still at da_inviare
	 * -1. Types 1 and 2 split on the receipt date, so a row matches at most one of them.
	 */
	private static final String  sqlLoad_Donor_Recipient_type2 = "SELECT * FROM MNP_GESTIONE_RICHIESTA_REC WHERE msisdn = ? AND stato = 3 AND dataricezionerichiesta < trunc(sysdate)AND da_inviare = -1";
	
	/**
	 * Duplicate check type 3: same msisdn in stato 13 with the hard-coded donating code, whose
	 * validation deadline, truncated to the day, is still after today.
	 */
	private static final String  sqlLoad_Donor_Recipient_type3= "SELECT * FROM MNP_GESTIONE_RICHIESTA_REC WHERE msisdn = ? AND stato = 13 AND codice_operatore_donating = 'TIMT' AND trunc(data_validazione_max) > trunc(sysdate) ";

    /**
     * Duplicate check type 4: same msisdn in any of the listed states. There is no date or
     * operator filter.
     */
    private static final String  sqlLoad_Donor_Recipient_type4= "SELECT * FROM MNP_GESTIONE_RICHIESTA_REC WHERE msisdn = ? AND stato in (4,6,8,10,11,15) ";

    
    /**
     * Recipient-recipient duplicate check: any row for the msisdn with the hard-coded donating
     * code, whatever its state.
     */
    private static final String  sqlLoad_Recipient_Recipient_type1 = "SELECT * FROM MNP_GESTIONE_RICHIESTA_REC WHERE msisdn = ? AND codice_operatore_donating = 'TIMT'";
	
	/**
	 * Requests counted as active for an msisdn: the listed states, 99 included, with
	 * espletamentoMSS still 0. A row whose MSS completion flag is set no longer matches.
	 */
	private static final String  sqlLoad_richiesta_Attiva_by_msisdn =	"  SELECT * "+
                                                                      " FROM MNP_GESTIONE_RICHIESTA_REC "+
                                                                      " WHERE MSISDN = ? "+
                                                                      " AND STATO in (2, 3, 4, 6, 8, 10, 11, 15, 13, 99 ) and espletamentoMSS=0";
  /**
   * Both the BIT code and the exact stato must match, so the same code in another state is not
   * returned.
   */
  private static final String sqlLoadRichiestaByCodiceRicBITStato = "SELECT * "+
                                                                    " FROM MNP_GESTIONE_RICHIESTA_REC" +
                                                                    " WHERE CODICE_RICHIESTA_BIT = ? "+ 
                                                                    " AND STATO = ? ";
  /**
   * Uses an Oracle (+) outer join and keeps only rows with no match (ar.id_richiesta is null). The
   * result is requests in stato 8, 10 or 11 with the hard-coded donating code whose calculated
   * cut-over day has arrived but which have no row in mnp_mss_attivazione_in_rec.
   */
  private static final String sqlLoad_mnp_richieste_ritardi_esple_scivolo = "  SELECT gr.* "+
                                                                            " from mnp_gestione_richiesta_rec gr, mnp_mss_attivazione_in_rec ar "+
                                                                            " where gr.stato in ( 8, 10, 11 ) "+
                                                                            " AND gr.codice_operatore_donating = 'TIMT' "+
                                                                            " AND trunc(sysdate) >= gr.data_cut_over_calc "+
                                                                            " AND gr.id_richiesta = ar.id_richiesta(+) "+
                                                                            " AND ar.id_richiesta is null ";
		
	/**
	 * The two dates use different patterns: data_cut_over_aom is parsed as dd-mm-yyyy and
	 * DATA_VALIDAZIONE_MAX as yyyy-mm-dd. hoc_updates goes up by one on every execution, so it
	 * counts how many times updateDCO ran for the request.
	 */
	private final static String sqlUpdateDataCutOverByIdReq = " update MNP_GESTIONE_RICHIESTA_REC "+
	                                                          " set data_cut_over_aom = TO_DATE(?,'dd-mm-yyyy') ,"+
	                                                          " DATA_VALIDAZIONE_MAX = TO_DATE(?,'yyyy-mm-dd') ,"+
	                                                          " hoc_updates = hoc_updates + 1 "+
	                                                          " where id_richiesta =?";
	
	/**
	 * All rows of a group, in any state.
	 */
	private final static String sqlLoadRichiestaByCodiceGruppo = "SELECT * "+
                                                                " FROM MNP_GESTIONE_RICHIESTA_REC"+
                                                                " WHERE CODICE_GRUPPO= ? ";
	
	/**
	 * Same group filter as above but limited to states 2, 3, 4, 6 and 8, the rows
	 * loadDaAnnullareByCod_Gruppo hands back.
	 */
	private final static String sqlLoadRichiestaDaAnnullareByCod_grup =  " SELECT * "+
                                                                      " FROM MNP_GESTIONE_RICHIESTA_REC a "+
                                                                      " WHERE a.stato in (3, 2, 4, 6, 8) "+
                                                                      " and a.codice_gruppo = ?";

	/**
	 * Only existence matters to verificaTransizioneStato. Any one history row into stato_a is
	 * enough.
	 */
	private final static String sqlLoad_mnp_storico_richiesta_rec_byStato = "  SELECT * "+
                                                                          " FROM mnp_storico_richiesta_rec "+
                                                                          " WHERE ID_RICHIESTA = ? "+
                                                                          " AND stato_a = ?";
	/**
	 * Ordered by DATA_I_O ascending, so the array built by caricaStoricoRichiesta runs from oldest
	 * to newest.
	 */
	private final static String sqlLoad_StoricoRichiesta = "SELECT * FROM MNP_STORICO_RICHIESTA_REC WHERE ID_RICHIESTA=? ORDER BY DATA_I_O ASC";
	
	/**
	 * Writes stato 17 together with a caller-bound refusal code. annullaRichiesta always binds 34.
	 */
	private final static String sqlAnnulla_Richieste = "update mnp_gestione_richiesta_rec set stato = 17 , codicerifiutovalidazione = ? where id_richiesta = ?";
	
	/**
	 * id_prog comes from SEQ_REC_STORICO_RICH, so callers never supply it. The six placeholders
	 * follow the column order id_richiesta, tipo_file, stato_da, stato_a, nome_file, i_o.
	 */
	private final static String sqlInsertStorico = " INSERT INTO mnp_storico_richiesta_rec "+
                                                 " (  id_prog, "+
                                                 "  id_richiesta, "+
                                                 "  tipo_file, "+
                                                 "  stato_da, "+
                                                 "  stato_a, "+
                                                 "  nome_file,i_o) "+
                                                 "  VALUES( SEQ_REC_STORICO_RICH.NEXTVAL, "+
                                                 "          ?,?,?,?,?,?) ";
	
	/**
	 * Each execution advances the sequence, so a value is used up even if the caller never stores
	 * it.
	 */
	private final static String sql_seq_rec_rich_attiv	= "select seq_rec_rich_attiv.nextval from dual";
	
	private final static String sql_Load_Tipo_cliente	= "SELECT TIPO_CLIENTE FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?";
	
	/**
	 * Every stato 13 row. The date is turned into a yyyy-mm-dd string in SQL, which is why
	 * caricaRichiestaScivoloDaValidare reads it with getString instead of converting a Date.
	 */
	private final static String sql_Load_Rec_Sci_da_Valid_by_ID_rec =  " select id_richiesta, "+
                                                                   " TO_CHAR(data_validazione_max,'yyyy-mm-dd') as data_validazione_max, "+
                                                                   " tipo_cliente "+
                                                                   " from MNP_GESTIONE_RICHIESTA_REC "+
                                                                   " where stato =13";
	
	/**
	 * Releases the request (da_inviare 1), sets the NPTS flag to 1 and stamps the effective
	 * validation date with the database clock. The AOM flag is caller-bound. stato is not touched.
	 */
	private final static String sql_Update_Rec_Scivolo_to_Validata =  " UPDATE mnp_gestione_richiesta_rec "+
	                                                                  " SET da_inviare=1, "+
	                                                                  " da_notificare_aom = ?, "+
	                                                                  " da_notificare_npts = 1, "+
	                                                                  " data_validazione_eff = sysdate "+
	                                                                  " WHERE id_richiesta = ?";
	
	private final static String sqlUpdateStatoRichiesta = " update MNP_GESTIONE_RICHIESTA_REC "+
                                                        " set stato = ? "+
                                                        " where id_richiesta = ? ";

  private final static String sqlUpdateIsPresaInCarico = " update MNP_GESTIONE_RICHIESTA_REC "+
                                                         " set is_PresaInCarico = ? "+
                                                         " where id_richiesta = ? ";
	
  private final static String sqlUpdateDaInviare = " update MNP_GESTIONE_RICHIESTA_REC "+
                                                   " set da_inviare = ? "+
                                                   " where id_richiesta = ? ";
	
  private final static String sqlUpdateCausaleAccodamento = " update MNP_GESTIONE_RICHIESTA_REC "+
                                                            " set causale_accodamento = ? "+
                                                            " where id_richiesta = ? ";
	
  private final static String sqlUpdateNotificaNpts = " update MNP_GESTIONE_RICHIESTA_REC "+
                                                      " set Da_Notificare_NPTS = ? "+
                                                      " where id_richiesta = ? ";
	
  private final static String sqlUpdateNotificaAOM = " update MNP_GESTIONE_RICHIESTA_REC "+
                                                     " set Da_Notificare_AOM = ? "+
                                                     " where id_richiesta = ? ";
	
  /**
   * Two columns are written: Codice_Rifiuto_Validazione gets the semicolon-joined list that
   * caricaRichiestaRecipient later splits, and codicerifiutovalidazione gets the separate single
   * code.
   */
  private final static String sqlUpdatecodiceRifiutoValidazione = " update MNP_GESTIONE_RICHIESTA_REC "+
                                                                  " set Codice_Rifiuto_Validazione = ?, "+
                                                                  " \t  codicerifiutovalidazione = ? "+
                                                                  " where id_richiesta = ? ";
	
  /**
   * Unlike the other date updates this one keeps the time, so the bound string must be 'yyyy-mm-dd
   * hh24:mi:ss'.
   */
  private final static String sqlUpdateDataValidazioneEffettiva = " update MNP_GESTIONE_RICHIESTA_REC"+ 
                                                                  " set data_validazione_eff = TO_DATE(?,'yyyy-mm-dd hh24:mi:ss')"+
                                                                  " where id_richiesta = ?";
	
  private final static String sqlUpdateDataCutOverAOM = " update MNP_GESTIONE_RICHIESTA_REC"+ 
                                                        " set data_cut_over_AOM = TO_DATE(?, 'yyyy-mm-dd')"+
                                                        " where id_richiesta = ?";
	
  private final static String sqlUpdateRichiestaAdHOC = " update MNP_GESTIONE_RICHIESTA_REC"+ 
                                                        " set RichiestaAdHOC = ? "+
                                                        " where id_richiesta = ?";
	
  private final static String sqlUpdateRichiestaAdHOCAOM = " update MNP_GESTIONE_RICHIESTA_REC"+ 
                                                           " set RichiestaAdHOCAOM = ? "+
                                                           " where id_richiesta = ?";
	
  /**
   * The value 1 is fixed in the SQL, so this flag can only be set, never cleared, through this
   * DAO.
   */
  private final static String sqlUpdateEspletamentoDonating = " UPDATE mnp_gestione_richiesta_rec "+
	                                                            " SET espletamentoDonating = 1 "+
	                                                            " WHERE id_richiesta = ?";
    
  private final static String sqlUpdateEspletamentoTerzeParti = " UPDATE mnp_gestione_richiesta_rec "+
	                                                            " SET espletamentoTerzeParti = ? "+
	                                                            " WHERE id_richiesta = ?";
    
  private final static String sqlUpdateEspletamentoMss = " update MNP_GESTIONE_RICHIESTA_REC"+ 
                                                         " set espletamentomss = ? "+
                                                         " where id_richiesta = ? ";
    
  private final static String sqlLoadDaNotificareAOM = " SELECT da_notificare_AOM "+ 
                                                       " FROM MNP_GESTIONE_RICHIESTA_REC "+
                                                       " WHERE id_richiesta = ?";

  /**
   * Rows whose requested cut-over is later than the calculated one. Rows with a null data_cut_over
   * fail the comparison and are left out.
   */
  private final static String sqlLoadRichiesteDaAccodareByDataCutOver = " SELECT * "+
                                                                        " FROM MNP_GESTIONE_RICHIESTA_REC "+
                                                                        " WHERE data_cut_over > data_cut_over_calc "+
                                                                        " AND stato = ?";

  /**
   * Three binds in order: stato, da_inviare, and a donating code to exclude. The effective
   * recipient code is fixed in the SQL.
   */
  private final static String sqlLoadRichiesteDaAccodareByWatingList = " SELECT * "+
                                                                       " FROM   MNP_GESTIONE_RICHIESTA_REC "+
                                                                       " WHERE  stato = ? "+
                                                                       " AND     da_inviare = ? "+
                                                                       " and CODICE_OPERATORE_REC_EFF='TIMG' "+
                                                                       " AND     codice_operatore_donating != ?";
  
  /**
   * Four binds: two states, the donating code and da_inviare. Only rows whose requested cut-over
   * is not after the calculated one qualify.
   */
  private final static String sqlLoadRichiesteAttesaScivoloTacs = " SELECT * "+
                                                                  " FROM MNP_GESTIONE_RICHIESTA_REC "+
                                                                  " WHERE stato in (?,?) "+
                                                                  " AND   codice_operatore_donating = ?"+
                                                                  " AND   data_cut_over <= data_cut_over_calc "+
                                                                  " AND   da_inviare = ?";
  
  /**
   * Strictly earlier than the bound day: with data '2020-05-10', a calculated cut-over of
   * 2020-05-09 matches and 2020-05-10 does not.
   */
  private final static String sqlLoad_RichiesteInAccettataTacs =  " SELECT * "+ 
                                                                  " FROM MNP_GESTIONE_RICHIESTA_REC "+
                                                                  " WHERE codice_operatore_donating = 'TIMT' "+ 
                                                                  " and stato = ? "+
                                                                  " and data_cut_over_calc < TO_DATE(?,'yyyy-mm-dd') ";
  
  /**
   * Compares data_cut_over_aom rather than data_cut_over_calc. The effective recipient must be the
   * fixed code, or the second fixed code with flag_esp 1.
   */
  private final static String sqlLoad_RichiesteInAccettataNoTacs =  " SELECT * "+ 
                                                                    " FROM MNP_GESTIONE_RICHIESTA_REC r"+
                                                                    " WHERE r.codice_operatore_donating <> 'TIMT' "+ 
                                                                    " and r.stato = ? "+
                                                                    " and r.data_cut_over_aom < TO_DATE(?,'yyyy-mm-dd') "+
                                                                    " and ( r.codice_operatore_rec_eff= 'TIMG' "+
                                                                    " or ( r.codice_operatore_rec_eff= 'COOP' "+
                                                                    " and r.flag_esp=1 "+
                                                                    " ) )";
  
  /**
   * All three dates are parsed as dd/mm/yyyy. The bind order is validation max, calculated
   * cut-over, requested cut-over, then id.
   */
  private final static String sqlUpdateDateScivoloGUI = " update MNP_GESTIONE_RICHIESTA_REC "+
                                                        " set data_validazione_max = to_date(?,'dd/mm/yyyy'), "+
                                                        " data_cut_over_calc = to_date(?,'dd/mm/yyyy'), "+
                                                        " data_cut_over = to_date(?,'dd/mm/yyyy') "+
                                                        " where id_richiesta = ? ";

  /**
   * Only requests still in stato 2 or 3 and not yet released (da_inviare not 1) are touched.
   * Otherwise the update matches nothing and updatePriority returns 0.
   */
  private final static String sqlUpdate_priority = " UPDATE MNP_GESTIONE_RICHIESTA_REC "+
                                                   " SET priority = ? "+
                                                   " WHERE id_richiesta = ? "+
                                                   " AND stato in( 2,3) AND da_inviare <> 1";

  /**
   * Read by loadStatoSbloccoDaStorico. The two-key descending sort decides which transition is
   * read first.
   */
  private final static String sqlLoadStatoSbloccoDaStorico = " SELECT STATO_DA "+
                                                             " FROM MNP_STORICO_RICHIESTA_REC "+
                                                             " WHERE ID_RICHIESTA=? "+
                                                             " AND STATO_A=? "+
                                                             " ORDER BY DATA_LAVORAZIONE DESC, ID_PROG DESC";
  
  private final static String sqlUpdateExtDataPresaInCarico = " UPDATE MNP_GESTIONE_RICHIESTA_REC_EXT "+
                                                                " SET DATA_PRESA_IN_CARICO = ? "+
                                                                " WHERE id_richiesta = ? ";

  /**
   * Counts requests sharing the same MSISDN_PARLI_SUBITO for the fixed effective recipient,
   * leaving out states 1, 5, 7, 9, 12 and 17.
   */
  private final static String sqlLoadCountRichiestaByMsisdnParliSubito = "select COUNT(*) from MNP_GESTIONE_RICHIESTA_REC "+
                                                                         "where MSISDN_PARLI_SUBITO=? "+
                                                                         "AND CODICE_OPERATORE_REC_EFF = 'TIMG' "+
                                                                         "AND STATO NOT IN (9,17,7,5,1,12)";
  
  private final static String sqlUpdateDataCutOverEff = " UPDATE MNP_GESTIONE_RICHIESTA_REC "+
                                                        " SET DATA_CUT_OVER_EFF = TO_DATE(?,'yyyy-mm-dd') "+
                                                        " WHERE id_richiesta = ? ";
  
	public RichiestaRecipientDAO() {
		super();
	}
	
	/**
	 * Loads the requests 
	 * @return 
	 * @throws Exception 
	 * @throws SQLException 
	 */
	public RichiestaRecipient[] loadAttesaScivoloTacs() throws Exception, SQLException{
	  // Reads requests waiting for the cut-over slide with the hard-coded donating code whose
	  // requested cut-over has been reached and that are already released.
	  Connection c = null;
	  PreparedStatement pstmt = null;
	  ResultSet rs = null;
	  RichiestaRecipient[] ret = null;
	     
	  try {
	    c = getConnection();
	    pstmt = c.prepareStatement(sqlLoadRichiesteAttesaScivoloTacs);
	    // Binds 2 and 3 as the two states, then the donating code and da_inviare 1. The result is
	    // null, not an empty array, when no row matches, because caricaRichiestaRecipient returns
	    // null for an empty result.
	    pstmt.setInt(1, 2);
	    pstmt.setInt(2, 3);
	    pstmt.setString(3, "TIMT");
	    pstmt.setInt(4, 1);
	    rs = pstmt.executeQuery();
	    ret = caricaRichiestaRecipient(rs);
	  } catch (SQLException sqle) {
	    throw sqle;
	  } catch (Exception ex){
	    throw ex;
	  } finally {
	    // Runs on both success and failure, so the connection taken in the try is handed back even
	    // when mapping a row throws.
	    closeAll(rs,pstmt,c);
	  }
	  return ret;
	}
	
	
	
	/**
	 * Loads the duplicates requests
	 * @return 
	 * @throws Exception 
	 * @throws SQLException 
	 */
	public RichiestaRecipient[] loadDuplicateDonor_Recipient(String msisdn, int duplicationType) throws Exception, SQLException{
		// The duplicationType picks one of the four fixed queries. All of them take the msisdn as
		// their only parameter.
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient[] ret = null;
		String sql = null;
		
		try {
			//Determina il tipo di sql da eseguire
			if(duplicationType == DuplicationMap.Donor_Recipient_type1)
				sql = sqlLoad_Donor_Recipient_type1;
			else
				if(duplicationType == DuplicationMap.Donor_Recipient_type2)
					sql = sqlLoad_Donor_Recipient_type2;
				else
					if(duplicationType == DuplicationMap.Donor_Recipient_type3)
					  sql = sqlLoad_Donor_Recipient_type3;
                else
                  if(duplicationType == DuplicationMap.Donor_Recipient_type4)
                    sql = sqlLoad_Donor_Recipient_type4;
					else
						throw new Exception("Tipo di duplicazione sconosciuto");
			
			// Reached only when one of the four DuplicationMap constants matched. An unknown type
			// throws before any connection is taken, so the finally block passes only nulls to
			// closeAll.
			c = getConnection();
			pstmt = c.prepareStatement(sql);
			pstmt.setString(1,msisdn);
			rs = pstmt.executeQuery();
			
			ret = caricaRichiestaRecipient(rs);
            
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex){
		  throw ex;
		} finally {
			closeAll(rs,pstmt,c);
		}
		return ret;
	}
	
	/**
	 * Carica le richieste per lo stesso msisdn con operatore donating TIMT
	 * @return 
	 * @throws Exception 
	 * @throws SQLException 
	 */
  public RichiestaRecipient[] loadDuplicateRecipient_Recipient(String msisdn, int duplicationType) throws Exception, SQLException{
	  // Only Recipient_Recipient_type1 is recognised. Any other value throws an Exception before a
	  // connection is opened.
	  Connection c = null;
	  PreparedStatement pstmt = null;
	  ResultSet rs = null;
    RichiestaRecipient[] ret = null;
    String sql = null;
    
    try {
      //Determina il tipo di sql da eseguire
      if(duplicationType == DuplicationMap.Recipient_Recipient_type1)
        sql = sqlLoad_Recipient_Recipient_type1;
      else
        throw new Exception("Tipo di duplicazione sconosciuto");
      
      c = getConnection();
      pstmt = c.prepareStatement(sql);
      pstmt.setString(1,msisdn);
      rs = pstmt.executeQuery();
            
      // Returns null when the msisdn has no row with the hard-coded donating code.
      ret = caricaRichiestaRecipient(rs);
      
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception ex){
      throw ex;
    } finally {
      closeAll(rs,pstmt,c);
    }
    return ret;
  }
	
	
	
	/**
	 * Loads the requests in wait of cut over (waiting list)
	 * @return 
	 * @throws Exception 
	 * @throws SQLException 
	 */
	public RichiestaRecipient[] loadDaAccodareByWatingList() throws Exception, SQLException{
		// Requests in stato 2 still at da_inviare -1 that belong to the fixed effective recipient,
		// the rows updateRichiesteDaInviareRecipientVirtuali leaves out.
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient[] ret = null;
		

		try {
			c = getConnection();
			// The third bind is an exclusion: rows whose donating code equals the bound one are
			// dropped.
			pstmt = c.prepareStatement(sqlLoadRichiesteDaAccodareByWatingList);
			pstmt.setInt(1,2); //in attesa di scivolo
			pstmt.setInt(2,-1); //da inviare negativo			
			pstmt.setString(3,"TIMT"); //diverso
			
			 rs = pstmt.executeQuery();
			 ret = caricaRichiestaRecipient(rs);
            
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex){
		  throw ex;
		} finally {
			closeAll(rs,pstmt,c);
		}
		return ret;
	}
	
	
	
	/**
	 * Loads the requests that missed the cut over date
	 * @return 
	 * @throws Exception 
	 * @throws SQLException 
	 */
	public RichiestaRecipient[] loadDaAccodareByDataCutOver(int statoRichiesta) throws Exception, SQLException{
		// The caller picks the stato. The result is the rows whose requested cut-over date is
		// later than the calculated one, or null when none match.
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient[] ret = null;  
 
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoadRichiesteDaAccodareByDataCutOver);
			pstmt.setInt(1,statoRichiesta);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaRecipient(rs);
            
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex){
		  throw ex;
		} finally {
			closeAll(rs,pstmt,c);
		}
		return ret;
	}
	
	
	/**
	 * Inserisce uno storico nella tabella 
	 * MNP_STORICO_RICHIESTA_REC
	 * @param storico
	 * @throws Exception
	 * @throws SQLException
	 */
	public void insertInStorico(StoricoRecipient storico) throws Exception, SQLException{
		// Writes one history row per call on its own connection, so it is not atomic with the
		// state change it records. Callers doing both must handle a failure between the two calls.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsertStorico);
			// stato_da, stato_a and i_o are bound with setInt from the StoricoRecipient getters.
			pstmt.setString(1,storico.getId_richiesta());
			pstmt.setString(2,storico.getTipo_file());
			pstmt.setInt(3,storico.getStato_da());
			pstmt.setInt(4,storico.getStato_a());
			pstmt.setString(5,storico.getNome_file());
			pstmt.setInt(6,storico.getI_o());
			pstmt.executeUpdate();
			
			
		} catch (SQLException sqle) {

		  sqle.printStackTrace();
			throw sqle;
		} catch (Exception e){

		  e.printStackTrace();
			throw e;
		} finally {
			// No ResultSet exists for an insert, so null is passed in its place.
			closeAll(null ,pstmt,c);
		}
		
	}
	
	
	/**
	 * Loads all of the requests associated with 
	 * the given codice_gruppo
	 * @param codice_gruppo
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 */
	public RichiestaRecipient[] loadDaAnnullareByCod_Gruppo(String codice_gruppo) throws SQLException,Exception{
		// Only rows of the group in states 2, 3, 4, 6 or 8 come back. Rows in other states are
		// left for the caller to keep as they are.
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient[] ret = null;
		 
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoadRichiestaDaAnnullareByCod_grup);
			pstmt.setString(1,codice_gruppo);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaRecipient(rs);
            
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e){
			throw e;
		} finally {
			closeAll(rs,pstmt,c);
		}
		return ret;
	}
	
	/**
	 * Loads richieste Recipient in ritardo scivoli / esple /
	 * @return
	 * @throws SQLException
	 * @throws Exception
	 */
  public RichiestaRecipient[] getRitardiEspletamentiScivoli() throws SQLException,Exception{
    // Takes no parameters. All filtering, including the day check against sysdate, happens in
    // sqlLoad_mnp_richieste_ritardi_esple_scivolo.
    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    RichiestaRecipient[] ret = null;
     
    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlLoad_mnp_richieste_ritardi_esple_scivolo);
      rs = pstmt.executeQuery();
      ret = caricaRichiestaRecipient(rs);
            
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e){
      throw e;
    } finally {
      closeAll(rs,pstmt,c);
    }
    return ret;
  }
	
	/**
	 *
	 * @param codice_gruppo
	 * @return
	 * @throws SQLException
	 * @throws Exception
	 */
  public RichiestaRecipient[] loadRecipientRequestByCodiceGruppo(String codice_gruppo) throws SQLException,Exception{
	  // Returns every row of the group whatever its stato, or null when the group has no rows.
	  Connection c = null;
	  PreparedStatement pstmt = null;
	  RichiestaRecipient[] ret = null;
	  ResultSet rs = null;
	 
	  try {
	    c = getConnection();
	    pstmt = c.prepareStatement(sqlLoadRichiestaByCodiceGruppo);
	    pstmt.setString(1,codice_gruppo);
	    rs = pstmt.executeQuery();
	    ret = caricaRichiestaRecipient(rs);
	  } catch (SQLException sqle) {
	    sqle.printStackTrace();
	    throw sqle;
	  } catch (Exception e){
	    e.printStackTrace();
	    throw e;
	  } finally {
	    closeAll(rs , pstmt , c);
	  }
	  return ret;
	}
    
    
	/**
	 * 
	 * @param richiestaRec
	 * @throws SQLException
	 * @throws Exception
	 */
	public void updateDCO(RichiestaRecipient richiestaRec) throws SQLException,Exception{
		// Expects data_cut_over_aom in dd-mm-yyyy and data_validazione_max in yyyy-mm-dd, because
		// the SQL parses the two with different patterns. Each call also increments hoc_updates.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateDataCutOverByIdReq);
			pstmt.setString(1,richiestaRec.getData_cut_over_aom());
      pstmt.setString(2,richiestaRec.getData_validazione_max());
			pstmt.setString(3,richiestaRec.getId_richiesta());
			// Updates by id only. An unknown id updates no row and raises no error.
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null , pstmt , c);
		}
	}
	
	
	/**
	 * 
	 * @param id_rich
	 * @param data
	 * @throws SQLException
	 * @throws Exception
	 */
	public void updateDataValidazioneEffettiva(String id_rich,String data) throws SQLException,Exception{
		  // data must carry date and time in 'yyyy-mm-dd hh24:mi:ss' form.
		  Connection c = null;
		  PreparedStatement pstmt = null;
		  
		  try {
		    c = getConnection();
		    pstmt = c.prepareStatement(sqlUpdateDataValidazioneEffettiva);
		    pstmt.setString(1,data);
		    pstmt.setString(2,id_rich);
		    pstmt.executeUpdate();
		  } catch (SQLException sqle) {
		    sqle.printStackTrace();
		    throw sqle;
		  } catch (Exception e){
		    e.printStackTrace();
		    throw e;
		  } finally {
			closeAll(null,pstmt, c);
		  }
	}
	
	/**
	 * 
	 * @param id_rich
	 * @param data
	 * @throws SQLException
	 * @throws Exception
	 */
	public void updateDataCutOverAOM(String id_rich,String data) throws SQLException,Exception{
	  // data must be yyyy-mm-dd. This writes only data_cut_over_aom and leaves hoc_updates alone,
	  // unlike updateDCO.
	  Connection c = null;
      PreparedStatement pstmt = null;
      
      try {
        c = getConnection();
        pstmt = c.prepareStatement(sqlUpdateDataCutOverAOM);
        pstmt.setString(1,data);
        pstmt.setString(2,id_rich);
        pstmt.executeUpdate();
      } catch (SQLException sqle) {
          sqle.printStackTrace();
          throw sqle;
      } catch (Exception e){
          e.printStackTrace();
          throw e;
      } finally {
          closeAll(null , pstmt , c);
      }
	}
	
	/**
	 * Loads a requests given its BIT code
	 * and status
	 * @param codice_richiesta_bit
	 * @param stato
	 * @return
	 * @throws SQLException
	 * @throws Exception
	 */
  public RichiestaRecipient[] loadRichiestaByCodiceRicBITStato(String codice_richiesta_bit,int stato) throws SQLException,Exception{
      // Several rows can come back if the BIT code repeats within the same stato. The result is
      // null when nothing matches.
      Connection c = null;
      PreparedStatement pstmt = null;
      RichiestaRecipient[] ret = null;
      ResultSet rs = null;
      
      try {
          c = getConnection();
          pstmt = c.prepareStatement(sqlLoadRichiestaByCodiceRicBITStato);
          pstmt.setString(1,codice_richiesta_bit);
          pstmt.setInt(2,stato);
          rs = pstmt.executeQuery();
          ret = caricaRichiestaRecipient(rs);
      } catch (SQLException sqle) {
          sqle.printStackTrace();
          throw sqle;
      } catch (Exception e){
          e.printStackTrace();
          throw e;
      } finally {
          closeAll(rs , pstmt , c);
      }
      return ret;
  }
	
	/**
	 * stores a recipient request inside
	 * MNP_GESTIONE_RICHIESTA_REC
	 * @param rec_obj
	 * @throws SQLException
	 * @throws Exception
	 */
	public void storeRequest(RichiestaRecipient rec_obj) throws SQLException,Exception{
		// Inserts one row; the id comes from the caller. A duplicate ID_RICHIESTA fails with the
		// table's key constraint only if the table has one.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_gestione_richiesta_rec);
			pstmt.setString(1,rec_obj.getId_richiesta());
			// The int fields (stato here, and positions 24 to 27 and 38 below) come from primitive
			// getters, so they are always written as numbers, never as SQL NULL.
			pstmt.setInt(2,rec_obj.getStato());
			
			// Positions 3, 4, 5 and 12 are date strings that the INSERT parses with 'yyyy-mm-dd'.
			pstmt.setString(3,rec_obj.getData_cut_over_calc());
			pstmt.setString(4,rec_obj.getData_validazione_max());
			pstmt.setString(5,rec_obj.getDataricezionerichiesta());
			
			pstmt.setString(6,rec_obj.getCodice_operatore_recipient());
			pstmt.setString(7,rec_obj.getCodice_operatore_donating());
			pstmt.setString(8,rec_obj.getMsisdn());
			pstmt.setString(9,rec_obj.getCodice_fiscale_partita_iva());
			pstmt.setString(10,rec_obj.getCodice_pre_post_pagato());
			pstmt.setString(11,rec_obj.getCodice_analogico_digitale());
			pstmt.setString(12,rec_obj.getData_cut_over());
			pstmt.setString(13,rec_obj.getNome_cliente());
			pstmt.setString(14,rec_obj.getCognome_cliente());
			pstmt.setString(15,rec_obj.getRagione_sociale());
			pstmt.setString(16,rec_obj.getTipo_documento());
			pstmt.setString(17,rec_obj.getNumero_documento());
			pstmt.setString(18,rec_obj.getImsi());
			pstmt.setString(19,rec_obj.getIccid_serial_number());
			pstmt.setString(20,rec_obj.getNome_ot());
			pstmt.setString(21,rec_obj.getTipo_cliente());
			pstmt.setString(22,rec_obj.getCodice_richiesta_bit());
			pstmt.setString(23,rec_obj.getCodice_gruppo());
			pstmt.setInt(24,rec_obj.getEspletamentodonating());
			pstmt.setInt(25,rec_obj.getDa_notificare_bit());
			pstmt.setInt(26,rec_obj.getRichiestaadhoc());
			pstmt.setInt(27,rec_obj.getDa_inviare());
			pstmt.setString(28,rec_obj.getIdreq_infobus());
			pstmt.setString(29,rec_obj.getMsisdn_tim());	
			pstmt.setString(30,rec_obj.getCausale_accodamento());
			pstmt.setString(31,rec_obj.getSistema_mittente());
			pstmt.setString(32,rec_obj.getTipo_servizio_sistema_mitt());
			pstmt.setString(33,rec_obj.getCodiceOperatoreRecEff());
			pstmt.setString(34,rec_obj.getBusinessID());
			pstmt.setString(35,rec_obj.getProfiloRete());
			pstmt.setString(36,rec_obj.getCodiceOperatoreDonEff());
			pstmt.setString(37,rec_obj.getFlagTC());
			pstmt.setInt(38,rec_obj.getFlagESP());
			pstmt.setString(39,rec_obj.getIdContratto());
			pstmt.setString(40,rec_obj.getFlagFurto());
			pstmt.setString(41,rec_obj.getFlagPrevalidazione());
			pstmt.setString(42,rec_obj.getMsisdnParliSubito());
			pstmt.setString(43,rec_obj.getRoutingNumber());	
			pstmt.setString(44,rec_obj.getCodiceIstat());	
			pstmt.setString(45,rec_obj.getCodicePdv());
			pstmt.setString(46,rec_obj.getCanale());
			pstmt.setString(47,rec_obj.getSottoCanale());
			pstmt.setString(48,rec_obj.getTipoAccountCim());
						
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null , pstmt , c);
		}
	}
	
	
	/**
	 * stores a recipient request inside
	 * MNP_GESTIONE_RICHIESTA_REC_EXT
	 * @param rec_obj
	 * @throws SQLException
	 * @throws Exception
	 */
	public void storeExtRequest(RichiestaRecipientExt rec_obj) throws SQLException,Exception{
		// Expected to run after storeRequest for the same id_richiesta. DATA_PRESA_IN_CARICO is
		// not written here and is set later through updateExtDataPresaInCarico.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_gestione_richiesta_rec_ext		);
			pstmt.setString(1,rec_obj.getId_richiesta());
			pstmt.setString(2,rec_obj.getCodice_dealer());
			pstmt.setString(3,rec_obj.getCod_ProfiloTariffario());
			pstmt.setString(4,rec_obj.getDesc_ProfiloTariffario());
			pstmt.setString(5,rec_obj.getCod_Accordo());
			pstmt.setString(6,rec_obj.getDesc_Accordo());
			pstmt.setString(7,rec_obj.getCod_Offerta());
			pstmt.setString(8,rec_obj.getDesc_Offerta());
			pstmt.setString(9,rec_obj.getDescanale_vendita());
			pstmt.setString(10,rec_obj.getTipo_operazione());
			pstmt.setString(11,rec_obj.getCodice_ordine());
      // The acquisition date is converted to java.sql.Date by DateUtils before binding.
      pstmt.setDate(12, DateUtils.date2sqlDate(rec_obj.getDataAcquisizione()));
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null , pstmt , c);
		}
	}
	
	
	/**
	 * retrieve the mnp_gestione_richiesta_rec_ext data given an id_richiesta
	 * MNP_GESTIONE_RICHIESTA_REC_EXT
	 * @param id_richiesta
	 * @throws SQLException
	 * @throws Exception
	 */
	public RichiestaRecipientExt loadRecipientExtRequest(String id_richiesta) throws SQLException,Exception{
		// Returns null when the request has no extension row. Only the first row is read.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		RichiestaRecipientExt ret = null;
		ResultSet rs = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_mnp_gestione_richiesta_rec_ext);
			pstmt.setString(1, id_richiesta);			
			rs = pstmt.executeQuery();
						
			if (rs.next()) {
			  ret = new RichiestaRecipientExt();
			  // The id is copied from the argument rather than read from the row. The two dates
			  // are read with getDate, so only their date part is taken.
			  ret.setId_richiesta(id_richiesta);
			  ret.setCod_Offerta(rs.getString("cod_offerta" ));
			  ret.setCod_Accordo(rs.getString("cod_accordo" ));
			  ret.setCodice_dealer(rs.getString("codice_dealer" ));
			  ret.setCod_ProfiloTariffario(rs.getString("cod_profilo_tariffario"));
			  ret.setDesc_Accordo(rs.getString("desc_accordo"));
			  ret.setDesc_Offerta(rs.getString("desc_offerta"));
			  ret.setDesc_ProfiloTariffario(rs.getString("desc_profilo_tariffario"));
			  ret.setDescanale_vendita(rs.getString("descanale_vendita"));
			  ret.setTipo_operazione(rs.getString("TIPO_OPERAZIONE"));
			  ret.setCodice_ordine(rs.getString("CODICE_ORDINE"));
			  ret.setDataPresaInCarico(rs.getDate("DATA_PRESA_IN_CARICO"));
        ret.setDataAcquisizione(rs.getDate("DATA_ACQUISIZIONE")); 
			}
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e){
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}
	/**
	 * retrieve the MNP_GESTIONE_RICHIESTA_REC data given an id_richiesta
	 * MNP_GESTIONE_RICHIESTA_REC
	 * @param id_richiesta
	 * @throws SQLException
	 * @throws Exception
	 */
	public RichiestaRecipient loadRecipientRequest(String id_richiesta) throws SQLException,Exception{
		// The SELECT matches on the full id, and only the first mapped row is returned.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		RichiestaRecipient[] ret = null;
		ResultSet rs = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_mnp_gestione_richiesta_rec);
			pstmt.setString(1, id_richiesta);			
			rs = pstmt.executeQuery();
			
			ret = caricaRichiestaRecipient(rs);
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e){
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
		
		// caricaRichiestaRecipient gives null for an empty result, so a missing request returns
		// null here instead of failing on ret[0].
		if (ret != null)
			return ret[0];
		else
			return null;
	}
  /**
   * retrieve the HIST_GESTIONE_RICHIESTA_REC data given an id_richiesta
   * HIST_GESTIONE_RICHIESTA_REC
   * @param id_richiesta
   * @throws SQLException
   * @throws Exception
   */
  public RichiestaRecipient loadHistRecipientRequest(String id_richiesta) throws SQLException,Exception{
  	// Same flow as loadRecipientRequest but against the HIST table. Returns null when the id is
  	// absent there.
  	Connection c = null;
		PreparedStatement pstmt = null;
		
		RichiestaRecipient[] ret = null;
		ResultSet rs = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_hist_gestione_richiesta_rec);
			pstmt.setString(1, id_richiesta);			
			rs = pstmt.executeQuery();
			
			ret = caricaRichiestaRecipient(rs);
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e){
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
		
		if (ret != null)
			return ret[0];
		else
			return null;
  }
  
	/**
	 * Page -1 turns off paging, so every row is mapped and only the result array of the
	 * PagingResult is returned.
	 */
	private RichiestaRecipient[] caricaRichiestaRecipient(ResultSet rs) throws SQLException,Exception{
		
		
		return (RichiestaRecipient[])caricaRichiestaRecipient(rs,-1
        ).getResult();
		
			
	}
	
	/**
	 * Walks the whole result set to count rows for the page total, but builds objects only for
	 * rows inside the requested page.
	 */
	private PagingResult caricaRichiestaRecipient(ResultSet rs,int page) throws SQLException,Exception
	{
		RichiestaRecipient[] ret = null;
		RichiestaRecipient o = null;
		
		PagingResult pResult = new PagingResult();
		PageInfo pageInfo = new PageInfo();
		
		
		Vector listaRec= new Vector();
                
		int row_page_limit=-1;		
		int maxPage=0;
		int totRow=0;
		// The page's upper bound comes from getRow_page_limit; startRow is that bound minus the
		// page size. If the limit returned is 60 with rowxPage 20, startRow is 40 and rows 41 to
		// 60 are mapped.
		row_page_limit=getRow_page_limit(page ,rowxPage );  
				
		int startRow =  row_page_limit - rowxPage;
		try {
			while (rs.next()){
				totRow++;
										
				//Controllo se deve passare alla riga di inizio paginazione
				if((page == -1) || ((totRow > startRow)  && (totRow <= row_page_limit)) ){
				
				
					o = new RichiestaRecipient();
					o.setAddizionale_1(rs.getString("addizionale_1"));
					o.setAddizionale_2(rs.getString("addizionale_2"));
					o.setCausale_accodamento(rs.getString("causale_accodamento"));
					o.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
					o.setCodice_fiscale_partita_iva(rs.getString("codice_fiscale_partita_iva"));
					o.setCodice_gruppo(rs.getString("codice_gruppo"));
					o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
					o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
					o.setCodice_pre_post_pagato(rs.getString("codice_pre_post_pagato"));
					o.setCodice_richiesta_bit(rs.getString("codice_richiesta_bit"));
					o.setCodicerifiutovalidazione(rs.getInt("codicerifiutovalidazione"));
					o.setCognome_cliente(rs.getString("cognome_cliente"));
					o.setDa_inviare(rs.getInt("da_inviare"));
					o.setDa_notificare_aom(rs.getString("da_notificare_aom"));
					o.setDa_notificare_bit(rs.getInt("da_notificare_bit"));
					o.setDa_notificare_npts(rs.getInt("da_notificare_npts"));
					// Date columns go through getObject with a cast to java.util.Date, which works
					// because the JDBC date and timestamp classes extend it. They are then turned
					// into strings by DateUtils.toStringBis.
					o.setData_cut_over(DateUtils.toStringBis((Date)rs
							.getObject("data_cut_over")));
					o.setData_cut_over_aom(DateUtils.toStringBis((Date)rs
							.getObject("data_cut_over_aom")));
					o.setData_cut_over_calc(DateUtils.toStringBis((Date)rs
							.getObject("data_cut_over_calc")));
					o.setData_validazione_eff(DateUtils.toStringBis((Date)rs
							.getObject("data_validazione_eff")));
					o.setData_validazione_max(DateUtils.toStringBis((Date)rs
							.getObject("data_validazione_max")));
					o.setDataricezionerichiesta(DateUtils.toStringBis((Date)rs
							.getObject("dataricezionerichiesta")));
					o.setEspletamentodonating(rs.getInt("espletamentodonating"));
					o.setEspletamentomss(rs.getInt("espletamentomss"));
					o.setEspletamentoterzeparti(rs.getString("espletamentoterzeparti"));
					o.setHoc_updates(rs.getInt("hoc_updates"));
					o.setIccid_serial_number(rs.getString("iccid_serial_number"));
					o.setId_richiesta(rs.getString("id_richiesta"));
					o.setIdreq_infobus(rs.getString("idreq_infobus"));
					o.setImsi(rs.getString("imsi"));
					o.setIs_presaincarico(rs.getInt("is_presaincarico"));
					o.setMsisdn(rs.getString("msisdn"));
					o.setMsisdn_tim(rs.getString("msisdn_tim"));
					o.setNome_cliente(rs.getString("nome_cliente"));
					o.setNome_ot(rs.getString("nome_ot"));
					o.setNumero_documento(rs.getString("numero_documento"));
					o.setOra_cut_over(rs.getString("ora_cut_over"));
					o.setRagione_sociale(rs.getString("ragione_sociale"));
					o.setRichiestaadhoc(rs.getInt("richiestaadhoc"));
					o.setRichiestaadhocaom(rs.getInt("richiestaadhocaom"));
					o.setStato(rs.getInt("stato"));
					o.setTipo_cliente(rs.getString("tipo_cliente"));
					o.setTipo_documento(rs.getString("tipo_documento"));
					o.setPriority(rs.getInt("priority"));
					o.setCodiceOperatoreRecEff(rs.getString("codice_operatore_rec_eff"));
					o.setCodiceOperatoreDonEff(rs.getString("codice_operatore_don_eff"));
					o.setSistema_mittente(rs.getString("sistema_mittente"));
					o.setTipo_servizio_sistema_mitt(rs.getString("tipo_servizio_sistema_mitt"));
					o.setBusinessID(rs.getString("business_id"));
					o.setProfiloRete(rs.getString("profilo_rete"));				
					o.setFlagTC(rs.getString("FLAG_TC"));
					o.setFlagESP(rs.getInt("FLAG_ESP"));
					o.setIdContratto(rs.getString("id_contratto"));
					o.setFlagFurto(rs.getString("FLAG_FURTO"));
					o.setFlagPrevalidazione(rs.getString("FLAG_PREVALIDAZIONE"));
					o.setMsisdnParliSubito(rs.getString("MSISDN_PARLI_SUBITO"));
					o.setRoutingNumber(rs.getString("ROUTING_NUMBER"));
          o.setCodiceIstat(rs.getString("CODICE_ISTAT"));
          o.setCodicePdv(rs.getString("CODICE_PDV"));
          o.setCanale(rs.getString("CANALE"));
          o.setSottoCanale(rs.getString("SOTTO_CANALE"));
          o.setTipoAccountCim(rs.getString("TIPO_ACCOUNT_CIM"));
					
					CausaleCod causaleCod = null;
					
					// codice_rifiuto_validazione holds codes joined by ';', the same separator
					// updateCodiceRifiutoValidazione writes. A stored "A;B" gives a CausaleCod
					// holding A and B.
					ArrayList codList = Func.getArrayListFromString(rs.getString("codice_rifiuto_validazione"), ";");
					// When the split gives no codes the request keeps a null CausaleCod, not an
					// empty one.
					if(codList != null && codList.size() > 0){
						causaleCod = new CausaleCod();
						Iterator iter = codList.iterator();
						while(iter.hasNext()){
							causaleCod.addCodice((String)iter.next());
						}
					}
					
					o.setCodice_rifiuto_validazione(causaleCod);
					
					o.setData_cut_over_eff(DateUtils.toStringBis((Date)rs.getObject("data_cut_over_eff")));
					
					
					listaRec.addElement(o);
				}
				
				
			}
			
			// No kept rows leaves ret null, so callers see a null result rather than an empty
			// array. This covers an empty result set and also a page past the last row.
			if(listaRec.size() > 0){
				ret = new RichiestaRecipient[listaRec.size()];
				ret = (RichiestaRecipient[])listaRec.toArray(ret);
			}
			
			// maxPage is based on totRow, the count of every row read, not only those on the page.
			maxPage=getMaxPage(totRow ,rowxPage );
			pageInfo.setPage(page) ;
          	pageInfo.setMaxPage(maxPage) ;
          	
          	pResult.setResult(ret);
          	pResult.setPageInfo(pageInfo);
			
			return pResult;
				
			
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
			throw sqlex;
		} catch (Exception ex){
			ex.printStackTrace();
			throw ex;
		}
			
	}
    
    //Carico solo id, msisdn, stato e data ricezione della richiesta
    public PagingResult caricaRichiestaRecipientGui(ResultSet rs,int page) throws SQLException,Exception{
    	// Defaults to leaving data_sblocco unread, so the query does not need that column.
    	return caricaRichiestaRecipientGui(rs,page,false);
    }
    
	/**
	 * Lightweight mapper for list screens. The result set must supply id_richiesta, msisdn, stato
	 * and dataricezionerichiesta, plus data_sblocco when withSblocco is true. Paging works as in
	 * caricaRichiestaRecipient.
	 */
	public PagingResult caricaRichiestaRecipientGui(ResultSet rs,int page, boolean withSblocco) throws SQLException,Exception{
        RichiestaRecipient[] ret = null;
        RichiestaRecipient o = null;
        
        PagingResult pResult = new PagingResult();
        PageInfo pageInfo = new PageInfo();
        
        Vector listaRec= new Vector();
                
        int row_page_limit=-1;      
        int maxPage=0;
        int totRow=0;
        row_page_limit=getRow_page_limit(page ,rowxPage );  
                
        int startRow =  row_page_limit - rowxPage;
        try {
            while (rs.next()){
                totRow++;
                                        
                //Controllo se deve passare alla riga di inizio paginazione
                if((page == -1) || ((totRow > startRow)  && (totRow <= row_page_limit)) ){
                
                
                    o = new RichiestaRecipient();
                    o.setId_richiesta(rs.getString("id_richiesta"));
					o.setMsisdn(rs.getString("msisdn"));
					o.setStato(rs.getInt("stato"));
					
					//Data ricezione richiesta per elenco attese sblocco
  					o.setDataricezionerichiesta(DateUtils.toStringBis((Date)rs
  								.getObject("dataricezionerichiesta")));
                    // data_sblocco is formatted with DateUtils.toString, while
                    // dataricezionerichiesta uses toStringBis, so the two strings can differ in
                    // form.
                    if(withSblocco)
      					o.setData_sblocco(DateUtils.toString((Date)rs
      								.getObject("data_sblocco")));
                    
                    listaRec.addElement(o);
                }
                
                
            }
            // As in the full mapper, an empty page leaves the result null.
            if(listaRec.size() > 0){
                ret = new RichiestaRecipient[listaRec.size()];
                ret = (RichiestaRecipient[])listaRec.toArray(ret);
            }
            
            maxPage=getMaxPage(totRow ,rowxPage );
            pageInfo.setPage(page) ;
            pageInfo.setMaxPage(maxPage) ;
            
            pResult.setResult(ret);
            pResult.setPageInfo(pageInfo);
            
            return pResult;
                
            
        } catch (SQLException sqlex) {
            sqlex.printStackTrace();
            throw sqlex;
        } catch (Exception ex){
            ex.printStackTrace();
            throw ex;
        }
   }
	
	/**
	 * 
	 * @param msisdn
	 * @return
	 * @throws SQLException
	 * @throws Exception
	 */
	public 	RichiestaRecipient[]  getRichiestaAttivaByMsisdn(String msisdn) throws SQLException,Exception{
		// Can return more than one row for the msisdn, or null when it has no active request.
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaRecipient[] ret = null; 
		ResultSet rs = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_richiesta_Attiva_by_msisdn);
			pstmt.setString(1,msisdn);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaRecipient(rs);
			
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs,pstmt,c);
		}
		
		return ret;
	}
	
	
	/**
	 * Controlla l'esistenza nello storico di una transizione verso lo stato specificato
	 * @param id_richiesta
	 * @param stato_a
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 */
	public boolean verificaTransizioneStato(String id_richiesta, int stato_a) throws Exception, SQLException{
		// Returns true when at least one history row records a move into stato_a, however many
		// there are.
		Connection c = null;
		PreparedStatement pstmt = null;
		boolean ret = false; 
		ResultSet rs = null;
		int flConn = 0;
		
		
		try {
			
				c = getConnection();
			
			pstmt = c.prepareStatement(sqlLoad_mnp_storico_richiesta_rec_byStato);
			pstmt.setString(1,id_richiesta);
			pstmt.setInt(2,stato_a);
			rs = pstmt.executeQuery();
			
			if(rs.next()){
				ret = true;
			}
				
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e){
			throw e;
		} finally {
			// flConn stays 0 in this method, so the else branch runs and the connection is closed
			// as well.
			if(flConn == 1)
				closeAll(rs,pstmt,null);
			else
				closeAll(rs,pstmt,c);
		}
		
		return ret;
	}
	
	/**
	 * Carica lo storico della richiesta
	 * @param id_richiesta
	 * @throws Exception
	 * @throws SQLException
	 */
	
	public StoricoRecipient[] getStoricoRichiesta(String id_richiesta) throws Exception, SQLException{
		// Returns the history oldest first, or an empty array when the request has none.
		Connection conn = null;
		PreparedStatement pstmt = null;
		StoricoRecipient[] ret = null; 
		ResultSet rs = null;
		
		try {
			
			conn = getConnection();
			
			pstmt = conn.prepareStatement(sqlLoad_StoricoRichiesta);
			pstmt.setString(1,id_richiesta);
			rs = pstmt.executeQuery();
			
			ret = caricaStoricoRichiesta(rs);
				
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e){
			throw e;
		} finally {
			closeAll(rs,pstmt,conn);
		}
		
		return ret;
		
	}
	
	/**
	 * Unlike caricaRichiestaRecipient this returns an empty array, not null, when there are no
	 * rows. Null is returned only for a null ResultSet.
	 */
	private StoricoRecipient[] caricaStoricoRichiesta(ResultSet rs) throws SQLException,Exception{
		StoricoRecipient[] ret = null;
		StoricoRecipient o = null;
		Vector listaRec= new Vector();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		
		if(rs==null){ return null;	}
		try {
			while (rs.next()){
				o = new StoricoRecipient();
                o.setId_prog(rs.getInt("id_prog"));
				o.setStato_da(rs.getInt("stato_da"));
				o.setStato_a(rs.getInt("stato_a"));
				// data_lavorazione and data_i_o are passed straight to format, so both columns
				// must be non-null for every history row. They become strings such as 05/03/2021
				// 14:07:09.
				o.setData_lavorazione(sdf.format((Date)rs.getObject("data_lavorazione")));
				o.setNome_file(rs.getString("nome_file"));
				o.setTipo_file(rs.getString("tipo_file"));
				o.setData_i_o(sdf.format((Date)rs.getObject("data_i_o")));
				o.setI_o(rs.getInt("i_o"));
				o.setId_richiesta(rs.getString("id_richiesta"));
				listaRec.addElement(o);
			}
			ret = new StoricoRecipient[listaRec.size()];
			ret = (StoricoRecipient[])listaRec.toArray(ret);
			return ret;
				
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e){
			throw e;
		}
			
	}
	
	/**
	 * Sets stato 17 and always stores refusal code 34. It does not add a history row, so callers
	 * that want one must call insertInStorico.
	 */
	public void annullaRichiesta(String id_richiesta) throws Exception{
	  Connection c = null;
	  PreparedStatement pstmt = null;
	  
	  try {
	    c = getConnection();
	    pstmt = c.prepareStatement(sqlAnnulla_Richieste);
	    pstmt.setInt(1, 34);
	    pstmt.setString(2, id_richiesta);
	    pstmt.executeUpdate();
	  } catch (SQLException sqle) {
	    sqle.printStackTrace();
	    throw sqle;
	  } catch (Exception e){
	    e.printStackTrace();
	    throw e;
	  } finally {
	    closeAll(null , pstmt , c);
	  }
	}

	/**
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getNextProgRichiesta() throws Exception{
		// Each call takes a new sequence value. The -1 default is never returned, because a
		// failure throws instead.
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		int ret = -1;
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_seq_rec_rich_attiv);
			rs = pstmt.executeQuery();
			rs.next();
			ret = rs.getInt(1);
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs,pstmt,conn);
		}
		return ret;
	}
	
	
	/**
	 * 
	 * @param id_richiesta
	 * @return
	 * @throws Exception
	 */
	public String getTipoCliente(String id_richiesta) throws Exception{
	  // The result of rs.next() is not checked. For an unknown id, getString on an empty result
	  // throws an SQLException, which is printed and rethrown.
	  Connection c = null;
	  PreparedStatement pstmt = null;
	  ResultSet rs = null;
	  String tipoCliente = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sql_Load_Tipo_cliente);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			// Positions the cursor on the only expected row.
			rs.next();
			tipoCliente = rs.getString("TIPO_CLIENTE");
			
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs,pstmt,c);
		}
		
		return tipoCliente;
	}
	 
	
	/**
	 * Questo metodo verifica se ci sono Rec Sccivolo scaduti 
	 * per cui devo cambiare stato in Validata o RiportodainviareAOM
	 * @param 
	 * @return
	 * @throws Exception
	 */
	
	public RichiestaRecipient[] getRecScivoloDaValidare() throws Exception{;
		// Scans all stato 13 rows with no date filter. Comparing data_validazione_max against
		// today is left to the caller.
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient[] richiesta=null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_Load_Rec_Sci_da_Valid_by_ID_rec);
			rs = pstmt.executeQuery();
			richiesta = caricaRichiestaScivoloDaValidare(rs);
			
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs,pstmt,conn);
		}
		return richiesta;
	}
	
	/**
	 * Fills only id_richiesta, data_validazione_max (already a yyyy-mm-dd string from the query)
	 * and tipo_cliente. Returns an empty array when there are no rows.
	 */
	private RichiestaRecipient[] caricaRichiestaScivoloDaValidare(ResultSet rs) throws Exception{
	  RichiestaRecipient[] richiestaRecSet = null;
	  RichiestaRecipient o = null;
	  Vector listaRec= new Vector();
	  	  
	  if(rs==null){ return null;}
	  try {
		  while (rs.next()) {
			  o = new RichiestaRecipient();
			  o.setId_richiesta(rs.getString("id_richiesta"));
			  o.setData_validazione_max(rs.getString("data_validazione_max"));
			  o.setTipo_cliente(rs.getString("tipo_cliente"));
			  listaRec.addElement(o);
		  }
		  richiestaRecSet = new RichiestaRecipient[listaRec.size()];
		  richiestaRecSet = (RichiestaRecipient[])listaRec.toArray(richiestaRecSet);
		  return richiestaRecSet;
	  } catch (SQLException sqlex) {
		  sqlex.printStackTrace();
		  throw sqlex;
	  } catch (Exception ex){
		  ex.printStackTrace();
		  throw ex;
	  }
	}

	/**
	 * Update della richiesta di Recipient in Validata
	 * setta da_inviare = 1;
	 * @param daNotificareAOM
	 * @param id_richiesta
	 * @throws Exception
	 * @throws SQLException
	 */
	public void updateRecScivoloToValidata(String daNotificareAOM, String id_richiesta) throws Exception,SQLException{
	  // Releases the request and sets the notification flags and the effective validation date,
	  // but the SQL does not change stato. Moving it to the validated state needs a separate
	  // updateStatoRichiesta call.
	  Connection conn = null;
	  PreparedStatement pstmt = null;
	  ResultSet rs = null;

	  try {
		  conn = getConnection();
		  pstmt = conn.prepareStatement(sql_Update_Rec_Scivolo_to_Validata);
		  	  
		  pstmt.setString(1, daNotificareAOM);
		  pstmt.setString(2, id_richiesta);
		  pstmt.executeUpdate();
		  
		  } catch (SQLException sqlEx) {
			  sqlEx.printStackTrace();
			  throw sqlEx;
		  } catch (Exception ex){
			  ex.printStackTrace();
			  throw ex;
		  } finally {
			  closeAll(rs,pstmt,conn);
		  }
	  return;
	}
	
	/**
	 * Update dello stato della richiesta
	 * @param idRichiesta
	 * @param stato
	 * @throws Exception
	 * @throws SQLException
	 */
	public void updateStatoRichiesta(String idRichiesta,int stato) throws Exception,SQLException{
		// Overwrites stato without checking the current value and without writing history.
		// Transition rules and insertInStorico are up to the caller.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateStatoRichiesta);
			pstmt.setInt(1, stato);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
          throw sqle;   
        } catch (Exception e){
          throw e;
      } finally {
        	closeAll(null , pstmt , c);
      }
	}

  /**
   * Update del flag is_PresaInCarico della richiesta
   * @param idRichiesta
   * @param stato
   * @throws Exception
   * @throws SQLException
   */
  public void updateIsPresaInCarico(String idRichiesta,int stato) throws Exception,SQLException{
    // Despite the parameter name, the int goes into is_PresaInCarico, not into stato.
    Connection c = null;
    PreparedStatement pstmt = null;
    
    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlUpdateIsPresaInCarico);
      pstmt.setInt(1, stato);
      pstmt.setString(2, idRichiesta);
      pstmt.executeUpdate();
    } catch (Exception e){
      throw e;
    } finally{
      closeAll(null , pstmt , c);
    }		
  }

  /**
   * Update della voce da_inviare della richiesta
   * @param idRichiesta
   * @param stato
   * @throws Exception
   * @throws SQLException
   */
  public void updateDaInviare(String idRichiesta,int stato) throws Exception,SQLException{
    // The int is written to da_inviare. The queries in this class treat -1 as held and 1 as
    // released.
    Connection c = null;
    PreparedStatement pstmt = null;
    
    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlUpdateDaInviare);
      pstmt.setInt(1, stato);
      pstmt.setString(2, idRichiesta);
      pstmt.executeUpdate();
    } catch (Exception e){
      throw e;
    } finally{
      closeAll(null , pstmt , c);
    }		
  }

  /**
   * Update del campo causale accodamento
   * @param idRichiesta
   * @param causaleAcc
   * @throws Exception
   * @throws SQLException
   */
  public void updateCausaleAccodamento(String idRichiesta,String causaleAcc) throws Exception,SQLException{
    // causaleAcc is stored as given. Passing null clears the column.
    Connection c = null;
    PreparedStatement pstmt = null;
    
    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlUpdateCausaleAccodamento);
      pstmt.setString(1, causaleAcc);
      pstmt.setString(2, idRichiesta);
      pstmt.executeUpdate();
    } catch (Exception e){
      throw e;
    } finally{
      closeAll(null , pstmt , c);
    }		
  }
  
	/**
	 * Update del flag Notifica NPTS della richiesta
	 * @param idRichiesta
	 * @param npts
	 * @throws Exception
	 * @throws SQLException
	 */
	public void updateNotificaNpts(String idRichiesta, int npts) throws Exception,SQLException{
		// npts is stored unchanged in Da_Notificare_NPTS.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateNotificaNpts);
			pstmt.setInt(1, npts);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
          throw sqle;   
        } catch (Exception e){
          throw e;
      } finally {
        	closeAll(null , pstmt , c);
      }
	}
	/**
	 * Update del flag Notifica AOM della richiesta
	 * @param idRichiesta
	 * @param code
	 * @throws Exception
	 * @throws SQLException
	 */
	public void updateNotificaAOM(String idRichiesta, String code) throws Exception,SQLException{
		// Stores a string code in Da_Notificare_AOM, the value loadDaNotificareAOM later reads
		// back.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateNotificaAOM);
			pstmt.setString(1, code);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
          throw sqle;   
        } catch (Exception e){
          throw e;
      } finally {
        	closeAll(null , pstmt , c);
      }
	}
	
	
	/**
	 * Update dei codici di rifiuto validazione della richiesta
	 * @param idRichiesta
	 * @param codeList
	 * @param codiceOld
	 * @throws Exception
	 * @throws SQLException
	 */
	public void updateCodiceRifiutoValidazione(String idRichiesta, ArrayList codeList,String codiceOld) throws Exception,SQLException{
		// Writes the code list and the single legacy code together in one update, so the two
		// columns change at the same time.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		String code;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdatecodiceRifiutoValidazione);
			
			// Joins the list with ';' so caricaRichiestaRecipient can split it back. For example
			// [X, Y] becomes "X;Y".
			code = Func.getStringFromArrayList(codeList, ";");
			
			pstmt.setString(1, code);
			pstmt.setString(2, codiceOld);
			pstmt.setString(3, idRichiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
          throw sqle;   
        } catch (Exception e){
          throw e;
      } finally {
        	closeAll(null , pstmt , c);
      }
	}
	
	
	/**
	 * Update del flag di Richiesta AdHoc della richiesta
	 * @param idRichiesta
	 * @param code
	 * @throws Exception
	 * @throws SQLException
	 */
	public void updateRichiestaAdHOC(String idRichiesta, int code) throws Exception,SQLException{
		// The int is written to RichiestaAdHOC. ricalcolaDateAttivazioneRec selects rows by this
		// flag being 0 or 1.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateRichiestaAdHOC);
			pstmt.setInt(1, code);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
          throw sqle;   
        } catch (Exception e){
          throw e;
        } finally {
        	closeAll(null , pstmt , c);
      }
	}
	
	/**
	 * Update del flag di Richiesta AdHoc AOM della richiesta
	 * @param idRichiesta
	 * @param code
	 * @throws Exception
	 * @throws SQLException
	 */
	public void updateRichiestaAdHOCAOM(String idRichiesta, int code) throws Exception,SQLException{
		// Same pattern as updateRichiestaAdHOC, applied to the RichiestaAdHOCAOM column.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateRichiestaAdHOCAOM);
			pstmt.setInt(1, code);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
          throw sqle;   
        } catch (Exception e){
          throw e;
        } finally {
        	closeAll(null , pstmt , c);
      }
	}
	
	/**
	 * Update del flag di EspletamentoDonating della richiesta
	 * @param idRichiesta
	 * @throws Exception
	 * @throws SQLException
	 */
	public void updateEspletamentoDonating(String idRichiesta) throws Exception,SQLException{
		// Sets espletamentoDonating to 1. The value is fixed in the SQL.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateEspletamentoDonating);
			pstmt.setString(1, idRichiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
          throw sqle;   
        } catch (Exception e){
          throw e;
      }

	  finally {
        	closeAll(null , pstmt , c);
      }
	}
	
    
	/**
	 * Update del flag di EspletamentoTerzeParti della richiesta
	 * @param idRichiesta
	 * @param esple
	 * @throws Exception
	 * @throws SQLException
	 */
	private void internalUpdateEspletamentoTerzeParti(String idRichiesta, String esple) throws Exception,SQLException{
		// Writes only the table column. Within this class it is called from
		// updateEspletamentoTerzeParti, which also updates the AOM entity.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateEspletamentoTerzeParti);
			pstmt.setString(1, esple);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
          throw sqle;   
        } catch (Exception e){
          throw e;
      }
	  finally {
        	closeAll(null , pstmt , c);
      }
	}
    
	
	
	/**
	 * Update del flag Espletamento MSS della richiesta
	 * @param idRichiesta
	 * @param mss
	 * @throws Exception
	 * @throws SQLException
	 */
	public void updateEspletamentoMSS(String idRichiesta, int mss) throws Exception,SQLException{
		// mss goes into espletamentomss. getRichiestaAttivaByMsisdn treats only rows with 0 there
		// as active.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateEspletamentoMss);
			pstmt.setInt(1, mss);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
          throw sqle;   
        } catch (Exception e){
          throw e;
        } finally {
        	closeAll(null , pstmt , c);
      }
	}
    
	
	/**
	 * Returns null both when the request does not exist and when the column is null. Callers
	 * cannot tell the two apart.
	 */
	public String loadDaNotificareAOM(String id_richiesta) throws Exception{
	  Connection conn = null;
	  PreparedStatement pstmt = null;
	  ResultSet rs = null;
	  String ret = null;
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(sqlLoadDaNotificareAOM);
      pstmt.setString(1, id_richiesta);
      rs = pstmt.executeQuery();
      if(rs.next()){
      	ret = rs.getString(1);
      }
    } catch (Exception e){
      throw e;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return ret;
  }  
	
    /**
     * Stato 10 is fixed. data must be yyyy-mm-dd, and only rows with a calculated cut-over
     * strictly before that day come back.
     */
    public RichiestaRecipient[] loadAccettataTacs(String data) throws Exception, SQLException{
      Connection conn = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      RichiestaRecipient[] ret = null;
       
      try {
        conn = getConnection();
        pstmt = conn.prepareStatement(sqlLoad_RichiesteInAccettataTacs);
        pstmt.setInt(1, 10);
        pstmt.setString(2, data);
        rs = pstmt.executeQuery();
        ret = caricaRichiestaRecipient(rs);
      } catch (SQLException sqle) {
        throw sqle;
      } catch (Exception ex){
        throw ex;
      } finally {
        closeAll(rs,pstmt,conn);
      }
      return ret;
    }
    
    /**
     * Same stato 10 and yyyy-mm-dd input as loadAccettataTacs, but for the other donating
     * operators, and it compares data_cut_over_aom instead of the calculated date.
     */
    public RichiestaRecipient[] loadAccettataNoTacs(String data) throws Exception, SQLException{
      Connection conn = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      RichiestaRecipient[] ret = null;
       
      try {
        conn = getConnection();
        pstmt = conn.prepareStatement(sqlLoad_RichiesteInAccettataNoTacs);
        pstmt.setInt(1, 10);
        pstmt.setString(2, data);
        rs = pstmt.executeQuery();
        ret = caricaRichiestaRecipient(rs);
      } catch (SQLException sqle) {
        throw sqle;
      } catch (Exception ex){
        throw ex;
      } finally {
        closeAll(rs,pstmt,conn);
      }
      return ret;
    }
    
    /**
     * All three dates must be dd/mm/yyyy strings, given in the order validation max, calculated
     * cut-over, requested cut-over.
     */
    public void updateDateScivoloGUI(String idRichiesta, String dvm, String dcoc, String dco) throws Exception,SQLException{
      Connection c = null;
      PreparedStatement pstmt = null;
      
      try {
        c = getConnection();
        pstmt = c.prepareStatement(sqlUpdateDateScivoloGUI);
        pstmt.setString(1, dvm);
        pstmt.setString(2, dcoc);
        pstmt.setString(3, dco);
        pstmt.setString(4, idRichiesta);
        pstmt.executeUpdate();
      } catch (SQLException sqle) {
          throw sqle;   
        } catch (Exception e){
          throw e;
      } finally {
          closeAll(null , pstmt , c);
      }
    }
    
    /**
     * Returns the number of rows updated. A 0 means the id is unknown, or the request is no longer
     * in stato 2 or 3, or it is already released.
     */
    public int updatePriority(String id_richiesta, int priority) throws SQLException, Exception{
      int count = -1;
      Connection conn = null;
      PreparedStatement pstmt = null;
      try{
        conn = getConnection();
        pstmt = conn.prepareStatement(sqlUpdate_priority);
        pstmt.setInt(1, priority);
        pstmt.setString(2, id_richiesta);
        count = pstmt.executeUpdate();
      } catch (SQLException sqle) {
        throw sqle;        
      } catch (Exception ex) {
        throw ex;
      } finally {
        closeAll(null,pstmt,conn);
      }
      return count;
    }
    
    /**
     * dataPresaInCarico must be non-null, since getTime is called on it. The count is 0 when the
     * request has no extension row.
     */
    public int updateExtDataPresaInCarico(String id_richiesta, Date dataPresaInCarico) throws SQLException, Exception{
      int count = -1;
      Connection conn = null;
      PreparedStatement pstmt = null;
      try{
        conn = getConnection();
        pstmt = conn.prepareStatement(sqlUpdateExtDataPresaInCarico);
        pstmt.setDate(1, new java.sql.Date(dataPresaInCarico.getTime()));
        pstmt.setString(2, id_richiesta);
        count = pstmt.executeUpdate();
      } catch (SQLException sqle) {
        throw sqle;        
      } catch (Exception ex) {
        throw ex;
      } finally {
        closeAll(null,pstmt,conn);
      }
      return count;
    }
    
	/**
	 * Update/inserimento AOM record.
	 * If the record exist and <code>aom</code> is not null we update data
	 * in this record. If the record exist and <code>aom</code> is null we remove
	 * the record. If the record doesn't exist and <code>create</code> is true we insert
	 * a new record. If the record doesn't exist and <code>create</code> is false we don't
	 * execute any DB operation.
	 * @param idRichiesta
	 * @param aom
	 */
    public void updateAckPorting(String idRichiesta, String aom, boolean create) throws TransactionRolledbackLocalException, Exception {
      // The AOM entity is keyed by the type value 3 plus the request id, and looked up through the
      // local home.
      MnpGestioneFileAomEJBHome mnpGestioneFileAomHome = null;
      MnpGestioneFileAomEJBPK pk = null;
      MnpGestioneFileAomEJB mnpGestioneFileAom = null;
      boolean doUpdate = false;
      pk = new MnpGestioneFileAomEJBPK(new Long(3), idRichiesta);
      mnpGestioneFileAomHome = (MnpGestioneFileAomEJBHome)EJBUtility.getLocalEJB("ejb/MnpGestioneFileAomEJB");
      try {
        // A FinderException means no entity exists. With create false the method returns without
        // touching anything.
        mnpGestioneFileAom = mnpGestioneFileAomHome.findByPrimaryKey(pk);
        doUpdate = true;
      } catch (FinderException ex) {
        if(create) {
          mnpGestioneFileAom = mnpGestioneFileAomHome.create(new Long(3), idRichiesta);
          doUpdate = true;
        }
      }
      if(doUpdate) {
        // setAom runs before the removal check, so a null or empty aom is written and the entity
        // is then removed. In that case the call deletes the record.
        mnpGestioneFileAom.setAom(aom);
        if(aom == null || aom.equals("")) {
          mnpGestioneFileAom.remove();
        }
      }
    }

	/**
	 * Remote version of updateAckPorting.
	 * @see #updateAckPorting
	 * @param idRichiesta
	 * @param aom
	 * @param create
	 * @throws TransactionRolledbackLocalException
	 * @throws Exception
	 */
    public void updateRemoteAckPorting(String idRichiesta, String aom, boolean create) throws TransactionRolledbackLocalException, Exception {
      // Same logic as updateAckPorting, but the home is looked up as a remote EJB through getEJB.
      MnpGestioneFileAomEJBHome mnpGestioneFileAomEJBHome = null;
      MnpGestioneFileAomEJBPK pk = null;
      MnpGestioneFileAomEJB mnpGestioneFileAomEJB = null;
      boolean doUpdate = false;
      pk = new MnpGestioneFileAomEJBPK(new Long(3), idRichiesta);
      mnpGestioneFileAomEJBHome = (MnpGestioneFileAomEJBHome)EJBUtility.getEJB("ejb/MnpGestioneFileAomEJB", MnpGestioneFileAomEJBHome.class);
      try {
        mnpGestioneFileAomEJB = mnpGestioneFileAomEJBHome.findByPrimaryKey(pk);
        doUpdate = true;
      } catch (FinderException ex) {
        if(create) {
          mnpGestioneFileAomEJB = mnpGestioneFileAomEJBHome.create(new Long(3), idRichiesta);
          doUpdate = true;
        }
      }
      if(doUpdate) {
        mnpGestioneFileAomEJB.setAom(aom);
        // As in the local version, a null or empty aom ends with the entity removed.
        if(aom == null || aom.equals("")) {
          mnpGestioneFileAomEJB.remove();
        }
      }
    }

	/**
	 * Retrieve AOM code for a <code>idRichiesta</code>.
	 * @param idRichiesta
	 * @return
	 */
    public String loadAckPorting(String idRichiesta) throws Exception{
      // Returns null when no type-3 entity exists for the request. Other lookup failures
      // propagate.
      MnpGestioneFileAomEJBHome mnpGestioneFileAomHome = null;
      MnpGestioneFileAomEJBPK pk = null;
      MnpGestioneFileAomEJB mnpGestioneFileAom = null;
      String aom = null;  
      
      try {
        pk = new MnpGestioneFileAomEJBPK(new Long(3),idRichiesta);
        mnpGestioneFileAomHome = (MnpGestioneFileAomEJBHome)EJBUtility.getLocalEJB("ejb/MnpGestioneFileAomEJB");
        mnpGestioneFileAom = mnpGestioneFileAomHome.findByPrimaryKey(pk);
        aom = mnpGestioneFileAom.getAom();
      } catch (FinderException ex) {
        aom = null;
      }
      return aom;
    }
    
	/**
	 * Update espletamento terze parti. It set <code>aom</code> inside
	 * MnpGestioneFileAomEJB and it set espletamentoTerzeParti in MNP_GESTIONE_RICHIESTA_REC
	 * DB table.
	 * @param idRichiesta
	 * @param aom
	 * @param create
	 * @return
	 * @throws TransactionRolledbackLocalException
	 * @throws Exception
	 */
    public boolean updateEspletamentoTerzeParti(String idRichiesta, String aom, boolean create) throws TransactionRolledbackLocalException, Exception {
      // Works on the type-6 AOM entity. Returns true when the entity existed or was created, false
      // when it was missing and create was false.
      MnpGestioneFileAomEJBHome mnpGestioneFileAomHome = null;
      MnpGestioneFileAomEJBPK pk = null;
      MnpGestioneFileAomEJB mnpGestioneFileAom = null;
      boolean doUpdate = false;
      pk = new MnpGestioneFileAomEJBPK(new Long(6), idRichiesta);
      mnpGestioneFileAomHome = (MnpGestioneFileAomEJBHome)EJBUtility.getLocalEJB("ejb/MnpGestioneFileAomEJB");
      try {
        mnpGestioneFileAom = mnpGestioneFileAomHome.findByPrimaryKey(pk);
        doUpdate = true;
      } catch (FinderException ex) {
        if(create) {
          mnpGestioneFileAom = mnpGestioneFileAomHome.create(new Long(6), idRichiesta);
          doUpdate = true;
        }
      }
      if(doUpdate) {
        // The entity value and the espletamentoTerzeParti column get the same aom. The column is
        // written before a possible removal, so a null or empty aom clears the column and deletes
        // the entity.
        mnpGestioneFileAom.setAom(aom);
        internalUpdateEspletamentoTerzeParti(idRichiesta, aom);
        if(aom == null || aom.equals("")) {
          mnpGestioneFileAom.remove();
        }
      }
      return doUpdate;
    }
    
	/**
	 * Retrieve AOM code for a <code>idRichiesta</code> (MnpGestioneFileAomEJB).
	 * @param idRichiesta
	 * @return
	 */
    public String loadEspletamentoTerzeParti(String idRichiesta) throws Exception{
      // Reads the type-6 entity, so it returns the value last stored by
      // updateEspletamentoTerzeParti, or null when there is none.
      MnpGestioneFileAomEJBHome mnpGestioneFileAomHome = null;
      MnpGestioneFileAomEJBPK pk = null;
      MnpGestioneFileAomEJB mnpGestioneFileAom = null;
      String aom = null;  
      
      try {
        pk = new MnpGestioneFileAomEJBPK(new Long(6),idRichiesta);
        mnpGestioneFileAomHome = (MnpGestioneFileAomEJBHome)EJBUtility.getLocalEJB("ejb/MnpGestioneFileAomEJB");
        mnpGestioneFileAom = mnpGestioneFileAomHome.findByPrimaryKey(pk);
        aom = mnpGestioneFileAom.getAom();
      } catch (FinderException ex) {
        aom = null;
      }
      return aom;
    }
    
    public int loadStatoSbloccoDaStorico(String idRichiesta) throws SQLException, Exception{

      Connection conn = null;
      PreparedStatement pstmt = null;  
      int ret = -1;
      ResultSet rs = null;
      try {
        conn = getConnection();
        // Rows are sorted by DATA_LAVORAZIONE descending, and ID_PROG DESC breaks ties, so the
        // stato_da read comes from the latest transition into stato 99. Returns -1 when the
        // request never entered 99.
        pstmt = conn.prepareStatement(sqlLoadStatoSbloccoDaStorico);
        pstmt.setString(1, idRichiesta);
        pstmt.setInt(2, 99);
        rs = pstmt.executeQuery(); 
        if(rs.next()){
          // getInt returns 0 for an SQL NULL stato_da, so a 0 result may mean a null column rather
          // than a real stato.
          ret = rs.getInt("stato_da");
        }
      } catch (SQLException sqle) {
        throw sqle;
      } catch (Exception e){
        throw e;
      } finally {
        closeAll(rs,pstmt,conn);
      }
      return ret;
    }

	/**
	 * Builds a quoted, comma-separated list of the virtual operator codes for an SQL IN clause.
	 * Codes X and Y give 'X','Y'. The last element gets no trailing comma, and an empty array
	 * gives an empty string.
	 */
	private static String getMvnoNameCommaSeparated() {
	  StringBuffer buffer = new StringBuffer();
	  String[] mvno = AnagOperatori.getVirtualOperatorCodeOfTIMG();
	  for(int i = 0; i < mvno.length; i++) {
		if(i == mvno.length - 1) {
		  buffer.append("'").append(mvno[i]).append("'");
		} else {
		  buffer.append("'").append(mvno[i]).append("'").append(",");
		}
	  }
	  return buffer.toString();
	}
	
	/**
	 * Recomputes the validation deadline and calculated cut-over from today for released requests
	 * in stato 2 or 3 whose donating code is not the hard-coded one, filtered by the ad hoc flag
	 * the message type selects.
	 */
	public void ricalcolaDateAttivazioneRec(int tipo_messaggio) throws Exception{
	  Connection conn = null;
	  Statement stmt = null;
	  PreparedStatement pstmt = null;
	  ResultSet rs = null;
	  int richiestaAdHoc = -1;
	  boolean procedi = false;

	  // Message type 25 picks ordinary requests (RichiestaAdHoc 0) and 50 picks ad hoc ones (1).
	  // Any other type does nothing and opens no connection.
	  switch (tipo_messaggio) {
	    case 25:
	      richiestaAdHoc = 0;
	      procedi = true;
	      break;
	    case 50:
	      richiestaAdHoc = 1;
	      procedi = true;
	      break;
	    default:
	      procedi = false;
	      break;
	  }
	  
	  if(procedi) {
	    Date dco = new Date();
	    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	    String today = df.format(dco);
	    
	    try {
	      conn = getConnection();
	      String sql1 = "update mnp_gestione_richiesta_rec " +
	              		"set data_validazione_max=to_date(?,'yyyy-MM-dd') ," +
	              		"data_cut_over_calc=to_date(?,'yyyy-MM-dd') " +
	              		"where id_richiesta = ?";
	      // richiestaAdHoc is concatenated into the SQL. It can only be 0 or 1 at this point,
	      // having been set by the switch above.
	      String sql = " select id_richiesta,data_cut_over_calc " +
	          " from MNP_GESTIONE_RICHIESTA_REC " +
		        " where stato in (2, 3) " + 
		        " and codice_operatore_donating != 'TIMT' " +
		        " and da_inviare = 1 "+ 
		        " and RichiestaAdHoc = "+richiestaAdHoc+"";
	      stmt = conn.createStatement();
	      rs = stmt.executeQuery(sql);
	      
	      while (rs.next()) {
	        String idRichiesta = rs.getString("id_richiesta");
	      	DateEvent dateEvent = new DateEvent();
	      	// Event 54 is used for ordinary requests and 55 for ad hoc ones. RecipientDateManager
	      	// derives both new dates from today under that event.
	      	if(richiestaAdHoc == 0)
	      	  dateEvent.setEventID(54);
	      	else
	      	  dateEvent.setEventID(55);
	      	// Each row reuses today's date as input, so all rows selected in one run get the same
	      	// new dates. sql1 parses the strings as yyyy-MM-dd.
	      	dateEvent.setInputDate(today, "yyyy-MM-dd");
	      	String data_validazione_max = DateUtils.toString(RecipientDateManager.getDateValidazioneMax(dateEvent));
	      	String data_cut_over_calc = DateUtils.toString(RecipientDateManager.getDateCutOverCalc(dateEvent));
	      	
	      	//Conrollo se devo cambiare anche data_cut_over_calc
	      	if(richiestaAdHoc == 1){
	      	  // Ad hoc rows keep their stored calculated cut-over when it is later than the new
	      	  // one. If the stored date is the 10th and the recomputed one the 8th, the 10th
	      	  // stays. The column must be non-null here because after is called on it.
	      	  Date dcoCalc = rs.getDate("data_cut_over_calc");
	      	  if (dcoCalc.after(RecipientDateManager.getDateCutOverCalc(dateEvent)))
	      	    data_cut_over_calc = DateUtils.toString(dcoCalc);
	      	}
	      	
	        // Each update runs on the same connection while rs is still open, and the statement is
	        // closed at the end of every pass.
	        pstmt = conn.prepareStatement(sql1);
	        pstmt.setString(1, data_validazione_max);
	        pstmt.setString(2, data_cut_over_calc);
	        pstmt.setString(3, idRichiesta);	      
	        pstmt.execute();

	        closeAll(null, pstmt, null);
	      }
	    } catch (Exception ex) {
	      throw ex;
	    } finally {
	      // rs and stmt are closed first; the last call releases the connection.
	      closeAll(rs, stmt, null);
	      closeAll(null, pstmt, conn);
	    }
	  }		
	}
	
	/**
	 * COUNT(*) always yields exactly one row, so the loop runs once and ret holds the count. The 0
	 * default is replaced by it.
	 */
	public int loadRichiesteCountByMsisdnParliSubito(String msisdn) throws Exception, SQLException{
      Connection conn = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      int ret = 0;
      try {
          conn = getConnection();
          pstmt = conn.prepareStatement(sqlLoadCountRichiestaByMsisdnParliSubito);
          pstmt.setString(1,msisdn);
          rs = pstmt.executeQuery();
          while (rs.next()){
            ret = rs.getInt(1);
          }
      } catch (SQLException sqle) {
          throw sqle;
      } catch (Exception ex){
        throw ex;
      } finally {
          closeAll(rs,pstmt,conn);
      }
      return ret;
	}
    
    /**
     * Runs the bulk release in sqlUpdateRichiesteDaInviareRecipientVirtuali. The number of rows
     * updated is discarded.
     */
    public void updateRichiesteDaInviareRecipientVirtuali() throws Exception,SQLException{		
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateRichiesteDaInviareRecipientVirtuali);			
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
          throw sqle;   
        } catch (Exception e){
          throw e;
        } finally {
        	closeAll(null , pstmt , c);
      }
	}
    
    /**
     * dataCutOverEff must be yyyy-mm-dd. Returns the number of rows updated, 0 for an unknown id.
     */
    public int updateDataCutOverEff(String id_richiesta, String dataCutOverEff) throws SQLException, Exception{
      int count = -1;
      Connection conn = null;
      PreparedStatement pstmt = null;
      try{
        conn = getConnection();
        pstmt = conn.prepareStatement(sqlUpdateDataCutOverEff);
        pstmt.setString(1, dataCutOverEff);
        pstmt.setString(2, id_richiesta);
        count = pstmt.executeUpdate();
      } catch (SQLException sqle) {
        throw sqle;        
      } catch (Exception ex) {
        throw ex;
      } finally {
        closeAll(null,pstmt,conn);
      }
      return count;
    }
}
