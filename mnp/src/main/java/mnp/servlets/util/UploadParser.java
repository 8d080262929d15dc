/*
 * Reads a multipart/form-data POST line by line into a Hashtable that maps each form field name to
 * a Vector of values, where a value is either a String or a FileUpload. parsaForm calls parse,
 * then looks for marker field names that identify the submitting page and hands the table to the
 * matching parsaPage method, which copies chosen fields into that page's bean. The page readers
 * mostly read only the first element of each Vector. cambiaSlash and tornaBuffer build the server
 * path where an uploaded file is written, and decrementaByte strips line terminators from each
 * line read.
 */
package mnp.servlets.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import mnp.database.hb.dto.MnpTaskPicId;
import mnp.objects.ui.AcquisisciBean;
import mnp.objects.ui.ForzaturaPrevalidazioneBean;
import mnp.objects.ui.InviaBean;
import mnp.objects.ui.InvioAttivazioneGispBean;
import mnp.objects.ui.InvioCessazioneGispBean;
import mnp.objects.ui.RecuperoFSBean;
import mnp.objects.ui.RicezioneAttCessGispBean;
import mnp.objects.ui.RicezioneEsitiGISPBean;
import mnp.objects.ui.RicezioneNotificaGispBean;
import mnp.objects.ui.SimulazInvioEsitoGispBean;
import mnp.objects.ui.TaskPicBean;
import mnp.utility.DateUtils;
import mnp.utility.Resources;
import mnp.utility.ui.Global;
import mnp.utility.ui.PageLoader;

/**
 * Has no fields, so all parsing state lives in the locals of each call.
 */
public class UploadParser {
       
	
	/**
	 * Builds the upload directory from the two Resources paths, creates it if needed, and passes
	 * its canonical form on, so uploaded files always go to disk rather than memory.
	 */
	public Object parsaForm(HttpServletRequest request,int iMaxLen) throws Exception{
		File fDir=new File(Resources.getPathFileCABase()+Resources.getPathFileCAAcquisiti());
		// The directory must exist before parse opens FileOutputStreams in it; the boolean result
		// is ignored because an existing directory is also fine.
		fDir.mkdirs();
		String sCanonicalPath= fDir.getCanonicalPath();
		return parsaForm(request, sCanonicalPath, iMaxLen);
	}
	
	/**
	 * The markers are tested in a fixed order and the first hit returns, so if a request carries
	 * several markers, the earlier branch wins (for example, pageTaskPic beats every other page);
	 * if no marker is present the result is null.
	 */
	public Object parsaForm(HttpServletRequest request,String sCanonicalPath,int iMaxLen) throws Exception{
		
		Object result=null;
		FileUpload fileUpload=null;
		// Passes a null charset, so field names and values are decoded with the platform default
		// charset.
		Hashtable ht=parse(request, sCanonicalPath,iMaxLen,null);

		
		/*
		 * Identifico la provenienza della request in base al nome del controllo
		 */
		
		boolean bIsAcquisisci=ht.containsKey(Global.PAGE_ACQUISISCI);
		boolean bIsFP=ht.containsKey(Global.PAGE_FP);
		boolean bIsSpedisci=ht.containsKey(Global.PAGE_INVIO);
		boolean bIsReinvia=ht.containsKey(Global.PAGE_REINVIA);
		boolean bIsRecuperoFS=ht.containsKey(Global.PAGE_REC_FS);
		boolean bRicezioneGISP=ht.containsKey(Global.PAGE_RIC_GISP);
		boolean bInvioGISP=ht.containsKey(Global.PAGE_INV_GISP);
		boolean bIsInvioCessazioneGisp = ht.containsKey("pageInvioCessazioneGisp");
		boolean bIsInvioAttivazineGisp = ht.containsKey("pageInvioAttivazioneGisp");
		boolean bIsRicezioneAttCessGisp = ht.containsKey("pageRicezioneAttCessGisp");
		boolean bIsRicezioneNotificaGisp = ht.containsKey("pageNotificaGisp");
		boolean bIsTaskPic= ht.containsKey("pageTaskPic");
			
		if (bIsTaskPic) {
			TaskPicBean taskPicBean = new TaskPicBean();
			taskPicBean = parsaPageTaskPic(ht,request);
			result = taskPicBean;
			return result;
		}
		
		
		if (bIsInvioAttivazineGisp) {
			InvioAttivazioneGispBean invioAttivazioneGispBean = new InvioAttivazioneGispBean();
			invioAttivazioneGispBean = parsaPageInvioAttivazioneGisp(ht,request);
			result = invioAttivazioneGispBean;
			return result;
		}
		
		if (bIsInvioCessazioneGisp) {
			InvioCessazioneGispBean csszBean = new InvioCessazioneGispBean();
			csszBean = parsaPageInvioCsszGisp(ht,request);
			result = csszBean;
			return result;
		}
		
		if (bIsAcquisisci){
			AcquisisciBean acquisisci = new AcquisisciBean();
			acquisisci=parsaPageAcquisisci(ht);
			result = acquisisci;
			return result;
		}
		if (bIsFP){
			ForzaturaPrevalidazioneBean acquisisciFP = new ForzaturaPrevalidazioneBean();
			acquisisciFP=parsaPageAcquisisciFP(ht);
			result = acquisisciFP;
			return result;
		}
		if (bIsSpedisci){
			InviaBean invia = new InviaBean();
			invia=parsaPageInvia(ht);
			result = invia;
			return result;
		}
		
		if (bIsRecuperoFS){
			RecuperoFSBean recFS = new RecuperoFSBean();
			recFS=parsaPageRecFS(ht);
			result = recFS;
			return result;
		}
		
		if (bRicezioneGISP){
			RicezioneEsitiGISPBean ricGISP = new RicezioneEsitiGISPBean();
			ricGISP=parsaPageRicGISP(ht);
			result = ricGISP;
			return result;
		}
		
		if (bInvioGISP){
			SimulazInvioEsitoGispBean invGISP = new SimulazInvioEsitoGispBean();
			invGISP=parsaPageInvioGISP(ht);
			result = invGISP;
			return result;
		}
		
		if (bIsRicezioneAttCessGisp) {
			RicezioneAttCessGispBean attCessBean = new RicezioneAttCessGispBean();
			attCessBean = parsaPageRicezioneAttCessGisp(ht,request);
			result = attCessBean;
			return result;
		}
		
		if (bIsRicezioneNotificaGisp) {
			RicezioneNotificaGispBean attCessBean = new RicezioneNotificaGispBean();
			attCessBean = parsaPageNotificaGisp(ht,request);
			result = attCessBean;
			return result;
		}

		
		// Reached only when no known marker field was submitted.
		return result;
	}
	
