package mnp.systemcontroller.formatcontroller;

import java.util.List;

/**
 * Builds the records of an outgoing batch file.
 */
public interface OutputBatchFormatter {

	public String[] createFlow(List records) throws Exception;
}
