/*
 * Session bean that takes an Infobus IBData request, reads its payload as text and hands it to the
 * BITController singleton. The work runs inside a user transaction bounded by the Infobus timeout
 * read in ejbCreate. Events are written through a ProcessLogger, also built in ejbCreate, that
 * identifies this bean through getLogInfo, so ejbCreate must have run before acquisisciDaBit. On
 * success the transaction is committed and the same IBData is returned. On failure the private
 * rollback ends the transaction and the error is either swallowed, for queue-system errors, or
 * raised as RemoteException.
 */
package mnp.proxy.FromWTC;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.exception.jms.UnknownQueueSystemException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.InfobusNotificationMessage;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.bit.BITController;
import mnp.utility.Resources;

import tim.infobus.data.IBData;

public class ServizioGWOloAsynchBean implements SessionBean, Loggable {

    SessionContext sessionContext;
    private QueueConnectionFactory qconFactory;
    private QueueConnection qcon;
    private QueueSession qsession;
    private QueueSender qsender;
    private Queue queue;
    private final String codiceLog = "GC";
    private String versione = "1.6.0";

    private ProcessLogger log = null;
    private int timeOutInfobus = 0;

    /**
     * A logger failure rejects the instance with CreateException. A failure reading the timeout is
     * only printed and leaves it at 0.
     */
    public void ejbCreate() throws CreateException {
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceLog);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);

            // viene recuperato il valore del timeOut di infobus
            this.timeOutInfobus = Resources.getTimeOutInfobus();
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Errore nella creazione del ProcessLogger");
            if (log == null) {
                throw new CreateException("Errore nella creazione del ProcessLogger: " + ex.toString());
            }
        }
        System.out.println("Create ServizioGWOloAsynchBean -- timeOutInfobus=[" + this.timeOutInfobus + "]");
    }

    public void ejbRemove() {
        System.out.println("Create ServizioGWOloAsynchBean");
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void setSessionContext(SessionContext sessionContext) {
        this.sessionContext = sessionContext;
    }

    /**
     * Returns the request object it received; the acquisition itself is the work BITController
     * does inside the transaction.
     */
    public IBData acquisisciDaBit(IBData richiesta) throws RemoteException {
        UserTransaction uTX = null;
        UserTransactionUtility trans = null;
        // Declared outside the try so the catch can log it; it is still null if the failure
        // happens before the payload is read.
        String tipoSpedizione = null;

        try {
            uTX = UserTransactionUtility.beginUserTransaction(timeOutInfobus);

            log.write("5700", versione);

            // recupero il tracciato ricevuto
            String tracciato = new String(richiesta.getData());

            // recupero il tipo di spedizione
            tipoSpedizione = tracciato.substring(0, 2);

            // recupero l'id univoco attribuito alla spedizione da infobus
            String idReqInfobus = richiesta.getTID().toString();

            // viene acquisita la spedizione bit
            BITController bitController = BITController.getInstance();

            // The shipment type is the first two payload characters, e.g. "ABxyz" gives "AB"; a
            // payload shorter than two characters makes substring throw and goes to the generic
            // catch.
            log.write("9999", "TRACCIATO :[" + tracciato + "]");

            bitController.acquisisciDaBit(tracciato, idReqInfobus, tipoSpedizione);

            // A transaction that ran past its timeout can already be marked rolled back; treating
            // that as an error keeps the commit below from running and sends the request down the
            // failure path.
            if (uTX.getStatus() == Status.STATUS_ROLLEDBACK) {
                throw new Exception("TIME OUT DURANTE L'ACQUISIZIONE");
            }

            UserTransactionUtility.endUserTransaction(uTX, true);

            log.write("5701", "");

        } catch (UnknownQueueSystemException ue) {
            // Queue-system failures are rolled back and logged but not rethrown, so the caller
            // still receives the original request as if it succeeded.
            ue.printStackTrace();

            // viene ripristinato il db
            rollback(richiesta.getTID().toString(), uTX, trans);

            log.write("0041", ue.toString());

            log.write("5702", "");
        } catch (Exception e) {
            // Any other failure, including the timeout above, is rolled back and surfaced as a
            // bare RemoteException without the original cause.
            e.printStackTrace();

            // viene ripristinato il database
            rollback(richiesta.getTID().toString(), uTX, trans);

            log.write("0040", tipoSpedizione + " MESSAGGIO [" + e.toString() + "]");

            log.write("5702", "");

            // viene propagato l'errore
            throw new RemoteException();
        }

        // viene restituita la richiesta ricevuta
        return richiesta;
    }

    /**
     * uTX is null when beginUserTransaction itself failed, so there is nothing to end and only
     * 5705 is logged; a failure while ending the transaction logs 5704 instead of 5703.
     */
    private void rollback(String id_req_ib, UserTransaction uTX, UserTransactionUtility trans) {
        try {
            if (uTX != null) {
                UserTransactionUtility.endUserTransaction(uTX, false);
                log.write("5703", id_req_ib);
            } else {
                log.write("5705", id_req_ib);
            }
        } catch (Exception ex) {
            log.write("5704", id_req_ib);
        }
    }

    /**
     * Builds a notification from the request: payload as tracciato, type from its first two
     * characters, TID as request id, plus fixed process type and provider values.
     */
    private InfobusNotificationMessage creaInfobusNotificationMessage(IBData richiesta) throws Exception {
        InfobusNotificationMessage messaggio = null;

        messaggio = new InfobusNotificationMessage();
        messaggio.setTracciato(new String(richiesta.getData()));
        messaggio.setProcessType("R");
        messaggio.setSystemProvider(22);
        messaggio.setNotificationType(((String)messaggio.getTracciato()).substring(0, 2));
        messaggio.setIdReqInfobus(richiesta.getTID().toString());

        return messaggio;
    }

    @Override
    public LogInfo getLogInfo() throws Exception {
        LogInfo logInfo = new LogInfo();
        // Process name is the runtime class name cut before its first underscore; a name without
        // one makes indexOf return -1 and substring throw.
        logInfo.setProcess(this.getClass().getName().substring(0, this.getClass().getName().indexOf("_")));
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }
}
