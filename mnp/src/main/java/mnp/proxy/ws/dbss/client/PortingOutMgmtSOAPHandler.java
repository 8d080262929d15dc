/*
 * Prints each outgoing SOAP message and each SOAP fault to standard output, framed by start and
 * end lines tagged with this handler's name. It is a JAX-RPC GenericHandler, and both methods
 * buffer the serialized message before printing it in the platform default charset.
 */
package mnp.proxy.ws.dbss.client;

import java.io.ByteArrayOutputStream;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;

public class PortingOutMgmtSOAPHandler extends GenericHandler
{
      private QName headers[];

        public QName[] getHeaders() {
               return headers;
        }

        /**
         * Returns true so processing continues. When writing the message throws, the stack trace
         * is printed and false is returned, which under JAX-RPC handler rules stops processing of
         * the request.
         */
        public boolean handleRequest(MessageContext context)
        {
        	SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	try 
        	{
           		System.out.println("[PortingOutMgmtSOAPHandler] - Inizio Log Invio Notifica");
       			System.out.println("----------------------------------------------------------------------------------------------");
       			// Serializes the full envelope, headers and body, into the buffer.
       			soapMsgCtx.getMessage().writeTo(baos);
           		System.out.println(baos.toString());
           		System.out.println("[PortingOutMgmtSOAPHandler] - Fine Log Invio Notifica");
            	return true;
        	} 
        	catch(Exception ex) 
        	{
            	ex.printStackTrace();
            	return false;
        	}
        }
        
        /**
         * Mirrors handleRequest with error markers. It returns false only when the fault message
         * cannot be written.
         */
        public boolean handleFault(MessageContext context)
        {
        	SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	try 
        	{
           		System.out.println("[PortingOutMgmtSOAPHandler] - Inizio Log Errore Invio Notifica");
       			System.out.println("----------------------------------------------------------------------------------------------");
       			soapMsgCtx.getMessage().writeTo(baos);
           		System.out.println(baos.toString());
           		System.out.println("[PortingOutMgmtSOAPHandler] - Fine Log Errore Invio Notifica");
            	return true;
        	} 
        	catch(Exception ex) 
        	{
            	ex.printStackTrace();
            	return false;
        	}           
        }

}
