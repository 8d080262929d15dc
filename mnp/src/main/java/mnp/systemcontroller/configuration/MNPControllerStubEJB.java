package mnp.systemcontroller.configuration;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of MNPControllerStubEJBBean: configuration of the system controllers.
 */
public interface MNPControllerStubEJB extends EJBObject {

	public void updateConfiguration(Object obj) throws Exception, RemoteException;

	public Object loadConfiguration(int systemProvider) throws Exception, RemoteException;
}
