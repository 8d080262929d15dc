package mnp.log;

import mnp.objects.LogInfo;

/**
 * Implemented by every class that writes through a ProcessLogger: it tells the logger the process
 * name, the log folder and the three log levels.
 */
public interface Loggable {

	public LogInfo getLogInfo() throws Exception;

}
