package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * DTO per la tabella DB_MNP_MSC_IN_REC
 * @hibernate.class  table="DB_MNP_MSC_IN_REC"
 *
 */
public class MnpMscInRec implements Serializable {
	/**
	 * Neither constructor sets this value. It stays null until setIdProg is called or Hibernate
	 * fills it from ID_PROG on load.
	 */
	private Long idProg;
	// ID della richiesta di portabilita' creata da INFOBUS
	private String idRichiesta;
	// Codice dell'operatore DONATING
	private String codiceOperatoreDonating;	
	/**
	 * Prefix and number are kept as separate strings, so leading zeros in either part survive.
	 */
	private String prefissoTim;
	private String numTelTim;
	private String prefissoAom;
	private String numTelAom;
	private String iccidAom;
	// Codice fiscale del cliente
	private String codiceFiscale;
	// Partita I.V.A. del cliente
	private String partitaIva;
	// Codice prepagato/postpagato 
	// 0 = prepagato
	// 1 = postpagato
	// 2 = cliente Business
	private String codicePrePostPagato;
	private Date dataCutOver;
	private String cognomeCliente;
	private String nomeCliente;
	private String ragioneSociale;
	private String tipoDocumento;
	private String numeroDocumento;
	private Date dataRichiesta;
	private String tipoOperazione;
	private String tecnologia;
	private String imsi;
	// ID richiesta ed e' associato al lanvio dell'ordine dal vivo; 
	// e' dipendente dal tipo di servizio
	private String idreqInfobus;
	// Tipo servizio sistema mittente
	// N = normale
	// Z = prioritario
	private String tipoServizioSistemaMitt;
	// Data e ora in cui la richiesta viene ricevuta 
	// dalla piattaforma di MNP
	private Date dataRicezione;
	// Un identificativo univoco per ciascun record
	private String uniqueId;
	/**
	 * Nel caso di Qos il sistema andra' a riordinare i record che, nel caso di Wimax,
	 * dovranno essere quelli piu' vecchi.
	 * Nella tabella e' previsto un campo di tipo NUMBER(10) (ad esempio il campo ID_PROG)
	 * in cui viene memorizzato un numero generato a partire da una sequence e che sara'equal
	 * a quello della prossima riga che verra' inserita. Alla prossima estrazione da tale tabella
	 * il sistema andra' ad estrarre il primo record avente ID_PROG minore ed essendo  Wimax
	 * verranno presi quelli con data piu' bassa.
	 */
	private Long daScodare;
	// Codice PDV Dealer
	private String codiceDealer;
	// Codice profilo tariffario
	private String codProfiloTariffario;
	// Descrizione profilo tariffario
	private String descProfiloTariffario;
	// Top Club
	// 0 = no
	// 1 = si
	private String flagTc;
	private String idContratto;
	// Valorizzato per passaggi da rubati o clonati
	// 0 = no
	// 1 = si
	private String flagFurto;
	// Gestisce le Prevalidazioni KO
	private String flagPrevalidazione;
	// Progetto di prevalidazione AD HOC
	private String progettoAdHoc;
	private String codiceGruppo;
	private String msisdnParliSubito;
	
	/**
	 * Hibernate creates instances through this no-argument constructor when it loads rows, then
	 * fills the fields through the setters. Since other constructors exist, removing this one
	 * breaks loading.
	 */
	public MnpMscInRec() {
	}
	
