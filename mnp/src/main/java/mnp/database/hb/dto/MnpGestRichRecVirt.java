/*
 * Holds one request row as a flat set of private fields, read and written through paired getters
 * and setters, with no validation, derivation or cross-field logic. An instance is built either
 * with the no-argument constructor and then filled through setters, or with one of two wide
 * positional constructors that copy their arguments straight into fields. Whichever route is used,
 * any field not assigned stays null, and idRichiesta, version and codiceIstat must always be set
 * explicitly. No method depends on another having been called first. Because the class implements
 * Serializable, its whole field set makes up its serialized form.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

import mnp.database.hb.types.CausaleCod;

/**
 * This is a mutable holder for one request row, with no logic beyond getters and setters. It
 * inherits equals and hashCode from Object, so two instances with the same idRichiesta compare
 * unequal and hash apart in sets and maps.
 */
public class MnpGestRichRecVirt implements Serializable {

    /**
     * This field is never set by a constructor, so it is null until setIdRichiesta is called.
     */
    private String idRichiesta;
    /**
     * This field is never set by a constructor; it is null on every new instance until setVersion
     * is called.
     */
    private Long version;
    /**
     * All numeric fields are boxed Longs and may be null. Unboxing a null into long, for example
     * in a comparison with ==, throws NullPointerException.
     */
    private Long stato;
    /**
     * tipoCliente is a free String with no check on allowed values. The partial constructor does
     * not assign it, so it stays null on instances built that way.
     */
    private String tipoCliente;
    /**
     * Three separate cut-over dates are held (calculated, plain and effective), and nothing here
     * keeps them consistent with one another. The time is kept apart in the String oraCutOver, so
     * combining date and time is left to the caller.
     */
    private Date dataCutOverCalc;
    /**
     * dataValidazioneMax and dataValidazioneEff are independent, and nothing checks that one falls
     * before the other. Both constructors set dataValidazioneMax, but only the full constructor
     * sets dataValidazioneEff.
     */
    private Date dataValidazioneMax;
    /**
     * The all-lowercase field name is matched by getDataricezionerichiesta and
     * setDataricezionerichiesta. Any property-name mapping must use that exact casing to reach
     * this value.
     */
    private Date dataricezionerichiesta;
    /**
     * This Long and the CausaleCod field codiceRifiutoValidazione are separate fields whose names
     * differ only in letter case. Each has its own getter and setter, and the full constructor
     * sets each from its own parameter, so changing one never changes the other.
     */
    private Long codicerifiutovalidazione;
    /**
     * Only the full constructor sets dataCutOver. The partial constructor fills dataCutOverCalc
     * instead, so an instance built that way can hold a calculated cut-over date while this one is
     * still null.
     */
    private Date dataCutOver;
    /**
     * oraCutOver is stored exactly as passed, with no format check, so an empty or malformed time
     * string is kept unchanged.
     */
    private String oraCutOver;
    /**
     * The recipient and donating operator codes are stored side by side, and nothing here prevents
     * the two from holding the same value.
     */
    private String codiceOperatoreRecipient;
    private String codiceOperatoreDonating;
    /**
     * msisdn and mainMsisdn are unrelated fields as far as this class goes. Setting one never
     * fills or checks the other.
     */
    private String msisdn;
    /**
     * codiceFiscalePartitaIva and the name fields nomeCliente, cognomeCliente and ragioneSociale
     * are set only by the full constructor or their setters. All of them can be null at the same
     * time.
     */
    private String codiceFiscalePartitaIva;
    private String codicePrePostPagato;
    private String nomeCliente;
    private String cognomeCliente;
    private String ragioneSociale;
    private String tipoDocumento;
    private String numeroDocumento;
    private String imsi;
    /**
     * iccidSerialNumber and iccidRicalcolato are both stored as given. This class never derives
     * one from the other.
     */
    private String iccidSerialNumber;
    private String nomeOt;
    private Date dataValidazioneEff;
    private String abbonatoPrepagato;
    private String sistComp;
    private String iccidRicalcolato;
    /**
     * tipoPortingOut, businessConsumer and ipotesiRifiuto are boxed codes. A null and a zero are
     * different states, and both pass through unchanged.
     */
    private Long tipoPortingOut;
    private String utenzaDual;
    private Long businessConsumer;
    private String marcaggio;
    private Long ipotesiRifiuto;
    private String sottomarcaggio;
    private String profiloRete;
    private String codiceAnalogicoDigitale;
    private String businessIdRecipient;
    private String profiloUtenza;
    private String businessIdDonating;
    private String codiceDealer;
    private String idreqInfobus;
    private String flagTc;
    /**
     * flagEsp is a Long, while flagTc, flagFurto and flagPrevalidazione are Strings, so code that
     * tests these flags needs different comparisons. For Long values, == compares identity:
     * Long.valueOf(5) == Long.valueOf(5) is true because of the small-value cache, but for 200 it
     * is false. Use equals instead.
     */
    private Long flagEsp;
    /**
     * prevalidazione holds a CausaleCod, while the similarly named flagPrevalidazione holds a
     * String. They are independent, and only the full constructor sets prevalidazione.
     */
    private CausaleCod prevalidazione;
    private Long caratterizzazione;
    private String routingNumber;
    private String flagFurto;
    private String flagPrevalidazione;
    /**
     * richiestaadhoc is a Long that both constructors assign, so it is null only when a null is
     * passed or no constructor argument supplied it.
     */
    private Long richiestaadhoc;
    private String codiceGruppo;
    private String cessatogg;
    /**
     * usage, mainMsisdn, nomeServizio and additional are set only by the full constructor or their
     * own setters.
     */
    private String usage;
    private String mainMsisdn;
    private String nomeServizio;
    private String additional;
    /**
     * This is the CausaleCod counterpart of the Long field codicerifiutovalidazione. Check which
     * of the two a caller reads, because getCodiceRifiutoValidazione and
     * getCodicerifiutovalidazione differ only in case.
     */
    private CausaleCod codiceRifiutoValidazione;
    /**
     * dataCutOverEff is filled only by the full constructor or setDataCutOverEff, so it is null on
     * instances built with the partial constructor.
     */
    private Date dataCutOverEff;
    /**
     * daNotificareAom is a String, but daNotificareNpts is a Long, so the two similarly named
     * values need different comparisons. The partial constructor sets only the Long one.
     */
    private String daNotificareAom;
    private Long daNotificareNpts;
    /**
     * espletamentodonating is a Long and espletamentoterzeparti is a String. The partial
     * constructor assigns only espletamentodonating.
     */
    private Long espletamentodonating;
    private String espletamentoterzeparti;
    /**
     * ackPorting gets its value only through setAckPorting, because neither constructor takes an
     * ackPorting argument.
     */
    private String ackPorting;
    private String simulato;
    /**
     * dataPresaInCarico and dataAcquisizione are set only by the full constructor or their
     * setters. As with the other Date fields, the caller's instance is kept as is.
     */
    private Date dataPresaInCarico;
    private Date dataAcquisizione;
    private String codiceIstat;
    
