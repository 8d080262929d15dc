package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

import mnp.database.hb.types.CausaleDesc;

/*<p><b>Descrizione</b>: Tabella di staging per PPBU, contiene le informazioni da inviare al donating.</p>*/
public class MnpBitPpbuOutRec  implements Serializable {


     /*<p><b>Descrizione:</b>  chiave tecnica interna
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : UNIQUEID</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : NUMBER</li>
     */
     private Long uniqueId;
     /*<p><b>Descrizione:</b>  data invio effettiva della notifica
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : DATA_INVIO</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : DATE</li>
     */
     private Date dataInvio;
     /*<p><b>Descrizione:</b>  FLAG_SPEDIZIONE
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : DA_SCODARE</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : NUMBER</li>
     */
     private Long daScodare;
     /*<p><b>Descrizione:</b>  R: VALIDAZIONE/RIFIUTO, NO_RIACCREDITO; P: VALIDAZIONE/RIFIUTO, RIACCREDITO; L: CREDITO LORDO; S: CREDITO NETTO
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : TIPO_SPEDIZIONE</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(10)</li>
     */
     private String tipoSpedizione;
     /*<p><b>Descrizione:</b>  Identificativo della richiesta assegnato da DBC
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : IDRICHIESTA_DBC</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(10)</li>
     */
     private String idRichiestaDbc;
     /*<p><b>Descrizione:</b>  Numero di telefono da portare con gestione del prefisso internazionale + (+39xxxxxxxxxx)
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : MSISDN</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(18)</li>
     */
     private String msisdn;
     /*<p><b>Descrizione:</b>  codice fiscale per persone fisiche e partita iva per persone giuridiche
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : CODFISCALE_PIVA</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(16)</li>
     */
     private String codfiscalePiva;
     /*<p><b>Descrizione:</b>  Codice profilo tariffario per la richiesta di validazione (CPSECU per PPBU)
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : CODICE_PROFILO_TARIFFARIO</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(6)</li>
     */
     private String codiceProfiloTariffario;
     /*<p><b>Descrizione:</b>  Descrizione del profilo tariffario
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : DESC_PROFILO_TARIFFARIO</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(120)</li>
     */
     private String descProfiloTariffario;
     /*<p><b>Descrizione:</b>  Ex iNOTIFY, distingue la validazione da rifutata (01,02,03) altro...
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : STATO_RICHIESTA</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(1)</li>
     */
     private String statoRichiesta;
     /*<p><b>Descrizione:</b>  NULL&gt;=0
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : CAUSALE_RIFIUTO</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(3)</li>
     */
     private CausaleDesc causaleRifiuto;
     /*<p><b>Descrizione:</b>  yyyyMMddHHmmss
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : DATA_ORA_EFFETTIVA_VALIDAZIONE</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(12)</li>
     */
     private String dataOraEffettivaValidazione;
     /*<p><b>Descrizione:</b>  Data in cui si effettuera' il cutover
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : DATA_CUTOVER</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(8)</li>
     */
     private String dataCutOver;
     /*<p><b>Descrizione:</b>  non e'' obbligatorio
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : FLAG_RIACCREDITO</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(1)</li>
     */
     private String flagRiaccredito;
     /*<p><b>Descrizione:</b>  CODFORNITORE
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : CODICE_DONATING</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(5)</li>
     */
     private String codiceDonating;
     /*<p><b>Descrizione:</b>  Con valori: 0=lordo, 1=Successivo alla ricarica
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : CREDITO</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(1)</li>
     */
     private String credito;
     /*<p><b>Descrizione:</b>
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : DATA_NOTIFICA_CREDITO</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(8)</li>
     */
     private String dataNotificaCredito;
     /*<p><b>Descrizione:</b>
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : ORA_NOTIFICA_CREDITO</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : VARCHAR2(6)</li>
     */
     private String oraNotificaCredito;
     /*<p><b>Descrizione:</b>  NUMERI DA 0 A 11 RELATIVI ALL'EVENTO "BOOKING/REVOKE/WITHDRAW "
	 0:booking
	 1:revoke
	 2:withdraw
	 3:booking rifiutato
	 4:revoke rifiutato
	 5:withdraw rifiutatp
	 6:revoke con esito positivo
	 7:withdraw con esito positivo
	 8:sollecita revoke con esito positivo
	 9:sollecita revoke con esito negativo
	 10:sollecita withdraw con esito positivo
	 11:sollecita withdraw con esito negativo
     * <li><b>Tabella</b>      : MNP_BIT_PPBU_OUT_REC</li>
     * <li><b>Colonna</b>      : EVENTO_DBC</li>
     * <li><b>Obbligatorio</b> : no</li>
     * <li><b>Formato</b>      : NUMBER</li>
     */
     private Long eventoDbc;

