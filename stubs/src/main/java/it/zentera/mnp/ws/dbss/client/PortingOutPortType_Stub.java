/*
 * Stand-in for the generated JAX-RPC client stub of the DBSS service PortingOut: it delivers each call
 * to the local DBSS system (LocalSystem, folder "dbss") and keeps the javax.xml.rpc.Stub properties
 * the callers set.
 */
package it.zentera.mnp.ws.dbss.client;

import it.ixdevex.soa.portingoutmgmt.NotifyPortoutRequest;
import it.ixdevex.soa.portingoutmgmt.PortoutOrderRequest;
import it.ixdevex.soa.portingoutmgmt.ValidatePortoutRequest;
import it.ixdevex.soa.soap.soapheader.HeaderType;

import it.zentera.mnp.ws.LocalSystem;

import java.rmi.RemoteException;

public class PortingOutPortType_Stub extends LocalSystem implements PortingOutPortType {

	public PortingOutPortType_Stub() {
		super("dbss");
	}

	public void notifyPortout(NotifyPortoutRequest body, HeaderType header) throws RemoteException {
		registra("notifyPortout", new Object[] { header, body });
	}

	public void portoutOrder(PortoutOrderRequest body, HeaderType header) throws RemoteException {
		registra("portoutOrder", new Object[] { header, body });
	}

	public void validatePortout(ValidatePortoutRequest body, HeaderType header) throws RemoteException {
		registra("validatePortout", new Object[] { header, body });
	}

}
