package mnp.objects.dao.dbcgo;

import java.util.Date;

/**
 * The Class NotificaDbcGoDonorOut.
 */
public class NotificaDbcGoDonorOut extends NotificaDbcGoOut {
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** The data_cut_over_calc. */
    private Date data_cut_over_calc ;
    
    /** The tipo_cliente. */
    private String tipo_cliente ;
    
    /** The data_validazione_max. */
    private Date data_validazione_max ;// data scadenza validazione
    
    /** The codice_fiscale_partita_iva. */
    private String codice_fiscale_partita_iva ;
    
    /** The codice_pre_post_pagato. */
    private String codice_pre_post_pagato ;
    
    /** The nome_cliente. */
    private String nome_cliente ;
    
    /** The cognome_cliente. */
    private String cognome_cliente ;
    
    /** The ragione_sociale. */
    private String ragione_sociale ;
    
    /** The tipo_documento. */
    private String tipo_documento ;
    
    /** The numero_documento. */
    private String numero_documento ;
    
    /** The imsi. */
    private String imsi;
    
    /** The iccd_serial_number. */
    private String iccd_serial_number;
    
    /** The nome_ot. */
    private String nome_ot;
    
    /** The richiestaadhoc. */
    private int richiestaadhoc;
    
    /** The richiestaadhocaom. */
    private int richiestaadhocaom;
    
    /** The operatore_interno. */
    private String operatore_interno;
    /**
     * Fields from here down carry no docs of their own. The int fields (ipotesi_rifiuto, flagEsp)
     * default to 0 and the Date fields default to null until their setters run.
     */
    private String codiceRifiutoValidazione;
    private String marcaggio;
    private String sottomarcaggio;
    /**
     * Held as an int here, whereas BitValidazioneOut keeps ipotesi_rifiuto as a String. An int
     * cannot express "not set" apart from 0.
     */
    private int ipotesi_rifiuto;
    private String statoLinea;
    /**
     * flagTC, flag_prevalidazione, flag_furto and abbonato_prepagato are free text. No set of
     * allowed values is checked in this class.
     */
    private String flagTC;
    /**
     * Date is mutable. Setters keep the caller's instance and getters return that same instance,
     * so changing a Date obtained from a getter also changes this object. This applies to every
     * Date field in the class.
     */
    private Date dataPresaInCarico;
    private String prevalidazione;
    private String flag_prevalidazione;
    private String flag_furto;
    private String abbonato_prepagato;
    private String esitoCas;
    private String descrizioneEsitoGisp;
    /**
     * The _eff dates sit beside data_cut_over_calc and data_validazione_max. Each pair member has
     * its own accessors, and setting one never updates the other.
     */
    private Date data_cut_over_eff;
    private Date data_validazione_eff;
    private int flagEsp;
    private String businessId;
    private String codiceIstat;
    
    /**
     * getData_cut_over_eff:
     * @return data_cut_over_eff
     * 
     */
    
    public Date getData_cut_over_eff() {
        // Returns the stored reference itself, or null if the setter was never called.
        return this.data_cut_over_eff;
    }
    
    /**
     * setData_cut_over_eff:
     * @param newData_cut_over
     */
    
    public void setData_cut_over_eff(Date newData_cut_over) {
        // Writes only data_cut_over_eff. setData_cut_over_calc takes a parameter with the same
        // name but writes a different field.
        this.data_cut_over_eff = newData_cut_over;
    }
    
    /**
     * getData_validazione_eff:
     * @return data_validazione_eff
     * 
     */
    
    public Date getData_validazione_eff() {
        return this.data_validazione_eff;
    }
    
    /**
     * setData_validazione_eff:
     * @param newData_validazione_eff
     */
    
    public void setData_validazione_eff(Date newData_validazione_eff) {
        // Writes only data_validazione_eff. data_validazione_max is left unchanged.
        this.data_validazione_eff = newData_validazione_eff;
    }
    
    /**
     * getFlagEsp:
     * @return flagEsp
     * 
     */
    
