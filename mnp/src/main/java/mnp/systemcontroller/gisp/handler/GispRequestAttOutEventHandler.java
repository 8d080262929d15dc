/*
 * Builds, queues and sends recipient activation notifications stored as MnpGispAttOut rows, and
 * the row's daScodare value drives the flow: 1 makes processHandleMessage send, 3 parks a row that
 * arrived outside the time windows, and 0 marks it done. processSingleEvent saves a row from a
 * request. The "W" path queues it at once, while the "R" path only stores it, and
 * elaboraAttivazione later queues the rows returned by findRequestToTrigger. processHandleMessage
 * consumes a queued message, advances the request state and sends the formatted record through
 * InfobusHandler. recuperoQueue, retryQueueSend, retryIBSend and scodaPerRecovery re-queue, resend
 * or close single rows.
 */
package mnp.systemcontroller.gisp.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpGispAttOutDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGispAttOut;
import mnp.exception.infobus.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.RichiestaRecipient;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispRequestAttOutFormatController;

public class GispRequestAttOutEventHandler extends AbstractEventHandler {
    private ProcessLogger log ;
    /**
     * The formatter is static, so every handler instance shares it. It builds rows from request
     * DTOs and renders the text sent to Infobus.
     */
    private static final GispRequestAttOutFormatController formatter = new GispRequestAttOutFormatController();
    /**
     * Each instance creates its own DAO in the constructor, and every lookup, save, merge and
     * flush below goes through it.
     */
    private MnpGispAttOutDAO dao;
    
    /**
     * Costruttore
     * @param log
     */
    public GispRequestAttOutEventHandler(ProcessLogger log) {
    	this.log = log;
    	dao = new MnpGispAttOutDAO();
    }
    
