/*
 * Sends the notifications that follow each state change of a virtual recipient porting request to
 * the integrated systems. Requests accepted by AnagOperatori.isRVEsp get a cooperation
 * state-change call, and other requests get MVNO events with SLA notices. Gisp events go out at
 * acquisition and cessation, and most methods end with a DbcGo state update keyed by the request
 * id. The business object given to the constructor is stored once and passed to every Gisp and
 * MVNO event, while each method's DTO argument supplies the id and the classification checks.
 * Subclasses chosen by RecipientVirtualeNotifierFactory supply donating-side cessation,
 * validated-cessation handling, the helper and two alignment hooks, and may extend the concrete
 * steps. Calls run in sequence with no catch, so a failing controller call stops the steps after
 * it.
 */
package mnp.manager.virtuale.recipient;

import java.util.Hashtable;

import mnp.bo.RequestIF;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dao.MnpGispCessOutDonAbbDAO;
import mnp.database.hb.dao.MnpGispCessOutDonPpDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGispCessOutDonAbb;
import mnp.database.hb.dto.MnpGispCessOutDonPp;
import mnp.log.ProcessLogger;
import mnp.objects.map.MvnoMap;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.gisp.formatcontroller.GispRequestCessOutDonAbbFormatController;
import mnp.systemcontroller.gisp.formatcontroller.GispRequestCessOutDonPpFormatController;
import mnp.systemcontroller.msp.MSPCoopController;
import mnp.systemcontroller.mvno.MvnoController;

/**
 * Costruisce l'insieme di notifiche che un RB deve eseguire per i suoi sistemi
 * integrati
 */
public abstract class AbstractRecipientVirtualeNotifier 
{
    /**
     * Business object shared by the base class and its subclasses. It is handed to every
     * GispController and MvnoController event, whereas DbcGo and the cooperation controllers
     * receive only the request id taken from the method argument.
     */
    RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO;

    public AbstractRecipientVirtualeNotifier(RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO)
    {
        this.richiestaRecipientVirtualeBO = richiestaRecipientVirtualeBO;
    }

    public static final int ANNULLA_PER_DUPLICAZIONE = 3;

    /**
     * Notifica l'acquisizione della richiesta
     * 
     * @param richiesta
     * @throws Exception 
     */
    public void notificaAcquisizione(MnpGestRichRecVirt richiesta) throws Exception 
    {
        // Gisp event 2 is sent before the classification check, so it goes out whether or not the
        // cooperation branch runs.
        GispController controller = GispController.getInstance();
        controller.notifySingleEvent(2, richiestaRecipientVirtualeBO, null);

        // Only requests classified by isRVEsp get the cooperation notice. There is no alternative
        // branch, so other requests get just the Gisp and DbcGo notifications.
        if (AnagOperatori.isRVEsp(richiesta)) 
        {
            CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(104, richiesta.getIdRichiesta(), null);
        }
        // The DbcGo state update closes the sequence for every classification, but it runs only if
        // the calls above did not throw.
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController.notificaVariazioneStatoRecipientVirt(richiesta.getIdRichiesta());
    }

    /**
     * Notifica l'accodamento della richiesta
     * 
     * @param richiesta
     * @throws Exception 
     */
    public void notificaAccodamento(MnpGestRichRecVirt richiesta) throws Exception 
    {
        // Same shape as acquisition without the Gisp event: cooperation code 105 for isRVEsp
        // requests and nothing extra for the others.
        if (AnagOperatori.isRVEsp(richiesta)) 
        {
            CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(105, richiesta.getIdRichiesta(), null);
        }
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController.notificaVariazioneStatoRecipientVirt(richiesta.getIdRichiesta());
    }

    /**
     * Notifica la lavorabilita' della richiesta
     * 
     * @param richiesta
     * @throws Exception 
     */
    public void notificaLavorabilita(MnpGestRichRecVirt richiesta) throws Exception 
    {
        // Subclasses may send MVNO events before calling this. The base class only sends
        // cooperation code 106 for isRVEsp requests.
        if (AnagOperatori.isRVEsp(richiesta)) 
        {
            CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(106, richiesta.getIdRichiesta(), null);
        }
       
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController.notificaVariazioneStatoRecipientVirt(richiesta.getIdRichiesta());
    }

