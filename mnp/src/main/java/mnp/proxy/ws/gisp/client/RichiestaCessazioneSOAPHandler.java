/*
 * Acts as a JAX-RPC message handler that prints the full SOAP envelope to standard output. It
 * prints once for an outgoing request and once when a fault is processed, with start and end
 * marker lines around each dump. Each handler serializes the message into memory before printing.
 */
package mnp.proxy.ws.gisp.client;

import java.io.ByteArrayOutputStream;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;

public class RichiestaCessazioneSOAPHandler extends GenericHandler {

	private QName[] headers;

	public QName[] getHeaders() {
		return headers;
	}

	/**
	 * Returning true lets the handler chain and the send go on. Returning false after a
	 * serialization error blocks further processing of the chain under JAX-RPC rules.
	 */
	public boolean handleRequest(    MessageContext context) {
       
    	SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
        ByteArrayOutputStream baos;
        try {
       	 	baos = new ByteArrayOutputStream();
       	 	
       	 	System.out.println("[GISPClient.RichiestaCessazioneSOAPHandler] - Inizio Log Invio Notifica");
       	 	System.out.println("----------------------------------------------------------------------------------------------");
            // The message is written to a memory buffer first, so a failure while serializing
            // skips printing the envelope.
            soapMsgCtx.getMessage().writeTo(baos);
            System.out.println(baos.toString());
            System.out.println("[GISPClient.RichiestaCessazioneSOAPHandler] - Fine Log Invio Notifica");
            return true;
        
        }catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
		 
    /**
     * Prints fault messages in the same way as requests. A serialization failure returns false
     * instead of passing the fault on to later handlers.
     */
    public boolean handleFault(MessageContext context) {
        
    	SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
        ByteArrayOutputStream baos;
        try {
       	 	baos = new ByteArrayOutputStream();
       	 	
       	 	System.out.println("[GISPClient.RichiestaCessazioneSOAPHandler] - Inizio Log Errore Invio Notifica");
       	 	System.out.println("----------------------------------------------------------------------------------------------");
            soapMsgCtx.getMessage().writeTo(baos);
            System.out.println(baos.toString());
            System.out.println("[GISPClient.RichiestaCessazioneSOAPHandler] - Fine Log Errore Invio Notifica");
            return true;
        
        }catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    
}
