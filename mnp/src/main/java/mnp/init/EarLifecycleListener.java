/*
 * Hooks the application into WebLogic's deployment lifecycle and logs each event to standard
 * output. Startup work happens only in postStart. There, initAplication sets up the security
 * tracer, log4j, the controller configuration and the crontab. Then initService registers the MNP
 * controller and the crontab manager with the MasterIdentificator and initialises it. A startup
 * failure is rethrown as a RuntimeException so that it leaves postStart, while preStop stops the
 * crontab, then destroys the MasterIdentificator, and logs Exceptions from that teardown without
 * rethrowing them.
 */
package mnp.init;

import it.zentera.crontab.init.CrontabManager;
import it.zentera.crontab.utility.cluster.MasterIdentificator;

import mnp.crontab.utility.Resources;
import mnp.systemcontroller.configuration.MNPController;
import mnp.systemcontroller.configuration.MNPControllerStubEJB;
import mnp.systemcontroller.configuration.MNPControllerStubEJBHome;
import mnp.utility.EJBUtility;
import mnp.utility.Func;

import org.apache.log4j.PropertyConfigurator;

import weblogic.application.ApplicationException;
import weblogic.application.ApplicationLifecycleEvent;
import weblogic.application.ApplicationLifecycleListener;

public class EarLifecycleListener extends ApplicationLifecycleListener 
{
	/**
	 * This and the other callbacks that call no helper only invoke the superclass hook and print
	 * one line.
	 */
	public void applicationDestroyed(ApplicationLifecycleEvent evt)
	{
		super.applicationDestroyed(evt);
	       	
		System.out.println("-> MNP Destroyed.");


	}

	
	public void applicationInitialized(ApplicationLifecycleEvent evt)
	{
		super.applicationInitialized(evt);
		
		System.out.println("-> MNP Initialized(applicationInitialized).");


	}
	
	
	public void initializingApplication(ApplicationLifecycleEvent evt)
	{
		super.initializingApplication(evt);
		System.out.println("-> MNP Initializing.");
		

	}
	
	public void postStart(ApplicationLifecycleEvent evt)throws ApplicationException
	{
		super.postStart(evt);
		
		System.out.println("-> MNP postStart.");
		
		// If this throws, the RuntimeException leaves postStart and initService below never runs.
		initAplication();
		
		// Runs after initCrontab, so the CrontabManager singleton it registers as a listener has
		// already had init called on it.
		initService();
		
		
	}
	
	public void postStop(ApplicationLifecycleEvent evt)throws ApplicationException
	{
		super.postStop(evt);

		System.out.println("-> MNP postStop.");

		
	}
	
	
	public void prepared(ApplicationLifecycleEvent evt)
	{
		super.prepared(evt);
		
		System.out.println("-> MNP prepared.");


	}

	
	public void preparing(ApplicationLifecycleEvent evt)
	{
		super.preparing(evt);
		
		System.out.println("-> MNP preparing.");


	}
	

	public void preStart(ApplicationLifecycleEvent evt)throws ApplicationException
	{
		super.preStart(evt);
		
		System.out.println("-> MNP preStart.");
		
		
	}
	
	
	public void preStop(ApplicationLifecycleEvent evt)throws ApplicationException
	{
		super.preStop(evt);
		System.out.println("-> MNP preStop.");
		
		// Exceptions in shutdown are logged inside shutdownAplication and its helpers, so they do
		// not abort preStop.
		shutdownAplication();
		
	}
	
	public void unprepared(ApplicationLifecycleEvent evt)
	{
		super.unprepared(evt);
		
		System.out.println("-> MNP unprepared.");

		
	}
	
	public void unpreparing(ApplicationLifecycleEvent evt)
	{
		super.unpreparing(evt);
		
		System.out.println("-> MNP unpreparing.");

		
	}

