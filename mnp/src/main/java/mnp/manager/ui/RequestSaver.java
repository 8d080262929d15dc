/*
 * Saves user-built XML files, given as a FileXML array, to the database and, depending on the send
 * mode, to the file system. salvaFile picks the path: mode 1 writes the database rows without
 * queuing them and then writes each file to disk, mode 0 writes the rows marked for sending and
 * hands each file to XMLController, and any other value does nothing. The database work runs in
 * one UserTransaction that is committed at the end or rolled back on failure.
 */
package mnp.manager.ui;

import java.io.File;
import java.io.FileOutputStream;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.FileXMLDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.systemcontroller.xml.XMLController;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

/**
 * Classe utilizzata per il salvataggio della richiesta da parte dell'utente. Può salvare su File System e/o su Database
 */
public class RequestSaver implements ErrorCodesCA, Loggable {

	private ProcessLogger log;

	private String _userID;

	public RequestSaver(final String userID) throws Exception {

		_userID = userID;

		try {

			//crea l'oggetto Process Logger
			log = new ProcessLogger(this);

		} catch (final Exception ex) {

			ex.printStackTrace();

			System.out.println("Errore nella creazione del ProcessLogger");

			throw new Exception("Errore nella creazione del log applicativo");
		}
	}

	/**
	 * Appended to every name written by salvaFILE.
	 */
	private String sExt = ".xml";

	/**
	 * Salva il file xml contenuto nell'array fileXML nel File System / Database (o entrambi) a seconda del parametro iModalitaInvio
	 */
	public void salvaFile(final FileXML[] fileXML, final int iModalitaInvio,
			final String sTipoProcesso) throws Exception {

		// The database is written and committed first, so a later file-system failure leaves those
		// rows in place.
		if (iModalitaInvio == 1) {
			salvaFILEHttps(fileXML, sTipoProcesso, 0);
			salvaFILE(fileXML);
		} else if (iModalitaInvio == 0) {
			salvaFILEHttps(fileXML, sTipoProcesso, 1);
		}
	}

	/**
	 * Metodo utilizzato per salvare su di un file system
	 */
	private void salvaFILE(final FileXML[] fileXML) throws Exception {

		String sNomeFileEXT = "";
		// Base and sent-file paths are joined with no separator added between them.
		final String sServerFilePath = Resources.getPathFileCABase()
				+ Resources.getPathFileCAInviati();
		final String sNomeUtente = _userID + "_";
		byte[] abStringFileXML = null;

		// Called outside the try; mkdirs does not throw when the folder exists or cannot be made,
		// so a bad path only shows up when the stream opens.
		creaDir(sServerFilePath);

		try {
			for (int i = 0; i < fileXML.length; i++) {

				FileOutputStream out = null;

				// Name is user, underscore, file name, extension, so user "u1" and file "F7" give
				// "u1_F7.xml".
				sNomeFileEXT = sNomeUtente + fileXML[i].getFileName().getNomeFile()
						+ sExt;

				abStringFileXML = fileXML[i].getXML().getBytes();

				final File file = new File(sServerFilePath, sNomeFileEXT);

				out = new FileOutputStream(file);
				// The finally closes the stream even when write fails.
				try {
					out.write(abStringFileXML);
				} finally {
					out.close();
				}
			}

		} catch (final Exception e) {

			log.error(e, e.toString());

			throw new Exception("Impossibile salvare il file su file-system");
		}
	}

	/**
	 * Crea la directory indicata
	 */
	private void creaDir(final String sServerFilePath) throws Exception {

		try {

			final File fDir = new File(sServerFilePath);
			fDir.mkdirs();

		} catch (final Exception e) {

			log.error(e, e.toString());

			throw new Exception("Impossibile creare la directory dove salvare il file");
		}
	}

	/**
	 * Metodo utilizzao per salvare sul database
	 */
	private void salvaFILEHttps(final FileXML[] fileXML, final String sTipoProcesso,
			final int inCoda) throws Exception {

		UserTransaction utx = null;
		final FileXMLDAO fileXmlDAO = new FileXMLDAO();

		String sNomeFile = "";

		try {

			// All files in the array share this transaction.
			utx = UserTransactionUtility.beginUserTransaction();

			for (int i = 0; i < fileXML.length; i++) {
				// For each file the row is saved, its send counter is incremented, and the send
				// flag is set, all within the same transaction.
				fileXmlDAO.salvaFileXMLOut(fileXML[i], sTipoProcesso, 1);

				sNomeFile = fileXML[i].getFileName().getNomeFile();

				fileXmlDAO.incrementaInviiCAInvio(sNomeFile);

				// Queued files are handed to XMLController inside the transaction, so a failure
				// there rolls back every row of the batch.
				if (inCoda == 1) {
					fileXmlDAO.setDaInviare(sNomeFile, 1);

					System.out.println("inserisco in coda : " + sNomeFile);

					XMLController.getInstance().gestioneSpedizioneFile(
							fileXML[i], sTipoProcesso);

				} else
					fileXmlDAO.setDaInviare(sNomeFile, 0);
			}

			UserTransactionUtility.endUserTransaction(utx, true);

		} catch (final Exception e) {

			log.error(e, e.toString());

			// utx is null only when beginning the transaction failed, so there is nothing to roll
			// back.
			if (utx != null)
				UserTransactionUtility.endUserTransaction(utx, false);

			throw new Exception("Impossibile salvare il file su Database");
		}
	}

	@Override
	public LogInfo getLogInfo() throws Exception {
		final LogInfo logInfo = new LogInfo();

		logInfo.setProcess("GUI_" + _userID);
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());

		return (logInfo);
	}
}
