/*
 * Holds one cessation row as plain properties and turns three of them into a line of text with
 * creaRiga. The remaining fields travel with the row but never appear in the line.
 */
package mnp.objects.dao.gisp;

import java.io.Serializable;

/**
 * Riga del flusso di cessazione verso GISP (GispCessazioneOut).
 */
public class GispCessazioneOutDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Separatore dei campi della riga, come nei flussi CSV in uscita.
	 */
	private static final String SEPARATORE = ";";

	private int idProg;
	private String uniqueId;
	private String idRichiesta;
	private String msisdn;
	private String codiceRichiestaRec;
	private String nomeFile;
	/**
	 * daProcessare and daScodare are ints and read 0 until set.
	 */
	private int daProcessare;
	private int daScodare;

	public int getIdProg() {
		return idProg;
	}

	public void setIdProg(int idProg) {
		this.idProg = idProg;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getCodiceRichiestaRec() {
		return codiceRichiestaRec;
	}

	public void setCodiceRichiestaRec(String codiceRichiestaRec) {
		this.codiceRichiestaRec = codiceRichiestaRec;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public int getDaProcessare() {
		return daProcessare;
	}

	public void setDaProcessare(int daProcessare) {
		this.daProcessare = daProcessare;
	}

	public int getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(int daScodare) {
		this.daScodare = daScodare;
	}

	/**
	 * Riga del file: id richiesta, msisdn e codice richiesta recipient separati da ";".
	 * Un campo null e' scritto vuoto.
	 */
	public String creaRiga() {
		// Each field is appended with its separator except the last, so the line always has
		// exactly two separators whatever the values.
		StringBuffer riga = new StringBuffer();
		riga.append(idRichiesta == null ? "" : idRichiesta).append(SEPARATORE);
		riga.append(msisdn == null ? "" : msisdn).append(SEPARATORE);
		// For example, idRichiesta "123", msisdn null and codiceRichiestaRec "R9" give "123;;R9",
		// and with all three null the result is ";;". Values are appended as they are, with no
		// quoting or trimming.
		riga.append(codiceRichiestaRec == null ? "" : codiceRichiestaRec);
		return riga.toString();
	}
}
