/*
 * Turns FTP notifications about incoming report files into stored request rows, or into a stored
 * NACK row when the file is rejected. handleMessage sends types 1 to 5 to acquisisciFileKena. That
 * method checks the file was not loaded before and reads a timestamp from its name. It then reads
 * every line, splits each into five fields, validates them and saves all rows in one call before
 * backing up and removing the input file. Each failure class maps to a numeric error code in
 * handleMessage. The class is a lazily built singleton whose static DAO is shared by all of its
 * record-handling methods.
 */
package mnp.systemcontroller.reportdbcikena;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mnp.database.hb.dao.MnpGestioneKenaSftpNackDao;
import mnp.database.hb.dao.MnpRichiesteKenaDAO;
import mnp.database.hb.dto.MnpGestioneKenaSftpNack;
import mnp.database.hb.dto.MnpRichiesteKena;
import mnp.objects.FTPNotificationMessage;
import mnp.objects.NotificationMessage;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.reportdbcikena.exception.FileAlreadyExistException;
import mnp.systemcontroller.reportdbcikena.exception.NumeroHeaderFileException;
import mnp.systemcontroller.reportdbcikena.exception.ValidationException;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Single controller instance; callers obtain it through getInstance, since the constructor is
 * private.
 */
public class ReportDbciKenaController extends SystemController {

	/**
	 * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
	 * constructed instance.
	 */
	private static volatile ReportDbciKenaController onlyInstance = null;

	/**
	 * Passed to logInit in the constructor; versione is written to the log on every dispatched
	 * message.
	 */
	private static final String codiceLog = "S3";
	private static final String versione = "1.0.0";

	/**
	 * Outcome values for the first column of the acknowledgement body row built by
	 * creaRigheFileKenaACK.
	 */
	private static final String ESITO_ACK_OK = "OK";
	private static final String ESITO_ACK_KO = "KO";
	/**
	 * NACK codes: 1 for a bad value or filename date, 2 for a record without exactly five fields,
	 * 3 for a file already acquired, 9 for any other failure.
	 */
	private static final String CODICE_KO_01 = "1";
	private static final String CODICE_KO_02 = "2";
	private static final String CODICE_KO_03 = "3";
	private static final String CODICE_KO_09 = "9";

	/**
	 * Static, but assigned in the private constructor, so it is set once when the singleton is
	 * first built and then shared by every call.
	 */
	private static MnpRichiesteKenaDAO richiesteKenaDao;

