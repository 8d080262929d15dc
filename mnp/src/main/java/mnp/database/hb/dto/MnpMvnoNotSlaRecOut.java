/*
 * Holds the same fields as MnpMvnoNotSlaDonOut plus listaSla, as plain mutable fields, and
 * declares constructors for partial and near-complete filling. The six-argument form leaves the
 * date and listaSla null, and the eight-argument form sets everything except uniqueId. uniqueId is
 * set only through its setter.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Unlike MnpMvnoNotSlaDonOut, declares no serialVersionUID. The runtime derives one from the class
 * shape, so any field change makes instances serialized earlier fail to load.
 */
public class MnpMvnoNotSlaRecOut implements Serializable{

	private Long uniqueId;
	private Date dataInvio;
	private Long daScodare;
	private String codiceOperatoreDonating;
	private String numeroTelefono;
	private String idRichiesta;
	private String businessId;
	private String codiceOperatoreRecipient;
	/**
	 * One String that the class never splits, parses or checks.
	 */
	private String listaSla;
	
	/**
	 * Needed because declaring the other constructors removes the implicit no-argument one. Every
	 * field starts null.
	 */
	public MnpMvnoNotSlaRecOut(){
		
	}
	
	/**
	 * Leaves uniqueId, dataInvio and listaSla null. The five String parameters are adjacent, so
	 * swapping two of them compiles and stores each value in the wrong field.
	 */
	public MnpMvnoNotSlaRecOut(Long daScodare, String codiceOperatoreDonating,
			String numeroTelefono, String idRichiesta, String businessId,
			String codiceOperatoreRecipient) {
		super();
		this.daScodare = daScodare;
		this.codiceOperatoreDonating = codiceOperatoreDonating;
		this.numeroTelefono = numeroTelefono;
		this.idRichiesta = idRichiesta;
		this.businessId = businessId;
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}
	
	/**
	 * Sets every field except uniqueId. The Date comes first here, while the six-argument form
	 * begins with daScodare. The String parameters follow in the same order as in that form, with
	 * listaSla appended last.
	 */
	public MnpMvnoNotSlaRecOut(Date dataInvio, Long daScodare, String codiceOperatoreDonating, String numeroTelefono,
			String idRichiesta, String businessId, String codiceOperatoreRecipient, 
			String listaSla) {
		super();
		this.dataInvio = dataInvio;
		this.daScodare = daScodare;
		this.codiceOperatoreDonating = codiceOperatoreDonating;
		this.numeroTelefono = numeroTelefono;
		this.idRichiesta = idRichiesta;
		this.businessId = businessId;
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
		this.listaSla = listaSla;
	}
    
	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * Returns the stored Date itself, so a caller mutating it changes this instance.
	 */
	public Date getDataInvio() {
		return dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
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

	/**
	 * Null when the instance came from the no-argument or six-argument constructor and setListaSla
	 * was never called.
	 */
	public String getListaSla() {
		return listaSla;
	}

	public void setListaSla(String listaSla) {
		this.listaSla = listaSla;
	}

	

	

}
