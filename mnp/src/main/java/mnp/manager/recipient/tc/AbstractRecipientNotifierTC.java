package mnp.manager.recipient.tc;

import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.systemcontroller.dbcgo.DbcGoController;

/**
 * Base dei notificatori delle richieste di Trasferimento Credito Recipient. Ogni evento notifica a
 * DBCGO la variazione di stato della richiesta TC (per id della richiesta Recipient); le
 * sottoclassi aggiungono le notifiche ai propri sistemi prima del passo della base.
 */
public abstract class AbstractRecipientNotifierTC {

	protected RichiestaRecipientTcBO tcBo;

	public AbstractRecipientNotifierTC(RichiestaRecipientTcBO tcBo) {
		this.tcBo = tcBo;
	}

	public void notificaRicezioneTCConCreditoAnomalo() throws Exception {
		notificaDbcGo();
	}

	public void notificaRicezioneTCConImportoMaggioreUgualeSoglia() throws Exception {
		notificaDbcGo();
	}

	public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
		notificaDbcGo();
	}

	public void notificaRicezioneSbloccoImporto() throws Exception {
		notificaDbcGo();
	}

	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		notificaDbcGo();
	}

	private void notificaDbcGo() throws Exception {
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoRecipientTC(tcBo.getRichiestaRecipientBO().getDTO().getId_richiesta());
	}
}
