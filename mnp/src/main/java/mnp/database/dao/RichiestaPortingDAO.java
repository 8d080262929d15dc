/*
 * Reads and writes mobile number portability request rows in MNP_GESTIONE_RICHIESTA_PORTING,
 * together with the history, duplicate and HIST_ tables. Each public method gets its own
 * connection from getConnection in BaseDAO, binds arguments into one of the static SQL strings,
 * runs it, and releases resources through closeAll in a finally block, so no two calls share a
 * transaction. Query methods hand their ResultSet to caricaRichiestaPorting or
 * caricaStoricoRichiesta, which turn rows into objects. caricaRichiestaPortingGUI maps a result
 * set supplied by the caller and keeps only one page of rows. Most methods print the stack trace
 * of an exception and then rethrow it unchanged.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.PageInfo;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.RichiestaPortingDuplicata;
import mnp.objects.dao.StoricoPorting;
import mnp.objects.result.PagingResult;
import mnp.utility.DateUtils;
import mnp.utility.Params;

public class RichiestaPortingDAO extends BaseDAO {

	/**
	 * Page size used only by caricaRichiestaPortingGUI; it is read from Params once, when the DAO
	 * instance is created.
	 */
	int rowxPage = Params.getRow_per_page();

	private static final String sqlLoad_richiesta_by_id = "  SELECT"
			+ " *  FROM MNP_GESTIONE_RICHIESTA_PORTING " + " WHERE ID_RICHIESTA = ? ";

	private static final String sqlLoad__hist_richiesta_by_id = "  SELECT"
			+ " *  FROM HIST_GESTIONE_RICHIESTAPORTING " + " WHERE ID_RICHIESTA = ? ";

	/**
	 * Only rows whose STATO is 1, 3, 5 or 7 count as active here. One MSISDN can match more than
	 * one row, so the caller gets an array back.
	 */
	private static final String sqlLoad_richiesta_Attiva_by_msisdn = " SELECT" + " *  FROM MNP_GESTIONE_RICHIESTA_PORTING "
			+ " WHERE MSISDN = ? "
			+ " AND STATO in (1, 3, 5, 7 ) ";

	/**
	 * Ascending DATA_I_O gives history rows oldest first.
	 */
	private static final String sqlLoad_StoricoRichiesta = "SELECT * FROM MNP_STORICO_PORTING WHERE ID_RICHIESTA=? ORDER BY DATA_I_O ASC";

	// ** aggiornaStato **************************************************
	private static final String sqlAggiornaStato = " update MNP_GESTIONE_RICHIESTA_PORTING set stato = ? "
			+ " where id_richiesta = ?";

	// ** mnp_storico_porting **************************************************
	private static final String sqlmnp_storico_porting = " INSERT INTO mnp_storico_porting( id_prog,id_richiesta,I_O,tipo_file,STATO_DA,STATO_A,NOME_FILE) VALUES(SEQ_MNP_STORICO_PORTING.NEXTVAL,?,?,?,?,?,?)";

	// ****** sqlInsert_GestioneRichiestaPorting **************************************************
	private static final String sqlInsert_GestioneRichiestaPorting = "INSERT INTO MNP_GESTIONE_RICHIESTA_PORTING("
			+ " id_richiesta, stato, data_cut_over, dataRicezioneRichiesta, tipo_messaggio, codice_operatore_recipient, codice_operatore_donating, codice_richiesta_recipient, msisdn, addizionale_1, addizionale_2, flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff,routing_number)"
			+ " values (?,?,TO_DATE(?,'yyyy-mm-dd'),TO_DATE(?,'yyyy-mm-dd'),?,?,?,?,?,?,?,?,?,?,?)";

			// ****** sqlInsert_RichiestaDuplicata **************************************************************
	private static final String sqlInsert_RichiestaDuplicata = "INSERT INTO MNP_RICHIESTA_PORTING_DUP("
			+ " id_richiesta, nome_file, msisdn, codice_operatore_recipient, codice_operatore_donating, codice_gruppo, addizionale_1, addizionale_2, id_prog, flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff,routing_number)"
			+ " values (?,?,?,?,?,?,?,?,seq_rich_dup.nextval,?,?,?,?)";

	// **** sqlLoadDaInviareGISP ********************************************************************
	private static final String sqlLoadDaInviareGISP = " SELECT" + " *  FROM MNP_GESTIONE_RICHIESTA_PORTING "
			+ " WHERE stato = 1 "
			+ " AND da_processare=1"
			+ " AND TRUNC(data_cut_over) <= TO_DATE(?, 'yyyymmdd') ";
			// ****** sqlLoadRitardiGISP ********************************************************************
	private static final String sqlLoadRitardiGISP = " SELECT *" + " FROM MNP_GESTIONE_RICHIESTA_PORTING "
			+ " WHERE stato = 3"
			+ " AND TRUNC(data_cut_over) < TO_DATE(?, 'yyyymmdd') ";

		/**
		 * Setting da_processare to 0 makes the row fail the da_processare=1 filter in
		 * sqlLoadDaInviareGISP, so it is not picked again.
		 */
		private static final String sqlUpdateDaProcessare = " UPDATE mnp_gestione_richiesta_porting "
			+ " SET da_processare = 0 "
			+ " WHERE id_richiesta = ? ";

	private static final String sqlUpdateDaInviare = " update MNP_GESTIONE_RICHIESTA_PORTING "
			+ " set da_inviare = ? "
			+ " where id_richiesta = ? ";

	public RichiestaPortingDAO() {
	}

	/**
	 * Writes one history row with the request id, direction, file type and the from and to states.
	 * The key comes from the sequence in the SQL.
	 */
	public void insertInStorico(StoricoPorting storico) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();

			pstmt = c.prepareStatement(sqlmnp_storico_porting);
			pstmt.setString(1, storico.getId_richiesta());
			pstmt.setInt(2, storico.getI_o());
			pstmt.setString(3, storico.getTipo_file());
			pstmt.setInt(4, storico.getStato_da());
			pstmt.setInt(5, storico.getStato_a());
			pstmt.setString(6, storico.getNome_file());
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * The number of updated rows is not checked, so an unknown id_richiesta changes nothing and
	 * raises no error. On an SQL failure the id and the target state are printed before the
	 * exception is rethrown.
	 */
	public void updateStato(String id_richiesta, int stato) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();

			pstmt = c.prepareStatement(sqlAggiornaStato);
			pstmt.setInt(1, stato);
			pstmt.setString(2, id_richiesta);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			System.out.println("RichiestaPortingDAO.updateStato() - idRichiesta=" + id_richiesta + " stato=" + stato
					+ " - " + sqle.toString());
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Maps every remaining row of rs to a RichiestaPorting. The reception date and the cut-over
	 * date are formatted with two different DateUtils methods, so the two fields may come out in
	 * different formats. The caller still owns rs and must close it.
	 */
	private RichiestaPorting[] caricaRichiestaPorting(ResultSet rs) throws SQLException, Exception {
		RichiestaPorting[] ret 			= null;
		RichiestaPorting o 				= null;
		Vector<RichiestaPorting> listaRec = new Vector<RichiestaPorting>();

		try {
			while (rs.next()) {
				o = new RichiestaPorting();
				o.setId_richiesta(rs.getString("id_richiesta"));
				o.setStato(rs.getInt("stato"));
				o.setDa_inviare(rs.getInt("da_inviare"));
				o.setDataricezionerichiesta(DateUtils.toStringBis((Date) rs.getObject("dataricezionerichiesta")));
				o.setCodice_controllo_espletamento(rs.getInt("codice_controllo_espletamento"));
				o.setOra_cut_over(rs.getString("ora_cut_over"));
				o.setTipo_messaggio(rs.getInt("tipo_messaggio"));
				o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
				o.setMsisdn(rs.getString("msisdn"));
				o.setAddizionale_1(rs.getString("addizionale_1"));
				o.setAddizionale_2(rs.getString("addizionale_2"));
				o.setData_cut_over(DateUtils.toString((Date) rs.getObject("data_cut_over")));
				o.setDa_processare(rs.getInt("da_processare"));
				o.setFlagTC(rs.getString("flag_tc"));
				o.setCodiceOperatoreDonEff(rs.getString("codice_operatore_don_eff"));
				o.setCodiceOperatoreRecEff(rs.getString("codice_operatore_rec_eff"));
				o.setRoutingNumber(rs.getString("routing_number"));
				listaRec.addElement(o);
			}

			// When there are no rows the result is null, not an empty array, and every caller has
			// to check for null.
			if (listaRec.size() > 0) {
				ret = new RichiestaPorting[listaRec.size()];
				ret = (RichiestaPorting[]) listaRec.toArray(ret);
			}
			return ret;

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns the first mapped row, or null when no row has this id. Any further rows with the
	 * same id are dropped.
	 */
	public RichiestaPorting getRichiestaByID(String id_richiesta) throws Exception, SQLException {

		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaPorting[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();

			pstmt = c.prepareStatement(sqlLoad_richiesta_by_id);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaPorting(rs);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
		// caricaRichiestaPorting returns either null or an array with at least one element, so
		// ret[0] exists whenever ret is not null.
		if (ret != null)
			return ret[0];
		else
			return null;
	}

	/**
	 * Uses the same row mapping on HIST_GESTIONE_RICHIESTAPORTING. Every column read in
	 * caricaRichiestaPorting must therefore exist in that table as well, or getString and getInt
	 * throw an SQLException.
	 */
	public RichiestaPorting getHistRichiestaByID(String id_richiesta) throws Exception, SQLException {

		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaPorting[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();

			pstmt = c.prepareStatement(sqlLoad__hist_richiesta_by_id);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaPorting(rs);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
		if (ret != null)
			return ret[0];
		else
			return null;

	}

	/**
	 * Returns every active request for the MSISDN, or null when there is none.
	 */
	public RichiestaPorting[] getRichiestaAttivaByMsisdn(String msisdn) throws Exception, SQLException {

		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaPorting[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();

			pstmt = c.prepareStatement(sqlLoad_richiesta_Attiva_by_msisdn);
			pstmt.setString(1, msisdn);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaPorting(rs);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
		return ret;
	}

	/**
	 * Unlike the other methods, this one rethrows exceptions without printing them.
	 */
	public StoricoPorting[] getStoricoRichiesta(String id_richiesta) throws Exception, SQLException {
		Connection conn 			= null;
		PreparedStatement pstmt = null;
		StoricoPorting[] ret 		= null;
		ResultSet rs 					= null;

		try {
			conn = getConnection();

			pstmt = conn.prepareStatement(sqlLoad_StoricoRichiesta);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaStoricoRichiesta(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}

	/**
	 * Maps history rows and formats both timestamps as dd/MM/yyyy HH:mm:ss.
	 */
	private StoricoPorting[] caricaStoricoRichiesta(ResultSet rs) throws SQLException, Exception {
		StoricoPorting[] ret 			= null;
		StoricoPorting o 				= null;
		Vector<StoricoPorting> listaRec 	= new Vector<StoricoPorting>();
		// SimpleDateFormat is not thread-safe. Creating a fresh instance on each call keeps
		// concurrent callers from sharing one.
		SimpleDateFormat sdf 			= new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		// A null result set gives null. A result set with no rows gives the empty array built
		// below.
		if (rs == null)
			return null;

		try {
			while (rs.next()) {
				o = new StoricoPorting();
				o.setId_prog(rs.getInt("id_prog"));
				o.setStato_da(rs.getInt("stato_da"));
				o.setStato_a(rs.getInt("stato_a"));
				o.setData_lavorazione(sdf.format((Date) rs.getObject("data_lavorazione")));
				o.setNome_file(rs.getString("nome_file"));
				o.setTipo_file(rs.getString("tipo_file"));
				o.setData_i_o(sdf.format((Date) rs.getObject("data_i_o")));
				o.setI_o(rs.getInt("i_o"));
				o.setId_richiesta(rs.getString("id_richiesta"));
				listaRec.addElement(o);
			}
			// In contrast to caricaRichiestaPorting, an empty result here is a zero-length array,
			// not null.
			ret = new StoricoPorting[listaRec.size()];
			ret = (StoricoPorting[]) listaRec.toArray(ret);
			return ret;
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * The binding order from 1 to 15 must match the column list in
	 * sqlInsert_GestioneRichiestaPorting exactly. Columns not listed there, such as da_processare
	 * and da_inviare, are left to the table.
	 */
	public void insertGestioneRichiestaPorting(RichiestaPorting richiestaPorting) throws SQLException, Exception {
		Connection conn 			= null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_GestioneRichiestaPorting);
			pstmt.setString(1, richiestaPorting.getId_richiesta());
			pstmt.setInt(2, richiestaPorting.getStato());
			pstmt.setString(3, richiestaPorting.getData_cut_over());
			pstmt.setString(4, richiestaPorting.getDataricezionerichiesta());
			pstmt.setInt(5, richiestaPorting.getTipo_messaggio());
			pstmt.setString(6, richiestaPorting.getCodice_operatore_recipient());
			pstmt.setString(7, richiestaPorting.getCodice_operatore_donating());
			pstmt.setString(8, richiestaPorting.getCodice_richiesta_recipient());
			pstmt.setString(9, richiestaPorting.getMsisdn());
			pstmt.setString(10, richiestaPorting.getAddizionale_1());
			pstmt.setString(11, richiestaPorting.getAddizionale_2());
			pstmt.setString(12, richiestaPorting.getFlagTC());
			pstmt.setString(13, richiestaPorting.getCodiceOperatoreDonEff());
			pstmt.setString(14, richiestaPorting.getCodiceOperatoreRecEff());
			pstmt.setString(15, richiestaPorting.getRoutingNumber());
			
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Records one duplicate request. Parameters 1 to 12 follow the column order of
	 * sqlInsert_RichiestaDuplicata with id_prog left out.
	 */
	public void insertRichiestaPortingDuplicata(RichiestaPortingDuplicata richiestaPortingDuplicata)throws SQLException, Exception {
		Connection conn 			= null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_RichiestaDuplicata);
			pstmt.setString(1, richiestaPortingDuplicata.getID_RICHIESTA());
			pstmt.setString(2, richiestaPortingDuplicata.getNOME_FILE());
			pstmt.setString(3, richiestaPortingDuplicata.getMSISDN());
			pstmt.setString(4, richiestaPortingDuplicata.getCODICE_OPERATORE_RECIPIENT());
			pstmt.setString(5, richiestaPortingDuplicata.getCODICE_OPERATORE_DONATING());
			pstmt.setString(6, richiestaPortingDuplicata.getCODICE_GRUPPO());
			pstmt.setString(7, richiestaPortingDuplicata.getADDIZIONALE_1());
			pstmt.setString(8, richiestaPortingDuplicata.getADDIZIONALE_2());
			pstmt.setString(9, richiestaPortingDuplicata.getFlagTC());
			pstmt.setString(10, richiestaPortingDuplicata.getCodiceOperatoreDonEff());
			pstmt.setString(11, richiestaPortingDuplicata.getCodiceOperatoreRecEff());
			pstmt.setString(12, richiestaPortingDuplicata.getRoutingNumber());

			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Always sets the flag to 0. No method shown here sets it back to 1.
	 */
	public void updateDaProcessare(String id_richiesta) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();

			pstmt = c.prepareStatement(sqlUpdateDaProcessare);
			pstmt.setString(1, id_richiesta);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Today is taken from the JVM clock, not the database clock. DateUtils.toStringFileName must
	 * return text that parses with the yyyymmdd mask in sqlLoadRitardiGISP.
	 */
	public RichiestaPorting[] getRichiesteInRitardoGISP() throws Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaPorting[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();

			pstmt = c.prepareStatement(sqlLoadRitardiGISP);
			Date data_odierna = new Date();
			String oggi = DateUtils.toStringFileName(data_odierna);
			pstmt.setString(1, oggi);
			rs = pstmt.executeQuery();
			// Returns null when no row is overdue.
			ret = caricaRichiestaPorting(rs);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
		return ret;
	}

	/**
	 * Uses the same date binding as getRichiesteInRitardoGISP, but the "<=" in
	 * sqlLoadDaInviareGISP also includes requests whose cut-over is today.
	 */
	public RichiestaPorting[] getRichiesteDaInviareGISP() throws Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaPorting[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();

			pstmt = c.prepareStatement(sqlLoadDaInviareGISP);
			Date data_odierna = new Date();
			String oggi = DateUtils.toStringFileName(data_odierna);
			pstmt.setString(1, oggi);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaPorting(rs);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
		return ret;

	}

	/**
	 * Stores the given value as it is; the value is not checked here.
	 */
	public void updateDaInviare(String id_richiesta, int da_inviare) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateDaInviare);
			pstmt.setInt(1, da_inviare);
			pstmt.setString(2, id_richiesta);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Maps one page of rows, reading only ID_RICHIESTA, MSISDN, STATO and DATARICEZIONERICHIESTA.
	 * A page of -1 loads every row. The method does not close rs, so the caller has to close it.
	 */
	public PagingResult caricaRichiestaPortingGUI(ResultSet rs, int page) throws SQLException, Exception {
		RichiestaPorting[] ret 			= null;
		RichiestaPorting richiestaPorting = null;
		PagingResult pResult 			= new PagingResult();
		PageInfo pageInfo 				= new PageInfo();
		Vector<RichiestaPorting> listaRec 	= new Vector<RichiestaPorting>();
		int row_page_limit 			= -1;
		int maxPage 					= 0;
		int totRow 						= 0;
		
		// getRow_page_limit in BaseDAO gives the last row number of the page, and startRow is the
		// row just before the page begins. For example, with a limit of 40 and rowxPage of 20,
		// startRow is 20 and rows 21 to 40 are kept.
		row_page_limit = getRow_page_limit(page, rowxPage);
		int startRow = row_page_limit - rowxPage;

		try {
			while (rs.next()) {
				// Every row is counted, including the ones that are skipped. The whole result set
				// is therefore scanned, and totRow gives the full total that getMaxPage needs.
				totRow++;
				if(page == -1)
				{
					//carico tutto
				} 
				else
				{
					//prima del limite inferiore
					if(totRow <= startRow)
						continue;
					
					//oltre il limite superiore
					else if(totRow > row_page_limit)
						continue;
				}
				
				//carico il dato
				richiestaPorting = new RichiestaPorting();
				richiestaPorting.setId_richiesta(rs.getString("ID_RICHIESTA"));
				richiestaPorting.setMsisdn(rs.getString("MSISDN"));
				richiestaPorting.setStato(rs.getInt("STATO"));
				richiestaPorting.setDataricezionerichiesta(DateUtils.toStringBis((Date) rs.getObject("DATARICEZIONERICHIESTA")));
				
				listaRec.addElement(richiestaPorting);
			}

			// A page past the end leaves ret null, while maxPage still reflects the full count.
			if (listaRec.size() > 0) {
				ret = new RichiestaPorting[listaRec.size()];
				ret = (RichiestaPorting[]) listaRec.toArray(ret);
			}
			maxPage = getMaxPage(totRow, rowxPage);
			
			// The requested page number is stored as it is, so a request for all rows reports page
			// -1.
			pageInfo.setPage(page);
			pageInfo.setMaxPage(maxPage);
			
			pResult.setResult(ret);
			pResult.setPageInfo(pageInfo);
			
			return pResult;

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	};
}
