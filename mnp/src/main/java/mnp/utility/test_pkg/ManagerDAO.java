/*
 * Reads number-portability request rows through fixed SQL strings and turns them into the shapes
 * the test flows use: string arrays, lists of String[2] pairs, HashMaps keyed by upper-case column
 * names, EsitoMSS arrays and GISP response beans. One method inserts into MNP_TIPO_CLIENTI_DBSS.
 * Each public query method takes a connection, prepares one static statement, binds parameters in
 * placeholder order, walks the ResultSet and closes everything in finally. Process-type and
 * event-code arguments only choose the query and the TC state to bind. State outlives a call in
 * only three places: the lazily built data source, the df formatter and the process cache.
 */
package mnp.utility.test_pkg;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.objects.dao.SistemiInterniPatternInfo;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.DateUtils;
import mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess;

/**
 * DAO over the number-portability tables. Every method takes its own connection from
 * getConnection() and hands it back through closeAll in a finally block, so no connection outlives
 * a call.
 */
public class ManagerDAO extends SimBaseDAO {
	
	/**
	 * Any failure, whether building the data source or borrowing a connection, is printed and
	 * rethrown unchanged, so callers see the original exception type. The finally block runs on
	 * both paths, but conn is non-null only once ds.getConnection has succeeded, so setAutoCommit
	 * is attempted only on a connection actually obtained. If setAutoCommit fails, that exception
	 * is printed and thrown from the finally, and the caller receives no connection.
	 */
	public Connection getConnection()throws Exception {
		Connection conn = null;

		try {
			// The data source is set up lazily on the first call. Later calls reuse it.
			if (ds==null) {
			  // If initDB leaves ds null, the ds.getConnection call below throws
			  // NullPointerException, which the catch prints and rethrows like any other failure.
			  initDB();
			}

			conn = ds.getConnection();
		} catch (Exception ex) {
			// Printed here before rethrowing. getMapRichiesteEspletamento prints again in its own
			// catch, so one failure there can produce two identical traces.
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if(conn != null) {
					// Every connection handed out has auto-commit turned off, so nothing a caller
					// writes is stored until it calls commit() itself, as insertTipoClientiDbss
					// does.
					conn.setAutoCommit(false);
				}
			} catch(Exception ex) {
				ex.printStackTrace();
				throw ex;
			}
		}
		return conn;
	}

  
  /**
   * Obtained from TestProcessCache.getInstance() when the object is built. In this class only
   * generateMSSAnnullamentoCess touches it, clearing it first and then adding one entry per record
   * under TestProcessCache.MSS.
   */
  protected TestProcessCache testProcessCache = TestProcessCache.getInstance();
  
  /**
   * Instance field shared by every generateMSS method of one ManagerDAO. The pattern has no zone
   * or separators, so the text it produces depends on the JVM default time zone and sorts in time
   * order as a plain string.
   */
  private DateFormat df= new SimpleDateFormat("yyyyMMddHHmmssSSS");
  private DateFormat df_1= new SimpleDateFormat("yyyy-MM-dd");
  
  /**
   * Used by generateListValidazioneTiscali for type "D". It keeps rows in STATO 6 or 18 whose
   * effective donor is TISC or NOVE, or is COOP with FLAG_ESP exactly 0. A COOP row with FLAG_ESP
   * NULL fails the equality test and is dropped.
   */
  private static String sql_validazione_mvno_d = "SELECT id_richiesta, business_id FROM MNP_GESTIONE_RICHIESTA WHERE STATO in (6,18) AND (CODICE_OPERATORE_DON_EFF IN ('TISC','NOVE') OR (CODICE_OPERATORE_DON_EFF IN ('COOP') AND FLAG_ESP = 0))";

  /**
   * NOT (FLAG_ESP = 1 AND ...) drops COOP rows that have FLAG_ESP NULL, because the expression
   * evaluates to NULL. Rows for other codes with FLAG_ESP NULL are kept.
   */
  private String sql_validazione_mvno_v = "SELECT id_richiesta, business_id FROM MNP_GEST_RICH_DONOR_VIRT WHERE STATO = 5 AND NOT (FLAG_ESP = 1 AND CODICE_OPERATORE_DONATING = 'COOP')";
  
  /**
   * The NOT EXISTS drops requests that already have an incoming response with an esito_cas other
   * than '002'. Responses with '002' do not block a request. Two state placeholders.
   */
  private static String sql_riposta_gisp = "Select a.tid, a.data_espl, a.nome_richiesta " +
      "from mnp_gestione_richiesta_rec b, MNP_GISP_ATT_OUT a " + 
      "where b.stato in (?, ?) " +
      "and b.id_richiesta = a.tid " +
      "and not exists (select 'x' from MNP_GISP_ATT_CESS_IN " +
      "where codice_riproposizione = b.id_richiesta " +
      "AND esito_cas <> '002')";
  
  /**
   * Unlike the other GISP response queries, this one has no NOT EXISTS filter. Every virtual
   * recipient request in the bound state that has a row in MNP_GISP_ATT_OUT is returned, whatever
   * responses have already arrived. It has one placeholder, which generateListRispostaGispVirtuale
   * fills.
   */
  private static String sql_riposta_gisp_virtuale = "Select a.tid, a.data_espl, a.nome_richiesta " +
      "from mnp_gest_rich_rec_virt b, MNP_GISP_ATT_OUT a " + 
      "where b.stato = ? " +
      "and b.id_richiesta = a.tid ";
  
  /**
   * Same exclusion rule as sql_riposta_gisp, but with three state placeholders.
   */
  private static String sql_riposta_gisp_donor = "Select a.tid, a.data_espl, a.nome_richiesta " +
      "from mnp_gestione_richiesta b, MNP_GISP_CESS_OUT a " + 
      "where b.stato in (?,?,?) " +
      "and b.id_richiesta = a.tid " +
      "and not exists (select 'x' from MNP_GISP_ATT_CESS_IN " +
      "where codice_riproposizione = b.id_richiesta " +
      "AND esito_cas <> '002')";
  
  /**
   * Cessation counterpart of sql_riposta_gisp. Its two state placeholders are filled from the
   * stato array of generateListRispostaGispCessazione, and the same incoming-response exclusion
   * applies, keyed on codice_riproposizione equal to the request id.
   */
  private static String sql_riposta_gisp_cessazione =  "Select a.tid, a.data_espl, a.nome_richiesta " +
      "from MNP_GESTIONE_RICHIESTA_CESS b, MNP_GISP_CESS_RESTITUZIONE_OUT a " + 
      "where b.stato in (?,?) " +
      "and b.id_richiesta = a.tid " +
      "and not exists (select 'x' from MNP_GISP_ATT_CESS_IN " +
      "where codice_riproposizione = b.id_richiesta " +
      "AND esito_cas <> '002')";

  /**
   * Porting counterpart, joining MNP_GESTIONE_RICHIESTA_PORTING to MNP_GISP_CESS_RESTTP_OUT. It
   * has two state placeholders and the same exclusion of requests that already have a non-'002'
   * response.
   */
  private static String sql_riposta_gisp_porting = "Select a.tid, a.data_espl, a.nome_richiesta " +
      "from MNP_GESTIONE_RICHIESTA_PORTING b, MNP_GISP_CESS_RESTTP_OUT a " + 
      "where b.stato in (?,?) " +
      "and b.id_richiesta = a.tid " +
      "and not exists (select 'x' from MNP_GISP_ATT_CESS_IN " +
      "where codice_riproposizione = b.id_richiesta " +
      "AND esito_cas <> '002')";
  
  
  /**
   * The state is fixed at 8 inside the SQL, so generateListRispostaGispRV binds nothing. It reads
   * the same outgoing table as the donor query, but joins it to the virtual recipient requests.
   */
  private static String sql_risposta_gisp_rv = "Select a.tid, a.data_espl, a.nome_richiesta " +
  "from mnp_gest_rich_rec_virt b, MNP_GISP_CESS_OUT a " + 
  "where b.stato = 8 " +
  "and b.id_richiesta = a.tid " +
  "and not exists (select 'x' from MNP_GISP_ATT_CESS_IN " +
  "where codice_riproposizione = b.id_richiesta " +
  "AND esito_cas <> '002')";
  
  /**
   * Returns desc_olo of every operator with flag_terze_parti = 1. There is no ORDER BY, so the
   * order of the array built by getListOLO is whatever order the database returns.
   */
  private static String sql_olo = "  SELECT desc_olo  " +
                                  "FROM mnp_olo  " +
                                  "WHERE  flag_terze_parti = 1";
  
  /**
   * Read by generateListAck. Only the file name is selected. The query changes nothing, so the
   * same files come back on every call until da_inviare is changed elsewhere.
   */
  private static String sql_ack = "  SELECT nome_file FROM MNP_XML_OUT WHERE da_inviare=2 ";
  
  /**
   * Each execution advances the sequence, so a value fetched and then not used is skipped for
   * good. The query never returns a value twice.
   */
  private static final String sql_getProgressivoInvioXML =
    "select SEQ_PROGINVIOXML.nextval from dual ";
  
 
  
  /**
   * Selects STATO 4 rows still marked da_inviare=1 that are neither ad hoc nor ad hoc AOM. A row
   * whose richiestaadhoc or richiestaadhocaom is NULL fails the != test and is skipped. The single
   * placeholder is the donating operator code.
   */
  private static String sql_presaincarico = "  SELECT codice_operatore_recipient, codice_operatore_donating, id_richiesta, msisdn, codice_gruppo, " +
    " codice_operatore_don_eff, codice_operatore_rec_eff" +
    "  FROM MNP_GESTIONE_RICHIESTA_REC " +
    " WHERE stato =4" +
    " AND da_inviare=1 AND richiestaadhoc!=1  AND richiestaadhocaom != 1" +
    " AND codice_operatore_donating = ? ";
  
  /**
   * SELECT * lets getMapTraferimentoCredito read columns the narrower queries do not select, such
   * as addizionale_1, addizionale_2, data_cut_over and ora_cut_over. Rows must have flag_tc 'Y'
   * and be in state 11 or 12.
   */
  private static String sql_trasferimentoCredito = "  SELECT *  " +
                                                      "FROM MNP_GESTIONE_RICHIESTA_REC  " +
                                                      "WHERE flag_tc = 'Y'  and stato in (11,12) " +
                                                      "AND codice_operatore_donating = ? ";
  
  /**
   * Same request filter as sql_trasferimentoCredito, narrowed through an implicit inner join to
   * requests whose TC row has STATO 2. A request with several TC rows in that state comes back
   * once per matching TC row.
   */
  private static String sql_sbloccoImporto =   "  SELECT *  " +
                                                  "FROM MNP_GESTIONE_RICHIESTA_REC REC ,  " +
                                                  "MNP_GEST_RICH_REC_TC TC " + 
                                                  "WHERE REC.flag_tc = 'Y'  and REC.stato in (11,12) " +
                                                  "AND REC.codice_operatore_donating = ?  " + 
                                                  "AND REC.ID_RICHIESTA=TC.ID_RICHIESTA  " + 
                                                  "AND TC.STATO=2 ";
  
  /**
   * Differs from sql_sbloccoImporto only in requiring TC.STATO = 3. Both queries feed the same map
   * builder.
   */
  private static String sql_sbloccoCreditoAnomalo =   "  SELECT *  " +
                                                          "FROM MNP_GESTIONE_RICHIESTA_REC REC ,  " +
                                                          "MNP_GEST_RICH_REC_TC TC " + 
                                                          "WHERE REC.flag_tc = 'Y'  and REC.stato in (11,12) " +
                                                          "AND REC.codice_operatore_donating = ?  " + 
                                                          "AND REC.ID_RICHIESTA=TC.ID_RICHIESTA  " + 
                                                          "AND TC.STATO=3 ";
  
  /**
   * Ad hoc counterpart of sql_presaincarico: richiestaadhoc must equal 1 instead of differing from
   * it, and the other conditions are the same. getMapPresaInCarico picks it when prjhoc is true.
   */
  private static String sql_presaincarico_rec_prjhoc = "  SELECT codice_operatore_recipient, codice_operatore_donating, id_richiesta, msisdn, codice_gruppo, " +
                                                          " codice_operatore_don_eff, codice_operatore_rec_eff" +                                                                    
                                                          "  FROM MNP_GESTIONE_RICHIESTA_REC " +
                                                          " WHERE stato = 4" +                                                          
                                                          " AND da_inviare = 1 AND richiestaadhoc = 1 " +
                                                          " AND richiestaadhocaom != 1" +
                                                          " AND codice_operatore_donating = ? ";

  /**
   * The five OR branches reduce to this. STATO 6 needs RICHIESTAADHOCAOM != 1 with any
   * RICHIESTAADHOC value. STATO 4 takes every row whose two flags are not null. STATO 15 needs one
   * of the two flags set to 1. All branches need DA_INVIARE = 1. Rows whose flags are NULL fail
   * the != tests in SQL and are never returned.
   */
  private static String sql_validazione = "  SELECT CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, ID_RICHIESTA, " +
                                                "MSISDN, CODICE_GRUPPO, DATA_CUT_OVER_CALC, FLAG_TC, " +
                                                " CODICE_OPERATORE_DON_EFF, CODICE_OPERATORE_REC_EFF " +
                                            " FROM MNP_GESTIONE_RICHIESTA_REC  WHERE " +
                                            "(     (STATO = 6 AND DA_INVIARE = 1 AND  RICHIESTAADHOC != 1 AND RICHIESTAADHOCAOM != 1) OR  " +
                                            "(STATO = 6 AND DA_INVIARE = 1 AND  RICHIESTAADHOC  = 1 AND RICHIESTAADHOCAOM != 1) OR  " +
                                            "(STATO = 4 AND DA_INVIARE = 1 AND (RICHIESTAADHOC  = 1 OR RICHIESTAADHOCAOM = 1)) OR  " +
                                            "(STATO = 4 AND DA_INVIARE = 1 AND (RICHIESTAADHOC != 1 AND RICHIESTAADHOCAOM != 1)) OR  " +
                                            "(STATO = 15 AND DA_INVIARE= 1 AND (RICHIESTAADHOC  = 1 OR RICHIESTAADHOCAOM = 1)))  " +
                                            "AND CODICE_OPERATORE_DONATING = ?";
  /**
   * TO_CHAR turns the cut-over date into 'YYYY-MM-DD' text, which is why
   * getMapRichiesteEspletamento reads it with getString. It has two placeholders, recipient first
   * and donating second, matching the order in which the method binds them.
   */
  private static String sql_espletamento_R = "  SELECT ora_cut_over, CODICE_OPERATORE_RECIPIENT, codice_operatore_donating, " +
                                          "id_richiesta, msisdn, codice_gruppo, TO_CHAR(DATA_CUT_OVER,'YYYY-MM-DD') as data_cut_over , "+
                                          "flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff " +
                                          " FROM MNP_GESTIONE_RICHIESTA_REC " +
                                          " WHERE stato =11" +
                                          " AND codice_operatore_recipient = ? " + 
                                          " AND codice_operatore_donating = ? ";
  
  /**
   * The donating and recipient codes are aliased as DON_EFF and REC_EFF so the columns line up
   * with the R query. Only STATO 8 or 10 rows with the fixed recipient code are picked.
   */
  private static String sql_espletamento_DV = "  SELECT ORA_CUT_OVER, " +
                                                  "CODICE_OPERATORE_RECIPIENT, " +
                                                  "CODICE_OPERATORE_DONATING, " +
                                                  "ID_RICHIESTA, " +
                                                  "MSISDN, " +
                                                  "CODICE_GRUPPO, " +
                                                  "TO_CHAR(DATA_CUT_OVER,'YYYY-MM-DD') AS DATA_CUT_OVER ,  " +
                                                  "FLAG_TC, " +
                                                  "CODICE_OPERATORE_DONATING AS CODICE_OPERATORE_DON_EFF, " +
                                                  "CODICE_OPERATORE_RECIPIENT AS CODICE_OPERATORE_REC_EFF " +
                                              " FROM MNP_GEST_RICH_DONOR_VIRT " +
                                              " WHERE (STATO = 8 OR STATO = 10) " +
                                              " AND CODICE_OPERATORE_RECIPIENT = 'TIMG'";
  
  /**
   * No placeholders and no operator filter. Virtual recipient rows in state 8, 10 or 11 are all
   * returned. The EFF aliases copy the nominal codes so the column names match the other cut-over
   * queries.
   */
  private static String sql_espletamento_RV = "  SELECT ORA_CUT_OVER, " +
                                              "CODICE_OPERATORE_RECIPIENT, " +
                                              "CODICE_OPERATORE_DONATING, " +
                                                  "ID_RICHIESTA, " +
                                                  "MSISDN, " +
                                                  "CODICE_GRUPPO, " +
                                                  "TO_CHAR(DATA_CUT_OVER,'YYYY-MM-DD') AS DATA_CUT_OVER,  " +
                                                  "FLAG_TC, " +
                                                  "CODICE_OPERATORE_DONATING AS CODICE_OPERATORE_DON_EFF, " +
                                                  "CODICE_OPERATORE_RECIPIENT AS CODICE_OPERATORE_REC_EFF " +
                                              " FROM MNP_GEST_RICH_REC_VIRT " +
                                              " WHERE (STATO = 8 OR STATO = 10 OR STATO = 11)";
  
  /**
   * UNION gives one row for the main MSISDN and one for each non-null additional number, with
   * duplicates removed. The result columns take the first branch's names, so additional numbers
   * are read under "msisdn".
   */
  private static String sql_mss_donor = "SELECT  R.MSISDN, O.ROUTING_NUMBER, R.DATARICEZIONERICHIESTA " +
                                              "FROM  MNP_GESTIONE_RICHIESTA R, MNP_OLO O " +
                                              "WHERE R.CODICE_OPERATORE_RECIPIENT = O.DESC_OLO AND STATO=14 " +
                    			              "UNION " +
                    			        "SELECT  R.ADDIZIONALE_1, O.ROUTING_NUMBER, R.DATARICEZIONERICHIESTA " +
                            			      "FROM  MNP_GESTIONE_RICHIESTA R, MNP_OLO O " +
                            			      "WHERE R.ADDIZIONALE_1 IS NOT NULL " +
                            			      "AND R.CODICE_OPERATORE_RECIPIENT = O.DESC_OLO AND STATO=14 " +
                            			"UNION " +
                            			"SELECT  R.ADDIZIONALE_2, O.ROUTING_NUMBER, R.DATARICEZIONERICHIESTA " +
                            			      "FROM  MNP_GESTIONE_RICHIESTA R, MNP_OLO O " +
                            			      "WHERE R.ADDIZIONALE_2 IS NOT NULL " +
                            			      "AND R.CODICE_OPERATORE_RECIPIENT = O.DESC_OLO AND STATO=14";
  
  /**
   * Selects no routing number, so generateMSSRecipient never sets rgn on its records. Only STATO
   * 11 rows with espletamentomss = 0 are picked.
   */
  private static String sql_mss_recipient = " SELECT  r.msisdn, r.dataricezionerichiesta" +
                                                   " FROM MNP_GESTIONE_RICHIESTA_REC r" +
                                                   " WHERE stato=11 and espletamentomss = 0";
  
  /**
   * Same three-branch UNION shape as sql_mss_donor, over the porting table in state 3 or 7, but
   * without the request date column. Additional numbers arrive under the first branch's column
   * name, msisdn.
   */
  private static String sql_mss_porting =   " SELECT  r.msisdn, o.routing_number" +
                                                  " FROM  MNP_GESTIONE_RICHIESTA_PORTING r, mnp_olo o" +
                                                  " WHERE r.codice_operatore_recipient = o.desc_olo and stato in (3,7)" +
                                                  " UNION" +
                                          " SELECT  r.addizionale_1, o.routing_number" + 
                                                  " FROM  MNP_GESTIONE_RICHIESTA_PORTING r, mnp_olo o" +
                                                  " WHERE r.addizionale_1 is not null and r.codice_operatore_recipient = o.desc_olo and stato in (3,7)" +
                                                  " UNION" +
                                    " SELECT  r.addizionale_2, o.routing_number" + 
                                    " FROM  MNP_GESTIONE_RICHIESTA_PORTING r, mnp_olo o" +
                                    " WHERE r.addizionale_2 is not null and r.codice_operatore_recipient = o.desc_olo and stato in (3,7)" ;
  
  /**
   * Returns only the MSISDN of cessation requests in STATO 2. Each row becomes one EsitoMSS
   * without a routing number.
   */
  private static String sql_mss_cessazione =  " SELECT msisdn" +
                                                   " FROM  MNP_GESTIONE_RICHIESTA_CESS" +
                                                   " WHERE stato = 2";
  
  /**
   * Rows with cod 'D' that have neither rgn nor imsi set.
   */
  private static String sql_mss_annullamento_cessazione_volontarie = "  SELECT *  FROM MNP_MSS_WAIT  WHERE cod = 'D'  AND rgn is null AND imsi is null";
  
  /**
   * The two tables are joined on the system id, and only the prefix of the requested flow is
   * returned. Without an ORDER BY, several matching rows come back in an unspecified order.
   */
  private static String sql_prefix_nomefile = " SELECT sif.prefisso FROM mnp_sistemi_interni si, mnp_flussi_sistemi_interni sif " +
                                                    "WHERE sif.id_flusso = ? and si.id = sif.id_sistema ";
  
  /**
   * tipo_processo is written without a table alias, so it must be a column of only one of the two
   * joined tables, or the database rejects the statement as ambiguous.
   */
  private static String sql_prefix_nomefile_tipo_proc = " SELECT sif.prefisso FROM mnp_sistemi_interni si, mnp_flussi_sistemi_interni sif " +
                                                          "WHERE sif.id_flusso = ? and si.id = sif.id_sistema and tipo_processo = ?";
  
  /**
   * Same join as sql_prefix_nomefile, returning path_file_in instead of the prefix. getPathFile
   * binds the flow id as a string here, while the prefix lookups bind it as an int.
   */
  private static String sql_path_file = " SELECT sif.path_file_in FROM mnp_sistemi_interni si, mnp_flussi_sistemi_interni sif " +
                                                "WHERE sif.id_flusso = ? and si.id = sif.id_sistema ";
  
  
  /**
   * The four MSISDN lookups return stored values unchanged. The find methods that use them strip
   * the first two characters after reading.
   */
  private static final String SQL_MSISDN_BY_STATO_DV = "select MSISDN from MNP_GEST_RICH_DONOR_VIRT where stato = ?";
  private static final String SQL_MSISDN_BY_STATO_RV = "select MSISDN from MNP_GEST_RICH_REC_VIRT where stato = ?";
  private static final String SQL_MSISDN_BY_ID_RICHIESTA_DV = "select MSISDN from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ?";
  private static final String SQL_MSISDN_BY_ID_RICHIESTA_RV = "select MSISDN from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ?";
  /**
   * Used by findBusinessIDByIdRichiestaDV, which returns the values exactly as stored, nulls
   * included.
   */
  private static final String SQL_BUSINESSID_BY_ID_RICHIESTA_DV = "select BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ?";
  
  
  /**
   * The LEFT JOIN combined with ID_RICH_TC IS NULL keeps only requests that have no TC row yet.
   * The _BY_STATE variants use an inner join, and their STATO is the TC table's state, not the
   * request's.
   */
  private static final String SQL_DONOR_MVNO_ID_RICHIESTA_BUSINESSID =
      "select ID_RICH, BUSINESS_ID from ( " +
        " SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
        " MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, " +
        " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
        " MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
        " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
        " MNP_GESTIONE_RICHIESTA.STATO as STATO, " +
        " MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC " +
        " FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC " +
        " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
        " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND STATO = 16 AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";
  
  /**
   * Same LEFT JOIN shape as SQL_DONOR_MVNO_ID_RICHIESTA_BUSINESSID, restricted to effective donor
   * 'TIMG', and it returns only the request id. FLAG_ESP is selected in the subquery but not
   * tested in the outer filter.
   */
  private static final String SQL_DONOR_ID_RICHIESTA_MSP =
      "select ID_RICH from ( " +
        " SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
        " MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
        " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
        " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
        " MNP_GESTIONE_RICHIESTA.STATO as STATO, " +
        " MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC " +
        " FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC " +
        " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
        " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND STATO = 16 AND DON_EFF = 'TIMG' ";
  
  /**
   * Takes COOP with FLAG_ESP = 1, the counterpart of the COOP branch in the MVNO query, which
   * needs FLAG_ESP = 0. A COOP row whose FLAG_ESP is NULL matches neither query.
   */
  private static final String SQL_DONOR_ID_RICHIESTA_MSP_COOP =
      "select ID_RICH from ( " +
        " SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
        " MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
        " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
        " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
        " MNP_GESTIONE_RICHIESTA.STATO as STATO, " +
        " MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC " +
        " FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC " +
        " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
        " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND STATO = 16 AND DON_EFF = 'COOP' AND FLAG_ESP = 1";
  
  
  /**
   * Inner join, so only requests that already have a TC row appear. STATO here is the alias of the
   * TC table's state.
   */
  private static final String SQL_DONOR_MVNO_ID_RICHIESTA_BUSINESSID_BY_STATE =
      "select ID_RICH, BUSINESS_ID from (" +
        " SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
        " MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, " +
        " MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
        " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
        " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
        " MNP_GEST_RICH_DON_TC.STATO as STATO " +
        " FROM MNP_GESTIONE_RICHIESTA JOIN MNP_GEST_RICH_DON_TC " +
        " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
        " where FLAG_TC = 'Y' AND STATO = ? AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) ) ";
  
  /**
   * Inner join, so only requests that already have a TC row qualify. The bound STATO is the TC
   * state, and the effective donor must be 'TIMG'.
   */
  private static final String SQL_DONOR_ID_RICHIESTA_MSP_BY_STATE =
      "select ID_RICH from (" +
        " SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
        " MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
        " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
        " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
        " MNP_GEST_RICH_DON_TC.STATO as STATO " +
        " FROM MNP_GESTIONE_RICHIESTA JOIN MNP_GEST_RICH_DON_TC " +
        " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
        " where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF = 'TIMG' ";
  
  /**
   * Inner-join, TC-state variant for COOP with FLAG_ESP = 1. getIdRichiestaMspCoopByState binds 2
   * here, the only state it accepts.
   */
  private static final String SQL_DONOR_ID_RICHIESTA_MSP_COOP_BY_STATE =
      "select ID_RICH from (" +
        " SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
        " MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
        " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
        " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
        " MNP_GEST_RICH_DON_TC.STATO as STATO " +
        " FROM MNP_GESTIONE_RICHIESTA JOIN MNP_GEST_RICH_DON_TC " +
        " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
        " where FLAG_TC = 'Y' AND STATO = ? AND (DON_EFF IN ('COOP') AND FLAG_ESP = 1)";
  
  
  /**
   * The embedded tab is only whitespace in the SQL.
   */
  private static final String SQL_DONOR_MVNO_CHECK_ID_RICHIESTA = "SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where "
      + "\tID_RICHIESTA = ? AND STATO = 16 AND ( (CODICE_OPERATORE_DON_EFF IN ('TISC','NOVE')) OR (CODICE_OPERATORE_DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";
  
  /**
   * Single-row check that a request is in STATO 16 with effective donor 'TIMG'.
   * verificaEsistenzaIdRichiestaMsp throws when no row matches.
   */
  private static final String SQL_DONOR_MSP_CHECK_ID_RICHIESTA = "SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where "
      + "ID_RICHIESTA = ? AND STATO = 16 AND CODICE_OPERATORE_DON_EFF = 'TIMG' ";
  
  /**
   * COOP check for requests with FLAG_ESP = 1 in STATO 16. It returns BUSINESS_ID, which the
   * caller passes back even when it is null.
   */
  private static final String SQL_DONOR_MSP_COOP_CHECK_ID_RICHIESTA = "SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where "
      + "ID_RICHIESTA = ? AND STATO = 16 AND CODICE_OPERATORE_DON_EFF = 'COOP' AND FLAG_ESP = 1 ";
  
  
  
  /**
   * Both placeholders address the TC side, ID_RICH_TC first and STATO_TC second. The request's own
   * STATO must still be 16, and the MVNO operator rule is the same as in the list queries.
   */
  private static final String SQL_DONOR_MVNO_CHECK_ID_RICHIESTA_TC = "select ID_RICH, BUSINESS_ID from ( " +
      " SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
      " MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, " +
      " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
      " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
      " MNP_GESTIONE_RICHIESTA.STATO as STATO, " +
      " MNP_GEST_RICH_DON_TC.STATO as STATO_TC, " +
      " MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC " +
      " FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC " +
      " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
      " where ID_RICH_TC = ? AND STATO_TC = ? AND STATO = 16 AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";
  
  
  /**
   * COOP counterpart of SQL_DONOR_MVNO_CHECK_ID_RICHIESTA_TC, requiring FLAG_ESP = 1. It also
   * returns BUSINESS_ID, although verificaEsistenzaRichiestaTcMspCoop reads only ID_RICH.
   */
  private static final String SQL_DONOR_MSP_COOP_CHECK_ID_RICHIESTA_TC = "select ID_RICH, BUSINESS_ID from ( " +
      " SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
      " MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, " +
      " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
      " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
      " MNP_GESTIONE_RICHIESTA.STATO as STATO, " +
      " MNP_GEST_RICH_DON_TC.STATO as STATO_TC, " +
      " MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC " +
      " FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC " +
      " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
      " where ID_RICH_TC = ? AND STATO_TC = ? AND STATO = 16 AND DON_EFF = 'COOP' AND FLAG_ESP = 1 ";
  
  
  
  /**
   * TIMG counterpart of the TC check. Its caller reads only ID_RICH, so the BUSINESS_ID column
   * goes unread.
   */
  private static final String SQL_DONOR_MSP_CHECK_ID_RICHIESTA_TC = "select ID_RICH, BUSINESS_ID from ( " +
      " SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
      " MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, " +
      " MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
      " MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
      " MNP_GESTIONE_RICHIESTA.STATO as STATO, " +
      " MNP_GEST_RICH_DON_TC.STATO as STATO_TC, " +
      " MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC " +
      " FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC " +
      " ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
      " where ID_RICH_TC = ? AND STATO_TC = ? AND STATO = 16 AND DON_EFF = 'TIMG' ";
  
  
  
  /**
   * On the virtual donor table, CODICE_OPERATORE_DONATING takes the effective-donor role under the
   * alias DON_EFF. A request must be in STATO 10 or 11 and have no TC row yet.
   */
  private static final String SQL_DONOR_MVNO_VIRT_ID_RICHIESTA_BUSINESSID =
                                        "select ID_RICH, BUSINESS_ID from ( " +
                                        " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, " +
                                        " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, " +
                                        " MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
                                        " MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, " +
                                        " MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC, " +
                                        " MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID, " +
                                        " MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
                                        " FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC " +
                                        " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) " +
                                        " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11) AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";
  
  /**
   * Virtual donor COOP requests with FLAG_ESP = 1, in state 10 or 11, with no TC row. Only the
   * request id is selected.
   */
  private static final String SQL_DONOR_VIRT_ID_RICHIESTA_MSP_COOP =
                                        "select ID_RICH from ( " +
                                        " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, " +
                                        " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, " +
                                        " MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " +
                                        " MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, " +
                                        " MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC, " +
                                        " MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
                                        " FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC " +
                                        " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) " +
                                        " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11) AND (FLAG_ESP = 1 AND OP_DONATING = 'COOP')";
  
  
  /**
   * Inner join on the virtual donor TC table. The bound STATO is the TC state that
   * getIdRichiestaBusinessIDByState derives from the event code.
   */
  private static final String SQL_DONOR_VIRT_MVNO_ID_RICHIESTA_BUSINESSID_BY_STATE =
      "select ID_RICH, BUSINESS_ID from ( " +
        " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH,  " +
        " MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID,  " +
        " MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC,  " +
        " MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
        " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, " +
        " MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO " +
        " FROM MNP_GEST_RICH_DONOR_VIRT JOIN MNP_GEST_RICH_DON_VIRT_TC " +
        " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) " +
        " where FLAG_TC = 'Y' AND STATO = ? AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";
  
  /**
   * COOP with FLAG_ESP = 1 on the virtual donor TC join. It is reached only through
   * getIdRichiestaMspCoopByState with processType DON_VIRT.
   */
  private static final String SQL_DONOR_VIRT_ID_RICHIESTA_MSP_COOP_BY_STATE =
      "select ID_RICH from ( " +
        " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH,  " +
        " MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC,  " +
        " MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
        " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, " +
        " MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO " +
        " FROM MNP_GEST_RICH_DONOR_VIRT JOIN MNP_GEST_RICH_DON_VIRT_TC " +
        " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) " +
        " where FLAG_TC = 'Y' AND STATO = ? AND FLAG_ESP = 1 AND DON_EFF = 'COOP'";
  
  
  /**
   * Because of NOT (...), this check also accepts donating codes other than TISC, NOVE and COOP,
   * which the virtual donor list query leaves out. It drops COOP rows with FLAG_ESP NULL for the
   * three-valued-logic reason given for sql_validazione_mvno_v.
   */
  private static final String SQL_DONOR_VIRT_MVNO_CHECK_ID_RICHIESTA = "SELECT BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where "
      + "ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11) AND NOT (FLAG_ESP = 1 AND CODICE_OPERATORE_DONATING = 'COOP')";
  
  /**
   * Plain check for virtual donor COOP requests with FLAG_ESP = 1 in state 10 or 11. It is reached
   * only from verificaEsistenzaIdRichiestaMspCoop with DON_VIRT.
   */
  private static final String SQL_DONOR_VIRT_MSP_COOP_CHECK_ID_RICHIESTA = "SELECT BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where "
      + "ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11) AND FLAG_ESP = 1 AND CODICE_OPERATORE_DONATING = 'COOP'";
  
  
  /**
   * Placeholders are the TC request id, then the TC state. The request must be in state 10 or 11
   * with TISC or NOVE as donor, or COOP with FLAG_ESP = 0.
   */
  private static final String SQL_DONOR_VIRT_MVNO_CHECK_ID_RICHIESTA_TC = "select ID_RICH, BUSINESS_ID from ( " +
      " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, " +
      " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, " +
      " MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " +
      " MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, " +
      " MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID, " +
      " MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO_TC, " +
      " MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
      " FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC " +
      " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) " +
      " where ID_RICH_TC = ? AND STATO_TC = ? AND (STATO = 10 OR STATO = 11) AND ( (OP_DONATING IN ('TISC', 'NOVE')) OR (FLAG_ESP = 0 AND OP_DONATING = 'COOP'))";
  

  
  
  /**
   * The recipient virtual table exposes BUSINESS_ID_DONATING under the alias BUSINESS_ID, so
   * getIdRichiestaBusinessID reads one column name for all three process types. It accepts states
   * 10, 11 or 12, and FLAG_ESP = 0 is required only for COOP.
   */
  private static final String SQL_RECIPIENT_VIRT_MVNO_ID_RICHIESTA_BUSINESSID =
                                        "select ID_RICH, BUSINESS_ID from ( " +
                                        " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
                                        " MNP_GEST_RICH_REC_VIRT.STATO as STATO, " +
                                        " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
                                        " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " +
                                        " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, " +
                                        " MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, " +
                                        " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
                                        " FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
                                        " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
                                        " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND ( (OP_DONATING IN ('NOVE', 'TISC')) OR (OP_DONATING = 'COOP' AND FLAG_ESP = 0))";

  /**
   * TIMG requests on the virtual recipient table with no TC row, in states 10 to 12. Only the
   * request id is returned.
   */
  private static final String SQL_RECIPIENT_VIRT_ID_RICHIESTA_MSP = "select ID_RICH from ( " +
      " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
      " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, " +
      " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
      " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
      " MNP_GEST_RICH_REC_VIRT.STATO as STATO, " +
      " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
      " FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
      " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
      " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND DON_EFF = 'TIMG' ";
  
  /**
   * COOP with FLAG_ESP = 1 on the virtual recipient table, with no TC row yet, in states 10 to 12.
   */
  private static final String SQL_RECIPIENT_VIRT_ID_RICHIESTA_MSP_COOP = "select ID_RICH from ( " +
      " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
      " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, " +
      " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
      " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
      " MNP_GEST_RICH_REC_VIRT.STATO as STATO, " +
      " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
      " FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
      " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
      " where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND DON_EFF = 'COOP' AND FLAG_ESP = 1";
  
  
  /**
   * FLAG_ESP = 0 is required here for every listed operator code, while the donor queries require
   * it only for COOP.
   */
  private static final String SQL_REC_VIRT_MVNO_ID_RICHIESTA_BUSINESSID_BY_STATE =
      "select ID_RICH, BUSINESS_ID from (" +
      " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
      " MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, " +
      " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, " +
      " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
      " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
      " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO " +
      " FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
      " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
      " where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF IN ('NOVE', 'TISC', 'COOP') AND FLAG_ESP = 0 ";
  
  
  
  /**
   * TIMG requests on the recipient TC inner join, filtered by the bound TC state.
   */
  private static final String SQL_REC_VIRT_ID_RICHIESTA_MSP_BY_STATE =
      "select ID_RICH from (" +
      " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
      " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, " +
      " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
      " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
      " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO " +
      " FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
      " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
      " where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF = 'TIMG' ";
  
  
  
  /**
   * COOP with FLAG_ESP = 1 on the recipient TC inner join, filtered by the bound TC state.
   */
  private static final String SQL_REC_VIRT_ID_RICHIESTA_MSP_COOP_BY_STATE =
      "select ID_RICH from (" +
      " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
      " MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, " +
      " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
      " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
      " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO " +
      " FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
      " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
      " where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF = 'COOP' AND FLAG_ESP = 1 ";

  /**
   * Requires FLAG_ESP = 0 for all three codes, matching
   * SQL_REC_VIRT_MVNO_ID_RICHIESTA_BUSINESSID_BY_STATE. The list query
   * SQL_RECIPIENT_VIRT_MVNO_ID_RICHIESTA_BUSINESSID requires it only for COOP, so a NOVE row with
   * FLAG_ESP 1 is listed there but fails this check.
   */
  private static final String SQL_REC_VIRT_MVNO_CHECK_ID_RICHIESTA = "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where "
      + "ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING IN ('NOVE', 'TISC', 'COOP') AND FLAG_ESP = 0 ";
  
  /**
   * TIMG check on the virtual recipient table. BUSINESS_ID_DONATING is aliased so the caller reads
   * BUSINESS_ID.
   */
  private static final String SQL_REC_VIRT_MSP_CHECK_ID_RICHIESTA = "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where "
      + "ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING = 'TIMG' ";
  
  /**
   * COOP with FLAG_ESP = 1 check on the virtual recipient table, in states 10 to 12.
   */
  private static final String SQL_REC_VIRT_MSP_COOP_CHECK_ID_RICHIESTA = "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where "
      + "ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING = 'COOP' AND FLAG_ESP = 1";
  
  
  /**
   * TC request id first, then TC state. The operator filter is the stricter one of the by-state
   * query, with FLAG_ESP = 0 for every code.
   */
  private static final String SQL_REC_VIRT_MVNO_CHECK_ID_RICHIESTA_TC = "select ID_RICH, BUSINESS_ID from ( " +
      " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
      " MNP_GEST_RICH_REC_VIRT.STATO as STATO, " +
      " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
      " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " +
      " MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, " +
      " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO_TC, " +
      " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
      " FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
      " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
      " where ID_RICH_TC = ? AND STATO_TC = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) "
      + " AND OP_DONATING IN ('NOVE', 'TISC', 'COOP') AND FLAG_ESP = 0 ";
  
  /**
   * TIMG TC check on the virtual recipient table. Its caller reads only ID_RICH.
   */
  private static final String SQL_REC_VIRT_MSP_CHECK_ID_RICHIESTA_TC = "select ID_RICH, BUSINESS_ID from ( " +
      " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
      " MNP_GEST_RICH_REC_VIRT.STATO as STATO, " +
      " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
      " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " +
      " MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, " +
      " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO_TC, " +
      " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
      " FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
      " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
      " where ID_RICH_TC = ? AND STATO_TC = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND OP_DONATING = 'TIMG' ";
  
  
  /**
   * COOP with FLAG_ESP = 1 TC check on the virtual recipient table. It uses the same
   * two-placeholder order as the other TC checks.
   */
  private static final String SQL_REC_VIRT_MSP_COOP_CHECK_ID_RICHIESTA_TC = "select ID_RICH, BUSINESS_ID from ( " +
      " SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
      " MNP_GEST_RICH_REC_VIRT.STATO as STATO, " +
      " MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
      " MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " +
      " MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, " +
      " MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO_TC, " +
      " MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
      " FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
      " ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
      " where ID_RICH_TC = ? AND STATO_TC = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND OP_DONATING = 'COOP' AND FLAG_ESP = 1";
  
  
  /**
   * Used for DON_VIRT by verificaEsistenzaRichiestaTcMspCoop. It also accepts request state 12,
   * while the other virtual donor queries stop at 10 or 11.
   */
  private static final String SQL_DON_VIRT_MSP_COOP_CHECK_ID_RICHIESTA_TC = "select ID_RICH, BUSINESS_ID from ( " +
      " SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, " +
      " MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, " +
      " MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, " +
      " MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " +
      " MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID, " +
      " MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO_TC, " +
      " MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
      " FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC " +
      " ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) " +
      " where ID_RICH_TC = ? AND STATO_TC = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND OP_DONATING = 'COOP' AND FLAG_ESP = 1";

  /**
   * The "W" validation query. It reads business_id_donating, which is why
   * generateListValidazioneTiscali switches column names for this type.
   */
  private static final String SQL_VALIDAZIONE_MVNO_W = "SELECT id_richiesta, business_id_donating FROM MNP_GEST_RICH_REC_VIRT WHERE STATO = 5 AND CODICE_OPERATORE_DONATING IN ('NOVE','TISC', 'COOP') AND FLAG_ESP = 0";

  /**
   * Maps an operator code to its administrative id. The getter reads only the first row.
   */
  private static final String SQL_GET_ID_AMMINISTRATIVO_BY_ID_OPERATORE = "SELECT ID_AMMINISTRATIVO " +
                                                                          "FROM MNP_ANAGRAFICA_OPERATORI " +
                                                                          "WHERE ID_OPERATORE= ? ";
  
  /**
   * SELECT * although recuperaRichiesteMvnoDonPrjHocWithStatus reads only three columns. Both
   * FLAG_ESP <> 1 and CODICE_OPERATORE_DON_EFF <> 'TIMG' reject rows where that column is NULL.
   */
  private static final String SQL_GET_RICHIESTE_MVNO_DONPRJHOC_FOR_UPDATEDCO = "select * " +
                                                                              "from mnp_gestione_richiesta where CODICE_OPERATORE_DON_EFF <> 'TIMG' and RICHIESTAADHOCAOM=1 AND FLAG_ESP <> 1 AND stato=20";
  
  /**
   * Ten placeholders, bound one to one from the ten String parameters of insertTipoClientiDbss in
   * declaration order.
   */
  private static final String SQL_INSERT_MNP_TIPO_CLIENTI_DBSS  = "INSERT INTO MNP_TIPO_CLIENTI_DBSS VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

  /**
   * ORDER BY position first, then LUNGHEZZA descending, so that for one position the longest
   * pattern is tried before the shorter ones.
   */
  private static final String sql_getPatternIN = " SELECT B.POSIZIONE, C.TIPO, C.LUNGHEZZA, C.FORMATO " +
                                                   "FROM MNP_FLUSSI_SISTEMI_INTERNI A, MNP_FLUSSI_PATTERN B, MNP_PATTERN_IN C " +
                                                   "WHERE A.PREFISSO=?  AND A.ID_FLUSSO=B.ID_FLUSSO  AND B.ID_PATTERN=C.ID_PATTERN  " +
                                                   "ORDER BY B.POSIZIONE, C.LUNGHEZZA DESC";

  /**
   * Any failure is printed and an empty array is returned, so an error looks the same to the
   * caller as having no third-party operators.
   */
  public String[] getListOLO()
  {
    
    // The three resources start null so that closeAll in finally gets null for anything not yet
    // opened when a failure comes early.
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    
    Vector _params=new Vector();
    
    try {
      
      conn = getConnection();
      pstmt = conn.prepareStatement(sql_olo);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        _params.add(rs.getString("desc_olo"));
      }
      
    }
    catch (Exception ex)
    {
      
      ex.printStackTrace();
      
    }
    finally {
      // If the failure happens after some rows were read, those rows are still in _params and are
      // returned. The array can therefore be partial, not only empty.
      closeAll(rs,pstmt,conn);
      
    }
    
    // The presized array is filled by toArray, and the cast is valid because the runtime type is
    // String[]. Zero rows give a zero-length array, never null.
    String[] oloList =new String[_params.size()];
    oloList = (String[])_params.toArray(oloList);
    
    return oloList;
  }
  
 
  
  /**
   * prjhoc chooses between the ad hoc and non-ad hoc query, and both bind codOlo as the donating
   * code. Each row becomes a HashMap with MSISDN, CODICE_GRUPPO, ID_RICHIESTA, the two nominal
   * codes and the two effective-operator entries. Zero rows give an empty list.
   */
  public List getMapPresaInCarico(String codOlo, boolean prjhoc) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    List result = new ArrayList();
    try {
      conn = getConnection();
      if (prjhoc) {
        pstmt = conn.prepareStatement(sql_presaincarico_rec_prjhoc);
      }
      else {
        pstmt = conn.prepareStatement(sql_presaincarico);      
      }
      
      pstmt.setString(1,codOlo);

      rs = pstmt.executeQuery();
      
      // For example, a row with recipient X and rec_eff X stores null under
      // CODICE_OPERATORE_REC_EFF. A row with recipient X and rec_eff Y stores Y's
      // ID_AMMINISTRATIVO, which is itself null when Y has no registry row.
      while (rs.next()) {
        Map richiestaMap = new HashMap();
        String recVirt = rs.getString("codice_operatore_rec_eff");
        String donVirt = rs.getString("codice_operatore_don_eff");        
        String recipient = rs.getString("codice_operatore_recipient");
        String donating = rs.getString("codice_operatore_donating");        
        String idRichiesta = rs.getString("id_richiesta");
        String codiceGruppo = rs.getString("codice_gruppo");
        String msisdn = rs.getString("msisdn");
        
        
        
        richiestaMap.put("MSISDN", msisdn);
        richiestaMap.put("CODICE_GRUPPO", codiceGruppo);
        richiestaMap.put("ID_RICHIESTA", idRichiesta);
        richiestaMap.put("CODICE_OPERATORE_DONATING", donating);
        richiestaMap.put("CODICE_OPERATORE_RECIPIENT", recipient);
        
        // The effective operator is reported only when it differs from the nominal one, and then
        // as its ID_AMMINISTRATIVO. When the codes are equal the map holds null. A null
        // codice_operatore_rec_eff or codice_operatore_don_eff throws NullPointerException here,
        // and the whole call fails.
        richiestaMap.put("CODICE_OPERATORE_REC_EFF",recVirt.equals(recipient) ? null : getIdAmministrativoByIdOperatore(recVirt));
        richiestaMap.put("CODICE_OPERATORE_DON_EFF",donVirt.equals(donating) ? null : getIdAmministrativoByIdOperatore(donVirt));
        
        result.add(richiestaMap);

      }
      
    }
    catch (Exception ex)
    {
      // Rethrown unchanged, with no printing. The finally still closes the result set, statement
      // and connection.
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }

  
  /**
   * The operator code is printed to stdout on every call.
   */
  public List getMapRichiesteValidazione(String _codiceOlo) throws Exception {
    List _validazioneList = new ArrayList(); 
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      conn = getConnection();
      System.out.println(_codiceOlo);
      pstmt = conn.prepareStatement(sql_validazione);
      
      // The one placeholder is the donating operator code, ANDed with all five state branches of
      // sql_validazione.
      pstmt.setString(1,_codiceOlo);
      
      rs = pstmt.executeQuery();
      
      
      while ( rs.next()) {
        Map richiestaMap = new HashMap();
        String recVirt = rs.getString("codice_operatore_rec_eff");
        String donVirt = rs.getString("codice_operatore_don_eff");        
        String recipient = rs.getString("codice_operatore_recipient");
        String donating = rs.getString("codice_operatore_donating");
        String idRichiesta = rs.getString("id_richiesta");
        String codiceGruppo = rs.getString("codice_gruppo");
        String msisdn = rs.getString("msisdn");
        String flagTc = rs.getString("flag_tc");
        
        richiestaMap.put("MSISDN", msisdn);
        richiestaMap.put("CODICE_GRUPPO", codiceGruppo);
        richiestaMap.put("ID_RICHIESTA", idRichiesta);
        richiestaMap.put("CODICE_OPERATORE_DONATING", donating);
        richiestaMap.put("CODICE_OPERATORE_RECIPIENT", recipient);
        richiestaMap.put("FLAG_TC", flagTc);
        
        // Same rule as getMapPresaInCarico. A null entry can mean either that the codes are equal
        // or that the differing operator has no ID_AMMINISTRATIVO row.
        richiestaMap.put("CODICE_OPERATORE_REC_EFF",recVirt.equals(recipient) ? null : getIdAmministrativoByIdOperatore(recVirt));
        richiestaMap.put("CODICE_OPERATORE_DON_EFF",donVirt.equals(donating) ? null : getIdAmministrativoByIdOperatore(donVirt));
        
        // Stored as java.util.Date. getMapRichiesteEspletamento stores a string under this key.
        richiestaMap.put("DATA_CUT_OVER_CALC", (java.util.Date) rs.getObject("data_cut_over_calc"));
        
        
        // CODICE_GRUPPO is included here, as in getMapPresaInCarico, and FLAG_TC is added.
        _validazioneList.add(richiestaMap);
      }
      
      
    }
    catch (Exception ex)
    {
      
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    return _validazioneList;
    
    
  }
  
  /**
   * tipoProcesso must be R, DV or RV, in any case. Only R binds the two operator codes, because
   * the DV and RV queries have no placeholders. DATA_CUT_OVER_CALC is a 'YYYY-MM-DD' string here,
   * while getMapRichiesteValidazione stores a java.util.Date under the same key.
   */
  public List getMapRichiesteEspletamento(String _codiceOperatoreRecipent,String _codiceOperatoreDonating,String tipoProcesso) throws Exception {
    List _espletamentoList = new ArrayList(); 
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      conn = getConnection();
      // An unrecognised tipoProcesso leaves pstmt null, and executeQuery then throws
      // NullPointerException, which is printed and rethrown. A null tipoProcesso throws on this
      // first equalsIgnoreCase call.
      if (tipoProcesso.equalsIgnoreCase("R"))
        pstmt = conn.prepareStatement(sql_espletamento_R);
      else if (tipoProcesso.equalsIgnoreCase("DV"))
        pstmt = conn.prepareStatement(sql_espletamento_DV);
      else if (tipoProcesso.equalsIgnoreCase("RV"))
        pstmt = conn.prepareStatement(sql_espletamento_RV);
      
      // Bind order follows sql_espletamento_R: recipient code first, donating code second. For DV
      // and RV both arguments are ignored.
      if (tipoProcesso.equalsIgnoreCase("R")) {
        pstmt.setString(1,_codiceOperatoreRecipent);
        pstmt.setString(2,_codiceOperatoreDonating);
      }
      
      rs = pstmt.executeQuery();
      
      
      
      while ( rs.next()) {
        Map richiestaMap = new HashMap();       
        String recVirt;
        String donVirt;
        String recipient;
        String donating;
        
        if (tipoProcesso.equalsIgnoreCase("R")) {
          
          // For R the four codes come from the row, so differing effective operators trigger
          // ID_AMMINISTRATIVO lookups while this result set is still open.
          recVirt = rs.getString("codice_operatore_rec_eff");
          donVirt = rs.getString("codice_operatore_don_eff");
          recipient = rs.getString("codice_operatore_recipient");
          donating = rs.getString("codice_operatore_donating");
        } else {
          // For DV and RV all four codes are set to the same literal, so both EFF entries come out
          // null and no ID_AMMINISTRATIVO lookup is made. The aliased EFF columns in those queries
          // are not read.
          recVirt = "TIMG";
          donVirt = "TIMG";
          recipient = "TIMG";
          donating = "TIMG";
        }
        // codice_gruppo is selected by all three queries but not copied, so these maps have no
        // CODICE_GRUPPO entry.
        String idRichiesta = rs.getString("id_richiesta");
        String msisdn = rs.getString("msisdn");
        String flagTc = rs.getString("flag_tc");
        
        richiestaMap.put("MSISDN", msisdn);
        richiestaMap.put("ID_RICHIESTA", idRichiesta);
        richiestaMap.put("CODICE_OPERATORE_DONATING", donating);
        richiestaMap.put("CODICE_OPERATORE_RECIPIENT", recipient);
        richiestaMap.put("FLAG_TC", flagTc);
        
        richiestaMap.put("CODICE_OPERATORE_REC_EFF",recVirt.equals(recipient) ? null : getIdAmministrativoByIdOperatore(recVirt));
        richiestaMap.put("CODICE_OPERATORE_DON_EFF",donVirt.equals(donating) ? null : getIdAmministrativoByIdOperatore(donVirt));
        
        richiestaMap.put("DATA_CUT_OVER_CALC", rs.getString("data_cut_over"));
        // Cast to String: a driver returning another type for ora_cut_over throws
        // ClassCastException, which fails the whole call.
        richiestaMap.put("ORA_CUT_OVER", (String) rs.getObject("ora_cut_over"));

        _espletamentoList.add(richiestaMap);
      }
      
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    return _espletamentoList;
    
    
  }

  
  
  /**
   * Lists files whose da_inviare is 2. Returns null, not an empty array, when there are none.
   */
  public String[] generateListAck() throws Exception {
    // Built before the try, so it is never null at the size test below.
    Vector _params=new Vector();
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(sql_ack);
      
      rs = pstmt.executeQuery();
      
      
      while ( rs.next()) {
        _params.addElement(rs.getString("nome_file"));
      }
      
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    String[] _ack=null;
    // Only the size decides. Zero rows give null, so callers must check for null before reading
    // the length.
    if(_params!=null&&_params.size()!=0) {
      _ack=new String[_params.size()];
      _ack=(String[])_params.toArray(_ack);
    }
    return _ack;
    
    
  }
  
  
  
  
  /**
   * Returns null, not an empty array, when no row is found. Every record gets the same fixed IMSI
   * and the routing number of the recipient operator.
   */
  public EsitoMSS[] generateMSSDonor(String cod) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    Vector _res = new Vector();
    EsitoMSS []esitiMSS = null;
    
    // The same fixed 15-character literal is used in every generateMSS method. It does not come
    // from the database.
    String _imsi = "111111111111111";
    
    try {
      conn = getConnection();
      
      // No placeholders: every STATO 14 request joined to MNP_OLO contributes up to three rows,
      // one for the main number and one for each non-null additional number.
      pstmt = conn.prepareStatement(sql_mss_donor);
      
      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        EsitoMSS esito = new EsitoMSS();
        // cod is copied unchanged into every record, and the method does not validate it.
        esito.setCod(cod);
        esito.setMsisdn(rs.getString("msisdn"));
        esito.setImsi(_imsi);
        // rgn is MNP_OLO.ROUTING_NUMBER of the recipient operator, matched through desc_olo in the
        // join.
        esito.setRgn(rs.getString("routing_number"));
        // One Date per record, so the request and cessation timestamps of a record are identical.
        // df renders them as 17 digits with no separators: four-digit year, then month, day,
        // 24-hour hour, minute, second and milliseconds.
        java.util.Date _dr = new java.util.Date();
        esito.setData_ora_richiesta(df.format(_dr));
        esito.setData_ora_cessazione(df.format(_dr));
        _res.addElement(esito);
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    
    // The null test on _res is always true, since it is built before the try. Only an empty vector
    // yields the null return.
    if(_res!=null&&_res.size()!=0) {
      esitiMSS=new EsitoMSS[_res.size()];
      esitiMSS=(EsitoMSS[])_res.toArray(esitiMSS);
    }
    return esitiMSS;
  }
  
  
  
  
  /**
   * Same record shape as generateMSSDonor over sql_mss_recipient. That query has no routing
   * number, so rgn keeps whatever EsitoMSS starts with. Returns null when no row matches.
   */
  public EsitoMSS[] generateMSSRecipient(String cod) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    Vector _res = new Vector();
    EsitoMSS []esitiMSS = null;
    
    String _imsi = "111111111111111";
    
    try {
      conn = getConnection();
      
      pstmt = conn.prepareStatement(sql_mss_recipient);
      
      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        EsitoMSS esito = new EsitoMSS();
        esito.setCod(cod);
        esito.setMsisdn(rs.getString("msisdn"));
        esito.setImsi(_imsi);
        // A new Date per row, so records later in a large result carry slightly later timestamps
        // than earlier ones.
        java.util.Date _dr = new java.util.Date();
        esito.setData_ora_richiesta(df.format(_dr));
        esito.setData_ora_cessazione(df.format(_dr));
        _res.addElement(esito);
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    
    if(_res!=null&&_res.size()!=0) {
      esitiMSS=new EsitoMSS[_res.size()];
      esitiMSS=(EsitoMSS[])_res.toArray(esitiMSS);
    }
    return esitiMSS;
  }
  
  
  
  
  
  /**
   * Porting counterpart of generateMSSDonor. Additional numbers come from the UNION under the
   * msisdn label, each with the same recipient routing number as its main number.
   */
  public EsitoMSS[] generateMSSPorting(String cod) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    Vector _res = new Vector();
    EsitoMSS []esitiMSS = null;
    
    String _imsi = "111111111111111";
    
    try {
      conn = getConnection();
      
      pstmt = conn.prepareStatement(sql_mss_porting);
      
      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        EsitoMSS esito = new EsitoMSS();
        esito.setCod(cod);
        esito.setMsisdn(rs.getString("msisdn"));
        esito.setImsi(_imsi);
        esito.setRgn(rs.getString("routing_number"));
        java.util.Date _dr = new java.util.Date();
        esito.setData_ora_richiesta(df.format(_dr));
        esito.setData_ora_cessazione(df.format(_dr));
        _res.addElement(esito);
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    
    if(_res!=null&&_res.size()!=0) {
      esitiMSS=new EsitoMSS[_res.size()];
      esitiMSS=(EsitoMSS[])_res.toArray(esitiMSS);
    }
    return esitiMSS;
  }
  
  
  
  
  /**
   * One record per STATO 2 cessation MSISDN, with the fixed IMSI and a single timestamp for both
   * dates. rgn is not set.
   */
  public EsitoMSS[] generateMSSCessazione(String cod) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    Vector _res = new Vector();
    EsitoMSS []esitiMSS = null;
    
    String _imsi = "111111111111111";
    
    try {
      conn = getConnection();
      
      pstmt = conn.prepareStatement(sql_mss_cessazione);
      
      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        EsitoMSS esito = new EsitoMSS();
        esito.setCod(cod);
        esito.setMsisdn(rs.getString("msisdn"));
        esito.setImsi(_imsi);
        java.util.Date _dr = new java.util.Date();
        esito.setData_ora_richiesta(df.format(_dr));
        esito.setData_ora_cessazione(df.format(_dr));
        _res.addElement(esito);
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    
    if(_res!=null&&_res.size()!=0) {
      esitiMSS=new EsitoMSS[_res.size()];
      esitiMSS=(EsitoMSS[])_res.toArray(esitiMSS);
    }
    return esitiMSS;
  }
  
  
  /**
   * The process cache is emptied before the query runs. If the query fails, the cache stays empty
   * rather than keeping the previous entries.
   */
  public EsitoMSS[] generateMSSAnnullamentoCess(String cod) throws Exception {
    
    testProcessCache.clear();
    
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    Vector _res = new Vector();
    EsitoMSS []esitiMSS = null;
    
    String _imsi = "111111111111111";
    
    try {
      conn = getConnection();
      
      // MNP_MSS_WAIT is read with SELECT *, so it must have an msisdn column for the getString
      // below.
      pstmt = conn.prepareStatement(sql_mss_annullamento_cessazione_volontarie);
      
      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        EsitoMSS esito = new EsitoMSS();
        // cod comes from the argument, not from the table's cod column, even though the query
        // keeps only rows whose cod is 'D'.
        esito.setCod(cod);
        esito.setMsisdn(rs.getString("msisdn"));
        esito.setImsi(_imsi);
        java.util.Date _dr = new java.util.Date();
        esito.setData_ora_richiesta(df.format(_dr));
        esito.setData_ora_cessazione(df.format(_dr));
        // Each record is also added to the process cache, under the same key as the others.
        _res.addElement(esito);
        
        //AGGIUNGO AL PROCESS CACHE
        testProcessCache.addItem(TestProcessCache.MSS, esito);
        
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    
    if(_res!=null&&_res.size()!=0) {
      esitiMSS=new EsitoMSS[_res.size()];
      esitiMSS=(EsitoMSS[])_res.toArray(esitiMSS);
    }
    return esitiMSS;
  }
  
  
  /**
   * id_flusso is bound with setInt here, while getPathFile binds the same column with setString.
   */
  public String getPrefixSistemiInterni(int id_flusso) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    Vector _params=new Vector();
    
    try {
      conn = getConnection();
      
      pstmt = conn.prepareStatement(sql_prefix_nomefile);
      
      pstmt.setInt(1, id_flusso);
      
      rs = pstmt.executeQuery();
      while (rs.next()) {
        _params.add(rs.getString("prefisso"));
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    
    // Throws ArrayIndexOutOfBoundsException when the flow has no prefix row. With several rows the
    // first one wins, and the query sets no order.
    return (String) _params.elementAt(0);
  }
  
  /**
   * Adds tipoProcesso as the second bind. It keeps the same first-row rule and the same
   * ArrayIndexOutOfBoundsException when nothing matches.
   */
  public String getPrefixSistemiInterni(int id_flusso, String tipoProcesso) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    Vector _params=new Vector();
    
    try {
      conn = getConnection();
      
      pstmt = conn.prepareStatement(sql_prefix_nomefile_tipo_proc);
      
      pstmt.setInt(1, id_flusso);
      pstmt.setString(2,tipoProcesso);
      
      rs = pstmt.executeQuery();
      while (rs.next()) {
        _params.add(rs.getString("prefisso"));
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    
    return (String) _params.elementAt(0);
  }
  
  
  /**
   * "D" and "V" read business_id. "W" reads business_id_donating from the recipient table. Any
   * other type throws. Each element is a String[2] of {id_richiesta, business id}.
   */
  public List generateListValidazioneTiscali(String tipoProcesso) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    List result = new ArrayList();
    
    try {
      conn = getConnection();
      String query ="";
      // Matching uses equals, not equalsIgnoreCase, so "d" is rejected, unlike the
      // case-insensitive test in getMapRichiesteEspletamento. A null type throws
      // NullPointerException.
      if (tipoProcesso.equals("D"))
        query = sql_validazione_mvno_d;
      else if (tipoProcesso.equals("V"))
        query = sql_validazione_mvno_v;
      else if (tipoProcesso.equals("W")) {
        query = SQL_VALIDAZIONE_MVNO_W;
      } else {
        // Thrown after the connection has been taken. The finally still closes it, with null
        // result set and statement.
        throw new Exception("Tipo processo non supportato");
      }
      
      pstmt = conn.prepareStatement(query);
      
      rs = pstmt.executeQuery();
      while (rs.next()) {
        String[] val = new String[2];
        val[0] = rs.getString("id_richiesta");
        // The "W" query names its column business_id_donating, so reading business_id for it would
        // fail. D and V both expose business_id.
        if (tipoProcesso.equals("W"))
          val[1] = rs.getString("business_id_donating");
        else
          val[1] = rs.getString("business_id");
        result.add(val);
      }
      
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * stato.length must equal the number of placeholders in the query: three here, two for
   * generateListRispostaGisp, cessazione and porting. Too few leaves a parameter unbound and
   * execution fails. Too many fails in setInt on the extra index.
   */
  public List generateListRispostaGispDonor(int[] stato) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = new ArrayList();
    // A fresh bean is created per row. Reusing one bean would leave the list full of references to
    // the last row.
    GispToDBCRispostaRichiestaAttCess risposta = null;
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(sql_riposta_gisp_donor);
      
      // Parameters are bound in array order, so stato[0] fills the first placeholder of the IN
      // list.
      for(int i = 0; i < stato.length; i++) {
        pstmt.setInt(i+1, stato[i]);
      }
      
      rs = pstmt.executeQuery();
      while (rs.next()) {
        risposta = new GispToDBCRispostaRichiestaAttCess();
        risposta.setCODICE_RIPROPOSIZIONE(rs.getString("TID"));
        // English locale so that the month abbreviation in "dd-MMM-yyyy HH:mm:ss" does not depend
        // on the JVM default locale.
        risposta.setDATA_ESPLETAMENTO(DateUtils.toStringLocale(rs.getTimestamp("DATA_ESPL"), "dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
        risposta.setNOME_RICHIESTA(rs.getString("NOME_RICHIESTA"));
        result.add(risposta);
      }      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * Activation counterpart of generateListRispostaGispDonor. It joins mnp_gestione_richiesta_rec
   * to MNP_GISP_ATT_OUT, and stato must hold exactly two values.
   */
  public List generateListRispostaGisp(int[] stato) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = new ArrayList();
    GispToDBCRispostaRichiestaAttCess risposta = null;
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(sql_riposta_gisp);
      
      for(int i = 0; i < stato.length; i++) {
        pstmt.setInt(i+1, stato[i]);
      }
      
      rs = pstmt.executeQuery();
      while (rs.next()) {
        risposta = new GispToDBCRispostaRichiestaAttCess();
        risposta.setCODICE_RIPROPOSIZIONE(rs.getString("TID"));
        risposta.setDATA_ESPLETAMENTO(DateUtils.toStringLocale(rs.getTimestamp("DATA_ESPL"), "dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
        risposta.setNOME_RICHIESTA(rs.getString("NOME_RICHIESTA"));
        result.add(risposta);
      }      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * One int state, bound to the virtual recipient table. No response exclusion applies, so
   * repeated calls return the same rows until the state changes.
   */
  public List generateListRispostaGispVirtuale(int stato) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = new ArrayList();
    GispToDBCRispostaRichiestaAttCess risposta = null;
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(sql_riposta_gisp_virtuale);
      
      pstmt.setInt(1, stato);
      
      rs = pstmt.executeQuery();
      while (rs.next()) {
        risposta = new GispToDBCRispostaRichiestaAttCess();
        risposta.setCODICE_RIPROPOSIZIONE(rs.getString("TID"));
        // Formatted with the English locale like the other activation lists, so DATA_ESPLETAMENTO
        // has the same text form across these three methods.
        risposta.setDATA_ESPLETAMENTO(DateUtils.toStringLocale(rs.getTimestamp("DATA_ESPL"), "dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
        risposta.setNOME_RICHIESTA(rs.getString("NOME_RICHIESTA"));
        result.add(risposta);
      }      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * Same first-row rule as getPrefixSistemiInterni. No row throws ArrayIndexOutOfBoundsException,
   * and a stored null path is returned as null.
   */
  public String getPathFile(String id_flusso) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    Vector _params=new Vector();
    
    try {
      conn = getConnection();
      
      pstmt = conn.prepareStatement(sql_path_file);
      
      pstmt.setString(1, id_flusso);
      
      rs = pstmt.executeQuery();
      while (rs.next()) {
        _params.add(rs.getString("path_file_in"));
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    
    return (String) _params.elementAt(0);
  }
  
  public List findMsisdnByStatoDV(int stato) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = new ArrayList();
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(SQL_MSISDN_BY_STATO_DV);
      pstmt.setInt(1, stato);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        // The first two characters of every MSISDN are dropped. A value shorter than two
        // characters throws StringIndexOutOfBoundsException, and a null MSISDN throws
        // NullPointerException.
        result.add(rs.getString("MSISDN").substring(2));
      }      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  public List findMsisdnByStatoRV(int stato) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = new ArrayList();
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(SQL_MSISDN_BY_STATO_RV);
      pstmt.setInt(1, stato);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        // Same two-character strip and failure cases as findMsisdnByStatoDV. An unmatched state
        // gives an empty list.
        result.add(rs.getString("MSISDN").substring(2));
      }      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  public List findMsisdnByIdRichiestaDV(String idRichiesta) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = new ArrayList();
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(SQL_MSISDN_BY_ID_RICHIESTA_DV);
      pstmt.setString(1, idRichiesta);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        // Same stripping as the state-based finders. An unknown request id gives an empty list,
        // not null.
        result.add(rs.getString("MSISDN").substring(2));
      }      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  public List findBusinessIDByIdRichiestaDV(String idRichiesta) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = new ArrayList();
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(SQL_BUSINESSID_BY_ID_RICHIESTA_DV);
      pstmt.setString(1, idRichiesta);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        // Unlike the MSISDN finders, BUSINESS_ID is returned as stored, so a null value is added
        // to the list as null.
        result.add(rs.getString("BUSINESS_ID"));
      }      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  public List findMsisdnByIdRichiestaRV(String idRichiesta) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = new ArrayList();
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(SQL_MSISDN_BY_ID_RICHIESTA_RV);
      pstmt.setString(1, idRichiesta);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        // Virtual recipient counterpart of findMsisdnByIdRichiestaDV, with the same stripping and
        // failure cases.
        result.add(rs.getString("MSISDN").substring(2));
      }      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * No parameters, since state 8 is fixed in sql_risposta_gisp_rv. DATA_ESPL is formatted with the
   * English locale.
   */
  public List generateListRispostaGispRV() throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = new ArrayList();
    GispToDBCRispostaRichiestaAttCess risposta = null;
    
    try {
      conn = getConnection();
      
      pstmt = conn.prepareStatement(sql_risposta_gisp_rv);
      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        risposta = new GispToDBCRispostaRichiestaAttCess();
        risposta.setCODICE_RIPROPOSIZIONE(rs.getString("TID"));
        risposta.setDATA_ESPLETAMENTO(DateUtils.toStringLocale(rs.getTimestamp("DATA_ESPL"), "dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
        risposta.setNOME_RICHIESTA(rs.getString("NOME_RICHIESTA"));
        result.add(risposta);
      }      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * processType must be DON, DON_VIRT or REC_VIRT, and no other value selects a query. Each
   * element is a String[2] of {ID_RICH, BUSINESS_ID}. The result is null, not empty, when no row
   * matches, so callers must test for null.
   */
  public List getIdRichiestaBusinessID(String processType) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = null;
    
    try {
      
      String query = "";
      // A processType outside the three accepted values keeps query as the empty string, which is
      // then passed to prepareStatement. A null processType throws NullPointerException before a
      // connection is taken.
      if (processType.equals("DON"))
        query = SQL_DONOR_MVNO_ID_RICHIESTA_BUSINESSID;
      else if (processType.equals("DON_VIRT"))
        query = SQL_DONOR_MVNO_VIRT_ID_RICHIESTA_BUSINESSID;
      else if (processType.equals("REC_VIRT"))
        query = SQL_RECIPIENT_VIRT_MVNO_ID_RICHIESTA_BUSINESSID;
      
      conn = getConnection();
      
      pstmt = conn.prepareStatement(query);
      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        // The list is created on the first row only, which is why zero rows yield null instead of
        // an empty list.
        if (result == null)
          result = new ArrayList();
        String[] bean = new String[2];
        bean[0] = rs.getString("ID_RICH");
        bean[1] = rs.getString("BUSINESS_ID");
        result.add(bean);
      }
      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * Only DON and REC_VIRT select a query, and there is no virtual donor TIMG query. Elements are
   * ID_RICH strings, and the result is null when nothing matches.
   */
  public List getIdRichiestaMsp(String processType) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = null;
    
    try {
      
      String query = "";
      if (processType.equals("DON"))
        query = SQL_DONOR_ID_RICHIESTA_MSP;
      else if (processType.equals("REC_VIRT"))
        query = SQL_RECIPIENT_VIRT_ID_RICHIESTA_MSP;
      
      conn = getConnection();
      
      pstmt = conn.prepareStatement(query);
      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        if (result == null)
          result = new ArrayList();
        String idRich = rs.getString("ID_RICH");
        result.add(idRich);
      }
      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * DON, DON_VIRT and REC_VIRT each select a COOP FLAG_ESP = 1 query. Elements are ID_RICH
   * strings, and the result is null when no row matches.
   */
  public List getIdRichiestaMspCoop(String processType) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = null;
    
    try {
      
      String query = "";
      if (processType.equals("DON"))
        query = SQL_DONOR_ID_RICHIESTA_MSP_COOP;
      else if (processType.equals("DON_VIRT"))
        query = SQL_DONOR_VIRT_ID_RICHIESTA_MSP_COOP;
      else if (processType.equals("REC_VIRT"))
        query = SQL_RECIPIENT_VIRT_ID_RICHIESTA_MSP_COOP;
      
      conn = getConnection();
      
      pstmt = conn.prepareStatement(query);
      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        if (result == null)
          result = new ArrayList();
        String idRich = rs.getString("ID_RICH");
        result.add(idRich);
      }
      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * Returns {ID_RICH, BUSINESS_ID} pairs for requests whose TC row is in the state derived from
   * tipo_evento. For example, DON with "02" binds 3 into
   * SQL_DONOR_MVNO_ID_RICHIESTA_BUSINESSID_BY_STATE. The result is null when nothing matches.
   */
  public List getIdRichiestaBusinessIDByState(String processType, String tipo_evento) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = null;
    
    try {
      
      String query = "";
      
      int stato = -1;
      
      if (processType.equals("DON"))
        query = SQL_DONOR_MVNO_ID_RICHIESTA_BUSINESSID_BY_STATE;
      else if (processType.equals("DON_VIRT"))
        query = SQL_DONOR_VIRT_MVNO_ID_RICHIESTA_BUSINESSID_BY_STATE;
      else if (processType.equals("REC_VIRT"))
        query = SQL_REC_VIRT_MVNO_ID_RICHIESTA_BUSINESSID_BY_STATE;
      
      // Event code mapping: "02" gives TC state 3 and "03" gives TC state 2. Other codes throw
      // before any connection is opened.
      if (tipo_evento.equals("02")) 
        stato = 3;
      else if (tipo_evento.equals("03")) 
        stato = 2;
      else
        throw new Exception("TIPO_EVENTO NON PROCESSABILE");
      
      conn = getConnection();
      
      pstmt = conn.prepareStatement(query);
      
      pstmt.setInt(1, stato);

      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        if (result == null)
          result = new ArrayList();
        String[] bean = new String[2];
        bean[0] = rs.getString("ID_RICH");
        bean[1] = rs.getString("BUSINESS_ID");
        result.add(bean);
      }
      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * Only DON and REC_VIRT choose a query. Event "02", accepted by the MVNO variant, is rejected
   * here before any connection is opened.
   */
  public List getIdRichiestaMspByState(String processType, String tipo_evento) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = null;
    
    try {
      
      String query = "";
      
      int stato = -1;
      
      if (processType.equals("DON"))
        query = SQL_DONOR_ID_RICHIESTA_MSP_BY_STATE;
      else if (processType.equals("REC_VIRT"))
        query = SQL_REC_VIRT_ID_RICHIESTA_MSP_BY_STATE;
      
      // Only event "03" (TC state 2) is accepted for this group of queries.
      if (tipo_evento.equals("03")) 
        stato = 2;
      else
        throw new Exception("TIPO_EVENTO NON PROCESSABILE");
      
      conn = getConnection();
      
      pstmt = conn.prepareStatement(query);
      
      pstmt.setInt(1, stato);

      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        if (result == null)
          result = new ArrayList();
        String idRich = rs.getString("ID_RICH");
        result.add(idRich);
      }
      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * Same event rule as getIdRichiestaMspByState, with DON_VIRT added. Each element is an ID_RICH
   * string.
   */
  public List getIdRichiestaMspCoopByState(String processType, String tipo_evento) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = null;
    
    try {
      
      String query = "";
      
      int stato = -1;
      
      if (processType.equals("DON"))
        query = SQL_DONOR_ID_RICHIESTA_MSP_COOP_BY_STATE;
      else if (processType.equals("DON_VIRT"))
        query = SQL_DONOR_VIRT_ID_RICHIESTA_MSP_COOP_BY_STATE;
      else if (processType.equals("REC_VIRT"))
        query = SQL_REC_VIRT_ID_RICHIESTA_MSP_COOP_BY_STATE;
      
      if (tipo_evento.equals("03")) 
        stato = 2;
      else
        throw new Exception("TIPO_EVENTO NON PROCESSABILE");
      
      conn = getConnection();
      
      pstmt = conn.prepareStatement(query);
      
      pstmt.setInt(1, stato);

      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        if (result == null)
          result = new ArrayList();
        String idRich = rs.getString("ID_RICH");
        result.add(idRich);
      }
      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * Throws when the request is missing or not in a state this query accepts. Otherwise returns the
   * BUSINESS_ID of the first matching row, which may be null. The exception raised in the try
   * passes through the catch unchanged, and the connection is still closed.
   */
  public String verificaEsistenzaIdRichiestaMvno(String processType, String idRichiesta) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    String businessId = null;
    
    try {
      
      String query = "";
      // The type is matched before a connection is taken, but an unknown type does not throw here.
      // It leaves query empty for prepareStatement.
      if (processType.equals("DON"))
        query = SQL_DONOR_MVNO_CHECK_ID_RICHIESTA;
      else if (processType.equals("DON_VIRT"))
        query = SQL_DONOR_VIRT_MVNO_CHECK_ID_RICHIESTA;
      else if (processType.equals("REC_VIRT"))
        query = SQL_REC_VIRT_MVNO_CHECK_ID_RICHIESTA;
      
      conn = getConnection();
      
      pstmt = conn.prepareStatement(query);
      
      pstmt.setString(1, idRichiesta);
      
      rs = pstmt.executeQuery();
      
      // The first row is enough. A second match, if any, is ignored.
      if (rs.next()) {
        businessId = rs.getString("BUSINESS_ID");
      } else 
        throw new Exception("L'ID RICHIESTA NON E' PRESENTE SUL DB O LA RICHIESTA NON E' IN UNO STATO COMPATIBILE CON L'ATTIVAZIONE DEL TC"); 
      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return businessId;
  }
  
  /**
   * Checks the TIMG queries. Only DON and REC_VIRT select one, and a missing or ineligible request
   * throws with the same message as the MVNO check.
   */
  public String verificaEsistenzaIdRichiestaMsp(String processType, String idRichiesta) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    String businessId = null;
    
    try {
      
      String query = "";
      if (processType.equals("DON"))
        query = SQL_DONOR_MSP_CHECK_ID_RICHIESTA;
      else if (processType.equals("REC_VIRT"))
        query = SQL_REC_VIRT_MSP_CHECK_ID_RICHIESTA;
      
      conn = getConnection();
      
      pstmt = conn.prepareStatement(query);
      
      pstmt.setString(1, idRichiesta);
      
      rs = pstmt.executeQuery();
      
      if (rs.next()) {
        businessId = rs.getString("BUSINESS_ID");
      } else 
        throw new Exception("L'ID RICHIESTA NON E' PRESENTE SUL DB O LA RICHIESTA NON E' IN UNO STATO COMPATIBILE CON L'ATTIVAZIONE DEL TC"); 
      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return businessId;
  }
  
  public String verificaEsistenzaIdRichiestaMspCoop(String processType, String idRichiesta) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    String businessId = null;
    
    try {
      
      String query = "";
      if (processType.equals("DON"))
        query = SQL_DONOR_MSP_COOP_CHECK_ID_RICHIESTA;
      // This is a separate if, not an else-if. For "DON" the first test sets the query, and since
      // "DON" matches neither later test, that query stays selected.
      if (processType.equals("DON_VIRT"))
        query = SQL_DONOR_VIRT_MSP_COOP_CHECK_ID_RICHIESTA;
      else if (processType.equals("REC_VIRT"))
        query = SQL_REC_VIRT_MSP_COOP_CHECK_ID_RICHIESTA;
      
      conn = getConnection();
      
      pstmt = conn.prepareStatement(query);
      
      pstmt.setString(1, idRichiesta);
      
      rs = pstmt.executeQuery();
      
      if (rs.next()) {
        businessId = rs.getString("BUSINESS_ID");
      } else 
        throw new Exception("L'ID RICHIESTA NON E' PRESENTE SUL DB O LA RICHIESTA NON E' IN UNO STATO COMPATIBILE CON L'ATTIVAZIONE DEL TC"); 
      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return businessId;
  }
  
  /**
   * idRichiesta is bound to the TC table's ID_RICHIESTA, so requests without a TC row can never
   * match, despite the LEFT JOIN. tipoEvento "02" maps to TC state 3 and "03" to state 2. Any
   * other value throws before a connection is taken. Returns null, not an empty list, when nothing
   * matches.
   */
  public List verificaEsistenzaRichiestaTcMvno(String processType, String idRichiesta, String tipoEvento) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = null;
    
    int stato = -1;
    
    try {
      
      String query = "";
      if (processType.equals("DON"))
        query = SQL_DONOR_MVNO_CHECK_ID_RICHIESTA_TC;
      else if (processType.equals("DON_VIRT"))
        query = SQL_DONOR_VIRT_MVNO_CHECK_ID_RICHIESTA_TC;
      else if (processType.equals("REC_VIRT"))
        query = SQL_REC_VIRT_MVNO_CHECK_ID_RICHIESTA_TC;
      
      if (tipoEvento.equals("02")) 
        stato = 3;
      else if (tipoEvento.equals("03")) 
        stato = 2;
      else
        throw new Exception("TIPO_EVENTO NON PROCESSABILE");
      
      conn = getConnection();
      
      pstmt = conn.prepareStatement(query);
      
      // Bind order matches every TC check query: the TC request id first, then the TC state
      // derived from the event code.
      pstmt.setString(1, idRichiesta);
      pstmt.setInt(2, stato);

      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        if (result == null)
          result = new ArrayList();
        String[] bean = new String[2];
        bean[0] = rs.getString("ID_RICH");
        bean[1] = rs.getString("BUSINESS_ID");
        result.add(bean);
      }
      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * Accepts only event "03" and the DON or REC_VIRT types. It returns ID_RICH strings, or null
   * when nothing matches.
   */
  public List verificaEsistenzaRichiestaTcMsp(String processType, String idRichiesta, String tipoEvento) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = null;
    
    int stato = -1;
    
    try {
      
      String query = "";
      if (processType.equals("DON"))
        query = SQL_DONOR_MSP_CHECK_ID_RICHIESTA_TC;
      else if (processType.equals("REC_VIRT"))
        query = SQL_REC_VIRT_MSP_CHECK_ID_RICHIESTA_TC;
      
      if (tipoEvento.equals("03")) 
        stato = 2;
      else
        throw new Exception("TIPO_EVENTO NON PROCESSABILE");
      
      conn = getConnection();
      
      pstmt = conn.prepareStatement(query);
      
      pstmt.setString(1, idRichiesta);
      pstmt.setInt(2, stato);

      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        if (result == null)
          result = new ArrayList();
        String idRich = rs.getString("ID_RICH");
        result.add(idRich);
      }
      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * Types are tested in the order DON, REC_VIRT, DON_VIRT. The DON_VIRT query also accepts request
   * state 12.
   */
  public List verificaEsistenzaRichiestaTcMspCoop(String processType, String idRichiesta, String tipoEvento) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = null;
    
    int stato = -1;
    
    try {
      
      String query = "";
      if (processType.equals("DON"))
        query = SQL_DONOR_MSP_COOP_CHECK_ID_RICHIESTA_TC;
      else if (processType.equals("REC_VIRT"))
        query = SQL_REC_VIRT_MSP_COOP_CHECK_ID_RICHIESTA_TC;
      else if (processType.equals("DON_VIRT"))
        query = SQL_DON_VIRT_MSP_COOP_CHECK_ID_RICHIESTA_TC;
      
      if (tipoEvento.equals("03")) 
        stato = 2;
      else
        throw new Exception("TIPO_EVENTO NON PROCESSABILE");
      
      conn = getConnection();
      
      pstmt = conn.prepareStatement(query);
      
      pstmt.setString(1, idRichiesta);
      pstmt.setInt(2, stato);

      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        if (result == null)
          result = new ArrayList();
        String idRich = rs.getString("ID_RICH");
        result.add(idRich);
      }
      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * Opens a second connection of its own while the caller's result set is still open, so each row
   * that needs a lookup holds two pooled connections at once. Returns null when the operator has
   * no row, and the first row when there are several.
   */
  private String getIdAmministrativoByIdOperatore(String idOperatore) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String result = null;
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(SQL_GET_ID_AMMINISTRATIVO_BY_ID_OPERATORE);
      pstmt.setString(1, idOperatore);
      rs = pstmt.executeQuery();
      // Only the first row is read, and the result is null when the operator is not in
      // MNP_ANAGRAFICA_OPERATORI.
      if (rs.next()) {
        // ID_AMMINISTRATIVO is read as a string, whatever its column type, so callers always put a
        // String or null into their maps.
        result = rs.getString("ID_AMMINISTRATIVO");
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * Builds the same map as the sblocco methods, including ADDIZIONALE_1 and ADDIZIONALE_2, but
   * from the request table alone without the TC join. CODICE_GRUPPO is not copied.
   */
  public List getMapTraferimentoCredito(String codOlo) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    List result = new ArrayList();
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(sql_trasferimentoCredito);
      
      pstmt.setString(1,codOlo);

      rs = pstmt.executeQuery();
      
      while (rs.next()) {
        Map richiestaMap = new HashMap();
        String recVirt = rs.getString("codice_operatore_rec_eff");
        String donVirt = rs.getString("codice_operatore_don_eff");        
        String recipient = rs.getString("codice_operatore_recipient");
        String donating = rs.getString("codice_operatore_donating");        
        String idRichiesta = rs.getString("id_richiesta");
        String msisdn = rs.getString("msisdn");
        String addizionale_1 = rs.getString("addizionale_1");
        String addizionale_2 = rs.getString("addizionale_2");
        String flagTc = rs.getString("flag_tc");
        richiestaMap.put("MSISDN", msisdn);
        richiestaMap.put("ID_RICHIESTA", idRichiesta);
        richiestaMap.put("CODICE_OPERATORE_DONATING", donating);
        richiestaMap.put("CODICE_OPERATORE_RECIPIENT", recipient);
        richiestaMap.put("ADDIZIONALE_1", addizionale_1);
        richiestaMap.put("ADDIZIONALE_2", addizionale_2);
        richiestaMap.put("FLAG_TC", flagTc);
        richiestaMap.put("CODICE_OPERATORE_REC_EFF",recVirt.equals(recipient) ? null : getIdAmministrativoByIdOperatore(recVirt));
        richiestaMap.put("CODICE_OPERATORE_DON_EFF",donVirt.equals(donating) ? null : getIdAmministrativoByIdOperatore(donVirt));
        
        // Cast to java.util.Date. A driver that returns java.sql.Timestamp still passes, since
        // Timestamp extends Date.
        richiestaMap.put("DATA_CUT_OVER_CALC", (java.util.Date) rs.getObject("data_cut_over"));
        // A driver returning a non-String for ora_cut_over throws ClassCastException here, and the
        // whole list is lost.
        richiestaMap.put("ORA_CUT_OVER", (String) rs.getObject("ora_cut_over"));

        result.add(richiestaMap);
      }
      
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * SELECT * over the joined REC and TC tables returns ID_RICHIESTA and STATO twice. JDBC
   * getString(name) reads the first matching column, which is the REC one. ID_RICHIESTA is equal
   * in both because of the join condition.
   */
  public List getMapSbloccoCreditoAnomalo(String codOlo) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    List result = new ArrayList();
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(sql_sbloccoCreditoAnomalo);
      
      pstmt.setString(1,codOlo);

      rs = pstmt.executeQuery();
      while (rs.next()) {
        Map richiestaMap = new HashMap();
        String recVirt = rs.getString("codice_operatore_rec_eff");
        String donVirt = rs.getString("codice_operatore_don_eff");        
        String recipient = rs.getString("codice_operatore_recipient");
        String donating = rs.getString("codice_operatore_donating");        
        String idRichiesta = rs.getString("id_richiesta");
        String msisdn = rs.getString("msisdn");
        String addizionale_1 = rs.getString("addizionale_1");
        String addizionale_2 = rs.getString("addizionale_2");
        String flagTc = rs.getString("flag_tc");
        richiestaMap.put("MSISDN", msisdn);
        richiestaMap.put("ID_RICHIESTA", idRichiesta);
        richiestaMap.put("CODICE_OPERATORE_DONATING", donating);
        richiestaMap.put("CODICE_OPERATORE_RECIPIENT", recipient);
        richiestaMap.put("ADDIZIONALE_1", addizionale_1);
        richiestaMap.put("ADDIZIONALE_2", addizionale_2);
        richiestaMap.put("FLAG_TC", flagTc);
        richiestaMap.put("CODICE_OPERATORE_REC_EFF",recVirt.equals(recipient) ? null : getIdAmministrativoByIdOperatore(recVirt));
        richiestaMap.put("CODICE_OPERATORE_DON_EFF",donVirt.equals(donating) ? null : getIdAmministrativoByIdOperatore(donVirt));
        richiestaMap.put("DATA_CUT_OVER_CALC", (java.util.Date) rs.getObject("data_cut_over"));
        richiestaMap.put("ORA_CUT_OVER", (String) rs.getObject("ora_cut_over"));
        result.add(richiestaMap);
      }
      
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * Same map as getMapSbloccoCreditoAnomalo, for TC state 2. The note there about duplicate column
   * names from SELECT * applies here as well.
   */
  public List getMapSbloccoImporto(String codOlo) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    List result = new ArrayList();
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(sql_sbloccoImporto);
      
      pstmt.setString(1,codOlo);

      rs = pstmt.executeQuery();
      while (rs.next()) {
        Map richiestaMap = new HashMap();
        String recVirt = rs.getString("codice_operatore_rec_eff");
        String donVirt = rs.getString("codice_operatore_don_eff");        
        String recipient = rs.getString("codice_operatore_recipient");
        String donating = rs.getString("codice_operatore_donating");        
        String idRichiesta = rs.getString("id_richiesta");
        String msisdn = rs.getString("msisdn");
        String addizionale_1 = rs.getString("addizionale_1");
        String addizionale_2 = rs.getString("addizionale_2");
        String flagTc = rs.getString("flag_tc");
        richiestaMap.put("MSISDN", msisdn);
        richiestaMap.put("ID_RICHIESTA", idRichiesta);
        richiestaMap.put("CODICE_OPERATORE_DONATING", donating);
        richiestaMap.put("CODICE_OPERATORE_RECIPIENT", recipient);
        richiestaMap.put("ADDIZIONALE_1", addizionale_1);
        richiestaMap.put("ADDIZIONALE_2", addizionale_2);
        richiestaMap.put("FLAG_TC", flagTc);
        richiestaMap.put("CODICE_OPERATORE_REC_EFF",recVirt.equals(recipient) ? null : getIdAmministrativoByIdOperatore(recVirt));
        richiestaMap.put("CODICE_OPERATORE_DON_EFF",donVirt.equals(donating) ? null : getIdAmministrativoByIdOperatore(donVirt));
        richiestaMap.put("DATA_CUT_OVER_CALC", (java.util.Date) rs.getObject("data_cut_over"));
        richiestaMap.put("ORA_CUT_OVER", (String) rs.getObject("ora_cut_over"));
        result.add(richiestaMap);
      }
      
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  
 /**
  * Ordered by position, and within one position the longer LUNGHEZZA comes first. Returns null
  * when the prefix has no pattern rows.
  */
 public SistemiInterniPatternInfo[] getSistemiPatternInfo(String prefisso) throws java.sql.SQLException, Exception{
    
    Connection conn = null;
    PreparedStatement pstm = null;
    Vector v=new Vector();
    ResultSet rs=null;
    SistemiInterniPatternInfo[] pattern = null;
    SistemiInterniPatternInfo token;
    
    try {
      conn = getConnection();
      
      pstm = conn.prepareStatement(sql_getPatternIN);
      pstm.setString(1,prefisso);
      
      rs = pstm.executeQuery();
      
      while (rs.next()) {
        token = new SistemiInterniPatternInfo();
        
        // getInt returns 0 for a NULL POSIZIONE or LUNGHEZZA, so a missing value is
        // indistinguishable from zero.
        token.setPosizione(rs.getInt("POSIZIONE"));
        token.setTipo(rs.getString("TIPO"));
        token.setLunghezza(rs.getInt("LUNGHEZZA"));
        token.setPattern(rs.getString("FORMATO"));
        v.addElement(token);
      }
      
      // pattern stays null when there are no rows, so callers must test for null rather than for
      // length zero.
      if(v.size()>0){
        pattern = new SistemiInterniPatternInfo[v.size()];
        pattern = (SistemiInterniPatternInfo[])v.toArray(pattern);
      }
    }catch(java.sql.SQLException sqlex) {
      pattern = null;
      throw sqlex;
    }catch(Exception ex) {
      pattern = null;
      throw ex;
    }  finally {
      closeAll(rs,pstm,conn);
    }
    
    return pattern;
  }
  
  /**
   * Only BUSINESS_ID, CODICE_GRUPPO and id_richiesta are copied into each MnpGestioneRichiesta.
   * Its other fields are left unset.
   */
  public List recuperaRichiesteMvnoDonPrjHocWithStatus() throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    List result = new ArrayList();
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(SQL_GET_RICHIESTE_MVNO_DONPRJHOC_FOR_UPDATEDCO);
      
      rs = pstmt.executeQuery();
      
      // JDBC matches column labels without regard to case, so "id_richiesta" finds ID_RICHIESTA
      // from the SELECT *.
      while (rs.next()) {
        MnpGestioneRichiesta mnpGestioneRichiesta = new MnpGestioneRichiesta();
        String businessId = rs.getString("BUSINESS_ID");
        String codiceGruppo = rs.getString("CODICE_GRUPPO");
        String idRichiesta = rs.getString("id_richiesta");
        mnpGestioneRichiesta.setBusinessId(businessId);
        mnpGestioneRichiesta.setCodiceGruppo(codiceGruppo);
        mnpGestioneRichiesta.setIdRichiesta(idRichiesta);
        result.add(mnpGestioneRichiesta);
      }
    }
    catch (Exception ex) {
      throw ex;
    }
    finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  
  /**
   * The value comes from a database sequence, so it is unique across sessions. synchronized only
   * serialises callers that share this instance. Returns -1 if the query yields no row.
   */
  public synchronized int getProgressivoInvioXML() throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    int progInvio=-1;
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(sql_getProgressivoInvioXML);
      rs=pstmt.executeQuery();
      if(rs.next()) {
        // Read by index, because the selected nextval expression has no alias to name.
        progInvio=rs.getInt(1);
      }
    }catch(SQLException sqle) {
      throw sqle;
    }catch(Exception e) {
      throw e;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return progInvio;
  }
  
  /**
   * Two state placeholders filled from stato in order. The rows come from the cessation outgoing
   * table joined to MNP_GESTIONE_RICHIESTA_CESS.
   */
  public List generateListRispostaGispCessazione(int[] stato) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = new ArrayList();
    GispToDBCRispostaRichiestaAttCess risposta = null;
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(sql_riposta_gisp_cessazione);
      
      for(int i = 0; i < stato.length; i++) {
        pstmt.setInt(i+1, stato[i]);
      }
      
      rs = pstmt.executeQuery();
      while (rs.next()) {
        risposta = new GispToDBCRispostaRichiestaAttCess();
        risposta.setCODICE_RIPROPOSIZIONE(rs.getString("TID"));
        // DATA_ESPL is taken as the driver's default string form, not formatted the way the
        // activation and donor lists format it.
        risposta.setDATA_ESPLETAMENTO(rs.getString("DATA_ESPL"));
        risposta.setNOME_RICHIESTA(rs.getString("NOME_RICHIESTA"));
        result.add(risposta);
      }      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * Porting counterpart of generateListRispostaGispCessazione, with the same two placeholders and
   * the same unformatted DATA_ESPL string.
   */
  public List generateListRispostaGispPorting(int[] stato) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    List result = new ArrayList();
    GispToDBCRispostaRichiestaAttCess risposta = null;
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(sql_riposta_gisp_porting);
      
      for(int i = 0; i < stato.length; i++) {
        pstmt.setInt(i+1, stato[i]);
      }
      
      rs = pstmt.executeQuery();
      while (rs.next()) {
        risposta = new GispToDBCRispostaRichiestaAttCess();
        risposta.setCODICE_RIPROPOSIZIONE(rs.getString("TID"));
        // Unformatted like the cessation list, so callers cannot rely on the "dd-MMM-yyyy
        // HH:mm:ss" form used by the activation lists.
        risposta.setDATA_ESPLETAMENTO(rs.getString("DATA_ESPL"));
        risposta.setNOME_RICHIESTA(rs.getString("NOME_RICHIESTA"));
        result.add(risposta);
      }      
    } catch (Exception ex) {
      throw ex;
    } finally {
      closeAll(rs,pstmt,conn);
    }
    return result;
  }
  
  /**
   * The INSERT has no column list, so the ten arguments must follow the table's column order
   * exactly. On any failure the exception is printed, the insert rolled back, and the exception
   * passed on to the caller.
   */
  public void insertTipoClientiDbss(String msisdn, String sottoMarcaggio, String marcaggio, String tipoUtenza, String nomeOt, String sistemaCompetenza, String utenzaDual, String cf, String iccid, String stato) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(SQL_INSERT_MNP_TIPO_CLIENTI_DBSS);
      
      pstmt.setString(1, msisdn);
      pstmt.setString(2, sottoMarcaggio);
      pstmt.setString(3, marcaggio);
      pstmt.setString(4, tipoUtenza);
      pstmt.setString(5, nomeOt);
      pstmt.setString(6, sistemaCompetenza);
      pstmt.setString(7, utenzaDual);
      pstmt.setString(8, cf);
      pstmt.setString(9, iccid);
      pstmt.setString(10, stato);
      
      // execute, not executeUpdate, so the number of inserted rows is not checked. A constraint
      // violation surfaces as the exception handled below.
      pstmt.execute();
      
      // Needed because getConnection switches auto-commit off. Without this commit the row would
      // be lost when the connection is closed.
      if (!conn.getAutoCommit())
        conn.commit();
      
    } catch (Exception e) {
      // Printed with toString only, with no stack trace. The rollback runs only if a connection
      // was obtained, and if rollback itself throws, that exception replaces e.
      System.out.println(e);
      if (conn != null)
        conn.rollback();
      throw e;
    } finally {
      // The null tells closeAll there is no result set, because an INSERT produces none.
      closeAll(null, pstmt, conn);
    }
  }
}
