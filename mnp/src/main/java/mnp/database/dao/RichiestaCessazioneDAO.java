/*
 * Reads and writes cessation requests for mobile numbers (MSISDN) in MNP_GESTIONE_RICHIESTA_CESS,
 * records state transitions in MNP_STORICO_CESS, and logs duplicate requests in
 * MNP_RICHIESTA_CESS_DUP. Each public method opens its own connection through getConnection, runs
 * one prepared statement, and hands result set, statement and connection to closeAll in its
 * finally block, so no connection is shared between calls. Query methods map rows through one of
 * three private loaders into arrays. The batch queries select only rows with da_processare=1, so
 * calling updateDaProcessare on a row removes it from all of them, and writing esito_cessazione
 * also removes it from the verification query.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaCessazioneDuplicata;
import mnp.objects.dao.RichiestaVerificaCessazione;
import mnp.objects.dao.StoricoCess;
import mnp.utility.DateUtils;

/**
 * Declares no instance fields; every method works only on its own local JDBC objects.
 */
public class RichiestaCessazioneDAO extends BaseDAO {

	/**
	 * Matched on the key alone; getRichiestaByID keeps only the first row this returns.
	 */
	private static final String sqlLoad_richiesta_by_id = "  SELECT *  FROM MNP_GESTIONE_RICHIESTA_CESS "
			+ " WHERE ID_RICHIESTA = ? ";
	
	/**
	 * Selects pending rows in stato 1 with TIM_donor=1; a stato-1 row with TIM_donor=0 is picked
	 * up by sqlLoadDaInviareGISP instead.
	 */
	private static final String sqlLoad_richiesta_in_ACQUISITA = "  SELECT *  FROM MNP_GESTIONE_RICHIESTA_CESS "
			+ " WHERE STATO=1 AND da_processare=1 AND TIM_donor=1";
	
	/**
	 * Filters on MSISDN rather than on a request id, accepts only stato 1 with TIM_donor=1, and
	 * does not look at da_processare.
	 */
	private static final String sqlLoad_richiesta_by_id_and_stato = "  SELECT *  FROM MNP_GESTIONE_RICHIESTA_CESS "
			+ " WHERE MSISDN = ?  AND TIM_donor = 1 "
			+ " AND STATO IN ( 1) ";
	
	/**
	 * Unlike the previous query it does not check TIM_donor and accepts stato 1 or 2, so one
	 * MSISDN can match several rows; getRichiestaAttivaByMsisdn returns all of them.
	 */
	private static final String sqlLoad_richiesta_Attiva_by_msisdn = " SELECT *  FROM MNP_GESTIONE_RICHIESTA_CESS "
			+ " WHERE MSISDN = ?  AND STATO in (1, 2 ) ";

	/**
	 * Sorted by DATA_I_O ascending, so the history comes back oldest first.
	 */
	private static final String sqlLoad_StoricoRichiesta = "SELECT * FROM MNP_STORICO_CESS WHERE ID_RICHIESTA=? ORDER BY DATA_I_O ASC";

	private static final String sqlAggiornaStato = " update MNP_GESTIONE_RICHIESTA_CESS set stato = ? "
			+ " where id_richiesta = ? ";

	/**
	 * id_prog is filled from SEQ_MNP_STORICO_CESS.NEXTVAL inside the statement, so seven columns
	 * take only six placeholders: placeholder 1 is id_richiesta and placeholder 6 is nome_file.
	 */
	private static final String sqlmnp_storico_cess = " INSERT INTO mnp_storico_cess( "
			+ " id_prog, "
			+ " id_richiesta, "
			+ " I_O, "
			+ " tipo_file, "
			+ " stato_da, "
			+ " stato_a, "
			+ " nome_file) "
			+ " VALUES("
			+ " SEQ_MNP_STORICO_CESS.NEXTVAL,?,?,?,?,?,?) ";

