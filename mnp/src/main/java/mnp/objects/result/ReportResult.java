/*
 * Wraps the reports available to the user as a ReportInfo array shared by reference, plus the
 * inherited PageInfo.
 */
package mnp.objects.result;

import mnp.objects.ReportInfo;

/**
 * Report disponibili per l'utente.
 */
public class ReportResult extends ResultObject {

	private static final long serialVersionUID = 1L;

	private ReportInfo[] listaReport;

	public ReportInfo[] getListaReport() {
		return listaReport;
	}

	public void setListaReport(ReportInfo[] listaReport) {
		this.listaReport = listaReport;
	}

}
