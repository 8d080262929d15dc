/*
 * Drives a home-zone cessation request through numbered states, with one public method per target
 * state (1, 2, 3, 4, 5 and 10). Each transition asks HZStateManager whether the target is allowed
 * for the request id and the "CO" process type. On success it updates the shared hzGestRichCessOlo
 * record, writes a history row through insertStoricoRichiesta and logs code "0065". On refusal it
 * logs "0049" and throws StateTransitionNotPossibleException. Several transitions then pass this
 * manager to HomeZoneCessOloNotifierFactory to send a notification, so the record must be
 * populated before any method is called.
 */
package mnp.manager.homezone;

import mnp.database.hb.dao.homezone.HzGestRichCessOloDAO;
import mnp.database.hb.dao.homezone.HzStoricoRichCessOloDAO;
import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.database.hb.dto.homezone.HzGispRetrieveOut;
import mnp.database.hb.dto.homezone.HzStoricoRichCessOlo;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.HZProcessMapper;
import mnp.objects.StatoRichiestaHZCessOLO;
import mnp.objects.map.GispMap;
import mnp.utility.HZStateManager;

/**
 * Abstract, so a concrete subclass supplies the record, while all the transition logic here works
 * on the protected field.
 */
public abstract class RichiestaHZCessazioneOloManager implements RichiestaHZCessazioneOloManagerIF {
    /**
     * Request record shared by every method: each transition reads and overwrites its state, and
     * getDTO and getIdRichiesta expose it, so it must be non-null before any of them runs.
     */
    protected HzGestRichCessOlo hzGestRichCessOlo;

    /**
     * This value is passed to HZStateManager.checkTransition and HZProcessMapper, so overriding it
     * changes which transition rules and log description apply.
     */
    public String getMacroProcessType() {
        return "CO";
    }

    /**
     * Returns the same "CO" as the macro type unless a subclass overrides either method.
     */
    public String getMicroProcessType() {
        return getMacroProcessType();
    }

    /**
     * Moves the request to state 1. Unlike the other transitions it never reads the stored state,
     * so it works on a record whose state is still null, and it stores the record with save rather
     * than merge.
     */
    public void avanzaStatoInAcquisita(ProcessLogger log) throws Exception {
        // Fixed placeholder for the previous state. It is written as the from-state in the history
        // row and described in the failure message, e.g. a refused transition logs
        // getStatoDescr(-1) followed by getStatoDescr(1).
        int currentState = -1;
        // Target codes are literals in each method (1 here, then 2, 3, 10, 3, 5 and 4 below), and
        // the check receives only the request id, the target and the process type, never
        // currentState.
        if (HZStateManager.checkTransition(hzGestRichCessOlo.getIdRichiesta(), 1,
                getMacroProcessType())) {
            hzGestRichCessOlo.setStato(new Long(1L));
            HzGestRichCessOloDAO dao = new HzGestRichCessOloDAO();
            // The record is saved before the history row is inserted, and the two writes use
            // separate DAO instances.
            dao.save(hzGestRichCessOlo);
            insertStoricoRichiesta(hzGestRichCessOlo.getIdRichiesta(), new Long(currentState),
                    hzGestRichCessOlo.getStato(), null, HzStoricoRichCessOlo.IO_INPUT);
            log.write("0065", HZProcessMapper.getProcessDescByID(getMacroProcessType()) + " ID_RICHIESTA: "
                    + hzGestRichCessOlo.getIdRichiesta() + " STATO: " + StatoRichiestaHZCessOLO
                    .getStatoDescr(1));

            return;
        } else {
            log.write("0049",
                    HZProcessMapper.getProcessDescByID(getMacroProcessType()) + " ID_RICHIESTA: "
                            + hzGestRichCessOlo.getIdRichiesta() + " - DA STATO: " + StatoRichiestaHZCessOLO
                                    .getStatoDescr(currentState) + " IN STATO: " + StatoRichiestaHZCessOLO
                                            .getStatoDescr(1));
            throw new StateTransitionNotPossibleException();

        }
    }

