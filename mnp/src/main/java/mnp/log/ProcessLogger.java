package mnp.log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.naming.NamingException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;
import javax.transaction.xa.Xid;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.EventoGovernanceDAO;
import mnp.database.dao.ProcessLoggerDAO;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.AnagraficaLog;
import mnp.objects.dao.EventoGovernance;
import mnp.utility.Resources;

import weblogic.transaction.Transaction;
import weblogic.transaction.TransactionHelper;
import weblogic.transaction.TransactionManager;
import weblogic.transaction.TxHelper;

/**
 * Classe di utility per scrivere un messaggio di log
 * 
 * <P>
 * La classe scrive un messaggio di log utilizzando una delle due modalit&agrave; 
 * <UL>
 * <LI>scrivendo direttamente su un file.</LI>
 * <LI>scrivendo un record in una tabella sulla base dati sapendo solo il codice del messaggio da scrivere, la data di inserimento
 * e la variabile "descrizione" relativa al messaggio da scrivere che differenzia l'inserimento dello stesso messaggio.</LI>
 * </UL>
 *</P>
 */
public class ProcessLogger {
   private SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
   private LogInfo _logInfo;
   private int info = 1;
   private int debug = 1;
   private int error = 1;
   private String pathName;
   private String processo;
   private boolean isLogOn = false;
   public static final String START = "INIZIO PROCESSO ";
   public static final String ENDS_OK = "PROCESSO TERMINATO CORRETTAMENTE ";
   public static final String ENDS_KO = "PROCESSO TERMINATO CON ECCEZIONI ";
   //modalita' di scrittura combinabili: file e/o database, eventualmente in transazione propria
   public static final int WRITE_FILE = 1;
   public static final int WRITE_DB = 2;
   public static final int WRITE_USING_TRANSACTION = 4;
   private static String sdfNomeLog_format = new String("yyyyMMdd");
   private static String sdfMsg_format = new String("dd/MM/yyyy HH:mm:ss");
   private String codiceProcesso;
   private Hashtable messaggiProcesso = new Hashtable<>();
   EventoGovernanceDAO eventDAO = new EventoGovernanceDAO();

   /**
    * Creatore della classe.
    * <br>
    * All'interno del creatore della classe viene interrogato l'oggetto passato come parametro per ottenere informazioni riguardanti 
    * il tipo di gravit&agrave; corrente bisogna loggare -> Resources.APPLICATION_LOG_ON
    *
    * @param process Oggetto passato
    *
    * @throws java.lang.Exception 
    * @see mnp.utility.Resources
    */
   public ProcessLogger(Loggable process) throws Exception {
      _logInfo = process.getLogInfo();
      info = _logInfo.getTypeInfo();
      debug = _logInfo.getTypeDebug();
      error = _logInfo.getTypeError();
      processo = _logInfo.getProcess();
      // The log path is concatenated without a separator, so getLogPath must end with one. For
      // example, "/logs/" and "P" give "/logs/P.log".
      pathName = _logInfo.getLogPath() + processo + ".log";
      isLogOn = Resources.isAPPLICATION_LOG_ON();
   }
   /**
    * Creatore della classe con un suffisso aggiunto al nome del processo
    */
   public ProcessLogger(Loggable process, String nameParam) throws Exception {
      _logInfo = process.getLogInfo();
      info = _logInfo.getTypeInfo();
      debug = _logInfo.getTypeDebug();
      error = _logInfo.getTypeError();
      // The suffix becomes part of both the process name in each line and the file name. For
      // example, "P" with "_A" gives "P_A.log".
      processo = _logInfo.getProcess() + nameParam;
      pathName = _logInfo.getLogPath() + processo + ".log";
      isLogOn = Resources.isAPPLICATION_LOG_ON();
   }  
   
