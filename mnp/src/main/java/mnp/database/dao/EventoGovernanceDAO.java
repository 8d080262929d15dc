package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import mnp.objects.dao.EventoGovernance;

/**
 * DAO per la tabella MNP_EVENTO_GOVERNANCE, in cui il ProcessLogger registra gli eventi di log
 * destinati al governo dei processi.
 */
public class EventoGovernanceDAO extends BaseDAO {

    private final static String sqlInsertMNP_EVENTO_GOVERNANCE =
        "INSERT INTO MNP_EVENTO_GOVERNANCE (CODICE_LOG, CODICE_PROCESSO, DESCRIZIONE, DATA_EVENTO) "
        + "VALUES (?,?,?,sysdate)";

    public EventoGovernanceDAO() {
        super();
    }

    /**
     * Inserisce l'evento in MNP_EVENTO_GOVERNANCE con la data corrente.
     * @param event evento da registrare
     * @throws SQLException
     * @throws Exception
     */
    public void insertMNP_EVENTO_GOVERNANCE(EventoGovernance event) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlInsertMNP_EVENTO_GOVERNANCE);
            pstmt.setString(1, event.getCODICE_LOG());
            pstmt.setString(2, event.getCODICE_PROCESSO());
            pstmt.setString(3, event.getDESCRIZIONE());
            pstmt.executeUpdate();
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
            closeAll(null, pstmt, conn);
        }
    }
}
