/*
 * Applies a GUI edit to three dates of a recipient request (maximum validation, calculated
 * cut-over and cut-over) inside one user transaction, then writes an audit header with three
 * detail rows. The new values, old values and TT are read from the "resultBean" attribute before
 * the transaction begins. All database work commits together, or rolls back on any exception,
 * which sets esito. The new values and esito are written back to the bean, which is returned under
 * "resultBean" with ShowEsitoDettaglioRECIPIENT.do.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.GuiDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.DettaglioBonifiche;
import mnp.objects.InfoBonificheRichiesta;
import mnp.objects.result.ModificaRichiesteResult;
import mnp.objects.ui.LoginBean;

public class ShowEsitoDettaglioRECIPIENT extends AbstractCommand
{
    private UserTransactionUtility trans;
    /**
     * Holds the transaction begun in execute, so the catch block can roll it back when a reference
     * is held.
     */
    private UserTransaction utx;
    @Override
    public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception
    {
        ModificaRichiesteResult modRichResult = null;
        // The getters below run before the try block, so a missing bean makes execute throw before
        // any transaction starts.
        modRichResult = (ModificaRichiesteResult) req.getAttribute("resultBean");
        
        initLogging(req);
        log.info("INIZIO PROCESSO "+": Modifica date scivolo TACS");

        //Valori dal resultBean
        String idRichiesta = null;
        String sDataCutOverCalc = null;
        String sDataCutOverCalc_old = null;
        String sDataCutOver = null;
        String sDataCutOver_old = null;
        String sDataValMax = null;
        String sDataValMax_old = null;
        String tt = null;
        String descr = null;
        // Stays "OK" unless the catch block replaces it.
        String esito = "OK";

        // The dates stay as the strings the bean holds and go to the DAO unchanged; nothing here
        // parses or checks them.
        idRichiesta = modRichResult.getId_richiesta();
        sDataCutOverCalc = modRichResult.getData_cut_over_calc();
        sDataCutOverCalc_old = modRichResult.getData_cut_over_calc_old();
        sDataCutOver = modRichResult.getData_cut_over();
        sDataCutOver_old = modRichResult.getData_cut_over_old();
        sDataValMax = modRichResult.getData_val_max();
        sDataValMax_old = modRichResult.getData_val_max_old();
        // TT ends up in both the log and the audit header, whereas the donor edit stores an empty
        // TT.
        tt = modRichResult.getTT();
        
        //DAO da utilizzare
        RichiestaRecipientDAO rDao = null; // update dati scivolo TACS - gestione_richiesta_rec
        GuiDAO gDao = null; // insert dati bonifica recipient e relativi dettagli

        try
        {
            //---------------------------   
            // gestione della transazione 
            //---------------------------
            /* Inizia la transazione */
            utx = UserTransactionUtility.beginUserTransaction();

            rDao = new RichiestaRecipientDAO();
            gDao = new GuiDAO();

            //------------------
            // update database
            //------------------
            rDao.updateDateScivoloGUI(idRichiesta, sDataValMax, sDataCutOverCalc, sDataCutOver);
            // All three dates were just written and are logged and audited without comparing old
            // and new. A date left unchanged still gets a detail row with equal old and new
            // values.
            log.info("Anticipo Scivolo TACS per la richiesta '"
                    + idRichiesta + "', TT = '" + tt + "'");
            
            log.info("Campi modificati su MNP_GESTIONE_RICHIESTA_REC:");
            log.info("DATA VALIDAZIONE MASSIMA (precedente) = '" + sDataValMax_old + "'");
            log.info("DATA VALIDAZIONE MASSIMA (nuovo)      = '" + sDataValMax + "'");
            log.info("DATA CUT OVER CALC       (precedente) = '" + sDataCutOverCalc_old + "'");
            log.info("DATA CUT OVER CALC       (nuovo)      = '" + sDataCutOverCalc + "'");
            log.info("DATA CUT OVER            (precedente) = '" + sDataCutOver_old + "'");
            log.info("DATA CUT OVER            (nuovo)      = '" + sDataCutOver + "'");

            //---------------------
            // insert bonifica
            //---------------------
            LoginBean aLoginBean = (LoginBean)req.getSession().getAttribute("LoginBean");
            // Apart from TT, the header row is built as in the donor edit. A missing LoginBean in
            // the session throws here and rolls back the date update too.
            InfoBonificheRichiesta infoBonifica = new InfoBonificheRichiesta();
            infoBonifica.setId_richiesta(idRichiesta);
            infoBonifica.setTt(tt);
            infoBonifica.setUtente(aLoginBean.getUserID());
            infoBonifica.setIp_address(aLoginBean.getIpAddress());
            infoBonifica.setNota("");
            // The progressive is fetched before the header insert and reused as id_prog_bon on all
            // three detail rows.
            int id_prog_bon = gDao.getIdProgBonRecipient();
            infoBonifica.setId_prog(id_prog_bon);
            gDao.insertBonificaRecipient(infoBonifica);
            //---------------------
            // insert dettagli bonifica
            //---------------------
            DettaglioBonifiche dettBonifica = new DettaglioBonifiche();
            // Data_val_max
            dettBonifica.setValore_campo_old(sDataValMax_old);
            // One detail object is reused, and each block sets every field before inserting.
            dettBonifica.setValore_campo_new(sDataValMax);
            // All three rows share id_bonifica 30. id_modifica 1, 2 and 3 follow the order maximum
            // validation date, calculated cut-over date, cut-over date.
            dettBonifica.setId_bonifica(30);
            dettBonifica.setId_modifica(1);
            dettBonifica.setId_prog_bon(id_prog_bon);
            gDao.insertDettBonificaRecipient(dettBonifica);
            // Data_cut_over_calc
            dettBonifica.setValore_campo_old(sDataCutOverCalc_old);
            dettBonifica.setValore_campo_new(sDataCutOverCalc);
            dettBonifica.setId_bonifica(30);
            dettBonifica.setId_modifica(2);
            dettBonifica.setId_prog_bon(id_prog_bon);
            gDao.insertDettBonificaRecipient(dettBonifica);
            // Data_cut_over
            dettBonifica.setValore_campo_old(sDataCutOver_old);
            dettBonifica.setValore_campo_new(sDataCutOver);
            dettBonifica.setId_bonifica(30);
            dettBonifica.setId_modifica(3);
            dettBonifica.setId_prog_bon(id_prog_bon);
            gDao.insertDettBonificaRecipient(dettBonifica);

            /* Chiude la transazione */
            UserTransactionUtility.endUserTransaction(utx, true);
            //-------------------------------   
            // gestione della transazione
            //-------------------------------
        }
        catch (Exception ex)
        {
            // The rollback discards the date update and any audit rows inserted so far.
            if (utx != null)
                UserTransactionUtility.endUserTransaction(utx, false);
            //Effettua il rollBack della transazione
            System.out.println("RollBack della transazione" + ex.toString());
            esito = "Problemi sul DB";
            log.error("Impossibile aggiornare i dati sul DB");
            log.info("PROCESSO TERMINATO CON ECCEZIONI ");
        }

        // These are the same values read from the bean earlier, and they are set whether or not
        // the transaction committed.
        modRichResult.setId_richiesta(idRichiesta);
        modRichResult.setData_cut_over_calc(sDataCutOverCalc);
        modRichResult.setData_cut_over(sDataCutOver);
        modRichResult.setData_val_max(sDataValMax);
        modRichResult.setEsito(esito);
        req.setAttribute("resultBean",modRichResult);
        // The name is the same for both outcomes; the view relies on esito.
        String retCommand = "ShowEsitoDettaglioRECIPIENT.do";
        
        if(esito.equalsIgnoreCase("OK"))
            log.info("PROCESSO TERMINATO CORRETTAMENTE ");

        return retCommand;
    }
}
