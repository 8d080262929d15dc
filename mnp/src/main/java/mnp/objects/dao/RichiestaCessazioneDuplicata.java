/*
 * Holds one request record as a mutable bean extending Richiesta, with a numeric progressive id
 * and a file name next to the request identifiers and cut-over date. Unlike the other request
 * beans here, its fields are upper-case and it has no date conversion. DATA_CUT_OVER stays a raw
 * string. Values pass through setters and getters unchanged.
 */
package mnp.objects.dao;

public class RichiestaCessazioneDuplicata extends Richiesta {
	/**
	 * Used by Java serialization to match class and stream; a new value makes older serialized
	 * data unreadable.
	 */
	private static final long serialVersionUID = 1;
	/**
	 * Primitive int, so it reads 0 until setID_PROG is called.
	 */
	private int ID_PROG;
	private String ID_RICHIESTA;
	private String NOME_FILE;
	private String MSISDN;
	private String CODICE_OPERATORE_RECIPIENT;
	private String CODICE_RICHIESTA_RECIPIENT;
	/**
	 * Never parsed in this class, so any layout given to the setter is kept as is.
	 */
	private String DATA_CUT_OVER;
	/**
	 * The only camel-case field; its accessors follow that name, not the upper-case pattern of the
	 * rest.
	 */
	private String codiceOperatoreRecEff;

	public RichiestaCessazioneDuplicata() {
		super();
	}

	public int getID_PROG() {
		return this.ID_PROG;
	}

	public void setID_PROG(int id_prog) {
		this.ID_PROG = id_prog;
	}

	public void setID_RICHIESTA(String id_richiesta) {
		this.ID_RICHIESTA = id_richiesta;
	}

	public String getID_RICHIESTA() {
		return this.ID_RICHIESTA;
	}

	public void setNOME_FILE(String nome_file) {
		this.NOME_FILE = nome_file;
	}

	public String getNOME_FILE() {
		return this.NOME_FILE;
	}

	public void setMSISDN(String msisdn) {
		this.MSISDN = msisdn;
	}

	public String getMSISDN() {
		return this.MSISDN;
	}

	public void setCODICE_OPERATORE_RECIPIENT(
			String codice_operatore_recipient) {
		this.CODICE_OPERATORE_RECIPIENT = codice_operatore_recipient;
	}

	public String getCODICE_OPERATORE_RECIPIENT() {
		return this.CODICE_OPERATORE_RECIPIENT;
	}

	public void setCODICE_RICHIESTA_RECIPIENT(
			String codice_richiesta_recipient) {
		this.CODICE_RICHIESTA_RECIPIENT = codice_richiesta_recipient;
	}

	public String getCODICE_RICHIESTA_RECIPIENT() {
		return this.CODICE_RICHIESTA_RECIPIENT;
	}

	public void setDATA_CUT_OVER(String data_cut_over) {
		this.DATA_CUT_OVER = data_cut_over;
	}

	public String getDATA_CUT_OVER() {
		return this.DATA_CUT_OVER;
	}

	public String getCodiceOperatoreRecEff() {
		return this.codiceOperatoreRecEff;
	}

	public void setCodiceOperatoreRecEff(String codiceOperatoreRecEff) {
		this.codiceOperatoreRecEff = codiceOperatoreRecEff;
	}
}
