package mnp.systemcontroller.fenp;

import java.sql.Clob;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpFenpXmlAckInDAO;
import mnp.database.hb.dao.MnpFenpXmlAckOutDAO;
import mnp.database.hb.dao.MnpFenpXmlInDAO;
import mnp.database.hb.dao.MnpFenpXmlOutDAO;
import mnp.database.hb.dao.MnpFenpXmlRichiesteInDAO;
import mnp.database.hb.dao.MnpFenpXmlRichiesteOutDAO;
import mnp.database.hb.dao.MnpFenpXmlScartiInDAO;
import mnp.database.hb.dao.homezone.HzGestRichCessOloDAO;
import mnp.database.hb.dto.MnpFenpXmlAckIn;
import mnp.database.hb.dto.MnpFenpXmlAckOut;
import mnp.database.hb.dto.MnpFenpXmlIn;
import mnp.database.hb.dto.MnpFenpXmlOut;
import mnp.database.hb.dto.MnpFenpXmlRichiesteIn;
import mnp.database.hb.dto.MnpFenpXmlRichiesteOut;
import mnp.database.hb.dto.MnpFenpXmlScartiIn;
import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.xml.NotValidXMLException;
import mnp.log.ProcessLogger;
import mnp.manager.homezone.RequestManagerHZ;
import mnp.objects.LogProcess;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.formatcontroller.FenpInFormatController;
import mnp.systemcontroller.formatcontroller.FenpOutFormatController;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.dao.MnpFenpXAO;
import mnp.xml.dao.fenp.ack.ACK;
import mnp.xml.dao.fenp.ack.Acknowledge;
import mnp.xml.dao.fenp.ack.NoACK;
import mnp.xml.dao.fenp.request.Cessazione;

import org.hibernate.Hibernate;
import org.hibernate.criterion.Restrictions;

/**
 * Controller for the FENP exchange. It acquires incoming N and R files with their requests and
 * acks, and it builds, sends and tracks outgoing files. State flags: daScodare/daInviare 1 =
 * pending, 0 = done.
 */
public class FenpController extends SystemController  {

    private final String codiceLog = "FC";
    private final String versione = "1.0.0.0";
    /**
     * Limit in characters for the xml copy kept in the discard table.
     */
    private static final int MAX_SIZE_CLOB = 4000;

    // This class is a singleton so we define a reference to it's instance
    private static FenpController onlyInstance;
    private ProcessLogger log = null;
    private String ackOutCode = null;
    private String ackOutDescr = null;


    /**
     * Class Constructor. This constructor instantiate a processlogger object passing it the Fenp controller
     * instance.
     */
    private FenpController() throws Exception{
        LogProcess logProcess = new  LogProcess();
        logProcess.setCodice(codiceLog);
        logProcess.setProcess(this);
        try {
            log = new ProcessLogger(logProcess);
        }
        catch (Exception e) {
            // A logger failure propagates, so getInstance leaves onlyInstance null and the next
            // call tries again.
            throw(e);
        }
    }


    /**
     * Restituisce la singola istanza del controller Fenp controller (Singleton)
     * @throws Exception
     * @return FenpController
     */
    public static FenpController getInstance() throws Exception{
        if(onlyInstance == null){
            System.out.println("FenpController: inizializzo l'oggetto");
            onlyInstance=new FenpController();
        }
        return onlyInstance;
    }

    /**
     * Restituisce l'identificativo del Controller (Hook method).
     * L'identificativo del Controller è 31
     * @return int
     */
    protected int getSystemControllerProvider(){
       // This provider id is stamped on every message this controller queues.
       return 31;
   }

    /**
     * Trattamento dei messaggi relativi al Controller (Hook method).
     * Chiama il metodo relativo al type presente nell'argomento messaggio
     * @throws Exception
     */
    public void handleMessage(NotificationMessage messaggio) throws Exception {
        // A notification type that is not numeric throws NumberFormatException before the try, so
        // it bypasses the error logging below.
        int notificationtype=Integer.parseInt(messaggio.getNotificationType());
        try
        {
            switch (notificationtype)
            {
                case 1:  processaFileFenpOut(messaggio);       break;
                case 2:  processaEsitoFenp(messaggio);   break;
                default                                    : log.write("9999","NOTIFICATION TYPE SCONOSCIUTO"+Func.getFieldDescription(messaggio));
            }
            log.write("9999","TIPO_NOTIFICA = [" +messaggio.getNotificationType()+"] - FINE TRATTAMENTO MESSAGGIO" );
        }
        catch (Exception ex)
        {
            log.write("0007","TIPO_NOTIFICA = [" +messaggio.getNotificationType()+"] - exception: "+ex.toString() );
            ex.printStackTrace();
            throw ex;
        }
        catch (Throwable th)
        {
            th.printStackTrace();
            log.write("0007","TIPO_NOTIFICA = [" +messaggio.getNotificationType()+"] - exception: "+th.toString() );
            // A Throwable is wrapped so that callers only ever see an Exception from this method.
            throw new Exception(th.toString());
        }

    }

