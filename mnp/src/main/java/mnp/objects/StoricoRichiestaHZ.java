package mnp.objects;

/**
 * Riga dello storico di una richiesta Home Zone. io vale 0 per un file in ingresso, 1 per uno in uscita.
 */
public class StoricoRichiestaHZ implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Long idRichiesta;
	private int statoDa;
	private int statoA;
	private String nomeFile;
	private int io;

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public int getStatoDa() {
		return statoDa;
	}

	public void setStatoDa(int statoDa) {
		this.statoDa = statoDa;
	}

	public int getStatoA() {
		return statoA;
	}

	public void setStatoA(int statoA) {
		this.statoA = statoA;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public int getIo() {
		return io;
	}

	public void setIo(int io) {
		this.io = io;
	}

}
