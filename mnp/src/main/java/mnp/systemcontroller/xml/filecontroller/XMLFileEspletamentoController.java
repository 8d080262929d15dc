/*
 * Handles completion notification files in both directions, for requests of process types "R",
 * "V", "W", "D" and "P". On receipt, checkFileXMLFormat validates the file and manageAcqFile
 * applies each message to the request business object found by its id: notification state 4
 * records completion and 5 records the negative outcome. On sending, invioFile advances request
 * states only on the first attempt and then dispatches the XML. generaXML gathers new outgoing
 * files from four notifier generators and tags each with a process letter, and
 * aggiornaRichiesteDopoGenerazioneFile uses that tag to clear the pending flags on the requests a
 * file carries.
 */
package mnp.systemcontroller.xml.filecontroller;

import java.io.IOException;
import java.io.InterruptedIOException;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.AnagOperatori;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.exception.AcqEspleRecNotPossibleException;
import mnp.exception.NonExistantRequestException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.WaitException;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerPorting;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatoreEspleDonor;
import mnp.xml.senders.NotificatoreEsplePorting;
import mnp.xml.senders.NotificatoreEspleRec;
import mnp.xml.senders.NotificatoreNPTSDonor;
import mnp.xml.senders.XMLSender;

/**
 * Concrete message controller: the parent's checkXMLFormat calls checkFileXMLFormat after the
 * common file-name check and before the arrival-time checks, and returns the first nonzero code.
 */
public class XMLFileEspletamentoController extends XMLFileMessageController {

  public XMLFileEspletamentoController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception{
    super(configIF,log);
  }

  // CHECK controllo di un file XML di espletamento
  protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception {

    // Verifica del tipo di notifica
    if(!Func.checkNotifica(fileXML,tipofile).equalsIgnoreCase("OK")) {
      // Returns 8 unless the notification check returns "OK" (any case); it reads the inherited
      // fileXML object rather than the filexml string, and the first failing check decides the
      // code returned.
      return 8;
    }


    // Verifica se l'operatore donating espleta
    if(!Func.checkDonatingEsple(fileXML)) {
      // Returns 5 when the donating-operator completion check fails.
      return 5;
    }

    // Verifica se il mittente e' l'operatore donating, il recipient oppure uno dei 2 TP
    if(!Func.checkOperatore(fileXML)) {
      // Returns 6 when the sender is not one of the operators accepted by Func.checkOperatore.
      return 6;
    }

    // Zero lets the parent go on to the arrival-time checks.
    return 0;

  }

