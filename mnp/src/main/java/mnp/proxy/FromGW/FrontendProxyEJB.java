/*
 * Remote interface taking an incoming file's type, name and XML text plus oloMittente, returning a
 * string.
 */
package mnp.proxy.FromGW;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface FrontendProxyEJB extends EJBObject {

    public String handleFileIn(String tipoFile, String nomeFile,
            String xml, String oloMittente)
            throws Exception, RemoteException;
}
