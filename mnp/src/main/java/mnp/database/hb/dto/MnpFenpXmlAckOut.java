/*
 * Mutable serializable bean for one outgoing acknowledgement: a numeric id, a file name, the XML
 * payload as one string, and a code with its description.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpFenpXmlAckOut implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long progId;
	private String nomeFile;
	/**
	 * Holds the whole document text in memory as given; nothing here parses or validates it.
	 */
	private String xml;
	private String code;
	private String descr;

	public MnpFenpXmlAckOut() {
	}

	public Long getProgId() {
		return this.progId;
	}

	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getXml() {
		return this.xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescr() {
		return this.descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

}
