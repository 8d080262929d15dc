/*
 * Holds one request record as mutable fields, extending Richiesta, with a plain setter and getter
 * for each field and no validation. Most dates are kept as strings. The AsDate readers parse them
 * through DateUtils.toDate with "yyyy-MM-dd HH:mm:ss", and one reader also uses "yyyy-MM-dd"; each
 * returns null for a null or empty string. Int flags default to 0 until set. isPrjHoc derives a
 * boolean from richiestaadhoc, and the isSistemaConsumer checks compare sistema_mittente against
 * the code constants. Some fields look like pairs but are never kept in step:
 * codicerifiutovalidazione and codice_rifiuto_validazione, and codice_operatore_recipient and
 * codiceOperatoreRecEff.
 */
package mnp.objects.dao;

import java.util.Date;

import mnp.database.hb.types.CausaleCod;
import mnp.utility.DateUtils;

public class RichiestaRecipient extends mnp.objects.dao.Richiesta {
	
	//PRIVATE MEMBERS
	//-----------------------------------------------------------------------------------------------------------------
	private static final long serialVersionUID = 1L;
	
	private String 		id_richiesta;
	private String 		tipo_cliente;
	private String		causale_accodamento;
	private String 		codice_operatore_recipient;
	private String 		codice_operatore_donating;
	private String 		codice_gruppo;
	private String 		msisdn;
	private String 		addizionale_1;
	private String 		addizionale_2;
	private String 		codice_fiscale_partita_iva;
	private String 		codice_pre_post_pagato;
	private String 		codice_analogico_digitale;
	private String 		ora_cut_over;
	private String 		nome_cliente;
	private String 		cognome_cliente;
	private String 		ragione_sociale;
	private String 		tipo_documento;
	private String 		numero_documento;
	private String 		imsi;
	private String 		iccid_serial_number;
	private String 		nome_ot;
	private String 		da_notificare_aom;
	private String 		codice_richiesta_bit;
	private String		espletamentoterzeparti;
	private String 		idreq_infobus;
	private String		msisdn_tim; // msisdn di riporto verso il donating in caso di rollback per import & switch
	/**
	 * Plain number with no range check. descr_stato is set on its own and is never derived from
	 * this value here.
	 */
	private int 		stato;
	private int		da_inviare; // da inviare al donating con 1/10
	/**
	 * Like the other int flags below, this reads 0 when its setter was never called, so "unset"
	 * and an explicit 0 look the same.
	 */
	private int 		da_notificare_bit;
	private int		da_notificare_npts;
	private int 		is_presaincarico;
	private int		espletamentodonating;
	private int		espletamentomss;
	private int		codicerifiutovalidazione;
	private int 		numero_invii;	// numero di invii nella struttura RICHIESTE_SMISTATE
	/**
	 * isPrjHoc reads only this field. richiestaadhocaom and hoc_updates play no part in that
	 * check.
	 */
	private int		richiestaadhoc;
	private int		richiestaadhocaom;
	private int		hoc_updates;
	/**
	 * These date strings are stored exactly as set. Only some of them have an AsDate reader, and
	 * those readers expect "yyyy-MM-dd HH:mm:ss".
	 */
	private String		data_cut_over_calc;
	private String		data_validazione_max;
	private String 		dataricezionerichiesta;
	private String 		data_cut_over;
	private String		data_validazione_eff;
	private String		data_cut_over_aom;
	/**
	 * Unlike data_cut_over, this field has no AsDate reader, so callers get only the raw string.
	 */
	private String 		data_cut_over_eff;
	private String		descr_stato;
        private int             priority;
        private String          data_sblocco;
        private String          codiceOperatoreRecEff;
        /**
         * Compared case-sensitively against the SISTEMA_MITTENTE constants by the
         * isSistemaConsumer checks, so a lowercase or padded value matches none of them.
         */
        private String          sistema_mittente;
        private String          tipo_servizio_sistema_mitt;
        private String          businessID;
        private String          profiloRete;
        private String          flagTC;
        private int             flagESP;
        /**
         * Independent of codice_operatore_donating; nothing in this class copies one into the
         * other.
         */
        private String          codiceOperatoreDonEff;
        private String          idContratto;
        private String          flagFurto;
        private String          flagPrevalidazione;
        private String          msisdnParliSubito;
        private String          routingNumber;
        
