/*
 * Stand-in for the generated JAX-RPC service endpoint interface of the DBSS service
 * MobileNumberPortabilityMgmtResponse (results of port-in and port-out credit), used by DBSSClient.
 */
package it.zentera.mnp.ws.dbss.client;

import it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511.PortInResultRequest;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511.PortOutCreditResultRequest;
import it.ixdevex.soa.soap.soapheader.HeaderType;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface MobileNumberPortabilityMgmtResponsePortType extends Remote {

	public void portInResult(PortInResultRequest body, HeaderType header) throws RemoteException;

	public void portOutCreditResult(PortOutCreditResultRequest body, HeaderType header) throws RemoteException;

}
