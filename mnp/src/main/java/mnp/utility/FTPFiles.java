/*
 * Uploads outbound files from a local directory to remote systems over FTP, SFTP or an external
 * script, and downloads report files, as a batch process driven by execute(String[]). In send
 * mode, getFileNames pairs data files with control files, execute finds the destinations of each
 * file, and gestisciInvioFile handles one destination inside a UserTransaction. That step notifies
 * internal systems and uploads, then eseguiAzioniPostInvio backs the file up and, after the last
 * destination, deletes it. Report modes mirror a remote directory with ftpGetRemoteReport and send
 * the CSV files with executeReport. The shared fields localDir, params and session must be set by
 * the step just before their use.
 */
package mnp.utility;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import javax.transaction.UserTransaction;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.TipoFlusso;
import mnp.systemcontroller.ftp.FtpController;
import mnp.utility.ftp.FTPSessionFactory;
import mnp.utility.ftp.FTPSessionIF;
import mnp.utility.ftp.SftpManager;

/**
 * Runs as a crontab process through ProcessIF, with execute(String[]) as its entry point, while
 * Loggable's getLogInfo supplies log settings built from Resources. Transfers on one instance
 * share the params and session fields, so they must not overlap.
 */
public class FTPFiles implements TipoFlusso, Loggable, ProcessIF
{
   /**
    * Base local directory, set by execute(String[]) according to the mode before any transfer.
    * Local paths are built as localDir + "/" + name, except in user report mode, which appends the
    * user name with no separator.
    */
   private String localDir;
   /**
    * Connection settings for the current transfer: host, user, password, remote names, SFTP flag,
    * transfer mode and flow type. gestisciInvioFile, executeReport, ftpGetRemoteReport and
    * ftpPutGUIFileUpload replace it, and the send methods, apriSessione, putFile, backup and
    * logAction read it, so it must be set before those run.
    */
   private FTPSessionParams params;
   /**
    * Process logger created in the constructor. The steps write numbered message codes to it, such
    * as 2504 for a connection failure, 2505 for a completed upload and 2506 for a failed one.
    */
   protected ProcessLogger log;
   /**
    * Process code given to LogProcess in the constructor; field initializers run before the
    * constructor body, so it is already set there.
    */
   protected String codiceProcesso = "EA";
   /**
    * Written in the first log entry of execute(String[]).
    */
   protected String versione = "2.0.1.1";
   
   /**
    * Open FTP/SFTP session of the current transfer, or null. apriSessione sets it, and
    * disconnectSession closes it and sets it back to null; it stays null when the external script
    * performs the transfer.
    */
   private FTPSessionIF session = null;
   
   /**
    * Read by eseguiAzioniPostInvio; execute resets it to true for every file.
    */
   boolean deleteFile = true;

   /**
    * Inizializza un'istanza della classe
    * @throws Exception
    */
   public FTPFiles() throws Exception
   {
      // A failure to build the ProcessLogger is printed and rethrown, so no instance exists
      // without a logger. A failure of the security tracer below is only logged, and construction
      // goes on without it.
      try
      {
         LogProcess logProcess = new LogProcess();
         logProcess.setCodice(codiceProcesso);
         logProcess.setProcess(this);
         
         this.log = new ProcessLogger(logProcess);
      }
      catch(Exception ex)
      {
         System.err.println("Errore nella creazione del ProcessLogger " +
               ex.toString());
         throw ex;
      }
      try
      {
         Func.initializeSecurityTracer("FTP Files");
      }
      catch(Exception ex)
      {
         // log is usable here because the first try block either set it or already left the
         // constructor.
         log.write("9999","Errore nell'inizializzazione del log di sicurezza x " +
                  "FTP FILES\nImpossibile loggare le operazioni via FTP " +
                  ex.toString());
         ex.printStackTrace();
      }
   }

   /**
    * Inizia le operazioni di controllo sui files per l'invio verso il sistema
    * di destinazione
    */
   protected void execute() throws Exception
   {
      String fname;
      String fname_ctr;
      // false selects .TXT as the data extension for the generic data/control pairs.
      String[][] files = getFileNames(false);
            
      if(files != null && files.length > 0)
      {
         // Each row holds {data file, control file}; the control slot is null for streams that are
         // sent without one.
         for(int j = 0;j <= files.length - 1;j++)   // per ogni file..
         {
            fname = files[j][0];
            fname_ctr = files[j][1];
            // getFileNames sizes the array by the number of names found, while a data/control pair
            // fills one row, so trailing rows stay {null, null}. For example, A.TXT and A.CTR give
            // two rows, and the second one is empty and skipped here.
            if(fname == null)
            {
               log.write("9999", "Nome file trovato: " + fname + " skip.. ");
            }
            else
            {
               log.write("9999", "Nome file trovato: " + fname);
               // A file may map to several destinations; null or an empty array means the name
               // matches no known destination.
               String dest[] = FtpOutUtility.getDestinatario(fname);
               if(dest != null && dest.length>0)
               {
                  // Cleared per file only, not per destination, so a failure at destination 0
                  // still stops deletion after destination 2.
                  deleteFile = true;
                  for(int i=0;i<dest.length;i++) //un file puo essere inviato a piu di un sistema 
                  {
                     log.write("9999", "TROVATO DESTINATARIO (i):" + i +"-"); 
                     //il file va cancellato solo dopo l'invio all'ultimo destinatario
                       boolean ultimoInvio = (i==dest.length-1);
                       log.write("9999", "ultimoInvio:" + ultimoInvio);
                       // With three destinations, i runs from 0 to 2 and only i == 2 passes true,
                       // so backup happens per destination but deletion is considered once.
                       gestisciInvioFile(fname,fname_ctr,dest[i],ultimoInvio);  
                  }
               }
               else
               {
                  // A file with no destination stays in the directory and is found again on the
                  // next run; code 2500 records its name.
                  log.write("9999", "ATTENZIONE: trovato file in directory FTPOUT con destinazione sconosciuta o nome non valido!");
                  log.write("2500",fname);
               }
            }
         }// end for su files
      }  // end IF su files trovati 
   }  // end execute() senza parametri
   
   /**
    * Effettua il trasferimento di un file
    * @param alternateFTP se 'true' viene richiamato lo script ftp alternativo
    * @param dest il flag identificativo del destinatario
    * @param fname il nome del file trasferito
    * @param remoteFile il percorso (sulla macchina remota) dove scrivere il file
    * @throws Exception
    */
   private void sendFile(boolean alternateFTP, String dest, String fname, String remoteFile) throws Exception
   {
      // Opens a session, uploads, and records the outcome in the process log and in the security
      // trace. The finally block closes the session whether or not the upload succeeded, and an
      // exception thrown by disconnectSession there replaces one already in flight.
      try
      {
         try
         {
            // With alternateFTP set on a plain FTP destination this opens nothing, and putFile
            // runs the external script instead.
            apriSessione(alternateFTP);
         }
         catch(Exception ex)
         {
            // Code 2504 marks a connection failure; the exception is rethrown to the caller.
            log.write("2504",dest + " " + fname + " - " + ex.toString() + " Message: " + ex.getMessage() + " Cause: " + ex.getCause());
            throw ex;
         }
         
         try
         {
            putFile(fname, alternateFTP, remoteFile, dest);
            log.write("2505", fname);    
            // logAction writes an OK entry to the security trace. A failure in the put writes 2506
            // and a KO entry before rethrowing, so the caller sees the error after both logs.
            logAction(fname, dest, true);
         }
         catch(Exception ex)
         {
            log.write("2506",fname + "-" + ex.toString() + " Message: " + ex.getMessage() + " Cause: " + ex.getCause());
            logAction(fname, dest, false);
            throw ex;
         }
      }
      catch(Exception ex1)
      {
         throw ex1;
      }
      finally
      {         
         disconnectSession();
      }
   }

