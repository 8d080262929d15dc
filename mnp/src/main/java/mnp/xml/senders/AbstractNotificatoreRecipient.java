package mnp.xml.senders;

import mnp.crontab.config.am.XMLControllerConfigIF;

/**
 * Base dei notificatori XML del processo recipient (AOM - Recipient): tipo processo "R".
 */
public abstract class AbstractNotificatoreRecipient extends AbstractNotificatore {

	public AbstractNotificatoreRecipient(XMLControllerConfigIF xmlConfigIF, int tipo_messaggio, int tipo_file) throws Exception {
		super(xmlConfigIF, tipo_messaggio, "R", tipo_file);
	}
}
