/*
 * Base for processes that pick up incoming data files from a directory, read them line by line,
 * back them up and delete them. getFiles lists a directory and keeps names with the wanted prefix
 * and the data extension. It then keeps only those whose stem matches a synchronisation file, so a
 * data file is offered only once its companion is present. After processing, deleteFile copies the
 * file into a backup directory and then removes it, together with its synchronisation file when
 * asked. Subclasses share the database front end held in db.
 */
package mnp.internalflow.in;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.utility.Func;
import mnp.utility.Resources;

public abstract class InternalReceiverProcess {
	
	/**
	 * Set by the no-argument constructor, or by the boolean constructor when it is passed true;
	 * otherwise it stays null.
	 */
	protected BusinessOperation db;
	
	public Vector getFiles(String path,String prefix) throws Exception{
		Vector nomiFilesRicercati = new Vector();
		Vector nomiFilesSincronizz = new Vector();
		
		try{
			File directory = new File(path);
			// list returns null when path is not a readable directory. The null then fails inside
			// getNomiFilesGiusti and is logged and rethrown by both catches.
			String[] nomiFiles=directory.list();
			nomiFilesRicercati = getNomiFilesGiusti(nomiFiles,prefix);
			nomiFilesSincronizz = getNomiFilesSincronizz(nomiFiles,nomiFilesRicercati);
			return nomiFilesSincronizz;
		}
		catch (SecurityException e)
		{
			System.out.println("ATTENZIONE!!Impossibile accedere alla cartella " + path);			
			throw e;
		}
		catch (Exception e){
		
				System.out.println("ATTENZIONE!!Impossibile leggere dalla cartella " + path);
			
			throw e;
		}
		
		
	}
	
	public Vector getNomiFilesGiusti(String[] nomiFiles,String prefix) throws Exception{
		Vector nomiFilesRicercati = new Vector();
		
		try{
		
			for (int i=0;i<nomiFiles.length;i++){
					// A name must start with the prefix and end with the data extension from
					// Resources, and both tests are case-sensitive.
					if (nomiFiles[i].startsWith(prefix))
					{
						if (nomiFiles[i].endsWith(Resources.getESTENSIONE_FILE_DATI())){
							nomiFilesRicercati.addElement(nomiFiles[i]);
						}
					}	
			}
	
			return nomiFilesRicercati;
		}
		catch (Exception e){
			System.out.println("ATTENZIONE!!Problemi nella ricerca dei file");
			throw e;
		}

	}
	
	
    /**
     * For each candidate, every directory entry ending in the synchronisation extension is
     * compared by stem, the text before the first dot, so IN01 with the data extension matches
     * IN01 with the sync extension. A candidate is added once for each matching sync file.
     */
    protected Vector getNomiFilesSincronizz(String[] nomiFiles,Vector nomiFilesRicercati) throws Exception{
		String nome;
		StringTokenizer st;
		StringTokenizer stSincro;
		String appo;
		String appoSincro;
		Vector nomiFilesSincronizz = new Vector();
	
		try
		{
			for (int i=0;i<nomiFilesRicercati.size();i++)
			{
				nome = (String) nomiFilesRicercati.elementAt(i);
			
				for (int j=0;j<nomiFiles.length;j++)
				{
					
					if (nomiFiles[j].endsWith(Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE()))
					{
						st = new StringTokenizer(nome,".");
						stSincro = new StringTokenizer(nomiFiles[j],".");
						// StringTokenizer skips leading dots, so the stem taken from .A.b is A.
						appo = st.nextToken();
						appoSincro = stSincro.nextToken();
						if (appo.equals(appoSincro))
							nomiFilesSincronizz.addElement(nome);
					}	
				}
			}
			return nomiFilesSincronizz;
		}
		catch (Exception e)
		{
			System.out.println("ATTENZIONE!!Problemi nell'individuare il file di sincronizzazione");
			throw e;		
		}
	}
    
