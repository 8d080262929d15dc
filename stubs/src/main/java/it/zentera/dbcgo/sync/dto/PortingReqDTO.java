/*
 * Stand-in for the DBCGO DTO PortingReqDTO, the argument of SyncService.notifyPortingReq (remote EJB
 * of the DBCGO system). DbcGoController fills its public fields.
 */
package it.zentera.dbcgo.sync.dto;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class PortingReqDTO implements Serializable {

	public String codiceOperatoreDonEffettivo;
	public String codiceOperatoreDonating;
	public String codiceOperatoreRecEffettivo;
	public String codiceOperatoreRecipient;
	public Date dataCutOver;
	public Date dataRicezioneRichiesta;
	public Date dataTransizioneStato;
	public String idRichiesta;
	public String msisdn;
	public int stato;
	public Timestamp timestamp;

	public PortingReqDTO() {
	}

	public String toString() {
		return "PortingReqDTO[idRichiesta=" + idRichiesta + ", msisdn=" + msisdn + ", stato=" + stato
				+ ", dataRicezioneRichiesta=" + dataRicezioneRichiesta + ", dataCutOver=" + dataCutOver
				+ ", dataTransizioneStato=" + dataTransizioneStato + ", codiceOperatoreDonating=" + codiceOperatoreDonating
				+ ", codiceOperatoreRecipient=" + codiceOperatoreRecipient + ", codiceOperatoreDonEffettivo="
				+ codiceOperatoreDonEffettivo + ", codiceOperatoreRecEffettivo=" + codiceOperatoreRecEffettivo
				+ ", timestamp=" + timestamp + "]";
	}

}
