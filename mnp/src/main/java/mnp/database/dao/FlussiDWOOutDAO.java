/*
 * Reads outgoing DWO flow records from the database and turns them into text lines for a flow
 * file. estraiDati picks one of four two-branch UNION queries by extraction type and binds fixed
 * state codes plus a business-day offset. Each result row is copied into a FlussiDWOOutRow, whose
 * toString output becomes one line after a header line taken from Resources. The connection comes
 * from the inherited getConnection and is released through closeAll in a finally block.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import mnp.log.ProcessLogger;
import mnp.objects.dao.dwo.FlussiDWOOutRow;
import mnp.utility.Resources;

/**
 * Classe per l'estrazione dal database dei dati dei flussi DWO in uscita<br>
 */  

public class FlussiDWOOutDAO extends BaseDAO {
	 
	/**
	 * Overwritten at the start of every estraiDati call, so it holds the logger passed to the most
	 * recent call.
	 */
	protected ProcessLogger log;
	
	/**
	 * The first branch reads the recipient-side request, history and extension tables where the
	 * effective recipient is 'TIMG'. The second branch reads the donor virtual tables, reports
	 * 'TIMG' as both network operators and moves the stored operator codes into the effective
	 * columns. Placeholder order is: state, history STATO_A, day offset, then the same three for
	 * the second branch (six in all). The column aliases must match the names estraiDati reads.
	 */
	private static final String QUERY_ATTIVAZIONI_CASSA=
		"select M.DATARICEZIONERICHIESTA, M1.DATA_LAVORAZIONE as DATA_EVENTO, " +
		"M.CODICE_OPERATORE_DONATING, M.CODICE_OPERATORE_DON_EFF, " +
		"M.CODICE_OPERATORE_RECIPIENT, M.CODICE_OPERATORE_REC_EFF, " +
		"M.MSISDN as NUMERO_TELEFONO, M2.CODICE_DEALER " +
		"from MNP_GESTIONE_RICHIESTA_REC m, MNP_STORICO_RICHIESTA_REC m1, MNP_GESTIONE_RICHIESTA_REC_EXT m2 " +   
		"where M.STATO = ? " +
		"and M.TIPO_CLIENTE = 'CO' " +
		"and M1.ID_RICHIESTA = M.ID_RICHIESTA " + 
		"and M.CODICE_OPERATORE_REC_EFF = 'TIMG' " +
		"and M1.STATO_A = ? " +
		"and M.ID_RICHIESTA = M2.ID_RICHIESTA " +
		"and M1.DATA_LAVORAZIONE = SOTTRAI_GIORNI_LAVORATIVI(sysdate, ?) " + 
		"UNION " +
		"select M.DATARICEZIONERICHIESTA, M1.DATA_LAVORAZIONE as DATA_EVENTO, " + 
		"'TIMG' as CODICE_OPERATORE_DONATING, M.CODICE_OPERATORE_DONATING as CODICE_OPERATORE_DON_EFF, " +
		"'TIMG' as CODICE_OPERATORE_RECIPIENT, M.CODICE_OPERATORE_RECIPIENT as CODICE_OPERATORE_REC_EFF, " +
		"M.MSISDN as NUMERO_TELEFONO, M.CODICE_DEALER " +
		"from MNP_GEST_RICH_DONOR_VIRT m, MNP_STORICO_RICH_DON_VIRT m1 " +
		"where m.stato = ? " +
		"and M.TIPO_CLIENTE = 'CO' " +
		"and M1.ID_RICHIESTA = M.ID_RICHIESTA " +
		"and M.CODICE_OPERATORE_RECIPIENT = 'TIMG' " +
		"and M1.STATO_A = ? " +
		"and M1.DATA_LAVORAZIONE = SOTTRAI_GIORNI_LAVORATIVI(sysdate, ?)";
	
