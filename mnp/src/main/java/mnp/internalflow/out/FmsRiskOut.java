/*
 * Produces two fixed-layout risk files, one for records of type P and one for type A, and updates
 * each exported record, as stateless process FM. execute calls creaFilePrepagato and then
 * creaFileAbbonato. Each of these loads pending records from MnpFmsriskCessazioneOutDAO into the
 * shared datiPrelevati field, builds lines with creaRigheFileRisk and passes them to the inherited
 * send. It then updates every record in its own user transaction. dataGenerazioneFile is taken
 * once at construction and stamped into both headers and every updated record.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpFmsriskCessazioneOutDAO;
import mnp.database.hb.dto.MnpFmsriskCessazioneOut;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * @ejb.bean display-name="FmsRiskOut" jndi-name="mnp.internalflow.out.FmsRiskOut"
 *  name="FmsRiskOut" local-jndi-name="mnp.internalflow.out.FmsRiskOut" type="Stateless" view-type="both"
 * @ejb.interface generate="local" local-extends="javax.ejb.EJBLocalObject"
 * @ejb.home generate="local" local-extends="javax.ejb.EJBLocalHome"
 * @ejb.permission role-name="fisso,mobile,system,administrator"
 */
public class FmsRiskOut extends InternalSenderProcess implements Loggable, ProcessIF {
	protected ProcessLogger log;
	protected String codiceProcesso = "FM";
	protected String versione = "1.0.0.0";
	private MnpFmsriskCessazioneOutDAO riskDao;
	/**
	 * Shared by both file builders and read by creaRigheFileRisk. Each builder resets it to null
	 * first, so during a builder it holds only that type's records.
	 */
	private List datiPrelevati = null;
	/**
	 * Taken once when the instance is built, so both files and all records in a run carry the same
	 * timestamp.
	 */
	private Date dataGenerazioneFile;	
	public FmsRiskOut() throws Exception {
		super();
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger" + ex.toString());
			throw ex;
		}
		riskDao = new MnpFmsriskCessazioneOutDAO();
		dataGenerazioneFile = new Date();

	}
	/**
	 * 
	 * @param uTX
	 */
	private void rollback(UserTransaction uTX) {
		try {
			if (uTX != null) {
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	protected void creaFilePrepagato() throws Exception {
		this.datiPrelevati = null;
		UserTransaction uTX = null;
		// The name comes from the prefix through the inherited getNomeFile before the query. It is
		// both the name given to send and the name stored on each record.
		String nomeFile = this.getNomeFile(Resources.getFMSRISK_PRP_PREFIX_OUT());
		try {
			this.datiPrelevati = this.riskDao.getCsszDaInviareRisk("P");
		} catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("0005", "");
			System.out.println("ATTENZIONE!! Impossibile prelevare i dati dal DataBase");
			// Rethrown, so execute skips creaFileAbbonato as well.
			throw ex;
		}
		if (this.datiPrelevati != null && (this.datiPrelevati.size() > 0)) {
			// creaFileRisk rethrows any failure, so if the file cannot be produced no record is
			// updated.
			this.creaFileRisk(Resources.getPATH_FMSRISK_OUT(),nomeFile, this.datiPrelevati); 
			for (int i = 0; i < datiPrelevati.size(); i++) {
				try {
					// Each record gets its own transaction: a failing one is logged, rolled back
					// and skipped, while the others still commit.
					uTX = UserTransactionUtility.beginUserTransaction();
					MnpFmsriskCessazioneOut csszRisk = (MnpFmsriskCessazioneOut) this.datiPrelevati.get(i);
					// DaInviare becomes 0, and the record keeps the file name and generation date
					// it was exported with.
					csszRisk.setDaInviare(new Long(0));
					csszRisk.setNomeFile(nomeFile);
					csszRisk.setDataGenerazioneFile(dataGenerazioneFile);
					this.riskDao.merge(csszRisk);
					UserTransactionUtility.endUserTransaction(uTX, true);
				} catch (Exception ex) {
					this.log.write("0007", "MNP_FMSRISK_CESSAZIONE_OUT "+nomeFile);
					System.out.println("Errore nell'update del campo da_inviare su MNP_FMSRISK_CESSAZIONE_OUT per la richiesta ["+ Func.getFieldDescription((MnpFmsriskCessazioneOut) this.datiPrelevati.get(i)) + "]");
					ex.printStackTrace();
					this.rollback(uTX);
				}
			}
		} else {
			System.out.println("Non ci sono record da inviare a FMS RISK PREPAGATO");
		}
	}

	/**
	 * Same steps as creaFilePrepagato, but for type A records under the subscriber prefix, writing
	 * to the same output directory.
	 */
	protected void creaFileAbbonato() throws Exception {
		this.datiPrelevati = null;
		UserTransaction uTX = null;
		//caricamento dati da inviare
		String nomeFile = this.getNomeFile(Resources.getFMSRISK_ABB_PREFIX_OUT());
		try {
			this.datiPrelevati = this.riskDao.getCsszDaInviareRisk("A");
		} catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("0005", "");
			System.out.println("ATTENZIONE!! Impossibile prelevare i dati dal DataBase");
			throw ex;
		}
		if (this.datiPrelevati != null && (this.datiPrelevati.size() > 0)) {
			this.creaFileRisk(Resources.getPATH_FMSRISK_OUT(),nomeFile, this.datiPrelevati); 
			for (int i = 0; i < datiPrelevati.size(); i++) {
				try {
					uTX = UserTransactionUtility.beginUserTransaction();
					MnpFmsriskCessazioneOut csszRisk = (MnpFmsriskCessazioneOut) this.datiPrelevati.get(i);
					csszRisk.setDaInviare(new Long(0));
					csszRisk.setNomeFile(nomeFile);
					csszRisk.setDataGenerazioneFile(dataGenerazioneFile);
					this.riskDao.merge(csszRisk);
					UserTransactionUtility.endUserTransaction(uTX, true);
				} catch (Exception ex) {
					this.log.write("0007", "MNP_FMSRISK_CESSAZIONE_OUT "+nomeFile);
					System.out.println("Errore nell'update del campo da_inviare su MNP_FMSRISK_CESSAZIONE_OUT per la richiesta ["+ Func.getFieldDescription((MnpFmsriskCessazioneOut) this.datiPrelevati.get(i)) + "]");
					ex.printStackTrace();
					this.rollback(uTX);
				}
			}
		} else {
			System.out.println("Non ci sono record da inviare a FMS RISK ABBONATO");
		}
	}

	/**
	 * @return LogInfo
	 * @throws Exception
	 * @ejb.interface-method view-type="both"
	 */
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
	 * @param String args []
	 * @throws Exception
	 * @ejb.interface-method view-type="both"
	 */
	public void execute(String[] args) throws Exception {
		try {
			this.log.write("0001", " versione " + this.versione);
			this.creaFilePrepagato();
			// Runs only if the prepaid step did not throw. Single-record update failures don't
			// stop it, because they are handled inside the loop.
			this.creaFileAbbonato();
			this.log.write("0002", "");
		} catch (Exception ex) {
			this.log.write("0003", "");
			throw ex;
		}
	}

	public boolean requiredTX() {
		// Returns false; the record updates open and end their own user transactions through
		// UserTransactionUtility.
		return false;
	}

	private void creaFileRisk(String path,String nomeFileDaInviare, List datiDaInviare) throws Exception {
		try {
			String[] righeFile = this.creaRigheFileRisk(datiDaInviare);
			if (this.send(nomeFileDaInviare, path, righeFile,false,true,true)) {
				this.log.write("2604", nomeFileDaInviare);
				System.out.println("Creazione del file "+nomeFileDaInviare+" eseguito correttamente");
			}
		} catch (Exception e) {
			// Logged under the file name and rethrown, which stops the calling builder before any
			// record update.
			this.log.write("2605", nomeFileDaInviare);
			throw e;
		}
	}

	/**
	 * 
	 * @param datiDaInviare
	 * @return String[]
	 * @throws IOException
	 * @throws Exception
	 */
	protected String[] creaRigheFileRisk(List datiDaInviare) throws IOException, Exception {
		String lineaDaInviare = null;
		int i = 0;
		// The array has two more slots than there are records. Index 0 holds the header, 1 to n
		// the details and n+1 the trailer; with 3 records that makes 5 lines, with the details at
		// 1 to 3 and the trailer at 4.
		String righeFile[] = new String[datiDaInviare.size() + 2];
		// The header is "1" followed by the run's generation timestamp in the pattern
		// yyyyMMddHH:mm:ss.
		lineaDaInviare = "1" + DateUtils.toString(dataGenerazioneFile, "yyyyMMddHH:mm:ss");
		righeFile[i] = lineaDaInviare;
		for (i = 0; i < datiDaInviare.size(); i++) {
			// Rows are read from the datiPrelevati field while the count comes from the parameter,
			// so callers must pass that same list, as both builders do.
			MnpFmsriskCessazioneOut csszRisk = (MnpFmsriskCessazioneOut) this.datiPrelevati.get(i);
			// Detail line: "2", then the MSISDN through fill with width 12, the tax code through
			// fill with width 16, the cut-over timestamp in the header's pattern, and finally the
			// customer nature value.
			lineaDaInviare = "2" + fill(csszRisk.getMsisdn(), 12) + fill(csszRisk.getCfPiva(), 16)+ DateUtils.toString(csszRisk.getDataCutOver(), "yyyyMMddHH:mm:ss")+ csszRisk.getNaturaCliente();
			righeFile[i + 1] = lineaDaInviare;
		}
		lineaDaInviare = "9 Fine Porting";
		righeFile[datiDaInviare.size() + 1] = lineaDaInviare;

		return righeFile;
	}
}
