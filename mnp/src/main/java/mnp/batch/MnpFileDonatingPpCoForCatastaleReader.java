/*
 * Downloads the current day's file from the CCC MCDB host over SFTP when a configuration flag
 * allows it. It then parses every matching file in the local input folder, updates the MNP
 * database row by row, passes all rows to DBCGO and moves each finished file to the processed
 * folder. execute runs the two phases in that order, and the download lands in the same input
 * folder that catastaleUpdateFromFile scans next. The prefix and extension loaded in setVar serve
 * both as the remote file name parts and as the local file filter, and one DAO instance is reused
 * for every row.
 */
package mnp.batch;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.dbcgo.sync.dto.MnpDonatingForCatastaleDbcgoDTO;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mnp.database.dao.MnpDonatingForCatastaleDao;
import mnp.internalflow.out.InternalSenderProcess;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.filerow.AllineamentoDaCCCResultModel;
import mnp.objects.filerow.MnpDonatingForCatastaleModel;
import mnp.systemcontroller.dbcgo.DbcGoHandler;
import mnp.utility.DateUtils;
import mnp.utility.Resources;
import mnp.utility.ftp.SftpFileHandler;

public class MnpFileDonatingPpCoForCatastaleReader extends InternalSenderProcess implements Loggable, ProcessIF {

    /**
     * Built in setLog before setVar runs; every later step writes through it.
     */
    private ProcessLogger log;
    /**
     * Process code handed to LogProcess when the logger is built.
     */
    private String codiceProcesso = "ZM";
    private MnpDonatingForCatastaleDao mnpDonatingForCatastaleDao;
    private String firstPartFileName;
    private String fileExtension;

    public MnpFileDonatingPpCoForCatastaleReader() throws Exception {
        try {
            setLog();
            setVar();
        } catch (Exception ex) {
            // The logger may not exist yet, so the failure goes to standard output. It is then
            // rethrown, so no half-initialised instance is returned.
            System.out.println("Errore nel costruttore" + ex.toString());
            throw ex;
        }
    }

    private void setVar() {
        mnpDonatingForCatastaleDao = new MnpDonatingForCatastaleDao();
        firstPartFileName = Resources.getDONATING_GET_CCC_MCDB_FILE_NAME();
        fileExtension = Resources.getDONATING_GET_CCC_MCDB_EXT();
    }

    private void setLog() throws Exception {
        LogProcess logProcess = new LogProcess();
        logProcess.setCodice(codiceProcesso);
        logProcess.setProcess(this);
        log = new ProcessLogger(logProcess);
    }

    /**
     * Nothing is rethrown from here, so the caller never sees a failure. Because
     * readFileSftpFromCccMcdb rethrows, a failed download also skips the local update phase for
     * this run.
     */
    public void execute(String[] args) throws Exception {
        try {
            readFileSftpFromCccMcdb();
            catastaleUpdateFromFile();
        } catch (Exception ex) {
            log.write("9999", "Exception in execute" + ex.toString());
        }
    }

    private void readFileSftpFromCccMcdb() throws Exception {
        log.write("9999", "Start readFileSftpFromCccMcdb");

        // With the flag off, no connection is opened and only files already waiting in the input
        // folder are processed.
        if (Resources.getFLAG_ABILITA_READ_FROM_CCC_MCDB()) {
            log.write("9999", "FLAG_ABILITA_READ_FROM_CCC_MCDB true");
            try {
                // The port is fixed at 22. The key path, passphrase, user, host and known-hosts
                // file all come from Resources.
                SftpFileHandler sftpFileHandler = new SftpFileHandler(
                        Resources.getSFTP_PRIVATEKEY_PATH(),
                        Resources.getSFTP_PRIVATEKEY_PASSPHRASE(),
                        Resources.getUSER_CCC_MCDB(),
                        Resources.getHOST_CCC_MCDB(),
                        "22",
                        Resources.getSFTP_KNOWNHOSTS());

                getAndStoreFile(sftpFileHandler);
            } catch (Exception ex) {
                log.write("9999", "Exception in readFileSftpFromCccMcdb" + ex.toString());
                throw ex;
            }
        }

        log.write("9999", "End readFileSftpFromCccMcdb");

    }

