/*
 * Wraps an array of RichiestaRecipient, stored by reference under the spelling listaRchieste, with
 * paging from the inherited PageInfo.
 */
package mnp.objects.result;

import mnp.objects.dao.RichiestaRecipient;

/**
 * Una pagina di richieste recipient.
 */
public class ListaRichiesteRecipientResult extends ResultObject {

	private static final long serialVersionUID = 1L;

	private RichiestaRecipient[] listaRchieste;

	public RichiestaRecipient[] getListaRchieste() {
		return listaRchieste;
	}

	public void setListaRchieste(RichiestaRecipient[] listaRchieste) {
		this.listaRchieste = listaRchieste;
	}

}
