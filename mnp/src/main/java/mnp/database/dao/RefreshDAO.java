package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import mnp.objects.dao.RefreshInfo;
import mnp.utility.DateUtils;

/**
 * DAO per la tabella MNP_REFRESH, che registra l'ultimo aggiornamento dei dati mostrati dalla GUI.
 */
public class RefreshDAO extends BaseDAO {

    /**
     * Legge il refresh piu' recente (ID_PROG massimo).
     */
    private final static String sqlGetRefreshInfo =
        "SELECT ID_PROG, DESCR_REFRESH, DATA_INIZIO_REFRESH, DATA_FINE_REFRESH, LOCK_REFRESH "
        + "FROM MNP_REFRESH WHERE ID_PROG = (SELECT MAX(ID_PROG) FROM MNP_REFRESH)";

    public RefreshDAO() {
        super();
    }

    /**
     * Restituisce le informazioni dell'ultimo refresh; le date sono nel formato dd/MM/yyyy HH:mm:ss.
     * @return RefreshInfo, null se la tabella e' vuota
     * @throws SQLException
     * @throws Exception
     */
    public RefreshInfo getRefreshInfo() throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        RefreshInfo info = null;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlGetRefreshInfo);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                info = new RefreshInfo();
                info.setID_PROG(rs.getInt("ID_PROG"));
                info.setDESCR_REFRESH(rs.getString("DESCR_REFRESH"));
                info.setDATA_INIZIO_REFRESH(formatta(rs.getTimestamp("DATA_INIZIO_REFRESH")));
                info.setDATA_FINE_REFRESH(formatta(rs.getTimestamp("DATA_FINE_REFRESH")));
                info.setLOCK_REFRESH(rs.getInt("LOCK_REFRESH"));
            }
        }
        catch (SQLException sqle) {
            sqle.printStackTrace();
            throw sqle;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            closeAll(rs, pstmt, conn);
        }
        return info;
    }

    private String formatta(java.sql.Timestamp ts) {
        if (ts == null)
            return null;
        return DateUtils.toString(new Date(ts.getTime()), "dd/MM/yyyy HH:mm:ss");
    }
}
