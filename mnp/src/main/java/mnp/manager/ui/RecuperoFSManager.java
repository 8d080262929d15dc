/*
 * Takes an XML message file already stored on the server, at the path held in RecuperoFSBean, and
 * records it as an outgoing file through FileXMLDAO.insertFileXMLOut. inviaFile reads the same
 * file three times: leggiFile parses each line into the class chosen by the bean's tipo file and
 * extracts the request code, getTipoMessaggioFormFile reads the TIPO_MESSAGGIO value, and
 * getXMLBody takes the first line as the body. RecipientGenerator builds the file name and header
 * from that message type. The outcome goes back as a single EsitoRichiestaCA stored in the bean,
 * not as a thrown exception. The constructor must build the ProcessLogger first, because all the
 * private readers log through it.
 */
package mnp.manager.ui;

import java.io.File;
import java.io.RandomAccessFile;
import java.sql.SQLException;

import mnp.database.dao.FileXMLDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.FileName;
import mnp.objects.LogInfo;
import mnp.objects.ui.EsitoRichiestaCA;
import mnp.objects.ui.LoginBean;
import mnp.objects.ui.RecuperoFSBean;
import mnp.utility.Resources;
import mnp.utility.XmlUtility;
import mnp.xml.dao.aom.ATTIVAZIONE;
import mnp.xml.dao.aom.CESSAZIONE;
import mnp.xml.dao.aom.ESPLETAMENTO;
import mnp.xml.dao.aom.PORTING;
import mnp.xml.dao.aom.PRESAINCARICO;
import mnp.xml.dao.aom.SBLOCCOCREDITOANOMALO;
import mnp.xml.dao.aom.SBLOCCOIMPORTO;
import mnp.xml.dao.aom.TRASFERIMENTOCREDITO;
import mnp.xml.dao.aom.VALIDAZIONE;
import mnp.xml.senders.ui.RecipientGenerator;

public class RecuperoFSManager implements ErrorCodesCA,Loggable {

    /**
     * Created in the constructor and used by every reader's error path, so it is never null once
     * an instance exists.
     */
    protected ProcessLogger log;
	
	private String userID;
	
	private RecuperoFSBean recFSBean;	
	
	//macro per l'identificativo della richiesta AOM
	private static final String apriRich = "<CODICE_RICHIESTA_RECIPIENT>";
	/**
	 * The request code is the text between these two tags, found with indexOf on each trimmed
	 * line.
	 */
	private static final String chiudiRich = "</CODICE_RICHIESTA_RECIPIENT>";
	
    //macro per l'identificativo del tipo messaggio
	private static final String apriTipoMess = "<TIPO_MESSAGGIO>";
	/**
	 * Tags around the numeric message type that getTipoMessaggioFormFile parses into an int.
	 */
	private static final String chiudiTipoMess = "</TIPO_MESSAGGIO>";

	
	//costruttore
	public RecuperoFSManager(RecuperoFSBean recFSBean,LoginBean loginBean) throws Exception{
		
		// Any failure, including a null loginBean, is printed and rethrown, so no half-built
		// manager is returned.
		try{
			//inizializzazioni
			this.recFSBean = recFSBean;
			userID = loginBean.getUserID();
			
			//crea l'oggetto Process Logger
			log=new ProcessLogger(this);
			
		  }	catch(Exception ex){
			     ex.printStackTrace();			
			     System.out.println( "Errore nella creazione del ProcessLogger in Acquisizione Manager" );
			    throw ex;
			}
		}


	/**
	 * Returns the bean unchanged; only inviaFile fills in its outcome.
	 */
	public RecuperoFSBean elabora(){
		
		return recFSBean;
	}

