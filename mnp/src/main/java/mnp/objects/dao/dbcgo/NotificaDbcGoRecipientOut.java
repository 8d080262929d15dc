/*
 * Carries one record's worth of values as a mutable bean: callers fill it through the setters and
 * read it back through the matching getters, with no validation, conversion or derived value in
 * between. It extends NotificaDbcGoOut and adds its own Date, String and int fields on top of
 * whatever that parent holds. No getter or setter depends on another, so fields can be set in any
 * order and any subset may be left unset; unset Strings and Dates stay null and unset ints stay 0.
 * toString renders the fields declared here into one bracketed text line.
 */
package mnp.objects.dao.dbcgo;

import java.util.Date;

public class NotificaDbcGoRecipientOut extends NotificaDbcGoOut{
	/**
	 * Fixed at 1 so that Java serialization, which compares this value when reading an instance
	 * back, keeps accepting data written before fields were added or removed; changing it breaks
	 * that compatibility.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The Date fields hold java.util.Date references exactly as passed in; nothing copies them, so
	 * a caller that later mutates a Date it supplied changes what this object returns and prints.
	 */
	private Date data_cut_over_calc;
	private String tipo_cliente;
	private Date data_validazione_max;
	private String codice_fiscale_partita_iva;
	private String codice_pre_post_pagato;
	private String nome_cliente;
	private String cognome_cliente;
	private String ragione_sociale;
	private String tipo_documento;
	private String numero_documento;
	private String imsi;
	private String iccd_serial_number;
	private String nome_ot;
	/**
	 * The int fields default to 0, so a record whose setter was never called cannot be told apart
	 * from one explicitly set to 0.
	 */
	private int richiestaadhoc;
	private int richiestaadhocaom;
	/**
	 * Unlike its neighbours this field has package access, so classes in mnp.objects.dao.dbcgo can
	 * read and write it directly without going through getPriority or setPriority.
	 */
	int priority;
	private int numero_invii;
	private String causale_accodamento;
	private String codice_dealer;
	private String sistema_mittente;
	private String cod_profilo_tariffario;
	private String cod_offerta;
	private String cod_accordo;
	private String desc_profilo_tariffario;
	private String desc_offerta;
	private String desc_accordo;
	private String descanale_vendita;
	private String tipo_operazione;
	private String codice_ordine;
	private String flagTC;
	private String flag_furto;
	private String flag_prevalidazione;
	private String codice_rifiuto_validazione;
	private Date dataPresaInCarico;
	private Date dataAcquisizione;
	private Date data_cut_over_eff;
	private Date data_validazione_eff;
	/**
	 * Held as an int, unlike flagTC, flag_furto and flag_prevalidazione which are Strings, so its
	 * unset value is 0 rather than null.
	 */
	private int flagEsp;
	private String businessId;
	private String msisdnParliSubito;
	private String codiceIstat;
	private String codicePdv;
	private String canale;
	private String sottoCanale;
	private String tipoAccountCim;
	
	
	
	
	public Date getDataAcquisizione() {
        return dataAcquisizione;
    }

    /**
     * Stores the caller's own reference; passing null clears the value, and toString then prints
     * dataAcquisizione=null.
     */
    public void setDataAcquisizione(Date dataAcquisizione) {
        this.dataAcquisizione = dataAcquisizione;
    }

    public String getCausale_accodamento() {
		return causale_accodamento;
	}
	public String getCodice_fiscale_partita_iva() {
		return codice_fiscale_partita_iva;
	}
	public String getCodice_pre_post_pagato() {
		return codice_pre_post_pagato;
	}
	public String getCognome_cliente() {
		return cognome_cliente;
	}
	public Date getData_cut_over_calc() {
		return data_cut_over_calc;
	}
	public Date getData_validazione_max() {
		return data_validazione_max;
	}
	public String getIccd_serial_number() {
		return iccd_serial_number;
	}
	public String getImsi() {
		return imsi;
	}
	public String getNome_cliente() {
		return nome_cliente;
	}
	public String getNome_ot() {
		return nome_ot;
	}
	public String getNumero_documento() {
		return numero_documento;
	}
	/**
	 * Returns 0 when setNumero_invii was never called, since the field is a primitive int.
	 */
	public int getNumero_invii() {
		return numero_invii;
	}
	/**
	 * Returns the current field value, which may also have been written directly by same-package
	 * code rather than through setPriority.
	 */
	public int getPriority() {
		return priority;
	}
	public String getRagione_sociale() {
		return ragione_sociale;
	}
	public int getRichiestaadhoc() {
		return richiestaadhoc;
	}
	public int getRichiestaadhocaom() {
		return richiestaadhocaom;
	}
	public String getTipo_cliente() {
		return tipo_cliente;
	}
	
	
	

