/*
 * Runs one batch step for recipient-side porting requests per call, chosen by the flag in the
 * first command-line argument. The constructor binds the shared database front end and a
 * ProcessLogger tied to this object, and computes maxSendOlo, the per-OLO send cap. execute then
 * runs the selected job. The sending jobs mark requests for sending per OLO; the end-of-day run
 * also splits remaining capacity among OLOs and queues what is left over. The other jobs queue
 * requests, move them to awaiting fulfilment, validate TACS slides, apply new capacity thresholds,
 * recover late capacity, or mark virtual requests. Most per-request state changes run in their own
 * user transaction, so one failure rolls back only that request and the loop goes on.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.Date;

import javax.transaction.UserTransaction;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.EvasioneDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.BilanciamentoRichiesteRec;
import mnp.objects.ListaMNPRecord;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.MNP_capacita;
import mnp.objects.Olo;
import mnp.objects.RipartizioneRichiesteRec;
import mnp.objects.dao.AggEvasioneRec;
import mnp.objects.dao.EvasioneRec;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.xml.XMLController;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Implements Loggable because the constructor hands this object to the ProcessLogger, which can
 * then read its log settings from getLogInfo.
 */
public class RequestControllerRec implements Loggable, ProcessIF {
    /**
     * Database front end taken once in the constructor and shared by the sending and capacity
     * steps for OLO lists, capacity rows and request marking.
     */
    private BusinessOperation db = null;
    protected ProcessLogger log;
    /**
     * Code put on the LogProcess that identifies this process to the ProcessLogger.
     */
    protected String codiceProcesso = "AE";
     /**
      * Written together with args[0] in the start log entry of each execute call.
      */
     protected  String versione = "2.0.7.1";

    /**
     * Upper bound on requests marked per OLO in a normal sending run. It is set once in the
     * constructor and lifted only by the end-of-day run.
     */
    private int maxSendOlo;

    /**
     * Each of the two setup steps prints a message to standard output and rethrows on failure, so
     * the constructor either completes both steps or throws.
     */
    public RequestControllerRec() throws Exception {
        db = DBFrontEnd.getInstance();

        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }

