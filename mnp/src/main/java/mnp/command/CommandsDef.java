/*
 * Registry of command names of the form Name.do, used in two ways. getCommandClassByCommandName
 * turns a name into the class mnp.command.Name by text alone. getJSPPageByCommandName looks up the
 * JSP for a name in a map that the static initializer fills once and that is only read afterwards.
 * The shown commands return constants from this class, such as BLOCCA_SBLOCCA_DONOR_DO and
 * BLOCCA_SBLOCCA_RECIPIENT_DO, so each constant serves both as a class-name key and as a page key,
 * and a constant without a map entry yields null from the page lookup.
 */
package mnp.command;

import java.util.HashMap;

/**
 * Questa classe mantiene le associazioni tra i 
 * Controller u esi comandi (servlet/Command)  e le
 * View (JSP pages)
 * 
 */
public class CommandsDef {
    
    //qui vado a inserire una mappa per le dinamicita...
    private static HashMap mapCmd2JSP = new HashMap(); //Mappa che Associa alla singola command la pagina di risposta
    
    //Command Name
    public static final String LOGIN_DO 							= "Login.do";
    /**
     * Error.do yields class name mnp.command.Error and page /jsp/GUI/ErrorJSP.jsp; the class and
     * JSP names need not match.
     */
    public static final String ERROR_DO 							= "Error.do";
    /**
     * The lowercase value index.do derives class mnp.command.index, since the derivation keeps
     * case.
     */
    public static final String INDEX_DO 							= "index.do";
    /**
     * Maps to /jsp/Presentazione.jsp, outside /jsp/GUI, while INDEX_DO maps to
     * /jsp/GUI/Presentazione.jsp, so these two names reach different files.
     */
    public static final String PRESENTAZIONE_DO						= "Presentazione.do";
    /**
     * LanciaReport.do derives mnp.command.LanciaReport and shows /jsp/GUI/LanciaReport.jsp, the
     * usual case where class and JSP share a name.
     */
    public static final String LANCIA_REPORT_DO						= "LanciaReport.do";
    public static final String SCEGLI_REPORT_DO						= "ScegliReport.do";
	/**
	 * This name and the next map to the same JSP; the one without data adds the query string
	 * datiIsPresent=N to the path.
	 */
	public static final String SCEGLI_REPORT_MANCATE_AZIONI_DO = "SceltaReportMancateAzioni.do";
	public static final String SCEGLI_REPORT_MANCATE_AZIONI_DO_SENZA_DATI = "SceltaReportMancateAzioniSenzaDati.do";
	public static final String VISUALIZZA_LISTA_REPORT_DO = "VisualizzaListaReport.do";
    public static final String VISUALIZZA_LISTA_REPORT_CRONTAB_DO = "VisualizzaListaReportCrontab.do";
    public static final String SHOW_CONSOLE_DO                      = "ShowConsole.do";
    public static final String SHOW_LISTARICDONOR_DO  				= "ShowListaRichiesteDONOR.do";
    /**
     * Each Beolo list name has its own JSP, separate from the plain list page of the same kind.
     */
    public static final String SHOW_LISTARICDONOR_BEOLO_DO		    = "ShowListaRichiesteDONORBeolo.do";
    public static final String SHOW_LISTARICRECIPIENT_DO  		    = "ShowListaRichiesteRECIPIENT.do";
    public static final String SHOW_LISTARICRECIPIENT_BEOLO_DO	    = "ShowListaRichiesteRECIPIENTBeolo.do";
    /**
     * Command name and page differ: this value derives class
     * mnp.command.ShowListaRichiesteTERZEPARTI, yet the map sends it to
     * ShowListaRichiestePORTING.jsp.
     */
    public static final String SHOW_LISTARICPORTING_DO  		    = "ShowListaRichiesteTERZEPARTI.do";
    public static final String SHOW_LISTARICPORTING_BEOLO_DO	    = "ShowListaRichiestePORTINGBeolo.do";
    public static final String SHOW_LISTARICCESSAZIONE_DO  		    = "ShowListaRichiesteCESSAZIONE.do";
    public static final String SHOW_LISTARICCESSAZIONE_BEOLO_DO	    = "ShowListaRichiesteCESSAZIONEBeolo.do";
    /**
     * The value ShowListaRichiesteCESSPORTING.do does not follow the constant's name in text and
     * derives mnp.command.ShowListaRichiesteCESSPORTING.
     */
    public static final String SHOW_LISTARICRECCESSAZIONEVOL_DO     = "ShowListaRichiesteCESSPORTING.do";
    public static final String SHOW_DETTAGLIO_RIC_DO  		        = "ShowDettaglioRichiesta.do";
    public static final String SHOW_ESITO_DET_DONOR_DO      	    = "ShowEsitoDettaglioDONOR.do";
    public static final String MODIFICA_DET_DONOR_DO		        = "ModificaDettaglioDONOR.do";
    public static final String SHOW_ESITO_DET_RECIPIENT_DO      	= "ShowEsitoDettaglioRECIPIENT.do";
    public static final String MODIFICA_DET_RECIPIENT_DO		    = "ModificaDettaglioRECIPIENT.do";
    /**
     * Returned by BloccaSbloccaRichiestaDONOR.execute; the derived class is
     * mnp.command.BloccaSbloccaRichiestaDONOR and the page is BloccaSbloccaRichiestaDONOR.jsp.
     */
    public static final String BLOCCA_SBLOCCA_DONOR_DO		        = "BloccaSbloccaRichiestaDONOR.do";
    /**
     * Returned by both the single and the file-based recipient block/unblock commands, so both
     * show BloccaSbloccaRichiestaRECIPIENT.jsp.
     */
    public static final String BLOCCA_SBLOCCA_RECIPIENT_DO		    = "BloccaSbloccaRichiestaRECIPIENT.do";
    /**
     * Derives class mnp.command.BloccaSbloccaRichiesteRECIPIENT but has no map entry, so its page
     * lookup returns null; that command returns BLOCCA_SBLOCCA_RECIPIENT_DO instead.
     */
    public static final String BLOCCO_SBLOCCO_REC_MASSIVO_DO	    = "BloccaSbloccaRichiesteRECIPIENT.do";
    /**
     * The value differs from the constant name: it derives class
     * mnp.command.ShowEsitoBloccaSblocca.
     */
    public static final String SHOW_BLOCCA_SBLOCCA_DONOR_DO         = "ShowEsitoBloccaSblocca.do";
    public static final String SHOW_BLOCCA_SBLOCCA_RECIPIENT_DO     = "ShowEsitoBloccaSbloccaRec.do";
    /**
     * No map entry is added for this name, so getJSPPageByCommandName returns null for it.
     */
    public static final String SHOW_LISTA_RICHIESTE_BLOCCATE_DO     = "ShowListaRichiesteBloccate.do";
    public static final String SHOW_BONIFICA_RICHIESTA_DO           = "ShowBonificaRichiesta.do";
    public static final String SHOW_FILEXML_WIN_DO      		    = "ShowFileXMLWindow.do";
    /**
     * Has no map entry; only the DONOR, RECIPIENT and TERZEPARTI state filters below are mapped.
     */
    public static final String SHOW_STATE_FILTER_DO		            = "ShowFiltroStatoRichieste.do";
    public static final String SHOW_STATE_FILTER_DONOR_DO    		= "ShowFiltroStatoRichiesteDonor.do";	
    public static final String SHOW_STATE_FILTER_RECIPIENT_DO    	= "ShowFiltroStatoRichiesteRecipient.do";  
    public static final String SHOW_STATE_FILTER_TERZEPARTI_DO    	= "ShowFiltroStatoRichiesteTerzeParti.do";  	
    public static final String SHOW_STATE_CONSOLE_DO                = "ShowStateConsole.do";
    /**
     * Has no map entry, unlike the common, donor, recipient, porting, cessazione and cess-porting
     * search filters.
     */
    public static final String SHOW_RIC_FILTER_DO                   = "ShowFiltroRicercaRichieste.do";
    public static final String SHOW_RIC_COMMON_FILTER_DO            = "ShowFiltroRicercaRichiesteComune.do"; 
    public static final String SHOW_RIC_DONOR_FILTER_DO    			= "ShowFiltroRicercaRichiesteDonor.do";	  
    public static final String SHOW_RIC_RECIPIENT_FILTER_DO    		= "ShowFiltroRicercaRichiesteRecipient.do";	  
    public static final String SHOW_RIC_PORTING_FILTER_DO    		= "ShowFiltroRicercaRichiesteTerzeParti.do";
    public static final String SHOW_RIC_CESSAZIONE_FILTER_DO        = "ShowFiltroRicercaRichiesteCessazione.do";
    public static final String SHOW_RIC_CESS_PORING_FILTER_DO       = "ShowFiltroRicercaRichiesteCessPorting.do";
    public static final String SHOW_RIC_PROCESS_CONSOLE_DO          = "ShowProcessConsole.do";
    public static final String SHOW_RIC_LISTA_COMMON_FILTER_DO      = "ShowListaFiltroRicercaRichiesteCOMUNE.do";
    public static final String SHOW_RIC_DA_ANNULLARE_DO             = "ShowRichiesteDaAnnullare.do";
    public static final String ANNULLA_RICHIESTE_DO             	= "AnnullaRichieste.do";
    /**
     * The value EsitoAnnullamentoRichieste.do derives mnp.command.EsitoAnnullamentoRichieste,
     * while the page is ShowEsitoAnnullamentoRichieste.jsp.
     */
    public static final String SHOW_ESITO_ANNULLAMENTO_RICHIESTE_DO = "EsitoAnnullamentoRichieste.do";
    public static final String SHOW_RIC_DA_SIMULARE_MSS_DO          = "ShowRichiesteDaSimulareMSS.do";
    public static final String SIMULA_MSS_DO             			= "SimulaMSS.do";
    /**
     * The value EsitoSimulazioneRichieste.do derives class mnp.command.EsitoSimulazioneRichieste;
     * the page name adds a Show prefix.
     */
    public static final String SHOW_ESITO_SIMULAZIONE_MSS_DO        = "EsitoSimulazioneRichieste.do";
    public static final String SHOW_LISTA_FILE_REINVIABILI_DO       = "ShowListaFileReinviabili.do";
    public static final String SHOW_LISTA_FILE_NON_REINVIABILI_DO   = "ShowListaFileNonReinviabili.do";
    /**
     * Unlike the other constants, its name has no _DO suffix, though its value still ends in .do
     * as getCommandClassByCommandName requires.
     */
    public static final String SHOW_KPI_VIEW   = "ShowKPIView.do";



