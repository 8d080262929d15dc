/*
 * Builds a process logger tagged with code "S1" in the constructor, and on each execute call hands
 * the work to FTPFiles.execute, writing log entries before and after it. Any failure is logged as
 * "0003" and rethrown to the scheduler; requiredTX returns false.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.FTPFiles;
import mnp.utility.Resources;

public class ServiceExposureCoopHybridOut extends InternalSenderProcess  implements Loggable, ProcessIF 
{

	protected ProcessLogger log = null;
	protected String codiceProcesso = "S1";
	protected String versione = "1.0.0.0";

	public ServiceExposureCoopHybridOut() throws Exception 
	{
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch(Exception e) {
			System.out.println("Errore nella creazione del ProcessLogger"+e.toString());
			throw e;
		}
	}




	public void execute(String[] args) throws Exception
	{
		try {
			log.write("0002", "START execute ftpFiles");
            FTPFiles ftpFiles = new FTPFiles();
            String [] arg = new String[1];
            // FTPFiles.execute receives a one-element array holding a single space, not an empty
            // array.
            arg[0] = " ";
            ftpFiles.execute(arg);



			log.write("0002", "Fine START execute ftpFiles");
		} catch(Exception e) {
			// The failure entry carries no detail text; the exception itself propagates unchanged.
			log.write("0003", "");
			throw e;
		} //tryCatch
	}
	
	public boolean requiredTX() {
		return false;
	}

	@Override
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

}
