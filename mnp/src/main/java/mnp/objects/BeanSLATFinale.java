package mnp.objects;

/**
 * Nome e mittente di un file XML considerato nel calcolo finale degli SLA.
 */
public class BeanSLATFinale implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String nomeFile;
	private String mittente;

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getMittente() {
		return mittente;
	}

	public void setMittente(String mittente) {
		this.mittente = mittente;
	}

}
