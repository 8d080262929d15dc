package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.ejb.TransactionRolledbackLocalException;

import mnp.database.gestionefileaom.MnpGestioneFileAomEJB;
import mnp.database.gestionefileaom.MnpGestioneFileAomEJBHome;
import mnp.database.gestionefileaom.MnpGestioneFileAomEJBPK;
import mnp.objects.PageInfo;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.RichiestaVerificaCessPorting;
import mnp.objects.dao.StoricoCessPorting;
import mnp.objects.result.PagingResult;
import mnp.utility.DateUtils;
import mnp.utility.EJBUtility;
import mnp.utility.Params;

/**
 * Data access for MNP_GESTIONE_RICH_CESS_PORT and its history table. Each method gets and closes
 * its own connection. Array loaders return null when no row matches, except the history loader.
 */
public class RichiestaCessPortingDAO extends BaseDAO {

	/**
	 * Read once when the DAO is created. Later changes to the parameter do not reach an existing
	 * instance.
	 */
	int rowxPage = Params.getRow_per_page();
	
	private static final String sqlLoad_richiesta_by_id = 
		"  SELECT *  FROM MNP_GESTIONE_RICH_CESS_PORT  " +
		"WHERE ID_RICHIESTA = ? ";	
	
	private static final String sqlLoad_richiesta_in_acquisita_by_msisdn = 
		"  SELECT *  FROM MNP_GESTIONE_RICH_CESS_PORT  " +
		"WHERE MSISDN = ?  " +
		"AND STATO=1";	

	private static final String sqlLoad_richiesta_in_ACQUISITA = 
		"  SELECT *  FROM MNP_GESTIONE_RICH_CESS_PORT  " +
		"WHERE STATO=1";		

	private static final String sqlAggiornaStato = 
	    " update MNP_GESTIONE_RICH_CESS_PORT set stato = ? " +
	    " where id_richiesta = ? ";
	
	/**
	 * History rows come back in DATA_LAVORAZIONE order, oldest first.
	 */
	private static final String  sqlLoad_StoricoRichiesta = 
    	"SELECT * FROM MNP_STORICO_CESS_PORTING WHERE ID_RICHIESTA=? " +
    	"ORDER BY DATA_LAVORAZIONE";
		
	/**
	 * Only nine placeholders: tipo_messaggio is always 7 and codice_operatore_recipient is always
	 * the fixed literal, whatever the passed object holds. Both date placeholders go through
	 * TO_DATE with 'yyyy-mm-dd hh24:mi:ss', so the bound strings must use that layout (four-digit
	 * year, 24-hour clock) or the insert fails with an SQLException.
	 */
	private static final String sqlInsert_mnp_gestione_rich_cess_port = 
								" INSERT INTO MNP_GESTIONE_RICH_CESS_PORT (" +
								" id_richiesta, " +
								" msisdn, " +
								" stato, " +
								" dataRicezioneRichiesta, " +
								" tipo_messaggio, " +
								" codice_operatore_recipient, " +
								" codice_richiesta_recipient, " +
								" data_cut_over, " +
								" da_notificare_AOM, " +
								" da_notificare_NPTS, " +
								" tim_donor " +
								") " +
								"VALUES(" +
								" ?, " + // id_richiesta
								"?, " + // msisdn
								"?, " + // stato
								"TO_DATE(?,'yyyy-mm-dd hh24:mi:ss')," + // data di ricezione della richiesta
								"7, " + // tipo_messaggio,
								"'TIMG', " + // codice operatore recipient
								"?, " + // codice richiesta recipient
								"TO_DATE(?,'yyyy-mm-dd hh24:mi:ss'), " + //  data cut over
								"? ," + // da_notificare_AOM
								" ?, " + // da_notificare_NPTS
								"? " + // tim_donor
								")";

	private static final String sqlInsertStorico = 
								" INSERT INTO mnp_storico_cess_porting( " + 
								" id_prog, " +
								"id_richiesta, " +
								"tipo_file, " +
								"stato_da, " +
								"stato_a, " +
								"nome_file," +
								"i_o" +")" + 
								"  VALUES(" +
								" SEQ_REC_STORICO_RICH.NEXTVAL, " +
								"?,?,?,?,?,?" + ") ";			
	
	private static final String sqlSeqIdRichiesta = 
		"select seq_rich_cess_port.nextval from dual";

