/*
 * Logs each outgoing SOAP request and each SOAP fault message to standard output as part of a
 * JAX-RPC handler chain. Both overridden callbacks cast the context to SOAPMessageContext, write
 * the whole envelope into a byte buffer and print it between start and end markers. Responses go
 * through GenericHandler's default handling and are not logged.
 */
package mnp.proxy.ws.dbss.client;

import java.io.ByteArrayOutputStream;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;

public class TransferCreditOrderMgmtSOAPHandler extends GenericHandler{
	private QName[] headers;

	public QName[] getHeaders() {
		return headers;
	}
	@Override
	public boolean handleRequest(MessageContext context) {
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			System.out.println("[TransferCreditOrderMgmtSOAPHandler] - Inizio Log Invio Notifica");
			System.out.println(
					"----------------------------------------------------------------------------------------------");
			// Writing into the buffer first lets the whole envelope be printed as one string. A
			// failure while writing is printed, and the false return stops the rest of the JAX-RPC
			// handler chain for this request.
			soapMsgCtx.getMessage().writeTo(baos);
			System.out.println(baos.toString());
			
			System.out.println("[TransferCreditOrderMgmtSOAPHandler] - Fine Log Invio Notifica");

		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	@Override
	public boolean handleFault(javax.xml.rpc.handler.MessageContext context) {
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			System.out.println("[TransferCreditOrderMgmtSOAPHandler] - Inizio Log Errore Invio Notifica");
			System.out.println(
					"----------------------------------------------------------------------------------------------");
			// Logs the fault in the same way as handleRequest logs a request; a write failure
			// returns false, which stops further fault processing in the chain.
			soapMsgCtx.getMessage().writeTo(baos);
			System.out.println(baos.toString());
			
			System.out.println("[TransferCreditOrderMgmtSOAPHandler] - Fine Log Errore Invio Notifica");

		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	
}
