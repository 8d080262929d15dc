package mnp.xml.senders;

import mnp.objects.Acknowledge;
import mnp.objects.FileName;
import mnp.xml.parser.FileXML;

/**
 * Costruisce il file XML di ACK (tipo file 8) con l'header passato e il risultato: "OK", oppure
 * "ERROR" con il messaggio di errore (vedi Acknowledge.createContent()).
 */
public class XMLAckGenerator {

	private static final int TIPO_FILE_ACK = 8;

	private FileXML fileXMLAck;

	public XMLAckGenerator(FileName fileName, String risultato, String errmsg) throws Exception {
		Acknowledge acknowledge = new Acknowledge();
		acknowledge.setTipo_messaggio(Integer.toString(TIPO_FILE_ACK));
		acknowledge.setRisultato(risultato);
		acknowledge.setErrmsg(errmsg);
		acknowledge.createContent();

		fileXMLAck = new FileXML();
		fileXMLAck.setFileName(fileName);
		fileXMLAck.setTipo_file(TIPO_FILE_ACK);
		fileXMLAck.setOggettoRichiestaSeq(new Acknowledge[] { acknowledge });
	}

	public FileXML getXMLAck() {
		return fileXMLAck;
	}
}
