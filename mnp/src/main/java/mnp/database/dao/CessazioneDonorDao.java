/*
 * Stores and reads cessation records in two Oracle tables, MNP_ASP_CRM_CESSAZIONE_OUT and
 * MNP_ASP_CRM_CESS_OUT_GISP, using JDBC statements on connections taken from BaseDAO. The main
 * table follows a send cycle. Rows are inserted first. getASP_CRMCessazioneOut then picks the rows
 * with da_inviare = 1 and da_bonificare = 0 whose request has reached the listed states and
 * cut-over date. setASP_CRMCessazioneOut stamps those rows with a file name and sets da_inviare to
 * 0, and the nome_file lookups and updateDataInvio then work on that file's rows. The GISP table
 * has its own insert, per-row flag setters and a lookup by id_richiesta. Each method opens and
 * closes its own connection, and the class holds only constant SQL text, so calls share no state.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import mnp.objects.DateEvent;
import mnp.objects.dao.CessazioneDonor;
import mnp.utility.DateUtils;
import mnp.utility.date.DonorDateManager;

public class CessazioneDonorDao extends BaseDAO {

	/**
	 * The column list and its 23 placeholders line up with the setters in
	 * insertMnp_Asp_Crm_Cessazione_Out. ID_PROG comes from SEQ_CRM_OUT. NOME_FILE and DATA_INVIO
	 * are not part of the insert; nome_file is written later by setASP_CRMCessazioneOut.
	 */
	private static final String sqlInsert_mnp_asp_crm_cessazione_out = "INSERT INTO MNP_ASP_CRM_CESSAZIONE_OUT ("
			+ "ID_PROG,COD_OLO,DA_INVIARE,ID_RICHIESTA,MSISDN,BUSINESS_CONSUMER, "
			+ "ABBONATO_PREPAGATO,ROUTING_NUMBER, CODICE_ANALOGICO_DIGITALE, NOME_OT, "
			+ "SIST_COMP, MSISDN_ADD1, MSISDN_ADD2, MSISDN_BASE, DA_BONIFICARE, DA_SCODARE, "
			+ "UNIQUE_ID,FLAG_TC,MSISDN_AGGIUNTIVO,MSISDN_DA_PORTARE,CESSATO,TAF,SERVIZIO,FLAG_BLOccante" + ") "
			+ "VALUES(" + "SEQ_CRM_OUT.nextval,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" + ")";

	/**
	 * Uses the same columns and the same sequence SEQ_CRM_OUT as the main insert, so ID_PROG
	 * values for both tables are drawn from one series.
	 */
	private static final String sqlInsert_mnp_asp_crm_cessazione_outGISP = "INSERT INTO MNP_ASP_CRM_CESS_OUT_GISP("
			+ "ID_PROG,COD_OLO,DA_INVIARE,ID_RICHIESTA,MSISDN,BUSINESS_CONSUMER, "
			+ "ABBONATO_PREPAGATO,ROUTING_NUMBER, CODICE_ANALOGICO_DIGITALE, NOME_OT, "
			+ "SIST_COMP, MSISDN_ADD1, MSISDN_ADD2, MSISDN_BASE, DA_BONIFICARE, DA_SCODARE, "
			+ "UNIQUE_ID,FLAG_TC,MSISDN_AGGIUNTIVO,MSISDN_DA_PORTARE,CESSATO,TAF,SERVIZIO,FLAG_BLOccante" + ") "
			+ "VALUES(" + "SEQ_CRM_OUT.nextval,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" + ")";

	/**
	 * Used by loadRequestCessazione, which maps only the first row returned.
	 */
	private final static String sqlLoadCessazione = "SELECT * FROM MNP_ASP_CRM_CESSAZIONE_OUT  WHERE id_richiesta = ?";

	/**
	 * Resetting da_bonificare to 0 meets one of the conditions getASP_CRMCessazioneOut's query
	 * needs before a row can be picked.
	 */
	private final static String sqlUpdateCessGui = " UPDATE MNP_ASP_CRM_CESSAZIONE_OUT  SET sist_comp = ?, "
			+ "codice_analogico_digitale = ?, da_bonificare = 0 WHERE id_richiesta = ? ";

	/**
	 * Matches only rows whose da_inviare is 0, which is the value setASP_CRMCessazioneOut writes
	 * together with nome_file.
	 */
	private final static String sqlLoadUniqueIDByNomeFileASP_CRM_CESSAZIONE_OUT = "SELECT unique_id FROM "
			+ "MNP_ASP_CRM_CESSAZIONE_OUT WHERE nome_file = ? and da_inviare = 0";

	/**
	 * Same filter as the unique_id lookup above, but returns full rows for
	 * getListaMNP_asp_crm_cessazione_out to map.
	 */
	private final static String sqlLoadByNomeFileASP_CRM_CESSAZIONE_OUT = "SELECT * FROM "
			+ "MNP_ASP_CRM_CESSAZIONE_OUT WHERE nome_file = ? and da_inviare = 0";

	/**
	 * There is no da_inviare filter, so every row carrying the file name gets the database's
	 * current time.
	 */
	private final static String sqlUpdateDataInvio = "UPDATE MNP_ASP_CRM_CESSAZIONE_OUT SET data_invio = sysdate "
			+ "where nome_file = ?";

	/**
	 * Each da_scodare and da_inviare statement from here on changes one flag on all rows that
	 * match a single key, either unique_id or id_richiesta, in the named table.
	 */
	private final static String sqlUpdateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUT = "UPDATE "
			+ "MNP_ASP_CRM_CESSAZIONE_OUT SET da_scodare = ? WHERE unique_id = ?";

	private final static String sqlUpdateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUTGISP = "UPDATE "
			+ "MNP_ASP_CRM_CESS_OUT_GISP SET da_scodare = ? WHERE unique_id = ?";

	private final static String sqlUpdateDa_ScodareByIdRichiestaASP_CRM_CESSAZIONE_OUTGISP = "UPDATE "
			+ "MNP_ASP_CRM_CESS_OUT_GISP SET da_scodare = ? WHERE id_richiesta = ?";
	
	/**
	 * On the GISP table data_invio is keyed by unique_id, whereas the main table stamps it by file
	 * name.
	 */
	private final static String sqlUpdateDataInvioGISP = "UPDATE MNP_ASP_CRM_CESS_OUT_GISP SET data_invio = sysdate "
			+ "WHERE unique_id = ?";

	private final static String sqlUpdateDa_InviareByIdRichiestaASP_CRM_CESSAZIONE_OUTGISP = "UPDATE "
			+ "MNP_ASP_CRM_CESS_OUT_GISP SET da_inviare = ? WHERE  id_richiesta  = ?";

	private final static String sqlUpdateDa_InviareByIdRichiestaASP_CRM_CESSAZIONE_OUT = "UPDATE "
			+ "MNP_ASP_CRM_CESSAZIONE_OUT SET da_inviare = ? WHERE  id_richiesta  = ?";

	private final static String sqlUpdateDa_InviareByUniqueIdASP_CRM_CESSAZIONE_OUT = "UPDATE "
			+ "MNP_ASP_CRM_CESSAZIONE_OUT SET da_inviare = ? WHERE unique_id = ?";

	private final static String sqlUpdateDa_InviareByUniqueIdASP_CRM_CESSAZIONE_OUTGISP = "UPDATE "
			+ "MNP_ASP_CRM_CESS_OUT_GISP SET da_inviare = ? WHERE unique_id = ?";

	private final static String sqlLoadByUniqueIdASP_CRM_CESSAZIONE_OUT = "SELECT * from "
			+ "MNP_ASP_CRM_CESSAZIONE_OUT WHERE unique_id = ?";

	/**
	 * Reads back the unique_ids whose da_scodare equals the value that the da_scodare setters
	 * wrote.
	 */
	private final static String sqlLoadUniqueIDByDaScodareASP_CRM_CESSAZIONE_OUT = "SELECT unique_id FROM "
			+ "MNP_ASP_CRM_CESSAZIONE_OUT WHERE da_scodare = ? ";

	/**
	 * Only GISP rows still flagged DA_INVIARE = 1 are returned.
	 */
	private final static String sqlSelectByIdRichiestaASP_CRM_CESSAZIONE_OUTGISP = "SELECT * FROM "
			+ "MNP_ASP_CRM_CESS_OUT_GISP WHERE id_richiesta = ? AND DA_INVIARE= 1";
	
	/**
	 * Binds the 23 placeholders in column order after ID_PROG. Position 23 fills FLAG_BLOccante
	 * from getFlagObbligatorioSec, whereas the GISP insert uses getFlagObbligatorioMaster.
	 * Exceptions pass to the caller unchanged, and finally closes the statement and the
	 * connection.
	 */
	public void insertMnp_Asp_Crm_Cessazione_Out(CessazioneDonor cessaz_donor) throws Exception, SQLException {
		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();

			pstmt = c.prepareStatement(sqlInsert_mnp_asp_crm_cessazione_out);

			pstmt.setString(1, cessaz_donor.getCod_Olo());
			pstmt.setInt(2, cessaz_donor.getDa_Inviare());
			pstmt.setString(3, cessaz_donor.getId_Richiesta());
			pstmt.setString(4, cessaz_donor.getMsisdn());
			pstmt.setString(5, cessaz_donor.getBusiness_Consumer());
			pstmt.setString(6, cessaz_donor.getAbbonato_Prepagato());
			pstmt.setString(7, cessaz_donor.getRouting_Number());
			pstmt.setString(8, cessaz_donor.getCodice_Analogico_Digitale());
			pstmt.setString(9, cessaz_donor.getNome_Ot());
			pstmt.setString(10, cessaz_donor.getSist_Comp());
			pstmt.setString(11, cessaz_donor.getMsisdn_Add1());
			pstmt.setString(12, cessaz_donor.getMsisdn_Add2());
			pstmt.setString(13, cessaz_donor.getMsisdn_Base());
			pstmt.setInt(14, cessaz_donor.getDa_Bonificare());
			pstmt.setInt(15, cessaz_donor.getDa_scodare());
			pstmt.setString(16, cessaz_donor.getUnique_id());
			pstmt.setString(17, cessaz_donor.getFlagTC());
			pstmt.setString(18, cessaz_donor.getMsisdnAggiuntivo());
			pstmt.setString(19, cessaz_donor.getMsisdnDaPortare());
			pstmt.setString(20, cessaz_donor.getCessato());
			pstmt.setString(21, cessaz_donor.getTaf());
			pstmt.setString(22, cessaz_donor.getServizio());
			pstmt.setString(23, cessaz_donor.getFlagObbligatorioSec());
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Differs from the main insert only in the target table and in the value bound at position 23.
	 */
	public void insertMnp_Asp_Crm_Cessazione_OutGISP(CessazioneDonor cessaz_donor) throws Exception, SQLException {
		Connection c = null;
		PreparedStatement pstmt = null;

		try {

			c = getConnection();

			pstmt = c.prepareStatement(sqlInsert_mnp_asp_crm_cessazione_outGISP);

			pstmt.setString(1, cessaz_donor.getCod_Olo());
			pstmt.setInt(2, cessaz_donor.getDa_Inviare());
			pstmt.setString(3, cessaz_donor.getId_Richiesta());
			pstmt.setString(4, cessaz_donor.getMsisdn());
			pstmt.setString(5, cessaz_donor.getBusiness_Consumer());
			pstmt.setString(6, cessaz_donor.getAbbonato_Prepagato());
			pstmt.setString(7, cessaz_donor.getRouting_Number());
			pstmt.setString(8, cessaz_donor.getCodice_Analogico_Digitale());
			pstmt.setString(9, cessaz_donor.getNome_Ot());
			pstmt.setString(10, cessaz_donor.getSist_Comp());
			pstmt.setString(11, cessaz_donor.getMsisdn_Add1());
			pstmt.setString(12, cessaz_donor.getMsisdn_Add2());
			pstmt.setString(13, cessaz_donor.getMsisdn_Base());
			pstmt.setInt(14, cessaz_donor.getDa_Bonificare());
			pstmt.setInt(15, cessaz_donor.getDa_scodare());
			pstmt.setString(16, cessaz_donor.getUnique_id());
			pstmt.setString(17, cessaz_donor.getFlagTC());
			pstmt.setString(18, cessaz_donor.getMsisdnAggiuntivo());
			pstmt.setString(19, cessaz_donor.getMsisdnDaPortare());
			pstmt.setString(20, cessaz_donor.getCessato());
			pstmt.setString(21, cessaz_donor.getTaf());
			pstmt.setString(22, cessaz_donor.getServizio());
			// FLAG_BLOccante takes the master flag here, not the secondary flag that the
			// main-table insert stores.
			pstmt.setString(23, cessaz_donor.getFlagObbligatorioMaster());
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Returns the first row for id_richiesta as mapped by caricaRichiestaCessazione, or null when
	 * there is none. Errors are printed and rethrown.
	 */
	public CessazioneDonor loadRequestCessazione(String id_richiesta) throws Exception, SQLException {
		Connection c = null;
		PreparedStatement pstmt = null;

		CessazioneDonor ret = null;
		ResultSet rs = null;

		try {

			c = getConnection();

			pstmt = c.prepareStatement(sqlLoadCessazione);

			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();

			// The mapping must finish here, because finally closes the result set before the
			// caller could read it.
			ret = caricaRichiestaCessazione(rs);

			return ret;

		} catch (SQLException sqle) {

			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {

			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);

		}
	}

	/**
	 * Advances the cursor once, so it maps at most one row and returns null for an empty result.
	 * It does not close rs; the caller owns it. flag_tc and flag_bloccante are not read, so those
	 * fields keep whatever a new CessazioneDonor holds.
	 */
	public CessazioneDonor caricaRichiestaCessazione(ResultSet rs) throws SQLException, Exception {

		CessazioneDonor ret = null;

		try {

			if (rs.next()) {
				ret = new CessazioneDonor();
				ret.setAbbonato_Prepagato(rs.getString("abbonato_prepagato"));
				ret.setBusiness_Consumer(rs.getString("business_consumer"));
				ret.setCod_Olo(rs.getString("cod_olo"));
				ret.setCodice_Analogico_Digitale(rs.getString("codice_analogico_digitale"));
				ret.setDa_Bonificare(rs.getInt("da_bonificare"));
				ret.setDa_Inviare(rs.getInt("da_inviare"));
				ret.setId_Richiesta(rs.getString("id_richiesta"));
				ret.setMsisdn(rs.getString("msisdn"));
				ret.setMsisdn_Add1(rs.getString("msisdn_add1"));
				ret.setMsisdn_Add2(rs.getString("msisdn_add2"));
				ret.setMsisdn_Base(rs.getString("msisdn_base"));
				ret.setNome_Ot(rs.getString("nome_ot"));
				ret.setRouting_Number(rs.getString("routing_number"));
				ret.setSist_Comp(rs.getString("sist_comp"));
				ret.setDa_scodare(rs.getInt("da_scodare"));
				ret.setUnique_id(rs.getString("unique_id"));
				ret.setNome_file(rs.getString("nome_file"));
				ret.setMsisdnAggiuntivo(rs.getString("msisdn_aggiuntivo"));
				ret.setMsisdnDaPortare(rs.getString("msisdn_da_portare"));
				ret.setServizio(rs.getString("servizio"));
				ret.setCessato(rs.getString("cessato"));
				ret.setTaf(rs.getString("taf"));
			}

			return ret;

		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
			throw sqlex;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * The parameter order differs from the SQL: id_richiesta is bound third. This does not touch
	 * da_inviare, so the row is picked by getASP_CRMCessazioneOut only if da_inviare is already 1.
	 */
	public void updateCessGUI(String id_richiesta, String sist_comp, String cod_a_d) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {

			c = getConnection();

			pstmt = c.prepareStatement(sqlUpdateCessGui);

			pstmt.setString(1, sist_comp);
			pstmt.setString(2, cod_a_d);
			pstmt.setString(3, id_richiesta);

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
	 * method: updateDataInvio
	 * 
	 * @throws SQLException
	 *             , Exception
	 */
	public void updateDataInvio(String nome_file) throws SQLException, Exception {

		// Every row written under nome_file gets data_invio = sysdate, whatever its flags. The
		// update count is not checked, so a name that matches nothing finishes without error.
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {

			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDataInvio);
			pstmt.setString(1, nome_file);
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
	 * method: updateDataInvioGISP
	 * 
	 * @throws SQLException
	 *             , Exception
	 */
	public void updateDataInvioGISP(String uniqueId) throws SQLException, Exception {

		// Stamps only the GISP rows carrying this unique_id; the update count is not checked.
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {

			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDataInvioGISP);
			pstmt.setString(1, uniqueId);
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
	 * method: loadUniqueIDByNomeFileASP_CRM_CESSAZIONE_OUT
	 * 
	 * @throws Exception
	 *             , SQLException
	 */
	public String[] loadUniqueIDByNomeFileASP_CRM_CESSAZIONE_OUT(String nomeFile) throws Exception, SQLException {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Collects every unique_id for the file. The array stays null when nothing matches, so
		// callers must test for null rather than for length 0.
		Vector listaRec = new Vector();
		String[] ret = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadUniqueIDByNomeFileASP_CRM_CESSAZIONE_OUT);
			pstmt.setString(1, nomeFile);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				listaRec.addElement(rs.getString("unique_id"));
			}

			if (listaRec.size() > 0) {
				ret = new String[listaRec.size()];
				// The cast is needed because the Vector is raw. toArray fills the presized array
				// and returns it.
				ret = (String[]) listaRec.toArray(ret);
			}

			return ret;

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * method: updateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUT
	 * 
	 * @throws SQLException
	 *             , Exception
	 */
	public void updateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUT(int da_scodare, String unique_id)
			throws SQLException, Exception {

		// Sets da_scodare on every main-table row with this unique_id.
		// loadUniqueIdByDaScodareASP_CRM_CESSAZIONE_OUT lists the unique_ids that currently hold a
		// given value.
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUT);
			pstmt.setInt(1, da_scodare);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	
	/**
	 * method: updateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUTGISP
	 * 
	 * @throws SQLException
	 *             , Exception
	 */
	public void updateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUTGISP(int da_scodare, String unique_id)
			throws SQLException, Exception {

		// GISP counterpart of the method above, also keyed by unique_id.
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUTGISP);
			pstmt.setInt(1, da_scodare);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	
	
	/**
	 * method: updateDa_ScodareByIdRichiestaASP_CRM_CESSAZIONE_OUTGISP
	 * 
	 * @throws SQLException
	 *             , Exception
	 */
	public void updateDa_ScodareByIdRichiestaASP_CRM_CESSAZIONE_OUTGISP(int da_scodare, String id_richiesta)
			throws SQLException, Exception {

		// Keyed by id_richiesta, so all GISP rows of one request change together.
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDa_ScodareByIdRichiestaASP_CRM_CESSAZIONE_OUTGISP);
			pstmt.setInt(1, da_scodare);
			pstmt.setString(2, id_richiesta);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	

	/**
	 * method: updateDa_InviareByUniqueIdASP_CRM_CESSAZIONE_OUT
	 * 
	 * @throws SQLException
	 *             , Exception
	 */
	public void updateDa_InviareByUniqueIdASP_CRM_CESSAZIONE_OUT(int da_inviare, String unique_id)
			throws SQLException, Exception {

		// Writing 1 lets the row be picked again by getASP_CRMCessazioneOut, provided its other
		// conditions hold. Writing 0 keeps it out of that query and lets the nome_file lookups
		// match it.
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDa_InviareByUniqueIdASP_CRM_CESSAZIONE_OUT);
			pstmt.setInt(1, da_inviare);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {

			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * method: updateDa_InviareByIdRichiestaASP_CRM_CESSAZIONE_OUT
	 * 
	 * @throws SQLException
	 *             , Exception
	 */
	public void updateDa_InviareByIdRichiestaASP_CRM_CESSAZIONE_OUT(int da_inviare, String id_Richiesta)
			throws SQLException, Exception {

		// Changes every main-table row of the request at once, unlike the unique_id variant above.
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDa_InviareByIdRichiestaASP_CRM_CESSAZIONE_OUT);
			pstmt.setInt(1, da_inviare);
			pstmt.setString(2, id_Richiesta);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {

			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * method: updateDa_InviareByIdRichiestaASP_CRM_CESSAZIONE_OUTGISP
	 * 
	 * @throws SQLException
	 *             , Exception
	 */
	public void updateDa_InviareByIdRichiestaASP_CRM_CESSAZIONE_OUTGISP(int da_inviare, String id_Richiesta)
			throws SQLException, Exception {

		// Any value other than 1 stops loadByIdRICHIESTAASP_CRM_CESSAZIONE_OUT_GISP from returning
		// these rows.
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDa_InviareByIdRichiestaASP_CRM_CESSAZIONE_OUTGISP);
			pstmt.setInt(1, da_inviare);
			pstmt.setString(2, id_Richiesta);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {

			closeAll(null, pstmt, conn);
		}
	}

	
	/**
	 * method: updateDa_InviareByUniqueIdASP_CRM_CESSAZIONE_OUTGISP
	 * 
	 * @throws SQLException
	 *             , Exception
	 */
	public void updateDa_InviareByUniqueIdASP_CRM_CESSAZIONE_OUTGISP(int da_inviare, String unique_id)
			throws SQLException, Exception {

		// Affects only the GISP rows with this unique_id.
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDa_InviareByUniqueIdASP_CRM_CESSAZIONE_OUTGISP);
			pstmt.setInt(1, da_inviare);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * method: loadByUniqueIdASP_CRM_CESSAZIONE_OUT
	 * 
	 * @throws Exception
	 */
	public CessazioneDonor loadByUniqueIdASP_CRM_CESSAZIONE_OUT(String unique_id) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		CessazioneDonor cessDonor = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadByUniqueIdASP_CRM_CESSAZIONE_OUT);
			pstmt.setString(1, unique_id);

			rs = pstmt.executeQuery();
			// The loop replaces cessDonor on each row, so with several matches the last row read
			// wins, and the query sets no order. The result is null when nothing matches.
			while (rs.next()) {
				cessDonor = new CessazioneDonor();
				cessDonor.setAbbonato_Prepagato(rs.getString("abbonato_prepagato"));
				cessDonor.setBusiness_Consumer(rs.getString("business_consumer"));
				cessDonor.setCod_Olo(rs.getString("cod_olo"));
				cessDonor.setCodice_Analogico_Digitale(rs.getString("codice_analogico_digitale"));
				cessDonor.setDa_Bonificare(rs.getInt("da_bonificare"));
				cessDonor.setDa_Inviare(rs.getInt("da_inviare"));
				cessDonor.setId_Richiesta(rs.getString("id_richiesta"));
				cessDonor.setMsisdn(rs.getString("msisdn"));
				cessDonor.setMsisdn_Add1(rs.getString("msisdn_add1"));
				cessDonor.setMsisdn_Add2(rs.getString("msisdn_add2"));
				cessDonor.setMsisdn_Base(rs.getString("msisdn_base"));
				cessDonor.setNome_Ot(rs.getString("nome_ot"));
				cessDonor.setRouting_Number(rs.getString("routing_number"));
				cessDonor.setSist_Comp(rs.getString("sist_comp"));
				cessDonor.setDa_scodare(rs.getInt("da_scodare"));
				cessDonor.setUnique_id(rs.getString("unique_id"));
				cessDonor.setNome_file(rs.getString("nome_file"));
				// flag_bloccante goes to FlagObbligatorioSec, the same field the main-table insert
				// stores there. flag_tc, servizio, taf and cessato are not read by this loader.
				cessDonor.setFlagObbligatorioSec(rs.getString("flag_bloccante"));
			}

			return cessDonor;

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * method: loadByIdRICHIESTAASP_CRM_CESSAZIONE_OUT_GISP
	 * 
	 * @throws Exception
	 */
	public CessazioneDonor loadByIdRICHIESTAASP_CRM_CESSAZIONE_OUT_GISP(String id_richiesta) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		CessazioneDonor cessDonor = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectByIdRichiestaASP_CRM_CESSAZIONE_OUTGISP);
			pstmt.setString(1, id_richiesta);

			rs = pstmt.executeQuery();
			// As in the main-table loader, the last matching row wins and the result is null for
			// no rows.
			while (rs.next()) {
				cessDonor = new CessazioneDonor();
				cessDonor.setAbbonato_Prepagato(rs.getString("abbonato_prepagato"));
				cessDonor.setBusiness_Consumer(rs.getString("business_consumer"));
				cessDonor.setCod_Olo(rs.getString("cod_olo"));
				cessDonor.setCodice_Analogico_Digitale(rs.getString("codice_analogico_digitale"));
				cessDonor.setDa_Bonificare(rs.getInt("da_bonificare"));
				cessDonor.setDa_Inviare(rs.getInt("da_inviare"));
				cessDonor.setId_Richiesta(rs.getString("id_richiesta"));
				cessDonor.setMsisdn(rs.getString("msisdn"));
				cessDonor.setMsisdn_Add1(rs.getString("msisdn_add1"));
				cessDonor.setMsisdn_Add2(rs.getString("msisdn_add2"));
				cessDonor.setMsisdn_Base(rs.getString("msisdn_base"));
				cessDonor.setNome_Ot(rs.getString("nome_ot"));
				cessDonor.setRouting_Number(rs.getString("routing_number"));
				cessDonor.setSist_Comp(rs.getString("sist_comp"));
				cessDonor.setDa_scodare(rs.getInt("da_scodare"));
				cessDonor.setUnique_id(rs.getString("unique_id"));
				cessDonor.setNome_file(rs.getString("nome_file"));
				// Reads the column into FlagObbligatorioMaster, the field the GISP insert writes
				// to it.
				cessDonor.setFlagObbligatorioMaster(rs.getString("flag_bloccante"));
			}

			return cessDonor;

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	
	/**
	 * method: loadUniqueIdByDaScodareASP_CRM_CESSAZIONE_OUT
	 * 
	 * @throws SQLException
	 *             , Exception
	 */
	public String[] loadUniqueIdByDaScodareASP_CRM_CESSAZIONE_OUT(int da_scodare) throws SQLException, Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String[] ret = null;
		// The result is null, not an empty array, when no unique_id has this da_scodare value.
		Vector listaRichieste = new Vector();

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadUniqueIDByDaScodareASP_CRM_CESSAZIONE_OUT);
			pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				listaRichieste.addElement(rs.getString("unique_id"));
			}

			if (listaRichieste.size() > 0) {
				ret = new String[listaRichieste.size()];
				ret = (String[]) listaRichieste.toArray(ret);
			}

			return ret;

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {

			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * Builds the extraction query for rows ready to send and maps them with
	 * getListaMNP_asp_crm_cessazione_out. The limit dates come from DonorDateManager.
	 */
	public CessazioneDonor[] getASP_CRMCessazioneOut(int par) throws Exception {
		String sql = null;

		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		CessazioneDonor[] ret = null;

		Date now = new Date();

		String now_str = DateUtils.toString(now);

		DateEvent dateEventPre = new DateEvent();
		// Both events carry today's date string; only the event ID and the DonorDateManager method
		// called differ between them.
		dateEventPre.setEventID(8);

		dateEventPre.setInputDate(now_str, "yyyy-MM-dd");

		DateEvent dateEventPost = new DateEvent();
		dateEventPost.setEventID(9);
		dateEventPost.setInputDate(now_str, "yyyy-MM-dd");

		// Both limit dates start from today: the pre date is today, the post date one working day
		// later. Oracle parses them with to_date(..., 'yyyy-MM-dd'), so DateUtils.toString
		// must produce that format or the query fails at run time.
		String dataCessazPre = DateUtils.toString(DonorDateManager.getDataCessazionePre(dateEventPre));
		String dataCessazPost = DateUtils.toString(DonorDateManager.getDataCessazionePost(dateEventPost));

		DateUtils.aggiungiGiorniLavorativi(now_str, 1);

		try {
			conn = getConnection();
			// par == 1 uses the "pre" cessation date and also includes MNP_GEST_RICH_DONOR_VIRT
			if (par == 1) {
				// The limit date is spliced into the text as a literal, so the statement has no
				// placeholders. UNION merges the branches and drops duplicate rows, so a row that
				// matches in more than one table comes back once. to_date gives midnight of the
				// limit day: if data_cut_over_calc holds a time, a cut-over at 10:00 on that day
				// does not match.
				sql = "select distinct a.* from mnp_asp_crm_cessazione_out a, mnp_gestione_richiesta b "
						+ "where a.id_richiesta = b.id_richiesta and a.da_inviare = " + 1
						+ " and b.stato IN ( 9,14)"
						+ " and b.data_cut_over_calc <= to_date('" + dataCessazPre
						+ "', 'yyyy-MM-dd')"
						+ " and a.da_bonificare = 0" + " UNION "
						+ "select distinct a.* from mnp_asp_crm_cessazione_out a, MNP_GEST_RICH_REC_VIRT b "
						+ "where a.id_richiesta = b.id_richiesta and a.da_inviare = " + 1 + " and b.stato IN ("
						+ 13 + "," + 8 + ")" + " and b.data_cut_over_calc <= to_date('" + dataCessazPre
						+ "', 'yyyy-MM-dd')"
						+ " and a.da_bonificare = 0"
						+ " UNION "
						+ "select distinct a.* from mnp_asp_crm_cessazione_out a, MNP_GEST_RICH_DONOR_VIRT b "
						+ "where a.id_richiesta = b.id_richiesta and a.da_inviare = " + 1
						+ " and b.stato = " + 13
						+ " and b.data_cut_over_calc <= to_date('" + dataCessazPre
						+ "', 'yyyy-MM-dd')" + " and a.da_bonificare = 0";
			} else {
				// Every par other than 1 lands here, including 0 and negative values. The post
				// date is used, and there is no MNP_GEST_RICH_DONOR_VIRT branch.
				sql = "select distinct a.* from mnp_asp_crm_cessazione_out a, mnp_gestione_richiesta b "
						+ "where a.id_richiesta = b.id_richiesta and a.da_inviare = " + 1
						+ " and b.stato IN ( 9,14)"
						+ " and b.data_cut_over_calc <= to_date('" + dataCessazPost
						+ "', 'yyyy-MM-dd')"
						+ "" + " and a.da_bonificare = 0" + " UNION "
						+ "select distinct a.* from mnp_asp_crm_cessazione_out a, MNP_GEST_RICH_REC_VIRT b "
						+ "where a.id_richiesta = b.id_richiesta and a.da_inviare = " + 1 + " and b.stato IN ("
						+ 13 + "," + 8 + ")" + " and b.data_cut_over_calc <= to_date('" + dataCessazPost
						+ "', 'yyyy-MM-dd')"
						+ " and a.da_bonificare = 0";
			}

			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();

			ret = getListaMNP_asp_crm_cessazione_out(rs);

		} catch (Exception ex) {
			ex.printStackTrace();
			// Failures are printed and reduced to null, the same result as an empty selection, so
			// callers cannot tell the two apart.
			ret = null;
		} finally {

			closeAll(rs, pstmt, conn);
		}

		return ret;
	}

	/**
	 * Builds one CessazioneDonor per row, turning a null in some text columns into "" through
	 * noNull. It returns null, not an empty array, when there are no rows. Any exception is
	 * printed and rethrown to the caller.
	 */
	private CessazioneDonor[] getListaMNP_asp_crm_cessazione_out(ResultSet rs) throws Exception {

		CessazioneDonor[] ret = null;
		CessazioneDonor cess = null;
		Date d = null;

		// Rows are gathered in a raw Vector and copied into a typed array at the end.
		Vector v = new Vector();

		try {

			while (rs.next()) {

				cess = new CessazioneDonor();

				cess.setId_Richiesta(rs.getString("id_richiesta"));
				cess.setMsisdn(rs.getString("msisdn"));
				cess.setRouting_Number(rs.getString("routing_number"));

				cess.setNome_file(rs.getString("nome_file"));
				cess.setBusiness_Consumer(rs.getString("business_consumer"));

				cess.setDa_Inviare(rs.getInt("da_inviare"));
				// id_prog must be read here because setASP_CRMCessazioneOut keys its update on it.
				cess.setId_prog(rs.getInt("id_prog"));
				cess.setAbbonato_Prepagato(rs.getString("abbonato_prepagato"));

				cess.setCod_Olo(rs.getString("cod_olo"));

				cess.setCodice_Analogico_Digitale(rs.getString("codice_analogico_digitale"));

				cess.setMsisdn_Add1(rs.getString("msisdn_add1"));
				cess.setMsisdn_Add2(rs.getString("msisdn_add2"));
				cess.setNome_Ot(rs.getString("nome_ot"));
				cess.setSist_Comp(rs.getString("sist_comp"));

				// Only the columns wrapped in noNull become "" when null; the others keep null.
				cess.setMsisdn_Base(noNull(rs.getString("msisdn_base")));

				cess.setFlagTC(noNull(rs.getString("flag_tc")));

				cess.setServizio(noNull(rs.getString("servizio")));
				cess.setMsisdnAggiuntivo(noNull(rs.getString("msisdn_aggiuntivo")));
				cess.setMsisdnDaPortare(noNull(rs.getString("msisdn_da_portare")));
				cess.setCessato(noNull(rs.getString("cessato")));
				cess.setTaf(noNull(rs.getString("taf")));
				// flag_bloccante is not passed through noNull and may stay null.
				cess.setFlagObbligatorioSec(rs.getString("flag_bloccante"));
				cess.setUnique_id(rs.getString("unique_id"));

				v.addElement(cess);
			}

			if (v.size() > 0) {

				ret = new CessazioneDonor[v.size()];
				ret = (CessazioneDonor[]) v.toArray(ret);
			}

		} catch (Exception ex) {

			ex.printStackTrace();
			throw ex;
		}

		return ret;

	}

	/**
	 * For each element, sets da_inviare to 0 and nome_file on the row with that element's id_prog,
	 * so arr must come from getListaMNP_asp_crm_cessazione_out, which fills id_prog. A null arr
	 * raises a NullPointerException, and an empty arr updates nothing. The method never calls
	 * commit or setAutoCommit, so whether earlier updates persist after a mid-loop failure depends
	 * on the connection's commit mode.
	 */
	public void setASP_CRMCessazioneOut(CessazioneDonor[] arr, String nome_file) throws Exception {
		PreparedStatement pstmt = null;
		String sql = null;

		Connection conn = null;

		// getConnection runs before the try, so if it fails nothing has been opened and finally is
		// not reached.
		conn = getConnection();

		sql = "update MNP_ASP_CRM_CESSAZIONE_OUT set da_inviare = 0, " + "    nome_file = ? "
				+ "where id_prog = ?";
		try {
			for (int i = 0; i < arr.length; i++) {

				// A statement is prepared and closed for each element. The one still held after
				// the loop or a failure is passed to closeAll in finally.
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, nome_file);
				pstmt.setInt(2, arr[i].getId_prog());
				pstmt.executeUpdate();

				closeAll(null, pstmt, null);
			}

		} catch (Exception ex) {

			ex.printStackTrace();
			throw ex;
		} finally {

			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Turns null into "" and returns any other string as given; for example, null gives "" and
	 * "123" gives "123".
	 */
	public String noNull(String valore) {
		if (valore != null)
			return valore;
		else
			return "";
	}

	/**
	 * method: loadRecordsByNomeFileASP_CRM_CESSAZIONE_OUT
	 * 
	 * @throws Exception
	 *             , SQLException
	 */
	public CessazioneDonor[] loadRecordsByNomeFileASP_CRM_CESSAZIONE_OUT(String nomeFile) throws Exception, SQLException {

		// Returns the rows of a file whose da_inviare is already 0, mapped by
		// getListaMNP_asp_crm_cessazione_out, or null when there are none. Unlike
		// getASP_CRMCessazioneOut, this method rethrows errors.
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadByNomeFileASP_CRM_CESSAZIONE_OUT);
			pstmt.setString(1, nomeFile);

			rs = pstmt.executeQuery();

			// The mapping completes before the return takes effect, so the result set is read in
			// full before finally closes it.
			return getListaMNP_asp_crm_cessazione_out(rs);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

}
