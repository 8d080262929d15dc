package mnp.objects.dao;

/**
 * Riga dello storico di una richiesta di donor. I campi sono quelli comuni di Storico.
 */
public class StoricoDonor extends Storico {

	private static final long serialVersionUID = 1L;

}
