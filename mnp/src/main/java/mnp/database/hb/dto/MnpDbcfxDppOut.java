/*
 * Carries nine fields: two Long values (uniqueId and daScodare), one Date and six Strings. Only
 * the implicit no-argument constructor exists, so every field starts null and is filled through
 * its setter.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpDbcfxDppOut implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible class changes.
	 * Changing it makes previously serialized data fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long uniqueId;
	
	private String idRichiesta;

	private Date dataNotifica;

	private Long daScodare;
	
	private String processo;
    
    private String dco ;

    private String msisdn;

    private String codiceOperatoreRecipient ;
    
    private String rgnRecipient;

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Date getDataNotifica() {
		return dataNotifica;
	}

	/**
	 * dataNotifica keeps the same Date instance the caller passes, so later changes to that object
	 * show through getDataNotifica.
	 */
	public void setDataNotifica(Date dataNotifica) {
		this.dataNotifica = dataNotifica;
	}

	/**
	 * Returns null until setDaScodare is called, so unboxing the result into a long needs a null
	 * check first.
	 */
	public Long getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public String getProcesso() {
		return processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public String getDco() {
		return dco;
	}

	public void setDco(String dco) {
		this.dco = dco;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getCodiceOperatoreRecipient() {
		return codiceOperatoreRecipient;
	}

	public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}

	public String getRgnRecipient() {
		return rgnRecipient;
	}

	public void setRgnRecipient(String rgnRecipient) {
		this.rgnRecipient = rgnRecipient;
	}

}
