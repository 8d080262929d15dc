package mnp.xml.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;

import mnp.TestServer;
import mnp.objects.RichiestaXMLAOM;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The AOM file is checked against the shipped XSD through XMLParser.
 */
public class XMLParserTest {

	private static final String ATTIVAZIONE = "<ATTIVAZIONE><TIPO_MESSAGGIO>1</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>WIND</CODICE_OPERATORE_RECIPIENT><CODICE_OPERATORE_DONATING>TIMG</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>WIND000000000002</CODICE_RICHIESTA_RECIPIENT><MSISDN>393331234568</MSISDN><IMSI>222010000000001</IMSI><FLAG_TRASFERIMENTO_CREDITO>Y</FLAG_TRASFERIMENTO_CREDITO><ROUTING_NUMBER>382</ROUTING_NUMBER><PREVALIDAZIONE>N</PREVALIDAZIONE><FURTO>N</FURTO></ATTIVAZIONE>";
	private static final String FILENAME = "<FILENAME><MITTENTE>WIND</MITTENTE><DATA>2026-12-17</DATA><ORA>10:00:00</ORA><DESTINATARIO>TIMG</DESTINATARIO><ID_FILE>00001</ID_FILE></FILENAME>";

	@BeforeClass
	public static void settings() {
		// XMLParser finds the XSD through the shipped properties file (Resources), as in the program
		if (System.getProperty("mnp_path_properties") == null) {
			System.setProperty("mnp_path_properties", new File(TestServer.PROPERTIES).getAbsolutePath());
		}
	}

	/** The AOM file validates against the shipped XSD and its records are read; a record without MSISDN fails the XSD. */
	@Test
	public void aomFileIsCheckedAgainstTheXsd() throws Exception {
		FileXML ok = new XMLParser().getFileXML("<LISTA_MNP_RECORD>" + FILENAME + ATTIVAZIONE + "</LISTA_MNP_RECORD>", "WIND_TIMG_00001.xml");
		assertEquals("OK", ok.getValidityMsg());
		assertEquals(1, ok.getTipo_file());
		assertEquals("WIND", ok.getFileName().getMittente());
		assertEquals(1, ok.getOggettoRichiestaSeq().length);
		RichiestaXMLAOM r = (RichiestaXMLAOM) ok.getOggettoRichiestaSeq()[0];
		assertEquals("393331234568", r.getMsisdn());
		assertEquals("382", r.getRoutingNumber());

		FileXML ko = new XMLParser().getFileXML("<LISTA_MNP_RECORD>" + FILENAME
				+ ATTIVAZIONE.replaceFirst("<MSISDN>.*</MSISDN>", "") + "</LISTA_MNP_RECORD>", "WIND_TIMG_00002.xml");
		assertFalse("OK".equalsIgnoreCase(ko.getValidityMsg()));
		assertNull(ko.getOggettoRichiestaSeq());
	}

	/** A file in the encoding it declares keeps its accented letters. */
	@Test
	public void accentedLettersAreReadAsDeclared() throws Exception {
		FileXML f = new XMLParser().getFileXML("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><LISTA_MNP_RECORD>" + FILENAME
				+ ATTIVAZIONE.replace("<IMSI>", "<COGNOME_CLIENTE>NICOL\u00d2</COGNOME_CLIENTE><IMSI>") + "</LISTA_MNP_RECORD>", "WIND_TIMG_00003.xml");
		assertEquals("OK", f.getValidityMsg());
		assertEquals("NICOL\u00d2", ((RichiestaXMLAOM) f.getOggettoRichiestaSeq()[0]).getCognome_cliente());
	}
}