   /**
    * Effettua il trasferimento di un file mvno
    * @param dest il flag identificativo del destinatario
    * @param fname il nome del file trasferito
    * @throws Exception
    */
   private void sendFileMvno(String dest, String fname) throws Exception
   {
	   // Connects through SftpManager on port 22, with key path, passphrase and known-hosts file
	   // from Resources and user and host from params. Only a masked value stands in for the
	   // passphrase in the log.
	   SftpManager ftpManager = null;
      try
      {
         try
         {
        	 log.write("9999", "path " + Resources.getSFTP_PRIVATEKEY_PATH());
        	 log.write("9999", "Pass ********");
        	 log.write("9999", "user " + params.user);
        	 log.write("9999", "host " + params.host);
        	 log.write("9999", "knowHost " + Resources.getSFTP_KNOWNHOSTS());
        	 ftpManager =  new SftpManager(Resources.getSFTP_PRIVATEKEY_PATH(),
        			 						Resources.getSFTP_PRIVATEKEY_PASSPHRASE(),
        			 						params.user,
        			 						params.host,
        			 						"22",
        			 						Resources.getSFTP_KNOWNHOSTS());
         }
         catch(Exception ex)
         {
            log.write("2504",dest + " " + fname + " - " + ex.toString() + " Message: " + ex.getMessage() + " Cause: " + ex.getCause());
            throw ex;
         }
         
         try
         {
            // try-with-resources closes the local stream before the rename, whether or not put
            // fails.
            try (FileInputStream fis = new FileInputStream(localDir + "/" + fname))
            {
               // Uploads under params.remoteFile inside params.remoteDir.
               ftpManager.put(fis, params.remoteDir, params.remoteFile);
            }
            // Names other than NPG-GMNP ones are renamed after upload by replacing everything from
            // the last dot with .csv, so a remote name OUT.tmp becomes OUT.csv. A remote name
            // without a dot makes substring throw, which is logged as 2506.
            if(!fname.startsWith("NPG-GMNP") )
               ftpManager.rename(params.remoteDir, params.remoteFile, 
                             params.remoteFile.substring(0, params.remoteFile.lastIndexOf(".")) + ".csv");
            log.write("2505", fname);  
            logAction(fname, dest, true);
         }
         catch(Exception ex)
         {
            log.write("2506",fname + "-" + ex.toString());
            logAction(fname, dest, false);
            throw ex;
         }
      }
      catch(Exception ex1)
      {
         throw ex1;
      }
      finally
      {         
    	  // release runs only when the manager was built, so a constructor failure leaves nothing
    	  // to free.
    	  if (ftpManager != null)
    		  ftpManager.release();
      }
   }
   
   
   /**
    * Same connection and logging steps as sendFileMvno, but the file keeps the configured remote
    * name and is not renamed. gestisciInvioFile uses it for the KENA_MOBILE data file.
    */
   private void sendFileKena(String dest, String fname) throws Exception
   {
	   SftpManager ftpManager = null;
      try
      {
         try
         {
        	 log.write("9999", "path " + Resources.getSFTP_PRIVATEKEY_PATH());
        	 log.write("9999", "Pass ********");
        	 log.write("9999", "user " + params.user);
        	 log.write("9999", "host " + params.host);
        	 log.write("9999", "knowHost " + Resources.getSFTP_KNOWNHOSTS());
        	 ftpManager =  new SftpManager(Resources.getSFTP_PRIVATEKEY_PATH(),
				    			 Resources.getSFTP_PRIVATEKEY_PASSPHRASE(),
				    			 params.user,
				    			 params.host,
				    			 "22",
				    			 Resources.getSFTP_KNOWNHOSTS());
         }
         catch(Exception ex)
         {
            log.write("2504",dest + " " + fname + " - " + ex.toString() + " Message: " + ex.getMessage() + " Cause: " + ex.getCause());
            throw ex;
         }
         
         try
         {
            try (FileInputStream fis = new FileInputStream(localDir + "/" + fname))
            {
               ftpManager.put(fis, params.remoteDir, params.remoteFile);
            }
            log.write("2505", fname);  
            logAction(fname, dest, true);
         }
         catch(Exception ex)
         {
            log.write("2506",fname + "-" + ex.toString());
            logAction(fname, dest, false);
            throw ex;
         }
      }
      catch(Exception ex1)
      {
         throw ex1;
      }
      finally
      {
    	  if (ftpManager != null)
    		  ftpManager.release();
      }
   }
   

   /**
    * Effettua il trasferimento di un file con destinazione CTR
    * @param dest il flag identificativo del destinatario
    * @param fname il nome del file trasferito
    * @throws Exception
    */
   private void sendFileMvnoCtr(String dest, String fname) throws Exception
   {
	   // Sends the NPG-GMNP control file under its own local name inside params.remoteDir, rather
	   // than under params.remoteFile as the data file is.
	   SftpManager ftpManager = null;
      try
      {
         try
         {
        	 log.write("9999", "path " + Resources.getSFTP_PRIVATEKEY_PATH());
        	 log.write("9999", "Pass ********");
        	 log.write("9999", "user " + params.user);
        	 log.write("9999", "host " + params.host);
        	 log.write("9999", "knowHost " + Resources.getSFTP_KNOWNHOSTS());
        	 ftpManager =  new SftpManager(Resources.getSFTP_PRIVATEKEY_PATH(),
        			 				Resources.getSFTP_PRIVATEKEY_PASSPHRASE(),
        			 				params.user,
        			 				params.host,
        			 				"22",
        			 				Resources.getSFTP_KNOWNHOSTS());
         }
         catch(Exception ex)
         {
            log.write("2504",dest + " " + fname + " - " + ex.toString() + " Message: " + ex.getMessage() + " Cause: " + ex.getCause());
            throw ex;
         }
         
         try
         {
            try (FileInputStream fis = new FileInputStream(localDir + "/" + fname))
            {
               // The remote name is remoteDir + "/" + fname, so remoteDir /in and X.CTR give
               // /in/X.CTR.
               ftpManager.put(fis, params.remoteDir, params.remoteDir + "/" + fname);
            }
            log.write("2505", fname);  
            logAction(fname, dest, true);
         }
         catch(Exception ex)
         {
            log.write("2506",fname + "-" + ex.toString());
            logAction(fname, dest, false);
            throw ex;
         }
      }
      catch(Exception ex1)
      {
         throw ex1;
      }
      finally
      {
    	  if (ftpManager != null)
    		  ftpManager.release();
      }
   }
   
   /**
    * Same steps as sendFileMvnoCtr and keeps the local name on the remote side. gestisciInvioFile
    * uses it for the KENA_MOBILE control file.
    */
   private void sendFileMvnoKena(String dest, String fname) throws Exception
   {
	   SftpManager ftpManager = null;
      try
      {
         try
         {
        	 log.write("9999", "path " + Resources.getSFTP_PRIVATEKEY_PATH());
        	 log.write("9999", "Pass ********");
        	 log.write("9999", "user " + params.user);
        	 log.write("9999", "host " + params.host);
        	 log.write("9999", "knowHost " + Resources.getSFTP_KNOWNHOSTS());
        	 ftpManager =  new SftpManager(Resources.getSFTP_PRIVATEKEY_PATH(),
    			 				Resources.getSFTP_PRIVATEKEY_PASSPHRASE(),
    			 				params.user,
    			 				params.host,
    			 				"22",
    			 				Resources.getSFTP_KNOWNHOSTS());
         }
         catch(Exception ex)
         {
            log.write("2504",dest + " " + fname + " - " + ex.toString() + " Message: " + ex.getMessage() + " Cause: " + ex.getCause());
            throw ex;
         }
         
         try
         {
            try (FileInputStream fis = new FileInputStream(localDir + "/" + fname))
            {
               ftpManager.put(fis, params.remoteDir, params.remoteDir + "/" + fname);
            }
          
            log.write("2505", fname);  
            logAction(fname, dest, true);
         }
         catch(Exception ex)
         {
            log.write("2506",fname + "-" + ex.toString());
            logAction(fname, dest, false);
            throw ex;
         }
      }
      catch(Exception ex1)
      {
         throw ex1;
      }
      finally
      {
    	  if (ftpManager != null)
    		  ftpManager.release();
      }
   }
   
