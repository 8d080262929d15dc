/*
 * Stores one history entry as plain properties that callers set and read. StoricoCess,
 * StoricoCessPorting, StoricoDonor, StoricoPorting and StoricoRecipient extend it without adding
 * fields, so every change here reaches all of them. The fields are private, so subclasses reach
 * them only through these accessors.
 */
package mnp.objects.dao;

/**
 * Riga dello storico di una richiesta: passaggio da stato_da a stato_a con il file che lo ha causato.
 * i_o vale 0 per un file in ingresso, 1 per uno in uscita.
 */
public class Storico implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int id_prog;
	private String id_richiesta;
	/**
	 * Both state fields are ints and default to 0 when never set, so an unset transition reads as
	 * 0 to 0.
	 */
	private int stato_da;
	private int stato_a;
	private String nome_file;
	private String tipo_file;
	/**
	 * The dates are kept as Strings, so no format is checked or converted here.
	 */
	private String data_lavorazione;
	private String data_i_o;
	private int i_o;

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

	public int getStato_da() {
		return stato_da;
	}

	public void setStato_da(int stato_da) {
		this.stato_da = stato_da;
	}

	public int getStato_a() {
		return stato_a;
	}

	public void setStato_a(int stato_a) {
		this.stato_a = stato_a;
	}

	public String getNome_file() {
		return nome_file;
	}

	public void setNome_file(String nome_file) {
		this.nome_file = nome_file;
	}

	public String getTipo_file() {
		return tipo_file;
	}

	public void setTipo_file(String tipo_file) {
		this.tipo_file = tipo_file;
	}

	public String getData_lavorazione() {
		return data_lavorazione;
	}

	public void setData_lavorazione(String data_lavorazione) {
		this.data_lavorazione = data_lavorazione;
	}

	public String getData_i_o() {
		return data_i_o;
	}

	public void setData_i_o(String data_i_o) {
		this.data_i_o = data_i_o;
	}

	public int getI_o() {
		return i_o;
	}

	public void setI_o(int i_o) {
		this.i_o = i_o;
	}

}
