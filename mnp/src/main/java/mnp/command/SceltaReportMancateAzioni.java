/*
 * Serves the missing-actions report page. Depending on the tipoOperazione parameter, it either
 * fills the combo of report names for the MANCATE_AZIONI process or loads, through ReportDAO, the
 * CSV rows of the chosen report, and then picks the next command name. The request attributes
 * datiIsPresent, tipoOperazione, resultBean and reportBean carry the outcome to the view. Any
 * exception becomes the Error.do command, with the exception itself stored as resultBean.
 */
package mnp.command;

import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.ReportDAO;
import mnp.objects.dao.ReportParameter;
import mnp.objects.result.FilterResult;
import mnp.objects.result.ReportMancateAzioniResult;
import mnp.servlets.util.RequestUploadUtil;

public class SceltaReportMancateAzioni extends AbstractCommand {
	String retCommand;
	String processo;
	String sNomeReport;
	FilterResult filterResult;
	ReportMancateAzioniResult reportResult;
	ReportParameter reportP;
	ReportDAO reportDAO;
	/**
	 * Set only for POST requests. When it is present, getParameter reads from it instead of the
	 * plain request, so multipart form fields are found.
	 */
	RequestUploadUtil uploadRequest;
	HttpServletRequest request;
	String tipoReport;
	Date dataCreazione = new Date();

	@Override
	public String execute(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		this.request = req;
		if (request.getMethod().equalsIgnoreCase("POST")) {
			uploadRequest = new RequestUploadUtil(request);
		}

		filterResult = new FilterResult();
		reportP = new ReportParameter();
		reportDAO = new ReportDAO();
		reportResult = new ReportMancateAzioniResult();
		Vector dati = new Vector();
		Vector datiReport = new Vector();

		try {
			// A missing parameter becomes an empty string, so an absent tipoOperazione matches
			// neither branch and falls into the no-data path below.
			tipoReport = getParameter("cmbNomiReport") == null ? ""
					: getParameter("cmbNomiReport");
			String tipoOperazione = getParameter("tipoOperazione") == null ? ""
					: getParameter("tipoOperazione");
			if (tipoOperazione.equals("combo")) {
				dati = reportDAO
						.searchNomeBreveDescReportByProcesso("MANCATE_AZIONI");
				String aNomiReport[] = new String[dati.size()];
				String aBreve_desc[] = new String[dati.size()];

				for (int i = 0; i < dati.size(); i++) {
					String temp[] = (String[]) dati.get(i);
					aNomiReport[i] = temp[0];
					aBreve_desc[i] = temp[1];
				}

				filterResult.setNome_report(aNomiReport);
				filterResult.setBreve_desc(aBreve_desc);
				filterResult.setSelectedreport(tipoReport);

				request.setAttribute("tipoOperazione", "combo");

			} else if (tipoOperazione.equals("download")) {
				datiReport = reportDAO.searchCsvByTipo(tipoReport);

				// Each row overwrites the creation date and the CSV bytes, so the bean keeps the
				// values of the last row returned. getBytes encodes with the platform default
				// charset.
				for (int i = 0; i < datiReport.size(); i++) {
					String[] tempReport = (String[]) datiReport.get(i);
					reportResult
							.setDataCreazione(tempReport[0] == null ? ""
									: tempReport[0]);

					reportResult.setCsv(tempReport[1].getBytes());
				}

				// The record count is the number of rows found, even though only the last row's
				// data is kept in the bean.
				reportResult.setNumeroRecord(datiReport.size());

				String nomeReport = reportDAO.searchBreveDescByNome(tipoReport);
				reportResult.setNomeReport(nomeReport == null ? "" : nomeReport);

				request.setAttribute("reportBean", reportResult);

			}

			System.out.println("* ** ** ** datiReport.size(): "+ datiReport.size());
			// The combo path never fills datiReport, so it always ends in the else branch, which
			// reloads the report list and forwards to the no-data command. Only a download that
			// found rows goes to SceltaReportMancateAzioni.do.
			if (datiReport.size() > 0) {
				request.setAttribute("datiIsPresent", "Y");
				request.setAttribute("tipoOperazione", "download");
				retCommand = "SceltaReportMancateAzioni.do";
			} else if (datiReport.size() == 0) {
				request.setAttribute("datiIsPresent", "N");
				request.removeAttribute("tipoOperazione");
				request.setAttribute("tipoOperazione", "combo");

				dati = reportDAO.searchNomeBreveDescReportByProcesso("MANCATE_AZIONI");
				String aNomiReport[] = new String[dati.size()];
				String aBreve_desc[] = new String[dati.size()];

				for (int i = 0; i < dati.size(); i++) {
					String temp[] = (String[]) dati.get(i);
					aNomiReport[i] = temp[0];
					aBreve_desc[i] = temp[1];
				}

				filterResult.setNome_report(aNomiReport);
				filterResult.setBreve_desc(aBreve_desc);
				filterResult.setSelectedreport(tipoReport);
				retCommand = "SceltaReportMancateAzioniSenzaDati.do";

			}

			request.setAttribute("resultBean", filterResult);
			System.out.println("* ** ** **retCommand: " + retCommand);

		} catch (Exception e) {

			retCommand = "Error.do";
			request.setAttribute("resultBean", e);
		}
		return retCommand;
	}

	/**
	 * Reads the parameter from the upload wrapper when execute created one, and otherwise from the
	 * request, so execute must have set request first.
	 */
	private String getParameter(String name) throws Exception {
		if (uploadRequest != null) {
			return (String) uploadRequest.getParameter(name);
		} else {
			return request.getParameter(name);
		}
	}
}
