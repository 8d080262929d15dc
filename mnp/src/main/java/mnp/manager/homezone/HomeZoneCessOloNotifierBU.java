package mnp.manager.homezone;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.systemcontroller.simba.SimbaController;

/**
 * Classe che gestisce un notificatore di una cessazione Home Zone di un cliente
 * di tipologia BU. Si occupa della notifica di Pag.2 verso SIMBA.
 * 
 */
public class HomeZoneCessOloNotifierBU extends HomeZoneCessOloNotifier {

	/**
	 * Costruttore
	 * 
	 * @param cessazioneOloBO
	 *            BO della cessazione Home Zone
	 */
	protected HomeZoneCessOloNotifierBU(RichiestaHZCessazioneOloBO cessazioneOloBO) {
		super(cessazioneOloBO);
	}
	
	/**
	 * Gestisce la notifica di invio a GISP di una cessazione Home Zone. E' una
	 * notifica di Pag.2 verso SIMBA.
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaInvioGisp() throws Exception {
		// Invio a GISP and presa in carico send the identical SIMBA event 1 with a null third
		// argument.
		notificaCessazione();
	}

	/**
	 * Gestisce la notifica di presa in carico di una cessazione Home Zone. E'
	 * una notifica di Pag.2 verso SIMBA.
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaPresaInCarico() throws Exception {
		notificaCessazione();
	}

	/**
	 * Effettua la notifica di presa in carico/invio a GISP di una cessazione
	 * Home Zone. E' una notifica di Pag.2 verso SIMBA.
	 * 
	 * @throws Exception
	 */
	private void notificaCessazione() throws Exception {
		// NOTIFICA LA RICHIESTA AL SISTEMA SIMBA
		SimbaController.getInstance().notifySingleEvent(
				1, cessazioneOloBO, null);
	}

	/**
	 * Espletamento sends nothing for BU clients.
	 */
	@Override
	public void notificaEspletamento() throws Exception {}

}
