/*
 * Handles porting messages in both directions: it acquires incoming porting files, sends outgoing
 * ones, generates them and updates the requests they carry. On acquisition each request is keyed
 * by sender plus recipient request code. Keys that repeat within a file go to the duplicate store,
 * and the rest advance to acquired. On the first send outside the alternative channel, the
 * destination's operator code is stripped from each request's acknowledgement list, and a request
 * whose list is now empty is accepted. After generation, requests are updated by macro process
 * type ("R", "V" or "W"): either the NPTS flag is cleared, or the destination's operator code
 * moves from the to-notify list to the third-party completion list.
 */
package mnp.systemcontroller.xml.filecontroller;

import java.util.HashSet;

import javax.ejb.TransactionRolledbackLocalException;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.FileName;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatorePortingRec;

import weblogic.ejb.OptimisticConcurrencyException;

/**
* Crontab controller for PORTING block.<br>
* It manages files containing PORTING messages inside PORTING blocks. <br>
*/
public class XMLFilePortingController extends XMLFileMessageController
{
  public XMLFilePortingController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception
  {
    super(configIF, log);
  }


  /**
   * Runs the checks on the controller's fileXML field, not on the filexml argument, in a fixed
   * order and returns the code of the first failed check: 9 for the recipient check, 7 for the
   * donating check, 5 for the initial administrative id check, and 0 when all pass. A file failing
   * both of the first two checks therefore yields 9.
   */
  @Override
  protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception
  {
    if (!mnp.utility.Func.checkRecipientPorting(fileXML))
    {
      return 9;
    }

    if (!mnp.utility.Func.checkDonatingPorting(fileXML))
    {
      return 7;
    }
    if (!mnp.utility.Func.checkInizialeIdAmministrativo(fileXML))
    {
      return 5;
    }
    return 0;
  }

  /**
   *
   * @param fileXML FileXML
   * @throws Exception
   */
   @Override
   public void manageAcqFile(FileXML fileXML) throws Exception
   {
     FileXMLDAO fileXMLDao = null;

     try
     {
       RichiestaXMLAOM[] elencoRichieste;
       FileName fileName = null;

       elencoRichieste = (RichiestaXMLAOM[]) fileXML.getOggettoRichiestaSeq();
       fileName = fileXML.getFileName();

       fileXMLDao = new FileXMLDAO();
       // Resets the file's to-dequeue flag to 0 before any request is processed.
       fileXMLDao.setDaScodareFileXmlIn(fileXML.getFileName().getNomeFile(), 0);

       HashSet richiesteDuplInFile = new HashSet();
       HashSet myRequests = new HashSet();

       // individuo le richieste presenti piu' volte nello stesso file
       for (int i = 0; i < elencoRichieste.length; i++){
         // The key is the sender code, an underscore and the recipient request code. It is stored
         // on the request here because the second loop reads it back through getId_richiesta.
         String id_richiesta = fileName.getMittente() + "_" + elencoRichieste[i].getCodice_richiesta_recipient();
         elencoRichieste[i].setId_richiesta(id_richiesta);

         // A key seen for the first time goes into myRequests, and every later sighting adds it to
         // richiesteDuplInFile. Example: keys A, B, A leave A in the duplicate set, so in the
         // second loop both A entries, the first one included, are stored as duplicates and only B
         // is advanced.
         if (!myRequests.contains(id_richiesta)){
           myRequests.add(id_richiesta);
         } else {
           richiesteDuplInFile.add(id_richiesta);
         }
       }

       for (int i = 0; i < elencoRichieste.length; i++)
       {
         try
         {


           if (!richiesteDuplInFile.contains(elencoRichieste[i].getId_richiesta()))
           {
             // Advances the request to acquired and logs code 0062 with its key.
             mnp.manager.RequestManagerPorting.avanzaStatoInAcquisita(elencoRichieste[i], fileName, log);
             log.write("0062", elencoRichieste[i].getId_richiesta() + " - " + new Integer(1).toString());
           }
           else
           {
             mnp.manager.RequestManagerPorting.salvaRichiestaDuplicata(elencoRichieste[i], fileName);
           }
         }
         catch (mnp.exception.StateTransitionNotPossibleException ex)
         {
           // A request whose state cannot move to acquired is stored as a duplicate, like an
           // in-file duplicate, and logged with code 0052; the loop then continues. Any other
           // exception leaves the loop, skipping the remaining requests, and is rethrown by the
           // outer catch.
           mnp.manager.RequestManagerPorting.salvaRichiestaDuplicata(elencoRichieste[i], fileName);
           log.write("0052", elencoRichieste[i].getId_richiesta() + " - " + new Integer(1).toString());
         }
       }
     }

     catch (Exception ex)
     {
       ex.printStackTrace();
       throw ex;
     }

   }

