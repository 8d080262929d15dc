package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.VerificaMSSCessazione;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.DateUtils;
import mnp.utility.Func;

/**
 * No instance fields are declared here; each call keeps its connection, statement and result set
 * only in local variables, so nothing carries over from one call to the next through this class.
 */
public class MSSDAO extends BaseDAO {

  /**
   * Ordered by ID_PROG, the key assigned from SEQ_MSS_IN.nextval on insert, so caricaEsitiWait
   * returns the waiting rows in a stable order rather than in whatever order the database picks.
   */
  private static final String sqlLoad_mnp_mss_wait =
      "  SELECT *  FROM MNP_MSS_WAIT  ORDER BY id_prog ";

  /**
   * MNP_MSS_IN, MNP_MSS_WAIT and MNP_MSS_CESS_PORTING_IN are the tables whose inserts in this
   * class store UNIQUE_ID, so only these can be found again by unique id.
   */
  private static final String sqlLoad_mnp_mss_in_by_unique_id =
      "  SELECT *  FROM MNP_MSS_IN WHERE unique_id = ?";

  private static final String sqlLoad_mnp_mss_wait_by_unique_id =
      "  SELECT *  FROM MNP_MSS_WAIT WHERE unique_id = ?";

  /**
   * Used by caricaEsitoCessPortingByUniqueID, which returns every match as an array instead of
   * keeping only the first.
   */
  private static final String sqlLoad_mnp_mss_cess_porting_in_by_unique_id =
      "  SELECT *  FROM mnp_mss_cess_porting_in WHERE unique_id = ?";

  /**
   * Despite the constant's name, COD is a bound parameter rather than a fixed 'D'; compare the
   * MNP_MSS_WAIT search below, which fixes COD = 'D'. A row matches only when both RGN and IMSI
   * are SQL NULL.
   */
  private static final String sqlSearch_mnp_mss_in_for_d_waiting =
      "  SELECT *  FROM MNP_MSS_IN  WHERE MSISDN = ?  " + "AND COD = ?  "
          + "AND RGN is null  " + "AND IMSI is null ";

  // record D in MNP_MSS_WAIT ancora senza RGN e IMSI
  private static final String sqlSearch_mnp_mss_wait_for_d_waiting =
      "  SELECT *  FROM MNP_MSS_WAIT  WHERE MSISDN = ?  " + "AND COD = 'D'  "
          + "AND RGN is null  " + "AND IMSI is null";

  // record I o C in MNP_MSS_WAIT con IMSI valorizzato e senza RGN
  private static final String sqlSearch_mnp_mss_wait_for_cod_imsi_waiting =
      "  SELECT *  FROM MNP_MSS_WAIT  WHERE MSISDN = ?  "
          + "AND ( COD='I' OR COD='C' )  " + "AND RGN is null  "
          + "AND IMSI is not null";

  /**
   * Returns every cessation row of the request; the next constant narrows the same search to one
   * MSISDN, for requests that have several number rows.
   */
  private static final String sqlSearch_mnp_mss_cessazione_in_by_idrichiesta =
      "  SELECT *  FROM MNP_MSS_CESSAZIONE_IN  WHERE ID_RICHIESTA = ?";

  private static final String sqlSearch_mnp_mss_cessazione_in_by_idrichiesta_and_msisdn =
      "  SELECT *  FROM MNP_MSS_CESSAZIONE_IN  WHERE ID_RICHIESTA = ? AND msisdn=?";

  private static final String sqlSearch_mnp_mss_attivazione_in_rec_by_idrichiesta =
      "  SELECT *  FROM MNP_MSS_ATTIVAZIONE_IN_REC  WHERE ID_RICHIESTA = ? ";

  private static final String sqlSearch_mnp_mss_porting_in_by_idrichiesta =
      "  SELECT *  FROM MNP_MSS_PORTING_IN  WHERE ID_RICHIESTA = ? ";

  private static final String sqlSearch_mnp_mss_cess_in_by_idrichiesta =
      "  SELECT *  FROM MNP_MSS_CESS_IN  WHERE ID_RICHIESTA = ? ";

  private static final String sqlSearch_mnp_mss_cess_porting_in_by_idrichiesta =
      "  SELECT *  FROM MNP_MSS_CESS_PORTING_IN  WHERE ID_RICHIESTA = ? ";

  /**
   * The only search on a per-process table that combines a number with the DA_PROCESSARE flag;
   * both must match.
   */
  private static final String sqlSearch_mnp_mss_cess_porting_in_by_msisdn_daprocessare =
      "  SELECT *  FROM MNP_MSS_CESS_PORTING_IN  WHERE MSISDN = ?  AND DA_PROCESSARE=?";

  /**
   * ID_PROG comes from SEQ_MSS_IN.nextval, never from the caller, and both date parameters must be
   * text in the 'yyyy-mm-dd hh24:mi:ss' form for to_date to accept them. The ten placeholders are
   * bound by position in salvaEsitoMSS, so adding a column means renumbering every setter after
   * it.
   */
  private static final String sqlInsert_mnp_mss_in =
      "  INSERT INTO MNP_MSS_IN  "
          + "(ID_PROG,  ID_RICHIESTA,  DA_PROCESSARE,  MSISDN,  "
          + "DATA_ORA_RICHIESTA,  DATA_ORA_CESSAZIONE,  COD,  NOME_FILE,  RGN,  IMSI,  UNIQUE_ID)  "
          + "VALUES (SEQ_MSS_IN.nextval, ?,?,?, to_date(?,'yyyy-mm-dd hh24:mi:ss'),  to_date(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?,?) ";

  /**
   * Discards draw ID_PROG from their own sequence SEQ_MSS_SCARTI_IN, and unlike the other inserts
   * the two date values are bound without to_date, so this statement does not enforce the
   * 'yyyy-mm-dd hh24:mi:ss' layout the others require.
   */
  private static final String sqlInsert_mnp_mss_scarti_in =
      "  INSERT INTO MNP_MSS_SCARTI_IN  "
          + "(ID_PROG,  NOME_FILE,  MSISDN,  COD,  IMSI,  RGN,  "
          + "DATA_ORA_RICHIESTA,  DATA_ORA_CESSAZIONE,  CAUSALE_SCARTO,  RECORD_SCARTATO) "
          + "VALUES (SEQ_MSS_SCARTI_IN.nextval, ?,?,?,?,?,?,?,?,?) ";