    /**
     * Moves the request to state 2 and fills the record with line data from the GISP response.
     * hzGispRetrieveOut is first read after the state has already been set to 2, so it must be
     * non-null. No DAO call for the record itself is made in this method; only the history row is
     * saved.
     */
    public void avanzaStatoInPresaInCarico(ProcessLogger log, HzGispRetrieveOut hzGispRetrieveOut) throws Exception {
        try {

            // Captured before setStato so the history row and the log can show the from-state; a
            // record with no state yet makes intValue throw NullPointerException.
            int currentState = hzGestRichCessOlo.getStato().intValue();
            // Verifica la transizione tra il vecchio stato e quello nuovo se target corrisponde con quello ammesso
            // in condizionij normali
            if (HZStateManager.checkTransition(hzGestRichCessOlo.getIdRichiesta(), 2,
                    getMacroProcessType())) {

                hzGestRichCessOlo.setStato(new Long(2L));

                hzGestRichCessOlo.setMsisdn(hzGispRetrieveOut.getRespMsisdn());

                hzGestRichCessOlo.setStatoLineaUtenzaFissa(hzGispRetrieveOut.getRespStatoFisso());

                // Maps the GISP customer type to the stored mobile customer type: "BU" or "CO"
                // becomes "CO", and "MB" becomes "BU" (e.g. respTipoCliente "MB" stores "BU"). Any
                // other value, including null, throws, leaving the record with state 2 and the
                // msisdn already set but with no history row or notification.
                if ("BU".equals(hzGispRetrieveOut.getRespTipoCliente())
                        || "CO".equals(hzGispRetrieveOut.getRespTipoCliente())) {
                    hzGestRichCessOlo.setTipologiaClienteMobile("CO");
                } else if ("MB".equals(hzGispRetrieveOut.getRespTipoCliente())) {
                    hzGestRichCessOlo.setTipologiaClienteMobile("BU");
                    // altrimenti TIPO CLIENTE sconosciuto
                } else {
                    throw new Exception("Tipo cliente sconosciuto: " + hzGispRetrieveOut.getRespTipoCliente());
                }

                // Same pattern for the line type: "A" stores "POP" and "P" stores "PRP". Anything
                // else, including null, throws before the history row is written.
                if ("A".equals(hzGispRetrieveOut.getRespTipoMsisdn())) {
                    hzGestRichCessOlo.setTipologiaUtenzaMobile("POP");
                } else if ("P".equals(hzGispRetrieveOut.getRespTipoMsisdn())) {
                    hzGestRichCessOlo.setTipologiaUtenzaMobile("PRP");
                    // altrimenti TIPO UTENZA sconosciuto
                } else {
                    throw new Exception("Tipo Utenza sconosciuto: " + hzGispRetrieveOut.getRespTipoMsisdn());
                }

                // se presente con valore di TIm allora e' NATIVA TIM
                if (GispMap.UTENZA_FISSA_NATIVA_TIM.equals(hzGispRetrieveOut.getRespFlagTim())) {
                    hzGestRichCessOlo.setUtenzaFissaNativaTim(true);
                }
                // The history row and log come after all field mapping, so they are written only
                // once every mapping has succeeded.
                insertStoricoRichiesta(hzGestRichCessOlo.getIdRichiesta(), new Long(currentState),
                        hzGestRichCessOlo.getStato(), null, HzStoricoRichCessOlo.IO_INPUT);
                // After this log line the notifier is created for this manager and
                // notificaPresaInCarico is sent; a failure there reaches the caller after the
                // history row has already been saved.
                log.write("0065",
                        HZProcessMapper.getProcessDescByID(getMacroProcessType()) + " ID_RICHIESTA: "
                                + hzGestRichCessOlo.getIdRichiesta() + " - DA STATO: " + StatoRichiestaHZCessOLO
                                        .getStatoDescr(currentState) + " IN STATO: " + StatoRichiestaHZCessOLO.getStatoDescr(
                                                2));

                // Chiamo la factory di Notifier
                HomeZoneCessOloNotifierFactory.createNotifier(this).notificaPresaInCarico();
            } else {
                log.write("0049",
                        HZProcessMapper.getProcessDescByID(getMacroProcessType()) + " ID_RICHIESTA: "
                                + hzGestRichCessOlo.getIdRichiesta() + " - DA STATO: " + StatoRichiestaHZCessOLO
                                        .getStatoDescr(currentState) + " IN STATO: " + StatoRichiestaHZCessOLO
                                                .getStatoDescr(2));
                throw new StateTransitionNotPossibleException();
            }
        } catch (Exception e) {
            // Rethrows unchanged, so callers see the original exception type, including
            // StateTransitionNotPossibleException and the mapping exceptions above.
            throw e;
        }
    }

