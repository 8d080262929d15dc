/*
 * Serializable bean for one history entry: it stores idProg, idRichiesta, statoDa, statoA, a
 * nomeFile, an IO value and dataTransizione, with a getter and setter for each and no logic.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;

public class HzStoricoRichCessOlo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IO_INPUT (0) and IO_OUTPUT (1) are the values meant for the IO field. new Long always
	 * creates a fresh object, so Long.valueOf(0) == IO_INPUT is false: always compare with equals.
	 */
	public static final Long IO_INPUT = new Long(0);
	public static final Long IO_OUTPUT = new Long(1);

	private Long idProg;
	private Long idRichiesta;
	private Long statoDa;
	private Long statoA;
	private String nomeFile;
	/**
	 * The field is named IO in capitals, so its accessors are getIO and setIO; a null here matches
	 * neither IO constant.
	 */
	private Long IO;
	private Date dataTransizione;

	public HzStoricoRichCessOlo() {
	}

	public Long getIdProg() {
		return this.idProg;
	}

	public void setIdProg(Long idProg) {
		this.idProg = idProg;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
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

	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public Long getIO() {
		return this.IO;
	}

	public void setIO(Long IO) {
		this.IO = IO;
	}

	public Date getDataTransizione() {
		return this.dataTransizione;
	}

	public void setDataTransizione(Date dataTransizione) {
		this.dataTransizione = dataTransizione;
	}

}
