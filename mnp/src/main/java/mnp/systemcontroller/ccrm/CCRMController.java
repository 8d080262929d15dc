/*
 * Delivers CCRM notifications through Infobus from queued JMS messages and writes SMS rows for
 * requests. Type 1 messages refer to rows reached through notificaOutDAO, and type 5 messages
 * refer to HZ_CCRM_OUT rows reached through HZCcrmDAO. Producers such as notificaVariazioneStatoHZ
 * insert a row with da_scodare 1 and then queue a message carrying its unique id. handleMessage
 * later dispatches on that id, and for type 5 it sets the row to 0 and sends the XML built by
 * CcrmWebXAO. The da_scodare value is the state shared by these methods: 3 holds a row back, and
 * manageQueueRestore sets it back to 1 and requeues it, while the retry methods resend or requeue
 * rows by unique id.
 */
package mnp.systemcontroller.ccrm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaHZDAO;
import mnp.database.dao.SmsDAO;
import mnp.database.dao.ccrm.HZCcrmDAO;
import mnp.database.hb.dao.ccrm.AbstractCcrmNotificaOutDAO;
import mnp.database.hb.dao.ccrm.MnpCcrmNotificaOutDAO;
import mnp.database.hb.dto.ccrm.AbstractCcrmNotificaOut;
import mnp.database.hb.dto.ccrm.MnpCcrmNotificaOut;
import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.database.loader.AbstractCcrmNotificaOutLoader;
import mnp.database.loader.CcrmNotificaOutLoader;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.infobus.IBSendException;
import mnp.objects.CCRMMap;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.RichiestaHZ;
import mnp.objects.dao.SmsL1;
import mnp.objects.dao.SmsL1V;
import mnp.objects.dao.ccrm.NotificaHZCCRM;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.ccrm.format.AbstractCcrmNotifyOutFormatController;
import mnp.systemcontroller.ccrm.format.CcrmNotifyOutFormatController;
import mnp.systemcontroller.ccrm.format.CcrmSmsPicFormatController;
import mnp.systemcontroller.ccrm.format.CcrmSmsValFormatController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.dao.CcrmWebXAO;

/**
 *  Invia una notifica a CCRM per il tramite di IB
 *
 */
public class CCRMController extends AbstractCCRMController implements RecoveryIF {

    /**
     * Holds the single instance built lazily by getInstance, so the DAO fields below are shared by
     * every caller of this controller.
     */
    private static CCRMController onlyInstance = null;
    /**
     * Returned by getCodiceLog for the inherited logging.
     */
    private final static String codiceLog = "YA";
    /**
     * Returned by getVersione and also prefixed to the first log line written by handleMessage.
     */
    private final static String versione = "2.0";
    /**
     * Notification kind passed to filtraNotificaRichiestaByPrefix; only this value makes it load a
     * prefix list.
     */
    private final static String PRESA_IN_CARICO = "PRESA_IN_CARICO";
  

    /**
     * Created once with the instance and reused by every call: smsDAO inserts SMS rows, hzDao
     * loads HZ requests, and hzCcrmDao reads, inserts and updates HZ_CCRM_OUT rows including their
     * da_scodare state.
     */
    private SmsDAO smsDAO = new SmsDAO();
    private RichiestaHZDAO hzDao=new RichiestaHZDAO();
    private HZCcrmDAO hzCcrmDao=new HZCcrmDAO();

    
    /**
     * Private so that instances come only from getInstance; the config is handed straight to the
     * superclass constructor.
     */
    private CCRMController(InternalSystemControllerConfigIF configIF)
                        throws Exception {
      super(configIF);
    }
    
    /**
     * Passes a null config: if this is the first call, the instance is built without a config, and
     * later calls return the existing one.
     */
    public static CCRMController getInstance() throws Exception {
        return getInstance(null);
    }

