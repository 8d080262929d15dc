/*
 * Holds the outcome for one request id; esito is a boolean, so an unset outcome reads as false,
 * and causale is free text set independently of it.
 */
package mnp.objects.result;

/**
 * Esito della simulazione di un esito MSS per una richiesta.
 */
public class EvasioneResult extends ResultObject {

	private static final long serialVersionUID = 1L;

	private String id_richiesta;
	private boolean esito;
	private String causale;

	public String getId_richiesta() {
		return id_richiesta;
	}

	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}

	public boolean isEsito() {
		return esito;
	}

	public void setEsito(boolean esito) {
		this.esito = esito;
	}

	public String getCausale() {
		return causale;
	}

	public void setCausale(String causale) {
		this.causale = causale;
	}

}
