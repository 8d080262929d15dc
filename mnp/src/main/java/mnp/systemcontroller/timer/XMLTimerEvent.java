package mnp.systemcontroller.timer;

/**
 * Evento di timer dell'XMLController (10: creazione file XML): il parametro e' il tipo file da generare.
 */
public class XMLTimerEvent extends InternalSystemTimerEvent{

	public XMLTimerEvent(int eventID, Integer tipoFile){
		super(eventID, tipoFile);
	}

	public Integer getParam(){
		return (Integer) super.getParam();
	}

}
