/*
 * Stand-in for the DBCGO DTO DonorTCReqDTO, the argument of SyncService.notifyDonorTCReq (remote EJB
 * of the DBCGO system), built by DbcGoController. Bean with the properties set there.
 */
package it.zentera.dbcgo.sync.dto;

import java.io.Serializable;
import java.util.Date;
import java.sql.Timestamp;

public class DonorTCReqDTO implements Serializable {

	private Date dataNotificaCredito;
	private Timestamp dataOraModifica;
	private Date dataTransizioneStato;
	private Long flagVerificaCreditoAnomalo;
	private String idRichiesta;
	private Float importo;
	private String nomeFileAOM;
	private String oraNotificaCredito;
	private Integer stato;

	public DonorTCReqDTO() {
	}

	public Date getDataNotificaCredito() {
		return dataNotificaCredito;
	}

	public void setDataNotificaCredito(Date dataNotificaCredito) {
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public Timestamp getDataOraModifica() {
		return dataOraModifica;
	}

	public void setDataOraModifica(Timestamp dataOraModifica) {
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

	public String getNomeFileAOM() {
		return nomeFileAOM;
	}

	public void setNomeFileAOM(String nomeFileAOM) {
		this.nomeFileAOM = nomeFileAOM;
	}

	public String getOraNotificaCredito() {
		return oraNotificaCredito;
	}

	public void setOraNotificaCredito(String oraNotificaCredito) {
		this.oraNotificaCredito = oraNotificaCredito;
	}

	public Integer getStato() {
		return stato;
	}

	public void setStato(Integer stato) {
		this.stato = stato;
	}

}
