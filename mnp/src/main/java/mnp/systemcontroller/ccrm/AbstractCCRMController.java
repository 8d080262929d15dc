/*
 * Builds, queues, filters and sends state-change notifications for one internal system, keeping
 * each notification as a row in an outbound notification table. notificaVariazioneStatoCCRM turns
 * a notification type into a row, saves it with its da-scodare flag set to 1 and queues a message
 * for it. When the message comes back, inviaNotificaCCRM reloads the row by unique id and checks
 * the precedence rules against the states already sent for the same request. It then marks the row
 * as sent and hands it to the subclass for delivery. manageQueueCCRMOut requeues pending rows in
 * recovery, and subclasses supply the DAO, loader, formatter, tracks and transport.
 */
package mnp.systemcontroller.ccrm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.crontab.utility.SecurityLogger;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.ccrm.AbstractCcrmNotificaOutDAO;
import mnp.database.hb.dto.ccrm.AbstractCcrmNotificaOut;
import mnp.database.loader.AbstractCcrmNotificaOutLoader;
import mnp.exception.NonExistantRequestException;
import mnp.exception.controller.RuleException;
import mnp.exception.infobus.IBSendException;
import mnp.objects.CCRMMap;
import mnp.objects.CCRMMapInfo;
import mnp.objects.NotificationMessage;
import mnp.objects.OperatoreDonatingInterno;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.RichiestaRecipient;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.ccrm.format.AbstractCcrmNotifyOutFormatController;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Base controller for one outbound notification channel. Concrete subclasses fix the table, the
 * track format and the transport through the abstract hooks at the end of the class.
 */
public abstract class AbstractCCRMController extends SystemController {

    /**
     * Current controller configuration. It is never null after construction, and
     * updateConfiguration can replace it at runtime.
     */
    protected InternalSystemControllerConfigIF configIF;
    /**
     * DAO for the outbound notification table, obtained from the subclass hook and shared by every
     * read and write in this class.
     */
    protected AbstractCcrmNotificaOutDAO notificaOutDAO;

