package mnp.manager.ftp;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.jms.MessageHandler;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.FTPNotificationMessage;
import mnp.objects.InfoSistemiFile;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.formatcontroller.FtpFileController;
import mnp.utility.Func;
import mnp.utility.Resources;

public class FTPFileManager implements Loggable
{
	private final static String codiceLog = "XD";
	private final static String versione = "1.5.0.1";
	private ProcessLogger log;
	
	// CONSTRUCTOR
	public FTPFileManager() throws Exception
	{
		try 
		{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceLog);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		}
		catch(Exception ex)
		{
			if (log != null) log.write("9999", "Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}

  	public void checkFileIN(String[] aNomiFile) throws Exception
  	{
  		
  		Vector v = null;
  		InfoSistemiFile sistemi = new InfoSistemiFile();
  		UserTransaction utx = null;
  		UserTransactionUtility trans = null;
  		boolean bRollbAck = false;
  		String sSuffixFileOK = Resources.getSUFFIX_FTP_FILE_OK();
  		FtpFileController ftpController = null;
  		
  		try
  		{
  			log.write("7200", versione );
  			
  			// Instanzio il ftpController
  			ftpController = new FtpFileController (log);
  			// Istanzio il Vector che conterrà le informazioni relative ai file da spedire
  			v = new Vector();
  								
	  		// recupero le informazioni dai nomi file presenti nella directory FTP
	  		for(int i=0; i<aNomiFile.length; i++)
	  		{
	  			
	  			// recupero le info per il singolo file
	  			sistemi = ftpController.checkFileIn(aNomiFile[i]);
	  			// A non-null result is kept only when gestione is 1. Other values leave the file
	  			// in the directory, neither queued nor discarded.
	  			if(sistemi!=null)
	  			{
	  				// Determino comportamento della gestione del file
	  				if (sistemi.getGestione() == 1)
	  				{	
	  					// Verifico se ho sistema con coppia di file di sincronizzazione
		  				// NB. la gestione del nome file e nome file sync con suffisso in funzione del tipo di invio
		  				// è demandata alla classe che li valorizza
	  					if( sistemi.getSyncFile() != null && !sistemi.getSyncFile().equals(""))
	  					{
	  						// Verifico che non sia proprio il file sync
	  						if( !sistemi.getNome_file().endsWith( sistemi.getSyncFile() ) )
				  			{
	  							// recupero il nome del file di sincro e lo aggiungo alle info nel vector
	  							String sNomeSyncFile = checkExistSyncFile(aNomiFile[i],aNomiFile, sistemi.getSyncFile() );
	  			  				// A data file whose sync partner is not in the list is not queued,
	  			  				// and it stays in the directory.
	  			  				if( sNomeSyncFile != null && !sNomeSyncFile.equals( "" )  )
	  			  				{
	  			  					// si setta il nome del file di synchro
	  			  					sistemi.setNome_file_sync( sNomeSyncFile );
	  			  					// aggiungo l' oggeto completo con i dati al vector, per dopo fare l'insert in coda in
	  			  					v.addElement(sistemi);
	  			  				}
				  			}
	  					}
	  					else
	  					{
	  						// Sistemi senza file di sincro
	  						// aggiungo l' oggeto completo con i dati al vector, per dopo fare l'insert in coda in
	  						v.addElement(sistemi);	
	  					}
	  				}
	  			}
	  			else
	  			{
	  				// il sistema è inesistente: scarto il file
	  				scartaFileIn(aNomiFile[i]);
					try
					{
						log.write("7207",aNomiFile[i], 7, aNomiFile[i]);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						if( utx != null )
							UserTransactionUtility.endUserTransaction(utx, bRollbAck);
					}
	  			}
	  		}
	  		
	  		// ora rinomino il file, con il suffisso OK e li inserisco in coda
	  		for(int j=0; j<v.size(); j++)
	  		{
	  			String sNomeFile = ((InfoSistemiFile)v.elementAt(j)).getNome_file();
	  			String sNomeFileSync = ((InfoSistemiFile)v.elementAt(j)).getNome_file_sync();
	  			int id_sistema = ((InfoSistemiFile)v.elementAt(j)).getId_sistema();
	  			int notification_type=((InfoSistemiFile)v.elementAt(j)).getNotification_type();
	  			String sNomeFileOld="";
	  			// prima di inserirli in coda li rinomino
	  			sNomeFileOld = sNomeFile;
	  			// aggiungo la stringa di OK come suffisso
		  		sNomeFile = sNomeFile + sSuffixFileOK;
		  		
		  		// The MSS copy is made from the original name while the file is still in the input
		  		// directory, before any rename or discard. The flag must equal "YES", ignoring
		  		// case.
		  		if (isFileMss(sNomeFileOld,id_sistema) && Resources.getFLAG_ABILITA_NPG_GMNP_COPF().equalsIgnoreCase("YES")) {
		  			trasferimentoFileMss(sNomeFileOld);
		  		}
		  		
		  		// Kena duplicates go to the discard directory and are never renamed or queued. All
		  		// other files take the rename-and-queue path.
		  		if (isFileKena(sNomeFileOld, id_sistema) && isFileKenaDuplicato(sNomeFileOld, ftpController.getMapKenaFileName())) {
		  			scartaFileIn(sNomeFileOld);
		  		}
		  		else {
			  		// The file is renamed with the OK suffix before it is queued. If the rename
			  		// fails, nothing is queued and the file stays in the FTP directory under its
			  		// old name.
			  		if(rinominaFile(sNomeFileOld,sNomeFile)) // rinominato il file, lo inserisco in coda
			  		{
		  				// notifico il rinominamento del file
		  				log.write("7201",sNomeFile);
		  							  				
		  				// apro la transazione
		  				try
		  				{
			  				utx = UserTransactionUtility.beginUserTransaction();
			  				// The queue message carries the name without the OK suffix.
			  				inserisciCodaIn( sNomeFileOld , id_sistema, notification_type);
			  				// The commit comes before the sync backup, so a failed backup does not
			  				// undo the queued message.
			  				UserTransactionUtility.endUserTransaction(utx, true);
			  				if( sNomeFileSync != null && !sNomeFileSync.equals("") )
			  				{
			  					if( backUpSyncFile( sNomeFileSync ) )
			  					{
			  						// notifico il ok e l'uscita
			  						log.write("7202",sNomeFileSync);
			  					}	
			  				}
		  				}
		  				catch (Exception ex)
		  				{
		  					// If queueing fails, the transaction is rolled back and the file gets
		  					// its old name back. The file is then still in the FTP directory for a
		  					// later run.
		  					log.write("9999","Effettuo il rollback della transazione");
		  					if(utx!=null)
			    				UserTransactionUtility.endUserTransaction(utx, false);
		  					if(sNomeFile.endsWith(sSuffixFileOK))
			  				{
		  						rinominaFile(sNomeFile, sNomeFileOld);
		  						//notifico del rollback del movimento file
		  						log.write("7201",sNomeFileOld);
			  				}	
		  					ex.printStackTrace();
		  				}
			  		}
			  		else
			  		{
			  			// la coppia di file rimarrà nel path di ftp: questa situazione deve essere segnalata
			  			log.write("7203",sNomeFileOld, 7, sNomeFileOld);
			  		}
		  		}
	  			
	  		}
	  		// vuoto tutto
	  		v.removeAllElements();
	  		
	  		log.write("7205", "");
	  				  						  	
  		}
  		catch(Exception ex)
  		{
  			// ERRORE GENERALE
  			log.write("7206",ex.toString());
  			throw ex;
  		}
  	}
  	
  	private boolean isFileMss (String nomeFile, int id_sistema)
  	{
  		return (id_sistema==80 && nomeFile.contains("NPG-GMNP"));
  	}
  	
  	private boolean isFileKena (String nomeFile, int id_sistema)
  	{
  		return (id_sistema==99 && nomeFile.startsWith("KEN_"));
  	}
  	
  	/* esegue la substring del nome del file (eliminando i caratteri dopo la data) da cui ricaveremo la data dell'evento
  	 fa la stessa operazione sulla mappa contenente i file scartati */
  	private boolean isFileKenaDuplicato(String fileName, Map<String, String> mapKenaFile) {
		int LUN_SUFFISSO = 18;
		log.write("9999","isFileKenaDuplicato fileName: "+ fileName);
		// The key is the name minus its last 18 characters, so names shorter than 18 characters
		// throw here. A 30-character name gives a 12-character key.
		String prefisso = fileName.substring(0, (fileName.length() - LUN_SUFFISSO));
		String fileNameCorretto = mapKenaFile.get(prefisso);
		boolean res = false;
		if (fileNameCorretto!=null) {
			// Both names lose their last 4 characters (the extension) and are compared ignoring
			// case. A file counts as a duplicate only when the map holds a different name for the
			// same key. The name stored in the map is never a duplicate of itself.
			String prefissoFileNameCorretto = fileNameCorretto.substring(0, (fileNameCorretto.length() - 4));
    		String prefissoFileName = fileName.substring(0, (fileName.length() - 4));
    		// Controlla se è lo stesso file da scartare
			res = !prefissoFileNameCorretto.equalsIgnoreCase(prefissoFileName);
		}
		
		log.write("9999","isFileKenaDuplicato fileNameCorretto: "+ fileNameCorretto);
		return res;
	}
  	
  	// deriva la data dalla stringa passata nel posizionamento all'interno del testo(il nome file es)
  	private Date calcolaDataDaNomeFile(String nomeFile, int startIndex) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// The date is read from startIndex up to the last 4 characters and must fit
		// yyyyMMddHHmmss. Any parse failure becomes an Exception with a fixed message.
		String data = nomeFile.substring(startIndex, (nomeFile.length() - 4));
		try{
			Date res = sdf.parse(data);
        	return res;
		}
		catch(Throwable t){
			log.write("9999","calcolaDataDaNomeFile fileName: "+ nomeFile + "Formato DATA_EVENTO errato nel file "+ t.getMessage());
			throw new Exception("Formato DATA_EVENTO errato nel file");
		}
		
	}
  	
 
  	
  	/************************************** METODI DI SERVIZIO **********************************/
  	/* Effettua il BackUp del File di sincronizzazione */
 	public boolean backUpSyncFile(String sFileSyncToBackUp)
	{
	
	  	String sDir = Resources.getPATH_FILE_IN();
	    String sDirBackUp = Resources.getBCK_PATH_FILE_SYNC_IN();
	    FileInputStream fis = null;
	    FileOutputStream fos = null;
	    boolean bRit = false;
	  	try 
	  	{    
	  		File bcK = new File(sDirBackUp);
			// mkdir creates only the last directory level, so its parent must already exist.
			if(!bcK.exists()) bcK.mkdir();
			
			// recupero il vecchio file                      
	  		File in = new File(sDir+sFileSyncToBackUp);
	  		// nuovo path di backUp
	  		File out = new File(sDirBackUp+sFileSyncToBackUp);
	  		
	  		// The file is copied in 1024-byte chunks and the source is deleted afterwards. The
	  		// method returns false only on IOException.
	  		fis  = new FileInputStream(in);
	  		fos = new FileOutputStream(out);
	  		byte[] buf = new byte[1024];
	  		int i = 0;
	  		while ((i=fis.read(buf)) != -1)
	  		{
	  			 fos.write(buf, 0, i);
	  		}
	  		fis.close();
	  		fos.close();
	  		// cancello il file vecchio
	  		in.delete();    		
	  		bRit = true;
	  	}
	    catch(IOException ex) 
	    { 
	    	log.write("7204",sFileSyncToBackUp);
	    	bRit = false; 
	  	}
	  	finally
	  	{
	  		chiudi(fis);
	  		chiudi(fos);
	  	}
	  	return bRit;		
	}
  	
	/* rinomina un file presente sul path di lavoro per ftp */
	private boolean rinominaFile(String sNomeFile, String sRinominaIn)
	{
		File f=null,fCtr=null;
		File newF=null;
		
		String sDir = Resources.getPATH_FILE_IN();
		boolean bRit = false;
		try 
		{  	
			f = new File(sDir + sNomeFile);
			newF = new File(sDir+sRinominaIn);
			
			// The result of renameTo is returned as is. False means the file keeps its old name.
			bRit = f.renameTo( newF );
			
			
	  	}
	    catch(Exception e) 
	    { 
	    	//  ERRORE SPECFICO PER IL RINOMINAMENTO
	    	log.write("7203",sNomeFile, 7, sNomeFile);
	    	bRit = false; 
	  	}
	  	return bRit;		
		
	}
	
	public void trasferimentoFileMss (String nomeFile) {
		log.write("9999","INIZIO trasferimentoFileMss nomeFIle: "+ nomeFile);
	    File fileDaTrasferire = new File(Resources.getPATH_FILE_IN() + nomeFile);
		File copiadif = new File(Resources.getPATH_SE_OUT() + nomeFile + "_COPF" + Resources.getESTENSIONE_FILE_DATI_MSS_DAT());	 
		
		log.write("9999","fileBackup:" +nomeFile);
		Func function = new Func();
		try {
			// If the input directory is missing, the copy is skipped. Every error here is only
			// logged, so the caller goes on with the file.
			File filebck = new File(Resources.getPATH_FILE_IN());
			if(!filebck.exists()) {
				log.write("9999","ATTENZIONE!!Manca la directory di backup: '"+ Resources.getPATH_FILE_IN() + "'");
				throw new Exception();
			}
			function.copyFile(fileDaTrasferire, copiadif);
			
			// Creiamo il file di controllo dopo il trasferimento, con suffisso "_COPF"
			log.write("9999","Creazione file di controllo " + nomeFile);
			// The control file is written only after the copy succeeds, so its presence marks a
			// complete copy.
			createFileCtr(nomeFile + "_COPF");
			
		}
		catch (Exception e) {
			log.write("9999","ATTENZIONE!!Impossibile eseguire trasferire il file: " + fileDaTrasferire.getName());	
		}
		
		
		log.write("9999","FINE trasferimentoFileMss nomeFIle" +nomeFile);

	}
	
	/**
	 * This writes an empty marker file named from nomeFile plus the sync extension in the SE
	 * output directory.
	 */
	private void createFileCtr(String  nomeFile) throws FileNotFoundException {
		
		String nomeFileDiSincro = nomeFile + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE();
		
		log.write("9999","NomeFileSincro createFileCtr nomeFIle" +nomeFile);
		
		File fileDiSincro = new File(Resources.getPATH_SE_OUT() + nomeFileDiSincro);
		
		PrintWriter pwSincro = new PrintWriter(new FileOutputStream(fileDiSincro));
		
		pwSincro.write("");
		
		pwSincro.close();
	}
	
	private static void chiudi(Closeable c)
	{
		if (c != null)
		{
			try { c.close(); } catch (IOException e) { }
		}
	}
	
	// muove il file nella directory degli scarti
	private void scartaFileIn(String sNomeFile)
	{	    
	 
		String DirIn = Resources.getPATH_FILE_IN();
	    String Dirout = Resources.getPATH_SCARTI_FILE_IN();
	    FileInputStream fis = null;
	    FileOutputStream fos = null;
	  	try 
	  	{    
			// recupero il vecchio file                      
	  		File in = new File(DirIn+sNomeFile);
	  		// nuovo path degli scarti
	  		File out = new File(Dirout+sNomeFile);
	  		
	  		// The file is copied to the discard directory and then deleted. On IOException it
	  		// stays in the input directory.
	  		fis  = new FileInputStream(in);
	  		fos = new FileOutputStream(out);
	  		byte[] buf = new byte[1024];
	  		int y = 0;
	  		while ((y=fis.read(buf)) != -1)
	  		{
	  			 fos.write(buf, 0, y);
	  		}
	  		fis.close();
	  		fos.close();
	  		// cancello il file vecchio
	  		in.delete();    		
	  	}
	    catch(IOException ex) 
	    { 
	    	log.write("7208",sNomeFile + " per " + ex.toString());
	    	ex.printStackTrace();
	  	}
	  	finally
	  	{
	  		chiudi(fis);
	  		chiudi(fos);
	  	}
	}
	
	public String inserisciCodaIn(String sNomeFile, int idSistema, int notification_type) throws Exception
	{
		FTPNotificationMessage messaggio=null;		
		MessageHandler messageH = null;
		String sRet = "";
		
		try
		{
			messageH = MessageHandler.getInstance();
			messaggio=new FTPNotificationMessage();
			// The notification type is sent as its decimal string.
			messaggio.setNotificationType(""+notification_type);
			messaggio.setSystemProvider(idSistema);
			messaggio.setNomeFile(sNomeFile);
			messageH.insertQueue(messaggio);
			log.write("0046",sNomeFile);
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
			log.write("0040",sNomeFile + " " + e.toString(), 7, sNomeFile);
			// The exception is rethrown so the caller can roll back its transaction and undo the
			// rename.
			throw e;
		}
		// This always returns an empty string.
		return sRet;
	}

	// check presenza file sync
	private String checkExistSyncFile(String sNomiFile, String[] aListaNomiFile,String sSyncFile)
	{
		String sNomeFileSync = "";
		// A sync file matches when its text before the first '.' equals that of the data file. The
		// last match in the list wins, and an empty string means none was found. A name made only
		// of dots makes nextToken throw.
		for(int j=0; j<aListaNomiFile.length; j++)
		{
			if(aListaNomiFile[j].endsWith(sSyncFile))
			{
				StringTokenizer st = new StringTokenizer(sNomiFile,".");
				StringTokenizer stSincro = new StringTokenizer(aListaNomiFile[j],".");
				String appo = st.nextToken();
				String appoSincro = stSincro.nextToken();
				if(appo.equals(appoSincro))
				 sNomeFileSync = aListaNomiFile[j];
			}
		}
		return sNomeFileSync;
	}
	
	@Override
	public LogInfo getLogInfo() throws Exception
	{
		 LogInfo logInfo = new LogInfo();
		 logInfo.setProcess(this.getClass().getName());
		 logInfo.setLogPath(Resources.getLogPath());
		 logInfo.setTypeInfo(Resources.getTypeInfo());
		 logInfo.setTypeDebug(Resources.getTypeDebug());
		 logInfo.setTypeError(Resources.getTypeError());	
		 return logInfo;
	}	
}
