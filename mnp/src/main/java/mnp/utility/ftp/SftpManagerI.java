package mnp.utility.ftp;

import java.io.File;
import java.io.InputStream;

public  interface SftpManagerI 
{   

    public void put(InputStream inputStream,  String destFolder,  String fileName) throws Exception;
    
    public void get(String remoteFolder, String fileName,File outFile) throws Exception;
    
    public void rename( String destFolder,  String oldName,  String newName) throws Exception;
 
    public  void release();
    
    /**
     * Restituisce la lista dei files presenti in una directory remota specificata
     * 
     * @param destFolder
     * @return String[] - l'elenco dei file esistenti nella cartella remota
     *         destFolder.
     * @throws Exception
     */
    public String[] getListaFiles(String destFolder) throws Exception;
 



}
