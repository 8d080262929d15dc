/*
 * Writes a semicolon-separated file of request ids and MSISDNs and uploads it over SFTP. The rows
 * come from two DAO queries, one on MnpGestioneRichiesta and one on MnpGestRichRecVirt. The
 * constructor fixes the local folder, the file name and the remote folder once. execute first runs
 * manageFileGeneration, which gathers both lists, throws if they are empty, and writes the file.
 * It then runs sendFileViaSftp, which uploads the file, backs it up and deletes the local copy.
 */
package mnp.batch;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dao.MnpGestioneRichiestaDAO;
import mnp.database.hb.dto.MnpDonatingForCatastaleDTO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.exception.NoRecordsReturnedException;
import mnp.internalflow.out.InternalSenderProcess;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.DateUtils;
import mnp.utility.Resources;
import mnp.utility.ftp.SftpFileHandler;

public class MnpFileDonatingPpCoForCatastaleGenerator extends InternalSenderProcess implements Loggable, ProcessIF {

	private ProcessLogger log;
	/**
	 * Code given to the LogProcess behind this batch's logger.
	 */
	private String codiceProcesso = "ZM";

	/**
	 * Local output folder, target file name and remote folder. All three are set once in the
	 * constructor and shared by generation and sending.
	 */
	private String filePath;
	private String fileName;
	private String remoteDirPut;

	public MnpFileDonatingPpCoForCatastaleGenerator() throws Exception {
		try {
			// setLog must run before initVar, because initVar writes to the logger.
			this.setLog();
			this.initVar();

		} catch (Exception ex) {
			System.out.println("Errore nel costruttore" + ex.getMessage());
			throw ex;
		}
	}

	private void initVar() {
		this.filePath = Resources.getPATH_CCC_FILE_OUT();
		// The name carries the previous day's date, computed once here, so running the same
		// instance again later reuses that name.
		this.fileName = Resources.getDONATING_CCC_FILE_NAME() + this.getDateForFileName() + Resources.getDONATING_CCC_EXT();
		this.remoteDirPut = Resources.getREMOTEDIR_CCC_MCDB_PUT();
		this.log.write("9999", "filePath " + this.filePath);
		this.log.write("9999", "fileName " + this.fileName);
		this.log.write("9999", "fileName " + this.remoteDirPut);
	}

	private void setLog() throws Exception {
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice(codiceProcesso);
		logProcess.setProcess(this);
		log = new ProcessLogger(logProcess);
	}

	/**
	 * Sending runs only if generation returned normally. An empty result raises
	 * NoRecordsReturnedException, so no file is written or sent. That case is logged here and not
	 * rethrown; any other exception is logged and rethrown to the caller.
	 */
	public void execute(String[] args) throws Exception {

		try {
			this.manageFileGeneration();
			this.sendFileViaSftp();
		} catch (NoRecordsReturnedException ex) {
			this.log.write("9999", "Non sono stati estratti record: " + ex.toString());
		} catch (Exception ex) {
			this.log.write("9999", "Exception in manageFileGeneration " + ex.toString());
			throw ex;
		}
	}

	private void sendFileViaSftp() throws Exception {
		try {
			// Logs in with a private key and a known-hosts file on port 22.
			SftpFileHandler sftpFileHandler = new SftpFileHandler(
					Resources.getSFTP_PRIVATEKEY_PATH(),
					Resources.getSFTP_PRIVATEKEY_PASSPHRASE(),
					Resources.getUSER_CCC_MCDB(), 
					Resources.getHOST_CCC_MCDB(), 
					"22", 
					Resources.getSFTP_KNOWNHOSTS());
			// The steps run in order: upload, copy to the backup folder, then delete the local
			// file. If an earlier step throws, the later ones are skipped and the local file
			// stays.
			sftpFileHandler.put(this.filePath, this.remoteDirPut, this.fileName);
			sftpFileHandler.backup(this.filePath, this.fileName,Resources.getPATH_BACKUP_CCC_FILE_OUT());
			sftpFileHandler.delete(this.filePath, this.fileName);
		} catch (Exception ex) {
			this.log.write("9999", "Exception in sendFileViaSftp " + ex.toString());
			throw ex;
		}

	}

