/*
 * Drives outgoing donor PP line-cessation requests, stored in MNP_GISP_RIC_CESS_OUT_DON_PP,
 * through a queue to the GISP. elaboraCessazione turns rows found by findRequestToEnd into pending
 * ones (daProcessare 0, daScodare 1) and enqueues one unique-id notification for each.
 * processHandleMessage later loads the row by that id and, unless the message is outside the time
 * windows, sends it over SOAP through GISPClient or over Infobus. After a successful send it
 * updates the cessation records and advances the request state. daScodare is the shared state: 1
 * means pending, 3 means parked for time windows, and 0 means handled or cleared by recovery.
 * recuperoQueue, retryQueueSend and retryIBSend put pending or single rows back onto this path.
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
import mnp.database.hb.dao.MnpGispCessOutDonPpDAO;
import mnp.database.hb.dto.MnpGispCessOutDonPp;
import mnp.exception.infobus.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.CessazioneDonor;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.proxy.ws.gisp.client.GISPClient;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispRequestCessOutDonPpFormatController;
import mnp.utility.Resources;

/**
 * Classe che implementa le funzionalità di Event Handler per le richieste di cessazione DONOR PP
 * inviate al GISP.
 * Il gestore degli eventi di questa classe si occupa di scodare le notifiche e,
 * in base al valore del campo daScodare, effettuare le elaborazioni previste,
 * tra cui l'invio effettivo delle notifiche al Gisp.
 * 
 */
public class GispRequestCessOutDonPpEventHandler extends AbstractEventHandler {

    /**
     * Logger passed in by the constructor; every method writes its progress and errors through it,
     * so it must be non-null before any call.
     */
    private ProcessLogger log;
    /**
     * Static, so a single formatter builds the Infobus payload for every instance of this handler.
     */
    private static final GispRequestCessOutDonPpFormatController formatter = new GispRequestCessOutDonPpFormatController();
    /**
     * Each handler has its own DAO, and every read and write of the cessation row goes through it.
     */
    private MnpGispCessOutDonPpDAO dao = new MnpGispCessOutDonPpDAO();

    /**
     * Costruttore dell'EventHandler
     */
    public GispRequestCessOutDonPpEventHandler(ProcessLogger log) {
        super();
        this.log = log;
    }

