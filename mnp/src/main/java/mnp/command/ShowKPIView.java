/*
 * Backs the KPI report page for a month range given as MM/yyyy strings. A "ricerca" request only
 * reads the stored KPI rows. A "rigenera" request first rebuilds the KPIs through the DAO, then
 * reads them back. It can then email a summary with a CSV detail attachment, which is built in a
 * temporary file and deleted afterwards. generaComboMesi supplies the list of months the range can
 * be chosen from.
 */
package mnp.command;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.ReportKpiDAO;
import mnp.objects.result.MnpDwReportKpiResult;
import mnp.utility.DateUtils;
import mnp.utility.Resources;
import mnp.utility.SendMail;

public class ShowKPIView extends AbstractCommand   {

	
	@SuppressWarnings({ "unchecked", "unused" })
	public String execute(HttpServletRequest request,
            HttpServletResponse res) throws Exception
	{	
				
		// Forward target on success; when an exception occurs it is rethrown after the request
		// attributes are set.
		String retCommand = "ShowKPIView.do";
		this.initLogging(request);
		ReportKpiDAO dao = new ReportKpiDAO();	
		List result = null;

		try
		{
			// Clears any result left by an earlier command so a failed run never shows stale data.
			request.removeAttribute("resultBean");
		
			
			//tipo operazione da eseguire
			String tipoOperazione = request.getParameter("tipoOperazione") == null ? "" : request.getParameter("tipoOperazione");
			//limiti data
			String meseDa = request.getParameter("meseDa");
			String meseA = request.getParameter("meseA");
			
			// Boolean.valueOf gives true only for "true" in any letter case, so any other value
			// leaves mailing off.
			boolean flagInvioMail = false;
			if(request.getParameter("flagInvioMail")!=null)
				flagInvioMail = Boolean.valueOf(request.getParameter("flagInvioMail")).booleanValue();
			
			// Any other operation value skips both branches, and resultBean is then set to null.
			if(tipoOperazione.equalsIgnoreCase("ricerca"))
			{
				System.out.println("Show Report KPI. dataDa ["+meseDa+"]");
				System.out.println("Show Report KPI. dataDa ["+meseA+"]");
				result = dao.loadReportKpi(meseDa, meseA);					
			}
			else if(tipoOperazione.equalsIgnoreCase("rigenera"))
			{
				// Widens the month strings to whole months: meseDa to the start of its first day
				// and meseA to its last day.
				Date dataDa = this.getFirstDayOfMonth(meseDa);
				Date dataA = this.getLastDayOfMonth(meseA);
				
				System.out.println((new Date())+"* START [ReportKPI.rigenera] Intervallo [" + dataDa + "," + dataA + "]");
				// A false result from the regeneration call becomes an exception, so the catch
				// block reports it and no stale data is shown as regenerated.
				if(!dao.callPReportKPI(dataDa,dataA))
					throw new Exception();
				System.out.println((new Date())+"* END [ReportKPI.rigenera] Intervallo [" + dataDa + "," + dataA + "]");
				
				// The DAO query takes the original month strings, while the regeneration takes the
				// widened Date bounds.
				result = dao.loadReportKpi(meseDa, meseA);	
				
				if(flagInvioMail)
				{
					File attachment = this.createFileForEmail(dataDa, dataA);
					try
					{
					String corpoMail = this.creaReportKpiMail(result);
					
					this.sendMail(attachment,corpoMail,"MNP_MON_PREST.CSV");
					}
					finally
					{
						// Runs even when building or sending the mail throws, so the temporary CSV
						// never outlives the request.
						if(attachment != null)
							attachment.delete();
					}
				}
			}
			
			request.setAttribute("resultBean",result);
		}
		catch(Exception e)
		{
			retCommand = "Error.do";
			// The exception itself becomes the result bean for the error page before it is
			// rethrown.
			request.setAttribute("resultBean",e);
			e.printStackTrace();
			throw e;
		}	
		
		return retCommand;
	}