    private static final String sqlUpdateNotificaNpts = 
		"UPDATE MNP_GESTIONE_RICH_CESS_PORT SET Da_Notificare_NPTS = ? " +
		"WHERE id_richiesta = ? "; 		
    
    private static final String  sqlLoadDaNotificareAOM = 
    	"SELECT da_notificare_AOM FROM MNP_GESTIONE_RICH_CESS_PORT " +
    	"WHERE id_richiesta = ?"; 
    
    private static final String  sqlUpdateNotificaAOM = 
    	"UPDATE MNP_GESTIONE_RICH_CESS_PORT SET da_Notificare_AOM = ? " +
    	"WHERE id_richiesta = ? "; 
    
    private static final String  sqlUpdateStatoRichiesta = 
    	"UPDATE MNP_GESTIONE_RICH_CESS_PORT SET stato = ? " +
    	"WHERE id_richiesta = ? "; 
    
    /**
     * Cancelling always writes stato 3. The row is kept and only its state changes.
     */
    private static final String sqlAnnulla_Richieste = 
    	" update mnp_gestione_rich_cess_port set stato = 3 where id_richiesta = ?";
    
    /**
     * A row leaves this selection as soon as esito_cessazione becomes non-null. Writing a null
     * esito through updateEsitoCessazione keeps it selected on the next run.
     */
    private static final String sqlLoadDaInviareVerificaCessMSS =
    	" SELECT *  FROM mnp_gestione_rich_cess_port  " +
		"WHERE esito_cessazione is null  " +
		"AND stato = 6  " +
		"AND TIM_donor=0";    
    
    private static final String sqlUpdateEsitoCessazione =
    	" UPDATE mnp_gestione_rich_cess_port  " +
    	"SET esito_cessazione = ? " +
    	"WHERE id_richiesta = ? ";
    
    

	public RichiestaCessPortingDAO(){
	}
	
	/**
	 * Carica gli oggetti passati nel ResultSet.<br>
	 * 
	 * @param rs <code>java.sql.ResultSet</code>.
	 * @return gli oggetti <code>RichiestaCessPorting</code> estratti dal <code>ResultSet</code>.
	 * @exception SQLException
	 * @exception Exception
	 */
	public RichiestaCessPorting[] caricaRichiestaCessPorting(ResultSet rs) throws SQLException, Exception {
		RichiestaCessPorting[] ret = null;
		RichiestaCessPorting o = null;
		Vector listaRec = new Vector();

		try{
			
			while (rs.next()) {
				o = new RichiestaCessPorting();

				o.setId_richiesta(rs.getString("id_richiesta"));
				o.setMsisdn(rs.getString("msisdn"));
				o.setStato(rs.getInt("stato"));
				// The reception date uses toStringBis here and in the GUI loader, while the
				// cut-over date uses toString, so the two fields may be formatted differently.
				o.setDataricezionerichiesta(DateUtils.toStringBis((Date)rs.getObject("dataricezionerichiesta")));
				o.setTipo_messaggio(rs.getInt("tipo_messaggio"));
				o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient")); 
				o.setData_cut_over(DateUtils.toString((Date)rs.getObject("data_cut_over")));
				o.setDa_notificare_aom(rs.getString("da_notificare_aom"));
				o.setDa_notificare_npts(rs.getInt("da_notificare_npts"));
				o.setTim_donor(rs.getInt("tim_donor"));
				
				listaRec.addElement(o);
			}	

			// No rows gives null, not an empty array. Callers test for null before indexing.
			if(listaRec.size() > 0)
			{
				ret = new RichiestaCessPorting[listaRec.size()];
				ret = (RichiestaCessPorting[]) listaRec.toArray(ret);
			}
			
			return ret;
	    } /** @todo Gestire */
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
	}

	
	/**
	 * Carica gli oggetti passati nel ResultSet.<br>
	 * 
	 * @param rs <code>java.sql.ResultSet</code>.
	 * @return gli oggetti <code>RichiestaVerificaCessPorting</code> estratti dal <code>ResultSet</code>.
	 * @exception SQLException
	 * @exception Exception
	 */
	public RichiestaVerificaCessPorting[] caricaRichiestaVerificaCessazione(ResultSet rs) throws SQLException, Exception {
		RichiestaVerificaCessPorting[] ret = null;
		RichiestaVerificaCessPorting o = null;
		Vector listaRec = new Vector();

		try{
			
			while (rs.next()) {
				o = new RichiestaVerificaCessPorting();

				o.setId_richiesta(rs.getString("id_richiesta"));
				o.setMsisdn(rs.getString("msisdn"));
				o.setStato(rs.getInt("stato"));
				// Same column mapping as caricaRichiestaCessPorting, but it fills
				// RichiestaVerificaCessPorting objects.
				o.setDataricezionerichiesta(DateUtils.toStringBis((Date)rs.getObject("dataricezionerichiesta")));
				o.setTipo_messaggio(rs.getInt("tipo_messaggio"));
				o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient")); 
				o.setData_cut_over(DateUtils.toString((Date)rs.getObject("data_cut_over")));
				o.setDa_notificare_aom(rs.getString("da_notificare_aom"));
				o.setDa_notificare_npts(rs.getInt("da_notificare_npts"));
				o.setTim_donor(rs.getInt("tim_donor"));
				
				listaRec.addElement(o);
			}	

			if(listaRec.size() > 0)
			{
				ret = new RichiestaVerificaCessPorting[listaRec.size()];
				ret = (RichiestaVerificaCessPorting[]) listaRec.toArray(ret);
			}
			
			return ret;
	    } /** @todo Gestire */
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
	}	
	