	/**
	 * Both date columns go through TO_DATE with 'yyyy-mm-dd', so dataRicezioneRichiesta and
	 * data_cut_over must arrive as hyphenated year-month-day text or the database rejects the
	 * insert; da_processare and esito_cessazione are not set here.
	 */
	private static final String sqlInsert_GestioneRichiestaCess = "INSERT INTO MNP_GESTIONE_RICHIESTA_CESS("
			+ " id_richiesta, stato, dataRicezioneRichiesta, tipo_messaggio, codice_operatore_recipient, codice_richiesta_recipient, msisdn, TIM_donor, data_cut_over, CODICE_OPERATORE_REC_EFF)"
			+ " VALUES (?,?,TO_DATE(?,'yyyy-mm-dd'),?,?,?,?,?,TO_DATE(?,'yyyy-mm-dd'),?)";

	/**
	 * As with the history insert, id_prog comes from seq_rich_dup.nextval, leaving seven
	 * placeholders for eight columns; data_cut_over again needs 'yyyy-mm-dd' text.
	 */
	private static final String sqlInsert_RichiestaDuplicata = "INSERT INTO MNP_RICHIESTA_CESS_DUP("
			+ " id_prog, id_richiesta, nome_file, msisdn, codice_operatore_recipient, codice_richiesta_recipient, data_cut_over, CODICE_OPERATORE_REC_EFF)"
			+ " VALUES (seq_rich_dup.nextval,?,?,?,?,?,TO_DATE(?,'yyyy-mm-dd'),?)";

	/**
	 * The parentheses make da_processare=1 apply to both branches. Worked case: stato 1 with
	 * TIM_donor 0 is selected, stato 6 with TIM_donor 1 is selected, stato 6 with TIM_donor 0 is
	 * not.
	 */
	private static final String sqlLoadDaInviareGISP = " SELECT MNPGRC.*  FROM MNP_GESTIONE_RICHIESTA_CESS MNPGRC "
			+ " WHERE ((stato = 1 AND TIM_donor=0) " + " OR (stato = 6 AND TIM_donor=1)) " // report cessazione
			+ " AND da_processare=1 ";

	/**
	 * Takes stato 6 regardless of TIM_donor, a wider set than the stato-6 branch of the GISP
	 * query.
	 */
	private static final String sqlLoadDaInviareReport = " SELECT *  FROM MNP_GESTIONE_RICHIESTA_CESS "
			+ " WHERE stato = 6 " // report cessazione
			+ " AND da_processare=1";

	/**
	 * A row leaves this set as soon as updateEsitoCessazione writes any non-null outcome or
	 * updateDaProcessare clears its flag.
	 */
	private static final String sqlLoadDaInviareVerificaCessMSS = " SELECT *  FROM MNP_GESTIONE_RICHIESTA_CESS "
			+ " WHERE esito_cessazione is null " + " AND stato = 5 " + " AND TIM_donor=1" + " AND da_processare=1";

	private static final String sqlUpdateDaProcessare = " UPDATE mnp_gestione_richiesta_cess "
			+ " SET da_processare = 0" + " WHERE id_richiesta = ? ";

	private static final String sqlUpdateEsitoCessazione = " UPDATE mnp_gestione_richiesta_cess "
			+ " SET esito_cessazione = ?" + " WHERE id_richiesta = ? ";

	/**
	 * DUAL is Oracle's one-row table, so this evaluates report_cessazione once and aliases the
	 * value as nomefile, the name creaReport reads.
	 */
	private static final String sqlReportCessazione = " select report_cessazione as nomefile from dual";

