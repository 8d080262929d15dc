/*
 * Holds the data of one request as a mutable bean. Each field is read and written through a plain
 * getter and setter pair, with no checks, conversions or derived values. The no-argument
 * constructor leaves every field null. The two other constructors fill different subsets of the
 * fields in one call. The fields are mostly Strings, Longs and Dates, and two are typed as
 * CausaleCod. Fields that no constructor covers can be filled only through their setters.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

import mnp.database.hb.types.CausaleCod;

/**
 * Because the class implements Serializable, every non-transient field is written when an instance
 * is serialized. A new field whose type is not serializable would make serialization fail at run
 * time.
 */
public class MnpGestRichDonorVirt implements Serializable {
    /**
     * No constructor sets the request identifier, so it stays null until setIdRichiesta is called.
     */
    private String idRichiesta;
    /**
     * Neither field-filling constructor sets this, so setVersion is the only way to give it a
     * value.
     */
    private Long version;
    /**
     * This is a boxed Long, so null is a possible value distinct from 0. Code that unboxes it to a
     * primitive long throws NullPointerException when it was never set.
     */
    private Long stato;
    private String tipoCliente;
    /**
     * dataCutOverCalc, dataCutOver and dataCutOverEff are three independent fields. Nothing in
     * this class derives one from another, so each one must be set on its own.
     */
    private Date dataCutOverCalc;
    private Date dataValidazioneMax;
    private Date dataricezionerichiesta;
    private String codiceOperatoreRecipient;
    private String codiceOperatoreDonating;
    private String codiceGruppo;
    private String msisdn;
    private String codiceFiscalePartitaIva;
    private String codicePrePostPagato;
    private String codiceAnalogicoDigitale;
    private Date dataCutOver;
    /**
     * The cut-over time is kept as a String next to the Date in dataCutOver. The class never
     * parses it, checks its format or combines it with the date.
     */
    private String oraCutOver;
    private String nomeCliente;
    private String cognomeCliente;
    private String ragioneSociale;
    private String tipoDocumento;
    private String numeroDocumento;
    private String imsi;
    private String iccidSerialNumber;
    private String nomeOt;
    private String codiceRichiestaBit;
    /**
     * This Long code is independent of the CausaleCod field codiceRifiutoValidazione, whose name
     * differs only in letter case. Setting one never changes the other.
     */
    private Long codicerifiutovalidazione;
    private Date dataValidazioneEff;
    private String msisdnTim;
    private String causaleAccodamento;
    private String sistemaMittente;
    private String tipoServizioSistemaMitt;
    private String businessId;
    private Long ipotesiRifiuto;
    private String codiceDealer;
    private String codProfiloTariffario;
    private String descProfiloTariffario;
    private String codOfferta;
    private String descOfferta;
    private String codAccordo;
    private String descAccordo;
    private String descanaleVendita;
    private String codiceOrdine;
    private String tipoOperazione;
    private String idreqInfobus;
    /**
     * flagEsp is a Long, while flagTc, flagFurto and flagPrevalidazione are Strings. They cannot
     * be tested with one common check, and none of them gets a default value here.
     */
    private Long flagEsp;
    private String idContratto;
    private String flagTc;
    private String flagFurto;
    private String flagPrevalidazione;
    private String msisdnParliSubito;
    private Long richiestaadhoc;
    private Long caratterizzazione;
    /**
     * This is typed as CausaleCod and is stored separately from the String flagPrevalidazione. The
     * class does not keep the two consistent.
     */
    private CausaleCod prevalidazione;
    private String iccidRicalcolato;
    private String cessatogg;
    private CausaleCod codiceRifiutoValidazione;
    private Date dataCutOverEff;
    private String daNotificareAom;
    private Long daNotificareNpts;
    private Long espletamentodonating;
    private String espletamentoterzeparti;
    private String ackPorting;
    private Date dataPresaInCarico;
    private Date dataAcquisizione;

    /**
     * These five fields appear in neither constructor. Any instance a constructor returns has them
     * null until their setters are called.
     */
    private String codiceIstat;
    private String codicePdv;
    private String canale;
    private String sottoCanale;
    private String tipoAccountCim;

