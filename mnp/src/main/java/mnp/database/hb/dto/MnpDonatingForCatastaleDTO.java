/*
 * Holds two Strings, id_richiesta and msisdn, through plain getters and setters; unlike the other
 * classes here, it does not implement Serializable.
 */
package mnp.database.hb.dto;

public class MnpDonatingForCatastaleDTO
{
	private String id_richiesta;
	private String msisdn;

	public String getId_richiesta()
	{
		return this.id_richiesta;
	}

	public void setId_richiesta(String id_richiesta)
	{
		this.id_richiesta = id_richiesta;
	}

	public String getMsisdn()
	{
		return this.msisdn;
	}

	public void setMsisdn(String msisdn)
	{
		this.msisdn = msisdn;
	}

}
