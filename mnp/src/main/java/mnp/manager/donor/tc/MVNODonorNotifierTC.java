/*
 * Credit-transfer notifier for internal MVNO donors. For three shipment events it sends
 * MvnoController event 20 with ESITO "0" before the superclass handling. The two POP operations
 * are refused, and the other events just delegate.
 */
package mnp.manager.donor.tc;

import java.util.Hashtable;

import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.systemcontroller.mvno.MvnoController;

public class MVNODonorNotifierTC extends AbstractDonorNotifierTC {

	public MVNODonorNotifierTC(RichiestaDonorTcBO tcBo) {
		super(tcBo);
	}

	@Override
	public void notificaAcquisizionePOP() throws Exception {
		// POP acquisition does not apply to MVNO donors, so callers get an
		// UnsupportedOperationException.
		throw new UnsupportedOperationException("Operazione non suportata!");
	}

	@Override
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		super.notificaRicezioneSbloccoCreditoAnomalo();
	}

	@Override
	public void notificaRicezioneSbloccoImporto() throws Exception {
		super.notificaRicezioneSbloccoImporto();
	}

	@Override
	public void notificaRicezioneTCDonatingPRP() throws Exception {
		super.notificaRicezioneTCDonatingPRP();
	}

	@Override
	public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
		MvnoController controller = MvnoController.getInstance();
		// A new table holding only ESITO "0" is built for each call. If the MVNO notice throws,
		// the superclass step does not run.
		Hashtable params = new Hashtable();
		params.put("ESITO", "0");
		controller.notifySingleEvent(20, tcBo.richiestaDonorBO, params);
		super.notificaSpedizioneSbloccoCreditoAnomalo();
	}

	@Override
	public void notificaSpedizioneSbloccoImporto() throws Exception {
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO", "0");
		controller.notifySingleEvent(20, tcBo.richiestaDonorBO, params);
		super.notificaSpedizioneSbloccoImporto();
	}

	@Override
	public void notificaSpedizioneTCRecipientCreditoAnomalo() throws Exception {
		super.notificaSpedizioneTCRecipientCreditoAnomalo();
	}

	@Override
	public void notificaSpedizioneTCRecipientMaggioreUgualeSoglia()
			throws Exception {
		super.notificaSpedizioneTCRecipientMaggioreUgualeSoglia();
	}

	@Override
	public void notificaSpedizioneTCRecipientMinoreSoglia() throws Exception {
		// Only the below-threshold recipient shipment notifies the MVNO system; the
		// anomalous-credit and at-or-above-threshold variants only delegate.
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO", "0");
		controller.notifySingleEvent(20, tcBo.richiestaDonorBO, params);
		super.notificaSpedizioneTCRecipientMinoreSoglia();
	}

	@Override
	public void notificaSpedizioneTCRecipientPOP() throws Exception {
		// POP shipment to the recipient is not supported for MVNO donors and always throws.
		throw new UnsupportedOperationException("Operazione non suportata!");
	}
}
