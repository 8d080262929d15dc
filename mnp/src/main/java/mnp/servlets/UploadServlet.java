/*
 * Accepts an uploaded XML file as a multipart request, on either GET or POST, and returns the XML
 * reply produced by FenpController as text/xml. The sender, file type and file name are read first
 * from the URL query string, then filled in from multipart form fields only where they are still
 * blank. The body of the file part becomes a UTF-8 string. Non-multipart requests answer HTTP 400.
 * An exception whose cause is OutWindowTimeException answers 503, and any other failure answers
 * 500. The logger is built once in init through logInit and then shared by every request.
 */
package mnp.servlets;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.proxy.FromGW.OutWindowTimeException;
import mnp.systemcontroller.fenp.FenpController;
import mnp.utility.Resources;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.servlet.ServletRequestContext;

public class UploadServlet extends HttpServlet implements Loggable {

	//costanti servlet
	private static final String CONTENT_TYPE = "text/html";
	
	//variabili privates
	private static final String REQUEST_OLO_MITTENTE = "Operatore";
	/**
	 * Each of these names is looked up both as a query-string parameter and, case-insensitively,
	 * as a multipart form field name.
	 */
	private static final String REQUEST_TIPO_FILE = "TipoFile";
	private static final String REQUEST_FILE_NAME = "FileName";	
	
	/**
	 * Written with log code 0001 at the start of every request.
	 */
	protected static final String versione = "1.0.0";
	/**
	 * Passed to logInit as the code that tags this servlet's logger.
	 */
	protected static final String codiceProcesso = "US";

