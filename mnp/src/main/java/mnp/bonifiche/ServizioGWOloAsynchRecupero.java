/*
 * Connects to the ServizioGWOloAsynch remote home through WebLogic JNDI, using settings read from
 * a properties file. A static helper turns a SOAP message string into its body. The constructor
 * must load the properties before calling getInitialContext, because that method reads serverurl.
 * The main method loads one DBSS port-in header by a fixed id and reads its payload into a string.
 * It then parses that string with Castor into a PortInRequest, passes it through getSOAPBody, and
 * prints the request.
 */
package mnp.bonifiche;

import selvotec.soa.mobilenumberportabilitymgmt.x20150511.PortInRequest;

import java.io.FileInputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.stream.StreamSource;

import mnp.database.hb.dao.MnpDbssPortInHeaderDAO;
import mnp.database.hb.dto.MnpDbssPortInHeader;
import mnp.proxy.FromWTC.ServizioGWOloAsynchHome;
import mnp.utility.XmlUtility;

public class ServizioGWOloAsynchRecupero{

	/**
	 * Set only by the constructor. Any construction failure exits the JVM, so a returned instance
	 * has completed the lookup.
	 */
	private ServizioGWOloAsynchHome 		servizioGWOloAsynchHome	= null;
	private Properties 						propsDB 				= null;
	/**
	 * These three defaults are overwritten by getProperty, which yields null for any key missing
	 * from the file.
	 */
	private String 							file_tracciato			= "";
	private String 							serverurl 				= ""; 
	private String							tipo_spedizione			="";

	public ServizioGWOloAsynchRecupero(String fileName) 
	{
		Context ctx = null;

		try 
		{
			propsDB = new Properties();		
			FileInputStream propsIn = new FileInputStream(fileName);
			try
			{
				propsDB.load(propsIn);
			}
			finally
			{
				// The stream is closed in finally, so it is released even when load throws.
				propsIn.close();
			}
			
			file_tracciato 	= propsDB.getProperty("nome_file");
			serverurl 		= propsDB.getProperty("serverurl");
			tipo_spedizione	= propsDB.getProperty("tipo_spedizione"); 
	
			// This call relies on serverurl, which is assigned just above.
			ctx = getInitialContext();
	
			Object servizioGWOloHomeObj = ctx.lookup("ServizioGWOloAsynch") ;
	
			// narrow casts the object found by the JNDI lookup to the home interface type.
			servizioGWOloAsynchHome = (ServizioGWOloAsynchHome)PortableRemoteObject.narrow(servizioGWOloHomeObj,ServizioGWOloAsynchHome.class);				
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			System.out.println( "ERRORE DI INIZIALIZZAZIONE DEL CLIENT" );
			
			// Any failure while loading the file, connecting or looking up the name terminates the
			// process with status 1.
			System.exit(1);
			
		}
		finally
		{
			try
			{
				// The naming context is closed whether or not the lookup succeeded, while the
				// narrowed home reference is kept in the field.
				if (ctx!=null) ctx.close();
            }
        	catch (NamingException e)
        	{
        		System.out.println("InitialContext già chiuso");
        	}				
		}
	}

	private Context getInitialContext() 
		throws Exception 
	{
			final String DEFAULT_CONTEXT_FACTORY = "weblogic.jndi.WLInitialContextFactory" ;	
			
			String url  = serverurl ;
			String user = null ;
			String pass = null ;
			Context ctx = null ;
			Properties h = null ;
			try
			{
				// The environment names the WebLogic initial context factory and uses serverurl as
				// the provider URL.
				h = new Properties();
				h.put(Context.INITIAL_CONTEXT_FACTORY, DEFAULT_CONTEXT_FACTORY);
				h.put(Context.PROVIDER_URL, url);
				if (user != null) 
				{
					h.put(Context.SECURITY_PRINCIPAL, user);
					h.put(Context.SECURITY_CREDENTIALS, (pass != null) ? pass : "");
				}
				ctx = new InitialContext(h); 				
			}
			catch (Exception e) 
			{
				System.out.println("Unable to connect to WebLogic server at " + url);
				System.out.println("Please make sure that the server is running.");
				// After printing the connection hint, the original exception is rethrown so the
				// constructor's handler exits.
				throw (e);
			}
			return ctx;
	}
	
	public ServizioGWOloAsynchHome getHome() 
	{
		return servizioGWOloAsynchHome;
	}

	public static void main (String[] inputArgv) 
	throws Exception
	{
		
		MnpDbssPortInHeaderDAO headerDAO = new MnpDbssPortInHeaderDAO();
		
		MnpDbssPortInHeader headerToSave = headerDAO.findById(549216119L);
		
		Reader r = headerToSave.getPayload().getCharacterStream();
		int j = 0;
		StringBuffer buffer = new StringBuffer();
		// The payload's character stream is copied one char at a time until read returns -1.
		while( (j = r.read()) != -1 )
		{
			buffer.append(""+(char)j);
		}
		String xml = buffer.toString();
		
		// Castor maps the whole XML string onto a PortInRequest instance.
		PortInRequest portIn = (PortInRequest)XmlUtility.getCastorXmlObjectFromXmlString(PortInRequest.class,xml,true);
		
		getSOAPBody(xml);
		
		System.out.println(portIn);
	}
	
	public static SOAPBody getSOAPBody(String soapMsg) throws Exception {
		MessageFactory factory = null;
		SOAPMessage message = null;
		// If the string contains the SOAP 1.1 envelope namespace, a 1.1 factory is used; any other
		// content is treated as SOAP 1.2.
		if (soapMsg.contains("http://schemas.xmlsoap.org/soap/envelope")) {
			factory = MessageFactory.newInstance(SOAPConstants.SOAP_1_1_PROTOCOL);
		} else {
			factory = MessageFactory.newInstance(SOAPConstants.SOAP_1_2_PROTOCOL);
		}
		message = factory.createMessage();

		// The raw string becomes the SOAP part's content, and saveChanges runs before the body is
		// read from the parsed message.
		message.getSOAPPart().setContent(new StreamSource(new StringReader(soapMsg)));
		message.saveChanges();
		
		return message.getSOAPBody();
	}
    
}
