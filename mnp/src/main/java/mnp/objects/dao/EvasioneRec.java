package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The serialization hooks below only call the defaults. Renaming or retyping a field changes the
 * stream layout, while serialVersionUID stays 1.
 */
public class EvasioneRec implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Capacities and percentages are plain ints stored as given, with no range check. Unset values
	 * read 0.
	 */
	private int CAPACITA_TOTALE;
	private int CAPACITA_TOTALE_NUOVA;
	/**
	 * PERC_BU holds whole numbers only, so a share such as 12.5 cannot be stored.
	 */
	private int PERC_BU;
	private int PERC_BU_NUOVA;
	/**
	 * The Date fields are stored and returned by reference, so a caller that changes a returned
	 * Date changes this record.
	 */
	private java.util.Date DATA_UTILIZZO;
	private int CAPACITA_EVASA_B;
	private int CAPACITA_EVASA_C;
	private int COD_OLO;
	private int CAPACITA_EVASA;
	private int CAPACITA_MINIMA;
	private java.util.Date DATA_UPDATE;
	private String ID_OPERATORE;

	
	
	
	/**
	 * @return the ID_OPERATORE
	 */
	public String getID_OPERATORE() {
		return this.ID_OPERATORE;
	}
	public void setID_OPERATORE(String id_operatore) {
		this.ID_OPERATORE = id_operatore;
	}
	public int getCAPACITA_TOTALE() {
		return this.CAPACITA_TOTALE;
	}

	/**
	 * @param CAPACITA_TOTALE the CAPACITA_TOTALE to set
	 */
	public void setCAPACITA_TOTALE(int CAPACITA_TOTALE) {
		this.CAPACITA_TOTALE = CAPACITA_TOTALE;
	}

	/**
	 * @return the CAPACITA_TOTALE_NUOVA
	 */
	public int getCAPACITA_TOTALE_NUOVA() {
		return this.CAPACITA_TOTALE_NUOVA;
	}

	/**
	 * @param CAPACITA_TOTALE_NUOVA the CAPACITA_TOTALE_NUOVA to set
	 */
	public void setCAPACITA_TOTALE_NUOVA(int CAPACITA_TOTALE_NUOVA) {
		this.CAPACITA_TOTALE_NUOVA = CAPACITA_TOTALE_NUOVA;
	}

	/**
	 * @return the PERC_BU
	 */
	public int getPERC_BU() {
		return this.PERC_BU;
	}

	/**
	 * @param PERC_BU the PERC_BU to set
	 */
	public void setPERC_BU(int PERC_BU) {
		this.PERC_BU = PERC_BU;
	}

	/**
	 * @return the PERC_BU_NUOVA
	 */
	public int getPERC_BU_NUOVA() {
		return this.PERC_BU_NUOVA;
	}

	/**
	 * @param PERC_BU_NUOVA the PERC_BU_NUOVA to set
	 */
	public void setPERC_BU_NUOVA(int PERC_BU_NUOVA) {
		this.PERC_BU_NUOVA = PERC_BU_NUOVA;
	}

	/**
	 * @return the DATA_UTILIZZO
	 */
	public java.util.Date getDATA_UTILIZZO() {
		return this.DATA_UTILIZZO;
	}

	/**
	 * @param DATA_UTILIZZO the DATA_UTILIZZO to set
	 */
	public void setDATA_UTILIZZO(java.util.Date DATA_UTILIZZO) {
		this.DATA_UTILIZZO = DATA_UTILIZZO;
	}

	/**
	 * @return the CAPACITA_EVASA_B
	 */
	public int getCAPACITA_EVASA_B() {
		return this.CAPACITA_EVASA_B;
	}

	/**
	 * @param CAPACITA_EVASA_B the CAPACITA_EVASA_B to set
	 */
	public void setCAPACITA_EVASA_B(int CAPACITA_EVASA_B) {
		this.CAPACITA_EVASA_B = CAPACITA_EVASA_B;
	}

	/**
	 * @return the CAPACITA_EVASA_C
	 */
	public int getCAPACITA_EVASA_C() {
		return this.CAPACITA_EVASA_C;
	}

	/**
	 * @param CAPACITA_EVASA_C the CAPACITA_EVASA_C to set
	 */
	public void setCAPACITA_EVASA_C(int CAPACITA_EVASA_C) {
		this.CAPACITA_EVASA_C = CAPACITA_EVASA_C;
	}

	/**
	 * @return the COD_OLO
	 */
	public int getCOD_OLO() {
		return this.COD_OLO;
	}

	/**
	 * @param COD_OLO the COD_OLO to set
	 */
	public void setCOD_OLO(int COD_OLO) {
		this.COD_OLO = COD_OLO;
	}

	/**
	 * @return the CAPACITA_EVASA
	 */
	public int getCAPACITA_EVASA() {
		return this.CAPACITA_EVASA;
	}

	/**
	 * @param CAPACITA_EVASA the CAPACITA_EVASA to set
	 */
	public void setCAPACITA_EVASA(int CAPACITA_EVASA) {
		this.CAPACITA_EVASA = CAPACITA_EVASA;
	}

	/**
	 * @return the CAPACITA_MINIMA
	 */
	public int getCAPACITA_MINIMA() {
		return this.CAPACITA_MINIMA;
	}

	/**
	 * @param CAPACITA_MINIMA the CAPACITA_MINIMA to set
	 */
	public void setCAPACITA_MINIMA(int CAPACITA_MINIMA) {
		this.CAPACITA_MINIMA = CAPACITA_MINIMA;
	}

	/**
	 * @return the DATA_UPDATE
	 */
	public java.util.Date getDATA_UPDATE() {
		return this.DATA_UPDATE;
	}

	/**
	 * @param DATA_UPDATE the DATA_UPDATE to set
	 */
	public void setDATA_UPDATE(java.util.Date DATA_UPDATE) {
		this.DATA_UPDATE = DATA_UPDATE;
	}

	
	/**
	 * Metodo di scrittura dell'oggetto per la serializzazione.
	 * @param oos
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		// Writes every non-transient field with no extra data, and readObject mirrors it.
		oos.defaultWriteObject();
	}
	
	/**
	 * Metodo di lettura dell'oggetto per la de-serializzazione.
	 * @param ois
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	private void readObject (ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}
}
