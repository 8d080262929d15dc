/*
 * Holds one row of data keyed by an MnpDwSlaTcOutId, which bundles idRichiesta and tipoMessaggio
 * and is the one part of the row compared by value. The rest is a plain serializable bean: private
 * fields with matching getters and setters and no logic beyond assignment. Three constructors
 * exist: no-argument, one taking only the key and processo, and one setting every field. This
 * class itself does not override equals or hashCode, so rows compare by identity while their keys
 * compare by content.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable works here because each field type (String, Date, Long and the Serializable
 * MnpDwSlaTcOutId) is serializable.
 */
public class MnpDwSlaTcOut implements Serializable {

	/**
	 * Composite key. Its equals and hashCode compare both strings, so two separately built keys
	 * with the same values match even when the rest of this object differs.
	 */
	private MnpDwSlaTcOutId id;
	private Date dataMessaggio;
	private String donorEffettivo;
	private String recipientEffettivo;
	private String nomeFile;
	/**
	 * Long wrappers, so numeroGiorniRitardo and penale may be null; unboxing either into a long
	 * while null throws NullPointerException.
	 */
	private Long numeroGiorniRitardo;
	private Long penale;
	private Date dataNotificaCredito;
	private Date dataSblImporto;
	private Date dataSblCreditoAnomalo;
	private Date dcoEffettiva;
	/**
	 * A String here, unlike the char processo in MnpDwSlaSeInOut, so it can be null and can hold
	 * more than one character.
	 */
	private String processo;
	private String nomeFileIniziale;
	private String nomeFileFinale;
	private String msisdn;
	private String codiceRichiestaRecipient;
	private String ackIniziale;
	private String ackFinale;
	private Date dataAttesaEventoFin;
	private String meseCompFinale;
	/**
	 * TIniziale and TFinale start with a capital letter, so their accessors are
	 * getTIniziale/setTIniziale and getTFinale/setTFinale; any code that reaches them by accessor
	 * name depends on that spelling.
	 */
	private Date TIniziale;
	private Date TFinale;
	private String donorRete;
	private String recipientRete;
	private Date dataFrontieraSeIn;
	private Date dataFrontieraSeOut;

	/**
	 * Leaves every field null, including the key, so setId must be called before the row has an
	 * identity.
	 */
	public MnpDwSlaTcOut() {
	}

	/**
	 * Sets only the key and processo; every date, name and number stays null.
	 */
	public MnpDwSlaTcOut(MnpDwSlaTcOutId id, String processo) {
		this.id = id;
		this.processo = processo;
	}

	/**
	 * Assigns every field by position; many adjacent parameters share the type String or Date, so
	 * swapped arguments compile and land in the wrong fields.
	 */
	public MnpDwSlaTcOut(MnpDwSlaTcOutId id, Date dataMessaggio,
			String donorEffettivo, String recipientEffettivo, String nomeFile,
			Long numeroGiorniRitardo, Long penale, Date dataNotificaCredito,
			Date dataSblImporto, Date dataSblCreditoAnomalo, Date dcoEffettiva,
			String processo, String nomeFileIniziale, String nomeFileFinale,
			String msisdn, String codiceRichiestaRecipient,
			String ackIniziale, String ackFinale, Date dataAttesaEventoFin,
			String meseCompFinale, Date TIniziale, Date TFinale,
			String donorRete, String recipientRete, Date dataFrontieraSeIn,
			Date dataFrontieraSeOut) {
		this.id = id;
		this.dataMessaggio = dataMessaggio;
		this.donorEffettivo = donorEffettivo;
		this.recipientEffettivo = recipientEffettivo;
		this.nomeFile = nomeFile;
		this.numeroGiorniRitardo = numeroGiorniRitardo;
		this.penale = penale;
		this.dataNotificaCredito = dataNotificaCredito;
		this.dataSblImporto = dataSblImporto;
		this.dataSblCreditoAnomalo = dataSblCreditoAnomalo;
		this.dcoEffettiva = dcoEffettiva;
		this.processo = processo;
		this.nomeFileIniziale = nomeFileIniziale;
		this.nomeFileFinale = nomeFileFinale;
		this.msisdn = msisdn;
		this.codiceRichiestaRecipient = codiceRichiestaRecipient;
		this.ackIniziale = ackIniziale;
		this.ackFinale = ackFinale;
		this.dataAttesaEventoFin = dataAttesaEventoFin;
		this.meseCompFinale = meseCompFinale;
		this.TIniziale = TIniziale;
		this.TFinale = TFinale;
		this.donorRete = donorRete;
		this.recipientRete = recipientRete;
		this.dataFrontieraSeIn = dataFrontieraSeIn;
		this.dataFrontieraSeOut = dataFrontieraSeOut;
	}

	/**
	 * Returns the key object itself, not a copy. Changing its fields through its setters changes
	 * this row's key and the hash that key produces.
	 */
	public MnpDwSlaTcOutId getId() {
		return this.id;
	}

