package mnp.objects.statemanager.tc;

/**
 * Restituisce il gestore delle transizioni TC per il tipo processo.
 */
public class TransitionManagerFactory {

	private TransitionManagerFactory() {
	}

	/**
	 * @param tipo D donor, R recipient, V donor virtuale, W recipient virtuale
	 */
	public static AbstractTransitionManagerTc getTransitionManagerTc(String tipo) {
		if ("D".equals(tipo))
			return new DonorTransitionManagerTc();
		if ("R".equals(tipo))
			return new RecipientTransitionManagerTc();
		if ("V".equals(tipo))
			return new DonorVirtTransitionManagerTc();
		if ("W".equals(tipo))
			return new RecipientVirtTransitionManagerTc();
		throw new IllegalArgumentException("Tipo processo TC sconosciuto: " + tipo);
	}
}
