/*
 * Takes port-in requests from DBSS, checks them and stores each one as an incoming record or a
 * discard row, and turns state changes into outgoing records that are sent back to DBSS web
 * services. Every stored row gets a unique id and a daScodare flag, and a queue message carries
 * that id. The message is later consumed by handleMessage, which routes it by notification type
 * either to acquisisciAttivazione (advance the portability request) or to inviaNotificaDbss (build
 * and send the outgoing payload). Across the in, discard and out tables, daScodare 1 marks a row
 * waiting to be consumed, 3 a row seen outside the time window, and 0 a row already handled. The
 * timer and recovery entry points scan rows by flag and put them back on the queue.
 */
package mnp.systemcontroller.dbss;

import selvotec.soa.mobilenumberportabilitymgmt.x20150511.PortInRequest;
import selvotec.soa.mobilenumberportabilitymgmt.x20150511.PortOutCreditRequest;

import dbss_goa.mobileprepaidmnptransfercreditordermgmt.UpdatePortinCreditTransferRequest;
import dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductType;

import it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511.Parameter;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511.Parameters;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511.PortInResultRequest;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511.PortOutCreditResultRequest;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponse.x20150511.ProcessData;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511.CharacteristicSpecificationPortOutCreditResult_Type;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511.CharacteristicSpecification_Type;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511.CharacteristicValuePortOutCreditResult_Type;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511.CharacteristicValue_Type;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511.CustomerOrderItemPortOutCreditResult_Type;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511.CustomerOrderItem_Type;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForPortInResultRequest;
import it.ixdevex.soa.mobilenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForPortOutCreditResultRequest;
import it.ixdevex.soa.portingoutmgmt.NotifyPortoutRequest;
import it.ixdevex.soa.portingoutmgmt.PortoutOrderRequest;
import it.ixdevex.soa.portingoutmgmt.ValidatePortoutRequest;
import it.ixdevex.soa.portingoutmgmtentities.CharacteristicSpecificationType;
import it.ixdevex.soa.portingoutmgmtentities.CharacteristicValueType;
import it.ixdevex.soa.portingoutmgmtentities.CustomerOrderItemType;
import it.ixdevex.soa.portingoutmgmtentities.CustomerOrderType;
import it.ixdevex.soa.portingoutmgmtentities.ProductBundleType;
import it.ixdevex.soa.portingoutmgmtentities.ProductCharacteristicValueType;
import it.ixdevex.soa.portingoutmgmtentities.ProductOrderType;
import it.ixdevex.soa.portingoutmgmtentities.ProductSpecCharacteristicType;
import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.AnagOperatori;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpDbssInRecDAO;
import mnp.database.hb.dao.MnpDbssOutRecDAO;
import mnp.database.hb.dao.MnpDbssScartiInDAO;
import mnp.database.hb.dao.MnpDbssScartiTcInDAO;
import mnp.database.hb.dao.MnpDbssTcInDAO;
import mnp.database.hb.dto.MnpDbssInRec;
import mnp.database.hb.dto.MnpDbssOutRec;
import mnp.database.hb.dto.MnpDbssScartiIn;
import mnp.database.hb.types.CausaleDesc;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.infobus.IBSendException;
import mnp.jms.MessageHandler;
import mnp.objects.DBSSMap;
import mnp.objects.DBSSMapInfo;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.RichiestaRecipient;
import mnp.proxy.ws.dbss.client.DBSSClient;
import mnp.proxy.ws.dbss.client.PortingOutMgmtClient;
import mnp.proxy.ws.dbss.client.TransferCreditOrderMgmtClient;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.bit.handler.BitEventDispatcherFactory;
import mnp.systemcontroller.dbss.format.DbssNotifyOutFormatController;
import mnp.systemcontroller.dbss.handler.DbssTcEventHandler;
import mnp.systemcontroller.formatcontroller.DbssFormatController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

import org.hibernate.criterion.Restrictions;

/**
 * Singleton controller for the DBSS channel: getInstance creates it once, and the inherited
 * SystemController machinery calls handleMessage, initTimer, manageQueueRestore and the RecoveryIF
 * retry hooks on that single instance.
 */
public class DBSSController extends SystemController implements RecoveryIF {

    private static final String codiceLog = "DF";
    private static final String versione = "1.0";

    /**
     * Created lazily by the first getInstance call that succeeds. Later calls return it unchanged
     * and ignore the configuration argument, so changing the configuration at runtime goes through
     * updateConfiguration.
     */
    private static DBSSController onlyInstance;
    /**
     * Read through getAbilitazione(20) before any message is consumed inside the time window; a
     * false value makes processing throw SystemDisabledException.
     */
    private InternalSystemControllerConfigIF configIF;
    protected BitEventDispatcherFactory handlerFactory = null;
    /**
     * Joins the rejection cause codes into a single string for the port-in result Description
     * field and for the donor MNPResult characteristic.
     */
    public final static String DBSS_CAUSALE_NOT_REC_OUT_SEPARATOR = "|";

    /**
     * Each DAO is created once in the constructor and shared by every call on the singleton; the
     * in-record, discard and out-record DAOs back the flag-driven queue cycle described above.
     */
    private MnpDbssInRecDAO mnpDbssInRecDAO;
    private MnpDbssScartiInDAO mnpDbssScartiInDAO;
    private MnpDbssOutRecDAO mnpDbssOutRecDAO;
    private MnpDbssTcInDAO mnpDbssTcInDAO;
    private MnpDbssScartiTcInDAO mnpDbssScartiTcInDAO;

    /**
     * @return DBSSController
     */
    public static DBSSController getInstance() throws Exception {
        // Passes a null configuration, so this works only after a getInstance(config) call has
        // already built the instance; otherwise the constructor throws InstantiationException.
        return getInstance(null);
    }

