/*
 * Message controller whose checkFileXMLFormat always returns 0, so no format check specific to
 * this file type rejects an incoming file.
 */
package mnp.systemcontroller.xml.filecontroller;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.log.ProcessLogger;

public class XMLFileAnnullamentoController extends XMLFileMessageController {

	public XMLFileAnnullamentoController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception {
		super(configIF, log);
	}

	@Override
	protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception {
		return 0;
	}

}
