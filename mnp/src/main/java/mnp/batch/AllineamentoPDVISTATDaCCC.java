/*
 * Reads alignment files from the input folder configured in Resources and applies each row to the
 * database through AllineamentoDaCCCDAO. execute lists the matching files, sorted by name. For
 * each file, getFileRows turns every line into a model, and each well-formed row goes to
 * dao.updateRecord; the rows updated per table are logged. moveFile then moves the file into the
 * processed folder. The logger and the DAO are built in the constructor and shared by every
 * execute call.
 */
package mnp.batch;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mnp.database.dao.AllineamentoDaCCCDAO;
import mnp.internalflow.out.InternalSenderProcess;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.filerow.AllineamentoDaCCCModel;
import mnp.objects.filerow.AllineamentoDaCCCResultModel;
import mnp.utility.Resources;

public class AllineamentoPDVISTATDaCCC extends InternalSenderProcess implements Loggable, ProcessIF {
	
	protected ProcessLogger log;
	/**
	 * Code given to the LogProcess that the ProcessLogger is built from.
	 */
	protected String codiceProcesso = "ZG";
	/**
	 * Used only in the start message of execute.
	 */
	protected String versione = "1.0.0.0";

	protected AllineamentoDaCCCDAO dao;
	

	/**
	 * Builds the logger before the DAO. Any failure is printed to standard output and rethrown, so
	 * no instance exists without both.
	 */
	public AllineamentoPDVISTATDaCCC() throws Exception {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);

			dao = new AllineamentoDaCCCDAO();
		} catch (Exception ex) {
			System.out
					.println("Errore nella creazione del ProcessLogger" + ex.toString());
			throw ex;
		}
	}

	public void execute(String[] args) throws Exception {
		try {
			log.write("0001", "Esecuzione Allineamento Dati da CCC versione "
					+ this.versione);

			// Null when the input folder does not exist; the check below treats that the same as
			// an empty folder.
			File[] files = getFiles(Resources.getPATH_CCC_FILE_IN());
			
			if (files != null && files.length > 0) {
				for (File file : files) {
					List<AllineamentoDaCCCModel> fileRows = getFileRows(file);		
					for (AllineamentoDaCCCModel fileRow : fileRows) {
						// A row needs a non-null, non-empty request id and fiscal code; any other
						// row is only logged as malformed and skipped.
						if (fileRow.getIdRichiesta() != null && !"".equals(fileRow.getIdRichiesta()) && fileRow.getCodiceFiscale() != null && !"".equals(fileRow.getCodiceFiscale())) {
							List<AllineamentoDaCCCResultModel> rowUpdateResults = new ArrayList<AllineamentoDaCCCResultModel>();
							log.write("9999", "Aggiornamento dei dati con richiesta: " + fileRow.getIdRichiesta() + " e codice fiscale: " + fileRow.getCodiceFiscale());
							log.write("9999", "-------------------------------------------------------------------------------------------");
							// A failing update is logged and the loop goes on to the next row, so
							// one bad record stops neither the file nor its move.
							try {
								rowUpdateResults = dao.updateRecord(fileRow);
								for (AllineamentoDaCCCResultModel rowUpdateResult : rowUpdateResults) {
									log.write("9999", "---> Tabella " + rowUpdateResult.getTableName() + ": aggiornate " + rowUpdateResult.getNumUpdatedRow() + " righe");
								}
								log.write("9999", "--->");
							} catch (Exception ex) {
								log.write("9999", "Si è verificato un errore: " + ex.getMessage());
							}
							
						} else {
							log.write("9999", "Si è verificato un errore: il record non è ben formattato");
						}
					}
					
					// Reached once every row has been tried. Success is judged by whether the
					// source file still exists afterwards, because moveFile returns nothing.
					this.moveFile(file, Resources.getPATH_CCC_FILE_ELABORATI());
					if (!file.exists()) {
						log.write("9999", "File " + file.getName() + " spostato in " + Resources.getPATH_CCC_FILE_ELABORATI());
					} else {
						log.write("9999", "Si è verificato un errore: impossibile spostare il file " + file.getName() + " in " + Resources.getPATH_CCC_FILE_ELABORATI());
					}
				}
			} else {
				log.write("9999", "Nessun file da elaborare!!!");
			}
			log.write("9999", "Esecuzione Allineamento Dati da CCC terminata");
		} catch (RuntimeException ex) {
			log.write("9999", "Generic exception");
			log.write("9999", ex.toString());
			throw ex;
		} catch (IOException ioe) {
			log.write("9999", ioe.toString());
			log.write("9999", Resources.getPATH_CCC_FILE_IN());
			throw ioe;
		} catch (Exception e) {
			log.write("9999", e.toString());
			throw e;
		}
	}

	/**
	 * Accepts names that start with CCC_MNP_ and end in .txt, both ignoring case, so ccc_mnp_1.TXT
	 * matches. Sorting fixes the order in which files are processed.
	 */
	private File[] getFiles(String folderName) {
		File[] files = null;

		File folder = new File(folderName);
		if (folder.exists()) {
			files = folder.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					boolean result = false;

					if (name.toUpperCase().startsWith("CCC_MNP_")
							&& name.toLowerCase().endsWith(".txt")) {
						result = true;
					}

					return result;
				}
			});

			if (files != null && files.length > 1) {
				// Ordino i file per nome
				Arrays.sort(files);
			}
		}

		return files;
	}

	/**
	 * Creates only the last folder level if it is missing, then renames the file into it under the
	 * same name.
	 */
	private void moveFile(File file, String toFolderName) {
		File toFolder = new File(toFolderName);
		if (!toFolder.exists()) {
			toFolder.mkdir();
		}
		file.renameTo(new File(toFolderName + "/" + file.getName()));
	}

	/**
	 * Holds the whole file in memory, one model per line, until readLine returns null at end of
	 * file. The finally block closes the reader even if a model constructor throws; that exception
	 * aborts execute, so the file is left in the input folder.
	 */
	private List<AllineamentoDaCCCModel> getFileRows(File file) throws IOException, Exception {
		List<AllineamentoDaCCCModel> fileRows = new ArrayList<AllineamentoDaCCCModel>();

		String line = "";
		
		RandomAccessFile reader;
		
		reader = new RandomAccessFile(file, "r");
		
		try {
			while (line != null) {
				line = reader.readLine();
				
				if (line != null) {
					AllineamentoDaCCCModel fileRow = new AllineamentoDaCCCModel(line);
					fileRows.add(fileRow);
				}
			}
		} finally {
			reader.close();
		}

		return fileRows;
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
