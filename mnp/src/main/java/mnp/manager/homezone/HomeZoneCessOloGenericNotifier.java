package mnp.manager.homezone;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;

/**
 * Classe che gestisce un notificatore generico di una cessazione Home Zone. Non
 * gestisce nessuna notifica.
 * 
 */
public class HomeZoneCessOloGenericNotifier extends HomeZoneCessOloNotifier {

	/**
	 * Costruttore
	 * 
	 * @param cessazioneOloBO
	 *            BO della cessazione Home Zone
	 */
	protected HomeZoneCessOloGenericNotifier(RichiestaHZCessazioneOloBO cessazioneOloBO) {
		super(cessazioneOloBO);
	}

	/**
	 * Every phase is a no-op; the factory uses this notifier for state 10 and for the state 5
	 * cases that must notify nothing.
	 */
	@Override
	public void notificaInvioGisp() throws Exception {}

	@Override
	public void notificaPresaInCarico() throws Exception {}

	@Override
	public void notificaEspletamento() throws Exception {}

}
