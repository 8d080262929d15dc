package mnp.objects.ui;

/**
 * Bean della pagina di ricezione degli esiti GISP: processo e id richiesta.
 */
public class RicezioneEsitiGISPBean implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String processo;
	private String idRichiesta;

	public String getProcesso() {
		return processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

}