	/**
	 * Copies up to four plain text fields; a missing key leaves that bean property at its default,
	 * and only the first value of a repeated field is used.
	 */
	private RicezioneNotificaGispBean parsaPageNotificaGisp(Hashtable ht, HttpServletRequest request) throws Exception {
		RicezioneNotificaGispBean attCessBean = new RicezioneNotificaGispBean();
		if (ht.containsKey("frmSysDateHidden")) {
			String valore = (String)((Vector)ht.get("frmSysDateHidden")).elementAt(0);
			attCessBean.setDataOdierna(valore);
		}
		
		if (ht.containsKey("frmTipoEvento")) {
			String valore = (String)((Vector)ht.get("frmTipoEvento")).elementAt(0);
			attCessBean.setTipoEvento(valore);
		}
		
		if (ht.containsKey("frmMsisdn")) {
			String valore = (String)((Vector)ht.get("frmMsisdn")).elementAt(0);
			attCessBean.setMsisdn(valore);
		}
		
		if (ht.containsKey("frmIdRichiestaHidden")) {
			String valore = (String)((Vector)ht.get("frmIdRichiestaHidden")).elementAt(0);
			attCessBean.setIdRichiesta(valore);
		}
		
		return attCessBean;
	}
	
	/**
	 * Same pattern as the other text-only pages; the execution date is the only value converted,
	 * and the others are stored as submitted.
	 */
	private RicezioneAttCessGispBean parsaPageRicezioneAttCessGisp(Hashtable ht, HttpServletRequest request) throws Exception{
		RicezioneAttCessGispBean attCessBean = new RicezioneAttCessGispBean();
		if (ht.containsKey("frmNomeRichiestaHidden")) {
			String valore = (String)((Vector)ht.get("frmNomeRichiestaHidden")).elementAt(0);
			attCessBean.setNomeRichiesta(valore);
		}
		
		if (ht.containsKey("cmbEsitoCas")) {
			String valore = (String)((Vector)ht.get("cmbEsitoCas")).elementAt(0);
			attCessBean.setEsitoCas(valore);
		}
		if (ht.containsKey("cmbDettaglioEsito")) {
			String valore = (String)((Vector)ht.get("cmbDettaglioEsito")).elementAt(0);
			attCessBean.setDettaglioEsito(valore);
		}
		
		if (ht.containsKey("frmDescrizioneEsitoHidden")) {
			String valore = (String)((Vector)ht.get("frmDescrizioneEsitoHidden")).elementAt(0);
			attCessBean.setDescrizioneEsito(valore);
		}
		
		if (ht.containsKey("frmDataEspl")) {
			String valore = (String)((Vector)ht.get("frmDataEspl")).elementAt(0);
			// The date text is parsed with a day/month/four-digit-year pattern and an English
			// locale before it is stored; a text that does not fit the pattern goes to DateUtils,
			// whose failure propagates out of parsaForm.
			attCessBean.setDataEspletamento(DateUtils.toDateLocale(valore, "dd/MM/yyyy",Locale.ENGLISH));
		}
		
		if (ht.containsKey("frmCodiceRiproposizioneHidden")) {
			String valore = (String)((Vector)ht.get("frmCodiceRiproposizioneHidden")).elementAt(0);
			attCessBean.setCodiceRiproposizione(valore);
		}
		
		return attCessBean;
	}
	