	/**
	 * Appends one history row, binding Id_richiesta, I_o, Tipo_file, Stato_da, Stato_a and
	 * Nome_file to placeholders 1 to 6; any failure is printed and then rethrown unchanged, and
	 * the SQLException clause must stay before the Exception clause to be reachable.
	 */
	public void insertInStorico(StoricoCess storico) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		try {
			c = this.getConnection();

			pstmt = c.prepareStatement(sqlmnp_storico_cess);
			pstmt.setString(1, storico.getId_richiesta());
			pstmt.setInt(2, storico.getI_o());
			pstmt.setString(3, storico.getTipo_file());
			pstmt.setInt(4, storico.getStato_da());
			pstmt.setInt(5, storico.getStato_a());
			pstmt.setString(6, storico.getNome_file());
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
		 	throw e;
		 }finally {
			this.closeAll(null, pstmt, c);
		}
	}

	/**
	 * Overwrites stato of the matching request without writing a history row, so a
	 * MNP_STORICO_CESS entry needs a separate insertInStorico call; when no row matches, zero rows
	 * are updated and no error is raised.
	 */
	public void updateStato(String id_richiesta, int stato) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlAggiornaStato);
			pstmt.setInt(1, stato);
			pstmt.setString(2, id_richiesta);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Reads the result set forward once, copying ten columns into one RichiestaCessazione per row;
	 * the two dates are turned into text by DateUtils, toStringBis for the reception date and
	 * toString for the cut-over date. It does not close rs, which is left to the caller's finally
	 * block.
	 */
	private RichiestaCessazione[] caricaRichiestaCessazione(ResultSet rs) throws SQLException, Exception {
		RichiestaCessazione[] ret = null;
		RichiestaCessazione o = null;
		Vector listaRec = new Vector();
		try {

			while (rs.next()) {
				o = new RichiestaCessazione();
				o.setId_richiesta(rs.getString("id_richiesta"));
				o.setMsisdn(rs.getString("msisdn"));
				o.setStato(rs.getInt("stato"));
				o.setDataricezionerichiesta(DateUtils.toStringBis((Date) rs.getObject("dataricezionerichiesta")));
				o.setTipo_messaggio(rs.getInt("tipo_messaggio"));
				o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
				o.setData_cut_over(DateUtils.toString((Date) rs.getObject("data_cut_over")));
				o.setDa_processare(rs.getInt("da_processare"));
				o.setTim_donor(rs.getInt("tim_donor"));
				listaRec.addElement(o);
			}

			// An empty result yields null rather than a zero-length array, so every caller of this
			// loader must check for null.
			if (listaRec.size() > 0) {
				ret = new RichiestaCessazione[listaRec.size()];
				ret = (RichiestaCessazione[]) listaRec.toArray(ret);

			}

			return ret;
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Same column mapping as caricaRichiestaCessazione, but builds RichiestaVerificaCessazione
	 * objects; it likewise returns null when no row was read.
	 */
	private RichiestaVerificaCessazione[] caricaRichiestaVerificaCessazione(ResultSet rs)
			throws SQLException, Exception {
		RichiestaVerificaCessazione[] ret = null;
		RichiestaVerificaCessazione o = null;
		Vector listaRec = new Vector();
		try {

			while (rs.next()) {
				o = new RichiestaVerificaCessazione();
				o.setId_richiesta(rs.getString("id_richiesta"));
				o.setMsisdn(rs.getString("msisdn"));
				o.setStato(rs.getInt("stato"));
				o.setDataricezionerichiesta(DateUtils.toStringBis((Date) rs.getObject("dataricezionerichiesta")));
				o.setTipo_messaggio(rs.getInt("tipo_messaggio"));
				o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
				o.setData_cut_over(DateUtils.toString((Date) rs.getObject("data_cut_over")));
				o.setDa_processare(rs.getInt("da_processare"));
				o.setTim_donor(rs.getInt("tim_donor"));
				listaRec.addElement(o);
			}

			if (listaRec.size() > 0) {
				ret = new RichiestaVerificaCessazione[listaRec.size()];
				ret = (RichiestaVerificaCessazione[]) listaRec.toArray(ret);

			}

			return ret;
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}
	
	 /**
	  * Returns only the first row read, or null when the id matched nothing.
	  */
	 public RichiestaCessazione getRichiestaByID(String id_richiesta) throws
	 Exception,SQLException {
		 Connection c = null; 
		 PreparedStatement pstmt = null;
	 RichiestaCessazione[] ret = null; ResultSet rs = null; 
	 try {
		 c=this.getConnection();

          pstmt = c.prepareStatement(sqlLoad_richiesta_by_id);
          pstmt.setString(1, id_richiesta);
          rs = pstmt.executeQuery(); 
	 ret = caricaRichiestaCessazione(rs);
	 } 
	 catch (SQLException sqle) {
		  sqle.printStackTrace(); 
		  throw sqle; 
	    } 
	 catch (Exception e) {
		 e.printStackTrace();
	     throw e; 
       } 
	 finally 
	    {
		  this.closeAll(rs,pstmt, c); 
		}

	 // The array is read after closeAll has run, which works because the loader already copied
	 // every value out of the result set.
	 if (ret != null) 
	 	 return ret[0]; 
	 else 
		return null; }
	
	
	

	/**
	 * Returns only the first matching row; the SQL has no ORDER BY, so with two stato-1 rows for
	 * the same MSISDN this query does not fix which one comes back.
	 */
	public RichiestaCessazione getRichiestaByMsisdnAndStato(String msisdn) throws Exception, SQLException {
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaCessazione[] ret = null;
		ResultSet rs = null;
		try {
			c = this.getConnection();

			pstmt = c.prepareStatement(sqlLoad_richiesta_by_id_and_stato);
			pstmt.setString(1, msisdn);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaCessazione(rs);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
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
	 * Returns every row in stato 1 or 2 for the MSISDN, or null when there is none.
	 */
	public RichiestaCessazione[] getRichiestaAttivaByMsisdn(String msisdn) throws Exception, SQLException {
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaCessazione[] ret = null;
		ResultSet rs = null;
		try {
			c = this.getConnection();

			pstmt = c.prepareStatement(sqlLoad_richiesta_Attiva_by_msisdn);
			pstmt.setString(1, msisdn);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaCessazione(rs);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

			return ret;
		
	}

	/**
	 * Rows come back oldest first; unlike the other readers, this one rethrows failures without
	 * printing a stack trace.
	 */
	public StoricoCess[] getStoricoRichiesta(String id_richiesta) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StoricoCess[] ret = null;
		ResultSet rs = null;

		try {

			conn = this.getConnection();

			pstmt = conn.prepareStatement(sqlLoad_StoricoRichiesta);

			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaStoricoRichiesta(rs);

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;

		} finally {
			closeAll(rs, pstmt, conn);
		}
		return ret;

	}

	/**
	 * A null rs gives null, but a result with no rows gives a zero-length array, unlike the other
	 * two loaders, which return null on empty input.
	 */
	private StoricoCess[] caricaStoricoRichiesta(ResultSet rs) throws SQLException, Exception {
		StoricoCess[] ret = null;
		StoricoCess o = null;
		Vector listaRec = new Vector();

		// Built per call because SimpleDateFormat keeps mutable internal state; both timestamps
		// become day/month/year text followed by 24-hour time.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		if (rs == null)
			return null;

		try {

			while (rs.next()) {
				o = new StoricoCess();
				o.setId_prog(rs.getInt("id_prog"));
				o.setStato_da(rs.getInt("stato_da"));
				o.setStato_a(rs.getInt("stato_a"));
				o.setData_lavorazione(sdf.format((Date) rs.getObject("data_lavorazione")));
				o.setNome_file(rs.getString("nome_file"));
				o.setTipo_file(rs.getString("tipo_file"));
				o.setData_i_o(sdf.format((Date) rs.getObject("data_i_o")));
				o.setI_o(rs.getInt("i_o"));
				o.setId_richiesta(rs.getString("id_richiesta"));
				listaRec.addElement(o);
			}

			ret = new StoricoCess[listaRec.size()];
			ret = (StoricoCess[]) listaRec.toArray(ret);

			return ret;

		} catch (SQLException sqle) {

			throw sqle;

		} catch (Exception e) {

			throw e;
		}

	}

	/**
	 * Inserts a new request; placeholders 3 and 9 take the reception and cut-over dates as
	 * 'yyyy-mm-dd' text to match the TO_DATE calls in the SQL.
	 */
	public void insertGestioneRichiestaCess(RichiestaCessazione richiestaCessazione) throws SQLException, Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = this.getConnection();

			pstmt = conn.prepareStatement(sqlInsert_GestioneRichiestaCess);
			pstmt.setString(1, richiestaCessazione.getId_richiesta());
			pstmt.setInt(2, richiestaCessazione.getStato());
			pstmt.setString(3, richiestaCessazione.getDataricezionerichiesta());
			pstmt.setInt(4, richiestaCessazione.getTipo_messaggio());
			pstmt.setString(5, richiestaCessazione.getCodice_operatore_recipient());
			pstmt.setString(6, richiestaCessazione.getCodice_richiesta_recipient());
			pstmt.setString(7, richiestaCessazione.getMsisdn());
			pstmt.setInt(8, richiestaCessazione.getTim_donor());
			pstmt.setString(9, richiestaCessazione.getData_cut_over());
			pstmt.setString(10, richiestaCessazione.getCodiceOperatoreRecEff());
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}

	}

	/**
	 * Logs a duplicate request together with the name of the file it came from; the caller
	 * supplies seven values and the sequence supplies id_prog.
	 */
	public void insertRichiestaCessazioneDuplicata(RichiestaCessazioneDuplicata richiestaCessDuplicata)
			throws SQLException, Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = this.getConnection();

			pstmt = conn.prepareStatement(sqlInsert_RichiestaDuplicata);

			pstmt.setString(1, richiestaCessDuplicata.getID_RICHIESTA());
			pstmt.setString(2, richiestaCessDuplicata.getNOME_FILE());
			pstmt.setString(3, richiestaCessDuplicata.getMSISDN());
			pstmt.setString(4, richiestaCessDuplicata.getCODICE_OPERATORE_RECIPIENT());
			pstmt.setString(5, richiestaCessDuplicata.getCODICE_RICHIESTA_RECIPIENT());
			pstmt.setString(6, richiestaCessDuplicata.getDATA_CUT_OVER());
			pstmt.setString(7, richiestaCessDuplicata.getCodiceOperatoreRecEff());
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}

	}

	/**
	 * Sets da_processare to 0, which removes the request from every batch query in this class that
	 * requires da_processare=1.
	 */
	public void updateDaProcessare(String id_richiesta) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateDaProcessare);
			pstmt.setString(1, id_richiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Stores the outcome text; any non-null value takes the row out of getdaInviareVerificaCessMSS
	 * even while da_processare is still 1.
	 */
	public void updateEsitoCessazione(String id_richiesta, String esito) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateEsitoCessazione);
			pstmt.setString(1, esito);
			pstmt.setString(2, id_richiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Returns the rows matched by the two-branch GISP query, or null when nothing qualifies.
	 */
	public RichiestaCessazione[] getdaInviareGISP() throws Exception, SQLException {
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaCessazione[] ret = null;
		ResultSet rs = null;
		try {
			c = this.getConnection();

			pstmt = c.prepareStatement(sqlLoadDaInviareGISP);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaCessazione(rs);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return ret;
	}

	/**
	 * Returns null when no row is in stato 6 with da_processare=1.
	 */
	public RichiestaCessazione[] getdaInviareReport() throws Exception, SQLException {
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaCessazione[] ret = null;
		ResultSet rs = null;
		try {
			c = this.getConnection();

			pstmt = c.prepareStatement(sqlLoadDaInviareReport);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaCessazione(rs);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);

		}
		return ret;
	}

	/**
	 * Returns nomefile from the first row, or null if the query produced no row.
	 */
	public String creaReport() throws Exception, SQLException {
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		String result = null;

		try {
			c = this.getConnection();

			// prepareCall returns a CallableStatement, which is also a PreparedStatement, so this
			// plain SELECT still runs through executeQuery.
			pstmt = c.prepareCall(sqlReportCessazione);
			rs = pstmt.executeQuery();
			if (rs.next())
				result = rs.getString("nomefile");
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return result;
	}

	/**
	 * Results come back as RichiestaVerificaCessazione, or null when no stato-5 row with
	 * TIM_donor=1 is still pending without an outcome.
	 */
	public RichiestaVerificaCessazione[] getdaInviareVerificaCessMSS() throws Exception, SQLException {
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaVerificaCessazione[] ret = null;
		ResultSet rs = null;
		try {
			c = this.getConnection();

			pstmt = c.prepareStatement(sqlLoadDaInviareVerificaCessMSS);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaVerificaCessazione(rs);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);

		}
		return ret;
	}

	/**
	 * Returns null when no pending stato-1 row has TIM_donor=1.
	 */
	public RichiestaCessazione[] getRichiestaACQUISITA() throws Exception, SQLException {
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaCessazione[] ret = null;
		ResultSet rs = null;
		try {
			c = this.getConnection();

			pstmt = c.prepareStatement(sqlLoad_richiesta_in_ACQUISITA);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaCessazione(rs);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return ret;
	}
}