    private void getAndStoreFile(SftpFileHandler sftpFileHandler) throws Exception {
        log.write("9999", "Start getAndStoreFile");
        try {
            String completeGetFileName = getFileNameToGet();
            // Copies the named remote file into the local input folder, where getFiles picks it up
            // in the same run.
            sftpFileHandler.getAndStoreFile(Resources.getPATH_CCC_MCDB_FILE_GET(),
                    completeGetFileName, Resources.getPATH_CCC_FILE_IN());
            log.write("9999", "END getAndStoreFile");
        } catch (Exception ex) {
            log.write("9999", "Exception in getAndStoreFile" + ex.toString());
            throw ex;
        }
    }

    private String getFileNameToGet() {
        // Built as prefix + today's date formatted by DateUtils.toStringFileName + extension, so
        // only the file for the day the job runs is requested.
        String completeFileName = firstPartFileName + DateUtils.toStringFileName(new Date()) + fileExtension;
        log.write("9999", "Nome file da prendere su CCC MCDB= " + completeFileName);

        return completeFileName;
    }

    private void catastaleUpdateFromFile() {

        log.write("9999", "Start manageCatastaleUpdate");
        try {
            // getFiles returns null when the folder does not exist; the handler below treats null
            // like an empty folder.
            File[] files = getFiles(Resources.getPATH_CCC_FILE_IN());
            handleFileFileDonatingForCatastale(files);
            log.write("9999", "END manageCatastaleUpdate");
        } catch (Exception ex) {
            // An exception from any file ends the run for all files after it. The failing file is
            // not moved, so it is read again on the next run.
            log.write("9999", "Exception in handleCatastaleUpdate" + ex.toString());
        }
    }

    private void handleFileFileDonatingForCatastale(File[] files) throws Exception {

        log.write("9999", "Start handleFileReadingAndCatastaleUpdate");
        if (files != null && files.length > 0) {
            for (File file : files) {
                handleReadFileAndUpdate(file);
            }
        } else {
            log.write("9999", "Nessun file da elaborare!!!");
        }
        log.write("9999", "END handleFileReadingAndCatastaleUpdate");
    }

     /**
      * Order is read, MNP update, DBCGO notification, move. The move comes last, so a file leaves
      * the input folder only after the DBCGO call returned without exception. Row failures inside
      * updateDB do not prevent the move.
      */
     private void handleReadFileAndUpdate(File file) throws Exception {

        log.write("9999", "Start handleReadFileAndUpdate " + file.getName());
        List<MnpDonatingForCatastaleModel> fileRows = getFileRows(file);
        updateMnpDB(fileRows);
        updateDbcgoDB(fileRows);
        moveFile(file, Resources.getPATH_CCC_FILE_ELABORATI());
        log.write("9999", "File " + file.getName() + " spostato in " + Resources.getPATH_CCC_FILE_ELABORATI());
        log.write("9999", "END handleReadFileAndUpdate");
    }

    private void updateDbcgoDB(List<MnpDonatingForCatastaleModel> fileRows) throws Exception {
        log.write("9999", "Start updateDbcgoDB");

        // Every parsed row is sent, including rows that checkAndUpdateDBRecord skipped for an
        // empty request id. An empty file gives an empty list, which is still passed on.
        List<MnpDonatingForCatastaleDbcgoDTO> listDto = getListDtoFromModel(fileRows);

        try {
            DbcGoHandler.getInstance().notifyCatastaleUpdate(listDto);
        } catch (Exception ex) {
            log.write("9999", "Exception in aggiornamento DBCGO " + ex.getMessage());
            // Rethrown so the file stays in the input folder.
            throw ex;
        }

        log.write("9999", "END updateDbcgoDB");

    }

    private List<MnpDonatingForCatastaleDbcgoDTO> getListDtoFromModel(List<MnpDonatingForCatastaleModel> fileRows) {

        log.write("9999", "Start getListDtoFromModel");
        List<MnpDonatingForCatastaleDbcgoDTO> dtoList = new ArrayList<MnpDonatingForCatastaleDbcgoDTO>();
        for (MnpDonatingForCatastaleModel fileRow : fileRows) {
            dtoList.add(getDtoFromModel(fileRow));

        }
        log.write("9999", "END getListDtoFromModel dtoList " + dtoList.size());
        return dtoList;
    }

    private MnpDonatingForCatastaleDbcgoDTO getDtoFromModel(MnpDonatingForCatastaleModel fileRow) {

        MnpDonatingForCatastaleDbcgoDTO dto = new MnpDonatingForCatastaleDbcgoDTO();
        dto.setIdRichiesta(fileRow.getIdRichiesta());
        dto.setMsisdn(fileRow.getMsisdn());
        dto.setCodiceCatastale(fileRow.getCodiceCatastale());
        return dto;
    }

