/*
 * Downloads files from SFTP servers into the local input directory, choosing which files by one
 * command-line keyword. execute maps the keyword to a file type, then calls doGetFiles with a
 * filename prefix (types 1 to 5) or doGetFilesKena (type 6). Both connect with key-based
 * credentials from Resources, list a remote directory, fetch each matching file and rename it on
 * the server with a ".downloaded" suffix so later runs skip it. The ProcessLogger built in the
 * constructor is shared by every method and records start, end and error codes.
 */
package mnp.utility;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.ftp.SftpManager;

public class ServiceExposureFtpIn
    implements Loggable, ProcessIF
{
	private String localDir;
	private FTPSessionParams params;
	protected ProcessLogger log; 
	/**
	 * Process code given to the LogProcess in the constructor.
	 */
	protected String codiceProcesso = "S2";
    /**
     * Written into the start log line of execute.
     */
    protected String versione = "1.0.0.0";
   

    boolean deleteFile = true;

    public ServiceExposureFtpIn() throws Exception 
    {
        super();
        try 
        {
            // The logger must exist before execute runs, since execute and both download methods
            // write through log; a failure here is rethrown, so no instance is created.
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(this.codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        } 
        catch (Exception ex) 
        {
            if(log != null) log.write("9999", "Errore nella creazione del ProcessLogger " + ex.toString());
            throw ex;
        }
    }


    public void execute(String[] args)
        throws Exception
    {
    	try
    	{
    		int tipoFile=0;
    		
    		// Exactly one argument, the file-type keyword, is accepted; null, empty or longer
    		// arrays are logged with 0003 and rejected.
    		if((args == null) || (args.length != 1))
            {
    			log.write("0003", "Parametri non validi");
                throw new IllegalArgumentException("Parametri non validi!");
            }
    		
    		//Prendo il tipo di file da elaborare
    		if(args[0].equalsIgnoreCase("donorSLATC"))
				tipoFile=2;
    		else if(args[0].equalsIgnoreCase("donorSLA1"))
				tipoFile=1;
    		else if(args[0].equalsIgnoreCase("recipientSLA2AOM"))
				tipoFile=3;
    		else if(args[0].equalsIgnoreCase("recipientSLA2"))
				tipoFile=4;
    		else if(args[0].equalsIgnoreCase("recipientSLATC"))
				tipoFile=5;
    		else if(args[0].equalsIgnoreCase("KENA_SFTP"))
				tipoFile=6;
    		else
    		{
    			// Keywords match ignoring case, so "kena_sftp" also selects type 6; anything else
    			// ends here, so the switch only sees values 1 to 6.
    			log.write("0003", "Parametri non validi");
                throw new IllegalArgumentException("Parametri non validi!");
            }
    		
    		log.write("0001", " versione " + versione + " tipoFile="+tipoFile);

    		// Types 1 to 5 share doGetFiles against the same host and remote directory and differ
    		// only in filename prefix; type 6 uses its own host, user, directory and prefixes.
    		switch (tipoFile)
    		{
    			case 1:doGetFiles(1,"Ritardi di Validazione_Virtuali_");break;
    			case 2:doGetFiles(2,"MA_TCR_Donating");break;
    			case 3:doGetFiles(3,"MNP_Virtuali_Recipient_AOM-VIRT_from_");break;
    			case 4:doGetFiles(4,"MNP_Virtuali_Recipient_INTERNO-VIRT_from_");break;
    			case 5:doGetFiles(5,"ALL_TCR_Recipient_last_sem");break;
    			case 6:doGetFilesKena();break;
    			default: throw new IllegalArgumentException("Tipo file errato: "+tipoFile);
    		
    		} 
    		
    		log.write("0002", "");
    	}
    	catch(Exception ex)
        {
            // Every failure is logged with 0003 and rethrown unchanged, so the caller still sees
            // the original exception.
            ex.printStackTrace();
            log.write("0003", "");
            throw ex;
        }
        
    }
    
    private void doGetFilesKena()  throws Exception
    {
    	
    	log.write("0002", "Start doGetFilesKena");
    	SftpManager ftpManager = null;
        try
        {
            try
            {
               // Authenticates on port 22 with a private key, its passphrase and a known-hosts
               // file; a connection failure is logged as 2504 and rethrown before any listing
               // happens.
               ftpManager = new SftpManager(Resources.getSFTP_PRIVATEKEY_PATH(),
                		Resources.getSFTP_PRIVATEKEY_PASSPHRASE(),Resources.getSe_Kena_Get_User(),
                		Resources.getSe_Kena_Get_Host(),"22",Resources.getSFTP_KNOWNHOSTS());
            	
            }
            catch(Exception ex)
            {
            	log.write("2504", "ServiceExposure - "+ex.toString());
                throw ex;
            }
            
        	log.write("0002", "Connessione stabilita");
            try
            {
                String infile=null;
        		
        		String listaFiles[] = ftpManager.getListaFiles(Resources.getSe_Kena_RemoteDir());
        		
        		log.write("0002", "Ottenuta la lista file "+listaFiles);
        		for(int i=0; i<listaFiles.length; i++)
        		{

        			infile=listaFiles[i];
        			log.write("0002", "Filename in analisi "+infile);
        			
        			// Keeps only names that start with a Kena prefix and are not already marked
        			// ".downloaded" or ".tmp"; a matching name ending in ".downloaded" is skipped.
        			if(!isKenaFile(infile) ||  (infile.endsWith(".downloaded")) || (infile.endsWith(".tmp")))
        			{
        				log.write("0002","Il file non è stato processato");
        				continue;
        			}
        			
        			log.write("9999","RICEVO IL FILE "+Resources.getPATH_FILE_IN()+infile);
        			// The download comes before the rename, so a file is marked done on the server
        			// only once the local copy exists; if get throws, the remote name stays
        			// unchanged and the next run tries it again.
        			ftpManager.get(Resources.getSe_Kena_RemoteDir(),infile,new File(Resources.getPATH_FILE_IN()+infile));
        			ftpManager.rename(Resources.getSe_Kena_RemoteDir(), infile, infile+".downloaded");
        			log.write("0002", "Filename processato correttametne");
        			
        		}
            		
        		if(ftpManager != null ) ftpManager.release();
            }
            catch(Exception ex)
            {
                log.write("2512", "Exception " + ex.toString());
                throw ex;
            }
        }
        catch(Exception ex)
        {
            log.write("2512", "Exception " + ex.getMessage());
            throw ex;
        }
        finally
        {
        	// Also runs when listing or transfer throws, so the connection is released on failure.
        	if(ftpManager != null ) ftpManager.release();
        }
    }
    /**
     * True when the name starts with any of the five prefixes read from Resources.
     */
    private boolean isKenaFile(String fileName){
            return (fileName.startsWith(Resources.getKena_input_15())||
                            fileName.startsWith(Resources.getKena_input_18())||
                            fileName.startsWith(Resources.getKena_input_21())||
                            fileName.startsWith(Resources.getKena_input_PIC())||
                            fileName.startsWith(Resources.getKena_input_VAL()));
    			
		}
   
    /**
     * Connects to the general host and directory, and downloads and marks every file whose name
     * starts with fileNamePrefix.
     */
    private void doGetFiles(int tipoFile,String fileNamePrefix)  throws Exception
    {
    	
    	SftpManager ftpManager = null;
        try
        {
            try
            {
            	ftpManager = new SftpManager(Resources.getSFTP_PRIVATEKEY_PATH(),
                		Resources.getSFTP_PRIVATEKEY_PASSPHRASE(),Resources.getSe_Get_User(),
                		Resources.getSe_Get_Host(),"22",Resources.getSFTP_KNOWNHOSTS());
            }
            catch(Exception ex)
            {
            	log.write("2504", "ServiceExposure - "+ex.toString());
                throw ex;
            }
            
            try
            {
                String infile=null;
        		String listaFiles[] = ftpManager.getListaFiles(Resources.getSe_RemoteDir());
        		
        		for(int i=0; i<listaFiles.length; i++)
        		{
        			infile=listaFiles[i];
        			
        			
        			// For example, with prefix "MA_TCR_Donating", "MA_TCR_Donating_a.csv" is
        			// fetched, while "MA_TCR_Donating_a.csv.downloaded" and any name without the
        			// prefix are skipped.
        			if(!(infile.startsWith(fileNamePrefix) && (!infile.endsWith(".downloaded")&&(!infile.endsWith(".tmp")))))
        				continue;
        			
        			
        			log.write("9999","RICEVO IL FILE "+Resources.getPATH_FILE_IN()+infile);
        			
        			// The local path is PATH_FILE_IN joined directly to the remote name with no
        			// separator added, so the configured path must end with one.
        			ftpManager.get(Resources.getSe_RemoteDir(),infile,new File(Resources.getPATH_FILE_IN()+infile));
        			
        			
        			ftpManager.rename(Resources.getSe_RemoteDir(), infile, infile+".downloaded");
        			
        			
        		}
            		
        		if(ftpManager != null) ftpManager.release();
            }
            catch(Exception ex)
            {
                // Listing and transfer errors are logged here as 2512; connection errors were
                // already logged as 2504, so the outer catch only rethrows.
                log.write("2512", ""+ex.toString());
                throw ex;
            }
        }
        catch(Exception ex)
        {
            throw ex;
        }
        finally
        {
        	if(ftpManager != null) ftpManager.release();
        }
    }

    /**
     * Builds the logging settings from Resources, using the runtime class name as the process
     * name.
     */
    public LogInfo getLogInfo()
        throws Exception
    {
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

    public boolean requiredTX()
    {
        return false;
    }

}
