package mnp.xml.dao.fenp.request;

/**
 * Group of elements with no element of its own (its fields are written directly inside the
 * parent element; see the parent's descriptor).
 */
public class ComunicazioneNPItem implements java.io.Serializable {

	private Richiesta _Richiesta;

	public ComunicazioneNPItem() {
	}

	public Richiesta getRichiesta() {
		return _Richiesta;
	}

	public void setRichiesta(Richiesta richiesta) {
		_Richiesta = richiesta;
	}

}
