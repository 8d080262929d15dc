/*
 * Reads and writes MNP_EVASIONE_REC, which holds per-operator recipient capacities: minimum,
 * total, cut-over and back-up evaded counts, back-up percentage and their _NUOVA counterparts.
 * getEvasioneRecipient joins the table with MNP_ANAGRAFICA_OPERATORI and returns only active
 * operators as EvasioneRec objects. The update methods write a single column, the two evaded
 * counts, or the whole record, and every update statement selects its row by ID_OPERATORE. Each
 * call uses its own connection and statement, passed to closeAll in finally.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.AggEvasioneRec;
import mnp.objects.dao.EvasioneRec;
import mnp.utility.DateUtils;

/**
 * classe DAO per accedere alla tabelle MNP_EVASIONE_REC
 *
 */
public class EvasioneDAO extends BaseDAO{
	
	/**
	 * query di lettura delle capacita' disponibili per il recipient di tutti gli operatori attivi ordinati per ID_OPERATORE
	 */
	private static final String sql_LoadEvasioneRecActiveOnly =
		"SELECT ER.* FROM MNP_EVASIONE_REC ER" +
		" INNER JOIN MNP_ANAGRAFICA_OPERATORI AO ON AO.ID_OPERATORE = ER.ID_OPERATORE" +
		" WHERE AO.ATTIVO = 'S'" +
        " ORDER BY ER.ID_OPERATORE";
	
	/**
	 * Unlike the query above, this one has no join and no ORDER BY, so it covers inactive
	 * operators too and returns rows in no guaranteed order.
	 */
	private static final String sql_LoadEvasioneRec =
		"SELECT * FROM MNP_EVASIONE_REC";

	/**
	 * Each of these three single-column updates takes the new value first and ID_OPERATORE second.
	 * An unknown operator matches no row, and since the row count is never checked, the call
	 * completes without changing anything.
	 */
	private static final String sql_updatePercBUNuovaRec = 
		"UPDATE MNP_EVASIONE_REC SET PERC_BU_NUOVA=? WHERE ID_OPERATORE=?";
	
	private static final String sql_updateCapacitaTotaleNuovaRec = 
		"UPDATE MNP_EVASIONE_REC SET CAPACITA_TOTALE_NUOVA=? WHERE ID_OPERATORE=?";
	
	private static final String sql_updateDataUtilizzoRec = 
		"UPDATE MNP_EVASIONE_REC SET DATA_UTILIZZO=? WHERE ID_OPERATORE=?";

	/** query di aggiornamento record della tabella MNP_EVASIONE_REC */
	private static final String sql_updateEvasioneRecByCodOlo =
        "update mnp_evasione_rec set capacita_minima=?, capacita_totale=?, " +
        "capacita_evasa_b=?, capacita_evasa_c=?, capacita_evasa=?, capacita_totale_nuova=?, " +
        "perc_bu=?, perc_bu_nuova=?, data_utilizzo=?, data_update=? where id_operatore=? ";
	
	/** query di aggiornamento record della tabella MNP_EVASIONE_REC */
	private static final String sql_updateEvasioneCoBuByCodOlo =
        "UPDATE MNP_EVASIONE_REC SET CAPACITA_EVASA_C = ?, CAPACITA_EVASA_B = ? " +                    
        "WHERE ID_OPERATORE = ? ";

	
	/**
	 * 
	 * @return un vettore di EvasioneRec contenente i dati delle capacita' disponibili per il recipient di tutti gli operatori
	 * attivi, ordinati per ID_OPERATORE
	 */
	public EvasioneRec[] getEvasioneRecipient() throws Exception{
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		Connection conn = null;
		EvasioneRec evasione = null;
		EvasioneRec[] elencoEvasione = null;
		Vector v = new Vector();
		try{
			
			conn = this.getConnection();			
			pstmt = conn.prepareStatement(sql_LoadEvasioneRecActiveOnly);			
			rs = pstmt.executeQuery();
			while (rs.next()){
				evasione = new EvasioneRec();
				// getInt returns 0 for a NULL numeric column, so an operator with no stored value
				// looks the same as one with capacity 0.
				evasione.setCAPACITA_MINIMA(rs.getInt("capacita_minima"));
				evasione.setCAPACITA_TOTALE(rs.getInt("capacita_totale"));
				evasione.setCAPACITA_TOTALE_NUOVA(rs.getInt("capacita_totale_nuova"));
				evasione.setCAPACITA_EVASA(rs.getInt("capacita_evasa"));
				evasione.setCAPACITA_EVASA_B(rs.getInt("capacita_evasa_b"));
				evasione.setCAPACITA_EVASA_C(rs.getInt("capacita_evasa_c"));
				evasione.setCOD_OLO(rs.getInt("cod_olo"));
				evasione.setPERC_BU(rs.getInt("perc_bu"));
				evasione.setPERC_BU_NUOVA(rs.getInt("perc_bu_nuova"));
				// Both dates are read with getDate and converted by DateUtils.sqlDate2date, while
				// aggiornaEvasioneRecByCodOlo writes these same columns back as Timestamps.
				evasione.setDATA_UTILIZZO(DateUtils.sqlDate2date(rs.getDate("data_utilizzo")));
				evasione.setDATA_UPDATE(DateUtils.sqlDate2date(rs.getDate("data_update")));
				evasione.setID_OPERATORE(rs.getString("id_operatore"));
				v.addElement(evasione);
			}
			// With no active operator the method returns null rather than an empty array, so
			// callers must test for null before reading its length.
			if (v.size()>0){
				elencoEvasione = new EvasioneRec[v.size()];
				elencoEvasione = (EvasioneRec[])v.toArray(elencoEvasione);				
			}
		}catch (Exception e){
            e.printStackTrace();
            throw e;
        }finally{
            closeAll(rs, pstmt, conn);
        }
		return elencoEvasione;
	}
	
