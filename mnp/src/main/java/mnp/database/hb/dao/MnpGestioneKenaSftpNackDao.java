/*
 * Writes one row to MNP_GESTIONE_KENA_SFTP_NACK over plain JDBC from BaseDAO, taking the file
 * name, code and message from the DTO.
 */
package mnp.database.hb.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import mnp.database.dao.BaseDAO;
import mnp.database.hb.dto.MnpGestioneKenaSftpNack;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MnpGestioneKenaSftpNackDao extends BaseDAO {
	 protected static final Log log = LogFactory.getLog(MnpGestioneKenaSftpNackDao.class);
	 
	 
	/**
	 * ID comes from the sequence's NEXTVAL, and the three placeholders are filled in column order.
	 */
	private static final String sqlInsert_Mnp_Gestione_Kena_Sftp_Nack= " INSERT INTO MNP_GESTIONE_KENA_SFTP_NACK( ID,NOME_FILE,CODICE,MESSAGE) VALUES(SEQ_RICHIESTE_KENA_NACK.NEXTVAL,?,?,?)";
	
	
	public void  insert (MnpGestioneKenaSftpNack mnpGestioneKenaSftpNack) throws Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		try
		{
			c = this.getConnection();
	
			 
			pstmt 		= c.prepareStatement(sqlInsert_Mnp_Gestione_Kena_Sftp_Nack);
			
  
			pstmt.setString(1, mnpGestioneKenaSftpNack.getNomefile());
			pstmt.setString(2, mnpGestioneKenaSftpNack.getCodice());
			pstmt.setString(3, mnpGestioneKenaSftpNack.getMessage());
			

			pstmt.executeUpdate();

		}
		catch (SQLException sqle)
		{
			// Prints the stack trace and rethrows the same exception, so the caller still sees the
			// failure.
			sqle.printStackTrace();
			throw sqle;
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
		finally
		{
	        // No ResultSet is opened, so null is passed in its place. The statement and connection
	        // are closed whether the insert succeeds or fails.
	        closeAll (null,pstmt, c);
		}
	}
	 
}