	public String creaReportKpiMail(List result)
	{
		// A null or empty list yields a fixed notice, so the mail is still sent with an
		// explanation instead of figures.
		if(result == null || result.size() == 0)
			return "Non e' stato possibile generare il report. Contattare l'amministratore del sistema.";
		
		// Percentages use a comma decimal separator and exactly two decimals, e.g. 97.5 becomes
		// "97,50" and 0.123 becomes "0,12".
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator(',');
		DecimalFormat percFormatter = new DecimalFormat("####0.00",dfs); 
		
		StringBuffer corpoMail = new StringBuffer("");
		
		MnpDwReportKpiResult dto = null;
		// After the loop dto holds only the last element, so the mail body describes just the last
		// month in the list.
		for(int i=0; i<result.size(); i++)
		{
			dto = (MnpDwReportKpiResult)result.get(i);
		}
		
		// Each field ends with CRLF so the body breaks lines the same way in any mail client.
		corpoMail.append("Mese Competenza: ").append(dto.getMeseComp()).append("\r\n");
		corpoMail.append("Attese Contrattuali: ").append(dto.getNumRichAtteseContrattuali()).append("\r\n");
		corpoMail.append("Ok alle 12 Contrattuali:").append(dto.getNumRichOk12Contrattuali()).append("\r\n");
		corpoMail.append("Perc. Contrattuali: ").append(percFormatter.format(dto.getPercContrattuali())).append("\r\n");
		corpoMail.append("Attese Controllo: ").append(dto.getNumRichAtteseControllo()).append("\r\n");
		corpoMail.append("Ok alle 12 Controllo:").append(dto.getNumRichOk12Controllo()).append("\r\n");
		corpoMail.append("Perc. Controllo: ").append(percFormatter.format(dto.getPercControllo())).append("\r\n");	
		corpoMail.append("Data elaborazione: ").append(DateUtils.dateToString(dto.getDataEsecuzione(), "dd/MM/yyyy HH:mm")).append("\r\n");
		
		
		return corpoMail.toString();
	}
	
	public File createFileForEmail(Date dataDa, Date dataA)
	{
		File fileToAttach = null;
		ReportKpiDAO dao = new ReportKpiDAO();	
		String[] resultDetails=null;
		PrintWriter pw = null;
		
		try
		{
			// The DAO receives the period bounds as dd/MM/yyyy strings.
			resultDetails = dao.loadReportDettaglioEmail(new SimpleDateFormat("dd/MM/yyyy").format(dataDa),new SimpleDateFormat("dd/MM/yyyy").format(dataA));
			
			// The file header row names twelve semicolon-separated columns; each detail string
			// from the DAO is written unchanged as one row.
			fileToAttach = File.createTempFile("REPORTKPI","CSV");
		    pw = new PrintWriter(new FileOutputStream(fileToAttach));
		    pw.println("PROCESSO;EVENTO;TIPO_CLIENTE;SIST_COMP;TIPO_CONTRATTO;STATO;DATARICEZIONERICHIESTA;DATA_CUT_OVER_ATTESA;DATA_RIC_NOT;ORA_RIC_NOT;GG_RITARDO;TOT"); 

		    for(String resultDetail:resultDetails)
		    {
		    	pw.println(resultDetail); 
		    }	
		    
		    pw.close();	
			
		}
		catch(Exception e)
		{
			// Failures are only printed, so the caller may get null or a partly written file and
			// must handle both.
			e.printStackTrace();
		}
		finally
		{
			if(pw != null)
				pw.close();
		}

		return fileToAttach;
	}
	
	public Date getFirstDayOfMonth(String meseAnno) throws Exception
	{
		// Throws ParseException when the text is not MM/yyyy, which execute turns into the error
		// page.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
		Calendar cal = GregorianCalendar.getInstance();
		cal.setTime(sdf.parse(meseAnno));
		cal.set(Calendar.DAY_OF_MONTH,1);
		cal.set(Calendar.HOUR,0);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND,0);	
		
