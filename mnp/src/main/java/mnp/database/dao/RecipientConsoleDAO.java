/*
 * Reads request counts and paged request lists for the recipient-side monitoring console, taking
 * one connection per call from BaseDAO.getConnection and releasing it with closeAll. The
 * getStateRow methods run the three caller-supplied queries of a String array in order (indexes 0,
 * 1, 2). They bind cutoff dates computed from today and the day limits loaded from Params, and
 * store each query's summed first column in the GREEN, YELLOW and RED fields of a StateRow. The
 * getStateLista methods bind the same values for one chosen index and hand the ResultSet to
 * RichiestaRecipientDAO. The getListaRichieste methods build their SQL from the detail prefix and
 * a per-state fragment filtered by donating operator.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.objects.dao.Olo;
import mnp.objects.dao.ProcessRow;
import mnp.objects.dao.RecipientConsoleRow;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.StateRow;
import mnp.objects.result.PagingResult;
import mnp.utility.DateUtils;
import mnp.utility.Params;

/**
 * No connection or statement is kept between calls. The only instance state is the date formatter
 * and the day limits, both fixed when the object is constructed. Every method is self-contained
 * and can be called in any order.
 */
public class RecipientConsoleDAO extends BaseDAO {

	
	/**
	 * Formats today as yyyy-MM-dd before it is passed to DateUtils.aggiungiGiorniLavorativi. The
	 * value that helper returns is bound to TO_DATE(?,'yyyy-MM-dd') in
	 * sqlLoad_MANCATE_PRESEINCARICO, so this pattern and that SQL format have to stay in step.
	 */
	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * The day limits are copied into int fields once, when the DAO is constructed. A later change
	 * to the values behind Params only reaches DAO instances created afterwards. Each method
	 * negates a limit and passes it with today to DateUtils.aggiungiGiorniLavorativi to get a
	 * cutoff date string; a limit of 3, for example, becomes the offset -3.
	 */
	int gg_presaincarico_max=Params.getGg_presaincarico_max();
	int gg_validazione_max=Params.getGg_validazione_max();
	int gg_espletamento_max=Params.getGg_espletamento_max();
	/**
	 * Used only by getStateRowSOSPESA and getStateListaRichiesteSOSPESA, always next to the pr_hoc
	 * validation limit, because the SOSPESA queries take cutoffs for both phases.
	 */
	int gg_espletamento_max_pr_hoc=Params.getGg_espletamento_max_pr_hoc();
	
	/**
	 * Used by the VALIDATA_HOC methods on its own and by the SOSPESA methods after the pr_hoc
	 * espletamento pair.
	 */
	int gg_validazione_max_pr_hoc=Params.getGg_validazione_max_pr_hoc();
	
	/**
	 * Each _5 limit is paired with the base limit of the same name. Wherever a query takes both
	 * cutoffs for one phase, the base value goes to the earlier placeholder and the _5 value to
	 * the later one.
	 */
	int gg_presaincarico_max_5=Params.getGg_presaincarico_max_5();
	int gg_validazione_max_5=Params.getGg_validazione_max_5();
	int gg_espletamento_max_5=Params.getGg_espletamento_max_5();
	int gg_espletamento_max_pr_hoc_5=Params.getGg_espletamento_max_pr_hoc_5();
	
	int gg_validazione_max_pr_hoc_5=Params.getGg_validazione_max_pr_hoc_5();
	
	private static String sqlSelectCountPrefix = " SELECT COUNT(*) ";
	/**
	 * These are the only columns the getListaRichieste methods fetch, all from alias GR, so every
	 * fragment appended to this prefix must alias MNP_RICHIESTA_REC_VGR as GR. The trailing space
	 * separates RICHIESTAADHOC from fragments that begin directly with FROM, such as
	 * sqlLoad_ACQUISITE_ACCODATE; without it the concatenated SQL would not parse.
	 */
	private static String sqlSelectDetailPrefix = "SELECT GR.ID_RICHIESTA, GR.MSISDN, GR.STATO, GR.DATARICEZIONERICHIESTA, GR.RICHIESTAADHOC ";
	private static String sqlUnionPrefix = " UNION ALL";
	
	/**
	 * Takes one integer placeholder, the operator's numeric code. SELECT * is used, so the column
	 * names read in getRecipientConsoleRow must exist in MNP_GUI_RECIPIENT; a missing one fails at
	 * rs.getInt and not at prepare time.
	 */
	String sqlLoad_RecipientConsole= "SELECT * " +
							  	    "FROM MNP_GUI_RECIPIENT " +
							  	    "WHERE COD_OLO=?";
	
	/**
	 * States 2 and 3 are listed together with no date condition, so this set grows until requests
	 * leave those states. The single placeholder is the donating operator code.
	 */
	String sqlLoad_ACQUISITE_ACCODATE = "FROM MNP_RICHIESTA_REC_VGR GR " +
                                        "WHERE GR.STATO in (2,3) " +
                                        "AND GR.CODICE_OPERATORE_DONATING=? " ;
            
	
	/**
	 * Matches only requests that entered state 5 today and are still in it. The EXISTS needs a
	 * history row with STATO_A=5 whose DATA_LAVORAZIONE equals TRUNC(sysdate), and GR.STATO=5
	 * drops a request that moved on after reaching 5. Because the date test is an equality, only
	 * history values at midnight of today match. The leading space is harmless, since the prefix
	 * already ends with one.
	 */
	String sqlLoad_SCARTATE_PRESAINCARICO = " FROM MNP_RICHIESTA_REC_VGR GR WHERE EXISTS (SELECT SR.ID_RICHIESTA " +
                                            "FROM MNP_STORICO_RICHIESTA_REC SR " +
                                            "WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA " +
                                            "AND SR.DATA_LAVORAZIONE=TRUNC(sysdate) " + 
                                            "AND SR.STATO_A=5) " + 
                                            "AND GR.STATO=5 " +
                                            "AND GR.CODICE_OPERATORE_DONATING=?";
			
	/**
	 * Same today-only pattern as the fragment above, applied to state 4.
	 * sqlLoad_MANCATE_PRESEINCARICO applies the same state test against a bound cutoff instead of
	 * today.
	 */
	String sqlLoad_INVIATE = "FROM MNP_RICHIESTA_REC_VGR GR WHERE EXISTS (SELECT SR.ID_RICHIESTA " +
							 "FROM MNP_STORICO_RICHIESTA_REC SR " +
							 "WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA " +
							 "AND SR.DATA_LAVORAZIONE=TRUNC(sysdate) " +
							 "AND SR.STATO_A=4) " +
							 "AND GR.STATO=4 " +
							 "AND GR.CODICE_OPERATORE_DONATING=?";
	
