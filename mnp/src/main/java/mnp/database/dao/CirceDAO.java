/*
 * Records and reads outgoing number-portability notifications in five sibling tables:
 * MNP_CIRCE_OUT and its _REC, _CESS, _CESS_PORT and _SCARTI variants. The check methods test
 * whether a row exists for a request id and file type. The salva methods insert one NotificaCIRCE
 * each, with ID_PROG taken from sequence SEQ_CRM_OUT. The getCirce_Out methods select rows still
 * flagged DA_INVIARE = 1 and map them into MNP_circe_notifica_out arrays through three row
 * mappers. setDa_InviareCirce_out then clears that flag and stamps a file name on those same rows
 * by id_prog, so it runs after a read. Every public method gets its own connection from
 * getConnection and hands it to closeAll in its finally block.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import mnp.objects.MNP_circe_notifica_out;
import mnp.objects.dao.circe.NotificaCIRCE;
import mnp.utility.Func;

/**
 * Holds no instance state, so each call works only with its own connection, statement and result
 * set.
 */
public class CirceDAO extends BaseDAO {

	/**
	 * Used for a duplicate check on the main table: a row matches only when request id, file type
	 * and the MSISDN_A number all agree.
	 */
	private static final String sqlCheck_notifica_mnp_circe_out_byStatoDonor = "" +
		"  SELECT *" +
		"  FROM MNP_CIRCE_OUT" +
		"  WHERE ID_RICHIESTA = ?" +
		"  AND TIPO_FILE = ?" +
		"  AND MSISDN_A = ? ";
	
	/**
	 * Matches on request id and file type only, so the recipient check treats any number under the
	 * same request as a match.
	 */
	private static final String sqlCheck_notifica_mnp_circe_out_byStatoRec = "" +
		"  SELECT *" +
		"  FROM MNP_CIRCE_OUT_REC " +
		"  WHERE ID_RICHIESTA = ?" +
		"  AND TIPO_FILE = ? ";
	
	/**
	 * The thirteen placeholders follow the column list after ID_PROG, so a bind index n always
	 * targets the n-th column after ID_PROG; adding a column means shifting every later setXxx
	 * index in the save methods.
	 */
	private static final String sqlInsert_mnp_circe_out = "" +
		"  INSERT INTO MNP_CIRCE_OUT" +
		"  (ID_PROG," +
		"  codice_operatore_recipient," +
		"  codice_operatore_donating," +
		"  msisdn_a," +
		"  data_cut_over," +
		"  da_inviare," +
		"  msisdn_b," +
		"  msisdn_c," +
		"  data_validazione_richiesta," +
		"  stato," +
		"  tecnologia," +
		"  id_richiesta," +
		"  imsi," +
		"  tipo_file)" +
		"  VALUES (SEQ_CRM_OUT.nextval,?,?,?," +
		"  ?,?,?,?,?,?,?,?,?,? ) ";
	/**
	 * Same column list and placeholder order as the main-table insert, so
	 * salvaNotificaCIRCERecipient binds exactly like the donor save.
	 */
	private static final String sqlInsert_mnp_circe_out_rec = "" +
		"  INSERT INTO MNP_CIRCE_OUT_REC" +
		"  (ID_PROG," +
		"  codice_operatore_recipient," +
		"  codice_operatore_donating," +
		"  msisdn_a," +
		"  data_cut_over," +
		"  da_inviare," +
		"  msisdn_b," +
		"  msisdn_c," +
		"  data_validazione_richiesta," +
		"  stato," +
		"  tecnologia," +
		"  id_richiesta," +
		"  imsi," +
		"  tipo_file)" +
		"  VALUES (SEQ_CRM_OUT.nextval,?,?,?," +
		"  ?,?,?,?,?,?,?,?,?,? ) ";
	
