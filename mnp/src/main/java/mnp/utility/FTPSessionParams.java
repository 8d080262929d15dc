package mnp.utility;

import java.util.Properties;

/**
 * Questa classe fornisce i parametri necessari per aprire la sessione FTP verso il server remoto
 */

public class FTPSessionParams {
	/**
	 * IP del server FTP remoto
	 */
	String host; 
	/**
	 * User del server FTP remoto
	 */
	String user;
	/**
	 * Password del server FTP remoto
	 */
	String pwd; 
	/**
	 * Path nel quale è necessario collocare il file da trasferire
	 */
	String remoteDir; 
	/**
	 * Path nel quale è necessario collocare il backup del file  trasferito
	 */
	String remoteBackupDir; 
	/**
	 * Modalità di trasferimento Ascii o Binary
	 */
	String txmode; 
	/**
	 * Indica se è necessario utilizzare la modalità di comunicazione SFTP
	 */
	boolean isSFTP = false;
    boolean alternateFTP = false;
	/**
	 * Full Path bem definito del file da trasferire sul server FTP remoto
	 */
	String remoteFile;
    int tipoFlusso;
    /**
     * Loads the FTP settings for destinatario and derives the remote path and transfer mode for
     * nomeFile. Any failure is printed and rethrown, so the caller never gets a partly filled
     * object.
     */
    public FTPSessionParams(String destinatario,String nomeFile) throws Exception{
    	Properties props = null;
    	try {
		
			props=Resources.getFTPSessionParams(destinatario);
            this.host=(String)props.get("HOST");
            this.user=(String)props.get("USER");
            this.pwd=(String)props.get("PWD");
            // For DWSLAOUT the directory key is built from characters 10 to 13 of the name. For
            // example, "ABCDEFGHIJ1234.CSV" gives the key REMOTEDIR_1234. Names shorter than 14
            // characters throw.
            if ("DWSLAOUT".equalsIgnoreCase(destinatario)){
                // la directory remota dipende dai caratteri 10-13 del nome file
                this.remoteDir=(String)props.get("REMOTEDIR_"+nomeFile.substring(10,14));
            }
            else{
            	this.remoteDir=(String)props.get("REMOTEDIR");
            }
            this.remoteBackupDir=(String)props.get("REMOTEBACKUPDIR");
            this.txmode=(String)props.get("TXMODE");
            String appo=(String)props.get("IS_SFTP");
            this.isSFTP=appo==null? false:appo.equalsIgnoreCase("yes");
            this.alternateFTP= false;
            // Report and GUI upload destinations skip the flow type lookup, so tipoFlusso stays 0
            // for them.
            if(!destinatario.equalsIgnoreCase("REPORT_FC") && !destinatario.equalsIgnoreCase("BE_REPORT") && !destinatario.equalsIgnoreCase("BE_USR_REPORT")&&!destinatario.equalsIgnoreCase("BE_GUI_UPLOAD") && 
              !destinatario.equalsIgnoreCase("BE_ALT_REPORT") && !destinatario.equalsIgnoreCase("BE_ALT_USR_REPORT")&&!destinatario.equalsIgnoreCase("BE_ALT_GUI_UPLOAD"))
               this.tipoFlusso=FtpOutUtility.getTipoFlusso(nomeFile);
            // The listed destinations, and any destination without a remote directory, get the
            // bare file name instead of remoteDir/nomeFile.
            if (this.remoteDir!=null && !this.remoteDir.equals("") && !"DWSLAOUT".equalsIgnoreCase(destinatario)
               && !"SE_DONOR_SLA1".equalsIgnoreCase(destinatario)
                  && !"SE_DONOR_SLATC".equalsIgnoreCase(destinatario)
                     && !"SE_RECIPIENT_SLA2".equalsIgnoreCase(destinatario)
                        && !"SE_RECIPIENT_SLATC".equalsIgnoreCase(destinatario)
                           && !"SE_RECIPIENT_SLA2_AOM".equalsIgnoreCase(destinatario)
                              && !"SE_NPG_GMNP".equalsIgnoreCase(destinatario)
                                 && !"KENA_MOBILE".equalsIgnoreCase(destinatario))
               this.remoteFile=this.remoteDir+"/"+nomeFile;
             else{
                 // Everything after the last dot is replaced, so "REPORT.CSV" becomes
                 // "REPORT.TMP". A name without a dot throws.
                 this.remoteFile=nomeFile;
                 // per questi destinatari il file viene trasferito con estensione .TMP
                 if("DWSLAOUT".equalsIgnoreCase(destinatario) ||
                    "SE_DONOR_SLA1".equalsIgnoreCase(destinatario)
                       || "SE_DONOR_SLATC".equalsIgnoreCase(destinatario)
                          || "SE_RECIPIENT_SLA2_AOM".equalsIgnoreCase(destinatario)
                             || "SE_RECIPIENT_SLA2".equalsIgnoreCase(destinatario)
                                || "SE_RECIPIENT_SLATC".equalsIgnoreCase(destinatario))

                  remoteFile=nomeFile.substring(0,nomeFile.lastIndexOf("."))+".TMP";
                 }
            // These checks run after remoteFile is built. Only null fails here; an empty value
            // passes.
            if(this.host==null){
            	throw new Exception("ERRORE NEL REUPERO DEL PARAMETRO "+destinatario +" "+" HOST");
        	}
        	
        	if(this.user==null){
        		throw new Exception("ERRORE NEL REUPERO DEL PARAMETRO "+destinatario +" "+" USER");
        	}
        	if(this.pwd==null){
        		throw new Exception("ERRORE NEL REUPERO DEL PARAMETRO "+destinatario +" PASSWORD");
        	}
        	if(this.remoteDir==null){
        		throw new Exception("ERRORE NEL REUPERO DEL PARAMETRO "+destinatario +" REMOTE DIR");
        	}
        	// The result is the FTP command itself. "B" maps to TYPE I, the binary image type, and
        	// any value other than empty, "A" or "B" is rejected.
        	if(this.txmode==null || this.txmode.equalsIgnoreCase("") ||this.txmode.equals("A")) //se nn è specificato è ASCII
        		this.txmode = "TYPE A";
        	else if(this.txmode.equals("B"))
        	    this.txmode = "TYPE I";
        	else{
        		throw new Exception("MODALITA' DI TRASFERIMENTO SCONOSCIUTA "+destinatario);
    		}
			return ;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
    }
}
