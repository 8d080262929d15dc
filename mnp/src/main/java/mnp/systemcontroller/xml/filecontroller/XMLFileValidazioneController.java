package mnp.systemcontroller.xml.filecontroller;

import java.io.IOException;
import java.io.InterruptedIOException;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.controller.RequestController;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.exception.NonExistantRequestException;
import mnp.exception.RequestIncompatibleException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatoreValDonor;
import mnp.xml.senders.XMLSender;

/**
 * Handles the validation flow: incoming validation notifications for recipient requests, ACKs for
 * donor requests, and generation of donor validation files.
 */
public class XMLFileValidazioneController extends XMLFileMessageController {

  
  /**
   * 
   * @param configIF
   * @param log
   * @throws Exception
   */
  public XMLFileValidazioneController(XMLControllerConfigIF configIF, ProcessLogger log)throws Exception{
    super(configIF, log);
  }
  
  /**
   * Returns 0 when Func.checkNotifica answers "OK" in any letter case for this.fileXML and
   * tipofile, and 8 for any other answer.
   */
  protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile)throws Exception{
    int ret = 0;
    
    if(!(Func.checkNotifica(this.fileXML, tipofile)).equalsIgnoreCase("OK"))
    {
      ret = 8;
    }
    
    return ret;
  }

  
  /**
   * Funzionalita di alto livello relativa alla acquisizione di un file generico
   * 
   * @param fileXML Oggetto di utility rappresentante il file con la lista degli oggetti
   * richiesta_aom
   * 
   **/  
  public void manageAcqFile(FileXML fileXML) throws Exception {
    
    RichiestaXMLAOM[] msgList = null;
    RichiestaRecipient richRec = null;
    
    int imsgRichNotifica = -10;
    int quanti = -10;
    String id_rich = null;
    
    RichiestaRecipientDAO  richRecDAO = new RichiestaRecipientDAO();
    
    // Acquisition here does nothing but set the dequeue flag of the incoming file to 0.
    fileXMLDAO.setDaScodareFileXmlIn(fileXML.getFileName().getNomeFile(), 0);
    
  }
  
  /**
   * Funzionalita di alto livello relativa alla gestione delle notifiche di validazione
   * 
   * @param fileXML Oggetto di utility rappresentante il file con la lista degli oggetti
   * richiesta_aom
   * 
   **/ 
  
  public void manageInvioACK(FileXML fileXML) throws Exception{
    log.write("9999", "Start manageInvioACK");
    RichiestaXMLAOM[] msgList = null;
    RichiestaRecipient richRec = null;
    
    int imsgRichNotifica = -10;
    int quanti = -10;
    String id_rich = null;
    String nomeFile = fileXML.getFileName().getNomeFile();
    log.write("9999", "ACK validazione manageInvioACK nomefile:" + nomeFile);
    
    RichiestaRecipientDAO  richRecDAO = new RichiestaRecipientDAO();

    // The cast fails with ClassCastException if the file holds other request objects.
    msgList = (RichiestaXMLAOM[]) fileXML.getOggettoRichiestaSeq();
    quanti = msgList.length;

    for (int i = 0; i < quanti; i++) 
    {
      id_rich = msgList[i].getCodice_richiesta_recipient(); 
      log.write("9999", "id_rich " + id_rich);
      // On the recipient side the code from the file is used as the request id as it stands, with
      // no operator prefix.
      msgList[i].setId_richiesta(id_rich);
      
      // A non-numeric status throws NumberFormatException, which none of the catches below handle,
      // so the remaining records are not processed.
      imsgRichNotifica = Integer.parseInt(msgList[i].getStato_richiesta_notifica());
      
      int stato = -1;
      try{
        //Carico la richiesta
        richRec = richRecDAO.loadRecipientRequest(id_rich);

        if(null == richRec){
          throw new NonExistantRequestException();
        }
        
        log.write("9999", "Ottenuta richiesta richRec");
        
        String msisdnFromFileValidazione = msgList[i].getMsisdn();
        String msisdnFromDb = richRec.getMsisdn();
        // On a mismatch the request is left in its current state and the loop moves on to the next
        // record.
        if(!msisdnFromDb.equals(msisdnFromFileValidazione)) {
          log.write("9999", "SKIP request [" + id_rich + "] on MSISDN mismatch: "
              + "Validation file [" + nomeFile + "] has [" + msisdnFromFileValidazione + "]"
              + " vs [" + msisdnFromDb + "] in table [MNP_GESTIONE_RICHIESTA_REC]");
          
          continue;
        } 
        
        // The donor code stored on the request must match the sender of the file, so a file can
        // only change requests addressed to the operator that sent it.
        String oloDonorFromFileValidazione = fileXML.getFileName().getMittente();
        String oloDonorFromDb = richRec.getCodice_operatore_donating();
        
        if(!oloDonorFromDb.equals(oloDonorFromFileValidazione)) {
          log.write("9999", "SKIP request [" + id_rich + "] on Donor OLO code mismatch: "
              + "Validation file [" + nomeFile + "] has [" + oloDonorFromFileValidazione + "]"
              + " vs [" + oloDonorFromDb + "] in table [MNP_GESTIONE_RICHIESTA_REC]");
          
          continue;
        }
        
        log.write("9999", "msisdnFromFileValidazione " + msisdnFromFileValidazione);
        log.write("9999", "msisdnFromDb " + msisdnFromDb);
        log.write("9999", "oloDonorFromFileValidazione " + oloDonorFromFileValidazione);
        log.write("9999", "oloDonorFromDb " + oloDonorFromDb);
        
        
        RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richRec);

        //Vedo se si tratta di una richiesta positiva, negativa o sospesa
        log.write("9999", "imsgRichNotifica " + imsgRichNotifica);
        // 0 validates, 1 rejects and 10 suspends. Any other code throws a plain Exception that
        // escapes the loop and stops the rest of the file.
        switch (imsgRichNotifica) {
        case 0:
          // ACCETTAZIONE
          stato = 8;
          recipientBO.avanzaStatoInValidata(msgList[i],fileXML,log);
          break;
        case 1:
          // RIFIUTATA
          stato = 7;
          recipientBO.avanzaStatoInRifiutata(msgList[i],fileXML,log);    
          break;
        case 10:
          // SOSPENSIONE
          stato = 15;
          recipientBO.avanzaStatoInSospesa(msgList[i],fileXML,log);   
          break;
        default:
          // Nel caso di flusso notifica non devo avere il caso di conferma... quindi esco
          throw new Exception("codice richiesta notifica non ammesso");
        }    
      }catch (NonExistantRequestException ne) {
        log.write("0055", id_rich);
      }catch (StateTransitionNotPossibleException e) {
        log.write("9999", "StateTransitionNotPossibleException:" +
            "Impossibile transire di stato per la richiesta: "  + id_rich);
      }catch (RequestIncompatibleException rex) {
        log.write("9999", "RequestIncompatibleException:" +
            "Impossibile transire di stato per la richiesta: "  + id_rich);
      }
    }

  }

  
  /**
   * Funzionalita relativa alla effettiva sposdizione del file XML
   * 
   * @param fileXML Oggetto contenente i dati del file XML da spedire.
   * 
   **/  
  protected void invioFile(FileXML fileXML) throws Exception{
    String nomeFile = null;
    int tipoFile = -1;
    String tipoProcesso = null;
    int num_invii = -1;
    try{
      
      nomeFile = fileXML.getFileName().getNomeFile();
      tipoFile = fileXML.getTipo_file();
      tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);
      
      log.write("9999", "invioFile NomeFile:" + nomeFile + ";TipoFile: " + tipoFile + ";TipoProcesso: " + tipoProcesso);
      log.write("9999", "Eseguo update NomeFile:" + nomeFile + ";TipoFile: " + tipoFile + ";TipoProcesso: " + tipoProcesso);
      // The file is marked as sent, its send counter is incremented and its send date is set
      // before the actual send. If the send then fails, the attempt is already recorded.
      fileXMLDAO.setDaInviare(nomeFile, 2);
      
      num_invii = fileXMLDAO.incrementaInvii(nomeFile);

      fileXMLDAO.setDataInvioFile(nomeFile);
      
      log.write("9999", "Eseguo spedizione effettiva NomeFile:" + nomeFile);
      XMLSender.sendXML(fileXML.getXML() , String.valueOf(fileXML.getTipo_file()), nomeFile, fileXML.getFileName().getDestinatario());
      
    }
    catch(InterruptedIOException tex) {
        log.write("0076", nomeFile + ", reason: " +  tex.toString());
        throw tex;
    }
    catch(IOException ioex) {
        log.write("0072",fileXML.getFileName().getNomeFile()+" - "+fileXML.getFileName().getMittente());
        throw ioex;
    }
    catch(Exception ex) {
        log.write("0075",fileXML.getFileName().getNomeFile());
        ex.printStackTrace();
        throw ex;
    }    
  }
  

  
  /**
   * Il metodo si occupa di effettuare un controllo sui messaggi di notifica
   * e in funzione del loro stato attuale si passa allo stato accettata, stato
   * rifiutata o stato sospesa accettata
   * @param fileXML
   * @throws Exception
   */

  public void manageAcqACK(FileXML fileXML) throws Exception{
    String nomeFile = null;
    int tipoFile = -1;
    String tipoProcesso = null;
    try{

      nomeFile = fileXML.getFileName().getNomeFile();
      tipoFile = fileXML.getTipo_file();
      tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);

      //Richiesta interna di update dello stato per tutte le richieste contenute nel messaggio
      log.write("9999", "Eseguo transizione di stato richieste spedizione file ACK riferito a NomeFile:" + nomeFile + ";TipoFile: " + tipoFile + ";TipoProcesso: " + tipoProcesso);
      RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
      int imsgRichNotifica = -1;
      for(int i=0;i < elencoRichieste.length;i++){
        imsgRichNotifica = Integer.parseInt(elencoRichieste[i].getStato_richiesta_notifica());
        // The donor request id is the file's destinatario plus "_" plus the recipient request
        // code, the same form built from the recipient operator code when the file is generated.
        String id_richiesta = fileXML.getFileName().getDestinatario() + "_" + elencoRichieste[i].getCodice_richiesta_recipient();
        elencoRichieste[i].setId_richiesta(id_richiesta);

        RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);

        //Vedo se si tratta di una richiesta positiva, negativa o sospesa
        int stato = -1;
        try{
          // 0 accepts, 1 rejects, 2 leaves the state unchanged and 10 moves to suspended-accepted.
          // Any other code aborts the whole file through the outer catch.
          switch(imsgRichNotifica)
          {
            case 0:
              // ACCETTAZIONE
              stato = 9;
              donorBO.avanzaStatoInAccettata(fileXML,log);
            break;
            case 1:
              // RIFIUTATA
              stato = 10;
              donorBO.avanzaStatoInRifiutata(fileXML,log);      
            break;
            case 2:
              // nessuna transizione di stato
            break;
            case 10:
              // SOSPENSIONE
              stato = 20;
              donorBO.avanzaStatoInSospesaAccettata(fileXML,log);   
            break;
            default:
              // Nel caso di flusso notifica non devo avere il caso di conferma... quindi esco
              throw new Exception("Stato richiesta notifica non ammesso");
          }
        }catch(StateTransitionNotPossibleException ex){
          // A refused transition is logged with the target state and skips only this request.
          log.write("9999", "Transazione di stato in " + stato + " non possibile per idRichiesta:" + id_richiesta);
        }
      }//for elencoRichieste
    }
    catch(Exception ex){
      log.write("9999", "Errore durante il processamento ACk per file :" + fileXML.getFileName().getNomeFile());
      ex.printStackTrace();
      throw ex;
    }
  }

  
  

  
  public FileXMLToProcess[] generaXML() throws Exception{
  
    FileXMLToProcess[] ret = null;
    
    //Creo il generatore XML
    NotificatoreValDonor genDonor = new NotificatoreValDonor(this.configIF);
    
    FileXML[] fXML = genDonor.generazioneXMLFiles();
    
    // A null from the generator means there is nothing to send, and it is passed on as null rather
    // than as an empty array.
    if(fXML == null) return null;
    
    ret = new FileXMLToProcess[fXML.length];
    for(int i = 0;i < fXML.length; i++){
      ret[i] = new FileXMLToProcess();
      ret[i].setFileXML(fXML[i]);
      // Every generated file is tagged with process type "D".
      ret[i].setTipoProcesso("D");
    }
    return ret;
  }

  public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception {
    //Richiesta interna di update dello stato per tutte le richieste contenute nel messaggio
    RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileToSend.getFileXML().getOggettoRichiestaSeq();
    
    for(int j=0;j < elencoRichieste.length;j++){
      //Ottengo l'id richiesta concatenando il codice OLO con il cod richiesta recipient
      String id_richiesta = elencoRichieste[j].getCodice_operatore_recipient() + "_" + elencoRichieste[j].getCodice_richiesta_recipient();
      elencoRichieste[j].setId_richiesta(id_richiesta);

      RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);

      //Update dell'indicatore di da Inviare alla richiesta
      donorBO.getDTO().setDaInviare(new Long(0));
      donorBO.syncronizeData();

    }
  }

  public void aggiornaRichiestaPrimaGenerazioneFile()throws Exception{
    
    RequestController rc = new RequestController();
    // Cut-over dates are recalculated before the validation files are built.
    rc.ricalcolaDCOPerXmlValidazione();
    
  }
}
