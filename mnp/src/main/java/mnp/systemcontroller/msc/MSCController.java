/*
 * Singleton controller for activation requests that arrive from MSC over Infobus and for the
 * notifications sent back to MSC. A da_scodare column on the inbound and outbound record tables is
 * the state shared by the synchronous entry points, the JMS consumer and the recovery jobs.
 * acquisisciRichiestaRecipient parses and validates an inbound request, stores it as an inbound
 * record or a discard row, queues it as notification type 1 and replies at once with a fixed-width
 * answer; handleMessage later dequeues it and advances the recipient or virtual donor request. In
 * the other direction, inserisciCodaOut stores an outbound record at 1 and queues type 2, which
 * handleMessage sends with invio. Types 3 and 4 carry the HZ flows, which go to inherited methods;
 * this class supplies their queueing, formatters and DAO, and records parked at 3 outside the time
 * window are put back on the queue by manageQueueRestore and recuperoQueue.
 */
package mnp.systemcontroller.msc;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.transaction.UserTransaction;

import mnp.Request.Request;
import mnp.Request.RequestException;
import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.AnagOperatori;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.HZCrmcDAO;
import mnp.database.dao.HZMscDAO;
import mnp.database.dao.RichiestaHZDAO;
import mnp.database.hb.dao.MnpMscInRecDAO;
import mnp.database.hb.dao.MnpMscOutRecDAO;
import mnp.database.hb.dao.MnpMscScartiInDAO;
import mnp.database.hb.dto.MnpMscInRec;
import mnp.database.hb.dto.MnpMscOutRec;
import mnp.database.hb.dto.MnpMscScartiIn;
import mnp.exception.NonExistantProcessException;
import mnp.exception.NonExistantRequestException;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.SystemDisabledException;
import mnp.exception.infobus.IBSendException;
import mnp.jms.MessageHandler;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.sistemiConsumer.HZCrmcOut;
import mnp.objects.dao.sistemiConsumer.msc.AttivazioneMsc;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.objects.map.sistemiconsumer.SistemiConsumerMap;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.formatcontroller.HZCrmcInFormatController;
import mnp.systemcontroller.formatcontroller.HZCrmcOutFormatController;
import mnp.systemcontroller.formatcontroller.InputOnLineFormatter;
import mnp.systemcontroller.formatcontroller.MscFormatController;
import mnp.systemcontroller.formatcontroller.OutputOnLineFormatter;
import mnp.systemcontroller.msc.format.MscNotifyOutFormatController;
import mnp.systemcontroller.sistemiconsumer.CRMCController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;

import tim.infobus.data.IBData;

public class MSCController extends CRMCController implements RecoveryIF  {
	/**
	 * Log code returned by getCodiceLog and passed to logInit when the instance is built.
	 */
	private static final String codiceLog = "NA" ;
	/**
	 * Version string returned by getVersione; handleMessage writes the same literal into its start
	 * log line.
	 */
	private static final String versione = "2.0.4" ;
    /**
     * Single instance created lazily by getInstance and shared by every caller afterwards.
     */
    private static MSCController onlyInstance;
    
    /**
     * Configuration used to check whether the system is enabled; updateConfiguration can replace
     * it at runtime.
     */
    private InternalSystemControllerConfigIF configIF;
    private MnpMscInRecDAO mscInRecDAO;
    private MnpMscScartiInDAO mscScartiInDAO;
    private MnpMscOutRecDAO mscOutRecDAO;
    /**
     * Message layout properties loaded once in the constructor, then handed to every Request
     * parser built by the crea_tracciato overloads.
     */
    private Properties propMsc;
    /**
     * Returned by getSystemName and used by the string overload of crea_tracciato to choose the
     * parsing layout.
     */
    private static final String systemName = "msc";
    
