/*
 * Holds the result of one change to a request, pairing each editable value with its earlier value
 * in a matching _old field. All values are strings, including the dates, and only daInviare is
 * numeric. The class neither parses nor compares them, so the caller decides whether a value
 * changed by comparing each pair.
 */
package mnp.objects.result;

/**
 * Esito di una modifica (o blocco/sblocco) di richiesta da GUI, con i valori vecchi e nuovi.
 */
public class ModificaRichiesteResult extends ResultObject {

	/**
	 * Fixed serialization version; changing it breaks deserialization of earlier instances.
	 */
	private static final long serialVersionUID = 1L;

	private String id_richiesta;
	private String tipo_processo;
	private String stato;
	private String esito;
	/**
	 * Under JavaBeans naming rules, getTT and setTT expose a property named TT rather than tT,
	 * which matters to anything that binds by property name.
	 */
	private String TT;
	/**
	 * Text in whatever format was set, separate from the date pairs below.
	 */
	private String data_sblocco;
	/**
	 * The only int field: an unset value reads as 0, which cannot be told apart from an explicit
	 * 0.
	 */
	private int daInviare;
	/**
	 * From here on, each value is followed by its _old counterpart. The setters are independent,
	 * so setting a new value does not move the previous one into _old, and the caller must fill
	 * both.
	 */
	private String cod_analogico_digit;
	private String cod_analogico_digit_old;
	private String cod_pre_post;
	private String cod_pre_post_old;
	private String sist_comp;
	private String sist_comp_old;
	/**
	 * Three date pairs kept as strings, so comparing old and new means comparing text, and equal
	 * dates in different formats would look different.
	 */
	private String data_cut_over_calc;
	private String data_cut_over_calc_old;
	private String data_cut_over;
	private String data_cut_over_old;
	private String data_val_max;
	private String data_val_max_old;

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

	public String getStato() {
		return stato;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

	public String getEsito() {
		return esito;
	}

	public void setEsito(String esito) {
		this.esito = esito;
	}

	public String getTT() {
		return TT;
	}

	public void setTT(String TT) {
		this.TT = TT;
	}

	public String getData_sblocco() {
		return data_sblocco;
	}

	public void setData_sblocco(String data_sblocco) {
		this.data_sblocco = data_sblocco;
	}

	public int getDaInviare() {
		return daInviare;
	}

	public void setDaInviare(int daInviare) {
		this.daInviare = daInviare;
	}

	public String getCod_analogico_digit() {
		return cod_analogico_digit;
	}

	public void setCod_analogico_digit(String cod_analogico_digit) {
		this.cod_analogico_digit = cod_analogico_digit;
	}

	public String getCod_analogico_digit_old() {
		return cod_analogico_digit_old;
	}

	public void setCod_analogico_digit_old(String cod_analogico_digit_old) {
		this.cod_analogico_digit_old = cod_analogico_digit_old;
	}

	public String getCod_pre_post() {
		return cod_pre_post;
	}

	public void setCod_pre_post(String cod_pre_post) {
		this.cod_pre_post = cod_pre_post;
	}

	public String getCod_pre_post_old() {
		return cod_pre_post_old;
	}

	public void setCod_pre_post_old(String cod_pre_post_old) {
		this.cod_pre_post_old = cod_pre_post_old;
	}

	public String getSist_comp() {
		return sist_comp;
	}

	public void setSist_comp(String sist_comp) {
		this.sist_comp = sist_comp;
	}

	public String getSist_comp_old() {
		return sist_comp_old;
	}

	public void setSist_comp_old(String sist_comp_old) {
		this.sist_comp_old = sist_comp_old;
	}

	public String getData_cut_over_calc() {
		return data_cut_over_calc;
	}

	public void setData_cut_over_calc(String data_cut_over_calc) {
		this.data_cut_over_calc = data_cut_over_calc;
	}

	public String getData_cut_over_calc_old() {
		return data_cut_over_calc_old;
	}

	public void setData_cut_over_calc_old(String data_cut_over_calc_old) {
		this.data_cut_over_calc_old = data_cut_over_calc_old;
	}

	public String getData_cut_over() {
		return data_cut_over;
	}

	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}

	public String getData_cut_over_old() {
		return data_cut_over_old;
	}

	public void setData_cut_over_old(String data_cut_over_old) {
		this.data_cut_over_old = data_cut_over_old;
	}

	public String getData_val_max() {
		return data_val_max;
	}

	public void setData_val_max(String data_val_max) {
		this.data_val_max = data_val_max;
	}

	public String getData_val_max_old() {
		return data_val_max_old;
	}

	public void setData_val_max_old(String data_val_max_old) {
		this.data_val_max_old = data_val_max_old;
	}

}
