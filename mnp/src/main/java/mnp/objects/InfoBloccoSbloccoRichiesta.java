package mnp.objects;

/**
 * Operazione di blocco o sblocco di una richiesta fatta da GUI: una bonifica con la data di
 * sblocco e il flag da_sbloccare.
 */
public class InfoBloccoSbloccoRichiesta extends InfoBonificheRichiesta {

	private static final long serialVersionUID = 1L;

	private String data_sblocco;
	private int da_sbloccare;

	public String getData_sblocco() {
		return data_sblocco;
	}

	public void setData_sblocco(String data_sblocco) {
		this.data_sblocco = data_sblocco;
	}

	public int getDa_sbloccare() {
		return da_sbloccare;
	}

	public void setDa_sbloccare(int da_sbloccare) {
		this.da_sbloccare = da_sbloccare;
	}

}
