package mnp.objects;

/**
 * Unique-id notification that also counts how many times it was sent again.
 */
public class UIDRedeliveryModeNotificationMessage extends UniqueIdNotificationMessage {

	private static final long serialVersionUID = 1L;

	private int redeliveryCount;

	public int getRedeliveryCount() {
		return redeliveryCount;
	}

	public void setRedeliveryCount(int redeliveryCount) {
		this.redeliveryCount = redeliveryCount;
	}
}