        /**
         * Held alongside the int codicerifiutovalidazione. The two have separate setters, and
         * setting one leaves the other unchanged.
         */
        private CausaleCod codice_rifiuto_validazione;
	private String codiceIstat;
	private String codicePdv;
	private String canale;
	private String sottoCanale;
    private String tipoAccountCim;
	
    
    /**
     * Accepted codes for sistema_mittente. The shown checks test MSC, MSP, MSP_EXT and MSPCOOP;
     * the remaining constants are available for comparison elsewhere.
     */
    public final static String 	SISTEMA_MITTENTE_MSC		= "MSC";
    public final static String 	SISTEMA_MITTENTE_MSP		= "MSP";
    public final static String 	SISTEMA_MITTENTE_MSPCOOP	= "MSPCOOP";
    public final static String 	SISTEMA_MITTENTE_MVNE		= "MVNE";
    public final static String 	SISTEMA_MITTENTE_MSP_EXT	= "MSP_EXT";
    public final static String 	SISTEMA_MITTENTE_DBSS		= "DBSS-COM";
    public final static String 	SISTEMA_MITTENTE_BITCRM		= "BIT";
    
	
	//PUBLIC GETTER AND SETTER METHODS
	//-----------------------------------------------------------------------------------------------------------------
	public void setId_richiesta(String richiesta) {
		this.id_richiesta = richiesta;
	}

	
	public String getId_richiesta() {
		return id_richiesta;
	}

	
	public void setTipo_cliente(String cliente) {
		this.tipo_cliente = cliente;
	}

	
	public String getTipo_cliente() {
		return tipo_cliente;
	}
	

	public void setCausale_accodamento(String causale) {
		this.causale_accodamento = causale;
	}
	
	
	public String getCausale_accodamento() {
		return causale_accodamento;
	}
	
	
	public void setCodice_operatore_recipient(String operatore) {
		this.codice_operatore_recipient = operatore;
	}

	
	public String getCodice_operatore_recipient() {
		return codice_operatore_recipient;
	}
	
	
	public void setCodice_operatore_donating(String operatore) {
		this.codice_operatore_donating = operatore;
	}

	
	public String getCodice_operatore_donating() {
		return codice_operatore_donating;
	}

	
	public void setCodice_gruppo(String gruppo) {
		this.codice_gruppo = gruppo;
	}

	
	public String getCodice_gruppo() {
		return codice_gruppo;
	}

	
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	

	public String getMsisdn() {
		return msisdn;
	}


	public void setAddizionale_1(String addiz1) {
		this.addizionale_1 = addiz1;
	}
	

	public String getAddizionale_1() {
		return addizionale_1;
	}
	

	public void setAddizionale_2(String addiz2) {
		this.addizionale_2 = addiz2;
	}
	

	public String getAddizionale_2() {
		return addizionale_2;
	}
	

	public void setCodice_fiscale_partita_iva(String difi) {
		this.codice_fiscale_partita_iva = difi;
	}

	
	public String getCodice_fiscale_partita_iva() {
		return codice_fiscale_partita_iva;
	}

	
	public void setCodice_pre_post_pagato(String ppp) {
		this.codice_pre_post_pagato = ppp;
	}

	
	public String getCodice_pre_post_pagato() {
		return codice_pre_post_pagato;
	}

	
	public void setCodice_analogico_digitale(String codad) {
		this.codice_analogico_digitale = codad;
	}

	
	public String getCodice_analogico_digitale() {
		return codice_analogico_digitale;
	}

	
	public void setOra_cut_over(String ora) {
		this.ora_cut_over = ora;
	}

	
	public String getOra_cut_over() {
		return ora_cut_over;
	}

	
	public void setNome_cliente(String nome) {
		this.nome_cliente = nome;
	}

	
	public String getNome_cliente() {
		return nome_cliente;
	}

	
	public void setCognome_cliente(String cognome) {
		this.cognome_cliente = cognome;
	}

	
	public String getCognome_cliente() {
		return cognome_cliente;
	}

	
	public void setRagione_sociale(String rs) {
		this.ragione_sociale = rs;
	}

	
	public String getRagione_sociale() {
		return ragione_sociale;
	}

	
	public void setTipo_documento(String docm) {
		this.tipo_documento = docm;
	}

	
	public String getTipo_documento() {
		return tipo_documento;
	}

	
	public void setNumero_documento(String nr) {
		this.numero_documento = nr;
	}

	
	public String getNumero_documento() {
		return numero_documento;
	}

	
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	
	
