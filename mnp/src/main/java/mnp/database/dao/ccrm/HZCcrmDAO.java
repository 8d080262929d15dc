/*
 * Stores and reads HZ CCRM notification rows in HZ_CCRM_OUT. insertHZNotificaCCRM writes a
 * NotificaHZCCRM and returns the UNIQUE_ID read from SEQ_HZ_CCRM_OUT; that id is the key for
 * loadHZNotificaCCRM and for the two updates, both of which set DATA_INVIO to sysdate, one also
 * rewriting DA_SCODARE. loadNotificheByDa_Scodare selects rows by their DA_SCODARE value. Both
 * loads map rows through caricaNotificaHZCCRM. Each public method opens its own connection with
 * getConnection and closes it in finally, so nothing is kept between calls.
 */
package mnp.database.dao.ccrm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mnp.database.dao.BaseDAO;
import mnp.objects.dao.ccrm.NotificaHZCCRM;

public class HZCcrmDAO extends BaseDAO {

	/* --------------------------------------------------------------------------
	 *                                    COSTANTI
	 * -------------------------------------------------------------------------*/
	
	private static final String TABLE_OUT = "HZ_CCRM_OUT";
	/* --------------------------------------------------------------------------
	 *                                    SQL QUERY 
	 * -------------------------------------------------------------------------*/
	
	private static final String SQL_INSERT_HZ_CCRM_OUT = new StringBuffer()
		.append("INSERT INTO ").append(TABLE_OUT).append(" (").append("CODICE_EVENTO").append(",")
		.append("DIRECTORY_NUMBER").append(",").append("MSISDN").append(",")
		.append("ID_RICHIESTA").append(",").append("DA_SCODARE").append(")").append(" VALUES ").append("(")
		.append("?,").append("?,").append("?,").append("?,").append("?").append(")").toString();
	
	private static final String SQL_LOAD_HZ_NOTIFICA_CCRM = new StringBuffer()
		.append("SELECT * FROM ").append(TABLE_OUT).append(" WHERE ").append("UNIQUE_ID").append(" = ?").toString();
	
	private static final String SQL_UPDATE_DA_SCODARE_BY_UNIQUE_ID_HZ_NOTIFICA =  new StringBuffer()
			.append("UPDATE ").append(TABLE_OUT)
			.append(" SET ").append("DA_SCODARE").append(" = ?,")
			.append(" ").append("DATA_INVIO").append(" = sysdate")
			.append(" WHERE ").append("UNIQUE_ID").append( " = ?" ).toString();
	
	private static final String SQL_UPDATE_DATA_INVIO_BY_UNIQUE_ID_HZ_NOTIFICA =  new StringBuffer()
			.append("UPDATE ").append(TABLE_OUT)
			.append(" SET ").append("DATA_INVIO").append(" = sysdate")
			.append(" WHERE ").append("UNIQUE_ID").append( " = ?" ).toString();
	
	/**
	 * Selects every column of all rows whose DA_SCODARE equals the bound value; used by
	 * loadNotificheByDa_Scodare.
	 */
	private static final String SQL_LOAD_BY_DA_SCODARE = new StringBuffer()
		.append("SELECT * FROM ").append(TABLE_OUT).append(" WHERE ").append("DA_SCODARE").append("=?").toString();
	
	// UNIQUE_ID della riga appena inserita, letto dalla sequenza nella stessa sessione
	private static final String SQL_LOAD_HZ_CCRM_OUT_UNIQUE_ID = new StringBuffer()
		.append("SELECT ").append("SEQ_HZ_CCRM_OUT").append(".CURRVAL").append(" FROM ").append("DUAL").toString();
	
