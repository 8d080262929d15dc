/*
 * Runs the XML file exchange as one shared controller. Timer events generate outgoing files for
 * each file type, save them and queue a send notification. Received files are checked, stored,
 * answered with an ACK and queued for acquisition. Queued notifications come back through
 * handleMessage, which sends type 1 to sending and type 2 to acquisition; each path is gated by
 * the enable flag and the time windows of the shared configuration. The database flags da_inviare
 * and da_scodare steer the flow: 1 marks a file to process and 3 one held outside its window, and
 * the restore and recovery jobs requeue files by those values.
 */
package mnp.systemcontroller.xml;

import it.zentera.crontab.config.ActivationInterval;
import it.zentera.crontab.utility.EventTime;
import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.io.InterruptedIOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.FileXMLDAO;
import mnp.exception.SystemDisabledException;
import mnp.exception.WaitException;
import mnp.exception.xml.NotValidXMLException;
import mnp.exception.xml.XMLCriticalException;
import mnp.jms.MessageHandler;
import mnp.log.ProcessLogger;
import mnp.objects.Acknowledge;
import mnp.objects.FileName;
import mnp.objects.FileXMLToProcess;
import mnp.objects.NotificationMessage;
import mnp.objects.Olo;
import mnp.objects.ProcessMapper;
import mnp.objects.TipoFile;
import mnp.objects.XMLNotificationMessage;
import mnp.objects.dao.AggEvasioneRec;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.systemcontroller.timer.XMLTimerEvent;
import mnp.systemcontroller.xml.filecontroller.XMLFileControllerFactory;
import mnp.systemcontroller.xml.filecontroller.XMLFileControllerIF;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

public class XMLController extends SystemController {
    /**
     * Code handed to logInit in the constructor.
     */
    private static final String codiceLog = "XA";
    /**
     * Prefixed to the first log line written for every handled message.
     */
    protected
    String versione = "2.0.9.1";

    /**
     * Source of the per-type file controllers used for sending, acquisition and ACK generation;
     * manageCreazioneFileXML calls the factory class directly instead.
     */
    private XMLFileControllerFactory xmlFactory;


    /**
     * One DAO shared by every path; it is created in the constructor before the configuration is
     * checked.
     */
    private FileXMLDAO fileXMLDAO;

    /**
     * Set on the first getInstance call and returned unchanged after that.
     */
    private static XMLController onlyInstance;

    /**
     * File types that get a building timer in initTimer. Type 8, handled throughout as the
     * acknowledgement type, is absent because ACKs are produced per received file and
     * manageCreazioneFileXML rejects it.
     */
    private int[] tipiFile = new int[] {1,2,3,4,5,6,7,9,10,11,12};//File di richiesta

    /**
     * Replaced by updateConfiguration; each check reads this field again, so a new configuration
     * applies from the next message or timer event.
     */
    private XMLControllerConfigIF configIF;