    /**
     * Loads the row for the queued unique id and branches on daScodare. A value of 0 or 3 only
     * logs, because the row was already handled or parked, and 1 sends. Any other value throws
     * UnsupportedOperationException, and a missing row raises an exception.
     */
    @Override
    public void processHandleMessage(NotificationMessage msg,  boolean fuoriFinestreTemporali) throws UnsupportedOperationException, Exception {
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
        Long uniqueId = new Long(message.getUnique_id());
        MnpGispAttOut mnpGispAttOut = dao.findById(uniqueId);
        int daScodare = -1;
        if(mnpGispAttOut == null){
        	throw new Exception("LA NOTIFICA DI ATTIVAZIONE RECIPIENT - UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
        }
        daScodare = mnpGispAttOut.getDaScodare().intValue();

        switch (daScodare) {
        case 0:
        case 3:  
        	log.write("0078", "NOTIFICA DI ATTIVAZIONE RECIPIENT - UNIQUE_ID: " + uniqueId);
    		break;
    		
        case 1:  //invio la notifica      
        	// Outside the time windows nothing is sent. daScodare becomes 3, so neither this case
        	// nor recuperoQueue, which reloads only rows at 1, sends it again.
        	if(fuoriFinestreTemporali){
        		mnpGispAttOut.setDaScodare(new Long(3));
        	    dao.merge(mnpGispAttOut);
        	    log.write("9999","MESSAGGIO SCODATO PER FINESTRE TEMPORALI");
        	    return;
        		}
        	
        	// The row is marked done and stamped with the send time before the state change. Once
        	// saved, a repeated delivery of the same message falls into case 0 and only logs.
        	mnpGispAttOut.setDaScodare(new Long(0));
        	mnpGispAttOut.setDataInvio(new Date());
        	dao.merge(mnpGispAttOut);
        	
            // Process type "R" calls avanzaStatoInAttesaEvasione on the recipient request and "W"
            // calls avanzaStatoInAttivazione on the virtual one. Other types go straight to the
            // send.
            if (msg.getProcessType().equals("R")) {
            	
            	RichiestaRecipientBO richiestaRecipient = new RichiestaRecipientBO(mnpGispAttOut.getTid());
                richiestaRecipient.avanzaStatoInAttesaEvasione(log);
                
            } else if(msg.getProcessType().equals("W")){
         	   RichiestaRecipientVirtualeBO richiestaRecipientVirt = new RichiestaRecipientVirtualeBO(mnpGispAttOut.getTid());
         	   richiestaRecipientVirt.avanzaStatoInAttivazione(log);
       		}
            // Flushing pushes the pending row and state changes to the database before the message
            // leaves, so a database error stops the method ahead of sendToIB.
            dao.flush();
        	sendToIB(mnpGispAttOut);      	
            
            break;
        default:
        	throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
        }      

    }
    
    /**
     * Saves a new outgoing row formatted from the request DTO. The macro process type must match
     * the BO class: "R" casts to RichiestaRecipientBO and "W" to RichiestaRecipientVirtualeBO. On
     * failure the request id is taken from whichever DTO was read, the error is logged and the
     * exception is rethrown.
     */
    @Override
    public void processSingleEvent(int event, RequestIF requestBO , Object param) throws UnsupportedOperationException, Exception{
  	  MnpGispAttOut gispAttOut = null;
  	  RichiestaRecipient richiestaRec = null;
  	  MnpGestRichRecVirt richiestaRecVirt = null;
  	  NotificationMessage msg = null;
  	  try {   
  		String processType = requestBO.getMacroProcessType();
		if (processType.equals("R")) {//MNP  
			RichiestaRecipientBO recBO = (RichiestaRecipientBO) requestBO;
			richiestaRec = recBO.getDTO();
			log.write("0090", "ID RICHIESTA:" + richiestaRec.getId_richiesta());
			gispAttOut = formatter.formatDTO(richiestaRec);
			// "R" rows are saved with daScodare 0 and daProcessare 1, and nothing is queued here.
			// elaboraAttivazione later switches the rows it loads to 0 and 1.
			gispAttOut.setDaScodare(new Long(0));
			gispAttOut.setDaProcessare(new Long(1));
			dao.save(gispAttOut);
			log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_GISP_RIC_ATT_OUT - UNIQUE_ID:" + gispAttOut.getUniqueId());
		} else if (processType.equals("W")) {//PORTING VIRTUALI
			RichiestaRecipientVirtualeBO recBO = (RichiestaRecipientVirtualeBO) requestBO;
			richiestaRecVirt = recBO.getDTO();
			log.write("0090", "ID RICHIESTA:" + richiestaRecVirt.getIdRichiesta());
			gispAttOut = formatter.formatDTO(richiestaRecVirt);
			// "W" rows start at daScodare 1 and are queued immediately with the unique id of the
			// saved row.
			gispAttOut.setDaProcessare(new Long(0));
			gispAttOut.setDaScodare(new Long(1));
			dao.save(gispAttOut);
			log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_GISP_RIC_ATT_OUT - UNIQUE_ID:" + gispAttOut.getUniqueId());
			msg = creaUniqueIdNotificationMessage(gispAttOut.getUniqueId(), 4, 90, processType);
			inserisciNotificaInCoda(msg);		
			log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO NELLA CODA MessageQueueGispOut - UNIQUE_ID:" + gispAttOut.getUniqueId());
		} 
	        	
        log.write("0091", "ID RICHIESTA:" + gispAttOut.getTid());
      } catch (Exception ex) {
        ex.printStackTrace();
        log.write("0092", "ID RICHIESTA:" + (richiestaRec != null ? richiestaRec.getId_richiesta()
                : richiestaRecVirt != null ? richiestaRecVirt.getIdRichiesta() : null));
      	log.error(ex, "");
      	throw ex;
      }
    } 
    
    /**
     * Queues every row from findRequestToTrigger, each in its own user transaction, setting
     * daProcessare 0 and daScodare 1 with process type fixed at "R". A failure rolls back the
     * current row and rethrows, which ends the loop, while rows already committed stay queued.
     */
    public void elaboraAttivazione() throws Exception{
        UserTransaction uTX = null;
        List richiesteDaAttivare = dao.findRequestToTrigger();
        Iterator iter = richiesteDaAttivare.listIterator();
        
        MnpGispAttOut gispAttOut = null;
        NotificationMessage msg = null;
        while(iter.hasNext()){
       	   gispAttOut = (MnpGispAttOut)iter.next();
       	   try {
       	       uTX = UserTransactionUtility.beginUserTransaction();
       	       gispAttOut.setDaProcessare(new Long(0));
       	       gispAttOut.setDaScodare(new Long(1));
	           msg = creaUniqueIdNotificationMessage(gispAttOut.getUniqueId(), 4, 90, "R");
		       inserisciNotificaInCoda(msg);
       	       dao.merge(gispAttOut);
	    	   UserTransactionUtility.endUserTransaction(uTX, true) ; 
        	} catch (Exception ex) {
        		UserTransactionUtility.endUserTransaction(uTX, false) ;
        		ex.printStackTrace();
        		throw ex;
        	}
        }  
       
    }
    
    /**
     * Re-queues each row still at daScodare 1 in its own transaction, deriving the process type
     * from the row's tid through BoFactory. A failing row is logged, rolled back and skipped, and
     * the loop continues.
     */
    @Override
    public void recuperoQueue() throws UnsupportedOperationException, Exception {
        NotificationMessage message = null;
        UserTransaction uTX = null;
        List richiesteDaRecuperare = dao.findByProperty("daScodare", new Long(1));
        if(richiesteDaRecuperare == null){
           log.write("9999", "Non ci sono record da recuperare in MNP_GISP_RIC_ATT_OUT");
        }else{
            log.write("9999", "Num. record da recuperare in MNP_GISP_RIC_ATT_OUT: " + richiesteDaRecuperare.size());    
           Iterator iter = richiesteDaRecuperare.listIterator();
           MnpGispAttOut rispAttOut = null;
           while(iter.hasNext()){
               try {
              	   rispAttOut = (MnpGispAttOut)iter.next();
              	   uTX = null;
              	   uTX = UserTransactionUtility.beginUserTransaction();
	               log.write("9999", "Processo UNIQUE_ID :[" + rispAttOut.getUniqueId() + "]");
	               
	               String processType = BoFactory.getMacroProcessType(rispAttOut.getTid());
				   message = creaUniqueIdNotificationMessage(rispAttOut.getUniqueId(), 4, 90, processType);
				   inserisciNotificaInCoda(message);         		   
              	   UserTransactionUtility.endUserTransaction(uTX, true) ; 
              	   log.write("9999", "Fine processamento UNIQUE_ID :[" + rispAttOut.getUniqueId() + "]");
               } catch (Throwable ex) {
           		 log.write("9999", "Errore nel trattamento del record con UNIQUE_ID :" + rispAttOut.getUniqueId());
                 ex.printStackTrace();
                 UserTransactionUtility.endUserTransaction(uTX, false) ; 
              }
           }
           log.write("9999", "Fine record da recuperare in MNP_GISP_RIC_ATT_OUT");
        }  	
    }

	/**
	 * Sets daScodare to 0 without sending, so a later delivery of this row's message only logs in
	 * processHandleMessage.
	 */
	@Override
	public void scodaPerRecovery(NotificationMessage msg)
			throws UnsupportedOperationException, Exception {
        Long uniqueId = new Long(((UniqueIdNotificationMessage)msg).getUnique_id());
        MnpGispAttOut ricAttOut = dao.findById(uniqueId);
        ricAttOut.setDaScodare(new Long(0));
        dao.merge(ricAttOut);  
        log.write("9999", "Messaggio scodato per recovery - UNIQUE ID: " + ricAttOut.getUniqueId());
  
	}


	/**
	 * Resends directly through Infobus after restamping dataInvio and flushing, and leaves
	 * daScodare unchanged.
	 */
	@Override
	public void retryIBSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception{  
		MnpGispAttOut mnpGispRicAttOut  = dao.findById(uniqueId);
		mnpGispRicAttOut.setDataInvio(new Date());
		dao.merge(mnpGispRicAttOut);
		dao.flush();		
		sendToIB(mnpGispRicAttOut);	    
     	BoFactory.getMacroProcessType(mnpGispRicAttOut.getTid()); 
		return;
     } 
	
	/**
	 * Returns the row to daScodare 1 and queues a fresh message, so processHandleMessage sends it
	 * again. The merge runs after the enqueue.
	 */
	@Override
	public void retryQueueSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception{
		MnpGispAttOut mnpGispAttOut = dao.findById(uniqueId);
		mnpGispAttOut.setDaScodare(new Long(1));
	 	String processType = BoFactory.getMacroProcessType(mnpGispAttOut.getTid());
		NotificationMessage msg = creaUniqueIdNotificationMessage(mnpGispAttOut.getUniqueId(), 4, 90, processType);
        inserisciNotificaInCoda(msg);	  
        dao.merge(mnpGispAttOut);
   	  
      }
	
	/**
	 * Renders the row with the shared formatter and sends it together with its tid. Each failure
	 * type is logged with the text under its own code and then rethrown. Exception is caught last
	 * so the two specific types reach their own handlers.
	 */
	private void sendToIB(MnpGispAttOut ricAtt)throws IBSendException, InfobusHandlerException, Exception{    
		InfobusHandler ibHanlder = null;
		String tracciato = formatter.getTracciato(ricAtt);
		try {
			ibHanlder = new InfobusHandler();
			ibHanlder.richiestaAttGisp(tracciato, ricAtt.getTid());	  
			log.write("0012", "GISP ATTIVAZIONE RECIPIENT OUT XML :[" + tracciato + "]");
		}
		catch(IBSendException ibse){
			log.write("0014", "GISP ATTIVAZIONE RECIPIENT OUT XML :[" + tracciato + "]");
			throw ibse;
		}catch (InfobusHandlerException e) {
			log.write("0010", "GISP ATTIVAZIONE RECIPIENT OUT XML :[" + tracciato + "]");
			throw e;
		}catch (Exception e) {
			log.write("9999", "ERRORE GISP ATTIVAZIONE RECIPIENT OUT XML :[" + tracciato + "]");
			throw e;
		}	    
	}

}
