package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

import mnp.database.hb.types.CausaleDesc;

/*<p><b>Descrizione</b>: mapping Tabella di staging per bit donor da inviare ad altri OLO modificato in seguito a evento OLO:<b>:_NOMEEVENTO_</b></p>*/
public class MnpBitNotificaDonorOut implements Serializable {

	/*<p><b>Descrizione:</b> chiave tecnica interna: attenzione e' Long e non BigDecimal (diversamente dal db)
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : UNIQUE_ID</li>
	* <li><b>Obbligatorio</b> : si</li>
	* <li><b>Formato</b>      : NUMBER</li>
	*/
	private Long uniqueId;
	/*<p><b>Descrizione:</b> data invio effettiva della notifica
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : DATA_INVIO</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : DATE</li>
	*/
	private Date dataInvio;
	/*<p><b>Descrizione:</b> flag di spedizione file bit per donor da inviare ad altri OLO (0=da spedire; 1= gia' inviato)
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : DA_SCODARE</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : NUMBER</li>
	*/
	private Long daScodare;
	/*<p><b>Descrizione:</b> Identificativo della richiesta assegnato da AOM
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : IDRICHIESTA_AOM</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(10)</li>
	*/
	private String idRichiestaAom;
	/*<p><b>Descrizione:</b> Numero di telefono da portare con gestione del prefisso internazionale + (+39xxxxxxxxxx)
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : MSISDN</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(18)</li>
	*/
	private String msisdn;
	/*<p><b>Descrizione:</b> codice fiscale per persone fisiche e partita iva per persone giuridiche
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : CODICEFISCALE_PARTITAIVA</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(16)</li>
	*/
	private String codiceFiscalePartitaIva;
	/*<p><b>Descrizione:</b> Note eventuali del donating in caso di rifiuto
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : NOTE</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(120)</li>
	*/
	private String note;
	/*<p><b>Descrizione:</b> categoria associata al tipo di richiesta di portabilità
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : CATEGORIA</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(10)</li>
	*/
	private String categoria;
	/*<p><b>Descrizione:</b> PER LA CATEGORIA PORTABILITA'CON CONTESTUALE AT: CA; PER PORTABILITA': PO
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : SOTTOCATEGORIA</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(2)</li>
	*/
	private String sottocategoria;
	/*<p><b>Descrizione:</b> DATA/ORA limite della validazione
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : DATA_VALIDAZIONE_MAX</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : DATE</li>
	*/
	private Date dataValidazioneMax;
	/*<p><b>Descrizione:</b> ICCID/Seriale USIM
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : ICCID_SERIALNUMBER</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(18)</li>
	*/
	private String iccidSerialNumber;
	/*<p><b>Descrizione:</b> Nome dell'OT inviato all'AOM in fase di validazione
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : NOME_OT</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(30)</li>
	*/
	private String nomeOt;
	/*<p><b>Descrizione:</b> nel dettaglio tipologia/prodotto da recuperare dal processo MNPDWH
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : SIST_COMP</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(3)</li>
	*/
	private String sistComp;
	/*<p><b>Descrizione:</b> per richieste di portabilità di bulk
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : CODICE_GRUPPO</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(30)</li>
	*/
	private String codiceGruppo;
	/*<p><b>Descrizione:</b> numero di altri OLO aggregato alla richiesta
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : PROGETTO_AD_HOC</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(3)</li>
	*/
	private String progettoAdHoc;
	/*<p><b>Descrizione:</b> data in cui si effettuera'''' il cutover
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : DATA_CUTOVER</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : DATE</li>
	*/
	private Date dataCutOver;
	/*<p><b>Descrizione:</b> Con valori: VALIDAZIONE/RIFIUTO
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : STATO</li>
	* <li><b>Obbligatorio</b> : si</li>
	* <li><b>Formato</b>      : VARCHAR2(12)</li>
	*/
	private String stato;
	/*<p><b>Descrizione:</b> NULL&gt;=0
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : CAUSALE_RIFIUTO_VALIDAZIONE</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(3)</li>
	*/
	private CausaleDesc causaleRifiutoValidazione;
	/*<p><b>Descrizione:</b> NULL&gt;=0
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : MARCAGGIO</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(1)</li>
	*/
	private String marcaggio;
	/*<p><b>Descrizione:</b> (recipient) codice operatore per il quale si sta effettuando la portabilità
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : CODICE_OPERATORE_RECIPIENT</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(16)</li>
	*/
	private String codiceOperatoreRecipient;
	/*<p><b>Descrizione:</b> non e'''' obbligatorio
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : FLAG_RIACCREDITO</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(1)</li>
	*/
	private String flagRiaccredito;
	/*<p><b>Descrizione:</b> non e'''' obbligatorio
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : FLAG_FURTO</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(1)</li>
	*/
	private String flagFurto;
	/*<p><b>Descrizione:</b> Non e'''' obbligatorio
	* <li><b>Tabella</b>      : MNP_BIT_NOTIFICA_DONOR_OUT</li>
	* <li><b>Colonna</b>      : FLAG_PREVALIDAZIONE</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(1)</li>
	*/
	private String flagPrevalidazione;

	/**
	 * Every field starts null, including uniqueId and stato, whose columns are marked mandatory.
	 * Both have to be filled through setters before the row is stored.
	 */
	public MnpBitNotificaDonorOut() {
	}

