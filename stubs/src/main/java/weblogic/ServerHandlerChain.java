/*
 * Part of the WebLogic host stand-in (weblogic.Server): the handler chain of a @WebService class
 * that names JAX-RPC handlers in its @HandlerChain file. WebLogic runs such JAX-RPC handlers
 * (javax.xml.rpc.handler.Handler) around the service; JAX-WS takes only its own handlers, so the
 * host reads the file (handler-chains format, next to the class), wraps each JAX-RPC handler in a
 * JAX-WS SOAPHandler (init(HandlerInfo) once; handleRequest on the request, handleResponse on the
 * answer, handleFault on a fault) and publishes the service with that chain.
 */
package weblogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jws.HandlerChain;
import javax.xml.namespace.QName;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.xml.ws.api.BindingID;
import com.sun.xml.ws.api.WSBinding;
import com.sun.xml.ws.api.server.InstanceResolver;
import com.sun.xml.ws.api.server.WSEndpoint;
import com.sun.xml.ws.binding.BindingImpl;
import com.sun.xml.ws.transport.http.HttpAdapter;
import com.sun.xml.ws.transport.http.server.HttpEndpoint;
import com.sun.xml.ws.transport.http.server.ServerAdapterList;

class ServerHandlerChain {

	private ServerHandlerChain() {
	}

	/** True when the class has a @HandlerChain file that names a JAX-RPC handler. */
	static boolean namesJaxRpcHandlers(Class c) throws Exception {
		HandlerChain hc = (HandlerChain) c.getAnnotation(HandlerChain.class);
		if (hc == null) {
			return false;
		}
		NodeList classes = read(c, hc.file()).getElementsByTagNameNS("*", "handler-class");
		for (int i = 0; i < classes.getLength(); i++) {
			if (javax.xml.rpc.handler.Handler.class.isAssignableFrom(Class.forName(classes.item(i).getTextContent().trim()))) {
				return true;
			}
		}
		return false;
	}

	/** Publishes the service at the address with the chain of its @HandlerChain file; returns the endpoint to stop. */
	static HttpEndpoint publish(Class c, String address) throws Exception {
		HandlerChain hc = (HandlerChain) c.getAnnotation(HandlerChain.class);
		List handlers = handlers(read(c, hc.file()));
		WSBinding binding = BindingImpl.create(BindingID.parse(c));
		binding.setHandlerChain(handlers);
		WSEndpoint wse = WSEndpoint.create(c, false, InstanceResolver.createSingleton(c.newInstance()).createInvoker(), null, null, null,
				binding, null, null, (org.xml.sax.EntityResolver) null, true);
		HttpAdapter adapter = new ServerAdapterList().createAdapter("", new java.net.URL(address).getPath(), wse);
		HttpEndpoint endpoint = new HttpEndpoint(null, adapter);
		endpoint.publish(address);
		return endpoint;
	}

	private static Document read(Class c, String file) throws Exception {
		InputStream in = c.getResourceAsStream(file);
		if (in == null) {
			throw new Exception("handler chain file " + file + " not found next to " + c.getName());
		}
		try {
			javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			return f.newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
	}

	/** The handlers of every handler-chain of the file, in order; JAX-RPC ones wrapped. */
	private static List handlers(Document doc) throws Exception {
		List list = new ArrayList();
		NodeList nodes = doc.getElementsByTagNameNS("*", "handler");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element h = (Element) nodes.item(i);
			Class hc = Class.forName(childText(h, "handler-class"));
			Object handler = hc.newInstance();
			if (handler instanceof javax.xml.rpc.handler.Handler) {
				Map config = new HashMap();
				NodeList params = h.getElementsByTagNameNS("*", "init-param");
				for (int p = 0; p < params.getLength(); p++) {
					Element param = (Element) params.item(p);
					config.put(childText(param, "param-name"), childText(param, "param-value"));
				}
				NodeList headerNodes = h.getElementsByTagNameNS("*", "soap-header");
				QName[] headers = new QName[headerNodes.getLength()];
				for (int s = 0; s < headers.length; s++) {
					Element header = (Element) headerNodes.item(s);
					String value = header.getTextContent().trim();
					int colon = value.indexOf(':');
					String prefix = colon < 0 ? "" : value.substring(0, colon);
					headers[s] = new QName(header.lookupNamespaceURI(prefix.length() == 0 ? null : prefix), value.substring(colon + 1));
				}
				javax.xml.rpc.handler.Handler rpc = (javax.xml.rpc.handler.Handler) handler;
				rpc.init(new HandlerInfo(hc, config, headers));
				handler = new JaxRpcHandler(rpc);
			}
			list.add(handler);
		}
		return list;
	}

	private static String childText(Element parent, String tag) {
		NodeList list = parent.getElementsByTagNameNS("*", tag);
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}

	/** A JAX-RPC handler run as a JAX-WS SOAP handler. */
	static class JaxRpcHandler implements SOAPHandler {
		private final javax.xml.rpc.handler.Handler handler;

		JaxRpcHandler(javax.xml.rpc.handler.Handler handler) {
			this.handler = handler;
		}

		public Set getHeaders() {
			Set set = new HashSet();
			QName[] headers = handler.getHeaders();
			for (int i = 0; headers != null && i < headers.length; i++) {
				set.add(headers[i]);
			}
			return set;
		}

		public boolean handleMessage(MessageContext context) {
			SOAPMessageContext ctx = (SOAPMessageContext) context;
			if (Boolean.TRUE.equals(ctx.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY))) {
				return handler.handleResponse(new RpcContext(ctx));
			}
			return handler.handleRequest(new RpcContext(ctx));
		}

		public boolean handleFault(MessageContext context) {
			return handler.handleFault(new RpcContext((SOAPMessageContext) context));
		}

		public void close(MessageContext context) {
		}
	}

	/** The JAX-RPC view of a JAX-WS SOAP message context. */
	static class RpcContext implements javax.xml.rpc.handler.soap.SOAPMessageContext {
		private final SOAPMessageContext ctx;

		RpcContext(SOAPMessageContext ctx) {
			this.ctx = ctx;
		}

		public SOAPMessage getMessage() {
			return ctx.getMessage();
		}

		public void setMessage(SOAPMessage message) {
			ctx.setMessage(message);
		}

		public String[] getRoles() {
			Set roles = ctx.getRoles();
			return (String[]) roles.toArray(new String[roles.size()]);
		}

		public void setProperty(String name, Object value) {
			ctx.put(name, value);
		}

		public Object getProperty(String name) {
			return ctx.get(name);
		}

		public void removeProperty(String name) {
			ctx.remove(name);
		}

		public boolean containsProperty(String name) {
			return ctx.containsKey(name);
		}

		public Iterator getPropertyNames() {
			return new ArrayList(ctx.keySet()).iterator();
		}
	}
}
