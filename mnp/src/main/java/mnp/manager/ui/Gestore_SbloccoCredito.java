/*
 * Processes a credit-unblock XML file chosen in the GUI, all inside one user transaction.
 * getSbloccoCredito checks that the chosen file name matches the FileXML contents. It then checks
 * the notification code for the file type and whether the file was already received. Only after
 * these checks does it acquire the requests through RequestManagerRec. Each failed check records
 * its outcome (a discard with a reason code, or a repetition entry) and commits before returning a
 * message. Any exception is logged, rolls everything back and becomes a generic message.
 */
package mnp.manager.ui;

import java.util.Date;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerRec;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

public class Gestore_SbloccoCredito implements ErrorCodesCA,Loggable
    {

        /**
         * Used only to build the log process name in getLogInfo.
         */
        private String _userID;
        private ProcessLogger log;

        public Gestore_SbloccoCredito(String userID) throws Exception
        {

            this._userID = userID;

            try
            {
                    log = new ProcessLogger(this);
            }catch(Exception e)
            {
                    e.printStackTrace();
                    System.out.println("Errore nella creazione del ProcessLogger");
                    // The original exception is rethrown unchanged after being printed.
                    throw e;
            }
        }

        public String getSbloccoCredito(FileXML fileXML,String sNomeFileSelezionato) throws Exception
        {
           String sEsito = "";
           UserTransaction tx = null;
           // Stays -1 if beginning the transaction fails. Otherwise it is read from fileXML before
           // any check so that discards can record the file type.
           int tipo_file = -1;
           try {

             // Started before the checks, so the discard and repetition writes below happen inside
             // this transaction.
             tx = UserTransactionUtility.beginUserTransaction();
              

             tipo_file = fileXML.getTipo_file();
             //Check per verificare la congruità tra il nome del file selezionato
             //e lo stesso presente all'interno dell'oggetto FileXML
             if (!Func.checkFileCA(sNomeFileSelezionato, fileXML)) {
                    RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato, 3, tipo_file);
                    // Committed rather than rolled back, so the discard recorded with reason 3
                    // persists even though the file is refused.
                    UserTransactionUtility.endUserTransaction(tx, true);
                    return "Nome file XML non corrisponde al contenuto dell'oggetto FileName";
              }              
                    
              String sTipoFile = String.valueOf(tipo_file); 
              // Any result other than "OK", compared ignoring case, rejects the file.
              String sCheckNot = Func.checkNotifica(fileXML, sTipoFile);

              if (!sCheckNot.equalsIgnoreCase("OK")) {
                  // Reason 8 is recorded for a notification-code mismatch, then committed.
                  RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato, 8, tipo_file);
                  UserTransactionUtility.endUserTransaction(tx, true);
                  return "Codice richiesta notifica non corrispondente";
              }
            
             
              // A non-null date means the file was already received. That date is stored as a
              // repetition, and acquisition is skipped.
              Date dData = Func.checkPresenzaFile(fileXML);
                            
              if (dData!=  null) {
                    RequestManagerRec.insertRipetizioniCA(sNomeFileSelezionato, dData, tipo_file);
                    UserTransactionUtility.endUserTransaction(tx, true);
                    return "Il file è già presente";
               } 
                            
               // The acquisition result is returned unchanged, once the commit succeeds.
               sEsito = RequestManagerRec.acquisizioneRichiesteCA(fileXML);
               UserTransactionUtility.endUserTransaction(tx, true);

            } catch (Exception e) {
                  log.error(e,e.toString());
                  // The rollback also undoes any discard written before the failure. Exceptions
                  // inside the try never reach the caller.
                  rollback(tx);
                  return "Si è verificato un errore generico";
            }

            return sEsito;
        }

        public LogInfo getLogInfo() throws Exception
        {
            LogInfo logInfo = new LogInfo();
            logInfo.setProcess("GUI_" + _userID);
            logInfo.setLogPath(Resources.getLogPath ());
            logInfo.setTypeInfo(Resources.getTypeInfo());
            logInfo.setTypeDebug(Resources.getTypeDebug());
            logInfo.setTypeError(Resources.getTypeError());

            return logInfo;
        }
        
        /**
         * A null transaction, when begin itself failed, is skipped. Rollback failures are only
         * printed.
         */
        public void rollback(UserTransaction utx) {
            try {
                if ( utx != null )
                  UserTransactionUtility.endUserTransaction(utx, false);
             } catch (Exception ex) {
                 ex.printStackTrace();
             }
         }
 }
