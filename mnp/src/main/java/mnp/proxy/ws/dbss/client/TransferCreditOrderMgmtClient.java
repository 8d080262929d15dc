/*
 * Sends the port-in credit transfer request to the prepaid transfer credit order management SOAP
 * service. The constructor reads the endpoint URL and timeout from Resources and opens a
 * ProcessLogger. callPortInCredit then builds a stub per call, sets its address and timeout, and
 * sends a header with the current date and time, source system DBC and three identifiers from new
 * TIDs. The header travels in a HeaderTypeHolder, the JAX-RPC form for an in/out parameter.
 * Failures are logged and rethrown.
 */
package mnp.proxy.ws.dbss.client;

import dbss_goa.mobileprepaidmnptransfercreditordermgmt.UpdatePortinCreditTransferRequest;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.mnp.ws.dbss.client.CreditOrderMgmt_Impl;
import it.zentera.mnp.ws.dbss.client.MobilePrepaidMNPTransferCreditOrderMgmtPortType;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ejb.CreateException;
import javax.xml.rpc.Stub;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.Resources;

import tim.infobus.data.TID;

public class TransferCreditOrderMgmtClient implements Loggable {
	
	
	private String url;
	private int timeOut;
    
    
	private static final int defaultTimeOut = 30000;
	private static final String dateFormat = "yyyy-MM-dd";
	private static final String timeFormat = "HH:mm:ss";
	
	
	protected ProcessLogger log;
	
	/**
	 * Process code passed to the LogProcess created in the constructor.
	 */
	protected String codiceProcesso = "PV"; 
	private static final String SYSTEM_DBC = "DBC";
	
	protected String versione = "1.0.0.0";
	
	
	 
	/**
	 * Same start-up order as the other clients: logger first, then the URL, where an empty value
	 * aborts with an exception. Then comes the timeout, where an unparsable value such as "abc"
	 * falls back to 30000.
	 */
	public TransferCreditOrderMgmtClient() throws Exception {
		
		try {
			
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
			
		} catch (Exception ex) {
			
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + TransferCreditOrderMgmtClient.class + " - " + ex.toString());
			throw new CreateException();
		}
		
		log.write("0001", " versione " + versione);
		
		
		url = Resources.getURL_WS_TRANSFER_CREDIT_ORDER_MGMT();
		if ("".equals(url)) {
			log.write("0003", "");
			throw new Exception("errore in creazione client - impossibile recuperare url del ws da properties");
		}
		

		String timeOutStr = Resources.getTIMEOUT_WS_TRANSFER_CREDIT_ORDER_MGMT();
		
		log.write("9999", " TransferCreditOrderMgmtClient - url: " + url + " - timeOut: " + timeOutStr);

		
		try {
			
			timeOut = Integer.parseInt(timeOutStr);
			
		} catch (NumberFormatException nfe){
			log.write("9999", " Impossibile recuperare property timeout - impostato valore di default: " + defaultTimeOut);
			timeOut = defaultTimeOut;
		}
		
	}
	
	
	
	
	 
	public String getUrl() {
		return url;
	}
	
	
	

	/**
	 * Loggable description built from the runtime class name and the log settings in Resources.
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
	
	
	
	/** Notifica per Trasferimento di credito
	 */
	public void callPortInCredit(UpdatePortinCreditTransferRequest req) throws Exception {
		
		try {
			
			
			// A new service and stub on every call, with the address and timeout set explicitly
			// before use.
			CreditOrderMgmt_Impl service = new CreditOrderMgmt_Impl();
			MobilePrepaidMNPTransferCreditOrderMgmtPortType endPoint = 
				service.getMobilePrepaidMNPTransferCreditOrderMgmtPortTypeEndpoint1();
			
			((Stub)endPoint)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);
			((Stub)endPoint)._setProperty("weblogic.wsee.transport.connection.timeout", timeOut);

		    HeaderType header = new HeaderType();

	    	// Date and time come from one Date so they agree. Formatters are created per call
	    	// since SimpleDateFormat is not thread-safe.
	    	Date date =  new Date();
	    	
	        InteractionDateType idt = new InteractionDateType();
	        idt.setDate((new SimpleDateFormat(dateFormat)).format(date));
	        idt.setTime((new SimpleDateFormat(timeFormat)).format(date));
	        header.setInteractionDate(idt);
	        header.setSourceSystem(SYSTEM_DBC);

	        header.setMessageID(new TID().toString());
	        header.setBusinessID(new TID().toString());
	        header.setTransactionID(new TID().toString());
	    	
			// The holder lets the service return a header in place of the one sent; this method
			// does not read it back after the call.
			HeaderTypeHolder holder = new HeaderTypeHolder(header);
			// In this operation the header holder comes first and the request second, the reverse
			// of the other clients' operations.
			endPoint.portinTrasferCredit(holder, req);
			log.write("0002", "Invio effettuato correttamente per [TransferCreditOrderMgmtClient.portinTrasferCredit]");
			
		} catch (Exception e) {
			
			log.write("0003", "eccezione durante l'invocazione del ws [TransferCreditOrderMgmtClient.portinTrasferCredit]: " + e);
			throw e;
		}
	}


	 
}
