package mnp.proxy.ws.fetrcs;

import java.io.Serializable;

/**
 * One line of a customer's consistency (SDP retrieve), read with Gson as a list.
 */
public class ConsistencyDTO implements Serializable{

	private static final long serialVersionUID = 1L;

	private String rifCliente;
	private StatoLinea statoLinea;

	public String getRifCliente() {
		return rifCliente;
	}
	public StatoLinea getStatoLinea() {
		return statoLinea;
	}

	/**
	 * State of the line.
	 */
	public static class StatoLinea implements Serializable{

		private static final long serialVersionUID = 1L;

		private String descrizione;

		public String getDescrizione() {
			return descrizione;
		}
	}
}