	/**
	 * The request id is read from the Global.INPUT_FILE_GISP key and cast to String, so this page
	 * expects that part to arrive as a plain field, not as a file.
	 */
	private RicezioneEsitiGISPBean parsaPageRicGISP(Hashtable ht) throws Exception{
		RicezioneEsitiGISPBean ricGISP = new RicezioneEsitiGISPBean();
		if (ht.containsKey(Global.INVIO_TIPO_PROCESSO_GISP)){
			String tipoProcesso = (String)((Vector)ht.get(Global.INVIO_TIPO_PROCESSO_GISP)).elementAt(0);
			ricGISP.setProcesso(tipoProcesso);
		}
		if (ht.containsKey(Global.INPUT_FILE_GISP)){
			String idRichiesta = (String)((Vector)ht.get(Global.INPUT_FILE_GISP)).elementAt(0);
			ricGISP.setIdRichiesta(idRichiesta);
		}
		
		return ricGISP;
	}
	
	private SimulazInvioEsitoGispBean parsaPageInvioGISP(Hashtable ht) throws Exception{
		SimulazInvioEsitoGispBean invGISP = new SimulazInvioEsitoGispBean();
		if (ht.containsKey(Global.INVIO_TIPO_PROCESSO_GISP)){
			String tipoProcesso = (String)((Vector)ht.get(Global.INVIO_TIPO_PROCESSO_GISP)).elementAt(0);
			invGISP.setTipoProcesso(tipoProcesso);
		}
		if (ht.containsKey(Global.INPUT_FILE_GISP)){
			String idRichiesta = (String)((Vector)ht.get(Global.INPUT_FILE_GISP)).elementAt(0);
			invGISP.setIDRichiesta(idRichiesta);
		}
		
		return invGISP;
	}
	
	/**
	 * All values under the file key are scanned and only FileUpload entries are used, so if
	 * several files were sent the last one sets the path and name.
	 */
	private InviaBean parsaPageInvia(Hashtable ht){
		
		InviaBean invia = new InviaBean();
		FileUpload fileUpload=null;
		Vector vec = null;
		String key = "";
		Object obj = null;
		if (ht.containsKey(Global.INVIO_FILE)){
			vec = (Vector) ht.get(Global.INVIO_FILE);
			for (int i=0; i<vec.size(); i++){
				obj = vec.elementAt(i);
				if (obj instanceof FileUpload){
					fileUpload=(FileUpload)obj;
					invia.setServerFilePath(fileUpload.getLocalFilePath());
					// Backslashes are turned into the local separator so getName drops a
					// client-side directory on any OS: on Unix "C:\dir\a.txt" becomes
					// "C:/dir/a.txt" and the name is "a.txt".
					File f = new File(fileUpload.getRemoteFilePath().replace('\\',File.separatorChar));
					invia.setNomeFile(f.getName());
				}
			}
		}
		
		if (ht.containsKey(Global.INVIO_TIPO_FILE)){
			String sTipoFile = (String)((Vector)ht.get(Global.INVIO_TIPO_FILE)).elementAt(0);
			// The file type must be a decimal integer string, for example "3" gives 3; anything
			// else throws NumberFormatException.
			int iTipoFile = (Integer.valueOf(sTipoFile)).intValue();
			invia.setTipoFile(iTipoFile);
		}
		
		if (ht.containsKey(Global.INVIO_DESTINATARIO)){
			vec = (Vector) ht.get(Global.INVIO_DESTINATARIO);
			// Every recipient value is kept, in the order the browser sent them, not just the
			// first.
			String aDestinatario [] = new String[vec.size()];
			vec.copyInto(aDestinatario);
			invia.setDestinatario(aDestinatario);
		}
		
		if (ht.containsKey(Global.INVIO_MODO_INVIO)){
			String sModalitaInvio = (String)((Vector)ht.get(Global.INVIO_MODO_INVIO)).elementAt(0);
			invia.setModalitaInvio(sModalitaInvio);
		}
		if (ht.containsKey(Global.INVIO_TIPO_PROCESSO)){
			String sTipoProcesso = (String)((Vector)ht.get(Global.INVIO_TIPO_PROCESSO)).elementAt(0);
			invia.setTipoProcesso(sTipoProcesso);
		}
		
		return invia;
	}
	
