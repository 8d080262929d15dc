/*
 * Builds each request with SAAJ, sends it over a fresh SOAPConnection and reads the answer by
 * position rather than by element name. The endpoint lives in the properties map under
 * ENDPOINT_ADDRESS_PROPERTY. It is set by the constructor or by _setProperty, and notificaDbc
 * reads it again on every call.
 */
package mnp.proxy.ToDbcFx.webservice;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.Node;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPMessage;

import mnp.proxy.ToDbcFx.definition.NotificaFromDbc;

/**
 * Client of the notificaDbc operation of DBC-FX (RPC style): sends the NotificaFromDbc as the inId part of a SOAP 1.1 request to the
 * endpoint address and returns the text of the reply's return part. A SOAP fault or a transport
 * error becomes a RemoteException.
 */
public class NotificaDbcSoapBindingStub implements ServizioNotificaDbc, javax.xml.rpc.Stub {

    /**
     * Shared with NotificaDbcLocator for its QNames. Only the operation element is qualified with
     * it; inId and its fields are added by local name.
     */
    static final String NAMESPACE = "http://webservice.ToDbcFx.proxy.mnp";

    private Map properties = new HashMap();

    public NotificaDbcSoapBindingStub(URL endpointURL) {
        // A null endpointURL leaves the key absent, and notificaDbc then fails with a
        // RemoteException before building any message.
        if (endpointURL != null)
            properties.put(ENDPOINT_ADDRESS_PROPERTY, endpointURL.toString());
    }

    public void _setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object _getProperty(String name) {
        return properties.get(name);
    }

    public Iterator _getPropertyNames() {
        return properties.keySet().iterator();
    }

    public String notificaDbc(NotificaFromDbc inId) throws RemoteException {
        String endpoint = (String) properties.get(ENDPOINT_ADDRESS_PROPERTY);
        if (endpoint == null)
            throw new RemoteException("Endpoint del servizio notificaDbc non impostato");
        SOAPConnection connection = null;
        try {
            SOAPMessage request = MessageFactory.newInstance().createMessage();
            SOAPElement operation = request.getSOAPBody().addChildElement(new QName(NAMESPACE, "notificaDbc", "ns1"));
            SOAPElement part = operation.addChildElement("inId");
            addField(part, "COD_RECIPIENT", inId.getCOD_RECIPIENT());
            addField(part, "DATA_NOTIFICA", inId.getDATA_NOTIFICA());
            addField(part, "DCO", inId.getDCO());
            addField(part, "ID_RICHIESTA", inId.getID_RICHIESTA());
            addField(part, "MSISDN", inId.getMSISDN());
            addField(part, "PROCESSO", inId.getPROCESSO());
            addField(part, "RGN_RECIPIENT", inId.getRGN_RECIPIENT());
            // The SOAPAction header is sent as an empty quoted string. saveChanges must come after
            // every edit so that the headers and content reflect them.
            request.getMimeHeaders().addHeader("SOAPAction", "\"\"");
            request.saveChanges();

            connection = SOAPConnectionFactory.newInstance().createConnection();
            SOAPMessage response = connection.call(request, endpoint);
            SOAPBody body = response.getSOAPBody();
            // A fault becomes a RemoteException carrying the fault string, and the RemoteException
            // catch below rethrows it without wrapping it again.
            if (body.hasFault())
                throw new RemoteException("SOAP fault da notificaDbc: " + body.getFault().getFaultString());
            // The reply is read positionally: the body's first element (the response wrapper),
            // then that element's first child (the return part), then its text. A missing level
            // yields null rather than an exception.
            SOAPElement risposta = firstElement(body);
            SOAPElement ritorno = risposta == null ? null : firstElement(risposta);
            return ritorno == null ? null : ritorno.getValue();
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            // Any other failure, whether in SAAJ setup, transport or parsing, is wrapped together
            // with its cause.
            throw new RemoteException("Errore nella chiamata a notificaDbc", e);
        }
        finally {
            // Close failures are swallowed so they cannot hide the returned value or the exception
            // already being thrown.
            if (connection != null) {
                try {
                    connection.close();
                }
                catch (Exception e) {
                }
            }
        }
    }

    private void addField(SOAPElement part, String name, String value) throws Exception {
        SOAPElement field = part.addChildElement(name);
        // A null value still produces an empty element, so the receiver sees the field present but
        // with no text.
        if (value != null)
            field.addTextNode(value);
    }

    private SOAPElement firstElement(SOAPElement parent) {
        Iterator it = parent.getChildElements();
        // Skips text and other non-element children, such as whitespace between elements, and
        // returns null when the parent has no element child.
        while (it.hasNext()) {
            Node node = (Node) it.next();
            if (node instanceof SOAPElement)
                return (SOAPElement) node;
        }
        return null;
    }
}
