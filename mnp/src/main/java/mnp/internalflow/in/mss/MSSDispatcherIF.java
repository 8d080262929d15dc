package mnp.internalflow.in.mss;

import mnp.objects.MSSEvent;
import mnp.objects.dao.mss.EsitoMSS;

/**
 * Associates an MSS outcome with its request and gives the MSS event to queue, if any.
 */
public interface MSSDispatcherIF {

	/**
	 * Outcome received during the day (or forced from the GUI).
	 */
	public MSSEvent check(EsitoMSS esitoMss) throws Exception;

	/**
	 * Outcome parked in MNP_MSS_WAIT, processed by the nightly task.
	 */
	public MSSEvent nightCheck(EsitoMSS esitoMss) throws Exception;
}
