/*
 * Carries one record as a serializable bean of eleven private fields, with a getter and setter per
 * field and no other behaviour. Instances come from a no-argument constructor, a four-value
 * constructor or a ten-value one, and neither argument constructor takes uniqueId. uniqueId is
 * typed String here, unlike the Long uniqueId of the two classes above, so ids can't be moved
 * between these beans without a conversion.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * MnpDbcgoNotificaDonTcOut entity.
 */

public class MnpDbcgoNotificaDonTcOut implements Serializable {

	// Fields

	private String uniqueId;
	/**
	 * Not set by the minimal constructor, so it stays null in objects built that way until
	 * setDaScodare runs.
	 */
	private Long daScodare;
	private Date dataCreazione;
	private Date dataInvio;
	private Date dataTransizione;
	private String idRichiesta;
	private Long stato;
	private String credito;
	private Date dataNotificaCredito;
	/**
	 * Filled only by the full constructor or by setNomeFileXmlTc.
	 */
	private String nomeFileXmlTc;
	/**
	 * A nullable Long; unboxing it while it is unset throws a NullPointerException.
	 */
	private Long flagVerificaCreditoAnomalo;

	// Constructors

	/** default constructor */
	public MnpDbcgoNotificaDonTcOut() {
	}

	/** minimal constructor */
	public MnpDbcgoNotificaDonTcOut(Date dataCreazione, String idRichiesta,
			Long stato, String credito) {
		// Stores the four arguments as given. daScodare, dataInvio, dataTransizione,
		// dataNotificaCredito, nomeFileXmlTc, flagVerificaCreditoAnomalo and uniqueId stay null.
		this.dataCreazione = dataCreazione;
		this.idRichiesta = idRichiesta;
		this.stato = stato;
		this.credito = credito;
	}

	/** full constructor */
	public MnpDbcgoNotificaDonTcOut(Long daScodare, Date dataCreazione,
			Date dataInvio, Date dataTransizione, String idRichiesta,
			Long stato, String credito, Date dataNotificaCredito,
			String nomeFileXmlTc, Long flagVerificaCreditoAnomalo) {
		// dataCreazione, dataInvio and dataTransizione are three Date parameters in a row, so a
		// swapped argument still compiles. Call sites must keep the declared order.
		this.daScodare = daScodare;
		this.dataCreazione = dataCreazione;
		this.dataInvio = dataInvio;
		this.dataTransizione = dataTransizione;
		this.idRichiesta = idRichiesta;
		this.stato = stato;
		this.credito = credito;
		this.dataNotificaCredito = dataNotificaCredito;
		this.nomeFileXmlTc = nomeFileXmlTc;
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
	}

	// Property accessors

	public String getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		// The only assignment of uniqueId. Any String, including null or an empty one, is
		// accepted.
		this.uniqueId = uniqueId;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Date getDataCreazione() {
		// Returns the stored Date reference, not a copy, so changes made through it also alter
		// this object.
		return this.dataCreazione;
	}

	public void setDataCreazione(Date dataCreazione) {
		this.dataCreazione = dataCreazione;
	}

	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public Date getDataTransizione() {
		return this.dataTransizione;
	}

	public void setDataTransizione(Date dataTransizione) {
		this.dataTransizione = dataTransizione;
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getStato() {
		return this.stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	public String getCredito() {
		return this.credito;
	}

	public void setCredito(String credito) {
		this.credito = credito;
	}

	public Date getDataNotificaCredito() {
		return this.dataNotificaCredito;
	}

	public void setDataNotificaCredito(Date dataNotificaCredito) {
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public String getNomeFileXmlTc() {
		return this.nomeFileXmlTc;
	}

	public void setNomeFileXmlTc(String nomeFileXmlTc) {
		this.nomeFileXmlTc = nomeFileXmlTc;
	}

	public Long getFlagVerificaCreditoAnomalo() {
		// Null unless the full constructor or setFlagVerificaCreditoAnomalo supplied a value.
		return this.flagVerificaCreditoAnomalo;
	}

	public void setFlagVerificaCreditoAnomalo(Long flagVerificaCreditoAnomalo) {
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
	}

}
