package mnp.systemcontroller.msp;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.AnagOperatori;
import mnp.database.hb.dao.msp.MnpMspcoopInRecDAO;
import mnp.database.hb.dao.msp.MnpMspcoopOutRecDAO;
import mnp.database.hb.dao.msp.MnpMspcoopScartiInDAO;
import mnp.database.hb.dto.MnpMscInRec;
import mnp.database.hb.dto.MnpMscScartiIn;
import mnp.database.hb.dto.msp.AbstractMnpMspInRec;
import mnp.database.hb.dto.msp.AbstractMnpMspOutRec;
import mnp.database.hb.dto.msp.MnpMspcoopInRec;
import mnp.database.hb.dto.msp.MnpMspcoopOutRec;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.infobus.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.systemcontroller.formatcontroller.AbstractMspFormatController;
import mnp.systemcontroller.formatcontroller.MspCoopFormatController;
import mnp.systemcontroller.msp.format.AbstractMspNotifyOutFormatController;
import mnp.systemcontroller.msp.format.MspCoopNotifyOutFormatController;
import mnp.systemcontroller.msp.handler.MspCoopEndTcOutEventHandler;
import mnp.systemcontroller.msp.handler.MspCoopEventDispatcherFactory;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * 
 * @see mnp.systemcontroller.msp.AbstractMSPController
 */
public class MSPCoopController extends AbstractMSPController {
	
	protected MspCoopEventDispatcherFactory handlerFactory = null;

	private static final String codiceLog = "MH";

	private static final String versione = "2.0";

	private static final String systemName = "mspcoop";

	private static MSPCoopController onlyInstance;
	
