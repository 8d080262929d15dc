/*
 * Mutable serializable bean for one outgoing record: a numeric key and event values as Long, a
 * send time as Date, and request, event and credit details as plain strings, each behind a getter
 * and setter with no checks.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpBitTcDonorOut implements Serializable {

	/**
	 * Fixed stream version, so recompiling does not by itself make older serialized copies
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private Long uniqueId;
	/**
	 * Wrapper type rather than long, so an unset value stays null instead of reading as zero;
	 * unboxing a null one throws NullPointerException.
	 */
	private Long daScodare;
	private Date dataInvio;
	private String idRichiesta;
	private Long eventoDbc;
	private String codiceEvento;
	/**
	 * Credit notification date and time are separate strings; no format is parsed or enforced
	 * here.
	 */
	private String dataNotificaCredito;
	private String oraNotificaCredito;
	private String credito;

	public MnpBitTcDonorOut() {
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

	/**
	 * Stores the caller's Date object itself and the getter returns that same object, so mutating
	 * it later changes this bean too.
	 */
	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getEventoDbc() {
		return this.eventoDbc;
	}

	public void setEventoDbc(Long eventoDbc) {
		this.eventoDbc = eventoDbc;
	}

	public String getCodiceEvento() {
		return this.codiceEvento;
	}

	public void setCodiceEvento(String codiceEvento) {
		this.codiceEvento = codiceEvento;
	}

	public String getDataNotificaCredito() {
		return this.dataNotificaCredito;
	}

	public void setDataNotificaCredito(String dataNotificaCredito) {
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public String getOraNotificaCredito() {
		return this.oraNotificaCredito;
	}

	public void setOraNotificaCredito(String oraNotificaCredito) {
		this.oraNotificaCredito = oraNotificaCredito;
	}

	public String getCredito() {
		return this.credito;
	}

	public void setCredito(String credito) {
		this.credito = credito;
	}

}
