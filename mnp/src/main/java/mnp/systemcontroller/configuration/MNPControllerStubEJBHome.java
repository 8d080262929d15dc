/*
 * Remote home from which clients create the MNPControllerStubEJB session object that loads and
 * updates controller configuration.
 */
package mnp.systemcontroller.configuration;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of MNPControllerStubEJBBean (JNDI ejb/MNPControllerStubEJB).
 */
public interface MNPControllerStubEJBHome extends EJBHome {

    MNPControllerStubEJB create() throws CreateException, RemoteException;
}
