/*
 * Notifier variant that, outside DBSS, reports status changes through a CCRM controller chosen
 * from the donating operator. Three spedizione events send an extra notice before the inherited
 * behaviour: the above-threshold case with DBSS code 37 or CCRM code 28, and the below-threshold
 * and amount-unlock cases with DBSS code 38 or CCRM code 29 followed by
 * notificaFineTraferimentoCreditoMSP. The other methods delegate to the superclass, and
 * notificaRicezioneTCCreditoAnomalo is refused.
 */
package mnp.manager.virtuale.recipient.tc;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.dbss.DBSSController;

public class TIMRecipientVirtualeNotifierCOTC extends AbstractTIMRecipientVirtualeNotifierTC {

	public TIMRecipientVirtualeNotifierCOTC(
			RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO) {
		super(richiestaRecipientVirtualeTcBO);
	}

	@Override
	public void notificaSpedizioneTCConImportoMaggioreUgualeSoglia()
			throws Exception {
		// DBSS requests never consult the donating operator, so notificaCCRM and its exception
		// apply only to the other systems.
		if ("DBSS".equals(richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO().getDTO().getSistComp())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO().getIdRichiesta(), 37);
		} else {
			notificaCCRM(28);
		}
		super.notificaSpedizioneTCConImportoMaggioreUgualeSoglia();
	}

	@Override
	public void notificaSpedizioneSbloccoImporto() throws Exception {
		if ("DBSS".equals(richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO().getDTO().getSistComp())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO().getIdRichiesta(), 38);
		} else {
			// If notificaCCRM throws, neither notificaFineTraferimentoCreditoMSP nor the
			// superclass method runs.
			notificaCCRM(29);
			notificaFineTraferimentoCreditoMSP();
		}
		super.notificaSpedizioneSbloccoImporto();
	}

	@Override
	public void notificaSpedizioneTCPOP() throws Exception {
		super.notificaSpedizioneTCPOP();
	}

	@Override
	public void notificaSpedizioneTCConImportoMinoreSoglia() throws Exception {
		// Same codes and the same closing call as notificaSpedizioneSbloccoImporto.
		if ("DBSS".equals(richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO().getDTO().getSistComp())){
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO().getIdRichiesta(), 38);
		} else {
			notificaCCRM(29);
			notificaFineTraferimentoCreditoMSP();
		}
		super.notificaSpedizioneTCConImportoMinoreSoglia();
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
	public void notificaRicezioneTCCreditoAnomalo() throws Exception {
		// Every call fails with UnsupportedOperationException; the superclass version is never
		// reached.
		throw new UnsupportedOperationException();
	}

	@Override
	public void notificaSpedizioneTCConCreditoAnomalo() throws Exception {
		super.notificaSpedizioneTCConCreditoAnomalo();
	}
	
	/**
	 * Routes by codiceOperatoreDonating: AnagOperatori.isGestoreTIMG is tried first, then the
	 * exact string "COOP", and both controllers get the same code and request id with a null third
	 * argument. Any other value ends in a plain Exception, which stops the calling override before
	 * its remaining steps.
	 */
	private void notificaCCRM(int tipoNotifica) throws Exception {
		MnpGestRichRecVirt richiesta = 
			richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO().getDTO();
		if (AnagOperatori.isGestoreTIMG(
				richiesta.getCodiceOperatoreDonating())) {
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(tipoNotifica,
					richiesta.getIdRichiesta(), null);
		}
		else if ("COOP".equals(richiesta.getCodiceOperatoreDonating())) {
			CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
			ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica, 
					richiesta.getIdRichiesta(), null);
		} else
			throw new Exception("Impossibile individuare l'operatore !");
	}
}
