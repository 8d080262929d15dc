/*
 * Session bean behind the remote file-intake call: handleFileIn passes the file straight to the
 * FenpController singleton and returns that controller's string result. The lifecycle methods only
 * print a line or store the session context. No request state is kept in fields, so each call
 * stands alone.
 */
package mnp.proxy.FromGW;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import mnp.systemcontroller.fenp.FenpController;

public class FrontendProxyEJBBean implements SessionBean{

    private static final long serialVersionUID = 1;
    SessionContext sessionContext;

    public void ejbCreate() throws CreateException {
        System.out.println("ejbCreate FrontendProxyEJBBean");
    }

    public void ejbRemove() {
        System.out.println("ejbRemove FrontendProxyEJBBean");
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void setSessionContext(SessionContext sessionContext) {
        this.sessionContext = sessionContext;
    }

    /**
     * Arguments are passed to the controller with the name before the type, the reverse of this
     * method's order. Any exception is printed and rethrown unchanged, so the caller sees the
     * controller's own failure.
     */
    public String handleFileIn(String tipoFile,
                                           String nomeFile,
                                           String xml,
                                           String oloMittente) throws Exception {

        System.out.println("Ricevuta richiesta sul Frontend da parte di FENP");
        String result = null;

        try {
            FenpController fenpCtrl = FenpController.getInstance();
            result = fenpCtrl.acquisisciFileXml(nomeFile, tipoFile, xml, oloMittente);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return result;
    }
}
