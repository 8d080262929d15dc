package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 *This bean is used to create an Acknowledge.
 */
public class Acknowledge extends OggettoRichiesta implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String tipo_messaggio;
    private String risultato;
    private String errmsg;

    public Acknowledge()
    {
    }
    
	/**
	 *Create a Acknowledge.
	 */
    public void createContent() throws Exception
    {
        // 8 is the message type code of an acknowledge
        String acknowledge = "<TIPO_MESSAGGIO>"+Integer.toString(8)+"</TIPO_MESSAGGIO>" + "\n";
        // risultato must be set first: null is written as "null" here and then makes the next line
        // throw NullPointerException.
        acknowledge += "<RISULTATO>"+risultato+"</RISULTATO>";
        // Case is ignored, so "error" also adds ERRMSG; an errmsg that was never set appears as
        // the text "null".
        if(risultato.equalsIgnoreCase("ERROR")){
        	acknowledge += "\n<ERRMSG>"+errmsg+"</ERRMSG>";
		}
        
        // The tipo_messaggio field is never read here; the content always carries type 8.
        setXMLContent(acknowledge);
    }

    /**
     * 
     * @param ois	Is the ObjectInputStream. 
     */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, java.io.IOException 
    {
        // Default serialization only, so all three String fields round-trip unchanged.
        ois.defaultReadObject();
    }
    
    /**
     * 
     * @param oos	Is the ObjectOutputStream.
     */
    private void writeObject(ObjectOutputStream oos) throws java.io.IOException 
    {
        oos.defaultWriteObject();
    }

	/**
	 *Set the newTipo_messaggio.
	 */
    public void setTipo_messaggio(String newTipo_messaggio)
    {
        tipo_messaggio = newTipo_messaggio;
    }
    
	/**
	 *Get the tipo_messaggio.
	 */
    public String getTipo_messaggio()
    {
        return tipo_messaggio;
    }
    
	/**
	 *Set the newRisultato.
	 */
	public void setRisultato(String newRisultato) {
		risultato = newRisultato;
	}
	
	/**
	 * 
	 * @return Return the Risultato.
	 */
	public String getRisultato() {
		return risultato;
	}

	/**
	 * 
	 * @param newErrmsg	is the String of the new ErrMsg.
	 */
	public void setErrmsg(String newErrmsg) {
		errmsg = newErrmsg;
	}
	
	/**
	 *Get the ErrMsg.
	 */
	public String getErrmsg()
	{
	    return errmsg;
	}
}
