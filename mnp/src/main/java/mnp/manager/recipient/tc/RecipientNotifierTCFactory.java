package mnp.manager.recipient.tc;

import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.database.AnagOperatori;
import mnp.objects.dao.RichiestaRecipient;

public class RecipientNotifierTCFactory {

	private RecipientNotifierTCFactory() {
	}

	/**
	 * As DonorNotifierTCFactory: the internal MVNO check on the effective recipient operator comes
	 * before the customer type; a type other than CO or BU throws. The argument must be a
	 * RichiestaRecipientTcBO.
	 */
	public static AbstractRecipientNotifierTC getInstance(RichiestaRecipientManagerTc recipientManagerTc) {
		RichiestaRecipient richiesta = recipientManagerTc.getRichiestaRecipientBO().getDTO();

		if (AnagOperatori.isInternalMvno(richiesta.getCodiceOperatoreRecEff(), richiesta.getFlagESP())) {
			return new MVNORecipientNotifierTC((RichiestaRecipientTcBO) recipientManagerTc);
		} else if ("CO".equals(richiesta.getTipo_cliente())) {
			return new TIMRecipientNotifierCOTC((RichiestaRecipientTcBO) recipientManagerTc);
		} else if ("BU".equals(richiesta.getTipo_cliente())) {
			return new TIMRecipientNotifierBUTC((RichiestaRecipientTcBO) recipientManagerTc);
		} else {
			throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
		}
	}
}
