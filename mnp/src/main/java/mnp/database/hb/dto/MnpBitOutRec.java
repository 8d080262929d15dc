package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

import mnp.database.hb.types.CausaleDesc;

/*<p><b>Descrizione</b>: Tabella di staging per i recipient (comunicazioni booking e eventi modificativi).</p>*/
public class MnpBitOutRec implements Serializable {

	/*<p><b>Descrizione:</b>  progressivo univoco per nome file
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : ID_PROG</li>
	* <li><b>Obbligatorio</b> : si</li>
	* <li><b>Formato</b>      : NUMBER</li>
	*/
	private Long idProg;
	/*<p><b>Descrizione:</b>  Identificativo della richiesta assegnato da DBC
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : ID_RICHIESTA</li>
	* <li><b>Obbligatorio</b> : si</li>
	* <li><b>Formato</b>      : VARCHAR2(10)</li>
	*/
	private String idRichiesta;
	/*<p><b>Descrizione:</b>  Ex iNOTIFY, distingue la validazione da rifutata (01,02,03) altro...
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : STATO_RICHIESTA</li>
	* <li><b>Obbligatorio</b> : si</li>
	* <li><b>Formato</b>      : VARCHAR2(5)</li>
	*/
	private String statoRichiesta;
	/*<p><b>Descrizione:</b>  NULL&gt;=0
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : CAUSALE_RIFIUTO</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(3)</li>
	*/
	private CausaleDesc causaleRifiuto;
	/*<p><b>Descrizione:</b>  Data ora effettiva della validazione
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : DATA_ORA_EFFETTIVA_VALIDAZIONE</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : DATETIME</li>
	*/
	private Date dataOraEffettivaValidazione;
	/*<p><b>Descrizione:</b>  Data in cui si effettuera' il cutover
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : DATA_CUTOVER</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : DATE</li>
	*/
	private Date dataCutOver;
	/*<p><b>Descrizione:</b>  Nome del file della risposta a vuoto
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : NOME_FILE</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(100)</li>
	*/
	private String nomeFile;
	/*<p><b>Descrizione:</b>  flag di spedizione file xml da inviare a DBC (0=da spedire; 1= gia' inviato)
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : DA_INVIARE</li>
	* <li><b>Obbligatorio</b> : si</li>
	* <li><b>Formato</b>      : NUMBER</li>
	*/
	private Long daInviare;
	/*<p><b>Descrizione:</b>  1: Validazione; 2: notifica Credito
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : TIPO_FILE</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : NUMBER</li>
	*/
	private Long tipoFile;
	/*<p><b>Descrizione:</b>  Identificativo della richiesta assegnato da DBC
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : IDRICHIESTA_DBC</li>
	* <li><b>Obbligatorio</b> : si</li>
	* <li><b>Formato</b>      : VARCHAR2(10)</li>
	*/
	private String idRichiestaDbc;
	/*<p><b>Descrizione:</b>  chiave tecnica interna, la cui chiave primaria e' UNIQUEID + , sistcomp deve essere CPC e
										 stato riceverichiesta e causalerifiuto null
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : UNIQUEID</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(12)</li>
	*/
	private String uniqueId;
	/*<p><b>Descrizione:</b>  flag di spedizione file xml da inviare a Teleporting, funzionale alla spedizione massiva dei file
										 (1: da non spedire a 0 daspedire)
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : DA_SCODARE</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : NUMBER</li>
	*/
	private Long daScodare;
	/*<p><b>Descrizione:</b>  Nome del file generato
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : NOMEFILE_TP</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(100)</li>
	*/
	private String nomeFileTp;
	/*<p><b>Descrizione:</b>  Valorizzata in base al tipo spedizione: R => screditare il cliente da 100€, S => non fare nulla
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : TIPO_SPEDIZIONE</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(10)</li>
	*/
	private String tipoSpedizione;
	/*<p><b>Descrizione:</b>  Con valori 0=lordo, 1=Successivo alla ricarica
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : CREDITO</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(2)</li>
	*/
	private String credito;
	/*<p><b>Descrizione:</b>  data di emissione del credito
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : DATA_NOTIFICA_CREDITO</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(8)</li>
	*/
	private String dataNotificaCredito;
	/*<p><b>Descrizione:</b>  Ora di emissione del credito
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : ORA_NOTIFICA_CREDITO</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : VARCHAR2(6)</li>
	*/
	private String oraNotificaCredito;
	/*<p><b>Descrizione:</b>
	* <li><b>Tabella</b>      : MNP_BIT_OUT_REC</li>
	* <li><b>Colonna</b>      : DATA_INVIO</li>
	* <li><b>Obbligatorio</b> : no</li>
	* <li><b>Formato</b>      : DATE</li>
	*/
	private Date dataInvioEffettiva;

	/**
	 * Every field starts null. idProg, idRichiesta, statoRichiesta, daInviare and idRichiestaDbc
	 * are marked mandatory and have to be set before the row is stored.
	 */
	public MnpBitOutRec() {
	}

