/*
 * Runs as a scheduled process that builds the previous month's KPI report and mails it. The
 * constructor creates the ProcessLogger that the other methods write to, so if that fails the
 * object is never built. execute brackets generateReport between start and end log entries. Any
 * exception from generateReport is logged as a failure and rethrown.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mnp.command.ShowKPIView;
import mnp.database.dao.ReportKpiDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.Resources;

public class ReportKpiController implements Loggable, ProcessIF {

	protected ProcessLogger log;
	protected String codiceProcesso = "ZB";
	protected String versione = "1.0";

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
	 * The logger receives this object as its process, together with the fixed process code. On
	 * failure the message goes to standard output because no logger exists yet, and the exception
	 * is rethrown.
	 */
	public ReportKpiController() throws Exception {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");

			throw ex;
		}
	}

	public void execute(String[] args) throws Exception {
		try {
			log.write("0001", " versione " + versione);
			generateReport();
			log.write("0002", "");
		} catch (Exception ex) {
			log.write("0003", "");
			throw ex;
		}

	}
/**
 * Crea il report dei KPI effettuando una CALL alla store procedure preposta. Recupera l'oggetto relativo al mese e crea un file da allegare alla mail
 * @throws Exception
 */
	public void generateReport() throws Exception  {
		ReportKpiDAO dao = new ReportKpiDAO();
		ShowKPIView kpiView = new ShowKPIView();
		List result = null;
		try {
			// The day is set to 1 before stepping back one month, so meseDa is the month before
			// the run, formatted MM/yyyy. A run on the 15th of March gives 01/03, then 01/02, then
			// "02/" plus the year. In January the year rolls back as well, giving "12/" plus the
			// previous year.
			Calendar today = Calendar.getInstance();
			today.set(Calendar.DAY_OF_MONTH, 1);
			today.add(Calendar.MONTH, -1);
			String meseDa = new SimpleDateFormat("MM/yyyy").format(today.getTime());
			Date dataDa = kpiView.getFirstDayOfMonth(meseDa);
			Date dataA = kpiView.getLastDayOfMonth(meseDa);
			
			// A false result from the procedure call ends in the bare Exception below, which
			// execute logs as a failure.
			boolean ok = dao.callPReportKPI(dataDa, dataA);

			if (ok) {
				log.write("9999", "Report KPI per il mese di [" + meseDa + "] creato correttamente.");
				// Passing meseDa as both bounds loads a single month, and those rows become the
				// mail body. The attachment may be null and is still handed to sendMail.
				result = dao.loadReportKpi(meseDa, meseDa);
				File attachment = kpiView.createFileForEmail(dataDa, dataA);
				if (attachment != null)
					log.write("9999", "File di dettaglio creato [" + attachment.toString() + "]");
				String corpoMail = kpiView.creaReportKpiMail(result);
				kpiView.sendMail(attachment, corpoMail, "MNP_MON_PREST.CSV");
				log.write("9999", "Report KPI per il mese di [" + meseDa + "]. Mail inviata correttamente.");
			} else {
				throw new Exception();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
	}


	public boolean requiredTX() {
		return false;
	}
}