	/**
	 * Short form that fills only the queue flag, the request id, the number, the validation
	 * deadline and the refund flag. uniqueId, stato, the dates other than the deadline, and the
	 * rest stay null.
	 */
	public MnpBitNotificaDonorOut(Long daScodare, String idRichiestaAom,
			String msisdn, Date dataValidazioneMax, String flagRiaccredito) {
		// daScodare is stored as given. The column describes 0 as "to send" and 1 as "already
		// sent", so a null passed here leaves the row in neither state.
		this.daScodare = daScodare;
		this.idRichiestaAom = idRichiestaAom;
		this.msisdn = msisdn;
		this.dataValidazioneMax = dataValidazioneMax;
		this.flagRiaccredito = flagRiaccredito;
	}
	/**
	 * Takes every column except uniqueId, which only setUniqueId fills. The parameters follow the
	 * field order, and many neighbouring ones are Strings (note, categoria, sottocategoria;
	 * iccidSerialNumber, nomeOt, sistComp, codiceGruppo, progettoAdHoc). Two swapped arguments
	 * still compile and land in the wrong columns.
	 */
	public MnpBitNotificaDonorOut(
			Date dataInvio,
			Long daScodare,
			String idRichiestaAom,
			String msisdn,
			String codiceFiscalePartitaIva,
			String note,
			String categoria,
			String sottocategoria,
			Date dataValidazioneMax,
			String iccidSerialNumber,
			String nomeOt,
			String sistComp,
			String codiceGruppo,
			String progettoAdHoc,
			Date dataCutOver,
			String stato,
			CausaleDesc causaleRifiutoValidazione,
			String marcaggio,
			String codiceOperatoreRecipient,
			String flagRiaccredito,
			String flagFurto,
			String flagPrevalidazione) {
		this.dataInvio = dataInvio;
		this.daScodare = daScodare;
		this.idRichiestaAom = idRichiestaAom;
		this.msisdn = msisdn;
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
		this.note = note;
		this.categoria = categoria;
		this.sottocategoria = sottocategoria;
		this.dataValidazioneMax = dataValidazioneMax;
		this.iccidSerialNumber = iccidSerialNumber;
		this.nomeOt = nomeOt;
		this.sistComp = sistComp;
		this.codiceGruppo = codiceGruppo;
		this.progettoAdHoc = progettoAdHoc;
		this.dataCutOver = dataCutOver;
		this.stato = stato;
		this.causaleRifiutoValidazione = causaleRifiutoValidazione;
		this.marcaggio = marcaggio;
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
		this.flagRiaccredito = flagRiaccredito;
		this.flagFurto = flagFurto;
		this.flagPrevalidazione = flagPrevalidazione;
	}

	/**
	 * Null until setUniqueId is called, because no constructor assigns it.
	 */
	public Long getUniqueId() {
		return this.uniqueId;
	}
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so changing it through the returned
	 * reference changes this record too. The same holds for getDataValidazioneMax and
	 * getDataCutOver.
	 */
	public Date getDataInvio() {
		return this.dataInvio;
	}
	/**
	 * Keeps the caller's Date reference, so later changes to that object show up in this record.
	 */
	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}
	/**
	 * There is no check on the value: anything other than 0 or 1, null included, is kept as is.
	 */
	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public String getIdRichiestaAom() {
		return this.idRichiestaAom;
	}
	public void setIdRichiestaAom(String idRichiestaAom) {
		this.idRichiestaAom = idRichiestaAom;
	}

	public String getMsisdn() {
		return this.msisdn;
	}
	/**
	 * There is no length or format check. The column takes at most 18 characters, so with the
	 * "+39" prefix 15 characters remain for the rest of the number.
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getCodiceFiscalePartitaIva() {
		return this.codiceFiscalePartitaIva;
	}
	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}

	public String getNote() {
		return this.note;
	}
	public void setNote(String note) {
		this.note = note;
	}

	public String getCategoria() {
		return this.categoria;
	}
	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public String getSottocategoria() {
		return this.sottocategoria;
	}
	public void setSottocategoria(String sottocategoria) {
		this.sottocategoria = sottocategoria;
	}

	public Date getDataValidazioneMax() {
		return this.dataValidazioneMax;
	}
	public void setDataValidazioneMax(Date dataValidazioneMax) {
		this.dataValidazioneMax = dataValidazioneMax;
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

	public String getSistComp() {
		return this.sistComp;
	}
	public void setSistComp(String sistComp) {
		this.sistComp = sistComp;
	}

	public String getCodiceGruppo() {
		return this.codiceGruppo;
	}
	public void setCodiceGruppo(String codiceGruppo) {
		this.codiceGruppo = codiceGruppo;
	}

	public String getProgettoAdHoc() {
		return this.progettoAdHoc;
	}
	public void setProgettoAdHoc(String progettoAdHoc) {
		this.progettoAdHoc = progettoAdHoc;
	}

	public Date getDataCutOver() {
		return this.dataCutOver;
	}
	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	public String getStato() {
		return this.stato;
	}
	/**
	 * Accepts any string. Nothing here limits it to VALIDAZIONE or RIFIUTO, and the column takes
	 * at most 12 characters.
	 */
	public void setStato(String stato) {
		this.stato = stato;
	}

	/**
	 * Held as a CausaleDesc rather than the three-character string the column stores; null is
	 * accepted.
	 */
	public CausaleDesc getCausaleRifiutoValidazione() {
		return this.causaleRifiutoValidazione;
	}
	public void setCausaleRifiutoValidazione(CausaleDesc causaleRifiutoValidazione) {
		this.causaleRifiutoValidazione = causaleRifiutoValidazione;
	}

	public String getMarcaggio() {
		return this.marcaggio;
	}
	public void setMarcaggio(String marcaggio) {
		this.marcaggio = marcaggio;
	}

	public String getCodiceOperatoreRecipient() {
		return this.codiceOperatoreRecipient;
	}
	public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}

	public String getFlagRiaccredito() {
		return this.flagRiaccredito;
	}
	public void setFlagRiaccredito(String flagRiaccredito) {
		this.flagRiaccredito = flagRiaccredito;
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

}
