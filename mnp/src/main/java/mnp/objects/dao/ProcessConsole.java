package mnp.objects.dao;

import java.io.Serializable;
import java.util.Vector;

/**
 * Riepilogo di una ricerca comune: il numero di richieste trovate per ogni processo.
 */
public class ProcessConsole implements Serializable {

	private static final long serialVersionUID = 1L;

	private Vector processRows = new Vector();

	public void putProcessRow(ProcessRow row) {
		processRows.add(row);
	}

	public ProcessRow[] getProcessRows() {
		return (ProcessRow[]) processRows.toArray(new ProcessRow[processRows.size()]);
	}
}
