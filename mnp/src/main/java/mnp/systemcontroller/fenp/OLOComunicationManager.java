/*
 * Sends a file to an external operator endpoint as an HTTP multipart/form-data POST and returns
 * the decoded response body. The constructor loads the connection flags and timeout from Resources
 * into static fields. sendFileMultipart then builds the target URL with createAddresWithParameter
 * and opens a POST connection through getHttpConnection. It assembles the body in memory with
 * writeParamValue and writeFileValue, and reads the reply. Because the flags are static, the most
 * recently constructed instance decides the connection mode for every instance.
 */
package mnp.systemcontroller.fenp;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import mnp.log.ProcessLogger;
import mnp.utility.CustomSSLSocketFactory;
import mnp.utility.Resources;

public class OLOComunicationManager {
	
	/** <b>variabili private</b> **/
	private static boolean httpsFlag = false;
	/**
	 * Together with httpsFlag, this selects the branch in getHttpConnection. When sslFlag is true,
	 * the IBM HTTPS handler is used with keystore-based client authentication; otherwise httpsFlag
	 * picks between the WebLogic HTTPS and HTTP connection classes.
	 */
	private static boolean sslFlag = false;
	/**
	 * The value already begins with "--", and the Content-type header declares it exactly as
	 * written. Each delimiter line is therefore "--" plus this whole string, and the closing one
	 * adds a trailing "--".
	 */
	private final static String BOUNDARY = "--MNP_BOUNDARY_FOR_MULTIPART"; 
	private static int timeout = 0;

	/**
	 * These names are used twice: as query-string keys in createAddresWithParameter and as
	 * form-data field names in the request body.
	 */
	public final static String REQUEST_OLO_MITTENTE = "Operatore";
	public final static String REQUEST_TIPO_FILE = "TipoFile";
	public final static String REQUEST_FILE_NAME = "FileName";	
	/**
	* Nome del server su cui e' attivo il client 
	**/
	private static String server = System.getProperty("weblogic.Name","");
	
	private ProcessLogger log = null;

	/** <b> costruttore </b> **/
	public OLOComunicationManager(ProcessLogger pLog) throws Exception {
		
		// Static fields are overwritten on every construction, so the values read here apply to
		// all instances from now on.
		httpsFlag=Resources.getInternalHttpsFlag();
		sslFlag=Resources.getInternalSslFlag();
		timeout = Resources.getHttpTimeOut();
		this.log = pLog;
	}

	/** 
	 * Invia il file all'OLO con una request multipart e restituisce la risposta decodificata.
	 */
	public String sendFileMultipart(String filename, String tipofile,
			String codOlo, String content, String address) throws Exception {


		String response = null;
		OutputStreamWriter wout = null;
		HttpURLConnection connection = null;
		String responseMSG = null;
		InputStream win = null;
		ByteArrayOutputStream requestStream = new ByteArrayOutputStream();

		try { 
			System.out.println("Parametri con cui costruire la REQUEST:\n");
			System.out.println("TipoFile"+tipofile+":\n");
			System.out.println("Operatore"+codOlo+":\n");
			System.out.println("FileName"+filename+":\n");

			//apro la connessione con l'OLO
			connection = getHttpConnection(createAddresWithParameter(address,codOlo,tipofile,filename));

            //fisso i possibili parametri e proprieta
            connection.setRequestProperty( "Content-type" ,"multipart/form-data; boundary="+BOUNDARY );
            connection.setRequestProperty("Accept", "*/*");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            
			//costruisco la request
			requestStream.write((new String("--"+BOUNDARY+"\r\n")).getBytes());
			// Order of parts: the opening delimiter, then three text fields each followed by a
			// delimiter, then the file part, which ends with the closing delimiter.
			writeParamValue(requestStream, REQUEST_TIPO_FILE, tipofile);
			writeParamValue(requestStream, REQUEST_OLO_MITTENTE, codOlo);
			writeParamValue(requestStream, REQUEST_FILE_NAME, filename);
			writeFileValue(requestStream, filename,content);

			System.out.println("La mia REQUEST multipart:\n"+requestStream.toString());
			
			//scrivo la request nello stream (equivalente al post locale)
			wout = new OutputStreamWriter(connection.getOutputStream());
			// The buffered bytes are turned back into a String with the platform default charset
			// and re-encoded by the writer. An extra CRLF follows the closing delimiter.
			wout.write(requestStream.toString());
			wout.write("\r\n");
			wout.flush();
			// The check is on the HTTP reason phrase, not the numeric status, compared
			// case-insensitively. A missing phrase counts as failure and goes to the IOException
			// handler below.
			response = connection.getResponseMessage();
			if (response==null || !response.equalsIgnoreCase("OK")) {
				throw new IOException("Errore sulla risposta da OLO,response: " + response);
			}
			
			// Prendo la response messages e la decodifico con UTF-8
			win = connection.getInputStream();
			// The body is copied one byte at a time until read returns -1, then turned into a
			// String with the platform default charset.
			int b = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while ((b = win.read()) != -1) {
				baos.write(b);
			}
			responseMSG = new String(baos.toByteArray());
			baos.close();
			// URL decoding turns "+" into spaces and %XX sequences into UTF-8 characters, so the
			// caller gets the plain text the endpoint encoded.
			responseMSG = URLDecoder.decode(responseMSG, "UTF-8");
			
			// Code 0002 is written only on success; each failure branch writes 0003.
			log.write("0002", "");
			System.out.println("responseMSG:" + responseMSG);
			
		} catch (java.io.InterruptedIOException tex) {
			tex.printStackTrace();
			log.write("9999", "Timeout nella connessione con:"+codOlo);	
			log.write("0003", "");		
			throw new InterruptedIOException("Timeout nella connessione: " + tex.toString());
		}
		catch (IOException ex) {
			// This catch comes after the InterruptedIOException one because that type is an
			// IOException subclass and would otherwise never be reached. A null connection means
			// the failure came while opening it, so there is no status code to read.
			if (connection == null) {
				log.write("0003", "");
				throw ex;
			}
			int responseCode=connection.getResponseCode();
			log.write("9999", "responseCode:"+responseCode);	
			log.write("0003", "");		
            // HTTP 408 is reported to the caller as a timeout, the same exception type as a socket
            // read timeout, so callers can treat both alike.
            if (responseCode==HttpURLConnection.HTTP_CLIENT_TIMEOUT)
              throw new InterruptedIOException("Timeout nella connessione con OLO:"+codOlo);
           else
			 throw ex;
		}
		catch (Exception ex) {
			log.write("0003", "");
			ex.printStackTrace();
			throw ex;
		}
		catch (Throwable t) {
			// Throwables that are not Exceptions are logged and not rethrown. The method then
			// returns whatever responseMSG holds, which is null unless the body was already read.
			log.write("9999", "Problemi nell'invio del file all'OLO: " + t.toString());
			t.printStackTrace();
		}
		finally {
			// Each close sits in its own try so that a null reference, left when an earlier step
			// failed, does not stop the remaining resources from being released.
			try {
				requestStream.close();
			} catch (Exception e) {
			}
			try {
				wout.close();
			} catch (Exception e) {
			}
			try {
				win.close();
			} catch (Exception e) {
			}
			try {
				connection.disconnect();
			} catch (Exception e) {
			}

		}

		return responseMSG;
	}
	

