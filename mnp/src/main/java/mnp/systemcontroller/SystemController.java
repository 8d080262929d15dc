/*
 * Abstract base for system controllers: it schedules timer events on its own WebLogic Timer MBean
 * and, when one fires, runs the event on a remote timer-executor EJB and then schedules it again.
 * setMasterInstance drives the lifecycle: true calls the initTimer hook and false calls
 * destroyTimer, which stops the timer and nulls the field, so handleNotification then ignores
 * later notifications. The timer field is the state these share, and setTimer,
 * initInternalTimerMBean and destroyTimer lock on this instance to touch it. Rollback-restore
 * events (ID 1) fire at a configured hour today or tomorrow, or after a short delay. Small
 * wrappers reach the recovery manager, the configuration EJB, JMS message-ID checks and the
 * message queue.
 */
package mnp.systemcontroller;

import it.zentera.crontab.utility.ClusterServiceLocator;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.management.ListenerNotFoundException;
import javax.management.Notification;
import javax.management.NotificationListener;

import mnp.bo.RequestIF;
import mnp.database.dao.JMSDao;
import mnp.jms.MessageHandler;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.NotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.recovery.manager.RecoveryManagerLocal;
import mnp.recovery.manager.RecoveryManagerLocalHome;
import mnp.systemcontroller.configuration.MNPControllerStubEJB;
import mnp.systemcontroller.configuration.MNPControllerStubEJBHome;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.systemcontroller.timer.ejb.TimerExecutorEJBHome;
import mnp.systemcontroller.timer.ejb.TimerExecutorEJBRemote;
import mnp.utility.DateUtils;
import mnp.utility.EJBUtility;
import mnp.utility.ImpostaDate;
import mnp.utility.Resources;

import weblogic.management.timer.Timer;

public abstract class SystemController implements SystemControllerIF, Loggable, NotificationListener, SystemControllerEventIF
{
  protected ProcessLogger log;

  /**
   * Created lazily by the first setTimer and set back to null by destroyTimer; handleNotification
   * treats null or inactive as timers switched off.
   */
  private Timer timer = null;

  protected static final int SCODATO = 0;
  protected static final int DA_SCODARE = 1;
  protected static final int SCODATO_FINESTRE_TEMPORALI = 3;
  
  
  protected abstract int getSystemControllerProvider();

  public abstract void handleMessage(NotificationMessage message) throws Exception;


  protected synchronized void setTimer(TimerEvent event, Date time)
  {
    // The check and the use run under the same lock as destroyTimer; initInternalTimerMBean checks
    // again under the lock, so at most one timer is ever created.
    if (timer == null)
        initInternalTimerMBean();
    
    // The notification type carries the event ID and the message carries the event class name; the
    // TimerEvent itself travels as user data, which handleNotification casts back.
    timer.addNotification("timerEventID"+event.getEventID(), ""+event.getClass().getName(), event, time);
  }

  protected void setTimer(TimerEvent event, long delay)
  {
    Date date = null;

    //  delay in ms
    date = new Date(new Date().getTime() + delay);
    setTimer(event, date);
  }

  private synchronized void initInternalTimerMBean()
  {
    if (timer == null)
    {
      timer = new Timer();
      // Registers this object with no filter and no handback, so it receives every notification
      // this Timer sends.
      timer.addNotificationListener(this, null, null);
      timer.start();
    }
  }
    
