/*
 * Scheduled process that hands all of its work to FTPFiles.execute and brackets that call with log
 * messages. The logger is created in the constructor under process code S1.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.FTPFiles;
import mnp.utility.Resources;

public class KenaMobileOut extends InternalSenderProcess implements Loggable, ProcessIF {
  
 	protected ProcessLogger log;
	protected String codiceProcesso = "S1";
	protected String versione = "1.0.0.0";
  
	/**
	 * A failure to build the logger is printed with its cause and rethrown.
	 */
	public KenaMobileOut() throws Exception{
		try{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		}catch(Exception ex){	 
			System.out.println("Errore nella creazione del ProcessLogger" + ex.toString());
			 throw ex;
		}
	}
  
	public void execute(String[] args) throws Exception {
		try{      
      log.write("0002", "START execute ftpFiles");
			FTPFiles ftpFiles = new FTPFiles();
			// FTPFiles.execute receives a one-element array holding a single blank string.
			String arg[] = new String[1];
			arg[0] = " ";
			ftpFiles.execute(arg);    
      log.write("0002", "Fine START execute ftpFiles");        
    }catch(Exception ex){
    	// Any failure from FTPFiles is logged under code 0003 and rethrown to the scheduler.
    	log.write("0003", "");
    	throw ex;
    }
	}
  
	public boolean requiredTX(){
    	return false;
  	}
  
 	@Override
 	public LogInfo getLogInfo() throws Exception {
	    
	    // Same settings as the other processes, with the runtime class name as the process name.
	    LogInfo logInfo = new LogInfo();
	    logInfo.setProcess(this.getClass().getName());
	    logInfo.setLogPath(Resources.getLogPath());
	    logInfo.setTypeInfo(Resources.getTypeInfo());
	    logInfo.setTypeDebug(Resources.getTypeDebug());
	    logInfo.setTypeError(Resources.getTypeError());
	    return logInfo;
	  }
}
