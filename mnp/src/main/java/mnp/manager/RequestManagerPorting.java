/*
 * Runs the porting ("P") side of the flow: it takes in received XML files, records discarded or
 * repeated files, and moves porting requests between numbered states. An incoming file is first
 * saved through FileXMLDAO and only then passed to the controller picked by its file type;
 * requests read from those files become RichiestaPorting rows with a StoricoPorting history row
 * and are notified to DBCFX or DBCGO. Each public transition method first asks
 * StateManager.CheckTransition about the target state, then either writes the new state plus a
 * history row or throws or logs when refused. No state is shared between calls: each method builds
 * its own DAO objects.
 */
package mnp.manager;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.database.AnagOperatori;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.FileName;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.RichiestaPortingDuplicata;
import mnp.objects.dao.StoricoPorting;
import mnp.systemcontroller.dbcfx.DBCFXController;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.systemcontroller.xml.filecontroller.XMLFileControllerFactory;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.utility.StateManager;
import mnp.xml.parser.FileXML;

/**
 * Only static methods and no fields, so calls can be made in any order and do not depend on one
 * another.
 */
public class RequestManagerPorting implements ErrorCodesCA {

    /**
     * @param fileXML
     * @return
     * @throws Exception
     */
    public static String acquisizioneRichiesteCA(FileXML fileXML) throws Exception {
        // Callers learn the outcome from the returned string, "OK" or a database error message,
        // rather than from exceptions, because the body below catches them.
        String ret = "OK";
        FileXMLDAO filexmldao = new FileXMLDAO();


        try {
            String nomeFile = fileXML.getFileName().getNomeFile();
            String tipoFile = String.valueOf(fileXML.getTipo_file());
            try {
                // An SQLException with vendor error code 1 marks the file as discarded with code
                // 1 and ends here without manageAcqFile. Any other SQL error stops here with the
                // error message.
                filexmldao.salvaFileXMLIn(fileXML, "P", 1);
            } catch (SQLException sqlEx) {
                int cod = sqlEx.getErrorCode();

                if (cod == 1) {
                    // The caller still gets "OK" here, even though the file's contents were never
                    // processed.
                    filexmldao.scartaFile(nomeFile, 1, 1, fileXML.getTipo_file());
                    return ret;
                } else {
                    sqlEx.printStackTrace();
                    return "Operazione nel Database non riuscita";
                }
            }
            // Reached only after the file row was saved, so the type-specific controller always
            // works on a file that is already recorded as received.
            XMLFileControllerFactory.getXMLFileController(fileXML.getTipo_file()).manageAcqFile(fileXML);

        } catch (Exception ex) {
            // Any failure, including one raised while the controller processes the file's
            // contents, is reported with the same database message and not rethrown.
            ex.printStackTrace();
            return "Operazione nel Database non riuscita";
        }
        return ret;
    }

    /**
     * Marks the named file as discarded with the given code; a failure is printed and turned into
     * the error string instead of propagating.
     */
    public static String scartaRichiestaCA(String nomeFile, int codice_scarto_xml, int tipo_file) throws Exception {
        String ret = "OK";
        FileXMLDAO filexmldao = new FileXMLDAO();
        try {
            filexmldao.scartaFile(nomeFile, codice_scarto_xml, 1, tipo_file);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "Operazione nel Database non riuscita";
        }

        return ret;
    }

