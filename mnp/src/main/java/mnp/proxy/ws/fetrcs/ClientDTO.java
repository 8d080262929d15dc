/*
 * Serializable holder for three string values, id, rifCliente and statoCertificazioneCliente, set
 * and read through plain accessors with no validation.
 */
package mnp.proxy.ws.fetrcs;

import java.io.Serializable;

public class ClientDTO implements Serializable{

	/**
	 * Fixed serialization version; changing it stops instances written with the current value from
	 * deserializing.
	 */
	private static final long serialVersionUID = -2490022361887406482L;
	
	private String id;
	private String rifCliente;
	private String statoCertificazioneCliente;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getRifCliente() {
		return rifCliente;
	}
	public void setRifCliente(String rifCliente) {
		this.rifCliente = rifCliente;
	}
	public String getStatoCertificazioneCliente() {
		return statoCertificazioneCliente;
	}
	public void setStatoCertificazioneCliente(String statoCertificazioneCliente) {
		this.statoCertificazioneCliente = statoCertificazioneCliente;
	}
}
