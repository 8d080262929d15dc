/*
 * Reads and writes the donor-side records of porting requests. Requests in MNP_GESTIONE_RICHIESTA,
 * or in the historical HIST_GESTIONE_RICHIESTA, are mapped into RichiestaDonorGui objects, and
 * their state history in MNP_STORICO_RICHIESTA is mapped into StoricoDonor objects. Each public
 * method takes a connection, prepares one of the SQL constants, binds parameters by position and
 * releases resources with closeAll in a finally block. List loaders walk the whole ResultSet and
 * use rowxPage, getRow_page_limit and getMaxPage to keep one page of rows and report the page
 * count, with page -1 meaning every row. The remaining methods run single statements that change
 * one request or append one history row.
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
import mnp.objects.dao.RichiestaDonorGui;
import mnp.objects.dao.StoricoDonor;
import mnp.objects.result.PagingResult;
import mnp.utility.DateUtils;
import mnp.utility.Params;

/**
 * Extends BaseDAO, from which it inherits getConnection, closeAll, getRow_page_limit and
 * getMaxPage; every query method here relies on them for connections and paging arithmetic.
 */
public class RichiestaDonorGuiDAO extends BaseDAO {
	
	  /**
	   * Page size, read from Params once when the instance is built; both paged loaders use this
	   * copy, so a later change in Params does not reach an existing instance.
	   */
	  int rowxPage = Params.getRow_per_page(); 
		/** Restituisce una richiesta Donor a partire dall'id_richiesta */
		private static final String sqlLoad_mnp_gestione_richiesta =
				 "  SELECT *" +
				 "  FROM MNP_GESTIONE_RICHIESTA" +
				 "  WHERE ID_RICHIESTA = ? ";
		/** Restituisce una richiesta Donor a partire dall'id_richiesta dalla tabella Storica */
		private static final String sqlLoad_hist_gestione_richiesta =
				 "  SELECT *" +
				 "  FROM HIST_GESTIONE_RICHIESTA" +
				 "  WHERE ID_RICHIESTA = ? ";

	  
	
		  /** Restituisce la richiesta attiva per un msisdn */
			private static final String sqlLoad_mnp_gestione_richiesta_Attiva_by_msisdn =
					 " SELECT * " +
					 " FROM MNP_GESTIONE_RICHIESTA " +
					 " WHERE MSISDN= ? " +
					 " AND STATO in (6, 7, 9, 14, 1, 3, 18, 19, 20, 99 ) "
			 ;
/** Restituisce le richiesta in ritardo e non ancora cancellate */
		private static final String sqlLoad_mnp_gestione_richiesta_ritardi_esple =
				" SELECT GR.* "+
				" FROM MNP_GESTIONE_RICHIESTA GR, mnp_MSS_cessazione_in ms "+    
				" WHERE GR.STATO in ( 7, 9, 14 ) "+
				" AND trunc(sysdate) >= GR.data_cut_over_calc "+
				" AND gr.id_richiesta = ms.id_richiesta(+) "+ 
		    " AND ms.id_richiesta is null ";		
	
		/** Restituisce richiesta in uno stato specifico */
		private static final String sqlLoad_mnp_storico_richiesta_byStato =
				"  SELECT *" +
				"  FROM mnp_storico_richiesta" +
				"  WHERE ID_RICHIESTA = ?" +
				"  AND stato_a = ?";	
		
		/**
		 * Ascending order on DATA_I_O means getStoricoRichiesta returns the history oldest first,
		 * so index 0 is the earliest recorded transition.
		 */
		private static final String sqlLoad_StoricoRichiesta =
			"SELECT * FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA=? ORDER BY DATA_I_O ASC";
		
		/** Inserta stato storico richiesta */
		private static final String sqlInsertStorico =
				"INSERT INTO mnp_storico_richiesta (  " +
				"id_prog, id_richiesta, tipo_file, stato_da, stato_a,  " +
				"nome_file,i_o) VALUES(SEQ_RICH_STORICO.NEXTVAL,?,?,?,?,?,?) " ;
		
		  /** Esegue l'insert di un record in MNP_GESTIONE_RICHIESTA */
			private static final String sqlInsert_mnp_gestione_richiesta =
					"INSERT INTO MNP_GESTIONE_RICHIESTA (" +
					"id_richiesta, stato, " +
					"data_cut_over_calc, data_validazione_max, dataLavorazioneAOM, " +
					"dataRicezioneRichiesta, tipo_messaggio, " +
					"codice_operatore_recipient, codice_operatore_donating, " +
					"codice_richiesta_recipient, codice_gruppo, msisdn, " +
					"addizionale_1, addizionale_2, codice_fiscale_partita_iva, " +
					"codice_pre_post_pagato, codice_analogico_digitale, " +
					"data_cut_over, nome_cliente, cognome_cliente, " +
					"ragione_sociale, tipo_documento, numero_documento, " +
					"imsi, iccd_serial_number, cod_controllo_presaincarico, " +
					"richiestaAdHocAOM, ICCID_RICALCOLATO, codicerifiutovalidazione, " +					
					"tipo_cliente, nome_ot, abbonato_prepagato, sist_comp, " +
					"tipo_porting_out, marcaggio, utenza_dual, " +
					"business_consumer, ipotesi_rifiuto, "+
					"sottomarcaggio, "+
					"codice_operatore_don_eff,"+
					"codice_operatore_rec_eff, "+
					"flag_esp, "+
					"flag_tc, "+
					"prevalidazione,"+
					"caratterizzazione, "+
					"business_id)" +
					" VALUES " +
					"(?,?,TO_DATE(?,'yyyy-mm-dd'),TO_DATE(?,'yyyy-mm-dd'), " +
					"TO_DATE(?,'yyyy-mm-dd'),TO_DATE(?,'yyyy-mm-dd'),?,?,?,?,?, " +
					"?,?,?,?, ?,?,TO_DATE(?,'yyyy-mm-dd'),?, ?,?,?,?, " +
					"?,?,?, ?,?,?,?,?,?,?,?,?,?," +
					"?,?,?,?,?,?,?,?,?,?)";							

