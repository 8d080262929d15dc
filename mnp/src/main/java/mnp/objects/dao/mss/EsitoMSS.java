/*
 * Carries the fields of one outcome row and offers two derived views of it. toString flattens
 * seven of the fields into a space-separated line, and computeMsisdnType matches this row's msisdn
 * against the three numbers of an MnpGestioneRichiesta to classify it as 1, 2 or 3. The computed
 * type is not stored automatically: a caller must pass it to setMsisdn_type for toString to print
 * it. Serialization uses the default field-by-field form through explicit writeObject and
 * readObject hooks.
 */
package mnp.objects.dao.mss;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.utility.Func;

/**
 * ESITO ATTIVAZIONE/GARANZIA
 * <p>
 * Title: EsitoMSS.java
 * Description: La classe EsitoMSS tiene i dati di una singola riga di un
 * esito MSS (attivazione/garanzia).
 * <p>
 */
public class EsitoMSS implements Serializable {

	
	private static final long serialVersionUID = 1L;
	private String msisdn;
	private String cod;
	private String data_ora_richiesta;
	private String data_ora_cessazione;
	private String nome_file;
	private int id_prog;
	private int da_processare;
	private String imsi;
	private String rgn;
	/**
	 * Primitive, so a freshly built row reports false until setValido is called.
	 */
	private boolean valido;
	private String id_richiesta;
	private String causale_scarto;
	private int stato;
	private String record_scartato;
	private String uniqueID;
	private String nota;
	/**
	 * Defaults to 0, which is outside the 1..3 range returned by computeMsisdnType, so a 0 in
	 * toString output shows it was never set to a computed type.
	 */
	private int msisdn_type;
	
	public void setMsisdn(String newMsisdn) {
		msisdn = newMsisdn;
	}

	/**
	 * @return Returns the msisdn.
	 */
	public String getMsisdn() {
		return msisdn;
	}

	/**
	 * @param newCod
	 *            The cod to set.
	 */
	public void setCod(String newCod) {
		cod = newCod;
	}

	/**
	 * @return Returns the cod.
	 */
	public String getCod() {
		return cod;
	}

	public void setData_ora_richiesta(String newData_ora_richiesta) {
		data_ora_richiesta = newData_ora_richiesta;
	}

	public String getData_ora_richiesta() {
		return data_ora_richiesta;
	}

	public void setData_ora_cessazione(String newData_ora_cessazione) {
		data_ora_cessazione = newData_ora_cessazione;
	}

	public String getData_ora_cessazione() {
		return data_ora_cessazione;
	}

	public void setNome_file(String newNome_file) {
		nome_file = newNome_file;
	}

	/**
	 * @return Returns the nome_file.
	 */
	public String getNome_file() {
		return nome_file;
	}

	public void setId_prog(int newId_prog) {
		id_prog = newId_prog;
	}

	public int getId_prog() {
		return id_prog;
	}

	public void setDa_processare(int newDa_processare) {
		da_processare = newDa_processare;
	}

	public int getDa_processare() {
		return da_processare;
	}

	public void setImsi(String newImsi) {
		imsi = newImsi;
	}

	public String getImsi() {
		return imsi;
	}

	public void setRgn(String newRgn) {
		rgn = newRgn;
	}

	public String getRgn() {
		return rgn;
	}

	public void setValido(boolean newValido) {
		valido = newValido;
	}

	public boolean isValido() {
		return valido;
	}

	public void setId_richiesta(String newId_richiesta) {
		id_richiesta = newId_richiesta;
	}

	public String getId_richiesta() {
		return id_richiesta;
	}

	public void setCausale_scarto(String newCausale_scarto) {
		causale_scarto = newCausale_scarto;
	}

	public String getCausale_scarto() {
		return causale_scarto;
	}

	public void setStato(int stato) {
		this.stato = stato;
	}

	public int getStato() {
		return stato;
	}

	public void setRecord_scartato(String record_scartato) {
		this.record_scartato = record_scartato;
	}

	public String getRecord_scartato() {
		return record_scartato;
	}

	@Override
	public String toString() {
		// Field positions are fixed by the trailing index comments (0 to 6) and joined by single
		// spaces, so a field value that itself contains a space shifts every later position for a
		// consumer splitting on blanks. Example: cod, msisdn, imsi, rgn and both dates set, with
		// type 2, give seven tokens ending in 2.
		String ret = "";
		ret += Func.noNull(getCod()); //0
		ret += " " + Func.noNull(getMsisdn()); //1
		ret += " " + Func.noNull(getImsi());	//2
		ret += " " + Func.noNull(getRgn());	//3
		ret += " " + Func.noNull(getData_ora_richiesta());	//4
		ret += " " + Func.noNull(getData_ora_cessazione());	//5 , qualora serva.
		ret += " " + getMsisdn_type(); //6 , qualora serva.
		
		return ret;
	}

	public void setUniqueID(String uniqueID) {
		this.uniqueID = uniqueID;
	}

	public String getUniqueID() {
		return uniqueID;
	}

	/**
	 * @return Returns the nota.
	 */
	public String getNota() {
		return nota;
	}

	/**
	 * @param nota The nota to set.
	 */
	public void setNota(String nota) {
		this.nota = nota;
	}

	/**
	 * @return the msisdn_type
	 */
	public int getMsisdn_type() {
		return msisdn_type;
	}

	/**
	 * @param msisdn_type the msisdn_type to set
	 */
	public void setMsisdn_type(int msisdn_type) {
		this.msisdn_type = msisdn_type;
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		// Writes every non-transient field as default serialization would, including valido and
		// msisdn_type.
		oos.defaultWriteObject();
	}

	private void readObject(ObjectInputStream ois)
			throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	/**
	 * @param mnpGestioneRichiesta
	 * @return 1 se msisdn, 2 se addizionale1, 3 se addizionale2
	 */
	public int computeMsisdnType(MnpGestioneRichiesta mnpGestioneRichiesta) {
		// The main msisdn is tested first, then addizionale1, then addizionale2, so a number equal
		// to more than one of them gets the lowest code. Each equals is called on the request's
		// value, so a null there raises NullPointerException rather than falling through to the
		// next check.
		if (mnpGestioneRichiesta.getMsisdn().equals(msisdn)) {
			return 1;
		} else {
			if (mnpGestioneRichiesta.getAddizionale1().equals(msisdn)) {
				return 2;
			} else {
				if (mnpGestioneRichiesta.getAddizionale2().equals(msisdn)) {
					return 3;
				} else {
					// An unmatched number is an unchecked failure, not a fallback code; the
					// message carries the msisdn and the request's id to locate the row.
					throw new RuntimeException("MSISDN TYPE sconosciuto! msisdn (mss): " 
											+ msisdn + " idRichiestaDonor: "
											+ mnpGestioneRichiesta.getIdRichiesta());
				}
			}
		}
	}
}
