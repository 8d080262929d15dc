/*
 * Reads HZ_RGN_DISTRETTO_AGW rows filtered by the DISTRETTO column, either turning them into HZRgn
 * objects or only testing whether any exist. Both public methods open a connection from BaseDAO,
 * run the same prepared query and release resources through closeAll in finally.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mnp.objects.dao.HZRgn;

public class HZRgnDAO extends BaseDAO {
	
	private static final String HZ_RGN_DISTRETTO_AGW = "HZ_RGN_DISTRETTO_AGW";
	
	private final static String SQL_LOAD_RGN_BY_DISTRETTO =
		new StringBuffer()
		.append("SELECT * FROM ")
		.append(HZ_RGN_DISTRETTO_AGW)
		.append(" WHERE ")
		.append("DISTRETTO=?")
		.toString();
	
	public List loadRgnByDistretto(String distretto) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List hzRgnList = null;
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(SQL_LOAD_RGN_BY_DISTRETTO);
			pstmt.setString(1, distretto);
			rs = pstmt.executeQuery();
			
			hzRgnList = createHZRgnDTO(rs);
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		
		return hzRgnList;
	}
	
	/**
	 * Binds the prefix as the DISTRETTO value, so a prefix counts as valid when at least one row
	 * has exactly that district value.
	 */
	public boolean isValidPrefix(String prefix) throws Exception {
		boolean ret = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(SQL_LOAD_RGN_BY_DISTRETTO);
			pstmt.setString(1, prefix);
			rs = pstmt.executeQuery();
			if(rs.next()) {
				ret = true;
			} else {
				ret = false;
			};
		} catch (Exception ex) {
			if (conn != null)
				conn.rollback();
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}

	/**
	 * Copies AGW, DISTRETTO and RGN from each remaining row into a new HZRgn. No matching rows
	 * gives an empty list, not null, and getInt yields 0 for a SQL NULL AGW or RGN.
	 */
	private List createHZRgnDTO(ResultSet rs) throws SQLException {
		List richiesta = new ArrayList();
		
		HZRgn hzRgn = null;
		
		while( rs.next() ) {
			
			hzRgn = new HZRgn();
			hzRgn.setAgw(rs.getInt("AGW"));
			hzRgn.setDistretto(rs.getString("DISTRETTO"));
			hzRgn.setRgn(rs.getInt("RGN"));
			
			richiesta.add(hzRgn);
		}
		
		return richiesta;
	}

}
