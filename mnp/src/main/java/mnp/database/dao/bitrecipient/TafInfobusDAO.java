/*
 * Writes one row into TAF_INFOBUS on the bit-recipient connection with service RICHVALIDAZ_PPBU,
 * holding tracciato as raw data with its length and tid as ID_REQ.
 */
package mnp.database.dao.bitrecipient;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import mnp.database.dao.BaseDAO;

public class TafInfobusDAO extends BaseDAO {

	private static final String sql_insertBitOutRichValidazPpBu =
	"INSERT INTO "
	+"TAF_INFOBUS"
	+ " (INSERT_DATE,"
	+ " ID_SYSTEM,"
	+ " ID_SERVICE,"
	+ " LEN_DATA,"
	+ " ID_REQ,"
	+ " IB_DATA)"
	+ " VALUES"
	+ " (sysdate,?,?,?,?,UTL_RAW.CAST_TO_RAW(?))";

	public void insertRichValidazPpBu(String tracciato, String tid) throws Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnectionBitRecipient();
			pstmt = c.prepareStatement(sql_insertBitOutRichValidazPpBu);
			// ID_SYSTEM is DBC here as well, even though the target table is TAF_INFOBUS.
			pstmt.setString(1, "DBC");
			pstmt.setString(2, "RICHVALIDAZ_PPBU");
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
