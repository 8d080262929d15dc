package mnp.objects.ui;

import java.util.Date;

/**
 * Carries the ten values of an outgoing request as plain properties, all null until their setter
 * runs and returned exactly as stored. Unlike the cessation bean it does not extend BaseBean and
 * adds profilo and interna. Nothing here checks formats, required fields or consistency between
 * values, so any validation has to happen in the code that fills or reads the bean.
 */
public class InvioAttivazioneGispBean 
{

    private String nomeRichiesta;
    private String cas;
    private String numTel;
    /**
     * Date is mutable and is stored and returned by reference, so changing the object after
     * setDataEspl also changes what getDataEspl returns.
     */
    private Date dataEspl;
    private String imsi;
    private String oloCode;
    private String tid;
    private String profilo;
    private String interna;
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

	public String getProfilo() {
		return profilo;
	}

	public void setProfilo(String profilo) {
		this.profilo = profilo;
	}

	public String getInterna() {
		return interna;
	}

	public void setInterna(String interna) {
		this.interna = interna;
	}

	public String getEsitoOperazione() {
		return esitoOperazione;
	}

	public void setEsitoOperazione(String esitoOperazione) {
		this.esitoOperazione = esitoOperazione;
	}

    
}
