/*
 * Exports pending CIRCE notification rows for one flow to a file, keeps a backup copy of that
 * file, then records the export in the database inside a transaction. execute turns a command-line
 * code such as D, RV or NCP into a numeric flow code. inizioProcessoCirce calls
 * CirceController.notificaRitardo for the two delay flows 15 and 17, then hands over to inviaDati.
 * inviaDati reads rows with prelevaDati, turns them into lines with estraiDatiFile, writes them
 * with invioFile, copies the file with creaFileBackup and updates the source table with
 * aggiornaDa_Inviare. The flow code chooses the DAO query, the table to update and, through
 * getTipoFlusso, the output directory, so these three mappings must stay consistent. If a step
 * fails after the file is written, the transaction is rolled back and the data file, its .CTR file
 * and the backup are deleted before the error is rethrown.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.CirceDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.MNP_circe_notifica_out;
import mnp.systemcontroller.circe.CirceController;
import mnp.utility.Resources;

public class CirceNotificaOut extends InternalSenderProcess implements Loggable,
		ProcessIF {

	/**
	 * Rows read by prelevaDati in the current run; inviaDati passes this same array to
	 * aggiornaDa_Inviare, so the rows updated are the rows written to the file.
	 */
	private MNP_circe_notifica_out[] datiPrelevati;

	private MNP_circe_notifica_out[] datiDaUpdatare;

	/**
	 * The backup streams are fields rather than locals so that the failure path in inviaDati can
	 * close them when creaFileBackup throws partway through a copy.
	 */
	private FileInputStream sorgente = null;

	private FileOutputStream destinazione = null;

	private String note;

	/**
	 * Rebuilt on every inviaDati call from datiPrelevati; estraiDatiFile casts each element back
	 * to MNP_circe_notifica_out.
	 */
	private Vector datiDaInviare;

	protected ProcessLogger log;

	protected String codiceProcesso = "CD";

	protected String versione = "1.5.0.1";

	/**
	 * Field widths of one output line. estraiDatiFile concatenates them in its own order, with
	 * IMSI right after the three MSISDN fields rather than in declaration order. Together the
	 * widths add up to 114.
	 */
	public static final int L_CIRCE_NOT_MSISDN_A = 15;

	public static final int L_CIRCE_NOT_MSISDN_B = 15;

	public static final int L_CIRCE_NOT_MSISDN_C = 15;

	public static final int L_CIRCE_NOT_DONOATING = 4;

	public static final int L_CIRCE_NOT_RECIPIENT = 4;

	public static final int L_CIRCE_NOT_TECNOLOGIA = 1;

	public static final int L_CIRCE_NOT_STATO = 2;

	public static final int L_CIRCE_NOT_DATA_RICHIESTA = 10;

	public static final int L_CIRCE_NOT_DATA_CUT_OVER = 10;

	public static final int L_CIRCE_NOT_IMSI = 15;

	public static final int L_CIRCE_NOT_ID_RICHIESTA = 23;

	/**
	 * Builds a ProcessLogger with code CD; a failure is printed and rethrown, so the object is
	 * never left without a logger.
	 */
	public CirceNotificaOut() throws Exception {
		super(false);
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);

		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}

	/**
	 * Runs one export for a flow code. The file name is built from the flow's prefix before the
	 * try, so a failure at that point skips the stack-trace printout below.
	 */
	protected void inviaDati(int momento_flusso_circe) throws Exception {

		datiDaInviare = new Vector();

		String nomeFileDaInviare = getNomeFile(
				Resources.getCIRCE_NOTIF_PREFIX_OUT(momento_flusso_circe));

		UserTransaction utx = null;

		try {
			// Prelevare i dati dal DB
			datiPrelevati = prelevaDati(momento_flusso_circe);

			// A null array from the DAO is handled like an empty one: no file is written and only
			// a 0002 log entry is made.
			if (datiPrelevati != null) {
				for (int i = 0; i < datiPrelevati.length; i++) {
					datiDaInviare.addElement(datiPrelevati[i]);
				}
			}

			if (datiDaInviare.size() != 0) {

				// The directory is resolved in two steps, from getTipoFlusso's flow name through
				// getAPPO_NOTIF_CIRCE_OUT to getPATH_NOTIF_CIRCE_OUT. The path is joined to the
				// file name by plain concatenation, so it must end with a separator.
				String pathNotificaCirceOut = Resources
						.getPATH_NOTIF_CIRCE_OUT(
								Resources
										.getAPPO_NOTIF_CIRCE_OUT(getTipoFlusso(momento_flusso_circe)));

				try {
					// Invio dati sul filesystem
					invioFile(pathNotificaCirceOut, nomeFileDaInviare,
							this.datiDaInviare);
					// The file and its backup exist before the transaction begins, so a failure in
					// the database update leaves both behind; the catch below deletes them.
					creaFileBackup(pathNotificaCirceOut, nomeFileDaInviare);

					// Inizio della transazione
					utx = UserTransactionUtility.beginUserTransaction();
					// Aggiornare i dati dal DB
					aggiornaDa_Inviare(momento_flusso_circe, datiPrelevati,
							nomeFileDaInviare);
					System.out
							.println("Cambiamento del campo da_inviare effettuato correttamente");
					// Fine della transazione
					UserTransactionUtility.endUserTransaction(utx, true);

				} catch (Exception e) {
					// utx is still null when invioFile or creaFileBackup fails, so a rollback is
					// attempted only after the transaction has begun. A rollback error is printed
					// and does not replace the original exception.
					try {
						if (utx != null) {
							log.write("0005", nomeFileDaInviare);
							UserTransactionUtility.endUserTransaction(utx,
									false);
						}
					} catch (Exception exp) {
						exp.printStackTrace();
					}

					// E' Necessario cancellare il file di CIRCE precedentemente
					// trasferito e tutto cio' che e' correlato alla notifica
					if (sorgente != null) {
						// Closes any backup streams that a failing creaFileBackup left open before
						// the files are deleted.
						sorgente.close();
					}
					if (destinazione != null) {
						destinazione.close();
					}

					System.out
							.println("CirceNotificaOut: ATTENZIONE!! Problemi sul DB o directory di backup mancante");

					// Cancella il file di CIRCE
					File fileCreato = new File(pathNotificaCirceOut
							+ nomeFileDaInviare);
					if (fileCreato.exists()) {
						fileCreato.delete();
						System.out
								.println("Cancellato file di CIRCE: "
										+ pathNotificaCirceOut
										+ nomeFileDaInviare);
					}

					// Cancella il .CTR del file di CIRCE
					String nomefilesenzapath = nomeFileDaInviare.substring(0,
							nomeFileDaInviare.length() - 4);
					nomefilesenzapath = nomefilesenzapath + ".CTR";
					fileCreato = new File(pathNotificaCirceOut
							+ nomefilesenzapath);
					if (fileCreato.exists()) {
						fileCreato.delete();
						System.out
								.println("Cancellato file di CIRCE: "
										+ pathNotificaCirceOut
										+ nomefilesenzapath);
					}

					// Cancella il file di Backup
					fileCreato = new File(Resources.getPathBackupOutCIRCE()
							+ nomeFileDaInviare);
					if (fileCreato.exists()) {
						fileCreato.delete();
						System.out
								.println("Cancellato file di backup di CIRCE: "
										+ Resources.getPathBackupOutCIRCE()
										+ nomeFileDaInviare);
					}
					// The original exception is rethrown after cleanup, so inizioProcessoCirce and
					// execute still see the failure.
					throw e;
				}
			} else {
				// Nessun dato da inviare
				log.write("0002", "");
			}

		} catch (Exception ex) {
			// Failures after the file name is built are printed here and rethrown to
			// inizioProcessoCirce and execute, which log 0003 for them.
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Writes the lines through the inherited send. A false return is not treated as an error: it
	 * only skips the 2800 log entry and the console message. An exception logs 2803 with the file
	 * name, then 0003, and is rethrown.
	 */
	private void invioFile(String path, String nomeFileDaInviare,
			Vector datiDaInviare) throws Exception {

		try {

			String[] righeFile = this.estraiDatiFile(datiDaInviare);

			if (send(nomeFileDaInviare, path, righeFile)) {
				log.write("2800", nomeFileDaInviare);
				System.out.println("Creazione del file " + nomeFileDaInviare
						+ " eseguita correttamente");
			}

		} catch (Exception e) {
			log.write("2803", nomeFileDaInviare);
			log.write("0003", "");
			throw e;
		}
	}

	/**
	 * Builds one line per Vector element, in Vector order, by concatenating each field after
	 * passing it through fill with its width constant. The array is sized from the Vector, so an
	 * empty Vector gives an empty array.
	 */
	protected String[] estraiDatiFile(Vector datiDaInviare) throws IOException,
			Exception {
		MNP_circe_notifica_out dato = new MNP_circe_notifica_out();

		String note = "";
		String lineaDaInviare = "";

		String[] righeFile = new String[datiDaInviare.size()];

		for (int i = 0; i < datiDaInviare.size(); i++) {

			dato = (MNP_circe_notifica_out) datiDaInviare.elementAt(i);

			lineaDaInviare = fill(dato.getMsisdn_a(),
					CirceNotificaOut.L_CIRCE_NOT_MSISDN_A)
					+ fill(dato.getMsisdn_b(),
							CirceNotificaOut.L_CIRCE_NOT_MSISDN_B)
					+ fill(dato.getMsisdn_c(),
							CirceNotificaOut.L_CIRCE_NOT_MSISDN_C)
					+ fill(dato.getImsi(), CirceNotificaOut.L_CIRCE_NOT_IMSI)
					+ fill(dato.getCodice_operatore_donating(),
							CirceNotificaOut.L_CIRCE_NOT_DONOATING)
					+ fill(dato.getCodice_operatore_recipient(),
							CirceNotificaOut.L_CIRCE_NOT_RECIPIENT)
					+ fill(dato.getTecnologia(),
							CirceNotificaOut.L_CIRCE_NOT_TECNOLOGIA)
					+ fill(dato.getStato(), CirceNotificaOut.L_CIRCE_NOT_STATO)
					+ fill(dato.getData_validazione_richiesta(),
							CirceNotificaOut.L_CIRCE_NOT_DATA_RICHIESTA)
					+ fill(dato.getData_cut_over(),
							CirceNotificaOut.L_CIRCE_NOT_DATA_CUT_OVER)
					+ fill(dato.getId_richiesta(),
							CirceNotificaOut.L_CIRCE_NOT_ID_RICHIESTA);
			// Vado ad inserire dentro lo String[] la "riga"
			righeFile[i] = lineaDaInviare;
		}
		return righeFile;
	}

	/**
	 * Inizio del processo di Notifica di CIRCE per il flusso OUT
	 * 
	 * @param par_circe
	 *            int
	 * @throws Exception
	 */
	public void inizioProcessoCirce(int par_circe) throws Exception {

		try {

			// Only the delay flows call notificaRitardo, with D for 17 and S for 15. The call runs
			// before inviaDati reads the rows for the same flow, and a failure in it stops the
			// export.
			if (par_circe == 17) {
				CirceController controller = CirceController.getInstance();
				// D = DONOR
				controller.notificaRitardo("D");
			} else if (par_circe == 15) {
				CirceController controller = CirceController.getInstance();
				// S = RECIPIENT_SCIVOLO_TACS
				controller.notificaRitardo("S");
			}

			// Iniziare il processo per l'invio dei dati
			inviaDati(par_circe);

		} catch (Exception e) {
			System.out.println("CirceNotificaOut: Problemi nel processo:"
					+ e.toString());
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Maps a flow code to the flow name used to look up the output directory. Codes not listed,
	 * such as 13, return null. Every code that execute can produce (5 to 12 and 14 to 20) has a
	 * case.
	 */
	private String getTipoFlusso(int momento_flusso_circe) {

		String ret = null;

		switch (momento_flusso_circe) {
		case 5:
			ret = "CIRCE_DONOR_VAL_OUT";
			break;
		case 6:
			ret = "CIRCE_VAL_OUT";
			break;
		case 7:
			ret = "CIRCE_ATT_OUT";
			break;
		case 8:
			ret = "CIRCE_VAL_SCIVOLO_OUT";
			break;
		case 9:
			ret = "CIRCE_ATT_SCIVOLO_OUT";
			break;
		case 10:
			ret = "CIRCE_ANNULL_OUT";
			break;
		case 11:
			ret = "CIRCE_ANNULL_SCIVOLO_OUT";
			break;
		case 12:
			ret = "CIRCE_DONOR_ESPLE_OUT";
			break;
		case 14:
			ret = "CIRCE_ANNULL_REC_OUT";
			break;
		case 15:
			ret = "CIRCE_RITARDO_SCIVOLO";
			break;
		case 16: // per notifica scarti esiti MSS
			ret = "CIRCE_SCARTO";
			break;
		case 17:
			ret = "RITARDI_ESPLETAMENTI_DONOR";
			break;
		case 18: // per notifica annullamenti forzati del Donor
			ret = "CIRCE_DONOR_ANNULL_OUT";
			break;
		case 19: // per notifica di cessazioni portabilita' pervenute da AOM
			ret = "CIRCE_CESSAZIONI_INCESSAZIONE";
			break;
		case 20: // per notifica di cessazioni definitive presso TIM
			ret = "CIRCE_CESSAZIONI_PORTING_DA_INVIARE";
			break;
		default:
			break;
		}

		return ret;
	}

	/*
	 * ------------------------------------------------------------------------------------------------------------
	 * Metodi relativi al DB
	 * ------------------------------------------------------------------------------------------------------------
	 */

	private MNP_circe_notifica_out[] prelevaDati(int momento_flusso_circe)
			throws Exception {

		// Picks the DAO query by flow code. Codes 5, 12, 17 and 18 share getCirce_Out; 16, 19 and
		// 20 have their own queries; every other code falls through to getCirce_Out_Rec. The
		// result is stored in the datiPrelevati field as well as returned.
		CirceDAO _circeDao = new CirceDAO();

		if (momento_flusso_circe == 5 || momento_flusso_circe == 12
				|| momento_flusso_circe == 17
				|| momento_flusso_circe == 18) {
			// DONOR = 5 -> notifica di validazione
			// DONOR = 12 -> notifica di espletamento
			// DONOR = 17 -> notifica di RITARDO di ESPLETAMENTO
			// DONOR = 18 -> notifica di annullamento al Donor
			datiPrelevati = _circeDao.getCirce_Out(momento_flusso_circe);
		} else if (momento_flusso_circe == 16) {
			// SCARTI = 16 -> notifica scarti esiti MSS
			datiPrelevati = _circeDao.getCirce_Out_Scarti();
		} else if (momento_flusso_circe == 19) {
			// CESSAZIONI INCESSAZIONE = 19 -> notifica cessazioni da AOM
			datiPrelevati = _circeDao.getCirce_Out_Cess(momento_flusso_circe);
		} else if (momento_flusso_circe == 20) {
			// CESSAZIONI PORTING = 20 -> notifica cessazioni definitive TIM
			datiPrelevati = _circeDao
					.getCirce_Out_Cess_Port(momento_flusso_circe);
		} else {
			// altri flussi
			datiPrelevati = _circeDao.getCirce_Out_Rec(momento_flusso_circe);
		}
		return datiPrelevati;
	}

	private void aggiornaDa_Inviare(int momento_flusso_circe,
			MNP_circe_notifica_out[] datiPrelevati, String nome_file)
			throws Exception {

		CirceDAO _circeDao = new CirceDAO();
		String nomeTabella = "";

		// Uses the same flow grouping as prelevaDati, so rows are updated in the table they were
		// read from. For example, flow 6 falls to the last branch and updates MNP_CIRCE_OUT_REC.
		// Every branch makes the same call with the spaced table name, the rows and the file name.
		if (momento_flusso_circe == 5 || momento_flusso_circe == 12
				|| momento_flusso_circe == 17
				|| momento_flusso_circe == 18) {
			nomeTabella = " MNP_CIRCE_OUT ";
			_circeDao.setDa_InviareCirce_out(nomeTabella, datiPrelevati,
					nome_file);
		} else if (momento_flusso_circe == 16) {
			nomeTabella = " MNP_CIRCE_OUT_SCARTI ";
			_circeDao.setDa_InviareCirce_out(nomeTabella, datiPrelevati,
					nome_file);
		} else if (momento_flusso_circe == 19) {
			nomeTabella = " MNP_CIRCE_OUT_CESS ";
			_circeDao.setDa_InviareCirce_out(nomeTabella, datiPrelevati,
					nome_file);
		} else if (momento_flusso_circe == 20) {
			nomeTabella = " MNP_CIRCE_OUT_CESS_PORT ";
			_circeDao.setDa_InviareCirce_out(nomeTabella, datiPrelevati,
					nome_file);
		} else {
			nomeTabella = " MNP_CIRCE_OUT_REC ";
			_circeDao.setDa_InviareCirce_out(nomeTabella, datiPrelevati,
					nome_file);
		}
	}

	/**
	 * Crea il file di backup dei dati inviati a CIRCE
	 */
	private void creaFileBackup(String pathNotificaCirceOut,
			String nomeFileDaInviare) throws Exception {

		// Copies the file one byte at a time. The count comes from available() on the newly opened
		// source. If a write throws, the streams stay open in the fields for inviaDati to close.
		sorgente = new FileInputStream(pathNotificaCirceOut + nomeFileDaInviare);
		destinazione = new FileOutputStream(
				Resources.getPathBackupOutCIRCE() + nomeFileDaInviare);

		int lunghezza = sorgente.available();

		// The post-decrement runs the loop exactly lunghezza times; for example, 3 copies bytes
		// while the count goes 3, 2, 1.
		while (lunghezza-- > 0) {
			destinazione.write(sorgente.read());
		}

		destinazione.flush();
		sorgente.close();
		destinazione.close();

		System.out.println("Creato backup del file di CIRCE: "
				+ nomeFileDaInviare + " nella directory: "
				+ Resources.getPathBackupOutCIRCE());

		log.write("0002", "");

	}

	/**
	 * Builds the Loggable settings from the runtime class name and the log path and log types in
	 * Resources.
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(mnp.utility.Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;

	}

	/**
	 * Only args[0] is read, and it is matched case-insensitively. With no arguments, the usage
	 * text is printed and an IllegalArgumentException is thrown.
	 */
	public void execute(String[] args) throws Exception {
		try {
			if (args.length == 0) {
				System.out.println("Processo CirceNotificaOut: Manca Parametro!!\n");
				System.out.println("Sintassi: CirceNotificaOut [d] [de] [rv] [ra] [sv] [sa] [an] [san]");
				System.out.println("          d   = Processo Donor Validazione");
				System.out.println("          de  = Processo Donor Espletamento");
				System.out.println("          rv  = Processo Recipient Validazione");
				System.out.println("          ra  = Processo Recipient Attivazione");
				System.out.println("          sv  = Processo Recipient Scivolo TACS Validazione");
				System.out.println("          sa  = Processo Recipient Scivolo TACS Attivazione");
				System.out.println("          an  = Processo Recipient Annullamenti gruppo");
				System.out.println("          san = Processo Recipient Scivolo TACS Annullamento validazione");
				System.out.println("          rd  = Processo Donor Ritardi Espletamenti");
				System.out.println("          ar  = Processo Recipient Annullamento validazione");
				System.out.println("          rs  = Processo Recipient Scivolo TACS Ritardi Espletamenti");
				System.out.println("          sc  = Notifica scarti esiti di MSS");
				System.out.println("          ad  = Notifica annullamenti forzati da GUI Donor");
				System.out.println("          nc  = Notifica Cessazioni pervenute da AOM");
				System.out.println("          ncp = Notifica Cessazioni definitive presso  TIM");
				System.out.println("Specificare almeno un parametro");
				throw new IllegalArgumentException("Parametri non validi!");
			}
			log.write("0001", args[0] + " versione " + versione);
		} catch (Exception ex) {
			// The length check is needed because this catch also handles the no-argument case,
			// where args[0] does not exist.
			log.write("0003", args.length > 0 ? args[0] : "");
			throw ex;
		}

		boolean ok = false;
		int par_circe = -1;

		// Each code sets par_circe and logs a 9999 description; for example, "ncp" matches NCP and
		// gives 20.
		if (args[0].equalsIgnoreCase("D")) {
			// DONOR validazione = 5
			par_circe = 5;
			ok = true;
			log.write("9999", "Processo CirceNotificaOut su Donor: Validazione");

		} else if (args[0].equalsIgnoreCase("DE")) {
			// DONOR_ESPL. = 12
			par_circe = 12;
			ok = true;
			log.write("9999", "Processo CirceNotificaOut su Donor: Espletamento");

		} else if (args[0].equalsIgnoreCase("RV")) {
			// RECIPIENT validazione = 6
			par_circe = 6;
			ok = true;
			log.write("9999",
					"Processo CirceNotificaOut su Recipient: Validazione");

		} else if (args[0].equalsIgnoreCase("RA")) {
			// RECIPIENT Attivazione = 7
			par_circe = 7;
			ok = true;
			log.write("9999",
					"Processo CirceNotificaOut su Recipient: Attivazione");

		} else if (args[0].equalsIgnoreCase("SV")) {
			// RECIPIENT SCIVOLO TACS validazione = 8
			par_circe = 8;
			ok = true;
			log.write("9999",
					"Processo CirceNotificaOut su Recipient Scivolo TACS: Validazione");

		} else if (args[0].equalsIgnoreCase("SA")) {
			// RECIPIENT SCIVOLO TACS attivazione = 9
			par_circe = 9;
			ok = true;
			log.write("9999",
					"Processo CirceNotificaOut su Recipient Scivolo TACS: Attivazione");

		} else if (args[0].equalsIgnoreCase("AN")) {
			// RECIPIENT ANNULLAMENTI = 10
			par_circe = 10;
			ok = true;
			log.write("9999",
					"Processo CirceNotificaOut su Recipient Annullamenti");

		} else if (args[0].equalsIgnoreCase("SAN")) {
			// RECIPIENT SCIVOLO TACS ANNULLAMENTI = 11
			par_circe = 11;
			ok = true;
			log.write("9999",
					"Processo CirceNotificaOut su Recipient Scivolo TACS: Annullamento validazione");

		} else if (args[0].equalsIgnoreCase("RD")) {
			// DONOR RITARDO ESPLETAMENTI = 17
			par_circe = 17;
			ok = true;
			log.write("9999",
					"Processo CirceNotificaOut su Donor: Ritardi Espletamenti");

		} else if (args[0].equalsIgnoreCase("AR")) {
			// RECIPIENT ANNULLAMENTO VALIDAZIONE = 14
			par_circe = 14;
			ok = true;
			log.write(
					"9999",
					"Processo CirceNotificaOut su Recipient: Annullamento validazione");

		} else if (args[0].equalsIgnoreCase("RS")) {
			// RITARDO SCIVOLO = 15
			par_circe = 15;
			ok = true;
			log
					.write("9999",
							"Processo CirceNotificaOut su RecipientScivolo TACS: ritardo espletamento");

		} else if (args[0].equalsIgnoreCase("SC")) {
			// SCARTO = 16
			par_circe = 16;
			ok = true;
			log.write("9999",
					"Processo CirceNotificaOut per notifica scarti esiti MSS");

		} else if (args[0].equalsIgnoreCase("AD")) {
			// DONOR ANNULLAMENTI FORZATI = 18
			par_circe = 18;
			ok = true;
			log
					.write(
							"9999",
							"Processo CirceNotificaOut per notifica annullamenti forzati da GUI Donor");

		} else if (args[0].equalsIgnoreCase("NC")) {
			// CESSAZIONI PERVENUTE DA AOM = 19
			par_circe = 19;
			ok = true;
			log
					.write("9999",
							"Processo CirceNotificaOut per notifica di Cessazioni pervenute da AOM");

		} else if (args[0].equalsIgnoreCase("NCP")) {
			// CESSAZIONI PORTING = 20
			par_circe = 20;
			ok = true;
			log
					.write("9999",
							"Processo CirceNotificaOut per notifica di Cessazioni definitive presso TIM");

		} else {
			// An unrecognised code is thrown outside the try above, so it is not logged as 0003.
			throw new IllegalArgumentException("Parametri non validi!");
		}

		// Any failure during the run is logged as 0003 along with the exception text, then
		// rethrown to the caller.
		try {
			inizioProcessoCirce(par_circe);
		} catch (Exception e) {
			log.write("0003", "");
			log.write("9999", e.toString());
			throw e;
		}
	}

	/**
	 * Always false; the only transaction used here is the one inviaDati opens itself around the
	 * table update.
	 */
	public boolean requiredTX() {
		return false;
	}

}
