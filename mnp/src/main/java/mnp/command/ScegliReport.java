/*
 * Builds the report selection page step by step. The process list DONOR/RECIPIENT/ALTRI is set
 * when no process is chosen and when one of these three is chosen. For a chosen process it also
 * loads that process's report names and short descriptions from ReportDAO. If a report name is
 * given as well, it loads that report's parameter definition. Parameters are read through
 * getParameter, which prefers RequestUploadUtil, created here for POST requests. The FilterResult
 * goes to the page as resultBean, with "ScegliReport.do" on success or "Error.do" with the
 * exception.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.ReportDAO;
import mnp.objects.dao.ReportParameter;
import mnp.objects.result.FilterResult;
import mnp.servlets.util.RequestUploadUtil;

public class ScegliReport extends AbstractCommand {
	String retCommand;
	String processo;
	String sNomeReport;
	FilterResult filterResult;
	ReportParameter reportP;
	ReportDAO reportDAO;
	/**
	 * r and request are instance fields that getParameter uses; r is assigned only when the
	 * request method is POST.
	 */
	RequestUploadUtil  r;
	HttpServletRequest request;

	@Override
	public String execute(HttpServletRequest req, HttpServletResponse res)
		throws Exception { 
		request = req;
		String [] processi = {"DONOR", "RECIPIENT", "ALTRI"};
		String [] aNomiReport = null;
		String [] aBreve_desc = null;
		if(request.getMethod().equalsIgnoreCase("POST") )
			r = new RequestUploadUtil(request);
	
		filterResult = new  FilterResult();
		reportP = new ReportParameter();
		reportDAO = new ReportDAO();

			try{
				  sNomeReport = getParameter("cmbNomiReport"); 
				  this.processo = getParameter("cmbTipoProcesso"); 


// Without a process only the process list is filled in, and no report names or parameters are
// loaded.
if (getParameter("cmbTipoProcesso") == null )
 filterResult.setProcesso(processi); 
else {
								// A process value outside the three leaves the process and report
								// lists unset, but the report-parameter step below still runs.
								if  (getParameter("cmbTipoProcesso").equalsIgnoreCase("DONOR")   ){
									filterResult.setSelectedprocess("DONOR");
									filterResult.setProcesso(processi);
									aNomiReport = reportDAO.searchNomeReportByProcesso("DONOR");
									aBreve_desc = reportDAO.searchDescReportByProcesso("DONOR");

									filterResult.setNome_report(aNomiReport);
									filterResult.setBreve_desc(aBreve_desc);

								}
								else if ( getParameter("cmbTipoProcesso").equalsIgnoreCase("RECIPIENT")  ) {
									filterResult.setSelectedprocess("RECIPIENT");
									filterResult.setProcesso(processi);
									aNomiReport = reportDAO.searchNomeReportByProcesso("RECIPIENT");
									aBreve_desc = reportDAO.searchDescReportByProcesso("RECIPIENT");

									filterResult.setNome_report(aNomiReport);
									filterResult.setBreve_desc(aBreve_desc);
								}
								else if ( getParameter("cmbTipoProcesso").equalsIgnoreCase("ALTRI")){
									filterResult.setSelectedprocess("ALTRI");
									filterResult.setProcesso(processi);
									aNomiReport = reportDAO.searchNomeReportByProcesso("ALTRI");
									aBreve_desc = reportDAO.searchDescReportByProcesso("ALTRI");

									filterResult.setNome_report(aNomiReport);
									filterResult.setBreve_desc(aBreve_desc);
								}
							
							// Report parameters are loaded only when a process was also given,
							// because this block sits inside the else branch.
							if ( sNomeReport != null && ! sNomeReport.equalsIgnoreCase("")) {
								filterResult.setSelectedreport(sNomeReport);
								reportP = reportDAO.searchReportParameterByReportName(sNomeReport);
								filterResult.setParametri(reportP);

								
						}
						}
					
				

			retCommand = "ScegliReport.do";
			req.setAttribute("resultBean", filterResult);
						
			}catch(Exception e){
				retCommand = "Error.do";
				req.setAttribute("resultBean", e);
			}
			
		return retCommand;
	}		


	/**
	 * Reads from r whenever r is non-null, and from the plain servlet request otherwise.
	 */
	private String getParameter(String string) throws Exception{
		if ( r != null)
		 return (String) r.getParameter(string);
		else
		return request.getParameter(string);
			
	}
	
}
