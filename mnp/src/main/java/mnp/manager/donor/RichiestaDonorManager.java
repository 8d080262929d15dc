/*
 * Drives a donor request through its states and stores every step. Each avanzaStatoIn... method
 * asks StateManager.CheckTransition for the from-state toward a fixed target state. A result of 0,
 * or in some methods any value other than one expected state, is refused: it logs code 0050 and
 * throws StateTransitionNotPossibleException. An accepted move goes through avanzaStato, which
 * sets the state, saves or merges both request rows and writes a history row; most methods then
 * set extra fields, persist with syncronizeData and call a notifier from DonorNotifierFactory. The
 * request DTO and its extension row are shared by all of this and must be loaded through setDTO
 * and setDTOExt first, because setDTO also derives the process type that every transition check
 * receives.
 */
package mnp.manager.donor;

import java.util.Date;
import java.util.List;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dao.MnpFmsriskCessazioneOutDAO;
import mnp.database.hb.dao.MnpGestioneRichiestaDAO;
import mnp.database.hb.dao.MnpGestioneRichiestaExtDAO;
import mnp.database.hb.dao.MnpGispRetrieveOutDAO;
import mnp.database.hb.dao.MnpPrjhocDonorDAO;
import mnp.database.hb.dao.MnpRichiestaDupDAO;
import mnp.database.hb.dao.MnpStoricoRichiestaDAO;
import mnp.database.hb.dto.MnpFmsriskCessazioneOut;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpGestioneRichiestaExt;
import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.database.hb.dto.MnpPrjhocDonor;
import mnp.database.hb.dto.MnpRichiestaDup;
import mnp.database.hb.dto.MnpStoricoRichiesta;
import mnp.database.loader.DonorLoader;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.FileName;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.objects.dao.mvno.MvnoValidazione;
import mnp.objects.dbcgo.DbcGoUpdateDco;
import mnp.systemcontroller.mss.MSSController;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.utility.StateManager;
import mnp.xml.parser.FileXML;

public abstract class RichiestaDonorManager implements RichiestaDonorManagerIF
{
    /**
     * Main request row: every transition changes its state, and avanzaStato, syncronizeData and
     * update write it back.
     */
    protected MnpGestioneRichiesta gestioneRichiesta;  
    /**
     * Extension row of the request; avanzaStato and syncronizeData save or merge it together with
     * the main row, so it has to be set before any transition.
     */
    protected MnpGestioneRichiestaExt gestioneRichiestaExt;



    /**
     * Either "H" or "D", derived in setDTO from the ad hoc flag and passed to most CheckTransition
     * calls.
     */
    protected String processType;
    /**
     * Passed to notificaAcquisizione and returned by isTIMoperator(); this class never assigns it.
     */
    protected boolean isTIMoperator;

    /**
     * Sets nothing, so the request and its extension row must come through setDTO and setDTOExt
     * before any other method runs.
     */
    public RichiestaDonorManager()
    {
    }

