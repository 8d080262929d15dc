/*
 * Bundles all fields of one request as a mutable bean extending Richiesta: identifiers, customer
 * and document data, many int control codes and flags, and dates held as strings. Most members
 * just store and return values. Four methods derive something. Two AsDate methods parse the
 * calculated cut-over and the maximum validation date with the pattern yyyy-MM-dd HH:mm:ss.
 * getCausaleNotificaCCRM maps the presa-in-carico control code to a text reason. isPrjHoc parses
 * two string flags to decide whether the request is ad hoc. These results depend only on fields
 * set earlier through the setters, so those fields must be filled first.
 */
package mnp.objects.dao;

import java.util.Date;

import mnp.utility.DateUtils;

public class RichiestaDonorGui extends Richiesta {
	/**
	 * Java serialization checks this value against the stream, so changing it prevents older
	 * serialized instances from being read.
	 */
	private static final long serialVersionUID = 1;
	private String id_richiesta;
	/**
	 * Int fields such as this one read 0 until set, which callers cannot tell from an explicit 0.
	 */
	private int stato;
	private String tipo_cliente;
	private int da_inviare;
	/**
	 * getCausaleNotificaCCRM derives its text from this code.
	 */
	private int cod_controllo_presaincarico;
	private int codice_controllo_validazione;
	private int codicerifiutovalidazione;
	private int codice_controllo_espletamento;
	/**
	 * Kept apart from data_cut_over; nothing in this class combines the two.
	 */
	private String ora_cut_over;
	/**
	 * Must use the layout yyyy-MM-dd HH:mm:ss for getData_cut_over_calcAsDate to parse it.
	 */
	private String data_cut_over_calc;
	/**
	 * Parsed with the same date-time pattern by getData_validazione_maxAsDate.
	 */
	private String data_validazione_max;
	private String datalavorazioneaom;
	private String dataricezionerichiesta;
	private int tipo_messaggio;
	private String codice_operatore_recipient;
	private String codice_operatore_donating;
	private String codice_richiesta_recipient;
	private String codice_gruppo;
	private String msisdn;
	private String addizionale_1;
	private String addizionale_2;
	private String codice_fiscale_partita_iva;
	private String codice_pre_post_pagato;
	private String codice_analogico_digitale;
	/**
	 * Unlike the other cessation beans, this class offers no Date conversion for this plain
	 * cut-over string.
	 */
	private String data_cut_over;
	private String nome_cliente;
	private String cognome_cliente;
	private String ragione_sociale;
	private String tipo_documento;
	private String numero_documento;
	private String imsi;
	private String iccd_serial_number;
	private String nome_ot;
	private String data_validazione_eff;
	private String abbonato_prepagato;
	private String sist_comp;
	/**
	 * Holds a number as text; isPrjHoc parses it with Integer.parseInt, so it must be null or a
	 * valid integer.
	 */
	private String richiestaadhocaom;
	/**
	 * Read by isPrjHoc together with richiestaadhocaom under the same parsing rule.
	 */
	private String richiestaadhoc;
	private int hoc_updates;
	/**
	 * Its accessors are spelled setIccdRicalcolato and getIccdRicalcolato, not after this field
	 * name.
	 */
	private String iccidRicalcolato;
	private int da_notificare_a_npts;
	private int tipo_porting_out;
	/**
	 * Reached through setUtenza_Dual and getUtenza_Dual, whose capitals differ from the field
	 * name.
	 */
	private String utenza_dual;
	private String data_sblocco;
	private String marcaggio;
	private int ipotesi_rifiuto;
	private String sottomarcaggio;
	private int priority;
	/**
	 * The setter stores this value from a parameter named operatore_interno.
	 */
	private String codiceOperatoreDonEff;
	private String businessID;
	private String profilo_utenza;
	private String flagTC;
	/**
	 * An int, while the related flagTC is a String, so the two are compared differently.
	 */
	private int flagESP;
	private String codiceOperatoreRecEff;
	private int business_consumer;
	private String prevalidazione;
	private int caratterizzazione;
	/**
	 * Stored as given and never parsed in this class.
	 */
	private String data_cut_over_eff;