	//logging
	private ProcessLogger log;    

	
	/** 
	 * @throws ServletException
	 * Qui ci va messo tutto ciò che bisogna inizializzare.
	 */
	public void init() throws ServletException {
		try {
			// Must succeed before any request runs, because processRequest writes to log without
			// checking it for null.
			logInit(codiceProcesso);
		}			
		catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			ex.printStackTrace();
			// Rethrowing as ServletException makes init fail, so the servlet does not start
			// serving with a null logger.
			throw new ServletException("Errore nella creazione del ProcessLogger");
		} 
		
	}

	/** 
	 * @param HttpServletRequest request, HTTPServletResponse response
	 * @throws javax.servlet.ServletException, java.io.IOException
	 */
	public void doGet (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		processRequest(request, response);
	}
	
	/** 
	 * @param HttpServletRequest request, HTTPServletResponse response
	 * @throws javax.servlet.ServletException, java.io.IOException
	 */
	public void doPost (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		processRequest(request, response);
	}

	/** 
	 * @param HttpServletRequest request, HTTPServletResponse response
	 * @throws javax.servlet.ServletException, java.io.IOException
	 */
	private final void processRequest (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		String oloMittente = null;
		String tipoFile = null;
		String fileName = null; 
		String content = null;						
		InputStream is = null;
		String responseXML = null;
		try {
			log.write("0001", versione);
			// Commons FileUpload tests whether the content type starts with multipart/, so a plain
			// GET or a form-encoded POST fails here.
			boolean isMultipart = ServletFileUpload.isMultipartContent(new ServletRequestContext(request));
			
			if (!isMultipart) {
				log.write("9999","IL TIPO FILE RICEVUTO NON E' MULTIPART");
				// Caught by the first catch block below, which turns it into an HTTP 400 carrying
				// this message.
				throw new UnsupportedOperationException("tipo file ricevuto non multipart!!!");
			}				
			log.write("9999", "RICEVUTA RICHIESTA MULTIPART");
			// cerca i parametri in input nell'URL
			oloMittente = request.getParameter(REQUEST_OLO_MITTENTE);
			tipoFile = request.getParameter(REQUEST_TIPO_FILE);
			fileName = request.getParameter(REQUEST_FILE_NAME);
			log.write("9999","PARAMETRI RICEVUTI NELL'URL : \n"+
								REQUEST_OLO_MITTENTE+" = "+oloMittente+"\n"+
								REQUEST_TIPO_FILE+" = "+tipoFile+"\n"+
								REQUEST_FILE_NAME+" = "+fileName);
			// Create a factory for disk-based file items
			FileItemFactory factory = new DiskFileItemFactory();
			// Create a new file upload handler
			ServletFileUpload servletFileUpload = new ServletFileUpload(factory);
			// nessun limite sulla dimensione della richiesta
			servletFileUpload.setSizeMax(-1);
	
			// Parse the request
			List items = servletFileUpload.parseRequest(request);
			log.write("9999", "IL PARSING DELLA REQUEST E' STATO ESEGUITO CORRETTAMENTE");
			// Process the uploaded items
			Iterator iter = items.iterator();
			while (iter.hasNext()) {
			    FileItem item = (FileItem) iter.next();
	
			    if (item.isFormField()) {
			        //processaParametro
			        String name = item.getFieldName();

			    	log.write("9999","Parametro ricevuto in input: "+name);
			        if (name.equalsIgnoreCase(REQUEST_FILE_NAME)) {			        	
			        	// Example: with ?FileName=a.xml in the URL and a form field
			        	// FileName=b.xml, the name stays a.xml; with no URL value it becomes
			        	// b.xml.
			        	if(fileName==null || fileName.trim().length()==0){
			        		fileName = item.getString();
			        		log.write("9999","RICEVUTO PARAMETRO IN MULTIPART NOME_FILE: "+fileName);
			        	}			        	
			        }
			        else if (name.equalsIgnoreCase(REQUEST_TIPO_FILE)) {
			        	if(tipoFile==null || tipoFile.trim().length()==0){
			        		tipoFile = item.getString();
			        		log.write("9999","RICEVUTO PARAMETRO IM MULTIPART TIPO_FILE: "+tipoFile);
			        	}			        			        	
			        }
			        else if (name.equalsIgnoreCase(REQUEST_OLO_MITTENTE)) {  
			        	if(oloMittente==null || oloMittente.trim().length()==0){
			        		oloMittente = item.getString();
			        		log.write("9999","RICEVUTO PARAMETRO IN MULTIPART OLO_MITTENTE: "+oloMittente);
			        	}			        			        	
			        	
			        }			  
			    } else { // FIle input stream 
			                 
					// Part order matters here. If the file part comes before a FileName form
					// field, the name is taken from the upload (for example a%20b.xml decodes to a
					// b.xml) and the later field is then ignored as already set.
					if(fileName==null || fileName.trim().length()==0){
						// nome file preso dal nome dell'item caricato
						fileName = URLDecoder.decode(item.getName(), "UTF-8");
					}
					// il contenuto del file viene letto byte per byte e convertito in String
					is = item.getInputStream();					
					int b = 0;					
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					while ((b = is.read()) != -1) { 						
						baos.write(b);
					}
					is.close();
					// The bytes are decoded as UTF-8 whatever charset the client declared for the
					// part.
					content = new String(baos.toByteArray(), "UTF-8");
					baos.close();
					log.write("9999", "RICEVUTO TRACCIATO XML: " + content);
			   }			        
			}  
			// uso fenp controller per l'acquisizione
			responseXML = FenpController.getInstance().acquisisciFileXml(fileName, tipoFile, content, oloMittente);
			log.write("9999", "ACK CREATO DAL FE DA INVIARE ALL'OLO MITTENTE :\n");
			log.write("9999","ACK: [" + responseXML+"]");

			// The content type is set before getWriter is obtained, so the writer uses the
			// encoding configured by then.
			response.setContentType("text/xml");
			PrintWriter out = response.getWriter();
			out.write(responseXML);
			// Code 0002 marks a completed request and is logged with the sender.
			log.write("0002", oloMittente);
			

		}catch (UnsupportedOperationException e) {
			// richiesta non multipart: errore HTTP 400
			e.printStackTrace();
			// The error is sent before the collected values are logged, so the client's reply does
			// not wait on the logging.
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
			log.write("9999","oloMittente:"+oloMittente);
			log.write("9999","tipoFile:"+tipoFile);
			log.write("9999","fileName:"+fileName);
			log.write("9999","content:"+content);
			log.write("0003", "");		
		} catch (Exception e) {
			// fuori dalle finestre temporali: errore HTTP 503, altrimenti errore generico 500
			if(e.getCause() instanceof OutWindowTimeException) {
				log.write("9999","FILE RICEVUTO FUORI DALLE FINESTRE TEMPORALI :"+e.getCause().getMessage());
				response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, e.getMessage());
				log.write("9999","RESITUITO A "+oloMittente+" UN ERRORE HTTP "+HttpServletResponse.SC_SERVICE_UNAVAILABLE);			
			}
			else {
				e.printStackTrace();
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
						e.getMessage());
				log.write("0003", "");
			}
			
		} 
	}
	
	/** 
	 * Metodo per lo shutdown del servlet.
	 */
 	public void destroy() {
 		super.destroy();
 	}

	/** 
	 * @param String codiceLog
	 * @throws Exception
	 */
	protected void logInit( String codiceLog ) throws Exception {
	    // LogProcess carries the process code together with this servlet as the Loggable instance.
	    LogProcess logProcess = new LogProcess();	
		logProcess.setCodice(codiceLog);
	    logProcess.setProcess(this);
	    	    	  
	    // Assigned to the shared field used by every call to processRequest; if the constructor
	    // throws, init converts the failure into a ServletException.
	    log = new ProcessLogger( logProcess );
	 }
	
	/** 
	 * @return LogInfo logInfo
	 * @exception Exception
	 * 
	 * Restituisce l'oggetto della classe LogInfo contenente le informazioni(nome del processo, percorso log, configurazione log) necessarie per istanziare il log.
	 */
	public LogInfo getLogInfo() throws Exception
	{
			LogInfo logInfo = new LogInfo();
			// The process name is the fully qualified class name, mnp.servlets.UploadServlet.
			logInfo.setProcess(this.getClass().getName());
			logInfo.setLogPath( Resources.getLogPath());			
			logInfo.setTypeInfo( Resources.getTypeInfo() );
			logInfo.setTypeDebug(Resources.getTypeDebug() );
			logInfo.setTypeError( Resources.getTypeError() );
			return logInfo;
	}	
	
}