    /**
     * The public no-argument constructor lets code that instantiates by reflection create an empty
     * instance and fill it through setters. Every field starts null.
     */
    public MnpGestRichRecVirt() {
    }
    
    /**
     * This partial constructor stores only the fields assigned in its body. idRichiesta, version
     * and every field not assigned here stay null until a setter runs. Callers must not assume the
     * full record is populated.
     */
    public MnpGestRichRecVirt(Long stato, Date dataCutOverCalc, Date dataValidazioneMax, Date dataricezionerichiesta, String oraCutOver, String codiceOperatoreRecipient, String codiceOperatoreDonating, String msisdn, String codicePrePostPagato, String tipoDocumento, String numeroDocumento, String profiloRete, String codiceAnalogicoDigitale, String flagTc, Long flagEsp, Long caratterizzazione, String flagFurto, String flagPrevalidazione, Long richiestaadhoc, String cessatogg, Long daNotificareNpts, Long espletamentodonating, Long daInviare) {
       // Arguments are matched only by position. Neighbouring parameters often share a type, such
       // as the three Dates or the recipient and donating operator Strings. Passing the donating
       // code in the recipient slot therefore compiles and silently stores each value in the other
       // field.
       this.stato = stato;
       this.dataCutOverCalc = dataCutOverCalc;
       this.dataValidazioneMax = dataValidazioneMax;
       this.dataricezionerichiesta = dataricezionerichiesta;
       this.oraCutOver = oraCutOver;
       this.codiceOperatoreRecipient = codiceOperatoreRecipient;
       this.codiceOperatoreDonating = codiceOperatoreDonating;
       this.msisdn = msisdn;
       this.codicePrePostPagato = codicePrePostPagato;
       this.tipoDocumento = tipoDocumento;
       this.numeroDocumento = numeroDocumento;
       this.profiloRete = profiloRete;
       this.codiceAnalogicoDigitale = codiceAnalogicoDigitale;
       this.flagTc = flagTc;
       this.flagEsp = flagEsp;
       this.caratterizzazione = caratterizzazione;
       this.flagFurto = flagFurto;
       this.flagPrevalidazione = flagPrevalidazione;
       this.richiestaadhoc = richiestaadhoc;
       this.cessatogg = cessatogg;
       this.daNotificareNpts = daNotificareNpts;
       this.espletamentodonating = espletamentodonating;
    }
    
