package mnp.systemcontroller.bit.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.bitdonor.DbcLoaderInfobusDAO;
import mnp.database.hb.dao.MnpBitNotificaDonorOutDAO;
import mnp.database.hb.dto.MnpBitNotificaDonorOut;
import mnp.exception.NonExistantProcessException;
import mnp.exception.UnsupportedProcessException;
import mnp.exception.infobus.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.systemcontroller.bit.format.BitDonorOutFormatController;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.utility.Resources;
import mnp.xml.dao.BitDonorOutXAO;

import tim.infobus.data.TID;

/**
 * Gestore degli eventi di notifica BIT Donor OUT per i processi Donor e Recipient Virtuale
 */
public class BitDonorOutEventHandler extends AbstractEventHandler {

    private ProcessLogger log = null;
    private MnpBitNotificaDonorOutDAO mnpBitNotificaDonorOutDAO;
    private DbcLoaderInfobusDAO dbcLoaderInfobusDAO;

    /**
     * Costruttore
     * @param pLog
     */
    public BitDonorOutEventHandler(ProcessLogger pLog) {
        this.log = pLog;
        this.mnpBitNotificaDonorOutDAO = new MnpBitNotificaDonorOutDAO();
        this.dbcLoaderInfobusDAO = new DbcLoaderInfobusDAO();
    }

    /**
     * Processa l'evento di notifica per il processo di Donor OUT
     * @param event  Intero rappresentante l'evento
     * @param requestBO  Oggetto di business delegate contenente la richiesta in evoluzione
     * @param param Parametro aggiuntivo, non utilizzato
     * @exception UnsupportedOperationException
     * @exception Exception
     */
    @Override
    public void processSingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception {
        // processType selects the cast: "D" is handled as RichiestaDonorBO and "W" as
        // RichiestaRecipientVirtualeBO. Any other value throws before anything is saved, and
        // idRichiesta is still null when the catch block logs it.
        String idRichiesta = null;
        String processType = null;
        MnpBitNotificaDonorOut aMnpBitNotificaDonorOut = null;

        try {
            BitDonorOutFormatController aFormatController = new BitDonorOutFormatController();
            processType = requestBO.getMacroProcessType();

            if (processType.equals("D")) {   // DONOR
                idRichiesta = ((RichiestaDonorBO) requestBO).getDTO().getIdRichiesta();
                aMnpBitNotificaDonorOut = aFormatController.getNotificaDonorBit((RichiestaDonorBO) requestBO, event);

            } else if (processType.equals("W")) {  // RECIPIENT VIRTUALE

                idRichiesta = ((RichiestaRecipientVirtualeBO) requestBO).getDTO().getIdRichiesta();
                aMnpBitNotificaDonorOut = aFormatController.getNotificaDonorBit((RichiestaRecipientVirtualeBO) requestBO, event);

            } else {
                throw new UnsupportedProcessException("Processo non supportato:" + requestBO.getClass().getName());
            }

            log.write("0090", "EVENTO=[" + event + "]" + " - ID RICHIESTA:" + idRichiesta);

            // DA_SCODARE 1 marks the row as queued and waiting to be sent. processHandleMessage
            // sends only rows in this state, and recuperoQueue re-enqueues rows left in it.
            aMnpBitNotificaDonorOut.setDaScodare(new Long(1));

            // The row is saved before it is enqueued because the queue message carries only the
            // unique id. processHandleMessage throws if it cannot find the row by that id.
            mnpBitNotificaDonorOutDAO.save(aMnpBitNotificaDonorOut);

            log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_BIT_DONOR_OUT - UNIQUE_ID:" + aMnpBitNotificaDonorOut.getUniqueId());

            inserisciInCoda(aMnpBitNotificaDonorOut, processType);

            log.write("0046", "MessageQueueBITOut");
            log.write("0091", "EVENTO=[" + event + "]" + " - ID RICHIESTA:" + idRichiesta);

        } catch (Exception ex) {
            // The failure is logged and the same exception is rethrown unchanged to the caller.
            ex.printStackTrace();
            log.write("0092", "ID RICHIESTA:" + idRichiesta);
            this.log.error(ex, "");
            throw ex;
        }
    }