    //	 *************************************************************************************************************
	//	 COSTRUTTORI
	//	 *************************************************************************************************************
    protected AbstractCCRMController(InternalSystemControllerConfigIF configIF) throws Exception {
        // The DAO and the log code come from abstract methods called during construction, so
        // subclass overrides run before the subclass's own fields are initialised and must not
        // depend on them.
        try {

            notificaOutDAO = getNotificaCcrmOutDao();

            logInit(getCodiceLog());

            // A null configuration aborts construction with an InstantiationException, but only
            // after the DAO has been fetched and logging has been initialised.
            if (configIF == null) {
                throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller " + getClassName());
            }
            this.configIF = configIF;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sets up the rollback timers for application rollbacks. Any failure is printed and rethrown,
     * so controller start-up fails as well.
     */
    @Override
	protected void initTimer() throws Exception {
        try {
            System.out.println("##### " + getClassName() + ": Inizializzazione dei timers per i rollback applicativi #####");

            initRollbackTimers(true);
       } catch (Exception e) {
	   System.out.println("ERRORE initRollbackTimers(true)");	
	   e.printStackTrace();
	   throw e;
       }
    }

    /**
     * Sends a stored notification directly on the Infobus without queueing it, for use in
     * recovery. The routing key is the last digit of the telephone number: for "3331234567" the
     * key is "7". A null or empty number makes the substring call throw before anything is sent.
     */
    public void inviaNotificaCcrmXrecupero(AbstractCcrmNotificaOut notificaCCRM) throws IBSendException, InfobusHandlerException, Exception {
        String tracciato = "";
        InfobusHandler handler = new InfobusHandler();
        String msisdn = notificaCCRM.getNumeroTelefonicoOlo();
        String idRichiesta = notificaCCRM.getIdRichiesta();
        String routing = msisdn.substring(msisdn.length() - 1, msisdn.length());
        //creo il tracciato
        tracciato = creaTracciatoCCRM(notificaCCRM);
        //notifico CCRM
        handler.notificaCCRM(tracciato, routing, idRichiesta);
        // The log entry is written only after notificaCCRM returns, so a failed send leaves no
        // track entry in the log.
        log.write("0012", getSystemProviderDesc() + " [" + tracciato + "]");

    }

    /**
     * Queues a recovered notification again, using the process type stored on the row to build the
     * message. The row itself is not changed.
     */
    public void inserisciNotificaInCodaXrecupero(AbstractCcrmNotificaOut notificaCCRM) throws Exception {
        NotificationMessage messaggio = null;
        messaggio = creaNotificaCCRM(notificaCCRM, notificaCCRM.getTipoProcesso());

        //inserisco la notifica ccrm in coda
        inserisciNotificaInCoda(messaggio);

    }

    /**
     * CCRMMap maps the numeric notification type to a process type, an event code and the state to
     * notify. Process type 1 selects the donor and virtual recipient path, and 2 selects the
     * recipient and virtual donor path.
     */
    public void notificaVariazioneStatoCCRM(int tipoNotifica, String id_richiesta, String causale_rifiuto) throws Exception {

        //Creo una istanza di CCRMMapInfo per capire che azione invoacare		
        CCRMMapInfo ccrmMapInfo = CCRMMap.getInfoNotifica(tipoNotifica);

        if (ccrmMapInfo.getTipoProcesso() == 1) {
            notificaVariazioneStatoDonorRecVirt(id_richiesta,
                    ccrmMapInfo.getCodiceEvento(),
                    ccrmMapInfo.getStatoDaNotificare(),
                    causale_rifiuto);

        } else if (ccrmMapInfo.getTipoProcesso() == 2) {
            notificaVariazioneStatoRecipientDonorVirt(id_richiesta,
                    ccrmMapInfo.getCodiceEvento(),
                    ccrmMapInfo.getStatoDaNotificare(),
                    causale_rifiuto);
        } else {
            // Any other process type is only logged: no row is saved and nothing is queued.
            log.write("7409", "Tipo processo [" + ccrmMapInfo.getTipoProcesso() + "] ID_Richiesta [" + id_richiesta + "]");
        }

    }

    /**
     * Handles a queued message whose unique id points to a row in the outbound table. The
     * da-scodare flag on that row decides the outcome: missing row (-1) throws, 0 means already
     * sent and is only logged, 1 is processed, and any other value throws.
     */
    protected void inviaNotificaCCRM(NotificationMessage messaggio) throws IBSendException, RuleException, Exception {

        // The cast assumes every message reaching this method was built as a
        // UniqueIdNotificationMessage. Any other type throws ClassCastException.
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) messaggio;

        // Richiamo il DAO per estrarre la notifica ccrm
        List notificheTrovate = notificaOutDAO.findByProperty("uniqueId", message.getUnique_id());
        AbstractCcrmNotificaOut notificaCCRM = null;
        if (!notificheTrovate.isEmpty()) {
            // When several rows share the unique id, only the first one returned is used.
            notificaCCRM = (AbstractCcrmNotificaOut) notificheTrovate.get(0);
        }

        int da_scodare = -1;
        if (notificaCCRM != null) {
            da_scodare = notificaCCRM.getDaScodare().intValue();
        }

        switch (da_scodare) {
            case -1:
                /*
				 * non esiste un mnp_richiesta sul DB, anomalo 
				 *
                 */
                throw new Exception("la richiesta uniqueId  : " + message.getUnique_id() + " non esistente sul DB");
            // A redelivered or duplicate message for a row already sent ends here, so the same
            // notification is not sent twice.
            case 0: //richiesta "gia scodata"
                log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(notificaCCRM) + "]");
                break;

            case 1: //richiesta "mnp_notifica_out da scodare" 
                log.write("9999", "NOTIFICA ID_RICHIESTA:" + notificaCCRM.getIdRichiesta());

                // Se ho attivazione o cessazione ma la richiesta è in stato di annullamento forzato
                // la notifica non va inviata
                if (notificaCCRM.getTipoProcesso().equals("R")
                        && (notificaCCRM.getStato().equals("ATTIVATO SU RETE TIM")
                        || notificaCCRM.getStato().equals("CESSATO PRESSO DONOR")
                        || notificaCCRM.getStato().equals("CONFIGURATO TERZE PARTI"))
                        && chkAnnullamento(notificaCCRM.getIdRichiesta())) {

                    // For process R in one of the activation, cessation or third-party states, a
                    // forcibly cancelled request is not notified. The row is marked as sent so
                    // that recovery will not pick it up again.
                    log.write("9999", "per la notifica "
                            + notificaCCRM.getStato()
                            + " la richiesta " + notificaCCRM.getIdRichiesta()
                            + " è in stato ANNULLATA FORZATA");
                    // Non più da scodare sull'MnpNotificaCcrmOut
                    notificaCCRM.setDaScodare(new Long(0));
                    notificaOutDAO.merge(notificaCCRM);
                } else {
                    //La richiesta e' presente ed e' in stato da scodare, mi accerto che siano state
                    // rispettate le regole di precedenza per l'invio della notifica
                    HashSet msgNotificati = getCcrmNotificaOutLoader().getListaNotificheEffettuate(notificaCCRM.getIdRichiesta(), 0);
                    if (checkInvio(notificaCCRM, msgNotificati)) {

                        // The row is marked as sent and stamped with the send date before the send
                        // is attempted.
                        notificaCCRM.setDaScodare(new Long(0));
                        notificaCCRM.setDataInvio(new Date());
                        // The flush writes the merge to the database before inviaNotificaInfobus
                        // runs, rather than at commit time.
                        notificaOutDAO.merge(notificaCCRM);

                        //Forzatura di flush
                        notificaOutDAO.flush();

                        //Invio la notifica
                        inviaNotificaInfobus(notificaCCRM);
                    } else {
                        // When the rules fail, the row keeps da-scodare 1 and a RuleException is
                        // thrown. The caller's handling of that exception decides whether the
                        // message is retried later.
                        log.write("7408", " TRACCIATO :[" + creaTracciatoCCRM(notificaCCRM) + "]");
                        log.write("9999", " RECORD :[" + Func.getFieldDescription(notificaCCRM) + "]");
                        throw new RuleException("Le regole di precedenza non sono rispettate");
                    }
                }
                break;

            default:
                // Flag values other than -1, 0 and 1 (for example 3, used for rows awaiting
                // recovery) are rejected with the same not-found message.
                throw new Exception("la richiesta uniqueId  : " + message.getUnique_id() + " non esistente sul DB");
        }
    }

