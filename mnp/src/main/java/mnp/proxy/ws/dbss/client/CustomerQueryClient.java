/*
 * Client wrapper for the external CustomerQuery getAddressList operation. The constructor reads
 * the endpoint URL and timeout from Resources once, and each call then builds a fresh generated
 * stub, points it at that URL with that timeout, and sends a newly built SOAP header. Failures are
 * logged through the ProcessLogger supplied by the caller and rethrown unchanged.
 */
package mnp.proxy.ws.dbss.client;

import it.ixdevex.soa.customerquery.x20150511.GetAddressListRequest;
import it.ixdevex.soa.customerquery.x20150511.GetAddressListResponse;
import it.ixdevex.soa.customerquerycustomtypes.x20150511.CustomerForGetAddressListResponse;
import it.ixdevex.soa.customerquerycustomtypes.x20150511.PlacePartyRoleAssocForResponse;
import it.ixdevex.soa.customerquerycustomtypes.x20150511.UrbanPropertyAddressForResponse;
import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.mnp.ws.dbss.customerqueryclient.CustomerQueryPortType;
import it.zentera.mnp.ws.dbss.customerqueryclient.CustomerQueryService10;
import it.zentera.mnp.ws.dbss.customerqueryclient.CustomerQueryService10_Impl;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.rpc.Stub;

import mnp.log.ProcessLogger;
import mnp.utility.Resources;

import tim.infobus.data.TID;

/**
 * classe di appoggio per l'invocazione al web service CustomerQuery del DBSS [getAddressList]
 */
public class CustomerQueryClient {

	private String url;
	private int timeOut;

	/**
	 * Fallback used when the timeout property does not parse as an int. For example, "abc", an
	 * empty value or null all lead Integer.parseInt to throw, and the timeout becomes 30000.
	 */
	private static final int defaultTimeOut = 30000;
	private static final String dateFormat="yyyy-MM-dd";
	private static final String timeFormat="HH:mm:ss";			
	private ProcessLogger log=null;
	
	private static final String SYSTEM_DBC = "DBC";
	
	/**
	 * Only an exactly empty URL aborts construction; any other value is accepted as the endpoint.
	 */
	public CustomerQueryClient(ProcessLogger log) throws Exception {
		this.log=log;
		this.url = Resources.getURL_WS_MNP_CUSTOMER_QUERY();
		if ("".equals(this.url)) {
			log.write("9999", "");			
			throw new Exception ("errore in creazione client - impossibile recuperare url del ws da properties");
		}

		String timeOutStr = Resources.getTIMEOUT_WS_MNP_CUSTOMER_QUERY();
		log.write("9999", " dbss client - url: "+this.url+" - timeOut: "+timeOutStr);
		try {
			this.timeOut = Integer.parseInt(timeOutStr);
		} catch (NumberFormatException nfe) {
			log.write("9999", " impossibile recuperare property timeout - impostato valore di default: "+CustomerQueryClient.defaultTimeOut);
			this.timeOut = CustomerQueryClient.defaultTimeOut;
		}
	}

	/**
	 * A new stub is created on every call, and its endpoint and WebLogic connection-timeout
	 * properties are set from the values captured in the constructor.
	 */
	public GetAddressListResponse getAddressList(GetAddressListRequest req)	throws Exception {

		log.write("9999", "Start WS getAddressList");
		try {
		
			if (req == null) {
				log.write("9999", "");
				// A null request is rejected before any stub is built, and the catch below logs
				// and rethrows this exception.
				throw new Exception ("errore in invocazione ws - request non valorizzata correttamente");
			}

			CustomerQueryService10 customerQueryService = new CustomerQueryService10_Impl();
			CustomerQueryPortType customerQueryPortType = 
				customerQueryService.getCustomerQuery();
			((Stub)customerQueryPortType)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, this.url);
			((Stub)customerQueryPortType)._setProperty("weblogic.wsee.transport.connection.timeout", this.timeOut);

			// Header
			HeaderType header = new HeaderType();
			Date date = new Date();
			InteractionDateType idt = new InteractionDateType();
			// Date and time are formatted from one Date instance so they describe the same
			// instant, in yyyy-MM-dd and HH:mm:ss form.
			idt.setDate(new SimpleDateFormat(CustomerQueryClient.dateFormat).format(date));
			idt.setTime(new SimpleDateFormat(CustomerQueryClient.timeFormat).format(date));
			header.setInteractionDate(idt);
			header.setSourceSystem(CustomerQueryClient.SYSTEM_DBC);
			// Each call gets a new message ID from a new TID, and the source system is always the
			// constant DBC.
			header.setMessageID(new TID().toString());
			
			// The header travels in a holder because the generated port treats it as an in/out
			// parameter, so the response may replace the holder's value.
			HeaderTypeHolder holder = new HeaderTypeHolder(header);
			
			GetAddressListResponse response = customerQueryPortType.getAddressList(req,holder);

			log.write("9999", "END getAddressList");

			return response;
			
		} catch(Exception e) {
			log.write("9999", "eccezione durante l'invocazione del ws [getAddressList]: "+e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Builds a response with one customer, one place-party-role association and one address, whose
	 * ISTAT locality code is "1234".
	 */
	private GetAddressListResponse mockResponse() {
		GetAddressListResponse getAddressListResponse = new GetAddressListResponse();
		CustomerForGetAddressListResponse customer = new CustomerForGetAddressListResponse();
		PlacePartyRoleAssocForResponse[] placePartyRoleAssocForResponseArray = new PlacePartyRoleAssocForResponse[1];

		PlacePartyRoleAssocForResponse placePartyRoleAssocForResponse = new PlacePartyRoleAssocForResponse();
		UrbanPropertyAddressForResponse[] urbanPropertyAddressForResponseArray = new UrbanPropertyAddressForResponse[1];
		UrbanPropertyAddressForResponse urbanPropertyAddressForResponse = new UrbanPropertyAddressForResponse();

		urbanPropertyAddressForResponse.setISTATLocalityCode("1234");

		urbanPropertyAddressForResponseArray[0] = urbanPropertyAddressForResponse;
		placePartyRoleAssocForResponse.setUrbanPropertyAddress(urbanPropertyAddressForResponseArray);
		placePartyRoleAssocForResponseArray[0] = placePartyRoleAssocForResponse;
		customer.setPlacePartyRoleAssoc(placePartyRoleAssocForResponseArray);

		getAddressListResponse.setCustomer(customer);

		return getAddressListResponse;
	}

	public String getUrl() {
		return url;
	}

	public int getTimeOut() {
		return timeOut;
	}
	
}
