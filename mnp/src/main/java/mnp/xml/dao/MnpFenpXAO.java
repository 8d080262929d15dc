/*
 * Builds and reads FENP XML exchanges through Castor. Outgoing: getCsszXmlFromRichHz turns one
 * MnpFenpXmlRichiesteOut into a Cessazione, getXmlFromListaCsszOut wraps a list of these into one
 * ComunicazioneNP document, and getAckXml builds the acknowledgement for a received file.
 * Incoming: the remaining methods unmarshal an acknowledgement, a response list or a request list
 * from an XML string. Every method is static and no state is shared between calls.
 */
package mnp.xml.dao;

import java.util.List;

import mnp.database.hb.dto.MnpFenpXmlRichiesteOut;
import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.objects.FenpMap;
import mnp.utility.Func;
import mnp.utility.XmlUtility;
import mnp.xml.dao.fenp.ack.ACK;
import mnp.xml.dao.fenp.ack.Acknowledge;
import mnp.xml.dao.fenp.ack.Header;
import mnp.xml.dao.fenp.ack.NoACK;
import mnp.xml.dao.fenp.ack.ReturnCode;
import mnp.xml.dao.fenp.request.Cessazione;
import mnp.xml.dao.fenp.request.ComunicazioneNP;
import mnp.xml.dao.fenp.request.ComunicazioneNPItem;
import mnp.xml.dao.fenp.request.GrpLv1;
import mnp.xml.dao.fenp.request.GrpLv2;
import mnp.xml.dao.fenp.request.Richiesta;
import mnp.xml.dao.fenp.request.Rientro;

import org.exolab.castor.types.Date;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.SAXParseException;

public class MnpFenpXAO {
	public static final String DATA_INVIO_RICHIESTA_DATE_FORMAT = "yyyy/MM/dd";
	/**
	 * Put in the acknowledgement header in place of a null file name or file type.
	 */
	public static final String EMPTY_STRING = "";

	/**
	 * The send date is the current time, while the order date, order code and directory number
	 * come from the record. The communication type and donor operator are fixed values.
	 */
	public static Cessazione getCsszXmlFromRichHz(MnpFenpXmlRichiesteOut obj) {
		Cessazione csszOut = new Cessazione();

		csszOut.setIdentificativoOperatoreDonating(obj.getOperatoreDonating());
		csszOut.setTipoComunicazione("8");

		GrpLv1 grpLv1 = new GrpLv1();
		grpLv1.setCodiceOrdine(obj.getIdRichiesta().toString());
		grpLv1.setDataInvioMessaggio(new Date(new java.util.Date()));
		grpLv1.setDataOrdine(new Date(obj.getDataOrdine())); 
		grpLv1.setDirectoryNumber(obj.getDn());
		grpLv1.setIdentificativoOperatoreDonor("TLC"); 
		csszOut.setGrpLv1(grpLv1);

		// The Rientro block is added only when rientroTi is positive; zero or a negative value
		// leaves it out. A null rientroTi fails with NullPointerException on intValue().
		if (obj.getRientroTi().intValue() > 0){
			Rientro rientro = new Rientro();  //RIENTRO
			rientro.setRientroTI("1");

			GrpLv2 grpLv2 = new GrpLv2();
			grpLv2.setCognomeCliente_RagioneSociale(obj.getNominativoCliente());
			// The contact email and phone are fixed literals, not values taken from the record.
			grpLv2.setEmailReferenteRichiedente("ZZZ");
			grpLv2.setTelefonoReferenteRichiedente("YYY");
			rientro.setGrpLv2(grpLv2);
			csszOut.setRientro(rientro);
		}
		return csszOut;
	}

	/**
	 * Every element is cast to Cessazione without a check, so an element of any other type throws
	 * ClassCastException. Each Cessazione gets its own Richiesta and item, in list order. An empty
	 * list produces a ComunicazioneNP with no items.
	 */
	public static String getXmlFromListaCsszOut(List list) throws Exception {
		ComunicazioneNP xml = new ComunicazioneNP();
		for (int i = 0; i < list.size(); i++) {
			ComunicazioneNPItem item = new ComunicazioneNPItem();
			Cessazione csszItem = (Cessazione) list.get(i);
			Richiesta r = new Richiesta();
			r.setCessazione(csszItem);
			item.setRichiesta(r);
			xml.addComunicazioneNPItem(item);
		}

		return (XmlUtility.getXmlStringFromCastorXmlObject(xml, true));
	}

