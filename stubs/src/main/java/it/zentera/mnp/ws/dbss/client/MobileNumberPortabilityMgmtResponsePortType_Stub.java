/*
 * Stand-in for the generated JAX-RPC client stub of the DBSS service
 * MobileNumberPortabilityMgmtResponse: it delivers each call to the local DBSS system (LocalSystem,
 * folder "dbss") and keeps the javax.xml.rpc.Stub properties the callers set.
 */
package it.zentera.mnp.ws.dbss.client;

import it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511.PortInResultRequest;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511.PortOutCreditResultRequest;
import it.ixdevex.soa.soap.soapheader.HeaderType;

import it.zentera.mnp.ws.LocalSystem;

import java.rmi.RemoteException;

public class MobileNumberPortabilityMgmtResponsePortType_Stub extends LocalSystem implements MobileNumberPortabilityMgmtResponsePortType {

	public MobileNumberPortabilityMgmtResponsePortType_Stub() {
		super("dbss");
	}

	public void portInResult(PortInResultRequest body, HeaderType header) throws RemoteException {
		registra("portInResult", new Object[] { header, body });
	}

	public void portOutCreditResult(PortOutCreditResultRequest body, HeaderType header) throws RemoteException {
		registra("portOutCreditResult", new Object[] { header, body });
	}

}