	/**
	 * Lists every request currently in state 6 for the operator, with no date condition.
	 * sqlLoad_MANCATE_VALIDATE narrows this same state to overdue rows, so its rows are a subset
	 * of these.
	 */
	String sqlLoad_PRESE_IN_CARICO = "FROM MNP_RICHIESTA_REC_VGR GR " +
							   		 "WHERE GR.STATO=6 " +
							   		 "AND GR.CODICE_OPERATORE_DONATING=?";
			
	/**
	 * Takes two placeholders, and their order matters: first the cutoff date string parsed as
	 * yyyy-MM-dd, then the operator code. The history test uses <=, so a request that entered
	 * state 4 on the cutoff day or any earlier day, and is still in state 4, qualifies.
	 */
	String sqlLoad_MANCATE_PRESEINCARICO ="FROM MNP_RICHIESTA_REC_VGR GR " +
                                          "WHERE EXISTS (SELECT SR.ID_RICHIESTA " +
                                          "FROM MNP_STORICO_RICHIESTA_REC SR " +
                                          "WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA " +
                                          "AND SR.STATO_A=4 " +
                                          "AND SR.DATA_LAVORAZIONE<=TO_DATE(?,'yyyy-MM-dd')) " +
                                          "AND GR.STATO=4 " +
                                          "AND GR.CODICE_OPERATORE_DONATING=?";
		
	/**
	 * Current state 8 only, with no history or date condition.
	 */
	String sqlLoad_VALIDATE = "FROM MNP_RICHIESTA_REC_VGR GR " +
                              "WHERE GR.STATO=8 " +
                              "AND GR.CODICE_OPERATORE_DONATING=?";
			
	/**
	 * State 6 requests whose validation deadline falls on a calendar day before today. TRUNC on
	 * both sides compares whole days, so a deadline of today is not yet counted and one of
	 * yesterday is.
	 */
	String sqlLoad_MANCATE_VALIDATE = "FROM MNP_RICHIESTA_REC_VGR GR " +
									  "WHERE GR.STATO=6 " +
									  "AND TRUNC(GR.DATA_VALIDAZIONE_MAX)<TRUNC(sysdate) "+
									  "AND GR.CODICE_OPERATORE_DONATING=?";
	
	/**
	 * Current state 15 only, with no date condition.
	 */
	String sqlLoad_SOSPESE = "FROM MNP_RICHIESTA_REC_VGR GR " +
							 "WHERE GR.STATO=15 "+
							 "AND GR.CODICE_OPERATORE_DONATING=?";
			
	/**
	 * State 11 requests with both espletamento flags at 0 and a non-null third-party value. No
	 * date is tested, so this lists requests waiting regardless of their cut-over date.
	 */
	String sqlLoad_ATTESA_EVASIONE = "FROM MNP_RICHIESTA_REC_VGR GR " +
									 "WHERE GR.STATO=11 " +
									 "AND GR.ESPLETAMENTOMSS=0 " +
									 "AND GR.ESPLETAMENTODONATING=0 " +
									 "AND GR.ESPLETAMENTOTERZEPARTI IS NOT NULL " +
									 "AND GR.CODICE_OPERATORE_DONATING=?";
	
	/**
	 * Unlike the waiting list above, this one ignores ESPLETAMENTODONATING and the third-party
	 * column, and it adds a cut-over day strictly before today. A request in state 11 with
	 * ESPLETAMENTOMSS=0 and a cut-over dated yesterday appears here.
	 */
	String sqlLoad_RITARDO_EVASIONE = "FROM MNP_RICHIESTA_REC_VGR GR " +
									  "WHERE GR.STATO=11 " +
									  "AND GR.ESPLETAMENTOMSS=0 " +
									  "AND TRUNC(GR.DATA_CUT_OVER_AOM)<TRUNC(sysdate) " +
									  "AND GR.CODICE_OPERATORE_DONATING=?";
									  
	/**
	 * DATA_CUT_OVER_AOM is compared untruncated with midnight of today. For a strict less-than
	 * this gives the same rows as truncating both sides: any cut-over earlier today is not before
	 * midnight and is excluded.
	 */
	String sqlLoad_MANCATA_EVASIONE_A = "FROM MNP_RICHIESTA_REC_VGR GR " +
								        "WHERE GR.STATO=11 " +
								        "AND GR.ESPLETAMENTODONATING=0 " +
								        "AND GR.DATA_CUT_OVER_AOM<TRUNC(sysdate) " +
								        "AND GR.CODICE_OPERATORE_DONATING=?";
	
			
	/**
	 * Tests the third-party column instead of ESPLETAMENTODONATING. A state 11 row with
	 * ESPLETAMENTODONATING=0, a non-null third-party value and a past cut-over satisfies both A
	 * and B, so the two lists can share rows.
	 */
	String sqlLoad_MANCATA_EVASIONE_B = "FROM MNP_RICHIESTA_REC_VGR GR " +
								        "WHERE GR.STATO=11 " +
								        "AND GR.ESPLETAMENTOTERZEPARTI IS NOT NULL " +
								        "AND GR.DATA_CUT_OVER_AOM<TRUNC(sysdate) " +
								        "AND GR.CODICE_OPERATORE_DONATING=?";
	
	/**
	 * Today-only pattern for state 7: a history row into state 7 dated today, and current state
	 * still 7.
	 */
	String sqlLoad_RIFIUTATE = "FROM MNP_RICHIESTA_REC_VGR GR WHERE EXISTS (SELECT SR.ID_RICHIESTA " +
		                        "FROM MNP_STORICO_RICHIESTA_REC SR " +
	                            "WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA " +
	                            "AND SR.DATA_LAVORAZIONE=TRUNC(sysdate) " +
	                            "AND SR.STATO_A=7) AND GR.STATO=7 " +
	                            "AND GR.CODICE_OPERATORE_DONATING=?";
		
	/**
	 * Today-only pattern for state 9. Here the EXISTS subquery starts on its own leading space,
	 * which is only formatting.
	 */
	String sqlLoad_ANNULLATE = "FROM MNP_RICHIESTA_REC_VGR GR WHERE EXISTS " +
							   " (SELECT SR.ID_RICHIESTA " +
		                       "FROM MNP_STORICO_RICHIESTA_REC SR " +
	                           "WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA " +
	                           "AND SR.DATA_LAVORAZIONE=TRUNC(sysdate) " +
	                           "AND SR.STATO_A=9) AND GR.STATO=9 " +
	                           "AND GR.CODICE_OPERATORE_DONATING=?";
	
