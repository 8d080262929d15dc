/*
 * Base notifier for the ESP process. Threshold receipts and amount unblocks report a state code
 * for the TC request's id to the CCRM web-coop controller, and recipient shipment sends MSP event
 * 3 for the parent request. Anomalous-credit events throw UnsupportedOperationException and the
 * donor shipment sends nothing; subclasses add their own notices around these by calling super.
 */
package mnp.manager.virtuale.donor.tc;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.msp.MSPCoopController;

public abstract class ESPDonorVirtualeNotifierTC implements
		DonorVirtualeNotifierTCIF {
	/**
	 * Set once by the constructor and read by every notice here and in the subclasses.
	 */
	protected RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO;
	
	public ESPDonorVirtualeNotifierTC(RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO) {
		this.richiestaDonorVirtualeTcBO = richiestaDonorVirtualeTcBO;
	}

	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException("Operazione non supportata per il processo Donor Virtuale ESP");
	}

	public void notificaRicezioneSbloccoImporto() throws Exception {

		// Notifica CCRM
		CCRMWEBCOOPController ccrmwebCoopController = CCRMWEBCOOPController.getInstance();
		ccrmwebCoopController.notificaVariazioneStatoCCRM(120, richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), null);
	}

	public void notificaRicezioneTCCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException("Operazione non supportata per il processo Donor Virtuale ESP");
	}

	public void notificaRicezioneTCImportoMaggioreUgualeSoglia() throws Exception {
		
		// Notifica CCRM
		CCRMWEBCOOPController ccrmwebCoopController = CCRMWEBCOOPController.getInstance();
		// Sent only for an at-or-above-threshold receipt; below-threshold receipts and amount
		// unblocks both send 120.
		ccrmwebCoopController.notificaVariazioneStatoCCRM(119, richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), null);
	}

	public void notificaRicezioneTCImportoMinoreSoglia() throws Exception {
		
		// Notifica CCRM
		CCRMWEBCOOPController ccrmwebCoopController = CCRMWEBCOOPController.getInstance();
		ccrmwebCoopController.notificaVariazioneStatoCCRM(120, richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), null);
	}

	public void notificaSpedizioneTCRecipient() throws Exception {
		
		// Notifica MSP
		MSPCoopController mspController = MSPCoopController.getInstance();
		mspController.notifySingleEvent(3, richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(), null);
	}

	public void notificaSpedizioneTCDonorVirtuale() throws Exception {
		// PER ESP NON C'E' NESSUNA NOTIFICA
	}
}
