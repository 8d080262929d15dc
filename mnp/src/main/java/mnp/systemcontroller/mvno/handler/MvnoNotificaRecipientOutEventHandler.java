/*
 * Queues, sends and recovers outbound MVNO recipient notifications stored as MnpMvnoNotificaRecOut
 * rows, using DA_SCODARE as a state flag: 1 means waiting to be sent, 0 means sent or dequeued,
 * and 3 means parked because it arrived outside the time windows. processSingleEvent and
 * sendAcqResponse build a row through the shared formatter, save it in state 1 and queue a message
 * carrying its unique id and process type. processHandleMessage then reloads the row by that id,
 * checks precedence rules, marks it 0 and delivers the formatted record through a JMS trace queue
 * or through Infobus. recuperoQueue and manageQueueRestoreEvent re-queue rows left in state 1 or
 * 3, and the two retry methods resend or re-queue a single row by id.
 */
package mnp.systemcontroller.mvno.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMvnoNotificaRecOutDAO;
import mnp.database.hb.dto.MnpMvnoNotificaRecOut;
import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.exception.NonExistantProcessException;
import mnp.exception.controller.RuleException;
import mnp.log.ProcessLogger;
import mnp.manager.virtuale.recipient.tc.RichiestaRecipientVirtualeManagerTc;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.precedenceRule.mvno.MvnoRecipientNotifyPrecedenceRules;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.mvno.formatcontroller.MvnoNotifyRecipientOutFormatController;
import mnp.utility.Func;
import mnp.utility.Resources;

public class MvnoNotificaRecipientOutEventHandler extends AbstractEventHandler
{
	/**
	 * Static, so one formatter serves every handler instance; it builds the rows from request
	 * objects and renders the record text (tracciato) that is actually delivered.
	 */
	private static final MvnoNotifyRecipientOutFormatController formatter = new MvnoNotifyRecipientOutFormatController();
	private MnpMvnoNotificaRecOutDAO dao = null;
	private ProcessLogger log = null;
    /**
     * Used only by inserisciInCoda; the trace-queue path in inserisciInCodaTrcs queues without a
     * selector.
     */
    private static final String MESSAGE_SELECTOR = "recipientOut";
    
    public MvnoNotificaRecipientOutEventHandler(ProcessLogger log)
    {
       this.log = log;
       this.dao = new MnpMvnoNotificaRecOutDAO();
    }

