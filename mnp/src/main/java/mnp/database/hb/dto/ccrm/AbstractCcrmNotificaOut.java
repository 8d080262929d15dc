/*
 * Declares the abstract base that MnpCcrmNotificaOut and MnpCcrmwCoopNotOut extend: twenty-six
 * private fields, each with a getter/setter pair and no logic. XDoclet @hibernate tags and @ibatis
 * tags name a column for most properties. The class-level tag declares tipo_processo as the
 * discriminator column, and both subclasses in this package are tagged as joined subclasses with a
 * table of their own. Values go in only through setters and come out only through getters. Nothing
 * is validated or defaulted, except the primitive businessConsumer, which starts at 0.
 */
package mnp.database.hb.dto.ccrm;

import java.util.Date;

/**
 * @hibernate.class  
 * @hibernate.discriminator column="tipo_processo"
 */
public abstract class AbstractCcrmNotificaOut 
{
	/**
	 * This class does not implement Serializable, although both of its subclasses do. Java
	 * serialization of a subclass instance therefore writes none of the fields declared here. On
	 * reading, this class's no-arg constructor re-creates them, so they come back null, and
	 * businessConsumer comes back 0.
	 */
	private String uniqueId;
	private String idRichiesta;
	private String codiceEvento;
	private String numeroTelefonicoOlo;
	private String numeroDuale;
	private String operatore;
	private String identificativoRichiestaAom;
	private String tipoRichiesta;
	private String codiceFiscalePartitaIva;
	private String tecnologia;
	private String tipologiaUtenza;
	private Date   dataValidazione;
	private String iccdSerialNumber;
	private String stato;
	private Date   dataModificaStato; 
	private String note;
	private Date dataInvio;
	private String tipoProcesso;
	/**
	 * daScodare and idProg are Long, so a new instance holds null, which stays distinct from 0.
	 */
	private Long  daScodare;
	private String codiceGruppo;
	private Date   dataCutOver;
	private String codiceDealer;
	private String  flagTc;
	private String	credito;
	private Long idProg;
	/**
	 * Unlike the other numeric fields, this is a primitive int. A new instance reads 0, and the
	 * property cannot hold null.
	 */
	private int businessConsumer;


	public String getUniqueId() {
		return uniqueId;
	}
	
