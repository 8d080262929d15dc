/*
 * Triggers activation handling in the GispController singleton as stateless process HM and logs
 * each run through a ProcessLogger. Unlike the file senders, it does not extend
 * InternalSenderProcess, and execute ignores its arguments.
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
 * @ejb:bean display-name="GispAttMvno" jndi-name="mnp.internalflow.out.GispAttMvno"
 *           name="GispAttMvno" local-jndi-name="mnp.internalflow.out.GispAttMvno"
 *           type="Stateless" view-type="both"
 *           impl-class-name="mnp.internalflow.out.GispAttMvnoEJBImpl"
 *           remote-class="mnp.internalflow.out.IGispAttMvno"
 * @ejb:interface generate="local" extend=""  local-extends="javax.ejb.EJBLocalObject" 
 *
 *
 */
public class GispAttMvno implements ProcessIF, Loggable {
	private ProcessLogger log;
	private String codiceProcesso = "HM";
	private String versione = "2.0.1.1";


	public GispAttMvno() throws Exception{
		super();

		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);

			// A logger failure is printed and rethrown, so the bean cannot be created without one.
			log = new ProcessLogger(logProcess);			
		}
		catch(Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");							
			throw ex;
		}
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

	/**
	 *  @param String args[]
	 *  @throws Exception
	 *  @ejb:interface-method view-type="both"
	 */
	public void execute(String[] args) throws Exception {
		try{
			log.write("0001", " versione " + this.versione);

			// All the work happens in the controller. Any exception it raises is logged with its
			// text, printed to standard error and rethrown to the caller.
			GispController.getInstance().elaboraAttivazione();

			log.write("0002", "");
		}
		catch(Exception ex) {
			log.write("0003", "" + ex.toString());		
			ex.printStackTrace();
			throw ex;
		}

	}

	public boolean requiredTX() {
		return false;
	}

}
