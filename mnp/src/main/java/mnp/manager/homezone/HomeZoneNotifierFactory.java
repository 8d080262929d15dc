package mnp.manager.homezone;

import mnp.objects.dao.RichiestaHZ;

/**
 * Classe statica che gestisce la creazione dei notificatori delle richieste Home Zone.
 */
public class HomeZoneNotifierFactory {

	/**
	 * Requests sent by GISP get the GISP notifier, which sends nothing; the others are chosen by
	 * the mobile customer type: "CO" (notifications to the CRMC system and CCRM) or "BU"
	 * (notifications to BIT). Any other type throws.
	 * 
	 * @param request
	 *            Richiesta Home Zone di cui creare il notificatore
	 * @return Notificatore della richiesta
	 */
	public static HomeZoneNotifier createNotifier(RichiestaHZ request) {
		if ("GISP".equals(request.getSistemaMittente()))
			return new HomeZoneNotifierGISP(request);
		else if ("CO".equals(request.getTipoClienteMobile()))
			return new HomeZoneNotifierCO(request);
		else if ("BU".equals(request.getTipoClienteMobile()))
			return new HomeZoneNotifierBU(request);
		else
			throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
	}
}
