package mnp.objects.dao;

/**
 * Riga dello storico di una richiesta di cessazione per portabilita'. I campi sono quelli comuni di Storico.
 */
public class StoricoCessPorting extends Storico {

	private static final long serialVersionUID = 1L;

}
