/*
 * Stand-in for the generated JAX-RPC service class of the DBSS service
 * MobilePrepaidMNPTransferCreditOrderMgmt (WebLogic clientgen): each port getter returns a new port
 * stub that delivers the calls to the local system (see LocalSystem).
 */
package it.zentera.mnp.ws.dbss.client;

public class CreditOrderMgmt_Impl {

	public CreditOrderMgmt_Impl() {
	}

	public MobilePrepaidMNPTransferCreditOrderMgmtPortType getMobilePrepaidMNPTransferCreditOrderMgmtPortTypeEndpoint1() {
		return new MobilePrepaidMNPTransferCreditOrderMgmtPortType_Stub();
	}

}
