/*
 * Holds one incoming file: its name, type, XML content as a java.sql.Clob, a daScodare value and a
 * progId. No constructor sets progId, so it stays null until setProgId is called.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.sql.Clob;

public class MnpFenpXmlIn implements Serializable {

	private Long progId;
	private String nomeFile;
	private String tipoFile;
	private Clob xml;
	private Long daScodare;
	
	public MnpFenpXmlIn() {
	}

	/**
	 * Leaves daScodare null. Use the four-argument form when that value is at hand.
	 */
	public MnpFenpXmlIn(String nomeFile, String tipoFile, Clob xml) {
		this.nomeFile = nomeFile;
		this.tipoFile = tipoFile;
		this.xml = xml;
	}
	
	public MnpFenpXmlIn(String nomeFile, String tipoFile, Clob xml, Long daScodare) {
		this.nomeFile = nomeFile;
		this.tipoFile = tipoFile;
		this.xml = xml;
		this.daScodare = daScodare;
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

	public String getTipoFile() {
		return this.tipoFile;
	}

	public void setTipoFile(String tipoFile) {
		this.tipoFile = tipoFile;
	}

	/**
	 * Returns the Clob handle, not its text. Under JDBC a Clob is normally readable only while its
	 * originating transaction is open.
	 */
	public Clob getXml() {
		return this.xml;
	}

	public void setXml(Clob xml) {
		this.xml = xml;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

}