	/**
	 * Same shape as QUERY_ATTIVAZIONI_CASSA, but the current state must be in a list of four
	 * values in the first branch and five in the second, giving 13 placeholders: 4 states,
	 * STATO_A, days, 5 states, STATO_A, days.
	 */
	private static final String QUERY_ATTIVAZIONI_COMPETENZA=
		"select M.DATARICEZIONERICHIESTA, M1.DATA_LAVORAZIONE as DATA_EVENTO, " +
		"M.CODICE_OPERATORE_DONATING, M.CODICE_OPERATORE_DON_EFF, " +
		"M.CODICE_OPERATORE_RECIPIENT, M.CODICE_OPERATORE_REC_EFF, " +
		"M.MSISDN as NUMERO_TELEFONO, M2.CODICE_DEALER " +
		"from MNP_GESTIONE_RICHIESTA_REC m, MNP_STORICO_RICHIESTA_REC m1, MNP_GESTIONE_RICHIESTA_REC_EXT m2 " +   
		"where M.STATO IN (?, ?, ?, ?) " +
		"and M.TIPO_CLIENTE = 'CO' " +
		"and M1.ID_RICHIESTA = M.ID_RICHIESTA " + 
		"and M.CODICE_OPERATORE_REC_EFF = 'TIMG' " +
		"and M1.STATO_A = ? " + 
		"and M.ID_RICHIESTA = M2.ID_RICHIESTA " +
		"and M1.DATA_LAVORAZIONE = SOTTRAI_GIORNI_LAVORATIVI(sysdate, ?) " +
		"UNION " +
		"select M.DATARICEZIONERICHIESTA, M1.DATA_LAVORAZIONE as DATA_EVENTO,  " + 
		"'TIMG' as CODICE_OPERATORE_DONATING, M.CODICE_OPERATORE_DONATING as CODICE_OPERATORE_DON_EFF,  " +
		"'TIMG' as CODICE_OPERATORE_RECIPIENT, M.CODICE_OPERATORE_RECIPIENT as CODICE_OPERATORE_REC_EFF, " +
		"M.MSISDN as NUMERO_TELEFONO, M.CODICE_DEALER " +
		"from MNP_GEST_RICH_DONOR_VIRT m, MNP_STORICO_RICH_DON_VIRT m1 " +
		"where m.stato IN (?, ?, ?, ?, ?) " +
		"and M.TIPO_CLIENTE = 'CO' " +
		"and M1.ID_RICHIESTA = M.ID_RICHIESTA " +
		"and M.CODICE_OPERATORE_RECIPIENT = 'TIMG' " +
		"and M1.STATO_A = ? " +  
		"and M1.DATA_LAVORAZIONE = SOTTRAI_GIORNI_LAVORATIVI(sysdate, ?)"; 
	
	/**
	 * The first branch reads donor-side tables filtered on the effective donor 'TIMG' and returns
	 * an empty literal as CODICE_DEALER. The second branch reads the recipient virtual tables
	 * filtered on CODICE_OPERATORE_DONATING = 'TIMG'. It has six placeholders, in the same order
	 * as QUERY_ATTIVAZIONI_CASSA.
	 */
	private static final String QUERY_CESSAZIONI_CASSA=
		"select M.DATARICEZIONERICHIESTA, M1.DATA_LAVORAZIONE as DATA_EVENTO, " +
		"M.CODICE_OPERATORE_DONATING, M.CODICE_OPERATORE_DON_EFF, " +
		"M.CODICE_OPERATORE_RECIPIENT, M.CODICE_OPERATORE_REC_EFF, " +
		"M.MSISDN as NUMERO_TELEFONO, '' as CODICE_DEALER " +
		"from MNP_GESTIONE_RICHIESTA m, MNP_STORICO_RICHIESTA m1 " +   
		"where M.STATO = ? " +
		"and M.TIPO_CLIENTE = 'CO' " +
		"and M1.ID_RICHIESTA = M.ID_RICHIESTA " + 
		"and M.CODICE_OPERATORE_DON_EFF = 'TIMG' " +
		"and M1.STATO_A = ? " +
		"and M1.DATA_LAVORAZIONE = SOTTRAI_GIORNI_LAVORATIVI(sysdate, ?) " + 
		"UNION " +
		"select M.DATARICEZIONERICHIESTA, M1.DATA_LAVORAZIONE as DATA_EVENTO, " + 
		"'TIMG' as CODICE_OPERATORE_DONATING, M.CODICE_OPERATORE_DONATING as CODICE_OPERATORE_DON_EFF, " +
		"'TIMG' as CODICE_OPERATORE_RECIPIENT, M.CODICE_OPERATORE_RECIPIENT as CODICE_OPERATORE_REC_EFF, " +
		"M.MSISDN as NUMERO_TELEFONO, M.CODICE_DEALER " +
		"from MNP_GEST_RICH_REC_VIRT m, MNP_STORICO_RICH_REC_VIRT m1 " +
		"where m.stato = ? " +
		"and M.TIPO_CLIENTE = 'CO' " +
		"and M1.ID_RICHIESTA = M.ID_RICHIESTA " +
		"and M.CODICE_OPERATORE_DONATING = 'TIMG' " +
		"and M1.STATO_A = ? " +
		"and M1.DATA_LAVORAZIONE = SOTTRAI_GIORNI_LAVORATIVI(sysdate, ?)";  
	
