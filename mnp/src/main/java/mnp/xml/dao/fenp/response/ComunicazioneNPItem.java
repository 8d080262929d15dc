package mnp.xml.dao.fenp.response;

/**
 * Group of elements with no element of its own (its fields are written directly inside the
 * parent element; see the parent's descriptor).
 */
public class ComunicazioneNPItem implements java.io.Serializable {

	private Risposta _Risposta;

	public ComunicazioneNPItem() {
	}

	public Risposta getRisposta() {
		return _Risposta;
	}

	public void setRisposta(Risposta risposta) {
		_Risposta = risposta;
	}

}