  /**
   * Returns milliseconds. If today is a holiday, forceImmediate is ignored and the configured hour
   * is used.
   */
  protected long getNextRollbackTimerDelay(boolean forceImmediate) throws Exception{
      long ret = 0;
      String hourOfDay = null;
      Date now = null;


    try {
        boolean isWindowOK = messaggioDaScodare();
          
        if (isWindowOK && forceImmediate)  //È un attivazione immediata   
            ret = Long.parseLong(Resources.getASAP_DELAY()) * 1000;
        else {
         now = new Date();
         hourOfDay = Resources.getOraAttivazioneTimerInterni();
         Date prossimaSchedulazione = DateUtils.getTodayWithHour(hourOfDay);

         System.out.println("SystemController ["+this.getClass().getName() + "] --> now =["+now + "]");
         // If now is 23:00 and the configured hour gives 22:00 today, tomorrow's 22:00 is used and
         // ret is 82,800,000 ms. If now equals the scheduled instant, after() is false and ret is
         // 0.
         if (now.after(prossimaSchedulazione)){
             prossimaSchedulazione = DateUtils.getTomorrowWithHour(hourOfDay);
             System.out.println("SystemController ["+this.getClass().getName() + "]--> prossimaSchedulazione =["+prossimaSchedulazione + "]");
         }

         ret = prossimaSchedulazione.getTime() - now.getTime();
         System.out.println("SystemController ["+this.getClass().getName() + "]--> ret =["+ret + "]");
      }
      return ret;
	}
    catch(Exception ex){
		ex.printStackTrace();
		throw ex;
	}
  }


  /**
   * Schedules the next rollback-restore event (ID 1) with no payload.
   */
  protected void initRollbackTimers(boolean forceImmediate) throws Exception
  {
      long delay = -1;
      
	try {
      delay = getNextRollbackTimerDelay(forceImmediate);
      // event id 1: rollback queue restore
      TimerEvent event = new TimerEvent(1, null);
      this.setTimer(event, delay);
	}
    catch(Exception ex){
		ex.printStackTrace();
		throw ex;
	}
  }

  /**
   * Default for controllers that do not accept runtime configuration.
   */
  public void updateConfiguration(Object configuration) throws Exception
  {
    throw new UnsupportedOperationException("abstract updateConfiguration() called!!");
  }