	/**
	 * Differs from the main insert only in using a column named data where the others have
	 * data_validazione_richiesta; the cessation mapper reads that same column back.
	 */
	private static final String sqlInsert_mnp_circe_out_cess = "" +
		"  INSERT INTO MNP_CIRCE_OUT_CESS" +
		"  (ID_PROG," +
		"  codice_operatore_recipient," +
		"  codice_operatore_donating," +
		"  msisdn_a," +
		"  data_cut_over," +
		"  da_inviare," +
		"  msisdn_b," +
		"  msisdn_c," +
		"  data," +
		"  stato," +
		"  tecnologia," +
		"  id_richiesta," +
		"  imsi," +
		"  tipo_file)" +
		"  VALUES (SEQ_CRM_OUT.nextval,?,?,?," +
		"  ?,?,?,?,?,?,?,?,?,? ) ";
	
	/**
	 * Same column layout as the cessation insert, including the data column for the event date.
	 */
	private static final String sqlInsert_mnp_circe_out_cess_port = "" +
		"  INSERT INTO MNP_CIRCE_OUT_CESS_PORT" +
		" (ID_PROG," +
		"  codice_operatore_recipient," +
		"  codice_operatore_donating," +
		"  msisdn_a," +
		"  data_cut_over," +
		"  da_inviare," +
		"  msisdn_b," +
		"  msisdn_c," +
		"  data," +
		"  stato," +
		"  tecnologia," +
		"  id_richiesta," +
		"  imsi," +
		"  tipo_file)" +
		"  VALUES (SEQ_CRM_OUT.nextval,?,?,?," +
		"  ?,?,?,?,?,?,?,?,?,? ) ";
	
	/**
	 * Has twelve placeholders: there is no id_richiesta or tipo_file column, and slot 11 fills
	 * nome_file_provenienza instead of a request id.
	 */
	private static final String sqlInsert_mnp_circe_scarti = "" +
		"  INSERT INTO MNP_CIRCE_OUT_SCARTI" +
		"  (ID_PROG," +
		"  codice_operatore_recipient," +
		"  codice_operatore_donating," +
		"  msisdn_a," +
		"  data_cut_over," +
		"  da_inviare," +
		"  msisdn_b," +
		"  msisdn_c," +
		"  data," +
		"  stato," +
		"  tecnologia," +
		"  nome_file_provenienza," +
		"  imsi)" +
		"  VALUES (SEQ_CRM_OUT.nextval,?,?,?," +
		"  ?,?,?,?,?,?,?,?,? ) ";
	
	/**
	 * Selects every _REC row for one request id, with no file-type filter.
	 */
	private static final String sqlLoadMnpCircOutRecByIdRec = ""+
		"  SELECT *" +
		"  FROM MNP_CIRCE_OUT_REC " +
		"  WHERE ID_RICHIESTA = ? ";
	
	/**
	 * Answers whether at least one main-table row exists for the request, file type and number;
	 * only the first row is looked at. The parameter order differs from the bind order: tipo_file
	 * is bound second and currMsisdn third, matching the placeholders.
	 */
	public boolean checkNotificaByStatoDonor(String id_richiesta, String currMsisdn, int tipo_file) throws SQLException, Exception {
		
		 Connection c = null;
		 PreparedStatement pstmt = null;
		 boolean ret = false;
		 
		 ResultSet rs = null;
		 
		 //flConn resta 0: la connessione viene sempre chiusa nel finally
		 int flConn = 0;
		 
		 try {
		
		    c = getConnection();
            pstmt = c.prepareStatement(sqlCheck_notifica_mnp_circe_out_byStatoDonor);
            
            pstmt.setString(1, id_richiesta);
            pstmt.setInt(2, tipo_file);
            pstmt.setString(3, currMsisdn);

            rs = pstmt.executeQuery();
            
            // An empty result leaves ret false; extra matching rows change nothing.
            if(rs.next())
            	ret = true;

        } catch (SQLException sqle) {
            // Both catch blocks rethrow the same exception unchanged, so callers see the original
            // SQLException or Exception.
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
            if (flConn == 1) {
                closeAll(rs, pstmt, null);
            }else{
                closeAll(rs, pstmt, c);
            }
        }
        return ret;
	}
	