    /**
     * Notifica la presa in carico della richiesta
     * 
     * @param richiesta
     * @throws Exception 
     */
    public void notificaPresaInCarico(MnpGestRichRecVirt richiesta) throws Exception 
    {
        // Here the branches are exclusive: isRVEsp requests get cooperation code 107, and all
        // others get MVNO event 7 with ESITO "0".
        if (AnagOperatori.isRVEsp(richiesta)) 
        {
            CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(107, richiesta.getIdRichiesta(), null);
        }
        else
        {
            MvnoController controller = MvnoController.getInstance();
            // Raw Hashtable carrying the event parameters. The ESITO key holds a string, "0" on
            // the positive paths and "1" on the failure paths of this class.
            Hashtable param = new Hashtable();
            param.put("ESITO", "0");
            controller.notifySingleEvent(7, richiestaRecipientVirtualeBO, param);
        }
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController.notificaVariazioneStatoRecipientVirt(richiesta.getIdRichiesta());
    }


    /**
     * Notifica il passaggio della richiesta in validazione
     * 
     * @param richiestaRecipientVirt
     * @throws Exception 
     */
    public void notificaInValidazione(MnpGestRichRecVirt richiestaRecipientVirt) throws Exception 
    {
        // Entering validation updates only DbcGo; no cooperation or MVNO message is sent at this
        // step.
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController.notificaVariazioneStatoRecipientVirt(richiestaRecipientVirt.getIdRichiesta());
    }

    /**
     * Notifica il rifiuto della richiesta
     * 
     * @param richiesta
     * @param tipoClientePrecedenteValidazione
     * @throws Exception 
     */
    public void notificaRifiuto(MnpGestRichRecVirt richiesta, String tipoClientePrecedenteValidazione) throws Exception
    {
        // For isRVEsp requests, rejection sends cooperation code 108 and queues the request for
        // MSP with value 2. Validation uses the same pair with 109 and 1.
        if (AnagOperatori.isRVEsp(richiesta)) 
        {
            CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(108, richiesta.getIdRichiesta(), null);
            MSPCoopController.getInstance().inserisciCodaOut(richiesta.getIdRichiesta(), 2);
        }
        else
        {
            MvnoController controller = MvnoController.getInstance();
            Hashtable param = new Hashtable();
            param.put("ESITO", "1");
            // MVNO event 8 is shared with notificaValidazione, and only the ESITO value ("1" here,
            // "0" there) tells rejection apart.
            controller.notifySingleEvent(8, this.richiestaRecipientVirtualeBO, param);
            //Le notifiche SLA successive sono marcate come rifiuto (SLA_RIFIUTO a true)
            Hashtable paramSla = new Hashtable();

            // isRVMvno2Mvno is tested before isRVMvno, so a request matching both takes the
            // two-notice path. A request matching neither gets no SLA notice at all.
            if(AnagOperatori.isRVMvno2Mvno(richiesta))
            {
                //Invio SMS1 SLA a DONATING
                paramSla.put("ARRAY_SLA", MvnoMap.SLA1_REC_VIRT_MVNO_DONATING_OUT);
                // Event 18 targets the donating side with the SLA1 donating array. SLA_RIFIUTO
                // true marks it as following a rejection, unlike the false sent by
                // notificaEvasione.
                paramSla.put("NOTIFICA_SLA", "SLA_DONOR");
                paramSla.put("SLA_RIFIUTO", Boolean.valueOf(true));
                controller.notifySingleEvent(18, richiestaRecipientVirtualeBO, paramSla);

                //Invio SMS SLA a RECIPIENT
                paramSla = new Hashtable();
                paramSla.put("ARRAY_SLA", MvnoMap.SLA1_REC_VIRT_MVNO_RECIPIENT_OUT);
                paramSla.put("NOTIFICA_SLA", "SLA_RECIPIENT");
                paramSla.put("SLA_RIFIUTO", Boolean.valueOf(true));
                controller.notifySingleEvent(19, richiestaRecipientVirtualeBO, paramSla);
            } 
            else if(AnagOperatori.isRVMvno(richiesta))
            {
                //Invio SMS SLA a RECIPIENT
                paramSla.put("ARRAY_SLA", MvnoMap.SLA1_REC_VIRT_MVNO_RECIPIENT_OUT);
                // In the single-MVNO case only the recipient is told, with the same SLA1 recipient
                // array used in the two-notice path.
                paramSla.put("NOTIFICA_SLA", "SLA_RECIPIENT");
                paramSla.put("SLA_RIFIUTO", Boolean.valueOf(true));
                controller.notifySingleEvent(19, richiestaRecipientVirtualeBO, paramSla);
            }
        }
        // The DbcGo update runs on every branch, including requests that fell through both SLA
        // checks.
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController.notificaVariazioneStatoRecipientVirt(richiesta.getIdRichiesta());
    }

