/*
 * Runs donor-side cessation handling through the GispController singleton as stateless process HK:
 * first elaboraCessazioneDonAbb, then elaboraCessazioneDonPp. The constructor builds the
 * ProcessLogger that records each run, and execute ignores its arguments.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.gisp.GispController;
import mnp.utility.Resources;

/**
 * @ejb:bean display-name="GispCessDonorStd" jndi-name="mnp.internalflow.out.GispCessDonorStd"
 *           name="GispCessDonorStd" local-jndi-name="mnp.internalflow.out.GispCessDonorStd"
 *           type="Stateless" 
 *           view-type="local"
 *           impl-class-name="mnp.internalflow.out.GispCessDonorStdEJBImpl"
 *           remote-class="mnp.internalflow.out.IGispCessDonorStd"
 * @ejb:interface generate="local" extend=""  local-extends="javax.ejb.EJBLocalObject" 
 *
 *
 */
public class GispCessDonorStd implements Loggable, ProcessIF {

	private ProcessLogger log;
	private String codiceProcesso = "HK";
	private String versione = "2.0.1.1";

	public GispCessDonorStd() throws Exception{
		super();

		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);

			// If the logger cannot be built, the error text is printed and the exception rethrown,
			// so no instance is created.
			log = new ProcessLogger(logProcess);	
		}
		catch(Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger" + ex.toString());							
			throw ex;
		}
	}

	/**
	 *  Elabora le cessazioni donor per abbonati e per prepagati.
	 *  @param String args[]
	 *  @throws Exception
	 *  @ejb:interface-method 
	 */
	public void execute(String[] args) throws Exception {
		try{
			log.write("0001", " versione " + this.versione);
			GispController.getInstance().elaboraCessazioneDonAbb(); 
			// Reached only if the first step returned normally; an exception there skips this call
			// and goes straight to the handler.
			GispController.getInstance().elaboraCessazioneDonPp(); 
			log.write("0002", "");
		}
		catch(Exception ex) {
			// The exception text goes into the log entry, the stack trace to standard error and
			// the exception itself back to the caller.
			log.write("0003", "" + ex.toString());		
			ex.printStackTrace();
			throw ex;
		}
		
	}

	public boolean requiredTX() {
		return false;
	}

	/**
	 * @return LogInfo
	 * @ejb:interface-method view-type="both"
	 */ 
	public LogInfo getLogInfo(){				
		LogInfo logInfo = new LogInfo();	
		// The runtime class name is reported, so a subclass shows its own name.
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	} 
}
