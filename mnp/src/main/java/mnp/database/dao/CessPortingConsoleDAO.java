package mnp.database.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import mnp.objects.dao.ProcessRow;
import mnp.objects.result.PagingResult;

/**
 * DAO della console di ricerca delle richieste di cessazione volontaria (cessazione con portabilita').
 * Le query sono costruite dal relativo QueryBuilder a partire dal filtro della GUI.
 */
public class CessPortingConsoleDAO extends BaseDAO {

    public CessPortingConsoleDAO() {
        super();
    }

    /**
     * Restituisce la pagina richiesta dell'elenco delle richieste ricercate (cessazioni volontarie).
     * @param sql query di dettaglio costruita dal QueryBuilder
     * @param page pagina richiesta
     */
    public PagingResult getListaFiltroRichiesteCessPort(String sql, int page) throws Exception, SQLException {

        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

        RichiestaCessPortingDAO dao = new RichiestaCessPortingDAO();

        PagingResult pResult = null;

        try {
            conn = getConnection();
            stmt = conn.createStatement();

            rs = stmt.executeQuery(sql);

            pResult = dao.caricaRichiestaCessPortingGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            closeAll(rs, stmt, conn);
        }
        return pResult;
    }

    /**
     * Restituisce il conteggio delle richieste ricercate (cessazioni volontarie).
     * @param sql query di conteggio costruita dal QueryBuilder (anche in UNION)
     */
    public ProcessRow getTotFiltroRichiesteCessPort(String sql) throws Exception, SQLException {

        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        int count = 0;

        ProcessRow processRow = new ProcessRow();
        try {
            conn = getConnection();
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            processRow.setProcesso("CESSAZIONI VOLONTARIE");
            processRow.setNumero_richieste(count);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            closeAll(rs, stmt, conn);
        }
        return processRow;
    }
}
