/*
 * Holds a pre-validation request and its outcome: the request id, the result text, a CausaleCod
 * value, the prepaid-subscriber value and the customer type. All five are set and read directly
 * through matching accessors, null until set, with no conversion or checks between them.
 */
package mnp.objects.ui;

import mnp.database.hb.types.CausaleCod;

public class PrevalidazioneBean extends BaseBean
{
 
	private static final long serialVersionUID = 1L;
	
	private String idRichiesta;
    private String esitoPrevalidazione;
    /**
     * Stored and returned by reference exactly as passed, so the bean adds nothing to the
     * CausaleCod it holds.
     */
    private CausaleCod prevalidazione;
    private String abbonatoPrepagato;
    private String tipoCliente;
    
    public PrevalidazioneBean()
    {
    }
    
    public String getAbbonatoPrepagato() {
		return abbonatoPrepagato;
	}

	public void setAbbonatoPrepagato(String abbonatoPrepagato) {
		this.abbonatoPrepagato = abbonatoPrepagato;
	}

	public String getTipoCliente() {
		return tipoCliente;
	}

	public void setTipoCliente(String tipoCliente) {
		this.tipoCliente = tipoCliente;
	}

	public String getIdRichiesta()
    {
        return idRichiesta;
    }
    
    public void setIdRichiesta(String newIdRichiesta)
    {
        this.idRichiesta = newIdRichiesta;
    }
    
	public void setEsitoPrevalidazione(String newEsitoPrevalidazione)
	{
		this.esitoPrevalidazione = newEsitoPrevalidazione;
	}

	public String getEsitoPrevalidazione()
	{
		return esitoPrevalidazione;
	}

    public void setPrevalidazione(CausaleCod newPrevalidazione)
    {
        this.prevalidazione = newPrevalidazione;
    }
    
    public CausaleCod getPrevalidazione()
    {
        return prevalidazione;
    }

}