    /**
     * Notifica la validazione della richiesta
     * 
     * @param richiesta
     * @param tipoClientePrecedenteValidazione
     * @throws Exception 
     */
    public void notificaValidazione(MnpGestRichRecVirt richiesta, String tipoClientePrecedenteValidazione) throws Exception
    {
        if (AnagOperatori.isRVEsp(richiesta)) 
        {
            // Validation mirrors notificaRifiuto without SLA notices: cooperation code 109 plus
            // MSP queue value 1 for isRVEsp, otherwise MVNO event 8 with ESITO "0".
            CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(109, richiesta.getIdRichiesta(), null);
            MSPCoopController.getInstance().inserisciCodaOut(richiesta.getIdRichiesta(), 1);
        } 
        else
        {
            MvnoController controller = MvnoController.getInstance();
            Hashtable param = new Hashtable();
            param.put("ESITO", "0");
            controller.notifySingleEvent(8, this.richiestaRecipientVirtualeBO, param);
        }
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController.notificaVariazioneStatoRecipientVirt(richiesta.getIdRichiesta());
    }

    /**
     * Notifica il passaggio della richiesta in cessazione
     * 
     * @param richiesta
     * @throws Exception 
     */
    public void notificaInCessazione(MnpGestRichRecVirt richiesta) throws Exception 
    {
        // Like the other transitional states (in validazione, in attivazione, accettata), only
        // DbcGo is updated here.
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController.notificaVariazioneStatoRecipientVirt(richiesta.getIdRichiesta());
    }

    /**
     * Notifica la cessazione al recipient, al donating, a Gisp e a DbcGo
     * 
     * @param richiesta
     * @throws Exception 
     */
    public void notificaCessazione(MnpGestRichRecVirt richiesta) throws Exception 
    {
        // The order is fixed: recipient MVNO event 10, then the subclass-specific donating notice,
        // then Gisp event 3, then DbcGo. An exception from any step leaves the later ones unsent.
        notificaCessazioneRecipient(richiesta);
        notificaCessazioneDonating(richiesta);

        GispController gispController = GispController.getInstance();
        gispController.notifySingleEvent(3, richiestaRecipientVirtualeBO, null);
        
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController.notificaVariazioneStatoRecipientVirt(richiesta.getIdRichiesta());
    }

    /**
     * Notifica il passaggio della richiesta in attivazione
     * 
     * @param richiestaRecipientVirt
     * @throws Exception 
     */
    public void notificaInAttivazione(MnpGestRichRecVirt richiestaRecipientVirt) throws Exception
    {
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController.notificaVariazioneStatoRecipientVirt(richiestaRecipientVirt.getIdRichiesta());
        
    }

    /**
     * @param richiestaRecipientVirt
     * @param esito
     * @throws Exception 
     */
    public void notificaAttivazioneGisp(MnpGestRichRecVirt richiestaRecipientVirt, String esito) throws Exception 
    {
        // Maps the Gisp outcome code to an MVNO ESITO and sends event 9. Unlike the state methods,
        // it does not update DbcGo.
        MvnoController controller = MvnoController.getInstance();
        Hashtable param = new Hashtable();

        // esito must be non-null because equals is called on it. Example: "001" gives ESITO "0",
        // and "003" gives ESITO "1" with a cause text. Any other code, such as "002", throws
        // UnsupportedOperationException before anything is sent.
        if (esito.equals("001")) 
        {
            param.put("ESITO", "0");
        }
        else if (esito.equals("003")) 
        {
            param.put("ESITO", "1");
            param.put("CAUSALE_ESITO", "Attivazione su rete fallita");
        }
        else
        {
            throw new UnsupportedOperationException("Valore non gestito per cessazione da Gisp:" + esito);
        }
       
        controller.notifySingleEvent(9, this.richiestaRecipientVirtualeBO, param);
    }