	//legge il file recuperato dal file system, genera nome e header e lo inserisce nella tabella FileXMLOut
	public RecuperoFSBean inviaFile() throws SQLException, Exception{
		
		// Starts empty so a KO outcome built before leggiFile succeeds still has a request value
		// to report.
		String idRichiesta = "";
		String mittente, destinatario;
		String[] dest;
		String fileName = "";
		String header = "";
		String fileXML = "";
		int tipoMessaggio = -1;
		EsitoRichiestaCA[] esito;
 		 
 		System.out.println("RecuperoFSManager inizio inviaFile..... ");
		try{
			//leggi idRichiesta dall'xml
			
			idRichiesta = leggiFile(recFSBean.getServerFilePath());
			
			// The sender code is fixed; only the recipient comes from the bean.
			mittente = "TIMG";
			dest = recFSBean.getDestinatari();
			// Only the first recipient is used; an empty array throws here and ends up as a KO
			// outcome.
			destinatario = dest[0];
			
			//prendi dall'xml il tipo di messaggio
			tipoMessaggio = getTipoMessaggioFormFile(recFSBean.getServerFilePath());
			System.out.println("RecuperoFSManager ---> tipoMessaggio: " +tipoMessaggio);
			System.out.println("RecuperoFSManager ---> TipoProcesso: " +recFSBean.getTipoProcesso());
			System.out.println("RecuperoFSManager ---> TipoFile: " +recFSBean.getTipoFile());
		
			
			// The message type read from the file, the bean's tipo file and the user together
			// decide the generated name and header.
			RecipientGenerator recipientGenerator = new RecipientGenerator(tipoMessaggio,recFSBean.getTipoFile(),userID);
			
			//generazione nome file
			FileName file = new FileName();
			fileName = recipientGenerator.createNomeFile(mittente, destinatario);
			System.out.println("RecuperoFSManager ---> fileName: " +fileName);
			file.setNomeFile(fileName);
			
			//estrai l'header
			file = recipientGenerator.createHeaderFile(file,mittente,destinatario);
			header = file.getContent();
			System.out.println("RecuperoFSManager ---> header: " +header);
			header = header.substring(0,header.length()-11);
			
			//estrai body o fileXML che utlizzeremo
			
			fileXML = getXMLBody(recFSBean.getServerFilePath());
			System.out.println("RecuperoFSManager ---> fileXML: " +fileXML);
			
			//inserisci il file nella tabella FileXMLOut
			FileXMLDAO xmlDao = new FileXMLDAO();
			// The FileName object carries both the generated name and the header content; the body
			// is the first line of the file.
			xmlDao.insertFileXMLOut(file, fileXML, recFSBean.getTipoFile(), idRichiesta, recFSBean.getTipoProcesso(), 1,1);
			System.out.println("RecuperoFSManager dopo  insertFileXMLOut.....");
			
			esito = new EsitoRichiestaCA[1];
			esito[0] = new EsitoRichiestaCA();
			esito[0].setEsito("OK");
			esito[0].setCausale("Operazione eseguita con successo");
			esito[0].setRichiestaAOM(idRichiesta);
			
			System.out.println("esito.length="+esito.length);
			System.out.println("esito[0].getRichiestaAOM()="+esito[0].getRichiestaAOM());

			recFSBean.setEsitoRichiesta(esito);
			
			
			System.out.println("Errore RecuperoFSManager ---> inviaFile()-->recFSBean.getEsitoRichiesta() : " + recFSBean.getEsitoRichiesta());
			
		}catch(Exception e){
			System.out.println("Errore RecuperoFSManager ---> inviaFile() : " + e.toString());			
			esito = new EsitoRichiestaCA[1];
			esito[0] = new EsitoRichiestaCA();
			esito[0].setEsito("KO");
			esito[0].setCausale(e.toString());
			esito[0].setRichiestaAOM(idRichiesta);
			recFSBean.setEsitoOperazione(e.toString());
			recFSBean.setEsitoRichiesta(esito);
			
			return(recFSBean);			
		}
		
	return(recFSBean);
}

	
	//Legge l'idRichiesta dalle righe del file e valida ogni riga secondo il tipo file
		private String leggiFile(String serverPath) throws Exception {
		// Ends up holding the code from the last non-blank line, because each such line overwrites
		// it.
		String idRichiesta = null;
		String tipoMessaggio = null;
		String xmlLine = "";
		boolean lineExist = false;

		try {
			File file2read = new File(serverPath);
			// Mode "r" needs only read access; a missing path throws and is rethrown like any
			// other failure.
			RandomAccessFile reader = new RandomAccessFile(file2read, "r");
			try {

			int ii = 0;

			// xmlLine starts as "" so the loop runs at least once; it stops when readLine returns
			// null at end of file.
			while (xmlLine != null) {
				ii++;
				xmlLine = reader.readLine();
				// Blank lines are skipped, so each remaining line must be a complete message on
				// its own.
				if (xmlLine != null && !xmlLine.trim().equals("")) {
					lineExist = true;
					xmlLine = xmlLine.trim();
					if (xmlLine != null) {
						// A missing tag makes indexOf return -1 and substring throw, which the
						// catch below turns into the layout error.
						idRichiesta = xmlLine.substring(xmlLine.indexOf(
								apriRich) + apriRich.length(), xmlLine
								.indexOf(chiudiRich));

						System.out.println("**** leggiFile -->idRichiesta: "
								+ idRichiesta);
						// For process "D" the code is prefixed with the first recipient, so
						// recipient "ABC" and code "123" give "ABC_123".
						if (recFSBean.getTipoProcesso().equals("D"))
							idRichiesta = recFSBean.getDestinatari()[0] + "_"
									+ idRichiesta;

					}
						// Each line must parse as the class for the bean's tipo file; codes
						// missing from the cases, such as 4, 8 or 9, fail through default.
						switch (recFSBean.getTipoFile()) {
						case 1:
							XmlUtility.getCastorXmlObjectFromXmlString(ATTIVAZIONE.class, xmlLine, true);
							break;
						case 2:
							XmlUtility.getCastorXmlObjectFromXmlString(VALIDAZIONE.class, xmlLine, true);
							break;
						case 3:
							XmlUtility.getCastorXmlObjectFromXmlString(PORTING.class, xmlLine, true);
							break;
						case 5:
							XmlUtility.getCastorXmlObjectFromXmlString(PRESAINCARICO.class, xmlLine, true);
							break;
						case 6:
							XmlUtility.getCastorXmlObjectFromXmlString(ESPLETAMENTO.class, xmlLine, true);
							break;
						case 7:
							XmlUtility.getCastorXmlObjectFromXmlString(CESSAZIONE.class, xmlLine, true);
							break;
						case 10:
							XmlUtility.getCastorXmlObjectFromXmlString(TRASFERIMENTOCREDITO.class, xmlLine, true);
							break;
						case 11:
							XmlUtility.getCastorXmlObjectFromXmlString(SBLOCCOCREDITOANOMALO.class, xmlLine, true);
							break;
						case 12:
							XmlUtility.getCastorXmlObjectFromXmlString(SBLOCCOIMPORTO.class, xmlLine, true);
							break;
						default:
							throw new Exception("Tipo File NON gestito.");
						}
					
				}

			}
			} finally {
				reader.close();
			}
			file2read = null;
			System.out.println("RecuperoFSManager-->leggiFile-->lineExist: "
					+ lineExist);
			// Still false when the file is empty or holds only blank lines.
			if (!lineExist)
				throw new Exception("Impossibile leggere il file");

		} catch (Exception e) {

			log.error(e,e.toString());
			System.out.println("Errore in RecuperoFSManager-->leggiFile: "
					+ e.toString());
			// Every failure, including a missing file or an unsupported tipo file, reaches the
			// caller as this one layout message; the real cause is only in the log.
			throw new Exception("Tracciato non conforme con l&#8217; XSD");
		}

		return idRichiesta;
	}

