package mnp.xml.senders;

import com.ibm.jsse.IBMJSSEProvider;
import com.ibm.net.ssl.internal.www.protocol.https.Handler;
import com.ibm.net.ssl.internal.www.protocol.https.HttpsURLConnection;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import mnp.crontab.command.ActionLogMapping;
import mnp.proxy.ToDbcFx.definition.NotificaFromDbc;
import mnp.proxy.ToDbcFx.webservice.ServizioNotificaDbc;
import mnp.proxy.ToDbcFx.webservice.ServizioNotificaDbcProxy;
import mnp.utility.CustomSSLSocketFactory;
import mnp.utility.Resources;
import mnp.utility.functions;

import weblogic.net.http.HttpURLConnection;

public class XMLSender {
    /**
     * Classe di invio dei filexml verso il gateway. 
     */

	static URL sendServ;
	static URL wsdlSend;
	private static String address;

	private static String wsdlAddress;
	
	private static boolean httpsFlag;
	private static boolean sslFlag;
	private static boolean proxyFlag;
	private static Exception initError;
	/**
	 * weblogic.Name selects the keystore and key alias per server; it is empty when the property
	 * is unset.
	 */
	private static String server = System.getProperty("weblogic.Name","");

     static {
		// On failure a console message is printed and the error is kept, so sendXML refuses to
		// send; fields not yet set stay null or false.
		try {
			address = Resources.getInternalSenderURL();
			wsdlAddress = Resources.getDbcfxUrlDbPortati();
			sendServ = new URL(address);
			wsdlSend = new URL(wsdlAddress);
			httpsFlag = Resources.getInternalHttpsFlag();
			sslFlag = Resources.getInternalSslFlag();
			proxyFlag = Resources.getInternalProxyFlag();
        } catch (Exception ex) 
        {
            System.out.println("Impossibile inizializzare XMLSender.....Controllare proprietà InternalSenderURL");
            initError = ex;
        }
    }
	 
