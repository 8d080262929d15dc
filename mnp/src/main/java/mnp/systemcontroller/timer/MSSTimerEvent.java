/*
 * Timer event subtype that adds event IDs 20 and 21 and hands every constructor argument to its
 * parent.
 */
package mnp.systemcontroller.timer;

public class MSSTimerEvent extends InternalSystemTimerEvent{
	
	public static final int NIGHTLY_EVENT = 20;
	
	public static final int MATCH_REQUEST_EVENT = 21;

	public MSSTimerEvent(int eventID, Object param){
		super(eventID, param);
	}

	public MSSTimerEvent(int eventID) {
		super(eventID);
	}
	
}
