package mnp.systemcontroller.simba.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.database.hb.dto.homezone.HzSimbaOut;

/**
 * Formatter of the file of Home Zone OLO cessations sent to SIMBA: one record per
 * HZ_SIMBA_OUT row, in list order, with the fields separated by ';'
 * (ID_RICHIESTA;MSISDN;PREFISSO_DN;NUMERO_DN).
 */
public class SimbaFormatController {

	private static final String SEPARATORE = ";";

	public List formatRecords(List hzSimbaOutList) {
		List records = new ArrayList();
		for (int i = 0; i < hzSimbaOutList.size(); i++) {
			HzSimbaOut simbaOut = (HzSimbaOut) hzSimbaOutList.get(i);
			records.add(noNull(simbaOut.getIdRichiesta()) + SEPARATORE
					+ noNull(simbaOut.getMsisdn()) + SEPARATORE
					+ noNull(simbaOut.getPrefissoDn()) + SEPARATORE
					+ noNull(simbaOut.getNumeroDn()));
		}
		return records;
	}

	private String noNull(Object valore) {
		return valore == null ? "" : valore.toString();
	}
}
