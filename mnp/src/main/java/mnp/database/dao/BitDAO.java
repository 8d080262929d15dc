/*
 * Reads and updates BIT records and request data through JDBC. Each public method takes its own
 * connection from getConnection, runs one prepared statement built from the SQL constants below,
 * and hands result set, statement and connection to closeAll in a finally block. The BIT update
 * and delete methods address rows by UNIQUE_ID. loadRichiestaBitOut and checkIdBitUpdate read
 * MNP_GESTIONE_RICHIESTA by id_richiesta. No state is shared between calls beyond these constants,
 * and no method needs another to run first.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.objects.CausaliRifiutoValidazione;
import mnp.objects.dao.bit.BitValidazioneOut;
import mnp.utility.Resources;

public class BitDAO extends BaseDAO {
	
	

	/**
	 * Binds da_scodare first and UNIQUE_ID second; update_DA_SCODARE_MNP_BIT_SCARTI_IN sets the
	 * parameters in that order.
	 */
	private final static String sql_Update_mnp_bit_scarti_in =
			"update MNP_BIT_SCARTI_IN " +
			"set  da_scodare = ?  where UNIQUE_ID = ? ";
	/**
	 * data_invio takes the database clock (sysdate), not the JVM's. The da_scodare = 0 filter
	 * leaves a record with any other flag value untouched and counted as zero rows updated.
	 */
	private final static String sql_Update_bit_out_data_invio =
		"update MNP_BIT_OUT_REC set data_invio = sysdate " +
		"where UNIQUE_ID= ? and da_scodare = 0";
	private final static String sqlDeleteByUniqueID = 
		"DELETE FROM MNP_BIT_OUT_REC where UNIQUE_ID= ?";
	/**
	 * These three queries read the da_scodare flag for one unique_id from the out, in and discard
	 * tables respectively, each taking the id as its only parameter.
	 */
	private static final String sqlloadDa_ScodareByUniqueIdBitOut = 
		"Select da_scodare from MNP_BIT_OUT_REC  where unique_id = ?";
	private static final String sqlloadDa_ScodareByUniqueIdBitIn = 
		"Select da_scodare from MNP_BIT_IN_REC  where unique_id = ?";
	private static final String sqlloadDa_ScodareByUniqueIdBitScartiIn = 
		"Select da_scodare from MNP_BIT_SCARTI_IN  where unique_id = ?";

	/**
	 * loadRichiestaBitOut reads the selected columns by name, so a column read there must also
	 * appear in this list or getString fails.
	 */
	private static final String sqlLoad_RichiestaBitOut =
			"SELECT id_richiesta, data_validazione_max, nome_ot," +
			"codice_operatore_donating, " +
			"codice_fiscale_partita_iva,codice_gruppo, msisdn, addizionale_1, addizionale_2," +
			"iccid_ricalcolato, codiceRifiutoValidazione, data_cut_over_calc," +
			"nome_cliente, cognome_cliente, ragione_sociale," +
			"codice_analogico_digitale, codice_pre_post_pagato," +
			"sist_comp, richiestaAdHoc, richiestaAdHocAom, marcaggio, ipotesi_rifiuto, " +
			"codice_operatore_rec_eff, flag_tc " +
			"FROM MNP_GESTIONE_RICHIESTA  WHERE id_richiesta = ?";

	/**
	 * Because STATO is filtered in the query, a request that exists but is in another state yields
	 * no row, which checkIdBitUpdate reports the same way as a missing request.
	 */
	private static final String sqlcheckIdBitUpdate = " select stato, codice_gruppo " +
			" from MNP_GESTIONE_RICHIESTA where ID_RICHIESTA = ?  and STATO in (20,6,19)";
	



	/**
	 * Removes every MNP_BIT_OUT_REC row with this UNIQUE_ID. The affected-row count is discarded,
	 * so deleting an id that does not exist completes without error.
	 */
	public void deleteRecordByUniqueId(String unique_id)throws SQLException,Exception{
		Connection c = null;
		PreparedStatement pstmt = null;
		try{
			c = getConnection();
			pstmt = c.prepareStatement(sqlDeleteByUniqueID);
			pstmt.setString(1, unique_id);
			pstmt.executeUpdate();
		}catch(SQLException sqle){
			throw sqle;
		}catch(Exception e){
			throw e;
		}finally{
			closeAll(null, pstmt, c);
		}

	}
	
	

	/**
	 * Returns the number of rows updated, which is 0 when no MNP_BIT_SCARTI_IN row has this
	 * UNIQUE_ID. Exceptions are printed and rethrown unchanged.
	 */
	public int update_DA_SCODARE_MNP_BIT_SCARTI_IN(String unique_id,int da_scodare)throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		int numUpdate = 0;

		try{			
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_Update_mnp_bit_scarti_in);
			
			pstmt.setInt(1, da_scodare);
			pstmt.setString(2, unique_id);

			numUpdate = pstmt.executeUpdate();
			
			return numUpdate;            
		}catch(SQLException sex){
			sex.printStackTrace();
			throw sex;
		}catch(Exception ex){			
			ex.printStackTrace();
			throw ex;
		}finally{
			closeAll(null, pstmt, conn);
		}
	
	}
	
	/**
	 * Returns the number of rows stamped. A result of 0 covers both an unknown id and a record
	 * whose da_scodare is not 0.
	 */
	public int update_DATA_INVIO_MNP_BIT_OUT_REC(String unique_id)throws SQLException, Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		int numUpdate = 0;

		try{			
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_Update_bit_out_data_invio);
			
			pstmt.setString(1, unique_id);

			numUpdate = pstmt.executeUpdate();
			
			return numUpdate;            
		}catch(SQLException sex){
			sex.printStackTrace();
			throw sex;
		}catch(Exception ex){			
			ex.printStackTrace();
			throw ex;
		}finally{
			closeAll(null, pstmt, conn);
		}
	
	}	

    /**
     * Returns null when no request matches id_richiesta; otherwise only the first row is mapped.
     */
    public BitValidazioneOut loadRichiestaBitOut(String id_richiesta)throws SQLException,Exception
    {
        PreparedStatement pstmt = null;
        Connection c = null;
        ResultSet rs = null;
        BitValidazioneOut bitout = null;
        try{
            c=getConnection();
            pstmt = c.prepareStatement(sqlLoad_RichiestaBitOut);
            pstmt.setString(1, id_richiesta);
            rs = pstmt.executeQuery();
            if(rs.next())
            {
            	bitout = new BitValidazioneOut();
                bitout.setId_richiesta( rs.getString("id_richiesta"));
                bitout.setTipo_utenza(rs.getString("codice_pre_post_pagato"));
                // The pattern gives a four-digit year, month, day and 24-hour time to the second,
                // while data_cut_over below is formatted with year-month-day only.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                java.util.Date dataValMax = (java.util.Date)rs.getObject("data_validazione_max");
                bitout.setData_validazione_max(sdf.format(dataValMax));
                bitout.setNome_ot(rs.getString("nome_ot"));
                bitout.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
                bitout.setCodice_fiscale_partita_iva( rs.getString("codice_fiscale_partita_iva"));
                bitout.setCodice_gruppo( rs.getString("codice_gruppo"));
                bitout.setMsisdn(rs.getString("msisdn"));
                bitout.setAddizionale1(rs.getString("addizionale_1"));
                bitout.setAddizionale2(rs.getString("addizionale_2"));
                bitout.setIccid_serial_number( rs.getString("iccid_ricalcolato"));
                java.util.Date data= (java.util.Date)rs.getObject("data_cut_over_calc");
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                bitout.setData_cut_over(df.format(data));
               
                bitout.setNome(rs.getString("nome_cliente"));
                bitout.setCognome(rs.getString("cognome_cliente"));               
                bitout.setRagione_sociale(rs.getString("ragione_sociale"));
                bitout.setTecnologia(rs.getString("codice_analogico_digitale"));
                // The flag is read as richiestaAdHocAOM although it is selected as
                // richiestaAdHocAom; JDBC column-name lookup ignores case, so both refer to the
                // same column. Either flag equal to "1" yields project code "9", while NULL or any
                // other value gives an empty string.
                if("1".equals(rs.getString("richiestaAdHocAOM"))||
                "1".equals(rs.getString("richiestaAdHoc"))){
                bitout.setProgetto_ad_hoc("9");
            }else{
                bitout.setProgetto_ad_hoc("");
            }
            bitout.setSist_comp(rs.getString("sist_comp"));
            // Category and subcategory come from Resources, not from the request row, so they do
            // not vary with id_richiesta.
            bitout.setCategoria(Resources.getcategoria());
            bitout.setSottocategoria(Resources.getsottocategoria());
            
            bitout.setMarcaggio(rs.getString("marcaggio"));
            // getInt turns a NULL ipotesi_rifiuto into 0, which is then passed to
            // getDescrizioneCausale like any other code.
            bitout.setIpotesi_rifiuto(CausaliRifiutoValidazione.getDescrizioneCausale(rs.getInt("ipotesi_rifiuto")));
            bitout.setCodiceOperatoreRecipient(rs.getString("codice_operatore_rec_eff"));
            bitout.setFlagRiaccredito(rs.getString("flag_tc"));   
            }   
         }catch(SQLException sqle){
             sqle.printStackTrace();
                throw sqle;
         }catch(Exception e){
        	 e.printStackTrace();
             throw e;
         }
        finally{
             closeAll(rs, pstmt, c);
         }
          return bitout;
    }
    
    /**Questo metodo controlla che la richiesta sia in stato 20, 6 o 19 e 
     * confronta il suo codice gruppo con quello ricevuto
     * */
    public int checkIdBitUpdate(String id,String cod_gr) throws Exception{
        // Results are 0 when the request is in an allowed state and the group matches or none was
        // given, 1 when a given group differs, and 2 when no row is found. The match ignores case,
        // so "ab1" matches "AB1". A NULL stored group checked against a non-empty cod_gr gives 1,
        // because equalsIgnoreCase(null) is false.
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        String cg = null;
        int ret = 0;
        try{
             conn = this.getConnection();
             pstmt = conn.prepareStatement(sqlcheckIdBitUpdate);
             pstmt.setString(1, id);
             
             rs = pstmt.executeQuery();
             
             // Only the first row returned is examined.
             if(rs.next())
             {
             	cg = rs.getString("codice_gruppo");
             	//se cod_gr e' null o stringa vuota, vid = OK
             	//altrimenti confronta cod_gr con il codice gruppo della richiesta
             	//se diversi vid=ko 
             	if(cod_gr != null && !cod_gr.equals("") &&
             			!cod_gr.equalsIgnoreCase(cg))//codice gruppo diverso
             		ret = 1;//ko
             }
             else//richiesta non trovata negli stati ammessi
             	ret = 2;//ko            
         }catch(Exception ex){
        	ret = -1;
            throw ex;        
         }finally{
            closeAll(rs, pstmt, conn);
        }
        return ret;
    }
    
    
}