	/**
	 * CONSTRUCTOR come da singleton pattern
	 */
	private MSPCoopController(InternalSystemControllerConfigIF configIF) throws Exception{
		super(configIF);
		try{
			mspInRecDao = new MnpMspcoopInRecDAO();
			mspOutRecDao = new MnpMspcoopOutRecDAO();
			mspScartiInDao = new MnpMspcoopScartiInDAO();
			handlerFactory = new MspCoopEventDispatcherFactory();			
		}catch(RuntimeException e){
			e.printStackTrace();
			throw e;
		}
		
		
	}
	/**
	 * Ottieni l'istanza non invocare prima inizializza 
	 */
	public static MSPCoopController getInstance() throws Exception {
		return getInstance((InternalSystemControllerConfigIF)null);
	}
	/**
	 * Ottieni l'istanza passando la conf
	 */
	public static MSPCoopController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
		// The config matters only on the first call. Later calls return the existing instance and
		// ignore their argument. If the no-argument overload runs first, the instance is built
		// with a null config.
		if(onlyInstance==null)
			onlyInstance= new MSPCoopController(configIF);
		return onlyInstance;
	}
	
	/**
	 * @return la costante precedentemente definita
	 */
 	public String getCodiceLog() {
 		return codiceLog;
 	}   	
    
 	/**
 	 * @return la costante precedentemente definita
 	 */
	public String getVersione() {
		return versione;
	}

 	/**
 	 * @return la costante precedentemente definita
 	 */
	public String getSystemName() {
		return systemName;
	}
	/**
	 * @return il system provider delle notifiche MSPCOOP
	 */
	public int getNotificationSystemProvider() {
		// Same value that recuperoQueue passes to svuotaCoda.
		return 61;
	}

	/**
	 * @return il system provider del controller MSPCOOP
	 */
	public int getControllerSystemProvider() {
		// Matches getSystemControllerProvider and the literal passed to getAbilitazione in
		// handleMessage.
		return 12;
	}

	/**
	 * @return il path del file dei messaggi MSPCOOP
	 */
	public String getMessagePropPath() {
		return Resources.getPATH_MspCoopMessageProp();
	}

	/**
	 * @return il tipo notifica di attivazione
	 */
	public int getNotificationTypeAttivazione() {
		// Used as the type of every incoming message built by creaNotificationMessageIn.
		return 1;
	}

	/**
	 * @return il tipo notifica di notifica
	 */
	public int getNotificationTypeNotifica() {
		// The retry methods handle this type themselves and delegate the others.
		return 2;
	}
	
	public AbstractMspFormatController getFormatController() {
		return new MspCoopFormatController();
	}
	
	/**
	 * <i>Descrizione</i>: avvia la notifica su infobus
	 * @param tracciatoDaNotificare il tracciato da notificare
	 * @param notifica l'opportuna richiesta in uscita(mspcoop)
	 * @throws Exception se si presenta una eccezione durante l'operazione 
	 */
	public void notificaXrecupero(String tracciatoDaNotificare,
			AbstractMnpMspOutRec notifica) throws InfobusHandlerException,
			IBSendException, Exception {
		InfobusHandler handler = new InfobusHandler();
		handler.notificaMSPCoop(tracciatoDaNotificare,(MnpMspcoopOutRec) notifica);
	}
	
	/**
	 * @param outRec la richiesta in uscita (mspcoop) da notificare
	 * @param tracciato il messaggio
	 * @throws InfobusHandlerException se va in errore l'istanza della classe InfobusHandler
	 * @throws IBSendException se l'invio del messaggio fallisce
	 * @throws Exception se si presenta una eccezione durante l'operazione 
	 */
	protected void inviaNotificaInfobus(AbstractMnpMspOutRec outRec, String tracciato) throws IBSendException, InfobusHandlerException, Exception {
		try {
			InfobusHandler handler = new InfobusHandler();
			handler.notificaMSPCoop(tracciato,(MnpMspcoopOutRec)outRec);
			// Codes 0012, 0014 and 0010 mark success, send failure and handler failure. The caught
			// exceptions are rethrown unchanged, and other exceptions propagate unlogged.
			log.write("0012", getSystemName().toUpperCase() + " " + tracciato);
		}  catch (IBSendException ibse) {
			log.write("0014", getSystemName().toUpperCase() + " " + tracciato);
			throw ibse;
		} catch (InfobusHandlerException e) {
			log.write("0010", getSystemName().toUpperCase() + " " + tracciato);
			throw e;
		}
	}
	
	
	/**
	 * <i>Descrizione</i>: notifica inbus di acquisizione richiesta su geco coop
	 * @param mspRec AbstractMnpMspInRec
	 * @param processType processType
	 * @param log ProcessLogger
	 * @throws Exception
	 */
	protected void notificaAcquisizione(AbstractMnpMspInRec mspRec, String processType, ProcessLogger log) throws Exception {
		
		RichiestaRecipientBO recipientBO = null;
		RichiestaDonorVirtualeBO donorVirtBO = null;
		// The record is re-read by unique id and must exist. The request id found below is stored
		// on this copy, not on mspRec, and merged at the end.
		MnpMspcoopInRec mnpMspcoopInRec = (MnpMspcoopInRec) mspInRecDao.findMnpMspInRecByUniqueId(mspRec.getUniqueId());

		// "R" is compared ignoring case and "W" exactly. Any other value, "V" included, goes to
		// the donor-virtual branch. A null processType throws here.
		if (processType.equalsIgnoreCase("R")) {
			recipientBO =  new RichiestaRecipientBO(mnpMspcoopInRec, 63, "MSPCOOP", "COOP");
			recipientBO.avanzaStatoInAcquisita(log);
			mnpMspcoopInRec.setIdRichiesta(recipientBO.getDTO().getId_richiesta());
		} else if ("W".equals(processType)) {
			RichiestaRecipientVirtualeBO recVirtBO = new RichiestaRecipientVirtualeBO((MnpMspcoopInRec)mspRec);
			recVirtBO.avanzaStatoInAcquisita(log);
			mnpMspcoopInRec.setIdRichiesta(recVirtBO.getDTO().getIdRichiesta());
		} else {
			donorVirtBO = new RichiestaDonorVirtualeBO(mspRec, 63, "MSPCOOP", "COOP");
			donorVirtBO.avanzaStatoInAcquisita(log);
			mnpMspcoopInRec.setIdRichiesta(donorVirtBO.getDTO().getIdRichiesta());
		}
		
		mspInRecDao.merge(mnpMspcoopInRec);
		
	}
	
	/**
	 * @return il SystemProvider coop
	 */	
	protected int getSystemControllerProvider() {
		return 12;
	}
	
	/**
	 * @param arg 
	 * @throws Exception se si presenta una eccezione durante l'operazione 
	 */
	public void recuperoQueue(String arg) throws Exception {
		// The queue is drained with the notification provider value before the handlers run.
		svuotaCoda(61);
	
		EventHandlerIF handler = null;
		try {
			List handlersList = handlerFactory.getEventHandlers(log);
			for ( Iterator iter = handlersList.listIterator(); iter.hasNext();) {
				handler = (EventHandlerIF) iter.next();
				try {
					handler.recuperoQueue();
				}catch (UnsupportedOperationException uex){
					 log.write("9999", "recuperoQueue non supportato per "+handler.getClass().getName());
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		super.recuperoQueue(arg);
	}
	
	/**
	 * @param messaggio il messaggio da smistare per poi affidarlo all'handler opportuno
	 * @throws IBSendException, SystemDisabledException
	 * @throws Exception
	 */
	public void handleMessage(NotificationMessage messaggio) throws IBSendException, SystemDisabledException, Exception {
		
		//controllo Tipo Notifica
		int notificationType = Integer.parseInt(messaggio.getNotificationType());
		// The notification type is parsed before this line, so a non-numeric value throws
		// NumberFormatException before anything is logged.
		log.write("0001", " Smistamento messaggio versione 2.0");
		log.write("9999", " TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");	
		EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
		if(handler!=null){	
			try {
				//controllo se é in recovery
				if (Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio)) {
					handler.scodaPerRecovery(messaggio);
				}else{
				//controllo System Abilitato
				if(!configIF.getAbilitazione(12)){
					log.write("9999", "Sistema disabilitato");
					throw new SystemDisabledException();
				}
				//controllo messaggio processato
				if (checkJMSMessageID(messaggio.getMessageID())){
					log.write("0077", Func.getFieldDescription(messaggio));
					return;
				}
				// The second argument is true exactly when messaggioDaScodare() is false.
				handler.processHandleMessage(messaggio, !messaggioDaScodare());
				}
				// Both branches reach this point. The ID is recorded only after processing
				// succeeds, so a failure earlier leaves it unrecorded and a redelivery is
				// processed again.
				insertJMSMessageID(messaggio.getMessageID());
 	
				checkRecovery(messaggio);
				log.write("0002", " Smistamento messaggio");
				return;
			} catch (IBSendException ibe) {
				log.write("0003", " Smistamento messaggio");
				throw new IBSendException("Messaggio reinserito in coda perchè " + ibe.toString());
			}catch (RuleException re) {
				log.write("0003", " Smistamento messaggio");
				throw new RuleException("Messaggio reinserito in coda perchè le regole di precedenza non sono rispettate");
			}catch(Throwable th){
				if(messaggio!=null)
					log.write("9999","ERRORE :["+Func.getFieldDescription(messaggio.getTracciato())+"]");
				th.printStackTrace();
				if(Resources.isRecoveryOn()){
					log.write("9999", "Tentativo di recupero del messaggio: "+messaggio.getMessageID());
					checkMessageRecovering(messaggio, th.toString());
				}
				log.write("0003", " Smistamento messaggio");
				throw new Exception(th.toString());
			}
		}
		// Reached only when the factory returns no handler, because the handler path always
		// returns or throws.
		super.handleMessage(messaggio);
	}
	
	public void acqIbEvent(int event,IBFlowInWrapper ibFlowInWrapper) throws Exception {
		EventHandlerIF handler = null;
		handler = handlerFactory.getEventHandlerFromEvent(event, log);	

		handler.processAcqIbEvent(event,ibFlowInWrapper);
	}
	
	/**
	 * @param messaggio il messaggio
	 * @throws Exception se si presenta una eccezione durante l'operazione 
	 */
	private void checkRecovery(NotificationMessage messaggio) throws Exception{
		if (Resources.isRecoveryOn() && messaggio.isRedelivered()) {
			log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: "+Func.getFieldDescription(messaggio));
			deleteRecoveredMessage(messaggio);
		}
	}
	
	protected AbstractMspNotifyOutFormatController getNotifyOutFormatController()
	{
		return new MspCoopNotifyOutFormatController();
	}
	
	protected NotificationMessage creaNotificationMessageIn(AbstractMnpMspInRec o) throws Exception{
		String processType = null;
		//controllo  se richiesta virtuale recupero 
		if("TIMG".equals(o.getCodiceOperatoreDonating())){
			processType = "W";
		}else{
			if(AnagOperatori.isVirtualTIMG(o.getCodiceOperatoreDonating())){
				//trasferisco verso virtuale
				processType = "V";
			}else{
				processType = "R";
			}
		}
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(o.getUniqueId());
		messaggio.setProcessType(processType);
		messaggio.setSystemProvider(getNotificationSystemProvider());
		messaggio.setNotificationType(String.valueOf(getNotificationTypeAttivazione()));
		return messaggio;
	}
	
	public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws Exception{
		EventHandlerIF handler = null;
		handler = handlerFactory.getEventHandlerFromEvent(event, log);	
		handler.processSingleEvent(event,requestBO, param);
	}
	
	
	
	protected void scodaPerRecovery(NotificationMessage messaggio, int notificationtype)throws Exception{
		// Type 3 goes to the end-TC handler; other types use the inherited recovery.
		if(notificationtype == 3){
			new MspCoopEndTcOutEventHandler(log).scodaPerRecovery( messaggio);
		}else
			super.scodaPerRecovery( messaggio, notificationtype);
	}
	
	protected void manageQueueRestore(TimerEvent event) throws Exception{
		 EventHandlerIF handler = null;
		// Handlers are consulted only when messages are to be dequeued; super.manageQueueRestore
		// runs in either case.
		if (messaggioDaScodare()) {
			 try{
				 List handlersList = handlerFactory.getEventHandlers(log);
					for ( Iterator iter = handlersList.listIterator(); iter.hasNext();) {
						handler = (EventHandlerIF) iter.next();
						try{
							handler.manageQueueRestoreEvent();
						}catch (UnsupportedOperationException uex){
							log.write("9999", "manageQueueRestore non supportato per "+handler.getClass().getName());
						}
					}
			 }catch(Exception e){
				 e.printStackTrace();
				 throw e;
			 }
		}
		super.manageQueueRestore(event);
	}
	
	public void inviaNotifica(UniqueIdNotificationMessage messaggio, boolean scodaXFinestreTemporali) throws IBSendException, Exception {
		
		AbstractMnpMspOutRec mspOutRec = null;
		mspOutRec = mspOutRecDao.findMnpMspOutRecByUniqueId(messaggio.getUnique_id());
		String processType = messaggio.getProcessType();
		if (mspOutRec == null)
			throw new Exception("Richiesta da notificare a MSPCOOP " + messaggio.getUnique_id()
					+ " non esistente sul DB");
		
		log.write("9999", "unique_id = " + mspOutRec.getUniqueId());
		
		int da_scodare;
		try {
			// A null DaScodare fails here; the DAO class is logged as code 0006 and the exception
			// is rethrown.
			da_scodare = mspOutRec.getDaScodare().intValue();

		} catch (Exception e) {
			log.write("0006", mspOutRecDao.getClass().toString());
			throw e;
		}

		switch (da_scodare) {
			// Values 0 and 3 are only logged; nothing is sent.
			case 0:
			case 3:
				log.write("0078", mspOutRec.getIdRichiesta());
				break;
				
			case 1:
		
				// Setting the flag to 3 makes later calls take the log-only branch above, so the
				// record is not sent from here.
				if(scodaXFinestreTemporali){
					mspOutRec.setDaScodare(new Long(3L));			
					mspOutRecDao.merge(mspOutRec);
					return;
				}
				
				if("W".equals(processType)){
					// Only validation outcome "33" triggers the credit-transfer notification and
					// data sync before sending. Type "R" and other outcomes go straight to invio.
					if ("33".equals(mspOutRec.getEsitoValidazione())){
						RichiestaRecipientVirtualeBO recipientVirtualeBO = new RichiestaRecipientVirtualeBO(mspOutRec.getIdRichiesta()); 
						RichiestaRecipientVirtualeTcBO tcBO = (RichiestaRecipientVirtualeTcBO)recipientVirtualeBO.getTcRequest();
						tcBO.notificaSpedizioneTrasferimentoCredito(log);
						recipientVirtualeBO.sinchronyzeData();
					}
				} else if ("V".equals(processType)){ //processType V
					if ("33".equals(mspOutRec.getEsitoValidazione())){
						RichiestaDonorVirtualeBO donorVirtualeBO = new RichiestaDonorVirtualeBO(mspOutRec.getIdRichiesta());
						RichiestaDonorVirtualeTcBO tcBO = (RichiestaDonorVirtualeTcBO)donorVirtualeBO.getTcRequest();
						tcBO.notificaSpedizioneTrasferimentoCreditoRecipient(log);
						donorVirtualeBO.sinchronyzeData();
					}
					
				}

				invio(mspOutRec);
				
				break;
			
			// Any flag other than 0, 1 or 3 is reported as a missing request.
			default:
				throw new Exception("Richiesta da notificare a MSPCOOP "+mspOutRec.getIdRichiesta()+" non esistente sul DB");
	
		}
	}
	
	/**
	 * Metodo che ritrasmette a MSPCoop<br>
	 * Lancia eccezione in caso di fallimento<br>
	 * <br>
	 * @param uniqueId L'identificativo univoco del record nella mnpOutRec in questione
	 * @param notificationType tipi di notifica
	 * @throws Exception se si presenta una eccezione durante l'operazione 
	 */
	
	public void retryIBSend(Long uniqueId, int notificationType) throws Exception {
		// Only notification type 2 is resent here; every other type is delegated to the handler
		// for that type.
		if(notificationType == getNotificationTypeNotifica()){
			InfobusHandler ibHandler = new InfobusHandler();
			String tracciato = null;
	
			MnpMspcoopOutRec mnpMspcoopOutRec = (MnpMspcoopOutRec)mspOutRecDao.findMnpMspOutRecByUniqueId(uniqueId.toString());
	
			if(mnpMspcoopOutRec == null){
				throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA RECIPIENT UNIQUE_ID :" + uniqueId +" NON ESISTE SUL DB");
			}
	
			tracciato = creaTracciatoDaNotificare(mnpMspcoopOutRec);
	
			// DATA_INVIO setta la data del momento di ogni reinvio
			mnpMspcoopOutRec.setDataInvio(new Date());
	
			// The new send date is merged and flushed before the infobus call, so it is written
			// even when the send then throws.
			mspOutRecDao.merge(mnpMspcoopOutRec);
			mspOutRecDao.flush();
	
			ibHandler.notificaMSPCoop(tracciato, mnpMspcoopOutRec);
			log.write("9999", "TRACCIATO INVIATO VIA INFOBUS: "+ tracciato);
		}
		else{
			EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);	
			handler.retryIBSend(uniqueId,notificationType);
		}
	}
	
	/**
	 * Metodo che reinserisce in coda la notifica verso MSPCoop<br>
	 * Lancia eccezione in caso di fallimento<br>
	 * <br>
	 * @param uniqueId L'identificativo univoco del record nella mnpOutRec in questione
	 * @param notificationType tipi di notifica
	 * @throws Exception se si presenta una eccezione durante l'operazione 
	 */
	
	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {

		if(notificationType == getNotificationTypeNotifica()){
			
			MnpMspcoopOutRec mnpMspcoopOutRec = (MnpMspcoopOutRec)mspOutRecDao.findMnpMspOutRecByUniqueId(uniqueId.toString());
	
			if(mnpMspcoopOutRec == null){
				throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA RECIPIENT UNIQUE_ID :" + uniqueId +" NON ESISTE SUL DB");
			}
	
			// Flag 1 is the value inviaNotifica treats as pending, so the requeued message is
			// actually sent.
			mnpMspcoopOutRec.setDaScodare(new Long(1L));
			mspOutRecDao.merge(mnpMspcoopOutRec);
	
			inserisciNotificaInCoda(creaNotificationMessageOut(mnpMspcoopOutRec));
	
			log.write("0046", "MessageQueueMspcoopOut");
			}
		else{
			EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);	
			handler.retryQueueSend(uniqueId,notificationType);
		}
	}

	public String inserisciCodaIn(boolean isValido, MnpMscInRec mscInRec, MnpMscScartiIn mscScartiIn)
			throws Exception {
		return null;
	}
}
