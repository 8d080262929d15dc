/*
 * Stand-in for the application exception of the DBCGO remote EJB SyncService, declared by each notify
 * method.
 */
package it.zentera.dbcgo.sync;

public class SyncServiceException extends Exception {

	public SyncServiceException(String message) {
		super(message);
	}

}
