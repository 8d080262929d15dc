/*
 * Stand-in for the generated JAX-RPC service endpoint interface of the DBSS service PortingOut, used
 * by PortingOutMgmtClient.
 */
package it.zentera.mnp.ws.dbss.client;

import it.ixdevex.soa.portingoutmgmt.NotifyPortoutRequest;
import it.ixdevex.soa.portingoutmgmt.PortoutOrderRequest;
import it.ixdevex.soa.portingoutmgmt.ValidatePortoutRequest;
import it.ixdevex.soa.soap.soapheader.HeaderType;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface PortingOutPortType extends Remote {

	public void notifyPortout(NotifyPortoutRequest body, HeaderType header) throws RemoteException;

	public void portoutOrder(PortoutOrderRequest body, HeaderType header) throws RemoteException;

	public void validatePortout(ValidatePortoutRequest body, HeaderType header) throws RemoteException;

}