	/**
	 * Public, but within this class it is reached only from postStart, after initAplication has
	 * succeeded.
	 */
	public void initService()
	{
		System.out.println("-> Initializing Service...");
		System.out.println("------------------------------------------");
		
		try
		{			
			System.out.println("-> calling initMasterIdentificator()");
			initMasterIdentificator();
			System.out.println("-> Initializing Service... SUCCEEDED");
		}
		catch(Exception e)
		{ 
			e.printStackTrace(System.out);

			System.out.println("#############################################");
			System.out.println("#####                                   #####");
			System.out.println("#####  Initializing Service FAILED      #####");
			System.out.println("#####                                   #####");
			System.out.println("#####  Check configuration and RESTART  #####");
			System.out.println("#####                                   #####");
			System.out.println("#############################################");
			// The unchecked wrapper lets the failure leave postStart, which declares only
			// ApplicationException, and keeps the original exception as the cause.
			throw new RuntimeException("Initializing Service FAILED - Check configuration and RESTART",e);		
		}
		
	}
	
	
	private void initAplication()
	{
		System.out.println("-> Initializing Application.. ");
		System.out.println("------------------------------------------");

		try
		{
			// This is the first step, so an exception here skips the log configuration, the
			// controllers and the crontab alike.
			Func.initializeSecurityTracer("MNP");
			
			System.out.println("-> Initializing log PropertyConfigurator");

			// The log4j configuration file comes from the crontab package's Resources, not from
			// the mnp.utility.Resources used in initMasterIdentificator.
			PropertyConfigurator.configure(Resources.getLOG_CONF_FILE());	
			
			
			System.out.println("-> calling initControllers()..");
			// Controllers are loaded before the crontab, so missing configuration stops startup
			// before CrontabManager.init is ever called.
			initControllers();
			
			System.out.println("-> calling initCrontab()");
			initCrontab();
		
			System.out.println("-> Initializing Application.. SUCCEEDED");
		}
		catch(Exception e)
		{ 
			e.printStackTrace(System.out);

			System.out.println("#############################################");
			System.out.println("#####                                   #####");
			System.out.println("#####  Initializing Application FAILED  #####");
			System.out.println("#####                                   #####");
			System.out.println("#####  Check configuration and RESTART  #####");
			System.out.println("#####                                   #####");
			System.out.println("#############################################");
			throw new RuntimeException("Initializing Application FAILED - Check configuration and RESTART",e);		
		}

	}

	
	
	private void shutdownAplication()
	{
		System.out.println("-> Clean application shutdown.. ");

		try
		{
			System.out.println("-> calling shutdownCrontab()");
			// The crontab is stopped first. shutdownCrontab swallows its own Throwables, so a
			// crontab failure does not skip destroying the MasterIdentificator.
			shutdownCrontab();
			
			System.out.println("-> calling shutdownMasterIdentificator()");
			shutdownMasterIdentificator();			
		
			System.out.println("-> Clean application shutdown.. SUCCEEDED");
		}
		catch(Exception e)
		{ 
			e.printStackTrace(System.out);

			System.out.println("-> Clean application shutdown.. FAILED");
		}

	}
	
	
	private void initCrontab() throws Exception
	{
		CrontabManager crontabManager = null;
				
		try 
		{	
			// Reads the JVM system property crontab_active, which may be absent; ca is then null.
			String ca = System.getProperty("crontab_active");
					
			// Matches Y, YES or TRUE in any case. A null or any other value, such as 1 or on,
			// yields false, because equalsIgnoreCase on a null argument returns false rather than
			// throwing.
			boolean crontabStart = (("Y".equalsIgnoreCase(ca)) || ("YES".equalsIgnoreCase(ca)) || ("TRUE".equalsIgnoreCase(ca)));
			
			
			crontabManager = CrontabManager.getInstance();
			// The manager is initialised either way; the flag is passed through, and the log line
			// reports RUNNING or STOPPED from it.
			crontabManager.init(crontabStart);
						
			System.out.println("######## CRONTAB STARTUP COMPLETE " + (crontabStart ? "RUNNING" : "STOPPED") + " ########");

		}
		catch (Throwable ex) 
		{
			System.out.println("######## CRONTAB STARTUP FAILED ########");

			ex.printStackTrace(System.out);

			System.out.println("########################################");

			
			// Catching Throwable also traps Errors from the crontab library and turns them into a
			// checked Exception, which initAplication then wraps again.
			throw new Exception ("Crontab startup failed", ex);
		}

	}
	
	
	private void shutdownCrontab() throws Exception
	{
		try 
		{	
			// Any Throwable here is printed and dropped, so shutdown continues to the
			// MasterIdentificator.
			CrontabManager.getInstance().shutdown();

		}
		catch (Throwable ex) 
		{
			System.out.println("######## CRONTAB SHUTDOWN FAILED ########");

			ex.printStackTrace(System.out);

			System.out.println("########################################");
		}

	}
	
