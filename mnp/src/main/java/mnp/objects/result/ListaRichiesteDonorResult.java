package mnp.objects.result;

import mnp.objects.dao.RichiestaDonorGui;

/**
 * Incapsula tutte le informazioni relative alla lista delle richieste in fase donor.
 *
 */
public class ListaRichiesteDonorResult extends ResultObject {
	
	private static final long serialVersionUID = 1L;

	private RichiestaDonorGui[] listaRichiesteDonor;
	
	
	public void setListaRichieste(RichiestaDonorGui[] listaRichieste) {
		listaRichiesteDonor = listaRichieste;
	}
	
	/**
	 * Returns the array passed to setListaRichieste, the same reference, or null before any call.
	 */
	public RichiestaDonorGui[] getListaRchieste() {
		return listaRichiesteDonor;
	}
	
}
