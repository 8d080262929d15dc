package mnp.systemcontroller.xml.filecontroller;

import java.util.Date;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.log.ProcessLogger;
import mnp.objects.FileXMLToProcess;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;

/**
 * Base class for message files. It runs the shared format and arrival-time checks, and its send
 * and post-generation defaults throw until a subclass overrides them.
 */
public abstract class XMLFileMessageController extends XMLFileController {

  public XMLFileMessageController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception {
    super(configIF,log);
  }

   protected abstract int checkFileXMLFormat(String filexml,String tipofile,String nomefile) throws Exception;

  public void aggiornaRichiesteDopoGenerazioneFile (FileXMLToProcess fileToSend) throws Exception {
    throw new UnsupportedOperationException();
  }

  /**
   * Checks run in a fixed order and the first non-zero code is returned: 3 for the file name, then
   * the type-specific codes, then 1 or 1000 for arrival time.
   */
  protected int checkXMLFormat(String filexml, String tipofile, String nomefile) throws Exception {

    int result=-1000;

    //Controlli comuni a tutti i file di messaggi
    if((result=checkCommonMessageFormat(filexml,tipofile,nomefile)) != 0) return result;

    //Controlli specifici da fare su tipi di file
    if((result=checkFileXMLFormat(filexml,tipofile,nomefile)) != 0) return result;

    //effettua i controlli 1000
    if((result = checkTimeArrivalFeatures(filexml,tipofile,nomefile)) != 0) return result;

    return 0;
  }


  private int checkCommonMessageFormat(String filexml,String tipofile, String nomefile) throws Exception{

    // Verifica se il nome del file è correttamente nel formato
    if(!Func.checkFile(nomefile,fileXML)) return 3;

    return 0;
  }

  // Restituisce 1 per un file gia' ricevuto, 1000 se ricevuto da oltre un'ora senza ACK inviato
  protected int checkTimeArrivalFeatures(String filexml,String tipofile, String nomefile) throws Exception{
    FileXMLDAO fileXMLDAO=null;
    Date data_eff;
    boolean ackInviato;
    fileXML.getFileName().getMittente();
    fileXMLDAO = new FileXMLDAO();
    data_eff = fileXMLDAO.getDataRicezioneFile(nomefile);
    int unora = (60*60*1000); //1 hours in milliseconds

    // A null date means the file was never received before, which gives 0. Once an ACK has been
    // sent, the result is 1 however old the file is.
    if(data_eff!=null) {
      ackInviato = fileXMLDAO.isAckSentFor(nomefile);
      if(!ackInviato) {
        Date now = new Date();
        // The comparison is strict, so a gap of exactly 3,600,000 ms still returns 1, while
        // 3,600,001 ms returns 1000.
        if (now.getTime()-data_eff.getTime()>unora) {
          return 1000;
        }else{
          return 1;
        }
      }
      else {
        return 1;
      }
    }

    return 0;
  }



  protected void invioFile(FileXML aFile)
      throws Exception {
    throw new UnsupportedOperationException();
  }



  // Invio di un ACK per i file ricevuti da gestire
  public void manageInvioACK(FileXML fileXML) throws Exception {
    log.write("9999", "Niente da fare sull'invio dell'ACK");
  }


  public void manageAcqACK(FileXML fileXML) throws Exception {
    log.write("9999", "Niente da fare sulla ricezione dell'ACK");
  }

}
