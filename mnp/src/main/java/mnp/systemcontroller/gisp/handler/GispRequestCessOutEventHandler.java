/*
 * Creates and sends outgoing donor line-cessation requests for the GISP, stored in
 * MNP_GISP_RIC_CESS_OUT. processSingleEvent builds a row from a donor or virtual recipient request
 * and saves it with daProcessare 1 and daScodare 0. elaboraCessazione later turns rows found by
 * findRequestToEnd into pending ones (daScodare 1) and enqueues a unique-id notification for each.
 * processHandleMessage then loads the row by that id, advances the request to cessation and sends
 * the payload over Infobus. recuperoQueue and the two retry methods put pending or single rows
 * back onto this path, and scodaPerRecovery clears the pending flag.
 */
package mnp.systemcontroller.gisp.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpGispCessOutDAO;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpGispCessOut;
import mnp.exception.infobus.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispRequestCessOutFormatController;

/**
 * Classe che implementa le funzionalità di Event Handler per le richieste di cessazione inviate al GISP
 * e relative al DONOR.
 * Il gestore degli eventi di questa classe si occupa di scodare le notifiche e,
 * in base al valore del campo daScodare, effettuare le elaborazioni previste.
 * Si occupa sia di predisporre le notifiche in uscita al Gisp (processSingleEvent) che di
 * inviare effettivamente tali notifiche al Gisp.
 * 
 */
public class GispRequestCessOutEventHandler extends AbstractEventHandler {

    /**
     * Logger passed in by the constructor; every method uses it, so it must be non-null.
     */
    private ProcessLogger log;
    /**
     * Static formatter that serves two purposes: it turns request DTOs into rows and turns rows
     * into the Infobus payload, for every instance of this handler.
     */
    private static final GispRequestCessOutFormatController formatter = new GispRequestCessOutFormatController();
    /**
     * DAO for the MNP_GISP_RIC_CESS_OUT rows, one per handler instance.
     */
    private MnpGispCessOutDAO dao = new MnpGispCessOutDAO();

    /**
     * Costruttore dell'EventHandler
     */
    public GispRequestCessOutEventHandler(ProcessLogger log) {
        super();
        this.log = log;
    }

  
    /**
     * Scrive su MNP_GISP_RIC_CESS_OUT un nuovo record da spedire al Gisp
     * in modo da avviare i gestori degli eventi. 
     */
    @Override
    public void processSingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException,
                                                                                       Exception {

        MnpGispCessOut gispCessOut = null;
        String idRichiesta = null;

        try{

            //recupero delle informazioni sul donor
            //in base al tipo macroprocesso di incapsulamente cambiano le cose
            if ("D".equals(requestBO.getMacroProcessType())) {
                MnpGestioneRichiesta richiestaDonor = null;
                RichiestaDonorBO donBO = (RichiestaDonorBO) requestBO;
                richiestaDonor = donBO.getDTO();
                idRichiesta = richiestaDonor.getIdRichiesta();
                
                log.write("0090", "ID RICHIESTA:" + idRichiesta); 
                gispCessOut = formatter.formatDTO(richiestaDonor);
                
            } else if ("W".equals(requestBO.getMacroProcessType())) {
                RichiestaRecipientVirtualeBO recVirtBO = (RichiestaRecipientVirtualeBO)requestBO;
                idRichiesta = recVirtBO.getDTO().getIdRichiesta();
                
                log.write("0090", "ID RICHIESTA:" + idRichiesta); 
                gispCessOut = formatter.formatDTO(recVirtBO.getDTO());                
                
            } else {
                throw new Exception("Tipo processo non gestito: "+requestBO.getMacroProcessType());
            }
            

            // predisposizione messaggio per l'invio del gisp
            gispCessOut.setDaScodare(new Long(0));
            gispCessOut.setDaProcessare(new Long(1));

            //inserimento delle informazioni nel db
            dao.save(gispCessOut);
            
            log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_GISP_RIC_CESS_OUT - UNIQUE_ID:"+gispCessOut.getUniqueId());
        
            // Code 0091 marks success. It pairs with 0090 at the start and 0092 in the catch, and
            // all three are logged with the request id.
            log.write("0091", "ID RICHIESTA:" + idRichiesta);
            
        }catch(Exception ex){
            // Any failure, including the unhandled-type exception, is logged with the request id
            // and rethrown. The id is null if the failure happened before it was read.
            ex.printStackTrace();
            log.write("0092", "ID RICHIESTA:" + idRichiesta);
            log.error(ex,"");
            throw ex;
        }
    }

