/*
 * Lists the finished report files in the logged-in user's report folder. execute builds the folder
 * path from the LoginBean and keeps each entry that is not a directory and passes fileIsReady. It
 * wraps each kept file's name, size and absolute path in a ReportInfo and forwards them in a
 * ReportResult to VisualizzaListaReport.do. Any exception goes to Error.do instead.
 */
package mnp.command;

import java.io.File;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.ReportDAO;
import mnp.objects.ReportInfo;
import mnp.objects.result.ReportResult;
import mnp.objects.ui.LoginBean;

/**
 *    
 * @pattern COMMAND
 */
public class VisualizzaListaReport extends AbstractCommand 
{
	String retCommand;
	ReportResult reportResult;
	LoginBean loginBean;
	ReportDAO reportDAO = new ReportDAO();
	

	public VisualizzaListaReport() {
		super();
	}
	
	public String execute(HttpServletRequest req,HttpServletResponse res) throws Exception
	{
		String[] aNomiReport = null;
		String[] aBreve_desc = null;
		String userID = null;
		ReportInfo[] listaReportInfo = null;
		ReportInfo reportInfo = null;
		String cartellaUtente = null;
		Vector filesOK = null; 

		try
		{	
			filesOK = new Vector();
			loginBean = (LoginBean)req.getSession().getAttribute("LoginBean");
			reportResult = new ReportResult();

			// The directory and the upper-cased user id are joined with no separator added; for
			// example, "/rep/" and "u01" give "/rep/U01".
			cartellaUtente = loginBean.getDirectoryUtente()+loginBean.getUserID().toUpperCase();			
			System.out.println("--------->>>> cartellaUtente "+cartellaUtente);
			File cartellaRep = new File(cartellaUtente);
			
			// listFiles returns null when the path is not a readable directory, and that case
			// yields an empty result rather than an error.
			File[] listaRep = cartellaRep.listFiles();
			
			if (listaRep != null)
			{
				for (int i=0; i<listaRep.length;i++) 
				{
					//controllo i files video (che non siano cartelle e che non 
					//siano in scrittura)  
					if (! (listaRep[i].isDirectory())&& this.fileIsReady(listaRep[i]) ) 
					{
						reportInfo = new ReportInfo();
						reportInfo.setDimensione(listaRep[i].length());
						reportInfo.setNome(listaRep[i].getName());

						reportInfo.setFullReportPath(listaRep[i].getAbsolutePath());
						
						filesOK.add(reportInfo);
					}
				}
		
			}
			
			// With no ready files, the list passed to the result stays null rather than an empty
			// array.
			if (filesOK.size() > 0)
			{		
				listaReportInfo = new ReportInfo[filesOK .size()];
				listaReportInfo = (ReportInfo[])filesOK.toArray(listaReportInfo);
			}
			
			//setto la lista
			reportResult.setListaReport(listaReportInfo);

			retCommand = "VisualizzaListaReport.do";
			req.setAttribute("resultBean",reportResult);

		}
		
		catch (Exception e)
		{
			retCommand = "Error.do";
			req.setAttribute("resultBean",e);
			e.printStackTrace();
		}
		
		return retCommand;
		
	}
	
	//ritorna true se il file e' pronto (non in scrittura), false altrimenti
	private boolean fileIsReady(File f) throws Exception 
	{
		//il rename su se stesso fallisce se il file e' in scrittura

		File f1 = new File(f.getAbsolutePath());
		
		// The success of renaming the file onto its own path is returned directly as the readiness
		// flag.
		boolean ris = f.renameTo(f1);
		
		return ris;
	}


}