  /**
   * Same column layout as the inbound insert, with NOTA in place of UNIQUE_ID. It shares
   * SEQ_MSS_IN, so ID_PROG values issued by this class never repeat across MNP_MSS_IN,
   * MNP_MSS_WAIT and the per-process tables that use this sequence.
   */
  private static final String sqlInsert_mnp_mss_attivatione_in_rec =
      "  INSERT INTO MNP_MSS_ATTIVAZIONE_IN_REC  "
          + "(ID_PROG,  ID_RICHIESTA,  DA_PROCESSARE,  MSISDN,  "
          + "DATA_ORA_RICHIESTA,  DATA_ORA_CESSAZIONE,  COD,  NOME_FILE,  RGN,  IMSI, NOTA) "
          + "VALUES (SEQ_MSS_IN.nextval,?,?,?,to_date(?,'yyyy-mm-dd hh24:mi:ss'),to_date(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?,?) ";

  /**
   * Only the nine columns shared by all outcome tables: no NOTA and no UNIQUE_ID.
   */
  private static final String sqlInsert_mnp_mss_attivita_manuali =
      "  INSERT INTO MNP_MSS_ATTIVITA_MANUALI_IN "
          + "(ID_PROG,  ID_RICHIESTA,  DA_PROCESSARE,  MSISDN,  "
          + "DATA_ORA_RICHIESTA,  DATA_ORA_CESSAZIONE,  COD,  NOME_FILE,  RGN,  IMSI) "
          + "VALUES (SEQ_MSS_IN.nextval,?,?,?,to_date(?,'yyyy-mm-dd hh24:mi:ss'),to_date(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?) ";

  /**
   * Mirrors the inbound insert column for column, so an EsitoMSS read from MNP_MSS_IN can be
   * written here keeping its UNIQUE_ID.
   */
  private static final String sqlInsert_mnp_mss_wait =
      "  INSERT INTO MNP_MSS_WAIT "
          + "(ID_PROG,  ID_RICHIESTA,  DA_PROCESSARE,  MSISDN,  "
          + "DATA_ORA_RICHIESTA,  DATA_ORA_CESSAZIONE,  COD,  NOME_FILE,  RGN,  IMSI,  UNIQUE_ID) "
          + "VALUES (SEQ_MSS_IN.nextval,?,?,?,to_date(?,'yyyy-mm-dd hh24:mi:ss'),to_date(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?,?) ";

  /**
   * Same ten columns as the recipient insert, with NOTA last.
   */
  private static final String sqlInsert_mnp_mss_porting_in =
      "  INSERT INTO MNP_MSS_PORTING_IN  "
          + "(ID_PROG,  ID_RICHIESTA,  DA_PROCESSARE,  MSISDN,  "
          + "DATA_ORA_RICHIESTA,  DATA_ORA_CESSAZIONE,  COD,  NOME_FILE,  RGN,  IMSI, NOTA) "
          + "VALUES (SEQ_MSS_IN.nextval,?,?,?,to_date(?,'yyyy-mm-dd hh24:mi:ss'),to_date(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?,?) ";

  private static final String sqlInsert_mnp_mss_cess_in =
      "  INSERT INTO MNP_MSS_CESS_IN  "
          + "(ID_PROG,  ID_RICHIESTA,  DA_PROCESSARE,  MSISDN,  "
          + "DATA_ORA_RICHIESTA,  DATA_ORA_CESSAZIONE,  COD,  NOME_FILE,  RGN,  IMSI, NOTA) "
          + "VALUES (SEQ_MSS_IN.nextval,?,?,?,to_date(?,'yyyy-mm-dd hh24:mi:ss'),to_date(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?,?) ";

  /**
   * Eleven placeholders, with UNIQUE_ID before NOTA; salvaEsitoMSSCessazionePorting binds them as
   * 10 and 11 in that order.
   */
  private static final String sqlInsert_mnp_mss_cess_porting_in =
      "  INSERT INTO MNP_MSS_CESS_PORTING_IN "
          + " (ID_PROG,  ID_RICHIESTA,  DA_PROCESSARE,  MSISDN,  "
          + "DATA_ORA_RICHIESTA,  DATA_ORA_CESSAZIONE,  COD,  NOME_FILE,  RGN,  IMSI, UNIQUE_ID , NOTA) "
          + "VALUES (SEQ_MSS_IN.nextval,?,?,?,to_date(?,'yyyy-mm-dd hh24:mi:ss'),"
          + "to_date(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?,?,?) ";

  /**
   * The only insert carrying MSISDN_TYPE, bound as the eleventh parameter; caricaEsitiMSS reads it
   * back only when the NOTA read just before it succeeds.
   */
  private static final String sqlInsert_mnp_mss_cessazione_in =
      "  INSERT INTO MNP_MSS_CESSAZIONE_IN "
          + " (ID_PROG,  ID_RICHIESTA,  DA_PROCESSARE,  MSISDN,  "
          + "DATA_ORA_RICHIESTA,  DATA_ORA_CESSAZIONE,  COD,"
          + "  NOME_FILE,  RGN,  IMSI, NOTA, MSISDN_TYPE) "
          + "VALUES (SEQ_MSS_IN.nextval,?,?,?,to_date(?,'yyyy-mm-dd hh24:mi:ss'),"
          + "to_date(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?,?,?) ";

  /**
   * Both deletes match a single row by ID_PROG, the sequence key, which callers only know from a
   * record read back through caricaEsitiMSS.
   */
  private static final String sqlDelete_mnp_mss_in =
      "  DELETE FROM MNP_MSS_IN  WHERE ID_PROG = ? ";

  private static final String sqlDelete_mnp_mss_wait =
      "  DELETE FROM MNP_MSS_WAIT  WHERE ID_PROG = ? ";