	/**
     * Costruttore con parametri
     * @param idRichiesta
     * @param codiceOperatoreDonating
     * @param prefissoTim
     * @param numTelTim
     * @param prefissoAom
     * @param numTelAom
     * @param iccidAom
     * @param codiceFiscale
     * @param partitaIva
     * @param codicePrePostPagato
     * @param dataCutOver
     * @param cognomeCliente
     * @param nomeCliente
     * @param ragioneSociale
     * @param tipoDocumento
     * @param numeroDocumento
     * @param dataRichiesta
     * @param tipoOperazione
     * @param tecnologia
     * @param imsi
     * @param idreqInfobus
     * @param tipoServizioSistemaMitt
     * @param dataRicezione
     * @param uniqueId
     * @param daScodare
	 * @param codiceDealer
	 * @param codProfiloTariffario
	 * @param descProfiloTariffario
	 * @param flagTC
	 * @param idContratto
	 * @param flagFurto
	 * @param flagPrevalidazione
	 * @param progettoAdHoc
	 * @param codiceGruppo
	 * @param msisdnParliSubito
     */
	public MnpMscInRec(String idRichiesta, String codiceOperatoreDonating,
			String prefissoTim, String numTelTim, String prefissoAom,
			String numTelAom, String iccidAom, String codiceFiscale,
			String partitaIva, String codicePrePostPagato, Date dataCutOver,
			String cognomeCliente, String nomeCliente, String ragioneSociale,
			String tipoDocumento, String numeroDocumento, Date dataRichiesta,
			String tipoOperazione, String tecnologia, String imsi,
			String idreqInfobus, String tipoServizioSistemaMitt,
			Date dataRicezione, String uniqueId, Long daScodare,
			String codiceDealer, String codProfiloTariffario,
			String descProfiloTariffario, String flagTC,
			String idContratto, String flagFurto, String flagPrevalidazione,
			String progettoAdHoc, String codiceGruppo, String msisdnParliSubito) {
		// The arguments are positional and most of them are String. Swapping two of them still
		// compiles but stores the values in the wrong columns, so call sites must keep this exact
		// order. Every field except idProg is set here, and the parameter flagTC is stored in the
		// field flagTc.
		super();
		this.idRichiesta = idRichiesta;
		this.codiceOperatoreDonating = codiceOperatoreDonating;
		this.prefissoTim = prefissoTim;
		this.numTelTim = numTelTim;
		this.prefissoAom = prefissoAom;
		this.numTelAom = numTelAom;
		this.iccidAom = iccidAom;
		this.codiceFiscale = codiceFiscale;
		this.partitaIva = partitaIva;
		this.codicePrePostPagato = codicePrePostPagato;
		this.dataCutOver = dataCutOver;
		this.cognomeCliente = cognomeCliente;
		this.nomeCliente = nomeCliente;
		this.ragioneSociale = ragioneSociale;
		this.tipoDocumento = tipoDocumento;
		this.numeroDocumento = numeroDocumento;
		this.dataRichiesta = dataRichiesta;
		this.tipoOperazione = tipoOperazione;
		this.tecnologia = tecnologia;
		this.imsi = imsi;
		this.idreqInfobus = idreqInfobus;
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
		this.dataRicezione = dataRicezione;
		this.uniqueId = uniqueId;
		this.daScodare = daScodare;
		this.codiceDealer = codiceDealer;
		this.codProfiloTariffario = codProfiloTariffario;
		this.descProfiloTariffario = descProfiloTariffario;
		this.flagTc = flagTC;
		this.idContratto = idContratto;
		this.flagFurto = flagFurto;
		this.flagPrevalidazione = flagPrevalidazione;
		this.progettoAdHoc = progettoAdHoc;
		this.codiceGruppo = codiceGruppo;
		this.msisdnParliSubito = msisdnParliSubito;
	}
	
