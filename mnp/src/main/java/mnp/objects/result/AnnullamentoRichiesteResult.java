package mnp.objects.result;

import mnp.objects.InfoAnnullamentoRichieste;

/**
 * Lista delle richieste da annullare o annullate da GUI.
 */
public class AnnullamentoRichiesteResult extends ResultObject {

	private static final long serialVersionUID = 1L;

	private InfoAnnullamentoRichieste[] richieste;

	public InfoAnnullamentoRichieste[] getRichieste() {
		return richieste;
	}

	public void setRichieste(InfoAnnullamentoRichieste[] richieste) {
		this.richieste = richieste;
	}

}
