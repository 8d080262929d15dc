/*
 * Handles take-over notifications: it acquires incoming files, sends outgoing ones, generates them
 * and updates the requests afterwards. On acquisition, each message's notification status selects
 * the recipient request's new state. On the first send outside the alternative channel, status 6
 * moves the matching donor request to taken over. After generation, status 9 (cancellation) clears
 * the send flag on every duplicate record of the request, and any other status clears it on the
 * donor request.
 */
package mnp.systemcontroller.xml.filecontroller;

import java.util.List;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.MnpRichiestaDupDAO;
import mnp.database.hb.dto.MnpRichiestaDup;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaRecipient;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatoreDonor;

/**
* Crontab controller for PRESAINCARICO block.<br>
* It manages files containing PRESAINCARICO messages inside PRESAINCARICO blocks. <br>
*/
public class XMLFilePresaInCaricoController extends XMLFileMessageController
{

  public XMLFilePresaInCaricoController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception
  {
    super(configIF, log);
  }


  /**
   * Returns 8 unless checkNotifica, run on the controller's fileXML field with the given file
   * type, answers "OK" in any case; otherwise returns 0.
   */
  @Override
  protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception
  {
    if (!mnp.utility.Func.checkNotifica(fileXML, tipofile).equalsIgnoreCase("OK"))
    {
      return 8;
    }
    return 0;
  }