	/**
	 * Same tables and filters as QUERY_CESSAZIONI_CASSA, with IN lists of four and five states; it
	 * has 13 placeholders, in the same order as QUERY_ATTIVAZIONI_COMPETENZA.
	 */
	private static final String QUERY_CESSAZIONI_COMPETENZA=
		"select M.DATARICEZIONERICHIESTA, M1.DATA_LAVORAZIONE as DATA_EVENTO, " +
		"M.CODICE_OPERATORE_DONATING, M.CODICE_OPERATORE_DON_EFF, " +
		"M.CODICE_OPERATORE_RECIPIENT, M.CODICE_OPERATORE_REC_EFF, " +
		"M.MSISDN as NUMERO_TELEFONO, '' as CODICE_DEALER " +
		"from MNP_GESTIONE_RICHIESTA m, MNP_STORICO_RICHIESTA m1 " +   
		"where M.STATO IN (?, ?, ?, ?) " +
		"and M.TIPO_CLIENTE = 'CO' " +
		"and M1.ID_RICHIESTA = M.ID_RICHIESTA " + 
		"and M.CODICE_OPERATORE_DON_EFF = 'TIMG' " +
		"and M1.STATO_A = ? " + 
		"and M1.DATA_LAVORAZIONE = SOTTRAI_GIORNI_LAVORATIVI(sysdate, ?) " +
		"UNION " +
		"select M.DATARICEZIONERICHIESTA, M1.DATA_LAVORAZIONE as DATA_EVENTO, " + 
		"'TIMG' as CODICE_OPERATORE_DONATING, M.CODICE_OPERATORE_DONATING as CODICE_OPERATORE_DON_EFF, " +
		"'TIMG' as CODICE_OPERATORE_RECIPIENT, M.CODICE_OPERATORE_RECIPIENT as CODICE_OPERATORE_REC_EFF, " +
		"M.MSISDN as NUMERO_TELEFONO, M.CODICE_DEALER " +
		"from MNP_GEST_RICH_REC_VIRT m, MNP_STORICO_RICH_REC_VIRT m1 " +
		"where m.stato IN (?, ?, ?, ?, ?) " +
		"and M.TIPO_CLIENTE = 'CO' " +
		"and M1.ID_RICHIESTA = M.ID_RICHIESTA " +
		"and M.CODICE_OPERATORE_DONATING = 'TIMG' " +
		"and M1.STATO_A = ? " +  
		"and M1.DATA_LAVORAZIONE = SOTTRAI_GIORNI_LAVORATIVI(sysdate, ?)";  
	
	
	/**
	 *
	 * Metodo utilizzato per estrarre i dati dalla base dati in base al tipo di estrazione
	 * 
	 * @param tipoEstraz : tipo di estrazione da effettuare (1, 2, 3 o 4)
	 * @param numGg : numero di giorni lavorativi relativo alla data di estrazione
	 * @param log : logger del processo
	 * @return le righe del flusso, intestazione compresa
	 * @throws Exception generica
	 */
	public String[] estraiDati(int tipoEstraz, int numGg,
			ProcessLogger log) throws Exception {
		
		this.log = log;
		
		log.write("9999", "tipo: " + tipoEstraz);
		log.write("9999", "numgg: " + numGg);
		
		// These start as null so that the finally block can pass whatever was actually opened to
		// closeAll.
		Connection c = null;
	    ResultSet rs = null;
	    PreparedStatement pstmt = null;
	    // Raw list that holds the header at index 0, followed by one formatted string per result
	    // row.
	    ArrayList risultati=new ArrayList();
	   
	    try {
	    	c = getConnection();
	        String query = ""; 
			
	        // Each case binds values in placeholder order. Any tipoEstraz other than 1 to 4 leaves
	        // pstmt null, so executeQuery below throws a NullPointerException, which the catch
	        // block prints and rethrows.
	        switch (tipoEstraz) {
				case 1:
					 query = QUERY_ATTIVAZIONI_CASSA;
					 pstmt = c.prepareStatement(query);
						
						// Positions 1 to 3 feed the first UNION branch (state, STATO_A, numGg) and
						// positions 4 to 6 feed the second branch.
						pstmt.setInt(1, new Integer(12));
						pstmt.setInt(2, new Integer(12));
						pstmt.setInt(3, new Integer(numGg));
						pstmt.setInt(4, new Integer(11));
						pstmt.setInt(5, new Integer(11));
						pstmt.setInt(6, new Integer(numGg));						
					break;
				case 2:
					 query = QUERY_ATTIVAZIONI_COMPETENZA;
					 pstmt = c.prepareStatement(query);
						
					// Positions 1 to 4 fill the first IN list, 5 is STATO_A and 6 is numGg.
					// Positions 7 to 11 fill the five-value IN list, 12 is STATO_A and 13 is
					// numGg.
					pstmt.setInt(1, new Integer(8));
					pstmt.setInt(2, new Integer(10));
					pstmt.setInt(3, new Integer(11));
					pstmt.setInt(4, new Integer(12));
					pstmt.setInt(5, new Integer(4));
					pstmt.setInt(6, new Integer(numGg));
					pstmt.setInt(7, new Integer(5));
					pstmt.setInt(8, new Integer(6));
					pstmt.setInt(9, new Integer(13));
					pstmt.setInt(10, new Integer(8));
					pstmt.setInt(11, new Integer(11));
					pstmt.setInt(12, new Integer(4));
					pstmt.setInt(13, new Integer(numGg));
					break;
				case 3:
					 query = QUERY_CESSAZIONI_CASSA;
					 pstmt = c.prepareStatement(query);
						
					// Same layout as case 1: three values for each UNION branch.
					pstmt.setInt(1, new Integer(16));
					pstmt.setInt(2, new Integer(16));
					pstmt.setInt(3, new Integer(numGg));
					pstmt.setInt(4, new Integer(12));
					pstmt.setInt(5, new Integer(12));
					pstmt.setInt(6, new Integer(numGg));								 				
					break;
				case 4:
					 query = QUERY_CESSAZIONI_COMPETENZA;
					 pstmt = c.prepareStatement(query);
					 
					 // Same 4+1+1 / 5+1+1 layout as case 2.
					 pstmt.setInt(1, new Integer(9));
					 pstmt.setInt(2, new Integer(14));
					 pstmt.setInt(3, new Integer(15));
					 pstmt.setInt(4, new Integer(16));
					 pstmt.setInt(5, new Integer(1));
					 pstmt.setInt(6, new Integer(numGg));
					 pstmt.setInt(7, new Integer(6));
					 pstmt.setInt(8, new Integer(13));
					 pstmt.setInt(9, new Integer(8));
					 pstmt.setInt(10, new Integer(10));
					 pstmt.setInt(11, new Integer(12));
					 pstmt.setInt(12, new Integer(2));
					 pstmt.setInt(13, new Integer(numGg));
					break;
				default:
					break;
			}	        	        	        
		    
	        // esecuzione della query sul database
	        rs =  pstmt.executeQuery();
	        
	        // Formats dates as two-digit day, two-digit month and four-digit year. It is created
	        // on each call, so no formatter instance is shared between calls.
	        SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
	        
	        // The header is added before the loop, so a size of 1 after the loop means the query
	        // returned no rows.
	        String header=Resources.getFLUSSI_DWO_HEADER();	         	        
	        risultati.add(header);
	        
	        // elab. del ResultSet di output
	        while (rs.next()) {	
		        FlussiDWOOutRow riga=new FlussiDWOOutRow();	
		        // A null date becomes an empty string instead of being formatted. Each date column
		        // is read twice, once for the null check and once for formatting.
		        riga.setDataRichiesta(rs.getDate("DATARICEZIONERICHIESTA")!=null?sdf.format(rs.getDate("DATARICEZIONERICHIESTA")):"");
		        riga.setDataEvento(rs.getDate("DATA_EVENTO")!=null?sdf.format(rs.getDate("DATA_EVENTO")):"");
		        // Operator, phone and dealer strings are passed to the row exactly as the result
		        // set returns them.
		        riga.setDonorRete(rs.getString("CODICE_OPERATORE_DONATING"));
		        riga.setDonorEffettivo(rs.getString("CODICE_OPERATORE_DON_EFF"));
		        riga.setRecipientRete(rs.getString("CODICE_OPERATORE_RECIPIENT"));
		        riga.setRecipientEffettivo(rs.getString("CODICE_OPERATORE_REC_EFF"));
		        riga.setNumeroTelefono(rs.getString("NUMERO_TELEFONO"));
		        riga.setCodiceDealer(rs.getString("CODICE_DEALER"));		        
		        
		        // The row's toString output becomes the line written to the flow.
		        risultati.add(riga.toString());		        
			}
	        
	       // The logged count includes the header, so three rows are logged as 4.
	       log.write("9999", "risultati trovati: " + risultati.size());
	        
	       String[] ret;
	       
	       // solo intestazione, nessun record: si restituisce una riga vuota
	       if(risultati.size()==1){
	    	  // The header is dropped in this case, so the caller gets a single empty line, not a
	    	  // header with no data.
	    	  ret=new String[1];
	    	  ret[0]="";
	       }else{
	    	   // Because the array has exactly the list's size, toArray fills it and returns it.
	    	   // The cast is needed because the list is raw. For example, three rows give length
	    	   // 4, with the header at index 0.
	    	   ret=new String[risultati.size()];
	    	   
	    	   ret=(String[])risultati.toArray(ret);
	       }
	       return ret;
	        
	    } catch (Exception e) {
			// The same exception is rethrown after printing, so the caller sees the original
			// failure; the finally block still runs.
			e.printStackTrace();
			throw e;
			
		}
	    finally{
	    	// Runs on both success and failure, after the return value has been built, so the
	    	// statement, result set and connection are released before control leaves the method.
	    	closeAll(rs, pstmt, c);
	    }	   
	}
	
	
	 
}
