/*
 * Holds one incoming acknowledgement: a file name, its XML as a plain String, a code with descr
 * and extDescr texts, and a reference to a MnpFenpXmlScartiIn record. It has only the implicit
 * constructor, so every field starts null and is filled through setters.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpFenpXmlAckIn implements Serializable {
	
	private Long progId;
	private MnpFenpXmlScartiIn mnpFenpXmlScartiIn;
	private String nomeFile;
	private String xml;
	private String code;
	private String descr;
	private String extDescr;
	
	public Long getProgId() {
		return progId;
	}
	
	public void setProgId(Long progId) {
		this.progId = progId;
	}
	
	public MnpFenpXmlScartiIn getMnpFenpXmlScartiIn() {
		return mnpFenpXmlScartiIn;
	}
	
	public void setMnpFenpXmlScartiIn(MnpFenpXmlScartiIn mnpFenpXmlScartiIn) {
		this.mnpFenpXmlScartiIn = mnpFenpXmlScartiIn;
	}

	public String getNomeFile() {
		return nomeFile;
	}
	
	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}
	
	public String getXml() {
		return xml;
	}
	
	public void setXml(String xml) {
		this.xml = xml;
	}
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}

	public String getExtDescr() {
		return extDescr;
	}

	/**
	 * The parameter name differs from the field, but the value lands in extDescr, which
	 * getExtDescr returns. descr is a separate field.
	 */
	public void setExtDescr(String codeDescr) {
		this.extDescr = codeDescr;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}


}
