/*
 * Turns an incoming porting-in request XML string into an MnpMvnoPortingIn record. The string is
 * first unmarshalled into MVNOToDbcPortingInRecipient. When the text carries the
 * RequestPortingInRecipientMessage element name this goes through MvnoTrcsInXAO, and otherwise
 * through the generic Castor reader. The record's fields are then copied across one by one. The
 * two date fields are the only values converted; every other field is passed through unchanged.
 */
package mnp.xml.dao.mvno;

import java.util.Date;
import java.util.GregorianCalendar;

import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class MvnoPortingInXAO {

	private static final String DATA_RICHIESTA_OPERAZIONE_FORMAT = "yyyyMMddHHmmss";
	private static final String DATA_CUT_OVER_FORMAT = "yyyyMMdd";
	private static final String DATA_CUT_OVER = "DATA_CUT_OVER";
	private static final String DATA_RICHIESTA_OPERAZIONE = "DATA_RICHIESTA_OPERAZIONE";

	// Placeholder date stored when a date field cannot be parsed
	public static final Date ERRORE_DATE_FORMAT = new GregorianCalendar(1900, 0, 0).getTime();

	public static MnpMvnoPortingIn getDTOFromXml(String sXml) 
				throws MarshalException, ValidationException {

		MnpMvnoPortingIn portingIn = new MnpMvnoPortingIn();

		// The check is a plain substring match on the raw text, so the name appearing anywhere in
		// the document, even inside a value, selects the TRCS path.
		MVNOToDbcPortingInRecipient castorPortingIn = sXml.contains("RequestPortingInRecipientMessage") ? MvnoTrcsInXAO.getPortingIn(sXml) : (MVNOToDbcPortingInRecipient) XmlUtility.getCastorXmlObjectFromXmlString(
				MVNOToDbcPortingInRecipient.class, sXml, false);

		// A missing cut-over date leaves the field unset. A present but unparsable value, or any
		// other exception from the conversion, stores ERRORE_DATE_FORMAT instead, so the two cases
		// end up as different values. Because Calendar is lenient, day 0 of January 1900 rolls
		// back to the last day of the previous month.
		if (castorPortingIn.getDATA_CUT_OVER() != null) {
			try {
				portingIn.setDataCutOver(DateUtils.toDate(castorPortingIn.getDATA_CUT_OVER(),
						DATA_CUT_OVER_FORMAT));
			}
			catch (Exception ex) {
				portingIn.setDataCutOver(ERRORE_DATE_FORMAT);
			}
		}
		// The request date follows the same rule, parsed to the second instead of to the day.
		if (castorPortingIn.getDATA_RICHIESTA_OPERAZIONE() != null) {
			try {
				portingIn.setDataRichiestaOperazione(DateUtils.toDate(castorPortingIn.getDATA_RICHIESTA_OPERAZIONE(),
						DATA_RICHIESTA_OPERAZIONE_FORMAT));
			}
			catch (Exception ex) {
				portingIn.setDataRichiestaOperazione(ERRORE_DATE_FORMAT);
			}
		}

		portingIn.setCodiceRecipient(castorPortingIn.getCODICE_RECIPIENT());
		portingIn.setCodiceDonating(castorPortingIn.getCODICE_DONATING());
		portingIn.setPrefissoAom(castorPortingIn.getPREFISSO_AOM());
		portingIn.setNumeroTelefonoAom(castorPortingIn.getNUMERO_TELEFONO_AOM());
		portingIn.setIccidAom(castorPortingIn.getICCID_AOM());
		portingIn.setCodiceFiscale(castorPortingIn.getCODICE_FISCALE());
		portingIn.setPartitaIva(castorPortingIn.getPARTITA_IVA());
		portingIn.setTipoUtenza(castorPortingIn.getTIPO_UTENZA());
		portingIn.setCognome(castorPortingIn.getCOGNOME());
		portingIn.setNome(castorPortingIn.getNOME());
		portingIn.setRagioneSociale(castorPortingIn.getRAGIONE_SOCIALE());
		portingIn.setTipoDocumento(castorPortingIn.getTIPO_DOCUMENTO());
		portingIn.setNumeroDocumento(castorPortingIn.getNUMERO_DOCUMENTO());
		portingIn.setTipoOperazione(castorPortingIn.getTIPO_OPERAZIONE());
		// PROFILO maps to profiloRete and FLAG_TRASFERIMENTO_CREDITO maps to flagTc; the other
		// copies keep matching names.
		portingIn.setProfiloRete(castorPortingIn.getPROFILO());
		portingIn.setImsi(castorPortingIn.getIMSI());
		portingIn.setBusinessId(castorPortingIn.getBUSINESS_ID());
		portingIn.setFlagTc(castorPortingIn.getFLAG_TRASFERIMENTO_CREDITO());
    portingIn.setFlagFurto(castorPortingIn.getFLAG_FURTO());
    portingIn.setFlagPrevalidazione(castorPortingIn.getFLAG_PREVALIDAZIONE());
    portingIn.setProgettoAdHoc(castorPortingIn.getPROGETTO_AD_HOC());
    portingIn.setCodiceGruppo(castorPortingIn.getCODICE_GRUPPO());
    portingIn.setRoutingNumber(castorPortingIn.getROUTING_NUMBER());

		return portingIn;
	}

}
