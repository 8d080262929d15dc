package mnp.objects.dao;

import java.io.Serializable;
import java.util.Vector;

/**
 * Console per stato: una riga (StateRow) per ogni stato, nell'ordine in cui sono aggiunte.
 */
public class StateConsole implements Serializable {

	private static final long serialVersionUID = 1L;

	private Vector rows = new Vector();

	public void putRow(StateRow row) {
		rows.add(row);
	}

	public StateRow[] getRows() {
		return (StateRow[]) rows.toArray(new StateRow[rows.size()]);
	}
}
