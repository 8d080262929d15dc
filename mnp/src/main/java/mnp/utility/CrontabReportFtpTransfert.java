/*
 * Runs as a crontab process that first moves local report files older than a configured number of
 * days into a backup folder, then downloads five remote report directories (Donor, Recipient, AOM,
 * SLA, MAV) over an FTP session into their local folders. The constructor creates the
 * ProcessLogger that every step writes coded messages to. Backup errors are only logged, so the
 * transfer still runs; transfer errors are logged, rethrown, and reported by execute with a
 * failure code.
 */
package mnp.utility;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.ftp.FTPSessionFactory;
import mnp.utility.ftp.FTPSessionIF;

public class CrontabReportFtpTransfert implements Loggable, ProcessIF {

	protected ProcessLogger log;
	
	protected String codiceProcesso = "ES";
	protected String versione = "1.0";			
	
	public CrontabReportFtpTransfert() throws Exception {
		
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			// The logger must exist before the write below; if its creation fails, the error is
			// printed and rethrown, so no instance exists without a logger.
			log = new ProcessLogger(logProcess);
		}
		catch(Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}			
		
		log.write("0001", " versione " + versione); 				
	}
	
	public LogInfo getLogInfo() throws Exception {
		
		LogInfo logInfo = new LogInfo();
		// Uses the runtime class name, so a subclass logs under its own name.
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath( Resources.getLogPath());				
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());		
		return logInfo;
	}	
	
	/**
	 * Backs up the five local report folders in a fixed order; any exception is logged under code
	 * 2700 and not rethrown, so execute goes on to the transfer.
	 */
	private void backupFile() {
		try {			
			log.write("9999", "Inizio backup report locale");				
			backupFile(Resources.getPathReportCrontabDonor());  
			backupFile(Resources.getPathReportCrontabRecipient());
			backupFile(Resources.getPathReportCrontabAom());
			backupFile(Resources.getPathReportCrontabSla());
			backupFile(Resources.getPathReportCrontabMav());
			log.write("9999", "Fine backup report locale");							
			
		}
		catch (Exception ex) {							
			ex.printStackTrace();
			log.write("2700", "");	
		}
	}
	
	private void transferFile()  throws Exception{
		log.write("9999", "Inizio trasferimento report");
		FTPSessionParams params = null;
		FTPSessionIF session = null;
		String localPath = null;
		String remotePath = null;
		List[] l = null;
		//scegliere il link da usare tra ALT e MAIN
		params = new FTPSessionParams("BE_REPORT", null);
		try {
			session = apriSessione(params); 
		} catch (Exception e) {
			params = new FTPSessionParams("BE_ALT_REPORT", null);
			session = apriSessione(params); 
		}

		try {
			localPath = Resources.getPathReportCrontabDonor();
			remotePath = Resources.getPathReportCrontabBEDonor();			
			log.write("9999", "Download report Donor");							
			// The second list returned by copyRemoteDir is passed to logNotTransfertFileName,
			// which logs each entry under code 2702.
			l = session.copyRemoteDir( localPath,remotePath, 2, null);
			logNotTransfertFileName(l[1]);
			
			localPath = Resources.getPathReportCrontabRecipient();
			remotePath = Resources.getPathReportCrontabBERecipient();			
			log.write("9999", "Download report Recipient");							
			l = session.copyRemoteDir( localPath,remotePath, 2, null);
			logNotTransfertFileName(l[1]);
			
			localPath = Resources.getPathReportCrontabAom();
			remotePath = Resources.getPathReportCrontabBEAom();			
			log.write("9999", "Download report AOM");							
			l = session.copyRemoteDir( localPath,remotePath, 2, null);
			logNotTransfertFileName(l[1]);
			
			localPath = Resources.getPathReportCrontabSla();
			remotePath = Resources.getPathReportCrontabBESla();			
			log.write("9999", "Download report SLA");							
			l = session.copyRemoteDir( localPath,remotePath, 2, null);
			logNotTransfertFileName(l[1]);

			localPath = Resources.getPathReportCrontabMav();
			remotePath = Resources.getPathReportCrontabBEMav();			
			log.write("9999", "Download report MAV");							
			l = session.copyRemoteDir( localPath,remotePath, 2, null);
			logNotTransfertFileName(l[1]);			
			
			log.write("9999", "Fine trasferimento report");						
		}
		catch (Exception ex) {					
			log.write("2701", "");							
			throw ex;
		}
		finally {

			// Runs whether the copies succeed or throw, so an opened session is always
			// disconnected.
			disconnectSession( session);
		}
	}
	
	private void logNotTransfertFileName(List list) {
		String fileName = null;
		Iterator iter = list.iterator();
		while(iter.hasNext()) {
			// Each element is cast to String; any other element type throws ClassCastException.
			fileName = (String) iter.next();
			log.write("2702", fileName);
		}
	}
	
	private void disconnectSession(FTPSessionIF session) throws Exception{
		if(session!=null) {
			session.disconnect();
			session = null;
		}
	}
	
	private FTPSessionIF apriSessione(FTPSessionParams params) throws Exception {
		FTPSessionIF session = null;
		// The factory picks the session type from params.isSFTP; connect is called here, so
		// callers get either a connected session or an exception.
		session = FTPSessionFactory.getFTPSession(params.host, params.user, params.pwd, params.isSFTP);
		session.connect();
		return session;		
	}	
	
	private void backupFile(String path) throws Exception {
		Date data = new Date();
		
		String sData = null;
		// Cutoff is now minus the configured days: with 7, a file last modified 8 days ago is
		// moved, one modified 6 days ago stays.
		data = DateUtils.aggiungiGiorniSolari(data, -Resources.getNunGiorniCrontabReportOnline());
		long dateModFile = 0;		
		File f1 = null;
		String newFilePath = null;		
		try {			
			File cartellaRep = new File(path);
			File[] listaRep = cartellaRep.listFiles();
			if (listaRep != null) {
				for (int i = 0; i < listaRep.length; i++) {
					
					// Directories are skipped, as are files for which fileIsReady returns false.
					if ((!listaRep[i].isDirectory()) && (fileIsReady(listaRep[i]))) {
						dateModFile = listaRep[i].lastModified();
						if (dateModFile < data.getTime()) {
							newFilePath = Resources.getPathReportCrontabBackup() + "/" + listaRep[i].getName();
							f1 = new File(newFilePath);
							// A failed move is only printed; the file stays in place and the loop
							// continues with the next file.
							if (listaRep[i].renameTo(f1) == false) {
								System.out.println("impossibile spostare:" + listaRep[i].getAbsoluteFile());
							}// if (listaRep[i].renameTo(f1) == false) {							
						}
					}
				}// for (int i = 0; i < listaRep.length; i++) {
			}// if (listaRep != null) {			
		}// fine del try
		catch (Exception ex) {			
			ex.printStackTrace();						
		}
	}	
	
	private boolean fileIsReady(File f) throws Exception {
		File f1 = new File(f.getAbsolutePath());
		// Renames the file to its own absolute path and returns whether renameTo reported success.
		return f.renameTo(f1);
	}	
	
	/**
	 * Implementazione ProcessIF
	 */
	
	public void execute(String[] args) throws Exception {
		
		try {
			// Backup runs before the transfer; 0002 is logged only if both finish, otherwise 0003
			// is logged and the exception rethrown.
			backupFile();	
			transferFile();
			log.write("0002", " versione " + versione);
		}
		catch(Exception ex) {
			log.write("0003", " versione " + versione);
			throw ex;
		}
	}	

	/**
	 * @see it.zentera.crontab.processexecutor.ProcessIF#requiredTX()
	 */
	public boolean requiredTX() {
		// Tells the process executor that this process needs no transaction.
		return false;
	}

}
