/*
 * Serializable value pair for one BIT notification: the state text to send and the shipment type.
 */
package mnp.objects;

import java.io.Serializable;

/**
 * Value holder for one notification towards BIT: state text and shipment type.
 */
public class BITMapInfo implements Serializable
{
	/**
	 * A fixed serial version keeps stored or sent instances readable while the two fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;
	private String statoDaNotificare;
	private String tipoSpedizione;

	/**
	 * Both values go through the setters without checks, so either may be null.
	 */
	public BITMapInfo(String statoDaNotificare, String tipoSpedizione)
	{
		setStatoDaNotificare(statoDaNotificare);
		setTipoSpedizione(tipoSpedizione);
	}
	public String getTipoSpedizione()
	{
		return tipoSpedizione;
	}
	public void setTipoSpedizione(String tipoSpedizione)
	{
		this.tipoSpedizione = tipoSpedizione;
	}
	public String getStatoDaNotificare()
	{
		return statoDaNotificare;
	}
	public void setStatoDaNotificare(String statoDaNotificare)
	{
		this.statoDaNotificare = statoDaNotificare;
	}
}