    /**
     * The message carries only the unique id, so the row is read back to get its current state; a
     * missing row raises an exception instead of being skipped.
     */
    @Override
    public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws UnsupportedOperationException, Exception
    {
        MvnoRecipientNotifyPrecedenceRules precedenceRule = null;
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
        Long uniqueId = new Long(message.getUnique_id());
        String processTypeDesc = ProcessMapper.getProcessoByID(message.getProcessType());
        MnpMvnoNotificaRecOut mvnoNotificaRecOut = (MnpMvnoNotificaRecOut) this.dao.findById(uniqueId);
        InfobusHandler ibHandler = new InfobusHandler();
        List notificheEffettuate = null;
        int daScodare = -1;
        
        if (mvnoNotificaRecOut == null)
            throw new Exception("LA NOTIFICA NEL PROCESSO " + processTypeDesc + " UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
        
        // The dispatch is on the stored state, not on the message, so a row already set to 0 or 3
        // by another path is not sent again when its message arrives.
        daScodare = mvnoNotificaRecOut.getDaScodare().intValue();
        
        switch(daScodare) {
            
            case 1:
                // Outside the time windows, every event except 6 is parked in state 3 instead of
                // being sent, and manageQueueRestoreEvent later moves it back to 1 and re-queues
                // it. For example, a row with event 6 and fuoriFinestreTemporali true still goes
                // to the sending branch.
                if (fuoriFinestreTemporali == true && mvnoNotificaRecOut.getEventoDbc().equals(new Long(6L)) == false) {
            	    mvnoNotificaRecOut.setDaScodare(new Long(3l));
            	    this.dao.merge(mvnoNotificaRecOut);
                    this.log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO " + processTypeDesc + " UNIQUE_ID: " + uniqueId);
            	}
            	else {
                    precedenceRule = new MvnoRecipientNotifyPrecedenceRules(message.getProcessType());
                    // The query by example selects rows with the same business id that are already
                    // in state 0, that is, already sent, and checkRules compares the current event
                    // against them.
                    MnpMvnoNotificaRecOut exampleNotificaRecOut = new MnpMvnoNotificaRecOut();
                    exampleNotificaRecOut.setDaScodare(new Long(0l));
                    exampleNotificaRecOut.setBusinessId(mvnoNotificaRecOut.getBusinessId());
                    notificheEffettuate = this.dao.findByExample(exampleNotificaRecOut);
                    
                    if (precedenceRule.checkRules(mvnoNotificaRecOut.getEventoDbc(), notificheEffettuate) == false) {
                        this.log.write("9999", " REGOLE DI PRECEDENZA NON RISPETTATE PER LA NOTIFICA DEL PROCESSO " + processTypeDesc + " :[" + Func.getFieldDescription(mvnoNotificaRecOut) + "]");
                        // The throw happens before any merge in this method, so the row keeps
                        // state 1 here.
                        throw new RuleException("Le regole di precedenza non sono rispettate");
                    }      
                    
                    Date dateNow = new Date();
                    String tracciato = formatter.getTracciato(mvnoNotificaRecOut);
                    // The row is marked sent, dated and flushed before the manager notification
                    // and the delivery below, so the database update is pushed out ahead of those
                    // calls.
                    mvnoNotificaRecOut.setDaScodare(0L);
                    mvnoNotificaRecOut.setDataInvio(dateNow);
                    this.dao.merge(mvnoNotificaRecOut);
                    this.dao.flush();
                    
                    // Per il Recipient virtuale notifico qui al manager l'effettuata spedizione del msg
                    if ((mvnoNotificaRecOut.getEventoDbc().equals(new Long(14L)) ||
                    	mvnoNotificaRecOut.getEventoDbc().equals(new Long(15L)) ||
                    	mvnoNotificaRecOut.getEventoDbc().equals(new Long(16L)))
                    	&& (message.getProcessType().equals("W"))) {
                    	RichiestaRecipientVirtualeBO bo = new RichiestaRecipientVirtualeBO(mvnoNotificaRecOut.getIdRichiestaDbc());
                    	RichiestaRecipientVirtualeManagerTc managerBO = (RichiestaRecipientVirtualeManagerTc) bo.getTcRequest();
                    	// Event 14 and event 15 each map to their own manager call, and any other
                    	// event reaching this block (only 16, given the condition above) falls to
                    	// the last branch.
                    	if (mvnoNotificaRecOut.getEventoDbc().equals(new Long(14L))) {
                    	   managerBO.notificaSpedizioneTrasferimentoCredito(this.log);
                    	}   
                    	else if (mvnoNotificaRecOut.getEventoDbc().equals(new Long(15L))) {
                    	  managerBO.notificaSpedizioneSbloccoImporto(this.log);
                        }   
                    	else managerBO.notificaSpedizioneSbloccoCreditoAnomalo(this.log);
                    }	
                    
                    // On the JMS path the formatted record is attached to a new trace-queue
                    // message; otherwise it goes straight to Infobus together with the request id
                    // and the numeric event code.
                    if (Resources.JMS_TRCS_ENABLED() == true) {
                        inserisciInCodaTrcs(mvnoNotificaRecOut, message.getProcessType(), tracciato);
                        this.log.write("9999", "TRACCIATO INVIATO VIA JMS NEL PROCESSO " + processTypeDesc + " : " + tracciato);
                    }
                    else {     
                        ibHandler.notificaMvno(tracciato, mvnoNotificaRecOut.getIdRichiestaDbc(), mvnoNotificaRecOut.getEventoDbc().intValue());
                        this.log.write("9999", "TRACCIATO INVIATO VIA INFOBUS NEL PROCESSO " + processTypeDesc + " : " + tracciato);
                    }
                }
                break;
            
            // State 3 falls through to the 0 case, so a parked or already handled row is only
            // logged and never sent from here.
            case 3:
            	
            case 0:
                this.log.write("0078", "NOTIFICA DEL PROCESSO " + processTypeDesc + " UNIQUE_ID: " + uniqueId);
            	
                break;
                
            default:
                // Any other DA_SCODARE value is rejected instead of being ignored.
                throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
        }
    }

    @Override
    public void processSingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception 
    {
        String idRichiesta = null;
        String processType = null;
        
        try
        {
            MnpMvnoNotificaRecOut mvnoNotificaDonOut = null;
            
            // The macro process type picks both the DTO accessor and the formatter overload: R
            // means a plain recipient request and W a virtual recipient request.
            if (requestBO.getMacroProcessType().equals("R")) {
                idRichiesta = ((RichiestaRecipientBO) requestBO).getDTO().getId_richiesta();
            	mvnoNotificaDonOut = this.formatter.formatDto(event, (RichiestaRecipientBO)requestBO, param);   
            }
            else if (requestBO.getMacroProcessType().equals("W")) {
            	idRichiesta = ((RichiestaRecipientVirtualeBO) requestBO).getDTO().getIdRichiesta();
            	mvnoNotificaDonOut = this.formatter.formatDto(event, (RichiestaRecipientVirtualeBO)requestBO, param);   
            }
            
            processType = requestBO.getMacroProcessType();
            
            this.log.write("0090", "EVENTO=[" + event + "] - ID RICHIESTA:" + idRichiesta);
            // State 1 is set before the save so that the row is pending when its queued message is
            // handled; the unique id put in the message is read after the save.
            mvnoNotificaDonOut.setDaScodare(new Long(1l));
            this.dao.save(mvnoNotificaDonOut);
            this.log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_MVNO_NOTIFICA_REC_OUT - UNIQUE_ID:" + mvnoNotificaDonOut.getUniqueId());
            inserisciInCoda(mvnoNotificaDonOut, processType);
            this.log.write("0046", "MessageQueueMvnoOut");
            this.log.write("0091", "EVENTO=[" + event + "] - ID RICHIESTA:" + idRichiesta);
        }
        catch (Exception ex) {
            // The failure is logged together with the request id and then rethrown unchanged to
            // the caller.
            ex.printStackTrace();
            this.log.write("0092", "ID RICHIESTA: " + idRichiesta);
            this.log.error(ex,"");
            throw ex;
        }
    }

    @Override
    public void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, Exception  
    {
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
        Long uniqueId = new Long(message.getUnique_id());
        MnpMvnoNotificaRecOut mvnoNotificaRecOut = (MnpMvnoNotificaRecOut) this.dao.findById(uniqueId);
        // The row is marked 0 without being sent, so a later processHandleMessage for the same id
        // only logs it.
        mvnoNotificaRecOut.setDaScodare(new Long(0l));
        this.dao.merge(mvnoNotificaRecOut);
        this.log.write("9999", "MESSAGGIO SCODATO PER RECOVERY");
    }
    
    @Override
    public void manageQueueRestoreEvent() throws Exception 
    { 
    	// This re-queues the rows parked outside the time windows (state 3).
    	recuperaMessaggi(3); 
    }
    
    @Override
    public void recuperoQueue() throws Exception 
    { 
    	// This re-queues the rows still pending (state 1).
    	recuperaMessaggi(1); 
    }
    
    /**
     * Each row runs in its own user transaction, so a failure rolls back only that row and the
     * loop continues with the next one.
     */
    private void recuperaMessaggi(int daScodare) throws Exception 
    { 
        UserTransaction uTX = null;
        MnpMvnoNotificaRecOut mvnoNotificaRecOut = null;
        String processType = null;
        List messaggiRecuperati = this.dao.findByProperty("daScodare", new Long(daScodare));
        this.log.write("9999", "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MVNO_NOTIFICA_REC_OUT : " + messaggiRecuperati.size());
        Iterator iterMessage = messaggiRecuperati.iterator();
        
        while (iterMessage.hasNext()) {
        	try {
                mvnoNotificaRecOut = (MnpMvnoNotificaRecOut) iterMessage.next();
                uTX = UserTransactionUtility.beginUserTransaction();
                
                // Parked rows are first set back to 1 because processHandleMessage sends only rows
                // in state 1. For example, a row in state 3 goes to 1 and is queued, and if a
                // later step fails the rollback leaves it at 3.
                if (daScodare == 3) {
                    mvnoNotificaRecOut.setDaScodare(new Long(1l));
                    this.dao.merge(mvnoNotificaRecOut);
                }
                
                // A row with no request id is treated as a plain recipient (R); otherwise the
                // macro type is looked up, and a request matching neither process is logged and
                // rethrown into the catch below.
                if (Func.isNull(mvnoNotificaRecOut.getIdRichiestaDbc()))
            	   processType = "R";
                else {
            	   try {
            		  processType = BoFactory.getMacroProcessType(mvnoNotificaRecOut.getIdRichiestaDbc());
            	   }
            	   catch(NonExistantProcessException ex) {
            		  this.log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O RECIPIENT VIRTUALE, ID_RICHIESTA : " + mvnoNotificaRecOut.getIdRichiestaDbc());
            		  throw ex;
            	   }   
                }
                
                inserisciInCoda(mvnoNotificaRecOut, processType);
                this.log.write("0046", "MessageQueueMvnoOut");
                UserTransactionUtility.endUserTransaction(uTX, true);
        	}
        	catch (Throwable ex) {
        	   // Catching Throwable means one bad row does not stop the recovery of the remaining
        	   // rows.
        	   this.log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", UNIQUE_ID : " + mvnoNotificaRecOut.getUniqueId());
        	   ex.printStackTrace();
        	   UserTransactionUtility.endUserTransaction(uTX, false);
        	}
        }	
    }
    
