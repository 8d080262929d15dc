package mnp.systemcontroller.timer;

/**
 * Evento di timer dei controller dei sistemi interni.
 */
public class InternalSystemTimerEvent extends TimerEvent {

	public InternalSystemTimerEvent(int eventID, Object param){
		super(eventID, param);
	}

	public InternalSystemTimerEvent(int eventID) {
		super(eventID);
	}

}
