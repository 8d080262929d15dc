/*
 * Builds outgoing cessation request XML for two record types through two getXml overloads, chosen
 * by the argument's type. MnpGispCessRestituzioneOut maps to the restTP
 * DbcToGispRichiestaCessazione_PP, and MnpGispCessResttpOut maps to the cessTP class of the same
 * name. Each overload fills a new Castor object and marshals it.
 */
package mnp.xml.dao;

import mnp.database.hb.dto.MnpGispCessRestituzioneOut;
import mnp.database.hb.dto.MnpGispCessResttpOut;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.restTP.DbcToGispRichiestaCessazione_PP;

public class GispRestOutXAO {

	private GispRestOutXAO() {
	}

	/**
	 * The restTP form carries only the request name, CAS, number, TID and DataEspl.
	 */
	public static String getXml(MnpGispCessRestituzioneOut mnpGispCessRestituzioneOut) throws Exception {
		DbcToGispRichiestaCessazione_PP richiestaCessazione = new DbcToGispRichiestaCessazione_PP();
		richiestaCessazione.setNOME_RICHIESTA(mnpGispCessRestituzioneOut.getNomeRichiesta());
		richiestaCessazione.setCAS(mnpGispCessRestituzioneOut.getCas());
		richiestaCessazione.setNUM_TEL(mnpGispCessRestituzioneOut.getNumTel());
		richiestaCessazione.setTID(mnpGispCessRestituzioneOut.getTid());
		// DataEspl is passed straight through, with no DateUtils formatting.
		richiestaCessazione.setDATA_ESPL(mnpGispCessRestituzioneOut.getDataEspl());
		return (XmlUtility.getXmlStringFromCastorXmlObject(richiestaCessazione));
	}
	public static String getXml(MnpGispCessResttpOut mnpGispCessResttpOut) throws Exception {
		// The fully qualified name is needed because the imported restTP class has the same simple
		// name.
		mnp.xml.dao.gisp.cessTP.DbcToGispRichiestaCessazione_PP richiestaCessazione = 
				new mnp.xml.dao.gisp.cessTP.DbcToGispRichiestaCessazione_PP();
		richiestaCessazione.setNOME_RICHIESTA(mnpGispCessResttpOut.getNomeRichiesta());
		richiestaCessazione.setCAS(mnpGispCessResttpOut.getCas());
		richiestaCessazione.setNUM_TEL(mnpGispCessResttpOut.getNumTel());
		richiestaCessazione.setTID(mnpGispCessResttpOut.getTid());
		// RGND and RGNR appear only in the cessTP form.
		richiestaCessazione.setRGND(mnpGispCessResttpOut.getRgnd());
		richiestaCessazione.setRGNR(mnpGispCessResttpOut.getRgnr());
		richiestaCessazione.setDATA_ESPL(mnpGispCessResttpOut.getDataEspl());
		return(XmlUtility.getXmlStringFromCastorXmlObject(richiestaCessazione));		
	}

}