    public static final void sendXML(String filexml, String tipofile, String filename, String codOlo) throws Exception {
    	if (initError != null) {
    		throw new Exception("Impossibile inizializzare XMLSender", initError);
    	}
    	int timeout = Resources.getHttpTimeOut();
    	
    	String response = null;
		URL wlsUrl = null;
		// H3GI receives the XML with the root start tag cut down to its bare name; see
		// stripHeader.
		if (codOlo.equals("H3GI")){ // per H3GI si inviano solo la testata xml e il tag radice
			filexml = stripHeader(filexml); 
		} 
		System.out.println("Sending : " + filename +" to AOM by GW...."); 
 
		filexml = functions.xmlString(filexml);		
		String test = "\n******* CODIFICA: (1° step:XML)\nfilexml="+filexml+"&filename="+ filename+"&tipofile="+tipofile+"&codOlo="+codOlo;

		// Only filexml is URL-encoded, after xmlString; filename, tipofile and codOlo go into the
		// form as given, so they must not contain & or =.
		filexml = URLEncoder.encode(filexml, "UTF-8");			
		test = "\n******* CODIFICA: (2° step:HTTP)\nfilexml="+filexml+"&filename="+ filename+"&tipofile="+tipofile+"&codOlo="+codOlo;
		String query = "filexml="+filexml+"&filename="+ filename+"&tipofile="+tipofile+"&codOlo="+codOlo;
		
    	if (httpsFlag) { 
    			try {
    				// The IBM https Handler is passed explicitly so the connection is the IBM
    				// HttpsURLConnection cast below, whatever handlers the JVM has registered.
    				wlsUrl = new URL(sendServ, address, new Handler());
    			} catch(MalformedURLException ex){
    				throw ex;	
    			}
    		System.out.println("wlsUrl "+ wlsUrl);
    		HttpsURLConnection sconnection = (HttpsURLConnection) wlsUrl.openConnection();
    			
    		if (sslFlag) {
    			FileInputStream fis = null;
    			FileInputStream fist = null;
    			try {
    				System.out.println("Inizio caricamento certificati per SSL");    				   				
    				String keystore	   = Resources.getKeyStore(server);
    				String truststore  = Resources.getTrustKeyStore();
    				String keypwd	   = Resources.getPrivateKeyAliasPwd(server);
    				
    				String IBMJSSEProvider = "IBMJSSE2";
    				String alg = KeyManagerFactory.getDefaultAlgorithm();  
    				KeyManagerFactory kmFact = KeyManagerFactory.getInstance(alg, IBMJSSEProvider);
    				fis = new FileInputStream(keystore);    				
    				KeyStore ks = KeyStore.getInstance("jks");
    				ks.load(fis,null);
    				fis.close();
    				kmFact.init(ks,keypwd.toCharArray());    				
    				KeyManager[] kms = kmFact.getKeyManagers();
    								
    				String algt = TrustManagerFactory.getDefaultAlgorithm();
    				TrustManagerFactory tmFact = TrustManagerFactory.getInstance(algt, IBMJSSEProvider);
    				fist = new FileInputStream(truststore);	  
    				KeyStore kst = KeyStore.getInstance("jks");
    				kst.load(fist,null);
    				fist.close();
    				tmFact.init(kst);
    				TrustManager[] tms = tmFact.getTrustManagers();
    				
    				SSLContext sslContext = SSLContext.getInstance("SSL_TLS", IBMJSSEProvider);

    				sslContext.init(kms, tms, null);
    					
    				// A fresh connection is opened so the custom factory is set before anything
    				// connects.
    				sconnection = (HttpsURLConnection) wlsUrl.openConnection();
   					SSLSocketFactory factory =  sslContext.getSocketFactory();
   					// socket factory con timeout sulle connessioni
   					CustomSSLSocketFactory csf = new CustomSSLSocketFactory(factory, timeout);
    				// The timeout is applied only through this factory; with sslFlag off the
    				// connection's own factory is wrapped below.
    				sconnection.setSSLSocketFactory(csf);
    				// This changes the default factory for every later IBM HTTPS connection in the
    				// JVM, not only this one.
    				HttpsURLConnection.setDefaultSSLSocketFactory(csf);
    				System.out.println("Caricamento certificati per SSL completato");
    			} catch (IOException ex) {
    				System.out.println("ERRORE caricamento certificati per SSL");
    				throw ex;
    			}finally { 
    				try {
    					if (fis!= null) fis.close();
    					if (fist!= null) fist.close();
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    			}
    		} else {
    			sconnection.setSSLSocketFactory(new CustomSSLSocketFactory(sconnection.getSSLSocketFactory(), timeout));
    		}
    		sconnection.setRequestMethod("POST");
    		sconnection.setDoOutput(true);
    		sconnection.setDoInput(true);
    		/**
    		 *  1) il token tcp/ip nella canale iiop avviene immediatamente 
    		 *  2) il token tcp/ip nel canale Https non avviene immediatamente
    		 *  i cetificati vengono "mandati" al WL , solo dopo che viene inviata la response message
    		 *	quindi si è reso necessario la connection prima di prendere lo stream
    		 */
    		OutputStreamWriter wout = null;
    		try {
    			try {
    				sconnection.connect();    				
    				wout = new OutputStreamWriter(sconnection.getOutputStream());
    				wout.write(query);
    				wout.flush();

    				//La get dela response message lancia un IOException nel caso il GW risponda
    				//col codice http 408(SocketConnectionTimeout)
    				response = sconnection.getResponseMessage();    				
    				
    			} catch (IOException ex) 
    			{
    				// A 408 becomes an InterruptedIOException so callers can tell a timeout apart;
    				// any other code rethrows the original exception.
    				int responseCode = sconnection.getResponseCode();
    				switch (responseCode) {
    				case 408:	//HTTP_CLIENT_TIMEOUT (Request Timeout)
    					String msg = "Timeout nella connessione fra Front-End e AOM";
    					throw new InterruptedIOException(msg);

    				default:
    					throw ex;
    				} 
    			}
    			
				// getResponseMessage is the status reason phrase, so only the phrase OK, in any
				// case, passes whatever the status code; null or any other phrase throws.
				if ((response==null) || (!response.equalsIgnoreCase("OK"))){ 
	    			//lancio un eccezione se la response è diverso da OK
	    			throw new Exception("Bad Response: "+response);
				}
    		
    		} catch (Exception ex1) {
    			System.out.println("Invio di "+ filename+ " fallito: "+ ex1.toString());
    			throw ex1;
    		} finally
    		{
    			// The security log is written on success and failure alike; isOK is true only when
    			// the reply was OK.
    			securityLogAction(filename, address, "OK".equalsIgnoreCase(response));
       			try {
    				// disconnect runs before wout.close; if connect failed wout is null and the
    				// resulting exception is only printed.
    				sconnection.disconnect();
    				wout.close();
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		} 
    		System.out.println("Sending: "+ filename+" to AOM by GW... DONE, with response: "+response);
    	} else  {
    		// Reached only when httpsFlag is false, so the plain weblogic HttpURLConnection is
    		// used and no client identity is loaded.
    		HttpURLConnection connection = null;
    		
    		if (httpsFlag) {
    			/*
    			 * N.B. Nel caso di connessioni con WL la modalità per diventare "client" di WL è prioritaria
    			 * alla request basata sugli header.
    			 * In questo caso il java handler deve riconoscere il protocollo "https" in uno dei package sotto 
    			 * indicati separati da ";"
    			 */
    			System.setProperty("java.protocol.handler.pkgs","weblogic.net");
    			connection = new weblogic.net.http.HttpsURLConnection(sendServ);
    		} else {
    				connection = new HttpURLConnection(sendServ);
    		}
    		if (httpsFlag && sslFlag ) {
    			FileInputStream f = null;
    			try {
    				KeyStore ks = KeyStore.getInstance("jks");
    				f = new FileInputStream(Resources.getKeyStore(server));
    				ks.load(f, null);

    				PrivateKey key = (PrivateKey)ks.getKey(Resources.getPrivateKeyAlias(server), Resources.getPrivateKeyAliasPwd(server).toCharArray());
    				Certificate[] certChain = ks.getCertificateChain(Resources.getPrivateKeyAlias(server));
    				((weblogic.net.http.HttpsURLConnection)connection).loadLocalIdentity(certChain, key);
     				
    				System.out.println("Caricamento certificati per SSL completato");
    			} catch (IOException ex) {
    				System.out.println("ERRORE caricamento certificati per SSL");
    				throw ex;
    			}finally {
    				try {
    					if (f!= null) f.close();
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    			}
    		}
    		connection.setTimeout(timeout);
    		connection.setRequestMethod("POST");
    		connection.setDoOutput(true);
    		connection.setDoInput(true);
    		OutputStreamWriter wout = null;
    		try {
    			try {
    				/**
    				 *  1) il token tcp/ip nella canale iiop avviene immediatamente 
    				 *  2) il token tcp/ip nel canale Https non avviene immediatamente
    				 *  i cetificati vengono "mandati" al WL , solo dopo che viene inviata la response message
    				 *	quindi si è reso necessario la connection prima di prendere lo stream
    				 */   	
    			    
	    			connection.connect();
    				
	    			wout = new OutputStreamWriter(connection.getOutputStream());
    				wout.write(query);
    				wout.flush();
   				
    				response = connection.getResponseMessage();
    				
    			} catch (InterruptedIOException tex){
	    			// Timeouts during the exchange are rethrown with a fixed message; this catch
	    			// comes before the IOException one because InterruptedIOException is its
	    			// subclass.
	    			String msg = "Timeout nella connessione con il Front-end";
    				throw new InterruptedIOException(msg);
    			} 
    			catch (IOException ex) 
    			{
    				int responseCode = connection.getResponseCode();
    				switch (responseCode) {
    					case 408:	//HTTP_CLIENT_TIMEOUT (Request Timeout)
	    					String msg = "Timeout nella connessione fra Front-End e AOM";
    						throw new InterruptedIOException(msg);
    					    					
    					default:
    						throw ex;
    				}
    			}	
    			
   				if ((response==null) || (!response.equalsIgnoreCase("OK")) )  
	    			//lancio un eccezione se la response è diverso da OK
	    			throw new Exception("Bad Response: "+response);
    			
    		} catch (Exception ex1) {
    			System.out.println("Invio di "+ filename+ " fallito: "+ ex1.toString());
    			throw ex1;
    		} finally
    		{
    			securityLogAction(filename, address, "OK".equalsIgnoreCase(response));
    			try {
    				connection.disconnect();
    				wout.close();
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		} 
    		System.out.println("Sending: "+ filename+" to AOM by GW... DONE, with response: "+response);
    	}
    	
    }	

	/** per i filexml in uscita dal donor (3TNosO) è prevista solo una testata (<?xml ....>) e il tag
	 * radice (es.<LISTA_MNP_RECORD>), ma non sono previsti più altri tag di testata,
	 * per questo motivo li elimino 
	 */
	private static final String stripHeader(String fileXMLString){
		String pre = null;
		String post = null;
		// The input must hold <ACKNOWLEDGE or, with no ACKNOWLEDGE text at all, <LISTA_MNP_RECORD;
		// otherwise indexOf returns -1 and substring throws.
		if (fileXMLString.indexOf("ACKNOWLEDGE") != -1) {
			pre =fileXMLString.substring(0,fileXMLString.indexOf("<ACKNOWLEDGE"));
			pre = pre + "<ACKNOWLEDGE>";
			fileXMLString = fileXMLString.substring(fileXMLString.indexOf("<ACKNOWLEDGE"),fileXMLString.length());
		} else {
			pre =fileXMLString.substring(0,fileXMLString.indexOf("<LISTA_MNP_RECORD"));
			pre = pre + "<LISTA_MNP_RECORD>";
			fileXMLString = fileXMLString.substring(fileXMLString.indexOf("<LISTA_MNP_RECORD"),fileXMLString.length());
		}
		// Everything up to the first > of the root start tag is dropped, e.g. <?xml
		// version="1.0"?><LISTA_MNP_RECORD a="1"><R/> becomes <?xml
		// version="1.0"?><LISTA_MNP_RECORD><R/>.
		post = fileXMLString.substring(fileXMLString.indexOf(">")+1,fileXMLString.length());
		return pre+post;
	}

 	public static void securityLogAction(String oggetto, String parametro, boolean isOK){
		// Any failure is printed and swallowed, so the security log never changes the outcome of a
		// send.
		try {
			SessionInfo sI = new SessionInfo(Resources.getHostAddress(), Resources.getHostName(), null, null,
																			 null      , null         , null      , 
																			 "BEA"     , null);
			
			Map params = new HashMap();
			params.put("Address", parametro);
			Azione action = new Azione(ActionLogMapping.InvioFileXml, params,(isOK==true ? 0 : -1), 
																	 "Nome File = "+ oggetto,(isOK==true ? "OK" :"KO"));
			Tracer.log(sI, action);
		} catch (Exception e) {
			System.err.println("Errore nel log di sicurezza per l'azione  : "+ ActionLogMapping.InvioFileXml);
			e.printStackTrace();
 		}
	}


	public static void sendDbcFxWsdlWithHttpsConnection(NotificaFromDbc tracciato) throws Exception{
		// These settings are JVM-wide and are applied again on every call;
		// java.protocol.handler.pkgs here replaces the weblogic.net value set by sendXML, and the
		// last writer wins.
		System.setProperty("javax.net.ssl.trustStore", Resources.getTrustKeyStore());
		System.setProperty("javax.net.ssl.trustStoreType","JKS");
		System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");
		// addProvider leaves an already installed provider in place, so repeated calls add no
		// duplicates.
		Security.addProvider(new IBMJSSEProvider());
		System.out.println("TrustStore e IBMJSSEProvider settati...");
		ServizioNotificaDbcProxy notDbcProxy = new ServizioNotificaDbcProxy(Resources.getDbcfxUrlDbPortati());
		ServizioNotificaDbc service = notDbcProxy.getServizioNotificaDbc();
		service.notificaDbc(tracciato);
	}
}
