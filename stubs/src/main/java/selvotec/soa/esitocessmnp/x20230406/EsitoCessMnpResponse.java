/*
 * Stand-in for the WSDL-generated response type EsitoCessMnpResponse of the GISP service EsitoCessMnp.
 * Plain bean.
 */
package selvotec.soa.esitocessmnp.x20230406;

public class EsitoCessMnpResponse {

	private String CODICE_ACK;
	private String DESCRIZIONE_ACK;

	public EsitoCessMnpResponse() {
	}

	public String getCODICE_ACK() {
		return CODICE_ACK;
	}

	public void setCODICE_ACK(String CODICE_ACK) {
		this.CODICE_ACK = CODICE_ACK;
	}

	public String getDESCRIZIONE_ACK() {
		return DESCRIZIONE_ACK;
	}

	public void setDESCRIZIONE_ACK(String DESCRIZIONE_ACK) {
		this.DESCRIZIONE_ACK = DESCRIZIONE_ACK;
	}

}
