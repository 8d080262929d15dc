/*
 * Validates generated message objects by reflection, calling their no-argument isValid() and
 * getTIPO_MESSAGGIO() methods, and logs the ones that fail. Both reflective calls run under one
 * static lock shared by every instance. The ProcessLogger is a static field, created lazily by
 * whichever instance first needs it, and that instance becomes its Loggable source for getLogInfo.
 */
package mnp.xml;

import java.lang.reflect.Method;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.Resources;

public class XMLFormatController implements Loggable{

	private static ProcessLogger logger;
	private boolean result;
	protected String codiceProcesso = "ER";
	private static Boolean parseSemaphore = new Boolean(true);
	public XMLFormatController() {
	}

	public void log(String id_richiesta, String msgType) {
		logger = getProcessLoggerInstance();
		if (logger != null)
			logger.write("5150", id_richiesta + " - " + msgType);
	}

	/**
	 * Returns false for an invalid object and also for any reflection or cast failure. The object
	 * must expose getTIPO_MESSAGGIO returning a Long or long, and isValid returning a Boolean or
	 * boolean. An invalid message logs code 5150 as the id and type, for example "R1 - 3". A
	 * failure logs code 5151, with type 0 if it happened before the cast.
	 */
	public boolean isValid(Object richiesta, String id_richiesta) {

		long tipoMessaggio = 0;

		try {

			// result is reset first, so a failure inside the try leaves it false instead of
			// carrying over the previous call's value.
			result = false;
			Object id = null;
			Object valid = null;
			Class c = richiesta.getClass();
			Method met = c.getMethod("isValid", null);
			Method getid = c.getMethod("getTIPO_MESSAGGIO", null);

			// the generated binding objects are not safe for concurrent validation
			synchronized (parseSemaphore){
				id = getid.invoke(richiesta, null);
				valid = met.invoke(richiesta, null);
			}
			
			tipoMessaggio = ((Long) id).longValue();
			result = ((Boolean) valid).booleanValue();
			
			if (!result) {
				logger = getProcessLoggerInstance();
				if (logger != null)
					logger.write("5150", id_richiesta + " - " + tipoMessaggio);
			}

		} catch (Exception e) {
			logger = getProcessLoggerInstance();
			if (logger != null)
				logger.write("5151", id_richiesta + " - " + tipoMessaggio);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The exception is only printed, so this can return null when logger construction fails.
	 */
	private ProcessLogger getProcessLoggerInstance(){
		
		try {
			if(logger==null){
				LogProcess logProcess = new LogProcess();
				logProcess.setCodice(null);
				logProcess.setProcess(this);
				logger = new ProcessLogger(logProcess);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logger;
	}	
	
	/**
	 * Builds fresh settings from Resources on each call. The process name is the runtime class
	 * name, so a subclass logs under its own name.
	 */
	@Override
	public LogInfo getLogInfo() throws Exception {
		
		LogInfo logInfo = new LogInfo();
    	logInfo.setLogPath(Resources.getLogPath());
    	logInfo.setProcess(getClass().getName());
		logInfo.setTypeDebug(Resources.getTypeDebug());
    	logInfo.setTypeError(Resources.getTypeError());
    	logInfo.setTypeInfo(Resources.getTypeInfo());
		return logInfo;
	}	
}
