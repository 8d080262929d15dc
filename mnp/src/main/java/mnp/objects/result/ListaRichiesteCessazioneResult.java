/*
 * Wraps an array of RichiestaCessazione under the accessor spelling listaRchieste, with paging
 * read from the PageInfo inherited from ResultObject.
 */
package mnp.objects.result;

import mnp.objects.dao.RichiestaCessazione;

/**
 * Una pagina di richieste di cessazione.
 */
public class ListaRichiesteCessazioneResult extends ResultObject {

	private static final long serialVersionUID = 1L;

	private RichiestaCessazione[] listaRchieste;

	public RichiestaCessazione[] getListaRchieste() {
		return listaRchieste;
	}

	public void setListaRchieste(RichiestaCessazione[] listaRchieste) {
		this.listaRchieste = listaRchieste;
	}

}
