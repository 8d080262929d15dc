/*
 * Wraps the notification port stub behind the port interface, building it through the service
 * locator and keeping its endpoint address in step with _endpoint. Each constructor runs the
 * initialisation. If initialisation fails, the stub stays null, and the next call to
 * getServizioNotificaDbc or notificaDbc tries again.
 */
package mnp.proxy.ToDbcFx.webservice;

public class ServizioNotificaDbcProxy implements mnp.proxy.ToDbcFx.webservice.ServizioNotificaDbc {
  /**
   * Null until it is passed in, or until it is read back from a freshly built stub.
   */
  private String _endpoint = null;
  private mnp.proxy.ToDbcFx.webservice.ServizioNotificaDbc servizioNotificaDbc = null;

  public ServizioNotificaDbcProxy() {
    _initServizioNotificaDbcProxy();
  }

  public ServizioNotificaDbcProxy(String endpoint) {
    _endpoint = endpoint;
    _initServizioNotificaDbcProxy();
  }

  /**
   * If an endpoint is already set, it is pushed into the stub. Otherwise the stub's default
   * address is copied into _endpoint, so getEndpoint reports it. A ServiceException is swallowed
   * and leaves servizioNotificaDbc null.
   */
  private void _initServizioNotificaDbcProxy() {
    try {
      servizioNotificaDbc = (new mnp.proxy.ToDbcFx.webservice.NotificaDbcLocator()).getNotificaDbcPort();
      if (servizioNotificaDbc != null) {
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)servizioNotificaDbc)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)servizioNotificaDbc)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
    
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }

  public String getEndpoint() {
    return _endpoint;
  }

  /**
   * If no stub exists yet, the address is only stored, and it is applied when the next
   * initialisation finds _endpoint non-null.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (servizioNotificaDbc != null)
      ((javax.xml.rpc.Stub)servizioNotificaDbc)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }

  public mnp.proxy.ToDbcFx.webservice.ServizioNotificaDbc getServizioNotificaDbc() {
    if (servizioNotificaDbc == null)
      _initServizioNotificaDbcProxy();
    return servizioNotificaDbc;
  }

  /**
   * Delegates to the stub after a lazy retry of initialisation; a RemoteException from the stub
   * passes through unchanged.
   */
  public java.lang.String notificaDbc(mnp.proxy.ToDbcFx.definition.NotificaFromDbc inId) throws java.rmi.RemoteException{
    if (servizioNotificaDbc == null)
      _initServizioNotificaDbcProxy();
    return servizioNotificaDbc.notificaDbc(inId);
  }
}
