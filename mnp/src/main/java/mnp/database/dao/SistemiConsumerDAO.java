/*
 * Reads and writes activation and notification records across an inbound table, an outbound table
 * and a rejects table. The constructor receives these table names and three sequence expressions
 * and splices them into SQL strings once. Inserts into the inbound and outbound tables set
 * DA_SCODARE to 1. The load methods select every row whose DA_SCODARE equals a given value, and
 * the update methods change that flag for one row by UNIQUE_ID, so a caller can pick up pending
 * rows and then mark them. Each public method takes its own connection from BaseDAO, binds
 * parameters by position, runs one statement and passes the statement, any result set and the
 * connection to closeAll in a finally block. Two private mappers turn result sets into bean arrays
 * and render DATE columns back into the same text patterns the inserts parse.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.sistemiConsumer.AttivazioneConsumer;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;

/**
 * Holds only SQL text and table names after construction, so one instance can serve many calls;
 * connections are opened per call and never kept in fields.
 */
public class SistemiConsumerDAO extends BaseDAO {
 
	/**
	 * These strings are filled by Init and never rebuilt, so they keep whatever table and sequence
	 * names the constructor received.
	 */
	private String sqlInsert_attivazione;
	private String sqlInsert_Notifica;  
	private String sqlInsert_Scarti;
	private String load_mnp_attiv;
	private String load_mnp_notifica;
	private String sqlUpdate_Attivazione;
	private String sqlUpdate_Notifica;
	private String sqlUpdate_DataInvio;
	private String sqlUpdate_IdRichiesta;	
	private String sqlGetDaScodareIn;
	private String sqlGetDaScodareOut; 
	private String sqlDeleteByUniqueID;
	/**
	 * tableIn and tableOut copy the constructor's table names; the setters below change only these
	 * copies, not the SQL text above.
	 */
	private String tableIn;
	private String tableOut;
	
	/**
	 * All six arguments are concatenated into SQL as raw text, so each must be a valid name or
	 * expression for the target database; the seq_ arguments land in the VALUES lists to fill
	 * ID_PROG.
	 */
	public SistemiConsumerDAO(String table_in, String table_out, String table_scarti, String seq_in, String seq_out, String seq_scarti){
		Init(table_in, table_out, table_scarti, seq_in, seq_out, seq_scarti);
	}	
	
