/*
 * Holds one file's name, type code, validity message and sequence of request objects, and rebuilds
 * the file's XML text from them. getXML picks an acknowledge or request header and closing tag
 * from tipo_file, then appends the file name content and each object's XML on its own line, so the
 * name and sequence must be set before calling it.
 */
package mnp.xml.parser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import mnp.objects.Acknowledge;
import mnp.objects.FileName;
import mnp.objects.OggettoRichiesta;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.TipoFile;
import mnp.utility.Resources;

public class FileXML implements Serializable {

	private FileName fileName;
	private String validityMsg;
	private int tipo_file;
	private OggettoRichiesta[] oggettoRichiestaSeq;
	private Boolean isCanaleAlternativo;

	/**
	 * Restores the fields with default serialization and adds no extra checks.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	public void setFileName(FileName newFileName) {
		fileName = newFileName;
	}

	public FileName getFileName() {
		return fileName;
	}

	public void setValidityMsg(String newValidityMsg) {
		validityMsg = newValidityMsg;
	}

	public String getValidityMsg() {
		return validityMsg;
	}

	public String getXML() {

		StringBuffer buffer = new StringBuffer();

		// Only TipoFile.ACK selects the acknowledge layout; any other code is treated as a request
		// file.
		boolean isAck = this.tipo_file == TipoFile.ACK ? true : false;

		if (isAck) {
			buffer.append(Resources.getXMLAckHeader() + "\n");
		} else
			buffer.append(Resources.getXMLRequestHeader() + "\n");

		// stampo l'header del file xml
		buffer.append(this.getFileName().getContent() + "\n");

		for (int i = 0; i < this.oggettoRichiestaSeq.length; i++) {
			OggettoRichiesta obj = null;
			// The cast throws ClassCastException if an element does not match the chosen file
			// type, for example a request object inside an ACK file.
			if (isAck)
				obj = (Acknowledge) this.oggettoRichiestaSeq[i];
			else
				obj = (RichiestaXMLAOM) this.oggettoRichiestaSeq[i];
			String str = obj.getXMLContent();
			buffer.append(str + "\n");
		}

		// The closing tag must match the header chosen above.
		if (isAck)
			buffer.append("</ACKNOWLEDGE>\n");
		else
			buffer.append("</LISTA_MNP_RECORD>\n");

		return buffer.toString();
	}

	public void setTipo_file(int newTipo_file) {
		tipo_file = newTipo_file;
	}

	public int getTipo_file() {
		return tipo_file;
	}

	public void setOggettoRichiestaSeq(OggettoRichiesta[] newOggettoRichiestaSeq) {
		oggettoRichiestaSeq = newOggettoRichiestaSeq;
	}

	public OggettoRichiesta[] getOggettoRichiestaSeq() {
		return this.oggettoRichiestaSeq;
	}

	public void setIsCanaleAlternativo(Boolean newIsCanaleAlternativo) {
		this.isCanaleAlternativo = newIsCanaleAlternativo;
	}

	public Boolean getIsCanaleAlternativo() {
		return this.isCanaleAlternativo;
	}

}
