/*
 * Contract shared by all system controllers, with int codes for each provider system, text names
 * for a few of them, and codes for kinds of queue recovery. Provider codes run 0 to 3, then 5 to
 * 21, then 31, 92 and 99. The methods cover message handling, timer events, configuration loading,
 * the holiday check and master or standby switching.
 */
package mnp.systemcontroller;

import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.infobus.IBSendException;
import mnp.objects.NotificationMessage;
import mnp.systemcontroller.timer.TimerEvent;

/**
 * system provider id.
 */
public interface SystemControllerIF {

	/**
	 * Text names exist only for these five providers; BIT and CCRM match the int constants
	 * SystemProvider_BIT and SystemProvider_CCRM below.
	 */
	public static final String SystemProvider_BIT_DESC    = "BIT";
	public static final String SystemProvider_CCRM_DESC   = "CCRM";
	public static final String SystemProvider_GISP_DESC   = "GISP";
	public static final String SystemProvider_DBCFX_DESC  = "DBCFX";	
	public static final String SystemProvider_CCRMWEBCOOP_DESC  = "CCRMWEBCOOP";


	/**
	 * These are the provider codes SystemController passes to executeTimerEvent and
	 * loadConfiguration.
	 */
	public static final int SystemProvider_BIT    			= 0;
	public static final int SystemProvider_CIRCE			= 1;
	public static final int SystemProvider_FTP				= 2;
	public static final int SystemProvider_MSS				= 3;
	public static final int SystemProvider_CCRM				= 5;
	public static final int SystemProvider_XML            = 6;
	public static final int SystemProvider_MSP            = 7;
	public static final int SystemProvider_MSC            = 8;
    public static final int SystemProvider_DBCGO		 	= 9;
    public static final int SystemProvider_GISP				= 10; 
    public static final int SystemProvider_CCRMWEBCOOP      = 11;
    public static final int SystemProvider_MSPCOOP         = 12;
	
    public static final int SystemProvider_Cess       = 13;
    public static final int SystemProvider_Pitagora   = 14;
    public static final int SystemProvider_Mvno       = 15;
    public static final int SystemProvider_SecMnp     = 16;
    public static final int SystemProvider_Simba      = 17;
    public static final int SystemProvider_Dbcfx      = 18;
    public static final int SystemProvider_GINO       = 19;
    public static final int SystemProvider_DBSS       = 20;
    public static final int SystemProvider_SDP        = 21;
    public static final int SystemProvider_FENP		  = 31;
    
    public static final int SystemProvider_SE	 	  = 92;
    public static final int SystemProvider_DBCI_KENA  = 99;

    // tipi di recupero;
    public static final int RECUPERO_CODE_ROLLBACK = 1;
    /**
     * Only RECUPERO_CODE_ROLLBACK has the same value, 1, as the rollback-restore timer event ID.
     */
    public static final int RECUPERO_CODE_BONIFICA = 2;
    public static final int RECUPERO_CODE_PRECEDENZA = 3;
    public static final int RECUPERO_CODE_EVENTI_NON_ELABORATI = 4;
    
	public void handleMessage(NotificationMessage message) throws IBSendException, RuleException,SystemDisabledException, Exception;

	/**
	 * Returns whether the event ID was recognised and handled.
	 */
	public boolean onTimeEvent(TimerEvent event) throws Exception ;
	
	public void updateConfiguration(Object configuration) throws Exception;
	
	public Object loadConfiguration(int systemProvider) throws Exception;
	
	/**
	 * False on holidays; such a day blocks immediate rescheduling.
	 */
	public boolean messaggioDaScodare();
	
	/**
	 * myEx is non-null when the previous run failed, which can pick a different next run time.
	 */
	public boolean rescheduleTimerEvent(TimerEvent event, Throwable myEx);
	
	/**
	 * true starts this instance's timers and false stops them and drops their pending events.
	 */
	public void setMasterInstance(boolean isMaster) throws Exception;

	public void recuperoQueue(String arg) throws Exception;
}
