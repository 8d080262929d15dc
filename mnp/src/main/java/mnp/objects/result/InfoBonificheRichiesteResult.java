/*
 * Carries one correction or block/unblock entry for a request as a result bean, with the user and
 * address, the dates, the affected ids, and the values before and after. Dates are plain strings,
 * and da_sbloccare, id_bonifica and id_modifica are ints, so nothing is parsed here and unset
 * numeric fields read as 0.
 */
package mnp.objects.result;

/**
 * Una bonifica o un blocco/sblocco di richiesta come letto da GuiDAO, con i valori prima e dopo.
 */
public class InfoBonificheRichiesteResult extends ResultObject {

	/**
	 * Fixed serialization version; changing it breaks deserialization of earlier instances.
	 */
	private static final long serialVersionUID = 1L;

	private int id_prog;
	private String id_richiesta;
	private String tipo_processo;
	/**
	 * Both dates are kept as text in whatever format the setter received; no ordering between them
	 * is checked.
	 */
	private String data_operazione;
	private String data_sblocco;
	/**
	 * An int flag with no set of allowed values enforced; it defaults to 0.
	 */
	private int da_sbloccare;
	private String utente;
	private String ip_address;
	private String tt;
	/**
	 * id_bonifica and id_modifica are both ints defaulting to 0, so a record with only one of them
	 * set still reports 0 for the other.
	 */
	private int id_bonifica;
	private int id_modifica;
	/**
	 * old_val and new_val are independent strings; nothing here compares them or requires both to
	 * be set.
	 */
	private String old_val;
	private String new_val;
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

	public int getId_bonifica() {
		return id_bonifica;
	}

	public void setId_bonifica(int id_bonifica) {
		this.id_bonifica = id_bonifica;
	}

	public int getId_modifica() {
		return id_modifica;
	}

	public void setId_modifica(int id_modifica) {
		this.id_modifica = id_modifica;
	}

	public String getOld_val() {
		return old_val;
	}

	public void setOld_val(String old_val) {
		this.old_val = old_val;
	}

	public String getNew_val() {
		return new_val;
	}

	public void setNew_val(String new_val) {
		this.new_val = new_val;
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
