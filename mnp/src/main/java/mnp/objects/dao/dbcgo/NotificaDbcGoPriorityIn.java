package mnp.objects.dao.dbcgo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * The Class NotificaDbcGoPriorityIn.
 */
public class NotificaDbcGoPriorityIn implements Serializable {
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** The id prog. */
    private int id_prog;
    
    /** The unique id. */
    private String unique_id;
    
    /** The da scodare. */
    private int da_scodare;
    
    /** The id service. */
    private int id_service;
    
    /** The data operazione. */
    private Date data_operazione;
    
    /** The id richiesta. */
    private String id_richiesta;
    /**
     * An unset priority reads as 0 and cannot be told apart from an explicit 0. No range is
     * enforced by the setter.
     */
    private int priority;
    private String processo;
    /**
     * data_creazione and data_operazione are mutable Dates. They are stored and returned by
     * reference, so changing a returned Date changes this object.
     */
    private Date data_creazione;
    
    /**
     * Gets the id prog.
     * 
     * @return the id prog
     */
    public int getId_prog() {
        return id_prog;
    }
    
    /**
     * Sets the id prog.
     * 
     * @param id_prog the new id prog
     */
    public void setId_prog(int id_prog) {
        this.id_prog = id_prog;
    }
    
    /**
     * Gets the unique id.
     * 
     * @return the unique id
     */
    public String getUnique_id() {
        return unique_id;
    }
    
    /**
     * Sets the unique id.
     * 
     * @param unique_id the new unique id
     */
    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }
    
    /**
     * Gets the da scodare.
     * 
     * @return the da scodare
     */
    public int getDa_scodare() {
        return da_scodare;
    }
    
    /**
     * Sets the da scodare.
     * 
     * @param da_scodare the new da scodare
     */
    public void setDa_scodare(int da_scodare) {
        this.da_scodare = da_scodare;
    }
    
    /**
     * Gets the id service.
     * 
     * @return the id service
     */
    public int getId_service() {
        return id_service;
    }
    
    /**
     * Sets the id service.
     * 
     * @param id_service the new id service
     */
    public void setId_service(int id_service) {
        this.id_service = id_service;
    }
    
    /**
     * Gets the data operazione.
     * 
     * @return the data operazione
     */
    public Date getData_operazione() {
        return data_operazione;
    }
    
    /**
     * Sets the data operazione.
     * 
     * @param data_operazione the new data operazione
     */
    public void setData_operazione(Date data_operazione) {
        this.data_operazione = data_operazione;
    }
    
    /**
     * Gets the id richiesta.
     * 
     * @return the id richiesta
     */
    public String getId_richiesta() {
        return id_richiesta;
    }
    
    /**
     * Sets the id richiesta.
     * 
     * @param id_richiesta the new id richiesta
     */
    public void setId_richiesta(String id_richiesta) {
        this.id_richiesta = id_richiesta;
    }
    
    /**
     * Gets the priority.
     * 
     * @return the priority
     */
    public int getPriority() {
        return priority;
    }
    
    /**
     * Sets the priority.
     * 
     * @param priority the new priority
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }
    
    /** Default serialization. */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        // This hook only takes effect as a private method with exactly this signature. Extra data
        // written here must be read back in the same order in readObject.
        oos.defaultWriteObject();
    }
    
    /** Default deserialization. */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
    }

    /**
     * @return the processo
     */
    public String getProcesso() {
        return processo;
    }

    /**
     * @param processo the processo to set
     */
    public void setProcesso(String processo) {
        this.processo = processo;
    }

    /**
     * @return the data_creazione
     */
    public Date getData_creazione() {
        return data_creazione;
    }

    /**
     * @param data_creazione the data_creazione to set
     */
    public void setData_creazione(Date data_creazione) {
        this.data_creazione = data_creazione;
    }

    /**
     * toString.
     * @return the string representation of all fields
     */
    @Override
    public String toString() {
    	// Example: with id_prog 5, priority 2 and nothing else set, the result is
    	// "NotificaDbcGoPriorityIn [ id_prog: 5 unique_id: null da_scodare: 0 id_service: 0
    	// data_operazione: null id_richiesta: null priority: 2 processo: null data_creazione:
    	// null]".
    	StringBuffer sb = new StringBuffer();	
    	sb.append("NotificaDbcGoPriorityIn [");
    	sb.append(" id_prog: ").append(id_prog);
    	sb.append(" unique_id: ").append(unique_id);
    	sb.append(" da_scodare: ").append(da_scodare);
    	sb.append(" id_service: ").append(id_service);
    	// A Date prints through Date.toString in the JVM default time zone, and a null field
    	// prints as "null".
    	sb.append(" data_operazione: ").append(data_operazione);
    	sb.append(" id_richiesta: ").append(id_richiesta);
    	sb.append(" priority: ").append(priority);
    	sb.append(" processo: ").append(processo);
    	sb.append(" data_creazione: ").append(data_creazione);
    	sb.append("]");
    	return sb.toString();
    }

}
