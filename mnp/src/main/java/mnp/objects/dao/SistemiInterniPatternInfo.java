package mnp.objects.dao;

/**
 * Un campo del tracciato di un flusso di un sistema interno: posizione, lunghezza, tipo e pattern.
 */
public class SistemiInterniPatternInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int posizione;
	private int lunghezza;
	private String tipo;
	private String pattern;

	public int getPosizione() {
		return posizione;
	}

	public void setPosizione(int posizione) {
		this.posizione = posizione;
	}

	public int getLunghezza() {
		return lunghezza;
	}

	public void setLunghezza(int lunghezza) {
		this.lunghezza = lunghezza;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

}
