/*
 * Holds the shared string constants of the mnp web UI: a server root folder, relative working
 * folders under ./dirFiles, page identifiers, form parameter names, protocol names and Italian
 * outcome messages. The class has no methods and no state besides these static fields.
 */
package mnp.utility.ui;

public class Global
{
	// path del server
	public static final String SERVER_PATH = "D:/jbuilder4/tomcat/webapps/mnp/";
	
	// path in cui salvare i files reinviati temporaneamente, i files di errore e i files di back-up
	public static final String SERVER_FILE_PATH = "./dirFiles";
	
	/*******************************************************************
	* 				.: path folder par reinvia :.                      *
	*******************************************************************/
	//path folder dei files da reinviare
	public static final String SERVER_FILE_PATH_REINVIA = "./dirFiles/reinvia";
	//path folder dei files da spedire
	public static final String SERVER_FILE_PATH_INVIA = "./dirFiles/invia";
	//path folder dei files zippati
	public static final String SERVER_FILE_PATH_ZIP = "./dirFiles/zip";
	
	//path folder dei files di back-up
	public static final String SERVER_FILE_PATH_BACKUP = "./dirFiles/backup";
		
	/*******************************************************************
	* 				.: PAGINE :.                                       *
	*******************************************************************/
	public static String PAGE_ACQUISISCI = "pageAcquisisci";
	/**
	 * These page names are not final, so any class can reassign them at run time, unlike the GISP
	 * page names declared from PAGE_INVIOCESSAZIONEGISP on.
	 */
	public static String PAGE_INVIO = "pageInvio";
	public static String PAGE_REINVIA = "pageReinvia";
	public static String PAGE_FP = "pageFP";
	public static String PAGE_REC_FS = "pageRecFS";	
	//servono per Gisp
	public static String PAGE_RIC_GISP = "pageRGISP";
	public static String PAGE_INV_GISP = "pageIGISP";
	public static final String PAGE_INVIOCESSAZIONEGISP = "pageInvioCessazioneGisp";
	public static final String PAGE_INVIOATTIVAZIONEGISP = "pageInvioAttivazioneGisp";
	public static final String PAGE_RICEZIONEATTCESSGISP = "pageRicezioneAttCessGisp";
	public static final String PAGE_RICEZIONENOTIFICAGISP = "pageNotificaGisp";
	public static final String PAGE_TASKPIC = "pageTaskPic";

	/*******************************************************************
	* 				.: NOMI PARAMETRI :.                               *
	*******************************************************************/
	public static String ACQUISISCI_VALIDA = "btnValida";
	public static String ACQUISISCI_ACQUISISCI = "btnAcquisisci";
	
	/**
	 * SPEDISCI_GENERA and REINVIA_GENERA hold the same value, btnGenera, so the parameter name
	 * alone does not tell which of the two pages sent a request; changing one of them separates
	 * them.
	 */
	public static String SPEDISCI_GENERA = "btnGenera";
	public static String REINVIA_GENERA = "btnGenera";
	
	public static String ACQUISISCI_FILE = "inputFile";
	public static String ACQUISISCI_FILE_CSV = "inputFileCsvFP";
	
	/**
	 * INVIO_FILE and ACQUISISCI_FILE both name the same form field, inputFile.
	 */
	public static String INVIO_FILE = "inputFile";
	public static String INVIO_TIPO_FILE = "cmbTipoFile";
	public static String INVIO_DESTINATARIO = "cmbDestinatario";
	public static String INVIO_MODO_INVIO = "selectRadio";
	public static String INVIO_TIPO_PROCESSO = "cmbTipoProcesso";
	public static String INVIO_TIPO_PROCESSO_GISP = "cmbTipoProcessoGISP";
	public static String INPUT_FILE_GISP = "inputFileGISP";
	
	/*******************************************************************
	* 			.: PROTOCOLLI DI COMUNICAZIONE :.                      *
	*******************************************************************/	
	public static String HTTPS = "https";
	/**
	 * These are the two protocols whose outcome texts follow as the ESITO_HTTP_* and ESITO_FILE_*
	 * pairs.
	 */
	public static String FILE = "file";
	
	/*******************************************************************
	* 			.: ESITI :.                                            *
	*******************************************************************/
	public static String ESITO_DA_INVIARE_1 = "Il file è già predisposto per essere rinviato.";
	/**
	 * The success texts for the https and file protocols are identical, and so are the two failure
	 * texts, so a user cannot tell from the message which protocol was used.
	 */
	public static String ESITO_HTTP_OK = "Il file è stato correttamente predisposto per essere rinviato.";
	public static String ESITO_HTTP_KO = "L'Operazione NON è andata a buon fine.";
	public static String ESITO_FILE_OK = "Il file è stato correttamente predisposto per essere rinviato.";
	public static String ESITO_FILE_KO = "L'Operazione NON è andata a buon fine.";
}
