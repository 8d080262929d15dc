/*
 * Holds one incoming message as strings: service, system, TID and the payload text. It also holds
 * an outcome and a response that callers set later through the setters. Every constructor builds
 * the payload from bytes with the platform default charset, so non-ASCII content depends on the
 * JVM's default encoding. The JMS constructor accepts only a BytesMessage: it drains the body in
 * chunks and takes the three identifiers from message properties. The class is Serializable with
 * default field handling, so all six fields travel with the object.
 */
package mnp.objects.infobus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jms.BytesMessage;
import javax.jms.Message;

import tim.infobus.data.IBData;

public class IBFlowInWrapper implements Serializable {


    private static final long serialVersionUID = 1L;

    
    private String response = null;

    private String esito = null;

    private String idService = null;

    private String idSystem = null;

    private String tid = null;

    private String tracciato = null;
    

   

    public IBFlowInWrapper(IBData data) {
        this.idService = data.getService();
        this.idSystem = data.getSystem();
        this.tid = data.getTID().toString();
        this.tracciato = new String(data.getData());
    }

    public IBFlowInWrapper(String idService, String idSystem, String tid, byte[] tracciato) {
        this.idService = idService;
        this.idSystem = idSystem;
        this.tid = tid;
        this.tracciato = new String(tracciato);
    }

    /**
     * Any message type other than BytesMessage fails the cast and is rethrown as a plain Exception
     * that names the actual class. JMS exceptions raised while reading the body or the properties
     * propagate unchanged.
     */
    public IBFlowInWrapper(Message ibMessage) throws Exception {
        try {
            // estraggo il tracciato...
            BytesMessage bm = (BytesMessage) ibMessage;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            readBytesMessage(bm, baos);
            this.tracciato = new String(baos.toByteArray());

            // estraggo le proprieta' dall'header
            this.idService = ibMessage.getStringProperty("SERVICE");
            this.idSystem = ibMessage.getStringProperty("SYSTEM");
            this.tid = ibMessage.getStringProperty("TID");
            baos.reset();
        } catch (ClassCastException cce) {
            throw new Exception("Tipo messaggio non gestito: "
                    + ibMessage.getClass().getName());
        } 
    }


    
    public String getIdService() {
        return idService;
    }


    public String getIdSystem() {
        return idSystem;
    }


    public String getTid() {
        return tid;
    }


    public String getTracciato() {
        return tracciato;
    }

	public String getEsito() {
		return esito;
	}

	public void setEsito(String esito) {
		this.esito = esito;
	}



	/**
	 * @return Returns the response.
	 */
	public String getResponse() {
		return response;
	}
	/**
	 * @param response The response to set.
	 */
	public void setResponse(String response) {
		this.response = response;
	}
	
	private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
    }
    
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
    }
    
    /**
     * Copies the body in 1024-byte reads until readBytes returns 0 or less, which JMS signals with
     * -1 at the end of the body. For example, a 2500-byte body takes reads of 1024, 1024 and 452
     * before the loop ends.
     */
    private void readBytesMessage(BytesMessage bm, ByteArrayOutputStream baos)
            throws Exception {
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = bm.readBytes(buffer)) > 0) {
            baos.write(buffer, 0, len);
        }
    }
    
    public String toString(){
        
        StringBuffer buffer = new StringBuffer();
        buffer.append("ID_SERVICE = " + this.idService)
        .append(" - ID_SYSTEM = " + this.idSystem)
        .append(" - TID = " + this.tid)
        .append(" - ESITO = " + this.esito)
        .append(" - RESPONSE = " + this.response)
        .append("\n")
        .append("TRACCIATO :" + this.tracciato);
    
        
        return buffer.toString();
    }
}