    /**
     * Any non-zero from-state is accepted for target 9. History gets i_o 0 and the file type and
     * name from fileXML, and daInviare is set to 1 before the merge and flush. The notifier then
     * runs gestioneCessazioneAccettata before notificaAccettata.
     */
    public void avanzaStatoInAccettata(FileXML fileXML, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        int stato_da = StateManager.CheckTransition(gestioneRichiesta.getIdRichiesta(), 9, processType);
        if(stato_da == 0)
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + "-" + 9);
            throw new StateTransitionNotPossibleException();
        }
        avanzaStato(stato_da, 9, "", false, 0, Integer.toString(fileXML.getTipo_file()), fileXML.getFileName().getNomeFile(), log);
        gestioneRichiesta.setDaInviare(new Long(1L));
        syncronizeData();
        AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
        notifier.gestioneCessazioneAccettata(gestioneRichiesta);
        notifier.notificaAccettata(gestioneRichiesta);
    }

    /**
     * A check result of -1 means the request has no stored state yet. avanzaStato is then called
     * with insertFlag true, so both rows are saved as new, with from-state -1, i_o 1 and the
     * message type as flow type. A result of 0 is refused, and any other value returns without
     * changing anything or logging.
     */
    public void avanzaStatoInAcquisita(FileName fileName, ProcessLogger log) throws Exception, StateTransitionNotPossibleException,RequestAnnullatedException
    {      
        int stato = StateManager.CheckTransition(gestioneRichiesta.getIdRichiesta(), 1, processType);
        if(stato == -1)
        {
            MnpGestioneRichiestaExt richiestaExt= new MnpGestioneRichiestaExt();
            richiestaExt.setIdRichiesta(gestioneRichiesta.getIdRichiesta());
            richiestaExt.setStatoLinea("ATTIVO");
            avanzaStato(-1, 1, "", true, 1, gestioneRichiesta.getTipoMessaggio().toString(), fileName.getNomeFile(), log);
            syncronizeData();
            AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
            notifier.notificaAcquisizione(gestioneRichiesta, isTIMoperator);
        }
        else if(stato == 0)
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + "-" +  1);
            throw new StateTransitionNotPossibleException();
        }
    }

    /**
     * Any non-zero check result is accepted, but the history row is written with from-state -1 and
     * not the checked value. insertFlag true makes avanzaStato save the rows instead of merging
     * them. The refusal cause goes into codicerifiutovalidazione and codiceControlloValidazione
     * becomes 2.
     */
    public void avanzaStatoInAnnullataNonAcquisita(int causale_rifiuto, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        int stato_da = StateManager.CheckTransition(gestioneRichiesta.getIdRichiesta(), 12, processType);
        if(stato_da != 0)
        {

            avanzaStato(-1, 12, "", true, -1, "-1", null, log);
            gestioneRichiesta.setCodicerifiutovalidazione(new Long(causale_rifiuto));
            gestioneRichiesta.setCodiceControlloValidazione(new Long(2L));
            syncronizeData();
            AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
            notifier.notificaAnnullataNonAcquisita(gestioneRichiesta);
        }
        else
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + "-" + 12);
            throw new StateTransitionNotPossibleException();
        }
    }

    /**
     * Only a from-state of exactly 9, the target of avanzaStatoInAccettata, is accepted. Any other
     * value is refused, including other non-zero states.
     */
    public void avanzaStatoInCessazione(String fileName, int tipoFile, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        int stato_da = StateManager.CheckTransition(gestioneRichiesta.getIdRichiesta(), 14, processType);
        if(stato_da == 9)
        {
            avanzaStato(stato_da, 14, "", false, 0, Integer.toString(tipoFile), fileName, log);
            syncronizeData();
            AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
            notifier.notificaCessazione(gestioneRichiesta);
        }
        else
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + "-" + 14);
            throw new StateTransitionNotPossibleException();
        }
    }

    /**
     * The notifier is obtained before the check, so a refused transition still creates it. On
     * success both daInviare and daNotificareANpts become 1 together with the move to 16.
     */
    public void avanzaStatoInEspletata(FileXML fileXML, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {

        AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
        int stato_da = StateManager.CheckTransition(gestioneRichiesta.getIdRichiesta(), 16, processType);
        if(stato_da != 0)
        {
            avanzaStato(stato_da, 16, "", false, 0, Integer.toString(fileXML.getTipo_file()), fileXML.getFileName().getNomeFile(), log);

            gestioneRichiesta.setDaInviare(new Long(1L));
            gestioneRichiesta.setDaNotificareANpts(new Long(1L));

            syncronizeData();
            notifier.notificaEspletamento(gestioneRichiesta);
        }
        else
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + "-" + 16);
            throw new StateTransitionNotPossibleException();
        }
    }

    /**
     * fileXML may be null. History then gets flow type "-1", an empty file name and i_o -1,
     * instead of the file values with i_o 0.
     */
    public  void avanzaStatoInPresaInCarico(FileXML fileXML, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
        String tipo_file = "-1";
        String nome_file = "";
        int i_o = -1;
        if(fileXML != null)
        {
            tipo_file = Integer.toString(fileXML.getTipo_file());
            nome_file = fileXML.getFileName().getNomeFile();
            i_o = 0;
        }

        int stato_da = StateManager.CheckTransition(gestioneRichiesta.getIdRichiesta(), 3, processType);
        if(stato_da != 0)
        {
            avanzaStato(stato_da, 3, "", false, i_o, tipo_file, nome_file, log);
            gestioneRichiesta.setDaInviare(new Long(1L));
            // Stamps the current time on the extension row; if setDTOExt was never called this
            // throws NullPointerException after the state has already been written.
            gestioneRichiestaExt.setDataPresaInCarico(new Date());
            syncronizeData();
            notifier.notificaPresaInCarico(gestioneRichiesta);
        }
        else
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + "-" + 3);
            throw new StateTransitionNotPossibleException();
        }
    }

    /**
     * Any non-zero from-state moves the request to 10 and sets daInviare to 1, so the row is
     * picked up for sending.
     */
    public void avanzaStatoInRifiutata(FileXML fileXML, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        int stato_da = StateManager.CheckTransition(gestioneRichiesta.getIdRichiesta(), 10, processType);
        if(stato_da != 0)
        {
            avanzaStato(stato_da, 10, "", false, 0, Integer.toString(fileXML.getTipo_file()), fileXML.getFileName().getNomeFile(), log);
            gestioneRichiesta.setDaInviare(new Long(1L));
            syncronizeData();
            AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
            notifier.notificaRifiuto(gestioneRichiesta);
        }
        else
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + "-" + 10);
            throw new StateTransitionNotPossibleException();
        }
    }

    /**
     * Only a check result of exactly 1 is accepted. The history from-state is read from the state
     * stored on the DTO, and no file is recorded (i_o -1, flow "-1", null name).
     */
    public void avanzaStatoInScartata(ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
        int stato_da = StateManager.CheckTransition(gestioneRichiesta.getIdRichiesta(), 4, processType);
        if(stato_da == 1)
        {
            avanzaStato(gestioneRichiesta.getStato().intValue(), 4, "", false, -1, "-1", null, log);
            syncronizeData();
            notifier.notificaScarto(gestioneRichiesta);
        }
        else
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + "-" + 4);
            throw new StateTransitionNotPossibleException();
        }
    }


    /**
     * With no DTO loaded this does nothing: no log and no exception. Otherwise it moves to 6 and
     * records the given file with i_o 0.
     */
    public void avanzaStatoInValidating(String fileName, int fileType, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        if (gestioneRichiesta != null)
        {
            int stato_da = StateManager.CheckTransition(gestioneRichiesta.getIdRichiesta(), 6, processType);

            if(stato_da != 0)
            {
                avanzaStato(stato_da, 6, "", false, 0, String.valueOf (fileType), fileName, log);
                syncronizeData();
                AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
                notifier.notificaValidating(gestioneRichiesta);
            }
            else
            {
                log.write("0050", gestioneRichiesta.getIdRichiesta() + "-" + 6);
                throw new StateTransitionNotPossibleException();
            }
        }
    }

    /**
     * The notifier is built with the validation record. Its helper both computes the cut-over date
     * and decides whether the from-state is acceptable, in place of the plain non-zero test. The
     * date is computed before the check, passing 7 for ad hoc requests and 5 otherwise, and comes
     * back as a yyyy-MM-dd string parsed into dataCutOverCalc. History uses flow type "10" and the
     * helper's i_o code.
     */
    public void avanzaStatoInValidataKO(MvnoValidazione recordValidazione, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this,recordValidazione);
        AbstractDonorHelper donorHelper = notifier.getHelper();

        String idRichiesta  = gestioneRichiesta.getIdRichiesta();
        int new_state 	 	= 8;
        String datacutovercalc = null;

        Date dataRicezioneValidazione =  new Date();
        if(isPrjHoc())
        {
            datacutovercalc = donorHelper.calcDataCutOverValidazione(gestioneRichiesta,
                    7,dataRicezioneValidazione);
        }
        else
        {
            datacutovercalc = donorHelper.calcDataCutOverValidazione(gestioneRichiesta,
                    5,dataRicezioneValidazione);
        }

        int stato_da=StateManager.CheckTransition(idRichiesta,new_state,processType);
        if ( donorHelper.checkTransitionValidataKO(gestioneRichiesta,stato_da) )
        {
            int i_o = donorHelper.getIOCode();
            avanzaStato(stato_da,new_state,"",false,i_o,String.valueOf(10), recordValidazione.getNome_file(), log);
            gestioneRichiesta.setCodiceControlloValidazione(new Long(1L));
            gestioneRichiesta.setDataValidazioneEff(dataRicezioneValidazione);
            gestioneRichiesta.setDataCutOverCalc(DateUtils.toDate(datacutovercalc,"yyyy-MM-dd"));
            List codice=recordValidazione.getCodiciCausaliRifiuto().getCausaliCodList();
            // The first cause code of the record's list becomes the numeric refusal code. An empty
            // list throws IndexOutOfBoundsException and a non-numeric code throws
            // NumberFormatException, both after avanzaStato has already written the new state and
            // history, but before syncronizeData. The whole cause object is kept on the next line.
            gestioneRichiesta.setCodicerifiutovalidazione(new Long((String)codice.get(0)));
            gestioneRichiesta.setCodiceRifiutoValidazione(recordValidazione.getCodiciCausaliRifiuto());
            syncronizeData();
            // Re-applies setDTO so processType follows the current ad hoc flag of the request.
            setDTO(gestioneRichiesta);
            notifier.notificaValidazioneKO(gestioneRichiesta);
        }
        else
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + " - " + new_state);
            throw new StateTransitionNotPossibleException();
        }
    }

    /**
     * Follows the same steps as the record-based KO variant, with these differences: 12 is passed
     * for ad hoc requests, the control code and refusal code are 0, and cessazioneRete is filled
     * with the msisdn types present on the request. gestCessazioneValidataOK gets the log and runs
     * before notificaValidazioneOK.
     */
    public void avanzaStatoInValidataOK(MvnoValidazione recordValidazione, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this,recordValidazione);
        AbstractDonorHelper donorHelper = notifier.getHelper();

        String idRichiesta  = gestioneRichiesta.getIdRichiesta();
        int new_state 	  	= 7;
        String datacutovercalc = null;
        Date dataRicezioneValidazione =  new Date();

        if(isPrjHoc())
        {	
            datacutovercalc = donorHelper.calcDataCutOverValidazione(gestioneRichiesta,
                    12,dataRicezioneValidazione);
        }
        else
        {
            datacutovercalc = donorHelper.calcDataCutOverValidazione(gestioneRichiesta,
                    5,dataRicezioneValidazione);
        }


		int stato_da=StateManager.CheckTransition(idRichiesta,new_state,processType);
        
        if ( donorHelper.checkTransitionValidataOK(gestioneRichiesta,stato_da) )
        {
            int i_o = donorHelper.getIOCode();
            
            avanzaStato(stato_da,new_state,"",false,i_o,String.valueOf(10), recordValidazione.getNome_file(), log);
            gestioneRichiesta.setCodiceControlloValidazione(new Long(0L));
            gestioneRichiesta.setDataValidazioneEff(dataRicezioneValidazione);
            gestioneRichiesta.setDataCutOverCalc(DateUtils.toDate(datacutovercalc,"yyyy-MM-dd"));
            gestioneRichiesta.setCodicerifiutovalidazione(new Long(0));
            // Example: with only addizionale2 present this stores "13". notificaAcquisizioneMSS
            // later removes one digit for each MSS outcome.
            gestioneRichiesta.setCessazioneRete(getConcatenazioneMsisdnType());

            syncronizeData();
            setDTO(gestioneRichiesta);
            notifier.gestCessazioneValidataOK(gestioneRichiesta,log);
            notifier.notificaValidazioneOK(gestioneRichiesta);
        }
        else
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + " - " + new_state);
            throw new StateTransitionNotPossibleException();
        }
    }

    /**
     * Without a validation record, the refusal code is taken from the first entry of the cause
     * list already on the DTO, so that list must be present and non-empty. History records no file
     * (i_o -1, empty name). syncronizeData is not called after the validation fields are set; only
     * avanzaStato's merge runs here.
     */
    public void avanzaStatoInValidataKO(ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
        int stato_da = StateManager.CheckTransition(gestioneRichiesta.getIdRichiesta(), 8, processType);
        if(stato_da != 0)
        {
            avanzaStato(stato_da, 8, "", false, -1, "-1", "", log);

            gestioneRichiesta.setCodiceControlloValidazione(new Long(1L));
            gestioneRichiesta.setDataValidazioneEff(new Date());
            gestioneRichiesta.setDaInviare(new Long(1L));
            gestioneRichiesta.setCodicerifiutovalidazione(new Long((String) gestioneRichiesta.getCodiceRifiutoValidazione().getCausaliCodList().get(0)));
            gestioneRichiesta.setCessazioneRete(getConcatenazioneMsisdnType());
            
            setDTO(gestioneRichiesta);
            notifier.notificaValidazioneKO(gestioneRichiesta);
        }
        else
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + " - " + 8);
            throw new StateTransitionNotPossibleException();
        }
    }

    /**
     * Counterpart of the record-based OK variant without a record: the factory notifier gets no
     * validation record, history has i_o -1 and an empty file name, and the new cut-over date is
     * logged with code 9999. As in the KO variant without a record, syncronizeData is not called
     * after the fields are set.
     */
    public void avanzaStatoInValidataOK(ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
        AbstractDonorHelper donorHelper = notifier.getHelper();

        String idRichiesta  = gestioneRichiesta.getIdRichiesta();
        int new_state 	  	= 7;
        String datacutovercalc = null;
        Date dataRicezioneValidazione =  new Date();

        if(isPrjHoc())
        {	
            datacutovercalc = donorHelper.calcDataCutOverValidazione(gestioneRichiesta,
                    12,dataRicezioneValidazione);
        }
        else
        {
            datacutovercalc = donorHelper.calcDataCutOverValidazione(gestioneRichiesta,
                    5,dataRicezioneValidazione);
        }


		int stato_da=StateManager.CheckTransition(idRichiesta,new_state,processType);

        if ( donorHelper.checkTransitionValidataOK(gestioneRichiesta,stato_da) )
        {
            avanzaStato(stato_da, new_state, "", false, -1, "-1", "", log);
            gestioneRichiesta.setCodiceControlloValidazione(new Long(0L));
            gestioneRichiesta.setDataValidazioneEff(dataRicezioneValidazione);
            gestioneRichiesta.setDataCutOverCalc(DateUtils.toDate(datacutovercalc,"yyyy-MM-dd"));
            log.write("9999","AGGIORNAMENTO DELLA DCO CALC DELLA RICHIESTA " + gestioneRichiesta.getIdRichiesta() + " A " + datacutovercalc);
            gestioneRichiesta.setCodicerifiutovalidazione(new Long("0"));
            gestioneRichiesta.setCessazioneRete(getConcatenazioneMsisdnType());
            setDTO(gestioneRichiesta);
            notifier.gestCessazioneValidataOK(gestioneRichiesta,log);
            notifier.notificaValidazioneOK(gestioneRichiesta);
        }
        else
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + " - " + new_state);
            throw new StateTransitionNotPossibleException();
        }
    }

    /**
     * Same guard as avanzaStatoInValidating, with target 18: a null DTO is a silent no-op, and
     * otherwise any non-zero from-state is accepted.
     */
    public void avanzaStatoInValidating1(String fileName, int fileType, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        if (gestioneRichiesta != null)
        {
            int stato_da = StateManager.CheckTransition(gestioneRichiesta.getIdRichiesta(), 18, processType);
            if(stato_da != 0)
            {
                avanzaStato(stato_da, 18, "", false, 0, String.valueOf (fileType), fileName, log);
                syncronizeData();
                AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
                notifier.notificaValidating1(gestioneRichiesta);
            }
            else
            {
                log.write("0050", gestioneRichiesta.getIdRichiesta() + " - " + 18);
                throw new StateTransitionNotPossibleException();
            }
        }
    }

    /**
     * Handles one MSS outcome for this request. StateManager.getStatoMSS maps the stored state to
     * a value that picks the case. Case 1 consumes the outcome's msisdn type. Case 3 marks the
     * outcome invalid because the request is in a final state. Any other value forwards it with 3,
     * which the log line calls putting the event to sleep.
     */
    public void notificaAcquisizioneMSS(EsitoMSS esitoMss, ProcessLogger log) throws Exception
    {
        int stato_mss = StateManager.getStatoMSS(1, getDTO().getStato().intValue());

        switch (stato_mss)
        {
            case 1 :
                String cessazioneRete = getDTO().getCessazioneRete();
                // Example: with cessazioneRete "123" and msisdn_type 2 the test passes and the
                // field becomes "13". A type not in the string aborts with RuntimeException, and a
                // null cessazioneRete throws NullPointerException. replaceAll removes every
                // occurrence of the digit.
                if (cessazioneRete.indexOf(""+esitoMss.getMsisdn_type())==-1)
                {
                    throw new RuntimeException("All'interno del campo cessazioneRete ["+getDTO().getCessazioneRete()+"] per la richiesta donor di id "+getDTO().getIdRichiesta()+" non compare l'msisdn_type "+esitoMss.getMsisdn_type()+" [esito mss:"+esitoMss+"]");
                }
                // remove the reported msisdn type; once none is left the request is ceased
                getDTO().setCessazioneRete(cessazioneRete.replaceAll(""+esitoMss.getMsisdn_type(),""));
                
                // Once the last type is gone the request is ceased. cessaRichiesta does its own
                // MSS update and sync, and the break skips the partial path below.
                if (getDTO().getCessazioneRete().equals("") )
                {
                    cessaRichiesta(esitoMss,log);
                    break;
                }

                // Types are still pending: the outcome is recorded with 0 and false, and the
                // shortened cessazioneRete is persisted.
                MSSController.getInstance().gestisciAvanzamentoInCessata(this.getIdRichiesta(), esitoMss.getMsisdn(), esitoMss, 0, false);
                syncronizeData();

                break;
            case 3:
                // The outcome is rejected before it is forwarded, and the true flag goes with it;
                // the request itself is not changed.
                esitoMss.setValido(false);
                esitoMss.setCausale_scarto("Richiesta transita in stato finale");
                MSSController.getInstance().gestisciAvanzamentoInCessata(this.getIdRichiesta(), esitoMss.getMsisdn(), esitoMss, 0, true);
                log.write("1309", " IDRICHIESTA:"+gestioneRichiesta.getIdRichiesta());
                break;
            default:
                // The request state is left as it is; only the outcome is forwarded, with 3.
                MSSController.getInstance().gestisciAvanzamentoInCessata(this.getIdRichiesta(), esitoMss.getMsisdn(), esitoMss, 3, false);
                log.write("9999", "Richiesta "+esitoMss.getId_richiesta()+" in stato MSS Attivo, evento messo in sleep");
                break;
        }
    }

    /**
     * Moves the request from 14 to 15 only if CheckTransition, run for the outcome's request id,
     * returns exactly 14. The process type "H" or "D" is recomputed from the ad hoc flag and the
     * processType field is not used. A refusal throws without logging.
     */
    private void cessaRichiesta(EsitoMSS esitoMss, ProcessLogger log) throws Exception
    {
        String tipo_processo = null;
        log.write("9999","Processo evento mss donor:"+esitoMss.getId_richiesta());

        AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);

        if (isPrjHoc())
        {
            tipo_processo   = "H";
        }
        else
        {
            tipo_processo   = "D";
        }
        int new_state = 15;
        int stato_da 	= 14;

        if (stato_da==StateManager.CheckTransition(esitoMss.getId_richiesta(), new_state, tipo_processo))
        {

            String nomefile = null;

            // A non-null note takes the file name's place in the history row.
            if(esitoMss.getNota()==null)
            {
                nomefile = esitoMss.getNome_file();
            }
            else
            {
                nomefile = esitoMss.getNota();
            }

            // i_o is 1 and the flow type recorded is the from-state 14 as text.
            avanzaStato( stato_da, new_state, "", false, 1, String.valueOf( stato_da ), nomefile, log );
            gestioneRichiesta.setCodiceControlloValidazione( new Long( 0L ) );
            // The effective cut-over date is the MSS cessation timestamp, parsed as yyyy-MM-dd
            // HH:mm:ss.
            gestioneRichiesta.setDataCutOverEff(DateUtils.toDate(esitoMss.getData_ora_cessazione(), "yyyy-MM-dd HH:mm:ss"));
            MSSController.getInstance().gestisciAvanzamentoInCessata(getIdRichiesta(), esitoMss.getMsisdn(), esitoMss, 0, false);
            syncronizeData();
            
            // When the AnagOperatori check accepts the effective donor operator, one more outgoing
            // row is queued with daInviare 1, after the request itself has been synced.
            if ( AnagOperatori.isGestoreTIMG( gestioneRichiesta.getCodiceOperatoreDonEff() ) )
            {
                MnpFmsriskCessazioneOutDAO riskDao = new MnpFmsriskCessazioneOutDAO();
                MnpFmsriskCessazioneOut riskOut = new MnpFmsriskCessazioneOut();
                riskOut.setMsisdn(gestioneRichiesta.getMsisdn() );
                riskOut.setCfPiva( gestioneRichiesta.getCodiceFiscalePartitaIva() );
                riskOut.setDataCutOver( gestioneRichiesta.getDataCutOverCalc() );
                // A tipoCliente of "CO" in any case maps to "C" and anything else to "B"; a null
                // tipoCliente throws NullPointerException.
                riskOut.setNaturaCliente( gestioneRichiesta.getTipoCliente().equalsIgnoreCase("CO") ? "C" : "B");
                MnpGispRetrieveOutDAO gispDao = new MnpGispRetrieveOutDAO();
                MnpGispRetrieveOut gispRet;
                // The lookup drops the first two characters of the msisdn, for example "001234567"
                // becomes "1234567".
                gispRet = gispDao.getRetrieveByRichiesta( gestioneRichiesta.getIdRichiesta(), gestioneRichiesta.getMsisdn().substring( 2 ) );
                // Gives "P" only when a retrieve row exists with respPrepagato "S" in any case. A
                // missing row or a null flag gives "A".
                if( gispRet != null && gispRet.getRespPrepagato() != null && gispRet.getRespPrepagato().equalsIgnoreCase( "S" ) )
                {
                    riskOut.setAbbonatoPrepagato( "P" );
                }
                else
                {
                    riskOut.setAbbonatoPrepagato("A");
                }
                riskOut.setDaInviare( new Long( 1L ) );
                riskOut.setIdRichiesta( esitoMss.getId_richiesta() );
                riskDao.save( riskOut );

            }

            notifier.notificaCessazioneMSS(gestioneRichiesta);
        }

        else
        {
            throw new StateTransitionNotPossibleException();
        }
    }

    /**
     * Saves the given request as an MnpRichiestaDup row with daInviare 4. It copies the
     * identifying fields and stores the ad hoc flag as "1" or "0". The managed DTO is not touched.
     * Any exception is printed and rethrown unchanged.
     */
    public void salvaRichiestaDuplicata(RichiestaXMLAOM richiesta, FileName fileName, boolean progettoAdHoc, ProcessLogger log) throws Exception
    {

        MnpRichiestaDup richiestaDuplicata;
        MnpRichiestaDupDAO dupDao;

        try
        {
            richiestaDuplicata = new MnpRichiestaDup();
            dupDao = new MnpRichiestaDupDAO();
            richiestaDuplicata.setIdRichiesta(richiesta.getId_richiesta());
            richiestaDuplicata.setNomeFile(fileName.getNomeFile());
            richiestaDuplicata.setMsisdn(richiesta.getMsisdn());
            richiestaDuplicata.setCodiceOperatoreRecipient(richiesta.getCodice_operatore_recipient());
            richiestaDuplicata.setCodiceOperatoreDonating(richiesta.getCodice_operatore_donating());
            richiestaDuplicata.setCodiceGruppo(richiesta.getCodice_gruppo());
            richiestaDuplicata.setAddizionale1(richiesta.getAddizionale_1());
            richiestaDuplicata.setAddizionale2(richiesta.getAddizionale_2());
            richiestaDuplicata.setProgettoAdHoc(progettoAdHoc ? "1" : "0");
            richiestaDuplicata.setTipoMessaggio(richiesta.getTipo_messaggio());
            richiestaDuplicata.setDaInviare(new Long(4L));


            // Effective recipient code: a present virtual code that maps to an internal virtual id
            // uses that id. When the virtual code is absent, or maps to nothing, the
            // administrative recipient code goes through getCodOperatoreWithCopf.
            if (!Func.isNull(richiesta.getCodiceOperatoreVirtualeRecipient()))
            {
                String codiceVirtualeRec = AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo(richiesta.getCodiceOperatoreVirtualeRecipient());

                if (Func.isNull(codiceVirtualeRec))
                {
                    richiestaDuplicata.setCodiceOperatoreRecEff(getCodOperatoreWithCopf(richiesta.getCodice_operatore_recipient(), richiestaDuplicata.getIdRichiesta(), true) );
                }
                else
                {
                    richiestaDuplicata.setCodiceOperatoreRecEff(codiceVirtualeRec);
                }
            }
            else
            {
                richiestaDuplicata.setCodiceOperatoreRecEff( getCodOperatoreWithCopf( richiesta.getCodice_operatore_recipient(), richiestaDuplicata.getIdRichiesta(), true) );
            }

            // For the donating side a present virtual code always takes the lookup result, even an
            // empty one, without the getCodOperatoreWithCopf fallback used for the recipient.
            if (!Func.isNull(richiesta.getCodiceOperatoreVirtualeDonating()))
            {
                String codiceVirtualeDon = AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo(richiesta.getCodiceOperatoreVirtualeDonating());
                richiestaDuplicata.setCodiceOperatoreDonEff(codiceVirtualeDon);
            }
            else
            {
                richiestaDuplicata.setCodiceOperatoreDonEff( getCodOperatoreWithCopf(richiesta.getCodice_operatore_donating(), richiestaDuplicata.getIdRichiesta(), false) );
            }

            richiestaDuplicata.setFlagTc( richiesta.getFlagTc() );

            // Missing prevalidation and theft flags are stored as "N".
            richiestaDuplicata.setFlagPrevalidazione( (richiesta.getPrevalidazione()!=null) ? richiesta.getPrevalidazione() : "N" );
            richiestaDuplicata.setFlagFurto( (richiesta.getFurto()!=null) ? richiesta.getFurto() : "N" );
            dupDao.save(richiestaDuplicata);

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
        return;
    }
    /**
     * Only when the Resources switch equals "YES" in any case, and the code equals the external
     * COPF code ignoring case, is the code replaced with the internal one and the replacement
     * printed. Any other code comes back unchanged. A null value with the switch on throws
     * NullPointerException. recipient and idRichiesta appear only in the printed message.
     */
    private String getCodOperatoreWithCopf(String value, String idRichiesta, Boolean recipient)
    {
        String res = value;

        if ( "YES".equalsIgnoreCase( Resources.getFLAG_CHECK_COD_OPERATORE_COOP_HYBRID() ) )
        {
            if ( value.equalsIgnoreCase( Resources.getCHECK_COD_OPERATORE_COPF_EXT() ) )
            {
                res = Resources.getCHECK_COD_OPERATORE_COPF_INT();
                System.out.println("RichiestaDonorManager Codice operatore :" + value + " IsRecipient:" + recipient + " Per sistemi interni deve avere: " + res + "Per idRichiesta: " + idRichiesta);
            }
        }
        return res;
    }


    /**
     * Only a from-state of exactly 3 leads to 19. It sets control code 10, the validation date to
     * now, refusal code 0 and daInviare 1. No file is recorded.
     */
    public void avanzaStatoInSospesa(ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        int stato_da = StateManager.CheckTransition(gestioneRichiesta.getIdRichiesta(), 19, processType);
        if(stato_da == 3)
        {
            avanzaStato(stato_da, 19, "", false, -1, "-1", null, log);
            gestioneRichiesta.setCodiceControlloValidazione(new Long(10L));
            gestioneRichiesta.setDataValidazioneEff(new Date());
            gestioneRichiesta.setCodicerifiutovalidazione(new Long("0"));
            gestioneRichiesta.setDaInviare(new Long(1L));
            syncronizeData();
            AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
            notifier.notificaSospesa(gestioneRichiesta);
        }
        else
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + " - " + 19);
            throw new StateTransitionNotPossibleException();
        }
    }
    
    /**
     * The check uses a fixed "H" whatever processType holds. Any non-zero result is accepted, and
     * the file from fileXML is recorded with i_o 0.
     */
    public void avanzaStatoInSospesaAccettata(FileXML fileXML, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);

        int stato_da = StateManager.CheckTransition( gestioneRichiesta.getIdRichiesta(), 20, "H");
        if(stato_da != 0)
        {
            avanzaStato(stato_da, 20, "", false, 0, Integer.toString(fileXML.getTipo_file()), fileXML.getFileName().getNomeFile(), log);
            gestioneRichiesta.setDaInviare(new Long(1L));
            syncronizeData();
            notifier.notificaSospesaAccettata(gestioneRichiesta);
        }
        else
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + "-" + 20);
            throw new StateTransitionNotPossibleException();
        }
    }
    
    /**
     * Re-enters 20 using processType and records the given file with i_o 1. It sets no other field
     * and does not call syncronizeData, so only avanzaStato's merge stores the change.
     */
    public void avanzaStatoInSospesaAccettataUpdate(String fileName, int tipoFile, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
    {
        int stato_da = StateManager.CheckTransition(gestioneRichiesta.getIdRichiesta(), 20, processType);
        if(stato_da != 0)
        {

            avanzaStato(stato_da, 20, "", false, 1, Integer.toString(tipoFile), fileName, log);
            AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
            notifier.notificaSospesaAccettata(gestioneRichiesta);
        }
        else
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + " - " + 20);
            throw new StateTransitionNotPossibleException();
        }
        
    }

    public MnpGestioneRichiesta getDTO()
    {
        return gestioneRichiesta;
    }

    /**
     * Besides holding the request, this derives processType: "H" when isPrjHoc is true and "D"
     * otherwise. Being final keeps that rule the same in subclasses.
     */
    public final void setDTO(MnpGestioneRichiesta richiestaDonor)
    {
        this.gestioneRichiesta = richiestaDonor;
        if(isPrjHoc())
        {
            this.processType = "H";
        }
        else
        {
            this.processType = "D";
        }
    }


    /**
     * True only for the exact string "1"; null or any other value counts as not ad hoc. Throws
     * NullPointerException if no DTO is set.
     */
    public boolean isPrjHoc()
    {
        return "1".equals(gestioneRichiesta.getRichiestaadhocaom());
    }

    public String getMicroProcessType()
    {
        return processType;
    }

    /**
     * Always "D", even when the micro process type is "H".
     */
    public String getMacroProcessType()
    {
        return "D";
    }

    public boolean isTIMoperator()
    {
        return isTIMoperator;
    }

    /**
     * Merges the request and its extension row, then calls flush on the request DAO, so this is
     * the point where changes made after avanzaStato get written.
     */
    public void syncronizeData()
    {
        MnpGestioneRichiestaDAO dao=new MnpGestioneRichiestaDAO();
        MnpGestioneRichiestaExtDAO extDao = new MnpGestioneRichiestaExtDAO();
        dao.merge(gestioneRichiesta);
        extDao.merge(gestioneRichiestaExt);
        dao.flush();
    }
    
    /**
     * Same as syncronizeData but for the main row only; the extension row is not merged.
     */
    public void syncronizeDataRichiesta()
    {
        MnpGestioneRichiestaDAO dao=new MnpGestioneRichiestaDAO();
        dao.merge(gestioneRichiesta);        
        dao.flush();
    }
    
    protected final void setDTOExt(MnpGestioneRichiestaExt ext)
    {
        this.gestioneRichiestaExt = ext;
    }

    public MnpGestioneRichiestaExt getDTOExt()
    {
        return gestioneRichiestaExt;
    }

    /**
     * Common step of every transition: puts stato_a on the DTO and saves both rows when insertFlag
     * is true, or merges them otherwise. It then writes one history row with from and to states,
     * i_o, flow type, file name and reception date, and logs 0060 with the id and new state. It
     * does no check itself, so callers must call CheckTransition first.
     */
    protected void avanzaStato(int stato_da, int stato_a, String note, boolean insertFlag, int i_o, String tipoFlusso, String nomeFile, ProcessLogger log)
    {
        MnpGestioneRichiestaDAO richiestaDAO = new MnpGestioneRichiestaDAO();
        MnpGestioneRichiestaExtDAO extDao = new MnpGestioneRichiestaExtDAO();
        gestioneRichiesta.setStato(new Long(stato_a));

        if(insertFlag)
        {
            richiestaDAO.save(gestioneRichiesta);
            extDao.save(gestioneRichiestaExt);
        }
        else
        {
            richiestaDAO.merge(gestioneRichiesta);
            extDao.merge(gestioneRichiestaExt);
        }

        // keep the state change in the request history
        MnpStoricoRichiestaDAO storDao = new MnpStoricoRichiestaDAO();
        MnpStoricoRichiesta storico = new MnpStoricoRichiesta();
        storico.setIdRichiesta(gestioneRichiesta.getIdRichiesta());
        storico.setIO(new Long(i_o));
        storico.setNomeFile(nomeFile);
        storico.setTipoFile(tipoFlusso);
        storico.setStatoDa(new Long(stato_da));
        storico.setStatoA(new Long(stato_a));
        storico.setDataricezionerichiesta(gestioneRichiesta.getDataricezionerichiesta());
        storDao.save(storico);
        log.write("0060", gestioneRichiesta.getIdRichiesta() + " - " + stato_a);
    }

    /**
     * Turns the presa-in-carico control code into a text cause: 3, 7 and 8 each have a message and
     * any other code gives null. A null code throws NullPointerException on intValue.
     */
    public  String getCausaleNotificaPIC()
    {
        switch(gestioneRichiesta.getCodControlloPresaincarico().intValue())
        {
            case 3 :
                return "Scartata per manutenzione programmata";
            case 7 :
                return "Scartata per Waiting List";
            case 8 :
                return "Scartata per Overflow";
            default:
                return null;
        }

    }


    // 1 = main number, 2 and 3 = additional numbers present on the request
    protected String getConcatenazioneMsisdnType()
    {       
        // Example: addizionale1 present and addizionale2 rejected by Func.isNull gives "12"; with
        // neither present the result is "1".
        StringBuffer sb = new StringBuffer();
        sb.append(1);
        if (!Func.isNull(gestioneRichiesta.getAddizionale1())) sb.append(2);
        if (!Func.isNull(gestioneRichiesta.getAddizionale2())) sb.append(3);
        return sb.toString();
    }

    public String getIdRichiesta()
    {
        return gestioneRichiesta.getIdRichiesta();
    }


    /**
     * Only allowed while the stored state is 20; any other state throws with that state in the
     * message. If isUpdateDataCutOverApplicabile accepts the group and date, dataCutOverCalc is
     * set, synced, and true is returned. Otherwise it returns false and changes nothing.
     */
    public boolean modificaDataCutOver(Date newCutOver, ProcessLogger log) throws Exception
    {
        if (getDTO().getStato().intValue()!= 20)
        {
            throw new StateTransitionNotPossibleException("richiesta di aggiornamento DCO MVNO DONOR PRJHOC per una richiesta non in stato SOSPESA ACCETTATA ma in "+getDTO().getStato());
        }
        if (isUpdateDataCutOverApplicabile(getDTO().getCodiceGruppo(), newCutOver, null, log ) )
        {
            getDTO().setDataCutOverCalc(newCutOver);
            syncronizeData();
           return true;
        }
        return false;
    }

        
    /**
     * Static check that refuses in three cases: an unknown group, a date before the group's DRA
     * plus 10 working days, or a null or non-zero count from DonorLoader. Each refusal writes a
     * message into dbcGoUpdateDco when one is passed; null is allowed. Example: if the DRA plus 10
     * working days falls at time T, a date one millisecond before T is refused, and T itself
     * passes this step.
     */
    public static boolean isUpdateDataCutOverApplicabile(String codiceGruppo,Date newCutOver, DbcGoUpdateDco dbcGoUpdateDco, ProcessLogger log ) throws Exception
    {
       MnpPrjhocDonor prjhocDonor = new MnpPrjhocDonorDAO().findById(codiceGruppo);
       if (prjhocDonor==null)
       {
            if (!Func.isNull(dbcGoUpdateDco)) dbcGoUpdateDco.setMessaggio("Codice gruppo inesistente"); 
           return false;
       }
       long draGruppoPlus10gglav = DateUtils.aggiungiGiorniLavorativi(prjhocDonor.getDraGruppo(),10).getTime();
       if (newCutOver.getTime()<draGruppoPlus10gglav) 
       {
            System.out.println("LA NUOVA DATA CUT OVER NON E' APPLICABILE! Risulta inferiore della dra del gruppo + 10 gg lavorativi codice gruppo="+codiceGruppo+" nuova data CO="+newCutOver); 
            log.write("9999","LA NUOVA DATA CUT OVER NON E' APPLICABILE! Risulta inferiore della dra del gruppo + 10 gg lavorativi codice gruppo="+codiceGruppo+" nuova data CO="+newCutOver); 
            if (!Func.isNull(dbcGoUpdateDco)) dbcGoUpdateDco.setMessaggio("La nuova data cut over risulta inferiore della dra del gruppo + 10 gg lavorativi"); 
            return false;
       }

       Integer ret = DonorLoader.getCountForApplicabilitaUpdateDataCutOver(codiceGruppo);
       // A null or non-zero count refuses the update. Only a count of zero is accepted.
       if (ret!=null && ret.intValue()==0)
        return true;
       System.out.println("LA NUOVA DATA CUT OVER NON E' APPLICABILE! codice gruppo="+codiceGruppo+" nuova data CO="+newCutOver);
       log.write("9999","LA NUOVA DATA CUT OVER NON E' APPLICABILE! codice gruppo="+codiceGruppo+" nuova data CO="+newCutOver);
       if (!Func.isNull(dbcGoUpdateDco)) dbcGoUpdateDco.setMessaggio("Esistono richieste del gruppo in stato successivo alla validazione o richieste");
       return false;
    }

    /**
     * Sets dco on every request that DonorLoader loads for the group and returns them. Nothing is
     * persisted here; storing the list is up to whoever receives it.
     */
    public static List modificaDataCutOverPrjHocStandard(String codiceGruppo, Date dco) throws Exception
    {
        List richiesteToUpdateDco = DonorLoader.loadRichiesteByCodiceGruppoSospesaAccettata(codiceGruppo);
        for (int i=0;i<richiesteToUpdateDco.size();i++)
        {
            MnpGestioneRichiesta richiesta = (MnpGestioneRichiesta)richiesteToUpdateDco.get(i);
            richiesta.setDataCutOverCalc(dco);
        }
        return richiesteToUpdateDco;
    }



    /**
     * Suspension driven by validation, only from exactly 6 to 19. The notifier is built directly
     * from this manager cast to RichiestaDonorBO, so a subclass that isn't one throws
     * ClassCastException. It sets control code 10, the validation date to now, refusal code 0, and
     * history flow "10" with the record's file name. Unlike the variant that takes only a log, it
     * leaves daInviare unchanged.
     */
    public void avanzaStatoInSospesa(MvnoValidazione recordValidazione, ProcessLogger log) throws Exception
    {
        MvnoDonorNotifierCO notifier = new MvnoDonorNotifierCO((RichiestaDonorBO)this);
        AbstractDonorHelper donorHelper = notifier.getHelper();

        String idRichiesta  = gestioneRichiesta.getIdRichiesta();
        int new_state 	  	= 19;
        int stato_da 		= 0;

        stato_da = StateManager.CheckTransition(idRichiesta, new_state, processType);
        if(stato_da == 6)
        {
            int i_o = donorHelper.getIOCode();
            avanzaStato (stato_da, new_state, "",false,i_o,String.valueOf (10), recordValidazione.getNome_file(), log);
            gestioneRichiesta.setCodiceControlloValidazione(new Long(10L));
            gestioneRichiesta.setDataValidazioneEff(new Date());
            gestioneRichiesta.setCodicerifiutovalidazione(new Long("0"));
            syncronizeData();
            setDTO(gestioneRichiesta);
            notifier.notificaSospesa(gestioneRichiesta);
        }
        else
        {
            log.write("0050", gestioneRichiesta.getIdRichiesta() + " - " + new_state);
            throw new StateTransitionNotPossibleException();
        }
    }
    /**
     * Merges only the main row and, unlike syncronizeDataRichiesta, does not flush.
     */
    public void update(){
        MnpGestioneRichiestaDAO dao = new MnpGestioneRichiestaDAO();
        dao.merge(gestioneRichiesta);
    }
}
