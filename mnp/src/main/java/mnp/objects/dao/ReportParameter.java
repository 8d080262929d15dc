/*
 * Serializable description of one report parameter as picked from the GUI: its id, the id of the
 * report it belongs to, and its name, type, label text and description.
 */
package mnp.objects.dao;

/**
 * Parametro di un report selezionabile da GUI.
 */
public class ReportParameter implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int param_id;
	/**
	 * The parameter is linked to its report by id only. The class holds no reference to a report
	 * object and checks no match.
	 */
	private int report_id;
	private String nome_parametro;
	/**
	 * The type is free text, and nothing in this class limits or parses it.
	 */
	private String tipo;
	private String label_info;
	private String descrizione;

	public int getParam_id() {
		return param_id;
	}

	public void setParam_id(int param_id) {
		this.param_id = param_id;
	}

	public int getReport_id() {
		return report_id;
	}

	public void setReport_id(int report_id) {
		this.report_id = report_id;
	}

	public String getNome_parametro() {
		return nome_parametro;
	}

	public void setNome_parametro(String nome_parametro) {
		this.nome_parametro = nome_parametro;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getLabel_info() {
		return label_info;
	}

	public void setLabel_info(String label_info) {
		this.label_info = label_info;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

}