	/**
	 * Same pattern as the donor check but against the _REC table, without a number filter.
	 */
	public boolean checkNotificaByStatoRecipient(String id_richiesta, int tipo_file) throws SQLException, Exception {
		
		 Connection c = null;
		 PreparedStatement pstmt = null;
		 boolean ret = false;
		 
		 ResultSet rs = null;
		 
		 //flConn resta 0: la connessione viene sempre chiusa nel finally
		 int flConn = 0;
		 
		 try {
		
		    c = getConnection();
            pstmt = c.prepareStatement(sqlCheck_notifica_mnp_circe_out_byStatoRec);
            
            pstmt.setString(1, id_richiesta);
            pstmt.setInt(2, tipo_file);

            rs = pstmt.executeQuery();
            
            if(rs.next())
            	ret = true;

        } catch (SQLException sqle) {
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
            if (flConn == 1) {
                closeAll(rs, pstmt, null);
            }else{
                closeAll(rs, pstmt, c);
            }
        }
        return ret;
	}
	
	/**
	 * Inserts one row into MNP_CIRCE_OUT, binding fields in the order of the insert's column list.
	 */
	public void salvaNotificaCIRCEDonor(NotificaCIRCE notifica) throws SQLException, Exception {
		
        Connection c = null;
        PreparedStatement pstmt = null;
       
        int flConn = 0;

        try {
        	
        	c = getConnection();
 
            pstmt = c.prepareStatement(sqlInsert_mnp_circe_out);

            pstmt.setString(1,notifica.getCodice_operatore_recipient());
            pstmt.setString(2,notifica.getCodice_operatore_donating());
            pstmt.setString(3,notifica.getMsisdn_a());
            //le date con orario vengono troncate al solo giorno
            if (notifica.getData_cut_over().length() ==  19)
            	pstmt.setString(4,notifica.getData_cut_over().substring(0,10));
            else
            	pstmt.setString(4,notifica.getData_cut_over());
            // Stored as an int; the getCirce_Out reads select only rows where this is 1, so a
            // value other than 1 keeps the row out of the next read.
            pstmt.setInt(5,notifica.getDa_inviare());
            pstmt.setString(6,Func.noNull(notifica.getMsisdn_b()));
            pstmt.setString(7,Func.noNull(notifica.getMsisdn_c()));
            // The event date goes into data_validazione_richiesta in this table, truncated by the
            // same 19-to-10 rule.
            if (notifica.getData_evento().length() ==  19)
        		pstmt.setString(8,notifica.getData_evento().substring(0,10));
            else
            	pstmt.setString(8,notifica.getData_evento());
            pstmt.setString(9,notifica.getStato());
            pstmt.setString(10,notifica.getTecnologia());
            pstmt.setString(11,notifica.getId_richiesta());
            pstmt.setString(12,notifica.getImsi());
            // The file type bound here is what the check methods and getCirce_Out filter on later.
            pstmt.setInt(13,notifica.getTipo_file());
       
            pstmt.executeUpdate();

        } catch (SQLException sqle) {
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
            if (flConn == 1) {
                closeAll(null, pstmt, null);
            }else{
                closeAll(null, pstmt, c);
            }
        }

    }
	
	
	/**
	 * Identical bindings to the donor save, written to MNP_CIRCE_OUT_REC; the finally block always
	 * passes the connection to closeAll.
	 */
	public void salvaNotificaCIRCERecipient(NotificaCIRCE notifica) throws SQLException, Exception {
		
        Connection c = null;
        PreparedStatement pstmt = null;
        try {
        	
        	c = getConnection();
            pstmt = c.prepareStatement(sqlInsert_mnp_circe_out_rec);

            pstmt.setString(1,notifica.getCodice_operatore_recipient());
            pstmt.setString(2,notifica.getCodice_operatore_donating());
            pstmt.setString(3,notifica.getMsisdn_a());
            //le date con orario vengono troncate al solo giorno
            if (notifica.getData_cut_over().length() ==  19)
            	pstmt.setString(4,notifica.getData_cut_over().substring(0,10));
            else
            	pstmt.setString(4,notifica.getData_cut_over());
            pstmt.setInt(5,notifica.getDa_inviare());
            pstmt.setString(6,Func.noNull(notifica.getMsisdn_b()));
            pstmt.setString(7,Func.noNull(notifica.getMsisdn_c()));
            if (notifica.getData_evento().length() ==  19)
        		pstmt.setString(8,notifica.getData_evento().substring(0,10));
            else
            	pstmt.setString(8,notifica.getData_evento());
            pstmt.setString(9,notifica.getStato());
            pstmt.setString(10,notifica.getTecnologia());
            pstmt.setString(11,notifica.getId_richiesta());
            pstmt.setString(12,notifica.getImsi());
            pstmt.setInt(13,notifica.getTipo_file());

            pstmt.executeUpdate();

        } catch (SQLException sqle) {
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
        	closeAll(null, pstmt, c);
        }

    }

