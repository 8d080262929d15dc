/*
 * Carries one discarded record from an incoming file, together with the offending field and the
 * reason, as four String properties that stay null until set.
 */
package mnp.objects.dao.pitagora;

/**
 * Record scartato di un flusso in ingresso da Pitagora, con il campo errato e la causale.
 */
public class PitagoraScartiIn implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String nomeFile;
	/**
	 * The rejected record is kept as a single String, exactly as the caller passes it, with no
	 * parsing here.
	 */
	private String recordScartato;
	private String campoErrato;
	private String causaleScarto;

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getRecordScartato() {
		return recordScartato;
	}

	public void setRecordScartato(String recordScartato) {
		this.recordScartato = recordScartato;
	}

	public String getCampoErrato() {
		return campoErrato;
	}

	public void setCampoErrato(String campoErrato) {
		this.campoErrato = campoErrato;
	}

	public String getCausaleScarto() {
		return causaleScarto;
	}

	public void setCausaleScarto(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}

}
