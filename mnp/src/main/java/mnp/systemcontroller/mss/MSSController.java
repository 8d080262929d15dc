package mnp.systemcontroller.mss;

import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;

import javax.transaction.UserTransaction;

import mnp.MssEsitoCessazione.EsitoCessazioneMssHandler;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.GuiDAO;
import mnp.database.dao.InternalStateDAO;
import mnp.database.dao.MSSDAO;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.exception.RetryException;
import mnp.exception.SystemDisabledException;
import mnp.exception.WaitException;
import mnp.exception.infobus.IBSendException;
import mnp.internalflow.in.MSSInternalReceiveProcess;
import mnp.internalflow.in.mss.MSSDispatcherFactory;
import mnp.internalflow.in.mss.MSSDispatcherIF;
import mnp.jms.MessageHandler;
import mnp.manager.RequestManagerCessPorting;
import mnp.objects.DettaglioBonifiche;
import mnp.objects.FTPNotificationMessage;
import mnp.objects.InfoBonificheRichiesta;
import mnp.objects.MSSEvent;
import mnp.objects.NotificationMessage;
import mnp.objects.dao.Richiesta;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaVerificaCessPorting;
import mnp.objects.dao.RichiestaVerificaCessazione;
import mnp.objects.dao.VerificaMSSCessazione;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.objects.result.EvasioneResult;
import mnp.objects.ui.LoginBean;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.timer.MSSTimerEvent;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.utility.StateManager;
import mnp.utility.ssh.SSHHandlerException;

/**
 * Single instance that routes MSS notifications by type, runs the nightly dispatch (timer 20) and
 * the restore of parked work (timer 21), and rebuilds queues from the DB on request.
 */
public class MSSController extends SystemController {
	
	/**
	 * Log code handed to logInit as the first step of the constructor, so the logger exists before
	 * any check can fail and write to it.
	 */
	protected String codiceLog = "AD";
	/**
	 * Only written into the 0001 log lines of handleMessage and smistaEsitiSerale; no branch reads
	 * it.
	 */
	protected String versione = "2.0.1.1";
	/**
	 * Set once by getInstance(configIF) and never cleared, so the configuration passed on the
	 * first successful call stays in force until updateConfiguration replaces it.
	 */
	private static MSSController onlyInstance;
	/**
	 * Built once in the constructor and shared by the message handlers, the nightly run and the
	 * timer restores; the recupera_ methods create their own local MSSDAO instead of using this
	 * one.
	 */
	private MSSDAO mssdao = null;
	/**
	 * Used only by getExecuteTaskSeraleState and setExecuteTaskSeraleState, always under the pair
	 * MSS / EXECUTE_TASK_SERALE.
	 */
	private InternalStateDAO internalStateDAO = null;
	/**
	 * Queried at every handleMessage call through getAbilitazione(3), after the recovery check and
	 * before the JMS id check, and replaced as a whole by updateConfiguration.
	 */
	private InternalSystemControllerConfigIF configIF;
	
