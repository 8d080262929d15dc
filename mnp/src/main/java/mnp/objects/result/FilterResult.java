/*
 * Holds what a report-selection page needs: the process list and the chosen process, the report
 * names with their short descriptions and the chosen report, and the parameters of that report,
 * plus the inherited PageInfo.
 */
package mnp.objects.result;

import mnp.objects.dao.ReportParameter;

/**
 * Scelta di un report: processi e report disponibili, selezione corrente e parametri del report.
 */
public class FilterResult extends ResultObject {

	private static final long serialVersionUID = 1L;

	private String[] processo;
	private String selectedprocess;
	/**
	 * nome_report and breve_desc are separate arrays that the code does not tie together, so
	 * callers relying on index i describing the same report must fill both in the same order and
	 * length.
	 */
	private String[] nome_report;
	private String[] breve_desc;
	private String selectedreport;
	private ReportParameter parametri;

	public String[] getProcesso() {
		return processo;
	}

	public void setProcesso(String[] processo) {
		this.processo = processo;
	}

	public String getSelectedprocess() {
		return selectedprocess;
	}

	public void setSelectedprocess(String selectedprocess) {
		this.selectedprocess = selectedprocess;
	}

	public String[] getNome_report() {
		return nome_report;
	}

	public void setNome_report(String[] nome_report) {
		this.nome_report = nome_report;
	}

	public String[] getBreve_desc() {
		return breve_desc;
	}

	public void setBreve_desc(String[] breve_desc) {
		this.breve_desc = breve_desc;
	}

	public String getSelectedreport() {
		return selectedreport;
	}

	public void setSelectedreport(String selectedreport) {
		this.selectedreport = selectedreport;
	}

	public ReportParameter getParametri() {
		return parametri;
	}

	public void setParametri(ReportParameter parametri) {
		this.parametri = parametri;
	}

}
