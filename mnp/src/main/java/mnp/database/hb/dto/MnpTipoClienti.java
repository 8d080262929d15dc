/*
 * Serializable bean of ten String fields with no numeric id; every value is stored and returned
 * exactly as given.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpTipoClienti implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All ten fields are Strings, so number-like values such as msisdn and iccid keep leading
	 * zeros and are compared as text; for example, "0039" and "39" are different values.
	 */
	private String msisdn;
	private String sottomarcaggio;
	private String marcaggio;
	private String tipoUtenza;
	private String nomeOt;
	private String sistemaCompetenza;
	private String utenzaDual;
	private String cf;
	private String iccid;
	/**
	 * Free text, not an enum, so the setter accepts any value and checking for allowed states is
	 * left to callers.
	 */
	private String stato;

	/**
	 * Leaves every field null; a reader must expect null from any field the caller did not set.
	 */
	public MnpTipoClienti() {
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getSottomarcaggio() {
		return this.sottomarcaggio;
	}

	public void setSottomarcaggio(String sottomarcaggio) {
		this.sottomarcaggio = sottomarcaggio;
	}

	public String getMarcaggio() {
		return this.marcaggio;
	}

	public void setMarcaggio(String marcaggio) {
		this.marcaggio = marcaggio;
	}

	public String getTipoUtenza() {
		return this.tipoUtenza;
	}

	public void setTipoUtenza(String tipoUtenza) {
		this.tipoUtenza = tipoUtenza;
	}

	public String getNomeOt() {
		return this.nomeOt;
	}

	public void setNomeOt(String nomeOt) {
		this.nomeOt = nomeOt;
	}

	public String getSistemaCompetenza() {
		return this.sistemaCompetenza;
	}

	public void setSistemaCompetenza(String sistemaCompetenza) {
		this.sistemaCompetenza = sistemaCompetenza;
	}

	public String getUtenzaDual() {
		return this.utenzaDual;
	}

	public void setUtenzaDual(String utenzaDual) {
		this.utenzaDual = utenzaDual;
	}

	public String getCf() {
		return this.cf;
	}

	public void setCf(String cf) {
		this.cf = cf;
	}

	public String getIccid() {
		return this.iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public String getStato() {
		return this.stato;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

}