    /**
     * Every field starts null, and callers fill the object piece by piece through the setters.
     */
    public MnpGestRichDonorVirt() {

    }

    /**
     * Fills only a subset of the fields. The identifier, version, customer names,
     * document-independent codes and both CausaleCod fields remain null. The arguments are
     * positional Strings, Longs and Dates, so swapping two arguments of the same type still
     * compiles and silently stores them in the wrong fields.
     */
    public MnpGestRichDonorVirt(Long stato, String tipoCliente, Date dataCutOverCalc,
                                Date dataricezionerichiesta, String codiceOperatoreRecipient, String codiceOperatoreDonating, String msisdn, String codicePrePostPagato,
                                String codiceAnalogicoDigitale, String oraCutOver,
                                String tipoDocumento, String numeroDocumento, String imsi, Long flagEsp,
                                String flagTc, String flagFurto, String flagPrevalidazione,
                                Long caratterizzazione, String cessatogg, Long daNotificareNpts, Long espletamentodonating, Long daInviare) {
        // Each argument is assigned as is, with no null check or validation. Date arguments remain
        // the same objects the caller holds, so later changes to them show through in this bean.
        this.stato = stato;
        this.tipoCliente = tipoCliente;
        this.dataCutOverCalc = dataCutOverCalc;
        this.dataricezionerichiesta = dataricezionerichiesta;
        this.codiceOperatoreRecipient = codiceOperatoreRecipient;
        this.codiceOperatoreDonating = codiceOperatoreDonating;
        this.msisdn = msisdn;
        this.codicePrePostPagato = codicePrePostPagato;
        this.codiceAnalogicoDigitale = codiceAnalogicoDigitale;
        this.oraCutOver = oraCutOver;
        this.tipoDocumento = tipoDocumento;
        this.numeroDocumento = numeroDocumento;
        this.imsi = imsi;
        this.flagEsp = flagEsp;
        this.flagTc = flagTc;
        this.flagFurto = flagFurto;
        this.flagPrevalidazione = flagPrevalidazione;
        this.caratterizzazione = caratterizzazione;
        this.cessatogg = cessatogg;
        this.daNotificareNpts = daNotificareNpts;
        this.espletamentodonating = espletamentodonating;
    }