	/**
	 * Reads the same file, type and recipient fields as parsaPageInvia; the send mode is then
	 * fixed to HTTPS, and the process type is looked up from the file type.
	 */
	private RecuperoFSBean parsaPageRecFS(Hashtable ht){
		
		RecuperoFSBean recFS = new RecuperoFSBean();
		FileUpload fileUpload=null;
		Vector vec = null;
		Object obj = null;
		if (ht.containsKey(Global.INVIO_FILE)){
			vec = (Vector) ht.get(Global.INVIO_FILE);
			for (int i=0; i<vec.size(); i++){
				obj = vec.elementAt(i);
				if (obj instanceof FileUpload){
					fileUpload=(FileUpload)obj;
					recFS.setServerFilePath(fileUpload.getLocalFilePath());
					File f = new File(fileUpload.getRemoteFilePath().replace('\\',File.separatorChar));
					recFS.setNomeFile(f.getName());
				}
			}
		}
		
		// This must run before the PageLoader lookup below, which reads the type back from the
		// bean; if the field is missing, the lookup gets the bean's default type.
		if (ht.containsKey(Global.INVIO_TIPO_FILE)){
			String sTipoFile = (String)((Vector)ht.get(Global.INVIO_TIPO_FILE)).elementAt(0);
			int iTipoFile = (Integer.valueOf(sTipoFile)).intValue();
			recFS.setTipoFile(iTipoFile);
		}
		
		if (ht.containsKey(Global.INVIO_DESTINATARIO)){
			vec = (Vector) ht.get(Global.INVIO_DESTINATARIO);
			String aDestinatario [] = new String[vec.size()];
			vec.copyInto(aDestinatario);
			recFS.setDestinatari(aDestinatario);
		}
		
		// Di default la modalitaInvio e' HTTPS
		recFS.setModalitaInvio("HTTPS");
		// recupero il tipoProcesso in base al tipo file
		recFS.setTipoProcesso((new PageLoader()).getTipoProcessoRecFS(recFS.getTipoFile()));
		
		return recFS;
	}
	
	/**
	 * Takes the server path and the client file name of the uploaded part; as in the other
	 * readers, the last FileUpload under the key wins.
	 */
	private AcquisisciBean parsaPageAcquisisci(Hashtable ht){
		
		AcquisisciBean acquisisci = new AcquisisciBean();
		FileUpload fileUpload=null;
		Vector vec = null;
		Object obj = null;
		if (ht.containsKey(Global.ACQUISISCI_FILE)){
			vec = (Vector) ht.get(Global.ACQUISISCI_FILE);
			for (int i=0; i<vec.size(); i++){
				obj = vec.elementAt(i);
				if (obj instanceof FileUpload){
					fileUpload=(FileUpload)obj;
					acquisisci.setServerFilePath(fileUpload.getLocalFilePath());
					File f=null;
					// normalizzo il separatore del percorso remoto
					f=new File(fileUpload.getRemoteFilePath().replace('\\',File.separatorChar));
					acquisisci.setNomeFile(f.getName());
					System.out.println("nome file = " + f.getName());
				}
			}
		}
		return acquisisci;
	}
	
