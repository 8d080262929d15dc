package mnp.systemcontroller.gisp.handler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.RequestIF;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.hb.dao.MnpGispCessRestituzioneOutDAO;
import mnp.database.hb.dto.MnpGispCessRestituzioneOut;
import mnp.exception.infobus.IBSendException;
import mnp.jms.MessageHandler;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.RichiestaCessazione;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispRestOutFormatController;
import mnp.utility.Resources;

public class GispRestOutEventHandler extends AbstractEventHandler {

    private ProcessLogger log;
    /**
     * The formatter is static and shared by every instance of this handler.
     */
    private static final GispRestOutFormatController FORMATTER = new GispRestOutFormatController();
    private MnpGispCessRestituzioneOutDAO dao = new MnpGispCessRestituzioneOutDAO();

    public GispRestOutEventHandler(ProcessLogger log) {
        super();
        this.log = log;
    }

    /** 
     * Metodo utilizzato alla ricezione di una
     * notifica da MessageReceiver
     * per la processazione dei singoli eventi.
     * @param event tipo dell'evento come da costanti definite in NotificationTypesIF
     * @param requestBO BO contenente la richiesta relativa all'evento da processare
     * @throws Exception
     * @throws UnsupportedOperationException
     */
    @Override
    public void processSingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception {

        // Events for this handler arrive through the String idRichiesta overload, so this one is
        // never supported.
        throw new UnsupportedOperationException();

    }

    /** 
     * Metodo utilizzato alla ricezione di una
     * notifica da MessageReceiver
     * per la processazione degli eventi presi dalla coda handle.
     * @param msg messaggio contenente il riferimento all'evento da processare
     * @param fuoriFinestreTemporali flag che indica se l'evento deve essere processato anche fuori 
     * dalle finestre temporali
     * @throws Exception
     * @throws UnsupportedOperationException
     */
    @Override
    public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws UnsupportedOperationException, Exception {

        // Only UniqueIdNotificationMessage is accepted here; any other NotificationMessage gives a
        // ClassCastException.
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
        Long uniqueId = new Long(message.getUnique_id());

        MnpGispCessRestituzioneOut mnpGispCessRestituzioneOut = dao.findById(uniqueId);

        int daScodare = -1;

        // A notification whose UNIQUE_ID has no row is rejected with an exception instead of being
        // skipped.
        if (mnpGispCessRestituzioneOut == null) {
            throw new Exception("LA NOTIFICA GISP CESS REST - UNIQUE_ID :" + uniqueId +
                " NON ESISTE SUL DB");
        }

        daScodare = mnpGispCessRestituzioneOut.getDaScodare().intValue();

        // DaScodare drives the state here: 0 and 3 are only logged, 1 is sent, and any other value
        // raises an exception. getDaScodare() must not be null, or intValue() fails first.
        switch (daScodare) {
        case 0:
        case 3:
            //se DaScodare = 0 (scartata con errore) OPPURE DaScodare = 3 (in lavorazione)
            log.write("0078", "NOTIFICA GISP CESS REST - UNIQUE_ID: " +
                uniqueId);
            break;
        case 1:
            // Both flags are cleared and flushed before the Infobus send. Once this is committed,
            // a repeated notification for the same UNIQUE_ID reads 0 and is only logged instead of
            // sent again.
            mnpGispCessRestituzioneOut.setDaScodare(new Long(0));

            //aggiorna anche il da processare
            mnpGispCessRestituzioneOut.setDaProcessare(new Long(0));
            mnpGispCessRestituzioneOut.setDataUltimoInvio(new Date());
            dao.merge(mnpGispCessRestituzioneOut);
            dao.flush();
            sendToIB(mnpGispCessRestituzioneOut);
            break;
        default:
            throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
        }
    }

