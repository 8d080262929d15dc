/*
 * Serializable bean pairing a parsed FileXML with the parser's outcome and with the name and
 * result of its ack. All four are plain fields with getters and setters.
 */
package mnp.objects.dao;

import mnp.xml.parser.FileXML;

/**
 * File XML con l'esito del parser e l'ack ricevuto o spedito per esso.
 */
public class FileXMLInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The field keeps the object reference passed to the setter; the class makes no copy of it.
	 */
	private FileXML FILEXML;
	private String ESITO_PARSER;
	private String NOME_ACK;
	private String RISULTATO_ACK;

	public FileXML getFILEXML() {
		return FILEXML;
	}

	public void setFILEXML(FileXML FILEXML) {
		this.FILEXML = FILEXML;
	}

	public String getESITO_PARSER() {
		return ESITO_PARSER;
	}

	public void setESITO_PARSER(String ESITO_PARSER) {
		this.ESITO_PARSER = ESITO_PARSER;
	}

	public String getNOME_ACK() {
		return NOME_ACK;
	}

	public void setNOME_ACK(String NOME_ACK) {
		this.NOME_ACK = NOME_ACK;
	}

	public String getRISULTATO_ACK() {
		return RISULTATO_ACK;
	}

	public void setRISULTATO_ACK(String RISULTATO_ACK) {
		this.RISULTATO_ACK = RISULTATO_ACK;
	}

}
