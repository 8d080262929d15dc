package mnp.objects;

import mnp.xml.parser.FileXML;

/**
 * File XML da acquisire o da spedire, con il tipo processo (D, R, P, ...) a cui appartiene.
 * Viaggia nelle code JMS interne, per questo e' Serializable.
 */
public class FileXMLToProcess implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private FileXML fileXML;
	private String tipoProcesso;

	public FileXML getFileXML() {
		return fileXML;
	}

	public void setFileXML(FileXML fileXML) {
		this.fileXML = fileXML;
	}

	public String getTipoProcesso() {
		return tipoProcesso;
	}

	public void setTipoProcesso(String tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}

}
