/*
 * Handles donor line cessation notifications stored as MnpGispCessOutDonAbb rows, and uses the
 * same daScodare values as GispRequestAttOutEventHandler: 1 sends, 3 parks, 0 is done.
 * elaboraCessazione queues the rows returned by findRequestToEnd. processHandleMessage sends each
 * queued row over SOAP through GISPClient or through InfobusHandler, as
 * Resources.SOAP_GISP_RICH_CESS_ENABLED() selects, then updates the cessation records and advances
 * the request state. recuperoQueue, retryQueueSend, retryIBSend and scodaPerRecovery re-queue,
 * resend or close single rows. Every message queued here is created with the arguments 33 and 90.
 */
package mnp.systemcontroller.gisp.handler;

import com.tibco.tns.bw.json.x1698392386014.RequestType;
import com.tibco.tns.bw.json.x1698420077301.IBK50ResponseElementType;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.CessazioneDonorDao;
import mnp.database.hb.dao.MnpGispCessOutDonAbbDAO;
import mnp.database.hb.dto.MnpGispCessOutDonAbb;
import mnp.exception.infobus.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.CessazioneDonor;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.proxy.ws.gisp.client.GISPClient;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispRequestCessOutDonAbbFormatController;
import mnp.utility.Resources;

public class GispRequestCessOutDonAbbEventHandler extends AbstractEventHandler {

    private ProcessLogger log ;
    private static final GispRequestCessOutDonAbbFormatController formatter = new GispRequestCessOutDonAbbFormatController();
    /**
     * Each handler instance gets its own DAO, while the formatter above is shared by all
     * instances.
     */
    private MnpGispCessOutDonAbbDAO dao = new MnpGispCessOutDonAbbDAO();
    
    /**
     * Costruttore
     * @param log
     */
    public GispRequestCessOutDonAbbEventHandler(ProcessLogger log) {
        this.log = log;
    }  
    
    /**
     * Sets daScodare to 0 without sending anything, so a later delivery of this row's message only
     * logs in processHandleMessage.
     */
    @Override
    public void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, Exception {
        Long uniqueId = new Long(((UniqueIdNotificationMessage)msg).getUnique_id());
        MnpGispCessOutDonAbb ricCessOut = dao.findById(uniqueId);
        ricCessOut.setDaScodare(new Long(0));
        dao.merge(ricCessOut);
        log.write("9999", "Messaggio scodato per recovery - UNIQUE ID: " + ricCessOut.getUniqueId());
    }  
    
