package mnp.xml.dao;

import java.util.Locale;

import mnp.database.hb.dto.MnpGispAttOut;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.DbcToGispRichiestaAttivazione;

public class GispRequestAttOutXAO {

	private GispRequestAttOutXAO() {}

	/**
	 * Copies the stored activation request (DBC_ATTIVGSM) field by field into the GISP request and
	 * marshals it with Castor. The date is written like the cessation requests, e.g.
	 * "06-Apr-2023 07:00:00".
	 */
	public static String getXmlByMnpGispAttOut(MnpGispAttOut mnpGispAttOut) throws Exception {
		DbcToGispRichiestaAttivazione richiestaAttivazione = new DbcToGispRichiestaAttivazione();
		richiestaAttivazione.setNOME_RICHIESTA(mnpGispAttOut.getNomeRichiesta());
		richiestaAttivazione.setCAS(mnpGispAttOut.getCas());
		richiestaAttivazione.setNUM_TEL(mnpGispAttOut.getNumTel());
		richiestaAttivazione.setIMSI(mnpGispAttOut.getImsi());
		richiestaAttivazione.setPROFILO(mnpGispAttOut.getProfilo());
		richiestaAttivazione.setDATA_ESPL(DateUtils.toStringLocale(mnpGispAttOut.getDataEspl(),
				"dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
		richiestaAttivazione.setTID(mnpGispAttOut.getTid());
		return(XmlUtility.getXmlStringFromCastorXmlObject(richiestaAttivazione));
	}

}