	public String getTipo_documento() {
		return tipo_documento;
	}
	/**
	 * Like every setter here it accepts null or any value without checks; the value is only stored
	 * and later returned or printed.
	 */
	public void setTipo_documento(String tipo_documento) {
		this.tipo_documento = tipo_documento;
	}
	
	
	
	public void setTipo_cliente(String tipo_cliente) {
		this.tipo_cliente = tipo_cliente;
	}
	public void setRichiestaadhocaom(int richiestaadhocaom) {
		this.richiestaadhocaom = richiestaadhocaom;
	}
	public void setRichiestaadhoc(int richiestaadhoc) {
		this.richiestaadhoc = richiestaadhoc;
	}
	public void setRagione_sociale(String ragione_sociale) {
		this.ragione_sociale = ragione_sociale;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public void setNumero_invii(int numero_invii) {
		this.numero_invii = numero_invii;
	}
	public void setNumero_documento(String numero_documento) {
		this.numero_documento = numero_documento;
	}
	public void setNome_ot(String nome_ot) {
		this.nome_ot = nome_ot;
	}
	public void setNome_cliente(String nome_cliente) {
		this.nome_cliente = nome_cliente;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public void setIccd_serial_number(String iccd_serial_number) {
		this.iccd_serial_number = iccd_serial_number;
	}
	/**
	 * Stores the reference as given; passing null clears the value, and toString will then print
	 * data_validazione_max=null.
	 */
	public void setData_validazione_max(Date data_validazione_max) {
		this.data_validazione_max = data_validazione_max;
	}
	public void setData_cut_over_calc(Date data_cut_over_calc) {
		this.data_cut_over_calc = data_cut_over_calc;
	}
	public void setCognome_cliente(String cognome_cliente) {
		this.cognome_cliente = cognome_cliente;
	}
	public void setCodice_pre_post_pagato(String codice_pre_post_pagato) {
		this.codice_pre_post_pagato = codice_pre_post_pagato;
	}
	public void setCodice_fiscale_partita_iva(String codice_fiscale_partita_iva) {
		this.codice_fiscale_partita_iva = codice_fiscale_partita_iva;
	}
	public void setCausale_accodamento(String causale_accodamento) {
		this.causale_accodamento = causale_accodamento;
	}
	public String getCodice_dealer() {
		return codice_dealer;
	}
	public void setCodice_dealer(String codice_dealer) {
		this.codice_dealer = codice_dealer;
	}
	public String getSistema_mittente() {
		return sistema_mittente;
	}
	public void setSistema_mittente(String sistema_mittente) {
		this.sistema_mittente = sistema_mittente;
	}
	public String getCod_accordo() {
		return cod_accordo;
	}
	public void setCod_accordo(String cod_accordo) {
		this.cod_accordo = cod_accordo;
	}
	public String getCod_offerta() {
		return cod_offerta;
	}
	public void setCod_offerta(String cod_offerta) {
		this.cod_offerta = cod_offerta;
	}
	public String getCod_profilo_tariffario() {
		return cod_profilo_tariffario;
	}
	public void setCod_profilo_tariffario(String cod_profilo_tariffario) {
		this.cod_profilo_tariffario = cod_profilo_tariffario;
	}
	public String getDesc_accordo() {
		return desc_accordo;
	}
	public void setDesc_accordo(String desc_accordo) {
		this.desc_accordo = desc_accordo;
	}
	public String getDesc_offerta() {
		return desc_offerta;
	}
	public void setDesc_offerta(String desc_offerta) {
		this.desc_offerta = desc_offerta;
	}
	public String getDesc_profilo_tariffario() {
		return desc_profilo_tariffario;
	}
	public void setDesc_profilo_tariffario(String desc_profilo_tariffario) {
		this.desc_profilo_tariffario = desc_profilo_tariffario;
	}
	public String getDescanale_vendita() {
		return descanale_vendita;
	}
	public void setDescanale_vendita(String descanale_vendita) {
		this.descanale_vendita = descanale_vendita;
	}
	public String getCodice_ordine() {
		return codice_ordine;
	}
	public void setCodice_ordine(String codice_ordine) {
		this.codice_ordine = codice_ordine;
	}
	public String getTipo_operazione() {
		return tipo_operazione;
	}
	public void setTipo_operazione(String tipo_operazione) {
		this.tipo_operazione = tipo_operazione;
	}
	public String getFlagTC() {
		return flagTC;
	}
	public void setFlagTC(String flagTC) {
		this.flagTC = flagTC;
	}
	public Date getDataPresaInCarico() {
		return dataPresaInCarico;
	}
	public void setDataPresaInCarico(Date dataPresaInCarico) {
		this.dataPresaInCarico = dataPresaInCarico;
	}
	public String getFlag_furto() {
		return flag_furto;
	}
	public void setFlag_furto(String flag_furto) {
		this.flag_furto = flag_furto;
	}
	public String getFlag_prevalidazione() {
		return flag_prevalidazione;
	}
	public void setFlag_prevalidazione(String flag_prevalidazione) {
		this.flag_prevalidazione = flag_prevalidazione;
	}
	public String getCodice_rifiuto_validazione() {
		return codice_rifiuto_validazione;
	}
	public void setCodice_rifiuto_validazione(String codice_rifiuto_validazione) {
		this.codice_rifiuto_validazione = codice_rifiuto_validazione;
	}
	/**
	 * Returns the stored Date itself, so any change a caller makes to it through Date's setters
	 * alters this object's state too.
	 */
	public Date getData_cut_over_eff() {
		return data_cut_over_eff;
	}
	public void setData_cut_over_eff(Date data_cut_over_eff) {
		this.data_cut_over_eff = data_cut_over_eff;
	}
	public Date getData_validazione_eff() {
		return data_validazione_eff;
	}
	public void setData_validazione_eff(Date data_validazione_eff) {
		this.data_validazione_eff = data_validazione_eff;
	}
	public int getFlagEsp() {
		return flagEsp;
	}
	public void setFlagEsp(int flagEsp) {
		this.flagEsp = flagEsp;
	}
	
	
	
	
	
	
	
	public String getBusinessId() {
		return businessId;
	}
	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
	
	
	public String getMsisdnParliSubito() {
		return msisdnParliSubito;
	}
	public void setMsisdnParliSubito(String msisdnParliSubito) {
		this.msisdnParliSubito = msisdnParliSubito;
	}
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

	/**
	 * tipoAccountCim is the last field toString prints, right before the closing bracket.
	 */
	public void setTipoAccountCim(String tipoAccountCim) {
		this.tipoAccountCim = tipoAccountCim;
	}

	/**
	 * Builds the text by plain string concatenation, so null Strings and Dates appear as the word
	 * null, ints as decimal digits, and each Date through Date.toString, which uses the JVM's
	 * default time zone. Only fields declared in this class are listed and super.toString is not
	 * called, so values held by NotificaDbcGoOut are absent. For example, an object with only
	 * tipo_cliente set to "B" yields text starting "NotificaDbcGoRecipientOut
	 * [data_cut_over_calc=null, tipo_cliente=B" with richiestaadhoc=0 further on. A new field
	 * appears here only if added to this expression by hand.
	 */
	@Override
	public String toString() {
		return "NotificaDbcGoRecipientOut [data_cut_over_calc=" + data_cut_over_calc + ", tipo_cliente=" + tipo_cliente
				+ ", data_validazione_max=" + data_validazione_max + ", codice_fiscale_partita_iva="
				+ codice_fiscale_partita_iva + ", codice_pre_post_pagato=" + codice_pre_post_pagato + ", nome_cliente="
				+ nome_cliente + ", cognome_cliente=" + cognome_cliente + ", ragione_sociale=" + ragione_sociale
				+ ", tipo_documento=" + tipo_documento + ", numero_documento=" + numero_documento + ", imsi=" + imsi
				+ ", iccd_serial_number=" + iccd_serial_number + ", nome_ot=" + nome_ot + ", richiestaadhoc="
				+ richiestaadhoc + ", richiestaadhocaom=" + richiestaadhocaom + ", priority=" + priority
				+ ", numero_invii=" + numero_invii + ", causale_accodamento=" + causale_accodamento + ", codice_dealer="
				+ codice_dealer + ", sistema_mittente=" + sistema_mittente + ", cod_profilo_tariffario="
				+ cod_profilo_tariffario + ", cod_offerta=" + cod_offerta + ", cod_accordo=" + cod_accordo
				+ ", desc_profilo_tariffario=" + desc_profilo_tariffario + ", desc_offerta=" + desc_offerta
				+ ", desc_accordo=" + desc_accordo + ", descanale_vendita=" + descanale_vendita + ", tipo_operazione="
				+ tipo_operazione + ", codice_ordine=" + codice_ordine + ", flagTC=" + flagTC + ", flag_furto="
				+ flag_furto + ", flag_prevalidazione=" + flag_prevalidazione + ", codice_rifiuto_validazione="
				+ codice_rifiuto_validazione + ", dataPresaInCarico=" + dataPresaInCarico + ", dataAcquisizione="
                + dataAcquisizione + ", data_cut_over_eff=" + data_cut_over_eff + ", data_validazione_eff="
				+ data_validazione_eff + ", flagEsp=" + flagEsp + ", businessId=" + businessId + ", msisdnParliSubito="
				+ msisdnParliSubito + ", codiceIstat=" + codiceIstat + ", codicePdv=" + codicePdv + ", canale=" + canale
				+ ", sottoCanale=" + sottoCanale + ", tipoAccountCim=" + tipoAccountCim + "]";
	}
	
	
	
}