        try {
            // The configured total is shared evenly across OLOs. For example, 100 requests over 3
            // OLOs gives maxSendOlo = 33, and the remainder of 1 is dropped by integer division.
            int maxSendTot = Resources.getNumMaxAcqRecipientNoPriority();
            int numOloTerzeParti = 0;
            Olo[] donatingOlo = db.getOloEvasioneRec();
            // With an empty OLO array the integer division throws ArithmeticException; the catch
            // below prints and rethrows it.
            maxSendOlo = maxSendTot / donatingOlo.length; //equi ripartizione delle cessioni su tutti gli operatori MNP!!!
        } catch (Exception ex) {
            System.out.println("Errore nel calcolo del numero massimo di " +
                               "richieste recipient da inviare");
            throw ex;
        }
    }

    /**
     * Esegue i controlli di inviabilita' per cedere le porzioni prioritarie
     */
    private void checkDaInviarePriority() throws Exception {
        // The OLO list is read again on each run, so changes to the OLO set take effect without
        // rebuilding the controller.
        Olo[] donatingOlo = db.getOloEvasioneRec();
        int i;
        //Ricalcola la data di cut-over recipient (rec)
        db.recalcDataCutOverRec();
        //Porta in accodata (rec) le richieste che hanno data programmata cut-over
        //recipient maggiore della data cut-over richiesta dall'utente (rec)
        accodaPerDataCutOverRec();
        // Priority marking asks the balancing object for FIFO order and applies no per-OLO cap,
        // unlike checkDaInviareToOlo.
        for (i = 0; i < donatingOlo.length; i++) {
            //Marca da_invio le richieste acquisite (rec) da inviare di ogni OLO
            //(priority)
            checkDaInviarePriorityToOlo(donatingOlo[i]);
        }
    }

    /**
     * Esegue i controlli di inviabilita'
     */
    private void checkDaInviare(boolean last) throws Exception {
        Olo[] donatingOlo = db.getOloEvasioneRec();
        int i;

        //Ricalcola la data di cut-over recipient (rec)
        log.write("9999","inizio ricalcolo datacutovercalc");
        // These are the same two preparatory steps as the priority pass, in the same order, and
        // both finish before any request is marked in the loop below.
        db.recalcDataCutOverRec();
        //Porta in accodata (rec) le richieste che hanno data programmata cut-over
        //recipient maggiore della data cut-over richiesta dall'utente (rec)
        log.write("9999","inizio accodamento per datacutover");
        accodaPerDataCutOverRec();
        log.write("9999","inizio check da inviare");
        // last is passed down so that the end-of-day run marks every candidate of each OLO, not
        // just maxSendOlo of them.
        for (i = 0; i < donatingOlo.length; i++) {
            //Marca da_invio le richieste acquisite (rec) da inviare di ogni OLO
            checkDaInviareToOlo(donatingOlo[i], last);
        }
        if (last) { //fine lavorazione!
            ListaMNPRecord[] recs = null;
            int [] openFlow = null;
            // Each MNP_capacita entry holds one OLO's minimum, handled (evasa) and pending
            // (daEvadereRec) counters. Both phases below change these entries in memory, and phase
            // two reads what phase one left.
            MNP_capacita[] infoCapacita = db.getInfoCapacita("_rec");
            // This starts as the total pending demand. Phase one subtracts every share it grants,
            // so phase two only splits what remains.
            int totCapacitaRichiesta = db.getCapacitaRichiesta(infoCapacita);

            // Prima fase : OLO che sforano i limiti
            for (int k = 0; k < infoCapacita.length; k++) {
                RipartizioneRichiesteRec ripObject = null;
                int evasa = infoCapacita[k].getCapacita_evasa();
                int daEvadere = infoCapacita[k].getCapacita_daEvadereRec();
                int capMin = infoCapacita[k].getCapacita_minima();
                // If the whole pending demand still fits under the minimum, all of it is granted.
                // For example, evasa 4, daEvadere 3 and capMin 10 give 7 < 10: 3 are granted,
                // pending becomes 0, evasa becomes 7 and the total drops by 3.
                if (evasa + daEvadere < capMin) {
                    ripObject = db.getRipartizioneObject(infoCapacita[k],
                            infoCapacita[k].getCapacita_daEvadereRec());
                    infoCapacita[k].setCapacita_daEvadereRec(0);
                    infoCapacita[k].setCapacita_evasa(evasa + daEvadere);
                    totCapacitaRichiesta -= daEvadere;
                }
                else {
                    // Otherwise only the gap up to the minimum is granted. For example, evasa 4,
                    // daEvadere 10 and capMin 10 give offset 6, pending 4 and evasa 10. An OLO
                    // already at or over its minimum gets offset 0.
                    int offset = Math.max(0, capMin - evasa);
                    ripObject = db.getRipartizioneObject(infoCapacita[k],
                            offset);
                    infoCapacita[k].setCapacita_daEvadereRec( (daEvadere -
                            offset));
                    infoCapacita[k].setCapacita_evasa(evasa + offset);
                    totCapacitaRichiesta -= offset;
                }
                // Both branches assign ripObject, so it is non-null here. The granted share is
                // marked right away, before phase two recomputes anything.
                recs = ripObject.getRichieste(true);
                if (recs != null && recs.length > 0) {
                    db.setDaAcquisireRec(recs, infoCapacita[k].getDesc_olo());
                }
            }

            // Seconda fase : OLO sotto i limiti
            int totale_disponibile = getTotaleDisponibile(infoCapacita);
            // openFlow[k] is the phase-two share for infoCapacita[k]; the loop below depends on
            // the two arrays having the same index order.
            openFlow = getCapacitaEvadibilePerOperatore(totCapacitaRichiesta,
                    totale_disponibile, infoCapacita);

            for (int k = 0; k < infoCapacita.length; k++) {
                RipartizioneRichiesteRec ripObject = db.
                        getRipartizioneObject(infoCapacita[k], openFlow[k]);
                recs = ripObject.getRichieste(true);
                if (recs != null && recs.length > 0) {
                    db.setDaAcquisireRec(recs, infoCapacita[k].getDesc_olo());
                }
            }

            //Accoda le richieste eccedenti in waiting list (rec)
            accodaRichiesteRec();

            //Imposta a zero i contatori capacità evasa (rec)
            db.resetContaEvaseRec();

        }

    }

    /**
     * Accoda le richieste da accodare per data cutover
     */
    private void accodaPerDataCutOverRec() throws Exception {
        RichiestaRecipient[] richiesteRecipient = null;

        try {
            log.write("9999","inizio metodo accodaPerDataCutOverRec");
            RichiestaRecipientDAO richRecipientDao = new RichiestaRecipientDAO();
            // Each loaded request is processed in its own transaction, so a failure rolls back
            // only that request.
            richiesteRecipient = richRecipientDao.loadDaAccodareByDataCutOver(2);

            UserTransaction uTX = null;

            // A null result means there is nothing to queue, and no transaction is opened.
            if (richiesteRecipient == null) {
                return;
            }

            for (int i = 0; i < richiesteRecipient.length; i++) {
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();

                    richiesteRecipient[i].setCausale_accodamento(
                                          "Data cut over richiesta dal cliente > data cut over calcolata");

                    try {
                        RichiestaRecipientBO recipientBO = new
                                RichiestaRecipientBO(richiesteRecipient[i]);
                        // If the state machine refuses the transition, the refusal is only printed
                        // to standard output and the transaction is still committed.
                        recipientBO.avanzaStatoInAccodata(log);
                    }
                    catch (StateTransitionNotPossibleException ex) {
                        System.out.println("Per la richiesta " +
                                           richiesteRecipient[i].getId_richiesta() +
                                           " non è possibile effettuare la transizione da Acquisita(2) " +
                                           "ad Accodata(3) per data_cut_over");
                    }

                    UserTransactionUtility.endUserTransaction(uTX, true);
                }
                catch (Exception ex) {
                    if (uTX != null) {
                        UserTransactionUtility.endUserTransaction(uTX, false);
                    }
                    System.out.println("Per l'id_richiesta " +
                                       richiesteRecipient[i].getId_richiesta() +
                                       " si è verificato un errore " +
                                       "nell'inserimento in coda");
                }
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }



    /**
     * Accoda le richieste presenti in waiting list; ma con
     * controlli di capacita' per il recipient (REC)
     */
    private void accodaRichiesteRec() throws Exception {
        RichiestaRecipient[] richiesteRecipient = null;
        UserTransaction uTX = null;

        try {
            log.write("9999","inizio metodo accodaRichiesteRec");
            RichiestaRecipientDAO richRecipientDao = new RichiestaRecipientDAO();
            // Same per-request pattern as accodaPerDataCutOverRec, applied to the waiting-list
            // candidates with a capacity-limit reason.
            richiesteRecipient = richRecipientDao.loadDaAccodareByWatingList();
            if (richiesteRecipient == null) {
                return;
            }
            for (int i = 0; i < richiesteRecipient.length; i++) {
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    richiesteRecipient[i].setCausale_accodamento(
                            "Richiesta accodata automaticamente per superato limite di capacità " +
                            "giornaliera di invio");
                    try {
                        RichiestaRecipientBO recipientBO = new
                                RichiestaRecipientBO(richiesteRecipient[i]);
                        recipientBO.avanzaStatoInAccodata(log);
                    }
                    catch (StateTransitionNotPossibleException ex) {
                        System.out.println("Per la richiesta " +
                                           richiesteRecipient[i].getId_richiesta() +
                                           " non è possibile effettuare la transizione da Acquisita(2) " +
                                           "ad Accodata(3) per data_cut_over");
                    }
                    UserTransactionUtility.endUserTransaction(uTX, true);
                }
                catch (Exception ex) {
                    UserTransactionUtility.endUserTransaction(uTX, false);
                    System.out.println("Per l'id_richiesta " +
                                       richiesteRecipient[i].getId_richiesta() +
                                       " si è verificato un errore " +
                                       "nell'inserimento in coda");
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Avanza in attesa scivolo TACS le richieste in scivolo (REC)
     */
    private void avanzaStatoScivoloTACS() throws Exception {
        RichiestaRecipient[] richiesteRecipient = null;
        UserTransaction uTX = null;
        try {
            log.write("9999","Inizio del metodo avanzaStatoScivoloTacs()");
            RichiestaRecipientDAO richiestaRecipientDao = new
                    RichiestaRecipientDAO();
            // Each request is moved in its own transaction. A refused transition is printed and
            // committed.
            richiesteRecipient = richiestaRecipientDao.loadAttesaScivoloTacs();
            if (richiesteRecipient == null) {
                return;
            }
            for (int i = 0; i < richiesteRecipient.length; i++) {
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    try {
                        RichiestaRecipientBO recipientBO = new
                                RichiestaRecipientBO(richiesteRecipient[i]);
                        recipientBO.avanzaStatoInAttesaScivoloTacs(log);
                    }
                    catch (StateTransitionNotPossibleException ex) {
                        System.out.println("Per la richiesta " +
                                           richiesteRecipient[i].getId_richiesta() +
                                           " non è possibile effettuare la transizione in" +
                                           "ATTESASCIVOLOTACS");
                    }
                    UserTransactionUtility.endUserTransaction(uTX, true);
                }
                catch (Exception ex) {
                    if (uTX != null) {
                        UserTransactionUtility.endUserTransaction(uTX, false);
                    }
                    //continua la validazione delle altre richieste....
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Dato un OLO imputa nei buffer di cessione (Donazione) il numero
     * massimo consentito delle porting request che necessitano di approvazione
     */
    protected void checkDaInviareToOlo(Olo olo, boolean last) throws Exception {
        // Non-FIFO selection here, while the priority pass uses FIFO. The flag is passed to the
        // balancing object, which orders the candidates.
        final boolean fifo = false;
        int numSend = 0;
        ListaMNPRecord[] recs = null;
        ListaMNPRecord[] recsToSend = null;
        BilanciamentoRichiesteRec bilObject = db.getBilanciamentoObject(olo,
                fifo);
        recs = bilObject.getRichieste();
        if (recs != null && recs.length > 0) {
            // The cap applies only outside the end-of-day run. For example, 50 candidates with
            // maxSendOlo 33 and last false mark the first 33; with last true all 50 are marked.
            if (recs.length > maxSendOlo && !last) { // se non è chiamato con last non spedire più del massimo
                numSend = maxSendOlo;
            }
            else {
                numSend = recs.length;
            }
            // Keeps the first numSend entries in the order returned by getRichieste, so that order
            // decides which requests are sent.
            recsToSend = new ListaMNPRecord[numSend];
            System.arraycopy(recs, 0, recsToSend, 0, numSend);
        }
        else {
            recsToSend = null;
        }
        if (recsToSend != null && recsToSend.length > 0) {
            // An empty or null candidate list leaves the database untouched for this OLO.
            db.setDaAcquisireRec(recsToSend, olo.getDescr_olo());
        }
    }

    /**
     * Per ogni OLO contrassegna le richieste accettate in fase di priority
     * (REC)
     */
    protected void checkDaInviarePriorityToOlo(Olo olo) throws Exception {
        // Every candidate the FIFO balancing object returns is marked; there is no maxSendOlo
        // check here.
        final boolean fifo = true;
        ListaMNPRecord[] recsToSend = null;
        BilanciamentoRichiesteRec bilObject = db.getBilanciamentoObject(olo,
                fifo);
        recsToSend = bilObject.getRichieste();
        if (recsToSend != null && recsToSend.length > 0) {
            db.setDaAcquisireRec(recsToSend, olo.getDescr_olo());
        }
    }

    /**
     * Validazione richieste in scivolo con TACS gia passato
     */
    protected void checkScivoloTacs() throws Exception {
        UserTransaction uTX = null;
        RichiestaRecipientDAO recDAO = new RichiestaRecipientDAO();
        OloDAO oloDAO = new OloDAO();
        RichiestaRecipient recSet[] = null;
        mnp.objects.dao.Olo[] olo = null;
        // Filled with the codes of third-party OLOs and passed to each validation. The codes are
        // joined with no separator.
        String daNotificareAOM = "";

        try {
            log.write("9999","Inizio del metodo checkScivoloTacs()");
            // today comes from DateUtils.toString and is compared below as a String against each
            // request's maximum validation date.
            String today = DateUtils.toString(new java.util.Date());
            recSet = recDAO.getRecScivoloDaValidare();
            if (recSet != null) {
                olo = oloDAO.getOloByTerzeParti();
                for (int k = 0; k < olo.length; k++) {
                    daNotificareAOM += olo[k].getCod_olo();
                }
                for (int j = 0; j < recSet.length; j++) {
                    // A request is validated only once its maximum validation date is today or
                    // earlier by String comparison; later requests are left for a later run.
                    if (recSet[j].getData_validazione_max().compareTo(today) <=
                        0) {
                        try {
                            uTX = UserTransactionUtility.beginUserTransaction();
                            // Each validation runs in its own transaction. Success logs 1410;
                            // failure rolls back and logs the exception text plus 1411 with the
                            // request id.
                            RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(recSet[j]);
                            recipientBO.variazioneScivoliTacsValidata(
                                    daNotificareAOM, log);
                            UserTransactionUtility.endUserTransaction(uTX, true);
                            log.write("1410", recSet[j].getId_richiesta());
                        }
                        catch (Exception ex) {
                            if (uTX != null) {
                                UserTransactionUtility.endUserTransaction(uTX,
                                        false);
                            }
                            log.write("9999",ex.toString());
                            log.write("1411", recSet[j].getId_richiesta());
                            //continua la validazione delle altre richieste....
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Sposta in evasione (AttesaEvasione - 7) le richieste accettate (2) il
     * cui dataCutOverRichiesta<=dataCorrente+1gg
     */
    protected void checkDataCutOver() throws Exception {
        RichiestaRecipientDAO recDAO = new RichiestaRecipientDAO();
        RichiestaRecipient elencoRichieste[] = null;
        try {
            log.write("9999","Inizio del metodo checkDataCutOver()");
            // Threshold is today plus one working day, formatted as yyyy-MM-dd, as the DAO query
            // below expects.
            String dataToCompare = DateUtils.aggiungiGiorniLavorativi(DateUtils.toString(new java.util.Date(),"yyyy-MM-dd"),1);
            if (elencoRichieste != null) {
                processaRichiesteDataCutOver(elencoRichieste);
            }
            // richieste accettate con data_cut_over richiesta inferiore alla data di oggi + 1 e senza tacs
            elencoRichieste = recDAO.loadAccettataNoTacs(dataToCompare);
            if (elencoRichieste != null) {
                processaRichiesteDataCutOver(elencoRichieste);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Moves each given request to awaiting fulfilment in its own transaction and never throws, so
     * one failure does not stop the others.
     */
    protected void processaRichiesteDataCutOver(RichiestaRecipient[] elencoRichieste) {
                UserTransaction uTX = null;
            for (int j = 0; j < elencoRichieste.length; j++) {
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    try {
                        RichiestaRecipientBO recipientBO = new
                                                           RichiestaRecipientBO(
                                                  elencoRichieste[j]);
                        // A refused transition is swallowed with no log, and the empty transaction
                        // is committed.
                        recipientBO.avanzaStatoInAttesaEvasione(log);
                    }
                    catch (StateTransitionNotPossibleException ex) {
                    }
                    UserTransactionUtility.endUserTransaction(uTX, true);
                }
                catch (Exception ex) {
                    // On any other failure it logs 1411 with the request id and then rolls back. A
                    // failed rollback is only printed, so the loop still continues.
                    log.write("1411", elencoRichieste[j].getId_richiesta());
                    ex.printStackTrace();
                    try {
                        if (uTX != null) {
                            UserTransactionUtility.endUserTransaction(uTX,
                                    false);
                        }
                    }
                    catch (Exception ex1) {
                        ex1.printStackTrace();
                    }
                }
            }
    }

    /*************************************************************************************************************/
    /* method needed by Loggable interface										 */
    /*************************************************************************************************************/

    @Override
    public LogInfo getLogInfo() throws Exception {
        LogInfo logInfo = new LogInfo();
        // All log settings except the process name come from Resources; the class name identifies
        // this process.
        logInfo.setProcess(getClass().getName());
        logInfo.setLogPath(Resources.getLogPath() );
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return(logInfo);
    }

    /**
     * Splits the free space among OLOs for phase two. It first clamps each pending demand to the
     * OLO's remaining total capacity. If the space covers the demand, each OLO gets its clamped
     * demand; otherwise it gets a share of the space proportional to its demand.
     */
    protected int[] getCapacitaEvadibilePerOperatore(int totCapacitaRichiesta,
            int spazioInevasoDisp,
            MNP_capacita[] infoCapacita) {
        int vect[] = new int[infoCapacita.length];
        int[] daEvadere = new int[infoCapacita.length];
        float peso = 0;
        float quotaFloat = 0;
        float resto = 0;
        int quotaInt = 0;
        int delta = 0;
        int incremento = 0;

        // Controllo bilanciamento eliminando i vuoti dal calcolo (REC)
        for (int count = 0; count < infoCapacita.length; count++) {
            int capacitaTotaleRec = infoCapacita[count].getCapacitaTotale();
            int capacitaEvasa = infoCapacita[count].getCapacita_evasa();
            daEvadere[count] = infoCapacita[count].getCapacita_daEvadereRec();
            // Clamp example: total 20, evasa 15 and pending 8 give diff 3, so pending becomes 5
            // and the overall demand drops by 3.
            int diff = (capacitaEvasa + daEvadere[count]) - capacitaTotaleRec;
            if (diff > 0) {
                daEvadere[count] = capacitaTotaleRec - capacitaEvasa;
                totCapacitaRichiesta -= diff;
            }
        }
        // Enough free space for everyone: each OLO receives exactly its clamped demand.
        if (spazioInevasoDisp >= totCapacitaRichiesta) {
            for (int i = 0; i < infoCapacita.length; i++) {
                vect[i] = daEvadere[i];
            }
        }
        else {
            for (int i = 0; i < infoCapacita.length; i++) {
                if (daEvadere[i] > 0) {
                    // Proportional share rounded half up. For example, with demands 6 and 4 (total
                    // 10) and space 5, the weights 0.6 and 0.4 give 3.0 and 2.0, so the shares are
                    // 3 and 2.
                    if (daEvadere[i] != totCapacitaRichiesta) {
                        peso = (float) daEvadere[i] / totCapacitaRichiesta;
                        quotaFloat = peso * spazioInevasoDisp;
                        quotaInt = (int) (peso * spazioInevasoDisp);
                        resto = quotaFloat - quotaInt;
                        delta = (resto >= 0.5) ? 1 : 0;
                        incremento = quotaInt + delta;
                    }
                    else {
                        // An OLO whose demand equals the whole remaining demand takes all the free
                        // space, with no float arithmetic.
                        incremento = spazioInevasoDisp;
                    }
                    vect[i] = incremento;
                }
                else {
                    // OLOs with no pending demand get 0, so phase two marks nothing for them.
                    vect[i] = 0;
                }
            }
        }
        return vect;
    }

    /**
     * Adds min - evasa for each OLO still at or below its minimum. OLOs over their minimum add
     * nothing, so the result is never negative.
     */
    private int getTotaleDisponibile(MNP_capacita[] infoCapacita) {
        int totDisponibile = 0;
        int min = 0;
        int evasa = 0;
        for (int i = 0; i < infoCapacita.length; i++) {
            min = infoCapacita[i].getCapacita_minima();
            evasa = infoCapacita[i].getCapacita_evasa();
            if (evasa <= min) {
                totDisponibile += (min - evasa);
            }
        }
        return totDisponibile;
    }


    /**
     * Se raggiunta la data di utilizzo
     * applica le soglie di capacita' nuove (REC)
     */
    private void applicaNuoveSoglie() throws Exception {
        EvasioneRec[] evasioneRec = null;
        EvasioneDAO evasioneDAO = new EvasioneDAO();
        OloDAO oloDao = new OloDAO();

        // Each OLO's thresholds are handled on their own. A failure for one logs 1420 with the OLO
        // code and the loop goes on.
        evasioneRec = evasioneDAO.getEvasioneRecipient();
        mnp.objects.dao.Olo olo = null;
        for (int i = 0; i < evasioneRec.length; i++) {
            try {
                int codOlo = evasioneRec[i].getCOD_OLO();
                olo = oloDao.getFullOloById(codOlo);
                // -1 in a _NUOVA field means no new value is pending. New thresholds are applied
                // only when at least one is pending and the stored use date matches, that is,
                // DateUtils.compare returns 0.
                if ( (evasioneRec[i].getCAPACITA_TOTALE_NUOVA() != -1 ||
                      evasioneRec[i].getPERC_BU_NUOVA() != -1) &&
                    checkDataUtilizzoLavorazione(evasioneRec[i].getDATA_UTILIZZO())
                    ) {
                    applicaNuoveSoglieOlo(evasioneRec[i]);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
                log.write("1420", "" + evasioneRec[i].getCOD_OLO());
            }
        }
    }


    private boolean checkDataUtilizzoLavorazione(Date dataUtilizzo) {
        return (DateUtils.compare(dataUtilizzo) == 0);
    }

    /**
     * Applica le nuove soglie (REC)
     * cioe', adatta gli attuali contatori alle soglie stabilite dalla
     * customer.
     */
    private void applicaNuoveSoglieOlo(EvasioneRec evasioneRec) throws Exception {
        EvasioneDAO evasioneDAO = new EvasioneDAO();
        UserTransaction utx = null;

        // Each threshold uses the pending new value when one is set, otherwise the current one.
        int nuovaCT;
        if (evasioneRec.getCAPACITA_TOTALE_NUOVA() != -1) {
            nuovaCT = evasioneRec.getCAPACITA_TOTALE_NUOVA();
        }
        else {
            nuovaCT = evasioneRec.getCAPACITA_TOTALE();
        }
        int nuovaPerc_BU;
        if (evasioneRec.getPERC_BU_NUOVA() != -1) {
            nuovaPerc_BU = evasioneRec.getPERC_BU_NUOVA();
        }
        else {
            nuovaPerc_BU = evasioneRec.getPERC_BU();
        }
        //verifica che le nuove soglie siano corrette nei confronti delle evase (REC)
        int maxCEB = Math.round( (nuovaCT * nuovaPerc_BU) / 100f);
        int maxCEC = Math.round( ((float) nuovaCT * (100 - nuovaPerc_BU) / 100f));
        if ( (maxCEB + maxCEC) > nuovaCT) {
            maxCEB--;
        }
        int capacitaEvasa = evasioneRec.getCAPACITA_EVASA_B() +
                            evasioneRec.getCAPACITA_EVASA_C();
        // Adaptation is needed only when something has already been handled and either channel is
        // over its new maximum. Otherwise the new values are applied as they are.
        if ( (capacitaEvasa != 0) &&
            ( (evasioneRec.getCAPACITA_EVASA_B() > maxCEB) ||
             (evasioneRec.getCAPACITA_EVASA_C() > maxCEC))) {
            log.write("9999","Adatto le nuove soglie per OLO: " + evasioneRec.getID_OPERATORE());
            int adCT = 0;
            int adPBU = 0;
            //Adatto le le nuova soglie alle evase (REC)
            if (capacitaEvasa <= nuovaCT) {
                adCT = nuovaCT;
            }
            else {
                adCT = capacitaEvasa;
            }
            // Percentage of the adapted total already used by channel B. For example, B 60, C 30
            // and new total 80 give adCT 90 and adPBU = round(6000 / 90) = 67.
            adPBU = Math.round( (float) (evasioneRec.getCAPACITA_EVASA_B() * 100) /
                               adCT);
            evasioneRec.setCAPACITA_TOTALE(adCT);
            evasioneRec.setCAPACITA_MINIMA(adCT);
            evasioneRec.setPERC_BU(adPBU);

            // The use date moves to tomorrow at 10:00 while the _NUOVA values stay set, so a later
            // run can try the pending thresholds again.
            Date domani_10 = DateUtils.getTomorrowWithHour("10:00:00");
            evasioneRec.setDATA_UTILIZZO(domani_10);
        }
        else {
            //Applico le nuove soglie nelle tabelle cliente (REC)
            if (evasioneRec.getCAPACITA_TOTALE_NUOVA() != -1) {
                log.write("9999","Applico le nuove soglie per OLO: " + evasioneRec.getID_OPERATORE());
                evasioneRec.setCAPACITA_TOTALE(evasioneRec.
                                               getCAPACITA_TOTALE_NUOVA());
                evasioneRec.setCAPACITA_MINIMA(evasioneRec.
                                               getCAPACITA_TOTALE_NUOVA());
                evasioneRec.setCAPACITA_TOTALE_NUOVA( -1);
            }
            if (evasioneRec.getPERC_BU_NUOVA() != -1) {
                evasioneRec.setPERC_BU(evasioneRec.getPERC_BU_NUOVA());
                evasioneRec.setPERC_BU_NUOVA( -1);
            }
            //Resetto la data di utilizzo
            evasioneRec.setDATA_UTILIZZO(null);
        }
        // The updated record is saved in one transaction. A failure rolls back and rethrows to
        // applicaNuoveSoglie, which logs it and moves on to the next OLO.
        evasioneRec.setDATA_UPDATE(new Date());
        try {
            log.write("9999","Applico: " + Func.getFieldDescription(evasioneRec));
            utx = UserTransactionUtility.beginUserTransaction();
            evasioneDAO.aggiornaEvasioneRecByCodOlo(evasioneRec);
            UserTransactionUtility.endUserTransaction(utx, true);
            log.write("1422", "" + evasioneRec.getID_OPERATORE());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            if (utx != null) {
                UserTransactionUtility.endUserTransaction(utx, false);
            }
            throw ex;
        }
    }

    /**
     * Recupera la capacità dalle OLO in ritardo (REC)
     */
    private void checkRecuperoCapacitaInRitardo() throws Exception {
        AggEvasioneRec[] aggEvasioneRec = null;
        UserTransaction utx = null;
        EvasioneDAO evasioneDao = new EvasioneDAO();

        XMLController xmlController = XMLController.getInstance();
        // Late counts come from XMLController rather than the database. Each OLO entry is handled
        // in its own transaction.
        aggEvasioneRec = xmlController.getAggEvasioneRec();
        for (int i = 0; i < aggEvasioneRec.length; i++) {
            try {
                utx = UserTransactionUtility.beginUserTransaction();
                // Counters are updated only when a B or C count is positive. Entries with nothing
                // to recover still open and commit an empty transaction.
                if ( (aggEvasioneRec[i].evaseBU > 0) ||
                    (aggEvasioneRec[i].evaseCO > 0)) {
                    //Aggiorna i contatori
                    evasioneDao.updateEvasioneCoBuByCodOlo(aggEvasioneRec[i]);
                    log.write("9999","Recupero capacità recipient in ritardo olo:" +
                            aggEvasioneRec[i].getDescOlo() +
                            ",capacita evasa b:" + aggEvasioneRec[i].getEvaseBU() +
                            ",capacita evasa c:" + aggEvasioneRec[i].getEvaseCO());
                }
                UserTransactionUtility.endUserTransaction(utx, true);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                // A failure logs 1421 with the OLO description, rolls back, and continues with the
                // next entry.
                log.write("1421", aggEvasioneRec[i].getDescOlo());
                if (utx != null) {
                    UserTransactionUtility.endUserTransaction(utx, false);
                }
            }
        }
    }

    /**
     * Marca da_inviare le richieste virtuali
     */
    private void checkDaInviareVirtuali() throws Exception {
        UserTransaction utx = null;
        RichiestaRecipientDAO dao = new RichiestaRecipientDAO();

        try {
            log.write("9999","Verifica inviabilità richieste virtuali");
            // All virtual requests are marked in a single DAO update inside one transaction, so it
            // either marks all of them or, on failure, rolls back and rethrows.
            utx = UserTransactionUtility.beginUserTransaction();
            dao.updateRichiesteDaInviareRecipientVirtuali();
            UserTransactionUtility.endUserTransaction(utx, true);
            log.write("9999","fine verifica inviabilità richieste virtuali");
        } catch (Exception ex) {
            ex.printStackTrace();
            log.write("9999","Errore durante verifica inviabilità richieste virtuali:"+ex.toString());
            if (utx != null) {
                UserTransactionUtility.endUserTransaction(utx, false);
            }
            throw ex;
        }
    }



// Esegue controlli sulle richieste in base al parametro passato (REC)
    public void execute(String[] args) throws Exception {
            // An empty argument array prints the usage text and throws before anything is logged.
            if (args.length == 0) {
                 System.out.println("Sintassi: RequestControllerRec [-i] [-f] [-d] [-s]");
                 System.out.println("          -p Marcatura campo da_inviare con priorità");
                 System.out.println("          -i Marcatura campo da_inviare");
                 System.out.println("          -f Marcatura campo da_inviare (FINE GIORNATA)");
                 System.out.println("          -d Controllo data cut-over");
                 System.out.println("          -s Validazione scivolo TACS");
                 System.out.println("          -a Applica le nuove soglie di Capacità e Percentuale");
                 System.out.println("          -r Recupero capacità recipient in ritardo");
                 System.out.println("          -v Marcatura campo da_inviare richieste virtuali");
                 System.out.println("Specificare almeno un parametro");
                throw new IllegalArgumentException("Parametri non validi!");
            }

            // Start entry 0001. If even this write fails, 0003 is attempted and the exception is
            // rethrown.
            try {
                log.write("0001", args[0]+" versione "+versione);
            }
            catch (Exception ex) {
                log.write("0003", args[0]);
                throw ex;
            }

            boolean chkInvioPriority = false;
            boolean chkInvio = false;
            boolean chkInvioLast = false;
            boolean chkData = false;
            boolean chkScivolo = false;
            boolean chkApplicaSoglie = false;
            boolean chkRecuperoCapacita = false;
            boolean chkInvioVirtuali = false;

            // Only args[0] is read and any further arguments are ignored, so each run sets exactly
            // one flag; an unknown flag throws.
            if (args[0].equalsIgnoreCase("-p")) {
                chkInvioPriority = true;
            }
            else if (args[0].equalsIgnoreCase("-i")) {
                chkInvio = true;
            }
            else if (args[0].equalsIgnoreCase("-f")) {
                chkInvioLast = true;
            }
            else if (args[0].equalsIgnoreCase("-d")) {
                chkData = true;
            }
            else if (args[0].equalsIgnoreCase("-s")) {
                chkScivolo = true;
            }
            else if (args[0].equalsIgnoreCase("-a")) {
                chkApplicaSoglie = true;
            }
            else if (args[0].equalsIgnoreCase("-r")) {
                chkRecuperoCapacita = true;
            }
            else if (args[0].equalsIgnoreCase("-v")) {
                chkInvioVirtuali = true;
            }
            else {
                throw new IllegalArgumentException("Parametri non validi!");
            }

            // Each job block logs 0002 on success. On failure it logs a job-specific code, then
            // 0003, and rethrows, so the caller sees the failure.
            if (chkInvioPriority) {
                try {
                    checkDaInviarePriority();
                    log.write("0002", args[0]);
                }
                catch (Exception ex) {
                    log.write("1405", "");
                    log.write("0003", args[0]);
                    throw ex;
                }
            }

            // -i and -f share one block; chkInvioLast becomes the last argument, which lifts the
            // per-OLO cap and adds the end-of-day capacity split.
            if (chkInvio || chkInvioLast) {
                try {
                    checkDaInviare(chkInvioLast);
                    log.write("0002", args[0]);
                }
                catch (Exception ex) {
                    // The error code tells the normal sending run (1401) apart from the end-of-day
                    // run (1402).
                    if (chkInvio) {
                        log.write("1401", "");
                    }
                    else {
                        log.write("1402", "");
                    }
                    log.write("0003", args[0]);
                    throw ex;
                }
            }
            if (chkInvioVirtuali) {
                try {
                    checkDaInviareVirtuali();
                    log.write("0002", args[0]);
                }
                catch (Exception ex) {
                    if (chkInvio) {
                        log.write("1401", "");
                    }
                    else {
                        log.write("1402", "");
                    }
                    log.write("0003", args[0]);
                    throw ex;
                }
            }
            if (chkData) {
                try {
                    checkDataCutOver();
                    log.write("0002", args[0]);
                }
                catch (Exception ex) {
                    log.write("1403", "");
                    log.write("0003", args[0]);
                    throw ex;
                }
            }
            if (chkScivolo) {
                try {
                    checkScivoloTacs();
                    log.write("0002", args[0]);
                }
                catch (Exception ex) {
                    log.write("1404", "");
                    log.write("0003", args[0]);
                    throw ex;
                }
            }
            if (chkApplicaSoglie) {
                try {
                    applicaNuoveSoglie();
                    log.write("0002", args[0]);
                }
                catch (Exception ex) {
                    log.write("1406", "");
                    log.write("0003", args[0]);
                    throw ex;
                }
            }

            if (chkRecuperoCapacita) {
                try {
                    checkRecuperoCapacitaInRitardo();
                    log.write("0002", args[0]);
                }
                catch (Exception ex) {
                    log.write("1407", "");
                    log.write("0003", args[0]);
                    throw ex;
                }

            }

        }

        /**
         * Returns false. Each step in this class opens and ends its own user transactions through
         * UserTransactionUtility.
         */
        public boolean requiredTX() {
            return false;
        }
    }
