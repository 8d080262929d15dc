/*
 * Moves processed XML files into history tables in two phases: donor files for storage types 1 and
 * 2, then recipient files for types 1 to 3. Each list is read from FileXMLDAO using the reference
 * value from Resources.getDataAttProc2gg. Each file gets its own user transaction. The donor path
 * inserts the validated record, marks related requests through GestioneRichiestaDAO, deletes its
 * acks when present and deletes the outgoing XML. The recipient path does the same without the
 * request update and deletes the incoming XML.
 */
package mnp.controller.fileXML;

import it.zentera.crontab.processexecutor.ProcessIF;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.GestioneRichiestaDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.StorXmlValDonor;
import mnp.objects.dao.StorXmlValRecipient;
import mnp.utility.Resources;

public class StoricizzaXml implements Loggable, ProcessIF {
	protected ProcessLogger log;
	protected String codiceProcesso="SX";
	protected String versione="1.0.0.0";
	/**
	 * Builds the ProcessLogger under process code "SX"; a failure is printed to the console and
	 * rethrown.
	 */
	public StoricizzaXml() throws Exception {

		super();
	    try
	    {
	        LogProcess logProcess = new LogProcess();
	        logProcess.setCodice(this.codiceProcesso);
	        logProcess.setProcess(this);
	        this.log = new ProcessLogger(logProcess);
	    }catch(Exception ex){
	      System.out.println("Errore nella creazione del ProcessLogger");
	      throw ex;
	   }	    					

	}
	
	/**
	 * Ends the given transaction with a rollback, does nothing for null, and prints any exception
	 * instead of throwing it.
	 */
	private void rollback(UserTransaction uTX) {

			try {
				if (uTX != null)
					UserTransactionUtility.endUserTransaction(uTX, false);
			} catch (Exception ex) {
				ex.printStackTrace();
			}	
	}

		
	@Override
	public LogInfo getLogInfo() throws Exception {

	    LogInfo logInfo = new LogInfo();
	    logInfo.setProcess(this.getClass().getName());
	    logInfo.setLogPath(mnp.utility.Resources.getLogPath());
	    logInfo.setTypeInfo(mnp.utility.Resources.getTypeInfo());
	    logInfo.setTypeDebug(mnp.utility.Resources.getTypeDebug());
	    logInfo.setTypeError(mnp.utility.Resources.getTypeError());			
	    return logInfo;
	}

