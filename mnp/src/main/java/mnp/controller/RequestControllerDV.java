/*
 * Runs one pass of a batch process over virtual-donor portability requests, chosen by the single
 * switch passed to execute. The workability pass (-l) first runs the characterization check over
 * the ids in states 1 and 3. It then recomputes dates for state-3 requests and moves each request
 * to workable or queued. The other passes move workable (2) requests to taken in charge (4), move
 * accepted (13) requests to awaiting evasion (8), or validate pending requests through a batch
 * validator (-v). Every request is handled in its own user transaction, committed on success and
 * rolled back on failure. The logger built in the constructor is shared by all passes.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpDataManutenzioneDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.types.CausaleCod;
import mnp.database.loader.DonorVirtualeLoader;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.DateEvent;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.Resources;
import mnp.utility.date.RecipientDateManager;
import mnp.validazione.DonorStandardDBCValidator;
import mnp.validazione.DonorValidableMnpGestRichDonorVirtAdapter;
import mnp.validazione.donorStandardValidationStrategies.BatchValidationsForDonorVirt;

/**
 * RequestControllerDV : controller specifico per la richiesta di Donor Virtuale<br>
 * controllo di lavorabilità, presa in carico, evasione e validazione ESP.<br>
 * classe consapevole delle gestione delle transizioni di stato e del concetto di "data manutenzione".<br>
 * Esegue il controllo di caratterizzazione della richiesta di donor virtuale.<br>
 */
public class RequestControllerDV implements Loggable, ProcessIF {

    /**
     * Built in the constructor and passed to every state transition of the business objects, so
     * each pass depends on the constructor having completed.
     */
    protected ProcessLogger log;

    /**
     * Codice del processo.
     */
    protected String codiceProcesso = "AG";

    /**
     * Versione del processo.
     */
    protected String versione = "2.0.1.1";

    /**
     * Used only by checkLavorabilita to test whether a calculated cut-over date falls on a
     * maintenance date.
     */
    private MnpDataManutenzioneDAO mnpDataManutenzioneDao = null;



    /**
     * Costruttore di default della classe. Inizializza il logger utilizzato
     * dalla classe stessa.
     *
     * @throws java.lang.Exception l'eccezione può essere di qualunque tipo.
     */
    public RequestControllerDV() throws Exception {
          // If the logger cannot be built the exception is rethrown, so the DAO below is never
          // created and no instance is returned.
          try {
              LogProcess logProcess = new LogProcess();
              logProcess.setCodice(codiceProcesso);
              logProcess.setProcess(this);
              log = new ProcessLogger(logProcess);
          } catch (Exception ex) {
              System.out.println("Errore nella creazione del ProcessLogger");
              throw ex;
          }
        mnpDataManutenzioneDao = new MnpDataManutenzioneDAO();
      }



