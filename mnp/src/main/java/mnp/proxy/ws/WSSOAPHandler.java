package mnp.proxy.ws;

import javax.xml.rpc.handler.GenericHandler;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPHeader;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of the inbound JAX-RPC SOAP handlers of the web services: reads single values out of the
 * header and the body of the message.
 */
public abstract class WSSOAPHandler extends GenericHandler {

	/**
	 * Text of the first element of the body with the given namespace and local name, at any depth;
	 * null when there is none.
	 */
	protected String getNodeValue(SOAPBody body, String namespaceURI, String localName) {
		return getElementValue(body, namespaceURI, localName);
	}

	/**
	 * Text of the first element of the header with the given namespace and local name, at any
	 * depth; null when there is none.
	 */
	protected String getNodeValue(SOAPHeader header, String namespaceURI, String localName) {
		return getElementValue(header, namespaceURI, localName);
	}

	private String getElementValue(SOAPElement element, String namespaceURI, String localName) {
		if (element == null)
			return null;
		NodeList nodes = element.getElementsByTagNameNS(namespaceURI, localName);
		if (nodes == null || nodes.getLength() == 0)
			return null;
		Node node = nodes.item(0);
		return node.getTextContent();
	}
}
