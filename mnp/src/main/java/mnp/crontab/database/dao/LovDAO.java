package mnp.crontab.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import mnp.database.dao.BaseDAO;

/**
 * Lists of values (table MNP_LOV: NOME_LOV, CODICE, DESCRIZIONE).
 */
public class LovDAO extends BaseDAO {

	private static final String sql_selectByLovName =
		"SELECT CODICE, DESCRIZIONE FROM MNP_LOV WHERE NOME_LOV = ?";

	/**
	 * The values of one list, code to description (both String). An unknown list gives an empty
	 * table.
	 */
	public Hashtable selectByLovName(String lovName) throws Exception {
		Hashtable result = new Hashtable();
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sql_selectByLovName);
			pstmt.setString(1, lovName);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				String codice = rs.getString("CODICE");
				String descrizione = rs.getString("DESCRIZIONE");
				if (codice != null)
					result.put(codice.trim(), descrizione == null ? "" : descrizione);
			}
			return result;
		} finally {
			closeAll(rs, pstmt, c);
		}
	}
}
