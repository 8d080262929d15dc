package mnp.manager.recipient;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.database.AnagOperatori;
import mnp.objects.dao.RichiestaRecipient;

public class RecipientNotifierFactory {

	private RecipientNotifierFactory() {
	}

	/**
	 * Internal MVNO recipients (effective recipient operator and flag ESP) get the MVNO notifier;
	 * the others are chosen by the stored customer type, CO or BU. Any other type throws. The
	 * manager must be a RichiestaRecipientBO.
	 */
	public static AbstractRecipientNotifier getInstance(RichiestaRecipientManager richiestaBO) {
		RichiestaRecipient richiesta = richiestaBO.getDTO();

		if (AnagOperatori.isInternalMvno(richiesta.getCodiceOperatoreRecEff(), richiesta.getFlagESP())) {
			return new MvnoRecipientNotifier((RichiestaRecipientBO) richiestaBO);
		} else if ("CO".equals(richiesta.getTipo_cliente())) {
			return new TIMRecipientNotifierCO((RichiestaRecipientBO) richiestaBO);
		} else if ("BU".equals(richiesta.getTipo_cliente())) {
			return new TIMRecipientNotifierBU((RichiestaRecipientBO) richiestaBO);
		} else {
			throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
		}
	}
}
