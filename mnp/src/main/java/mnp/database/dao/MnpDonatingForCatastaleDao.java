/*
 * Writes a catastale code into the CODICE_ISTAT column of four tables for one request and MSISDN,
 * inside a single transaction. updateRecord turns off autocommit and runs the four updates in a
 * fixed order through commonUpdate on the same connection. It records each table name with its
 * updated row count. Any failure rolls back all four updates, and autocommit is restored before
 * the connection is closed.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import mnp.objects.filerow.AllineamentoDaCCCResultModel;
import mnp.objects.filerow.MnpDonatingForCatastaleModel;

public class MnpDonatingForCatastaleDao 
	extends BaseDAO {
	
	/**
	 * Shared SET and WHERE fragment; commonUpdate binds its three placeholders in order as code,
	 * request id and MSISDN.
	 */
	private final static String SQL_BASE=
		new StringBuffer()
		.append("SET CODICE_ISTAT = ? ")
		.append(
			"WHERE "
		)
		.append(
			"ID_RICHIESTA = ? "
		)
		.append(
			"AND "
		)
		.append(
			"MSISDN = ?"
		)
		.toString();
	
	private final static String SQL_UPDATE_MNP_GESTIONE_RICHIESTA =
		new StringBuffer()
		.append("UPDATE ")
		.append("MNP_GESTIONE_RICHIESTA ")
		.append(SQL_BASE)
		.toString();
	
	private final static String SQL_UPDATE_MNP_DBCGO_NOTIFICA_DONOR_OUT =
		new StringBuffer()
		.append("UPDATE ")
		.append("MNP_DBCGO_NOTIFICA_DONOR_OUT ")
		.append(SQL_BASE)
		.toString();
	
	private final static String SQL_UPDATE_MNP_GEST_RICH_REC_VIRT =
		new StringBuffer()
		.append("UPDATE ")
		.append("MNP_GEST_RICH_REC_VIRT ")
		.append(SQL_BASE)
		.toString();
	
	private final static String SQL_UPDATE_MNP_DBCGO_NOT_REC_VIRT_OUT =
		new StringBuffer()
		.append("UPDATE ")
		.append("MNP_DBCGO_NOT_REC_VIRT_OUT ")
		.append(SQL_BASE)
		.toString();
    	
	public List<AllineamentoDaCCCResultModel> updateRecord(MnpDonatingForCatastaleModel mnpDonatingForCatastaleModel)
		throws Exception {
	
		Connection conn = null;
		PreparedStatement pstmt = null;
		List<AllineamentoDaCCCResultModel> result= new ArrayList<AllineamentoDaCCCResultModel>();

		try {
			conn = this.getConnection();
			conn.setAutoCommit(false);
			
			//MNP_GESTIONE_RICHIESTA
			result.add(
				new AllineamentoDaCCCResultModel( 
					"MNP_GESTIONE_RICHIESTA", 
					commonUpdate(
						conn, 
						pstmt, 
						SQL_UPDATE_MNP_GESTIONE_RICHIESTA, 
						mnpDonatingForCatastaleModel, 
						false
					)
				)
			);
			
			//MNP_GEST_RICH_REC_VIRT
			result.add(
				new AllineamentoDaCCCResultModel( 
					"MNP_GEST_RICH_REC_VIRT", 
					commonUpdate(
						conn, 
						pstmt, 
						SQL_UPDATE_MNP_GEST_RICH_REC_VIRT, 
						mnpDonatingForCatastaleModel, 
						false
					)
				)
			);
			
			//MNP_DBCGO_NOTIFICA_DONOR_OUT
			result.add(
				new AllineamentoDaCCCResultModel( 
					"MNP_DBCGO_NOTIFICA_DONOR_OUT", 
					commonUpdate(
						conn, 
						pstmt, 
						SQL_UPDATE_MNP_DBCGO_NOTIFICA_DONOR_OUT, 
						mnpDonatingForCatastaleModel, 
						false
					)
				)
			);
			
			//MNP_DBCGO_NOT_REC_VIRT_OUT
			result.add(
				new AllineamentoDaCCCResultModel( 
					"MNP_DBCGO_NOT_REC_VIRT_OUT", 
					commonUpdate(
						conn, 
						pstmt, 
						SQL_UPDATE_MNP_DBCGO_NOT_REC_VIRT_OUT, 
						mnpDonatingForCatastaleModel, 
						false
					)
				)
			);
				
			// A table with no matching row contributes a count of 0 and does not stop the commit.
			conn.commit();	
		} catch (Exception ex) {
			if(conn!=null)
				conn.rollback() ;
			throw ex ;
		} finally {
			//Ripristino le condizioni dell'autocommit
			if(conn!=null)
				conn.setAutoCommit(true) ;
			// pstmt here is still null, because commonUpdate only assigns its own parameter copy
			// and closes each statement itself.
			closeAll(null, pstmt, conn);
		}
		return result;
	}
	
	
	private int commonUpdate(
		Connection conn,
		PreparedStatement pstmt, 
		String sqlStatement, 
		MnpDonatingForCatastaleModel model, 
		boolean pdv
	) throws Exception {
		
		int index=0;
		// The statement is prepared before the try, so a failed prepare leaves nothing to close.
		// Once it is prepared, finally closes it even when binding or executing throws.
		pstmt = conn.prepareStatement(sqlStatement) ;
		try {
		
		index++;
        pstmt.setString(index, model.getCodiceCatastale());
        
        index++;
        pstmt.setString(index, model.getIdRichiesta());
        
        index++;
        pstmt.setString(index, model.getMsisdn());
        
        return pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
    }
}