		/**
		 * Inserts into MNP_CIRCE_OUT_CESS, putting the event date in the data column.
		 */
		public void salvaNotificaCIRCECessazione(NotificaCIRCE notifica) throws SQLException, Exception {
		
        Connection c = null;
        PreparedStatement pstmt = null;

        try {
        	
        	c = getConnection();
            pstmt = c.prepareStatement(sqlInsert_mnp_circe_out_cess);

            pstmt.setString(1,notifica.getCodice_operatore_recipient());
            pstmt.setString(2,notifica.getCodice_operatore_donating());
            pstmt.setString(3,notifica.getMsisdn_a());
            //le date con orario vengono troncate al solo giorno
            if (notifica.getData_cut_over().length() ==  19)
            	pstmt.setString(4,notifica.getData_cut_over().substring(0,10));
            else pstmt.setString(4,notifica.getData_cut_over());
            pstmt.setInt(5,notifica.getDa_inviare());
            pstmt.setString(6,Func.noNull(notifica.getMsisdn_b()));
            pstmt.setString(7,Func.noNull(notifica.getMsisdn_c()));
            // Any length other than 19 is bound unchanged, including an empty string.
            if (notifica.getData_evento().length() ==  19)
        		pstmt.setString(8,notifica.getData_evento().substring(0,10));
            else pstmt.setString(8,notifica.getData_evento());
            pstmt.setString(9,notifica.getStato());
            pstmt.setString(10,notifica.getTecnologia());
            pstmt.setString(11,notifica.getId_richiesta());
            pstmt.setString(12,notifica.getImsi());
            pstmt.setInt(13,notifica.getTipo_file());
       
            pstmt.executeUpdate();
           
        }catch(Exception e)
        {
        	// On any failure both raw date strings are printed before the exception is rethrown,
        	// since a null or malformed date is a common cause of failure at this point.
        	System.out.println("getData_cut_over"+notifica.getData_cut_over());
        	System.out.println("getData_evento"+notifica.getData_evento());
        	
        	throw e;
        	
        }
        finally {
           
                closeAll(null, pstmt, c);
            
        }

    }
	