  /**
   * Queue rows have no ID_PROG and no sequence; DA_SCODARE and TIPO_PROCESSO are the pair that
   * sqlVerificaCessByDaProcessare later filters on.
   */
  private static final String sqlInsertMssVerificaCessOut =
      "INSERT INTO mnp_mss_verifica_cess_out  "
          + "(id_richiesta,  msisdn, da_scodare, tipo_processo) "
          + "VALUES(?,?,?,?)";

  /**
   * Fills ID_RICHIESTA on cess-porting rows found by UNIQUE_ID, after which
   * cercaInMSSCessazionePorting(String) can find them by request id.
   */
  private static final String sqlUpdate_mss_cess_porting_in_idrichiesta =
      " UPDATE MNP_MSS_CESS_PORTING_IN  SET id_richiesta = ?  WHERE unique_id = ? ";

  /**
   * The DA_PROCESSARE updates use three kinds of key: UNIQUE_ID for MNP_MSS_IN and
   * MNP_MSS_CESS_PORTING_IN, ID_RICHIESTA plus MSISDN for MNP_MSS_CESSAZIONE_IN, and ID_RICHIESTA
   * alone for the other tables. Each one changes every row that matches.
   */
  private static final String sqlUpdate_da_processare_mss_in =
      " UPDATE MNP_MSS_IN  SET DA_PROCESSARE = ?  WHERE unique_id = ? ";

  private static final String sqlUpdate_da_processare_donor =
      " UPDATE MNP_MSS_CESSAZIONE_IN  SET DA_PROCESSARE = ?  WHERE id_richiesta = ? AND MSISDN = ?";

  private static final String sqlUpdate_da_processare_recipient =
      " UPDATE MNP_MSS_ATTIVAZIONE_IN_REC  SET DA_PROCESSARE = ?  WHERE id_richiesta = ? ";

  private static final String sqlUpdate_da_processare_porting =
      " UPDATE MNP_MSS_PORTING_IN  SET DA_PROCESSARE = ?  WHERE id_richiesta = ? ";

  private static final String sqlUpdate_da_processare_cessazione =
      " UPDATE MNP_MSS_CESS_IN  SET DA_PROCESSARE = ?  WHERE id_richiesta = ? ";

  private static final String sqlUpdate_da_processare_cessazione_porting =
      " UPDATE MNP_MSS_CESS_PORTING_IN  SET DA_PROCESSARE = ?  WHERE unique_id = ? ";

  /**
   * DA_SCODARE and RISPOSTA are set by ID_RICHIESTA alone, so all queue rows of one request change
   * together.
   */
  private static final String sqlSetDaScodareVerificaCess =
    "UPDATE MNP_MSS_VERIFICA_CESS_OUT SET DA_SCODARE = ? WHERE ID_RICHIESTA = ? ";

  private static final String sqlSetRispostaVerificaCess =
    "UPDATE MNP_MSS_VERIFICA_CESS_OUT SET RISPOSTA = ? WHERE ID_RICHIESTA = ? ";

  private static final String sqlGetDaScodareVerificaCess =
    "SELECT DA_SCODARE FROM MNP_MSS_VERIFICA_CESS_OUT WHERE ID_RICHIESTA = ? ";

  /**
   * Each of these loaders selects all rows of one table with the given flag and has no ORDER BY,
   * so the order of the returned array is whatever the database returns.
   */
  private static final String sqlEventDonorByDaProcessare =
      "SELECT * FROM MNP_MSS_CESSAZIONE_IN WHERE DA_PROCESSARE = ? ";

  private static final String sqlEventRecipientByDaProcessare =
      "SELECT * FROM MNP_MSS_ATTIVAZIONE_IN_REC WHERE DA_PROCESSARE = ? ";

  private static final String sqlEventPortingByDaProcessare =
      "SELECT * FROM MNP_MSS_PORTING_IN WHERE DA_PROCESSARE = ? ";

  private static final String sqlEventCessByDaProcessare =
      "SELECT * FROM MNP_MSS_CESS_IN WHERE DA_PROCESSARE = ? ";

  private static final String sqlEventCessPortingByDaProcessare =
      "SELECT * FROM MNP_MSS_CESS_PORTING_IN WHERE DA_PROCESSARE = ? ";

  private static final String sqlEsitiMSSInByDaProcessare =
      "SELECT * FROM MNP_MSS_IN WHERE DA_PROCESSARE = ? ";

  /**
   * Filters on both integers written by insertMNP_MSS_VERIFICA_CESS_OUT; a row is returned only if
   * both still match.
   */
  private static final String sqlVerificaCessByDaProcessare =
    "SELECT * FROM mnp_mss_verifica_cess_out WHERE DA_SCODARE = ? AND TIPO_PROCESSO = ?";

  /**
   * to_char keeps only the date part as 'yyyy-mm-dd' text, so the caller gets a string and the
   * time of day is dropped.
   */
  private final static String sqlGetDataInserimento_MSS_WAIT =
      "  SELECT to_char(data_inserimento,'yyyy-mm-dd') as data_inserimento FROM MNP_MSS_WAIT  "
          + "WHERE unique_id = ? ";

  public MSSDAO() {

  }

