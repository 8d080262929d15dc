/*
 * Holds one customer-line record as ten plain String properties. They are filled through one of
 * two constructors or through the setters, and read back through the getters. No method checks,
 * converts or links the values, and the class carries no mapping tags.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

/**
 * The class implements Serializable with no declared serialVersionUID, so the stream identity is
 * computed from the class shape. Adding, removing or retyping a field makes instances serialized
 * earlier unreadable. Equality is Object identity, because equals and hashCode are not overridden.
 */
public class MnpTipoClientiDbss implements Serializable
{
	private String msisdn;
	private String sottomarcaggio;
	private String marcaggio;
	private String tipoUtenza;
	private String nomeOt;
	private String sistemaCompetenza;
	private String utenzaDual;
	private String cf;
	private String iccid;
	private String stato;


	/**
	 * Leaves every field null; the setters fill them one at a time.
	 */
	public MnpTipoClientiDbss()
	{
	}

	/**
	 * Sets only msisdn, marcaggio, tipoUtenza and nomeOt. The other six fields stay null until
	 * their setters run.
	 */
	public MnpTipoClientiDbss( String msisdn, String marcaggio, String tipoUtenza, String nomeOt )
	{
		this.msisdn = msisdn;
		this.marcaggio = marcaggio;
		this.tipoUtenza = tipoUtenza;
		this.nomeOt = nomeOt;
	}
	
	/**
	 * Here sottomarcaggio comes before marcaggio, and all ten parameters are Strings, so a swapped
	 * pair compiles without complaint. For example, new MnpTipoClientiDbss(m, a, b, ...) stores a
	 * in sottomarcaggio and b in marcaggio.
	 */
	public MnpTipoClientiDbss( String msisdn, String sottomarcaggio, String marcaggio, String tipoUtenza, String nomeOt, 
			                   String sistemaCompetenza, String utenzaDual, String cf, String iccid, String stato )
	{
		this.msisdn = msisdn;
		this.sottomarcaggio = sottomarcaggio;
		this.marcaggio = marcaggio;
		this.tipoUtenza = tipoUtenza;
		this.nomeOt = nomeOt;
		this.sistemaCompetenza = sistemaCompetenza;
		this.utenzaDual = utenzaDual;
		this.cf = cf;
		this.iccid = iccid;
		this.stato = stato;
	}


	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

		
	public String getSottomarcaggio() {
		return sottomarcaggio;
	}

	public void setSottomarcaggio(String sottomarcaggio) {
		this.sottomarcaggio = sottomarcaggio;
	}

	public String getMarcaggio() {
		return marcaggio;
	}

	public void setMarcaggio(String marcaggio) {
		this.marcaggio = marcaggio;
	}

	public String getTipoUtenza() {
		return tipoUtenza;
	}

	public void setTipoUtenza(String tipoUtenza) {
		this.tipoUtenza = tipoUtenza;
	}

	public String getNomeOt() {
		return nomeOt;
	}

	public void setNomeOt(String nomeOt) {
		this.nomeOt = nomeOt;
	}

	public String getSistemaCompetenza() {
		return sistemaCompetenza;
	}

	public void setSistemaCompetenza(String sistemaCompetenza) {
		this.sistemaCompetenza = sistemaCompetenza;
	}

	public String getUtenzaDual() {
		return utenzaDual;
	}

	public void setUtenzaDual(String utenzaDual) {
		this.utenzaDual = utenzaDual;
	}

	public String getCf() {
		return cf;
	}

	public void setCf(String cf) {
		this.cf = cf;
	}

	public String getIccid() {
		return iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public String getStato() {
		return stato;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}


}