   /**
    * Creatore della classe che carica dal DB l'anagrafica dei messaggi del processo
    *
    * @param logProcess Parametro contenente informazioni di building
    *
    * @throws java.lang.Exception 
    * @see mnp.utility.Resources
    */
   public ProcessLogger(LogProcess logProcess) throws Exception {
      SimpleDateFormat sdfNomeLog = new SimpleDateFormat(sdfNomeLog_format);
      _logInfo = logProcess.getProcess().getLogInfo();
      processo = _logInfo.getProcess();
      codiceProcesso = logProcess.getCodice();
      Date data = new Date();
      // isLogOn is never set in this constructor, so it stays false and info, debug, error and
      // warning write nothing for loggers built this way.
      pathName = _logInfo.getLogPath() + processo + sdfNomeLog.format(data) + ".log";
      
      ProcessLoggerDAO processLoggerDAO = new ProcessLoggerDAO();
      // When the LogProcess carries no code, it is looked up by process name.
      if(codiceProcesso == null)
          codiceProcesso = processLoggerDAO.getAnagraficaProcesso_nome(processo).getCODICE_PROCESSO();
      AnagraficaLog[] anagLogSeq = processLoggerDAO.getAnagraficaLog_proc(codiceProcesso);
      // A null array leaves the map empty, so file writes fall back to code 0000 and DB writes are
      // skipped.
      if(anagLogSeq!=null)
          createMessaggiProcesso(anagLogSeq);
   }
   
   /**
    * Scrive su un file il corrispondente messaggio di log (con corrispondente codice) 
    * facendone l'append. Il file &egrave; creato con nome <b>processo</b> 
    * passato nella costruzione dell'oggetto.
    *
    * @param codiceLog codice con cui identificare il messaggio
    * @param msgVariabile parte variabile nella descrizione dell'evento da tracciare
    */
   public void write (String codiceLog, String msgVariabile)
   {
       // The map is filled only by the LogProcess constructor. For loggers built from a Loggable,
       // every code misses and gets the placeholder entry in makeLine.
       AnagraficaLog anagLog = (AnagraficaLog) messaggiProcesso.get(codiceLog);
       String lineaLog = null;
       try{
        lineaLog = makeLine (anagLog, codiceLog, msgVariabile);
        if(lineaLog != null)
            writeLine (lineaLog);
        }
       catch(Exception ex){
           // Failures are only printed and never reach the caller.
           ex.printStackTrace();
       }
   }
   
