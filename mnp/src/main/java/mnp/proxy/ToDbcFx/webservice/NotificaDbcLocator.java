/*
 * Builds NotificaDbcSoapBindingStub instances for its single port. getNotificaDbcPort() parses the
 * default address into a URL and delegates to the URL overload. Both getPort variants pass through
 * the interface check and end at that same method. The service name and the port name share the
 * stub's NAMESPACE constant.
 */
package mnp.proxy.ToDbcFx.webservice;

import java.net.URL;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

/**
 * Locator of the notificaDbc port of DBC-FX; the port is a plain SAAJ client,
 * NotificaDbcSoapBindingStub. Only the port getters are supported; the dynamic-invocation part
 * of javax.xml.rpc.Service is not used by the application and throws
 * UnsupportedOperationException. The default address points at this machine; callers set the
 * real endpoint on the stub (ServizioNotificaDbcProxy).
 */
public class NotificaDbcLocator implements NotificaDbc {

    private static final QName SERVICE_NAME = new QName(NotificaDbcSoapBindingStub.NAMESPACE, "NotificaDbc");
    private static final QName PORT_NAME = new QName(NotificaDbcSoapBindingStub.NAMESPACE, "NotificaDbcPort");

    /**
     * Nothing in this class changes this address, so the no-argument getNotificaDbcPort() always
     * targets it. To reach another host, pass a URL to the overload or set the endpoint property
     * on the stub.
     */
    private String NotificaDbcPort_address = "http://localhost:7001/NotificaDbc/services/NotificaDbcPort";

    public NotificaDbcLocator() {
    }

    public String getNotificaDbcPortAddress() {
        return NotificaDbcPort_address;
    }

    public ServizioNotificaDbc getNotificaDbcPort() throws ServiceException {
        try {
            return getNotificaDbcPort(new URL(NotificaDbcPort_address));
        }
        catch (java.net.MalformedURLException e) {
            // A malformed default address surfaces as a ServiceException, the checked exception
            // the JAX-RPC signature declares.
            throw new ServiceException(e);
        }
    }

    public ServizioNotificaDbc getNotificaDbcPort(URL portAddress) throws ServiceException {
        // Each call creates a new stub with its own property map, so an endpoint set on one stub
        // does not affect the others.
        return new NotificaDbcSoapBindingStub(portAddress);
    }

    public java.rmi.Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // portName is ignored; the choice rests only on the interface.
        return getPort(serviceEndpointInterface);
    }

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        // This is true for ServizioNotificaDbc itself or any subinterface. For example,
        // getPort(ServizioNotificaDbc.class) returns a stub, while getPort(java.rmi.Remote.class)
        // throws ServiceException.
        if (ServizioNotificaDbc.class.isAssignableFrom(serviceEndpointInterface))
            return getNotificaDbcPort();
        throw new ServiceException("Nessuna port per l'interfaccia " + serviceEndpointInterface.getName());
    }

    public QName getServiceName() {
        return SERVICE_NAME;
    }

    public Iterator getPorts() throws ServiceException {
        return Collections.singletonList(PORT_NAME).iterator();
    }

    public URL getWSDLDocumentLocation() {
        // Returns null because the stub builds its messages directly and reads no WSDL.
        return null;
    }

    public Call[] getCalls(QName portName) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public Call createCall(QName portName) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public Call createCall(QName portName, QName operationName) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public Call createCall(QName portName, String operationName) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public Call createCall() throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public TypeMappingRegistry getTypeMappingRegistry() {
        throw new UnsupportedOperationException();
    }

    public HandlerRegistry getHandlerRegistry() {
        throw new UnsupportedOperationException();
    }
}
