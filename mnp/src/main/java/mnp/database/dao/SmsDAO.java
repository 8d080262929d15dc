/*
 * Builds SMS notification records from a portability request and manages their queue tables
 * MNP_SMS_L1 and MNP_SMS_L1V. The loadRichiesta methods read the request from
 * MNP_GESTIONE_RICHIESTA and fill an SmsL1 or SmsL1V object. The insert methods then write that
 * object into its table, with ID_PROG taken from a sequence. The loadMNP methods return only the
 * rows whose da_inviare is 1, and the update methods set da_inviare to 0 and store the file name,
 * so a row that has been updated no longer comes back from a load. The instance methods each open
 * and release their own connection. The static insertMNP_SMS_L1VFromBit works on a connection
 * supplied by the caller and leaves it open.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.SmsL1;
import mnp.objects.dao.SmsL1V;
import mnp.utility.DateUtils;
import mnp.utility.Func;

public class SmsDAO extends BaseDAO {

    /**
     * The same lookup serves loadRichiestaSmsL1, loadRichiestaSmsL1V and insertMNP_SMS_L1VFromBit,
     * and each of them reads a different subset of the columns.
     */
    private final static String sqlLoad_RichiestaSMS = 
        "SELECT id_richiesta, stato, msisdn, codice_pre_post_pagato "+
        "FROM MNP_GESTIONE_RICHIESTA "+
        "WHERE id_richiesta = ?";    
    
    /**
     * ID_PROG comes from SEQ_SMS_L1, so callers never supply it. This insert does not set
     * da_inviare.
     */
    private final static String sqlInsertMNP_SMS_L1 = 
        "INSERT INTO MNP_SMS_L1 " +
                "(ID_PROG,ID_RICHIESTA,MSISDN,CODICE_PRE_POST_PAGATO,ESP) " +
                "VALUES(SEQ_SMS_L1.nextval,?,?,?,?)";
    
    /**
     * Paired with the update below: the load selects the rows with da_inviare = 1, and the update
     * clears that flag for one row identified by id_prog.
     */
    private final static String sqlLoadMNP_SMS_L1 = 
        "SELECT * FROM MNP_SMS_L1 where da_inviare = 1";
    
    private final static String sqlUpdateMNP_SMS_L1 = 
        "UPDATE MNP_SMS_L1 SET da_inviare = 0, nome_file = ? WHERE id_prog = ? ";
    
    /**
     * Same scheme as the L1 insert, with the activity type and cut-over date in place of the
     * payment code and ESP.
     */
    private final static String sqlInsertMNP_SMS_L1V = 
        "INSERT INTO MNP_SMS_L1V " +
                "(ID_PROG,ID_RICHIESTA,MSISDN,TIPO_ATTIVITA, DATA_CUT_OVER) " +
                "VALUES(SEQ_SMS_L1V.nextval,?,?,?,?)";
    
    private final static String sqlLoadMNP_SMS_L1V = 
        "SELECT * FROM MNP_SMS_L1V where da_inviare = 1";
    
    private final static String sqlUpdateMNP_SMS_L1V = 
        "UPDATE MNP_SMS_L1V SET da_inviare = 0, nome_file = ? WHERE id_prog = ? "; 
    
    private final static String sqlInsertMNP_FLUSSO_DEST = 
        "INSERT INTO MNP_FLUSSO_DEST (ID_PROG,TIPO_FLUSSO,NOME_FILE,DESTINATARIO) "
        +"VALUES (SEQ_FLUSSO_DEST.nextval,?,?,?)";

    private final static String sqlUpdateInvio = 
        "UPDATE MNP_FLUSSO_DEST SET data_invio = sysdate WHERE nome_file = ? AND tipo_flusso = ? AND destinatario = ?";
        
    private final static String sqlGetDestinatari = 
         "SELECT destinatario FROM MNP_FLUSSO_DEST WHERE nome_file = ? AND data_invio is null";

    /**
     * Crea un oggetto SmsL1 con i dati della richiesta
     * @param id_richiesta: id della richiesta di cui caricare i dati
     * @return
     * @throws SQLException
     * @throws Exception
     */
    public SmsL1 loadRichiestaSmsL1(String id_richiesta) throws SQLException, Exception {
        // Only the first matching row is used, and the method returns null when no request has
        // that id.
        PreparedStatement pstmt = null;
        Connection conn = null;
        ResultSet rs = null;
        SmsL1 smsL1 = null;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlLoad_RichiestaSMS);
            pstmt.setString(1,id_richiesta);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                smsL1 = new SmsL1();
                smsL1.setID_RICHIESTA(rs.getString("id_richiesta"));
                String msisdn = rs.getString("msisdn");
                // Drops the first two characters of the stored number, so a column value of
                // "1234567" becomes "34567".
                smsL1.setMSISDN(msisdn.substring(2,msisdn.length()));
                smsL1.setCOD_PRE_POST_PAGATO(rs.getString("codice_pre_post_pagato"));
            }
        }
        catch (SQLException sqle) {
            // The stack trace is printed and the same exception is rethrown, so callers still see
            // the failure.
            sqle.printStackTrace();
            throw sqle;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            closeAll(rs, pstmt, conn);
        }
        return smsL1;
    }

    /**
     * Builds an SmsL1V from the request. The activity type is derived from the request state, and
     * the data_cut_over argument is kept only for activations.
     */
    public SmsL1V loadRichiestaSmsL1V(String id_richiesta, Date data_cut_over) throws SQLException, Exception {
        PreparedStatement pstmt = null;
        Connection conn = null;
        ResultSet rs = null;
        SmsL1V smsL1V = null;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlLoad_RichiestaSMS);
            pstmt.setString(1,id_richiesta);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                smsL1V = new SmsL1V();
                int stato = rs.getInt("stato");
                smsL1V.setID_RICHIESTA(rs.getString("id_richiesta"));
                String msisdn = rs.getString("msisdn");
                smsL1V.setMSISDN(msisdn.substring(2,msisdn.length()));
                // A state of 7 gives "A" and the cut-over date is set. Any other state, for
                // example 5, gives "D" and the passed date is ignored.
                smsL1V.setTIPO_ATTIVITA((stato == 7) ? "A" : "D");
                if (smsL1V.getTIPO_ATTIVITA().equals("A"))
                    smsL1V.setDATA_CUT_OVER(data_cut_over);
            }
        }
        catch (SQLException sqle) {
            sqle.printStackTrace();
            throw sqle;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            closeAll(rs, pstmt, conn);
        }
        return smsL1V;
    }
    
    /**
     * Inserisce i dati del'oggetto smsL1 in MNP_SMS_L1
     * @param  smsL1: Oggetto da inserire
     * @throws SQLException
     * @throws Exception
     */
    public void insertMNP_SMS_L1(SmsL1 smsL1) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlInsertMNP_SMS_L1);
            pstmt.setString(1,smsL1.getID_RICHIESTA());
            pstmt.setString(2,smsL1.getMSISDN());
            // Only the prepaid/postpaid code passes through Func.noNull; the other three values
            // are bound as they are.
            pstmt.setString(3,Func.noNull(smsL1.getCOD_PRE_POST_PAGATO()));
            pstmt.setString(4,smsL1.getEsp());
            pstmt.executeUpdate();
        }
        catch (SQLException sqle) {
            sqle.printStackTrace();
            throw sqle;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            // Passes null for the result set because an insert opens none.
            closeAll(null, pstmt, conn);
        }
    }

    /**
     * Inserisce i dati del'oggetto smsL1V in MNP_SMS_L1V
     * @param  smsL1V: Oggetto da inserire
     * @throws SQLException
     * @throws Exception
     */
    public void insertMNP_SMS_L1V(SmsL1V smsL1V) throws SQLException, Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlInsertMNP_SMS_L1V);
            pstmt.setString(1,smsL1V.getID_RICHIESTA());
            pstmt.setString(2,smsL1V.getMSISDN());
            pstmt.setString(3,smsL1V.getTIPO_ATTIVITA());
            // setDate needs a java.sql.Date, so the java.util.Date is converted through
            // DateUtils.date2sqlDate first.
            pstmt.setDate(4, DateUtils.date2sqlDate(smsL1V.getDATA_CUT_OVER()));
            pstmt.executeUpdate();
        }
        catch (SQLException sqle) {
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
     * Ritorna i record di MNP_SMS_L1 da inviare
     * @return elenco records da inviare
     * @throws SQLException
     * @throws Exception
     */
    public SmsL1[] loadMNP_SMS_L1() throws SQLException, Exception {
        PreparedStatement pstmt = null;
        Connection conn = null;
        ResultSet rs = null;
        SmsL1[] sms_l1 = null;
        try {
            conn = getConnection();            
            pstmt = conn.prepareStatement(sqlLoadMNP_SMS_L1);
            rs = pstmt.executeQuery();
            // The rows are read while the result set is still open, and the finally block closes
            // it only after caricaSmsL1 returns.
            sms_l1 = caricaSmsL1(rs);
        }
        catch (SQLException sqle) {
            sqle.printStackTrace();
            throw sqle;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            closeAll(rs, pstmt, conn);
        }
        return sms_l1;
    }
    
    /**
     * Maps every row of an already open result set without closing it, so the owner of the result
     * set must close it. Returns null when there are no rows.
     */
    private SmsL1[] caricaSmsL1(ResultSet rs) throws SQLException, Exception {        
        SmsL1[] ret = null;
        SmsL1 sms_l1 = null;        
        Vector listaRec = new Vector();
        try{           
            while(rs.next()){
                sms_l1 = new SmsL1();
                sms_l1.setID_PROG(rs.getInt("id_prog"));
                sms_l1.setID_RICHIESTA(rs.getString("id_richiesta"));
                sms_l1.setMSISDN(rs.getString("msisdn"));
                sms_l1.setCOD_PRE_POST_PAGATO(rs.getString("codice_pre_post_pagato"));
                sms_l1.setEsp(rs.getString("esp"));
                listaRec.addElement(sms_l1);
            }
            if (listaRec.size() > 0){                
                ret = new SmsL1[listaRec.size()];
                ret = (SmsL1[]) listaRec.toArray(ret);
            }  
            return ret;
        }catch(SQLException sqlex){
            sqlex.printStackTrace();
            throw sqlex;
        }catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }
    
    /**
     * Ritorna i record di MNP_SMS_L1V da inviare
     * @return elenco records da inviare
     * @throws SQLException
     * @throws Exception
     */
    public SmsL1V[] loadMNP_SMS_L1V() throws SQLException, Exception {
        PreparedStatement pstmt = null;
        Connection conn = null;
        ResultSet rs = null;
        SmsL1V[] sms_l1V = null;
        try {
            conn = getConnection();            
            pstmt = conn.prepareStatement(sqlLoadMNP_SMS_L1V);
            rs = pstmt.executeQuery();
            sms_l1V = caricaSmsL1V(rs);
        }
        catch (SQLException sqle) {
            sqle.printStackTrace();
            throw sqle;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            closeAll(rs, pstmt, conn);
        }
        return sms_l1V;
    }
    
    /**
     * Same mapping as caricaSmsL1 for MNP_SMS_L1V rows, and the result set is likewise left open
     * for the caller to close.
     */
    private SmsL1V[] caricaSmsL1V(ResultSet rs) throws SQLException, Exception {
        SmsL1V[] ret = null;
        SmsL1V sms_l1V = null;        
        Vector listaRec = new Vector();
        try{           
            while(rs.next()){
                sms_l1V = new SmsL1V();
                sms_l1V.setID_PROG(rs.getInt("id_prog"));
                sms_l1V.setID_RICHIESTA(rs.getString("id_richiesta"));
                sms_l1V.setMSISDN(rs.getString("msisdn"));
                sms_l1V.setTIPO_ATTIVITA(rs.getString("tipo_attivita"));
                // The column is read as an Object and cast. This works when the driver returns a
                // subclass of java.util.Date such as java.sql.Timestamp, and SQL NULL gives null.
                sms_l1V.setDATA_CUT_OVER((Date)rs.getObject("data_cut_over"));
                listaRec.addElement(sms_l1V);
            }
            if (listaRec.size() > 0){                
                ret = new SmsL1V[listaRec.size()];
                ret = (SmsL1V[]) listaRec.toArray(ret);
            }  
            return ret;
        }catch(SQLException sqlex){
            sqlex.printStackTrace();
            throw sqlex;
        }catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }    
    }
    
    /**
     * Aggiorna il record di MNP_SMS_L1 specificato
     * @param smsL1: Oggetto di cui aggiornare il record
     * @param nome_file: nome del file da registrare sul record
     * @throws Exception
     */
    public void updateMNP_SMS_L1(SmsL1 smsL1, String nome_file) 
        throws Exception{
        Connection          conn        = null;
        PreparedStatement   pstmt       = null;
        
        try{
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlUpdateMNP_SMS_L1);
            // After this update the row has da_inviare = 0 and no longer appears in
            // loadMNP_SMS_L1. Only ID_PROG is read from the object, so it must come from a loaded
            // row.
            pstmt.setString(1, nome_file);
            pstmt.setInt(2,smsL1.getID_PROG());
            pstmt.executeUpdate();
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
     * Aggiorna il record di MNP_SMS_L1V specificato
     * @param smsL1V: Oggetto di cui aggiornare il record
     * @param nome_file: nome del file da registrare sul record
     * @throws Exception
     */
    public void updateMNP_SMS_L1V(SmsL1V smsL1V, String nome_file) 
        throws Exception{
        Connection          conn        = null;
        PreparedStatement   pstmt       = null;
        
        try{
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlUpdateMNP_SMS_L1V);
            pstmt.setString(1, nome_file);
            // Same effect on MNP_SMS_L1V: the record for this ID_PROG leaves the pending set of
            // loadMNP_SMS_L1V.
            pstmt.setInt(2,smsL1V.getID_PROG());
            pstmt.executeUpdate();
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
     * Does the lookup and the L1V insert in one call on the caller's connection. It derives the
     * activity type from the stato argument rather than from the stored state, and stores the
     * msisdn as read, without dropping its first two characters.
     */
    public static void insertMNP_SMS_L1VFromBit(Connection conn, String id_richiesta, Date data_cut_over, int stato) throws SQLException, Exception {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        SmsL1V smsL1V = null;
        try {
            pstmt = conn.prepareStatement(sqlLoad_RichiestaSMS);
            pstmt.setString(1,id_richiesta);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                smsL1V = new SmsL1V();
                smsL1V.setID_RICHIESTA(rs.getString("id_richiesta"));
                smsL1V.setMSISDN(rs.getString("msisdn"));
                smsL1V.setTIPO_ATTIVITA((stato == 7) ? "A" : "D");
                if (smsL1V.getTIPO_ATTIVITA().equals("A"))
                    smsL1V.setDATA_CUT_OVER(data_cut_over);
            }
            // The lookup statement and its result set are closed here because the pstmt variable
            // is reused for the insert just below.
            pstmt.close();
            rs.close();
            pstmt = conn.prepareStatement(sqlInsertMNP_SMS_L1V);
            // Precondition: id_richiesta must exist in MNP_GESTIONE_RICHIESTA, because smsL1V is
            // built only when the lookup returns a row.
            pstmt.setString(1,smsL1V.getID_RICHIESTA());
            pstmt.setString(2,smsL1V.getMSISDN());
            pstmt.setString(3,smsL1V.getTIPO_ATTIVITA());
            pstmt.setDate(4, DateUtils.date2sqlDate(smsL1V.getDATA_CUT_OVER()));
            pstmt.executeUpdate();
        }
        catch (SQLException sqle) {
            sqle.printStackTrace();
            throw sqle;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            // Only the result set and statement are closed; the connection belongs to the caller
            // and stays open.
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
        }
    }
    
}
