/*
 * Forwards each state change of a virtual-donor request to the systems tied to its sender, then
 * hands over to the inherited notifier. A request from BIT, or with no sender, usually gets a BIT
 * state code. It also gets a CCRM code when its tariff profile code is "U" and its description is
 * "RICARICABILE BUSINESS", ignoring case. A DBSS-COM request gets the same state code on DBSS, and
 * any other sender gets nothing extra here. Most overrides call their superclass version last, so
 * a controller exception skips the inherited handling.
 */
package mnp.manager.virtuale.donor;

import mnp.bo.RequestIF;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.log.ProcessLogger;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.dbss.DBSSController;

/**
 * For a given event BIT and DBSS receive the same number, while CCRM receives its own. For
 * example, accodamento sends 3 to BIT or DBSS but 2 to CCRM, and attesa evasione sends 10 against
 * 12.
 */
public class TIMDonorVirtualeNotifierBU extends AbstractDonorVirtualeNotifier
{

	public TIMDonorVirtualeNotifierBU(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO) 
	{
		super(richiestaDonorVirtualeBO);
	}



	@Override
	public void notificaAccodamento(MnpGestRichDonorVirt richiesta) throws Exception 
	{
		// A null sender takes this branch as if it were BIT, so requests without a sender still
		// reach BIT and possibly CCRM. DBSS-COM is tested only when this condition fails.
		if("BIT".equals(richiesta.getSistemaMittente())||richiesta.getSistemaMittente()==null)
		{
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(
					richiesta.getIdRichiesta(),3);

			String codProfTar = richiesta.getCodProfiloTariffario();
			String descProfTar = richiesta.getDescProfiloTariffario();

			// Both values must match, ignoring case. A null code or description fails
			// equalsIgnoreCase, so such a request skips CCRM.
			if("U".equalsIgnoreCase(codProfTar) && 
					"RICARICABILE BUSINESS".equalsIgnoreCase(descProfTar))
			{
				// CCRM gets 2 where BIT got 3. notificaCCRM still sends it only when the recipient
				// operator passes isGestoreTIMG.
				notificaCCRM (2, richiesta,null);
			}
		}
		else if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			// Reached only for sender DBSS-COM. Any other sender gets no external notification and
			// goes straight to the superclass.
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					3);
		}

		// Runs after the external calls, so an exception from BIT, CCRM or DBSS prevents the
		// inherited handling.
		super.notificaAccodamento(richiesta);
	}

	@Override
	public void notificaAcquisizione(MnpGestRichDonorVirt richiesta) throws Exception 
	{
		if("BIT".equals(richiesta.getSistemaMittente())||richiesta.getSistemaMittente()==null)
		{
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					1);

			String codProfTar = richiesta.getCodProfiloTariffario();
			String descProfTar = richiesta.getDescProfiloTariffario();

			if("U".equalsIgnoreCase(codProfTar) && 
					"RICARICABILE BUSINESS".equalsIgnoreCase(descProfTar))
			{
				// Acquisizione uses 1 for BIT, DBSS and CCRM alike.
				notificaCCRM (1, richiesta,null);
			}
		}
		else if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					1);
		}



		super.notificaAcquisizione(richiesta);
	}

	@Override
	public void notificaAttesaEvasione(MnpGestRichDonorVirt richiesta) throws Exception 
	{

		if("BIT".equals(richiesta.getSistemaMittente())||richiesta.getSistemaMittente()==null)
		{
			BITController bitCtr = BITController.getInstance();
			bitCtr.notificaVariazioneStato(richiesta.getIdRichiesta(), 10);

			String codProfTar = richiesta.getCodProfiloTariffario();
			String descProfTar = richiesta.getDescProfiloTariffario();

			if("U".equalsIgnoreCase(codProfTar) && 
					"RICARICABILE BUSINESS".equalsIgnoreCase(descProfTar))
			{
				// CCRM gets 12 here, against 10 for BIT and DBSS.
				notificaCCRM (12, richiesta,null);
			}
		}
		else if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					10);
		}

		super.notificaAttesaEvasione(richiesta);
	}

	@Override
	public void notificaEvasione(MnpGestRichDonorVirt richiesta) throws Exception 
	{
		if("BIT".equals(richiesta.getSistemaMittente())||richiesta.getSistemaMittente()==null)
		{
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 11);

			String codProfTar = richiesta.getCodProfiloTariffario();
			String descProfTar = richiesta.getDescProfiloTariffario();

			if("U".equalsIgnoreCase(codProfTar) && "RICARICABILE BUSINESS".equalsIgnoreCase(descProfTar))
			{
				// CCRM gets 13, against 11 on BIT and DBSS.
				notificaCCRM (13, richiesta,null);
			}
		}
		else if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					11);
		}

		super.notificaEvasione(richiesta);
	}

	@Override
	public void notificaLavorabilita(MnpGestRichDonorVirt richiesta) throws Exception 
	{

		if("BIT".equals(richiesta.getSistemaMittente())||richiesta.getSistemaMittente()==null)
		{
			BITController bitController = BITController.getInstance(); 
			bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					4);

			String codProfTar = richiesta.getCodProfiloTariffario();
			String descProfTar = richiesta.getDescProfiloTariffario();

			if("U".equalsIgnoreCase(codProfTar) && 
					"RICARICABILE BUSINESS".equalsIgnoreCase(descProfTar))
			{
				// CCRM gets 5, against 4 on BIT and DBSS.
				notificaCCRM (5, richiesta,null);
			}
		}
		else if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					4);
		}

		super.notificaLavorabilita(richiesta);
	}

	@Override
	public void notificaPresaInCarico(MnpGestRichDonorVirt richiesta) throws Exception 
	{

		if("BIT".equals(richiesta.getSistemaMittente())||richiesta.getSistemaMittente()==null)
		{
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					5);

			String codProfTar = richiesta.getCodProfiloTariffario();
			String descProfTar = richiesta.getDescProfiloTariffario();

			if("U".equalsIgnoreCase(codProfTar) && 
					"RICARICABILE BUSINESS".equalsIgnoreCase(descProfTar))
			{
				// CCRM gets 7, against 5 on BIT and DBSS.
				notificaCCRM (7, richiesta,null);
			}
		}
		else if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					5);
		}

		super.notificaPresaInCarico(richiesta);
	}

	@Override
	public void notificaRifiuto(MnpGestRichDonorVirt richiesta) throws Exception 
	{
		if("BIT".equals(richiesta.getSistemaMittente())||richiesta.getSistemaMittente()==null)
		{
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					7);

			String codProfTar = richiesta.getCodProfiloTariffario();
			String descProfTar = richiesta.getDescProfiloTariffario();

			if("U".equalsIgnoreCase(codProfTar) && 
					"RICARICABILE BUSINESS".equalsIgnoreCase(descProfTar))
			{
				// CCRM gets 8, against 7 on BIT and DBSS.
				notificaCCRM (8, richiesta,null);
			}
		}
		else if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					7);
		}

		super.notificaRifiuto(richiesta);
	}

	@Override
	public void notificaValidazione(MnpGestRichDonorVirt richiesta) throws Exception 
	{
		if("BIT".equals(richiesta.getSistemaMittente())||richiesta.getSistemaMittente()==null)
		{
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					8);

			String codProfTar = richiesta.getCodProfiloTariffario();
			String descProfTar = richiesta.getDescProfiloTariffario();

			if("U".equalsIgnoreCase(codProfTar) && 
					"RICARICABILE BUSINESS".equalsIgnoreCase(descProfTar))
			{
				// CCRM gets 9, against 8 on BIT and DBSS.
				notificaCCRM (9, richiesta,null);
			}
		}
		else if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					8);
		}

		super.notificaValidazione(richiesta);
	}



	@Override
	public void notificaRetrieveGino(int event, RequestIF requestBO, Object params) throws Exception 
	{
		// Adds no routing by sender; the behaviour is the superclass's.
		super.notificaRetrieveGino(event, requestBO, params);
	}

	@Override
	public void notificaVerifyCf(int event, RequestIF requestBO, Object params) throws Exception 
	{
		super.notificaVerifyCf(event, requestBO, params);
	}

	@Override
	public void notificaAccettata(MnpGestRichDonorVirt richiesta) throws Exception {
		if("BIT".equals(richiesta.getSistemaMittente())||richiesta.getSistemaMittente()==null)
		{
			// Accettata sends 9 to BIT or DBSS and never notifies CCRM, whatever the tariff
			// profile.
			BITController bitController = BITController.getInstance();
			bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					9);
		}
		else if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					9);
		}

		super.notificaAccettata(richiesta);
	}

	@Override
	public void notificaCessazione(MnpGestRichDonorVirt richiesta) throws Exception {
		if("BIT".equals(richiesta.getSistemaMittente())||richiesta.getSistemaMittente()==null)
		{
			// Unlike the earlier events, no BIT code is sent here. A BIT or sender-less request
			// only notifies CCRM, with 16, when the profile matches.
			String codProfTar = richiesta.getCodProfiloTariffario();
			String descProfTar = richiesta.getDescProfiloTariffario();

			if("U".equalsIgnoreCase(codProfTar) && 
					"RICARICABILE BUSINESS".equalsIgnoreCase(descProfTar))
			{
				notificaCCRM (16, richiesta,null);
			}
		}
		else if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			// DBSS gets 15 here, while CCRM on the other branch gets 16.
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(), 
					15);

		}

		super.notificaCessazione(richiesta);
	}

	@Override
	public void notificaAttivatoSuReteTim(MnpGestRichDonorVirt richiesta,ProcessLogger log) throws Exception {
		if("BIT".equals(richiesta.getSistemaMittente())||richiesta.getSistemaMittente()==null)
		{
			// As with cessazione, BIT itself is not notified. CCRM and DBSS both receive 14.
			String codProfTar = richiesta.getCodProfiloTariffario();
			String descProfTar = richiesta.getDescProfiloTariffario();

			if("U".equalsIgnoreCase(codProfTar) && 
					"RICARICABILE BUSINESS".equalsIgnoreCase(descProfTar))
			{
				notificaCCRM (14, richiesta,null);
			}
		}
		else if("DBSS-COM".equals(richiesta.getSistemaMittente()))
		{
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(richiesta.getIdRichiesta(),14 );

		}

		super.notificaAttivatoSuReteTim(richiesta,log);
	}

	@Override
	public void gestCessazioneValidataOKDonorVirtualeESP(MnpGestRichDonorVirt richiestaDonorVirt, ProcessLogger log) throws Exception 
	{
		
		// The CCRM call and the superclass call both sit inside this branch. A request from
		// DBSS-COM or any other sender therefore does nothing in this method.
		if("BIT".equals(richiestaDonorVirt.getSistemaMittente())||richiestaDonorVirt.getSistemaMittente()==null)
		{
			String codProfTar = richiestaDonorVirt.getCodProfiloTariffario();
			String descProfTar = richiestaDonorVirt.getDescProfiloTariffario();

			if("U".equalsIgnoreCase(codProfTar) && 
					"RICARICABILE BUSINESS".equalsIgnoreCase(descProfTar))
			{
				// Uses the same CCRM code 16 as notificaCessazione.
				notificaCCRM (16, richiestaDonorVirt, null);
			}
			
			super.gestCessazioneValidataOKDonorVirtualeESP(richiestaDonorVirt, log);
		}
	}
	/**
	 * Static helper shared by the events above. It notifies CCRM only when AnagOperatori reports
	 * the recipient operator as TIMG, and otherwise returns without sending anything.
	 * causaleRifiuto is passed through unchanged, and every caller here passes null.
	 */
	private static void notificaCCRM (int tipoNotifica, MnpGestRichDonorVirt richiesta, String causaleRifiuto) 
			throws Exception 
	{

		if (richiesta == null) 
		{
			throw new Exception("L'oggetto RichiestaDonor non è stato valorizzato!");
		}

		if(AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreRecipient()))
		{
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(tipoNotifica,richiesta.getIdRichiesta(),causaleRifiuto);
		}

	}
}
