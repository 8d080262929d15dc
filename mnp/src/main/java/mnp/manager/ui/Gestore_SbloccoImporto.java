/*
 * Processes an amount-unblock XML file selected in the GUI under a single user transaction. It
 * rejects the file when its chosen name does not match the FileXML, when the notification code for
 * its type is not accepted, or when it was already received. Each rejection is recorded through
 * RequestManagerRec and committed before a message is returned. A file that passes all three
 * checks is acquired and its result returned. Any exception is logged and rolls back, and the
 * caller receives a generic error message instead of the exception.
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

public class Gestore_SbloccoImporto implements ErrorCodesCA,Loggable
    {

        /**
         * Only used to name the log process as "GUI_" followed by this id.
         */
        private String _userID;
        private ProcessLogger log;

        public Gestore_SbloccoImporto(String userID) throws Exception
        {

            // Stored before the logger is created because getLogInfo, which reads it, builds the
            // log settings.
            this._userID = userID;

            try
            {
                    log = new ProcessLogger(this);
            }catch(Exception e)
            {
                    e.printStackTrace();
                    System.out.println("Errore nella creazione del ProcessLogger");
                    // Rethrows the same exception after printing it, so the caller sees the real
                    // cause.
                    throw e;
            }
        }

        public String getSbloccoImporto(FileXML fileXML,String sNomeFileSelezionato) throws Exception
        {
            String sEsito = "";
            UserTransaction tx = null;
            int tipo_file = -1;
            try {

                // Every database write in the checks below belongs to this transaction.
                tx = UserTransactionUtility.beginUserTransaction();
                // Read first so that each discard and repetition call can record the file type. It
                // remains -1 only if the transaction could not begin.
                tipo_file = fileXML.getTipo_file();
                //Check per verificare la congruità tra il nome del file selezionato
                //e lo stesso presente all'interno dell'oggetto FileXML
                if (!Func.checkFileCA(sNomeFileSelezionato, fileXML)) {
                       RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato, 3, tipo_file);
                       // A rejected file still commits, so the discard with reason 3 is kept.
                       UserTransactionUtility.endUserTransaction(tx, true);
                       return "Nome file XML non corrisponde al contenuto dell'oggetto FileName";
                 }              
                       
                 String sTipoFile = String.valueOf(tipo_file); 
                 // checkNotifica is given the file type as text. For example, type 5 is passed as
                 // "5".
                 String sCheckNot = Func.checkNotifica(fileXML, sTipoFile);

                 if (!sCheckNot.equalsIgnoreCase("OK")) {
                     // Reason 8 marks a notification-code mismatch. The commit keeps the record.
                     RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato, 8, tipo_file);
                     UserTransactionUtility.endUserTransaction(tx, true);
                     return "Codice richiesta notifica non corrispondente";
                 }
               
                 Date dData = Func.checkPresenzaFile(fileXML);
                               
                 if (dData!=  null) {
                       // When checkPresenzaFile returns a date, the file counts as already
                       // received. That date is recorded as a repetition and committed, and
                       // acquisition does not run.
                       RequestManagerRec.insertRipetizioniCA(sNomeFileSelezionato, dData, tipo_file);
                       UserTransactionUtility.endUserTransaction(tx, true);
                       return "Il file è già presente";
                 } 
                               
                 sEsito = RequestManagerRec.acquisizioneRichiesteCA(fileXML);
                 // The commit comes before returning, so a commit failure reaches the catch and
                 // yields the generic message.
                 UserTransactionUtility.endUserTransaction(tx, true); 
                 return sEsito;
              } 
              catch (Exception e) {
                       log.error(e,e.toString());
                       // Rolling back here also discards any rejection record written earlier in
                       // the same transaction.
                       rollback(tx);
                       return "Si è verificato un errore generico";
              }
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
          * Does nothing when no transaction was started. Errors while rolling back are printed and
          * swallowed.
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