    // Nella Mappa inserisco la connessione tra Command Name e la relativa JSP
    static
    {
        // Filled once while the class is initialized and only read afterwards; HashMap.put
        // replaces an earlier value for the same key, so each name must be put only once.
        mapCmd2JSP.put(LOGIN_DO,                                "/jsp/GUI/Login.jsp");
        mapCmd2JSP.put(INDEX_DO,                                "/jsp/GUI/Presentazione.jsp");
        mapCmd2JSP.put(ERROR_DO,                                "/jsp/GUI/ErrorJSP.jsp");
        mapCmd2JSP.put(PRESENTAZIONE_DO,						"/jsp/Presentazione.jsp");
        mapCmd2JSP.put(LANCIA_REPORT_DO,						"/jsp/GUI/LanciaReport.jsp");
        mapCmd2JSP.put(SCEGLI_REPORT_DO,						"/jsp/GUI/ScegliReport.jsp");
		mapCmd2JSP.put(SCEGLI_REPORT_MANCATE_AZIONI_DO,			"/jsp/GUI/SceltaReportMancateAzioni.jsp");
		// Same JSP as the previous entry plus a query string, so the resolved path is not a bare
		// file name.
		mapCmd2JSP.put(SCEGLI_REPORT_MANCATE_AZIONI_DO_SENZA_DATI,
														"/jsp/GUI/SceltaReportMancateAzioni.jsp?datiIsPresent=N");
        mapCmd2JSP.put(VISUALIZZA_LISTA_REPORT_DO,				"/jsp/GUI/VisualizzaListaReport.jsp");
        mapCmd2JSP.put(VISUALIZZA_LISTA_REPORT_CRONTAB_DO,					"/jsp/GUI/VisualizzaListaReportCrontab.jsp");
        mapCmd2JSP.put(SHOW_CONSOLE_DO,                         "/jsp/GUI/ShowConsole.jsp");	
        mapCmd2JSP.put(SHOW_LISTARICDONOR_DO,             	    "/jsp/GUI/ShowListaRichiesteDONOR.jsp");									
        mapCmd2JSP.put(SHOW_LISTARICDONOR_BEOLO_DO,             "/jsp/GUI/ShowListaRichiesteDONORBeolo.jsp");	        
        mapCmd2JSP.put(SHOW_LISTARICRECIPIENT_DO,               "/jsp/GUI/ShowListaRichiesteRECIPIENT.jsp");        									
        mapCmd2JSP.put(SHOW_LISTARICRECIPIENT_BEOLO_DO,         "/jsp/GUI/ShowListaRichiesteRECIPIENTBeolo.jsp");
        mapCmd2JSP.put(SHOW_LISTARICPORTING_DO,              	"/jsp/GUI/ShowListaRichiestePORTING.jsp" );        
        mapCmd2JSP.put(SHOW_LISTARICPORTING_BEOLO_DO,			"/jsp/GUI/ShowListaRichiestePORTINGBeolo.jsp" );        
        mapCmd2JSP.put(SHOW_LISTARICCESSAZIONE_DO,              "/jsp/GUI/ShowListaRichiesteCESSAZIONE.jsp" );        
        mapCmd2JSP.put(SHOW_LISTARICCESSAZIONE_BEOLO_DO,        "/jsp/GUI/ShowListaRichiesteCESSAZIONEBeolo.jsp" );        
        mapCmd2JSP.put(SHOW_LISTARICRECCESSAZIONEVOL_DO,        "/jsp/GUI/ShowListaRichiesteCESSPORTING.jsp" );        
        mapCmd2JSP.put(SHOW_DETTAGLIO_RIC_DO,                   "/jsp/GUI/ShowDettaglioRichiesta.jsp" );        
        mapCmd2JSP.put(SHOW_ESITO_DET_DONOR_DO,                 "/jsp/GUI/ShowEsitoDettaglioDONOR.jsp" );        
        mapCmd2JSP.put(MODIFICA_DET_DONOR_DO,                   "/jsp/GUI/ModificaDettaglioDONOR.jsp" );        
        mapCmd2JSP.put(SHOW_FILEXML_WIN_DO,                     "/jsp/GUI/ShowFileXMLWindow.jsp" );        
        mapCmd2JSP.put(SHOW_ESITO_DET_RECIPIENT_DO,             "/jsp/GUI/ShowEsitoDettaglioRECIPIENT.jsp" );        
        mapCmd2JSP.put(MODIFICA_DET_RECIPIENT_DO,               "/jsp/GUI/ModificaDettaglioRECIPIENT.jsp" );          
        mapCmd2JSP.put(BLOCCA_SBLOCCA_DONOR_DO,                 "/jsp/GUI/BloccaSbloccaRichiestaDONOR.jsp" );        
        mapCmd2JSP.put(SHOW_BLOCCA_SBLOCCA_DONOR_DO,            "/jsp/GUI/ShowEsitoBloccaSblocca.jsp" );        
        mapCmd2JSP.put(SHOW_BONIFICA_RICHIESTA_DO,              "/jsp/GUI/ShowBonificaRichiesta.jsp");        
        mapCmd2JSP.put(SHOW_STATE_CONSOLE_DO,                   "/jsp/GUI/ShowStateConsole.jsp");     
      
        mapCmd2JSP.put(SHOW_STATE_FILTER_DONOR_DO,    			"/jsp/GUI/FiltroStatoRichiesteDonor.jsp"    );  
        mapCmd2JSP.put(SHOW_STATE_FILTER_RECIPIENT_DO,    		"/jsp/GUI/FiltroStatoRichiesteRecipient.jsp" ); 
        mapCmd2JSP.put(SHOW_STATE_FILTER_TERZEPARTI_DO,     	"/jsp/GUI/FiltroStatoRichiesteTerzeParti.jsp" );     
        mapCmd2JSP.put(SHOW_RIC_COMMON_FILTER_DO,     			"/jsp/GUI/ShowFiltroRicercaRichiesteComune.jsp" );   
        mapCmd2JSP.put(SHOW_RIC_DONOR_FILTER_DO,     			"/jsp/GUI/ShowFiltroRicercaRichiesteDonor.jsp" ); 	  
        mapCmd2JSP.put(SHOW_RIC_RECIPIENT_FILTER_DO,     		"/jsp/GUI/ShowFiltroRicercaRichiesteRecipient.jsp" ); 	        
        mapCmd2JSP.put(SHOW_RIC_PORTING_FILTER_DO,     			"/jsp/GUI/ShowFiltroRicercaRichiesteTerzeParti.jsp" ); 
        mapCmd2JSP.put(SHOW_RIC_CESSAZIONE_FILTER_DO,     		"/jsp/GUI/ShowFiltroRicercaRichiesteCessazione.jsp" );   
        mapCmd2JSP.put(SHOW_RIC_CESS_PORING_FILTER_DO,     		"/jsp/GUI/ShowFiltroRicercaRichiesteCessPorting.jsp" ); 
        mapCmd2JSP.put(SHOW_RIC_PROCESS_CONSOLE_DO,             "/jsp/GUI/ShowProcessConsole.jsp");
        mapCmd2JSP.put(SHOW_RIC_LISTA_COMMON_FILTER_DO,         ""); 
        mapCmd2JSP.put(SHOW_RIC_DA_ANNULLARE_DO,                "/jsp/GUI/ShowRichiesteDaAnnullare.jsp");
        mapCmd2JSP.put(ANNULLA_RICHIESTE_DO,                    "/jsp/GUI/AnnullaRichieste.jsp");
        mapCmd2JSP.put(SHOW_ESITO_ANNULLAMENTO_RICHIESTE_DO,    "/jsp/GUI/ShowEsitoAnnullamentoRichieste.jsp");
        mapCmd2JSP.put(SHOW_RIC_DA_SIMULARE_MSS_DO,             "/jsp/GUI/ShowRichiesteDaSimulareMSS.jsp");
        mapCmd2JSP.put(SIMULA_MSS_DO,                           "/jsp/GUI/SimulaMSS.jsp");
        mapCmd2JSP.put(SHOW_ESITO_SIMULAZIONE_MSS_DO,           "/jsp/GUI/ShowEsitoSimulazioneRichieste.jsp");
        // RECIPIENT
        mapCmd2JSP.put(BLOCCA_SBLOCCA_RECIPIENT_DO,           "/jsp/GUI/BloccaSbloccaRichiestaRECIPIENT.jsp" );      
        // The value of SHOW_BLOCCA_SBLOCCA_RECIPIENT_DO is ShowEsitoBloccaSbloccaRec.do, so the
        // derived class is mnp.command.ShowEsitoBloccaSbloccaRec.
        mapCmd2JSP.put(SHOW_BLOCCA_SBLOCCA_RECIPIENT_DO,      "/jsp/GUI/ShowEsitoBloccaSbloccaRec.jsp" );   
        mapCmd2JSP.put(SHOW_LISTA_FILE_REINVIABILI_DO,        "/jsp/GUI/ShowListaFileReinviabili.jsp" );    
        mapCmd2JSP.put(SHOW_LISTA_FILE_NON_REINVIABILI_DO,    "/jsp/GUI/ShowListaFileNonReinviabili.jsp" );    


        mapCmd2JSP.put(SHOW_KPI_VIEW,                    "/jsp/GUI/ShowKPIView.jsp");

    }

    /** Data una stringa della forma <className>.do, restituisce
    *   mnp.command.<className>, oppure null se la stringa non contiene ".do"
    *   @param str_do
    */
    public static String getCommandClassByCommandName(String str_do)
    {
        String commandClass = null;
        // A null name yields null rather than reaching indexOf.
        if(str_do == null)
            return null;
        // Only the first .do counts and the text before it is used unchanged, so callers must pass
        // the bare name: Login.do gives mnp.command.Login, while a.do.x gives mnp.command.a.
        int index = (String.valueOf(str_do)).indexOf(".do");
        if(index != -1)
        {
            commandClass = str_do.substring(0, index);
            return "mnp.command." + commandClass;
        }

        // Names without .do, such as Login, produce null, so the caller gets no class name.
        return null;

    }

	/** Individua la pagina JSP in base alla stringa .do della richiesta
	*   @param str_do Stringa della richiesta
	*   @return la pagina JSP associata al command
	*/
	public static String getJSPPageByCommandName(String str_do) {
		// Returns the mapped path, or null for a null name or any name with no entry, such as
		// SHOW_STATE_FILTER_DO; the cast is needed because the map is untyped.
		return (String) mapCmd2JSP.get(str_do);
	}

}