    /**
     * Applies one incoming request, identified by the message unique id, to the matching home zone
     * request. The switch is chosen by tipoComunicazione.
     */
    protected void processaEsitoFenp(NotificationMessage messaggio) throws Exception{
        int daScodare = -1;
        mnp.objects.UniqueIdNotificationMessage uniqueIdMessage = (mnp.objects.UniqueIdNotificationMessage)messaggio;
        java.lang.Long uniqueId = new java.lang.Long(uniqueIdMessage.getUnique_id());

        MnpFenpXmlRichiesteInDAO richInDao = new MnpFenpXmlRichiesteInDAO();
        MnpFenpXmlRichiesteIn fenpRichiestaIn = richInDao.findById(uniqueId);
        // daScodare drives the switch: 1 means the request still has to be applied, 0 and 3 are
        // skipped with only a log line, and any other value raises an exception.
        daScodare = fenpRichiestaIn.getDaScodare().intValue();

        switch(daScodare) {

            case 0: case 3:
                log.write("9999","IL RECORD CON UNIQUE_ID=" +uniqueId+" NON RISULTA DA SCODARE, daScodare = " + daScodare);
                break;

            case 1:
                try
                {
                    // "3" is acquisita, "7" is da verificare, "9" is espletata, "10" is no action,
                    // "11" is annullata, "12" and "13" follow esito.
                    if (fenpRichiestaIn.getTipoComunicazione().equals("3"))
                    {
                        // Si avanza lo stato in acquisita
                        try {
                            RichiestaHZCessazioneOloBO richHZCessazioneDao = new RichiestaHZCessazioneOloBO(fenpRichiestaIn);
                            richHZCessazioneDao.avanzaStatoInAcquisita(log);
                        } catch (StateTransitionNotPossibleException ex) {}
                    }
                    else if (fenpRichiestaIn.getTipoComunicazione().equals("7"))
                    {
                        // Si avanza lo stato in da verificare
                        try {
                            espletamentoRichiesta(fenpRichiestaIn);
                        } catch (StateTransitionNotPossibleException ex) {}
                    }
                    else if (fenpRichiestaIn.getTipoComunicazione().equals("9"))
                    {
                        //Si avanza lo stato in espletata
                        try {
                            RequestManagerHZ.avanzaStatoInEspletata(fenpRichiestaIn,log);
                        } catch (StateTransitionNotPossibleException ex) {}
                    }
                    else if (fenpRichiestaIn.getTipoComunicazione().equals("10"))
                    {
                        //Nessuna operazione da effetuare per rimodulazione Dac
                        log.write("9999","NESSUNA OPERAZIONE DEVE ESSERE EFFETTUATA PER TIPO COMUNICAZIONE 10 - RIMODULAZIONE DAC");
                    }
                    else if (fenpRichiestaIn.getTipoComunicazione().equals("11"))
                    {
                        //Si avanza lo stato in annullata
                        try {
                            annullaRichiesta(fenpRichiestaIn);
                        } catch (StateTransitionNotPossibleException ex) {}
                    }
                    else if (fenpRichiestaIn.getTipoComunicazione().equals("12"))
                    {
                        //Si avanza lo stato in presa in carico o scartata presa in carico
                        try {
                            notificaEsitoVerificheFormali(fenpRichiestaIn);
                        } catch (StateTransitionNotPossibleException ex) {}
                    }
                    else if (fenpRichiestaIn.getTipoComunicazione().equals("13"))
                    {
                        //Si avanza lo stato in accettata o rifiutata
                        try {
                            notificaEsitoVerificheTecniche(fenpRichiestaIn);
                        } catch (StateTransitionNotPossibleException ex) {}
                    }
                    // Reached even when the state transition above was refused, so the record is
                    // marked as done and a redelivered message for it falls into the skip branch
                    // instead of running again. Codes not listed above also end here with no
                    // action.
                    fenpRichiestaIn.setDaScodare(new java.lang.Long(0));
                    richInDao.merge(fenpRichiestaIn);

                }
                catch (Exception ex) {
                    // The merge above is not reached on this path, so the record keeps daScodare =
                    // 1. A null tipoComunicazione also lands here, through the equals call.
                    log.write("9999","ERRORE DURANTE IL PROCESSAMENTO DELLA RICHIESTA : [" + Func.getFieldDescription(fenpRichiestaIn) + "]");
                    throw ex;
                }
                
                break;

            default:
                throw new Exception("Parametro daScodare sconosciuto : " + daScodare);
        }
    }


    /***
     * Acquisizione file FENP in una transazione:
     * in base al tipo del file (N o R) invoca il relativo metodo di acquisizione
     * @param fileName nome del file
     * @param tipoFile tipo del file
     * @param xml il contenuto del file
     * @param oloMittente OLO mittente del file
     * @return String lo xml dell'ack relativo al file
     */
    public String acquisisciFileXml(String fileName, String tipoFile, String xml, String oloMittente) throws Exception{
        log.write("9999","INIZIO FenpController.acquisisciFileXml(), tipoFile="+ tipoFile + " fileName=" + fileName);
        javax.transaction.UserTransaction uTX = null;
        try {
            uTX = UserTransactionUtility.beginUserTransaction();
            String xmlResponse = new String();
            // Any tipoFile other than "N" or "R" commits an empty transaction and returns an empty
            // string.
            if (tipoFile.equals("N"))
                xmlResponse = acquisisciFileXmlN(fileName, tipoFile, xml, oloMittente);
            else if (tipoFile.equals("R"))
                xmlResponse = acquisisciFileXmlR(fileName, tipoFile, xml, oloMittente);
            // Requests, their queue notifications and the ack are committed together, and any
            // exception rolls back all of them.
            UserTransactionUtility.endUserTransaction(uTX,true);
            return xmlResponse;
        }
        catch (Exception e) {
            // uTX is null when beginUserTransaction itself failed, so there is nothing to roll
            // back.
            if (uTX != null)
                UserTransactionUtility.endUserTransaction(uTX,false);
            throw e;
        }
    }


    /***
     * Acquisizione file Fenp di tipo N
     * Il metodo compie i seguenti passi:
     * 1. verifica che il file sia arrivato nella finestra temporale ammessa
     * 2. se l'ack del file e' gia' stato creato lo restituisce
     * 3. controlla il file tramite il format controller
     * 4. acquisisce il file e le relative richieste oppure lo scarta
     * 5. scrive sulla tabella xml_ack_in l'acknowledge relativo al file
     * @param fileName nome del file
     * @param tipoFile tipo del file
     * @param xml il contenuto del file
     * @param oloMittente OLO mittente del file
     * @return String lo xml dell'ack relativo al file
     */
    public String acquisisciFileXmlN(String fileName, String tipoFile, String xml, String oloMittente) throws Exception {
        log.write("9999","INIZIO FenpController.acquisisciFileN()");
        MnpFenpXmlAckInDAO ackInDAO = new MnpFenpXmlAckInDAO();
        Long progIdScarti = null;
        //  controllo sugli orari
        if (!isInOLOWindowTime())
        {
            log.write("9999","FILE RICEVUTO DA FENP FUORI DALLE FINESTRE TEMPORALI, NOMEFILE: " + fileName + " - TIPOFILE: " +  tipoFile);
            throw new Exception("File ricevuto da FENP fuori dalle finestre temporali");
        }
        //  controllo che l'ack non sia gia' stato creato
        if  (fileName != null && !fileName.equals("")) {
            // A file name that already has an ack returns that stored ack unchanged, so a repeated
            // delivery of the same file is not acquired twice. A null or empty name skips this
            // check.
            java.util.List fenpAckInList = ackInDAO.findByProperty("nomeFile",fileName);
            if (fenpAckInList!=null && fenpAckInList.size()>0) {
                log.write("9999","FILE GIA' ARRIVATO E FILE DI ACK GIA' GENERATO, NOMEFILE: " + fileName);
                MnpFenpXmlAckIn ackIn = (MnpFenpXmlAckIn)fenpAckInList.get(0);
                return ackIn.getXml();
            }
        }
        MnpFenpXmlRichiesteIn risposteList[] = null;
        String xmlResponse = null;
        FenpInFormatController oloFormat = new FenpInFormatController();
        String codice = oloFormat.controllaFileFenpInN(fileName, tipoFile, oloMittente, xml, log);
        // "00" is the only accepting code. Any other code discards the file, and the same code
        // goes into the ack.
        if (codice.equalsIgnoreCase("00")){
            // Tutto ok, va bene acquisire il file
            risposteList = oloFormat.getRisposteFenp();
            // acquisisci il file e le relative richieste di risposta
            acqFileAndResponse (fileName, tipoFile, xml, risposteList);
            log.write("9999","ACQUISIZIONE FILE FENP NOMEFILE: " + fileName);
        }
        else {
            // qualcosa andato male: scarta il file
            log.write("9999","SCARTO FILE FENP NOMEFILE: " + fileName);
            // The discard progId is passed to creaAckIn so the ack row points to the discard
            // record.
            progIdScarti = scartaFile(fileName, tipoFile, xml);
        }
        // crea e aggiungi il record dell'ACK in funzione di come e' andato il controllo del file.
        xmlResponse = creaAckIn(fileName, tipoFile, codice, progIdScarti);
        log.write("9999","ACK CREATO RELATIVO A FILE NOMEFILE: " + fileName);
        log.write("9999","FINE FenpController.acquisisciFileXmlN()");
        return xmlResponse;
    }


