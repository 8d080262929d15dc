package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;

import mnp.objects.dao.Olo;
import mnp.objects.dao.ProcessRow;
import mnp.objects.dao.StateRow;
import mnp.objects.result.PagingResult;

/**
 * DAO della console delle richieste di portabilita' verso terze parti (vista
 * MNP_RICHIESTA_PORTING_VGR). Stati: 1 acquisita, 2 scartata, 3 in attesa di evasione,
 * 4 evasa, 5 non evasa, 6 espletata, 7 non evasa inviata.
 */
public class TerzaParteConsoleDAO extends BaseDAO {

    private static String sqlSelectDetailPrefix =
        "SELECT GP.ID_RICHIESTA, GP.MSISDN, GP.STATO, GP.DATARICEZIONERICHIESTA ";

    private static String sqlLoad_StatoOperatore =
        "FROM MNP_RICHIESTA_PORTING_VGR GP WHERE GP.STATO=? AND GP.CODICE_OPERATORE_RECIPIENT=?";

    private static String sqlLoad_TerzaParteConsole =
        "SELECT GP.STATO, COUNT(*) AS NUM FROM MNP_RICHIESTA_PORTING_VGR GP "
        + "WHERE GP.CODICE_OPERATORE_RECIPIENT=? GROUP BY GP.STATO";

    public TerzaParteConsoleDAO() {
        super();
    }

