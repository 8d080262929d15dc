package mnp.objects.dao.pitagora;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import mnp.objects.FlowInput;

/**
 * Rappresenta un ordine Pitagora in ingresso.
 */
public class PitagoraIn implements FlowInput,Serializable {

	/**
	 * Kept fixed at 1, so field changes do not alter stream compatibility checks. Added fields
	 * read back as defaults, while an incompatible type change fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Long rather than long, so this and codiceOrdineRichiedente may be null; toString then prints
	 * "null".
	 */
	private Long uniqueId; 
	private String codiceOpFornitore;
	private String codiceOrdineFornitore;
	private Long codiceOrdineRichiedente;
	private Date dataNotifica;
	/**
	 * A primitive int, like statoOrdine and daScodare. It reads 0 when never set, which cannot be
	 * told apart from an explicit 0.
	 */
	private int tipoNotifica;
	private String idRisorsa;
	private String tipoPrestazione;
	private int statoOrdine;
	private Date dataRicezioneOrdine;
	private Date dataValFormaleContrattuale;
	private Date dataValTecnicoGestionale;
	/**
	 * Date and time of the order are held as two separate Date fields. Both are kept whole, so any
	 * combining happens elsewhere.
	 */
	private Date dataEspOrdine;
	private Date oraEspOrdine;
	private String motivoRifiuto;
	private String note;
	private Date dataInserimento;
	private String nomeFile;
	private int daScodare;
	
	/**
	 * @return the note
	 */
	public String getNote() {
		return note;
	}

	/**
	 * @return the dataInserimento
	 */
	public Date getDataInserimento() {
		return dataInserimento;
	}

	/**
	 * @return the codiceOrdineRichiedente
	 */
	public Long getCodiceOrdineRichiedente() {
		return codiceOrdineRichiedente;
	}

	/**
	 * @return the statoOrdine
	 */
	public int getStatoOrdine() {
		return statoOrdine;
	}

	/**
	 * @return the nomeFile
	 */
	public String getNomeFile() {
		return nomeFile;
	}

	/**
	 * @return the tipoNotifica
	 */
	public int getTipoNotifica() {
		return tipoNotifica;
	}

	
	/**
	 * @return the uniqueId
	 */
	public Long getUniqueId() {
		return uniqueId;
	}

	/**
	 * @return the dataNotifica
	 */
	public Date getDataNotifica() {
		return dataNotifica;
	}

	/**
	 * @return the dataRicezioneOrdine
	 */
	public Date getDataRicezioneOrdine() {
		return dataRicezioneOrdine;
	}
	
	/**
	 * @param motivoRifiuto the motivoRifiuto to set
	 */
	public void setMotivoRifiuto(String motivoRifiuto) {
		this.motivoRifiuto = motivoRifiuto;
	}

	/**
	 * @param note the note to set
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * @param dataInserimento the dataInserimento to set
	 */
	public void setDataInserimento(Date dataInserimento) {
		// Date setters and getters store and return the same reference, with no copy. Later
		// changes to the passed Date by a caller show up in this object.
		this.dataInserimento = dataInserimento;
	}

	/**
	 * @param codiceOrdineRichiedente the codiceOrdineRichiedente to set
	 */
	public void setCodiceOrdineRichiedente(Long codiceOrdineRichiedente) {
		this.codiceOrdineRichiedente = codiceOrdineRichiedente;
	}

	/**
	 * @param statoOrdine the statoOrdine to set
	 */
	public void setStatoOrdine(int statoOrdine) {
		this.statoOrdine = statoOrdine;
	}

	/**
	 * @param nomeFile the nomeFile to set
	 */
	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	/**
	 * @param tipoNotifica the tipoNotifica to set
	 */
	public void setTipoNotifica(int tipoNotifica) {
		this.tipoNotifica = tipoNotifica;
	}

	/**
	 * @param uniqueId the uniqueId to set
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * @param dataNotifica the dataNotifica to set
	 */
	public void setDataNotifica(Date dataNotifica) {
		this.dataNotifica = dataNotifica;
	}

	/**
	 * @param dataRicezioneOrdine the dataRicezioneOrdine to set
	 */
	public void setDataRicezioneOrdine(Date dataRicezioneOrdine) {
		this.dataRicezioneOrdine = dataRicezioneOrdine;
	}

	/**
	 * @param daScodare the daScodare to set
	 */
	public void setDaScodare(int daScodare) {
		this.daScodare = daScodare;
	}

	/**
	 * @param dataValTecnicoGestionale the dataValTecnicoGestionale to set
	 */
	public void setDataValTecnicoGestionale(Date dataValTecnicoGestionale) {
		this.dataValTecnicoGestionale = dataValTecnicoGestionale;
	}