  /**
   * Funzione usata per inviare un fileXML.<BR>
   * @param fileXML FileXML oggetto da inviare.
   * @throws Exception
   */
  @Override
  protected void invioFile(FileXML fileXML) throws Exception
  {
    String nomeFile = null;
    int tipoFile = -1;
    String tipoProcesso = null;
    int num_invii = -1;
    String id_richiesta = null;
    String ackPorting = null;
    try
    {
      nomeFile = fileXML.getFileName().getNomeFile();
      tipoFile = fileXML.getTipo_file();
      tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);
      // The file is marked with send flag 2, its send count is incremented and read back, and its
      // send date is stamped. All of this runs before the transmission, so these updates are
      // already issued when sendXML fails.
      log.write("9999", "Eseguo update NomeFile:" + nomeFile + ";TipoFile: " + tipoFile+ ";TipoProcesso: " + tipoProcesso);

      //setto da inviare a 2
      fileXMLDAO.setDaInviare(nomeFile, 2);
      //incremetno e leggo il numero di invii
      num_invii = fileXMLDAO.incrementaInvii(nomeFile);
      //setto la data e ora di invio del file
      fileXMLDAO.setDataInvioFile(nomeFile);

      String destinatario = fileXML.getFileName().getDestinatario();

      // Files addressed to NPTS (compared ignoring case) skip every request update and are only
      // transmitted.
      if (!destinatario.equalsIgnoreCase("NPTS"))
      {
        // State is advanced only when num_invii is 1, meaning the first send, and the file is not
        // on the alternative channel; resends go straight to transmission.
        RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[]) fileXML.getOggettoRichiestaSeq();
        RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
        // avanzamento di stato solo al primo invio e fuori dal canale alternativo
        if ((num_invii == 1) && (!fileXML.getIsCanaleAlternativo()))
          for (int i = 0; i < elencoRichieste.length; i++)
          {

            // Here the key is the bare recipient request code, without the sender prefix used
            // during acquisition. It selects the business object whose macro process type picks
            // the branch below.
            id_richiesta = elencoRichieste[i].getCodice_richiesta_recipient();
            log.write("9999", "file porting:" + nomeFile + ";id_richiesta:" + id_richiesta);
            elencoRichieste[i].setId_richiesta(id_richiesta);
            RequestIF request = BoFactory.getBusinessRequest(id_richiesta);

            // Ottenenri il tipo di processo
            String processType = request.getMacroProcessType();

            if ("R".equals(processType))
            {
              // 1. Recipient
              // carico la richiesta recipient
              mnp.objects.dao.RichiestaRecipient richiesta = richRecDAO.loadRecipientRequest(id_richiesta);

              // Sistemiamo l'AckPorting della Richiesta Recipient (rimuovo il codice OLO del destinatario)
              try
              {
                ackPorting = richRecDAO.loadAckPorting(id_richiesta);
                // Looks up the destination operator's numeric code by name through oloDAO, removes
                // it from the acknowledgement list and saves the result.
                ackPorting = mnp.utility.Func.stripCodiceOLO(ackPorting, Integer.toString(oloDAO.getCodOLO(destinatario)));
                richRecDAO.updateAckPorting(id_richiesta, ackPorting, false);
              }
              catch (TransactionRolledbackLocalException ex)
              {
                // An optimistic-concurrency rollback becomes a WaitException, which the dedicated
                // catch below rethrows without the 0075 log. Any other rollback is rethrown as is.
                // In both cases the file is not transmitted.
                if (ex.getCausedByException() instanceof OptimisticConcurrencyException)
                {
                  throw new mnp.exception.WaitException("Impossibile spedire il file " + nomeFile + " per update concorrente della richiesta:" + id_richiesta);
                }
                else
                {
                  throw ex;
                }
              }


              // Se AckPorting e' rimasto vuoto la richiesta passa in Accettata
              try
              {
                // An empty acknowledgement list moves the request to accepted. If that transition
                // is refused, the error is swallowed and sending goes on.
                if (ackPorting.equals(""))
                {
                  RichiestaRecipientBO recBO
                      = (RichiestaRecipientBO)request;
                  recBO.avanzaStatoInAccettata(fileXML, log);
                }
              }
              catch (StateTransitionNotPossibleException ex)
              {
                // transizione non possibile: si prosegue con l'invio
              }
            }
            else if ("V".equals(processType))
            {
              // 2. Donor Virtuale
              MnpGestRichDonorVirtDAO donVirtDAO = new MnpGestRichDonorVirtDAO();
              MnpGestRichDonorVirt donVirt = new MnpGestRichDonorVirt();
              RichiestaDonorVirtualeBO donVirtBO = (RichiestaDonorVirtualeBO)request;

              donVirt = donVirtBO.getDTO();
              String ackPortingDV = donVirt.getAckPorting();
              // Applies the same stripping to the donor-virtual DTO and merges it before the state
              // check; here an isNull result triggers acceptance. A refused transition is not
              // caught in this branch, so it reaches the generic catch, logs 0075 and aborts the
              // send.
              ackPortingDV = mnp.utility.Func.stripCodiceOLO(ackPortingDV, Integer.toString(oloDAO.getCodOLO(destinatario)));
              donVirt.setAckPorting(ackPortingDV);
              donVirtDAO.merge(donVirt);
              if (mnp.utility.Func.isNull(ackPortingDV))
              {
                donVirtBO.avanzaStatoInAccettata(fileXML, log);
              }
            }
            else if ("W".equals(processType))
            {
              // 3. Recipient Virtuale
              MnpGestRichRecVirtDAO recVirtDAO = new MnpGestRichRecVirtDAO();
              MnpGestRichRecVirt recVirt = new MnpGestRichRecVirt();
              RichiestaRecipientVirtualeBO recVirtBO = (RichiestaRecipientVirtualeBO)request;

              recVirt = recVirtBO.getDTO();
              String ackPortingRV = recVirt.getAckPorting();
              // Recipient-virtual counterpart of the donor-virtual branch, with the same
              // merge-then-accept order and the same uncaught transition failure.
              ackPortingRV = mnp.utility.Func.stripCodiceOLO(ackPortingRV, Integer.toString(oloDAO.getCodOLO(destinatario)));
              recVirt.setAckPorting(ackPortingRV);
              recVirtDAO.merge(recVirt);
              if (mnp.utility.Func.isNull(ackPortingRV))
              {
                recVirtBO.avanzaStatoInAccettata(fileXML, log);
              }
            }
            else
            {
              // An unknown macro process type aborts the whole send, so requests not yet reached
              // are left unchanged.
              throw new Exception("Tipo processo non valido processType :" + processType);
            }
          }
      }