    /**
     * This full constructor still leaves idRichiesta, version and codiceIstat null. Set them
     * through their setters before using the object where they are read.
     */
    public MnpGestRichRecVirt(Long stato, String tipoCliente, Date dataCutOverCalc, Date dataValidazioneMax, Date dataricezionerichiesta, Long codicerifiutovalidazione, Date dataCutOver, String oraCutOver, String codiceOperatoreRecipient, String codiceOperatoreDonating, String msisdn, String codiceFiscalePartitaIva, String codicePrePostPagato, String nomeCliente, String cognomeCliente, String ragioneSociale, String tipoDocumento, String numeroDocumento, String imsi, String iccidSerialNumber, String nomeOt, Date dataValidazioneEff, String abbonatoPrepagato, String sistComp, String iccidRicalcolato, Long tipoPortingOut, String utenzaDual, Long businessConsumer, String marcaggio, Long ipotesiRifiuto, String sottomarcaggio, String profiloRete, String codiceAnalogicoDigitale, String businessIdRecipient, String profiloUtenza, String businessIdDonating, String codiceDealer, String idreqInfobus, String flagTc, Long flagEsp, CausaleCod prevalidazione, Long caratterizzazione, String routingNumber, String flagFurto, String flagPrevalidazione, Long richiestaadhoc, String codiceGruppo, String cessatogg, String usage, String mainMsisdn, String nomeServizio, String additional, CausaleCod codiceRifiutoValidazione, Date dataCutOverEff, String daNotificareAom, Long daNotificareNpts, Long espletamentodonating, String espletamentoterzeparti, Long daInviare, String simulato, Date dataPresaInCarico, Date dataAcquisizione) {
        // As in the partial constructor, each value lands in a field only by its position. A swap
        // between two adjacent String, Long or Date parameters is not caught by the compiler.
        this.stato = stato;
        this.tipoCliente = tipoCliente;
        this.dataCutOverCalc = dataCutOverCalc;
        this.dataValidazioneMax = dataValidazioneMax;
        this.dataricezionerichiesta = dataricezionerichiesta;
        this.codicerifiutovalidazione = codicerifiutovalidazione;
        this.dataCutOver = dataCutOver;
        this.oraCutOver = oraCutOver;
        this.codiceOperatoreRecipient = codiceOperatoreRecipient;
        this.codiceOperatoreDonating = codiceOperatoreDonating;
        this.msisdn = msisdn;
        this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
        this.codicePrePostPagato = codicePrePostPagato;
        this.nomeCliente = nomeCliente;
        this.cognomeCliente = cognomeCliente;
        this.ragioneSociale = ragioneSociale;
        this.tipoDocumento = tipoDocumento;
        this.numeroDocumento = numeroDocumento;
        this.imsi = imsi;
        this.iccidSerialNumber = iccidSerialNumber;
        this.nomeOt = nomeOt;
        this.dataValidazioneEff = dataValidazioneEff;
        this.abbonatoPrepagato = abbonatoPrepagato;
        this.sistComp = sistComp;
        this.iccidRicalcolato = iccidRicalcolato;
        this.tipoPortingOut = tipoPortingOut;
        this.utenzaDual = utenzaDual;
        this.businessConsumer = businessConsumer;
        this.marcaggio = marcaggio;
        this.ipotesiRifiuto = ipotesiRifiuto;
        this.sottomarcaggio = sottomarcaggio;
        this.profiloRete = profiloRete;
        this.codiceAnalogicoDigitale = codiceAnalogicoDigitale;
        this.businessIdRecipient = businessIdRecipient;
        this.profiloUtenza = profiloUtenza;
        this.businessIdDonating = businessIdDonating;
        this.codiceDealer = codiceDealer;
        this.idreqInfobus = idreqInfobus;
        this.flagTc = flagTc;
        this.flagEsp = flagEsp;
        // prevalidazione is stored as passed, with no null check, so a null CausaleCod argument
        // leaves the field null.
        this.prevalidazione = prevalidazione;
        this.caratterizzazione = caratterizzazione;
        this.routingNumber = routingNumber;
        this.flagFurto = flagFurto;
        this.flagPrevalidazione = flagPrevalidazione;
        this.richiestaadhoc = richiestaadhoc;
        this.codiceGruppo = codiceGruppo;
        this.cessatogg = cessatogg;
        this.usage = usage;
        this.mainMsisdn = mainMsisdn;
        this.nomeServizio = nomeServizio;
        this.additional = additional;
        this.codiceRifiutoValidazione = codiceRifiutoValidazione;
        this.dataCutOverEff = dataCutOverEff;
        this.daNotificareAom = daNotificareAom;
        this.daNotificareNpts = daNotificareNpts;
        this.espletamentodonating = espletamentodonating;
        this.espletamentoterzeparti = espletamentoterzeparti;
        this.ackPorting = ackPorting;
        this.simulato = simulato;
        this.dataPresaInCarico = dataPresaInCarico;
        this.dataAcquisizione = dataAcquisizione;
    }
   
