package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable carrier of a request id, process type and msisdn. Setters store values without
 * checks, so any field may be null.
 */
public class MSSEvent implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String idRichiesta;
	private String tipoProcesso;
	private String msisdn;
	
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		// Default serialization only; the fixed serialVersionUID keeps older streams readable.
		ois.defaultReadObject();	
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	/**
	 * @param idRichiesta the idRichiesta to set
	 */
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	/**
	 * @return the idRichiesta
	 */
	public String getIdRichiesta() {
		return idRichiesta;
	}

	/**
	 * @param tipoProcesso the tipoProcesso to set
	 */
	public void setTipoProcesso(String tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}

	/**
	 * @return the tipoProcesso
	 */
	public String getTipoProcesso() {
		return tipoProcesso;
	}
	/**
	 * @return the msisdn
	 */
	public String getMsisdn() {
		return msisdn;
	}

	/**
	 * @param msisdn the msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
}
