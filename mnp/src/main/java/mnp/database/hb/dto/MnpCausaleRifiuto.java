/*
 * Mutable serializable bean pairing a numeric reason code and a second numeric code with the
 * reason text, all settable and unchecked.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

/**
 * Row of MNP_CAUSALE_RIFIUTO, the rejection reasons (id = COD_CAUSALE_RIFIUTO).
 */
public class MnpCausaleRifiuto implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long codCausaleRifiuto;
	/**
	 * Long wrapper, so a bean without this code keeps null instead of zero.
	 */
	private Long codStatoRichNot;
	private String causale;

	public MnpCausaleRifiuto() {
	}

	public Long getCodCausaleRifiuto() {
		return this.codCausaleRifiuto;
	}

	public void setCodCausaleRifiuto(Long codCausaleRifiuto) {
		this.codCausaleRifiuto = codCausaleRifiuto;
	}

	public Long getCodStatoRichNot() {
		return this.codStatoRichNot;
	}

	public void setCodStatoRichNot(Long codStatoRichNot) {
		this.codStatoRichNot = codStatoRichNot;
	}

	public String getCausale() {
		return this.causale;
	}

	public void setCausale(String causale) {
		this.causale = causale;
	}

}