    /**
     * Verifica se le richieste in stato (1) e (3) sono lavorabili.
     * Le mette in stato lavorabile se la data di cut over calcolata non è minore della data di cut over
     * richiesta e non cade in una data di manutenzione, altrimenti mette in stato accodata le richieste in stato (1).
     *
     * @throws java.lang.Exception viene rilanciato qualunque tipo di eccezione (esterna al ciclo per ogni id_richiesta)
     */
    private void checkLavorabilita() throws Exception {
        try{
            // Raw list of Long state codes handed to the loader; this pass works only on states 1
            // and 3.
            List states = new ArrayList();
            states.add(new Long(1));
            states.add(new Long(3));
            String idRichiesta = null;
            // The loader returns ids as Strings, and the same list feeds the characterization
            // pass, which commits its own per-request transactions before any state change here.
            List richiesteLavorabili = DonorVirtualeLoader.getIdRequestsByCriteria(states);
            this.checkCaratterizzazione(richiesteLavorabili);
            UserTransaction uTX = null;
            for (int i = 0; i < richiesteLavorabili.size(); i++) {
                try {
                    // One transaction per id, so a failure rolls back only that request and the
                    // loop moves on to the next id.
                    uTX = UserTransactionUtility.beginUserTransaction();
                    idRichiesta = (String) richiesteLavorabili.get(i);
                    RichiestaDonorVirtualeBO richiestaVirtualeBO = new RichiestaDonorVirtualeBO(idRichiesta);
                    MnpGestRichDonorVirt richiestaVirtuale = richiestaVirtualeBO.getDTO();
                    DonorVirtualeLoader.LockRequest(richiestaVirtuale);
                    // State-3 requests get both dates recomputed from today and saved before the
                    // test below, so the test uses the fresh calculated cut-over; state-1 requests
                    // keep their stored value.
                    if (3== richiestaVirtuale.getStato().longValue()) {
                        richiestaVirtuale.setDataCutOverCalc(this.recalcDataCutOver(richiestaVirtuale));
                        richiestaVirtuale.setDataValidazioneMax(this.recalcDataValidazioneMax(richiestaVirtuale));
                        richiestaVirtualeBO.update();
                    }
                    //data_cutover_calc >= data_cutover e non in manutenzione
                    if ((3== richiestaVirtuale.getStato().longValue()|| 1== richiestaVirtuale.getStato().longValue())&& richiestaVirtuale.getDataCutOverCalc().compareTo(richiestaVirtuale.getDataCutOver()) >= 0 && !mnpDataManutenzioneDao.isManutenzione(richiestaVirtuale.getDataCutOverCalc())) {
                        richiestaVirtualeBO.avanzaStatoInLavorabile(log);
                    }
                    //data_cutover_calc < data_cutover oppure in manutenzione
                    if (1== richiestaVirtuale.getStato().longValue() && (richiestaVirtuale.getDataCutOverCalc().compareTo(richiestaVirtuale.getDataCutOver()) < 0 || mnpDataManutenzioneDao.isManutenzione(richiestaVirtuale.getDataCutOverCalc()))) {

                        richiestaVirtualeBO.avanzaStatoInAccodata("Data cut over richiesta dal cliente > data cut over calcolata", log);
                    }
                    UserTransactionUtility.endUserTransaction(uTX,true);
                } catch (StateTransitionNotPossibleException e) {
                    UserTransactionUtility.endUserTransaction(uTX,false);
                } catch (Exception e) {
                    UserTransactionUtility.endUserTransaction(uTX,false);
                    log.error("ERRORE DURANTE IL PROCESSAMENTO DELLA RICHIESTA - ID_RICHIESTA:" + idRichiesta);
                    e.printStackTrace();
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }
    /**
     * Metodo che cerca le richieste in stato Lavorabile (2) e le fa avanzare
     * nello stato PresaInCarico (4).
     * @throws Exception in caso di eccezioni di accesso al database
     */
    private void checkPresaInCarico()throws Exception{
        try{
            List states = new ArrayList();
            states.add(new Long(2));
            // This loader overload returns ready business objects rather than ids, so no BO is
            // built inside the loop.
            List richiestePresaInCarico = DonorVirtualeLoader.getRequestsByCriteria(states);
            UserTransaction uTX = null;
            for(int i=0;i<richiestePresaInCarico.size();i++){
                RichiestaDonorVirtualeBO richiestaVirtualeBO = (RichiestaDonorVirtualeBO)richiestePresaInCarico.get(i);
                // The DTO is read before the transaction starts so both catch blocks can print the
                // request id.
                MnpGestRichDonorVirt richiestaVirtuale = richiestaVirtualeBO.getDTO();
                try{
                    uTX = UserTransactionUtility.beginUserTransaction();

                    richiestaVirtualeBO.avanzaStatoInPresaInCarico(log);
                    UserTransactionUtility.endUserTransaction(uTX,true);


                }catch(StateTransitionNotPossibleException ex){
                    UserTransactionUtility.endUserTransaction(uTX,false);
                    System.out.println("Per la richiesta "+richiestaVirtuale.getIdRichiesta()+" non è possibile effettuare la transizione da Lavorabile(2) ad PresaInCarico(4)");
                }catch(Exception ex){
                    ex.printStackTrace();
                    // Errors raised while rolling back are caught here, so the loop still
                    // continues to the next request.
                    try{
                        if(uTX!=null)
                        	UserTransactionUtility.endUserTransaction(uTX,false);
                        System.out.println("Per l'id_richiesta "+richiestaVirtuale.getIdRichiesta()+" si è verificato un errore durante l'avanzamento di stato");
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }


            }
        }catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }
    /**
     * Moves accepted requests (13), selected by the loader with the current date, to awaiting
     * evasion (8), one transaction each, with the same error handling as checkPresaInCarico.
     */
    private void checkEvasione()throws Exception{
        try{
            Date today = new Date();
            List richiesteValidate = DonorVirtualeLoader.getRequestsByCriteria(today,new Long(13));
            UserTransaction uTX = null;
            for(int i=0;i<richiesteValidate.size();i++){
                RichiestaDonorVirtualeBO richiestaVirtualeBO = (RichiestaDonorVirtualeBO)richiesteValidate.get(i);
                MnpGestRichDonorVirt richiestaVirtuale = richiestaVirtualeBO.getDTO();
                try{
                    uTX = UserTransactionUtility.beginUserTransaction();

                    richiestaVirtualeBO.avanzaStatoInAttesaEvasione(log);
                    UserTransactionUtility.endUserTransaction(uTX,true);


                }catch(StateTransitionNotPossibleException ex){
                    UserTransactionUtility.endUserTransaction(uTX,false);
                    System.out.println("Per la richiesta "+richiestaVirtuale.getIdRichiesta()+" non è possibile effettuare la transizione da accettata(13) ad AttesaEvasione(8)");
                }catch(Exception ex){
                    ex.printStackTrace();
                    try{
                        if(uTX!=null)
                        	UserTransactionUtility.endUserTransaction(uTX,false);
                        System.out.println("Per l'id_richiesta "+richiestaVirtuale.getIdRichiesta()+" si è verificato un errore durante l'avanzamento di stato");
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }


            }
        }catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }
    /**
     * The result depends only on the current date and event id 53, resolved by
     * RecipientDateManager.
     */
    private Date recalcDataCutOver(MnpGestRichDonorVirt richiestaVirtuale) throws Exception{
        SimpleDateFormat sdf = null;
        Date oggi = new Date();
        // Formatting and re-parsing as yyyy-MM-dd drops the time of day, so the date manager
        // receives today's date alone.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strOggi = sdf.format(oggi);

        DateEvent dateEvent = new DateEvent();
        dateEvent.setEventID(53);
        dateEvent.setInputDate(strOggi,"yyyy-MM-dd" );
        java.util.Date dataCutOverCalc = RecipientDateManager.getDateCutOverCalc(dateEvent);
        return dataCutOverCalc;
    }

    /**
     * Builds the logging settings from Resources, using the fully qualified class name as the
     * process name.
     */
    @Override
    public LogInfo getLogInfo() throws Exception {
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());

        return logInfo;
    }

    /**
     * Only args[0] is read and any further arguments are ignored; with no arguments the usage text
     * is printed and an IllegalArgumentException stops the run.
     */
    public void execute(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("Sintassi: RequestControllerRec [-l] [-p] [-e]");
            System.out.println("          -l Controllo di lavorabilità");
            System.out.println("          -p Controllo di presa in carico");
            System.out.println("          -e Controllo di evasione");
            System.out.println("          -v validazione ESP");
            System.out.println("Specificare almeno un parametro");
            throw new IllegalArgumentException("Parametri non validi!");
        }
        try {
            // Code 0001 marks the start; if writing it fails, 0003 is attempted and the error is
            // rethrown.
            log.write("0001", args[0] + " versione " + this.versione);
        } catch (Exception ex) {
            log.write("0003", args[0]);
            throw ex;
        }
        boolean chkLavorabilita = false;
        boolean chkPresaInCarico = false;
        boolean chkEvasione = false;
        boolean chkValidazione = false;
            // The switch is compared ignoring case, so "-L" also works; exactly one flag is set,
            // and an unknown switch throws before any work is done.
            if (args[0].equalsIgnoreCase("-l")) {
                chkLavorabilita = true;
            }
            else if (args[0].equalsIgnoreCase("-p")) {
                chkPresaInCarico = true;
            }
            else if (args[0].equalsIgnoreCase("-e")) {
                chkEvasione = true;
            }else if(args[0].equalsIgnoreCase("-v")){
                chkValidazione = true;
            }
            else {
                throw new IllegalArgumentException("Parametri non validi!");
            }
        // Each pass logs 0002 on success, or 0003 followed by a rethrow on failure.
        if (chkLavorabilita) {
            try {
                this.checkLavorabilita();
                log.write("0002", args[0]);
            } catch (Exception ex) {
                log.write("0003", args[0]);
                throw ex;
            }
        }
        if (chkPresaInCarico) {
            try {
                this.checkPresaInCarico();
                log.write("0002", args[0]);
            } catch (Exception ex) {
                log.write("0003", args[0]);
                throw ex;
            }
        }
        if (chkEvasione) {
            try {
                this.checkEvasione();
                log.write("0002", args[0]);
            } catch (Exception ex) {
                log.write("0003", args[0]);
                throw ex;
            }
        }
        if(chkValidazione){
            try{
                this.validaRichiesteDonorVirtualeESP();
                log.write("0002",args[0]);
            }catch(Exception ex){
                log.write("0003", args[0]);
                throw ex;
            }
        }
    }

    /**
     * Reports false; each pass opens and closes its own per-request transactions through
     * UserTransactionUtility.
     */
    public boolean requiredTX() {
        return false;
    }


    /**
     * Same date preparation as recalcDataCutOver with event id 53, but asks the date manager for
     * the maximum validation date.
     */
    private Date recalcDataValidazioneMax(MnpGestRichDonorVirt richiestaVirtuale)throws Exception {
        SimpleDateFormat sdf = null;
        Date oggi = new Date();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strOggi = sdf.format(oggi);

        DateEvent dateEvent = new DateEvent();
        dateEvent.setEventID(53);
        dateEvent.setInputDate(strOggi,"yyyy-MM-dd" );
        java.util.Date dataMax = RecipientDateManager.getDateValidazioneMax(dateEvent);
        return dataMax;
    }

    /**
     * Each id is handled in its own transaction. A request whose caratterizzazione is -1 gets a
     * prevalidation list holding only code 26 and is reset to 0, so the -1 test no longer matches
     * it. Every other request is committed unchanged.
     */
    private void checkCaratterizzazione(List richiesteLavorabili) throws Exception{
        UserTransaction uTX = null;
        String idRichiesta = null;
        for(int i=0;i<richiesteLavorabili.size();i++){
            try{
                uTX = UserTransactionUtility.beginUserTransaction();
                idRichiesta = (String)richiesteLavorabili.get(i);
                RichiestaDonorVirtualeBO richiestaVirtualeBO = new RichiestaDonorVirtualeBO(idRichiesta);
                MnpGestRichDonorVirt richiestaVirtuale = richiestaVirtualeBO.getDTO();
                DonorVirtualeLoader.LockRequest(richiestaVirtuale);
                if(-1==richiestaVirtuale.getCaratterizzazione().intValue()){
                    CausaleCod lPrev = new CausaleCod();
                    lPrev.addCodice(String.valueOf(26));
                    richiestaVirtuale.setPrevalidazione(lPrev);
                    richiestaVirtuale.setCaratterizzazione(new Long(0));
                    log.write("9999", "CARATTERIZZAZIONE NON EFFETTUATA PER RICHIESTA : " + richiestaVirtuale.getIdRichiesta());
                    log.write("9999","UPDATE PREVALIDZIONE PER LA RICHIESTA : "+richiestaVirtuale.getIdRichiesta());                    
                }
                UserTransactionUtility.endUserTransaction(uTX,true);                
            }catch (StateTransitionNotPossibleException e) {
                UserTransactionUtility.endUserTransaction(uTX,false);
            } catch (Exception e) {
                UserTransactionUtility.endUserTransaction(uTX,false);
                log.error("ERRORE DURANTE IL CONTROLLO DI CARATTERIZZAZIONE DELLA RICHIESTA - ID_RICHIESTA:" + idRichiesta);
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs the batch validations once, then loads the ids awaiting validation. Each request is
     * validated through an adapter over its DTO: a valid one moves to validated ESP, and an
     * invalid one is rejected with the reject codes held in its DTO.
     */
    private void validaRichiesteDonorVirtualeESP() throws Exception{

        log.write("9999", "Esecuzione di valida richieste donor virtuale ESP");

        DonorStandardDBCValidator validator =
                new DonorStandardDBCValidator(new BatchValidationsForDonorVirt(log), log);

        validator.executeBatchValidations();
        UserTransaction uTX = null;
        // A null list skips the loop, so only the start and end log lines are written.
        List richiesteDaValidare = DonorVirtualeLoader.loadIdsRichValidazioneDBC();

        if (richiesteDaValidare != null) {
          log.write("9999", "Richieste donor virtuale ESP da validare :" + richiesteDaValidare.size());
          for (int i = 0; i < richiesteDaValidare.size(); i++) {
            // Start time used to log how long each request took, in milliseconds.
            long start = System.currentTimeMillis();
            RichiestaDonorVirtualeBO richiestaDonorVirtualeBO = null;
            try {
              uTX = UserTransactionUtility.beginUserTransaction();
              richiestaDonorVirtualeBO = new RichiestaDonorVirtualeBO( (String)
                  richiesteDaValidare.get(i), true);
              log.write("9999", "Validazione richiesta " +
                        richiestaDonorVirtualeBO.getDTO().getIdRichiesta());
              validator.validate(new
                                 DonorValidableMnpGestRichDonorVirtAdapter(
                  richiestaDonorVirtualeBO.getDTO()));
              // The same validator instance is reused for every request, and isValid is read right
              // after validate runs for the current request.
              if (validator.isValid()) {
                log.write("9999",
                          "la richiesta " +
                          richiestaDonorVirtualeBO.getDTO().getIdRichiesta() +
                          " e' valida");
                richiestaDonorVirtualeBO.avanzaStatoInValidataDonorVirtualeESP(
                        log);
              }
              else {
                log.write("9999",
                          "la richiesta " +
                          richiestaDonorVirtualeBO.getDTO().getIdRichiesta() +
                          " non e' valida "
                          +
                          richiestaDonorVirtualeBO.getDTO()
                          .getCodiceRifiutoValidazione()
                          .getCausaliCodList());
                // The reject codes logged above are the ones passed to the rejected transition.
                richiestaDonorVirtualeBO.avanzaStatoInRifiutata(
                    richiestaDonorVirtualeBO.getDTO()
                    .getCodiceRifiutoValidazione(),
                    log);
              }
              log.write("9999", "ID_RICHIESTA " + richiestaDonorVirtualeBO.getIdRichiesta() + "tempo validazione: " +
                        (System.currentTimeMillis() - start));
              UserTransactionUtility.endUserTransaction(uTX,true);
            }
            catch (StateTransitionNotPossibleException ex) {
              // A refused transition is logged and rolled back, and the loop continues with the
              // next id.
              log.write("9999", "errore nella transizione di stato)");
              StringWriter sw = new StringWriter();
              PrintWriter printWriter = new PrintWriter(sw);
              ex.printStackTrace(printWriter);
              log.write("9999", ex.toString());
              try{
                UserTransactionUtility.endUserTransaction(uTX,false);
              }catch(Exception ex1){
                // Reached when the rollback itself fails; the message is only printed.
                System.out.println("Rollback della transazione eseguito precedentemente");
              }
            }
            catch (Exception ex) {
              // il BO può non essere stato creato: si usa l'id dalla lista
              log.write("9999", "Impossibile validare la richiesta: " +
                        (richiestaDonorVirtualeBO != null ? richiestaDonorVirtualeBO.getIdRichiesta() : richiesteDaValidare.get(i))
                        );
              // Unlike a refused transition, any other error rolls back and is rethrown after
              // logging, so the remaining ids are not processed and the final log line is skipped.
              StringWriter sw = new StringWriter();
              PrintWriter printWriter = new PrintWriter(sw);
              ex.printStackTrace(printWriter);
              log.write("9999", ex.toString());
              try{
                UserTransactionUtility.endUserTransaction(uTX,false);
              }catch(Exception ex1){
                System.out.println("Rollback della transazione eseguito precedentemente");
              }
              throw ex;
            }          
          }
        }
        log.write("9999", "fine esecuzione di valida richieste donor virtuale ESP");

    }
}