   /**
    * Scrive su un file il corrispondente messaggio di log (con corrispondente codice) 
    * facendone l'append. Il file &egrave; creato con nome <b>processo</b> 
    * passato nella costruzione dell'oggetto.
    * Inoltre, inserisce nella tabella di governance un evento che registra l'avanzamento del processo.
    *
    * @param codiceLog codice con cui identificare il messaggio
    * @param msgVariabile parte variabile nella descrizione dell'evento da tracciare
    * @param tipoWrite tipo scrittura da eseguire, se su file e/o su db
    * @param msgVariabileAlt parte variabile nella descrizione dell'evento da tracciare in caso di scrittura su DB
    */
   public void write (String codiceLog, String msgVariabile, int tipoWrite, String msgVariabileAlt)
   {
       // tipoWrite is a bit mask. 1 writes the file only, 3 writes file and DB, and 7 writes both
       // with the DB insert in its own transaction. 4 alone writes nothing, because neither the
       // file bit nor the DB bit is set.
       if((tipoWrite & WRITE_FILE) == WRITE_FILE) 
           write(codiceLog,msgVariabile);
       if((tipoWrite & WRITE_DB) == WRITE_DB) { 
            AnagraficaLog anagLog = (AnagraficaLog) messaggiProcesso.get(codiceLog);
            // Unknown codes, or entries whose LOG_ON is not 1, write nothing to the DB. Unlike the
            // file path, there is no placeholder entry here.
            if(anagLog!=null && anagLog.getLOG_ON() == 1){
               if((tipoWrite & WRITE_USING_TRANSACTION) == WRITE_USING_TRANSACTION) {
                    TransactionManager tranManager = TxHelper.getTransactionManager();
                    Transaction saveTx = null;
                    UserTransaction utx = null;
                    try {
                       // Suspending the caller's transaction before beginning a new one keeps the
                       // governance insert out of the caller's work, so its outcome does not
                       // depend on that transaction. If suspend throws, saveTx stays null and
                       // nothing is resumed.
                       saveTx = (Transaction)tranManager.suspend();
                       //Begin User Tx (equivalente al begin TRANSACTION)
                       utx = UserTransactionUtility.beginUserTransaction();

                        writeDB(anagLog, msgVariabileAlt);
                    } catch (SystemException e) {
                         e.printStackTrace();
                    } catch (NamingException e) {
                         e.printStackTrace();
                    } catch (SQLException e) {
                         e.printStackTrace();
                    } catch (Exception e) {                     
                         e.printStackTrace();
                    } finally {
                        try {                       
                           // This runs even when beginning the transaction failed and utx is still
                           // null. It must come before the resume below, so the new transaction is
                           // finished before the saved one is put back on the thread.
                           UserTransactionUtility.endUserTransaction(utx, true);
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     
                        try {
                           if (saveTx != null) {
                               tranManager.resume(saveTx);
                           }
                        } catch (SystemException e) {
                            e.printStackTrace();
                        } catch (InvalidTransactionException e) {
                            e.printStackTrace();
                        }
                    }
               } else {
                   try {
                       writeDB(anagLog, msgVariabileAlt);
                   } catch (Exception e) {
                       e.printStackTrace();
                   }   
               }  
            }
        }
   }
   /**
    * Scrive nella tabella di governance un evento di notifica.
    * @param anagLog L'oggetto con i dati anagrafici del log da notificare
    * @param msgVariabile Il testo descrizione variabile per il log.
    * @throws SQLException
    * @throws Exception 
    */
    public void writeDB (AnagraficaLog anagLog, String msgVariabile) throws SQLException, Exception
    {
        // With the Loggable constructors codiceProcesso is never set, so events written from them
        // carry a null process code.
        EventoGovernance event = new EventoGovernance();
        event.setCODICE_LOG(anagLog.getCODICE_LOG());
        event.setCODICE_PROCESSO(codiceProcesso);
        event.setDESCRIZIONE(msgVariabile);
        eventDAO.insertMNP_EVENTO_GOVERNANCE(event);
    }
    /**
     * Restituisce il testo che indica la transazione associata al thread corrente.
     */
   private String getCurrentTX()
   {
        Transaction tx = null;
        String txMsg = "; Transaction associated: NO";
        tx = (Transaction) TransactionHelper.getTransactionHelper().getTransaction();
        if(tx == null)
            return txMsg;
        Xid transactionXID = tx.getXID();
        // A transaction whose XID is null is reported as not associated.
        if(transactionXID != null)
            txMsg = "; Transaction associated: YES == " + transactionXID.toString();
        return txMsg;
    }
   /** 
    * Crea la stringa da logare
    * @param anagLog oggetto contenenta anagrafica log
    * @param codiceLog codice indicato dall'operatore come chiave Hashtable in caso l'anagrafica del messaggio sia errata
    * @param msgVariabile parte variabile del messaggio da logare
    * @return un oggetto di tipo stringa mappato sul log corrispondente
    */
   private String makeLine (AnagraficaLog anagLog, String codiceLog, String msgVariabile)
   {            
       SimpleDateFormat sdfMsg = new SimpleDateFormat(sdfMsg_format);
       String lineaLog = null;
       try{
        // An unknown code still produces a line, using code 0000 with severity C. The requested
        // code is appended to the variable text so it can be traced.
        if(anagLog == null){
            anagLog = new AnagraficaLog();
            anagLog.setCODICE_LOG("0000");
            anagLog.setDESCRIZIONE("DATI SUL DB NON SUFFICIENTI PER LA SCRITTURA DEL LOG");
            anagLog.setSEVERITA("C");
            anagLog.setLOG_ON(1);
            msgVariabile += " (codice inserito:"+codiceLog+")";
        }
        // When LOG_ON is not 1, lineaLog stays null and write() skips the file.
        if(anagLog.getLOG_ON() == 1){
            Date data = new Date();
            // With codiceProcesso "12", CODICE_LOG "0005" and severity "I", the line starts
            // "ANP120005 I ", followed by the process name, the timestamp and the description.
            String  codice = "ANP"+codiceProcesso+anagLog.getCODICE_LOG()+" ";
            String  severita = anagLog.getSEVERITA()+" ";;
            String nomeProcesso = processo + " ";
            String timestamp = sdfMsg.format(data) + " ";
            String descrizione = anagLog.getDESCRIZIONE() + "";
            lineaLog = codice + severita + nomeProcesso + timestamp + descrizione;
            if(msgVariabile == null)
                msgVariabile = "";
            String txMsg = getCurrentTX();
            // Variable text is joined with "__" only when it is non-empty. A null value was turned
            // into "" just above.
            if(!msgVariabile.equalsIgnoreCase(""))
                lineaLog += "__" + msgVariabile + txMsg + "\r\n";
            else
                lineaLog += txMsg + "\r\n";
          }
        }
       catch(Exception ex){
           ex.printStackTrace();
       }
       return lineaLog;
   }
   /**
    * Scrive su un file il corrispondente messaggio di log 
    * Il file &egrave; creato con nome <b>processo</b> 
    * passato nella costruzione dell'oggetto.
    *
    * @param line la stringa da scrivere
    */
   private final void writeLine (String line) {
      RandomAccessFile rLog=null;
      SimpleDateFormat sdfNomeLog = new SimpleDateFormat(sdfNomeLog_format);
      try {
          Date data = new Date();
          // The path is rebuilt with today's date on every line, so a run that crosses midnight
          // moves to a new file. Because this overwrites the field, later info, debug, error and
          // warning calls also go to the dated file instead of the one set in the constructor.
          pathName = _logInfo.getLogPath() + processo + sdfNomeLog.format(data) + ".log";
         rLog = new RandomAccessFile(pathName, "rw");
         // Mode "rw" creates a missing file and does not truncate an existing one. Seeking to the
         // end makes each write an append.
         rLog.seek(rLog.length());
         // The bytes use the platform default charset.
         byte[] buffer = line.getBytes();
         rLog.write(buffer, 0, buffer.length);
      } 
      catch(IOException ex){
          ex.printStackTrace();
      }
      finally {
        try {
           if(rLog !=null)
              rLog.close();
        }catch(Exception ex1)
        {
            ex1.printStackTrace();
        }
      }
   }
   
   /**
    * Scrive su un file il corrispondente messaggio di log facendone l'append. <br>
    * Il file &egrave; creato con nome <b>processo</b> 
    * passato nella costruzione dell'oggetto.
    *
    * @param messaggio il messaggio di tipo INFO appena generato
    */
   public void info(String messaggio) {
      RandomAccessFile log = null;
      if(isLogOn && info == 1) {
         try {
               Date data = new Date();
               log = new RandomAccessFile(pathName, "rw");
               log.seek(log.length());
               String txMsg = getCurrentTX();
               messaggio = "[" + processo + "] (INFO): " + sdf.format(data) + " - " + messaggio + txMsg + "\r\n";
               byte[] buffer = messaggio.getBytes();
               log.write(buffer, 0, buffer.length);
          }
         catch(Exception ex){
             ex.printStackTrace();
         }
         finally {
            try {
               if(log!=null)
                  log.close();
            }
            catch(Exception ex1){
                ex1.printStackTrace();
            }
         }
      }
   }
   
   /**
    * Scrive su un file il corrispondente messaggio di log facendone l'append. <br>
    * Il file &egrave; creato con nome <b>processo</b> 
    * passato nella costruzione dell'oggetto.
    *
    * @param messaggio il messaggio di tipo DEBUG appena generato
    */
   public void debug(String messaggio) {
      RandomAccessFile log = null;
      if(isLogOn && debug == 1) 
      {
            try 
            {
               Date data = new Date();
               log = new RandomAccessFile(pathName, "rw");
               log.seek(log.length());
               String txMsg = getCurrentTX();
               messaggio = "[" + processo + "] (DEBUG): " + sdf.format(data) + " - " + messaggio + txMsg + "\r\n";
               byte[] buffer = messaggio.getBytes();
               log.write(buffer, 0, buffer.length);
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
            finally{
               try{
                  if(log!=null)
                     log.close();
               }catch(Exception ex1)
                {
                    ex1.printStackTrace();
                }
            }
      }
   }
   
   /**
    * Scrive su un file il corrispondente stack trace facendone l'append. <br>
    * Il file &egrave; creato con nome <b>processo</b> 
    * passato nella costruzione dell'oggetto.
    *
    * @param ex l'eccezione di tipo Exception da loggare
    * @param messaggio il messaggio di tipo ERROR appena generato
    */
   public void error(Exception ex, String messaggio) {
      PrintWriter log = null;
      FileOutputStream fos = null;
      if(isLogOn && error == 1) {
         try {
               Date data = new Date();
               fos = new FileOutputStream(pathName,true);
               log = new PrintWriter(fos,true);
               String txMsg = getCurrentTX();
               messaggio = "["+processo +"] (ERROR): " + sdf.format(data) + " - " + messaggio + txMsg + "\r\n" ;
               // println adds a line separator after the trailing CRLF, so the message is followed
               // by an empty line before the stack trace.
               log.println(messaggio);
               ex.printStackTrace(log);
         }
         catch(Exception ex1){
             ex1.printStackTrace();
         }
         finally{
            try {
               if(log!=null)
                  log.close();
            }catch(Exception ex1) {
                ex1.printStackTrace();
            }
            try {
               if(fos!=null)
                  fos.close();
            }catch(Exception ex1){
                ex1.printStackTrace();
            }
         }
      }
   }
   
    /**
    * Scrive su un file il corrispondente messaggio di log facendone l'append. <br>
    * Il file &egrave; creato con nome <b>processo</b> 
    * passato nella costruzione dell'oggetto.
    *
    * @param messaggio il messaggio di tipo ERROR appena generato
    */
   public void error(String messaggio) {
      RandomAccessFile log =null;

      if(isLogOn && error == 1) {
         try {
               Date data = new Date();
               log = new RandomAccessFile(pathName, "rw");
               log.seek(log.length());
               String txMsg = getCurrentTX();
               messaggio = "["+processo +"] (ERROR): " + sdf.format(data) + " - " + messaggio + txMsg + "\r\n" ;
               byte[] buffer = messaggio.getBytes();
               log.write(buffer, 0, buffer.length);
          }
         catch(Exception ex){
             ex.printStackTrace();
         }
         finally{
            try {
               if(log!=null)
                  log.close();
            }
            catch(Exception ex1){
                ex1.printStackTrace();
            }
         }
      }
   }
   /**
    * Scrive su un file il corrispondente messaggio di log facendone l'append. <br>
    * Il file &egrave; creato con nome <b>processo</b> 
    * passato nella costruzione dell'oggetto.
    *
    * @param messaggio il messaggio di tipo WARNING appena generato
    */
   public void warning(String messaggio) {
      RandomAccessFile log = null;
      // Warnings are switched by the error flag; there is no separate warning flag.
      if(isLogOn && error == 1) {
         try {
               Date data = new Date();
               log = new RandomAccessFile(pathName, "rw");
               log.seek(log.length());
               String txMsg = getCurrentTX();
               messaggio = "["+processo+"] (WARNING): " + sdf.format(data) + " - " + messaggio + txMsg + "\r\n";
               byte[] buffer = messaggio.getBytes();
               log.write(buffer, 0, buffer.length);
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
            finally{
               try {
                  if(log!=null)
                     log.close();
               }
               catch(Exception ex1){
                   ex1.printStackTrace();
               }
            }
       
      }   
   }
   
     private void createMessaggiProcesso(AnagraficaLog[] anagLogSeq)  {
       for(int i=0; i < anagLogSeq.length; i++) {
           //TODO: controllare la put sull'hashtable per tutti i casi (ad esempio se 
           // nell'array attuale gia' esiste
           // una entry con una certa chiave e se me ne viene passato un altra con la sessa chiave)
           messaggiProcesso.put (anagLogSeq[i].getCODICE_LOG(), anagLogSeq[i]);
       }
    }
}