	// metodo interno per scrivere i parametri nello stream
	 private static void writeParamValue(ByteArrayOutputStream out, String name, String value) throws IOException {
		// Writes one text part: the disposition header, a blank line, the raw value bytes, CRLF
		// and the next delimiter. A null value throws NullPointerException.
		out.write(new String( "Content-Disposition: form-data; name=\""+name+"\"\r\n\r\n").getBytes());
		out.write(value.getBytes());
		out.write(new String("\r\n").getBytes());
		out.write(new String("--"+BOUNDARY+"\r\n").getBytes());
	    
	  }

	// metodo interno per scrivere il file nello stream
	private static void writeFileValue(ByteArrayOutputStream out, String name, String content) throws IOException {
	    // The file part is always named "myprovafile", with the filename from the caller and
	    // Content-Type text/xml. It writes the closing delimiter, so it must be the last part
	    // written.
	    out.write(new String( "Content-Disposition: form-data; name=\"myprovafile\"; filename=\"" + name + "\"").getBytes());
	    out.write("\r\nContent-Type: text/xml\r\n".getBytes());
	    out.write(new String( "\r\n" + content).getBytes());
	    out.write(new String( "\r\n--" + BOUNDARY + "--\r\n").getBytes());
	}
	 

	private static String encode(String value) {
		if (value == null || value.trim().length() == 0)
			return value;
		StringBuffer newValue = new StringBuffer(value.length());
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '\\') {
				newValue.append("\\\\");
				if (chars[i] == '\\') {
					newValue.append("\\\\");
				} else {
					newValue.append(chars[i]);
				}
			}
		}
		return newValue.toString();
	}
	
	/**
	 * Returns a connection set for POST with input and output enabled. Any exception is printed
	 * and rethrown unchanged.
	 */
	private final HttpURLConnection getHttpConnection(String address)
    throws Exception {

    log.write("9999", "INDIRIZZO DELL'OLO DA CHIAMARE : " + address);
    System.out.println("URL dell'OLO da chiamare: " + address);
    URL wlsUrl = null;
    Object conn = null;
    log.write("9999", "address:"+address);
    try {
        if (sslFlag) {
            try {
                wlsUrl = new URL(new URL(address), address, new com.ibm.net.ssl.internal.www.protocol.https.Handler());
            }
            catch (MalformedURLException ex) {
                log.write("0081", " " + address);
                throw ex;
            }
            // verifico se devo fare l'autenticazione via ssl
            if (sslFlag) {
                FileInputStream fis = null;
                FileInputStream fist = null;
                try {
                    log.write("9999", "Inizio caricamento certificati per SSL");
                    
                    // posizionamento e settaggio del keystore e password di aliasing
                    String keystore = Resources.getKeyStore(server);
                    String truststore = Resources.getTrustKeyStore();
                    String keypwd = Resources.getPrivateKeyAliasPwd(server);
                    
                    // The key and trust manager factories and the SSL context are all requested
                    // from the IBMJSSE2 provider, using the platform default algorithms.
                    String IBMJSSEProvider = "IBMJSSE2";
                    String alg = KeyManagerFactory.getDefaultAlgorithm();
                    
                    KeyManagerFactory kmFact = KeyManagerFactory.getInstance(alg, IBMJSSEProvider);
                    
                    fis = new FileInputStream(keystore);
                    KeyStore ks = KeyStore.getInstance("jks");
                    // Both stores are loaded as JKS with a null store password. Only the private
                    // key needs a password, the per-server alias password given to kmFact.init.
                    ks.load(fis, null);
                    fis.close();
                    
                    kmFact.init(ks, keypwd.toCharArray());
                    
                    KeyManager[] kms = kmFact.getKeyManagers();
                    
                    String algt = TrustManagerFactory.getDefaultAlgorithm();
                    
                    TrustManagerFactory tmFact = TrustManagerFactory.getInstance(algt, IBMJSSEProvider);
                    
                    fist = new FileInputStream(truststore);
                    KeyStore kst = KeyStore.getInstance("jks");
                    kst.load(fist, null);
                    fist.close();
                    
                    tmFact.init(kst);
                    
                    TrustManager[] tms = tmFact.getTrustManagers();
                    
                    SSLContext sslContext = SSLContext.getInstance("SSL_TLS", IBMJSSEProvider);
                    
                    sslContext.init(kms, tms, null);
                    conn = (com.ibm.net.ssl.internal.www.protocol.https.HttpsURLConnection) wlsUrl.openConnection();
                    
                    SSLSocketFactory factory = sslContext.getSocketFactory();
                    
                    com.ibm.net.ssl.internal.www.protocol.https.HttpsURLConnection appoConnection = (com.ibm.net.ssl.internal.www.protocol.https.HttpsURLConnection) conn;
                    // The wrapper gets the configured timeout. It is set on this connection and
                    // also as the process-wide default for IBM HTTPS connections, so later
                    // connections of that class share it.
                    CustomSSLSocketFactory csf = new CustomSSLSocketFactory(factory, timeout);                                
                    appoConnection.setSSLSocketFactory(csf);
                    com.ibm.net.ssl.internal.www.protocol.https.HttpsURLConnection.setDefaultSSLSocketFactory(csf);
                    log.write("9999", "Caricamento certificati per SSL completato");
                }
                catch (IOException ex) {
                    log.write("0082", "");
                    throw ex;
                } finally {
                    try {
                        if (fis != null)
                            fis.close();
                        if (fist != null)
                            fist.close();
                    } catch (Exception fe) {
                        fe.printStackTrace();
                    }

                }
            }
        }
        else {
            try {
                wlsUrl = new URL(address);
            }
            catch (MalformedURLException ex) {
                log.write("0081", " " + address);
                throw ex;
            }
            log.write("9999", "wlsUrl " + wlsUrl);
            // Re-reads the timeout from Resources rather than using the static field.
            int timeout = Resources.getHttpTimeOut();
            if (httpsFlag) {
                // Setting this system property affects URL handler lookup for the whole JVM, not
                // only this connection.
                System.setProperty("java.protocol.handler.pkgs", "weblogic.net");
                conn = new weblogic.net.http.HttpsURLConnection(wlsUrl);
            }
            else {
                conn = new weblogic.net.http.HttpURLConnection(wlsUrl);
            }
            ((weblogic.net.http.HttpURLConnection) conn).setTimeout(timeout);
            ((HttpURLConnection) conn).connect();
        }
        ((HttpURLConnection) conn).setRequestMethod("POST");
        ((HttpURLConnection) conn).setDoOutput(true);
        ((HttpURLConnection) conn).setDoInput(true);
        return ((HttpURLConnection) conn);
    }
    catch (Exception ex) {
        ex.printStackTrace();
        throw ex;
    }
}

	  /**
	   * No URL encoding is applied. For example, addr "ADDR", olo "X", tipoFile "T" and fileName
	   * "f.xml" give "ADDR?Operatore=X&TipoFile=T&FileName=f.xml".
	   */
	  private String createAddresWithParameter(String addr, String olo, String tipoFile, String fileName ){
		  StringBuffer buffer = new StringBuffer(addr+"?");
		  buffer.append(REQUEST_OLO_MITTENTE).append("=").append(olo).append("&");
		  buffer.append(REQUEST_TIPO_FILE).append("=").append(tipoFile).append("&");
		  buffer.append(REQUEST_FILE_NAME).append("=").append(fileName);
		  return buffer.toString();
	  }
}
