/*
 * Holds one movement-capacity record as a serializable bean: three total-capacity ints (current,
 * new and reference), two PERC_BU ints (current and new) and a usage date, all set and read
 * through accessors named exactly after the upper-case fields. No setter checks ranges or
 * relations between the current, new and reference values, so a new value below or above the
 * current one is stored as given.
 */
package mnp.objects.dbcgo;

import java.util.Date;

/**
 * Capacita' di movimentazione recipient verso un AOM: valori attuali, nuovi e di riferimento.
 */
public class MovimentazioneRecipient implements java.io.Serializable {

	/**
	 * Fixed serialization version; changing it breaks deserialization of earlier instances.
	 */
	private static final long serialVersionUID = 1L;

	private String AOM;
	/**
	 * All int values default to 0, so an unset capacity cannot be told apart from a real zero.
	 */
	private int CAPACITA_TOTALE_ATTUALE;
	private int CAPACITA_TOTALE_NUOVA;
	private int CAPACITA_TOTALE_RIFERIMENTO;
	private int PERC_BU_ATTUALE;
	private int PERC_BU_NUOVA;
	/**
	 * Kept by reference; mutating the passed Date later also changes this record.
	 */
	private Date DATA_UTILIZZO;

	public String getAOM() {
		return AOM;
	}

	public void setAOM(String AOM) {
		this.AOM = AOM;
	}

	public int getCAPACITA_TOTALE_ATTUALE() {
		return CAPACITA_TOTALE_ATTUALE;
	}

	public void setCAPACITA_TOTALE_ATTUALE(int CAPACITA_TOTALE_ATTUALE) {
		this.CAPACITA_TOTALE_ATTUALE = CAPACITA_TOTALE_ATTUALE;
	}

	public int getCAPACITA_TOTALE_NUOVA() {
		return CAPACITA_TOTALE_NUOVA;
	}

	public void setCAPACITA_TOTALE_NUOVA(int CAPACITA_TOTALE_NUOVA) {
		this.CAPACITA_TOTALE_NUOVA = CAPACITA_TOTALE_NUOVA;
	}

	public int getCAPACITA_TOTALE_RIFERIMENTO() {
		return CAPACITA_TOTALE_RIFERIMENTO;
	}

	public void setCAPACITA_TOTALE_RIFERIMENTO(int CAPACITA_TOTALE_RIFERIMENTO) {
		this.CAPACITA_TOTALE_RIFERIMENTO = CAPACITA_TOTALE_RIFERIMENTO;
	}

	public int getPERC_BU_ATTUALE() {
		return PERC_BU_ATTUALE;
	}

	public void setPERC_BU_ATTUALE(int PERC_BU_ATTUALE) {
		this.PERC_BU_ATTUALE = PERC_BU_ATTUALE;
	}

	public int getPERC_BU_NUOVA() {
		return PERC_BU_NUOVA;
	}

	public void setPERC_BU_NUOVA(int PERC_BU_NUOVA) {
		this.PERC_BU_NUOVA = PERC_BU_NUOVA;
	}

	public Date getDATA_UTILIZZO() {
		return DATA_UTILIZZO;
	}

	public void setDATA_UTILIZZO(Date DATA_UTILIZZO) {
		this.DATA_UTILIZZO = DATA_UTILIZZO;
	}

}