    /**
     * Takes sixty-two positional parameters, many of them of the same type. A call site must
     * follow this exact order, because a misplaced String or Date is not caught by the compiler.
     * idRichiesta, version and the five fields declared last have no parameter here.
     */
    public MnpGestRichDonorVirt(Long stato, String tipoCliente, Date dataCutOverCalc, Date dataValidazioneMax,
                                Date dataricezionerichiesta, String codiceOperatoreRecipient, String codiceOperatoreDonating, String codiceGruppo,
                                String msisdn, String codiceFiscalePartitaIva, String codicePrePostPagato,
                                String codiceAnalogicoDigitale, Date dataCutOver, String oraCutOver, String nomeCliente,
                                String cognomeCliente, String ragioneSociale, String tipoDocumento,
                                String numeroDocumento, String imsi, String iccidSerialNumber, String nomeOt,
                                String codiceRichiestaBit, Long codicerifiutovalidazione, Date dataValidazioneEff,
                                String msisdnTim, String causaleAccodamento, String sistemaMittente,
                                String tipoServizioSistemaMitt, String businessId, Long ipotesiRifiuto,
                                String codiceDealer, String codProfiloTariffario, String descProfiloTariffario,
                                String codOfferta, String descOfferta, String codAccordo,
                                String descAccordo, String descanaleVendita, String codiceOrdine,
                                String tipoOperazione, String idreqInfobus, Long flagEsp, String idContratto,
                                String flagTc, String flagFurto, String flagPrevalidazione, String msisdnParliSubito,
                                Long richiestaadhoc, Long caratterizzazione, CausaleCod prevalidazione,
                                String iccidRicalcolato, String cessatogg, CausaleCod codiceRifiutoValidazione,
                                Date dataCutOverEff, String daNotificareAom, Long daNotificareNpts,
                                Long espletamentodonating, String espletamentoterzeparti, Long daInviare,
                                Date dataPresaInCarico,Date dataAcquisizione
    ) {
        // Assignments follow the parameter list in order. As in the shorter constructor, values
        // are stored without checks, and Dates are not copied.
        this.stato = stato;
        this.tipoCliente = tipoCliente;
        this.dataCutOverCalc = dataCutOverCalc;
        this.dataValidazioneMax = dataValidazioneMax;
        this.dataricezionerichiesta = dataricezionerichiesta;
        this.codiceOperatoreRecipient = codiceOperatoreRecipient;
        this.codiceOperatoreDonating = codiceOperatoreDonating;
        this.codiceGruppo = codiceGruppo;
        this.msisdn = msisdn;
        this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
        this.codicePrePostPagato = codicePrePostPagato;
        this.codiceAnalogicoDigitale = codiceAnalogicoDigitale;
        this.dataCutOver = dataCutOver;
        this.oraCutOver = oraCutOver;
        this.nomeCliente = nomeCliente;
        this.cognomeCliente = cognomeCliente;
        this.ragioneSociale = ragioneSociale;
        this.tipoDocumento = tipoDocumento;
        this.numeroDocumento = numeroDocumento;
        this.imsi = imsi;
        this.iccidSerialNumber = iccidSerialNumber;
        this.nomeOt = nomeOt;
        this.codiceRichiestaBit = codiceRichiestaBit;
        this.codicerifiutovalidazione = codicerifiutovalidazione;
        this.dataValidazioneEff = dataValidazioneEff;
        this.msisdnTim = msisdnTim;
        this.causaleAccodamento = causaleAccodamento;
        this.sistemaMittente = sistemaMittente;
        this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
        this.businessId = businessId;
        this.ipotesiRifiuto = ipotesiRifiuto;
        this.codiceDealer = codiceDealer;
        this.codProfiloTariffario = codProfiloTariffario;
        this.descProfiloTariffario = descProfiloTariffario;
        this.codOfferta = codOfferta;
        this.descOfferta = descOfferta;
        this.codAccordo = codAccordo;
        this.descAccordo = descAccordo;
        this.descanaleVendita = descanaleVendita;
        this.codiceOrdine = codiceOrdine;
        this.tipoOperazione = tipoOperazione;
        this.idreqInfobus = idreqInfobus;
        this.flagEsp = flagEsp;
        this.idContratto = idContratto;
        this.flagTc = flagTc;
        this.flagFurto = flagFurto;
        this.flagPrevalidazione = flagPrevalidazione;
        this.msisdnParliSubito = msisdnParliSubito;
        this.richiestaadhoc = richiestaadhoc;
        this.caratterizzazione = caratterizzazione;
        this.prevalidazione = prevalidazione;
        this.iccidRicalcolato = iccidRicalcolato;
        this.cessatogg = cessatogg;
        this.codiceRifiutoValidazione = codiceRifiutoValidazione;
        this.dataCutOverEff = dataCutOverEff;
        this.daNotificareAom = daNotificareAom;
        this.daNotificareNpts = daNotificareNpts;
        this.espletamentodonating = espletamentodonating;
        this.espletamentoterzeparti = espletamentoterzeparti;
        this.ackPorting = ackPorting;
        this.dataPresaInCarico = dataPresaInCarico;
        this.dataAcquisizione = dataAcquisizione;
    }

    /**
     * Returns whatever was last stored, which is null on a freshly built instance whatever
     * constructor was used.
     */
    public String getIdRichiesta() {
        return idRichiesta;
    }

    /**
     * Accepts any value, including null or an empty string. This class checks neither format nor
     * uniqueness.
     */
    public void setIdRichiesta(String idRichiesta) {
        this.idRichiesta = idRichiesta;
    }

    public Long getVersion() {
        return version;
    }

    /**
     * Overwrites the value unconditionally. This class never compares or increments it.
     */
    public void setVersion(Long version) {
        this.version = version;
    }

    public Long getStato() {
        return stato;
    }

    public void setStato(Long stato) {
        this.stato = stato;
    }

    public String getTipoCliente() {
        return tipoCliente;
    }

