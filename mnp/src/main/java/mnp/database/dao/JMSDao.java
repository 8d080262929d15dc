package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * DAO per i messaggi JMS gia' ricevuti (tabella MNP_JMS_MESSAGE_ID, usata per scartare i messaggi
 * riconsegnati) e per la generazione degli unique id (sequence SEQ_UNIQUE_ID).
 */
public class JMSDao extends BaseDAO {

    private final static String sqlCheckIdMessage =
        "SELECT COUNT(*) FROM MNP_JMS_MESSAGE_ID WHERE MESSAGE_ID = ?";

    private final static String sqlInsertIdMessage =
        "INSERT INTO MNP_JMS_MESSAGE_ID (MESSAGE_ID, DATA_RICEZIONE) VALUES (?, sysdate)";

    private final static String sqlGetUniqueId =
        "SELECT SEQ_UNIQUE_ID.nextval FROM DUAL";

    public JMSDao() {
        super();
    }

    /**
     * Verifica se il messaggio JMS e' gia' stato ricevuto.
     * @param messageID JMSMessageID del messaggio
     * @return true se l'id e' gia' registrato
     * @throws SQLException
     * @throws Exception
     */
    public boolean checkIdMessage(String messageID) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        boolean trovato = false;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlCheckIdMessage);
            pstmt.setString(1, messageID);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                trovato = rs.getInt(1) > 0;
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
        return trovato;
    }

    /**
     * Registra l'id del messaggio JMS ricevuto.
     * @param messageID JMSMessageID del messaggio
     * @throws SQLException
     * @throws Exception
     */
    public void insertIdMessage(String messageID) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlInsertIdMessage);
            pstmt.setString(1, messageID);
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

    /**
     * Restituisce un nuovo unique id dalla sequence SEQ_UNIQUE_ID.
     * @return long
     * @throws SQLException
     * @throws Exception
     */
    public long getUniqueId() throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        long uniqueId = -1;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlGetUniqueId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                uniqueId = rs.getLong(1);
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
        return uniqueId;
    }
}
