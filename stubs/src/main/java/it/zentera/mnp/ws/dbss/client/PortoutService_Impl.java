/*
 * Stand-in for the generated JAX-RPC service class of the DBSS service PortingOut (WebLogic
 * clientgen): each port getter returns a new port stub that delivers the calls to the local system
 * (see LocalSystem).
 */
package it.zentera.mnp.ws.dbss.client;

public class PortoutService_Impl {

	public PortoutService_Impl() {
	}

	public PortingOutPortType getPortingOutPortTypeEndpoint1() {
		return new PortingOutPortType_Stub();
	}

}