	public String getImsi() {
		return imsi;
	}
	
	
	public void setIccid_serial_number(String nsr) {
		this.iccid_serial_number = nsr;
	}
	
	
	public String getIccid_serial_number() {
		return iccid_serial_number;
	}
	
	
	public void setNome_ot(String ot) {
		this.nome_ot = ot;
	}

	
	public String getNome_ot() {
		return nome_ot;
	}

	
	public void setDa_notificare_aom(String notificare) {
		this.da_notificare_aom = notificare;
	}
	
	
	public String getDa_notificare_aom() {
		return da_notificare_aom;
	}
	
	
	public void setCodice_richiesta_bit(String codice_richiesta_bit) {
		this.codice_richiesta_bit = codice_richiesta_bit;
	}
	
	
	public String getCodice_richiesta_bit() {
		return codice_richiesta_bit;
	}
	
	
	public void setEspletamentoterzeparti(String codice) {
		this.espletamentoterzeparti = codice;
	}

	
	public String getEspletamentoterzeparti() {
		return espletamentoterzeparti;
	}

	
	public void setIdreq_infobus(String codice) {
		this.idreq_infobus = codice;
	}
	
	
	public String getIdreq_infobus() {
		return idreq_infobus;
	}
	
	
	public void setMsisdn_tim(String codice) {
		this.msisdn_tim = codice;
	}

	
	public String getMsisdn_tim() {
		return msisdn_tim;
	}

	
	public void setStato(int sv) {
		this.stato = sv;
	}

	
	public int getStato() {
		return stato;
	}

	
	public void setDa_inviare(int da_inviare) {
		this.da_inviare = da_inviare;
	}

	
	public int getDa_inviare() {
		return da_inviare;
	}
	
	
	public void setDa_notificare_bit(int notifica) {
		this.da_notificare_bit = notifica;
	}

	
	public int getDa_notificare_bit() {
		return da_notificare_bit;
	}

	
	public void setDa_notificare_npts(int da_notificare_npts) {
		this.da_notificare_npts = da_notificare_npts;
	}

	
	public int getDa_notificare_npts() {
		return da_notificare_npts;
	}

	
	public void setIs_presaincarico(int ip) {
		this.is_presaincarico = ip;
	}

	
	public int getIs_presaincarico() {
		return is_presaincarico;
	}


	public void setEspletamentodonating(int ip) {
		this.espletamentodonating = ip;
	}

	
	public int getEspletamentodonating() {
		return espletamentodonating;
	}


	public void setEspletamentomss(int ip) {
		this.espletamentomss = ip;
	}

	
	public int getEspletamentomss() {
		return espletamentomss;
	}

	
	public void setCodice_rifiuto_validazione(CausaleCod codice_rifiuto_validazione) {
		this.codice_rifiuto_validazione = codice_rifiuto_validazione;
	}

	
	public CausaleCod getCodice_rifiuto_validazione() {
		return codice_rifiuto_validazione;
	}

	
	public void setNumero_invii(int n) {
		this.numero_invii = n;
	}

	
	public int getNumero_invii() {
		return numero_invii;
	}


	public void setRichiestaadhoc(int value) {
		this.richiestaadhoc = value;
	}


	public int getRichiestaadhoc() {
		return richiestaadhoc;
	}
	

	public void setRichiestaadhocaom(int value) {
		this.richiestaadhocaom = value;
	}


	public int getRichiestaadhocaom() {
		return richiestaadhocaom;
	}
	

	public void setHoc_updates(int hoc_updates) {
		this.hoc_updates = hoc_updates;
	}


	public int getHoc_updates() {
		return hoc_updates;
	}	

	public void setData_cut_over_calc(String value) {
		this.data_cut_over_calc = value;
	}


	public String getData_cut_over_calc() {
		return data_cut_over_calc;
	}
	
	
	/**
	 * Returns null for a null or empty string without calling the parser. Any other value,
	 * including one made only of spaces, goes to DateUtils.toDate, and any exception it throws
	 * propagates through the declared Exception.
	 */
	public Date getData_cut_over_calcAsDate() throws Exception {
		
		if (data_cut_over_calc != null && !data_cut_over_calc.equals("")) {
			return DateUtils.toDate(data_cut_over_calc, "yyyy-MM-dd HH:mm:ss");
		}
		else {
			return null;
		}
	}


	public void setData_validazione_max(String value) {
		this.data_validazione_max = value;
	}


	public String getData_validazione_max() {
		return data_validazione_max;
	}
	
	
	/**
	 * Same null/empty short-circuit as the other readers. A value with a time part is parsed to
	 * the second with the full date-time pattern.
	 */
	public Date getData_validazione_maxAsDate() throws Exception {
		
		if (data_validazione_max != null && !data_validazione_max.equals("")) {
			return DateUtils.toDate(data_validazione_max, "yyyy-MM-dd HH:mm:ss");
		}
		else {
			return null;
		}
	}