	/**
	 * Unlike the other readers, the name comes from the server-side copy, and a BufferedReader is
	 * opened on it and stored in the bean. That relies on parse having written the part to disk,
	 * which happens only when a directory was given. Closing the reader is left to whoever uses
	 * the bean.
	 */
	private ForzaturaPrevalidazioneBean parsaPageAcquisisciFP(Hashtable ht) throws Exception {
		
		ForzaturaPrevalidazioneBean acquisisci = new ForzaturaPrevalidazioneBean();
		FileUpload fileUpload=null;
		Vector vec = null;
		Object obj = null;
		if (ht.containsKey(Global.ACQUISISCI_FILE_CSV)){
			vec = (Vector) ht.get(Global.ACQUISISCI_FILE_CSV);
			for (int i=0; i<vec.size(); i++){
				obj = vec.elementAt(i);
				if (obj instanceof FileUpload){
					fileUpload=(FileUpload)obj;
					acquisisci.setServerFilePath(fileUpload.getLocalFilePath());
					File f=null;
					// normalizzo il separatore del percorso locale
					f=new File(fileUpload.getLocalFilePath().replace('\\',File.separatorChar));
						
					acquisisci.setNomeFile(f.getName());
					BufferedReader bufRdr = new BufferedReader(new FileReader(f));
					acquisisci.setFileReaderCsv(bufRdr);
				}
			}
		}
		
		return acquisisci;
	}
	
    
	/**
	 * The request must be a POST with a multipart/form-data Content-Type. maxLength -1 turns off
	 * the size check, and a Content-Length the container reports as -1 (unknown) also passes it.
	 * Each part becomes a String or a FileUpload appended under its field name, and parsing stops
	 * at the closing boundary.
	 */
	public Hashtable parse(HttpServletRequest request,String sCanonicalPath,int maxLength, String sCharset) throws Exception{
		
        String sMetodo = request.getMethod();
        if(!sMetodo.equalsIgnoreCase("POST")){
        	throw new Exception("Unsupported method: ".concat(String.valueOf(sMetodo)));
        }
        String sContentType = request.getContentType();
        if(sContentType==null){
        	throw new Exception("Content-Type was not found.");
        }
        if(!sContentType.toLowerCase().startsWith("multipart/form-data;")){
        	throw new Exception("Unsupported Content-Type: ".concat(String.valueOf(sContentType)));
        }        
        
        if(maxLength!=-1){
        	int contentLength = request.getContentLength();
        	if(contentLength>maxLength){
        		throw new Exception(String.valueOf((new StringBuffer("Content length exceeds maximum content length: ")).append(contentLength).append(" > ").append(maxLength)));
        	}
        }
        // Controllo boundary
        int boundaryIndex = sContentType.indexOf("boundary=");
        if(boundaryIndex==-1){
        	throw new Exception("Content boundary was not found: boundary=");
        }
        // The boundary is everything after "boundary=": "multipart/form-data; boundary=abc" gives
        // "abc", so part lines are matched against "--abc" and the end against "--abc--".
        String boundary = sContentType.substring(boundaryIndex+"boundary=".length());
        if(boundary==null){
        	throw new Exception("Content boundary was not found: boundary=");
        }
        if(boundary.length()==0){
        	throw new Exception("Content boundary was not found: boundary=");
        }
        boundary = "--".concat(String.valueOf(boundary));
        String endBoundary = String.valueOf(boundary).concat("--");
        boolean headerFound = false;
        ServletInputStream sis = request.getInputStream();
        // readLine fills at most 8192 bytes per call, so a longer physical line arrives as several
        // chunks, each handled as its own line.
        byte byteLetti[] = new byte[8192];
        byte bufferNonFinale[] = new byte[8192];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Hashtable ht = new Hashtable();
        int i;
        // The first line must already be the opening boundary; any text before it is rejected.
        i = sis.readLine(byteLetti, 0, byteLetti.length);
        if(i==-1){
        	throw new Exception("Unexpected end of input stream while searching for content.");
        }
        i = decrementaByte(byteLetti, i);
        String sCercaNomeObjForm = new String(byteLetti, 0, i);
        if(!sCercaNomeObjForm.startsWith(boundary)){
        	throw new Exception(String.valueOf((new StringBuffer("Content boundary was not found: ")).append(boundary)));
        }
        // Each pass handles one part, starting just after a boundary line.
        while ((i = sis.readLine(byteLetti, 0, byteLetti.length)) != -1) {
            headerFound = false;
            String contentDisposition;
            // Header lines before Content-Disposition are skipped; reaching end of stream without
            // one raises an exception.
            do {
                i = decrementaByte(byteLetti, i);
                sCercaNomeObjForm = new String(byteLetti, 0, i);
                contentDisposition = sCercaNomeObjForm.toLowerCase();
                if (contentDisposition.startsWith("content-disposition")) {
                	headerFound = true;
                    break;
                }
            } while ((i = sis.readLine(byteLetti, 0, byteLetti.length)) != -1);

            if (!headerFound) {
                throw new Exception("Unexpected end of input stream while searching for content.");
            }
           
            if (!contentDisposition.startsWith("content-disposition")) {
                throw new Exception((new StringBuffer("Invalid content header: ")).append(sCercaNomeObjForm).toString());
            }
            
            // Controllo se l'header contiene il separatore ;
            int semicolonIndex = contentDisposition.indexOf(';');
            if (semicolonIndex == -1) {
                throw new Exception((new StringBuffer("Invalid content header: ")).append(sCercaNomeObjForm).toString());
            }
            
            // Controllo se l'header comprende name="
            int attrStart = contentDisposition.indexOf("name=\"", semicolonIndex);
            int attrEnd = contentDisposition.indexOf("\"", attrStart + 6);
            if (attrStart == -1 || attrEnd == -1) {
                throw new Exception((new StringBuffer("Invalid content header: ")).append(sCercaNomeObjForm).toString());
            }
            // Recupero il nome del controllo del form
            String sKey = sCercaNomeObjForm.substring(attrStart + 6, attrEnd);
            // Faccio convertire il nome del controllo dall'encode passato al metodo "parse".
            // nel parametro sCharset
            if (sCharset != null) {
                // Re-decodes the name by taking its bytes in the platform charset and reading them
                // as sCharset.
                byte keyBytes[] = sKey.getBytes();
                sKey = new String(keyBytes, 0, keyBytes.length, sCharset);
            }
            
            // Controllo se l'header ha filename="
            attrStart = contentDisposition.indexOf("filename=\"", attrEnd);
            attrEnd = contentDisposition.indexOf("\"", attrStart + 10);
            String sRemoteFilePath=null;
            if (attrStart == -1 || attrEnd == -1) {
            	sRemoteFilePath = null;
            }else {
            	sRemoteFilePath = sCercaNomeObjForm.substring(attrStart + 10, attrEnd);
            	if (sCharset != null) {
            		byte pathBytes[] = sRemoteFilePath.getBytes();
            		sRemoteFilePath = new String(pathBytes, 0, pathBytes.length, sCharset);
            	}
            }
            // Leggo se presente Content-Type (caso in cui ho una upload)
            i = sis.readLine(byteLetti, 0, byteLetti.length);
            if (i == -1) {
                throw new Exception("Unexpected end of input stream while searching for content.");
            }
            i = decrementaByte(byteLetti, i);
            sCercaNomeObjForm = new String(byteLetti, 0, i);
            String sContent;
            if (sCercaNomeObjForm.toLowerCase().startsWith("content-type")) {
                // 13 is the length of "content-type:", so "Content-Type: text/plain" yields
                // "text/plain"; parts without the header default to application/octet-stream.
                sContent = sCercaNomeObjForm.substring(13).trim();
                i = sis.readLine(byteLetti, 0, byteLetti.length);
                if (i == -1) {
                	throw new Exception("Unexpected end of input stream while searching for content.");
                }
                i = decrementaByte(byteLetti, i);
                sCercaNomeObjForm = new String(byteLetti, 0, i);
            } else {
                sContent = "application/octet-stream";
            }
            // La riga che precede il contenuto deve essere vuota
            if (sCercaNomeObjForm.length() != 0) {
                throw new Exception((new StringBuffer("Invalid content header: ")).append(sCercaNomeObjForm).toString());
            }
            
            Object fieldValue;
            if (sRemoteFilePath == null) {
                // Devo gestire il controllo del form (non upload)
                out.reset();
                // Keeps one line of lookahead: the previous line is written only after the next
                // line proves not to be a boundary, so just the final terminator before the
                // boundary is removed. For "abc\r\n" followed by "--abc", the output is "abc", and
                // a value "a\r\nb" keeps its inner CRLF.
                int pendingLength = sis.readLine(bufferNonFinale, 0, bufferNonFinale.length);
                if (pendingLength != -1) {
                    // When this loop ends, i holds the boundary line's length, or -1 at end of
                    // stream; the check after the part uses it.
                    while ((i = sis.readLine(byteLetti, 0, byteLetti.length)) != -1) {
                        if (new String(byteLetti, 0, i).startsWith(boundary)) {
                        		break;
                        }
                        out.write(bufferNonFinale, 0, pendingLength);
                        System.arraycopy(byteLetti, 0, bufferNonFinale, 0, i);
                        pendingLength = i;
                    }
                    pendingLength = decrementaByte(bufferNonFinale, pendingLength);
                    out.write(bufferNonFinale, 0, pendingLength);
                }
                if (sCharset == null) {
                    // Without a charset, ByteArrayOutputStream.toString decodes with the platform
                    // default.
                    fieldValue = out.toString();
                } else {
                    byte valueBytes[] = out.toByteArray();
                    fieldValue = new String(valueBytes, 0, valueBytes.length, sCharset);
                }
            } else {
                OutputStream fileOut = null;
                try {
                    // An empty filename means a file input left blank; its body is read through to
                    // the next boundary and discarded, and because fieldValue is null the name is
                    // not added to the table.
                    if (sRemoteFilePath.length() == 0) {
                        fieldValue = null;
                        while ((i = sis.readLine(byteLetti, 0, byteLetti.length)) != -1 && !new String(byteLetti, 0, i).startsWith(boundary));
                    }
                    else {
                        FileUpload file = new FileUpload();
                        file.contentType = sContent;
                        file.remoteFilePath = sRemoteFilePath;
                        String sFilePathServer = null;
                        // With no directory, the bytes are kept in memory in file.buffer;
                        // otherwise they go to a file named after the client file's base name, and
                        // FileOutputStream overwrites any existing file of that name.
                        if (sCanonicalPath == null) {
                            fileOut = new ByteArrayOutputStream();
                        }else {
                        	sFilePathServer = cambiaSlash(sCanonicalPath, sRemoteFilePath);
                            fileOut = new BufferedOutputStream(new FileOutputStream(sFilePathServer));
                        }
                        
                        // Uses the same lookahead as text fields, so the file gets every byte
                        // except the line terminator just before the boundary.
                        int pendingLength = sis.readLine(bufferNonFinale, 0, bufferNonFinale.length);
                        if (pendingLength != -1) {
                            while ((i = sis.readLine(byteLetti, 0, byteLetti.length)) != -1) {
                                String sConfrontaNomeObjForm = new String(byteLetti, 0, i);
                                if (sConfrontaNomeObjForm.startsWith(boundary)){
                                	break;
                                }
                                fileOut.write(bufferNonFinale, 0, pendingLength);
                                // allineamento buffer
                                System.arraycopy(byteLetti, 0, bufferNonFinale, 0, i);
                                pendingLength = i;
                            }

                            pendingLength = decrementaByte(bufferNonFinale, pendingLength);
                            fileOut.write(bufferNonFinale, 0, pendingLength);
                        }
                        if (sCanonicalPath == null) {
                            file.buffer = ((ByteArrayOutputStream) fileOut).toByteArray();
                        } else {
                            file.localFilePath = sFilePathServer;
                        }
                        fieldValue = file;
                    }
                } finally {
                    // The finally block closes only the disk stream, even when reading fails
                    // partway; the in-memory stream needs no closing.
                    if (sCanonicalPath != null && fileOut != null) {
                        fileOut.close();
                    }
                }
                
            }
            
            // Repeated field names, such as a multi-select, append to the same Vector in arrival
            // order; re-putting the existing Vector does no harm.
            if (fieldValue != null) {
            	Vector vec;
                if (ht.containsKey(sKey)) {
                    vec = (Vector) ht.get(sKey);
                    vec.addElement(fieldValue);
                } else {
                    vec = new Vector();
                    vec.addElement(fieldValue);
                }
                ht.put(sKey, vec);
            }
            // Reaching end of stream before any boundary after a part body raises an exception
            // rather than returning a partial table.
            if (i == -1){
            	throw new Exception("Unexpected end of input stream while searching for content.");
            }
            // "--abc--" also starts with "--abc", so the body loops stop on it too; only this
            // check tells the closing boundary apart and ends parsing.
            if (new String(byteLetti, 0, i).startsWith(endBoundary)){
            	break;
            }
            
        }

        
        return ht;
    }
	
