/*
 * Holds an incoming file as a name and its XML Clob, plus a progId that no constructor sets.
 * MnpFenpXmlAckIn points to an instance through its mnpFenpXmlScartiIn field.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.sql.Clob;

public class MnpFenpXmlScartiIn implements Serializable {

	private Long progId;
	private String nomeFile;
	private Clob xml;

	public MnpFenpXmlScartiIn() {
	}

	public MnpFenpXmlScartiIn(String nomeFile, Clob xml) {
		this.nomeFile = nomeFile;
		this.xml = xml;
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


	public Clob getXml() {
		return this.xml;
	}

	public void setXml(Clob xml) {
		this.xml = xml;
	}

}