    /**
     * Notifica l'evasione della richiesta
     * 
     * @param richiestaRecipientVirt
     * @throws Exception 
     */
    public void notificaEvasione(MnpGestRichRecVirt richiestaRecipientVirt) throws Exception 
    {
        // isRVEsp requests get cooperation code 113, and corporate ones (tipo cliente "CO") also
        // get code 23 through CCRMController. The constant-first equals tolerates a null customer
        // type.
        if (AnagOperatori.isRVEsp(richiestaRecipientVirt)) 
        {
            CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(113, richiestaRecipientVirt.getIdRichiesta(), null);
            if ("CO".equals(richiestaRecipientVirt.getTipoCliente()))
            {
                CCRMController.getInstance().notificaVariazioneStatoCCRM(23, richiestaRecipientVirt.getIdRichiesta(), null);
            }
        } 
        else 
        {
            MvnoController controller = MvnoController.getInstance();
            Hashtable param = new Hashtable();
            param.put("ESITO", "0");
            controller.notifySingleEvent(12, this.richiestaRecipientVirtualeBO, param);
            // Completion uses the same SLA routing as notificaRifiuto, but with SLA_RIFIUTO false
            // and the SLA3 recipient array; the donating notice still uses the SLA1 donating
            // array.
            Hashtable params = new Hashtable();
            if (AnagOperatori.isRVMvno2Mvno(richiestaRecipientVirt)) 
            {
                //Invio SMS SLA a DONATING
                params.put("ARRAY_SLA", MvnoMap.SLA1_REC_VIRT_MVNO_DONATING_OUT);
                params.put("NOTIFICA_SLA", "SLA_DONOR");
                params.put("SLA_RIFIUTO", Boolean.valueOf(false));
                controller.notifySingleEvent(18, richiestaRecipientVirtualeBO, params);
                //Invio SMS SLA a RECIPIENT
                params = new Hashtable();
                params.put("ARRAY_SLA", MvnoMap.SLA3_REC_VIRT_MVNO_RECIPIENT_OUT);
                params.put("NOTIFICA_SLA", "SLA_RECIPIENT");
                params.put("SLA_RIFIUTO", Boolean.valueOf(false));
                controller.notifySingleEvent(19, richiestaRecipientVirtualeBO, params);
            } 
            else if (AnagOperatori.isRVMvno(richiestaRecipientVirt)) 
            {
                //Invio SMS SLA a RECIPIENT
                params.put("ARRAY_SLA", MvnoMap.SLA3_REC_VIRT_MVNO_RECIPIENT_OUT);
                params.put("NOTIFICA_SLA", "SLA_RECIPIENT");
                params.put("SLA_RIFIUTO", Boolean.valueOf(false));
                controller.notifySingleEvent(19, richiestaRecipientVirtualeBO, params);
            }
        }
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController.notificaVariazioneStatoRecipientVirt(richiestaRecipientVirt.getIdRichiesta());
    }


    /**
     * Notifica il recipient virtuale dell'annullamento della RV
     * 
     * @param richiesta
     */
    public void notificaCessazioneRecipient(MnpGestRichRecVirt richiesta) throws Exception 
    {
        MvnoController controller = MvnoController.getInstance();
        // Always sends MVNO event 10 with ESITO "0", with no classification check.
        // notificaCessazione calls it as its first step.
        Hashtable param = new Hashtable();
        param.put("ESITO", "0");
        controller.notifySingleEvent(10, this.richiestaRecipientVirtualeBO, param);
    }

 
    /**
     *  Operazioni da svolgere per una cessazione validata con esito positivo
     *  
     * @param richiesta
     * @param helper
     * @throws Exception
     */
    public abstract void gestCessazioneValidataOK(MnpGestRichRecVirt richiesta, ProcessLogger helper) throws Exception;