	/**
	 * Keeps only the part of the client path after the last / or \, joins it to the directory, and
	 * turns every slash into the local separator: "/data/acq" with "C:\tmp\a.csv" gives
	 * "/data/acq/a.csv". Both inputs are echoed to standard output.
	 */
	private static String cambiaSlash(String sCanonicalPath, String sPathRem)
	        throws IOException
	    {
	        System.out.println("sCanonicalPath : " + sCanonicalPath);
	        System.out.println("sPathRem : " + sPathRem);

	        String path;
	        char separator = File.separatorChar;
	        String slashedPathRem = sPathRem.replace('\\', '/');
	        int lastSlash = slashedPathRem.lastIndexOf('/');
	        // lastSlash is found in the slashed copy but used on the original string; replace
	        // keeps the length, so the index is valid for both.
	        if (lastSlash == -1)
	            path = ritTornaBuffer(sCanonicalPath, sPathRem);
	        else
	            path = ritTornaBuffer(sCanonicalPath, sPathRem.substring(lastSlash + 1));
	        return path.replace('/', separator).replace('\\', separator);
	    }

	    private static final String ritTornaBuffer(String sCanonicalPath, String sPathRem)
	    {
	        return tornaBuffer(sCanonicalPath, sPathRem, File.separatorChar);
	    }