	public void setDataricezionerichiesta(String dataricezionerichiesta) {
		this.dataricezionerichiesta = dataricezionerichiesta;
	}
	

	public String getDataricezionerichiesta() {
		return dataricezionerichiesta;
	}
	
	
	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over; 
	}
	
	
	public String getData_cut_over() {
		return data_cut_over;
	}
	
	/**
	 * Parses data_cut_over with date and time. RichiestaVerificaCessPorting reads its own
	 * data_cut_over with the date-only pattern, so the same field name expects different formats
	 * in the two classes.
	 */
	public Date getData_cut_overAsDate() throws Exception {
		
		if (data_cut_over != null && !data_cut_over.equals("")) {
			return DateUtils.toDate(data_cut_over, "yyyy-MM-dd HH:mm:ss");
		}
		else {
			return null;
		}
	}
	
	
	public void setData_validazione_eff(String value) {
		this.data_validazione_eff = value;
	}


	public String getData_validazione_eff() {
		return data_validazione_eff;
	}
	
	
	/**
	 * Same rule as the other readers: null or "" gives null, and anything else is handed to the
	 * parser.
	 */
	public Date getData_validazione_effAsDate() throws Exception {
		
		if (data_validazione_eff != null && !data_validazione_eff.equals("")) {
			return DateUtils.toDate(data_validazione_eff, "yyyy-MM-dd HH:mm:ss");
		}
		else {
			return null;
		}
	}
	
	
	public void setData_cut_over_aom(String data_aom) {
		this.data_cut_over_aom = data_aom; 
	}
	
	
	public String getData_cut_over_aom() {
		return data_cut_over_aom;
	}
	
	
	/**
	 * Reads data_cut_over_aom with the full date-time pattern. getData_cut_over_aomAsDateDCO below
	 * reads the same string with "yyyy-MM-dd", so which reader fits depends on how the string was
	 * stored.
	 */
	public Date getData_cut_over_aomAsDate() throws Exception {
		
		if (data_cut_over_aom != null && !data_cut_over_aom.equals("")) {
			return DateUtils.toDate(data_cut_over_aom, "yyyy-MM-dd HH:mm:ss");
		}
		else {
			return null;
		}
	}
	
	
	/**
	 * Date-only reader of data_cut_over_aom. It shares the null/empty short-circuit, and any value
	 * that is neither null nor "" is passed to DateUtils.toDate with "yyyy-MM-dd".
	 */
	public Date getData_cut_over_aomAsDateDCO() throws Exception {
		
		if (data_cut_over_aom != null && !data_cut_over_aom.equals("")) {
			return DateUtils.toDate(data_cut_over_aom, "yyyy-MM-dd");
		}
		else {
			return null;
		}
	}
	
	
	public void setDescr_stato(String descr_stato) {
		this.descr_stato = descr_stato; 
	}
	
	
	public String getDescr_stato() {
		return descr_stato;
	}
	
	
	/**
	 * True only when richiestaadhoc is exactly 1. Values such as 0, 2 or -1 all give false.
	 */
	public boolean isPrjHoc() {
		
		boolean ret;
		
		if (richiestaadhoc == 1) {
			ret = true;
		}
		else {
			ret = false;
		}
		
		return ret;
	}
	
	
	/**
	 * The constant-first equals makes a null sistema_mittente return false instead of throwing. It
	 * accepts both "MSP" and "MSP_EXT", but "MSPCOOP" is a different string and is left to
	 * isSistemaConsumerMspCoop.
	 */
	public boolean isSistemaConsumerMsp() {
		
		if (SISTEMA_MITTENTE_MSP.equals(sistema_mittente) || SISTEMA_MITTENTE_MSP_EXT.equals(sistema_mittente)) {
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Matches only the exact string "MSPCOOP", so a request with "MSP" is false here and true in
	 * isSistemaConsumerMsp.
	 */
	public boolean isSistemaConsumerMspCoop() {
		
		if (SISTEMA_MITTENTE_MSPCOOP.equals(sistema_mittente)) {
			return true;
		}
		
		return false;
	}
	
	
        /**
         * Exact, case-sensitive match on "MSC"; a null sender system yields false.
         */
        public boolean isSistemaConsumerMsc() {
                
                if (SISTEMA_MITTENTE_MSC.equals(sistema_mittente)) {                    
                        return true;
                }

                return false;
        }
        
        
        /**
         * Defaults to 0 when setPriority was never called. No ordering or range is enforced here.
         */
        public int getPriority() {
                return priority;
        }

        
        
        public void setPriority(int priority) {
                this.priority = priority;
        }

        
        
        /**
         * Kept as a raw string with no AsDate reader, so any parsing happens in the caller.
         */
        public String getData_sblocco() {
                return data_sblocco;
        }
        
        
        
        public void setData_sblocco(String data_sblocco) {
                this.data_sblocco = data_sblocco;     
        }

        
        public String getCodiceOperatoreRecEff() {
                return codiceOperatoreRecEff;
        }
        
        
        /**
         * The parameter name differs from the field, but the value lands in codiceOperatoreRecEff.
         * codice_operatore_recipient is left untouched.
         */
        public void setCodiceOperatoreRecEff(String operatore_interno) {
                this.codiceOperatoreRecEff = operatore_interno;     
        }
	
	
	public void setSistema_mittente(String sistema_mittente) {
		this.sistema_mittente = sistema_mittente;     
	}

	
	public String getSistema_mittente() {
		return sistema_mittente;
	}


	public void setTipo_servizio_sistema_mitt(String tipo_servizio_sistema_mitt) {
		this.tipo_servizio_sistema_mitt = tipo_servizio_sistema_mitt;
	}


	public String getTipo_servizio_sistema_mitt() {
		return tipo_servizio_sistema_mitt;
	}


        public String getBusinessID() {
                return businessID;
        }
        
        
        public String getProfiloRete() {
                return profiloRete;
        }

        
        public void setBusinessID(String businessID) {
                this.businessID = businessID;
        }
        
        
        /**
         * Assigns without "this." because the parameter name profilo does not shadow the field.
         */
        public void setProfiloRete(String profilo) {
                profiloRete = profilo;
        }
        
        
        public String getCodiceOperatoreDonEff() {
                return codiceOperatoreDonEff;
        }
        
        
        public void setCodiceOperatoreDonEff(String codiceOperatoreDonEff) {
                this.codiceOperatoreDonEff = codiceOperatoreDonEff;
        }
        
        
        /**
         * An int, while flagTC, flagFurto and flagPrevalidazione are strings, so an unset flagESP
         * reads 0 but an unset string flag reads null.
         */
        public int getFlagESP() {
                return flagESP;
        }
        
        
        public void setFlagESP(int flagESP) {
                this.flagESP = flagESP;
        }
        
        
        public String getFlagTC() {
                return flagTC;
        }


        public void setFlagTC(String flagTC) {
                this.flagTC = flagTC;
        }


        public String getIdContratto() {
                return idContratto;
        }


        public void setIdContratto(String idContratto) {
                this.idContratto = idContratto;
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

        
        public String getRoutingNumber() {
                return routingNumber;
        }
        

        public void setRoutingNumber(String routingNumber) {
                this.routingNumber = routingNumber;
        }

        
        /**
         * Int counterpart to the CausaleCod returned by getCodice_rifiuto_validazione. The two are
         * stored separately and can disagree.
         */
        public int getCodicerifiutovalidazione() {
                return codicerifiutovalidazione;
        }


        public void setCodicerifiutovalidazione(int codicerifiutovalidazione) {
                this.codicerifiutovalidazione = codicerifiutovalidazione;
        }


        /**
         * Returned as the raw string; unlike data_cut_over, there is no AsDate reader for this
         * field.
         */
        public String getData_cut_over_eff() {
        	return data_cut_over_eff;
        }


        public void setData_cut_over_eff(String data_cut_over_eff) {
        	this.data_cut_over_eff = data_cut_over_eff;
        }

/**
 * Like the fields that follow it, this string is stored and returned unchanged, with no format
 * check.
 */
public String getCodiceIstat() {
		return codiceIstat;
	}

    public void setCodiceIstat(String codiceIstat) {
    	this.codiceIstat = codiceIstat;
    }

    public String getCodicePdv() {
    	return codicePdv;
    }


    public void setCodicePdv(String codicePdv) {
    	this.codicePdv = codicePdv;
    }
    
    public String getCanale() {
        return canale;
    }
    public void setCanale(String canale) {
        this.canale = canale;
    }
    
    public String getSottoCanale() {
        return sottoCanale;
    }
    public void setSottoCanale(String sottoCanale) {
        this.sottoCanale = sottoCanale;
    }

    
    
    public String getTipoAccountCim() {
        return tipoAccountCim;
    }


    public void setTipoAccountCim(String tipoAccountCim) {
        this.tipoAccountCim = tipoAccountCim;
    }


}
