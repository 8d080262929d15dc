/*
 * Holds one detail row as five plain mutable fields. With no declared constructor, each instance
 * starts with every field null and is filled only through setters.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpMvnoDettNotSlaDonOut implements Serializable {

	/**
	 * Fixed at 1, so adding a field does not by itself stop reading instances serialized earlier.
	 * The added field then reads as null.
	 */
	private static final long serialVersionUID = 1L;

	private Long 	uniqueId;
	private Long	idNotifica;
	private String	tipoSla;
	/**
	 * The time values are kept as text and never parsed or compared.
	 */
	private String	TIniziale;
	private String	TFinale;
	
	
	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getIdNotifica() {
		return idNotifica;
	}

	public void setIdNotifica(Long idNotifica) {
		this.idNotifica = idNotifica;
	}
	
	public String getTipoSla() {
		return tipoSla;
	}

	public void setTipoSla(String tipoSla) {
		this.tipoSla = tipoSla;
	}

	public String getTIniziale() {
		return TIniziale;
	}

	public void setTIniziale(String TIniziale) {
		this.TIniziale = TIniziale;
	}

	public String getTFinale() {
		return TFinale;
	}

	public void setTFinale(String TFinale) {
		this.TFinale = TFinale;
	}

}
