/*
 * Calls REST services over HTTPS with GET, turns their JSON replies into DTOs and copies selected
 * fields into the caller's retrieve-out object. Each public retrieve method builds headers with
 * setHeader, appends an MSISDN or CF/PIVA to a configured endpoint and calls restGet. restGet
 * builds a client from createSSLContext, or from the JVM default context, and returns the body as
 * text, which is then parsed with Gson. When the expected key field is missing, manageErrorDTO
 * reparses the same body as an error and throws. Three of the SDP methods can instead read a
 * canned reply from a file when the mock flag is "1", and all logging goes through logWrite.
 */
package mnp.proxy.ws;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.util.Date;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;

import mnp.database.hb.dto.MnpGinoRetrieveOut;
import mnp.database.hb.dto.MnpSdpRetrieveOut;
import mnp.log.ProcessLogger;
import mnp.proxy.ws.fetrcs.AnagCertAEDTO;
import mnp.proxy.ws.fetrcs.ClientDTO;
import mnp.proxy.ws.fetrcs.ConsistencyDTO;
import mnp.proxy.ws.fetrcs.ErrorDTO;
import mnp.proxy.ws.fetrcs.LineDTO;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

import org.apache.http.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;

import tim.infobus.data.TID;

/**
 * Extends GenericHandler but declares no SOAP headers; its working logic is in the public retrieve
 * methods, which share only the logger and the constants below.
 */
public class WSRestHandler extends GenericHandler {
	
	/**
	 * Sent as both the sourceSystem and the channel header value.
	 */
	private final String system = "DBC";
	
	private final ProcessLogger log;
	
    /**
     * WebLogic server name, or empty when the property is unset; createSSLContext uses it to
     * choose the key store and private key password.
     */
    private static final String SERVER = System.getProperty("weblogic.Name", "");

    /**
     * An empty array means the handler processes no SOAP header blocks.
     */
    public QName[] getHeaders() {
        return new QName[0];
    }

    public WSRestHandler(ProcessLogger log) {
        super();
        this.log = log;
    }

    /**
     * Builds a new client for every call and reads the whole body line by line, appending '\n'
     * after each line, so the result always ends with a newline unless the body is empty. The HTTP
     * status is not checked: an error body is returned like a success body, and callers detect it
     * through their DTO checks.
     */
    private String restGet(String url, Header[] headers) throws Exception {
        CloseableHttpClient client = null;
        CloseableHttpResponse response = null;
        StringBuilder jsonString = new StringBuilder();
        try {
            SSLContext sslContext = createSSLContext();
            // createSSLContext returns null when the internal SSL flag is off, so the JVM default
            // context is used instead.
            if (sslContext == null) {
                sslContext = SSLContext.getDefault();
            }
            // Server hostnames are still checked against the certificate with the library's
            // default verifier.
            SSLConnectionSocketFactory scf = new SSLConnectionSocketFactory(sslContext, SSLConnectionSocketFactory.getDefaultHostnameVerifier());

            // useSystemProperties lets JVM settings such as proxies apply, while the explicit
            // socket factory replaces the default SSL setup.
            client = HttpClients.custom().useSystemProperties().setSSLSocketFactory(scf).build();

            HttpGet get = new HttpGet(url);
            get.setHeaders(headers);
            response = client.execute(get); // eccezione se non va a buon fine la chiamata
            // The body is decoded as UTF-8.
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));

            String line;
            while ((line = rd.readLine()) != null) {
                jsonString.append(line).append('\n');
            }

