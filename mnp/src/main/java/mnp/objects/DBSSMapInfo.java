/*
 * Holds the state text, shipment type and event code that DBSSMap.getInfoNotifica picks for one
 * notification. It stays mutable through its setters and is serialized with the default mechanism,
 * which writes all three string fields as they are.
 */
package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DBSSMapInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String statoDaNotificare;
	private String tipoSpedizione;
	private String codiceEvento;
	
	/**
	 * Assigns through the setters, so the constructor and later changes follow the same path.
	 */
	public DBSSMapInfo(String StatoDaNot,String tipoSpedizione,String codiceEvento)
	{
	  setStatoDaNotificare(StatoDaNot);
	  setTipoSpedizione(tipoSpedizione);
	  setCodiceEvento(codiceEvento);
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
	public String getCodiceEvento()
	{
		return codiceEvento;
	}
	public void setCodiceEvento(String codiceEvento)
	{
		this.codiceEvento = codiceEvento;
	}
    /**
     * Only delegates to default serialization, so the stream form is exactly the three
     * non-transient fields.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException 
    {
        oos.defaultWriteObject();
    }
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException 
    {
        ois.defaultReadObject();
    }
}
