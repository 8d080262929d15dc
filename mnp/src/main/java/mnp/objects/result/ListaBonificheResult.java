/*
 * Pairs an array of InfoBonificheRichiesta with an esito string; the array is shared by reference
 * and is null if never set, so callers should not assume an empty array.
 */
package mnp.objects.result;

import mnp.objects.InfoBonificheRichiesta;

/**
 * Lista delle bonifiche di una richiesta con l'esito della ricerca.
 */
public class ListaBonificheResult extends ResultObject {

	private static final long serialVersionUID = 1L;

	private InfoBonificheRichiesta[] listaRichieste;
	private String esito;

	public InfoBonificheRichiesta[] getListaRichieste() {
		return listaRichieste;
	}

	public void setListaRichieste(InfoBonificheRichiesta[] listaRichieste) {
		this.listaRichieste = listaRichieste;
	}

	public String getEsito() {
		return esito;
	}

	public void setEsito(String esito) {
		this.esito = esito;
	}

}
