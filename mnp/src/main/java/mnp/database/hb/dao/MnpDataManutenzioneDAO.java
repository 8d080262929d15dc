package mnp.database.hb.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import mnp.database.dao.BaseDAO;

/**
 * DAO JDBC per la tabella MNP_DATA_MANUTENZIONE, che elenca i giorni di manutenzione in cui
 * non si esegue il cut over.
 */
public class MnpDataManutenzioneDAO extends BaseDAO {

    private final static String sqlIsManutenzione =
        "SELECT COUNT(*) FROM MNP_DATA_MANUTENZIONE WHERE trunc(DATA_MANUTENZIONE) = trunc(CAST(? AS DATE))";

    /**
     * Verifica se il giorno della data indicata e' un giorno di manutenzione.
     * @param data data da verificare
     * @return true se il giorno e' presente in MNP_DATA_MANUTENZIONE
     * @throws SQLException
     * @throws Exception
     */
    public boolean isManutenzione(Date data) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        boolean manutenzione = false;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlIsManutenzione);
            pstmt.setTimestamp(1, new java.sql.Timestamp(data.getTime()));
            rs = pstmt.executeQuery();
            if (rs.next()) {
                manutenzione = rs.getInt(1) > 0;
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
        return manutenzione;
    }
}
