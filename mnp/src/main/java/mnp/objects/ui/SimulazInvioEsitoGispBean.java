package mnp.objects.ui;

/**
 * Holds a request id and process type for a simulated result send.
 */
public class SimulazInvioEsitoGispBean
{
	private String IDRichiesta;
	private String tipoProcesso;

	public String getIDRichiesta()
	{
		return IDRichiesta;
	}

	public void setIDRichiesta(String newIDRichiesta)
	{
		this.IDRichiesta = newIDRichiesta;
	}

	public void setTipoProcesso(String newTipoProcesso) {
		this.tipoProcesso = newTipoProcesso;
	}
	
	public String getTipoProcesso()
	{
		return tipoProcesso;
	}

}
