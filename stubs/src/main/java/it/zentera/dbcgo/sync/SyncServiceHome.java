/*
 * Stand-in for the EJB 2 home interface of the DBCGO remote session bean SyncService, looked up by
 * DbcGoHandler under Resources.getDbcgoDispatcherSyncServiceJndiName(). SyncServiceHomeStub is the
 * local implementation to bind there.
 */
package it.zentera.dbcgo.sync;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SyncServiceHome extends EJBHome {

	public SyncService create() throws CreateException, RemoteException;

}
