/*
 * Remote view that the RecoveryChecker process uses to list the recovery rows and resend each one;
 * in the bean, a successful resend deletes its row.
 */
package mnp.recovery.manager;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Interfaccia remota di RecoveryManagerBean, usata dal processo RecoveryChecker per reinviare i
 * messaggi affidati al recovery.
 */
public interface RecoveryManager extends EJBObject {

	/**
	 * Returns one RequestToSend per MNP_RECOVERY row, ordered by row ID.
	 */
	public Vector checkDaReinviare() throws Exception, RemoteException;

	public void retryIB(Long uniqueId, int msgType) throws Exception, RemoteException;

	public void retryQueue(Long uniqueId, int msgType) throws Exception, RemoteException;

	/**
	 * The HZ methods take the recovery row ID, not the unique id.
	 */
	public void retryMscHZIBsend(Long id) throws Exception, RemoteException;

	public void retryMscHZQueue(Long id) throws Exception, RemoteException;

	public void retryMspHZIBsend(Long id) throws Exception, RemoteException;

	public void retryMspHZQueue(Long id) throws Exception, RemoteException;
}
