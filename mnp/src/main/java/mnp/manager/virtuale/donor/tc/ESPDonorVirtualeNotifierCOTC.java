/*
 * Consumer-line variant of the ESP notifier that layers direct CCRM notices, a consumer-system
 * queue entry and, for PPBU requests, BIT events around the parent's CCRM web-coop and MSP
 * notices. Each step runs in order and an exception stops the rest, so steps already done are not
 * undone. Unblock and below-threshold receipts share one path, and both shipment events share
 * another.
 */
package mnp.manager.virtuale.donor.tc;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;

public class ESPDonorVirtualeNotifierCOTC extends ESPDonorVirtualeNotifierTC {

	public ESPDonorVirtualeNotifierCOTC(RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO) {
		super(richiestaDonorVirtualeTcBO);
	}

	@Override
	public void notificaRicezioneSbloccoImporto() throws Exception {
		RichiestaDonorVirtualeBO donorVirtualeBO = richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO();

		// Notifica CCRM
		CCRMController ccrmController = CCRMController.getInstance();
		// CCRM gets 31 for unblock and below-threshold receipts, and 30 for at-or-above-threshold
		// ones.
		ccrmController.notificaVariazioneStatoCCRM(31, richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), null);

		// Notifica SISTEMA CONSUMER
		SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(donorVirtualeBO.getDTO().getSistemaMittente());
		if (sc == null) throw new Exception("Sistema mittente non previsto: "+donorVirtualeBO.getDTO().getSistemaMittente());
		
		// Queues entry 5 for the parent request's id on that system's outbound queue, then hands
		// over to the parent's CCRM web-coop notice.
		sc.inserisciCodaOut(donorVirtualeBO.getDTO().getIdRichiesta(), 5);
		
		super.notificaRicezioneSbloccoImporto();
	}

	@Override
	public void notificaRicezioneTCImportoMaggioreUgualeSoglia() throws Exception {

		// Notifica CCRM
		CCRMController ccrmController = CCRMController.getInstance();
		ccrmController.notificaVariazioneStatoCCRM(30, richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), null);

		// The parent's CCRM web-coop notice runs before the BIT event, so BIT event 16 is sent
		// only if that notice succeeds.
		super.notificaRicezioneTCImportoMaggioreUgualeSoglia();

		if (richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().isPPBU()) {
			
			// Notifica BIT
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(16, richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(), null);
		}
	}

	@Override
	public void notificaRicezioneTCImportoMinoreSoglia() throws Exception {
		RichiestaDonorVirtualeBO donorVirtualeBO = richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO();

		// Notifica CCRM
		CCRMController ccrmController = CCRMController.getInstance();
		ccrmController.notificaVariazioneStatoCCRM(31, richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), null);
		
		// Notifica SISTEMA CONSUMER
		SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(donorVirtualeBO.getDTO().getSistemaMittente());
		if (sc == null) throw new Exception("Sistema mittente non previsto: "+donorVirtualeBO.getDTO().getSistemaMittente());
		
		sc.inserisciCodaOut(donorVirtualeBO.getDTO().getIdRichiesta(), 5);

		super.notificaRicezioneTCImportoMinoreSoglia();
	}

	@Override
	public void notificaSpedizioneTCRecipient() throws Exception {
		// MSP event 3 from the parent goes out first; BIT event 17 follows only for PPBU requests.
		super.notificaSpedizioneTCRecipient();

		if (richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().isPPBU()) {

			// Notifica BIT
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(17, richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(), null);
		}
	}

	@Override
	public void notificaSpedizioneTCDonorVirtuale() throws Exception {
		// Same path as the recipient shipment: the parent's recipient notice, then BIT 17 for
		// PPBU.
		super.notificaSpedizioneTCRecipient();

		if (richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().isPPBU()) {

			// Notifica BIT
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(17, richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(), null);
		}
	}
}
