/*
 * Stand-in for tim.infobus.connector.ejb.InfoBUSConnector of the Infobus connector (not
 * available): remote interface of the connector.
 */
package tim.infobus.connector.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;

public interface InfoBUSConnector extends EJBObject {

	/** One-way delivery to the receiving system. */
	void request(IBData data) throws IBException, RemoteException;

	/** Delivery with the reply of the receiving system. */
	IBData requestReply(IBData data) throws IBException, RemoteException;
}
