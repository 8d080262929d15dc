/*
 * Stand-in for the DBCGO DTO DonorVirtTCReqDTO, the argument of SyncService.notifyDonorVirtTCReq
 * (remote EJB of the DBCGO system), built by DbcGoController. Bean with the properties set there.
 */
package it.zentera.dbcgo.sync.dto;

import java.io.Serializable;
import java.util.Date;

public class DonorVirtTCReqDTO implements Serializable {

	private Date dataNotificaCredito;
	private Date dataOraModifica;
	private Date dataTransizioneStato;
	private String idRichiesta;
	private Float importo;
	private String oraNotificaCredito;
	private int stato;

	public DonorVirtTCReqDTO() {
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
