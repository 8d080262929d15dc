package mnp.utility.ftp;

import java.io.File;
import java.io.FileInputStream;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.Func;
import mnp.utility.Resources;

public class SftpFileHandler implements Loggable 
{
	private ProcessLogger log;
	private String codiceProcesso = "ZR";
	private SftpManagerI sftpManager;
	
	/*Connessione in modalita' SFTP tramite JSch */
	public SftpFileHandler(String privateKeyPath,String privateKeyPassPhrase,String user, String host,String port,String knowHosts) throws Exception
	{
		try 
		{
			setLog();
			generateSftpSession(privateKeyPath,	privateKeyPassPhrase,user,host,port,knowHosts);	
		} 
		catch (Exception ex) 
		{
			System.out.println("Errore nella creazione del SftpFileHandler "+ex.toString());
			throw ex;
		}				
	}
	
	private void generateSftpSession(String privateKeyPath,String privateKeyPassPhrase,String user, String host,String port,String knowHosts) throws Exception
	{

		this.log.write("9999", "GenerateSftpSession user - "+ user + " host " + host);
		try
		{
			sftpManager= SftpManagerFactory.create(SftpManagerType.JSCH,privateKeyPath,privateKeyPassPhrase,user,host,port,knowHosts);
		}
		catch (Exception ex) 
		{
			this.log.write("9999", "Exception in generateSftpSession - "+ex.toString());
			throw ex;
		}
		this.log.write("9999", "Connessione stabilita Correttamente");
				
	}
	
	/**
	 * Restituisce la lista dei files presenti nella cartella remota
	 * 
	 * @param remoteGetPath - String
	 * @return String[] - l'elenco dei file (non directory) esistenti nella
	 *         cartella remota remoteGetPath.
	 * @throws Exception
	 */
	public  String[] getFileList(String remoteGetPath) throws Exception {
		log.write("9999", "Start getFileList");
		try {
			String[] listaFiles = sftpManager.getListaFiles(remoteGetPath);
			log.write("9999", "lista file ottenuta correttamente");
			return listaFiles;
		} catch (Exception ex) {
			this.log.write("9999", "Exception in getFileList");
			throw ex;
		}
		finally
		{
			release();
		}
	}
	
	/**
	 * Effettua il prelevamento e l'inserimento di un file su una determinata locazione locale
	 * 
	 * @param remoteGetPath - String
	 * @param fileName - String
	 * @param localStorePath - String
	 * @throws Exception
	 */
	public  void getAndStoreFile(String remoteGetPath,String fileName, String  localStorePath) throws Exception {
		log.write("9999",
				"Start getAndStoreFile " + remoteGetPath + " fileName " + fileName + " localStorePath " + localStorePath);
		try {
			this.sftpManager.get(remoteGetPath, fileName, new File(localStorePath + fileName));
			log.write("9999", "Operazione di get e save avvenuta correttamente creato " + localStorePath + fileName);
		} catch (Exception ex) {
			this.log.write("9999", "Exception in getAndStoreFile");
			throw ex;
		}
		finally
		{
			release();
		}
	}
	
	/**
	 * Effettua lo scarico di un file su un percorso tramite protocollo SFTP
	 * 
	 * @param localDir - Path della cartella sul FileSystem da cui prelevare il file
	 * @param remoteDir - Path della cartella su cui scaricare il file
	 * @param fname -  fname del file 
	 * @throws Exception
	 */
	public void put(String localDir, String remoteDir, String fname) throws Exception 
	{
		log.write("9999", "Start put localDir " + localDir + " remoteDir" + remoteDir + " fname " + fname);
		try {
	        // Configure the InputStream to be written
	        try (FileInputStream fis = new FileInputStream(localDir + "/" + fname)) {
				this.sftpManager.put(fis,remoteDir,fname);
	        }
			log.write("9999", "Trasferimento file avvenuto correttamente");
		} catch (Exception ex) {
			log.write("9999", "Exception in fase di invio SFTP put "+ ex.getMessage());
			log.write("9999", fname+"-"+ex.toString());
			throw ex;
		}
		finally
		{
			release();
		}
	}

	/**
	 * Effettua il backup di un file dal FileSystem locale in una cartella di backup
	 * @param localDir - String - Path della cartella sul FS da cui prelevare il file
	 * @param fname - String - Nome del file da salva come backup
	 * @param remoteDir - String - Path su cui salvare il file da copiare
	 * @throws Exception
	 */
	public void backup(String localDir, String fname, String remoteDir) throws Exception 
	{
		log.write("9999", "Start backup " + localDir + " remoteDir" + remoteDir + " fname " + fname);
		File f;
		try
		{
			f = new File(localDir + "/" + fname);
			checkExistRemoteDir(remoteDir);
			backupFile(fname, remoteDir, f);
		} catch (Exception e) 
		{
			log.write("9999", "ATTENZIONE!!Problemi nel backup del file "+ fname + " - " + e.toString());
			throw e;
		}

	}
	
	/**
	 * Effettua il backup di un file, se non gia' presente.
	 * 
	 * @param fname
	 *            - String
	 * @param remoteDir
	 *            - String
	 * @param f
	 *            - File
	 * @throws Exception
	 */
	private void backupFile(String fname, String remoteDir, File f) throws Exception 
	{
		log.write("9999", "Start backupFile");
		try 
		{
			// si istanzia il file di backup
			File backupCopy = new File(remoteDir + "BACKUP_" + fname);
			if (backupCopy.exists()==false) 
			{
				log.write("9999", "Il file non esiste procedo al backup");
				Func func = new Func();
				func.copyFile(f, backupCopy);
			} else 
			{
				log.write("9999", "Il file è già presente");
			}
		} catch (Exception e) 
		{
			log.write("9999", "Exception in backupFile "+ e.toString());
			// si produce il messaggio di errore
			throw new Exception("ATTENZIONE!!Impossibile eseguire il backup del file: " + fname
					+ "." + " - " + e.toString());
		}

		log.write("9999", "End backupFile");
	}

	/**
	 * Verifica che la directory di backup esista.
	 * 
	 * @param remoteDir
	 * @throws Exception
	 */
	private void checkExistRemoteDir(String remoteDir) throws Exception 
	{
		log.write("9999", "Start checkExistRemoteDir");
		// istanziamento dell'oggetto file che rappresenta la dir di backup
		File dir = new File(remoteDir);
		// si verifica se la directory esiste gia'
		if (!dir.exists()) 
		{
			log.write("9999", "Directorty di backup inesistente");
			throw new Exception("ATTENZIONE!!Impossibile creare il backup perche' manca la directory di backup: '"+ remoteDir + "'");
		}
		log.write("9999", "End checkExistRemoteDir");
	}

	/**
	 * Cancella un file su una cartella locale
	 * 
	 * @param localDir - String
	 * @param nome_file - String
	 */
	public void delete(String localDir, String nome_file) 
	{
		log.write("9999", "STO PER CANCELLARE IL FILE " + localDir + "/" + nome_file);
		File f = new File(localDir + "/" + nome_file);
		f.delete();
		log.write("9999", "HO CANCELLATO IL FILE: " + localDir + "/" + nome_file);
	}
	
	/**
	 * Chiusura SFTP
	 */
	public void release() 
	{
		if (this.sftpManager!=null)
		{
			this.sftpManager.release();
		}
	}
	
	private  void setLog() throws Exception {
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice(codiceProcesso);
		logProcess.setProcess(this);
		this.log = new ProcessLogger(logProcess);

	}

	@Override
	public LogInfo getLogInfo() throws Exception {

		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;

	}	
}
