/*
 * Serializable bean for one changed field of a bonifica: plain getters and setters with no
 * validation, so each value reads back exactly as it was set.
 */
package mnp.objects;

/**
 * Dettaglio di una bonifica: campo modificato (id_modifica) con il valore prima e dopo.
 */
public class DettaglioBonifiche implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id_bonifica, id_modifica and id_prog_bon are ints, so an id that was never set reads back as
	 * 0 rather than null.
	 */
	private int id_bonifica;
	private int id_modifica;
	private int id_prog_bon;
	/**
	 * Both values are held as Strings whatever the field they describe, and stay null until set.
	 */
	private String valore_campo_old;
	private String valore_campo_new;

	public int getId_bonifica() {
		return id_bonifica;
	}

	public void setId_bonifica(int id_bonifica) {
		this.id_bonifica = id_bonifica;
	}

	public int getId_modifica() {
		return id_modifica;
	}

	public void setId_modifica(int id_modifica) {
		this.id_modifica = id_modifica;
	}

	public int getId_prog_bon() {
		return id_prog_bon;
	}

	public void setId_prog_bon(int id_prog_bon) {
		this.id_prog_bon = id_prog_bon;
	}

	public String getValore_campo_old() {
		return valore_campo_old;
	}

	public void setValore_campo_old(String valore_campo_old) {
		this.valore_campo_old = valore_campo_old;
	}

	public String getValore_campo_new() {
		return valore_campo_new;
	}

	public void setValore_campo_new(String valore_campo_new) {
		this.valore_campo_new = valore_campo_new;
	}

}
