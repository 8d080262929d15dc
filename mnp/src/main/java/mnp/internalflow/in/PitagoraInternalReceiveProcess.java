/*
 * Wraps the inherited file helpers for a caller that supplies the file names and paths itself.
 * loadFile returns the raw lines of the given file with the success suffix appended. deleteFile
 * removes a file from the configured input path, using the backup path the caller passes, and the
 * logger is used only when that fails.
 */
package mnp.internalflow.in;

import java.util.Vector;

import mnp.log.ProcessLogger;
import mnp.utility.Resources;

public class PitagoraInternalReceiveProcess extends InternalReceiverProcess{

	private ProcessLogger log;

    public PitagoraInternalReceiveProcess(ProcessLogger log) {
        super(false);
        
        if(log != null){
        	this.log= log;
        }
       
    }
    
	public Vector loadFile(String fileName,String path)throws Exception{
		return getContenutoFile(fileName + Resources.getSUFFIX_FTP_FILE_OK(),path);
    }
    
	/**
	 * Unlike loadFile, the source folder is always the configured input path; a null name skips
	 * deletion without any error.
	 */
	public void deleteFile(String nomeFile 
			,String backupPath) throws Exception{
		if(nomeFile != null && !deleteFile(Resources.getPATH_FILE_IN(),nomeFile, Resources.getSUFFIX_FTP_FILE_OK(),backupPath)){
			    	log.write("0021", " dei dati o quello di sincronizzazione nomefile:"+ nomeFile);
			    	log.write("9999", "ATTENZIONE! I dati del file "+nomeFile+" sono stato immagazzinati sul DB, ma non e' stato possibile eliminare il file dei dati o quello di sincro" );
			    	throw new Exception("Impossibile eliminare il file");
		}
	    
    }    
}
