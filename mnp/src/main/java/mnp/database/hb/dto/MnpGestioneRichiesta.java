/*
 * Holds one request record as a flat, mutable set of fields, each with its own getter and setter,
 * plus three constructors. The class does no validation, conversion or derivation of its own. A
 * caller fills an instance through one of the two argument constructors, or through setters after
 * the no-argument constructor, and then reads it back one field at a time. Every field is an
 * object type and may be null, so a Long read while unset throws NullPointerException if it is
 * unboxed. Instances are Serializable, and their equality is the identity inherited from Object.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

import mnp.database.hb.types.CausaleCod;

/**
 * No field is transient, so serializing an instance writes every field, including both CausaleCod
 * values. A non-null CausaleCod that is not itself serializable makes serialization fail with
 * NotSerializableException. With no equals or hashCode, two instances holding the same idRichiesta
 * are still different keys in a HashSet or HashMap.
 */
public class MnpGestioneRichiesta implements Serializable {

     /**
      * Both argument constructors take this as their first argument. Nothing here checks it for
      * null, blank text or uniqueness.
      */
     private String idRichiesta;
     /**
      * Neither argument constructor sets this field, and neither does the no-argument one. It
      * stays null until setVersion is called.
      */
     private Long version;
     /**
      * Boxed, so a record built without it keeps null rather than 0, and a caller has to test for
      * null before treating it as a number.
      */
     private Long stato;
     private String tipoCliente;
     /**
      * One of three separate cut-over dates, with dataCutOver and dataCutOverEff, next to the
      * String oraCutOver. None is derived from another, so changing one leaves the others as they
      * were.
      */
     private Date dataCutOverCalc;
     private Date dataValidazioneMax;
     private Long daInviare;
     private Long codControlloPresaincarico;
     private Long codiceControlloValidazione;
     private Date datalavorazioneaom;
     private Date dataricezionerichiesta;
     /**
      * A Long kept apart from the CausaleCod field codiceRifiutoValidazione declared further down.
      * The two names differ only in letter case, so their accessors are
      * getCodicerifiutovalidazione and getCodiceRifiutoValidazione, and setting one never changes
      * the other.
      */
     private Long codicerifiutovalidazione;
     private Long codiceControlloEspletamento;
     /**
      * Stored as free text. No format or length check is made on the way in or out.
      */
     private String oraCutOver;
     private Long tipoMessaggio;
     private String codiceOperatoreRecipient;
     /**
      * Kept separately from codiceOperatoreDonEff and codiceOperatoreRecEff further down. The
      * class never copies or compares one pair against the other.
      */
     private String codiceOperatoreDonating;
     private String codiceRichiestaRecipient;
     private String codiceGruppo;
     private String msisdn;
     private String addizionale1;
     private String addizionale2;
     private String codiceFiscalePartitaIva ;
     private String codicePrePostPagato;
     private String codiceAnalogicoDigitale;
     private Date dataCutOver;
     private String nomeCliente;
     private String cognomeCliente;
     private String ragioneSociale;
     private String tipoDocumento;
     private String numeroDocumento;
     private String imsi;
     private String iccdSerialNumber;
     private String nomeOt;
     private Date dataValidazioneEff;
     private String abbonatoPrepagato;
     private String sistComp;
     private String richiestaadhocaom;
     private String richiestaadhoc;
     private Long hocUpdates;
     private String iccidRicalcolato;
     private Long daNotificareANpts;
     private Long tipoPortingOut;
     private String utenzaDual;
     private Long businessConsumer;
     private Date dataFineProcesso;
     private String marcaggio;
     private Long ipotesiRifiuto;
     private Long priority;
     private String sottomarcaggio;
     private String businessId;
     private String profiloUtenza;
     private String flagTc;
     private Long flagEsp;
     private String codiceOperatoreDonEff;
     private String codiceOperatoreRecEff;
     private String caratterizzazione;
     /**
      * An object value kept next to the String flagPrevalidazione, which is set independently. The
      * short constructor fills only the flag and leaves this field null.
      */
     private CausaleCod prevalidazione;
     private String flagPrevalidazione;
     private String flagFurto;
     private String cessatogg;
     private String usage;
     private String mainMsisdn;
     private String nomeServizio;
     private String additional;
     private String cessazioneRete;
     private String routingNumber;
     /**
      * Only the full constructor or setCodiceRifiutoValidazione give this a value.
      */
     private CausaleCod codiceRifiutoValidazione;
     private Date dataCutOverEff;
     private String simulato;

