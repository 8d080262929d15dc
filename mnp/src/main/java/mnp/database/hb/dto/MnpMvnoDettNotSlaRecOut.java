/*
 * Holds the same five fields as MnpMvnoDettNotSlaDonOut plus an operator code, filled only through
 * setters after the implicit no-argument constructor.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpMvnoDettNotSlaRecOut implements Serializable{

	/**
	 * Fixed at 1, so older serialized instances still load after a field is added, with that field
	 * read as null.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long 	uniqueId;
	private Long	idNotifica;
	private String	tipoSla;
	/**
	 * JavaBeans introspection keeps a name whose first two letters are capitals unchanged, so the
	 * bean property is TIniziale, matching this field. Renaming either the field or its accessors
	 * alters that match.
	 */
	private String	TIniziale;
	private String	TFinale;
	/**
	 * The one field this class adds over MnpMvnoDettNotSlaDonOut. It is set only through its
	 * setter.
	 */
	private String	codiceOperatoreTp;
	
	public Long getUniqueId() {
		return uniqueId;
	}

	public Long getIdNotifica() {
		return idNotifica;
	}

	public void setIdNotifica(Long idNotifica) {
		this.idNotifica = idNotifica;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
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

	public String getCodiceOperatoreTp() {
		return codiceOperatoreTp;
	}

	public void setCodiceOperatoreTp(String codiceOperatoreTp) {
		this.codiceOperatoreTp = codiceOperatoreTp;
	}

}