	/** Esegue l'insert di un record in MNP_RICHIESTA_DUP */
			private static final String sqlInsert_mnp_richiesta_dup =
					"INSERT INTO MNP_RICHIESTA_DUP("+
					"   id_richiesta, nome_file, msisdn, codice_operatore_recipient, "+ 
					"  codice_operatore_donating, codice_gruppo, addizionale_1, addizionale_2, "+
					"  id_prog, "+
					"  progetto_ad_hoc, "+
					"  tipo_messaggio, codice_operatore_don_eff, codice_operatore_rec_eff, flag_tc) values (?,?,?,?,?,?,?,?,seq_rich_dup.nextval,?,?,?,?,?)";
	
			
	
		/** Modifica lo stato di una richiesta */
			private static final String sqlUpdateStatoRichiesta =
					" update MNP_GESTIONE_RICHIESTA "+
					" set stato = ? " +
					" where id_richiesta = ? ";	
			
			/** Modifica il Codice_Controllo_Validazione di una richiesta */
				private static final String sqlUpdateCod_Controllo_Validazione_Richiesta =
						" update MNP_GESTIONE_RICHIESTA "+
						" set codice_controllo_validazione = ? " +
						" where id_richiesta = ? ";	
				
				  /** Esegue l'update di Abbonato_PrepagatoCCRM in MNP_GESTIONE_RICHIESTA */
					private static final String sqlUpdate_Abbonato_PrepagatoCCRM =
							"update MNP_GESTIONE_RICHIESTA " +
							"set abbonato_prepagato = ? " +
							"where id_richiesta = ?";
				
				/** Restituisce i campi utili per la validazione */
						private static final String sqlLoad_mnp_gestione_richiesta_Valid_CCRM =
								 "SELECT  msisdn, codice_operatore_recipient, codice_analogico_digitale, " +
								 "addizionale_1, addizionale_2, codice_pre_post_pagato, stato, "+
								 "codice_gruppo as cod_gruppo_gr, data_cut_over_calc, dataRicezioneRichiesta " +
								 "FROM mnp_gestione_richiesta " +
								 " WHERE id_richiesta = ?";
				
				
					
				/** Modifica codicerifiutovalidazione di una richiesta */
			 private static final String sql_UpdateCodicerifiutovalidazione =
							"UPDATE MNP_GESTIONE_RICHIESTA " +
							" SET codicerifiutovalidazione = ?" +
							" WHERE id_richiesta = ?";
							
					
	/** Restituisce la Semplice Richiesta */
		private static final String sqlIsRichiestaIn =
			 " Select id_richiesta" +
			 " from mnp_gestione_richiesta " +
			 " where id_richiesta = ?";			
			 
	/** Modifica Da_notificare_a_npts di una richiesta */
 private static final String sql_UpdateDa_notificare_a_npts =
				" update MNP_GESTIONE_RICHIESTA "+
				" set DA_NOTIFICARE_A_NPTS=?"+
				" where id_richiesta=?";
				 
		/** Modifica Da_inviare di una richiesta */
	 private static final String sql_UpdateDa_inviare =
					" update MNP_GESTIONE_RICHIESTA "+  		
					" set DA_INVIARE=?"+
					" where id_richiesta=?";
	  
		  /** Modifica la data validazione effettiva di una richiesta */
		 private static final String sql_UpdateData_Validazione_Eff =
						" update MNP_GESTIONE_RICHIESTA "+  		
						" set data_validazione_eff=TO_DATE(?, 'yyyy-mm-dd hh24:mi:ss')"+
						" where id_richiesta=?";
		 
		 /** Modifica la data validazione massima di una richiesta */
			 private static final String sql_UpdateData_Validazione_Max =
							" update MNP_GESTIONE_RICHIESTA "+  		
							" set data_validazione_max=TO_DATE(?, 'yyyy-mm-dd hh24:mi:ss')"+
							" where id_richiesta=?";
		 
		 
		 /** Modifica la data Cut over di una richiesta */
			 private static final String sql_UpdateData_Cut_Over =
							" update MNP_GESTIONE_RICHIESTA "+  		
							" set data_cut_over_calc = TO_DATE(?, 'yyyy-mm-dd hh24:mi:ss')"+
							" where id_richiesta=?";
                                         
                                   /** Modifica il codice gruppo di una richiesta */
			 private static final String sql_UpdateCodice_Gruppo =
							" update MNP_GESTIONE_RICHIESTA "+  		
							" set codice_gruppo = ?"+
							" where id_richiesta=?";
                                   
                                   /** Modifica flag da_inviare di una richiesta clonata */
	 private static final String sql_UpdateDa_inviare_dup =
					"UPDATE MNP_RICHIESTA_DUP"+  		
					" SET da_inviare=?"+
					" WHERE id_richiesta=?";
	 
