package mnp.systemcontroller.timer;

/**
 * Evento di timer del GispController (40: controllo giornaliero degli eventi GISP in attesa).
 */
public class GispTimerEvent extends InternalSystemTimerEvent{

	public GispTimerEvent(int eventID) {
		super(eventID);
	}

}
