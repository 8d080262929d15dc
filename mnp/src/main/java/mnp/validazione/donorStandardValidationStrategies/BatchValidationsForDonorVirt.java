/*
 * Applies the same deadline-based duplicate-MSISDN check as the standard-donor batch, but to
 * MNP_GEST_RICH_DONOR_VIRT rows in state 4 whose donating operator matches the code in the query
 * with FLAG_ESP=1. In one transaction it appends '28;' when another row for the same MSISDN with
 * the same recipient is in state 6, then '27;' when that row has a different recipient. Each
 * update also bumps VERSION and skips rows that already hold the code.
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

public class BatchValidationsForDonorVirt implements BatchValidations {
	private ProcessLogger log;

	//Validazioni in capo al donor virtuale
	private static final String queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleStessoRecipient = 
	"UPDATE MNP_GEST_RICH_DONOR_VIRT SET CODICE_RIFIUTO_VALIDAZIONE=CODICE_RIFIUTO_VALIDAZIONE||'28;' ," +
						   " VERSION=VERSION+1 " +
						   "WHERE ID_RICHIESTA IN (SELECT GR.ID_RICHIESTA " +
						   												" FROM MNP_GEST_RICH_DONOR_VIRT GR WHERE (GR.CODICE_OPERATORE_DONATING = 'COOP' and GR.FLAG_ESP=1) " +
						   												"AND STATO = 4" +
						   												" AND RICHIESTAADHOC = 0 AND GR.DATA_VALIDAZIONE_MAX <= ? AND (INSTR(gr.codice_rifiuto_validazione,'28;') is null OR INSTR(gr.codice_rifiuto_validazione,'28;') = 0) " +
						   												"AND EXISTS( SELECT ID_RICHIESTA " +
												   												 	"FROM MNP_GEST_RICH_DONOR_VIRT GR1 WHERE GR1.MSISDN = GR.MSISDN AND GR1.ID_RICHIESTA <> GR.ID_RICHIESTA" +
												   												 	" and GR1.CODICE_OPERATORE_RECIPIENT = GR.CODICE_OPERATORE_RECIPIENT " + //STESSO RECIPIENT
												   									 				" AND STATO IN(6)  ) )   "; 		

	/**
	 * Unlike the standard-donor version, this check looks only inside MNP_GEST_RICH_DONOR_VIRT and
	 * does not test a RICHIESTAADHOCAOM flag.
	 */
	private static final String queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleDiversoRecipient = 
	"UPDATE MNP_GEST_RICH_DONOR_VIRT SET CODICE_RIFIUTO_VALIDAZIONE=CODICE_RIFIUTO_VALIDAZIONE||'27;' ," +
						   " VERSION=VERSION+1 " +
						   "WHERE ID_RICHIESTA IN (SELECT GR.ID_RICHIESTA " +
						   												" FROM MNP_GEST_RICH_DONOR_VIRT GR WHERE (GR.CODICE_OPERATORE_DONATING = 'COOP' and GR.FLAG_ESP=1) " +
						   												"AND STATO = 4" +
						   												" AND RICHIESTAADHOC = 0 AND GR.DATA_VALIDAZIONE_MAX <= ? AND (INSTR(gr.codice_rifiuto_validazione,'27;') is null OR INSTR(gr.codice_rifiuto_validazione,'27;') = 0) " +
						   												"AND EXISTS( SELECT ID_RICHIESTA " +
												   												 	"FROM MNP_GEST_RICH_DONOR_VIRT GR1 WHERE GR1.MSISDN = GR.MSISDN " +
												   												 	"AND GR1.ID_RICHIESTA <> GR.ID_RICHIESTA and GR1.CODICE_OPERATORE_RECIPIENT <> GR.CODICE_OPERATORE_RECIPIENT " +
												   									 				"AND STATO IN(6)  ) )   "; 		
							
	
	public BatchValidationsForDonorVirt(ProcessLogger log) {
		this.log = log;
	}

	public void execute() throws Exception {
		long start = System.currentTimeMillis();
		log.write("9999", "inizio BatchValidationsForDonorVirt");
		BaseHibernateDAO dao = new BaseHibernateDAO();
		// Both updates run in this transaction and are committed or rolled back together.
		Transaction transaction = dao.getSession().beginTransaction();
		try {
			Map parameter;
			Date checkData;
			int ret;
			parameter = new HashMap();
			// Midnight of the current day; with DATA_VALIDAZIONE_MAX <= ?, a deadline at 00:00
			// today is selected and one at 09:00 today is not.
			checkData = DateUtils.toDate(DateUtils.toString(new Date(), "yyyy-MM-dd"),
					"yyyy-MM-dd");
			// Each query has one placeholder, so this single entry serves both updates.
			parameter.put(new Integer(1), checkData);

			// 01. stesso msisdn presente in una gestione richiesta in stato successivo e non
			// finale dello stesso donor e recipient
			ret = dao.executeCustomSql(queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleStessoRecipient, parameter);
			// ret is the row count from executeCustomSql, as logged; rows flagged by an earlier
			// run are not counted again, because the INSTR guard excludes them.
			log.write("9999", "queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleStessoRecipient update di "+ret+ " righe");

			// 01. stesso msisdn presente in una gestione richiesta in stato successivo e non
			// finale dello stesso donor e di recipient diverso
			ret = dao.executeCustomSql(queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleDiversoRecipient, parameter);
			log.write("9999", "queryStessoMsisdnPresenteInStatoSuccessivoNonFinaleDiversoRecipient update di "+ret+ " righe");
			// The commit happens only after both updates succeed.
			transaction.commit();
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			PrintWriter printWriter = new PrintWriter(sw);
			e.printStackTrace(printWriter);
			log.write("9999", e.toString());
			// Rolls back only if the transaction is still active and not already rolled back.
			if ( transaction.isActive() && !transaction.wasRolledBack() ) {
				transaction.rollback();
			}
			// Rethrows so the caller sees the failure; the timing line below is then skipped.
			throw e;
		}
		log.write("9999", "fine BatchValidationsForDonorVirt millis: " + (System.currentTimeMillis() - start));
	}

}