	/**
	 * @param idOperatore
	 * @param perc_bu_nuova
	 * @throws Exception
	 */
	public void aggiornaPercBUNuovaRecipient(String idOperatore, int perc_bu_nuova) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_updatePercBUNuovaRec);
			pstmt.setInt(1, perc_bu_nuova);
			pstmt.setString(2, idOperatore);
			pstmt.executeUpdate();
		}catch (Exception e){
            throw e;
        }finally{
            closeAll(null, pstmt, conn);
        }
	}
	
	/**
	 * @param idOperatore
	 * @param capacita_totale_nuova
	 * @throws Exception
	 */
	public void aggiornaCapacitaTotaleNuovaRecipient(String idOperatore, int capacita_totale_nuova) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_updateCapacitaTotaleNuovaRec);
			pstmt.setInt(1, capacita_totale_nuova);
			pstmt.setString(2, idOperatore);
			pstmt.executeUpdate();
		}catch (Exception e){
            throw e;
        }finally{
            closeAll(null, pstmt, conn);
        }
	}
	
	/**
	 * @param idOperatore
	 * @param data_utilizzo
	 * @throws Exception
	 */
	public void aggiornaDataUtilizzoRecipient(String idOperatore, Date data_utilizzo) throws Exception{
		PreparedStatement pstmt = null;
		Connection conn = null;
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_updateDataUtilizzoRec);
			// This method binds data_utilizzo through DateUtils.date2sqlDate and setDate, whereas
			// the full-record update binds the same column with setTimestamp.
			pstmt.setDate(1, DateUtils.date2sqlDate(data_utilizzo));
			pstmt.setString(2, idOperatore);
			pstmt.executeUpdate();
		}catch (Exception e){
            throw e;
        }finally{
            closeAll(null, pstmt, conn);
        }
	}
	/**
	 * Aggiorna il record di MNP_EVASIONE_REC dell'operatore indicato
	 * @param evasioneRec
	 * @throws Exception
	 */
	public void aggiornaEvasioneRecByCodOlo(EvasioneRec evasioneRec) throws Exception{
		// Despite the name, the row is located by ID_OPERATORE (parameter 11), and cod_olo is
		// neither used nor written. All ten other columns are overwritten with what the object
		// holds, so it should carry every field, for example a record loaded by
		// getEvasioneRecipient and then changed.
		PreparedStatement pstmt = null;
		Connection conn = null;
		try{
			conn = this.getConnection();
			pstmt = conn.prepareStatement(sql_updateEvasioneRecByCodOlo);
			pstmt.setInt(1, evasioneRec.getCAPACITA_MINIMA());
			pstmt.setInt(2, evasioneRec.getCAPACITA_TOTALE());
			// Parameters 3 and 4 follow the SQL order capacita_evasa_b then capacita_evasa_c.
			// Swapping these two setInt calls would exchange the back-up and cut-over counts
			// without any error.
			pstmt.setInt(3, evasioneRec.getCAPACITA_EVASA_B());
			pstmt.setInt(4, evasioneRec.getCAPACITA_EVASA_C());
			pstmt.setInt(5, evasioneRec.getCAPACITA_EVASA());
			pstmt.setInt(6, evasioneRec.getCAPACITA_TOTALE_NUOVA());
			pstmt.setInt(7, evasioneRec.getPERC_BU());
			pstmt.setInt(8, evasioneRec.getPERC_BU_NUOVA());
			pstmt.setTimestamp(9,DateUtils.date2Timestamp(evasioneRec.getDATA_UTILIZZO()));
			pstmt.setTimestamp(10,DateUtils.date2Timestamp(evasioneRec.getDATA_UPDATE()));
			pstmt.setString(11, evasioneRec.getID_OPERATORE());
			pstmt.executeUpdate();
		}catch (Exception e){
            throw e;
        }finally{
            closeAll(null, pstmt, conn);
        }
		
	}
	
	/**
	 * Aggiorna le capacita' di Cut Over e Back Up di una entry di tabella
	 * @param aggEvasioneRec
	 * @throws Exception
	 */
	public void updateEvasioneCoBuByCodOlo(AggEvasioneRec aggEvasioneRec) throws Exception{
		// Reads AggEvasioneRec's public fields directly: evaseCO goes to CAPACITA_EVASA_C, evaseBU
		// to CAPACITA_EVASA_B, and descOlo is matched against ID_OPERATORE. With no catch block,
		// any exception reaches the caller, while finally still closes the statement and
		// connection.
		PreparedStatement pstmt = null;
		Connection conn = null;
		try{				
			conn = getConnection();
			pstmt = conn.prepareStatement(
                    sql_updateEvasioneCoBuByCodOlo);			
			pstmt.setInt(1, aggEvasioneRec.evaseCO);
			pstmt.setInt(2, aggEvasioneRec.evaseBU);
			pstmt.setString(3, aggEvasioneRec.descOlo);		
			pstmt.executeUpdate();			
		}finally{
			closeAll(null, pstmt, conn);
		}		
	}

}