	public RichiestaDonorGui() {
		super();
	}

	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}

	public String getId_richiesta() {
		return this.id_richiesta;
	}

	public void setStato(int stato) {
		this.stato = stato;
	}

	public int getStato() {
		return this.stato;
	}

	public void setTipo_cliente(String tipo_cliente) {
		this.tipo_cliente = tipo_cliente;
	}

	public String getTipo_cliente() {
		return this.tipo_cliente;
	}

	public void setData_cut_over_calc(String data_cut_over_calc) {
		this.data_cut_over_calc = data_cut_over_calc;
	}

	public String getData_cut_over_calc() {
		return this.data_cut_over_calc;
	}

	/**
	 * Returns null when the calculated cut-over is missing or empty; otherwise exceptions from
	 * DateUtils.toDate propagate through throws Exception.
	 */
	public Date getData_cut_over_calcAsDate() throws Exception {
		// The null test must precede equals to avoid a NullPointerException; a blank value still
		// goes to the parser.
		if ((this.data_cut_over_calc == null)
				|| (this.data_cut_over_calc.equals(""))) {
			return null;
		}

		// This pattern includes a time part, unlike the date-only pattern used by the other
		// cessation beans.
		return DateUtils.toDate(this.data_cut_over_calc, "yyyy-MM-dd HH:mm:ss");
	}

	public void setData_validazione_max(String data_validazione_max) {
		this.data_validazione_max = data_validazione_max;
	}

	public String getData_validazione_max() {
		return this.data_validazione_max;
	}

	/**
	 * Same rules as getData_cut_over_calcAsDate: null for missing or empty input, parse errors
	 * passed on.
	 */
	public Date getData_validazione_maxAsDate() throws Exception {
		if ((this.data_validazione_max == null)
				|| (this.data_validazione_max.equals(""))) {
			return null;
		}

		return DateUtils
				.toDate(this.data_validazione_max, "yyyy-MM-dd HH:mm:ss");
	}

	public void setDa_inviare(int da_inviare) {
		this.da_inviare = da_inviare;
	}

	public int getDa_inviare() {
		return this.da_inviare;
	}

	public void setCod_controllo_presaincarico(int cod_controllo_presaincarico) {
		this.cod_controllo_presaincarico = cod_controllo_presaincarico;
	}

	public int getCod_controllo_presaincarico() {
		return this.cod_controllo_presaincarico;
	}

	// Causale di scarto in presa in carico, null se il codice non ne prevede una
	public String getCausaleNotificaCCRM() {
		String causale = null;
		// A new bean has code 0, which matches no case and gives null; only 3, 7 and 8 yield a
		// text, and case 3 needs no break because it is last.
		switch (this.cod_controllo_presaincarico) {
		case 7:
			causale = "Scartata per Waiting List";
			break;
		case 8:
			causale = "Scartata per Overflow";
			break;
		case 3:
			causale = "Scartata per manutenzione programmata";
		}

		return causale;
	}

	public void setCodice_controllo_validazione(
			int codice_controllo_validazione) {
		this.codice_controllo_validazione = codice_controllo_validazione;
	}

	public int getCodice_controllo_validazione() {
		return this.codice_controllo_validazione;
	}

	public void setDatalavorazioneaom(String datalavorazioneaom) {
		this.datalavorazioneaom = datalavorazioneaom;
	}

	public String getDatalavorazioneaom() {
		return this.datalavorazioneaom;
	}

	public void setDataricezionerichiesta(String dataricezionerichiesta) {
		this.dataricezionerichiesta = dataricezionerichiesta;
	}

	public String getDataricezionerichiesta() {
		return this.dataricezionerichiesta;
	}

	public void setCodicerifiutovalidazione(int codicerifiutovalidazione) {
		this.codicerifiutovalidazione = codicerifiutovalidazione;
	}

	public int getCodicerifiutovalidazione() {
		return this.codicerifiutovalidazione;
	}

	public void setCodice_controllo_espletamento(
			int codice_controllo_espletamento) {
		this.codice_controllo_espletamento = codice_controllo_espletamento;
	}

	public int getCodice_controllo_espletamento() {
		return this.codice_controllo_espletamento;
	}

	public void setOra_cut_over(String ora_cut_over) {
		this.ora_cut_over = ora_cut_over;
	}

	public String getOra_cut_over() {
		return this.ora_cut_over;
	}

	public void setTipo_messaggio(int tipo_messaggio) {
		this.tipo_messaggio = tipo_messaggio;
	}

	public int getTipo_messaggio() {
		return this.tipo_messaggio;
	}

	public void setCodice_operatore_recipient(
			String codice_operatore_recipient) {
		this.codice_operatore_recipient = codice_operatore_recipient;
	}

	public String getCodice_operatore_recipient() {
		return this.codice_operatore_recipient;
	}

	public void setCodice_operatore_donating(String codice_operatore_donating) {
		this.codice_operatore_donating = codice_operatore_donating;
	}

	public String getCodice_operatore_donating() {
		return this.codice_operatore_donating;
	}

	public void setCodice_richiesta_recipient(
			String codice_richiesta_recipient) {
		this.codice_richiesta_recipient = codice_richiesta_recipient;
	}

	public String getCodice_richiesta_recipient() {
		return this.codice_richiesta_recipient;
	}

	public void setCodice_gruppo(String codice_gruppo) {
		this.codice_gruppo = codice_gruppo;
	}

	public String getCodice_gruppo() {
		return this.codice_gruppo;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setAddizionale_1(String addizionale_1) {
		this.addizionale_1 = addizionale_1;
	}

	public String getAddizionale_1() {
		return this.addizionale_1;
	}

	public void setAddizionale_2(String addizionale_2) {
		this.addizionale_2 = addizionale_2;
	}

	public String getAddizionale_2() {
		return this.addizionale_2;
	}

	public void setCodice_fiscale_partita_iva(
			String codice_fiscale_partita_iva) {
		this.codice_fiscale_partita_iva = codice_fiscale_partita_iva;
	}

	public String getCodice_fiscale_partita_iva() {
		return this.codice_fiscale_partita_iva;
	}

	public void setCodice_pre_post_pagato(String codice_pre_post_pagato) {
		this.codice_pre_post_pagato = codice_pre_post_pagato;
	}

	public String getCodice_pre_post_pagato() {
		return this.codice_pre_post_pagato;
	}

	public void setCodice_analogico_digitale(
			String codice_analogico_digitale) {
		this.codice_analogico_digitale = codice_analogico_digitale;
	}

	public String getCodice_analogico_digitale() {
		return this.codice_analogico_digitale;
	}

	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}

	public String getData_cut_over() {
		return this.data_cut_over;
	}

	public void setNome_cliente(String nome_cliente) {
		this.nome_cliente = nome_cliente;
	}

	public String getNome_cliente() {
		return this.nome_cliente;
	}

	public void setCognome_cliente(String cognome_cliente) {
		this.cognome_cliente = cognome_cliente;
	}

	public String getCognome_cliente() {
		return this.cognome_cliente;
	}

	public void setRagione_sociale(String ragione_sociale) {
		this.ragione_sociale = ragione_sociale;
	}

	public String getRagione_sociale() {
		return this.ragione_sociale;
	}

	public void setTipo_documento(String tipo_documento) {
		this.tipo_documento = tipo_documento;
	}

	public String getTipo_documento() {
		return this.tipo_documento;
	}

	public void setNumero_documento(String numero_documento) {
		this.numero_documento = numero_documento;
	}

	public String getNumero_documento() {
		return this.numero_documento;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getImsi() {
		return this.imsi;
	}

	public void setIccd_serial_number(String iccd_serial_number) {
		this.iccd_serial_number = iccd_serial_number;
	}

	public String getIccd_serial_number() {
		return this.iccd_serial_number;
	}

	public void setNome_ot(String nome_ot) {
		this.nome_ot = nome_ot;
	}

	public String getNome_ot() {
		return this.nome_ot;
	}

	public void setData_validazione_eff(String data_validazione_eff) {
		this.data_validazione_eff = data_validazione_eff;
	}

	public String getData_validazione_eff() {
		return this.data_validazione_eff;
	}

	public void setAbbonato_prepagato(String abbonato_prepagato) {
		this.abbonato_prepagato = abbonato_prepagato;
	}

	public String getAbbonato_prepagato() {
		return this.abbonato_prepagato;
	}

	public void setSist_comp(String sist_comp) {
		this.sist_comp = sist_comp;
	}

	public String getSist_comp() {
		return this.sist_comp;
	}

	public void setRichiestaadhocaom(String richiestaadhocaom) {
		this.richiestaadhocaom = richiestaadhocaom;
	}

	public String getRichiestaadhocaom() {
		return this.richiestaadhocaom;
	}

	public void setRichiestaadhoc(String richiestaadhoc) {
		this.richiestaadhoc = richiestaadhoc;
	}

	public String getRichiestaadhoc() {
		return this.richiestaadhoc;
	}

	public void setHoc_updates(int hoc_updates) {
		this.hoc_updates = hoc_updates;
	}

	public int getHoc_updates() {
		return this.hoc_updates;
	}

	/**
	 * Stores into iccidRicalcolato despite the shorter method name.
	 */
	public void setIccdRicalcolato(String iccidRicalcolato) {
		this.iccidRicalcolato = iccidRicalcolato;
	}

	public String getIccdRicalcolato() {
		return this.iccidRicalcolato;
	}

	public void setDa_notificare_a_npts(int da_notificare_a_npts) {
		this.da_notificare_a_npts = da_notificare_a_npts;
	}

	public int getDa_notificare_a_npts() {
		return this.da_notificare_a_npts;
	}

	// Richiesta ad hoc se almeno uno dei due flag vale 1 (null conta come 0)
	public boolean isPrjHoc() {
		// Both flags are parsed before the OR, so a non-numeric or empty value in either throws
		// NumberFormatException even when the other flag is 1.
		int rAdHoc = this.richiestaadhoc == null ? 0 : Integer
				.parseInt(this.richiestaadhoc);
		int rAdHocAom = this.richiestaadhocaom == null ? 0 : Integer
				.parseInt(this.richiestaadhocaom);

		// For example richiestaadhoc "0" and richiestaadhocaom "1" give true, while "2" and null
		// give false, because only exactly 1 counts.
		return (rAdHoc == 1) || (rAdHocAom == 1);
	}

	/**
	 * Mixed capitals in this accessor pair must match wherever callers look them up by name.
	 */
	public void setUtenza_Dual(String utenza_dual) {
		this.utenza_dual = utenza_dual;
	}

	public String getUtenza_Dual() {
		return this.utenza_dual;
	}

	/**
	 * Capitalized the same way as the Utenza_Dual accessors rather than following the field name.
	 */
	public void setTipo_Porting_Out(int tipo_porting_out) {
		this.tipo_porting_out = tipo_porting_out;
	}

	public int getTipo_Porting_Out() {
		return this.tipo_porting_out;
	}

	public String getData_sblocco() {
		return this.data_sblocco;
	}

	public void setData_sblocco(String data_sblocco) {
		this.data_sblocco = data_sblocco;
	}

	public String getMarcaggio() {
		return this.marcaggio;
	}

	public void setMarcaggio(String marcaggio) {
		this.marcaggio = marcaggio;
	}

	public int getIpotesi_rifiuto() {
		return this.ipotesi_rifiuto;
	}

	public void setIpotesi_rifiuto(int ipotesi_rifiuto) {
		this.ipotesi_rifiuto = ipotesi_rifiuto;
	}

	public String getSottomarcaggio() {
		return this.sottomarcaggio;
	}

	public void setSottomarcaggio(String sottomarcaggio) {
		this.sottomarcaggio = sottomarcaggio;
	}

	public int getPriority() {
		return this.priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getCodiceOperatoreDonEff() {
		return this.codiceOperatoreDonEff;
	}

	/**
	 * The parameter name differs from the field, but the value goes straight into
	 * codiceOperatoreDonEff.
	 */
	public void setCodiceOperatoreDonEff(String operatore_interno) {
		this.codiceOperatoreDonEff = operatore_interno;
	}

	public String getBusinessID() {
		return this.businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	public String getProfilo_utenza() {
		return this.profilo_utenza;
	}

	public void setProfilo_utenza(String profilo_utenza) {
		this.profilo_utenza = profilo_utenza;
	}

	public String getCodiceOperatoreRecEff() {
		return this.codiceOperatoreRecEff;
	}

	public void setCodiceOperatoreRecEff(String codiceOperatoreRecEff) {
		this.codiceOperatoreRecEff = codiceOperatoreRecEff;
	}

	/**
	 * Returns 0 when never set, like every int flag in this bean.
	 */
	public int getFlagESP() {
		return this.flagESP;
	}

	public void setFlagESP(int flagESP) {
		this.flagESP = flagESP;
	}

	public int getBusiness_consumer() {
		return this.business_consumer;
	}

	public void setBusiness_consumer(int business_consumer) {
		this.business_consumer = business_consumer;
	}

	public String getFlagTC() {
		return this.flagTC;
	}

	public void setFlagTC(String flagTC) {
		this.flagTC = flagTC;
	}

	/**
	 * Kept as a String, with no parsing or validation here.
	 */
	public String getPrevalidazione() {
		return this.prevalidazione;
	}

	public void setPrevalidazione(String prevalidazione) {
		this.prevalidazione = prevalidazione;
	}

	/**
	 * An int code, 0 until set.
	 */
	public int getCaratterizzazione() {
		return this.caratterizzazione;
	}

	public void setCaratterizzazione(int caratterizzazione) {
		this.caratterizzazione = caratterizzazione;
	}

	/**
	 * The stored string is returned as is; unlike the calculated cut-over, it has no Date form.
	 */
	public String getData_cut_over_eff() {
		return this.data_cut_over_eff;
	}

	public void setData_cut_over_eff(String data_cut_over_eff) {
		this.data_cut_over_eff = data_cut_over_eff;
	}
}
