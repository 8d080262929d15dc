/*
 * Holds one record of six values plus a uniqueId as a mutable serializable bean, where each setter
 * stores its argument unchanged and each getter returns it. No constructor sets uniqueId, so it
 * stays null until setUniqueId is called.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpGispNotificaIn implements Serializable {

	private Long uniqueId;
	private String idRichiesta;
	private Long daScodare;
	private Date dataInvioNotifica;
	private String msisdn;
	private String tipoEvento;
	/**
	 * forzaturaGui is the last parameter of the six-argument constructor. Its accessors sit above
	 * the constructors but behave like every other pair.
	 */
	private String forzaturaGui;
	
	public String getForzaturaGui() {
		return forzaturaGui;
	}

	public void setForzaturaGui(String forzaturaGui) {
		this.forzaturaGui = forzaturaGui;
	}

	/**
	 * Leaves all seven fields null.
	 */
	public MnpGispNotificaIn(){}
	
	/**
	 * Sets every field except uniqueId. msisdn, tipoEvento and forzaturaGui are consecutive
	 * Strings, so their order must match this parameter list exactly or values land in the wrong
	 * fields.
	 */
	public MnpGispNotificaIn(String idRichiesta, Long daScodare,
			Date dataInvioNotifica, String msisdn, String tipoEvento,String forzaturaGui) {
		super();
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.dataInvioNotifica = dataInvioNotifica;
		this.msisdn = msisdn;
		this.tipoEvento = tipoEvento;
		this.forzaturaGui=forzaturaGui;
	}

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Date getDataInvioNotifica() {
		return dataInvioNotifica;
	}

	public void setDataInvioNotifica(Date dataInvioNotifica) {
		this.dataInvioNotifica = dataInvioNotifica;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getTipoEvento() {
		return tipoEvento;
	}

	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	} 

}
