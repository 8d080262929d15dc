package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import mnp.objects.InfoBloccoSbloccoRichiesta;

/**
 * DAO dei blocchi e sblocchi manuali delle richieste fatti dalla GUI: MNP_BLOCCO_RICHIESTE
 * (un record per blocco, con la data prevista di sblocco e il flag da_sbloccare) e
 * MNP_SBLOCCO_RICHIESTE (un record per sblocco, con lo stesso ID_PROG del blocco che chiude).
 */
public class BloccoSbloccoDAO extends BaseDAO {

    private final static String sqlCiSonoRichiesteDaSbloccare =
        "SELECT COUNT(*) FROM MNP_BLOCCO_RICHIESTE "
        + "WHERE TIPO_PROCESSO = ? AND DA_SBLOCCARE = 1 AND DATA_SBLOCCO <= sysdate";

    private final static String sqlInsertBlocco =
        "INSERT INTO MNP_BLOCCO_RICHIESTE "
        + "(ID_PROG, ID_RICHIESTA, DATA_OPERAZIONE, DATA_SBLOCCO, DA_SBLOCCARE, UTENTE, TT, IP_ADDRESS, TIPO_PROCESSO) "
        + "VALUES (SEQ_MNP_BLOCCO_RICHIESTE.nextval, ?, sysdate, TO_DATE(?, 'DD/MM/YYYY'), ?, ?, ?, ?, ?)";

    private final static String sqlGetIdProgBlocco =
        "SELECT MAX(ID_PROG) FROM MNP_BLOCCO_RICHIESTE WHERE ID_RICHIESTA = ? AND DA_SBLOCCARE = 1";

    private final static String sqlInsertSblocco =
        "INSERT INTO MNP_SBLOCCO_RICHIESTE (ID_PROG, ID_RICHIESTA, DATA_OPERAZIONE, UTENTE, TT, IP_ADDRESS) "
        + "VALUES (?, ?, sysdate, ?, ?, ?)";

    private final static String sqlResetBlocco =
        "UPDATE MNP_BLOCCO_RICHIESTE SET DA_SBLOCCARE = 0 WHERE ID_PROG = ?";

    public BloccoSbloccoDAO() {
        super();
    }

    /**
     * Verifica se ci sono richieste del processo indicato ("D" donor, "R" recipient) ancora
     * bloccate la cui data di sblocco e' stata raggiunta.
     * @param tipo_processo
     * @return true se ce ne sono
     */
    public boolean ciSonoRichiesteDaSbloccare(String tipo_processo) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        boolean ret = false;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlCiSonoRichiesteDaSbloccare);
            pstmt.setString(1, tipo_processo);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                ret = rs.getInt(1) > 0;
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
        return ret;
    }

    /**
     * Registra il blocco della richiesta; la data di sblocco e' nel formato dd/MM/yyyy.
     * @param info dati del blocco
     */
    public void insertBloccoRichiesta(InfoBloccoSbloccoRichiesta info) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlInsertBlocco);
            pstmt.setString(1, info.getId_richiesta());
            pstmt.setString(2, info.getData_sblocco());
            pstmt.setInt(3, info.getDa_sbloccare());
            pstmt.setString(4, info.getUtente());
            pstmt.setString(5, info.getTt());
            pstmt.setString(6, info.getIp_address());
            pstmt.setString(7, info.getTipo_processo());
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
     * Restituisce l'ID_PROG del blocco ancora attivo della richiesta.
     * @param id_richiesta
     * @return ID_PROG del blocco, -1 se la richiesta non e' bloccata
     */
    public int getIdProgBloccoRichiesta(String id_richiesta) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int id_prog = -1;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlGetIdProgBlocco);
            pstmt.setString(1, id_richiesta);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                id_prog = rs.getInt(1);
                if (rs.wasNull())
                    id_prog = -1;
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
        return id_prog;
    }

    /**
     * Registra lo sblocco della richiesta, legato al blocco tramite ID_PROG.
     * @param info dati dello sblocco (id_prog del blocco chiuso)
     */
    public void insertSbloccoRichiesta(InfoBloccoSbloccoRichiesta info) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlInsertSblocco);
            pstmt.setInt(1, info.getId_prog());
            pstmt.setString(2, info.getId_richiesta());
            pstmt.setString(3, info.getUtente());
            pstmt.setString(4, info.getTt());
            pstmt.setString(5, info.getIp_address());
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
     * Chiude il blocco indicato (DA_SBLOCCARE = 0).
     * @param id_prog ID_PROG del blocco
     */
    public void resetBloccoRichiesta(int id_prog) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlResetBlocco);
            pstmt.setInt(1, id_prog);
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
