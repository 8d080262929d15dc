package mnp.manager.homezone;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.systemcontroller.ccrm.CCRMController;

/**
 * Classe che gestisce il notificatore di una cessazione HomeZone di un cliente
 * con Sistema Mobile non Nativo Tim. Si occupa della notifica di Pag.2 verso
 * CCRM.
 * 
 */
public class HomeZoneCessOloNotifierNNT extends HomeZoneCessOloNotifier {

	/**
	 * Costruttore
	 * 
	 * @param cessazioneOloBO
	 *            BO della cessazione Home Zone
	 */
	protected HomeZoneCessOloNotifierNNT(RichiestaHZCessazioneOloBO cessazioneOloBO) {
		super(cessazioneOloBO);
	}

	/**
	 * Gestisce la notifica di espletamento di una cessazione Home Zone. E' una
	 * notifica di Pag.2 verso CCRM.
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaEspletamento() throws Exception {
		// Only espletamento notifies, sending event 27 to CCRM. The other phases send nothing.
		CCRMController.getInstance().notifySingleEvent(27, cessazioneOloBO,
				null);
	}

	@Override
	public void notificaInvioGisp() throws Exception {}

	@Override
	public void notificaPresaInCarico() throws Exception {}

}
