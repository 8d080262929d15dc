package mnp.manager.homezone;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;

/**
 * Classe astratta per la gestione delle notifiche di una cessazione Home Zone
 * verso gli altri sistemi, in dipendenza dello stato della richiesta
 * (vedi HomeZoneCessOloNotifierFactory).
 */
public abstract class HomeZoneCessOloNotifier {
	/**
	 * BO della cessazione Home Zone in lavorazione
	 */
	protected RichiestaHZCessazioneOloBO cessazioneOloBO;

	/**
	 * Costruttore
	 * 
	 * @param cessazioneOloBO
	 *            BO della cessazione Home Zone
	 */
	protected HomeZoneCessOloNotifier(RichiestaHZCessazioneOloBO cessazioneOloBO) {
		super();
		this.cessazioneOloBO = cessazioneOloBO;
	}

	/**
	 * Acquisizione della cessazione (stato 10): nessun sistema e' notificato.
	 */
	public void notificaAcquisizione() throws Exception {
	}

	public abstract void notificaPresaInCarico() throws Exception;

	public abstract void notificaInvioGisp() throws Exception;

	public abstract void notificaEspletamento() throws Exception;
}
