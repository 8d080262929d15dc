/*
 * Stores one row of MNP_GESTIONE_FILE_AOM for each (TIPO_FILE, ID_RICHIESTA) key, with the
 * container driving its lifecycle. ejbCreate inserts the row with a null AOM. ejbFindByPrimaryKey
 * checks that a row exists, and ejbLoad copies AOM into the fields. ejbStore writes AOM back only
 * after setAom has marked the bean modified, and ejbRemove deletes the row. Each callback opens
 * its own connection from the DataSource named by Resources and releases it in finally through
 * close.
 */
package mnp.database.gestionefileaom;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.ejb.CreateException;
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
 * Entity bean (bean-managed persistence) over MNP_GESTIONE_FILE_AOM(TIPO_FILE, ID_RICHIESTA, AOM),
 * through the application DataSource.
 */
public class MnpGestioneFileAomEJBBean implements EntityBean {

	private static final long serialVersionUID = 1L;

	private static final String SQL_INSERT = "INSERT INTO MNP_GESTIONE_FILE_AOM (TIPO_FILE, ID_RICHIESTA, AOM) VALUES (?, ?, ?)";
	private static final String SQL_SELECT = "SELECT AOM FROM MNP_GESTIONE_FILE_AOM WHERE TIPO_FILE = ? AND ID_RICHIESTA = ?";
	private static final String SQL_UPDATE = "UPDATE MNP_GESTIONE_FILE_AOM SET AOM = ? WHERE TIPO_FILE = ? AND ID_RICHIESTA = ?";
	private static final String SQL_DELETE = "DELETE FROM MNP_GESTIONE_FILE_AOM WHERE TIPO_FILE = ? AND ID_RICHIESTA = ?";

	private EntityContext context;
	private Long tipoFile;
	private String idRichiesta;
	private String aom;
	/**
	 * Dirty flag: set by setAom, cleared after the insert, after a load and after a successful
	 * update. While it is false, ejbStore issues no UPDATE.
	 */
	private boolean modificato;

	public String getAom() {
		return aom;
	}

	public void setAom(String aom) {
		this.aom = aom;
		this.modificato = true;
	}

	/**
	 * tipoFile must be non-null because longValue is called on it. Any SQLException from the
	 * insert becomes a CreateException that carries only the message.
	 */
	public MnpGestioneFileAomEJBPK ejbCreate(Long tipoFile, String idRichiesta) throws CreateException {
		this.tipoFile = tipoFile;
		this.idRichiesta = idRichiesta;
		this.aom = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(SQL_INSERT);
			pstmt.setLong(1, tipoFile.longValue());
			pstmt.setString(2, idRichiesta);
			pstmt.setString(3, null);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			throw new CreateException(e.getMessage());
		} finally {
			close(conn, pstmt, null);
		}
		// Cleared so that the first ejbStore does not rewrite the null AOM that was just inserted.
		this.modificato = false;
		return new MnpGestioneFileAomEJBPK(tipoFile, idRichiesta);
	}

	public void ejbPostCreate(Long tipoFile, String idRichiesta) {
	}

	public MnpGestioneFileAomEJBPK ejbFindByPrimaryKey(MnpGestioneFileAomEJBPK pk) throws FinderException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(SQL_SELECT);
			pstmt.setLong(1, pk.tipoFile.longValue());
			pstmt.setString(2, pk.idRichiesta);
			rs = pstmt.executeQuery();
			// ObjectNotFoundException is a FinderException, so callers can tell a missing row
			// apart from an SQL failure. It is not caught by the SQLException handler below.
			if (!rs.next()) {
				throw new ObjectNotFoundException("MNP_GESTIONE_FILE_AOM non trovato: " + pk);
			}
			return pk;
		} catch (SQLException e) {
			throw new FinderException(e.getMessage());
		} finally {
			close(conn, pstmt, rs);
		}
	}

	public void ejbLoad() {
		// The key is read from the context rather than the fields, since ejbPassivate nulls the
		// fields. This method then refills them.
		MnpGestioneFileAomEJBPK pk = (MnpGestioneFileAomEJBPK) context.getPrimaryKey();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(SQL_SELECT);
			pstmt.setLong(1, pk.tipoFile.longValue());
			pstmt.setString(2, pk.idRichiesta);
			rs = pstmt.executeQuery();
			if (!rs.next()) {
				// A missing row at load time is raised as a system exception, unlike the finder's
				// ObjectNotFoundException.
				throw new EJBException("MNP_GESTIONE_FILE_AOM non trovato: " + pk);
			}
			this.tipoFile = pk.tipoFile;
			this.idRichiesta = pk.idRichiesta;
			this.aom = rs.getString("AOM");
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
			pstmt.setString(1, aom);
			pstmt.setLong(2, tipoFile.longValue());
			pstmt.setString(3, idRichiesta);
			pstmt.executeUpdate();
			// Reached only if executeUpdate returned without throwing, so a failed write leaves
			// the bean marked modified.
			this.modificato = false;
		} catch (SQLException e) {
			throw new EJBException(e);
		} finally {
			close(conn, pstmt, null);
		}
	}

	public void ejbRemove() throws RemoveException {
		// Like ejbLoad, this uses the key held by the context and not the possibly cleared fields.
		MnpGestioneFileAomEJBPK pk = (MnpGestioneFileAomEJBPK) context.getPrimaryKey();
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(SQL_DELETE);
			pstmt.setLong(1, pk.tipoFile.longValue());
			pstmt.setString(2, pk.idRichiesta);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			throw new RemoveException(e.getMessage());
		} finally {
			close(conn, pstmt, null);
		}
	}

	public void setEntityContext(EntityContext ctx) {
		this.context = ctx;
	}

	public void unsetEntityContext() {
		this.context = null;
	}

	public void ejbActivate() {
	}

	/**
	 * The fields are emptied here; ejbActivate leaves them empty until the container calls
	 * ejbLoad.
	 */
	public void ejbPassivate() {
		this.tipoFile = null;
		this.idRichiesta = null;
		this.aom = null;
	}

	/**
	 * Each call creates and closes its own InitialContext. An SQLException propagates unchanged so
	 * callers can map it to Create, Finder or Remove exceptions; naming or cast failures are
	 * wrapped in EJBException.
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
	 * Releases the result set, the statement and the connection in that order. Each close has its
	 * own try, so one failure does not leave the others open.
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