   /**
    * Effettua il trasferimento di un file verso DWH CONSENSO
    * @param dest il flag identificativo del destinatario
    * @param fname il nome del file trasferito
    * @param isCtr se 'true' il file viene scritto con il proprio nome nella directory remota
    * @throws Exception
    */
   private void sendFileDWHConsenso(String dest, String fname, boolean isCtr) throws Exception
   {
	   // Uploads to the DWHCONSENSO destination over SFTP. isCtr chooses between the configured
	   // remote name for the data file and the local name for the control file.
	   SftpManager ftpManager = null;
	   try
	   {
		   try
		   {
    		   log.write("9999", "path " + Resources.getSFTP_PRIVATEKEY_PATH());
    		   log.write("9999", "Pass ********");
    		   log.write("9999", "user " + params.user);
    		   log.write("9999", "host " + params.host);
    		   log.write("9999", "knowHost " + Resources.getSFTP_KNOWNHOSTS());
    		   ftpManager =  new SftpManager(Resources.getSFTP_PRIVATEKEY_PATH(),
					   Resources.getSFTP_PRIVATEKEY_PASSPHRASE(),
					   params.user,
					   params.host,
					   "22",
					   Resources.getSFTP_KNOWNHOSTS());
		   }
		   catch(Exception ex)
		   {
			   log.write("2504", dest + " " + fname + " - " + ex.toString() + " Message: " + ex.getMessage() + " Cause: " + ex.getCause());
			   throw ex;
		   }

		   try
		   {
			   try (FileInputStream fis = new FileInputStream(localDir + "/" + fname))
			   {
				   // true for the control file, so it arrives under its own name beside the data
				   // file instead of over params.remoteFile.
				   if(isCtr)
				   {
					   ftpManager.put(fis, params.remoteDir, params.remoteDir + "/" + fname);
				   }
				   else
				   {
					   ftpManager.put(fis, params.remoteDir, params.remoteFile);
				   }
			   }
			   log.write("2505", fname);  
			   logAction(fname, dest, true);
		   }
		   catch(Exception ex)
		   {
			   log.write("2506",fname + "-" + ex.toString());
			   logAction(fname, dest, false);
			   throw ex;
		   }
	   }
	   catch(Exception ex1)
	   {
		   throw ex1;
	   }
	   finally
	   {
		   if (ftpManager != null)
			   ftpManager.release();
	   }
   }

   /**
    * Apre una sessione FTP oppure SFTP
    * @param alternateFTP se 'true' il parametro indica l'utilizzo dello script
    * ftp alternativo   
    * @throws Exception
    */
   private void apriSessione(boolean alternateFTP) throws Exception
   {
      // Opens a session unless the external script will do the transfer, which happens only for
      // alternateFTP on a non-SFTP destination. alternateFTP false gives a session, true with
      // isSFTP true gives a session, and true with isSFTP false gives none. putFile tests the same
      // condition, so the two stay in step.
      if(!alternateFTP || params.isSFTP)
      {
         // The factory chooses FTP or SFTP from isSFTP; connect failures propagate to sendFile,
         // which logs 2504.
         session = FTPSessionFactory.getFTPSession(
            params.host, params.user, params.pwd, params.isSFTP);
         session.connect();
      }
   }
   
   /**
    * Ridirige il trasferimento verso il metodo appropriato di {@link FTPSessionIF}
    * o lanciando lo script ftp alternativo
    * @param fname il nome del file trasferito
    * @param alternateFTP se 'true' viene invocato lo script ftp alternativo
    * @param remoteFile il percorso di destinazione del file remoto
    * @param dest il flag identificativo del destinatario (e' utilizzato 
    * esclusivamente per determinare quale script ftp lanciare)
    * @throws Exception
    */
   private void putFile(String fname, boolean alternateFTP, String remoteFile, String dest) throws Exception
   {
      if(!alternateFTP || params.isSFTP)
      {
         // Passes the transfer mode configured in params.txmode.
         session.put(localDir + "/" + fname, remoteFile, params.txmode);
      }
      else
      {
         // The script receives the local file path, host, user and password as arguments. Its name
         // comes from the destination, so destination bit gives ftp_BIT.
         String ftpScriptPath = Resources.altFTPPath();
         String ftpScriptName = "ftp_" + dest.toUpperCase();
         String[] cmdArray = new String[5];
         // Joins directory and script name with exactly one slash: both /opt/ftp and /opt/ftp/
         // give /opt/ftp/ftp_BIT.
         cmdArray[0] = ftpScriptPath.endsWith("/") ? ftpScriptPath + ftpScriptName : ftpScriptPath + "/" + ftpScriptName;
         cmdArray[1] = localDir + "/" + fname;
         cmdArray[2] = params.host;
         cmdArray[3] = params.user;
         cmdArray[4] = params.pwd;
         // The array form runs the script directly without a shell, so arguments containing spaces
         // are not split.
         Process p = Runtime.getRuntime().exec(cmdArray);
         // Blocks until the script exits. A non-zero exit code becomes an exception, which
         // sendFile logs as 2506.
         p.waitFor();
         if(p.exitValue() != 0)
         {
            throw new Exception("Errore durante lo script di FTP");
         }
      }
   }
   
