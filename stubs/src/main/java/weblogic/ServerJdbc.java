/*
 * Part of the WebLogic host stand-in (weblogic.Server): WebLogic's JDBC data source over Oracle,
 * played by the Atomikos XA pool over H2 in Oracle mode. The DataSource bound in JNDI hands out the
 * pool's connections seen through dynamic proxies (as are their statements and result sets):
 *   - as on WebLogic, a connection taken outside a JTA transaction commits each statement
 *     (autocommit); given back (close) outside a transaction, its autocommit is restored, as
 *     WebLogic's pool does, and Oracle commits at that point what it still holds;
 *   - as on WebLogic, inside a JTA transaction every getConnection gives the one connection of that
 *     transaction, given back to the pool when the transaction ends (an H2 connection is a session
 *     of its own, which cannot join the transaction branch of another);
 *   - a result set answers the column of "SELECT <sequence>.NEXTVAL ..." under Oracle's name
 *     NEXTVAL, where H2 names it "NEXT VALUE FOR <schema>.<sequence>".
 */
package weblogic;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

class ServerJdbc implements InvocationHandler {

	/** The connection of each active JTA transaction. */
	private static final Map pinned = Collections.synchronizedMap(new HashMap());

	private final Object target;
	private final TransactionManager tm;
	private final boolean ofTransaction;

	private ServerJdbc(Object target, TransactionManager tm, boolean ofTransaction) {
		this.target = target;
		this.tm = tm;
		this.ofTransaction = ofTransaction;
	}

	/** The DataSource to bind: seen only as a DataSource (not Referenceable), so JNDI hands it back unchanged. */
	static DataSource wrap(DataSource ds, TransactionManager tm) {
		return (DataSource) Proxy.newProxyInstance(ServerJdbc.class.getClassLoader(), new Class[] { DataSource.class },
				new ServerJdbc(ds, tm, false));
	}

	private static Object proxy(Object target, TransactionManager tm, boolean ofTransaction) {
		return Proxy.newProxyInstance(ServerJdbc.class.getClassLoader(), ServerJms.interfaces(target.getClass(), null),
				new ServerJdbc(target, tm, ofTransaction));
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		if (target instanceof DataSource && name.equals("getConnection")) {
			return connection(method, args);
		}
		if (target instanceof Connection && name.equals("close")) {
			if (ofTransaction) {
				return null;
			}
			if (tm.getTransaction() == null && !((Connection) target).isClosed() && !((Connection) target).getAutoCommit()) {
				((Connection) target).setAutoCommit(true);
			}
		}
		Object result;
		try {
			result = ServerJms.call(target, method, args);
		} catch (SQLException e) {
			String column = target instanceof ResultSet && args != null && args.length > 0 && args[0] instanceof String
					? sequenceColumn((ResultSet) target, (String) args[0]) : null;
			if (column == null) {
				throw e;
			}
			args[0] = column;
			result = ServerJms.call(target, method, args);
		}
		if (result instanceof Statement || result instanceof ResultSet) {
			return proxy(result, tm, false);
		}
		return result;
	}

	/** A pool connection: in autocommit outside a transaction, the transaction's own inside one. */
	private Object connection(Method method, Object[] args) throws Throwable {
		final Transaction tx = tm.getTransaction();
		if (tx == null || tx.getStatus() != Status.STATUS_ACTIVE) {
			Connection con = (Connection) ServerJms.call(target, method, args);
			if (tx == null) {
				con.setAutoCommit(true);
			}
			return proxy(con, tm, false);
		}
		Connection con = (Connection) pinned.get(tx);
		if (con == null) {
			con = (Connection) ServerJms.call(target, method, args);
			pinned.put(tx, con);
			tx.registerSynchronization(new Synchronization() {
				public void beforeCompletion() {
				}

				public void afterCompletion(int status) {
					try {
						((Connection) pinned.remove(tx)).close();
					} catch (SQLException e) {
						Server.log("connection of a transaction not given back: " + e);
					}
				}
			});
		}
		return proxy(con, tm, true);
	}

	/** For the label NEXTVAL, H2's label of the sequence's column in the result set; otherwise null. */
	private static String sequenceColumn(ResultSet rs, String label) throws SQLException {
		if (!label.equalsIgnoreCase("NEXTVAL")) {
			return null;
		}
		ResultSetMetaData md = rs.getMetaData();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			if (md.getColumnLabel(i).toUpperCase().startsWith("NEXT VALUE FOR ")) {
				return md.getColumnLabel(i);
			}
		}
		return null;
	}
}