    /**
     * Scoda la notifica per lo stato di recovery
     */
    @Override
    public void scodaPerRecovery(NotificationMessage msg)
        throws UnsupportedOperationException, Exception {
        
        // The message must be a UniqueIdNotificationMessage; its unique id is the primary key of
        // the row.
        Long uniqueId = new Long(((UniqueIdNotificationMessage)msg).getUnique_id());
        
        MnpGispCessOutDonPp ricCessOut = null;
        
            ricCessOut = dao.findById(uniqueId);
            // Setting daScodare to 0 removes the row from the pending set that recuperoQueue
            // reloads, so the row is not enqueued again.
            ricCessOut.setDaScodare( new Long(0) );
            dao.merge(ricCessOut);
            
            log.write("9999", "Messaggio scodato per recovery - UNIQUE ID: " + ricCessOut.getUniqueId());
        
    }    
    
    
    /**
     * Fornita la notifica con le informazioni necessarie, cerca il record in MNP_GISP_RIC_CESS_OUT_DON_PP
     * con id pari all'id contenuto nel messaggio. Se presente, in base al campo daScodare, lo invia al GISP
     * e avanza lo stato della richiesta in cessazione, altrimenti viene generata un'eccezione. 
     */
    @Override
    public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali )
            throws UnsupportedOperationException, Exception {

        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
        // This unique id is the row key that elaboraCessazione, recuperoQueue or retryQueueSend
        // put into the enqueued notification.
        Long uniqueId = new Long(message.getUnique_id());

            MnpGispCessOutDonPp mnpGispCessOutDonPp = dao.findById(uniqueId);
            RichiestaDonorBO richiestaDonor = null;
            CessazioneDonor cessOut = null;
            int daScodare = -1;

            // A missing row is fatal for this message, and the generic exception goes up to the
            // caller.
            if (mnpGispCessOutDonPp == null) {
                throw new Exception("LA NOTIFICA DI CESSAZIONE DONOR - UNIQUE_ID :" +
                                    uniqueId +
                                    " NON ESISTE SUL DB");
            }
            // daScodare picks the branch. Values 0 and 3 are only logged, 1 is the pending state
            // that leads to a send, and any other value is rejected. The getter must return
            // non-null here.
            daScodare = mnpGispCessOutDonPp.getDaScodare().intValue();
            switch (daScodare) {
            case 0:
            case 3:
                log.write("0078", "NOTIFICA DI CESSAZIONE DONOR STD PP - UNIQUE_ID: " + uniqueId);
                break;
            case 1:
                // Outside the time windows the row is parked with daScodare 3 and is not sent; a
                // later message for the same id then only logs.
                if (fuoriFinestreTemporali) {

                    mnpGispCessOutDonPp.setDaScodare(new Long(3));
                    dao.merge(mnpGispCessOutDonPp);

                    log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI");
                } else {
                    // The reset to 0 and the send date are set in memory only; the merge below
                    // persists them only when the send reports success.
                    mnpGispCessOutDonPp.setDaScodare(new Long(0));
                    mnpGispCessOutDonPp.setDataInvio(new Date());

                    // Operazioni per la spedizione al GISP: il flag sceglie tra O2C e Infobus
                    boolean ok = false;
                    // The Resources flag picks the channel for each message: true sends through
                    // GISPClient in sendToO2C, false through Infobus in sendToIB. Either one may
                    // throw, and that skips every update below.
                    if (Resources.SOAP_GISP_RICH_CESS_ENABLED()) {
                        ok = sendToO2C(mnpGispCessOutDonPp);
                    }  else {
                        ok = sendToIB(mnpGispCessOutDonPp);
                    }

                    // Only after a successful send are the row, the cessation records for this tid
                    // and unique id, and the request state updated, and then flushed together.
                    if(ok) {   
                        dao.merge(mnpGispCessOutDonPp);
                        
                        CessazioneDonorDao cessazioneDonorDao = new CessazioneDonorDao();
                        // Sets the to-send flag of the cessation record for this tid to 0; the
                        // next call stores the GISP send date for the same unique id.
                        cessazioneDonorDao.updateDa_InviareByIdRichiestaASP_CRM_CESSAZIONE_OUTGISP(0, mnpGispCessOutDonPp.getTid());
                        cessazioneDonorDao.updateDataInvioGISP(uniqueId.toString());

                        // The message's process type, which came from
                        // BoFactory.getMacroProcessType when it was enqueued, picks the business
                        // object: D for a donor request, W for a virtual recipient request. Any
                        // other type advances no state.
                        if (msg.getProcessType().equalsIgnoreCase("D")) {
                            // FUNZIONE dell'api per la gestione dello stato nella richiesta 
                            richiestaDonor = new RichiestaDonorBO( mnpGispCessOutDonPp.getTid() );
                            
                            richiestaDonor.avanzaStatoInCessazione("", -1, log);
                        } else if (msg.getProcessType().equalsIgnoreCase("W")) {

                            RichiestaRecipientVirtualeBO richiestaRecVirtBO = new RichiestaRecipientVirtualeBO( mnpGispCessOutDonPp.getTid() );
                            richiestaRecVirtBO.avanzaStatoInCessazione(log);
                        }
                        dao.flush();

                        
                    }

                }
                break;
            default:
                // Reached for any daScodare other than 0, 1 or 3, for example 2.
                throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
            }

    }

    /**
     * Invio del tracciato xml al o2c
     * 
     * @return boolean
     */
    private boolean sendToO2C(MnpGispCessOutDonPp mnpGispCessOutDonPp) throws Exception {
        // A new client is created for each call. The request is built from the row before the try,
        // so a failure in createRequest is not logged here.
        GISPClient client = new GISPClient();
        RequestType requesto2c = client.createRequest(mnpGispCessOutDonPp);

        boolean esito = false;

        try{
            // Any normal return from the web service counts as success, so this method either
            // yields true or throws; the response is only logged.
            IBK50ResponseElementType response = client.iBK50RichiestaCessazioneLineaDonor( requesto2c );
            
                log.write("9999", "Response ricevuta OK: "+ response);
                esito = true;
        } catch (Exception e) {
                log.write("9999", "Eccezione ricevuta su ibk50RichiestaCessazioneLineaDonor" + e.getMessage());
               // The exception is rethrown after logging, so processHandleMessage gets it and
               // skips its updates.
               throw e;
        }
        return esito;
    }

    /**
     * Invio del tracciato xml all'infobus.
     * 
     * @return boolean
     */
    private boolean sendToIB(MnpGispCessOutDonPp mnpGispCessOutDonPp) throws IBSendException,
                                                                             InfobusHandlerException, 
                                                                             Exception {
        InfobusHandler ibHanlder = null;
        boolean ritorno = false;
        // The payload is built outside the try, so formatter errors propagate without the log
        // codes below.
        String tracciato = formatter.getTracciato(mnpGispCessOutDonPp);
        try {
            ibHanlder = new InfobusHandler();
            // The boolean returned here becomes the result of sendToIB and decides, in
            // processHandleMessage, whether the row and the request state are updated.
            ritorno = ibHanlder.richiestaCessGispDonStd(tracciato, 
                                                     mnpGispCessOutDonPp.getTid(),
                                                     "richiestaCessazioneLineaDonorPP");
            log.write("0012", "GISP CESSAZIONE DONOR OUT DON PP XML :[" + tracciato + "]");
        } catch (IBSendException ibse) {
            log.write("0014", "GISP CESSAZIONE DONOR OUT DON PP XML :[" + tracciato + "]");
            throw ibse;
        } catch (InfobusHandlerException e) {
            log.write("0010", "GISP CESSAZIONE DONOR OUT DON PP XML :[" + tracciato + "]");
            throw e;
        } catch (Exception e) {
            log.write("9999", "ERRORE GISP CESSAZIONE DONOR OUT DON PP XML :[" + tracciato + "]");
            throw e;
        }

        return ritorno;
    }

    /**
     * Funzionalità di rinvio tramite Infobus
     */
    @Override
    public void retryIBSend(Long uniqueId, int notificationType)
            throws UnsupportedOperationException, Exception {
        RichiestaDonorBO richiestaDonor = null;

            MnpGispCessOutDonPp mnpGispCessOutDonPp = null;
            // Unlike processHandleMessage, the send date is merged and flushed before the send and
            // daScodare is left as it is. The record then goes out through Infobus whatever the
            // SOAP flag says.
            mnpGispCessOutDonPp = dao.findById(uniqueId);
            if (mnpGispCessOutDonPp != null) {
              //update per inviare
                mnpGispCessOutDonPp.setDataInvio(new Date());
                dao.merge(mnpGispCessOutDonPp);
                dao.flush();

                sendToIB(mnpGispCessOutDonPp);
            } else {
                throw new Exception("Notifica avente UNIQUEID: " + uniqueId +
                                    "non presente nella tabella MNP_GISP_RIC_CESS_OUT_DON_PP");
            }
    }

    /**
     * Funzionalità di rinvio tramite coda
     */
    @Override
    public void retryQueueSend(Long uniqueId, int notificationType) throws UnsupportedOperationException,Exception {
        MnpGispCessOutDonPp mnpGispCessOutDonPp = null;

            mnpGispCessOutDonPp = dao.findById(uniqueId);
            if (mnpGispCessOutDonPp != null) {

                // Marks the row as pending again and enqueues a notification with the same
                // arguments elaboraCessazione uses (333, 90 and the macro process type of the
                // tid), so processHandleMessage treats it as a new send.
                mnpGispCessOutDonPp.setDaScodare(new Long(1));
                NotificationMessage msg = creaUniqueIdNotificationMessage(mnpGispCessOutDonPp.getUniqueId(), 333, 90, BoFactory.getMacroProcessType(mnpGispCessOutDonPp.getTid()));

                inserisciNotificaInCoda(msg);

                // The merge comes after the enqueue, so if inserisciNotificaInCoda throws, the
                // pending flag is never merged.
                dao.merge(mnpGispCessOutDonPp);
            } else {
                throw new Exception("Notifica avente UNIQUEID: " + uniqueId +
                                    "non presente nella tabella MNP_GISP_RIC_CESS_OUT_DON_PP");
            }
    }

    /**
     * Recupero della coda in caso di blocco del sistema.
     * 
     */
    @Override
    public void recuperoQueue() throws UnsupportedOperationException, Exception {

        NotificationMessage message = null;
        UserTransaction uTX = null;

            // Pending rows (daScodare 1) were enqueued but not yet handled. Each one gets a new
            // notification, and the row itself is not changed.
            List richiesteDaRecuperare = dao.findByProperty("daScodare", new Long(1));
            if ( richiesteDaRecuperare != null && richiesteDaRecuperare.size() != 0 ) {

                log.write("9999", "Num. record da recuperare in MNP_GISP_RIC_CESS_OUT_DON_PP: "+richiesteDaRecuperare.size());
    
                Iterator iter = richiesteDaRecuperare.listIterator();
                MnpGispCessOutDonPp rispCessOut = null;
    
                while (iter.hasNext()){
                    rispCessOut = (MnpGispCessOutDonPp)iter.next();
                    // Each row runs in its own user transaction. Any Throwable rolls back only
                    // that row and the loop goes on, so one bad record does not stop recovery.
                    try {
                        uTX = UserTransactionUtility.beginUserTransaction();
    
                        log.write("9999", "Processo UNIQUE_ID :["+rispCessOut.getUniqueId()+"]");
    
                        message = creaUniqueIdNotificationMessage(rispCessOut.getUniqueId(), 333, 90, BoFactory.getMacroProcessType(rispCessOut.getTid()));
                        inserisciNotificaInCoda(message);
    
                        UserTransactionUtility.endUserTransaction(uTX,true);
                        log.write("9999", "Fine processamento UNIQUE_ID :["+rispCessOut.getUniqueId()+"]");
                    } catch (Throwable ex) {
                        log.write("9999", "Errore nel trattamento del record con UNIQUE_ID :"+rispCessOut.getUniqueId());
                        ex.printStackTrace();
                        UserTransactionUtility.endUserTransaction(uTX,false);
    
                    }
                }
                log.write("9999", "Fine record da recuperare in MNP_GISP_RIC_CESS_OUT_DON_PP");
            }
            else {
                log.write("9999", "Non ci sono record da recuperare in MNP_GISP_RIC_CESS_OUT_DON_PP");
            }
    }

    /**
     * Inserisce nella coda di processamento le notifiche di cessazione da inviare al GISP,
     * marcandole come da scodare e non più da processare.
     */
    public void elaboraCessazione() throws Exception {

        UserTransaction uTX = null;
            // Each row returned here is switched from to-process to pending and enqueued inside
            // its own user transaction.
            List richiesteDaCessare = dao.findRequestToEnd();
            Iterator iter = richiesteDaCessare.listIterator();
            MnpGispCessOutDonPp gispCessOut = null;
            NotificationMessage msg = null;
            while (iter.hasNext()) {
                gispCessOut = (MnpGispCessOutDonPp)iter.next();
    
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    gispCessOut.setDaProcessare(new Long(0));
                    gispCessOut.setDaScodare(new Long(1));
                    //creazione del messaggio di notifica da inserire in coda
                    msg = creaUniqueIdNotificationMessage(gispCessOut.getUniqueId(), 333, 90, BoFactory.getMacroProcessType(gispCessOut.getTid()));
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

}