	/**
	 * Same bindings and failure logging as the cessation save, written to MNP_CIRCE_OUT_CESS_PORT.
	 */
	public void salvaNotificaCIRCECessPort(NotificaCIRCE notifica) throws SQLException, Exception {
		
        Connection c = null;
        PreparedStatement pstmt = null;

        try {
        	
        	c = getConnection();
            pstmt = c.prepareStatement(sqlInsert_mnp_circe_out_cess_port);


            pstmt.setString(1,notifica.getCodice_operatore_recipient());
            pstmt.setString(2,notifica.getCodice_operatore_donating());
            pstmt.setString(3,notifica.getMsisdn_a());
            //le date con orario vengono troncate al solo giorno
            if (notifica.getData_cut_over().length() ==  19)
            	pstmt.setString(4,notifica.getData_cut_over().substring(0,10));
            else pstmt.setString(4,notifica.getData_cut_over());
            pstmt.setInt(5,notifica.getDa_inviare());
            pstmt.setString(6,Func.noNull(notifica.getMsisdn_b()));
            pstmt.setString(7,Func.noNull(notifica.getMsisdn_c()));
            if (notifica.getData_evento().length() ==  19)
        		pstmt.setString(8,notifica.getData_evento().substring(0,10));
            else pstmt.setString(8,notifica.getData_evento());
            pstmt.setString(9,notifica.getStato());
            pstmt.setString(10,notifica.getTecnologia());
            pstmt.setString(11,notifica.getId_richiesta());
            pstmt.setString(12,notifica.getImsi());
            pstmt.setInt(13,notifica.getTipo_file());
            pstmt.executeUpdate();

        }catch(Exception e)
        {
        	System.out.println("getData_cut_over"+notifica.getData_cut_over());
        	System.out.println("getData_evento"+notifica.getData_evento());
        	
        	throw e;
        	
        }
        finally {
            
                closeAll(null, pstmt, c);
            
        }

    }
	
	
	/**
	 * Inserts a rejected notification into MNP_CIRCE_OUT_SCARTI; it uses the twelve-placeholder
	 * statement, so no request id or file type is stored.
	 */
	public void salvaNotificaCIRCEScarto(NotificaCIRCE notifica) throws SQLException, Exception {
		
        Connection c = null;
        PreparedStatement pstmt = null;
        
        int flConn = 0;

        try {
        	
        	c = getConnection();
            pstmt = c.prepareStatement(sqlInsert_mnp_circe_scarti);
            pstmt.setString(1,notifica.getCodice_operatore_recipient());
            // The donating operator code goes through Func.noNull here, unlike in the other saves.
            pstmt.setString(2,Func.noNull(notifica.getCodice_operatore_donating()));
            pstmt.setString(3,notifica.getMsisdn_a());
            //per gli scarti la data_cut_over non viene valorizzata
            pstmt.setString(4,"");
            pstmt.setInt(5,notifica.getDa_inviare());
            pstmt.setString(6,Func.noNull(notifica.getMsisdn_b()));
            pstmt.setString(7,Func.noNull(notifica.getMsisdn_c()));
            // Only the event date is truncated here, by the 19-to-10 rule; the cut-over slot was
            // already bound above.
            if (notifica.getData_evento().length() ==  19)
        		pstmt.setString(8,notifica.getData_evento().substring(0,10));
            else
            	pstmt.setString(8,notifica.getData_evento());
            pstmt.setString(9,notifica.getStato());
            pstmt.setString(10,notifica.getTecnologia());
            // The notification's file name fills nome_file_provenienza.
            pstmt.setString(11,notifica.getNome_file());
            pstmt.setString(12,Func.noNull(notifica.getImsi()));
            
            
            pstmt.executeUpdate();

        } catch (SQLException sqle) {
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
            if (flConn == 1) {
                closeAll(null, pstmt, null);
            }else{
                closeAll(null, pstmt, c);
            }
        }

    }