            client.close();
            response.close();
        } catch (Exception ex) {
            // Logs under the fixed code 2512, then rethrows the original exception so the caller
            // sees the real cause.
            logWrite("2512", "ERRORE retrieve GET response");
            throw ex;
        } finally {
            // Covers the failure path; close errors are only printed, so they never replace the
            // exception already being thrown.
            try {
                if (client != null) {
                    client.close();
                }
                if (response != null) {
                    response.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonString.toString();
    }

    /**
     * The MSISDN is appended straight onto the endpoint URL with no separator, so the configured
     * URL must end where the number belongs. A reply carrying phoneNumber counts as a found line;
     * otherwise the body is treated as an error and the method throws.
     */
    public void retrieveGino(MnpGinoRetrieveOut mnpGinoRetrieveOut) throws Exception {
        logWrite("9999", "retrieveGino: INIZIO CHIAMATA SERVIZIO REST");
        try {
            Header[] headers = setHeader("retrieveGino");
            String url = Resources.getGINO_REST_ENDPOINT_URL();
            logWrite("9999", "retrieveGino: URL DEL SERVIZIO COMPRENSIVO DI MSISDN: " + url + mnpGinoRetrieveOut.getMsisdn());
            String risposta = restGet(url + mnpGinoRetrieveOut.getMsisdn(), headers);
            logWrite("9999", "retrieveGino: SERVIZIO INVOCATO CON SUCCESSO. RISPOSTA IN FORMATO JSON: " + risposta);
            Gson gson = new GsonBuilder().create();
            LineDTO lineDTO = gson.fromJson(risposta, LineDTO.class);
            if (lineDTO.getPhoneNumber() != null) {
            	if (lineDTO.getStatus() != null) {
            		// Status is converted to long; when status is absent, the rate state keeps
            		// whatever value it had.
            		mnpGinoRetrieveOut.setRespRatestate(lineDTO.getStatus() != null ? lineDTO.getStatus().longValue() : 0L);
	            	logWrite("9999", "retrieveGino: VALORE CAMPO STATUS (RATE STATE): " + mnpGinoRetrieveOut.getRespRatestate());
	            }
	            // Reason is copied even when null, so it overwrites any earlier value.
	            mnpGinoRetrieveOut.setRespAststate(lineDTO.getReason());
	            logWrite("9999", "retrieveGino: VALORE CAMPO REASON (AST STATE): " + mnpGinoRetrieveOut.getRespAststate());
            } else {
            	manageErrorDTO(gson, risposta);
            }
            logWrite("9999", "retrieveGino: FINE CHIAMATA SERVIZIO REST");
        } catch (Exception ex) {
            // Reached for transport, parsing and manageErrorDTO failures alike; the exception is
            // logged and rethrown unchanged.
            logWrite("9999", "retrieveGino: ECCEZIONE NELLA CHIAMATA REST: Message: " + ex.getMessage() + " Cause: " + ex.getCause());
            throw ex;
        }
    }
    
    /**
     * Unlike retrieveGino, the MSISDN is passed as the line query parameter.
     */
    public void retrieveSdpBU(MnpSdpRetrieveOut mnpSdpRetrieveOut) throws Exception {
        logWrite("9999", "retrieveSdpBU: INIZIO CHIAMATA SERVIZIO REST");
        try {
        	String risposta = "";
            if ("1".equals(Resources.getMOCK_REST_RESPONSE())) {
            	logWrite("9999", "retrieveSdpBU: RETRIEVE MOCK RESPONSE");
            	// MOCK - INIZIO
            	BufferedReader reader = new BufferedReader(new FileReader(Resources.getSDP_BU_VERIFY_CF_REST_MOCK_RESPONSE()));
        		try {
        			String line;
        			while ((line = reader.readLine()) != null) {
        				risposta = line;
    				}
        		} finally {
        			reader.close();
        		}
        		// MOCK - FINE
            } else {
	        	Header[] headers = setHeader("retrieveSdpBU");
	            String url = Resources.getSDP_BU_VERIFY_CF_REST_ENDPOINT_URL();
	            logWrite("9999", "retrieveSdpBU: URL DEL SERVIZIO COMPRENSIVO DI MSISDN: " + url + mnpSdpRetrieveOut.getMsisdn());
	            risposta = restGet(url + "?line=" + mnpSdpRetrieveOut.getMsisdn(), headers);
            }
            logWrite("9999", "SERVIZIO INVOCATO CON SUCCESSO. RISPOSTA IN FORMATO JSON: " + risposta);
            Gson gson = new GsonBuilder().create();
            AnagCertAEDTO anagCertAEDTO = gson.fromJson(risposta, AnagCertAEDTO.class);
            // Success if either CF or PIVA is present; each is copied only when non-null, and
            // customer certification is read only on this success path.
            if (anagCertAEDTO.getCf() != null || anagCertAEDTO.getPiva() != null) {
            	if (anagCertAEDTO.getCf() != null) {
            		mnpSdpRetrieveOut.setCfOut(anagCertAEDTO.getCf());
            		logWrite("9999", "retrieveSdpBU: VALORE CAMPO CODICE FISCALE: " + mnpSdpRetrieveOut.getCfOut());
	            }
            	if (anagCertAEDTO.getPiva() != null) {
            		mnpSdpRetrieveOut.setPiva(anagCertAEDTO.getPiva());
            		logWrite("9999", "retrieveSdpBU: VALORE CAMPO PARTITA IVA: " + mnpSdpRetrieveOut.getPiva());
	            }
            	if (anagCertAEDTO.getCustomerCertification() != null) {
            		mnpSdpRetrieveOut.setCustomerCert(anagCertAEDTO.getCustomerCertification());
	            	logWrite("9999", "retrieveSdpBU: VALORE CAMPO CUSTOMER CERTIFICATION: " + mnpSdpRetrieveOut.getCustomerCert());
            	}
            } else {
            	manageErrorDTO(gson, risposta);
            }
            logWrite("9999", "retrieveSdpBU: FINE CHIAMATA SERVIZIO REST");
        } catch (Exception ex) {
            logWrite("9999", "retrieveSdpBU: ECCEZIONE NELLA CHIAMATA REST: Message: " + ex.getMessage() + " Cause: " + ex.getCause());
            throw ex;
        }
    }
    
    /**
     * The endpoint gets the MSISDN in the path plus a fields projection, and the reply is expected
     * to be a JSON array of consistency records.
     */
    public void retrieveSdp20b(MnpSdpRetrieveOut mnpSdpRetrieveOut) throws Exception {
        logWrite("9999", "retrieveSdp20b: INIZIO CHIAMATA SERVIZIO REST");
        try {
        	String risposta = "";
            if ("1".equals(Resources.getMOCK_REST_RESPONSE())) {
            	logWrite("9999", "retrieveSdp20b: RETRIEVE MOCK RESPONSE");
            	// MOCK - INIZIO
            	BufferedReader reader = new BufferedReader(new FileReader(Resources.getSDP_CO_GET_CF_REST_MOCK_RESPONSE()));
        		try {
        			String line;
        			while ((line = reader.readLine()) != null) {
        				risposta = line;
    				}
        		} finally {
        			reader.close();
        		}
        		// MOCK - FINE
            } else {
	        	Header[] headers = setHeader("retrieveSdp20b");
	            String url = Resources.getSDP_CO_GET_CF_REST_ENDPOINT_URL();
	            String projectionFields = "?fields=id,numLinea,rifCliente,statoLinea.descrizione";
	            logWrite("9999", "retrieveSdp20b: URL DEL SERVIZIO COMPRENSIVO DI MSISDN: " + url + mnpSdpRetrieveOut.getMsisdn() + projectionFields);
	            risposta = restGet(url + mnpSdpRetrieveOut.getMsisdn() + projectionFields, headers);
            }
            logWrite("9999", "retrieveSdp20b: SERVIZIO INVOCATO CON SUCCESSO. RISPOSTA IN FORMATO JSON: " + risposta);
            Gson gson = new GsonBuilder().create();
            // Trimming drops the newline restGet appends, so the bracket checks below see the real
            // first and last characters.
            if (!Func.isNull(risposta)) {
            	risposta = risposta.trim();
            }
            // Anything that is not an array, such as an error object, goes to manageErrorDTO and
            // makes the method throw.
            if (risposta.startsWith("[") && risposta.endsWith("]")) {
            	List<ConsistencyDTO> consistencyDTOList = gson.fromJson(risposta, new TypeToken<List<ConsistencyDTO>>() {}.getType());
            	// concatena le coppie rifCliente:descrizione separate da virgola
            	String cfOut = "";
            	for (ConsistencyDTO consistencyDTO : consistencyDTOList) {
            		if (consistencyDTO.getRifCliente() != null && consistencyDTO.getStatoLinea() != null && consistencyDTO.getStatoLinea().getDescrizione() != null) {
						cfOut = String.format("%s%s:%s,", cfOut, consistencyDTO.getRifCliente(), consistencyDTO.getStatoLinea().getDescrizione());
					}
				}
            	// Every appended pair ends with a comma, so the last comma is always the trailing
            	// separator and cutting there leaves only the pairs.
            	if (cfOut.contains(",")) {
            		int index = cfOut.lastIndexOf(",");
					cfOut = cfOut.substring(0, index);
				}
				mnpSdpRetrieveOut.setCfOut(cfOut);
            } else {
            	manageErrorDTO(gson, risposta);
            }
            logWrite("9999", "retrieveSdp20b: FINE CHIAMATA SERVIZIO REST");
        } catch (Exception ex) {
            logWrite("9999", "retrieveSdp20b: ECCEZIONE NELLA CHIAMATA REST: Message: " + ex.getMessage() + " Cause: " + ex.getCause());
            throw ex;
        }
    }
    
    /**
     * The CF/PIVA input, not the MSISDN, goes into the path. A reply with an id counts as the
     * client found, and its certification status is copied even when null.
     */
    public void retrieveSdp18a(MnpSdpRetrieveOut mnpSdpRetrieveOut) throws Exception {
        logWrite("9999", "retrieveSdp18a: INIZIO CHIAMATA SERVIZIO REST");
        try {
        	String risposta = "";
            if ("1".equals(Resources.getMOCK_REST_RESPONSE())) {
            	logWrite("9999", "retrieveSdp18a: RETRIEVE MOCK RESPONSE");
            	// MOCK - INIZIO
            	BufferedReader reader = new BufferedReader(new FileReader(Resources.getSDP_CO_VERIFY_CF_REST_MOCK_RESPONSE()));
        		try {
        			String line;
        			while ((line = reader.readLine()) != null) {
        				risposta = line;
    				}
        		} finally {
        			reader.close();
        		}
        		// MOCK - FINE
            } else {
	        	Header[] headers = setHeader("retrieveSdp18a");
	            String url = Resources.getSDP_CO_VERIFY_CF_REST_ENDPOINT_URL();
	            String projectionFields = "?fields=id,rifCliente,statoCertificazioneCliente";
	            logWrite("9999", "retrieveSdp18a: URL DEL SERVIZIO COMPRENSIVO DI CF/PIVA: " + url + mnpSdpRetrieveOut.getCfPivaIn() + projectionFields);
	            risposta = restGet(url + mnpSdpRetrieveOut.getCfPivaIn() + projectionFields, headers);
            }
            logWrite("9999", "retrieveSdp18a: SERVIZIO INVOCATO CON SUCCESSO. RISPOSTA IN FORMATO JSON: " + risposta);
            Gson gson = new GsonBuilder().create();
            ClientDTO clientDTO = gson.fromJson(risposta, ClientDTO.class);
            if (clientDTO.getId() != null) {
            	mnpSdpRetrieveOut.setCustomerCert(clientDTO.getStatoCertificazioneCliente());
            	logWrite("9999", "retrieveSdp18a: VALORE CAMPO CUSTOMER CERTIFICATION: " + mnpSdpRetrieveOut.getCustomerCert());
            } else {
            	manageErrorDTO(gson, risposta);
            }
            logWrite("9999", "retrieveSdp18a: FINE CHIAMATA SERVIZIO REST");
        } catch (Exception ex) {
            logWrite("9999", "retrieveSdp18a: ECCEZIONE NELLA CHIAMATA REST: Message: " + ex.getMessage() + " Cause: " + ex.getCause());
            throw ex;
        }
    }
    
    /**
     * Builds a fresh header set for each call. One TID instance supplies sessionID, businessID and
     * transactionID, so all three carry the same value. Date and time come from the same instant,
     * with a ".000" millisecond suffix on the time. The argument is used only to label the log
     * lines.
     */
    private Header[] setHeader(String restService) {
    	Date now = new Date();
    	TID tid = new TID();
    	BasicHeader headers[] = {
    		new BasicHeader("Content-Type", "application/json; charset=UTF-8")
    		,new BasicHeader("sourceSystem", this.system)
    		,new BasicHeader("channel", this.system)
    		,new BasicHeader("interactionDate-Date", DateUtils.toDcoString(now))
    		,new BasicHeader("interactionDate-Time", DateUtils.getHourMinSec(now) + ".000")
    		,new BasicHeader("sessionID", tid.toString())
    		,new BasicHeader("businessID", tid.toString())
    		,new BasicHeader("transactionID", tid.toString())
    	};
    	logWrite("9999", restService + ": HEADER DEL SERVIZIO REST: ");
    	for (Header header : headers) {
			logWrite("9999", " -> " + header.toString());
		}
    	return headers;
    }
    
    /**
     * Always throws: it logs the error fields and puts them into the exception message, where
     * absent fields appear as "null". If the body is not valid JSON, Gson throws its own parse
     * exception first.
     */
    private void manageErrorDTO(Gson gson, String risposta) throws Exception {
    	ErrorDTO errorDTO = gson.fromJson(risposta, ErrorDTO.class);
		logWrite("9999", "CODICE DI ERRORE DELLA RESPONSE: " + errorDTO.getCode());
		logWrite("9999", "MESSAGGIO DI ERRORE DELLA RESPONSE: " + errorDTO.getMessage());
		logWrite("9999", "MORE_INFO DI ERRORE DELLA RESPONSE: " + errorDTO.getMoreInfo());
		throw new Exception("Code: " + errorDTO.getCode() + " Message: " + errorDTO.getMessage() + " moreInfo: " + errorDTO.getMoreInfo());
    }

    /**
     * If the logger fails, only the message is printed to standard output and the code is dropped.
     */
    private void logWrite(String code, String message) {
        try {
            log.write(code, message);
        } catch (Exception ex) {
            System.out.println(message);
        }
    }

    /**
     * Returns null when the internal SSL flag is off. Otherwise it loads this server's JKS key
     * store and the shared JKS trust store. It builds key and trust managers and the context, all
     * from the IBMJSSE2 provider, so that provider must be installed or getInstance throws.
     */
    private SSLContext createSSLContext() throws Exception {
        SSLContext sslContext = null;
        if (Resources.getInternalSslFlag()) {
            FileInputStream fis = null;
            FileInputStream fist = null;
            try {
                logWrite("9999", "Inizio caricamento certificati per SSL");

                String keystore = Resources.getKeyStore(SERVER);		// nome del key store server
                String truststore = Resources.getTrustKeyStore();		// home+nome del trust key store
                String keypwd = Resources.getPrivateKeyAliasPwd(SERVER);	// password della chiave privata
                String ibmJSSEProvider = "IBMJSSE2";	// per preferire un provider
                String alg = KeyManagerFactory.getDefaultAlgorithm();
                KeyManagerFactory kmFact = KeyManagerFactory.getInstance(alg, ibmJSSEProvider);

                fis = new FileInputStream(keystore);
                KeyStore ks = KeyStore.getInstance("jks");
                // A null store password loads the store without an integrity check; only the
                // private key password, passed to kmFact.init below, is needed.
                ks.load(fis, null);
                fis.close();

                kmFact.init(ks, keypwd.toCharArray());
                KeyManager[] kms = kmFact.getKeyManagers();

                String algt = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory tmFact = TrustManagerFactory.getInstance(algt, ibmJSSEProvider);

                fist = new FileInputStream(truststore);
                KeyStore kst = KeyStore.getInstance("jks");
                kst.load(fist, null);
                fist.close();
                tmFact.init(kst);
                TrustManager[] tms = tmFact.getTrustManagers();

                // The third init argument being null makes the context use the default source of
                // randomness.
                sslContext = SSLContext.getInstance("SSL_TLSv2", ibmJSSEProvider);
                sslContext.init(kms, tms, null);

                logWrite("9999", "Caricamento certificati per SSL completato");
            } catch (Exception ex) {
                logWrite("9999", "ERRORE caricamento certificati per SSL");
                throw ex;
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (fist != null) {
                        fist.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sslContext;
    }
    
}
