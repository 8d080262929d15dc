package mnp.objects.dao;

import java.io.Serializable;
import java.util.Vector;

/**
 * Console recipient: una riga per ogni operatore donating, e se ci sono richieste bloccate da sbloccare.
 */
public class RecipientConsole implements Serializable {

	private static final long serialVersionUID = 1L;

	private Vector rows = new Vector();
	private boolean richiesteDaSbloccare;

	/**
	 * Aggiunge una riga in coda, nell'ordine in cui arrivano.
	 */
	public void putRow(RecipientConsoleRow row) {
		rows.add(row);
	}

	public RecipientConsoleRow[] getRows() {
		return (RecipientConsoleRow[]) rows.toArray(new RecipientConsoleRow[rows.size()]);
	}

	public boolean isRichiesteDaSbloccare() {
		return richiesteDaSbloccare;
	}

	public void setRichiesteDaSbloccare(boolean richiesteDaSbloccare) {
		this.richiesteDaSbloccare = richiesteDaSbloccare;
	}
}
