/*
 * Holds one XML config and one internal-system config in static fields and passes them on to the
 * system controllers. It also tells those controllers whether this cluster instance is the master.
 * The two-argument getInstance has to run once before the no-argument form stops throwing.
 * updateConfiguration stores the config by its type and updates the matching controllers, and
 * loadConfiguration returns one of the two stored configs by provider number.
 * handleMasterNotificationChange is the cluster listener callback; it sends master or non-master
 * to every controller only when the state moves into or out of 2.
 */
package mnp.systemcontroller.configuration;

import it.zentera.crontab.utility.cluster.MasterIdentificatorNotificationListenerIF;

import mnp.crontab.config.am.InternalSystemControllerConfig;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.crontab.config.am.XMLControllerConfig;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.dbcfx.DBCFXController;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.systemcontroller.dbss.DBSSController;
import mnp.systemcontroller.ftp.FtpController;
import mnp.systemcontroller.gino.GinoController;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.msc.MSCController;
import mnp.systemcontroller.msp.MSPController;
import mnp.systemcontroller.msp.MSPCoopController;
import mnp.systemcontroller.mss.MSSController;
import mnp.systemcontroller.mss.MSSControllerStubEJB;
import mnp.systemcontroller.mss.MSSControllerStubEJBHome;
import mnp.systemcontroller.mvno.MvnoController;
import mnp.systemcontroller.pitagora.PitagoraController;
import mnp.systemcontroller.sdp.SdpController;
import mnp.systemcontroller.secmnp.SecMnpController;
import mnp.systemcontroller.xml.XMLController;
import mnp.utility.EJBUtility;

public class MNPController implements MasterIdentificatorNotificationListenerIF
{

	/**
	 * Static and replaced by every updateConfiguration with an internal config; loadConfiguration
	 * returns it for any provider other than 6.
	 */
	private static InternalSystemControllerConfig internalSystemConfig = null;
	
	private static XMLControllerConfig xmlConfig = null;
	
	/**
	 * Volatile so that the double-checked locking in getInstance never exposes a partly
	 * constructed instance.
	 */
	private static volatile MNPController onlyInstance = null;
  
  /**
   * Last state received; only 2 means master, and the value is used to notice when the instance
   * stops being master.
   */
  private int masterNotificationState = 0;
  
  
  /**
   * Both configs are pushed through updateConfiguration at once, so the controllers are configured
   * as soon as the singleton exists; arguments of the wrong concrete type fail the casts with
   * ClassCastException.
   */
  private MNPController(Object objXMLConfig, Object objinternalSystemConfig) throws Exception
	{
    xmlConfig = (XMLControllerConfig)objXMLConfig;
    internalSystemConfig = (InternalSystemControllerConfig)objinternalSystemConfig;
    updateConfiguration(xmlConfig);
    updateConfiguration(internalSystemConfig);
  }
  
  
  /**
   * The arguments matter only on the first successful call; later calls return the existing
   * instance and ignore them. The class lock lets only one concurrent caller build the instance.
   */
  public static MNPController getInstance(Object objXMLConfig, Object internalSystemConfig) throws Exception
  {
    try{
      if(onlyInstance == null)
      {
        synchronized(MNPController.class)
        {
          if(onlyInstance == null)
          {
            onlyInstance = new MNPController(objXMLConfig, internalSystemConfig);
          }
        }
      }
    }
    catch(Exception ex)
    {
      throw ex;
    }
    return onlyInstance;
  }
  
  /**
   * Never creates the instance; it throws until the two-argument form has succeeded, which
   * MNPControllerStubEJBBean uses to detect that initialization is needed.
   */
  public static MNPController getInstance() throws Exception
  {
    try{
      if(onlyInstance == null)
      {
        throw new Exception("MNPController: not yet initialized");
      }
    }
    catch(Exception ex)
    {
      throw ex;
    }
    return onlyInstance;
  }
	
