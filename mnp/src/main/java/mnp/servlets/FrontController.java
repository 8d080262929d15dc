/*
 * Sends every GET and POST to process, which finds the command for the request, checks security,
 * runs the command and maps its returned name to a JSP. Each executed command's action is logged
 * through Tracer when the session holds a LoginBean. Any error puts the exception into the
 * "resultBean" request attribute and switches the target to the page mapped for "Error.do". The
 * forward sits in a finally block, so every request ends in exactly one forward, on success or on
 * error.
 */
package mnp.servlets;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.command.CommandIF;
import mnp.command.CommandsDef;
import mnp.exception.CommandNotFoundException;
import mnp.objects.ui.LoginBean;
import mnp.servlets.util.RequestHelper;
import mnp.utility.RefreshDataUtil;

/**
 * This is the front controller servlet. It receives all the user's requests from
 * the web and directs it to a particular Command that handles the request. This is
 * the entry point for the Presentation layer. 
 */

public class FrontController extends HttpServlet {
    

	public FrontController()
	{
		super();
	}
	
	public void init()
	{
		;
	}
	
  public void doPost(HttpServletRequest req, HttpServletResponse resp)
    throws
      IOException,
      ServletException
  {
    process(req, resp);
  }

  public void doGet(HttpServletRequest req, HttpServletResponse resp)
    throws
      IOException,
      ServletException
  {
    process(req, resp);
  }

  protected void process(HttpServletRequest req, HttpServletResponse resp)
    throws
      IOException,
      ServletException
  {
	resp.setContentType("text/html");
    String responseURL = null;
    RequestHelper helper = null;
    CommandIF cmd = null;
    String command = null;
    String fullURL = req.getRequestURI();  
      
    try
    {
      // The request URI is the default target until a command supplies a page name.
      responseURL = fullURL;
      helper = new RequestHelper(req);

      // Get command
      cmd = helper.getCommand();

      // nessun controllo di sicurezza per la richiesta di login
      if (!fullURL.endsWith("/Login.do"))
      {
      	// The login URI skips this first check so that users without a session can still sign in.
      	mnp.servlets.util.SecurityManager.checkSecurity(req);
      }

      // Get URL given by Command
      if (cmd != null)
      {
        try
        {
          command = cmd.execute(req, resp);
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
          // Wrapping keeps the URI and the original text in the message, which the error page
          // receives as resultBean.
          throw new Exception("Nel comando: " + responseURL + " ERRORE : " + ex.toString());
        }
        finally // logging
        {
      	try
          {
          	// Before login there is no LoginBean in the session, so this throws and the empty
          	// catch lets the request go on without logging.
          	SessionInfo si = ((LoginBean)req.getSession().getAttribute("LoginBean")).getSessionInfo();
            Azione a = cmd.getActionLog();
            if (a != null)
            {
		      Tracer.log(si, a);
            }
          }	
          catch (Exception ex)
          {
		     ;	
          }
        }  
        
        // The command's return value is a command name such as "Login.do", not a path; CommandsDef
        // turns it into the JSP to forward to.
        responseURL = CommandsDef.getJSPPageByCommandName(command);
        req.setAttribute("originalCommand", req.getRequestURI());
      }

      // nessun controllo di sicurezza per il comando di login
      if (!command.equals("Login.do"))
      {
      	// The second check runs after the command, so it sees any session state the command has
      	// just changed; it is skipped only when the command itself returns "Login.do".
      	mnp.servlets.util.SecurityManager.checkSecurity(req);
      }
      
	  RefreshDataUtil refreshDataUtil=new RefreshDataUtil();
	  refreshDataUtil.getRefreshInfo(req,this.getServletContext());
        
      // An unmapped command name yields a null or blank path, which is sent to the error page
      // rather than forwarded.
      if ((responseURL == null) || responseURL.trim().equals(""))
        throw new Exception("Risorsa non esistente");
    }
    catch (CommandNotFoundException e)
    {
	  req.setAttribute("resultBean", e);
      responseURL = CommandsDef.getJSPPageByCommandName("Error.do");
    }
    catch (Exception ex)
    {
	  req.setAttribute("resultBean", ex);
      responseURL = CommandsDef.getJSPPageByCommandName("Error.do");
    }
    finally
    {
      ServletContext   context    = getServletContext();
      // A failure while forwarding is not caught here and reaches the container.
      RequestDispatcher dispatcher = context.getRequestDispatcher(responseURL);
      dispatcher.forward(req, resp);
    }
  }
}
