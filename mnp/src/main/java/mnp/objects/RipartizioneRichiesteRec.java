package mnp.objects;

/**
 * Ripartisce tra richieste business e consumer la capacita' di invio di un operatore, secondo la
 * percentuale business (percBU).
 */
public class RipartizioneRichiesteRec {

	private int capacita;
	private int percBU;
	private ListaMNPRecord[] richiesteBu;
	private ListaMNPRecord[] richiesteCo;

	/**
	 * @param capacita    richieste da inviare in tutto (negativo vale 0)
	 * @param percBU      percentuale della capacita' riservata al business
	 * @param richiesteBu richieste business in attesa, nell'ordine di invio (anche null)
	 * @param richiesteCo richieste consumer in attesa, nell'ordine di invio (anche null)
	 */
	public RipartizioneRichiesteRec(int capacita, int percBU, ListaMNPRecord[] richiesteBu,
			ListaMNPRecord[] richiesteCo) {
		this.capacita = capacita;
		this.percBU = percBU;
		this.richiesteBu = richiesteBu;
		this.richiesteCo = richiesteCo;
	}

	/**
	 * Richieste da inviare: la quota business (capacita * percBU / 100, arrotondata) e il resto
	 * consumer. Con ridistribuisci a true la quota che un tipo non riesce a usare, per mancanza di
	 * richieste, passa all'altro tipo. Business prima, poi consumer.
	 */
	public ListaMNPRecord[] getRichieste(boolean ridistribuisci) {
		int cap = capacita > 0 ? capacita : 0;
		int quotaBu = Math.round(cap * ((float) percBU / (float) 100));
		if (quotaBu > cap)
			quotaBu = cap;
		int quotaCo = cap - quotaBu;
		int disponibiliBu = richiesteBu == null ? 0 : richiesteBu.length;
		int disponibiliCo = richiesteCo == null ? 0 : richiesteCo.length;

		int numBu = Math.min(quotaBu, disponibiliBu);
		int numCo = Math.min(quotaCo, disponibiliCo);
		if (ridistribuisci) {
			int residuo = cap - numBu - numCo;
			int altriBu = Math.min(residuo, disponibiliBu - numBu);
			numBu += altriBu;
			residuo -= altriBu;
			numCo += Math.min(residuo, disponibiliCo - numCo);
		}

		ListaMNPRecord[] ret = new ListaMNPRecord[numBu + numCo];
		if (numBu > 0)
			System.arraycopy(richiesteBu, 0, ret, 0, numBu);
		if (numCo > 0)
			System.arraycopy(richiesteCo, 0, ret, numBu, numCo);
		return ret;
	}
}
