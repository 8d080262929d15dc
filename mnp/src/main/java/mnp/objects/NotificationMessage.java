package mnp.objects;

import java.io.Serializable;

/**
 * Message of the internal queues: MessageHandler sends it whole as a JMS ObjectMessage to the queue
 * chosen by (systemProvider, notificationType); the consumer hands it to the controller of the
 * provider. tracciato carries the payload (a String, an event or a DTO). messageID and redelivered
 * are set by the consumer from the received JMS message. A negative priority keeps the sender's
 * default priority.
 */
public class NotificationMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private int systemProvider;
	private String notificationType;
	private String processType;
	private int priority = -1;
	private Object tracciato;
	private String messageID;
	private boolean redelivered;

	public NotificationMessage() {
	}

	public int getSystemProvider() {
		return systemProvider;
	}

	public void setSystemProvider(int systemProvider) {
		this.systemProvider = systemProvider;
	}

	public String getNotificationType() {
		return notificationType;
	}

	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	public String getProcessType() {
		return processType;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public Object getTracciato() {
		return tracciato;
	}

	public void setTracciato(Object tracciato) {
		this.tracciato = tracciato;
	}

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public boolean isRedelivered() {
		return redelivered;
	}

	public void setRedelivered(boolean redelivered) {
		this.redelivered = redelivered;
	}

	public String toString() {
		return "Provider: " + getSystemProvider() + "," +
			   "Tipo: " + getNotificationType() + "," +
			   "Prio: " + getPriority() + "," +
			   "Proc: " + getProcessType();
	}
}
