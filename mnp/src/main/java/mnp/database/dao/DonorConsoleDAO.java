/*
 * Builds the counts and paged request lists behind the donor-side console. It reads request rows
 * from MNP_RICHIESTA_VGR, often joined to the history table MNP_STORICO_RICHIESTA, and a
 * per-operator summary from MNP_GUI_DONOR. The getStateRow* methods run a caller-supplied SQL
 * array as GREEN, YELLOW and RED count queries on one connection and fill a StateRow. The
 * getStateListaRichieste* methods run only the query chosen by an index and hand the open
 * ResultSet to RichiestaDonorGuiDAO for paging. The getListaRichieste* methods build their own SQL
 * from the FROM fragments declared below plus an operator code. Date parameters are derived from
 * today's yyyy-MM-dd string through DateUtils.aggiungiGiorniLavorativi and the threshold fields
 * read from Params at construction.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.objects.dao.DonorConsoleRow;
import mnp.objects.dao.Olo;
import mnp.objects.dao.ProcessRow;
import mnp.objects.dao.StateRow;
import mnp.objects.result.PagingResult;
import mnp.utility.DateUtils;
import mnp.utility.Params;

/**
 * Inherits getConnection and closeAll from BaseDAO. Besides its SQL strings it holds only the date
 * formatter and the thresholds read when the instance is built. A long-lived instance therefore
 * keeps using the Params values it saw at construction time.
 */
public class DonorConsoleDAO extends BaseDAO {

    /**
     * Formats the current day as yyyy-MM-dd, and that string is the starting point for every date
     * parameter in the class. Each method formats new Date() once at its start, so all queries
     * within one call receive dates derived from the same day, even if midnight passes between
     * them.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Thresholds copied from Params once, when the DAO is constructed. Non-HOC thresholds are
     * passed negated: a gg_presaincarico_max of 3 is bound as aggiungiGiorniLavorativi(oggi, -3).
     * gg_presaincarico_max feeds ACQUISITA, gg_validazione_max the validation and suspension
     * states, and gg_espletamento_max ACCETTATA, INCESSAZIONE and CESSATA.
     */
    int gg_presaincarico_max = Params.getGg_presaincarico_max();
    int gg_validazione_max = Params.getGg_validazione_max();
    int gg_espletamento_max = Params.getGg_espletamento_max();
    /**
     * Only gg_validazione_max_pr_hoc and its _5 twin are passed without negation. They feed
     * VALIDATING_HOC, VALIDATAOK_HOC, VALIDATAKO_HOC and positions 3 and 4 of SOSPESA_ACCETTATA.
     * gg_espletamento_max_pr_hoc is negated and appears only in positions 1 and 2 of the
     * SOSPESA_ACCETTATA queries.
     */
    int gg_espletamento_max_pr_hoc = Params.getGg_espletamento_max_pr_hoc();
    int gg_validazione_max_pr_hoc = Params.getGg_validazione_max_pr_hoc();
    /**
     * Each threshold has a _5 counterpart that is bound immediately after its base value. Caller
     * queries that take dates must therefore declare the base placeholder first and the _5
     * placeholder second.
     */
    int gg_presaincarico_max_5 = Params.getGg_presaincarico_max_5();
    int gg_validazione_max_5 = Params.getGg_validazione_max_5();
    int gg_espletamento_max_5 = Params.getGg_espletamento_max_5();
    int gg_espletamento_max_pr_hoc_5 = Params.getGg_espletamento_max_pr_hoc_5();
    int gg_validazione_max_pr_hoc_5 = Params.getGg_validazione_max_pr_hoc_5();
    
    /**
     * The leading and trailing spaces let the string sit directly in front of one of the FROM
     * fragments below without running words together.
     */
    private static String sqlSelectCountPrefix = " SELECT COUNT(*) ";
    /**
     * Column list for every list query this class builds itself. It ends with a space so that
     * appending a fragment beginning with FROM gives valid SQL, and both halves of each UNION ALL
     * reuse it, so their column counts and types match.
     */
    private static String sqlSelectDetailPrefix =
        "SELECT GD.ID_RICHIESTA, GD.MSISDN, GD.STATO, "
            + "GD.DATARICEZIONERICHIESTA, " + "GD.RICHIESTAADHOC, GD.RICHIESTAADHOCAOM ";
    /**
     * UNION ALL keeps duplicate rows. The two pairs of branches joined with it filter on different
     * single GD.STATO values, so one request cannot be returned by both branches.
     */
    private static String sqlUnionPrefix = " UNION ALL ";
    