    /**
     * Gestisce il messaggio che è stato scodato dalla coda applicativa
     * @param msg
     * @exception UnsupportedOperationException
     * @exception java.lang.Exception
     */
    @Override
    public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws UnsupportedOperationException, java.lang.Exception {

        // DA_SCODARE states handled here: 0 means already sent or dequeued, 1 means queued and
        // waiting to be sent, 3 means suspended outside the time windows. Any other value is
        // rejected.
        int daScodare = -1;

        // Ricevo la notifica
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;

        //Ricavo i dati della notifica
        Long uniqueId = new Long(message.getUnique_id());
        String processType = message.getProcessType();
        String processTypeDesc = ProcessMapper.getProcessoByID(processType);

        // cerco la notifica sulla tabella MNP_BIT_NOTIFICA_DONOR_OUT
        MnpBitNotificaDonorOut aMnpBitNotificaDonorOut = mnpBitNotificaDonorOutDAO.findById(uniqueId);

        if (aMnpBitNotificaDonorOut == null) {
            throw new Exception("LA NOTIFICA NEL PROCESSO " + processTypeDesc + " UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
        }

        daScodare = aMnpBitNotificaDonorOut.getDaScodare().intValue();

        //Controllo in che stato è il MESSAGGIO su MNP_BIT_NOTIFICA_DONOR
        switch (daScodare) {

            // States 0 and 3 are only logged and the message is consumed, so a repeated delivery
            // of an already handled row sends nothing.
            case 0:
            case 3:
                log.write("0078", "NOTIFICA DEL PROCESSO " + processTypeDesc + " UNIQUE_ID: " + uniqueId);
                break; // Il messaggio è già stato inviato o sospeso per finestre temporali. Pertanto scodiamo

            case 1:
                // Outside the time windows the row is parked in state 3 instead of being sent.
                // manageQueueRestoreEvent later puts state-3 rows back on the queue.
                if (fuoriFinestreTemporali) {
                    // aggiorno il messaggio su MNP_BIT_NOTIFICA_DONOR_OUT
                    aMnpBitNotificaDonorOut.setDaScodare(new Long(3));

                    // aggiorno DB
                    mnpBitNotificaDonorOutDAO.merge(aMnpBitNotificaDonorOut);
                    log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO " + processTypeDesc + " UNIQUE_ID: " + uniqueId);
                } else {

                    // aggiorno DB
                    aMnpBitNotificaDonorOut.setDaScodare(new Long(0));

                    //data invio su MNP_BIT_NOTIFICA_DONOR
                    aMnpBitNotificaDonorOut.setDataInvio(new java.util.Date());

                    // State 0 and the send date are merged and flushed before the external send,
                    // so the database holds the update before the call. A later delivery that
                    // reads 0 skips the send.
                    mnpBitNotificaDonorOutDAO.merge(aMnpBitNotificaDonorOut);
                    mnpBitNotificaDonorOutDAO.flush();

                    sendToIB(aMnpBitNotificaDonorOut);
                }

                break;

            default:
                throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
        }
    }

    /**
     * Gestisce lo scodamento del messaggio in fase di recovery freezati
     * @param msg
     * @exception UnsupportedOperationException
     * @exception java.lang.Exception
     */
    @Override
    public void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, java.lang.Exception {

        // Ricevo la notifica
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;

        //Ricavo i dati della notifica
        Long uniqueId = new Long(message.getUnique_id());

        // This method sets state 0 whatever the previous state was. It never sends the
        // notification.
        MnpBitNotificaDonorOut aMnpBitNotificaDonorOut = mnpBitNotificaDonorOutDAO.findById(uniqueId);

        // aggiorno DB
        aMnpBitNotificaDonorOut.setDaScodare(new Long(0));  // lo scodo
        mnpBitNotificaDonorOutDAO.merge(aMnpBitNotificaDonorOut);  //uggiornamento

        log.write("9999", "MESSAGGIO SCODATO PER RECOVERY");

    }

    /**
     * Metodo per la gestione del riuso dei messaggi in ripristino coda
     * @exception java.lang.Exception
     * @exception UnsupportedOperationException
     */
    @Override
    public void manageQueueRestoreEvent() throws UnsupportedOperationException, Exception {
        // This puts back on the queue the rows suspended for time windows (state 3), switching
        // each one to state 1 first.
        recuperaMessaggi(3);
    }

    /**
    * Riprova l'invio ad Infobus della notifica di tipo BIT NOTIFICA
    * @param uniqueId  chiave della notifica
    * @param notificationType Tipo di notifica
    * @exception UnsupportedOperationException Eccezione generata per errori di parametri non corretti
    * @exception java.lang.Exception Eccezione generica
    */
    @Override
    public void retryIBSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception {
        // The notification is sent directly whatever its DA_SCODARE state, and that state is left
        // unchanged. The send date is updated only if the send completes without throwing.
        String tracciato = null;

        // Prendo la NOTIFICA DA INVIARE dalla tabella MNP_BIT_NOTIFICA_DONOR_OUT
        MnpBitNotificaDonorOut aMnpBitNotificaDonorOut = mnpBitNotificaDonorOutDAO.findById(uniqueId);
        if (aMnpBitNotificaDonorOut == null) {
            throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA BIT DONOR OUT UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
        }

        // invio via JDBC se abilitato, altrimenti via Infobus
        if (Resources.DB_NOTIFYBUREQUESTDONOR_ENABLED()) {
            // On the JDBC channel the record is built with creaTracciatoDaNotificare and a new TID
            // per call. The Infobus channel uses the XML from getTracciato instead.
            tracciato = BitDonorOutXAO.creaTracciatoDaNotificare(aMnpBitNotificaDonorOut);
            log.write("9999", "TRACCIATO INVIATO VIA JDBC: " + tracciato);
            dbcLoaderInfobusDAO.insertNotifyBURDequestDonor(tracciato, new TID().toString());
        } else {
            tracciato = getTracciato(aMnpBitNotificaDonorOut);
            log.write("9999", "TRACCIATO INVIATO VIA INFOBUS: " + tracciato);
            InfobusHandler ibHandler = new InfobusHandler();
            ibHandler.notificaBITDonor(tracciato, aMnpBitNotificaDonorOut.getIdRichiestaAom());
        }

        // Si imposta la data di invio
        aMnpBitNotificaDonorOut.setDataInvio(new java.util.Date());
        // aggiorno DB
        mnpBitNotificaDonorOutDAO.merge(aMnpBitNotificaDonorOut);
    }

    /**
    * Riprova l'invio sulla coda applicativa della notifica di tipo BIT NOTIFICA DONOR
    * @param uniqueId  chiave  della notifica
    * @param notificationType Tipo di notifica
    * @exception UnsupportedOperationException  Eccezione generata per errori di parametri non corretti
    * @exception java.lang.Exception  Eccezione generica
    */
    @Override
    public void retryQueueSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception {
        // State 1 is merged before the macro process type is resolved, so the update is issued
        // even when the lookup below throws.
        String processType = null;

        // Prendo la NOTIFICA DA INVIARE dalla tabella MNP_BIT_NOTIFICA_DONOR_OUT
        MnpBitNotificaDonorOut aMnpBitNotificaDonorOut = mnpBitNotificaDonorOutDAO.findById(uniqueId);
        if (aMnpBitNotificaDonorOut == null) {
            throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA BIT DONOR UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
        }

        // Je Mette DA_SCODARE su 1 per indicare l'avvenuta spedizione su coda
        aMnpBitNotificaDonorOut.setDaScodare(new Long(1));
        // aggiorno DB
        mnpBitNotificaDonorOutDAO.merge(aMnpBitNotificaDonorOut);

        try {
            // The record holds only the AOM request id, so the process type needed for the queue
            // message is derived from it.
            processType = BoFactory.getMacroProcessType(aMnpBitNotificaDonorOut.getIdRichiestaAom());
        } catch (NonExistantProcessException ex) {
            log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O RECIPIENT VIRTUALE, ID_RICHIESTA: " + aMnpBitNotificaDonorOut.getIdRichiestaAom());
            throw ex;
        }

        // Invio su coda la notifica
        inserisciInCoda(aMnpBitNotificaDonorOut, processType);
        log.write("0046", "MessageQueueBITOut");
    }

    /**
     * Metodo per la gestione del riuso dei messaggi in caso di disastro
     * @exception UnsupportedOperationException
     * @exception java.lang.Exception
     */
    @Override
    public void recuperoQueue() throws UnsupportedOperationException, Exception {
        // This re-enqueues rows still in state 1. Their state is not changed.
        recuperaMessaggi(1);
    }

    /******************************
     *  METODI PRIVATI             *
     ******************************/

    private void inserisciInCoda(MnpBitNotificaDonorOut aMnpBitNotificaDonorOut, String processType) throws Exception {

        NotificationMessage message = null;

        // 14 is the notification type that BitEventDispatcherFactory maps back to
        // BitDonorOutEventHandler. 22 falls in that factory's Donor event range 22-27.
        message = creaUniqueIdNotificationMessage(aMnpBitNotificaDonorOut.getUniqueId(), 14, 22, processType);

        // Notifico
        inserisciNotificaInCoda(message);
    }

    /**
     * The channel is chosen by the same flag as in retryIBSend. Each failure type is logged with
     * its own code and rethrown unchanged. tracciato is still null in the log if building it
     * failed.
     */
    private void sendToIB(MnpBitNotificaDonorOut aMnpBitNotificaDonorOut) throws IBSendException, InfobusHandlerException, Exception {
        String idRichiesta = aMnpBitNotificaDonorOut.getIdRichiestaAom();
        String tracciato = null;

        try {
            if (Resources.DB_NOTIFYBUREQUESTDONOR_ENABLED()) {
                tracciato = BitDonorOutXAO.creaTracciatoDaNotificare(aMnpBitNotificaDonorOut);
                dbcLoaderInfobusDAO.insertNotifyBURDequestDonor(tracciato, new TID().toString());
            } else {
                tracciato = getTracciato(aMnpBitNotificaDonorOut);
                InfobusHandler ibHanlder = new InfobusHandler();
                ibHanlder.notificaBITDonor(tracciato, idRichiesta);
            }
            log.write("0012", "BIT NOTIFICA DONOR OUT XML :[" + tracciato + "]");
        } catch (IBSendException ibse) {
            log.write("0014", "BIT NOTIFICA DONOR OUT XML :[" + tracciato + "]");
            throw (ibse);
        } catch (InfobusHandlerException e) {
            log.write("0010", "BIT NOTIFICA DONOR OUT XML :[" + tracciato + "]");
            throw (e);
        } catch (Exception e) {
            log.write("9999", "ERRORE BIT DONOR OUT XML :[" + tracciato + "]");
            throw (e);
        }
    }

    /**
     * Every matching row gets its own user transaction. A failure on one row rolls back only that
     * row, and the loop moves on to the next.
     */
    private void recuperaMessaggi(int daScodare) throws Exception {

        UserTransaction uTX = null;
        MnpBitNotificaDonorOut aMnpBitNotificaDonorOut = null;
        String processType = null;

        // Prendo la notifica Bit dalla tabella MNP_BIT_NOTIFICA_DONOR
        List messaggiRecuperati = mnpBitNotificaDonorOutDAO.findByProperty("daScodare", new Long(daScodare));

        log.write("9999", "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_BIT_DONOR_OUT : " + messaggiRecuperati.size());

        Iterator iterMessage = messaggiRecuperati.iterator();

        while (iterMessage.hasNext()) {
            try {

                aMnpBitNotificaDonorOut = (MnpBitNotificaDonorOut) iterMessage.next();
                uTX = UserTransactionUtility.beginUserTransaction();
                // Je Mette DA_SCODARE su 1 per indicare l'avvenuta spedizione su coda
                if (daScodare == 3) {
                    // Only suspended rows return to state 1. This happens in the same transaction
                    // as the enqueue, so a rollback leaves the row in state 3.
                    aMnpBitNotificaDonorOut.setDaScodare(new Long(1));

                    // aggiorno DB
                    mnpBitNotificaDonorOutDAO.merge(aMnpBitNotificaDonorOut);
                }

                try {
                    // A NonExistantProcessException rethrown here is caught by the Throwable
                    // handler below, which rolls back this row and continues.
                    processType = BoFactory.getMacroProcessType(aMnpBitNotificaDonorOut.getIdRichiestaAom());
                } catch (NonExistantProcessException ex) {
                    log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O RECIPIENT VIRTUALE, ID_RICHIESTA: " + aMnpBitNotificaDonorOut.getIdRichiestaAom());
                    throw ex;
                }

                // invio su coda
                inserisciInCoda(aMnpBitNotificaDonorOut, processType);
                log.write("0046", "MessageQueueBITOut");

                UserTransactionUtility.endUserTransaction(uTX, true);
            } catch (Throwable ex) {
                log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", UNIQUE_ID : " + aMnpBitNotificaDonorOut.getUniqueId());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }
    }

    /**
     * Metodo per la crezione del messaggio recuperato da DB nel formato XML
     * @return Una stringa rappresentante il tracciato Xml della notifica
     *  @param aMnpBitNotificaDonorOut Oggetto di business recuperato dal DB
     */
    public String getTracciato(MnpBitNotificaDonorOut aMnpBitNotificaDonorOut) throws Exception {
        return BitDonorOutXAO.getXmlFromBitNotificaDonorOut(aMnpBitNotificaDonorOut);
    }
}
