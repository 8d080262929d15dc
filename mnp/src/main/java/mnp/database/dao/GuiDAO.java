/*
 * Writes and reads back the records of manual corrections ("bonifiche") made to a request, in
 * plain JDBC. For donor and recipient corrections the caller first gets an ID_PROG_BON from
 * getIdProgBonDonor or getIdProgBonRecipient, then writes one header row with it, then one detail
 * row per changed field carrying the same number; the readers later join header and details on
 * that number. Cessazione and cess port corrections are single header rows whose id comes from a
 * sequence inside the INSERT. The read methods turn rows for one request id into
 * InfoBonificheRichiesteResult arrays, each tagged with a process code. Each method opens its own
 * connection through getConnection and hands it to closeAll in finally, so calls share no state
 * except the database.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

import mnp.objects.DettaglioBonifiche;
import mnp.objects.InfoBonificheRichiesta;
import mnp.objects.result.InfoBonificheRichiesteResult;
import mnp.utility.DateUtils;

/**
 * Holds no instance state: every public method builds its statement, runs it and releases its
 * resources before returning, so calls may be made in any order except the
 * id-then-header-then-details order for donor and recipient writes.
 */
public class GuiDAO extends BaseDAO {
	
	
	
	/*Bonifica DONOR - PART - START*/
	// inserimento tabella mnp_bonifica_donor
	private static final String sqlInsert_mnp_bonifica_donor = 
			"INSERT INTO MNP_BONIFICHE_DONOR " +
			"(ID_PROG_BON, ID_RICHIESTA, UTENTE, IP_ADDRESS, TT, NOTA) " +
			"VALUES(?,?,?,?,?,?)";
	
	
	// inserimento tabella mnp_dett_bonifica_donor
	private static final String sqlInsert_mnp_dett_bonifica_donor = 
			"INSERT INTO MNP_DETT_BONIFICHE_DONOR " +
			"(ID_PROG, OLD_VAL, NEW_VAL, ID_PROG_BON, ID_MODIFICA, ID_BONIFICA) " +
			"VALUES(SEQ_MNP_DETT_BONIFICHE_DONOR.nextval,?,?,?,?,?)";
	

	// recupero id_prog sequence
	private static final String sql_getIdProgDonor =  
			"SELECT SEQ_MNP_BONIFICHE_DONOR.nextval as id_prog FROM DUAL";
	
	
	/*Bonifica DONOR - PART - END*/
	
	
	
	/*Bonifica RECIPIENT - PART - START*/
	
	// inserimento tabella mnp_bonifica_recipient
	private static final String sqlInsert_mnp_bonifica_recipient = 
			"INSERT INTO MNP_BONIFICHE_RECIPIENT " +
			"(ID_PROG_BON, ID_RICHIESTA, UTENTE, IP_ADDRESS, TT, NOTA) " +
			"VALUES(?,?,?,?,?,?)";
	
	
	// inserimento tabella mnp_dett_bonifica_recipient
	private static final String sqlInsert_mnp_dett_bonifica_recipient = 
			"INSERT INTO MNP_DETT_BONIFICHE_RECIPIENT " +
			"(ID_PROG, OLD_VAL, NEW_VAL, ID_PROG_BON, ID_MODIFICA, ID_BONIFICA) " +
			"VALUES(SEQ_MNP_DETT_BONIFICHE_REC.nextval,?,?,?,?,?)";
	

	// recupero id_prog sequence
	private static final String sql_getIdProgRecipient =  
			"SELECT SEQ_MNP_BONIFICHE_RECIPIENT.nextval as id_prog FROM DUAL";

	/*Bonifica RECIPIENT - PART - END*/
	
	/*Bonifica Cessazione / Cess Port - PART START*/
	private static final String sqlInsert_mnp_bonifica_cessazione = 
			"INSERT INTO MNP_BONIFICHE_CESSAZIONE " +
			"(ID_PROG_BON, ID_RICHIESTA, UTENTE, IP_ADDRESS, TT, DESCRIZIONE, NOTA) " +
			"VALUES(SEQ_MNP_BONIFICHE_CESSAZIONE.nextval,?,?,?,?,?,?)";
	