    public int getFlagEsp() {
        // Returns 0 when never set, the same as an explicit 0.
        return this.flagEsp;
    }
    
    /**
     * setFlagEsp:
     * @param newFlagEsp
     */
    
    public void setFlagEsp(int newFlagEsp) {
        this.flagEsp = newFlagEsp;
    }
    
    /**
     * getBusinessId:
     * @return businessId
     */
    public String getBusinessId() {
        return this.businessId;
    }
    
    /**
     * setBusinessId:
     * @param newBusinessId
     */
    public void setBusinessId(String newBusinessId) {
        this.businessId = newBusinessId;
    }
    
    /**
     * getEsitoCas:
     * @return esitoCas
     */
    public String getEsitoCas() {
        return this.esitoCas;
    }
    
    /**
     * setEsitoCas:
     * @param newEsitoCas
     */
    public void setEsitoCas(String newEsitoCas) {
        this.esitoCas = newEsitoCas;
    }
    
    /**
     * getDescrizioneEsitoGisp:
     * @return descrizioneEsitoGisp
     */
    public String getDescrizioneEsitoGisp() {
        return this.descrizioneEsitoGisp;
    }
    
    /**
     * setDescrizioneEsitoGisp:
     * @param newDescrizioneEsitoGisp
     */
    public void setDescrizioneEsitoGisp(String newDescrizioneEsitoGisp) {
        this.descrizioneEsitoGisp = newDescrizioneEsitoGisp;
    }
    
    /**
     * Gets the codice_fiscale_partita_iva.
     * 
     * @return the codice_fiscale_partita_iva
     */
    public String getCodice_fiscale_partita_iva() {
        return this.codice_fiscale_partita_iva ;
    }

    /**
     * Gets the codice_pre_post_pagato.
     * 
     * @return the codice_pre_post_pagato
     */
    public String getCodice_pre_post_pagato() {
        return this.codice_pre_post_pagato ;
    }

    /**
     * Gets the cognome_cliente.
     * 
     * @return the cognome_cliente
     */
    public String getCognome_cliente() {
        return this.cognome_cliente ;
    }

    /**
     * Gets the data_cut_over_calc.
     * 
     * @return the data_cut_over_calc
     */
    public Date getData_cut_over_calc() {
        return this.data_cut_over_calc ;
    }

    /**
     * Gets the data_validazione_max.
     * 
     * @return the data_validazione_max
     */
    public Date getData_validazione_max() {
        return this.data_validazione_max ;
    }
    
    /**
     * getIccd_serial_number:
     * @return iccd_serial_number
     */
    public String getIccd_serial_number() {
        return this.iccd_serial_number ;
    }

    /**
     * getImsi:
     * @return imsi
     */
    public String getImsi() {
        return this.imsi ;
    }
    

    /**
     * getIpotesi_rifiuto:
     * @return ipotesi_rifiuto
     */
    public int getIpotesi_rifiuto() {
        return this.ipotesi_rifiuto ;
    }
    

    /**
     * getMarcaggio:
     * @return marcaggio
     */
    public String getMarcaggio() {
        return this.marcaggio ;
    }
    

    /**
     * getNome_cliente:
     * @return nome_cliente
     */
    public String getNome_cliente() {
        return this.nome_cliente ;
    }
    

    /**
     * getNome_ot:
     * @return nome_ot
     */
    public String getNome_ot() {
        return this.nome_ot ;
    }
    

    /**
     * getNumero_documento:
     * @return numero_documento
     */
    public String getNumero_documento() {
        return this.numero_documento ;
    }
    
    
    /**
     * getRagione_sociale:
     * @return ragione_sociale
     */
    public String getRagione_sociale() {
        return this.ragione_sociale ;
    }
    

    /**
     * getRichiestaadhoc:
     * @return richiestaadhoc
     */
    public int getRichiestaadhoc() {
        return this.richiestaadhoc ;
    }
    

    /**
     * getRichiestaadhocaom
     * @return richiestaadhocaom
     */
    public int getRichiestaadhocaom() {
        return this.richiestaadhocaom ;
    }
    

