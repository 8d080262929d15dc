/*
 * Carries one response as six strings, each bound to the child element of the same name by the
 * paired descriptor. In that descriptor ESITO_CAS, CODICE_RIPROPOSIZIONE, DESCRIZIONE_ESITO and
 * DATA_ESPLETAMENTO carry a leading '!' while NOME_RICHIESTA and DETTAGLIO_ESITO do not, so the
 * two groups are declared differently to the binding.
 */
package mnp.xml.dao.gisp;

/**
 * XML binding (Castor) of the GispToDBCRispostaRichiestaAttCess message part: Element &lt;gispToDBCRispostaRichiestaAttCess&gt;, children in this order: NOME_RICHIESTA, ESITO_CAS, CODICE_RIPROPOSIZIONE, DESCRIZIONE_ESITO, DETTAGLIO_ESITO, DATA_ESPLETAMENTO.
 * Its XML names and order are given by GispToDBCRispostaRichiestaAttCessDescriptor.
 */
public class GispToDBCRispostaRichiestaAttCess implements java.io.Serializable {

	/**
	 * Each field is null until a setter or unmarshalling assigns it, and its position matches the
	 * descriptor's list, so a new field needs an entry there at the place it must take in the
	 * document.
	 */
	private String _NOME_RICHIESTA;
	private String _ESITO_CAS;
	private String _CODICE_RIPROPOSIZIONE;
	private String _DESCRIZIONE_ESITO;
	private String _DETTAGLIO_ESITO;
	private String _DATA_ESPLETAMENTO;

	public GispToDBCRispostaRichiestaAttCess() {
	}

	public String getNOME_RICHIESTA() {
		return _NOME_RICHIESTA;
	}

	public void setNOME_RICHIESTA(String vNOME_RICHIESTA) {
		_NOME_RICHIESTA = vNOME_RICHIESTA;
	}

	public String getESITO_CAS() {
		return _ESITO_CAS;
	}

	public void setESITO_CAS(String vESITO_CAS) {
		_ESITO_CAS = vESITO_CAS;
	}

	public String getCODICE_RIPROPOSIZIONE() {
		return _CODICE_RIPROPOSIZIONE;
	}

	public void setCODICE_RIPROPOSIZIONE(String vCODICE_RIPROPOSIZIONE) {
		_CODICE_RIPROPOSIZIONE = vCODICE_RIPROPOSIZIONE;
	}

	public String getDESCRIZIONE_ESITO() {
		return _DESCRIZIONE_ESITO;
	}

	public void setDESCRIZIONE_ESITO(String vDESCRIZIONE_ESITO) {
		_DESCRIZIONE_ESITO = vDESCRIZIONE_ESITO;
	}

	public String getDETTAGLIO_ESITO() {
		return _DETTAGLIO_ESITO;
	}

	public void setDETTAGLIO_ESITO(String vDETTAGLIO_ESITO) {
		_DETTAGLIO_ESITO = vDETTAGLIO_ESITO;
	}

	public String getDATA_ESPLETAMENTO() {
		return _DATA_ESPLETAMENTO;
	}

	public void setDATA_ESPLETAMENTO(String vDATA_ESPLETAMENTO) {
		_DATA_ESPLETAMENTO = vDATA_ESPLETAMENTO;
	}

	/**
	 * Turns a ValidationException from validate into false and discards the reason; only that
	 * exception type is caught, so other runtime exceptions from the validator still reach the
	 * caller.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