	/**
	 * Metodo che restituisce la <code>RichiestaCessPorting</code> il cui ID e'
	 * passato in argomento.<br>
	 * 
     * @param id_richiesta id_richiesta
	 * @return l'oggetto <code>RichiestaCessPorting</code> relativo alla richiesta recuperata.
	 * @exception SQLException
	 * @exception Exception
	 */
    public RichiestaCessPorting getRichiestaByID(String id_richiesta) throws 
    	Exception, SQLException {
    	Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaCessPorting[] ret = null;		
		ResultSet rs = null;

		try {
			c = this.getConnection();
			pstmt = c.prepareStatement(sqlLoad_richiesta_by_id);
			
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			
			ret = caricaRichiestaCessPorting(rs);
		} /** @todo Gestire */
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
			// Closing runs on both success and failure, before the first row is picked from ret.
			closeAll(rs, pstmt,c);
		}
		
		// Only the first row is returned. The query has no ORDER BY, so if several rows matched,
		// which one comes back is not fixed.
		if (ret != null){
			return ret[0];
		}		

		return null;
	}
	
	/**
	 * Carica gli oggetti passati nel ResultSet.<br>
	 * 
	 * @param rs <code>java.sql.ResultSet</code>.
	 * @param page numero pagina richiesta.
	 * @return risultato con l'insieme di oggetti richiesti.
	 * @exception SQLException
	 * @exception Exception
	 */
	public PagingResult caricaRichiestaCessPortingGUI(ResultSet rs, int page) throws SQLException, Exception {

		RichiestaCessPorting[] ret = null;
		RichiestaCessPorting o = null;
		
		PagingResult pResult = new PagingResult();
		PageInfo pageInfo = new PageInfo();
		Vector listaRec = new Vector();

		int row_page_limit = -1;
		int maxPage = 0;
		int totRow=0;
		row_page_limit = getRow_page_limit(page, rowxPage);
		int startRow = row_page_limit - rowxPage;				

		try{						
			
			// Every row is read, even outside the page, because totRow must count them all to
			// compute maxPage.
			while (rs.next()) {
				totRow++;
				// page -1 keeps every row. Otherwise only rows in (startRow, row_page_limit] are
				// kept. For example, with rowxPage 20 and a limit of 40, startRow is 20 and rows
				// 21 to 40 are kept.
				if (page == -1 || (totRow > startRow && totRow <= row_page_limit)){
					// Objects built for the GUI carry only id, msisdn, stato and reception date.
					// The other fields stay unset.
					o = new RichiestaCessPorting();
					o.setId_richiesta(rs.getString("id_richiesta"));
					o.setMsisdn(rs.getString("msisdn"));
					o.setStato(rs.getInt("stato"));
					o.setDataricezionerichiesta(DateUtils.toStringBis((Date)rs.getObject("dataricezionerichiesta")));
					listaRec.addElement(o);
				}
			}			

			if(listaRec.size() > 0)
			{
				ret = new RichiestaCessPorting[listaRec.size()];
				ret = (RichiestaCessPorting[]) listaRec.toArray(ret);
			}
			
			// maxPage comes from the full row count, so it is set even when the requested page is
			// beyond the data and the result is null.
			maxPage = getMaxPage(totRow, rowxPage);
			pageInfo.setPage(page);
			pageInfo.setMaxPage(maxPage);	

			pResult.setResult(ret);
			pResult.setPageInfo(pageInfo);
			
			return pResult;
	    } /** @todo Gestire */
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
	}
	
	/**
	 * Metodo che restituisce la storico della <code>RichiestaCessPorting</code> il cui ID e'
	 * passato in argomento.<br>
	 * 
	 * @param id_richiesta l'ID della richiesta da recuperare
	 * @return l'oggetto <code>StoricoCessPorting</code> relativo alla richiesta recuperata.
	 * @exception SQLException
	 * @exception Exception
	 */
	public StoricoCessPorting[] getStoricoRichiesta(String id_richiesta) throws Exception, SQLException
	    {
	      Connection conn = null;
	      PreparedStatement pstmt = null;
	      StoricoCessPorting[] ret = null;
	      ResultSet rs = null;

	      try
	      {
	        conn = getConnection();
	        pstmt = conn.prepareStatement(sqlLoad_StoricoRichiesta);
	        pstmt.setString(1,id_richiesta);
	        rs = pstmt.executeQuery();
	        ret = caricaStoricoRichiesta(rs);
	      }
	      catch(SQLException sqle) /** @todo Gestire */
		    {
		      throw sqle;
		    }
		    catch(Exception e)
		    {
		      throw e;
		    }
		    finally
		    {
		      closeAll(rs, pstmt, conn);
		    }
		    return ret;
	    }
	
	/**
	 * Carica gli oggetti passati nel ResultSet.<br>
	 * 
	 * @param rs <code>java.sql.ResultSet</code>.
	 * @return gli oggetti <code>StoricoCessPorting</code> estratti dal <code>ResultSet</code>.
	 * @exception SQLException
	 * @exception Exception
	 */
	private StoricoCessPorting[] caricaStoricoRichiesta(ResultSet rs) throws SQLException,Exception
	    {
	      StoricoCessPorting[] ret = null;
	      StoricoCessPorting o = null;
		    Vector listaRec = new Vector();
		    // SimpleDateFormat keeps mutable state, so it is created per call instead of being
		    // shared as a field.
		    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		    if(rs == null)
		    	return null;
		    try
		    {
		      while (rs.next() )
			    {
			      o = new StoricoCessPorting();
			      o.setId_prog(rs.getInt("id_prog"));
			      o.setStato_da(rs.getInt("stato_da"));
			      o.setStato_a(rs.getInt("stato_a"));
			      // The cast needs the column to come back as a java.util.Date. JDBC Timestamp and
			      // Date values qualify because they extend it.
			      o.setData_lavorazione(sdf.format((Date)rs.getObject("data_lavorazione")));
			      o.setNome_file(rs.getString("nome_file"));
			      o.setTipo_file(rs.getString("tipo_file"));
			      o.setData_i_o(sdf.format((Date)rs.getObject("data_i_o")));
			      o.setI_o(rs.getInt("i_o"));
			      o.setId_richiesta(rs.getString("id_richiesta"));
			      
			      listaRec.addElement(o);
			    }
		      // Unlike the other loaders, no rows gives an empty array here, not null. null is
		      // returned only when rs itself is null.
		      ret = new StoricoCessPorting[listaRec.size()];
			    ret = (StoricoCessPorting[]) listaRec.toArray(ret);

			    return ret;
		    }
		    catch(SQLException sqle) /** @todo Gestire */
		    {
		      throw sqle;
		    }
		    catch(Exception e)
		    {
		      throw e;
		    }
	    }

	/**
	 * Inserisce una nuova richiesta nella tabella MNP_GESTIONE_RICH_CESS_PORT.
	 * @param rec_obj la richiesta da inserire
	 * @throws SQLException
	 * @throws Exception
	 */
	public void storeRequest(RichiestaCessPorting rec_obj) throws SQLException,Exception 
	{
		Connection c = null;
		PreparedStatement pstmt = null;

		try{

			c = this.getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_gestione_rich_cess_port);
			
			pstmt.setString(1, rec_obj.getId_richiesta());
			pstmt.setString(2, rec_obj.getMsisdn());
			// stato is bound as its decimal text, for example "3" for 3, and the database converts
			// it back to a number.
			pstmt.setString(3, rec_obj.getStato() + "");
			pstmt.setString(4, rec_obj.getDataricezionerichiesta());
			// The request id is bound a second time here, so codice_richiesta_recipient is stored
			// with the same value as id_richiesta.
			pstmt.setString(5, rec_obj.getId_richiesta());
			pstmt.setString(6, rec_obj.getData_cut_over());
			pstmt.setString(7, rec_obj.getDa_notificare_aom());
			pstmt.setInt(8, rec_obj.getDa_notificare_npts());
			pstmt.setInt(9, rec_obj.getTim_donor());
					
			pstmt.executeUpdate();			
		}
		/** @todo Gestire l'eccezione */
		catch(SQLException sqle){
			sqle.printStackTrace();
		  	throw sqle;
		}
		catch(Exception e){
			e.printStackTrace();
		  	throw e;
		}finally
		{
			// There is no ResultSet to close for an update, so null is passed.
			closeAll(null, pstmt,c);
		}
	}
	
	/**
	 * inserisce un record nella tabella MNP_STORICO_CESS_PORTING
	 * @param storico
	 * @throws Exception
	 * @throws SQLException
	 */
	 public void insertInStorico(StoricoCessPorting storico) throws Exception, SQLException{
		 Connection c = null;
			PreparedStatement pstmt = null;

			try{
				c = getConnection();
				pstmt = c.prepareStatement(sqlInsertStorico);
				
				pstmt.setString(1, storico.getId_richiesta());
				pstmt.setString(2, storico.getTipo_file());
				pstmt.setInt(3, storico.getStato_da());
				pstmt.setInt(4, storico.getStato_a());
				pstmt.setString(5, storico.getNome_file());
				pstmt.setInt(6, storico.getI_o());
			
				pstmt.executeUpdate();
				
			}/** @todo Gestire l'eccezione */
			catch(SQLException sqle){
				sqle.printStackTrace();
			  	throw sqle;
			}
			catch(Exception e){
				e.printStackTrace();
			  	throw e;
			}finally
			{
				closeAll(null, pstmt,c);
			}
		}
	 
	 /**
		 * Restituisce il prossimo valore della sequence seq_rich_cess_port.
		 * @return il prossimo progressivo di richiesta
		 * @throws Exception
		 * @throws SQLException
		 */
		public int getNextProgRichiesta() throws Exception, SQLException
	    {
	      Connection conn = null;
	      PreparedStatement pstmt = null;
	      int ret;
	      ResultSet rs = null;

	      try
	      {
	        // Each call consumes a sequence value, even if the caller never inserts a request with
	        // it.
	        conn = getConnection();
	        pstmt = conn.prepareStatement(sqlSeqIdRichiesta);
	        rs = pstmt.executeQuery();
	        // The result of next() is not checked: a select of nextval from dual returns exactly
	        // one row.
	        rs.next();
	        ret = rs.getInt(1);
	      } /** @todo Gestire l'eccezione */
	      catch(SQLException sqle)
		    {
		      throw sqle;
		    }
		    catch(Exception e)
		    {
		      throw e;
		    }
		    finally
		    {
		      closeAll(rs, pstmt,conn);
		    }
	      return ret;
	    }
	 
	 /**
		 * Metodo che aggiorna il campo "da_notificare_NPTS" sulla tabella 
		 * MNP_GESTIONE_RICH_CESS_PORT.
		 * 
		 * @param idRichiesta il numero di richiesta di cui aggiornare lo stato
		 * @param npts il valore da inserire
		 * @throws Exception
		 * @throws SQLException
		 */
		public void updateNotificaNpts(String idRichiesta, int npts) throws Exception, SQLException{
			Connection c = null;		
			PreparedStatement pstmt = null;		
			
			try {			
				c = this.getConnection();
				pstmt = c.prepareStatement(sqlUpdateNotificaNpts);		
				pstmt.setInt(1, npts);
				pstmt.setString(2, idRichiesta);		
				pstmt.executeUpdate();
				
			} catch(SQLException sqle) {
				throw(sqle);
		     } catch(Exception e) {
				throw(e);
		    } finally {
				closeAll(null, pstmt, c);		
		    }		
		}
		
		/**
		 * Metodo che restituisce il valore del campo "da_notificare_AOM" 
		 * sulla tabella MNP_GESTIONE_RICH_CESS_PORT.
		 * 
		 * @param id_richiesta l'ID della richiesta
		 * @return il valore del campo, oppure null se la richiesta non esiste
		 * @throws Exception
		 */
		public String loadDaNotificareAOM(String id_richiesta) throws Exception{
			Connection conn = null;
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			String ret = null;
			
			try {
				conn = getConnection();
				pstmt = conn.prepareStatement(sqlLoadDaNotificareAOM);		
								
				pstmt.setString(1, id_richiesta);
				
				rs = pstmt.executeQuery();
				
				// Returns null both when the request does not exist and when the column is null.
				if (rs.next()){
					ret = rs.getString(1);
				}
			} catch(Exception e) {
			    throw(e);                
			} finally {
				closeAll(rs, pstmt, conn);
			}
			
			return ret;
		}
		
		/**
		 * Metodo che aggiorna il parametro "da_notificare_AOM",
		 * sulla tabella MNP_GESTIONE_RICH_CESS_PORT.
		 * 
		 * @param idRichiesta il numero di richiesta di cui aggiornare lo stato
		 * @param code il valore da inserire
		 * @throws Exception
		 * @throws SQLException
		 */
		public void updateNotificaAOM(String idRichiesta, String code) throws Exception, SQLException{
			Connection c = null;		
			PreparedStatement pstmt = null;		
			
			try {			
				c = this.getConnection();
				pstmt = c.prepareStatement(sqlUpdateNotificaAOM);		
				pstmt.setString(1, code);
				pstmt.setString(2, idRichiesta);		
				pstmt.executeUpdate();
				
			} catch(SQLException sqle) {
				throw(sqle);
		     } catch(Exception e) {
				throw(e);
		    } finally {
				closeAll(null, pstmt, c);		
		    }		
		}
	 
		/**
		 * Metodo che aggiorna il parametro "statoRichiesta",
		 * sulla tabella MNP_GESTIONE_RICH_CESS_PORT.
		 * 
		 * @param idRichiesta il numero di richiesta di cui aggiornare lo stato
		 * @param stato il valore da inserire
		 * @throws Exception
		 * @throws SQLException
		 */
		public void updateStatoRichiesta(String idRichiesta, int stato) throws Exception, SQLException{
			Connection c = null;		
			PreparedStatement pstmt = null;		
			
			try {			
				c = this.getConnection();
				pstmt = c.prepareStatement(sqlUpdateStatoRichiesta);		
				pstmt.setInt(1, stato);
				pstmt.setString(2, idRichiesta);		
				// An unknown idRichiesta updates no rows and raises no error. The same holds for
				// the other updates by id.
				pstmt.executeUpdate();
				
			} catch(SQLException sqle) {
				throw(sqle);
		     } catch(Exception e) {
				throw(e);
		    } finally {
				closeAll(null, pstmt, c);		
		    }		
		}
		
		/**
		 * Metodo che annulla la <code>RichiestaCessPorting</code> il cui ID e'
		 * passato in argomento.<br>
		 * 
		 * @param id_richiesta l'ID della richiesta da annullare
		 * @exception SQLException
		 * @exception Exception
		 */
		public void annullaRichiesta(String id_richiesta) throws Exception 
		{
			Connection c = null;
			PreparedStatement pstmt = null;

			try
			{
				c = this.getConnection();
				pstmt = c.prepareStatement(sqlAnnulla_Richieste);
				pstmt.setString(1, id_richiesta);

				pstmt.executeUpdate();
			}
			/** @todo Gestire */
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
				closeAll(null, pstmt,c);
			}
			
		}	
		
		/**
		 * Metodo che restituisce la <code>RichiestaCessPorting</code> in stato acquisita
		 * il cui MSISDN e' passato in argomento.<br>
		 * 
	     * @param msisdn msisdn
		 * @return l'oggetto <code>RichiestaCessPorting</code> relativo alla richiesta recuperata.
		 * @exception SQLException
		 * @exception Exception
		 */
	    public RichiestaCessPorting getRichiestaACQUISITAByMSISDN(String msisdn) throws 
	    	Exception, SQLException {
	    	Connection c = null;
			PreparedStatement pstmt = null;
			RichiestaCessPorting[] ret = null;		
			ResultSet rs = null;

			try {
				c = this.getConnection();
				pstmt = c.prepareStatement(sqlLoad_richiesta_in_acquisita_by_msisdn);
				
				pstmt.setString(1, msisdn);
				rs = pstmt.executeQuery();
				
				ret = caricaRichiestaCessPorting(rs);
			} /** @todo Gestire */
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
				closeAll(rs, pstmt,c);
			}
			
			// Several requests in stato 1 for the same msisdn collapse to the first one read, in
			// no defined order.
			if (ret != null){
				return ret[0];
			}			
	    		
	    		
			return null;
		}	    
	    
		/**
		 * Metodo che restituisce le <code>RichiestaCessPorting</code> in stato acquisita.<br>
		 * 
		 * @return la lista di <code>RichiestaCessPorting</code> relative alle richieste recuperata.
		 * @exception SQLException
		 * @exception Exception
		 */
	    public RichiestaCessPorting[] getRichiestaACQUISITA() throws 
	    	Exception, SQLException {
	    	Connection c = null;
			PreparedStatement pstmt = null;
			RichiestaCessPorting[] ret = null;		
			ResultSet rs = null;
			
			try {
				c = this.getConnection();
				pstmt = c.prepareStatement(sqlLoad_richiesta_in_ACQUISITA);
				
				rs = pstmt.executeQuery();
				
				ret = caricaRichiestaCessPorting(rs);
			} /** @todo Gestire */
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
				closeAll(rs, pstmt,c);
			}
			
			return ret;
		}
		
	    /**
	     * Aggiorna l'AOM associato alla richiesta tramite l'EJB locale; se l'AOM
	     * e' vuoto il record viene rimosso.
	     * @param idRichiesta
	     * @param aom
	     * @param create se creare il record quando non esiste
	     * @throws TransactionRolledbackLocalException
	     * @throws Exception
	     */
	    public void updateAckCessazione(String idRichiesta, String aom, boolean create) 
    	throws TransactionRolledbackLocalException, Exception {
	    MnpGestioneFileAomEJBHome mnpGestioneFileAomHome=null;
		MnpGestioneFileAomEJBPK pk=null;
		MnpGestioneFileAomEJB mnpGestioneFileAom=null;
		boolean doUpdate=false;
	    	// The key is always the pair (7, idRichiesta). The other AOM methods here build the
	    	// same pair, so they all read and write the same record.
	    	pk = new MnpGestioneFileAomEJBPK(new Long(7), idRichiesta);
	        mnpGestioneFileAomHome = (MnpGestioneFileAomEJBHome)EJBUtility.getLocalEJB("ejb/MnpGestioneFileAomEJB");
			try{
				mnpGestioneFileAom = mnpGestioneFileAomHome.findByPrimaryKey(pk);
				doUpdate=true;	
			}catch(FinderException ex){
				if(create){
					mnpGestioneFileAom=mnpGestioneFileAomHome.create(new Long(7), idRichiesta);
					doUpdate=true;
				}
			}
			// doUpdate is true only when the record was found or has just been created. With
			// create false and no record, the call does nothing.
			if(doUpdate){
				mnpGestioneFileAom.setAom(aom);
				// A null or empty aom deletes the record rather than storing an empty value. With
				// create true and an empty aom, the record is created and removed in the same
				// call.
				if(aom==null || aom.equals("")){
					mnpGestioneFileAom.remove();	
				}
			}
	}
	    /**
	     * Aggiorna l'AOM associato alla richiesta tramite l'EJB remoto; se l'AOM
	     * e' vuoto il record viene rimosso.
	     * @param idRichiesta
	     * @param aom
	     * @param create se creare il record quando non esiste
	     * @throws TransactionRolledbackLocalException
	     * @throws Exception
	     */
	    
	    public void updateRemoteAckCessazione(String idRichiesta, String aom, boolean create)
    		throws TransactionRolledbackLocalException, Exception {
	    	 MnpGestioneFileAomEJBHome mnpGestioneFileAomEJBHome= null;
			 MnpGestioneFileAomEJBPK pk = null;
			 MnpGestioneFileAomEJB mnpGestioneFileAomEJB = null;
			 boolean doUpdate=false;
	    	pk = new MnpGestioneFileAomEJBPK(new Long(7), idRichiesta );
	         // Same logic as updateAckCessazione, but the home is looked up as a remote EJB
	         // through its class instead of the local lookup.
	         mnpGestioneFileAomEJBHome = (MnpGestioneFileAomEJBHome)EJBUtility.getEJB("ejb/MnpGestioneFileAomEJB", 
	        		MnpGestioneFileAomEJBHome.class);
			try{
				mnpGestioneFileAomEJB = mnpGestioneFileAomEJBHome.findByPrimaryKey(pk);
				doUpdate=true;
				
			}catch(FinderException ex){
				if(create){
					 mnpGestioneFileAomEJB =mnpGestioneFileAomEJBHome.create(new Long(7), idRichiesta );	
					 doUpdate=true;
				}
			}
			// Same rule as the local variant: set the value, then remove the record when aom is
			// null or empty.
			if(doUpdate){
				mnpGestioneFileAomEJB.setAom(aom);
				
				if(aom==null || aom.equals("")){
					mnpGestioneFileAomEJB.remove();
				}	
			}
		 	
		}
	    /**
	     * Restituisce l'AOM associato alla richiesta.
	     * @param idRichiesta
	     * @return l'AOM, oppure null se non presente
	     * @exception Exception
	     */
	    public String loadAckCessazione(String idRichiesta)
	    throws Exception {
			 MnpGestioneFileAomEJBHome mnpGestioneFileAomHome = null;
			 MnpGestioneFileAomEJBPK pk = null;
			 MnpGestioneFileAomEJB mnpGestioneFileAom = null;
			 String aom = null;
				try {
					pk = new MnpGestioneFileAomEJBPK( new Long(7),idRichiesta );
			         mnpGestioneFileAomHome = (MnpGestioneFileAomEJBHome)EJBUtility.getLocalEJB("ejb/MnpGestioneFileAomEJB");
					mnpGestioneFileAom = mnpGestioneFileAomHome.findByPrimaryKey(pk);
					aom = mnpGestioneFileAom.getAom();
				} catch (FinderException ex) {
					aom = null;
				}
				return aom;
		}
	    
	 	/**
	 	 * Modifica lo stato della richiesta cessazione.
	 	 * @param id_richiesta id richiesta
	 	 * @param stato stato
	 	 * @throws SQLException
	 	 * @throws Exception
	 	 */
	    public void updateStato(String id_richiesta, int stato) throws SQLException,Exception 
		{
			Connection c = null;
			PreparedStatement pstmt = null;

			try
			{
			
				c = this.getConnection();
				pstmt = c.prepareStatement(sqlAggiornaStato);
				pstmt.setInt(1,stato);
				pstmt.setString(2,id_richiesta);
				pstmt.executeUpdate();
			}
			/** @todo Gestire */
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
				closeAll(null, pstmt,c);
			}
			
		}
	    
    	/**
    	 * Restituisce le richieste di cui è necessario inviare al MSS la richiesta di verifica
    	 * cessazione.
    	 * @return richieste di cui è necessario inviare al MSS la richiesta di verifica
    	 * cessazione.
    	 * @throws Exception eccezione
    	 * @throws SQLException eccezione
    	 */
	    public RichiestaVerificaCessPorting[] getdaInviareVerificaCessMSS() throws Exception, SQLException
	    { 
			Connection c = null;
			PreparedStatement pstmt = null;
			RichiestaVerificaCessPorting[] ret = null;		
			ResultSet rs = null;

			try {
				c = this.getConnection();
				pstmt = c.prepareStatement(sqlLoadDaInviareVerificaCessMSS);
				
				rs = pstmt.executeQuery();
				
				ret = caricaRichiestaVerificaCessazione(rs);
			} /** @todo Gestire */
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
				closeAll(rs, pstmt,c);
			}
			
			return ret;
	    }
    	/**
    	 * Metodo che aggiorna il campo "esito_cessazione" sulla tabella 
    	 * MNP_GESTIONE_RICH_CESS_PORT.
    	 * 
    	 * @param id_richiesta
    	 * @param esito
    	 * @throws Exception
    	 * @throws SQLException
    	 */
    	public void updateEsitoCessazione(String id_richiesta, String esito) throws SQLException,Exception
    	{
			Connection c = null;
			PreparedStatement pstmt = null;

			try
			{					
				c = this.getConnection();
				pstmt = c.prepareStatement(sqlUpdateEsitoCessazione);
				// A non-null esito removes the request from getdaInviareVerificaCessMSS results.
				pstmt.setString(1, esito);
				pstmt.setString(2, id_richiesta);
				pstmt.executeUpdate();
			}
			/** @todo Gestire */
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
				closeAll(null, pstmt,c);
			}
			
    	}	    
}
