package mnp.objects;

/**
 * Codici degli operatori interni usati come donating (e recipient) nelle richieste virtuali.
 */
public class OperatoreDonatingInterno {

	public static final String OPERATORE_DONATING_TIMG = "TIMG";
	public static final String OPERATORE_DONATING_COOP = "COOP";

	private OperatoreDonatingInterno() {
	}
}
