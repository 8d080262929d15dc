package mnp.xml.senders;

import mnp.crontab.config.am.XMLControllerConfigIF;

/**
 * Base dei notificatori XML del processo cessazione porting: tipo processo "K".
 */
public abstract class AbstractNotificatoreCessazione extends AbstractNotificatore {

	public AbstractNotificatoreCessazione(XMLControllerConfigIF xmlConfigIF, int tipo_messaggio, int tipo_file) throws Exception {
		super(xmlConfigIF, tipo_messaggio, "K", tipo_file);
	}
}
