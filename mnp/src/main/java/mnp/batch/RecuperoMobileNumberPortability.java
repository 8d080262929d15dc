/*
 * Fetches today's catastale file from the CCC MCDB host over SFTP when a configuration flag is on.
 * It then works through every matching file in the local input folder: it updates the MNP database
 * per row, notifies DBCGO with all rows and moves the file to the processed folder. execute calls
 * the download first and the local scan second, and both use the input folder path from Resources.
 * The prefix and extension read in setVar are shared by the remote file name and the local
 * filename filter. The single DAO built there serves every row.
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

public class RecuperoMobileNumberPortability extends InternalSenderProcess implements Loggable, ProcessIF {

    /**
     * Created by setLog; every method logs through it, so the constructor sets it first.
     */
    private ProcessLogger log;
    /**
     * Process code given to LogProcess for this process's log.
     */
    private String codiceProcesso = "ZS";
    private MnpDonatingForCatastaleDao mnpDonatingForCatastaleDao;
    private String firstPartFileName;
    private String fileExtension;

    /**
     * Costruttore
     *
     * @throws Exception
     */
    public RecuperoMobileNumberPortability() throws Exception {
        try {
            setLog();
            setVar();
        } catch (Exception ex) {
            // Printed rather than logged because the logger may not exist yet. It is then
            // rethrown, so a partly built instance is never returned.
            System.out.println("Errore nel costruttore" + ex.toString());
            throw ex;
        }
    }
    
    /**
     * Inizializzazione variabili
     */
    private void setVar() {
        mnpDonatingForCatastaleDao = new MnpDonatingForCatastaleDao();
        firstPartFileName = Resources.getDONATING_GET_CCC_MCDB_FILE_NAME();
        fileExtension = Resources.getDONATING_GET_CCC_MCDB_EXT();
    }
    
    /**
     * Inizializzazione del log del processo
     * @throws Exception
     */
    private void setLog() throws Exception {
        LogProcess logProcess = new LogProcess();
        logProcess.setCodice(codiceProcesso);
        logProcess.setProcess(this);
        log = new ProcessLogger(logProcess);
    }
    
     /**
     *
     * @param args (NON UTILIZZATO)
     * @throws Exception
     */
    public void execute(String[] args) throws Exception {
        // Exceptions from either phase stop here after being logged. A download failure is
        // rethrown by readFileSftpFromCccMcdb and so also skips the local update for this run.
        try {
            readFileSftpFromCccMcdb();
            catastaleUpdateFromFile();
        } catch (Exception ex) {
            log.write("9999", "Exception in execute" + ex.toString());
        }
    }
    
    private void readFileSftpFromCccMcdb() throws Exception {
        log.write("9999", "Start readFileSftpFromCccMcdb");

        // When the flag is false, nothing is downloaded and only files already in the input folder
        // are handled.
        if (Resources.getFLAG_ABILITA_READ_FROM_CCC_MCDB()) {
            log.write("9999", "FLAG_ABILITA_READ_FROM_CCC_MCDB true");
            try {
                // Port 22 is fixed here. The key, passphrase, user, host and known-hosts settings
                // all come from Resources.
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
            // Stores the remote file in the local input folder, which catastaleUpdateFromFile
            // scans right after.
            sftpFileHandler.getAndStoreFile(Resources.getPATH_CCC_MCDB_FILE_GET(),
                    completeGetFileName, Resources.getPATH_CCC_FILE_IN());
            log.write("9999", "END getAndStoreFile");
        } catch (Exception ex) {
            log.write("9999", "Exception in getAndStoreFile" + ex.toString());
            throw ex;
        }
    }

    private String getFileNameToGet() {
        // Name = configured prefix + today's date formatted by DateUtils.toStringFileName +
        // configured extension. An earlier day's file is never requested.
        String completeFileName = firstPartFileName + DateUtils.toStringFileName(new Date()) + fileExtension;
        log.write("9999", "Nome file da prendere su CCC MCDB= " + completeFileName);

        return completeFileName;
    }

    private void catastaleUpdateFromFile() {

        log.write("9999", "Start manageCatastaleUpdate");
        try {
            // Returns null if the input folder is missing; that case is logged as no files to
            // process.
            File[] files = getFiles(Resources.getPATH_CCC_FILE_IN());
            handleFileFileDonatingForCatastale(files);
            log.write("9999", "END manageCatastaleUpdate");
        } catch (Exception ex) {
            // A failure in one file ends processing of the remaining files. The file that failed
            // is not moved, so it is picked up again on the next run.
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

     private void handleReadFileAndUpdate(File file) throws Exception {

        // Steps run in a fixed order: parse, MNP update, DBCGO notification, move. Moving last
        // keeps the file in the input folder unless the DBCGO call completed. Row errors in
        // updateDB are swallowed and do not block the move.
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

        // Built from every parsed row, including rows skipped by the MNP update for a missing
        // request id. An empty file still produces a call with an empty list.
        List<MnpDonatingForCatastaleDbcgoDTO> listDto = getListDtoFromModel(fileRows);

        try {
            DbcGoHandler.getInstance().notifyCatastaleUpdate(listDto);
        } catch (Exception ex) {
            log.write("9999", "Exception in aggiornamento DBCGO " + ex.getMessage());
            // Rethrown so the file is not moved and the run ends.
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
     * No shared transaction: each row is updated separately, and an error on one row is logged
     * without stopping the others.
     */
    private void updateMnpDB(List<MnpDonatingForCatastaleModel> fileRows) {

        for (MnpDonatingForCatastaleModel fileRow : fileRows) {
            checkAndUpdateDBRecord(fileRow); 
        }

    }
   
    private void checkAndUpdateDBRecord(MnpDonatingForCatastaleModel fileRow) {
        log.write("9999", "Start checkAndUpdateDBRecord");
        log.write("9999", "fileRow " + fileRow.toString());

        // The request id must be non-null and non-empty for the row to go to the DAO; otherwise
        // the row is only logged as malformed.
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
            // Each returned result is logged as table name and number of updated rows. Zero rows
            // updated is not treated as an error.
            List<AllineamentoDaCCCResultModel> rowUpdateResults = mnpDonatingForCatastaleDao.updateRecord(fileRow);
            for (AllineamentoDaCCCResultModel rowUpdateResult : rowUpdateResults) {
                log.write("9999", "---> Tabella " + rowUpdateResult.getTableName() + ": aggiornate " + rowUpdateResult.getNumUpdatedRow() + " righe");
            }
            log.write("9999", "--->");
        } catch (Exception ex) {
            // Caught here so the next row and the DBCGO step still run.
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
                    // The prefix is tested against the upper-cased name and the extension against
                    // the lower-cased name. For example, with prefix "ABC" and extension ".txt",
                    // "abc2.TXT" is accepted and "xabc2.txt" is not.
                    if (name.toUpperCase().startsWith(firstPartFileName)
                            && name.toLowerCase().endsWith(fileExtension)) {
                        result = true;
                    }

                    return result;
                }
            });
            // File orders by abstract pathname, so files are processed in name order.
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
        RandomAccessFile reader = new RandomAccessFile(file, "r");
        try {
        // Reads until readLine returns null at end of file. Each byte becomes one char with no
        // charset decoding, and line terminators are removed.
        while (line != null) {

            line = reader.readLine();

            if (line != null) {
                // The model constructor splits the line into fields. An exception there
                // propagates, stops this file and ends the run.
                MnpDonatingForCatastaleModel fileRow = new MnpDonatingForCatastaleModel(line);
                fileRows.add(fileRow);
            }
        }
        } finally {
            // The finally closes the file whether reading ends normally or a line fails to parse.
            reader.close();
        }

        return fileRows;
    }

    /**
     * Sposta file elaborato
     *
     */
    private void moveFile(File file, String toFolderName) {
        File toFolder = new File(toFolderName);
        if (!toFolder.exists()) {
            // mkdir creates only the final folder; a missing parent folder is not created.
            toFolder.mkdir();
        }
        // renameTo reports failure only through its return value, so a false result is turned into
        // an exception that keeps the file in place and ends the run.
        if (!file.renameTo(new File(toFolderName + "/" + file.getName()))) {
            throw new IllegalStateException("Impossibile spostare il file " + file.getName() + " in " + toFolderName);
        }
    }

    /**
     *
     * @return Messagio non transazionato
     */
    public boolean requiredTX() {
        return false;
    }

    @Override
    public LogInfo getLogInfo() throws Exception {
        // All logging settings are read from Resources, and the process name is the runtime class
        // name.
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());

        return logInfo;
    }
}