    public void setTipoCliente(String tipoCliente) {
        this.tipoCliente = tipoCliente;
    }

    /**
     * Returns the stored Date object itself, not a copy. A caller that mutates the result, for
     * example with setTime, changes this bean's value too.
     */
    public Date getDataCutOverCalc() {
        return dataCutOverCalc;
    }

    /**
     * Keeps a reference to the passed Date. Changing that Date afterwards also changes the value
     * seen through getDataCutOverCalc.
     */
    public void setDataCutOverCalc(Date dataCutOverCalc) {
        this.dataCutOverCalc = dataCutOverCalc;
    }

    public Date getDataValidazioneMax() {
        return dataValidazioneMax;
    }

    public void setDataValidazioneMax(Date dataValidazioneMax) {
        this.dataValidazioneMax = dataValidazioneMax;
    }

    public Date getDataricezionerichiesta() {
        return dataricezionerichiesta;
    }

    public void setDataricezionerichiesta(Date dataricezionerichiesta) {
        this.dataricezionerichiesta = dataricezionerichiesta;
    }

    public String getCodiceOperatoreRecipient() {
        return codiceOperatoreRecipient;
    }

    public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
        this.codiceOperatoreRecipient = codiceOperatoreRecipient;
    }

    public String getCodiceOperatoreDonating() {
        return codiceOperatoreDonating;
    }

    public void setCodiceOperatoreDonating(String codiceOperatoreDonating) {
        this.codiceOperatoreDonating = codiceOperatoreDonating;
    }

    public String getCodiceGruppo() {
        return codiceGruppo;
    }

    public void setCodiceGruppo(String codiceGruppo) {
        this.codiceGruppo = codiceGruppo;
    }

    public String getMsisdn() {
        return msisdn;
    }

    /**
     * The number is stored exactly as given, with no trimming, prefix handling or digit check. Two
     * spellings of the same number therefore stay different strings.
     */
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getCodiceFiscalePartitaIva() {
        return codiceFiscalePartitaIva;
    }

    public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
        this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
    }

    public String getCodicePrePostPagato() {
        return codicePrePostPagato;
    }

    public void setCodicePrePostPagato(String codicePrePostPagato) {
        this.codicePrePostPagato = codicePrePostPagato;
    }

    public String getCodiceAnalogicoDigitale() {
        return codiceAnalogicoDigitale;
    }

    public void setCodiceAnalogicoDigitale(String codiceAnalogicoDigitale) {
        this.codiceAnalogicoDigitale = codiceAnalogicoDigitale;
    }

    public Date getDataCutOver() {
        return dataCutOver;
    }

    public void setDataCutOver(Date dataCutOver) {
        this.dataCutOver = dataCutOver;
    }

    public String getOraCutOver() {
        return oraCutOver;
    }

    public void setOraCutOver(String oraCutOver) {
        this.oraCutOver = oraCutOver;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public String getCognomeCliente() {
        return cognomeCliente;
    }

    public void setCognomeCliente(String cognomeCliente) {
        this.cognomeCliente = cognomeCliente;
    }

    public String getRagioneSociale() {
        return ragioneSociale;
    }

    public void setRagioneSociale(String ragioneSociale) {
        this.ragioneSociale = ragioneSociale;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getIccidSerialNumber() {
        return iccidSerialNumber;
    }

    public void setIccidSerialNumber(String iccidSerialNumber) {
        this.iccidSerialNumber = iccidSerialNumber;
    }

    public String getNomeOt() {
        return nomeOt;
    }

    public void setNomeOt(String nomeOt) {
        this.nomeOt = nomeOt;
    }

    public String getCodiceRichiestaBit() {
        return codiceRichiestaBit;
    }

    public void setCodiceRichiestaBit(String codiceRichiestaBit) {
        this.codiceRichiestaBit = codiceRichiestaBit;
    }

    public Long getCodicerifiutovalidazione() {
        return codicerifiutovalidazione;
    }

    /**
     * Writes only the Long code. A caller that also has a CausaleCod reason must call
     * setCodiceRifiutoValidazione separately to store it.
     */
    public void setCodicerifiutovalidazione(Long codicerifiutovalidazione) {
        this.codicerifiutovalidazione = codicerifiutovalidazione;
    }

    public Date getDataValidazioneEff() {
        return dataValidazioneEff;
    }

    public void setDataValidazioneEff(Date dataValidazioneEff) {
        this.dataValidazioneEff = dataValidazioneEff;
    }

    public String getMsisdnTim() {
        return msisdnTim;
    }

    public void setMsisdnTim(String msisdnTim) {
        this.msisdnTim = msisdnTim;
    }

    public String getCausaleAccodamento() {
        return causaleAccodamento;
    }

    public void setCausaleAccodamento(String causaleAccodamento) {
        this.causaleAccodamento = causaleAccodamento;
    }

    public String getSistemaMittente() {
        return sistemaMittente;
    }

    public void setSistemaMittente(String sistemaMittente) {
        this.sistemaMittente = sistemaMittente;
    }

    public String getTipoServizioSistemaMitt() {
        return tipoServizioSistemaMitt;
    }

    public void setTipoServizioSistemaMitt(String tipoServizioSistemaMitt) {
        this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public Long getIpotesiRifiuto() {
        return ipotesiRifiuto;
    }

    public void setIpotesiRifiuto(Long ipotesiRifiuto) {
        this.ipotesiRifiuto = ipotesiRifiuto;
    }

    public String getCodiceDealer() {
        return codiceDealer;
    }

    public void setCodiceDealer(String codiceDealer) {
        this.codiceDealer = codiceDealer;
    }

    public String getCodProfiloTariffario() {
        return codProfiloTariffario;
    }

    public void setCodProfiloTariffario(String codProfiloTariffario) {
        this.codProfiloTariffario = codProfiloTariffario;
    }

    public String getDescProfiloTariffario() {
        return descProfiloTariffario;
    }

    public void setDescProfiloTariffario(String descProfiloTariffario) {
        this.descProfiloTariffario = descProfiloTariffario;
    }

    public String getCodOfferta() {
        return codOfferta;
    }

    public void setCodOfferta(String codOfferta) {
        this.codOfferta = codOfferta;
    }

    public String getDescOfferta() {
        return descOfferta;
    }

    public void setDescOfferta(String descOfferta) {
        this.descOfferta = descOfferta;
    }

    public String getCodAccordo() {
        return codAccordo;
    }

    public void setCodAccordo(String codAccordo) {
        this.codAccordo = codAccordo;
    }

    public String getDescAccordo() {
        return descAccordo;
    }

    public void setDescAccordo(String descAccordo) {
        this.descAccordo = descAccordo;
    }

    public String getDescanaleVendita() {
        return descanaleVendita;
    }

    public void setDescanaleVendita(String descanaleVendita) {
        this.descanaleVendita = descanaleVendita;
    }

    public String getCodiceOrdine() {
        return codiceOrdine;
    }

    public void setCodiceOrdine(String codiceOrdine) {
        this.codiceOrdine = codiceOrdine;
    }

    public String getTipoOperazione() {
        return tipoOperazione;
    }

    public void setTipoOperazione(String tipoOperazione) {
        this.tipoOperazione = tipoOperazione;
    }

    public String getIdreqInfobus() {
        return idreqInfobus;
    }

    public void setIdreqInfobus(String idreqInfobus) {
        this.idreqInfobus = idreqInfobus;
    }

    /**
     * A null result means the flag was never given a value, which differs from any numeric value
     * including 0.
     */
    public Long getFlagEsp() {
        return flagEsp;
    }

    public void setFlagEsp(Long flagEsp) {
        this.flagEsp = flagEsp;
    }

    public String getIdContratto() {
        return idContratto;
    }

    public void setIdContratto(String idContratto) {
        this.idContratto = idContratto;
    }

    public String getFlagTc() {
        return flagTc;
    }

    public void setFlagTc(String flagTc) {
        this.flagTc = flagTc;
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

    public Long getRichiestaadhoc() {
        return richiestaadhoc;
    }

    public void setRichiestaadhoc(Long richiestaadhoc) {
        this.richiestaadhoc = richiestaadhoc;
    }

    public Long getCaratterizzazione() {
        return caratterizzazione;
    }

    public void setCaratterizzazione(Long caratterizzazione) {
        this.caratterizzazione = caratterizzazione;
    }

    /**
     * Returns the CausaleCod instance itself. The result is null unless the long constructor or
     * setPrevalidazione supplied one.
     */
    public CausaleCod getPrevalidazione() {
        return prevalidazione;
    }

    public void setPrevalidazione(CausaleCod prevalidazione) {
        this.prevalidazione = prevalidazione;
    }

    public String getIccidRicalcolato() {
        return iccidRicalcolato;
    }

    public void setIccidRicalcolato(String iccidRicalcolato) {
        this.iccidRicalcolato = iccidRicalcolato;
    }

    public String getCessatogg() {
        return cessatogg;
    }

    public void setCessatogg(String cessatogg) {
        this.cessatogg = cessatogg;
    }

    public CausaleCod getCodiceRifiutoValidazione() {
        return codiceRifiutoValidazione;
    }

    /**
     * Stores the CausaleCod object as given. The Long field codicerifiutovalidazione is left
     * untouched.
     */
    public void setCodiceRifiutoValidazione(CausaleCod codiceRifiutoValidazione) {
        this.codiceRifiutoValidazione = codiceRifiutoValidazione;
    }

    public Date getDataCutOverEff() {
        return dataCutOverEff;
    }

    public void setDataCutOverEff(Date dataCutOverEff) {
        this.dataCutOverEff = dataCutOverEff;
    }

    public String getDaNotificareAom() {
        return daNotificareAom;
    }

    public void setDaNotificareAom(String daNotificareAom) {
        this.daNotificareAom = daNotificareAom;
    }

    /**
     * Unlike daNotificareAom, which is a String, this notification marker is a Long. The two need
     * different checks wherever they are read.
     */
    public Long getDaNotificareNpts() {
        return daNotificareNpts;
    }

    public void setDaNotificareNpts(Long daNotificareNpts) {
        this.daNotificareNpts = daNotificareNpts;
    }

    public Long getEspletamentodonating() {
        return espletamentodonating;
    }

    public void setEspletamentodonating(Long espletamentodonating) {
        this.espletamentodonating = espletamentodonating;
    }

    public String getEspletamentoterzeparti() {
        return espletamentoterzeparti;
    }

    public void setEspletamentoterzeparti(String espletamentoterzeparti) {
        this.espletamentoterzeparti = espletamentoterzeparti;
    }

    public String getAckPorting() {
        return ackPorting;
    }

    public void setAckPorting(String ackPorting) {
        this.ackPorting = ackPorting;
    }

    public Date getDataPresaInCarico() {
        return dataPresaInCarico;
    }

    /**
     * Like the other Date setters, this keeps the caller's object rather than a copy.
     */
    public void setDataPresaInCarico(Date dataPresaInCarico) {
        this.dataPresaInCarico = dataPresaInCarico;
    }

    public Date getDataAcquisizione() {
        return dataAcquisizione;
    }

    /**
     * dataAcquisizione is the last field the long constructor fills. Every field declared after it
     * depends on its setter alone.
     */
    public void setDataAcquisizione(Date dataAcquisizione) {
        this.dataAcquisizione = dataAcquisizione;
    }

    public String getCodiceIstat() {
        return codiceIstat;
    }

    /**
     * This setter is the only writer of codiceIstat, because neither constructor takes it.
     */
    public void setCodiceIstat(String codiceIstat) {
        this.codiceIstat = codiceIstat;
    }

    public String getCodicePdv() {
        return codicePdv;
    }

    /**
     * This is the only way to set codicePdv. It stays null otherwise.
     */
    public void setCodicePdv(String codicePdv) {
        this.codicePdv = codicePdv;
    }

    public String getCanale() {
        return canale;
    }

    /**
     * canale and sottoCanale are separate Strings. Setting one does not set or check the other.
     */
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
     * tipoAccountCim has no constructor parameter, so this call is required whenever the value
     * matters to the code that reads it.
     */
    public void setTipoAccountCim(String tipoAccountCim) {
        this.tipoAccountCim = tipoAccountCim;
    }


}
