package mnp.objects.dao;

import java.io.Serializable;
import java.util.Vector;

/**
 * Console donor: una riga per ogni operatore recipient, e se ci sono richieste bloccate da sbloccare.
 */
public class DonorConsole implements Serializable {

	private static final long serialVersionUID = 1L;

	private Vector rows = new Vector();
	private boolean richiesteDaSbloccare;

	/**
	 * Aggiunge una riga in coda, nell'ordine in cui arrivano.
	 */
	public void putRow(DonorConsoleRow row) {
		rows.add(row);
	}

	public DonorConsoleRow[] getRows() {
		return (DonorConsoleRow[]) rows.toArray(new DonorConsoleRow[rows.size()]);
	}

	public boolean isRichiesteDaSbloccare() {
		return richiesteDaSbloccare;
	}

	public void setRichiesteDaSbloccare(boolean richiesteDaSbloccare) {
		this.richiesteDaSbloccare = richiesteDaSbloccare;
	}
}
