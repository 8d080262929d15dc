/*
 * Runs the msp system controller as one lazily built instance that routes notification messages
 * and infobus events to handlers chosen by an MspEventDispatcherFactory. handleMessage screens
 * each message for recovery, system enablement and an already seen JMS message id, then passes it
 * to the handler and records its id. Outgoing MSP records are sent over infobus, and inviaNotifica
 * uses each record's daScodare flag to send, defer or only log. Queue restore and recovery run the
 * superclass and HZ queue steps first, then ask each factory handler in turn, skipping handlers
 * that throw UnsupportedOperationException.
 */
package mnp.systemcontroller.msp;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.AnagOperatori;
import mnp.database.dao.HZCrmcDAO;
import mnp.database.dao.HZMspDAO;
import mnp.database.dao.RichiestaHZDAO;
import mnp.database.hb.dao.msp.MnpMspInRecDAO;
import mnp.database.hb.dao.msp.MnpMspOutRecDAO;
import mnp.database.hb.dao.msp.MnpMspScartiInDAO;
import mnp.database.hb.dto.MnpMscInRec;
import mnp.database.hb.dto.MnpMscScartiIn;
import mnp.database.hb.dto.msp.AbstractMnpMspInRec;
import mnp.database.hb.dto.msp.AbstractMnpMspOutRec;
import mnp.database.hb.dto.msp.MnpMspInRec;
import mnp.database.hb.dto.msp.MnpMspOutRec;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.infobus.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.sistemiConsumer.HZCrmcOut;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.systemcontroller.formatcontroller.AbstractMspFormatController;
import mnp.systemcontroller.formatcontroller.HZCrmcInFormatController;
import mnp.systemcontroller.formatcontroller.HZCrmcOutFormatController;
import mnp.systemcontroller.formatcontroller.InputOnLineFormatter;
import mnp.systemcontroller.formatcontroller.MspFormatController;
import mnp.systemcontroller.formatcontroller.OutputOnLineFormatter;
import mnp.systemcontroller.msp.format.AbstractMspNotifyOutFormatController;
import mnp.systemcontroller.msp.format.MspNotifyOutFormatController;
import mnp.systemcontroller.msp.handler.MspEndTcOutEventHandler;
import mnp.systemcontroller.msp.handler.MspEventDispatcherFactory;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;

public class MSPController extends AbstractMSPController {
	
	/**
	 * Returned by getCodiceLog; versione is also written into the log line at the start of
	 * handleMessage.
	 */
	private static final String codiceLog = "MA";
	private static final String versione = "2.0";
	private static final String systemName = "msp";
	

	
	/**
	 * Set by the first getInstance call; the config passed to later calls is ignored.
	 */
	private static MSPController onlyInstance;
	/**
	 * Maps event numbers and notification types to EventHandlerIF handlers, and lists every
	 * handler for the queue restore and recovery loops.
	 */
	protected MspEventDispatcherFactory handlerFactory = null;
	
	/**
	 * Builds the DAOs that the methods below share; hzCrmcDAO comes from getHZCrmcDAO, which
	 * scodaPerRecovery later uses to delete CRMC out rows.
	 */
	private MSPController (InternalSystemControllerConfigIF configIF) throws Exception {
		super(configIF);
		mspInRecDao = new MnpMspInRecDAO();
		mspOutRecDao = new MnpMspOutRecDAO();
		mspScartiInDao = new MnpMspScartiInDAO();
		hzCrmcDAO = getHZCrmcDAO();
		richiestaHZDAO = new RichiestaHZDAO();
		handlerFactory = new MspEventDispatcherFactory();
	}

/**
 * Passes a null config, so if this is the first call the controller is built without one.
 */
public static MSPController getInstance()throws Exception{
	return MSPController.getInstance(null);
	}

	/**
	 * The instance is built only when none exists yet, so configIF matters only on that first
	 * call.
	 */
	public static MSPController getInstance(InternalSystemControllerConfigIF configIF) throws Exception{
		
		if(onlyInstance == null)
			onlyInstance = new MSPController(configIF);
		
		return onlyInstance;
	}

