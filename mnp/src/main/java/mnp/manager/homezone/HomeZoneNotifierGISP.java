/*
 * Implements all six notification hooks of HomeZoneNotifier as empty methods, so a request handled
 * by this notifier sends no outgoing notification.
 */
package mnp.manager.homezone;

import mnp.objects.dao.RichiestaHZ;

public class HomeZoneNotifierGISP extends HomeZoneNotifier {

	protected HomeZoneNotifierGISP(RichiestaHZ request) {
		super(request);
	}

	/**
	 * These overrides stay protected, unlike the public ones in the BU and CO notifiers.
	 */
	@Override
	protected void notificaAccettazione() throws Exception {}

	@Override
	protected void notificaEspletamento() throws Exception {}

	@Override
	protected void notificaEspletamentoKO() throws Exception {}

	@Override
	protected void notificaRifiuto() throws Exception {}

	@Override
	protected void notificaScartoPresaInCarico() throws Exception {}

	@Override
	protected void notificaPresaInCarico() throws Exception {}

}
