package mnp.objects.dao;

/**
 * Riga dello storico di una richiesta di porting (terze parti). I campi sono quelli comuni di Storico.
 */
public class StoricoPorting extends Storico {

	private static final long serialVersionUID = 1L;

}
