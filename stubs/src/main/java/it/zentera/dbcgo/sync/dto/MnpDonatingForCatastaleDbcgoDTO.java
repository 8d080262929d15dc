/*
 * Stand-in for the DBCGO DTO MnpDonatingForCatastaleDbcgoDTO, an element of the list passed to
 * SyncService.notifyCatastaleUpdate (remote EJB of the DBCGO system). Bean with the properties set by
 * its callers.
 */
package it.zentera.dbcgo.sync.dto;

import java.io.Serializable;

public class MnpDonatingForCatastaleDbcgoDTO implements Serializable {

	private String codiceCatastale;
	private String idRichiesta;
	private String msisdn;

	public MnpDonatingForCatastaleDbcgoDTO() {
	}

	public String getCodiceCatastale() {
		return codiceCatastale;
	}

	public void setCodiceCatastale(String codiceCatastale) {
		this.codiceCatastale = codiceCatastale;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

}
