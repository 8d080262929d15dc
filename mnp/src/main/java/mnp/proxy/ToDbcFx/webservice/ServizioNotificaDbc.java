/*
 * Remote port with one call that sends a NotificaFromDbc and returns a String reply.
 */
package mnp.proxy.ToDbcFx.webservice;

public interface ServizioNotificaDbc extends java.rmi.Remote {

    public java.lang.String notificaDbc(mnp.proxy.ToDbcFx.definition.NotificaFromDbc inId) throws java.rmi.RemoteException;
}