	/** 
	* @hibernate.id 
	* generator-class="assigned"
	* type="java.lang.String"
	* column="unique_id"
	*/
	public void setUniqueId(String uniqueId) {
		// The @hibernate.id tag uses generator-class assigned, so Hibernate generates no value.
		// setUniqueId must be called with a unique value before the object is saved, because
		// unique_id is the row key in that mapping.
		this.uniqueId = uniqueId;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.id_field
	 * @ibatis.column-property name="id_richiesta"
	 */
	
	public void setIdRichiesta(String idRichiesta) {
		// The @ibatis.id_field tag marks id_richiesta as the identifying column for the @ibatis
		// mapping, while the Hibernate id is unique_id. The two mappings therefore key rows on
		// different properties.
		this.idRichiesta = idRichiesta;
	}

	public String getCodiceEvento() {
		return codiceEvento;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="codice_evento"
	 */
	
	public void setCodiceEvento(String codiceEvento) {
		this.codiceEvento = codiceEvento;
	}

	public String getNumeroTelefonicoOlo() {
		return numeroTelefonicoOlo;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="numero_telefonico_olo"
	 */
	public void setNumeroTelefonicoOlo(String numeroTelefonicoOlo) {
		this.numeroTelefonicoOlo = numeroTelefonicoOlo;
	}

	public String getNumeroDuale() {
		return numeroDuale;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="numero_duale"
	 */
	public void setNumeroDuale(String numeroDuale) {
		this.numeroDuale = numeroDuale;
	}

	public String getOperatore() {
		return operatore;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="operatore"
	 */
	public void setOperatore(String operatore) {
		this.operatore = operatore;
	}

	public String getIdentificativoRichiestaAom() {
		return identificativoRichiestaAom;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="identificativo_richiesta_aom"
	 */
	public void setIdentificativoRichiestaAom(String identificativoRichiestaAom) {
		this.identificativoRichiestaAom = identificativoRichiestaAom;
	}

	public String getTipoRichiesta() {
		return tipoRichiesta;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="tipo_richiesta"
	 */
	
	public void setTipoRichiesta(String tipoRichiesta) {
		this.tipoRichiesta = tipoRichiesta;
	}

	public String getCodiceFiscalePartitaIva() {
		return codiceFiscalePartitaIva;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="codice_fiscale_partita_iva"
	 */
	
	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}

	public String getTecnologia() {
		return tecnologia;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="tecnologia"
	 */
	
	public void setTecnologia(String tecnologia) {
		this.tecnologia = tecnologia;
	}

	public String getTipologiaUtenza() {
		return tipologiaUtenza;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="tipologia_utenza"
	 */
	
	public void setTipologiaUtenza(String tipologiaUtenza) {
		this.tipologiaUtenza = tipologiaUtenza;
	}

	public Date getDataValidazione() {
		// The getter returns the stored Date itself, not a copy, so a caller who mutates it
		// changes this record. The same holds for dataModificaStato, dataInvio and dataCutOver.
		return dataValidazione;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="data_validazione"
	 */
	public void setDataValidazione(Date dataValidazione) {
		this.dataValidazione = dataValidazione;
	}

	public String getIccdSerialNumber() {
		return iccdSerialNumber;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="iccd_serial_number"
	 */
	
	public void setIccdSerialNumber(String iccdSerialNumber) {
		this.iccdSerialNumber = iccdSerialNumber;
	}

	public String getStato() {
		return stato;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="stato"
	 */
	
	public void setStato(String stato) {
		this.stato = stato;
	}

	public Date getDataModificaStato() {
		return dataModificaStato;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="data_modifica_stato"
	 */
	public void setDataModificaStato(Date dataModificaStato) {
		this.dataModificaStato = dataModificaStato;
	}

	public String getNote() {
		return note;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="note"
	 */
	
	public void setNote(String note) {
		this.note = note;
	}

	public Date getDataInvio() {
		return dataInvio;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="data_invio"
	 */
	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public String getTipoProcesso() {
		return tipoProcesso;
	}

	/**
	 * Unlike the neighbouring setters, this one carries no mapping tag. The name tipo_processo
	 * appears only as the class-level discriminator column.
	 */
	public void setTipoProcesso(String tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}

	public Long getDaScodare() {
		return daScodare;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="da_scodare"
	 */
	
	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public String getCodiceGruppo() {
		return codiceGruppo;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="codice_gruppo"
	 */
	
	public void setCodiceGruppo(String codiceGruppo) {
		this.codiceGruppo = codiceGruppo;
	}

	public Date getDataCutOver() {
		return dataCutOver;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="data_cut_over"
	 */
	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	public String getCodiceDealer() {
		return codiceDealer;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="codice_dealer"
	 */
	
	public void setCodiceDealer(String codiceDealer) {
		this.codiceDealer = codiceDealer;
	}

	public String getFlagTc() {
		return flagTc;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="flg_tc"
	 */
	
	public void setFlagTc(String flagTc) {
		// The column is spelled flg_tc, not flag_tc, so hand-written SQL must use that name.
		this.flagTc = flagTc;
	}

	public String getCredito() {
		return credito;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="credito"
	 */
	
	public void setCredito(String credito) {
		// credito is kept as text; nothing here parses it or checks it as a number.
		this.credito = credito;
	}

	public Long getIdProg() {
		return idProg;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="id_prog"
	 */
	
	public void setIdProg(Long idProg) {
		this.idProg = idProg;
	}
	
	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="business_consumer"
	 * @ibatis.under_immnp_schema
	 */
	
	public int getBusinessConsumer() {
		// This is the only property of the class tagged @ibatis.under_immnp_schema.
		return businessConsumer;
	}

	public void setBusinessConsumer(int businessConsumer) {
		this.businessConsumer = businessConsumer;
	}
}
