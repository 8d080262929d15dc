/*
 * Serializable header of a bonifica. It records the request and process type, the user and IP
 * address, the operation date as text, tt, a note and a description, through plain getters and
 * setters only. InfoBloccoSbloccoRichiesta extends it with the unlock fields.
 */
package mnp.objects;

/**
 * Testata di una bonifica di richiesta fatta da GUI.
 */
public class InfoBonificheRichiesta implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id_prog is the only int field and defaults to 0 until set, while every other field is a
	 * String that defaults to null.
	 */
	private int id_prog;
	private String id_richiesta;
	private String tipo_processo;
	/**
	 * data_operazione is stored as a String, so its format is whatever the caller writes, and no
	 * date parsing or checking happens here.
	 */
	private String data_operazione;
	private String utente;
	private String ip_address;
	private String tt;
	private String nota;
	private String descrizione;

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

	public String getNota() {
		return nota;
	}

	public void setNota(String nota) {
		this.nota = nota;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

}
