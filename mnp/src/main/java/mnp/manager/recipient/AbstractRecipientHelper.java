package mnp.manager.recipient;

import mnp.exception.RequestIncompatibleException;
import mnp.objects.dao.RichiestaRecipient;

/**
 * Regole che dipendono dal tipo cliente della richiesta Recipient (RecipientHelperCO / BU),
 * ottenute dal notificatore (AbstractRecipientNotifier.getHelper()).
 */
public abstract class AbstractRecipientHelper {

	/**
	 * Stato da cui la richiesta puo' passare in Sospesa, 0 se il passaggio non e' possibile.
	 */
	public abstract int checkTransitionSospesa(RichiestaRecipient richiestaRecipient) throws RequestIncompatibleException;
}
