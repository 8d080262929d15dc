package mnp.xml.senders;

import it.zentera.crontab.processexecutor.ProcessIF;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.FileXMLDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.xml.XMLController;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

/**
 * Classe che implementa il Reitero nel caso di problemi nell'invio dei file al gw. 
 * La classe effettua i reitero con il polling, e con un intevallo di tempo superiore
 * all intervallo di polling. 
 */
public class ReiteroManager implements Loggable,ProcessIF{
	
	private int maxInvii;
	private int intervalloMin;
	private ProcessLogger logger;  
	protected String codiceProcesso="FI";
	
	protected String versione="1.5.1.1";
	private FileXMLDAO fileXMLDAO;
	
	public ReiteroManager() throws Exception {
		try {
			maxInvii=Resources.getNumeroMaxReinvii();
			intervalloMin=Resources.getIntervalloReinvio();
			
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);
			logger=new ProcessLogger(logProcess);
			
			fileXMLDAO= new FileXMLDAO();
		} catch(Exception ex) {
			// Any failure above, including logger or DAO setup, surfaces only as this fixed
			// message.
			throw new Exception("Impossibile reperire le informazioni per il reitero");
		}
	}
	
	public void reitera () {
		try
		{	
			
			// Each row gives the file name at index 0 and the value handed to
			// gestioneSpedizioneFile at index 1.
			String[][] elencoFile=fileXMLDAO.getFileReitero(maxInvii,intervalloMin);
			for(int i=0;i<elencoFile.length;i++)
			{
				UserTransaction utx=null;
				try
				{
					// reperisco il file
					FileXML f=fileXMLDAO.getFileXMLByName(elencoFile[i][0],0);
					
					// The file is read before the transaction begins, so a read failure leaves utx
					// null and is logged without a rollback.
					utx = UserTransactionUtility.beginUserTransaction();
					
					// The flag update and the send share one transaction, so a failed send rolls
					// the flag update back as well.
					fileXMLDAO.setDaInviare(elencoFile[i][0],1);
					
					XMLController.getInstance().gestioneSpedizioneFile(f,elencoFile[i][1]);
										
					// Each file has its own transaction, so one failed file does not stop the
					// others.
					UserTransactionUtility.endUserTransaction(utx,true);
					
					//si scrive il successo nel log per l'inserimento 
					logger.write("3300",elencoFile[i][0]);
				}catch(Exception ex)
				{
					if (utx!=null) UserTransactionUtility.endUserTransaction(utx,false);
					
					//si scrive l'errore nel log 
					logger.write("3301",elencoFile[i][0]);
				}
					
			}// fine for
			
			logger.write("0002","");
	
			}catch(Exception ex)
			{
				// Only a failure of the file query lands here; per-file errors are handled inside
				// the loop.
				ex.printStackTrace();
			 	//scrivo l'errore fatale
			   	logger.write("0008","");
				logger.write("0003","");
			}	
	}

	
	public LogInfo getLogInfo() throws Exception {
		LogInfo info=new LogInfo();
		info.setLogPath(Resources.getLogPath());
		info.setProcess((this.getClass().getName()));
		info.setTypeDebug(Resources.getTypeDebug());
		info.setTypeError(Resources.getTypeError());
		info.setTypeInfo(Resources.getTypeInfo());
		return info;
	}
	
	public void execute(String[] param) throws Exception {
		try {
			logger.write("0001"," versione "+versione);
			reitera();
		}
		catch(Exception e)
		{
			//scrivo l'errore fatale
			logger.write("0003", "");
			throw e;
		}	
	}
	
	/**
	 * Transactions are opened per file inside reitera.
	 */
	public boolean requiredTX(){
		return false;
	}


}