	/**
	 * Values of the mssPropertyType JMS property. Recovery selectors filter on them, so they must
	 * match what the producers set.
	 */
	public static final String MSS = "M";
	public static final String DONOR = "D";
	public static final String RECIPIENT = "R";
	public static final String PORTING_IN = "P";
	public static final String CESS = "C";
	/**
	 * K is the process letter for cessation of porting; it is sent both as the raw processo
	 * property and, through getProcessPropertyValue, as this selector value.
	 */
	public static final String CESS_PORTING = "K";
	public static final String CESS_OUT = "CO";
	public static final String PORTING_OUT = "PO";
	/**
	 * Shared by both verification kinds, types 6 and 7; the type 6 paths write the literal "VC",
	 * which is the same value, so one selector drains both.
	 */
	public static final String VER_CESS_OUT = "VC";
	
	
	/**
	 * Private, so instances come only from getInstance. The logger is set up before the null check
	 * so the failure can be logged, and the DAOs are built only after the configuration is
	 * accepted.
	 */
	private MSSController(InternalSystemControllerConfigIF configIF) throws Exception{
		try {
			this.logInit(codiceLog);
			if(configIF==null)
				throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller "+this.getClass().getName());
			this.configIF = configIF;
			this.internalStateDAO = new InternalStateDAO();
			this.mssdao = new MSSDAO();
		}catch(Exception ex) {
			// Printed for any failure, including a null configuration, whatever the real cause.
			// The rethrow reaches getInstance before its assignment, so onlyInstance stays null
			// and a later call can try again.
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}

	/* (non-Javadoc)
	 * @see mnp.systemcontroller.SystemController#setMasterInstance(boolean)
	 */
	@Override
	public void setMasterInstance(boolean isMaster) throws Exception {
		// A new master clears the nightly flag, so a flag left true by an interrupted nightly run
		// cannot keep acquisisciEsito in WaitException.
		super.setMasterInstance(isMaster);
		// A non-master instance leaves the stored flag untouched, because the flag is shared with
		// the master through the internal state store.
		if(isMaster) {
			this.setExecuteTaskSeraleState(false);
		}
	}

	/* (non-Javadoc)
	 * @see mnp.systemcontroller.SystemController#initTimer()
	 */
	@Override
	protected void initTimer() throws Exception {
		try {
			// Timer 20 is armed first, then the superclass rollback timers, then timer 21. A
			// failure in any step stops the later ones, is logged as 1312 and is rethrown to the
			// caller.
			System.out.println("##### MSSController: Inizializzazione dei timers");
			// false means startup never takes the ASAP branch: the first nightly run is always at
			// the configured hour, today or tomorrow.
			this.initTimerSerale(false);
			this.initRollbackTimers(true);
			this.initRollbackEventTimers();
		}catch (Exception ex1) {
			this.log.write("1312"," ,CAUSA:" + ex1.toString());
			throw ex1;
		}		
	}

	/* (non-Javadoc)
	 * @see mnp.systemcontroller.SystemController#handleMessage(mnp.objects.NotificationMessage)
	 */
	@Override
	public void handleMessage(NotificationMessage messaggio) throws IBSendException, SystemDisabledException, Exception {
		// A redelivered message is checked against the recovery store before anything else, even
		// before the enable check, so a copy already recovered is consumed and dropped instead of
		// being processed twice.
		if(Resources.isRecoveryOn() && messaggio.isRedelivered() && this.messaggioDaScodare()) {
			// checkRecoveredMessage and deleteRecoveredMessage are inherited. When the copy is
			// found, the method returns at once, so neither the handler nor insertJMSMessageID
			// runs for it.
			if(this.checkRecoveredMessage(messaggio)){
				messaggio.getTracciato();
				this.log.write("9999","Messaggio scodato per recovery");
				return;
			}
		}
		// A disabled controller throws before the JMS id is looked up or recorded, so a message
		// refused here can be delivered again later and still be processed.
		if(!this.configIF.getAbilitazione(3))
			throw new SystemDisabledException();
		
		// The JMS id is recorded only after a dispatch succeeds, so a repeat delivery of a message
		// already handled is logged as 0077 and dropped, while a message that failed is processed
		// again.
		if(this.checkJMSMessageID(messaggio.getMessageID())){
			this.log.write("0077", Func.getFieldDescription(messaggio));
			return;          
		}
		// A non-numeric notification type throws NumberFormatException here, outside the try, so
		// it is not logged as 0003 and never goes to recovery.
		int notificationtype = Integer.parseInt(messaggio.getNotificationType());
		this.log.write("0001"," Smistamento messaggio versione "+versione);
		this.log.write("9999"," TIPO_NOTIFICA ="+" [" + messaggio.getNotificationType() + "]");
		try { 
			// Each case matches a type set by the creaNotificationMessage overloads: 1 carries a
			// unique id String, 4 an MSSEvent, 6 and 7 a VerificaMSSCessazione. Type 5 must be an
			// FTPNotificationMessage or the cast fails.
			switch(notificationtype) {
			// Type 7 is the verification for cessation of porting, built by notificaMSSOut from a
			// RichiestaVerificaCessPorting and by the second half of manageQueueRestoreNotifiche.
			case 7:
				this.acquisisciNotificaStatoPorting(messaggio);
				break;
			// Type 1 carries an outcome unique id and comes from checkFile, recupera_MSS_IN or
			// manageQueueRestoreEsiti.
			case 1:
				this.acquisisciEsito(messaggio);
				break;
			// Type 4 carries an MSSEvent queued through inserisciInCodaMSSEvent by
			// acquisisciEsito, the nightly run, the forced outcomes and the restores.
			case 4:
				this.acquisisciEvento(messaggio);
				break;	
			case 5:
				this.checkFile(((FTPNotificationMessage)messaggio).getNomeFile());
				break;
			// Type 6 is the verification for cessation, built by notificaMSSOut from a
			// RichiestaVerificaCessazione and by the first half of manageQueueRestoreNotifiche.
			case 6:
				this.acquisisciNotificaStato(messaggio);
				break;
				
			// An unsupported type is only logged as 1306, and it does not throw, so handleMessage
			// completes normally for it.
			default:
				//LO STANDARD NON E' SUPPORTATO
				this.log.write("1306", Func.getFieldDescription(messaggio));
				break;
			}
			this.log.write("0002"," Smistamento messaggio");
			// This runs for unknown types too, so an unsupported message is marked as seen and not
			// redelivered.
			this.insertJMSMessageID(messaggio.getMessageID());
			// A stored recovery copy is deleted only after the dispatch succeeds, so a redelivery
			// that fails again keeps its stored copy.
			if(Resources.isRecoveryOn() && messaggio.isRedelivered()) {
				this.log.write("9999","Tentativo di eliminazione dell'eventuale messaggio recuperato: "+Func.getFieldDescription(messaggio));
				this.deleteRecoveredMessage(messaggio);
			}
			
		} catch (RetryException ex) {
			this.log.write("0002"," Smistamento messaggio");
			throw ex;
		}
		catch(IBSendException ibe)
		{
			this.log.write("0003"," Smistamento messaggio");
			throw new IBSendException("Messaggio reinserito in coda perch\u00e8 " + ibe.toString());
		}
		catch(SSHHandlerException sshe)
		{
			this.log.write("0003"," Smistamento messaggio SSH");
			throw new SSHHandlerException("Messaggio reinserito in coda perch\u00e8 " + sshe.toString());
		}
		catch(WaitException wex){
			this.log.write("1304","" + wex.toString());
			this.log.write("0002"," Smistamento messaggio");  //Nel caso lo scarto in una finestra temporale viene considerato messaggio acquisito
			throw wex;
		}
		catch(Throwable th) {
			th.printStackTrace();
			this.log.write("0003"," Smistamento messaggio");
			if(Resources.isRecoveryOn()) {
				this.log.write("9999","Tentativo di recupero del messaggio: "+messaggio.getMessageID());
				this.checkMessageRecovering(messaggio, th.toString());
				throw new Exception(th.toString());
			}
			else {
				throw new Exception(th.toString());
			}
		}
	}
	
	

	/* (non-Javadoc)
	 * @see mnp.systemcontroller.SystemController#rescheduleTimerEvent(mnp.systemcontroller.timer.TimerEvent, java.lang.Throwable)
	 */
	@Override
	public boolean rescheduleTimerEvent(TimerEvent event, Throwable myEx) {
		// The superclass gets the event first. Here 20 is rescheduled for the next nightly time
		// and 21 is re-armed with the configured delay. Failures are only logged, and true is
		// always returned.
		int id = -1;
		MSSTimerEvent mssTimerEvent = null;
		this.log.write("9999", "rescheduleTimerEvent.onTimeEvent.Evento Timer:" + event.getEventID());
		// A true from the superclass means it owned the event, and nothing below runs for it.
		boolean ret = super.rescheduleTimerEvent(event, myEx);
		if(ret) return true;
		try {
			id = event.getEventID();
			// The cast only matters when the event is not an MSSTimerEvent: the ClassCastException
			// is then logged by the catch below and the method still returns true.
			mssTimerEvent = (MSSTimerEvent)event;
			
			switch(id) {
			case 20:
				if(myEx != null)
					myEx.printStackTrace();
				this.initTimerSerale(false);
				break;
			case 21:
				if(myEx != null)
					myEx.printStackTrace();
				this.initRollbackEventTimers();
				break;
			default:
				// Unlike in onTimeEvent, an unknown id thrown here never reaches the caller; the
				// catch below only logs it.
				throw new UnsupportedOperationException("Event ID: "+id+" Non riconosciuto");
			}
		} catch (Throwable ex) {
			this.log.write("9999", "######### EXCEPTION RESCHEDULE_TIMER_EVENT ID EVENTO:   "+event.getEventID()+"  #########");
			this.log.write("9999", "######### EXCEPTION RESCHEDULE_TIMER_EVENT SYSTEM PROVIDER:   "+this.getClass().getName()+"  #########");
			ex.printStackTrace();
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see mnp.systemcontroller.SystemController#onTimeEvent(mnp.systemcontroller.timer.TimerEvent)
	 */
	@Override
	public boolean onTimeEvent(TimerEvent event) throws Exception {
		int id = -1;
		MSSTimerEvent mssTimerEvent = null;
		Throwable myEx = null;
		this.log.write("9999", "onTimeEvent.Evento Timer:" + event.getEventID());
		// Only events the superclass leaves unhandled reach the switch, and there any id other
		// than 20 or 21 throws.
		boolean ret = super.onTimeEvent(event);
		if(ret) return true;
		try {
			id = event.getEventID();
			mssTimerEvent = (MSSTimerEvent)event;
			switch(id) {
			case 20:
				this.log.write("9999", "Evento Timer MSS-NIGHTLY_EVENT");
				// The nightly batch runs on the timer thread. A failure thrown by it goes through
				// the catch below and reaches the caller after being logged.
				this.smistaEsitiSerale();
				break;
			case 21:
				this.log.write("9999", "Evento Timer MSS-MATCH_REQUEST_EVENT");
				// The restore for parked events runs only inside the window; outside it, nothing
				// is re-enqueued on this tick.
				if(this.messaggioDaScodare()) {
					this.manageQueueRestoreEvent();
				}else {
					this.log.write("9999", "Evento Timer MSS-MATCH_REQUEST_EVENT fuori dalle finestre temporali");
				}
				break;
			default:
				// Unknown ids are logged and then propagate to the caller, unlike in
				// rescheduleTimerEvent, which swallows them.
				throw new UnsupportedOperationException("Event ID: "+id+" Non riconosciuto");
			}
			return true;
		} catch (Exception ex) {
			this.log.write("9999", "######### EXCEPTION ON_TIME_EVENT ID EVENTO:   "+event.getEventID()+"  #########");
			this.log.write("9999", "######### EXCEPTION ON_TIME_EVENT SYSTEM PROVIDER:   "+this.getClass().getName()+"  #########");
			ex.printStackTrace();
			throw ex;
		}
	}
	
	
	public static MSSController getInstance()throws Exception {
		return getInstance(null);
	}

	/**
	 * The first call creates the instance. Later calls return it and ignore the argument. Calling
	 * getInstance() first fails, because the constructor refuses a null configuration.
	 */
	public static MSSController getInstance(InternalSystemControllerConfigIF configIF)throws Exception{
		if(onlyInstance==null){
			System.out.println("MSSController: oggetto vuoto-->inizializzo l'oggetto");
			onlyInstance = new MSSController(configIF);
		}
		return onlyInstance;
	}
	
	
	/**
	 * Crea la richiesta di verifica di cessazione per il sistema MSS
    * @param richiesta
    * @throws java.lang.Exception
	 */
	public void notificaMSSOut(Richiesta richiesta) throws Exception {
		this.log.write("9999", "Start notificaMSSOut");
		NotificationMessage message = null;
		VerificaMSSCessazione verificaCessazione = null;
		// Only these two request classes produce a message. Any other Richiesta, null included,
		// fails both instanceof tests, so nothing is queued and no row is written.
		if(richiesta instanceof RichiestaVerificaCessazione) {
			this.log.write("9999","si tratta di una richiesta RichiestaVerificaCessazione");
			RichiestaVerificaCessazione richiestacess = (RichiestaVerificaCessazione)richiesta;
			if(richiestacess != null)
	        	this.log.write("9999","richiestacess "+richiestacess.getId_richiesta());
			verificaCessazione = this.creaVerificaMSSCessazione(richiestacess);
			this.log.write("9999","Create richiesta di notifica verificaCessazione");
			// Type 6 is routed by handleMessage to acquisisciNotificaStato when the message is
			// consumed.
			message = this.creaNotificationMessage(verificaCessazione, 6);
			this.log.write("9999","Creato Notification message: "+Func.getFieldDescription((VerificaMSSCessazione)message.getTracciato()));
		    Hashtable prop = new Hashtable();
		    // "VC" equals VER_CESS_OUT, so both verification kinds share one selector value.
		    prop.put("mssPropertyType","VC");
		    // The message is queued first and the row is inserted second. This method opens no
		    // transaction of its own around the pair.
		    this.inserisciNotificaInCoda(message, prop);
		    this.log.write("9999","Inserito messaggio in coda");
		    VerificaMSSCessazione notifica = (VerificaMSSCessazione)message.getTracciato();
			// The consumer (acquisisciNotificaStato) looks this row up by id_richiesta and throws
			// when it is missing. The 1 is the pending state it requires. The last argument is the
			// process kind that recovery filters on: 0 here for type 6, 1 below for type 7.
			this.mssdao.insertMNP_MSS_VERIFICA_CESS_OUT(notifica, 1, 0);
			this.log.write("9999","Accodato Notification message: "+Func.getFieldDescription((VerificaMSSCessazione)message.getTracciato()));
		}
		else {
    		if(richiesta instanceof RichiestaVerificaCessPorting) {
    			this.log.write("9999","si tratta di una richiesta RichiestaVerificaCessPorting");
    			RichiestaVerificaCessPorting richiestacess = (RichiestaVerificaCessPorting)richiesta;
    			if(richiestacess != null)
    	        	this.log.write("9999","richiestacess "+richiestacess.getId_richiesta());
    			verificaCessazione = this.creaVerificaMSSCessazione(richiestacess);
    			this.log.write("9999","Create richiesta di notifica verificaCessazione");
    			// Type 7 is routed by handleMessage to acquisisciNotificaStatoPorting.
    			message = this.creaNotificationMessage(verificaCessazione, 7);
    			this.log.write("9999","Creato Notification message: "+Func.getFieldDescription((VerificaMSSCessazione)message.getTracciato()));
			    Hashtable prop = new Hashtable();
			    prop.put("mssPropertyType", VER_CESS_OUT);
			    this.inserisciNotificaInCoda(message, prop);
			    this.log.write("9999","Inserito messaggio in coda");
			    VerificaMSSCessazione notifica = (VerificaMSSCessazione)message.getTracciato();
				// Process kind 1 is the value recupera_VerificaCessazioneOut(1, 7) and the second
				// load in manageQueueRestoreNotifiche select.
				this.mssdao.insertMNP_MSS_VERIFICA_CESS_OUT(notifica, 1, 1);
				this.log.write("9999","Accodato Notification message: "+Func.getFieldDescription((VerificaMSSCessazione)message.getTracciato()));
    		}
		}
	}
	
	
	/**
	 * Controllo del file ricevuto
	 * @param filename
	 * @throws Exception
	 */
	private void checkFile(String filename) throws Exception {
		// Each unique id in the file becomes a type 1 message with the MSS selector value. An
		// enqueue failure aborts the loop and keeps the file, so the ids queued before it stay
		// queued. A delete failure is ignored.
		MSSInternalReceiveProcess mssinternal = null;
		String idx[] = null;
		
		try{
			this.log.write("9999", " Acquisizione MSS - ricevuto file "+filename+" - viene ignorato");
			mssinternal = new MSSInternalReceiveProcess(this.log,filename);
			// loadFile supplies the unique ids read from the file. An empty array queues nothing,
			// and the file is then deleted.
			idx = mssinternal.loadFile();
			try{
				for (int i=0; i<idx.length; i++){
					// Each id becomes a type 1 message, so on delivery it goes through
					// acquisisciEsito and its window and nightly flag checks.
					NotificationMessage msg = creaNotificationMessage(idx[i]);
					Hashtable prop = new Hashtable();
			        prop.put("mssPropertyType",MSS);
					this.inserisciNotificaInCoda(msg, prop);
					this.log.write("9999", "Evento mss inserito in coda,uniqueId:"+idx[i]);
				}									
			}catch(Exception ex){
				ex.printStackTrace();
				this.log.write("9999","Errore nell'inserimento in coda,exception:"+ex.toString());
				this.log.write("1301", "");
				throw ex;
			}
			try{
				// Reached only after every id is queued, so a file that failed partway stays in
				// place to be read again.
				mssinternal.deleteFile();
			}catch(Exception ex){
			}			
		}catch(Exception e){
			this.log.write("9999"," Errore nell'acquisizione del file:"+filename);
			throw e;
		}finally{
			mssinternal = null;
		}			
	}

	private void acquisisciNotificaStato(NotificationMessage msg) throws Exception,SSHHandlerException {
		VerificaMSSCessazione notifica = null;
		int da_scodare = -1;
		String result = null;
		
		this.log.write("9999", "Start metodo: acquisisciNotificaStato");
		notifica = (VerificaMSSCessazione)msg.getTracciato();
		this.log.write("9999", "inizio trattamento dell'id_richiesta: "+notifica.getId_richiesta());
		// Finds the row that notificaMSSOut inserted with state 1, keyed by id_richiesta.
		da_scodare = this.mssdao.getDaScodareVerificaCess(notifica.getId_richiesta());
		this.log.write("9999", "da_scodare: "+da_scodare);
		// da_scodare 1 means pending. Outside the window it is parked as 3, and
		// manageQueueRestoreNotifiche sets it back to 1 and re-enqueues it. 0 or 3 is logged as
		// 0078 and dropped, -1 means no row, and any other value is silently ignored.
		if(da_scodare == 1) {
			// This path leaves da_scodare unchanged in this method; the handler gets the
			// notification as received.
			if(this.messaggioDaScodare()) {
				this.log.write("9999", "esitoCessazioneMssHandler ");
				EsitoCessazioneMssHandler esitoCessazioneMssHandler = new EsitoCessazioneMssHandler();
				esitoCessazioneMssHandler.elaboraVerificaCessazioneMss(notifica);
			}
			//scartare
			else {
				this.log.write("9999","Notifica Mss processo cessazione fuori dalle finestre temporali, id_richiesta:"+notifica.getId_richiesta());
				// Once parked at 3, a redelivery of the same notification is logged as 0078 and
				// dropped, until manageQueueRestoreNotifiche loads kind 0 rows at 3 and sets them
				// back to 1.
				this.mssdao.setDaScodareMssVerificaCessOut(3,notifica.getId_richiesta());
			}
			
		}else if(da_scodare == 0 || da_scodare == 3) {
			this.log.write("0078", notifica.getId_richiesta());
		}else if(da_scodare == -1) {
			// Thrown inside handleMessage's try, so with recovery on the message is stored through
			// checkMessageRecovering before the exception is rethrown.
			throw new Exception("Richiesta  di cessazione "+notifica.getId_richiesta()+" non esistente sul DB");
		}
		
		
	}
	
	
	
	private void acquisisciNotificaStatoPorting(NotificationMessage msg) throws Exception,SSHHandlerException {
		VerificaMSSCessazione notifica = null;
		int da_scodare = -1;
		Resources.getFTPSessionParams("MSS");
		String result = null;
		
		this.log.write("9999", "metodo: acquisisciNotificaStatoPorting");
		notifica = (VerificaMSSCessazione)msg.getTracciato();
		this.log.write("9999", "inizio trattamento dell'id_richiesta: "+notifica.getId_richiesta());
		// Same state rules as acquisisciNotificaStato, but for cessation of porting.
		da_scodare = this.mssdao.getDaScodareVerificaCess(notifica.getId_richiesta());
		if(da_scodare == 1) {
			if(this.messaggioDaScodare()) {
				EsitoCessazioneMssHandler esitoCessazioneMssHandler = new EsitoCessazioneMssHandler();
				// The one difference from type 6 is this call: the cessation of porting variant of
				// the same handler.
				esitoCessazioneMssHandler.elaboraVerificaCessazionePortMss(notifica);
			}
			//scartare
			else {
				this.log.write("9999","Notifica Mss cessazione porting fuori dalle finestre temporali, id_richiesta:"+notifica.getId_richiesta());
				// Parked like type 6, but the restore finds it among the process kind 1 rows and
				// re-enqueues it as type 7.
				this.mssdao.setDaScodareMssVerificaCessOut(3,notifica.getId_richiesta());
			}
			
		}else if(da_scodare == 0 || da_scodare == 3) {
			this.log.write("0078", notifica.getId_richiesta());
		}else if(da_scodare == -1) {
			throw new Exception("Richiesta  di cessazione "+notifica.getId_richiesta()+" non esistente sul DB");
		}
		
		
	}
	
	
	
    final private void acquisisciEsito(NotificationMessage msg) throws Exception {
		this.log.write("9999", "START acquisisciEsito");
		EsitoMSS esitoMss = null;
		String sUniqueID = null;
		MSSDispatcherIF dispatcher = null;
		MSSEvent mssEvent = null;
		
		try{
			// While the nightly task runs, the message is refused with WaitException;
			// handleMessage logs it as acquired and rethrows it.
			if(this.getExecuteTaskSeraleState())
				throw new WaitException("Il messaggio non puo' essere processato per l'esecuzione del task serale");
			// The payload must be the String set by creaNotificationMessage(String); any other
			// payload type throws ClassCastException, which handleMessage treats as a general
			// failure.
			sUniqueID = (String)msg.getTracciato();
			this.log.write("9999","Scodo esito mss con uniqueId:"+sUniqueID);
			// A null result means no row has this unique id. It is thrown as a plain exception
			// and, with recovery on, handleMessage stores the message.
			esitoMss = this.mssdao.caricaEsitoByUniqueID(sUniqueID);
			if(esitoMss==null)
				throw new Exception("Esito MSS "+sUniqueID+" non presente sul DB");	
			this.log.write("1307", " "+Func.getFieldDescription(esitoMss));
			// da_processare 1 means pending. Outside the window the row is set to 3, and
			// manageQueueRestoreEsiti re-enqueues it and sets it back to 1. Any other value is
			// logged as 0078 and skipped.
			if(esitoMss.getDa_processare()==1){
				if(messaggioDaScodare()) {
					try{
						// The factory picks a dispatcher from the outcome itself. check either
						// returns an event to queue or null.
						dispatcher = MSSDispatcherFactory.getDispatcher(esitoMss);
						this.log.write("9999", "dispatcher.check(esitoMss)");
						mssEvent = dispatcher.check(esitoMss);	
						this.log.write("9999","Esito dispatchiato,uniqueId:"+sUniqueID);
					}catch(WaitException ex){
						throw ex;
					}catch(Exception ex){
						this.log.write("1302","EXCEPTION  "+ex.getMessage());
						throw ex;
					}
					// A null event from the dispatcher means nothing is queued; the message still
					// counts as handled.
					if(mssEvent == null){
						this.log.write("9999","evento non associato");
					}else{
						try{
							// The msisdn is copied from the outcome because acquisisciEvento needs
							// it for the donor lookup and for the out-of-window update.
							mssEvent.setMsisdn(esitoMss.getMsisdn());
							this.inserisciInCodaMSSEvent(mssEvent);
							this.log.write("9999", "Evento mss inserito in coda,id_richiesta:"+mssEvent.getIdRichiesta()+";processo:"+mssEvent.getTipoProcesso());
						}catch(Exception exMsg){
							this.log.write("1301", "");
							throw exMsg;
						}
					}
				}else{
					//SCARTO ESITO
					this.mssdao.setDaProcessareMssIn(esitoMss.getUniqueID(),3);
					this.log.write("9999"," Messaggio fuori dalle finestre temporali, UNIQUE_ID:"+sUniqueID);
				}
			}else{ 
				this.log.write("0078", " UNIQUE_ID:"+sUniqueID);				
			}			
		}catch (WaitException wex) {
			throw wex;
		}catch (Exception ex) {
			throw ex;
		}		
	}
	
	
	/**
	 * Type 1 message carrying only the unique id; acquisisciEvento's sibling acquisisciEsito
	 * consumes it.
	 */
	private NotificationMessage creaNotificationMessage(String unique_idx) {
		NotificationMessage messaggio = new NotificationMessage();
	    messaggio.setTracciato(unique_idx);
	    messaggio.setNotificationType(Integer.toString(1));
	    // Every builder here sets provider 80, the same value recuperoQueue passes to svuotaCoda,
	    // so a drain reaches all these messages.
	    messaggio.setSystemProvider(80);
	    return messaggio;
	}
	
	/**
	 * Type 4 message carrying the whole MSSEvent, consumed by acquisisciEvento.
	 */
	private NotificationMessage creaNotificationMessage(MSSEvent mssEvent) {
		NotificationMessage messaggio = new NotificationMessage();
		messaggio.setTracciato(mssEvent);
		messaggio.setNotificationType(Integer.toString(4));
		messaggio.setSystemProvider(80);
		return messaggio;
	}
	
	/**
	 * Shared by types 6 and 7. Unlike the other two builders, it also sets process type Y.
	 */
	private NotificationMessage creaNotificationMessage(VerificaMSSCessazione notifica, int notificationType) throws Exception {
		try {
			NotificationMessage message = new NotificationMessage();
			message.setSystemProvider(80);
			message.setProcessType("Y");
			message.setNotificationType(Integer.toString(notificationType));
			message.setTracciato(notifica);
			return message;
		}catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Only id_richiesta and the shortened msisdn are copied. A null msisdn throws
	 * NullPointerException at substring.
	 */
	private VerificaMSSCessazione creaVerificaMSSCessazione(RichiestaVerificaCessazione richiesta) throws Exception {
		VerificaMSSCessazione notifica = null;
		notifica = new VerificaMSSCessazione();
		notifica.setId_richiesta(richiesta.getId_richiesta());
		// substring(2) drops the first two characters, for example "xx12345" becomes "12345". An
		// msisdn shorter than two characters throws StringIndexOutOfBoundsException.
		String numtel = richiesta.getMsisdn().substring(2);
		notifica.setMsisdn(numtel);
		return notifica;
	}
	
	
	/**
	 * Same mapping for a cessation of porting request, dropping the first two msisdn characters
	 * the same way.
	 */
	private VerificaMSSCessazione creaVerificaMSSCessazione(RichiestaVerificaCessPorting richiesta) throws Exception {
		VerificaMSSCessazione notifica = null;
		notifica = new VerificaMSSCessazione();
		notifica.setId_richiesta(richiesta.getId_richiesta());
		String numtel = richiesta.getMsisdn().substring(2);
		notifica.setMsisdn(numtel);
		return notifica;
	}
	
	/**
	 * Enqueues with no properties, so a message sent this way carries no mssPropertyType and no
	 * selector from getMessageSelector matches it.
	 */
	private static void inserisciNotificaInCodaMSS(NotificationMessage messaggio) throws Exception
	{				
		MessageHandler messageH = null;
		messageH = MessageHandler.getInstance();
		messageH.insertQueue(messaggio); 
	}
	
	/**
	 * Every caller in this class passes an mssPropertyType property, and the recovery selectors in
	 * getMessageSelector match on that property.
	 */
	private void inserisciNotificaInCoda(NotificationMessage messaggio, Hashtable prop) throws Exception{				
		MessageHandler messageH = null;
		
		messageH = MessageHandler.getInstance();
		messageH.insertQueue(messaggio, prop); 
	}
	
	
	
	
	/**
	 * With forceImmediate and inside the window, the event fires after ASAP_DELAY seconds, for
	 * example "30" gives 30000 ms. Otherwise it fires at the configured hour today, or tomorrow if
	 * that hour has passed: at 23:15 with a 22:00 setting, it fires tomorrow at 22:00. All calls
	 * in this class pass false.
	 */
	private void initTimerSerale(boolean forceImmediate) throws Exception {
		try {
			// The hour is read again on each scheduling, so a changed setting applies from the
			// next nightly run.
			String ora = Resources.getOraMSS();
			// The window result matters only for the immediate branch. With forceImmediate false,
			// the hour-based branch runs whatever the window says.
			boolean isWindowOK = this.messaggioDaScodare();
			if(isWindowOK && forceImmediate) {
				this.log.write("9999","MSSController processo serale schedulazione asap");
				long asap_delay = Long.parseLong(Resources.getASAP_DELAY())*1000L;
				MSSTimerEvent event = new MSSTimerEvent(20);
				this.setTimer(event,asap_delay);
			}else {
				Date now = new Date();
				Date schedulerTime = DateUtils.getTodayWithHour(ora);
				// after is strict, so when now equals the configured time exactly, the event is
				// still set for today at that time rather than tomorrow.
				if (now.after(schedulerTime))
					schedulerTime = DateUtils.getTomorrowWithHour(ora);
				this.log.write("9999", "MSSController processo serale SchedulerTime: " + schedulerTime);
				MSSTimerEvent event = new MSSTimerEvent(20);
				this.setTimer(event,schedulerTime);
			}	
			this.log.write("9999", "Settaggio del Timer MSS-NIGHTLY_EVENT avvenuto correttamente");
		}catch(Exception ex) {
			this.log.write("9999", "Errore durante initTimerSerale,causa:"+ex.toString());
			ex.printStackTrace();
			throw ex;
		}
	}
	
	
	private void initRollbackEventTimers() throws Exception {
		int delay = -1;
		try {
			// rescheduleTimerEvent calls this method again after every timer 21 run, so the
			// restore repeats with this delay for as long as the controller runs.
			delay = Resources.getMssEventTimerDelay();
			MSSTimerEvent event = new MSSTimerEvent(21);
			this.setTimer(event,delay);
			this.log.write("9999", "Settaggio del Timer MSS-MATCH_REQUEST_EVENT avvenuto correttamente");
		}catch(Exception ex) {
			this.log.write("9999", "Errore durante initRollbackEventTimers,causa:"+ex.toString());
			ex.printStackTrace();
			throw ex;
		}
	}


	/**
	 * Forces a donor outcome only when the request exists and is in the MSS state for family 1.
	 * msisdn_type 1, 2 and 3 select the main number, additional number 1 and additional number 2.
	 * Any other value returns a result with no esito set.
	 */
	public EvasioneResult gestioneEsitoForzatoDonor(EsitoMSS esito, LoginBean lBean,String nota) throws Exception {
		
		MnpGestioneRichiesta ricDonor = null;
		EvasioneResult result = null;
		
		try {
			this.log.write("9999","Inizio processamento in MSSController dell'esito Donor : "+Func.getFieldDescription(esito));
    		result = new EvasioneResult();
			// A null DTO is treated below as a request missing from the DB.
			RichiestaDonorBO donorBO =  new RichiestaDonorBO(esito.getId_richiesta());
			ricDonor =donorBO.getDTO();
			System.out.println("PRIMA DELLA RICHIESTA") ;
			if(ricDonor != null) {
				System.out.println("LA RICHIESTA ESISTE") ;
				// Only state 1 from getStatoMSS family 1 is accepted. Any other state is refused
				// with 1359, and nothing is written.
				if(StateManager.getStatoMSS(1,ricDonor.getStato().intValue())==1) {
					System.out.println("ESITOOOOO"+esito.getMsisdn_type());
    				if(esito.getMsisdn_type()==1) {
    					// Each branch passes the number taken from the donor request, not from
    					// esito, so the lookup, the outcome and the event all use the request's
    					// own main or additional number.
    					result=gestioneSimulazioneMssAddizionale(ricDonor,ricDonor.getMsisdn(),esito, lBean,  nota);
    				}else if (esito.getMsisdn_type()==2){
    					result=gestioneSimulazioneMssAddizionale(ricDonor,ricDonor.getAddizionale1(),esito, lBean,  nota);
    				} else if (esito.getMsisdn_type()==3){
    					result=gestioneSimulazioneMssAddizionale(ricDonor,ricDonor.getAddizionale2(),esito, lBean,  nota);
    				}
    				System.out.println("result"+result);
    			}else{
    				this.log.write("1359", esito.getId_richiesta());
    				result.setEsito(false);
    				result.setCausale(" Non è possibile portare la richiesta in stato  CESSATA in quanto non si trova nello stato INCESSAZIONE");
    			}	
			}else {
                        this.log.write("1360", esito.getId_richiesta());
                        result.setEsito(false);
                        result.setCausale(" L'id_richiesta indicato non è presente in DBC");
            }
			return result;
		}	
		catch(Exception ex) {
			this.log.write("9999",ex.toString());
    		throw ex;
		}		
	}
	
	
	/**
	 * Checks no request state itself; gestioneEsitoForzatoDonor does that before calling it and
	 * picks the number.
	 */
	public EvasioneResult gestioneSimulazioneMssAddizionale(MnpGestioneRichiesta ricDonor,  String numerazione, EsitoMSS esito,LoginBean lBean, String nota) throws Exception {	

		EsitoMSS[] esitiReali = null;
		esitiReali = new EsitoMSS[1];
		EvasioneResult result = null;
		
		try {
			result = new EvasioneResult();
			System.out.println("Prima ricerca MNP_MSS_CESSAZIONE_IN"+ricDonor.getIdRichiesta()+"-"+numerazione);
			// A forced outcome is built only if no real outcome is waiting for this request and
			// number; otherwise the operator gets a refusal.
			esitiReali = this.mssdao.cercaInMSSDonor(ricDonor.getIdRichiesta(),numerazione);
			System.out.println("esitiReali"+ esitiReali);
			if(esitiReali==null){
				System.out.println("inserisco");
				// The forced outcome goes through dispatcher.check with da_processare 1, like a
				// received one, and a D event is queued for the same number.
				esito.setDa_processare(1);
				esito.setMsisdn(numerazione);
				MSSDispatcherIF dispatcher = MSSDispatcherFactory.getDispatcher(esito);
                // The event check returns is not used here. A D event is built by hand below with
                // the chosen number instead.
                dispatcher.check(esito);
				try{
    				MSSEvent mssEvent = new MSSEvent();
    				mssEvent.setIdRichiesta(esito.getId_richiesta());
    				// D selects the donor lookup in acquisisciEvento, which finds the outcome by
    				// id and this number.
    				mssEvent.setTipoProcesso("D");
    				mssEvent.setMsisdn(numerazione);
					this.inserisciInCodaMSSEvent(mssEvent);
					System.out.println("inserisco in coda");
					this.log.write("9999", "Evento mss inserito in coda,id_richiesta:"+mssEvent.getIdRichiesta()+";processo:"+mssEvent.getTipoProcesso()+"per numerazione aggiuntiva:"+numerazione);
				}catch(Exception ex){
					this.log.write("1301", "");
					throw ex;
				}
				// A failure to store the note is only logged, so the forced outcome is still
				// reported as successful.
				try {
					this.inserimentoNota(esito.getId_richiesta(),(nota == null) ? "" : nota,lBean,"DONOR");
					System.out.println("inserisco in coda");
				}catch(Exception ex) {
					this.log.write("9999","Problemi nell'inserimento della bonifica sul DB: bonifica non memorizzata");
				}
				// true means the outcome was dispatched and the event queued; a failed note does
				// not change it.
				result.setEsito(true);
				this.log.write("1357", Func.getFieldDescription(esito));
			}else{
				this.log.write("1358", esito.getId_richiesta());
				result.setEsito(false);
				result.setCausale(" Non è necessario forzare un esito fittizio in quanto è  in attesa di essere processato l'esito corretto  arrivato da MSS");
			}

			// Set on both success and refusal, so the caller always gets the request id back.
			result.setId_richiesta(esito.getId_richiesta());
			this.log.write("9999","Fine processamento dell'esito: "+Func.getFieldDescription(esito));
			return result;
		}	
		catch(Exception ex) {
			this.log.write("9999",ex.toString());
    		throw ex;
		}		
	}

	
	
	
	
	public EvasioneResult gestioneEsitoForzatoRecipient(EsitoMSS esito,LoginBean lBean,String nota) throws Exception {
		
		RichiestaRecipientDAO ricRecipientDao = null;
		RichiestaRecipient ricRecipient = null;
		EsitoMSS[] esitiReali = null;
		EvasioneResult result = null;
		String id_richiesta = null;
		int stato=0;
		
		try {
			this.log.write("9999","Inizio processamento dell'esito : "+Func.getFieldDescription(esito));
			ricRecipientDao = new RichiestaRecipientDAO();
			esitiReali = new EsitoMSS[1];
    		result = new EvasioneResult();
			// A null result means no recipient request has this id, and the refusal with 1360
			// follows.
			ricRecipient = ricRecipientDao.loadRecipientRequest(esito.getId_richiesta());
			if(ricRecipient != null) {
				System.out.println("11111111111111111");
	    			// getStatoMSS family 2; only 1 allows forcing, and any other state is refused
	    			// with 1359.
	    			if(StateManager.getStatoMSS(2,ricRecipient.getStato())==1) {
	    		// A null from cercaInMSSRecipient means no real outcome is waiting, which is the
	    		// only case where a forced one is built.
	    		esitiReali = this.mssdao.cercaInMSSRecipient(ricRecipient.getId_richiesta());
						System.out.println("ricerca in MNP_MSS_ATTIVAZIONE_IN_REC");
						System.out.println("esitiReali"+ esitiReali);
						if(esitiReali==null){
							System.out.println("dentro 1");
							esito.setDa_processare(1);
							// The number comes from the recipient request, and the R event below
							// reuses it through esito.
							esito.setMsisdn(ricRecipient.getMsisdn());
							MSSDispatcherIF dispatcher = MSSDispatcherFactory.getDispatcher(esito);
							System.out.println("prima inserimento MSS_ATTIVAZIONE_IN_REC");
							// The event check returns is not used; an R event is queued by hand,
							// so acquisisciEvento looks the outcome up by id through
							// cercaInMSSRecipient.
							dispatcher.check(esito);
							System.out.println("dopo inserimento MSS_ATTIVAZIONE_IN_REC");
							try{
								MSSEvent mssEvent = new MSSEvent();
								mssEvent.setIdRichiesta(esito.getId_richiesta());
								mssEvent.setTipoProcesso("R");
								mssEvent.setMsisdn(esito.getMsisdn());
								this.inserisciInCodaMSSEvent(mssEvent);
								this.log.write("9999", "Evento mss inserito in coda,id_richiesta:"+mssEvent.getIdRichiesta()+";processo:"+mssEvent.getTipoProcesso());
							}catch(Exception ex){
								this.log.write("1301", "");
								throw ex;
							}
							try {
								this.inserimentoNota(esito.getId_richiesta(),(nota == null) ? "" : nota,lBean,"RECIPIENT");
							}catch(Exception ex) {
								this.log.write("9999","Problemi nell'inserimento della bonifica sul DB: bonifica non memorizzata");
							}
							// The forced outcome is already queued at this point; esito is true
							// only when the donating completion arrived and
							// getEspletamentoterzeparti is null. A donating value other than 0 or
							// 1 leaves esito unset.
							if(ricRecipient.getEspletamentodonating()==1 && ricRecipient.getEspletamentoterzeparti()==null) {
								result.setEsito(true);
							}else if(ricRecipient.getEspletamentodonating()==0 && ricRecipient.getEspletamentoterzeparti()==null) {
								this.log.write("1361",esito.getId_richiesta());
								result.setEsito(false);
								result.setCausale(" E' arrivato l'espletamento dalle terze parti ma non è arrivato quello dal donating. E' stato  forzato correttamente l'esito da MSS ma la richiesta non può  transitare di stato ");
								
							}else if(ricRecipient.getEspletamentodonating()==1 && ricRecipient.getEspletamentoterzeparti()!=null) {
								this.log.write("1362",esito.getId_richiesta());
								result.setEsito(false);
								result.setCausale(" E' arrivato l'espletamento dal donating ma non sono arrivati tutti gli espletamenti dalle terze parti. E' stato  forzato correttamente l'esito da MSS ma la richiesta non può  transitare di stato ");
								
							} else if(ricRecipient.getEspletamentodonating()==0 && ricRecipient.getEspletamentoterzeparti()!=null) {
								this.log.write("1363",esito.getId_richiesta());
								result.setEsito(false);
								result.setCausale(" Non sono pervenuti gli espletamenti dalle terze parti  e dal donating. E' stato  forzato correttamente l'esito da MSS ma la richiesta non può  transitare di stato ");
								
							}
						}else{
							this.log.write("1358", esito.getId_richiesta());
							result.setEsito(false);
							result.setCausale(" Non è necessario forzare un esito fittizio in quanto è  in attesa di essere processato l'esito corretto  arrivato da MSS");
						}
				}else{
					System.out.println("dentro 2");
					this.log.write("1359", esito.getId_richiesta());
					result.setEsito(false);
					result.setCausale(" Non è possibile portare la richiesta in stato  EVASA in quanto non si trova nello stato ATTESAEVASIONE");
				}
			}else {
              this.log.write("1360", esito.getId_richiesta());
              result.setEsito(false);
              result.setCausale(" L'id_richiesta indicato non è presente in DBC");
            }	
			result.setId_richiesta(esito.getId_richiesta());
			this.log.write("9999","Fine processamento dell'esito: "+Func.getFieldDescription(esito));
			return result;
		}	
		catch(Exception ex) {
			this.log.write("9999",ex.toString());
    		throw ex;
		}		
	}
	
	
	/**
	 * Same flow as the recipient case for family 4, queueing a C event. The note is stored under
	 * CESSAZIONE, which inserimentoNota treats as the default branch.
	 */
	public EvasioneResult gestioneEsitoForzatoCessazione(EsitoMSS esito,LoginBean lBean,String nota) throws Exception {
		
		RichiestaCessazioneDAO ricCessazioneDao = null;
		RichiestaCessazione ricCessazione = null;
		EsitoMSS[] esitiReali = null;
		EvasioneResult result = null;
		String id_richiesta = null;
		int stato=0;
		
		try {
			this.log.write("9999","Inizio processamento dell'esito : "+Func.getFieldDescription(esito));
			ricCessazioneDao = new RichiestaCessazioneDAO();
			esitiReali = new EsitoMSS[1];
    		result = new EvasioneResult();
			// A null result is reported as missing from the DB with 1360.
			ricCessazione = ricCessazioneDao.getRichiestaByID(esito.getId_richiesta());
			if(ricCessazione != null) {
	    			// getStatoMSS family 4; only 1 allows forcing. Any other state gets the short
	    			// refusal below and writes nothing.
	    			if(StateManager.getStatoMSS(4,ricCessazione.getStato())==1) {
	    				esitiReali = this.mssdao.cercaInMSSCessazione(ricCessazione.getId_richiesta());
						if(esitiReali==null){
							esito.setDa_processare(1);
							esito.setMsisdn(ricCessazione.getMsisdn());
							MSSDispatcherIF dispatcher = MSSDispatcherFactory.getDispatcher(esito);
							// As on the other forced paths, the event check returns is not used,
							// and a C event is queued by hand.
							dispatcher.check(esito);
							try{
								MSSEvent mssEvent = new MSSEvent();
								mssEvent.setIdRichiesta(esito.getId_richiesta());
								mssEvent.setTipoProcesso("C");
								mssEvent.setMsisdn(esito.getMsisdn());
								this.inserisciInCodaMSSEvent(mssEvent);
								this.log.write("9999", "Evento mss inserito in coda,id_richiesta:"+mssEvent.getIdRichiesta()+";processo:"+mssEvent.getTipoProcesso());
							}catch(Exception ex){
								this.log.write("1301", "");
								throw ex;
							}
							try {
								this.inserimentoNota(esito.getId_richiesta(),(nota == null) ? "" : nota,lBean,"CESSAZIONE");
							}catch(Exception ex) {
								this.log.write("9999","Problemi nell'inserimento della bonifica sul DB: bonifica non memorizzata");
							}
							// Unlike the recipient case, success does not depend on any other
							// completion having arrived.
							result.setEsito(true);
						}else{
							this.log.write("1358", esito.getId_richiesta());
							result.setEsito(false);
							result.setCausale(" Non è necessario forzare un esito fittizio in quanto è  in attesa di essere processato l'esito corretto  arrivato da MSS");
						}
				}else{
					System.out.println(".......stato errato richiesta : "+esito.getId_richiesta());
					this.log.write("1359", esito.getId_richiesta());
					result.setEsito(false);
					result.setCausale("Richiesta non annullabile");
				}
			}else {
              this.log.write("1360", esito.getId_richiesta());
              result.setEsito(false);
              result.setCausale(" L'id_richiesta indicato non è presente in DBC");
            }	
			result.setId_richiesta(esito.getId_richiesta());
			this.log.write("9999","Fine processamento dell'esito: "+Func.getFieldDescription(esito));
			return result;
		}	
		catch(Exception ex) {
			this.log.write("9999",ex.toString());
    		throw ex;
		}		
	}
	
	private final void acquisisciEvento(NotificationMessage msg) throws Exception{
		MSSEvent mssEvent = null;
		String id_richiesta = null;
		String msisdn = null;
		String tipo_processo = null;
		EsitoMSS esitoMss[] = null;
		
		try{
			// The payload is the MSSEvent from creaNotificationMessage(MSSEvent). A null process
			// type throws NullPointerException at the first comparison below.
			mssEvent = (MSSEvent)msg.getTracciato();
			this.log.write("1308", " "+Func.getFieldDescription(mssEvent));
			id_richiesta = mssEvent.getIdRichiesta();
			msisdn = mssEvent.getMsisdn();
			tipo_processo = mssEvent.getTipoProcesso();
			// For D the lookup also needs the msisdn, because one donor request can have outcomes
			// for its main number and for additional numbers. Any type other than D, R, P or C is
			// read as cessation of porting, where id_richiesta carries a unique id.
			if(tipo_processo.equalsIgnoreCase("D")){
				esitoMss = this.mssdao.cercaInMSSDonor(id_richiesta,mssEvent.getMsisdn()); 
			}
			else if(tipo_processo.equalsIgnoreCase("R")){
				esitoMss = this.mssdao.cercaInMSSRecipient(id_richiesta);
			}
			else if(tipo_processo.equalsIgnoreCase("P")){
				esitoMss = this.mssdao.cercaInMSSPorting(id_richiesta);
			}
			else if(tipo_processo.equalsIgnoreCase("C")){
				esitoMss = this.mssdao.cercaInMSSCessazione(id_richiesta);
			}
			else{
				esitoMss = this.mssdao.caricaEsitoCessPortingByUniqueID(id_richiesta);
			}
			// A null lookup is logged as 1311 and thrown, and with recovery on handleMessage
			// stores the message.
			if(esitoMss==null){
				// K events carry a unique id rather than a request id, so the log labels the value
				// UNIQUE_ID.
				if(tipo_processo.equalsIgnoreCase("K")){
					this.log.write("1311"," UNIQUE_ID:"+id_richiesta);
				}else{
					this.log.write("1311"," IDRICHIESTA:"+id_richiesta);
				}
				throw new Exception("EVENTO MSS NON TROVATO SUL DB");
			}
			else
			{
				// Only the first outcome found decides. A value other than 1 means it was already
				// used or parked.
				if(esitoMss[0].getDa_processare()!=1){
					this.log.write("0078", " IDRICHIESTA:"+id_richiesta);
				}
				else
				{
					if(messaggioDaScodare()) {
						if(tipo_processo.equalsIgnoreCase("D")){
							// The business object is built from the outcome's own request id and
							// notified with the whole first outcome.
							RichiestaDonorBO donorBO =  new RichiestaDonorBO(esitoMss[0].getId_richiesta());
							donorBO.notificaAcquisizioneMSS(esitoMss[0], this.log);
						}
						else if(tipo_processo.equalsIgnoreCase("R")){
							RichiestaRecipientBO recipientBO =  new RichiestaRecipientBO(esitoMss[0].getId_richiesta());
							recipientBO.notificaAcquisizioneMSS(esitoMss[0], this.log);
						}
						else{
							// Inside the window only D and R have handlers of their own. P, C and
							// K all reach this branch and are passed to the cessation of porting
							// manager, which is chosen by the cod test below.
							String uniqueId = id_richiesta;
							// For cessation of porting, a cod of "D" means acquisition; any other
							// value is treated as annulment.
							if(esitoMss[0].getCod().equalsIgnoreCase("D")){
								RequestManagerCessPorting.notificaAcquisizioneMSS(esitoMss[0], log);
							}else{
								RequestManagerCessPorting.notificaAnnullamentoCessazionePortingMSS(esitoMss[0], this.log);
							}
						}						
						this.log.write("9999","Scodato evento mss:"+Func.getFieldDescription(mssEvent));
					}
					else
					{
						// Parking to 3 is undone by manageQueueRestoreEvent for D, R, P and C, and
						// by manageQueueRestoreEsiti for K.
						if(tipo_processo.equalsIgnoreCase("D")){
							// Donor parking is keyed by id and number, the same key as the donor
							// lookup above, so only that number's row is parked.
							this.mssdao.setDaProcessareMssDonor(id_richiesta,msisdn,3);
							this.log.write("9999","Evento Mss Donor fuori dalla finestra temporale , id_richiesta:"+id_richiesta);
						}
						else if(tipo_processo.equalsIgnoreCase("R")){
							this.mssdao.setDaProcessareMssRecipient(id_richiesta,3);
							this.log.write("9999","Evento Mss Recipient fuori dalla finestra temporale , id_richiesta:"+id_richiesta);
						}
						else if(tipo_processo.equalsIgnoreCase("P")){
							this.mssdao.setDaProcessareMssPorting(id_richiesta,3);
							this.log.write("9999","Evento Mss Porting fuori dalla finestra temporale , id_richiesta:"+id_richiesta);
						}
						else if(tipo_processo.equalsIgnoreCase("C")){
							this.mssdao.setDaProcessareMssCessazione(id_richiesta,3);
							this.log.write("9999","Evento Mss Cessazione fuori dalla finestra temporale , id_richiesta:"+id_richiesta);
						}else{
							// Any type other than D, R, P or C parks a cessation of porting row,
							// keyed by the unique id carried in id_richiesta.
							this.mssdao.setDaProcessareMssCessPorting(id_richiesta,3);
							this.log.write("9999","Evento Mss Cessazione Porting fuori dalla finestra temporale , id_richiesta:"+id_richiesta);
						}
					}
				}
			}
		}catch(WaitException wex){
			throw wex;
		}catch (Exception ex) {
			this.log.write("1305","");
			throw ex;
		}		
	}

	/**
	 * Nightly dispatch. The EXECUTE_TASK_SERALE flag is committed in its own transaction before
	 * any work, so acquisisciEsito on other threads or instances sees it and throws WaitException
	 * while the batch runs.
	 */
	private final void smistaEsitiSerale() throws Exception{
		EsitoMSS[] esitiMSS = null;
		UserTransaction utx = null;
		MSSEvent mssEvent = null;
		MSSDispatcherIF dispatcher = null;
		
		try {
			this.log.write("0001"," Dispatch esiti serali versione "+versione);
			try{
				utx = UserTransactionUtility.beginUserTransaction();
				this.setExecuteTaskSeraleState(true);
				UserTransactionUtility.endUserTransaction(utx,true);
			}catch(Exception ex2){
				ex2.printStackTrace();
				if(utx!=null)
					UserTransactionUtility.endUserTransaction(utx,false);
				// If the flag cannot be raised, the batch does not run, but finally still tries to
				// clear the flag.
				throw ex2;
			}
			this.log.write("9999", "Attivato wait per acquisizione da MSS");
			// A null from caricaEsitiWait means nothing to dispatch, and the run only logs it.
			esitiMSS = this.mssdao.caricaEsitiWait();
			this.log.write("9999", "Esiti da processare caricati");
			if (esitiMSS != null) {
				// Each outcome gets its own transaction. A failure rolls back only that outcome,
				// is printed, and the loop goes on with the next one.
				for(int i=0; i < esitiMSS.length; i++){
				  utx = null;
				  this.log.write("1307", " "+Func.getFieldDescription(esitiMSS[i]));
				  // Rows no longer at 1 are only logged and skipped; they were used or parked
				  // after being loaded.
				  if(esitiMSS[i].getDa_processare()==1){
					try{
						utx = UserTransactionUtility.beginUserTransaction();
						try{
							// The nightly run uses getDispatcherSerale and nightCheck, not the
							// daytime getDispatcher and check that acquisisciEsito uses.
							dispatcher = MSSDispatcherFactory.getDispatcherSerale(esitiMSS[i]);
							mssEvent = dispatcher.nightCheck(esitiMSS[i]);
						}catch(Exception ex){
							this.log.write("1302","");
							throw ex;
						}
						// The enqueue runs inside the same transaction as nightCheck, and an
						// enqueue failure ends that transaction with a rollback.
						if(mssEvent != null){
							try{
								// msisdn is copied for the same reason as in acquisisciEsito:
								// acquisisciEvento needs it for the donor lookup and for parking.
								mssEvent.setMsisdn(esitiMSS[i].getMsisdn());
								this.inserisciInCodaMSSEvent(mssEvent);
								this.log.write("9999", "Evento mss inserito in coda,unique_id:"+mssEvent.getIdRichiesta()+";processo:"+mssEvent.getTipoProcesso());
							}catch(Exception exMsg){
								this.log.write("1301", "");
								throw exMsg;
							}
						}
						UserTransactionUtility.endUserTransaction(utx,true);
					}catch(Exception ex1){
						ex1.printStackTrace();
						if(utx!=null)
							UserTransactionUtility.endUserTransaction(utx,false);
					}
				  }else{
					this.log.write("9999", "messaggio usato precedentemente,unique_id:"+esitiMSS[i].getUniqueID());
				  }
				}
			}else{
				this.log.write("9999", "Nessun esito serale da processare");
			}		
			this.log.write("0002"," Dispatch esiti serali");
		}catch (Throwable ex) {
			this.log.write("0003"," Dispatch esiti serali");
			ex.printStackTrace();
			throw new Exception(ex.toString());
		}finally {
			try{
				utx = UserTransactionUtility.beginUserTransaction();
				this.setExecuteTaskSeraleState(false);
				UserTransactionUtility.endUserTransaction(utx,true);
			}catch(Exception ex3){
				ex3.printStackTrace();
				if(utx!=null)
					UserTransactionUtility.endUserTransaction(utx,false);
				throw ex3;
			}
			this.log.write("9999", "Dissattivato wait acquisizione da MSS");
		}	
	}
	
	
	/**
	 * Builds a JMS selector, for example "-d" gives mssPropertyType='D'. "-ve" and "-vp" give the
	 * same 'VC' selector, because both verification kinds are enqueued with that value.
	 */
	private String getMessageSelector(String arg) {
		String messageSelector = "mssPropertyType";
		if ("-m".equalsIgnoreCase(arg)) {
			return messageSelector+"='"+MSS+"'";
		} else if ("-d".equalsIgnoreCase(arg)) {
			return messageSelector+"='"+DONOR+"'";
		} else if ("-r".equalsIgnoreCase(arg)) {
			return messageSelector+"='"+RECIPIENT+"'";
		} else if ("-p".equalsIgnoreCase(arg)){
			return messageSelector+"='"+PORTING_IN+"'";
        } else if ("-c".equalsIgnoreCase(arg)){
        	return messageSelector+"='"+CESS+"'";
        } else if ("-cs".equalsIgnoreCase(arg)){
        	return messageSelector+"='"+CESS_PORTING+"'";
        } else if ("-ve".equalsIgnoreCase(arg)){
        	return messageSelector+"='"+VER_CESS_OUT+"'";
        } else if ("-vp".equalsIgnoreCase(arg)){
        	return messageSelector+"='"+VER_CESS_OUT+"'";
        } else {
			// recuperoQueue runs its own checks before calling this method, so this throw is
			// reached only through some other caller.
			throw new IllegalArgumentException("Parametri non validi!");
		}
	}
	
	
	@Override
	public void recuperoQueue(String arg) throws Exception{
		
		// A null argument prints the usage and throws. Any other unknown value reaches the final
		// else and throws without printing the usage.
		if (arg == null) {
			System.out.println("Sintassi: RecuperoCodeMSS [-i]");
			System.out.println("          -m  Recupero da MNP_MSS_IN");
			System.out.println("          -d  Recupero esito Donor");
			System.out.println("          -r  Recupero esito Recipient");
			System.out.println("          -p  Recupero esito Porting");
			System.out.println("          -c  Recupero esito Cessazione");
			System.out.println("          -cs Recupero esito Cessazione di Porting");
			System.out.println("          -ve Recupero invio Verifica Cessazione");
			System.out.println("          -vp Recupero invio Verifica Cess Porting");
			System.out.println("Specificare almeno un parametro");
			throw new IllegalArgumentException("Parametri non validi!");
		} 		
		try{
			// The queue is drained with the selector before it is rebuilt from the DB, so messages
			// still in the queue are not delivered twice.
			if ("-m".equalsIgnoreCase(arg)) {
				// Provider 80 is the provider set on every message built by this class, and the
				// selector narrows the drain to one family.
				svuotaCoda(80,getMessageSelector(arg));
				this.recupera_MSS_IN();
			} else if ("-d".equalsIgnoreCase(arg)) {
				svuotaCoda(80,getMessageSelector(arg));
				this.recupera_Donor();
			}
			else if ("-r".equalsIgnoreCase(arg)) {
				svuotaCoda(80,getMessageSelector(arg));
				this.recupera_Recipient();
			}
			else if ("-p".equalsIgnoreCase(arg)) {
				svuotaCoda(80,getMessageSelector(arg));
				this.recupera_Porting();
			}
			else if ("-c".equalsIgnoreCase(arg)){
				svuotaCoda(80,getMessageSelector(arg));
				this.recupera_Cessazione();
			}
			else if ("-cs".equalsIgnoreCase(arg)){
				svuotaCoda(80,getMessageSelector(arg));
				this.recupera_CessazionePorting();
			}
			else if ("-ve".equalsIgnoreCase(arg)){
				svuotaCoda(80,getMessageSelector(arg));
				// Process kind 0 is paired with type 6, the cessation verifications.
				this.recupera_VerificaCessazioneOut(0, 6);
			}
			else if ("-vp".equalsIgnoreCase(arg)){
				svuotaCoda(80,getMessageSelector(arg));
				// Process kind 1 is paired with type 7. Both -ve and -vp drain every VC message,
				// but each rebuilds only its own kind from the DB.
				this.recupera_VerificaCessazioneOut(1, 7);
			}
			else{
				throw new IllegalArgumentException("Parametri non validi!");
			}
		}catch(Exception ex){
			System.out.println("Errore nel recupero code MSS");
			throw ex;
		} 
	}
	
	private void svuotaCoda(int systemProvider,String messageSelector)throws Exception{
		MessageHandler.getInstance().svuotaCoda(systemProvider,messageSelector);
	}	
	
	
	private void recupera_MSS_IN(){
		EsitoMSS esitiMss[] = null;
		UserTransaction utx = null;
		// A local DAO is used for the run, so this recovery does not go through the shared field.
		MSSDAO mssdao = null;
		
		try{
			System.out.println("Inizio recupero esiti in MNP_MSS_IN");
			mssdao = new MSSDAO();
			// Only rows at 1 are rebuilt. Rows parked at 3 are left to manageQueueRestoreEsiti.
			esitiMss = mssdao.caricaMSSInByDaProcessare(1);
			if (esitiMss != null) {
				NotificationMessage msg = null;
				int i = 0;
				// Each row is queued in its own transaction, and a failure is rolled back and
				// skipped. The final count is rows attempted, not rows queued.
				for (i=0; i<esitiMss.length; i++){
					msg = this.creaNotificationMessage(esitiMss[i].getUniqueID());
					try{
						System.out.println("Recupero:"+esitiMss[i].getUniqueID());
						utx = UserTransactionUtility.beginUserTransaction();
						Hashtable prop = new Hashtable();
				        prop.put("mssPropertyType",MSS);
						this.inserisciNotificaInCoda(msg, prop);
						// Writing 1 again puts the row update in the same transaction as the
						// enqueue, so a rollback undoes both together.
						mssdao.setDaProcessareMssIn(esitiMss[i].getUniqueID(),1);
						UserTransactionUtility.endUserTransaction(utx,true);
					}catch(Exception ex){
						UserTransactionUtility.endUserTransaction(utx,false);
					}				
				}	
				System.out.println("Fine recupero esiti in MNP_MSS_IN");
				System.out.println("Recuperate "+i+" richieste ");
			}else{
				System.out.println("Nessun esito mss da recuperare");
			}	
		}catch(Exception ex1){
			ex1.printStackTrace();
		}		
	}
	
    private void recupera_Cessazione(){
    	MSSEvent mssEvent = null;
        EsitoMSS esitiMss[] = null;
		MSSDAO mssdao = null;
		UserTransaction utx = null;
		try{
			System.out.println("Inizio recupero Cessazione");
			mssdao = new MSSDAO();
			// Rows at 1 for cessation; each one becomes a C event keyed by request id.
			esitiMss = mssdao.caricaMSSCessByDaProcessare(1);
			if (esitiMss != null) {
				int i = 0;
				for (i=0; i<esitiMss.length; i++){		 
					mssEvent = new MSSEvent();
					mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
					mssEvent.setTipoProcesso("C");
					System.out.println("Recupero:"+esitiMss[i].getId_richiesta());
					try{						 
						utx = UserTransactionUtility.beginUserTransaction();
						// Unlike the MSS_IN recovery, no row state is written here; the rows are
						// already at 1.
						mssEvent.setMsisdn(esitiMss[i].getMsisdn());
						this.inserisciInCodaMSSEvent(mssEvent);

						UserTransactionUtility.endUserTransaction(utx,true);
					}catch(Exception ex1){
						UserTransactionUtility.endUserTransaction(utx,false);
					}					
				}	
				System.out.println("Fine recupero Cessazione");
				System.out.println("Recuperate "+i+" richieste ");
			}else{
				System.out.println("Nessun esito mss Cessazione da recuperare");
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}	
    }
    /**
     * Rimette in coda le notifiche di verifica cessazione out ancora da processare
    * @param tipo_processo
    * @param notificationType
    * @throws java.lang.Exception
     */
    private void recupera_VerificaCessazioneOut(int tipo_processo, int notificationType) throws Exception {
        VerificaMSSCessazione mssCess[] = null;
		UserTransaction utx = null;
		NotificationMessage notificaMsg = null;
		MSSDAO mssdao = null;

		try {
			System.out.println("Inizio recupero MSS Verifica Cessazione Out");
			mssdao = new MSSDAO();
			// The second argument selects the kind, 0 for cessation and 1 for cessation of
			// porting, and the caller pairs it with notification type 6 or 7.
			mssCess = mssdao.caricaMSSNotifCessOutByDaProcessare(1,tipo_processo);
			if (mssCess != null) {
				int i = 0;
				for (i = 0; i < mssCess.length; i++) {

					System.out.println("Recupero:" + mssCess[i].getId_richiesta());
					// The message is built outside the inner try, so a build failure stops the
					// whole recovery and is only printed by the outer catch.
					notificaMsg = this.creaNotificationMessage(mssCess[i],
							notificationType);
					try {
						utx = UserTransactionUtility.beginUserTransaction();
						Hashtable prop = new Hashtable();
		  		        // Always "VC", which equals VER_CESS_OUT, so both kinds can be drained
		  		        // together.
		  		        prop.put("mssPropertyType","VC");
						this.inserisciNotificaInCoda(notificaMsg, prop);
						// No row state is written, so the recovered rows stay at 1, the state
						// acquisisciNotificaStato requires.
						UserTransactionUtility.endUserTransaction(utx, true);

					} catch (Exception ex) {
						UserTransactionUtility.endUserTransaction(utx, false);
					}
				}
				System.out.println("Fine recupero richieste MSS Cessazione Out");
			} else {
				System.out.println("Non ci sono notifiche di Cessazione MSS Out da recuperare!!");
			}
		} catch (Exception ex1) {
			ex1.printStackTrace();
		}

    }
    
  private void recupera_CessazionePorting(){
  	MSSEvent mssEvent = null;
      EsitoMSS esitiMss[] = null;
	MSSDAO mssdao = null;
	UserTransaction utx = null;
	
	try{
		System.out.println("Inizio recupero Cessazione Porting");
		mssdao = new MSSDAO();
		// Rows at 1 for cessation of porting; each one becomes a K event keyed by unique id.
		esitiMss = mssdao.caricaMSSCessPortByDaProcessare(1);
		if (esitiMss != null) {
			int i = 0;
			for (i=0; i<esitiMss.length; i++){		 
				mssEvent = new MSSEvent();
				// Cessation of porting events carry the unique id in idRichiesta; acquisisciEvento
				// reads it back the same way for type K.
				mssEvent.setIdRichiesta(esitiMss[i].getUniqueID());
				// K maps to the CESS_PORTING selector value in getProcessPropertyValue, so -cs
				// drains exactly these events.
				mssEvent.setTipoProcesso("K");
				System.out.println("Recupero:"+esitiMss[i].getUniqueID());
				try{						 
					utx = UserTransactionUtility.beginUserTransaction();
					mssEvent.setMsisdn(esitiMss[i].getMsisdn());
					this.inserisciInCodaMSSEvent(mssEvent);
					UserTransactionUtility.endUserTransaction(utx,true);
				}catch(Exception ex1){
					UserTransactionUtility.endUserTransaction(utx,false);
				}					
			}	
			System.out.println("Fine recupero Cessazione Porting");
			System.out.println("Recuperate "+i+" richieste ");
		}else{
			System.out.println("Nessun esito mss Cessazione Porting da recuperare");
		}
	}catch(Exception ex){
		ex.printStackTrace();
	}		
  }
    
    private void recupera_Donor(){
    	MSSEvent mssEvent = null;
        EsitoMSS esitiMss[] = null;
		MSSDAO mssdao = null;
		UserTransaction utx = null;
		
		try{
			System.out.println("Inizio recupero Donor");
			mssdao = new MSSDAO();
			// Rows at 1 for donor. Each event keeps the row's own msisdn, because the donor lookup
			// in acquisisciEvento filters by number.
			esitiMss = mssdao.caricaMSSDonorByDaProcessare(1);
			if (esitiMss != null) {
				int i = 0;
				for (i=0; i<esitiMss.length; i++){		 
					mssEvent = new MSSEvent();
					mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
					mssEvent.setTipoProcesso("D");
					System.out.println("Recupero:"+esitiMss[i].getId_richiesta());
					try{						 
						utx = UserTransactionUtility.beginUserTransaction();
						mssEvent.setMsisdn(esitiMss[i].getMsisdn());
						this.inserisciInCodaMSSEvent(mssEvent);
						UserTransactionUtility.endUserTransaction(utx,true);
					}catch(Exception ex1){
						UserTransactionUtility.endUserTransaction(utx,false);
					}					
				}	
				System.out.println("Fine recupero Donor");
				System.out.println("Recuperate "+i+" richieste ");
			}else{
				System.out.println("Nessun esito mss Donor da recuperare");
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}		
    }
    
    private void recupera_Porting(){
    	MSSEvent mssEvent = null;
        EsitoMSS esitiMss[] = null;
		MSSDAO mssdao = null;
		UserTransaction utx = null;
		
		try{
			System.out.println("Inizio recupero Porting");
			mssdao = new MSSDAO();
			// Rows at 1 for porting. On delivery, P events are looked up through
			// cercaInMSSPorting.
			esitiMss = mssdao.caricaMSSPortingByDaProcessare(1);
			if (esitiMss != null) {
				int i = 0;
				for (i=0; i<esitiMss.length; i++){		 
					mssEvent = new MSSEvent();
					mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
					mssEvent.setTipoProcesso("P");
					System.out.println("Recupero:"+esitiMss[i].getId_richiesta());
					try{						 
						utx = UserTransactionUtility.beginUserTransaction();
						mssEvent.setMsisdn(esitiMss[i].getMsisdn());
						this.inserisciInCodaMSSEvent(mssEvent);
						UserTransactionUtility.endUserTransaction(utx,true);
					}catch(Exception ex1){
						UserTransactionUtility.endUserTransaction(utx,false);
					}					
				}	
				System.out.println("Fine recupero Porting");
				System.out.println("Recuperate "+i+" richieste ");
			}else{
				System.out.println("Nessun esito mss Porting da recuperare");
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}		
    }
    
    private void recupera_Recipient(){
    	MSSEvent mssEvent = null;
        EsitoMSS esitiMss[] = null;
		MSSDAO mssdao = null;
		UserTransaction utx = null;
		
		try{
			System.out.println("Inizio recupero Recipient");
			mssdao = new MSSDAO();
			// Rows at 1 for recipient. On delivery, R events are looked up through
			// cercaInMSSRecipient and passed to RichiestaRecipientBO.
			esitiMss = mssdao.caricaMSSRecipientByDaProcessare(1);
			if (esitiMss != null) {
				int i = 0;
				for (i=0; i<esitiMss.length; i++){		 
					mssEvent = new MSSEvent();
					mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
					mssEvent.setTipoProcesso("R");
					System.out.println("Recupero:"+esitiMss[i].getId_richiesta());
					try{						 
						utx = UserTransactionUtility.beginUserTransaction();
						mssEvent.setMsisdn(esitiMss[i].getMsisdn());
						this.inserisciInCodaMSSEvent(mssEvent);
						UserTransactionUtility.endUserTransaction(utx,true);
					}catch(Exception ex1){
						UserTransactionUtility.endUserTransaction(utx,false);
					}					
				}	
				System.out.println("Fine recupero Recipient");
				System.out.println("Recuperate "+i+" richieste ");
			}else{
				System.out.println("Nessun esito mss Recipient da recuperare");
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}		
    }

	/* (non-Javadoc)
	 * @see mnp.systemcontroller.SystemController#updateConfiguration(java.lang.Object)
	 */
	@Override
	public void updateConfiguration(Object obj) throws Exception {
		// The configuration is read again for every message, so the new enable flags apply from
		// the next message.
		this.configIF = (InternalSystemControllerConfigIF) obj;
	}
	

	
	private void manageQueueRestoreEvent() throws Exception{
		int stato_mss=-1;
		MSSEvent mssEvent = null;
		EsitoMSS esitiMss[] = null;
		UserTransaction utx = null;
		MnpGestioneRichiesta richDonor = null;
		RichiestaRecipientDAO richRecDao = null;
		RichiestaRecipient richRec = null;
		RichiestaPortingDAO richPortingDao = null;
		RichiestaPorting richPorting = null;
		RichiestaCessazioneDAO richCessDao = null;
		RichiestaCessazione richCess = null;
		//DONOR
		esitiMss = this.mssdao.caricaMSSDonorByDaProcessare(3);
		if(esitiMss != null) {
			for(int i=0; i< esitiMss.length; i++) {
				RichiestaDonorBO donorBO =  new RichiestaDonorBO(esitiMss[i].getId_richiesta());
				richDonor =donorBO.getDTO();
				stato_mss = StateManager.getStatoMSS(1,richDonor.getStato().intValue());
				if(stato_mss==1){ 
					mssEvent = new MSSEvent();
					mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
					mssEvent.setTipoProcesso("D");
					try{						 
						utx = UserTransactionUtility.beginUserTransaction();
						mssEvent.setMsisdn(esitiMss[i].getMsisdn());
						this.inserisciInCodaMSSEvent(mssEvent);
						// The enqueue and the reset to 1 share one transaction, so a rollback
						// leaves the row at 3 for the next run.
						this.mssdao.setDaProcessareMssDonor(esitiMss[i].getId_richiesta(),esitiMss[i].getMsisdn(),1);
						UserTransactionUtility.endUserTransaction(utx,true);
						this.log.write("9999", "Evento mss donor inserito in coda x roolback:"+mssEvent.getIdRichiesta());				
					}catch(Exception ex1){	
						UserTransactionUtility.endUserTransaction(utx,false);
						this.log.write("1301", "");
						// The first failure is rethrown and the remaining rows and families wait
						// for the next timer run.
						throw ex1;
					}
				}else if(stato_mss==3) {
					try{						 
						utx = UserTransactionUtility.beginUserTransaction();
						// The outcome is marked invalid with a cause before scartaEsito stores it.
						// Setting the row to 0 then keeps it out of both the restore and
						// acquisisciEvento.
						esitiMss[i].setValido(false);
						esitiMss[i].setCausale_scarto("Richiesta transita in stato finale");
						this.mssdao.scartaEsito(esitiMss[i]);
						this.mssdao.setDaProcessareMssDonor(esitiMss[i].getId_richiesta(),esitiMss[i].getMsisdn(),0);
						UserTransactionUtility.endUserTransaction(utx,true);
						this.log.write("1309", " IDRICHIESTA:"+esitiMss[i].getId_richiesta());					
					}catch(Exception ex1){
						UserTransactionUtility.endUserTransaction(utx,false);
						this.log.write("1301", "");
						throw ex1;
					}
				}
			}
		}
		//RECIPIENT
		esitiMss = this.mssdao.caricaMSSRecipientByDaProcessare(3);
		if(esitiMss != null) {
			richRecDao = new RichiestaRecipientDAO();
			for(int i=0; i< esitiMss.length; i++) {
				richRec = richRecDao.loadRecipientRequest(esitiMss[i].getId_richiesta());
				stato_mss = StateManager.getStatoMSS(2,richRec.getStato());
				if(stato_mss==1){ 
					mssEvent = new MSSEvent();
					mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
					mssEvent.setTipoProcesso("R");
					try{						 
						utx = UserTransactionUtility.beginUserTransaction();
						mssEvent.setMsisdn(esitiMss[i].getMsisdn());
						this.inserisciInCodaMSSEvent(mssEvent);
						this.mssdao.setDaProcessareMssRecipient(esitiMss[i].getId_richiesta(),1);
						UserTransactionUtility.endUserTransaction(utx,true);
						this.log.write("9999", "Evento mss recipient inserito in coda x roolback:"+mssEvent.getIdRichiesta());				
					}catch(Exception ex1){	
						UserTransactionUtility.endUserTransaction(utx,false);
						this.log.write("1301", "");
						throw ex1;
					}
				}else if(stato_mss==3) {
					try{						 
						utx = UserTransactionUtility.beginUserTransaction();
						esitiMss[i].setValido(false);
						esitiMss[i].setCausale_scarto("Richiesta transita in stato finale");
						this.mssdao.scartaEsito(esitiMss[i]);
						this.mssdao.setDaProcessareMssRecipient(esitiMss[i].getId_richiesta(),0);
						UserTransactionUtility.endUserTransaction(utx,true);
						this.log.write("1309", " IDRICHIESTA:"+esitiMss[i].getId_richiesta());					
					}catch(Exception ex1){
						UserTransactionUtility.endUserTransaction(utx,false);
						this.log.write("1301", "");
						throw ex1;
					}
				}
			}
		}
		//PORTING
		esitiMss = this.mssdao.caricaMSSPortingByDaProcessare(3);
		if(esitiMss != null) {
			richPortingDao = new RichiestaPortingDAO();
			for(int i=0; i< esitiMss.length; i++) {
				richPorting = richPortingDao.getRichiestaByID(esitiMss[i].getId_richiesta());
				stato_mss = StateManager.getStatoMSS(3,richPorting.getStato());
				if(stato_mss==1){ 
					mssEvent = new MSSEvent();
					mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
					mssEvent.setTipoProcesso("P");
					try{						 
						utx = UserTransactionUtility.beginUserTransaction();
						mssEvent.setMsisdn(esitiMss[i].getMsisdn());
						this.inserisciInCodaMSSEvent(mssEvent);
						this.mssdao.setDaProcessareMssPorting(esitiMss[i].getId_richiesta(),1);
						UserTransactionUtility.endUserTransaction(utx,true);
						this.log.write("9999", "Evento mss porting inserito in coda x roolback:"+mssEvent.getIdRichiesta());				
					}catch(Exception ex1){	
						UserTransactionUtility.endUserTransaction(utx,false);
						this.log.write("1301", "");
						throw ex1;
					}
				}else if(stato_mss==3) {
					try{						 
						utx = UserTransactionUtility.beginUserTransaction();
						esitiMss[i].setValido(false);
						esitiMss[i].setCausale_scarto("Richiesta transita in stato finale");
						this.mssdao.scartaEsito(esitiMss[i]);
						this.mssdao.setDaProcessareMssPorting(esitiMss[i].getId_richiesta(),0);
						UserTransactionUtility.endUserTransaction(utx,true);
						this.log.write("1309", " IDRICHIESTA:"+esitiMss[i].getId_richiesta());					
					}catch(Exception ex1){
						UserTransactionUtility.endUserTransaction(utx,false);
						this.log.write("1301", "");
						throw ex1;
					}
				}
			}
		}
		//CESSAZIONE
		esitiMss = this.mssdao.caricaMSSCessByDaProcessare(3);
		if(esitiMss != null) {
			richCessDao = new RichiestaCessazioneDAO();
			for(int i=0; i< esitiMss.length; i++) {
				richCess = richCessDao.getRichiestaByID(esitiMss[i].getId_richiesta());
				// A missing cessation request leaves stato_mss at -1, matching neither branch, so
				// its row stays parked at 3.
				stato_mss = -1;
				if(richCess != null) {
					stato_mss = StateManager.getStatoMSS(4,richCess.getStato());
				}
				if(stato_mss==1){ 
					mssEvent = new MSSEvent();
					mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
					mssEvent.setTipoProcesso("C");
					try{						 
						utx = UserTransactionUtility.beginUserTransaction();
						mssEvent.setMsisdn(esitiMss[i].getMsisdn());
						this.inserisciInCodaMSSEvent(mssEvent);
						this.mssdao.setDaProcessareMssCessazione(esitiMss[i].getId_richiesta(),1);
						UserTransactionUtility.endUserTransaction(utx,true);
						this.log.write("9999", "Evento cessazione inserito in coda x roolback:"+mssEvent.getIdRichiesta());				
					}catch(Exception ex1){	
						UserTransactionUtility.endUserTransaction(utx,false);
						this.log.write("1301", "");
						throw ex1;
					}
				}else if(stato_mss==3) {
					try{						 
						utx = UserTransactionUtility.beginUserTransaction();
						esitiMss[i].setValido(false);
						esitiMss[i].setCausale_scarto("Richiesta transita in stato finale");
						this.mssdao.scartaEsito(esitiMss[i]);
						this.mssdao.setDaProcessareMssCessazione(esitiMss[i].getId_richiesta(),0);
						UserTransactionUtility.endUserTransaction(utx,true);
						this.log.write("1309", " IDRICHIESTA:"+esitiMss[i].getId_richiesta());					
					}catch(Exception ex1){
						UserTransactionUtility.endUserTransaction(utx,false);
						this.log.write("1301", "");
						throw ex1;
					}
				}
			}
		}
	}


	@Override
	protected void manageQueueRestore(TimerEvent event) throws Exception {
		System.out.println("##### MSSController:+[manageQueueRestore] #####");
		this.log.write("9999", "Evento Timer MSS-ROLLBACK_EVENT");
		// Both restores run only inside the window; outside it, the parked rows stay at 3 until a
		// later event.
		if(this.messaggioDaScodare()) {
			// Esiti go first, then notifications. An exception from manageQueueRestoreEsiti
			// propagates and skips the notification restore for this run.
			this.manageQueueRestoreEsiti();
			this.manageQueueRestoreNotifiche();
		}else {
			this.log.write("9999", "manageQueueRestore fuori dalle finestre temporali");
		}
		this.log.write("9999", "Fine Evento Timer MSS-ROLLBACK_EVENT");
	}
	
	
	private void manageQueueRestoreEsiti() throws Exception{
		EsitoMSS esitiMss[] = null;
		UserTransaction utx = null;
		
		System.out.println("##### MSSController:+[manageQueueRestoreEsiti] #####");
		// MSS_IN rows parked at 3 are re-enqueued as type 1 and set back to 1 in one transaction;
		// a failure rolls back and aborts the run.
		esitiMss = this.mssdao.caricaMSSInByDaProcessare(3);
		if(esitiMss!=null){
			this.log.write("9999","Esiti mss in da inserire in coda x rollback:"+esitiMss.length);
			NotificationMessage msg = null;
			int i = 0;
			for (i=0; i<esitiMss.length; i++){
				msg = this.creaNotificationMessage(esitiMss[i].getUniqueID());
				try{
					utx = UserTransactionUtility.beginUserTransaction();
					Hashtable prop = new Hashtable();
			        prop.put("mssPropertyType",MSS);
					this.inserisciNotificaInCoda(msg, prop);
					this.mssdao.setDaProcessareMssIn(esitiMss[i].getUniqueID(),1);
					UserTransactionUtility.endUserTransaction(utx,true);
					this.log.write("9999","Esito mss inserito in coda x roolback,uniqueId:"+esitiMss[i].getUniqueID());				
				}catch(Exception ex){	
					UserTransactionUtility.endUserTransaction(utx,false);
					throw ex;
				}				
			}			
		}
		
		
		
		//Cessazione con porting
		MSSEvent mssEvent = null;
		RichiestaCessazioneDAO richCessDao = null;
		RichiestaCessazione richCess = null;
		// Cessation of porting rows parked at 3 are re-enqueued as K events without the request
		// state check used for the families in manageQueueRestoreEvent.
		esitiMss = this.mssdao.caricaMSSCessPortByDaProcessare(3);
		if(esitiMss != null) {
			this.log.write("9999","Eventi mss Cessazione Porting da inserire in coda :"+esitiMss.length);
			int i = 0;
			for (i=0; i<esitiMss.length; i++){		 
				mssEvent = new MSSEvent();
				mssEvent.setIdRichiesta(esitiMss[i].getUniqueID());
				mssEvent.setTipoProcesso("K");
				try{						 
					utx = UserTransactionUtility.beginUserTransaction();
					mssEvent.setMsisdn(esitiMss[i].getMsisdn());
					this.inserisciInCodaMSSEvent(mssEvent);
					this.mssdao.setDaProcessareMssCessPorting(esitiMss[i].getUniqueID(),1);
					UserTransactionUtility.endUserTransaction(utx,true);
					this.log.write("9999", "Evento mss cessazione porting inserito in coda x rollback,uniqueId:"+esitiMss[i].getUniqueID());				
				}catch(Exception ex){	
					UserTransactionUtility.endUserTransaction(utx,false);
					this.log.write("1301", "");
					throw ex;
				}					
			}			
		}	
	}
	
	private void manageQueueRestoreNotifiche() throws Exception {
		NotificationMessage message = null;
		VerificaMSSCessazione[] verificaCessazione = null;
		UserTransaction utx = null;
		
		// Messaggi MSS al provider per verifica cessazione Out
		verificaCessazione = this.mssdao.caricaMSSNotifCessOutByDaProcessare(3,0);
		if(verificaCessazione != null) {
			this.log.write("9999","Messaggi mss verifica cessazione per cessazione da inserire in coda x rollback: "+verificaCessazione.length);
			for(int i=0; i<verificaCessazione.length; i++) {
				message = this.creaNotificationMessage(verificaCessazione[i],6);
				this.log.write("9999","Creato Notification message: "+Func.getFieldDescription((VerificaMSSCessazione)message.getTracciato()));
				try{
	                utx = UserTransactionUtility.beginUserTransaction();
	                Hashtable prop = new Hashtable();
			        prop.put("mssPropertyType","VC");
	                this.inserisciNotificaInCoda(message, prop);
	                // Resetting to 1 lets acquisisciNotificaStato process the redelivered message
	                // instead of dropping it as 0078.
	                this.mssdao.setDaScodareMssVerificaCessOut(1, verificaCessazione[i].getId_richiesta());
	                UserTransactionUtility.endUserTransaction(utx,true);
	                this.log.write("9999","Accodato Notification message x rollback: "+Func.getFieldDescription(verificaCessazione[i]));
				}catch(Exception ex){ 
					UserTransactionUtility.endUserTransaction(utx,false);              
					this.log.write("9999","Errore nel recupero del messaggio mss verifica cessazione. Id_richiesta: "+verificaCessazione[i].getId_richiesta()+" Eccezione: "+ex.toString());
					ex.getStackTrace();
				}         
			}
		}
		// Messaggi MSS al provider per verifica cessazione di porting Out
		verificaCessazione = this.mssdao.caricaMSSNotifCessOutByDaProcessare(3,1);
		if(verificaCessazione != null) {
			this.log.write("9999","Messaggi mss verifica cessazione per cessazione-porting da inserire in coda x rollback: "+verificaCessazione.length);
			for(int i=0; i<verificaCessazione.length; i++) {
				message = this.creaNotificationMessage(verificaCessazione[i],7);
				this.log.write("9999","Creato Notification message: "+Func.getFieldDescription((VerificaMSSCessazione)message.getTracciato()));
				try{
	                utx = UserTransactionUtility.beginUserTransaction();
	                Hashtable prop = new Hashtable();
			        prop.put("mssPropertyType",VER_CESS_OUT);
	                this.inserisciNotificaInCoda(message, prop);
	                this.mssdao.setDaScodareMssVerificaCessOut(1, verificaCessazione[i].getId_richiesta());
	                UserTransactionUtility.endUserTransaction(utx,true);
	                this.log.write("9999","Accodato Notification message x rollback: "+Func.getFieldDescription(verificaCessazione[i]));
				}catch(Exception ex){
					UserTransactionUtility.endUserTransaction(utx,false);
					this.log.write("9999","Errore nel recupero del messaggio mss verifica cessazione. Id_richiesta: "+verificaCessazione[i].getId_richiesta()+" Eccezione: "+ex.toString());
					ex.getStackTrace(); 
				}  
			}
		} 
	}
	
	/**
	 * Maps the process letter to its selector value; today they coincide. An unknown letter
	 * throws, so the event cannot be queued.
	 */
	private static String getProcessPropertyValue(String tipoProcess) throws Exception{
		if(tipoProcess.equalsIgnoreCase("D")){
			return DONOR;
		}
		if(tipoProcess.equalsIgnoreCase("C")){
        	return CESS;
		}
		if(tipoProcess.equalsIgnoreCase("P")){
        	return PORTING_IN;
		}
		if(tipoProcess.equalsIgnoreCase("K")){
        	return CESS_PORTING;
		}
		if(tipoProcess.equalsIgnoreCase("R")){
        	return RECIPIENT;
		}
		// Reached for any letter other than D, C, P, K or R. A null letter throws
		// NullPointerException at the first test instead.
		throw new Exception("Tipo processo non valido");
	}
	
	/**
	 * Every event carries both the raw process letter and the selector value, so recovery can
	 * drain each family separately.
	 */
	private final void inserisciInCodaMSSEvent(MSSEvent mssEvent) throws Exception{
		// The message is built first, but the property value is computed before the enqueue, so an
		// invalid letter throws before anything is queued.
		NotificationMessage newMsg = this.creaNotificationMessage(mssEvent);
		Hashtable prop = new Hashtable();
		// processo keeps the letter exactly as given, while mssPropertyType holds the mapped value
		// the selectors use.
		prop.put("processo",mssEvent.getTipoProcesso());
		prop.put("mssPropertyType",getProcessPropertyValue(mssEvent.getTipoProcesso()));
		this.inserisciNotificaInCoda(newMsg,prop);
	}
	
	/**
	 * The detail row is linked to the header by id_prog_bon, so the id is fetched before both
	 * inserts. Any process other than DONOR or RECIPIENT stores only a header with a fixed
	 * description and no id_prog.
	 */
	private void inserimentoNota(String id_richiesta, String nota,LoginBean lBean,String processo) throws Exception{
		int id_prog_bon=-1;
		GuiDAO gDao = null;
		gDao = new GuiDAO();
		// User and IP come from the operator's login bean, so a null lBean throws
		// NullPointerException before any insert.
		InfoBonificheRichiesta infoBonifica = new InfoBonificheRichiesta();
		infoBonifica.setId_richiesta(id_richiesta);
		infoBonifica.setTt("");
		infoBonifica.setUtente(lBean.getUserID());
		infoBonifica.setIp_address(lBean.getIpAddress());
		infoBonifica.setNota(nota);
		if(processo.equalsIgnoreCase("DONOR")){
			id_prog_bon = gDao.getIdProgBonDonor();
			infoBonifica.setId_prog(id_prog_bon);
			gDao.insertBonificaDonor(infoBonifica);
			DettaglioBonifiche dettBonifica = new DettaglioBonifiche();
			dettBonifica.setValore_campo_old("");
		    dettBonifica.setValore_campo_new("");
		    // The donor detail uses fixed id_bonifica 2 and the recipient detail 31, both with
		    // empty old and new values and id_modifica 0.
		    dettBonifica.setId_bonifica(2);
		    dettBonifica.setId_modifica(0);
		    dettBonifica.setId_prog_bon(id_prog_bon);
		    gDao.insertDettBonificaDonor(dettBonifica); 
		}
		else if(processo.equalsIgnoreCase("RECIPIENT"))
			{
			id_prog_bon = gDao.getIdProgBonRecipient();
			infoBonifica.setId_prog(id_prog_bon);
			gDao.insertBonificaRecipient(infoBonifica);
			DettaglioBonifiche dettBonifica = new DettaglioBonifiche();
			dettBonifica.setValore_campo_old("");
		    dettBonifica.setValore_campo_new("");
		    dettBonifica.setId_bonifica(31);
		    dettBonifica.setId_modifica(0);
		    dettBonifica.setId_prog_bon(id_prog_bon);
		    gDao.insertDettBonificaRecipient(dettBonifica);
			}
		else{
			// The cessation header gets a fixed description in place of an id_prog and a detail
			// row.
			infoBonifica.setDescrizione("SIMULAZIONE MSS");
			gDao.insertBonificaCessazione(infoBonifica);
		}
	}
	
	/**
	 * Restituisce lo stato EXECUTE_TASK_SERALE letto dal DB
	 * @return boolean
	 * @throws Exception
	 */
	private boolean getExecuteTaskSeraleState() throws Exception {
		// Boolean.valueOf returns false for null or any text other than "true" in any case, so a
		// missing value means no nightly task.
		return Boolean.valueOf(this.internalStateDAO.readValue("MSS", "EXECUTE_TASK_SERALE")).booleanValue();
	}
	
	/**
	 * Scrive lo stato EXECUTE_TASK_SERALE a DB
	 * @param wait
	 * @throws Exception
	 */
	private void setExecuteTaskSeraleState(boolean wait) throws Exception {
		// Stored as the text "true" or "false", which getExecuteTaskSeraleState parses back with
		// Boolean.valueOf.
		this.internalStateDAO.writeValue("MSS", "EXECUTE_TASK_SERALE", Boolean.toString(wait));
		if(wait) 
			this.log.write("9999", "Attivato wait task serale");
		else 
			this.log.write("9999", "Disattivato wait task serale");
	}

	/* (non-Javadoc)
	 * @see mnp.systemcontroller.SystemController#getSystemControllerProvider()
	 */
	@Override
	protected int getSystemControllerProvider() {
		// Fixed provider id of this controller; handleMessage passes the same value to
		// getAbilitazione.
		return 3;
	}
	
	/**
	 * The outcome is discarded only when asked and present; the donor row's da_processare is
	 * always set to the given value.
	 */
	public void gestisciAvanzamentoInCessata(String id_richiesta, String msisdn, EsitoMSS esito, int daProcessare, boolean scartaEsito) throws SQLException, Exception {
	   if(scartaEsito && (esito!=null)) {
		   this.mssdao.scartaEsito(esito);
	   }
	   
	   // Keyed by id and number, like the donor lookup and parking in acquisisciEvento, so only
	   // that number's row changes.
	   this.mssdao.setDaProcessareMssDonor(id_richiesta,msisdn,daProcessare);
	}
}
