package mnp.objects;

/**
 * File elaborato dal calcolo SLA on-line con il tipo del suo contenuto.
 */
public class FileSLA implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String nomeFile;
	private String tipoContenuto;

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getTipoContenuto() {
		return tipoContenuto;
	}

	public void setTipoContenuto(String tipoContenuto) {
		this.tipoContenuto = tipoContenuto;
	}

}
