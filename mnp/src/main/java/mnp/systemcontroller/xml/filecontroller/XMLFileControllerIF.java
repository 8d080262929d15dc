/*
 * Defines the contract the XML file controllers implement, together with integer codes for the
 * file types. The value 8 (ACK_CTR) is the same literal that canSendToOlo uses to send to the
 * file's sender instead of its recipient.
 */
package mnp.systemcontroller.xml.filecontroller;

import mnp.exception.xml.NotValidXMLException;
import mnp.objects.FileXMLToProcess;
import mnp.xml.parser.FileXML;

public interface XMLFileControllerIF
{
    /**
     * These codes run from 1 to 12, one per file type, and are compared against the integer file
     * type read from the XML.
     */
    public static final int ATTIVAZIONE_CTR           = 1;
    public static final int VALIDAZIONE_CTR           = 2;
    public static final int PORTING_CTR               = 3;
    public static final int ANNULLAMENTO_CTR          = 4;
    public static final int PRESAINCARICO_CTR         = 5;
    public static final int ESPLETAMENTO_CTR          = 6;
    public static final int CESSAZIONE_CTR            = 7;
    public static final int ACK_CTR                   = 8;
    public static final int PROGETTOADHOC_CTR 			= 9;
    public static final int TRASFERIMENTOCREDITO_CTR 	= 10;
    public static final int SBLOCCOCREDITOANOMALO_CTR	= 11;
    public static final int SBLOCCOIMPORTO_CTR	= 12;


    /**
     * Returns 0 when the file passes. It throws when the XML is invalid or the internal and
     * external types differ, and otherwise returns a nonzero format code.
     */
    public int checkFileXML (String filexml, String tipofile, String nomefile) throws NotValidXMLException,Exception;

    public void sendFile (FileXML aFile) throws Exception;

    /**
     * Callers must handle a null return as well as an array.
     */
    public FileXMLToProcess[] generaXML () throws Exception;

    public FileXML generaXML (String nomefile, String errMsg) throws Exception;

    public void aggiornaRichiesteDopoGenerazioneFile (FileXMLToProcess fileToSend)throws Exception;

    /**
     * This is meaningful only after checkFileXML has parsed a file.
     */
    public FileXML getFileXML ();

    public void manageAcqFile (FileXML fileXML) throws Exception;

    public void aggiornaRichiestaPrimaGenerazioneFile () throws Exception;

    public void manageAcqACK (FileXML fileXML) throws Exception;

    public void manageInvioACK (FileXML fileXML) throws Exception;
}
