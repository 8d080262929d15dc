/*
 * Stand-in for the generated JAX-RPC service endpoint interface of the DBSS service
 * MobilePrepaidMNPTransferCreditOrderMgmt (port-in credit transfer), used by
 * TransferCreditOrderMgmtClient.
 */
package it.zentera.mnp.ws.dbss.client;

import dbss_goa.mobileprepaidmnptransfercreditordermgmt.UpdatePortinCreditTransferRequest;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface MobilePrepaidMNPTransferCreditOrderMgmtPortType extends Remote {

	public void portinTrasferCredit(HeaderTypeHolder header, UpdatePortinCreditTransferRequest body) throws RemoteException;

}
