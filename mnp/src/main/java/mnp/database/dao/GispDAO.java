/*
 * Reads and writes rows of MNP_GISP_CESSAZIONE_OUT as GispCessazioneOutDTO objects. Rows are
 * inserted with the DA_SCODARE and DA_PROCESSARE flags taken from the DTO, then loaded by either
 * flag or by UNIQUE_ID. The update, single or batched, sets DA_PROCESSARE to 0, DA_SCODARE to 1
 * and records a file name, which moves a row from the to-process selection to the to-dequeue one.
 * Every loader goes through caricaGispCessazioneOutDTOList, which returns null instead of an empty
 * array. Each method opens and closes its own connection.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mnp.objects.dao.gisp.GispCessazioneOutDTO;

public class GispDAO extends BaseDAO {
	
	
	//STATEMENT GISP_CESSAZIONE_OUT
	final private static String sqlLoadGispCessazioneOutByProcessare = "select * from MNP_GISP_CESSAZIONE_OUT where da_processare=?";
	/**
	 * Both flags change in one statement, so after this update a row matches
	 * loadGispCessazioneOutByDaScodare(1) and no longer matches loadGispCessazioneOutByProcessare
	 * with a non-zero value.
	 */
	final private static String sqlUpdateGispCessazioneOut = "update MNP_GISP_CESSAZIONE_OUT set da_processare=0, da_scodare=1, nome_file=? where id_richiesta=?";
	/**
	 * ID_PROG comes from the sequence rather than from the DTO, and NOME_FILE is not in the column
	 * list, so it is not written on insert.
	 */
	final private static String sqlInsertGispCessazioneOut = "insert into MNP_GISP_CESSAZIONE_OUT " +
																			 "(ID_PROG,ID_RICHIESTA,MSISDN,CODICE_RICHIESTA_REC,UNIQUE_ID,DA_SCODARE,DA_PROCESSARE) " +
																			 "values (SEQ_MNP_GISP_CESSAZIONE_OUT.NEXTVAL,?,?,?,?,?,?)";
	final private static String sqlLoadByUniqueIDGispCessazioneOut = "select * from MNP_GISP_CESSAZIONE_OUT where UNIQUE_ID = ?";
	final private static String sqlLoadGispCessazioneOutByDaScodare = "select * from MNP_GISP_CESSAZIONE_OUT where da_scodare=?";

	
	/**
	 * Carica array di GispCessazioneOutDTO da processare
	 * @param daProcessare
	 * @return
	 * @throws Exception
	 */
	public GispCessazioneOutDTO[] loadGispCessazioneOutByProcessare(int daProcessare) throws Exception {
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		GispCessazioneOutDTO[] gispArray = null;
		
		try {
			
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadGispCessazioneOutByProcessare);
			pstmt.setInt(1, daProcessare);
			rs = pstmt.executeQuery();
			
			// Yields null when no row has the given flag, so callers must check for null before
			// reading length.
			gispArray = caricaGispCessazioneOutDTOList(rs);

		}catch(Exception ex) {
			throw ex;
		}finally {
			closeAll(rs, pstmt, conn);
		}
		
		return gispArray;
		
	}
	
	/**
	 * Sostanzialmente chiude la richiesta GISP.
	 * @param dto
	 * @throws Exception
	 */
	public void updateGispCessazioneOut(GispCessazioneOutDTO dto) throws Exception {
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		try {
			
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateGispCessazioneOut);
			pstmt.setString(1, dto.getNomeFile());
			// Matches on ID_RICHIESTA, so every row sharing that ID gets the same file name and
			// flag change.
			pstmt.setString(2, dto.getIdRichiesta());
			pstmt.executeUpdate();
			
		}catch(Exception ex) {
			throw ex;
		}finally {
			closeAll(null, pstmt, conn);
		}
		
	}
	
	/**
	 * Adds one batch entry per element, all with the same fileName whatever each DTO's own
	 * nomeFile holds; a null array fails at length after the connection is opened, and the finally
	 * block still closes it.
	 */
	public void updateBatchGispCessazioneOut(GispCessazioneOutDTO[] gispCessList, String fileName) throws Exception {
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		try {
			
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateGispCessazioneOut);
			
			for(int i=0; i<gispCessList.length; i++) {
				pstmt.setString(1, fileName);
				pstmt.setString(2, gispCessList[i].getIdRichiesta());
				pstmt.addBatch();
			}
			// The per-entry update counts are discarded, so IDs that match no row go unnoticed.
			pstmt.executeBatch();
			
		}catch(Exception ex) {
			throw ex;
		}finally {
			closeAll(null, pstmt, conn);
		}
		
	}
	
	/**
	 * inserisce una nuova richiesta di cessazione GISP
	 * @param dto
	 * @throws Exception
	 */
	public void insertGispCessazioneOut(GispCessazioneOutDTO dto) throws Exception {
		
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsertGispCessazioneOut);
			pstmt.setString(1, dto.getIdRichiesta());
			pstmt.setString(2, dto.getMsisdn());
			pstmt.setString(3, dto.getCodiceRichiestaRec());
			pstmt.setString(4, dto.getUniqueId());
			// The two flags are written as ints straight from the DTO, so the caller decides
			// whether the new row is picked up for processing or dequeuing.
			pstmt.setInt(5, dto.getDaScodare());
			pstmt.setInt(6, dto.getDaProcessare());
			pstmt.executeUpdate();

		}catch(Exception e) {
			throw e;
		}finally {
			closeAll(null, pstmt, c);
		}
		
	}
	
	/**
	 * Recupera da DB una specifica chiusura GISP relativamente al campo uniqueID.
	 * Se trovata ritorna un oggetto di tipo GispCessazioneOutDTO.
	 * In caso contrario ritorna null.
	 * @param id unique ID
	 * @return
	 * @throws Exception in caso di sql exception
	 */
	public GispCessazioneOutDTO loadByUniqueIDGispCessazioneOut(String id) throws Exception{
		
		GispCessazioneOutDTO[] gispDtoArray = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadByUniqueIDGispCessazioneOut);
			pstmt.setString(1, id);
			rs = pstmt.executeQuery();
			// All matching rows are mapped but only the first is returned below; with no ORDER BY,
			// which row comes first among duplicates of one UNIQUE_ID depends on the database.
			gispDtoArray =caricaGispCessazioneOutDTOList(rs);
			
		}catch (Exception ex) {
			throw ex;
		}finally {
			closeAll(rs, pstmt, conn);
		}
		
		// The null check covers the helper's null result for zero rows.
		if(gispDtoArray!=null && gispDtoArray.length>0)
			return gispDtoArray[0];
		
		return null;
	}
	
	/**
	 * Recupera un array di GispCessazioneOutDTO filtrati in base al flag da_scodare.
	 * Ritorna Null qualora non trovi occorrenze
	 * @param daScodare
	 * @return
	 * @throws Exception
	 */
