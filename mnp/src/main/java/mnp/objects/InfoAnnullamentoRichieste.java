/*
 * Carries the identifying data of one request (id, process type, MSISDN, client type, operators)
 * next to the outcome fields (warning, esito, tt, data_annullamento). It has only plain getters
 * and setters, with no validation and no derived values.
 */
package mnp.objects;

import java.util.Date;

/**
 * Una riga della lista delle richieste da annullare da GUI, con l'esito dell'annullamento.
 */
public class InfoAnnullamentoRichieste implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String id_richiesta;
	private String tipo_processo;
	/**
	 * stato_da and stato_da_descr are separate fields set independently. Nothing here keeps the
	 * int and its description in step, and an unset stato_da reads 0.
	 */
	private int stato_da;
	private String stato_da_descr;
	private String msisdn;
	private String tipo_cliente;
	/**
	 * The donor, recipient and internal operator codes are free text, and nothing here ties them
	 * to each other.
	 */
	private String codiceOperatoreDonor;
	private String codiceOperatoreRecipient;
	private String operatoreInterno;
	/**
	 * warning and esito are independent Strings, and both stay null until set.
	 */
	private String warning;
	private String esito;
	private String tt;
	/**
	 * The setter and getter share the same mutable Date object, so changing that Date after
	 * calling setData_annullamento also changes this row.
	 */
	private Date data_annullamento;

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

	public int getStato_da() {
		return stato_da;
	}

	public void setStato_da(int stato_da) {
		this.stato_da = stato_da;
	}

	public String getStato_da_descr() {
		return stato_da_descr;
	}

	public void setStato_da_descr(String stato_da_descr) {
		this.stato_da_descr = stato_da_descr;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getTipo_cliente() {
		return tipo_cliente;
	}

	public void setTipo_cliente(String tipo_cliente) {
		this.tipo_cliente = tipo_cliente;
	}

	public String getCodiceOperatoreDonor() {
		return codiceOperatoreDonor;
	}

	public void setCodiceOperatoreDonor(String codiceOperatoreDonor) {
		this.codiceOperatoreDonor = codiceOperatoreDonor;
	}

	public String getCodiceOperatoreRecipient() {
		return codiceOperatoreRecipient;
	}

	public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}

	public String getOperatoreInterno() {
		return operatoreInterno;
	}

	public void setOperatoreInterno(String operatoreInterno) {
		this.operatoreInterno = operatoreInterno;
	}

	public String getWarning() {
		return warning;
	}

	public void setWarning(String warning) {
		this.warning = warning;
	}

	public String getEsito() {
		return esito;
	}

	public void setEsito(String esito) {
		this.esito = esito;
	}

	public String getTt() {
		return tt;
	}

	public void setTt(String tt) {
		this.tt = tt;
	}

	public Date getData_annullamento() {
		return data_annullamento;
	}

	public void setData_annullamento(Date data_annullamento) {
		this.data_annullamento = data_annullamento;
	}

}
