package mnp.systemcontroller.formatcontroller;

import mnp.objects.FlowInput;

/**
 * Checks one incoming on-line record and gives it back formatted or rejected.
 */
public interface InputOnLineFormatter {

	/**
	 * Checks the record; the formatted or the rejected flow is then read with the getters.
	 */
	public int checkAttivazione(String tracciato) throws Exception;

	public FlowInput getFormattedFlowInput() throws Exception;

	public FlowInput getRejectedFlowInput() throws Exception;
}
