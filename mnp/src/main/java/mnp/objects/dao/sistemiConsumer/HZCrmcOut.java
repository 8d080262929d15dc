/*
 * Holds one outbound record for a state change of a request as a plain mutable bean: callers fill
 * it through the setters, pass it on as a FlowOutput, and read it back through the getters. No
 * method checks or converts a value, so each getter returns exactly what the matching setter last
 * stored, or the Java default if that setter was never called.
 */
package mnp.objects.dao.sistemiConsumer;

import java.util.Date;
import mnp.objects.FlowOutput;

/**
 * Notifica di variazione stato di una richiesta Home Zone verso CRMC.
 */
public class HZCrmcOut implements FlowOutput, java.io.Serializable {

	/**
	 * Fixed serialization version; changing it makes instances serialized with the current value
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both identifiers are Long, so null means not set; the int fields below default to 0 and
	 * cannot tell an unset value from a real zero.
	 */
	private Long uniqueId;
	private Long idRichiesta;
	private int daScodare;
	private String directoryNumber;
	private String msisdn;
	private String codiceEvento;
	private int esito;
	private String causaleRifiuto;
	private String note;
	/**
	 * Stored and returned by reference, so a caller that later mutates the passed Date also
	 * changes this record.
	 */
	private Date dac;
	private String subsys;
	private String tipoServizio;
	private String idReqInfobus;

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

	public int getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(int daScodare) {
		this.daScodare = daScodare;
	}

	public String getDirectoryNumber() {
		return directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getCodiceEvento() {
		return codiceEvento;
	}

	public void setCodiceEvento(String codiceEvento) {
		this.codiceEvento = codiceEvento;
	}

	public int getEsito() {
		return esito;
	}

	public void setEsito(int esito) {
		this.esito = esito;
	}

	public String getCausaleRifiuto() {
		return causaleRifiuto;
	}

	public void setCausaleRifiuto(String causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Date getDac() {
		return dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public String getSubsys() {
		return subsys;
	}

	public void setSubsys(String subsys) {
		this.subsys = subsys;
	}

	public String getTipoServizio() {
		return tipoServizio;
	}

	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}

	public String getIdReqInfobus() {
		return idReqInfobus;
	}

	public void setIdReqInfobus(String idReqInfobus) {
		this.idReqInfobus = idReqInfobus;
	}

}