    /**
     * Loads the row for the queued unique id. daScodare 0 or 3 only logs and 1 sends, while any
     * other value throws UnsupportedOperationException, and a missing row raises an exception.
     */
    @Override
    public void processHandleMessage(NotificationMessage msg,  boolean fuoriFinestreTemporali) throws UnsupportedOperationException, Exception{
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
        Long uniqueId = new Long(message.getUnique_id());
        MnpGispCessOutDonAbb mnpGispCessOutDonAbb = dao.findById(uniqueId);
        RichiestaDonorBO richiestaDonor = null;
        CessazioneDonor cessOut = null;
        int daScodare = -1;       
        if(mnpGispCessOutDonAbb == null){
        	throw new Exception("LA NOTIFICA DI CESSAZIONE DONOR - UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
        }
        daScodare = mnpGispCessOutDonAbb.getDaScodare().intValue();

        switch (daScodare) {
        case 0:
        case 3:   
        	log.write("0078", "NOTIFICA DI CESSAZIONE DONOR STD ABB- UNIQUE_ID: " + uniqueId);
    		break;
    		
        case 1:  //invio la notifica      
        	// Outside the time windows the row is parked at 3, which recuperoQueue does not reload
        	// because it only picks up rows at 1.
        	if(fuoriFinestreTemporali){
        		mnpGispCessOutDonAbb.setDaScodare(new Long(3));
        	    dao.merge(mnpGispCessOutDonAbb);
        	    log.write("9999","MESSAGGIO SCODATO PER FINESTRE TEMPORALI");
        	    return;
        		}
         
        	// The new daScodare and dataInvio are set in memory here but merged only after a
        	// successful send.
        	mnpGispCessOutDonAbb.setDaScodare(new Long(0));
        	mnpGispCessOutDonAbb.setDataInvio(new Date());
        	
        	
        	// The flag selects exactly one channel. With the flag false only sendToIB runs, and
        	// with it true only sendToO2C runs. For example, flag false with sendToIB returning
        	// false makes the first clause true, and the method returns. Exceptions from either
        	// send propagate.
        	if ((!Resources.SOAP_GISP_RICH_CESS_ENABLED() && !sendToIB(mnpGispCessOutDonAbb))
        		 ||
        		(Resources.SOAP_GISP_RICH_CESS_ENABLED() && !sendToO2C(mnpGispCessOutDonAbb))
        	){
        		// invio non riuscito: il record non viene aggiornato
        		return;
        	}
        	
        	dao.merge(mnpGispCessOutDonAbb);
        	
    		// After the send, the cessation records are updated: Da_Inviare is set to 0 for the
    		// tid, and the GISP send date is recorded for the unique id.
    		CessazioneDonorDao cessazioneDonorDao = new CessazioneDonorDao();
    		cessazioneDonorDao.updateDa_InviareByIdRichiestaASP_CRM_CESSAZIONE_OUTGISP(0,mnpGispCessOutDonAbb.getTid());
    		cessazioneDonorDao.updateDataInvioGISP(uniqueId.toString());
    		
        	// Process types are compared ignoring case here. "D" advances the donor request to
        	// cessation and "W" the virtual recipient request, while other types skip the state
        	// change.
        	if(msg.getProcessType().equalsIgnoreCase("D")) {
        			richiestaDonor = new RichiestaDonorBO(mnpGispCessOutDonAbb.getTid());
    	        	richiestaDonor.avanzaStatoInCessazione("", -1, log);
    	        	        		
        	}
        	else if(msg.getProcessType().equalsIgnoreCase("W")){ 
           	   	RichiestaRecipientVirtualeBO richiestaRecVirtBO = new RichiestaRecipientVirtualeBO(mnpGispCessOutDonAbb.getTid());
       			richiestaRecVirtBO.avanzaStatoInCessazione(log);      		
        	}
        	// The flush forces the merged row and the state changes into the database before the
        	// method returns, so database errors reach the caller.
        	dao.flush();
        	
            break;
        default:
        	throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
        }   
        

    }

    /**
     * Builds the SOAP request from the row and calls the donor cessation operation. It returns
     * true whenever the call completes, and any failure is logged and rethrown instead of being
     * returned as false.
     */
    public boolean sendToO2C(MnpGispCessOutDonAbb mnpGispCessOutDonAbb) throws Exception{
    	GISPClient client = new GISPClient();
    	RequestType requesto2c =client.createRequest(mnpGispCessOutDonAbb);
    	boolean esito = false;
		try {
			IBK50ResponseElementType response = client.iBK50RichiestaCessazioneLineaDonor(requesto2c);
			log.write("9999", "Response ricevuta OK: "+response);
			esito = true;
		} catch (Exception e) {
			log.write("9999", "Eccezione ricevuta su ibk50RichiestaCessazioneLineaDonor"+e.getMessage());
			throw e;
		}   
		return esito;    	
    }    
    
    /**
     * Sends the formatted text with the tid and a fixed operation name, and returns the handler's
     * boolean result, which processHandleMessage uses to decide whether to save the row. Each
     * exception type is logged with the text under its own code and then rethrown.
     */
    private boolean sendToIB(MnpGispCessOutDonAbb mnpGispCessOutDonAbb1)throws IBSendException, InfobusHandlerException, Exception{    
    	InfobusHandler ibHanlder = null;
    	boolean ritorno = false;
    	String tracciato = formatter.getTracciato(mnpGispCessOutDonAbb1);
    	try {
    		ibHanlder = new InfobusHandler();
    		ritorno = ibHanlder.richiestaCessGispDonStd(tracciato, mnpGispCessOutDonAbb1.getTid(), "richiestaCessazioneLineaDonorABB");
    		log.write("0012", "GISP CESSAZIONE DONOR OUT DON ABB XML :[" + tracciato + "]");
    	}
    	catch(IBSendException ibse){
    		log.write("0014", "GISP CESSAZIONE DONOR OUT DON ABB XML :[" + tracciato + "]");
    		throw ibse;
    	}catch (InfobusHandlerException e) {
    		log.write("0010", "GISP CESSAZIONE DONOR OUT DON ABB XML :[" + tracciato + "]");
    		throw e;
    	}catch (Exception e) {
    		log.write("9999", "ERRORE GISP CESSAZIONE DONOR OUT DON ABB XML :[" + tracciato + "]");
    		throw e;
    	}
    	return ritorno;
    }
    
    /**
     * Resends only through Infobus, whatever the SOAP flag says, after restamping dataInvio and
     * flushing. daScodare is left unchanged, and a missing row raises an exception naming the
     * unique id.
     */
    @Override
    public void retryIBSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception{
        RichiestaDonorBO richiestaDonor = null;
        MnpGispCessOutDonAbb mnpGispCessOutDonAbb1  = dao.findById(uniqueId);
        
        if(mnpGispCessOutDonAbb1!=null){
        
                mnpGispCessOutDonAbb1.setDataInvio(new Date());
                dao.merge(mnpGispCessOutDonAbb1);                            
                dao.flush();
                sendToIB(mnpGispCessOutDonAbb1);
                return;            
        } else {
            throw new Exception("Notifica avente UNIQUEID: " + uniqueId + "non presente nella tabella MNP_GISP_RIC_CESS_OUT_DON_ABB");   
        } 
        
    }
    
    /**
     * Returns the row to daScodare 1 and queues a fresh message whose process type comes from its
     * tid, so processHandleMessage sends it again. A missing row throws.
     */
    @Override
    public void retryQueueSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception{
        MnpGispCessOutDonAbb mnpGispCessOutDonAbb1  = dao.findById(uniqueId);
        if(mnpGispCessOutDonAbb1!=null){
                mnpGispCessOutDonAbb1.setDaScodare(new Long(1));
 		        NotificationMessage msg = creaUniqueIdNotificationMessage(mnpGispCessOutDonAbb1.getUniqueId(), 33, 90, BoFactory.getMacroProcessType(mnpGispCessOutDonAbb1.getTid()));
                 inserisciNotificaInCoda(msg);
                dao.merge(mnpGispCessOutDonAbb1);
                return;
        } else {
            throw new Exception("Notifica avente UNIQUEID: " + uniqueId + "non presente nella tabella MNP_GISP_RIC_CESS_OUT_DON_ABB");   
        }

	  
	}
    
    /**
     * Re-queues each row still at daScodare 1 in its own transaction, and a null or empty list
     * only logs. A failing row is logged, rolled back and skipped, and the remaining rows are
     * still processed.
     */
    @Override
    public void recuperoQueue() throws UnsupportedOperationException, Exception {
       NotificationMessage message = null;
       UserTransaction uTX = null;
    
       List richiesteDaRecuperare = dao.findByProperty("daScodare", new Long(1));
       if((richiesteDaRecuperare == null) || (richiesteDaRecuperare.size() == 0) ){
          log.write("9999", "Non ci sono record da recuperare in MNP_GISP_RIC_CESS_OUT_DON_ABB");
       }else{ 
           log.write("9999", "Num. record da recuperare in MNP_GISP_RIC_CESS_OUT_DON_ABB: " + richiesteDaRecuperare.size());
           Iterator iter = richiesteDaRecuperare.listIterator();
           MnpGispCessOutDonAbb rispCessOut = null;
           while(iter.hasNext()){
              
               try {
            	   rispCessOut = (MnpGispCessOutDonAbb)iter.next();
            	   uTX = UserTransactionUtility.beginUserTransaction();
            	   log.write("9999", "Processo UNIQUE_ID :[" + rispCessOut.getUniqueId() + "]");
            	   message = creaUniqueIdNotificationMessage(rispCessOut.getUniqueId(), 33, 90, BoFactory.getMacroProcessType(rispCessOut.getTid()));
           		   inserisciNotificaInCoda(message);
           		   UserTransactionUtility.endUserTransaction(uTX, true) ; 
           		   log.write("9999", "Fine processamento UNIQUE_ID :[" + rispCessOut.getUniqueId() + "]");
               } catch (Throwable ex) {
           		 log.write("9999", "Errore nel trattamento del record con UNIQUE_ID :" + rispCessOut.getUniqueId());
                 ex.printStackTrace();
                 UserTransactionUtility.endUserTransaction(uTX, false) ; 
               }
           }
           log.write("9999", "Fine record da recuperare in MNP_GISP_RIC_CESS_OUT_DON_ABB");
       }    	
    }	

	//metodo usato per chiudere le cessazioni: accoda solo le notifiche da inviare
	public void elaboraCessazione() throws Exception {
		 UserTransaction uTX = null;
        
	     List richiesteDaCessare = dao.findRequestToEnd();
	     Iterator iter = richiesteDaCessare.listIterator();
	        
	     MnpGispCessOutDonAbb gispCessOut = null;
	     NotificationMessage msg = null;
	        while(iter.hasNext()){
	       	   gispCessOut = (MnpGispCessOutDonAbb)iter.next();
	       	   // Each row gets its own transaction, in which it moves to daProcessare 0 and
	       	   // daScodare 1 and gets a message with the process type from its tid. The first
	       	   // failure rolls that row back and rethrows, so later rows are not reached and
	       	   // earlier ones stay committed.
	       	   try {
	       	       uTX = UserTransactionUtility.beginUserTransaction();
	       	       gispCessOut.setDaProcessare(new Long(0));
	       	       gispCessOut.setDaScodare(new Long(1));
		           msg = creaUniqueIdNotificationMessage(gispCessOut.getUniqueId(), 33, 90, BoFactory.getMacroProcessType(gispCessOut.getTid()));
			       inserisciNotificaInCoda(msg);
	       	       dao.merge(gispCessOut);
		    	   UserTransactionUtility.endUserTransaction(uTX, true) ; 
	        	} catch (Exception ex) {
	        		UserTransactionUtility.endUserTransaction(uTX, false) ;
	        		ex.printStackTrace();
	        		throw ex;
	        	}
	        }  
	}
}
