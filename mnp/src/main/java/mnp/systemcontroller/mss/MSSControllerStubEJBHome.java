/*
 * EJB home interface whose create method returns a remote MSSControllerStubEJB, failing with
 * CreateException or RemoteException.
 */
package mnp.systemcontroller.mss;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of MSSControllerStubEJBBean (JNDI ejb/MSSControllerStubEJB).
 */
public interface MSSControllerStubEJBHome extends EJBHome {

	MSSControllerStubEJB create() throws CreateException, RemoteException;
}
