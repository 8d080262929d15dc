/*
 * Stand-in for the generated JAX-RPC client stub of the DBSS service
 * MobilePrepaidMNPTransferCreditOrderMgmt: it delivers each call to the local DBSS system
 * (LocalSystem, folder "dbss") and keeps the javax.xml.rpc.Stub properties the callers set.
 */
package it.zentera.mnp.ws.dbss.client;

import dbss_goa.mobileprepaidmnptransfercreditordermgmt.UpdatePortinCreditTransferRequest;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import it.zentera.mnp.ws.LocalSystem;

import java.rmi.RemoteException;

public class MobilePrepaidMNPTransferCreditOrderMgmtPortType_Stub extends LocalSystem implements MobilePrepaidMNPTransferCreditOrderMgmtPortType {

	public MobilePrepaidMNPTransferCreditOrderMgmtPortType_Stub() {
		super("dbss");
	}

	public void portinTrasferCredit(HeaderTypeHolder header, UpdatePortinCreditTransferRequest body) throws RemoteException {
		registra("portinTrasferCredit", new Object[] { header, body });
	}

}
