/*
 * Wraps an array of RichiestaCessPorting; the accessors keep the field's spelling listaRchieste,
 * and the page position comes from the inherited PageInfo.
 */
package mnp.objects.result;

import mnp.objects.dao.RichiestaCessPorting;

/**
 * Una pagina di richieste di cessazione per portabilita'.
 */
public class ListaRichiesteCessPortingResult extends ResultObject {

	private static final long serialVersionUID = 1L;

	private RichiestaCessPorting[] listaRchieste;

	public RichiestaCessPorting[] getListaRchieste() {
		return listaRchieste;
	}

	public void setListaRchieste(RichiestaCessPorting[] listaRchieste) {
		this.listaRchieste = listaRchieste;
	}

}
