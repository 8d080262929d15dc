package mnp.systemcontroller.gisp.formatcontroller;

import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.database.hb.dto.homezone.HzGispCessOloOut;

/**
 * Formatter of the Home Zone OLO cessation notified to GISP (Infobus DBC / deleteNatTIM):
 * builds the HZ_GISP_CESS_OLO_OUT row from the request and the XML sent from the row.
 * The XML carries the three fields of the row.
 */
public class GispHZCessOLOOutFormatController {

	private static final String ROOT = "HZCessazioneOlo";

	/**
	 * New out row for the request; the unique id is given when the row is saved.
	 */
	public HzGispCessOloOut formatDTO(HzGestRichCessOlo richiesta) {
		HzGispCessOloOut out = new HzGispCessOloOut();
		out.setIdRichiesta(richiesta.getIdRichiesta());
		out.setDirectoryNumber(richiesta.getDirectoryNumber());
		out.setMsisdn(richiesta.getMsisdn());
		return out;
	}

	public String getTracciato(HzGispCessOloOut out) {
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<").append(ROOT).append(">");
		appendElement(xml, "ID_RICHIESTA", out.getIdRichiesta() == null ? null : out.getIdRichiesta().toString());
		appendElement(xml, "DIRECTORY_NUMBER", out.getDirectoryNumber());
		appendElement(xml, "MSISDN", out.getMsisdn());
		xml.append("</").append(ROOT).append(">");
		return xml.toString();
	}

	private void appendElement(StringBuffer xml, String nome, String valore) {
		xml.append("<").append(nome).append(">");
		if (valore != null)
			xml.append(escape(valore));
		xml.append("</").append(nome).append(">");
	}

	private String escape(String valore) {
		StringBuffer ret = new StringBuffer();
		for (int i = 0; i < valore.length(); i++) {
			char c = valore.charAt(i);
			switch (c) {
				case '<': ret.append("&lt;"); break;
				case '>': ret.append("&gt;"); break;
				case '&': ret.append("&amp;"); break;
				default: ret.append(c);
			}
		}
		return ret.toString();
	}
}
