package mnp.objects;

/**
 * Operazione di blocco o sblocco di una richiesta fatta da GUI (tabella dei blocchi).
 */
public class InfoBloccoSbloccoRichiesta implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int id_prog;
	private String id_richiesta;
	private String utente;
	private String ip_address;
	private String tt;
	private String tipo_processo;
	private String data_operazione;
	private String data_sblocco;
	private int da_sbloccare;

	public int getId_prog() {
		return id_prog;
	}

	public void setId_prog(int id_prog) {
		this.id_prog = id_prog;
	}

	public String getId_richiesta() {
		return id_richiesta;
	}

	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}

	public String getUtente() {
		return utente;
	}

	public void setUtente(String utente) {
		this.utente = utente;
	}

	public String getIp_address() {
		return ip_address;
	}

	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}

	public String getTt() {
		return tt;
	}

	public void setTt(String tt) {
		this.tt = tt;
	}

	public String getTipo_processo() {
		return tipo_processo;
	}

	public void setTipo_processo(String tipo_processo) {
		this.tipo_processo = tipo_processo;
	}

	public String getData_operazione() {
		return data_operazione;
	}

	public void setData_operazione(String data_operazione) {
		this.data_operazione = data_operazione;
	}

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