    public String getIdRichiesta() {
        return this.idRichiesta;
    }
    
    /**
     * Changing the id of an instance already held in a HashSet or HashMap does not move it.
     * hashCode comes from Object and ignores this field.
     */
    public void setIdRichiesta(String idRichiesta) {
        this.idRichiesta = idRichiesta;
    }
    public Long getVersion() {
        return this.version;
    }
    
    /**
     * The given value overwrites the current one, with no increment and no comparison against the
     * previous version.
     */
    public void setVersion(Long version) {
        this.version = version;
    }
    /**
     * The value is returned boxed. Assigning a null result to a long, as in long s = getStato(),
     * throws NullPointerException.
     */
    public Long getStato() {
        return this.stato;
    }
    
    public void setStato(Long stato) {
        this.stato = stato;
    }
    public String getTipoCliente() {
        return this.tipoCliente;
    }
    
    public void setTipoCliente(String tipoCliente) {
        this.tipoCliente = tipoCliente;
    }
    /**
     * Date getters return the stored reference itself. A caller that mutates the returned Date
     * also changes this object.
     */
    public Date getDataCutOverCalc() {
        return this.dataCutOverCalc;
    }
    
    /**
     * Date setters keep the caller's instance rather than a copy. Later changes to that Date by
     * the caller show up here.
     */
    public void setDataCutOverCalc(Date dataCutOverCalc) {
        this.dataCutOverCalc = dataCutOverCalc;
    }
    public Date getDataValidazioneMax() {
        return this.dataValidazioneMax;
    }
    
    public void setDataValidazioneMax(Date dataValidazioneMax) {
        this.dataValidazioneMax = dataValidazioneMax;
    }
    public Date getDataricezionerichiesta() {
        return this.dataricezionerichiesta;
    }
    
    public void setDataricezionerichiesta(Date dataricezionerichiesta) {
        this.dataricezionerichiesta = dataricezionerichiesta;
    }
    /**
     * This returns the Long variant of the rejection code, not the CausaleCod one read by
     * getCodiceRifiutoValidazione.
     */
    public Long getCodicerifiutovalidazione() {
        return this.codicerifiutovalidazione;
    }
    
