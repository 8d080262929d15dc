/*
 * Carries one activation record as a serializable bean: prefix and number pairs, an iccid and
 * imsi, customer identity and document data, dates and operation type. It also holds processing
 * state such as esito, valido, id_prog, recordErrato and da_scodare. Apart from the two
 * serialization hooks, every member is a plain getter, setter or the empty constructor, with no
 * validation, so null or empty values are stored and returned unchanged. Default Java
 * serialization writes every instance field, because none is transient.
 */
package mnp.objects.dao.sistemiConsumer.msc;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AttivazioneMsc implements Serializable {

	/**
	 * Stream compatibility key: an object written with a different value fails to deserialize with
	 * InvalidClassException, so changing it makes previously serialized copies unreadable.
	 */
	private static final long serialVersionUID = 2L;
	
	private String idContratto;

	/**
	 * These start explicitly at null, which is also the default for the String fields declared
	 * without an initializer.
	 */
	private String codice_donating = null;
	private String prefisso_TIM = null;
	private String numero_TIM = null;
	private String prefisso_AOM = null;
	private String numero_AOM = null;
	private String iccid_AOM = null;
	private String codice_fiscale = null;
	private String partita_iva = null;
	private String codice_pre_post_pagato = null;
	private String data_cut_over = null;
	private String cognome = null;
	private String nome = null;
	private String denominazione_societa = null;
	private String tipo_documento = null;
	private String numero_documento = null;
	private String data_richiesta_operazione = null;
	private String tipo_operazione = null;
	private String tecnologia = null;
	private String imsi = null;
	private String filler = null;
	
	private String esito = null;
	/**
	 * Primitive boolean, false until setValido is called.
	 */
	private boolean valido;
	private String idReqInfobus = null; 
	private String tipo_servizio_sistema_mitt = null;
	/**
	 * Primitive long, so it defaults to 0 and cannot be null, and an id_prog that was never set
	 * looks the same as one set to 0.
	 */
	private long id_prog;
	private String recordErrato = null;
	
	private String unique_ID;
	/**
	 * Primitive int defaulting to 0. As with id_prog, there is no way to tell an unset value from
	 * 0, and the setter accepts any int without a range check.
	 */
	private int da_scodare;
	
	private String codice_dealer;
	private String cod_profilo_tariffario;
	private String desc_profilo_tariffario;
	
	/**
	 * The flags are held as String, not boolean, so any text, including null, is stored exactly as
	 * given.
	 */
	private String flagTrasferimentoCredito;
	
	private String flagFurto;
	
	private String flagPrevalidazione;
	
	private String progettiAdHoc;
	
	private String codiceGruppo;
	private String msisdnParliSubito;

  /**
   * Leaves every field at its default: Strings null, valido false, id_prog and da_scodare 0.
   */
  public AttivazioneMsc(){
  
  }
  public void setCodice_donating(String newCodice_donating){
	  this.codice_donating = newCodice_donating;
  }

  public String getCodice_donating(){
    return this.codice_donating;
  }
  
  public void setPrefisso_TIM(String newPrefisso_TIM){
	  this.prefisso_TIM = newPrefisso_TIM;
  }

  public String getPrefisso_TIM(){
    return this.prefisso_TIM;
  }
  public void setNumero_TIM(String newNumero_TIM){
	  this.numero_TIM = newNumero_TIM;
  }

  public String getNumero_TIM(){
    return this.numero_TIM;
  }
  
  public void setPrefisso_AOM(String newPrefisso_AOM){
	  this.prefisso_AOM = newPrefisso_AOM;
  }

  public String getPrefisso_AOM(){
    return this.prefisso_AOM;
  }
  public void setNumero_AOM(String newNumero_AOM){
	  this.numero_AOM = newNumero_AOM;
  }

  public String getNumero_AOM(){
    return this.numero_AOM;
  }
  public void setIccid_AOM(String newIccid_AOM){
	  this.iccid_AOM = newIccid_AOM;
  }

  public String getIccid_AOM(){
    return this.iccid_AOM;
  }
  public void setCodice_fiscale(String newCodice_fiscale){
	  this.codice_fiscale = newCodice_fiscale;
  }

  public String getCodice_fiscale(){
    return this.codice_fiscale;
  }
  public void setPartita_iva(String newPartita_iva){
	  this.partita_iva = newPartita_iva;
  }

  public String getPartita_iva(){
    return this.partita_iva;
  }
  
  public void setCodice_pre_post_pagato(String newCodice_pre_post_pagato){
	  this.codice_pre_post_pagato = newCodice_pre_post_pagato;
  }

  public String getCodice_pre_post_pagato(){
    return this.codice_pre_post_pagato;
  }
  public void setData_cut_over(String newData_cut_over){
	  this.data_cut_over = newData_cut_over;
  }

  public String getData_cut_over(){
    return this.data_cut_over;
  }
  
  
  public void setCognome(String newCognome){
	  this.cognome = newCognome;
  }

  public String getCognome(){
    return this.cognome;
  }
  public void setNome(String newNome){
	  this.nome = newNome;
  }

  public String getNome(){
    return this.nome;
  }
  public void setDenominazione_societa(String newDenominazione_societa){
	  this.denominazione_societa = newDenominazione_societa;
  }

  public String getDenominazione_societa(){
    return this.denominazione_societa;
  }
  public void setTipo_documento(String newTipo_documento){
	  this.tipo_documento = newTipo_documento;
  }


  public String getTipo_documento(){
    return this.tipo_documento;
  }
  public void setNumero_documento(String newNumero_documento){
	  this.numero_documento = newNumero_documento;
  }

  public String getNumero_documento(){
    return this.numero_documento;
  }
  public void setData_richiesta_operazione(String newData_richiesta_operazione){
	  this.data_richiesta_operazione = newData_richiesta_operazione;
  }

  public String getData_richiesta_operazione(){
    return this.data_richiesta_operazione;
  }
  public void setTipo_operazione(String newTipo_operazione){
	  this.tipo_operazione = newTipo_operazione;
  }

  public String getTipo_operazione(){
    return this.tipo_operazione;
  }
  public void setTecnologia(String newTecnologia){
	  this.tecnologia = newTecnologia;
  }

  public String getTecnologia(){
    return this.tecnologia;
  }
  public void setImsi(String newImsi){
	  this.imsi = newImsi;
  }

  public String getImsi(){
    return this.imsi;
  }
  public void setFiller(String newFiller){
	  this.filler = newFiller;
  }


  public String getFiller(){
    return this.filler;
  }
  public void setEsito(String esito){
	  this.esito = esito;
  }


  public String getEsito(){
    return this.esito;
  }
public void setValido(boolean valido) {
	this.valido = valido;
}
public boolean isValido() {
	return valido;
}
public void setIdReqInfobus(String idReqInfobus) {
	this.idReqInfobus = idReqInfobus;
}
public String getIdReqInfobus() {
	return idReqInfobus;
}
/**
 * The parameter is named tipo_servizio but fills the tipo_servizio_sistema_mitt field.
 */
public void setTipo_servizio_sistema_mitt(String tipo_servizio) {
	this.tipo_servizio_sistema_mitt = tipo_servizio;
	
}
public String getTipo_servizio_sistema_mitt() {
	return this.tipo_servizio_sistema_mitt;
}
public void setId_prog(long id_prog) {
	this.id_prog = id_prog;
}
public long getId_prog() {
	return this.id_prog;
}
public void setRecordErrato(String recordErrato) {
	this.recordErrato = recordErrato;
}
public String getRecordErrato() {
	return this.recordErrato;
}
public void setUnique_ID(String unique_ID) {
	this.unique_ID = unique_ID;
}
public String getUnique_ID() {
	return this.unique_ID;
}

public void setDa_scodare(int da_scodare) {
	this.da_scodare = da_scodare;
}
public int getDa_scodare() {
	return this.da_scodare;
}

public String getCodice_dealer() {
	return codice_dealer;
}

public void setCodice_dealer(String codice_dealer) {
	this.codice_dealer = codice_dealer;
}

/**
 * The accessor names use Cod_ProfiloTariffario rather than the field name cod_profilo_tariffario.
 * Bean or reflection tools derive the property name from these methods, not from the field.
 */
public String getCod_ProfiloTariffario() {
	return cod_profilo_tariffario;
}
public void setCod_ProfiloTariffario(String cod_profilo_tariffario) {
	this.cod_profilo_tariffario = cod_profilo_tariffario;
}
/**
 * Same naming pattern for the description of the tariff profile.
 */
public String getDesc_ProfiloTariffario() {
	return desc_profilo_tariffario;
}
public void setDesc_ProfiloTariffario(String desc_profilo_tariffario) {
	this.desc_profilo_tariffario = desc_profilo_tariffario;
}
/**
 * Private hook called by ObjectOutputStream. It only delegates to the default mechanism, so the
 * output matches what would be written without it. Any extra data written here must be read back
 * in the same order in readObject.
 */
private void writeObject(java.io.ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
}

  /**
   * Counterpart of writeObject, restoring all fields through the default read. It must stay in
   * step with the write side, or deserialization reads the stream out of order.
   */
  private void readObject(java.io.ObjectInputStream ois) throws ClassNotFoundException, IOException {
    ois.defaultReadObject();
  }
  public String getFlagTrasferimentoCredito() {
	return flagTrasferimentoCredito;
}
  public void setFlagTrasferimentoCredito(String flagTrasferimentoCredito) {
	this.flagTrasferimentoCredito = flagTrasferimentoCredito;
}
  public String getCodiceGruppo() {
	return codiceGruppo;
}

public void setCodiceGruppo(String codiceGruppo) {
	this.codiceGruppo = codiceGruppo;
}

public String getFlagFurto() {
	return flagFurto;
}

public void setFlagFurto(String flagFurto) {
	this.flagFurto = flagFurto;
}
public String getFlagPrevalidazione() {
	return flagPrevalidazione;
}

public void setFlagPrevalidazione(String flagPrevalidazione) {
	this.flagPrevalidazione = flagPrevalidazione;
}

public String getMsisdnParliSubito() {
	return msisdnParliSubito;
}

public void setMsisdnParliSubito(String msisdnParliSubito) {
	this.msisdnParliSubito = msisdnParliSubito;
}
public String getProgettiAdHoc() {
	return progettiAdHoc;
}
public void setProgettiAdHoc(String progettiAdHoc) {
	this.progettiAdHoc = progettiAdHoc;
}
/**
 * idContratto is declared first among the fields but has no initializer; it starts null and is
 * serialized like the others.
 */
public String getIdContratto() {
	return idContratto;
}
public void setIdContratto(String idContratto) {
	this.idContratto = idContratto;
}
}
