/*
 * Sends the outside notifications on the BU path after RichiestaDonorManagerTc has moved the
 * request to its new state. A request whose getSistComp equals "DBSS" goes to DBSSController with
 * code 37 or 38. Any other value goes to BITController with event 14 or 15, including null, since
 * the comparison starts from the literal. Each of these then runs the superclass version, and the
 * three credit-anomaly methods throw UnsupportedOperationException.
 */
package mnp.manager.donor.tc;

import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.dbss.DBSSController;

public class TIMDonorNotifierBUTC extends AbstractTIMDonorNotifierTC {

	public TIMDonorNotifierBUTC(RichiestaDonorTcBO richiestaDonorTcBO) {
		super(richiestaDonorTcBO);
	}

	public void notificaAcquisizionePOP() throws Exception {
		super.notificaAcquisizionePOP();
	}

	public void notificaRicezioneSbloccoImporto() throws Exception {
		super.notificaRicezioneSbloccoImporto();
	}

	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException("Operazione non suportata!");
	}

	public void notificaRicezioneTCDonatingPRP() throws Exception {
		super.notificaRicezioneTCDonatingPRP();
	}

	public void notificaSpedizioneTCRecipientPOP() throws Exception {
		super.notificaSpedizioneTCRecipientPOP();
	}

	public void notificaSpedizioneTCRecipientMaggioreUgualeSoglia()
			throws Exception {

		if ("DBSS"
				.equals(tcBo.getRichiestaDonorBO().getDTO().getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl
					.notificaVariazioneStato(tcBo.getRichiestaDonorBO()
							.getIdRichiesta(),
							37);
		} else {
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(
					14, tcBo
							.getRichiestaDonorBO(), null);
		}
		super.notificaSpedizioneTCRecipientMaggioreUgualeSoglia();
	}

	/**
	 * Sends the same codes as notificaSpedizioneTCRecipientMinoreSoglia, 38 or 15; the manager
	 * calls both right after a move to state 7. Only the BIT branch also calls
	 * notificaFineTraferimentoCreditoMSP.
	 */
	public void notificaSpedizioneSbloccoImporto() throws Exception {
		if ("DBSS"
				.equals(tcBo.getRichiestaDonorBO().getDTO().getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl
					.notificaVariazioneStato(tcBo.getRichiestaDonorBO()
							.getIdRichiesta(),
							38);
		} else {
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(
					15, tcBo
							.getRichiestaDonorBO(), null);

			notificaFineTraferimentoCreditoMSP();
		}
		super.notificaSpedizioneSbloccoImporto();
	}

	/**
	 * The manager calls this when the anomaly flag is 1 on a non-POP request; here it always
	 * throws.
	 */
	public void notificaSpedizioneTCRecipientCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException("Operazione non suportata!");
	}

	public void notificaSpedizioneTCRecipientMinoreSoglia() throws Exception {
		if ("DBSS"
				.equals(tcBo.getRichiestaDonorBO().getDTO().getSistComp())) {
			DBSSController dbssCtrl = DBSSController.getInstance();
			dbssCtrl
					.notificaVariazioneStato(tcBo.getRichiestaDonorBO()
							.getIdRichiesta(),
							38);
		} else {
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(
					15, tcBo
							.getRichiestaDonorBO(), null);

			notificaFineTraferimentoCreditoMSP();
		}
		super.notificaSpedizioneTCRecipientMinoreSoglia();
	}

	public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException("Operazione non suportata!");
	}
}