      // spedizione effettiva del file
      log.write("9999", "Eseguo spedizione effettiva NomeFile:" + nomeFile);
      // Transmits the XML with the numeric file type as a string, the file name and the
      // destination.
      mnp.xml.senders.XMLSender.sendXML(fileXML.getXML(), String.valueOf(fileXML.getTipo_file()), nomeFile, fileXML.getFileName().getDestinatario());
    }
    catch (mnp.exception.WaitException ex)
    {
      throw ex;
    }
    catch (java.io.InterruptedIOException tex)
    {
      // InterruptedIOException must be caught before its superclass IOException. A timeout is
      // logged with code 0076 and its reason, other I/O errors with code 0072 plus the file name
      // and sender, and anything else with code 0075. Every one of them is rethrown.
      log.write("0076", nomeFile + ", reason: " + tex.toString());
      throw tex;
    }
    catch (java.io.IOException ioex) {

      log.write("0072", fileXML.getFileName().getNomeFile() + " - " + fileXML.getFileName().getMittente());
      throw ioex;
    }
    catch (Exception ex)
    {
      log.write("0075", fileXML.getFileName().getNomeFile());
      ex.printStackTrace();
      throw ex;
    }
  }



  /**
   * Funzione che implementa il template method generaXMLFiles.<BR>
   * Qui vengono istanziati i notificatori appositi.
   * @return FileXMLToProcess[] - la funzione resitituisce un'array contenenete i vari
   * FileXML su cui fare update una volta creati
   * @throws Exception
   */
  @Override
  public FileXMLToProcess[] generaXML() throws Exception
  {
    FileXMLToProcess[] ret = null;
    // Returns null when the porting notifier produces no files. Otherwise each generated file is
    // wrapped, in the notifier's order, in a FileXMLToProcess tagged with process type "R".
    NotificatorePortingRec genPorting = new NotificatorePortingRec(configIF);
    FileXML[] fXML = genPorting.generazioneXMLFiles();
    if (fXML == null) return null;
    ret = new FileXMLToProcess[fXML.length];
    for (int i = 0; i < fXML.length; i++)
    {
      ret[i] = new FileXMLToProcess();
      ret[i].setFileXML(fXML[i]);
      ret[i].setTipoProcesso("R");
    }
    return ret;
  }

  /**
   * Viene effettuato l'update delle richieste che sono state notificate.
   * Verso NPTS viene azzerato il flag di notifica NPTS, verso gli altri OLO
   * viene tolto il codice OLO del destinatario da da_notificare_AOM e aggiunto
   * all'espletamento terze parti.
   * L'update viene effettuato leggendo il tipo Processo sulla richiesta.
   * @param fileToSend FileXMLToProcess
   * @throws Exception
   */
  @Override
  public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception {

    log.write("9999", "Start aggiornaRichiesteDopoGenerazioneFile");
    RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[]) fileToSend.
        getFileXML().getOggettoRichiestaSeq();

    RichiestaRecipientDAO richiestaRecDAO = new RichiestaRecipientDAO();
    OloDAO oloDAO = new OloDAO();
    String destinatario = fileToSend.getFileXML().getFileName().getDestinatario();


    for (int j = 0; j < elencoRichieste.length; j++) {
      String id_richiesta = elencoRichieste[j].
          getCodice_richiesta_recipient();
      elencoRichieste[j].setId_richiesta(id_richiesta);
      log.write("9999", "Id richiesta preso in considerazione " + id_richiesta);
      // Each request is resolved by its bare recipient request code, and its macro process type
      // decides which store is updated. The NPTS test below is case-sensitive, while the one in
      // invioFile ignores case.
      RequestIF request = BoFactory.getBusinessRequest(id_richiesta);
      String processType = request.getMacroProcessType();

      if ("R".equals(processType)) {
        log.write("9999", "Processo Recipient");
        // For NPTS only the recipient request's NPTS flag is set to 0. For any other destination
        // the operator code is removed from the to-notify list and added to the third-party
        // completion list.
        if (destinatario.equals("NPTS")) {
          richiestaRecDAO.updateNotificaNpts(id_richiesta, 0);
        }
        else {
          // tolgo il codice OLO del destinatario da da_notificare_AOM
          String da_notificare_AOM = richiestaRecDAO.loadDaNotificareAOM(id_richiesta);
          log.write("9999", "da_notificare_AOM " + da_notificare_AOM);
          // The operator code is looked up by destination name and converted to a string. The same
          // lookup feeds addCodiceOLO below, so both lists are changed with the same code.
          da_notificare_AOM = mnp.utility.Func.stripCodiceOLO(da_notificare_AOM, Integer.toString(oloDAO.getCodOLO(destinatario)));
          log.write("9999", "da_notificare_AOM dopo Strip Olo" + da_notificare_AOM);
          richiestaRecDAO.updateNotificaAOM(id_richiesta, da_notificare_AOM);

          // aggiungo il codice OLO del destinatario all'espletamento terze parti
          String espleTP = richiestaRecDAO.loadEspletamentoTerzeParti(id_richiesta);
          log.write("9999", "espleTP " + espleTP);
          espleTP = mnp.utility.Func.addCodiceOLO(espleTP, Integer.toString(
              oloDAO.getCodOLO(destinatario)));
          log.write("9999", "espleTP dopo addCodiceOLO " + espleTP);
          richiestaRecDAO.updateEspletamentoTerzeParti(id_richiesta, espleTP, true);
        }
      }
      else if ("V".equals(processType)) {
        // 2. Donor Virtuale

        MnpGestRichDonorVirtDAO donorVirtDAO = new MnpGestRichDonorVirtDAO();

        RichiestaDonorVirtualeBO donorVirtualeBO = (RichiestaDonorVirtualeBO)
            request;

        // Virtual requests are changed on the DTO taken from the business object and saved by a
        // single merge after either branch.
        MnpGestRichDonorVirt donorVirt = donorVirtualeBO.getDTO();

        if (destinatario.equals("NPTS")) {
          donorVirt.setDaNotificareNpts(new Long(0));
        }
        else {
          // tolgo il codice OLO del destinatario da da_notificare_AOM
          String da_notificare_AOM = donorVirt.getDaNotificareAom();
          da_notificare_AOM = mnp.utility.Func.stripCodiceOLO(da_notificare_AOM, Integer.toString(oloDAO.getCodOLO(destinatario)));

          // aggiungo il codice OLO del destinatario all'espletamento terze parti
          String espleTP = donorVirt.getEspletamentoterzeparti();
          espleTP = mnp.utility.Func.addCodiceOLO(espleTP, Integer.toString(
              oloDAO.getCodOLO(destinatario)));

          donorVirt.setDaNotificareAom(da_notificare_AOM);
          donorVirt.setEspletamentoterzeparti(espleTP);
        }

        donorVirtDAO.merge(donorVirt);

      }
      else if ("W".equals(processType)) {
        // 3. Recipient Virtuale
        MnpGestRichRecVirtDAO recVirtDAO = new MnpGestRichRecVirtDAO();

        RichiestaRecipientVirtualeBO recVirtualeBO = (RichiestaRecipientVirtualeBO)
            request;

        // Same handling as the donor-virtual branch, applied to the recipient-virtual DTO with
        // extra log lines.
        MnpGestRichRecVirt recVirt = recVirtualeBO.getDTO();

        if (destinatario.equals("NPTS")) {
          recVirt.setDaNotificareNpts(new Long(0));
          log.write("9999", " ---AGG GENER FILE PORTING IN--- setto NTPS a zero");
        }
        else {
          // tolgo il codice OLO del destinatario da da_notificare_AOM
          String da_notificare_AOM = recVirt.getDaNotificareAom();
          da_notificare_AOM = mnp.utility.Func.stripCodiceOLO(da_notificare_AOM, Integer.toString(oloDAO.getCodOLO(destinatario)));
          log.write("9999", " ---AGG GENER FILE PORTING IN--- daNotificareAOM tolgo " + destinatario + " su id richiesta " + recVirt.getIdRichiesta());

          // aggiungo il codice OLO del destinatario all'espletamento terze parti
          String espleTP = recVirt.getEspletamentoterzeparti();
          espleTP = mnp.utility.Func.addCodiceOLO(espleTP, Integer.toString(
              oloDAO.getCodOLO(destinatario)));

          recVirt.setDaNotificareAom(da_notificare_AOM);
          log.write("9999", " ---AGG GENER FILE PORTING IN--- da_notificare_AOM = " + da_notificare_AOM);
          recVirt.setEspletamentoterzeparti(espleTP);
        }

        recVirtDAO.merge(recVirt);
      }
      else {
        // An unknown type throws, leaving earlier requests of the file already updated and later
        // ones untouched.
        throw new Exception("Tipo Processo non valido, processType : " +
                            processType);
      }
    }

  }


}