    /**
     * Builds the DAOs, opens the log and loads the message properties; a null configuration aborts
     * construction with an InstantiationException.
     */
    private MSCController(InternalSystemControllerConfigIF configIF) throws Exception{
    	super();
    	
    	try {
    		mscInRecDAO=new MnpMscInRecDAO();
    		mscScartiInDAO=new MnpMscScartiInDAO();
    		mscOutRecDAO=new MnpMscOutRecDAO();
    		
    		logInit(codiceLog);
    		if (configIF==null) {
    			throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller "
    					+this.getClass().getName());
    		}
    		else
    			this.configIF=(InternalSystemControllerConfigIF)configIF;
    		
    		propMsc = getMessageProperties();
    		
        }
        catch(Exception e) {
            throw e; 
        }
        // hzCrmcDAO and richiestaHZDAO are inherited fields, so the HZ flows of the superclass run
        // against the MSC tables through HZMscDAO.
        hzCrmcDAO = getHZCrmcDAO();
        richiestaHZDAO = new RichiestaHZDAO();
    }
    
    /**
     * Starts the rollback timers; a failure is printed and rethrown so that startup does not
     * continue without them.
     */
    protected void initTimer() throws Exception{
        try{
        	System.out.println("##### MSCController: Inizializzazione dei timers per i rollback applicativi");
            initRollbackTimers(true);
        }catch(Exception e){
        	System.out.println("ERRORE initRollbackTimers(true)");
        	e.printStackTrace();
            throw e;
        }
    }
	
	/**
	 * Works only after the instance exists: on a first call the null configuration makes the
	 * constructor throw.
	 */
	public static MSCController getInstance() throws Exception {
		return (getInstance(null));
		
	}
	
	/**
	 * The configuration counts only on the first call; later calls return the existing instance
	 * and ignore the argument. The null check is not synchronized.
	 */
	public static MSCController getInstance(InternalSystemControllerConfigIF configIF) throws Exception{
        if(onlyInstance == null) {
            onlyInstance = new MSCController(configIF);
        }
        
        return onlyInstance ;
    }
    
    /**
     * Stores the validated request, or its discard row, and returns the result code placed in the
     * Infobus reply: "00" when queued, the discard row's esito for an invalid request, "26" when
     * either save fails. A failure while queueing is rethrown, and the caller turns it into "52".
     */
    public String inserisciCodaIn(boolean isValido,
			MnpMscInRec mscInRec, MnpMscScartiIn mscScartiIn) throws Exception {
    	
    	UniqueIdNotificationMessage messaggio=new UniqueIdNotificationMessage();
		MnpMscInRecDAO mscInRecDAO=null;
		MnpMscScartiInDAO mscScartiInDAO=null;
		
		if (isValido) {
    		try {
    			mscInRecDAO=new MnpMscInRecDAO();
    			mscInRecDAO.save(mscInRec);
    			// The flush writes the record before the queue message that refers to it by unique
    			// id is sent.
    			mscInRecDAO.flush();
    		}catch(Exception sqlex) {
    			sqlex.printStackTrace();
    			log.write("8603",mscInRec.getIdreqInfobus()+", unique_id = "+mscInRec.getUniqueId());
    			return "26";
    		}
    			
			String uniqueId=mscInRec.getUniqueId();
			// Provider 40 and notification type 1 route the message back to this controller's
			// handleMessage, case 1.
			messaggio.setSystemProvider(40);
			messaggio.setNotificationType(String.valueOf(1));
			messaggio.setUnique_id(uniqueId);
			
			// The process type chosen here decides whether acquisisciAttivazione builds a
			// recipient BO ("R") or a virtual donor BO ("V").
			if (AnagOperatori.isVirtualTIMG(mscInRec.getCodiceOperatoreDonating())) {
				messaggio.setProcessType("V");
			}else {
				messaggio.setProcessType("R");
			}
			
			try {
				inserisciNotificaInCoda(messaggio);
				log.write("0046","MSCIN CON UNIQUEID:"+uniqueId);
				return "00";
			}catch(Exception e) {
				e.printStackTrace();
				log.write("0041",e.toString());
				log.write("0040",messaggio.getNotificationType());
				log.write("8605",uniqueId.toString());
				throw e;
			}
		}else {
			// Invalid path: no queue message is sent, so the discard row and the esito returned
			// are the only outcome.
			log.write("0032", mscScartiIn.getEsito()+ " TRACCIATO :["+ Func.getFieldDescription(mscScartiIn) + "]");
			try {
				mscScartiInDAO=new MnpMscScartiInDAO();
				mscScartiInDAO.save(mscScartiIn);
				mscScartiInDAO.flush();
				return mscScartiIn.getEsito();
			}catch(Exception ex) {
				ex.printStackTrace();
				log.write("8611", mscScartiIn.getIdreqInfobus());
				return "26";
			}
		}
	}
    
    
    /**
     * Parses the raw Infobus payload with the MSC layout and adds the transaction id and the
     * service type to the resulting field table.
     */
    protected Hashtable crea_tracciato(IBData richiesta, String tipo_richiesta) throws RequestException, Exception{
		Hashtable hash = null;
		String record = new String(richiesta.getData());
		Request msc = new Request(propMsc, "msc");
		msc.setRequest(record);
		msc.run();
		msc.getHashtable().put("transIdReq", richiesta.getTID().toString());
		
		hash = msc.getHashtable();
		//Setto il tipo_servizio in cui la richiesta è gestita
		hash.put("Tipo_servizio",tipo_richiesta);
				
		return hash;
	}

    /**
     * JMS entry point for this system. Types 1 and 2 act on MSC inbound and outbound records, 3
     * and 4 on the HZ flows; any other type is logged and passes through the switch without
     * action.
     */
    public void handleMessage(NotificationMessage messaggio) throws IBSendException, SystemDisabledException, Exception {
    	boolean scodaXFinestreTemporali = false;
        int notificationtype;
        String tipo_notifica = "";
		notificationtype = Integer.parseInt(messaggio.getNotificationType());
		
		if(notificationtype == 1)
			tipo_notifica = "ACQUISIZIONE DA MSC";
		else if(notificationtype == 2)
			tipo_notifica = "NOTIFICA A MSC";
		else if(notificationtype == 3)
			tipo_notifica = "ACQUISIZIONE HZ DA MSC";
    	else if(notificationtype == 4)
    		tipo_notifica = "NOTIFICA HZ A MSC";
		
        log.write("8600", "2.0.4" + " TIPO_NOTIFICA = ["+tipo_notifica+"]");
		// Outside the time window the recovery, enablement and duplicate checks are skipped, and
		// the flag makes each handler park the record at da_scodare 3 instead of processing it.
		if(!messaggioDaScodare()) {
    		scodaXFinestreTemporali = true;
    		log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, TRACCIATO :["+ Func.getFieldDescription(messaggio) + "]");
    	}else {
	        // A redelivered message that recovery has already handled is consumed as a duplicate:
	        // scodaPerRecovery clears its pending state and nothing else runs.
	        if ((Resources.isRecoveryOn() ) && (messaggio.isRedelivered() && checkRecoveredMessage(messaggio))){
	        	//Messaggio gia' recuperato: lo scodo come doppione.
				System.out.println("DA SCODARE PER RECOVERY");
				scodaPerRecovery(messaggio,notificationtype);
			
				log.write("9999", "Messaggio scodato per recovery");
	            log.write("8601", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
	            return; 
			}else{
				// Index 8 is the same value getSystemControllerProvider returns; when it is
				// disabled the exception propagates so the message is not consumed as processed.
				if (!configIF.getAbilitazione(8)) {
					log.write("9999", "Sistema disabilitato");
		            log.write("8601", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		            throw new SystemDisabledException();
				}
				//controllo se msg pendente per insert success non avvenuta
				if (checkJMSMessageID(messaggio.getMessageID())) {
			    	log.write("0077", Func.getFieldDescription(messaggio));
			        log.write("8601", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
					return;
				}
			}
    	}
        try {
        	switch (notificationtype) {
        		case 1:
	        		acquisisciAttivazione((UniqueIdNotificationMessage) messaggio, scodaXFinestreTemporali);
	        		
	        		break;
	        	case 2:
	                inviaNotificaMsc((UniqueIdNotificationMessage) messaggio,scodaXFinestreTemporali);
	        		
	                break;
	        	case 3:
	        		processaRichiestaHZ(messaggio, scodaXFinestreTemporali);
	        		
	        		break;
	        	case 4:
	        		processaNotificaHZ(messaggio, scodaXFinestreTemporali);
	        	default:
	        		break;
	        }
        	// A message handled outside the window only parked its record, so its ID is not
        	// stored.
        	if(!scodaXFinestreTemporali)
        		insertJMSMessageID(messaggio.getMessageID());
        	
        	// After a successful redelivery, any copy saved by recovery is removed; type 2 goes
        	// through the overload that takes the unique id message.
        	if(Resources.isRecoveryOn() && messaggio.isRedelivered()){
				log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: " + Func.getFieldDescription(messaggio));
				if(notificationtype==2) {
					UniqueIdNotificationMessage uniqueIdMessage=(UniqueIdNotificationMessage)messaggio;
					deleteRecoveredMessage(uniqueIdMessage);
				}else
					deleteRecoveredMessage(messaggio);
			}
            log.write("8601", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
			
        } 
        catch (IBSendException ibe) {
            log.write("8602", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
            throw new IBSendException("Messaggio reinserito in coda perch\u00e8 " + ibe.toString());
        }
        catch (Throwable th) {
        	// Any other failure, Errors included, is registered for recovery when recovery is on,
        	// then rethrown wrapped in a plain Exception.
        	th.printStackTrace();
        	if ((Resources.isRecoveryOn())) {
                log.write ("9999", "Tentativo di recupero del messaggio: " + messaggio.getMessageID());
                if(notificationtype==2) {
                	UniqueIdNotificationMessage uniqueIdMessage=(UniqueIdNotificationMessage)messaggio;
                	checkMessageRecovering(uniqueIdMessage,th.toString());
                }else
                	checkMessageRecovering(messaggio,th.toString());
            }
            log.write("8602", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
            throw new Exception(th.toString());
        }
    }
    
    /**
     * Clears what a recovered message left pending: for type 2 the outbound record goes to 0, so a
     * later scan does not send it again; for type 4 the HZ outbound row is deleted. Types 1 and 3
     * change nothing.
     */
    private void scodaPerRecovery(NotificationMessage messaggio,int notificationtype) throws SQLException,Exception {
    	if(notificationtype==2) {
    		UniqueIdNotificationMessage uidMessage=(UniqueIdNotificationMessage)messaggio;
    		// Only the first record returned for the unique id is used; an empty result throws
    		// from get(0).
    		MnpMscOutRec mscOutRec=(MnpMscOutRec)mscOutRecDAO.findByUniqueId(uidMessage.getUnique_id()).get(0);
    		mscOutRec.setDaScodare(new Long(0));
    		mscOutRecDAO.merge(mscOutRec);
    	}else if(notificationtype==4) {
    		UniqueIdNotificationMessage uidMessage=(UniqueIdNotificationMessage)messaggio;
    		hzCrmcDAO.deleteCrmcOut(new Long(uidMessage.getUnique_id()));	
    	}
    }
    
    /**
     * Acquisizione della richiesta di attivazione da MSC
     * @param messaggio
     * @throws Exception
     */
    public void acquisisciAttivazione(UniqueIdNotificationMessage messaggio,boolean scodaXFinestreTemporali) throws Exception {
    	MnpMscInRec mscRec=null;
	    log.write("9999", 
				"TRACCIATO :["+ Func.getFieldDescription(messaggio.getTracciato()) + 
				"], unique_id = " + messaggio.getUnique_id());
	    int da_scodare;
		try {
			// An empty result makes get(0) throw, and that case is logged as a missing
			// MNP_MSC_IN_REC row, the same as a read error.
			mscRec=(MnpMscInRec)mscInRecDAO.findByUniqueId(messaggio.getUnique_id()).get(0);
			da_scodare=mscRec.getDaScodare().intValue();
		}catch(Exception e) {
			log.write("0006","MNP_MSC_IN_REC");
			throw e;
		}
		 // da_scodare states used here: 1 still to process, 0 already handled, 3 parked outside
		 // the time window; a parked or handled record is only logged.
		 switch (da_scodare) {
			case 0:
			case 3:{
				log.write("0078",mscRec.getIdreqInfobus());
				break;
			}
			case 1:{
				if(scodaXFinestreTemporali) {
					// Parking at 3 lets manageQueueRestore find the record and put it back on the
					// queue once the window opens.
					mscRec.setDaScodare(new Long(3));
					mscInRecDAO.merge(mscRec);
					return;
				}
				
				try {
					// The record goes to 0 before the business transition, so a failed transition
					// does not leave it pending for another run.
					mscRec.setDaScodare(new Long(0));
					mscInRecDAO.merge(mscRec);
					
					String idRichiesta=null;
					if(messaggio.getProcessType().equals("R")) {
						RichiestaRecipientBO recipientBO=new RichiestaRecipientBO(mscRec,
								62,"MSC","TIMG");
						recipientBO.avanzaStatoInAcquisita(log);
						idRichiesta=recipientBO.getDTO().getId_richiesta();
					}else {
						RichiestaDonorVirtualeBO donorVirtBO=new RichiestaDonorVirtualeBO(mscRec, 
								62,"MSC","TIMG");
						donorVirtBO.avanzaStatoInAcquisita(log);
						idRichiesta=donorVirtBO.getDTO().getIdRichiesta();
					}
					// The request id created by the BO is written back so the inbound record links
					// to the business request.
					mscRec.setIdRichiesta(idRichiesta);
					mscInRecDAO.merge(mscRec);
					
				} catch (StateTransitionNotPossibleException ex) {
					// A transition that is not allowed records the request as a discard row with
					// esito "53"; the record stays at 0.
					log.write("8606",mscRec.getIdreqInfobus());
			    	MscFormatController formatController=new MscFormatController();
			    	MnpMscScartiIn mscScartiIn=formatController.creaMscScartiFromTracciatoMscIn(mscRec,"53");
			    	try {
			    		mscScartiInDAO.save(mscScartiIn);
					} catch (Exception e) {
						log.write("8611",mscRec.getIdreqInfobus());
						throw e;
					}
				}
				catch (RequestAnnullatedException ex) {}
				break;
			}
			default :{
				throw new Exception("Richiesta da acquisire da MSC con idreq_infobus "+mscRec.getIdreqInfobus()+
						" non esistente sul DB");
			}
		 }
	}
    /**
     * Inoltro della notifica di attivazione avvenuta alla rete mobile
     * @param messaggio
     * @throws IBSendException
     * @throws Exception
     */
    public void inviaNotificaMsc(UniqueIdNotificationMessage messaggio,boolean scodaXFinestreTemporali) throws IBSendException, Exception {       
    	String processType = messaggio.getProcessType();
    	String uniqueId=messaggio.getUnique_id();
    	// The record is read before the try below, so an empty result throws without the 0006 log
    	// line.
    	MnpMscOutRec aMnpMscOutRec = (MnpMscOutRec)mscOutRecDAO.findByUniqueId(uniqueId).get(0);
	    log.write("9999", 
				"TRACCIATO :["+ Func.getFieldDescription(messaggio.getTracciato()) + 
				"], unique_id = " + aMnpMscOutRec.getUniqueId());
    	int da_scodare;
		try {
			da_scodare=aMnpMscOutRec.getDaScodare().intValue();
		}catch(Exception e) {
			log.write("0006","MNP_MSC_OUT_REC");
			throw e;
		}
		switch (da_scodare) {
			case 0:
			case 3:{
				log.write("0078",aMnpMscOutRec.getIdRichiesta());	
				break;
			}
			case 1:{
				if(scodaXFinestreTemporali) {
					aMnpMscOutRec.setDaScodare(new Long(3));
					mscOutRecDAO.merge(aMnpMscOutRec);
					return;
				}
				
				// For a virtual donor request with validation result "33", the credit transfer is
				// notified and the BO data synchronized before the MSC notification goes out.
				if("V".equals(processType) && "33".equals(aMnpMscOutRec.getEsitoValidazione())) {
					RichiestaDonorVirtualeBO donorVirtualeBO = new RichiestaDonorVirtualeBO(aMnpMscOutRec.getIdRichiesta());
					RichiestaDonorVirtualeTcBO tcBO = (RichiestaDonorVirtualeTcBO) donorVirtualeBO.getTcRequest();
					tcBO.notificaSpedizioneTrasferimentoCreditoRecipient(log);
					donorVirtualeBO.sinchronyzeData();
				}
				
				invio(aMnpMscOutRec);
				break;
			}
			default :{
				throw new Exception("Richiesta da notificare a MSC "+aMnpMscOutRec.getIdRichiesta()+
						" non esistente sul DB");
			}	
		}
	}
    /**
	 * Imposta da_scodare = 0 e la data di invio sul record, 
	 * quindi invia il tracciato a MSC via Infobus
	 * 
	 * @throws Exception
	 */
    private void invio(MnpMscOutRec aMnpMscOutRec) throws Exception{
		InfobusHandler handler;
	 	String tracciatoMsc=null;
		
		// Reads the record again by unique id and sets it to 0 with the send date before
		// formatting, so the formatted track carries those values.
		MnpMscOutRec mnpMscOutRec=(MnpMscOutRec)mscOutRecDAO.findByUniqueId(aMnpMscOutRec.getUniqueId()).get(0);
		mnpMscOutRec.setDaScodare(new Long(0));
		mnpMscOutRec.setDataInvio(new java.util.Date());
		mscOutRecDAO.merge(mnpMscOutRec);
		
		tracciatoMsc=MscNotifyOutFormatController.creaTracciatoDaNotificare(mnpMscOutRec);
		
		log.write("9999","Buffer di validazione a Msc: ["+tracciatoMsc+"]");
		try {
		  handler=new InfobusHandler();
		  // IBSendException and InfobusHandlerException get different log codes and are rethrown,
		  // so handleMessage sees the original exception type.
		  handler.notificaMSC(tracciatoMsc, mnpMscOutRec);
		  log.write("0012","MSC "+tracciatoMsc);
		}catch(IBSendException ibse) {
		  log.write("0014","MSC "+tracciatoMsc);
		  throw ibse;
		}catch(InfobusHandlerException e) {
		  log.write("0010","MSC "+tracciatoMsc);
		  throw e;
		}
	}

	/**
	 * Replaces the configuration used by the enablement check in handleMessage.
	 */
	public void updateConfiguration(Object obj) throws Exception {
        configIF = (InternalSystemControllerConfigIF)obj;
    }
    
	/**
	 * Runs only inside the time window. Mode 1 takes parked records (3) back to 1 and puts them on
	 * the queue again, the outbound records too.
	 */
	protected void manageQueueRestore(TimerEvent event) throws Exception{
		System.out.println("##### MSCController:+[manageQueueRestore] #####");
		// Outside the window nothing is done, so the parked records stay at 3 until a later timer
		// event.
		if (messaggioDaScodare()) {
			try {
				//rimette in coda i messaggi sospesi fuori dalla finestra temporale
				System.out.println("##### MSCController : messaggioDaScodare=true");
                // Mode 1 is passed to all four queues, inbound and outbound for both MSC and HZ.
                manageQueueMscInRec(1);
                manageQueueMscOutRec(1);
                manageQueueHZIn(1);
                manageQueueHZOut(1);
			}catch(Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	/**
	 * Full recovery: the provider 40 queue is emptied first, then every record still at da_scodare
	 * 1 is queued again in mode 2.
	 */
	public void recuperoQueue(String arg) throws Exception {
		try {
			svuotaCoda(40);
			manageQueueMscInRec(2);
			manageQueueMscOutRec(2);
			manageQueueHZOut(2);
            manageQueueHZIn(2);		
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
    
    /**
     * Queues the inbound records again, each in its own user transaction. Mode 1 selects records
     * at 3 and sets them back to 1 so handleMessage processes them; any other mode selects records
     * at 1 and leaves them unchanged. Example: mode 2 with three records at 1 sends three type 1
     * messages.
     */
    private void manageQueueMscInRec(int tipo_operazione) throws Exception{
		MnpMscInRecDAO mnpMscInRecDAO = new MnpMscInRecDAO();
		List listRichiesteDaRecuperare = new ArrayList();
		int da_scodare  = -1;

		if(tipo_operazione == 1) 
			da_scodare = 3;
		else
			da_scodare = 1;
		
		listRichiesteDaRecuperare = mnpMscInRecDAO.findByDaScodare(new Long(da_scodare));
		
		// A null or empty result ends the scan before any transaction is opened.
		if(listRichiesteDaRecuperare==null||listRichiesteDaRecuperare.size()==0) {
			System.out.println("Non ci sono record da recuperare in mnp_msc_in_rec");
			return;
		}
		log.write("9999", "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MSC_IN_REC : " + listRichiesteDaRecuperare.size());
		UserTransaction uTX = null;
		Iterator richieste = listRichiesteDaRecuperare.iterator();
			
		while (richieste.hasNext()){
			String uniqueId="";
		    try {
				MnpMscInRec req = (MnpMscInRec)richieste.next();
				uTX = UserTransactionUtility.beginUserTransaction();
				uniqueId=req.getUniqueId();
				
				log.write("9999", "PROCESSO L'ID_RICHIESTA_INFOBUS :[" +req.getIdreqInfobus()+"]");
				
				// The message is built the same way as in inserisciCodaIn, so the consumer cannot
				// tell a requeued message from the original.
				UniqueIdNotificationMessage message = new UniqueIdNotificationMessage();

				if (AnagOperatori.isVirtualTIMG(req.getCodiceOperatoreDonating())) {
					message.setProcessType("V");
				}else {
					message.setProcessType("R");
				}
				
				message.setSystemProvider(40);
				message.setNotificationType(String.valueOf(1));
				message.setUnique_id(req.getUniqueId());
				
				MessageHandler messageH = MessageHandler.getInstance();
				messageH.insertQueue(message);
				
				if(tipo_operazione == 1) {
					req.setDaScodare(new Long(1));
					mscInRecDAO.merge(req);
				}
				
				UserTransactionUtility.endUserTransaction(uTX,true);
				
				log.write("0046", "MessageQueueMSCIn - idReqInfobus: "+req.getIdreqInfobus());
			}catch(Throwable ex){
				//da_scodare resta invariato
				log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "+da_scodare+", UNIQUE_ID : "+uniqueId);
				ex.printStackTrace();
				// A failure rolls back only this record's transaction, and the loop moves on to
				// the next record.
				UserTransactionUtility.endUserTransaction(uTX,false);
			}
		}
		log.write("9999", "FINE RECORD DA RECUPERARE IN MNP_MSC_IN_REC");
	}
    
    /**
     * Queues the outbound records again as type 2 (retryQueueSend, which leaves them at 1), each in
     * its own user transaction: mode 1 the records parked at 3, any other mode those still at 1. A
     * failure leaves that record as it was and the loop continues.
     */
    private void manageQueueMscOutRec(int tipo_operazione) throws Exception{
		// Mode 1 selects records parked at 3, any other mode records still at 1; for example mode
		// 2 gives 1.
		Long da_scodare = new Long(tipo_operazione == 1 ? 3 : 1);
		Iterator richieste = mscOutRecDAO.findByProperty("daScodare", da_scodare).iterator();
		while (richieste.hasNext()){
			MnpMscOutRec req = (MnpMscOutRec)richieste.next();
			UserTransaction uTX = null;
		    try {
				uTX = UserTransactionUtility.beginUserTransaction();
				retryQueueSend(Long.valueOf(req.getUniqueId()), 2);
				UserTransactionUtility.endUserTransaction(uTX,true);
			}catch(Throwable ex){
				//da_scodare resta invariato
				log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "+da_scodare+", UNIQUE_ID : "+req.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX,false);
			}
		}
	}
    

	/**
	 * Wraps a track object in a message: AttivazioneMsc becomes type 1 and MnpMscOutRec type 2,
	 * both with provider 40. Any other object gets only the track and process type, with no
	 * provider or type set.
	 */
	public UniqueIdNotificationMessage creaNotificationMessage(Object o,String processType) {       
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
        messaggio.setTracciato(o);
        messaggio.setProcessType(processType);
        if (o instanceof AttivazioneMsc) {
            messaggio.setSystemProvider(40);
            messaggio.setNotificationType(String.valueOf(1));
        }else if (o instanceof MnpMscOutRec) {
            messaggio.setSystemProvider(40);
            messaggio.setNotificationType(String.valueOf(2));
		}
        return messaggio;
    }
    
    /***
     * inserisce i dati in coda JMS.
     * @throws Exception
     */
    public void inserisciCodaOut(String id_richiesta,int tipoNotifica) throws Exception{
        UniqueIdNotificationMessage messaggio =new UniqueIdNotificationMessage();
    	MessageHandler messageH = MessageHandler.getInstance();
    	MnpMscOutRec mscOutRec = null;
    	RequestIF request  = null;
		String processType = null;
        
		try {
			List processList=new ArrayList();
			
			processList.add("R");
			processList.add("V");
			
			// A request outside these two processes raises NonExistantRequestException, which is
			// logged and rethrown by the handler at the end of the method.
			request=(RequestIF)BoFactory.getBusinessRequest(id_richiesta,processList);
			
        	String esito=(String)SistemiConsumerMap.getInfoNotifica(tipoNotifica).getEsito();
        	
        	MscNotifyOutFormatController formatController=new MscNotifyOutFormatController();
        	mscOutRec=(MnpMscOutRec)formatController.getRecipientDonorVirtNotifyDto(request,esito);
        	mscOutRec.setDaScodare(new Long(1));
        			
        		try {
	    			mscOutRecDAO.save(mscOutRec);
	        		mscOutRecDAO.flush();
	    		}catch(Exception e) {
	    			log.write("0006","MNP_MSC_OUT_REC");
	    			try {
	    				log.write("9999","TRACCIATO :["+ Func.getFieldDescription(mscOutRec) + "], unique_id = " + mscOutRec.getUniqueId());
	    			}catch(Exception ex1) {}
	        			throw e;
	    		}
    		
	    		// The macro process type of the request becomes the message's process type, which
	    		// inviaNotificaMsc reads to decide on the credit transfer step.
	    		processType = request.getMacroProcessType();
	    		messaggio.setProcessType(processType);
	    		
	    		messaggio.setSystemProvider(40);
		        messaggio.setNotificationType(String.valueOf(2));
		        	messaggio.setUnique_id(mscOutRec.getUniqueId());
	    		
	    		log.write("9999","TRACCIATO :["+ Func.getFieldDescription(mscOutRec) + "], unique_id = " + mscOutRec.getUniqueId());
	    		messageH.insertQueue(messaggio);
	    		log.write("0046", "MSCOUT "+id_richiesta);
    		
    		
        }catch(NonExistantRequestException ex) {
        	log.write("9999","LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTUALE, ID_RICHIESTA : "+id_richiesta);
			throw ex;
        }catch(Exception e) {
        	log.write("9999",e.toString());
			log.write("0040",id_richiesta);
			throw e;
        }
    }
    /**
     * Loads the MSC message properties from the configured path; the stream is closed in finally
     * even when loading fails, and any error on close is only printed.
     */
    private Properties getMessageProperties()throws Exception {
        FileInputStream f=null;        
        try {
            Properties prop = new Properties();
            f = new FileInputStream(Resources.getPATH_MscMessageProp());
            prop.load(f);
            return prop;
        }catch(Exception e){
        	throw e;
        }finally {
        	try {
        		if (f!=null)
        			f.close();
        	}catch(Exception e) {
        		e.printStackTrace();
        	}
        }
    }
    
    /**
     * Provider code the superclass reads for this controller; it is also the index used by the
     * enablement check in handleMessage.
     */
    protected int getSystemControllerProvider() {
    	return 8 ;
    }
    
    protected String getCodiceLog() {
    	return codiceLog ;
    }

    protected String getVersione() {
    	return versione ;
    }
    
	/**
	 * Public entry point for HZ requests, run by the inherited implementation.
	 */
	public int acquisizioneRichiestaHZ(IBFlowInWrapper wrapper) throws Exception{
		return acquisizioneRichiestaHZImpl(wrapper);
	}
	
	public void notificaVariazioneStatoHZ(Long idRichiesta,int tipoNotifica) throws Exception{
		notificaVariazioneStatoHZImpl(idRichiesta,tipoNotifica);
	}
	
    /**
     * Queues an HZ inbound record as type 3 for handleMessage; a failure is logged with the unique
     * id and rethrown.
     */
    protected void inserisciCodaInHZ(Long uniqueId) throws Exception {
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
        messaggio.setUnique_id(uniqueId.toString());
        messaggio.setSystemProvider(40);
        messaggio.setNotificationType(String.valueOf(3));
        try {
			inserisciNotificaInCoda(messaggio);
			log.write("0046","MSCIN CON UNIQUEID:"+uniqueId);
		} catch(Exception e) {
			e.printStackTrace();
			log.write("0041",e.toString());
			log.write("0040",messaggio.getNotificationType());
			log.write("8605",uniqueId.toString());
			throw e;
		}
    }
    
    /**
     * Queues an HZ outbound notification as type 4; a failure is logged and rethrown.
     */
    protected void inserisciCodaOutHZ(Long uniqueId) throws Exception {
        UniqueIdNotificationMessage messaggio =  new UniqueIdNotificationMessage();
        messaggio.setUnique_id(uniqueId.toString());
        messaggio.setSystemProvider(40);
        messaggio.setNotificationType(String.valueOf(4));
        try {
			inserisciNotificaInCoda(messaggio);
			log.write("0046", "MSCOUT CON UNIQUEID:"+uniqueId.toString());
		}catch(Exception e) {
			log.write("9999", e.toString());
			log.write("0040", uniqueId.toString());
	        throw e;
		}
	}
    
	protected InputOnLineFormatter getHZInputOnLineFormatter() {
		return new HZCrmcInFormatController() ;
	}
	
	protected OutputOnLineFormatter getHZOutputOnLineFormatter() {
		return new HZCrmcOutFormatController();
	}
	
	protected HZCrmcDAO getHZCrmcDAO() throws Exception{
		return new HZMscDAO();
	}
	
	/**
	 * Entry point for recovery that resends an HZ outbound notification through the inherited
	 * sender.
	 */
	public void inviaNotificaHZXrecupero(HZCrmcOut hzCrmcOut)throws IBSendException,Exception {
		inviaNotificaHZ(hzCrmcOut);
	}
	
	public void inserisciNotificaHZInCodaXrecupero(Long uniqueID) throws Exception {
		inserisciCodaOutHZ(uniqueID);
	}
    
    /**
     * Synchronous Infobus entry point for activation requests. It parses, validates, stores and
     * queues the request, then sets the reply on the dto. Parsing failures skip the reply and set
     * only the esito: "23" for a missing file, "24" for an IO error, "25" for a malformed request.
     */
    public void acquisisciRichiestaRecipient(IBFlowInWrapper dto, String tipoRichiesta) throws RequestException, Exception {

        AttivazioneMsc beanAttMSC = null;
        MnpMscInRec mscInRec=null;
        MnpMscScartiIn beanMscScarti=null;
        MscFormatController mscFormatController = null;
        Hashtable hash = null;
        String sistema = "", utenza = "";
        
	    try {
	        mscFormatController = (MscFormatController) getFormatController();
			hash = crea_tracciato(dto.getTracciato(), dto.getTid(), tipoRichiesta);
			//Valida il tracciato
			boolean isValido=mscFormatController.checkAttivazione(hash);
			beanAttMSC= mscFormatController.getAttivazioneMSC();

			if (isValido) {
				mscInRec=mscFormatController.creaMscTracciatoIn(beanAttMSC);
				mscInRec.setTipoServizioSistemaMitt(tipoRichiesta);
				mscInRec.setUniqueId(Func.createUniqueID());
			}else {
				beanMscScarti = mscFormatController.creaMscScarti(dto.getTracciato(),"25");
			}
			
			logAcquisizione(beanAttMSC);
			try {
				// The validity flag is read again from the bean, which the format controller
				// filled in during checkAttivazione.
				dto.setEsito(inserisciCodaIn(beanAttMSC.isValido(), mscInRec, beanMscScarti));
			}catch(Exception e) {
				e.printStackTrace();
				log.write("0041",e.toString());
				log.write("0040",Integer.toString(1));
				log.write("8605",beanAttMSC.getUnique_ID());
				dto.setEsito("52");
			}
			
	    	// The subscriber number logged for security is the AOM pair when an AOM number is
	    	// present, otherwise the TIM pair; for example an empty AOM number, TIM prefix "335"
	    	// and number "1234567" give "3351234567".
	    	utenza = (beanAttMSC.getNumero_AOM() == null || beanAttMSC.getNumero_AOM().length() == 0) ? 
			(beanAttMSC.getPrefisso_TIM() + beanAttMSC.getNumero_TIM()): (beanAttMSC.getPrefisso_AOM() + beanAttMSC.getNumero_AOM());
			
			if(!dto.getEsito().equals("00")) {
	    		log.write("9999", "Record con TID "+ dto.getTid().toString()+" processato con esito "+dto.getEsito());
	    	}
	        // The reply is built only on this path; the catch blocks below set only the esito.
	        Reply(dto,beanAttMSC);
	        
	    } catch (FileNotFoundException fnf) {
	    	log.write("0024", Resources.getPATH_SidMessageProp() + "    TID    " + dto.getTid());
	        fnf.printStackTrace(); 
	        dto.setEsito("23");
	        //Log su pgm di sicurezza dell'azione
			logAction(dto.getTid(),sistema.toUpperCase(),utenza, false);
	    } catch (IOException io) {
	    	log.write("0024", Resources.getPATH_SidMessageProp() + "    TID    " + dto.getTid());
	        io.printStackTrace();
	        dto.setEsito("24");
	        //Log su pgm di sicurezza dell'azione
			logAction(dto.getTid(),sistema.toUpperCase(),utenza, false);
	    } catch (RequestException sr) {
	    	sr.printStackTrace();
	        dto.setEsito("25");
	        //Log su pgm di sicurezza dell'azione
			logAction(dto.getTid(),sistema.toUpperCase(),utenza, true);
	    }   
    }
    
    public String getSystemName() {
        return systemName;
    }
    
	private MscFormatController getFormatController() {
		return new MscFormatController();
	}
	
	/**
	 * Same parsing as the IBData overload, taking the raw record and TID as strings and
	 * getSystemName as the layout name.
	 */
	protected Hashtable crea_tracciato(String record, String tid, String tipo_richiesta) throws RequestException, Exception{
		Hashtable hash = null;
		Request msc = new Request(propMsc, getSystemName());
		msc.setRequest(record);
		msc.run();
		msc.getHashtable().put("transIdReq", tid);
		
		hash = msc.getHashtable();
		//Setto il tipo_servizio in cui la richiesta è gestita
		hash.put("Tipo_servizio",tipo_richiesta);
				
		return hash;
	}
	
	/**
	 * Writes one acquisition line per service type, with log code 9999 for a valid request and
	 * 0032 with the esito for a rejected one. RICDNABB is checked on its own; the other five types
	 * form a single else-if chain, and an unknown type writes nothing.
	 */
	private void logAcquisizione(AttivazioneMsc bean){
		String tipo_richiesta = bean.getTipo_servizio_sistema_mitt();
	    if( tipo_richiesta.equalsIgnoreCase("RICDNABB")) {
			if( bean.isValido()) 
				log.write("9999", "ACQUISIZIONE " + "RICHIESTA Dual Numbering Abbonato "+bean.getIdReqInfobus());
			else 
				log.write("0032", "Dual Numbering Abbonato " + bean.getIdReqInfobus()+ " " + bean.getEsito());
	    }
	    if( tipo_richiesta.equalsIgnoreCase("RICDNPRE")) {
			if( bean.isValido()) 
				log.write("9999", "ACQUISIZIONE " + "RICHIESTA Dual Numbering Prepagato "+bean.getIdReqInfobus());
			else 
				log.write("0032", "Dual Numbering Prepagato " + bean.getIdReqInfobus()+ " " + bean.getEsito());
	    } else if(tipo_richiesta.equalsIgnoreCase("RICFMNPABB")) {
			if( bean.isValido()) 
				log.write("9999", "ACQUISIZIONE " + "RICHIESTA Full Numbering Abbonato "+bean.getIdReqInfobus());
			else 
				log.write("0032", "Full Numbering Abbonato " + bean.getIdReqInfobus()+ " " + bean.getEsito());
	    }
	    else if(tipo_richiesta.equalsIgnoreCase("RICFMNPPRE")) {
			if( bean.isValido()) 
				log.write("9999", "ACQUISIZIONE " + "RICHIESTA Full Numbering Prepagato "+bean.getIdReqInfobus());
			else 
				log.write("0032", "Full Numbering Prepagato " + bean.getIdReqInfobus()+ " " + bean.getEsito());
	    }
	    else if(tipo_richiesta.equalsIgnoreCase("RICRTABB")) {
			if( bean.isValido()) 
				log.write("9999", "ACQUISIZIONE " + "RICHIESTA Recipient TACS Abbonato "+bean.getIdReqInfobus());
			else 
				log.write("0032", "Recipient TACS Abbonato " + bean.getIdReqInfobus()+ " " + bean.getEsito());
	    }
	    else if(tipo_richiesta.equalsIgnoreCase("RICRTPRE")) {
			if( bean.isValido()) 
				log.write("9999", "ACQUISIZIONE " + "RICHIESTA Recipient TACS Prepagato "+bean.getIdReqInfobus());
			else 
				log.write("0032", "Recipient TACS Prepagato " + bean.getIdReqInfobus()+ " " + bean.getEsito());
	    }
	}
	
	/**
	 * 
	 * Traccia l'azione sul log di sicurezza
	 * @param TID
	 * @param sistema
	 * @param utenza
	 * @param isOk
	 */
	private void logAction(String TID, String sistema, String utenza, boolean isOk) {
	    
	    // Every action traced here uses the Infobus notification receipt code; only the status
	    // changes, 0 and "OK" on success, -1 and "KO" on failure.
	    int azione = ActionLogMapping.RicezioneNotificaInfobus;
		
		try {
			SessionInfo sI = new SessionInfo(Resources.getHostAddress(),  //
					Resources.getHostName(), //
					null, 
					null, 
					null, 
					null, 
					null, 
					"BEA", // istanza
					null);
			
			/*Parametri
			TID di richiesta
			Sistema Esterno*/
			
			Map params = new HashMap();
			params.put("TID", TID);
			params.put("Sistema", sistema);
	        String oggetto = "Utenza = "+ utenza ;
			
			Azione action = new Azione(azione, params, (isOk ? 0 : -1), oggetto, isOk ? "OK" : "KO");
			Tracer.log(sI, action);
		}
		catch (Exception e){
			System.err.println("Errore nel log di sicurezza per l'azione  : "+azione); 
			e.printStackTrace();
		}
	}
	/**
	 * Reply della richiesta, wrappata nel dto che arriva da Infobus, con l'esito ad Infobus
	 * @param dto
	 */
	public void Reply(IBFlowInWrapper dto, AttivazioneMsc bean) {
		String dati = "";
		try{
			if(bean == null){
				if(dto.getEsito().equals("00")) 
					dto.setEsito("27"); //errore generico
				dati = "11111111111111111111111111" + dto.getEsito();	
			}
			else
				dati = esitoPresaInCarico(bean,dto);
			
			dto.setResponse(dati);
	   	}catch(Exception e){
	   		e.printStackTrace();
	   	}
	}
	
	/**
	 * Questo metodo crea l'esito della risposta alla richiesta di recipient/full /dual 
	 * da spedire ad Infobus: prefisso TIM (3), numero TIM (10), prefisso AOM (3), 
	 * numero AOM (10) riempiti a destra con spazi, seguiti dal codice esito
	 * @param bean
	 * @return la risposta formattata
	 */
	private String esitoPresaInCarico(AttivazioneMsc bean, IBFlowInWrapper dto) {
		String result = "";
		String blank = " ";
		String[] arr_campi = new String[4];
	    int [] len = {3, 10,   3, 10 };
	    int f = 0;
	    
	    arr_campi[0] =  (bean.getPrefisso_TIM())==null?"":bean.getPrefisso_TIM();
	    arr_campi[1] =  (bean.getNumero_TIM())==null?"":bean.getNumero_TIM();
		
		arr_campi[2] =  (bean.getPrefisso_AOM())==null?"":bean.getPrefisso_AOM() ;
		arr_campi[3] =  (bean.getNumero_AOM())==null?"":bean.getNumero_AOM();
		
	    
	    for (int i = 0; f < len.length && i < len[f]; f++, i++) {
			result = result + arr_campi[f]; 
			int lenEffettiva = arr_campi[f].length();
			for (int j = 0; j < len[i]-lenEffettiva; j++) {
				result = result + blank;
			}
		}
	    
	    // If all four fields are blank, the same 26 '1' filler as in Reply is used and "00"
	    // becomes "27".
	    if(result.trim().equals("")) {
	    	if(dto.getEsito().equals("00")) 
	    		dto.setEsito("27"); //errore generico
	    	result = "11111111111111111111111111";
	    }
	    
		result += dto.getEsito();
		return result;
	}
	
	/**
	 * Sends an outbound notification straight to Infobus without the queue. The send date is
	 * merged and flushed before the send, so a failed send still leaves the date of the attempt on
	 * the record.
	 */
	public void retryIBSend(Long uniqueId, int notificationType) throws Exception {
			InfobusHandler ibHandler = new InfobusHandler();
	
			MnpMscOutRec aMnpMscOutRec = (MnpMscOutRec)mscOutRecDAO.findByUniqueId(uniqueId).get(0);
			
			if (aMnpMscOutRec == null) {
				throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA CON UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
			}
			
			String tracciato = MscNotifyOutFormatController.creaTracciatoDaNotificare(aMnpMscOutRec);
			
			log.write("9999", "TRACCIATO INVIATO VIA INFOBUS: " + tracciato);
			aMnpMscOutRec.setDataInvio(new Date());
			mscOutRecDAO.merge(aMnpMscOutRec);
			mscOutRecDAO.flush();
		    ibHandler.notificaMSC(tracciato, aMnpMscOutRec);
	}
	
	/**
	 * Sets the outbound record back to da_scodare 1 and queues it with the given type;
	 * manageQueueMscOutRec uses type 2 so inviaNotificaMsc sends it.
	 */
	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {
		MnpMscOutRec mscOutRec = (MnpMscOutRec)mscOutRecDAO.findByUniqueId(uniqueId).get(0);
		if (mscOutRec == null) {
			throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA CON UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
	    }
		mscOutRec.setDaScodare(new Long(1));
		mscOutRecDAO.merge(mscOutRec);
			
		inserisciCodaOutXretryQueueSend(mscOutRec.getIdRichiesta(),uniqueId,notificationType);
		log.write("0046", "MessageQueueMscOut");
	}
	
	/**
	 * Builds the queue message for retryQueueSend. The process type comes from the request's macro
	 * process type, so a request outside the recipient and virtual donor processes stops with
	 * NonExistantProcessException before anything is queued.
	 */
	private void inserisciCodaOutXretryQueueSend(String idRichiesta,Long uniqueId, int notificationType) throws Exception {
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		String processType="";
		try {
			processType = BoFactory.getMacroProcessType(idRichiesta);
		}catch(NonExistantProcessException ex) {
			log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR VIRTUALE O RECIPIENT, ID_RICHIESTA: "+idRichiesta);
			throw ex;
		}
		
		try {
			MessageHandler messageH = MessageHandler.getInstance();
			messaggio.setProcessType(processType);
			messaggio.setSystemProvider(40);
		    messaggio.setNotificationType(String.valueOf(notificationType));
		    messaggio.setUnique_id(uniqueId.toString());
	    
		    log.write("9999", "TRACCIATO :["+ Func.getFieldDescription(messaggio.getTracciato()) + "], unique_id = " + uniqueId);
		    messageH.insertQueue(messaggio);
		    log.write("0046", "MSC OUT "+idRichiesta);
		}catch(NonExistantRequestException ex) {
			log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTUALE, ID_RICHIESTA : "+idRichiesta);
			throw ex;
		}catch(Exception e) {
			log.write("9999", e.toString());
    		log.write("0040", idRichiesta);
		    throw e;
		}
	}
	
}
