/*
 * Stand-in for the generated JAX-RPC service endpoint interface of the GISP service IBK50
 * (RichiestaCessazioneLineaDonor), used by GISPClient.
 */
package it.zentera.mnp.ws.gisp.client;

import com.tibco.tns.bw.json.x1698392386014.RequestType;
import com.tibco.tns.bw.json.x1698420077301.IBK50ResponseElementType;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RichiestaCessazioneLineaDonorPortType extends Remote {

	public IBK50ResponseElementType iBK50RichiestaCessazioneLineaDonor(RequestType body) throws RemoteException;

}
