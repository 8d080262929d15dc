/*
 * Base for the senders that turn pending request records into validated XML files, one batch per
 * sender/recipient pair. notifica drives the work: prelevaRecord loads the records into recs, then
 * creaXmlFiles cuts them into chunks of at most maxRequestsPerFile. generaXmlFile names, builds
 * and validates one FileXML per chunk, and creaXmlFiles adds it to xmlFiles. recs and xmlFiles are
 * instance state shared by these steps and overwritten on every notifica call, so a caller must
 * read xmlFiles before calling notifica again.
 */
package mnp.xml.senders;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.FileXMLLoaderDAO;
import mnp.database.dao.OloDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.FileName;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

public abstract class AbstractNotificatore implements Loggable {

    /**
     * Files produced by the latest notifica call; package-private, so subclasses in this package
     * read it directly.
     */
    Vector xmlFiles;
    /**
     * Records loaded by prelevaRecord for the current pair and split into files by creaXmlFiles;
     * null means there is nothing to send.
     */
    RichiestaXMLAOM[] recs;
    /**
     * Compile-time switch for the 9999 trace lines written around each phase of notifica.
     */
    protected static final boolean LOG = true;
    protected int tipo_messaggio;
    protected int tipo_file;
    protected String processType;
    protected String tipoNotifica;
    protected ProcessLogger log;
    protected OloDAO oloDAO = new OloDAO();
    /**
     * Result array that subclasses fill with the files gathered across all of their notifica
     * calls.
     */
    protected FileXML[] fileXMLgenerati;
    /**
     * Upper bound on records per file, read from the configuration; it must be positive, because
     * creaXmlFiles advances by this many records on each step.
     */
    protected int maxRequestsPerFile;

    /**
     * Builds the ProcessLogger first, with this object as the logged process, then reads the chunk
     * size; a failure in either is printed and rethrown. An unsupported tipo_messaggio only prints
     * a stack trace and leaves tipoNotifica null.
     */
    public AbstractNotificatore(XMLControllerConfigIF xmlConfigIF, int tipo_messaggio, String processType, int tipo_file) throws Exception {
        super();

        this.tipo_messaggio = tipo_messaggio;
        this.processType = processType;

        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(null);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);

