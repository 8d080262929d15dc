package mnp.manager.homezone;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;

/**
 * Classe statica che gestisce la creazione di notificatori di cessazioni Home
 * Zone.
 * 
 */
public class HomeZoneCessOloNotifierFactory {

	/**
	 * Crea un notificatore di una cessazione Home Zone, in base al manager
	 * passato.
	 * 
	 * @param request
	 *            Manager di cessazione Home Zone di cui creare il notificatore
	 * 
	 * @return Notificatore di cessazione Home Zone creato
	 */
	public static HomeZoneCessOloNotifier createNotifier(RichiestaHZCessazioneOloManager request) {
		// A null stato throws NullPointerException at intValue(). States other than 2, 4, 5 and 10
		// throw UnsupportedOperationException. The request is cast to RichiestaHZCessazioneOloBO,
		// so another manager type throws ClassCastException.
		HomeZoneCessOloNotifier notifier = null;
		// il notificatore dipende dallo stato della richiesta
		switch (request.getDTO().getStato().intValue()) {
		case 2:
			// In state 2, native TIM fixed lines go to the GISP notifier and the rest are split by
			// client type.
			if (request.getDTO().isUtenzaFissaNativaTim())
				notifier = new HomeZoneCessOloNotifierNT((RichiestaHZCessazioneOloBO) request);
			else
				notifier = getNotifierByTipoCliente(request);
			break;
		case 4:
			notifier = getNotifierByTipoCliente(request);
			break;
		case 5:
			// In state 5, only non-native lines whose operator is exactly "TIW" get the CCRM
			// notifier. This check is case-sensitive, unlike the one in the CO notifier.
			if (request.getDTO().isUtenzaFissaNativaTim() || !"TIW".equals(request.getDTO().getOperatore()))
				notifier = new HomeZoneCessOloGenericNotifier((RichiestaHZCessazioneOloBO) request);
			else
				notifier = new HomeZoneCessOloNotifierNNT((RichiestaHZCessazioneOloBO) request);
			break;
		case 10:
			notifier = new HomeZoneCessOloGenericNotifier((RichiestaHZCessazioneOloBO) request);
			break;
		default:
			throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
		}
		return notifier;
	}
	
	/**
	 * Crea un notificatore di una cessazione Home Zone, in base al tipo cliente
	 * dell'utente da lavorare della richiesta.
	 * 
	 * @param request
	 *            Manager di cessazione Home Zone di cui creare il notificatore
	 * 
	 * @return Notificatore di una cessazione Home Zone
	 */
	private static HomeZoneCessOloNotifier getNotifierByTipoCliente(RichiestaHZCessazioneOloManager request) {
		// Any client type other than "CO" or "BU", including null, throws.
		if ("CO".equals(request.getDTO().getTipologiaClienteMobile()))
			return new HomeZoneCessOloNotifierCO((RichiestaHZCessazioneOloBO) request);
		else if ("BU".equals(request.getDTO().getTipologiaClienteMobile()))
			return new HomeZoneCessOloNotifierBU((RichiestaHZCessazioneOloBO) request);
		else
			throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
	}
}