	private void manageFileGeneration() throws Exception {
		log.write("9999", "Start manageFileGeneration");
		try {
			List<MnpDonatingForCatastaleDTO> listMnpDonatingForCatastaleDTO = this.getDataListForFile();
			// Se la lista è vuota non virene generato il file
			if (listMnpDonatingForCatastaleDTO == null || listMnpDonatingForCatastaleDTO.isEmpty()) {
				this.log.write("9999", "La lista è vuota, non verrà generato il file");
				throw new NoRecordsReturnedException(" La lista è vuota, non verrà generato il file ");
			}
			this.handleFileCreation(listMnpDonatingForCatastaleDTO);

		} catch (Exception ex) {
			this.log.write("9999", "Exception in manageFileGeneration " + ex.getMessage());
			throw ex;
		}
		// Logged only when generation finished without an exception.
		log.write("9999", "End manageFileGeneration");
	}

	/**
	 * The whole body is built in memory before anything is written. Closing the PrintWriter
	 * flushes it to disk.
	 */
	private void handleFileCreation(List<MnpDonatingForCatastaleDTO> listMnpDonatingForCatastaleDTO) throws Exception {
		this.log.write("9999", "handleFileCreation");
		try {
			PrintWriter pw = this.createFile();
			String fileBody = this.generateFileBody(listMnpDonatingForCatastaleDTO);
			this.writeFile(pw, fileBody);
			this.closeFile(pw);
		} catch (FileNotFoundException ex) {
			this.log.write("9999", "Errore nella creazione file " + ex.getMessage());
			throw ex;
		} catch (Exception ex) {
			this.log.write("9999", "Exception in generazione file " + ex.getMessage());
			throw ex;
		}
		this.log.write("9999", "End createFile");
	}

	private void closeFile(PrintWriter pw) {
		pw.close();
	}

	private void writeFile(PrintWriter pw, String fileBody) {
		this.log.write("9999", "Start writeFile");
		pw.write(fileBody);
		this.log.write("9999", "file donating creato");
	}

	private String generateFileBody(List<MnpDonatingForCatastaleDTO> listMnpDonatingForCatastaleDTO) {
		log.write("9999", "Start getDataListForFile");

		StringBuilder sb = new StringBuilder();

		// Each record becomes one line, id;msisdn, followed by a newline, with null fields written
		// as empty. For example, id R1 with a null MSISDN gives "R1;".
		for (MnpDonatingForCatastaleDTO mnpDonatingForCatastaleDTO : listMnpDonatingForCatastaleDTO) {
			sb.append(this.setString(mnpDonatingForCatastaleDTO.getId_richiesta()));
			sb.append(";");
			sb.append(this.setString(mnpDonatingForCatastaleDTO.getMsisdn()));
			sb.append('\n');
		}
		log.write("9999", "End getDataListForFile");

		return sb.toString();
	}

	private PrintWriter createFile() throws FileNotFoundException {
		log.write("9999", "Start getDataListForFile");
		// The path is a plain concatenation, so filePath must end with a separator for the file to
		// land inside the folder. PrintWriter creates the file or empties an existing one.
		File file = new File(this.filePath + this.fileName);
		PrintWriter pw = new PrintWriter(file);
		this.log.write("9999", "Creato file " + this.filePath + this.fileName);

		log.write("9999", "End createFile");
		return pw;
	}

	private List<MnpDonatingForCatastaleDTO> getDataListForFile() {

		log.write("9999", "Start getDataListForFile");

		List<MnpDonatingForCatastaleDTO> listMnpDonatingForCatastaleDTO = new ArrayList<MnpDonatingForCatastaleDTO>();

		// Donor records come first, then virtual recipient records. Nothing is deduplicated, so a
		// request returned by both queries appears twice.
		listMnpDonatingForCatastaleDTO.addAll(this.getListaMnpDonor());
		listMnpDonatingForCatastaleDTO.addAll(this.getListaMnpVirtRec());

		if (listMnpDonatingForCatastaleDTO != null)
			log.write("9999", "listMnpDonatingForCatastale size " + listMnpDonatingForCatastaleDTO.size());

		this.log.write("9999", "End getDataListForFile");

		return listMnpDonatingForCatastaleDTO;

	}

