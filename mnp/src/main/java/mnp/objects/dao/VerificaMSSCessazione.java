/*
 * A serializable holder for a number, a state and a type kept as strings, a request id and an int
 * process type. It is filled through setters after the empty constructor.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class VerificaMSSCessazione implements Serializable{
    private static final long serialVersionUID = 1L;

    private String msisdn;
    private String stato;
    private String tipo;
    private String id_richiesta;
    private int tipo_processo;


    public void setTipo_processo(int newTipo_processo) {
        tipo_processo=newTipo_processo;
    }

    public int getTipo_processo() {
        return tipo_processo;
    }

  public VerificaMSSCessazione() {
      
  }

  public void setStato(String stato1) {
    stato=stato1;
  }

  public String getStato() {
    return stato;
  }

  public void setMsisdn(String msisdn1) {
    msisdn=msisdn1;
  }

  public String getMsisdn() {
    return msisdn;
  }

     public void setTipo(String newTipo) {
         tipo = newTipo;
     }

     public String getTipo() {
         return tipo;
     }
    
    public void setId_richiesta(String id_richiesta) {
        this.id_richiesta = id_richiesta;
    }

    public String getId_richiesta() {
        return id_richiesta;
    }

    /**
     * Delegates to defaultWriteObject, so all five fields are written just as default
     * serialization would write them. Any extra data added here must be read back in the same
     * order in readObject.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
    }
    /**
     * Must mirror writeObject. defaultReadObject restores the five fields, and a stream written
     * with a different serialVersionUID fails with InvalidClassException.
     */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException { 
        ois.defaultReadObject();
    }

}
