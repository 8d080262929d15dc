package mnp.database.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import mnp.objects.dao.ProcessRow;
import mnp.objects.result.PagingResult;

/**
 * DAO della console di ricerca delle richieste di cessazione.
 * Le query sono costruite dal relativo QueryBuilder a partire dal filtro della GUI.
 */
public class CessazioneConsoleDAO extends BaseDAO {

    public CessazioneConsoleDAO() {
        super();
    }

    /**
     * Restituisce la pagina richiesta dell'elenco delle richieste ricercate (cessazioni, anche BEOLO).
     * @param sql query di dettaglio costruita dal QueryBuilder
     * @param page pagina richiesta
     */
    public PagingResult getListaFiltroRichiesteCessazione(String sql, int page) throws Exception, SQLException {

        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

        BeoloDAO dao = new BeoloDAO();

        PagingResult pResult = null;

        try {
            conn = getConnection();
            stmt = conn.createStatement();

            rs = stmt.executeQuery(sql);

            pResult = dao.caricaRichiestaCessazioneRicercaGUI(rs, page);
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
     * Restituisce il conteggio delle richieste ricercate (cessazioni, anche BEOLO).
     * @param sql query di conteggio costruita dal QueryBuilder (anche in UNION)
     */
    public ProcessRow getTotFiltroRichiesteCess(String sql) throws Exception, SQLException {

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
            processRow.setProcesso("CESSAZIONE");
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
