/*
 * Builds monthly semicolon-separated CSV reports from MNP_DW_SLA_SE_IN_OUT records. The first
 * command-line argument picks one of five report layouts. The month comes from the second argument
 * or, when that is absent, is the previous calendar month. execute checks the arguments and
 * dispatches to a do* method. That method loads rows through the DAO, marks each one with the
 * output file name inside a user transaction, writes the file through the inherited send method
 * and then commits; a failure after the transaction starts rolls back and deletes the file path.
 * The do* methods and the creaRighe* builders share the datiPrelevati field, which holds the rows
 * of the report being built, and an FTP step runs afterwards only when the month was given
 * explicitly.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpDwSlaSeInOutDAO;
import mnp.database.hb.dto.MnpDwSlaSeInOut;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.DateUtils;
import mnp.utility.FTPFiles;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * MNP - ServiceExposureReportOut
 *
 * Creazione e invio dei file di SE
 */
public class ServiceExposureReportOut extends InternalSenderProcess implements Loggable, ProcessIF {

  /**
   * Logger bound to the process code in codiceProcesso through LogProcess; it is created first in
   * the constructor, so it is non-null in every method once construction succeeds.
   */
  protected ProcessLogger log;
  protected String codiceProcesso = "S1";
  /**
   * Version string written into the start log entry of execute.
   */
  protected String versione = "1.0.0.0";
  /**
   * Single DAO reused for the row queries, the per-record extraction updates and the periodic
   * flushAndClear calls of every report this object generates.
   */
  private MnpDwSlaSeInOutDAO dwSlaSeInOutDao;
  /**
   * Raw list of MnpDwSlaSeInOut rows for the report in progress; each generation method resets it
   * to null and refills it, and the creaRighe* builders read rows from it by index, so one
   * instance must build only one report at a time.
   */
  private List datiPrelevati = null;

  /**
   * The process logger is built before anything else; if that fails the error is printed to stdout
   * and rethrown, so the DAO is never created.
   */
  public ServiceExposureReportOut() throws Exception {
    try {
      LogProcess logProcess = new LogProcess();
      logProcess.setCodice(codiceProcesso);
      logProcess.setProcess(this);
      log = new ProcessLogger(logProcess);
    }
    catch (Exception ex) {
      System.out.println("Errore nella creazione del ProcessLogger" + ex.toString());
      throw ex;
    }

    dwSlaSeInOutDao = new MnpDwSlaSeInOutDAO();
  }

