package mnp.objects;

import java.io.Serializable;

/**
 * Value holder for one notification towards CCRM: process side (1 donor, 2 recipient), event
 * code and state text.
 */
public class CCRMMapInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	private int tipoProcesso;
	private String codiceEvento;
	private String statoDaNotificare;

	public CCRMMapInfo(int tipoProcesso, String codiceEvento, String statoDaNotificare)
	{
		this.tipoProcesso = tipoProcesso;
		this.codiceEvento = codiceEvento;
		this.statoDaNotificare = statoDaNotificare;
	}
	public int getTipoProcesso()
	{
		return tipoProcesso;
	}
	public String getCodiceEvento()
	{
		return codiceEvento;
	}
	public String getStatoDaNotificare()
	{
		return statoDaNotificare;
	}
}
