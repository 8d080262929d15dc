package mnp.recovery.manager;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home remota di RecoveryManagerBean (JNDI ejb/RecoveryManager).
 */
public interface RecoveryManagerHome extends EJBHome {

	RecoveryManager create() throws CreateException, RemoteException;
}
