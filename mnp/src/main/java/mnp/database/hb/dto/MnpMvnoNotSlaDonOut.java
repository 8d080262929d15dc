/*
 * Holds eight plain mutable fields with no declared constructor. Instances start with every field
 * null and are filled only through setters, and nothing validates or relates the values to each
 * other.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpMvnoNotSlaDonOut implements Serializable {

	/**
	 * Fixed at 1, so serialized instances stay readable after a field is added, which then
	 * deserializes as null.
	 */
	private static final long serialVersionUID = 1L;
	private Long uniqueId;
	/**
	 * A boxed Long that can be null. Unboxing it to a primitive then throws NullPointerException.
	 */
	private Long daScodare;
	private String codiceOperatoreDonating;
	private String numeroTelefono;
	private String idRichiesta;
	private String businessId;
	private String codiceOperatoreRecipient;
	/**
	 * Stored by reference. getDataInvio returns this same mutable Date, so changes made through
	 * either reference affect the other.
	 */
	private Date dataInvio;
	
	
	
	public Long getUniqueId() {
		return uniqueId;
	}
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}
	public Long getDaScodare() {
		return daScodare;
	}
	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}
	public String getCodiceOperatoreDonating() {
		return codiceOperatoreDonating;
	}
	public void setCodiceOperatoreDonating(String codiceOperatoreDonating) {
		this.codiceOperatoreDonating = codiceOperatoreDonating;
	}
	public String getNumeroTelefono() {
		return numeroTelefono;
	}
	public void setNumeroTelefono(String numeroTelefono) {
		this.numeroTelefono = numeroTelefono;
	}
	public String getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	public String getBusinessId() {
		return businessId;
	}
	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
	public String getCodiceOperatoreRecipient() {
		return codiceOperatoreRecipient;
	}
	public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}
	public Date getDataInvio() {
		return dataInvio;
	}
	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}
}
