package mnp.xml.dao;

import java.util.Locale;

import mnp.database.hb.dto.MnpGispCessOut;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.DbcToGispRichiestaCessazione;

public class GispRequestCessOutXAO {

	private GispRequestCessOutXAO() {}

	/**
	 * Copies the stored cessation request field by field into the GISP request and marshals it
	 * with Castor. The date is written with English month abbreviations, e.g.
	 * "06-Apr-2023 14:05:00".
	 */
	public static String getXmlByMnpGispCessOut(MnpGispCessOut mnpGispCessOut) throws Exception {
		DbcToGispRichiestaCessazione richiestaCessazione = new DbcToGispRichiestaCessazione();
		richiestaCessazione.setNOME_RICHIESTA(mnpGispCessOut.getNomeRichiesta());
		richiestaCessazione.setCAS(mnpGispCessOut.getCas());
		richiestaCessazione.setNUM_TEL(mnpGispCessOut.getNumTel());
		richiestaCessazione.setIMSI(mnpGispCessOut.getImsi());
		richiestaCessazione.setOLOCODE(mnpGispCessOut.getOlocode());
		richiestaCessazione.setDATA_ESPL(DateUtils.toStringLocale(mnpGispCessOut.getDataEspl(),
				"dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
		richiestaCessazione.setTID(mnpGispCessOut.getTid());
		return(XmlUtility.getXmlStringFromCastorXmlObject(richiestaCessazione));
	}

}