	 /** caricaRichiestePerTrasferimentoCredito */
	   private static final String sqlLoadRichPopPerTrasferimentoCredito =
	     "SELECT a.* FROM MNP_GESTIONE_RICHIESTA a "     	         
			+ "WHERE a.STATO=16"
			+ " AND a.DATA_CUT_OVER_CALC<=?"
			+ " AND a.FLAG_TC='Y'"
			+ " AND a.CODICE_OPERATORE_DON_EFF='TIMG'"
     		+ " AND a.abbonato_prepagato in ('A','ABBONATO')"
     		+ " AND not exists ( select id_richiesta from MNP_GEST_RICH_DON_TC c where c.id_richiesta=a.id_richiesta)";
	   /**
	    * Parameters are bound as sist_comp, codice_analogico_digitale, codice_pre_post_pagato and
	    * then the request id; updateCessazioni binds them in this order.
	    */
	   private static final String sqlUpdateCess =
		     "update MNP_GESTIONE_RICHIESTA set " +
		     "sist_comp = ?, codice_analogico_digitale = ?, codice_pre_post_pagato = ? " +
		     "where id_richiesta = ?";
	   /**
	    * Writes whatever state the caller passes, with no condition on the current state;
	    * updateCongelaScongela supplies the value.
	    */
	   private static final String sql_UpdatePerCongelaScongela =
			   		"UPDATE MNP_GESTIONE_RICHIESTA " +
			   		" SET stato = ?" +
			   		" WHERE id_richiesta = ?";
	   /**
	    * The target state 22 is fixed in the SQL text, so annullaRichiesta binds only the request
	    * id.
	    */
	   private static final String sqlAnnulla_Richieste =
		     "update mnp_gestione_richiesta set stato = 22 where id_richiesta = ?";
	   /**
	    * Joins each request to its row in mnp_blocco_richieste, keeping only rows flagged
	    * da_sbloccare = 1 for process 'D'. It adds SB.data_sblocco, which caricaRichiestaDonorGUI
	    * reads only when withSblocco is true, and sorts by that date so pages come out in a stable
	    * oldest-first order.
	    */
	   private static final String sqlLoadRichiesteBloccate =
		        " SELECT G.*, SB.data_sblocco " +
		        " FROM MNP_GESTIONE_RICHIESTA G, mnp_blocco_richieste SB " +
		        " WHERE G.id_richiesta = SB.id_richiesta " +
				"    AND SB.da_sbloccare = 1 " +
				"    AND SB.tipo_processo = 'D' " +
		        " order by SB.data_sblocco asc";
	   /**
	    * The priority changes only while the request is in state 1 with
	    * cod_controllo_presaincarico = -1; for any other row the update matches zero rows and
	    * raises no error.
	    */
	   private static final String sqlUpdate_priority =
							" UPDATE MNP_GESTIONE_RICHIESTA " +
							" SET priority = ? " +
							" WHERE id_richiesta = ? " +
							" AND stato = 1 AND cod_controllo_presaincarico = -1";
        /**
         * The increment is done in SQL, so the new value comes from the row as stored rather than
         * from a value read earlier in Java; a NULL counter stays NULL under SQL arithmetic.
         */
        private static final String sqlUpdateHocUpd =
							" UPDATE MNP_GESTIONE_RICHIESTA " +
							" SET hoc_updates = hoc_updates + 1 " +
							" WHERE id_richiesta = ?";
          /**
           * Five columns are bound in the order listed, and the request id is the sixth parameter.
           */
          private static final String sqlUpdateInfoValidaz =
						     " UPDATE MNP_GESTIONE_RICHIESTA " +
						     "SET abbonato_prepagato = ?, sist_comp = ?, nome_ot = ?, tipo_cliente = ?, business_consumer = ? " +
						     " WHERE id_richiesta = ?";
	/**
	 * Sets richiestaAdHoc, a different column from richiestaAdHocAOM, which the insert statement
	 * fills.
	 */
	private static final String sqlUpdateRicHoc =
	     " UPDATE MNP_GESTIONE_RICHIESTA " +
		     "SET richiestaAdHoc = ? " +
		     " WHERE id_richiesta = ?";	
	/**
	 * Picks requests in a given state for a given recipient operator, with both ad hoc flags at
	 * zero and presa in carico still at -1, joined to the XML input file they arrived in. The NOT
	 * IN subquery drops any request already recorded in mnp_richiesta_dup for that same file.
	 * Sorting by file name and then request id yields the requests in file order.
	 */
	private static final String sqlLoad_RichFIFO =
			"SELECT GR.* " +
			"FROM MNP_GESTIONE_RICHIESTA GR, MNP_XML_RICHIESTA_IN RI, MNP_XML_IN XI " +
			"WHERE stato = ? " +
			"AND (richiestaAdHocAOM = 0 AND richiestaAdHoc = 0) " +
			"AND codice_operatore_recipient = ? " +
			"AND cod_controllo_presaincarico = -1 " +
			"AND GR.id_richiesta = RI.id_richiesta " +
			"AND RI.nome_file = XI.nome_file " +
			"AND GR.id_richiesta not in (" +
			" SELECT dup.id_richiesta FROM mnp_richiesta_dup dup WHERE dup.id_richiesta=gr.id_richiesta AND dup.nome_file=XI.nome_file " +
			") "+
			"ORDER BY XI.nome_file, RI.id_richiesta";
		
	    /**
	     * Single-column update, with the new ipotesi_rifiuto value first and the request id
	     * second.
	     */
	    private static final String sqlUpdate_IpotesiRifiuto ="update MNP_GESTIONE_RICHIESTA set ipotesi_rifiuto = ? where id_richiesta = ?";						