	public HZCcrmDAO() { }

	
	/**
	 * Inserisce nel DB le
	 * informazioni contenute all'interno dell'oggetto NotificaHZCCRM.
	 * 
	 * @param notificaHZ
	 *        dati della notifica
	 * @return UNIQUE_ID della notifica inserita
	 * @throws Exception
	 */
	public Long insertHZNotificaCCRM(NotificaHZCCRM notificaHZ) throws Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {

			c = getConnection();
			pstmt = c.prepareStatement(SQL_INSERT_HZ_CCRM_OUT);
			pstmt.setString(1, notificaHZ.getCodiceEvento());			
			pstmt.setString(2, notificaHZ.getDirectoryNumber());						
			pstmt.setString(3, notificaHZ.getMsisdn());
			pstmt.setLong(4, notificaHZ.getIdRichiesta());
			pstmt.setInt(5, notificaHZ.getDaScodare());
			pstmt.executeUpdate();
			
			// Only the statement is closed here; the connection stays open because CURRVAL is
			// defined only in the session that advanced the sequence, so reading it on a fresh
			// connection would fail.
			closeAll(null,pstmt,null);
			pstmt = c.prepareStatement(SQL_LOAD_HZ_CCRM_OUT_UNIQUE_ID);
			
			rs = pstmt.executeQuery();
			
			// If the sequence query yields no row, the call ends with a bare Exception that
			// carries no message.
			if (rs == null || !rs.next()) {
				throw new Exception();
			}
			
			return new Long(rs.getLong(1));

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);

		}

	}

	
	
	/**
	 * Returns the row with the given UNIQUE_ID as mapped by caricaNotificaHZCCRM, taking only the
	 * first row if several come back, or null when none match; a null uniqueID throws
	 * NullPointerException at longValue.
	 */
	public NotificaHZCCRM loadHZNotificaCCRM(Long uniqueID) throws Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List notificheHZ = null;

		try {

			c = getConnection();

			pstmt = c.prepareStatement(SQL_LOAD_HZ_NOTIFICA_CCRM);
			pstmt.setLong(1, uniqueID.longValue());

			rs = pstmt.executeQuery();
			
			notificheHZ = caricaNotificaHZCCRM(rs);
			if (notificheHZ==null || notificheHZ.isEmpty())
				return null;
			else
				return (NotificaHZCCRM)notificheHZ.get(0);

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

	}
	
	
	
	/**
	 * Aggiorna DA_SCODARE e la data di invio della notifica HZ CCRM con l'UniqueId richiesto
	 * 
	 * @param uniqueID
	 *            Unique ID
	 * @param daScodare
	 *            nuovo valore di DA_SCODARE
	 * @throws Exception
	 */
	public void updateDaScodareHZNotificaCCRM(Long uniqueID, int daScodare) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();

			pstmt = conn.prepareStatement(SQL_UPDATE_DA_SCODARE_BY_UNIQUE_ID_HZ_NOTIFICA);
			//da scodare
			pstmt.setInt(1, daScodare);
			//uniqueID
			pstmt.setLong(2, uniqueID);
			
			// The update count is not checked, so an unknown uniqueID changes nothing and returns
			// normally; a null uniqueID fails earlier when it is unboxed for setLong.
			pstmt.executeUpdate();

		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, pstmt, conn);
		}

	}
	
	/**
	 * Aggiorna la data di invio della notifica HZ CCRM con l'UniqueId richiesto
	 * 
	 * @param uniqueID
	 *            Unique ID
	 * @throws Exception
	 */
	public void updateDataInvioHZNotificaCCRM(Long uniqueID) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();

			pstmt = conn.prepareStatement(SQL_UPDATE_DATA_INVIO_BY_UNIQUE_ID_HZ_NOTIFICA);
			//uniqueID
			pstmt.setLong(1, uniqueID);
			// As in the DA_SCODARE update, a missing row goes unnoticed because the returned count
			// is ignored.
			pstmt.executeUpdate();

		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, pstmt, conn);
		}

	}
	
	/**
	 * Effettua il mapping della struttura ResultSet con l'oggetto di tipo NotificaHZCCRM
	 * @param rs
	 * @return lista delle notifiche lette
	 * @throws SQLException
	 * @throws Exception
	 */
	private List caricaNotificaHZCCRM(ResultSet rs) throws SQLException, Exception {
		// Always returns a list, empty when the ResultSet has no rows; the caller owns and closes
		// the ResultSet.
		List notificheHZ = new ArrayList();
		NotificaHZCCRM notificaHZ = null;

		while (rs.next()) {
			notificaHZ = new NotificaHZCCRM();
			
			// getLong and getInt return 0 for SQL NULL, so a NULL ID_RICHIESTA or DA_SCODARE
			// arrives as 0, not as null.
			notificaHZ.setUniqueId(new Long(rs.getLong("UNIQUE_ID")));
			notificaHZ.setDaScodare(rs.getInt("DA_SCODARE"));
			notificaHZ.setDirectoryNumber(rs.getString("DIRECTORY_NUMBER"));
			notificaHZ.setCodiceEvento(rs.getString("CODICE_EVENTO"));
			notificaHZ.setIdRichiesta(new Long(rs.getLong("ID_RICHIESTA")));
			notificaHZ.setMsisdn(rs.getString("MSISDN"));

			notificheHZ.add(notificaHZ);
		}

		return notificheHZ;
	}
	
	/**
	 * Restituisce le notifiche HZ con il valore di DA_SCODARE indicato
	 * @param da_scodare
	 * @return le notifiche trovate, null se non ce ne sono
	 * @throws SQLException
	 * @throws Exception
	 */
	public NotificaHZCCRM[] loadNotificheByDa_Scodare(int da_scodare) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List ret = null;
		NotificaHZCCRM[] result = null;

		try {
			c = getConnection();

			pstmt = c.prepareStatement(SQL_LOAD_BY_DA_SCODARE);

			pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();

			ret = caricaNotificaHZCCRM(rs);

			// An empty result gives null rather than a zero-length array; toArray fills the
			// presized array and returns it, e.g. three rows give an array of length 3.
			if ((ret != null) && (ret.size() > 0)) {
				result = new NotificaHZCCRM[ret.size()];
				result = (NotificaHZCCRM[]) ret.toArray(result);
			}
			
			return result;
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
	}
}
