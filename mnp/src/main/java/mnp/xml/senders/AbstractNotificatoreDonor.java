package mnp.xml.senders;

import mnp.crontab.config.am.XMLControllerConfigIF;

/**
 * Base dei notificatori XML del processo donor (AOM - Donor): tipo processo "D".
 */
public abstract class AbstractNotificatoreDonor extends AbstractNotificatore {

	public AbstractNotificatoreDonor(XMLControllerConfigIF xmlConfigIF, int tipo_messaggio, int tipo_file) throws Exception {
		super(xmlConfigIF, tipo_messaggio, "D", tipo_file);
	}
}