    public void sendAcqResponse(MnpMvnoPortingIn portingIn, String causaleEsito, String processType) throws Exception 
    {
        // An acquisition porting response is built from the porting-in record and the outcome
        // cause, then saved and queued the same way as in processSingleEvent, except that the
        // caller supplies the process type.
        MnpMvnoNotificaRecOut mvnoNotificaRecOut = this.formatter.createAcqPortingResponse(portingIn, causaleEsito);
        mvnoNotificaRecOut.setDaScodare(new Long(1l));
        this.dao.save(mvnoNotificaRecOut);
        this.log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_MVNO_NOTIFICA_REC_OUT - UNIQUE_ID:" + mvnoNotificaRecOut.getUniqueId());
        inserisciInCoda(mvnoNotificaRecOut, processType);
    }

    public void updateAcqIdRichiesta(String idRichiesta, String businessId) throws Exception 
    {
       // This uses a fresh local DAO, not the field. It fills in the request id on every event-6
       // row of the business id, and an empty result is only logged, not thrown.
       MnpMvnoNotificaRecOutDAO dao = new MnpMvnoNotificaRecOutDAO();
       MnpMvnoNotificaRecOut example = new MnpMvnoNotificaRecOut();
       example.setBusinessId(businessId);
       example.setEventoDbc(new Long(6L));
       List notificaList = dao.findByExample(example);
       
       if (notificaList != null && notificaList.isEmpty() == false) {
          for (int i=0; i<notificaList.size(); i++) {    
               MnpMvnoNotificaRecOut notificaToUpdate = (MnpMvnoNotificaRecOut) notificaList.get(i);
               notificaToUpdate.setIdRichiestaDbc(idRichiesta);
               dao.merge(notificaToUpdate);
          }
       }
       else
          log.write("9999", "ATTENZIONE SI E VERIFICATA UN'INCONGRUENZA DURANTE L'UPDATE DELL'ID RICHIESTA PER LA NOTIFICA, BUSINESS_ID" + businessId + " - NOTIFICA NON TROVATA!");  
    }

