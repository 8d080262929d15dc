/*
 * Loads rejection-cause reference data from MNP_CAUSALE_RIFIUTO in three shapes: the causes
 * attached to one state of MNP_ANAGRAFICA_STATO_RICH_NOT, the set of all cause codes, or a
 * code-to-description map. Each method opens a connection, runs one query, builds its result in
 * memory and closes everything through closeAll in finally. Nothing is cached or shared between
 * calls.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import mnp.objects.dao.Codice;
import mnp.objects.dao.CodiceStatoRichNot;

public class CodiceDAO extends BaseDAO{
    
    /**
     * The Oracle (+) makes the join outer on the cause table. A state with no causes still returns
     * one row with COD_CAUSALE_RIFIUTO and CAUSALE NULL, while a state with three causes returns
     * three rows.
     */
    private static final String sqlLoad_Codice =
        "SELECT S.CODICE, S.DESCRIZIONE, C.COD_CAUSALE_RIFIUTO, C.CAUSALE " +
        " FROM MNP_ANAGRAFICA_STATO_RICH_NOT S, MNP_CAUSALE_RIFIUTO C" +
        " WHERE S.CODICE=C.COD_STATO_RICH_NOT(+) AND S.CODICE=?";
    
    private static final String sqlLoad_Codice_Scarto =
        "SELECT A.COD_CAUSALE_RIFIUTO FROM MNP_CAUSALE_RIFIUTO A ";
              
    private static final String sqlLoad_CausaliRifiuto =
        "SELECT COD_CAUSALE_RIFIUTO, CAUSALE" +
        " FROM MNP_CAUSALE_RIFIUTO";

    /**
     * When the state code does not exist the loop never runs. The method then returns an object
     * with an empty cause array and VALORE and DESCRIZIONE left as the constructor set them,
     * rather than null.
     */
    public CodiceStatoRichNot getCodiceStatoRichNot(int cod_stato_rich_not) throws Exception,SQLException{
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Codice codice=null;
        CodiceStatoRichNot codStatoRichNot = new CodiceStatoRichNot();
        Vector listaCodRif = new Vector();
        
        try{
            conn = this.getConnection();
            pstmt = conn.prepareStatement(sqlLoad_Codice);
            pstmt.setInt(1, cod_stato_rich_not);
            rs = pstmt.executeQuery();
            while(rs.next()){
                // Each joined row repeats the state's code and description, so these are rewritten
                // with the same values once per cause.
                codStatoRichNot.setVALORE(rs.getInt("CODICE"));
                codStatoRichNot.setDESCRIZIONE(rs.getString("DESCRIZIONE"));
                codice = new Codice();
                // For a state with no causes, getInt maps the NULL code to 0 and CAUSALE is null.
                // Such a state gets no Codice entry.
                codice.setVALORE(rs.getInt("COD_CAUSALE_RIFIUTO"));
                // wasNull reports only on the most recent get, so it must be read right after
                // getInt on COD_CAUSALE_RIFIUTO and before getString reads CAUSALE.
                boolean senzaCausale = rs.wasNull();
                codice.setDESCRIZIONE(rs.getString("CAUSALE"));
                if(!senzaCausale){
                    listaCodRif.addElement(codice);
                }
            }
            // Passing a typed array makes toArray return Codice[] rather than Object[], so the
            // cast succeeds. With no causes the array has length zero.
            Codice[] listaCod = new Codice[listaCodRif.size()];
            listaCod = (Codice[])listaCodRif.toArray(listaCod);
            codStatoRichNot.setCODICE_RIFIUTO(listaCod);
        }catch (SQLException sqle){
            throw sqle;
        }catch(Exception e){
            throw e;
        }finally{
            closeAll(rs, pstmt, conn);
        }
        return codStatoRichNot;
    }
    
    /**
     * Returns the cause codes as a set of Integer, so duplicate codes collapse into one entry and
     * a NULL code would appear as 0.
     */
    public HashSet getCodiceCausaleRifiuto() throws Exception,SQLException{
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        HashSet hashSetCodici = new HashSet();
        
        try{
            conn = this.getConnection();
            pstmt = conn.prepareStatement(sqlLoad_Codice_Scarto);
            rs = pstmt.executeQuery();
            Vector listaCodRif= new Vector();
            while(rs.next()){
                hashSetCodici.add(new Integer(rs.getInt("COD_CAUSALE_RIFIUTO")));
            }
        }catch (SQLException sqle){
            throw sqle;
        }catch(Exception e){
            throw e;
        }finally{
            closeAll(rs, pstmt, conn);
        }
        return hashSetCodici;
    }
    
    /**
     * Maps each cause code to its description; if a code appears twice, the later row's
     * description replaces the earlier one. With no catch block, exceptions reach the caller, and
     * finally still closes the resources after the return value is built.
     */
    public HashMap getCausaliRifiuto()throws Exception,SQLException{
    	Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        HashMap causaliRifiuto = new HashMap();
        try{
        	conn = this.getConnection();
            pstmt = conn.prepareStatement(sqlLoad_CausaliRifiuto);
            rs = pstmt.executeQuery();
            while(rs.next()){
            	causaliRifiuto.put(new Integer(rs.getInt("COD_CAUSALE_RIFIUTO")),rs.getString("CAUSALE"));
            }
            
            return causaliRifiuto;
           
        }finally{
            closeAll(rs, pstmt, conn);
        }
    }
}
