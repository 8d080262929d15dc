/*
 * Mutable serializable bean holding six text fields for one operator registry row, with one getter
 * and setter pair per field and no validation or derived values.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

/**
 * Row of MNP_ANAGRAFICA_OPERATORI, the operator registry (id = ID_OPERATORE).
 */
public class MnpAnagraficaOperatori implements Serializable {

	/**
	 * Fixed stream version, so recompiling does not by itself make older serialized copies
	 * unreadable; a field added later reads back as null from them.
	 */
	private static final long serialVersionUID = 1L;

	private String idOperatore;
	private String tipoOperatore;
	private String gestoreAom;
	private String idAmministrativo;
	private String inizialeIdAmm;
	/**
	 * Kept as text, not boolean, so any string is accepted and callers must compare against the
	 * exact stored values, null included.
	 */
	private String attivo;

	/**
	 * Leaves every field null; callers fill the bean through the setters.
	 */
	public MnpAnagraficaOperatori() {
	}

	public String getIdOperatore() {
		return this.idOperatore;
	}

	public void setIdOperatore(String idOperatore) {
		this.idOperatore = idOperatore;
	}

	public String getTipoOperatore() {
		return this.tipoOperatore;
	}

	public void setTipoOperatore(String tipoOperatore) {
		this.tipoOperatore = tipoOperatore;
	}

	public String getGestoreAom() {
		return this.gestoreAom;
	}

	public void setGestoreAom(String gestoreAom) {
		this.gestoreAom = gestoreAom;
	}

	public String getIdAmministrativo() {
		return this.idAmministrativo;
	}

	public void setIdAmministrativo(String idAmministrativo) {
		this.idAmministrativo = idAmministrativo;
	}

	public String getInizialeIdAmm() {
		return this.inizialeIdAmm;
	}

	public void setInizialeIdAmm(String inizialeIdAmm) {
		this.inizialeIdAmm = inizialeIdAmm;
	}

	public String getAttivo() {
		return this.attivo;
	}

	public void setAttivo(String attivo) {
		this.attivo = attivo;
	}

}
