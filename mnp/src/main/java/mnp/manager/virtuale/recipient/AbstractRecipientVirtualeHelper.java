package mnp.manager.virtuale.recipient;

import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.objects.MNP_tipo_clienti;

/**
 * Regole che dipendono dal tipo cliente della richiesta Recipient Virtuale
 * (RecipientVirtualeHelperCO / BU), ottenute dal notificatore (getHelper()).
 */
public abstract class AbstractRecipientVirtualeHelper
{
    public AbstractRecipientVirtualeHelper()
    {
    }

    /**
     * Marca la richiesta con la classificazione del cliente.
     */
    public abstract void marcaRichiesta(MnpGestRichRecVirt richiestaRecipientVirt, MNP_tipo_clienti mnpTipoCliente);
}
