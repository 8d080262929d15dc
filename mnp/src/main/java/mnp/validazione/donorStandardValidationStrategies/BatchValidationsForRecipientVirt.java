/*
 * Tags pending virtual recipient requests with rejection codes in two bulk SQL updates, both keyed
 * on the same MSISDN appearing in another request. execute binds one date to both statements, logs
 * each affected row count and the elapsed time, commits once at the end, and on failure rolls back
 * and rethrows.
 */
package mnp.validazione.donorStandardValidationStrategies;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.log.ProcessLogger;
import mnp.utility.DateUtils;

import org.hibernate.Transaction;

public class BatchValidationsForRecipientVirt implements BatchValidations
{
    private ProcessLogger log;
    /**
     * Appends '28;' and bumps VERSION on rows in STATO 4 that are not ad hoc, pass the donating
     * operator filter and have DATA_VALIDAZIONE_MAX not after the bound date, when another row
     * with the same MSISDN and the same recipient operator is in STATO 6, 8, 10 or 11. The INSTR
     * test, which also accepts a null column, stops a rerun from appending the tag twice.
     */
    private static final String queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleStessoRecipient = "UPDATE MNP_GEST_RICH_REC_VIRT SET CODICE_RIFIUTO_VALIDAZIONE=CODICE_RIFIUTO_VALIDAZIONE||'28;' , VERSION=VERSION+1 WHERE ID_RICHIESTA IN (SELECT GR.ID_RICHIESTA  FROM MNP_GEST_RICH_REC_VIRT GR WHERE (GR.CODICE_OPERATORE_DONATING = 'TIMG' OR (GR.CODICE_OPERATORE_DONATING = 'COOP' and GR.FLAG_ESP=1)) AND STATO = 4 AND RICHIESTAADHOC = 0 AND GR.DATA_VALIDAZIONE_MAX <= ? AND (INSTR(gr.codice_rifiuto_validazione,'28;') is null OR INSTR(gr.codice_rifiuto_validazione,'28;') = 0) AND EXISTS( SELECT ID_RICHIESTA FROM MNP_GEST_RICH_REC_VIRT GR1 WHERE GR1.MSISDN = GR.MSISDN AND GR1.ID_RICHIESTA <> GR.ID_RICHIESTA and GR1.CODICE_OPERATORE_RECIPIENT = GR.CODICE_OPERATORE_RECIPIENT  AND STATO IN(6,8,10,11)  ) )   ";
    /**
     * Tags '27;' on the same selection when the other row has a different recipient operator, or
     * when MNP_GESTIONE_RICHIESTA holds that MSISDN with another effective recipient in STATO 7,
     * 9, 14, 15 or 20; one row may carry both tags.
     */
    private static final String queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleDiversoRecipient = "UPDATE MNP_GEST_RICH_REC_VIRT SET CODICE_RIFIUTO_VALIDAZIONE=CODICE_RIFIUTO_VALIDAZIONE||'27;' , VERSION=VERSION+1 WHERE ID_RICHIESTA IN (SELECT GR.ID_RICHIESTA  FROM MNP_GEST_RICH_REC_VIRT GR WHERE (GR.CODICE_OPERATORE_DONATING = 'TIMG' OR (GR.CODICE_OPERATORE_DONATING = 'COOP' and GR.FLAG_ESP=1)) AND STATO = 4 AND RICHIESTAADHOC = 0 AND GR.DATA_VALIDAZIONE_MAX <= ? AND (INSTR(gr.codice_rifiuto_validazione,'27;') is null OR INSTR(gr.codice_rifiuto_validazione,'27;') = 0) AND (EXISTS( SELECT ID_RICHIESTA FROM MNP_GEST_RICH_REC_VIRT GR1 WHERE GR1.MSISDN = GR.MSISDN AND GR1.ID_RICHIESTA <> GR.ID_RICHIESTA and GR1.CODICE_OPERATORE_RECIPIENT <> GR.CODICE_OPERATORE_RECIPIENT AND STATO IN(6,8,10,11)  )  OR EXISTS (SELECT ID_RICHIESTA FROM MNP_GESTIONE_RICHIESTA GR2 WHERE GR2.MSISDN = GR.MSISDN AND GR2.ID_RICHIESTA <> GR.ID_RICHIESTA and GR2.CODICE_OPERATORE_REC_EFF <> GR.CODICE_OPERATORE_RECIPIENT AND STATO IN(7,9,14,15,20) ) ))  ";
        
    public BatchValidationsForRecipientVirt(ProcessLogger log)
    {
        this.log = log;
    }
    
    public void execute() throws Exception
    {
        long start = System.currentTimeMillis();
        log.write("9999", "inizio BatchValidationsForDonorVirt");
        BaseHibernateDAO dao = new BaseHibernateDAO();
        Transaction transaction = dao.getSession().beginTransaction();
        try
        {
            Map parameter = new HashMap();
            // Formatting then reparsing with yyyy-MM-dd drops the time of day, so 14:30 becomes
            // 00:00 of the same day.
            Date checkData = DateUtils.toDate(DateUtils.toString(new Date(),"yyyy-MM-dd"),"yyyy-MM-dd");
            // Key 1 binds the only positional parameter of both queries.
            parameter.put(new Integer(1), checkData);

            int ret = dao.executeCustomSql(queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleStessoRecipient, parameter);
            log.write("9999", "queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleStessoRecipient update di " + ret + " righe");
            ret = dao.executeCustomSql(queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleDiversoRecipient, parameter);
            log.write("9999", "queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleDiversoRecipient update di " + ret + " righe");
            // One commit after both updates, so a failure in the second also undoes the first.
            transaction.commit();
        }
        catch(Exception e){
            StringWriter sw = new StringWriter();
            PrintWriter printWriter = new PrintWriter(sw);
            e.printStackTrace(printWriter);
            log.write("9999", e.toString());

            // Rollback runs only while the transaction is still active and not already rolled
            // back.
            if(transaction.isActive() && !transaction.wasRolledBack())
                transaction.rollback();
            
            throw e;
        }
        log.write("9999", "fine BatchValidationsForDonorVirt millis: " + (System.currentTimeMillis() - start));
    }
}
