/*
 * Sends port-out order, validation and completion notification requests to the porting-out
 * management SOAP service. The constructor loads the endpoint URL and timeout from Resources and
 * creates the ProcessLogger that all three calls write to. Each call builds a new stub, points it
 * at url with the configured timeout and attaches a header. The header carries the current date
 * and time, source system DBC, and message, business and transaction IDs each taken from its own
 * new TID. Nothing is read from stored headers, unlike the result calls in DBSSClient.
 */
package mnp.proxy.ws.dbss.client;

import it.ixdevex.soa.portingoutmgmt.NotifyPortoutRequest;
import it.ixdevex.soa.portingoutmgmt.PortoutOrderRequest;
import it.ixdevex.soa.portingoutmgmt.ValidatePortoutRequest;
import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.zentera.mnp.ws.dbss.client.PortingOutPortType;
import it.zentera.mnp.ws.dbss.client.PortoutService_Impl;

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

public class PortingOutMgmtClient implements Loggable {
	
	
	/**
	 * Set on every stub in place of the generated service's own endpoint; an empty property value
	 * stops construction.
	 */
	private String url;
	/**
	 * Either the parsed timeout property or defaultTimeOut.
	 */
	private int timeOut;
    
    
	private static final int defaultTimeOut = 30000;
	private static final String dateFormat = "yyyy-MM-dd";
	private static final String timeFormat = "HH:mm:ss";
	
	
	protected ProcessLogger log;
	
	/**
	 * Process code passed to the LogProcess built in the constructor.
	 */
	protected String codiceProcesso = "PS"; 
	private static final String SYSTEM_DBC = "DBC";
	
	protected String versione = "1.0.0.0";
	
	
	 
	/**
	 * The ProcessLogger is created first since every later step logs. If that fails, the cause is
	 * printed to standard output and a CreateException is thrown instead.
	 */
	public PortingOutMgmtClient() throws Exception {
		
		try {
			
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
			
		} catch (Exception ex) {
			
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + PortingOutMgmtClient.class + " - " + ex.toString());
			throw new CreateException();
		}
		
		log.write("0001", " versione " + versione);
		
		
		url = Resources.getURL_WS_PORTING_OUT_MGMT();
		if ("".equals(url)) {
			log.write("0003", "");
			throw new Exception("errore in creazione client - impossibile recuperare url del ws da properties");
		}
		

		String timeOutStr = Resources.getTIMEOUT_WS_PORTING_OUT_MGMT();
		
		log.write("9999", " PortingOutMgmtClient - url: " + url + " - timeOut: " + timeOutStr);

		
		// A null or non-numeric timeout property makes parseInt throw NumberFormatException, so
		// "abc" yields 30000 while "20000" yields 20000.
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
	 * Describes this process for logging from the runtime class name and Resources settings,
	 * without using url or timeOut.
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
	
	
	
