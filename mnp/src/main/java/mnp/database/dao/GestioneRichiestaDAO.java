/*
 * Data-access methods over the mobile number portability request tables, each of which takes its
 * own connection from BaseDAO, runs one statement and releases the resources in a finally block.
 * One query tells whether a number has a request still in a non-final state in any of five request
 * flows. Two updates set DA_INVIARE to 1, one for duplicate-table rows and one for requests linked
 * to a named XML file. Two stored functions return the last process for a number, which is copied
 * into an UltimoProcesso.
 */
package mnp.database.dao;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import mnp.objects.UltimoProcesso;
import mnp.utility.DateUtils;

public class GestioneRichiestaDAO  extends BaseDAO {
	
	/**
	 * The subquery lets one statement mark every request whose ID is recorded in
	 * MNP_XML_RICHIESTA_OUT under the given file name.
	 */
	private final static String sql_setDaInviarePerStorXmlValDonor = "UPDATE MNP_GESTIONE_RICHIESTA SET DA_INVIARE = 1 " +
																	  "WHERE ID_RICHIESTA IN (SELECT ID_RICHIESTA FROM MNP_XML_RICHIESTA_OUT " +
																	  						 "WHERE NOME_FILE = ?)";

	/**
	 * Five UNION branches, each joining a request table to its own state table and keeping only
	 * states with FINALE = 0, so the same msisdn must be bound once per branch.
	 */
	private final static String sqlVerificaPortabilita =
	
										" SELECT id_richiesta, a.stato, id_stato " +
										" FROM MNP_GESTIONE_RICHIESTA a, MNP_STATO  b " +
										" WHERE a.stato = b.id_stato " +
										" AND b.finale = 0 " +
										" AND msisdn = ? "+
										" UNION " +
										" SELECT id_richiesta, a.stato, id_stato " +
										" FROM MNP_GESTIONE_RICHIESTA_REC a, MNP_STATO_REC b " +
										" WHERE a.stato = b.id_stato " +
										" AND b.finale = 0 " +
										" AND msisdn = ? "+
										" UNION " +
										" SELECT id_richiesta, a.stato, id_stato " +
										" FROM MNP_GEST_RICH_DONOR_VIRT a, MNP_STATO_DON_VIRT  b " +
										" WHERE a.stato = b.id_stato " +
										" AND b.finale = 0 " +
										" AND msisdn = ? "+
										" UNION " +
										" SELECT id_richiesta, a.stato, id_stato " +
										" FROM MNP_GEST_RICH_REC_VIRT a, MNP_STATO_REC_VIRT b " +
										" WHERE a.stato = b.id_stato " +
										" AND b.finale = 0 " +
										" AND msisdn = ? "+
										" UNION " +
										" SELECT id_richiesta, a.stato, id_stato " +
										" FROM MNP_GESTIONE_RICHIESTA_PORTING a, MNP_STATO_PORTING b " +
										" WHERE a.stato = b.id_stato " +
										" AND b.finale = 0 " +
										" AND msisdn = ? ";
	
