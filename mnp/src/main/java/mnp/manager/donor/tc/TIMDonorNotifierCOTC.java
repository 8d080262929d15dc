/*
 * Counterpart of the BU notifier for the CO path. DBSS requests get the same DBSSController codes,
 * 37 above the threshold and 38 on closure, while other requests go through notificaCCRM with 28
 * or 29 instead of BIT events. On closure the non-DBSS branch also calls
 * notificaFineTraferimentoCreditoMSP. Every implemented method ends by delegating to the
 * superclass, and the three credit-anomaly methods throw UnsupportedOperationException.
 */
package mnp.manager.donor.tc;

import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.dbss.DBSSController;

public class TIMDonorNotifierCOTC extends AbstractTIMDonorNotifierTC {

	public TIMDonorNotifierCOTC(RichiestaDonorTcBO tcBo) {
		super(tcBo);
	}

	public void notificaAcquisizionePOP() throws Exception {
		super.notificaAcquisizionePOP();
	}

	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException("Operazione non suportata!");
	}

	public void notificaRicezioneSbloccoImporto() throws Exception {
		super.notificaRicezioneSbloccoImporto();
	}

	public void notificaRicezioneTCDonatingPRP() throws Exception {
		super.notificaRicezioneTCDonatingPRP();
	}

	public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException("Operazione non suportata!");
	}

	public void notificaSpedizioneSbloccoImporto() throws Exception {
		if ("DBSS".equals(tcBo.getRichiestaDonorBO().getDTO().getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(tcBo.getRichiestaDonorBO().getIdRichiesta(), 38);
		} else {
			notificaCCRM(29);
			notificaFineTraferimentoCreditoMSP();
		}
		super.notificaSpedizioneSbloccoImporto();
	}

	public void notificaSpedizioneTCRecipientCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException("Operazione non suportata!");
	}

	public void notificaSpedizioneTCRecipientMaggioreUgualeSoglia()
			throws Exception {
		if ("DBSS".equals(tcBo.getRichiestaDonorBO().getDTO().getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(tcBo.getRichiestaDonorBO().getIdRichiesta(), 37);
		} else {
			// The above-threshold case sends 28 and, unlike the closing cases, sends no
			// end-of-transfer MSP notice.
			notificaCCRM(28);
		}
		super.notificaSpedizioneTCRecipientMaggioreUgualeSoglia();
	}

	public void notificaSpedizioneTCRecipientMinoreSoglia() throws Exception {
		if ("DBSS".equals(tcBo.getRichiestaDonorBO().getDTO().getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl.notificaVariazioneStato(tcBo.getRichiestaDonorBO().getIdRichiesta(), 38);
		} else {
			notificaCCRM(29);
			notificaFineTraferimentoCreditoMSP();
		}
		super.notificaSpedizioneTCRecipientMinoreSoglia();
	}

	public void notificaSpedizioneTCRecipientPOP() throws Exception {
		super.notificaSpedizioneTCRecipientPOP();
	}
	
	/**
	 * Picks the CCRM channel from the effective donor operator code. CCRMController is used when
	 * isGestoreTIMG is true; otherwise CCRMWEBCOOPController is used when isEsp accepts the code
	 * together with the ESP flag. Any other operator raises a plain Exception, which stops the
	 * calling notify method before its superclass call.
	 */
	private void notificaCCRM(int tipoNotifica) throws Exception {
		// CCRM
		MnpGestioneRichiesta richiesta = tcBo.getRichiestaDonorBO().getDTO();
		if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonEff()) ) {
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getIdRichiesta(), null);
		} else if (AnagOperatori.isEsp(richiesta.getCodiceOperatoreDonEff(), richiesta.getFlagEsp().intValue())) {
			// getFlagEsp is read only when the operator is not TIMG, and must then be non-null
			// because intValue is called on it.
			CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
			ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getIdRichiesta(), null);	
		} else  {
			throw new Exception("Impossibile individuare l'operatore !");
		}
	}
}
