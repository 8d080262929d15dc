/*
 * Writes one row into DBC_LOADER_INFOBUS on the bit-donor connection, tagged with system DBC and
 * service notifyBuRequestDonor, holding tracciato as raw data with its length and tid as ID_REQ.
 */
package mnp.database.dao.bitdonor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import mnp.database.dao.BaseDAO;

public class DbcLoaderInfobusDAO extends BaseDAO {

	private static final String sql_insertBitOutNotifyBURDequestDonor =
	"INSERT INTO "
	+"DBC_LOADER_INFOBUS"
	+ " (INSERT_DATE,"
	+ " ID_SYSTEM,"
	+ " ID_SERVICE,"
	+ " LEN_DATA,"
	+ " ID_REQ,"
	+ " IB_DATA)"
	+ " VALUES"
	+ " (sysdate,?,?,?,?,UTL_RAW.CAST_TO_RAW(?))";

	public void insertNotifyBURDequestDonor(String tracciato, String tid) throws Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnectionBitDonor();
			pstmt = c.prepareStatement(sql_insertBitOutNotifyBURDequestDonor);
			pstmt.setString(1, "DBC");
			pstmt.setString(2, "notifyBuRequestDonor");
			pstmt.setInt(3, tracciato.length());
			pstmt.setString(4, tid);
			pstmt.setString(5, tracciato);
			
			pstmt.executeUpdate();
		
		} catch (SQLException sqle){
			throw sqle;
		} catch (Exception e){
			throw e;
		} finally {
			// closeAll sits in finally, so statement and connection are handed to it after a
			// successful insert and after any rethrown failure alike.
			closeAll(null, pstmt, c);
		}
	}
}
