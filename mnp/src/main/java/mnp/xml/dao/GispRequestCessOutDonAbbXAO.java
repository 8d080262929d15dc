/*
 * Serializes an MnpGispCessOutDonAbb record into the XML of a DbcToGispRichiestaCessazione_ABB
 * request. Each field is copied one by one into a new Castor object, which is then marshalled to a
 * string. The private constructor keeps this a static-only helper.
 */
package mnp.xml.dao;

import java.util.Locale;

import mnp.database.hb.dto.MnpGispCessOutDonAbb;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.donorstd.DbcToGispRichiestaCessazione_ABB;

public class GispRequestCessOutDonAbbXAO {

	private GispRequestCessOutDonAbbXAO() {}

	/**
	 * Unlike the PP request, this form also carries the two additional numbers NUM_ADDIZ1 and
	 * NUM_ADDIZ2.
	 */
	public static String getXmlByMnpGispCessOutDonAbb(MnpGispCessOutDonAbb mnpGispCessOutDonAbb) throws Exception {
		DbcToGispRichiestaCessazione_ABB richiestaCessazione = new DbcToGispRichiestaCessazione_ABB();
		richiestaCessazione.setNOME_RICHIESTA(mnpGispCessOutDonAbb.getNomeRichiesta());
		richiestaCessazione.setCAS(mnpGispCessOutDonAbb.getCas());
		richiestaCessazione.setNUM_TEL(mnpGispCessOutDonAbb.getNumTel());
		richiestaCessazione.setNUM_TEL_SERV_B(mnpGispCessOutDonAbb.getNumTelServB());
		richiestaCessazione.setNUM_ADDIZ1(mnpGispCessOutDonAbb.getNumAddiz1());
		richiestaCessazione.setNUM_ADDIZ2(mnpGispCessOutDonAbb.getNumAddiz2());
		richiestaCessazione.setIMSI(mnpGispCessOutDonAbb.getImsi());		
		richiestaCessazione.setESPORTA_MAIN(mnpGispCessOutDonAbb.getEsportaMain());
		richiestaCessazione.setOLOCODE(mnpGispCessOutDonAbb.getOlocode());
		// DataEspl is the only field converted: it is formatted as day, three-letter month, year
		// and 24-hour time with English month names, so the output does not depend on the JVM's
		// default locale.
		richiestaCessazione.setDATA_ESPL(DateUtils.toStringLocale(mnpGispCessOutDonAbb.getDataEspl(),
				"dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
		richiestaCessazione.setTID(mnpGispCessOutDonAbb.getTid());
		return(XmlUtility.getXmlStringFromCastorXmlObject(richiestaCessazione));
	}	


}
