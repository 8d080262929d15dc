/*
 * Processes a credit-transfer XML file chosen in the GUI under one user transaction. First it
 * checks that the chosen name matches the FileXML, then that the notification code fits the file
 * type. Next, using checkPresenzaFile, it checks whether the file was already received. The first
 * failed check records a discard or a repetition through RequestManagerRec, commits, and returns a
 * message. A file passing every check is acquired, and the acquisition result is returned. Any
 * exception is logged, rolls the transaction back and yields a generic message instead of an
 * exception.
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

public class Gestore_TrasfCredito implements ErrorCodesCA,Loggable
    {

        /**
         * Used only in getLogInfo, where it forms the process name "GUI_" plus this id.
         */
        private String _userID;
        private ProcessLogger log;

        public Gestore_TrasfCredito(String userID) throws Exception
        {

            this._userID = userID;

            try
            {
                    log = new ProcessLogger(this);
            }catch(Exception e)
            {
                    e.printStackTrace();
                    System.out.println("Errore nella creazione del ProcessLogger");
                    // Propagates the original exception once it has been printed.
                    throw e;
            }
        }

        /**
         * The checks run in a fixed order, name then notification code then presence, and the
         * first failure ends the method. A file with a wrong name is therefore never checked for
         * repetition.
         */
        public String getTrasfCredito(FileXML fileXML,String sNomeFileSelezionato) throws Exception
        {
             String sEsito = "";
             UserTransaction tx = null;
             int tipo_file = -1;
             try {
                // Begun before any read, so rejection records and acquisition commit or roll back
                // together.
                tx = UserTransactionUtility.beginUserTransaction();

                 // Stays -1 only if beginning the transaction threw. Otherwise every discard and
                 // repetition call receives the file's type.
                 tipo_file = fileXML.getTipo_file();
                 //Check per verificare la congruità tra il nome del file selezionato
                 //e lo stesso presente all'interno dell'oggetto FileXML
                 if (!Func.checkFileCA(sNomeFileSelezionato, fileXML)) {
                          // Reason 3 is recorded for a name mismatch.
                          RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato, 3, tipo_file);
                          // Committing here keeps the discard record even though the file is
                          // refused.
                          UserTransactionUtility.endUserTransaction(tx, true);
                          return "Nome file XML non corrisponde al contenuto dell'oggetto FileName";
                  }
                              
                  String sTipoFile = String.valueOf(tipo_file); 
                  // The type is passed as text, and only "OK", in any letter case, lets the file
                  // continue.
                  String sCheckNot = Func.checkNotifica(fileXML, sTipoFile);

                  if (!sCheckNot.equalsIgnoreCase("OK")) {
                     // Reason 8 is recorded for a rejected notification code, then committed.
                     RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato, 8, tipo_file);
                     UserTransactionUtility.endUserTransaction(tx, true);
                     return "Codice richiesta notifica non corrispondente";
                   }
                  //INIZIO TASK DI INSERIMENTO NOME FILE PER SEGNALAZIONE RIPETIZIONI
                   Date dData = Func.checkPresenzaFile(fileXML);
                                         
                   if (dData!=  null) {
                                    // The date returned by checkPresenzaFile is saved with the
                                    // file name as a repetition. Acquisition is skipped.
                                    RequestManagerRec.insertRipetizioniCA(sNomeFileSelezionato, dData, tipo_file);
                                    UserTransactionUtility.endUserTransaction(tx, true);
                                    return "Il file è già presente";
                    } 
                      
                   //FINE TASK INSERIMENTO NOME FILE
            
                   sEsito = RequestManagerRec.acquisizioneRichiesteCA(fileXML);
                   // If this commit fails, the catch rolls back and the caller gets the generic
                   // message instead of sEsito.
                   UserTransactionUtility.endUserTransaction(tx, true);
                   return sEsito;
            
             } catch (Exception e) {
                   log.error(e,e.toString());
                   // Undoes everything written in this call, including any rejection record made
                   // before the failure.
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
          * Skips a null transaction. Exceptions from the rollback are printed and not rethrown, so
          * the caller's message is unaffected.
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
