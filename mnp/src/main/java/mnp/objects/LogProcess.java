package mnp.objects;

import mnp.log.Loggable;

/**
 * What ProcessLogger(LogProcess) needs to build a logger: the process code (MNP_ANAGRAFICA_PROCESSO;
 * may be null, then the code is looked up by process name) and the process itself, whose
 * getLogInfo() gives the logging settings.
 */
public class LogProcess {

	private String codice;
	private Loggable process;

	public LogProcess() {
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Loggable getProcess() {
		return process;
	}

	public void setProcess(Loggable process) {
		this.process = process;
	}
}