    /** 
     * Metodo da utilizzare per la processazione dei record 
     * presenti nel DB con 
     * campo dascodare a 1
     * e le cui notifiche 
     * probabilmente sono andate perse
     * @throws Exception
     * @throws UnsupportedOperationException
     */
    @Override
    public void recuperoQueue() throws UnsupportedOperationException, Exception {

        NotificationMessage message = null;
        UserTransaction uTX = null;

        List richiesteDaRecuperare = dao.findByProperty("daScodare", new Long(1));

        // A null or empty result only writes the "nothing to recover" log.
        if (richiesteDaRecuperare != null && richiesteDaRecuperare.size() != 0) {
            log.write("9999", "Num. record da recuperare in MNP_GISP_CESS_RESTITUZIONE_OUT: " +
                richiesteDaRecuperare.size());

            //Sono stati trovati record in MNP_GISP_CESS_RESTITUZIONE_OUT da recuperare
            Iterator iter = richiesteDaRecuperare.listIterator();
            MnpGispCessRestituzioneOut mnpGispCessRestituzioneOut = null;

            // Each record gets its own transaction. A failure rolls back only that record, and the
            // loop goes on with the next one.
            while (iter.hasNext()) {
                try {

                    mnpGispCessRestituzioneOut = (MnpGispCessRestituzioneOut) iter.next();
                    uTX = UserTransactionUtility.beginUserTransaction();
                    log.write("9999", "Processo UNIQUE_ID :[" + mnpGispCessRestituzioneOut.getUniqueId() +
                        "]");

                    //Processo il record
                    message = creaUniqueIdNotificationMessage(mnpGispCessRestituzioneOut.getUniqueId(),
                            10, 90, "C");
                    inserisciNotificaInCoda(message);

                    UserTransactionUtility.endUserTransaction(uTX, true);
                    log.write("9999", "Fine processamento UNIQUE_ID :[" +
                        mnpGispCessRestituzioneOut.getUniqueId() + "]");

                } catch (Throwable ex) {
                    log.write("9999", "Errore nel trattamento del record con UNIQUE_ID :" +
                        mnpGispCessRestituzioneOut.getUniqueId());
                    ex.printStackTrace();
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            log.write("9999", "Fine record da recuperare in MNP_GISP_CESS_RESTITUZIONE_OUT");
        } else {
            log.write("9999", "Non ci sono record da recuperare in MNP_GISP_CESS_RESTITUZIONE_OUT");
        }
    }

    /** 
     * Metodo da utilizzare nel caso si debba andare a recuperare i messaggi dalla coda
     * la UniqueIdNotificationMessage che contiene il riferimento al messaggio scodato
     * Ricerca il messaggio nella tabella MNP_GISP_CESS_RESTITUZIONE_OUT e setta
     * DaScodare = 0
     * @param msg UniqueIdNotificationMessage
     * @throws Exception
     * @throws UnsupportedOperationException
     */
    @Override
    public void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, Exception {

        //Recupero l'UNIQUE_ID dal messaggio
        Long uniqueId = new Long(((UniqueIdNotificationMessage) msg).getUnique_id());

        //Ricerco il messaggio nella tabella MNP_GISP_CESS_RESTITUZIONE_OUT
        MnpGispCessRestituzioneOut mnpGispCessRestituzioneOut = dao.findById(uniqueId);

        //Setto a zero il campo
        mnpGispCessRestituzioneOut.setDaScodare(new Long(0));

        dao.merge(mnpGispCessRestituzioneOut);
        log.write("9999", "Messaggio scodato per recovery - UNIQUE ID: " +
            mnpGispCessRestituzioneOut.getUniqueId());
    }

    /** 
     * Metodo da utilizzare nel caso si sia verificato un errore durante l'invio verso Infobus
     * e si vuole ritentare la sola partenza verso il legacy.
     * L'uniqueID individua il messaggio della tabella MNP_GISP_CESS_RESTITUZIONE_OUT
     * @param uniqueId a cui si riferisce il messaggio nella tabella MNP_GISP_CESS_RESTITUZIONE_OUT
     * @param notificationType tipo di messaggio da inviare verso il legacy
     * @throws Exception
     * @throws UnsupportedOperationException
     */
    @Override
    public void retryIBSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception {

        //Ricerco il messaggio nella tabella MNP_GISP_CESS_RESTITUZIONE_OUT
        MnpGispCessRestituzioneOut mnpGispCessRestituzioneOut = dao.findById(uniqueId);

        // Only DataUltimoInvio is updated before resending. DaScodare and DaProcessare are left as
        // they are.
        if (mnpGispCessRestituzioneOut != null) {
            //Passo a InfobusHandler il riferimento al messaggio

            mnpGispCessRestituzioneOut.setDataUltimoInvio(new Date());
            dao.merge(mnpGispCessRestituzioneOut);
            dao.flush();

            sendToIB(mnpGispCessRestituzioneOut);
        } else {
            //se non lo trovo sollevo una eccezione
            throw new Exception("Notifica avente UNIQUEID: " + uniqueId +
                "non presente nella tabella MNP_GISP_CESS_RESTITUZIONE_OUT");
        }
    }

    /** 
     * Metodo da utilizzare nel caso si sia verificato un errore durante l'invio verso la coda di message driven
     * e si vuole ritentare la sola partenza verso la coda.
     * @param uniqueId a cui si riferisce il messaggio nella tabella MNP_GISP_CESS_RESTITUZIONE_OUT
     * @param notificationType tipo di messaggio da inviare verso il legacy
     * @throws Exception
     * @throws UnsupportedOperationException
     */
    @Override
    public void retryQueueSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception {

        //Ricerco il messaggio nella tabella MNP_GISP_CESS_RESTITUZIONE_OUT
        MnpGispCessRestituzioneOut mnpGispCessRestituzioneOut = dao.findById(uniqueId);

        if (mnpGispCessRestituzioneOut != null) {
            //Rimetto il record da scodare e reinserisco la notifica in coda
            mnpGispCessRestituzioneOut.setDaScodare(new Long(1));

            NotificationMessage msg = creaUniqueIdNotificationMessage(mnpGispCessRestituzioneOut.getUniqueId(),
                    10, 90, "C");
            inserisciNotificaInCoda(msg);

            dao.merge(mnpGispCessRestituzioneOut);

        } else {
            //se non lo trovo sollevo una eccezione
            throw new Exception("Notifica avente UNIQUEID: " + uniqueId +
                "non presente nella tabella MNP_GISP_CESS_RESTITUZIONE_OUT");
        }
    }

    private void sendToIB(MnpGispCessRestituzioneOut mnpGispCessRestituzioneOut) throws IBSendException,
        InfobusHandlerException, Exception {
        InfobusHandler ibHanlder = null;
        String tracciato = FORMATTER.getTracciato(mnpGispCessRestituzioneOut);

        try {
            ibHanlder = new InfobusHandler();
            ibHanlder.richiestaCessPPGisp(tracciato, mnpGispCessRestituzioneOut.getTid());
            // The success code is written only after richiestaCessPPGisp returns.
            log.write("0012", "GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
        } catch (IBSendException ibse) {

            log.write("0014", "GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
            throw ibse;
        } catch (InfobusHandlerException e) {
            log.write("0010", "GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
            throw e;
        } catch (Exception e) {
            log.write("9999", "ERRORE GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
            throw e;
        }

    }

    /**
     * Salva in MNP_GISP_CESS_RESTITUZIONE_OUT la richiesta di restituzione
     * e ne restituisce l'UNIQUE_ID
     */
    private Long sendToGispRichiestaRestituzione(RichiestaCessazione richieste) {
        // This local DAO hides the dao field inside this method.
        MnpGispCessRestituzioneOutDAO dao = new MnpGispCessRestituzioneOutDAO();
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        MnpGispCessRestituzioneOut gispRest = new MnpGispCessRestituzioneOut();
        Date now = new Date();
        // A new row starts with DaScodare 1. If queueing its notification fails later,
        // recuperoQueue still finds it by DaScodare = 1.
        gispRest.setDaProcessare(new Long(1));
        gispRest.setDaScodare(new Long(1));
        gispRest.setCas("DBC");
        gispRest.setNomeRichiesta("DBC_RESTITUZIONE");
        // The first two characters of the MSISDN are dropped, so the MSISDN must have at least two
        // characters.
        gispRest.setNumTel(richieste.getMsisdn().substring(2));
        gispRest.setTid(richieste.getId_richiesta());
        gispRest.setDataUltimoInvio(now);
        gispRest.setNumInvii(new Long(1)); // NUMINVII DI DEFAULT A 1
        // The last two characters of the MSISDN must be digits, or parseInt throws. For example,
        // with "...67", numbers is 67 and 67 % 10 = 7, so getOraCessRestOut receives 0..9, which
        // is the last digit.
        String lastNumber = richieste.getMsisdn().substring(richieste.getMsisdn().length() - 2);
        int numbers = Integer.parseInt(lastNumber);
        // The date is in dd-MMM-yyyy with the default locale. It is upper-cased at setDataEspl, so
        // the month abbreviation ends up in capitals, followed by a space and the time returned
        // for the digit.
        String data_esp = dateFormat.format(now);
        int numFraz = 10;
        data_esp += " " + Resources.getOraCessRestOut(numbers % numFraz);
        gispRest.setDataEspl(data_esp.toUpperCase());
        dao.save(gispRest);

        return gispRest.getUniqueId();
    }

    /**
     * Inserisce una notifica nella coda
     * 
     */
    public void inserisciNotificaInCoda(UniqueIdNotificationMessage messaggio) throws Exception {
        MessageHandler messageH = null;
        messageH = MessageHandler.getInstance();
        messageH.insertQueue(messaggio);
    }

    /** Utilizzato per creare un messaggio validabile di notifica
     *  INPUT:
     *  Long uniqueId         		ID MNP_GISP_CESS_RESTITUZIONE_OUT
     *  
     */
    public UniqueIdNotificationMessage creaNotificationMessage(Long uniqueId, String idRichiesta) throws Exception {
        try {
            UniqueIdNotificationMessage message = new UniqueIdNotificationMessage();

            // These are the same values 90, "C" and 10 that this class passes to
            // creaUniqueIdNotificationMessage. The tracciato field carries the request id.
            message.setSystemProvider(90);
            message.setProcessType("C");
            message.setNotificationType(Integer.toString(10));
            message.setTracciato(idRichiesta);
            message.setUnique_id(uniqueId.toString());

            return message;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Salva la richiesta di restituzione per la cessazione indicata
     * e ne inserisce la notifica in coda
     */
    @Override
    public void processSingleEvent(int event, String idRichiesta, Object param) throws UnsupportedOperationException,
        Exception {
        RichiestaCessazioneDAO dao = new RichiestaCessazioneDAO();
        RichiestaCessazione ric = dao.getRichiestaByID(idRichiesta);

        // The row is saved before the notification is queued, so the UNIQUE_ID carried by the
        // message already refers to a stored record.
        Long ris = sendToGispRichiestaRestituzione(ric);

        inserisciNotificaInCoda(creaNotificationMessage(ris, idRichiesta));
    }

}
