/*
 * Stand-in for the home of the DBCGO remote session bean SyncService (the other system's side), to be
 * bound in JNDI under the name Resources.getDbcgoDispatcherSyncServiceJndiName() gives. create() hands
 * out a SyncServiceStub, which delivers the notifications to the local DBCGO system (see
 * it.zentera.mnp.ws.LocalSystem).
 */
package it.zentera.dbcgo.sync;

import java.rmi.RemoteException;

import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class SyncServiceHomeStub implements SyncServiceHome {

	public SyncServiceHomeStub() {
	}

	public SyncService create() {
		return new SyncServiceStub(this);
	}

	public void remove(Handle handle) throws RemoveException {
		throw new RemoveException("SyncService locale: nessuna istanza da rimuovere per handle");
	}

	public void remove(Object primaryKey) throws RemoveException {
		throw new RemoveException("SyncService e' un session bean: non ha chiave primaria");
	}

	public EJBMetaData getEJBMetaData() throws RemoteException {
		throw new RemoteException("metadati non disponibili per SyncService locale");
	}

	public HomeHandle getHomeHandle() throws RemoteException {
		throw new RemoteException("handle non disponibile per SyncService locale");
	}

}