	/**
	 * Logging must be initialised before the DAO is created; any failure is printed and rethrown,
	 * so getInstance then throws and leaves onlyInstance null.
	 */
	private ReportDbciKenaController() throws Exception {
		super();
		try {
			logInit(codiceLog);
			richiesteKenaDao = new MnpRichiesteKenaDAO();
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}

	/**
	 * Double-checked locking: the second null check inside the lock stops two threads that both
	 * saw null from each building an instance.
	 */
	public static ReportDbciKenaController getInstance() throws Exception {
		if (onlyInstance == null) {
			synchronized (ReportDbciKenaController.class) {
				if (onlyInstance == null) {
					onlyInstance = new ReportDbciKenaController();
				}
			}
		}
		return onlyInstance;
	}


	protected int getSystemControllerProvider() {
		return 99;
	}

	/**
	 * Message IDs already seen are logged and skipped. A message ID is recorded only when the
	 * switch finishes without an exception, which covers unknown types too.
	 */
	public void handleMessage(NotificationMessage messaggio) throws Exception {
		// Parsed before the try block, so a non-numeric type throws out of handleMessage and no
		// NACK row is written.
		int notificationtype = Integer.parseInt(messaggio.getNotificationType());

		if (checkJMSMessageID(messaggio.getMessageID())) {
			log.write("0077", Func.getFieldDescription(messaggio));
			return;
		}

		log.write("0001", " Smistamento messaggio versione " + versione);

		log.write("9999", " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		try {

			// Cases 1 to 3 have no statements and fall through to the same call as 4 and 5; the
			// type is then used for the filename date offset, the report kind and the check on the
			// fifth field.
			switch (notificationtype) {
			case 1:
			case 2:
			case 3:

			case 4:
			case 5:
				acquisisciFileKena((FTPNotificationMessage) messaggio, notificationtype);
				break;
			default:
				log.write("0032", "TIPO NOTIFICA SCONOSCIUTO: " + notificationtype);
			}

			// Skipped when any of the catch blocks below runs, so a rejected message's ID is not
			// stored.
			insertJMSMessageID(messaggio.getMessageID());
			log.write("0002", " Smistamento messaggio");
		} catch (ValidationException dat) {
			log.write("9999", " DataFileException, data non corretta " + dat.getMessage());
			dat.getStackTrace();
			manageErrorFile(((FTPNotificationMessage) messaggio).getNomeFile(), CODICE_KO_01, dat.getMessage());
		} catch (NumeroHeaderFileException num) {
			manageErrorFile(((FTPNotificationMessage) messaggio).getNomeFile(), CODICE_KO_02, "Numero campi errato (previsti " + 5 + ", effettivi)");
		} catch (FileAlreadyExistException al) {
			manageErrorFile(((FTPNotificationMessage) messaggio).getNomeFile(), CODICE_KO_03, "Il file è stato già acquisito");
		} catch (Throwable ex) {
			log.write("9999", Resources.getPATH_FILE_IN() + ((FTPNotificationMessage) messaggio).getNomeFile() + Resources.getSUFFIX_FTP_FILE_OK());
			log.write("9999", ex.toString());
			ex.printStackTrace();
			manageErrorFile(((FTPNotificationMessage) messaggio).getNomeFile(), CODICE_KO_09, "Internal Error");
		}
	}

	/**
	 * Opens a new NACK DAO on each call and inserts one row built from the file name, the code and
	 * the text. Failures are logged and rethrown to the caller.
	 */
	private void manageErrorFile(String nomeFile, String codiceKo01, String message) throws Exception {
		log.write("9999", "Start manageErrorFile for KENA");
		try {
			MnpGestioneKenaSftpNackDao mnpGestioneKenaSftpNackDao = new MnpGestioneKenaSftpNackDao();
			MnpGestioneKenaSftpNack mnpGestioneKenaSftpNack = createMnpGestioneKenaSftpNack(nomeFile, codiceKo01, message);
			log.write("9999", "Ottenuto mnpGestioneKenaSftpNack ");
			mnpGestioneKenaSftpNackDao.insert(mnpGestioneKenaSftpNack);
			log.write("9999", "Salvataggio completato di mnpGestioneKenaSftpNack");
			log.write("9999", "END manageErrorFile for KENA");
		} catch (Exception ex) {
			log.write("9999", "Exception in manageErrorFile " + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Only code, message and file name are set; any other column keeps whatever default the DTO
	 * gives it.
	 */
	private MnpGestioneKenaSftpNack createMnpGestioneKenaSftpNack(String nomeFile, String codiceKo01, String message) {
		MnpGestioneKenaSftpNack mnpGestioneKenaSftpNack = new MnpGestioneKenaSftpNack();
		mnpGestioneKenaSftpNack.setCodice(codiceKo01);
		mnpGestioneKenaSftpNack.setMessage(message);
		mnpGestioneKenaSftpNack.setNomefile(nomeFile);
		return mnpGestioneKenaSftpNack;
	}

	/**
	 * Nothing is written until every line has passed validation. One bad line throws before
	 * saveAll, so the file is rejected as a whole.
	 */
	private void acquisisciFileKena(FTPNotificationMessage messaggio, int tipoNotifica) throws Exception {
		log.write("9999", "ACQUISIZIONE DEL FILE " + messaggio.getNomeFile() + " - TIPO NOTIFICA " + messaggio.getNotificationType());

		List<MnpRichiesteKena> listRichiesteKena = new ArrayList<MnpRichiesteKena>();

		List<String> records = null;
		Date dataFile = null;

		// Runs before any parsing, so a repeated file name gives code 3 even if its contents are
		// also invalid.
		checkExistFileKena(messaggio.getNomeFile());

		// Types 4 and 5 take the timestamp from offset 12 and types 1 to 3 from offset 14, as
		// chosen by calcolaStartIndexData.
		dataFile = calcolaDataDaNomeFile(messaggio.getNomeFile(), calcolaStartIndexData(tipoNotifica));

		records = getContenutoFile(messaggio.getNomeFile() + Resources.getSUFFIX_FTP_FILE_OK(), Resources.getPATH_FILE_IN());

		// Every line read is treated as a data record. An empty line splits into a single field
		// and so fails with code 2.
		for (String record : records) {
			log.write("9999", "acquisisciFileKena " + messaggio.getNomeFile() + " - ContenutoFile: " + record);
			gestisciRecordKena(record, messaggio, tipoNotifica, dataFile, listRichiesteKena);
		}

		// Called even when the file has no lines, in which case the list passed is empty.
		richiesteKenaDao.saveAll(listRichiesteKena);

		// The rows are already saved at this point. A failed backup or delete is swallowed, so it
		// does not turn a saved file into a NACK.
		try {
			deleteFile(messaggio.getNomeFile(), Resources.getPathBackupInSe());
		} catch (Exception ex) {
			// i dati sono gia' salvati: un errore di backup/cancellazione viene ignorato
		}
	}

	/**
	 * Looks the file up by name only; any existing match rejects it, and the resulting exception
	 * maps to code 3 in handleMessage.
	 */
	private void checkExistFileKena(String nomeFile) throws FileAlreadyExistException {

		if (richiesteKenaDao.findFileByNomeFile(nomeFile) != null) {
			log.write("9999", "checkExistFileKena is already exist" + nomeFile);
			throw new FileAlreadyExistException("File già caricato");
		}
	}

	/**
	 * Tries semicolons first and falls back to commas only when that does not give exactly five
	 * fields. String.split drops trailing empty strings, so a line ending in an empty fifth field,
	 * such as a;b;c;d; with nothing after the last separator, yields four fields and is rejected.
	 */
	private String[] splitRecordFields(String record, String nomeFile) throws Exception {
		log.write("9999", "splitRecordFields " + nomeFile + " - ContenutoFile: " + record);
		String[] res1 = record.split(";");
		String[] res2 = record.split(",");

		String[] res = null;
		// When a line has five semicolon fields, the semicolon split wins even if some fields
		// contain commas.
		if (res1.length == 5) {
			res = res1;
		} else if (res2.length == 5) {
			res = res2;
		}

		if (res == null) {
			throw new NumeroHeaderFileException("Numero valori non valido");
		}

		return res;
	}

	/**
	 * Offset into the file name where the yyyyMMddHHmmss timestamp starts; only types 1 to 5 ever
	 * reach this method.
	 */
	private int calcolaStartIndexData(int notificationType) {
		int res = 14;
		if (notificationType == 4 || notificationType == 5) {
			res = 12;
		}
		return res;
	}

	/**
	 * Splits the line first, so a field-count error (code 2) is raised before any value check
	 * (code 1). The type selects which Resources report kind is stored with the row; other types
	 * add nothing.
	 */
	private void gestisciRecordKena(String record, FTPNotificationMessage messaggio, int tipoNotifica, Date dataFile, List<MnpRichiesteKena> listRichiesteKena) throws Exception {
		log.write("9999", "START gestisciRecordKena " + messaggio.getNomeFile() + " - TIPO NOTIFICA " + messaggio.getNotificationType());
		String[] recordFields = splitRecordFields(record, messaggio.getNomeFile());
		switch (tipoNotifica) {
		case 1:
			retrieveRecordFileKena(dataFile, recordFields, messaggio.getNomeFile(), Resources.getIN_OUT_15(), tipoNotifica, listRichiesteKena);
			break;
		case 2:
			retrieveRecordFileKena(dataFile, recordFields, messaggio.getNomeFile(), Resources.getIN_OUT_18(), tipoNotifica, listRichiesteKena);
			break;
		case 3:
			retrieveRecordFileKena(dataFile, recordFields, messaggio.getNomeFile(), Resources.getIN_OUT_21(), tipoNotifica, listRichiesteKena);
			break;
		case 4:
			retrieveRecordFileKena(dataFile, recordFields, messaggio.getNomeFile(), Resources.getPRESEINCARICO(), tipoNotifica, listRichiesteKena);
			break;
		case 5:
			retrieveRecordFileKena(dataFile, recordFields, messaggio.getNomeFile(), Resources.getVALIDAZIONI(), tipoNotifica, listRichiesteKena);
			break;
		}
		log.write("END 9999", "gestisciRecordKena " + messaggio.getNomeFile() + " - TIPO NOTIFICA " + messaggio.getNotificationType());
	}

	/**
	 * Non-lenient parsing rejects impossible values such as month 13 instead of rolling them over.
	 * Every failure, including a name that is too short, is rethrown as ValidationException, so it
	 * becomes code 1.
	 */
	private Date calcolaDataDaNomeFile(String nomeFile, int startIndex) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		sdf.setLenient(false);
		// This is inside the try. A name shorter than startIndex plus 4 throws
		// StringIndexOutOfBoundsException and ends as code 1.
		String data = null;
		try {
			// Cuts from startIndex and drops the last four characters. Example: a type 4 name of
			// 30 characters gives substring(12, 26), which is 14 characters, exactly the length of
			// the pattern.
			data = nomeFile.substring(startIndex, nomeFile.length() - 4);
			// parse(String) does not need to consume the whole string, so extra characters after a
			// valid timestamp are not rejected here.
			Date res = sdf.parse(data);
			return res;
		} catch (Throwable t) {
			throw new ValidationException("Data nome file non corretta: " + data);
		}

	}

	/**
	 * Fields 0 to 3 are validated and copied into the new entity. Field 4 is only checked against
	 * the notification type and is not stored. The row is appended to the caller's list and saved
	 * later in one batch.
	 */
	private void retrieveRecordFileKena(Date dataFile, String[] record, String nomeFile, String tipoReport, int tipoReportNumerico, List<MnpRichiesteKena> listRichiesteKena) throws Exception {
		log.write("9999", "START retrieveRecordFile15Kena: " + nomeFile);

		MnpRichiesteKena richiestaKena = new MnpRichiesteKena();
		// Validation runs in field order, so the first invalid field decides which message goes
		// into the NACK.
		richiestaKena.setDataEvento(checkDataEvento(record[0]));
		richiestaKena.setTipoProcesso(checkTipoProcesso(record[1]));
		richiestaKena.setCodiceOperatoreEff(checkCodiceOperatore(record[2]));
		richiestaKena.setNumeroRichieste(checkNumeroRichieste(record[3]));
		// Both of these come from the clock at processing time; the date parsed from the file name
		// is stored separately as dataRiferimento.
		richiestaKena.setTimestampInserimento(new Date());
		richiestaKena.setDataFile(new Date());

		// Throws unless the fifth field names the same type as the notification; the file name and
		// report kind are set only after it passes.
		checkFromTipoNumericoToValue(record[4], tipoReportNumerico);
		richiestaKena.setNomeFile(nomeFile);
		richiestaKena.setTipoFile(tipoReport);
		richiestaKena.setDataRiferimento(dataFile);
		listRichiesteKena.add(richiestaKena);
		log.write("9999", "END MERGE retrieveRecordFile15Kena " + nomeFile);
		log.write("9999", "END retrieveRecordFile15Kena: " + nomeFile);
	}

	/**
	 * Strict yyyy-MM-dd parse. Blank or null values and values that do not parse both give a
	 * ValidationException, which means code 1.
	 */
	private Date checkDataEvento(String dataEvento) throws Exception {
		log.write("9999", "checkDataEvento: dataEvento=" + dataEvento);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		sdf.setLenient(false);
		Date res = null;

		if (dataEvento == null || dataEvento.trim().equals("")) {
			log.write("9999", "checkDataEvento: dataEvento=" + dataEvento);
			throw new ValidationException("checkDataEvento: dataEvento=" + dataEvento);
		}
		try {
			res = sdf.parse(dataEvento);
		} catch (Throwable t) {
			log.write("9999", "Formato DATA_EVENTO errato" + dataEvento);
			throw new ValidationException("Formato DATA_EVENTO errato");
		}
		return res;
	}

	/**
	 * Accepts D or R in either case and returns the letter in the case it was sent.
	 */
	private String checkTipoProcesso(String tipoProcesso) throws Exception {
		log.write("9999", "checkTipoProcesso: tipoProcesso=" + tipoProcesso);

		if (tipoProcesso == null || (tipoProcesso != null && tipoProcesso.trim().equals(""))) {
			log.write("9999", "Formato tipoProcesso vuoto" + tipoProcesso);
			throw new ValidationException("Formato tipoProcesso vuoto");
		}
		// The comparison uses the untrimmed value, so a letter padded with spaces is rejected and
		// the trim on return changes nothing for accepted values.
		if (tipoProcesso.equalsIgnoreCase("D") || tipoProcesso.equalsIgnoreCase("R")) {
			return tipoProcesso.trim();
		}
		log.write("9999", "Formato tipoProcesso errato :" + tipoProcesso);
		throw new ValidationException("Formato tipoProcesso errato :" + tipoProcesso);
	}

	/**
	 * Any value exactly four characters long is accepted; content is not checked.
	 */
	private String checkCodiceOperatore(String codiceOperatore) throws Exception {
		log.write("9999", "checkTipoProcesso: tipoProcesso=" + codiceOperatore);

		if (codiceOperatore == null || (codiceOperatore != null && codiceOperatore.trim().equals(""))) {
			log.write("9999", "Formato codiceOperatore vuoto=" + codiceOperatore);
			throw new ValidationException("Formato codiceOperatore vuoto");
		}
		// The length is measured before trimming, while the returned value is trimmed.
		if (codiceOperatore.length() == 4) {
			return codiceOperatore.trim();
		}
		log.write("9999", "CodiceOperatore errato :" + codiceOperatore);
		throw new ValidationException("CodiceOperatore errato :" + codiceOperatore);
	}

	/**
	 * Leading and trailing spaces are trimmed before parsing. A sign is allowed, so negative
	 * counts pass.
	 */
	private Long checkNumeroRichieste(String numeroRichieste) throws Exception {
		log.write("9999", "checkNumeroRichieste: numeroRichieste=" + numeroRichieste);

		if (numeroRichieste == null || (numeroRichieste != null && numeroRichieste.trim().equals(""))) {
			log.write("9999", "Formato numeroRichieste vuoto=" + numeroRichieste);
			throw new ValidationException("Formato numeroRichieste vuoto");
		}
		try {
			// Non-numeric text and numbers outside the long range both raise
			// NumberFormatException, which is turned into a ValidationException below.
			Long res = new Long(numeroRichieste.trim());
			return res;
		} catch (NumberFormatException ex) {
			log.write("9999", "Formato numeroRichieste vuoto=" + numeroRichieste);
			throw new ValidationException("Formato numeroRichieste non corretto " + numeroRichieste.trim() + " - " + ex.getMessage());
		}

	}

	/**
	 * Compares the raw fifth field with the decimal form of the notification type. For type 1,
	 * only "1" matches; "01" or " 1" are rejected.
	 */
	private void checkFromTipoNumericoToValue(String tipoNumerico, int tipoNumericoNomeFile) throws Exception {
		log.write("9999", "checkTipoNumerico: numeroRichieste=" + tipoNumerico);

		if (tipoNumerico == null || (tipoNumerico != null && tipoNumerico.trim().equals(""))) {
			log.write("9999", "Formato tipoNumerico vuoto " + tipoNumerico);
			throw new ValidationException("Formato tipoNumerico vuoto");
		}
		// equalsIgnoreCase on digit strings behaves like equals, so only the exact digits match.
		if (!tipoNumerico.equalsIgnoreCase(String.valueOf(tipoNumericoNomeFile))) {
			log.write("9999", "Formato tipoNumerico non corrispondente al tipo File " + tipoNumerico);
			throw new ValidationException("Formato tipoNumerico non corrispondente al tipo File");
		}

	}

	/**
	 * Reads path plus file name line by line. readLine strips the line terminators and returns
	 * null at end of file, so a final newline adds no extra empty line.
	 */
	protected List<String> getContenutoFile(String nomefile, String path) throws IOException, Exception                                                                                                           
	{                                                                                                                                                     
		String line = "";                                                                                                                                    
		File fileDaLeggere = new File(path + nomefile);                                                                                                     
		// A missing file throws FileNotFoundException. readLine turns each byte into one char
		// without charset decoding.
		RandomAccessFile reader = new RandomAccessFile(fileDaLeggere, "r");                                                                                
		List<String> contenuto = new ArrayList<String>();                                                                                                      
		log.write("9999", "CONTENUTO DEL FILE: ");                                                                                                          

		try {
		// line starts as an empty string only so the loop body runs once; the loop ends on the
		// first null from readLine.
		while(line != null){                                                                                                                                
			line=reader.readLine();                                                                                                                            
			if(line != null){                                                                                                                                  
				contenuto.add(line);                                                                                                                       
				log.write("9999", "RIGA: " +line );                                                                                                
			}                                                                                                                                                  
		}                                                                                                                                                    

		} finally {
		reader.close();                                                                                                                                      
		}
		fileDaLeggere = null;                                                                                                                                
		return contenuto;                                                                                                                                    
	}   
	
	/**
	 * A null name does nothing. Otherwise a false result from the four-argument overload is logged
	 * and turned into an exception, which acquisisciFileKena catches and ignores.
	 */
	public void deleteFile(String nomeFile, String backupPath) throws Exception {
		if (nomeFile != null)
			if (!deleteFile(Resources.getPATH_FILE_IN(), nomeFile, Resources.getSUFFIX_FTP_FILE_OK(), backupPath)) {
				log.write("0021", nomeFile);
				log.write("9999", "ATTENZIONE! " + "I dati del file " + nomeFile + " sono stato immagazzinati sul DB, ma non e' stato possibile effettuare il backup - ");
				throw new Exception("Impossibile eliminare il file");
			}
	}

	/**
	 * Builds the input path from directory, name and suffix, then backs it up and deletes it. Any
	 * exception gives false.
	 */
	public boolean deleteFile(String pathFileIn, String fileDaEliminare, String suff, String backpPath) {
		boolean ritorno = false;
		try {
			File fileDaEl = new File(pathFileIn + fileDaEliminare + suff);
			// backup catches its own exceptions, so a failed copy does not stop the delete that
			// follows.
			backup(fileDaEl, backpPath, fileDaEliminare);
			System.out.println("Elimino file " + fileDaEl.getAbsolutePath());

			// When deletion is turned off in Resources, the file stays in place and success is
			// reported anyway. Otherwise the result is whatever File.delete returns.
			if (Resources.getCANCELLAZIONE_FILES())
				ritorno = fileDaEl.delete();
			else
				ritorno = true;

		} catch (Exception e) {
			System.out.println("ATTENZIONE!!" + "Problemi nell'eliminazione del file: " + e.toString());
			ritorno = false;
		}
		return ritorno;
	}

	/**
	 * Copies the file into the backup directory with Func.copyFile. A missing directory or a copy
	 * error is printed and swallowed, so the caller cannot see that the backup failed.
	 */
	public void backup(File fileDaEl, String backpPath, String fileBackup) {
		java.util.Date d = new java.util.Date();
		java.util.Locale locale = java.util.Locale.ITALIAN;
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyyMMdd", locale);

		// The target name is BACKUP_, the file name without its suffix, an underscore and the
		// current yyyyMMdd date, so two backups of the same name on the same day share one target
		// path.
		File copiadif = new File(backpPath + "BACKUP_" + fileBackup + "_" + sdf.format(d));

		// ---------------------------------------------------------------
		Func function = new Func();
		// ---------------------------------------------------------------

		try {
			File filebck = new File(backpPath);

			if (!filebck.exists()) {
				System.out.println("ATTENZIONE!!Manca la directory di backup: '" + backpPath + "'");
				throw new Exception();
			}

			function.copyFile(fileDaEl, copiadif);

		} catch (Exception e) {
			System.out.println("ATTENZIONE!!Impossibile eseguire il backup del file: " + fileDaEl.getName() + ".Il file originale sara' comunque cancellato" + " - " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Swaps the last four characters of the name for the configured extension and writes a
	 * two-line acknowledgement plus a control file through send. Errors are logged with the name
	 * and rethrown.
	 */
	private void creaFileKenaACK(String path, String nomeFileDaInviare, String esito, String codice, String descrizione) throws Exception {
		log.write("9999", "START creaFileKenaACK: " + nomeFileDaInviare);
		String extKena = Resources.getESTENSIONE_FILE_KENA_MOBILE();
		// The name must have at least four characters, or substring throws before the try block.
		nomeFileDaInviare = nomeFileDaInviare.substring(0, nomeFileDaInviare.length() - 4) + extKena;

		try {
			String[] righeFile = creaRigheFileKenaACK(esito, codice, descrizione);

			if (send(nomeFileDaInviare, path, righeFile, false, true, false)) {
				log.write("9999", nomeFileDaInviare);
				System.out.println("Creazione del file " + nomeFileDaInviare + " eseguito correttamente");
			}
		} catch (Exception e) {
			log.write("9999", nomeFileDaInviare);
			throw e;
		}
		log.write("9999", "END creaFileKenaACK: " + nomeFileDaInviare);
	}

	/**
	 * righeFile must hold at least one line. Every line but the last is written with println;
	 * lastCr decides whether the last line also gets a line separator. Returns true on success and
	 * rethrows on failure.
	 */
	public boolean send(String nomeFileDaInviare, String path, String[] righeFile, boolean lowerExt, boolean isCtr, boolean lastCr) throws Exception {
		log.write("9999", "START send: " + nomeFileDaInviare);
		try {

			File fileDaInviare = new File(path + nomeFileDaInviare);

			PrintWriter pw = new PrintWriter(new FileOutputStream(fileDaInviare));

			// --------------------------------------------------------------
			// CON QUESTO CICLO CREO TUTTE LE RIGHE DEL FILE
			// --------------------------------------------------------------
			for (int i = 0; i < righeFile.length - 1; i++)
				pw.println(righeFile[i]);

			if (lastCr)
				pw.println(righeFile[righeFile.length - 1]);
			else
				pw.write(righeFile[righeFile.length - 1]);

			pw.close();

			if (isCtr) {
				// creo il file di sincronizzazione
				String nomeFileDiSincro = (nomeFileDaInviare).substring(0, nomeFileDaInviare.length() - Resources.getESTENSIONE_FILE_DATI().length());

				// The control file is written only after the data file is closed. Its name is the
				// data file name without the ESTENSIONE_FILE_DATI-length ending, plus the control
				// extension, and it is empty.
				nomeFileDiSincro += Resources.getESTENSIONE_FILE_KENA_MOBILE_CTR();

				File fileDiSincro = new File(path + nomeFileDiSincro);
				PrintWriter pwSincro = new PrintWriter(new FileOutputStream(fileDiSincro));
				pwSincro.write("");
				pwSincro.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("ATTENZIONE!!Problemi nella creazione del file di uscita " + nomeFileDaInviare + " - " + e.toString());
			throw e;
		}
		log.write("9999", "END send: " + nomeFileDaInviare);
		return true;
	}

	protected String[] creaRigheFileKenaACK(String esito, String codice, String motivazione) throws IOException, Exception {

		String lineaDaInviare = null;
		String[] righeFile = new String[2];

		// --------------------------------------------------------------------
		// HEADER
		// CAMPI DA INSERIRE
		// --------------------------------------------------------------------
		// Esito lavorazione (OK/KO)
		// Codice errore (1, 2, 3, 9)
		// Motivazione esito negativo

		lineaDaInviare = "Esito lavorazione" + ";" + "Codice errore" + ";" + "Motivazione esito negativo";

		righeFile[0] = lineaDaInviare;

		// --------------------------------------------------------------------
		// BODY (UNICA RIGA)
		// --------------------------------------------------------------------
		lineaDaInviare = esito + ";" + codice + ";" + motivazione;

		// The body is three values joined by semicolons. For code 3 with outcome KO it reads
		// KO;3;Il file è stato già acquisito. A null motivation becomes the text null.
		righeFile[1] = lineaDaInviare;

		return righeFile;
	}

}
