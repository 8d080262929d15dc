/*
 * Shows the blocked-request list by delegating to the DONOR or RECIPIENT listing command. The
 * "process" parameter picks the command, and that command's forward target is returned. Any other
 * value, and any exception from the delegate, leads to the error page.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ShowListaRichiesteBloccate extends AbstractCommand {
	
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception
	{
		String retCommand = null;
		String processo = req.getParameter("process");
		
		try{
			// A missing "process" parameter throws a NullPointerException here, which the catch
			// block turns into the error page.
			if (processo.equalsIgnoreCase("D"))
				retCommand = new ShowListaRichiesteDONOR().execute(req, res);
			else if (processo.equalsIgnoreCase("R"))
			{
				retCommand = new ShowListaRichiesteRECIPIENT().execute(req, res);
			}
			else
			{
				String error_message = "Comando non eseguibile per il processo " + processo;
				// Unsupported processes are reported through a new exception used as the result
				// bean, the same way real errors are reported.
				req.setAttribute("resultBean",new Exception(error_message));
				retCommand = "Error.do";
			}
				
		} catch (Exception e){
			
			retCommand = "Error.do";
            req.setAttribute("resultBean",e);
			
		}
			
		return retCommand;
	}
	

}