	    /**
	     * Joins with exactly one separator. "/d" and "f" give "/d" + separator + "f"; "/d/" and
	     * "/f" give "/d/f". An empty directory returns the name unchanged, and an empty name
	     * returns the directory.
	     */
	    private static final String tornaBuffer(String sCanonicalPath, String sPathRem, char separator)
	    {
	        if (sCanonicalPath.length() == 0)
	            return sPathRem;
	        if (sPathRem.length() == 0)
	            return sCanonicalPath;
	        StringBuffer stringbuffer = new StringBuffer(sCanonicalPath);
	        char firstChar = sPathRem.charAt(0);
	        if (!sCanonicalPath.endsWith("/") && !sCanonicalPath.endsWith("\\"))
	            if (firstChar == '/' || firstChar == '\\')
	                stringbuffer.append(sPathRem);
	            else
	                stringbuffer.append(separator).append(sPathRem);
	        else
	        if (firstChar == '/' || firstChar == '\\')
	        {
	            stringbuffer.append(sPathRem.substring(1));
	        } else
	        {
	            stringbuffer.append(sPathRem);
	        }
	        return stringbuffer.toString();
	    }

    // Toglie dalla lunghezza il terminatore di riga (\n oppure \r\n)
    private static int decrementaByte(byte line[], int length)
    {
        // Removes a trailing \n, or \r\n, from the counted length and leaves the bytes untouched:
        // a 5-byte "abc\r\n" gives 3, while a lone trailing \r is kept.
        if (line[length - 1] == 10)
        {
            length--;
            if (line[length - 1] == 13)
                length--;
        }
        return length;
    }
    
