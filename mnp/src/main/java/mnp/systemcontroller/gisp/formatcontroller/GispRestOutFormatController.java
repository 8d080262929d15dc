/*
 * Turns an already-filled MnpGispCessRestituzioneOut record into its XML text by delegating to
 * GispRestOutXAO.getXml. The class builds no record itself and keeps no mutable state.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import mnp.database.hb.dto.MnpGispCessRestituzioneOut;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.GispRestOutXAO;

public class GispRestOutFormatController extends FormatController {

    private static final String CAS = "DBC";
    private static final String DATA_RICHIESTA_INVIO_FORMAT = "yyyy-MM-dd";
	
	public String getTracciato(MnpGispCessRestituzioneOut mnpGispCessRestituzioneOut) throws Exception {
		return GispRestOutXAO.getXml(mnpGispCessRestituzioneOut);
	}
	
}
