/*
 * Resends a previously handled XML file, chosen by name, either by writing it again to a server
 * directory or by handing it back to the HTTPS send path. getRinvia opens a user transaction,
 * checks that the name exists, loads and re-parses the stored XML, and calls ReInvia for the
 * chosen mode. It commits only when the result text is still "OK". Each earlier failure rolls back
 * and returns a bean whose esito holds the message. Errors outside the inner handlers roll back
 * and are rethrown.
 */
package mnp.manager.ui;

import java.io.File;
import java.io.FileOutputStream;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.FileXMLDAO;
import mnp.exception.PaolaException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.ui.LoginBean;
import mnp.objects.ui.ReinviaBean;
import mnp.systemcontroller.xml.XMLController;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

public class RinvioManager implements Loggable, ErrorCodesCA {
  /**
   * Created in the constructor; if creation throws, the constructor throws too, so every built
   * instance has a logger.
   */
  protected ProcessLogger log;

  private LoginBean _loginBean;
  FileXMLDAO fileDAO = null;

  public RinvioManager(LoginBean loginBean) throws Exception {
	fileDAO = new FileXMLDAO();
    _loginBean = loginBean;
    try{
     this.log = new ProcessLogger(this);
    }catch(Exception ex){
    	ex.printStackTrace();
    	System.out.println("Errore nella creazione del ProcessLogger");
    	// The caught exception is only printed; the thrown one carries just this message.
    	throw new Exception("Errore nella creazione del log applicativo");
    }
  }
  /**
   * On success returns esito "OK" with nomeFile and modalitaInvio filled; on any handled failure
   * only the esito is set, holding the error text.
   */
  public ReinviaBean getRinvia(String sNomeFile, String sModalitaInvio) throws Exception{
  
  ReinviaBean reinviaBean = new ReinviaBean();
  FileXMLDAO fileXmlDAO = new FileXMLDAO();
  FileXML fileXMLOld = new FileXML ();

  boolean checkRinvio = true;
  UserTransaction utx = null;

  int iModoInvio = 0;
  
	// Maps the mode text to ReInvia's code, ignoring case: "https" gives 1, "FILE" gives 0, and
	// any other text keeps the default 0, so it is treated as a file write. A null mode throws
	// here, before any transaction is opened.
	if(sModalitaInvio.equalsIgnoreCase("HTTPS"))
	{ iModoInvio = 1;
	} else if(sModalitaInvio.equalsIgnoreCase("FILE"))
	{ iModoInvio = 0;	
	}

	try{
		// If beginning the transaction throws, utx stays null and the outer catch's rollback skips
		// it.
		utx = UserTransactionUtility.beginUserTransaction();
	    // 1) verifica esistenza del nome file 
	    try{
	       checkRinvio = fileXmlDAO.nomeFileExist(sNomeFile);
	    } catch(Exception e){
	        reinviaBean.setEsito("Operazione nel Database non riuscita");
	        this.log.error(e, "Operazione nel Database non riuscita");	   
	        
	        rollback(utx);
		    return reinviaBean; 
	    }

        // A false result means the name is unknown, so nothing is resent.
        if(!checkRinvio)
        {  reinviaBean.setEsito("Tipo File non gestito o file non inviato"); 
		   rollback(utx);
           return reinviaBean; 
        }
      
		try{
		     fileXMLOld = fileXmlDAO.getFileXMLByName(sNomeFile,0,1);
		  }
		  catch (Exception ex1){
			reinviaBean.setEsito("Operazione nel Database non riuscita");
			this.log.error(ex1, "Operazione nel Database non riuscita");
		    
		    rollback(utx);
		    return reinviaBean;
		  }
		      
        XMLParser realParser = new XMLParser();
        // The stored XML is parsed again so it is validated before resending; this parsed FileXML,
        // not fileXMLOld, is what ReInvia writes or sends.
        FileXML fileXML = realParser.getFileXML(fileXMLOld.getXML(), sNomeFile);
        
        // Any validity message other than "OK" (ignoring case) aborts, and the trimmed message
        // goes into the esito.
        if (!(fileXML.getValidityMsg().equalsIgnoreCase("OK")))
        {
        	reinviaBean.setEsito("Errore durante la validazione del file : " + fileXML.getValidityMsg().trim());
        	this.log.error("Errore durante la validazione del file");
        	
        	rollback(utx);   	
            return reinviaBean; 
        }

     // 2) invio del file
      reinviaBean.setEsito("OK");
      reinviaBean = ReInvia (reinviaBean, sNomeFile, fileXML, iModoInvio);
	  // ReInvia catches its own failures and reports them through the esito, so this commit runs
	  // only when the esito is still "OK".
	  if (!"OK".equals(reinviaBean.getEsito()))
	  {
		  rollback(utx);
		  return reinviaBean;
	  }
	  // Commits; the esito, name and mode below are set only after this succeeds.
	  UserTransactionUtility.endUserTransaction(utx, true);		
      
      reinviaBean.setEsito("OK");
      reinviaBean.setNomeFile(sNomeFile);
      reinviaBean.setModalitaInvio(sModalitaInvio);
     
       return reinviaBean;
	} catch (Exception e)
	{
		// Covers exceptions from parsing, the commit or any other call not wrapped above; rollback
		// skips a null utx and swallows its own errors.
		rollback(utx);
		throw e;
	}
  }