   /**
    * Chiude la sessione FTP oppure SFTP
    * @throws Exception
    */
   private void disconnectSession() throws Exception
   {
      // The null check and the reset make repeated calls harmless, for example after a script
      // transfer that opened no session.
      if(session != null)
      {
         session.disconnect();
         session = null;
      }
   }

   
  /**
    * Chiede il recupero dei filename 
    * @param is_csv se 'true' i file dati cercati hanno estensione .CSV invece di .TXT
    * @throws Exception
    * @return String arrFiles[][] coppie (file dati, file di controllo)
    */
   protected String[][] getFileNames(boolean is_csv) throws Exception
   {
      // Works in two passes. The first chooses which names in localDir are sendable and stores
      // them in a TreeSet ordered by FileNameComparator, which keeps one copy of names the
      // comparator treats as equal. The second pass walks that order and builds rows of {data
      // file, control file}.
      log.write("9999", "getFileNames, localDir=" + localDir);
      File dir = new File(localDir);
      TreeSet files = new TreeSet(new FileNameComparator());
      // list() returns null when localDir is missing, is not a directory, or an I/O error occurs,
      // and this method then returns null.
      String aFiles[] = dir.list();
      log.write("9999", "Trovati [" + (aFiles == null ? 0 : aFiles.length) +"] files");
      String nomefile_ctr = null;
      String nomefile_txt = null;
      boolean trovato = false;
      // Only the generic pairs use ext; the other streams test their own extensions from
      // Resources.
      String ext = ".TXT";
      // These extensions are compared with the last four characters of a name, so only a
      // four-character extension can match.
      String extDat = Resources.getESTENSIONE_FILE_DATI_MSS_DAT();
      String extKena = Resources.getESTENSIONE_FILE_KENA_MOBILE();
      if(is_csv)
      {
         ext = ".CSV";
      }
      String arrFiles[][] = null;      
      int ind=0;
      if(aFiles == null)
         return arrFiles;
      //recupero file in base alla loro estenzione
      // trovata coppia txt/ctr
      for(int i = 0;i<aFiles.length;i++)
      {
         // Names of four characters or fewer are ignored. The check also keeps the substring(0, 4)
         // and last-four slices below within range.
         if(aFiles[i].length() > 4) {
       	 	
       	 	// A KENA data file with one of the three prefixes is kept only if its control file is
       	 	// present. The control file has the same base name with the KENA control extension and
       	 	// is compared without case.
       	 	if (aFiles[i].substring(aFiles[i].length()-4, aFiles[i].length()).equalsIgnoreCase(extKena)
       	 			&& (aFiles[i].startsWith("KEN_MNP_VAL_") || aFiles[i].startsWith("KEN_MNP_PIC_") || aFiles[i].startsWith("KEN_IO_MNP_"))) {
		             log.write("9999", "Aggiunto un file [" + aFiles[i] + "] PER KENA MOBILE");
		             nomefile_ctr = aFiles[i].substring(0, aFiles[i].length()-4) + Resources.getESTENSIONE_FILE_KENA_MOBILE_CTR();
		             trovato = false;
		             // Searches the whole listing for each candidate, so the cost grows with the
		             // square of the directory size.
		             for(int j = 0; j < aFiles.length; j++) {
		                if( aFiles[j].equalsIgnoreCase(nomefile_ctr) ) {   
		                   log.write("9999","Controllo" + aFiles[j] + "] PER KENA MOBILE");
		                   trovato = true;
		                   break;   
		                }
		             }
		             if( trovato ) {
		            	files.add(aFiles[i]);
		             }
		         
       // ricerca file .CTR
       	 	} else if (aFiles[i].substring(aFiles[i].length()-4, aFiles[i].length()).equalsIgnoreCase(Resources.getESTENSIONE_FILE_KENA_MOBILE_CTR())
       	 			&& (aFiles[i].startsWith("KEN_MNP_VAL_") || aFiles[i].startsWith("KEN_MNP_PIC_") || aFiles[i].startsWith("KEN_IO_MNP_"))) {
	             	      nomefile_txt = aFiles[i].substring(0,aFiles[i].length()-4) + extKena;
	        	      	  trovato = false;
	                      log.write("9999", "Aggiunto un file ctr [" + aFiles[i] + "] PER NPG-GMNP");
	                      for(int k = 0; k < aFiles.length; k++) {
	                         if(aFiles[k].equalsIgnoreCase(nomefile_txt)) {
	                            log.write("9999","Controllo" + aFiles[k]  + "] PER NPG-GMNP");
	                            trovato = true;
	                            break;
	                         }
	                      }
	                      if(trovato) {
	                    	 files.add(aFiles[i]);
	                      }
       	 	}
       	 	
       	 	// This test is separate from the else-if chain below, so an A423 name can also match a
       	 	// later branch; the set still holds it once.
       	 	if(aFiles[i].substring(0, 4).equalsIgnoreCase("A423"))         		 
       		{
       			 files.add(aFiles[i]);        		  	
       		}
       	 	// Files starting with one of these configured prefixes are sent on their own without a
       	 	// control file; the first matching prefix decides the log line.
       	 	if(aFiles[i].startsWith(Resources.getDBCRM_PREFIX_OUT()))
            {
               log.write("9999", "Aggiunto un file [" + aFiles[i] + "] ai risultati DBCRM");
               files.add(aFiles[i]);
            }
       	 	else if (aFiles[i].startsWith(Resources.getSM_PREFIX_OUT()))
            {
               log.write("9999", "Aggiunto un file [" + aFiles[i] + "] ai risultati SM");
               files.add(aFiles[i]);   
            }
       	 	else if (aFiles[i].startsWith(Resources.getDWO_PREFIX_OUT()))
            {
               log.write("9999", "Aggiunto un file [" + aFiles[i] + "] ai risultati DWO");
               files.add(aFiles[i]);
            }
       	 	else if (aFiles[i].startsWith(Resources.getSHAREPOINT_PREFIX_OUT()))
            {
               log.write("9999", "Aggiunto un file [" + aFiles[i] + "] ai risultati SHAREPOINT");
               files.add(aFiles[i]);
            }
       	 	else if (aFiles[i].startsWith(Resources.getDBSS_CESS_PREFIX_OUT()))
   		 	{
   		 		log.write("9999", "Aggiunto un file [" + aFiles[i] + "] ai risultati DBSS");
   		 		files.add(aFiles[i]);
   		 	}
       	 	else if (aFiles[i].startsWith(Resources.getCESS_DEF_NOME_DWHCONSENSO()))
   		 	{
   		 		log.write("9999", "Aggiunto un file [" + aFiles[i] + "] ai risultati CESS DEF DWH CONSENSO");
   		 		files.add(aFiles[i]);
   		 	}
         	 	else if (aFiles[i].startsWith(Resources.getCESS_DEF_NOME_DWHICM2()))
   		 	{
   		 		log.write("9999", "Aggiunto un file [" + aFiles[i] + "] ai risultati CESS DEF DWH ICM2");
   		 		files.add(aFiles[i]);
   		 	}
         	 	else if (aFiles[i].startsWith(Resources.getCESS_DEF_NOME_CCRMWEB()))
   		 	{
   		 		log.write("9999", "Aggiunto un file [" + aFiles[i] + "] ai risultati CESS DEF CCRMWEB");
   		 		files.add(aFiles[i]);
   		 	}
         	 	else if (aFiles[i].startsWith(Resources.getULTIMO_RECIPIENT_NOME()))
   		 	{
   		 		log.write("9999", "Aggiunto un file [" + aFiles[i] + "] ai risultati CESS DEF DWH ICM2");
   		 		files.add(aFiles[i]);
   		 	}
            	 else if(aFiles[i].length() > Resources.getSLA_MVNO_PREFIX_OUT().length()
            			 && aFiles[i].substring(0,Resources.getSLA_MVNO_PREFIX_OUT().length())
            				 .equalsIgnoreCase(Resources.getSLA_MVNO_PREFIX_OUT()))
            	 {
            		 files.add(aFiles[i]);
            	 }
            	 else if(aFiles[i].startsWith("Ritardi di Validazione_Virtuali_") ||
            			 aFiles[i].startsWith("MA_TCR_Donating") ||
            			 aFiles[i].startsWith("MNP_Virtuali_Recipient_INTERNO-VIRT_from_") ||
            			 aFiles[i].startsWith("MNP_Virtuali_Recipient_AOM-VIRT_from_") ||
            			 aFiles[i].startsWith("ALL_TCR_Recipient_last_sem"))
            	 {
            		 files.add(aFiles[i]);
            	 }
            	 else if (aFiles[i].substring(aFiles[i].length()-4, aFiles[i].length()).equalsIgnoreCase(ext))
            // trovato file nel formato, si verifica se esiste anche il .ctr
            {               
               nomefile_ctr = aFiles[i].substring(0,aFiles[i].length()-4) + ".CTR";
               trovato = false;
               for(int j = 0; j < aFiles.length; j++)
               {
                  if( aFiles[j].equalsIgnoreCase(nomefile_ctr) )
                  {   
                     trovato = true;
                     break;
                  }
               }
               if( trovato )
               {
                  files.add(aFiles[i]);
               }
            }
       	 	
            else if(aFiles[i].substring(aFiles[i].length()-4, aFiles[i].length()).equalsIgnoreCase(extDat) 
         		   && aFiles[i].startsWith("NPG-GMNP"))
         	    {
                log.write("9999", "Aggiunto un file [" + aFiles[i] + "] PER NPG-GMNP");
               nomefile_ctr = aFiles[i].substring(0,aFiles[i].length()-4) + ".CTR";
               trovato = false;
               for(int j = 0; j < aFiles.length; j++)
               {
                  if( aFiles[j].equalsIgnoreCase(nomefile_ctr) )
                  {   
                     log.write("9999","Controllo" + aFiles[j] + "] PER NPG-GMNP");
                     trovato = true;
                     break;
                  }
               }
               if( trovato )
               {
                  files.add(aFiles[i]);
               }

            }
            else if(aFiles[i].substring(aFiles[i].length()-4, aFiles[i].length()).equalsIgnoreCase(".ctr") 
               && aFiles[i].startsWith("NPG-GMNP"))
            {
               nomefile_txt = aFiles[i].substring(0,aFiles[i].length()-4) + extDat;
               trovato = false;
               log.write("9999", "Aggiunto un file ctr [" + aFiles[i] + "] PER NPG-GMNP");
               for(int k = 0; k < aFiles.length; k++)
               {
                  if(aFiles[k].equalsIgnoreCase(nomefile_txt))
                  {
                     log.write("9999","Controllo" + aFiles[k]  + "] PER NPG-GMNP");
                     trovato = true;
                     break;
                  }
               }
               if(trovato)
               {
                  files.add(aFiles[i]);
               }

            }
            else if(aFiles[i].substring(aFiles[i].length()-4, aFiles[i].length()).equalsIgnoreCase(".ctr") )
            {
               nomefile_txt = aFiles[i].substring(0,aFiles[i].length()-4) + ext;
               trovato = false;
               for(int k = 0; k < aFiles.length; k++)
               {
                  if( aFiles[k].equalsIgnoreCase(nomefile_txt) )
                  {
                     trovato = true;
                     break;
                  }
               }
               if( trovato )
               {
                  files.add(aFiles[i]);
               }

            }
         }

      }
      // One row is allocated per name while a pair fills one row, so rows after the last used one
      // remain {null, null}.
      arrFiles = new String[files.size()][2];
      Iterator iter = files.iterator();
      while ( iter.hasNext() ) 
      {
         // Single-file streams fill the data slot and advance. Paired streams put the data name in
         // slot 0 without advancing, then the control name in slot 1 before advancing. This pairs
         // them only when FileNameComparator places each data file directly before its control
         // file.
         String fname = (String)iter.next();
         //verifica tipologia file
         if(fname.startsWith("Ritardi di Validazione_Virtuali_") ||
            	 fname.startsWith("MA_TCR_Donating") ||
            	 fname.startsWith("MNP_Virtuali_Recipient_INTERNO-VIRT_from_") ||
            	 fname.startsWith("MNP_Virtuali_Recipient_AOM-VIRT_from_") ||
            	 fname.startsWith("ALL_TCR_Recipient_last_sem"))
         {
        	 arrFiles[ind][0] = fname;
        	 arrFiles[ind][1] = null;          	 
        	 ind ++;
         }
         else if(fname.substring(0, 4).equalsIgnoreCase("A423")){         		 
	     		 arrFiles[ind][0] = fname;
	     		 arrFiles[ind][1] = null;
	     		 ind++;
	     	}
         else if((fname.length() > Resources.getSLA_MVNO_PREFIX_OUT().length()) && fname.substring(0,Resources.getSLA_MVNO_PREFIX_OUT().length())
     				 .equalsIgnoreCase(Resources.getSLA_MVNO_PREFIX_OUT())){					
     					arrFiles[ind][0] = fname;
     					arrFiles[ind][1] = null; 
     				ind ++;
     			}
         else if(fname.startsWith(Resources.getDBCRM_PREFIX_OUT())){
            arrFiles[ind][0] = fname;
            ind++;
         }
         else if (fname.startsWith(Resources.getDWO_PREFIX_OUT()))
         {
            arrFiles[ind][0] = fname;
            ind++;
         }
      	 else if (fname.startsWith(Resources.getSHAREPOINT_PREFIX_OUT()))
         {
            arrFiles[ind][0] = fname;
            ind++;
         }
      	 else if (fname.startsWith(Resources.getDBSS_CESS_PREFIX_OUT()))
       	 {
         	arrFiles[ind][0] = fname;
		 			ind++;
   		 }
      	 else if (fname.startsWith(Resources.getCESS_DEF_NOME_DWHCONSENSO()))
       	 {
           	arrFiles[ind][0] = fname;
  		 			ind++;
     		 }
      	 else if (fname.startsWith(Resources.getCESS_DEF_NOME_DWHICM2()))
       	 {
           	arrFiles[ind][0] = fname;
  		 			ind++;
     		 }
      	 else if (fname.startsWith(Resources.getCESS_DEF_NOME_CCRMWEB()))
       	 {
           	arrFiles[ind][0] = fname;
  		 			ind++;
     		 }
      	 else if (fname.startsWith(Resources.getULTIMO_RECIPIENT_NOME()))
       	 {
           	arrFiles[ind][0] = fname;
  		 			ind++;
     		 }
         else if(fname.startsWith("NPG-GMNP")){
            log.write("9999", "arrFiles " + fname + "] PER NPG-GMNP");
            if( fname.substring(fname.length()-4, fname.length()).equalsIgnoreCase(extDat) ) {
               arrFiles[ind][0] = fname;
            }
            else {
               arrFiles[ind][1] = fname;
               ind++;
            }
         }
         else if(fname.startsWith("KEN_MNP_VAL_") 
        		 || fname.startsWith("KEN_MNP_PIC_")
        		 || fname.startsWith("KEN_IO_MNP_") )
         {
        	
            log.write("9999", "arrFiles " + fname + "] PER KENA MOBILE");
            if( fname.substring(fname.length()-4, fname.length()).equalsIgnoreCase(extKena) ) {
               arrFiles[ind][0] = fname;
            }
            else {
               arrFiles[ind][1] = fname;
               ind++;
            }
         }
         else if(fname.substring(fname.length()-4, fname.length()).equalsIgnoreCase(ext) )
         {
            arrFiles[ind][0] = fname;
         }
         else
         {               
            arrFiles[ind][1] = fname;
            ind++;
         }
      }
      return arrFiles;
   }
   
