/*
 * Serves as the shared base for the XML file controllers. It keeps the logger, the DAOs, the
 * configuration and the most recently parsed file. checkFileXML parses and validates the raw XML
 * into the fileXML field, so getFileXML returns a real parsed file only after that call. Before
 * it, the field holds an empty FileXML. Sending goes through sendFile to the subclass's invioFile.
 * Most other operations throw UnsupportedOperationException, so each subclass overrides only what
 * its file type supports.
 */
package mnp.systemcontroller.xml.filecontroller;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.OloDAO;
import mnp.exception.xml.NotValidXMLException;
import mnp.exception.xml.XMLCriticalException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.FileXMLToProcess;
import mnp.objects.LogInfo;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

public abstract class XMLFileController implements XMLFileControllerIF, Loggable
{
    protected ProcessLogger log;
    protected FileXML fileXML = null;
    protected FileXMLDAO fileXMLDAO = null;
    protected OloDAO oloDAO = null;
    protected XMLControllerConfigIF configIF = null;

    /**
     * If creating any collaborator fails, the class name and error are printed and the exception
     * is rethrown, so no half-built controller is returned.
     */
    public XMLFileController (XMLControllerConfigIF configIF, ProcessLogger log) throws Exception
    {
        try
        {
            this.log = log;
            this.fileXML = new FileXML ();
            this.fileXMLDAO = new FileXMLDAO ();
            this.oloDAO = new OloDAO ();
            this.configIF = configIF;
        }
        catch (Exception ex)
        {
            System.out.println ("Errore nella inizializzazione di: " + this.getClass ().getName () +  ex.toString ());
            ex.printStackTrace ();
            throw ex;
        }
    }

    /**
     * Validity failures arrive as exceptions from checkXMLValidity, not as return codes. Only a
     * nonzero format code is returned; otherwise the result is 0. The -1000 default is always
     * overwritten before it could be returned.
     */
    public int checkFileXML (String filexml, String tipofile, String nomefile) throws Exception
    {
        int result = -1000; //valore di default

        //controllo la validita XML
        checkXMLValidity (filexml, tipofile, nomefile);

        //Controllo il formato dell'XML
        if ((result = checkXMLFormat (filexml, tipofile, nomefile)) != 0)
            return result;

        return 0;
    }

    /**
     * This delegates directly to the subclass's invioFile with no extra checks. canSendToOlo is
     * not consulted here.
     */
    public void sendFile (FileXML aFile) throws Exception
    {
        invioFile (aFile);
    }

    protected abstract int checkXMLFormat (String filexml, String tipofile, String nomefile) throws Exception;

    protected abstract void invioFile (FileXML fileXML) throws Exception;

    public FileXMLToProcess[] generaXML () throws Exception
    {
        throw new UnsupportedOperationException ("metodo: generaXML() non consentito per il tipo di file");
    }

    public FileXML generaXML (String nomefile, String errMsg) throws Exception
    {
        throw new UnsupportedOperationException ("metodo: generaXML(....) non consentito per il tipo di file");
    }

    public void aggiornaRichiesteDopoGenerazioneFile (FileXMLToProcess fileToSend) throws Exception
    {
        throw new UnsupportedOperationException ();
    }

    /**
     * This is a no-op by default, unlike the other optional operations, which throw. Calling it on
     * a controller that does not override it is harmless.
     */
    public void aggiornaRichiestaPrimaGenerazioneFile () throws Exception
    {
    }

    /**
     * This replaces this.fileXML with the newly parsed file before validating it, so the field
     * changes even when validation then throws. A non-numeric tipofile makes Integer.parseInt
     * throw NumberFormatException.
     */
    private int checkXMLValidity (String filexml, String tipofile, String filename) throws Exception
    {
        FileXMLDAO fileXMLDAO = new FileXMLDAO ();

        XMLParser parser = new XMLParser ();

        this.fileXML = parser.getFileXML(filexml, filename, false);

        String validityMsg = this.fileXML.getValidityMsg ();

        // The parser's message must equal OK, ignoring case. Any other text becomes the
        // NotValidXMLException message.
        if (!validityMsg.equalsIgnoreCase ("OK"))
            throw new NotValidXMLException (validityMsg);

        int internalType = this.fileXML.getTipo_file ();
        int externalType = Integer.parseInt (tipofile);

        if (internalType!=externalType)
        {
            log.write ("9999", "TIPOFILE ESTERNO E INTERNO NON CORRISPONDENTI PER IL FILE XML " + filename);
            throw new XMLCriticalException ();
        }
        return 0;
    }

    public FileXML getFileXML ()
    {
        return this.fileXML;
    }

    public FileXMLDAO getFileXMLDAO ()
    {
        return this.fileXMLDAO;
    }

    /**
     * Type 8 files are checked against their sender's flag; all other types are checked against
     * their recipient's flag. A flag value of exactly 1 allows sending, and any other value
     * refuses it.
     */
    protected boolean canSendToOlo (FileXML aFile) throws Exception
    {
        int ret = 0;
        // Gli ACK si inviano al mittente del file a cui si riferiscono
        if (aFile.getTipo_file () == 8)
            ret = oloDAO.getOloFlagInvio (aFile.getFileName ().getMittente ());
        // gli altri file xml si inviano al destinatario
        else
            ret = oloDAO.getOloFlagInvio (aFile.getFileName ().getDestinatario ());
        return (ret==1);
    }

    public void manageAcqFile (FileXML fileXML) throws Exception
    {
        throw new UnsupportedOperationException ("metodo: manageAcqFile(...) non consentito per il tipo di file");
    }

    public void manageAcqACK (FileXML fileXML) throws Exception
    {
        throw new UnsupportedOperationException ("metodo: manageAcqACK(...) non consentito per il tipo di file");
    }

    public void manageInvioACK (FileXML fileXML) throws Exception
    {
        throw new UnsupportedOperationException ("metodo: manageInvioACK(...) non consentito per il tipo di file");
    }

    /**
     * The process name is the runtime subclass name, so each concrete controller logs under its
     * own name. The paths and log types come from Resources.
     */
    public LogInfo getLogInfo () throws Exception
    {
        LogInfo logInfo = new LogInfo ();

        logInfo.setProcess (this.getClass ().getName ());
        logInfo.setLogPath (Resources.getLogPath ());
        logInfo.setTypeInfo (Resources.getTypeInfo ());
        logInfo.setTypeDebug (Resources.getTypeDebug ());
        logInfo.setTypeError (Resources.getTypeError ());

        return logInfo;
    }
}
