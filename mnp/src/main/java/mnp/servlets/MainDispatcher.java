/*
 * Picks a JSP from a page name and forwards the request to it, for sessions that already carry a
 * "sessionManager" attribute. The name comes from the "nomePagina" parameter or, if that is
 * missing, from the value kept in the session by an earlier request. Each accepted name is saved
 * back into the session, so a request without the parameter returns to the last page shown. A
 * fixed chain of string comparisons maps names to paths under /jsp, and requests with no name at
 * all go to the presentation page.
 */
package mnp.servlets;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class MainDispatcher extends HttpServlet {
    
	public MainDispatcher()
	{
		super();
	}
    
    /** Initializes the servlet.
     */
    public void init(ServletConfig _config) throws ServletException
    {
        super.init(_config);
    }
    
    /** Handles the HTTP <code>GET</code> method.
     * @param request servlet request
     * @param response servlet response
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        doPost(request,response);
    }
    
    /** Handles the HTTP <code>POST</code> method.
     * @param request servlet request
     * @param response servlet response
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
		//leggo dalla sessione o dal parametro il nome della pagina da visualizzare
		HttpSession session = request.getSession();
		// getSession() creates a session when none exists, so a new visitor always lacks
		// sessionManager and gets a 403 telling them to log in again.
		if(session.getAttribute("sessionManager") == null)
		{
			response.sendError(403,"La pagina \u00e8 scaduta, Prego rieseguire il Login");
			return;
		}
		// For example, nomePagina=Lista is stored in the session and forwards to
		// /jsp/ListaFile.jsp; a later request without the parameter reads "Lista" back and shows
		// the same page.
		String sNomePagina=request.getParameter("nomePagina");
		System.out.println("%%%%%% Inizio MainDispatcher e sNomePagina:"+sNomePagina);		
		RequestDispatcher disp=null;
		if (sNomePagina==null)
		{
			//Mi riprendo il valore precedente
			sNomePagina=(String)session.getAttribute("nomePagina");
		}
		if (sNomePagina != null)
		{
			// Any name is saved before it is matched, so a name with no mapping is also reused by
			// later requests that omit the parameter.
			session.setAttribute("nomePagina",sNomePagina);		
		}
		String target=null;
		// Null here means neither the parameter nor the session held a name.
		if (sNomePagina == null)
        {        
			target="/jsp/Presentazione.jsp";
        }
		else if (sNomePagina.equals("Acquisisci"))
        {
			target="/jsp/Acquisisci.jsp";
        }
		else if (sNomePagina.equals("EsitoAcquisizione"))
		{
			target="/jsp/EsitoAcquisizione.jsp";
		}
		else if (sNomePagina.equals("Invio"))
		{
			target="/jsp/Invio.jsp";
		} 
		else if (sNomePagina.equals("InvioFS"))
		{
			// recFSBean is dropped before this page opens, so it starts without state left from an
			// earlier request.
			session.removeAttribute("recFSBean");		
			target="/jsp/InvioRecuperiFuoriStandard.jsp";
		}
		else if (sNomePagina.equals("InfoRich"))
		{
			target="/jsp/InformativaRichieste.jsp";
		}
		else if (sNomePagina.equals("InfoRichFS"))
		{
			target="/jsp/InformativaRichiesteFS.jsp";
		}
		else if (sNomePagina.equals("EsitoInvio"))
		{
			target="/jsp/EsitoInvio.jsp";
		}
		else if (sNomePagina.equals("Mail")) 
		{
			target="/jsp/Mail.jsp";
		}
		else if (sNomePagina.equals("Reinvia"))
		{
			target="/jsp/Reinvia.jsp";
		}

		else if (sNomePagina.equals("EsitoRinvio"))
		{
			target="/jsp/EsitoRinvio.jsp";
		}
		else if (sNomePagina.equals("Lista"))
		{
			target="/jsp/ListaFile.jsp";
		}
		else if (sNomePagina.equals("Dir"))
		{
			target="/jsp/ScegliDir.jsp";
		}
		else if (sNomePagina.equals("Lin"))
		{
			target="/jsp/Login.jsp";
		}
		else if (sNomePagina.equals("Lout"))
		{
			target="/jsp/Logout.jsp";
		}
		else if (sNomePagina.equals("ForzaturaPrevalidazione"))
		{
			target="/jsp/ForzaturaPrevalidazione.jsp";
		}
		else if (sNomePagina.equals("RichiesteNonPrevalidate"))
		{
			target="/jsp/RichiesteNonPrevalidate.jsp";
		}
		else if (sNomePagina.equals("InvioCessazioniGispEsito"))
		{
			target="/jsp/EsitoInvioCessazioneGisp.jsp";
		}
		else if (sNomePagina.equals("InvioAttivazioneGispEsito"))
		{
			target="/jsp/EsitoInvioAttivazioneGisp.jsp";
		}
		else if (sNomePagina.equals("RicezioneEsitoGispErrore"))
		{
			target="/jsp/RicezioneEsitiGisp.jsp";
		}
		else if (sNomePagina.equals("InvioEsitiGispErrore"))
		{
			target="/jsp/InvioEsitiGisp.jsp";
		}
		else if (sNomePagina.equals("InvioAttEsitiGisp"))
		{
			target="/jsp/InvioAttivazioneGisp.jsp";
		}
		else if (sNomePagina.equals("InvioCesEsitiGisp"))
		{
			target="/jsp/InvioCessazioneGisp.jsp";
		}	
		else if (sNomePagina.equals("RicezioneAttCessGisp"))
		{
			target="/jsp/RicezioneAttCessGisp.jsp";
		}
		else if (sNomePagina.equals("RicezioneNotificaGisp"))
		{
			target="/jsp/RicezioneNotificaGisp.jsp";
		}
		else if (sNomePagina.equals("TaskPic"))
        {
			target="/jsp/TaskPic.jsp";
        }
		
		// A name outside this chain leaves target null.
		disp=getServletContext().getRequestDispatcher(target);		
		// getRequestDispatcher returns null when the container cannot supply a dispatcher for the
		// path; that case is answered with 503.
		if (disp!=null)
		{
			disp.forward(request,response);	
		}
		else
		{
			response.sendError(503,"E' stato richiesto un servizio inesistente!");
		}
        return;
	}
    
    /** Destroys the servlet.
     */
    public void destroy()
    {
		
    }
    
}
