/*
 * Stand-in for the generated JAX-RPC service class of the DBSS service
 * MobileNumberPortabilityMgmtResponse (WebLogic clientgen): each port getter returns a new port stub
 * that delivers the calls to the local system (see LocalSystem).
 */
package it.zentera.mnp.ws.dbss.client;

public class ServiceResponse_Impl {

	public ServiceResponse_Impl() {
	}

	public MobileNumberPortabilityMgmtResponsePortType getMobileNumberPortabilityMgmtResponseHttpEndpoint() {
		return new MobileNumberPortabilityMgmtResponsePortType_Stub();
	}

	public MobileNumberPortabilityMgmtResponsePortType getMobileNumberPortabilityMgmtResponseHttpsEndpoint() {
		return new MobileNumberPortabilityMgmtResponsePortType_Stub();
	}

}