	public String getCodiceLog(){
		return codiceLog;
	}

	public String getVersione(){
		return versione;
	}

	
	public String getSystemName(){
		return systemName;
	}

	/**
	 * Provider code 60 is also set on the queue messages built in inserisciCodaInHZ,
	 * inserisciCodaOutHZ and creaNotificationMessageIn, and is the queue emptied by recuperoQueue.
	 */
	public int getNotificationSystemProvider(){
		return 60;
	}

	/**
	 * Code 7 matches getSystemControllerProvider and the configIF.getAbilitazione(7) check in
	 * handleMessage.
	 */
	public int getControllerSystemProvider(){
		return 7;
	}

	public String getMessagePropPath(){
		return Resources.getPATH_MspMessageProp();
	}

	/**
	 * Type 1 is put on inbound messages by creaNotificationMessageIn.
	 */
	public int getNotificationTypeAttivazione(){
		return 1;
	}
	
	/**
	 * Type 2 is the one retryIBSend and retryQueueSend handle themselves instead of delegating to
	 * a handler.
	 */
	public int getNotificationTypeNotifica(){
		return 2;
	}

	public AbstractMspFormatController getFormatController(){
		return new MspFormatController();
	}

	/**
	 * Sends an already built trace with no logging, for callers replaying a notification during
	 * recovery.
	 */
	public void notificaXrecupero(
			final String tracciato,
			final AbstractMnpMspOutRec notifica
	) throws InfobusHandlerException, IBSendException, Exception{

		InfobusHandler handler = new InfobusHandler();
		handler.notificaMSP(tracciato,notifica);
	}

	/**
	 * Maps the record's subsys to the sender name: CRMC_FE gives MSP, SIMBA or CRMA give MSP_EXT,
	 * any other value leaves it null. The record is reloaded by unique id; process type R advances
	 * a recipient request, any other type a virtual donor request with provider 60, and the new
	 * request id is stored on the record and merged.
	 */
	protected void notificaAcquisizione (AbstractMnpMspInRec mspRec, String processType, ProcessLogger log) throws Exception{
		RichiestaRecipientBO recipientBO = null;
		RichiestaDonorVirtualeBO donorVirtBO = null;;
		
		String subsys = ((MnpMspInRec)mspRec).getSubsys();
		String sistemaMittente = null;
		if (subsys.equalsIgnoreCase("CRMC_FE")){
			sistemaMittente = "MSP";
		} else if (subsys.equalsIgnoreCase("SIMBA") || subsys.equalsIgnoreCase("CRMA")) {
			sistemaMittente = "MSP_EXT";
		}
		MnpMspInRec mnpMspInRec = (MnpMspInRec) mspInRecDao.findMnpMspInRecByUniqueId(mspRec.getUniqueId());
		
		
		
		if (processType.equalsIgnoreCase("R")) {
			recipientBO = new RichiestaRecipientBO(mnpMspInRec,"TIMG");
			recipientBO.avanzaStatoInAcquisita(log);
			mnpMspInRec.setIdRichiesta(recipientBO.getDTO().getId_richiesta());
		}else{
			donorVirtBO = new RichiestaDonorVirtualeBO(mnpMspInRec, 60, sistemaMittente, "TIMG");
			donorVirtBO.avanzaStatoInAcquisita(log);
			mnpMspInRec.setIdRichiesta(donorVirtBO.getDTO().getIdRichiesta());
		}
		
		mspInRecDao.merge(mnpMspInRec);
		
		
	}

	/**
	 * Picks the handler by event number and lets it process the infobus flow.
	 */
	public void acqIbEvent (int event, IBFlowInWrapper ibFlowInWrapper) throws Exception {
		EventHandlerIF handler = null;
		handler = handlerFactory.getEventHandlerFromEvent(event,log);
		handler.processAcqIbEvent(event, ibFlowInWrapper);
	}

