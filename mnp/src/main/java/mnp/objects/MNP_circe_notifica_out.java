/*
 * Holds a request id, up to three MSISDNs, an IMSI, donating and recipient operator codes,
 * technology, state, two dates, an output file name and a da_inviare value. It has only plain
 * getters and setters, with no validation.
 */
package mnp.objects;

/**
 * Riga della notifica verso CIRCE (tabella MNP_CIRCE_NOTIFICA_OUT).
 */
public class MNP_circe_notifica_out implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id_prog and da_inviare are the only int fields and read 0 until set, while every other field
	 * is a String that defaults to null.
	 */
	private int id_prog;
	private String id_richiesta;
	/**
	 * msisdn_a, msisdn_b and msisdn_c are three independent slots, and any unused one stays null.
	 */
	private String msisdn_a;
	private String msisdn_b;
	private String msisdn_c;
	private String imsi;
	private String codice_operatore_donating;
	private String codice_operatore_recipient;
	private String tecnologia;
	/**
	 * stato is held as a String, unlike the int state stato_da of InfoAnnullamentoRichieste.
	 */
	private String stato;
	/**
	 * Both dates are kept as Strings, so the caller sets their format and nothing here parses or
	 * checks it.
	 */
	private String data_validazione_richiesta;
	private String data_cut_over;
	/**
	 * nome_file and da_inviare are set independently, and setting one never changes the other.
	 */
	private String nome_file;
	private int da_inviare;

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

	public String getMsisdn_a() {
		return msisdn_a;
	}

	public void setMsisdn_a(String msisdn_a) {
		this.msisdn_a = msisdn_a;
	}

	public String getMsisdn_b() {
		return msisdn_b;
	}

	public void setMsisdn_b(String msisdn_b) {
		this.msisdn_b = msisdn_b;
	}

	public String getMsisdn_c() {
		return msisdn_c;
	}

	public void setMsisdn_c(String msisdn_c) {
		this.msisdn_c = msisdn_c;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getCodice_operatore_donating() {
		return codice_operatore_donating;
	}

	public void setCodice_operatore_donating(String codice_operatore_donating) {
		this.codice_operatore_donating = codice_operatore_donating;
	}

	public String getCodice_operatore_recipient() {
		return codice_operatore_recipient;
	}

	public void setCodice_operatore_recipient(String codice_operatore_recipient) {
		this.codice_operatore_recipient = codice_operatore_recipient;
	}

	public String getTecnologia() {
		return tecnologia;
	}

	public void setTecnologia(String tecnologia) {
		this.tecnologia = tecnologia;
	}

	public String getStato() {
		return stato;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

	public String getData_validazione_richiesta() {
		return data_validazione_richiesta;
	}

	public void setData_validazione_richiesta(String data_validazione_richiesta) {
		this.data_validazione_richiesta = data_validazione_richiesta;
	}

	public String getData_cut_over() {
		return data_cut_over;
	}

	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}

	public String getNome_file() {
		return nome_file;
	}

	public void setNome_file(String nome_file) {
		this.nome_file = nome_file;
	}

	public int getDa_inviare() {
		return da_inviare;
	}

	public void setDa_inviare(int da_inviare) {
		this.da_inviare = da_inviare;
	}

}
