package mnp.objects.dbcgo;

/**
 * Dati ricevuti da DBCGO con acqRequest: il servizio richiesto e il suo tracciato
 * (per il servizio 2, priorita', un PriorityRequest).
 */
public class DbcGoData implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int idService;
	private Object tracciato;

	public int getIdService() {
		return idService;
	}

	public void setIdService(int idService) {
		this.idService = idService;
	}

	public Object getTracciato() {
		return tracciato;
	}

	public void setTracciato(Object tracciato) {
		this.tracciato = tracciato;
	}

}