	/**
	 * Logs 0012 on success, 0014 when the infobus send fails and 0010 when the handler itself
	 * fails, rethrowing both failures so the caller can retry.
	 */
	protected void inviaNotificaInfobus(AbstractMnpMspOutRec mspOutRec, String tracciato) throws IBSendException, InfobusHandlerException, Exception{
		try {
			InfobusHandler handler = new InfobusHandler();
			handler.notificaMSP(tracciato, mspOutRec);
			log.write("0012", this.getSystemName().toUpperCase()+" "+tracciato);
		} catch (IBSendException ibse) {
			log.write("0014", this.getSystemName().toUpperCase()+" "+tracciato);
			throw ibse;
		} catch (InfobusHandlerException e) {
			log.write("0010", this.getSystemName().toUpperCase()+" "+tracciato);
			throw e;
		} 
	}
	
	public int acquisizioneRichiestaHZ(IBFlowInWrapper wrapper) throws Exception {
		return acquisizioneRichiestaHZImpl(wrapper);
	}
	
	
	@Override
	public void notificaVariazioneStatoHZ(Long idRichiesta, int tipoNotifica) throws Exception{
		notificaVariazioneStatoHZImpl(idRichiesta, tipoNotifica);
	}
	
	@Override
	protected int getSystemControllerProvider() {
		return 7;
	}
	
	@Override
	protected int getNotificationTypeAttivazioneHZ() {
		return 3;
	}
	
	@Override
	protected int getNotificationTypeNotificaHZ() {
		return 4;
	}
	
