/*
 * Stand-in for the generated JAX-RPC service class of the GISP service IBK50 (WebLogic clientgen):
 * each port getter returns a new port stub that delivers the calls to the local system (see
 * LocalSystem).
 */
package it.zentera.mnp.ws.gisp.client;

public class IBK50_Service0_Impl {

	public IBK50_Service0_Impl() {
	}

	public RichiestaCessazioneLineaDonorPortType getRichiestaCessazioneLineaDonorPortTypeEndpoint0() {
		return new RichiestaCessazioneLineaDonorPortType_Stub();
	}

}
