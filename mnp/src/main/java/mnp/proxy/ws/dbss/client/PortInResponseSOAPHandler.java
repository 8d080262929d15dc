/*
 * Dumps each outgoing SOAP message, and each SOAP fault, to standard output between start and end
 * marker lines, as a JAX-RPC GenericHandler. Both methods serialize the whole message into a byte
 * buffer and print it as text in the platform default charset.
 */
package mnp.proxy.ws.dbss.client;

import java.io.ByteArrayOutputStream;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;

public class PortInResponseSOAPHandler extends GenericHandler
{
      private QName headers[];

        public QName[] getHeaders() {
               return headers;
        }

        /**
         * Returning true lets the handler chain and the call proceed. If serializing the message
         * throws, the stack trace is printed and false is returned, which by JAX-RPC handler rules
         * stops further request processing.
         */
        public boolean handleRequest(MessageContext context)
        {
        	SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	try 
        	{
           		System.out.println("[DBSSClient.PortInResponseSOAPHandler] - Inizio Log Invio Notifica");
       			System.out.println("----------------------------------------------------------------------------------------------");
       			// The complete SOAP envelope, headers included, is written into the buffer before
       			// printing.
       			soapMsgCtx.getMessage().writeTo(baos);
           		System.out.println(baos.toString());
           		System.out.println("[DBSSClient.PortInResponseSOAPHandler] - Fine Log Invio Notifica");
            	return true;
        	} 
        	catch(Exception ex) 
        	{
            	ex.printStackTrace();
            	return false;
        	}
        }
        
        /**
         * Same dump as handleRequest but with error markers. Returning true keeps fault processing
         * going through the rest of the chain, and false is returned only when writing the message
         * fails.
         */
        public boolean handleFault(MessageContext context)
        {
        	SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	try 
        	{
           		System.out.println("[DBSSClient.PortInResponseSOAPHandler] - Inizio Log Errore Invio Notifica");
       			System.out.println("----------------------------------------------------------------------------------------------");
       			soapMsgCtx.getMessage().writeTo(baos);
           		System.out.println(baos.toString());
           		System.out.println("[DBSSClient.PortInResponseSOAPHandler] - Fine Log Errore Invio Notifica");
            	return true;
        	} 
        	catch(Exception ex) 
        	{
            	ex.printStackTrace();
            	return false;
        	}           
        }

}
