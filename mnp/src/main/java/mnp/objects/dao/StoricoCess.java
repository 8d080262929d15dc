package mnp.objects.dao;

/**
 * Riga dello storico di una richiesta di cessazione. I campi sono quelli comuni di Storico.
 */
public class StoricoCess extends Storico {

	private static final long serialVersionUID = 1L;

}