  // MANAGE MESSAGGI D'ACQUISIZIONE
  public void manageAcqFile(FileXML fileXML) throws Exception {
    FileXMLDAO         fileXMLDao  = null;
    RichiestaXMLAOM[] msgList      = null;
    RichiestaRecipient richRec     = null;
    // Campo integer per tracciare ogni singolo messaggio all'interno del file per recuperare il proprio dato
    int imsgRichNotifica=-10, quanti=-10;
    // Stringhe di appoggio
    String mittente=null, nomeFile=null,id_rich=null;
    RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();

    // Aggiornamento del file ricevuto
    fileXMLDao = new FileXMLDAO();
    // The received file's to-dequeue flag is cleared before any message is processed, so it stays
    // cleared even if a later message aborts the loop.
    fileXMLDao.setDaScodareFileXmlIn(fileXML.getFileName().getNomeFile(),0);
    msgList = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
    quanti  = msgList.length;

   /* per ogni singolo messaggio leggere il tipo di notifica nel campo stato_richiesta_notifica */
    for (int i=0; i<quanti; i++) {

      // On the receiving side the request id is the recipient request code as it stands, with no
      // operator prefix.
      msgList[i].setId_richiesta(msgList[i].getCodice_richiesta_recipient());

      // Parsing happens outside the try, so a non-numeric state throws NumberFormatException and
      // stops the remaining messages of the file.
      imsgRichNotifica = Integer.parseInt(msgList[i].getStato_richiesta_notifica());

      try {
        /* carica la richiesta dal db */
        id_rich = msgList[i].getCodice_richiesta_recipient();

        // The factory returns the business object for this id, and its macro process type picks
        // the branch below.
        RequestIF request = BoFactory.getBusinessRequest(id_rich);
        String processType = request.getMacroProcessType();

        mittente  = fileXML.getFileName().getMittente();
        nomeFile  = fileXML.getFileName().getNomeFile();
        if ("R".equals(processType)) {
          // For "R" the recipient row must exist; a null row raises NonExistantRequestException,
          // which is logged as 0055 below before the loop moves on.
          richRec = richRecDAO.loadRecipientRequest(id_rich);

          if (richRec == null) {
            throw new NonExistantRequestException();
          }
          RichiestaRecipientBO recipientBO = (RichiestaRecipientBO)request;

          switch (imsgRichNotifica) {
            // State 4 records completion as "DON" when the donating code equals the sender
            // ignoring case (donating "op1", sender "OP1" gives "DON"); any other sender is
            // recorded as "TP".
            case 4:
          /* nessun donating per TP ; TP per TP ; DON per DON*/
              if ((msgList[i].getCodice_operatore_donating()).equalsIgnoreCase(mittente))
                recipientBO.setEspletamento("DON", mittente, nomeFile, msgList[i].getData_cut_over(), log);
              else recipientBO.setEspletamento("TP", mittente, nomeFile, msgList[i].getData_cut_over(), log);
              break;

            // State 5 uses the same DON/TP choice but records the negative outcome, then logs it.
            case 5:
              if ((msgList[i].getCodice_operatore_donating()).equalsIgnoreCase(mittente))
                recipientBO.notificaEspletamentoKO("DON", mittente, msgList[i].getData_cut_over(), log);
              else recipientBO.notificaEspletamentoKO("TP", mittente, msgList[i].getData_cut_over(), log);

              log.write("9999", "Ricevuto porting KO per id_richiesta: " + id_rich + " nel file: " + fileXML.getFileName().getNomeFile());
              break;
            default:
              // Any other state throws an exception that no catch here handles, so the rest of the
              // file is not processed.
              throw new UnsupportedOperationException("Stato richiesta notifica errato");
          }

        }
        else if ("V".equals(processType)) {

          // For "V" only state 4 does anything; other states pass silently.
          switch (imsgRichNotifica) {

            case 4:
              RichiestaDonorVirtualeBO donorVirtualeBO = (RichiestaDonorVirtualeBO)request;
              donorVirtualeBO.setEspletamento( mittente, log);
              break;

          }
        } else if ("W".equals(processType)) {

          switch (imsgRichNotifica) {

            case 4:
              // The completion is applied only when isRVEsp is false and the state is 8, 10 or 11,
              // or isRVEsp is true and the state is 8; for example, state 10 with isRVEsp true is
              // only logged.
              RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO = (RichiestaRecipientVirtualeBO)request;

                   // se la RV è una variazione operatore di una NPSP non richiede un espletamento
            		if((!AnagOperatori.isRVEsp(richiestaRecipientVirtualeBO.getDTO())
                        	&& (richiestaRecipientVirtualeBO.getDTO().getStato().intValue() == 8
                        			|| richiestaRecipientVirtualeBO.getDTO().getStato().intValue() == 11
                        			|| richiestaRecipientVirtualeBO.getDTO().getStato().intValue() == 10)
                           )
            			|| (AnagOperatori.isRVEsp(richiestaRecipientVirtualeBO.getDTO())
                        	&& richiestaRecipientVirtualeBO.getDTO().getStato().intValue() == 8)) {

            	richiestaRecipientVirtualeBO.setEspletamento( mittente, log);
            }else {
            	log.write("9999","E' arrivata una notifica di espletamento ma il codice dell'AOM " +
            			"non e' stato eliminato dal campo di ESPLETAMENTO perche' lo stato della richiesta " +
            			richiestaRecipientVirtualeBO.getIdRichiesta() +
            			" e': " +
            			richiestaRecipientVirtualeBO.getDTO().getStato().intValue());
            }
            break;

          }
       } else {
          // An unknown process type propagates out of the loop and ends processing of the file.
          throw new Exception("Tipo processo non valido , processType: " + processType);
       }


      } catch (WaitException ex) {

        // WaitException is rethrown, leaving the later messages of the file unprocessed.
        throw ex;
      } catch (NonExistantRequestException ne) {
        log.write("0055", id_rich);
      } catch (StateTransitionNotPossibleException e){
      } catch (AcqEspleRecNotPossibleException e){
        // The state-transition exception just above is swallowed without logging; this one logs
        // 6912 and the loop continues.
        log.write("6912",id_rich);
      }
    }

  }

