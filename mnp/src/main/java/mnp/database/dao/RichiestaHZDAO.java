/*
 * Reads and writes telephone-number requests in the HZ_GESTIONE_RICHIESTA table and appends
 * state-change records to HZ_STORICO_RICHIESTA, using plain JDBC. Each public method takes its own
 * connection from getConnection, runs one prepared statement and releases everything through
 * closeAll in a finally block, so no connection or transaction is shared between calls. Every read
 * funnels its ResultSet through createRichiestaHZ, which turns each row into a RichiestaHZ. New
 * ids come from the SEQ_RICHIESTA_HZ sequence through getIdRichiesta and must be set on the object
 * before insertRequest, which binds the id from it.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mnp.objects.StoricoRichiestaHZ;
import mnp.objects.dao.RichiestaHZ;
import mnp.utility.DateUtils;

public class RichiestaHZDAO extends BaseDAO
{
	
	private static final String HZ_GESTIONE_RICHIESTA = "HZ_GESTIONE_RICHIESTA";
	private static final String HZ_STORICO_RICHIESTA = "HZ_STORICO_RICHIESTA";
	/**
	 * Selects requests by state and send flag; both callers bind each placeholder to 1.
	 */
	private static final String SQL_LOAD_REQUEST_TO_SEND = new StringBuffer().
								append("SELECT * FROM ").append(HZ_GESTIONE_RICHIESTA).
								append(" WHERE").
								append(" STATO = ?").
								append(" AND").
								append(" DA_INVIARE = ?").toString();	
	
	private static final String SQL_UPDATE_DA_INVIARE_BY_ID = new StringBuffer().
								append("UPDATE ").append(HZ_GESTIONE_RICHIESTA).
								append(" SET DA_INVIARE = ? ").
								append("WHERE ID_RICHIESTA = ?").toString();

	private static final String SQL_UPDATE_STATO = new StringBuffer().
								append("UPDATE ").append(HZ_GESTIONE_RICHIESTA).
								append(" SET STATO = ? ").
								append("WHERE ID_RICHIESTA = ?").toString();
	
	private static final String SQL_LOAD_REQUEST_BY_ID = new StringBuffer().
						append("SELECT * FROM ").append(HZ_GESTIONE_RICHIESTA).
						append(" WHERE").
						append(" ID_RICHIESTA = ?").toString();	
	
	
	/**
	 * The 22 placeholders follow this column order, and insertRequest binds them by position, so
	 * adding or moving a column means renumbering every setter there; CAUSALE_RIFIUTO, DA_INVIARE
	 * and DATA_RICEZIONE_RICHIESTA are not set by this insert.
	 */
	private static final String SQL_INSERT_HZ_GESTIONE_RICHIESTA = new StringBuffer().
										append("INSERT INTO ").append(HZ_GESTIONE_RICHIESTA).
										append(" (ID_RICHIESTA,").
										append("STATO,").
										append("DAC,").
										append("RGN,").
										append("DIRECTORY_NUMBER,").
										append("SUBSYS,").
										append("SISTEMA_MITTENTE,").
										append("MSISDN,").
										append("TIPO_PROCESSO,").
										append("CESSAZIONE_RIENTRO,").
										append("NOME_CLIENTE,").
										append("COGNOME_CLIENTE,").
										append("DENOMINAZIONE_SOCIALE,").
										append("VIA,").
										append("LOCALITA,").
										append("CF_PARTITA_IVA,").
										append("NUMERO_CIVICO,").
										append("CODICE_COMUNE,").
										append("NOTE,").
										append("ID_REQ_INFOBUS,").
										append("TIPOLOGIA_CLIENTE_MOBILE, DAC_CALC)").
										append(" VALUES ").
										append("(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();
	/**
	 * I_O is stored as an int taken from StoricoRichiestaHZ.getIo.
	 */
	private static final String SQL_INSERT_HZ_STORICO_RICHIESTA = new StringBuffer().
										append("INSERT INTO ").append(HZ_STORICO_RICHIESTA).
										append(" (ID_RICHIESTA,").
										append("STATO_DA,").
										append("STATO_A,").
										append("NOME_FILE,").
										append("I_O)").
										append(" VALUES ").
										append("(?,?,?,?,?)").toString();	
	
	/**
	 * Oracle sequence query against DUAL; the value is read back under the column label NEXTVAL in
	 * getIdRichiesta.
	 */
	private static final String SQL_SELECT_ID_RICHIESTA = "SELECT SEQ_RICHIESTA_HZ.NEXTVAL FROM DUAL"; 
	
	/**
	 * Touches only state, rejection reason, notes and DAC_CALC; every other column keeps its
	 * stored value.
	 */
	private static final String SQL_UPDATE_RICHIESTA = new StringBuffer().
									append("UPDATE ").append(HZ_GESTIONE_RICHIESTA).
									append(" SET STATO=?,").
									append("CAUSALE_RIFIUTO=?,").
									append("NOTE=?,").
									append("DAC_CALC=?").
									append(" WHERE ID_RICHIESTA = ?").toString();
	/**
	 * Returns every request with STATO = 1 and DA_INVIARE = 1, or an empty list when none match.
	 * The catch blocks null the list but rethrow, so a caller gets either a list or an exception,
	 * never null.
	 */
	public List loadRequestToSend() throws SQLException,Exception
	{
	      Connection conn = null;
		  PreparedStatement pstmt = null;
		  ResultSet rs = null;
		  List richiesta = new ArrayList();
		  try
		  {
			conn = getConnection();
		    pstmt = conn.prepareStatement(SQL_LOAD_REQUEST_TO_SEND);
		    pstmt.setInt(1,1);
		    pstmt.setInt(2,1);
		    rs = pstmt.executeQuery();
		    richiesta = createRichiestaHZ(rs);
		  }
		  catch(SQLException sqlex)
		  {
		    richiesta = null;
		    throw sqlex;
		  }
		  catch(Exception ex)
		  {
		    richiesta = null;
		    throw ex;
		  }
		  finally
		  {
		    closeAll(rs,pstmt,conn);  
		  }
		  return richiesta;		
	} 
	
	/**
	 * Returns the request with the given id, or null when no row matches; idRichiesta must not be
	 * null because longValue is called on it. The finally block still closes resources after the
	 * return inside try.
	 */
	public RichiestaHZ loadRequestById(Long idRichiesta) throws SQLException,Exception
	{
	      Connection conn = null;
		  PreparedStatement pstm = null;
		  ResultSet rs = null;
		  List richiesteList = null;
		  try
		  {
			conn = getConnection();
		    pstm = conn.prepareStatement(SQL_LOAD_REQUEST_BY_ID);
		    pstm.setLong(1,idRichiesta.longValue()); 
		    rs = pstm.executeQuery();
		    richiesteList = createRichiestaHZ(rs);
		    if ( richiesteList == null || richiesteList.isEmpty())
		    {
		      return null;	
		    }
		    return (RichiestaHZ)richiesteList.get(0);
		  }
		  catch(SQLException sqlex)
		  {
		    richiesteList = null;
		    throw sqlex;
		  }
		  catch(Exception ex)
		  {
		    richiesteList = null;
		    throw ex;
		  }
		  finally
		  {
		    closeAll(rs,pstm,conn);  
		  }
				
	}		
	
	
	/**
	 * Sets the DA_INVIARE flag for one request; an id with no row updates nothing and raises no
	 * error, since the affected-row count is not checked.
	 */
	public void updateDaInviareByID (Long idRichiesta, int daInviare) throws SQLException, Exception
	{
	    PreparedStatement pstmt = null;
		Connection conn = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(SQL_UPDATE_DA_INVIARE_BY_ID);
			pstmt.setInt(1,daInviare);
			pstmt.setLong(2,idRichiesta.longValue());
			pstmt.executeUpdate();
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(null,pstmt,conn);
		}				
	} 	
	
	
	/**
	 * Reads every remaining row of rs into a new RichiestaHZ, in cursor order, and leaves closing
	 * rs to the caller. Integer and id columns use getInt and getLong, which under JDBC yield 0
	 * for SQL NULL, so a null STATO or DA_INVIARE appears as 0. An empty ResultSet gives an empty
	 * list.
	 */
	private List createRichiestaHZ(ResultSet rs) throws SQLException, Exception
	{
	   List richiestaHZList = new ArrayList();
	   RichiestaHZ richiestaHZ = null;
	   while (rs.next())
	   {
	   	 richiestaHZ = new RichiestaHZ();
	   	 richiestaHZ.setCausaleRifiuto(rs.getString("CAUSALE_RIFIUTO"));
	   	 richiestaHZ.setCessazioneRientro(rs.getInt("CESSAZIONE_RIENTRO"));
	   	 richiestaHZ.setCodiceComune(rs.getString("CODICE_COMUNE"));
	   	 richiestaHZ.setCodiceFiscalePartitaIva(rs.getString("CF_PARTITA_IVA"));
	   	 richiestaHZ.setCognomeCliente(rs.getString("COGNOME_CLIENTE"));
	   	 richiestaHZ.setDac(rs.getDate("DAC"));
	   	 richiestaHZ.setDacCalc(rs.getDate("DAC_CALC"));
	   	 richiestaHZ.setDaInviare(rs.getInt("DA_INVIARE"));
	   	 richiestaHZ.setDataRicezioneRichiesta(rs.getDate("DATA_RICEZIONE_RICHIESTA"));
	   	 richiestaHZ.setDenominazioneSociale(rs.getString("DENOMINAZIONE_SOCIALE"));
	   	 richiestaHZ.setDirectoryNumber(rs.getString("DIRECTORY_NUMBER"));
	   	 // A NULL ID_RICHIESTA would become Long 0 here rather than null.
	   	 richiestaHZ.setIdRichiesta(new Long(rs.getLong("ID_RICHIESTA")));
	   	 richiestaHZ.setLocalita(rs.getString("LOCALITA"));
	   	 richiestaHZ.setMsisdn(rs.getString("MSISDN"));
	   	 richiestaHZ.setNomeCliente(rs.getString("NOME_CLIENTE"));
	   	 richiestaHZ.setNote(rs.getString("NOTE"));
	   	 richiestaHZ.setNumeroCivico(rs.getString("NUMERO_CIVICO"));
	   	 richiestaHZ.setRgn(rs.getString("RGN"));
	   	 richiestaHZ.setSistemaMittente(rs.getString("SISTEMA_MITTENTE"));
	   	 richiestaHZ.setStato(rs.getInt("STATO"));
	   	 richiestaHZ.setSubsys(rs.getString("SUBSYS"));
	   	 richiestaHZ.setTipoProcesso(rs.getString("TIPO_PROCESSO"));
	   	 richiestaHZ.setVia(rs.getString("VIA"));
	   	 richiestaHZ.setIdReqInfobus(rs.getString("ID_REQ_INFOBUS"));
	   	 richiestaHZ.setTipoClienteMobile(rs.getString("TIPOLOGIA_CLIENTE_MOBILE"));
	   	 
	   	 richiestaHZList.add(richiestaHZ);		 
	   }
	   return richiestaHZList;	     
	}	

	/**
	 * Changes only STATO and writes no history row; recording the transition needs a separate
	 * insertStoricoRichiesta call.
	 */
	public void updateStato (Long idRichiesta, int stato) throws SQLException, Exception
	{
	    PreparedStatement pstmt = null;
		Connection conn = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(SQL_UPDATE_STATO);
			pstmt.setInt(1,stato);
			pstmt.setLong(2,idRichiesta.longValue());
			pstmt.executeUpdate();
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(null,pstmt,conn);
		}				
	} 

	/**
	 * Writes the four columns of SQL_UPDATE_RICHIESTA for the request identified by
	 * getIdRichiesta, which must be non-null.
	 */
	public void updateRequest(RichiestaHZ richiestaHZ) throws Exception
	{
	    PreparedStatement pstmt = null;
		Connection conn = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(SQL_UPDATE_RICHIESTA);
			pstmt.setInt(1,richiestaHZ.getStato());
			pstmt.setString(2,richiestaHZ.getCausaleRifiuto());
			pstmt.setString(3,richiestaHZ.getNote());
			// DAC_CALC goes through DateUtils.date2sqlDate here, while insertRequest converts it
			// directly.
			pstmt.setDate(4,DateUtils.date2sqlDate(richiestaHZ.getDacCalc()));
			pstmt.setLong(5,richiestaHZ.getIdRichiesta().longValue());
			pstmt.executeUpdate();							
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(null,pstmt,conn);
		}			
	}
	
	/**
	 * Inserts a new request row; getIdRichiesta on the object must already hold an id, for example
	 * one taken from getIdRichiesta of this DAO. Both exception branches print the stack trace
	 * before rethrowing, so failures are logged twice if the caller also logs.
	 */
	public void insertRequest(RichiestaHZ richiestaHZ) throws Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(SQL_INSERT_HZ_GESTIONE_RICHIESTA);
			
			pstmt.setLong(1,richiestaHZ.getIdRichiesta().longValue());
			pstmt.setInt(2,richiestaHZ.getStato());
			// DAC is converted through DateUtils, unlike DAC_CALC below.
			pstmt.setDate(3,DateUtils.date2sqlDate(richiestaHZ.getDac()));
			pstmt.setString(4,richiestaHZ.getRgn());
			pstmt.setString(5,richiestaHZ.getDirectoryNumber());
			pstmt.setString(6,richiestaHZ.getSubsys());
			pstmt.setString(7,richiestaHZ.getSistemaMittente());
			pstmt.setString(8,richiestaHZ.getMsisdn());
			pstmt.setString(9,richiestaHZ.getTipoProcesso());
			pstmt.setInt(10,richiestaHZ.getCessazioneRientro());
			pstmt.setString(11,richiestaHZ.getNomeCliente());
			pstmt.setString(12,richiestaHZ.getCognomeCliente());
			pstmt.setString(13,richiestaHZ.getDenominazioneSociale());
			pstmt.setString(14,richiestaHZ.getVia());
			pstmt.setString(15,richiestaHZ.getLocalita());
			pstmt.setString(16,richiestaHZ.getCodiceFiscalePartitaIva());
			pstmt.setString(17,richiestaHZ.getNumeroCivico());
			pstmt.setString(18,richiestaHZ.getCodiceComune());
			pstmt.setString(19,richiestaHZ.getNote());
			pstmt.setString(20,richiestaHZ.getIdReqInfobus());
			pstmt.setString(21,richiestaHZ.getTipoClienteMobile());
			// getDacCalc is dereferenced directly, so insertRequest requires a non-null DAC_CALC;
			// a null value raises NullPointerException, which the generic catch prints and
			// rethrows.
			pstmt.setDate(22,new java.sql.Date(richiestaHZ.getDacCalc().getTime()));
			pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
			throw sqle;				
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			closeAll(null,pstmt,c);
		}		
	}  
	
	/**
	 * Appends one history record for a request, going from statoDa to statoA, with the file name
	 * and I_O value; nothing is updated in the request table.
	 */
	public void insertStoricoRichiesta(StoricoRichiestaHZ storico) throws Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(SQL_INSERT_HZ_STORICO_RICHIESTA);
			
			pstmt.setLong(1,storico.getIdRichiesta().longValue());
			pstmt.setInt(2,storico.getStatoDa());
			pstmt.setInt(3,storico.getStatoA());
			pstmt.setString(4,storico.getNomeFile());
			pstmt.setInt(5,storico.getIo());
			pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
			throw sqle;				
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			closeAll(null,pstmt,c);
		}
	}
	
	/**
	 * Fetches the next sequence value as the id for a new request. Each call consumes a value, so
	 * an id fetched but never inserted leaves a gap.
	 */
	public Long getIdRichiesta() throws Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Long idRichiesta = null;
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(SQL_SELECT_ID_RICHIESTA);
			
            rs = pstmt.executeQuery();
			// The query returns one row; if no row comes back, the method throws instead of
			// returning null, and the generic catch prints and rethrows that exception.
			if (rs != null && rs.next())
			{				
			  idRichiesta =   new Long(rs.getLong("NEXTVAL"));	
			}
			else
			{
				throw new Exception("Impossibile ottenere il sequence per calcolare l'id Richiesta");
			}
			return idRichiesta;
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
			throw sqle;				
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			closeAll(rs,pstmt,c);
		}
	}
	
		/**
		 * Runs the same query with the same bindings as loadRequestToSend, so for identical table
		 * contents both methods return the same list.
		 */
		public List getHzToSendFenp8() throws SQLException,Exception {
		Connection conn = null;
		  PreparedStatement pstmt = null;
		  ResultSet rs = null;
		  List richiesta = new ArrayList();
		  try
		  {
			  
			  conn = getConnection();
			    pstmt = conn.prepareStatement(SQL_LOAD_REQUEST_TO_SEND);
			    pstmt.setInt(1,1);
			    pstmt.setInt(2,1);
			    rs = pstmt.executeQuery();
			    richiesta = createRichiestaHZ(rs);
		  }
		  catch(SQLException sqlex)
		  {
		    richiesta = null;
		    throw sqlex;
		  }
		  catch(Exception ex)
		  {
		    richiesta = null;
		    throw ex;
		  }
		  finally
		  {
		    closeAll(rs,pstmt,conn);  
		  }
		  return richiesta;		
	}
}