	/**
	 * Synchronized, so updates run one at a time. The config is stored first, as the constructor
	 * does, so loadConfiguration returns it. The internal controllers are updated in a fixed
	 * order, and the first failure stops the chain: earlier controllers keep the new config, later
	 * ones the old. Any other config type throws.
	 */
	public synchronized void updateConfiguration(Object obj) throws Exception
	{
		// The XML check comes first, so an object implementing both interfaces updates only the
		// XMLController.
		if(obj instanceof XMLControllerConfigIF)
		{
			xmlConfig = (XMLControllerConfig)obj;
			System.out.println("updating XMLController.....");
			XMLController xmlController = XMLController.getInstance((XMLControllerConfigIF)obj);
			xmlController.updateConfiguration(obj);
			System.out.println("updating XMLController.....done");
		}
		else if(obj instanceof InternalSystemControllerConfigIF)
		{
			// Stored before the chain runs, so loadConfiguration returns the new config even if a
			// controller below fails.
			internalSystemConfig = (InternalSystemControllerConfig)obj;
			System.out.println("updating InternalControllers.....");
			SystemControllerIF controller = null;
			try{
        controller = CCRMController.getInstance((InternalSystemControllerConfigIF)obj);
        controller.updateConfiguration(obj);
        System.out.println("CCRM OK");
        
				controller = MSSController.getInstance((InternalSystemControllerConfigIF)obj);
				controller.updateConfiguration(obj);
				System.out.println("MSS OK");
				
				controller = BITController.getInstance((InternalSystemControllerConfigIF)obj);
				controller.updateConfiguration(obj);
				System.out.println("BIT OK");
        
        controller = DBSSController.getInstance((InternalSystemControllerConfigIF)obj);
        controller.updateConfiguration(obj);
        System.out.println("DBSS OK");
        
				controller = FtpController.getInstance((InternalSystemControllerConfigIF)obj);
				controller.updateConfiguration(obj);
				System.out.println("FTP OK");
     
				controller = MSPController.getInstance((InternalSystemControllerConfigIF)obj);
        controller.updateConfiguration(obj);
				System.out.println("MSP OK");
        
        controller = MSPCoopController.getInstance((InternalSystemControllerConfigIF)obj);
        controller.updateConfiguration(obj);
        System.out.println("MSPCOOP OK");
				
				controller = MSCController.getInstance((InternalSystemControllerConfigIF)obj);
				controller.updateConfiguration(obj);
				System.out.println("MSC OK");

				controller = DbcGoController.getInstance((InternalSystemControllerConfigIF)obj);
                controller.updateConfiguration(obj);
                System.out.println("DBCGO OK");
                
				controller = GispController.getInstance((InternalSystemControllerConfigIF)obj);
				controller.updateConfiguration(obj);
				System.out.println("GISP OK");
        
				controller = CCRMWEBCOOPController.getInstance((InternalSystemControllerConfigIF)obj);
				controller.updateConfiguration(obj);
				System.out.println("CCRMWCOOP OK");	
				
				controller = MvnoController.getInstance((InternalSystemControllerConfigIF)obj);
				controller.updateConfiguration(obj);
				System.out.println("Mvno OK");				
				
				controller = DBCFXController.getInstance((InternalSystemControllerConfigIF)obj);
				controller.updateConfiguration(obj);
				System.out.println("DBCFX OK");
				
				controller = GinoController.getInstance((InternalSystemControllerConfigIF)obj);
				controller.updateConfiguration(obj);
				System.out.println("GINO OK");
				
				controller = SdpController.getInstance((InternalSystemControllerConfigIF)obj);
				controller.updateConfiguration(obj);
				System.out.println("SDP OK");
				
				
        System.out.println("updating InternalControllers.....done");
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				throw ex;
			}
		}
		else
			throw(new Exception("Config-Type not recognized"));
	}
	
	/**
	 * Provider 6 returns the XML config; every other number, unknown ones included, returns the
	 * internal config.
	 */
	public Object loadConfiguration(int systemProvider) throws Exception
	{
		Object obj = null;
		switch(systemProvider)
		{
			case 6:
				obj = xmlConfig;
				break;
			default:
				obj = internalSystemConfig;
				break;
		}
		return obj;
	}
	