	    /**
	     * Same shape as the other single-column updates: the value is parameter 1 and the request
	     * id is parameter 2.
	     */
	    private static final String sqlUpdate_caratterizzazione ="update MNP_GESTIONE_RICHIESTA set CARATTERIZZAZIONE = ? where id_richiesta = ?";						
		private static final String sqlUpdate_prevalidazione ="update MNP_GESTIONE_RICHIESTA set PREVALIDAZIONE = ? where id_richiesta = ?";
		/**
		 * Writes PREVALIDAZIONE and CARATTERIZZAZIONE in one statement, so both change together;
		 * the request id is the third parameter.
		 */
		private static final String sqlUpdate_prevalidazioneCaratterizzazione ="update MNP_GESTIONE_RICHIESTA set PREVALIDAZIONE = ?,  CARATTERIZZAZIONE = ? where id_richiesta = ?";
		/**
		 * Changes only the effective donor operator; the declared donor operator
		 * codice_operatore_donating is left as it is.
		 */
		private static final String sqlUpdate_Don_Eff ="update MNP_GESTIONE_RICHIESTA set codice_operatore_don_eff = ? where id_richiesta = ?";
		/**
		 * Sets tipo_cliente alone; SQL_UPDATE_MARCAGGIO_TIPO_CLIENTI sets it together with the
		 * other classification fields.
		 */
		private static final String sqlUpdate_TipoCliente ="update MNP_GESTIONE_RICHIESTA set tipo_cliente = ? where id_richiesta = ?";						


		/**
		 * Creates the companion row in MNP_GESTIONE_RICHIESTA_EXT keyed by the same id_richiesta,
		 * carrying only the line state.
		 */
		private static final String sqlInsert_mnp_gestione_richiesta_ext =
		     "INSERT INTO MNP_GESTIONE_RICHIESTA_EXT (ID_RICHIESTA, STATO_LINEA) VALUES (?,?)";
		
		/**
		 * Reads the companion row by request id; the two statements that follow update its columns
		 * one at a time.
		 */
		private static final String sqlLoad_mnp_gestione_richiesta_ext =
			 " SELECT * " + 
			 " FROM MNP_GESTIONE_RICHIESTA_EXT " +
			 " WHERE ID_RICHIESTA = ? ";
		
		/**
		 * Updates STATO_LINEA on the EXT row only; the main request row is not touched.
		 */
		private static final String sqlUpdateExtStatoLinea = "UPDATE MNP_GESTIONE_RICHIESTA_EXT SET STATO_LINEA = ? WHERE ID_RICHIESTA = ?";
		/**
		 * Stores DATA_PRESA_IN_CARICO on the EXT row; the value is bound as a parameter rather
		 * than converted with TO_DATE in SQL.
		 */
		private static final String sqlUpdateExtDataPresaInCaricoa = "UPDATE MNP_GESTIONE_RICHIESTA_EXT SET DATA_PRESA_IN_CARICO = ? WHERE ID_RICHIESTA = ?";
		/**
		 * Single-column update of PROFILO_UTENZA, which the mapper reads back into profilo_utenza.
		 */
		private static final String sqlUpdateProfiloUtenza = "UPDATE MNP_GESTIONE_RICHIESTA SET PROFILO_UTENZA = ? WHERE ID_RICHIESTA = ?";
		/**
		 * Single-column update of BUSINESS_ID, which the insert statement also fills as its last
		 * column.
		 */
		private static final String sqlUpdateBusinessID = "UPDATE MNP_GESTIONE_RICHIESTA SET BUSINESS_ID = ? WHERE ID_RICHIESTA = ?";

		/**
		 * Nine classification columns are bound in the listed order, and the request id is the
		 * tenth parameter.
		 */
		private static final String SQL_UPDATE_MARCAGGIO_TIPO_CLIENTI = "UPDATE MNP_GESTIONE_RICHIESTA SET TIPO_CLIENTE = ?, NOME_OT = ?, ABBONATO_PREPAGATO = ?, SIST_COMP = ?, TIPO_PORTING_OUT = ?, MARCAGGIO = ?, UTENZA_DUAL = ?, SOTTOMARCAGGIO = ?, IPOTESI_RIFIUTO = ? WHERE ID_RICHIESTA = ?";

		/**
		 * FLAG_ESP is read back as an int by the mapper.
		 */
		private static final String sqlUpdateFlagEsp = "UPDATE MNP_GESTIONE_RICHIESTA SET FLAG_ESP = ? WHERE ID_RICHIESTA = ?";

		/**
		 * Takes no parameters and returns every row in state 1 whose cod_controllo_presaincarico
		 * is still -1.
		 */
		private static final String sqlLoad_checkCaratterizzazione =
		"SELECT * FROM MNP_GESTIONE_RICHIESTA WHERE stato = 1 AND cod_controllo_presaincarico = -1 ";					
	/**
	 * Passing a null connection makes the two-argument overload open and close a connection of its
	 * own.
	 */
	public RichiestaDonorGui loadDonorRequest(String id_richiesta) 
    throws Exception,SQLException{
		return loadDonorRequest(id_richiesta, null);
	}