  /**
   * Returns null if the lookup or create() fails; the exception is only printed.
   */
  public MNPControllerStubEJB getMNPControllerStubEJB()
  {
    MNPControllerStubEJBHome configEJBHome = null;
    MNPControllerStubEJB configEJB = null;
    try
    {
      configEJBHome = (MNPControllerStubEJBHome) EJBUtility.getEJB("ejb/MNPControllerStubEJB", MNPControllerStubEJBHome.class);
      configEJB = configEJBHome.create();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    return configEJB;
  }

  public Object loadConfiguration(int systemProvider) throws Exception
  {
    MNPControllerStubEJB configurator = this.getMNPControllerStubEJB();
    Object confObj = null;
    try {
      confObj = configurator.loadConfiguration(systemProvider);
    }
    finally {
      // The stub is removed in finally, whether or not loading succeeds.
      configurator.remove();
    }

    return confObj ;
  }

  /**
   * Passes the message and the error text to a newly created recovery manager bean.
   */
  protected void checkMessageRecovering(NotificationMessage message, String exceptionMsg)throws Exception{
	try{
		this.getRecoveryManagerIstance().recover(message, exceptionMsg);
	}
	catch(Exception ex){
		throw ex;
	}
  }
  

  protected void deleteRecoveredMessage(NotificationMessage message)throws Exception{
	try{
		this.getRecoveryManagerIstance().delete(message);
	}
	catch(Exception ex){
		throw ex;
	}
  }

  protected boolean checkRecoveredMessage(NotificationMessage message) throws Exception{
	try{
		return this.getRecoveryManagerIstance().checkRedelivery(message);
	}
	catch(Exception ex){
		throw ex;
	}
  }


  /**
   * Each call looks up the local home again and creates a new bean, so callers share no instance.
   */
  private final RecoveryManagerLocal getRecoveryManagerIstance() throws Exception{
	RecoveryManagerLocalHome ejb_localhome = (RecoveryManagerLocalHome) EJBUtility.getLocalEJB("ejb/RecoveryManagerLocal");
	RecoveryManagerLocal ejb_local = ejb_localhome.create();
	return ejb_local;
  }

  /**
   * Returns false when configuration turns ID checking off; otherwise returns the DAO's answer for
   * this ID.
   */
  protected final boolean checkJMSMessageID(String messageID) throws Exception{
	try{
		if (!Resources.checkJmsMessageID())
			return false;

		JMSDao jmsDao = new JMSDao();
		return jmsDao.checkIdMessage(messageID);
	}
	catch (Exception e){
		e.printStackTrace();
		throw e;
	}
  }

  protected void insertJMSMessageID(String messageID) throws Exception{
	try{
		// IDs are stored only when checking is on, matching checkJMSMessageID.
		if (Resources.checkJmsMessageID()){
			JMSDao jmsDao = new JMSDao();
			jmsDao.insertIdMessage(messageID);
		}
	}
	catch (Exception e){
		e.printStackTrace();
		throw e;
	}
  }


  /**
   * True unless ImpostaDate marks the current date as a holiday; rollback scheduling uses this to
   * decide whether an immediate run is allowed.
   */
  public boolean messaggioDaScodare(){

    GregorianCalendar cal = new GregorianCalendar();
    ImpostaDate impostaDate = new ImpostaDate();       
    if (impostaDate.isFestivity(cal))
        return false;
    return true;
  }


  ///////////////////////////////////// LOGGABLE SUPPORT
  protected void logInit(String codiceLog) throws Exception
  {
    // The log field stays null until a subclass calls this method.
    LogProcess logProcess = new LogProcess();
    logProcess.setCodice(codiceLog);
    logProcess.setProcess(this);
    log = new ProcessLogger(logProcess);
  }

  /**
   * Built from the concrete class name and from log paths and levels read from Resources.
   */
  public LogInfo getLogInfo() throws Exception
  {
    LogInfo logInfo = new LogInfo();
    logInfo.setProcess(getClass().getName());
    logInfo.setLogPath(Resources.getLogPath());
    logInfo.setTypeInfo(Resources.getTypeInfo());
    logInfo.setTypeDebug(Resources.getTypeDebug());
    logInfo.setTypeError(Resources.getTypeError());
    return logInfo;
  }
  ///////////////////////////////////// END OF LOGGABLE SUPPORT



  protected void inserisciNotificaInCoda(NotificationMessage messaggio) throws Exception{
  
    MessageHandler messageH = null;
  
    // Both overloads send the message through the shared MessageHandler singleton; the second one
    // passes a delay along with it.
    messageH = MessageHandler.getInstance();
    messageH.insertQueue(messaggio);
  }


  protected void inserisciNotificaInCoda(NotificationMessage messaggio, long delay) throws Exception
  {
  
    MessageHandler messageH = null;
  
    messageH = MessageHandler.getInstance();
    messageH.insertQueue(messaggio, delay);
  }
  
  /**
   * Only the master instance keeps timers; demoting an instance cancels all its pending events.
   */
  public void setMasterInstance(boolean isMaster) throws Exception {
    if (isMaster)
      initTimer();
    else
      destroyTimer();
  }

  /**
   * Hook left empty here; subclasses start their timers in it, normally through setTimer.
   */
  protected void initTimer() throws Exception {
	}

  protected synchronized void destroyTimer () throws Exception {
    if (timer!=null) {
      System.out.println("destroyTimer nel SystemController: "+this.getClass().getName());
      // Stopping first makes handleNotification's isActive check fail for any notification still
      // being delivered.
      timer.stop();
      timer.removeAllNotifications();
      System.out.println("Numero di notifiche contenute "+timer.getAllNotificationIDs().size()+"per "+this.getClass().getName());
      try {
        timer.removeNotificationListener(this);
      }
      catch (ListenerNotFoundException ex) {
        System.out.println("Eccezione in destroyTimer nel SystemController: "+this.getClass().getName());
        ex.printStackTrace();
      }
      timer=null;
    }
    }
  
  
  /**
   * Returns true only for ID 1, after manageQueueRestore completes. ID 0 and unknown IDs return
   * false.
   */
  public boolean onTimeEvent(TimerEvent event) throws Exception{
     int basicEventID = 0;
     boolean ret = true;
        
     basicEventID = event.getEventID();
         
     switch(basicEventID){
      case 0 : // no event
            ret = false;
        break;

        case 1 : // rollback queue restore
            this.manageQueueRestore(event);
        break;
      
        default:
            ret = false;
    }
    
    return ret;
  }
  
  /**
   * Subclasses that schedule rollback events must override this; otherwise ID 1 fails with this
   * exception.
   */
  protected void manageQueueRestore(TimerEvent event) throws Exception{
    throw new UnsupportedOperationException("metodo manageQueueRestore() non supportato in questo contesto");
  }
  
  /**
   * For ID 1 a failed run is retried with forceImmediate true, using the short delay on working
   * days. A successful run waits for the next configured hour. Other IDs return false. A
   * scheduling error is printed, and the method still returns true.
   */
  public boolean rescheduleTimerEvent(TimerEvent event, Throwable myEx){
    int basicEventID = 0;
    boolean ret = true;
    
    try{
        basicEventID = event.getEventID();
      
        switch(basicEventID){
	        case 1: // rollback queue restore
	       		if(myEx != null){
					myEx.printStackTrace();
	 	   			this.initRollbackTimers(true);
 		      	} 
      			else{
	      	    	this.initRollbackTimers(false);
 		      	}
	        break;
	        
	        default:
	        	ret = false;
        }
    }
    catch(Exception ex){
        System.out.println("######### EXCEPTION RESCHEDULE TIMER EVENT ID EVENTO:   " + event.getEventID() + "  #########");
        System.out.println("######### EXCEPTION RESCHEDULE TIMER EVENT SYSTEM PROVIDER:   " + this.getClass().getName() + "  #########");
	  	ex.printStackTrace();
    }
    return ret;
  }

    public void handleNotification(Notification notification, Object object) {
      TimerExecutorEJBHome timerExecutorEJBHome = null;
      TimerExecutorEJBRemote timerExecutorEJBRemote = null;
      Throwable myEx = null;
      
      // Drops notifications that arrive after destroyTimer or before the timer is active.
      if (timer==null || !timer.isActive()) {
        System.out.println("handleNotification : Timer disattivati");
        return;
      }
      
      try {
        TimerEvent event = (TimerEvent)notification.getUserData();
          
        try {
          // The work runs on a remote EJB through the cluster locator, tagged with this
          // controller's provider code.
          timerExecutorEJBHome = (TimerExecutorEJBHome)new ClusterServiceLocator(null).getRemoteEJB("ejb/TimerExecutorEJB", TimerExecutorEJBHome.class);
          timerExecutorEJBRemote = timerExecutorEJBHome.create();
          timerExecutorEJBRemote.executeTimerEvent(this.getSystemControllerProvider(), event);
        } catch (Throwable ex) {
          if (event!=null) {
            System.out.println("Eccezione in handleNotification nel SystemController: "+this.getClass().getName()+", EVENT ID= "+event.getEventID());
          }
          ex.printStackTrace();
        myEx = ex;
        }
        
        // Checked again because destroyTimer may run during the remote call; then the event is not
        // rescheduled.
        if (timer!=null && timer.isActive())
          this.rescheduleTimerEvent(event, myEx);
        else{
          System.out.println("handleNotification : Rischedulazione EVENT ID= "+event.getEventID()+" non eseguita per timer disattivati");
        }
        
      } catch(Exception ex){
        System.out.println("Eccezione in handleNotification nel SystemController: "+this.getClass().getName());
        ex.printStackTrace();
      }
    }
  
  /**
   * Default for controllers without queue recovery.
   */
  public void recuperoQueue(String arg) throws Exception{
  	throw new UnsupportedOperationException("Metodo non supportato");
  }
  
  /**
   * Delegates emptying of the given provider's queue to the shared MessageHandler.
   */
  public void svuotaCoda(int systemProvider) throws Exception{
    MessageHandler.getInstance().svuotaCoda(systemProvider);
  }
  
  /**
   * The default is unsupported, as are the two batch and single event notifications below;
   * subclasses that handle these events override them.
   */
  public void acqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws UnsupportedOperationException,Exception{
	  throw new UnsupportedOperationException();
  }

  public void notifyBatchEvent(int event, Object param) throws UnsupportedOperationException, Exception {
      throw new UnsupportedOperationException();
  }

    public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception {
        throw new UnsupportedOperationException();
    }


}