    /**
     * Summary query read by getDonorConsoleRow. COD_OLO is bound with setInt, and every column
     * name read back must exist in MNP_GUI_DONOR, otherwise getInt throws SQLException.
     */
    String sqlLoad_DonorConsole = "SELECT * FROM MNP_GUI_DONOR WHERE COD_OLO=?";
    /**
     * Requests in GD.STATO 1 for one recipient operator code. The single placeholder takes
     * cod_op_rec as a string.
     */
    String sqlLoad_ACQUISITE =
        "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=1 AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * First branch of the cancelled/discarded list: requests now in state 4 that also have a
     * history row moving them to state 4 on the day bound to the first placeholder. The EXISTS
     * ties history to the request through ID_RICHIESTA, so transitions on other days do not
     * qualify.
     */
    String sqlLoad_ANNULLATE_SCARTATE1 =
        "FROM MNP_RICHIESTA_VGR GD WHERE EXISTS "
            + "( SELECT SD.ID_RICHIESTA FROM "
            + "MNP_STORICO_RICHIESTA SD WHERE "
            + "GD.ID_RICHIESTA=SD.ID_RICHIESTA AND "
            + "SD.DATA_LAVORAZIONE=TO_DATE(?,'yyyy-MM-dd') AND "
            + "SD.STATO_A=4) AND "
            + "GD.STATO=4 AND GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * Second branch, identical except that both the history transition and the current state are
     * 12. Once appended after the first branch, its placeholders become numbers 3 and 4 of the
     * combined statement.
     */
    String sqlLoad_ANNULLATE_SCARTATE2 =
        "FROM MNP_RICHIESTA_VGR GD WHERE EXISTS "
            + "( SELECT SD.ID_RICHIESTA FROM MNP_STORICO_RICHIESTA "
            + "SD WHERE GD.ID_RICHIESTA=SD.ID_RICHIESTA AND "
            + "SD.DATA_LAVORAZIONE=TO_DATE(?,'yyyy-MM-dd') "
            + "AND SD.STATO_A=12) AND GD.STATO=12 AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * State 3 for one recipient code. There is no date condition, so every such request is listed
     * whatever its age.
     */
    String sqlLoad_PRESE_IN_CARICO =
        "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=3 AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * State 1 requests whose reception date is on or before the bound day.
     * getListaRichiesteRitPresaInCarico derives that day from a literal offset of -2, not from
     * gg_presaincarico_max.
     */
    String sqlLoad_RITARDO_PRESA_IN_CARICO =
        "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=1 AND "
            + "GD.DATARICEZIONERICHIESTA <=TO_DATE(?,'yyyy-MM-dd') AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * State 6 with no date condition. sqlLoad_IN_VALIDAZIONE_OGGI and sqlLoad_RITARDO_VALIDAZIONE
     * share this filter and add tests on DATA_VALIDAZIONE_MAX.
     */
    String sqlLoad_IN_VALIDAZIONE_TIM =
        "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=6 AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * States 19 and 20 are listed together. Only the recipient code is bound.
     */
    String sqlLoad_SOSPESE =
        "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO IN(19, 20) AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * State 6 rows whose DATA_VALIDAZIONE_MAX falls on the current day. TRUNC on both sides drops
     * the time, so any hour of that day matches. The day comes from sysdate, so the database
     * server's clock decides, not the JVM's.
     */
    String sqlLoad_IN_VALIDAZIONE_OGGI =
        "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=6 AND "
            + "TRUNC(GD.DATA_VALIDAZIONE_MAX)=TRUNC(sysdate) AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * State 6 rows whose validation deadline, truncated to the day, is on or before the bound day.
     * getListaRichiesteRitValidazione derives that day from an offset of -1.
     */
    String sqlLoad_RITARDO_VALIDAZIONE =
        "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=6 AND "
            + "TRUNC(GD.DATA_VALIDAZIONE_MAX )<=TO_DATE(?,'yyyy-MM-dd') AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * State 7 for one recipient code, with no date condition.
     */
    String sqlLoad_VALIDATE_OK =
        "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=7 AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * State 8. Structured exactly like sqlLoad_VALIDATE_OK, with one placeholder for the recipient
     * code.
     */
    String sqlLoad_VALIDATE_KO =
        "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=8 AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * State 10 requests that also have a history row entering state 10 whose DATA_LAVORAZIONE
     * equals TRUNC(sysdate). The equality matches only history dates stored at midnight of the
     * current day.
     */
    String sqlLoad_RIFIUTATE =
        "FROM MNP_RICHIESTA_VGR GD WHERE EXISTS "
            + "(SELECT SD.ID_RICHIESTA FROM MNP_STORICO_RICHIESTA SD "
            + "WHERE GD.ID_RICHIESTA=SD.ID_RICHIESTA AND SD.DATA_LAVORAZIONE"
            + "=TRUNC(sysdate) AND SD.STATO_A=10) AND GD.STATO=10 AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * States 9 and 14 with no date condition. This is the base set for the two cut-over variants
     * below.
     */
    String sqlLoad_IN_CESSAZIONE =
        "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO IN (9,14) AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * States 9 and 14 whose DATA_CUT_OVER_CALC equals today's truncated date. Rows with a time
     * part or a null cut-over date do not match.
     */
    String sqlLoad_IN_CESSAZIONE_OGGI =
        "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO IN (9,14) AND "
            + "GD.DATA_CUT_OVER_CALC=TRUNC(sysdate) AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * States 9 and 14 whose cut-over date is before today. Together with IN_CESSAZIONE_OGGI it
     * partitions IN_CESSAZIONE by cut-over date, and rows dated after today or with a null date
     * fall in neither.
     */
    String sqlLoad_RITARDO_ESPLETAMENTO =
        "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO IN (9,14) AND "
            + "GD.DATA_CUT_OVER_CALC<TRUNC(sysdate) AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * State 15 requests with a history row entering state 15 today. getListaRichiesteEspletate
     * joins it with sqlLoad_ESPLETATE2.
     */
    String sqlLoad_ESPLETATE1 =
        "FROM MNP_RICHIESTA_VGR GD WHERE EXISTS "
            + "(SELECT SD.ID_RICHIESTA FROM MNP_STORICO_RICHIESTA SD WHERE "
            + "GD.ID_RICHIESTA=SD.ID_RICHIESTA AND SD.DATA_LAVORAZIONE"
            + "=TRUNC(sysdate) AND SD.STATO_A=15) AND GD.STATO=15 AND "
            + "GD.CODICE_OPERATORE_RECIPIENT=?";
    /**
     * Same test for state 16. Each branch has only the recipient placeholder, so the union needs
     * the code bound twice.
     */
    String sqlLoad_ESPLETATE2 =
        "FROM MNP_RICHIESTA_VGR GD WHERE EXISTS "
            + "(SELECT SD.ID_RICHIESTA FROM MNP_STORICO_RICHIESTA SD WHERE "
            + "GD.ID_RICHIESTA=SD.ID_RICHIESTA AND "
            + "SD.DATA_LAVORAZIONE=TRUNC(sysdate) AND SD.STATO_A=16) "
            + "AND GD.STATO=16 AND GD.CODICE_OPERATORE_RECIPIENT=?";

    /**
     * Restituisce il riepilogo richieste lato donor per macrostati per una
     * determinata olo
     */
    public DonorConsoleRow getDonorConsoleRow(Olo olo) throws Exception, SQLException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        DonorConsoleRow donorConsoleRow = null;
        ResultSet rs = null;
        @SuppressWarnings("unused")
        String oggi = sdf.format(new Date());
        try {
            // The row is created before the query, so the returned object carries the operator
            // label even when MNP_GUI_DONOR has no row for this code.
            donorConsoleRow = new DonorConsoleRow();
            // The recipient field receives the operator's description, while the numeric Cod_olo
            // is used only to filter the query.
            donorConsoleRow.setCODICE_OPERATORE_RECIPIENT(olo.getDesc_olo());
            conn = getConnection();
            pstmt = conn.prepareStatement(this.sqlLoad_DonorConsole);
            // COD_OLO is bound as an int, so the column comparison is numeric.
            pstmt.setInt(1, olo.getCod_olo());
            rs = pstmt.executeQuery();
            // Only the first row is read. Extra rows for the same COD_OLO are ignored, and with no
            // row at all the counters keep whatever defaults DonorConsoleRow gives them.
            if (rs.next()) {
                donorConsoleRow.setACQUISITE(rs.getInt("ACQUISITE"));
                donorConsoleRow.setANNULLATE_SCARTATE(rs.getInt("ANNULLATE_SCARTATE"));
                donorConsoleRow.setPRESE_IN_CARICO(rs.getInt("PRESE_IN_CARICO"));
                donorConsoleRow.setRITARDO_PRESA_IN_CARICO(rs.getInt("RITARDO_PRESA_IN_CARICO"));
                donorConsoleRow.setIN_VALIDAZIONE_TIM(rs.getInt("IN_VALIDAZIONE_TIM"));
                donorConsoleRow.setSOSPESE(rs.getInt("SOSPESE"));
                donorConsoleRow.setIN_VALIDAZIONE_OGGI(rs.getInt("IN_VALIDAZIONE_OGGI"));
                donorConsoleRow.setRITARDO_VALIDAZIONE(rs.getInt("RITARDO_VALIDAZIONE"));
                donorConsoleRow.setVALIDATE_OK(rs.getInt("VALIDATE_OK"));
                donorConsoleRow.setVALIDATE_KO(rs.getInt("VALIDATE_KO"));
                donorConsoleRow.setRIFIUTATE(rs.getInt("RIFIUTATE"));
                donorConsoleRow.setIN_CESSAZIONE(rs.getInt("IN_CESSAZIONE"));
                donorConsoleRow.setIN_CESSAZIONE_OGGI(rs.getInt("IN_CESSAZIONE_OGGI"));
                donorConsoleRow.setRITARDO_ESPLETAMENTO(rs.getInt("RITARDO_ESPLETAMENTO"));
                donorConsoleRow.setESPLETATE(rs.getInt("ESPLETATE"));
            }

        }
        catch (SQLException sqle) {
            // Both catch blocks rethrow the same exception unchanged, so callers see the original
            // error while cleanup still happens in finally.
            throw sqle;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            // Result set, statement and connection are released together, on success and on
            // failure alike.
            closeAll(rs, pstmt, conn);
        }

