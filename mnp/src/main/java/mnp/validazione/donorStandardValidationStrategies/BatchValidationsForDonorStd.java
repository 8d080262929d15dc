/*
 * Marks, in one database transaction, standard-donor requests that have reached their validation
 * deadline while the same MSISDN is active in another request. Two SQL UPDATEs append a refusal
 * code to CODICE_RIFIUTO_VALIDAZIONE and increment VERSION: '28;' when the other request has the
 * same effective recipient, and '27;' when it has a different one. Each UPDATE skips rows that
 * already hold its code, so repeated runs add nothing twice, and a request can collect both codes
 * as '28;27;'.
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

public class BatchValidationsForDonorStd implements BatchValidations {
	private ProcessLogger log;
	
	//Validazioni in capo al donor std
	private static final String queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleStessoRecipient =
	"UPDATE MNP_GESTIONE_RICHIESTA SET CODICE_RIFIUTO_VALIDAZIONE=CODICE_RIFIUTO_VALIDAZIONE||'28;' ," +
						   "VERSION=VERSION+1 " +
						   "WHERE ID_RICHIESTA IN (SELECT GR.ID_RICHIESTA " +
						   												" FROM MNP_GESTIONE_RICHIESTA GR WHERE (GR.CODICE_OPERATORE_DON_EFF = 'TIMG' OR (GR.CODICE_OPERATORE_DON_EFF = 'COOP' AND GR.FLAG_ESP=1)) " +
						   												"AND STATO = 3 AND (RICHIESTAADHOCAOM = 0 AND RICHIESTAADHOC = 0) AND GR.DATA_VALIDAZIONE_MAX <= ? AND (INSTR(gr.codice_rifiuto_validazione,'28;') is null OR INSTR(gr.codice_rifiuto_validazione,'28;') = 0) " +
						   												"AND EXISTS( SELECT ID_RICHIESTA " +
														   												 	"FROM MNP_GESTIONE_RICHIESTA GR1 WHERE GR1.MSISDN = GR.MSISDN " +
														   												 	"AND GR1.ID_RICHIESTA <> GR.ID_RICHIESTA and GR1.CODICE_OPERATORE_REC_EFF = GR.CODICE_OPERATORE_REC_EFF " +
														   												 	" AND STATO IN(7,9,14,15,20)  ) )   ";
						   					

	/**
	 * Uses the same filters as the '28;' query, but requires a different recipient, and also
	 * matches rows of MNP_GEST_RICH_REC_VIRT in states 6, 8, 10, 11 or 13; the INSTR is null
	 * branch lets rows with a null code column through.
	 */
	private static final String queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleDiversoRecipient =
	"UPDATE MNP_GESTIONE_RICHIESTA SET CODICE_RIFIUTO_VALIDAZIONE=CODICE_RIFIUTO_VALIDAZIONE||'27;' ," +
						   "VERSION=VERSION+1 " +
						   "WHERE ID_RICHIESTA IN (SELECT GR.ID_RICHIESTA " +
						   												" FROM MNP_GESTIONE_RICHIESTA GR WHERE (GR.CODICE_OPERATORE_DON_EFF = 'TIMG' OR (GR.CODICE_OPERATORE_DON_EFF = 'COOP' AND GR.FLAG_ESP=1)) " +
						   												"AND STATO = 3 AND (RICHIESTAADHOCAOM = 0 AND RICHIESTAADHOC = 0) AND GR.DATA_VALIDAZIONE_MAX <= ? AND (INSTR(gr.codice_rifiuto_validazione,'27;') is null OR INSTR(gr.codice_rifiuto_validazione,'27;') = 0) " +
						   												"AND (EXISTS( SELECT ID_RICHIESTA " +
						   																"FROM MNP_GESTIONE_RICHIESTA GR1 WHERE GR1.MSISDN = GR.MSISDN " +
						   																"AND GR1.ID_RICHIESTA <> GR.ID_RICHIESTA and GR1.CODICE_OPERATORE_REC_EFF <> GR.CODICE_OPERATORE_REC_EFF " +
						   																"AND STATO IN(7,9,14,15,20) ) " +
													" OR EXISTS (SELECT ID_RICHIESTA FROM MNP_GEST_RICH_REC_VIRT GR2 WHERE GR2.MSISDN = GR.MSISDN " +
						   																				 	"AND GR2.ID_RICHIESTA <> GR.ID_RICHIESTA and GR2.CODICE_OPERATORE_RECIPIENT <> GR.CODICE_OPERATORE_RECIPIENT " +
					   												 				 					"AND STATO IN(6,8,10,11,13)  ) ))   ";

	
	public BatchValidationsForDonorStd(ProcessLogger log) {
		this.log = log;
	}
	
	public void execute() throws Exception {
		long start = System.currentTimeMillis();
		log.write("9999", "inizio BatchValidationsForDonorStd");
		BaseHibernateDAO dao = new BaseHibernateDAO();
		// Both updates share this transaction, so they are committed or rolled back together.
		Transaction transaction = dao.getSession().beginTransaction();
		try {
			int ret;
			Map parameter;
			Date checkData;
			parameter = new HashMap();
			// Today at midnight, obtained by formatting the current time to yyyy-MM-dd and parsing
			// it back; a run at 15:30 binds 00:00 of that day, so a deadline later that day is not
			// yet selected.
			checkData = DateUtils.toDate(DateUtils.toString(new Date(),"yyyy-MM-dd"),"yyyy-MM-dd");
			// Each query has exactly one placeholder, so this one-entry map under key 1 serves
			// both.
			parameter.put(new Integer(1), checkData);
			//01. stesso msisdn presente in una gestione richiesta in stato successivo e non finale dello stesso donor e recipient
			ret = dao.executeCustomSql(queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleStessoRecipient, parameter);
			log.write("9999", "queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleStessoRecipient update di "+ret+" righe");
			
			//01. stesso msisdn presente in una gestione richiesta in stato successivo e non finale dello stesso donor e di recipient diverso
			ret = dao.executeCustomSql(queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleDiversoRecipient, parameter);
			log.write("9999", "queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleDiversoRecipient update di "+ret+" righe");
			
			// Reached only if both updates succeed.
			transaction.commit();
		} catch(Exception e) {
			StringWriter         sw = new StringWriter();
			PrintWriter printWriter = new PrintWriter( sw );
			e.printStackTrace(printWriter);
			log.write("9999", e.toString());
			// Rolls back only a transaction that is still open, avoiding a second rollback.
			if(transaction.isActive() && !transaction.wasRolledBack()){
				transaction.rollback();
				
			}
			// Rethrows the original exception, so the caller sees the failure and the closing
			// timing line is not written.
			throw e;
		}
		log.write("9999","fine BatchValidationsForDonorStd millis: " + (System.currentTimeMillis() - start));
	}

}
