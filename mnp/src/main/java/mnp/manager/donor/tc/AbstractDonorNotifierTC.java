package mnp.manager.donor.tc;

import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.systemcontroller.dbcgo.DbcGoController;

/**
 * Base dei notificatori delle richieste di Trasferimento Credito Donor. Ogni evento notifica a
 * DBCGO la variazione di stato della richiesta TC (per id della richiesta Donor), come
 * AbstractDonorNotifier fa per la richiesta Donor; le sottoclassi aggiungono le notifiche ai
 * propri sistemi prima o dopo il passo della base.
 */
public abstract class AbstractDonorNotifierTC {

	protected RichiestaDonorTcBO tcBo;

	public AbstractDonorNotifierTC(RichiestaDonorTcBO tcBo) {
		this.tcBo = tcBo;
	}

	public void notificaAcquisizionePOP() throws Exception {
		notificaDbcGo();
	}

	public void notificaRicezioneTCDonatingPRP() throws Exception {
		notificaDbcGo();
	}

	public void notificaRicezioneSbloccoImporto() throws Exception {
		notificaDbcGo();
	}

	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		notificaDbcGo();
	}

	public void notificaSpedizioneTCRecipientPOP() throws Exception {
		notificaDbcGo();
	}

	public void notificaSpedizioneTCRecipientCreditoAnomalo() throws Exception {
		notificaDbcGo();
	}

	public void notificaSpedizioneTCRecipientMaggioreUgualeSoglia() throws Exception {
		notificaDbcGo();
	}

	public void notificaSpedizioneTCRecipientMinoreSoglia() throws Exception {
		notificaDbcGo();
	}

	public void notificaSpedizioneSbloccoImporto() throws Exception {
		notificaDbcGo();
	}

	public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
		notificaDbcGo();
	}

	private void notificaDbcGo() throws Exception {
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonorTC(tcBo.getRichiestaDonorBO().getDTO().getIdRichiesta());
	}
}
