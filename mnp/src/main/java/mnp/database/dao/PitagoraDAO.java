package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mnp.objects.dao.pitagora.PitagoraIn;
import mnp.objects.dao.pitagora.PitagoraOut;
import mnp.objects.dao.pitagora.PitagoraScartiIn;
import mnp.utility.DateUtils;

/**
 * DAO for the Pitagora exchange tables: outgoing messages (HZ_PITAGORA_OUT), incoming
 * notifications (HZ_PITAGORA_IN) and records rejected during layout validation
 * (HZ_PITAGORA_SCARTI_IN). Every method opens its own connection and closes it before returning.
 */
public class PitagoraDAO extends BaseDAO{
  // -------------------------------------------------------------------------
  // Constants
  // -------------------------------------------------------------------------

	    /** Table HZ_PITAGORA_SCARTI_IN. */
  public static final String TABLE_SCARTI = "HZ_PITAGORA_SCARTI_IN";
  /** Table HZ_PITAGORA_OUT. */
  public static final String TABLE_OUT = "HZ_PITAGORA_OUT";
  /** Table HZ_PITAGORA_IN. */
  public static final String TABLE_IN = "HZ_PITAGORA_IN";
  
    /** Query per inserire i messaggi in uscita nella tabella
     * HZ_PITAGORA_OUT */
    private static final String SQL_INSERT_PITAGORA_OUT = new StringBuffer()
    											   .append("INSERT INTO ")
    											   .append(TABLE_OUT)
    											   .append(" (NOME_FILE,")
    											   .append("ID_RICHIESTA,")
    											   .append("DATA_ORDINE,")
    											   .append("TIPO_ORDINE,")
    											   .append("DETTAGLIO_TIPO_ORDINE,")
    											   .append("DIRECTORY_NUMBER,")
    											   .append("ROUTING_NUMBER,")
    											   .append("DATA_ATTESA_CONSEGNA_SERVIZIO,")
    											   .append("COGNOME_CLIENTE,")
    											   .append("CF_PARTITA_IVA,")
    											   .append("VIA,")
    											   .append("LOCALITA,")
    											   .append("NUMERO_CIVICO,")
    											   .append("CODICE_COMUNE_CLIENTE,")
    											   .append("DATA_SOTTOSCRIZIONE_CONTRATTO,")
    											   .append("NOTE)")
    											   .append(" VALUES ")
    											   .append("(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
    											   .toString();
    
    /** Query per caricare i messaggi in uscita da inviare
     * HZ_PITAGORA_OUT. */
    private static final String SQL_LOAD_PITAGORA_OUT_BY_DA_INVIARE = new StringBuffer()
															  .append("SELECT * FROM ")
															  .append(TABLE_OUT)
															  .append(" WHERE ")
															  .append("DA_INVIARE")
															  .append("=?")
															  .toString();
    
    /** Query per aggiornare i messaggi in uscita inviati. */
    private static final String SQL_UPDATE_PITAGORA_OUT_BY_ID = new StringBuffer() 
    											       .append("UPDATE ")
    											       .append(TABLE_OUT) 
    											       .append(" SET DA_INVIARE=?,")
    											       .append("NOME_FILE=?,")
    											       .append("DATA_ATTESA_CONSEGNA_SERVIZIO=?,")
    											       .append("DATA_SOTTOSCRIZIONE_CONTRATTO=?")
    											       .append("WHERE UNIQUE_ID = ? ")
    											       .toString();
    
    /** Query per inserire i messaggi in ingresso nella 
     * tabella HZ_PITAGORA_IN. */
    private static final String SQL_INSERT_PITAGORA_IN = new StringBuffer()
    											 .append("INSERT INTO ")
    											 .append(TABLE_IN)
    											 .append(" (CODICE_ORDINE_RICHIEDENTE,")
    											 .append("CODICE_OP_FORNITORE,")
    											 .append("CODICE_ORDINE_FORNITORE,")
    											 .append("DA_SCODARE,")
    											 .append("ID_RISORSA,")
    											 .append("DATA_NOTIFICA,")
    											 .append("TIPO_NOTIFICA,")
    											 .append("STATO_ORDINE,")
    											 .append("DATA_RICEZIONE_ORDINE,")
    											 .append("DATA_VAL_FORMALE_CONTRATTUALE,")
    											 .append("DATA_VAL_TECNICO_GESTIONALE,")
    											 .append("DATA_ESP_ORDINE,")
    											 .append("ORA_ESP_ORDINE,")
    											 .append("MOTIVO_RIFIUTO,")
    											 .append("NOTE,")
    											 .append("NOME_FILE)")
    											 .append(" VALUES ")
    											 .append("(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
    											 .toString();
    	
    /** Query per inserire i messaggi scartati durante la validazione del 
     * tracciato record nella tabella HZ_PITAGORA_SCARTI_IN. */
    private static final String SQL_INSERT_PITAGORA_SCARTI_IN = new StringBuffer()
    											        .append("INSERT INTO ")
    											        .append(TABLE_SCARTI)
    											        .append(" (RECORD_SCARTATO,")
    											        .append("NOME_FILE,")
    											        .append("CAMPO_ERRATO,")
    											        .append("CAUSALE_SCARTO)")
    											        .append(" VALUES ")
    											        .append("(?,?,?,?)")
    											        .toString();
   
    /** Query 'servizio' per ricavare il valore dell'ultima chiave inserita 
     * nella tabella HZ_PITAGORA_IN. */
    private static final String SQL_LOAD_PITAGORA_IN_UNIQUE_ID = new StringBuffer()
    												         .append("SELECT SEQ_PITAGORA_IN.CURRVAL FROM DUAL")
    												         .toString();
    
    /** Query 'servizio' per ricavare il valore dell'ultima chiave inserita 
     * nella tabella HZ_PITAGORA_OUT. */
    private static final String SQL_LOAD_PITAGORA_OUT_UNIQUE_ID = new StringBuffer()
    												          .append("SELECT SEQ_PITAGORA_OUT.CURRVAL FROM DUAL")
    												          .toString();
    
    /** Query 'servizio' per ricavare il valore dell'ultima chiave inserita 
     * nella tabella HZ_PITAGORA_SCARTI_IN. */
    private static final String SQL_LOAD_PITAGORA_SCARTI_IN_UNIQUE_ID = new StringBuffer()
    												                .append("SELECT SEQ_PITAGORA_SCARTI_IN.CURRVAL FROM DUAL")
    												                .toString();
    
    /** Query per caricare i messaggi ricevuti da Pitagora cercando per 
     * Unique Id. */
    private static final String SQL_LOAD_PITAGORA_IN_BY_UNIQUE_ID = new StringBuffer()
															.append("SELECT * FROM ")
															.append(TABLE_IN)
															.append(" WHERE ")
															.append(" UNIQUE_ID ")
															.append("=?")
															.toString();
    
    /** Query per caricare i messaggi da inviare verso Pitagora cercando per 
     * Unique Id. */
    private static final String SQL_LOAD_PITAGORA_OUT_BY_UNIQUE_ID = new StringBuffer()
    															.append("SELECT * FROM ")
    															.append(TABLE_OUT)
    															.append(" WHERE ")
    															.append(" UNIQUE_ID ")
    															.append("=?")
    															.toString();
    
    /** Query per aggiornare i messaggi da scodare nella tabella 
     * HZ_PITAGORA_IN. */
    private String  SQL_UPDATE_DA_SCODARE_BY_UNIQUE_ID_PITAGORA_IN = new StringBuffer()
													.append("UPDATE ")
													.append(TABLE_IN)
													.append(" SET DA_SCODARE = ? ")
													.append("WHERE UNIQUE_ID = ?")
													.toString();

    /** Query per caricare i messaggi da scodare nella tabella HZ_PITAGORA_IN
     * cercandoli con lo stato da scodare. */
    private static final String SQL_LOAD_PITAGORA_IN_BY_DA_SCODARE = new StringBuffer()
    														.append("SELECT * FROM ")
    														.append(TABLE_IN)
    														.append(" WHERE ")
    														.append(" DA_SCODARE ")
    														.append("=?")
    														.toString();
    
    /** Query per contare i messaggi nella tabella HZ_PITAGORA_IN con un dato
     * codice ordine richiedente, stato da scodare e tipo notifica. */
    private static final String SQL_IS_PRESENT_TIPO_NOTIFICA_PRECEDENTE = new StringBuffer()
    	.append("SELECT COUNT(*) AS NUM FROM ")
    	.append(TABLE_IN)
    	.append(" WHERE CODICE_ORDINE_RICHIEDENTE = ?")
    	.append(" AND DA_SCODARE = ?")
    	.append(" AND TIPO_NOTIFICA = ?")
    	.toString();
    
    /** Query per aggiornare il codice ordine richiedente nella tabella 
     * HZ_PITAGORA_IN. */
    private static final String SQL_UPDATE_COD_ORD_RICH_BY_UNIQUE_ID_PITAGORA_IN = new StringBuffer()
    			.append("UPDATE ")
    			.append(TABLE_IN)
    			.append(" SET CODICE_ORDINE_RICHIEDENTE = ? ")
    			.append("WHERE UNIQUE_ID = ?")
    			.toString();
    
  // -------------------------------------------------------------------------
  // Methods
  // -------------------------------------------------------------------------
    /**
     * Inserisce un messaggio in uscita nella table HZ_PITAGORA_OUT.
     * @param pitagoraOut mnp.objects.dao.pitagora.PitagoraOut
     * @return identificatore della tabella
     * @throws Exception
     */
    public Long insertPitagoraOut(PitagoraOut pitagoraOut)throws Exception{
    	PreparedStatement pstmt = null;
    	Connection conn = null;
    	ResultSet rs = null;
    	try{
    		conn = this.getConnection();
    		// Parameter indexes follow the column list of SQL_INSERT_PITAGORA_OUT one to one.
    		// Adding or reordering a column means renumbering every setter below. UNIQUE_ID and
    		// DA_INVIARE are not in the list, so this insert never sets them.
    		pstmt = conn.prepareStatement(SQL_INSERT_PITAGORA_OUT);
    		pstmt.setString(1,pitagoraOut.getNomeFile());
    		// getIdRichiesta() must not be null. The longValue() unboxing throws
    		// NullPointerException before anything is written.
    		pstmt.setLong(2,pitagoraOut.getIdRichiesta().longValue());
    		pstmt.setDate(3,DateUtils.date2sqlDate(pitagoraOut.getDataOrdine()));
    		pstmt.setInt(4, pitagoraOut.getTipoOrdine());
    		pstmt.setInt(5, pitagoraOut.getDettaglioTipoOrdine());
    		pstmt.setString(6, pitagoraOut.getDirectoryNumber());
    		pstmt.setString(7, pitagoraOut.getRoutingNumber());
    		pstmt.setDate(8,DateUtils.date2sqlDate(pitagoraOut.getDataAttesaConsegnaServizio()));
    		pstmt.setString(9, pitagoraOut.getCognomeCliente());
    		pstmt.setString(10, pitagoraOut.getCodiceFiscalePartitaIva());
    		pstmt.setString(11, pitagoraOut.getVia());
    		pstmt.setString(12,pitagoraOut.getLocalita());
    		pstmt.setString(13, pitagoraOut.getNumeroCivico());
    		pstmt.setString(14, pitagoraOut.getCodiceComune());
    		pstmt.setDate(15,DateUtils.date2sqlDate(pitagoraOut.getDataSottoscrizioneContratto()));
    		pstmt.setString(16, pitagoraOut.getNote());
    		
    		pstmt.executeUpdate();
    		// Only the insert statement is closed here. The connection must stay open because
    		// Oracle's CURRVAL belongs to the session, so the sequence query has to run on this
    		// same connection, after the insert. On a fresh connection CURRVAL is undefined and
    		// the query fails.
    		closeAll(null, pstmt, null);
    		pstmt = conn.prepareStatement(SQL_LOAD_PITAGORA_OUT_UNIQUE_ID);
    		rs = pstmt.executeQuery();				
    		// The value read is taken as the UNIQUE_ID of the row just inserted. If the query
    		// yields no row, the method ends in an Exception with no message.
    		if (rs != null && rs.next()) {
				return new Long(rs.getLong(1));				
    		}else throw new Exception();
    	}catch(Exception e){
    		throw e;
    	}finally{
    		// This closes the sequence query, its statement and the connection. It also runs after
    		// the return above.
    		closeAll(rs, pstmt, conn);
    	}
    }
    
    /**
     * Inserisce un messaggio in ingresso nella table HZ_PITAGORA_IN.
     * @param pitagoraIn date
     * @return identificatore della tabella
     * @throws Exception
     */
    public Long insertPitagoraIn(PitagoraIn pitagoraIn)throws Exception{
    	PreparedStatement pstmt = null;
    	Connection c = null;
    	ResultSet rs = null;
    	try{
    	    c = this.getConnection();
    	    pstmt = c.prepareStatement(SQL_INSERT_PITAGORA_IN);
    	    // A null codice ordine richiedente throws NullPointerException on unboxing. The
    	    // setLong call cannot send NULL to this column.
    	    pstmt.setLong(1, pitagoraIn.getCodiceOrdineRichiedente().longValue());
    	    pstmt.setString(2,pitagoraIn.getCodiceOpFornitore());
    	    pstmt.setString(3, pitagoraIn.getCodiceOrdineFornitore());
    	    pstmt.setInt(4, pitagoraIn.getDaScodare());
    	    pstmt.setString(5, pitagoraIn.getIdRisorsa());
    	    pstmt.setDate(6, DateUtils.date2sqlDate(pitagoraIn.getDataNotifica()));
    	    pstmt.setInt(7, pitagoraIn.getTipoNotifica());
    	    pstmt.setInt(8, pitagoraIn.getStatoOrdine());
    	    pstmt.setDate(9,DateUtils.date2sqlDate(pitagoraIn.getDataRicezioneOrdine()));
    	    pstmt.setDate(10,DateUtils.date2sqlDate(pitagoraIn.getDataValFormaleContrattuale()));
    	    pstmt.setDate(11,DateUtils.date2sqlDate(pitagoraIn.getDataValTecnicoGestionale()));
    	    pstmt.setDate(12, DateUtils.date2sqlDate(pitagoraIn.getDataEspOrdine()));
    	    // The hour is stored as text. createPitagoraIn parses it back with the pattern HH:mm,
    	    // so the string written here must follow that pattern.
    	    pstmt.setString(13, DateUtils.getHour(pitagoraIn.getOraEspOrdine()));
    	    pstmt.setString(14, pitagoraIn.getMotivoRifiuto());
    	    pstmt.setString(15, pitagoraIn.getNote());
    	    pstmt.setString(16, pitagoraIn.getNomeFile());
    	    
    	    pstmt.executeUpdate();
    	    closeAll(null, pstmt, null);
    	    // The same session rule as in insertPitagoraOut applies: SEQ_PITAGORA_IN.CURRVAL is
    	    // read on this connection right after the insert.
    	    pstmt = c.prepareStatement(SQL_LOAD_PITAGORA_IN_UNIQUE_ID);
    	    rs = pstmt.executeQuery();				
    	    if (rs != null && rs.next()) {
    	    	return new Long(rs.getLong(1));				
    	    }else throw new Exception();
    	}catch(Exception e){
    		throw e;
    	}finally{
    		closeAll(rs, pstmt, c);
    	}
    }
    
    /**
     * Inserisce un record scartato in fase di validazione del tracciato nella 
     * table HZ_PITAGORA_SCARTI_IN.
     * @param pitagoraScartiIn record scartato
     * @return identificatore della tabella
     * @throws Exception
     */
    public Long insertPitagoraScartiIn(PitagoraScartiIn pitagoraScartiIn)throws Exception{
    	PreparedStatement pstmt = null;
    	Connection c = null;
    	ResultSet rs = null;
    	try{
    	    c = this.getConnection();
    	    
    	    pstmt = c.prepareStatement(SQL_INSERT_PITAGORA_SCARTI_IN);
    	    pstmt.setString(1, pitagoraScartiIn.getRecordScartato());
    	    pstmt.setString(2, pitagoraScartiIn.getNomeFile());
    	    pstmt.setString(3, pitagoraScartiIn.getCampoErrato());
    	    pstmt.setString(4, pitagoraScartiIn.getCausaleScarto());
    	    
    	    pstmt.executeUpdate();
    	    closeAll(null, pstmt, null);
    	    // SEQ_PITAGORA_SCARTI_IN.CURRVAL must be read on the connection that ran the insert,
    	    // after it, for the same session reason.
    	    pstmt = c.prepareStatement(SQL_LOAD_PITAGORA_SCARTI_IN_UNIQUE_ID);
    	    rs = pstmt.executeQuery();				
    	    if (rs != null && rs.next()) {
    	    	return new Long(rs.getLong(1));				
    	    }else throw new Exception();
    	}catch(Exception e){
    		throw e;
    	}finally{
    		closeAll(rs, pstmt, c);
    	}
    }
    
    /**
     * Carica i messaggi da inviare verso Pitagora.
     * @param daInviare
     * @return messaggi in uscita da inviare verso Pitagora
     * @throws SQLException
     * @throws Exception
     */
    public List loadPitagoraOutByDaInviare(int daInviare)
	throws SQLException, Exception {

	Connection conn = null;
	PreparedStatement pstm = null;
	ResultSet rs = null;
	List pitagoraList = null;

	try {
	    conn = this.getConnection();
	    pstm = conn.prepareStatement(SQL_LOAD_PITAGORA_OUT_BY_DA_INVIARE);
	    pstm.setInt(1, daInviare);
	    rs = pstm.executeQuery();
	    // createPitagoraOut returns an empty list, never null, when nothing matches. So on success
	    // this method never returns null.
	    pitagoraList = createPitagoraOut(rs);
	} catch (SQLException sqlex) {
	    pitagoraList = null;
	    throw sqlex;
	} catch (Exception ex) {
	    pitagoraList = null;
	    throw ex;
	} finally {
	    closeAll(rs, pstm, conn);
	}
	return pitagoraList;
    }
    
    /**
     * Crea un list di messaggi in uscita a partire dal risultato di una query.
     * @param rs ResultSet
     * @return List di messaggi in uscita
     * @throws SQLException
     * @throws Exception
     */
    private List createPitagoraOut(ResultSet rs) throws SQLException,Exception{
    	
    	List pitagora = new ArrayList();
    	PitagoraOut pitagoraOut = null;
    	
    	while(rs.next()){
    		pitagoraOut = new PitagoraOut();
    		// getLong and getInt return 0 for SQL NULL. A NULL numeric column therefore becomes 0
    		// here, never a null Long.
    		pitagoraOut.setUniqueId(new Long(rs.getLong("UNIQUE_ID")));
    		pitagoraOut.setDaInviare(rs.getInt("DA_INVIARE"));
    		pitagoraOut.setNomeFile(rs.getString("NOME_FILE"));
    		pitagoraOut.setIdRichiesta(new Long(rs.getLong("ID_RICHIESTA")));
    		pitagoraOut.setDataOrdine(rs.getDate("DATA_ORDINE"));
    		pitagoraOut.setTipoOrdine(rs.getInt("TIPO_ORDINE"));
    		pitagoraOut.setDettaglioTipoOrdine(rs.getInt("DETTAGLIO_TIPO_ORDINE"));
    		pitagoraOut.setDirectoryNumber(rs.getString("DIRECTORY_NUMBER"));
    		pitagoraOut.setRoutingNumber(rs.getString("ROUTING_NUMBER"));
    		pitagoraOut.setDataAttesaConsegnaServizio(rs.getDate("DATA_ATTESA_CONSEGNA_SERVIZIO"));
    		pitagoraOut.setCognomeCliente(rs.getString("COGNOME_CLIENTE"));
    		pitagoraOut.setCodiceFiscalePartitaIva(rs.getString("CF_PARTITA_IVA"));
    		pitagoraOut.setVia(rs.getString("VIA"));
    		pitagoraOut.setLocalita(rs.getString("LOCALITA"));
    		pitagoraOut.setNumeroCivico(rs.getString("NUMERO_CIVICO"));
    		pitagoraOut.setCodiceComune(rs.getString("CODICE_COMUNE_CLIENTE"));
    		pitagoraOut.setDataSottoscrizioneContratto(rs.getDate("DATA_SOTTOSCRIZIONE_CONTRATTO"));
    		pitagoraOut.setNote(rs.getString("NOTE"));
    		pitagora.add(pitagoraOut);
    	}
       return pitagora;	
    }
    
    /**
     * Carica un messaggio pitagora in ingresso ricercato per unique id.
     * @param uniqueId Long
     * @return messaggio ricevuto da Pitagora, null se assente.
     * @throws SQLException
     * @throws Exception
     */
    public PitagoraIn loadPitagoraInByUniqueId(Long uniqueId) throws Exception {

	Connection conn = null;
	PreparedStatement pstm = null;
	ResultSet rs = null;
	List richiesteList = null;

	try {
	    conn = this.getConnection();
	    pstm = conn.prepareStatement(SQL_LOAD_PITAGORA_IN_BY_UNIQUE_ID);
	    pstm.setLong(1, uniqueId.longValue());
	    rs = pstm.executeQuery();
	    richiesteList = createPitagoraIn(rs);
	    if (richiesteList != null && !richiesteList.isEmpty()) {
	        // Only the first row is used, since UNIQUE_ID is expected to match at most one row.
	        // When nothing matches, the method returns null.
	        return (PitagoraIn) richiesteList.get(0);
	    }
	} catch (SQLException sqlex) {
	    richiesteList = null;
	    throw sqlex;
	} catch (Exception ex) {
	    richiesteList = null;
	    throw ex;
	} finally {
	    closeAll(rs, pstm, conn);
	}
	return null;
    }
    
    /**
     * Carica un messaggio pitagora in uscita ricercato per unique id.
     * @param uniqueId Long
     * @return messaggio in uscita da inviare verso Pitagora, null se assente.
     * @throws SQLException
     * @throws Exception
     */
    public PitagoraOut loadPitagoraOutByUniqueId(Long uniqueId) throws Exception {

	Connection conn = null;
	PreparedStatement pstm = null;
	ResultSet rs = null;
	List richiesteList = null;

	try {
	    conn = this.getConnection();
	    pstm = conn.prepareStatement(SQL_LOAD_PITAGORA_OUT_BY_UNIQUE_ID);
	    // uniqueId must not be null, or unboxing throws NullPointerException before the query
	    // runs.
	    pstm.setLong(1, uniqueId.longValue());
	    rs = pstm.executeQuery();
	    richiesteList = createPitagoraOut(rs);
	    if (richiesteList != null && !richiesteList.isEmpty()) {
	        return (PitagoraOut) richiesteList.get(0);
	    }
	} catch (SQLException sqlex) {
	    richiesteList = null;
	    throw sqlex;
	} catch (Exception ex) {
	    richiesteList = null;
	    throw ex;
	} finally {
	    closeAll(rs, pstm, conn);
	}
	return null;
    }
    
    /**
     * Crea una lista di messaggi in ingresso a partire
     * dall'interrogazione del database.
     * @param rs ResultSet.
     * @return List di messaggi in ingresso.
     * @throws SQLException
     * @throws Exception
     */
    private List createPitagoraIn(ResultSet rs) throws SQLException,Exception{
    	
        List pitagora = new ArrayList();
        PitagoraIn pitagoraIn = null;
    	
        while(rs.next()){
    	pitagoraIn = new PitagoraIn();
    	pitagoraIn.setUniqueId(new Long(rs.getLong("UNIQUE_ID")));
    	pitagoraIn.setCodiceOrdineRichiedente(new Long(rs.getLong("CODICE_ORDINE_RICHIEDENTE")));
    	// DATA_INSERIMENTO is not written by insertPitagoraIn. Whatever value the table holds for
    	// it is read back.
    	pitagoraIn.setDataInserimento(rs.getDate("DATA_INSERIMENTO"));
    	pitagoraIn.setDataNotifica(rs.getDate("DATA_NOTIFICA"));
    	pitagoraIn.setDataRicezioneOrdine(rs.getDate("DATA_RICEZIONE_ORDINE"));
    	pitagoraIn.setMotivoRifiuto(rs.getString("MOTIVO_RIFIUTO"));
    	pitagoraIn.setNomeFile(rs.getString("NOME_FILE"));
    	pitagoraIn.setNote(rs.getString("NOTE"));
    	pitagoraIn.setStatoOrdine(rs.getInt("STATO_ORDINE"));
    	pitagoraIn.setTipoNotifica(rs.getInt("TIPO_NOTIFICA"));
    	pitagoraIn.setDaScodare(rs.getInt("DA_SCODARE"));
    	pitagoraIn.setIdRisorsa(rs.getString("ID_RISORSA"));
    	pitagoraIn.setCodiceOpFornitore(rs.getString("CODICE_OP_FORNITORE"));
    	pitagoraIn.setCodiceOrdineFornitore(rs.getString("CODICE_ORDINE_FORNITORE"));
    	pitagoraIn.setDataValFormaleContrattuale(rs.getDate("DATA_VAL_FORMALE_CONTRATTUALE"));
    	pitagoraIn.setDataValTecnicoGestionale(rs.getDate("DATA_VAL_TECNICO_GESTIONALE"));
    	pitagoraIn.setDataEspOrdine(rs.getDate("DATA_ESP_ORDINE"));
    	// The pattern must match the text stored by insertPitagoraIn through DateUtils.getHour.
    	pitagoraIn.setOraEspOrdine(DateUtils.toDateFormat(rs.getString("ORA_ESP_ORDINE"), "HH:mm"));
    	
    	pitagora.add(pitagoraIn);
    	}
        return pitagora;	
    }
   
    /**
     * Esegue l'update di un messaggio in uscita.
     * @param pitagora PitagoraOut.
     * @throws SQLException
     * @throws Exception
     */
	public void updatePitagoraOut(PitagoraOut pitagora)throws SQLException,Exception{
		
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try {
			conn = this.getConnection();
			pstmt = conn.prepareStatement(SQL_UPDATE_PITAGORA_OUT_BY_ID);
			// Only these four columns change, and the other fields of the PitagoraOut are ignored.
			// Index 5 is the WHERE key, so getUniqueId() must not be null.
			pstmt.setInt(1,pitagora.getDaInviare());
			pstmt.setString(2,pitagora.getNomeFile());
			pstmt.setDate(3,DateUtils.date2sqlDate(pitagora.getDataAttesaConsegnaServizio()));
			pstmt.setDate(4,DateUtils.date2sqlDate(pitagora.getDataSottoscrizioneContratto()));
			pstmt.setLong(5,pitagora.getUniqueId().longValue());
			pstmt.executeUpdate();
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	 /**
     * Esegue l'update dello stato da scodare di un messaggio in ingresso.
     * @param uniqueId Long
     * @param daScodare nuovo stato da scodare
     * @throws Exception
     */
    public void updateDaScodareInByUniqueID(Long uniqueId, int daScodare) throws Exception {

   	Connection conn = null;
   	PreparedStatement pstmt = null;

   	try {
   	    conn = this.getConnection();
   	    pstmt = conn.prepareStatement(SQL_UPDATE_DA_SCODARE_BY_UNIQUE_ID_PITAGORA_IN);
   	    pstmt.setInt(1, daScodare);
   	    // A uniqueId that matches no row is not an error. The update count from executeUpdate is
   	    // discarded.
   	    pstmt.setLong(2, uniqueId.longValue());
   	    pstmt.executeUpdate();
   	} catch (Exception ex) {
	    throw ex;
	}finally {
		closeAll(null, pstmt, conn);
	}
    }
    
    /**
     * Controlla se è già presente almeno una notifica del tipo indicato, con
     * lo stato da scodare indicato, su questo idRichiesta.
     * @param idRichiesta Long
     * @return true in caso esista, false altrimenti
     * @throws Exception
     */
    public boolean isPresentTipoNotificaPrecedente(Long idRichiesta, int daScodare, int tipoNotifica) throws Exception {
  
    	Connection conn = null;
        PreparedStatement pstm = null;
        ResultSet rs = null;
        int num = 0;
   
        try {
        	conn = this.getConnection();
        	pstm = conn.prepareStatement(SQL_IS_PRESENT_TIPO_NOTIFICA_PRECEDENTE);
	    	// The value is matched against CODICE_ORDINE_RICHIEDENTE. A null idRichiesta throws
	    	// NullPointerException on unboxing.
	    	pstm.setLong(1, idRichiesta.longValue());
	    	pstm.setInt(2, daScodare);
	    	pstm.setInt(3, tipoNotifica);
        	rs = pstm.executeQuery();
        	// COUNT(*) always returns exactly one row, so num is 0 when nothing matches.
        	if (rs.next()) {
        		num = rs.getInt("NUM");
        	}
        }catch (Exception ex) {
            throw ex;
        }finally {
            closeAll(rs, pstm, conn);
        }
        
        // Any count above zero gives true, so several matching rows give the same answer as one.
        if(num != 0) return true;
        else return false;
    }
    
    /**
     * Carica i messaggi pitagora da scodare cercati per stato da scodare.
     * @param daScodare
     * @return List di Messaggi da scodare.
     * @throws SQLException
     * @throws Exception
     */
    public List loadPitagoraInByDaScodare(int daScodare) throws Exception {

	Connection conn = null;
	PreparedStatement pstm = null;
	ResultSet rs = null;
	List richiesteList = null;

	try {
	    conn = this.getConnection();
	    pstm = conn.prepareStatement(SQL_LOAD_PITAGORA_IN_BY_DA_SCODARE);
	    pstm.setLong(1, daScodare);
	    rs = pstm.executeQuery();
	    // The result is an empty list, not null, when no row has that state.
	    richiesteList = createPitagoraIn(rs);
	} catch (SQLException sqlex) {
	    richiesteList = null;
	    throw sqlex;
	} catch (Exception ex) {
	    richiesteList = null;
	    throw ex;
	} finally {
	    closeAll(rs, pstm, conn);
	}
	
	return richiesteList;
    }
    
    /**
     * Aggiorna il codice ordine richiedente di un messaggio da scodare.
     * @param uniqueId Long
     * @param codiceOrdineRichiedente
     * @throws Exception
     */
    public void updateCodOrdineRichiedenteInByUniqueId(Long uniqueId, Long codiceOrdineRichiedente) throws Exception {

   	Connection conn = null;
   	PreparedStatement pstmt = null;

   	try {
   	    conn = this.getConnection();
   	    pstmt = conn.prepareStatement(SQL_UPDATE_COD_ORD_RICH_BY_UNIQUE_ID_PITAGORA_IN);
   	    // Both ids must be non-null. If no row has that UNIQUE_ID, nothing changes and no error is
   	    // raised.
   	    pstmt.setLong(1, codiceOrdineRichiedente.longValue());
   	    pstmt.setLong(2, uniqueId.longValue());
   	    pstmt.executeUpdate();
   	} catch (Exception ex) {
	    throw ex;
	}finally {
		closeAll(null, pstmt, conn);
	}
    }
    
    
} // end PitagoraDAO
