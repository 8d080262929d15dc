/*
 * Builds and sends a line-cessation request to a SOAP web service through a JAX-RPC stub. The
 * constructor sets up the process logger, then reads the endpoint URL and connection timeout from
 * Resources into fields used by every later call. Each createRequest overload turns one database
 * record into a RequestType carrying a list of name/value parameters.
 * iBK50RichiestaCessazioneLineaDonor then stamps a fresh header onto that request and sends it to
 * the stored endpoint. The usual order is constructor, then createRequest, then the send method,
 * whose response is returned unchanged.
 */
package mnp.proxy.ws.gisp.client;

import com.tibco.tns.bw.json.x1698392386014.HeaderType;
import com.tibco.tns.bw.json.x1698392386014.MessageType;
import com.tibco.tns.bw.json.x1698392386014.RequestParameters_Type;
import com.tibco.tns.bw.json.x1698392386014.RequestType;
import com.tibco.tns.bw.json.x1698420077301.IBK50ResponseElementType;

import it.zentera.mnp.ws.gisp.client.IBK50_Service0_Impl;
import it.zentera.mnp.ws.gisp.client.RichiestaCessazioneLineaDonorPortType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.ejb.CreateException;
import javax.xml.rpc.Stub;

import mnp.database.hb.dto.MnpGispCessOutDonAbb;
import mnp.database.hb.dto.MnpGispCessOutDonPp;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.DateUtils;
import mnp.utility.Resources;

import tim.infobus.data.TID;

public class GISPClient implements Loggable{
	
	/**
	 * Endpoint address read once in the constructor and set on each new stub created by the send
	 * method.
	 */
	private String url;
	/**
	 * Value of the stub's connection-timeout property; it falls back to defaultTimeOut when the
	 * configured value is not an integer.
	 */
	private int timeOut;
	private static final int defaultTimeOut = 30000;
	
	/**
	 * Formats for the header's separate date and time fields; a local time of 9:05:07 becomes
	 * "09:05:07".
	 */
	private static final String dateFormat = "yyyy-MM-dd";
	private static final String timeFormat = "HH:mm:ss"; 

	protected ProcessLogger log;
	protected String codiceProcesso = "MS";
	/**
	 * Used as both the header's source system and its channel.
	 */
	private static final String SYSTEM_DBC = "DBC";

	protected String versione = "1.0.0.0";
	
	/**
	 * The logger is created first because every later step, including the error paths, writes to
	 * it.
	 */
	public GISPClient() throws Exception {
      
      try {
          LogProcess logProcess = new LogProcess();
          logProcess.setCodice(codiceProcesso);
          logProcess.setProcess(this);
          log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
          ex.printStackTrace();
          System.out.println("Errore nella creazione del ProcessLogger, classe:" + GISPClient.class + " - " + ex.toString());
          // The original exception is only printed, then replaced by a CreateException that
          // carries no cause.
          throw new CreateException();
        }
        log.write("0001", " versione " + versione);
      
      url = Resources.getURL_WS_GISP_CESS_DONOR();
      // An empty URL stops construction, so no instance exists without an endpoint.
      if ("".equals(url)) {
        log.write("0003","");
        throw new Exception("errore in creazione client - impossibile recuperare url del ws da properties");
      }
      
      String timeOutStr = Resources.getTIMEOUT_WS_GISP_CESS_DONOR();
      log.write("9999"," dbss client - url: " + url + " - timeOut: " + timeOutStr);
      try{
    	  // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text. For
    	  // example, "45000" gives 45000, while "abc" or a missing property gives 30000.
    	  timeOut = Integer.parseInt(timeOutStr);
      }catch(NumberFormatException nfe){
    	  log.write("9999"," impossibile recuperare property timeout - impostato valore di default: " + defaultTimeOut);
    	  timeOut = defaultTimeOut;
      }
}

	/**
	 * Supplies logging settings from Resources. The process name is the runtime class name, so a
	 * subclass logs under its own name.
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
	 * Creates a new service and port on every call, points the stub at the configured URL and
	 * timeout, then sends the request. Any header already on body is overwritten. Exceptions from
	 * the stub or the remote call propagate to the caller.
	 */
	public IBK50ResponseElementType iBK50RichiestaCessazioneLineaDonor(RequestType body) throws Exception{
		
		IBK50_Service0_Impl ws = new IBK50_Service0_Impl();
		RichiestaCessazioneLineaDonorPortType pt = ws.getRichiestaCessazioneLineaDonorPortTypeEndpoint0();
		((Stub)pt)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);
		((Stub)pt)._setProperty("weblogic.wsee.transport.connection.timeout", timeOut);
		
