/*
 * Serializable JavaBean holding one outgoing row: uniqueId, idRichiesta, daScodare, a dataInvio
 * date, a directoryNumber and an msisdn, all read and written only through getter and setter pairs
 * with no checks.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;

public class HzGispCessOloOut implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The numeric fields are Long wrappers, not primitives, so null means "not set" rather than 0,
	 * and a null must be checked before unboxing.
	 */
	private Long uniqueId;
	private Long daScodare;
	private Date dataInvio;
	private Long idRichiesta;
	private String directoryNumber;
	private String msisdn;

	public HzGispCessOloOut() {
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getDirectoryNumber() {
		return this.directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

}