	/**
	 * Fills the mandatory columns except idProg, plus daScodare and tipoSpedizione. The rejection
	 * cause, all dates, the file names and the credit fields stay null.
	 */
	public MnpBitOutRec(String idRichiesta, String statoRichiesta, Long daInviare, String idRichiestaDbc,
			Long daScodare, String tipoSpedizione) {
		this.idRichiesta = idRichiesta;
		this.statoRichiesta = statoRichiesta;
		this.daInviare = daInviare;
		this.idRichiestaDbc = idRichiestaDbc;
		this.daScodare = daScodare;
		this.tipoSpedizione = tipoSpedizione;
	}
	/**
	 * Takes every column except idProg, in field order. Adjacent String parameters such as
	 * idRichiestaDbc and uniqueId, or credito, dataNotificaCredito and oraNotificaCredito, can be
	 * swapped without a compile error.
	 */
	public MnpBitOutRec(
			String idRichiesta,
			String statoRichiesta,
			CausaleDesc causaleRifiuto,
			Date dataOraEffettivaValidazione,
			Date dataCutOver,
			String nomeFile,
			Long daInviare,
			Long tipoFile,
			String idRichiestaDbc,
			String uniqueId,
			Long daScodare,
			String nomeFileTp,
			String tipoSpedizione,
			String credito,
			String dataNotificaCredito,
			String oraNotificaCredito,
			Date dataInvioEffettiva) {
		this.idRichiesta = idRichiesta;
		this.statoRichiesta = statoRichiesta;
		this.causaleRifiuto = causaleRifiuto;
		this.dataOraEffettivaValidazione = dataOraEffettivaValidazione;
		this.dataCutOver = dataCutOver;
		this.nomeFile = nomeFile;
		this.daInviare = daInviare;
		this.tipoFile = tipoFile;
		this.idRichiestaDbc = idRichiestaDbc;
		this.uniqueId = uniqueId;
		this.daScodare = daScodare;
		this.nomeFileTp = nomeFileTp;
		this.tipoSpedizione = tipoSpedizione;
		this.credito = credito;
		this.dataNotificaCredito = dataNotificaCredito;
		this.oraNotificaCredito = oraNotificaCredito;
		this.dataInvioEffettiva = dataInvioEffettiva;
	}

	/**
	 * Null until setIdProg is called, because no constructor assigns it.
	 */
	public Long getIdProg() {
		return this.idProg;
	}
	public void setIdProg(Long idProg) {
		this.idProg = idProg;
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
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
	 * Returns the Date as stored, not a copy; the same holds for getDataCutOver and
	 * getDataInvioEffettiva.
	 */
	public Date getDataOraEffettivaValidazione() {
		return this.dataOraEffettivaValidazione;
	}
	public void setDataOraEffettivaValidazione(Date dataOraEffettivaValidazione) {
		this.dataOraEffettivaValidazione = dataOraEffettivaValidazione;
	}

	public Date getDataCutOver() {
		return this.dataCutOver;
	}
	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	public String getNomeFile() {
		return this.nomeFile;
	}
	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public Long getDaInviare() {
		return this.daInviare;
	}
	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	/**
	 * Stored as given. Nothing limits the value to the described 1 or 2, and null is kept too.
	 */
	public Long getTipoFile() {
		return this.tipoFile;
	}
	public void setTipoFile(Long tipoFile) {
		this.tipoFile = tipoFile;
	}

	public String getIdRichiestaDbc() {
		return this.idRichiestaDbc;
	}
	public void setIdRichiestaDbc(String idRichiestaDbc) {
		this.idRichiestaDbc = idRichiestaDbc;
	}

	/**
	 * Here uniqueId is a String of up to 12 characters, while MnpBitNotificaDonorOut and
	 * MnpBitPpbuOutRec hold it as a Long. Values cannot pass between them without a conversion.
	 */
	public String getUniqueId() {
		return this.uniqueId;
	}
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}
	/**
	 * Stored as given. 0 and 1 are the values described for the column, but any other value or
	 * null is kept as well.
	 */
	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public String getNomeFileTp() {
		return this.nomeFileTp;
	}
	public void setNomeFileTp(String nomeFileTp) {
		this.nomeFileTp = nomeFileTp;
	}

	public String getTipoSpedizione() {
		return this.tipoSpedizione;
	}
	/**
	 * Any string is kept. Only R and S have a described meaning, and the column takes at most 10
	 * characters.
	 */
	public void setTipoSpedizione(String tipoSpedizione) {
		this.tipoSpedizione = tipoSpedizione;
	}

	public String getCredito() {
		return this.credito;
	}
	public void setCredito(String credito) {
		this.credito = credito;
	}

	/**
	 * Kept as a string of at most 8 characters, not as a Date; no format check is done here. The
	 * time in oraNotificaCredito is likewise a string of at most 6 characters.
	 */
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

	/**
	 * Maps to column DATA_INVIO, although the field is named dataInvioEffettiva.
	 */
	public Date getDataInvioEffettiva() {
		return this.dataInvioEffettiva;
	}
	public void setDataInvioEffettiva(Date dataInvioEffettiva) {
		this.dataInvioEffettiva = dataInvioEffettiva;
	}

}
