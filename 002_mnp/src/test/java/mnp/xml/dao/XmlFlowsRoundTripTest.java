package mnp.xml.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import mnp.TestServer;
import mnp.objects.RichiestaXMLAOM;
import mnp.utility.XmlUtility;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The XML bindings of the inbound flows: each document unmarshals into its classes and marshals back to the same
 * elements (XmlUtility, as the XAOs call it); a document that lacks a required element is rejected; the AOM file
 * is checked against the shipped XSD through XMLParser.
 */
public class XmlFlowsRoundTripTest {

	private static final String VALIDAZIONE = "<VALIDAZIONE><TIPO_MESSAGGIO>2</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>WIND</CODICE_OPERATORE_RECIPIENT><CODICE_OPERATORE_DONATING>TIMG</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>WIND000000000001</CODICE_RICHIESTA_RECIPIENT><MSISDN>393331234567</MSISDN><STATO_RICHIESTA_NOTIFICA>1</STATO_RICHIESTA_NOTIFICA><CODICE_MOTIVO_RIFIUTO><List_of_Error><Codice>3</Codice></List_of_Error></CODICE_MOTIVO_RIFIUTO><DATA_CUT_OVER>2026-12-21</DATA_CUT_OVER><FLAG_TRASFERIMENTO_CREDITO>N</FLAG_TRASFERIMENTO_CREDITO></VALIDAZIONE>";
	private static final String FENP = "<comunicazioneNP><richiesta><cessazione><tipoComunicazione>8</tipoComunicazione><grpLv1><codiceOrdine>1000003</codiceOrdine><dataOrdine>2026-12-10</dataOrdine><directoryNumber>0612345670</directoryNumber><dataInvioMessaggio>2026-12-11</dataInvioMessaggio><identificativoOperatoreDonor>TLC</identificativoOperatoreDonor></grpLv1><identificativoOperatoreDonating>OLO1</identificativoOperatoreDonating><rientro><rientroTI>1</rientroTI><grpLv2><cognomeCliente_RagioneSociale>B</cognomeCliente_RagioneSociale><telefonoReferenteRichiedente>Y</telefonoReferenteRichiedente><emailReferenteRichiedente>Z</emailReferenteRichiedente></grpLv2></rientro></cessazione></richiesta></comunicazioneNP>";
	private static final String BIT = "<notificaFromBIT><ID_RICHIESTA_BIT>BIT0001</ID_RICHIESTA_BIT><SUBSYS>BIT</SUBSYS><TIPO_OPERAZIONE>1</TIPO_OPERAZIONE><MSISDN>393331234567</MSISDN><PREFISSO_DN>06</PREFISSO_DN><NUMERO_DN>12345678</NUMERO_DN><DAC>21/12/2026</DAC><COGNOME_CLIENTE>ROSSI</COGNOME_CLIENTE></notificaFromBIT>";
	private static final String GISP_EVENT = "<event><msisdn tipo_evento=\"083\">3331234567</msisdn><sysdate>06-Apr-2026 14:05:00</sysdate></event>";
	private static final String GISP_ATTCESS = "<gispToDBCRispostaRichiestaAttCess><NOME_RICHIESTA>DBC_ATTIVGSM</NOME_RICHIESTA><ESITO_CAS>OK</ESITO_CAS><CODICE_RIPROPOSIZIONE>0</CODICE_RIPROPOSIZIONE><DESCRIZIONE_ESITO>ESEGUITA</DESCRIZIONE_ESITO><DETTAGLIO_ESITO>-</DETTAGLIO_ESITO><DATA_ESPLETAMENTO>21-Dec-2026 07:00:00</DATA_ESPLETAMENTO></gispToDBCRispostaRichiestaAttCess>";
	private static final String MVNO = "<MVNOToDbcValidazioneDonor><BUSINESS_ID>B0002</BUSINESS_ID><ID_RICHIESTA_DBC>1000001</ID_RICHIESTA_DBC><ESITO_VALIDAZIONE>KO</ESITO_VALIDAZIONE><CODICE_CAUSALE_RIFIUTO><CODICE>3</CODICE><CODICE>7</CODICE></CODICE_CAUSALE_RIFIUTO><DATA_EFFETTIVA_VALIDAZIONE>2026-12-11 10:00:00</DATA_EFFETTIVA_VALIDAZIONE></MVNOToDbcValidazioneDonor>";
	private static final String MSP = "<notifyCreditTransferDonorTIM><ID_RICHIESTA_DBC>1000001</ID_RICHIESTA_DBC><TIPO_EVENTO>10</TIPO_EVENTO><IMPORTO_CREDITO_RESIDUO>12.50</IMPORTO_CREDITO_RESIDUO></notifyCreditTransferDonorTIM>";
	private static final String CRMC = "<notificaFromCRMC><SUBSYS>CRMC</SUBSYS><TIPO_OPERAZIONE>1</TIPO_OPERAZIONE><MSISDN>393331234567</MSISDN><PREFISSO_DN>06</PREFISSO_DN><NUMERO_DN>12345678</NUMERO_DN><DAC>21/12/2026</DAC><NOTE>-</NOTE></notificaFromCRMC>";
	private static final String DBCFX = "<notificaHZFromDBCFX><TIPO_OPERAZIONE>1</TIPO_OPERAZIONE><DIRECTORY_NUMBER>0612345678</DIRECTORY_NUMBER><DET>21/12/2026</DET></notificaHZFromDBCFX>";

