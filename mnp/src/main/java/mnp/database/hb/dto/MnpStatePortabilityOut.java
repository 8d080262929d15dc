/*
 * Pairs two strings, esito and utenza, in a plain bean with getters and setters; it does not
 * implement Serializable.
 */
package mnp.database.hb.dto;

public class MnpStatePortabilityOut {

	private String	esito;
	private String	utenza;

	public String getEsito()
	{
		return this.esito;
	}

	public void setEsito(String esito)
	{
		this.esito = esito;
	}

	public String getUtenza()
	{
		return this.utenza;
	}

	public void setUtenza(String utenza)
	{
		this.utenza = utenza;
	}

}
