/*
 * Holds one outgoing order as plain properties, filled through setters and read through getters
 * with no checks, conversion or formatting. Dates are kept as Date objects and identifiers as
 * Long, so turning them into text for a file is left to whatever code reads them.
 */
package mnp.objects.dao.pitagora;

import java.util.Date;

/**
 * Ordine Home Zone verso Pitagora (una riga del flusso in uscita).
 */
public class PitagoraOut implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The boxed Longs stay null until set, and unboxing an unset one to a long throws
	 * NullPointerException.
	 */
	private Long uniqueId;
	private Long idRichiesta;
	private String nomeFile;
	/**
	 * daInviare, tipoOrdine and dettaglioTipoOrdine are ints, so an order never given values reads
	 * 0 for all three.
	 */
	private int daInviare;
	/**
	 * Each Date field stores the object passed to its setter, and its getter returns that same
	 * object. Mutating a Date after setting or reading it therefore changes the order held here.
	 */
	private Date dataOrdine;
	private int tipoOrdine;
	private int dettaglioTipoOrdine;
	/**
	 * The directory and routing numbers are Strings, so leading zeros survive and no length is
	 * checked.
	 */
	private String directoryNumber;
	private String routingNumber;
	private Date dataAttesaConsegnaServizio;
	/**
	 * The customer and address fields are free Strings with no length or content checks, and a
	 * null is kept as null.
	 */
	private String cognomeCliente;
	private String codiceFiscalePartitaIva;
	private String via;
	private String localita;
	private String numeroCivico;
	private String codiceComune;
	private Date dataSottoscrizioneContratto;
	/**
	 * The note is optional as far as this class goes and stays null unless set.
	 */
	private String note;

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public int getDaInviare() {
		return daInviare;
	}

	public void setDaInviare(int daInviare) {
		this.daInviare = daInviare;
	}

	public Date getDataOrdine() {
		return dataOrdine;
	}

	public void setDataOrdine(Date dataOrdine) {
		this.dataOrdine = dataOrdine;
	}

	public int getTipoOrdine() {
		return tipoOrdine;
	}

	public void setTipoOrdine(int tipoOrdine) {
		this.tipoOrdine = tipoOrdine;
	}

	public int getDettaglioTipoOrdine() {
		return dettaglioTipoOrdine;
	}

	public void setDettaglioTipoOrdine(int dettaglioTipoOrdine) {
		this.dettaglioTipoOrdine = dettaglioTipoOrdine;
	}

	public String getDirectoryNumber() {
		return directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	public String getRoutingNumber() {
		return routingNumber;
	}

	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}

	public Date getDataAttesaConsegnaServizio() {
		return dataAttesaConsegnaServizio;
	}

	public void setDataAttesaConsegnaServizio(Date dataAttesaConsegnaServizio) {
		this.dataAttesaConsegnaServizio = dataAttesaConsegnaServizio;
	}

	public String getCognomeCliente() {
		return cognomeCliente;
	}

	public void setCognomeCliente(String cognomeCliente) {
		this.cognomeCliente = cognomeCliente;
	}

	public String getCodiceFiscalePartitaIva() {
		return codiceFiscalePartitaIva;
	}

	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}

	public String getVia() {
		return via;
	}

	public void setVia(String via) {
		this.via = via;
	}

	public String getLocalita() {
		return localita;
	}

	public void setLocalita(String localita) {
		this.localita = localita;
	}

	public String getNumeroCivico() {
		return numeroCivico;
	}

	public void setNumeroCivico(String numeroCivico) {
		this.numeroCivico = numeroCivico;
	}

	public String getCodiceComune() {
		return codiceComune;
	}

	public void setCodiceComune(String codiceComune) {
		this.codiceComune = codiceComune;
	}

	public Date getDataSottoscrizioneContratto() {
		return dataSottoscrizioneContratto;
	}

	public void setDataSottoscrizioneContratto(Date dataSottoscrizioneContratto) {
		this.dataSottoscrizioneContratto = dataSottoscrizioneContratto;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
