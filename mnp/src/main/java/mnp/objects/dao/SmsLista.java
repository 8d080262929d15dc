package mnp.objects.dao;

import java.io.Serializable;

/**
 * Base delle righe dei flussi SMS di retention (SmsL1, SmsL1V): id richiesta, msisdn e progressivo.
 * Le sottoclassi compongono la riga con creaRiga(), separando i campi con separatore.
 */
public abstract class SmsLista implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String ID_RICHIESTA;
	protected String MSISDN;
	protected int ID_PROG;
	/**
	 * Separatore dei campi di una riga, lo stesso ";" dei flussi CSV in uscita.
	 */
	protected String separatore = ";";

	public String getID_RICHIESTA() {
		return ID_RICHIESTA;
	}

	public void setID_RICHIESTA(String ID_RICHIESTA) {
		this.ID_RICHIESTA = ID_RICHIESTA;
	}

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String MSISDN) {
		this.MSISDN = MSISDN;
	}

	public int getID_PROG() {
		return ID_PROG;
	}

	public void setID_PROG(int ID_PROG) {
		this.ID_PROG = ID_PROG;
	}

	/**
	 * Riga del file in uscita per questo record.
	 */
	public abstract String creaRiga() throws Exception;
}
