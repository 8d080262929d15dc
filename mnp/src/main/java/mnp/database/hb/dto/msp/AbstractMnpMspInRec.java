/*
 * Abstract Serializable base that stores thirty protected fields, each exposed through a plain
 * getter and setter, with no logic of its own. XDoclet @hibernate tags map the properties and make
 * id_prog a database-generated key. @ibatis tags give most properties their column name. At class
 * level the two tag sets name different discriminator columns, tipo_processo for Hibernate and
 * recordtype for @ibatis. No field here matches either column, so the record kind is not held in
 * this class's own properties.
 */
package mnp.database.hb.dto.msp;

import java.io.Serializable;
import java.util.Date;

/**
 * @hibernate.class 
 * @hibernate.discriminator column="tipo_processo"
 * 
 * @ibatis.discriminator column="recordtype"
 */
public abstract class AbstractMnpMspInRec implements Serializable
{
	/**
	 * The fields are protected, so subclasses can write them directly and bypass the setters; a
	 * rule later added to a setter would not see those writes. The class declares no
	 * serialVersionUID, so changing the field list changes the computed stream identity.
	 */
	protected Long idProg;
	protected String idRichiesta;
	protected String codiceOperatoreDonating;
	protected String prefissoTim;
	protected String numTelTim;
	protected String prefissoAom;
	protected String numTelAom;
	protected String iccidAom;
	protected String codiceFiscale;
	protected String partitaIva;
	protected String codicePrePostPagato;
	protected Date 	 dataCutOver;
	protected String cognomeCliente;
	protected String nomeCliente;
	protected String ragioneSociale;
	protected String tipoDocumento;
	protected String numeroDocumento;
	protected Date	dataRichiesta;
	protected String tipoOperazione;
	protected String tecnologia;
	protected String imsi;
	protected String idreqInfobus;
	protected String tipoServizioSistemaMitt;
	protected String uniqueId;
	/**
	 * Long rather than long, so an unset value is null, not 0.
	 */
	protected Long daScodare;
	protected String codiceDealer;
	protected String codProfiloTariffario;
	protected String descProfiloTariffario;
	protected String flagTc;
		
	protected Date dataRicezione;
		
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
	 * @ibatis.column-property name="codice_operatore_donating"
	 */
	public String getCodiceOperatoreDonating() {
		return codiceOperatoreDonating;
	}
	public void setCodiceOperatoreDonating(String codiceOperatoreDonating) {
		this.codiceOperatoreDonating = codiceOperatoreDonating;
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
	 * @ibatis.column-property name="num_tel_tim"
	 */
	public String getNumTelTim() {
		return numTelTim;
	}
	public void setNumTelTim(String numTelTim) {
		this.numTelTim = numTelTim;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="prefisso_aom"
	 */
	public String getPrefissoAom() {
		return prefissoAom;
	}
	public void setPrefissoAom(String prefissoAom) {
		this.prefissoAom = prefissoAom;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="num_tel_aom"
	 */
	public String getNumTelAom() {
		return numTelAom;
	}
	public void setNumTelAom(String numTelAom) {
		this.numTelAom = numTelAom;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="iccid_aom"
	 */
	public String getIccidAom() {
		return iccidAom;
	}
	public void setIccidAom(String iccidAom) {
		this.iccidAom = iccidAom;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="codice_fiscale"
	 */
	public String getCodiceFiscale() {
		return codiceFiscale;
	}
	public void setCodiceFiscale(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="partita_iva" 
	 */
	public String getPartitaIva() {
		return partitaIva;
	}
	public void setPartitaIva(String partitaIva) {
		this.partitaIva = partitaIva;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="codice_pre_post_pagato" 
	 */
	public String getCodicePrePostPagato() {
		return codicePrePostPagato;
	}
	public void setCodicePrePostPagato(String codicePrePostPagato) {
		this.codicePrePostPagato = codicePrePostPagato;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="data_cut_over"
	 */
	public Date getDataCutOver() {
		// The Date getters return the stored object itself, so mutating a returned Date changes
		// this record. The same holds for dataRichiesta and dataRicezione.
		return dataCutOver;
	}
	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="cognome_cliente"
	 */
	public String getCognomeCliente() {
		return cognomeCliente;
	}
	public void setCognomeCliente(String cognomeCliente) {
		this.cognomeCliente = cognomeCliente;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="nome_cliente" 
	 */
	public String getNomeCliente() {
		return nomeCliente;
	}
	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="ragione_sociale"
	 */
	public String getRagioneSociale() {
		return ragioneSociale;
	}
	public void setRagioneSociale(String ragioneSociale) {
		this.ragioneSociale = ragioneSociale;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="tipo_documento" 
	 */
	public String getTipoDocumento() {
		return tipoDocumento;
	}
	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="numero_documento"
	 */
	public String getNumeroDocumento() {
		return numeroDocumento;
	}
	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="data_richiesta"
	 */
	public Date getDataRichiesta() {
		return dataRichiesta;
	}
	public void setDataRichiesta(Date dataRichiesta) {
		this.dataRichiesta = dataRichiesta;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="tipo_operazione"
	 */
	public String getTipoOperazione() {
		return tipoOperazione;
	}
	public void setTipoOperazione(String tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="tecnologia"
	 */
	public String getTecnologia() {
		return tecnologia;
	}
	public void setTecnologia(String tecnologia) {
		this.tecnologia = tecnologia;
	}
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="imsi" 
	 */
	public String getImsi() {
		return imsi;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	/**
	 * @hibernate.property
	 * @ibatis.column-property name="idrequest_infobus"
	 */
	public String getIdreqInfobus() {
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
	 * getUniqueId is untagged, and the unique_id tags sit on the setter. Here unique_id is an
	 * ordinary property, while in AbstractCcrmNotificaOut it is the assigned Hibernate id.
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
	 * @ibatis.column-property name="codice_dealer"
	 */
	public String getCodiceDealer() {
		return codiceDealer;
	}
	public void setCodiceDealer(String codiceDealer) {
		this.codiceDealer = codiceDealer;
	}
	/**
	 * @hibernate.property 
	 * 
	 * @ibatis.column-property name="cod_profilo_tariffario"
	 */
	public String getCodProfiloTariffario() {
		return codProfiloTariffario;
	}
	public void setCodProfiloTariffario(String codProfiloTariffario) {
		this.codProfiloTariffario = codProfiloTariffario;
	}
	/**
	 * @hibernate.property 
	 * 
	 * @ibatis.column-property name="desc_profilo_tariffario"
	 */
	public String getDescProfiloTariffario() {
		return descProfiloTariffario;
	}
	public void setDescProfiloTariffario(String descProfiloTariffario) {
		this.descProfiloTariffario = descProfiloTariffario;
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
	 * column="data_ricezione"
	 *
	 * @ibatis.column-property name="data_ricezione"
	 */
	public Date getDataRicezione() {
		return dataRicezione;
	}
	public void setDataRicezione(Date dataRicezione) {
		this.dataRicezione = dataRicezione;
	}
}
