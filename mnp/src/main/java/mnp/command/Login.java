/*
 * Logs a user in from request parameters and stores the session state that later commands read. If
 * user or profilo is missing, or the profile is not found, it returns "Error.do" with a message.
 * Otherwise it builds a LoginBean with the user directory from Resources and with counts of
 * resendable and non-resendable files summed over every gateway node in the configured URL list.
 * It then attaches a SessionInfo built from the profile and the client fields, stores the
 * LoginBean and a SessionManager in the session, and returns "Presentazione.do". LanciaReport
 * later reads the user ID and directory from this LoginBean.
 */
package mnp.command;

import it.zentera.logging.SessionInfo;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.database.dao.ProfiloDAO;
import mnp.crontab.objects.ui.ProfiloBean;
import mnp.objects.ui.LoginBean;
import mnp.service.GatewayManagerEJB;
import mnp.servlets.util.SessionManager;
import mnp.utility.GWServiceLocator;
import mnp.utility.Resources;
import mnp.utility.ui.Res;

public class Login extends AbstractCommand {

    String retCommand;

    Exception myException;

    @Override
    public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception {
        String user = "";
        String codice_profilo = "";
        String ipAddress = "";
        String ipClient = "";
        String hostNameClient = "";
        String utenzaClient = "";
        String profilo = null;

        System.out.println("LOGIN DI MNP");
        LoginBean loginBeanDB = null;

        int retCode = -10;

        ProfiloBean profiloBean = null;
        ProfiloDAO profiloDAO = null;

        String gwUrlPrefix = "t3s://";
        StringTokenizer nodiGW;

        GatewayManagerEJB gwManager = null;
        int i;
        int toc_count;
        int reinvNum = 0; // numero di file reinviabili
        int nonReinvNum = 0; // numero di file NON reinviabili
        
        user = request.getParameter("user");
        codice_profilo = request.getParameter("profilo");
        ipAddress = request.getParameter("ipAddress");
        ipClient = request.getParameter("ipclient");
        hostNameClient = request.getParameter("hostnameclient");
        utenzaClient = request.getParameter("utenzaclient");
       
        // Res.ApplContext is assigned through the class name, so this context path is set
        // class-wide on every login request.
        Res.ApplContext = request.getContextPath();

    

        try {

            // This is checked before any gateway or database call, so a bad request does no remote
            // work.
            if (user == null || codice_profilo == null || user.equals("") || codice_profilo.equals("")) {
                retCommand = "Error.do";
                request.setAttribute("resultBean", new Exception("Parametri di accesso non disponibili"));
                return retCommand;
            }

            loginBeanDB = new LoginBean();
            loginBeanDB.setUserID(user);
            loginBeanDB.setCodiceProfilo(codice_profilo);
            loginBeanDB.setDirectoryUtente(Resources.getDirectoryUtente());
            loginBeanDB.setIpAddress(ipAddress);

            GWServiceLocator locator = new GWServiceLocator();

            // Compongo la URL per accedere agli EJB
            String gwUrl = Resources.getGWWLServerUrl();
            // somma dei file reinviabili e non reinviabili su tutti i nodi del gateway
            if (gwUrl.indexOf(gwUrlPrefix) == -1)
                gwUrlPrefix = "t3://";
            nodiGW = new StringTokenizer(gwUrl, ",");
            toc_count = nodiGW.countTokens();

            for (i = 0; i < toc_count; i++) {
                // Each node has its own try, so a node that fails only prints a stack trace and
                // its files are left out of the totals; the login still continues.
                try {
                    String nodeGWUrl = nodiGW.nextToken();
                    if (nodeGWUrl.lastIndexOf(gwUrlPrefix) == -1)
                        nodeGWUrl = (gwUrlPrefix + nodeGWUrl);
                    gwManager = locator.getGatewayManagerEJB(nodeGWUrl);

                    reinvNum += gwManager.getFileReinviabili().size();
                    nonReinvNum += gwManager.getFileNonReinviabili().size();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            loginBeanDB.setReinvNum(reinvNum);
            loginBeanDB.setNonReinvNum(nonReinvNum);
            profiloDAO = new ProfiloDAO();
            // A profile code with no profile gets the same message as missing parameters.
            profiloBean = profiloDAO.getProfilo(codice_profilo);

            if (profiloBean == null) {
                retCommand = "Error.do";
                request.setAttribute("resultBean", new Exception("Parametri di accesso non disponibili"));
                return retCommand;
            }

            // Empty client IP, host name or user name strings are passed as null instead of "".
            SessionInfo sessionInfo = new SessionInfo(
                                                      Resources.getHostAddress(),
                                                      Resources.getHostName(),
                                                      loginBeanDB.getUserID(),
                                                      "MNP-WEB",
                                                      profiloBean.getProfilo(),
                                                      ipClient != null && ipClient.length() > 0 ? ipClient : null,
                                                      hostNameClient != null && hostNameClient.length() > 0 ? hostNameClient
                                                                                                          : null,
                                                      utenzaClient != null && utenzaClient.length() > 0 ? utenzaClient
                                                                                                       : null, loginBeanDB.getIpAddress());
            
            
            loginBeanDB.setSessionInfo(sessionInfo);

            // Carico il bean nella sessione
            request.getSession().setAttribute("LoginBean", loginBeanDB);
            // getSession() on the line above creates the session if needed, so getSession(false)
            // here finds it.
            request.getSession(false).setAttribute("sessionManager", new SessionManager(user));
            retCommand = "Presentazione.do";

        } catch (Exception ex) {
            ex.printStackTrace();
            retCommand = "Error.do";
            // Here resultBean is the exception's text as a String, not the Exception object used
            // by the other error paths.
            request.setAttribute("resultBean", ex.toString());
        }

        return retCommand;
    }
    
   
    
}
