package mnp.objects.dao;

import java.io.Serializable;
import java.util.Vector;

/**
 * Console terze parti: una riga per ogni operatore terza parte, come la restituisce
 * TerzaParteConsoleDAO.getTerzaParteConsoleRow.
 */
public class TerzePartiConsole implements Serializable {

	private static final long serialVersionUID = 1L;

	private Vector rows = new Vector();

	public void putRow(Object row) {
		rows.add(row);
	}

	public Object[] getRows() {
		return rows.toArray();
	}
}