	/**
	 * @param idRisorsa the idRisorsa to set
	 */
	public void setIdRisorsa(String idRisorsa) {
		this.idRisorsa = idRisorsa;
	}

	/**
	 * @param oraEspOrdine the oraEspOrdine to set
	 */
	public void setOraEspOrdine(Date oraEspOrdine) {
		this.oraEspOrdine = oraEspOrdine;
	}

	/**
	 * @param dataValFormaleContrattuale the dataValFormaleContrattuale to set
	 */
	public void setDataValFormaleContrattuale(Date dataValFormaleContrattuale) {
		this.dataValFormaleContrattuale = dataValFormaleContrattuale;
	}

	/**
	 * @param dataEspOrdine the dataEspOrdine to set
	 */
	public void setDataEspOrdine(Date dataEspOrdine) {
		this.dataEspOrdine = dataEspOrdine;
	}

	/**
	 * @param codiceOpFornitore the codiceOpFornitore to set
	 */
	public void setCodiceOpFornitore(String codiceOpFornitore) {
		this.codiceOpFornitore = codiceOpFornitore;
	}

	/**
	 * @param tipoPrestazione the tipoPrestazione to set
	 */
	public void setTipoPrestazione(String tipoPrestazione) {
		this.tipoPrestazione = tipoPrestazione;
	}

	/**
	 * @param codiceOrdineFornitore the codiceOrdineFornitore to set
	 */
	public void setCodiceOrdineFornitore(String codiceOrdineFornitore) {
		this.codiceOrdineFornitore = codiceOrdineFornitore;
	}
	
	


	/**
	 * @return the motivoRifiuto
	 */
	public String getMotivoRifiuto() {
		return motivoRifiuto;
	}
	
	/**
	 * @return the daScodare
	 */
	public int getDaScodare() {
		return daScodare;
	}

	/**
	 * @return the dataValTecnicoGestionale
	 */
	public Date getDataValTecnicoGestionale() {
		return dataValTecnicoGestionale;
	}

	
	/**
	 * @return the idRisorsa
	 */
	public String getIdRisorsa() {
		return idRisorsa;
	}

	/**
	 * @return the oraEspOrdine
	 */
	public Date getOraEspOrdine() {
		return oraEspOrdine;
	}

	/**
	 * @return the dataValFormaleContrattuale
	 */
	public Date getDataValFormaleContrattuale() {
		return dataValFormaleContrattuale;
	}

	/**
	 * @return the dataEspOrdine
	 */
	public Date getDataEspOrdine() {
		return dataEspOrdine;
	}

	/**
	 * @return the codiceOpFornitore
	 */
	public String getCodiceOpFornitore() {
		return codiceOpFornitore;
	}

	/**
	 * @return the tipoPrestazione
	 */
	public String getTipoPrestazione() {
		return tipoPrestazione;
	}

	/**
	 * @return the codiceOrdineFornitore
	 */
	public String getCodiceOrdineFornitore() {
		return codiceOrdineFornitore;
	}

	/**
	 * Delegates entirely to default serialization, so every non-transient field is written as
	 * declared.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	private void readObject(ObjectInputStream ois)
			throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	@Override
	public String toString() {
		// Each field appears as "name: value" separated by spaces. Fields run in alphabetical
		// order, except oraEspOrdine, which comes last. Null references print as "null", and Dates
		// use Date.toString in the default time zone.
		StringBuffer buffer = new StringBuffer();
		buffer.append("codiceOpFornitore: " + codiceOpFornitore).
		append(" codiceOrdineFornitore: " + codiceOrdineFornitore).
		append(" codiceOrdineRichiedente: " + codiceOrdineRichiedente).
		append(" dataEspOrdine: " + dataEspOrdine).
		append(" dataInserimento: " + dataInserimento).
		append(" dataNotifica: " + dataNotifica).
		append(" dataRicezioneOrdine: " + dataRicezioneOrdine).
		append(" dataValFormaleContrattuale: " + dataValFormaleContrattuale).
		append(" dataValTecnicoGestionale: " + dataValTecnicoGestionale).
		append(" daScodare: " + daScodare).
		append(" idRisorsa: " + idRisorsa).
		append(" motivoRifiuto: " + motivoRifiuto).
		append(" nomeFile: " + nomeFile).
		append(" note: " + note).
		append(" statoOrdine: " + statoOrdine).
		append(" tipoNotifica: " + tipoNotifica).
		append(" tipoPrestazione: " + tipoPrestazione).
		append(" uniqueId: " + uniqueId).
		append(" oraEspOrdine: " + oraEspOrdine);
		
		return buffer.toString();
	}

	

}
