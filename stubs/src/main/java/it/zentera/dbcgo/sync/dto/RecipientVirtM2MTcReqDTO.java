/*
 * Stand-in for the DBCGO DTO RecipientVirtM2MTcReqDTO, the argument of
 * SyncService.notifyRecipientVirtM2MTCReq (remote EJB of the DBCGO system), built by DbcGoController.
 * Bean with the properties set there.
 */
package it.zentera.dbcgo.sync.dto;

import java.io.Serializable;
import java.util.Date;

public class RecipientVirtM2MTcReqDTO implements Serializable {

	private Date dataNotificaCredito;
	private Date dataOraModifica;
	private Date dataTransizioneStato;
	private Long flagVerificaCreditoAnomalo;
	private String idRichiesta;
	private Float importo;
	private String oraNotificaCredito;
	private int stato;

	public RecipientVirtM2MTcReqDTO() {
	}

	public Date getDataNotificaCredito() {
		return dataNotificaCredito;
	}

	public void setDataNotificaCredito(Date dataNotificaCredito) {
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public Date getDataOraModifica() {
		return dataOraModifica;
	}

	public void setDataOraModifica(Date dataOraModifica) {
		this.dataOraModifica = dataOraModifica;
	}

	public Date getDataTransizioneStato() {
		return dataTransizioneStato;
	}

	public void setDataTransizioneStato(Date dataTransizioneStato) {
		this.dataTransizioneStato = dataTransizioneStato;
	}

	public Long getFlagVerificaCreditoAnomalo() {
		return flagVerificaCreditoAnomalo;
	}

	public void setFlagVerificaCreditoAnomalo(Long flagVerificaCreditoAnomalo) {
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Float getImporto() {
		return importo;
	}

	public void setImporto(Float importo) {
		this.importo = importo;
	}

	public String getOraNotificaCredito() {
		return oraNotificaCredito;
	}

	public void setOraNotificaCredito(String oraNotificaCredito) {
		this.oraNotificaCredito = oraNotificaCredito;
	}

	public int getStato() {
		return stato;
	}

	public void setStato(int stato) {
		this.stato = stato;
	}

}