    /**
     * Synchronized on the class so that concurrent first calls build one instance; the configIF
     * argument is used only by the call that constructs it and is ignored afterwards.
     */
    public static synchronized CCRMController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
        if (onlyInstance == null)
            onlyInstance = new CCRMController(configIF);
        return onlyInstance;
    }
    
    /**
     * On the main path it drops redelivered messages that recovery has already handled and refuses
     * work when the system is disabled. It skips message IDs already recorded, then dispatches by
     * type, records the message ID and calls checkRecovery. Failures are logged and rethrown with
     * text saying the message goes back in the queue.
     */
    @Override
    public void handleMessage(NotificationMessage messaggio) throws IBSendException, RuleException, SystemDisabledException, Exception {
        // The type string must be numeric: a non-numeric value throws NumberFormatException before
        // anything is logged.
        int notificationtype = Integer.parseInt(messaggio.getNotificationType());
        int da_scodare = -1;

        log.write("7400", versione + "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

        // Verifica la finestra temporale in cui siamo
        boolean msgDaScodare = messaggioDaScodare();
        // se siamo in finestra verifica se possiamo scodare altrimenti risetta
        // Il messaggio in coda
        // BY PASS FESTIVITA
        msgDaScodare=true;
        if (!msgDaScodare) {
            try {
                log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, TRACCIATO :[" + Func.getFieldDescription(messaggio) + "]");
                
                switch (notificationtype) {
                case 1:
                    UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)messaggio;
                    AbstractCcrmNotificaOut notificaCCRM = (AbstractCcrmNotificaOut)notificaOutDAO.findByProperty("uniqueId", message.getUnique_id()).get(0);
                    if(notificaCCRM!=null)
                    	 da_scodare = notificaCCRM.getDaScodare().intValue();
                    switch(da_scodare){
                        case 0:
                        case 3:
                            log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(notificaCCRM) + "]");
                            break;
                        case 1:
                            notificaCCRM.setDaScodare(new Long(3L));
                            notificaOutDAO.merge(notificaCCRM);
                            checkRecovery(messaggio);
                            break;
                        default:
                        	  throw new Exception("la richiesta uniqueId : "+message.getUnique_id()+" non esistente sul DB");
                    }
                    break;
                case 5:
                	processaNotificaHZ(messaggio, false);
                }               

                log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
            } catch (Exception e) {
                log.write("7403", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                throw e;
            }
        }
        else {
            // controlla il messaggio durante il reprocessamento della coda
            // tramite recovery
            if (Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio)) {
                    // Reached only with recovery on, for a redelivered message that
                    // checkRecoveredMessage accepts. The row is set to da_scodare 0 and the method
                    // returns without sending and without recording the JMS ID. The type 1 row is
                    // found by unique id in notificaOutDAO, and the type 5 row through hzCcrmDao.
                    if(notificationtype==1){
                        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)messaggio;
                        AbstractCcrmNotificaOut notificaCCRM = (AbstractCcrmNotificaOut)notificaOutDAO.findByProperty("uniqueId", message.getUnique_id()).get(0);
                        notificaCCRM.setDaScodare(new Long(0L));
                        notificaOutDAO.merge(notificaCCRM);
                    }else if(notificationtype==5){
                    	hzCcrmDao.updateDaScodareHZNotificaCCRM(new Long(((UniqueIdNotificationMessage) messaggio).getUnique_id()), 0);
                    }
                    log.write("9999", "Messaggio scodato per recovery");
                log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                return;
            }

            // verificare se il sistema è abilitato
            if (!this.configIF.getAbilitazione(5)) {
                // A disabled system ends the call with SystemDisabledException after the closing
                // log line, so nothing is sent.
                log.write("9999", "Sistema disabilitato");
                log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                throw new SystemDisabledException();
            }


            // A message ID already recorded by insertJMSMessageID counts as a duplicate: it is
            // logged and the method returns normally without sending.
            if (checkJMSMessageID(messaggio.getMessageID())) {
                log.write("0077", Func.getFieldDescription(messaggio));
                log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                return;
            }
 
            try {
                // Type 1 goes to inviaNotificaCCRM, and type 5 goes to processaNotificaHZ with
                // giornoFeriale true so that pending HZ rows are sent. Any other type throws, and
                // the Throwable handler below takes it.
                switch (notificationtype) {
                    case 1:
                        inviaNotificaCCRM(messaggio);
                        break;
                    case 5:
                    	processaNotificaHZ(messaggio, true);
                    	break;
                    default:
                        log.write("0032", "Tipo notifica sconosciuto");
                        throw new UnsupportedOperationException("Tipo di notifica sconosciuto");
                }

                // The ID is recorded only after a successful dispatch, so checkJMSMessageID never
                // treats a failed message as a duplicate when it comes back.
                insertJMSMessageID(messaggio.getMessageID());

                // controlla se deve detrarre il contatore di recupero dai
                // messaggi
                checkRecovery(messaggio);

                log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
            } catch (IBSendException ibe) {
                log.write("7403", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                throw new IBSendException("Messaggio reinserito in coda perchè " + ibe.toString());
            } catch (RuleException re) {
                log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                throw new RuleException("Messaggio reinserito in coda perchè le regole di precedenza non sono rispettate");
            } catch (Throwable th) {
                if (messaggio != null) {
                    log.write("9999", "ERRORE :[" + Func.getFieldDescription(messaggio.getTracciato()) + "]");
                }
                th.printStackTrace();
                if(Resources.isRecoveryOn()){
					log.write("9999", "Tentativo di recupero del messaggio: "+messaggio.getMessageID());
					checkMessageRecovering(messaggio, th.toString());
                }
                log.write("7403", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                throw new Exception(th.toString());
            }
        }
    }
    

    /**
     * Acts on one type 5 message according to the da_scodare value of its row. Example: a row at 1
     * with giornoFeriale true is set to 0 and sent, while with giornoFeriale false it is set to 3
     * and left for manageQueueRestore. Rows already at 0 or 3 are only logged, so a repeated
     * message never sends twice.
     */
    private void processaNotificaHZ(NotificationMessage messaggio, boolean giornoFeriale) throws Exception {
    	NotificaHZCCRM hzNotifica=null;
    	int daScodare=0;
		Long uniqueId=null;
		UniqueIdNotificationMessage uidMessage =(UniqueIdNotificationMessage) messaggio;
		uniqueId=new Long(uidMessage.getUnique_id());
		log.write("9999","UNIQUEID = "+uniqueId.toString());
		try{
			// The error is logged and rethrown if the load throws, or if it returns null so that
			// getDaScodare throws.
			hzNotifica=hzCcrmDao.loadHZNotificaCCRM(uniqueId);
			daScodare=hzNotifica.getDaScodare();
		}catch(Exception e){
			 log.write("0006","HZ_CCRM_OUT");
			 throw e;
		}
		switch(daScodare){
	        case 0:
	        case 3:
	            log.write("0078", hzNotifica.getIdRichiesta().toString());
	            break;
	        case 1:
	        	if(!giornoFeriale){
	        		hzCcrmDao.updateDaScodareHZNotificaCCRM(uniqueId, 3);
	        		return;
	        	}
	        	// The row is set to 0 before the send; if inviaNotificaInfobusHZ then throws, the
	        	// exception propagates to handleMessage.
	        	hzCcrmDao.updateDaScodareHZNotificaCCRM(uniqueId, 0);
	        	inviaNotificaInfobusHZ(hzNotifica);
	            break;
	        default:
	      	  throw new Exception("Richiesta da notificare a "+getSystemControllerProvider()+" "+hzNotifica.getIdRichiesta() +" non esistente sul DB");
    }
	    	
	}


	/**
	 * Serialises the HZ notification with CcrmWebXAO and hands the XML and request id to a new
	 * InfobusHandler. The XML is built outside the try, so a formatting error skips the
	 * send-failure logs. IBSendException and InfobusHandlerException are each logged under their
	 * own code and rethrown unchanged.
	 */
	private void inviaNotificaInfobusHZ(NotificaHZCCRM notificaHZ) throws IBSendException,InfobusHandlerException, Exception{
	    String tracciato = null;
	    tracciato=CcrmWebXAO.getXmlFromNotificaHZCCRM(notificaHZ);
	    try {
	        InfobusHandler handler = new InfobusHandler();
	        log.write("9999","ID Richiesta:"+notificaHZ.getIdRichiesta());
	        handler.notificaHZCCRM(tracciato,notificaHZ.getIdRichiesta().toString());
	        // nell'handler invia il messaggio
	        log.write("0012", getSystemProviderDesc() + " [" + tracciato + "]");
	    } catch (IBSendException ibse) {
	        log.write("0014", getSystemProviderDesc() + " [" + tracciato + "]");
	        throw ibse;
	    } catch (InfobusHandlerException ihe) {
	        log.write("0010", getSystemProviderDesc() + " [" + tracciato + "]");
	        throw ihe;
	    }
	}


	/**
	 * Carries only the unique id, process type and provider 4, with type 1. handleMessage,
	 * retryIBSend and retryQueueSend all look the row up again by this unique id.
	 */
	@Override
	protected NotificationMessage creaNotificaCCRM(AbstractCcrmNotificaOut notificaCCRM, String tipo_processo) {
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
        messaggio.setUnique_id(notificaCCRM.getUniqueId());
        messaggio.setNotificationType(Integer.toString(1));
        messaggio.setProcessType(tipo_processo);
        messaggio.setSystemProvider(4);
        return messaggio;
    }

    /**
     * Casts to MnpCcrmNotificaOut, so any other AbstractCcrmNotificaOut subtype fails with
     * ClassCastException; the whole XML is written to the log.
     */
    @Override
    protected String creaTracciatoCCRM(AbstractCcrmNotificaOut notifica) throws Exception{
    	MnpCcrmNotificaOut notificaCCRM=(MnpCcrmNotificaOut) notifica;
        String tracciato_xml = null;

        tracciato_xml=CcrmWebXAO.getXmlFromNotificaCCRM(notificaCCRM);
        log.write("9999", "CREATO TRACCIATO XML :[" + tracciato_xml + "]");
        return tracciato_xml;
    }

    /**
     * The trailing space lets the name be used directly as a log prefix, as in the
     * manageQueueRestore banner.
     */
    @Override
    protected String getClassName() {
        return (this.getClass().getName() + " ");
    }
    
    /**
     * Skips requests whose id starts with a configured prefix. Otherwise it loads the request
     * through BoFactory with process list D and W and lets CcrmSmsPicFormatController build the
     * SmsL1. A null SMS means nothing is inserted, and any failure is logged and rethrown.
     */
    public void notificaSMSPic(String id_richiesta) throws Exception{
        boolean filtra= filtraNotificaRichiestaByPrefix(id_richiesta,PRESA_IN_CARICO);
        //Effettua la notifica se non deve essere filtrata
        if(!filtra){
	        try{
	            List processList = new ArrayList();
	            processList.add("D");
	            processList.add("W");
	            RequestIF request =  BoFactory.getBusinessRequest(id_richiesta, processList);
	            CcrmSmsPicFormatController fc = new CcrmSmsPicFormatController();
	            SmsL1 smsL1=fc.getSms(request);
	            if(smsL1!=null){
		         	smsDAO.insertMNP_SMS_L1(smsL1);
		        }
	        } catch (Exception e) {
	            log.write("9999", e.toString());
	            throw e;
	        }
        }
    }
    
    /**
     * Same flow as notificaSMSPic but with no prefix filter: CcrmSmsValFormatController builds an
     * SmsL1V, a null result skips the insert, and errors are printed, logged and rethrown.
     */
    public void notificaSMSVal(String id_richiesta) throws Exception{
        try {
            List processList = new ArrayList();
            processList.add("D");
            processList.add("W");
            RequestIF request =  BoFactory.getBusinessRequest(id_richiesta, processList);
            CcrmSmsValFormatController fc = new CcrmSmsValFormatController();
            SmsL1V smsL1V=fc.getSms(request);
            if(smsL1V!=null){
	         	smsDAO.insertMNP_SMS_L1V(smsL1V);
	         }
        } catch (Exception e) {
            e.printStackTrace();
            log.write("9999", e.toString());
            throw e;
        }
        
    }

    

    @Override
    protected String getCodiceLog() {
        return codiceLog;
    }

    @Override
    protected String getVersione() {
        return versione;
    }

    /**
     * The same provider code 4 is set on every queue message built in this class and passed to
     * svuotaCoda in recuperoQueue.
     */
    @Override
    protected int getSystemProvider() {
        return 4;
    }

    /**
     * Builds the CCRM XML with creaTracciatoCCRM and sends it through a new InfobusHandler
     * together with a routing key and the request id. Send failures are logged under their own
     * codes and rethrown unchanged.
     */
    @Override
    protected void inviaNotificaInfobus(AbstractCcrmNotificaOut notificaCCRM) throws InfobusHandlerException, IBSendException,
            Exception {
        String tracciato = "";

        InfobusHandler handler=new InfobusHandler();
        
        String msisdn = notificaCCRM.getNumeroTelefonicoOlo();
		String idRichiesta = notificaCCRM.getIdRichiesta();
		// l'ultima cifra del numero fa da chiave di routing
		String routing = msisdn.substring(msisdn.length() - 1, msisdn.length());
        // Built outside the try, so an XML error propagates without the send-failure logs.
        tracciato = creaTracciatoCCRM(notificaCCRM);
        try {
				log.write("9999","idrichiesta:"+idRichiesta);
	            handler.notificaCCRM(tracciato,routing,idRichiesta);
	            
	            // nell'handler invia il messaggio
	            log.write("0012", getSystemProviderDesc()+" [" + tracciato + "]");
		} catch (IBSendException ibse) {
            log.write("0014", getSystemProviderDesc()+" [" + tracciato + "]");
            throw ibse;
		} catch (InfobusHandlerException e) {
		    log.write("0010", getSystemProviderDesc()+" [" + tracciato + "]");
		    throw e;
		}
        
    }

    @Override
    protected AbstractCcrmNotifyOutFormatController getCcrmNotifyOutFormatController() {
        return new CcrmNotifyOutFormatController();
    }

    @Override
    protected String getSystemProviderDesc() {
        return "CCRM";
    }
    
    @Override
    protected int getSystemControllerProvider() {
		return 5;
	}

	/**
	 * Loads the request by id and builds a row with da_scodare 1 and the event code mapped from
	 * tipoNotifica. It inserts the row to obtain its unique id and only then queues a type 5
	 * message, so the row exists when the message is consumed. Errors are logged and rethrown.
	 */
	public void notificaVariazioneStatoHZ(Long idRichiesta, int tipoNotifica) throws Exception {
		RichiestaHZ richiestaHZ=new RichiestaHZ();
    	NotificaHZCCRM notificaHZCCRM=null;
    	NotificationMessage messaggio=null;
    	Long uniqueID=null;
    	try{
    		richiestaHZ=hzDao.loadRequestById(idRichiesta);
    		notificaHZCCRM=creaNotificaHZCCRM( richiestaHZ,  tipoNotifica);
    		uniqueID=hzCcrmDao.insertHZNotificaCCRM(notificaHZCCRM);
    		messaggio=createNotificationMessage(uniqueID, 5);
    		/**
    		 * Vado ad inserire il messaggio nella coda delle notifiche
    		 */
    		inserisciNotificaInCoda(messaggio);
    	}catch(Exception ex){
    		log.write("9999", ex.toString());
    		throw ex;
    	}
    }


	

	/**
	 * Same insert-then-queue sequence as notificaVariazioneStatoHZ, with the data taken from the
	 * DTO of a RichiestaHZCessazioneOloBO. Any other RequestIF type throws before anything is
	 * inserted.
	 */
	@Override
	public void notifySingleEvent(int event,RequestIF requestBO,Object param) throws UnsupportedOperationException, Exception {
		NotificaHZCCRM notificaHZCCRM=null;
    	NotificationMessage messaggio=null;
    	Long uniqueID=null;
    	try{
    		if(requestBO instanceof RichiestaHZCessazioneOloBO){
    			RichiestaHZCessazioneOloBO richiestaHZCessazioneOloBO=(RichiestaHZCessazioneOloBO)requestBO;
    			notificaHZCCRM=creaNotificaHZCCRM(richiestaHZCessazioneOloBO.getDTO(), event);
        		uniqueID=hzCcrmDao.insertHZNotificaCCRM(notificaHZCCRM);
        		messaggio=createNotificationMessage(uniqueID, 5);
        		/**
        		 * Vado ad inserire il messaggio nella coda delle notifiche
        		 */
        		inserisciNotificaInCoda(messaggio);
    		}else{
    			throw new Exception("richiesta di businnes non gestita");
    		}
    	}catch(Exception ex){
    		log.write("9999", ex.toString());
    		throw ex;
    	}
		
	}

	/**
	 * Both overloads build an unsent row (da_scodare 1) by copying the directory number, request
	 * id and msisdn, with the event code from CCRMMap.getHZCodiceEvento; they differ only in the
	 * source object.
	 */
	private NotificaHZCCRM creaNotificaHZCCRM(HzGestRichCessOlo hzGestRichCessOlo,int event) throws Exception  {
		NotificaHZCCRM notificaHZCCRM=new NotificaHZCCRM();
		notificaHZCCRM.setDaScodare(1);
		notificaHZCCRM.setDirectoryNumber(hzGestRichCessOlo.getDirectoryNumber());
		notificaHZCCRM.setIdRichiesta(hzGestRichCessOlo.getIdRichiesta());
		notificaHZCCRM.setMsisdn(hzGestRichCessOlo.getMsisdn());
		notificaHZCCRM.setCodiceEvento(CCRMMap.getHZCodiceEvento(event));
		return notificaHZCCRM;
		
	}

	private NotificaHZCCRM creaNotificaHZCCRM(RichiestaHZ richiestaHZ, int tipoNotifica) throws Exception {
		NotificaHZCCRM notificaHZCCRM=new NotificaHZCCRM();
		notificaHZCCRM.setDaScodare(1);
		notificaHZCCRM.setDirectoryNumber(richiestaHZ.getDirectoryNumber());
		notificaHZCCRM.setIdRichiesta(richiestaHZ.getIdRichiesta());
		notificaHZCCRM.setMsisdn(richiestaHZ.getMsisdn());
		notificaHZCCRM.setCodiceEvento(CCRMMap.getHZCodiceEvento(tipoNotifica));
		return notificaHZCCRM;
	}
	
	
	/**
	 * Resends a stored notification straight to Infobus without going through the queue. For type
	 * 1 the send date is saved before sending. For type 5 the send goes first, and
	 * updateDataInvioHZNotificaCCRM runs only if the send did not throw. Unknown types throw
	 * UnsupportedOperationException.
	 */
	@Override
	public void retryIBSend(Long uniqueId, int notificationType) throws Exception {
        switch (notificationType) {
	        case 1:
	            List notificheTrovate = notificaOutDAO.findByProperty("uniqueId", uniqueId.toString());
	            AbstractCcrmNotificaOut ccrmNotificaOut = notificheTrovate.isEmpty() ? null : (AbstractCcrmNotificaOut) notificheTrovate.get(0);
	            // A missing record is logged and skipped without an error.
	            if (ccrmNotificaOut == null) {
	                log.write("9999", "Nessun record presente nella tabella MNP_CCRM_NOTIFICA_OUT - UNIQUE_ID: " + uniqueId
	                        + " NOTIFICATION_TYPE: " + notificationType);
	                break;
	            }
	            ccrmNotificaOut.setDataInvio(new Date());
	            notificaOutDAO.merge(ccrmNotificaOut);
	            // Flushing pushes the new send date to the database before the Infobus call is
	            // made.
	            notificaOutDAO.flush();
	            inviaNotificaInfobus(ccrmNotificaOut);
	            break;
	        case 5:
	        	NotificaHZCCRM notifica =hzCcrmDao.loadHZNotificaCCRM(uniqueId);
	            if (notifica == null) {
	                log.write("9999", "Nessun record presente nella tabella HZ_CCRM_OUT - UNIQUE_ID: " + uniqueId
	                        + " NOTIFICATION_TYPE: " + notificationType);
	                break;
	            }
	            inviaNotificaInfobusHZ(notifica);
	            hzCcrmDao.updateDataInvioHZNotificaCCRM(uniqueId);
	            break;
	        default:
	            throw new UnsupportedOperationException("Tipo notifica non supportato!");

        }
	}

	/**
	 * Puts a stored notification back on the queue instead of sending it. Type 1 rebuilds the
	 * message with the row's own process type. Type 5 first resets da_scodare to 1, the only state
	 * in which processaNotificaHZ sends. Unknown types throw.
	 */
	@Override
	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {
		NotificationMessage messaggio=null;
        switch (notificationType) {
		case 1:
            AbstractCcrmNotificaOut ccrmNotificaOut = (AbstractCcrmNotificaOut)notificaOutDAO.findByProperty("uniqueId", uniqueId.toString()).get(0);
            messaggio=creaNotificaCCRM(ccrmNotificaOut, ccrmNotificaOut.getTipoProcesso());
            inserisciNotificaInCoda(messaggio);
            break;
		case 5:
			hzCcrmDao.updateDaScodareHZNotificaCCRM(uniqueId, 1);
			messaggio= createNotificationMessage( uniqueId,  notificationType);
            inserisciNotificaInCoda(messaggio);
			break;
		default:
            throw new UnsupportedOperationException("Tipo notifica non supportato!");

		}
	}
	
	/**
	 * With tipoOperazione 1 it takes the rows at 3, sets each one back to 1 and queues it. Any
	 * other value takes the rows already at 1 and only queues them. Example: a row at 3 becomes 1
	 * and gets a type 5 message, which processaNotificaHZ then sends. A null array means there is
	 * nothing to do.
	 */
	protected void manageQueueHzCcrmOut(int tipoOperazione) throws Exception{
    	NotificationMessage messaggio=null;
    	UserTransaction uTX = null;
    	int da_scodare=-1;
    	
        if (tipoOperazione==1) {
            da_scodare = 3;
        } else {
            da_scodare = 1;
        }
        NotificaHZCCRM[] notificheHz=hzCcrmDao.loadNotificheByDa_Scodare(da_scodare);
        if(notificheHz==null){
            System.out.println("Non ci sono record da recuperare in HZ_CCRM_OUT");
            return;
        }
        
        System.out.println("num. record da recuperare in HZ_CCRM_OUT : "+notificheHz.length);
        for(int i=0;i<notificheHz.length;i++){
            try{
                // Each row has its own user transaction, ended with true on success and false on
                // failure. A failing row is printed and skipped, and the loop continues with the
                // next one.
                uTX = UserTransactionUtility.beginUserTransaction();
                System.out.println("Processo UNIQUE_ID :[" + notificheHz[i].getUniqueId() + "]");
                
                // In recupero riporto il record a da scodare
                if (tipoOperazione == 1)
                	hzCcrmDao.updateDaScodareHZNotificaCCRM(notificheHz[i].getUniqueId(), 1);
                messaggio=createNotificationMessage(notificheHz[i].getUniqueId(),5);
                inserisciNotificaInCoda(messaggio);
                UserTransactionUtility.endUserTransaction(uTX, true);
                System.out.println("Fine processamento UNIQUE_ID :[" + notificheHz[i].getUniqueId() + "]");
            }catch(Throwable ex){
                System.out.println("Errore nel trattamento del record con uniqueId :"+notificheHz[i].getUniqueId());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }
        System.out.println("Fine record da recuperare in HZ_CCRM_OUT ");
    }


	
    /**
     * Timer entry point: only when messaggioDaScodare returns true are both tables processed with
     * operation 1, type 1 rows through manageQueueCCRMOut and HZ rows through
     * manageQueueHzCcrmOut. Any Throwable is rethrown as a plain Exception.
     */
    @Override
    protected void manageQueueRestore(TimerEvent event) throws Exception {
        System.out.println("##### " + getClassName() + ":+[manageQueueRestore] #####");

        try {
            if (messaggioDaScodare()) {
                manageQueueCCRMOut(1);
                manageQueueHzCcrmOut(1);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            throw new Exception(ex.toString() );
        }
    }



	/**
	 * Order is fixed: svuotaCoda for provider 4 runs first, then the superclass recovery, and last
	 * the requeue of HZ rows still at da_scodare 1. Errors are printed and rethrown.
	 */
	@Override
	public void recuperoQueue(String arg) throws Exception {
		try{
			svuotaCoda(4);
			super.recuperoQueue(arg);
			manageQueueHzCcrmOut(2);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}	
    
    /**
     * Unlike creaNotificaCCRM it sets no process type; the message carries only the unique id as
     * text, provider 4 and the given type.
     */
    protected NotificationMessage createNotificationMessage(Long uniqueId, int notificationType) {
        UniqueIdNotificationMessage message = new UniqueIdNotificationMessage();
        message.setUnique_id(uniqueId.toString());
        message.setSystemProvider(4);
        message.setNotificationType(String.valueOf(notificationType));
        return message;
    }
    
    
    /**
     * Verifica se una notifica sul id_richiesta associato deve essere filtrata
     * a partire dal prefix della richiesta.
     */
    private boolean filtraNotificaRichiestaByPrefix(String id_richiesta,String tipoNotifica){
        // Only PRESA_IN_CARICO loads prefixes; any other kind keeps the empty array and is never
        // filtered. Example: with prefixes {"AB"}, an id "AB123" returns true, while a null prefix
        // list returns false.
        String prefix[] = new String[0];
        if(tipoNotifica.equals(PRESA_IN_CARICO))
            prefix=Resources.getFilterSmsPic();
        
        if(prefix!=null){
            if(prefix.length>0){
                for(int i=0;i<prefix.length;i++){
                    if(id_richiesta.startsWith(prefix[i]))
                        return true;
                }
            }
        }
        return false;
    }
    

    /**
     * Each call returns a new instance; this override and the one below fix the concrete DAO and
     * loader types that the inherited type 1 logic uses.
     */
    @Override
    protected AbstractCcrmNotificaOutDAO getNotificaCcrmOutDao() {
        return new MnpCcrmNotificaOutDAO();
    }

    @Override
    protected AbstractCcrmNotificaOutLoader getCcrmNotificaOutLoader() {
        return new CcrmNotificaOutLoader();
    }

}
