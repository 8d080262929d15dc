/*
 * Serializable bean for one discarded input record: the raw record text, the reason it was
 * discarded, and a numeric id.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpGispScartoAttCessIn implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long uniqueId;
	private String recordScartato;
	private String causaleScarto;

	public MnpGispScartoAttCessIn() {
	}

	/**
	 * Fills only record and reason; uniqueId stays null until setUniqueId is called.
	 */
	public MnpGispScartoAttCessIn(String recordScartato, String causaleScarto) {
		this.recordScartato = recordScartato;
		this.causaleScarto = causaleScarto;
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getRecordScartato() {
		return this.recordScartato;
	}

	public void setRecordScartato(String recordScartato) {
		this.recordScartato = recordScartato;
	}

	public String getCausaleScarto() {
		return this.causaleScarto;
	}

	public void setCausaleScarto(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}

}