  // MANAGE MESSAGGI D'INVIO
  protected void invioFile(FileXML fileXML) throws Exception {
    String nomeFile=null, tipoProcesso=null;
    int    tipoFile=-1, num_invii=-1;
    try{

      // carico i dati del file da inviare
      nomeFile  = fileXML.getFileName().getNomeFile();
      tipoFile  = fileXML.getTipo_file();
      // The process type comes from the stored file record, found by file name through the
      // inherited fileXMLDAO.
      tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);

      // Imposto a False il flag DA_INVIARE
      log.write("9999", "Eseguo update NomeFile:" + nomeFile + ";TipoFile: " +
          tipoFile +";TipoProcesso: " + tipoProcesso);
      // DA_INVIARE is set to 2 before the counter update and the actual send.
      fileXMLDAO.setDaInviare(nomeFile,2);

      // Incremento i tentativi d'invio
      num_invii = fileXMLDAO.incrementaInvii(nomeFile);
      fileXMLDAO.setDataInvioFile(nomeFile);

      if (tipoProcesso.equals("D")) {

        // Donor files addressed to NPTS skip state handling and are only sent.
        if (!fileXML.getFileName().getDestinatario().equalsIgnoreCase("NPTS")) {
          RichiestaXMLAOM[] elencoRichieste;
          int imsgRichNotifica = -1;

          elencoRichieste = (RichiestaXMLAOM[]) fileXML.getOggettoRichiestaSeq();
          /* Gestione stato della richiesta: effettuo l'aggiornamento se sto inviando il file per la prima volta.
              In caso contrario esco senza fare nulla di nulla. */
          if (num_invii == 1 && !fileXML.getIsCanaleAlternativo()) {

            // Scorro il file dal primo all'ultimo messaggio
            for (int i = 0; i < elencoRichieste.length; i++) {

              // per ogni singolo messaggio leggere il tipo di notifica nel campo stato_richiesta_notifica
              imsgRichNotifica = Integer.parseInt(elencoRichieste[i].
                                                  getStato_richiesta_notifica());

              // The request id is the destination plus "_" plus the recipient request code, e.g.
              // "OPX" and "123" give "OPX_123".
              String id_richiesta = fileXML.getFileName().getDestinatario() +
                  "_" +
                  elencoRichieste[i].getCodice_richiesta_recipient();

              elencoRichieste[i].setId_richiesta(id_richiesta);

              // Creo l'oggetto di BO
              RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);

              try {
                // Only state 4 moves the donor request to completed; a refused transition is
                // ignored per message.
                if (imsgRichNotifica == 4) {
                  donorBO.avanzaStatoInEspletata(fileXML, log);
                }
              } catch (StateTransitionNotPossibleException ex) {
                /* Nessuna transizione di stato. */;
              }
            }
          }
        }
      } else if (tipoProcesso.equals("P")) {
        // Porting files have no NPTS exclusion; every first send on the normal channel updates
        // states.
        RichiestaXMLAOM[] elencoRichieste;

        int imsgRichNotifica = -1;

        RichiestaPorting richiestaPorting = null;

        RichiestaPortingDAO richPortingDAO = new RichiestaPortingDAO();

        elencoRichieste = (RichiestaXMLAOM[]) fileXML.getOggettoRichiestaSeq();
        /* Gestione stato della richiesta: effettuo l'aggiornamento se sto inviando il file per la prima volta.
              In caso contrario esco senza fare nulla di nulla. */
        if (num_invii == 1 && !fileXML.getIsCanaleAlternativo()) {

          // Scorro il file dal primo all'ultimo messaggio
          for (int i = 0; i < elencoRichieste.length; i++) {

            // per ogni singolo messaggio leggere il tipo di notifica nel campo stato_richiesta_notifica
            imsgRichNotifica = Integer.parseInt(elencoRichieste[i].
                getStato_richiesta_notifica());

            String id_richiesta = fileXML.getFileName().getDestinatario() +
                "_" +
                elencoRichieste[i].getCodice_richiesta_recipient();

            elencoRichieste[i].setId_richiesta(id_richiesta);

          // The porting request is loaded by the same composite id and is handed to
          // RequestManagerPorting.
          richiestaPorting = richPortingDAO.getRichiestaByID(id_richiesta);
          int stato = -1;
            try {
              if (imsgRichNotifica == 4) {
                // stato only feeds the log text: 6 for state 4, 7 for state 5, and it stays -1 for
                // any other state.
                stato = 6 ;
                RequestManagerPorting.avanzaStatoInEspletata(fileXML,richiestaPorting);
                log.write("0062",(elencoRichieste[i].getId_richiesta() + " - " + stato));
              }
              if (imsgRichNotifica == 5) {
                stato = 7 ;
                 RequestManagerPorting.avanzaStatoInNonEvasaInviata(fileXML,richiestaPorting);
                 log.write("0062", (elencoRichieste[i].getId_richiesta() + " - " + stato));
              }
            } catch (StateTransitionNotPossibleException ex) {
              /* Nessuna transizione di stato. */;
                // A refused transition is logged with 0052 and the id, and the loop continues.
                log.write("0052", (elencoRichieste[i].getId_richiesta() + " - " + stato));
            }
          }
        }
      }

