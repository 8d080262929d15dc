/*
 * Stamps a request as business ("BU") and copies its classification fields from the
 * MNP_tipo_clienti record. It is the counterpart of RecipientVirtualeHelperCO, which clears the
 * same fields.
 */
package mnp.manager.virtuale.recipient;

import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.objects.MNP_tipo_clienti;

public class RecipientVirtualeHelperBU extends AbstractRecipientVirtualeHelper
{
    public RecipientVirtualeHelperBU()
    {
        super();
    }


    public void marcaRichiesta(MnpGestRichRecVirt richiestaRecipientVirt, MNP_tipo_clienti mnpTipoCliente)
    {
        richiestaRecipientVirt.setTipoCliente("BU");
        richiestaRecipientVirt.setNomeOt(mnpTipoCliente.getOt());
        richiestaRecipientVirt.setAbbonatoPrepagato(mnpTipoCliente.getTipo_utenza());

        richiestaRecipientVirt.setSistComp(mnpTipoCliente.getSist_comp());

        // The two numeric fields are boxed into Long from the record's values. mnpTipoCliente must
        // be non-null because every field is read from it.
        richiestaRecipientVirt.setTipoPortingOut(new Long(mnpTipoCliente.getTipo_porting_out())); 
        richiestaRecipientVirt.setMarcaggio(mnpTipoCliente.getMarcaggio());
        richiestaRecipientVirt.setUtenzaDual(mnpTipoCliente.getUtenza_dual());
        richiestaRecipientVirt.setIpotesiRifiuto(new Long(mnpTipoCliente.getIpotesi_rifiuto()));
        richiestaRecipientVirt.setSottomarcaggio(mnpTipoCliente.getSottomarcaggio());
    }
}
