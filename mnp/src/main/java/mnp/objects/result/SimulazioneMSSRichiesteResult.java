/*
 * Holds one tipoProcesso string and an InfoSimulazioneRichieste array; no accessor copies or
 * validates anything.
 */
package mnp.objects.result;

import mnp.objects.InfoSimulazioneRichieste;

/**
 * Richieste per cui simulare un esito MSS, per il tipo processo scelto.
 */
public class SimulazioneMSSRichiesteResult extends ResultObject {

	private static final long serialVersionUID = 1L;

	private String tipoProcesso;
	/**
	 * Null until setRichieste is called; the getter returns the caller's own array, so edits to it
	 * show through this result.
	 */
	private InfoSimulazioneRichieste[] richieste;

	public String getTipoProcesso() {
		return tipoProcesso;
	}

	public void setTipoProcesso(String tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}

	public InfoSimulazioneRichieste[] getRichieste() {
		return richieste;
	}

	public void setRichieste(InfoSimulazioneRichieste[] richieste) {
		this.richieste = richieste;
	}

}
