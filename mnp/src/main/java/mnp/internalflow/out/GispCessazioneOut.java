/*
 * Picks up the GISP cessation records waiting to be sent, writes them to a dated output file and
 * copies that file into a backup directory. The constructor builds the process logger and the
 * DAOs, and every step reports through that logger. When the scheduler calls execute, it runs
 * generaGispCessazioneOut, which builds the file names, loads the records and, only if any exist,
 * does the batch update, file creation and backup inside one user transaction. If any of those
 * three steps fails, the transaction is ended with false and the written files are deleted.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.GispDAO;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.gisp.GispCessazioneOutDTO;
import mnp.utility.Func;
import mnp.utility.Resources;

public final class GispCessazioneOut extends InternalSenderProcess implements Loggable, ProcessIF {
  private ProcessLogger log;
  /**
   * Process code handed to LogProcess, so it identifies this process in the log.
   */
  private String codiceProcesso = "CF";
  private String versione = "2.1.2";
  private GispDAO gispDao;
  private RichiestaCessazioneDAO cessDao;
  private static final String BACKUP_PREFIX = "BACKUP_";
  
  /**
   * The logger is built first; if that fails, the error is printed and rethrown before any DAO is
   * created.
   */
  public GispCessazioneOut() throws Exception {
    try {
      LogProcess logProcess = new LogProcess();
      logProcess.setCodice(codiceProcesso);
      logProcess.setProcess(this);
      log = new ProcessLogger(logProcess);
    }
    catch (Exception ex) {
      System.out.println("Errore nella creazione del ProcessLogger");
      throw ex;
    }
    gispDao = new GispDAO();
    cessDao = new RichiestaCessazioneDAO();
  }
  
  private void generaGispCessazioneOut() throws Exception {
    UserTransaction uTX = null;
    String backupPath = null;
    String fileName = null;
    String filePath = null;
    String fileBackupName = null;
    GispCessazioneOutDTO[] gispCessList = null;
    try {
      // With lowerExt true the extension is lowercased. In the general branch of getNomeFile the
      // name is prefix plus the zero-padded timestamp, so a month of 3 becomes 03.
      fileName = getNomeFile(Resources.getGispFileNamePrefix(), true);
      // The backup copy keeps the data file name with BACKUP_ in front.
      fileBackupName = BACKUP_PREFIX + fileName;
      filePath = Resources.getGispCessazioneOutPath();
      backupPath = Resources.getGispCessazioneOutBackupPath();
    }
    catch (Exception ex) {
      ex.printStackTrace();
      log.write("0005", "" + ex.toString());
      throw ex;

    }
    try {
      // Records are selected by the value 1. A null result is logged as 0 and, like an empty
      // array, skips all writing.
      gispCessList = gispDao.loadGispCessazioneOutByProcessare(1);
      log.write("9999", "Recuperate [" + (gispCessList != null ? gispCessList.length : 0)
          + "] da inviare a GISP per cessazione definitiva");
    }
    catch (Exception ex) {
      ex.printStackTrace();
      log.write("0005", "");
      throw ex;
    }

    // aggiorno la tabella di uscita di GISP solo se ho record da spedire
    if (gispCessList != null && gispCessList.length > 0) {
      try {
        // Commits only after the update, the file and the backup have all succeeded, so the table
        // never marks records whose file was not produced.
        uTX = UserTransactionUtility.beginUserTransaction();
        updateGispCessazioneOut(gispCessList, fileName);
        log.write("9999", "Fine update MNP_GISP_CESSAZIONE_OUT.");
        creaFile(gispCessList, filePath, fileName);
        log.write("9999", "Fine creazione file");
        // The paths are joined by plain concatenation, so the configured directories must end with
        // a separator.
        backupFile(backupPath, fileBackupName, filePath + fileName);
        log.write("9999", "Fine backup file");
        UserTransactionUtility.endUserTransaction(uTX, true);
      }
      catch (Exception ex) {
        UserTransactionUtility.endUserTransaction(uTX, false);
        // Removes the data file and its sync file. The backup has no sync file, so only the copy
        // itself is deleted.
        deleteFile(filePath + fileName, true);
        deleteFile(backupPath + fileBackupName, false);
        ex.printStackTrace();
        throw ex;
      }
    }
  }

  /**
   * Deleting a file that does not exist does nothing. The sync name is made by cutting the length
   * of the data extension off the end and appending the sync extension.
   */
  @Override
  protected void deleteFile(String name, boolean sincro) {
    File file = new File(name);
    if (file.exists())
      file.delete();
    // Cancella anche il file sincronizzazione
    if (sincro) {
      String nomeFileDiSincro = name.substring(0, name.length()
          - Resources.getESTENSIONE_FILE_DATI().length());
      nomeFileDiSincro = nomeFileDiSincro + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE();
      deleteFile(nomeFileDiSincro, false);
    }
  }
  
  /**
   * Hands the whole array and the file name to the DAO in one batch call, between the begin and
   * end of the caller's transaction.
   */
  private void updateGispCessazioneOut(GispCessazioneOutDTO[] gispCessList, String fileName)
                                                                                            throws Exception {
    gispDao.updateBatchGispCessazioneOut(gispCessList, fileName);
  }
  
  /**
   * The backup directory must already exist. If it is missing, code 2905 is logged and a
   * message-less Exception is thrown, which makes the caller roll back.
   */
  @Override
  protected void backupFile(String backupPath, String backupName, String absFileName)
                                                                                     throws Exception {
    File f = new File(absFileName);
    File filebck = new File(backupPath);
    if (!filebck.exists()) {
      log.write("2905", (backupPath + backupName));
      throw new Exception();
    }
    File copiadif = new File(backupPath + backupName);
    Func function = new Func();
    try {
      function.copyFile(f, copiadif);
      log.write("2904", backupName);
    }
    catch (Exception e) {
      log.write("2905", backupName + e.toString());
      throw e;
    }
  }
  
  private GispCessazioneOutDTO[] creaGispCessazioneOutDTO(RichiestaCessazione[] richieste)
                                                                                          throws Exception {
    Vector tempList = new Vector();
    GispCessazioneOutDTO[] gispDtoList = null;
    GispCessazioneOutDTO gispDto = null;
    for (int i = 0; i < richieste.length; i++) {
      try {
        gispDto = new GispCessazioneOutDTO();
        gispDto.setMsisdn(richieste[i].getMsisdn());
        gispDto.setCodiceRichiestaRec(richieste[i].getCodice_richiesta_recipient());
        gispDto.setIdRichiesta(richieste[i].getId_richiesta());
        gispDto.setDaProcessare(1);
        gispDto.setDaScodare(0);
        gispDto.setUniqueId(Func.createUniqueID());
        tempList.add(gispDto);
      }
      catch (Exception e) {
        throw e;
      }
    }
    if (tempList.size() > 0) {
      gispDtoList = new GispCessazioneOutDTO[tempList.size()];
      gispDtoList = (GispCessazioneOutDTO[])tempList.toArray(gispDtoList);
    }
    return gispDtoList;
  }

  /**
   * Crea il file in uscita
   * 
   * @param list
   * @param path
   * @param fileName
   * @throws Exception
   */
  private void creaFile(GispCessazioneOutDTO[] list, String path, String fileName)
                                                                                  throws Exception {
    try {
      String[] righeFile = creaRighe(list);
      // The lines are written with the last one having no trailing newline. Unless the name starts
      // with A423, an empty sync file with a lowercased extension is also created. send either
      // returns true or throws, and it needs a non-empty list, which the caller guarantees.
      boolean send = send(fileName, path, righeFile, true);
      if (send) {
        log.write("2903", fileName);
      }
    }
    catch (Exception e) {
      log.write("2902", fileName + e.toString());
      throw e;
    }
  }
  
  /**
   * Builds one line per DTO, in array order.
   */
  private String[] creaRighe(GispCessazioneOutDTO[] gispCessList) throws Exception {
    String righeFile[] = new String[gispCessList.length];
    for (int i = 0; i < gispCessList.length; i++) {
      righeFile[i] = gispCessList[i].creaRiga();
    }
    return righeFile;
  }

  /**
   * Restituisce le informazioni per il logging del processo
   * @return LogInfo
   */
  @Override
  public LogInfo getLogInfo() {
    // The process name is the runtime class name; the log path and message types come from
    // Resources.
    LogInfo logInfo = new LogInfo();
    logInfo.setProcess(this.getClass().getName());
    logInfo.setLogPath(Resources.getLogPath());
    logInfo.setTypeInfo(Resources.getTypeInfo());
    logInfo.setTypeDebug(Resources.getTypeDebug());
    logInfo.setTypeError(Resources.getTypeError());
    return logInfo;
  }

  /**
   * args is ignored. Code 0001 logs the version, 0002 logs success, and 0003 logs the exception
   * before it is rethrown.
   */
  public void execute(String[] args) throws Exception {
    try {
      log.write("0001", " versione " + versione);
      generaGispCessazioneOut();
      log.write("0002", "");
    }
    catch (Exception ex) {
      log.write("0003", "" + ex.toString());
      ex.printStackTrace();
      throw ex;
    }
  }

  /**
   * The transaction is opened explicitly inside generaGispCessazioneOut.
   */
  public boolean requiredTX() {
    return false;
  }

}
