package mnp.internalflow.in.mss;

import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.MSSEvent;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.Func;

/**
 * Handles I-IMSI results. The day check ties them to an active recipient request. The night check
 * ties them to a porting cessation.
 */
public class MSSIImsiDispatcher
    extends MSSDispatcher {

  /**
   * Riferimento all'unica istanza dell'oggetto
   */
  private static volatile MSSIImsiDispatcher onlyInstance = null;

  /**
   * Restituisce l'unica istanza (Singleton)
   *
   */
  public static MSSIImsiDispatcher getInstance() throws Exception {
    if (onlyInstance == null) {
      synchronized (MSSIImsiDispatcher.class) {
        if (onlyInstance == null) {
          onlyInstance = new MSSIImsiDispatcher();
        }
      }
    }
    return onlyInstance;
  }

  private MSSIImsiDispatcher() throws Exception {
  }

  /**
   * @param esitoMss EsitoMSS
   * @return MSSEvent
   * @throws Exception
   * @see MSSDispatcher#check(EsitoMSS)
   */
  @Override
  public MSSEvent check(EsitoMSS esitoMss) throws Exception {
    MSSEvent mssEvent = null;
    RichiestaRecipientDAO ricRecipientDao = null;
    RichiestaRecipient[] ricRecipient = null;
    String id_richiesta = null;
    int stato = 0;

    try {
      log.write("0001", " MSS I-IMSI versione " + this.versione);
      log.write("2101", Func.getFieldDescription(esitoMss));

      // verifica se presente nel database richieste attive
      ricRecipientDao = new RichiestaRecipientDAO();
      ricRecipient = ricRecipientDao.getRichiestaAttivaByMsisdn(esitoMss.
          getMsisdn());
      ricRecipientDao = null;

      // With no active request, the first result for an MSISDN is parked in the wait table. A
      // second one, found while the first is still waiting, is discarded as a duplicate.
      if (ricRecipient == null) // non trovato una richiesta porting con esito per RECIPIENT
      {
        mssEvent = null;
        if (this.mssdao.cercaInMSSWait_COD_IMSIWaiting(esitoMss.getMsisdn()) ==
            null) {
          // Saving happens before deleting, so a failed save leaves the result in the incoming
          // table.
          mssdao.salvaEsitoMSSWait(esitoMss);
          mssdao.deleteEsitoMSS(esitoMss);
          log.write("9999",
                    "Messo in wait esito:" +
                    esitoMss.toString());
        }
        else {
          esitoMss.setCausale_scarto("Esito duplicato in transazioni diverse");
          scartaEsito(esitoMss);
          log.write("2100", "causale:Esito duplicato in transazioni diverse esito:" + esitoMss.toString());
          notificaCirceScarto(esitoMss);
        }
      }
      else { // trovato una richiesta porting con esito per RECIPIENT
        // Only element 0 is used. An empty, non-null array would throw
        // ArrayIndexOutOfBoundsException.
        mssEvent = processRecipient(esitoMss, ricRecipient);
      }
      log.write("0002", " MSS I-IMSI");
      return mssEvent;

    }
    catch (Exception ex) {
      mssEvent = null;
      log.write("0003", " MSS I-IMSI");
      throw ex;
    }
  }

  /**
   * parte del metodo check per processamento Recipient
   * @param esitoMss EsitoMSS
   * @param ricRecipient RichiestaRecipient[]
   * @return MSSEvent
   * @throws Exception
   */
  private final MSSEvent processRecipient(EsitoMSS esitoMss,
                                          RichiestaRecipient[] ricRecipient) throws Exception {
    MSSEvent mssEvent = null;
    // The request id is set first, so the discard check and the notifications see it.
    esitoMss.setId_richiesta(ricRecipient[0].getId_richiesta());
    // scarti per immissione manuale
    if (this.scartaSePresente(ricRecipient[0].getId_richiesta(), esitoMss, 2,
                              false)) {
      notificaCirceScarto(esitoMss);
      mssEvent = null;
    }
    else {
      this.mssdao.salvaEsitoMSSRecipient(esitoMss);
      this.mssdao.deleteEsitoMSS(esitoMss);
      this.notificaCirceAttivazioneRecipient(esitoMss);
      mssEvent = new MSSEvent();
      mssEvent.setIdRichiesta(esitoMss.getId_richiesta());
      // "R" routes the event to the recipient process.
      mssEvent.setTipoProcesso("R");
      log.write("9999",
                "Esito associato a processo Recipient, id_richiesta:" +
                esitoMss.getId_richiesta());
    }
    return mssEvent;
  }

  /**
   * @see MSSDispatcher#nightCheck(EsitoMSS)
   * @param esitoMss EsitoMSS
   * @throws UnsupportedOperationException
   * @throws Exception
   * @return MSSEvent
   */
  @Override
  public MSSEvent nightCheck(EsitoMSS esitoMss)
      throws UnsupportedOperationException, Exception {
    MSSEvent mssEvent = null;
    RichiestaCessPortingDAO richiestaCessPortingDAO = null;

    try {
      log.write("0001", " MSS I-IMSI versione " + this.versione);
      log.write("2101", Func.getFieldDescription(esitoMss));
      richiestaCessPortingDAO = new RichiestaCessPortingDAO();
      // The night check reads from the wait table, where check parks unmatched results. With no
      // acquired cessation request, an already saved cessation result is enough to associate this
      // one.
      RichiestaCessPorting richCessPort = richiestaCessPortingDAO.
          getRichiestaACQUISITAByMSISDN(esitoMss.getMsisdn());

      /*
       * scarta l'esito se non esiste ne' una richiesta di cessazione
       * acquisita ne' un esito di cessazione porting gia' salvato,
       * altrimenti lo associa al processo di cessazione porting
       */

      if (richCessPort == null) {
        if (this.mssdao.cercaInMSSCessazionePorting(esitoMss.getMsisdn(), 1) ==
            null) {
          this.scartaPerNessunaRichiestaTrovata(esitoMss, true);
        }
        else {
          mssEvent = this.processCessPorting(esitoMss);
        }
      }
      else {
        mssEvent = this.processCessPorting(esitoMss);
      }
      log.write("0002", " MSS I-IMSI");
      return mssEvent;
    }
    catch (Exception ex) {
      log.write("0003", " MSS I-IMSI");
      throw ex;
    }

  }

  /**
   * parte del metodo nightCheck per processamento cessazione porting
   *
   * @param esitoMss EsitoMSS
   * @throws Exception
   */
  private final MSSEvent processCessPorting(EsitoMSS esitoMss) throws Exception {
    MSSEvent mssEvent = null;
    String uniqueId;
    try {
      // genera un id univoco per l'esito
      uniqueId = Func.createUniqueID();
      esitoMss.setUniqueID(uniqueId);

      this.mssdao.salvaEsitoMSSCessazionePorting(esitoMss);
      // Removes the result from the wait table, not the incoming table.
      this.mssdao.deleteEsitoMSSWait(esitoMss);

      mssEvent = new MSSEvent();
      // For cessation the event carries the generated unique id, not a request id. "K" selects the
      // cessation process.
      mssEvent.setIdRichiesta(esitoMss.getUniqueID());
      mssEvent.setTipoProcesso("K");

      log.write("9999",
                "Esito associato a processo di Cessazione di Porting");
      return mssEvent;
    }
    catch (Exception ex) {
      // Any failure is printed and passed on to nightCheck, which logs 0003 and rethrows it.
      ex.printStackTrace();
      throw ex;
    }
  }
}
