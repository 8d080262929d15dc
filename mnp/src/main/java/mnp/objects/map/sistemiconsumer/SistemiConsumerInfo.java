package mnp.objects.map.sistemiconsumer;

import java.io.Serializable;

/**
 * Esito (codice di due caratteri) da notificare a un sistema consumer per un evento.
 */
public class SistemiConsumerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String esito;

	public SistemiConsumerInfo(String esito) {
		this.esito = esito;
	}

	public String getEsito() {
		return esito;
	}
}