    /**
     * Declared apart from the other fields and taken by neither argument constructor. Only
     * setCodiceIstat assigns it, so instances built by any constructor hold null here until that
     * call.
     */
    private String codiceIstat;

    /**
     * Leaves every field null. It is the only constructor that takes no arguments, so code that
     * builds instances first and fills them with setters starts here.
     */
    public MnpGestioneRichiesta() {
    }

    /**
     * Sets only the fields that match its parameters and leaves all others null, among them
     * tipoCliente, nomeCliente, cognomeCliente, imsi and both CausaleCod fields. Arguments are
     * positional and many share a type, so swapping two String, Long or Date arguments still
     * compiles and silently stores values in the wrong fields. For example, msisdn is the
     * fourteenth argument here but the nineteenth in the full constructor.
     */
    public MnpGestioneRichiesta(String idRichiesta, Long stato, Date dataCutOverCalc, Date dataValidazioneMax, Long daInviare, Long codControlloPresaincarico, Date dataricezionerichiesta, Long codiceControlloEspletamento, String oraCutOver, Long tipoMessaggio, String codiceOperatoreRecipient, String codiceOperatoreDonating, String codiceRichiestaRecipient, String msisdn, String codiceAnalogicoDigitale, String tipoDocumento, String numeroDocumento, Long daNotificareANpts, String flagTc, Long flagEsp, String codiceOperatoreDonEff, String codiceOperatoreRecEff, String caratterizzazione, String flagPrevalidazione, String flagFurto, String cessatogg, Date dataCutOverEff) {
        this.idRichiesta = idRichiesta;
        this.stato = stato;
        this.dataCutOverCalc = dataCutOverCalc;
        this.dataValidazioneMax = dataValidazioneMax;
        this.daInviare = daInviare;
        this.codControlloPresaincarico = codControlloPresaincarico;
        this.dataricezionerichiesta = dataricezionerichiesta;
        this.codiceControlloEspletamento = codiceControlloEspletamento;
        this.oraCutOver = oraCutOver;
        this.tipoMessaggio = tipoMessaggio;
        this.codiceOperatoreRecipient = codiceOperatoreRecipient;
        this.codiceOperatoreDonating = codiceOperatoreDonating;
        this.codiceRichiestaRecipient = codiceRichiestaRecipient;
        this.msisdn = msisdn;
        this.codiceAnalogicoDigitale = codiceAnalogicoDigitale;
        this.tipoDocumento = tipoDocumento;
        this.numeroDocumento = numeroDocumento;
        this.daNotificareANpts = daNotificareANpts;
        this.flagTc = flagTc;
        this.flagEsp = flagEsp;
        this.codiceOperatoreDonEff = codiceOperatoreDonEff;
        this.codiceOperatoreRecEff = codiceOperatoreRecEff;
        this.caratterizzazione = caratterizzazione;
        this.flagPrevalidazione = flagPrevalidazione;
        this.flagFurto = flagFurto;
        this.cessatogg = cessatogg;
        this.routingNumber = routingNumber;
        // With dataCutOverCalc this is one of the two cut-over dates this constructor fills.
        // dataCutOver has no parameter here and stays null.
        this.dataCutOverEff = dataCutOverEff;
    }

