package mnp.crontab.config.am;

import it.zentera.crontab.config.ActivationInterval;

import java.io.Serializable;
import java.util.Date;

/**
 * Configuration of the XML exchange with the other operators: enablement, per file type time
 * windows, operators enabled per file type, JMS priorities, file size and build period. A new
 * configuration replaces the old one whole (it can be pushed, serialized, to
 * ApplicationManagerServlet). tipoFileRiferito is the type of the file an ACK (type 8) refers to.
 */
public interface XMLControllerConfigIF extends Serializable {

	public boolean getAbilitazione();

	public boolean getAbilitazioneFiledaOperatore(int tipoFile, String operatore);

	public boolean getAbilitazioneFiledaOperatore(int tipoFile, String operatore, int tipoFileRiferito);

	/** Maximum number of requests in one XML file. */
	public int getMaxRequests();

	/** Period of the XML build timer, in milliseconds. */
	public long getMaxTimeOut();

	/** The next general XML window (the first one again when today's are over). */
	public ActivationInterval getNextActivationInterval();

	public int getPrioritaXML(int tipoFile, String tipoProcesso);

	public int getPrioritaXML(int tipoFile, String tipoProcesso, int tipoFileRiferito);

	public int getPrioritaXMLIn(int tipoFile, String tipoProcesso);

	public boolean isDateInInterval(int tipoFile, Date data);

	public boolean isDateInInterval(int tipoFile, Date data, int tipoFileRiferito);
}
