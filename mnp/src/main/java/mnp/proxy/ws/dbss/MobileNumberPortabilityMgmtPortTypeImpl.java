/*
 * Exposes the portIn and portOutCredit SOAP operations on a WebLogic endpoint and passes each
 * request body to the DBSSController singleton inside its own user transaction. Both operations
 * follow the same path: they log the call, begin a transaction, run the controller step, treat a
 * rolled-back status as a timeout, and then commit. Any exception is logged and triggers a
 * rollback, and the operation still returns normally. The ProcessLogger built in the constructor
 * is the only state the operations share, and it is tagged with this class as its Loggable source.
 */
package mnp.proxy.ws.dbss;

import selvotec.soa.mobilenumberportabilitymgmt.x20150511.PortInRequest;
import selvotec.soa.mobilenumberportabilitymgmt.x20150511.PortOutCreditRequest;

import it.ixdevex.soa.soap.soapheader.HeaderType;

import javax.jws.HandlerChain;
import javax.jws.WebService;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.exception.jms.UnknownQueueSystemException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.dbss.DBSSController;
import mnp.utility.Resources;

import weblogic.jws.WLHttpTransport;

@WebService(serviceName = "MobileNumberPortabilityMgmt-1.0", targetNamespace = "http://selvotec/SOA/MobileNumberPortabilityMgmt", endpointInterface = "mnp.proxy.ws.dbss.MobileNumberPortabilityMgmtPortType")
@HandlerChain(file = "handler.config.xml", name = "portInChain")
@WLHttpTransport(contextPath = "wsdbss", serviceUri = "MobileNumberPortabilityMgmt", portName = "MobileNumberPortabilityMgmt")
public class MobileNumberPortabilityMgmtPortTypeImpl implements
		MobileNumberPortabilityMgmtPortType, Loggable {
	
	/**
	 * Process code stored in the LogProcess, which tags the ProcessLogger built in the
	 * constructor.
	 */
	private final String codiceLog = "MM";
	private String versione = "1.0";
	private ProcessLogger log = null;
	
	/**
	 * If the ProcessLogger cannot be built, the exception is only printed, so log keeps its null
	 * initial value and the instance is still created.
	 */
	public MobileNumberPortabilityMgmtPortTypeImpl() {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceLog);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);			
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger per MobileNumberPortabilityMgmtPortTypeImpl");
		}

		System.out.println("Created WS for DBSS: [MobileNumberPortabilityMgmtPortTypeImpl]");
	}
	
	/**
	 * Loggable callback: it reports this class's name together with the log path and the
	 * info/debug/error types read from Resources.
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());		
		return logInfo;
	}

	/**
	 * The body goes to acquisisciDaDbss inside a transaction begun here, and every failure is
	 * logged and rolled back rather than propagated, so the SOAP caller receives no fault.
	 */
	public void portIn(HeaderType Header, PortInRequest body) {
		this.log.write("0001", "Ricezione richiesta PortIn. Versione [" + versione + "]");
		this.log.write("9999" ,"ARRIVATA RICHIESTA SU ["+
								this.getClass().getName()+
								"] OPERATION [portIn]"+
								" HEADER ["+Header+"]"+
								" BODY ["+body+"]");
		UserTransaction uTX = null;
		UserTransactionUtility trans = null;
		try {
			uTX = UserTransactionUtility.beginUserTransaction();
			DBSSController dbssController = DBSSController.getInstance();
			dbssController.acquisisciDaDbss(body);
			// The controller step can outlast the transaction timeout, and the status then reads
			// STATUS_ROLLEDBACK. Throwing here sends that case to the rollback path instead of
			// attempting a commit.
			if (uTX.getStatus() == Status.STATUS_ROLLEDBACK) {
				throw new Exception("TIME OUT DURANTE L'ACQUISIZIONE");				
			}
			UserTransactionUtility.endUserTransaction(uTX,true);
		} catch (UnknownQueueSystemException ue) {
			this.log.write("9999", "Exception in portIn " + ue.getMessage());
			ue.printStackTrace();
			this.rollback(uTX);
		} catch (Exception e) {
			this.log.write("9999", "Exception in portIn " + e.getMessage());
			e.printStackTrace();
			this.rollback(uTX);
		}
		this.log.write("0002", "Termine gestione richiesta PortIn");
	}
	
	/**
	 * Same transaction and error pattern as portIn, but the body is handled by
	 * gestisciTrasferimentoCredito.
	 */
	public void portOutCredit(HeaderType Header,
			PortOutCreditRequest body) {
		
		this.log.write("0001", "Ricezione richiesta PortOutCredit. Versione [" + versione + "]");
		this.log.write("9999" ,"ARRIVATA RICHIESTA SU ["+
								this.getClass().getName()+
								"] OPERATION [PortOutCredit]"+
								" HEADER ["+Header+"]"+
								" BODY ["+body+"]");

		UserTransaction uTX = null;
		UserTransactionUtility trans = null;
		try {
			uTX = UserTransactionUtility.beginUserTransaction();
			DBSSController dbssController = DBSSController.getInstance();
			dbssController.gestisciTrasferimentoCredito(body);
			if (uTX.getStatus() == Status.STATUS_ROLLEDBACK) {
				throw new Exception("TIME OUT DURANTE CHIAMATA");				
			}
			UserTransactionUtility.endUserTransaction(uTX,true);
		}  catch (UnknownQueueSystemException ue) {
			this.log.write("9999", "Exception in portOutCredit " + ue.getMessage());
			ue.printStackTrace();
			this.rollback(uTX);
		} catch (Exception e) {
			this.log.write("9999", "Exception in portOutCredit " + e.getMessage());
			e.printStackTrace();
			this.rollback(uTX);
		}
		this.log.write("0002", "Termine gestione richiesta PortOutCredit");
	}		   
	/**
	 * uTX is null when beginUserTransaction itself failed, so there is nothing to end. Exceptions
	 * are swallowed so that the calling operation still writes its closing log line.
	 */
	private void rollback(UserTransaction uTX) {
		try {
			if(uTX != null) {
				UserTransactionUtility.endUserTransaction(uTX,false);
			}
		} catch (Exception e) {
			// errors during rollback are ignored
		}
	}
	
	
	
}
