/*
 * Reads the configuration of internal systems and their file flows from the database and returns
 * it as arrays of value objects, or as plain path strings. Each public method runs on its own: it
 * opens a connection through the inherited getConnection, runs one fixed query, copies every row
 * into a Vector, turns the Vector into a typed array and releases the resources in a finally
 * block. No state is kept between calls. Every method returns null rather than an empty array when
 * the query finds no rows.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import mnp.objects.dao.SistemiInterniFlussiInfo;
import mnp.objects.dao.SistemiInterniPatternInfo;

public class SistemiInterniDAO extends BaseDAO {
    
    /**
     * Joins each internal system to its flows, so the result has one row per flow: a system with
     * three flows comes back three times, and the rows are grouped by system ID.
     */
    private static final String sql_getSistemiInterniInfo = " " + "SELECT S.ID,S.DESCRIZIONE_SISTEMA, F.PREFISSO,F.ESTENSIONE, F.SYNC_FILE, F.PATH_FILE_IN, F.GESTIONE, F.NOTIFICATION_TYPE, F.ID_FLUSSO "
                                                             + " FROM MNP_SISTEMI_INTERNI S,MNP_FLUSSI_SISTEMI_INTERNI F "
                                                             + "WHERE F.id_sistema = S.ID "
                                                             + "ORDER BY S.ID";
    
    /**
     * One path per flow row, ordered by system ID, so a path shared by several flows appears once
     * for each of them.
     */
    private static final String sql_getPathFilesIN = " " + "SELECT F.PATH_FILE_IN "
                                                     + "FROM MNP_FLUSSI_SISTEMI_INTERNI F "
                                                     + " ORDER BY F.ID_SISTEMA ";
    
    /**
     * For the flow whose prefix matches, lists its pattern fields by position, and within one
     * position by length descending: two patterns at position 1 with lengths 10 and 4 come back as
     * 10 first, then 4.
     */
    private static final String sql_getPatternIN = " " +  "SELECT B.POSIZIONE, C.TIPO, C.LUNGHEZZA, C.FORMATO "
                                                          + "FROM MNP_FLUSSI_SISTEMI_INTERNI A, MNP_FLUSSI_PATTERN B, MNP_PATTERN_IN C "
                                                          + "WHERE A.PREFISSO=?  "
                                                          + "AND A.ID_FLUSSO=B.ID_FLUSSO  "
                                                          + "AND B.ID_PATTERN=C.ID_PATTERN  "
                                                          + "ORDER BY B.POSIZIONE, C.LUNGHEZZA DESC";
    
    /**
     * The prefix is the only bind parameter, and each returned element describes one field of the
     * pattern at its position.
     */
    public SistemiInterniPatternInfo[] getSistemiPatternInfo(String prefisso)
                                                throws SQLException, Exception {          
        Connection                 conn    = null;
        PreparedStatement          pstm    = null;
        Vector                     v       = new Vector();
        ResultSet                  rs      = null;
        SistemiInterniPatternInfo[] pattern = null;
        SistemiInterniPatternInfo   token   = null;
        
        
        try{
            conn =  getConnection();
            pstm = conn.prepareStatement(sql_getPatternIN);
            pstm.setString(1, prefisso);
            rs = pstm.executeQuery();
            while(rs.next()){
                token = new SistemiInterniPatternInfo();
                token.setPosizione(rs.getInt("POSIZIONE"));
                token.setTipo(rs.getString("TIPO"));
                token.setLunghezza(rs.getInt("LUNGHEZZA"));
                token.setPattern(rs.getString("FORMATO"));
                v.addElement(token);
            }
            // Builds the array only when rows were read, so with no match the caller gets null and
            // must check for it before indexing.
            if (v.size() > 0){
                pattern = new SistemiInterniPatternInfo[v.size()];
                // toArray fills the presized array and returns it, giving the typed array that the
                // cast needs.
                pattern = (SistemiInterniPatternInfo[]) v.toArray(pattern);                
            }
        }catch(SQLException sqlex){
            pattern = null;
            throw sqlex;
        }catch(Exception ex){
            pattern = null;
            throw ex;
        }finally{
            // Runs on success and on failure, so the connection is handed back even when the query
            // or the mapping throws.
            closeAll(rs, pstm, conn);
        }
        return pattern;
    }

    /**
     * Returns one element per system and flow pair, carrying both the system data and that flow's
     * file settings (prefix, extension, sync file, input path, handling and notification type).
     */
    public SistemiInterniFlussiInfo[] getSistemiFilesInfo()
                                throws SQLException, Exception {        
        Connection                  conn        = null;
        Statement                   stmt        = null;
        ResultSet                   rs          = null;
        Vector                      v           = new Vector();
        SistemiInterniFlussiInfo[]  sistemiFile = null;
        SistemiInterniFlussiInfo    sisF        = null;
        
        try{
            conn = getConnection();
            stmt = conn.createStatement();
            
            // A plain Statement is enough here because the query has no parameters.
            rs = stmt.executeQuery(sql_getSistemiInterniInfo);
            while(rs.next()){
                sisF = new SistemiInterniFlussiInfo();
                sisF.setSistema(rs.getString("DESCRIZIONE_SISTEMA"));
                sisF.setId_sistema(rs.getInt("ID"));
                sisF.setNotification_type(rs.getInt("NOTIFICATION_TYPE"));
                sisF.setPrefisso(rs.getString("PREFISSO"));
                sisF.setEstensione(rs.getString("ESTENSIONE"));
                sisF.setSyncFile(rs.getString("SYNC_FILE"));
                sisF.setPath_file_in( rs.getString("PATH_FILE_IN"));
                sisF.setGestione(rs.getInt("GESTIONE"));
                sisF.setId_Flusso(rs.getInt("ID_FLUSSO"));
                v.addElement(sisF);
            }
            // An empty join gives null, not a zero-length array.
            if (v.size() > 0){
                sistemiFile = new SistemiInterniFlussiInfo[v.size()];
                sistemiFile = (SistemiInterniFlussiInfo[]) v.toArray(sistemiFile);
            }
        }catch(SQLException sex){
            sistemiFile = null;
            throw sex;
        }catch(Exception ex){
            sistemiFile = null;
            throw ex;
        }finally{
            closeAll(rs, stmt, conn);
        }
        return sistemiFile;
    } 
        
    /**
     * Lists the input directory of every flow, in system order.
     */
    public String[] getPathFileIN()
                                throws SQLException, Exception{
        String[]   aDirIN           = null;                        
        Connection                  conn        = null;
        Statement                   stmt        = null;
        ResultSet                   rs          = null;
        Vector                      v           = new Vector();
        try{
            conn = getConnection();
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql_getPathFilesIN);
            while(rs.next()){
                // A NULL column is added as a null entry, so the array can hold nulls.
                String s = rs.getString("PATH_FILE_IN");
                v.addElement(s);
            }
            if (v.size() > 0){
                aDirIN = new String[v.size()];
                aDirIN = (String[]) v.toArray(aDirIN);
            }
        }catch(SQLException sex){
            throw sex;
        }catch(Exception ex){
            throw ex;
        }finally{
            closeAll(rs, stmt, conn);
        }
        return aDirIN;
    }
    
}
