/*
 * Client-side JAX-RPC handler that prints every outgoing CustomerQuery request and every fault to
 * standard output. It does not change the message. It returns true after printing, and returns
 * false if the message cannot be serialized.
 */
package mnp.proxy.ws.dbss.client;

import java.io.ByteArrayOutputStream;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;

public class CustomerQuerySOAPHandler extends GenericHandler {

	private QName[] headers;

	public QName[] getHeaders() {
		return headers;
	}

	/**
	 * Under JAX-RPC rules, returning false from handleRequest stops further request processing in
	 * the chain. As a result, a message that fails to serialize for logging is not passed on.
	 */
	public boolean handleRequest(MessageContext context) {
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {

			System.out.println("[CustomerQuerySOAPHandler] - Inizio Log Invio Notifica");
			System.out
					.println("----------------------------------------------------------------------------------------------");
			soapMsgCtx.getMessage().writeTo(baos);
			System.out.println(baos.toString());
			System.out.println("[CustomerQuerySOAPHandler] - Fine Log Invio Notifica");
			return true;

		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Same logging as handleRequest but with error markers; returning false stops further fault
	 * processing in the chain.
	 */
	public boolean handleFault(MessageContext context) {
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {

			System.out.println("[CustomerQuerySOAPHandler] - Inizio Log Errore Invio Notifica");
			System.out
					.println("----------------------------------------------------------------------------------------------");
			soapMsgCtx.getMessage().writeTo(baos);
			System.out.println(baos.toString());
			System.out.println("[CustomerQuerySOAPHandler] - Fine Log Errore Invio Notifica");

			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

}