    /**
   * Effettua il backup del file inviato al destinatario
   * @exception Exception se la destinazione e' sconosciuta o il backup non riesce
   */
   private void backup(String localDir, String fname, String dest) throws Exception
   {
       
      // Chooses the backup directory from the destination name, compared without case. The
      // tipoFlusso values 50 and 60 from params are tested only after no name matched.
      try
      {
         String path = null;
         if(dest.equalsIgnoreCase("ASP"))
         {
            path = Resources.getPathBackupOutASP();
         }
    
         else if(dest.equalsIgnoreCase("DBCRM"))
         {
            path = Resources.getPathBackupOutDBCRM();
         }
         else if(dest.equalsIgnoreCase("SM"))
         {
            path = Resources.getPathBackupOutSM();
         }
         else if(dest.equalsIgnoreCase("DWO"))
         {
            path = Resources.getPATH_BACKUP_OUT_DWO();
         }
         else if(dest.equalsIgnoreCase("SHAREPOINT"))
         {
            path = Resources.getPATH_BACKUP_OUT_SHAREPOINT();
         }
         else if(dest.equalsIgnoreCase("DWHCONSENSO"))
         {
            path = Resources.getPATH_BACKUP_OUT_DWHCONSENSO();
         }
         else if(dest.equalsIgnoreCase("DWHICM2"))
         {
            path = Resources.getPATH_BACKUP_OUT_DWHICM2();
         }
         else if(dest.equalsIgnoreCase("CCRMWEB"))
         {
            path = Resources.getPATH_BACKUP_OUT_CCRMWEB();
         }
         else if(dest.equalsIgnoreCase("DBSS"))
         {
            path = Resources.getPATH_BACKUP_OUT_DBSS();
         }
         else if(dest.equalsIgnoreCase("BIT"))
         {
            path = Resources.getPathBackupOutBIT();
         }
         else if(dest.equalsIgnoreCase("CIRCE"))
         {
            path = Resources.getPathBackupOutCIRCE();
         }
         else if(dest.equalsIgnoreCase("DPPS"))
         {
            path = Resources.getPathBackupOutDPPS();
         }
         else if(dest.equalsIgnoreCase("GSTM"))
         {
            path = Resources.getPathBackupOutGSTM();
         }
         else if(dest.equalsIgnoreCase("SIMBA"))
         {
            path = Resources.getPathBackupOutSIMBA();
         }
         else if(dest.equalsIgnoreCase("CRM_AFFARI"))
         {
            path = Resources.getPathBackupOutCRM_AFFARI();
         }
         else if(dest.equalsIgnoreCase("FMSRISK"))
         {
            path = Resources.getPathBackupOutFMSRISK();
         }
         else if(dest.equalsIgnoreCase("DWSLAOUT"))
         {
            path = Resources.getPathBackupOutDWMVNOOUT();
         }
         else if(dest.equalsIgnoreCase("MSC"))
         {
        	 path = Resources.getPathBackupOutMSC();
         }
         else if(dest.equalsIgnoreCase("MSPCOOP"))
         {
        	 path = Resources.getPathBackupOutMSPCoop();
         }
         else if (dest.equalsIgnoreCase("SE_DONOR_SLA1") ||
        		  dest.equalsIgnoreCase("SE_DONOR_SLATC") ||
        		  dest.equalsIgnoreCase("SE_RECIPIENT_SLA2_AOM") || 
        		  dest.equalsIgnoreCase("SE_RECIPIENT_SLA2") ||
        		  dest.equalsIgnoreCase("SE_NPG_GMNP") ||
        		  dest.equalsIgnoreCase("SE_RECIPIENT_SLATC"))
         {
            path = Resources.getPATH_BACKUP_OUT_SE();
         }
         else if (dest.equalsIgnoreCase("KENA_MOBILE"))
         {
      	   path = Resources.getPathBackupKenaMobile();
         }
         else if(dest.equalsIgnoreCase("CCC_MCDB"))
         {
            path = Resources.getPATH_BACKUP_CCC_FILE_OUT();
         } else if(params.tipoFlusso == 50){
             path = Resources.getPATH_BACKUP_SMSL1_OUT();
         } else if(params.tipoFlusso == 60){
             path = Resources.getPATH_BACKUP_SMSL1V_OUT();
         }
         else
         {
            // An unknown destination fails the backup. eseguiAzioniPostInvio logs and rethrows it,
            // so gestisciInvioFile rolls back and the file is kept.
            throw new Exception("ATTENZIONE!!Destinazione sconosciuta o file non valido." +
                            "Non sara' possibile backuppare il file");
         }
         // Synchronization files, recognized by their configured extension, get no backup and skip
         // the directory check.
         File f = new File(localDir + "/" + fname);
         // i file di sincronizzazione non si backuppano
         if(!fname.endsWith(Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE()))
         {
          File filebck = new File(path);
            // The backup directory must already exist; it is not created here.
            if(!filebck.exists())
            {
               throw new Exception("ATTENZIONE!!Impossibile creare il backup perche' manca la directory di backup: '" + path + "'");
            }
            // per i flussi SE il nome del backup riporta anche la data
            File copiadif = null;
            // The six SE_ destinations add a day stamp to the backup name. path and the BACKUP_
            // prefix are joined with no separator, so path must end in one. For F.txt the result
            // is BACKUP_F.txt_ followed by eight digits in yyyyMMdd form.
            if(dest.equalsIgnoreCase("SE_DONOR_SLA1") || 
            		dest.equalsIgnoreCase("SE_DONOR_SLATC") || 
            		dest.equalsIgnoreCase("SE_RECIPIENT_SLA2_AOM") ||
            		dest.equalsIgnoreCase("SE_RECIPIENT_SLA2") || 
            		dest.equalsIgnoreCase("SE_NPG_GMNP") ||
            		dest.equalsIgnoreCase("SE_RECIPIENT_SLATC") )
            {
            	Date d = new Date();
            	Locale locale = Locale.ITALIAN;
            	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",locale); 
    		    copiadif = new File(path + "BACKUP_" + fname + "_"+ sdf.format(d));
            }
            else
            {
            	copiadif = new File(path + "BACKUP_" + fname);
            }
            // An existing backup is kept and not overwritten, so a second send of the same name
            // leaves the first copy; for SE_ flows this applies within the same day.
            Func function = new Func();
            try
            {
                		// si copia solo se il file destinazione non esiste
        		if (!copiadif.exists())                 	
               		function.copyFile(f, copiadif);
            }
            catch(Exception e)
            {
               throw new Exception("ATTENZIONE!!Impossibile eseguire il backup del file: " + fname + "." + " - " + e.toString());
            }
         }
      }
      catch(Exception e)
      {
         // Logged here once and rethrown unchanged.
         log.write("9999","ATTENZIONE!!Problemi nel backup del file " + fname + " - " + e.toString());
         throw e;
      }
   }
   
