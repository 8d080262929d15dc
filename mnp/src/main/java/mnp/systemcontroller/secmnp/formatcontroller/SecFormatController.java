package mnp.systemcontroller.secmnp.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.database.hb.dto.MnpSecSmsOut;

/**
 * Formatter of the SMS files for the secondary protocol: one record per MNP_SEC_SMS_OUT row, in
 * list order, with the fields separated by ';' (MSISDN;ID_RICHIESTA). The kind of SMS is given by
 * the file (SecMnpSmsOut names it by event).
 */
public class SecFormatController {

	private static final String SEPARATORE = ";";

	public List createRecordsFromSmsOut(List secSmsOutList) {
		List records = new ArrayList();
		for (int i = 0; i < secSmsOutList.size(); i++) {
			MnpSecSmsOut smsOut = (MnpSecSmsOut) secSmsOutList.get(i);
			records.add(noNull(smsOut.getMsisdn()) + SEPARATORE + noNull(smsOut.getIdRichiesta()));
		}
		return records;
	}

	private String noNull(Object valore) {
		return valore == null ? "" : valore.toString();
	}
}
