/*
 * Sends the outbound notices for a donor-virtual credit transfer request held in the wrapped
 * RichiestaDonorVirtualeTcBO. The two unblock events and the recipient shipment each report the
 * request id to DbcGo, and the recipient shipment first raises MVNO event 20. Every other event is
 * a no-op, so a caller may invoke any interface method without a check.
 */
package mnp.manager.virtuale.donor.tc;

import java.util.Hashtable;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.systemcontroller.mvno.MvnoController;

public class AbstractDonorVirtualeNotifierTC implements
		DonorVirtualeNotifierTCIF {
	/**
	 * Request the notices are built from; each notice reads the id from its inner
	 * RichiestaDonorVirtualeBO's DTO, so that inner BO must be set.
	 */
	protected RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO;
	
	public AbstractDonorVirtualeNotifierTC(RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO) {
		this.richiestaDonorVirtualeTcBO = richiestaDonorVirtualeTcBO;
	}

	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		
		// Notifica DBCGO
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirtTC(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO().getIdRichiesta());
	}

	public void notificaRicezioneSbloccoImporto() throws Exception {

		// Notifica DBCGO
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirtTC(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO().getIdRichiesta());
	}

	public void notificaRicezioneTCCreditoAnomalo() throws Exception {
	}

	public void notificaRicezioneTCImportoMaggioreUgualeSoglia() throws Exception {
	}

	public void notificaRicezioneTCImportoMinoreSoglia() throws Exception {
	}

	public void notificaSpedizioneTCRecipient() throws Exception {
	      // Notifica MVNO
        Hashtable param = new java.util.Hashtable();
        param.put("ESITO", "0");
        // MVNO is told first, so if that call throws, DbcGo never hears of the shipment.
        MvnoController mvnoController = MvnoController.getInstance();
        mvnoController.notifySingleEvent(20, richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(), param);
        
		// Notifica DBCGO
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorVirtTC(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO().getIdRichiesta());
	}

	public void notificaSpedizioneTCDonorVirtuale() throws Exception {
	}
}