		HeaderType header = new HeaderType();
		// A single Date is formatted twice so the date field and the time field describe the same
		// instant.
		Date date = new Date();
		
		header.setInteractionDateDate(new SimpleDateFormat(dateFormat).format(date));
		header.setInteractionDateTime(new SimpleDateFormat(timeFormat).format(date));
		header.setSourceSystem(SYSTEM_DBC);
		header.setChannel(SYSTEM_DBC);
		header.setEventType("DBC_DISATMNPG");
		 
		// Each of the three IDs comes from its own TID instance.
		header.setBusinessID(new TID().toString());
		header.setTransactionID(new TID().toString());
		header.setMessageID(new TID().toString());
		
		body.setHeader(header);
		
		IBK50ResponseElementType response = pt.iBK50RichiestaCessazioneLineaDonor(body);
		
		return response;
						
	}
	
	/**
	 * Adds a parameter only when its field is non-null, always in this fixed order. For example, a
	 * record with only NUM_TEL and TID set yields a two-element array, NUM_TEL then TID. A null
	 * record throws NullPointerException on the first getter.
	 */
	public RequestType createRequest(MnpGispCessOutDonAbb cessazioneDonAbb){
		
		RequestType richiestaCessazione = new RequestType();
		MessageType message = new MessageType();
		List<RequestParameters_Type> parameters = new ArrayList<RequestParameters_Type>();
		
		
		RequestParameters_Type nomeRichiesta = new RequestParameters_Type();
		if ( cessazioneDonAbb.getNomeRichiesta() != null ) {
			nomeRichiesta.setName("NOME_RICHIESTA");
			nomeRichiesta.setValue(cessazioneDonAbb.getNomeRichiesta());
			parameters.add(nomeRichiesta);
		}
		
		RequestParameters_Type cas = new RequestParameters_Type();
		if ( cessazioneDonAbb.getCas() != null ) {
			cas.setName("CAS");
			cas.setValue(cessazioneDonAbb.getCas());
			parameters.add(cas);
		}
		
		RequestParameters_Type numTel = new RequestParameters_Type();
		if ( cessazioneDonAbb.getNumTel() != null ) {
			numTel.setName("NUM_TEL");
			numTel.setValue(cessazioneDonAbb.getNumTel());
			parameters.add(numTel);
		}
			
		RequestParameters_Type numTelServB = new RequestParameters_Type();
		if ( cessazioneDonAbb.getNumTelServB() != null ) {
			numTelServB.setName("NUM_TEL_SERV_B");
			numTelServB.setValue(cessazioneDonAbb.getNumTelServB());
			parameters.add(numTelServB);
		}
		
		RequestParameters_Type numTelAdd1 = new RequestParameters_Type();
		if ( cessazioneDonAbb.getNumAddiz1() != null ) {
			numTelAdd1.setName("NUM_ADDIZ1");
			numTelAdd1.setValue(cessazioneDonAbb.getNumAddiz1());
			parameters.add(numTelAdd1);
		}
		
		RequestParameters_Type numTelAdd2 = new RequestParameters_Type();
		if ( cessazioneDonAbb.getNumAddiz2() != null ) {
			numTelAdd2.setName("NUM_ADDIZ2");
			numTelAdd2.setValue(cessazioneDonAbb.getNumAddiz2());
			parameters.add(numTelAdd2);
		}
		
		RequestParameters_Type imsi = new RequestParameters_Type();
		if ( cessazioneDonAbb.getImsi() != null ) {
			imsi.setName("IMSI");
			imsi.setValue(cessazioneDonAbb.getImsi());
			parameters.add(imsi);
		}
		
		RequestParameters_Type esportaMain = new RequestParameters_Type();
		if ( cessazioneDonAbb.getEsportaMain() != null ) {
			esportaMain.setName("ESPORTA_MAIN");
			esportaMain.setValue(cessazioneDonAbb.getEsportaMain());
			parameters.add(esportaMain);
		}
		
		RequestParameters_Type oloCode = new RequestParameters_Type();
		if ( cessazioneDonAbb.getOlocode() != null) {
			oloCode.setName("OLO_CODE");
			oloCode.setValue(cessazioneDonAbb.getOlocode());
			parameters.add(oloCode);
		}
		
		// The English locale keeps the month abbreviation independent of the JVM default locale.
		RequestParameters_Type dataEspl = new RequestParameters_Type();
		if ( cessazioneDonAbb.getDataEspl() != null) {
			dataEspl.setName("DATA_ESPL");
			dataEspl.setValue(DateUtils.toStringLocale(cessazioneDonAbb.getDataEspl(), "dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
			parameters.add(dataEspl);
		}
		
		RequestParameters_Type tid = new RequestParameters_Type();
		if ( cessazioneDonAbb.getTid() != null ) {
			tid.setName("TID");
			tid.setValue(cessazioneDonAbb.getTid());
			parameters.add(tid);
		}
		
		// Copies the list into an array of exactly its size, keeping insertion order; if every
		// field is null, the array is empty.
		RequestParameters_Type[] array_param = new RequestParameters_Type[parameters.size()];
		int p = 0;
		for ( RequestParameters_Type param : parameters ) {
			array_param[p] = param;
			p++;
		}
		
		message.setMessage_Type(array_param);
		richiestaCessazione.setMessage(message);
			
		return richiestaCessazione;
		
	}
	
	/**
	 * Works like the other overload with the same fixed order and null skipping, but this record
	 * type contributes no NUM_ADDIZ1 or NUM_ADDIZ2 parameters.
	 */
	public RequestType createRequest(MnpGispCessOutDonPp cessazioneDonPp){
	
		RequestType richiestaCessazione = new RequestType();
		MessageType message = new MessageType();
		List<RequestParameters_Type> parameters = new ArrayList<RequestParameters_Type>();
		
		
		RequestParameters_Type nomeRichiesta = new RequestParameters_Type();
		if ( cessazioneDonPp.getNomeRichiesta() != null ) {
			nomeRichiesta.setName("NOME_RICHIESTA");
			nomeRichiesta.setValue(cessazioneDonPp.getNomeRichiesta());
			parameters.add(nomeRichiesta);
		}
		
		RequestParameters_Type cas = new RequestParameters_Type();
		if ( cessazioneDonPp.getCas() != null ) {
			cas.setName("CAS");
			cas.setValue(cessazioneDonPp.getCas());
			parameters.add(cas);
		}
		
		RequestParameters_Type numTel = new RequestParameters_Type();
		if ( cessazioneDonPp.getNumTel() != null ) {
			numTel.setName("NUM_TEL");
			numTel.setValue(cessazioneDonPp.getNumTel());
			parameters.add(numTel);
		}
			
		RequestParameters_Type numTelServB = new RequestParameters_Type();
		if ( cessazioneDonPp.getNumTelServB() != null ) {
			numTelServB.setName("NUM_TEL_SERV_B");
			numTelServB.setValue(cessazioneDonPp.getNumTelServB());
			parameters.add(numTelServB);
		}
		
		
		RequestParameters_Type imsi = new RequestParameters_Type();
		if ( cessazioneDonPp.getImsi() != null ) {
			imsi.setName("IMSI");
			imsi.setValue(cessazioneDonPp.getImsi());
			parameters.add(imsi);
		}
		
		RequestParameters_Type esportaMain = new RequestParameters_Type();
		if ( cessazioneDonPp.getEsportaMain() != null ) {
			esportaMain.setName("ESPORTA_MAIN");
			esportaMain.setValue(cessazioneDonPp.getEsportaMain());
			parameters.add(esportaMain);
		}
		
		RequestParameters_Type oloCode = new RequestParameters_Type();
		if ( cessazioneDonPp.getOlocode() != null) {
			oloCode.setName("OLO_CODE");
			oloCode.setValue(cessazioneDonPp.getOlocode());
			parameters.add(oloCode);
		}
		
		RequestParameters_Type dataEspl = new RequestParameters_Type();
		if ( cessazioneDonPp.getDataEspl() != null) {
			dataEspl.setName("DATA_ESPL");
			dataEspl.setValue(DateUtils.toStringLocale(cessazioneDonPp.getDataEspl(), "dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
			parameters.add(dataEspl);
		}
		
		
		RequestParameters_Type tid = new RequestParameters_Type();
		if ( cessazioneDonPp.getTid() != null ) {
			tid.setName("TID");
			tid.setValue(cessazioneDonPp.getTid());
			parameters.add(tid);
		}
		
		// Same list-to-array copy as the other overload; an all-null record produces an empty
		// parameter array.
		RequestParameters_Type[] array_param = new RequestParameters_Type[parameters.size()];
		int p = 0;
		for ( RequestParameters_Type param : parameters ) {
			array_param[p] = param;
			p++;
		}
		
		message.setMessage_Type(array_param);
		richiestaCessazione.setMessage(message);
			
		return richiestaCessazione;
	}
}
