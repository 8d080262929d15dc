/*
 * Forwards each state change of a virtual-donor request to DBSS when the sender is DBSS-COM, and
 * otherwise to the CCRM system that serves the recipient operator, before calling the inherited
 * notifier. The private notificaCCRM chooses CCRMController for a TIMG recipient and
 * CCRMWEBCOOPController for "COOP", and throws for any other recipient, which stops the event
 * before the superclass runs. Rifiuto and validazione also queue an outbound code on the sender's
 * consumer system. Those two and evasione raise a BIT event when the request BO reports isPPBU,
 * and they notify SecMnp on both branches.
 */
package mnp.manager.virtuale.donor;

import mnp.bo.RequestIF;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.dbss.DBSSController;
import mnp.systemcontroller.secmnp.SecMnpController;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;

public class TIMDonorVirtualeNotifierCO extends AbstractDonorVirtualeNotifier
{
	public TIMDonorVirtualeNotifierCO(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO) 
	{
		super(richiestaDonorVirtualeBO);
	}

	@Override
	public void notificaAccettata(MnpGestRichDonorVirt richiesta) throws Exception
	{
		// Only DBSS-COM requests are notified; other senders pass straight to the superclass with
		// no CCRM update.
		if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					9);
		}
		super.notificaAccettata(richiesta);
	}
	@Override
	public void notificaAccodamento(MnpGestRichDonorVirt richiesta) throws Exception 
	{
		if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					3);
		}
		else
		{
			// Any sender other than DBSS-COM, including null, lands here; notificaCCRM then routes
			// by recipient or throws.
			notificaCCRM(2, richiesta);
		}
		super.notificaAccodamento(richiesta);
	}
	@Override
	public void notificaAcquisizione(MnpGestRichDonorVirt richiesta) throws Exception 
	{
		if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					1);
		}
		else
		{
			notificaCCRM(1, richiesta);
		}
		super.notificaAcquisizione(richiesta);
	}
	@Override
	public void notificaAttesaEvasione(MnpGestRichDonorVirt richiesta) throws Exception 
	{
		if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					10);
		}
		else
		{
			notificaCCRM (12, richiesta);
		}
		super.notificaAttesaEvasione(richiesta);
	}
	@Override
	public void notificaCessazione(MnpGestRichDonorVirt richiesta) throws Exception 
	{
		if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					15);
		}
		else
		{
			// CCRM gets 16 where DBSS got 15 for the same event.
			notificaCCRM (16, richiesta);
		}
		super.notificaCessazione(richiesta);
	}
	@Override
	public void notificaEvasione(MnpGestRichDonorVirt richiesta) throws Exception 
	{
		if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			
			// DBSS receives two codes in order, 14 then 11, matching the two CCRM codes sent on
			// the other branch.
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					14);
			
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					11);
		}
		else
		{
			if(this.richiestaDonorVirtualeBO.isPPBU())
			{
				BITController bitController = BITController.getInstance();
				bitController.notifySingleEvent(21, richiestaDonorVirtualeBO, null);
			}

			// CCRM gets 14 before 13. If the first call throws, the second call, SecMnp and the
			// superclass are all skipped.
			notificaCCRM (14, richiesta);
			notificaCCRM (13, richiesta);
		}
		// Runs on both branches, after the branch-specific notifications, with SecMnp event 3.
		SecMnpController.getInstance().notifySingleEvent(3, richiestaDonorVirtualeBO, null);
		super.notificaEvasione(richiesta);
	}
	@Override
	public void notificaLavorabilita(MnpGestRichDonorVirt richiesta) throws Exception 
	{
		if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					4);
		}
		else
		{
			notificaCCRM (5, richiesta);
		}
		super.notificaLavorabilita(richiesta);
	}
	@Override
	public void notificaPresaInCarico(MnpGestRichDonorVirt richiesta) throws Exception 
	{
		if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					5);
		}
		else
		{
			notificaCCRM(7, richiesta);
		}
		super.notificaPresaInCarico(richiesta);
	}
	@Override
	public void notificaRifiuto(MnpGestRichDonorVirt richiesta) 
			throws Exception 
	{
		if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					7);
		}
		else
		{
			// Looks up the consumer controller for the sender. An unmapped sender throws before
			// any queueing, BIT event or CCRM call.
			SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiesta.getSistemaMittente());
			if(sc==null)throw new Exception("Sistema mittente non previsto: "+richiesta.getSistemaMittente());

			// Queues code 2 for rifiuto, where validazione queues 1.
			sc.inserisciCodaOut(richiesta.getIdRichiesta(),2);

			if(this.richiestaDonorVirtualeBO.isPPBU())
			{
				BITController bitController = BITController.getInstance();
				bitController.notifySingleEvent(20, richiestaDonorVirtualeBO, null);
			}
			notificaCCRM(8, richiesta);
		}
		// SecMnp event 2 here, 1 for validazione and 3 for evasione.
		SecMnpController.getInstance().notifySingleEvent(2, richiestaDonorVirtualeBO, null);
		super.notificaRifiuto(richiesta);
	}

	@Override
	public void notificaValidazione(MnpGestRichDonorVirt richiesta) throws Exception 
	{
		if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					8);
		}
		else
		{
			SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiesta.getSistemaMittente());
			if(sc==null)throw new Exception("Sistema mittente non previsto: "+richiesta.getSistemaMittente());

			sc.inserisciCodaOut(richiesta.getIdRichiesta(),1);

			if(this.richiestaDonorVirtualeBO.isPPBU())
			{
				BITController bitController = BITController.getInstance();
				bitController.notifySingleEvent(18, richiestaDonorVirtualeBO, null);
			}
			notificaCCRM (9, richiesta);
		}
		SecMnpController.getInstance().notifySingleEvent(1, richiestaDonorVirtualeBO, null);
		super.notificaValidazione(richiesta);
	}

	/**
	 * Overload with no rejection cause; every CCRM call routed through the helper in this class
	 * uses it.
	 */
	private void notificaCCRM(int tipoNotifica, MnpGestRichDonorVirt richiesta) throws Exception 
	{
		notificaCCRM(tipoNotifica,richiesta,null);
	}

	/**
	 * Checks TIMG first, then an exact "COOP" code. Any other recipient code, including null, ends
	 * in an exception that aborts the calling event.
	 */
	private void notificaCCRM 
	(int tipoNotifica, MnpGestRichDonorVirt richiesta, String causaleRifiuto) throws Exception 
	{

		if (richiesta == null) 
		{
			throw new Exception("L'oggetto RichiestaRecipient non è stato valorizzato!");
		}

		if(AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreRecipient()))
		{
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(tipoNotifica,richiesta.getIdRichiesta(),causaleRifiuto);
		}
		else if("COOP".equals(richiesta.getCodiceOperatoreRecipient()))
		{	
			CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
			ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica,richiesta.getIdRichiesta(),causaleRifiuto);
		}
		else
		{
			throw new Exception("Operatore interno sconociuto!");
		}
	}

	/* *******************
	 * 	Esportabilita 
	 * ******************* */
	@Override
	public void notificaEvasioneDonorVrtualeESP(MnpGestRichDonorVirt richiesta) throws Exception {
		// Calls CCRMController directly with 13, bypassing the recipient routing of notificaCCRM,
		// so COOP or unknown recipients are not treated differently here.
		CCRMController.getInstance().notificaVariazioneStatoCCRM(13,richiesta.getIdRichiesta(),null);
		super.notificaEvasioneDonorVrtualeESP(richiesta);
	}

	@Override
	public void notificaRetrieveGino(int event, RequestIF requestBO, Object params)
			throws Exception 
	{
		super.notificaRetrieveGino(event, requestBO, params);
	}
	@Override
	public void notificaVerifyCf(int event, RequestIF requestBO, Object params)
			throws Exception 
	{
		super.notificaVerifyCf(event, requestBO, params);
	}
}
