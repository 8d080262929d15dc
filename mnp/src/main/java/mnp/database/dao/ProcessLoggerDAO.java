/*
 * Reads the process-log registry tables: log definitions joined with their per-process LOG_ON
 * value, fetched either by process code or by log code, and a process record looked up by name.
 * Each method gets a connection from the inherited getConnection and binds one string into a
 * prepared statement. It maps the rows onto AnagraficaLog or AnagraficaProcesso and then passes
 * result set, statement and connection to the inherited closeAll in a finally block. Calls share
 * only the SQL text fields, so they need no particular order.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import mnp.objects.dao.AnagraficaLog;
import mnp.objects.dao.AnagraficaProcesso;

public class ProcessLoggerDAO extends BaseDAO 
{
	/**
	 * Joins each log definition with its link row in MNP_PROCESSO_LOG; LOG_ON is read from the
	 * link table, not from the definition.
	 */
	String sql_getAnagraficaLog="SELECT AL.CODICE_LOG, AL.SEVERITA, AL.DESCRIZIONE, PL.LOG_ON "+
									"FROM MNP_ANAGRAFICA_LOG AL, MNP_PROCESSO_LOG PL "+
									"WHERE AL.CODICE_LOG=PL.CODICE_LOG "+
									"AND PL.CODICE_PROCESSO=? ";
	
	/**
	 * Same join, filtered by log code instead of process code, so it returns one row for every
	 * process linked to that log.
	 */
	String sql_getAnagraficaLog1="SELECT AL.CODICE_LOG, AL.SEVERITA, AL.DESCRIZIONE, PL.LOG_ON "+
	   "FROM MNP_ANAGRAFICA_LOG AL, MNP_PROCESSO_LOG PL "+
	   "WHERE AL.CODICE_LOG=PL.CODICE_LOG "+
	   "AND PL.CODICE_LOG=? ";
	
	String sql_getAnagraficaProcesso="SELECT CODICE_PROCESSO, NOME_PROCESSO FROM MNP_ANAGRAFICA_PROCESSO WHERE NOME_PROCESSO=? ";
	
	
	public AnagraficaLog[] getAnagraficaLog_proc(String CODICE_PROCESSO) throws SQLException, Exception
	{
		AnagraficaLog[] anagLogSeq=null;
		AnagraficaLog anagLog=null;
		Connection conn=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		Vector v = new Vector();
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getAnagraficaLog);
			pstmt.setString(1, CODICE_PROCESSO);
			rs = pstmt.executeQuery();
			while(rs.next())
			{
				anagLog = new AnagraficaLog();
				anagLog.setCODICE_LOG(rs.getString("CODICE_LOG"));
				anagLog.setSEVERITA(rs.getString("SEVERITA"));
				anagLog.setDESCRIZIONE(rs.getString("DESCRIZIONE"));
				anagLog.setLOG_ON(rs.getInt("LOG_ON"));
				v.addElement(anagLog);				
			}
			// When no row matches, anagLogSeq stays null instead of becoming a zero-length array,
			// so callers get null for an unknown process.
			if (v.size()>0)
			{
				anagLogSeq = new AnagraficaLog[v.size()];
				// toArray fills the presized array in place because its length equals v.size();
				// the cast is needed because the Vector is raw.
				anagLogSeq = (AnagraficaLog[]) v.toArray(anagLogSeq);
			}
		}
		catch(SQLException sex)
		{
			anagLogSeq = null;
			throw sex;
		}
		catch(Exception ex)
		{
			anagLogSeq = null;
			throw ex;
		}
		finally
		{
			closeAll(rs, pstmt, conn);
		}
		return anagLogSeq;
	}
	
	
	
	public AnagraficaLog getAnagraficaLog_log(String CODICE_LOG) throws SQLException, Exception
	{
		int i=0;
		AnagraficaLog anagLog=null;
		Connection conn=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getAnagraficaLog1);
			pstmt.setString(1, CODICE_LOG);
			rs = pstmt.executeQuery();
			// Only the first row is mapped; for a log linked to several processes, which LOG_ON is
			// returned depends on row order, and the query has no ORDER BY.
			if(rs.next())
			{
				anagLog = new AnagraficaLog();
				anagLog.setCODICE_LOG(rs.getString("CODICE_LOG"));
				anagLog.setSEVERITA(rs.getString("SEVERITA"));
				anagLog.setDESCRIZIONE(rs.getString("DESCRIZIONE"));
				anagLog.setLOG_ON(rs.getInt("LOG_ON"));	
			}
		}
		catch(SQLException sex)
		{
			sex.printStackTrace();
			anagLog = null;
			throw sex;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			anagLog = null;
			throw ex;
		}
		finally
		{
			closeAll(rs, pstmt, conn);
		}
		return anagLog;		
	}
	

	
	public AnagraficaProcesso getAnagraficaProcesso_nome(String NOME_PROCESSO) throws SQLException, Exception
	{
		
		int i=0;
		AnagraficaProcesso anagProcesso=null;
		Connection conn=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getAnagraficaProcesso);
			pstmt.setString(1, NOME_PROCESSO);
			rs = pstmt.executeQuery();
			// The name is compared exactly; the first matching row is returned, or null when none
			// matches.
			if(rs.next())
			{
				anagProcesso = new AnagraficaProcesso();
				anagProcesso.setCODICE_PROCESSO(rs.getString("CODICE_PROCESSO"));
				anagProcesso.setNOME_PROCESSO(rs.getString("NOME_PROCESSO"));
			}
		}
		catch(SQLException sex)
		{
			sex.printStackTrace();
			anagProcesso = null;
			throw sex;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			anagProcesso = null;
			throw ex;
		}
		finally
		{
			closeAll(rs, pstmt, conn);
		}
		return anagProcesso;		
	}

}