    /**
     * Needs a non-null configuration. The DAO and the log are set up first, then a null configIF
     * aborts construction with InstantiationException, so the first getInstance call must pass the
     * configuration.
     */
    private XMLController(XMLControllerConfigIF configIF) throws Exception {
        try {
            fileXMLDAO = new FileXMLDAO();
            logInit(codiceLog);
            if (configIF == null) {
                throw new InstantiationException(
                            "Errore nell'inizializzazione della configurazione del controller " +
                            this.getClass().getName());
            }
            this.configIF = configIF;
            System.out.println(
                        "StartUp: proprietà oggetto di configurazione: " +
                        this.configIF);
            System.out.println("\nMaxRequests=" +
                               this.configIF.getMaxRequests() +
                               "\nMaxTimeOut=" +
                               this.configIF.getMaxTimeOut() +
                               "\nAbilitazione=" +
                               this.configIF.getAbilitazione());
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Arms one building timer for each entry of tipiFile, and initBuildingTimer can skip a type
     * through the timeout mask. The rollback timers are then started with the immediate flag set.
     */
    protected
    void initTimer() throws Exception {
        try {
            System.out.println("..............Inizializzazione Timers XMLController");
            for (int i = 0; i < tipiFile.length; i++) {
                initBuildingTimer(tipiFile[i]);
            }
            initRollbackTimers(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }


    /**
     * Usable only once a configured instance exists; before that it reaches the constructor with
     * null and fails.
     */
    public static XMLController getInstance() throws Exception {
        return getInstance(null);
    }

    /**
     * Lazy singleton: configIF is used only when the instance is first built and ignored on later
     * calls, so later changes must go through updateConfiguration.
     */
    public static XMLController getInstance(XMLControllerConfigIF
                                            configIF) throws Exception {
        if (onlyInstance == null) {
            onlyInstance = new XMLController(configIF);
        }
        return onlyInstance;
    }

    /**
     * Entry point for queue notifications. The cast assumes every message is an
     * XMLNotificationMessage, and a non-numeric notification type makes parseInt throw before any
     * routing.
     */
    public
    void handleMessage(NotificationMessage messaggio) throws WaitException,
            SystemDisabledException, Exception {

        XMLNotificationMessage msg = (XMLNotificationMessage)messaggio;
        log.write("6900",
                      versione + "NOME FILE = [" + msg.getNomeFile() + "]");
        //ricontrollo integrità messaggio
        if (checkJMSMessageID(messaggio.getMessageID())) {
            // Reached when checkJMSMessageID reports this message id. The send path records ids
            // with insertJMSMessageID after a successful send, so such a message is logged and
            // dropped without being processed again.
            log.write("0077", Func.getFieldDescription(messaggio));
            log.write("6902", "NOME FILE = [" + msg.getNomeFile() + "]");
            return;
        }
        int notificationtype =
                Integer.parseInt(messaggio.getNotificationType());
        log.write("9999",
                      " TIPO_NOTIFICA = [" +
                      messaggio.getNotificationType() + "]");
        // Types 1 and 2 are the values set by costruisciNotificationMessageOut and
        // costruisciNotificationMessageIn; any other type is only logged.
        switch (notificationtype) { //spedizione file
        case 1:
            processaSpedizioneFileXML(messaggio);

            break;
        case 2:
            processaAcquisizioneFileXML(messaggio); //acquisizione file
            break;
        default:
            log.write("9999", Func.getFieldDescription(messaggio));
            break;
        }
    }


    /**
     * Sends the outgoing file named in the message. The record is loaded from the sent side
     * (second argument 0). The order is: time window, global enable flag, da_inviare state,
     * recipient operator, then send and record the message id. A missing record, a disabled system
     * or a disabled operator is thrown back to the caller, while a file outside its window is
     * parked with da_inviare 3.
     */
    private void processaSpedizioneFileXML(NotificationMessage messaggio) throws
            WaitException, SystemDisabledException, Exception {

        XMLFileControllerIF xmlFileController = null;
        FileXML fileXML = null;
        XMLNotificationMessage msg = (XMLNotificationMessage)messaggio;
        //recuperare il tipo file dal NOTIFICATION MESSAGE
        fileXML = fileXMLDAO.getFileXMLByName(msg.getNomeFile(),0);

        if (fileXML == null)
            throw new Exception("File XML " + msg.getNomeFile() +
                                " non presente sul DB");
        int notificationtype =
                Integer.parseInt(msg.getNotificationType());

        //controllo finestra temporale sul notificationMessage
        if (messaggioDaScodare(fileXML,notificationtype)) {
            //controllo abilitazione
            if (!configIF.getAbilitazione()) {
                // This check runs after the window check, so a file outside its window is parked
                // even while the system is disabled.
                log.write("9999", "Sistema disabilitato");
                log.write("6902", "NOME FILE = [" + msg.getNomeFile() + "]");
                throw new SystemDisabledException();
            }
            try {
                //controllo invio file xml
                int da_inviare = fileXMLDAO.getStatoInvioFile(msg.getNomeFile())[0];
                // Element 0 of getStatoInvioFile is the send state. 1 sends now, 0 and 3 are only
                // logged, and any other value falls through with no action.
                if (da_inviare == 1) {
                    //costruisco l'oggetto che gestisce l'invio del file
                    xmlFileController = xmlFactory.getXMLFileController(
                            msg.getTipoFile(),
                            log);
                    int tipo_file = msg.getTipoFile();
                    //controllo l'abilitazione dell'operatore destinatario
                    String operatoreDestinatario = null;
                    boolean abilitato = true;
                    // For an ACK the operator checked is the sender named in the file, and the
                    // enable lookup also needs the type of the received file the ACK answers, read
                    // from side 1. Every other type checks the recipient by file type alone.
                    if (tipo_file == 8) {
                        operatoreDestinatario = fileXML.getFileName().
                                getMittente();
                        int tipoFileRiferito = -1;
                        tipoFileRiferito = getTipoFileRiferito(msg.getNomeFile(),
                                fileXML.getFileName().getNomeFile_riferito(),
                                1);
                        abilitato = configIF.getAbilitazioneFiledaOperatore(msg.getTipoFile(),
                                operatoreDestinatario, tipoFileRiferito);
                    } else {
                        operatoreDestinatario = fileXML.getFileName().
                                getDestinatario();
                        abilitato = configIF.getAbilitazioneFiledaOperatore(msg.getTipoFile(),
                                operatoreDestinatario);
                    }
                    if (!abilitato) {
                        // The WaitException handler below logs this and rethrows it unchanged, so
                        // it is not turned into a generic failure.
                        throw new WaitException("Operatore disabilitato per il tipo file specificato");
                    }
                    xmlFileController.sendFile(fileXML);
                    //inserisco l'id di questo messaggio!
                    insertJMSMessageID(messaggio.getMessageID());
                    log.write("6902", "NOME FILE = [" + msg.getNomeFile() + "]");
                } else if (da_inviare == 0 || da_inviare == 3) {
                    log.write("0078", "NOME FILE = [" + msg.getNomeFile() + "]");
                    log.write("6902", "NOME FILE = [" + msg.getNomeFile() + "]");
                }

            } catch (WaitException re) {
                log.write("9999",
                              "NOME FILE = [" + msg.getNomeFile() +
                              "] MOTIVO: " +
                              re.toString());
                log.write("6902", "NOME FILE = [" + msg.getNomeFile() + "]");
                throw re;
            } catch (InterruptedIOException ex) {
                // An interrupted I/O is logged with the same code as a normal finish, not the
                // failure code, then rethrown.
                log.write("6902",
                              "NOME FILE = [" + msg.getNomeFile() + "]" + ex.toString());
                throw ex;
            } catch (Exception ex) {
                ex.printStackTrace();
                log.write("6903",
                              "NOME FILE = [" + msg.getNomeFile() + "]" +
                              ex.toString());
                throw ex;
            } catch (Throwable t) {
                t.printStackTrace();
                log.write("6903", "NOME FILE = [" + msg.getNomeFile() + "]");
                // Errors outside Exception are wrapped in a plain Exception that carries only
                // their text, so they fit the declared throws clause.
                throw new Exception(t.toString());
            }
        } else {
                // Outside the window the message is consumed without sending. da_inviare becomes 3
                // so that manageQueueRestore can queue the file again once the window opens.
                try {
                    log.write("9999",
                              "FUORI DALLA FINESTRA TEMPORALE, FILE: [" + msg.getNomeFile() + " - " + msg.getTipoFile() + "]");
                    //imposta da_inviare a 3 (fuori finestra)
                    fileXMLDAO.setDaInviare(msg.getNomeFile(),3);
                    log.write("6902", "NOME FILE = [" + msg.getNomeFile() + "]");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    log.write("6903",
                              "NOME FILE = [" + msg.getNomeFile() + "]" +
                              ex.toString());
                    throw ex;
                }
        }
    }


    /**
     * Acquisition counterpart of processaSpedizioneFileXML. It reads the record from the received
     * side (1) and checks the da_scodare flag under the same window and enable checks. For a
     * non-ACK file it first returns an ACK with no error message, then hands the file to its type
     * controller. It does not record the message id.
     */
    private void processaAcquisizioneFileXML(NotificationMessage messaggio) throws
            WaitException, SystemDisabledException, Exception {

        XMLFileControllerIF xmlFileController = null;
        FileXML fileXML = null;
        XMLNotificationMessage msg = (XMLNotificationMessage)messaggio;
        fileXML = fileXMLDAO.getFileXMLByName(msg.getNomeFile(),1);

        if (fileXML == null)
            throw new Exception("File XML " + msg.getNomeFile() +
                                " non presente sul DB");
        int notificationtype =
                Integer.parseInt(msg.getNotificationType());
        if (messaggioDaScodare(fileXML,notificationtype)) {
            if (!configIF.getAbilitazione()) {
                log.write("9999", "Sistema disabilitato");
                log.write("6902", "NOME FILE = [" + msg.getNomeFile() + "]");
                throw new SystemDisabledException();
            }
            try {
                //controllo che il file non sia stato già acquisito
                int da_scodare = fileXMLDAO.getDaScodareFileXmlIn(
                        msg.getNomeFile());
                // 1 means not yet acquired; 0 and 3 are only logged, and other values do nothing.
                if (da_scodare == 1) {
                    xmlFileController = xmlFactory.getXMLFileController(
                            msg.getTipoFile(),
                            log);
                    //invio l'ack di ricezione (generato on-the-fly)
                    //a meno che non sia un ACK
                    if (fileXML.getTipo_file()!= 8) {
                    	//recupero il tipo processo per l'ack da ritornare
                    	String processo = ProcessMapper.getProcessoByFileIn(fileXML.getTipo_file());
                        // The ACK is built, saved and queued before manageAcqFile runs, using a
                        // separate type 8 controller obtained inside generazioneACK.
                        generazioneACK(msg.getNomeFile(), null,processo);
                    }
                    xmlFileController.manageAcqFile(fileXML);
                    log.write("6902",
                              "NOME FILE IN= [" + msg.getNomeFile() + "]");
                } else if (da_scodare == 0 || da_scodare == 3) {
                    log.write("0078", "NOME FILE IN= [" + msg.getNomeFile() + "]");
                    log.write("6902", "NOME FILE IN= [" + msg.getNomeFile() + "]");
                }
            } catch (WaitException re) {
                log.write("9999",
                              "NOME FILE IN= [" + msg.getNomeFile() +
                              "] MOTIVO: " +
                              re.toString());
                log.write("6902",
                              "NOME FILE IN= [" + msg.getNomeFile() + "]");
                throw re;
            } catch (Exception ex) {
                ex.printStackTrace();
                log.write("6903",
                              "NOME FILE IN= [" + msg.getNomeFile() + "]" +
                              ex.toString());

                throw ex;
            } catch (Throwable t) {
                t.printStackTrace();
                log.write("6903", "NOME FILE IN= [" + msg.getNomeFile() + "]");
                throw new Exception(t.toString());
            }
        } else {
            // Parked with da_scodare 3; manageQueueRestore later requeues received files in that
            // state.
            try {
                log.write("9999",
                          "FUORI DALLA FINESTRA TEMPORALE, FILE IN: [" + msg.getNomeFile() + " - " + msg.getTipoFile() + "]");
                //imposto il flag a 3 per rimandare
                //in coda ricezione i file
                fileXMLDAO.setDaScodareFileXmlIn(msg.getNomeFile(),3);
                log.write("6902", "NOME FILE IN = [" + msg.getNomeFile() + "]");
            } catch (Exception ex) {
                ex.printStackTrace();
                log.write("6903",
                          "NOME FILE = [" + msg.getNomeFile() + "]");
                throw ex;
            }
        }
    }


    //acquisizione di un file xml
    public void acquisisciFileXML(String filexml, String tipofile,
                                  String filename) throws
            XMLCriticalException, Exception {

    	//elimino l'header ricevuto e aggiungo quello di configurazione
    	filexml = filexml.substring(filexml.indexOf("<",filexml.indexOf("<FILENAME>")),filexml.length());
        // The header is replaced on text kept from the first '<' at or after the start of
        // '<FILENAME>', which is that tag itself. For '<?xml ...?><HDR/><FILENAME>x...' the kept
        // text starts at '<FILENAME>'. The ACK test then looks for 'ACKNOWLEDGE' after position 0
        // and prepends either the ACK header or the request header from Resources.
        boolean isAck = (filexml.indexOf("ACKNOWLEDGE") > 0);
        if (isAck) {
            String header = Resources.getXMLAckHeader();
            filexml = header + filexml;
        }
        else {
            String header = Resources.getXMLRequestHeader();
            filexml = header + filexml;
        }

        // Stays false when acquisizioneFile throws, so the finally block records the action as
        // failed while the exception keeps propagating.
        boolean acquisizioneFatta = false;
        try {
                acquisizioneFile(filexml, filename, tipofile);
                acquisizioneFatta = true;
        }
        finally {

	        // Audit record: result 0 with 'OK' on success, or -1 with 'KO' on failure. The file
	        // type goes in as a parameter and the file name as the object.
	        int azione = ActionLogMapping.RicezioneFileXml;
	        try {
	            SessionInfo sI = new SessionInfo(Resources.getHostAddress(),
	                                             Resources.getHostName(),
	                                             null, null, null, null, null,
	                                             "BEA", null);
	            Map params = new HashMap();
	            params.put("Tipo file", tipofile);
	            String oggetto = "Nome File = " + filename;
	            Azione action = new Azione(azione, params,
	                                       acquisizioneFatta ? 0 : -1
	                                       , oggetto,
	                                       acquisizioneFatta ? "OK" : "KO");
	            Tracer.log(sI, action);
	        } catch (Exception e) {
	            // An Exception from audit logging is printed and swallowed, so it does not replace
	            // the outcome of the acquisition.
	            System.err.println("Errore nel log di sicurezza per l'azione  : " +
	                               azione + " - " + e.toString());
	            e.printStackTrace();
	        }
    	}
    }

    /**
     * Validates and stores one received file, then acts on the check code from its type
     * controller. Code 0 stores and queues the file or applies an ACK, 1 and 1000 handle repeats,
     * and 2 and 4 are discarded quietly. Codes 3 and 5 to 9 are discarded with a negative ACK, and
     * any other code throws. An invalid document is discarded with code 0 and, unless it is an
     * ACK, answered with a negative ACK that carries the validation message.
     */
    private void acquisizioneFile(String fileXMLStringa, String nomeFile,
                                  String tipoFile) throws Exception {
        XMLFileControllerIF xmlFileController = null;
        String validityMsg = null;
        String processo = null;
        FileXML file = null;
        FileXML fileRiferito = null;
        String nomeFileRiferito = null;
        boolean skip = false;
        int code = 0;
        int tipoFileInt = -10;
        try {
            //recupero il tipo processo in base al tipo filein
            processo = "D";
            try {
                // A non-numeric type, a type the factory rejects or a failed process mapping all
                // land in the catch below. tipoFileInt is still -10 only when parsing failed, and
                // that value is stored with the discard.
                tipoFileInt = Integer.parseInt(tipoFile);
                xmlFileController = xmlFactory.getXMLFileController(tipoFileInt,
                        log);

                //recupero il processo dal tipo filein
                if (tipoFileInt != 8)
                    processo = ProcessMapper.getProcessoByFileIn(tipoFileInt);
            } catch (Exception ex) {
                //tipoFile non valido
                log.write("9999",
                          "TIPOFILE:" + tipoFileInt +
                          " NON VALIDO PER IL FILE XML " + nomeFile);
                try {
                    fileXMLDAO.scartaFile(nomeFile, 10, 0,tipoFileInt);
                    log.write("6906",
                              nomeFile + " " +
                              10);

                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
                // The file is discarded with code 10 first. A failure of that discard is only
                // printed, so the critical exception is raised either way.
                throw new
                        XMLCriticalException();
            }
            try {
                // An XMLCriticalException here discards the file with code 10 and is rethrown; a
                // NotValidXMLException goes to the outer handler.
                code = xmlFileController.checkFileXML(fileXMLStringa, tipoFile,
                        nomeFile); //controllo consistenza


            } catch (XMLCriticalException ex) {
                try {
                    fileXMLDAO.scartaFile(nomeFile,
                                          10, 0,tipoFileInt);
                    log.write("6906",
                              nomeFile + " " + 10);
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
                throw ex;
            }


            file = xmlFileController.getFileXML(); //recupero oggetto FileXML

            //recupero il processo del file riferito
            if (tipoFileInt == 8) {
                // A received ACK answers a file this side sent, so the lookup uses the sent side
                // (0). When the file is found, the ACK takes that file's process; otherwise
                // nomeFileRiferito stays null and the default process remains.
                fileRiferito = fileXMLDAO.getFileXMLByName(file.getFileName().
                        getNomeFile_riferito(), 0);
                if (fileRiferito != null) {
                    nomeFileRiferito = fileRiferito.getFileName().getNomeFile();
                    //recupero il tipo processo per l'ack da ritornare
                    processo = ProcessMapper.getProcessoByFileIn(fileRiferito.
                            getTipo_file());
                }
            }
            switch (code) {

            case 0: //SALVO IMPORTATO E INSERISCO IN CODA RICHIESTA
                try {
                    // Non-ACK files are saved with salvaFileXMLIn and an extra argument of 1; ACKs
                    // go through salvaFileACKIn. Both record the process chosen above.
                    if (tipoFileInt != 8)
                        fileXMLDAO.salvaFileXMLIn(file, processo, 0,1);
                    else
                        fileXMLDAO.salvaFileACKIn(file, processo, 0);
                    log.write("6908", nomeFile);
                } catch (SQLException sqlEx) {
                    log.write("9999",
                              "File Duplicato in inserimento:" + nomeFile);
                    // Only SQL error code 1 is treated as a duplicate insert: the file is then
                    // discarded with code 1 and not queued for acquisition. Any other SQL error is
                    // rethrown.
                    int cod = sqlEx.getErrorCode();
                    if (cod != 1) {
                        sqlEx.printStackTrace();
                        throw sqlEx;
                    }
                    fileXMLDAO.scartaFile(nomeFile,
                                          1, 0,file.getTipo_file());

                    log.write("6906",
                              nomeFile + " " +
                              1);
                    skip = true;
                }
                if (!skip && tipoFileInt != 8) {
                    log.write("9999", "Gestione acquisizione File" + nomeFile);
                    //inserisco in coda il file x l'import
                    gestioneAcquisizioneFile(file,processo);
                }
                if (tipoFileInt == 8) {
                    Object[] obj = file.getOggettoRichiestaSeq();
                    // The first element of the request sequence is read as the Acknowledge. A
                    // result of 'OK' in any letter case closes the referenced outgoing file by
                    // setting its da_inviare to 0, then queues the ACK for acquisition.
                    boolean ackOK = (((Acknowledge)obj[0]).getRisultato().equalsIgnoreCase("OK"));
                    if (ackOK) {

                        fileXMLDAO.setDaInviare(file.getFileName().getNomeFile_riferito(),0);
                        //inserisco in coda il file x l'import
                        gestioneAcquisizioneFile(file, processo);

                    }
                    //ack Ko-> reinvio
                    else {
                        log.write("6910",
                                  " " + nomeFile + " RIFERITO A: " +
                                  nomeFileRiferito);

                        // A negative ACK resends the referenced file only while its send count is
                        // below the configured maximum. With 2 sends and a maximum of 3 it is set
                        // back to 1 and queued; at 3 it is only logged.
                        if (fileXMLDAO.getNumeroInviiXML(nomeFileRiferito) <
                                Resources.getNumeroMaxReinvii()) {
                            log.write("9999", " Ottengo file riferito");
                            fileXMLDAO.setDaInviare(nomeFileRiferito,1);
                            log.write("9999", " Setto da inviare");

                            gestioneSpedizioneFile(fileRiferito,processo); //inserisco in coda il file x SENDING
                        }
                        else {
                                log.write("6911", " " + nomeFileRiferito);
                            //FILE OVER INVII
                        }

                    }

                }
                // Case 0 returns here and so skips the shared discard after the switch.
                return;
            case 1:
                // Code 1 resends the stored validation ACK when the file is type 2, then breaks to
                // the shared discard with code 1 below.
                if (tipoFileInt == 2) {
                    reinviaAckValidazione(nomeFile,processo);
                }
                break;
            // Codes 2 and 4 reach the shared discard without any ACK.
            case 2:
            case 4:
                break;
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                    // These codes are discarded and answered with an ACK whose text is the stored
                    // description of the code. Returning skips the shared discard, so the file is
                    // not discarded twice.
                    fileXMLDAO.scartaFile(nomeFile, code, 0,file.getTipo_file());
                    generazioneACK(nomeFile,
                                   fileXMLDAO.getDescCausaleScarto(code),processo);
                    log.write("6906",
                              nomeFile + " " + code);

                return;
            // Code 1000 is neither imported nor discarded; the file is only recorded as a repeat,
            // and for type 2 the ACK may be resent.
            case 1000:
                //Il JMS reinvia il file, lo mettiamo dentro il database ma non
                //lo importiamo
                fileXMLDAO.inserisciFileRipetuto(nomeFile);
                log.write("6907", nomeFile);
                //reinvio ack in modo differito
                //se ho un file di richiesta di validazione
                //in finestra
                if (tipoFileInt == 2) {
                    reinviaAckValidazione(nomeFile,processo);
                }
                return;
            default:

                System.out.println(
                        "Codice di ritorno per controllo files xml non atteso");
                // Unknown check codes throw, and the generic catch at the end prints the error and
                // rethrows it.
                throw new Exception();
            }
            //scarto il file con il codice di ritorno del controllo
            fileXMLDAO.scartaFile(nomeFile, code, 0,file.getTipo_file());
            log.write("6906",
                      nomeFile + " " + code);

        } catch (NotValidXMLException ex) {
            validityMsg = ex.toString();
            log.write("9999",
                      "FILE XML NON VALIDO " + nomeFile + " CAUSA: " +
                      validityMsg);
            // Discarded with code 0 and the type as parsed, before any ACK is built.
            fileXMLDAO.scartaFile(nomeFile,
                                  0, 0,tipoFileInt);
            //invio ack negativo
            //a meno che non sia un ACK
            if (tipoFileInt != 8) {
                // The exception text becomes the ACK reason: it is capped at 2000 characters and
                // then shortened again when longer than 128. The stored description for code 0 is
                // used only when the text is null.
                String causale = null;
                if (validityMsg != null) {
                    if (validityMsg.length() > 2000)
                        causale = validityMsg.substring(0, 2000);
                    else
                        causale = validityMsg;
                } else
                    causale = fileXMLDAO.getDescCausaleScarto(0);
                if (causale.length() > 128)
                    causale = causale.substring(0, 127);
                generazioneACK(nomeFile,
                               causale,processo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;

        }
    }

    /**
     * Resends the ACK already produced for a received validation request, but only while the type
     * 2 window is open now. The stored ACK is set back to 1 and queued only when its da_inviare is
     * 0; with any other state it is left alone, so a request received twice does not queue the
     * same ACK twice.
     */
    private void reinviaAckValidazione(String nomeFile,String processo) throws Exception {
        log.write("9999", " File di Validazione ricevuto duplicato");
        if (configIF.isDateInInterval(2,new Date())) {
            log.write("9999", " File in finestra reinvio l'ACK");
            //recupero l'ack per il file di richiesta validazione
            FileXML fileXmlACKRiferito =
                    fileXMLDAO.
                    getACKOutFromFileIn(nomeFile);
            //recupero l'ack out e rimetto in coda
            if (fileXmlACKRiferito != null) {
                //controllo se l'ack è da inviare
                //nel caso lo rimetto in coda altrimenti no
                //per gestire il caso di richiesta pervenuta doppia
                int da_inviare =
                        fileXMLDAO.getStatoInvioFile(fileXmlACKRiferito.
                                                     getFileName().
                                                     getNomeFile())[0];
                if (da_inviare == 0) {
                    log.write("9999",
                              " Trovato ack riferito:" +
                              fileXmlACKRiferito.getFileName().getNomeFile());
                    log.write("9999", " Setto da inviare");

                    fileXMLDAO.setDaInviare(fileXmlACKRiferito.getFileName().
                                            getNomeFile(),1);
                    log.write("9999", " Mando in coda ACK:");

                    gestioneSpedizioneFile(fileXmlACKRiferito,processo);
                }
                log.write("9999",
                          " File di ACK con da_inviare:" + da_inviare);
            } else {
                //non trovato l'ack, situazione anomala

                log.write("9999", " Ack non trovato");
            }

        } else {
            log.write("9999", " File di Validazione ricevuto fuori finestra");
        }
    }


    /**
     * Builds the type 1 notification and queues it with a tipo_file property. Generated files,
     * ACKs and resends all go through here.
     */
    public void insertFileToSend(FileXMLToProcess fileToSend) throws Exception {
        try {

            XMLNotificationMessage message = costruisciNotificationMessageOut(fileToSend);
            inserisciInCodaOut(message);

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Acquisition counterpart of insertFileToSend: builds a type 2 notification and queues it
     * without extra properties.
     */
    private void insertFileToAcq(FileXMLToProcess fileToAcq) throws Exception {
        try {

            XMLNotificationMessage message = costruisciNotificationMessageIn(fileToAcq);
            inserisciInCodaIn(message);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Builds notification type 1 with system provider 70 and a priority taken from the
     * configuration. An ACK's priority depends on its process and on the type of the received file
     * it answers, found on side 1; other types use only file type and process.
     */
    private XMLNotificationMessage costruisciNotificationMessageOut(FileXMLToProcess fileToSend) throws Exception {

        String nome_file = null;
        int tipo_file = -1;
        XMLNotificationMessage message = null;
        String tipo_processo = null;

        try {
            nome_file = fileToSend.getFileXML().getFileName().getNomeFile();
            tipo_file = fileToSend.getFileXML().getTipo_file();
            tipo_processo = fileToSend.getTipoProcesso();

            message = new XMLNotificationMessage();
            message.setSystemProvider(70);
            message.setNotificationType(Integer.toString(1));
            message.setNomeFile(nome_file);
            message.setTipoFile(tipo_file);
            message.setProcessType(tipo_processo);
            int prio = -1;
            if (tipo_file == 8) {
                //recupero tipo file riferito
                String nome_file_rif = fileToSend.getFileXML().getFileName().getNomeFile_riferito();
                int tipo_file_rif = getTipoFileRiferito(nome_file,nome_file_rif,1);
                prio = configIF.getPrioritaXML(8,tipo_processo,tipo_file_rif);
                log.write("9999","imposto priorita' XML " + "tipo_file:" + tipo_file + ";tipo_file_rif:" + tipo_file_rif + ";tipo_processo:" + tipo_processo + ";priorita':" + prio);
            }
            else {
                prio = configIF.getPrioritaXML(tipo_file,tipo_processo);
                log.write("9999","imposto priorita' XML " + "tipo_file:" + tipo_file + ";tipo_processo:" + tipo_processo + ";priorita':" + prio);
            }
             message.setPriority(prio);
        } catch (Exception ex) {
            throw ex;
        }
        return message;

    }

    /**
     * Received files use notification type 2 and getPrioritaXMLIn, with no special case for ACKs.
     */
    private XMLNotificationMessage costruisciNotificationMessageIn(FileXMLToProcess fileToAcq) throws
            Exception {
        String nome_file = null;
        int tipo_file = -1;
        XMLNotificationMessage message = null;
        String tipo_processo = null;

        try {

            nome_file = fileToAcq.getFileXML().getFileName().getNomeFile();
            tipo_file = fileToAcq.getFileXML().getTipo_file();
            tipo_processo = fileToAcq.getTipoProcesso();

            message = new XMLNotificationMessage();
            message.setSystemProvider(70);
            message.setNotificationType(Integer.toString(2));
            message.setNomeFile(nome_file);
            message.setTipoFile(tipo_file);
            message.setProcessType(tipo_processo);
            int prio = -1;
            prio = configIF.getPrioritaXMLIn(tipo_file, tipo_processo);
            log.write("9999",
                      "imposto priorita' XML " + "tipo_file:" + tipo_file +
                      ";tipo_processo:" + tipo_processo + ";priorita':" + prio);
            message.setPriority(prio);

        } catch (Exception ex) {
            throw ex;
        }
        return message;

    }

    /**
     * The tipo_file property goes to insertQueue along with the message; inserisciInCodaIn passes
     * none.
     */
    private void inserisciInCodaOut(XMLNotificationMessage message) throws
            Exception {
        MessageHandler messageHandler = null;
        try {
            messageHandler = MessageHandler.getInstance();
            Hashtable prop = new Hashtable();
            prop.put("tipo_file",
                     String.valueOf(message.getTipoFile()));
            messageHandler.insertQueue(message,prop);
        } catch (Exception ex) {
            throw ex;
        }

    }

    private void inserisciInCodaIn(XMLNotificationMessage message) throws
            Exception {
        MessageHandler messageHandler = null;
        try {
            messageHandler = MessageHandler.getInstance();
            messageHandler.insertQueue(message);
        } catch (Exception ex) {
            throw ex;
        }

    }

    public
    ProcessLogger getLog() {
        return log;
    }

    /**
     * With forceImmediate the delay is the ASAP delay in seconds times 1000. Otherwise it runs to
     * the start of the next activation interval, tomorrow if now is already past that start, plus
     * the ASAP delay. With ASAP 5, start 08:30 and now 09:00, that is 23.5 hours (84,600,000 ms)
     * plus 5,000, giving 84,605,000 ms.
     */
    protected long getNextRollbackTimerDelay(boolean forceImmediate) throws
    		Exception {

        long delay = Long.parseLong(Resources.getASAP_DELAY()) * 1000;
        ActivationInterval nextXMLInterval = null;
        try {
            if (forceImmediate) {
                System.out.println("delay di boot=[" + delay + "]");
            } else { //uso gli intervalli di schedulazioni per calcolare il delay
                nextXMLInterval = configIF.getNextActivationInterval();
                // Seconds are dropped from the interval start and replaced by ':00', so a start of
                // 08:30:45 is scheduled at 08:30:00.
                SimpleDateFormat timeFormatter = new SimpleDateFormat(
                        "HH:mm");
                String startTime = timeFormatter.
                        format(nextXMLInterval.getFrom().getTime()) +
                        ":00";
                System.out.println("startTime = [" + startTime + "]");
                java.util.Date now = new Date();
                EventTime et_now = new EventTime(now);
                Date prossimaSchedulazione = null;
                if (et_now.after(nextXMLInterval.getFrom()))
                    prossimaSchedulazione = DateUtils.getTomorrowWithHour(
                            startTime);
                else
                    prossimaSchedulazione = DateUtils.getTodayWithHour(
                            startTime);
                System.out.println("prossimaSchedulazione = [" +
                                   prossimaSchedulazione + "]");
                System.out.println("delay =[" +
                                   prossimaSchedulazione.getTime() + "] - [" +
                                   now.getTime() + "] + [" + delay + "]");
                delay = prossimaSchedulazione.getTime() - now.getTime() +
                        delay;
                System.out.println("result delay =[" + delay + "]");
            }
            return delay;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * The timeout mask is indexed by tipo_file - 1, so type 12 reads element 11 and the mask must
     * cover every type in tipiFile. A value of 1 arms an XMLTimerEvent with id 10 and the type as
     * its parameter, delayed by getMaxTimeOut cast to int; any other value leaves the type without
     * a timer.
     */
    private void initBuildingTimer(int tipo_file) throws Exception {
        try {
            int[] timeoutMask = Resources.getTimeOutMask();
            if (timeoutMask[tipo_file - 1] == 1) {
                int delay = (int)configIF.getMaxTimeOut();
                System.out.println("Setto timer: " + tipo_file + ", delay=" +
                                   delay);
                XMLTimerEvent event = new XMLTimerEvent(10,
                        new Integer(tipo_file));
                setTimer(event, delay);
            } else {
                System.out.println("Timer per tipo_file = " + tipo_file +
                                   " disabilitato. Per riabilitare modificare la maschera nel file di properties");
            }
        } catch (Exception ex) {
            log.write("9999",
                      "Errore durante InitTimer,causa:" + ex.toString());
            ex.printStackTrace();
            throw ex;
        }
    }



    /**
     * The superclass sees each event first and consumes rollback events by returning true.
     * Everything left must be an XMLTimerEvent, and only id 10 is handled here: it runs file
     * generation for the type in the event. Failures are logged and rethrown.
     */
    public boolean onTimeEvent(TimerEvent event)
            throws Exception
    {
        XMLTimerEvent xmlEvent = null;
        boolean ret = super.onTimeEvent(event);
        //se è un evento di rollback timer lo gestisco
        //nella super classe
        if(ret)
        	return true;
        System.out.println("onTimeEvent(" + event + ") called!");
        log.write("9999", "onTimeEvent.Evento Timer (" + event + ")");

        try {
            xmlEvent = (XMLTimerEvent)event;
            int id = xmlEvent.getEventID();
            switch (id) {
            case 10:
                manageCreazioneFileXML(xmlEvent);
                break;
            default:
                throw new UnsupportedOperationException("Event ID: " + id +
                        " Non riconosciuto");
            }

            return true;
        } catch (Exception ex) {
            log.
                    write("9999",
                          "######### EXCEPTION ON_TIME_EVENT ID EVENTO:   " +
                          xmlEvent.getEventID() + "  #########" +
                          ex.toString());
            log.
                    write("9999",
                          "######### EXCEPTION ON_TIME_EVENT SYSTEM PROVIDER:   " +
                          this.getClass().getName() + "  #########" +
                          ex.toString());
            ex.printStackTrace();
            throw ex;

        }
    }

    /**
     * Once the superclass declines the event, id 10 is re-armed through initBuildingTimer for the
     * type stored in the event, so generation repeats for that type. Any error is logged and
     * swallowed, and the method returns true on every path.
     */
    public
    boolean rescheduleTimerEvent(TimerEvent event,Throwable myEx) {
        XMLTimerEvent xmlEvent = null;
        int tipo_file = -1;
        boolean ret = super.rescheduleTimerEvent(event,myEx);
        //se è un evento di rollback timer lo gestisco
        //nella super classe
        if(ret)
        	return true;
        System.out.println("rescheduleTimerEvent(" + event + ") called!");
        log.write("9999",
                  "rescheduleTimerEvent.Evento Timer (" + event + ")");

        try {
            xmlEvent = (XMLTimerEvent)event;
            int id = xmlEvent.getEventID();
            switch (id) {
            case 10:
                try {
                    tipo_file = ( (Integer)xmlEvent.getParam()).intValue();
                    initBuildingTimer(tipo_file);
                    log.
                            write("9999",
                                  "Settaggio del nuovo Timer per file di tipo: " +
                                  tipo_file + " avvenuto correttamente");
                } catch (Throwable ex) {
                    log.write("9999", "Errore durante la rischedulazione " + "tipo_file:" + tipo_file);
                    throw ex;
                }
                break;
            default:
                throw new UnsupportedOperationException("Event ID: " + id +
                        " Non riconosciuto");
            }

        } catch (Throwable ex) {
            log.
                    write("9999",
                          "######### EXCEPTION RESCHEDULE_TIMER_EVENT ID EVENTO:   " +
                          xmlEvent.getEventID() + "  #########");
            log.
                    write("9999",
                          "######### EXCEPTION RESCHEDULE_TIMER_EVENT SYSTEM PROVIDER:   " +
                          this.getClass().getName() + "  #########");
            ex.printStackTrace();

        }
        return true;
    }

    /**
     * Requeues files parked with state 3 once their window is open, sent files first and then
     * received ones. Each file that passes messaggioDaScodare is queued and set back to 1 in its
     * own transaction; files still outside the window stay at 3. A failure rolls back the current
     * transaction and ends the whole run, wrapped in a plain Exception.
     */
    protected
    void manageQueueRestore(TimerEvent xmlEvent) throws Exception {

        FileXMLToProcess[] elencoFile = null;
        UserTransaction utx = null;
        XMLNotificationMessage myMsg = null;

        System.out.println("##### XMLController:+[manageQueueRestore] #####");
        try {
            //controllo fileXML in output con da_inviare = 3 (in spedizione)
            elencoFile = getFileToInsert(1);
            if (elencoFile != null) {
                try {
                    for (int i = 0; i < elencoFile.length; i++) {

                        myMsg = costruisciNotificationMessageOut(elencoFile[i]);
                        // This overload finds the file by name again to check its window.
                        if (messaggioDaScodare(myMsg)) {
                            utx = UserTransactionUtility.beginUserTransaction();
                            inserisciInCodaOut(myMsg);
                            fileXMLDAO.setDaInviare(elencoFile[i].
                                                    getFileXML().getFileName().
                                                    getNomeFile(), 1);
                            log.write("0046",
                                      elencoFile[i].getFileXML().getFileName().
                                      getNomeFile());
                            UserTransactionUtility.endUserTransaction(utx,true);
                        }

                    }
                } catch (Throwable ex1) {
                    UserTransactionUtility.endUserTransaction(utx,false);
                    throw new Exception(ex1.toString());
                }
            }
            //controllo fileXML in input con da_scodare = 3
            elencoFile = getFileToInsertIn(1);
            if (elencoFile != null) {
                try {
                    for (int i = 0; i < elencoFile.length; i++) {

                        myMsg = costruisciNotificationMessageIn(elencoFile[i]);
                        if (messaggioDaScodare(myMsg)) {
                            utx = UserTransactionUtility.beginUserTransaction();
                            inserisciInCodaIn(myMsg);
                            fileXMLDAO.setDaScodareFileXmlIn(elencoFile[i].
                                    getFileXML().getFileName().getNomeFile(), 1);
                            log.write("0046",
                                      elencoFile[i].getFileXML().getFileName().
                                      getNomeFile());
                            UserTransactionUtility.endUserTransaction(utx,true);
                        }

                    }
                } catch (Throwable ex1) {
					UserTransactionUtility.endUserTransaction(utx,false);
                    throw new Exception(ex1.toString());
                }
            }

        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Generates the outgoing files of one type when its timer fires, provided the type's window is
     * open now. Requests are first updated in one committed transaction. Each generated file then
     * gets its own transaction, which updates its requests, saves the file as outgoing and queues
     * it for sending.
     */
    private void manageCreazioneFileXML(XMLTimerEvent xmlEvent) throws
            Exception { //funzione di creazione file xml
        int tipo_file = -1;
        try {
            try {
                tipo_file = ( (Integer)xmlEvent.getParam()).intValue();
                // Type 8 and values below 1 are rejected as ClassCastException, so they share the
                // handler used when the parameter is not an Integer.
                if (tipo_file < 1 || tipo_file == 8) {
                    throw new ClassCastException("tipo_file: " + tipo_file +
                                                 " non valido");
                }
            } catch (ClassCastException ex) {
                System.out.println("Valore oggetto errato in onTimeEvent(....): " +
                                   ex.toString());
                throw ex;
            }
            // Outside the window nothing is generated; the event is only logged.
            if (!configIF.isDateInInterval(tipo_file,new Date())) {
				log.write("9999","MANAGE CREAZIONE FILE Fuori finestre temporali:" + TipoFile.getDescr(tipo_file));
			}
			else {
				log.write("9999","MANAGE CREAZIONE FILE :" + TipoFile.getDescr(tipo_file));
            	XMLFileControllerIF xmlFileController = XMLFileControllerFactory.getXMLFileController(tipo_file,log);

	            UserTransaction utx1 = null;
	            UserTransaction utx = null;

				try {
					// The pre-generation update is committed before generation starts, so a later
					// generation failure does not undo it.
					utx1 = UserTransactionUtility.beginUserTransaction();
					xmlFileController.aggiornaRichiestaPrimaGenerazioneFile();
					UserTransactionUtility.endUserTransaction(utx1,true);
				}
				catch(Exception ex2) {
					UserTransactionUtility.endUserTransaction(utx1,false);
					ex2.printStackTrace();
					throw new Exception("Impossibile eseguire la generazione dei file per la tipologia: " + tipo_file + ": " + ex2.toString());
				}
	            try {
	                FileXMLToProcess[] fileXMLgenerati = xmlFileController.
	                        generaXML();
	                if (fileXMLgenerati != null) {
	                    for (int i = 0; i < fileXMLgenerati.length; i++) {
	                        FileXMLToProcess f2send = fileXMLgenerati[i];
	                        try {
								// One transaction covers the request update, the save and the
								// queue insert for this file. A failure rolls back only this file,
								// and the loop continues with the next one.
								utx = UserTransactionUtility.beginUserTransaction();
								xmlFileController.aggiornaRichiesteDopoGenerazioneFile(f2send);
	                            fileXMLDAO.salvaFileXMLOut(f2send.getFileXML(),
	                                                       f2send.
	                                    getTipoProcesso(),0);
	                            log.write("6908", f2send.getFileXML().getFileName().
	                                      getNomeFile());
	                           insertFileToSend(f2send);
	                           log.write("0046",f2send.getFileXML().getFileName().getNomeFile());
	                           UserTransactionUtility.endUserTransaction(utx,true);

	                        } catch (Exception ex2) {
	                            ex2.printStackTrace();
	                            System.out.println("Committing of file: " +
												   f2send.getFileXML().getFileName().getNomeFile() +
												   " KO!!!");
								UserTransactionUtility.endUserTransaction(utx,false);

	                        }
	                    }
	                }

	            } catch (Exception ex1) { ex1.printStackTrace();
										throw new Exception("Impossibile eseguire la generazione dei file per la tipologia: " + tipo_file + ": " + ex1.toString());
	            }

			}
        } catch (Exception ex) {
            System.out.println("Fallita generazione file xml - " + ex.toString());
            throw ex;
        }
    }

    /**
     * Builds the ACK for nomeFile through the type 8 controller, saves it as an outgoing file and
     * queues it for sending. Callers pass a null errMsg for a receipt ACK and a reason text for a
     * rejection.
     */
    private void generazioneACK(String nomeFile,String errMsg,String processo) throws
            Exception {
        XMLFileControllerIF xmlFileAckController = xmlFactory.
                getXMLFileController(8, log);
        FileXML fileAck = xmlFileAckController.generaXML(nomeFile, errMsg);
        fileXMLDAO.salvaFileAckOut(fileAck,processo,0);
        log.write("6909", fileAck.getFileName().getNomeFile());
        gestioneSpedizioneFile(fileAck,processo);
    }

    /**
     * Wraps the file with its process and queues it for acquisition.
     */
    private void gestioneAcquisizioneFile(FileXML fileXml,String processo) throws
            Exception {
        FileXMLToProcess fileToAcq = new FileXMLToProcess();
        fileToAcq.setFileXML(fileXml);
        fileToAcq.setTipoProcesso(processo);
        insertFileToAcq(fileToAcq);
        log.write("0046",fileXml.getFileName().getNomeFile());

    }

    /**
     * Wraps the file with its process and queues it for sending; reinviaAckValidazione,
     * generazioneACK and the negative-ACK resend use it.
     */
    public void gestioneSpedizioneFile(FileXML fileXml,String processo) throws Exception {
        FileXMLToProcess fileTosend = new FileXMLToProcess();
        fileTosend.setFileXML(fileXml);
        fileTosend.setTipoProcesso(processo);
        insertFileToSend(fileTosend);
        log.write("0046",fileXml.getFileName().getNomeFile());
    }

    public
    XMLControllerConfigIF getConfigIF() {
        return configIF;
    }

    /**
     * Rebuilds the queues from the database. It empties the queue for provider 70, then requeues
     * received files with da_scodare 1 and sent files with da_inviare 1.
     */
    public
    void recuperoQueue(String arg) throws Exception {
        try {
            System.out.println("............INIZIO SVUOTAMENTO CODE");
            svuotaCoda(70);
            System.out.println("............INIZIO RECUPERO FILE XML IN");
            recuperoFileXmlIn();
            System.out.println("............INIZIO RECUPERO FILE XML OUT");
            recuperoFileXmlOut();
            System.out.println("............FINE RECUPERO FILE XML");
        } catch (Exception ex) {
            System.out.println("............ERRORE RECUPERO FILE XML");
            throw ex;
        }
    }

    /**
     * Each received file is queued in its own transaction. A failure rolls that file back, prints
     * the error and moves on, so one bad file does not stop the recovery.
     */
    private
    void recuperoFileXmlIn() throws Exception {
        FileXMLToProcess[] elencoFile = null;
        UserTransaction uTX = null;
        try {
            elencoFile = getFileToInsertIn(2);
            if (elencoFile == null) {
                System.out.println("............Non ci sono FILE XML IN da recuperare!!");
                return;
            }
            System.out.println("............Numero di FILE XML IN da recuperare: " +
                               elencoFile.length);
            for (int i = 0; i < elencoFile.length; i++) {
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    System.out.println(
                            "............Tentativo di inserimento in coda di ingresso per file: " +
                            elencoFile[i].getFileXML().getFileName().getNomeFile());

                    insertFileToAcq(elencoFile[i]);
                    UserTransactionUtility.endUserTransaction(uTX,true);
                } catch (Exception ex) {
                    if (uTX != null)
                        UserTransactionUtility.endUserTransaction(uTX,false);
                    ex.printStackTrace();

                }
            }

        } catch (Exception e) {
            throw e;
        }

    }


    /**
     * Counterpart for sent files, with the same per-file transaction and the same skip-on-error
     * rule.
     */
    private
    void recuperoFileXmlOut() throws Exception {
        FileXMLToProcess[] elencoFile = null;
        UserTransaction uTX = null;
        try {
            elencoFile = getFileToInsert(2);
            if (elencoFile == null) {
                System.out.println("............Non ci sono FILE XML da recuperare!!");
                return;
            }
            System.out.println("............Numero di FILE XML da recuperare: " +
                               elencoFile.length);
            for (int i = 0; i < elencoFile.length; i++) {
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    System.out.println(
                            "............Tentativo di inserimento in coda per file: " +
                            elencoFile[i].getFileXML().getFileName().
                            getNomeFile());

                    insertFileToSend(elencoFile[i]);
                    UserTransactionUtility.endUserTransaction(uTX,true);
                } catch (Exception ex) {
                    if (uTX != null)
                        UserTransactionUtility.endUserTransaction(uTX,false);
                    ex.printStackTrace();

                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Swaps the configuration in place. An object of any other type throws ClassCastException
     * before the field changes.
     */
    public
    void updateConfiguration(Object obj) throws Exception {
        configIF = (XMLControllerConfigIF)obj;
        System.out.println("\nMaxRequests=" + configIF.getMaxRequests() +
                           "\nMaxTimeOut=" + configIF.getMaxTimeOut() +
                           "\nAbilitazione=" + configIF.getAbilitazione());

    }

    /**
     * Gate used by the restore job. The superclass check comes first; when it passes, the file is
     * found by name on the side matching the notification type and its window is checked. Returns
     * false outside the window, and a missing file throws.
     */
    public
    boolean messaggioDaScodare(Object obj) throws Exception {
        boolean ret = true;
        XMLNotificationMessage msg = null;
        FileXML fileXML = null;

        ret = super.messaggioDaScodare();
        if(ret) {

            msg = (XMLNotificationMessage)obj;
            int notificationtype = Integer.parseInt(msg.getNotificationType());
            switch (notificationtype)
            { //spedizione file
            case 1:
                fileXML = fileXMLDAO.getFileXMLByName(msg.getNomeFile(),0);
                ret = messaggioDaScodareOUT(fileXML);
                break;
            case 2:
                fileXML = fileXMLDAO.getFileXMLByName(msg.getNomeFile(),1);
                ret = messaggioDaScodareIN(fileXML);
                break;
            default:
                throw new UnsupportedOperationException(
                        "invalid notificationtype:" + notificationtype);
            }
        }
        return ret;
    }

    /**
     * Same gate for a record the caller has already loaded, so the message handlers avoid a second
     * lookup.
     */
    public
	boolean messaggioDaScodare(FileXML fileXml,int notificationtype) throws Exception {
		boolean ret = true;
		XMLNotificationMessage msg = null;
		ret = super.messaggioDaScodare();
		if(ret) {
			switch (notificationtype)
			{ //spedizione file
			case 1:
				ret = messaggioDaScodareOUT(fileXml);
				break;
			case 2:
				ret = messaggioDaScodareIN(fileXml);
				break;
			default:
				throw new UnsupportedOperationException(
						"invalid notificationtype:" + notificationtype);
			}
		}
		return ret;
	}

    /**
     * Checks only the current time. An ACK is checked against the window of the received file type
     * it answers, found on side 1. WaitException becomes false, while other errors, such as a
     * referenced file that cannot be found, propagate.
     */
    private boolean messaggioDaScodareOUT(FileXML fileXML) throws Exception {
        boolean ret = true;
        if (fileXML == null)
            throw new Exception("File XML " + fileXML +
                                " non presente sul DB");
        String nomeFile = fileXML.getFileName().getNomeFile();
        int tipo_file = fileXML.getTipo_file();
        try {
        if (tipo_file == 8) {
            // recupero il tipo file riferito
            //e controllo la finestra temporale
            //rispetto al tipo del file riferito
            int tipoFileRiferito = -1;
            tipoFileRiferito = getTipoFileRiferito(nomeFile,fileXML.getFileName().getNomeFile_riferito(),1);
            if (!configIF.isDateInInterval(tipo_file,new Date(),tipoFileRiferito)) {
                throw new WaitException(
                                      "Finestre temporali non valide");
            }
        } else {
            if (!configIF.isDateInInterval(tipo_file,new Date())) {
                throw new WaitException(
                                      "Finestre temporali non valide");
            }
        }
        } catch (WaitException ex) {
            ret = false;
        }
        return ret;
    }

    /**
     * A received file passes when either the current time or its effective date is inside the
     * window. The effective date is parsed from data_eff with pattern yyyy-MM-dd HH:mm:ss, so a
     * file dated inside a window is still accepted after that window closes. For an ACK, the
     * answered file's type is found on the sent side (0).
     */
    private boolean messaggioDaScodareIN(FileXML fileXML) throws Exception {
        boolean ret = true;
        if (fileXML == null)
            throw new Exception("File XML " + fileXML +
                                " non presente sul DB");

        FileName fname = fileXML.getFileName();
        java.util.Date dataEff = DateUtils.toDate(fname.getData_eff(),
                                  "yyyy-MM-dd HH:mm:ss");

        String nomeFile = fileXML.getFileName().getNomeFile();
        int tipo_file = fileXML.getTipo_file();
        try {
        if (tipo_file == 8) {
            // recupero il tipo file riferito
            //e controllo la finestra temporale sulla data attuale
            //oppure sulla data del file
            int tipoFileRiferito = -1;
            tipoFileRiferito = getTipoFileRiferito(nomeFile,fileXML.getFileName().getNomeFile_riferito(),0);
            if (!configIF.isDateInInterval(tipo_file,new Date(),tipoFileRiferito) &&
                !configIF.isDateInInterval(tipo_file,dataEff,tipoFileRiferito)) {
                throw new WaitException(
                                      "Finestre temporali non valide");
            }
        } else {
            if (!configIF.isDateInInterval(tipo_file,new Date()) && !configIF.isDateInInterval(tipo_file,dataEff)) {
                throw new WaitException(
                                      "Finestre temporali non valide");
            }
        }
        } catch (WaitException ex) {
            ret = false;
        }
        return ret;
    }


    /**
     * Looks the referenced file up on side in_out (0 for sent, 1 for received, as the callers use
     * it) and returns its type. Any failure, including a null result whose getTipo_file then
     * throws, falls back to the discarded files, but only for side 1. Otherwise, or if the
     * fallback also fails, an Exception naming both files is thrown.
     */
    private final
    int getTipoFileRiferito(String nomeFileAck, String nomeFileRiferito,int in_out) throws Exception {
        int tipoFileRiferito = -1;
        try {
            //primo tentativo: recupero il tipo dal file riferito
            FileXML fileRiferito = fileXMLDAO.getFileXMLByName(nomeFileRiferito,in_out);
            tipoFileRiferito = fileRiferito.getTipo_file();

        } catch (Exception ex) {
            //secondo tentativo: recupero il tipo file riferito dai file scartati
            if(in_out==1)
            {
                try {
                    tipoFileRiferito =  fileXMLDAO.selectTipoFileFromXMLScarto(nomeFileRiferito);

                } catch (Exception ex1) {
                    //dopo i due tentativi non sono riuscito
                    //a recuperare il file, mi rassegno
                    throw new Exception(
                            "getTipoFileRiferito(): Impossibile trovare il file riferito: " +
                            nomeFileRiferito + " dal file di ack:" +
                            nomeFileAck);
                }

            }
            else
                throw new Exception(
                        "getTipoFileRiferito(): Impossibile trovare il file riferito: " +
                        nomeFileRiferito + " dal file di ack:" + nomeFileAck);

        }
        return tipoFileRiferito;
    }


    /**
     * Maps tipo_operazione 1 to state 3 for restore and 2 to state 1 for recovery; any other value
     * passes -1 to the DAO. Each name is loaded from the sent side with its stored process, and
     * names that fail to load are printed and left out. Returns null when the DAO returns null.
     */
    private FileXMLToProcess[] getFileToInsert(int tipo_operazione) throws
            Exception {
        Vector res = new Vector(); //vettore di file in lavorazione
        FileXMLToProcess[] elencoFileToIns = null;
        int da_inviare = -1;
        try {
            //recupero i file con da_inviare = 3
            if (tipo_operazione == 1)
                da_inviare = 3;
                //recupero i file con da_inviare = 1
            else if (tipo_operazione == 2)
                da_inviare = 1;
            String[] elencoFile = fileXMLDAO.getFileToInsert(da_inviare);

            if (elencoFile != null) {
                for (int i = 0; i < elencoFile.length; i++) {
                    try {
                        FileXMLToProcess fileToSend = new FileXMLToProcess();
                        FileXML fXML = fileXMLDAO.getFileXMLByName(
                                elencoFile[i],0);
                        fileToSend.setFileXML(fXML);
                        fileToSend.setTipoProcesso(fileXMLDAO.getTipoProcesso(elencoFile[i]));
                        res.addElement(fileToSend);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                elencoFileToIns = new FileXMLToProcess[res.size()];
                elencoFileToIns =
                        (FileXMLToProcess[])res.
                        toArray(elencoFileToIns);

            }
            return elencoFileToIns;
        } catch (Exception ex) {
            throw ex;
        }

    }

    /**
     * Counterpart for received files; the process comes from ProcessMapper by file type, not from
     * the database.
     */
    private FileXMLToProcess[] getFileToInsertIn(int tipo_operazione) throws
            Exception {
        Vector res = new Vector(); //vettore di file in lavorazione
        FileXMLToProcess[] elencoFileToIns = null;
        int da_scodare = -1;
        String processo = null;
        try {
            //recupero i file con da_scodare = 3
            if (tipo_operazione == 1)
                da_scodare = 3;
                //recupero i file con da_scodare = 1
            else if (tipo_operazione == 2)
                da_scodare = 1;
            String[] elencoFile = fileXMLDAO.getFileToInsertIn(da_scodare);

            if (elencoFile != null) {
                for (int i = 0; i < elencoFile.length; i++) {
                    try {
                        FileXMLToProcess fileToSend = new FileXMLToProcess();
                        FileXML fXML = fileXMLDAO.getFileXMLByName(
                                elencoFile[i],1);
                        fileToSend.setFileXML(fXML);
                        processo = ProcessMapper.getProcessoByFileIn(fXML.getTipo_file());
                        fileToSend.setTipoProcesso(processo);
                        res.addElement(fileToSend);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                elencoFileToIns = new FileXMLToProcess[res.size()];
                elencoFileToIns =
                        (FileXMLToProcess[])res.
                        toArray(elencoFileToIns);

            }
            return elencoFileToIns;
        } catch (Exception ex) {
            throw ex;
        }

    }


	/**
	 * Builds one record per operator returned by getOloEvasioneRec, fills in code and description,
	 * then replaces it with what getAggEvasioneRecByOlo returns for it. A non-numeric operator
	 * code throws NumberFormatException.
	 */
	public AggEvasioneRec[] getAggEvasioneRec() throws Exception {
		BusinessOperation dbFE = DBFrontEnd.getInstance();
		Olo[] oloes = dbFE.getOloEvasioneRec();
		//per ogni olo recuperare evasione/reception
		AggEvasioneRec[] aggEvasioneRec = new AggEvasioneRec[oloes.length];
		for (int i=0;i<aggEvasioneRec.length;i++) {
			aggEvasioneRec[i] = new AggEvasioneRec();
			aggEvasioneRec[i].codOlo = Integer.parseInt(oloes[i].getCod_olo());
			aggEvasioneRec[i].descOlo = oloes[i].getDescr_olo();
			aggEvasioneRec[i] = fileXMLDAO.getAggEvasioneRecByOlo(1,3,aggEvasioneRec[i]);
		}
		return aggEvasioneRec;
	}

	/**
	 * Provider number reported to the superclass; it differs from the 70 set on queued
	 * notifications.
	 */
	@Override
	protected int getSystemControllerProvider() {
		return 6;
	}
}