    @Override
    public void retryIBSend(Long uniqueId, int notificationType) throws Exception 
    {
       InfobusHandler ibHandler = new InfobusHandler();
       // The row is resent at once, bypassing the queue, the precedence rules and DA_SCODARE: only
       // the send date changes, and notificationType is not read.
       MnpMvnoNotificaRecOut mvnoNotificaRecOut = (MnpMvnoNotificaRecOut) this.dao.findById(uniqueId);
       
       if(mvnoNotificaRecOut == null)
           throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA RECIPIENR UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
       
       String tracciato = this.formatter.getTracciato(mvnoNotificaRecOut);
       mvnoNotificaRecOut.setDataInvio(new Date());
       this.dao.merge(mvnoNotificaRecOut);
       this.dao.flush();
       
       if (Resources.JMS_TRCS_ENABLED() == true) {
    	  String processType;
    	  
    	  try {
    		 // The JMS path needs the macro type, looked up from the request id; a request
    		 // matching neither process is logged and rethrown.
    		 processType = BoFactory.getMacroProcessType(mvnoNotificaRecOut.getIdRichiestaDbc());
    	  }
    	  catch(NonExistantProcessException ex) {
    		 this.log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O RECIPIENT VIRTUALE, ID_RICHIESTA : " + mvnoNotificaRecOut.getIdRichiestaDbc());
    		 throw ex;
    	  }
    	  
          inserisciInCodaTrcs(mvnoNotificaRecOut, processType, tracciato);
       }
       else {   
          this.log.write("9999", "TRACCIATO INVIATO VIA INFOBUS: " + tracciato);
          ibHandler.notificaMvno(tracciato, mvnoNotificaRecOut.getIdRichiestaDbc(), mvnoNotificaRecOut.getEventoDbc().intValue());
	   }
    }
    
