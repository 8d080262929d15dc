/*
 * Starts a report script for the logged-in user and records the outcome in the action log. The
 * user ID and user directory come from the session's LoginBean. The request parameters are checked
 * and the chosen report name is mapped to a script name ending in ".sh". One of three command
 * lines is then built, depending on which date fields were filled, and ReportManager runs it with
 * FROM_GUI_DBC=true. Success logs an Azione with 0/"OK" and returns "LanciaReport.do"; any
 * exception logs -1/"KO" and returns "Error.do".
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.io.BufferedReader;
import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.command.ActionLogMapping;
import mnp.objects.ui.LoginBean;
import mnp.servlets.util.FileUpload;
import mnp.servlets.util.RequestUploadUtil;
import mnp.utility.FTPFiles;
import mnp.utility.ReportManager;
import mnp.utility.Resources;

public class LanciaReport extends AbstractCommand {
	/**
	 * These are set by execute on each call and are instance fields, so they keep their values
	 * after execute returns.
	 */
	String retCommand = "";
	String utente     = "";
	String data_inizio = "";
	String data_fine   = "";
	String data 		= ""; 
	String file        = "";
	String nome_report = "";
	String path_report = "";
		 
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse res)
		throws Exception {
			
		String directory = "";
		FileUpload uploadfile = null;
		
		RequestUploadUtil r = new RequestUploadUtil(request);
		
		BufferedReader reader = null;	
		String path_oracle = "";
		String path_sql_report = "";
		String path_report_fileinput = "";
		String toExec = "";
		String valore = null;
		boolean isfile = false;
		Map paramLog = null;
		String objectLog = "";
		Azione a = null;
		int actionCode = ActionLogMapping.EsecuzioneReport;
		
		
			try{
			 // With no session or no LoginBean attribute this throws, and the catch sends the
			 // request to Error.do.
			 utente = ((LoginBean)request.getSession(false).getAttribute("LoginBean")).getUserID();
			 path_report = ((LoginBean)request.getSession(false).getAttribute("LoginBean")).getDirectoryUtente();
			 // Every value is later joined with single spaces into one command line, so
			 // verificoArgomento rejects any value that contains whitespace.
			 data_inizio = verificoArgomento((String) r.getParameter("txtdata_IN"));
			 data_fine = verificoArgomento((String)  r.getParameter("txtdata_FI"));
			 data = verificoArgomento((String) r.getParameter("txt_YYYY"));
			 verificoArgomento(utente);
			 uploadfile = r.getFileUpload("file");
			 // A variant name such as "report_sintesi_validazione_..." becomes
			 // "report_Validazione.sh"; names that match no group keep their own name.
			 nome_report = verificoNomeReport((String) r.getParameter("cmbNomiReport")) + ".sh";
			 path_oracle =  Resources.getmnp_gui_oracle_home_path();
			 path_sql_report = Resources.getmnp_gui_report_path();
			 path_report_fileinput =  Resources.getmnp_gui_reportfileinput_path();
			 // objectLog and paramLog are set before the branches so the catch can log them; if an
			 // exception comes earlier, the KO entry gets an empty objectLog and a null paramLog.
			 objectLog = "Report=" + nome_report;
			 paramLog = new TreeMap();
			
			// Start date present: the command is "<path_report><script> A B USER <path_oracle>
			// <path_sql_report>", where A and B are the start and end dates and the user ID is
			// upper-cased.
			if (data_inizio != null && ! data_inizio.equalsIgnoreCase("")) {
				// A start date without an end date is rejected rather than falling through to the
				// single-date form.
				if (data_fine == null || data_fine.equalsIgnoreCase("")) {
					throw new Exception("Parametro non valido: data fine mancante");
				}
				toExec =  path_report + nome_report + " " + data_inizio + " " + data_fine + " " +  utente.toUpperCase()+ " " + path_oracle + " " + path_sql_report;
				paramLog.put("Data Inizio", data_inizio);
				paramLog.put("Data Fine", data_fine);
			}
			else if (data != null && ! data.equalsIgnoreCase("")) {
				// The single-date form (txt_YYYY) is used only when no start date was given.
				toExec = path_report + nome_report + " " +data + " " + utente.toUpperCase() + " " + path_oracle + " " + path_sql_report;
				paramLog.put("Data", data);

			}
			else {
				// With no dates the script receives the input directory path_report_fileinput as
				// its last argument, not the file name.
				toExec = path_report + nome_report + " " + utente.toUpperCase() + " " + path_oracle + " " +  path_sql_report+ " " + path_report_fileinput;
				isfile = true;
				File ff = new File(uploadfile.getLocalFilePath());
				// Only the bare name of the uploaded file is passed to FTPFiles with "-g", and
				// this happens before the script runs.
				String[] p = {"-g", ff.getName() };
				FTPFiles f = new FTPFiles();
				f.execute(p);
				paramLog.put("File Input", ff.getName());
			}
			
			System.out.println("............................................toExec: " + toExec);
			//imposta la variabile d'ambiente prima di eseguire il comando
			String env[] = new String[1];
			env[0] = "FROM_GUI_DBC=true";
			ReportManager rm = new ReportManager();
			rm.execute(toExec , env);
			retCommand = "LanciaReport.do";
			
			// A result code of 0 with "OK" marks success; the catch logs the same action code with
			// -1 and "KO".
			a = new Azione(actionCode, paramLog, 0, objectLog, "OK");
			setActionLog(a);

		}catch(Exception e){
			retCommand = "Error.do";
			// The exception object itself is passed to the error page as resultBean.
			request.setAttribute("resultBean",e);
			
			a = new Azione(actionCode, paramLog, -1, objectLog, "KO");
			setActionLog(a);

		}
		return retCommand;
	}

	private void esistenzadirectory(String FilePath) throws Exception{
		File fDirect  =new File(FilePath);
		if (!fDirect.exists()){
			throw new Exception("Impossibile lanciare il report in quanto la directory utente loggatosi non esiste");
			}
	}

	/**
	 * Each group of four accepted variants collapses to one base script name. A null name throws
	 * at the first comparison, and execute turns that into Error.do.
	 */
	private String verificoNomeReport(String nomereport) throws Exception{
		if (nomereport.equalsIgnoreCase("Report_PreseinCarico_TIMT") || nomereport.equalsIgnoreCase("Report_PreseinCarico_TIMG") 
				|| nomereport.equalsIgnoreCase("report_sintesi_preseincarico_TIMT") || nomereport.equalsIgnoreCase("report_sintesi_preseincarico_TIMG")){
			nomereport =  "report_PreseinCarico";
			
		}
		else if (nomereport.equalsIgnoreCase("report_Validazione_TIMT") || nomereport.equalsIgnoreCase("report_Validazione_TIMG") 
					|| nomereport.equalsIgnoreCase("report_sintesi_validazione_TIMT") || nomereport.equalsIgnoreCase("report_sintesi_validazione_TIMG")){
			nomereport =  "report_Validazione";
		}
		else if (nomereport.equalsIgnoreCase("report_Espletamenti_TIMT") || nomereport.equalsIgnoreCase("report_Espletamenti_TIMG") 
				|| nomereport.equalsIgnoreCase("report_sintesi_Espletamenti_TIMT") || nomereport.equalsIgnoreCase("report_sintesi_Espletamenti_TIMG")){			
			nomereport =  "report_Espletamenti";
		}
		else if (nomereport.equalsIgnoreCase("report_NotificheTerzeParti_TIMT") || nomereport.equalsIgnoreCase("report_NotificheTerzeParti_TIMG") 
				|| nomereport.equalsIgnoreCase("report_sintesi_notificheterzeparti_TIMT") || nomereport.equalsIgnoreCase("report_sintesi_notificheterzeparti_TIMG")){			
			nomereport =  "report_NotificheTerzeParti";
		}
		
		verificoArgomento(nomereport);
		// Rejecting '/' and '\\' keeps the result a plain file name, so it is joined directly
		// after path_report.
		if (nomereport.indexOf('/') != -1 || nomereport.indexOf('\\') != -1) {
			throw new Exception("Nome report non valido: " + nomereport);
		}
	    
	    return nomereport;
	}

	private String verificoArgomento(String valore) throws Exception {
		// (?s) lets '.' match line breaks, so any whitespace anywhere, including a newline, is
		// rejected; null and "" pass through unchanged.
		if (valore != null && valore.matches("(?s).*\\s.*")) {
			throw new Exception("Parametro non valido: " + valore);
		}
		return valore;
	}
}