    /**
     * Each row is updated on its own. A failing row is logged in updateDB and does not stop the
     * rows after it.
     */
    private void updateMnpDB(List<MnpDonatingForCatastaleModel> fileRows) {

        for (MnpDonatingForCatastaleModel fileRow : fileRows) {
            checkAndUpdateDBRecord(fileRow); 
        }

    }
   
    private void checkAndUpdateDBRecord(MnpDonatingForCatastaleModel fileRow) {
        log.write("9999", "Start checkAndUpdateDBRecord");
        log.write("9999", "fileRow " + fileRow.toString());

        // Only a row with a non-null, non-empty request id reaches the DAO; any other row is just
        // logged.
        if (fileRow.getIdRichiesta() != null && !"".equals(fileRow.getIdRichiesta())) {
            updateDB(fileRow);
        } else {
            log.write("9999", "Si è verificato un errore: il record non è ben formattato");
        }

        log.write("9999", "END checkAndUpdateDBRecord");
    }

    private void updateDB(MnpDonatingForCatastaleModel fileRow) {
        log.write("9999", "Start updateDB");
        log.write("9999", "Aggiornamento dei dati con richiesta: " + fileRow.getIdRichiesta()
                + " e Msisdn: " + fileRow.getMsisdn()
                + " e Catastale: " + fileRow.getCodiceCatastale());
        try {
            // The result list is logged entry by entry as table name and updated-row count. A
            // count of zero is logged, not treated as an error.
            List<AllineamentoDaCCCResultModel> rowUpdateResults = mnpDonatingForCatastaleDao.updateRecord(fileRow);
            for (AllineamentoDaCCCResultModel rowUpdateResult : rowUpdateResults) {
                log.write("9999", "---> Tabella " + rowUpdateResult.getTableName() + ": aggiornate " + rowUpdateResult.getNumUpdatedRow() + " righe");
            }
            log.write("9999", "--->");
        } catch (Exception ex) {
            // Swallowed so the remaining rows and the DBCGO step still run.
            log.write("9999", "Si è verificato un errore: " + ex.getMessage());
        }
        log.write("9999", "END updateDB");
    }

    private File[] getFiles(String folderName) {

        log.write("9999", "Start getFiles");
        File[] files = null;
        File folder = new File(folderName);

        if (folder.exists()) {
            files = folder.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    boolean result = false;
                    // The name is upper-cased before the prefix test and lower-cased before the
                    // extension test. For example, with prefix "ABC" and extension ".txt", the
                    // name "abc1.TXT" matches.
                    if (name.toUpperCase().startsWith(firstPartFileName)
                            && name.toLowerCase().endsWith(fileExtension)) {
                        result = true;
                    }

                    return result;
                }
            });
            // File compares by abstract pathname, so files are processed in name order.
            if (files != null && files.length > 1) {
                Arrays.sort(files);
            }

        }
        log.write("9999", "END getFiles");
        return files;
    }

    private List<MnpDonatingForCatastaleModel> getFileRows(File file) throws IOException, Exception {

        List<MnpDonatingForCatastaleModel> fileRows = new ArrayList<MnpDonatingForCatastaleModel>();
        String line = "";
        // readLine turns each byte into one char with no charset decoding and drops the line
        // terminator.
        RandomAccessFile reader = new RandomAccessFile(file, "r");

        while (line != null) {

            line = reader.readLine();

            if (line != null) {
                // Field parsing happens in the model constructor. An exception there stops this
                // file and, through catastaleUpdateFromFile, every file after it.
                MnpDonatingForCatastaleModel fileRow = new MnpDonatingForCatastaleModel(line);
                fileRows.add(fileRow);
            }
        }
        reader.close();

        return fileRows;
    }

    private void moveFile(File file, String toFolderName) {
        File toFolder = new File(toFolderName);
        if (!toFolder.exists()) {
            // mkdir creates only the last path element, so the parent folder must already exist.
            toFolder.mkdir();
        }
        // renameTo signals failure only by returning false, so that case becomes an exception,
        // which leaves the file in place and ends the run.
        if (!file.renameTo(new File(toFolderName + "/" + file.getName()))) {
            throw new IllegalStateException("Impossibile spostare il file " + file.getName() + " in " + toFolderName);
        }
    }

    public boolean requiredTX() {
        // Returns false, so this process asks for no transaction.
        return false;
    }

    @Override
    public LogInfo getLogInfo() throws Exception {
        // Log path and log types come from Resources; the process name is the runtime class name.
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());

        return logInfo;
    }
}