    /**
     * getSottomarcaggio
     * @return sottomarcaggio
     */
    public String getSottomarcaggio() {
        return this.sottomarcaggio ;
    }
    

    /**
     * getTipo_cliente
     * @return tipo_cliente
     */
    public String getTipo_cliente() {
        return this.tipo_cliente ;
    }
    

    /**
     * getTipo_documento
     * @return tipo_documento
     */
    public String getTipo_documento() {
        return this.tipo_documento ;
    }
    
    
    /**
     * getOperatore_interno.
     * 
     * @return the operatore_interno
     */
    public String getOperatore_interno() {
        return this.operatore_interno ;
    }
    
    /**
     * getStatoLinea
     * @return statoLinea
     */
    public String getStatoLinea() {
        return this.statoLinea ;
    }
    
    /**
     * setTipo_documento:
     * @param newTipo_documento
     */
    public void setTipo_documento(String newTipo_documento) {
        this.tipo_documento = newTipo_documento;
    }

    /**
     * setTipo_cliente:
     * @param newTipo_cliente
     */
    public void setTipo_cliente(String newTipo_cliente) {
        this.tipo_cliente = newTipo_cliente;
    }

    /**
     * setSottomarcaggio:
     * @param newSottomarcaggio
     */
    public void setSottomarcaggio(String newSottomarcaggio) {
        this.sottomarcaggio = newSottomarcaggio;
    }

    /**
     * setRichiestaadhocaom:
     * @param newRichiestaadhocaom
     */
    public void setRichiestaadhocaom(int newRichiestaadhocaom) {
        this.richiestaadhocaom = newRichiestaadhocaom;
    }

    /**
     * setRichiestaadhoc:
     * @param newRichiestaadhoc
     */
    public void setRichiestaadhoc(int newRichiestaadhoc) {
        this.richiestaadhoc = newRichiestaadhoc;
    }

    /**
     * setRagione_sociale:
     * @param newRagione_sociale
     */
    public void setRagione_sociale(String newRagione_sociale) {
        this.ragione_sociale = newRagione_sociale;
    }

    /**
     * setNumero_documento:
     * @param newNumero_documento
     */
    public void setNumero_documento(String newNumero_documento) {
        this.numero_documento = newNumero_documento;
    }

    /**
     * setNome_ot:
     * @param newNome_ot
     */
    public void setNome_ot(String newNome_ot) {
        this.nome_ot = newNome_ot;
    }

    /**
     * setNome_cliente:
     * @param newNome_cliente
     */
    public void setNome_cliente(String newNome_cliente) {
        this.nome_cliente = newNome_cliente;
    }

    /**
     * setMarcaggio:
     * @param newMarcaggio
     */
    public void setMarcaggio(String newMarcaggio) {
        this.marcaggio = newMarcaggio;
    }

    /**
     * setIpotesi_rifiuto:
     * @param newIpotesi_rifiuto
     */
    public void setIpotesi_rifiuto(int newIpotesi_rifiuto) {
        this.ipotesi_rifiuto = newIpotesi_rifiuto;
    }

    /**
     * setImsi:
     * @param newImsi
     */
    public void setImsi(String newImsi) {
        this.imsi = newImsi;
    }

    /**
     * setIccd_serial_number:
     * @param newIccd_serial_number
     */
    public void setIccd_serial_number(String newIccd_serial_number) {
        this.iccd_serial_number = newIccd_serial_number;
    }
    
    /**
     * setData_validazione_max:
     * @param newData_validazione_max
     */
    public void setData_validazione_max(Date newData_validazione_max) {
        // Stores the caller's Date as is. Later changes the caller makes to that Date show up
        // here.
        this.data_validazione_max = newData_validazione_max;
    }
    
    /**
     * setData_cut_over_calc:
     * @param newData_cut_over
     */
    public void setData_cut_over_calc(Date newData_cut_over) {
        // Writes only data_cut_over_calc, not data_cut_over_eff, even though both setters name
        // their parameter newData_cut_over.
        this.data_cut_over_calc = newData_cut_over;
    }
    
