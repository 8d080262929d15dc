/*
 * Carries the eight values of an outgoing cessation request, the same as the activation bean
 * without profilo and interna, and adds BaseBean as its parent. Each getter returns exactly what
 * its setter stored, null by default, with no validation.
 */
package mnp.objects.ui;

import java.util.Date;

public class InvioCessazioneGispBean extends BaseBean
{
    private String nomeRichiesta;
    private String cas;
    private String numTel;
    /**
     * Kept by reference like any Date, so a caller mutating it after the set is visible here.
     */
    private Date dataEspl;
    private String imsi;
    private String oloCode;
    private String tid;
    private String esitoOperazione;

	public String getNomeRichiesta() {
		return nomeRichiesta;
	}

	public void setNomeRichiesta(String nomeRichiesta) {
		this.nomeRichiesta = nomeRichiesta;
	}
	

	public String getCas() {
		return cas;
	}

	public void setCas(String cas) {
		this.cas = cas;
	}

	public String getNumTel() {
		return numTel;
	}

	public void setNumTel(String numTel) {
		this.numTel = numTel;
	}

	public Date getDataEspl() {
		return dataEspl;
	}
	

	public void setDataEspl(Date dataEspl) {
		this.dataEspl = dataEspl;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	
	public String getOloCode() {
		return oloCode;
	}

	public void setOloCode(String oloCode) {
		this.oloCode = oloCode;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getEsitoOperazione() {
		return esitoOperazione;
	}

	public void setEsitoOperazione(String esitoOperazione) {
		this.esitoOperazione = esitoOperazione;
	}
}
