package mnp.recovery.manager;

import javax.ejb.EJBLocalObject;

import mnp.objects.NotificationMessage;

/**
 * Interfaccia locale di RecoveryManagerBean, usata dai controller (SystemController) per affidare
 * al recovery un messaggio in errore, riconoscerlo quando viene riconsegnato e cancellarlo.
 */
public interface RecoveryManagerLocal extends EJBLocalObject {

	public void recover(NotificationMessage message, String exceptionMsg) throws Exception;

	public void delete(NotificationMessage message) throws Exception;

	public boolean checkRedelivery(NotificationMessage message) throws Exception;
}