    @Override
    public void retryQueueSend(Long uniqueId, int notificationType) throws Exception 
    {
        String processType = null;
        // This sends an existing row back through the normal path: its state is reset to 1 and it
        // is re-queued, so processHandleMessage applies the time windows and precedence rules
        // again.
        MnpMvnoNotificaRecOut mvnoNotificaRecOut = (MnpMvnoNotificaRecOut) this.dao.findById(uniqueId);
        
        if(mvnoNotificaRecOut == null)
            throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA RECIPIENT UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");

        if (Func.isNull(mvnoNotificaRecOut.getIdRichiestaDbc()))
        	processType = "R";
        else {
        	try {
        		processType = BoFactory.getMacroProcessType(mvnoNotificaRecOut.getIdRichiestaDbc());
            }
        	catch(NonExistantProcessException ex) {
        		this.log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O RECIPIENT VIRTUALE, ID_RICHIESTA : " + mvnoNotificaRecOut.getIdRichiestaDbc());
        		throw ex;
            }
        }
            
        mvnoNotificaRecOut.setDaScodare(new Long(1l));
        this.dao.merge(mvnoNotificaRecOut);
        inserisciInCoda(mvnoNotificaRecOut, processType);
        this.log.write("0046", "MessageQueueMvnoOut");
    }
    
    private void inserisciInCoda(MnpMvnoNotificaRecOut notificaRecOut, String processType) throws Exception
    {
        // The queue-path message carries the unique id and the process type, and is routed with
        // the recipientOut selector; the two numeric codes are passed through as given.
        NotificationMessage message = creaUniqueIdNotificationMessage(notificaRecOut.getUniqueId(), 4, 11, processType);
        inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
    }
    
    private void inserisciInCodaTrcs(MnpMvnoNotificaRecOut notificaRecOut, String processType, String tracciato) throws Exception
    {
        // The trace-queue message uses different codes, carries the formatted record itself and is
        // queued without a selector.
        NotificationMessage message = creaUniqueIdNotificationMessage(notificaRecOut.getUniqueId(), 1, 94, processType);
        message.setTracciato(tracciato);
        inserisciNotificaInCoda(message);
    }
}