    public void setCodicerifiutovalidazione(Long codicerifiutovalidazione) {
        this.codicerifiutovalidazione = codicerifiutovalidazione;
    }
    public Date getDataCutOver() {
        return this.dataCutOver;
    }
    
    public void setDataCutOver(Date dataCutOver) {
        this.dataCutOver = dataCutOver;
    }
    /**
     * The stored string is returned unparsed. Turning it into a time, or joining it with
     * dataCutOver, is up to the caller.
     */
    public String getOraCutOver() {
        return this.oraCutOver;
    }
    
    public void setOraCutOver(String oraCutOver) {
        this.oraCutOver = oraCutOver;
    }
    public String getCodiceOperatoreRecipient() {
        return this.codiceOperatoreRecipient;
    }
    
    public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
        this.codiceOperatoreRecipient = codiceOperatoreRecipient;
    }
    public String getCodiceOperatoreDonating() {
        return this.codiceOperatoreDonating;
    }
    
    public void setCodiceOperatoreDonating(String codiceOperatoreDonating) {
        this.codiceOperatoreDonating = codiceOperatoreDonating;
    }
    /**
     * The number is returned as stored. No normalisation such as trimming or prefix handling
     * happens here.
     */
    public String getMsisdn() {
        return this.msisdn;
    }
    
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
    public String getCodiceFiscalePartitaIva() {
        return this.codiceFiscalePartitaIva;
    }
    
    public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
        this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
    }
    public String getCodicePrePostPagato() {
        return this.codicePrePostPagato;
    }
    
    public void setCodicePrePostPagato(String codicePrePostPagato) {
        this.codicePrePostPagato = codicePrePostPagato;
    }
    public String getNomeCliente() {
        return this.nomeCliente;
    }
    
    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }
    public String getCognomeCliente() {
        return this.cognomeCliente;
    }
    
    public void setCognomeCliente(String cognomeCliente) {
        this.cognomeCliente = cognomeCliente;
    }
    public String getRagioneSociale() {
        return this.ragioneSociale;
    }
    
    public void setRagioneSociale(String ragioneSociale) {
        this.ragioneSociale = ragioneSociale;
    }
    public String getTipoDocumento() {
        return this.tipoDocumento;
    }
    
    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }
    public String getNumeroDocumento() {
        return this.numeroDocumento;
    }
    
    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }
    public String getImsi() {
        return this.imsi;
    }
    
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }
    public String getIccidSerialNumber() {
        return this.iccidSerialNumber;
    }
    
    public void setIccidSerialNumber(String iccidSerialNumber) {
        this.iccidSerialNumber = iccidSerialNumber;
    }
    public String getNomeOt() {
        return this.nomeOt;
    }
    
    public void setNomeOt(String nomeOt) {
        this.nomeOt = nomeOt;
    }
    public Date getDataValidazioneEff() {
        return this.dataValidazioneEff;
    }
    
    public void setDataValidazioneEff(Date dataValidazioneEff) {
        this.dataValidazioneEff = dataValidazioneEff;
    }
    public String getAbbonatoPrepagato() {
        return this.abbonatoPrepagato;
    }
    
    public void setAbbonatoPrepagato(String abbonatoPrepagato) {
        this.abbonatoPrepagato = abbonatoPrepagato;
    }
    public String getSistComp() {
        return this.sistComp;
    }
    
    public void setSistComp(String sistComp) {
        this.sistComp = sistComp;
    }
    /**
     * The stored value is returned as is. Nothing in this class recomputes it.
     */
    public String getIccidRicalcolato() {
        return this.iccidRicalcolato;
    }
    
    public void setIccidRicalcolato(String iccidRicalcolato) {
        this.iccidRicalcolato = iccidRicalcolato;
    }
    public Long getTipoPortingOut() {
        return this.tipoPortingOut;
    }
    
    public void setTipoPortingOut(Long tipoPortingOut) {
        this.tipoPortingOut = tipoPortingOut;
    }
    public String getUtenzaDual() {
        return this.utenzaDual;
    }
    
    public void setUtenzaDual(String utenzaDual) {
        this.utenzaDual = utenzaDual;
    }
    public Long getBusinessConsumer() {
        return this.businessConsumer;
    }
    
    public void setBusinessConsumer(Long businessConsumer) {
        this.businessConsumer = businessConsumer;
    }
    public String getMarcaggio() {
        return this.marcaggio;
    }
    
    public void setMarcaggio(String marcaggio) {
        this.marcaggio = marcaggio;
    }
    public Long getIpotesiRifiuto() {
        return this.ipotesiRifiuto;
    }
    
    public void setIpotesiRifiuto(Long ipotesiRifiuto) {
        this.ipotesiRifiuto = ipotesiRifiuto;
    }
    public String getSottomarcaggio() {
        return this.sottomarcaggio;
    }
    
    public void setSottomarcaggio(String sottomarcaggio) {
        this.sottomarcaggio = sottomarcaggio;
    }
    public String getProfiloRete() {
        return this.profiloRete;
    }
    
    public void setProfiloRete(String profiloRete) {
        this.profiloRete = profiloRete;
    }
    public String getCodiceAnalogicoDigitale() {
        return this.codiceAnalogicoDigitale;
    }
    
    public void setCodiceAnalogicoDigitale(String codiceAnalogicoDigitale) {
        this.codiceAnalogicoDigitale = codiceAnalogicoDigitale;
    }
    public String getBusinessIdRecipient() {
        return this.businessIdRecipient;
    }
    
    public void setBusinessIdRecipient(String businessIdRecipient) {
        this.businessIdRecipient = businessIdRecipient;
    }
    public String getProfiloUtenza() {
        return this.profiloUtenza;
    }
    
    public void setProfiloUtenza(String profiloUtenza) {
        this.profiloUtenza = profiloUtenza;
    }
    public String getBusinessIdDonating() {
        return this.businessIdDonating;
    }
    
    public void setBusinessIdDonating(String businessIdDonating) {
        this.businessIdDonating = businessIdDonating;
    }
    public String getCodiceDealer() {
        return this.codiceDealer;
    }
    
    public void setCodiceDealer(String codiceDealer) {
        this.codiceDealer = codiceDealer;
    }
    public String getIdreqInfobus() {
        return this.idreqInfobus;
    }
    
    public void setIdreqInfobus(String idreqInfobus) {
        this.idreqInfobus = idreqInfobus;
    }
    public String getFlagTc() {
        return this.flagTc;
    }
    
    public void setFlagTc(String flagTc) {
        this.flagTc = flagTc;
    }
    /**
     * The result is boxed and may be null. Compare it with equals, or check for null before
     * unboxing.
     */
    public Long getFlagEsp() {
        return this.flagEsp;
    }
    
    public void setFlagEsp(Long flagEsp) {
        this.flagEsp = flagEsp;
    }
    /**
     * The stored CausaleCod reference is returned directly, so the caller sees the same object
     * that was set.
     */
    public CausaleCod getPrevalidazione() {
        return this.prevalidazione;
    }
    
    public void setPrevalidazione(CausaleCod prevalidazione) {
        this.prevalidazione = prevalidazione;
    }
    public Long getCaratterizzazione() {
        return this.caratterizzazione;
    }
    
    public void setCaratterizzazione(Long caratterizzazione) {
        this.caratterizzazione = caratterizzazione;
    }
    public String getRoutingNumber() {
        return this.routingNumber;
    }
    
    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }
    public String getFlagFurto() {
        return this.flagFurto;
    }
    
    public void setFlagFurto(String flagFurto) {
        this.flagFurto = flagFurto;
    }
    public String getFlagPrevalidazione() {
        return this.flagPrevalidazione;
    }
    
    public void setFlagPrevalidazione(String flagPrevalidazione) {
        this.flagPrevalidazione = flagPrevalidazione;
    }
    /**
     * The result may be null if the constructor argument or setter value was null. Unboxing a null
     * here throws NullPointerException.
     */
    public Long getRichiestaadhoc() {
        return this.richiestaadhoc;
    }
    
    public void setRichiestaadhoc(Long richiestaadhoc) {
        this.richiestaadhoc = richiestaadhoc;
    }
    public String getCodiceGruppo() {
        return this.codiceGruppo;
    }
    
    public void setCodiceGruppo(String codiceGruppo) {
        this.codiceGruppo = codiceGruppo;
    }
    public String getCessatogg() {
        return this.cessatogg;
    }
    
    public void setCessatogg(String cessatogg) {
        this.cessatogg = cessatogg;
    }
    public String getUsage() {
        return this.usage;
    }
    
    public void setUsage(String usage) {
        this.usage = usage;
    }
    /**
     * The value is independent of getMsisdn and is returned exactly as stored.
     */
    public String getMainMsisdn() {
        return this.mainMsisdn;
    }
    
    public void setMainMsisdn(String mainMsisdn) {
        this.mainMsisdn = mainMsisdn;
    }
    public String getNomeServizio() {
        return this.nomeServizio;
    }
    
    public void setNomeServizio(String nomeServizio) {
        this.nomeServizio = nomeServizio;
    }
    public String getAdditional() {
        return this.additional;
    }
    
    public void setAdditional(String additional) {
        this.additional = additional;
    }
    public CausaleCod getCodiceRifiutoValidazione() {
        return this.codiceRifiutoValidazione;
    }
    
    public void setCodiceRifiutoValidazione(CausaleCod codiceRifiutoValidazione) {
        this.codiceRifiutoValidazione = codiceRifiutoValidazione;
    }
    /**
     * The stored Date reference is returned, so mutating it changes this object's effective
     * cut-over date.
     */
    public Date getDataCutOverEff() {
        return this.dataCutOverEff;
    }
    
    public void setDataCutOverEff(Date dataCutOverEff) {
        this.dataCutOverEff = dataCutOverEff;
    }
    public String getDaNotificareAom() {
        return this.daNotificareAom;
    }
    
    public void setDaNotificareAom(String daNotificareAom) {
        this.daNotificareAom = daNotificareAom;
    }
    /**
     * The result is boxed. Two equal values above the small-value cache range, such as 1000, are
     * not == to each other.
     */
    public Long getDaNotificareNpts() {
        return this.daNotificareNpts;
    }
    
    public void setDaNotificareNpts(Long daNotificareNpts) {
        this.daNotificareNpts = daNotificareNpts;
    }
    public Long getEspletamentodonating() {
        return this.espletamentodonating;
    }
    
    public void setEspletamentodonating(Long espletamentodonating) {
        this.espletamentodonating = espletamentodonating;
    }
    public String getEspletamentoterzeparti() {
        return this.espletamentoterzeparti;
    }
    
    public void setEspletamentoterzeparti(String espletamentoterzeparti) {
        this.espletamentoterzeparti = espletamentoterzeparti;
    }
    /**
     * This returns null unless setAckPorting has been called on this instance.
     */
    public String getAckPorting() {
        return this.ackPorting;
    }
    
    public void setAckPorting(String ackPorting) {
        this.ackPorting = ackPorting;
    }
    public String getSimulato() {
        return this.simulato;
    }
    
    public void setSimulato(String simulato) {
        this.simulato = simulato;
    }
    /**
     * The reference is returned directly, so a caller that changes the Date alters this record's
     * stored value.
     */
    public Date getDataPresaInCarico() {
        return this.dataPresaInCarico;
    }
    
    public void setDataPresaInCarico(Date dataPresaInCarico) {
        this.dataPresaInCarico = dataPresaInCarico;
    }
    /**
     * As with the other Date getters, the stored instance is shared with the caller rather than
     * copied.
     */
    public Date getDataAcquisizione() {
        return this.dataAcquisizione;
    }
    
    public void setDataAcquisizione(Date dataAcquisizione) {
        this.dataAcquisizione = dataAcquisizione;
    }
    /**
     * Neither constructor sets codiceIstat, so this getter returns null unless setCodiceIstat was
     * called.
     */
    public String getCodiceIstat() {
        return this.codiceIstat;
    }
    
    /**
     * The code is stored exactly as passed, including null or empty, with no format or length
     * check.
     */
    public void setCodiceIstat(String codiceIstat) {
        this.codiceIstat = codiceIstat;
    }




}
