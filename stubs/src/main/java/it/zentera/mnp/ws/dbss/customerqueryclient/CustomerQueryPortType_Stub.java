/*
 * Stand-in for the generated JAX-RPC client stub of the DBSS service CustomerQuery: it delivers each
 * call to the local DBSS system (LocalSystem, folder "dbss") and keeps the javax.xml.rpc.Stub
 * properties the callers set. The answer comes from the reply file of the local system (see
 * LocalSystem).
 */
package it.zentera.mnp.ws.dbss.customerqueryclient;

import it.ixdevex.soa.customerquery.x20150511.GetAddressListRequest;
import it.ixdevex.soa.customerquery.x20150511.GetAddressListResponse;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import it.zentera.mnp.ws.LocalSystem;

import java.rmi.RemoteException;

public class CustomerQueryPortType_Stub extends LocalSystem implements CustomerQueryPortType {

	public CustomerQueryPortType_Stub() {
		super("dbss");
	}

	public GetAddressListResponse getAddressList(GetAddressListRequest body, HeaderTypeHolder header) throws RemoteException {
		registra("getAddressList", new Object[] { header, body });
		return (GetAddressListResponse) risposta("getAddressList");
	}

}