	public void setId(MnpDwSlaTcOutId id) {
		this.id = id;
	}

	public Date getDataMessaggio() {
		return this.dataMessaggio;
	}

	public void setDataMessaggio(Date dataMessaggio) {
		this.dataMessaggio = dataMessaggio;
	}

	public String getDonorEffettivo() {
		return this.donorEffettivo;
	}

	public void setDonorEffettivo(String donorEffettivo) {
		this.donorEffettivo = donorEffettivo;
	}

	public String getRecipientEffettivo() {
		return this.recipientEffettivo;
	}

	public void setRecipientEffettivo(String recipientEffettivo) {
		this.recipientEffettivo = recipientEffettivo;
	}

	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public Long getNumeroGiorniRitardo() {
		return this.numeroGiorniRitardo;
	}

	public void setNumeroGiorniRitardo(Long numeroGiorniRitardo) {
		this.numeroGiorniRitardo = numeroGiorniRitardo;
	}

	public Long getPenale() {
		return this.penale;
	}

	public void setPenale(Long penale) {
		this.penale = penale;
	}

	public Date getDataNotificaCredito() {
		return this.dataNotificaCredito;
	}

	public void setDataNotificaCredito(Date dataNotificaCredito) {
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public Date getDataSblImporto() {
		return this.dataSblImporto;
	}

	public void setDataSblImporto(Date dataSblImporto) {
		this.dataSblImporto = dataSblImporto;
	}

	public Date getDataSblCreditoAnomalo() {
		return this.dataSblCreditoAnomalo;
	}

	public void setDataSblCreditoAnomalo(Date dataSblCreditoAnomalo) {
		this.dataSblCreditoAnomalo = dataSblCreditoAnomalo;
	}

	public Date getDcoEffettiva() {
		return this.dcoEffettiva;
	}

	public void setDcoEffettiva(Date dcoEffettiva) {
		this.dcoEffettiva = dcoEffettiva;
	}

	public String getProcesso() {
		return this.processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public String getNomeFileIniziale() {
		return this.nomeFileIniziale;
	}

	public void setNomeFileIniziale(String nomeFileIniziale) {
		this.nomeFileIniziale = nomeFileIniziale;
	}

	public String getNomeFileFinale() {
		return this.nomeFileFinale;
	}

	public void setNomeFileFinale(String nomeFileFinale) {
		this.nomeFileFinale = nomeFileFinale;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getCodiceRichiestaRecipient() {
		return this.codiceRichiestaRecipient;
	}

	public void setCodiceRichiestaRecipient(String codiceRichiestaRecipient) {
		this.codiceRichiestaRecipient = codiceRichiestaRecipient;
	}

	public String getAckIniziale() {
		return this.ackIniziale;
	}

	public void setAckIniziale(String ackIniziale) {
		this.ackIniziale = ackIniziale;
	}

	public String getAckFinale() {
		return this.ackFinale;
	}

	public void setAckFinale(String ackFinale) {
		this.ackFinale = ackFinale;
	}

	public Date getDataAttesaEventoFin() {
		return this.dataAttesaEventoFin;
	}

	public void setDataAttesaEventoFin(Date dataAttesaEventoFin) {
		this.dataAttesaEventoFin = dataAttesaEventoFin;
	}

	public String getMeseCompFinale() {
		return this.meseCompFinale;
	}

	public void setMeseCompFinale(String meseCompFinale) {
		this.meseCompFinale = meseCompFinale;
	}

	/**
	 * Returns the stored Date itself, not a copy, as do the other Date getters.
	 */
	public Date getTIniziale() {
		return this.TIniziale;
	}

	public void setTIniziale(Date TIniziale) {
		this.TIniziale = TIniziale;
	}

	public Date getTFinale() {
		return this.TFinale;
	}

	public void setTFinale(Date TFinale) {
		this.TFinale = TFinale;
	}

	public String getDonorRete() {
		return this.donorRete;
	}

	public void setDonorRete(String donorRete) {
		this.donorRete = donorRete;
	}

	public String getRecipientRete() {
		return this.recipientRete;
	}

	public void setRecipientRete(String recipientRete) {
		this.recipientRete = recipientRete;
	}

	public Date getDataFrontieraSeIn() {
		return this.dataFrontieraSeIn;
	}

	public void setDataFrontieraSeIn(Date dataFrontieraSeIn) {
		this.dataFrontieraSeIn = dataFrontieraSeIn;
	}

	public Date getDataFrontieraSeOut() {
		return this.dataFrontieraSeOut;
	}

	/**
	 * Stores the reference as given; null is accepted and clears the value.
	 */
	public void setDataFrontieraSeOut(Date dataFrontieraSeOut) {
		this.dataFrontieraSeOut = dataFrontieraSeOut;
	}

}