    /**
     * Every field starts null, uniqueId included.
     */
    public MnpBitPpbuOutRec() {
    }
	
    /**
     * Short form for an event row. It sets the queue flag, shipping type, request id, number, tax
     * code, state, cutover, refund flag, donating code and event number. dataInvio, the rejection
     * cause, the tariff profile, the validation time and the credit fields stay null.
     */
    public MnpBitPpbuOutRec(Long daScodare, String tipoSpedizione, String idRichiestaDbc, String msisdn, String codfiscalePiva, String statoRichiesta, String dataCutOver, String flagRiaccredito, String codiceDonating, Long eventoDbc) {
        this.daScodare = daScodare;
        this.tipoSpedizione = tipoSpedizione;
        this.idRichiestaDbc = idRichiestaDbc;
        this.msisdn = msisdn;
        this.codfiscalePiva = codfiscalePiva;
        this.statoRichiesta = statoRichiesta;
        this.dataCutOver = dataCutOver;
        this.flagRiaccredito = flagRiaccredito;
        this.codiceDonating = codiceDonating;
        this.eventoDbc = eventoDbc;
    }
    /**
     * Takes every column except uniqueId, in field order. Fourteen of the parameters are plain
     * Strings, several of them adjacent (dataOraEffettivaValidazione and dataCutOver; credito,
     * dataNotificaCredito, oraNotificaCredito), so a swap compiles and goes unnoticed.
     */
    public MnpBitPpbuOutRec(Date dataInvio, Long daScodare, String tipoSpedizione, String idRichiestaDbc, String msisdn, String codfiscalePiva, String codiceProfiloTariffario, String descProfiloTariffario, String statoRichiesta, CausaleDesc causaleRifiuto, String dataOraEffettivaValidazione, String dataCutOver, String flagRiaccredito, String codiceDonating, String credito, String dataNotificaCredito, String oraNotificaCredito, Long eventoDbc) {
       this.dataInvio = dataInvio;
       this.daScodare = daScodare;
       this.tipoSpedizione = tipoSpedizione;
       this.idRichiestaDbc = idRichiestaDbc;
       this.msisdn = msisdn;
       this.codfiscalePiva = codfiscalePiva;
       this.codiceProfiloTariffario = codiceProfiloTariffario;
       this.descProfiloTariffario = descProfiloTariffario;
       this.statoRichiesta = statoRichiesta;
       this.causaleRifiuto = causaleRifiuto;
       this.dataOraEffettivaValidazione = dataOraEffettivaValidazione;
       this.dataCutOver = dataCutOver;
       this.flagRiaccredito = flagRiaccredito;
       this.codiceDonating = codiceDonating;
       this.credito = credito;
       this.dataNotificaCredito = dataNotificaCredito;
       this.oraNotificaCredito = oraNotificaCredito;
       this.eventoDbc = eventoDbc;
    }
   