	/** 
	   * @param String id_richiesta
	   * @return un oggetto di tipo RichiestaDonorGui
		 * @throws Exception */
	  public RichiestaDonorGui loadDonorRequest(String id_richiesta, Connection conn) 
	                                      throws Exception,SQLException{
	    Connection c = null;
	    PreparedStatement pstmt = null;
	    RichiestaDonorGui[] ret = null;
	    ResultSet rs = null;	
	    // flConn records whether the caller supplied the connection; the finally block uses it to
	    // leave that connection open, so the caller keeps ownership and must close it.
	    int flConn = 0;
	    try {
	      if (conn != null){
	        c = conn;  
	        flConn  = 1;
	      }    else
	      c = getConnection();
	      pstmt = c.prepareStatement(sqlLoad_mnp_gestione_richiesta);
	      pstmt.setString(1,id_richiesta);
	      rs = pstmt.executeQuery();	      
	      // The one-argument mapper uses page -1, so every matching row is mapped before the first
	      // is picked out below.
	      ret = caricaRichiestaDonor(rs);
	    } catch (SQLException sqle) {
	      throw sqle;	      
	    } catch (Exception e) {
	      throw e;
	    } finally {
	      // A borrowed connection is left open here so a caller can run further statements on it;
	      // only the ResultSet and statement are closed.
	      if (flConn == 1)
	        closeAll(rs, pstmt, null);   
	      else
	        closeAll(rs, pstmt, c);
	    }
	    // The mapper returns null when no row matches, so a missing id yields null; if several
	    // rows shared the id, only the first would be returned.
	    if (ret != null)
	      return ret[0];
	    return null;
	  }

	 /** 
		   * @param String id_richiesta
		   * @return un richiesta storica
			 * @throws Exception */
		  public RichiestaDonorGui loadHistDonorRequest(String id_richiesta) 
		                                      throws Exception,SQLException{
		    // Always opens its own connection; flConn is never set to 1, so the finally block
		    // closes the connection.
		    Connection c = null;
		    PreparedStatement pstmt = null;
		    RichiestaDonorGui[] ret = null;
		    ResultSet rs = null;	
		    int flConn = 0;
		    try {
		      c = getConnection();   
		      pstmt = c.prepareStatement(sqlLoad_hist_gestione_richiesta);
		      pstmt.setString(1,id_richiesta);
		      rs = pstmt.executeQuery();	      
		      // Uses the same full mapper as the live table, so the historical table has to expose
		      // every column that mapper reads, or getString/getInt will throw SQLException.
		      ret = caricaRichiestaDonor(rs);
		    } catch (SQLException sqle) {
		      throw sqle;	      
		    } catch (Exception e) {
		      throw e;
		    } finally {
		      if (flConn == 1)
		        closeAll(rs, pstmt, null);   
		      else
		        closeAll(rs, pstmt, c);
		    }
		    if (ret != null)
		      return ret[0];
		    return null;
		  }
		  
	  /**
	   * Unwraps the array from the PagingResult built with page -1; the array is null, not empty,
	   * when the ResultSet has no rows.
	   */
	  private RichiestaDonorGui[] caricaRichiestaDonor(ResultSet rs) 
		                                             throws SQLException,Exception{
	   return (RichiestaDonorGui[])caricaRichiestaDonor(rs,-1).getResult();
	  }
	  
