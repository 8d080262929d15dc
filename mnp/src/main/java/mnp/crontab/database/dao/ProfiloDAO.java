/*
 * Reads one GUI profile by code from MNP_PROFILO into a ProfiloBean, opening and closing its own
 * connection on each call.
 */
package mnp.crontab.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import mnp.crontab.objects.ui.ProfiloBean;
import mnp.database.dao.BaseDAO;

/**
 * GUI user profiles (table MNP_PROFILO: CODICE_PROFILO, DESCRIZIONE_PROFILO).
 */
public class ProfiloDAO extends BaseDAO {

	private static final String sql_getProfilo =
		"SELECT CODICE_PROFILO, DESCRIZIONE_PROFILO FROM MNP_PROFILO WHERE CODICE_PROFILO = ?";

	/**
	 * The profile with that code, or null if there is none.
	 */
	public ProfiloBean getProfilo(String codiceProfilo) throws Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sql_getProfilo);
			pstmt.setString(1, codiceProfilo);
			rs = pstmt.executeQuery();
			// Only the first row is used: with no match the method returns null, and any further
			// rows with the same code are ignored.
			if (!rs.next())
				return null;
			ProfiloBean bean = new ProfiloBean();
			bean.setCodiceProfilo(rs.getString("CODICE_PROFILO"));
			bean.setProfilo(rs.getString("DESCRIZIONE_PROFILO"));
			return bean;
		} finally {
			// Runs also after the early null return and on any failure, so the result set,
			// statement and connection are released every time.
			closeAll(rs, pstmt, c);
		}
	}
}