  /**
   * Queues one verification row for the request. id_richiesta and msisdn go through Func.noNull,
   * while the two flags are stored as given. The row is returned later by
   * caricaMSSNotifCessOutByDaProcessare when that is called with the same da_scodare and
   * tipo_processo, and it is changed through setDaScodareMssVerificaCessOut and
   * setRispostaMssVerificaCessOut.
   */
  public void insertMNP_MSS_VERIFICA_CESS_OUT(VerificaMSSCessazione cessObj,
      int da_scodare, int tipo_processo) throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlInsertMssVerificaCessOut);

      pstmt.setString(1, Func.noNull(cessObj.getId_richiesta()));
      pstmt.setString(2, Func.noNull(cessObj.getMsisdn()));
      pstmt.setInt(3, da_scodare);
      pstmt.setInt(4, tipo_processo);
      pstmt.executeUpdate();

    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      // The ResultSet slot is null because an insert produces none; closeAll runs on success and
      // on failure, before a rethrown exception leaves the method.
      closeAll(null, pstmt, c);
    }

  }

  /**
   * Shared row mapper for every EsitoMSS query. It walks the cursor once, builds one object per
   * row and returns null, not an empty array, when there are no rows, so every caller must check
   * for null. It leaves rs open; the calling method closes it in its own finally block.
   */
  private final EsitoMSS[] caricaEsitiMSS(ResultSet rs) throws SQLException,
      Exception {
    EsitoMSS[] ret = null;
    EsitoMSS o = null;
    Vector listaRec = new Vector();
    Date dor = null;
    Date doc = null;
    try {
      while (rs.next()) {
        o = new EsitoMSS();
        o.setId_prog(rs.getInt("ID_PROG"));
        o.setId_richiesta(rs.getString("ID_RICHIESTA"));
        o.setDa_processare(rs.getInt("DA_PROCESSARE"));
        o.setMsisdn(rs.getString("MSISDN"));

        // getObject is cast to java.util.Date, which java.sql.Timestamp and java.sql.Date both
        // extend; the value is then rendered as 'yyyy-MM-dd HH:mm:ss', the layout the inserts pass
        // to to_date, so the string can be saved again unchanged.
        dor = (Date) rs.getObject("DATA_ORA_RICHIESTA");
        o.setData_ora_richiesta(DateUtils.toString(dor, "yyyy-MM-dd HH:mm:ss"));

        doc = (Date) rs.getObject("DATA_ORA_CESSAZIONE");
        o.setData_ora_cessazione(DateUtils
            .toString(doc, "yyyy-MM-dd HH:mm:ss"));

        o.setCod(rs.getString("COD"));
        o.setNome_file(rs.getString("NOME_FILE"));
        o.setRgn(rs.getString("RGN"));
        o.setImsi(rs.getString("IMSI"));

        // NOTA e MSISDN_TYPE non sono presenti in tutte le tabelle
        try {
          // Both reads share one try, so when NOTA cannot be read MSISDN_TYPE is skipped too, and
          // when NOTA is read but MSISDN_TYPE is not, the type stays unset. Of the inserts in this
          // class, only the MNP_MSS_CESSAZIONE_IN insert writes both columns.
          o.setNota(rs.getString("NOTA"));
          o.setMsisdn_type(rs.getInt("MSISDN_TYPE"));
        } catch (SQLException ex1) {
        }

        // Every loaded row is marked valid; this mapper does no checking of its own.
        o.setValido(true);

        // UNIQUE_ID has its own try so that a failed read here and a failed NOTA read are handled
        // apart; the swallowed exception leaves uniqueID unset.
        try {
          o.setUniqueID(rs.getString("UNIQUE_ID"));
        } catch (SQLException ex) {
        }

        listaRec.addElement(o);

      }

      // Example: three rows give a Vector of size 3 and an EsitoMSS[3] in cursor order; zero rows
      // skip this block and ret stays null.
      if (listaRec.size() > 0) {
        ret = new EsitoMSS[listaRec.size()];
        ret = (EsitoMSS[]) listaRec.toArray(ret);
      }
      return ret;
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * Returns only the first MNP_MSS_IN row with the unique id, or null when none matches. The query
   * has no ORDER BY, so when several rows share the id, the database decides which one comes
   * first.
   */
  public EsitoMSS caricaEsitoByUniqueID(String unique_id) throws SQLException,
      Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    EsitoMSS ret = null;
    EsitoMSS[] list = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlLoad_mnp_mss_in_by_unique_id);
      pstmt.setString(1, unique_id);
      rs = pstmt.executeQuery();
      list = caricaEsitiMSS(rs);
      // caricaEsitiMSS never returns an empty array, so list[0] always exists whenever list is not
      // null.
      if (list != null) {
        ret = list[0];
      } else {
        ret = null;
      }

    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }

    return ret;
  }

  //   Cerca in MNP_MSS_IN i record con il COD indicato, senza RGN e IMSI
  public EsitoMSS[] cercaInMSSDWaiting(String msisdn, String cod)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    EsitoMSS[] ret = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      // cod is bound as the caller passes it, so this finds rows of any code, not only 'D', as
      // long as RGN and IMSI are both null.
      pstmt = c.prepareStatement(sqlSearch_mnp_mss_in_for_d_waiting);
      pstmt.setString(1, msisdn);
      pstmt.setString(2, cod);
      rs = pstmt.executeQuery();
      ret = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return ret;
  }

  //   Cerca in MNP_MSS_WAIT la D senza RGN e IMSI
  public EsitoMSS[] cercaInMSSWaitDWaiting(String msisdn)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    EsitoMSS[] ret = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlSearch_mnp_mss_wait_for_d_waiting);
      pstmt.setString(1, msisdn);
      rs = pstmt.executeQuery();
      // Null when the number has no 'D' row in MNP_MSS_WAIT without RGN and IMSI.
      ret = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return ret;
  }

  /**
   * Returns every MNP_MSS_CESSAZIONE_IN row of the request, or null when none matches.
   */
  public EsitoMSS[] cercaInMSSDonor(String id_richiesta) throws SQLException,
      Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    EsitoMSS[] ret = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlSearch_mnp_mss_cessazione_in_by_idrichiesta);
      pstmt.setString(1, id_richiesta);
      rs = pstmt.executeQuery();
      ret = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return ret;
  }

  /**
   * Narrows the donor lookup to one number within the request; setDaProcessareMssDonor uses the
   * same pair as its key, so the two stay aligned.
   */
  public EsitoMSS[] cercaInMSSDonor(String id_richiesta, String msisdn)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    EsitoMSS[] ret = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlSearch_mnp_mss_cessazione_in_by_idrichiesta_and_msisdn);
      pstmt.setString(1, id_richiesta);
      pstmt.setString(2, msisdn);
      rs = pstmt.executeQuery();
      ret = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return ret;
  }

  /**
   * Recipient lookup on MNP_MSS_ATTIVAZIONE_IN_REC by request id; null when nothing matches.
   */
  public EsitoMSS[] cercaInMSSRecipient(String id_richiesta)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    EsitoMSS[] ret = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlSearch_mnp_mss_attivazione_in_rec_by_idrichiesta);
      pstmt.setString(1, id_richiesta);
      rs = pstmt.executeQuery();
      ret = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return ret;
  }

  /**
   * Porting lookup on MNP_MSS_PORTING_IN by request id; null when nothing matches.
   */
  public EsitoMSS[] cercaInMSSPorting(String id_richiesta)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    EsitoMSS[] ret = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlSearch_mnp_mss_porting_in_by_idrichiesta);
      pstmt.setString(1, id_richiesta);
      rs = pstmt.executeQuery();
      ret = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return ret;
  }

  /**
   * Cessation lookup on MNP_MSS_CESS_IN by request id; null when nothing matches.
   */
  public EsitoMSS[] cercaInMSSCessazione(String id_richiesta)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    EsitoMSS[] ret = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlSearch_mnp_mss_cess_in_by_idrichiesta);
      pstmt.setString(1, id_richiesta);
      rs = pstmt.executeQuery();
      ret = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return ret;
  }

  /**
   * ID_RICHIESTA on this table can be rewritten by aggiornaCessPortingIdRichiesta, so this lookup
   * sees the value after any such update; null when nothing matches.
   */
  public EsitoMSS[] cercaInMSSCessazionePorting(String id_richiesta)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    EsitoMSS[] ret = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlSearch_mnp_mss_cess_porting_in_by_idrichiesta);
      pstmt.setString(1, id_richiesta);
      rs = pstmt.executeQuery();
      ret = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return ret;
  }

  /**
   * Writes the record to the discard table together with getCausale_scarto and getRecord_scartato.
   * Every value goes through Func.noNull, while ID_RICHIESTA, DA_PROCESSARE and UNIQUE_ID are not
   * stored. The record is not removed from its source table; deleteEsitoMSS or deleteEsitoMSSWait
   * does that as a separate call.
   */
  public void scartaEsito(EsitoMSS esitomss_obj) throws SQLException,
      Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlInsert_mnp_mss_scarti_in);

      //tracciato scarti mnp_mss_scarti_in
      pstmt.setString(1, Func.noNull(esitomss_obj.getNome_file()));
      pstmt.setString(2, Func.noNull(esitomss_obj.getMsisdn()));
      pstmt.setString(3, Func.noNull(esitomss_obj.getCod()));
      pstmt.setString(4, Func.noNull(esitomss_obj.getImsi()));
      pstmt.setString(5, Func.noNull(esitomss_obj.getRgn()));
      // The two dates are bound as plain text here, with no to_date in the statement.
      pstmt.setString(6, Func.noNull(esitomss_obj.getData_ora_richiesta()));
      pstmt.setString(7, Func.noNull(esitomss_obj.getData_ora_cessazione()));
      pstmt.setString(8, Func.noNull(esitomss_obj.getCausale_scarto()));
      pstmt.setString(9, Func.noNull(esitomss_obj.getRecord_scartato()));

      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }
  }

  /**
   * Saves into MNP_MSS_IN with DA_PROCESSARE forced to 1 whatever the object holds, so the row is
   * returned by caricaMSSInByDaProcessare(1) until setDaProcessareMssIn changes the flag.
   */
  public void salvaEsitoMSS(EsitoMSS esitomss_obj) throws SQLException,
      Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlInsert_mnp_mss_in);

      pstmt.setString(1, Func.noNull(esitomss_obj.getId_richiesta()));
      // Hard-coded 1: esitomss_obj.getDa_processare() is not used for this table.
      pstmt.setInt(2, 1);
      // MSISDN, the dates, COD and NOME_FILE are bound as they are, while id_richiesta, RGN, IMSI
      // and UNIQUE_ID go through Func.noNull.
      pstmt.setString(3, esitomss_obj.getMsisdn());
      pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
      pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
      pstmt.setString(6, esitomss_obj.getCod());
      pstmt.setString(7, esitomss_obj.getNome_file());
      pstmt.setString(8, Func.noNull(esitomss_obj.getRgn()));
      pstmt.setString(9, Func.noNull(esitomss_obj.getImsi()));
      pstmt.setString(10, Func.noNull(esitomss_obj.getUniqueID()));

      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }

  }

  /**
   * Saves into MNP_MSS_ATTIVAZIONE_IN_REC, keeping the object's own DA_PROCESSARE and NOTA;
   * nome_file, RGN and IMSI go through Func.noNull. No UNIQUE_ID is written, so later lookups on
   * this table go by ID_RICHIESTA.
   */
  public void salvaEsitoMSSRecipient(EsitoMSS esitomss_obj)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlInsert_mnp_mss_attivatione_in_rec);
      // mss Recipient
      pstmt.setString(1, esitomss_obj.getId_richiesta());
      pstmt.setInt(2, esitomss_obj.getDa_processare());
      pstmt.setString(3, esitomss_obj.getMsisdn());
      pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
      pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
      pstmt.setString(6, esitomss_obj.getCod());
      pstmt.setString(7, Func.noNull(esitomss_obj.getNome_file()));
      pstmt.setString(8, Func.noNull(esitomss_obj.getRgn()));
      pstmt.setString(9, Func.noNull(esitomss_obj.getImsi()));
      pstmt.setString(10, esitomss_obj.getNota());

      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }
  }

  /**
   * Donor save into MNP_MSS_CESSAZIONE_IN, the only save that also stores MSISDN_TYPE, as
   * parameter 11.
   */
  public void salvaEsitoMSSDonor(EsitoMSS esitomss_obj)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlInsert_mnp_mss_cessazione_in);
      // mss Donor
      pstmt.setString(1, esitomss_obj.getId_richiesta());
      pstmt.setInt(2, esitomss_obj.getDa_processare());
      pstmt.setString(3, esitomss_obj.getMsisdn());
      pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
      pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
      pstmt.setString(6, esitomss_obj.getCod());
      pstmt.setString(7, Func.noNull(esitomss_obj.getNome_file()));
      pstmt.setString(8, Func.noNull(esitomss_obj.getRgn()));
      pstmt.setString(9, Func.noNull(esitomss_obj.getImsi()));
      pstmt.setString(10, esitomss_obj.getNota());
      pstmt.setInt(11, esitomss_obj.getMsisdn_type());

      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }
  }

  /**
   * Porting save into MNP_MSS_PORTING_IN; unlike the recipient, donor and cessation saves,
   * NOME_FILE is bound here without Func.noNull.
   */
  public void salvaEsitoMSSPorting(EsitoMSS esitomss_obj) throws SQLException,
      Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlInsert_mnp_mss_porting_in);

      // mss Porting
      pstmt.setString(1, esitomss_obj.getId_richiesta());
      pstmt.setInt(2, esitomss_obj.getDa_processare());
      pstmt.setString(3, esitomss_obj.getMsisdn());
      pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
      pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
      pstmt.setString(6, esitomss_obj.getCod());
      pstmt.setString(7, esitomss_obj.getNome_file());
      pstmt.setString(8, Func.noNull(esitomss_obj.getRgn()));
      pstmt.setString(9, Func.noNull(esitomss_obj.getImsi()));
      pstmt.setString(10, esitomss_obj.getNota());

      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }
  }

  /**
   * Cessation save into MNP_MSS_CESS_IN, binding the same ten columns in the same order as the
   * recipient save.
   */
  public void salvaEsitoMSSCessazione(EsitoMSS esitomss_obj)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlInsert_mnp_mss_cess_in);

      // mss Cess
      pstmt.setString(1, esitomss_obj.getId_richiesta());
      pstmt.setInt(2, esitomss_obj.getDa_processare());
      pstmt.setString(3, esitomss_obj.getMsisdn());
      pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
      pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
      pstmt.setString(6, esitomss_obj.getCod());
      pstmt.setString(7, Func.noNull(esitomss_obj.getNome_file()));
      pstmt.setString(8, Func.noNull(esitomss_obj.getRgn()));
      pstmt.setString(9, Func.noNull(esitomss_obj.getImsi()));
      pstmt.setString(10, esitomss_obj.getNota());

      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }
  }

  /**
   * No field goes through Func.noNull here. UNIQUE_ID is stored, so the row can be found again by
   * caricaEsitoCessPortingByUniqueID and flagged by setDaProcessareMssCessPorting.
   */
  public void salvaEsitoMSSCessazionePorting(EsitoMSS esitomss_obj)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlInsert_mnp_mss_cess_porting_in);

      pstmt.setString(1, esitomss_obj.getId_richiesta());
      pstmt.setInt(2, esitomss_obj.getDa_processare());
      pstmt.setString(3, esitomss_obj.getMsisdn());
      pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
      pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
      pstmt.setString(6, esitomss_obj.getCod());
      pstmt.setString(7, esitomss_obj.getNome_file());
      pstmt.setString(8, esitomss_obj.getRgn());
      pstmt.setString(9, esitomss_obj.getImsi());
      pstmt.setString(10, esitomss_obj.getUniqueID());
      pstmt.setString(11, esitomss_obj.getNota());

      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }
  }

  /**
   * Manual-activity save into MNP_MSS_ATTIVITA_MANUALI_IN, binding nine columns with no NOTA or
   * UNIQUE_ID, and with nothing passed through Func.noNull.
   */
  public void salvaEsitoMSSAttivitaManuale(EsitoMSS esitomss_obj)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlInsert_mnp_mss_attivita_manuali);

      pstmt.setString(1, esitomss_obj.getId_richiesta());
      //se inserisco l'esito nella tabella attivita manuali non lo devo piu' processare
      pstmt.setInt(2, 0);
      pstmt.setString(3, esitomss_obj.getMsisdn());
      pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
      pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
      pstmt.setString(6, esitomss_obj.getCod());
      pstmt.setString(7, esitomss_obj.getNome_file());
      pstmt.setString(8, esitomss_obj.getRgn());
      pstmt.setString(9, esitomss_obj.getImsi());

      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }
  }

  /**
   * Parks a record in MNP_MSS_WAIT with every field as given, DA_PROCESSARE and UNIQUE_ID
   * included. It is returned later by caricaEsitiWait and by the MNP_MSS_WAIT searches, and its
   * insertion date by cercaDataInserimentoInMSSWait.
   */
  public void salvaEsitoMSSWait(EsitoMSS esitomss_obj) throws SQLException,
      Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlInsert_mnp_mss_wait);
      pstmt.setString(1, esitomss_obj.getId_richiesta());
      pstmt.setInt(2, esitomss_obj.getDa_processare());
      pstmt.setString(3, esitomss_obj.getMsisdn());
      pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
      pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
      pstmt.setString(6, esitomss_obj.getCod());
      pstmt.setString(7, esitomss_obj.getNome_file());
      pstmt.setString(8, esitomss_obj.getRgn());
      pstmt.setString(9, esitomss_obj.getImsi());
      pstmt.setString(10, esitomss_obj.getUniqueID());

      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }
  }

  /**
   * Removes one MNP_MSS_IN row by ID_PROG only, ignoring the other fields, so the object must
   * carry the ID_PROG read back from the database; the save methods never set it on the object.
   */
  public void deleteEsitoMSS(EsitoMSS esitomss_obj) throws SQLException,
      Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlDelete_mnp_mss_in);

      pstmt.setInt(1, esitomss_obj.getId_prog());
      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }
  }

  /**
   * Same as deleteEsitoMSS, but for MNP_MSS_WAIT. Because both tables draw ID_PROG from
   * SEQ_MSS_IN, an ID_PROG taken from a MNP_MSS_IN row inserted here matches no MNP_MSS_WAIT row
   * inserted here.
   */
  public void deleteEsitoMSSWait(EsitoMSS esitomss_obj) throws SQLException,
      Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlDelete_mnp_mss_wait);

      pstmt.setInt(1, esitomss_obj.getId_prog());
      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }
  }

  /**
   * Returns all MNP_MSS_CESS_PORTING_IN rows with the unique id as an array, or null when none
   * matches.
   */
  public EsitoMSS[] caricaEsitoCessPortingByUniqueID(String unique_id)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    EsitoMSS[] ret = null;

    try {
      c = getConnection();
      pstmt = c
          .prepareStatement(sqlLoad_mnp_mss_cess_porting_in_by_unique_id);
      pstmt.setString(1, unique_id);
      rs = pstmt.executeQuery();
      ret = caricaEsitiMSS(rs);

    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }

    return ret;
  }

  /**
   * Sets ID_RICHIESTA on every cess-porting row with that UNIQUE_ID. The update count is not
   * checked, so an id with no rows changes nothing and raises no error.
   */
  public void aggiornaCessPortingIdRichiesta(String id_richiesta, String unique_id)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlUpdate_mss_cess_porting_in_idrichiesta);
      pstmt.setString(1, id_richiesta);
      pstmt.setString(2, unique_id);
      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }
  }

  /**
   * Loads the whole MNP_MSS_WAIT table in ID_PROG order, or null when the table is empty.
   */
  public EsitoMSS[] caricaEsitiWait() throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    EsitoMSS[] ret = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlLoad_mnp_mss_wait);
      rs = pstmt.executeQuery();
      ret = caricaEsitiMSS(rs);

    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }

    return ret;
  }

  //   imposta da_processare su MSS_IN
  public void setDaProcessareMssIn(String unique_id, int value)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      // Keyed by UNIQUE_ID, so every MNP_MSS_IN row sharing the id gets the value; the update
      // count is not checked, so an unknown id changes nothing and reports nothing.
      pstmt = c.prepareStatement(sqlUpdate_da_processare_mss_in);
      pstmt.setInt(1, value);
      pstmt.setString(2, unique_id);
      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }

  }

  //   da processare su MSS_CESSAZIONE_IN
  public void setDaProcessareMssDonor(String id_richiesta, String msisdn, int value)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      // Keyed by request id and MSISDN together, so other numbers of the same request keep their
      // flag.
      pstmt = c.prepareStatement(sqlUpdate_da_processare_donor);
      pstmt.setInt(1, value);
      pstmt.setString(2, id_richiesta);
      pstmt.setString(3, msisdn);
      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }

  }

  //  da processare su MSS_ATTIVAZIONE_IN_REC
  public void setDaProcessareMssRecipient(String id_richiesta, int value)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      // Keyed by ID_RICHIESTA alone, so all recipient rows of the request change together.
      pstmt = c.prepareStatement(sqlUpdate_da_processare_recipient);
      pstmt.setInt(1, value);
      pstmt.setString(2, id_richiesta);
      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }

  }

  //  da processare su MSS_PORTING_IN
  public void setDaProcessareMssPorting(String id_richiesta, int value)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      // Keyed by ID_RICHIESTA alone, so all porting rows of the request change together.
      pstmt = c.prepareStatement(sqlUpdate_da_processare_porting);
      pstmt.setInt(1, value);
      pstmt.setString(2, id_richiesta);
      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }

  }

  //  da processare su MSS_CESS_IN
  public void setDaProcessareMssCessazione(String id_richiesta, int value)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      // Keyed by ID_RICHIESTA alone, so all cessation rows of the request change together.
      pstmt = c.prepareStatement(sqlUpdate_da_processare_cessazione);
      pstmt.setInt(1, value);
      pstmt.setString(2, id_richiesta);
      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }

  }

  //  da processare su MSS_CESS_PORTING_IN
  public void setDaProcessareMssCessPorting(String unique_id, int value)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      // Keyed by UNIQUE_ID rather than request id, matching the key stored by
      // salvaEsitoMSSCessazionePorting.
      pstmt = c.prepareStatement(sqlUpdate_da_processare_cessazione_porting);
      pstmt.setInt(1, value);
      pstmt.setString(2, unique_id);
      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }

  }

  /**
   * Sets DA_SCODARE on all queue rows of the request. Passing the same value to
   * caricaMSSNotifCessOutByDaProcessare later selects the row again, and any other value makes it
   * drop out of that query.
   */
  public void setDaScodareMssVerificaCessOut(int da_scodare,
      String id_richiesta) throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlSetDaScodareVerificaCess);
      pstmt.setInt(1, da_scodare);
      pstmt.setString(2, id_richiesta);
      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }
  }

  /**
   * Stores the answer text on all queue rows of the request. A null risposta throws
   * NullPointerException at length(), which the generic catch rethrows after closeAll.
   */
  public void setRispostaMssVerificaCessOut(String risposta,
      String id_richiesta) throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlSetRispostaVerificaCess);
      // Text of 255 characters or more is cut to its first 254: 300 characters become 254, exactly
      // 255 also become 254, and 254 or fewer are stored whole.
      pstmt.setString(1, risposta.length()>=255?risposta.substring(0,254):risposta);
      pstmt.setString(2, id_richiesta);
      pstmt.executeUpdate();
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(null, pstmt, c);
    }
  }

  /**
   * Returns DA_SCODARE of the first queue row of the request, or -1 when there is none. JDBC
   * getInt reads a SQL NULL as 0, so -1 always means that no row matched.
   */
  public int getDaScodareVerificaCess(String id_richiesta)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    int da_scodare = -1;
    ResultSet rs = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlGetDaScodareVerificaCess);
      pstmt.setString(1, id_richiesta);
      rs = pstmt.executeQuery();
      if (rs.next()) {
        da_scodare = rs.getInt("DA_SCODARE");
      }
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return da_scodare;

  }

  /**
   * Loads MNP_MSS_IN rows with the given flag, or null when none match; rows saved through
   * salvaEsitoMSS carry 1.
   */
  public EsitoMSS[] caricaMSSInByDaProcessare(int da_processare)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    EsitoMSS[] list = null;

    try {
      c = getConnection();

      pstmt = c.prepareStatement(sqlEsitiMSSInByDaProcessare);

      pstmt.setInt(1, da_processare);
      rs = pstmt.executeQuery();
      list = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return list;
  }

  /**
   * Loads MNP_MSS_CESSAZIONE_IN rows with the given flag; these are the only rows that can come
   * back with MSISDN_TYPE filled.
   */
  public EsitoMSS[] caricaMSSDonorByDaProcessare(int da_processare)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    EsitoMSS[] list = null;

    try {
      c = getConnection();

      pstmt = c.prepareStatement(sqlEventDonorByDaProcessare);

      pstmt.setInt(1, da_processare);
      rs = pstmt.executeQuery();
      list = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return list;
  }

  /**
   * Loads MNP_MSS_ATTIVAZIONE_IN_REC rows with the given flag, or null when none match.
   */
  public EsitoMSS[] caricaMSSRecipientByDaProcessare(int da_processare)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    EsitoMSS[] list = null;

    try {
      c = getConnection();

      pstmt = c.prepareStatement(sqlEventRecipientByDaProcessare);

      pstmt.setInt(1, da_processare);
      rs = pstmt.executeQuery();
      list = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return list;
  }

  /**
   * Loads MNP_MSS_PORTING_IN rows with the given flag, or null when none match.
   */
  public EsitoMSS[] caricaMSSPortingByDaProcessare(int da_processare)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    EsitoMSS[] list = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlEventPortingByDaProcessare);

      pstmt.setInt(1, da_processare);
      rs = pstmt.executeQuery();
      list = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return list;
  }

  /**
   * Loads MNP_MSS_CESS_IN rows with the given flag, or null when none match.
   */
  public EsitoMSS[] caricaMSSCessByDaProcessare(int da_processare)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    EsitoMSS[] list = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlEventCessByDaProcessare);

      pstmt.setInt(1, da_processare);
      rs = pstmt.executeQuery();
      list = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return list;
  }

  /**
   * Loads MNP_MSS_CESS_PORTING_IN rows with the given flag; unlike the other per-process loaders,
   * these rows can carry UNIQUE_ID.
   */
  public EsitoMSS[] caricaMSSCessPortByDaProcessare(int da_processare)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    EsitoMSS[] list = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlEventCessPortingByDaProcessare);

      pstmt.setInt(1, da_processare);
      rs = pstmt.executeQuery();
      list = caricaEsitiMSS(rs);

    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return list;
  }

  /**
   * Filters the verification queue by DA_SCODARE and TIPO_PROCESSO and returns each matching row
   * as a VerificaMSSCessazione, or null when none match.
   */
  public VerificaMSSCessazione[] caricaMSSNotifCessOutByDaProcessare(
      int da_scodare, int tipo_processo) throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    VerificaMSSCessazione[] list = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlVerificaCessByDaProcessare);

      pstmt.setInt(1, da_scodare);
      pstmt.setInt(2, tipo_processo);
      rs = pstmt.executeQuery();
      list = caricaVerificheMSSCessazione(rs);

    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return list;
  }

  /**
   * Maps only id_richiesta and msisdn. The queue's DA_SCODARE, TIPO_PROCESSO and RISPOSTA are not
   * copied, so a caller that needs the flag reads it with getDaScodareVerificaCess.
   */
  private final VerificaMSSCessazione[] caricaVerificheMSSCessazione(ResultSet rs)
      throws SQLException, Exception {
    VerificaMSSCessazione[] ret = null;
    VerificaMSSCessazione o = null;
    Vector listaRec = new Vector();

    try {
      while (rs.next()) {
        o = new VerificaMSSCessazione();
        o.setId_richiesta(rs.getString("id_richiesta"));
        o.setMsisdn(rs.getString("msisdn"));

        listaRec.addElement(o);
      }

      // As with caricaEsitiMSS, an empty cursor yields null rather than an empty array; two rows,
      // for example, give a VerificaMSSCessazione[2] in cursor order.
      if (listaRec.size() > 0) {
        ret = new VerificaMSSCessazione[listaRec.size()];
        ret = (VerificaMSSCessazione[]) listaRec.toArray(ret);
      } else {
        ret = null;
      }

      return ret;
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * Returns the insertion date of the first MNP_MSS_WAIT row with that unique id as 'yyyy-mm-dd'
   * text. It returns null when no row matches and also when DATA_INSERIMENTO is null, so the two
   * cases cannot be told apart.
   */
  public String cercaDataInserimentoInMSSWait(String uniqueid)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    String ret = null;
    ResultSet rs = null;
    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlGetDataInserimento_MSS_WAIT);
      pstmt.setString(1, uniqueid);
      rs = pstmt.executeQuery();
      if (rs.next()) {
        ret = rs.getString("data_inserimento");
      } else {
        ret = null;
      }
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return ret;
  }

  /**
   * Overload that searches cess-porting rows by number and flag instead of by request id; both
   * values must match, and the result is null when none do.
   */
  public EsitoMSS[] cercaInMSSCessazionePorting(String msisdn, int da_processare)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    EsitoMSS[] ret = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      pstmt = c.prepareStatement(sqlSearch_mnp_mss_cess_porting_in_by_msisdn_daprocessare);
      pstmt.setString(1, msisdn);
      pstmt.setInt(2, da_processare);
      rs = pstmt.executeQuery();
      ret = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return ret;
  }

  //   Cerca in MNP_MSS_WAIT la I o la C con IMSI valorizzato e senza RGN
  public EsitoMSS[] cercaInMSSWait_COD_IMSIWaiting(String msisdn)
      throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    EsitoMSS[] ret = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      // Matches waiting rows for the number whose COD is 'I' or 'C', whose IMSI is already filled
      // and whose RGN is still null; null when none match.
      pstmt = c.prepareStatement(sqlSearch_mnp_mss_wait_for_cod_imsi_waiting);
      pstmt.setString(1, msisdn);
      rs = pstmt.executeQuery();
      ret = caricaEsitiMSS(rs);
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    } finally {
      closeAll(rs, pstmt, c);
    }
    return ret;
  }

}
