/*
 * Serializes an MnpGispCessOutDonPp record into DbcToGispRichiestaCessazione_PP XML by copying its
 * fields into a new Castor object and marshalling it.
 */
package mnp.xml.dao;

import java.util.Locale;

import mnp.database.hb.dto.MnpGispCessOutDonPp;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.donorstd.DbcToGispRichiestaCessazione_PP;

public class GispRequestCessOutDonPpXAO {

	private GispRequestCessOutDonPpXAO() {}

	/**
	 * The mapping matches the ABB request except that the additional numbers are absent. A new
	 * object is built on every call, so calls share nothing.
	 */
	public static String getXmlByMnpGispCessOutDonPp(MnpGispCessOutDonPp mnpGispCessOutDonPp) throws Exception {
		DbcToGispRichiestaCessazione_PP richiestaCessazione = new DbcToGispRichiestaCessazione_PP();
		richiestaCessazione.setNOME_RICHIESTA(mnpGispCessOutDonPp.getNomeRichiesta());
		richiestaCessazione.setCAS(mnpGispCessOutDonPp.getCas());
		richiestaCessazione.setNUM_TEL(mnpGispCessOutDonPp.getNumTel());
		richiestaCessazione.setNUM_TEL_SERV_B(mnpGispCessOutDonPp.getNumTelServB());
		richiestaCessazione.setIMSI(mnpGispCessOutDonPp.getImsi());		
		richiestaCessazione.setESPORTA_MAIN(mnpGispCessOutDonPp.getEsportaMain());
		richiestaCessazione.setOLOCODE(mnpGispCessOutDonPp.getOlocode());
		// DataEspl is written as text in the same English-locale pattern used by the other donor
		// requests.
		richiestaCessazione.setDATA_ESPL(DateUtils.toStringLocale(mnpGispCessOutDonPp.getDataEspl(),
				"dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
		richiestaCessazione.setTID(mnpGispCessOutDonPp.getTid());
		return(XmlUtility.getXmlStringFromCastorXmlObject(richiestaCessazione));
	}	

}
