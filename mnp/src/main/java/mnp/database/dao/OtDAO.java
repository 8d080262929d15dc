package mnp.database.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import mnp.objects.dao.AnagraficaOT;

/**
 * Read-only access to the OT registry table MNP_ANAGRAFICA_OT. Each call opens its own connection
 * and releases it before returning.
 */
public class OtDAO extends BaseDAO {
  // -------------------------------------------------------------------------
  // Constants
  // -------------------------------------------------------------------------
  /** Query per estrarre l'anagrafica delle OT disponibili nel sistema. */
  private static final String sql_getAnagraficaOT = "SELECT CODICE_OT, DESCRIZIONE " +
                   "FROM MNP_ANAGRAFICA_OT " +
                   "ORDER BY CODICE_OT ASC";
  // -------------------------------------------------------------------------
  // Methods
  // -------------------------------------------------------------------------
  /**
   * Restituisce l'anagrafice delle OT disponibili nel sistema.
   * 
   * @return <code>AnagraficaOT[]</code> L'anagrafica delle OT.
   * @throws SQLException
   * @throws Exception
   */
  public AnagraficaOT[] getAnagraficaOT() throws SQLException, Exception {

    Connection conn = null;
    Statement stmt = null;
    ResultSet rs = null;
    AnagraficaOT[] anagOTSeq = null;
    Vector v = new Vector();

    // SQL errors and other exceptions are rethrown unchanged after the resources are closed.
    try {
      conn = this.getConnection();
      // Create the sql statement
      stmt = conn.createStatement();
      // Execute the sql statement
      rs = stmt.executeQuery(sql_getAnagraficaOT);
      AnagraficaOT anagOT = null;    	
      while (rs.next()) {
        // Read the anagrafica OT
        anagOT = new AnagraficaOT();
        anagOT.setCODICE_OT(rs.getString("CODICE_OT"));
        anagOT.setDESCRIZIONE(rs.getString("DESCRIZIONE"));
        // Add the anagOT into the vector
        v.addElement(anagOT);
      }
      // fill the results array
      if (v.size() > 0) {
        // The rows keep the CODICE_OT order of the query. With no rows the method returns null,
        // not an empty array, so callers must check for null.
        anagOTSeq = new AnagraficaOT[v.size()];
        anagOTSeq = (AnagraficaOT[]) v.toArray(anagOTSeq);
      } // end if...
    } catch (SQLException sex) {
      anagOTSeq = null;
      throw sex;
    }catch (Exception ex) {
      anagOTSeq = null;
      throw ex;
    }finally {
      // This runs on success and on failure, so the connection is released either way.
      closeAll(rs, stmt, conn);
    } // end try/catch/finally
    return anagOTSeq;
  } // end getAnagraficaOT()

} // end OtDAO
