/*
 * Runs an FTP transfer step by handing all the work to mnp.utility.FTPFiles. The constructor
 * builds a ProcessLogger tagged with process code S1. execute logs a start record, runs FTPFiles
 * and logs again. getLogInfo supplies the log path and log types from Resources.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.Resources;

public class CccMcdbOut extends InternalSenderProcess implements Loggable,
		ProcessIF {

	protected ProcessLogger log;

	protected String codiceProcesso = "S1";

	protected String versione = "1.0.0.0";

	/**
	 * If the ProcessLogger cannot be built, the error is printed and the constructor rethrows it,
	 * so no instance exists without a logger for execute to use.
	 */
	public CccMcdbOut() throws Exception {
		super();
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out
					.println("Errore nella creazione del ProcessLogger"
							+ ex.toString());
			throw ex;
		}

	}

	public void execute(String[] args) throws Exception {
		try {
			log.write("0002", "START execute CccMcdbOut");
			mnp.utility.FTPFiles ftpFiles = new mnp.utility.FTPFiles();
			String arg[] = new String[1];
			// The incoming args are ignored: FTPFiles always receives exactly one argument, a
			// single space.
			arg[0] = " ";
			ftpFiles.execute(arg);
			log.write("0002", "Fine START execute ftpFiles");

		} catch (Exception ex) {
			// Any failure, including one inside FTPFiles, is logged as 0003 and rethrown to the
			// caller.
			log.write("0003", "");
			throw ex;
		}
	}

	public boolean requiredTX() {
		return false;
	}

	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(mnp.utility.Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

}