public GispCessazioneOutDTO[] loadGispCessazioneOutByDaScodare(int daScodare) throws Exception {
		
		GispCessazioneOutDTO[] gispDtoArray = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadGispCessazioneOutByDaScodare);
			pstmt.setInt(1, daScodare);
			rs = pstmt.executeQuery();
			// As with the other loaders, zero matching rows give null rather than an empty array.
			gispDtoArray = caricaGispCessazioneOutDTOList(rs);

		}catch(Exception ex) {
			throw ex;
		}finally {
			closeAll(rs, pstmt, conn);
		}
		
		return gispDtoArray;
		
	}
	
	/**
	 * Maps each row by column name into a new DTO, keeping result-set order.
	 */
	private GispCessazioneOutDTO[] caricaGispCessazioneOutDTOList(ResultSet rs) throws SQLException{
		
		List result = new ArrayList();
		GispCessazioneOutDTO dto = null;
		GispCessazioneOutDTO[] gispArray = null;
		
		while(rs.next()) {
			
			dto = new GispCessazioneOutDTO();
			dto.setCodiceRichiestaRec(rs.getString("CODICE_RICHIESTA_REC"));
			dto.setDaProcessare(rs.getInt("DA_PROCESSARE"));
			dto.setDaScodare(rs.getInt("DA_SCODARE"));
			dto.setIdRichiesta(rs.getString("ID_RICHIESTA"));
			dto.setMsisdn(rs.getString("MSISDN"));
			dto.setNomeFile(rs.getString("NOME_FILE"));
			dto.setUniqueId(rs.getString("UNIQUE_ID"));
			dto.setIdProg(rs.getInt("ID_PROG"));
			
			result.add(dto);
			
		}
		
		// For example, zero rows give null and two rows give an array of length 2; a zero-length
		// array is never returned.
		if(result.size()>0) {
			gispArray = new GispCessazioneOutDTO[result.size()];
			// The presized array is filled by toArray and returned, so the cast holds.
			gispArray = (GispCessazioneOutDTO[])result.toArray(gispArray);
		}
		
		return gispArray;
		
	}

}