  @Override
  public void manageAcqFile(FileXML fileXML) throws Exception
  {

    FileXMLDAO fileXMLDao = null;
    RichiestaXMLAOM[] msgList = null;
    RichiestaRecipient richRec = null;
    RichiestaRecipientDAO richRecDAO = null;
    int imsgRichNotifica = -10;
    int quanti = -10;
    int stato_da = -10;

    richRecDAO = new RichiestaRecipientDAO();
    fileXMLDao = new FileXMLDAO();
    //setto a zero xche' sto acquisendo
    fileXMLDao.setDaScodareFileXmlIn(fileXML.getFileName().getNomeFile(), 0);
    msgList = (RichiestaXMLAOM[]) fileXML.getOggettoRichiestaSeq();

    // Presa in carico
    quanti = msgList.length;
    for (int i = 0; i < quanti; i++)
    {
      // A non-numeric status makes parseInt throw out of the loop, abandoning the remaining
      // messages. The request is looked up by the bare recipient request code.
      imsgRichNotifica = Integer.parseInt(msgList[i].getStato_richiesta_notifica());
      String id_richiesta = msgList[i].getCodice_richiesta_recipient();
      msgList[i].setId_richiesta(id_richiesta);
      int stato = -1;
      try
      {
        richRec = richRecDAO.loadRecipientRequest(id_richiesta);
        // A missing request is logged with code 0055 and skipped.
        if (richRec == null) throw new mnp.exception.NonExistantRequestException();

        RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richRec);
        switch (imsgRichNotifica)
        {
          // Statuses 3, 7 and 8 reject the take-over and 6 records it. Status 9 cancels the
          // request only when its current state is 4; in any other state the transition error
          // raised here is swallowed, like any refused transition. Any other status throws and
          // stops processing of the rest of the file.
          case 3:
          case 7:
          case 8:
            stato = 5;
            recipientBO.avanzaStatoInScartataPresaInCarico(msgList[i], fileXML, log);
            break;
          case 6:
            stato = 6;
            recipientBO.avanzaStatoInPresaInCarico(msgList[i], fileXML, log);
            break;
          case 9:
            stato = 9;

            if (richRec.getStato() == 4)
            {
              recipientBO.avanzaStatoInAnnullata(msgList[i], fileXML, log);
            }
            else
            {
              throw new mnp.exception.StateTransitionNotPossibleException(
                  "StatoRichiestaNotifica file di PRESAINCARICO non atteso");
            }
            break;
          default:
            throw new Exception("codice richiesta notifica non ammesso");
        }
      }
      catch (mnp.exception.NonExistantRequestException ne)
      {
        log.write("0055", id_richiesta);
      }
      catch (mnp.exception.StateTransitionNotPossibleException e)
      {
        // transizione non ammessa: si passa alla richiesta successiva
      }

    } // fine for


  }


  @Override
  protected void invioFile(FileXML fileXML) throws Exception
  {
    int num_invii = -1;
    String nomeFile = null;
    try
    {
      nomeFile = fileXML.getFileName().getNomeFile();
      int tipoFile = fileXML.getTipo_file();
      String tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);
      log.write("9999", "Eseguo update NomeFile:" + nomeFile + ";TipoFile: " + tipoFile + ";TipoProcesso: " + tipoProcesso);

      // Marks the file as sent, stamps the date, then increments the send count; that count gates
      // the state change below.
      fileXMLDAO.setDaInviare(nomeFile, 2);
      fileXMLDAO.setDataInvioFile(nomeFile);
      num_invii = fileXMLDAO.incrementaInvii(nomeFile);

      String destinatario = fileXML.getFileName().getDestinatario();
      int imsgRichNotifica = -1;
      RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[]) fileXML.getOggettoRichiestaSeq();

      //Cambio di stato condizionato dal numero di invii
      boolean condizionePerAvanzamentoDiStato = num_invii == 1 &&
          (!fileXML.getIsCanaleAlternativo());

      if (condizionePerAvanzamentoDiStato)
      {

        for (int i = 0; i < elencoRichieste.length; i++)
        {
          imsgRichNotifica = Integer.parseInt(elencoRichieste[i].getStato_richiesta_notifica());
          // Outgoing keys are the destination code, an underscore and the recipient request code,
          // which is the donor request's identifier. Only status 6 messages advance the request,
          // and a refused transition is ignored.
          String id_richiesta = fileXML.getFileName().getDestinatario() + "_" + elencoRichieste[i].getCodice_richiesta_recipient();
          elencoRichieste[i].setId_richiesta(id_richiesta);

          if (imsgRichNotifica == 6)
          {
            RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);
            try
            {
              donorBO.avanzaStatoInPresaInCarico(fileXML, log);
            }
            catch (StateTransitionNotPossibleException ex)
            {
            }
          }

        }

      } //chiude if condizione cambio stato

      // spedizione effettiva del file
      log.write("9999", "Eseguo spedizione effettiva NomeFile:" + nomeFile);
      mnp.xml.senders.XMLSender.sendXML(fileXML.getXML(), String.valueOf(fileXML.getTipo_file()), nomeFile, fileXML.getFileName().getDestinatario());

    }
    catch (java.io.InterruptedIOException tex)
    {
      // Timeouts are logged as 0076, other I/O errors as 0072 and anything else as 0075; each is
      // rethrown.
      log.write("0076", nomeFile + ", reason: " + tex.toString());
      throw tex;
    }
    catch (java.io.IOException ioex) {
      ioex.printStackTrace();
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
   */
  @Override
  public FileXMLToProcess[] generaXML() throws Exception
  {
    FileXMLToProcess[] ret = null;
    // Returns null when the donor notifier generates nothing. Otherwise each file is wrapped and
    // tagged with process type "D".
    NotificatoreDonor genDonor = new NotificatoreDonor(configIF);
    FileXML[] fXML = genDonor.generazioneXMLFiles();
    if (fXML == null) return null;
    ret = new FileXMLToProcess[fXML.length];
    for (int i = 0; i < fXML.length; i++)
    {
      ret[i] = new FileXMLToProcess();
      ret[i].setFileXML(fXML[i]);
      ret[i].setTipoProcesso("D");
    }
    return ret;
  }

  /**
   * Viene effettuato l'update delle richieste che sono state notificate.
   * Per le notifiche di annullamento (stato 9) viene azzerato il flag da inviare
   * sulle richieste duplicate, per le altre sulla richiesta donor.
   *
   * @param fileToSend FileXMLToProcess
   * @throws Exception
   */
  @Override
  public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception
  {
    RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[]) fileToSend.getFileXML().getOggettoRichiestaSeq();
    int imsgRichNotifica = -1;

    for (int j = 0; j < elencoRichieste.length; j++)
    {
      imsgRichNotifica = Integer.parseInt(elencoRichieste[j].getStato_richiesta_notifica());
      // Here the key takes the recipient operator code carried in the message, not a field of the
      // file name.
      String id_richiesta = elencoRichieste[j].getCodice_operatore_recipient() + "_" + elencoRichieste[j].getCodice_richiesta_recipient();
      elencoRichieste[j].setId_richiesta(id_richiesta);


      if (imsgRichNotifica == 9)
      {
        MnpRichiestaDupDAO dupDAO = new MnpRichiestaDupDAO();
        // Every duplicate record with this request id gets its send flag set to 0 and is merged
        // and flushed one by one; an empty list changes nothing.
        List listDup = dupDAO.findByProperty("idRichiesta", id_richiesta);
        for (int i = 0; i < listDup.size(); i++)
        {
          MnpRichiestaDup dup = (MnpRichiestaDup) listDup.get(i);
          dup.setDaInviare(new Long(0));
          dupDAO.merge(dup);
          dupDAO.flush();
        }

      }
      else
      {
        // tolgo il flag da inviare sulla richiesta donor
        RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);
        // The flag is set on the business object's DTO and saved through syncronizeData.
        donorBO.getDTO().setDaInviare(new Long(0));
        donorBO.syncronizeData();
      }

    }

  }



}