	/**
	 * Today-only pattern for state 14, with the same history and current-state tests as the
	 * fragments above.
	 */
	String sqlLoad_ANNULLATEGRUPPO = "FROM MNP_RICHIESTA_REC_VGR GR WHERE EXISTS (SELECT SR.ID_RICHIESTA " +
                                    "FROM MNP_STORICO_RICHIESTA_REC SR " +
	                                "WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA " +
	                                "AND SR.DATA_LAVORAZIONE=TRUNC(sysdate) " +
	                                "AND SR.STATO_A=14) " +
	                                "AND GR.STATO=14 " +
	                                "AND GR.CODICE_OPERATORE_DONATING=?";
	
	/**
	 * Today-only pattern for state 12. A request that reached 12 on an earlier day is not listed,
	 * even if it is still in state 12.
	 */
	String sqlLoad_EVASE = "FROM MNP_RICHIESTA_REC_VGR GR WHERE EXISTS (SELECT SR.ID_RICHIESTA " +
                           "FROM MNP_STORICO_RICHIESTA_REC SR " +
                           "WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA " +
                           "AND SR.DATA_LAVORAZIONE=TRUNC(sysdate) " +
                           "AND SR.STATO_A=12) " +
                           "AND GR.STATO=12 " +
                           "AND GR.CODICE_OPERATORE_DONATING=?";
	
	/**
	 * Joins each request with its block record and keeps only records flagged da_sbloccare = 1 for
	 * process type 'R'. Rows come oldest data_sblocco first. There is no placeholder and no
	 * operator filter, so every operator's blocked requests are returned. The loader receives all
	 * columns of MNP_GESTIONE_RICHIESTA_REC plus data_sblocco.
	 */
	private static final String sqlLoadRichiesteBloccate = " SELECT G.*, SB.data_sblocco " +
			" FROM MNP_GESTIONE_RICHIESTA_REC G, mnp_blocco_richieste SB " +
			" WHERE G.id_richiesta = SB.id_richiesta " +
			"    AND SB.da_sbloccare = 1 " +
			"    AND SB.tipo_processo = 'R' " +
			" order by SB.data_sblocco asc";
	
	
	
	/**
	 * Fills one console row for an operator from the stored counters in MNP_GUI_RECIPIENT, looked
	 * up by the operator's numeric code. The row object is created before the query. If no record
	 * matches, the returned row carries only the operator description and whatever defaults
	 * RecipientConsoleRow gives its counters. A normal return is never null.
	 */
	public RecipientConsoleRow getRecipientConsoleRow (Olo olo) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		RecipientConsoleRow recipientConsoleRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			recipientConsoleRow=new RecipientConsoleRow();
			// The row is labelled with the operator description from getDesc_olo, while the lookup
			// below binds getCod_olo; both values come from the same Olo.
			recipientConsoleRow.setCODICE_OPERATORE_DONATING(olo.getDesc_olo());
			conn = getConnection();
			
