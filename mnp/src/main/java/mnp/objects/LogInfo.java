package mnp.objects;

import java.io.Serializable;

/**
 * Logging settings of one process, as returned by Loggable.getLogInfo(): the process name (used in
 * the log file name), the log folder (ending with a separator) and the info/debug/error levels.
 */
public class LogInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String process;
	private String logPath;
	private int typeInfo;
	private int typeDebug;
	private int typeError;

	public LogInfo() {
	}

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public String getLogPath() {
		return logPath;
	}

	public void setLogPath(String logPath) {
		this.logPath = logPath;
	}

	public int getTypeInfo() {
		return typeInfo;
	}

	public void setTypeInfo(int typeInfo) {
		this.typeInfo = typeInfo;
	}

	public int getTypeDebug() {
		return typeDebug;
	}

	public void setTypeDebug(int typeDebug) {
		this.typeDebug = typeDebug;
	}

	public int getTypeError() {
		return typeError;
	}

	public void setTypeError(int typeError) {
		this.typeError = typeError;
	}
}
