package mnp.xml.senders;

import mnp.crontab.config.am.XMLControllerConfigIF;

/**
 * Base dei notificatori XML del processo porting: tipo processo "P".
 */
public abstract class AbstractNotificatorePorting extends AbstractNotificatore {

	public AbstractNotificatorePorting(XMLControllerConfigIF xmlConfigIF, int tipo_messaggio, int tipo_file) throws Exception {
		super(xmlConfigIF, tipo_messaggio, "P", tipo_file);
	}
}
