/*
 * Relays an XML file from a form POST to a remote servlet chosen by the codOlo parameter, sending
 * it again as a URL-encoded form POST. doPost reads the four parameters and calls sendXML, turning
 * any failure into a ServletException. Proxy and SSL use are read from Resources on every send. In
 * SSL mode the client key and certificates come from the three file paths that init stores. Any
 * response code of 400 or more counts as a failure.
 */
package mnp.servlets;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.utility.Resources;

import weblogic.net.http.HttpURLConnection;
import weblogic.net.http.HttpsURLConnection;
import weblogic.security.PEMInputStream;

public class SendServlet extends HttpServlet 
{
	
	/**
	 * Paths are read once in init; the files are opened again on every SSL send and closed in
	 * sendXML's finally block.
	 */
	private String key_file;
	
	private String cert_file;
	
	private String cacert_file;
	
	public void init()  throws ServletException
	{
		key_file=Resources.getKeyFile();
		cert_file=Resources.getCertFile();
		cacert_file=Resources.getCaCertFile();
	}
	
	protected void doPost(HttpServletRequest request, HttpServletResponse response)  	throws ServletException, IOException 
  	{
		String filename=null;
		String filexml=null;
		String tipofile=null;
		String codOlo=null;
		filename=request.getParameter("filename");
		filexml=request.getParameter("filexml");
		tipofile=request.getParameter("tipofile");
		codOlo=request.getParameter("codOlo");
		
		try
	 	{
		 	sendXML(filexml,tipofile,filename,codOlo);
	 	}
	 	catch(Exception ex)
	 	{
		 	ex.printStackTrace();
		 	System.out.println("Impossibile spedire il file \nDescrizione="+filexml+"\n"+filename+"\n"+tipofile);
		 	// Only the exception text is passed on, not the exception itself as a cause.
		 	throw new ServletException(ex.toString());
	 	}
	}
	
	/**
	 * Manda una richiesta ad un URL passando gli argomenti nella query
	 */
	public void sendXML(String filexml,String tipofile,String filename,String codOlo) 	throws Exception 
  	{
		String address=null;
	 	String response="KO";
	 	String query=null;
		String ack_header="<?xml version=\"1.0\" encoding=\"UTF-8\"?><ACKNOWLEDGE>";
		String rich_header="<?xml version=\"1.0\" encoding=\"UTF-8\"?><LISTA_MNP_RECORD>";
		System.out.println("\n[SendServlet]:\n********\nRICEVO="+filexml+"\n"+filename+"\n"+tipofile+"\n"+codOlo+"*********");
				    
		// check input parameters: filename, filexml, tipofile, codOlo
		if ((filename==null)||(filename.equals(""))
			||(filexml==null)||(filexml.equals(""))
			||(tipofile==null)||(tipofile.equals(""))
			||(codOlo==null)||(codOlo.equals("")))
		{
			log("[SendServlet]\nSkipping request: missing one of following parameters [filename, filexml, tipofile]");
			throw new Exception("Parametri non validi....");	
		}

		weblogic.net.http.HttpURLConnection sconnection=null;
		java.io.OutputStreamWriter wout=null;
		InputStream[] ins=null;
		try
	 	{
      				boolean conProxy=Resources.withProxy();
		      		boolean conSSL=Resources.withSSL();
      				// inizializza le properties per SSL
					if (conSSL)
			    		System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
			    	// inizializza le properties per il proxy
			    	if (conProxy)
			    	{
						String proxyHost=Resources.getHOSTPROXY();
						String proxyPort=Resources.getPORTPROXY();
						// SSL connections read the https.* proxy keys; plain connections read
						// proxyHost and proxyPort.
						if (conSSL)
    						{
							System.setProperty("https.proxyHost", proxyHost);
							System.setProperty("https.proxyPort", proxyPort);
    						}
    						else
    						{
							System.setProperty("proxyHost",proxyHost );
							System.setProperty("proxyPort",proxyPort);
    						}
		      			}
      				// recupera l'indirizzo di OLOServlet (Receive Servlet)
				address=Resources.getOLOurl(codOlo);
				String test="\n******* (prima di encode()) \n"+"filexml="+filexml+"&filename="+filename+"&tipofile="+tipofile+"&codOlo="+codOlo;

				// Each value is encoded so that characters in the XML cannot split the form; for
				// example "a&b<c" is sent as "a%26b%3Cc".
				filexml=URLEncoder.encode(filexml,"UTF-8");
				test="\n*******  (dopo encode())\nfilexml="+filexml+"&filename="+filename+"&tipofile="+tipofile+"&codOlo="+codOlo;
				query="filexml="+filexml+"&filename="+URLEncoder.encode(filename,"UTF-8")+"&tipofile="+URLEncoder.encode(tipofile,"UTF-8");
				System.out.println("Sending: \n"+query+"\n to: "+address);
				URL wlsUrl=new URL(address);
				System.out.println("Creo URL: "+wlsUrl);
				if (conSSL)
					sconnection=new weblogic.net.http.HttpsURLConnection(wlsUrl);
				else
					sconnection   = new weblogic.net.http.HttpURLConnection(wlsUrl);
				System.out.println("Creo HTTPSConnection: "+sconnection);
				if (conSSL)
				{
					// There are three streams: the client key is read raw through a buffer, while
					// the client and CA certificates are decoded from PEM.
					ins=new InputStream[3];
					ins[0]=new BufferedInputStream(new FileInputStream(key_file));
					ins[1]=new PEMInputStream(new FileInputStream(cert_file));
					ins[2]=new PEMInputStream(new FileInputStream(cacert_file));
					((weblogic.net.http.HttpsURLConnection)sconnection).setSSLClientCertificate(ins);
				}
				System.out.println("Setto Request method a POST");
				sconnection.setRequestMethod("POST");
				sconnection.setDoOutput(true);
				sconnection.setDoInput(true);
				System.out.println("Predisposti canali di ingresso/uscita");
				System.out.println("Apertura canali di ingresso/uscita......");
				// The query is written to the request body, so getOutputStream must be called
				// after setDoOutput(true).
				wout = new java.io.OutputStreamWriter(sconnection.getOutputStream());
				
				System.out.println(".....canali di ingresso/uscita aperti!");
				wout.write(query);
				System.out.println("Scritto flusso in uscita");
				wout.flush();
				System.out.println("Svuotato canale di uscita");
				sconnection.connect();
				System.out.println("Sincronizzazione connessione");
				response=sconnection.getResponseMessage();
				System.out.println("Risposta da SSL: "+response);
				// Codes below 400, redirects included, count as delivered.
				int code=sconnection.getResponseCode();
				if (code>=400)
					throw new Exception("Risposta HTTP non valida: "+code+" "+response);
				System.out.println("Disconnessione connessione HTTPS");
				sconnection.disconnect();
				System.out.println("Chiusura canali uscita");
				wout.close();
      
   		}
   		catch (Exception ex)
   		{
			ex.printStackTrace();			
		 	// Rethrown after printing so that doPost reports it as a ServletException.
		 	throw ex;
		}
		finally
		{
			// The finally block repeats the close and disconnect of the success path; close errors
			// are ignored so they cannot hide the exception being thrown.
			if (wout!=null)
				try { wout.close(); } catch (IOException e) {}
			if (sconnection!=null)
				sconnection.disconnect();
			// Each entry is checked on its own, so if a later file fails to open, the streams
			// already opened are still closed.
			if (ins!=null)
				for (int i=0;i<ins.length;i++)
					if (ins[i]!=null)
						try { ins[i].close(); } catch (IOException e) {}
		}
 	}
}