	/**
	 * @param codiceOperatoreDonating
	 * @param prefissoAom
	 * @param numTelAom
	 * @param codicePrePostPagato
	 * @param tipoOperazione
	 * @param tecnologia
	 * @param imsi
	 * @param idreqInfobus
	 * @param tipoServizioSistemaMitt
	 * @param dataRicezione
	 * @param daScodare
	 * @param flagTc
	 * @param flagFurto
	 * @param flagPrevalidazione
	 * @param progettoAdHoc
	 */
	public MnpMscInRec(String codiceOperatoreDonating, String prefissoAom,
		String numTelAom, String codicePrePostPagato, String tipoOperazione,
		String tecnologia, String imsi, String idreqInfobus,
		String tipoServizioSistemaMitt, Date dataRicezione, Long daScodare,
		String flagTc, String flagFurto, String flagPrevalidazione,
		String progettoAdHoc) {
		// This shorter form fills only the fifteen fields assigned below. idProg, idRichiesta, the
		// TIM prefix and number, iccidAom, the customer and document data, dataCutOver,
		// dataRichiesta, uniqueId, the dealer and tariff profile fields, idContratto, codiceGruppo
		// and msisdnParliSubito all stay null.
		super();
		this.codiceOperatoreDonating = codiceOperatoreDonating;
		this.prefissoAom = prefissoAom;
		this.numTelAom = numTelAom;
		this.codicePrePostPagato = codicePrePostPagato;
		this.tipoOperazione = tipoOperazione;
		this.tecnologia = tecnologia;
		this.imsi = imsi;
		this.idreqInfobus = idreqInfobus;
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
		this.dataRicezione = dataRicezione;
		this.daScodare = daScodare;
		this.flagTc = flagTc;
		this.flagFurto = flagFurto;
		this.flagPrevalidazione = flagPrevalidazione;
		this.progettoAdHoc = progettoAdHoc;
	}
	
	/**
	 * @hibernate.property column="ID_PROG" type="java.lang.Long"
	 */
	public Long getIdProg() {
		// The mapping tags sit on the getters, so Hibernate reads and writes each column through
		// its getter and setter pair. Renaming or removing either side breaks the mapping for that
		// column.
		return idProg;
	}
	public void setIdProg(Long idProg) {
		this.idProg = idProg;
	}
	
	/**
	 * @hibernate.property column="ID_RICHIESTA" type="java.lang.String"
	 */
	public String getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	
	/**
     * @return Returns the CODICE_OPERATORE_DONATING.
     * @hibernate.property column="CODICE_OPERATORE_DONATING" type="java.lang.String"
     */
	public String getCodiceOperatoreDonating() {
		return codiceOperatoreDonating;
	}
	public void setCodiceOperatoreDonating(String codiceOperatoreDonating) {
		this.codiceOperatoreDonating = codiceOperatoreDonating;
	}
	
	/**
	 * @hibernate.property column="PREFISSO_TIM" type="java.lang.String"
	 */
	public String getPrefissoTim() {
		return prefissoTim;
	}
	public void setPrefissoTim(String prefissoTim) {
		this.prefissoTim = prefissoTim;
	}
	
	/**
	 * @hibernate.property column="NUM_TEL_TIM" type="java.lang.String"
	 */
	public String getNumTelTim() {
		return numTelTim;
	}
	public void setNumTelTim(String numTelTim) {
		this.numTelTim = numTelTim;
	}
	
	/**
     * @return Returns the PREFISSO_AOM.
     * @hibernate.property column="PREFISSO_AOM" type="java.lang.String"
     */
	public String getPrefissoAom() {
		return prefissoAom;
	}
	public void setPrefissoAom(String prefissoAom) {
		this.prefissoAom = prefissoAom;
	}
	
	/**
     * @return Returns the NUM_TEL_AOM.
     * @hibernate.property column="NUM_TEL_AOM" type="java.lang.String"
     */
	public String getNumTelAom() {
		return numTelAom;
	}
	public void setNumTelAom(String numTelAom) {
		this.numTelAom = numTelAom;
	}
	
	/**
     * @return Returns the ICCID_AOM.
     * @hibernate.property column="ICCID_AOM" type="java.lang.String"
     */
	public String getIccidAom() {
		return iccidAom;
	}
	public void setIccidAom(String iccidAom) {
		this.iccidAom = iccidAom;
	}
	
	/**
	 * @hibernate.property column="CODICE_FISCALE" type="java.lang.String"
	 */
	public String getCodiceFiscale() {
		return codiceFiscale;
	}
	public void setCodiceFiscale(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}
	
	/**
	 * @hibernate.property column="PARTITA_IVA" type="java.lang.String"
	 */
	public String getPartitaIva() {
		return partitaIva;
	}
	public void setPartitaIva(String partitaIva) {
		this.partitaIva = partitaIva;
	}
	
