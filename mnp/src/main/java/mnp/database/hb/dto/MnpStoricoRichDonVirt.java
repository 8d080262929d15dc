package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable bean with a Long idProg, String idRichiesta, Long statoDa and statoA, a note and
 * dataricezionerichiesta, all nullable and unchecked.
 */
public class MnpStoricoRichDonVirt implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idProg;
	private String idRichiesta;
	/**
	 * statoDa and statoA are independent boxed Longs; nothing here requires them to differ or both
	 * to be set.
	 */
	private Long statoDa;
	private Long statoA;
	private String note;
	private Date dataricezionerichiesta;

	public MnpStoricoRichDonVirt() {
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

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * Hands out the same Date object that was stored, so mutating it alters this bean's value as
	 * well.
	 */
	public Date getDataricezionerichiesta() {
		return this.dataricezionerichiesta;
	}

	public void setDataricezionerichiesta(Date dataricezionerichiesta) {
		this.dataricezionerichiesta = dataricezionerichiesta;
	}

}
