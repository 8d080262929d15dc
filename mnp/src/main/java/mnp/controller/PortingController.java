/*
 * Scheduled process that forwards porting requests to GISP and handles requests whose GISP answer
 * is late. execute needs at least one of the flags -i and -v and logs the "0001" start. It runs
 * sendGISP for -i before manageRitardiGISP for -v, whatever the argument order, and an exception
 * from the first step stops the second. Both steps read their requests from RichiestaPortingDAO
 * and give each request its own UserTransaction. A failing request has its transaction ended with
 * false and is logged with code "1003", and the loop goes on with the next one.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import javax.transaction.UserTransaction;

import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerPorting;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.RichiestaPorting;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.mss.MSSController;
import mnp.utility.Resources;

public class PortingController implements Loggable, ProcessIF{
	private BusinessOperation db = null;
	protected ProcessLogger log;
	protected String codiceProcesso = "AA";
	protected String	versione = "1.5.0.1";	

	/////////////////////////////////////////////////////////////////
	//
	// GESTIONE DEL LOG
	//
	/////////////////////////////////////////////////////////////////
	/**
	 * Costruttore
	 *
	 *
	 */
	public PortingController() throws Exception
	{
		// The DBFrontEnd instance is taken before the logger is built, so a failure here
		// propagates without the console message below.
		this.db = DBFrontEnd.getInstance();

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
	/* (non-Javadoc)
	 * @see it.zentera.crontab.processexecutor.ProcessIF#requiredTX()
	 */
	public boolean requiredTX() {
		// Transactions are begun and ended per request by sendGISP and manageRitardiGISP.
		return false;
	}
	
	/**
	 * getDaInviareGISP
	 * 
	 */
	private RichiestaPorting[] getDaInviareGISP() throws Exception {
		
		RichiestaPortingDAO portingdao = new RichiestaPortingDAO();
		// A null result means nothing to send, and sendGISP logs it as "1002".
		RichiestaPorting[] richieste = portingdao.getRichiesteDaInviareGISP();
		
		return richieste;	
	}
	
       /**
        * getInRitardoDaGISP
        * 
        */
       private RichiestaPorting[] getInRitardoDaGISP() throws Exception {
               
               RichiestaPortingDAO portingdao = new RichiestaPortingDAO();
               RichiestaPorting[] richieste = portingdao.getRichiesteInRitardoGISP();
               
               return richieste;       
       }
	
	/**
	 * sendGISP
	 */
	private void sendGISP() throws Exception {		
		UserTransaction utx = null;
		UserTransactionUtility trans = null;
		RichiestaPortingDAO portingdao = new RichiestaPortingDAO();
		GispController gispController = null;
		RichiestaPorting[] richieste = null;
		
		richieste = this.getDaInviareGISP();		
		if(richieste!=null)
		{
			gispController= GispController.getInstance();
			
			log.write("9999", "Ci sono " + richieste.length + " richieste da notificare a GISP");
			
			for (int i = 0; i < richieste.length; i++) 
			{
				try {
					utx = UserTransactionUtility.beginUserTransaction();
					
					log.write("9999", "Prima dell' inserimento del messaggi in coda con GISP per richiesta "+ richieste[i].getId_richiesta());
                    // Event code 11 is queued for the request, which is then marked through
                    // updateDaProcessare; the transaction is ended with true only after both calls
                    // return.
                    gispController.notifySingleEvent(11,richieste[i].getId_richiesta(),null);
										
					log.write("9999", "Inserita in coda la richiesta: " + richieste[i].getId_richiesta());

					portingdao.updateDaProcessare(richieste[i].getId_richiesta());

					UserTransactionUtility.endUserTransaction(utx, true);
					
				} catch (Exception ex1) {
					
					// On any failure the transaction is ended with false and the request id is
					// logged as "1003", so one bad request does not stop the loop.
					if (utx != null)
					UserTransactionUtility.endUserTransaction(utx, false);
					
					log.write("1003", richieste[i].getId_richiesta());
					log.write("9999", ex1.toString());
					ex1.printStackTrace();
					
				} 
			}
		}
		else
		{
			log.write("1002", "");		
		}		
	}
	
     /**
        * manageRitardiGISP
        * 
        */
       private void manageRitardiGISP() throws Exception {
                UserTransaction utx = null;
                RichiestaPortingDAO portingdao = new RichiestaPortingDAO();
                MSSController controller = null;
                RichiestaPorting[] richieste = null;
                
                richieste = this.getInRitardoDaGISP();
                
				// A null list is skipped without any log line, unlike in sendGISP.
				if(richieste!=null)
                {
					log.write("9999", "Ci sono " + richieste.length + " richieste in ritardo da GISP");
					try {
					for (int i = 0; i < richieste.length; i++) {
						try {
							utx = UserTransactionUtility.beginUserTransaction();

							// RequestManagerPorting does the late-request work and writes to this
							// process's logger.
							RequestManagerPorting.gestioneRitardoDaGISP(richieste[i].getId_richiesta(), log);


							UserTransactionUtility.endUserTransaction(utx, true);
							} catch (Exception ex) {
							if (utx != null)
							UserTransactionUtility.endUserTransaction(utx, false);
							log.write("1003", richieste[i].getId_richiesta());
							log.write("9999", ex.toString());
							ex.printStackTrace();
							}
                    }	
					} catch (Throwable ex1) {
						// Anything that escapes the per-request handling, Errors included, is
						// rewrapped as an Exception that carries only its toString text.
						throw new Exception(ex1.toString());
					}
                }
        }	
	
	
	
/*
* (non-Javadoc)
* @see it.zentera.crontab.processexecutor.ProcessIF#getLogInfo()
*/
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
	/*
	* (non-Javadoc)
	* @see it.zentera.crontab.processexecutor.ProcessIF#execute(java.lang.String[])
	*/
	public void execute(String[] args) throws Exception
	{		
		// Empty arguments print the usage and throw before anything is logged.
		if (args.length == 0)
		{
			  System.out.println("Sintassi: PortingController [-i] [-v]");
		  	  System.out.println("          -i Check invio a MSS");
		  	  System.out.println("          -v Check esito da MSS");
		  	  System.out.println("Specificare almeno un parametro");
			  throw new IllegalArgumentException("Parametri non validi!");
		}
		
		
		boolean chkInvioGISP = false;
		boolean chkEsitiGISP = false;
		int invioGISP = 0;
		int esitiGISP = 0;

		
		try
		{
			log.write("0001", args[0] + " versione " + versione);
		} 
		catch (Exception ex) 
		{
			log.write("0003", args[0]);
			throw ex; 
		}		

		// Flags match case-insensitively and may repeat; an unknown flag throws after "0001" has
		// already been written.
		for (int i = 0; i < args.length; i++) 
		{				

            if (args[i].equalsIgnoreCase("-i"))
            {
				chkInvioGISP = true;

				invioGISP++;
            }
            else if (args[i].equalsIgnoreCase("-v"))
            {
				chkEsitiGISP = true;
				esitiGISP++;
            }
            else
			{
			  throw new IllegalArgumentException("Parametri non validi!");
			}
		}
		
		//Invio a GISP
		if (chkInvioGISP)
		{
		
			// On failure "1004" is logged before the "0003" end code and the exception is
			// rethrown, so the -v step never runs.
			try
			{
			  	this.sendGISP();
				
				log.write("0002", args[0]);
			}
			catch (Exception ex)
			{
				log.write("1004", "");
				
				log.write("0003", args[0]);
				throw ex;
			}
				
		}
		
		  //Gestione ritardi da GISP
        if (chkEsitiGISP)
        {
			try
			{
				this.manageRitardiGISP();
							
				log.write("0002", args[0]);
			}
			catch (Exception ex)
			{
				// A failure of the late-request step is logged as "1001" before "0003".
				log.write("1001", "");
				
				log.write("0003", args[0]);
				throw ex;
			}
		}
	}
}