            maxRequestsPerFile = xmlConfigIF.getMaxRequests();

        } catch (Exception ex) {
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }

        this.tipo_file = tipo_file;
        try {
            tipoNotifica = getTipoNotifica(tipo_messaggio);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Loads the pending records of tipo_messaggio for one sender/recipient pair into recs,
     * replacing the earlier batch.
     */
    protected void prelevaRecord(String mittente, String destinatario) throws Exception {
        FileXMLLoaderDAO db = new FileXMLLoaderDAO();
        recs = db.getListaMNPRecord(tipo_messaggio, mittente, destinatario);
    }

    /**
     * Runs one pair end to end. xmlFiles is replaced first, so it stays empty if loading fails or
     * finds nothing. A DB error is logged with code 0005 and rethrown as a new Exception with a
     * fixed message; a null recs ends the call without generating files.
     */
    protected void notifica(String mittente, String destinatario) throws Exception {
        // fase 1 : estrae i record con la richiesta
        xmlFiles = new Vector();
        try {
            if (LOG) {
                log.write("9999", getClass().getName() + " INIZIO PRELEVA_RECORD");
            }
            this.prelevaRecord(mittente, destinatario);
            if (LOG) {
                log.write("9999", getClass().getName() + " FINE PRELEVA_RECORD");
            }
        } catch (Exception ex) {
            log.write("0005", "");
            throw new Exception("Errore in lettura dal DB durante il prelevamento dei record da inviare");
        }

        if (recs == null) {
            return;
        }
        // fase 2 : genera i files XML
        if (LOG) {
            log.write("9999", getClass().getName() + " INIZIO CREA_XML_FILES");
        }
        creaXmlFiles(mittente, destinatario);
        if (LOG) {
            log.write("9999", getClass().getName() + " FINE CREA_XML_FILES");
        }

        int size = getSize();
        if (size == 0) {
            return;
        }
    }

    /**
     * Cuts recs into consecutive chunks of at most maxRequestsPerFile and builds one file per
     * chunk, in record order: 250 records with a limit of 100 give chunks of 100, 100 and 50, and
     * an empty recs gives no files. A chunk whose file fails to build or validate is printed to
     * standard output and skipped, while the other chunks still produce files.
     */
    protected void creaXmlFiles(String mittente, String destinatario) throws Exception {
        RichiestaXMLAOM rich[] = null;
        int num = 0;
        for (int nextIdx = 0; nextIdx < recs.length; nextIdx += num) {
            if ((recs.length - nextIdx) > maxRequestsPerFile) {
                num = maxRequestsPerFile;
            } else {
                num = recs.length - nextIdx;
            }
            rich = new RichiestaXMLAOM[num];
            System.arraycopy(recs, nextIdx, rich, 0, num);
            try {
                FileXML aFile = generaXmlFile(rich, mittente, destinatario);
                if (aFile != null) {
                    xmlFiles.addElement(aFile);
                }
            } catch (Exception e) {
                System.out.println("Errore nella generazione di un file XML: " + e.toString());
            }
        }
    }

    /**
     * Builds one FileXML for a chunk: a fresh name from createNomeFile, a FILENAME header derived
     * from that name, then a round trip through XMLParser to check the generated XML. The object
     * returned is the one built here, not the parsed copy; validation only decides between logging
     * 0031 and logging 0030 and throwing.
     */
    protected FileXML generaXmlFile(RichiestaXMLAOM rich[], String mittente, String destinatario) throws Exception {
        FileXML aFile = new FileXML();
        FileName fNameObj = new FileName();
        String fileName = createNomeFile(mittente, destinatario);
        SimpleDateFormat sdfNomeFile = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String data, ora, dataora, id_file;
        // The offsets assume a four-character mittente and destinatario: for TIMG, a 14-digit
        // timestamp, NPTS and 00042, characters 4 to 17 hold the timestamp and everything from 22
        // on is the progressive, 00042.
        dataora = fileName.substring(4, 18);
        // Parsing and formatting both use the JVM default zone, so DATA and ORA keep the same
        // digits as the name, even though the name was formatted in ECT.
        Date date = sdfNomeFile.parse(dataora);
        data = sdf.format(date).substring(0, 10);
        ora = sdf.format(date).substring(11);
        id_file = fileName.substring(22, fileName.length());

        fNameObj.setData(data);
        fNameObj.setOra(ora);
        fNameObj.setMittente(mittente);
        fNameObj.setDestinatario(destinatario);
        fNameObj.setId_file(id_file);
        // The effective date is the current time in the JVM default zone, not in the zone used for
        // the name.
        fNameObj.setData_eff(sdfNomeFile.format(new Date()));
        fNameObj.setNomeFile(fileName);

        String content = "<FILENAME>\n" +
                "<MITTENTE>" + mittente + "</MITTENTE>\n" +
                "<DATA>" + data + "</DATA>\n" +
                "<ORA>" + ora + "</ORA>\n" +
                "<DESTINATARIO>" + destinatario + "</DESTINATARIO>\n" +
                "<ID_FILE>" + id_file + "</ID_FILE>\n" +
                "</FILENAME>";

        fNameObj.setContent(content);

        aFile.setTipo_file(tipo_file);
        aFile.setOggettoRichiestaSeq(rich);
        aFile.setFileName(fNameObj);

        XMLParser parser = new XMLParser();
        String xml = aFile.getXML();
        FileXML retFile = parser.getFileXML(xml, fileName);
        // Any validity message other than OK, compared ignoring case, rejects the file.
        if (!retFile.getValidityMsg().equalsIgnoreCase("OK")) {
            log.write("0030", fileName + " " + retFile.getValidityMsg());
            throw new Exception("Il file XML generato non è valido : " + retFile.getValidityMsg());
        } else {
            log.write("0031", retFile.getFileName().getNomeFile());
        }

        return aFile;
    }

    /**
     * Name layout: mittente, then the current time as yyyyMMddHHmmss in the ECT zone, then
     * destinatario, then the last five digits of the progressive from FileXMLDAO.
     */
    protected String createNomeFile(String mittente, String destinatario) throws Exception {
        FileXMLDAO db = new FileXMLDAO();

        StringBuffer b = new StringBuffer();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        TimeZone tz = TimeZone.getTimeZone("ECT");
        String sProg = "";

        if (tz != null) {
            sdf.setTimeZone(tz);
        }

        String datePart = sdf.format(new Date());
        int prog = db.getMaxProgressive();
        // Pads to five digits by prefixing zeros and keeping the last five characters: 42 becomes
        // 00042, while 123456 becomes 23456.
        sProg = "00000" + prog;
        sProg = sProg.substring(sProg.length() - 5, sProg.length());
        b.append(mittente).append(datePart).append(destinatario).append(sProg);

        return b.toString();

    }

    /**
     * When the hybrid-check flag in Resources is YES and value equals the configured internal
     * operator code (ignoring case), returns the configured external code and logs the swap;
     * otherwise returns value unchanged.
     */
    private String getCodOperatoreWithCopf(String value) {

        String res = value;
        if ("YES".equalsIgnoreCase(Resources.getFLAG_CHECK_COD_OPERATORE_COOP_HYBRID())) {
            if (value.equalsIgnoreCase(Resources.getCHECK_COD_OPERATORE_COPF_INT())) {
                res = Resources.getCHECK_COD_OPERATORE_COPF_EXT();
                log.write("9999", "Codice operatore :" + value + " In uscita deve avere: " + res);
            }
        }
        return res;
    }

    /**
     * Counts the files from the latest notifica call, or 0 before the first call.
     */
    public int getSize() {
        return (xmlFiles != null ? xmlFiles.size() : 0);
    }

    /**
     * Maps a message type code to the label kept in tipoNotifica; several codes share one label,
     * and any unlisted code throws.
     */
    private String getTipoNotifica(int tipoMsg) throws Exception {
        switch (tipoMsg) {
            case 0:
                return "Presa in Carico";
            case 1:
                return "Validazione";
            case 2:
            case 21:
            case 26:
                return "Espletamento/Espletamento NPTS";
            case 3:
            case 25:
                return "Attivazione";
            case 4:
                return "Trasferimento Credito";
            case 5:
                return "Sblocco Credito Anomalo";
            case 6:
                return "Sblocco Importo";
            case 20:
                return "Porting";
            case 27:
                return "Cessazione";
            case 40:
                return "Annullamenti Donating";
            case 41:
                return "Annullamenti AOM";
            case 50:
                return "Attivazione HOC";
            default:
                throw new Exception("Unsupported message type in getTipoNotifica(" + tipoMsg + ");");
        }
    }

    /**
     * Supplies logging settings from Resources, tagged with the runtime class name so that each
     * concrete sender logs under its own name.
     */
    @Override
    public LogInfo getLogInfo() throws Exception {
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }
}
