/*
 * Stand-in for tim.infobus.connector.ejb.InfoBUSConnectorHome of the Infobus connector (not
 * available): EJB 2 home of the connector.
 */
package tim.infobus.connector.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface InfoBUSConnectorHome extends EJBHome {

	InfoBUSConnector create() throws CreateException, RemoteException;
}