    /**
     * @param configIF
     * @return DBSSController
     */
    public static DBSSController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
        // There is no locking around this check. Once an instance exists, the configIF argument is
        // not looked at again.
        if (onlyInstance == null) {
            System.out.println("DBSSController: oggetto vuoto --> inizializzo l'oggetto");
            onlyInstance = new DBSSController(configIF);
        }
        return onlyInstance;
    }

    /**
     * The DAOs and the log are set up before the null check, so a null configuration still throws.
     * In that case onlyInstance stays null and a later getInstance call can try again.
     */
    private DBSSController(InternalSystemControllerConfigIF configIF) throws Exception {
        try {
            mnpDbssInRecDAO = new MnpDbssInRecDAO();
            mnpDbssScartiInDAO = new MnpDbssScartiInDAO();
            mnpDbssOutRecDAO = new MnpDbssOutRecDAO();
            mnpDbssScartiTcInDAO = new MnpDbssScartiTcInDAO();
            mnpDbssTcInDAO = new MnpDbssTcInDAO();
            logInit(codiceLog);
            if (configIF == null) {
                throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller " + this.getClass().getName());
            }
            this.configIF = configIF;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Arms the rollback timers when the controller starts. A failure is printed and rethrown, so
     * initialisation stops instead of running without timers.
     */
    @Override
    protected void initTimer() throws Exception {
        try
        {
            System.out.println("##### DBSSController: Inizializzazione dei timers per i rollback applicativi");
            initRollbackTimers(true);
        } catch (Exception e)
        {
            System.out.println("##### DBSSController:[ERRORE] initRollbackTimers(true)");
            e.printStackTrace();
            throw e;
        }
    }

    /** @param  messaggio 
     */
    @Override
    public void handleMessage(NotificationMessage messaggio) throws Exception
    {
        // The parse runs before the try block, so a non-numeric type throws NumberFormatException
        // straight to the caller and skips the recovery handling below.
        int notificationtype = Integer.parseInt(messaggio.getNotificationType()); // TIPO_NOTIFICA
        
        log.write("5900", versione + "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
        // A true result from checkJMSMessageID ends handling here with only the log entries. The
        // handlers record the ids of processed messages through insertJMSMessageID.
        if(checkJMSMessageID(messaggio.getMessageID()))
        {
            log.write("0077", Func.getFieldDescription(messaggio));
            log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
            return;
        }
        try
        {
            // in base al tipo di messaggio si richiama il metodo opportuno al
            // trattamento dello stesso.
            switch(notificationtype)
            {
            // Types 1 and 13 are the ones creaUniqueIdNotificationMessageIn assigns to in-record
            // rows and discard rows. The cast requires a UniqueIdNotificationMessage; any other
            // class fails and ends up in the Throwable branch.
            case 1:
            case 13:
                acquisisciAttivazione(((UniqueIdNotificationMessage)messaggio).getUnique_id(), notificationtype, messaggio.getMessageID());
                break;
            // Types 2 and 3 go to DbssTcEventHandler. Its flag argument is the negation of
            // messaggioDaScodare, so it is true when the message arrives outside the time window.
            case 2:
            case 3:
                new DbssTcEventHandler(log).processHandleMessage(messaggio, !messaggioDaScodare());
                break;
            // These are the four types creaUniqueIdNotificationMessage gives to out-records: 4 for
            // plain recipient notifications, 100 for Donor, 101 for TFC Donor and 102 for
            // PortinCreditOrderMgmt.
            case 4:
            case 100:
            case 101:    
            case 102:    
    
                inviaNotificaDbss((UniqueIdNotificationMessage) messaggio);
                break;
            // An unknown type is stored as a discard row through
            // discardMessage(NotificationMessage), which also casts to
            // UniqueIdNotificationMessage, and then it is only logged.
            default:
                discardMessage(messaggio);
                log.write("0032", "Tipo notifica sconosciuto" + "TRACCIATO :[" + messaggio.getTracciato() + "]");
                log.write("5911", "Tipo notifica sconosciuto" + "TRACCIATO :[" + messaggio.getTracciato() + "]");
            }
            log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
        } catch (IBSendException ibe)
        {
            log.write("5903", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
            throw new IBSendException("Messaggio reinserito in coda perche' " + ibe.toString());
        }
        catch (RuleException re) 
        {
            // The precedence failure from checkInvio is rethrown as a fresh RuleException with a
            // fixed message; the original message is dropped.
            log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
            throw new RuleException("Messaggio reinserito in coda perche' " + "le regole di precedenza non sono rispettate");
        } catch (Throwable th)
        {
            // For any other failure the message is handed to checkMessageRecovering when recovery
            // is on. It is then rethrown as a plain Exception carrying only the text of the
            // original throwable.
            th.printStackTrace();
            // Controllo recovery
            if(Resources.isRecoveryOn())
            {
                log.write("9999", "Tentativo di recupero del messaggio: " + messaggio.getMessageID());
                checkMessageRecovering(messaggio, th.toString());
            }

            log.write("5903", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
            throw new Exception(th.toString());
        }
        
    }

    /**
     * Verifica le regole di precedenza per l'invio della notifica.
     * @param msg_notificati stati gia' notificati
     * @param mnpDbssOutRec notifica da inviare
     * @return true se la notifica puo' essere inviata
     */
    private boolean checkInvio(HashSet msg_notificati, MnpDbssOutRec mnpDbssOutRec)
    {
        // msg_notificati holds the states already notified for this order item.
        // processaInvioNotificaDBSS builds it from rows with daScodare 0, and that includes the
        // row being sent, because inviaNotificaDbss has already flushed it with the flag at 0.
        // States are matched case-insensitively, but the set lookups are exact. A null state
        // throws NullPointerException here.
        String stato2notify = mnpDbssOutRec.getStatoRichiesta();
        // ACQUISITA and ACCODATA are the entry states and can always be sent, whatever the
        // history.
        if(stato2notify.equalsIgnoreCase("ACQUISITA")) return true;
        if(stato2notify.equalsIgnoreCase("ACCODATA")) return true;
        
        if(stato2notify.equalsIgnoreCase("INVIATA"))
        	{
        		// Example: a history of {ACQUISITA, INVIATA} lets INVIATA through, while {INVIATA}
        		// alone, with no ACQUISITA or ACCODATA row, blocks it.
        		return msg_notificati.contains("ACQUISITA") || msg_notificati.contains("ACCODATA");
        	}
        if(stato2notify.equalsIgnoreCase("SCARTATAPRESAINCARICO"))
        	{
        		return msg_notificati.contains("INVIATA");
        	}
        if(stato2notify.equalsIgnoreCase("PRESAINCARICO"))
        	{
        		// PRESAINCARICO is blocked once VALIDATA or ANNULLATA has already been notified,
        		// so it cannot be sent after the request has moved on.
        		return (msg_notificati.contains("INVIATA")  && 
        				!msg_notificati.contains("VALIDATA") &&
        				!msg_notificati.contains("ANNULLATA"));
        	}
        if(stato2notify.equalsIgnoreCase("RIFIUTATA"))
        	{
        		return (msg_notificati.contains("INVIATA") || 
        				msg_notificati.contains("PRESAINCARICO"));
        	}
        if(stato2notify.equalsIgnoreCase("SOSPESA PER PROGETTI AD HOC"))
        	{
        		return (msg_notificati.contains("INVIATA") || 
        				msg_notificati.contains("PRESAINCARICO"));
        	}
        // A cause list containing the forced GUI cancellation code allows the send. It is reached
        // only for states not matched above, so a RIFIUTATA carrying that code still follows the
        // RIFIUTATA rule.
        if(mnpDbssOutRec.getCausaleRifiuto() != null && mnpDbssOutRec.getCausaleRifiuto().getCausaliCodList() != null
                && mnpDbssOutRec.getCausaleRifiuto().getCausaliCodList().contains("ANNULLATA FORZATAMENTE DA GUI")){
            return true;
        }
        // ANNULLATA ignores msg_notificati. It is blocked while any row for the same order item
        // and request is still queued (daScodare 1) or parked outside the window (3), and it is
        // also blocked if either query fails.
        if(stato2notify.equalsIgnoreCase("ANNULLATA"))
        {
            try
            {
                HashSet msg_not = getListaNotificheEffettuate(mnpDbssOutRec.getOrderItemId(), mnpDbssOutRec.getIdRichiestaDbc(), 1);
                if(!msg_not.isEmpty()) return false;
                msg_not = getListaNotificheEffettuate(mnpDbssOutRec.getOrderItemId(), mnpDbssOutRec.getIdRichiestaDbc(), 3);
                if(msg_not.isEmpty()) return true;
                else return false;
            }
            catch(Exception ex){ return false; }
        }
        // VALIDATA needs a prior INVIATA, PRESAINCARICO, SOSPESA PER PROGETTI AD HOC or
        // ATTESASCIVOLOTACS in the history.
        if(stato2notify.equalsIgnoreCase("VALIDATA"))
        	{
        		return (msg_notificati.contains("INVIATA") || 
        				msg_notificati.contains("PRESAINCARICO") ||
        				msg_notificati.contains("SOSPESA PER PROGETTI AD HOC")||
        				msg_notificati.contains("ATTESASCIVOLOTACS"));
        	}
        if(stato2notify.equalsIgnoreCase("ACCETTATA")){
        	return (msg_notificati.contains("VALIDATA"));
        }
        // The chain continues strictly: ATTESAEVASIONE needs VALIDATA, and EVASA needs
        // ATTESAEVASIONE. For example, EVASA with history {VALIDATA} returns false.
        if(stato2notify.equalsIgnoreCase("ATTESAEVASIONE")) return msg_notificati.contains("VALIDATA");
        if(stato2notify.equalsIgnoreCase("EVASA")) return msg_notificati.contains("ATTESAEVASIONE");
        // Any state not named above, such as TRASFERITO, falls through to the final true.
        if(stato2notify.equalsIgnoreCase("ATTESASCIVOLOTACS")) return (msg_notificati.contains("ACQUISITA") || 
        															   msg_notificati.contains("ACCODATA"));
        // Condizione sempre vera per i nuovi per cui non sono definite regole di precedenza
        return true;
    }

    /**
     * @param messaggio 
     */
    private void inviaNotificaDbss(UniqueIdNotificationMessage messaggio) throws Exception {
        // The lookup is outside the try block, so when no row has this unique id, get(0) throws
        // before the MNP_DBSS_OUT_REC error line is logged.
        MnpDbssOutRec mnpDbssOutRec = null;
        mnpDbssOutRec = (MnpDbssOutRec) mnpDbssOutRecDAO.findByProperty("uniqueId", messaggio.getUnique_id()).get(0);
        try{
            log.write("9999", "unique_id = " + mnpDbssOutRec.getUniqueId() + ", ID_RICHIESTA = " + mnpDbssOutRec.getIdRichiestaDbc() + "," + "TIPO RICHIESTA " + mnpDbssOutRec.getTipoRichiesta());
            // A redelivered message that recovery has marked is consumed here: its row flag is set
            // to 0 and the method returns without sending and without recording the JMS id.
            if(checkDaScodareXRecovery(messaggio))
            {
                log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                return;
            }

            // The disable check comes after the recovery check, so recovered messages are cleared
            // even while the system is disabled.
            if(!configIF.getAbilitazione(20))
            {
            	log.write("9999","Sistema disabilitato");
            	log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                throw new SystemDisabledException();
            }

            // finestra temporale e da scodare
            int da_scodare = mnpDbssOutRec.getDaScodare().intValue();
            // Only flag 1 leads to a send. Rows at 0 (already handled) or 3 (parked) are just
            // logged and the message is acknowledged. Any other value is treated as an error.
            switch(da_scodare)
            {
                case 0:
                case 3:
                    log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(mnpDbssOutRec) + "]");

                    break;
                case 1:

                    log.write("9999", "MESSAGGIO DA SCODARE " + "unique_id = " + mnpDbssOutRec.getUniqueId() + ",ID_RICHIESTA = " + mnpDbssOutRec.getIdRichiestaDbc());
                    // The flag and the actual send date are merged and flushed before the
                    // web-service call, so the precedence query in processaInvioNotificaDBSS
                    // already sees this row's state as notified.
                    mnpDbssOutRec.setDaScodare(0L);
                    mnpDbssOutRec.setDataInvioEffettiva(new Date());
                    mnpDbssOutRecDAO.merge(mnpDbssOutRec);
                    mnpDbssOutRecDAO.flush();

                    // tipoRichiesta picks the payload and the endpoint, using the same strings
                    // that creaUniqueIdNotificationMessage maps to types 100, 101 and 102. Every
                    // other value goes to the port-in result call.
                    if ("Donor".equals(mnpDbssOutRec.getTipoRichiesta())){
                        processaInvioNotificaDonorDBSS(mnpDbssOutRec);
                    }
                    else if ("TFC Donor".equals(mnpDbssOutRec.getTipoRichiesta())){
                        processaInvioTFCDonorDBSS(mnpDbssOutRec);
                    } 
                    else if ("PortinCreditOrderMgmt".equals(mnpDbssOutRec.getTipoRichiesta()))
                    {
                    	log.write("9999", "TIPO RICHIESTA: PortinCreditOrderMgmt" + "ProcessType: " +  messaggio.getProcessType());
                    	
                    	
                    	// For a credit-transfer row, a virtual donor request first runs
                    	// processoInvioNotifica, which acts only on TRASFERITO. The TFC recipient
                    	// payload is then sent whether or not the donor is virtual.
                    	if(BoFactory.checkDonorVirtuale(mnpDbssOutRec.getIdRichiestaDbc()))
                    	{
                    		this.processoInvioNotifica(mnpDbssOutRec, messaggio.getProcessType());
                    	}
                		this.processaInvioTFCRecipientDBSS(mnpDbssOutRec);
                    }                    
                    else {
                        processaInvioNotificaDBSS(mnpDbssOutRec);
                    }
                    break;
                default:
                    throw new Exception("la richiesta con unique_id:[" + mnpDbssOutRec.getUniqueId() + "] non esiste sul DB");
            }
            
            // The JMS id is recorded and the recovery row deleted only after the send, or the
            // log-only branch, has finished without an exception.
            insertJMSMessageID(messaggio.getMessageID());
            cancellaMsgRecovery(messaggio);
        
        }
        catch(Exception e){
            log.write("0007","MNP_DBSS_OUT_REC");
            throw e;
        }
    }


    /**
     * Indica se la richiesta e' di un donor virtuale (identificativo che inizia per "DV")
     */
    private boolean isVirtualeDonor(MnpDbssOutRec mnpDbssOutRec) {
        // Returns false for a null id. Otherwise the result depends only on the two-character
        // prefix, so an id such as DV123 gives true.
        String identificativo = mnpDbssOutRec.getIdRichiestaDbc();
        boolean ok = false; 
        if(identificativo != null){
            if(identificativo.startsWith("DV")){
                ok = true;
            }
        }
        return ok;
    }

    private void processoInvioNotifica(MnpDbssOutRec mnpDbssOutRec, String processType) throws StateTransitionNotPossibleException, Exception {
        // Only the TRASFERITO state triggers work. The request's credit-transfer child is cast to
        // RichiestaDonorVirtualeTcBO and notified, and the parent BO then runs sinchronyzeData.
        // Any other state does nothing.
        if ("TRASFERITO".equals(mnpDbssOutRec.getStatoRichiesta()))
        {
            RichiestaDonorVirtualeBO donorVirtualeBO = new RichiestaDonorVirtualeBO(mnpDbssOutRec.getIdRichiestaDbc());
            RichiestaDonorVirtualeTcBO tcBO =  (RichiestaDonorVirtualeTcBO)donorVirtualeBO.getTcRequest();
            tcBO.notificaSpedizioneTrasferimentoCreditoDonorVirtuale(log);
            donorVirtualeBO.sinchronyzeData();
        }	
	}

	/**
     * @param uniqueId
     * @param jmsMessageId 
     * @throws Exception 
     */
    public void acquisisciAttivazione(String uniqueId, int notificationType, String jmsMessageId) throws Exception
    {
        log.write("9999", "Start acquisisci attivazione per uniqueId " + uniqueId);
        // Type 13 reads the discard table and every other type reads the in-record table, both by
        // unique id. get(0) throws when no row matches.
        boolean scarto = false;

        int da_scodare = -1;
        MnpDbssInRec mnpDbssInRec = null;
        MnpDbssScartiIn mnpDbssScartiIn = null;
        
        
        if (notificationType == 13) {
            scarto = true;
            mnpDbssScartiIn = (MnpDbssScartiIn)mnpDbssScartiInDAO.findByProperty("uniqueId", uniqueId).get(0);
            da_scodare = mnpDbssScartiIn.getDaScodare().intValue();
            log.write("9999", "Ottenuto mnpDbssScartiIn " + mnpDbssScartiIn.toString());
        }
        else {
            mnpDbssInRec = (MnpDbssInRec)mnpDbssInRecDAO.findByProperty("uniqueId", uniqueId).get(0);
            da_scodare = mnpDbssInRec.getDaScodare().intValue();
            log.write("9999", "Ottenuto mnpDbssInRec " + mnpDbssInRec.toString());
        }
        
        // Outside the time window the row is only parked with flag 3 and the JMS id is not
        // recorded. manageQueueRestore later moves flag-3 rows back to 1 and queues them again.
        if(messaggioDaScodare())
        {
        	log.write("9999", "Messaggio da scodare temporale ");
            if(!configIF.getAbilitazione(20))
            {
            	log.write("9999","Sistema disabilitato");
            	log.write("5902", "TIPO_NOTIFICA = [" + notificationType + "]");
                throw new SystemDisabledException();
            }
            // finestra temporale e da scodare
            switch(da_scodare)
            {
                // Flags 0 and 3 mean the row was already handled or parked, so only the record is
                // logged and no state change is made.
                case 0:
                case 3:
                	if(scarto)
                		log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(mnpDbssScartiIn) + "]");
                	else
                		log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(mnpDbssInRec) + "]");

                    break;
                case 1:
					if (!scarto) {
						try {
							// [!]: settare da scodare false poi cambiare stato
							// insieme.
							mnpDbssInRec.setDaScodare(0L);
							// The donating operator code decides between the virtual donor BO and
							// the recipient BO. Each one advances the request to ACQUISITA, and
							// the resulting request id is copied onto the in-record before the
							// merge.
							if (AnagOperatori.isVirtualTIMG(mnpDbssInRec.getDonatingCodOp())) 
							  {
                                    log.write("9999", "Si tratta di donor virtual TIMG ");
                                    RichiestaDonorVirtualeBO donorVirtBO = new RichiestaDonorVirtualeBO(mnpDbssInRec);
                                    log.write("9999", "id richiesta " + donorVirtBO.getIdRichiesta());
                                    donorVirtBO.avanzaStatoInAcquisita(log);
                                    mnpDbssInRec.setIdRichiesta(donorVirtBO.getIdRichiesta());
                                 }
                                 else
                                 {
                                    log.write("9999", "Si tratta di una recipient ");
                                    RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(mnpDbssInRec);
                                    log.write("9999", "id richiesta " + recipientBO.getIdRichiesta());
                                    recipientBO.avanzaStatoInAcquisita(log);
                                 	mnpDbssInRec.setIdRichiesta(recipientBO.getIdRichiesta());
                                 }
								mnpDbssInRecDAO.merge(mnpDbssInRec);
							} catch (StateTransitionNotPossibleException e) {
								log.write("9999", "exception " + e.getMessage());
								
								log.write("5901", "Errore nella transizione di stato TRACCIATO :["
										+ Func.getFieldDescription(mnpDbssInRec) + "]");
								
								mnpDbssScartiIn = DbssFormatController.copyFromRecToScarto(mnpDbssScartiIn, mnpDbssInRec);								
								mnpDbssScartiIn.setCausaleScarto("Errore nella transizione di stato");
								mnpDbssScartiIn.setDaScodare(0L);
								mnpDbssScartiInDAO.save(mnpDbssScartiIn);
							} catch (RequestAnnullatedException e) {
								log.write("9999", "exception " + e.getMessage());
								e.printStackTrace();
							}
					}
					else {
						// For a discard, the flag is saved as 0 before notificaScarto runs, so the
						// same discard is not notified twice if the message arrives again.
						mnpDbssScartiIn.setDaScodare(0L);
						mnpDbssScartiInDAO.save(mnpDbssScartiIn);
	                    log.write("9999", "Notifico lo scarto a DBSS TRACCIATO :[" + Func.getFieldDescription(mnpDbssScartiIn) + "]");
	                    notificaScarto(mnpDbssScartiIn);

					}

					break;
                default:
                    throw new Exception("la richiesta con unique_id:[" + uniqueId + "] non esistente sul DB");
            }
            // Recorded only on the in-window path; a parked message leaves no JMS id, so it will
            // be handled again when it comes back.
            insertJMSMessageID(jmsMessageId);
        }
        else
        {
        	if(!scarto){
        		mnpDbssInRec.setDaScodare(3L);
        		mnpDbssInRecDAO.merge(mnpDbssInRec);
	            log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, " + "TRACCIATO :[" + Func.getFieldDescription(mnpDbssInRec) + "]");
        	}
        	else{
        		mnpDbssScartiIn.setDaScodare(3L);
        		mnpDbssScartiInDAO.merge(mnpDbssScartiIn);
	            log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, " + "TRACCIATO :[" + Func.getFieldDescription(mnpDbssScartiIn) + "]");
        	}
        }
    }

    public void gestisciTrasferimentoCredito(PortOutCreditRequest req) throws Exception 
    {
		// Port-out credit requests are not stored here; they go straight to DbssTcEventHandler.
		new DbssTcEventHandler(log).processPortOutCredit(req);
	}

    /*
     * ACQUISIZIONE TRACCIATI DA DBSS
     */

	/**
	 * @param tracciato 
	 */
    private void discardMessage(PortInRequest tracciato) throws Exception 
    {
        // Used when TIPO_SPEDIZIONE is not "01". Only the order item id is kept as the discarded
        // record. Because the flag is 0 and no message is queued, the row is never picked up by
        // the recovery scans or notified back.
        log.write("9999", "Tipo spedizione non valido. Salvataggio in MNP_DBSS_SCARTI_IN");
        MnpDbssScartiIn mnpDbssScartiIn = new MnpDbssScartiIn();
        mnpDbssScartiIn.setRecordScartato(tracciato.getORDER_ITEM_ID());
        mnpDbssScartiIn.setCausaleScarto("Tipo notifica sconosciuto");
        mnpDbssScartiIn.setUniqueId(Func.createUniqueIDNuovaGestione());
        mnpDbssScartiIn.setDaScodare(0L);
        mnpDbssScartiIn.setFlagFurto("0");
        mnpDbssScartiInDAO.save(mnpDbssScartiIn);
        log.write("9999", "Tipo spedizione non valido." + "Salvataggio effettuato");
    }
    
    /**
     * The raw message text is stored, keeping the message's own unique id, with flag 0, so it is
     * never queued or recovered again.
     */
    private void discardMessage(NotificationMessage messaggio) throws Exception {
    	String tracciato = "";
    	MnpDbssScartiIn mnpDbssScartiIn = new MnpDbssScartiIn();
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)messaggio;
        tracciato = (String)message.getTracciato();
        // Text longer than 500 characters is cut to its first 499. For example, 600 characters
        // become 499, while exactly 500 are kept whole.
        if (tracciato!=null && tracciato.length()>500) {
        	tracciato = tracciato.substring(0, 499);
        }
        mnpDbssScartiIn.setRecordScartato(tracciato);
        mnpDbssScartiIn.setCausaleScarto("Tipo notifica sconosciuto");
        mnpDbssScartiIn.setUniqueId(message.getUnique_id());
        mnpDbssScartiIn.setDaScodare(0L);
        mnpDbssScartiInDAO.save(mnpDbssScartiIn);
        log.write("9999", "Tipo spedizione non valido, " + "UniqueId: " + message.getUnique_id());
	}

	/**
	 * Maps tipoRichiesta to process type and notification type: Donor gives D/100, TFC Donor
	 * D/101, PortinCreditOrderMgmt R/102, and any other value, including "Recipient Full", gives
	 * R/4. handleMessage and the retry methods depend on these numbers.
	 */
	public UniqueIdNotificationMessage creaUniqueIdNotificationMessage(MnpDbssOutRec mnpDbssOutRec){
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setSystemProvider(200);
        if ("Donor".equals(mnpDbssOutRec.getTipoRichiesta()))
		{
			messaggio.setProcessType("D");
			messaggio.setNotificationType("100");
		}
		else if ("TFC Donor".equals(mnpDbssOutRec.getTipoRichiesta()))
		{
			messaggio.setProcessType("D");
			messaggio.setNotificationType("101");
		}
		else if ("PortinCreditOrderMgmt".equals(mnpDbssOutRec.getTipoRichiesta()))
		{
			messaggio.setProcessType("R");
			messaggio.setNotificationType("102");
		}
		else{
			messaggio.setProcessType("R");
			messaggio.setNotificationType("4");
		}
		messaggio.setUnique_id(mnpDbssOutRec.getUniqueId());
		return messaggio;
	}

	/**
	* Crea l'oggetto di tipo NotificationMessage corrispondente all' MnpDbssInRec o 
	* all' MnpDbssScartiIn, in base all'istanza specificata come parametro.
	*/
	private UniqueIdNotificationMessage creaUniqueIdNotificationMessageIn(Object objIn) throws Exception {

		// Discard rows get type 13 and anything else is cast to MnpDbssInRec and gets type 1, so
		// passing any other class throws ClassCastException. The process type is V when the
		// donating operator is the virtual one, and R otherwise.
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		
		if (objIn instanceof MnpDbssScartiIn) {
			
			MnpDbssScartiIn mnpDbssScartiIn = (MnpDbssScartiIn)objIn;
			
			if(AnagOperatori.isVirtualTIMG(mnpDbssScartiIn.getDonatingCodOp())){
				messaggio.setProcessType("V");
			}
			else{
				messaggio.setProcessType("R");
			}
			messaggio.setNotificationType("13");
			messaggio.setUnique_id(mnpDbssScartiIn.getUniqueId());	
		}
		else {
			
			MnpDbssInRec mnpDbssInRec = (MnpDbssInRec)objIn;	
			
			if(AnagOperatori.isVirtualTIMG(mnpDbssInRec.getDonatingCodOp())){
				messaggio.setProcessType("V");
			}
			else{
				messaggio.setProcessType("R");
			}
			messaggio.setNotificationType("1");
			messaggio.setUnique_id(mnpDbssInRec.getUniqueId());			
		}
		
		messaggio.setSystemProvider(200);	
		return messaggio;
	}

	/**
     * @param portIn 
     */
    public void acquisisciDaDbss(PortInRequest portIn) throws Exception
    {
        // Only shipment type "01" is processed; every other value is stored as a discard without
        // validation or notification.
        log.write("9999", "Acquisizione richiesta ...");
        if("01".equals(portIn.getTIPO_SPEDIZIONE().getValue()))
        {
            gestisciAttivazione(portIn);
        }
        else 
        {
           discardMessage(portIn);
        }
    }


	/**
	 * @param portIn 
	 */
    private void gestisciAttivazione(PortInRequest portIn) throws Exception
    {
        log.write("9999", "INIZIO CONTROLLI DI BUSINESS PER RICHIESTA CON ORDER_ITEM_ID [" + portIn.getORDER_ITEM_ID() + "]");
        DbssFormatController dbssFormat = new DbssFormatController();
        
// A resource switch chooses which validation rule set checks the request; both fill the same valid
// flag and result rows read below.
if(Resources.isNuoveValidazioniRecipientC092022()){
    dbssFormat.checkTracciatoAttivazioneC092022(portIn);
}
else{
    dbssFormat.checkTracciatoAttivazione(portIn);
}
        
        NotificationMessage notificationMessage = null;
        // Both branches save the row with flag 1 before queuing its message, so the consumer can
        // find it by unique id. If queuing fails, the row stays at 1 and recuperoQueue queues it
        // again.
        if(dbssFormat.isValido())
        {
            log.write("9999", "TRACCIATO VALIDO PER ORDER_ITEM_ID [" + portIn.getORDER_ITEM_ID() + "]." + " MEMORIZZO RICHIESTA IN MNP_DBSS_IN_REC");
            MnpDbssInRec mnpDbssInRec = dbssFormat.getMnpDbssInRec();
            mnpDbssInRec.setUniqueId(Func.createUniqueIDNuovaGestione());
            mnpDbssInRec.setDaScodare(1L);
			mnpDbssInRecDAO.save(mnpDbssInRec);
			
			log.write("9999", "Salvataggio completato" + " " + " MnpDbssInRec [" + mnpDbssInRec.toString() + "]");
			notificationMessage = creaUniqueIdNotificationMessageIn(mnpDbssInRec);
			inserisciNotificaInCoda(notificationMessage);
	        logAction(portIn.getORDER_ITEM_ID(), "DBSS", mnpDbssInRec.getPrefissoTim() + mnpDbssInRec.getNumeroTim(), true);
        }
        else
        {
            log.write("9999", "Messaggio scartato");
            MnpDbssScartiIn mnpDbssScartiIn = dbssFormat.getMnpDbssScartiIn();
            mnpDbssScartiIn.setUniqueId(Func.createUniqueIDNuovaGestione());
            log.write("0032", mnpDbssScartiIn.getCausaleScarto() + " TRACCIATO :[" + Func.getFieldDescription(mnpDbssScartiIn) + "]");
            mnpDbssScartiIn.setDaScodare(1L);
            mnpDbssScartiInDAO.save(mnpDbssScartiIn);
            notificationMessage = creaUniqueIdNotificationMessageIn(mnpDbssScartiIn);
			inserisciNotificaInCoda(notificationMessage);
	        // The audit entry labels a discard with system "BIT" instead of "DBSS"; both calls
	        // report success.
	        logAction(portIn.getORDER_ITEM_ID(), "BIT", mnpDbssScartiIn.getPrefissoTim() + mnpDbssScartiIn.getNumeroTim(), true);
        }  
    }

	/**
	 * Inserisce nuovo messaggio in coda interna tramite un oggetto di classe
	 * NotificationMessage.
	 */
	@Override
	public void inserisciNotificaInCoda(NotificationMessage messaggio)
			throws Exception {
		// Each call goes through the MessageHandler singleton; no message is kept on this
		// controller.
		MessageHandler messageH = null;
		messageH = MessageHandler.getInstance();
		messageH.insertQueue(messaggio);
	}
	
	public void notificaVariazioneStato(String id_richiesta, int tipoNotifica) throws Exception
	{
		// With no file name and type -1, DbssNotifyOutFormatController decides the record's
		// content from the business request alone.
		notificaVariazioneStato( id_richiesta, null, tipoNotifica);
	}
	public void notificaVariazioneStato(String id_richiesta) throws Exception
	{
		notificaVariazioneStato( id_richiesta, null, -1);
	}
	
    /**
     * The out-record comes from the current business request. It is saved with daScodare 1 and
     * daInviare 0 before its message is queued, so inviaNotificaDbss finds it waiting for a send.
     * Any failure is logged with the request id and rethrown.
     */
    public void notificaVariazioneStato(String idRichiesta, String nomeFile, int tipoNotifica) throws Exception {

        MnpDbssOutRec mnpDbssOutRec = null;
        UniqueIdNotificationMessage message = null;

        log.write("9999", "notificaVariazioneStato idrichiesta [" + idRichiesta + "] tipoNotifica [" + tipoNotifica + "]");
        try {
            RequestIF request = BoFactory.getBusinessRequest(idRichiesta);
            DbssNotifyOutFormatController dbssNotOutFormatController = new DbssNotifyOutFormatController();
            mnpDbssOutRec = dbssNotOutFormatController.getMnpDbssOutRec(request, tipoNotifica, nomeFile);
            message = creaUniqueIdNotificationMessage(mnpDbssOutRec);
            mnpDbssOutRec.setDaScodare(1L);
            mnpDbssOutRec.setDaInviare(0L);
            //Salvo su mnp_dbss_out_rec
			mnpDbssOutRecDAO.save(mnpDbssOutRec);
			
			// Codice evento 12: notifica inviata con ritardo
			if ( ("12".equals(mnpDbssOutRec.getCodiceEvento())) && (11 == tipoNotifica) )
			{
				long delayMilliseconds = Resources.getDBSS_NOTIFICA_RECIPIENT_DELAY();
				this.inserisciNotificaInCoda(message,delayMilliseconds);
				log.write("9999", "notificaVariazioneStato idrichiesta [" + idRichiesta + "] tipoNotifica [" + tipoNotifica + "] codiceEvento [" + mnpDbssOutRec.getCodiceEvento() + "] delayed by [" + Long.toString(delayMilliseconds) + "] ms");
			}
			else
			{
                this.inserisciNotificaInCoda(message);
			}
        } catch (Exception e) {
            log.write("9999", e.toString());
            log.write("0040", idRichiesta);
            throw e;
        }
    }

	/**
	 * Only the cloned request is used; when it is null the method does nothing. The ACCODATA row
	 * is saved with flag 0 and no queue message, so it is never sent here but counts as already
	 * notified in getListaNotificheEffettuate, which lets a later INVIATA for the clone pass
	 * checkInvio.
	 */
	public void variazioneStatoScartatoPresaInCarico(
									RichiestaRecipient richiestaRecipient,
									RichiestaRecipient richiestaRecipientClonata)
		throws Exception {	
		
		try{
			if (richiestaRecipientClonata != null) {
				MnpDbssOutRec mnpDbssOutRec = new MnpDbssOutRec();
                mnpDbssOutRec.setNomeFile("RICHIESTA CLONATA");
				mnpDbssOutRec.setIdRichiestaDbc(richiestaRecipientClonata.getId_richiesta());
				mnpDbssOutRec.setOrderItemId(richiestaRecipientClonata.getCodice_richiesta_bit());
				CausaleDesc causaleDesc = new CausaleDesc();
				causaleDesc.addDescrizione(richiestaRecipientClonata.getCausale_accodamento());
				mnpDbssOutRec.setCausaleRifiuto(causaleDesc);
				mnpDbssOutRec.setStatoRichiesta("ACCODATA");
				mnpDbssOutRec.setTipoSpedizione("07");
				// la data cut over che utilizzo per effettuare la notifica di accodamento e', NELL'ORDINE
				//   - il valore messo nella dco trovata, 
				//   - il valore dataCutOverCalcolata, qualora il precedente valore sia nullo
				String data_cut_over_str = richiestaRecipientClonata.getData_cut_over();				
				String data_cut_over_calc_str = richiestaRecipientClonata.getData_cut_over_calc();
	            String data_val_eff_str = richiestaRecipientClonata.getData_validazione_eff();
				// An empty cut-over string is treated the same as a missing one, so the calculated
				// date is used.
				if (data_cut_over_str != null && !data_cut_over_str.equals(""))
					mnpDbssOutRec.setDataCutOver( DateUtils.toDco(data_cut_over_str) );
				else
					mnpDbssOutRec.setDataCutOver( DateUtils.toDco(data_cut_over_calc_str) );
				mnpDbssOutRec.setDataOraEffettivaValidazione(DateUtils.toDate(data_val_eff_str));
				mnpDbssOutRec.setTipoFile(1L) ;
				mnpDbssOutRec.setDaScodare(0L);
				mnpDbssOutRec.setDaInviare(0L);			
				mnpDbssOutRecDAO.save(mnpDbssOutRec);
			}
		
	    }
		catch(Exception e){
			log.write("9999", e.toString());
			throw e;
	    }		
	}

	 /**
	  * Costruisce il tracciato PortInResultRequest da inviare a DBSS.
	  * @param mnpDbssOutRec notifica da inviare
	  * @return PortInResultRequest
	    */
	    private PortInResultRequest creaTracciatoDaNotificare(MnpDbssOutRec mnpDbssOutRec) throws Exception
	    {
	// The description stays null when there is no rejection cause object; otherwise all cause
	// codes are joined with the pipe separator.
	String causaleRifiuto = null;
			if (mnpDbssOutRec.getCausaleRifiuto() != null)
				causaleRifiuto = Func.getStringFromArrayList(mnpDbssOutRec.getCausaleRifiuto().getCausaliCodList(), DBSS_CAUSALE_NOT_REC_OUT_SEPARATOR);
	// Creo l'oggetto di tipo PortInResultRequest
	PortInResultRequest request = new PortInResultRequest();
	ProductOrderForPortInResultRequest po = new ProductOrderForPortInResultRequest();
	 po.setInteractionStatus(mnpDbssOutRec.getStatoRichiesta());
	 po.setDescription(causaleRifiuto);
	// The validation date and the due date are set only when present; otherwise those payload
	// fields are left unset instead of taking the current time.
	Calendar dataValidazione = Calendar.getInstance();
	if (mnpDbssOutRec.getDataOraEffettivaValidazione() != null) {
		dataValidazione.setTime(mnpDbssOutRec.getDataOraEffettivaValidazione());
		po.setInteractionDateComplete(dataValidazione);
	}
	Calendar dataCutOver = Calendar.getInstance();
	if (mnpDbssOutRec.getDataCutOver()!= null) {
		dataCutOver.setTime(mnpDbssOutRec.getDataCutOver());
	    po.setDueDate(dataCutOver);
	}
	// One order item carries three characteristics. The first formats dataVariazioneStato with
	// seconds precision and no zone or milliseconds, so a null state-change date throws
	// NullPointerException here.
	CustomerOrderItem_Type orderItems[] = new CustomerOrderItem_Type[1];
	CustomerOrderItem_Type aCustomerOrderItem = new CustomerOrderItem_Type();
	aCustomerOrderItem.setObjectID(mnpDbssOutRec.getOrderItemId());
	CharacteristicValue_Type caratteristiche[] = new CharacteristicValue_Type[3];
	CharacteristicValue_Type interactionDateCompleteType= new CharacteristicValue_Type();
	CharacteristicSpecification_Type spec1 = new CharacteristicSpecification_Type();
	spec1.setName("InteractionDateComplete");
	interactionDateCompleteType.setCharacteristicSpecification(spec1);
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	interactionDateCompleteType.setValue(sdf.format(mnpDbssOutRec.getDataVariazioneStato()));
	caratteristiche[0]= interactionDateCompleteType;
	CharacteristicValue_Type commentsType= new CharacteristicValue_Type();
	CharacteristicSpecification_Type spec2 = new CharacteristicSpecification_Type();
	spec2.setName("Comments");
	commentsType.setCharacteristicSpecification(spec2);
	commentsType.setValue(mnpDbssOutRec.getNote());
	caratteristiche[1]= commentsType;
	CharacteristicValue_Type techReasonCodeType= new CharacteristicValue_Type();
	CharacteristicSpecification_Type spec3 = new CharacteristicSpecification_Type();
	spec3.setName("TechnicalReasonCode");
	techReasonCodeType.setCharacteristicSpecification(spec3);
	techReasonCodeType.setValue(mnpDbssOutRec.getCodiceEvento());
	caratteristiche[2]= techReasonCodeType;
	aCustomerOrderItem.setCharacteristicValue(caratteristiche);
	orderItems[0]= aCustomerOrderItem;
	po.setCustomerOrderItem(orderItems);
	request.setProductOrder(po);
	//creo l'oggetto composto processdata
	ProcessData pData = new ProcessData();
	// tracciamento dell'identificativo aom e del tipo richiesta
	Parameter[] parametri = new Parameter[2];
	Parameter codiceRichiesta = new Parameter();
	codiceRichiesta.setName("RequestCode");
	codiceRichiesta.setValue(mnpDbssOutRec.getIdentificativoRichiestaAom());
	parametri[0] = codiceRichiesta;
	Parameter tipoRichiesta = new Parameter();
	tipoRichiesta.setName("RequestType");
	tipoRichiesta.setValue(mnpDbssOutRec.getTipoRichiesta());
	parametri[1] = tipoRichiesta;
	Parameters paramsContainer = new Parameters();
	paramsContainer.setParameter(parametri);
	pData.setParameters(paramsContainer);
	request.setProcessData(pData);
	return request;
	}
	
	public void notificaScarto(MnpDbssScartiIn mnpDbssScartiIn) throws Exception
	{
		// State and event code come from DBSSMap entry 2. The ids are set to the fixed "NON
		// ASSEGNABILE" text, so every discard notification for the same order item shares one
		// precedence history in getListaNotificheEffettuate.
		MnpDbssOutRec mnpDbssOutRec = new MnpDbssOutRec();
		DBSSMapInfo dbssMapInfo = DBSSMap.getInfoNotifica(2);
		NotificationMessage message = null;
		
		try
		{		
			mnpDbssOutRec.setCausaleRifiuto(null);
			mnpDbssOutRec.setDataCutOver(null);
			mnpDbssOutRec.setDataOraEffettivaValidazione(null);
			mnpDbssOutRec.setOrderItemId(mnpDbssScartiIn.getOrderItemId());
			mnpDbssOutRec.setStatoRichiesta(dbssMapInfo.getStatoDaNotificare());
			mnpDbssOutRec.setIdRichiestaDbc("NON ASSEGNABILE");
			mnpDbssOutRec.setDataVariazioneStato( new Date() );
			mnpDbssOutRec.setIdentificativoRichiestaAom("NON ASSEGNABILE");		
			// "Recipient Full" maps to type 4, so this notification goes through
			// processaInvioNotificaDBSS and its precedence check.
			mnpDbssOutRec.setTipoRichiesta("Recipient Full");
			mnpDbssOutRec.setCodiceEvento(dbssMapInfo.getCodiceEvento());			
			// tipoFile is 1 when the discard carries a non-empty donating operator code, and 0
			// otherwise.
			if(mnpDbssScartiIn.getDonatingCodOp() != null && !mnpDbssScartiIn.getDonatingCodOp().equalsIgnoreCase(""))
				mnpDbssOutRec.setTipoFile(1L);
			else
				mnpDbssOutRec.setTipoFile(0L);
			// Saved with flag 1 before queuing, following the same save-then-queue order as the
			// other producers.
			mnpDbssOutRec.setDaScodare(1L);
			mnpDbssOutRec.setUniqueId(Func.createUniqueIDNuovaGestione());
			mnpDbssOutRec.setTipoSpedizione("07");

			mnpDbssOutRec.setDaInviare(0L);
			mnpDbssOutRec.setDataVariazioneStato( new Date() );
			mnpDbssOutRecDAO.save(mnpDbssOutRec);
			message = creaUniqueIdNotificationMessage(mnpDbssOutRec);
			inserisciNotificaInCoda(message);
		}
		catch(Exception e){
			log.write("9999", e.toString());
			log.write("0040", mnpDbssScartiIn.getCodRichiesta());
			throw e;
	    }
	}

	/**
	 * @param obj 
	 */
    @Override
    public void updateConfiguration(Object obj) throws Exception
    {
        // The cast fails with ClassCastException for any other object, and in that case the
        // current configuration is kept.
        configIF = (InternalSystemControllerConfigIF)obj;
    }
    
    /**
     * @param messaggio 
     * CANCELLA L'EVENTUALE RIGA RECUPERATA SULLA TABELLA DI RECOVERY DOPO IL SUO TRATTAMENTO
     */
    private void cancellaMsgRecovery(NotificationMessage messaggio) throws Exception
    {
        // Only a redelivered message can have a recovery row, so the delete is tried only when
        // recovery is on and the message is marked redelivered.
        if(Resources.isRecoveryOn() && messaggio.isRedelivered()) {
            log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: " +  Func.getFieldDescription(messaggio));
            deleteRecoveredMessage(messaggio);
        }
    }

    /**
     * @param messaggio 
     * Verifica sul recovery se il messaggio è marcato come da scodare.
     */
    private boolean checkDaScodareXRecovery(UniqueIdNotificationMessage messaggio) throws Exception
    {
        // The out-record's flag is cleared to 0 only when recovery is on, the message is
        // redelivered and checkRecoveredMessage confirms it. Otherwise false sends the caller on
        // to normal processing.
        boolean scodato = false;
        if(Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio))
        {
            MnpDbssOutRec mnpDbssOutRec = (MnpDbssOutRec)mnpDbssOutRecDAO.findByProperty("uniqueId", messaggio.getUnique_id()).get(0);
            mnpDbssOutRec.setDaScodare(0L);
            mnpDbssOutRecDAO.merge(mnpDbssOutRec);
            log.write("9999", "Messaggio scodato per recovery");
            scodato = true;
        }
        return scodato;
    }

    @Override
    public void recuperoQueue(String arg) throws Exception
    {
        // Code 2 queues again the rows still at daScodare 1 in the three tables without changing
        // their flags, after calling svuotaCoda(200). The credit-transfer handler then recovers
        // its own records.
        log.write("9999", "[recuperoQueue] START");
        try
        {
        	svuotaCoda(200);
            manageQueueDbssOutRec(2);
            manageQueueDbssInRec(2);
            manageQueueDbssScartiIn(2);
            DbssTcEventHandler handler = new DbssTcEventHandler(log);
            handler.recuperoQueue();
            log.write("9999", "[recuperoQueue] END");
        }catch(Exception e){
            log.write("9999", "[recuperoQueue] ERROR:" + e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    protected void manageQueueRestore(TimerEvent event) throws Exception
    {
        // Runs only inside the time window. Code 1 takes rows parked at 3, queues them again and
        // moves them to 1, so the consumers treat them as ready to send.
        log.write("9999", "[manageQueueRestore] START");
        if(messaggioDaScodare())
        {
                try
                {
                    manageQueueDbssOutRec(1);                
                    manageQueueDbssInRec(1);
                    manageQueueDbssScartiIn(1);
                    DbssTcEventHandler handler = new DbssTcEventHandler(log);
                    handler.manageQueueRestoreEvent();
                }catch(Exception e){
                    log.write("9999", "[manageQueueRestore] ERROR:" + e.getMessage());
                    e.printStackTrace();
                    throw e;
                }
                log.write("9999", "[manageQueueRestore] END");
           
        }
    }
    
    
    
    
    
    /**
     * Each row gets its own user transaction. A failure rolls back only that row, logs its id_prog
     * and continues with the next one.
     */
    public void manageQueueDbssOutRec(int recuperoCode) throws Exception 
    {
        log.write("9999","Inizio recupero mnp_dbss_out_rec");
        List listMnpDbssOutRec = null;
        MnpDbssOutRec mnpDbssOutRec = new MnpDbssOutRec();
        if(2 == recuperoCode)
        {
            listMnpDbssOutRec = mnpDbssOutRecDAO.getMnpDbssOutRecOrdered(1L);
        }
        else 
        {
           listMnpDbssOutRec = mnpDbssOutRecDAO.getMnpDbssOutRecOrdered(3L);
        }

        // An empty list returns early; the in-record and discard scans check for null instead and
        // simply loop over nothing.
        if(listMnpDbssOutRec.size() == 0) 
        {
            log.write("9999","Non ci sono record da recuperare in mnp_dbss_out_rec");
            return;
        }
        log.write("9999","Num. record da recuperare in mnp_dbss_out_rec: " + listMnpDbssOutRec.size());
        
        UserTransaction uTX = null;     
        UniqueIdNotificationMessage message = null;
		for(Object anAMnpDbssOutRec : listMnpDbssOutRec)
		{
            try 
            {		
                uTX = UserTransactionUtility.beginUserTransaction();  
				mnpDbssOutRec = (MnpDbssOutRec) anAMnpDbssOutRec; 
				message = creaUniqueIdNotificationMessage(mnpDbssOutRec);
				inserisciNotificaInCoda(message);
				// Without moving the flag from 3 to 1, inviaNotificaDbss would only log the row as
				// parked and never send it.
				if(1 == recuperoCode)
				{
					mnpDbssOutRec.setDaScodare(1L);
					mnpDbssOutRecDAO.merge(mnpDbssOutRec);
				}
                UserTransactionUtility.endUserTransaction(uTX, true);   
            }
            catch(Throwable ex) 
            {
                log.write("9999", "Errore nel trattamento del record con id_prog :" + mnpDbssOutRec.getIdProg());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
          }  
        log.write("9999","Fine record da recuperare in mnp_dbss_out_rec");
    }

    
    
    public void manageQueueDbssInRec(int recuperoCode) throws Exception 
    {
        log.write("9999","Inizio recupero mnp_dbss_in_rec");
        MnpDbssInRec mnpDbssInRec = new MnpDbssInRec();
        List listMnpDbssInRec;
        if(2 == recuperoCode)
        {
        	// Code 2 selects rows still waiting (1); any other code selects rows parked outside
        	// the window (3).
        	listMnpDbssInRec = mnpDbssInRecDAO.findByProperty("daScodare", 1L);
        }
        else 
        {
            listMnpDbssInRec = mnpDbssInRecDAO.findByProperty("daScodare", 3L);//Fuori finestra 
        }
        if(listMnpDbssInRec == null) 
        {
            log.write("9999","Non ci sono record da recuperare in MNP_BIT_IN_REC");
            return;
        }
        log.write("9999","num. record da recuperare in mnp_bit_in_rec: " + listMnpDbssInRec.size());
        
        UserTransaction uTX = null;     
        
        for(Object aListMnpDbssInRec : listMnpDbssInRec)
        {
            try 
			{		
				mnpDbssInRec = (MnpDbssInRec) aListMnpDbssInRec;
				uTX = UserTransactionUtility.beginUserTransaction();
                NotificationMessage message = creaUniqueIdNotificationMessageIn(mnpDbssInRec);
                inserisciNotificaInCoda(message);
                // As with the out-records, a parked row must go back to 1, or
                // acquisisciAttivazione would only log it again.
                if(1 == recuperoCode) 
                {
                	mnpDbssInRec.setDaScodare(1L);
					mnpDbssInRecDAO.merge(mnpDbssInRec);
                }
                UserTransactionUtility.endUserTransaction(uTX, true);            
            } 
			catch(Throwable ex) 
			{
				log.write("9999", "Errore nel trattamento del record con id_prog :" + mnpDbssInRec.getIdProg());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
        } 
        log.write("9999","Fine record da recuperare in mnp_dbss_in_rec");
    }

    
    public void manageQueueDbssScartiIn(int recuperoCode) throws Exception 
    {
        log.write("9999","Inizio recupero mnp_dbss_scarti_in");
        MnpDbssScartiIn mnpDbssScartiIn = new MnpDbssScartiIn();
        List listMnpDbssScartiIn;
        if(2 == recuperoCode) 
        {
            // Code 2 selects discard rows still waiting (1); any other code selects rows parked
            // outside the window (3).
            listMnpDbssScartiIn = mnpDbssScartiInDAO.findByProperty("daScodare", 1L);
        }
        else 
        {
        	listMnpDbssScartiIn = mnpDbssScartiInDAO.findByProperty("daScodare", 3L);//Fuori finestra  
        }
        if(listMnpDbssScartiIn == null) 
        {
            log.write("9999","Non ci sono record da recuperare in mnp_dbss_scarti_in");
            return;
        }
        log.write("9999","num. record da recuperare in mnp_dbss_scarti_in: " + listMnpDbssScartiIn.size());
        
        UserTransaction uTX = null;     
        
		for(Object aListMnpDbssScartiIn : listMnpDbssScartiIn)
        {
            try 
            {		
            	mnpDbssScartiIn = (MnpDbssScartiIn) aListMnpDbssScartiIn;
                uTX = UserTransactionUtility.beginUserTransaction();
                NotificationMessage message = creaUniqueIdNotificationMessageIn(mnpDbssScartiIn);
                inserisciNotificaInCoda(message);
                
                // Parked discards go back to 1 so acquisisciAttivazione runs notificaScarto for
                // them.
                if(1 == recuperoCode) 
                {
                	mnpDbssScartiIn.setDaScodare(1L);
                	mnpDbssScartiInDAO.merge(mnpDbssScartiIn);
                }
                UserTransactionUtility.endUserTransaction(uTX, true);            
            } 
            catch(Throwable ex) 
            {
                log.write("9999", "Errore nel trattamento del record con id_prog :" + mnpDbssScartiIn.getIdProg());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }
        log.write("9999","Fine record da recuperare in mnp_dbss_scarti_in");
    }

    private void processaInvioNotificaDBSS(MnpDbssOutRec mnpDbssOutRec)
    throws Exception
	{			
	    // The payload is built before the precedence check, so a missing state-change date fails
	    // here even when the send would be refused. A refused send becomes RuleException, which
	    // handleMessage passes on.
	    PortInResultRequest portInResult = creaTracciatoDaNotificare(mnpDbssOutRec);			
	    HashSet msg_notificati = getListaNotificheEffettuate(mnpDbssOutRec.getOrderItemId(), mnpDbssOutRec.getIdRichiestaDbc(), 0);			
	    if(checkInvio(msg_notificati, mnpDbssOutRec))
	    {
	        DBSSClient clientDbssResponse = null;
	        try
	        {
	        	clientDbssResponse = new DBSSClient();
	            clientDbssResponse.callPortInResult(portInResult, mnpDbssOutRec.getOrderItemId());
	            log.write("9999", "INVIO A DBSS [portInResult]. ESITO POSITIVO: " + mnpDbssOutRec.getOrderItemId());
	        }
	        catch(Exception e){
	            log.write("9999", "INVIO A DBSS [portInResult]. ERRORI: " + mnpDbssOutRec.getOrderItemId());
	            throw e;
	        }
	    }
	    else {
	        log.write("5908", "INVIO A DBSS [portInResult]." + " REGOLE DI PRECEDENZA NON RISPETTATE" + " PER ORDER_ITEM_ID [" + mnpDbssOutRec.getOrderItemId() + "]" + " STATO: [" + mnpDbssOutRec.getStatoRichiesta() + "]");
	        throw new RuleException("Le regole di precedenza non sono rispettate");
	    }
	}

	/**
	 * Torna un set (HashSet) di stati (String) di tutte le notifiche inviate per una richiesta di portabilita',
	 * cercate per order_item_id, ID_RICHIESTA e valore di da scodare.
	 * @param orderItemId id della richiesta
	 * @param idRichiestaDbc identificativo della richiesta
	 * @param daScodare valore di da scodare
	 * @return HashSet
	 */
	 public HashSet getListaNotificheEffettuate(String orderItemId, String idRichiestaDbc, int daScodare) {
		// All three restrictions must hold together. Duplicate states collapse into one set entry,
		// and an empty result gives an empty set, which ANNULLATA takes as nothing pending.
		List criterion = new ArrayList();
		HashSet result= new HashSet();
		criterion.add(Restrictions.eq("orderItemId",orderItemId));
		criterion.add(Restrictions.eq("idRichiestaDbc", idRichiestaDbc));
		criterion.add(Restrictions.eq("daScodare",Long.valueOf(daScodare)));
		List result1=mnpDbssOutRecDAO.findByCriteria(criterion);
		for(Object aResult1 : result1) {
			MnpDbssOutRec mnpDbssOutRec=(MnpDbssOutRec)aResult1;
			result.add(mnpDbssOutRec.getStatoRichiesta());
		}
		return result;		
	}
	
	private void logAction(String TID, String sistema, String utenza, boolean isOk) 
	{
	    // Builds a security audit entry; isOk true maps to status 0 and "OK", false to -1 and
	    // "KO". Errors are only printed, so an audit failure never stops the caller.
	    int azione = ActionLogMapping.RicezioneNotificaInfobus;
	    try 
	    {
	        SessionInfo sI = new SessionInfo(Resources.getHostAddress(), Resources.getHostName(), null, null, null, null, null, "BEA", null);
	        Map params = new HashMap();
	        params.put("TID", TID);
	        params.put("Sistema", sistema);                
	        String oggetto = "Utenza = " + utenza;
	        Azione action = new Azione(azione, params,isOk?0:-1, oggetto, isOk?"OK":"KO");
	        Tracer.log(sI, action);
	    } catch (Exception e) 
	    {
	        System.err.println("Errore nel log di sicurezza per l'azione  : " + azione);
	        e.printStackTrace();
	    }
	}

	@Override
	protected int getSystemControllerProvider() {
		// Returns the same value that the enable check passes to getAbilitazione.
		return 20;
	}

	private void inserisciCodaDbss(Long uniqueId, int notificationType) throws Exception{
		// Unlike creaUniqueIdNotificationMessage, this message sets no process type; only the
		// unique id, provider and notification type are filled in.
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
	    messaggio.setUnique_id(uniqueId.toString());
	    messaggio.setSystemProvider(200);
	    messaggio.setNotificationType(String.valueOf(notificationType));
	    
	    try{
			this.inserisciNotificaInCoda(messaggio);
	    	log.write("0046", " MNP_DBSS_OUT_REC CON UNIQUEID:" + uniqueId.toString());
            }
            catch(Exception e){
                log.write("9999", e.toString());
                log.write("0040", uniqueId.toString());
                throw e;
            }        	
	}

	@Override
	public void retryIBSend(Long uniqueId, int notificationType) throws Exception {	    
	    
	    // Sends directly without going through the queue and leaves daScodare unchanged. It also
	    // skips the enable check and the recovery check. Type 102 calls only the TFC recipient
	    // send, without the virtual donor step, and other types stop after the lookup.
	    MnpDbssOutRec mnpDbssOutRec = (MnpDbssOutRec) mnpDbssOutRecDAO.findByProperty("uniqueId", String.valueOf(uniqueId)).get(0);
		if(mnpDbssOutRec==null) throw new Exception("ERRORE DURANTE retryIBSend, " + "LA NOTIFICA DBSS OUT UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
	    if(notificationType == 4) {
			mnpDbssOutRec.setDataInvioEffettiva(new Date());
		    mnpDbssOutRecDAO.merge(mnpDbssOutRec);
		    mnpDbssOutRecDAO.flush();
        	processaInvioNotificaDBSS(mnpDbssOutRec);
	    } 
	    else if(notificationType == 100) {
			mnpDbssOutRec.setDataInvioEffettiva(new Date());
		    mnpDbssOutRecDAO.merge(mnpDbssOutRec);
		    mnpDbssOutRecDAO.flush();
		    processaInvioNotificaDonorDBSS(mnpDbssOutRec);
	    }  
	    else if(notificationType == 101) { 
			mnpDbssOutRec.setDataInvioEffettiva(new Date());
		    mnpDbssOutRecDAO.merge(mnpDbssOutRec);
		    mnpDbssOutRecDAO.flush();
	    	processaInvioTFCDonorDBSS(mnpDbssOutRec);
	    }
	    else if (notificationType == 102) {
			mnpDbssOutRec.setDataInvioEffettiva(new Date());
		    mnpDbssOutRecDAO.merge(mnpDbssOutRec);
		    mnpDbssOutRecDAO.flush();
	    	processaInvioTFCRecipientDBSS(mnpDbssOutRec);
		}

	}

	@Override
	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {
	    // Only the four out-record types are handled. The row is set back to 1 and flushed before
	    // queuing, so inviaNotificaDbss sends it instead of just logging it.
	    if(notificationType == 4 ||
	       notificationType == 101 ||
	       notificationType == 102 ||	   
	       notificationType == 100
	      ) {
		    MnpDbssOutRec mnpDbssOutRec = (MnpDbssOutRec) mnpDbssOutRecDAO.findByProperty("uniqueId", String.valueOf(uniqueId)).get(0);
			if(mnpDbssOutRec==null) throw new Exception("ERRORE DURANTE retryQueueSend, " +"LA NOTIFICA DBSS OUT UNIQUE_ID :" +uniqueId +" NON ESISTE SUL DB");
			mnpDbssOutRec.setDaScodare(1L);
		    mnpDbssOutRecDAO.merge(mnpDbssOutRec);
		    mnpDbssOutRecDAO.flush();
	        inserisciCodaDbss(uniqueId, notificationType);
			log.write("0046", "MessageQueueDbssOut");			
		}			
	}
	
	
	  /**
	 * 
	*	@param mnpDbssOutRec
	*/
    private void processaInvioNotificaDonorDBSS(MnpDbssOutRec mnpDbssOutRec) throws Exception 
	     {
	        
	        // The state picks the operation: IN VALIDAZIONE gives portoutOrder, DONOR_VALIDATAOK
	        // gives validatePortout, and DONOR_VALIDATAKO and DONOR_ESPLETATA both give
	        // notifyPortout. Any other state sends nothing and raises no error, so the message
	        // still counts as handled.
	        try
	        {
	        	PortingOutMgmtClient client = new PortingOutMgmtClient();
	        	if("IN VALIDAZIONE".equals(mnpDbssOutRec.getStatoRichiesta()))
	        	{
	        		PortoutOrderRequest request = creaTracciatoDonorPIC(mnpDbssOutRec);
	        		log.write("9999", "INVIO A DBSS DONOR [portingOutMgmt.portoutOrder]");
		            client.callPortoutOrder(request);
		            log.write("9999", "INVIATA RICHIESTA: [" + mnpDbssOutRec.getIdentificativoRichiestaAom() + "] " + "STATO: [" + mnpDbssOutRec.getStatoRichiesta() + "]");
	        	}
		        else if(DBSSMap.DONOR_VALIDATAOK.equals(mnpDbssOutRec.getStatoRichiesta()))
		        {
		        	ValidatePortoutRequest request = creaTracciatoDonorValidata(mnpDbssOutRec);
		        	log.write("9999", "INVIO A DBSS DONOR [portingOutMgmt.validatePortout]");
		            client.callValidatePortout(request);
		            log.write("9999", "INVIATA RICHIESTA: [" + mnpDbssOutRec.getIdentificativoRichiestaAom() + "] " + "STATO: [" + mnpDbssOutRec.getStatoRichiesta() + "]");
		        }
		        
		        else if(DBSSMap.DONOR_VALIDATAKO.equals(mnpDbssOutRec.getStatoRichiesta()))
		        {
		        	NotifyPortoutRequest request = creaTracciatoDonorNotify(mnpDbssOutRec);
		        	log.write("9999", "INVIO A DBSS DONOR [portingOutMgmt.notifyPortout]");
		            client.callNotifyPortout(request);
		            log.write("9999", "INVIATA RICHIESTA: [" + mnpDbssOutRec.getIdentificativoRichiestaAom() + "] " + "STATO: [" + mnpDbssOutRec.getStatoRichiesta() + "]");
		        }
		        else if(DBSSMap.DONOR_ESPLETATA.equals(mnpDbssOutRec.getStatoRichiesta()))
		        {
		        	NotifyPortoutRequest request = creaTracciatoDonorNotify(mnpDbssOutRec);
		        	log.write("9999", "INVIO A DBSS DONOR [portingOutMgmt.notifyPortout]");
		            client.callNotifyPortout(request);
		            log.write("9999", "INVIATA RICHIESTA: [" + mnpDbssOutRec.getIdentificativoRichiestaAom() + "] " + "STATO: [" + mnpDbssOutRec.getStatoRichiesta() + "]");
		        }
	            
	        }
	        catch(Exception e){
	            log.write("9999", "INVIO A DBSS DONOR [portingOutMgmt]. ERRORI: " + mnpDbssOutRec.getOrderItemId());
	            throw e;
	        }
	    }
	    
	  /**
		 * 
		 *	@param mnpDbssOutRec
		 */
	    private void processaInvioTFCDonorDBSS(MnpDbssOutRec mnpDbssOutRec) throws Exception {
	        // Creo l'oggetto di tipo PortOutCreditResultRequest 
	        PortOutCreditResultRequest portOutCreditResultRequest = creaTracciatoTFCDonor(mnpDbssOutRec);
	        // The payload is built before this try block, so a wrong event code throws
	        // RuleException without the ERRORI log line.
	        try{
	            DBSSClient clientDbssResponse = new DBSSClient();
	            clientDbssResponse.callPortOutCreditResult(portOutCreditResultRequest, mnpDbssOutRec.getOrderItemId());
	            log.write("9999", "INVIO A DBSS [portOutCreditResult]. ESITO POSITIVO: " + mnpDbssOutRec.getOrderItemId());
	        }catch(Exception e){
	            log.write("9999", "INVIO A DBSS [portOutCreditResult]. ERRORI: " + mnpDbssOutRec.getOrderItemId());
	            throw e;
	        }
	    }
	    
		private void processaInvioTFCRecipientDBSS(MnpDbssOutRec mnpDbssOutRec) throws Exception
	    {
	        // Built outside the try block, so the "13" event-code check fails before the client is
	        // created and without the error log line.
	        UpdatePortinCreditTransferRequest portinCreditRequest = creaTracciatoTFCRecipient(mnpDbssOutRec);
	        try
	        {
				TransferCreditOrderMgmtClient client = new TransferCreditOrderMgmtClient();
	            client.callPortInCredit(portinCreditRequest);
	            log.write("9999", "INVIO A DBSS [portinCredit]. ESITO POSITIVO PER TFC RECIPIENT [" + mnpDbssOutRec.getMsisdn() + "]");
	        }
	        catch(Exception e){
	            log.write("9999", "INVIO A DBSS [portinCredit]. ERRORI INVIO TFC RECIPIENT [" + mnpDbssOutRec.getMsisdn() + "]");
	            throw e;
			}
		}

	    private PortOutCreditResultRequest creaTracciatoTFCDonor(MnpDbssOutRec mnpDbssOutRec) throws Exception 
	    {
	    	// Only event code "04" is accepted, and a null code throws NullPointerException. The
	    	// payload carries two characteristics and only the RequestCode parameter, with no
	    	// RequestType as in the port-in result.
	    	if(!mnpDbssOutRec.getCodiceEvento().equals("04"))
	    		throw new RuleException("Tipo notifica non TFC");
	    	PortOutCreditResultRequest request = new PortOutCreditResultRequest();
		    ProductOrderForPortOutCreditResultRequest po = new ProductOrderForPortOutCreditResultRequest();
		    po.setInteractionStatus(mnpDbssOutRec.getStatoRichiesta());
		    
		    //Qui creo l'array di orderItem
		    CustomerOrderItemPortOutCreditResult_Type orderItems[] = new CustomerOrderItemPortOutCreditResult_Type[1];
		    CustomerOrderItemPortOutCreditResult_Type aCustomerOrderItem = new CustomerOrderItemPortOutCreditResult_Type();
		    //Do al customerOrderItem un objectID, che è l'OrderItemId
		    aCustomerOrderItem.setObjectID(mnpDbssOutRec.getOrderItemId());
		    
		    //Creo un array di caratteristiche per il customerOrderItem
		    CharacteristicValuePortOutCreditResult_Type caratteristiche[] = new CharacteristicValuePortOutCreditResult_Type[2];
			
			//Qui valorizzo la caratteristica - DATA NOTIFICA STATO EFFETTUATA
			CharacteristicValuePortOutCreditResult_Type interactionDateCompleteType= new CharacteristicValuePortOutCreditResult_Type();
			CharacteristicSpecificationPortOutCreditResult_Type spec1 = new CharacteristicSpecificationPortOutCreditResult_Type();
			spec1.setName("InteractionDateComplete");
			interactionDateCompleteType.setCharacteristicSpecification(spec1);
			//Valorizzo con la data di variazione stato
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			interactionDateCompleteType.setValue(sdf.format(mnpDbssOutRec.getDataVariazioneStato()));
			//Carico la caratteristica sotto
			caratteristiche[0]= interactionDateCompleteType;
			
			//Qui valorizzo la caratteristica - TECHNICAL REASON CODE
			CharacteristicValuePortOutCreditResult_Type techReasonCodeType= new CharacteristicValuePortOutCreditResult_Type();
			CharacteristicSpecificationPortOutCreditResult_Type spec2 = new CharacteristicSpecificationPortOutCreditResult_Type();
			spec2.setName("TechnicalReasonCode");
			techReasonCodeType.setCharacteristicSpecification(spec2);
			//Valorizzo il technical reason code con il codice evento
			techReasonCodeType.setValue(mnpDbssOutRec.getCodiceEvento());
			//Carico la caratteristica sotto
			caratteristiche[1]= techReasonCodeType;
			
			//Assegno l'array di caratteristiche al customerOrderItem
			aCustomerOrderItem.setCharacteristicValue(caratteristiche);
			//Carico l'orderItem sotto
			orderItems[0]= aCustomerOrderItem;
			
			//Assegno l'array di orderItem al productOrder
			po.setCustomerOrderItem(orderItems);
			
			//Assegno il productOrder al request
			request.setProductOrder(po);
	    	
			//creo l'oggetto composto processdata
			ProcessData pData = new ProcessData();
			 
			// tracciamento dell'identificativo aom
			Parameter[] parametri = new Parameter[1];
			Parameter codiceRichiesta = new Parameter();
			codiceRichiesta.setName("RequestCode");
			codiceRichiesta.setValue(mnpDbssOutRec.getIdentificativoRichiestaAom());
			parametri[0] = codiceRichiesta;
			
			Parameters paramsContainer = new Parameters();
			paramsContainer.setParameter(parametri);
			pData.setParameters(paramsContainer);
			
			request.setProcessData(pData);			
	    	
	    	return request;
	    }
	    
	    private PortoutOrderRequest creaTracciatoDonorPIC(MnpDbssOutRec mnpDbssOutRec) throws Exception 
	    {
	    	// Requires event code "01". Every characteristic value is wrapped in a one-element
	    	// array. The payload needs non-null state-change and cut-over dates, the fixed
	    	// MNPRequestType "DONOR", and a product bundle with the recipient and donor operator
	    	// codes.
	    	if(!mnpDbssOutRec.getCodiceEvento().equals("01"))
	    		throw new RuleException("Tipo notifica errata. Richiesta notifica IN VALIDAZIONE.");
	    	PortoutOrderRequest request = new PortoutOrderRequest();
	    	
	    	// Creazione CustomerOrder
	    	CustomerOrderType cot = new CustomerOrderType();
		    
		    //Qui creo l'array di orderItem
	    	CustomerOrderItemType orderItems[] = new CustomerOrderItemType[1];
	    	CustomerOrderItemType aCustomerOrderItem = new CustomerOrderItemType();
		    
		    //Creo un array di caratteristiche per il customerOrderItem
	    	CharacteristicValueType cvts[] = new CharacteristicValueType[7];
	    	// -- Caratteristica - Msisdn
	    	CharacteristicValueType valueTypeMsisdn = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstServiceNumber = new CharacteristicSpecificationType();
	    	cstServiceNumber.setName(new String[] { "ServiceNumber" });
	    	valueTypeMsisdn.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstServiceNumber });
	    	valueTypeMsisdn.setValue(new String[] { mnpDbssOutRec.getMsisdn() });
	    	cvts[0] = valueTypeMsisdn;
	    	// -- Caratteristica - Request Id
	    	CharacteristicValueType valueTypeMnpRequestId = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstMnpRequestId = new CharacteristicSpecificationType();
	    	cstMnpRequestId.setName(new String[] { "MNPRequestId" });
	    	valueTypeMnpRequestId.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstMnpRequestId });
	    	valueTypeMnpRequestId.setValue(new String[] { mnpDbssOutRec.getIdRichiestaDbc() });
	    	cvts[1] = valueTypeMnpRequestId;
	    	// -- Caratteristica - Data variazione stato
	    	CharacteristicValueType valueTypeDataVariazioneStato = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstDataVariazioneStato = new CharacteristicSpecificationType();
	    	cstDataVariazioneStato.setName(new String[] { "LastInteractionDate" });
	    	valueTypeDataVariazioneStato.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstDataVariazioneStato });
	    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			
			valueTypeDataVariazioneStato.setValue(new String[] { sdf.format(mnpDbssOutRec.getDataVariazioneStato()) });
	    	cvts[2] = valueTypeDataVariazioneStato;
	    	// -- Caratteristica - CreditTransfer
	    	CharacteristicValueType valueTypeCreditTransfer = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstCreditTransfer = new CharacteristicSpecificationType();
	    	cstCreditTransfer.setName(new String[] { "CreditTransfer" });
	    	valueTypeCreditTransfer.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstCreditTransfer });
	    	valueTypeCreditTransfer.setValue(new String[] { mnpDbssOutRec.getFlagTc() });
	    	cvts[3] = valueTypeCreditTransfer;
	    	// -- Caratteristica - MNPRequestType
	    	CharacteristicValueType valueTypeMNPRequestType = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstMNPRequestType = new CharacteristicSpecificationType();
	    	cstMNPRequestType.setName(new String[] { "MNPRequestType" });
	    	valueTypeMNPRequestType.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstMNPRequestType });
	    	valueTypeMNPRequestType.setValue(new String[] { "DONOR" });
	    	cvts[4] = valueTypeMNPRequestType;
	    	// -- Caratteristica - MNPRequestStatus
	    	CharacteristicValueType valueTypeMNPRequestStatus = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstMNPRequestStatus = new CharacteristicSpecificationType();
	    	cstMNPRequestStatus.setName(new String[] { "MNPRequestStatus" });
	    	valueTypeMNPRequestStatus.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstMNPRequestStatus });
	    	valueTypeMNPRequestStatus.setValue(new String[] { mnpDbssOutRec.getStatoRichiesta() });
	    	cvts[5] = valueTypeMNPRequestStatus;
	    	// -- Caratterisica - ActualDispatchDate
	    	CharacteristicValueType valueTypeActualDispatchDate = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstActualDispatchDate = new CharacteristicSpecificationType();
	    	cstActualDispatchDate.setName(new String[] { "ActualDispatchDate" });
	    	valueTypeActualDispatchDate.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstActualDispatchDate });
			
			valueTypeActualDispatchDate.setValue(new String[] { sdf.format(mnpDbssOutRec.getDataCutOver()) });
	    	cvts[6] = valueTypeActualDispatchDate;
			
			ProductBundleType productBundle = new ProductBundleType(); 
			
			ProductCharacteristicValueType pcvt[] = new ProductCharacteristicValueType[2];
	    	
	    	ProductCharacteristicValueType recipientValueType = new ProductCharacteristicValueType();
	    	ProductSpecCharacteristicType recipient = new ProductSpecCharacteristicType();
			recipient.setName("RecipientOLOCode");
			recipientValueType.setProductSpecCharacteristic(recipient);
			recipientValueType.setValue(mnpDbssOutRec.getCodiceOperatoreRecEff());
			pcvt[0] = recipientValueType;
			
			ProductCharacteristicValueType donorValueType = new ProductCharacteristicValueType();
	    	ProductSpecCharacteristicType donor = new ProductSpecCharacteristicType();
			donor.setName("OLOCode");
			donorValueType.setProductSpecCharacteristic(donor);
			donorValueType.setValue(mnpDbssOutRec.getCodiceOperatoreDonEff());
			pcvt[1] = donorValueType;
			productBundle.setProductCharacteristicValue(pcvt);
	    	
	    	//Assegno l'array di caratteristiche al customerOrderItem
	    	aCustomerOrderItem.setCharacteristicValue(cvts);
	    	aCustomerOrderItem.setProductBundle(productBundle);
			//Carico l'orderItem sotto
	    	orderItems[0] = aCustomerOrderItem;
	    	
	    	//Assegno l'array di orderItem al customerOrder
	    	cot.setCustomerOrderItem(orderItems);
	    	
	    	// Assegno CustomerOrder a request
	    	request.setCustomerOrder(cot);
	    	
	    	return request;
	    }
	    
	    private ValidatePortoutRequest creaTracciatoDonorValidata(MnpDbssOutRec mnpDbssOutRec) throws Exception
	    {
	    	// Requires event code "02". It builds five characteristics, the last one taken from
	    	// the effective validation date, which must be non-null.
	    	if(!mnpDbssOutRec.getCodiceEvento().equals("02"))
	    		throw new RuleException("Tipo notifica errata. Richiesta notifica ACCETTATA.");
		    ValidatePortoutRequest request = new ValidatePortoutRequest();
		    
		    //Product Order
			ProductOrderType pot = new ProductOrderType();
		    //Qui creo l'array di orderItem
	    	CustomerOrderItemType orderItems[] = new CustomerOrderItemType[1];
	    	CustomerOrderItemType aCustomerOrderItem = new CustomerOrderItemType();
		    
		    //Creo un array di caratteristiche per il customerOrderItem
	    	CharacteristicValueType cvts[] = new CharacteristicValueType[5];
	    	// -- Caratteristica - Msisdn
	    	CharacteristicValueType valueTypeMsisdn = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstServiceNumber = new CharacteristicSpecificationType();
	    	cstServiceNumber.setName(new String[] { "ServiceNumber" });
	    	valueTypeMsisdn.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstServiceNumber });
	    	valueTypeMsisdn.setValue(new String[] { mnpDbssOutRec.getMsisdn() });
	    	cvts[0] = valueTypeMsisdn;
	    	// -- Caratteristica - Request Id
	    	CharacteristicValueType valueTypeMnpRequestId = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstMnpRequestId = new CharacteristicSpecificationType();
	    	cstMnpRequestId.setName(new String[] { "MNPRequestId" });
	    	valueTypeMnpRequestId.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstMnpRequestId });
	    	valueTypeMnpRequestId.setValue(new String[] { mnpDbssOutRec.getIdRichiestaDbc() });
	    	cvts[1] = valueTypeMnpRequestId;
	    	// -- Caratteristica - Data variazione stato
	    	CharacteristicValueType valueTypeDataVariazioneStato = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstDataVariazioneStato = new CharacteristicSpecificationType();
	    	cstDataVariazioneStato.setName(new String[] { "LastInteractionDate" });
	    	valueTypeDataVariazioneStato.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstDataVariazioneStato });
	    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			
			valueTypeDataVariazioneStato.setValue(new String[] { sdf.format(mnpDbssOutRec.getDataVariazioneStato()) });
	    	cvts[2] = valueTypeDataVariazioneStato;
	    	// -- Caratteristica - MNPRequestStatus
	    	CharacteristicValueType valueTypeMNPRequestStatus = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstMNPRequestStatus = new CharacteristicSpecificationType();
	    	cstMNPRequestStatus.setName(new String[] { "MNPRequestStatus" });
	    	valueTypeMNPRequestStatus.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstMNPRequestStatus });
	    	valueTypeMNPRequestStatus.setValue(new String[] { mnpDbssOutRec.getStatoRichiesta() });
	    	cvts[3] = valueTypeMNPRequestStatus;
	    	// -- Caratterisica - InteractionDateComplete
	    	CharacteristicValueType valueTypeInteractionDateComplete = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstInteractionDateComplete = new CharacteristicSpecificationType();
	    	cstInteractionDateComplete.setName(new String[] { "InteractionDateComplete" });
	    	valueTypeInteractionDateComplete.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstInteractionDateComplete });
			
			valueTypeInteractionDateComplete.setValue(new String[] { sdf.format(mnpDbssOutRec.getDataOraEffettivaValidazione()) });
	    	cvts[4] = valueTypeInteractionDateComplete;

	    	//Assegno l'array di caratteristiche al customerOrderItem
	    	aCustomerOrderItem.setCharacteristicValue(cvts);
	    	//Carico l'orderItem sotto
	    	orderItems[0] = aCustomerOrderItem;
	    	
	    	//Assegno l'array di orderItem al productOrder
	    	pot.setCustomerOrderItem(orderItems);
	    	
	    	// Assegno ProductOrder a request
	    	request.setProductOrder(pot);
	    	
	    	return request;
	    }
	    
	    private NotifyPortoutRequest creaTracciatoDonorNotify(MnpDbssOutRec mnpDbssOutRec) throws Exception
	    {
	    	// Requires event code "03". Both branches fill six slots. DONOR_ESPLETATA adds the
	    	// validation date and the state-change date as ActualDueDate. Any other state adds
	    	// MNPResult (the joined causes, or null when there are none) and then the validation
	    	// date, which must be non-null in both branches.
	    	if(!mnpDbssOutRec.getCodiceEvento().equals("03"))
	    		throw new RuleException("Tipo notifica errata. Richiesta notifica ACCETTATA.");
	    	NotifyPortoutRequest request = new NotifyPortoutRequest();
		    
		    //Product Order
			ProductOrderType pot = new ProductOrderType();
		    //Qui creo l'array di orderItem
	    	CustomerOrderItemType orderItems[] = new CustomerOrderItemType[1];
	    	CustomerOrderItemType aCustomerOrderItem = new CustomerOrderItemType();
		    
		    //Creo un array di caratteristiche per il customerOrderItem
	    	CharacteristicValueType cvts[] = (DBSSMap.DONOR_ESPLETATA.equals(mnpDbssOutRec.getStatoRichiesta())) ? new CharacteristicValueType[6] : new CharacteristicValueType[6];
	    	// -- Caratteristica - Msisdn
	    	CharacteristicValueType valueTypeMsisdn = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstServiceNumber = new CharacteristicSpecificationType();
	    	cstServiceNumber.setName(new String[] { "ServiceNumber" });
	    	valueTypeMsisdn.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstServiceNumber });
	    	valueTypeMsisdn.setValue(new String[] { mnpDbssOutRec.getMsisdn() });
	    	cvts[0] = valueTypeMsisdn;
	    	// -- Caratteristica - Request Id
	    	CharacteristicValueType valueTypeMnpRequestId = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstMnpRequestId = new CharacteristicSpecificationType();
	    	cstMnpRequestId.setName(new String[] { "MNPRequestId" });
	    	valueTypeMnpRequestId.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstMnpRequestId });
	    	valueTypeMnpRequestId.setValue(new String[] { mnpDbssOutRec.getIdRichiestaDbc() });
	    	cvts[1] = valueTypeMnpRequestId;
	    	// -- Caratteristica - Data variazione stato
	    	CharacteristicValueType valueTypeDataVariazioneStato = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstDataVariazioneStato = new CharacteristicSpecificationType();
	    	cstDataVariazioneStato.setName(new String[] { "LastInteractionDate" });
	    	valueTypeDataVariazioneStato.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstDataVariazioneStato });
	    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			
			valueTypeDataVariazioneStato.setValue(new String[] { sdf.format(mnpDbssOutRec.getDataVariazioneStato()) });
	    	cvts[2] = valueTypeDataVariazioneStato;
	    	// -- Caratteristica - MNPRequestStatus
	    	CharacteristicValueType valueTypeMNPRequestStatus = new CharacteristicValueType();
	    	CharacteristicSpecificationType cstMNPRequestStatus = new CharacteristicSpecificationType();
	    	cstMNPRequestStatus.setName(new String[] { "MNPRequestStatus" });
	    	valueTypeMNPRequestStatus.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstMNPRequestStatus });
	    	valueTypeMNPRequestStatus.setValue(new String[] { mnpDbssOutRec.getStatoRichiesta() });
	    	cvts[3] = valueTypeMNPRequestStatus;
	    	// -- Requisiti diversi a seconda dello stato
	    	if(DBSSMap.DONOR_ESPLETATA.equals(mnpDbssOutRec.getStatoRichiesta()))
	    	{
	    		// -- Caratterisica - InteractionDateComplete
		    	CharacteristicValueType valueTypeInteractionDateComplete = new CharacteristicValueType();
		    	CharacteristicSpecificationType cstInteractionDateComplete = new CharacteristicSpecificationType();
		    	cstInteractionDateComplete.setName(new String[] { "InteractionDateComplete" });
		    	valueTypeInteractionDateComplete.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstInteractionDateComplete });
				
				valueTypeInteractionDateComplete.setValue(new String[] { sdf.format(mnpDbssOutRec.getDataOraEffettivaValidazione()) });
	    
		    	cvts[4] = valueTypeInteractionDateComplete;
		    	// -- Caratterisica - ActualDueDate
		    	CharacteristicValueType valueTypeActualDueDate = new CharacteristicValueType();
		    	CharacteristicSpecificationType cstActualDueDate = new CharacteristicSpecificationType();
		    	cstActualDueDate.setName(new String[] { "ActualDueDate" });
		    	valueTypeActualDueDate.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstActualDueDate });
				
				valueTypeActualDueDate.setValue(new String[] { sdf.format(mnpDbssOutRec.getDataVariazioneStato()) });
		    
		    	cvts[5] = valueTypeActualDueDate;
	    	}
	    	else
	    	{
	    		// -- Caratteristica - MNPResult
		    	CharacteristicValueType valueTypeMNPResult = new CharacteristicValueType();
		    	CharacteristicSpecificationType cstMNPResult = new CharacteristicSpecificationType();
		    	cstMNPResult.setName(new String[] { "MNPResult" });
		    	valueTypeMNPResult.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstMNPResult });
		    	String causaleRifiuto = null;
				if (mnpDbssOutRec.getCausaleRifiuto() != null)
					causaleRifiuto = Func.getStringFromArrayList(mnpDbssOutRec.getCausaleRifiuto().getCausaliCodList(), DBSS_CAUSALE_NOT_REC_OUT_SEPARATOR);
				
		    	valueTypeMNPResult.setValue(new String[] { causaleRifiuto });
		    	cvts[4] = valueTypeMNPResult;
		    	
		    	// -- Caratterisica - InteractionDateComplete
		    	CharacteristicValueType valueTypeInteractionDateComplete = new CharacteristicValueType();
		    	CharacteristicSpecificationType cstInteractionDateComplete = new CharacteristicSpecificationType();
		    	cstInteractionDateComplete.setName(new String[] { "InteractionDateComplete" });
		    	valueTypeInteractionDateComplete.setCharacteristicSpecification(new CharacteristicSpecificationType[] { cstInteractionDateComplete });
				
				valueTypeInteractionDateComplete.setValue(new String[] { sdf.format(mnpDbssOutRec.getDataOraEffettivaValidazione()) });
		    	cvts[5] = valueTypeInteractionDateComplete;

	    	}
	    	
	    	
	    	//Assegno l'array di caratteristiche al customerOrderItem
	    	aCustomerOrderItem.setCharacteristicValue(cvts);
	    	//Carico l'orderItem sotto
	    	orderItems[0] = aCustomerOrderItem;
	    	
	    	//Assegno l'array di orderItem al productOrder
	    	pot.setCustomerOrderItem(orderItems);
	    	
	    	// Assegno ProductOrder a request
	    	request.setProductOrder(pot);
	    	
	    	return request;
	    }
	    
	    private UpdatePortinCreditTransferRequest creaTracciatoTFCRecipient(MnpDbssOutRec mnpDbssOutRec) throws Exception
		{
			// Requires event code "13". The customer order id is idRichiestaDbc, while the
			// MNPRequestId characteristic carries the AOM identifier. Both dates must be non-null.
			// The credit goes in the product bundle as OutstandingBalance and the msisdn in the
			// product as ServiceNumber.
			if(!mnpDbssOutRec.getCodiceEvento().equals("13"))
				throw new RuleException("Tipo notifica non TFC Recipient");
UpdatePortinCreditTransferRequest request = new UpdatePortinCreditTransferRequest();
		    dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CustomerOrderType customerOrder = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CustomerOrderType();
		    customerOrder.setID(mnpDbssOutRec.getIdRichiestaDbc());
		    dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CustomerOrderItemType orderItems[] = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CustomerOrderItemType[1];
		    dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CustomerOrderItemType aCustomerOrder = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CustomerOrderItemType();
		    dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicValueType caratteristiche[] = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicValueType[6];
		    dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicValueType caratteristica1 = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicValueType();
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicSpecificationType idRichiestaAOM = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicSpecificationType();
			idRichiestaAOM.setName("MNPRequestId");
			caratteristica1.setCharacteristicSpecification(idRichiestaAOM);
			caratteristica1.setValue(mnpDbssOutRec.getIdentificativoRichiestaAom());
			caratteristiche[0]= caratteristica1;
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicValueType caratteristica2 = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicValueType();
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicSpecificationType statoRichiesta = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicSpecificationType();
			statoRichiesta.setName("MNPRequestStatus");
			caratteristica2.setCharacteristicSpecification(statoRichiesta);
			caratteristica2.setValue(mnpDbssOutRec.getStatoRichiesta());
			caratteristiche[1]= caratteristica2;
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicValueType caratteristica3 = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicValueType();
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicSpecificationType dataCutOver = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicSpecificationType();
			dataCutOver.setName("DueDate");
			caratteristica3.setCharacteristicSpecification(dataCutOver);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			caratteristica3.setValue(sdf.format(mnpDbssOutRec.getDataCutOver()));
			caratteristiche[2]= caratteristica3;
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicValueType caratteristica4 = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicValueType();
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicSpecificationType dataVariazioneStato = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicSpecificationType();
			dataVariazioneStato.setName("ActualDispatchDate");
			caratteristica4.setCharacteristicSpecification(dataVariazioneStato);
			sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			caratteristica4.setValue(sdf.format(mnpDbssOutRec.getDataVariazioneStato()));
			caratteristiche[3]= caratteristica4;
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicValueType caratteristica5 = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicValueType();
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicSpecificationType codiceEvento = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicSpecificationType();
			codiceEvento.setName("ReasonCode");
			caratteristica5.setCharacteristicSpecification(codiceEvento);
			caratteristica5.setValue(mnpDbssOutRec.getCodiceEvento());
			caratteristiche[4]= caratteristica5;
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicValueType caratteristica6 = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicValueType();
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicSpecificationType tipoRichiesta = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.CharacteristicSpecificationType();
			tipoRichiesta.setName("MNPRequestType");
			caratteristica6.setCharacteristicSpecification(tipoRichiesta);
			caratteristica6.setValue(mnpDbssOutRec.getTipoRichiesta());
			caratteristiche[5]= caratteristica6;
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductBundleType productBundle = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductBundleType();
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductCharacteristicValueType importi[] = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductCharacteristicValueType[1];
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductCharacteristicValueType importo = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductCharacteristicValueType();
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductSpecCharacteristicType importoName = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductSpecCharacteristicType();
			importoName.setName("OutstandingBalance");
			importo.setProductSpecCharacteristic(importoName);
			importo.setValue(mnpDbssOutRec.getCredito());
			importi[0]= importo;   
			productBundle.setProductCharacteristicValue(importi);
			ProductType product = new ProductType();
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductCharacteristicValueType prodotti[] = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductCharacteristicValueType[1];
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductCharacteristicValueType prodotto = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductCharacteristicValueType();
			dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductSpecCharacteristicType lineaName = new dbss_goa.mobileprepaidmnptransfercreditordermgmtentities.ProductSpecCharacteristicType();
			lineaName.setName("ServiceNumber");
			prodotto.setProductSpecCharacteristic(lineaName);
			prodotto.setValue(mnpDbssOutRec.getMsisdn());
			prodotti[0] = prodotto;
			product.setProductCharacteristicValue(prodotti);
			aCustomerOrder.setCharacteristicValue(caratteristiche);
			aCustomerOrder.setProductBundle(productBundle);
			aCustomerOrder.setProduct(product);
			orderItems[0]= aCustomerOrder;
			customerOrder.setCustomerOrderItem(orderItems);
			request.setCustomerOrder(customerOrder);
		    return request;
		}
	    
	    
}