	private List<MnpDonatingForCatastaleDTO> getListaMnpVirtRec() {
		log.write("9999", "START getListaMnpVirtRec");
		// A new DAO is created on every call; the query's order is kept in the mapped list.
		MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
		List<MnpGestRichRecVirt> listVirtRec = dao.getReceivedPPCoLastDayCustomSql();
		this.log.write("9999", "End getListaMnpVirtRec");

		return this.getDtoFromVirtRec(listVirtRec);
	}

	private List<MnpDonatingForCatastaleDTO> getDtoFromVirtRec(List<MnpGestRichRecVirt> listVirtRec) {
		this.log.write("9999", "Start getDtoFromVirtRec");
		List<MnpDonatingForCatastaleDTO> listMnpDonatingForCatastaleDTO = new ArrayList<MnpDonatingForCatastaleDTO>();
		if (listVirtRec != null)
			log.write("9999", "listDonor size " + listVirtRec.size());

		// Only the request id and the MSISDN are copied into each DTO.
		for (MnpGestRichRecVirt ricVirt : listVirtRec) {

			MnpDonatingForCatastaleDTO ricDto = new MnpDonatingForCatastaleDTO();
			ricDto.setId_richiesta(ricVirt.getIdRichiesta());
			ricDto.setMsisdn(ricVirt.getMsisdn());

			listMnpDonatingForCatastaleDTO.add(ricDto);
		}
		this.log.write("9999", "END getDtoFromVirtRec");

		return listMnpDonatingForCatastaleDTO;
	}

	private Calendar getStartDate() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		// Steps back one calendar day, rolling over month and year as needed, so a run on the
		// first of a month uses the last day of the previous month.
		cal.add(Calendar.DATE, -1);
		return cal;
	}

	private String getDateForFileName() {
		Calendar cal = this.getStartDate();
		Date date = cal.getTime();
		// The text format of the date is left entirely to DateUtils.toStringFileName.
		return (DateUtils.toStringFileName(date));
	}

	private List<MnpDonatingForCatastaleDTO> getListaMnpDonor() {
		log.write("9999", "Start getListaMnpDonor");

		MnpGestioneRichiestaDAO donorDao = new MnpGestioneRichiestaDAO();
		List<MnpGestioneRichiesta> listDonor = donorDao.getReceivedPPCoLastDayCustomSql();
		this.log.write("9999", "END getListaMnpDonor");
		return this.getDtoFromDonor(listDonor);
	}

	private List<MnpDonatingForCatastaleDTO> getDtoFromDonor(List<MnpGestioneRichiesta> listDonor) {
		this.log.write("9999", "Start getDtoFromDonor");
		List<MnpDonatingForCatastaleDTO> listMnpDonatingForCatastaleDTO = new ArrayList<MnpDonatingForCatastaleDTO>();
		if (listDonor != null)
			this.log.write("9999", "listDonor size " + listDonor.size());

		// Same two-field copy as getDtoFromVirtRec, keeping the DAO's order.
		for (MnpGestioneRichiesta ricDonor : listDonor) {

			MnpDonatingForCatastaleDTO ricDto = new MnpDonatingForCatastaleDTO();

			ricDto.setId_richiesta(ricDonor.getIdRichiesta());
			ricDto.setMsisdn(ricDonor.getMsisdn());

			listMnpDonatingForCatastaleDTO.add(ricDto);
		}
		this.log.write("9999", "END getDtoFromDonor");
		return listMnpDonatingForCatastaleDTO;
	}

	private String setString(String elem) {
		// Keeps the literal text null out of the file by writing an empty field instead.
		return elem != null ? elem : "";
	}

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
}
