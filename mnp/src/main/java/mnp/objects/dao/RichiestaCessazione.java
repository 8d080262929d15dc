/*
 * Carries the fields of one request as a mutable bean extending Richiesta, in the same
 * setter/getter style as the other request beans in this package. It has no logic beyond storing
 * values, except getData_cut_overAsDate. That method turns the cut-over string into a Date with
 * the yyyy-MM-dd pattern through DateUtils, and returns null when the string is missing or empty.
 * Callers fill the bean through its setters and read it back, so dates must be stored in that
 * layout before conversion.
 */
package mnp.objects.dao;

import java.util.Date;

import mnp.utility.DateUtils;

public class RichiestaCessazione extends Richiesta {
	/**
	 * Java serialization compares this value between stream and class, so altering it stops
	 * earlier serialized instances from loading.
	 */
	private static final long serialVersionUID = 1;
	private String id_richiesta;
	private String msisdn;
	/**
	 * Defaults to 0 when never set.
	 */
	private int stato;
	private String dataricezionerichiesta;
	private int tipo_messaggio;
	private String codice_operatore_recipient;
	private String codice_richiesta_recipient;
	private String data_cut_over;
	/**
	 * An int flag with default 0, so an unset bean looks identical to one explicitly set to 0.
	 */
	private int da_processare;
	private int tim_donor;
	/**
	 * Stored separately from codice_operatore_recipient; nothing in this class links or derives
	 * one from the other.
	 */
	private String codiceOperatoreRecEff;
	private String esito_cessazione;

	public RichiestaCessazione() {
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

	public void setTipo_messaggio(int tipo_messaggio) {
		this.tipo_messaggio = tipo_messaggio;
	}

	public int getTipo_messaggio() {
		return this.tipo_messaggio;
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
	 * Empty or null input yields null instead of an exception; any other text is handed to
	 * DateUtils.toDate, and its exceptions reach the caller.
	 */
	public Date getData_cut_overAsDate() throws Exception {
		// Checking null before equals avoids a NullPointerException; whitespace-only values are
		// not caught here.
		if ((this.data_cut_over == null) || (this.data_cut_over.equals(""))) {
			return null;
		}

		return DateUtils.toDate(this.data_cut_over, "yyyy-MM-dd");
	}

	public void setDa_processare(int da_processare) {
		this.da_processare = da_processare;
	}

	public int getDa_processare() {
		return this.da_processare;
	}

	public void setTim_donor(int tim_donor) {
		this.tim_donor = tim_donor;
	}

	public int getTim_donor() {
		return this.tim_donor;
	}

	public String getCodiceOperatoreRecEff() {
		return this.codiceOperatoreRecEff;
	}

	public void setCodiceOperatoreRecEff(String codiceOperatoreRecEff) {
		this.codiceOperatoreRecEff = codiceOperatoreRecEff;
	}

	public String getEsito_cessazione() {
		return this.esito_cessazione;
	}

	public void setEsito_cessazione(String esito_cessazione) {
		this.esito_cessazione = esito_cessazione;
	}
}
