package mnp.manager.homezone;

import mnp.objects.dao.RichiestaHZ;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;

/**
 * La classe gestisce i vari tipi di notifiche Pag.2 effettuate verso il
 * CRMC.
 */

public class HomeZoneNotifierCO extends HomeZoneNotifier {

	/**
	 * Reassigned on every notification, so it holds only the controller looked up most recently.
	 */
	private HomeZoneServiceIF crmc;

	protected HomeZoneNotifierCO(RichiestaHZ request) {
		super(request);
	}

	/**
	 * Gestisce la notifica di accettazione della richiesta al CRMC
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaAccettazione() throws Exception {
		// Unlike the BU notifier, there is no process-type guard. Both "C" and "R" are notified,
		// and any other value throws before anything is sent.
		crmc = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
		crmc.notificaVariazioneStatoHZ(request.getIdRichiesta(), getTipoNotificaCrmc(request.getTipoProcesso(),
				5));
	}

	/**
	 * Gestisce la notifica di espletamento della richiesta al CRMC
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaEspletamento() throws Exception {
		crmc = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
		// CRMC is notified before CCRM. If the CRMC call throws, CCRM is never notified. If CCRM
		// throws, CRMC has already received its notification.
		crmc.notificaVariazioneStatoHZ(request.getIdRichiesta(), getTipoNotificaCrmc(request.getTipoProcesso(),
				7));
		// Notifica anche il CCRM
		CCRMController.getInstance()
				.notificaVariazioneStatoHZ(
						request.getIdRichiesta(),
						getTipoNotificaCCRM(request.getTipoProcesso(), 7));
	}

	/**
	 * Gestisce la notifica di un espletamento errato della richiesta al CRMC
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaEspletamentoKO() throws Exception {
		crmc = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
		crmc.notificaVariazioneStatoHZ(request.getIdRichiesta(), getTipoNotificaCrmc(request.getTipoProcesso(),
				8));
	}

	/**
	 * Gestisce una notifica di rifiuto della richiesta al CRMC
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaRifiuto() throws Exception {
		crmc = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
		crmc.notificaVariazioneStatoHZ(request.getIdRichiesta(), getTipoNotificaCrmc(request.getTipoProcesso(),
				6));
	}

	/**
	 * Gestisce la notifica di scarto della richiesta una volta che si ha la
	 * richiesta presa in carico al CRMC
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaScartoPresaInCarico() throws Exception {
		crmc = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
		crmc.notificaVariazioneStatoHZ(request.getIdRichiesta(), getTipoNotificaCrmc(request.getTipoProcesso(),
				4));
	}

	/**
	 * Gestisce la notifica di presa in carico della richiesta al CRMC
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaPresaInCarico() throws Exception {
		crmc = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
		crmc.notificaVariazioneStatoHZ(request.getIdRichiesta(), getTipoNotificaCrmc(request.getTipoProcesso(),
				3));
	}

	/**
	 * Restituisce il tipo di notifica da mandare al CRMC in base al tipo di
	 * processo e allo stato della richiesta.
	 * 
	 * @param tipoProcesso
	 * @param stato
	 * @return
	 * @throws Exception
	 */
	private static int getTipoNotificaCrmc(String tipoProcesso, int stato) throws Exception {
		// A null tipoProcesso throws NullPointerException. A stato outside 4..8, or a process type
		// other than "R" or "C", throws an Exception without a message.
		int tipoNotifica = 0;
		if (tipoProcesso.equalsIgnoreCase("R")) {
			// mappa lo stato della richiesta sul tipo di notifica
			switch (stato) {
			// Recovery ("R") maps stato 4..8 to 1..5 (stato minus 3). For example, rifiuto stato 6
			// gives 3.
			case 4:
				tipoNotifica = 1;
				break;
			case 5:
				tipoNotifica = 2;
				break;
			case 6:
				tipoNotifica = 3;
				break;
			case 7:
				tipoNotifica = 4;
				break;
			case 8:
				tipoNotifica = 5;
				break;
			default:
				throw new Exception();
			}
		} else {
			if (tipoProcesso.equalsIgnoreCase("C")) {
				// Cessation ("C") maps stato 4..8 to 6..10 (stato plus 2). For example,
				// espletamento stato 7 gives 9.
				switch (stato) {
				case 4:
					tipoNotifica = 6;
					break;
				case 5:
					tipoNotifica = 7;
					break;
				case 6:
					tipoNotifica = 8;
					break;
				case 7:
					tipoNotifica = 9;
					break;
				case 8:
					tipoNotifica = 10;
					break;
				default:
					throw new Exception();
				}
			} else {
				throw new Exception();
			}
		}
		return tipoNotifica;
	}

	/**
	 * Restituisce il tipo di notifica da mandare al CCRM in base al tipo di
	 * processo.
	 * 
	 * @param tipoProcesso
	 * @param stato
	 * @return
	 * @throws Exception
	 */
	private static int getTipoNotificaCCRM(String tipoProcesso, int stato) throws Exception {
		// The result depends only on the process type, compared case-insensitively: "C" gives 27
		// and "R" gives 26. A null value throws NullPointerException.
		if (tipoProcesso.equalsIgnoreCase("C")) {
			return 27;
		} else if (tipoProcesso.equalsIgnoreCase("R")) { // Se è un recupero
			return 26;
		} else {
			throw new Exception("Tipo Processo Sconosciuto");
		}
	}
}