	/** Richiesta di portare via un numero.
	 */
	public void callPortoutOrder(PortoutOrderRequest req) throws Exception {
		
		// Failures are logged and rethrown, so the caller can tell that the order was not sent.
		try {
			
			
			// A new service and stub are made per call, and the address and timeout are set on
			// each one before use.
			PortoutService_Impl service = new PortoutService_Impl();
			PortingOutPortType endPoint = service.getPortingOutPortTypeEndpoint1();
			
			((Stub)endPoint)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);
			((Stub)endPoint)._setProperty("weblogic.wsee.transport.connection.timeout", timeOut);

		    HeaderType header = new HeaderType();

	    	// A single Date feeds both patterns so date and time match. Fresh SimpleDateFormat
	    	// instances avoid sharing a class that is not thread-safe.
	    	Date date =  new Date();
	    	
	        InteractionDateType idt = new InteractionDateType();
	        idt.setDate((new SimpleDateFormat(dateFormat)).format(date));
	        idt.setTime((new SimpleDateFormat(timeFormat)).format(date));
	        header.setInteractionDate(idt);
	        header.setSourceSystem(SYSTEM_DBC);

	        // All three identifiers are generated on each call and are not tied to any earlier
	        // exchange.
	        header.setMessageID(new TID().toString());
	        header.setBusinessID(new TID().toString());
	        header.setTransactionID(new TID().toString());
	        
			
			endPoint.portoutOrder(req, header);
			log.write("0002", "Invio effettuato correttamente per [PortingOutMgmt.portoutOrder]");
			
			
		} catch (Exception e) {
			
			log.write("0003", "eccezione durante l'invocazione del ws [PortingOutMgmt.portoutOrder]: " + e);
			throw e;
		}
	}
	
	
	/** Richiesta di validazione dati porting del numero in uscita
	 */
	public void callValidatePortout(ValidatePortoutRequest req) throws Exception {
		
		// Like callPortoutOrder, this rethrows every exception after logging it.
		try {
			
			
			// Setup is identical to callPortoutOrder; only the remote operation and the log text
			// differ.
			PortoutService_Impl service = new PortoutService_Impl();
			PortingOutPortType endPoint = service.getPortingOutPortTypeEndpoint1();
			
			((Stub)endPoint)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);
			((Stub)endPoint)._setProperty("weblogic.wsee.transport.connection.timeout", timeOut);

		    HeaderType header = new HeaderType();

	    	Date date =  new Date();
	    	
	        InteractionDateType idt = new InteractionDateType();
	        idt.setDate((new SimpleDateFormat(dateFormat)).format(date));
	        idt.setTime((new SimpleDateFormat(timeFormat)).format(date));
	        header.setInteractionDate(idt);
	        header.setSourceSystem(SYSTEM_DBC);

	        // Again each identifier comes from a separate new TID.
	        header.setMessageID(new TID().toString());
	        header.setBusinessID(new TID().toString());
	        header.setTransactionID(new TID().toString());
	        
			
			endPoint.validatePortout(req, header);
			log.write("0002", "Invio effettuato correttamente per [PortingOutMgmt.validatePortout]");
			
			
		} catch (Exception e) {
			
			log.write("0003", "eccezione durante l'invocazione del ws [PortingOutMgmt.validatePortout]: " + e);
			throw e;
		}
	}
	
	
	
	/** Notifica dell'evasione ordine di portabilità
	 */
	public void callNotifyPortout(NotifyPortoutRequest req) throws Exception {
		
		// Like the other two calls, this rethrows after logging, so the caller sees the failure.
		try {
			
			// Same stub and header construction as the other two calls; the request object goes to
			// the service as received.
			PortoutService_Impl service = new PortoutService_Impl();
			PortingOutPortType endPoint = service.getPortingOutPortTypeEndpoint1();
			
			((Stub)endPoint)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);
			((Stub)endPoint)._setProperty("weblogic.wsee.transport.connection.timeout", timeOut);

		    HeaderType header = new HeaderType();

	    	Date date =  new Date();
	    	
	        InteractionDateType idt = new InteractionDateType();
	        idt.setDate((new SimpleDateFormat(dateFormat)).format(date));
	        idt.setTime((new SimpleDateFormat(timeFormat)).format(date));
	        header.setInteractionDate(idt);
	        header.setSourceSystem(SYSTEM_DBC);

	        header.setMessageID(new TID().toString());
	        header.setBusinessID(new TID().toString());
	        header.setTransactionID(new TID().toString());
	        
			
			// Success is logged only after notifyPortout returns without throwing.
			endPoint.notifyPortout(req, header);
			log.write("0002", "Invio effettuato correttamente per [PortingOutMgmt.notifyPortout]");
			
		} catch (Exception e) {
			
			log.write("0003", "eccezione durante l'invocazione del ws [PortingOutMgmt.notifyPortout]: " + e);
			throw e;
		}
	}
	
	
	 
}
