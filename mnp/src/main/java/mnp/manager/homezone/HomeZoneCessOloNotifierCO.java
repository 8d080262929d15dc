package mnp.manager.homezone;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;

/**
 * Classe che gestisce un notificatore di una cessazione Home Zone di un cliente
 * di tipologia CO. Si occupa della notifica di Pag.2 verso CRMC.
 * 
 */
public class HomeZoneCessOloNotifierCO extends HomeZoneCessOloNotifier {

	/**
	 * Costruttore
	 * 
	 * @param cessazioneOloBO
	 *            BO della cessazione Home Zone
	 */
	protected HomeZoneCessOloNotifierCO(RichiestaHZCessazioneOloBO cessazioneOloBO) {
		super(cessazioneOloBO);
	}	
	
	/**
	 * Gestisce la notifica di invio a GISP di una cessazione Home Zone. E'
	 * una notifica di Pag.2 verso CRMC.
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaInvioGisp() throws Exception {
		notificaCessazione();
	}

	/**
	 * Gestisce la notifica di presa in carico di una cessazione Home Zone. E' una
	 * notifica di Pag.2 verso CRMC.
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaPresaInCarico() throws Exception {
		notificaCessazione();
	}

	/**
	 * Gestisce la notifica di Pag.2 verso CRMC.
	 * 
	 * @throws Exception
	 * 
	 */
	private void notificaCessazione() throws Exception {
		// The controller is picked from the mobile user type, not from the mobile client type that
		// selected this notifier in the factory.
		SistemaConsumerIF crmc = ControllerFactory.getHZControllerFromTipologiaUtenza(cessazioneOloBO.getDTO()
				.getTipologiaUtenzaMobile());
		// The operator is compared case-insensitively: "TIW" or "tiw" gives notification 12, any
		// other operator gives 11. A null operator throws NullPointerException.
		crmc.notificaVariazioneStatoHZ(cessazioneOloBO.getDTO().getIdRichiesta(), cessazioneOloBO.getDTO().getOperatore().equalsIgnoreCase(
				"TIW") ? 12 : 11);
	}

	@Override
	public void notificaEspletamento() throws Exception {}
}
