package mnp.systemcontroller.gisp.formatcontroller;

import mnp.database.hb.dto.MnpGispCessResttpOut;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.GispRestOutXAO;

/**
 * <p>Title: GispTpOutFormatController.java</p> This class is used to convert a MnpGispCessResttpOut DTO into the XML sent to GISP
 *  
 */
public class GispTpOutFormatController extends FormatController {

        /**
         * Campo CAS del tracciato in uscita al GISP.
         * Imposto il valore fisso "DBC".
         */
        private static final String CAS = "DBC";
        /**
         * Formato data da inviare al GISP
         */
        private static final String DATA_RICHIESTA_INVIO_FORMAT = "yyyy-MM-dd";


	/**
	 * <b>getTracciato</b>:
	 * Questo metodo converte il DTO in tracciato XML tramite <b>GispRestOutXAO</b> .
	 * @param mnpGispCessResttpOut contiene i dati da scrivere sotto forma di XML
	 * @return il tracciato XML sotto forma di String
	 * @see mnp.database.hb.dto.MnpGispCessResttpOut
	 * @see mnp.xml.dao.GispRestOutXAO#getXml(MnpGispCessResttpOut)
	 * 
	 */
	public String getTracciato(MnpGispCessResttpOut mnpGispCessResttpOut) throws Exception{
		// The XML layout is left entirely to GispRestOutXAO. This method adds nothing to the DTO
		// and passes on any exception the XAO throws.
		return GispRestOutXAO.getXml(mnpGispCessResttpOut);
	}
}
