/*
 * Business-line variant of the ESP notifier. For threshold and unblock receipts it first reports a
 * state change to BIT, then runs the parent's CCRM web-coop notice, so a BIT failure stops the
 * CCRM notice. Both shipment events send the parent's recipient MSP event, and anomalous-credit
 * events are rejected.
 */
package mnp.manager.virtuale.donor.tc;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.systemcontroller.bit.BITController;

public class ESPDonorVirtualeNotifierBUTC extends ESPDonorVirtualeNotifierTC {

	public ESPDonorVirtualeNotifierBUTC(RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO) {
		super(richiestaDonorVirtualeTcBO);
	}

	@Override
	public void notificaRicezioneSbloccoImporto() throws Exception {
		
		// Notifica BIT
		BITController bitController = BITController.getInstance();
		// BIT gets 12 here and for a below-threshold receipt, and 13 for an at-or-above-threshold
		// receipt; the id comes from the TC BO's own DTO.
		bitController.notificaVariazioneStato(
				richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(),
				12);

		super.notificaRicezioneSbloccoImporto();
	}

	@Override
	public void notificaRicezioneTCImportoMaggioreUgualeSoglia() throws Exception {
		
		// Notifica BIT
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(
				richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(),
				13);

		super.notificaRicezioneTCImportoMaggioreUgualeSoglia();
	}

	@Override
	public void notificaRicezioneTCImportoMinoreSoglia() throws Exception {
		
		// Notifica BIT
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(
				richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(),
				12);

		super.notificaRicezioneTCImportoMinoreSoglia();
	}

	@Override
	public void notificaSpedizioneTCRecipient() throws Exception {
		super.notificaSpedizioneTCRecipient();
	}

	@Override
	public void notificaSpedizioneTCDonorVirtuale() throws Exception {
		// Uses the parent's recipient notice, not its donor one, so MSP event 3 is sent here too.
		super.notificaSpedizioneTCRecipient();
	}
	
	@Override
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {

		// The parent throws UnsupportedOperationException, so this fails as well.
		super.notificaRicezioneSbloccoCreditoAnomalo();
	}

	@Override
	public void notificaRicezioneTCCreditoAnomalo() throws Exception {
		
		throw new UnsupportedOperationException("Operazione non supportata per utenze business");
	}
}