    /**
     * Copies six single-value fields into the cessation bean, converting the execution date with
     * the day/month/year pattern; the dashes and tid are echoed to standard output for tracing.
     */
    private InvioCessazioneGispBean parsaPageInvioCsszGisp(Hashtable ht, HttpServletRequest request) throws Exception {
		InvioCessazioneGispBean csszBean = new InvioCessazioneGispBean();
		System.out.println("-------");
		if (ht.containsKey("frmCasHidden")) {
			String valore = (String) ((Vector)ht.get("frmCasHidden")).elementAt(0);
			csszBean.setCas(valore);
		}
		
		if (ht.containsKey("frmNomeRichiestaHidden")) {
			String valore = (String) ((Vector)ht.get("frmNomeRichiestaHidden")).elementAt(0);
			csszBean.setNomeRichiesta(valore);
		}
		if (ht.containsKey("frmDataEspl")) {
			String valore = (String) ((Vector)ht.get("frmDataEspl")).elementAt(0);
			csszBean.setDataEspl(DateUtils.toDateLocale(valore, "dd/MM/yyyy",Locale.ENGLISH));
		}
		if (ht.containsKey("frmNumTel")) {
			String valore = (String) ((Vector)ht.get("frmNumTel")).elementAt(0);
			csszBean.setNumTel(valore);
		}
		if (ht.containsKey("frmOloCode")) {
			String valore = (String) ((Vector)ht.get("frmOloCode")).elementAt(0);
			csszBean.setOloCode(valore);
		}
		if (ht.containsKey("frmTidHidden")) {
			String valore = (String) ((Vector)ht.get("frmTidHidden")).elementAt(0);
			csszBean.setTid(valore);
		}
		
		System.out.println("-------");
		System.out.println("tid:="+csszBean.getTid());
		
		return csszBean;
	}
    
    
    /**
     * Same approach as the cessation page, with IMSI, profile and the "interna" value added;
     * missing fields leave bean defaults.
     */
    private InvioAttivazioneGispBean parsaPageInvioAttivazioneGisp(Hashtable ht, HttpServletRequest request) throws Exception {
		InvioAttivazioneGispBean attivBean = new InvioAttivazioneGispBean();
		if (ht.containsKey("frmCasHidden")) {
			String valore = (String) ((Vector)ht.get("frmCasHidden")).elementAt(0);
			attivBean.setCas(valore);
		}
		if (ht.containsKey("frmNomeRichiestaHidden")) {
			String valore = (String) ((Vector)ht.get("frmNomeRichiestaHidden")).elementAt(0);
			attivBean.setNomeRichiesta(valore);
		}
		if (ht.containsKey("frmDataEspl")) {
			String valore = (String) ((Vector)ht.get("frmDataEspl")).elementAt(0);
			attivBean.setDataEspl(DateUtils.toDateLocale(valore, "dd/MM/yyyy",Locale.ENGLISH));
		}
		if (ht.containsKey("frmImsi")) {
			String valore = (String) ((Vector)ht.get("frmImsi")).elementAt(0);
			attivBean.setImsi(valore);
		}
		if (ht.containsKey("frmNumTel")) {
			String valore = (String) ((Vector)ht.get("frmNumTel")).elementAt(0);
			attivBean.setNumTel(valore);
		}
		if (ht.containsKey("frmProfilo")) {
			String valore = (String) ((Vector)ht.get("frmProfilo")).elementAt(0);
			attivBean.setProfilo(valore);
		}
		if (ht.containsKey("frmTidHidden")) {
			String valore = (String) ((Vector)ht.get("frmTidHidden")).elementAt(0);
			attivBean.setTid(valore);
		}
		if (ht.containsKey("frmInterna")) {
			String valore = (String) ((Vector)ht.get("frmInterna")).elementAt(0);
			attivBean.setInterna(valore);
		}
		
		return attivBean;
	}
    
    /**
     * Builds the task's composite id from three fields and puts it on the bean. The task date is
     * parsed with "yyyy-MM-dd HH:mm:ss" through DateUtils.toDateNoTz, and each value read is
     * echoed to standard output.
     */
    private TaskPicBean parsaPageTaskPic(Hashtable ht, HttpServletRequest request) throws Exception {
		TaskPicBean tBean = new TaskPicBean();
		MnpTaskPicId tId = new MnpTaskPicId();
		System.out.println("-------");
		if (ht.containsKey("selectedDataTask")) {
			String valore = (String) ((Vector)ht.get("selectedDataTask")).elementAt(0);
			System.out.println("selectedDataTask="+valore);
			tId.setDataTask(DateUtils.toDateNoTz(valore,"yyyy-MM-dd HH:mm:ss"));
		}
		
		if (ht.containsKey("selectedDonating")) {
			String valore = (String) ((Vector)ht.get("selectedDonating")).elementAt(0);
			System.out.println("selectedDonating="+valore);
			tId.setIdOperatoreDon(valore);
		}
		
		if (ht.containsKey("selectedRecipient")) {
			String valore = (String) ((Vector)ht.get("selectedRecipient")).elementAt(0);
			System.out.println("selectedRecipient="+valore);
			tId.setIdOperatoreRec(valore);
		}
		
		
		System.out.println("-------");
		tBean.setSelectedTaskId(tId);
		
		return tBean;
	}

	

}