	/**
	 * A Castor ValidationException is rethrown as NotValidXMLException with the original's text.
	 * Any other failure is printed and rethrown unchanged.
	 */
	public static Acknowledge getAckFromResponse(String xml) throws NotValidXMLException, Exception {
		Acknowledge messageReply = null;
		try {
			messageReply = (Acknowledge) XmlUtility.getCastorXmlObjectFromXmlString(Acknowledge.class, xml, true);

		} catch (ValidationException ex) {
			ex.printStackTrace();
			throw (new NotValidXMLException(ex.toString()));
		} catch (Exception ex) {
			ex.printStackTrace();
			throw (ex);
		}
		return (messageReply);
	}
	/**
	 * Reads replies into the response package's ComunicazioneNP. Unlike getAckFromResponse,
	 * exceptions propagate without being wrapped.
	 */
	public static mnp.xml.dao.fenp.response.ComunicazioneNP getListaRisposteFenpR(String xml) throws Exception {
		mnp.xml.dao.fenp.response.ComunicazioneNP risposte = (mnp.xml.dao.fenp.response.ComunicazioneNP) XmlUtility
				.getCastorXmlObjectFromXmlString(mnp.xml.dao.fenp.response.ComunicazioneNP.class, xml, true);
		return (risposte);
	}
	/**
	 * Uses the same unmarshalling as getListaRisposteFenpR, but binds to the request package's
	 * ComunicazioneNP.
	 */
	public static ComunicazioneNP getListaRichiesteFenpN(String xml) throws Exception {
		ComunicazioneNP risposte = (ComunicazioneNP) XmlUtility
				.getCastorXmlObjectFromXmlString(ComunicazioneNP.class, xml, true);
		return (risposte);
	}

	public static String getAckXml(String fileName, String tipoFile, String codice) throws Exception {
		String xml = null;
		Acknowledge ack = new Acknowledge();

		Header ackHeader = new Header();
		// A null file name or file type becomes an empty string, so both header fields are always
		// set.
		ackHeader.setNomeFile(!Func.isNull(fileName) ? fileName : MnpFenpXAO.EMPTY_STRING);
		ackHeader.setOperatoreMittente("TLC");
		ackHeader.setTipoFile(!Func.isNull(tipoFile) ? tipoFile : MnpFenpXAO.EMPTY_STRING);
		ack.setHeader(ackHeader);

		ReturnCode retCode = new ReturnCode();
		// Only code "00", compared ignoring case, produces an ACK. Any other code produces a NoACK
		// whose description and error detail come from the same FenpMap lookup. codice must not be
		// null, because equalsIgnoreCase is called on it.
		if (codice.equalsIgnoreCase("00")) {
			ACK retAck = new ACK();
			retAck.setCodice(codice);
			retAck.setDescrizione(FenpMap.getDescErrorOlo(codice));
			retCode.setACK(retAck);
		} else {
			NoACK retAck = new NoACK();
			retAck.setCodice(codice);
			retAck.setDescrizione(FenpMap.getDescErrorOlo(codice));
			retAck.setDettaglioErrore(FenpMap.getDescErrorOlo(codice));
			retCode.setNoACK(retAck);
		}
		ack.setReturnCode(retCode);

		// Marshalling errors are mapped to the module's exceptions: validation errors become
		// NotValidXMLException and SAX parse errors become MalformedXmlException. Any other
		// exception propagates.
		try {
			xml = XmlUtility.getXmlStringFromCastorXmlObject(ack, true);
		} catch (ValidationException ex) {
			ex.printStackTrace();
			throw (new NotValidXMLException(ex.toString()));
		} catch (SAXParseException ex) {
			ex.printStackTrace();
			throw (new MalformedXmlException(ex.toString()));
		}

		return (xml);
	}	

}
