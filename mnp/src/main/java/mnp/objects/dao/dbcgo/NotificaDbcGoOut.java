/*
 * Holds the fields shared by notifications toward DBCGO. Subclasses such as
 * NotificaDbcGoPortingOut add nothing and, because the fields are private, inherit everything
 * through the accessors. Instances are filled by setters and read by getters with no checks, so
 * any change to a field or accessor here affects every notification type built on it.
 */
package mnp.objects.dao.dbcgo;

import java.util.Date;

/**
 * Base delle notifiche verso DBCGO (donor, recipient, porting): i campi comuni a tutte.
 */
public class NotificaDbcGoOut implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The unique identifier is a String here, while NotificaHZCCRM and PitagoraOut use Long for
	 * theirs.
	 */
	private String unique_id;
	/**
	 * id_prog, da_scodare and stato are ints that default to 0 when not set, so an unset state or
	 * counter reads as 0 rather than as missing.
	 */
	private int id_prog;
	private int da_scodare;
	private String idRichiesta;
	private int stato;
	/**
	 * Each Date field keeps the very object passed to its setter, and its getter hands that same
	 * object back. Changing a Date after setting it, or after reading it, therefore changes the
	 * value stored here.
	 */
	private Date data_transizione;
	private String msisdn;
	private Date dataricezionerichiesta;
	private Date data_cut_over;
	private String codice_operatore_donating;
	private String codice_operatore_recipient;
	private String codice_gruppo;
	private Date data_creazione;
	/**
	 * The effective donating and recipient operator codes are stored separately from the two
	 * codice_operatore fields, and nothing here copies one into the other.
	 */
	private String codiceOperatoreDonEff;
	private String codiceOperatoreRecEff;

	public String getUnique_id() {
		return unique_id;
	}

	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}

	public int getId_prog() {
		return id_prog;
	}

	public void setId_prog(int id_prog) {
		this.id_prog = id_prog;
	}

	public int getDa_scodare() {
		return da_scodare;
	}

	public void setDa_scodare(int da_scodare) {
		this.da_scodare = da_scodare;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public int getStato() {
		return stato;
	}

	public void setStato(int stato) {
		this.stato = stato;
	}

	public Date getData_transizione() {
		return data_transizione;
	}

	public void setData_transizione(Date data_transizione) {
		this.data_transizione = data_transizione;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public Date getDataricezionerichiesta() {
		return dataricezionerichiesta;
	}

	public void setDataricezionerichiesta(Date dataricezionerichiesta) {
		this.dataricezionerichiesta = dataricezionerichiesta;
	}

	public Date getData_cut_over() {
		return data_cut_over;
	}

	public void setData_cut_over(Date data_cut_over) {
		this.data_cut_over = data_cut_over;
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

	public String getCodice_gruppo() {
		return codice_gruppo;
	}

	public void setCodice_gruppo(String codice_gruppo) {
		this.codice_gruppo = codice_gruppo;
	}

	public Date getData_creazione() {
		return data_creazione;
	}

	public void setData_creazione(Date data_creazione) {
		this.data_creazione = data_creazione;
	}

	public String getCodiceOperatoreDonEff() {
		return codiceOperatoreDonEff;
	}

	public void setCodiceOperatoreDonEff(String codiceOperatoreDonEff) {
		this.codiceOperatoreDonEff = codiceOperatoreDonEff;
	}

	public String getCodiceOperatoreRecEff() {
		return codiceOperatoreRecEff;
	}

	public void setCodiceOperatoreRecEff(String codiceOperatoreRecEff) {
		this.codiceOperatoreRecEff = codiceOperatoreRecEff;
	}

}
