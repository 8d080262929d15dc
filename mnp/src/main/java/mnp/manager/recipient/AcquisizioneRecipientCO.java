/*
 * Holds, as plain properties, the fields of one acquisition record together with processing state
 * such as esito, valido, recordErrato and da_scodare. Every member is a getter or setter with no
 * validation, conversion or cross-field logic, so consistency is up to the code that fills it.
 * writeObject and readObject only delegate to the default mechanism, so every field is serialized
 * as is. Being abstract, it is used through subclasses.
 */
package mnp.manager.recipient;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class AcquisizioneRecipientCO implements Serializable{

    /**
     * Every String field starts null, whether initialised explicitly or not, and no setter rejects
     * or trims values, so any getter can return null for a field never set.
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

    /**
     * esito is independent of valido: setting one does not change the other.
     */
    private String esito = null;
    
    /**
     * Defaults to false; nothing here derives it from the other fields, so a record reads as not
     * valid until setValido(true) is called.
     */
    private boolean valido;
    
    private String idReqInfobus = null; 
    
    private String tipo_servizio_sistema_mitt = null;
    
    /**
     * Defaults to 0 when never set; no range or uniqueness is checked here.
     */
    private long id_prog;
    
    /**
     * Stored as given; nothing in this class fills it from the other fields.
     */
    private String recordErrato = null;
    
    private String unique_ID;
    
    /**
     * An int with default 0; any value, including negatives, is accepted.
     */
    private int da_scodare;
    
    private String codice_dealer;
 
    /**
     * Reached through getCod_ProfiloTariffario and setCod_ProfiloTariffario, whose names differ
     * from the field, so JavaBeans introspection exposes the property as cod_ProfiloTariffario.
     */
    private String cod_profilo_tariffario;

    /**
     * Same naming split as above: the property seen by introspection is desc_ProfiloTariffario.
     */
    private String desc_profilo_tariffario;
    
    /**
     * Kept as a String rather than a boolean, so any text is accepted and callers decide how to
     * read it.
     */
    private String flagTrasferimentoCredito;

	private String codiceGruppo;
	/**
	 * flagFurto and flagPrevalidazione are also plain Strings, with no allowed values enforced.
	 */
	private String flagFurto;
	private String flagPrevalidazione;
	private String msisdnParliSubito;
	private String progettoAdHoc;
	    
    public void setCodice_donating(String newCodice_donating) {
        codice_donating = newCodice_donating;
    }

    public String getCodice_donating() {
        return this.codice_donating;
    }

    /**
     * prefisso_TIM and numero_TIM are stored separately and never joined or checked here; the same
     * holds for the AOM pair.
     */
    public void setPrefisso_TIM(String newPrefisso_TIM) {
        prefisso_TIM = newPrefisso_TIM;
    }

    public String getPrefisso_TIM() {
        return this.prefisso_TIM;
    }

    public void setNumero_TIM(String newNumero_TIM) {
        numero_TIM = newNumero_TIM;
    }

    public String getNumero_TIM() {
        return this.numero_TIM;
    }

    public void setPrefisso_AOM(String newPrefisso_AOM) {
        prefisso_AOM = newPrefisso_AOM;
    }

    public String getPrefisso_AOM() {
        return this.prefisso_AOM;
    }

    public void setNumero_AOM(String newNumero_AOM) {
        numero_AOM = newNumero_AOM;
    }

    public String getNumero_AOM() {
        return this.numero_AOM;
    }

    public void setIccid_AOM(String newIccid_AOM) {
        iccid_AOM = newIccid_AOM;
    }

    public String getIccid_AOM() {
        return this.iccid_AOM;
    }

    /**
     * codice_fiscale and partita_iva are independent; nothing requires one or the other to be set.
     */
    public void setCodice_fiscale(String newCodice_fiscale) {
        codice_fiscale = newCodice_fiscale;
    }

    public String getCodice_fiscale() {
        return this.codice_fiscale;
    }

    public void setPartita_iva(String newPartita_iva) {
        partita_iva = newPartita_iva;
    }

    public String getPartita_iva() {
        return this.partita_iva;
    }

    public void setCodice_pre_post_pagato(String newCodice_pre_post_pagato) {
        codice_pre_post_pagato = newCodice_pre_post_pagato;
    }

    public String getCodice_pre_post_pagato() {
        return this.codice_pre_post_pagato;
    }

    /**
     * Dates are kept as Strings with no format check or parsing, so their format is whatever the
     * caller supplies.
     */
    public void setData_cut_over(String newData_cut_over) {
        data_cut_over = newData_cut_over;
    }

    public String getData_cut_over() {
        return this.data_cut_over;
    }

    public void setCognome(String newCognome) {
        cognome = newCognome;
    }

    public String getCognome() {
        return this.cognome;
    }

    public void setNome(String newNome) {
        nome = newNome;
    }

    public String getNome() {
        return this.nome;
    }

    public void setDenominazione_societa(String newDenominazione_societa) {
        denominazione_societa = newDenominazione_societa;
    }

    public String getDenominazione_societa() {
        return this.denominazione_societa;
    }

    public void setTipo_documento(String newTipo_documento) {
        tipo_documento = newTipo_documento;
    }

    public String getTipo_documento() {
        return this.tipo_documento;
    }

    public void setNumero_documento(String newNumero_documento) {
        numero_documento = newNumero_documento;
    }

    public String getNumero_documento() {
        return this.numero_documento;
    }

    public void setData_richiesta_operazione(String newData_richiesta_operazione) {
        data_richiesta_operazione = newData_richiesta_operazione;
    }

    public String getData_richiesta_operazione() {
        return this.data_richiesta_operazione;
    }

    public void setTipo_operazione(String newTipo_operazione) {
        tipo_operazione = newTipo_operazione;
    }

    public String getTipo_operazione() {
        return this.tipo_operazione;
    }

    public void setTecnologia(String newTecnologia) {
        tecnologia = newTecnologia;
    }

    public String getTecnologia() {
        return this.tecnologia;
    }

    public void setImsi(String newImsi) {
        imsi = newImsi;
    }

    public String getImsi() {
        return this.imsi;
    }

    public void setFiller(String newFiller) {
        filler = newFiller;
    }

    public String getFiller() {
        return this.filler;
    }

    public void setEsito(String esito) {
        this.esito = esito;
    }

    public String getEsito() {
        return esito;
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
    
    public void setTipo_servizio_sistema_mitt(String tipo_servizio) {
        this.tipo_servizio_sistema_mitt = tipo_servizio;
    }


    public String getTipo_servizio_sistema_mitt() {
        return tipo_servizio_sistema_mitt;
    }


    public void setId_prog(long id_prog) {
        this.id_prog = id_prog;
    }


    public long getId_prog() {
        return id_prog;
    }

    public void setRecordErrato(String recordErrato) {
        this.recordErrato = recordErrato;
    }

    public String getRecordErrato() {
        return recordErrato;
    }

    public void setUnique_ID(String unique_ID) {
        this.unique_ID = unique_ID;
    }

    public String getUnique_ID() {
        return unique_ID;
    }


    public void setDa_scodare(int da_scodare) {
        this.da_scodare = da_scodare;
    }


    public int getDa_scodare() {
        return da_scodare;
    }


    public String getCodice_dealer() {
        return codice_dealer;
    }


    public void setCodice_dealer(String codice_dealer) {
        this.codice_dealer = codice_dealer;
    }


    public String getCod_ProfiloTariffario() {
        return cod_profilo_tariffario;
    }


    public void setCod_ProfiloTariffario(String cod_profilo_tariffario) {
        this.cod_profilo_tariffario = cod_profilo_tariffario;
    }


    public String getDesc_ProfiloTariffario() {
        return desc_profilo_tariffario;
    }


    public void setDesc_ProfiloTariffario(String desc_profilo_tariffario) {
        this.desc_profilo_tariffario = desc_profilo_tariffario;
    }
    /**
     * Delegating to defaultWriteObject writes all non-transient fields of this class, the same as
     * having no writeObject at all; any extra state would have to be written here and read back in
     * readObject in the same order.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException{
        oos.defaultWriteObject();
    }
     
    /**
     * Must mirror writeObject: the stream is read back with the default mechanism. With no
     * serialVersionUID declared, the identity of the stream is computed from the class's members,
     * so changing them can make earlier serialized instances unreadable.
     */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException{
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

	/**
	 * Stored as given; no check ties it to numero_AOM or any other number field.
	 */
	public String getMsisdnParliSubito() {
		return msisdnParliSubito;
	}

	public void setMsisdnParliSubito(String msisdnParliSubito) {
		this.msisdnParliSubito = msisdnParliSubito;
	}

	public String getProgettoAdHoc() {
		return progettoAdHoc;
	}

	public void setProgettoAdHoc(String progettoAdHoc) {
		this.progettoAdHoc = progettoAdHoc;
	}
}
