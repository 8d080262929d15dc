/*
 * Base for DAOs that hands out JDBC connections and offers paging helpers. The main connection
 * comes from a DataSource found through JNDI under the name read from Resources, and the
 * DataSource is cached in ds after the first lookup. Two other methods open direct DriverManager
 * connections, using a driver, URL and credentials read from Resources properties. Each connection
 * these methods return has auto-commit off, so callers must commit or roll back and then release
 * it through closeAll.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

public abstract class BaseDAO {

	protected DataSource ds;
	protected InitialContext ctx;
	protected String DATASOURCE = Resources.getDATA_SOURCE();

	/**
	 * Stores the DataSource in ds for reuse. The naming context is closed in finally because it is
	 * needed only for the lookup.
	 */
	protected void initDB() throws Exception {
		try {
			ctx = new InitialContext();
			ds=(DataSource)ctx.lookup(DATASOURCE);
		} catch (Exception ex) { 
			ex.printStackTrace();
			throw ex;
		} finally { 
			try {
				ctx.close();
			} catch (Exception ex) { 
			}
		}
	}
	
	public Connection getConnection() throws Exception {
		Connection conn = null;
		try {
			// The lookup is lazy: the first call runs initDB and later calls reuse ds.
			if(ds == null) {
				initDB();
			}			
			conn = ds.getConnection();

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if (conn!=null) {
					conn.setAutoCommit(false);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				throw ex;				
			}			
		}
		
		return conn;
	}

	public Connection getConnectionBitRecipient() throws Exception {
		Connection conn = null;
		try {
			// The driver class is loaded by name before DriverManager connects. The recipient and
			// donor methods differ only in the property keys for user and password.
			Class.forName(Resources.getBIT_DATABASE_PROP("BIT_DBDRIVER"));
			conn = DriverManager.getConnection(Resources.getBIT_DATABASE_PROP("BIT_DBURL"), Resources.getBIT_DATABASE_PROP("BITRECIPIENT_DBUSER"), Resources.getBIT_DATABASE_PROP("{3DES}BITRECIPIENT_DBPASSWORD"));

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if (conn!=null) {
					conn.setAutoCommit(false);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				throw ex;				
			}			
		}
		
		return conn;
	}	
	
	public Connection getConnectionBitDonor() throws Exception {
		Connection conn = null;
		try {
			Class.forName(Resources.getBIT_DATABASE_PROP("BIT_DBDRIVER"));
			conn = DriverManager.getConnection(Resources.getBIT_DATABASE_PROP("BIT_DBURL"), Resources.getBIT_DATABASE_PROP("BITDONOR_DBUSER"), Resources.getBIT_DATABASE_PROP("{3DES}BITDONOR_DBPASSWORD"));
			
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if (conn!=null) {
					conn.setAutoCommit(false);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				throw ex;				
			}			
		}
		
		return conn;
	}
	
	/**
	 * Each resource has its own try block, so a failure closing one still lets the others close.
	 * Null arguments are skipped and every Throwable is ignored.
	 */
	public void closeAll(ResultSet rs, Statement stmt, Connection c) {
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (Throwable ex) {
			// Consume all exceptions
		}
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (Throwable ex) {
			// Consume all exceptions
		}
		try {
			if (c != null) {
				c.close();
			}
		} catch (Throwable ex) {
			// Consume all exceptions
		}
	}

	/**
	 * Returns the number of the last row on the page. For example, page 3 with 10 rows per page
	 * skips 20 rows and returns 30. A page of 0 or less is treated as page 1.
	 */
	protected int getRow_page_limit(int page, int row_per_page) throws Exception {
		if (page<=0) page=1;
		
		int skipRecords = row_per_page * (page-1);
		int row_page_limit = skipRecords + row_per_page;
		
		return row_page_limit;
	}

	/**
	 * Rounds up, so 25 rows at 10 per page gives 2 with a remainder of 5, which makes 3 pages.
	 * Zero rows still gives 1 page. If rows_per_page is 0, the division throws, the exception is
	 * swallowed, and -1 is returned.
	 */
	protected int getMaxPage(int totRow, int rows_per_page) {
		int pages=-1;
		try {
			pages = totRow / rows_per_page;
			int resto = totRow % rows_per_page;
 
 			if (resto!=0) pages += 1;
			
			if (pages==0) pages=1;
		} catch (Exception ex) {
		}
		return pages;
	}

	
}