    /**
     * Takes one parameter per field, in field declaration order with version left out, and assigns
     * each one straight to its field with no checks or copies. Tracing the order: idRichiesta,
     * stato, tipoCliente, dataCutOverCalc and so on put msisdn in position nineteen. Moving a call
     * to or from the short constructor means remapping every argument. version and codiceIstat
     * stay null.
     */
    public MnpGestioneRichiesta(String idRichiesta, Long stato, String tipoCliente, Date dataCutOverCalc, Date dataValidazioneMax, Long daInviare, Long codControlloPresaincarico, Long codiceControlloValidazione, Date datalavorazioneaom, Date dataricezionerichiesta, Long codicerifiutovalidazione, Long codiceControlloEspletamento, String oraCutOver, Long tipoMessaggio, String codiceOperatoreRecipient, String codiceOperatoreDonating, String codiceRichiestaRecipient, String codiceGruppo, String msisdn, String addizionale1, String addizionale2, String codiceFiscalePartitaIva, String codicePrePostPagato, String codiceAnalogicoDigitale, Date dataCutOver, String nomeCliente, String cognomeCliente, String ragioneSociale, String tipoDocumento, String numeroDocumento, String imsi, String iccdSerialNumber, String nomeOt, Date dataValidazioneEff, String abbonatoPrepagato, String sistComp, String richiestaadhocaom, String richiestaadhoc, Long hocUpdates, String iccidRicalcolato, Long daNotificareANpts, Long tipoPortingOut, String utenzaDual, Long businessConsumer, Date dataFineProcesso, String marcaggio, Long ipotesiRifiuto, Long priority, String sottomarcaggio, String businessId, String profiloUtenza, String flagTc, Long flagEsp, String codiceOperatoreDonEff, String codiceOperatoreRecEff, String caratterizzazione, CausaleCod prevalidazione, String flagPrevalidazione, String flagFurto, String cessatogg, String usage, String mainMsisdn, String nomeServizio, String additional, String cessazioneRete, String routingNumber, CausaleCod codiceRifiutoValidazione, Date dataCutOverEff, String simulato) {
        this.idRichiesta = idRichiesta;
        this.stato = stato;
        this.tipoCliente = tipoCliente;
        this.dataCutOverCalc = dataCutOverCalc;
        this.dataValidazioneMax = dataValidazioneMax;
        this.daInviare = daInviare;
        this.codControlloPresaincarico = codControlloPresaincarico;
        this.codiceControlloValidazione = codiceControlloValidazione;
        this.datalavorazioneaom = datalavorazioneaom;
        this.dataricezionerichiesta = dataricezionerichiesta;
        this.codicerifiutovalidazione = codicerifiutovalidazione;
        this.codiceControlloEspletamento = codiceControlloEspletamento;
        this.oraCutOver = oraCutOver;
        this.tipoMessaggio = tipoMessaggio;
        this.codiceOperatoreRecipient = codiceOperatoreRecipient;
        this.codiceOperatoreDonating = codiceOperatoreDonating;
        this.codiceRichiestaRecipient = codiceRichiestaRecipient;
        this.codiceGruppo = codiceGruppo;
        this.msisdn = msisdn;
        this.addizionale1 = addizionale1;
        this.addizionale2 = addizionale2;
        this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
        this.codicePrePostPagato = codicePrePostPagato;
        this.codiceAnalogicoDigitale = codiceAnalogicoDigitale;
        this.dataCutOver = dataCutOver;
        this.nomeCliente = nomeCliente;
        this.cognomeCliente = cognomeCliente;
        this.ragioneSociale = ragioneSociale;
        this.tipoDocumento = tipoDocumento;
        this.numeroDocumento = numeroDocumento;
        this.imsi = imsi;
        this.iccdSerialNumber = iccdSerialNumber;
        this.nomeOt = nomeOt;
        this.dataValidazioneEff = dataValidazioneEff;
        this.abbonatoPrepagato = abbonatoPrepagato;
        this.sistComp = sistComp;
        this.richiestaadhocaom = richiestaadhocaom;
        this.richiestaadhoc = richiestaadhoc;
        this.hocUpdates = hocUpdates;
        this.iccidRicalcolato = iccidRicalcolato;
        this.daNotificareANpts = daNotificareANpts;
        this.tipoPortingOut = tipoPortingOut;
        this.utenzaDual = utenzaDual;
        this.businessConsumer = businessConsumer;
        this.dataFineProcesso = dataFineProcesso;
        this.marcaggio = marcaggio;
        this.ipotesiRifiuto = ipotesiRifiuto;
        this.priority = priority;
        this.sottomarcaggio = sottomarcaggio;
        this.businessId = businessId;
        this.profiloUtenza = profiloUtenza;
        this.flagTc = flagTc;
        this.flagEsp = flagEsp;
        this.codiceOperatoreDonEff = codiceOperatoreDonEff;
        this.codiceOperatoreRecEff = codiceOperatoreRecEff;
        this.caratterizzazione = caratterizzazione;
        // The first of the two CausaleCod parameters. The second, codiceRifiutoValidazione, sits
        // near the end of the list, and either may be passed as null.
        this.prevalidazione = prevalidazione;
        this.flagPrevalidazione = flagPrevalidazione;
        this.flagFurto = flagFurto;
        this.cessatogg = cessatogg;
        this.usage = usage;
        this.mainMsisdn = mainMsisdn;
        this.nomeServizio = nomeServizio;
        this.additional = additional;
        this.cessazioneRete = cessazioneRete;
        this.routingNumber = routingNumber;
        this.codiceRifiutoValidazione = codiceRifiutoValidazione;
        this.dataCutOverEff = dataCutOverEff;
        this.simulato = simulato;
    }

