package mnp.database.hb.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import mnp.database.dao.BaseDAO;

/**
 * DAO JDBC per la tabella MNP_FLUSSO_DEST: per ogni file generato registra i destinatari a cui
 * va inviato e la data dell'invio effettivo.
 */
public class MnpFlussoDestDAO extends BaseDAO {

    private final static String sqlInsertMNP_FLUSSO_DEST =
        "INSERT INTO MNP_FLUSSO_DEST (ID_PROG,TIPO_FLUSSO,NOME_FILE,DESTINATARIO) "
        +"VALUES (SEQ_FLUSSO_DEST.nextval,?,?,?)";

    private final static String sqlUpdateInvio =
        "UPDATE MNP_FLUSSO_DEST SET data_invio = sysdate WHERE nome_file = ? AND destinatario = ? AND tipo_flusso = ?";

    private final static String sqlGetDestinatari =
        "SELECT destinatario FROM MNP_FLUSSO_DEST WHERE nome_file = ? AND tipo_flusso = ? AND data_invio is null";

    /**
     * Registra un destinatario del file indicato.
     * @param tipo_flusso tipo del flusso
     * @param nome_file nome del file
     * @param destinatario destinatario del file
     * @throws SQLException
     * @throws Exception
     */
    public void insertMNP_FLUSSO_DEST(int tipo_flusso, String nome_file, String destinatario) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlInsertMNP_FLUSSO_DEST);
            pstmt.setInt(1, tipo_flusso);
            pstmt.setString(2, nome_file);
            pstmt.setString(3, destinatario);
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
     * Imposta la data di invio del file al destinatario indicato.
     * @param nome_file nome del file inviato
     * @param destinatario destinatario del file
     * @param tipo_flusso tipo del flusso
     * @throws SQLException
     * @throws Exception
     */
    public void updateDataInvio(String nome_file, String destinatario, int tipo_flusso) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlUpdateInvio);
            pstmt.setString(1, nome_file);
            pstmt.setString(2, destinatario);
            pstmt.setInt(3, tipo_flusso);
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
     * Restituisce i destinatari a cui il file indicato non e' ancora stato inviato.
     * @param nome_file nome del file
     * @param tipo_flusso tipo del flusso
     * @return array dei destinatari (vuoto se non ce ne sono)
     * @throws SQLException
     * @throws Exception
     */
    public String[] getDestinatari(String nome_file, Long tipo_flusso) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Vector v = new Vector();
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlGetDestinatari);
            pstmt.setString(1, nome_file);
            pstmt.setLong(2, tipo_flusso.longValue());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                v.add(rs.getString("destinatario"));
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
        String[] destinatari = new String[v.size()];
        v.copyInto(destinatari);
        return destinatari;
    }
}
