package mnp.systemcontroller.mss;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of MSSControllerStubEJBBean: starts or stops the MSS timers on this node.
 */
public interface MSSControllerStubEJB extends EJBObject {

	public void setMasterInstance(boolean isMaster) throws Exception, RemoteException;
}
