/*
 * Abstract Serializable base holding nineteen protected fields, with plain getter/setter pairs and
 * no logic. Its tags map id_prog as a database-generated Hibernate id, give @ibatis column names,
 * and name tipo_processo and recordtype as the class-level discriminator columns. It repeats eight
 * properties of AbstractMnpMspInRec, such as idProg, idRichiesta, uniqueId, daScodare and flagTc.
 * However, the two classes share no supertype beyond Object and Serializable, so code handling
 * both cannot treat them through one type.
 */
package mnp.database.hb.dto.msp;

import java.io.Serializable;
import java.util.Date;

import mnp.database.hb.types.CausaleCod;

/** 
 * @hibernate.class
 * @hibernate.discriminator column="tipo_processo"
 *  
 * @ibatis.discriminator column="recordtype"
*/
public abstract class AbstractMnpMspOutRec implements Serializable
{
	/**
	 * The fields are protected, so subclasses can set them directly without going through the
	 * setters. The class declares no serialVersionUID, so changing the field list changes the
	 * computed stream identity.
	 */
	protected Long idProg;
	protected String idRichiesta;
	protected String esitoValidazione;
	protected CausaleCod causaleRifiuto;
	protected Date dataOraEffettivaValidazione;
	protected String prefissoTim;
	protected String numeroTim;
	protected String prefissoOlo;
	protected String numeroOlo;
	protected String idreqInfobus;
	protected String tipoServizioSistemaMitt;
	protected Date dataInvio;
	protected String uniqueId;
	protected Long   daScodare;
	protected String flagTc;
	protected String codiceDonating;
	protected String credito;
	protected String dataNotificaCredito;
	protected String oraNotificaCredito;
	
	/**
	 * @hibernate.id column="id_prog" type="java.lang.Long" generator-class="native"
	 * 
	 * @ibatis.column-property name="id_prog"
	 */
	public Long getIdProg() {
		return idProg;
	}
	public void setIdProg(Long idProg) {
		this.idProg = idProg;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="id_richiesta"
	 */
	public String getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="esito_validazione"
	 */
	public String getEsitoValidazione() {
		return esitoValidazione;
	}
	public void setEsitoValidazione(String esitoValidazione) {
		this.esitoValidazione = esitoValidazione;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="causale_rifiuto"
	 */
	public CausaleCod getCausaleRifiuto() {
		return causaleRifiuto;
	}
	public void setCausaleRifiuto(CausaleCod causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="data_ora_effettiva_validazione"
	 */
	public Date getDataOraEffettivaValidazione() {
		// The getter returns the stored Date itself, not a copy. The same holds for getDataInvio,
		// so mutating a returned value changes this record.
		return dataOraEffettivaValidazione;
	}
	public void setDataOraEffettivaValidazione(Date dataOraEffettivaValidazione) {
		this.dataOraEffettivaValidazione = dataOraEffettivaValidazione;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="prefisso_tim"
	 */
	public String getPrefissoTim() {
		return prefissoTim;
	}
	public void setPrefissoTim(String prefissoTim) {
		this.prefissoTim = prefissoTim;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="numero_tim"
	 */
	public String getNumeroTim() {
		return numeroTim;
	}
	public void setNumeroTim(String numeroTim) {
		this.numeroTim = numeroTim;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="prefisso_olo"
	 */
	public String getPrefissoOlo() {
		return prefissoOlo;
	}
	public void setPrefissoOlo(String prefissoOlo) {
		this.prefissoOlo = prefissoOlo;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="numero_olo"
	 */
	public String getNumeroOlo() {
		return numeroOlo;
	}
	public void setNumeroOlo(String numeroOlo) {
		this.numeroOlo = numeroOlo;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="idrequest_infobus"
	 */
	public String getIdreqInfobus() {
		// The column idrequest_infobus differs from the property name. The setter comes after the
		// tipoServizioSistemaMitt pair, with its parameter named idrequest.
		return idreqInfobus;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="tipo_servizio_sistema_mitt"
	 */
	public String getTipoServizioSistemaMitt() {
		return tipoServizioSistemaMitt;
	}

	public void setTipoServizioSistemaMitt(String tipoServizioSistemaMitt) {
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
	}

	public void setIdreqInfobus(String idrequest) {
		this.idreqInfobus = idrequest;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="data_invio"
	 */
	public Date getDataInvio() {
		return dataInvio;
	}
	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}
	/**
	 * This getter is untagged, and the unique_id tags sit on the setter below. As in
	 * AbstractMnpMspInRec, unique_id is an ordinary property here, not the key.
	 */
	public String getUniqueId() {
		return uniqueId;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="unique_id"
	 */
	
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
	/**
	 * @hibernate.property column="da_scodare" 
	 * 
	 * @ibatis.column-property name="da_scodare"
	 */
	public Long getDaScodare() {
		return daScodare;
	}
	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}
	/**
	 * @hibernate.property 
	 *
	 * @ibatis.column-property name="flg_tc"
	 */
	public String getFlagTc() {
		return flagTc;
	}
	public void setFlagTc(String flagTc) {
		this.flagTc = flagTc;
	}
	/**
	 * @hibernate.property 
	 *
	 * @ibatis.column-property name="codice_donating"
	 */
	public String getCodiceDonating() {
		return codiceDonating;
	}
	public void setCodiceDonating(String codiceDonating) {
		this.codiceDonating = codiceDonating;
	}
	/**
	 * @hibernate.property 
	 *
	 * @ibatis.column-property name="credito"
	 */
	public String getCredito() {
		// credito is text; nothing here parses it or checks it as a number.
		return credito;
	}
	public void setCredito(String credito) {
		this.credito = credito;
	}
	/**
	 * @hibernate.property 
	 *
	 * @ibatis.column-property name="data_notifica_credito"
	 */
	public String getDataNotificaCredito() {
		// dataNotificaCredito and oraNotificaCredito are Strings, unlike the Date-typed dataInvio.
		// No date or time format is parsed or enforced here, so producers and readers of these
		// columns must agree on the text layout.
		return dataNotificaCredito;
	}
	public void setDataNotificaCredito(String dataNotificaCredito) {
		this.dataNotificaCredito = dataNotificaCredito;
	}
	/**
	 * @hibernate.property 
	 *
	 * @ibatis.column-property name="ora_notifica_credito"
	 */
	public String getOraNotificaCredito() {
		return oraNotificaCredito;
	}
	public void setOraNotificaCredito(String oraNotificaCredito) {
		this.oraNotificaCredito = oraNotificaCredito;
	}
}