    /**
     * Loads the request as a D or W process, builds the notification row through the subclass
     * formatter, saves it and queues it. If the request is neither D nor W, BoFactory raises
     * NonExistantRequestException, which is logged and rethrown.
     */
    protected void notificaVariazioneStatoDonorRecVirt(String id_richiesta, String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception {

        NotificationMessage messaggio = null;
        RequestIF request = null;

        try {
            List processList = new ArrayList();
            processList.add("D");
            processList.add("W");

            //Istanzio una richiesta
            request = BoFactory.getBusinessRequest(id_richiesta, processList);

            // Creo il nuovo DTO a partire dalla richiesta 
            // e chiamo la funzione per formattare la notifica
            AbstractCcrmNotifyOutFormatController ccrmNotifyOutFormatController = getCcrmNotifyOutFormatController();
            AbstractCcrmNotificaOut notificaCCRM = ccrmNotifyOutFormatController.getDonorRecipientVirtDTO(request, codice_evento, stato_da_notificare, causale_rifiuto);

            // A null row from the formatter is only logged: nothing is saved or queued, and no
            // exception is thrown.
            if (notificaCCRM == null) {
                log.write("9999", " Id_richiesta non esistente [" + id_richiesta + "]");
            } else {

                // For business-consumer rows, event "03" is stored already marked as sent (flag 0)
                // and never queued. Every other event, and every non-business-consumer row, is
                // saved with flag 1 and then queued.
                if (notificaCCRM.getBusinessConsumer() == 1) {
                    if (codice_evento.equals("03")) {
                        notificaCCRM.setDaScodare(new Long(0));
                        // The row is saved before the message is queued, so inviaNotificaCCRM can
                        // find it by unique id when the message arrives.
                        notificaOutDAO.save(notificaCCRM);
                        //notifica non da notificare (evento 03)
                    } else {
                        //notifica da notificare
                        notificaCCRM.setDaScodare(new Long(1));
                        notificaOutDAO.save(notificaCCRM);

                        messaggio = creaNotificaCCRM(notificaCCRM, notificaCCRM.getTipoProcesso());
                        //inserisco la notifica ccrm in coda
                        inserisciNotificaInCoda(messaggio);
                    }
                } else {

                    //notifica da notificare
                    notificaCCRM.setDaScodare(new Long(1));
                    notificaOutDAO.save(notificaCCRM);

                    messaggio = creaNotificaCCRM(notificaCCRM, notificaCCRM.getTipoProcesso());
                    //inserisco la notifica ccrm in coda
                    inserisciNotificaInCoda(messaggio);
                }
            }
        } catch (NonExistantRequestException ex) {
            // Only the R or V mismatch gets this specific log text. Any other failure falls
            // through to the generic handler below, which logs the exception text and rethrows.
            log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O RECIPIENT VIRTUALE, ID_RICHIESTA : " + id_richiesta);
            throw ex;

        } catch (Exception e) {
            log.write("9999", e.toString());
            throw e;
        }

    }

    /**
     * Mirror of the donor path for R or V requests. It has no business-consumer or event-"03"
     * exception: every row the formatter returns is saved with flag 1 and queued.
     */
    protected void notificaVariazioneStatoRecipientDonorVirt(String id_richiesta, String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception {

        NotificationMessage messaggio = null;
        AbstractCcrmNotificaOut notificaCCRM = null;
        RequestIF request = null;

        try {
            List processList = new ArrayList();
            processList.add("R");
            processList.add("V");

            //Istanzio una richiesta
            request = BoFactory.getBusinessRequest(id_richiesta, processList);

            // Creo il nuovo DTO a partire dalla richiesta 
            // e chiamo la funzione per formattare la notifica
            AbstractCcrmNotifyOutFormatController ccrmNotifyOutFormatController = getCcrmNotifyOutFormatController();
            notificaCCRM = ccrmNotifyOutFormatController.getRecipientDonorVirtDTO(request, codice_evento, stato_da_notificare, causale_rifiuto);

            // As in the donor path, a null row is logged and skipped without raising an error.
            if (notificaCCRM == null) {
                log.write("9999", " Id_richiesta non esistente [" + id_richiesta + "]");
            } else {

                //notifica da notificare
                notificaCCRM.setDaScodare(new Long(1));
                notificaOutDAO.save(notificaCCRM);

                messaggio = creaNotificaCCRM(notificaCCRM, notificaCCRM.getTipoProcesso());
                //inserisco la notifica ccrm in coda
                inserisciNotificaInCoda(messaggio);

            }
        } catch (NonExistantRequestException ex) {
            // Every exception is logged and rethrown, so the caller's transaction sees each
            // failure.
            log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTUALE, ID_RICHIESTA : " + id_richiesta);
            throw ex;

        } catch (Exception e) {
            log.write("9999", e.toString());
            throw e;
        }
    }

    /**
     * Returns true only when the recipient request exists and its state code is 17. A missing
     * request leaves the state at -1 and gives false.
     */
    protected boolean chkAnnullamento(String id_richiesta) throws Exception {
        try {
            RichiestaRecipientDAO richDao = new RichiestaRecipientDAO();
            RichiestaRecipient richRec = null;
            int stato = -1;
            richRec = richDao.loadRecipientRequest(id_richiesta);
            if (richRec != null) {
                stato = richRec.getStato();
            }
            // 17: stato ANNULLATA FORZATA
            if (stato != 17) {
                return false;
            }
            return true;

        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Picks the precedence rules by process type. D and W use the donor rules, and W falls back to
     * the virtual-recipient rules when those fail. R and V use the recipient rules, and V falls
     * back to the virtual-donor rules. Any other process type is never sent.
     */
    protected boolean checkInvio(AbstractCcrmNotificaOut notificaCCRM, HashSet msgNotificati) {

        boolean result = false;

        if (notificaCCRM.getTipoProcesso().equals("D") || notificaCCRM.getTipoProcesso().equals("W")) {
            result = chkInvioDonor(notificaCCRM, msgNotificati);

            //Per il processo W verifico anche le regole del recipient virtuale
            if (!result && notificaCCRM.getTipoProcesso().equals("W")) {
                result = chkInvioRecipientVirtualeESP(notificaCCRM, msgNotificati);
            }

        } else if (notificaCCRM.getTipoProcesso().equals("R") || notificaCCRM.getTipoProcesso().equals("V")) {
            result = chkInvioRecipient(notificaCCRM, msgNotificati);
            if (!result && notificaCCRM.getTipoProcesso().equals("V")) {
                result = chkInvioDonorVirtualeESP(notificaCCRM, msgNotificati);
            }
        }
        return result;
    }

    /**
     * Extra rule for process V, applied only when the donating and recipient operator codes match
     * the two fixed operator constants. It first tries the donor rules, then lets EVASA through
     * once VALIDATA has been notified. Any other operator pair returns false.
     */
    protected boolean chkInvioDonorVirtualeESP(AbstractCcrmNotificaOut notificaCCRM, HashSet msgNotificati) {
        boolean result = false;

        // Builds the virtual donor business object from the request id on every call, so each
        // check loads the request again.
        RichiestaDonorVirtualeBO bo = new RichiestaDonorVirtualeBO(notificaCCRM.getIdRichiesta());
        //MNP8A solo per operatore COOP donating e TIM recipient(MNP V)
        if (OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals(bo.getDTO().getCodiceOperatoreDonating())
                && OperatoreDonatingInterno.OPERATORE_DONATING_TIMG.equals(bo.getDTO().getCodiceOperatoreRecipient())) {

            result = chkInvioDonor(notificaCCRM, msgNotificati);
            if (!result) {
                if (notificaCCRM.getStato().equals("EVASA")
                        && msgNotificati.contains("VALIDATA")) {
                    result = true;
                } else {
                    result = false;
                }
            }

        } else {
            result = false;
        }

        return result;
    }

    /**
     * Counterpart for process W: with the two operator constants in the opposite roles, it applies
     * the recipient rules and also accepts EVASA after VALIDATA.
     */
    protected boolean chkInvioRecipientVirtualeESP(AbstractCcrmNotificaOut notificaCCRM, HashSet msgNotificati) {
        boolean result = false;

        // Loads the virtual recipient business object fresh for each check.
        RichiestaRecipientVirtualeBO bo = new RichiestaRecipientVirtualeBO(notificaCCRM.getIdRichiesta());
        //MNP8b solo per operatore TIM donating e COOP recipient(MNP V)
        if (OperatoreDonatingInterno.OPERATORE_DONATING_TIMG.equals(bo.getDTO().getCodiceOperatoreDonating())
                && OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals(bo.getDTO().getCodiceOperatoreRecipient())) {

            result = chkInvioRecipient(notificaCCRM, msgNotificati);
            if (!result) {
                if (notificaCCRM.getStato().equals("EVASA")
                        && msgNotificati.contains("VALIDATA")) {
                    result = true;
                } else {
                    result = false;
                }
            }

        } else {
            result = false;
        }

        return result;
    }

    /**
     * Recipient precedence rules, checked in order so the first matching state decides. Event
     * "12", and the states ACQUISITA, IN TRASFERIMENTO and TRASFERITO, always pass. With nothing
     * notified yet, every other state waits. Example: ATTESA EVASIONE with {ACQUISITA, VALIDATA}
     * already notified passes, while RIFIUTATA with only {ACQUISITA} fails.
     */
    protected boolean chkInvioRecipient(AbstractCcrmNotificaOut notificaCCRM, HashSet msgNotificati) {

        if (notificaCCRM.getCodiceEvento().equals("12")) {
            //L'evento identifica uno stato da notificare senza controlli di antecedenza 
            return true;
        }

        if (notificaCCRM.getStato().equals("ACQUISITA")) { //non controllo
            return true;
        } else if (notificaCCRM.getStato().equals("IN TRASFERIMENTO")) { //non controllo
            return true;
        } else if (notificaCCRM.getStato().equals("TRASFERITO")) { //non controllo
            return true;
        } else if (msgNotificati.isEmpty()) {
            return false;
        } else if (notificaCCRM.getStato().equals("ACCODATA")) { //controllo che ci sia "ACQUISITA"
            if (msgNotificati.contains("ACQUISITA")) {
                return true;
            }
        } else if (notificaCCRM.getStato().equalsIgnoreCase("ATTESA SCIVOLO TACS")) {//controllo che ci sia "ACCODATA o ACQUISITA"
            if (msgNotificati.contains("ACQUISITA") || msgNotificati.contains("ACCODATA")) {
                return true;
            }
        } else if (notificaCCRM.getStato().equals("INVIATA ALTRO AOM")) {//controllo che ci sia "ACCODATA o ACQUISITA"
            if (msgNotificati.contains("ACQUISITA") || msgNotificati.contains("ACCODATA")) {
                return true;
            }
        } else if (notificaCCRM.getStato().equalsIgnoreCase("ANNULLATA IN PRESA IN CARICO")) {
            //controllo che ci sia "INVIATA ALTRO AOM" ma non ci siano "RIFIUTATA e VALIDATA"
            if (msgNotificati.contains("INVIATA ALTRO AOM") && !msgNotificati.contains("RIFIUTATA") && !msgNotificati.contains("VALIDATA")) {
                return true;
            }
        } else if (notificaCCRM.getStato().equalsIgnoreCase("ANNULLATA IN PRESA IN CARICO")) {
            //controllo che ci sia "INVIATA ALTRO AOM" ma non ci siano "RIFIUTATA e VALIDATA"
            if (msgNotificati.contains("INVIATA ALTRO AOM") && !msgNotificati.contains("RIFIUTATA") && !msgNotificati.contains("VALIDATA")) {
                return true;
            }
        } else if (notificaCCRM.getStato().equalsIgnoreCase("PRESA IN CARICO")) {
            //controllo che ci sia "INVIATA ALTRO AOM" ma non ci siano "RIFIUTATA e VALIDATA"
            if (msgNotificati.contains("INVIATA ALTRO AOM") && !msgNotificati.contains("RIFIUTATA") && !msgNotificati.contains("VALIDATA")) {
                return true;
            }
        } else if (notificaCCRM.getStato().equalsIgnoreCase("RIFIUTATA")) {//controllo che ci sia "PRESA IN CARICO/INVIATA ALTRO AOM"
            if (msgNotificati.contains("PRESA IN CARICO") || msgNotificati.contains("INVIATA ALTRO AOM")) {
                return true;
            }
        } else if (notificaCCRM.getStato().equalsIgnoreCase("VALIDATA")) {//controllo che ci sia "PRESA IN CARICO/INVIATA ALTRO AOM o ATTESA SCIVOLO TACS"
            if (msgNotificati.contains("PRESA IN CARICO") || msgNotificati.contains("INVIATA ALTRO AOM") || msgNotificati.contains("ATTESA SCIVOLO TACS")) {
                return true;
            }
        } else if (notificaCCRM.getStato().equalsIgnoreCase("ATTESA EVASIONE")) {//controllo che ci sia "VALIDATA"
            if (msgNotificati.contains("VALIDATA")) {
                return true;
            }
        } else if (notificaCCRM.getStato().equalsIgnoreCase("ATTIVATO SU RETE TIM")) {
            if (msgNotificati.contains("ATTESA EVASIONE")) {
                return true;
            }
        } else if (notificaCCRM.getStato().equalsIgnoreCase("CONFIGURATO TERZE PARTI")) {
            if (msgNotificati.contains("ATTESA EVASIONE")) {
                return true;
            }
        } else if (notificaCCRM.getStato().equalsIgnoreCase("CESSATO PRESSO DONOR")) {
            if (msgNotificati.contains("ATTESA EVASIONE")) {
                return true;
            }
        } else if (notificaCCRM.getTipoProcesso().equals("R")) {
            //Controllo che ci siano : "ATTIVATO SU RETE TIM" e "CONFIGURATO TERZE PARTI" 
            // e "CESSATO PRESSO DONOR" 
            //OPPURE se la richiesta è virtualizzata gestita da AOM che ha provveduto all'attivazione 
            // si fa riferimento allo scivolo, quindi si verifica 
            // la presenza di "CONFIGURATO TERZE PARTI" e "ATTIVATO SU RETE TIM" 
            //e "ATTESA SCIVOLO TACS" (che e' solo informativa) in questo caso
            // il "CESSATO PRESSO DONOR" non arriva
            if (notificaCCRM.getStato().equalsIgnoreCase("EVASA")) {
                // Either of the two triples of earlier states is enough. For example, {ATTIVATO SU
                // RETE TIM, CONFIGURATO TERZE PARTI, ATTESA SCIVOLO TACS} passes even though
                // CESSATO PRESSO DONOR was never sent.
                if ((msgNotificati.contains("ATTIVATO SU RETE TIM") && msgNotificati.contains("CONFIGURATO TERZE PARTI") && msgNotificati.contains("CESSATO PRESSO DONOR"))
                        || (msgNotificati.contains("CONFIGURATO TERZE PARTI") && msgNotificati.contains("ATTIVATO SU RETE TIM") && msgNotificati.contains("ATTESA SCIVOLO TACS"))) {
                    return true;
                }
            }
        } else {
            //Controllo che ci siano : "ATTIVATO SU RETE TIM" e "CESSATO PRESSO DONOR" 
            if (notificaCCRM.getStato().equalsIgnoreCase("EVASA")) {
                // Every process type other than R, V included, allows EVASA only after both the
                // activation state and the cessation state have been notified.
                if (msgNotificati.contains("ATTIVATO SU RETE TIM") && msgNotificati.contains("CESSATO PRESSO DONOR")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Donor precedence rules. SCARTATA, IN VALIDAZIONE, IN TRASFERIMENTO and TRASFERITO always
     * pass, and other states need an earlier state. Example: ESPLETATA with {IN VALIDAZIONE,
     * ACCETTATA} passes. ACCETTATA after {IN VALIDAZIONE, ANNULLATA} fails, because a cancelled
     * request cannot then be accepted.
     */
    protected boolean chkInvioDonor(AbstractCcrmNotificaOut notificaCCRM, HashSet msgNotificati) {
        if (notificaCCRM.getStato().equals("SCARTATA")) { //non controllo
            return true;
        } else if (notificaCCRM.getStato().equals("IN VALIDAZIONE")) { //non controllo
            return true;
        } else if (notificaCCRM.getStato().equals("IN TRASFERIMENTO")) { //non controllo
            return true;
        } else if (notificaCCRM.getStato().equals("TRASFERITO")) { //non controllo
            return true;
        } else if (msgNotificati.isEmpty()) {
            return false;
        } else if (notificaCCRM.getStato().equals("ANNULLATA")) {//controllo che ci sia IN VALIDAZIONE
            if (msgNotificati.contains("IN VALIDAZIONE")) {
                return true;
            }
        } else if (notificaCCRM.getStato().equals("ACCETTATA") || notificaCCRM.getStato().equals("RIFIUTATA")) {
            //controllo che ci sia IN VALIDAZIONE e non ci sia ANNULLATA
            if (msgNotificati.contains("IN VALIDAZIONE") && !msgNotificati.contains("ANNULLATA")) {
                return true;
            }
        } else if (notificaCCRM.getStato().equals("ESPLETATA")) {//controllo che ci sia ACCETTATA
            if (msgNotificati.contains("ACCETTATA")) {
                return true;
            }
        }
        // Any state not listed, including EVASA, fails the donor rules. That makes the virtual ESP
        // fallbacks the only way such states are sent for W and V.
        return false;
    }

    /**
     * Deletes the stored copy of a message only when recovery is on and the message is marked as
     * redelivered. Other messages are left untouched.
     */
    public void checkRecovery(NotificationMessage messaggio) throws Exception {
        // Cancellazione dell'eventuale messaggio nel caso di messaggi provenienti da recupero
        if (Resources.isRecoveryOn() && messaggio.isRedelivered()) {
            log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: " + Func.getFieldDescription(messaggio));
            deleteRecoveredMessage(messaggio);
        }
    }

    /**
     * Recovery entry point. The argument is ignored, and pending rows with flag 1 are requeued as
     * they are.
     */
    @Override
    public void recuperoQueue(String arg) throws Exception {
        try {
            manageQueueCCRMOut(2);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Requeues rows from the outbound table in the order the DAO returns them. Operation 1 selects
     * rows with flag 3 and resets them to 1 before queueing. Any other value selects rows already
     * at 1 and leaves the flag unchanged.
     */
    protected void manageQueueCCRMOut(int tipo_operazione) throws Exception {
        NotificationMessage messaggio = null;
        UserTransaction uTX = null;
        //Tipo operazione 1 il sistema riempie la coda in modalita RECOVERY
        int da_scodare = -1;

        if (tipo_operazione == 1) {
            da_scodare = 3;
        } else {
            da_scodare = 1;
        }

        List notificheCCRMList = notificaOutDAO.getMnpCcrmNotificaOutRecOrdered(da_scodare);
        if (notificheCCRMList == null || notificheCCRMList.size() == 0) {
            System.out.println("Non ci sono record da recuperare in MNP_CCRM_NOTIFICA_OUT");
        } else {

            System.out.println("num. record da recuperare in MNP_CCRM_NOTIFICA_OUT: " + notificheCCRMList.size());

            for (int i = 0; i < notificheCCRMList.size(); i++) {

                String uniqueId = null;

                try {
                    // Each row gets its own user transaction, so the flag update and the queue
                    // insert are committed or rolled back together for that row only.
                    uTX = UserTransactionUtility.beginUserTransaction();

                    AbstractCcrmNotificaOut notificaCcrm = (AbstractCcrmNotificaOut) notificheCCRMList.get(i);
                    uniqueId = notificaCcrm.getUniqueId();
                    System.out.println("Processo UNIQUE_ID :[" + notificaCcrm.getUniqueId() + "]");

                    if (tipo_operazione == 1) {
                        //mnp_richiesta settata a 1 (da scodare)
                        notificaCcrm.setDaScodare(new Long(1L));
                        notificaOutDAO.merge(notificaCcrm);
                    }

                    //creo il messaggio di notifica, rispetto alla richiesta
                    messaggio = creaNotificaCCRM(notificaCcrm, notificaCcrm.getTipoProcesso());
                    //inserisco la notifica ccrm in coda
                    inserisciNotificaInCoda(messaggio);

                    UserTransactionUtility.endUserTransaction(uTX, true);
                    System.out.println("Fine processamento UNIQUE_ID :[" + notificaCcrm.getUniqueId() + "]");
                } catch (Throwable ex) {
                    System.out.println("Errore nel trattamento del record con uniqueId :" + uniqueId);
                    ex.printStackTrace();
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            System.out.println("Fine record da recuperare in MNP_CCRM_NOTIFICA_OUT");
        }

    }

    /**
     * Replaces the configuration with the given object. Anything that is not an
     * InternalSystemControllerConfigIF throws ClassCastException and leaves the old configuration
     * in place.
     */
    @Override
    public void updateConfiguration(Object obj) throws Exception {
        this.configIF = (InternalSystemControllerConfigIF) obj;
    }

    /**
     * Logger delle azioni relative alle interfacce InfoBus
     *
     * @param TID Identificativo univoco della notifica
     * @param sistema nome del sistema da/verso cui è stata inviata/ricevuta la
     * notifica
     * @param oggetto oggetto a cui fa riferimento la notifica (id richiesta,
     * ecc.)
     * @param azione File di mapping @see ActionLogMapping azioni impostate
     * @param isOk result della notifica
     */
    protected void logIBAction(String TID, String sistema, String oggetto, int azione, boolean isOk) {
        String oggettoDesc = null;
        Map params = new HashMap();
        params.put("TID", TID);
        params.put("Sistema", sistema);

        // The object description is set only for the Infobus send and receive actions. For any
        // other action, or a null object, it is passed to the logger as null.
        if (oggetto != null) {
            if (azione == ActionLogMapping.InvioNotificaInfobus) {
                oggettoDesc = "Id Richiesta = " + oggetto;
            } else if (azione == ActionLogMapping.RicezioneNotificaInfobus) {
                oggettoDesc = "Utenza = " + oggetto;
            }
        }

        SecurityLogger.logM2M(params, oggettoDesc, azione, isOk);
    }

    /**
     * Subclasses receive every queued message here and route it, typically to inviaNotificaCCRM.
     */
    @Override
    public abstract void handleMessage(NotificationMessage messaggio) throws Exception;

    /**
     * Must build a message whose concrete type is UniqueIdNotificationMessage carrying the row's
     * unique id, because inviaNotificaCCRM casts to that type and looks the row up by that id.
     */
    protected abstract NotificationMessage creaNotificaCCRM(AbstractCcrmNotificaOut notificaCCRM, String tipoProcesso);

    /**
     * Formats the row as the outgoing text track. It is used both for sending and for logging when
     * precedence fails.
     */
    protected abstract String creaTracciatoCCRM(AbstractCcrmNotificaOut notificaCCRM) throws Exception;

    protected abstract String getCodiceLog();

    protected abstract String getVersione();

    protected abstract int getSystemProvider();

    protected abstract String getSystemProviderDesc();

    /**
     * Performs the actual send for a row already marked as sent and flushed by inviaNotificaCCRM.
     */
    protected abstract void inviaNotificaInfobus(AbstractCcrmNotificaOut notificaCCRM) throws InfobusHandlerException, IBSendException, Exception;

    protected abstract String getClassName();

    protected abstract AbstractCcrmNotifyOutFormatController getCcrmNotifyOutFormatController();

    /**
     * Called from the constructor, so it must not depend on subclass instance fields.
     */
    protected abstract AbstractCcrmNotificaOutDAO getNotificaCcrmOutDao();

    /**
     * Supplies the loader whose getListaNotificheEffettuate returns the set of state names used by
     * every precedence check.
     */
    protected abstract AbstractCcrmNotificaOutLoader getCcrmNotificaOutLoader();

}
