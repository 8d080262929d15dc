package mnp.systemcontroller.formatcontroller;

import java.util.List;

/**
 * Checks the records of an incoming batch file, splitting them into formatted and rejected.
 */
public interface InputBatchFormatter {

	public int formatRecords(List records) throws Exception;

	public List getFormattedRecords();

	public List getRejectedRecords();
}