    /***
     * Acquisizione file Fenp di tipo R
     * Il metodo compie i seguenti passi:
     * 1. verifica che il file sia arrivato nella finestra temporale ammessa
     * 2. se l'ack del file e' gia' stato creato lo restituisce
     * 3. controlla il file tramite il format controller
     * 4. acquisisce il file e le relative richieste oppure lo scarta
     * 5. scrive sulla tabella xml_ack_in l'acknowledge relativo al file
     * @param fileName nome del file
     * @param tipoFile tipo del file
     * @param xml il contenuto del file
     * @param oloMittente OLO mittente del file
     * @return String lo xml dell'ack relativo al file
     */
    public String acquisisciFileXmlR(String fileName, String tipoFile, String xml, String oloMittente) throws Exception {
        log.write("9999","INIZIO FenpController.acquisisciFileR()");
        MnpFenpXmlAckInDAO ackInDAO = new MnpFenpXmlAckInDAO();
        Long progIdScarti = null;
        //  controllo sugli orari
        if (!isInOLOWindowTime())
        {
            log.write("9999","FILE RICEVUTO DA FENP FUORI DALLE FINESTRE TEMPORALI, NOMEFILE: " + fileName + " - TIPOFILE: " +  tipoFile);
            throw new Exception("File ricevuto da FENP fuori dalle finestre temporali");
        }
        //  controllo che l'ack non sia gia' stato creato
        if  (fileName != null && !fileName.equals("")) {
            java.util.List fenpAckInList = ackInDAO.findByProperty("nomeFile",fileName);
            if (fenpAckInList!=null && fenpAckInList.size()>0) {
                log.write("9999","FILE GIA' ARRIVATO E FILE DI ACK GIA' GENERATO, NOMEFILE: " + fileName);
                MnpFenpXmlAckIn ackIn = (MnpFenpXmlAckIn)fenpAckInList.get(0);
                return ackIn.getXml();
            }
        }
        MnpFenpXmlRichiesteIn risposteList[] = null;
        String xmlResponse = null;
        FenpInFormatController oloFormat = new FenpInFormatController();
        String codice = oloFormat.controllaFileFenpInR(fileName, tipoFile, oloMittente, xml, log);
        if (codice.equalsIgnoreCase("00"))
        {
            // Per ogni richiesta viene scritto un record sulla tabella MNP_FENP_XML_RICHIESTE_IN
            // Tutto ok, va bene acquisire il file
            risposteList = oloFormat.getRisposteFenp();
            // acquisisci il file e le relative richieste di risposta
            acqFileAndResponse (fileName, tipoFile, xml, risposteList);
            log.write("9999","ACQUISIZIONE FILE FENP NOMEFILE: " + fileName);
        }
        else {
            // qualcosa andato male: scarta il file
            log.write("9999","SCARTO FILE FENP NOMEFILE: " + fileName);
            progIdScarti  = scartaFile(fileName, tipoFile, xml);
        }
        // crea il record dell'ACK in funzione di come e' andato il controllo del file.
        xmlResponse = creaAckIn(fileName, tipoFile, codice, progIdScarti);
        log.write("9999","ACK CREATO RELATIVO A FILE NOMEFILE: " + fileName);
        log.write("9999","FINE FenpController.acquisisciFileXmlR()");
        return xmlResponse;
    }


    /***
     * Verifica che il momento attuale sia all'interno della finestra temporale OLO
     * e che i messaggi siano da scodare
     * @return boolean true se si e' nella finestra temporale
     */
    protected boolean isInOLOWindowTime() {
        boolean result = false;
        java.util.Date dateToCompare = new java.util.Date();
        java.util.Date data = new java.util.Date();
        //inizio finestra temporale
        int startHour =   Resources.getOLO_ORA_INIZIO_FINESTRA_TEMPORALE();
        int startMinute = Resources.getOLO_MINUTI_INIZIO_FINESTRA_TEMPORALE();
        int startSecond = Resources.getOLO_SECONDI_INIZIO_FINESTRA_TEMPORALE();
        java.util.Date start = mnp.utility.DateUtils.setHourAndMinute(data, startHour, startMinute, startSecond);
        // fine finestra temporale
        int endHour =   Resources.getOLO_ORA_FINE_FINESTRA_TEMPORALE();
        int endinute =  Resources.getOLO_MINUTI_FINE_FINESTRA_TEMPORALE();
        int endSecond = Resources.getOLO_SECONDI_FINE_FINESTRA_TEMPORALE();
        java.util.Date end = mnp.utility.DateUtils.setHourAndMinute(data, endHour, endinute, endSecond);
        // All three conditions are needed. The comparison is strict, so the exact start and end
        // instants are outside the window, and a false messaggioDaScodare() closes the window at
        // any hour.
        if (messaggioDaScodare() && dateToCompare.after(start) && dateToCompare.before(end)) {
            result = true;
        }
        else {
            result = false;
        }
        return result;
    }


