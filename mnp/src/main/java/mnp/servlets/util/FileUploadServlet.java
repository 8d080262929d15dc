/*
 * Handles POST submissions from the file-management pages. It first checks that the session holds
 * a login and a session manager. It then picks a branch from whichever submit-button parameter is
 * non-empty, runs the matching manager, and forwards to the MainDispatcher page chosen as target.
 * When no list, resend, send-confirmation or download button is set, it parses the multipart form,
 * and the type of the returned bean selects the flow. Some flows span two requests through the
 * session: an InvioManager stored while parsing is consumed later by the btnIfoRich branch, and
 * the invioEsitiGISPBean stored by the GISP send simulation is read by the activation branch.
 */
package mnp.servlets.util;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import mnp.crontab.command.ActionLogMapping;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.ui.AcquisizioneManager;
import mnp.manager.ui.AcquisizioneManagerCsv;
import mnp.manager.ui.Gestore_Attivazione;
import mnp.manager.ui.Gestore_InvioCessazioneGisp;
import mnp.manager.ui.Gestore_InvioGISP;
import mnp.manager.ui.Gestore_NotificaGisp;
import mnp.manager.ui.Gestore_RicezioneAttCessGisp;
import mnp.manager.ui.Gestore_RicezioneGISP;
import mnp.manager.ui.Gestore_TaskPic;
import mnp.manager.ui.InvioManager;
import mnp.manager.ui.ListaFileManager;
import mnp.manager.ui.RecuperoFSManager;
import mnp.manager.ui.RinvioManager;
import mnp.objects.LogInfo;
import mnp.objects.ui.AcquisisciBean;
import mnp.objects.ui.ForzaturaPrevalidazioneBean;
import mnp.objects.ui.InviaBean;
import mnp.objects.ui.InvioAttivazioneGispBean;
import mnp.objects.ui.InvioCessazioneGispBean;
import mnp.objects.ui.ListaFileBean;
import mnp.objects.ui.LoginBean;
import mnp.objects.ui.RecuperoFSBean;
import mnp.objects.ui.ReinviaBean;
import mnp.objects.ui.RicezioneAttCessGispBean;
import mnp.objects.ui.RicezioneEsitiGISPBean;
import mnp.objects.ui.RicezioneNotificaGispBean;
import mnp.objects.ui.SimulazInvioEsitoGispBean;
import mnp.objects.ui.TaskPicBean;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.utility.ui.Res;

/**
 * Implements Loggable and passes itself to the ProcessLogger built for each request; getLogInfo
 * supplies the LogInfo that this Loggable exposes.
 */
public class FileUploadServlet extends HttpServlet implements Loggable {

    private final static long serialVersionUID = 1;

    private final static int KB = 1024;
    /**
     * 1 * 1024 * 1024 = 1,048,576 bytes, used whenever the init parameter is absent or not an
     * integer.
     */
    private final static int DEFAULT_MAX_CONTENT_LENGTH = 1 * 1024 * KB; // 1M

    /**
     * Static, so it is shared by every instance and reassigned by each init call; doPost passes it
     * to UploadParser.parsaForm as the size limit.
     */
    private static int max_content_length;

    /**
     * Holds the raw init parameter, or null when the deployment descriptor does not define it.
     */
    private static String default_charset;
    private static String default_language;

    public void init(ServletConfig _config) throws ServletException {
        super.init(_config);

        // Parsing example: "2097152" gives 2 MiB, while "2M" throws NumberFormatException and
        // falls back to 1,048,576; any integer, including zero or a negative one, is kept
        // unchanged.
        String sValue = _config.getInitParameter("max_content_length");
        if (sValue == null) {
            max_content_length = DEFAULT_MAX_CONTENT_LENGTH;
        } else {
            try {
                max_content_length = Integer.parseInt(sValue);
            } catch (NumberFormatException ex) {
                max_content_length = DEFAULT_MAX_CONTENT_LENGTH;
            }
        }

        default_charset = _config.getInitParameter("default_charset");
        default_language = _config.getInitParameter("default_language");

    }