	/**
	 * Queues an HZ inbound notification with provider 60 and type 3; on failure it logs the error,
	 * type and unique id, then rethrows.
	 */
	@Override
	protected void inserisciCodaInHZ(Long uniqueId) throws Exception{
		
		int  NOTIFICATIONTYPE = getNotificationTypeAttivazioneHZ();
		
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId.toString());
		messaggio.setSystemProvider(60);
		messaggio.setNotificationType(String.valueOf(NOTIFICATIONTYPE));
		try{
			inserisciNotificaInCoda(messaggio);
			log.write("0046", "MSPIN" + " CON UNIQUEID:" + uniqueId.toString() ); 
		}catch(Exception e){
			e.printStackTrace();
			// logging
			log.write("0041", e.toString());
			log.write("0040", messaggio.getNotificationType());
			log.write("8205", uniqueId.toString());
			throw e;
		}
	
	}

	/**
	 * Same as inserisciCodaInHZ but with type 4, which scodaPerRecovery treats as an HZ outcome
	 * notification.
	 */
	@Override
	protected void inserisciCodaOutHZ(Long uniqueId) throws Exception{
		
		int  NOTIFICATIONTYPE = getNotificationTypeNotificaHZ();
		
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId.toString());
		messaggio.setSystemProvider(60);
		messaggio.setNotificationType(String.valueOf(NOTIFICATIONTYPE));
		try{
			inserisciNotificaInCoda(messaggio);
			log.write("0046", "MSPOUT" + " CON UNIQUEID:" + uniqueId.toString() );
		}catch(Exception e){
			//logging:
			log.write("9999", e.toString());
			log.write("0040", uniqueId.toString());
			throw e;
		}
	
	}
	

	@Override
	protected InputOnLineFormatter getHZInputOnLineFormatter() {
		return new HZCrmcInFormatController();
	}
	
	@Override
	protected OutputOnLineFormatter getHZOutputOnLineFormatter() {
		return new HZCrmcOutFormatController();
	}
	
	/**
	 * Returns HZMspDAO, the DAO the constructor stores in hzCrmcDAO.
	 */
	protected HZCrmcDAO getHZCrmcDAO() throws Exception {
		return new HZMspDAO();
	}
	
	/**
	 * Order is superclass restore, then HZ in and HZ out queues with argument 1; the per-handler
	 * restore runs only when messaggioDaScodare() is true.
	 */
	protected void manageQueueRestore(TimerEvent event) throws Exception {
		try{
			super.manageQueueRestore(event);
	    	
	    	manageQueueHZIn(1);
			manageQueueHZOut(1);
			EventHandlerIF handler = null;
			// controllo il messsaggio da scodare
			if (messaggioDaScodare()){
				List handlersList = handlerFactory.getEventHandlers(log);
				Iterator iter = handlersList.listIterator();
				while(iter.hasNext()){
					handler = (EventHandlerIF) iter.next();
					try{
						handler.manageQueueRestoreEvent();
					} catch (java.lang.UnsupportedOperationException uex){
						log.write("9999", "manageQueueRestore non supportato per "+handler.getClass().getName());
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Empties queue 60 before the superclass recovery, then recovers HZ out before HZ in with
	 * argument 2, and asks every handler unconditionally, unlike manageQueueRestore.
	 */
	public void recuperoQueue(String arg) throws Exception{
		svuotaCoda(60);
		super.recuperoQueue(arg);
		manageQueueHZOut(2);
		manageQueueHZIn(2);
		EventHandlerIF handler = null;
		try{
			List handlersList = handlerFactory.getEventHandlers(log);
			Iterator iter = handlersList.listIterator();
			while(iter.hasNext()){
				handler = (EventHandlerIF) iter.next();
				try{
					handler.recuperoQueue();
				} catch (java.lang.UnsupportedOperationException uex){
					log.write("9999", "recuperoQueue non supportato per "+handler.getClass().getName());
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Type 4 deletes the CRMC out row named by the message's unique id, type 5 is handed to a new
	 * MspEndTcOutEventHandler, and any other type goes to the superclass.
	 */
	protected void scodaPerRecovery(NotificationMessage messaggio,int notificationtype) throws Exception{
		// 4: notifica esito HZ, 5: notifica fine trasferimento credito
		if (notificationtype == 4){
			// The cast expects type 4 messages to be UniqueIdNotificationMessage, as
			// inserisciCodaOutHZ builds them.
			UniqueIdNotificationMessage uidMessage = (UniqueIdNotificationMessage)messaggio;
			hzCrmcDAO.deleteCrmcOut(new Long(uidMessage.getUnique_id()));
		}else if (notificationtype == 5){
			new MspEndTcOutEventHandler(log).scodaPerRecovery(messaggio);
		}else{
			super.scodaPerRecovery(messaggio,notificationtype);
		}
	}

	/**
	 * Entry points for recovery that reuse the normal HZ send and out-queue insertion.
	 */
	public void inviaNotificaHZXrecupero(final HZCrmcOut hzCrmcOut) throws IBSendException, Exception {
		inviaNotificaHZ(hzCrmcOut);		
	}

	public void inserisciNotificaHZInCodaXrecupero(Long uniqueID)
			throws Exception {
		inserisciCodaOutHZ(uniqueID);	
	}
	
	protected AbstractMspNotifyOutFormatController getNotifyOutFormatController(){
		return new MspNotifyOutFormatController();
	}

	/**
	 * The donating operator decides the process type: V for a virtual TIMG operator, otherwise R;
	 * notificaAcquisizione and inviaNotifica branch on this value.
	 */
	protected NotificationMessage creaNotificationMessageIn(AbstractMnpMspInRec o) throws Exception{
		String processType = null;
		
		if (AnagOperatori.isVirtualTIMG(o.getCodiceOperatoreDonating())){
			processType = "V";
		}else{
			processType = "R";
		}
		
	    UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
	    messaggio.setUnique_id(o.getUniqueId());
		messaggio.setProcessType(processType);
	    messaggio.setSystemProvider(this.getNotificationSystemProvider());
	    messaggio.setNotificationType(String.valueOf(this.getNotificationTypeAttivazione()));
	  
	    return messaggio;
    	}
	
	/**
	 * With no handler for the type, only super.handleMessage runs; with a handler, every
	 * successful path returns before it. A redelivered message that checkRecoveredMessage accepts,
	 * with recovery on, is drained through scodaPerRecovery and skips the enablement check. A
	 * message whose JMS id is already recorded is logged and dropped without recording it again.
	 * Otherwise the handler processes it, told whether queued messages are still pending, and the
	 * id is then stored.
	 */
	public void handleMessage(NotificationMessage messaggio) throws IBSendException, SystemDisabledException, Exception {
		int notificationType = Integer.parseInt(messaggio.getNotificationType());
		
		log.write("0001", " Smistamento messaggio versione "+versione );
		log.write("9999", " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" );
		
		EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType,  log);
		
		if (handler != null)
			try{
				if (Resources.isRecoveryOn()&&messaggio.isRedelivered()&&checkRecoveredMessage(messaggio)){
					handler.scodaPerRecovery(messaggio);
				}else{
					if(!configIF.getAbilitazione(7)){
						log.write("9999", "Sistema disabilitato");
						throw new SystemDisabledException();
					}
					
					if (checkJMSMessageID(messaggio.getMessageID())){
						//elimino il messaggio
						log.write("0077", Func.getFieldDescription(messaggio));
						return;
					}
					
					
					
					handler.processHandleMessage(messaggio, !messaggioDaScodare());
				}
				
				// Storing the id after success lets checkJMSMessageID drop a later duplicate;
				// checkRecovery then removes any saved recovered copy.
				insertJMSMessageID(messaggio.getMessageID());
				checkRecovery(messaggio);
				// logging
				log.write("0002", " Smistamento messaggio");
				return;
				
			}catch(IBSendException ibe){
				log.write("0003", " Smistamento messaggio");
				throw new IBSendException("Messaggio reinserito in coda perchè "+ibe.toString());
				
			}catch(RuleException re){
				log.write("0003", " Smistamento messaggio");
				throw new RuleException("Messaggio reinserito in coda perchè le regole di precedenza non sono rispettate");
			}catch(Throwable th){
				if (messaggio != null)
					log.write("9999", "ERRORE :["+Func.getFieldDescription(messaggio.getTracciato())+"]");
				th.printStackTrace();
				if (Resources.isRecoveryOn()){
				log.write("9999", "Tentativo di recupero del messaggio: " + messaggio.getMessageID());
				checkMessageRecovering(messaggio, th.toString());
				}
				// logging
				log.write("0003", " Smistamento messaggio");
				throw new Exception(th.toString());
			}
		
		super.handleMessage(messaggio);
		

	}
	
	/**
	 * Only redelivered messages with recovery enabled can have a saved recovered copy to delete.
	 */
	private void checkRecovery(NotificationMessage messaggio) throws Exception{
		if (Resources.isRecoveryOn()&&messaggio.isRedelivered()){
			log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: " + Func.getFieldDescription(messaggio));
			deleteRecoveredMessage(messaggio);
		}
	}
	

	/**
	 * Chooses the handler by event number and passes the request BO and parameter through
	 * unchanged.
	 */
	public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws Exception{
		EventHandlerIF handler = null;
		handler = handlerFactory.getEventHandlerFromEvent(event,log);
		handler.processSingleEvent(event, requestBO, param);
	}
	
	/**
	 * Loads the out record by unique id and acts on its daScodare value. For example, daScodare 1
	 * with scodaXFinestreTemporali true is stored as 3 and nothing is sent; a later call on that
	 * record hits case 3 and only logs 0078.
	 */
	public void inviaNotifica(final UniqueIdNotificationMessage messaggio, boolean scodaXFinestreTemporali) throws IBSendException, Exception {
		
		// recupero l'oggetto
		AbstractMnpMspOutRec mspOutRec = null;
		mspOutRec = (AbstractMnpMspOutRec) mspOutRecDao.findMnpMspOutRecByUniqueId(messaggio.getUnique_id()); 
		String processType = messaggio.getProcessType();
		if (mspOutRec == null)
			throw new Exception("Richiesta da notificare a MSP " + messaggio.getUnique_id()
					+ " non esistente sul DB");
		log.write("9999","unique_id = "+ mspOutRec.getUniqueId());
		//controllo modalità di invio
		int da_scodare;
		try {
			// A null daScodare throws here; the DAO class is logged as 0006 and the exception is
			// rethrown.
			da_scodare = (mspOutRec.getDaScodare()).intValue();
		} catch (Exception e1) {
			// logging
			log.write("0006",mspOutRecDao.getClass().toString());
			throw e1;
		}
		
		switch (da_scodare){
		
		case 1:
			//in coda: lo scodamento delle responsive e' deferrato ad un momento successivo
			if (scodaXFinestreTemporali){ 
				mspOutRec.setDaScodare(new Long(3));
				mspOutRecDao.merge(mspOutRec);
				return;
			}else{
				// rientro da scodata forzata
				if ("V".equals(processType) && "33".equals(mspOutRec.getEsitoValidazione())){
					RichiestaDonorVirtualeBO donorVirtualeBO = new RichiestaDonorVirtualeBO(mspOutRec.getIdRichiesta());
					RichiestaDonorVirtualeTcBO tcBO = (RichiestaDonorVirtualeTcBO) donorVirtualeBO.getTcRequest();
					tcBO.notificaSpedizioneTrasferimentoCreditoRecipient(log);
					donorVirtualeBO.sinchronyzeData();
				}
				invio(mspOutRec);
				break;
			}
				
		// Cases 0 and 3 only log, so records in manual mode are never sent from here.
		case 0:
			// manual mode invio continuo
		case 3:
			// manual mode invio differito
			log.write("0078",mspOutRec.getIdRichiesta());
			break;
			
		// Any value other than 0, 1 or 3 is rejected.
		default:
			throw new Exception("Richiesta da notificare a MSP " + mspOutRec.getIdRichiesta()
					+ " non esistente sul DB");
			}
				
			
		}

	/**
	 * For type 2 the trace is rebuilt from the stored record and sent directly; other types are
	 * delegated to the handler for that type.
	 */
	@Override
	public void retryIBSend(Long uniqueId, int notificationType) throws Exception {
	
		if (notificationType == getNotificationTypeNotifica()){
			InfobusHandler ibHandler = new InfobusHandler();
			String tracciato = null;
			// recuperare il record dal database 
			MnpMspOutRec mnpMspOutRec = (MnpMspOutRec) mspOutRecDao.findMnpMspOutRecByUniqueId(uniqueId.toString());
			
			if (mnpMspOutRec == null){
				throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA RECIPIENT" +
						" UNIQUE_ID :"
						+ uniqueId
						+ " NON ESISTE SUL DB");
			}
			
			// si crea tracciato
			tracciato = creaTracciatoDaNotificare(mnpMspOutRec);
			// si assegna la data di invio e si aggiorna il record sul database
			mnpMspOutRec.setDataInvio(new Date());
			
			// The merge and flush write the new send date to the database before the infobus send
			// is attempted.
			mspOutRecDao.merge(mnpMspOutRec) ;
			mspOutRecDao.flush();
			
			// si invia il messaggio via infobus
			ibHandler.notificaMSP(tracciato, mnpMspOutRec);
	        //logging:
	        log.write("9999", "TRACCIATO INVIATO VIA INFOBUS: " + tracciato);
		}else{
			EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
			handler.retryIBSend(uniqueId, notificationType);
		}		
	
	}

	/**
	 * For type 2 the record is marked daScodare 1 and requeued, so a later inviaNotifica with
	 * scodaXFinestreTemporali false sends it; other types are delegated to the handler.
	 */
	@Override
	public void retryQueueSend(Long uniqueId, int notificationType)
			throws Exception {
		if (notificationType == getNotificationTypeNotifica()){
			// recuperare il record dal database 
			MnpMspOutRec mnpMspOutRec = (MnpMspOutRec) mspOutRecDao.findMnpMspOutRecByUniqueId(uniqueId.toString()); 
			
			if (mnpMspOutRec == null){
				throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA RECIPIENT" +
						" UNIQUE_ID :"
						+ uniqueId
						+ " NON ESISTE SUL DB");
			}
			
			// si marca il record come da scodare e lo si aggiorna sul database
			mnpMspOutRec.setDaScodare(new Long(1));
			
			mspOutRecDao.merge(mnpMspOutRec) ;
			//si reinserisce il messaggio in coda
			inserisciNotificaInCoda(creaNotificationMessageOut(mnpMspOutRec));
			//log
			log.write("0046","MessageQueueMspOut");
		}else{
			EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
			handler.retryQueueSend(uniqueId, notificationType);
		}	
	
	}

	@Override
	public String inserisciCodaIn(boolean isValido, MnpMscInRec mscInRec,
			MnpMscScartiIn mscScartiIn) throws Exception {
		return null;
	}



}