	@Override
	public void execute(String[] args) throws Exception {

		UserTransaction utx = null;
		// data_att is computed once and used for every lookup in both phases.
		String data_att = Resources.getDataAttProc2gg();		
		FileXMLDAO fileXmlDao = new FileXMLDAO();
		GestioneRichiestaDAO gestRichDao = new GestioneRichiestaDAO();
		
		// DONOR

		try {
			log.write("0001", " STORICIZZAZIONE XML DONOR. versione " + versione);
			StorXmlValDonor[] elencoFile = null;
			// i is the storage type passed to getStoreDonor: 1, then 2. A null array logs that
			// there are no files; an empty array is skipped without a message.
			for (int i = 1; i < 3; i++) {
				elencoFile = fileXmlDao.getStoreDonor(data_att, i);
				if (elencoFile != null) {
					if (elencoFile.length > 0) {
						log.write("9999", "STORICIZZAZIONE XML DONOR. Tipo storicizzazione: " + i + ". Trovati " + elencoFile.length + " file da processare.");
						for (int j = 0; j < elencoFile.length; j++) {
							try {
								utx = UserTransactionUtility.beginUserTransaction();
								fileXmlDao.insertXMLValDonor(elencoFile[j]);
								gestRichDao.setDaInviarePerStorXmlValDonor(elencoFile[j].getNome_file());
								// Acks are deleted only when the array is non-null and non-empty.
								// The insert, request update and deletions commit or roll back
								// together.
								if (elencoFile[j].getAck()!=null && elencoFile[j].getAck().length > 0)
									fileXmlDao.deleteAckInDonor(elencoFile[j]);								
								fileXmlDao.deleteXmlOutDonor(elencoFile[j].getNome_file());
								UserTransactionUtility.endUserTransaction(utx, true);
							} catch (Exception ex) {
								log.write("9999","Errore in elaborazione del file: ["+elencoFile[j].getNome_file()+"]");
								log.write("9999","Exception: " + ex.getStackTrace());
								ex.printStackTrace();
								// If this rollback itself throws, the exception leaves the file
								// loop and reaches the outer catch, which ends the donor phase;
								// the recipient phase still runs.
								UserTransactionUtility.endUserTransaction(utx,false);
							}
						}
					}
				} else
					log.write("9999", "STORICIZZAZIONE XML DONOR. Tipo storicizzazione: " + i + ". Non ci sono i file da processare.");
			}
			log.write("0002", "STORICIZZAZIONE XML DONOR");
		} catch (Exception ex) {
			// Logs the failure and code "0003", then ends utx with a rollback. An exception from
			// that call is not caught, so it escapes execute and the recipient phase does not run.
			log.write("9999", "Errore nel processo DONOR");
			log.write("9999","Exception: " + ex.getStackTrace());			
			ex.printStackTrace();
			log.write("0003", "");
			UserTransactionUtility.endUserTransaction(utx,false);

		}
		
		//RECIPIENT

		try {
			log.write("0001", " STORICIZZAZIONE XML RECIPIENT. versione " + versione);
			StorXmlValRecipient[] elencoFileRec = null;
			// Recipient storage types run from 1 to 3, one more than the donor loop.
			for (int i = 1; i < 4; i++) {
				elencoFileRec = fileXmlDao.getStoreRecipient(data_att, i);
				if (elencoFileRec != null) {
					if (elencoFileRec.length > 0) {
						log.write("9999", "STORICIZZAZIONE XML RECIPIENT. Tipo storicizzazione: " + i + ". Trovati " + elencoFileRec.length + " file da processare.");
						for (int j = 0; j < elencoFileRec.length; j++) {
							try {
								utx = UserTransactionUtility.beginUserTransaction();
								fileXmlDao.insertXMLValRecipient(elencoFileRec[j]);
								// As in the donor path, acks are removed only when present, and no
								// GestioneRichiestaDAO update is made for recipient files.
								if (elencoFileRec[j].getAck()!=null && elencoFileRec[j].getAck().length > 0)
									fileXmlDao.deleteAckOutRecipient(elencoFileRec[j]);								
								fileXmlDao.deleteXmlInRecipient(elencoFileRec[j].getNome_file());
								UserTransactionUtility.endUserTransaction(utx, true);
							} catch (Exception ex) {
								log.write("9999","Errore in elaborazione del file: ["+elencoFileRec[j].getNome_file()+"]");
								log.write("9999","Exception: " + ex.getStackTrace());
								ex.printStackTrace();
								// A throwing rollback here escapes the loop to the outer catch and
								// ends the recipient phase.
								UserTransactionUtility.endUserTransaction(utx,false);
							}
						}
					}	
				} else
					log.write("9999", "STORICIZZAZIONE XML RECIPIENT. Tipo storicizzazione: " + i + ". Non ci sono i file da processare.");
			}
			log.write("0002", "STORICIZZAZIONE XML RECIPIENT");
		} catch (Exception ex) {
			log.write("9999", "Errore nel processo RECIPIENT");
			log.write("9999","Exception: " + ex.getStackTrace());
			ex.printStackTrace();
			log.write("0003", "");
			UserTransactionUtility.endUserTransaction(utx,false);

		}
		
	}
	
	/**
	 * Returns false because each file's transaction is opened and ended inside execute.
	 */
	public boolean requiredTX(){
		return(false);		
	}
}
