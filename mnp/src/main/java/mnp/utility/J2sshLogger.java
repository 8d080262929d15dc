/*
 * Adapts the SSH library's Logger interface onto the application's ProcessLogger, writing every
 * message under code "9999" whatever its level or source. It also implements Loggable, taking the
 * log path and type settings from Resources.
 */
package mnp.utility;

import com.sshtools.logging.Logger;
import com.sshtools.logging.LoggerLevel;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;

public class J2sshLogger implements Logger, Loggable
{
	LoggerLevel level; 
	protected ProcessLogger log;
	
	protected String codiceProcesso="ZH";
	protected String versione = "1.0";

    /**
     * Field initializers run before this body, so codiceProcesso is "ZH" here; a subclass that
     * assigns it in its own initializer does so only after the logger is built.
     */
    public J2sshLogger(LoggerLevel logLevel) throws Exception
    {
       level = logLevel;
       LogProcess logProcess = new LogProcess();
       logProcess.setCodice(codiceProcesso);
       logProcess.setProcess(this);
       log = new ProcessLogger(logProcess); 
    }

@Override
public boolean isLevelEnabled(LoggerLevel level) {
	// Enabled when the configured level's enum position is at or after the queried one; the
	// parameter shadows the field, hence this.level.
	return (  this.level.ordinal() >= level.ordinal()) ;
	
}

@Override
public void log(LoggerLevel level, Object source, String msg) {
	log.write("9999", msg);
	
}

@Override
public void log(LoggerLevel level, Object source, String msg, Throwable t) {
	log.write("9999", msg);
	// Only the throwable's message is written, not its stack trace.
	log.write("9999", "Exception " + t.getMessage());
	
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
