/*
 * Stand-in for the generated JAX-RPC service endpoint interface of the DBSS service CustomerQuery,
 * used by CustomerQueryClient.
 */
package it.zentera.mnp.ws.dbss.customerqueryclient;

import it.ixdevex.soa.customerquery.x20150511.GetAddressListRequest;
import it.ixdevex.soa.customerquery.x20150511.GetAddressListResponse;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CustomerQueryPortType extends Remote {

	public GetAddressListResponse getAddressList(GetAddressListRequest body, HeaderTypeHolder header) throws RemoteException;

}