     /**
    * Inizia le operazioni di controllo sui files di report per l'invio verso il sistema
    * di destinazione
    */
   protected void executeReport() throws Exception
   {
      // Starts with no session so the first disconnectSession call has nothing to close.
      session = null;
      boolean validFile;
      String dest = "REPORT_FC";
      // true makes .CSV the data extension; every file in this mode goes to the REPORT_FC
      // destination.
      String[][] files = getFileNames(true);
      if(files != null && files.length > 0)
      {
         String fname, fname_ctr;
         // Visits the first half of the rows, which are the rows filled when every name belongs to
         // a pair. For example, 4 names give 4 rows and (4-1)/2 = 1, so j runs over 0 and 1.
         for(int j = 0;j <= (files.length-1)/2;j++)   // per ogni file..
         {
            validFile = false;
            fname = files[j][0];
            fname_ctr = files[j][1];
            log.write("9999", "Nome file trovato: " + fname);
            try
            {
               // Parameters are built per file because the remote name depends on fname; a failure
               // marks the file invalid and logs 2501.
               params = new FTPSessionParams(dest, fname);
               validFile = true;
            }
            catch(Exception ex)
            {
               log.write("2501", dest + " - " + ex.toString());
               validFile = false;
            }
            
            // trovato il destinatario..
            if(validFile)
            {
               try
               {
                  sendFile(params.alternateFTP, dest, fname, params.remoteFile);               
                  // Local files are removed only when a control file exists and both uploads
                  // succeeded; this mode does no backup and opens no transaction.
                  if(fname_ctr != null)
                  {
                     // The remote control name is the data name with its last four characters
                     // replaced, so REP.CSV becomes REP.CTR.
                     String remotePath_ctr = params.remoteFile.substring(0,params.remoteFile.length()-4) + ".CTR";
                     sendFile(params.alternateFTP, dest, fname_ctr, remotePath_ctr);
                     try
                     {
                        File f = new File(localDir + "/" + fname);
                        File f_ctr = new File(localDir + "/" + fname_ctr);
                        f.delete();
                        f_ctr.delete();
                     }
                     catch(Exception ex1)
                     {
                        ex1.printStackTrace();
                        log.write("9999","Problemi nella eliminazione del file : " + fname + " - " + ex1.toString());
                     }
                  }                
               }
               catch(Exception ex)
               {                  
                  // Errors for one file are logged, and the loop moves on to the next file.
                  ex.printStackTrace();
                  log.write("9999","Problemi di PUT, Notifica FTP: " + fname + " - " + ex.toString());
               }
            }
            else
            {
               log.write("9999", "ATTENZIONE: trovato file con destinazione sconosciuta o nome non valido!");
               log.write("2500",fname);
            }
         }// end for su files
      }//end IF trovati ftp
   }
 
   /**
   * Inzializza i parametri per il tracing.
   * @return LogInfo
   */
   @Override
   public LogInfo getLogInfo() throws Exception
   {
      // Log path and type settings come from Resources; the process name is the runtime class
      // name.
      LogInfo logInfo = new LogInfo();
      logInfo.setProcess(this.getClass().getName());
      logInfo.setLogPath(Resources.getLogPath());
      logInfo.setTypeInfo(Resources.getTypeInfo());
      logInfo.setTypeDebug(Resources.getTypeDebug());
      logInfo.setTypeError(Resources.getTypeError());
      return logInfo;
   }
 
   /**
    * recupero file dal sito remoto e li sincronizza con il contenuto della directory
    * locale
    */
   private void ftpGetRemoteReport(String usr) throws Exception
   {
      // Downloads a remote directory into a local one. "-r" uses the report configuration; any
      // other value is taken as a user name, whose subdirectories are used locally and remotely.
      String localPath = null;
      String remotePath = null;
      String remoteBackupPath = null;
      //Report
      if(usr.equalsIgnoreCase("-r"))
      {
         params = new FTPSessionParams("BE_REPORT", null);
         localPath = localDir;
         remotePath = params.remoteDir;
         remoteBackupPath = params.remoteBackupDir;
      }
      //User
      else
      {
         params = new FTPSessionParams("BE_USR_REPORT", null);
         // No separator is inserted, so the user directory from Resources must end with one; the
         // remote paths get "/".
         localPath = localDir + usr;
         remotePath = params.remoteDir + "/" + usr;
         remoteBackupPath = params.remoteBackupDir + "/" + usr;
      }
      // If the primary configuration cannot connect, the alternate one is tried once; a second
      // failure propagates to the caller.
      try
      {
         apriSessione(false);
      }
      catch(Exception e)
      {
         //Report
         if(usr.equalsIgnoreCase("-r"))
         {
            params = new FTPSessionParams("BE_ALT_REPORT", null);
            localPath = localDir;
            remotePath = params.remoteDir;
            remoteBackupPath = params.remoteBackupDir;
         }
         //User
         else
         {
            params = new FTPSessionParams("BE_ALT_USR_REPORT", null);
            localPath = localDir + usr;
            remotePath = params.remoteDir + "/" + usr;
            remoteBackupPath = params.remoteBackupDir + "/" + usr;
         }
         apriSessione(false);
      }
      // Copies remotePath into localPath and passes remoteBackupPath to the session. The finally
      // block closes the session whatever the outcome.
      try
      {
            //effettua le copia dalla dir remota a quella locale
         session.copyRemoteDir(localPath, remotePath, 1, remoteBackupPath);
      }
      catch(Exception ex)
      {
         throw ex;
      }
      finally
      {
         disconnectSession();
      }
   }
   
   /**
    * Effettua le copia del file passato nella gui 
    */
   public void ftpPutGUIFileUpload(String filename)
   {
      // Uploads one GUI file with the same primary/alternate fallback as ftpGetRemoteReport. It
      // uses the two-argument put, with no transfer mode.
      String localPath = null;
      String remotePath = null;
      try
      {
         params = new FTPSessionParams("BE_GUI_UPLOAD", null);
         localPath = localDir;
         remotePath = params.remoteDir;       
         
         try
         {
            apriSessione(false);
         }
         catch(Exception e)
         {        
            params = new FTPSessionParams("BE_ALT_GUI_UPLOAD", null);
            localPath = localDir;
            remotePath = params.remoteDir;  
            apriSessione(false);
         }
         // The remote name is the local file name inside the remote directory.
         session.put(localPath + "/" + filename, remotePath + "/" + filename);
      }
      catch(Exception e)
      {
         e.printStackTrace();
         log.write("9999","FTP: impossibile copiare il file locale " + 
            localPath + "/" + filename + " nel file remoto " + 
            remotePath + "/" + filename + " - " + e.toString());
         // Wrapped as RuntimeException since the method declares no checked exception;
         // execute(String[]) still catches it and logs it as 0003.
         throw new RuntimeException(e);
      }
      finally
      {
         // Close errors are only logged, so they cannot replace the upload result.
         try
         {
            disconnectSession();
         }
         catch(Exception ex)
         {
            log.write("9999","FTP: errore nella chiusura della sessione - " + ex.toString());
         }
      }
   }
   
