/*
 * Holds one record of fourteen fields, read and written only through getters and setters, with no
 * validation or derived values. There is just a no-argument constructor, so every field starts
 * null and has to be set one by one. No equals or hashCode is defined, so two instances with the
 * same uniqueId are separate objects to sets and maps.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpDwSlaMvnoOut implements Serializable {

	/**
	 * A Long rather than a long, so it stays null until set, and unboxing it before then throws
	 * NullPointerException.
	 */
	private Long uniqueId;
	/**
	 * Held as a String, so no format is checked or converted here.
	 */
	private String mese;
	private String donOspitato;
	private String recOspitato;
	private String donRete;
	private String recRete;
	private String msisdn;
	private String idRichiesta;
	private String tipoFile;
	/**
	 * A free String rather than a boolean or enum, so any value is accepted as given.
	 */
	private String flagValidazione;
	private String fileXml;
	private String fileAck;
	/**
	 * Both Date fields keep the reference passed to their setters, with no copy, so later changes
	 * to that Date show up in this record.
	 */
	private Date dataAgg;
	private Date dataEstrazione;

	public MnpDwSlaMvnoOut() {
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getMese() {
		return this.mese;
	}

	public void setMese(String mese) {
		this.mese = mese;
	}

	public String getDonOspitato() {
		return this.donOspitato;
	}

	public void setDonOspitato(String donOspitato) {
		this.donOspitato = donOspitato;
	}

	public String getRecOspitato() {
		return this.recOspitato;
	}

	public void setRecOspitato(String recOspitato) {
		this.recOspitato = recOspitato;
	}

	public String getDonRete() {
		return this.donRete;
	}

	public void setDonRete(String donRete) {
		this.donRete = donRete;
	}

	public String getRecRete() {
		return this.recRete;
	}

	public void setRecRete(String recRete) {
		this.recRete = recRete;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getTipoFile() {
		return this.tipoFile;
	}

	public void setTipoFile(String tipoFile) {
		this.tipoFile = tipoFile;
	}

	public String getFlagValidazione() {
		return this.flagValidazione;
	}

	public void setFlagValidazione(String flagValidazione) {
		this.flagValidazione = flagValidazione;
	}

	public String getFileXml() {
		return this.fileXml;
	}

	public void setFileXml(String fileXml) {
		this.fileXml = fileXml;
	}

	public String getFileAck() {
		return this.fileAck;
	}

	public void setFileAck(String fileAck) {
		this.fileAck = fileAck;
	}

	public Date getDataAgg() {
		return this.dataAgg;
	}

	public void setDataAgg(Date dataAgg) {
		this.dataAgg = dataAgg;
	}

	public Date getDataEstrazione() {
		return this.dataEstrazione;
	}

	public void setDataEstrazione(Date dataEstrazione) {
		this.dataEstrazione = dataEstrazione;
	}

}
