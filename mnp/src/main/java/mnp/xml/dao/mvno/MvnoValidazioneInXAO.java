/*
 * Turns an incoming validation outcome XML string into an MnpMvnoValidazIn record. It uses the
 * TRCS reader when the text contains NotifyValidationDonorMessage and the Castor reader otherwise.
 * The effective validation date is parsed to the second, and the rejection reason codes are
 * gathered into a CausaleCod.
 */
package mnp.xml.dao.mvno;

import java.util.Date;
import java.util.GregorianCalendar;

import mnp.database.hb.dto.MnpMvnoValidazIn;
import mnp.database.hb.types.CausaleCod;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class MvnoValidazioneInXAO {

	private static final String DATA_EFF_VAIDAZIONE_FORMAT = "yyyyMMddHHmmss";

	// Placeholder date stored when the validation date cannot be parsed
	public static final Date ERRORE_DATE_FORMAT = new GregorianCalendar(1900, 0, 0).getTime();


	public static MnpMvnoValidazIn getDTOFromXml(String sXml) 
				throws MarshalException, ValidationException {

		MnpMvnoValidazIn val = new MnpMvnoValidazIn();

		MVNOToDbcValidazioneDonor castorVal = sXml.contains("NotifyValidationDonorMessage") ? MvnoTrcsInXAO.getValidazione(sXml) : (MVNOToDbcValidazioneDonor) 
					XmlUtility.getCastorXmlObjectFromXmlString(MVNOToDbcValidazioneDonor.class, sXml, false);

		// Unlike the porting-in mapping there is no null check first, so any exception from the
		// conversion, whatever its cause, stores the placeholder date.
		try {
			val.setDataEffettivaValidazione(DateUtils.toDate(
					castorVal.getDATA_EFFETTIVA_VALIDAZIONE(),
					DATA_EFF_VAIDAZIONE_FORMAT));
		}
		catch (Exception ex) {
			val.setDataEffettivaValidazione(ERRORE_DATE_FORMAT);
		}

		val.setIdRichiestaDbc(castorVal.getID_RICHIESTA_DBC());

		val.setEsitoValidazione(castorVal.getESITO_VALIDAZIONE());

		CODICE_CAUSALE_RIFIUTO ccr = castorVal.getCODICE_CAUSALE_RIFIUTO();
		// Codes are trimmed before they are added. With no CODICE_CAUSALE_RIFIUTO, or zero codes,
		// the field is left unset rather than holding an empty CausaleCod.
		if (ccr != null && ccr.getCODICECount() > 0) {
			String[] sCcr = ccr.getCODICE();
			CausaleCod causaleCod = new CausaleCod();
			for (int i=0; i<sCcr.length; i++) {
				causaleCod.addCodice(sCcr[i].trim());
			}
			val.setCodiceCausaleRifiuto(causaleCod);
		}

		val.setBusinessId(castorVal.getBUSINESS_ID());
		
		return val;
	}

}