	/**
	 * Like the cessazione insert, ID_PROG_BON is filled from its own sequence inside the SQL, so
	 * the six placeholders start at ID_RICHIESTA instead of the id that the donor and recipient
	 * inserts take as their first parameter.
	 */
	private static final String sqlInsert_mnp_bonifica_cess_port = 
			"INSERT INTO MNP_BONIFICHE_CESS_PORT " +
			"(ID_PROG_BON, ID_RICHIESTA, UTENTE, IP_ADDRESS, TT, DESCRIZIONE, NOTA) " +
			"VALUES(SEQ_MNP_BONIFICHE_CESS_PORT.nextval,?,?,?,?,?,?)";
	/*Bonifica Cessazione / Cess Port - PART END*/
	
	private static final String 
			sql_getBonificheDonor = "SELECT b.id_richiesta,b.id_prog_bon,b.tt,b.data_operazione,b.utente,b.ip_address,b.nota,   "+  
				    "db.old_val, "+ 
				    "db.new_val,   "+
				    "db.id_modifica , db.id_bonifica "+
				"FROM   "+ 
				    "mnp_bonifiche_donor b, "+ 
				    "mnp_dett_bonifiche_donor db "+ 
				"WHERE   "+ 
				    "b.id_richiesta  = ? "+
				    " and   "+ 
				    "b.id_prog_bon   = db.id_prog_bon ORDER BY db.id_modifica";
	
	/**
	 * Same join as the donor read, but detail rows come back sorted by id_modifica descending,
	 * while the donor read sorts ascending; with an inner join, a header that has no detail rows
	 * is not returned by either query.
	 */
	private static final String 
			sql_getBonificheRecipient = "SELECT b.id_richiesta,b.id_prog_bon,b.tt,b.data_operazione,b.utente,b.ip_address,b.nota,   "+  
				    "db.old_val, "+ 
				    "db.new_val,   "+
				    "db.id_modifica , db.id_bonifica "+
				"FROM   "+ 
				    "mnp_bonifiche_recipient b, "+ 
				    "mnp_dett_bonifiche_recipient db "+ 
				"WHERE   "+ 
				    "b.id_richiesta  = ? "+
				    " and   "+ 
				    "b.id_prog_bon   = db.id_prog_bon ORDER BY db.id_modifica DESC";
	
	/**
	 * Selects every column with no ORDER BY, so row order is whatever the database gives;
	 * getBonificheCessazione reads columns by name, so ID_PROG_BON, DATA_OPERAZIONE, DESCRIZIONE
	 * and NOTA must exist in the table.
	 */
	private static final String 
			sql_getBonificheCessazione = "SELECT * FROM   mnp_bonifiche_cessazione b WHERE   b.id_richiesta  = ? ";
	
	/**
	 * Same shape as the cessazione read, against the cess port table.
	 */
	private static final String 
			sql_getBonificheCess_Port = "SELECT * FROM   mnp_bonifiche_cess_port b WHERE   b.id_richiesta  = ? ";
	
	/**
	 * Each unblock row is matched to the block row with the same ID_PROG so it can carry that
	 * row's TIPO_PROCESSO; an unblock row with no matching block row is left out.
	 */
	private static final String 
			sql_getBonificheSblocca = "SELECT S.ID_RICHIESTA, S.DATA_OPERAZIONE, S.ID_PROG, S.UTENTE, S.TT, S.IP_ADDRESS, B.TIPO_PROCESSO FROM MNP_SBLOCCO_RICHIESTE S, MNP_BLOCCO_RICHIESTE B WHERE S.ID_RICHIESTA = ? AND S.ID_PROG = B.ID_PROG ";
	
	
	/**
	 * All columns of the block table; getBonificheBlocca reads DATA_SBLOCCO and DA_SBLOCCARE from
	 * it by name besides the common fields.
	 */
	private static final String
			sql_getBonificheBlocca = "SELECT * FROM MNP_BLOCCO_RICHIESTE WHERE ID_RICHIESTA = ?";
	
	
	public GuiDAO() {
		super();
	}
	
