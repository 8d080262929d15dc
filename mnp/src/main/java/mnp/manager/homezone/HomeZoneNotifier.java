package mnp.manager.homezone;

import mnp.objects.dao.RichiestaHZ;

/**
 * Classe astratta per la gestione delle notifiche verso gli altri sistemi, in
 * dipendenza dei diversi stati in cui si si trova la richiesta
 * 
 */
public abstract class HomeZoneNotifier {
	/**
	 * Richiesta in lavorazione
	 */
	protected RichiestaHZ request;

	/**
	 * Costruttore
	 * 
	 * @param request
	 */
	protected HomeZoneNotifier(RichiestaHZ request) {
		super();
		// The request is not null-checked. Every notification in the subclasses dereferences it.
		this.request = request;
	}

	/**
	 * Each subclass implements all six phases. An empty body means that target gets no
	 * notification in that phase.
	 */
	protected abstract void notificaEspletamento() throws Exception;

	protected abstract void notificaEspletamentoKO() throws Exception;

	protected abstract void notificaRifiuto() throws Exception;

	protected abstract void notificaScartoPresaInCarico() throws Exception;

	protected abstract void notificaPresaInCarico() throws Exception;

	protected abstract void notificaAccettazione() throws Exception;
}
