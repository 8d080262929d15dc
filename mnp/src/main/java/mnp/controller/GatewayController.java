/*
 * Scheduled process that asks each gateway node named in a comma-separated server URL property how
 * many resendable and non-resendable files it holds. It adds those counts and sends an alert mail
 * when the total passes a configured threshold. The constructor builds the ProcessLogger under
 * process code "ZB", so execute can log "0001" before checkNumberFile and "0002" after it. Any
 * exception reaching execute is logged as "0003" and rethrown. A node whose lookup or call fails
 * is skipped and adds nothing to the total.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.StringTokenizer;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.service.GatewayManagerEJB;
import mnp.utility.GWServiceLocator;
import mnp.utility.Resources;
import mnp.utility.SendMail;

public class GatewayController implements Loggable, ProcessIF
{
	protected ProcessLogger log;
	protected String codiceProcesso = "ZB";
	protected String versione = "1.0";


	@Override
	public LogInfo getLogInfo() throws Exception
		{
			LogInfo logInfo = new LogInfo();

			logInfo.setProcess(this.getClass().getName());
			logInfo.setLogPath(Resources.getLogPath());

			logInfo.setTypeInfo(Resources.getTypeInfo());
			logInfo.setTypeDebug(Resources.getTypeDebug());
			logInfo.setTypeError(Resources.getTypeError());

			return logInfo;
		}




	public GatewayController() throws Exception
	{						
		try
		{
			// Creo il log
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);

			// Instazio il ProcessLogger
			log = new ProcessLogger(logProcess);
		}	
		catch (Exception ex)
		{			
			System.out.println("Errore nella creazione del ProcessLogger");			
			throw ex;
		}
	}



	public void execute(String args[]) throws Exception 
	{		
		try
		{						
			log.write("0001", " versione " + versione);

			// Lanciamo la funzionalità di controllo numero di file
			checkNumberFile();		

			log.write("0002", "");
		} 
		catch (Exception ex) 
		{			
			log.write("0003", "");
			throw ex; 
		}		
	}

	public void checkNumberFile() throws Exception
	{
 		GatewayManagerEJB gwManager = null;
		GWServiceLocator gwLocator = new GWServiceLocator();
		String gwUrlPrefix = "t3s://";
		String gwUrl = Resources.getGWWLServerUrl();
		log.write("9999", "valore propertier " + gwUrl);
		if (gwUrl.indexOf(gwUrlPrefix) == -1)
			gwUrlPrefix = "t3://";
		StringTokenizer nodiGW = new StringTokenizer(gwUrl, ",");
		int toc_count = nodiGW.countTokens();
		int reinvNum = 0;
		int nonReinvNum = 0;
		log.write("9999", "toc_count "+toc_count);
		// Each node is queried inside its own try, so a failure is printed and the loop moves on
		// with both sums unchanged.
		for (int i = 0; i < toc_count; i++) {
		    try {

			String nodeGWUrl = nodiGW.nextToken();
			if (nodeGWUrl.lastIndexOf(gwUrlPrefix) == -1) 
			    nodeGWUrl = gwUrlPrefix+nodeGWUrl;
			log.write("9999", " chiamo il nodo " + nodeGWUrl);
			gwManager = gwLocator.getGatewayManagerEJB(nodeGWUrl);

		int n1 = gwManager.getFileReinviabili().size();
		int n2 = gwManager.getFileNonReinviabili().size();

		log.write("9999", "Numero di file reinviabili" + n1);
		log.write("9999", "Numero di file non reinviabili" + n2);
		reinvNum+=gwManager.getFileReinviabili().size();
		nonReinvNum+=gwManager.getFileNonReinviabili().size();
		} catch (Exception e) {e.printStackTrace();}

		}
		int numTotale = reinvNum + nonReinvNum;
		log.write("9999", "Numero di file totale " + numTotale);
		// A non-numeric threshold throws NumberFormatException out of this method and execute logs
		// "0003". A threshold of zero or below never mails: a total of 12 sends mail with
		// threshold 10, but not with threshold 0.
		int soglia = Integer.parseInt(Resources.getMaxNumberOfFile());
		log.write("9999", "soglia " + soglia);
		if (numTotale > soglia && soglia > 0){
		    try {
			sendMail();
		    } catch (Exception e) {
			e.printStackTrace();
			log.write("9999", "Eccezione" + e.getMessage());
			throw e;
		    }
		}

	}

	public boolean requiredTX() {
		return false;
	}

	private void sendMail() throws Exception 
	{	    
        String mailServer = Resources.getMailServer();
		String mailPort = Resources.getMailServerPort();
        String user = Resources.getMailServerUser();
        String pass = Resources.getMailServerPsw();
        String to = Resources.getMailAddressTo();
        String from = Resources.getMailAddressFrom();
        String text = Resources.getMailText();
        String subject = Resources.getMailSubject();
		
		
        log.write("9999", "user "+user);
        // The password is read but goes to the log only as a mask.
        log.write("9999", "pass ********");
        log.write("9999", "to "+to);
        log.write("9999", "from "+from);
        log.write("9999", "text "+text);
        log.write("9999", "subject "+subject);
		log.write("9999", "mailServer "+mailServer);
		log.write("9999", "mailPort "+mailPort);
        
        // Without a mail server the alert is only logged, and no exception reaches
        // checkNumberFile.
        if (mailServer!=null && !"".equals(mailServer))
			{
			SendMail sender = new SendMail(mailServer,mailPort, user, pass);
			sender.sendEmail(to,from,subject,text);
			}
		else
			{
			log.write("9999", "mailServer non specificato impossibile inviare la mail");
			}
        
        
	}
}