    /**
     * setCognome_cliente:
     * @param newCognome_cliente
     */
    public void setCognome_cliente(String newCognome_cliente) {
        this.cognome_cliente = newCognome_cliente;
    }
    
    /**
     * setCodice_pre_post_pagato:
     * @param newCodice_pre_post_pagato
     */
    public void setCodice_pre_post_pagato(String newCodice_pre_post_pagato) {
        this.codice_pre_post_pagato = newCodice_pre_post_pagato;
    }
    
    /**
     * setCodice_fiscale_partita_iva:
     * @param newCodice_fiscale_partita_iva
     */
    public void setCodice_fiscale_partita_iva(String newCodice_fiscale_partita_iva) {
        this.codice_fiscale_partita_iva = newCodice_fiscale_partita_iva;
    }
    
    /**
     * setOperatore_interno.
     * 
     * @param operatore_interno the operatore_interno to set
     */
    public void setOperatore_interno(String operatore_interno) {
        this.operatore_interno = operatore_interno;
    }
    
    /**
     * setStatoLinea.
     * 
     * @param statoLinea the statoLinea to set
     */
    public void setStatoLinea(String statoLinea) {
        this.statoLinea = statoLinea;
    }

	/**
	 * @return the flagTC
	 */
	public String getFlagTC() {
		// Returns the stored String as is, with no normalisation of case or blanks.
		return flagTC;
	}

	/**
	 * @param flagTC the flagTC to set
	 */
	public void setFlagTC(String flagTC) {
		this.flagTC = flagTC;
	}

	/**
	 * @return the dataPresaInCarico
	 */
	public Date getDataPresaInCarico() {
		return dataPresaInCarico;
	}

	/**
	 * @param dataPresaInCarico the dataPresaInCarico to set
	 */
	public void setDataPresaInCarico(Date dataPresaInCarico) {
		this.dataPresaInCarico = dataPresaInCarico;
	}

	/**
	 * @return the prevalidazione
	 */
	public String getPrevalidazione() {
		return prevalidazione;
	}

	/**
	 * @param prevalidazione the prevalidazione to set
	 */
	public void setPrevalidazione(String prevalidazione) {
		this.prevalidazione = prevalidazione;
	}

	/**
	 * @return the codiceRifiutoValidazione
	 */
	public String getCodiceRifiutoValidazione() {
		return codiceRifiutoValidazione;
	}

	/**
	 * @param codiceRifiutoValidazione the codiceRifiutoValidazione to set
	 */
	public void setCodiceRifiutoValidazione(String codiceRifiutoValidazione) {
		this.codiceRifiutoValidazione = codiceRifiutoValidazione;
	}

	/**
	 * @return the flag_prevalidazione
	 */
	public String getFlag_prevalidazione() {
		return flag_prevalidazione;
	}

	/**
	 * @param flag_prevalidazione the flag_prevalidazione to set
	 */
	public void setFlag_prevalidazione(String flag_prevalidazione) {
		this.flag_prevalidazione = flag_prevalidazione;
	}

	/**
	 * @return the flag_furto
	 */
	public String getFlag_furto() {
		return flag_furto;
	}

	/**
	 * @param flag_furto the flag_furto to set
	 */
	public void setFlag_furto(String flag_furto) {
		this.flag_furto = flag_furto;
	}

	/**
	 * @return the abbonato_prepagato
	 */
	public String getAbbonato_prepagato() {
		return abbonato_prepagato;
	}

	/**
	 * @param newAbbonato_prepagato the abbonato_prepagato to set
	 */
	public void setAbbonato_prepagato(String newAbbonato_prepagato) {
		this.abbonato_prepagato = newAbbonato_prepagato;
	}

	/**
	 * Returns null until setCodiceIstat is called.
	 */
	public String getCodiceIstat() {
		return codiceIstat;
	}

	public void setCodiceIstat(String codiceIstat) {
		// Stores the argument as given, without any format or length check.
		this.codiceIstat = codiceIstat;
	}
    
}
