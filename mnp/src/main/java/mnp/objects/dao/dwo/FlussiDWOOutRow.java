/*
 * Holds one output row of eight string fields and renders it as a single delimited line through
 * toString. The separator is a static field that every constructor call reloads from
 * Resources.getFLUSSI_DWO_SEP(), so all instances share whichever value was read last. Setters
 * fill the fields in any order; only toString fixes their order on output.
 */
package mnp.objects.dao.dwo;

import java.io.Serializable;

import mnp.utility.Func;
import mnp.utility.Resources;

public class FlussiDWOOutRow implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared by all instances; it starts empty and is overwritten on each construction, so a new
	 * separator value reaches every existing row as soon as any new row is built.
	 */
	private static String SEP="";
	
	private String dataRichiesta;
	private String dataEvento;
	private String donorRete;
	private String donorEffettivo;
	private String recipientRete;
	private String recipientEffettivo;
	private String numeroTelefono;
	private String codiceDealer;
	/**
	 * Costruttore.
	 */
	public FlussiDWOOutRow() {
		
		// Assigning a static from the constructor means the separator is read once per row created
		// rather than once per class.
		SEP = Resources.getFLUSSI_DWO_SEP();
		
		
	}
	
	
	
	/**
	 * 
	 * @return String
	 */
	public String getDataRichiesta() {
		return dataRichiesta;
	}

	/**
	 * 
	 * @param dataRichiesta
	 */
	public void setDataRichiesta(String dataRichiesta) {
		this.dataRichiesta = dataRichiesta;
	}

	/**
	 * 
	 * @return String
	 */
	public String getDataEvento() {
		return dataEvento;
	}

	/**
	 * 
	 * @param dataEvento
	 */
	public void setDataEvento(String dataEvento) {
		this.dataEvento = dataEvento;
	}

	/**
	 * 
	 * @return String
	 */
	public String getDonorRete() {
		return donorRete;
	}

	/**
	 * 
	 * @param donorRete
	 */
	public void setDonorRete(String donorRete) {
		this.donorRete = donorRete;
	}

	/**
	 * 
	 * @return String
	 */
	public String getDonorEffettivo() {
		return donorEffettivo;
	}

	/**
	 * 
	 * @param donorEffettivo
	 */
	public void setDonorEffettivo(String donorEffettivo) {
		this.donorEffettivo = donorEffettivo;
	}

	/**
	 * 
	 * @return String
	 */
	public String getRecipientRete() {
		return recipientRete;
	}

	/**
	 * 
	 * @param recipientRete
	 */
	public void setRecipientRete(String recipientRete) {
		this.recipientRete = recipientRete;
	}

	/**
	 * 
	 * @return String
	 */
	public String getRecipientEffettivo() {
		return recipientEffettivo;
	}

	/**
	 * 
	 * @param recipientEffettivo
	 */
	public void setRecipientEffettivo(String recipientEffettivo) {
		this.recipientEffettivo = recipientEffettivo;
	}

	/**
	 * 
	 * @return String
	 */
	public String getNumeroTelefono() {
		return numeroTelefono;
	}

	/**
	 * 
	 * @param numeroTelefono
	 */
	public void setNumeroTelefono(String numeroTelefono) {
		this.numeroTelefono = numeroTelefono;
	}

	
	/**
	 * 
	 * @return String
	 */
	public String getCodiceDealer() {
		return codiceDealer;
	}
	
	/**
	 * 
	 * @param codiceDealer
	 */
	public void setCodiceDealer(String codiceDealer) {
		this.codiceDealer = codiceDealer;
	}

	
	
	@Override
	public String toString() {
		StringBuffer ret = new StringBuffer("");

		// Fields go out in a fixed order with the separator placed only between them: eight values
		// give seven separators and no trailing one. Each value passes through Func.noNull, and a
		// reader of the line must rely on position, not on field names.
		ret.append(Func.noNull(getDataRichiesta()));
		ret.append(SEP).append(Func.noNull(getDataEvento()));
		ret.append(SEP).append(Func.noNull(getDonorRete()));
		ret.append(SEP).append(Func.noNull(getDonorEffettivo()));
		ret.append(SEP).append(Func.noNull(getRecipientRete()));
		ret.append(SEP).append(Func.noNull(getRecipientEffettivo()));
		ret.append(SEP).append(Func.noNull(getNumeroTelefono()));
		ret.append(SEP).append(Func.noNull(getCodiceDealer()));

		return ret.toString();

	}
	

}
