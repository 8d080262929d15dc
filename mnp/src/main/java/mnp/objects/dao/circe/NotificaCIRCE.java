/*
 * Collects every field of a notification as plain properties and has no logic of its own. Whatever
 * builds it, from a request or from an MSS outcome, must fill the fields that apply and leave the
 * rest null or 0. Nothing is validated, converted or derived between setter and getter.
 */
package mnp.objects.dao.circe;

/**
 * Notifica verso CIRCE costruita da una richiesta o da un esito MSS.
 * tipoEsitoMSS vale -1 per una notifica costruita da una richiesta, altrimenti e' il formato dell'esito MSS (MSSMapper).
 */
public class NotificaCIRCE implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The request identifier is a String here, unlike the Long identifiers of the Home Zone
	 * notifications.
	 */
	private String id_richiesta;
	private String msisdn_a;
	private String msisdn_b;
	private String msisdn_c;
	private String imsi;
	private String codice_operatore_donating;
	private String codice_operatore_recipient;
	private String tecnologia;
	/**
	 * The state is held as a String, whereas Storico and NotificaDbcGoOut hold their states as
	 * int.
	 */
	private String stato;
	/**
	 * The file type is an int here but a String in Storico, so values cannot be copied between the
	 * two without conversion.
	 */
	private int tipo_file;
	/**
	 * Both dates are Strings, so their format is whatever the caller passes.
	 */
	private String data_cut_over;
	private String data_evento;
	private String nome_file;
	private String routing_number;
	/**
	 * An int field starts at 0, not -1. A notification built from a request reads -1 only if the
	 * builder sets it explicitly; left unset, it reads as an MSS outcome of format 0.
	 */
	private int tipoEsitoMSS;
	/**
	 * Defaults to 0 when never set.
	 */
	private int da_inviare;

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

	public int getTipo_file() {
		return tipo_file;
	}

	public void setTipo_file(int tipo_file) {
		this.tipo_file = tipo_file;
	}

	public String getData_cut_over() {
		return data_cut_over;
	}

	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}

	public String getData_evento() {
		return data_evento;
	}

	public void setData_evento(String data_evento) {
		this.data_evento = data_evento;
	}

	public String getNome_file() {
		return nome_file;
	}

	public void setNome_file(String nome_file) {
		this.nome_file = nome_file;
	}

	public String getRouting_number() {
		return routing_number;
	}

	public void setRouting_number(String routing_number) {
		this.routing_number = routing_number;
	}

	public int getTipoEsitoMSS() {
		return tipoEsitoMSS;
	}

	public void setTipoEsitoMSS(int tipoEsitoMSS) {
		this.tipoEsitoMSS = tipoEsitoMSS;
	}

	public int getDa_inviare() {
		return da_inviare;
	}

	public void setDa_inviare(int da_inviare) {
		this.da_inviare = da_inviare;
	}

}