			pstmt=conn.prepareStatement(sqlLoad_RecipientConsole);
			pstmt.setInt(1,olo.getCod_olo());
			rs=pstmt.executeQuery();		
			// Only the first matching record is read; further records with the same COD_OLO are
			// ignored.
			if(rs.next()){
				recipientConsoleRow.setACQUISITE_ACCODATE(rs.getInt("ACQUISITE_ACCODATE"));
				recipientConsoleRow.setSCARTATE_PRESA_IN_CARICO(rs.getInt("SCARTATE_PRESA_IN_CARICO"));
				recipientConsoleRow.setINVIATE(rs.getInt("INVIATE"));
				recipientConsoleRow.setPRESE_IN_CARICO(rs.getInt("PRESE_IN_CARICO"));
				// Column names do not always match the setters: MANCATE_PRESA_IN_CARICO feeds
				// setMANCATE_PRESE_IN_CARICO, and below, RICHIESTE_VALIDATE feeds setVALIDATE.
				// Renaming either side means checking the other.
				recipientConsoleRow.setMANCATE_PRESE_IN_CARICO(rs.getInt("MANCATE_PRESA_IN_CARICO"));
				recipientConsoleRow.setVALIDATE(rs.getInt("RICHIESTE_VALIDATE"));
				recipientConsoleRow.setMANCATE_VALIDATE(rs.getInt("MANCATE_VALIDATE"));
				recipientConsoleRow.setSOSPESE(rs.getInt("SOSPESE"));
				recipientConsoleRow.setATTESA_EVASIONE(rs.getInt("ATTESA_EVASIONE"));
				recipientConsoleRow.setRITARDO_EVASIONE(rs.getInt("RITARDO_EVASIONE"));
				recipientConsoleRow.setMANCATA_EVASIONE_A(rs.getInt("MANCATA_EVASIONE_A"));
				recipientConsoleRow.setMANCATA_EVASIONE_B(rs.getInt("MANCATA_EVASIONE_B"));
				recipientConsoleRow.setRIFIUTATE(rs.getInt("RIFIUTATE"));
				recipientConsoleRow.setANNULLATE(rs.getInt("ANNULLATE"));
				recipientConsoleRow.setANNULLATE_GRUPPO(rs.getInt("ANNULLATE_GRUPPO"));
				recipientConsoleRow.setEVASE(rs.getInt("EVASE"));
				
			}
		} catch (SQLException sqle) {
			// Exceptions are rethrown unchanged, so callers see the original SQLException or other
			// failure. The finally block runs closeAll on both the normal and the failing path.
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			// Result set, statement and connection are released together. This method runs a
			// single query, so nothing has to stay open in between.
			closeAll(rs, pstmt, conn);
		}
		return recipientConsoleRow;
		
	}

	/**
	 * Counts ACQUISITA requests in three bands on one connection. sql[0] runs without parameters
	 * and fills GREEN. sql[1] fills YELLOW and sql[2] fills RED, each receiving the
	 * presa-in-carico cutoff as parameter 1 and its _5 counterpart as parameter 2. The array must
	 * have at least three entries, and each statement must expose exactly those placeholders, or
	 * the call fails.
	 */
	public StateRow getStateRowACQUISITA(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		// Today is read once per call, so all three queries use the same cutoffs even if the call
		// straddles midnight. The same holds in every method below that computes oggi.
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("ACQUISITA");
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			rs = pstmt.executeQuery();
			int count=0;
			// Adds the first column of every returned row. A single COUNT(*) row gives its own
			// value; rows of 4, 0 and 7 give 11, as a query made of several branches joined with
			// UNION ALL would return. No rows leaves the band at 0. The same loop is used for
			// every band in this class.
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			// Passing null for the connection closes this query's result set and statement but
			// keeps the connection open for the next query. The connection is closed only in the
			// finally block.
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[1]);
			// With gg_presaincarico_max = 3 and gg_presaincarico_max_5 = 5, parameter 1 receives
			// DateUtils.aggiungiGiorniLavorativi(today, -3) and parameter 2 the result for -5. The
			// RED query below receives the same two values.
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max_5));
			rs = pstmt.executeQuery();
			count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			
			
			stateRow.setYELLOW(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[2]);
			pstmt.setString(1,
							DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max_5));
			rs=pstmt.executeQuery();
			count=0;
			while(rs.next()){
				count=count+rs.getInt(1);
			}
						
			stateRow.setRED(count);
			closeAll(rs, pstmt, null);
	
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			// Only the connection is passed here, because each statement and result set is closed
			// inside the try right after its band is filled.
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	
	
	/**
	 * Only GREEN is queried, from a parameterless sql[0]. YELLOW and RED are set to -1, a value a
	 * row count cannot take, so callers can tell an absent band from a count of 0. sql[1] and
	 * sql[2] are never read here.
	 */
	public StateRow getStateRowACCODATA(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("ACCODATA");
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			rs = pstmt.executeQuery();
			int count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			stateRow.setYELLOW(-1);
			
			stateRow.setRED(-1);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	/**
	 * Counts INVIATA requests with the presa-in-carico limits. GREEN has no parameters, YELLOW
	 * takes four and RED takes two. With limits 3 and 5, the YELLOW query gets the cutoffs for -3,
	 * -3, -5, -5 in that order, and the RED query gets -3 then -5. getStateListaRichiesteINVIATA
	 * binds the same layout, so both must change together.
	 */
	public StateRow getStateRowINVIATA(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("INVIATA");
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			rs = pstmt.executeQuery();
			int count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[1]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max));
			pstmt.setString(3,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max_5));
			pstmt.setString(4,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max_5));
			rs = pstmt.executeQuery();
			count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			
			
			stateRow.setYELLOW(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[2]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max_5));
			rs = pstmt.executeQuery();
			
			count=0;
			while(rs.next()){
				count=count+rs.getInt(1);
			}
						
			stateRow.setRED(count);
			closeAll(rs, pstmt, null);
						
	
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	/**
	 * Same band layout as INVIATA but driven by the validation limits, and GREEN also takes two
	 * parameters. Parameters run base then _5 for GREEN and RED, and base, base, _5, _5 for
	 * YELLOW.
	 */
	public StateRow getStateRowINVIATAHOC(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("INVIATA_HOC");
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
			rs = pstmt.executeQuery();
			int count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[1]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
			pstmt.setString(3,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
			pstmt.setString(4,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
			rs = pstmt.executeQuery();
			count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			
			
			stateRow.setYELLOW(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[2]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
			rs = pstmt.executeQuery();
			
			count=0;
			while(rs.next()){
				count=count+rs.getInt(1);
			}
						
			stateRow.setRED(count);
			closeAll(rs, pstmt, null);
	
			
	
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	/**
	 * A final state: IS_STATO_FINALE is set to true, only GREEN is counted from a parameterless
	 * sql[0], and YELLOW and RED are fixed at -1.
	 */
	public StateRow getStateRowSCARTATAINPRESAINCARICO(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("SCARTATAPRESAINCARICO");
			stateRow.setIS_STATO_FINALE(true);
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			rs = pstmt.executeQuery();
			int count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			stateRow.setYELLOW(-1);
			
			stateRow.setRED(-1);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	/**
	 * Counts PRESAINCARICO with the validation limits in the same 2, 4, 2 parameter layout as
	 * INVIATA_HOC: GREEN and RED take base then _5, and YELLOW takes base, base, _5, _5.
	 */
	public StateRow getStateRowPRESAINCARICO(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("PRESAINCARICO");
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
			
			rs = pstmt.executeQuery();
			int count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[1]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
			pstmt.setString(3,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
			pstmt.setString(4,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
			
			rs = pstmt.executeQuery();
			count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			
			
			stateRow.setYELLOW(count);
			closeAll(rs, pstmt, null);
	
			pstmt=conn.prepareStatement(sql[2]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
			rs = pstmt.executeQuery();
			
			count=0;
			while(rs.next()){
				count=count+rs.getInt(1);
			}
						
			stateRow.setRED(count);
			closeAll(rs, pstmt, null);
	
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	/**
	 * Final state handled like SCARTATAPRESAINCARICO: IS_STATO_FINALE set to true, GREEN from a
	 * parameterless sql[0], YELLOW and RED at -1.
	 */
	public StateRow getStateRowRIFIUTATA(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("RIFIUTATA");
			stateRow.setIS_STATO_FINALE(true);
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			rs = pstmt.executeQuery();
			int count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			stateRow.setYELLOW(-1);
			
			stateRow.setRED(-1);

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	/**
	 * Counts VALIDATA with the espletamento limits. GREEN and RED take four parameters in the
	 * order base, _5, base, _5. YELLOW takes six: base, base, _5, _5, base, _5. With limits 10 and
	 * 12, YELLOW receives the cutoffs for -10, -10, -12, -12, -10, -12. getStateRowACCETTATA uses
	 * the identical layout.
	 */
	public StateRow getStateRowVALIDATA(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		int count=0;
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("VALIDATA");
			conn = getConnection();
			
			pstmt=conn.prepareStatement(sql[0]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			pstmt.setString(3,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(4,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			rs = pstmt.executeQuery();
			count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[1]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(3,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			pstmt.setString(4,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			pstmt.setString(5,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(6,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			
			rs = pstmt.executeQuery();
			count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			
			
			stateRow.setYELLOW(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[2]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			pstmt.setString(3,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(4,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			rs = pstmt.executeQuery();
			
			count=0;
			while(rs.next()){
				count=count+rs.getInt(1);
			}
						
			stateRow.setRED(count);
			closeAll(rs, pstmt, null);
			
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	/**
	 * Uses only the pr_hoc validation pair. Each of the three queries takes exactly two
	 * parameters, base then _5, so unlike most three-band states, YELLOW binds no extra pair.
	 */
	public StateRow getStateRowVALIDATAHOC(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("VALIDATA_HOC");
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc_5));
			
			rs = pstmt.executeQuery();
			int count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[1]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc_5));
			rs = pstmt.executeQuery();
			count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			
			
			stateRow.setYELLOW(count);
			closeAll(rs, pstmt, null);
	
			pstmt=conn.prepareStatement(sql[2]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc_5));
			rs = pstmt.executeQuery();
			
			count=0;
			while(rs.next()){
				count=count+rs.getInt(1);
			}
						
			stateRow.setRED(count);
			closeAll(rs, pstmt, null);
			
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	/**
	 * Final state: IS_STATO_FINALE true, GREEN only, YELLOW and RED at -1.
	 */
	public StateRow getStateRowANNULLATA(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("ANNULLATA");
			stateRow.setIS_STATO_FINALE(true);
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			rs = pstmt.executeQuery();
			int count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			stateRow.setYELLOW(-1);
			
			stateRow.setRED(-1);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	

	/**
	 * Binds exactly as getStateRowVALIDATA does, with the espletamento limits in a 4, 6, 4 layout.
	 * The two states differ only in the queries the caller supplies and the STATO label.
	 */
	public StateRow getStateRowACCETTATA(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		int count=0;
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("ACCETTATA");
			conn = getConnection();
			
			pstmt=conn.prepareStatement(sql[0]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			pstmt.setString(3,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(4,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			rs = pstmt.executeQuery();
			count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[1]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(3,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			pstmt.setString(4,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			pstmt.setString(5,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(6,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			
			rs = pstmt.executeQuery();
			count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			
			
			stateRow.setYELLOW(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[2]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			pstmt.setString(3,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(4,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			rs = pstmt.executeQuery();
			
			count=0;
			while(rs.next()){
				count=count+rs.getInt(1);
			}
						
			stateRow.setRED(count);
			closeAll(rs, pstmt, null);
			
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	/**
	 * All three queries run without parameters, so any date limits for this state must be written
	 * into the supplied SQL. The Params limits play no part here.
	 */
	public StateRow getStateRowACCETTATAHOC(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("ACCETTATA_HOC");
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			rs = pstmt.executeQuery();
			int count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[1]);
			rs = pstmt.executeQuery();
			count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			
			
			stateRow.setYELLOW(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[2]);
			rs = pstmt.executeQuery();
			
			count=0;
			while(rs.next()){
				count=count+rs.getInt(1);
			}
						
			stateRow.setRED(count);
			closeAll(rs, pstmt, null);
			

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	
	/**
	 * GREEN from sql[0] and RED from sql[2] each take the four espletamento cutoffs in the order
	 * base, _5, base, _5. YELLOW is set to -1 without running sql[1]. The array still needs three
	 * entries because index 2 is read.
	 */
	public StateRow getStateRowATTESAEVASIONE(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		int count=0;
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("ATTESAEVASIONE");
			conn = getConnection();
			
			pstmt=conn.prepareStatement(sql[0]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			pstmt.setString(3,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(4,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			
			rs = pstmt.executeQuery();
			count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			// The -1 band is reserved before RED is computed, so a failure in the RED query leaves
			// no partial row returned; the exception propagates instead.
			stateRow.setYELLOW(-1);
			
			pstmt=conn.prepareStatement(sql[2]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			pstmt.setString(3,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
			pstmt.setString(4,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
			rs = pstmt.executeQuery();
			
			count=0;
			while(rs.next()){
				count=count+rs.getInt(1);
			}
						
			stateRow.setRED(count);
			closeAll(rs, pstmt, null);
			
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	/**
	 * Same band shape as ATTESAEVASIONE, with GREEN and RED counted and YELLOW at -1, but no query
	 * takes parameters.
	 */
	public StateRow getStateRowATTESAEVASIONEHOC(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("ATTESAEVASIONE_HOC");
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			
			rs = pstmt.executeQuery();
			int count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			
			stateRow.setYELLOW(-1);
			
			pstmt=conn.prepareStatement(sql[2]);
			
			rs = pstmt.executeQuery();
			
			count=0;
			while(rs.next()){
				count=count+rs.getInt(1);
			}
						
			stateRow.setRED(count);
			closeAll(rs, pstmt, null);
			
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	/**
	 * Final state: IS_STATO_FINALE true, GREEN from a parameterless sql[0], YELLOW and RED at -1.
	 */
	public StateRow getStateRowEVASA(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("EVASA");
			stateRow.setIS_STATO_FINALE(true);
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			rs = pstmt.executeQuery();
			int count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			stateRow.setYELLOW(-1);
			
			stateRow.setRED(-1);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	/**
	 * Final state handled exactly like EVASA apart from the STATO label.
	 */
	public StateRow getStateRowEVASAHOC(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("EVASA_HOC");
			stateRow.setIS_STATO_FINALE(true);
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			rs = pstmt.executeQuery();
			int count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			stateRow.setYELLOW(-1);
			
			stateRow.setRED(-1);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	
	/**
	 * All three bands take the validation pair as two parameters, base then _5, with no
	 * four-parameter YELLOW query.
	 */
	public StateRow getStateRowATTESASCIVOLOTACS(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("ATTESASCIVOLOTACS");
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
			
			rs = pstmt.executeQuery();
			int count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[1]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
			
			rs = pstmt.executeQuery();
			count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			
			
			stateRow.setYELLOW(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[2]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
			rs = pstmt.executeQuery();
			
			count=0;
			while(rs.next()){
				count=count+rs.getInt(1);
			}
						
			stateRow.setRED(count);
			closeAll(rs, pstmt, null);
			
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	/**
	 * Final state: IS_STATO_FINALE true, GREEN only, YELLOW and RED at -1.
	 */
	public StateRow getStateRowANNULLATAGRUPPO(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("ANNULLATAGRUPPO");
			stateRow.setIS_STATO_FINALE(true);
			conn = getConnection();
			pstmt=conn.prepareStatement(sql[0]);
			rs = pstmt.executeQuery();
			int count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			stateRow.setYELLOW(-1);
			
			stateRow.setRED(-1);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	
	/**
	 * Mixes two limit pairs. GREEN and RED take four parameters: espletamento pr_hoc, its _5,
	 * validation pr_hoc, its _5. YELLOW takes six: espletamento pr_hoc twice, its _5 twice, then
	 * the validation pr_hoc pair once each. The supplied SQL must list its placeholders in that
	 * order.
	 */
	public StateRow getStateRowSOSPESA(String[] sql) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow=null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		int count=0;
		try {
			stateRow=new StateRow();
			stateRow.setSTATO("SOSPESA");
			conn = getConnection();
			
			pstmt=conn.prepareStatement(sql[0]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc_5));
			pstmt.setString(3,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc));
			pstmt.setString(4,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc_5));
			
			rs = pstmt.executeQuery();
			count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			
			stateRow.setGREEN(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[1]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc));
			pstmt.setString(3,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc_5));
			pstmt.setString(4,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc_5));
			pstmt.setString(5,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc));
			pstmt.setString(6,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc_5));
			
			rs = pstmt.executeQuery();
			count=0;
			while (rs.next()) {
				count=count+rs.getInt(1);
			}
			
			
			stateRow.setYELLOW(count);
			closeAll(rs, pstmt, null);
			
			pstmt=conn.prepareStatement(sql[2]);
			pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc));
			pstmt.setString(2,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc_5));
			pstmt.setString(3,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc));
			pstmt.setString(4,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc_5));
			rs = pstmt.executeQuery();
			
			count=0;
			while(rs.next()){
				count=count+rs.getInt(1);
			}
						
			stateRow.setRED(count);
			closeAll(rs, pstmt, null);
			
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}
	
	/**
	 * Runs a complete SQL string as given through a plain Statement, so the string must carry no
	 * placeholders; nothing is bound. The rows are turned into a page by
	 * BeoloDAO.caricaRichiestaRecipientRicercaGui, not the RichiestaRecipientDAO loader used
	 * elsewhere. That happens inside the try, before finally closes the result set.
	 */
	public PagingResult getListaFiltroRichiesteRecipient(String sql,int page) throws Exception,SQLException{
		Connection conn = null;
		Statement stmt=null;
		ResultSet rs = null;
		BeoloDAO bd=new BeoloDAO();
		PagingResult pResult=null;
		try {
			conn = getConnection();
			stmt = conn.createStatement();
			
			rs = stmt.executeQuery(sql);
			pResult=bd.caricaRichiestaRecipientRicercaGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, stmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Sums the first column of every returned row into a ProcessRow labelled "RECIPIENT". A query
	 * returning no rows still yields a ProcessRow with a total of 0. As in the method above, the
	 * SQL is executed as given.
	 */
	public ProcessRow getTotFiltroRichiesteRecipient (String sql) throws Exception, SQLException {
		Connection conn = null;
		Statement stmt=null;
		RichiestaRecipient[] ret = null;
		ResultSet rs = null;
		int count=0;
		ProcessRow procRow=new ProcessRow();
		try {
			conn = getConnection();
			stmt = conn.createStatement();
			
			rs = stmt.executeQuery(sql);
			
			while(rs.next()){
				count=count+rs.getInt(1);
			}
			procRow.setProcesso("RECIPIENT");
			procRow.setNumero_richieste(count);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, stmt, conn);
		}
			return procRow;	
	}
	
	/**
	 * Lists the rows behind one ACQUISITA band. index selects sql[0], sql[1] or sql[2] and binds
	 * the same values as getStateRowACQUISITA for that band. Index 1 or 2 gets the presa-in-carico
	 * cutoff and its _5 counterpart; index 0 gets nothing. Any other index throws an Exception
	 * before a query runs.
	 */
	public PagingResult getStateListaRichiesteACQUISITA(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			
			
			// An index outside the handled cases reaches default. The exception passes through the
			// catch blocks unchanged, and finally still calls closeAll with a null result set and
			// statement.
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				break;
			case 1:
				pstmt=conn.prepareStatement(sql[1]);
				pstmt.setString(1,
				DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max_5));	
				break;
			case 2:
				pstmt=conn.prepareStatement(sql[2]);
				pstmt.setString(1,
				DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max_5));
				
				break;
			default:
				throw new Exception("Index out of bound");
			}
			
			// The result set is converted into a page for the requested page number before
			// closeAll in finally closes it, so the loader must finish reading within this call.
			rs = pstmt.executeQuery();
			pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Only index 0 is accepted, matching getStateRowACCODATA, which counts only GREEN. The query
	 * runs inside the case, without parameters.
	 */
	public PagingResult getStateListaRichiesteACCODATA(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		int maxPage=0;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				rs = pstmt.executeQuery();
				pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
				break;
			default:
				throw new Exception("Index out of bound");
			}
			
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Index 0 binds nothing. Index 1 binds the presa-in-carico cutoffs as base, base, _5, _5.
	 * Index 2 binds base then _5. This mirrors getStateRowINVIATA, so the listed rows match the
	 * band counts when both receive corresponding SQL.
	 */
	public PagingResult getStateListaRichiesteINVIATA(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				break;
			case 1:
				pstmt=conn.prepareStatement(sql[1]);
				pstmt.setString(1,
				DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max));
				pstmt.setString(3,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max_5));
				pstmt.setString(4,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max_5));
						
				break;
			case 2:
					pstmt=conn.prepareStatement(sql[2]);
					pstmt.setString(1,
					DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max));
					pstmt.setString(2,
							DateUtils.aggiungiGiorniLavorativi(oggi, -gg_presaincarico_max_5));
					
					break;
					
			default:
				throw new Exception("Index out of bound");
			}
			rs = pstmt.executeQuery();
			pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Mirrors getStateRowINVIATAHOC with the validation limits. Indexes 0 and 2 bind base then _5;
	 * index 1 binds base, base, _5, _5.
	 */
	public PagingResult getStateListaRichiesteINVIATAHOC(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		int maxPage=0;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				pstmt.setString(1,
				DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
				
				break;
				
			case 1:
				pstmt=conn.prepareStatement(sql[1]);
				pstmt.setString(1,
				DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
				pstmt.setString(3,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
				pstmt.setString(4,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
				break;
			case 2:
				pstmt=conn.prepareStatement(sql[2]);
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
				
				
				break;
			default:
				throw new Exception("Index out of bound");
			}
			
			rs = pstmt.executeQuery();
			pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Only index 0, with no parameters, because this final state has no YELLOW or RED band.
	 */
	public PagingResult getStateListaRichiesteSCARTATAINPRESAINCARICO(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				rs = pstmt.executeQuery();
				pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
				break;
			default:
				throw new Exception("Index out of bound");
			}
			
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Mirrors getStateRowPRESAINCARICO: validation cutoffs as base, _5 for indexes 0 and 2, and
	 * base, base, _5, _5 for index 1.
	 */
	public PagingResult getStateListaRichiestePRESAINCARICO(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			
			switch (index){
			
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
				break;
			case 1:
				pstmt=conn.prepareStatement(sql[1]);
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
						
				pstmt.setString(3,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));	
				pstmt.setString(4,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
				break;
			case 2:
				pstmt=conn.prepareStatement(sql[2]);
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
				break;
			default:
				throw new Exception("Index out of bound");
			}
			
			
			rs = pstmt.executeQuery();
			pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Only index 0, with no parameters, matching the GREEN-only count for this final state.
	 */
	public PagingResult getStateListaRichiesteRIFIUTATA(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				rs = pstmt.executeQuery();
				pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
				break;
			default:
				throw new Exception("Index out of bound");
			}
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Mirrors getStateRowVALIDATA: indexes 0 and 2 bind the espletamento cutoffs as base, _5,
	 * base, _5, and index 1 binds six values as base, base, _5, _5, base, _5.
	 */
	public PagingResult getStateListaRichiesteVALIDATA(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				pstmt.setString(3,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(4,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				break;
			case 1:
				pstmt=conn.prepareStatement(sql[1]);
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(3,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				pstmt.setString(4,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				pstmt.setString(5,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(6,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				break;
			case 2:
				pstmt=conn.prepareStatement(sql[2]);
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				
				pstmt.setString(3,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(4,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				
				break;
			default:
				throw new Exception("Index out of bound");
			}
			
			rs = pstmt.executeQuery();
			pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Each accepted index binds the pr_hoc validation pair as base then _5, as
	 * getStateRowVALIDATAHOC does for every band.
	 */
	public PagingResult getStateListaRichiesteVALIDATAHOC(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc_5));
				break;
			case 1:
				pstmt=conn.prepareStatement(sql[1]);
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc_5));
				break;
			case 2:
				pstmt=conn.prepareStatement(sql[2]);
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc_5));
				break;
			default:
				throw new Exception("Index out of bound");
			}
			
			rs = pstmt.executeQuery();
			pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Only index 0, with no parameters, matching the GREEN-only count for this final state.
	 */
	public PagingResult getStateListaRichiesteANNULLATA(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				rs = pstmt.executeQuery();
				pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
				break;
			default:
				throw new Exception("Index out of bound");
			}
			
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Same binding layout as getStateListaRichiesteVALIDATA: four espletamento values for indexes
	 * 0 and 2, six for index 1.
	 */
	public PagingResult getStateListaRichiesteACCETTATA(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
								
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				
				pstmt.setString(3,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(4,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				break;
			case 1:
				pstmt=conn.prepareStatement(sql[1]);
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(3,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				pstmt.setString(4,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				pstmt.setString(5,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(6,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				break;
			case 2:
				pstmt=conn.prepareStatement(sql[2]);
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				
				pstmt.setString(3,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(4,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				break;
			default:
				throw new Exception("Index out of bound");
			}
			
			rs = pstmt.executeQuery();
			pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * All three indexes run their query without parameters, as in getStateRowACCETTATAHOC.
	 */
	public PagingResult getStateListaRichiesteACCETTATAHOC(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				break;
			case 1:
				pstmt=conn.prepareStatement(sql[1]);
				break;
			case 2:
				pstmt=conn.prepareStatement(sql[2]);
				break;
			default:
				throw new Exception("Index out of bound");
			}
			
			
			rs = pstmt.executeQuery();
			pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	
	/**
	 * Index 1 is rejected with the "Index out of bound" exception, because the YELLOW band of this
	 * state is -1 and has no query. Indexes 0 and 2 bind the espletamento cutoffs as base, _5,
	 * base, _5.
	 */
	public PagingResult getStateListaRichiesteATTESAEVASIONE(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				
				pstmt.setString(3,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(4,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				break;
			case 2:
				pstmt=conn.prepareStatement(sql[2]);
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				
				pstmt.setString(3,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max));
				pstmt.setString(4,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_5));
				break;
			default:
				throw new Exception("Index out of bound");
			}
			
			rs = pstmt.executeQuery();
			pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Like ATTESAEVASIONE, only indexes 0 and 2 are accepted; neither binds parameters.
	 */
	public PagingResult getStateListaRichiesteATTESAEVASIONEHOC(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				break;
			
			case 2:
				pstmt=conn.prepareStatement(sql[2]);
				break;
			default:
				throw new Exception("Index out of bound");
			}
			
			rs = pstmt.executeQuery();
			pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Only index 0, with no parameters, for this final state.
	 */
	public PagingResult getStateListaRichiesteEVASA(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				rs = pstmt.executeQuery();
				pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
				break;
			
			default:
				throw new Exception("Index out of bound");
			}
			
			
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Only index 0, with no parameters, for this final state.
	 */
	public PagingResult getStateListaRichiesteEVASAHOC(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				rs = pstmt.executeQuery();
				pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
				break;
			default:
				throw new Exception("Index out of bound");
			}
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	/**
	 * Every accepted index binds the validation pair as base then _5, matching
	 * getStateRowATTESASCIVOLOTACS.
	 */
	public PagingResult getStateListaRichiesteATTESASCIVOLOTACS(String[] sql, int index, int page)
		throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult = null;
		String oggi = sdf.format(new Date());
		RichiestaRecipientDAO rcdao = new RichiestaRecipientDAO();
	try {
	conn = getConnection();
	switch(index){
	case 0:
		pstmt=conn.prepareStatement(sql[0]);
		pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
		pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
		break;
	case 1:
		pstmt=conn.prepareStatement(sql[1]);
		pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
		pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
		break;
	case 2:
		pstmt=conn.prepareStatement(sql[2]);
		pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max));
		pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_5));
		break;
	default:
		throw new Exception("Index out of bound");
	}
	rs= pstmt.executeQuery();
	pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
	} catch (SQLException sqle) {
		throw sqle;
	} catch (Exception ex) {
		throw ex;
	} finally {
		closeAll(rs, pstmt, conn);
	}
	return pResult;
	}
	
	/**
	 * Only index 0, with no parameters, for this final state.
	 */
	public PagingResult getStateListaRichiesteANNULLATAGRUPPO(String[] sql, int index, int page)
		throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult = null;
		String oggi = sdf.format(new Date());
		RichiestaRecipientDAO rcdao = new RichiestaRecipientDAO();
	try {
	conn = getConnection();
	switch(index){
	case 0:
		pstmt=conn.prepareStatement(sql[0]);
		rs= pstmt.executeQuery();
		pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
		break;
	default:
		throw new Exception("Index out of bound");
	}
	} catch (SQLException sqle) {
		throw sqle;
	} catch (Exception ex) {
		throw ex;
	} finally {
		closeAll(rs, pstmt, conn);
	}
	return pResult;
	}
	
	/**
	 * Mirrors getStateRowSOSPESA. Indexes 0 and 2 bind espletamento pr_hoc, its _5, validation
	 * pr_hoc, its _5. Index 1 binds espletamento pr_hoc twice, its _5 twice, then the validation
	 * pr_hoc pair.
	 */
	public PagingResult getStateListaRichiesteSOSPESA(String[] sql,int index,int page) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		String oggi=sdf.format(new Date());
		RichiestaRecipientDAO rcdao=new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			switch (index){
			case 0:
				pstmt=conn.prepareStatement(sql[0]);
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc));
				
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc_5));
				
				pstmt.setString(3,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc));
				pstmt.setString(4,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc_5));
				break;
			case 1:
				pstmt=conn.prepareStatement(sql[1]);
				
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc));
				pstmt.setString(3,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc_5));
				pstmt.setString(4,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc_5));
				pstmt.setString(5,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc));
				pstmt.setString(6,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc_5));						
				break;
			case 2:
				pstmt=conn.prepareStatement(sql[2]);
				pstmt.setString(1,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc));
				pstmt.setString(2,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_espletamento_max_pr_hoc_5));
				
				pstmt.setString(3,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc));
				pstmt.setString(4,
						DateUtils.aggiungiGiorniLavorativi(oggi, -gg_validazione_max_pr_hoc_5));
				break;
			default:
				throw new Exception("Index out of bound");
			}
			
			rs = pstmt.executeQuery();
			pResult=rcdao.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
	}
	
	
	/**
	 * Lists requests in states 2 or 3 for one donating operator by joining the detail prefix with
	 * sqlLoad_ACQUISITE_ACCODATE. The operator code is bound as a string to the single
	 * placeholder, and no date is involved.
	 */
	public PagingResult getListaRichiesteAcquisiteAccodate(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_ACQUISITE_ACCODATE); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	/**
	 * Same structure as the method above with sqlLoad_SCARTATE_PRESAINCARICO, so only requests
	 * that entered state 5 today are listed.
	 */
	public PagingResult getListaRichiesteScartPresaInCarico(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_SCARTATE_PRESAINCARICO); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	/**
	 * Lists requests that entered state 4 today and are still in it, for the given operator.
	 */
	public PagingResult getListaRichiesteInviate(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_INVIATE); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	/**
	 * Lists every request in state 6 for the operator, without a date limit.
	 */
	public PagingResult getListaRichiestePreseInCarico(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_PRESE_IN_CARICO); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	/**
	 * Lists state 4 requests whose entry into that state is dated on or before a cutoff. This is
	 * the only getListaRichieste method that binds a date.
	 */
	public PagingResult getListaRichiesteMancPreseInCarico(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String oggi=sdf.format(new Date());
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_MANCATE_PRESEINCARICO); 
			
			// The cutoff uses a fixed offset of -2 instead of a Params limit: it is
			// DateUtils.aggiungiGiorniLavorativi(today, -2). The operator code follows as the
			// second placeholder, in the order sqlLoad_MANCATE_PRESEINCARICO expects.
			pstmt.setString(1,DateUtils.aggiungiGiorniLavorativi(oggi, -2));
			pstmt.setString(2,cod_op_don);
						
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	/**
	 * Lists state 8 requests for the operator, with no date condition.
	 */
	public PagingResult getListaRichiesteValidate(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_VALIDATE); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	/**
	 * Lists state 6 requests whose validation deadline day is before today. Each row also appears
	 * in getListaRichiestePreseInCarico.
	 */
	public PagingResult getListaRichiesteMancValidate(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_MANCATE_VALIDATE); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	/**
	 * Lists state 15 requests for the operator.
	 */
	public PagingResult getListaRichiesteSospese(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_SOSPESE); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	/**
	 * Lists state 11 requests with both espletamento flags at 0 and a non-null third-party value.
	 */
	public PagingResult getListaRichiesteAttesaEvasione(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_ATTESA_EVASIONE); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	
	
	/**
	 * Lists state 11 requests with ESPLETAMENTOMSS at 0 whose cut-over day is before today.
	 */
	public PagingResult getListaRichiesteRitardoEvasione(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_RITARDO_EVASIONE); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	/**
	 * Lists state 11 requests with ESPLETAMENTODONATING at 0 and a cut-over before today. Rows may
	 * also appear in getListaRichiesteMancEvasioneB.
	 */
	public PagingResult getListaRichiesteMancEvasioneA(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_MANCATA_EVASIONE_A); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	
	/**
	 * Lists state 11 requests with a non-null third-party value and a cut-over before today.
	 */
	public PagingResult getListaRichiesteMancEvasioneB(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_MANCATA_EVASIONE_B); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	/**
	 * Lists requests that entered state 7 today and are still in it.
	 */
	public PagingResult getListaRichiesteRifiutate(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_RIFIUTATE); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	/**
	 * Lists requests that entered state 9 today and are still in it.
	 */
	public PagingResult getListaRichiesteAnnullate(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_ANNULLATE); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	/**
	 * Lists requests that entered state 14 today and are still in it.
	 */
	public PagingResult getListaRichiesteAnnullateGruppo(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_ANNULLATEGRUPPO); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return pResult;
		
	}
	
	/**
	 * Lists requests that entered state 12 today and are still in it.
	 */
	public PagingResult getListaRichiesteEvase(String cod_op_don, int page) throws Exception, SQLException{
		Connection conn = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult=null;
		
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_EVASE); 
			
			pstmt.setString(1, cod_op_don);
			
			rs = pstmt.executeQuery();
			pResult=rrd.caricaRichiestaRecipientGui(rs, page);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn); 
		}
		return pResult;
		
	}
	
	/**
	 * Lists blocked requests flagged for release across all operators, oldest data_sblocco first,
	 * using the three-argument loader with true. The return sits inside the try, so the page is
	 * fully built before finally closes the result set, statement and connection.
	 */
	public PagingResult getListaRichiesteDaSbloccare(int page) throws SQLException, Exception {
		ResultSet rs = null;
		Connection c=null;
		PreparedStatement pstmt=null;
		RichiestaRecipientDAO rrd = new RichiestaRecipientDAO();
		try {
			c = this.getConnection();
			pstmt=c.prepareStatement(sqlLoadRichiesteBloccate);
			rs=pstmt.executeQuery();
			return rrd.caricaRichiestaRecipientGui(rs, page, true);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			this.closeAll(rs, pstmt, c);
		}
	}
	
	
}
