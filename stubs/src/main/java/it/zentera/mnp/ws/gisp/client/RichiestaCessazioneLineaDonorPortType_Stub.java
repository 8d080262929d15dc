/*
 * Stand-in for the generated JAX-RPC client stub of the GISP service IBK50
 * (RichiestaCessazioneLineaDonor): it delivers each call to the local GISP system (LocalSystem, folder
 * "gisp") and keeps the javax.xml.rpc.Stub properties the callers set. The answer comes from the reply
 * file of the local system (see LocalSystem).
 */
package it.zentera.mnp.ws.gisp.client;

import com.tibco.tns.bw.json.x1698392386014.RequestType;
import com.tibco.tns.bw.json.x1698420077301.IBK50ResponseElementType;

import it.zentera.mnp.ws.LocalSystem;

import java.rmi.RemoteException;

public class RichiestaCessazioneLineaDonorPortType_Stub extends LocalSystem implements RichiestaCessazioneLineaDonorPortType {

	public RichiestaCessazioneLineaDonorPortType_Stub() {
		super("gisp");
	}

	public IBK50ResponseElementType iBK50RichiestaCessazioneLineaDonor(RequestType body) throws RemoteException {
		registra("iBK50RichiestaCessazioneLineaDonor", new Object[] { body });
		return (IBK50ResponseElementType) risposta("iBK50RichiestaCessazioneLineaDonor");
	}

}