	  /**
	   * 	   	 <p>Carica la lista delle richieste</p> 
	   * @param ResultSet  rs cursore dei risultati 		  
	   * @param int page numero di pagina 
	   * @return un PagingResult con un array di oggetti di tipo RichiestaDonorGui
	   * @throws SQLException
	   * @throws Exception
	   */
	  public PagingResult caricaRichiestaDonor(ResultSet rs, int page) 
                                             throws SQLException,Exception{
    RichiestaDonorGui[] ret = null;
	  RichiestaDonorGui o = null;
	  Vector listaRec = new Vector();	
	  PagingResult pResult = new PagingResult();
	  PageInfo pageInfo = new PageInfo();
	  int row_page_limit = -1;
	  int maxPage = 0;
	  int totRow = 0;
	  
	  // The upper row bound for the requested page comes from BaseDAO, and startRow is that bound
	  // minus the page size. For example, with a limit of 30 and rowxPage 10, startRow is 20 and
	  // only rows 21 to 30 are mapped.
	  row_page_limit = getRow_page_limit(page, rowxPage);
	  int startRow = row_page_limit - rowxPage;
		  
	  try{
	    // Every row is read, including those outside the page, because totRow has to reach the
	    // full count for getMaxPage below.
	    while (rs.next() ) {
	      totRow ++;
	      // Page -1 skips the window test, so all rows are mapped; otherwise the 1-based row
	      // number must lie in (startRow, row_page_limit].
	      if (page == -1 || (totRow > startRow && totRow <= row_page_limit)){	      	
		    o = new RichiestaDonorGui();
		    o.setId_richiesta(rs.getString("ID_RICHIESTA"));
		    o.setAbbonato_prepagato(rs.getString("ABBONATO_PREPAGATO"));
		    o.setAddizionale_1(rs.getString("ADDIZIONALE_1"));
		    o.setAddizionale_2(rs.getString("Addizionale_2"));
		    o.setCod_controllo_presaincarico(rs.getInt("Cod_controllo_presaincarico"));
		    o.setCodice_analogico_digitale(rs.getString("Codice_analogico_digitale"));
		    o.setCodice_controllo_espletamento(rs.getInt("Codice_controllo_espletamento"));
		    o.setCodice_controllo_validazione(rs.getInt("Codice_controllo_validazione"));
		    o.setCodice_fiscale_partita_iva(rs.getString("Codice_fiscale_partita_iva"));
		    o.setCodice_gruppo(rs.getString("Codice_gruppo"));
		    o.setCodice_operatore_donating(rs.getString("Codice_operatore_donating"));
		    o.setCodice_operatore_recipient(rs.getString("Codice_operatore_recipient"));
		    o.setCodice_pre_post_pagato(rs.getString("Codice_pre_post_pagato"));
		    o.setCodice_richiesta_recipient(rs.getString("Codice_richiesta_recipient"));
		    o.setCodicerifiutovalidazione(rs.getInt("Codicerifiutovalidazione"));
		    o.setCognome_cliente(rs.getString("Cognome_cliente"));
		    o.setDa_inviare(rs.getInt("Da_inviare"));
		    o.setDa_notificare_a_npts(rs.getInt("Da_notificare_a_npts"));
		    // Each date column is read as java.util.Date and turned into text by
		    // DateUtils.toStringBis, so the object carries formatted strings rather than Date
		    // values.
		    o.setData_cut_over(DateUtils.toStringBis((Date)rs.getObject("Data_cut_over")));
		    o.setData_cut_over_calc(DateUtils.toStringBis((Date)rs.getObject("Data_cut_over_calc")));
		    o.setData_validazione_eff(DateUtils.toStringBis((Date)rs.getObject("Data_validazione_eff")));
		    o.setData_validazione_max(DateUtils.toStringBis((Date)rs.getObject("Data_validazione_max")));
		    o.setDatalavorazioneaom(DateUtils.toStringBis((Date)rs.getObject("datalavorazioneaom")));
		    o.setDataricezionerichiesta(DateUtils.toStringBis((Date)rs.getObject("Dataricezionerichiesta")));
		    o.setHoc_updates(rs.getInt("Hoc_updates"));
		    o.setIccd_serial_number(rs.getString("Iccd_serial_number"));
		    o.setIccdRicalcolato(rs.getString("ICCID_RICALCOLATO"));
		    o.setImsi(rs.getString("Imsi"));
		    o.setMsisdn(rs.getString("Msisdn"));
		    o.setNome_cliente(rs.getString("Nome_cliente"));
		    o.setNome_ot(rs.getString("Nome_ot"));
		    o.setNumero_documento(rs.getString("Numero_documento"));
		    o.setOra_cut_over(rs.getString("Ora_cut_over"));
		    o.setRagione_sociale(rs.getString("Ragione_sociale"));
		    o.setRichiestaadhoc(rs.getString("Richiestaadhoc"));
		    o.setRichiestaadhocaom(rs.getString("Richiestaadhocaom"));
		    o.setSist_comp(rs.getString("Sist_comp"));
		    o.setStato(rs.getInt("Stato"));
		    o.setTipo_cliente(rs.getString("Tipo_cliente"));
		    o.setTipo_documento(rs.getString("Tipo_documento"));
		    o.setTipo_messaggio(rs.getInt("Tipo_messaggio"));
		    o.setTipo_Porting_Out(rs.getInt("Tipo_porting_out"));
		    o.setUtenza_Dual(rs.getString("Utenza_dual"));
		    o.setIpotesi_rifiuto(rs.getInt("ipotesi_rifiuto"));
		    o.setMarcaggio(rs.getString("marcaggio"));
		    o.setSottomarcaggio(rs.getString("sottomarcaggio"));
		    o.setPriority(rs.getInt("priority"));
		    o.setBusinessID(rs.getString("business_id"));
		    o.setProfilo_utenza(rs.getString("profilo_utenza"));
		    o.setFlagESP(rs.getInt("FLAG_ESP"));
		    o.setFlagTC(rs.getString("FLAG_TC"));
		    o.setCodiceOperatoreDonEff(rs.getString("CODICE_OPERATORE_DON_EFF"));
		    o.setCodiceOperatoreRecEff(rs.getString("CODICE_OPERATORE_REC_EFF"));
		    o.setBusiness_consumer(rs.getInt("BUSINESS_CONSUMER"));
		    o.setPrevalidazione(rs.getString("PREVALIDAZIONE"));
		    o.setCaratterizzazione(rs.getInt("CARATTERIZZAZIONE"));
		    // DATA_CUT_OVER_EFF must be present in the queried table for this read to succeed.
		    o.setData_cut_over_eff(DateUtils.toStringBis((Date)rs.getObject("DATA_CUT_OVER_EFF")));
		    listaRec.addElement(o);
	      }
	    }
	    // When no row falls in the window, ret stays null and the PagingResult carries a null
	    // array rather than an empty one.
	    if (listaRec.size()> 0){
	      ret = new RichiestaDonorGui[listaRec.size()];
	      ret = (RichiestaDonorGui[]) listaRec.toArray(ret);  
	    }
	    // maxPage is computed from the total row count, not from the rows kept, so it stays
	    // correct whichever page was requested.
	    maxPage = getMaxPage(totRow, rowxPage);
	    // The page is stored exactly as passed, including -1 for the unpaged case.
	    pageInfo.setPage(page);
	    pageInfo.setMaxPage(maxPage);
	    pResult.setResult(ret);
	    pResult.setPageInfo(pageInfo);
	    return pResult;
	  
	  } catch (SQLException sqle) {
	    throw sqle;	     
	  } catch (Exception e) {
	    throw e;
	  } 
	}
      

	
	/**
	 * Inserisce un record nella tabella storico delle richieste
	 * @param StoricoDonor
	 * @throws Exception
	 * @throws SQLException
	 */
	   public void insertInStorico( StoricoDonor storico )
													  throws Exception,SQLException
	   {
		   // The statement draws id_prog from SEQ_RICH_STORICO inside the INSERT, so the six bound
		   // parameters fill the remaining columns in order; data_i_o and data_lavorazione are not
		   // written by this insert.
		   Connection c = null;
		     PreparedStatement pstmt = null;
		   try 
		   { 		
		     c = getConnection();   
				  pstmt = c.prepareStatement(sqlInsertStorico);
				  
		     pstmt.setString(1, storico.getId_richiesta());
		     pstmt.setString(2, storico.getTipo_file());
		     pstmt.setInt(3, storico.getStato_da());
			  	  pstmt.setInt(4,storico.getStato_a());
			  	  pstmt.setString(5, storico.getNome_file());
			  	  pstmt.setInt(6, storico.getI_o());
			  	  // Writes exactly one history row per call; no commit is issued here.
			  	  pstmt.executeUpdate();
		
		   } catch (SQLException sqle) 
		   {
		     throw sqle;	      
		   } catch (Exception e) 
		   {
		     throw e;
		   } finally 
		   {
		   	   // No ResultSet exists for an insert, so only the statement and connection are
		   	   // closed.
		   	   closeAll(null, pstmt, c);
		   }
	   
	  }
	   
