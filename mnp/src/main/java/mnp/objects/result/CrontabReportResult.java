/*
 * Carries the available report categories, the chosen category and the reports for it, plus the
 * PageInfo inherited from ResultObject.
 */
package mnp.objects.result;

import mnp.objects.ReportInfo;

/**
 * Report prodotti dai processi crontab, per la categoria scelta.
 */
public class CrontabReportResult extends ResultObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The arrays are stored and returned by reference, so the caller shares them; nothing checks
	 * that categoriaReport appears in listaCategoriaReport.
	 */
	private String[] listaCategoriaReport;
	private String categoriaReport;
	private ReportInfo[] listaReport;

	public String[] getListaCategoriaReport() {
		return listaCategoriaReport;
	}

	public void setListaCategoriaReport(String[] listaCategoriaReport) {
		this.listaCategoriaReport = listaCategoriaReport;
	}

	public String getCategoriaReport() {
		return categoriaReport;
	}

	public void setCategoriaReport(String categoriaReport) {
		this.categoriaReport = categoriaReport;
	}

	public ReportInfo[] getListaReport() {
		return listaReport;
	}

	public void setListaReport(ReportInfo[] listaReport) {
		this.listaReport = listaReport;
	}

}
