package mnp.objects.dao;

/**
 * Riga dello storico di una richiesta di recipient. I campi sono quelli comuni di Storico.
 */
public class StoricoRecipient extends Storico {

	private static final long serialVersionUID = 1L;

}
