/*
 * Writes one row into DBC_INFOBUS_DONOR on the bit-donor connection, tagged with system DBC and
 * service NOTIFICACREDITODONOR, holding tracciato as raw data with its length and tid as ID_REQ.
 */
package mnp.database.dao.bitdonor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import mnp.database.dao.BaseDAO;

public class DbcInfobusDonorDAO extends BaseDAO {

	private static final String sql_insertBitOutNotificaCreditoDonor =
	"INSERT INTO "
	+"DBC_INFOBUS_DONOR"
	+ " (INSERT_DATE,"
	+ " ID_SYSTEM,"
	+ " ID_SERVICE,"
	+ " LEN_DATA,"
	+ " ID_REQ,"
	+ " IB_DATA)"
	+ " VALUES"
	+ " (sysdate,?,?,?,?,UTL_RAW.CAST_TO_RAW(?))";

	public void insertNotificaCreditoDonor(String tracciato, String tid) throws Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnectionBitDonor();
			pstmt = c.prepareStatement(sql_insertBitOutNotificaCreditoDonor);
			pstmt.setString(1, "DBC");
			pstmt.setString(2, "NOTIFICACREDITODONOR");
			// LEN_DATA gets the character count of tracciato, e.g. 12 for a 12-character string; a
			// null tracciato throws NullPointerException here, before the insert runs.
			pstmt.setInt(3, tracciato.length());
			pstmt.setString(4, tid);
			pstmt.setString(5, tracciato);
			
			pstmt.executeUpdate();
		
		} catch (SQLException sqle){
			throw sqle;
		} catch (Exception e){
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}
}
