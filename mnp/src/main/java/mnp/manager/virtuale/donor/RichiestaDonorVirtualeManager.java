/*
 * Drives one donor virtual porting request through numbered states, keeping the request DTO in the
 * shared field richiestaDonorVirt. Each public avanzaStatoIn... method first asks
 * StateManager.CheckTransition whether the target state may be reached. If it may, the method
 * calls avanzaStato to set the new state, persist the request and write a history row, then gets a
 * notifier from DonorVirtualeNotifierFactory and sends the matching notification. If it may not,
 * it logs code 0056 with the request id and target state and throws. setDTO must run before the
 * other methods, since they read richiestaDonorVirt and processType. setEspletamento collects
 * completion notices from third-party operators and moves the request to evasa once all are in.
 */
package mnp.manager.virtuale.donor;

import java.util.Date;

import mnp.database.dao.OloDAO;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dao.MnpStoricoRichDonVirtDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpStoricoRichDonVirt;
import mnp.database.hb.types.CausaleCod;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.DateEvent;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.utility.StateManager;
import mnp.utility.date.DonorDateManager;
import mnp.xml.parser.FileXML;

public abstract class RichiestaDonorVirtualeManager
    implements RichiestaDonorVirtualeManagerIF {

  /**
   * Request being managed, shared by every transition and notifier call; it stays null until a
   * subclass calls setDTO.
   */
  protected MnpGestRichDonorVirt richiestaDonorVirt;
  /**
   * Process type passed to every StateManager.CheckTransition call that does not hard-code "V"; it
   * stays null until setDTO assigns it.
   */
  protected String processType;

  public MnpGestRichDonorVirt getDTO() {
    return richiestaDonorVirt;
  }

  /**
   * Final, so each subclass binds its DTO the same way; it also fixes processType to "V", the same
   * value getMacroProcessType returns.
   */
  protected final void setDTO(MnpGestRichDonorVirt richiestaDonorVirt) {
    this.richiestaDonorVirt = richiestaDonorVirt;
    this.processType = "V";
  }

  /**
   * Method: avanzaStato() Va a registrare il transito su una determinato stato
   * registrando sia lo stato in cui si trovava precedentement la richiesta sia
   * in quale si trova
   * @param stato_da
   * @param stato_a
   * @param note
   * @param insertFlag : pone a true per inserire una nuova richiesta,
   * negli altri casi pone a false (aggiornamento)
   * @param log
   */
  protected void avanzaStato(int stato_da,
                             int stato_a,
                             String note,
                             boolean insertFlag,
                             ProcessLogger log) {
    log.write("9999", "Start avanzaStato donorVirt da " + stato_da + " a" + stato_a + " insertFlag" + insertFlag );
    MnpGestRichDonorVirtDAO richiestaDAO = new MnpGestRichDonorVirtDAO();
    // The new state is written on the DTO before the save or merge below, so the persisted row
    // already carries stato_a.
    richiestaDonorVirt.setStato(new Long(stato_a));
    log.write("9999", "richiesta in avanzamento " + richiestaDonorVirt.getIdRichiesta() + " numero " + richiestaDonorVirt.getMsisdn());
    //Solo nel caso che stiamo prendendo in carico una richiesta entrata in coda abbiamo lo stato da uguale a 2
    if (stato_a == 4 && stato_da == 2) {
      // Presa-in-carico timestamp, set only for the exact 2 to 4 move that
      // avanzaStatoInPresaInCarico passes in.
      richiestaDonorVirt.setDataPresaInCarico(new Date());
    }
    // Only avanzaStatoInAcquisita passes true, because it creates the row; every other caller
    // merges an existing one.
    if (insertFlag) {
      richiestaDAO.save(richiestaDonorVirt);
    }
    else {
      richiestaDAO.merge(richiestaDonorVirt);
    }
    log.write("9999", "Savaltaggio MnpGestRichDonorVirtDAO completato ");
    // History row recording the from and to states; every caller in this class passes an empty
    // note.
    MnpStoricoRichDonVirt storicoDTO = new MnpStoricoRichDonVirt();
    MnpStoricoRichDonVirtDAO storicoDAO = new MnpStoricoRichDonVirtDAO();
    storicoDTO.setIdRichiesta(richiestaDonorVirt.getIdRichiesta());
    storicoDTO.setStatoDa(new Long(stato_da));
    storicoDTO.setStatoA(new Long(stato_a));
    storicoDTO.setNote(note);
    storicoDAO.save(storicoDTO);
    log.write("9999", "Savaltaggio Storico completato ");
    // Log code 0066 records the request id and the state just reached, e.g. "ID123 - 3".
    log.write("0066",
              richiestaDonorVirt.getIdRichiesta() + " - " + stato_a);
  }

  public void avanzaStatoInAccodata(String causaleAccodamento,
                                    ProcessLogger log) throws
      Exception {
    try {
      AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.
                                                        getInstance(this);
      // Unlike most transitions here, this one proceeds only when the check returns exactly 1, and
      // the history row then records a hard-coded from-state of 1 rather than the DTO's current
      // state.
      if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(),
                                       3,
                                       processType) == 1) {
        // Set before avanzaStato so the queueing reason is saved in the same merge.
        richiestaDonorVirt.setCausaleAccodamento(causaleAccodamento);
        this.avanzaStato(1, 3, "", false, log);
        notifier.notificaAccodamento(richiestaDonorVirt);
      }
      else {
        log.write("0056",
                  (new StringBuilder().
                   append(richiestaDonorVirt.getIdRichiesta()).append("-").
                   append(3)).
                  toString());
        throw new StateTransitionNotPossibleException();
      }
    }
    catch (Exception ex) {
      // Rethrows unchanged, so callers see the original exception type.
      throw ex;
    }
  }

  public void avanzaStatoInAcquisita(ProcessLogger log) throws
      Exception {
    log.write("9999", "Start avanzaStatoInAcquisita RicDonorVirt");
    try {
      // The check for reaching state 1 is hard-coded to "V" rather than reading processType; the
      // request has not been persisted yet at this point.
      int stato = StateManager.CheckTransition(richiestaDonorVirt.
                                               getIdRichiesta(),
                                               1,
                                               "V");
      log.write("9999", "stato " + stato);
      // Any result other than -1 aborts with IllegalStateException, not
      // StateTransitionNotPossibleException as in the other transitions.
      if (stato != -1) {
        log.write("0056",
                  (new StringBuilder().
                   append(richiestaDonorVirt.getIdRichiesta()).append(" - ").
                   append(1)).
                  toString());
        log.write("0056", "Non eseguita transizione");
        throw new IllegalStateException();
      }
      // From-state -1 and insertFlag true: the request is saved as a new row and the history shows
      // -1 to 1.
      this.avanzaStato( -1, 1, "", true, log);
      AbstractDonorVirtualeNotifier notifier =
          DonorVirtualeNotifierFactory.
          getInstance(this);
      notifier.notificaAcquisizione(richiestaDonorVirt);
    }

    catch (Exception ex) {
      log.write("9999", "Exception in avanzaStatoInAcquisita RicDonorVirt " + ex.getMessage());
      throw ex;
    }
  }

  public void avanzaStatoInInValidazione(ProcessLogger log) throws
      Exception {
    // Any nonzero check result lets the move to 5 proceed; 0 means it is refused.
    if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(),
                                     5,
                                     processType) != 0) {
      // The current state is read before avanzaStato overwrites it, so the history row records the
      // real from-state.
      this.avanzaStato(richiestaDonorVirt.getStato().intValue(),
                       5, "",
                       false, log);
      AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.
          getInstance(this);
      notifier.notificaInValidazione(richiestaDonorVirt);
    }
    else {
      log.write("0056",
                (new StringBuilder().append(richiestaDonorVirt.getIdRichiesta())
                 .append("-").append(5)).
                toString());
      throw new StateTransitionNotPossibleException();
    }
  }

  public void avanzaStatoInAttesaEvasione(ProcessLogger log) throws
      Exception {
    if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(),
                                     8,
                                     processType) != 0) {
      this.avanzaStato(richiestaDonorVirt.getStato().intValue(),
                       8, "",
                       false, log);

      // With flagEsp 1 the donating side is marked as completed and merged again. setEspletamento
      // needs espletamentodonating == 1 before it can move the request to evasa.
      if (richiestaDonorVirt.getFlagEsp().intValue() == 1) {
        richiestaDonorVirt.setEspletamentodonating(new Long(1));
        this.update();
      }
      AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.
          getInstance(this);
      notifier.notificaAttesaEvasione(richiestaDonorVirt);
    }
    else {
      log.write("0056",
                (new StringBuilder().append(richiestaDonorVirt.getIdRichiesta())
                 .append("-").append(8)).
                toString());
      throw new StateTransitionNotPossibleException();
    }
  }

  public void avanzaStatoInCessata(ProcessLogger log) throws
      Exception {
    if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(),
                                     10,
                                     processType) != 0) {
      // The effective cut-over date is set before avanzaStato, so its merge saves the date
      // together with state 10.
      richiestaDonorVirt.setDataCutOverEff(new Date());
      this.avanzaStato(richiestaDonorVirt.getStato().intValue(),
                       10, "",
                       false, log);

      AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.
          getInstance(this);
      notifier.notificaCessazione(richiestaDonorVirt);
    }
    else {
      log.write("0056",
                (new StringBuilder().append(richiestaDonorVirt.getIdRichiesta())
                 .append("-").append(10)).
                toString());
      throw new StateTransitionNotPossibleException();
    }

  }

  public void avanzaStatoInEvasa(ProcessLogger log) throws
      Exception {
    if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(),
                                     11,
                                     processType) != 0) {
      this.avanzaStato(richiestaDonorVirt.getStato().intValue(),
                       11, "",
                       false, log);
      // When virtual TP sending is on, the request is flagged for NPTS notification, which needs a
      // second merge after the one in avanzaStato.
      if (Resources.isAttivoInvioTPVirtuali()) {
        this.getDTO().setDaNotificareNpts(new Long(1));
        this.update();
      }
      AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.
          getInstance(this);
      notifier.notificaEvasione(richiestaDonorVirt);
    }
    else {
      log.write("0056",
                (new StringBuilder().append(richiestaDonorVirt.getIdRichiesta())
                 .append("-").append(11)).
                toString());
      throw new StateTransitionNotPossibleException();

    }
  }

  public void avanzaStatoInLavorabile(ProcessLogger log) throws
      Exception {
    if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(),
                                     2,
                                     processType) != 0) {
      this.avanzaStato(richiestaDonorVirt.getStato().intValue(),
                       2, "",
                       false, log);

      AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.
          getInstance(this);
      notifier.notificaLavorabilita(richiestaDonorVirt);
    }
    else {
      log.write("0056",
                (new StringBuilder().append(richiestaDonorVirt.getIdRichiesta())
                 .append("-").append(2)).
                toString());
      throw new StateTransitionNotPossibleException();
    }
  }

  public void avanzaStatoInPresaInCarico(ProcessLogger log) throws
      Exception {
    int stato_a = 4;
    int stato_da = 2;
    String id_rich = richiestaDonorVirt.getIdRichiesta();
    // Stricter than the other checks: the result must equal stato_da (2), so only a request in
    // state 2 is taken in charge. This also triggers the presa-in-carico timestamp in avanzaStato.
    if (StateManager.CheckTransition(id_rich,
                                     stato_a,
                                     processType) == stato_da) {

      this.avanzaStato(stato_da, stato_a, "", false, log);
      AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.
          getInstance(this);
      notifier.notificaPresaInCarico(richiestaDonorVirt);
    }
    else {
      log.write("0056",
                (new StringBuilder().append(richiestaDonorVirt.getIdRichiesta())
                 .append(" - ").append(4)).
                toString());
      throw new StateTransitionNotPossibleException();
    }
  }

  public void avanzaStatoInRifiutata(CausaleCod
                                     codiceCausaleRifiuto,
                                     ProcessLogger log) throws
      Exception {
    String id_rich = richiestaDonorVirt.getIdRichiesta();
    if (StateManager.CheckTransition(id_rich,
                                     7,
                                     processType) != 0) {
      // State 7 is persisted first; the rejection details below are saved by the separate merge
      // further down.
      this.avanzaStato(richiestaDonorVirt.getStato().intValue(),
                       7, "",
                       false, log);
      //salviamo il codice di rifiuto nella richiesta
      richiestaDonorVirt.setCodicerifiutovalidazione(new Long
          ( (String) codiceCausaleRifiuto.getCausaliCodList().
           get(0)));
      richiestaDonorVirt.setCodiceRifiutoValidazione(codiceCausaleRifiuto);
      //salviamo i data di validazione
      richiestaDonorVirt.setDataValidazioneEff(new Date());
      DateEvent dateEventStandard = new DateEvent();
      // Event id 5 with the current time is what DonorDateManager uses to compute the new
      // calculated cut-over date; avanzaStatoInValidata uses the same event.
      dateEventStandard.setEventID(5);
      dateEventStandard.setInputDate(new Date());
      Date newDCO = DonorDateManager.getDataCutOverCalc(
          dateEventStandard);
      richiestaDonorVirt.setDataCutOverCalc(newDCO);
      MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
      // Saves the rejection code, validation date and cut-over date set after the state change.
      dao.merge(richiestaDonorVirt);
      AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.
          getInstance(this);
      notifier.notificaRifiuto(richiestaDonorVirt);
    }
    else {
      log.write("0056",
                (new StringBuilder().append(richiestaDonorVirt.getIdRichiesta())
                 .append(" - ").append(7)).
                toString());
      throw new StateTransitionNotPossibleException();
    }
  }

  public void avanzaStatoInValidata(ProcessLogger log) throws
      Exception {
    log.write("9999", "Start avanzaStatoInValidata per id_richiesta" + richiestaDonorVirt.getIdRichiesta());
    if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(),
                                     6,processType) != 0) {
      log.write("9999", "OK Avanza stato" );
      this.avanzaStato(richiestaDonorVirt.getStato().intValue(),
                       6, "",
                       false, log);
      //salviamo i data di validazione
      richiestaDonorVirt.setDataValidazioneEff(new Date());
      DateEvent dateEventStandard = new DateEvent();
      dateEventStandard.setEventID(5);
      dateEventStandard.setInputDate(new Date());
      Date newDCO = DonorDateManager.getDataCutOverCalc(
          dateEventStandard);
      richiestaDonorVirt.setDataCutOverCalc(newDCO);
      // With virtual TP sending on, the AOM string is stored both as the value to notify and as
      // ackPorting. espletamentodonating is reset to 0 and NPTS notification is flagged. The
      // request then waits in validata for the donating side to complete.
      if (Resources.isAttivoInvioTPVirtuali()) {
       log.write("9999", "Invio TP Virtuali");
        String da_notificare_AOM = Func.
            getPortingAOMStringDonorVirt(
            richiestaDonorVirt.
            getCodiceOperatoreDonating(), log);
       log.write("9999", "da_notificare_AOM");
        richiestaDonorVirt.setEspletamentodonating(new Long(0));
        richiestaDonorVirt.setDaNotificareNpts(new Long(1));
        richiestaDonorVirt.setDaNotificareAom(da_notificare_AOM);
        /*
         * Salvare il dato che è stato inviato
         */
        richiestaDonorVirt.setAckPorting(da_notificare_AOM);
      }
      /* Salvato aggiornamenti al db*/
      MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
      // One merge saves the validation date, cut-over date and any TP flags set above.
      dao.merge(richiestaDonorVirt);
      AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.
          getInstance(this);
      notifier.notificaValidazione(richiestaDonorVirt);
      // With TP sending off, the request goes straight on to accettata (13) through the private
      // overload; if that transition is refused, the exception reaches the caller after the
      // validation notice has already been sent.
      if (! Resources.isAttivoInvioTPVirtuali()) {
       log.write("9999", "Non attivo InvioTPVirtuali");
        /*
               * Avanziamo verso lo stato accettata
               */
        avanzaStatoInAccettata(log);
      }
      log.write("9999", "END avanzaStatoInValidata" );
    }
    else {
      log.write("0056",
                (new StringBuilder().append(richiestaDonorVirt.getIdRichiesta())
                 .append(" - ").append(6)).
                toString());
      throw new StateTransitionNotPossibleException();
    }
  }

  /**
   * Merges the current DTO state; used after flag changes made outside avanzaStato.
   */
  public void update() {
    MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
    dao.merge(richiestaDonorVirt);
  }

  public String getMicroProcessType() {
    return processType;
  }

  /**
   * Always "V", whether or not setDTO has run.
   */
  public String getMacroProcessType() {
    return "V";
  }

  public void avanzaStatoInValidataDonorVirtualeESP(ProcessLogger log) throws Exception {
    log.write("9999", "Start avanzaStatoInValidataDonorVirtualeESP per id_richiesta");
       
    // The null check guards only this log line; avanzaStatoInValidata reads the DTO
    // unconditionally.
    if (richiestaDonorVirt != null) {
      log.write("9999", "richiestaDonorVirt.getIdRichiesta() "+ richiestaDonorVirt.getIdRichiesta());
    }
    // If validation throws, the ESP cessation handling below is skipped.
    avanzaStatoInValidata(log);
    AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);        
    notifier.gestCessazioneValidataOKDonorVirtualeESP(richiestaDonorVirt, log);       
  }
  public void avanzaStatoInEvasaDonorVirtualeESP(ProcessLogger log) throws
      Exception {
    // Does not consult StateManager: the move to 11 is allowed only when the DTO's current state
    // is 8 (attesa evasione).
    if (8 == richiestaDonorVirt.getStato().intValue()) {
      this.avanzaStato(richiestaDonorVirt.getStato().intValue(),
                       11, "",
                       false, log);

      // NPTS flag and effective cut-over are set after avanzaStato's merge, so update() is needed
      // to persist them.
      richiestaDonorVirt.setDaNotificareNpts(new Long(1));
      richiestaDonorVirt.setDataCutOverEff(new Date());
      this.update();

      AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);
      notifier.notificaEvasioneDonorVrtualeESP(richiestaDonorVirt);
    }
    else {
      log.write("0056",
                (new StringBuilder().append(" ESP - ").append(richiestaDonorVirt.getIdRichiesta())
                 .append("-").append(11)).toString());
      throw new StateTransitionNotPossibleException();
    }
  }

  public boolean isPPBU() {
    // The literal is the receiver, so a null sistema mittente yields false instead of throwing.
    if ("MSP_EXT".equalsIgnoreCase(richiestaDonorVirt.getSistemaMittente())) {
      return true;
    }
    return false;
  }

  public void sinchronyzeData() {
    MnpGestRichDonorVirtDAO richiestaDAO = new MnpGestRichDonorVirtDAO();
    // Flushes pending Hibernate changes through the DAO; no merge of the current DTO is done here.
    richiestaDAO.flush();
  }

  public boolean isPrjHoc() {
    // Requires richiestaadhoc to be non-null; any value other than 1 yields false.
    return (richiestaDonorVirt.getRichiestaadhoc().intValue() == 1);
  }

  public String getIdRichiesta() {
    return richiestaDonorVirt.getIdRichiesta();
  }

  /**
   Va direttamente a settare la transizzione a stato accettata
   */
  private void avanzaStatoInAccettata(ProcessLogger log) throws Exception {
    if (StateManager.CheckTransition(this.richiestaDonorVirt.getIdRichiesta(),
                                     13,
                                     this.processType) != 0) {

      this.avanzaStato(this.richiestaDonorVirt.getStato().intValue(),
                       13, "", false,
                       log);
      MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
      // Merges again after avanzaStato's own merge, with no field changed between the two.
      dao.merge(this.richiestaDonorVirt);
      AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);
      notifier.notificaAccettata(this.richiestaDonorVirt);
    }
    else {
      log.write("0056",
                (new StringBuilder().append(this.richiestaDonorVirt.getIdRichiesta()).append(" - ").
                 append(13)).
                toString());
      throw new StateTransitionNotPossibleException();
    }
  }

  /**
   * Same steps as the private overload; the FileXML argument is not read here.
   */
  public void avanzaStatoInAccettata(FileXML fileXML_arriving, ProcessLogger log) throws Exception {
    // tutto come sopra
    if (StateManager.CheckTransition(this.richiestaDonorVirt.getIdRichiesta(),
                                     13,
                                     this.processType) != 0) {
      this.avanzaStato(this.richiestaDonorVirt.getStato().intValue(),
                       13, "", false,
                       log);
      MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
      dao.merge(this.richiestaDonorVirt);
      AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);
      notifier.notificaAccettata(this.richiestaDonorVirt);
    }
    else {
      log.write("0056",
                (new StringBuilder().append(this.richiestaDonorVirt.getIdRichiesta()).append(" - ").
                 append(13)).
                toString());
      throw new StateTransitionNotPossibleException();
    }
  }
  /**
* Registra l'espletamento ricevuto dal mittente e, se non restano altri
* espletamenti attesi e il donating ha espletato, avanza la richiesta in evasa.
*
* @param mittente : questo parametro ci dice da chi è arrivata la notifica
* @param log
* @throws Exception
*/
  public void setEspletamento(String mittente, ProcessLogger log) throws
      Exception {
    //cerco i cod OLO nullificati nel campo highlight di donorVirt
    String espletamentoterzeparti = richiestaDonorVirt.
        getEspletamentoterzeparti();
    // rimuovo da highlight il mittente
    espletamentoterzeparti = Func.stripCodiceOLO(
        espletamentoterzeparti,
        this.getCodOLO(mittente));
    // salvo l'evasione in donorVirt
    richiestaDonorVirt.setEspletamentoterzeparti(espletamentoterzeparti);
    // Moves to evasa only when stripping the sender leaves the third-party list empty (per
    // Func.isNull) and the donating side has completed (espletamentodonating 1). flagEsp 1 picks
    // the ESP route, which needs state 8; otherwise the StateManager-checked route is used.
    if (Func.isNull(richiestaDonorVirt.getEspletamentoterzeparti()) &&
        richiestaDonorVirt.getEspletamentodonating().intValue() == 1) {
      // verifico il flag di espl
      if (richiestaDonorVirt.getFlagEsp().intValue() == 1) {
        avanzaStatoInEvasaDonorVirtualeESP(log);
      } else {
        this.avanzaStatoInEvasa(log);
      }
    }

  }

  /**
   * Ritorna il CodiceOlo numerico del mittente
   * @param mittente String
   * @throws Exception
   * @return String
   */
  private String getCodOLO(String mittente) throws Exception {
    // The OLO DAO returns a numeric code, turned into its decimal string so stripCodiceOLO can
    // match it in the third-party list.
    OloDAO oloDAO = new OloDAO();
    return Integer.toString(oloDAO.getCodOLO(mittente));
  }

    
    public void notificaCcrmPcnAttivatoReteTim(ProcessLogger log) throws Exception{
    	// Notifies only for tipoCliente "BU"; getTipoCliente must be non-null, since equals is
    	// called on it.
    	if(richiestaDonorVirt.getTipoCliente().equals("BU")){
            AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);
            notifier.notificaAttivatoSuReteTim(richiestaDonorVirt, log);
          }
    }
}