		return cal.getTime();
	}
	
	public Date getLastDayOfMonth(String meseAnno) throws Exception
	{
		SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
		Calendar cal = GregorianCalendar.getInstance();
		cal.setTime(sdf.parse(meseAnno));
		// getActualMaximum follows the parsed month, e.g. 29 for February in a leap year and 30
		// for April.
		cal.set(Calendar.DAY_OF_MONTH,cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		cal.set(Calendar.HOUR,23);
		cal.set(Calendar.MINUTE,59);
		cal.set(Calendar.SECOND,59);	
		
		return cal.getTime();
	}
	
	public void sendMail(File attachment, String corpoMail, String fileName) throws Exception
	{
		String mailServer = Resources.getMailServer();
		String mailPort = Resources.getMailServerPort();
		String user = Resources.getMailServerUser();
		String pass = Resources.getMailServerPsw();
		String to = Resources.getMailAddressToReportKPI();
		String from = Resources.getMailAddressFromReportKPI(); 
		String subject = Resources.getMailSubjectReportKPI();
		// The mail body is the configured text, a newline, then the report built by
		// creaReportKpiMail.
		String text = Resources.getMailTextReportKPI() + "\n" + corpoMail;
		
		System.out.println("Invio mail Report KPI [mailServer]: "+ mailServer);
		System.out.println("Invio mail Report KPI [mailPort]: "+mailPort);
		System.out.println("Invio mail Report KPI [user]: "+user);
		System.out.println("Invio mail Report KPI [to] "+ to);
		System.out.println("Invio mail Report KPI [from] "+from);
		System.out.println("Invio mail Report KPI [text] "+text);
		System.out.println("Invio mail Report KPI [subject] "+subject);
				
		
		// Without a server or a recipient the mail is skipped with only a log line, and execute
		// carries on normally.
		if(mailServer == null || "".equals(mailServer.trim()) 
		|| to == null || "".equals(to.trim()))
		{
			System.out.println("Invio mail Report KPI. mailServer o to non specificato impossibile inviare la mail");
		}
		else
		{					
			SendMail sender = new SendMail(mailServer, mailPort, user, pass);
			
			try
			{
				sender.sendEmailWithAttachment(to,from,subject,text,attachment,fileName);
			}
			catch(Exception e)
			{
				// Send errors are printed and swallowed, so a mail failure never turns a
				// successful regeneration into an error page.
				e.printStackTrace();
			}
		}		
	}
	
	
	public static ArrayList generaComboMesi()
	{
		// The list always begins at this fixed month, then adds every following month up to the
		// current one.
		String meseIniziale = "08/2013";
		ArrayList listaMesi = new ArrayList();
		listaMesi.add(meseIniziale);
		
		Calendar today = GregorianCalendar.getInstance();
		
		String meseA = new SimpleDateFormat("MM/yyyy").format(today.getTime());
		
		try
		{
			// Reuses the calendar, now set to the starting month; day 1 is set before each add so
			// month steps never skip a short month.
			today.setTime(new SimpleDateFormat("MM/yyyy").parse(meseIniziale));
			today.set(Calendar.DAY_OF_MONTH,1);
			today.add(Calendar.MONTH, 1);
			
			String nuovoMese = new SimpleDateFormat("MM/yyyy").format(today.getTime());
			
			listaMesi.add(nuovoMese);
			
			// Months are compared as MM/yyyy text; rolling past December gives 01 of the next
			// year.
			while(!nuovoMese.equalsIgnoreCase(meseA))
			{
				today.set(Calendar.DAY_OF_MONTH,1);
				today.add(Calendar.MONTH, 1);
				nuovoMese = new SimpleDateFormat("MM/yyyy").format(today.getTime());
				listaMesi.add(nuovoMese);
			}
		}
		catch(Exception e)
		{}
			
		return listaMesi;
	}

}