    /**
     * Each accessor below reads or writes exactly one field, with no checks and no side effects.
     * Passing null to a setter simply clears that field.
     */
    public String getIdRichiesta() {
        return this.idRichiesta;
    }

    public void setIdRichiesta(String idRichiesta) {
        this.idRichiesta = idRichiesta;
    }

    /**
     * Returns null for an instance from any constructor until setVersion has been called.
     */
    public Long getVersion() {
        return this.version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    /**
     * Returns the boxed value as stored. For example, long s = r.getStato() on a fresh no-argument
     * instance throws NullPointerException during unboxing, so test for null first.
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

    public Date getDataCutOverCalc() {
        return this.dataCutOverCalc;
    }

    /**
     * Stores the caller's Date reference as given, and the getter above returns that same
     * reference. Mutating that Date afterwards, through either side, changes the value this object
     * holds. The same holds for every Date field here and for the constructors.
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

    public Long getDaInviare() {
        return this.daInviare;
    }

    public void setDaInviare(Long daInviare) {
        this.daInviare = daInviare;
    }

    public Long getCodControlloPresaincarico() {
        return this.codControlloPresaincarico;
    }

    public void setCodControlloPresaincarico(Long codControlloPresaincarico) {
        this.codControlloPresaincarico = codControlloPresaincarico;
    }

    public Long getCodiceControlloValidazione() {
        return this.codiceControlloValidazione;
    }

    public void setCodiceControlloValidazione(Long codiceControlloValidazione) {
        this.codiceControlloValidazione = codiceControlloValidazione;
    }

    public Date getDatalavorazioneaom() {
        return this.datalavorazioneaom;
    }

    public void setDatalavorazioneaom(Date datalavorazioneaom) {
        this.datalavorazioneaom = datalavorazioneaom;
    }

    public Date getDataricezionerichiesta() {
        return this.dataricezionerichiesta;
    }

    public void setDataricezionerichiesta(Date dataricezionerichiesta) {
        this.dataricezionerichiesta = dataricezionerichiesta;
    }

    /**
     * Works on the Long field, not on the CausaleCod field whose accessor differs only in letter
     * case.
     */
    public Long getCodicerifiutovalidazione() {
        return this.codicerifiutovalidazione;
    }

    public void setCodicerifiutovalidazione(Long codicerifiutovalidazione) {
        this.codicerifiutovalidazione = codicerifiutovalidazione;
    }

    public Long getCodiceControlloEspletamento() {
        return this.codiceControlloEspletamento;
    }

    public void setCodiceControlloEspletamento(Long codiceControlloEspletamento) {
        this.codiceControlloEspletamento = codiceControlloEspletamento;
    }

    /**
     * Returns the text exactly as it was stored. Nothing ties it to any of the Date cut-over
     * fields.
     */
    public String getOraCutOver() {
        return this.oraCutOver;
    }

    public void setOraCutOver(String oraCutOver) {
        this.oraCutOver = oraCutOver;
    }

    public Long getTipoMessaggio() {
        return this.tipoMessaggio;
    }

    public void setTipoMessaggio(Long tipoMessaggio) {
        this.tipoMessaggio = tipoMessaggio;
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

    public String getCodiceRichiestaRecipient() {
        return this.codiceRichiestaRecipient;
    }

    public void setCodiceRichiestaRecipient(String codiceRichiestaRecipient) {
        this.codiceRichiestaRecipient = codiceRichiestaRecipient;
    }

    public String getCodiceGruppo() {
        return this.codiceGruppo;
    }

    public void setCodiceGruppo(String codiceGruppo) {
        this.codiceGruppo = codiceGruppo;
    }

    public String getMsisdn() {
        return this.msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getAddizionale1() {
        return this.addizionale1;
    }

    public void setAddizionale1(String addizionale1) {
        this.addizionale1 = addizionale1;
    }

    public String getAddizionale2() {
        return this.addizionale2;
    }

    public void setAddizionale2(String addizionale2) {
        this.addizionale2 = addizionale2;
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

    public String getCodiceAnalogicoDigitale() {
        return this.codiceAnalogicoDigitale;
    }

    public void setCodiceAnalogicoDigitale(String codiceAnalogicoDigitale) {
        this.codiceAnalogicoDigitale = codiceAnalogicoDigitale;
    }

    /**
     * Only the full constructor or this setter gives dataCutOver a value. The short constructor
     * leaves it null.
     */
    public Date getDataCutOver() {
        return this.dataCutOver;
    }

    public void setDataCutOver(Date dataCutOver) {
        this.dataCutOver = dataCutOver;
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

    public String getIccdSerialNumber() {
        return this.iccdSerialNumber;
    }

    public void setIccdSerialNumber(String iccdSerialNumber) {
        this.iccdSerialNumber = iccdSerialNumber;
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
        return sistComp;
    }

    public void setSistComp(String sistComp) {
        this.sistComp = sistComp;
    }

    public String getRichiestaadhocaom() {
        return richiestaadhocaom;
    }

    public void setRichiestaadhocaom(String richiestaadhocaom) {
        this.richiestaadhocaom = richiestaadhocaom;
    }

    public String getRichiestaadhoc() {
        return richiestaadhoc;
    }

    public void setRichiestaadhoc(String richiestaadhoc) {
        this.richiestaadhoc = richiestaadhoc;
    }

    public Long getHocUpdates() {
        return hocUpdates;
    }

    public void setHocUpdates(Long hocUpdates) {
        this.hocUpdates = hocUpdates;
    }

    public String getIccidRicalcolato() {
        return iccidRicalcolato;
    }

    public void setIccidRicalcolato(String iccidRicalcolato) {
        this.iccidRicalcolato = iccidRicalcolato;
    }


    /**
     * A Long like the other numeric flags here, so it may be null and needs a null check before
     * unboxing.
     */
    public Long getDaNotificareANpts() {
        return daNotificareANpts;
    }

    public void setDaNotificareANpts(Long daNotificareANpts) {
        this.daNotificareANpts = daNotificareANpts;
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

    public Date getDataFineProcesso() {
        return this.dataFineProcesso;
    }

    public void setDataFineProcesso(Date dataFineProcesso) {
        this.dataFineProcesso = dataFineProcesso;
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

    public Long getPriority() {
        return this.priority;
    }

    public void setPriority(Long priority) {
        this.priority = priority;
    }

    public String getSottomarcaggio() {
        return this.sottomarcaggio;
    }

    public void setSottomarcaggio(String sottomarcaggio) {
        this.sottomarcaggio = sottomarcaggio;
    }

    public String getBusinessId() {
        return this.businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getProfiloUtenza() {
        return this.profiloUtenza;
    }

    public void setProfiloUtenza(String profiloUtenza) {
        this.profiloUtenza = profiloUtenza;
    }

    /**
     * These accessors sit after profiloUtenza even though the field is declared earlier. Method
     * order has no effect on behaviour or on serialization.
     */
    public Long getTipoPortingOut() {
        return tipoPortingOut;
    }

    public void setTipoPortingOut(Long tipoPortingOut) {
        this.tipoPortingOut = tipoPortingOut;
    }

    public String getFlagTc() {
        return flagTc;
    }

    public void setFlagTc(String flagTc) {
        this.flagTc = flagTc;
    }

    public Long getFlagEsp() {
        return flagEsp;
    }

    public void setFlagEsp(Long flagEsp) {
        this.flagEsp = flagEsp;
    }

    public String getCodiceOperatoreDonEff() {
        return codiceOperatoreDonEff;
    }

    public void setCodiceOperatoreDonEff(String codiceOperatoreDonEff) {
        this.codiceOperatoreDonEff = codiceOperatoreDonEff;
    }

    public String getCodiceOperatoreRecEff() {
        return codiceOperatoreRecEff;
    }

    public void setCodiceOperatoreRecEff(String codiceOperatoreRecEff) {
        this.codiceOperatoreRecEff = codiceOperatoreRecEff;
    }

    public String getCaratterizzazione() {
        return caratterizzazione;
    }

    public void setCaratterizzazione(String caratterizzazione) {
        this.caratterizzazione = caratterizzazione;
    }

    /**
     * Returns the stored CausaleCod reference itself, not a copy, so a mutable CausaleCod changed
     * through it changes this record too.
     */
    public CausaleCod getPrevalidazione() {
        return prevalidazione;
    }

    public void setPrevalidazione(CausaleCod prevalidazione) {
        this.prevalidazione = prevalidazione;
    }

    /**
     * Independent of prevalidazione. Setting one leaves the other untouched, so keeping the two
     * consistent is up to the caller.
     */
    public String getFlagPrevalidazione() {
        return flagPrevalidazione;
    }

    public void setFlagPrevalidazione(String flagPrevalidazione) {
        this.flagPrevalidazione = flagPrevalidazione;
    }

    public String getFlagFurto() {
        return flagFurto;
    }

    public void setFlagFurto(String flagFurto) {
        this.flagFurto = flagFurto;
    }

    public String getCessatogg() {
        return cessatogg;
    }

    public void setCessatogg(String cessatogg) {
        this.cessatogg = cessatogg;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getMainMsisdn() {
        return mainMsisdn;
    }

    public void setMainMsisdn(String mainMsisdn) {
        this.mainMsisdn = mainMsisdn;
    }

    public String getNomeServizio() {
        return nomeServizio;
    }

    public void setNomeServizio(String nomeServizio) {
        this.nomeServizio = nomeServizio;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    public String getCessazioneRete() {
        return cessazioneRete;
    }

    public void setCessazioneRete(String cessazioneRete) {
        this.cessazioneRete = cessazioneRete;
    }

    /**
     * Only the full constructor or setRoutingNumber give this field a value. An instance from the
     * short or no-argument constructor returns null until the setter is called.
     */
    public String getRoutingNumber() {
        return routingNumber;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    /**
     * Returns the object-typed rejection value. The Long one of almost the same name is read
     * through getCodicerifiutovalidazione.
     */
    public CausaleCod getCodiceRifiutoValidazione() {
        return codiceRifiutoValidazione;
    }

    public void setCodiceRifiutoValidazione(CausaleCod codiceRifiutoValidazione) {
        this.codiceRifiutoValidazione = codiceRifiutoValidazione;
    }

    /**
     * Both argument constructors set this date, unlike dataCutOver, so it can be non-null while
     * dataCutOver is still null.
     */
    public Date getDataCutOverEff() {
        return dataCutOverEff;
    }

    public void setDataCutOverEff(Date dataCutOverEff) {
        this.dataCutOverEff = dataCutOverEff;
    }

    /**
     * Returned as plain text. The class attaches no meaning to any particular value.
     */
    public String getSimulato() {
        return simulato;
    }

    public void setSimulato(String simulato) {
        this.simulato = simulato;
    }

    /**
     * Returns null unless setCodiceIstat has been called, whichever constructor built the
     * instance.
     */
    public String getCodiceIstat() {
        return codiceIstat;
    }

    public void setCodiceIstat(String codiceIstat) {
        this.codiceIstat = codiceIstat;
    }
}