        return donorConsoleRow;
    }


    /**
     * Restituisce il riepilogo richieste lato donor nello stato ACQUISITA
     */
    public StateRow getStateRowACQUISITA(String[] sql) throws Exception, SQLException {
        // Counts ACQUISITA requests in three bands by running sql[0], sql[1] and sql[2] in turn on
        // one connection. sql needs at least three elements: the first with no placeholders, the
        // other two with two date placeholders each, bound from gg_presaincarico_max and its _5
        // twin.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        // Computed once, so the YELLOW and RED queries receive identical date strings.
        String oggi = sdf.format(new Date());

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("ACQUISITA");
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            rs = pstmt.executeQuery();
            int count = 0;
            // Adds up column 1 of every row instead of reading a single row, so a query may return
            // several partial counts and they are totalled. Rows of 3 and 4 give GREEN 7, and an
            // empty result gives 0.
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            // The result set and statement are closed before pstmt and rs are reassigned, so the
            // GREEN statement does not stay open until the connection closes. The connection is
            // passed as null so it survives for the next band.
            closeAll(rs, pstmt, null);

            // YELLOW
            pstmt = conn.prepareStatement(sql[1]);
            // Both parameters derive from the same oggi. With gg_presaincarico_max 2 and
            // gg_presaincarico_max_5 5, position 1 gets aggiungiGiorniLavorativi(oggi, -2) and
            // position 2 gets aggiungiGiorniLavorativi(oggi, -5).
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_presaincarico_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_presaincarico_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setYELLOW(count);
            closeAll(rs, pstmt, null);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            // RED binds the same two values as YELLOW. Only the SQL text the caller supplies in
            // sql[1] and sql[2] separates the two bands.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_presaincarico_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_presaincarico_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            // Each band has already released its own result set and statement, so only the
            // connection is left for finally.
            closeAll(null, null, conn);


        }
        return stateRow;
    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato PRESAINCARICO
     */
    public StateRow getStateRowPRESAINCARICO(String[] sql) throws Exception, SQLException {
        // Same three-band pattern as getStateRowACQUISITA, but all three queries, GREEN included,
        // take two date placeholders. They are bound from gg_validazione_max and
        // gg_validazione_max_5 rather than gg_presaincarico_max.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        String oggi = sdf.format(new Date());

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("PRESAINCARICO");
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // Position 1 takes the base threshold and position 2 the _5 threshold. A caller query
            // with its placeholders in the opposite order would compare against the swapped dates.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                // Every row's first column is summed, as in the other count methods.
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            // Released before the next prepareStatement overwrites pstmt.
            closeAll(rs, pstmt, null);

            // YELLOW
            pstmt = conn.prepareStatement(sql[1]);
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setYELLOW(count);
            closeAll(rs, pstmt, null);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;
    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato SCARTATA
     */
    public StateRow getStateRowSCARTATA(String[] sql) throws Exception, SQLException {
        // Final-state counter: only the GREEN query runs, and YELLOW and RED are fixed at -1. Only
        // sql[0] is read, so a one-element array is enough here.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        @SuppressWarnings("unused")
        String oggi = sdf.format(new Date());

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("SCARTATA");
            // The flag is set before the connection is opened, so a successfully returned row
            // carries it together with the -1 values below.
            stateRow.setIS_STATO_FINALE(true); // Stati Finali non previsti le
            // tabelle richieste
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // sql[0] runs with no parameters bound, so any date condition must already be written
            // into it.
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            stateRow.setYELLOW(-1);

            // RED
            stateRow.setRED(-1);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            // The GREEN statement is already closed, so only the connection remains to release.
            closeAll(null, null, conn);


        }
        return stateRow;
    }


    /**
     * Restituisce il riepilogo richieste lato donor nello stato VALIDATING
     */
    public StateRow getStateRowVALIDATING(String[] sql) throws Exception, SQLException {
        // Three-band count for VALIDATING. It binds exactly the same date pair as
        // getStateRowPRESAINCARICO, so the two differ only in the caller's SQL and the STATO
        // label.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        String oggi = sdf.format(new Date());

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("VALIDATING");
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // Negated offsets: with gg_validazione_max 4 the first parameter is
            // aggiungiGiorniLavorativi(oggi, -4), and the second uses gg_validazione_max_5 the
            // same way.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            pstmt = conn.prepareStatement(sql[1]);
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setYELLOW(count);
            closeAll(rs, pstmt, null);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            // RED binds the same pair as GREEN and YELLOW, so the band split lives entirely in the
            // caller's three queries.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;

    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato VALIDATING_HOC
     */
    public StateRow getStateRowVALIDATINGHOC(String[] sql) throws Exception, SQLException {
        // HOC counterpart of getStateRowVALIDATING. It differs only in the label and in using
        // gg_validazione_max_pr_hoc and its _5 twin without the minus sign.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        String oggi = sdf.format(new Date());

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("VALIDATING_HOC");

            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // Positive offset: with gg_validazione_max_pr_hoc 2 this binds
            // aggiungiGiorniLavorativi(oggi, 2), where the non-HOC methods bind a negated value.
            // The caller's queries must be written for that direction.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            pstmt = conn.prepareStatement(sql[1]);
            // YELLOW receives the same pair as GREEN, both computed from this call's oggi.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setYELLOW(count);
            closeAll(rs, pstmt, null);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;

    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato VALIDATAOK
     */
    public StateRow getStateRowVALIDATAOK(String[] sql) throws Exception, SQLException {
        // Computes GREEN and RED only; YELLOW is -1 and sql[1] is never read. sql[2] is read, so
        // the array still needs at least three elements, and a shorter one raises
        // ArrayIndexOutOfBoundsException, which the generic catch rethrows.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        String oggi = sdf.format(new Date());

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("VALIDATAOK");
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // Binds the same gg_validazione_max pair as the VALIDATING methods.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            stateRow.setYELLOW(-1);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            // RED reuses the GREEN date pair, so the rows it counts depend only on sql[2].
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;
    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato VALIDATAOK_HOC
     */
    public StateRow getStateRowVALIDATAOKHOC(String[] sql) throws Exception, SQLException {
        // HOC form of getStateRowVALIDATAOK. It has the same GREEN-and-RED layout with -1 for
        // YELLOW, but its dates come from positive gg_validazione_max_pr_hoc offsets.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        String oggi = sdf.format(new Date());
        try {
            stateRow = new StateRow();
            stateRow.setSTATO("VALIDATAOK_HOC");
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // Same positive pair as getStateRowVALIDATINGHOC binds, so on a given day both methods
            // compare against identical dates.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            stateRow.setYELLOW(-1);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            // sql[1] is skipped, but sql[2] must exist and must declare exactly these two
            // placeholders.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;
    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato VALIDATAKO
     */
    public StateRow getStateRowVALIDATAKO(String[] sql) throws Exception, SQLException {
        // Same structure and parameters as getStateRowVALIDATAOK. Only the label and the caller's
        // queries differ.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        String oggi = sdf.format(new Date());

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("VALIDATAKO");
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // Position 1 takes the base offset and position 2 the _5 offset, both negated.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            stateRow.setYELLOW(-1);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            // sql[1] is not read here, so a null in that slot does no harm. Index 2, however, must
            // be present.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;
    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato VALIDATAKO_HOC
     */
    public StateRow getStateRowVALIDATAKOHOC(String[] sql) throws Exception, SQLException {
        // HOC counterpart of getStateRowVALIDATAKO, with positive gg_validazione_max_pr_hoc
        // offsets and YELLOW fixed at -1.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;
        String oggi = sdf.format(new Date());
        try {
            stateRow = new StateRow();
            stateRow.setSTATO("VALIDATAKO_HOC");
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // Positive offsets, as in every method that uses the _pr_hoc validation thresholds.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            stateRow.setYELLOW(-1);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            // RED receives the same two values as GREEN, both computed from this call's oggi.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;

    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato ACCETTATA
     */
    public StateRow getStateRowACCETTATA(String[] sql) throws Exception, SQLException {
        // Three-band count whose date pair comes from gg_espletamento_max and
        // gg_espletamento_max_5. getStateRowINCESSAZIONE and getStateRowCESSATA use the same
        // thresholds.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        String oggi = sdf.format(new Date());

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("ACCETTATA");

            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // With gg_espletamento_max 5 the first parameter is aggiungiGiorniLavorativi(oggi,
            // -5). The second applies gg_espletamento_max_5 the same way.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_5));
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            pstmt = conn.prepareStatement(sql[1]);
            // YELLOW gets the identical pair, so the difference between bands comes only from
            // sql[1].
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setYELLOW(count);
            closeAll(rs, pstmt, null);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;
    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato ACCETTATA_HOC
     */
    public StateRow getStateRowACCETTATAHOC(String[] sql) throws Exception, SQLException {
        // Three-band count with no bound parameters and no oggi at all. The caller's three queries
        // must be complete, including any date logic they need.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;
        try {
            stateRow = new StateRow();
            stateRow.setSTATO("ACCETTATA_HOC");
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // Each of the three queries is executed exactly as given.
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            pstmt = conn.prepareStatement(sql[1]);
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            // Unlike the non-HOC final states, YELLOW here is a real count from sql[1], not -1.
            stateRow.setYELLOW(count);
            closeAll(rs, pstmt, null);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);

        }
        return stateRow;
    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato RIFIUTATA
     */
    public StateRow getStateRowRIFIUTATA(String[] sql) throws Exception, SQLException {
        // Final-state counter: only sql[0] runs, with no parameters, and YELLOW and RED are set to
        // -1.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("RIFIUTATA");
            stateRow.setIS_STATO_FINALE(true); // Stati Finali non previsti le
            // tabelle richieste
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);

            // An empty result leaves GREEN at 0, which remains distinct from the -1 used for the
            // bands not computed.
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            stateRow.setYELLOW(-1);

            // RED
            stateRow.setRED(-1);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;
    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato ANNULLATA
     */
    public StateRow getStateRowANNULLATA(String[] sql) throws Exception, SQLException {
        // Built like getStateRowRIFIUTATA and getStateRowSCARTATA; the three methods differ only
        // in the STATO label.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("ANNULLATA");
            stateRow.setIS_STATO_FINALE(true); // Stati Finali non previsti le
            // tabelle richieste
            conn = getConnection();

            // GREEN
            pstmt = conn.prepareStatement(sql[0]);

            // No parameters are bound, so sql[0] carries its own filters.
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);


            // YELLOW
            stateRow.setYELLOW(-1);

            // RED
            stateRow.setRED(-1);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;
    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato
     * ANNULLATAGRUPPO
     */
    public StateRow getStateRowANNULLATAGRUPPO(String[] sql) throws Exception, SQLException {
        // Another final-state counter built the same way. An empty sql array would fail at sql[0]
        // with ArrayIndexOutOfBoundsException after the connection is opened; the generic catch
        // rethrows it, and finally passes the connection to closeAll.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("ANNULLATAGRUPPO");
            stateRow.setIS_STATO_FINALE(true); // Stati Finali non previsti le
            // tabelle richieste
            conn = getConnection();

            // GREEN
            pstmt = conn.prepareStatement(sql[0]);

            // Only the GREEN count comes from the database.
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);


            // YELLOW
            stateRow.setYELLOW(-1);

            // RED
            stateRow.setRED(-1);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;
    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato INCESSAZIONE
     */
    public StateRow getStateRowINCESSAZIONE(String[] sql) throws Exception, SQLException {
        // Computes GREEN and RED from the gg_espletamento_max pair; YELLOW is -1 and sql[1] is not
        // read.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        String oggi = sdf.format(new Date());

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("INCESSAZIONE");
            conn = getConnection();

            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // The base threshold goes at position 1 and the _5 threshold at position 2, both
            // negated.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_5));
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            stateRow.setYELLOW(-1);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            // RED binds the same pair as GREEN, computed from this call's oggi.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;
    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato
     * INCESSAZIONE_HOC
     */
    public StateRow getStateRowINCESSAZIONEHOC(String[] sql) throws Exception, SQLException {
        // Like getStateRowINCESSAZIONE but with no bound parameters. sql[0] and sql[2] run as
        // given, and YELLOW is -1.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("INCESSAZIONE_HOC");
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // Executed as supplied, so the query must have no unbound placeholders.
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            stateRow.setYELLOW(-1);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            // sql[2] is read even though sql[1] is not, so the array needs three slots.
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;

    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato CESSATA
     */
    public StateRow getStateRowCESSATA(String[] sql) throws Exception, SQLException {
        // Same parameters and band layout as getStateRowINCESSAZIONE; only the label and the
        // caller's queries set them apart.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        String oggi = sdf.format(new Date());

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("CESSATA");
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // Negated gg_espletamento_max and gg_espletamento_max_5 offsets, in that order.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_5));
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            stateRow.setYELLOW(-1);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }

        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;
    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato
     * CESSATA_HOC
     */
    public StateRow getStateRowCESSATEHOC(String[] sql) throws Exception, SQLException {
        // The STATO label set here is CESSATA_HOC, while the method name spells CESSATE, so
        // callers matching on the label must use CESSATA_HOC. No parameters are bound and YELLOW
        // is -1.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("CESSATA_HOC");
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // GREEN is executed without parameters.
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            stateRow.setYELLOW(-1);
            // RED
            pstmt = conn.prepareStatement(sql[2]);
            // RED is executed without parameters as well.
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;

    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato ESPLETATA
     */
    public StateRow getStateRowESPLETATA(String[] sql) throws Exception, SQLException {
        // Final state counted from sql[0] alone; YELLOW and RED are -1.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;
        try {
            stateRow = new StateRow();
            stateRow.setSTATO("ESPLETATA");
            stateRow.setIS_STATO_FINALE(true); // Stati Finali non previsti le
            // tabelle richieste
            conn = getConnection();

            // GREEN
            pstmt = conn.prepareStatement(sql[0]);

            // The query runs without parameters, and all its rows are summed into GREEN.
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);


            // YELLOW
            stateRow.setYELLOW(-1);

            // RED
            stateRow.setRED(-1);
        }

        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;
    }

    // / STATI SPECIALI

    /**
     * Restituisce il riepilogo richieste lato donor nello stato VALIDATING1
     */
    public StateRow getStateRowVALIDATING1(String[] sql) throws Exception, SQLException {
        // Grouped with the special states, yet built exactly like getStateRowVALIDATING: three
        // bands, each bound with the gg_validazione_max pair.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        String oggi = sdf.format(new Date());

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("VALIDATING1");
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // The base threshold goes at position 1 and the _5 threshold at position 2, both
            // negated.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            pstmt = conn.prepareStatement(sql[1]);
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setYELLOW(count);
            closeAll(rs, pstmt, null);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;
    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato SOSPESA
     */
    public StateRow getStateRowSOSPESA(String[] sql) throws Exception, SQLException {
        // Computes GREEN and RED from the gg_validazione_max pair, with YELLOW fixed at -1. The
        // list counterpart getStateListaRichiesteSospese likewise rejects index 1.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        String oggi = sdf.format(new Date());

        try {
            stateRow = new StateRow();
            stateRow.setSTATO("SOSPESA");
            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // Same negated validation pair as getStateRowVALIDATING.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            stateRow.setYELLOW(-1);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;
    }

    /**
     * Restituisce il riepilogo richieste lato donor nello stato
     * SOSPESA_ACCETTATA
     */
    public StateRow getStateRowSOSPESAACCETTATA(String[] sql) throws Exception, SQLException {
        // The only count method with four placeholders per query: positions 1 and 2 take negated
        // gg_espletamento_max_pr_hoc offsets, and positions 3 and 4 take positive
        // gg_validazione_max_pr_hoc offsets. Each of the three caller queries must declare all
        // four in that order.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StateRow stateRow = null;
        ResultSet rs = null;

        String oggi = sdf.format(new Date());
        try {
            stateRow = new StateRow();
            stateRow.setSTATO("SOSPESA_ACCETTATA");

            conn = getConnection();
            // GREEN
            pstmt = conn.prepareStatement(sql[0]);
            // With gg_espletamento_max_pr_hoc 3 and gg_validazione_max_pr_hoc 2, the four values
            // are aggiungiGiorniLavorativi(oggi, -3), its _5 twin, aggiungiGiorniLavorativi(oggi,
            // 2), and its _5 twin.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_pr_hoc));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_pr_hoc_5));
            // From here the offsets change sign, because the validation _pr_hoc thresholds are
            // never negated in this class.
            pstmt.setString(3, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
            pstmt.setString(4, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
            rs = pstmt.executeQuery();
            int count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setGREEN(count);
            closeAll(rs, pstmt, null);

            // YELLOW
            pstmt = conn.prepareStatement(sql[1]);
            // YELLOW repeats all four values, so every band of this method sees the same dates.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_pr_hoc));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_pr_hoc_5));
            pstmt.setString(3, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
            pstmt.setString(4, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setYELLOW(count);
            closeAll(rs, pstmt, null);

            // RED
            pstmt = conn.prepareStatement(sql[2]);
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_pr_hoc));
            pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_pr_hoc_5));
            pstmt.setString(3, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
            pstmt.setString(4, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
            rs = pstmt.executeQuery();
            count = 0;
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            stateRow.setRED(count);
            closeAll(rs, pstmt, null);

        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(null, null, conn);


        }
        return stateRow;
    }

    /**
     * Restituisce l'elenco delle richieste lato donor nello stato ACQUISITE
     */
    public PagingResult getListaRichiesteAcquisite(String cod_op_rec, int page) throws Exception, SQLException {

        // Lists state-1 requests for one recipient code by appending sqlLoad_ACQUISITE to the
        // detail column list. Paging is left to RichiestaDonorGuiDAO.caricaRichiestaDonorGUI,
        // which receives the whole result set and the requested page.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;

        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();

        int maxPage = 0;

        try {
            conn = getConnection();
            // The detail prefix ends with a space and the fragment begins with FROM, so plain
            // concatenation produces valid SQL.
            pstmt = conn.prepareStatement(this.sqlSelectDetailPrefix + this.sqlLoad_ACQUISITE);
            pstmt.setString(1, cod_op_rec);
            rs = pstmt.executeQuery();

            // caricaRichiestaDonorGUI must finish with rs before it returns, because finally
            // releases it immediately afterwards.
            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce l'elenco delle richieste lato donor nello stato
     * ANNULLATE/SCARTATE
     */
    public PagingResult getListaRichiesteAnnullateScartate(String cod_op_rec, int page) throws Exception, SQLException {

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String oggi = sdf.format(new Date());
        PagingResult pResult = null;
        int maxPage = 0;
        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();

        // Two SELECTs are joined by UNION ALL, each with the detail column list. Placeholders are
        // numbered across the whole string, so the first branch owns 1 and 2 and the second owns 3
        // and 4.
        String sql =
            this.sqlSelectDetailPrefix + this.sqlLoad_ANNULLATE_SCARTATE1 + this.sqlUnionPrefix + this.sqlSelectDetailPrefix + this.sqlLoad_ANNULLATE_SCARTATE2;


        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sql);

            // Both branches receive the same day, derived from an offset of -1, so only history
            // rows processed on that single day qualify, for states 4 and 12 alike.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -1));
            // The recipient code is bound once per branch, at positions 2 and 4.
            pstmt.setString(2, cod_op_rec);
            pstmt.setString(3, DateUtils.aggiungiGiorniLavorativi(oggi, -1));
            pstmt.setString(4, cod_op_rec);
            rs = pstmt.executeQuery();


            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce l'elenco delle richieste lato donor nello stato PRESE IN
     * CARICO
     */
    public PagingResult getListaRichiestePreseInCarico(String cod_op_rec, int page) throws Exception, SQLException {

        // State-3 list for one recipient code, with one placeholder and no dates.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;

        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();


        try {
            conn = getConnection();
            // No oggi is needed, since the fragment has no date condition.
            pstmt = conn.prepareStatement(this.sqlSelectDetailPrefix + this.sqlLoad_PRESE_IN_CARICO);
            pstmt.setString(1, cod_op_rec);

            rs = pstmt.executeQuery();

            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce le Richieste lato donor con ritardo nel passaggio nello stato
     * IN_CARICO
     */
    public PagingResult getListaRichiesteRitPresaInCarico(String cod_op_rec, int page) throws Exception, SQLException {

        // Lists state-1 requests received on or before a computed day. Unlike
        // getStateRowACQUISITA, it does not use the Params thresholds.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String oggi = sdf.format(new Date());
        PagingResult pResult = null;

        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();

        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(this.sqlSelectDetailPrefix + this.sqlLoad_RITARDO_PRESA_IN_CARICO);
            // The offset is the literal -2, so changing gg_presaincarico_max does not move this
            // list's cut-off.
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -2));
            pstmt.setString(2, cod_op_rec);

            rs = pstmt.executeQuery();

            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce l'elenco delle richieste lato donor nello stato IN VALIDAZIONE
     * TIM
     */
    public PagingResult getListaRichiesteInValidazioneTIM(String cod_op_rec, int page) throws Exception, SQLException {

        // State-6 list with no date filter. The two date-filtered validation lists below draw from
        // these same rows.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;

        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();


        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(this.sqlSelectDetailPrefix + this.sqlLoad_IN_VALIDAZIONE_TIM);
            pstmt.setString(1, cod_op_rec);

            rs = pstmt.executeQuery();

            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce l'elenco delle richieste lato donor nello stato SOSPESE
     */
    public PagingResult getListaRichiesteSospese(String cod_op_rec, int page) throws Exception, SQLException {

        // States 19 and 20 together, filtered only by recipient code.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;

        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();


        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(this.sqlSelectDetailPrefix + this.sqlLoad_SOSPESE);
            pstmt.setString(1, cod_op_rec);

            rs = pstmt.executeQuery();

            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce l'elenco delle richieste lato donor nello stato IN VALIDAZIONE
     * OGGI
     */
    public PagingResult getListaRichiesteInValidazioneOggi(String cod_op_rec, int page) throws Exception, SQLException {

        // No date is bound, because the current-day test is written in the SQL with sysdate; the
        // database server's date decides which deadlines count as today.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;

        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();


        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(this.sqlSelectDetailPrefix + this.sqlLoad_IN_VALIDAZIONE_OGGI);
            pstmt.setString(1, cod_op_rec);

            rs = pstmt.executeQuery();

            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce le Richieste lato donor con ritardo nello stato IN
     * VALIDAZIONE
     */
    public PagingResult getListaRichiesteRitValidazione(String cod_op_rec, int page) throws Exception, SQLException {

        // Lists state-6 requests whose truncated validation deadline is on or before a computed
        // day.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String oggi = sdf.format(new Date());

        PagingResult pResult = null;

        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();


        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(this.sqlSelectDetailPrefix + this.sqlLoad_RITARDO_VALIDAZIONE);
            // Offset -1, compared with <= against TRUNC(DATA_VALIDAZIONE_MAX).
            pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -1));
            pstmt.setString(2, cod_op_rec);

            rs = pstmt.executeQuery();

            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce l'elenco delle richieste lato donor nello stato VALIDATE OK
     */
    public PagingResult getListaRichiesteValidateOK(String cod_op_rec, int page) throws Exception, SQLException {

        // State-7 list bound only by recipient code.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;

        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();


        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(this.sqlSelectDetailPrefix + this.sqlLoad_VALIDATE_OK);
            pstmt.setString(1, cod_op_rec);

            rs = pstmt.executeQuery();

            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce l'elenco delle richieste lato donor nello stato VALIDATE KO
     */
    public PagingResult getListaRichiesteValidateKO(String cod_op_rec, int page) throws Exception, SQLException {

        // State-8 list bound only by recipient code, otherwise the same as
        // getListaRichiesteValidateOK.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();
        int maxPage = 0;

        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(this.sqlSelectDetailPrefix + this.sqlLoad_VALIDATE_KO);
            pstmt.setString(1, cod_op_rec);
            rs = pstmt.executeQuery();

            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce l'elenco delle richieste lato donor nello stato RIFIUTATE
     */
    public PagingResult getListaRichiesteRifiutate(String cod_op_rec, int page) throws Exception, SQLException {

        // Lists state-10 requests that entered state 10 on the current day according to the
        // history table. The day comes from sysdate, so only the recipient code is bound.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();

        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(this.sqlSelectDetailPrefix + this.sqlLoad_RIFIUTATE);
            pstmt.setString(1, cod_op_rec);

            rs = pstmt.executeQuery();

            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce l'elenco delle richieste lato donor nello stato IN CESSAZIONE
     */
    public PagingResult getListaRichiesteInCessazione(String cod_op_rec, int page) throws Exception, SQLException {

        // States 9 and 14 with no date condition, so the list is a superset of both the today and
        // the delayed cut-over lists.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;

        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();


        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(this.sqlSelectDetailPrefix + this.sqlLoad_IN_CESSAZIONE);
            pstmt.setString(1, cod_op_rec);

            rs = pstmt.executeQuery();

            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce l'elenco delle richieste lato donor nello stato
     * INCESSAZIONEOGGI
     */
    public PagingResult getListaRichiesteInCessazioneOggi(String cod_op_rec, int page) throws Exception, SQLException {

        // States 9 and 14 whose cut-over date is today; the date comes from sysdate, not from
        // oggi.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;

        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();


        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(this.sqlSelectDetailPrefix + this.sqlLoad_IN_CESSAZIONE_OGGI);
            pstmt.setString(1, cod_op_rec);

            rs = pstmt.executeQuery();

            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce le Richieste lato donor con ritardo nello stato IN CESSAZIONE
     */
    public PagingResult getListaRichiesteRitEspletamento(String cod_op_rec, int page) throws Exception, SQLException {

        // The delay test is DATA_CUT_OVER_CALC before TRUNC(sysdate), so only the recipient code
        // is bound and no Params threshold is involved.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;

        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();


        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(this.sqlSelectDetailPrefix + this.sqlLoad_RITARDO_ESPLETAMENTO);
            pstmt.setString(1, cod_op_rec);

            rs = pstmt.executeQuery();

            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce l'elenco delle richieste lato donor nello stato ESPLETATE
     */
    public PagingResult getListaRichiesteEspletate(String cod_op_rec, int page) throws Exception, SQLException {

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;

        RichiestaDonorGuiDAO rdd = new RichiestaDonorGuiDAO();

        // Two history-backed branches for states 15 and 16, joined with UNION ALL; each branch has
        // only the recipient placeholder.
        String sql =
            this.sqlSelectDetailPrefix + this.sqlLoad_ESPLETATE1 + this.sqlUnionPrefix + this.sqlSelectDetailPrefix + this.sqlLoad_ESPLETATE2;


        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sql);

            // Positions 1 and 2 belong to the two branches, and both take the same recipient code.
            pstmt.setString(1, cod_op_rec);
            pstmt.setString(2, cod_op_rec);

            rs = pstmt.executeQuery();

            pResult = rdd.caricaRichiestaDonorGUI(rs, page);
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
     * Restituisce l'elenco delle richieste ricercate lato donor
     */
    public PagingResult getListaFiltroRichiesteDonor(String sql, int page) throws Exception, SQLException {

        // Runs a complete query string built by the caller through a plain Statement with nothing
        // bound. The result is paged with BeoloDAO.caricaRichiestaDonorRicercaGUI instead of the
        // RichiestaDonorGuiDAO loader the other lists use, so the selected columns must match what
        // that loader reads.
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

        BeoloDAO bd = new BeoloDAO();

        PagingResult pResult = null;

        try {
            conn = getConnection();
            stmt = conn.createStatement();

            // The string is executed verbatim; any literal or quoting it contains reaches the
            // database unchanged.
            rs = stmt.executeQuery(sql);

            pResult = bd.caricaRichiestaDonorRicercaGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            // The Statement is closed through the same closeAll used for prepared statements
            // elsewhere.
            closeAll(rs, stmt, conn);
        }
        return pResult;

    }

    public PagingResult getStateListaRichiesteAcquisite(String[] sql, int index, int page) throws Exception,
                                                                                                  SQLException {

        // List counterpart of getStateRowACQUISITA. Index 0, 1 or 2 picks the GREEN, YELLOW or RED
        // query and binds the same parameters the count method binds for that band, so a list
        // opened from a count shows the rows it counted, given the same array and the same day.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        String oggi = sdf.format(new Date());

        try {
            conn = getConnection();
            // Only the chosen query is prepared and executed. Any other index throws before a
            // statement exists, leaving just the connection to release.
            switch (index) {
            // GREEN
            case 0:
                pstmt = conn.prepareStatement(sql[0]);
                break;
            // YELLOW
            case 1:
                pstmt = conn.prepareStatement(sql[1]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_presaincarico_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_presaincarico_max_5));
                break;
            // RED
            case 2:
                pstmt = conn.prepareStatement(sql[2]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_presaincarico_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_presaincarico_max_5));
                break;
            default:
                // This generic Exception is caught by the catch below and rethrown unchanged.
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            // Paging happens while rs is still open, and finally releases it afterwards.
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }

        return pResult;
    }

    public PagingResult getStateListaRichiestePreseInCarico(String[] sql, int index, int page) throws Exception,
                                                                                                      SQLException {

        // Mirrors getStateRowPRESAINCARICO: all three indexes bind the gg_validazione_max pair.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        String oggi = sdf.format(new Date());

        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                // GREEN here takes dates too, unlike GREEN in getStateListaRichiesteAcquisite.
                pstmt = conn.prepareStatement(sql[0]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            // YELLOW
            case 1:
                pstmt = conn.prepareStatement(sql[1]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            // RED
            case 2:
                pstmt = conn.prepareStatement(sql[2]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;
    }

    public PagingResult getStateListaRichiesteScartate(String[] sql, int index, int page) throws Exception,
                                                                                                 SQLException {

        // Only index 0 is accepted, matching the single GREEN count of getStateRowSCARTATA. The
        // query runs inside the case, so an invalid index never reaches executeQuery.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        @SuppressWarnings("unused")
        String oggi = sdf.format(new Date());

        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                pstmt = conn.prepareStatement(sql[0]);
                rs = pstmt.executeQuery();
                // rs is paged before finally releases it together with the statement and
                // connection.
                pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
                break;
            default:
                throw new Exception("Index out of bound");
            }
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);

        }

        return pResult;
    }


    public PagingResult getStateListaRichiesteValidating(String[] sql, int index, int page) throws Exception,
                                                                                                   SQLException {

        // Mirrors getStateRowVALIDATING: three indexes, each bound with the negated
        // gg_validazione_max pair.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        String oggi = sdf.format(new Date());
        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                pstmt = conn.prepareStatement(sql[0]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            // YELLOW
            case 1:
                pstmt = conn.prepareStatement(sql[1]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            // RED
            case 2:
                pstmt = conn.prepareStatement(sql[2]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;
    }

    public PagingResult getStateListaRichiesteValidatingHoc(String[] sql, int index, int page) throws Exception,
                                                                                                      SQLException {

        // Mirrors getStateRowVALIDATINGHOC, binding positive gg_validazione_max_pr_hoc offsets for
        // every index.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        String oggi = sdf.format(new Date());

        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                pstmt = conn.prepareStatement(sql[0]);
                // Positive offsets, so these dates differ from those of the non-HOC validating
                // list on the same day.
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
                break;
            // YELLOW
            case 1:
                pstmt = conn.prepareStatement(sql[1]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
                break;
            // RED
            case 2:
                pstmt = conn.prepareStatement(sql[2]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;

    }

    public PagingResult getStateListaRichiesteValidataOK(String[] sql, int index, int page) throws Exception,
                                                                                                   SQLException {

        // Accepts indexes 0 and 2 only, each bound with the negated gg_validazione_max pair.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        String oggi = sdf.format(new Date());

        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                pstmt = conn.prepareStatement(sql[0]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            // There is no case 1: a request for the YELLOW list throws Index out of bound,
            // consistent with the -1 YELLOW that getStateRowVALIDATAOK reports.
            case 2:
                pstmt = conn.prepareStatement(sql[2]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;

    }

    public PagingResult getStateListaRichiesteValidataOKHoc(String[] sql, int index, int page) throws Exception,
                                                                                                      SQLException {

        // HOC twin of getStateListaRichiesteValidataOK: indexes 0 and 2 only, with positive
        // gg_validazione_max_pr_hoc offsets.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        String oggi = sdf.format(new Date());
        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                pstmt = conn.prepareStatement(sql[0]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
                break;
            // Index 1 falls to default and throws, in line with the -1 YELLOW from
            // getStateRowVALIDATAOKHOC.
            case 2:
                pstmt = conn.prepareStatement(sql[2]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;

    }

    public PagingResult getStateListaRichiesteValidataKO(String[] sql, int index, int page) throws Exception,
                                                                                                   SQLException {

        // Indexes 0 and 2 only, bound like getStateRowVALIDATAKO.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        String oggi = sdf.format(new Date());

        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                pstmt = conn.prepareStatement(sql[0]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            // No YELLOW
            // RED
            case 2:
                // RED uses the same negated pair as GREEN; only sql[2] distinguishes the two
                // lists.
                pstmt = conn.prepareStatement(sql[2]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;

    }

    public PagingResult getStateListaRichiesteValidataKOHoc(String[] sql, int index, int page) throws Exception,
                                                                                                      SQLException {

        // Indexes 0 and 2 only, with positive gg_validazione_max_pr_hoc offsets, matching
        // getStateRowVALIDATAKOHOC.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        String oggi = sdf.format(new Date());

        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                pstmt = conn.prepareStatement(sql[0]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
                break;
            // RED
            case 2:
                // Index 1 is rejected by default, since the matching count method reports YELLOW
                // as -1.
                pstmt = conn.prepareStatement(sql[2]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;

    }

    public PagingResult getStateListaRichiesteAccettate(String[] sql, int index, int page) throws Exception,
                                                                                                  SQLException {

        // Three indexes, each bound with the negated gg_espletamento_max pair, as in
        // getStateRowACCETTATA.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int maxPage = 0;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        String oggi = sdf.format(new Date());

        try {
            conn = getConnection();
            switch (index) {
            // GREEN

            case 0:
                pstmt = conn.prepareStatement(sql[0]);
                // With gg_espletamento_max 5, position 1 is aggiungiGiorniLavorativi(oggi, -5),
                // followed by the _5 threshold.
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_5));
                break;
            // YELLOW
            case 1:
                pstmt = conn.prepareStatement(sql[1]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_5));
                break;
            // RED
            case 2:
                pstmt = conn.prepareStatement(sql[2]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_5));
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;

    }

    public PagingResult getStateListaRichiesteAccettateHoc(String[] sql, int index, int page) throws Exception,
                                                                                                     SQLException {

        // Three indexes with no parameters, matching getStateRowACCETTATAHOC; each query must be
        // complete as supplied.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        @SuppressWarnings("unused")
        String oggi = sdf.format(new Date());
        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                // Only preparation happens inside the switch; execution follows after it for every
                // valid index.
                pstmt = conn.prepareStatement(sql[0]);
                break;
            // YELLOW
            case 1:
                pstmt = conn.prepareStatement(sql[1]);
                break;
            // RED
            case 2:
                pstmt = conn.prepareStatement(sql[2]);
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;

    }

    public PagingResult getStateListaRichiesteRifiutate(String[] sql, int index, int page) throws Exception,
                                                                                                  SQLException {
        // Only index 0 is accepted, matching the GREEN-only count of getStateRowRIFIUTATA.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        @SuppressWarnings("unused")
        String oggi = sdf.format(new Date());

        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                // The query runs without parameters, and its result is paged inside the case.
                pstmt = conn.prepareStatement(sql[0]);
                rs = pstmt.executeQuery();
                pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
                break;
            // no YELLOW
            // no RED
            default:
                throw new Exception("Index out of bound");
            }

        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;
    }

    public PagingResult getStateListaRichiesteAnnullate(String[] sql, int index, int page) throws Exception,
                                                                                                  SQLException {

        // GREEN-only list for ANNULLATA; indexes 1 and 2 throw Index out of bound.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        @SuppressWarnings("unused")
        String oggi = sdf.format(new Date());

        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                // Executed without parameters, as in the matching count method.
                pstmt = conn.prepareStatement(sql[0]);
                rs = pstmt.executeQuery();
                pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
                break;
            // no YELLOW
            // no RED
            default:
                throw new Exception("Index out of bound");
            }

        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;
    }

    public PagingResult getStateListaRichiesteAnnullateGruppo(String[] sql, int index, int page) throws Exception,
                                                                                                        SQLException {

        // GREEN-only list for ANNULLATAGRUPPO, built like getStateListaRichiesteAnnullate.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        @SuppressWarnings("unused")
        String oggi = sdf.format(new Date());

        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                // No parameters; the caller's sql[0] must be complete.
                pstmt = conn.prepareStatement(sql[0]);
                rs = pstmt.executeQuery();
                pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
                break;
            // no YELLOW
            // no RED
            default:
                throw new Exception("Index out of bound");
            }

        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;
    }

    public PagingResult getStateListaRichiesteInCessazione(String[] sql, int index, int page) throws Exception,
                                                                                                     SQLException {

        // Indexes 0 and 2 only, bound with the negated gg_espletamento_max pair, matching
        // getStateRowINCESSAZIONE.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        String oggi = sdf.format(new Date());

        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                pstmt = conn.prepareStatement(sql[0]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_5));
                break;
            // no YELLOW
            // RED
            case 2:
                // Index 1 falls to default, consistent with the -1 YELLOW from the count method.
                pstmt = conn.prepareStatement(sql[2]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_5));
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;

    }

    public PagingResult getStateListaRichiesteInCessazioneHoc(String[] sql, int index, int page) throws Exception,
                                                                                                        SQLException {

        // Indexes 0 and 2 only, with no parameters bound and no oggi computed.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                pstmt = conn.prepareStatement(sql[0]);

                break;
            // no YELLOW
            // RED
            case 2:
                // The RED query runs exactly as the caller wrote it.
                pstmt = conn.prepareStatement(sql[2]);

                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;

    }

    public PagingResult getStateListaRichiesteCessate(String[] sql, int index, int page) throws Exception,
                                                                                                SQLException {

        // Indexes 0 and 2 only, bound like getStateRowCESSATA with the negated gg_espletamento_max
        // pair.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        String oggi = sdf.format(new Date());

        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                pstmt = conn.prepareStatement(sql[0]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_5));
                break;
            // no YELLOW
            // RED
            case 2:
                // RED reuses the GREEN dates, and only sql[2] decides which rows are listed.
                pstmt = conn.prepareStatement(sql[2]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_5));
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;

    }

    public PagingResult getStateListaRichiesteCessateHoc(String[] sql, int index, int page) throws Exception,
                                                                                                   SQLException {

        // Indexes 0 and 2 only, unbound, matching getStateRowCESSATEHOC.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                // The query is prepared as given; it is executed after the switch.
                pstmt = conn.prepareStatement(sql[0]);
                break;
            // no YELLOW
            // RED
            case 2:
                pstmt = conn.prepareStatement(sql[2]);
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;

    }

    public PagingResult getStateListaRichiesteEspletate(String[] sql, int index, int page) throws Exception,
                                                                                                  SQLException {

        // GREEN-only list for ESPLETATA; indexes 1 and 2 throw Index out of bound.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                // Runs and pages inside the case, with no parameters.
                pstmt = conn.prepareStatement(sql[0]);
                rs = pstmt.executeQuery();
                pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
                break;
            // no YELLOW
            // no RED
            default:
                throw new Exception("Index out of bound");
            }

        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);

        }
        return pResult;
    }

    public PagingResult getStateListaRichiesteValidating1(String[] sql, int index, int page) throws Exception,
                                                                                                   SQLException {

        // Three indexes, each bound with the negated gg_validazione_max pair, matching
        // getStateRowVALIDATING1.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        String oggi = sdf.format(new Date());
        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                pstmt = conn.prepareStatement(sql[0]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            // YELLOW
            case 1:
                pstmt = conn.prepareStatement(sql[1]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            // RED
            case 2:
                pstmt = conn.prepareStatement(sql[2]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;

    }

    public PagingResult getStateListaRichiesteSospese(String[] sql, int index, int page) throws Exception,
                                                                                                SQLException {

        // Indexes 0 and 2 only, bound with the negated gg_validazione_max pair, matching
        // getStateRowSOSPESA.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        String oggi = sdf.format(new Date());
        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                pstmt = conn.prepareStatement(sql[0]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            // no YELLOW
            // RED
            case 2:
                // Index 1 is not handled, consistent with the -1 YELLOW from getStateRowSOSPESA.
                pstmt = conn.prepareStatement(sql[2]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_validazione_max_5));
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;


    }

    public PagingResult getStateListaRichiesteSospeseAccettate(String[] sql, int index, int page) throws Exception,
                                                                                                         SQLException {

        // List form of getStateRowSOSPESAACCETTATA: each index binds the same four values in the
        // same order, two negated gg_espletamento_max_pr_hoc offsets followed by two positive
        // gg_validazione_max_pr_hoc offsets.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PagingResult pResult = null;
        RichiestaDonorGuiDAO rcdao = new RichiestaDonorGuiDAO();
        String oggi = sdf.format(new Date());
        try {
            conn = getConnection();
            switch (index) {
            // GREEN
            case 0:
                pstmt = conn.prepareStatement(sql[0]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_pr_hoc));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_pr_hoc_5));
                // Positions 3 and 4 switch to the positive validation offsets, so each selected
                // query must declare all four placeholders.
                pstmt.setString(3, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
                pstmt.setString(4, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
                break;
            // YELLOW
            case 1:
                pstmt = conn.prepareStatement(sql[1]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_pr_hoc));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_pr_hoc_5));
                pstmt.setString(3, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
                pstmt.setString(4, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
                break;
            // RED
            case 2:
                pstmt = conn.prepareStatement(sql[2]);
                pstmt.setString(1, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_pr_hoc));
                pstmt.setString(2, DateUtils.aggiungiGiorniLavorativi(oggi, -this.gg_espletamento_max_pr_hoc_5));
                pstmt.setString(3, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc));
                pstmt.setString(4, DateUtils.aggiungiGiorniLavorativi(oggi, this.gg_validazione_max_pr_hoc_5));
                break;
            default:
                throw new Exception("Index out of bound");
            }
            rs = pstmt.executeQuery();
            pResult = rcdao.caricaRichiestaDonorGUI(rs, page);
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {

            closeAll(rs, pstmt, conn);


        }
        return pResult;
    }

    /**
     * Restituisce il conteggio dell'elenco delle richieste ricercate lato donor
     */
    public ProcessRow getTotFiltroRichiesteDonor(String sql) throws Exception, SQLException {

        // Counts matches for a caller-built search query, using the same row-summing rule as the
        // StateRow methods.
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        int count = 0;

        ProcessRow processRow = new ProcessRow();
        try {
            conn = getConnection();
            stmt = conn.createStatement();
            // Executed verbatim through a plain Statement, like getListaFiltroRichiesteDonor, with
            // nothing bound.
            rs = stmt.executeQuery(sql);
            // Sums column 1 over every row: a query returning one COUNT(*) per UNION ALL branch,
            // say 10 and 5, gives 15, and an empty result gives 0.
            while (rs.next()) {
                count = count + rs.getInt(1);
            }
            // The label is set only after the loop completes, so a failure during the query leaves
            // the method by exception without a returned row.
            processRow.setProcesso("DONOR");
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