    /**
     * Fornita la notifica con le informazioni necessarie, cerca il record in MNP_GISP_RIC_CESS_OUT con id
     * pari all'id contenuto nel messaggio. Se presente, in base al campo daScodare, avanza lo stato
     * della richiesta in cessazione e lo invia al GISP, altrimenti viene generata un'eccezione. 
     */
    @Override
    public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali )
            throws UnsupportedOperationException, Exception {

        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
        Long uniqueId = new Long(message.getUnique_id());

        // The notification must be a UniqueIdNotificationMessage, and its id is the row key.
        MnpGispCessOut mnpGispCessOut = dao.findById(uniqueId);
        RichiestaDonorBO richiestaDonor = null;

        int daScodare = -1;

        if (mnpGispCessOut == null) {
            throw new Exception("LA NOTIFICA DI CESSAZIONE DONOR - UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
        }
        // Values 0 and 3 are only logged, 1 is the pending state that gets processed, and any
        // other value throws. A null daScodare fails on this line.
        daScodare = mnpGispCessOut.getDaScodare().intValue();
        switch (daScodare) {
            case 0:
                case 3:
                    log.write("0078", "NOTIFICA DI CESSAZIONE DONOR - UNIQUE_ID: "+uniqueId);
                    break;
    
            case 1:
                // Outside the time windows the row is parked as 3, which takes it out of the
                // pending set, and it is not sent.
                if (fuoriFinestreTemporali) {
    
                    mnpGispCessOut.setDaScodare(new Long(3));
                    dao.merge(mnpGispCessOut);
    
                    log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI");
                } else {
                    // Here the row is reset and merged before any send, whereas the PP handler
                    // merges only after the send succeeds.
                    mnpGispCessOut.setDaScodare(new Long(0));
                    mnpGispCessOut.setDataInvio (new Date());
    
                    dao.merge(mnpGispCessOut);
    
                    // Aggiornamento dello stato della richiesta in CESSAZIONE
                    if (msg.getProcessType().equalsIgnoreCase("D")) {
                        // FUNZIONE dell'api per la gestione dello stato nella richiesta
                        richiestaDonor = new RichiestaDonorBO( mnpGispCessOut.getTid() );
                            
                        richiestaDonor.avanzaStatoInCessazione("", -1, log);
                    } else if (msg.getProcessType().equalsIgnoreCase("W")) {
                        RichiestaRecipientVirtualeBO richiestaRecVirtBO = new RichiestaRecipientVirtualeBO( mnpGispCessOut.getTid() );
                    
                        richiestaRecVirtBO.avanzaStatoInCessazione(log);
                    }
                    // The state changes are flushed before sendToIB, so a send exception comes up
                    // after they have been written; whether they are kept depends on the caller's
                    // transaction.
                    dao.flush();

                    sendToIB(mnpGispCessOut);
                }
                break;
            default:
                throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
            }
            
    }

    /**
     * Inserisce le notifiche da inviare al GISP nella coda di processamento,
     * marcandole come da scodare e non più da processare.
     */
    public void elaboraCessazione() throws Exception {
        UserTransaction uTX = null;

        List richiesteDaCessare = dao.findRequestToEnd();

        Iterator iter = richiesteDaCessare.listIterator();
        MnpGispCessOut gispCessOut = null;
        NotificationMessage msg = null;

        while (iter.hasNext()) {
            gispCessOut = (MnpGispCessOut)iter.next();

            try {
                uTX = UserTransactionUtility.beginUserTransaction();
                gispCessOut.setDaProcessare(new Long(0));
                gispCessOut.setDaScodare(new Long(1));
                //creazione del messaggio di notifica da inserire in coda
                msg = creaUniqueIdNotificationMessage(gispCessOut.getUniqueId(), 3, 90, BoFactory.getMacroProcessType(gispCessOut.getTid()));
                
                inserisciNotificaInCoda(msg);
                dao.merge(gispCessOut);
    
                UserTransactionUtility.endUserTransaction(uTX, true);                
            }catch (Exception ex){
                UserTransactionUtility.endUserTransaction(uTX, false);
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /**
     * Recupero della coda in caso di blocco del sistema.
     * 
     */
    @Override
    public void recuperoQueue()
        throws UnsupportedOperationException, Exception {
        
        NotificationMessage message = null;
        UserTransaction uTX = null;

        // Pending rows (daScodare 1) are enqueued again without being changed. An empty list logs
        // a count of 0 and skips the loop.
        List richiesteDaRecuperare = dao.findByProperty("daScodare", new Long(1));
        
        if (richiesteDaRecuperare == null) {
            log.write("9999", "Non ci sono record da recuperare in MNP_GISP_RIC_CESS_OUT");
        }
        else{
            log.write("9999", "Num. record da recuperare in MNP_GISP_RIC_CESS_OUT: "+richiesteDaRecuperare.size());
        
            Iterator iter = richiesteDaRecuperare.listIterator();
            MnpGispCessOut rispCessOut = null;
        
            while (iter.hasNext()) {
                // Each row has its own transaction; a Throwable rolls back only that row and the
                // loop goes on.
                try{
                    rispCessOut = (MnpGispCessOut)iter.next();
                    uTX = UserTransactionUtility.beginUserTransaction();
        
                    log.write("9999", "Processo UNIQUE_ID :["+rispCessOut.getUniqueId()+"]");
                    message = creaUniqueIdNotificationMessage(rispCessOut.getUniqueId(), 3, 90, BoFactory.getMacroProcessType(rispCessOut.getTid()));
                    inserisciNotificaInCoda(message);
                    
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    log.write("9999", "Fine processamento UNIQUE_ID :["+rispCessOut.getUniqueId()+"]");
                    
        
                } catch (Throwable ex) {
                    log.write("9999", "Errore nel trattamento del record con UNIQUE_ID :"+rispCessOut.getUniqueId());
                    ex.printStackTrace();
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            log.write("9999", "Fine record da recuperare in MNP_GISP_RIC_CESS_OUT");
        }
    }

    /**
     * Scoda la notifica per lo stato di recovery
     */
    @Override
    public void scodaPerRecovery(NotificationMessage msg)
        throws UnsupportedOperationException, Exception {

        Long uniqueId = new Long(((UniqueIdNotificationMessage) msg).getUnique_id());

        MnpGispCessOut ricCessOut = dao.findById(uniqueId);

        // An unknown id is only logged here, so recovery of other messages can go on.
        if(ricCessOut!=null){

            // Setting daScodare back to 0 removes the row from the set that recuperoQueue reloads.
            ricCessOut.setDaScodare( new Long(0) );
            dao.merge(ricCessOut);

            log.write("9999", "Messaggio scodato per recovery - UNIQUE ID: " + ricCessOut.getUniqueId());
        }
        else{

            log.write("9999", "Messaggio NON scodato per recovery [MnpGispCessOut non trovata] - UNIQUE ID: " + uniqueId);
        }
    }


    /**
     * Funzionalità di rinvio tramite Infobus
     */
    @Override
    public void retryIBSend(Long uniqueId, int notificationType)
            throws UnsupportedOperationException, Exception {
        RichiestaDonorBO richiestaDonor = null;

            MnpGispCessOut mnpGispCessOut = null;

            mnpGispCessOut = dao.findById(uniqueId);

            // The send date is merged and flushed before the Infobus send. daScodare is not
            // touched, so a pending row stays pending.
            if(mnpGispCessOut!=null){
                mnpGispCessOut.setDataInvio(new Date());
                dao.merge(mnpGispCessOut);
                dao.flush();

                sendToIB(mnpGispCessOut);
            }
            else{
                throw new Exception("Notifica avente UNIQUEID: " + uniqueId + "non presente nella tabella MNP_GISP_RIC_CESS_OUT");
            }

    }

    /**
     * Funzionalità di rinvio tramite coda
     */
    @Override
    public void retryQueueSend(Long uniqueId, int notificationType)
            throws UnsupportedOperationException, Exception {
        MnpGispCessOut mnpGispCessOut = null;

            mnpGispCessOut = dao.findById(uniqueId);
            if (mnpGispCessOut != null) {

                // The row becomes pending again and a new notification goes to the queue, so
                // processHandleMessage handles it as a new send. The merge follows the enqueue, so
                // an enqueue failure leaves the flag unmerged.
                mnpGispCessOut.setDaScodare(new Long(1));

                NotificationMessage msg = creaUniqueIdNotificationMessage(mnpGispCessOut.getUniqueId(), 3, 90, BoFactory.getMacroProcessType(mnpGispCessOut.getTid()));

                inserisciNotificaInCoda(msg);

                dao.merge(mnpGispCessOut);
            } else {
                throw new Exception("Notifica avente UNIQUEID: " + uniqueId + "non presente nella tabella MNP_GISP_RIC_CESS_OUT");
            }
    }

    /**
     * Invio del tracciato xml all'infobus.
     */
    private void sendToIB(MnpGispCessOut mnpGispCessOut)
        throws IBSendException , InfobusHandlerException, Exception {

        InfobusHandler ibHanlder = null;
        // The payload is built before the try, so formatter errors skip the logging below. Each
        // Infobus error type is logged with its own code and the payload, and then rethrown.
        String tracciato = formatter.getTracciato(mnpGispCessOut);
        try{
            ibHanlder = new InfobusHandler();
            // Success here means no exception was thrown; sendToIB returns nothing to its callers.
            ibHanlder.richiestaCessGisp(tracciato, mnpGispCessOut.getTid());
            log.write("0012", "GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
        }catch(IBSendException ibse){
            log.write("0014", "GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
            throw ibse;
        }catch(InfobusHandlerException e){
             log.write("0010", "GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
             throw e;
        }catch (Exception e){
            log.write("9999", "ERRORE GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
            throw e;
        }
    }

    
}