	/**
	 * Returns true as soon as one row exists, meaning the number has an open request in at least
	 * one of the five flows, and false when no branch matches.
	 */
	public boolean loadVerificaPortabilita(String msisdn) throws Exception, SQLException{
		
		Connection c = null;
		PreparedStatement pstmt = null;
		boolean portabilitaInCorso = false;
		ResultSet rs = null;
		
		try {
			
			c = getConnection();
			pstmt = c.prepareStatement(sqlVerificaPortabilita);
			// All five placeholders are bound to the same value; leaving any unset makes execution
			// fail.
			pstmt.setString(1,msisdn);
			pstmt.setString(2,msisdn);
			pstmt.setString(3,msisdn);
			pstmt.setString(4,msisdn);
			pstmt.setString(5,msisdn);
			rs = pstmt.executeQuery();
			
			// Only existence is tested, so the number of open requests and their states are never
			// read.
			if(rs.next() ) 
				portabilitaInCorso = true;
			
			
		} catch (SQLException sqle) {
			// Exceptions are rethrown unchanged; the finally block still releases the result set,
			// statement and connection.
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
		
		return portabilitaInCorso;
		
	}
	
	 /**
	  * Moves every MNP_RICHIESTA_DUP row from DA_INVIARE = 4 to 1 and returns the row count, for
	  * example 3 when three rows were at 4 and 0 when none were.
	  */
	 public int setDaInviareDup() throws Exception {

			String sqlUpdDup = " UPDATE MNP_RICHIESTA_DUP "+
			" SET da_inviare = 1 "+
			" WHERE da_inviare = 4 ";

			PreparedStatement pstmt = null;
			Connection conn = null;
			
			try{
				conn = getConnection();
				pstmt = conn.prepareStatement(sqlUpdDup);
				return pstmt.executeUpdate();
			} // end of try
			catch(Exception e){
				throw e;
			}
			finally {
				// No result set is opened here, so null is passed in its place.
				closeAll(null, pstmt, conn);
			}
		}

	 /** 
	 	 * metodo x segnare da inviare le richieste contenute nell'xml indicato
	 	 * @param nomeFile Nome File xml della STOR
	 	 * @throws Exception
	 	 */
		public void setDaInviarePerStorXmlValDonor(String nomeFile) throws Exception{
			
			PreparedStatement pstmt = null;
			Connection conn = null;
			
			
			try {
				
				conn = getConnection();
				pstmt = conn.prepareStatement(sql_setDaInviarePerStorXmlValDonor);
				pstmt.setString(1, nomeFile);
				
				// The update count is discarded, so a file name that matches no request completes
				// silently with nothing changed.
				pstmt.executeUpdate();
				
			}catch(Exception e) {
				throw e;
			}finally {
				closeAll(null, pstmt, conn);
			}
		
		}
	
		
		/**
		 * JDBC escape call syntax: placeholder 1 is the function's return code, 2 the msisdn input
		 * and 3 to 5 output values.
		 */
		private static final String func_ultimoProcesso = 
			
			
			"{? = call f_trova_ultimo_processo(?, ?, ?, ?)}";

		/**
		 * Always returns a non-null UltimoProcesso; its fields are filled only when the function
		 * returns 0, otherwise the caller gets the freshly built object with nothing set.
		 */
		public UltimoProcesso callTrovaUltimoProcesso(String msisdn) throws Exception, SQLException {
			
			Connection conn = null;
			CallableStatement cstmt = null; 
			
			UltimoProcesso result = new UltimoProcesso();
			
			try {
				
				conn = getConnection();
				cstmt = conn.prepareCall(func_ultimoProcesso);
				// Output parameters must be registered before execute; parameter 4 is registered
				// as DATE but read back with getTimestamp.
				cstmt.registerOutParameter(1, java.sql.Types.INTEGER);
				cstmt.registerOutParameter(3, java.sql.Types.VARCHAR);
				cstmt.registerOutParameter(4, java.sql.Types.DATE);
				cstmt.registerOutParameter(5, java.sql.Types.VARCHAR);
				cstmt.setString(2, msisdn);
				cstmt.execute();
				
				// Any non-zero return code skips the copy without raising an error.
				if (cstmt.getInt(1)==0) {
					
					result.setId_richiesta(cstmt.getString(3));
					result.setDataricezionerichiesta(DateUtils.timestamp2date(cstmt.getTimestamp(4)));
					result.setProcesso(cstmt.getString(5));
					
				} 
					
			}catch (SQLException sqle) {
				// The stack trace is printed and the exception is still rethrown, so callers see
				// the failure.
				sqle.printStackTrace();
				throw sqle;
			}catch (Exception e) {
				e.printStackTrace();
				throw e;
			}finally {
				closeAll(null, cstmt, conn);
			}
			
			return result;
		}
		
		/**
		 * Same call shape as func_ultimoProcesso plus a sixth placeholder carrying an extra
		 * VARCHAR output.
		 */
		private static final String func_ultimoProcesso_concluso = 
			
			
			"{? = call f_trova_ultimo_proc_concluso(?, ?, ?, ?, ?)}";

		/**
		 * Follows callTrovaUltimoProcesso step for step; only the function called and output 6,
		 * copied into codiceOperatoreRec, differ.
		 */
		public UltimoProcesso callTrovaUltimoProcessoConcluso(String msisdn) throws Exception, SQLException {
			
			Connection conn = null;
			CallableStatement cstmt = null; 
			
			UltimoProcesso result = new UltimoProcesso();
			
			try {
				
				conn = getConnection();
				cstmt = conn.prepareCall(func_ultimoProcesso_concluso);
				cstmt.registerOutParameter(1, java.sql.Types.INTEGER);
				cstmt.registerOutParameter(3, java.sql.Types.VARCHAR);
				cstmt.registerOutParameter(4, java.sql.Types.DATE);
				cstmt.registerOutParameter(5, java.sql.Types.VARCHAR);
				cstmt.registerOutParameter(6, java.sql.Types.VARCHAR);
				cstmt.setString(2, msisdn);
				cstmt.execute();
				
				if (cstmt.getInt(1)==0) {
					
					result.setId_richiesta(cstmt.getString(3));
					result.setDataricezionerichiesta(DateUtils.timestamp2date(cstmt.getTimestamp(4)));
					result.setProcesso(cstmt.getString(5));
					// Output 6 is read only on the success path, like the other outputs.
					result.setCodiceOperatoreRec(cstmt.getString(6));
					
				} 
					
			}catch (SQLException sqle) {
				sqle.printStackTrace();
				throw sqle;
			}catch (Exception e) {
				e.printStackTrace();
				throw e;
			}finally {
				closeAll(null, cstmt, conn);
			}
			
			return result;
		}

}
