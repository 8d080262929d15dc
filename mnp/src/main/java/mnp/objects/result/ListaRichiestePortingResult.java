/*
 * Wraps an array of RichiestaPorting; unlike its sibling results, the accessors here are spelled
 * listaRichieste, and paging comes from the inherited PageInfo.
 */
package mnp.objects.result;

import mnp.objects.dao.RichiestaPorting;

/**
 * Una pagina di richieste di porting (terze parti).
 */
public class ListaRichiestePortingResult extends ResultObject {

	private static final long serialVersionUID = 1L;

	private RichiestaPorting[] listaRichieste;

	public RichiestaPorting[] getListaRichieste() {
		return listaRichieste;
	}

	public void setListaRichieste(RichiestaPorting[] listaRichieste) {
		this.listaRichieste = listaRichieste;
	}

}
