package mnp.manager.homezone;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.systemcontroller.gisp.GispController;

/**
 * Classe che gestisce il notificatore di una cessazione Home Zone di un cliente
 * con Sistema Mobile Nativo Tim. Si occupa della notifica di Pag.2 verso
 * GISP.
 * 
 */
public class HomeZoneCessOloNotifierNT extends HomeZoneCessOloNotifier {

	/**
	 * Costruttore
	 * 
	 * @param cessazioneOloBO
	 *            BO della cessazione Home Zone
	 */
	protected HomeZoneCessOloNotifierNT(RichiestaHZCessazioneOloBO cessazioneOloBO) {
		super(cessazioneOloBO);
	}

	@Override
	public void notificaInvioGisp() throws Exception {}
	
	/**
	 * Gestisce la notifica di presa in carico di una cessazione Home Zone. E' una
	 * notifica di Pag.2 verso GISP.
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaPresaInCarico() throws Exception {
		// Only presa in carico notifies, sending event 8 to GISP. Invio a GISP and espletamento
		// are no-ops.
		GispController.getInstance().notifySingleEvent(
				8, cessazioneOloBO, null);
	}
	
	@Override
	public void notificaEspletamento() throws Exception {}

}