    /**
     * Acquisisce l'arrivo del file da un olo e lo acquisisce nelle tabelle xmlfenpin ed xmlfenpinricehiset
     * @param fileName nome del file
     * @param tipoFile tipo del file
     * @param xml il contenuto del file
     * @throws Exception
     */
    private final void acqFileAndResponse(String fileName, String tipoFile, String xml, MnpFenpXmlRichiesteIn[] mnpFenpXmlRichiesteIn) throws Exception {
        MnpFenpXmlRichiesteInDAO richInDao = new MnpFenpXmlRichiesteInDAO();
        acqFile(fileName, tipoFile, xml);
        for (int i=0;i<mnpFenpXmlRichiesteIn.length;i++) {
            MnpFenpXmlRichiesteIn fenpRichiestaIn = mnpFenpXmlRichiesteIn[i];
            // Each request is saved with daScodare = 1 and only then queued. Its progId is read
            // after the save and becomes the unique id that processaEsitoFenp loads.
            fenpRichiestaIn.setDaScodare(new Long(1));
            richInDao.save(fenpRichiestaIn);
            notificaPresenzaRisposta(fenpRichiestaIn.getProgId());
        }
    }


    /**
     * scarta il file
     * @param fileName nome del file
     * @param tipoFile tipo del file
     * @param xml il contenuto del file
     */
    private Long scartaFile(String fileName, String tipoFile, String xml){
        MnpFenpXmlScartiIn fenpScartiIn = new MnpFenpXmlScartiIn();
        fenpScartiIn.setNomeFile(fileName);
        // The discarded content is cut to MAX_SIZE_CLOB (4000) characters, and a null xml is
        // stored as an empty clob. Accepted files are stored whole by acqFile.
        String appoXml = (!Func.isNull(xml)?Func.truncString(xml,MAX_SIZE_CLOB):"");
        fenpScartiIn.setXml(Hibernate.createClob(appoXml));
        MnpFenpXmlScartiInDAO fenpScartiInDao = new MnpFenpXmlScartiInDAO();
        fenpScartiInDao.save(fenpScartiIn);
        return fenpScartiIn.getProgId();
    }


    /**
     * Invia la notifica di presenza alla coda
     * @param uniqueId
     * @throws Exception
     */
    private void notificaPresenzaRisposta(Long uniqueId) throws Exception {
        UniqueIdNotificationMessage messaggio =new UniqueIdNotificationMessage();
        messaggio.setUnique_id(uniqueId.toString());
        // Type 2 routes the message to processaEsitoFenp in handleMessage.
        messaggio.setNotificationType(String.valueOf(2));
        messaggio.setSystemProvider(this.getSystemControllerProvider());
        this.inserisciNotificaInCoda(messaggio);
    }


    /**
     * crea il record nella tabella xmlfenpinack
     * @param fileName nome del file
     * @param tipoFile tipo del file
     * @param codice parsing ack
     * @param progIdScarti progressivo del record nella tabella degli scarti
     * @return String valore dell'ack
     */
    private String creaAckIn(String fileName, String tipoFile, String codice, Long progIdScarti) throws Exception {
        String xml = null;
        MnpFenpXmlAckIn fenpAckIn;
        xml = MnpFenpXAO.getAckXml(fileName, tipoFile,codice);
        fenpAckIn = new MnpFenpXmlAckIn();
        fenpAckIn.setCode(codice);
        fenpAckIn.setDescr(mnp.objects.FenpMap.getDescErrorOlo(codice));
        fenpAckIn.setNomeFile(fileName);
        // progId is set only for a rejected file, where it links the ack to the record in the
        // discard table. For "00" it is left unset.
        if (!codice.equalsIgnoreCase("00"))
            fenpAckIn.setProgId(progIdScarti);
        fenpAckIn.setXml(xml);
        MnpFenpXmlAckInDAO fenpAckInDao = new MnpFenpXmlAckInDAO();
        fenpAckInDao.save(fenpAckIn);
        return xml;
    }


    /**
     * acquisisce nella tabella xmlfenpin un nuovo record relativo al file letto
     * @param fileName nome del file
     * @param tipoFile
     * @param xml il contenuto del file
     * @throws Exception in caso di errore nel salvare sulla tabella xmlfenpin
     * @return Long uniqueId del record appena inserito
     */
    private Long acqFile(String fileName, String tipoFile, String xml) throws Exception {
        MnpFenpXmlIn fenpIn = new MnpFenpXmlIn();
        fenpIn.setNomeFile(fileName);
        fenpIn.setTipoFile(tipoFile);
        // The full content is stored and daScodare is 0. Processing is driven by the request rows,
        // not by this one.
        fenpIn.setXml(Hibernate.createClob(xml));
        fenpIn.setDaScodare(new Long(0));
        MnpFenpXmlInDAO fenpInDAO = new MnpFenpXmlInDAO();
        fenpInDAO.save(fenpIn);
        return fenpIn.getProgId();
    }
    
