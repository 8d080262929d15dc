package mnp.objects;

/**
 * Causali di accodamento/scarto di una richiesta recipient, per codice stato richiesta notifica
 * ricevuto nella presa in carico (3 manutenzione programmata, 7 waiting list, 8 overflow) e per
 * l'annullamento notificato all'MVNO (9).
 */
public class CausaleAccodamento {

	public static final int MANUTENZIONE_PROGRAMMATA = 3;
	public static final int WAITING_LIST             = 7;
	public static final int OVERFLOW                 = 8;
	public static final int ANNULLAMENTO             = 9;

	private CausaleAccodamento() {
	}

	/**
	 * Descrizione della causale; null per un codice senza causale.
	 */
	public static String getDescrizioneCausale(int codice) {
		String descr = null;
		switch (codice) {
			case MANUTENZIONE_PROGRAMMATA:
				descr = "Accodata per manutenzione programmata";
				break;
			case WAITING_LIST:
				descr = "Accodata per Waiting List";
				break;
			case OVERFLOW:
				descr = "Accodata per Overflow";
				break;
			case ANNULLAMENTO:
				descr = "Richiesta annullata";
				break;
			default:
				break;
		}
		return descr;
	}
}