	private void initControllers() throws Exception
	{
		String ret = "";
		
		Object registroProvider = null;
		Object registroOLO = null;
		MNPControllerStubEJBHome mnpHome = null;
		MNPControllerStubEJB mnpRemote = null;
		try 
		{	
			// Looks up the remote home under the name ejb/MNPControllerStubEJB; a lookup failure
			// goes straight to the outer catch.
			mnpHome = (MNPControllerStubEJBHome)EJBUtility.getEJB("ejb/MNPControllerStubEJB",MNPControllerStubEJBHome.class);
		
			System.out.println( ( "mnpHome :" )+ ( mnpHome ) );

			try 
			{
				mnpRemote = mnpHome.create();
			
				System.out.println( ( "mnpRemote :" )+ (mnpRemote ) );

				// Two configurations are loaded through the remote bean, keyed by the numbers 6
				// and 0, and both are checked below.
				registroProvider = mnpRemote.loadConfiguration(6);
				registroOLO = mnpRemote.loadConfiguration(0);
			}
			catch(Throwable eNull) 
			{
				eNull.printStackTrace();
				// Any Throwable from create or from loading becomes an Exception that holds only
				// its toString text; the outer catch then wraps that again.
				throw new Exception(eNull.toString() );
			}
			
			// A null result from either load counts as failure, so startup stops instead of
			// continuing without that configuration.
			if((registroProvider == null)|| (registroOLO == null))
				throw new Exception("Oggetti di configurazione letti: nulli");
			
			
			
			System.out.println("######## CONTROLLERS STARTUP INIT COMPLETE ########");
		}
		catch (Throwable ex) 
		{
			System.out.println("######## CONTROLLERS STARTUP INIT FAILED ########");

			ex.printStackTrace(System.out);

			System.out.println("#################################################");

			
			throw new Exception ("Application Manager (Controllers) startup init failed", ex);
		}

	}
	
	

	private void initMasterIdentificator() throws Exception
	{
		try
		{	
			// Defaults to an empty string when weblogic.Name is unset, so the comparison below is
			// never made on null.
			String serverName = System.getProperty("weblogic.Name","");
			
			MasterIdentificator mi = MasterIdentificator.getInstance();				   
			MNPController mnpController = MNPController.getInstance();
			CrontabManager crontabManager = CrontabManager.getInstance();
			
			// Both listeners are added before init, so they are already registered when the
			// identificator starts.
			mi.addNotificationListener(mnpController);	
			mi.addNotificationListener(crontabManager);
			// Passes true only on the server whose name equals the default master from
			// mnp.utility.Resources, ignoring case. For example, the name srv1 against SRV1 gives
			// true, while srv2 gives false.
			mi.init(serverName.equalsIgnoreCase(mnp.utility.Resources.getDefaultMaster()));
		}
		catch(Exception ex)
		{
			System.out.println("######### EXCEPTION IN INIT_MASTER_IDENTIFICATOR DURANTE LO START DEL'APPLICAZIONE #########");

			ex.printStackTrace();			
			// Rethrown unchanged so that initService can report it and fail startup.
			throw ex;			
		}

	}
	

	private void shutdownMasterIdentificator() throws Exception
	{
		try 
		{	
			
			
			MasterIdentificator mi = MasterIdentificator.getInstance();
						
			// Last step of shutdown; failures are printed and swallowed in the catch below.
			mi.destroy();				
		
		}
		
		catch(Exception ex1)
		{
			System.out.println("######## MasterIdentificator SHUTDOWN FAILED ########");

			ex1.printStackTrace(System.out);

			System.out.println("########################################");
		}

	}

}