    /**
     * Cancels the request (state 3) with a fixed cause text and merges the record; no GISP data is
     * read and no notification is sent.
     */
    public void avanzaStatoInAnnullata(ProcessLogger log) throws Exception {
        HzGestRichCessOloDAO HzGestRichCessOloDao = null;
        try {
            HzGestRichCessOloDao = new HzGestRichCessOloDAO();
            int currentState = hzGestRichCessOlo.getStato().intValue();
            // Verifica la transizione tra il vecchio stato e quello nuovo se target corrisponde con quello ammesso
            // in condizioni normali
            if (HZStateManager.checkTransition(hzGestRichCessOlo.getIdRichiesta(), 3,
                    getMacroProcessType())) {
                hzGestRichCessOlo.setStato(new Long(3L));
                // Overwrites any cancellation cause the record already held.
                hzGestRichCessOlo.setCausaleAnnullamento("ANNULLATA PER RICHIESTA FENP");
                // The merge happens before the history row, so the new state and cause are handed
                // to the DAO even if the history insert then fails.
                HzGestRichCessOloDao.merge(hzGestRichCessOlo);
                insertStoricoRichiesta(hzGestRichCessOlo.getIdRichiesta(), new Long(currentState),
                        hzGestRichCessOlo.getStato(), null, HzStoricoRichCessOlo.IO_INPUT);
                log.write("0065",
                        HZProcessMapper.getProcessDescByID(getMacroProcessType()) + " ID_RICHIESTA: "
                                + hzGestRichCessOlo.getIdRichiesta() + " - DA STATO: " + StatoRichiestaHZCessOLO
                                        .getStatoDescr(currentState) + " IN STATO: " + StatoRichiestaHZCessOLO.getStatoDescr(
                                                3));

            } else {
                log.write("0049",
                        HZProcessMapper.getProcessDescByID(getMacroProcessType()) + " ID_RICHIESTA: "
                                + hzGestRichCessOlo.getIdRichiesta() + " - DA STATO: " + StatoRichiestaHZCessOLO
                                        .getStatoDescr(currentState) + " IN STATO: " + StatoRichiestaHZCessOLO
                                                .getStatoDescr(3));

                throw new StateTransitionNotPossibleException();
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Moves the request to state 10, merges the record and records history, then sends
     * notificaAcquisizione through the notifier factory.
     */
    public void avanzaStatoInDaVerificare(ProcessLogger log) throws Exception {
        HzGestRichCessOloDAO HzGestRichCessOloDao = null;
        try {
            HzGestRichCessOloDao = new HzGestRichCessOloDAO();
            int currentState = hzGestRichCessOlo.getStato().intValue();
            if (HZStateManager.checkTransition(hzGestRichCessOlo.getIdRichiesta(),
                    10, getMacroProcessType())) {
                hzGestRichCessOlo.setStato(new Long(10L));
                HzGestRichCessOloDao.merge(hzGestRichCessOlo);

                insertStoricoRichiesta(hzGestRichCessOlo.getIdRichiesta(), new Long(currentState),
                        hzGestRichCessOlo.getStato(), null, HzStoricoRichCessOlo.IO_INPUT);

                // The notification follows this log line, so the success message is written even
                // when the notifier later throws.
                log.write("0065",
                        HZProcessMapper.getProcessDescByID(getMacroProcessType()) + " ID_RICHIESTA: "
                                + hzGestRichCessOlo.getIdRichiesta() + " - DA STATO: " + StatoRichiestaHZCessOLO
                                        .getStatoDescr(currentState) + " IN STATO: " + StatoRichiestaHZCessOLO.getStatoDescr(
                                                10));

                // Chiamo la factory di Notifier
                HomeZoneCessOloNotifierFactory.createNotifier(this).notificaAcquisizione();
            } else {
                log.write("0049",
                        HZProcessMapper.getProcessDescByID(getMacroProcessType()) + " ID_RICHIESTA: "
                                + hzGestRichCessOlo.getIdRichiesta() + " - DA STATO: " + StatoRichiestaHZCessOLO
                                        .getStatoDescr(currentState) + " IN STATO: " + StatoRichiestaHZCessOLO
                                                .getStatoDescr(10));

                throw new StateTransitionNotPossibleException();
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Cancels the request (state 3) with a cause supplied by the caller. The GISP response must be
     * non-null even when its data is not used: a null response throws
     * StateTransitionNotPossibleException before any state check or log line.
     */
    public void avanzaStatoInAnnullata(ProcessLogger log, HzGispRetrieveOut hzGispRetrieveOut, String causaleAnnullamento)
            throws Exception {
        HzGestRichCessOloDAO HzGestRichCessOloDao = null;
        try {
            HzGestRichCessOloDao = new HzGestRichCessOloDAO();
            if (hzGispRetrieveOut == null){
                throw new StateTransitionNotPossibleException();
            }

            int currentState = hzGestRichCessOlo.getStato().intValue();

            // Verifica la transizione tra il vecchio stato e quello nuovo se target corrisponde con quello ammesso
            // in condizioni normali
            if (HZStateManager.checkTransition(hzGestRichCessOlo.getIdRichiesta(), 3,
                    getMacroProcessType())) {

                // leggo i dati dalla GISP solamente se la causale dell'annullamento è "STATO UTENZA FISSA NON ATTIVO"
                // altrimenti lascio quelli già presenti
                if ("STATO UTENZA FISSA NON ATTIVO".equals(causaleAnnullamento)) {
                    // Reached only when the cause is exactly "STATO UTENZA FISSA NON ATTIVO" (the
                    // comparison is case-sensitive); for any other cause the msisdn, line state,
                    // types and flag already on the record are kept.
                    hzGestRichCessOlo.setMsisdn(hzGispRetrieveOut.getRespMsisdn());

                    hzGestRichCessOlo.setStatoLineaUtenzaFissa(hzGispRetrieveOut.getRespStatoFisso());

                    // The raw GISP codes are copied without the mapping used in
                    // avanzaStatoInPresaInCarico, e.g. respTipoCliente "MB" is stored as "MB"
                    // rather than "BU", and respTipoMsisdn "A" stays "A".
                    hzGestRichCessOlo.setTipologiaClienteMobile(hzGispRetrieveOut.getRespTipoCliente());
                    hzGestRichCessOlo.setTipologiaUtenzaMobile(hzGispRetrieveOut.getRespTipoMsisdn());

                    // se presente con valore di TIm allora e' NATIVA TIM
                    if (hzGispRetrieveOut.getRespFlagTim() != null
                            && hzGispRetrieveOut.getRespFlagTim().charValue() == 'S') {
                        // The line counts as native only when the flag's char value is 'S'; a null
                        // flag or any other char leaves the existing value.
                        hzGestRichCessOlo.setUtenzaFissaNativaTim(true);
                    }
                }
                // State and cause are set after the optional GISP copy and before the merge, so
                // all changes reach the DAO in one merge call.
                hzGestRichCessOlo.setStato(new Long(3L));
                hzGestRichCessOlo.setCausaleAnnullamento(causaleAnnullamento);
                HzGestRichCessOloDao.merge(hzGestRichCessOlo);

                insertStoricoRichiesta(hzGestRichCessOlo.getIdRichiesta(), new Long(currentState),
                        hzGestRichCessOlo.getStato(), null, HzStoricoRichCessOlo.IO_INPUT);

                log.write("0065",
                        HZProcessMapper.getProcessDescByID(getMacroProcessType()) + " ID_RICHIESTA: "
                                + hzGestRichCessOlo.getIdRichiesta() + " - DA STATO: " + StatoRichiestaHZCessOLO
                                        .getStatoDescr(currentState) + " IN STATO: " + StatoRichiestaHZCessOLO.getStatoDescr(
                                                3));

            } else {
                log.write("0049",
                        HZProcessMapper.getProcessDescByID(getMacroProcessType()) + " ID_RICHIESTA: "
                                + hzGestRichCessOlo.getIdRichiesta() + " - DA STATO: " + StatoRichiestaHZCessOLO
                                        .getStatoDescr(currentState) + " IN STATO: " + StatoRichiestaHZCessOLO
                                                .getStatoDescr(3));

                throw new StateTransitionNotPossibleException();
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Moves the request to state 5, merges the record, records nomeFile in the history row with
     * direction IO_OUTPUT, and then sends notificaEspletamento.
     */
    public void avanzaStatoInEspletata(ProcessLogger log, String nomeFile) throws Exception {
        try {
            int currentState = hzGestRichCessOlo.getStato().intValue();
            // Verifica la transizione tra il vecchio stato e quello nuovo se target corrisponde con quello ammesso
            // in condizioni normali
            if (HZStateManager.checkTransition(hzGestRichCessOlo.getIdRichiesta(), 5,
                    getMacroProcessType())) {

                // The DAO is created only once the transition has been allowed.
                HzGestRichCessOloDAO HzGestRichCessOloDao = new HzGestRichCessOloDAO();
                hzGestRichCessOlo.setStato(new Long(5L));
                HzGestRichCessOloDao.merge(hzGestRichCessOlo);
                // The only transition in this class that passes a file name to the history row;
                // all the others pass null.
                insertStoricoRichiesta(hzGestRichCessOlo.getIdRichiesta(), new Long(currentState),
                        hzGestRichCessOlo.getStato(), nomeFile, HzStoricoRichCessOlo.IO_OUTPUT);
                // stampa il messaggio di informazione
                log.write("0065",
                        HZProcessMapper.getProcessDescByID(getMacroProcessType()) + " ID_RICHIESTA: "
                    + hzGestRichCessOlo.getIdRichiesta() + " - DA STATO: " + StatoRichiestaHZCessOLO
                    .getStatoDescr(currentState) + " IN STATO: " + StatoRichiestaHZCessOLO.getStatoDescr(
                        5));

                // Chiamo la factory di Notifier
                HomeZoneCessOloNotifierFactory.createNotifier(this).notificaEspletamento();
            } else {
                // stampa il messaggio di stato di funzionamento non raggiungibile
                log.write("0049",
                        HZProcessMapper.getProcessDescByID(getMacroProcessType()) + " ID_RICHIESTA: "
                    + hzGestRichCessOlo.getIdRichiesta() + " - DA STATO: " + StatoRichiestaHZCessOLO
                    .getStatoDescr(currentState) + " IN STATO: " + StatoRichiestaHZCessOLO.getStatoDescr(
                        5));

                throw new StateTransitionNotPossibleException();
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Moves the request to state 4, writes a history row with direction IO_OUTPUT and a null file
     * name, then sends notificaInvioGisp. The new state is set on the record in memory, and no DAO
     * call for the record is made in this method.
     */
    public void avanzaStatoInInviataGisp(ProcessLogger log) throws Exception {
        try {
            int currentState = hzGestRichCessOlo.getStato().intValue();

            // Verifica la transizione tra il vecchio stato e quello nuovo se target corrisponde con quello ammesso
            // in condizioni normali
            if (HZStateManager.checkTransition(hzGestRichCessOlo.getIdRichiesta(), 4,
                    getMacroProcessType())) {
                hzGestRichCessOlo.setStato(new Long(4L));
                insertStoricoRichiesta(hzGestRichCessOlo.getIdRichiesta(), new Long(currentState),
                        hzGestRichCessOlo.getStato(), null, HzStoricoRichCessOlo.IO_OUTPUT);
                log.write("0065",
                        HZProcessMapper.getProcessDescByID(getMacroProcessType()) + " ID_RICHIESTA: "
                                + hzGestRichCessOlo.getIdRichiesta() + " - DA STATO: " + StatoRichiestaHZCessOLO
                                        .getStatoDescr(currentState) + " IN STATO: " + StatoRichiestaHZCessOLO.getStatoDescr(
                                                4));

                // Chiamo la factory di Notifier
                HomeZoneCessOloNotifierFactory.createNotifier(this).notificaInvioGisp();
            } else {
                log.write("0049",
                        HZProcessMapper.getProcessDescByID(getMacroProcessType()) + " ID_RICHIESTA: "
                                + hzGestRichCessOlo.getIdRichiesta() + " - DA STATO: " + StatoRichiestaHZCessOLO
                                        .getStatoDescr(currentState) + " IN STATO: " + StatoRichiestaHZCessOLO.getStatoDescr(
                                                4));
                throw new StateTransitionNotPossibleException();
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns the field itself, so changes the caller makes to it are seen by later transitions.
     */
    public HzGestRichCessOlo getDTO() {
        return hzGestRichCessOlo;
    }

    /**
     * Writes one history row per successful transition, holding the from-state, the to-state, an
     * optional file name and the direction flag (IO_INPUT or IO_OUTPUT); each call creates a new
     * DAO.
     */
    private void insertStoricoRichiesta(Long idRichiesta, Long currentState, Long stato, String nomeFile, Long io_input) {
        HzStoricoRichCessOlo storico = new HzStoricoRichCessOlo();
        storico.setIdRichiesta(idRichiesta);
        storico.setIO(io_input);
        storico.setStatoDa(currentState);
        storico.setStatoA(stato);
        storico.setNomeFile(nomeFile);
        HzStoricoRichCessOloDAO dao = new HzStoricoRichCessOloDAO();
        dao.save(storico);

    }

    /**
     * String concatenation turns a null id into the text "null" instead of throwing.
     */
    public String getIdRichiesta() {
        return "" + hzGestRichCessOlo.getIdRichiesta();
    }

}
