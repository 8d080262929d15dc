/*
 * Holds the data of one request as a mutable bean that extends Richiesta. It stores identifiers,
 * codes, flags and dates, with the dates kept as plain strings. Every field has a paired getter
 * and setter that copies the value with no checks. The only derived value is
 * getData_cut_overAsDate, which parses the stored cut-over string as yyyy-MM-dd through DateUtils.
 * A caller must therefore store that string in that layout before asking for the Date form.
 */
package mnp.objects.dao;

import java.util.Date;

import mnp.utility.DateUtils;

public class RichiestaCessPorting extends Richiesta {
	/**
	 * When instances are serialized, Java matches this value between stream and class, so changing
	 * it breaks reading of data written before.
	 */
	private static final long serialVersionUID = 1;
	private String id_richiesta;
	private String msisdn;
	/**
	 * Plain int, so it reads 0 until a setter runs; 0 cannot be told apart from an explicit zero.
	 */
	private int stato;
	/**
	 * Kept as the raw string given to the setter, with no parsing or format check here.
	 */
	private String dataricezionerichiesta;
	private String codice_operatore_recipient;
	private String codice_richiesta_recipient;
	/**
	 * getData_cut_overAsDate reads this string and expects the layout yyyy-MM-dd.
	 */
	private String data_cut_over;
	/**
	 * A String, while the similar da_notificare_npts flag is an int, so callers must compare the
	 * two differently.
	 */
	private String da_notificare_aom;
	private int tipo_messaggio;
	private int da_notificare_npts;
	private int tim_donor;
	private String esito_cessazione;

	public RichiestaCessPorting() {
		super();
	}

	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}

	public String getId_richiesta() {
		return this.id_richiesta;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setStato(int stato) {
		this.stato = stato;
	}

	public int getStato() {
		return this.stato;
	}

	public void setDataricezionerichiesta(String dataricezionerichiesta) {
		this.dataricezionerichiesta = dataricezionerichiesta;
	}

	public String getDataricezionerichiesta() {
		return this.dataricezionerichiesta;
	}

	public void setCodice_operatore_recipient(
			String codice_operatore_recipient) {
		this.codice_operatore_recipient = codice_operatore_recipient;
	}

	public String getCodice_operatore_recipient() {
		return this.codice_operatore_recipient;
	}

	public void setCodice_richiesta_recipient(
			String codice_richiesta_recipient) {
		this.codice_richiesta_recipient = codice_richiesta_recipient;
	}

	public String getCodice_richiesta_recipient() {
		return this.codice_richiesta_recipient;
	}

	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}

	public String getData_cut_over() {
		return this.data_cut_over;
	}

	/**
	 * Returns null for a missing or empty cut-over; otherwise any parse failure from DateUtils
	 * propagates, since the method declares throws Exception.
	 */
	public Date getData_cut_overAsDate() throws Exception {
		// The null test comes first so equals is never called on null; a blank string such as " "
		// is not treated as empty and goes to the parser.
		if ((this.data_cut_over == null) || (this.data_cut_over.equals(""))) {
			return null;
		}

		return DateUtils.toDate(this.data_cut_over, "yyyy-MM-dd");
	}

	public void setDa_notificare_aom(String da_notificare_aom) {
		this.da_notificare_aom = da_notificare_aom;
	}

	public String getDa_notificare_aom() {
		return this.da_notificare_aom;
	}

	public void setDa_notificare_npts(int da_notificare_npts) {
		this.da_notificare_npts = da_notificare_npts;
	}

	public int getDa_notificare_npts() {
		return this.da_notificare_npts;
	}

	public void setTipo_messaggio(int tipo_messaggio) {
		this.tipo_messaggio = tipo_messaggio;
	}

	public int getTipo_messaggio() {
		return this.tipo_messaggio;
	}

	public void setTim_donor(int tim_donor) {
		this.tim_donor = tim_donor;
	}

	public int getTim_donor() {
		return this.tim_donor;
	}

	public String getEsito_cessazione() {
		return this.esito_cessazione;
	}

	public void setEsito_cessazione(String esito_cessazione) {
		this.esito_cessazione = esito_cessazione;
	}
}
