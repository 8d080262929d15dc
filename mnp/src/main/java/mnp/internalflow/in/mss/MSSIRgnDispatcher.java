/*
 * Routes an incoming I-RGN outcome by MSISDN. check looks up active donor requests and active
 * porting requests. If both exist, the outcome is discarded as belonging to several processes. If
 * only a donor request exists, processDonor checks the RGN against the recipient operator and
 * stores the outcome. If only a porting request exists, the outcome is deleted. If neither exists,
 * a same-day Gisp porting event decides between deleting the outcome and discarding it. Only a
 * successful processDonor returns a non-null MSSEvent.
 */
package mnp.internalflow.in.mss;

import java.util.List;

import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.loader.DonorLoader;
import mnp.objects.MSSEvent;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.systemcontroller.gisp.handler.GispAttCessInEventHandler;
import mnp.utility.Func;

public class MSSIRgnDispatcher
    extends MSSDispatcher {

  /**
   * Riferimento all'unica istanza dell'oggetto
   */
  private static volatile MSSIRgnDispatcher onlyInstance = null;

  /**
   * Restituisce l'unica istanza (Singleton)
   *
   */
  public static MSSIRgnDispatcher getInstance() throws Exception {
    if (onlyInstance == null) {
      synchronized (MSSIRgnDispatcher.class) {
        if (onlyInstance == null) {
          onlyInstance = new MSSIRgnDispatcher();
        }
      }
    }
    return onlyInstance;
  }

  private MSSIRgnDispatcher() throws Exception {
    // Printed once, when the single instance is first built.
    System.out.println("-----------create MSSIRgnDispatcher");
  }

  /**
   * @param esitoMss EsitoMSS
   * @return MSSEvent
   * @throws Exception
   * @see MSSDispatcher#check(EsitoMSS)
   */
  @Override
  public MSSEvent check(EsitoMSS esitoMss) throws Exception {
    log.write("0001", "START check ");
    MSSEvent mssEvent = null;
    List ricDonor = null;
    RichiestaPortingDAO ricPortingDao = null;
    RichiestaPorting[] ricPorting = null;
    String id_richiesta = null;

    try {
      log.write("0001", " MSS I-RGN versione " + this.versione);
      log.write("2101", Func.getFieldDescription(esitoMss));

      // verifica se presente nel database richieste attive
      ricDonor = DonorLoader.getRichiestaAttivaByMsisdn(esitoMss.getMsisdn());
      ricPortingDao = new RichiestaPortingDAO();
      ricPorting = ricPortingDao.getRichiestaAttivaByMsisdn(esitoMss.getMsisdn());
      ricPortingDao = null;

      // An empty donor list counts as no donor request, so only a non-empty list together with a
      // non-null porting array leads to discarding.
      if ( (ricDonor != null && ricDonor.size() != 0) &&
          ricPorting != null) {

        // trovata sia una richiesta donor sia una richiesta porting
        log.write("0001", " scartato");
        scartaPerPresenzaInPiuProcessi(esitoMss, false);

      }
      else if ( (ricDonor != null && ricDonor.size() != 0) ||
               ricPorting != null) { // trovato una richiesta porting o donor
        // In this branch exactly one of the two lookups found something, so only one of these
        // calls runs.
        if (ricDonor != null && ricDonor.size() != 0) {
          log.write("0001", " processDonor");
          mssEvent = processDonor(esitoMss, ricDonor);
        }
        else if (ricPorting != null) {
          log.write("0001", " ricPorting");
          mssEvent = processPorting(esitoMss, ricPorting);
        }

      }
      else { // non trovata nessuna richiesta

        // check se c'e' un evento di Gisp...
        log.write("0001", " verifica gisp");
        GispAttCessInEventHandler gispHandler = new GispAttCessInEventHandler(log);
        // With no active request, the outcome is still consumed without error if Gisp recorded a
        // porting event today for the MSISDN.
        boolean trovato = gispHandler.existTodayEventPorting(esitoMss.getMsisdn());
        if (!trovato) {
          log.write("0001", " scartaPerNessunaRichiestaTrovata");
          this.scartaPerNessunaRichiestaTrovata(esitoMss, false);
        }
        else {
          // una volta processato l'esito, lo si rimuove
          log.write("9999", " evento MSS per porting consumato");
          this.mssdao.deleteEsitoMSS(esitoMss);
        }

        mssEvent = null;
      }

      log.write("0002", " MSS I-RGN");
      return mssEvent;

    }
    catch (Exception ex) {
      // The exception message is logged with 0003 and the exception is rethrown unchanged.
      mssEvent = null;
      log.write("0003", " MSS I-RGN");
      log.write("0003", " exception " + ex.getMessage());
      throw ex;
    }
  }

  /**
   * parte del metodo check per processamento Donor
   * @param esitoMss EsitoMSS
   * @param ricDonor List di MnpGestioneRichiesta
   * @return MSSEvent
   * @throws Exception
   */
  private final MSSEvent processDonor(EsitoMSS esitoMss, List ricDonor) throws Exception {
    log.write("9999", " Start processDonor");
    MSSEvent mssEvent = null;
    // Only the first donor request in the list is used, both for the request id and for the
    // recipient operator.
    esitoMss.setId_richiesta( ( (MnpGestioneRichiesta) ricDonor.get(0)).
                             getIdRichiesta());
    log.write("9999", " esitoMss.getId_richiesta() " + esitoMss.getId_richiesta());

    OloDAO oloDAO = new OloDAO();
    String codiceOperatoreRec = ( (MnpGestioneRichiesta) ricDonor.get(0)).
        getCodiceOperatoreRecipient();
    String routingNumberWindWin3 = "322";
    String rgnOlo;
    log.write("9999", " codiceOperatoreRec " + codiceOperatoreRec);
    log.write("9999", " esitoMss.getRgn() " + esitoMss.getRgn());
    // The literal is the receiver, so a null RGN compares false and takes the getFullOloByRgn
    // lookup.
    if (routingNumberWindWin3.equalsIgnoreCase(esitoMss.getRgn())) {
      // For this RGN value, the lookup also receives the recipient operator code and the log.
      rgnOlo = oloDAO.getFullOloByRgnWorkaround(esitoMss.getRgn(),
                                                codiceOperatoreRec, log).
          getDesc_olo();
    }
    else {
      rgnOlo = oloDAO.getFullOloByRgn(esitoMss.getRgn()).getDesc_olo();
    }

    oloDAO = null;
    // The recipient operator code is compared case-insensitively with the operator description
    // found for the RGN; on a mismatch the outcome is discarded with cause 2105 and no event is
    // produced.
    if (! ( (MnpGestioneRichiesta) ricDonor.get(0)).getCodiceOperatoreRecipient().
        equalsIgnoreCase(rgnOlo)) {
      esitoMss.setCausale_scarto("Routing number non corrispondente");
      this.scartaEsito(esitoMss);
      log.write("2105",
                "causale:Routing number non corrispondente esito:" +
                esitoMss.toString());
      mssEvent = null;
    }
    else {

      // scarti per immissione manuale
      if (this.scartaSePresente( ( (MnpGestioneRichiesta) ricDonor.get(0)).
                                getIdRichiesta(), esitoMss, 1, false)) {
        this.notificaCirceScarto(esitoMss);
        mssEvent = null;
      }
      else {
        // The MSISDN type is taken from the donor request before saving, so the stored donor
        // outcome carries it.
        esitoMss.setMsisdn_type(esitoMss.computeMsisdnType( (MnpGestioneRichiesta) ricDonor.get(0)));

        // Save first, then delete from the incoming table, then notify, so the outcome leaves the
        // incoming table only after it has been saved.
        this.mssdao.salvaEsitoMSSDonor(esitoMss);
        this.mssdao.deleteEsitoMSS(esitoMss);
        this.notificaCirceEspletamentoDonor(esitoMss);
        // The event carries the request id and process type "D" back to the caller of check.
        mssEvent = new MSSEvent();
        mssEvent.setIdRichiesta(esitoMss.getId_richiesta());
        mssEvent.setTipoProcesso("D");
        log.write("9999", "Esito associato a processo Donor, id_richiesta:"
                  + esitoMss.getId_richiesta());
      }
    }
    return mssEvent;
  }

  /**
   * parte del metodo check per processamento Porting
   * @param esitoMss EsitoMSS
   * @param ricPorting RichiestaPorting[]
   * @return MSSEvent
   * @throws Exception
   */
  private final MSSEvent processPorting(EsitoMSS esitoMss,
                                        RichiestaPorting[] ricPorting) throws
      Exception {
    MSSEvent mssEvent = null;
    // A porting match only deletes the outcome; the porting array is not read and the method
    // always returns null.
    log.write("9999", " evento MSS per porting consumato");
    // una volta processato l'esito, lo si rimuove
    this.mssdao.deleteEsitoMSS(esitoMss);
    return mssEvent;
  }
}