	/**
	 * Draws the next donor header number in its own query, before any insert, so the caller can
	 * put the same value in the header row and in every detail row. Each call uses up a sequence
	 * value even if the number is never inserted.
	 */
	public int getIdProgBonDonor() throws SQLException, Exception {
		
		Connection c = null;
		ResultSet rs = null;
		Statement stmt = null;
		// Stays -1 only when the query returns no row.
		int res = -1;
		try {
			c = getConnection();
			stmt = c.createStatement();

            rs = stmt.executeQuery(sql_getIdProgDonor);

            if(rs.next())
            	res = rs.getInt("id_prog");
            

		}catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			// Runs on success and after a rethrow alike, passing the result set, statement and
			// connection to closeAll.
			this.closeAll(rs, stmt, c);
		}
		
		return res;
	}
	
	/**
	 * Writes the donor header using the caller's id_prog as ID_PROG_BON, which should come from
	 * getIdProgBonDonor; the detail rows written afterwards must carry that same value for
	 * getBonificheDonor to find them.
	 */
	public void insertBonificaDonor(InfoBonificheRichiesta richiesta) 
			throws Exception, SQLException {
		
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_bonifica_donor);
			
			// Parameter positions follow the column list in the INSERT: ID_PROG_BON, ID_RICHIESTA,
			// UTENTE, IP_ADDRESS, TT, NOTA.
			pstmt.setInt(1, richiesta.getId_prog());
			pstmt.setString(2, richiesta.getId_richiesta());
			pstmt.setString(3, richiesta.getUtente());
			pstmt.setString(4, richiesta.getIp_address());
			pstmt.setString(5, richiesta.getTt());
			pstmt.setString(6, richiesta.getNota());
			
			pstmt.executeUpdate();
			
			
		}catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			// No result set to release, since executeUpdate produces none.
			this.closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Writes one changed field, old and new value, under a donor header; ID_PROG comes from a
	 * sequence in the SQL, so parameter 1 is OLD_VAL. Example: a header with ID_PROG_BON 42 and
	 * two changed fields needs two calls, both with getId_prog_bon() returning 42 and each with
	 * its own id_modifica.
	 */
	public void insertDettBonificaDonor(DettaglioBonifiche dett_rich) 
			throws Exception, SQLException {
		
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_dett_bonifica_donor);
			
			pstmt.setString(1, dett_rich.getValore_campo_old());
			pstmt.setString(2, dett_rich.getValore_campo_new());
			// Links the detail to its header; if it differs from the ID_PROG_BON given to
			// insertBonificaDonor, the row never appears in getBonificheDonor.
			pstmt.setInt(3, dett_rich.getId_prog_bon());
			pstmt.setInt(4, dett_rich.getId_modifica());
			pstmt.setInt(5, dett_rich.getId_bonifica());
			
			pstmt.executeUpdate();
			
			
		}catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			this.closeAll(null, pstmt, c);
		}
	}
	
	
	
	
	
	
	
	/**
	 * Recipient counterpart of getIdProgBonDonor; it reads a separate sequence, so donor and
	 * recipient numbers advance independently.
	 */
	public int getIdProgBonRecipient() throws SQLException, Exception {
		
		Connection c = null;
		ResultSet rs = null;
		Statement stmt = null;
		int res = -1;
		try {
			c = getConnection();
			stmt = c.createStatement();

            rs = stmt.executeQuery(sql_getIdProgRecipient);

            if(rs.next())
            	res = rs.getInt("id_prog");
            

		}catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			this.closeAll(rs, stmt, c);
		}
		
		return res;
	}
	
	/**
	 * Recipient header, bound in the same column order as the donor header; its id should come
	 * from getIdProgBonRecipient.
	 */
	public void insertBonificaRecipient(InfoBonificheRichiesta richiesta) 
			throws Exception, SQLException {
		
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_bonifica_recipient);
			
			pstmt.setInt(1, richiesta.getId_prog());
			pstmt.setString(2, richiesta.getId_richiesta());
			pstmt.setString(3, richiesta.getUtente());
			pstmt.setString(4, richiesta.getIp_address());
			pstmt.setString(5, richiesta.getTt());
			pstmt.setString(6, richiesta.getNota());
			pstmt.executeUpdate();
			
			
		}catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			this.closeAll(null, pstmt, c);
		}
	}
	
	
	/**
	 * Recipient detail, bound like the donor detail but written to its own table and sequence;
	 * getId_prog_bon must equal the recipient header's ID_PROG_BON.
	 */
	public void insertDettBonificaRecipient(DettaglioBonifiche dett_rich) 
			throws Exception, SQLException {
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_dett_bonifica_recipient);
			
			pstmt.setString(1, dett_rich.getValore_campo_old());
			pstmt.setString(2, dett_rich.getValore_campo_new());
			pstmt.setInt(3, dett_rich.getId_prog_bon());
			pstmt.setInt(4, dett_rich.getId_modifica());
			pstmt.setInt(5, dett_rich.getId_bonifica());
			pstmt.executeUpdate();
			
			
		}catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			this.closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Writes a single cess port row with no detail rows; the id is generated in the SQL and not
	 * returned, so the caller cannot link further rows to it. DESCRIZIONE takes parameter 5 and
	 * NOTA parameter 6.
	 */
	public void insertBonificaCessPort(InfoBonificheRichiesta richiesta) 
			throws Exception, SQLException {
		
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_bonifica_cess_port);
			
			pstmt.setString(1, richiesta.getId_richiesta());
			pstmt.setString(2, richiesta.getUtente());
			pstmt.setString(3, richiesta.getIp_address());
			pstmt.setString(4, richiesta.getTt());
			pstmt.setString(5, richiesta.getDescrizione());
			pstmt.setString(6, richiesta.getNota());
			pstmt.executeUpdate();
			
			
		}catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			this.closeAll(null, pstmt, c);
		}
		
	}
	
	/**
	 * Same binding as insertBonificaCessPort, writing to the cessazione table instead.
	 */
	public void insertBonificaCessazione(InfoBonificheRichiesta richiesta) 
			throws Exception, SQLException {
		
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_bonifica_cessazione);
			pstmt.setString(1, richiesta.getId_richiesta());
			pstmt.setString(2, richiesta.getUtente());
			pstmt.setString(3, richiesta.getIp_address());
			pstmt.setString(4, richiesta.getTt());
			pstmt.setString(5, richiesta.getDescrizione());
			pstmt.setString(6, richiesta.getNota());
			
			pstmt.executeUpdate();
			
			
		}catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			this.closeAll(null, pstmt, c);
		}
		
	}
	
	
	/**
	 * Returns one result per donor detail row, with the header fields repeated on each. When
	 * nothing matches it returns null, not an empty array, so callers must test for null.
	 */
	public InfoBonificheRichiesteResult[] getBonificheDonor(String id_richiesta) throws SQLException, Exception {
		 PreparedStatement pstmt = null;
		 Connection c = null;
		 ResultSet rs = null;
		 InfoBonificheRichiesteResult[] res = null; 
		 InfoBonificheRichiesteResult ric = null;
		 Vector listaRec = new Vector();
		 
		 try {
			 c = getConnection();
			 pstmt = c.prepareStatement(sql_getBonificheDonor);
			 pstmt.setString(1, id_richiesta);
			 
			 rs = pstmt.executeQuery();
			 
			 while(rs.next()) {
				 ric = new InfoBonificheRichiesteResult();
					ric.setId_prog(rs.getInt("ID_PROG_BON"));
					ric.setId_richiesta(rs.getString("ID_RICHIESTA"));
					// getTimestamp gives null for a NULL DATA_OPERAZIONE, and getTime then throws
					// NullPointerException, which the generic handler prints and rethrows;
					// otherwise the timestamp becomes a java.util.Date formatted as day/month/year
					// with time.
					ric.setData_operazione(DateUtils.toString(new Date(rs.getTimestamp("DATA_OPERAZIONE").getTime()), "dd/MM/yyyy HH:mm:ss"));
					ric.setUtente(rs.getString("UTENTE"));
					ric.setIp_address(rs.getString("IP_ADDRESS"));
					ric.setTt(rs.getString("TT"));
					ric.setOld_val(rs.getString("OLD_VAL"));
					ric.setNew_val(rs.getString("NEW_VAL"));
					ric.setNota(rs.getString("NOTA"));
					// getInt returns 0 when ID_BONIFICA or ID_MODIFICA is SQL NULL.
					ric.setId_bonifica(rs.getInt("ID_BONIFICA"));
					ric.setId_modifica(rs.getInt("ID_MODIFICA"));
					// Fixed source code for donor rows; the other readers use R, C, K or the
					// stored TIPO_PROCESSO, so arrays from several readers can be merged and still
					// told apart.
					ric.setTipo_processo("D"); //DONOR
					listaRec.addElement(ric);
			 }
			 
			 // toArray fills the presized array and returns it; with zero rows this block is
			 // skipped and res stays null.
			 if(listaRec.size() > 0) {
				 res = new InfoBonificheRichiesteResult[listaRec.size()];
				 res = (InfoBonificheRichiesteResult[])listaRec.toArray(res);
			 }
			 
			 
		 }catch(SQLException sqle) {
			 sqle.printStackTrace();
			 throw sqle;
		 }catch(Exception e) {
			 e.printStackTrace();
			 throw e;
		 }finally {
			 
				this.closeAll(rs, pstmt, c);
		 }
		 
		return res;
	}
	
	
	
	
	/**
	 * Same mapping as getBonificheDonor over the recipient tables, tagged R, with detail rows in
	 * descending id_modifica order.
	 */
	public InfoBonificheRichiesteResult[] getBonificheRecipient(String id_richiesta) throws SQLException, Exception {
		 PreparedStatement pstmt = null;
		 Connection c = null;
		 ResultSet rs = null;
		 InfoBonificheRichiesteResult[] res = null; 
		 InfoBonificheRichiesteResult ric = null;
		 Vector listaRec = new Vector();
		 
		 try {
			 c = getConnection();
			 pstmt = c.prepareStatement(sql_getBonificheRecipient);
			 pstmt.setString(1, id_richiesta);
			 
			 rs = pstmt.executeQuery();
			 
			 while(rs.next()) {
				 ric = new InfoBonificheRichiesteResult();
				 // Lower-case label works because JDBC matches column labels regardless of case.
				 ric.setId_prog(rs.getInt("id_prog_bon"));
				 ric.setId_richiesta(rs.getString("ID_RICHIESTA"));
				 ric.setData_operazione(DateUtils.toString(new Date(rs.getTimestamp("DATA_OPERAZIONE").getTime()), "dd/MM/yyyy HH:mm:ss"));
				 ric.setUtente(rs.getString("UTENTE"));
				 ric.setIp_address(rs.getString("IP_ADDRESS"));
				 ric.setTt(rs.getString("TT"));
				 ric.setOld_val(rs.getString("OLD_VAL"));
				 ric.setNew_val(rs.getString("NEW_VAL"));
				 ric.setNota(rs.getString("NOTA"));
				 ric.setId_bonifica(rs.getInt("ID_BONIFICA"));
				 ric.setId_modifica(rs.getInt("ID_MODIFICA"));
				 ric.setTipo_processo("R"); //RECIPIENT
				 listaRec.addElement(ric);
			 }
			 
			 if(listaRec.size() > 0) {
				 res = new InfoBonificheRichiesteResult[listaRec.size()];
				 res = (InfoBonificheRichiesteResult[])listaRec.toArray(res);
			 }
			 
			 
		 }catch(SQLException sqle) {
			 sqle.printStackTrace();
			 throw sqle;
		 }catch(Exception e) {
			 e.printStackTrace();
			 throw e;
		 }finally {
			this.closeAll(rs, pstmt, c);
		 }
		 
		return res;
	}
	
	/**
	 * Cessazione rows have no old or new values; DESCRIZIONE is read instead, and each row is
	 * tagged C. Returns null when none match.
	 */
	public InfoBonificheRichiesteResult[] getBonificheCessazione(String id_richiesta) throws SQLException, Exception {
		 PreparedStatement pstmt = null;
		 Connection c = null;
		 ResultSet rs = null;
		 InfoBonificheRichiesteResult[] res = null; 
		 InfoBonificheRichiesteResult ric = null;
		 Vector listaRec = new Vector();
		 
		 try {
			 c = getConnection();
			 pstmt = c.prepareStatement(sql_getBonificheCessazione);
			 pstmt.setString(1, id_richiesta);
			 
			 rs = pstmt.executeQuery();
			 
			 while(rs.next()) {
				 ric = new InfoBonificheRichiesteResult();
				 ric.setId_prog(rs.getInt("id_prog_bon"));
				 ric.setId_richiesta(rs.getString("ID_RICHIESTA"));
				 ric.setData_operazione(DateUtils.toString(new Date(rs.getTimestamp("DATA_OPERAZIONE").getTime()), "dd/MM/yyyy HH:mm:ss"));
				 ric.setUtente(rs.getString("UTENTE"));
				 ric.setIp_address(rs.getString("IP_ADDRESS"));
				 ric.setTt(rs.getString("TT"));
				 ric.setNota(rs.getString("NOTA"));
				 ric.setDescrizione(rs.getString("DESCRIZIONE"));
				 ric.setTipo_processo("C");
				 listaRec.addElement(ric);
			 }
			 
			 if(listaRec.size() > 0) {
				 res = new InfoBonificheRichiesteResult[listaRec.size()];
				 res = (InfoBonificheRichiesteResult[])listaRec.toArray(res);
			 }
			 
			 
		 }catch(SQLException sqle) {
			 sqle.printStackTrace();
			 throw sqle;
		 }catch(Exception e) {
			 e.printStackTrace();
			 throw e;
		 }finally {
			this.closeAll(rs, pstmt, c);
		 }
		 
		return res;
	}
	
	
	/**
	 * Same mapping as getBonificheCessazione over the cess port table, tagged K.
	 */
	public InfoBonificheRichiesteResult[] getBonificheCessPorting(String id_richiesta) throws SQLException, Exception {
		 PreparedStatement pstmt = null;
		 Connection c = null;
		 ResultSet rs = null;
		 InfoBonificheRichiesteResult[] res = null; 
		 InfoBonificheRichiesteResult ric = null;
		 Vector listaRec = new Vector();
		 
		 try {
			 c = getConnection();
			 pstmt = c.prepareStatement(sql_getBonificheCess_Port);
			 pstmt.setString(1, id_richiesta);
			 
			 rs = pstmt.executeQuery();
			 
			 while(rs.next()) {
				 ric = new InfoBonificheRichiesteResult();
				 ric.setId_prog(rs.getInt("id_prog_bon"));
				 ric.setId_richiesta(rs.getString("ID_RICHIESTA"));
				 ric.setData_operazione(DateUtils.toString(new Date(rs.getTimestamp("DATA_OPERAZIONE").getTime()), "dd/MM/yyyy HH:mm:ss"));
				 ric.setUtente(rs.getString("UTENTE"));
				 ric.setIp_address(rs.getString("IP_ADDRESS"));
				 ric.setTt(rs.getString("TT"));
				 ric.setNota(rs.getString("NOTA"));
				 ric.setDescrizione(rs.getString("DESCRIZIONE"));
				 ric.setTipo_processo("K");
				 listaRec.addElement(ric);
			 }
			 
			 if(listaRec.size() > 0) {
				 res = new InfoBonificheRichiesteResult[listaRec.size()];
				 res = (InfoBonificheRichiesteResult[])listaRec.toArray(res);
			 }
			 
			 
		 }catch(SQLException sqle) {
			 sqle.printStackTrace();
			 throw sqle;
		 }catch(Exception e) {
			 e.printStackTrace();
			 throw e;
		 }finally {
			this.closeAll(rs, pstmt, c);
		 }
		 
		return res;
	}
	
	/**
	 * Reads unblock events for the request; ID_PROG comes from the unblock row, and the process
	 * code comes from the joined block row instead of a fixed letter. Nota, descrizione and
	 * old/new values stay unset.
	 */
	public InfoBonificheRichiesteResult[] getBonificheSblocca(String id_richiesta) throws SQLException, Exception {
		 PreparedStatement pstmt = null;
		 Connection c = null;
		 ResultSet rs = null;
		 InfoBonificheRichiesteResult[] res = null; 
		 InfoBonificheRichiesteResult ric = null;
		 Vector listaRec = new Vector();
		 
		 try {
			 c = getConnection();
			 pstmt = c.prepareStatement(sql_getBonificheSblocca);
			 pstmt.setString(1, id_richiesta);
			 
			 rs = pstmt.executeQuery();
			 
			 while(rs.next()) {
				 ric = new InfoBonificheRichiesteResult();
				 ric.setId_richiesta(rs.getString("ID_RICHIESTA"));
				 ric.setId_prog(rs.getInt("ID_PROG"));
				 ric.setData_operazione(DateUtils.toString(new Date(rs.getTimestamp("DATA_OPERAZIONE").getTime()), "dd/MM/yyyy HH:mm:ss"));
				 ric.setTt(rs.getString("TT"));
				 ric.setUtente(rs.getString("UTENTE"));
				 ric.setIp_address(rs.getString("IP_ADDRESS"));
				 ric.setTipo_processo(rs.getString("TIPO_PROCESSO"));
				 listaRec.addElement(ric);
			 }
			 
			 if(listaRec.size() > 0) {
				 res = new InfoBonificheRichiesteResult[listaRec.size()];
				 res = (InfoBonificheRichiesteResult[])listaRec.toArray(res);
			 }
			 
			 
		 }catch(SQLException sqle) {
			 sqle.printStackTrace();
			 throw sqle;
		 }catch(Exception e) {
			 e.printStackTrace();
			 throw e;
		 }finally {
			this.closeAll(rs, pstmt, c);
		 }
		 
		return res;
	}
	
	
	/**
	 * Reads block events, adding the unblock date and the DA_SBLOCCARE number to the common
	 * fields; the process code is the stored TIPO_PROCESSO.
	 */
	public InfoBonificheRichiesteResult[] getBonificheBlocca(String id_richiesta) throws SQLException, Exception {
		 PreparedStatement pstmt = null;
		 Connection c = null;
		 ResultSet rs = null;
		 InfoBonificheRichiesteResult[] res = null; 
		 InfoBonificheRichiesteResult ric = null;
		 Vector listaRec = new Vector();
		 
		 try {
			 c = getConnection();
			 pstmt = c.prepareStatement(sql_getBonificheBlocca);
			 pstmt.setString(1, id_richiesta);
			 
			 rs = pstmt.executeQuery();
			 
			 while(rs.next()) {
				 ric = new InfoBonificheRichiesteResult();
				 ric.setId_richiesta(rs.getString("ID_RICHIESTA"));
				 ric.setId_prog(rs.getInt("ID_PROG"));
				 ric.setData_operazione(DateUtils.toString(new Date(rs.getTimestamp("DATA_OPERAZIONE").getTime()), "dd/MM/yyyy HH:mm:ss"));
				 // DATA_SBLOCCO is fetched with getObject and cast to java.util.Date instead of
				 // going through getTimestamp, and formatted with a date-only pattern.
				 ric.setData_sblocco(DateUtils.toString((Date)rs.getObject("DATA_SBLOCCO"), "dd/MM/yyyy"));
				 ric.setDa_sbloccare(rs.getInt("DA_SBLOCCARE"));
				 ric.setTt(rs.getString("TT"));
				 ric.setUtente(rs.getString("UTENTE"));
				 ric.setIp_address(rs.getString("IP_ADDRESS"));
				 ric.setTipo_processo(rs.getString("TIPO_PROCESSO"));
				 listaRec.addElement(ric);
			 }
			 
			 if(listaRec.size() > 0) {
				 res = new InfoBonificheRichiesteResult[listaRec.size()];
				 res = (InfoBonificheRichiesteResult[])listaRec.toArray(res);
			 }
			 
			 
		 }catch(SQLException sqle) {
			 sqle.printStackTrace();
			 throw sqle;
		 }catch(Exception e) {
			 e.printStackTrace();
			 throw e;
		 }finally {
			this.closeAll(rs, pstmt, c);
		 }
		 
		return res;
	}

}
