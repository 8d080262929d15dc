/*
 * Takes a POST with filename, filexml and tipofile, trims the XML to start at the FILENAME element
 * and puts a header in front of it. The header chosen depends on whether the text mentions
 * ACKNOWLEDGE. The result is parsed with XMLParser, and a validity message other than "OK" is
 * answered with 406. Other failures inside the try get 500, and a valid message gets the
 * container's default empty response.
 */
package mnp.servlets;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.exception.xml.XMLCriticalException;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

/**
 * Riceve e valida il contenuto del messaggio xml
 */
public class TestReceive extends HttpServlet 
{
	/**
	 * Read from the init parameters with a default of 30.
	 */
	private int maxrichieste;

	/**
     *ottiene dal deployment descriptor i parametri di configurazione 
	 */
	public void init(ServletConfig cfg) throws ServletException
	{
		super.init(cfg);
	
		String n=cfg.getInitParameter("maxrichieste");
		try
        {
			// parseInt throws for a missing (null) or non-numeric parameter, and both cases fall
			// back to 30.
			maxrichieste=Integer.parseInt(n);
		}
      	catch(Exception ex)
      	{
			maxrichieste=30;
		}
		
		System.out.println("Salve, sono receive e sono appena nata!!");
	}
	
	public void doPost(HttpServletRequest request, HttpServletResponse response)  	throws ServletException, IOException 
	{
		String filename=null;
		String filexml=null;
		String tipofile=null;
		filename=request.getParameter("filename");
		filexml=request.getParameter("filexml");
		tipofile=request.getParameter("tipofile");
		
		// check input parameters: filename, filexml, tipofile
		if ((filename==null)||(filename.equals(""))
			||(filexml==null)||(filexml.equals(""))
			||(tipofile==null)||(tipofile.equals("")))
		{
			// Incomplete requests are only logged and get the container's default empty response,
			// not an error code.
			log("Skipping request");
			return;
		}
		
		System.out.println("\n********\nTEST RECEIVE FE RICEVO="+filexml+"\n"+filename+"\n"+tipofile+"\n*********");

		// For "xx<FILENAME>a</FILENAME>" the search starts at index 2 and keeps
		// "<FILENAME>a</FILENAME>"; without the tag the search starts at 0, and text with no "<"
		// at all makes substring(-1) throw outside the try.
		filexml=filexml.substring(filexml.indexOf("<",filexml.indexOf("<FILENAME>")),filexml.length());
		try
      	{
			
				//Controlla validita' xml
				if (filexml.indexOf("ACKNOWLEDGE")>0)
					filexml=Resources.getXMLAckHeader()+filexml;
				else
					filexml=Resources.getXMLRequestHeader()+filexml;
					
				System.out.println("Messaggio: "+filename+", di tipo: "+tipofile);
				System.out.println("Dopo header: "+filexml);
				
				mnp.xml.parser.XMLParser parser=new mnp.xml.parser.XMLParser();
				FileXML xml=parser.getFileXML(filexml,filename,false);
				System.out.println("Il messaggio è: "+((xml.getValidityMsg().equalsIgnoreCase("OK"))?"Valido":"Invalido"));
				// The comparison ignores case; any other message, such as a parser error text, is
				// printed and the request is refused.
				if (!(xml.getValidityMsg().equalsIgnoreCase("OK")))
	        	{
	            	System.out.println("message:"+xml.getValidityMsg());
	            	throw new XMLCriticalException();
	        	}
		
      	}
      	catch (XMLCriticalException ex) 
	  	{
	    	ex.printStackTrace();
	    	// 406 marks a message that parsed but failed validation; other exceptions get 500
	    	// below.
	    	response.sendError(HttpServletResponse.SC_NOT_ACCEPTABLE);
	  	}
	  	catch (Exception ex)
	  	{
	  		ex.printStackTrace();
	      	response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
	  	}
	}
	
	
	
	public void destroy() 
	{
		super.destroy();
		System.out.println("Salve, sono receive e sono miseramente morta!!");
	}
}
