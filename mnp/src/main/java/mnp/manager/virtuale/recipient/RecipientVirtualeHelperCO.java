/*
 * Stamps a request as corporate ("CO") and resets every classification field that
 * RecipientVirtualeHelperBU fills from MNP_tipo_clienti.
 */
package mnp.manager.virtuale.recipient;

import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.objects.MNP_tipo_clienti;

public class RecipientVirtualeHelperCO extends AbstractRecipientVirtualeHelper
{
    public RecipientVirtualeHelperCO()
    {
        super();
    }
    

    /**
     * The MNP_tipo_clienti argument is never read, so null is accepted. The two numeric fields
     * become 0 rather than null.
     */
    public void marcaRichiesta(MnpGestRichRecVirt richiestaRecipientVirt, MNP_tipo_clienti mnp_tipo_clienti)
    {
        richiestaRecipientVirt.setTipoCliente("CO");

        richiestaRecipientVirt.setNomeOt(null);
        richiestaRecipientVirt.setAbbonatoPrepagato(null);

        richiestaRecipientVirt.setSistComp(null);

        richiestaRecipientVirt.setTipoPortingOut(new Long(0));
        richiestaRecipientVirt.setMarcaggio(null);
        richiestaRecipientVirt.setUtenzaDual(null);
        richiestaRecipientVirt.setIpotesiRifiuto(new Long(0));
        richiestaRecipientVirt.setSottomarcaggio(null);
    }

}