  /**
   * Writes the XML under base path plus resend path, named userID + "_" + nomeFile + ".xml"; for
   * user "u1" and name "F01" the file is "u1_F01.xml". The two path pieces are joined as is, so
   * any separator between them comes from the configured values. An existing file with that name
   * is overwritten.
   */
  private void salvaFILE(FileXML fileXML)
      throws Exception {
      FileOutputStream out = null;
      String sNomeFileEXT = "";
      String sServerFilePath = Resources.getPathFileCABase() +
          Resources.getPathFileCARinviati();
      String sNomeUtente = this._loginBean.getUserID() + "_";
      byte[] abStringFileXML = null;
      String sExt = ".xml";
      creaDir(sServerFilePath);
      try {
        // Fileneame preso dalla lettura del file ricevuto
        sNomeFileEXT = sNomeUtente + fileXML.getFileName().getNomeFile() +
            sExt;
        // getBytes without arguments encodes with the platform default charset.
        abStringFileXML = fileXML.getXML().getBytes();
        File file = new File(sServerFilePath, sNomeFileEXT);
        out = new FileOutputStream(file);
        out.write(abStringFileXML);
      }catch (Exception e) {
        e.printStackTrace();
        this.log.error(e, "Impossibile salvare il file su file-system");
        // ReInvia catches this and sets the same text as the esito.
        throw new Exception("Impossibile salvare il file su file-system");

      }finally {
        // Closing in finally releases the stream on both paths; an error from close propagates to
        // the caller.
        if (out != null) {
          out.close();
        }
      }
  }
  
  private void creaDir(String sServerFilePath) throws Exception  {
    try {
      File fDir = new File(sServerFilePath);
      // mkdirs reports failure by returning false rather than throwing, so the catch below handles
      // only thrown errors; a directory that was not created shows up when salvaFILE opens the
      // stream.
      fDir.mkdirs();
    }catch(Exception e) {
      System.out.println("Impossibile creare la Directory "+
                         sServerFilePath);
      e.printStackTrace();
      this.log.error(e,"Impossibile creare la directory dove salvare il file");
      throw new Exception(
          "Impossibile creare la directory dove salvare il file");
    }
  }

  @Override
  public LogInfo getLogInfo() throws Exception {
      LogInfo logInfo = new LogInfo();

      // The process name is "GUI_" plus the user id, e.g. "GUI_u1"; the other settings come from
      // Resources.
      logInfo.setProcess("GUI_"+this._loginBean.getUserID());
      logInfo.setLogPath(Resources.getLogPath());
      logInfo.setTypeInfo(Resources.getTypeInfo());
      logInfo.setTypeDebug(Resources.getTypeDebug());
      logInfo.setTypeError(Resources.getTypeError());

      return logInfo;

  }

  /**
   * Mode 0 writes the file to disk and mode 1 queues it for HTTPS sending; both, and any other
   * value, then increment the resend count for the name. Errors are caught and turned into esito
   * text, so callers must read the esito rather than expect an exception.
   */
  public ReinviaBean ReInvia (ReinviaBean reinviaBean, String sNomeFile, FileXML fileXML, int modalita) throws Exception
  {
    FileXMLDAO fileXmlDAO = new FileXMLDAO();
    
    try  {  	
    	
           if (modalita == 0) // Genera File
           {
               try {
                  // salvo il file xml sul file-system
                  salvaFILE(fileXML);
                  reinviaBean.setEsito("OK");
               } catch(Exception e) {
            	   e.printStackTrace();
            	   reinviaBean.setEsito("Impossibile salvare il file su file-system");
            	   this.log.error(e,"Impossibile salvare il file su file-system");
            	   
            	   // Returning here skips the resend count increment, so a failed write is not
            	   // counted.
            	   return reinviaBean;
               }
           }
           
           // aggiorno il numero di invii esistenti e controllo
           fileXmlDAO.incrementaInviiCARinvio(sNomeFile);
           
           if (modalita == 1) // Invia File HTTPS
           {
	           // invio il file xml
        	   String sTipoProcesso = fileXmlDAO.getTipoProcesso(sNomeFile);
        	   // The name is flagged with 1 through setDaInviare before the controller sends the
        	   // file with the process type read for that same name.
        	   fileXmlDAO.setDaInviare(sNomeFile, 1);
               XMLController.getInstance().gestioneSpedizioneFile(fileXML, sTipoProcesso);
           }
           
           return reinviaBean;
       }catch(PaolaException ex0){
           ex0.printStackTrace();
           reinviaBean.setEsito(ex0.toString());
           this.log.error(ex0,ex0.toString());
           
           return reinviaBean;
       }catch(Exception ex){
           ex.printStackTrace();
           reinviaBean.setEsito("Operazione nel Database non riuscita");
           this.log.error(ex,"Operazione nel Database non riuscita");
           
           return reinviaBean;
       }catch (Throwable t) {
           t.printStackTrace();
           reinviaBean.setEsito("Operazione nel Database non riuscita");
           return reinviaBean;
       }

  }

  /**
   * Ends the transaction without committing; a null utx is skipped and any failure is only
   * printed, so the caller's error path continues.
   */
  public void rollback(UserTransaction utx)
  {
     try
     {
       if(utx != null)
        UserTransactionUtility.endUserTransaction(utx, false);
     }catch(Exception ex){
    	ex.printStackTrace();
     }
  }
}
