/*
 * Remote session bean facade for the DBCGO application: each business method forwards its
 * arguments unchanged to the DbcGoController singleton and returns that method's result. The
 * private controller() lookup runs on every call, so the bean keeps no controller reference. A
 * failure to obtain the singleton is logged and rethrown as RemoteException with the cause
 * attached. Exceptions raised by the controller itself, such as DbcGoFormatDTOException, reach the
 * caller as thrown.
 */
package mnp.systemcontroller.dbcgo;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import mnp.exception.dbcgo.DbcGoFormatDTOException;
import mnp.objects.dbcgo.DbcGoData;
import mnp.objects.dbcgo.DbcGoUpdateDco;
import mnp.objects.dbcgo.MovimentazioneRecipient;

import org.apache.log4j.Logger;

/**
 * Session bean of the DBCGO remote interface: every call goes to the DbcGoController singleton
 * (configured at application start).
 */
public class DbcGoControllerStubEJBBean implements SessionBean, DbcGoControllerIF {
	SessionContext sessionContext;
	private static Logger log = Logger.getLogger(DbcGoControllerStubEJBBean.class.getName());

	public void ejbCreate() throws CreateException {
		System.out.println("Create " + this.getClass().getName());
	}

	public void acqRequest(DbcGoData dctData) throws DbcGoFormatDTOException, RemoteException {
		controller().acqRequest(dctData);
	}

	public MovimentazioneRecipient[] getMovimentazioneRecipient() throws RemoteException {
		return controller().getMovimentazioneRecipient();
	}

	/**
	 * Overload with the extra utenza argument; the overload near the end of the class omits it,
	 * and each calls the controller method with the same parameter list.
	 */
	public Date updateMovimentazioneRecipient(String utenza, int tipoMovimentazione, int stato, Date dataCutOver)
			throws RemoteException, DbcGoFormatDTOException {
		return controller().updateMovimentazioneRecipient(utenza, tipoMovimentazione, stato, dataCutOver);
	}

	public int getDataUtilizzoRecipient() throws RemoteException {
		return controller().getDataUtilizzoRecipient();
	}

	public int getNewDataUtilizzoRecipient(Date infLimite) throws RemoteException {
		return controller().getNewDataUtilizzoRecipient(infLimite);
	}

	public int getDataUtilizzoDonor() throws RemoteException {
		return controller().getDataUtilizzoDonor();
	}

	public DbcGoUpdateDco updateDataCutOverPrjHoc(DbcGoUpdateDco dco) throws RemoteException, DbcGoFormatDTOException {
		return controller().updateDataCutOverPrjHoc(dco);
	}

	public Date updateMovimentazioneRecipient(int tipoMovimentazione, int stato, Date dataCutOver)
			throws RemoteException, DbcGoFormatDTOException {
		return controller().updateMovimentazioneRecipient(tipoMovimentazione, stato, dataCutOver);
	}

	/**
	 * The controller singleton; a failure to obtain it reaches the caller as RemoteException.
	 */
	private DbcGoControllerIF controller() throws RemoteException {
		try {
			return DbcGoController.getInstance();
		} catch (Exception ex) {
			log.error("DbcGoController non disponibile: " + ex);
			// Wrapping the failure in RemoteException keeps it within the exceptions that every
			// remote method already declares, and the original exception is kept as the cause.
			throw new RemoteException("DbcGoController non disponibile", ex);
		}
	}

	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	/**
	 * Empty because the bean holds no resources besides the session context, so removal,
	 * activation and passivation need no work.
	 */
	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}
}
