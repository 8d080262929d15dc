package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable bean holding Long idProg, statoDa and statoA, String idRichiesta and note, a
 * primitive float credito and a Date dataNotificaRecipient, with unchecked setters.
 */
public class MnpStorRichDonVirtTc implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idProg;
	private String idRichiesta;
	private String note;
	private Long statoDa;
	private Long statoA;
	/**
	 * Primitive float, so it is never null and starts at 0.0f. It holds about seven significant
	 * digits; for example, 12345.67 is kept as 12345.669921875.
	 */
	private float credito;
	private Date dataNotificaRecipient;

	public MnpStorRichDonVirtTc() {
	}

	public Long getIdProg() {
		return this.idProg;
	}

	public void setIdProg(Long idProg) {
		this.idProg = idProg;
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Long getStatoDa() {
		return this.statoDa;
	}

	public void setStatoDa(Long statoDa) {
		this.statoDa = statoDa;
	}

	public Long getStatoA() {
		return this.statoA;
	}

	public void setStatoA(Long statoA) {
		this.statoA = statoA;
	}

	public float getCredito() {
		return this.credito;
	}

	public void setCredito(float credito) {
		this.credito = credito;
	}

	/**
	 * Returns the stored Date instance itself, so changes the caller makes to it show up in this
	 * bean too.
	 */
	public Date getDataNotificaRecipient() {
		return this.dataNotificaRecipient;
	}

	public void setDataNotificaRecipient(Date dataNotificaRecipient) {
		this.dataNotificaRecipient = dataNotificaRecipient;
	}

}