    /**
     * Handles a file seen again: if more than one hour has passed since data_eff it is stored as
     * repeated, otherwise it is discarded with code 1. Example: data_eff 90 minutes ago gives
     * 5,400,000 ms, more than 3,600,000, so inserisciFileRipetuto runs; 30 minutes ago, or exactly
     * 60, it is discarded because the test is strict.
     */
    public static String insertRipetizioniCA(String nomeFile, Date data_eff, int tipo_file) {
        String ret = "OK";
        FileXMLDAO filexmldao = new FileXMLDAO();

        Date now = new Date();

        try {
            // A null data_eff throws NullPointerException here, which the catch below turns into
            // the error string.
            if ((now.getTime() - data_eff.getTime()) > (60 * 60 * 1000)) {
                filexmldao.inserisciFileRipetuto(nomeFile);
            } else {
                filexmldao.scartaFile(nomeFile, 1, 1, tipo_file);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return "Operazione nel Database non riuscita";
        }

        return ret;
    }

    /**
     * Creates a new request in state 1. It proceeds only when CheckTransition returns -1, the same
     * value written as stato_da in the history row; any other result throws
     * StateTransitionNotPossibleException before anything is written.
     */
    public static void avanzaStatoInAcquisita(RichiestaXMLAOM richiesta, FileName fileName, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
        int stato_da = StateManager.CheckTransition(richiesta.getId_richiesta(), 1, "P");
        if (stato_da == -1) {
            RichiestaPorting richiestaPorting = new RichiestaPorting();
            // The pattern keeps only the day of reception, not the time of day.
            SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd");
            Date now = new Date();
            richiestaPorting.setId_richiesta(richiesta.getId_richiesta());
            richiestaPorting.setStato(1);
            richiestaPorting.setData_cut_over(richiesta.getData_cut_over());
            richiestaPorting.setDataricezionerichiesta(timeFormatter.format(now));
            // A non-numeric message type throws NumberFormatException here, before any row is
            // inserted.
            richiestaPorting.setTipo_messaggio(Integer.parseInt(richiesta.getTipo_messaggio()));
            richiestaPorting.setCodice_operatore_recipient(richiesta.getCodice_operatore_recipient());
            richiestaPorting.setCodice_operatore_donating(richiesta.getCodice_operatore_donating());
            richiestaPorting.setCodice_richiesta_recipient(richiesta.getCodice_richiesta_recipient());
            richiestaPorting.setMsisdn(richiesta.getMsisdn());
            richiestaPorting.setAddizionale_1(richiesta.getAddizionale_1());
            richiestaPorting.setAddizionale_2(richiesta.getAddizionale_2());
            //scrivere anche il codice operatore effettivo
            if (!Func.isNull(richiesta.getCodiceOperatoreVirtualeRecipient())) {
                // The virtual recipient code is translated through AnagOperatori. When the lookup
                // finds nothing, the plain recipient code, after the COPF mapping, is used
                // instead.
                String codiceVirtualeRec = AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo(richiesta.getCodiceOperatoreVirtualeRecipient());
                if (Func.isNull(codiceVirtualeRec)) {
                    //Se non trovato metto il codice dell'operatore originale
                    richiestaPorting.setCodiceOperatoreRecEff(getCodOperatoreWithCopf(richiesta.getCodice_operatore_recipient(), richiesta.getId_richiesta(), true));
                } else {
                    richiestaPorting.setCodiceOperatoreRecEff(codiceVirtualeRec);
                }
            } else {
                richiestaPorting.setCodiceOperatoreRecEff(getCodOperatoreWithCopf(richiesta.getCodice_operatore_recipient(), richiesta.getId_richiesta(), true));

            }

            if (!Func.isNull(richiesta.getCodiceOperatoreVirtualeDonating())) {
                String codiceVirtualeDon = AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo(richiesta.getCodiceOperatoreVirtualeDonating());
                richiestaPorting.setCodiceOperatoreDonEff(codiceVirtualeDon);
            } else {
                // Without a virtual donating code, the effective donor is the donating code passed
                // through the same COPF mapping, flagged as not the recipient.
                richiestaPorting.setCodiceOperatoreDonEff(getCodOperatoreWithCopf(richiesta.getCodice_operatore_donating(), richiesta.getId_richiesta(), false));
            }

            richiestaPorting.setFlagTC(richiesta.getFlagTc());
            richiestaPorting.setRoutingNumber(richiesta.getRoutingNumber());

            StoricoPorting storicoPorting = new StoricoPorting();
            storicoPorting.setId_richiesta(richiesta.getId_richiesta());
            // The history row goes from -1 to 1, with I_O 1 and the message type as file type,
            // matching the check above.
            storicoPorting.setStato_da(-1);
            storicoPorting.setStato_a(1);
            storicoPorting.setNome_file(fileName.getNomeFile());
            storicoPorting.setTipo_file(richiesta.getTipo_messaggio());
            storicoPorting.setI_o(1);
            RichiestaPortingDAO richiestaPortingDAO = new RichiestaPortingDAO();
            // The request row is inserted before its history row, and both inserts are issued
            // before DBCFX is notified, so a notification failure surfaces only after the writes.
            richiestaPortingDAO.insertGestioneRichiestaPorting(richiestaPorting);
            richiestaPortingDAO.insertInStorico(storicoPorting);
            //Notifica al DBCFX
            notificaDbcFx(richiestaPorting, log);
        } else {
            throw new StateTransitionNotPossibleException();
        }
    }

    /**
     * Returns value unchanged unless the hybrid-check flag is "YES" in any letter case and value
     * equals the external COPF code, ignoring case; then it returns the internal COPF code.
     * Example: flag "yes" and value equal to the external code give the internal code and a
     * console line. recipient is used only in that line.
     */
    private static String getCodOperatoreWithCopf(String value, String idRichiesta, Boolean recipient) {

        String res = value;

        // Putting the literal first means a missing flag simply disables the mapping, while a null
        // value with the flag on throws at the next comparison.
        if ("YES".equalsIgnoreCase(Resources.getFLAG_CHECK_COD_OPERATORE_COOP_HYBRID())) {
            if (value.equalsIgnoreCase(Resources.getCHECK_COD_OPERATORE_COPF_EXT())) {
                res = Resources.getCHECK_COD_OPERATORE_COPF_INT();
                System.out.println("RequestManagerPorting Codice operatore :" + value + " IsRecipient:" + recipient + " Per sistemi interni deve avere: " + res + "Per idRichiesta: " + idRichiesta);
            }
        }

        return res;

    }

    /**
     * Stores a duplicate request in its own table, deriving the effective operators exactly as
     * avanzaStatoInAcquisita does. It does no state check, writes no history and sends no
     * notification; errors are printed and rethrown.
     */
    public static void salvaRichiestaDuplicata(RichiestaXMLAOM richiesta, FileName fileName) throws Exception {
        try {
            RichiestaPortingDuplicata richiestaDuplicata = new RichiestaPortingDuplicata();
            richiestaDuplicata.setID_RICHIESTA(richiesta.getId_richiesta());
            richiestaDuplicata.setNOME_FILE(fileName.getNomeFile());
            richiestaDuplicata.setMSISDN(richiesta.getMsisdn());
            richiestaDuplicata.setCODICE_OPERATORE_RECIPIENT(richiesta.getCodice_operatore_recipient());
            richiestaDuplicata.setCODICE_OPERATORE_DONATING(richiesta.getCodice_operatore_donating());
            // The group code is copied here but not in avanzaStatoInAcquisita.
            richiestaDuplicata.setCODICE_GRUPPO(richiesta.getCodice_gruppo());
            richiestaDuplicata.setADDIZIONALE_1(richiesta.getAddizionale_1());
            richiestaDuplicata.setADDIZIONALE_2(richiesta.getAddizionale_2());

            //codice operatore effettivo
            if (!Func.isNull(richiesta.getCodiceOperatoreVirtualeRecipient())) {
                String codiceVirtualeRec = AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo(richiesta.getCodiceOperatoreVirtualeRecipient());
                if (Func.isNull(codiceVirtualeRec)) {
                    //Se non trovato metto il codice dell'operatore originale
                    richiestaDuplicata.setCodiceOperatoreRecEff(getCodOperatoreWithCopf(richiesta.getCodice_operatore_recipient(), richiesta.getId_richiesta(), true));
                } else {
                    richiestaDuplicata.setCodiceOperatoreRecEff(codiceVirtualeRec);
                }
            } else {
                richiestaDuplicata.setCodiceOperatoreRecEff(getCodOperatoreWithCopf(richiesta.getCodice_operatore_recipient(), richiesta.getId_richiesta(), true));
            }

            if (!Func.isNull(richiesta.getCodiceOperatoreVirtualeDonating())) {
                String codiceVirtualeDon = AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo(richiesta.getCodiceOperatoreVirtualeDonating());
                richiestaDuplicata.setCodiceOperatoreDonEff(codiceVirtualeDon);
            } else {
                richiestaDuplicata.setCodiceOperatoreDonEff(getCodOperatoreWithCopf(richiesta.getCodice_operatore_donating(), richiesta.getId_richiesta(), false));
            }


            //Flag Trasparente/congelante
            richiestaDuplicata.setFlagTC(richiesta.getFlagTc());
            richiestaDuplicata.setRoutingNumber(richiesta.getRoutingNumber());


            RichiestaPortingDAO richiestaPortingDAO = new RichiestaPortingDAO();
            richiestaPortingDAO.insertRichiestaPortingDuplicata(richiestaDuplicata);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Porta la richiesta dallo stato 3 allo stato 5, se consentito.
     *
     * @param id_richiesta
     * @param log
     * @throws Exception
     */
    public static void gestioneRitardoDaGISP(String id_richiesta, ProcessLogger log) throws Exception {

        try {
            RichiestaPortingDAO portingdao = new RichiestaPortingDAO();
            log.write("9999", "RequestManagerPorting.gestioneRitardoDaMSS per id_richiesta: " + id_richiesta);
            // Proceeds only when the current state returned is 3. Otherwise it logs codes 0052 and
            // 1350 and returns normally, so the caller can still consume the queued message.
            if (StateManager.CheckTransition(id_richiesta, 5, "P") == 3) {
                portingdao.updateStato(id_richiesta, 5);
                StoricoPorting storico = new StoricoPorting();
                storico.setId_richiesta(id_richiesta);
                storico.setStato_a(5);
                storico.setStato_da(3);
                // No file drives this change, so file name and type are empty and I_O is -1.
                storico.setTipo_file("");
                storico.setI_o(-1);
                storico.setNome_file("");
                portingdao.insertInStorico(storico);
                log.write("0062", "5 " + id_richiesta);

            } else {
                log.write("9999", "Lo stateManager non permette la transizione di stato. Il msg  viene comunque scodato");
                log.write("0052", "5 " + id_richiesta);
                log.write("1350", id_richiesta);
            }
        } catch (Exception ex) {
            // Code 1351 is logged before rethrowing, so every outcome leaves a log trace for the
            // id.
            log.write("1351", id_richiesta);
            throw ex;
        }

    }

    /**
     * Metodo  per notifica KO ricevuti da MSS per l'acquisizione
     * @throws Exception 
     */
    public static void notificaInvioNotOKMSS(String id_richiesta, ProcessLogger log) throws Exception {

        try {
            log.write("9999", "RequestManagerPorting.notificaInvioNotOKMSS per id_richiesta: " + id_richiesta);
            RichiestaPortingDAO portingdao = new RichiestaPortingDAO();
            // Same pattern as gestioneRitardoDaGISP, for the step from state 1 to 2.
            if (StateManager.CheckTransition(id_richiesta, 2, "P") == 1) {
                portingdao.updateStato(id_richiesta, 2);
                StoricoPorting storico = new StoricoPorting();
                storico.setId_richiesta(id_richiesta);
                storico.setStato_a(2);
                storico.setStato_da(1);
                storico.setTipo_file("");
                storico.setI_o(-1);
                storico.setNome_file("");
                portingdao.insertInStorico(storico);
                log.write("0062", "2 " + id_richiesta);
            } else {
                log.write("9999", "Lo stateManager non permette la transizione di stato. Il msg  viene comunque scodato");
                log.write("0052", "2 " + id_richiesta);
                log.write("1350", id_richiesta);
            }
        } catch (Exception ex) {
            log.write("1351", id_richiesta);
            throw ex;
        }


    }

    /**
     * Writes the state and then the history row without asking StateManager; the public transition
     * methods call it only after their own CheckTransition. Callers pass I_O 0 for file-driven
     * changes and -1 for internal ones.
     */
    public static final void avanzaStato(String id_richiesta, String tipo_flusso, int stato_da, int stato_a, String nomeFile, int i_o) throws Exception {
        RichiestaPortingDAO richDao = null;
        StoricoPorting storico = new StoricoPorting();
        storico.setId_richiesta(id_richiesta);
        storico.setNome_file(nomeFile);
        storico.setTipo_file(tipo_flusso);
        storico.setStato_da(stato_da);
        storico.setStato_a(stato_a);
        storico.setI_o(i_o);
        richDao = new RichiestaPortingDAO();
        richDao.updateStato(id_richiesta, stato_a);
        richDao.insertInStorico(storico);
    }

    public static void avanzaStatoInEspletata(FileXML fileXML, RichiestaPorting richiestaPorting) throws Exception, StateTransitionNotPossibleException {
      
        RichiestaPortingDAO richDPortingDAO = new RichiestaPortingDAO();
        String processType = "P";
        // Any non-zero result allows the step and is recorded as stato_da; 0 means refused. This
        // differs from avanzaStatoInAcquisita, which requires exactly -1.
        int stato_da = StateManager.CheckTransition(richiestaPorting.getId_richiesta(), 6, processType);
        if (stato_da != 0) {
            avanzaStato(richiestaPorting.getId_richiesta(), Integer.toString(fileXML.getTipo_file()), stato_da, 6, fileXML.getFileName().getNomeFile(), 0);
            // After state 6 is stored, the request is flagged to be sent (1), and then DBCGO is
            // told about the state change.
            richDPortingDAO.updateDaInviare(richiestaPorting.getId_richiesta(), 1);
            // With a null log, a DBCGO failure is printed to standard output and rethrown wrapped,
            // after the state and history rows were already written.
            notificaVariazioneStatoDBCGO(richiestaPorting.getId_richiesta(),null);
 
        } else {
            throw new StateTransitionNotPossibleException();
        }


    }

    public static void notificaRispostaOKGisp(String id_richiesta, ProcessLogger log) throws Exception {

        try {
            log.write("9999", "RequestManagerPorting.notificaRispostaGisp per id_richiesta: " + id_richiesta);
            RichiestaPortingDAO portingdao = new RichiestaPortingDAO();
            // The log lines and codes follow the same pattern as notificaInvioNotOKMSS, including
            // returning normally when the transition is refused.
            if (StateManager.CheckTransition(id_richiesta, 2, "P") == 1) {
                portingdao.updateStato(id_richiesta, 4);
                StoricoPorting storico = new StoricoPorting();
                storico.setId_richiesta(id_richiesta);
                storico.setStato_a(2);
                storico.setStato_da(1);
                storico.setTipo_file("");
                storico.setI_o(-1);
                storico.setNome_file("");
                portingdao.insertInStorico(storico);
                log.write("0062", "2 " + id_richiesta);
            } else {
                log.write("9999", "Lo stateManager non permette la transizione di stato. Il msg  viene comunque scodato");
                log.write("0052", "2 " + id_richiesta);
                log.write("1350", id_richiesta);
            }
        } catch (Exception ex) {
            log.write("1351", id_richiesta);
            throw ex;
        }
    }

    public static void avanzaStatoInNonEvasaInviata(FileXML fileXML, RichiestaPorting richiestaPorting) throws Exception, StateTransitionNotPossibleException {
        String processType = "P";

        // Moves the request to state 7 with the file's type and name in the history; it sets no
        // send flag and sends no notification.
        int stato_da = StateManager.CheckTransition(richiestaPorting.getId_richiesta(), 7, processType);
        if (stato_da != 0) {
            avanzaStato(richiestaPorting.getId_richiesta(), Integer.toString(fileXML.getTipo_file()), stato_da, 7, fileXML.getFileName().getNomeFile(), 0);
        } else {
            throw new StateTransitionNotPossibleException();
        }
    }

    /**
     * Funzione che invia la notifica verso il DbcFx della richiesta acquisita.
     * 
     * @param richPorting
     * @param log
     * @throws Exception
     */
    private static void notificaDbcFx(RichiestaPorting richPorting, ProcessLogger log) throws Exception {
        // Sends event 3 for the newly acquired request. A failure is logged, or printed when log
        // is null, and rethrown with the original exception as cause, so avanzaStatoInAcquisita
        // fails too.
        try {

            DBCFXController dbcfxCtr = DBCFXController.getInstance();
            dbcfxCtr.notifySingleEvent(3, null, richPorting);

        } catch (Exception e) {
            if (log != null) {
                log.write("9999", "Errore nella notifica verso DbcFx di idRichiesta: " + richPorting.getId_richiesta());
            } else {
                System.out.println("9999 - Errore nella notifica verso DbcFx di idRichiesta: " + richPorting.getId_richiesta());
            }
            throw new Exception("Errore nella notifica verso DbcFx di idRichiesta: " + richPorting.getId_richiesta(), e);
        }
    }

    private static void notificaVariazioneStatoDBCGO(String idRichiesta, ProcessLogger log) throws Exception {
        try {
            DbcGoController dbcgoCtr = DbcGoController.getInstance();
            dbcgoCtr.notificaVariazioneStatoPorting(idRichiesta);
        } catch (Exception e) {
            if (log != null) {
                log.write("9999", "Errore nella notifica verso DBCGO di idRichiesta: " + idRichiesta);
            } else {
                System.out.println("9999 - Errore nella notifica verso DBCGO di idRichiesta: " + idRichiesta);
            }
            throw new Exception("Errore nella notifica verso DBCGO di idRichiesta: " + idRichiesta, e);
        }

    }

    /**
     * Porta la richiesta in stato EVASA se non lo e' gia' (o non e' espletata).
     *
     * @param richiestaPorting
     * @param log
     * @throws Exception
     */
    public static void avanzaStatoInEvasa(RichiestaPorting richiestaPorting, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
        String processType = "P";
               
        // States 4 and 6 are left alone and only logged, so calling this again for a request
        // already evaded or completed is harmless.
        if(richiestaPorting.getStato() != 4 && richiestaPorting.getStato() != 6) {
            
            int stato_da = StateManager.CheckTransition(richiestaPorting.getId_richiesta(), 4, processType);
            if (stato_da != 0) {
                // The history row records the state held in the passed object, not the value
                // CheckTransition returned, with file type "80", an empty file name and I_O -1.
                avanzaStato(richiestaPorting.getId_richiesta(), String.valueOf(80), richiestaPorting.getStato(), 4, "", -1);

                RichiestaPortingDAO richDPortingDAO = new RichiestaPortingDAO();
                // As with completion, reaching state 4 marks the request as to be sent.
                richDPortingDAO.updateDaInviare(richiestaPorting.getId_richiesta(), 1);

            } else {
                throw new StateTransitionNotPossibleException();
            }
        } else {
            log.write("9999", "Transizione in EVASA non possibile. Richiesta [" + richiestaPorting.getId_richiesta() + "] gia' in stato [" + richiestaPorting.getStato() + "]");
        }

    }

    public static void avanzaStatoInScartata(RichiestaPorting richiestaPorting) throws Exception, StateTransitionNotPossibleException {
        String processType = "P";


        // Moves to state 2 using the same "80" file type and the object's current state as
        // stato_da; refusal throws instead of logging.
        int stato_da = StateManager.CheckTransition(richiestaPorting.getId_richiesta(), 2, processType);
        if (stato_da != 0) {
            avanzaStato(richiestaPorting.getId_richiesta(), String.valueOf(80), richiestaPorting.getStato(), 2, "", -1);
        } else {
            throw new StateTransitionNotPossibleException();
        }
    }
}