   /**
    * Effettua l'invio del file al destinatario indicato
    */
   private void gestisciInvioFile(String nome_file,String nome_file_ctr,String destinatario, boolean ultimoInvio) throws Exception
   {	   
	  // Handles one destination of one file. It skips or short-circuits disabled destinations and
	  // builds params. Then, within a UserTransaction, it notifies internal systems, sends data
	  // and control files, runs post-send actions and commits. Failures roll back and are not
	  // rethrown, so execute goes on with the next destination.
	  UserTransaction uTX = null;
	
      // Reset by execute for each file, so a failure for one destination carries over to the last one.
      // It is set to false only when the parameters cannot be built or the transfer fails.
      // eseguiAzioniPostInvio reads it to decide on deletion.
      
      
      
	  if (destinatario.equalsIgnoreCase("CIRCE"))
	  {
		 // CIRCE is not sent, backed up or deleted here, and deleteFile is left unchanged. When
		 // CIRCE is the last destination, no deletion takes place for the file.
		 return;
	  }     
      else if (destinatario.equalsIgnoreCase("SM") &&
				  Resources.getFlagInvioFileSM().equalsIgnoreCase("NO") )
      {
			// With the SM flag set to NO the send is skipped, but backup and, on the last
			// destination, deletion still run, without a transaction.
			log.write("9999","Il file " + nome_file + " non verra' inviato. Invio file al sistema SM disabilitato."); 
			eseguiAzioniPostInvio(nome_file,nome_file_ctr,destinatario,ultimoInvio);
			return;	 
      }
      //Flusso NPG_GMNP
      else if (destinatario.equalsIgnoreCase("SE_NPG_GMNP") &&
			   !Resources.getFLAG_ABILITA_NPG_GMNP_COPF().equalsIgnoreCase("YES"))
      {
		// For SE_NPG_GMNP and KENA_MOBILE the flag must equal YES to send. Any other value skips
		// the send but keeps backup and deletion.
		log.write("9999","Il file " + nome_file + " non verra' inviato. Invio file al sistema NPG_GMNP disabilitato."); 
		eseguiAzioniPostInvio(nome_file,nome_file_ctr,destinatario,ultimoInvio);
		return;	 
      }  
      //Flusso KENA MOBILE
      else if (destinatario.equalsIgnoreCase("KENA_MOBILE") &&
			   !Resources.getFLAG_ABILITA_KENA_MOBILE().equalsIgnoreCase("YES"))
      {
		log.write("9999","Il file " + nome_file + " non verra' inviato. Invio file al sistema NPG_GMNP disabilitato."); 
		eseguiAzioniPostInvio(nome_file,nome_file_ctr,destinatario,ultimoInvio);
	    return;	 
      }        

      
      log.write("9999", "Effettuo l'invio del file " + nome_file + " verso il sistema "+ destinatario + ".....");
         
	   try
	   {
	      // A parameter failure stops this destination before any transaction or backup and blocks
	      // deletion for the file.
	      params = new FTPSessionParams(destinatario, nome_file);
	   }
	   catch(Exception ex)
	   {
          //InvioFtp
          deleteFile = false;
	      log.write("2501", destinatario + " - " + ex.toString());     
	      return;
	   }  
	   try
       {
    	   try
           {
              //notifica dell'invio ai sistemi interni
              FtpController ftpController = FtpController.getInstance();
              // The transaction opens before the notification, so the notification and the later
              // steps are ended together by the commit or rollback below.
              uTX = UserTransactionUtility.beginUserTransaction(Resources.getFTPTransactionTimeout());
              // deleteFile is false here if an earlier destination of this file failed.
              ftpController.notificaInvioSistemiInterni(nome_file,params.tipoFlusso,destinatario,
            		  ultimoInvio && deleteFile);
              // 2509 marks a completed notification; a failure logs 2507 and falls into the
              // rollback below.
              log.write("2509", nome_file);
           }
           catch(Exception ex)
           {
              log.write("2507",nome_file + " - " + ex.toString());
              throw ex;
           }
    	   
    	   // Only a log line; the transfer method is chosen below by destination name.
    	   if(params.isSFTP)
           {
        	   log.write("9999", "APRO CONNESSIONE SICURA FTP CON :" + params.host);
           }
           else
           {
        	   log.write("9999", "APRO CONNESSIONE FTP CON :" + params.host);
           }
    	   
    	   //if MVNO
    	   if("DWSLAOUT".equalsIgnoreCase(destinatario) ||
    			   "SE_DONOR_SLA1".equalsIgnoreCase(destinatario) || 
    			   "SE_DONOR_SLATC".equalsIgnoreCase(destinatario) || 
    			   "SE_RECIPIENT_SLA2_AOM".equalsIgnoreCase(destinatario) ||
    			   "SE_RECIPIENT_SLA2".equalsIgnoreCase(destinatario) ||
    			   "SE_NPG_GMNP".equalsIgnoreCase(destinatario) ||
    			   "SE_RECIPIENT_SLATC".equalsIgnoreCase(destinatario))
    	   {
    		   // DWSLAOUT and the six SE_ destinations go through sendFileMvno, which renames the
    		   // upload to .csv except for NPG-GMNP names. The other named destinations use their
    		   // own SFTP methods, and the rest use sendFile with FTP, SFTP or the script.
    		   sendFileMvno(destinatario,nome_file);
    	   }
    	   else if("KENA_MOBILE".equalsIgnoreCase(destinatario))
    	   {       
    		   log.write("9999", "File kena: " + nome_file);	
    		   sendFileKena(destinatario,nome_file);
    	   }
    	   else if("CCC_MCDB".equalsIgnoreCase(destinatario))
    	   {       
    		   log.write("9999", "File CCC_MCDB: " + nome_file);	
    		   sendFileCCC_MCDB(destinatario, nome_file);
    	   }
    	   else if ("DWHCONSENSO".equalsIgnoreCase(destinatario))
    	   {
    		   log.write("9999", "File DWH CONSENSO: " + nome_file);
    		   sendFileDWHConsenso(destinatario,nome_file,false);
    	   }
    	   else
    	   {
    		   sendFile(params.alternateFTP, destinatario, nome_file, params.remoteFile);
    	   }
    	   
    	   //invio del file CTR
    	   if((nome_file_ctr!=null) && "KENA_MOBILE".equalsIgnoreCase(destinatario))
    	   {
    		 // The KENA_MOBILE control file goes through sendFileMvnoKena, under its own name.
    		 log.write("9999", "File kena: " + nome_file_ctr);	
    		 sendFileMvnoKena(destinatario,nome_file_ctr);
    	   }	
    	   else if((nome_file_ctr!=null) && "DWHCONSENSO".equalsIgnoreCase(destinatario))
    	   {
    		   // The DWHCONSENSO control file keeps its own name through isCtr true.
    		   sendFileDWHConsenso(destinatario,nome_file_ctr,true);
    	   }
    	   
    	   // Every destination other than DWSLAOUT and SE_NPG_GMNP that has a control file sends
    	   // it through sendFile. The remote name is params.remoteFile with its last four
    	   // characters replaced by .CTR, so OUT.TXT becomes OUT.CTR.
    	   if ((nome_file_ctr!=null) && ( !"DWSLAOUT".equalsIgnoreCase(destinatario))&& 
    			   (!"SE_NPG_GMNP".equalsIgnoreCase(destinatario)))
    	   {
    		   String remotePath_ctr = params.remoteFile.substring(0,params.remoteFile.length()-4) + ".CTR";
    		   sendFile(params.alternateFTP, destinatario, nome_file_ctr, remotePath_ctr);
    	   }
    	   else if ((nome_file_ctr!=null) && "SE_NPG_GMNP".equalsIgnoreCase(destinatario))
    	   {
    		   // il file CTR mantiene la propria estensione
    		   sendFileMvnoCtr(destinatario, nome_file_ctr);

    	   }
    	   // Post-send actions run before the commit, so a backup failure leads to a rollback and
    	   // the file is kept.
    	   eseguiAzioniPostInvio(nome_file,nome_file_ctr,destinatario,ultimoInvio);
            UserTransactionUtility.endUserTransaction(uTX, true);
         }
         catch (Exception ex)
         {                  
            // The exception is not rethrown: deleteFile is cleared so the file stays for this run,
            // and a failed rollback is only logged.
            ex.printStackTrace();
            log.write("9999","Problemi di PUT, Notifica FTP, Update richieste, Backup: " + nome_file + " - " + ex.toString());
            //InvioFtp
            deleteFile = false;
            try
	        {
            UserTransactionUtility.endUserTransaction(uTX, false);
	        }
            catch (Exception exe)
            {
				  log.write("9999","Problemi durante la transizione di stato  - " + exe.toString());
				  exe.printStackTrace();
			   }               	  
               }
         
   }

   
   
