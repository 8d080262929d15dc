/*
 * Notifier variant whose three end-of-transfer events add an external status notice before the
 * inherited behaviour, while the other methods delegate to the superclass unchanged and
 * notificaRicezioneTCCreditoAnomalo is refused. The target comes from the request's sistComp:
 * "DBSS" goes to DBSSController with a status code, any other value, null included, to
 * BITController with an event code. Each override reads the richiestaRecipientVirtualeTcBO field
 * inherited from the superclass.
 */
package mnp.manager.virtuale.recipient.tc;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.dbss.DBSSController;

public class TIMRecipientVirtualeNotifierBUTC extends
		AbstractTIMRecipientVirtualeNotifierTC {

	public TIMRecipientVirtualeNotifierBUTC(
			RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO) {
		super(richiestaRecipientVirtualeTcBO);
	}

	@Override
	public void notificaSpedizioneTCPOP() throws Exception {
		super.notificaSpedizioneTCPOP();
	}
	
	@Override
	public void notificaAcquisizionePOP() throws Exception {
		super.notificaAcquisizionePOP();
	}	
	
	@Override
	public void notificaRicezioneSbloccoImporto() throws Exception {
		super.notificaRicezioneSbloccoImporto();
	}
	
	@Override
	public void notificaSpedizioneTCConImportoMaggioreUgualeSoglia()
			throws Exception {
		// "DBSS".equals is null-safe, so a missing sistComp takes the BIT branch. DBSS gets code
		// 37, BIT gets event 14; the super call runs only if that notice does not throw.
		if ("DBSS".equals(richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO().getDTO().getSistComp())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO().getIdRichiesta(), 37);
		} else {
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(14, richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(), null);
		}
		super.notificaSpedizioneTCConImportoMaggioreUgualeSoglia();
	}

	@Override
	public void notificaSpedizioneTCConImportoMinoreSoglia()
			throws Exception {
		// Codes 38 and 15 here; only the non-DBSS branch also calls
		// notificaFineTraferimentoCreditoMSP.
		if ("DBSS".equals(richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO().getDTO().getSistComp())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO().getIdRichiesta(), 38);
		} else {
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(15, richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(), null);
			notificaFineTraferimentoCreditoMSP();
		}
		super.notificaSpedizioneTCConImportoMinoreSoglia();
	}

	@Override
	public void notificaSpedizioneSbloccoImporto() throws Exception {
		// Sends the same codes and the same closing call as
		// notificaSpedizioneTCConImportoMinoreSoglia.
		if ("DBSS".equals(richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO().getDTO().getSistComp())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO().getIdRichiesta(), 38);
		} else {
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(15, richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(), null);
			notificaFineTraferimentoCreditoMSP();
		}
		super.notificaSpedizioneSbloccoImporto();
	}

	@Override
	public void notificaRicezioneTCCreditoAnomalo() throws Exception {
		// Every call fails with UnsupportedOperationException; the superclass version is never
		// reached.
		throw new UnsupportedOperationException();
	}

	@Override
	public void notificaRicezioneTCConImportoMaggioreUgualeSoglia()
			throws Exception {
		super.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
	}

	@Override
	public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
		super.notificaRicezioneTCConImportoMinoreSoglia();
	}

	@Override
	public void notificaSpedizioneTCPRP() throws Exception {
		super.notificaSpedizioneTCPRP();
	}

	@Override
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		super.notificaRicezioneSbloccoCreditoAnomalo();
	}

	@Override 
	public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
		super.notificaSpedizioneSbloccoCreditoAnomalo();
	}

	@Override 
	public void notificaSpedizioneTCConCreditoAnomalo() throws Exception {
		super.notificaSpedizioneTCConCreditoAnomalo();
	}
}