    /**
     * Operazioni da svolgere per una cessazione validata con esito negativo
     * 
     * @param richiesta
     * @param helper
     * @throws Exception 
     */
    public abstract void gestCessazioneValidataKO(MnpGestRichRecVirt richiesta, ProcessLogger helper) throws Exception ;

    
    /**
     * Notifica al donating l'annullamento di una RV
     * @param richiesta
     */
    public abstract void notificaCessazioneDonating(MnpGestRichRecVirt richiesta) throws Exception;

    /**
     * @param richiesta
     * @throws Exception
     */
    public abstract void notificaCessazioneDonatingKO(MnpGestRichRecVirt richiesta) throws Exception;

    /**
     * Returns the helper whose marcaRichiesta stamps customer-type fields on the request. The MVNO
     * corporate subclass builds a new one on each call.
     */
    public abstract AbstractRecipientVirtualeHelper getHelper();
    
    /**
     * Alignment hooks taking any RequestIF and an untyped parameter; the MVNO corporate subclass
     * leaves both empty.
     */
    public abstract void notificaVerifyCf(int notificaAllineamento, RequestIF richiestaBO, Object param) throws Exception ;

    public abstract void notificaRetrieveGino(int notificaAllineamento, RequestIF richiestaBO, Object param) throws Exception ;

    public void notificaInAccettata(MnpGestRichRecVirt richiestaRecipientVirt) throws Exception 
    {
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController.notificaVariazioneStatoRecipientVirt(richiestaRecipientVirt.getIdRichiesta());
    }
    
    /**
     * Salva la richiesta di cessazione verso Gisp per il donating prepagato
     * 
     * @param richiestaRecipientVirt
     * @param isBusiness
     */
    protected void creaRichiestaGispDonPP(MnpGestRichRecVirt richiestaRecipientVirt, boolean isBusiness) throws Exception 
    {
        // Builds the prepaid Gisp cessation row from the request through the format controller,
        // then overrides up to three fields before saving.
        MnpGispCessOutDonPpDAO ppDAO = new MnpGispCessOutDonPpDAO();
        GispRequestCessOutDonPpFormatController formattatorePP = new GispRequestCessOutDonPpFormatController();
        MnpGispCessOutDonPp ppDTO;
        
        ppDTO = formattatorePP.formatDTO(richiestaRecipientVirt);
        
        // The Tid is set to the request id only for business customers; otherwise it keeps
        // whatever formatDTO put there.
        if (isBusiness) 
        {
            ppDTO.setTid(richiestaRecipientVirt.getIdRichiesta());
        }
        // Every new row is saved with DaProcessare 1 and DaScodare 0, whatever the customer type.
        ppDTO.setDaProcessare(1L);
        ppDTO.setDaScodare(0L);
        ppDAO.save(ppDTO);
    }

    /**
     * Salva la richiesta di cessazione verso Gisp per il donating in abbonamento
     * 
     * @param richiestaRecipientVirt
     * @param isBusiness
     */
    protected void creaRichiestaGispDonABB(MnpGestRichRecVirt richiestaRecipientVirt, boolean isBusiness) throws Exception
    {
        // Same steps as creaRichiestaGispDonPP with the subscription DTO, formatter and DAO:
        // format, set Tid for business only, set the two flags to 1 and 0, save.
        MnpGispCessOutDonAbbDAO abbDAO = new MnpGispCessOutDonAbbDAO();
        GispRequestCessOutDonAbbFormatController formattatoreABB = new GispRequestCessOutDonAbbFormatController();
        MnpGispCessOutDonAbb abbDTO;
        
        abbDTO = formattatoreABB.formatDTO(richiestaRecipientVirt);
       
        if (isBusiness) 
        {
            abbDTO.setTid(richiestaRecipientVirt.getIdRichiesta());
        }
        abbDTO.setDaProcessare(1L);
        abbDTO.setDaScodare(0L);
        abbDAO.save(abbDTO);
    }
}
