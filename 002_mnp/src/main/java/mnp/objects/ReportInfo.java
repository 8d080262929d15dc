package mnp.objects;

/**
 * Un file di report disponibile per lo scaricamento.
 */
public class ReportInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String nome;
	private long dimensione;
	private String fullReportPath;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public long getDimensione() {
		return dimensione;
	}

	public void setDimensione(long dimensione) {
		this.dimensione = dimensione;
	}

	public String getFullReportPath() {
		return fullReportPath;
	}

	public void setFullReportPath(String fullReportPath) {
		this.fullReportPath = fullReportPath;
	}

}
