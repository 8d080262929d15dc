package mnp.manager.homezone;

import mnp.objects.dao.RichiestaHZ;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;

/**
 * La classe gestisce i vari tipi di notifiche Pag.2 effettuate verso il BIT.
 * 
 */
public class HomeZoneNotifierBU extends HomeZoneNotifier {
	
	/**
	 * Reassigned on every notification, so it holds only the controller looked up most recently.
	 */
	private HomeZoneServiceIF bit;
	
	/**
	 * Costruttore
	 * 
	 * @param request
	 *            Richiesta Home Zone presa in lavorazione
	 */
	protected HomeZoneNotifierBU(RichiestaHZ request) {
		super(request);
	}

	/**
	 * Gestisce la notifica di accettazione della richiesta tramite un invio di
	 * notifica Pag.2 al sistema BIT Pag.2
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaAccettazione() throws Exception {
		// NOTIFICO IL BIT L'ACCETTAZIONE DELLA PORTABILITA' AL BIT
		if ("R".equals(request.getTipoProcesso())) { // LA NOTIFICA E'
			// CONSENTITA SOLO SE LA
			// RICHIESTA E' DI
			// TIPO'RECUPERO'
			bit = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
			// The guard admits only "R", so the recovery mapping applies: stato 5 becomes
			// notification 2.
			int tipoNotifica = getTipoNotificaBit(request.getTipoProcesso(),
					5);
			bit.notificaVariazioneStatoHZ(request.getIdRichiesta(), tipoNotifica);
		}
	}

	/**
	 * Gestisce la notifica di espletamento della richiesta tramite notifica
	 * pag2
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaEspletamento() throws Exception {
		// NOTIFICO IL BIT L'ESPLETAMENTO DELLA PORTABILITA' AL BIT
		if ("R".equals(request.getTipoProcesso())) { // LA NOTIFICA E'
			// CONSENTITA SOLO SE LA
			// RICHIESTA E' DI
			// TIPO'RECUPERO'
			bit = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
			int tipoNotifica = getTipoNotificaBit(request.getTipoProcesso(), 7);
			bit.notificaVariazioneStatoHZ(request.getIdRichiesta(), tipoNotifica);
		}
	}

	/**
	 * Presa in carico sends nothing to BIT.
	 */
	@Override
	public void notificaPresaInCarico() throws Exception {}

	/**
	 * Gestisce la notifica di espletamento fallito di una richiesta Home Zone
	 * tramite invio di una notifica pag2
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaEspletamentoKO() throws Exception {
		// NOTIFICO AL BIT L'ESPLETAMENTO FALLITO DELLA PORTABILITA'--->
		// PAGINA2
		if ("R".equals(request.getTipoProcesso())) { // LA NOTIFICA E'
			// CONSENTITA SOLO SE LA
			// RICHIESTA E' DI
			// TIPO'RECUPERO'
			bit = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
			int tipoNotifica = getTipoNotificaBit(request.getTipoProcesso(),
					8);
			bit.notificaVariazioneStatoHZ(request.getIdRichiesta(), tipoNotifica);
		}
	}

	/**
	 * Gestisce la notifica di rifiuto di una richiesta Home Zone tramite
	 * notifica pag.2
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaRifiuto() throws Exception {
		// NOTIFICO AL BIT IL RIFIUTO DELLA PORTABILITA' --->
		// PAGINA2
		if ("R".equals(request.getTipoProcesso())) { // LA NOTIFICA E'
			// CONSENTITA SOLO SE LA
			// RICHIESTA E' DI
			// TIPO'RECUPERO'
			bit = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
			int tipoNotifica = getTipoNotificaBit(request.getTipoProcesso(),
					6);
			bit.notificaVariazioneStatoHZ(request.getIdRichiesta(), tipoNotifica);
		}
	}

	/**
	 * Gestisce la notifica di scarto una volta che si ha la richiesta presa in
	 * carico tramite notifica pag.2
	 * 
	 * @throws Exception
	 */
	@Override
	public void notificaScartoPresaInCarico() throws Exception {
		// Like every BIT notification, only recovery ("R") requests are sent. Other process types,
		// including null, are silently skipped.
		if ("R".equals(request.getTipoProcesso())) { // LA NOTIFICA E'
			// CONSENTITA SOLO SE LA
			// RICHIESTA E' DI
			// TIPO'RECUPERO'
			bit = ControllerFactory.getHZControllerFromSistemaMitt(request.getSistemaMittente());
			int tipoNotifica = getTipoNotificaBit(request.getTipoProcesso(), 4);
			bit.notificaVariazioneStatoHZ(request.getIdRichiesta(), tipoNotifica);
		}
	}

	/**
	 * Restituisce il tipo di notifica da mandare al BIT in base al tipo di
	 * processo e allo stato della richiesta.
	 * 
	 * @param tipoProcesso
	 * @param stato
	 * @return
	 * @throws Exception
	 */
	private static int getTipoNotificaBit(String tipoProcesso, int stato) throws Exception {
		// A null tipoProcesso throws NullPointerException. "C" returns 0 without looking at stato.
		// Any other value throws an Exception without a message.
		int tipoNotifica = 0;
		if (tipoProcesso.equalsIgnoreCase("R")) {
			// mappa lo stato della richiesta sul tipo di notifica
			switch (stato) {
			// For recovery, stato 4..8 maps to notification 1..5, that is stato minus 3. For
			// example, espletamento stato 7 gives 4.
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
			if (!tipoProcesso.equalsIgnoreCase("C")) {
				throw new Exception();
			}
		}
		return tipoNotifica;
	}
}