    /**
     * Null until setUniqueId is called, because neither constructor assigns it.
     */
    public Long getUniqueId() {
        return this.uniqueId;
    }
    
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }
    /**
     * dataInvio is the only Date in this class. It is returned as stored, not copied.
     */
    public Date getDataInvio() {
        return this.dataInvio;
    }
    
    public void setDataInvio(Date dataInvio) {
        this.dataInvio = dataInvio;
    }
    public Long getDaScodare() {
        return this.daScodare;
    }
    
    public void setDaScodare(Long daScodare) {
        this.daScodare = daScodare;
    }
    /**
     * Any string is kept. Only R, P, L and S have a described meaning.
     */
    public String getTipoSpedizione() {
        return this.tipoSpedizione;
    }
    
    public void setTipoSpedizione(String tipoSpedizione) {
        this.tipoSpedizione = tipoSpedizione;
    }
    public String getIdRichiestaDbc() {
        return this.idRichiestaDbc;
    }
    
    public void setIdRichiestaDbc(String idRichiestaDbc) {
        this.idRichiestaDbc = idRichiestaDbc;
    }
    public String getMsisdn() {
        return this.msisdn;
    }
    
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
    /**
     * The same tax code held by codiceFiscalePartitaIva in MnpBitNotificaDonorOut, under a
     * different field and column name, with the same 16-character limit.
     */
    public String getCodfiscalePiva() {
        return this.codfiscalePiva;
    }
    
    public void setCodfiscalePiva(String codfiscalePiva) {
        this.codfiscalePiva = codfiscalePiva;
    }
    public String getCodiceProfiloTariffario() {
        return this.codiceProfiloTariffario;
    }
    
    public void setCodiceProfiloTariffario(String codiceProfiloTariffario) {
        this.codiceProfiloTariffario = codiceProfiloTariffario;
    }
    public String getDescProfiloTariffario() {
        return this.descProfiloTariffario;
    }
    
    public void setDescProfiloTariffario(String descProfiloTariffario) {
        this.descProfiloTariffario = descProfiloTariffario;
    }
    public String getStatoRichiesta() {
        return this.statoRichiesta;
    }
    
    public void setStatoRichiesta(String statoRichiesta) {
        this.statoRichiesta = statoRichiesta;
    }
    public CausaleDesc getCausaleRifiuto() {
        return this.causaleRifiuto;
    }
    
    public void setCausaleRifiuto(CausaleDesc causaleRifiuto) {
        this.causaleRifiuto = causaleRifiuto;
    }
    /**
     * A String here, while MnpBitOutRec holds the same column as a Date, so copying between the
     * two needs a conversion.
     */
    public String getDataOraEffettivaValidazione() {
        return this.dataOraEffettivaValidazione;
    }
    
    public void setDataOraEffettivaValidazione(String dataOraEffettivaValidazione) {
        this.dataOraEffettivaValidazione = dataOraEffettivaValidazione;
    }
    /**
     * A string of at most 8 characters here, while MnpBitNotificaDonorOut and MnpBitOutRec hold
     * the cutover as a Date. Moving the value between them needs a conversion.
     */
    public String getDataCutOver() {
        return this.dataCutOver;
    }
    
    public void setDataCutOver(String dataCutOver) {
        this.dataCutOver = dataCutOver;
    }
    public String getFlagRiaccredito() {
        return this.flagRiaccredito;
    }
    
    public void setFlagRiaccredito(String flagRiaccredito) {
        this.flagRiaccredito = flagRiaccredito;
    }
    /**
     * At most 5 characters; no length check is done here.
     */
    public String getCodiceDonating() {
        return this.codiceDonating;
    }
    
    public void setCodiceDonating(String codiceDonating) {
        this.codiceDonating = codiceDonating;
    }
    public String getCredito() {
        return this.credito;
    }
    
    public void setCredito(String credito) {
        this.credito = credito;
    }
    public String getDataNotificaCredito() {
        return this.dataNotificaCredito;
    }
    
    public void setDataNotificaCredito(String dataNotificaCredito) {
        this.dataNotificaCredito = dataNotificaCredito;
    }
    public String getOraNotificaCredito() {
        return this.oraNotificaCredito;
    }
    
    public void setOraNotificaCredito(String oraNotificaCredito) {
        this.oraNotificaCredito = oraNotificaCredito;
    }
    public Long getEventoDbc() {
        return this.eventoDbc;
    }
    
    /**
     * There is no range check: values outside 0 to 11, and null, are stored as given.
     */
    public void setEventoDbc(Long eventoDbc) {
        this.eventoDbc = eventoDbc;
    }

}
