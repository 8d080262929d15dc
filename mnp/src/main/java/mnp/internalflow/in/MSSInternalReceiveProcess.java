/*
 * Reads one incoming data file, parses it into EsitoMSS records with MSSFormatController, and
 * stores them through MSSDAO. Valid records are saved under freshly generated unique IDs, and
 * invalid ones are discarded and logged. The constructor fixes the logger and the file name that
 * loadFile and deleteFile both use. loadFile returns the IDs of the saved records. deleteFile is
 * then meant to remove the processed file through the inherited helper. Each failure is logged
 * with a code and rethrown to the caller.
 */
package mnp.internalflow.in;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import mnp.database.dao.MSSDAO;
import mnp.log.ProcessLogger;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.systemcontroller.formatcontroller.MSSFormatController;
import mnp.systemcontroller.mss.MSSController;
import mnp.utility.Func;
import mnp.utility.Resources;

public class MSSInternalReceiveProcess extends InternalReceiverProcess{

	protected ProcessLogger log;
	private String filename= null;
	
    /**
     * Both arguments are required: if either is null the constructor throws before setting any
     * field, so a built instance always has a logger and a file name.
     */
    public MSSInternalReceiveProcess(ProcessLogger log,String filename) throws Exception {
        super(false);
        if(log!=null && filename != null){
        	this.log= log;
        	this.filename = filename;
        }else
        	throw new Exception("Valorizzare i parametri!!!!");
       
    }
    
    /**
     * Works on the shared file name under the configured input path and returns the unique IDs
     * produced by memorizzaDati. A start entry is written first, then either a success code or a
     * failure code; any error is rethrown unchanged.
     */
    public String[] loadFile() throws Exception{
        String[] idx = null;
		try {
			
			log.write("9999", "INIZIO CARICAMENTO FILE :" + filename);
			
	 		idx =memorizzaDati(filename, Resources.getPATH_FILE_IN());
			log.write("0026", filename);
		    
		}
		catch (Exception ex) {
			log.write("0022", filename);
			throw ex;
		}

		return idx;
    }
    
    

    public void deleteFile() throws Exception{
    	// Passes the input path, the success suffix and the MSS backup path to the inherited
    	// helper. When it reports false, the logged message says the data are already on the DB,
    	// so this runs after loadFile has stored them.
    	if(filename != null && !deleteFile(Resources.getPATH_FILE_IN(),filename, Resources.getSUFFIX_FTP_FILE_OK(),Resources.getPathBackupInMSS())){
		    	log.write("0021", " dei dati o quello di sincronizzazione nomefile:"+ filename);
		    	log.write("9999", "ATTENZIONE! I dati del file "+filename+" sono stato immagazzinati sul DB, ma non e' stato possibile eliminare il file dei dati o quello di sincro" );
		    	throw new Exception("Impossibile eliminare il file");
		}
    }
    
    
    
	/**
	 * Works in two separate phases, parsing and then persisting, so a read or format error exits
	 * before any DAO is created. The file actually read is the name plus the success suffix: "X"
	 * reads "X" followed by that suffix.
	 */
	protected String[] memorizzaDati(String nomeFile,String path)throws Exception{
		Vector contenutoFile =null;
		EsitoMSS[] esiti_mss = null;
		  MSSDAO mssdao = null;
		  MSSController controller= null;
		String[] idx = null;
	
	    try {
			contenutoFile= getContenutoFile(nomeFile + Resources.getSUFFIX_FTP_FILE_OK(),path);
	        
	        MSSFormatController mssformatcontroller = new MSSFormatController(log);
			esiti_mss= mssformatcontroller.format(contenutoFile, nomeFile);
			// Dropping the raw content and the formatter here lets them be collected before the
			// database phase begins.
			mssformatcontroller = null;
			contenutoFile = null;
		
	   }
	   catch(IOException ioe){
	        log.write("9999", ioe.toString());
	        log.write("0024", nomeFile);
	        throw ioe;
	   }
	   catch(Exception e){
	        log.write("9999",e.toString());
	        throw e;
	   }
	   
	   try {
	        mssdao = new MSSDAO();
	        Vector vIdx = new Vector();
	        // Walks the records in file order. A valid record gets its unique ID before
	        // salvaEsitoMSS, so every returned ID belongs to a saved record. For example, 5
	        // records with 2 invalid give an array of 3 IDs.
	        for(int i=0; i<esiti_mss.length; i++)
	        {
	          if(esiti_mss[i].isValido())
	          {
	                esiti_mss[i].setUniqueID(Func.createUniqueID());
	                vIdx.add( esiti_mss[i].getUniqueID() );
	                mssdao.salvaEsitoMSS(esiti_mss[i]);
	            }
	            else
	            {
	                // Rejected records go to scartaEsito and are logged with their causale, but
	                // their IDs are never collected.
	                mssdao.scartaEsito( esiti_mss[i] );//scarto tutti gli scarti!!
	                log.write("1300", "causale:" + esiti_mss[i].getCausale_scarto() +
	                              " esito:" + Func.getFieldDescription(esiti_mss[i])) ;
	            }
	        }
	
	        idx = new String[vIdx.size()];
	        // Passing a typed array to toArray makes the result a String[] rather than an
	        // Object[].
	        idx = (String[])vIdx.toArray(idx);
	       
		
	    }
	    catch(java.sql.SQLException ex) {
	        // SQL failures also log the file name under their own code before being rethrown.
	        ex.printStackTrace();
	        log.write("0006", nomeFile );
	        log.write("9999", ex.toString() ) ;
	        throw ex;
	   }
	   catch (Exception ex) {
	        log.write("9999", ex.toString() );
	        throw ex;
	   }
	return idx;	
	}

}