	private String getClassName()
	{
		return this.getClass().getName()+" ";
	}

  /**
   * comunica se l'istanza in esecuzione è master o no
   */
  public void handleMasterNotificationChange(int state) throws Exception
  {
    // States -1, 0 and 1 count as non-master, 2 as master, and anything else is only logged.
    System.out.println("MNPController.handleMasterNotificationChange state:"+state);
    switch(state)
    {
      case -1:
      case 0:
      case 1:
        // False is sent only on leaving state 2; repeated non-master states send nothing.
        if(masterNotificationState == 2)
          comunicateMasterInstance(false);
        masterNotificationState = state;
        break;
      // istanza master
      case 2:
        // True is sent on every state 2, even when the instance is already master.
        comunicateMasterInstance(true);
        // Updated only after propagation succeeds; if a controller throws, the old state is kept
        // and the next notification repeats the transition.
        masterNotificationState = state;
        break;
      default:
        System.out.println("MNPController.handleMasterNotificationChange:valore non valido:"+state);
        break;        
    }
  }
  
  /**
   * Calls setMasterInstance on each controller in turn; the first exception stops the rest and is
   * rethrown, so later controllers keep their previous flag.
   */
  private void comunicateMasterInstance(boolean isMaster) throws Exception
  {
    try{
      System.out.println("MNPController.comunicateMasterInstance, master:"+isMaster);
      SystemControllerIF controller = null;
      controller = CCRMController.getInstance();
      controller.setMasterInstance(isMaster);
      
      //MSS
      communicateMasterInstanceToMSS(isMaster);
      
      controller = BITController.getInstance();
      controller.setMasterInstance(isMaster);
      
      controller = FtpController.getInstance();
      controller.setMasterInstance( isMaster );

			controller= MSPController.getInstance();
			controller.setMasterInstance( isMaster );
      			
      controller= MSPCoopController.getInstance();
			controller.setMasterInstance( isMaster );
      
      controller = MSCController.getInstance();
			controller.setMasterInstance( isMaster );

			controller = DbcGoController.getInstance();
		    controller.setMasterInstance( isMaster );
			
			controller = GispController.getInstance();
			controller.setMasterInstance( isMaster );
      
      controller = CCRMWEBCOOPController.getInstance();
      controller.setMasterInstance(isMaster);
      
      controller= XMLController.getInstance();
      controller.setMasterInstance( isMaster );
      
      controller= PitagoraController.getInstance();
      controller.setMasterInstance( isMaster );
      
      controller= MvnoController.getInstance();
      controller.setMasterInstance( isMaster );
      
      controller= SecMnpController.getInstance();
      controller.setMasterInstance( isMaster );
      
      controller= DBCFXController.getInstance();
      controller.setMasterInstance( isMaster );
      
      controller= GinoController.getInstance();
      controller.setMasterInstance( isMaster );
      
      controller= DBSSController.getInstance();
      controller.setMasterInstance( isMaster );
      
      controller= SdpController.getInstance();
      controller.setMasterInstance( isMaster );
      
      System.out.println("MNPController.comunicateMasterInstance eseguito");
    }
    catch(Exception ex)
    {
      System.out.println("######### EXCEPTION IN comunicateMasterInstance DI TUTTI I SYSTEM CONTROLLER IN MNP_CONTROLLER  #########");
      ex.printStackTrace();
      throw ex;
    }
  }
  
  private void communicateMasterInstanceToMSS( boolean isMaster ) throws Exception
  {
    // Looks up the home under "ejb/MSSControllerStubEJB" and creates a new stub on every call,
    // with nothing cached.
    MSSControllerStubEJBHome MSSEJBHome = (MSSControllerStubEJBHome)EJBUtility.getEJB("ejb/MSSControllerStubEJB", MSSControllerStubEJBHome.class);
    MSSControllerStubEJB MSSEJBStub = MSSEJBHome.create();
    MSSEJBStub.setMasterInstance( isMaster );
  }
}
