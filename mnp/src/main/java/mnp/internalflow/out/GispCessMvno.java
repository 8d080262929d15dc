/*
 * Runs cessation handling through GispController.getInstance().elaboraCessazione() as stateless
 * process HL. The run is logged through the ProcessLogger created in the constructor, and the
 * arguments are ignored.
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
 * @ejb:bean display-name="GispCessMvno" jndi-name="mnp.internalflow.out.GispCessMvno"
 *           name="GispCessMvno" local-jndi-name="mnp.internalflow.out.GispCessMvno"
 *           type="Stateless" view-type="both"
 *           impl-class-name="mnp.internalflow.out.GispCessMvnoEJBImpl"
 *           remote-class="mnp.internalflow.out.IGispCessMvno"
 * @ejb:interface generate="local" extend=""  local-extends="javax.ejb.EJBLocalObject" 
 *
 *
 */
public class GispCessMvno implements Loggable, ProcessIF {

	private ProcessLogger log;
	private String codiceProcesso="HL";
	private String versione = "2.0.1.1";

	public GispCessMvno() throws Exception {
		super();
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			// A logger failure is printed with its text and rethrown, so the bean cannot exist
			// without a logger.
			log = new ProcessLogger(logProcess);			
		}catch(Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger" + ex.toString());				
			throw ex;
		}

	}

	/**
	 *  @param String args[]
	 *  @throws Exception
	 *  @ejb:interface-method view-type="both"
	 */
	public void execute(String[] args) throws Exception {
		try{
			log.write("0001", " versione "+versione);
			// All processing is left to the controller. Its exceptions are logged with their text,
			// printed to standard error and rethrown.
			GispController.getInstance().elaboraCessazione();
			log.write("0002", "");
		}
		catch(Exception ex) {
			log.write("0003", ""+ex.toString());		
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