    /**
    * Effettua l'invio file verso CCC_MCDB
    */
   private void sendFileCCC_MCDB(String dest, String fname) throws Exception
   {
	   // Same pattern as sendFileMvno without the rename, plus extra 9999 log lines at each stage
	   // of the SFTP transfer.
	   log.write("9999", "Start sendFileCCC_MCDB " );

	   SftpManager ftpManager = null;
	   try
       {
		   try
           {
        	   log.write("9999", "path " + Resources.getSFTP_PRIVATEKEY_PATH());
        	   log.write("9999", "Pass ********");
        	   log.write("9999", "user " + params.user);
        	   log.write("9999", "host " + params.host);
        	   log.write("9999", "knowHost " + Resources.getSFTP_KNOWNHOSTS());
        	   ftpManager =  new SftpManager(Resources.getSFTP_PRIVATEKEY_PATH(),
        			   Resources.getSFTP_PRIVATEKEY_PASSPHRASE(),
        			   params.user,
        			   params.host,
        			   "22",
        			   Resources.getSFTP_KNOWNHOSTS());
        	   log.write("9999", "Connessione stabilita " );
            }
           catch(Exception ex)
           {
        	   log.write("9999", "Exception in fase di connessione SFTP sendFileCCC_MCDB " + ex.getMessage());
        	   log.write("2504",dest + " " + fname + " - " + ex.toString() + " Message: " + ex.getMessage() + " Cause: " + ex.getCause());
        	   throw ex;
           }

           try
           {
        	   try (FileInputStream fis = new FileInputStream(localDir + "/" + fname))
        	   {
        	      // The remote name comes from params.remoteFile, not from the local name.
        	      ftpManager.put(fis, params.remoteDir, params.remoteFile);
        	   }
        	   log.write("2505", fname);  
        	   logAction(fname, dest, true);
           }
           catch(Exception ex)
           {
        	   log.write("9999", "Exception in fase di invio SFTP sendFileCCC_MCDB " + ex.getMessage());
        	   log.write("2506",fname + "-" + ex.toString());
        	   logAction(fname, dest, false);
        	   throw ex;
           }
       }
       catch(Exception ex1)
       {
    	   log.write("9999", "Exception in sendFileCCC_MCDB " + ex1.getMessage());
    	   throw ex1;
       }
       finally
       {
    	   if (ftpManager != null)
    		   ftpManager.release();
       }	  
	   
   }   
   
   private void eseguiAzioniPostInvio(String nome_file,String nome_file_ctr,String destinatario, boolean ultimoInvio) throws Exception
   {    
	   try
	   {  
		   // Backup comes first. If it throws, nothing is deleted, and the error is logged as 2508
		   // and rethrown.
		   backup(localDir,nome_file,destinatario);  
		   log.write("2510", nome_file + " @ " + destinatario);  	
          
          
          System.out.print("PARAMETRO deleteFile"+ deleteFile);
          log.write("2510","PARAMETRO deleteFile"+ deleteFile);	  	  
		  System.out.print("PARAMETRO ultimoInvio"+ ultimoInvio );
		   log.write("2510", "PARAMETRO ultimoInvio"+ ultimoInvio );
		   // Deletes only after the last destination and only if no earlier destination of the
		   // file failed; earlier destinations leave the files in place for the following sends.
		   if (deleteFile && ultimoInvio)
		   { 
		      System.out.print("STO PER CANCELLARE IL FILE");
		      log.write("2510", "STO PER CANCELLARE IL FILE");	  
			  
			  File f = new File(localDir + "/" + nome_file);		      
			  f.delete();		
			  
		      System.out.print("HO CANCELLATO IL FILE: " + localDir + "/" + nome_file);
		      log.write("2510", "HO CANCELLATO IL FILE: "+localDir + "/" + nome_file);
		      
		      // The control file is deleted together with its data file.
		      if(nome_file_ctr!=null)
		      {  
		      	//cancellazione file di controllo
		      	File f_ctr = new File(localDir + "/" + nome_file_ctr);
          		f_ctr.delete();
		      	
		      }
		   }
	   }	
	   catch(Exception ex)
	   {
		   log.write("2508",nome_file + " - " + ex.toString());
		   throw ex;
	   }    
   }
   
   /**
    * Returns false; the transactions used by this class are opened and ended inside
    * gestisciInvioFile.
    */
   public boolean requiredTX()
   {
      return false;
   }

   
   /**
    * Writes one entry to the security trace per upload, with status 0 and OK on success or -1 and
    * KO on failure.
    */
   private void logAction(String nomeFile, String sistema, boolean isOk){
       int azione = ActionLogMapping.InvioFileSFTP;
       try
       {
           //Construct a new Session object with action mapping involved
           SessionInfo sI = new SessionInfo(Resources.getHostAddress(),
                   Resources.getHostName(),
                   params.user + " (" + (params.isSFTP?"S":"") + "FTP)",//user
                   null,//codSessione
                   null,//serviceName
                   null,//dbUrl
                   null,//dbUser
                   "BEA",//sottosistema
                   null);//IdPrivileges
           
           //Prepare the Map with additional parameter about action
           Map params = new HashMap();
           // The local map named params hides the params field from here on. The SessionInfo above
           // has already read the field, so its user label reads, for example, mnp (SFTP) or mnp
           // (FTP).
           params.put("Sistema", sistema==null?"":sistema);
           
           String oggetto = "Nome File = " + nomeFile;               
           Azione action = new Azione(azione, params, isOk?0:-1, oggetto,isOk?"OK":"KO");
           Tracer.log(sI,action);
       }
       catch (Exception e){
           // Exceptions are logged and swallowed, so a tracing failure does not change the outcome
           // of a transfer.
           log.write("9999","Errore nel log di sicurezza per l'azione " +
                   " : " + azione + " - " + e.toString());
           e.printStackTrace();
       }
   }
   
   
   /**
    * Inizia le operazioni di controllo sui files per l'invio verso il sistema
    * di destinazione
    * @param args parametri da linea di comando
    * &quot; &quot; (un singolo spazio): invio dei file ai sistemi di destinazione <br>
    * &quot;-r&quot;: Tutti i file 
    * &quot;-u usr&quot; : i file del particolare utente
    * &quot;-g filename&quot; : La copia del file di upload
    * 
    */
   public void execute(String[] args) throws Exception
   {
      try
      {
         // Logs the version and only the first argument.
         this.log.write("0001"," versione " + versione + " args=" + (args == null || args.length == 0 ? null : args[0]));
         // Null or empty arguments are logged as 0003 and rejected with IllegalArgumentException.
         if(args == null || args.length == 0)
         {
            // Parametri NON presenti
        	log.write("0003","Parametri non presenti");  
        	throw new IllegalArgumentException("Parametri non presenti!");
         }
         else
         {
        	//Parametro singolo (un solo spazio o trattino)  
            if(args.length==1)
            {   
               //Parametro "-r" : report di uscita
               if(args[0].equalsIgnoreCase("-r"))
               {                     
                  // Report mode downloads the remote report directory into the report directory,
                  // then sends the CSV files found there.
                  localDir = Resources.getftp_localdir_report();
                  ftpGetRemoteReport("-r");  
                  executeReport();
               }
               //Parametro a singolo spazio
               else if(args[0].equalsIgnoreCase(" "))
               {
                  // Send mode takes a single-space argument, not an empty string. Any other single
                  // argument does nothing, and the run ends with 0002.
                  localDir = Resources.getftp_localdir();
                  execute();                         
               }
            }
            //Parametro con sottoparametro (trattino seguito da un parametro)  
            else if(args.length==2)
            {   
               //Parametro -u
               if(args[0].equalsIgnoreCase("-u"))
               { 
                  // In user mode, ftpGetRemoteReport appends the user name from args[1] to this
                  // directory.
                  localDir = Resources.getDirectoryUtente();
                  ftpGetRemoteReport(args[1]);
               }
               //Parametro -g
               else if(args[0].equalsIgnoreCase("-g"))
               {
                  // In upload mode, args[1] is the file name inside the GUI upload directory.
                  localDir = Resources.getPathFileCABase() + Resources.getGUIFileUploadDir();
                  ftpPutGUIFileUpload(args[1]);
               }
            }
            else
            {
                  //Parametri non corretti 
            	log.write("0003","Parametri non validi");
                // Three or more arguments are rejected; two arguments with an unknown flag do
                // nothing.
                throw new IllegalArgumentException("Parametri non validi!");
            }                  
         }       

         log.write("0002","");
      }
      catch (Exception ex)
      {
         // Any caught exception is logged once more as 0003 and rethrown to the caller.
         log.write("0003"," - " + ex.toString());

         throw ex;
      }
   }
   
}