	public boolean deleteFile(String fileDaEliminare,String backpPath, boolean delCTR)
	{
		boolean ritorno = false;
		boolean ritornoSincro = false;
		StringTokenizer st = new StringTokenizer(fileDaEliminare,".");
		// The sync name is the text before the first dot plus the sync extension; for example,
		// IN01.anything gives IN01 followed by that extension.
		String nomeFileSincro = st.nextToken()+ Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE();
	
		
		try
		{  
			File fileDaEl = new File(fileDaEliminare);			
			
			
			System.out.println("CANCELLAZIONE_FILES=" + Resources.getCANCELLAZIONE_FILES());
			
			// Backup always comes first and never throws, so a failed copy is only logged and
			// deletion still goes ahead.
			backup(fileDaEl,backpPath);
			
			System.out.println("Elimino file " + fileDaEl.getAbsolutePath());
			
			// When file deletion is turned off in Resources, the file stays and this step counts
			// as a success.
			if(Resources.getCANCELLAZIONE_FILES())				
				ritorno = fileDaEl.delete();	
			else
				ritorno = true;
			// The sync file is touched only when delCTR is true; otherwise its step counts as a
			// success.
			if (delCTR){
				
				File fileSincro = new File(nomeFileSincro);				
				
				System.out.println("Elimino file " + fileSincro.getAbsolutePath());
				
				if(Resources.getCANCELLAZIONE_FILES())
					ritornoSincro = fileSincro.delete();				
				else
					ritornoSincro = true;				
				
			}
			else{
				ritornoSincro = true;
			}
		}
		catch (Exception e)
		{
			System.out.println("ATTENZIONE!!Problemi nell'eliminazione del file");
			ritorno = false;	
		}
		
		// The result is true only if both the data file step and the sync file step succeeded.
		if (ritorno && ritornoSincro)
		  	ritorno = true;		
		else
		  	ritorno = false;
		
		return ritorno;
	}
	
	
    public void backup(File fileDaEl,String backpPath) 
    { 
   	 	
   	 	// Paths are joined by plain concatenation, so backpPath needs its trailing separator:
   	 	// /bck/ and A.txt give /bck/BACKUP_A.txt.
   	 	File copiadif = new File(backpPath + "BACKUP_" + fileDaEl.getName());
    	Func function = new Func();
 		
 		try
 		{
 			 File filebck = new File(backpPath);
 			 // A missing backup directory is logged and sent to the catch below, so no copy is
 			 // made and the caller is not told.
 			 if(!filebck.exists()){
 			 	System.out.println("ATTENZIONE!!Manca la directory di backup: " + "'" + backpPath +"'");
 			 	throw new Exception();
 			 }else
 			 	function.copyFile(fileDaEl,copiadif); 			 	
        }
        catch (Exception e) 
        {      	
		System.out.println("ATTENZIONE!!Impossibile eseguire il backup del file: "+fileDaEl.getName()+".Il file originale sara' comunque cancellato");
        }	 
    }
    
    
	/**
	 * readLine maps each byte to one char with no charset decoding and drops line terminators.
	 * A missing file throws FileNotFoundException.
	 */
	protected Vector getContenutoFile(String nomefile,String path) throws IOException, Exception
    {
		String line= "";
		File fileDaLeggere = null;

		RandomAccessFile reader = null;
		
		Vector contenuto = new Vector();
		
		fileDaLeggere = new File(path + nomefile);
		// Opened outside the try, so a failed open has nothing to close; once opened, the finally
		// always closes the reader.
		reader = new RandomAccessFile(fileDaLeggere, "r");		
		
		try {
		// line starts as an empty string only to enter the loop, which ends when readLine returns
		// null at end of file.
		while (line != null)
		{				
			line = reader.readLine();
				
			if(line != null)
			{
				contenuto.addElement(line);
			}
		}
		} finally {
		reader.close();
		}
		
		fileDaLeggere = null;
		
		return contenuto;
    }
    
    public InternalReceiverProcess(){
    	
    	// Takes the shared DBFrontEnd instance for subclasses to use.
    	db = DBFrontEnd.getInstance();
    	
    }
    
    public InternalReceiverProcess(boolean takeDbInstance)
    {
    	// With false, db stays null, so subclasses must not use it.
    	if(takeDbInstance)
    	    db = DBFrontEnd.getInstance();
    }
    
	/**
	 * The file deleted is pathFileIn + fileDaEliminare + suff, while the backup is named from
	 * fileDaEliminare alone. For example, /in/, IN01 and .txt delete /in/IN01.txt and back it up
	 * as BACKUP_IN01, and no synchronisation file is handled.
	 */
	public boolean deleteFile(String pathFileIn,String fileDaEliminare,String suff,String backpPath){

	boolean ritorno = false;	
	new StringTokenizer(fileDaEliminare,".");	
	
	try
	{
	  File fileDaEl = new File(pathFileIn + fileDaEliminare + suff);
	
	  System.out.println("CANCELLAZIONE_FILES=" + Resources.getCANCELLAZIONE_FILES());
	
	  // Backup comes first and its failures are swallowed, so deletion proceeds regardless.
	  backup(fileDaEl,backpPath,fileDaEliminare);
	
	  System.out.println("Elimino file " + fileDaEl.getAbsolutePath());
	
	  if(Resources.getCANCELLAZIONE_FILES())				
		ritorno = fileDaEl.delete();	
	  else
		ritorno = true;
	
	}
	catch (Exception e)
	{
	System.out.println("ATTENZIONE!!Problemi nell'eliminazione del file");
	ritorno = false;	
	}
	
	return ritorno;
	
	}
	
	public void backup(File fileDaEl,String backpPath, String fileBackup) 
	{ 
	 	// Unlike the two-argument backup, the copy is named from fileBackup rather than from the
	 	// source file's own name.
	 	File copiadif = new File(backpPath + "BACKUP_" + fileBackup);
		System.out.println("fileBackup:" + fileBackup);		
		
		Func function = new Func();
		
		try
		{
		 File filebck = new File(backpPath);
		 if(!filebck.exists()){
		 	System.out.println("ATTENZIONE!!Manca la directory di backup: " + "'" + backpPath +"'");
		 	throw new Exception();
		 }else
		 	function.copyFile(fileDaEl,copiadif); 			 	
		}
		catch (Exception e) 
		{      	
		System.out.println("ATTENZIONE!!Impossibile eseguire il backup del file: "+fileDaEl.getName()+".Il file originale sara' comunque cancellato");
		}
		
	}
	
}
