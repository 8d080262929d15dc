package mnp.objects;

/**
 * Un file di report disponibile per lo scaricamento. Ordinati per nome (gli elenchi li raccolgono in un TreeSet).
 */
public class ReportInfo implements java.io.Serializable, Comparable {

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

	public int compareTo(Object o) {
		return nome.compareTo(((ReportInfo) o).nome);
	}

}