	   /**
	    * Restituisce lo storico richiesta
	    * @param id_richiesta
	    * @return gli stati storici della richiesta, ordinati per DATA_I_O
	    * @throws Exception
	    * @throws SQLException
	    */
	   public StoricoDonor[] getStoricoRichiesta(String id_richiesta)
	      throws Exception, SQLException
	   {
	    Connection conn=null;
	    PreparedStatement pstmt=null;
	    StoricoDonor[] ret=null;
	    ResultSet rs=null;

	    try 
	    { 
	        conn=getConnection();
	        pstmt=conn.prepareStatement(sqlLoad_StoricoRichiesta);
	        pstmt.setString(1,id_richiesta);
	        rs=pstmt.executeQuery();
	        // Delegates the row mapping; the ResultSet, statement and connection are all closed in
	        // finally once the array has been built.
	        ret=caricaStoricoRichiesta(rs);
	    } catch (SQLException sqle) 
	    {
	      throw sqle;
	    } catch (Exception e) 
	    {
	      throw e;
	    } finally 
	    {
	      closeAll(rs,pstmt,conn);
	    }
	    
	    // Unlike the request loaders, this returns an empty array, not null, when the request has
	    // no history.
	    return ret;
	   }
	   
	   private StoricoDonor[] caricaStoricoRichiesta(ResultSet rs)
	      throws SQLException, Exception
	   {
	    StoricoDonor[] ret=null;
	    StoricoDonor o=null;
	    Vector listaRec=new Vector();
	    // Built per call, so the formatter is never shared between threads; dates become text like
	    // 05/03/2021 14:07:00 in day/month/year order with a 24-hour clock.
	    SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

        // A null ResultSet yields null, while an empty one yields an empty array.
        if(rs==null)
        	return null;
	    try 
	    {
	        while(rs.next())
	        {
	            o=new StoricoDonor();
	            o.setId_prog(rs.getInt("id_prog"));
	            o.setStato_da(rs.getInt("stato_da"));
	            o.setStato_a(rs.getInt("stato_a"));
	            // Both data_lavorazione and data_i_o must be non-null, because formatting a null
	            // Date throws and aborts the whole load.
	            o.setData_lavorazione(sdf.format((Date)rs.getObject("data_lavorazione")));
	            o.setNome_file(rs.getString("nome_file"));
	            o.setTipo_file(rs.getString("tipo_file"));
	            o.setData_i_o(sdf.format((Date)rs.getObject("data_i_o")));
	            o.setI_o(rs.getInt("i_o"));
	            o.setId_richiesta(rs.getString("id_richiesta"));

	            listaRec.addElement(o);
	        }

	        // The array is sized from the collected rows, so zero rows give a zero-length array.
	        ret=new StoricoDonor[listaRec.size()];
	        ret=(StoricoDonor[])listaRec.toArray(ret);

	        return ret;
	    } catch (SQLException sqle) 
	    {
	      throw sqle;
	    } catch (Exception e) 
	    {
	      throw e;
	    }
	   }

