/*
 * Sets the ISTAT code, and in some tables the PDV code, on the rows that match one request and one
 * tax code, across fourteen tables in a single transaction, and reports how many rows each table
 * changed. updateRecord takes a connection from BaseDAO and turns auto-commit off. It runs every
 * statement through commonUpdate in a fixed order and commits only after all fourteen have run.
 * Any exception rolls the whole batch back. commonUpdate prepares, binds, runs and closes its own
 * statement on each call.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import mnp.objects.filerow.AllineamentoDaCCCModel;
import mnp.objects.filerow.AllineamentoDaCCCResultModel;

public class AllineamentoDaCCCDAO extends BaseDAO{
	
	/**
	 * The first three bases take four parameters in the order ISTAT, PDV, request key, tax code.
	 * They differ only in the columns that pick the row: ID_RICHIESTA or COD_RICHIESTA, and
	 * COD_FIS_CLI_OLO or CODICE_FISCALE_PARTITA_IVA.
	 */
	private static final String SQL_BASE_1 = "SET CODICE_ISTAT = ?, CODICE_PDV = ? WHERE ID_RICHIESTA = ? AND COD_FIS_CLI_OLO = ?";
	private static final String SQL_BASE_2 = "SET CODICE_ISTAT = ?, CODICE_PDV = ? WHERE COD_RICHIESTA = ? AND COD_FIS_CLI_OLO = ?";
	private static final String SQL_BASE_3 = "SET CODICE_ISTAT = ?, CODICE_PDV = ? WHERE ID_RICHIESTA = ? AND CODICE_FISCALE_PARTITA_IVA = ?";
	/**
	 * This base leaves CODICE_PDV untouched and has three parameters, so statements built on it
	 * must run with pdv false or the bind positions will not match.
	 */
	private static final String SQL_BASE_4 = "SET CODICE_ISTAT = ? WHERE ID_RICHIESTA = ? AND CODICE_FISCALE_PARTITA_IVA = ?";
	
	/**
	 * Each statement is a table-specific UPDATE prefix joined to one base, and its table name
	 * should match the label updateRecord reports with its count.
	 */
	private static final String SQL_UPDATE_MNP_DBSS_IN_REC = "UPDATE MNP_DBSS_IN_REC "+SQL_BASE_1;
	private static final String SQL_UPDATE_MNP_DBSS_SCARTI_IN = "UPDATE MNP_DBSS_SCARTI_IN "+SQL_BASE_2;
	private static final String SQL_UPDATE_MNP_GESTIONE_RICHIESTA_REC = "UPDATE MNP_GESTIONE_RICHIESTA_REC "+SQL_BASE_3;
	private static final String SQL_UPDATE_MNP_DBCGO_NOTIFICA_REC_OUT = "UPDATE MNP_DBCGO_NOTIFICA_REC_OUT "+SQL_BASE_3;
	private static final String SQL_UPDATE_MNP_GEST_RICH_DONOR_VIRT = "UPDATE MNP_GEST_RICH_DONOR_VIRT "+SQL_BASE_3;
	private static final String SQL_UPDATE_MNP_DBCGO_NOT_DON_VIRT_OUT = "UPDATE MNP_DBCGO_NOT_DON_VIRT_OUT "+SQL_BASE_3;
	private static final String SQL_UPDATE_DBCGO_GESTIONE_RICHIESTA_REC = "UPDATE DBCGO.DBCGO_GESTIONE_RICHIESTA_REC "+SQL_BASE_3;
	private static final String SQL_UPDATE_DBCGO_GEST_RICH_DON_VIRT = "UPDATE DBCGO.DBCGO_GEST_RICH_DON_VIRT "+SQL_BASE_3;
	private static final String SQL_UPDATE_MNP_GESTIONE_RICHIESTA = "UPDATE MNP_GESTIONE_RICHIESTA "+SQL_BASE_4;
	private static final String SQL_UPDATE_MNP_DBCGO_NOTIFICA_DONOR_OUT = "UPDATE MNP_DBCGO_NOTIFICA_DONOR_OUT "+SQL_BASE_4;
	private static final String SQL_UPDATE_MNP_GEST_RICH_REC_VIRT = "UPDATE MNP_GEST_RICH_REC_VIRT "+SQL_BASE_4;
	private static final String SQL_UPDATE_MNP_DBCGO_NOT_REC_VIRT_OUT = "UPDATE MNP_DBCGO_NOT_REC_VIRT_OUT "+SQL_BASE_4;
	private static final String SQL_UPDATE_DBCGO_GESTIONE_RICHIESTA = "UPDATE DBCGO.DBCGO_GESTIONE_RICHIESTA "+SQL_BASE_4;
	private static final String SQL_UPDATE_DBCGO_GEST_RICH_REC_VIRT = "UPDATE DBCGO.DBCGO_GEST_RICH_REC_VIRT "+SQL_BASE_4;

	
	/**
	 * Returns one entry per table, in execution order, pairing the table name with its affected
	 * row count (0 when no row matches). The list is returned only when the whole batch commits.
	 * On any exception the earlier updates are rolled back and the exception propagates, so the
	 * caller never sees a partial list.
	 */
	public List<AllineamentoDaCCCResultModel> updateRecord(AllineamentoDaCCCModel allineamentoDaCCCModel) throws Exception{
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		List<AllineamentoDaCCCResultModel> result = new ArrayList<AllineamentoDaCCCResultModel>();
		
		try{
			conn = this.getConnection();
			// Turning auto-commit off makes the fourteen updates one unit, so a failure part way
			// through leaves no table changed.
			conn.setAutoCommit(false);
			
			// These eight tables use the four-parameter bases, so pdv is true and CODICE_PDV is
			// bound as well.
			result.add(new AllineamentoDaCCCResultModel("MNP_DBSS_IN_REC", commonUpdate(conn, pstmt, SQL_UPDATE_MNP_DBSS_IN_REC, allineamentoDaCCCModel, true)));
			result.add(new AllineamentoDaCCCResultModel("MNP_DBSS_SCARTI_IN", commonUpdate(conn, pstmt, SQL_UPDATE_MNP_DBSS_SCARTI_IN, allineamentoDaCCCModel, true)));
			result.add(new AllineamentoDaCCCResultModel("MNP_GESTIONE_RICHIESTA_REC", commonUpdate(conn, pstmt, SQL_UPDATE_MNP_GESTIONE_RICHIESTA_REC, allineamentoDaCCCModel, true)));
			result.add(new AllineamentoDaCCCResultModel("MNP_DBCGO_NOTIFICA_REC_OUT", commonUpdate(conn, pstmt, SQL_UPDATE_MNP_DBCGO_NOTIFICA_REC_OUT, allineamentoDaCCCModel, true)));
			result.add(new AllineamentoDaCCCResultModel("MNP_GEST_RICH_DONOR_VIRT", commonUpdate(conn, pstmt, SQL_UPDATE_MNP_GEST_RICH_DONOR_VIRT, allineamentoDaCCCModel, true)));
			result.add(new AllineamentoDaCCCResultModel("MNP_DBCGO_NOT_DON_VIRT_OUT", commonUpdate(conn, pstmt, SQL_UPDATE_MNP_DBCGO_NOT_DON_VIRT_OUT, allineamentoDaCCCModel, true)));
			result.add(new AllineamentoDaCCCResultModel("DBCGO.DBCGO_GESTIONE_RICHIESTA_REC", commonUpdate(conn, pstmt, SQL_UPDATE_DBCGO_GESTIONE_RICHIESTA_REC, allineamentoDaCCCModel, true)));
			result.add(new AllineamentoDaCCCResultModel("DBCGO.DBCGO_GEST_RICH_DON_VIRT", commonUpdate(conn, pstmt, SQL_UPDATE_DBCGO_GEST_RICH_DON_VIRT, allineamentoDaCCCModel, true)));
			
			// These six tables use SQL_BASE_4, which has no PDV placeholder, so pdv must be false.
			result.add(new AllineamentoDaCCCResultModel("MNP_GESTIONE_RICHIESTA", commonUpdate(conn, pstmt, SQL_UPDATE_MNP_GESTIONE_RICHIESTA, allineamentoDaCCCModel, false)));
			result.add(new AllineamentoDaCCCResultModel("MNP_GEST_RICH_REC_VIRT", commonUpdate(conn, pstmt, SQL_UPDATE_MNP_GEST_RICH_REC_VIRT, allineamentoDaCCCModel, false)));
			result.add(new AllineamentoDaCCCResultModel("MNP_DBCGO_NOTIFICA_DONOR_OUT", commonUpdate(conn, pstmt, SQL_UPDATE_MNP_DBCGO_NOTIFICA_DONOR_OUT, allineamentoDaCCCModel, false)));
			result.add(new AllineamentoDaCCCResultModel("MNP_DBCGO_NOT_REC_VIRT_OUT", commonUpdate(conn, pstmt, SQL_UPDATE_MNP_DBCGO_NOT_REC_VIRT_OUT, allineamentoDaCCCModel, false)));
			result.add(new AllineamentoDaCCCResultModel("DBCGO.DBCGO_GESTIONE_RICHIESTA", commonUpdate(conn, pstmt, SQL_UPDATE_DBCGO_GESTIONE_RICHIESTA,	allineamentoDaCCCModel, false)));
			result.add(new AllineamentoDaCCCResultModel("DBCGO.DBCGO_GEST_RICH_REC_VIRT", commonUpdate(conn, pstmt, SQL_UPDATE_DBCGO_GEST_RICH_REC_VIRT, allineamentoDaCCCModel, false)));
			
			// This is reached only after every executeUpdate has returned without error.
			conn.commit();
			
		}catch(Exception ex){
			// The rollback undoes any updates that already succeeded before the failing one, and
			// the original exception is then rethrown.
			if(conn != null) conn.rollback();
			throw ex;
			
		}finally{
			if(conn != null) conn.setAutoCommit(false);
			// closeAll swallows close errors, so they cannot hide the exception rethrown above.
			this.closeAll(null, pstmt, conn);
		}
		
		return result;
	}
	
	/**
	 * Binds by a running index so that skipping the PDV slot shifts the later values. With pdv
	 * true the positions are 1 ISTAT, 2 PDV, 3 request, 4 tax code; with pdv false they are 1
	 * ISTAT, 2 request, 3 tax code. The value bound to CODICE_ISTAT comes from getCodiceCatastale.
	 */
	private int commonUpdate(Connection conn, PreparedStatement pstmt, String sqlStatement, AllineamentoDaCCCModel model, boolean pdv) throws Exception{
		int index = 0;
		
		pstmt = conn.prepareStatement(sqlStatement);
		try{
		
		pstmt.setString(++index, model.getCodiceCatastale());
		// CODICE_PDV is bound only for the statements that update it
		if( pdv ) pstmt.setString(++index, model.getCodicePDV());
		pstmt.setString(++index, model.getIdRichiesta());
		pstmt.setString(++index, model.getCodiceFiscale());
		
			return pstmt.executeUpdate();
		}finally{
			pstmt.close();
		}
	}
	
}
