/*
 * Wraps an Apache Commons Net FTPClient behind the AbstractFTPSession operations. connect must run
 * first: it opens the control connection and logs in with the constructor's credentials. get and
 * put each transfer one file, and their two-argument forms use ASCII mode. copyRemoteDir downloads
 * every regular file of a remote directory and can then move or delete the remote copies. Every
 * call shares the single client instance.
 */
package mnp.utility.ftp;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Client FTP estensione della libreria Apache Common Net
 *
 */

public class CommonFTPSession extends AbstractFTPSession {
    
    /**
     * Created once in the constructor and reused for every connect, transfer and disconnect call.
     */
    private FTPClient ftpClient = null;
    
    public CommonFTPSession(String host, String username, String password) {
        super(host, username, password);
        this.ftpClient = new FTPClient();
    }
    
    public void connect() throws Exception {
        ftpClient.connect(this.host);
        
        int reply = ftpClient.getReplyCode();
        // A negative greeting reply closes the socket before throwing, so no half-open connection
        // is left behind.
        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            throw new Exception("Connessione FTP Fallita. Codice Risposta : "+reply);
        }
        
        // login reports rejected credentials by returning false rather than by throwing, so the
        // result is checked explicitly.
        if (!ftpClient.login(this.username, this.password)) {
            ftpClient.disconnect();
            throw new Exception("Login Fallito.");
        }
    }
    
    
    public void disconnect() throws Exception {
        System.out.println("disconnecting ...");
        if (ftpClient.isConnected()) {
            // IOException on close is swallowed, so disconnect does not fail once the session was
            // connected.
            try {
                ftpClient.disconnect();
            } catch (IOException f) {
            }
        }
    }
    
    public void get(String localFile, String remoteFile, String mode) throws Exception {
        
        // Only the exact string "TYPE I" selects binary mode; any other value, for example "TYPE
        // A" or "type i", selects ASCII.
        if (mode.equals("TYPE I")) {
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
        }
        else {
            ftpClient.setFileType(FTP.ASCII_FILE_TYPE);
        }
        
        // The local file is created or truncated before the transfer starts, so a failed download
        // leaves an empty or partial file.
        FileOutputStream out = new FileOutputStream(localFile);
        boolean result;
        try {
            result = ftpClient.retrieveFile(remoteFile, out);
        } finally {
            out.close();
        }
        // retrieveFile signals a server-side refusal by returning false, and that case is turned
        // into an exception here.
        if (!result) {
            throw new Exception("Errore in get file. Local: "+localFile+". Remote: "+remoteFile);
        }
    }
    
    public void get(String localFile, String remoteFile) throws Exception {
        this.get(localFile, remoteFile, "TYPE A");
    }
    
    public void put(String localFile, String remoteFile, String mode) throws Exception {
        
        if (mode.equals("TYPE I")) {
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
        }
        else {
            ftpClient.setFileType(FTP.ASCII_FILE_TYPE);
        }
        
        // A missing local file throws FileNotFoundException before any data is sent.
        FileInputStream in = new FileInputStream(localFile);
        
        boolean result;
        try {
            result = ftpClient.storeFile(remoteFile, in);
        } finally {
            in.close();
        }
        
        if (!result) {
            throw new Exception("Errore in put file. Local: "+localFile+". Remote: "+remoteFile);
        }
    }
    
    public void put(String localFile, String remoteFile) throws Exception {
        this.put(localFile, remoteFile, "TYPE A");
    }
    
    /**
     * Metodo che copia il contenuto di una directory remota in locale, puo' eliminare
     * i file remoti dopo la copia o spostarli in una directory di backup dopo la copia 
     * in locale.
     * @param localDir
     * @param remoteDir
     * @param copyType
     * @param backupDir
     * @throws Exception
     * @return lista di liste; la prima lista contiene i nomi dei file copiati
     * la seconda i nomi dei file andati in errore
     */
    public List[] copyRemoteDir(String localDir, String remoteDir, int copyType, String backupDir)  throws Exception {
        
        // Index 0 collects the names of copied files and index 1 collects the names that failed.
        List[] r = new List[] { new Vector(), new Vector()};
        String localFile = null;
        String remoteFile = null;
        String remoteFileBackup = null;
        boolean backupFlag = false;
        
        // A listing error propagates out of the method, so no partial result is returned.
        FTPFile[] f = this.ftpClient.listFiles(remoteDir); 
        for (int i=0;i<f.length;i++) {
            // Subdirectories are skipped, and there is no recursion into them.
            if (!f[i].isDirectory()) {
                String fileName = f[i].getName();
                localFile = localDir+"/"+fileName;
                remoteFile = remoteDir+"/"+fileName;
                try {
                    this.get(localFile, remoteFile);
                    // copyType 1 moves the remote file into backupDir, 2 deletes it, and any other
                    // value leaves it in place. A failed rename or delete is only printed, and the
                    // file is still counted as copied.
                    if (copyType == 1) {
                        remoteFileBackup = backupDir+"/"+fileName;
                        if (!this.ftpClient.rename(remoteFile, remoteFileBackup))
                            System.out.println("FTP: impossibile spostare il file remoto "+remoteFile+" in "+remoteFileBackup);
                    }
                    else if (copyType == 2) {
                        if (!this.ftpClient.deleteFile(remoteFile))
                            System.out.println("FTP: impossibile eliminare il file remoto "+remoteFile);
                    }
                    System.out.println("FTP: file remoto"+remoteFile+" copiato in locale "+localFile);
                    r[0].add(fileName);
                }
                catch (Exception e) {
                    // A failed download is logged and recorded in r[1], and the loop continues
                    // with the next file.
                    e.printStackTrace();
                    System.out.println("FTP: impossibile copiare il file remoto "+remoteFile+" nel file locale "+localFile);
                    r[1].add(fileName);
                }
                
            }
        }
        
        return r;
    }
    
}
