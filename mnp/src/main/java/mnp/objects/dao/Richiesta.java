package mnp.objects.dao;

import java.io.Serializable;

/**
 * Base comune delle richieste mostrate in GUI (donor, recipient, porting, cessazione, ...).
 * Ogni sottoclasse porta i propri campi; qui non ce n'e' nessuno.
 */
public class Richiesta implements Serializable {

	private static final long serialVersionUID = 1L;

	public Richiesta() {
	}

}