	private static final String ATTIVAZIONE = "<ATTIVAZIONE><TIPO_MESSAGGIO>1</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>WIND</CODICE_OPERATORE_RECIPIENT><CODICE_OPERATORE_DONATING>TIMG</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>WIND000000000002</CODICE_RICHIESTA_RECIPIENT><MSISDN>393331234568</MSISDN><IMSI>222010000000001</IMSI><FLAG_TRASFERIMENTO_CREDITO>Y</FLAG_TRASFERIMENTO_CREDITO><ROUTING_NUMBER>382</ROUTING_NUMBER><PREVALIDAZIONE>N</PREVALIDAZIONE><FURTO>N</FURTO></ATTIVAZIONE>";
	private static final String FILENAME = "<FILENAME><MITTENTE>WIND</MITTENTE><DATA>2026-12-17</DATA><ORA>10:00:00</ORA><DESTINATARIO>TIMG</DESTINATARIO><ID_FILE>00001</ID_FILE></FILENAME>";

	@BeforeClass
	public static void settings() {
		// XMLParser finds the XSD through the shipped properties file (Resources), as in the program
		if (System.getProperty("mnp_path_properties") == null) {
			System.setProperty("mnp_path_properties", new File(TestServer.PROPERTIES).getAbsolutePath());
		}
	}

	@Test
	public void everyInboundFlowRoundTrips() throws Exception {
		roundTrip(mnp.xml.dao.aom.VALIDAZIONE.class, VALIDAZIONE);
		roundTrip(mnp.xml.dao.fenp.request.ComunicazioneNP.class, FENP);
		roundTrip(mnp.xml.dao.bit.NotificaFromBIT.class, BIT);
		roundTrip(mnp.xml.dao.gisp.Event.class, GISP_EVENT);
		roundTrip(mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess.class, GISP_ATTCESS);
		roundTrip(mnp.xml.dao.mvno.MVNOToDbcValidazioneDonor.class, MVNO);
		roundTrip(mnp.xml.dao.msp.NotifyCreditTransferDonorTIM.class, MSP);
		roundTrip(mnp.xml.dao.crmc.NotificaFromCRMC.class, CRMC);
		roundTrip(mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX.class, DBCFX);
	}

	/** A document without an element its flow requires does not come through the binding. */
	@Test
	public void documentMissingRequiredElementIsRejected() throws Exception {
		rejected(mnp.xml.dao.aom.VALIDAZIONE.class, VALIDAZIONE.replaceFirst("<MSISDN>.*</MSISDN>", ""));
		rejected(mnp.xml.dao.fenp.request.ComunicazioneNP.class, FENP.replaceFirst("<tipoComunicazione>.*</tipoComunicazione>", ""));
		rejected(mnp.xml.dao.bit.NotificaFromBIT.class, BIT.replaceFirst("<PREFISSO_DN>.*</PREFISSO_DN>", ""));
		rejected(mnp.xml.dao.gisp.Event.class, GISP_EVENT.replaceFirst("<msisdn .*</msisdn>", ""));
		rejected(mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess.class, GISP_ATTCESS.replaceFirst("<DESCRIZIONE_ESITO>.*</DESCRIZIONE_ESITO>", ""));
		rejected(mnp.xml.dao.mvno.MVNOToDbcValidazioneDonor.class, MVNO.replaceFirst("<ID_RICHIESTA_DBC>.*</ID_RICHIESTA_DBC>", ""));
		rejected(mnp.xml.dao.msp.NotifyCreditTransferDonorTIM.class, MSP.replaceFirst("<ID_RICHIESTA_DBC>.*</ID_RICHIESTA_DBC>", ""));
		rejected(mnp.xml.dao.crmc.NotificaFromCRMC.class, CRMC.replaceFirst("<PREFISSO_DN>.*</PREFISSO_DN>", ""));
		rejected(mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX.class, DBCFX.replaceFirst("<DIRECTORY_NUMBER>.*</DIRECTORY_NUMBER>", ""));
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

	private static void roundTrip(Class classe, String xml) throws Exception {
		Object oggetto = XmlUtility.getCastorXmlObjectFromXmlString(classe, xml);
		assertNotNull(classe.getName(), oggetto);
		String scritto = XmlUtility.getXmlStringFromCastorXmlObject(oggetto);
		assertEquals(classe.getName(), forma(xml), forma(scritto));
	}

	private static void rejected(Class classe, String xml) {
		Object oggetto;
		try {
			oggetto = XmlUtility.getCastorXmlObjectFromXmlString(classe, xml);
		} catch (Exception e) {
			return;
		}
		try {
			if (!((Boolean) classe.getMethod("isValid", new Class[0]).invoke(oggetto, new Object[0])).booleanValue()) {
				return;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		fail(classe.getName() + " accepted " + xml);
	}

	/** Element names, attributes and texts of a document in order, as one string. */
	private static String forma(String xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
		StringBuffer sb = new StringBuffer();
		forma(root, sb);
		return sb.toString();
	}

	private static void forma(Element e, StringBuffer sb) {
		sb.append('<').append(e.getTagName());
		NamedNodeMap attr = e.getAttributes();
		for (int i = 0; i < attr.getLength(); i++) {
			Node a = attr.item(i);
			if (!a.getNodeName().startsWith("xmlns")) {
				sb.append(' ').append(a.getNodeName()).append("=\"").append(a.getNodeValue()).append('"');
			}
		}
		sb.append('>');
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				forma((Element) n, sb);
			} else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
				sb.append(n.getNodeValue().trim());
			}
		}
		sb.append("</").append(e.getTagName()).append('>');
	}
}