      // spedizione di un file XML
      log.write("9999", "Eseguo spedizione effettiva NomeFile:" + nomeFile);
      // The send happens after the flag, counter and state updates, so a failed send leaves them
      // already applied.
      XMLSender.sendXML(fileXML.getXML(), String.valueOf(fileXML.getTipo_file()), nomeFile, fileXML.getFileName().getDestinatario());

    }

    // errore di I/O
    catch(InterruptedIOException tex){
      // InterruptedIOException is a subclass of IOException, so it must be caught first; it logs
      // 0076 with the reason and is rethrown.
      log.write("0076", nomeFile+", reason: "+tex.toString());
      throw tex;
    }
    catch(IOException ioex){
      // Other I/O failures log 0072 with the file name and sender, then rethrow.
      log.write("0072", fileXML.getFileName().getNomeFile()+" - "+fileXML.getFileName().getMittente());
      throw ioex;
    }
    catch(Exception ex){
       // Any other failure logs 0075, prints the stack trace and rethrows, so every error path
       // reaches the caller.
       log.write("0075", fileXML.getFileName().getNomeFile()+" - "+ex.toString());
      ex.printStackTrace();
      throw ex;
    }


  }

  public FileXMLToProcess[] generaXML() throws Exception {
    FileXMLToProcess[] ret=null;

    // The four generators run in a fixed order, and each may return null when it has nothing to
    // produce.
    NotificatoreEspleDonor  genEspleDonor    = new NotificatoreEspleDonor(configIF);
    NotificatoreEsplePorting genEsplePort = new NotificatoreEsplePorting(configIF);
    NotificatoreEspleRec    genEspleRec      = new NotificatoreEspleRec(configIF);
    NotificatoreNPTSDonor   genNPTSDonor    = new NotificatoreNPTSDonor(configIF);

    FileXML[] fXMLdonor, fXMLrecipient, fXMLporting, fXMLNPTSdonor;

    fXMLdonor     = genEspleDonor.generazioneXMLFiles();
    fXMLporting   = genEsplePort.generazioneXMLFiles();
    fXMLrecipient = genEspleRec.generazioneXMLFiles();
    fXMLNPTSdonor = genNPTSDonor.generazioneXMLFiles();

    int numFile=0, index;
    if(fXMLdonor     != null) numFile += fXMLdonor.length;
    if(fXMLporting != null) numFile += fXMLporting.length;
    if(fXMLrecipient != null) numFile += fXMLrecipient.length;
    if(fXMLNPTSdonor != null) numFile += fXMLNPTSdonor.length;

    // Returns null, not an empty array, when no generator produced a file, so callers must check
    // for null.
    if(numFile == 0) return null;

    // The array is sized to the total count, and one shared index fills it in the order donor,
    // porting, recipient, NPTS donor.
    ret = new FileXMLToProcess[numFile];

    index=0;
    if(fXMLdonor != null) {
      for(int i=0 ; i < fXMLdonor.length ; i++) {
        ret[index] = new FileXMLToProcess();
        ret[index].setFileXML(fXMLdonor[i]);
        // NPTS donor files are also tagged "D", so the donor update path tells them apart by
        // destination.
        ret[index].setTipoProcesso("D");
        index++;
      }
    }

    if(fXMLporting != null) {
      for(int i=0 ; i < fXMLporting.length ; i++) {
        ret[index] = new FileXMLToProcess();
        ret[index].setFileXML(fXMLporting[i]);
        ret[index].setTipoProcesso("P");
        index++;
      }
    }

    if(fXMLrecipient != null) {
      for(int i=0 ; i < fXMLrecipient.length ; i++) {
        ret[index] = new FileXMLToProcess();
        ret[index].setFileXML(fXMLrecipient[i]);
        ret[index].setTipoProcesso("R");
        index++;
      }
    }

    if(fXMLNPTSdonor != null) {
      for(int i=0 ; i < fXMLNPTSdonor.length ; i++) {
        ret[index] = new FileXMLToProcess();
        ret[index].setFileXML(fXMLNPTSdonor[i]);
        ret[index].setTipoProcesso("D");
        index++;
      }
    }

    return ret;
  }

  /**
   * Dispatches on the tag ignoring case; a tag other than D, R or P does nothing.
   */
  public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception {
    String processo = fileToSend.getTipoProcesso();

    if(processo.equalsIgnoreCase("D")) aggiornaRichiesteFileDonor(fileToSend.getFileXML());

    if(processo.equalsIgnoreCase("R")) aggiornaRichiesteFileRecipient(fileToSend.getFileXML());

    if(processo.equalsIgnoreCase("P")) aggiornaRichiesteFilePorting(fileToSend.getFileXML());
  }

  private void aggiornaRichiesteFileDonor(FileXML fXML) throws Exception {
    RichiestaXMLAOM[] elencoRichieste;
    String id_richiesta;
    String destinatario = fXML.getFileName().getDestinatario();

    elencoRichieste = (RichiestaXMLAOM[]) fXML.getOggettoRichiestaSeq();

    for(int j = 0;  j < elencoRichieste.length; j++) {

      // The donor id is the recipient operator code plus "_" plus the recipient request code,
      // matching the ids built when sending.
      id_richiesta = elencoRichieste[j].getCodice_operatore_recipient() + "_" +
        elencoRichieste[j].getCodice_richiesta_recipient();

      elencoRichieste[j].setId_richiesta(id_richiesta);

      // Creo l'oggetto di BO
      RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);

      // Update dei dati
      if(destinatario.equals("NPTS")) donorBO.getDTO().setDaNotificareANpts(new Long(0));
      else donorBO.getDTO().setDaInviare(new Long(0));
      // NPTS files clear DaNotificareANpts and any other destination clears DaInviare on the DTO;
      // syncronizeData then writes the DTO back.
      donorBO.syncronizeData();
    }
  }


  private void aggiornaRichiesteFilePorting(FileXML fXML) throws Exception {
    RichiestaXMLAOM[] elencoRichieste;
    String id_richiesta;

    elencoRichieste = (RichiestaXMLAOM[]) fXML.getOggettoRichiestaSeq();
    RichiestaPortingDAO richiestaPortingDAO = new RichiestaPortingDAO();
    for(int j = 0;  j < elencoRichieste.length; j++) {

      id_richiesta = elencoRichieste[j].getCodice_operatore_recipient() + "_" +
        elencoRichieste[j].getCodice_richiesta_recipient();

      // Porting requests are cleared directly in the database with 0, whatever the destination.
      elencoRichieste[j].setId_richiesta(id_richiesta);


    // Update dei dati direttamente sul db
    richiestaPortingDAO.updateDaInviare(id_richiesta, 0);
    }
  }


  private void aggiornaRichiesteFileRecipient(FileXML fXML) throws Exception {
    RichiestaXMLAOM[] elencoRichieste;
    String id_richiesta;
    RichiestaRecipientDAO richiestaRecipientDAO = new RichiestaRecipientDAO();
    String destinatario = fXML.getFileName().getDestinatario();

    elencoRichieste = (RichiestaXMLAOM[]) fXML.getOggettoRichiestaSeq();

    for(int j = 0;  j < elencoRichieste.length; j++) {

      // The recipient-side id is the bare request code, as in manageAcqFile, and the business
      // object is built for every message.
      id_richiesta = elencoRichieste[j].getCodice_richiesta_recipient();
      RequestIF request = BoFactory.getBusinessRequest(id_richiesta);
      // Only files addressed to NPTS update requests; for any other destination the loop just sets
      // message ids.
      elencoRichieste[j].setId_richiesta(id_richiesta);

      // Update dei dati
      if(destinatario.equals("NPTS")) {
        // "R" requests clear the NPTS notification flag through the DAO by id.
        if ("R".equals(request.getMacroProcessType())) {
          richiestaRecipientDAO.updateNotificaNpts(id_richiesta, 0);
        } else if("V".equals(request.getMacroProcessType())) {
          // "V" requests clear DaNotificareNpts on the business object's DTO and merge it back
          // through its DAO.
          MnpGestRichDonorVirtDAO donorVirtDAO = new MnpGestRichDonorVirtDAO();
          RichiestaDonorVirtualeBO donorVirtualeBO = (RichiestaDonorVirtualeBO)request;
          MnpGestRichDonorVirt donorVirt = donorVirtualeBO.getDTO();
          donorVirt.setDaNotificareNpts(new Long(0));
          donorVirtDAO.merge(donorVirt);
        } else if ("W".equals(request.getMacroProcessType())) {
          // "W" requests are cleared the same way on the recipient virtual DTO.
          MnpGestRichRecVirtDAO recVirtDAO = new MnpGestRichRecVirtDAO();
          RichiestaRecipientVirtualeBO recVirtualeBO = (RichiestaRecipientVirtualeBO)request;
          MnpGestRichRecVirt recVirt = recVirtualeBO.getDTO();
          recVirt.setDaNotificareNpts(new Long(0));
          recVirtDAO.merge(recVirt);



        } else {
          // An unknown process type throws and stops the remaining messages of this file.
          throw new Exception("Tipo processo non valido " + "processType : " + request.getMacroProcessType());
        }
      }
    }
  }


}
