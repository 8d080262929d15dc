/*
 * Serializable pair of a process name and the number of requests found for it. ProcessConsole
 * collects these rows and returns them in the order they were added.
 */
package mnp.objects.dao;

/**
 * Numero di richieste trovate per un processo.
 */
public class ProcessRow implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String processo;
	private int numero_richieste;

	public String getProcesso() {
		return processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public int getNumero_richieste() {
		return numero_richieste;
	}

	public void setNumero_richieste(int numero_richieste) {
		this.numero_richieste = numero_richieste;
	}

}
