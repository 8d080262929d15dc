/*
 * Remote home through which DBCGO clients create the DbcGoControllerStubEJB session object that
 * forwards calls to the controller.
 */
package mnp.systemcontroller.dbcgo;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of DbcGoControllerStubEJBBean (JNDI ejb/DbcGoControllerStubEJB).
 */
public interface DbcGoControllerStubEJBHome extends EJBHome {

	DbcGoControllerStubEJB create() throws CreateException, RemoteException;
}
