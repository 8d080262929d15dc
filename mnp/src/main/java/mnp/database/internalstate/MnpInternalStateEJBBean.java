/*
 * Keeps one STATE_VALUE per (SYSTEM, STATE_KEY) row for the container. The finder only checks that
 * the row exists, ejbLoad copies the value into the bean, setValue marks it modified, and ejbStore
 * writes it back only when it changed. Each call opens its own connection and closes it in
 * finally.
 */
package mnp.database.internalstate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

/**
 * Entity bean (bean-managed persistence) over MNP_INTERNAL_STATE(SYSTEM, STATE_KEY, STATE_VALUE),
 * through the application DataSource. Rows are not created or removed here: the read-write
 * deployment only updates the value of an existing row.
 */
public class MnpInternalStateEJBBean implements EntityBean {

	private static final long serialVersionUID = 1L;

	private static final String SQL_SELECT = "SELECT STATE_VALUE FROM MNP_INTERNAL_STATE WHERE SYSTEM = ? AND STATE_KEY = ?";
	private static final String SQL_UPDATE = "UPDATE MNP_INTERNAL_STATE SET STATE_VALUE = ? WHERE SYSTEM = ? AND STATE_KEY = ?";

	/**
	 * Set by the container in setEntityContext; ejbLoad reads the primary key from it.
	 */
	private EntityContext context;
	private String system;
	private String key;
	private String value;
	/**
	 * Dirty flag: setValue sets it, and ejbLoad or a successful ejbStore clears it, so an
	 * unchanged bean never issues an UPDATE.
	 */
	private boolean modificato;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
		this.modificato = true;
	}

	public MnpInternalStateEJBPK ejbFindByPrimaryKey(MnpInternalStateEJBPK pk) throws FinderException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(SQL_SELECT);
			pstmt.setString(1, pk.system);
			pstmt.setString(2, pk.key);
			rs = pstmt.executeQuery();
			if (!rs.next()) {
				// ObjectNotFoundException is a FinderException and not an SQLException, so it
				// bypasses the catch below and reaches the caller as it is.
				throw new ObjectNotFoundException("MNP_INTERNAL_STATE non trovato: " + pk);
			}
			return pk;
		} catch (SQLException e) {
			// Only the SQL error message is kept; the SQLException object is not attached.
			throw new FinderException(e.getMessage());
		} finally {
			close(conn, pstmt, rs);
		}
	}

	public void ejbLoad() {
		MnpInternalStateEJBPK pk = (MnpInternalStateEJBPK) context.getPrimaryKey();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(SQL_SELECT);
			pstmt.setString(1, pk.system);
			pstmt.setString(2, pk.key);
			rs = pstmt.executeQuery();
			if (!rs.next()) {
				throw new EJBException("MNP_INTERNAL_STATE non trovato: " + pk);
			}
			this.system = pk.system;
			this.key = pk.key;
			// system and key are copied from the primary key here because ejbStore uses the
			// fields, not the context, to build its WHERE clause.
			this.value = rs.getString("STATE_VALUE");
			this.modificato = false;
		} catch (SQLException e) {
			throw new EJBException(e);
		} finally {
			close(conn, pstmt, rs);
		}
	}

	public void ejbStore() {
		if (!modificato) return;
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(SQL_UPDATE);
			pstmt.setString(1, value);
			pstmt.setString(2, system);
			pstmt.setString(3, key);
			pstmt.executeUpdate();
			// The flag is cleared only after executeUpdate returns, so if the update throws the
			// value stays dirty and the next ejbStore tries again.
			this.modificato = false;
		} catch (SQLException e) {
			throw new EJBException(e);
		} finally {
			close(conn, pstmt, null);
		}
	}

	public void ejbRemove() throws RemoveException {
		// Removal always fails, so the container can never delete a row through this bean.
		throw new RemoveException("MNP_INTERNAL_STATE: rimozione non prevista");
	}

	public void setEntityContext(EntityContext ctx) {
		this.context = ctx;
	}

	public void unsetEntityContext() {
		this.context = null;
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
		// Passivation drops the cached row, and the container calls ejbLoad again before the bean
		// is used.
		this.system = null;
		this.key = null;
		this.value = null;
	}

	/**
	 * Looks up the DataSource by its JNDI name on every call. SQLException is rethrown unchanged
	 * and naming failures become EJBException. The caller owns the returned connection.
	 */
	private Connection getConnection() throws SQLException {
		InitialContext ctx = null;
		try {
			ctx = new InitialContext();
			DataSource ds = (DataSource) ctx.lookup(Resources.getDATA_SOURCE());
			return ds.getConnection();
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			throw new EJBException(e);
		} finally {
			try {
				if (ctx != null) ctx.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Closes in the order result set, statement, connection, each in its own try, so one failure
	 * does not leave the rest open; null arguments are skipped.
	 */
	private void close(Connection conn, PreparedStatement pstmt, ResultSet rs) {
		try {
			if (rs != null) rs.close();
		} catch (SQLException e) {
		}
		try {
			if (pstmt != null) pstmt.close();
		} catch (SQLException e) {
		}
		try {
			if (conn != null) conn.close();
		} catch (SQLException e) {
		}
	}
}
