/*
 * Stand-in for the WSDL-generated request type EsitoCessMnpRequest of the GISP service EsitoCessMnp,
 * received by EsitoCessMnpPortTypeImpl and marshalled with Castor. Plain bean.
 */
package selvotec.soa.esitocessmnp.x20230406;

/**
 * Carries the six EsitoCessMnp outcome fields as Strings through plain getters and setters, with
 * no checks or defaults: an unset field stays null.
 */
public class EsitoCessMnpRequest {

	private String CODICE_RIPROPOSIZIONE;
	private String DATA_ESPLETAMENTO;
	private String DESCRIZIONE_ESITO;
	private String DETTAGLIO_ESITO;
	private String ESITO_CAS;
	private String NOME_RICHIESTA;

	public EsitoCessMnpRequest() {
	}

	public String getCODICE_RIPROPOSIZIONE() {
		return CODICE_RIPROPOSIZIONE;
	}

	public void setCODICE_RIPROPOSIZIONE(String CODICE_RIPROPOSIZIONE) {
		this.CODICE_RIPROPOSIZIONE = CODICE_RIPROPOSIZIONE;
	}

	public String getDATA_ESPLETAMENTO() {
		return DATA_ESPLETAMENTO;
	}

	public void setDATA_ESPLETAMENTO(String DATA_ESPLETAMENTO) {
		this.DATA_ESPLETAMENTO = DATA_ESPLETAMENTO;
	}

	public String getDESCRIZIONE_ESITO() {
		return DESCRIZIONE_ESITO;
	}

	public void setDESCRIZIONE_ESITO(String DESCRIZIONE_ESITO) {
		this.DESCRIZIONE_ESITO = DESCRIZIONE_ESITO;
	}

	public String getDETTAGLIO_ESITO() {
		return DETTAGLIO_ESITO;
	}

	public void setDETTAGLIO_ESITO(String DETTAGLIO_ESITO) {
		this.DETTAGLIO_ESITO = DETTAGLIO_ESITO;
	}

	public String getESITO_CAS() {
		return ESITO_CAS;
	}

	public void setESITO_CAS(String ESITO_CAS) {
		this.ESITO_CAS = ESITO_CAS;
	}

	public String getNOME_RICHIESTA() {
		return NOME_RICHIESTA;
	}

	public void setNOME_RICHIESTA(String NOME_RICHIESTA) {
		this.NOME_RICHIESTA = NOME_RICHIESTA;
	}

}
