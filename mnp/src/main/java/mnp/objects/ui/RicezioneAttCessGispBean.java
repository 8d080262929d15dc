/*
 * Holds the parsed fields of an incoming activation or cessation response, each held unchanged by
 * a getter/setter pair and null until set. Nothing here parses or checks the values.
 */
package mnp.objects.ui;

import java.util.Date;

public class RicezioneAttCessGispBean
{

    private String nomeRichiesta;
    private String esitoCas;
    private String dettaglioEsito;
    private String descrizioneEsito;
    /**
     * Mutable Date shared by reference with whoever set it.
     */
    private Date dataEspletamento;
    private String codiceRiproposizione;

    public String getNomeRichiesta() {
		return nomeRichiesta;
	}

	public void setNomeRichiesta(String nomeRichiesta) {
		this.nomeRichiesta = nomeRichiesta;
	}

	public String getEsitoCas() {
		return esitoCas;
	}

	public void setEsitoCas(String esitoCas) {
		this.esitoCas = esitoCas;
	}

	public String getDettaglioEsito() {
		return dettaglioEsito;
	}

	public void setDettaglioEsito(String dettaglioEsito) {
		this.dettaglioEsito = dettaglioEsito;
	}

	public String getDescrizioneEsito() {
		return descrizioneEsito;
	}

	public void setDescrizioneEsito(String descrizioneEsito) {
		this.descrizioneEsito = descrizioneEsito;
	}

	public Date getDataEspletamento() {
		return dataEspletamento;
	}

	public void setDataEspletamento(Date dataEspletamento) {
		this.dataEspletamento = dataEspletamento;
	}

	public String getCodiceRiproposizione() {
		return codiceRiproposizione;
	}

	public void setCodiceRiproposizione(String codiceRiproposizione) {
		this.codiceRiproposizione = codiceRiproposizione;
	}

	
}
