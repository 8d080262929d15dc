/*
 * Remote EJB interface: clients call these methods through the container, so each call may throw
 * RemoteException.
 */
package mnp.service;

import java.rmi.RemoteException;
import java.util.TreeSet;

import javax.ejb.EJBObject;

/**
 * Interfaccia remota del Gateway
 */

public interface GatewayManagerEJB extends EJBObject {
	/**
	 * The returned TreeSet iterates its elements in sorted order.
	 */
	public TreeSet getFileReinviabili() throws RemoteException;

	public TreeSet getFileNonReinviabili() throws RemoteException;

	public void reinvioFile() throws RemoteException;

}
