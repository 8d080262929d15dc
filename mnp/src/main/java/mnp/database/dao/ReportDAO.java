/*
 * Reads report metadata: names and short descriptions from MNP_REPORT by process or by name, and
 * report parameters joined from MNP_REPORT_PARAM. It also reads creation dates and CSV content
 * from MNP_GUI_REPORT_MANCATE_AZIONI by type, and a directory path from the Oracle dictionary.
 * Every public method gets a connection from the inherited getConnection and binds one string into
 * a prepared statement. It reads the rows and hands result set, statement and connection to
 * closeAll in finally. Three searches pass the still-open result set to the private carica
 * helpers, which must finish reading before closeAll runs.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.ReportParameter;

public class ReportDAO extends BaseDAO {
	private static final String sqlSearch_mnp_report_by_processo = " SELECT reportid, nome  FROM MNP_REPORT  WHERE PROCESSO = ? ";
	private static final String sqlSearch_mnp_nome_breveDesc_report_by_processo = " SELECT nome, breve_descrizione  FROM MNP_REPORT  WHERE PROCESSO = ? ";
	/**
	 * Used by searchDataCreazioneByTipo, which keeps only the value from the last row read.
	 */
	private static final String sqlSearch_mnp_data_creazione_by_tipo = " select data_creazione from MNP_GUI_REPORT_MANCATE_AZIONI where TIPO= ? ";
	/**
	 * Shared by searchCsvByTipo and searchCsvByTipo_old, which map its rows the same way.
	 */
	private static final String sqlSearch_cvs_by_tipo = " select data_creazione, csv from MNP_GUI_REPORT_MANCATE_AZIONI where TIPO=? ";
	private static final String sqlSearch_mnp_breveDesc_report_by_nome = " SELECT breve_descrizione  FROM MNP_REPORT  WHERE NOME = ? ";
	
	private static final String sqlSearch_mnp_desc_report_by_processo = " SELECT breve_descrizione  FROM MNP_REPORT  WHERE PROCESSO = ? ";
	/**
	 * Returns one row per parameter of the named report, each repeating the report's descrizione;
	 * caricaReportParameter folds these rows into a single object.
	 */
	private static final String sqlSearch_mnp_report_param_by_nome = " SELECT p.reportid,p.paramid,p.nome_parametro, p.label_info,p.tipo,r.descrizione FROM MNP_REPORT r,  MNP_REPORT_PARAM p  WHERE r.reportid = p.reportid  AND r.nome = ? ";
	/**
	 * Queries the Oracle view sys.all_directories; upper(?) uppercases the argument before the
	 * comparison, so 'abc' matches a directory named ABC.
	 */
	private static final String sqlLoadDirectoryUtenteByUserID = " select directory_path from sys.all_directories where directory_name = upper(?) ";

	
	/**
	 * Ritorna la breve descrizione del report con il nome dato
	 * */
	public String searchBreveDescByNome(String nome) 
	throws Exception,SQLException	{
		
		Connection c = null;
		PreparedStatement pstmt = null; 
		String retNomeReport[] = null; 
		ResultSet rs = null;
		// Starts as an empty string, so a name with no match returns "" rather than null; with
		// several matches the loop leaves the last row's description.
		String nomeReport ="";
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlSearch_mnp_breveDesc_report_by_nome);
			
			System.out.println("sqlSearch_mnp_breveDesc_report_by_nome: "+sqlSearch_mnp_breveDesc_report_by_nome);
			// The FINE suffix makes trailing spaces in nome visible in the printed output.
			System.out.println("nome:" +nome+"FINE");
			pstmt.setString(1,nome);
			rs = pstmt.executeQuery();
			while(rs.next()){
				System.out.println("dentro rs searchBreveDescByNome");
				// A NULL column yields null here and replaces any value read from an earlier row.
				nomeReport = rs.getString("BREVE_DESCRIZIONE");
			}
			System.out.println(" ------ searchBreveDescByNome nomeReport:"+nomeReport);
			
		} catch( SQLException sqle ) {
			throw sqle; 
		} catch( Exception e ) {
			throw e;
		} finally {
			closeAll ( rs, pstmt, c );
		}
		return nomeReport;
	}

	/**
	 * Ritorna data di creazione e csv dei report mancate azioni per tipo
	 * */
	public Vector searchCsvByTipo(String tipo) 
	throws Exception,SQLException	{
		
		Connection c = null;
		PreparedStatement pstmt = null; 
		String retNomeReport[] = null; 
		ResultSet rs = null;
		Vector listaAll = new Vector();
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlSearch_cvs_by_tipo);
			pstmt.setString(1,tipo);
			rs = pstmt.executeQuery();
			while(rs.next()){
				// Each element is a String[2] of {creation date, csv}, in the order the rows
				// arrive; no rows gives an empty Vector.
				String[] lista = new String[2];
				// java.sql.Date.toString renders the value as yyyy-mm-dd.
				lista[0] = rs.getDate("data_creazione").toString();
				lista[1] = rs.getString("CSV");
				listaAll.addElement(lista);
			}
		} catch( SQLException sqle ) {
			throw sqle; 
		} catch( Exception e ) {
			throw e;
		} finally {
			closeAll ( rs, pstmt, c );
		}
		return listaAll;
	}
	
	/** Ritorna data di creazione e csv dei report mancate azioni per tipo */
	public Vector searchCsvByTipo_old(String tipo) 
	throws Exception,SQLException	{
		
		Connection c = null;
		PreparedStatement pstmt = null; 
		ResultSet rs = null;
		Vector listaAll = new Vector();
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlSearch_cvs_by_tipo);
			pstmt.setString(1,tipo);
			rs = pstmt.executeQuery();
			while(rs.next()){
				String[] lista = new String[2];
				lista[0] = rs.getDate("data_creazione").toString();
				lista[1] = rs.getString("CSV");
				listaAll.addElement(lista);
			}
		} catch( SQLException sqle ) {
			throw sqle; 
		} catch( Exception e ) {
			throw e;
		} finally {
			closeAll ( rs, pstmt, c );
		}
		return listaAll;
	}
	
	/**
	 * Ritorna la data di creazione del report mancate azioni per tipo
	 * */
	public Date searchDataCreazioneByTipo(String tipo) throws Exception,
	SQLException {
		Connection c = null;
		PreparedStatement pstmt = null; 
		String retNomeReport[] = null; 
		ResultSet rs = null;
		// Starts at the current time, which is what the caller gets when no row matches the type;
		// otherwise the last row read wins.
		Date dataCreazione = new Date();
			try {
				c = getConnection();
				pstmt = c.prepareStatement(sqlSearch_mnp_data_creazione_by_tipo); 
				pstmt.setString(1,tipo);
				rs = pstmt.executeQuery();
				while(rs.next()){
					
					// getDate returns a java.sql.Date, a subclass of java.util.Date, so it is
					// assigned directly; a NULL column makes the result null.
					dataCreazione = rs.getDate(1);
				}
			} catch( SQLException sqle ) {
				throw sqle; 
			} catch( Exception e ) {
				throw e;
			} finally {
				closeAll ( rs, pstmt, c );
			}
			return dataCreazione; 
	}
		
		
		/**
		 * Per richiamare la lista dei REPORT associati al processo
		 * Ricerco i report per processo -> Ritorno un vettore con 2 campi ( nomeReport , Breve Descrizione )
		 * */
		public Vector searchNomeBreveDescReportByProcesso(String sProcesso) 
			throws Exception,SQLException {
			
			Connection c = null;
			PreparedStatement pstmt = null; 
			String retNomeReport[] = null; 
			ResultSet rs = null;
			Vector listaAll = new Vector();
			
				try {
					c = getConnection();
					pstmt = c.prepareStatement(sqlSearch_mnp_nome_breveDesc_report_by_processo); 
					pstmt.setString(1,sProcesso);
					rs = pstmt.executeQuery();
				
					while(rs.next()){
						// Each element pairs {nome, breve_descrizione} from one row, so names and
						// descriptions stay matched.
						String[] lista = new String[2];
						lista[0] = rs.getString("nome");
						lista[1] = rs.getString("breve_descrizione");
						listaAll.addElement(lista);
					}

				} catch( SQLException sqle ) {
					throw sqle; 
				} catch( Exception e ) {
					throw e;
				} finally {
					closeAll ( rs, pstmt, c );
				}
				
				return listaAll; 
			
		}		
		
		/**
		 * Per richiamare la lista dei REPORT associati al processo
		 * Ricerco i report per processo
		 * */
		public String[] searchNomeReportByProcesso(String sProcesso) 
			throws Exception,SQLException {
			
			Connection c = null;
			PreparedStatement pstmt = null; 
			String retNomeReport[] = null; 
			ResultSet rs = null;
				try {
					c = getConnection();
					pstmt = c.prepareStatement(sqlSearch_mnp_report_by_processo); 
					pstmt.setString(1,sProcesso);
					rs = pstmt.executeQuery();
					// The helper reads the whole result set before the finally block closes it.
					retNomeReport = caricaNomeReport( rs ); 
				} catch( SQLException sqle ) {
					throw sqle; 
				} catch( Exception e ) {
					throw e;
				} finally {
					closeAll ( rs, pstmt, c );
				}
				return retNomeReport; 
		}
		
		/**
		 * Per richiamare la descrizione dei REPORT associati al processo
		 * Ritorna un vettore con le stringhe delle descrizioni brevi
		 * */
		public String[] searchDescReportByProcesso(String sProcesso) 
		throws Exception,SQLException {
			
			Connection c = null;
			PreparedStatement pstmt = null; 
			String retBreveDesc[] = null; 
			ResultSet rs = null;
			
				try {
					c = getConnection();
					pstmt = c.prepareStatement(sqlSearch_mnp_desc_report_by_processo); 
					pstmt.setString(1,sProcesso);
					rs = pstmt.executeQuery();
					// Neither this query nor the name query has ORDER BY, so positions here are
					// not guaranteed to line up with those from searchNomeReportByProcesso;
					// searchNomeBreveDescReportByProcesso returns both fields from the same row.
					retBreveDesc = caricaBreveDesc( rs ); 

				} catch( SQLException sqle ) {
					throw sqle; 
				} catch( Exception e ) {
					throw e;
				} finally {
					closeAll ( rs, pstmt, c );
				}
				return retBreveDesc; 
			
		}
		
		/**
		 * Carica i parametri del REPORT con il nome dato
		 * */
		public ReportParameter searchReportParameterByReportName(String sNomeReport)
		throws Exception, SQLException {
			
			Connection c = null;
			PreparedStatement pstmt = null; 
			// This initial object is replaced by the helper's result; when no parameter row
			// matches, the caller still gets a ReportParameter with unset fields, not null.
			ReportParameter reportParameter = new ReportParameter(); 
			ResultSet rs = null;
			
				try {
					c = getConnection();
					pstmt = c.prepareStatement(sqlSearch_mnp_report_param_by_nome); 
					pstmt.setString(1, sNomeReport);
					rs = pstmt.executeQuery();
					reportParameter = caricaReportParameter( rs ); 
				} catch( SQLException sqle ) {
					throw sqle; 
				} catch( Exception e ) {
					throw e;
				} finally {
					closeAll ( rs, pstmt, c );
				}
				return reportParameter; 
			
		}
	
	/**
	 * Carica un vettore con i nomi dei REPORT
	 * */
	private String[] caricaNomeReport( ResultSet rs ) throws SQLException, Exception {
		Vector listaReport = new Vector();
		String ret[] = null; 
		
		// A null result set gives null, an empty one a zero-length array; rows A, B, C give {A, B,
		// C} in that order.
		if ( rs == null ) return null;
		try {
			
			while ( rs.next() ) {
				listaReport.addElement ( rs.getString( "nome" ) );
			}
			ret = new String[listaReport.size()];
			// copyInto needs an array at least as long as the Vector, which the sizing on the
			// previous line guarantees.
			listaReport.copyInto( ret );
			return ret; 
		} catch( SQLException sqle ) {
			throw sqle; 
		} catch ( Exception e ) {
			throw e;
		}
	}
	
	/**
	 * Carica un vettore con le Brevi descrizioni
	 * */	
	private String[] caricaBreveDesc( ResultSet rs ) throws SQLException, Exception {
		Vector listaBreveDescReport = new Vector();
		String ret[] = null; 
		
		if ( rs == null ) return null;
		try {
			
			while ( rs.next() ) {
				listaBreveDescReport.addElement ( rs.getString( "breve_descrizione" ) );
			}
			// Same rules as caricaNomeReport: null for a null result set, a zero-length array for
			// no rows, and row order kept.
			ret = new String[listaBreveDescReport.size()];
			listaBreveDescReport.copyInto( ret );
			return ret; 
		} catch( SQLException sqle ) {
			throw sqle; 
		} catch ( Exception e ) {
			throw e;
		}
	}
	
	/**
	 * Carica i parametri del REPORT; resta l'ultima riga letta
	 * */	
	private ReportParameter caricaReportParameter( ResultSet rs ) throws SQLException, Exception {
		
		ReportParameter r = new ReportParameter();
		if ( rs == null ) return null;
		
		
		try {
			// Every row overwrites all six fields; for a report with parameter rows 1 and 2, the
			// object ends with row 2's paramid and nome_parametro.
			while ( rs.next() ) {
				
				r.setNome_parametro(rs.getString("nome_parametro"));
				r.setParam_id(rs.getInt("paramid"));
				r.setReport_id(rs.getInt("reportid"));
				r.setTipo(rs.getString("tipo"));
				r.setLabel_info(rs.getString("label_info"));
				r.setDescrizione(rs.getString("descrizione"));
			}
			
			return r;  
		} catch( SQLException sqle ) {
			throw sqle; 
		} catch ( Exception e ) {
			throw e;
		}
	}
		
	/**
	 * The userID is used as the directory name, and the path comes from the first row returned.
	 */
	public String getDirectoryUtente( String userID ) 
	throws Exception {
		String returnPath = null;
		Connection c = null;
		PreparedStatement pstmt = null; 
		ResultSet rs = null;
		try {
			c = getConnection();
			pstmt = c.prepareStatement( sqlLoadDirectoryUtenteByUserID ); 
			pstmt.setString(1, userID);
			rs = pstmt.executeQuery();
			rs.next();
			returnPath = rs.getString( "directory_path" );
			
		} catch( SQLException sqle ) {
			sqle.printStackTrace();
			throw sqle; 
		} catch( Exception e ) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll ( rs, pstmt, c );
		}
		return returnPath; 

	}
	
}