    // Il metodo gestisce solo richieste in Post
    public void doPost(HttpServletRequest request,
            HttpServletResponse response)
                throws ServletException, IOException {    	
    	
        // getSession() creates a session when none exists, so a new visitor reaches the check
        // below with a null LoginBean and gets 403.
        HttpSession session = request.getSession();
        LoginBean loginBean = (LoginBean)session.getAttribute("LoginBean");
        

        // Imposta il contesto dell'applicazione
        Res.ApplContext = request.getContextPath();

        // An actionCode of 0 means no Tracer entry is written; objectLog describes the file or
        // directory handled and goes into both the OK and the KO trace.
        ProcessLogger log = null;
        String objectLog = "";
        Azione azione = null;
        int actionCode = 0;

        SessionInfo sessionInfo = null;

        // Both the login bean and the sessionManager attribute are required; the request is
        // refused with 403 before any logger or manager is created.
        if (loginBean == null || session.getAttribute("sessionManager") == null) {
            response.sendError(javax.servlet.http.
                                        HttpServletResponse.SC_FORBIDDEN,
                                        "La pagina è scaduta, Prego rieseguire il Login");
            return;
        }

        try
        {
        	// The logger is bound to the user id, and it must exist before the main try block
        	// because the catch uses it; a failure here is rethrown, wrapped only when it is not
        	// already a ServletException.
        	log = new ProcessLogger(this,loginBean.getUserID());
        } catch (Exception ex) {
        	ex.printStackTrace();
            System.out.println("Errore nella creazione del ProcessLogger");
            throw (ex instanceof ServletException) ? (ServletException)ex : new ServletException(ex);
        }


        try
        {
            // sessionInfo is needed only to build the Tracer entries for the action.
            sessionInfo = ((LoginBean)request.getSession().getAttribute("LoginBean")).getSessionInfo();

	        // One ListaFileManager serves the list, zip and delete branches below.
	        ListaFileManager lfManager = new ListaFileManager(loginBean);


	        // Si individua quale pulsante è stato premuto
	        if (session.getAttribute("sessionManager") == null) {
	          response.sendError(javax.servlet.http.
	                                      HttpServletResponse.SC_FORBIDDEN,
	                                      "La pagina è scaduta, Prego rieseguire il Login");
	          return;
	         } // sessionManager


	         // Each button parameter is normalised to "" when absent, so a pressed button is
	         // recognised by a non-empty value.
	         String sRecFS = request.getParameter("btnGeneraFS") == null ? "" : request.getParameter("btnGeneraFS");
	         String sReinvia = request.getParameter("btnGenera") == null ? "" : request.getParameter("btnGenera");
	         String sListaFile = request.getParameter("btnCreaLista") == null ? "" : request.getParameter("btnCreaLista");

	         String sInfoRich = request.getParameter("btnIfoRich") == null ? "" : request.getParameter("btnIfoRich");
	         String sScegliFile = request.getParameter("btnDownload") == null ? "" : request.getParameter("btnDownload");
	         String sDownloadFile = request.getParameter("btnDownloadFile") == null ? "" : request.getParameter("btnDownloadFile");
	         String sDeleteFile = request.getParameter("btnDeleteFile") == null ? "" : request.getParameter("btnDeleteFile");

	         String target = "";


	         // The destinatario value is only printed to standard output in this method.
	         String destinatario = request.getParameter("cmbDestinatario") == null ? "" : request.getParameter("cmbDestinatario");
	         System.out.println("destinatario:"+destinatario);

	         System.out.println("sRecFS:"+sRecFS);
	         System.out.println("sReinvia:"+sReinvia);
	         System.out.println("sListaFile:"+sListaFile);
	         System.out.println("sInfoRich:"+sInfoRich);
	         System.out.println("sScegliFile:"+sScegliFile);
	         System.out.println("sDownloadFile:"+sDownloadFile);
	         System.out.println("sDeleteFile:"+sDeleteFile);

	         // Branch precedence is btnIfoRich, btnGenera, btnCreaLista, btnDownloadFile, then the
	         // upload path; if several buttons arrive together, only the first in this order takes
	         // effect.
	         if (!sInfoRich.equals("")) {

		         actionCode = ActionLogMapping.InviaFileCanaleAlternativo;
	        	 target = "/MainDispatcher?nomePagina=EsitoInvio";
	        	 InviaBean inviaBean;


	        	 // This manager was stored in the session by the InviaBean branch of an earlier
	        	 // request; when it is missing, the user gets 403 instead of a
	        	 // NullPointerException.
	        	 InvioManager iManager = (InvioManager) session.getAttribute("invioManager");
	        	 if (iManager == null) {
	        		 response.sendError(javax.servlet.http.
	        				 HttpServletResponse.SC_FORBIDDEN,
	        				 "La pagina è scaduta, Prego rieseguire il Login");
	        		 return;
	        	 }
	        	 // The manager is removed only after salvaFile returns, so a repeated confirmation
	        	 // fails with 403, while a salvaFile exception leaves the manager in place.
	        	 inviaBean = iManager.salvaFile();
	        	 session.removeAttribute("invioManager");

	        	 //memorizzo il bean x visualizzare l'esito
	             request.setAttribute("inviaBean", inviaBean);
	             // The logged file name comes from the bean returned by salvaFile, not from the
	             // request.
	             objectLog = "FileXML=" + inviaBean.getNomeFile();

	         } else if (!sReinvia.equals("")) {
		         actionCode = ActionLogMapping.RinviaFileCanaleAlternativo;
		         target = "/MainDispatcher?nomePagina=EsitoRinvio";

		         ReinviaBean reinviaBean = new ReinviaBean();
	        	 RinvioManager rinvio = new RinvioManager(loginBean);

	        	 // txtFile and selectRadio are passed to getRinvia as received, so either may be
	        	 // null.
	        	 String sNomeF = request.getParameter("txtFile");
	        	 objectLog = "File=" + sNomeF;

	             String sModoInvio = request.getParameter("selectRadio");
	        	 reinviaBean = rinvio.getRinvia(sNomeF, sModoInvio);

	             request.setAttribute("reinviaBean", reinviaBean);

	         } else if (!sListaFile.equals("")) {

		         actionCode = ActionLogMapping.CreaListaFileCanaleAlternativo;
	        	 // selectDir is passed unchecked to caricaArrayFiles and logged as the file type.
	        	 String sDirectory = request.getParameter("selectDir");

	        	 objectLog = "Tipo File=" + sDirectory;

	        	 target = "/MainDispatcher?nomePagina=Lista";

	        	 ListaFileBean listaFileBean = new ListaFileBean();
	        	 System.out.println("prima di carica array firel");

	        	 listaFileBean = lfManager.caricaArrayFiles(sDirectory);

	             request.setAttribute("listaFileBean", listaFileBean);

	         } else if (!sDownloadFile.equals("")) {

	        	 // Redisplays the list page only; with actionCode left at 0, nothing is traced.
	        	 target = "/MainDispatcher?nomePagina=Lista";

	         } else //continua acquisisci file
	         {
	             //la servlet riceve il file, organizzo la risposta
                if (sRecFS.equals("")) {


        		         // Reached only when btnGeneraFS is empty; when it is set, no branch runs
        		         // and target stays empty. With neither btnDownload nor btnDeleteFile set,
        		         // the request is a multipart upload.
        		         if (sScegliFile.equals("") && sDeleteFile.equals("")) {

        		        	 // Parsing del form inviato
	        		         UploadParser uploadParser = new UploadParser();
	        		         // The runtime type of the parsed object selects the flow; if it
	        		         // matches no branch, target stays empty and actionCode stays 0.
	        		         Object obRit = uploadParser.parsaForm(request,max_content_length);
	        		         if (obRit instanceof AcquisisciBean) {
			        		 // actionCode is set before acquisisciFile runs, so a failure there is
			        		 // traced as KO under this code.
			        		 actionCode = ActionLogMapping.AcquisizioneFileCanaleAlternativo;
			        		 AcquisisciBean acquisisciBean = (AcquisisciBean) obRit;
			        		 objectLog = "File=" + acquisisciBean.getNomeFile();
			        		 AcquisizioneManager acq = new AcquisizioneManager(loginBean);
			        		 acquisisciBean = acq.acquisisciFile(acquisisciBean);

			        		 target = "/MainDispatcher?nomePagina=EsitoAcquisizione";
			        		 //mi serve per visualizzare i dati
			        		 request.setAttribute("acquisisciBean", acquisisciBean);
	         	         } else if (obRit instanceof InviaBean) {

	        		         // No action code is set here; the send is traced only when the user
	        		         // confirms it through btnIfoRich.
	        		         target = "/MainDispatcher?nomePagina=InfoRich";
			        		 InviaBean inviaBean = (InviaBean) obRit;
			        		 //memorizzo l'oggetto in sessione
			        		 InvioManager iManager = new InvioManager(inviaBean, loginBean);
			        		 // The manager is stored before inviaFile runs, so it stays in the
			        		 // session even if inviaFile throws.
			        		 session.setAttribute("invioManager", iManager);

			        		 inviaBean = iManager.inviaFile();


			        		 //memorizzo il bean x visualizzare l'esito
		        			 request.setAttribute("inviaBean", inviaBean);

	         	         } else if (obRit instanceof ForzaturaPrevalidazioneBean) {
		         	         // forzatura prevalidazione
		        		 	 actionCode = ActionLogMapping.AcquisizioneFileForzaturaPrevalidazione;
		        		 	 ForzaturaPrevalidazioneBean forzaturaPrevalidazioneBean = (ForzaturaPrevalidazioneBean) obRit;
		        		 	 objectLog = "File=" + forzaturaPrevalidazioneBean.getNomeFile();
			        		 // The bean returned by acquisisciFile, not the parsed one, is passed
			        		 // to elaboraFile; the Vector it returns feeds the
			        		 // RichiesteNonPrevalidate page.
			        		 AcquisizioneManagerCsv acq = new AcquisizioneManagerCsv(loginBean);
			        		 forzaturaPrevalidazioneBean = acq.acquisisciFile(forzaturaPrevalidazioneBean);
			        		 Vector richiesteNonPrevalidate = acq.elaboraFile(forzaturaPrevalidazioneBean);

			        		 target = "/MainDispatcher?nomePagina=RichiesteNonPrevalidate";
			        		 //mi serve per visualizzare i dati
			        		 request.setAttribute("vtRichiesteNonPrevalidate", richiesteNonPrevalidate);
			        		 request.setAttribute("nomeFile", forzaturaPrevalidazioneBean.getNomeFile());

		         } else if (obRit instanceof RecuperoFSBean) {
		        			 // Recovery runs elabora and then inviaFile on the same manager; only
		        			 // the bean returned by inviaFile is kept, stored in the session
		        			 // together with the manager for the InfoRichFS page.
		        			 actionCode = ActionLogMapping.AcquisizioneFileRecuperoFuoriStandard;
		        			 RecuperoFSBean recFSBean = (RecuperoFSBean) obRit;
		        			 System.out.println("------stampo i campi: "+Func.getFieldDescription(recFSBean));

		        			 objectLog = "File=" + recFSBean.getNomeFile();
			        		 recFSBean.setDestinatari(recFSBean.getDestinatari());
			        		 RecuperoFSManager recFSManager = new RecuperoFSManager(recFSBean, loginBean);
			        		 recFSBean = recFSManager.elabora();

			        		 //memorizzo il gestore
			        		 session.setAttribute("recFSManager", recFSManager);
			        		 recFSBean = recFSManager.inviaFile();
			        		 session.setAttribute("recFSBean", recFSBean);

			        		 target = "/MainDispatcher?nomePagina=InfoRichFS";

	         	         }
		         		 //se tipo cessazione GISP
			        	 else if (obRit instanceof InvioCessazioneGispBean) {
			        		 // The boolean result is stored as "3" when true and "4" when false
			        		 // under tipologiaErrore, and the same page is shown in both cases.
			        		 actionCode = ActionLogMapping.InvioCessazioneEsitiGISP;
			        		 InvioCessazioneGispBean csszBean = (InvioCessazioneGispBean) obRit;
			        		 System.out.println("------stampo i campi: "+Func.getFieldDescription(csszBean));
			        		 Gestore_InvioCessazioneGisp gestore = new Gestore_InvioCessazioneGisp(csszBean, loginBean);
			        		 if (gestore.simulaInvioCessazioneGisp())
			        			 session.setAttribute("tipologiaErrore", String.valueOf(3));
			        		 else
			        			 session.setAttribute("tipologiaErrore", String.valueOf(4));

					         target = "/MainDispatcher?nomePagina=InvioEsitiGispErrore";
		        	     }
			        	 else if (obRit instanceof RicezioneEsitiGISPBean){

			        		 // caso RicezioneEsitoGisp
			        		 actionCode = ActionLogMapping.RicezioneEsitiGISP;
			        		 RicezioneEsitiGISPBean ricEsitiGISPBean = (RicezioneEsitiGISPBean) obRit;
			        		 Gestore_RicezioneGISP gestoreRicezioneGISP = new Gestore_RicezioneGISP(loginBean);
			        		 // A non-zero code is stored as a string and selects the error page.
			        		 // The bean is stored in the session before the check, so the
			        		 // following pages can read it in every case.
			        		 int tipologiaErrore = gestoreRicezioneGISP.verificaPresenzaIdRichiesta(ricEsitiGISPBean);
				        	 session.setAttribute("ricezioneEsitiGISPBean", ricEsitiGISPBean);

				        	 if (tipologiaErrore != 0) {
				        		 session.setAttribute("tipologiaErrore", String.valueOf(tipologiaErrore));
				        		 target = "/MainDispatcher?nomePagina=RicezioneEsitoGispErrore";
				        	 } else {
				        		 // With code 0, the three listed process names lead to the
				        		 // notification page with a bean built by the manager, and any
				        		 // other name leads to RicezioneAttCessGisp; a null process name
				        		 // throws NullPointerException, which ends in the catch below.
				        		 if(ricEsitiGISPBean.getProcesso().equals("RECIPIENTVIRTMVNON") || ricEsitiGISPBean.getProcesso().equals("DONORVIRTMVNON") || ricEsitiGISPBean.getProcesso().equals("DONORVIRTMVNOR")) {
					        	 	 RicezioneNotificaGispBean ricNotGispBean = gestoreRicezioneGISP.creaRicezioneNotificaGispBean();
					        	     session.setAttribute("ricezioneNotificaGispBean", ricNotGispBean);
					        	     target = "/MainDispatcher?nomePagina=RicezioneNotificaGisp";
				        		 } else {
				        			 target = "/MainDispatcher?nomePagina=RicezioneAttCessGisp";
				        		 }
				        	 }
			        	 }
			        	 else if (obRit instanceof SimulazInvioEsitoGispBean){

			        		 // caso SimulaInvioEsitoGisp
			        		 SimulazInvioEsitoGispBean invEsitiGISPBean = (SimulazInvioEsitoGispBean) obRit;
			        		 // No action code is set in this branch, so neither the OK trace nor
			        		 // the KO trace is written.
			        		 Gestore_InvioGISP gestoreInvioGISP = new Gestore_InvioGISP(loginBean);
			        		 int tipologiaErrore = gestoreInvioGISP.verificaPresenzaIdRichiesta(invEsitiGISPBean);
				        	 session.setAttribute("invioEsitiGISPBean", invEsitiGISPBean);

				        	 if (tipologiaErrore != 0) {
				        		 session.setAttribute("tipologiaErrore", String.valueOf(tipologiaErrore));
				        		 target = "/MainDispatcher?nomePagina=InvioEsitiGispErrore";
				        	 } else {
				        		 // Example: tipoProcesso "3" leads to InvioAttEsitiGisp and "4" to
				        		 // InvioCesEsitiGisp; the stored bean is later read back by the
				        		 // InvioAttivazioneGispBean branch.
				        		 if(invEsitiGISPBean.getTipoProcesso().equals("2") || invEsitiGISPBean.getTipoProcesso().equals("3") || invEsitiGISPBean.getTipoProcesso().equals("5")) {
				        			 target = "/MainDispatcher?nomePagina=InvioAttEsitiGisp";
				        		 } else {
				        			 target = "/MainDispatcher?nomePagina=InvioCesEsitiGisp";
				        		 }
				        	 }
			        	 }
			        	 else if (obRit instanceof InvioAttivazioneGispBean) {
			        		 System.out.println("------------obRit instanceof InvioAttivazioneGispBean");
			        		 InvioAttivazioneGispBean invioAttivazioneGispBean = (InvioAttivazioneGispBean) obRit;
			        		 System.out.println("------stampo i campi: "+Func.getFieldDescription(invioAttivazioneGispBean));
			        		 Gestore_Attivazione gAttivazione = new Gestore_Attivazione(loginBean.getUserID());
			        		 // Depends on invioEsitiGISPBean stored by an earlier
			        		 // SimulazInvioEsitoGispBean request; without it, getTipoProcesso
			        		 // throws NullPointerException and the request fails with a
			        		 // ServletException.
			        		 SimulazInvioEsitoGispBean invioEsitiGispBean = (SimulazInvioEsitoGispBean)session.getAttribute("invioEsitiGISPBean");
			        		 String tipoProcesso = invioEsitiGispBean.getTipoProcesso();

			        		 // The same mapping as the other simulations applies: "3" on true, "4"
			        		 // on false.
			        		 if (gAttivazione.insertSimulazioneMnpGispCessOut(invioAttivazioneGispBean, tipoProcesso))
			        			 session.setAttribute("tipologiaErrore", String.valueOf(3));
			        		 else
			        			 session.setAttribute("tipologiaErrore", String.valueOf(4));
			        		 target = "/MainDispatcher?nomePagina=InvioEsitiGispErrore";

			        	 }
			        	 else if (obRit instanceof RicezioneAttCessGispBean) {
			        		 // No action code is set, so only the tipologiaErrore flag records the
			        		 // outcome.
			        		 RicezioneAttCessGispBean attCessBean = (RicezioneAttCessGispBean) obRit;
			        		 Gestore_RicezioneAttCessGisp gestore = new Gestore_RicezioneAttCessGisp(attCessBean, loginBean);
			        		 if (gestore.simulaRicezioneAttCessGisp())
			        			 session.setAttribute("tipologiaErrore", String.valueOf(3));
			        		 else
			        			 session.setAttribute("tipologiaErrore", String.valueOf(4));

			        		 target = "/MainDispatcher?nomePagina=RicezioneEsitoGispErrore";
			        	 }
			        	 else if (obRit instanceof RicezioneNotificaGispBean) {
			        		 // The variable name is reused, but it holds a notification bean,
			        		 // handled by Gestore_NotificaGisp.
			        		 RicezioneNotificaGispBean attCessBean = (RicezioneNotificaGispBean) obRit;
			        		 Gestore_NotificaGisp gestore = new Gestore_NotificaGisp(attCessBean, loginBean);

			        		 if (gestore.simulaNotificaGisp())
			        			 session.setAttribute("tipologiaErrore", String.valueOf(3));
			        		 else
			        			 session.setAttribute("tipologiaErrore", String.valueOf(4));

			        		 target = "/MainDispatcher?nomePagina=RicezioneEsitoGispErrore";
			        	 }
			        	 else if (obRit instanceof TaskPicBean) {
			        		 TaskPicBean taskBean = (TaskPicBean) obRit;
			        		 Gestore_TaskPic gestore = new Gestore_TaskPic(taskBean, loginBean);

			        		 // The bean returned by startTaskPic replaces the parsed one before it
			        		 // is stored in the session for the TaskPic page.
			        		 taskBean = gestore.startTaskPic();
			        		 session.setAttribute("taskPicBean", taskBean);

			        		 target = "/MainDispatcher?nomePagina=TaskPic";
			        	 }


	        	         } else {
		        	         //scelta download file
		                     String[] aListaFileChecked = request.getParameterValues("chkFile");
		                     ListaFileBean listaFileBean = new ListaFileBean();

		                     // With btnDownload the selected files are zipped; btnDeleteFile
		                     // deletes them and takes precedence when both parameters are present.
		                     if (sDeleteFile.equals("")) {
		                    	 //crea lo zip
		                    	 listaFileBean = lfManager.creaZipFile(aListaFileChecked);
		                     } else
		                    	 //fai la delete
		                    	 listaFileBean = lfManager.deleteFile(aListaFileChecked);

	                    	 request.setAttribute("listaFileBean", listaFileBean);
		                     target = "/MainDispatcher?nomePagina=Lista";
	                     }
                } //sRecFS

	         }


	         // Runs only after the branch completes without an exception, recording result 0 and
	         // "OK".
	         if (actionCode != 0)
	         {
		         azione = new it.zentera.logging.Azione(actionCode, null, 0, objectLog, "OK");
		         Tracer.log(sessionInfo, azione);
	         }


            RequestDispatcher disp = null;

            // A null dispatcher falls through to the 503 response below; on success the method
            // returns right after forwarding.
            disp = getServletContext().getRequestDispatcher(target);
            if (disp != null) {
                disp.forward(request, response);
                return;
            }
            //esiste un errore nella richiesta
            response.sendError(javax.servlet.http.
                               HttpServletResponse.SC_SERVICE_UNAVAILABLE,
                               "E' stato richiesto un servizio inesistente!");

        } catch (Exception ex) {

        	// log is non-null here because a failed ProcessLogger creation has already thrown. A
        	// KO trace with result -1 is written only when a branch had set its action code before
        	// the failure.
        	log.error(ex, ex.toString());
			if (actionCode != 0)
			{
			 azione = new it.zentera.logging.Azione(actionCode, null, -1, objectLog, "KO" );
			 Tracer.log(sessionInfo, azione);
			}

			throw new ServletException(ex);
        }

    }



    /**
     * Returns a fixed description string.
     */
    public String getServletInfo() {
        return "FileUploadServlet";
    }


	/**
	 * The process name is "GUI_"; the path and log types come from Resources, and any exception
	 * from Resources propagates to the caller.
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
       	logInfo.setProcess( "GUI" +"_");
	    logInfo.setLogPath(Resources.getLogPath());
	    logInfo.setTypeInfo(Resources.getTypeInfo());
	    logInfo.setTypeDebug(Resources.getTypeDebug());
	    logInfo.setTypeError(Resources.getTypeError());
	    return logInfo;
	}

}
