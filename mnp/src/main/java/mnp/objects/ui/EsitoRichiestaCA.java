package mnp.objects.ui;

/**
 * Esito del controllo di una richiesta di un file inviato da GUI (richiesta, richiesta AOM, esito, causale).
 */
public class EsitoRichiestaCA implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String richiesta;
	private String richiestaAOM;
	private String esito;
	private String causale;

	public String getRichiesta() {
		return richiesta;
	}

	public void setRichiesta(String richiesta) {
		this.richiesta = richiesta;
	}

	public String getRichiestaAOM() {
		return richiestaAOM;
	}

	public void setRichiestaAOM(String richiestaAOM) {
		this.richiestaAOM = richiestaAOM;
	}

	public String getEsito() {
		return esito;
	}

	public void setEsito(String esito) {
		this.esito = esito;
	}

	public String getCausale() {
		return causale;
	}

	public void setCausale(String causale) {
		this.causale = causale;
	}

}