	@Override
	public LogInfo getLogInfo() throws Exception {
		
		LogInfo logInfo = new LogInfo();

		// The process name ties log entries to the user who started the GUI operation, e.g.
		// "GUI_u1".
		logInfo.setProcess("GUI_" + userID);
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		
		return (logInfo);
	}
	
	//riceve il percorso del file
	private int getTipoMessaggioFormFile(String serverPath) throws Exception {
		// Stays null if no non-blank line is found, so the final parseInt then throws.
		String tipoMessaggio = null;
		String xmlLine = "";
		boolean lineExist = false;
	
		try {
			
			File file2read = new File(serverPath);
			RandomAccessFile reader = new RandomAccessFile(file2read, "r");
			
			try {
			while (xmlLine != null) {
				lineExist = true;
				xmlLine = reader.readLine();
				// Blank lines are skipped; every other line must carry the closing tag. The
				// last such line's value wins.
				if(xmlLine != null && !xmlLine.trim().equals(""))	
					tipoMessaggio = xmlLine.substring( xmlLine.indexOf(apriTipoMess) + apriTipoMess.length(), xmlLine.indexOf(chiudiTipoMess));
					
			}
			} finally {
				reader.close();
			}
			file2read = null;
			
			System.out.println("Errore in RecuperoFSManager->getTipoMessaggioFormFile-->lineExist: "+lineExist);
			if ( !lineExist)	throw new Exception("Impossibile leggere il file");	
				
		} catch (Exception e) {	
			
			log.error(e,e.toString());
			System.out.println("Errore in RecuperoFSManager->getTipoMessaggioFormFile: " + e.toString());	
			throw new Exception("Impossibile leggere il file");		
			
		}
		
		// Parsing happens outside the try, so a null or non-numeric value escapes as a
		// NumberFormatException and not as the wrapped read error.
		return( Integer.parseInt( tipoMessaggio ) );
	}


	private String getXMLBody(String serverPath) throws Exception {
		String body = "";
		String xmlLine = "";
		
		boolean lineExist = false;
	
		try {
			File file2read = new File(serverPath);
			RandomAccessFile reader = new RandomAccessFile(file2read, "r");
			// lineExist becomes true on the first pass, so exactly one readLine runs and the body
			// is the first line of the file, null for an empty file.
			while (xmlLine != null && !lineExist) {
					lineExist = true;
					if(xmlLine != null)	{
						xmlLine = reader.readLine();
						body = xmlLine;
					}
			}
			reader.close();
			file2read = null;
			
			if ( !lineExist)
				throw new Exception("Impossibile leggere il file");	
				
		} catch (Exception e) {		
			// The cause is logged; the caller gets only a generic read error.
			log.error(e,e.toString());
			throw new Exception("Impossibile leggere il file");		
		}
		
		return(body);
	}

}
