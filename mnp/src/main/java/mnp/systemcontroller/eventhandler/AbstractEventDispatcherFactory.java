package mnp.systemcontroller.eventhandler;

import java.util.List;

import mnp.log.ProcessLogger;

/**
 * Base of the per-system factories of event handlers. Codes that a system does not handle throw
 * UnsupportedOperationException.
 */
public abstract class AbstractEventDispatcherFactory {

	/**
	 * Handler of an event notified to the controller (notifySingleEvent, notifyBatchEvent, acqIbEvent).
	 */
	public abstract EventHandlerIF getEventHandlerFromEvent(int event, ProcessLogger log) throws UnsupportedOperationException;

	/**
	 * Handler of a message read from the controller's queues, by its notification type.
	 */
	public abstract EventHandlerIF getEventHandlerFromNotificationType(int notificationType, ProcessLogger log) throws UnsupportedOperationException;

	/**
	 * One instance of every handler of the system (queue recovery).
	 */
	public abstract List getEventHandlers(ProcessLogger log);
}
