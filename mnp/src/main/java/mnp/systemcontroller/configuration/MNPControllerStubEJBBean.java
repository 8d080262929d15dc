/*
 * Session bean front end for the MNPController singleton. ejbCreate builds the process logger and
 * then tries the singleton. If the singleton is not yet initialized, it loads both configs through
 * AppManagerInitializer and creates it with them. updateConfiguration and loadConfiguration fetch
 * the singleton again on each call and delegate to it, and updateConfiguration logs the start,
 * success or failure.
 */
package mnp.systemcontroller.configuration;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import mnp.crontab.config.am.AppManagerInitializer;
import mnp.crontab.config.am.InternalSystemControllerConfig;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.crontab.config.am.XMLControllerConfig;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.Resources;

public class MNPControllerStubEJBBean implements SessionBean, Loggable
{
	
    SessionContext sessionContext;
	
	/**
	 * Set again from the singleton on every call, so it is always the shared instance.
	 */
	MNPController mnpController = null;
    
    private final String codiceLog = "ZA";
	
	private String versione = "1.5.1.1";
	
	private ProcessLogger log = null;
    
    /**
     * The logger is built first so that the init steps below can log; failing to build it aborts
     * with CreateException.
     */
    public void ejbCreate() throws CreateException
    {
      try 
      {
        LogProcess logProcess = new LogProcess();
        logProcess.setCodice(codiceLog);
        logProcess.setProcess(this);
        log = new ProcessLogger(logProcess);
      } 
      catch(Exception ex) 
      {
        ex.printStackTrace(); 
        System.out.println("Errore nella creazione del ProcessLogger, classe:"+getClassName());
        throw new CreateException();
      }
      
      System.out.println("\n\n************\nINIZIALIZZAZIONE BEAN MNPControllerStubEJBBean\n**************\n");
			AppManagerInitializer initializer = null;
			XMLControllerConfigIF xmlConf = null;
			InternalSystemControllerConfigIF internalConf = null;
			try
			{
				// The no-argument getInstance throws until the controller exists, and that
				// exception is the signal to build both configs and initialize it.
				mnpController = MNPController.getInstance();
			}
			catch(Exception ex)
			{
					initializer = new AppManagerInitializer();
					try{
                        log.write("7700","");
						System.out.println("\n****************\nInizializzazione in corso.....");
						XMLControllerConfig xmlConfig = initializer.getXmlConfig();
						System.out.println("\n****************\ngetting XMLConf.....");
						InternalSystemControllerConfig internalConfig = initializer.getInternalConfig();
						System.out.println("\n****************\ngetting InternalConf.....");
						// If two beans race here, getInstance's locking keeps only the first
						// controller, and the second bean's configs are ignored.
						mnpController = MNPController.getInstance(xmlConfig , internalConfig);
						System.out.println("Create MNPControllerStubEJB: inizializzazione applicationManager completa");
                        log.write("7701","");
					}
					catch(Exception ex1)
					{
                        log.write("7702","");
						// The cause is not passed on; only log code 7702 records the failure.
						throw new CreateException("impossibile configurare l'MNPController");
					}
			}
			System.out.println("Create MNPControllerStubEJB..... done");
    }
	
    public void ejbRemove()
    {
        System.out.println("MNPControllerStubEJBBean: remove called");
    }
    public void ejbActivate() {}
    public void ejbPassivate() {}
    public void setSessionContext(SessionContext sessionContext)
    {
        this.sessionContext = sessionContext;
    }
    
	public void updateConfiguration(Object obj) throws Exception
	{
        String controller = "";
        // Used only as a log label; anything that is not an XML config is labelled
        // InternalSystemController, and MNPController then rejects an unknown type.
        if(obj instanceof XMLControllerConfigIF)
            controller = "XMLController";
        else
            controller = "InternalSystemController";
        
        log.write("7703",controller);
		try{
            
			mnpController = MNPController.getInstance();
			mnpController.updateConfiguration(obj);
            log.write("7704",controller);
		}
		catch(Exception ex)
		{
            log.write("7705",controller);
			throw ex;
		}
	}
	
	public Object loadConfiguration(int systemProvider) throws Exception
	{
		try{
			mnpController = MNPController.getInstance();
		}
		catch(Exception ex){
			throw ex;
		}
		return mnpController.loadConfiguration(systemProvider);
	}
    
    /**
     * Gestione del LOG
     */
    @Override
    public LogInfo getLogInfo() throws Exception
    {
    	LogInfo logInfo = new LogInfo();
    	// The process name is the class name cut at its first underscore; a name without one makes
    	// indexOf return -1, and substring throws.
    	logInfo.setProcess(this.getClass().getName().substring(0, this.getClass().getName().indexOf("_")));
    	logInfo.setLogPath(Resources.getLogPath());
    	logInfo.setTypeInfo(Resources.getTypeInfo());
    	logInfo.setTypeDebug(Resources.getTypeDebug());
    	logInfo.setTypeError(Resources.getTypeError());
    	return logInfo;
    }
    
    private String getClassName()
    {
    	return this.getClass().getName()+" ";
    }
	
}
