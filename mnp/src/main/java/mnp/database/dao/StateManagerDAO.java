package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class StateManagerDAO extends BaseDAO {
  
    private static final String HZ_GESTIONE_RICHIESTA = "HZ_GESTIONE_RICHIESTA";
    private static final String HZ_GEST_RICH_CESS_OLO = "HZ_GEST_RICH_CESS_OLO";
    
    
    /**
     * Metodo che ritorna lo stato della gestione richiesta specificata
     * @param idRichiesta
     * @param processType (C, R, CO)
     * @return
     * @throws SQLException
     * @throws Exception
     */
    public int findStateByIdRichiesta(Long idRichiesta, String processType) throws SQLException, Exception{
        // Returns -1 when no row has this id. idRichiesta must be non-null because longValue is
        // called on it.
        Connection                  conn        = null;
        PreparedStatement           pstm        = null;
        ResultSet                   rs          = null;
        String                      query       = null;
        int                         state       = -1;
        
        try{
            conn = getConnection();
            
            // Only the table name is concatenated, and it is always one of the two constants from
            // getTableNameByProcessType; the id is bound as a parameter. An unknown processType
            // throws here, after the connection is obtained, and finally still closes it.
            query = new StringBuffer().
            append("SELECT STATO FROM ").
            append(getTableNameByProcessType(processType)).
            append(" WHERE ").
            append("ID_RICHIESTA=?").toString();
            
            pstm = conn.prepareStatement(query);
            pstm.setLong(1, idRichiesta.longValue());
            rs = pstm.executeQuery();
            if (rs.next()){
                state = rs.getInt("STATO");
            }
        }catch(SQLException sqlex){
            throw sqlex;
        }catch(Exception ex){
            throw ex;
        }finally{
            closeAll(rs, pstm, conn);
        }
        return state;
    }
 
    /**
     * Metodo che ritorna il nome della tabella di gestione richiesta 
     * in base al tipo processo specificato.
     * @param processType Tipo processo (C, R, CO)
     * @return la tabella di gestione richiesta relativa al tipo processo specificato.
     * @throws Exception Eccezione lanciata se il tipo processo specificato e' sconosciuto.
     */
    private String getTableNameByProcessType(String processType) throws Exception{
        // Matching is exact and case-sensitive. "C" and "R" share one table, and null or any other
        // value throws.
        if ("C".equals(processType) || 
            "R".equals(processType)){
            return HZ_GESTIONE_RICHIESTA;
        }else if ("CO".equals(processType)){
            return HZ_GEST_RICH_CESS_OLO;
        }else{
            throw new Exception("Tipo processo sconosciuto: "+processType);
        }
    }
    
}
