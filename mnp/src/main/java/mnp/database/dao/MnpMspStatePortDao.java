package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import mnp.database.hb.dao.msp.MnpMspInPortDao;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MnpMspStatePortDao extends BaseDAO {
    protected static final Log log = LogFactory.getLog(MnpMspInPortDao.class);
    /**
     * Subquery A takes the latest DATA_VALIDAZIONE_MAX among the number's non-final requests, and
     * B takes the latest among its final ones. In both, a state 12 request (state 11 for donor virtual) with FLAG_TC = 'Y'
     * counts as final only if a TC row in state 7 exists. The DUAL row dated 1900 gives each side
     * a row even with no matching requests, so the join yields one row. With no non-final
     * requests, A is 1900 and the result is OK. Equal dates also give OK.
     */
    String sqlQuery = "" +
    		"SELECT A.MSISDN, CASE WHEN B.DATA_VERIFICA>= A.DATA_VERIFICA THEN 'OK' ELSE 'KO' " +
    		"END AS ESITO " +
    		"FROM " +
    		"(SELECT MSISDN, MAX(DATA_VALIDAZIONE_MAX) AS DATA_VERIFICA FROM ( " +
    		"SELECT ? AS MSISDN, TO_DATE('01011900','DDMMYYYY') AS DATA_VALIDAZIONE_MAX FROM DUAL " +
    		"UNION " +
    		"SELECT MSISDN, DATA_VALIDAZIONE_MAX FROM MNP.MNP_GESTIONE_RICHIESTA GR, MNP.MNP_STATO S WHERE GR.STATO = S.ID_STATO AND S.FINALE = 0 AND GR.MSISDN = ? " +
			"UNION " +
			"SELECT MSISDN, DATA_VALIDAZIONE_MAX FROM MNP.MNP_GEST_RICH_REC_VIRT GR, MNP.MNP_STATO_REC_VIRT S WHERE GR.STATO = S.ID_STATO AND S.FINALE = 0 AND GR.MSISDN = ? " +
			"UNION " +
			"SELECT MSISDN, DATA_VALIDAZIONE_MAX FROM MNP.MNP_GESTIONE_RICHIESTA_REC GR, MNP.MNP_STATO_REC S WHERE GR.STATO = S.ID_STATO " +
			"AND GR.MSISDN = ? AND S.FINALE = 0 " +
			"OR (GR.STATO = 12 AND GR.STATO = S.ID_STATO AND GR.MSISDN = ? AND FLAG_TC ='Y' AND NOT EXISTS (SELECT * FROM MNP.MNP_GEST_RICH_REC_TC GRT WHERE GR.ID_RICHIESTA = GRT.ID_RICHIESTA AND GRT.STATO =7)) " +
			"UNION " +
			"SELECT MSISDN, DATA_VALIDAZIONE_MAX FROM MNP.MNP_GEST_RICH_DONOR_VIRT GR, MNP.MNP_STATO_DON_VIRT S WHERE GR.STATO = S.ID_STATO AND GR.MSISDN = ? AND S.FINALE = 0 " +
			"OR (GR.STATO = 11 AND GR.STATO = S.ID_STATO AND GR.MSISDN = ? AND FLAG_TC ='Y' " +
			"AND NOT EXISTS (SELECT * FROM MNP.MNP_GEST_RICH_DON_VIRT_TC GRT WHERE GR.ID_RICHIESTA = GRT.ID_RICHIESTA AND GRT.STATO =7)) ) GROUP BY MSISDN) " +
			" A, " +
			"(SELECT MSISDN, MAX(DATA_VALIDAZIONE_MAX) AS DATA_VERIFICA FROM ( " +
			"SELECT ? AS MSISDN, TO_DATE('01011900','DDMMYYYY') AS DATA_VALIDAZIONE_MAX FROM DUAL " +
    		"UNION " +
    		"SELECT MSISDN, DATA_VALIDAZIONE_MAX FROM MNP.MNP_GESTIONE_RICHIESTA GR, MNP.MNP_STATO S WHERE GR.STATO = S.ID_STATO AND S.FINALE = 1 AND GR.MSISDN = ? " +
			"UNION " +
			"SELECT MSISDN, DATA_VALIDAZIONE_MAX FROM MNP.MNP_GEST_RICH_REC_VIRT GR, MNP.MNP_STATO_REC_VIRT S WHERE GR.STATO = S.ID_STATO AND S.FINALE = 1 AND GR.MSISDN = ? " +
			"UNION " +
			"SELECT MSISDN, DATA_VALIDAZIONE_MAX FROM MNP.MNP_GESTIONE_RICHIESTA_REC GR, MNP.MNP_STATO_REC S WHERE GR.STATO = S.ID_STATO AND GR.MSISDN = ? " +
			"AND S.FINALE = 1 AND GR.STATO <>12 " +
			"OR (GR.STATO = 12 AND GR.STATO = S.ID_STATO AND GR.MSISDN = ? AND FLAG_TC ='Y' " +
			"AND  EXISTS (SELECT * FROM MNP.MNP_GEST_RICH_REC_TC GRT WHERE GR.ID_RICHIESTA = GRT.ID_RICHIESTA AND GRT.STATO =7)) " +
			"UNION " +
			"SELECT MSISDN, DATA_VALIDAZIONE_MAX FROM MNP.MNP_GEST_RICH_DONOR_VIRT GR, MNP.MNP_STATO_DON_VIRT S WHERE GR.STATO = S.ID_STATO AND GR.MSISDN = ? " +
			"AND S.FINALE = 1 AND STATO<>11 " +
			"OR (GR.STATO = 11 AND GR.STATO = S.ID_STATO AND GR.MSISDN = ? " +
			"AND FLAG_TC ='Y' AND  EXISTS (SELECT * FROM MNP.MNP_GEST_RICH_DON_VIRT_TC GRT WHERE GR.ID_RICHIESTA = GRT.ID_RICHIESTA AND GRT.STATO =7)) ) " +
			"GROUP BY MSISDN) " +
			" B " +
    		"" +
    		"WHERE A.MSISDN = B.MSISDN";
    
    /**
	 * Verifica lo stato di portabilita' di un'utenza confrontando la data di validazione
	 * massima delle richieste in stato finale con quella delle richieste in stato non finale.
	 * @param utenza
	 * @return "OK" o "KO" come esito del confronto, stringa vuota se non ci sono righe
	 * @throws Exception
	 */
    public String getStatePortability(String utenza) throws Exception{
        Connection conn = null;
        PreparedStatement pstm = null;
        ResultSet rs = null;
        
        // Stays empty when the join returns no rows, such as for a null utenza, because the DUAL
        // rows then carry a null MSISDN that never matches.
        String statePortability = "";
        
        try{
            conn = this.getConnection();
            pstm = conn.prepareStatement(sqlQuery);
            
            // All 14 placeholders take the same number: 1 to 7 are in subquery A and 8 to 14 in B.
            // Adding or removing a "?" in sqlQuery means renumbering these.
            pstm.setString(1, utenza);
            pstm.setString(2, utenza);
            pstm.setString(3, utenza);
            pstm.setString(4, utenza);
            pstm.setString(5, utenza);
            pstm.setString(6, utenza);
            pstm.setString(7, utenza);
            pstm.setString(8, utenza);
            pstm.setString(9, utenza);
            pstm.setString(10, utenza);
            pstm.setString(11, utenza);
            pstm.setString(12, utenza);
            pstm.setString(13, utenza);
            pstm.setString(14, utenza);
            
            rs = pstm.executeQuery();
             // GROUP BY MSISDN on both sides gives at most one row, and the loop keeps the last
             // value read.
             while (rs.next()){
            	statePortability = rs.getString("ESITO");
             }
        }catch(SQLException sqlex){
            // Only SQLException is logged here. Other exceptions propagate unlogged, and the
            // finally block closes resources in both cases.
            log.error("SQL Exception " + sqlex.getMessage());
            throw sqlex;
        }finally{
            this.closeAll(rs, pstm, conn);
        }
       return statePortability;
    }
}