    /**
     * Restituisce il riepilogo per stato delle richieste verso la terza parte indicata: una mappa
     * con CODICE_OPERATORE_RECIPIENT (descrizione dell'olo) e il numero di richieste per ciascuno
     * stato (ACQUISITE, SCARTATE, ATTESA_EVASIONE, NON_EVASE_INVIATE, NON_EVASE, EVASE, ESPLETATE).
     */
    public Map getTerzaParteConsoleRow(Olo olo) throws Exception, SQLException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Map row = new LinkedHashMap();
        row.put("CODICE_OPERATORE_RECIPIENT", olo.getDesc_olo());
        int[] conteggi = new int[8];
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlLoad_TerzaParteConsole);
            pstmt.setString(1, olo.getDesc_olo());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                int stato = rs.getInt("STATO");
                if (stato >= 1 && stato <= 7)
                    conteggi[stato] = rs.getInt("NUM");
            }
            row.put("ACQUISITE", new Integer(conteggi[1]));
            row.put("SCARTATE", new Integer(conteggi[2]));
            row.put("ATTESA_EVASIONE", new Integer(conteggi[3]));
            row.put("NON_EVASE_INVIATE", new Integer(conteggi[7]));
            row.put("NON_EVASE", new Integer(conteggi[5]));
            row.put("EVASE", new Integer(conteggi[4]));
            row.put("ESPLETATE", new Integer(conteggi[6]));
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            closeAll(rs, pstmt, conn);
        }
        return row;
    }

    /**
     * Restituisce il conteggio delle richieste ricercate verso terze parti.
     * @param sql query di conteggio costruita da TerzaParteQueryBuilder
     */
    public ProcessRow getTotFiltroRichiesteTP(String sql) throws Exception, SQLException {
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
            processRow.setProcesso("TERZA PARTE");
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

    /**
     * Restituisce la pagina richiesta dell'elenco delle richieste ricercate verso terze parti.
     * @param sql query di dettaglio costruita da TerzaParteQueryBuilder
     */
    public PagingResult getListaFiltroRichiesteTerzaParte(String sql, int page) throws Exception, SQLException {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        BeoloDAO bd = new BeoloDAO();
        PagingResult pResult = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            pResult = bd.caricaRichiestaPortingRicercaGUI(rs, page);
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
     * Elenco delle richieste nello stato indicato verso l'operatore indicato.
     */
    private PagingResult getListaRichieste(int stato, String cod_op_rec, int page) throws Exception, SQLException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaPortingDAO rpd = new RichiestaPortingDAO();
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlSelectDetailPrefix + sqlLoad_StatoOperatore);
            pstmt.setInt(1, stato);
            pstmt.setString(2, cod_op_rec);
            rs = pstmt.executeQuery();
            pResult = rpd.caricaRichiestaPortingGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            closeAll(rs, pstmt, conn);
        }
        return pResult;
    }

    /**
     * Restituisce l'elenco delle richieste verso la terza parte nello stato 1.
     */
    public PagingResult getListaRichiesteAcquisite(String cod_op_rec, int page) throws Exception, SQLException {
        return getListaRichieste(1, cod_op_rec, page);
    }

    /**
     * Restituisce l'elenco delle richieste verso la terza parte nello stato 2.
     */
    public PagingResult getListaRichiesteScartate(String cod_op_rec, int page) throws Exception, SQLException {
        return getListaRichieste(2, cod_op_rec, page);
    }

    /**
     * Restituisce l'elenco delle richieste verso la terza parte nello stato 3.
     */
    public PagingResult getListaRichiesteAttesaEvasione(String cod_op_rec, int page) throws Exception, SQLException {
        return getListaRichieste(3, cod_op_rec, page);
    }

    /**
     * Restituisce l'elenco delle richieste verso la terza parte nello stato 7.
     */
    public PagingResult getListaRichiesteNonEvaseInviate(String cod_op_rec, int page) throws Exception, SQLException {
        return getListaRichieste(7, cod_op_rec, page);
    }

    /**
     * Restituisce l'elenco delle richieste verso la terza parte nello stato 5.
     */
    public PagingResult getListaRichiesteNonEvase(String cod_op_rec, int page) throws Exception, SQLException {
        return getListaRichieste(5, cod_op_rec, page);
    }

    /**
     * Restituisce l'elenco delle richieste verso la terza parte nello stato 4.
     */
    public PagingResult getListaRichiesteEvase(String cod_op_rec, int page) throws Exception, SQLException {
        return getListaRichieste(4, cod_op_rec, page);
    }

    /**
     * Restituisce l'elenco delle richieste verso la terza parte nello stato 6.
     */
    public PagingResult getListaRichiesteEspletate(String cod_op_rec, int page) throws Exception, SQLException {
        return getListaRichieste(6, cod_op_rec, page);
    }

    /**
     * Restituisce la pagina richiesta dell'elenco delle richieste di uno stato della console
     * per colore (indice 0 verde, 1 giallo, 2 rosso).
     * @param sql query di dettaglio costruite da TerzaParteQueryBuilder
     */
    public PagingResult getStateListaRichieste(String[] sql, int index, int page) throws Exception, SQLException {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaPortingDAO rpd = new RichiestaPortingDAO();
        try {
            if (index < 0 || index >= sql.length || sql[index] == null)
                throw new Exception("Index out of bound");
            conn = getConnection();
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql[index]);
            pResult = rpd.caricaRichiestaPortingGUI(rs, page);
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
     * Conta le richieste di ciascuna delle query (verde, giallo, rosso) e compone la riga dello stato;
     * le query assenti valgono zero.
     */
    private StateRow getStateRow(String stato, boolean finale, String[] sql) throws Exception, SQLException {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        StateRow stateRow = new StateRow();
        stateRow.setSTATO(stato);
        stateRow.setIS_STATO_FINALE(finale);
        int[] count = new int[3];
        try {
            conn = getConnection();
            for (int i = 0; i < 3 && i < sql.length; i++) {
                if (sql[i] == null)
                    continue;
                stmt = conn.createStatement();
                rs = stmt.executeQuery(sql[i]);
                while (rs.next()) {
                    count[i] = count[i] + rs.getInt(1);
                }
                closeAll(rs, stmt, null);
                rs = null;
                stmt = null;
            }
            stateRow.setGREEN(count[0]);
            stateRow.setYELLOW(count[1]);
            stateRow.setRED(count[2]);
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
        return stateRow;
    }

    /**
     * Restituisce il riepilogo delle richieste verso terze parti nello stato ACQUISITA.
     */
    public StateRow getStateRowACQUISITA(String[] sql) throws Exception, SQLException {
        return getStateRow("ACQUISITA", false, sql);
    }

    /**
     * Restituisce il riepilogo delle richieste verso terze parti nello stato SCARTATA.
     */
    public StateRow getStateRowSCARTATA(String[] sql) throws Exception, SQLException {
        return getStateRow("SCARTATA", true, sql);
    }

    /**
     * Restituisce il riepilogo delle richieste verso terze parti nello stato ATTESAEVASIONE.
     */
    public StateRow getStateRowATTESAEVASIONE(String[] sql) throws Exception, SQLException {
        return getStateRow("ATTESAEVASIONE", false, sql);
    }

    /**
     * Restituisce il riepilogo delle richieste verso terze parti nello stato NON EVASA.
     */
    public StateRow getStateRowNONEVASA(String[] sql) throws Exception, SQLException {
        return getStateRow("NON EVASA", false, sql);
    }

    /**
     * Restituisce il riepilogo delle richieste verso terze parti nello stato NON EVASA INVIATA.
     */
    public StateRow getStateRowNONEVASAINVIATA(String[] sql) throws Exception, SQLException {
        return getStateRow("NON EVASA INVIATA", false, sql);
    }

    /**
     * Restituisce il riepilogo delle richieste verso terze parti nello stato EVASA.
     */
    public StateRow getStateRowEVASA(String[] sql) throws Exception, SQLException {
        return getStateRow("EVASA", false, sql);
    }

    /**
     * Restituisce il riepilogo delle richieste verso terze parti nello stato ESPLETATA.
     */
    public StateRow getStateRowESPLETATA(String[] sql) throws Exception, SQLException {
        return getStateRow("ESPLETATA", true, sql);
    }
}