	   /**
	     * Carica una lista di richieste donor. Richiamata con numero di pagina=-1 viene restituito
	     * l'insieme delle righe restituite dalla query
	     * @param rs ResultSet. 
	     * @param page int indica la pagina da visualizzare. 
	     * @return PagingResult 
	     * @throws SQLException
	     * @throws Exception
	     */
	    public   PagingResult caricaRichiestaDonorGUI(ResultSet rs, int page) 
	                                                  throws SQLException,Exception{
	    	// Passing false means the ResultSet need not contain a data_sblocco column.
	    	return caricaRichiestaDonorGUI(rs, page, false);
	    }
	    
	    
	      /**
	       * 
	         * Carica una lista di richieste donor. Richiamata con numero di pagina=-1 viene restituito
	         * l'insieme delle righe restituite dalla query
	         * @param rs ResultSet. 
	         * @param page int indica la pagina da visualizzare. 
	         * @param withSblocco true se nella query estratta c'è la data di sblocco false altrimenti
	         * @return PagingResult 
	         * @throws SQLException
	         * @throws Exception
	         */
	        public   PagingResult caricaRichiestaDonorGUI(ResultSet rs,
	        																int page,
	        																boolean withSblocco) 
	                                                      throws SQLException,Exception{
	          // A lighter list mapper that fills only id, msisdn, state and reception date, plus
	          // the unblock date on request; the paging arithmetic is the same as in
	          // caricaRichiestaDonor.
	          RichiestaDonorGui[] ret = null;
	          RichiestaDonorGui o = null;
	          PagingResult pResult = new PagingResult();
	          PageInfo pageInfo = new PageInfo();
	          Vector listaRec = new Vector();   
	          int row_page_limit = -1;
	          int maxPage = 0;
	          int totRow = 0;

	          row_page_limit = getRow_page_limit(page, rowxPage);
	          int startRow = row_page_limit - rowxPage;
	          
	          try{
	            while (rs.next() ) {
	              totRow ++;
	              // Same window test as the full mapper: page -1 keeps every row, and any other
	              // page keeps rows startRow+1 to row_page_limit.
	              if (page == -1 || (totRow > startRow && totRow <= row_page_limit))
	              {               
	                    o = new RichiestaDonorGui();
	                    o.setId_richiesta(rs.getString("ID_RICHIESTA"));
	                    o.setMsisdn(rs.getString("Msisdn"));
	                    o.setStato(rs.getInt("Stato"));
	                    o.setDataricezionerichiesta(DateUtils.toStringBis((Date)rs.getObject("Dataricezionerichiesta")));
	                    if (withSblocco)
	                    	o.setData_sblocco(DateUtils.toString((Date)rs.getObject("data_sblocco")));
	                    listaRec.addElement(o);
	              }
	              }
	            // An empty page leaves the result array null.
	            if (listaRec.size()> 0){
	              ret = new RichiestaDonorGui[listaRec.size()];
	              ret = (RichiestaDonorGui[]) listaRec.toArray(ret);  
	            }
	            maxPage = getMaxPage(totRow, rowxPage);
	            pageInfo.setPage(page);
	            pageInfo.setMaxPage(maxPage);
	            pResult.setResult(ret);
	            pResult.setPageInfo(pageInfo);
	            return pResult;
	          
	          } catch (SQLException sqle) {
	            throw sqle;        
	          } catch (Exception e) {
	            throw e;
	          } 
	    }
	        
	    /**
	     * The blocked-request query binds no parameters, and true is passed because that query
	     * selects SB.data_sblocco.
	     */
	    public PagingResult getListaRichiesteDaSbloccare(int page) throws SQLException, Exception {
		  PagingResult ret = null;
		  ResultSet rs = null;
		  Connection c = null;
		  PreparedStatement pstmt = null;
		  try {
			  c = getConnection();
			  pstmt = c.prepareStatement(sqlLoadRichiesteBloccate);
			  rs = pstmt.executeQuery();
			  // The ResultSet is consumed completely by the mapper before finally closes it
			  // together with the statement and connection.
			  ret = caricaRichiestaDonorGUI(rs, page, true);
		  } catch (SQLException sqle) {
		      throw sqle;	      
		  } catch (Exception e) {
		      throw e;
		  } finally {
		        closeAll(rs, pstmt, c);
		  }
		  return ret;
	    }

	    /**
		 * Aggiorna sist_comp, codice analogico/digitale e codice pre/post pagato di una richiesta
			 * @param idRichiesta String 
			 * @param sist_comp
			 * @param cod_a_d
			 * @param cod_pre_post
		 * @throws SQLException
		 * @throws Exception 
    */
	public   void updateCessazioni(String idRichiesta, String sist_comp, String cod_a_d, String cod_pre_post) throws Exception, SQLException {
		Connection c = null;
	    PreparedStatement pstmt = null;
	    try {
		    c = getConnection();
			pstmt=c.prepareStatement(sqlUpdateCess);
			pstmt.setString(1, sist_comp);
			pstmt.setString(2, cod_a_d);
			pstmt.setString(3, cod_pre_post);
			pstmt.setString(4,idRichiesta);
			// The request id is the fourth parameter; if no row has that id, the update affects
			// nothing and no error is raised.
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
	   * @param id_richiesta
	   * @param stato
		 * @throws Exception, SQLException */
	  public void updateCongelaScongela(String id_richiesta, int stato) 
	                                      throws SQLException,Exception{
	    Connection conn = null;
	    PreparedStatement pstmt = null;

	    try {
	      conn = getConnection();        
	      pstmt = conn.prepareStatement(sql_UpdatePerCongelaScongela);
	      pstmt.setInt(1,stato);
	      pstmt.setString(2,id_richiesta);
	      // The state is overwritten unconditionally, so the caller decides which transitions are
	      // allowed; no history row is written here.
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
       * Moves a request to state 22 through sqlAnnulla_Richieste, on a connection opened and
       * closed within the call.
       */
      public void annullaRichiesta(String id_richiesta) 

      throws Exception 
      {


          Connection c=null;

          PreparedStatement pstmt=null;

          try 
          {

              c=getConnection();

              pstmt=c.prepareStatement(sqlAnnulla_Richieste);

              pstmt.setString(1,id_richiesta);

              pstmt.executeUpdate();



          } catch (SQLException sqle) 
          {
            // The stack trace goes to standard error and the same exception is rethrown, so the
            // caller still sees the failure.
            sqle.printStackTrace();
            throw sqle;
          } catch (Exception e) 
          {
            e.printStackTrace();
            throw e;

          } finally 
          {

              // Closes the statement and connection whether the update succeeded or threw.
              closeAll(null,pstmt,c);
          }
      }
}
