package mnp.database.dao;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * DAO del calcolo SLA on line: carica nelle tabelle di staging MNP_DW_DONOR_TP_IN_* e
 * MNP_DW_REC_IN_* gli msisdn o gli id richiesta ricevuti nei file SLA e lancia le stored procedure
 * che calcolano gli SLA (DONOR_PORTING_ONLINE_*, RECIPIENT_ONLINE_*), che restituiscono l'esito.
 */
public class SlaDAO extends BaseDAO {

    public SlaDAO() {
        super();
    }

    /** Esegue un'istruzione senza parametri o con un solo parametro stringa (se valore non e' null). */
    private void eseguiUpdate(String sql, String valore) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sql);
            if (valore != null) {
                pstmt.setString(1, valore);
            }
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

    /** Chiama la funzione indicata e ne restituisce l'esito. */
    private String chiamaProcedura(String sql) throws SQLException, Exception {
        Connection conn = null;
        CallableStatement cstmt = null;
        String esito = null;
        try {
            conn = getConnection();
            cstmt = conn.prepareCall(sql);
            cstmt.registerOutParameter(1, Types.VARCHAR);
            cstmt.execute();
            esito = cstmt.getString(1);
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
            closeAll(null, cstmt, conn);
        }
        return esito;
    }

    /**
     * Svuota la tabella di staging MNP_DW_DONOR_TP_IN_ID_RICHIESTA.
     */
    public void deleteMNP_DW_DONOR_TP_IN_ID_RICHIESTA() throws SQLException, Exception {
        eseguiUpdate("DELETE FROM MNP_DW_DONOR_TP_IN_ID_RICHIESTA", null);
    }

    /**
     * Inserisce un valore nella tabella di staging MNP_DW_DONOR_TP_IN_ID_RICHIESTA.
     * @param id_richiesta valore letto dal file SLA
     */
    public void insertMNP_DW_DONOR_TP_IN_ID_RICHIESTA(String id_richiesta) throws SQLException, Exception {
        eseguiUpdate("INSERT INTO MNP_DW_DONOR_TP_IN_ID_RICHIESTA (ID_RICHIESTA) VALUES (?)", id_richiesta);
    }

    /**
     * Svuota la tabella di staging MNP_DW_DONOR_TP_IN_MSISDN.
     */
    public void deleteMNP_DW_DONOR_TP_IN_MSISDN() throws SQLException, Exception {
        eseguiUpdate("DELETE FROM MNP_DW_DONOR_TP_IN_MSISDN", null);
    }

    /**
     * Inserisce un valore nella tabella di staging MNP_DW_DONOR_TP_IN_MSISDN.
     * @param msisdn valore letto dal file SLA
     */
    public void insertMNP_DW_DONOR_TP_IN_MSISDN(String msisdn) throws SQLException, Exception {
        eseguiUpdate("INSERT INTO MNP_DW_DONOR_TP_IN_MSISDN (MSISDN) VALUES (?)", msisdn);
    }

    /**
     * Svuota la tabella di staging MNP_DW_REC_IN_ID_RICHIESTA.
     */
    public void deleteMNP_DW_REC_IN_ID_RICHIESTA() throws SQLException, Exception {
        eseguiUpdate("DELETE FROM MNP_DW_REC_IN_ID_RICHIESTA", null);
    }

    /**
     * Inserisce un valore nella tabella di staging MNP_DW_REC_IN_ID_RICHIESTA.
     * @param id_richiesta valore letto dal file SLA
     */
    public void insertMNP_DW_REC_IN_ID_RICHIESTA(String id_richiesta) throws SQLException, Exception {
        eseguiUpdate("INSERT INTO MNP_DW_REC_IN_ID_RICHIESTA (ID_RICHIESTA) VALUES (?)", id_richiesta);
    }

    /**
     * Svuota la tabella di staging MNP_DW_REC_IN_MSISDN.
     */
    public void deleteMNP_DW_REC_IN_MSISDN() throws SQLException, Exception {
        eseguiUpdate("DELETE FROM MNP_DW_REC_IN_MSISDN", null);
    }

    /**
     * Inserisce un valore nella tabella di staging MNP_DW_REC_IN_MSISDN.
     * @param msisdn valore letto dal file SLA
     */
    public void insertMNP_DW_REC_IN_MSISDN(String msisdn) throws SQLException, Exception {
        eseguiUpdate("INSERT INTO MNP_DW_REC_IN_MSISDN (MSISDN) VALUES (?)", msisdn);
    }

    /**
     * Lancia il calcolo SLA DONOR_PORTING_ONLINE_MSISDN sui dati di staging.
     * @return esito della procedura ("1" se sono stati segnalati errori)
     */
    public String callDONOR_PORTING_ONLINE_MSISDN() throws SQLException, Exception {
        return chiamaProcedura("{? = call DONOR_PORTING_ONLINE_MSISDN()}");
    }

    /**
     * Lancia il calcolo SLA DONOR_PORTING_ONLINE_ID sui dati di staging.
     * @return esito della procedura ("1" se sono stati segnalati errori)
     */
    public String callDONOR_PORTING_ONLINE_ID() throws SQLException, Exception {
        return chiamaProcedura("{? = call DONOR_PORTING_ONLINE_ID()}");
    }

    /**
     * Lancia il calcolo SLA RECIPIENT_ONLINE_MSISDN sui dati di staging.
     * @return esito della procedura ("1" se sono stati segnalati errori)
     */
    public String callRECIPIENT_ONLINE_MSISDN() throws SQLException, Exception {
        return chiamaProcedura("{? = call RECIPIENT_ONLINE_MSISDN()}");
    }

    /**
     * Lancia il calcolo SLA RECIPIENT_ONLINE_ID sui dati di staging.
     * @return esito della procedura ("1" se sono stati segnalati errori)
     */
    public String callRECIPIENT_ONLINE_ID() throws SQLException, Exception {
        return chiamaProcedura("{? = call RECIPIENT_ONLINE_ID()}");
    }
}
