/*
 * Holds one outgoing file record: name, type, an idfile string, the XML as a Clob, a daInviare
 * value, a send date and a uniqueId. No constructor sets uniqueId, so it stays null until
 * setUniqueId is called. The two argument constructors differ only in dataInvio.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.sql.Clob;
import java.util.Date;

public class MnpFenpXmlOut implements Serializable {

	private Long uniqueId;
	private Long daInviare;
	private Date dataInvio;
	private String nomeFile;
	private String tipoFile;
	private String idfile;
	private Clob xml;
	
	public MnpFenpXmlOut() {
	}

	/**
	 * Leaves dataInvio and uniqueId null. setDataInvio can fill the date later.
	 */
	public MnpFenpXmlOut(Long daInviare, String nomeFile, String tipoFile, String idfile, Clob xml) {
		this.daInviare = daInviare;
		this.nomeFile = nomeFile;
		this.tipoFile = tipoFile;
		this.idfile = idfile;
		this.xml = xml;
	}
	
	/**
	 * Same as the five-argument form but also stores dataInvio. The Date comes second, between
	 * daInviare and nomeFile.
	 */
	public MnpFenpXmlOut(Long daInviare, Date dataInvio, String nomeFile, String tipoFile, String idfile, Clob xml ) {
		this.daInviare = daInviare;
		this.dataInvio = dataInvio;
		this.nomeFile = nomeFile;
		this.tipoFile = tipoFile;
		this.idfile = idfile;
		this.xml = xml;
	}
	
	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaInviare() {
		return this.daInviare;
	}

	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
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

	public String getIdfile() {
		return this.idfile;
	}

	public void setIdfile(String idfile) {
		this.idfile = idfile;
	}
	
	/**
	 * Returns the stored Clob reference. Reading its text goes through the Clob API, for example
	 * getSubString or getCharacterStream.
	 */
	public Clob getXml() {
		return this.xml;
	}

	public void setXml(Clob xml) {
		this.xml = xml;
	}
	
}