    public void notificaFenpOut8(mnp.objects.dao.RichiestaHZ richiesta) throws Exception{
    	FenpOutFormatController fOutCtrl = new FenpOutFormatController();
    	// The record is only stored here. No queue notification is sent.
    	MnpFenpXmlRichiesteOut richOut = fOutCtrl.createRichOutTipo8(richiesta);
    	MnpFenpXmlRichiesteOutDAO richOutDAO = new MnpFenpXmlRichiesteOutDAO();
    	richOutDAO.save(richOut);    	
    }

    
    /**
     * Creazione e salvataggio del file XML in uscita verso FENP
     * Il metodo compie i seguenti passi:
     * 1. assegna il nome al file e crea il relativo contenuto
     * 2. salva il record del file relativo alla tabella MNP_FENP_XML_OUT
     * 3. aggiorna i record interessati al file relativo alla tabella MNP_FENP_XML_RICHIESTE_OUT
     * 4. Notifica la presenza di un file da inviare col metodo notificaFileDaInviare
     * @param fileRichiesteOutList lista dei record relativi alle richieste di cui creare il file
     */
    public void createAndStoreXmlOut(List fileRichiesteOutList) throws Exception{
        String fileName = null;
        javax.transaction.UserTransaction uTX = null;
        String content = null;
        String idFileOlo = new mnp.database.hb.dao.MnpFenpXmlOutDAO().getNextIdFileOlo();
        FenpOutFormatController formatOut = new FenpOutFormatController();
        formatOut.createFileNameFenp(idFileOlo);
        fileName = formatOut.getNomeFile();
        java.util.Date dataInvio = formatOut.getDataCreazioneFile();
        log.write("9999","INIZIO CREAZIONE FILE XML "+fileName +" PER FENP");
        // The file name and the XML are built before the transaction begins. An empty list makes
        // generaXMLOut throw here, so no transaction is opened.
        content = generaXMLOut(fileRichiesteOutList, fileName, dataInvio);
        log.write("9999","FILE XML " + fileName +" CREATO PER FENP");
        uTX = mnp.database.UserTransactionUtility.beginUserTransaction();
        try {
            // With no valid request the records are still merged with daProcessare = 0, so they
            // are not selected again.
            if (content==null) {
                log.write("9999","NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
                aggiornaXmlFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName);
            }
            else {
                // The file row, the request updates and the queue notification are committed
                // together.
                MnpFenpXmlOut fenpOut = creaFenpOut(fileName, idFileOlo, content, "N");
                aggiornaXmlFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName);
                notificaFileDaInviare(fenpOut);
                log.write("9999","FINE GENERAZIONE FILE FENP: " + fileName);
            }
            mnp.database.UserTransactionUtility.endUserTransaction(uTX,true);
        }
        catch (java.lang.Exception e) {
            e.printStackTrace();
            log.write("9999","PROBLEMI DI GENERAZIONE FILE "+fileName +"  PER FENP: "+e.toString());
            log.write("0006"," NOMEFILE "+ fileName);
            if (uTX != null)
                mnp.database.UserTransactionUtility.endUserTransaction(uTX,false);
            throw e;
        }
    }


    /**
     * Ritorna il file xml generato con i dati relativi alle richieste di cui fare il file
     * 1. Crea l'oggetto Cessazione relativo all'oggetto record
     * 2. Controlla la validita' del record generato
     * 3. Aggiunge alla lista il record
     * 4. importa i dati di lista alla radice del tracciato
     * 5. effettua il marshalling
     * @param fileRichiesteOutList lista dei record relativi alle richieste di cui creare il file
     * @param nomeFile il nome del file da creare (settato sui record relativi alle richieste)
     * @param dataCreazioneFile la data di creazione del file (settata sui record relativi alle richieste)
     * @return contenuto del file xml contenenti le richieste
     */
    private String generaXMLOut(List fileRichiesteOutList, String nomeFile, java.util.Date dataCreazioneFile) throws Exception {
        if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()) {
            log.write("9999","LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
            throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
        }
        java.util.List richiesteCssz =   new java.util.ArrayList();
        for (int i=0;i<fileRichiesteOutList.size();i++){
            MnpFenpXmlRichiesteOut fenpOut= (MnpFenpXmlRichiesteOut)fileRichiesteOutList.get(i);
            // Every record gets the send date and daProcessare = 0, even an invalid one. Only
            // valid records get nomeFile, so invalid ones are in no file.
            // ripristinaRichiesteNonInviate, which finds records by nomeFile, cannot reset them.
            fenpOut.setDataInvioRichiesta(dataCreazioneFile);
            fenpOut.setDaProcessare(new java.lang.Long(0));
            Cessazione csszOut = MnpFenpXAO.getCsszXmlFromRichHz(fenpOut);
            if (csszOut.isValid()){
                fenpOut.setNomeFile(nomeFile);
                richiesteCssz.add(csszOut);
            } else {
                String xml = mnp.utility.XmlUtility.getXmlStringFromCastorXmlObject(csszOut,false);
                log.write("9999","ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
            }
        }
        // Null means no request produced a valid Cessazione. The caller then writes no
        // MNP_FENP_XML_OUT row and queues no notification.
        if (richiesteCssz.size()==0)
            return null;
        else
            return MnpFenpXAO.getXmlFromListaCsszOut(richiesteCssz);
    }


    /**
     * Annullamento di una richiesta di cessazione
     * @param fenpRichiestaIn richiesta di cessazione this->staoAttuale = "ANNULLAMENTO RICHIESTA OLO";
     */
    public void annullaRichiesta(MnpFenpXmlRichiesteIn fenpRichiestaIn) throws Exception{
        try {
            HzGestRichCessOloDAO HzGestRichCessOloDao = new HzGestRichCessOloDAO();
            List criterion = new ArrayList();
            criterion.add(Restrictions.eq("directoryNumber", fenpRichiestaIn.getDn()));
            criterion.add(Restrictions.eq("stato",new Long(1)));
            List risultati = HzGestRichCessOloDao.findByCriteria(criterion);
            // Exactly one HzGestRichCessOlo row in stato 1 for the DN is required. Zero rows or
            // several rows raise StateTransitionNotPossibleException, which processaEsitoFenp
            // swallows.
            if (risultati == null || risultati.isEmpty()) {
                log.write("0049","PASSAGGIO DI STATO IN 3 NON EFFETTUATO PER IL NUMERO DI TELEFONO "+fenpRichiestaIn.getDn()+" NESSUN RECORD TROVATO SULLA TABELLA Hz_Gest_Rich_Cess_Olo IN STATO ACQUISITA.");
                throw new StateTransitionNotPossibleException();
            }
            if (risultati.size() > 1) {
                // More than one row for the same DN is refused rather than guessed.
                log.write("0049","PASSAGGIO DI STATO IN 3 NON EFFETTUATO PER IL NUMERO DI TELEFONO "+fenpRichiestaIn.getDn()+" LA TABELLA Hz_Gest_Rich_Cess_Olo CONTIENE PIU DI UN RECORD.");
                throw new StateTransitionNotPossibleException();
            }
            HzGestRichCessOlo richiesta = (HzGestRichCessOlo)risultati.get(0);
            RichiestaHZCessazioneOloBO request = new RichiestaHZCessazioneOloBO(richiesta.getIdRichiesta());
            request.avanzaStatoInAnnullata(log);
        }catch (Exception e) {
            throw e;
        }
    }


    /**
     * Notifica dell'esito delle verifiche formali sulla richiesta
     * @param fenpRichiestaIn richiesta di cessazione this->staoAttuale = ESITO_VERIFICHE_FORMALI_OLO;
     */
    public void notificaEsitoVerificheFormali(MnpFenpXmlRichiesteIn fenpRichiestaIn) throws Exception{
        try {
            // Esito 0 means presa in carico, and any other value means scartata presa in carico. A
            // null esito fails on intValue.
            if (fenpRichiestaIn.getEsito().intValue() == 0) {
               RequestManagerHZ.avanzaStatoInPresaInCarico(fenpRichiestaIn,log);
            }
            else {
                RequestManagerHZ.avanzaStatoInScartataPresaInCarico(fenpRichiestaIn,log);
            }
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Notifica dell'esito delle verifiche tecniche sulla richiesta
     * @param fenpRichiestaIn richiesta di cessazione this->staoAttuale = ESITO_VERIFICHE_TECNICHE_OLO;
     */
    public void notificaEsitoVerificheTecniche(MnpFenpXmlRichiesteIn fenpRichiestaIn) throws Exception{
        try {
        	
            // Esito 0 means accettata, and any other value means rifiutata. A null esito fails on
            // intValue.
            if (fenpRichiestaIn.getEsito().intValue() == 0) {
                RequestManagerHZ.avanzaStatoInAccettata(fenpRichiestaIn, log);
            }
            else {
            	RequestManagerHZ.avanzaStatoInRifiutata(fenpRichiestaIn,log);
            }
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Espletamento di una richiesta di cessazione: avanza lo stato in da verificare
     * @param fenpRichiestaIn richiesta di cessazione this->staoAttuale = ESPLETAMENTO_CESSAZIONE_RDO_OLO;
     */
    public void espletamentoRichiesta(MnpFenpXmlRichiesteIn fenpRichiestaIn) throws Exception{
        try {
            HzGestRichCessOloDAO HzGestRichCessOloDao = new HzGestRichCessOloDAO();
            List criterion = new ArrayList();
            criterion.add(Restrictions.eq("directoryNumber", fenpRichiestaIn.getDn()));
            criterion.add(Restrictions.eq("stato",new Long(1)));
            List risultati = HzGestRichCessOloDao.findByCriteria(criterion);
            // Same rule as annullaRichiesta: exactly one row in stato 1 for the DN, otherwise
            // StateTransitionNotPossibleException.
            if (risultati == null || risultati.isEmpty()) {
                log.write("0049","PASSAGGIO DI STATO IN 10 NON EFFETTUATO PER IL NUMERO DI TELEFONO "+fenpRichiestaIn.getDn()+" NESSUN RECORD TROVATO SULLA TABELLA Hz_Gest_Rich_Cess_Olo IN STATO ACQUISITA.");
                throw new StateTransitionNotPossibleException();
            }
            if (risultati.size() > 1) {
                log.write("0049","PASSAGGIO DI STATO IN 10 NON EFFETTUATO PER IL NUMERO DI TELEFONO "+fenpRichiestaIn.getDn()+" LA TABELLA Hz_Gest_Rich_Cess_Olo CONTIENE PIU DI UN RECORD.");
                throw new StateTransitionNotPossibleException();
            }
            HzGestRichCessOlo richiesta = (HzGestRichCessOlo)risultati.get(0);
            RichiestaHZCessazioneOloBO request = new RichiestaHZCessazioneOloBO(richiesta.getIdRichiesta());
            request.avanzaStatoInDaVerificare(log);
        }catch (Exception e) {
            throw e;
        }
    }


    /**
     * crea il record relativo alla tabella MNP_FENP_XML_OUT
     * @param nomeFile nome del file relativo alle richieste
     * @param idFileOlo identificativo del file inviato a fenp
     * @param content contenuto del file xml
     * @param tipoFile
     * @throws Exception in caso di errori di salvataggio
     * @return MnpFenpXmlOut oggetto appena creato
     */
    private MnpFenpXmlOut creaFenpOut(String nomeFile, String idFileOlo, String content, String tipoFile) throws Exception {
        Clob clob;
        MnpFenpXmlOut fenpOut = new MnpFenpXmlOut();
        try {
            MnpFenpXmlOutDAO fenpOutDAO = new MnpFenpXmlOutDAO();
            // daInviare = 1 is the only value processaFileFenpOut sends. 0 and 3 are skipped.
            fenpOut.setDaInviare(new Long(1));
            fenpOut.setIdfile(idFileOlo);
            fenpOut.setNomeFile(nomeFile);
            fenpOut.setTipoFile(tipoFile);
            clob = Hibernate.createClob(content);
            fenpOut.setXml(clob);
            fenpOutDAO.save(fenpOut);
            return fenpOut;
        }catch (Exception e) {
            log.write("9999","PROBLEMI NEL SALVATAGGIO DEL RECORD SULLA TABELLA MNP_FENP_XML_OUT "+e.toString());
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * aggiorna la lista dei record relativi a MNP_FENP_XML_RICHIESTE_OUT
     * @param fileRichiesteOutList lista dei record relativi a MNP_FENP_XML_RICHIESTE_OUT
     * @param nomeFile nome del file relativo alle richieste
     * @throws Exception in caso di problemi sull'aggiornamento dei record
     */
    private void aggiornaXmlFenpRichiesteOutDopoGenerazioneFile(List fileRichiesteOutList, String nomeFile) throws Exception{
        if (fileRichiesteOutList==null || fileRichiesteOutList.isEmpty()) {
            log.write("9999","NESSUN RECORD DA INVIARE A FENP");
            throw new Exception("NESSUN RECORD DA INVIARE A FENP");
        }
        MnpFenpXmlRichiesteOutDAO dao = new MnpFenpXmlRichiesteOutDAO();
        for (int i=0;i<fileRichiesteOutList.size();i++) {
            MnpFenpXmlRichiesteOut fenpRichiestaOut=null;
            try {
                // Only merges what generaXMLOut already set on each record. No field is changed
                // here.
                fenpRichiestaOut = (MnpFenpXmlRichiesteOut)fileRichiesteOutList.get(i);
                dao.merge(fenpRichiestaOut);
                log.write("9999","EFFETTUATO AGGIORNAMENTO MNP_FENP_XML_RICHIESTE_OUT: DA_PROCESSARE =0, NOME_FILE ="+nomeFile+", ID_RICHIESTA= "+fenpRichiestaOut.getIdRichiesta());
            }
            catch(Exception e) {
                log.write("9999","PROBLEMI AGGIORNAMENTO MNP_FENP_XML_RICHIESTE_OUT PER LA RICHIESTA " + fenpRichiestaOut.getIdRichiesta() + ": "+e.toString());
                e.printStackTrace();
                throw e;
            }
        }
	}	


    /**
     * Notifica la presenza di un file da inviare a FENP
     * 1. crea il messaggio e lo imposta col uniqueID del file
     * 2. imposta il typenotification (1)
     * @param fenpOut record relativo al file di cui notificare la presenza
     * @throws Exception in caso di errore nell'inserimento in coda
     */
    private void notificaFileDaInviare(MnpFenpXmlOut fenpOut) throws Exception {
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
        messaggio.setUnique_id(fenpOut.getUniqueId().toString());
        // Type "1" routes the message to processaFileFenpOut in handleMessage.
        messaggio.setNotificationType("1");
        messaggio.setSystemProvider(this.getSystemControllerProvider());
        this.inserisciNotificaInCoda(messaggio);
    }


    /**
     * Esegue l'invio a FENP del file indicato dal messaggio:
     * 1. recupera il record del file sulla tabella xmlfenpout
     * 2. se da inviare legge il contenuto del file come una string e lo manda a FENP
     * 3. in base all'ack di ritorno avanza le richieste o le ripristina
     * 4. aggiunge il record dell'ack alla tabella xmlfenpoutack
     * 5. fuori finestra temporale ripristina le richieste (daprocessare = 1)
     * @param messaggio messaggio
     * @throws Exception in caso di errori durante l'invio di un file
     */
    protected void processaFileFenpOut(NotificationMessage messaggio) throws Exception {
        int daScodare = -1;
        UniqueIdNotificationMessage uniqueIdMessage = (UniqueIdNotificationMessage) messaggio;
        // A message without a unique id, or one pointing to a missing row or a null daInviare, is
        // logged and dropped without an exception.
        if(uniqueIdMessage == null || uniqueIdMessage.getUnique_id() == null
                || uniqueIdMessage.getUnique_id().equalsIgnoreCase("")) {
            log.write("9999", "IL MESSAGGIO NON CONTIENE UNO UNIQUE_ID");
            return;
        }
        // A unique id that is not numeric throws NumberFormatException.
        Long uniqueId = new Long(uniqueIdMessage.getUnique_id());
        String fenpResponse = null;
        MnpFenpXmlOutDAO fenpOutDao = new  MnpFenpXmlOutDAO();
        MnpFenpXmlOut fenpOut = fenpOutDao.findById(uniqueId);
        if (fenpOut == null) {
            log.write("9999", "LO UNIQUE_ID " + uniqueId + " NON ESISTE SU MNP_FENP_XML_OUT");
            return;
        }
        String nomeFile = fenpOut.getNomeFile();
        //CONTROLLA SE DA INVIARE
        if (fenpOut.getDaInviare() == null) {
            log.write("9999", "LO UNIQUE_ID " + uniqueId + " HA IL VALORE DA_INVIARE INCONGRUENTE");
            return;
        }
        daScodare = fenpOut.getDaInviare().intValue();
        Acknowledge ret = null;
        switch(daScodare) {
            case 0: case 3:
                log.write("9999","IL RECORD CON UNIQUE_ID=" +uniqueId+" NON RISULTA DA SCODARE, daScodare = " + daScodare);
                break;
            case 1: {
                if (isInOLOWindowTime()) {
                    fenpResponse = invioFileFenp(fenpOut, nomeFile);
                    // controllo se il contenuto della response e' vuoto oppure no
                    if (fenpResponse==null || fenpResponse.trim().length()==0) {
                        log.write("9999", "ACK RICEVUTO VUOTO");
                        log.write("9999", "RISPOSTA RICEVUTA DA FENP NON VALIDA: UNIQUE_ID  " + fenpOut.getUniqueId());
                        ripristinaRichiesteNonInviate(fenpOut);
                        throw new Exception("ack ricevuto non valido");
                    }
                    else {
                        // Ho ricevuto una risposta da FENP: la andiamo ora a parsare
                        ret = parseAck(fenpResponse, nomeFile);
                        // ackOutCode and ackOutDescr are instance fields on the shared singleton.
                        // parseAck sets them only when it succeeds, so they are read right after
                        // it, before any other file is handled.
                        log.write("9999", "ACK Code=" + ackOutCode + " ,Descr=" + ackOutDescr);
                        try {
                            // Any code other than "00" puts the file's requests back to
                            // daProcessare = 1 so a later run can batch them again. The ack is
                            // stored either way.
                            if (!"00".equals(ackOutCode)) {
                                log.write("9999","INVIO FILE FENP NOMEFILE: " + nomeFile + " ERRATO CON ACK CODE: " + ackOutCode + ";DESC: " + ackOutDescr);
                                ripristinaRichiesteNonInviate(fenpOut);
                            }
                            else {
                                log.write("9999","PER IL FILE FENP NOMEFILE: " + nomeFile + ", RICEVUTO ACK OK CODE: " + ackOutCode + ";DESC: " + ackOutDescr);
                                MnpFenpXmlRichiesteOutDAO richDao = new MnpFenpXmlRichiesteOutDAO();
                                // Requests are found by file name, so it must match the nomeFile
                                // written by generaXMLOut.
                                List richiesteDaAggiornare = richDao.findByProperty("nomeFile",nomeFile);
                                log.write("9999", "TROVATE  " + richiesteDaAggiornare.size() + " RICHIESTE DA AVANZARE IN INVIATA_FENP");
                                gestisciAvanzamentoInInviataFenp(richiesteDaAggiornare,nomeFile);
                            }
                            // salva l'ack ricevuto sulla tabella xmlfenpoutack
                            log.write("9999","fenpResponse Length="+fenpResponse.length());
                            MnpFenpXmlAckOut ackOut = new MnpFenpXmlAckOut();
                            ackOut.setNomeFile(nomeFile);
                            ackOut.setCode(ackOutCode);
                            ackOut.setDescr(ackOutDescr);
                            ackOut.setXml(fenpResponse);
                            MnpFenpXmlAckOutDAO ackOutDao = new MnpFenpXmlAckOutDAO();
                            ackOutDao.save(ackOut);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            log.write("9999", "RISPOSTA RICEVUTA DA FENP NON VALIDA: UNIQUE_ID  " + fenpOut.getUniqueId() + " - EXCEPTION:" + e.toString());
                            throw e;
                        }
                    }
                }
                else {
                    log.write("9999","MESSAGGIO FUORI DALLE FINESTRE TEMPORALI, NOME_FILE: " + fenpOut.getNomeFile());
                    // Outside the window the file itself is never resent. It is marked as not to
                    // send, and its requests are released so they can go into a new file.
                    fenpOut.setDaInviare(new Long(0));
                    fenpOutDao.merge(fenpOut);
                    // Also called after a rejecting ack. In both cases the requests get
                    // daProcessare = 1, dataInvioRichiesta = null and nomeFile = null.
                    ripristinaRichiesteNonInviate(fenpOut);
                }
            }
            break;
            default:
                throw new Exception("Parametro daScodare sconosciuto : " + daScodare);
        }
    }


    /**
     *
     * @param fenpOut record relativo al file da inviare
     * @param nomeFile nome del file
     * @return String lo xml relativo all'ack di ritorno da FENP
     * @throws Exception nel caso di errore durante l'invio del file
     */
    protected String invioFileFenp(MnpFenpXmlOut fenpOut, String nomeFile) throws Exception {
        String fenpResponse = null;
        // The send time and daInviare = 0 are written before the network call, not after it.
        fenpOut.setDataInvio(new java.util.Date());
        fenpOut.setDaInviare(new Long(0));
        MnpFenpXmlOutDAO fenpOutDao = new MnpFenpXmlOutDAO();
        fenpOutDao.merge(fenpOut);
        mnp.utility.GWServiceLocator gwServiceLocator=null;
        try {
            log.write("9999","INVIO FILE " + nomeFile);
            OLOComunicationManager oloComm = new OLOComunicationManager(log);
            // daInviare was already set to 0 and merged before this call. A failed or empty send
            // therefore leaves the file marked as not to send, and a second message for it is
            // skipped.
            fenpResponse = oloComm.sendFileMultipart(nomeFile,fenpOut.getTipoFile(),"TIM",getXmlContent(fenpOut.getXml()),Resources.getFenpUrl());
            log.write("9999","INVIO FILE FENP "+nomeFile+" EFFETTUATO CON SUCCESSO");
            return fenpResponse;
        }
        catch (Exception ex) {
            ripristinaRichiesteNonInviate(fenpOut);
            throw ex;
        }
        finally {
            if (gwServiceLocator!=null) gwServiceLocator.closeAll();
        }
    }


    /**
     * Ritorna la stringa che rappresenta il clob di un file xml
     * @param xml il clob relativo al file
     * @return String la stringa contenente il file
     * @throws Exception in caso di errori durante la conversione del clob in stringa
     */
    protected String getXmlContent(Clob xml) throws Exception {
        // Clob positions start at 1, and the length is cast to int, so the whole content is read
        // as one string.
        String result = xml.getSubString(1,(int)xml.length());
        log.write("9999","TRACCIATO INVIATO : [" + result + "]");
        return result;
    }


    /**
     * Viene analizzato il messaggio di ritorno di FENP
     * @param fenpResponse messaggio di ack di ritorno da FENP
     * @return Acknowledge l'ack parsato
     * @throws Exception in caso di acknowledge non valido
     */
    private Acknowledge parseAck(String fenpResponse, String nomeFile) throws Exception {
        String code = null;
        String descr = null;
        Acknowledge ack = null;
        try {
            ack = MnpFenpXAO.getAckFromResponse(fenpResponse);
            Object o = ack.getReturnCode().getChoiceValue();
            // The return code is either ACK, whose description is fixed to "OK", or NoACK, which
            // carries its own description.
            if (o instanceof ACK) {
                code = ((ACK)o).getCodice();
                descr = "OK";
            }
            else {
                code = ((NoACK)o).getCodice();
                descr = ((NoACK)o).getDescrizione();
            }
            // A missing or blank code is rejected even when the XML parses.
            if (code == null || code.trim().length() == 0) {
                log.write("9999", "ERRORE, PER IL FILE NOMEFILE: " + nomeFile + ", RICEVUTO ACK CODE NULLO");
                throw new Exception("parseAck: ricevuto codice codice=null da Fenp");
            }
        }
        catch (NotValidXMLException ex1) {
            log.write("9999", "FILE ACK NON VALIDO:" + fenpResponse);
            throw ex1;
        }
        catch (Exception ex1) {
            log.write("9999", "FILE ACK NON VALIDO:" + fenpResponse);
            throw ex1;
        }
        ackOutCode = code;
        ackOutDescr = descr;
        return ack;
    }


    /**
     * Ritorna i record delle richieste da inviare a FENP
     * @return List la lista delle richieste
     */
    public List getTipo8ToSendFenp(){
        // Any failure, including an Error, is only logged, and the caller receives null.
        List result = null;
        try {
            MnpFenpXmlRichiesteOutDAO fxrOutDao = new MnpFenpXmlRichiesteOutDAO();
            result = fxrOutDao.getRichiesteToSendFenp();

        }
        catch (Throwable t) {
            log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.toString());
            t.printStackTrace();
        }
        return result;
    }


    /**
     * Quando viene ricevuto l'ack da fenp per ogni file avanza lo stato delle richieste in inviata FENP
     * @param richiesteDaAggiornare
     * @param nomeFile
     * @throws Exception in caso di errori durante l'avanzamento
     */
    public void gestisciAvanzamentoInInviataFenp(List richiesteDaAggiornare, String nomeFile) throws Exception{
        MnpFenpXmlRichiesteOut fenpRichOut = null;
        // The list holds every request whose nomeFile is this file, so only the requests written
        // into it advance.
        for (int i=0; i<richiesteDaAggiornare.size(); i++) {
            fenpRichOut = (MnpFenpXmlRichiesteOut)richiesteDaAggiornare.get(i);
            try {
                // A refused transition is logged and the loop goes on with the next request. Any
                // other exception stops the loop.
                RequestManagerHZ.avanzaStatoInInviataFenp(fenpRichOut,log);
            } catch (mnp.exception.StateTransitionNotPossibleException e) {
                log.write("9999", "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="+ fenpRichOut.getIdRichiesta());
            }
        }
    }


    /**
    * Reimposta a uno il campo da_processare e resetta i valori dataInvioRichiesta e nomeFile
    * @param fenpOut record da resettare
    */
   private void ripristinaRichiesteNonInviate(MnpFenpXmlOut fenpOut) throws Exception {
       MnpFenpXmlRichiesteOutDAO richDao = new MnpFenpXmlRichiesteOutDAO();
       // An empty list leaves nothing to reset and raises no error.
       List richiesteToReset = richDao.findByProperty("nomeFile",fenpOut.getNomeFile());
       Iterator iter = richiesteToReset.iterator();
       while (iter.hasNext()) {
           MnpFenpXmlRichiesteOut requestToReset = (MnpFenpXmlRichiesteOut)iter.next();
           // This undoes what generaXMLOut set, so the request is free to be picked up again and
           // put into a new file.
           requestToReset.setDaProcessare(new Long(1));
           requestToReset.setDataInvioRichiesta(null);
           requestToReset.setNomeFile(null);
           richDao.merge(requestToReset);
       }
   }   
}
