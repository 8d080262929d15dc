/*
 * Applies a GUI edit of a donor cessation request inside one user transaction. It reads the edited
 * and previous values from the "resultBean" request attribute and maps the analog/digital and
 * prepaid/postpaid labels to short codes. It updates the request through two DAOs, then records an
 * audit header row plus one detail row for each field that changed. All database work commits
 * together, or rolls back on any exception and sets esito to "Problemi sul DB". In both cases the
 * same bean, now carrying esito, goes back on the request and ShowEsitoDettaglioDONOR.do is
 * returned.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.CessazioneDonorDao;
import mnp.database.dao.GuiDAO;
import mnp.database.dao.RichiestaDonorGuiDAO;
import mnp.objects.DettaglioBonifiche;
import mnp.objects.InfoBonificheRichiesta;
import mnp.objects.result.ModificaRichiesteResult;
import mnp.objects.ui.LoginBean;
import mnp.utility.Func;

public class ShowEsitoDettaglioDONOR extends AbstractCommand
{
    private UserTransactionUtility trans;
    /**
     * Holds the transaction begun in execute, so the catch block can end it with a rollback when a
     * reference is held.
     */
    private UserTransaction utx;    
    @Override
    public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception
    {       
        // The bean under "resultBean" supplies both the edited values and their _old counterparts,
        // and it is also the object handed back to the view.
        ModificaRichiesteResult modRicRes = new ModificaRichiesteResult();
        modRicRes = (ModificaRichiesteResult)req.getAttribute("resultBean");

        initLogging(req);
        log.info("INIZIO PROCESSO "+": Modifica dati di cessazione");
        
        // Stays "OK" unless the catch block replaces it; both the final log line and the view read
        // it.
        String esito = "OK";
        String cod_a_d = null;
        String cod_a_d_old = null;
        String cod_pre_post = null;
        String cod_pre_post_old = null;
        String descr = "";
        
    //DAO da utilizzare
        CessazioneDonorDao cDao = null; // modifica cess_a_d
        RichiestaDonorGuiDAO rDao = null; // modifica dati della richiesta donor
        GuiDAO gDao = null;               // insert bonifiche donor
        
        String sist_comp_old; 
        String sist_comp_new;
        // These three flags decide which old/new pairs are logged and which audit detail rows are
        // inserted.
        boolean sist_comp_chg = false;
        boolean cod_pre_post_chg = false;
        boolean cod_a_d_chg = false;
        
        try {
        //---------------------------   
    // gestione della transazione 
        //---------------------------
            /* Inizia la transazione */
            utx = UserTransactionUtility.beginUserTransaction();
            
            cDao = new CessazioneDonorDao();
            rDao = new RichiestaDonorGuiDAO();
            gDao = new GuiDAO();
        //-----------------------    
    // ricavo campi        
        //-----------------------
            if (modRicRes.getCod_analogico_digit().equalsIgnoreCase("ANALOGICO"))
            {
                // The new value maps to A, and the old value is mapped on its own: anything but
                // ANALOGICO (any case) gives D. For example, new "analogico" with old "DIGITALE"
                // yields A and D, so cod_a_d_chg is set later.
                cod_a_d = "A";
                if (modRicRes.getCod_analogico_digit_old().equalsIgnoreCase("ANALOGICO"))
                    cod_a_d_old = "A";
                else
                    cod_a_d_old = "D";
            }
            else
            {
                cod_a_d = "D";
                if (modRicRes.getCod_analogico_digit_old().equalsIgnoreCase("ANALOGICO"))
                    cod_a_d_old = "A";
                else  
                    cod_a_d_old = "D";
            }
            
            // Same mapping for the payment type: only PREPAGATO (any case) gives PRP and any other
            // text gives POP, for the new and old values separately.
            if (modRicRes.getCod_pre_post().equalsIgnoreCase("PREPAGATO"))
            {
                cod_pre_post = "PRP";
                if (modRicRes.getCod_pre_post_old().equalsIgnoreCase("PREPAGATO"))
                    cod_pre_post_old = "PRP";
                else
                    cod_pre_post_old = "POP";
            }
            else
            {
                cod_pre_post = "POP";
                if (modRicRes.getCod_pre_post_old().equalsIgnoreCase("PREPAGATO"))
                    cod_pre_post_old = "PRP";
                else
                    cod_pre_post_old = "POP";
            }
            
        //------------------
    // update database
        //------------------
            cDao.updateCessGUI(modRicRes.getId_richiesta(), modRicRes.getSist_comp(), cod_a_d);
            // This update also receives cod_pre_post, which the cDao update does not; both receive
            // the new sist_comp and cod_a_d.
            rDao.updateCessazioni(modRicRes.getId_richiesta(), modRicRes.getSist_comp(), cod_a_d, cod_pre_post);
            // noNull guards only the old value. The new one is used as given, and
            // equalsIgnoreCase(null) returns false, so a null new value counts as changed.
            sist_comp_old = Func.noNull(modRicRes.getSist_comp_old());
            sist_comp_new = modRicRes.getSist_comp();
            // The comparisons ignore case, so a change that only alters letter case is neither
            // logged nor audited.
            if(!sist_comp_old.equalsIgnoreCase(sist_comp_new))
                sist_comp_chg = true;
            if (!cod_pre_post_old.equalsIgnoreCase(cod_pre_post))
                cod_pre_post_chg = true;
            if (!cod_a_d_old.equalsIgnoreCase(cod_a_d))
                cod_a_d_chg = true;
            
            // The same flags are reported under each table name; the payment-type change is listed
            // only under the first.
            log.info("Campi modificati su MNP_GESTIONE_RICHIESTA");
            if (sist_comp_chg)
            {
                log.info("SISTEMA DI COMPETENZA     (precedente) = '" + sist_comp_old + "'");
                log.info("SISTEMA DI COMPETENZA     (nuovo)      = '" + sist_comp_new + "'");
            }
            if (cod_pre_post_chg)
            {
                log.info("CODICE PRE POST PAGATO    (precedente) = '" + cod_pre_post_old + "'");
                log.info("CODICE PRE POST PAGATO    (nuovo)      = '" + cod_pre_post + "'");
            }
            if (cod_a_d_chg)
            {
                log.info("CODICE ANALOGICO DIGITALE (precedente) = '" + cod_a_d_old + "'");
                log.info("CODICE ANALOGICO DIGITALE (nuovo)      = '" + cod_a_d + "'");
            }
            log.info("Campi modificati su MNP_ASP_CRM_CESSAZIONE_OUT");
            if (sist_comp_chg)
            {
                log.info("SISTEMA DI COMPETENZA     (precedente) = '" + sist_comp_old + "'");
                log.info("SISTEMA DI COMPETENZA     (nuovo)      = '" + sist_comp_new + "'");
            }
            if (cod_a_d_chg)
            {
                log.info("CODICE ANALOGICO DIGITALE (precedente) = '" + cod_a_d_old + "'");
                log.info("CODICE ANALOGICO DIGITALE (nuovo)      = '" + cod_a_d + "'");
            }

        //------------------
    // insert database - bonifica donor
        //-------------------
            LoginBean aLoginBean = (LoginBean)req.getSession().getAttribute("LoginBean");
            // The header audit row uses empty tt and nota, with user and IP taken from the
            // session's LoginBean. If that bean is missing, the exception rolls back the updates
            // above as well, because they share the transaction.
            InfoBonificheRichiesta infoBonifica = new InfoBonificheRichiesta();
            infoBonifica.setId_richiesta(modRicRes.getId_richiesta());
            infoBonifica.setTt("");
            infoBonifica.setUtente(aLoginBean.getUserID());
            infoBonifica.setIp_address(aLoginBean.getIpAddress());
            infoBonifica.setNota("");        
            // The progressive is fetched before the header insert and reused as id_prog_bon on
            // every detail row, which links the details to this header.
            int id_prog_bon = gDao.getIdProgBonDonor(); // progressivo della bonifica
            infoBonifica.setId_prog(id_prog_bon);
            gDao.insertBonificaDonor(infoBonifica);
        //---------------------
    // insert dettagli bonifica
        //---------------------
            DettaglioBonifiche dettBonifica = new DettaglioBonifiche();
            // One detail object is reused, and each block resets every field before inserting. For
            // example, if only the analog/digital code went from A to D, a single row is written
            // with id_modifica 3, old "A" and new "D". If nothing changed, the header row is still
            // inserted, with no details.
            if (sist_comp_chg)
            {
                dettBonifica.setValore_campo_old(sist_comp_old);
                dettBonifica.setValore_campo_new(sist_comp_new);
                dettBonifica.setId_bonifica(1);  // MNP_GESTIONE_RICHIESTA
                dettBonifica.setId_modifica(1);  // SISTEMA DI COMPETENZA
                dettBonifica.setId_prog_bon(id_prog_bon);
                gDao.insertDettBonificaDonor(dettBonifica);
            }
            if (cod_pre_post_chg)
            {
                dettBonifica.setValore_campo_old(cod_pre_post_old);
                dettBonifica.setValore_campo_new(cod_pre_post);
                dettBonifica.setId_bonifica(1);  // MNP_GESTIONE_RICHIESTA
                dettBonifica.setId_modifica(2);  // CODICE PRE POST PAGATO
                dettBonifica.setId_prog_bon(id_prog_bon);
                gDao.insertDettBonificaDonor(dettBonifica);
            }
            if (cod_a_d_chg)
            {
                dettBonifica.setValore_campo_old(cod_a_d_old);
                dettBonifica.setValore_campo_new(cod_a_d);
                dettBonifica.setId_bonifica(1);  // MNP_GESTIONE_RICHIESTA
                dettBonifica.setId_modifica(3); // CODICE ANALOGICO DIGITALE
                dettBonifica.setId_prog_bon(id_prog_bon);
                gDao.insertDettBonificaDonor(dettBonifica);
            }
            
            /* Chiude la transazione */
            UserTransactionUtility.endUserTransaction(utx, true);
        //-------------------------------   
    // gestione della transazione
            //-------------------------------
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            // The rollback discards both updates and any audit rows already inserted in this
            // transaction.
            if (utx!=null)
                UserTransactionUtility.endUserTransaction(utx,false);
            //Effettua il rollBack della transazione
            System.out.println("RollBack della transazione" + ex.toString());
            // Only this fixed text reaches the view; the exception itself is printed and not
            // passed on.
            esito = "Problemi sul DB";
            log.error("Impossibile aggiornare i dati sul DB");
            log.info("PROCESSO TERMINATO CON ECCEZIONI ");
        }

        // The bean goes back under the same attribute it was read from, whether the work committed
        // or rolled back.
        modRicRes.setEsito(esito);
        req.setAttribute("resultBean",modRicRes);
        // The command name is the same for success and failure; the view tells them apart by
        // esito.
        String retCommand = "ShowEsitoDettaglioDONOR.do";
        
        if(esito.equalsIgnoreCase("OK"))
            log.info("PROCESSO TERMINATO CORRETTAMENTE ");
        
        return retCommand;
    }
}
