/*
 * Abstract base for simulator data access. The first getConnection call looks up a DataSource
 * through JNDI, using the JNDI section of the configuration returned by SimConfFile, and later
 * calls reuse it. Connections come back with auto-commit off. closeAll releases a result set,
 * statement and connection, and two helpers compute paging bounds.
 */
package mnp.utility.test_pkg;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Params;
import mnp.utility.Resources;

public abstract class SimBaseDAO {
  protected DataSource ds;
  protected InitialContext ctx;
  protected String DATASOURCE = Resources.getDATA_SOURCE();
  private Connection conn;
  private Params params;

  // Inizializzazione del datasource (solo una volta)
  protected void initDB() throws Exception {
    try {

      Properties properties = SimConfFile.getInstance().ReadSection("JNDI");

      System.out.println("java.naming.factory.initial: "+properties.getProperty("java.naming.factory.initial"));
      System.out.println("java.naming.provider.url: "+properties.getProperty("java.naming.provider.url"));
      System.out.println("java.naming.security.principal: "+properties.getProperty("java.naming.security.principal"));
      // la password non viene stampata in chiaro
      System.out.println("java.naming.security.credentials: "+(properties.getProperty("java.naming.security.credentials") != null ? "********" : null));
      System.out.println("datasource.name: "+properties.getProperty("datasource.name"));

      System.out.println("Getting initial context.. ");
      ctx= new InitialContext(properties);
      System.out.println("Getting initial context.. OK");

      String dsName=properties.getProperty("datasource.name");
      System.out.println("Getting datasource name: "+ dsName+" ..");
      ds = (javax.sql.DataSource)ctx.lookup(properties.getProperty("datasource.name"));
      System.out.println("Getting datasource name: "+ dsName+" .. OK");

    } catch (Exception ex) {
      ex.printStackTrace();
      // Rethrown after printing, so ds stays null and the next getConnection call retries the
      // lookup.
      throw ex;
    }finally {
      try{
        // The context is closed whether or not the lookup succeeded; any failure here is ignored,
        // including one from a context that was never created.
        ctx.close();
      }catch(Exception ex){}
    }
  }

  /**
   * Get db connection from the configured DataSource
   * @throws Exception
   * @return Connection
   */
  public Connection getConnection() throws Exception {
    Connection conn = null;
    try {
      try {
        if (ds == null) {
          initDB();
        }
        conn = ds.getConnection();
      }    catch (Exception ex) {
        ex.printStackTrace();
        throw ex;
      }
    }
    finally {
      try {
        // Auto-commit is turned off on every connection handed out, so callers must commit or roll
        // back themselves.
        if (conn!=null) conn.setAutoCommit(false);
      } catch (Exception ex) {
        ex.printStackTrace();
        throw ex;
      }
    }
    return conn;
  }


  /**
   * Close resources (ResultSet, Statement, Connection)
   * @param rs ResultSet
   * @param stmt Statement
   * @param c Connection
   */

  public void closeAll(ResultSet rs, Statement stmt, Connection c) {
    // Each close is tried on its own and every throwable is swallowed, so a failure on one does
    // not stop the others; null arguments are skipped.
    try {
      if (rs != null)
        rs.close();
    } catch (Throwable ex) {
    }
    try {
      if (stmt != null)
        stmt.close();
    } catch (Throwable ex) {
    }
    try {
      if (c != null)
        c.close();
    } catch (Throwable ex) {
    }
  }

  /**
     *
     * @param page int
     * @param row_per_page int
     * @throws Exception
     * @return int
     */
    protected int getRow_page_limit(int page, int row_per_page) throws Exception {
      // Returns the end row of the requested page: page 3 with 10 rows per page skips 20 rows and
      // gives 30. A page of 0 or less counts as page 1.
      if (page<=0) page=1;  //pagina di default nel caso non è stata passata
      int skipRecords=row_per_page*(page-1);
      int row_page_limit = skipRecords+row_per_page;
      return row_page_limit;
    }

    protected int getMaxPage(int totRow, int rows_per_page) {
      //RANGE MASSIMO
      int pages=-1;
      try {
        // 25 rows at 10 per page give 2 pages, plus 1 for the remainder, so 3; 0 rows give 1. A
        // zero rows_per_page throws ArithmeticException, which is caught, leaving -1.
        pages=totRow/rows_per_page;
        int resto=totRow % rows_per_page;
        if(resto!=0) pages++;
        //almeno una pagina anche senza record
        if(pages==0) pages=1;
        return pages;
      }
      catch (Exception ex) {  }
      finally {
        // Because the return is in finally, this value is the result even when the division fails.
        return pages;
      }
    }


  public static void main(String[] args) {

  }

}