	/**
	 * @hibernate.property column="CODICE_PRE_POST_PAGATO" type="java.lang.String"
	 */
	public String getCodicePrePostPagato() {
		// The code is held as a string, so compare it with "0", "1" or "2" as strings. A null
		// value matches none of them. flagTc and flagFurto follow the same rule with "0" and "1".
		return codicePrePostPagato;
	}
	public void setCodicePrePostPagato(String codicePrePostPagato) {
		this.codicePrePostPagato = codicePrePostPagato;
	}
	
	/**
     * @return Returns the DATA_CUT_OVER.
     * @hibernate.property column="DATA_CUT_OVER" type="java.util.Date"
     */
	public Date getDataCutOver() {
		// java.util.Date is mutable, and this getter returns the stored instance itself. A caller
		// that changes the returned date also changes this record, and the change is written if
		// the record is saved. The other Date getters behave the same way.
		return dataCutOver;
	}
	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
	}
	
	/**
	 * @hibernate.property column="COGNOME_CLIENTE" type="java.lang.String"
	 */
	public String getCognomeCliente() {
		return cognomeCliente;
	}
	public void setCognomeCliente(String cognomeCliente) {
		this.cognomeCliente = cognomeCliente;
	}
	
	/**
	 * @hibernate.property column="NOME_CLIENTE" type="java.lang.String"
	 */
	public String getNomeCliente() {
		return nomeCliente;
	}
	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}
	
	/**
     * @return Returns the RAGIONE_SOCIALE.
     * @hibernate.property column="RAGIONE_SOCIALE" type="java.lang.String"
     */
	public String getRagioneSociale() {
		return ragioneSociale;
	}
	public void setRagioneSociale(String ragioneSociale) {
		this.ragioneSociale = ragioneSociale;
	}
	
	/**
	 * @hibernate.property column="TIPO_DOCUMENTO" type="java.lang.String"
	 */
	public String getTipoDocumento() {
		return tipoDocumento;
	}
	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}
	
	/**
	 * @hibernate.property column="NUMERO_DOCUMENTO" type="java.lang.String"
	 */
	public String getNumeroDocumento() {
		return numeroDocumento;
	}
	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}
	
	/**
     * @return Returns the DATA_RICHIESTA.
     * @hibernate.property column="DATA_RICHIESTA" type="java.util.Date"
     */
	public Date getDataRichiesta() {
		return dataRichiesta;
	}
	public void setDataRichiesta(Date dataRichiesta) {
		this.dataRichiesta = dataRichiesta;
	}
	
	/**
     * @return Returns the TIPO_OPERAZIONE.
     * @hibernate.property column="TIPO_OPERAZIONE" type="java.lang.String"
     */
	public String getTipoOperazione() {
		return tipoOperazione;
	}
	public void setTipoOperazione(String tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}
	
	/**
	 * @hibernate.property column="TECNOLOGIA" type="java.lang.String"
	 */
	public String getTecnologia() {
		return tecnologia;
	}
	public void setTecnologia(String tecnologia) {
		this.tecnologia = tecnologia;
	}
	
	/**
	 * @hibernate.property column="IMSI" type="java.lang.String"
	 */
	public String getImsi() {
		return imsi;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	
	/**
	 * @hibernate.property column="ID_REQ_INFOBUS" type="java.lang.String"
	 */
	public String getIdreqInfobus() {
		// The property is idreqInfobus but the column is ID_REQ_INFOBUS. The tag carries the
		// column name, so renaming the field does not rename the column.
		return idreqInfobus;
	}
	public void setIdreqInfobus(String idreqInfobus) {
		this.idreqInfobus = idreqInfobus;
	}
	
	/**
     * @return Returns the TIPO_SERVIZIO_SISTEMA_MITT.
     * @hibernate.property column="TIPO_SERVIZIO_SISTEMA_MITT" type="java.lang.String"
     */
	public String getTipoServizioSistemaMitt() {
		return tipoServizioSistemaMitt;
	}
	public void setTipoServizioSistemaMitt(String tipoServizioSistemaMitt) {
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
	}
	
	/**
	 * @hibernate.property column="DATA_RICEZIONE" type="java.util.Date"
	 */
	public Date getDataRicezione() {
		return dataRicezione;
	}
	public void setDataRicezione(Date dataRicezione) {
		this.dataRicezione = dataRicezione;
	}
	
	/**
     * @return Returns the UNIQUE_ID.
     * @hibernate.property column="UNIQUE_ID" type="java.lang.String"
     */
	public String getUniqueId() {
		return uniqueId;
	}
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
	
	/**
     * @return Returns the DA_SCODARE.
     * @hibernate.property column="DA_SCODARE" type="java.lang.Long"
     */
	public Long getDaScodare() {
		return daScodare;
	}
	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}
	
	/**
	 * @hibernate.property column="CODICE_DEALER" type="java.lang.String"
	 */
	public String getCodiceDealer() {
		return codiceDealer;
	}
	public void setCodiceDealer(String codiceDealer) {
		this.codiceDealer = codiceDealer;
	}
	
	/**
	 * @hibernate.property column="COD_PROFILO_TARIFFARIO" type="java.lang.String"
	 */
	public String getCodProfiloTariffario() {
		return codProfiloTariffario;
	}
	public void setCodProfiloTariffario(String codProfiloTariffario) {
		this.codProfiloTariffario = codProfiloTariffario;
	}
	
	/**
	 * @hibernate.property column="DESC_PROFILO_TARIFFARIO" type="java.lang.String"
	 */
	public String getDescProfiloTariffario() {
		return descProfiloTariffario;
	}
	public void setDescProfiloTariffario(String descProfiloTariffario) {
		this.descProfiloTariffario = descProfiloTariffario;
	}
	
	/**
	 * @hibernate.property column="FLAG_TC" type="java.lang.String"
	 */
	public String getFlagTc() {
		return flagTc;
	}
	public void setFlagTc(String flagTc) {
		this.flagTc = flagTc;
	}	
	
	/**
	 * @hibernate.property column="ID_CONTRATTO" type="java.lang.String"
	 */
	public String getIdContratto() {
		return idContratto;
	}
	public void setIdContratto(String idContratto) {
		this.idContratto = idContratto;
	}
	
	/**
	 * @hibernate.property column="FLAG_FURTO" type="java.lang.String"
	 */
	public String getFlagFurto() {
		return flagFurto;
	}
	public void setFlagFurto(String flagFurto) {
		this.flagFurto = flagFurto;
	}
	
	/**
     * @return Returns the FLAG_PREVALIDAZIONE.
     * @hibernate.property column="FLAG_PREVALIDAZIONE" type="java.lang.String"
     */
	public String getFlagPrevalidazione() {
		return flagPrevalidazione;
	}
	public void setFlagPrevalidazione(String flagPrevalidazione) {
		this.flagPrevalidazione = flagPrevalidazione;
	}
	
	/**
	 * @hibernate.property column="PROGETTO_AD_HOC" type="java.lang.String"
	 */
	public String getProgettoAdHoc() {
		return progettoAdHoc;
	}
	public void setProgettoAdHoc(String progettoAdHoc) {
		this.progettoAdHoc = progettoAdHoc;
	}
	
	/**
     * @return Returns the CODICE_GRUPPO.
     * @hibernate.property column="CODICE_GRUPPO" type="java.lang.String"
     */
	public String getCodiceGruppo() {
		return codiceGruppo;
	}
	public void setCodiceGruppo(String codiceGruppo) {
		this.codiceGruppo = codiceGruppo;
	}
	
	/**
     * @return Returns the MSISDN_PARLI_SUBITO.
     * @hibernate.property column="MSISDN_PARLI_SUBITO" type="java.lang.String"
     */
	public String getMsisdnParliSubito() {
		return msisdnParliSubito;
	}
	public void setMsisdnParliSubito(String msisdnParliSubito) {
		this.msisdnParliSubito = msisdnParliSubito;
	}
}
