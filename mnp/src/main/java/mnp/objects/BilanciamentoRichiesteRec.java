package mnp.objects;

/**
 * Richieste recipient (business e consumer) che si possono ancora inviare a un operatore donating,
 * entro la quota business e la quota consumer rimaste per oggi.
 */
public class BilanciamentoRichiesteRec {

	private Olo gestore;
	private int maxBusiness;
	private int maxConsumer;
	private ListaMNPRecord[] richiesteBu;
	private ListaMNPRecord[] richiesteCo;

	/**
	 * @param gestore     operatore donating
	 * @param maxBusiness richieste business ancora inviabili (negativo vale 0)
	 * @param maxConsumer richieste consumer ancora inviabili (negativo vale 0)
	 * @param richiesteBu richieste business in attesa, nell'ordine di invio (anche null)
	 * @param richiesteCo richieste consumer in attesa, nell'ordine di invio (anche null)
	 */
	public BilanciamentoRichiesteRec(Olo gestore, int maxBusiness, int maxConsumer,
			ListaMNPRecord[] richiesteBu, ListaMNPRecord[] richiesteCo) {
		this.gestore = gestore;
		this.maxBusiness = maxBusiness;
		this.maxConsumer = maxConsumer;
		this.richiesteBu = richiesteBu;
		this.richiesteCo = richiesteCo;
	}

	/**
	 * Le prime maxBusiness richieste business seguite dalle prime maxConsumer consumer.
	 * Un array vuoto se non se ne puo' inviare nessuna.
	 */
	public ListaMNPRecord[] getRichieste() {
		int numBu = quante(richiesteBu, maxBusiness);
		int numCo = quante(richiesteCo, maxConsumer);
		ListaMNPRecord[] ret = new ListaMNPRecord[numBu + numCo];
		if (numBu > 0)
			System.arraycopy(richiesteBu, 0, ret, 0, numBu);
		if (numCo > 0)
			System.arraycopy(richiesteCo, 0, ret, numBu, numCo);
		return ret;
	}

	private static int quante(ListaMNPRecord[] richieste, int max) {
		if (richieste == null || max <= 0)
			return 0;
		return Math.min(richieste.length, max);
	}
}
