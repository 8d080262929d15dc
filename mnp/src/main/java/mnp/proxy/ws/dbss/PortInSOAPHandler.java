/*
 * Request-side JAX-RPC handler for the portInChain named by the web service. It decides which
 * operation arrived from marker elements in the body, prints the whole SOAP message, and stores
 * selected header and body fields plus the full payload as an audit row. The handler uses its own
 * short transaction, which is committed or rolled back before control passes on to the superclass.
 * handleFault reuses the operation name recorded by the most recent request on the same instance.
 */
package mnp.proxy.ws.dbss;

import java.io.ByteArrayOutputStream;
import java.sql.Clob;
import java.util.Date;

import javax.transaction.UserTransaction;
import javax.xml.namespace.QName;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPHeader;

import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpDbssPortInHeaderDAO;
import mnp.database.hb.dto.MnpDbssPortInHeader;
import mnp.proxy.ws.WSSOAPHandler;

import org.hibernate.Hibernate;

public class PortInSOAPHandler extends WSSOAPHandler {
	
	/**
	 * Namespace used to look up sourceSystem, businessID, messageID and transactionID in the SOAP
	 * header.
	 */
	private static final String headerNamespaceURI = "http://ixdevex.it/SOA/SOAP/SOAPHeader";
	private static final String bodyNamespaceURI = "http://selvotec/SOA/MobileNumberPortabilityMgmt/2015-05-11";
	
	private QName[] headers;
	/**
	 * Kept between calls. If a body has neither marker element, the value set by an earlier
	 * request on this instance remains, or stays empty if there was none.
	 */
	private String operation = "";

	public void init(HandlerInfo config) {
		super.init(config);
		headers = config.getHeaders();
		
	}

	public QName[] getHeaders() {
		return headers;
	}
	
	/**
	 * Persistence failures are only printed, and the superclass is always called at the end, so a
	 * failed audit write never blocks the request.
	 */
	public boolean handleRequest(MessageContext msgctx) {
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		SOAPHeader header = null;
		SOAPBody body = null;
		try {
			header = soapMsgCtx.getMessage().getSOAPHeader();
			body = soapMsgCtx.getMessage().getSOAPBody();
							
			// The first match wins: a body containing TIPO_SPEDIZIONE is treated as PortIn even if
			// it also contains TIPO_EVENTO.
			if (getNodeValue(body, bodyNamespaceURI, "TIPO_SPEDIZIONE") != null) {
				operation = "PortIn";
			} else if (getNodeValue(body, bodyNamespaceURI, "TIPO_EVENTO") != null) {
				operation = "PortOutCredit";							
			}
			System.out.println("---------------------------------------------------");
			System.out.println(
					this.getClass().getSimpleName() + " - operation: " + operation + " - " + new Date());
			System.out.println("---------------------------------------------------");
			// The serialized message stays in baos and is later stored as the Clob payload. If
			// serialization failed, whatever was written so far is saved.
			soapMsgCtx.getMessage().writeTo(baos);
			System.out.println(baos.toString());
			System.out.println("---------------------------------------------------");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		UserTransaction utx = null;
		try {
			// This transaction is separate from the one the service method opens and is ended
			// here, so the audit row is committed even if the operation later rolls back.
			utx = UserTransactionUtility.beginUserTransaction();
			MnpDbssPortInHeaderDAO headerDAO = new MnpDbssPortInHeaderDAO();
			MnpDbssPortInHeader headerToSave = new MnpDbssPortInHeader();

			headerToSave.setSourceSystem(getNodeValue(header,headerNamespaceURI,"sourceSystem"));
			headerToSave.setBusinessId(getNodeValue(header, headerNamespaceURI, "businessID"));
			headerToSave.setMessageId(getNodeValue(header, headerNamespaceURI, "messageID"));
			headerToSave.setTransactionId(getNodeValue(header, headerNamespaceURI, "transactionID"));
			headerToSave.setOrderItemId(getNodeValue(body, bodyNamespaceURI, "ORDER_ITEM_ID"));
			headerToSave.setDataRicezione(new Date());
			Clob clob = Hibernate.createClob(baos.toString());
			headerToSave.setPayload(clob);
			headerDAO.save(headerToSave);
							
			UserTransactionUtility.endUserTransaction(utx, true);
		} catch (Exception e) {
			e.printStackTrace();
			if (utx != null) {
				try {
					UserTransactionUtility.endUserTransaction(utx, false);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return super.handleRequest(msgctx);
	}

	/**
	 * Prints the fault message labelled with the operation from the last request, then delegates
	 * to the superclass.
	 */
	public boolean handleFault(MessageContext msgctx) {
		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgctx;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			System.out.println("---------------------------------------------------");
			System.out.println(this.getClass().getSimpleName() + " " + operation + " (fault) - " + new Date());
			System.out.println("---------------------------------------------------");
			soapMsgCtx.getMessage().writeTo(baos);
			System.out.println(baos.toString());
			System.out.println("---------------------------------------------------");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return super.handleFault(msgctx);
	}
	
}
