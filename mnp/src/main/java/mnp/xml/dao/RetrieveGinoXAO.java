/*
 * Handles a GINO query for one MSISDN, using the same MnpGinoRetrieveOut record in both
 * directions. getXmlFromRetrieveRequest builds QueryOperatoreRequest XML from the record's MSISDN
 * and a fixed subsystem. getRetrieveFromXmlResponse unmarshals the QueryOperatoreResponse and
 * writes its rate state and AST state back onto that record.
 */
package mnp.xml.dao;

import mnp.database.hb.dto.MnpGinoRetrieveOut;
import mnp.exception.xml.NotValidXMLException;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gino.request.Client;
import mnp.xml.dao.gino.request.Info;
import mnp.xml.dao.gino.request.QueryOperatoreRequest;
import mnp.xml.dao.gino.response.QueryOperatoreResponse;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class RetrieveGinoXAO {

	private RetrieveGinoXAO() {
	}

	
	private static final String ATTRIBUTO_SERVIZI_ADDITONAL = "additional";
	private static final String ATTRIBUTO_SERVIZI_SOTTOSERVIZIO = "sottoservizio";
	/**
	 * Sent as the subsystem in the Info element of every request.
	 */
	private static final String SUBSYSTEM = "DBC";
	
	
	
	
	/**
	 * Only the MSISDN is read from the record; nothing else in it affects the XML.
	 */
	public static String getXmlFromRetrieveRequest(MnpGinoRetrieveOut retrieve) throws Exception {
		String xml = null;
		QueryOperatoreRequest queryOperatoreRequest = new QueryOperatoreRequest();
		
		Client client = new Client();
		client.setMSISDN(retrieve.getMsisdn());
		queryOperatoreRequest.setClient(client);
			
		Info info = new Info();
		info.setSubsystem(SUBSYSTEM);		
		queryOperatoreRequest.setInfo(info);
				
		xml = XmlUtility.getXmlStringFromCastorXmlObject(queryOperatoreRequest, true);

		
		
		return (xml);
	}
	
	
	
	
	/**
	 * Modifies and returns the record it is given rather than creating a new one. The response
	 * fields are set only when the unmarshalled response passes isValid(). An invalid response
	 * throws NotValidXMLException whose message contains the whole response XML.
	 */
	public static MnpGinoRetrieveOut getRetrieveFromXmlResponse(MnpGinoRetrieveOut retrieve, String xmlResponse) throws NotValidXMLException, Exception {
		try {
			QueryOperatoreResponse queryOperatoreResponse = (QueryOperatoreResponse) XmlUtility.getCastorXmlObjectFromXmlString(QueryOperatoreResponse.class, xmlResponse, true);
			if (queryOperatoreResponse.isValid()){
				// The rate state is boxed into a Long before it is stored.
				retrieve.setRespRatestate(new Long(queryOperatoreResponse.getInfo().getRateState()));
				retrieve.setRespAststate(queryOperatoreResponse.getInfo().getASTState());
			}else{
				throw(new NotValidXMLException("XML response is not valid:"+xmlResponse));				
			}
			
		} catch (ValidationException ex) {
			ex.printStackTrace();
			throw (new NotValidXMLException(ex.toString()));
		} catch (MarshalException ex) {
			ex.printStackTrace();
			throw (new NotValidXMLException(ex.toString()));
		} catch (Exception ex) {
			ex.printStackTrace();
			throw (ex);
		}
		
		return retrieve;
	}

	
}
