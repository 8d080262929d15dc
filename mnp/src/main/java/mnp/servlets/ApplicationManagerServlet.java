/*
 * Accepts a serialized Java object in the body of an HTTP POST and passes it to a controller EJB
 * as a new configuration. The stream may only build classes whose names are on a fixed list, and
 * only objects implementing one of the two configuration interfaces are forwarded. A controller
 * bean is created for each request and removed afterwards, on success or in the finally block. Any
 * failure, from decoding to the EJB call, is printed and answered with 400 Bad Request.
 */
package mnp.servlets;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.systemcontroller.configuration.MNPControllerStubEJB;
import mnp.systemcontroller.configuration.MNPControllerStubEJBHome;
import mnp.utility.EJBUtility;

/**
 * Servlet utilizzata per la comunicazione con il Beheaver e l'Alerter
 */
public class ApplicationManagerServlet extends HttpServlet 
{
  private static final String CONTENT_TYPE = "text/html";

  /** Classes the configurations are made of: the posted object may hold no other. */
  private static final List CLASSI_CONFIGURAZIONE = Arrays.asList(new String[] {
      "mnp.crontab.config.am.XMLControllerConfig", "mnp.crontab.config.am.InternalSystemControllerConfig",
      "it.zentera.crontab.config.ActivationInterval", "it.zentera.crontab.utility.EventTime",
      "java.util.HashMap", "java.util.HashSet", "java.util.ArrayList", "java.lang.Integer", "java.lang.Number" });

    public void init() throws ServletException 
    {
      System.out.println("ApplicationManagerServlet initialization called");
    }
	
	/**
	 * Handle POST query , it receive an object and notify it to controller .
     * This object could be the Beheaver configuration changing or an Alerter Status changing.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
                                    throws ServletException, IOException {
		ObjectInputStream ois=null;
		Object obj=null;
		MNPControllerStubEJB configEJB=null;
		try
		{
			// resolveClass runs for every class descriptor in the stream, superclasses included,
			// so the check covers nested field values as well as the top object.
			ois=new ObjectInputStream(request.getInputStream())
			{
				// an object of any other class is refused before it is built
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					// Names must match exactly, so subclasses and array types are refused too;
					// java.lang.Number is listed because an Integer's superclass descriptor is
					// resolved as well.
					if (!CLASSI_CONFIGURAZIONE.contains(desc.getName()))
						throw new InvalidClassException(desc.getName(), "classe non ammessa");
					return super.resolveClass(desc);
				}
			};
			obj=ois.readObject();
			
            System.out.println("Ricevuto oggetto: "+obj);

			// Listed helper classes such as a bare HashMap pass the stream filter but fail both
			// instanceof tests, so they reach the throw below and get 400.
			if (obj instanceof InternalSystemControllerConfigIF)
        	{
        		System.out.println("Aggiornamento in corso della configurazione dei sistemi interni.....");
        	}
        	else if (obj instanceof XMLControllerConfigIF)
        	{
        		System.out.println("Aggiornamento in corso della configurazione del sistema XML.....");
        	}
        	else
        		throw new Exception();
        	
            
            
            // The home is looked up by JNDI name on every request; nothing is cached between
            // calls.
            MNPControllerStubEJBHome configEJBHome=(MNPControllerStubEJBHome)EJBUtility.getEJB("ejb/MNPControllerStubEJB",MNPControllerStubEJBHome.class);
			
			configEJB=configEJBHome.create();
        	configEJB.updateConfiguration(obj);
            
			// Clearing the reference after removal keeps the finally block from removing the same
			// bean twice.
			configEJB.remove();
			configEJB=null;
			
		}
		catch (Exception ex) 
        {
            ex.printStackTrace();
            // Both refused classes (InvalidClassException) and controller failures end here.
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
        }
        finally
        {
            // The reference is non-null only if an exception came after create(), so the bean is
            // still removed on that path and its removal error is only printed.
            if (configEJB!=null)
            {
                try
                {
                    configEJB.remove();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // A failure while closing is not caught and leaves doPost as an IOException.
            if (ois!=null)
                ois.close();
        } 
	}
	
    public void destroy() 
    {
		System.out.println("ApplicationManagerServlet destroy called");
    }
}