	private void Init(String table_in, String table_out, String table_scarti, String seq_in, String seq_out, String seq_scarti){
			
		// 25 parameters: nine plain, the cut-over date parsed with yyyymmdd at 10, four plain
		// (11-14), one more at 15, the request timestamp parsed with yyyymmddhh24miss at 16, five
		// plain (17-21), then seq_in for ID_PROG, four more (22-25, starting with UNIQUE_ID), and
		// the literal 1 for DA_SCODARE; insertAttiv must bind in exactly this order.
		sqlInsert_attivazione="INSERT INTO "+table_in+" (CODICE_OPERATORE_DONATING,"
							  +"PREFISSO_TIM,"
							  +"NUM_TEL_TIM,"
							  +"PREFISSO_AOM,"
							  +"NUM_TEL_AOM,"
							  +"ICCID_AOM,"
							  +"CODICE_FISCALE,"
							  +"PARTITA_IVA,"
							  +"CODICE_PRE_POST_PAGATO,"
							  +"DATA_CUT_OVER,"
							  +"COGNOME_CLIENTE,"
							  +"NOME_CLIENTE,"
							  +"RAGIONE_SOCIALE,"
							  +"TIPO_DOCUMENTO,"
							  +"NUMERO_DOCUMENTO,"
							  +"DATA_RICHIESTA,"
							  +"TIPO_OPERAZIONE,"
							  +"TECNOLOGIA,"
							  +"IMSI,"
							  +"IDREQ_INFOBUS,"
							  +"TIPO_SERVIZIO_SISTEMA_MITT,"
							  +"ID_PROG,"
							  +"UNIQUE_ID,"
							  +"CODICE_DEALER,"
							  +"COD_PROFILO_TARIFFARIO,"
							  +"DESC_PROFILO_TARIFFARIO,"
							  +"DA_SCODARE)"
							  +" VALUES (?,?,?,?,?,?,?,?,?,TO_DATE(?,'yyyymmdd'),?,"
							  +"?,?,?,?,TO_DATE(?,'yyyymmddhh24miss'),?,?,?,?,?,"+seq_in+",?,?,?,?,1)";

		// 11 parameters: ID_RICHIESTA, ESITO_VALIDAZIONE and CAUSALE_RIFIUTO at 1-3, the
		// validation date parsed as yyyymmdd at 4, six plain values at 5-10, seq_out for ID_PROG,
		// UNIQUE_ID at 11, and DA_SCODARE fixed to 1.
		sqlInsert_Notifica="INSERT INTO "+table_out+" (ID_RICHIESTA,"
						  +"ESITO_VALIDAZIONE,"
						  +"CAUSALE_RIFIUTO,"
						  +"DATA_ORA_EFFETTIVA_VALIDAZIONE,"
						  +"PREFISSO_TIM,"
						  +"NUMERO_TIM,"
						  +"PREFISSO_OLO,"
						  +"NUMERO_OLO,"
						  +"IDREQ_INFOBUS,"
						  +"TIPO_SERVIZIO_SISTEMA_MITT,"
						  +"ID_PROG,"
						  +"UNIQUE_ID,"
						  +"DA_SCODARE)"
						  +" VALUES "
						  +"(?,?,?,TO_DATE(?,'yyyymmdd'),?,?,?,?,?,?,"+seq_out+",?,1)";
		
		
		// 26 parameters: 22 before seq_scarti fills ID_PROG and four after, with DATA_INSERIMENTO
		// taken from sysdate. DATA_CUT_OVER and DATA_RICHIESTA are plain placeholders with no
		// TO_DATE, ESITO sits at 20 so the following columns shift one slot, and neither UNIQUE_ID
		// nor DA_SCODARE is written.
		sqlInsert_Scarti="INSERT INTO "+table_scarti+" (CODICE_OPERATORE_DONATING,"
						  +"PREFISSO_TIM,"
						  +"NUM_TEL_TIM,"
						  +"PREFISSO_AOM,"
						  +"NUM_TEL_AOM,"
						  +"ICCID_AOM,"
						  +"CODICE_FISCALE,"
						  +"PARTITA_IVA,"
						  +"CODICE_PRE_POST_PAGATO,"
						  +"DATA_CUT_OVER,"
						  +"COGNOME_CLIENTE,"
						  +"NOME_CLIENTE,"
						  +"RAGIONE_SOCIALE,"
						  +"TIPO_DOCUMENTO,"
						  +"NUMERO_DOCUMENTO,"
						  +"DATA_RICHIESTA,"
						  +"TIPO_OPERAZIONE,"
						  +"TECNOLOGIA,"
						  +"IMSI,"
						  +"ESITO,"
						  +"IDREQ_INFOBUS,"
						  +"TIPO_SERVIZIO_SISTEMA_MITT,"
						  +"ID_PROG,"
						  +"RECORD_SCARTATO,"
						  +"CODICE_DEALER,"
						  +"COD_PROFILO_TARIFFARIO,"
						  +"DESC_PROFILO_TARIFFARIO,"
						  +"DATA_INSERIMENTO)"
						  +" VALUES "
						  +"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"+seq_scarti+",?,?,?,?,sysdate)";
		
		
		// Selects 25 columns; ID_PROG and the ID_RICHIESTA set by insertIdRichiesta are not read,
		// so beans built from this query never carry them. The mapper reads by column name, so
		// this order does not matter.
		load_mnp_attiv = "SELECT "+
						  "CODICE_OPERATORE_DONATING,"+
						  "PREFISSO_TIM,"+
						  "NUM_TEL_TIM,"+
						  "PREFISSO_AOM,"+
						  "NUM_TEL_AOM,"+
						  "ICCID_AOM,"+
						  "CODICE_FISCALE,"+
						  "PARTITA_IVA,"+
						  "CODICE_PRE_POST_PAGATO,"+
						  "DATA_CUT_OVER,"+
						  "COGNOME_CLIENTE,"+
						  "NOME_CLIENTE,"+
						  "RAGIONE_SOCIALE,"+
						  "TIPO_DOCUMENTO,"+
						  "NUMERO_DOCUMENTO,"+
						  "DATA_RICHIESTA,"+
						  "TIPO_OPERAZIONE,"+
						  "TECNOLOGIA,"+
						  "IMSI,"+
						  "IDREQ_INFOBUS,"+
						  "UNIQUE_ID, "+
						  "CODICE_DEALER, "+
						  "COD_PROFILO_TARIFFARIO,"+
						  "DESC_PROFILO_TARIFFARIO,"+
						  "TIPO_SERVIZIO_SISTEMA_MITT "+
						  "FROM "+table_in+" where da_scodare = ?";

		// Unlike the activation query this one selects ID_PROG, which caricaDatiNotifica copies
		// into each bean.
		load_mnp_notifica = "SELECT id_prog,"+
					" id_richiesta,"+
					" esito_validazione,"+
					" causale_rifiuto,"+
					" data_ora_effettiva_validazione,"+
					" prefisso_tim,"+
					" numero_tim,"+
					" prefisso_olo,"+
					" numero_olo,"+
					" idreq_infobus,"+
					" TIPO_SERVIZIO_SISTEMA_MITT,"+
					"unique_id FROM "+table_out+" where da_scodare = ?";

		//Scarichiamo il record
		sqlUpdate_Attivazione = "UPDATE "+table_in+" set da_scodare = ? "+
								"WHERE unique_id = ?";

		//Scarichiamo il record
		sqlUpdate_Notifica = "UPDATE "+table_out+" set da_scodare = ? "+
				             "WHERE unique_id = ?";

		// Quando viene correttamente inviato il record allora insertiamo la data di invio la valore attuale e nn delta
		sqlUpdate_DataInvio = "UPDATE "+table_out+" set data_invio = sysdate "+
	             			  "WHERE unique_id = ?";
		
		// Fills ID_RICHIESTA on an existing inbound row; the activation insert does not write that
		// column.
		sqlUpdate_IdRichiesta = "UPDATE "+table_in+" set id_richiesta = ? "+
								"WHERE unique_id = ?";

		// Used by getDaScodareIn; getDaScodareOut uses the outbound twin below. Both callers read
		// only the first returned row.
		sqlGetDaScodareIn = "SELECT DA_SCODARE FROM "+table_in+
						    " WHERE UNIQUE_ID = ?";
		
		sqlGetDaScodareOut = "SELECT DA_SCODARE FROM "+table_out+
				" WHERE UNIQUE_ID = ?";
		// Targets the outbound table only, the same table the notification insert writes.
		sqlDeleteByUniqueID = "DELETE FROM "+table_out+
							  " WHERE UNIQUE_ID = ?";

		tableIn = table_in;
		tableOut = table_out;
	}
	

	
	/**
	 * @param unique_id
	 * @throws SQLException
	 * @throws Exception
	 */
	public void deleteRecordByUniqueId(String unique_id) throws SQLException, Exception {
		// Removes every outbound row whose UNIQUE_ID equals the argument; the affected count is
		// discarded, so a missing row is not an error. Exceptions are rethrown unchanged and
		// closeAll in finally runs either way.
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlDeleteByUniqueID);
            pstmt.setString(1,unique_id);
            pstmt.executeUpdate();
		}
		catch(SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
        finally {
            closeAll(null, pstmt, c);		
        }
	}
	
	/**
	 * @param beanAtt
	 * @throws SQLException
	 * @throws Exception
	 */
	public void insertAttiv(AttivazioneConsumer beanAtt) throws SQLException, Exception {
		
			// Binds 25 bean values in the order of sqlInsert_attivazione; ID_PROG and DA_SCODARE
			// are not bound because the SQL supplies them. A null bean fails at the first getter,
			// and that exception is printed and rethrown.
			Connection c = null;
			PreparedStatement pstmt = null;
			
			try {
				c = getConnection();
				pstmt = c.prepareStatement(sqlInsert_attivazione);
				
				pstmt.setString(1,beanAtt.getCodice_donating());
		        pstmt.setString(2,beanAtt.getPrefisso_TIM());
		        pstmt.setString(3,beanAtt.getNumero_TIM());
		        pstmt.setString(4,beanAtt.getPrefisso_AOM());
		        pstmt.setString(5,beanAtt.getNumero_AOM());			 
		        pstmt.setString(6,beanAtt.getIccid_AOM());
		        pstmt.setString(7,beanAtt.getCodice_fiscale());
		        pstmt.setString(8,beanAtt.getPartita_iva());
		        pstmt.setString(9,beanAtt.getCodice_pre_post_pagato());
		        // Must be text in the yyyymmdd pattern that TO_DATE applies in the SQL, or the
		        // database rejects the insert.
		        pstmt.setString(10,beanAtt.getData_cut_over());
		        pstmt.setString(11,beanAtt.getCognome());
		        pstmt.setString(12,beanAtt.getNome());
		        pstmt.setString(13,beanAtt.getDenominazione_societa());
		        pstmt.setString(14,beanAtt.getTipo_documento());
		        pstmt.setString(15,beanAtt.getNumero_documento());
		        // Must be text in yyyymmddhh24miss, date followed by 24-hour time, the layout
		        // caricaDatiAttivazione writes back with yyyyMMddHHmmss.
		        pstmt.setString(16,beanAtt.getData_richiesta_operazione());
		        pstmt.setString(17,beanAtt.getTipo_operazione());
		        pstmt.setString(18,beanAtt.getTecnologia());
		        pstmt.setString(19,beanAtt.getImsi());
		        pstmt.setString(20,beanAtt.getIdReqInfobus());
		        pstmt.setString(21,beanAtt.getTipo_servizio_sistema_mitt());
		        // Position 22 is UNIQUE_ID, the key that updateAttivazione, insertIdRichiesta and
		        // getDaScodareIn use to find this row later.
		        pstmt.setString(22,beanAtt.getUnique_ID());
		        pstmt.setString(23,beanAtt.getCodice_dealer());
		        pstmt.setString(24,beanAtt.getCod_ProfiloTariffario());
		        pstmt.setString(25,beanAtt.getDesc_ProfiloTariffario());

		        pstmt.executeUpdate();
		        
	        }
	        catch (SQLException sqle){
	            // Printed and rethrown as is, so callers still receive the original SQLException.
	            sqle.printStackTrace();
		    	throw sqle;
	        }
	        catch (Exception e) {
	        	e.printStackTrace();
		    	throw e;
	        }
	        finally {
	        	closeAll(null, pstmt, c);
	        }
	} 


	
	/**
	 * @param beanNot
	 * @throws SQLException
	 * @throws Exception
	 */
	public void insertNotifica(NotificaConsumer beanNot) throws SQLException, Exception {
		
			// Binds 11 values following sqlInsert_Notifica; the validation date string at 4 must
			// follow yyyymmdd, the same pattern caricaDatiNotifica renders on reading.
			Connection conn = null;
			PreparedStatement pstmt = null;
			
			try {
				conn = getConnection();
				pstmt = conn.prepareStatement(sqlInsert_Notifica);
				
	            pstmt.setString(1,beanNot.getId_richiesta());
	            pstmt.setString(2,beanNot.getEsito_validazione());
	            pstmt.setString(3,beanNot.getCausale_rifiuto());
	            pstmt.setString(4,beanNot.getData_ora_effettiva_validazione());
	            pstmt.setString(5,beanNot.getPrefisso_tim());			    		    
	            pstmt.setString(6,beanNot.getNumero_tim());		    	
	            pstmt.setString(7,beanNot.getPrefisso_olo());
	            pstmt.setString(8,beanNot.getNumero_olo());
	            pstmt.setString(9,beanNot.getIdreq_infobus());
	            pstmt.setString(10,beanNot.getTipo_servizio_sistema_mitt());
	            // Position 11 is UNIQUE_ID, the key used by updateNotifica,
	            // updateDataInvioNotifica, getDaScodareOut and deleteRecordByUniqueId.
	            pstmt.setString(11,beanNot.getUnique_ID());
	            
	            pstmt.executeUpdate();
		        
	        } 
	        catch (SQLException sqle){
	            sqle.printStackTrace();
		    	throw sqle;
	        }
	        catch (Exception e) {
	        	e.printStackTrace();
		    	throw e;
	        }
	        finally {
	    		closeAll(null, pstmt, conn);
	        }
	}
	
	/**
	 * @param beanScarti
	 * @throws SQLException
	 * @throws Exception
	 */
	public void insertScarti(AttivazioneConsumer beanScarti) throws SQLException, Exception {
		
		// Writes an activation bean into the rejects table together with getEsito and
		// getRecordErrato; from position 20 on, indexes are one higher than in insertAttiv because
		// ESITO is inserted at 20, and the bean's UNIQUE_ID is not read.
		Connection c = null;
		PreparedStatement pstmt = null;
		
			try {
				 c = getConnection();
				 pstmt = c.prepareStatement(sqlInsert_Scarti);

			        pstmt.setString(1,beanScarti.getCodice_donating());
			        pstmt.setString(2,beanScarti.getPrefisso_TIM());
			        pstmt.setString(3,beanScarti.getNumero_TIM());
			        pstmt.setString(4,beanScarti.getPrefisso_AOM());
			        pstmt.setString(5,beanScarti.getNumero_AOM());			 
			        pstmt.setString(6,beanScarti.getIccid_AOM());
			        pstmt.setString(7,beanScarti.getCodice_fiscale());
			        pstmt.setString(8,beanScarti.getPartita_iva());
			        pstmt.setString(9,beanScarti.getCodice_pre_post_pagato());
			        // Passed as text with no TO_DATE in sqlInsert_Scarti, so how it is stored
			        // depends on the column type in the rejects table.
			        pstmt.setString(10,beanScarti.getData_cut_over());
			        pstmt.setString(11,beanScarti.getCognome());
			        pstmt.setString(12,beanScarti.getNome());
			        pstmt.setString(13,beanScarti.getDenominazione_societa());
			        pstmt.setString(14,beanScarti.getTipo_documento());
			        pstmt.setString(15,beanScarti.getNumero_documento());
			        pstmt.setString(16,beanScarti.getData_richiesta_operazione());
			        pstmt.setString(17,beanScarti.getTipo_operazione());
			        pstmt.setString(18,beanScarti.getTecnologia());
			        pstmt.setString(19,beanScarti.getImsi());
			        pstmt.setString(20,beanScarti.getEsito());
			        pstmt.setString(21,beanScarti.getIdReqInfobus());
			        pstmt.setString(22,beanScarti.getTipo_servizio_sistema_mitt());
			        pstmt.setString(23,beanScarti.getRecordErrato());
			        pstmt.setString(24,beanScarti.getCodice_dealer());
			        pstmt.setString(25,beanScarti.getCod_ProfiloTariffario());
			        pstmt.setString(26,beanScarti.getDesc_ProfiloTariffario());

			        pstmt.executeUpdate();
					    
		        } 
		        catch (SQLException sqle){
		            sqle.printStackTrace();
			    	throw sqle;
		        }
		        catch (Exception e) {
		        	e.printStackTrace();
			    	throw e;
		        }
		        finally {
		    		closeAll(null, pstmt, c);
		        }
		} 

		/**
		 * Inserisce l'ID_RICHIESTA
		 * 
		 * @param id_Rich
		 * @param uniq_id
		 * @throws SQLException
		 * @throws Exception
		 */
		public void insertIdRichiesta(String id_Rich, String uniq_id) throws SQLException, Exception {
			
		        // Runs an UPDATE, not an INSERT: it sets ID_RICHIESTA on the inbound row with
		        // UNIQUE_ID uniq_id. If no row matches, nothing changes and no error is raised,
		        // since the update count is ignored.
		        Connection c = null;
			    PreparedStatement pstmt = null;
		        
			    try {
			        c = getConnection();
					pstmt = c.prepareStatement(sqlUpdate_IdRichiesta);
					
		            pstmt.setString(1,id_Rich);
		            pstmt.setString(2,uniq_id);
		            pstmt.executeUpdate();
		        } 
		        catch (SQLException sqle){
		            sqle.printStackTrace();
			    	throw sqle;
		        }
		        catch (Exception e) {
		        		e.printStackTrace();
		        		throw e;
		        }
		        finally {
		        	closeAll(null, pstmt, c);				
		        }
		}

		/**
		 * @param da_scodare
		 * @return
		 * @throws SQLException
		 * @throws Exception
		 */
		public AttivazioneConsumer[] loadDatiAttiv(int da_scodare) throws SQLException, Exception {
			
			// Selects inbound rows whose DA_SCODARE equals the argument; since the insert writes
			// 1, passing 1 returns rows not yet re-flagged through updateAttivazione. The result
			// set is fully read into beans before closeAll runs in finally, so the returned array
			// stays usable after the connection is released.
			Connection c = null;
			ResultSet rs = null;
			PreparedStatement pstmt = null; 
			AttivazioneConsumer[] ret = null;
	        
			try {
				c = getConnection();
				pstmt = c.prepareStatement(load_mnp_attiv);
				pstmt.setInt(1, da_scodare);
				rs = pstmt.executeQuery();
				ret = caricaDatiAttivazione(rs);
			
			} 
			catch (SQLException sqle){
				sqle.printStackTrace();
				throw sqle;
			}
			catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
			finally {
				closeAll(rs, pstmt, c);	
			}
			// Reached only when no exception was thrown; ret is null, not an empty array, when no
			// row matched.
			return ret;
		}

		/**
		 * @param da_scodare
		 * @return
		 * @throws SQLException
		 * @throws Exception
		 */
		public NotificaConsumer[] loadDatiNotifica(int da_scodare) throws SQLException, Exception {
	        // Same flow as loadDatiAttiv over the outbound table; callers must handle a null
	        // return when no row carries the given flag.
	        Connection c = null;
		    ResultSet rs = null;
			PreparedStatement pstmt = null; 
			NotificaConsumer[] ret = null;
	        
			try {
				c = getConnection();
				pstmt = c.prepareStatement(load_mnp_notifica);
				pstmt.setInt(1, da_scodare);
				rs = pstmt.executeQuery();
				ret = caricaDatiNotifica(rs);
			}
			catch (SQLException sqle){
				sqle.printStackTrace();
				throw sqle;
			}
			catch (Exception e) {
				e.printStackTrace();
				throw e;
			} 	
			finally {
				closeAll(rs, pstmt, c);
			}	
			return ret;
		}

		/**
		 * @param uniq_id
		 * @param da_scodare
		 * @return
		 * @throws SQLException
		 * @throws Exception
		 */
		public int updateAttivazione(String uniq_id, int da_scodare) throws SQLException, Exception{
	        // Returns the executeUpdate count: 0 when no inbound row has this UNIQUE_ID, more than
	        // 1 if the key repeats. The starting -1 is never returned, because every path either
	        // returns the count or throws.
	        Connection conn = null;
		    PreparedStatement pstmt = null;
		    	int ris=-1;	    	
		    	
		    	try {
		    		conn = getConnection();
		    		pstmt = conn.prepareStatement(sqlUpdate_Attivazione);
		        	
		            pstmt.setInt(1,da_scodare);
		            pstmt.setString(2,uniq_id);
		            ris = pstmt.executeUpdate();
		        	 
			        return ris;
		        } 
		        catch (SQLException sqle){
		            sqle.printStackTrace();
			    	throw sqle;
		        }
		        catch (Exception e) {
		        	e.printStackTrace();
			    	throw e;
		        }
		    	finally {
		    		closeAll(null, pstmt, conn);
		    	}	
		}
		


		
		/**
		 * @param uniq_id
		 * @param da_scodare
		 * @return
		 * @throws SQLException
		 * @throws Exception
		 */
		public int updateNotifica(String uniq_id, int da_scodare) throws SQLException, Exception {
	        // Same as updateAttivazione for the outbound table. For example, after
	        // loadDatiNotifica(1), calling this with a bean's UNIQUE_ID and a flag other than 1
	        // keeps that row out of the next loadDatiNotifica(1).
	        Connection conn = null;
		    PreparedStatement pstmt = null;
		    int ris=-1;
		        	
		    try {
		    	    conn = getConnection();
		    	    pstmt = conn.prepareStatement(sqlUpdate_Notifica);
		             
		            pstmt.setInt(1,da_scodare); 
		            pstmt.setString(2,uniq_id);
		            ris = pstmt.executeUpdate();
		            
			        return ris;
		        } 
		        catch (SQLException sqle){
		            sqle.printStackTrace();
			    	throw sqle;
		        }
		        catch (Exception e) {
		        	e.printStackTrace();
			    	throw e;
		        }
		    	finally {
		    		closeAll(null, pstmt, conn);
		    	}	       
		}

		
		/**
		 * @param beanNot
		 * @return
		 * @throws SQLException
		 * @throws Exception
		 */
		public int updateDataInvioNotifica(NotificaConsumer beanNot) throws SQLException, Exception{
	        // Uses only the bean's UNIQUE_ID; the send time comes from the database clock, not
	        // from the bean, and the returned count is 0 when no outbound row matches.
	        Connection conn = null;
		    PreparedStatement pstmt = null;
		    int ris=-1;
		        	
		    try {
		    		conn = getConnection();
					pstmt = conn.prepareStatement(sqlUpdate_DataInvio);
					
					pstmt.setString(1,beanNot.getUnique_ID());
					ris = pstmt.executeUpdate();
					
					return ris;
		        } 
		        catch (SQLException sqle){
		            sqle.printStackTrace();
			    	throw sqle;
		        }
		        catch (Exception e) {
		        	e.printStackTrace();
			    	throw e;
		        }
		        finally {
		        	closeAll(null, pstmt, conn);
		        }
		}

		
		/**
		 * @param uniq_id
		 * @return
		 * @throws SQLException
		 * @throws Exception
		 */
		public int getDaScodareIn(String uniq_id) throws SQLException, Exception {

			// Stays -1 when no inbound row has this UNIQUE_ID; a NULL DA_SCODARE reads as 0
			// through getInt, so 0 and -1 mean different things to the caller.
			int da_scodare=-1;		    	

	        Connection c = null;			
		    ResultSet rs = null;
		    PreparedStatement pstmt = null;

		    try {
		        c = getConnection();
                pstmt = c.prepareStatement(sqlGetDaScodareIn);
                
		        pstmt.setString(1, uniq_id);
	        	rs = pstmt.executeQuery();
	        	
		        // Only the first matching row is read; any further rows with the same key are
		        // ignored.
		        if(rs.next()){
		        	da_scodare = rs.getInt("DA_SCODARE");
		        }

		    } 
		    catch (SQLException sqle){
		        sqle.printStackTrace();
			    	throw sqle;
		    }
		    catch (Exception e) {
		        	e.printStackTrace();
			    	throw e;
		    }
		    finally {
	        		closeAll(rs, pstmt, c);
		    }			
		    return da_scodare;
		}
		
		
		/**
		 * Mirror of getDaScodareIn against the outbound table: -1 for no row, 0 for a NULL flag,
		 * otherwise the first row's value.
		 */
		public int getDaScodareOut(String uniq_id) throws SQLException, Exception {

			int da_scodare=-1;		    	

	        Connection c = null;			
		    ResultSet rs = null;
		    PreparedStatement pstmt = null;

		    try {
		        c = getConnection();
                pstmt = c.prepareStatement(sqlGetDaScodareOut);
                
		        pstmt.setString(1, uniq_id);
	        	rs = pstmt.executeQuery();
	        	
		        if(rs.next()){
		        	da_scodare = rs.getInt("DA_SCODARE");
		        }

		    } 
		    catch (SQLException sqle){
		        sqle.printStackTrace();
			    	throw sqle;
		    }
		    catch (Exception e) {
		        	e.printStackTrace();
			    	throw e;
		    }
		    finally {
	        		closeAll(rs, pstmt, c);
		    }			
		    return da_scodare;
		}

		/**
		 * Copies each row into a new AttivazioneConsumer, turning the two DATE columns back into
		 * text, and does not close rs; the caller's closeAll does that. Returns null for an empty
		 * result set, otherwise an array in row order. Columns are fetched by name, and JDBC
		 * matches names without regard to case, so labels such as prefisso_tim still resolve.
		 */
		private AttivazioneConsumer[] caricaDatiAttivazione(ResultSet rs) throws SQLException, Exception {
			
			AttivazioneConsumer o = null;
			AttivazioneConsumer[] ret = null;
			String dataStr_dco=null;
			String dataStr_dr=null;
			Date data_dr=null;
			Date data_dco=null;
			Vector listaRec = new Vector();		    
			// Formatters are local to this call, so no SimpleDateFormat instance is shared between
			// threads; their patterns match the TO_DATE formats used when inserting.
			SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat sdf_2 = new SimpleDateFormat("yyyyMMddHHmmss");
		
			try {
				while (rs.next()) {

					o = new AttivazioneConsumer();
					o.setCodice_donating(rs.getString("CODICE_OPERATORE_DONATING"));
					o.setPrefisso_TIM(rs.getString("prefisso_tim"));
					o.setNumero_TIM(rs.getString("NUM_TEL_TIM"));
					o.setPrefisso_AOM(rs.getString("PREFISSO_AOM"));
					o.setNumero_AOM(rs.getString("NUM_TEL_AOM"));			 
					o.setIccid_AOM(rs.getString("ICCID_AOM"));
					o.setCodice_fiscale(rs.getString("CODICE_FISCALE"));
					o.setPartita_iva(rs.getString("PARTITA_IVA"));
					o.setCodice_pre_post_pagato(rs.getString("CODICE_PRE_POST_PAGATO"));
					// The cast relies on the driver returning a java.util.Date subclass for DATE
					// columns; a NULL cut-over becomes an empty string rather than null.
					data_dco=(Date)rs.getObject("DATA_CUT_OVER");
					if (data_dco==null){
						dataStr_dco="";					
					}
					else{
						dataStr_dco=sdf_1.format(data_dco);			
					}						
					o.setData_cut_over(dataStr_dco);
					o.setCognome(rs.getString("COGNOME_CLIENTE"));
					o.setNome(rs.getString("NOME_CLIENTE"));    
					o.setDenominazione_societa(rs.getString("RAGIONE_SOCIALE"));
					o.setTipo_documento(rs.getString("TIPO_DOCUMENTO"));
					o.setNumero_documento(rs.getString("NUMERO_DOCUMENTO"));
					
					// Data di richiesta comprensiva dell'orario
					data_dr=(Date)rs.getObject("DATA_RICHIESTA");
					// Formatted as yyyyMMddHHmmss, fourteen digits of date and 24-hour time, the
					// same layout insertAttiv sends through TO_DATE.
					dataStr_dr=sdf_2.format(data_dr);
					o.setData_richiesta_operazione(dataStr_dr);
					
					o.setTipo_operazione(rs.getString("TIPO_OPERAZIONE"));
					o.setTecnologia(rs.getString("TECNOLOGIA"));
					o.setImsi(rs.getString("IMSI"));
					o.setIdReqInfobus(rs.getString("IDREQ_INFOBUS")); 
					o.setUnique_ID(rs.getString("UNIQUE_ID"));
					o.setTipo_servizio_sistema_mitt(rs.getString("TIPO_SERVIZIO_SISTEMA_MITT"));
					o.setCodice_dealer(rs.getString("CODICE_DEALER"));		
					o.setCod_ProfiloTariffario(rs.getString("COD_PROFILO_TARIFFARIO"));
					o.setDesc_ProfiloTariffario(rs.getString("DESC_PROFILO_TARIFFARIO"));

					listaRec.addElement(o);
				}
				// An empty result skips this block and leaves ret null rather than a zero-length
				// array.
				if(listaRec.size()>0){
					ret = new AttivazioneConsumer[listaRec.size()];
					// toArray fills the presized array, and the cast restores the element type
					// that the raw Vector does not carry.
					ret = (AttivazioneConsumer[])listaRec.toArray(ret);	        		 
				}
			}
			catch(SQLException sqlex) { 
				sqlex.printStackTrace();
				throw sqlex;

			} 		
			catch(Exception ex) {
				ex.printStackTrace();
				throw ex;
			}
			
			return ret;
		}

		/**
		 * Builds one NotificaConsumer per row in the same way as caricaDatiAttivazione, including
		 * the null return for no rows, and leaves rs for the caller to close.
		 */
		private NotificaConsumer[] caricaDatiNotifica(ResultSet rs) throws SQLException, Exception {
			
				NotificaConsumer o = null;
				NotificaConsumer[] ret = null;
				String dataStr_ve=null;
				Date data_ve=null;
				Vector listaRec = new Vector();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				String causale="";
			
				try {
					while (rs.next()) {
						// la data di validazione nn e null
						o = new NotificaConsumer();
						o.setId_prog(rs.getInt("id_prog"));
						o.setId_richiesta(rs.getString("id_richiesta"));  
						o.setEsito_validazione(rs.getString("esito_validazione"));
						causale=rs.getString("causale_rifiuto");
						// A NULL or empty CAUSALE_RIFIUTO is stored as an empty string, so the
						// bean never holds null here; equalsIgnoreCase against an empty string
						// matches only the empty string.
						if ((causale!=null)&&(!causale.equalsIgnoreCase(""))){ 
							o.setCausale_rifiuto(causale);
						}
						else{
							causale="";
							o.setCausale_rifiuto(causale);
						}
						data_ve=(Date)rs.getObject("data_ora_effettiva_validazione");
						// Rendered as yyyyMMdd, which drops any time of day held in the stored
						// value and matches the yyyymmdd pattern insertNotifica parses.
						dataStr_ve=sdf.format(data_ve);					
						o.setData_ora_effettiva_validazione(dataStr_ve);
						o.setPrefisso_tim(rs.getString("prefisso_tim"));			    		    
						o.setNumero_tim(rs.getString("numero_tim"));		    	
						o.setPrefisso_olo(rs.getString("prefisso_olo"));
						o.setNumero_olo(rs.getString("numero_olo"));
						o.setIdreq_infobus(rs.getString("idreq_infobus"));
					
						o.setTipo_servizio_sistema_mitt(rs.getString("TIPO_SERVIZIO_SISTEMA_MITT"));	
						o.setUnique_ID(rs.getString("unique_id"));
	
						listaRec.addElement(o);
					} 
					if(listaRec.size()>0){
						ret = new NotificaConsumer[listaRec.size()];
						ret = (NotificaConsumer[])listaRec.toArray(ret);
					}
				}
				catch(SQLException sqlex) { 
					sqlex.printStackTrace();
					throw sqlex;
				
				} 		
				catch(Exception ex) {
					ex.printStackTrace();
					throw ex;
				}
				
				return ret;
		}

		/**
		 * Changes only the stored name; the SQL strings built in Init keep the constructor's
		 * table, so queries are unaffected.
		 */
		public void setTableIn(String tableIn) {
			this.tableIn = tableIn;
		}

		public String getTableIn() {
			return tableIn;
		}

		/**
		 * Like setTableIn, this leaves every outbound statement pointing at the constructor's
		 * table.
		 */
		public void setTableOut(String tableOut) {
			this.tableOut = tableOut;
		}

		public String getTableOut() {
			return tableOut;
		}

}
