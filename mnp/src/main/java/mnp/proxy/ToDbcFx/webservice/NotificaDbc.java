/*
 * JAX-RPC service interface that supplies the notification port stub, either at its default
 * address or at a given URL, and reports that default address.
 */
package mnp.proxy.ToDbcFx.webservice;

import java.net.URL;

public interface NotificaDbc extends javax.xml.rpc.Service {
    public java.lang.String getNotificaDbcPortAddress();

    public mnp.proxy.ToDbcFx.webservice.ServizioNotificaDbc getNotificaDbcPort() throws javax.xml.rpc.ServiceException;

    public mnp.proxy.ToDbcFx.webservice.ServizioNotificaDbc getNotificaDbcPort(URL portAddress) throws javax.xml.rpc.ServiceException;
}
