package mnp.objects;

/**
 * Esito del controllo di formato di un record: valido oppure scartato con il codice scarto.
 * Nasce valido: i controlli lo marcano scartato solo quando trovano un errore.
 */
public class FormatResult implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private boolean valido = true;
	private String codice_scarto;

	public boolean isValido() {
		return valido;
	}

	public void setValido(boolean valido) {
		this.valido = valido;
	}

	public String getCodice_scarto() {
		return codice_scarto;
	}

	public void setCodice_scarto(String codice_scarto) {
		this.codice_scarto = codice_scarto;
	}

}