  /**
   * Ends the transaction with a false outcome when one was begun; an exception from that call is
   * only printed, so the caller's original exception is the one that propagates.
   */
  private void rollback(UserTransaction uTX) {
    try {
      if (uTX != null) {
        UserTransactionUtility.endUserTransaction(uTX, false);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * args[0] selects the report, case-insensitively: donorSLA1 is 1, donorSLATC 2, recipientSLA2AOM
   * 3, recipientSLA2 4, recipientSLATC 5. An optional args[1] gives the month as MM/yyyy. An
   * unknown report name leaves tipoFile at 0, which, like a null or empty array or more than two
   * arguments, ends in IllegalArgumentException.
   */
  public void execute(String[] args) throws Exception {
    try {
      boolean sendFtp = false;
      String meseAnno = "";
      int tipoFile = 0;
      // set dei parametri di ingresso
      if (args == null || args.length == 0) {
        log.write("0003", "Parametri non validi");
        throw new IllegalArgumentException("Parametri non validi!");
      }

      //verifico il tipo di servizio richiesto
      if (args[0].equalsIgnoreCase("donorSLATC")) {
        tipoFile = 2;
      }
      else if (args[0].equalsIgnoreCase("donorSLA1")) {
        tipoFile = 1;
      }
      else if (args[0].equalsIgnoreCase("recipientSLA2AOM")) {
        tipoFile = 3;
      }
      else if (args[0].equalsIgnoreCase("recipientSLA2")) {
        tipoFile = 4;
      }
      else if (args[0].equalsIgnoreCase("recipientSLATC")) {
        tipoFile = 5;
      }

      // Se ho inserito 2 parametri (riga di comando), cmq il secondo parametro deve essere una stringa di
      // tipo mm/aaaa
      if (args.length == 2 && tipoFile > 0) {
        // Test di conversione del parametro inserito a linea di comando in stringa "ddMMyyyy"
        try {
          // Validates args[1] by building "01" + its first two characters + characters 3 to 6, the
          // first day of the month as ddMMyyyy; a string shorter than seven characters makes
          // substring throw, which is caught here and reported as invalid parameters as well.
          DateUtils.toDate("01" + args[1].substring(0, 2) + (args[1].substring(3, 7)), "ddMMyyyy");
        }
        catch (Exception e) {
          log.write("0003", "Parametri non validi");
          throw new IllegalArgumentException("Parametri non validi!");
        }

        // meseAnno is rebuilt from the same substrings with a slash, so later code can rely on the
        // month at positions 0-1 and the year at positions 3-6.
        meseAnno = args[1].substring(0, 2) + "/" + (args[1].substring(3, 7));

        // Only an explicitly requested month triggers the FTP step after generation; the default
        // previous-month run writes the file and skips it.
        sendFtp = true;
      }
      // Se ho inserito 1 parametro (riga di comando),
      // allora elaboro per il mese precedente
      else if (args.length == 1 && tipoFile > 0) {
        // meseAnno in formato mm/aaaa
        Locale locale = Locale.ITALIAN;
        // Starts from the current time in the default time zone; subtracting one month lets
        // Calendar roll the year back when the current month is January.
        Calendar dataAttuale = new GregorianCalendar();

        // Mese precedente
        dataAttuale.add(Calendar.MONTH, -1);
        // Formats as MM/yyyy, the same layout execute builds from an explicit args[1], so both
        // paths feed the generation methods identically.
        meseAnno = new SimpleDateFormat("MM/yyyy", locale).format(dataAttuale.getTime());
      }
      else {
        log.write("0003", "Parametri non validi");
        throw new IllegalArgumentException("Parametri non validi!");
      }

      log.write("0001", " versione " +
                versione + " meseAnno=" + meseAnno + " tipoFile=" + tipoFile);

      // The earlier checks leave tipoFile between 1 and 5 on this path, so the default branch is
      // reached only if those checks change.
      switch (tipoFile) {
        case 1:
          doDonorSla1(meseAnno);
          break;
        case 2:
          doDonorSlaTc(meseAnno);
          break;
        case 3:
          doRecipientSla2Aom(meseAnno);
          break;
        case 4:
          doRecipientSla2(meseAnno);
          break;
        case 5:
          doRecipientSlaTc(meseAnno);
          break;
        default:
          throw new IllegalArgumentException("Tipo file errato: " + tipoFile);
      }
      // FTPFiles runs once, after the single requested report has been generated, with a
      // one-element argument array holding a blank string.
      if (sendFtp) {
        FTPFiles ftpFiles = new FTPFiles();
        String[] arg = new String[1];
        arg[0] = " ";
        ftpFiles.execute(arg);
      }
      // The completion entry is written only if generation and the optional FTP step both finished
      // without an exception.
      log.write("0002", "");
    }

    catch (Exception ex) {
      // Any failure, including invalid parameters already logged above, writes code 0003 again and
      // is rethrown to the caller unchanged.
      log.write("0003", "");
      throw ex;
    }
  }

  /**
   * Returns false; each generation method opens and ends its own transaction through
   * UserTransactionUtility.
   */
  public boolean requiredTX() {
    return false;
  }

  @Override
  public LogInfo getLogInfo() throws Exception {
    LogInfo logInfo = new LogInfo();
    logInfo.setProcess(this.getClass().getName());
    logInfo.setLogPath(Resources.getLogPath());
    logInfo.setTypeInfo(Resources.getTypeInfo());
    logInfo.setTypeDebug(Resources.getTypeDebug());
    logInfo.setTypeError(Resources.getTypeError());
    return logInfo;
  }

  /**
   * Reports whether the string parses as a long; null, empty, decimal or out-of-range input
   * returns false because Long.parseLong throws for each of them.
   */
  private boolean isNumeric(String in) {

    try {
      Long.parseLong(in);
    }
    catch (Exception e) {
      return false;
    }

    return true;
  }

//***************************************************************************************************

  private void doDonorSla1(String meseAnno) throws Exception {
    // One file per operator code, in this order; each call runs its own transaction, so an
    // exception in one stops the later operators while files already committed remain.
    creaDonorSla1("TISC", "Tiscali", meseAnno);
    creaDonorSla1("NOVE", "Noverca", meseAnno);
    creaDonorSla1("COOP", "Coop", meseAnno);
  }

  // il parametro processo da passare allo statement e' il tipo di operatore!
  protected void creaDonorSla1(String op, String opDesc, String meseAnno) throws Exception {
    // op filters the DAO query and opDesc goes into the file name, e.g. opDesc Coop gives the
    // prefix "Ritardi di Validazione_Virtuali_Coop_" followed by yyyyMM01 and the CSV extension.
    log.write("9999", "GENERAZIONE DONOR SLA1 - OPERATORE: " + op + " - PERIODO: " + meseAnno);
    // Resetting the shared list means a failed query leaves null here rather than the previous
    // report's rows.
    datiPrelevati = null;
    UserTransaction uTX = null;
    String nomeFile = getNomeFile("Ritardi di Validazione_Virtuali_" + opDesc + "_", meseAnno);

    try {
      // A query failure is logged and rethrown before any transaction begins, so nothing needs
      // rolling back.
      datiPrelevati = dwSlaSeInOutDao.getDonorSla1ToSend(op, meseAnno);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      log.write("0005", "");
      log.write("9999", "ATTENZIONE: impossibile prelevare i dati dal db : " + ex.toString());
      throw ex;
    }

    if (datiPrelevati != null && datiPrelevati.size() > 0) {
      try {
        // All extraction updates and the file write happen inside one transaction, so the marks
        // and the file succeed or fail together.
        uTX = UserTransactionUtility.beginUserTransaction();
        // update dei record estratti
        for (int i = 0; i < datiPrelevati.size(); i++) {
          try {
            MnpDwSlaSeInOut mnpDw = (MnpDwSlaSeInOut) datiPrelevati.get(i);
            // Called with the record's unique id and the file name; per the error message below it
            // updates data_estrazione on MNP_DW_SLA_SE_IN_OUT.
            dwSlaSeInOutDao.updEstrazione(mnpDw.getUniqueId(), nomeFile);
          }
          catch (Exception ex) {
            // A failed update for one record is logged with code 0007 and printed, and the loop
            // continues; that record is still written to the file.
            log.write("0007", "MNP_DW_SLA_SE_IN_OUT " + nomeFile);
            System.out.println("Errore nell'update del campo data_estrazione su MNP_DW_SLA_SE_IN_OUT per la richiesta [" +
                               Func.getFieldDescription( (MnpDwSlaSeInOut) datiPrelevati.get(i)) + "]");
          }

          // flushAndClear runs when i is 0, 50, 100 and so on, i.e. after the first update and
          // then every fiftieth; a list of 120 rows flushes three times.
          if (i % 50 == 0) {
            log.write("9999", "i=" + i + " - flushAndClear()");
            dwSlaSeInOutDao.flushAndClear();
          }
        }
        // Creare il file solo dopo avere effettuato l'update dei campi data_estrazione
        // su MNP_DW_SLA_SE_IN_OUT
        creaFileDonorSla1(Resources.getPATH_SE_OUT(), nomeFile, datiPrelevati);

        // commit
        UserTransactionUtility.endUserTransaction(uTX, true);
      }
      catch (Exception e) {
        // Rolls back the updates and deletes the file path, so no marks remain for a file that no
        // longer exists; the delete also runs when the failure came before the file was written.
        rollback(uTX);
        deleteFile(Resources.getPATH_SE_OUT() + nomeFile, false);
        e.printStackTrace();
        throw e;
      }
    }
    else {
      // A null or empty result opens no transaction and writes no file; only stdout records it.
      System.out.println("doDonorSla1() - NON CI SONO RECORD DA ESTRARRE!! ");
    }
  }

  protected void doDonorSlaTc(String meseAnno) throws Exception {
    // Same fetch, mark, write and commit sequence as creaDonorSla1, but with no operator filter.
    log.write("9999", "GENERAZIONE DONOR SLA TC - PERIODO: " + meseAnno);
    datiPrelevati = null;
    UserTransaction uTX = null;
    // Fixed file name with no period in it, so every run produces the same name; meseAnno only
    // selects the rows.
    String nomeFile = "MA_TCR_Donating" + Resources.getESTENSIONE_FILE_DATI_CSV();

    try {
      datiPrelevati = dwSlaSeInOutDao.getDonorSlaTcToSend(meseAnno);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      log.write("0005", "");
      log.write("9999", "ATTENZIONE: impossibile prelevare i dati dal db : " + ex.toString());
      throw ex;
    }

    if (datiPrelevati != null && datiPrelevati.size() > 0) {
      try {
        uTX = UserTransactionUtility.beginUserTransaction();
        // update dei record estratti
        for (int i = 0; i < datiPrelevati.size(); i++) {
          try {
            MnpDwSlaSeInOut mnpDw = (MnpDwSlaSeInOut) datiPrelevati.get(i);
            dwSlaSeInOutDao.updEstrazione(mnpDw.getUniqueId(), nomeFile);
          }
          catch (Exception ex) {
            log.write("0007", "MNP_DW_SLA_SE_IN_OUT " + nomeFile);
            System.out.println("Errore nell'update del campo data_estrazione su MNP_DW_SLA_SE_IN_OUT per la richiesta [" +
                               Func.getFieldDescription( (MnpDwSlaSeInOut) datiPrelevati.get(i)) + "]");
          }

          if (i % 50 == 0) {
            log.write("9999", "i=" + i + " - flushAndClear()");
            dwSlaSeInOutDao.flushAndClear();
          }
        }
        // Creare il file solo dopo avere effettuato l'update dei campi data_estrazione
        // su MNP_DW_SLA_SE_IN_OUT
        creaFileDonorSlaTc(Resources.getPATH_SE_OUT(), nomeFile, datiPrelevati);

        // commit
        UserTransactionUtility.endUserTransaction(uTX, true);
      }
      catch (Exception e) {
        rollback(uTX);
        deleteFile(Resources.getPATH_SE_OUT() + nomeFile, false);
        e.printStackTrace();
        throw e;
      }
    }
    else {
      System.out.println("doDonorSlaTc() - NON CI SONO RECORD DA ESTRARRE!! ");
    }
  }

  protected void doRecipientSla2Aom(String meseAnno) throws Exception {
    // Same fetch, mark, write and commit sequence as creaDonorSla1, with rows from
    // getRecipientSla2AomToSend.
    log.write("9999", "GENERAZIONE RECIPIENT SLA2 AOM - PERIODO: " + meseAnno);
    datiPrelevati = null;
    UserTransaction uTX = null;

    // ottengo una data di comodo a partire da meseAnno.
    Date d = DateUtils.toDate("01" + meseAnno.substring(0, 2) +
                              (meseAnno.substring(3, 7)), "ddMMyyyy");
    // ottengo una stringa in formato yyyymmdd
    Locale locale = Locale.ITALIAN;
    // Same naming rule as getNomeFile: "01" plus the month and year of meseAnno is parsed as
    // ddMMyyyy and reformatted, so MM/yyyy becomes yyyyMM01 after the "from_" prefix.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", locale);

    // Nome del file
    String nomeFile = "MNP_Virtuali_Recipient_AOM-VIRT_from_" + sdf.format(d) +
        Resources.getESTENSIONE_FILE_DATI_CSV();

    try {
      datiPrelevati = dwSlaSeInOutDao.getRecipientSla2AomToSend(meseAnno);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      log.write("0005", "");
      log.write("9999", "ATTENZIONE: impossibile prelevare i dati dal db: " + ex.toString());
      throw ex;
    }
    if (datiPrelevati != null && datiPrelevati.size() > 0) {
      try {
        uTX = UserTransactionUtility.beginUserTransaction();

        // update dei record estratti
        for (int i = 0; i < datiPrelevati.size(); i++) {
          try {
            MnpDwSlaSeInOut mnpDw = (MnpDwSlaSeInOut) datiPrelevati.get(i);
            dwSlaSeInOutDao.updEstrazione(mnpDw.getUniqueId(), nomeFile);
          }
          catch (Exception ex) {
            log.write("0007", "MNP_DW_SLA_SE_IN_OUT " + nomeFile);
            System.out.println("Errore nell'update del campo data_estrazione su MNP_DW_SLA_SE_IN_OUT per la richiesta [" +
                               Func.getFieldDescription( (MnpDwSlaSeInOut) datiPrelevati.get(i)) + "]");
          }

          if (i % 50 == 0) {
            log.write("9999", "i=" + i + " - flushAndClear()");
            dwSlaSeInOutDao.flushAndClear();
          }
        }
        // Creare il file solo dopo avere effettuato l'update dei campi data_estrazione
        // su MNP_DW_SLA_SE_IN_OUT
        creaFileRecipientSla2Aom(Resources.getPATH_SE_OUT(), nomeFile, datiPrelevati);
        // The commit follows the file step whenever send returned without an exception, including
        // when it returned false and nothing was logged.
        UserTransactionUtility.endUserTransaction(uTX, true);
      }
      catch (Exception e) {
        rollback(uTX);
        deleteFile(Resources.getPATH_SE_OUT() + nomeFile, false);
        e.printStackTrace();
        throw e;
      }
    }
    else {
      System.out.println("doRecipientSla2Aom() - NON CI SONO RECORD DA ESTRARRE!! ");
    }
  }

  protected void doRecipientSlaTc(String meseAnno) throws Exception {
    // Same fetch, mark, write and commit sequence as creaDonorSla1.
    log.write("9999", "GENERAZIONE RECIPIENT SLA TC - PERIODO: " + meseAnno);
    datiPrelevati = null;
    UserTransaction uTX = null;

    // Fixed file name like the donor TC report, so repeated runs reuse it regardless of the month.
    String nomeFile = "ALL_TCR_Recipient_last_sem" + Resources.getESTENSIONE_FILE_DATI_CSV();

    try {
      datiPrelevati = dwSlaSeInOutDao.getRecipientSlaTcToSend(meseAnno);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      log.write("0005", "");
      log.write("9999", "ATTENZIONE: impossibile prelevare i dati dal db: " + ex.toString());
      throw ex;
    }
    if (datiPrelevati != null && datiPrelevati.size() > 0) {
      try {
        uTX = UserTransactionUtility.beginUserTransaction();

        // update dei record estratti
        for (int i = 0; i < datiPrelevati.size(); i++) {
          try {
            MnpDwSlaSeInOut mnpDw = (MnpDwSlaSeInOut) datiPrelevati.get(i);
            dwSlaSeInOutDao.updEstrazione(mnpDw.getUniqueId(), nomeFile);
          }
          catch (Exception ex) {
            log.write("0007", "MNP_DW_SLA_SE_IN_OUT " + nomeFile);
            System.out.println("Errore nell'update del campo data_estrazione su MNP_DW_SLA_SE_IN_OUT per la richiesta [" +
                               Func.getFieldDescription( (MnpDwSlaSeInOut) datiPrelevati.get(i)) + "]");
          }

          if (i % 50 == 0) {
            log.write("9999", "i=" + i + " - flushAndClear()");
            dwSlaSeInOutDao.flushAndClear();
          }
        }

        // Creare il file solo dopo avere effettuato l'update dei campi data_estrazione
        // su MNP_DW_SLA_SE_IN_OUT
        creaFileRecipientSlaTc(Resources.getPATH_SE_OUT(), nomeFile, datiPrelevati);

        // commit
        UserTransactionUtility.endUserTransaction(uTX, true);
      }
      catch (Exception e) {
        rollback(uTX);
        deleteFile(Resources.getPATH_SE_OUT() + nomeFile, false);
        e.printStackTrace();
        throw e;
      }
    }
    else {
      System.out.println("doRecipientSlaTc() - NON CI SONO RECORD DA ESTRARRE!! ");
    }
  }

  protected void doRecipientSla2(String meseAnno) throws Exception {
    // Same fetch, mark, write and commit sequence as creaDonorSla1, with rows from
    // getRecipientSla2ToSend.
    log.write("9999", "GENERAZIONE RECIPIENT SLA2 - PERIODO: " + meseAnno);
    datiPrelevati = null;
    UserTransaction uTX = null;

    // ottengo una data di comodo a partire da meseAnno.
    Date d = DateUtils.toDate("01" + meseAnno.substring(0, 2) +
                              (meseAnno.substring(3, 7)), "ddMMyyyy");
    // ottengo una stringa in formato yyyymmdd
    Locale locale = Locale.ITALIAN;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", locale);

    // Differs from the AOM file name only in its prefix; both files are built with the
    // creaRigheFileRecipientSla2 layout.
    String nomeFile = "MNP_Virtuali_Recipient_INTERNO-VIRT_from_" + sdf.format(d) +
        Resources.getESTENSIONE_FILE_DATI_CSV();

    try {
      datiPrelevati = dwSlaSeInOutDao.getRecipientSla2ToSend(meseAnno);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      log.write("0005", "");
      log.write("9999", "ATTENZIONE: impossibile prelevare i dati dal db : " + ex.toString());
      throw ex;
    }
    if (datiPrelevati != null && datiPrelevati.size() > 0) {
      try {
        uTX = UserTransactionUtility.beginUserTransaction();

        // update dei record estratti
        for (int i = 0; i < datiPrelevati.size(); i++) {
          try {
            MnpDwSlaSeInOut mnpDw = (MnpDwSlaSeInOut) datiPrelevati.get(i);
            dwSlaSeInOutDao.updEstrazione(mnpDw.getUniqueId(), nomeFile);
          }
          catch (Exception ex) {
            log.write("0007", "MNP_DW_SLA_SE_IN_OUT " + nomeFile);
            System.out.println("Errore nell'update del campo data_estrazione su MNP_DW_SLA_SE_IN_OUT per la richiesta [" +
                               Func.getFieldDescription( (MnpDwSlaSeInOut) datiPrelevati.get(i)) + "]");
          }

          if (i % 50 == 0) {
            log.write("9999", "i=" + i + " - flushAndClear()");
            dwSlaSeInOutDao.flushAndClear();
          }
        }
        // Creare il file solo dopo avere effettuato l'update dei campi data_estrazione
        // su MNP_DW_SLA_SE_IN_OUT
        creaFileRecipientSla2(Resources.getPATH_SE_OUT(), nomeFile, datiPrelevati);
        UserTransactionUtility.endUserTransaction(uTX, true);
      }
      catch (Exception e) {
        rollback(uTX);
        deleteFile(Resources.getPATH_SE_OUT() + nomeFile, false);
        e.printStackTrace();
        throw e;
      }
    }
    else {
      System.out.println("doRecipientSla2() - NON CI SONO RECORD DA ESTRARRE!! ");
    }
  }

  // -------------------------------------------------------------------------------------------
  protected String getNomeFile(String prefisso, String meseAnno) throws Exception {
    // ottengo una data di comodo a partire da meseAnno.
    Date d = DateUtils.toDate("01" + meseAnno.substring(0, 2) +
                              (meseAnno.substring(3, 7)), "ddMMyyyy");

    // ottengo una stringa in formato yyyymmdd
    Locale locale = Locale.ITALIAN;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", locale);

    // Result is prefix + yyyyMM01 + CSV extension; meseAnno must carry the month at positions 0-1
    // and the year at 3-6, as execute guarantees, or substring throws.
    return prefisso + sdf.format(d) + Resources.getESTENSIONE_FILE_DATI_CSV();
  }

  /**
   * Builds all lines in memory and hands them to the inherited send with both flags false. A true
   * result logs 2608, a false result logs nothing. An exception logs 2609 and is rethrown, so the
   * caller rolls back and deletes the file.
   */
  private void creaFileDonorSla1(String path, String nomeFileDaInviare, List datiDaInviare) throws
      Exception {

    try {
      String[] righeFile = creaRigheFileDonorSla1(datiDaInviare);
      if (send(nomeFileDaInviare, path, righeFile
               , false, false)) {
        log.write("2608", nomeFileDaInviare);
        System.out.println("Creazione del file " + nomeFileDaInviare + " eseguito correttamente");
      }
    }
    catch (Exception e) {
      log.write("2609", nomeFileDaInviare);
      throw e;
    }
  }

  /**
   * Same send and logging rules as creaFileDonorSla1, using the donor TC row layout.
   */
  private void creaFileDonorSlaTc(String path, String nomeFileDaInviare, List datiDaInviare) throws
      Exception {
    try {
      String[] righeFile = creaRigheFileDonorSlaTc(datiDaInviare);
      if (send(nomeFileDaInviare, path, righeFile
               , false, false)) {
        log.write("2608", nomeFileDaInviare);
        System.out.println("Creazione del file " + nomeFileDaInviare + " eseguito correttamente");
      }
    }
    catch (Exception e) {
      log.write("2609", nomeFileDaInviare);
      throw e;
    }
  }

  /**
   * Same send and logging rules as creaFileDonorSla1, using the recipient TC row layout.
   */
  private void creaFileRecipientSlaTc(String path, String nomeFileDaInviare, List datiDaInviare) throws
      Exception {
    try {
      String[] righeFile = creaRigheFileRecipientSlaTc(datiDaInviare);
      if (send(nomeFileDaInviare, path, righeFile
               , false, false)) {
        log.write("2608", nomeFileDaInviare);
        System.out.println("Creazione del file " + nomeFileDaInviare + " eseguito correttamente");
      }
    }
    catch (Exception e) {
      log.write("2609", nomeFileDaInviare);
      throw e;
    }
  }

  /**
   * Same send and logging rules as creaFileDonorSla1, using the recipient SLA2 row layout.
   */
  private void creaFileRecipientSla2(String path, String nomeFileDaInviare, List datiDaInviare) throws
      Exception {
    try {
      String[] righeFile = creaRigheFileRecipientSla2(datiDaInviare);
      if (send(nomeFileDaInviare, path, righeFile
               , false, false)) {
        log.write("2608", nomeFileDaInviare);
        System.out.println("Creazione del file " + nomeFileDaInviare + " eseguito correttamente");
      }
    }
    catch (Exception e) {
      log.write("2609", nomeFileDaInviare);
      throw e;
    }
  }

  private void creaFileRecipientSla2Aom(String path, String nomeFileDaInviare, List datiDaInviare) throws
      Exception {

    try {
      // Reusing the recipient SLA2 builder gives the AOM file exactly the same columns as the
      // non-AOM one; only the rows and the file name differ.
      String[] righeFile = creaRigheFileRecipientSla2(datiDaInviare); // vale anche per Recipient SLA2Aom !!!
      if (send(nomeFileDaInviare, path, righeFile
               , false, false)) {
        log.write("2608", nomeFileDaInviare);
        System.out.println("Creazione del file " + nomeFileDaInviare + " eseguito correttamente");
      }
    }
    catch (Exception e) {
      log.write("2609", nomeFileDaInviare);
      throw e;
    }
  }

//-------- METODI PER LA CREAZIONE DELLE RIGHE DEI FILE -------------------------------------------
  protected String[] creaRigheFileDonorSla1(List datiDaInviare) throws IOException, Exception {
    // One slot per row plus the header at index 0, so list row i lands at index i+1. Rows are read
    // from the field datiPrelevati rather than datiDaInviare, so both must be the same list, as
    // every caller here passes.
    String lineaDaInviare = null;
    String[] righeFile = new String[datiDaInviare.size() + 1];
    //Header
    lineaDaInviare = "ID_RICHIESTA;MSISDN;TIPO_CLIENTE;NOME_OT;COD_OP_REC_EFF;" +
        "DATA_VALIDAZIONE_MAX;COD_OP_DON_EFF;BUSSINESS ID;";
    righeFile[0] = lineaDaInviare;

    for (int i = 0; i < datiDaInviare.size(); i++) {
      MnpDwSlaSeInOut rigaDati = (MnpDwSlaSeInOut) datiPrelevati.get(i);
      // Eight semicolon-terminated fields matching the eight header columns; MSISDN and the
      // donating business id are concatenated as they are, so a null prints as "null", and the
      // date uses dd/MM/yyyy.
      lineaDaInviare = fill(rigaDati.getIdRichiesta(), 18) + ";" +
          rigaDati.getMsisdn() + ";" +
          fill(rigaDati.getTipoCliente(), 2) + ";" +
          fill(rigaDati.getNomeOt(), 5) + ";" +
          fill(rigaDati.getRecEff(), 4) + ";" +
          DateUtils.toString(rigaDati.getDataValidazioneMax(), "dd/MM/yyyy")
          + ";" +
          fill(rigaDati.getDonEff(), 4) + ";" +
          rigaDati.getBusinessIdDonating() + ";";

      righeFile[i + 1] = lineaDaInviare;

    }
    return righeFile;
  }

  /**
   * Twelve semicolon-terminated columns. OSPITANTE is filled from recRete. The last column is the
   * time each line is built, from a fresh Date per row in dd/MM/yyyy HH:mm:ss, so rows can differ
   * by a second.
   */
  protected String[] creaRigheFileDonorSlaTc(List datiDaInviare) throws IOException, Exception {
    String lineaDaInviare = null;
    String[] righeFile = new String[datiDaInviare.size() + 1];
    //Header
    lineaDaInviare = "OSPITANTE;DON_EFF;REC_EFF;ID_RICHIESTA;MSISDN;CLIENTE;" +
        "DATA_ESPL;DESCR_STATO;CREDITO;DATA_NOTIF_REC;BID;TO_CHAR(SYSDATE,'DD-MM-YYYYHH24:MI');";
    righeFile[0] = lineaDaInviare;

    for (int i = 0; i < datiDaInviare.size(); i++) {
      MnpDwSlaSeInOut rigaDati = (MnpDwSlaSeInOut) datiPrelevati.get(i);
      // A null status is replaced by "" on the DTO itself, so the line shows an empty column
      // instead of the text "null".
      if (rigaDati.getDescrStato() == null)
        rigaDati.setDescrStato("");

      // Credit goes through formatFloat with two fixed decimals, e.g. 12.5 becomes "12.50" and a
      // null credit "0.00".
      lineaDaInviare =
          fill(rigaDati.getRecRete(), 4) + ";" +
          fill(rigaDati.getDonEff(), 4) + ";" +
          fill(rigaDati.getRecEff(), 4) + ";" +
          fill(rigaDati.getIdRichiesta(), 18) + ";" +
          rigaDati.getMsisdn() + ";" +
          fill(rigaDati.getTipoCliente(), 2) + ";" +
          DateUtils.toString(rigaDati.getDataEsplDon(), "dd/MM/yyyy") + ";" +
          rigaDati.getDescrStato() + ";" +
          formatFloat(rigaDati.getCredito(), "####0.00") + ";" +
          DateUtils.toString(rigaDati.getDataNotifRecipient(), "dd/MM/yyyy") +
          ";" +
          rigaDati.getBusinessIdDonating() + ";" +
          DateUtils.toString(new Date(), "dd/MM/yyyy HH:mm:ss") + ";";

      righeFile[i + 1] = lineaDaInviare;
    }
    return righeFile;
  }

  /**
   * Ten columns with credit first and MSISDN last; this layout uses the recipient business id,
   * where the donor layouts use the donating one.
   */
  protected String[] creaRigheFileRecipientSlaTc(List datiDaInviare) throws IOException,
      Exception {
    String lineaDaInviare = null;
    String[] righeFile = new String[datiDaInviare.size() + 1];
    //Header
    lineaDaInviare = "CREDITO;DESCR_STATO;DATA_NOTIF_REC;ID_RICHIESTA;" +
        "CLIENTE;CUT_OVER;DONOR;REC_EFF;BID;MSISDN;";
    righeFile[0] = lineaDaInviare;

    for (int i = 0; i < datiDaInviare.size(); i++) {
      MnpDwSlaSeInOut rigaDati = (MnpDwSlaSeInOut) datiPrelevati.get(i);
      if (rigaDati.getDescrStato() == null)
        rigaDati.setDescrStato("");

      // Column order follows the header above: credit, status, notification date, request id,
      // customer type, cut-over date, donor, effective recipient, business id, MSISDN.
      lineaDaInviare =
          formatFloat(rigaDati.getCredito(), "####0.00") + ";" +
          rigaDati.getDescrStato() + ";" +
          DateUtils.toString(rigaDati.getDataNotifRecipient(), "dd/MM/yyyy") +
          ";" +
          fill(rigaDati.getIdRichiesta(), 18) + ";" +
          fill(rigaDati.getTipoCliente(), 2) + ";" +
          DateUtils.toString(rigaDati.getDataCutOver(), "dd/MM/yyyy") + ";" +
          fill(rigaDati.getDonEff(), 4) + ";" +
          fill(rigaDati.getRecEff(), 4) + ";" +
          rigaDati.getBusinessIdRecipient() + ";" +
          rigaDati.getMsisdn() + ";";

      righeFile[i + 1] = lineaDaInviare;
    }
    return righeFile;
  }

  /**
   * Fourteen columns. ESPL_DON and ESPL_TP are always the literal OK. ESPL_GISP comes from
   * dataEsplGisp. ESITO_ATT and ESP are each a single space from the "; ; ;" literal.
   */
  protected String[] creaRigheFileRecipientSla2(List datiDaInviare) throws IOException,
      Exception {
    String lineaDaInviare = null;
    String[] righeFile = new String[datiDaInviare.size() + 1];
    // Intestazione del file
    lineaDaInviare =
        "ID_RICHIESTA;MSISDN;STATO;CAUSALE_RIF;DON_EFF;REC_EFF;DATARICEZIONERICHIESTA;DATA_CUT_OVER;" +
        "ESPL_DON;ESPL_TP;ESPL_GISP;ESITO_ATT;ESP;BUSINESS_ID;";

    righeFile[0] = lineaDaInviare;
    for (int i = 0; i < datiDaInviare.size(); i++) {
      MnpDwSlaSeInOut rigaDati = (MnpDwSlaSeInOut) datiPrelevati.get(i);
      // Null status and reason values are set to "" on the DTO, so those columns come out empty
      // rather than as "null".
      if (rigaDati.getDescrStato() == null)
        rigaDati.setDescrStato("");
      if (rigaDati.getCausaleRif() == null)
        rigaDati.setCausaleRif("");
      lineaDaInviare =
          fill(rigaDati.getIdRichiesta(), 18) + ";" +
          rigaDati.getMsisdn() + ";" +
          rigaDati.getDescrStato() + ";" +
          rigaDati.getCausaleRif() + ";" +
          fill(rigaDati.getDonEff(), 4) + ";" +
          fill(rigaDati.getRecEff(), 4) + ";" +
          DateUtils.toString(rigaDati.getDataRicezioneRichiesta(),
                             "dd/MM/yyyy") + ";" +
          DateUtils.toString(rigaDati.getDataCutOver(), "dd/MM/yyyy") +
          ";" + "OK" + ";" + "OK" + ";" +
          DateUtils.toString(rigaDati.getDataEsplGisp(), "dd/MM/yyyy") +
          "; ; ;" + rigaDati.getBusinessIdRecipient() + ";";
      righeFile[i + 1] = lineaDaInviare;
    }

    return righeFile;
  }

  /**
   * Forces '.' as the decimal separator whatever the default locale, and turns grouping off, so
   * "####0.00" renders 1234.5 as "1234.50" and never "1.234,50". A null number is formatted as 0,
   * giving "0.00".
   */
  protected String formatFloat(Float number, String format) {
    DecimalFormatSymbols dfs = new DecimalFormatSymbols();
    dfs.setDecimalSeparator('.');
    DecimalFormat myFormatter = new DecimalFormat(format, dfs);
    myFormatter.setGroupingUsed(false);
    if (number == null)
      return myFormatter.format(0);
    else
      return myFormatter.format(number.floatValue());
  }
}
