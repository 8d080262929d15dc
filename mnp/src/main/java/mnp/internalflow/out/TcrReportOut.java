/*
 * Builds one of two semicolon-separated CSV reports, for donor or recipient rows, from data loaded
 * through ReportTcrDao. execute picks the report from its first argument, and the matching private
 * method fetches the rows and passes them to a writer. The writer builds the whole file in memory
 * and writes it to a path read from Resources. Field values go through helpers that blank out
 * nulls, reduce timestamps to digits and turn decimal points into commas. The logger and DAO are
 * created once in the constructor and shared by every later call.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mnp.database.dao.ReportTcrDao;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.result.ReportTcrDonor;
import mnp.objects.result.ReportTcrRecipient;
import mnp.utility.Resources;

import org.apache.commons.lang.StringUtils;

public class TcrReportOut extends InternalSenderProcess implements Loggable, ProcessIF {

	protected ProcessLogger log;
	protected String codiceProcesso = "S1";
	protected String versione = "1.0.0.0";
	protected ReportTcrDao dao;

	/**
	 * Field initializers run before this body, so codiceProcesso already holds "S1" when it goes
	 * into LogProcess. A failure here is printed to standard output because the logger may not
	 * exist yet, and then rethrown.
	 */
	public TcrReportOut() throws Exception {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
			dao = new ReportTcrDao();
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger" + ex.toString());
			throw ex;
		}
	}

	/**
	 * An empty args array makes args[0] throw ArrayIndexOutOfBoundsException. That is a
	 * RuntimeException, so the catch below logs it and rethrows it. The IllegalArgumentException
	 * for an unknown argument also passes through that catch, so it is logged a second time as a
	 * generic exception.
	 */
	public void execute(String[] args) throws Exception {
		try {
			log.write("0001", "Esecuzione TcrReportOut");
			if ("Tcr_donor".equals(args[0])) {
				tcrReportDonor();
			} else if ("Tcr_recipient".equals(args[0])) {
				tcrReportRecipient();
			} else {
				log.write("0003", "Parametri non validi");
				throw new IllegalArgumentException("Parametri non validi!");
			}
		} catch (RuntimeException ex) {
			log.write("0003", "Generic exception");
			log.write("0003", ex.toString());
			throw ex;
		}
	}

	/**
	 * Loads all donor rows first, then writes them; an empty list still produces a file holding
	 * only the header.
	 */
	private void tcrReportDonor() throws Exception {
		log.write("0001", "Esecuzione tcrReportDonor");
		List<ReportTcrDonor> listReport = dao.getReportTcrDonor();
		createDonorCsvFile(listReport);
	}

	private void tcrReportRecipient() throws Exception {
		log.write("0001", "Esecuzione tcrReportRecipient");
		List<ReportTcrRecipient> listReport = dao.getReportTcrRecipient();
		createRecipientCsvFile(listReport);
	}

	/**
	 * The file name is the recipient base name plus the shared extension. It is joined to the path
	 * by plain concatenation, so the configured path must end with a separator. PrintWriter(File)
	 * creates the file or truncates an existing one.
	 */
	private void createRecipientCsvFile(List<ReportTcrRecipient> listReport) throws Exception {
		try {
			String filePath = Resources.getPATH_REPORT_TCR();
			String fileName = Resources.getREC_REPORT_TCR_FILE_NAME() + Resources.getEXT_REPORT_TCR();
			log.write("0001", "filePath " + filePath);
			log.write("0001", "fileName " + fileName);
			File file = new File(filePath + fileName);
			PrintWriter pw = new PrintWriter(file);

			StringBuilder sb = new StringBuilder();
			// Column order here must match the append sequence in the loop below, one field for
			// each header name.
			String header = "UTENZA;CODICE_FISCALE;COGNOME;NOME;RAGIONE_SOCIALE;DATA_ATTIVAZIONE;CREDITO_RESIDUO;CREDITO_TRASFERITO;DATA_TRASFERIMENTO;STATO_CERTIFICAZIONE;OPERATORE;TIPOLOGIA UTENZA;TIPOLOGIA UTENZA AOM";
			sb.append(header);
			sb.append('\n');

			for (ReportTcrRecipient reportTcrRec : listReport) {
				sb.append(setString(reportTcrRec.getUtenza()));
				sb.append(";");
				sb.append(setString(reportTcrRec.getCodiceFiscale()));
				sb.append(";");
				sb.append(setString(reportTcrRec.getCognome()));
				sb.append(";");
				sb.append(setString(reportTcrRec.getNome()));
				sb.append(";");
				sb.append(setString(reportTcrRec.getRagioneSociale()));
				sb.append(";");
				// Activation and transfer dates come out as digit-only timestamps; unparsable
				// values become empty fields.
				sb.append(getFormattedDate(reportTcrRec.getDataAttivazione()));
				sb.append(";");
				sb.append(getFormattedNumber(reportTcrRec.getCreditoResiduo()));
				sb.append(";");
				sb.append(getFormattedNumber(reportTcrRec.getCreditoTrasferito()));
				sb.append(";");
				sb.append(getFormattedDate(reportTcrRec.getDataTrasferimento()));
				sb.append(";");
				sb.append(setString(reportTcrRec.getStatoCertificazione()));
				sb.append(";");
				sb.append(setString(reportTcrRec.getOperatore()));
				sb.append(";");
				sb.append(setString(reportTcrRec.getTipologiaUtenza()));
				sb.append(";");
				sb.append(setString(reportTcrRec.getTipologiaUtenzaAom()));
				sb.append(";");
				sb.append('\n');
			}

			// Nothing reaches the file until every row has been formatted, so an exception during
			// the loop leaves the file created but empty.
			pw.write(sb.toString());
			log.write("0001", "file Recipient creato");
			pw.close();

		} catch (Exception ex) {
			log.write("0003", "Exception" + ex.toString());
			throw ex;
		}

	}

	/**
	 * Same flow as the recipient writer, with the donor base name and donor columns.
	 */
	private void createDonorCsvFile(List<ReportTcrDonor> listReport) throws Exception {
		try {
			String filePath = Resources.getPATH_REPORT_TCR();
			String fileName = Resources.getDON_REPORT_TCR_FILE_NAME() + Resources.getEXT_REPORT_TCR();
			log.write("0001", "filePath " + filePath);
			log.write("0001", "fileName " + fileName);
			File file = new File(filePath + fileName);
			PrintWriter pw = new PrintWriter(file);

			StringBuilder sb = new StringBuilder();
			String header = "UTENZA;CODICE_FISCALE;COGNOME;NOME;RAGIONE_SOCIALE;DATA_CESSAZIONE;CREDITO_RESIDUO;CREDITO_TRASFERITO;IMPORTO_SOS;FEE_SOS;COSTO_OPERAZIONE;DATA_TRASFERIMENTO;STATO_CERTIFICAZIONE;OPERATORE;TIPOLOGIA UTENZA";
			sb.append(header);
			sb.append('\n');

			for (ReportTcrDonor reportTcrDonor : listReport) {
				sb.append(setString(reportTcrDonor.getUtenza()));
				sb.append(";");
				sb.append(setString(reportTcrDonor.getCodiceFiscale()));
				sb.append(";");
				sb.append(setString(reportTcrDonor.getCognome()));
				sb.append(";");
				sb.append(setString(reportTcrDonor.getNome()));
				sb.append(";");
				sb.append(setString(reportTcrDonor.getRagioneSociale()));
				sb.append(";");
				sb.append(getFormattedDate(reportTcrDonor.getDataCessazione()));
				sb.append(";");
				sb.append(getFormattedNumber(reportTcrDonor.getCreditoResiduo()));
				sb.append(";");
				sb.append(getFormattedNumber(reportTcrDonor.getCreditoTrasferito()));
				sb.append(";");
				// The SOS amounts and operation cost are copied as text, without the comma
				// conversion applied to the credit columns.
				sb.append(setString(reportTcrDonor.getImportoSos()));
				sb.append(";");
				sb.append(setString(reportTcrDonor.getFeeSos()));
				sb.append(";");
				sb.append(setString(reportTcrDonor.getCostoOperazione()));
				sb.append(";");
				sb.append(getFormattedDate(reportTcrDonor.getDataTrasferimento()));
				sb.append(";");
				sb.append(setString(reportTcrDonor.getStatoCertificazione()));
				sb.append(";");
				sb.append(setString(reportTcrDonor.getOperatore()));
				sb.append(";");
				sb.append(setString(reportTcrDonor.getTipologiaUtenza()));
				sb.append(";");
				sb.append('\n');
			}

			pw.write(sb.toString());
			log.write("0001", "file donor creato");
			pw.close();

		} catch (Exception ex) {
			log.write("0003", "Exception" + ex.toString());
			throw ex;
		}
	}

	/**
	 * Maps null to an empty field so that the literal text "null" never appears in the CSV.
	 */
	private String setString(String elem) {
		return elem != null ? elem : "";
	}

	// Turns a "yyyy-MM-dd HH:mm:ss" timestamp into "yyyyMMddHHmmss"; empty on missing or unparsable input
	private String getFormattedDate(String stringToFormat) throws ParseException {
		// StringUtils.isEmpty treats both null and "" as missing, so either one yields an empty
		// field without a parse attempt.
		if (!StringUtils.isEmpty(stringToFormat)) {
			try {
				// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
				// of failing, and the parse-then-format round trip normalizes them.
				SimpleDateFormat formatToDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = formatToDate.parse(stringToFormat);
				final String NEW_FORMAT = "yyyy-MM-dd HH:mm:ss";
				SimpleDateFormat formatter = new SimpleDateFormat(NEW_FORMAT);

				String formattedDate = formatter.format(date);
				// Stripping dashes, colons and the space leaves fourteen digits in year, month,
				// day, hour, minute, second order.
				return (formattedDate != null ? formattedDate.replace("-", "").replace(":", "").replace(" ", "") : formattedDate);
			} catch (Exception ex) {
				log.write("0003", "Exception" + ex.getMessage());
				return "";
			}
		} else {
			return "";
		}

	}

	/**
	 * Swaps every dot for a comma, so "12.50" becomes "12,50"; null becomes an empty field.
	 */
	private String getFormattedNumber(String stringToFormat) {
		return (stringToFormat != null ? stringToFormat.replace(".", ",") : "");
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