	/**
	 * Returns every rejected row still flagged for sending, with no file-type filter; the result
	 * is null, not an empty array, when no rows match.
	 */
	public MNP_circe_notifica_out[] getCirce_Out_Scarti() throws Exception
	{
		
		Connection c = null;
        PreparedStatement pstmt = null;
     
        ResultSet rs = null;
        String _selectSql = null;
        MNP_circe_notifica_out[] ret = null;
		
		String _suffissoTable = "_SCARTI";
    	
        try {
        	// The SQL uses only a fixed suffix, so nothing from the caller enters it; it is
        	// printed on failure for diagnosis.
        	_selectSql = " SELECT * FROM MNP_CIRCE_OUT" + _suffissoTable + " WHERE DA_INVIARE = 1 ";
        	c = getConnection();
            pstmt = c.prepareStatement(_selectSql);
            rs = pstmt.executeQuery();
            // Uses the reject-table mapper, which reads the data column and leaves id_richiesta
            // unset.
            ret = getListaMNP_circe_scarto(rs);

        } catch (Exception e) {
        	if (_selectSql!=null) {
        		System.out.println(_selectSql );
        	}
        	
        	e.printStackTrace();
            throw e;
        } finally {
            
                closeAll(rs, pstmt, c);
            
        }
        return ret;

    }
	
	
	/**
	 * Copies each row into a new MNP_circe_notifica_out, gathers them in a Vector and converts it
	 * to an array at the end; reading a column the table lacks throws and aborts the whole list.
	 */
	private MNP_circe_notifica_out[] getListaMNP_circe_scarto(ResultSet rs) throws Exception
	{
		MNP_circe_notifica_out[] ret = null;
		MNP_circe_notifica_out circe = null;
		
		
		Vector v = new Vector();
		try{
			while (rs.next()) {
				circe = new MNP_circe_notifica_out();
				circe.setMsisdn_a(rs.getString("msisdn_a"));
				circe.setMsisdn_b(rs.getString("msisdn_b"));
				circe.setMsisdn_c(rs.getString("msisdn_c"));
				circe.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				circe.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				circe.setTecnologia(rs.getString("tecnologia"));
				circe.setStato(rs.getString("stato"));
				// The event date in column data is stored in the data_validazione_richiesta field,
				// so callers read it under that name.
				circe.setData_validazione_richiesta(rs.getString("data")); //data evento
				circe.setData_cut_over(rs.getString("data_cut_over"));
				circe.setNome_file(rs.getString("nome_file"));
				circe.setDa_inviare(rs.getInt("da_inviare"));
				circe.setId_prog(rs.getInt("id_prog"));
				circe.setImsi(rs.getString("imsi"));
				
				v.addElement(circe);
			}
			
			// With zero rows the array is never allocated, so callers must check for null before
			// iterating.
			if(v.size()>0)
			{
				ret = new  MNP_circe_notifica_out[v.size()];
				// toArray fills the array sized to v.size() and returns that same array, so the
				// cast is safe.
				ret = (MNP_circe_notifica_out[])v.toArray(ret);
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
			// A mapping error is printed and rethrown, so null only means no rows.
			throw ex;
		}
		
		return ret;
	}
	/**
	 * Reads pending main-table rows for one file type; for momento_flusso_circe = 2 the query ends
	 * with DA_INVIARE = 1 and tipo_file = 2.
	 */
	public MNP_circe_notifica_out[] getCirce_Out(int momento_flusso_circe) throws Exception
	{
		
		Connection c = null;
        PreparedStatement pstmt = null;
     
        ResultSet rs = null;
        String _selectSql = null;
        MNP_circe_notifica_out[] ret = null;
		
		String _suffissoTable = "";
		
		
    	
        try {
        	// The int is concatenated into the SQL text rather than bound, which is possible only
        	// because it is a number.
        	_selectSql = " SELECT * FROM MNP_CIRCE_OUT" + _suffissoTable + " WHERE DA_INVIARE = 1 " +
        	" and tipo_file = " + momento_flusso_circe;
        	c = getConnection();
            pstmt = c.prepareStatement(_selectSql);
            rs = pstmt.executeQuery();
           
            ret = getListaMNP_circe_notifica_out(rs);
          
        } catch (SQLException sqle) {
            // Only the SQLException path prints the query; other exceptions print just the stack
            // trace.
            if (_selectSql!=null) {
        		System.out.println(_selectSql );
        	}
            sqle.printStackTrace();
            throw sqle;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            
                closeAll(rs, pstmt, c);
            
        }
        return ret;

    }
	
	
/**
 * Same read as getCirce_Out, against MNP_CIRCE_OUT_REC, using the same mapper because that table
 * stores data_validazione_richiesta too.
 */
public MNP_circe_notifica_out[] getCirce_Out_Rec(int momento_flusso_circe) throws Exception
	{
		
		Connection c = null;
        PreparedStatement pstmt = null;
     
        ResultSet rs = null;
        String _selectSql = null;
        MNP_circe_notifica_out[] ret = null;
		
		String _suffissoTable = "_REC";
    	
        
        
        try {
        	_selectSql = " SELECT * FROM MNP_CIRCE_OUT" + _suffissoTable + " WHERE DA_INVIARE = 1 " +
        	" and tipo_file = " + momento_flusso_circe;
        	c = getConnection();
            pstmt = c.prepareStatement(_selectSql);
            rs = pstmt.executeQuery();

            ret = getListaMNP_circe_notifica_out(rs);
          
        } catch (SQLException sqle) {
            if (_selectSql!=null) {
        		System.out.println(_selectSql );
        	}
            sqle.printStackTrace();
            throw sqle;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            
                closeAll(rs, pstmt, c);
            
        }
        return ret;

    }
	
	/**
	 * Mapper for the main and _REC tables: unlike the reject mapper it also reads id_richiesta and
	 * takes the date from data_validazione_richiesta. Returns null on zero rows.
	 */
	private MNP_circe_notifica_out[] getListaMNP_circe_notifica_out(ResultSet rs) throws Exception
	{
		MNP_circe_notifica_out[] ret = null;
		MNP_circe_notifica_out circe = null;
		
		
		Vector v = new Vector();
		try{
			while (rs.next()) {
				circe = new MNP_circe_notifica_out();
				circe.setId_richiesta(rs.getString("id_richiesta"));
				circe.setMsisdn_a(rs.getString("msisdn_a"));
				circe.setMsisdn_b(rs.getString("msisdn_b"));
				circe.setMsisdn_c(rs.getString("msisdn_c"));
				circe.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				circe.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				circe.setTecnologia(rs.getString("tecnologia"));
				circe.setStato(rs.getString("stato"));
				circe.setData_validazione_richiesta(rs.getString("data_validazione_richiesta"));
				circe.setData_cut_over(rs.getString("data_cut_over"));
				// nome_file is read from the table as stored, so before setDa_InviareCirce_out
				// runs it holds whatever value the row already had.
				circe.setNome_file(rs.getString("nome_file"));
				circe.setDa_inviare(rs.getInt("da_inviare"));
				circe.setId_prog(rs.getInt("id_prog"));
				circe.setImsi(rs.getString("imsi"));
				
				v.addElement(circe);
			}
			
			if(v.size()>0)
			{
				ret = new  MNP_circe_notifica_out[v.size()];
				ret = (MNP_circe_notifica_out[])v.toArray(ret);
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		
		return ret;
	}
	
	/**
	 * Reads pending cessation rows for one file type; it needs the cessation mapper because this
	 * table holds the event date in column data.
	 */
	public MNP_circe_notifica_out[] getCirce_Out_Cess(int momento_flusso_circe) throws Exception
	{
		
		Connection c = null;
        PreparedStatement pstmt = null;
     
        ResultSet rs = null;
        String _selectSql = null;
        MNP_circe_notifica_out[] ret = null;
		
		String _suffissoTable = "_CESS";
    	
        
        
        try {
        	_selectSql = " SELECT * FROM MNP_CIRCE_OUT" + _suffissoTable + " WHERE DA_INVIARE = 1 " +
        		" and tipo_file = " + momento_flusso_circe;
        	c = getConnection();
            pstmt = c.prepareStatement(_selectSql);
            rs = pstmt.executeQuery();

            ret = getListaMNP_circe_notifica_cessazioni(rs);
          
        } catch (SQLException sqle) {
            if (_selectSql!=null) {
        		System.out.println(_selectSql );
        	}
            sqle.printStackTrace();
            throw sqle;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            
                closeAll(rs, pstmt, c);
            
        }
        return ret;

    }
	
	
	
	/**
	 * Same as the cessation read, against MNP_CIRCE_OUT_CESS_PORT.
	 */
	public MNP_circe_notifica_out[] getCirce_Out_Cess_Port(int momento_flusso_circe) throws Exception
	{
		
		Connection c = null;
        PreparedStatement pstmt = null;
     
        ResultSet rs = null;
        String _selectSql = null;
        MNP_circe_notifica_out[] ret = null;
		
		String _suffissoTable = "_CESS_PORT";
    	
        
        
        try {
        	_selectSql = " SELECT * FROM MNP_CIRCE_OUT" + _suffissoTable + " WHERE DA_INVIARE = 1 " +
        		" and tipo_file = " + momento_flusso_circe;
        	c = getConnection();
            pstmt = c.prepareStatement(_selectSql);
            rs = pstmt.executeQuery();

            ret = getListaMNP_circe_notifica_cessazioni(rs);
          
        } catch (SQLException sqle) {
            if (_selectSql!=null) {
        		System.out.println(_selectSql );
        	}
            sqle.printStackTrace();
            throw sqle;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            
                closeAll(rs, pstmt, c);
            
        }
        return ret;

    }
	
	/**
	 * Mapper for the two cessation tables: same fields as the main mapper except that the event
	 * date comes from column data.
	 */
	private MNP_circe_notifica_out[] getListaMNP_circe_notifica_cessazioni(ResultSet rs) throws Exception
	{
		MNP_circe_notifica_out[] ret = null;
		MNP_circe_notifica_out circe = null;
		
		
		Vector v = new Vector();
		try{
			while (rs.next()) {
				circe = new MNP_circe_notifica_out();
				circe.setId_richiesta(rs.getString("id_richiesta"));
				circe.setMsisdn_a(rs.getString("msisdn_a"));
				circe.setMsisdn_b(rs.getString("msisdn_b"));
				circe.setMsisdn_c(rs.getString("msisdn_c"));
				circe.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				circe.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				circe.setTecnologia(rs.getString("tecnologia"));
				circe.setStato(rs.getString("stato"));
				circe.setData_validazione_richiesta(rs.getString("data")); //DATA EVENTO
				circe.setData_cut_over(rs.getString("data_cut_over"));
				circe.setNome_file(rs.getString("nome_file"));
				circe.setDa_inviare(rs.getInt("da_inviare"));
				circe.setId_prog(rs.getInt("id_prog"));
				circe.setImsi(rs.getString("imsi"));
				
				v.addElement(circe);
			}
			
			if(v.size()>0)
			{
				ret = new  MNP_circe_notifica_out[v.size()];
				ret = (MNP_circe_notifica_out[])v.toArray(ret);
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		
		return ret;
	}
	
	/**
	 * Marks each given row as sent: for every element it runs one UPDATE that sets da_inviare to 0
	 * and stamps the same nome_file, matching by id_prog. Example: two elements with id_prog 5 and
	 * 9 give two updates on the named table. An empty array opens and closes a connection and
	 * updates nothing; a null array throws NullPointerException at length.
	 */
	public void setDa_InviareCirce_out( String nomeTabella, MNP_circe_notifica_out[] datiPrelevati, String nome_file) throws Exception
	{
		
	
		Connection c = null;
		PreparedStatement pstmt = null;
        String sqlUpdate = "";
       
        
        try {
        	c = getConnection();
        	for (int i = 0; i< datiPrelevati.length ; i++)
        	{
        		
			       // The table name is joined into the SQL text, so it must be one of the
			       // MNP_CIRCE_OUT table names the read methods used, or the id_prog values will
			       // match the wrong rows.
			       sqlUpdate = "UPDATE " + nomeTabella + " SET da_inviare = 0," +
			       			   "  nome_file = ?" +
			                   "  WHERE id_prog = ? ";
			        
			        pstmt = c.prepareStatement(sqlUpdate);
			        pstmt.setString(1,nome_file);
			        pstmt.setInt(2,datiPrelevati[i].getId_prog());
			        // If one update throws, the loop stops and later elements are not processed,
			        // while rows already updated stay flagged 0.
			        pstmt.executeUpdate();
			        
			        // Each statement is closed before the next iteration prepares a new one, so
			        // only the last statement is still referenced when the finally block runs.
			        closeAll(null,pstmt,null);
        	
        	}
        	
	       
        } catch (SQLException sqle) {
            sqle.printStackTrace();
            throw sqle;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
           
                closeAll(null, pstmt, c);
            
        }
		
	}
	
	/**
	 * Together with the next two constants this splits a select on the main table and an update
	 * tail that follows a table name; sqlUpdateCirceOut holds the same SET and WHERE text that
	 * setDa_InviareCirce_out builds inline.
	 */
	private static final String sqlSelectMnpCirceOut = " SELECT * FROM MNP_CIRCE_OUT";
	
	private static final String sqlWhereMnpCirceOut = " WHERE DA_INVIARE = 1 ";
	
	private static final String sqlUpdateCirceOut = " SET da_inviare = 0," +
	   			   "  nome_file = ?" +
	               "  WHERE id_prog = ? ";

	
}
