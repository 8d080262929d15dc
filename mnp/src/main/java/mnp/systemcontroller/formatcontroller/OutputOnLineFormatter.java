package mnp.systemcontroller.formatcontroller;

import mnp.objects.FlowOutput;

/**
 * Builds the outgoing on-line record of a flow.
 */
public interface OutputOnLineFormatter {

	public String createFlow(FlowOutput outputFlow) throws Exception;
}
