/*
 * Session bean that receives an InfoBUS HomeZone request, processes it inside a user transaction,
 * and returns the same IBData with its application return code filled in. ejbCreate must run
 * first, because it builds the process logger and reads the transaction timeout that
 * richiestaNPF2M uses. The request's system selects the HomeZone controller through
 * ControllerFactory. A failure or a rolled-back transaction leads to a rollback, an error log
 * entry and a bare RemoteException.
 */
package mnp.proxy.hzService;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.proxy.CodiciErrore;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;
import mnp.utility.Resources;

import tim.infobus.data.IBData;

/**
 * <p>Description: Comunicazione con InfoBus</p>
 */
public class HZServiceBean implements SessionBean, Loggable, CodiciErrore {

  /**
   * Variabili di sessione
   */
  SessionContext sessionContext;

  /**
   * Created in ejbCreate; the business method and rollback both write through it, so they depend
   * on creation having succeeded.
   */
  private ProcessLogger log;
  private final String codiceProcesso = "JB";
  private final String versione = "2.1.3";
  /**
   * Timeout handed to each user transaction; it comes from Resources or, if reading it fails, from
   * defaultTimeOutInfobus.
   */
  private int timeOutInfobus;
  private final int defaultTimeOutInfobus = 120; // 120 secondi
  /**
   * Controller for the current request; it is overwritten on each call with the one chosen from
   * the request's system.
   */
  private HomeZoneServiceIF hzService;


  /**
   * creazione del bean
   */
  public void ejbCreate() throws CreateException {

    // The logger is built first, and its failure aborts creation with CreateException, because the
    // log.write later in this method and the business method both need it.
    try {
      //oggetto di tipo LogProcess contenente le informazioni
      //identificative del processo corrente
      LogProcess logProcess = new LogProcess();
      // The bean registers itself as the Loggable process of the logger.
      logProcess.setCodice(codiceProcesso);
      logProcess.setProcess(this);

      //finalmente... instanzio il logger
      log = new ProcessLogger(logProcess);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      System.out.println("Errore nella creazione del ProcessLogger");
      throw new CreateException("Errore nella creazione del ProcessLogger: "
                                + ex.toString());
    }

    // A failure to read the timeout is not fatal; creation continues with the default value.
    try {
      //Legge il timeOutInfobus dal resources.properties
      timeOutInfobus = Resources.getTimeOutInfobus();
    }
    catch (Exception ex) {
      System.out.println(
          "errore durante la lettura del timeOutInfobus dal resources.properties"
          );
      timeOutInfobus = defaultTimeOutInfobus;
      System.out.println("timeOutInfobus impostato a " + defaultTimeOutInfobus
                         + "s");
      ex.printStackTrace();
    }
    log.write("9999",
              "Create HZServiceBean -- version: " + versione
              + " timeOutInfobus=[" + timeOutInfobus + "]");
    System.out.println("Create HZServiceBean -- timeOutInfobus=["
                       + timeOutInfobus + "]");
  }

  /**
   * Distruzione del bean
   */
  public void ejbRemove() {
  }

  /**
   * per attivazione
   */
  public void ejbActivate() {
  }

  /**
   * per passivazione
   */
  public void ejbPassivate() {
  }

  /**
   * Set del Session Context
   *
   * @param sessionContext SessionContext
   */
  public void setSessionContext(SessionContext sessionContext) {
    this.sessionContext = sessionContext;
  }


  //////////////////////////////////////////////////

  /**
   * Business method implementazione del servizio InfoBUS
   */
  public IBData richiestaNPF2M(IBData richiesta) throws RemoteException {

    // uTX stays null if beginning the transaction fails, and the catch block still calls rollback
    // with it. ibRetCode keeps -1 until the controller answers.
    UserTransaction uTX = null;
    int ibRetCode = -1;

    try {

      uTX = UserTransactionUtility.beginUserTransaction(timeOutInfobus);

      System.out.println(
          "ACQUISIZIONE RICHIESTA HZ DA INFOBUS - TID:" +
          richiesta.getTID().toString() + "- SYSTEM:" +
          richiesta.getSystem()
          );

      log.write("0093", richiesta.getTID().toString());

      ////////////////////////////////////////////////
      // log dei parametri della richiesta
      ////////////////////////////////////////////////

      log.write("9999",
                "Richiesta arrivata: " + richiesta.getData()
                + "; TID    " + richiesta.getTID().toString());
      log.write("9999",
                "richiesta.getSystem():" + richiesta.getSystem() +
                "; TID    " + richiesta.getTID().toString()
                );
      log.write("9999",
                "richiesta.getService():" + richiesta.getService() +
                "; TID    " + richiesta.getTID().toString()
                );
      log.write("9999",
                "richiesta.getApplicationRetCode():" +
                richiesta.getApplicationRetCode() +
                "; TID    " + richiesta.getTID().toString()
                );
      log.write("9999",
                "richiesta.getRouting():" + richiesta.getRouting() +
                "; TID    " + richiesta.getTID().toString()
                );

      /////////////////////////////////////////
      // chiamo il controller HomeZoneService
      ////////////////////////////////////////

      hzService = ControllerFactory.getHZControllerByIdSystem(richiesta.
          getSystem());
      // The controller gets the request wrapped in IBFlowInWrapper, and its int result becomes the
      // reply's application return code.
      ibRetCode = hzService.acquisizioneRichiestaHZ(new IBFlowInWrapper(
          richiesta));

      // A transaction found rolled back after the controller returns is treated as a timeout and
      // sent to the catch path, so no commit is attempted.
      if (uTX.getStatus() == Status.STATUS_ROLLEDBACK) {
        throw new Exception(
            "TIME OUT DURANTE L'ACQUISIZIONE DAL SISTEMA [" +
            richiesta.getSystem() + "]");
      }

      // The commit (true) happens before the return code is set, so a failing commit also ends in
      // the catch path and the caller receives a RemoteException instead of a reply.
      UserTransactionUtility.endUserTransaction(uTX, true);
      richiesta.setApplicationRetCode(ibRetCode);
      log.write("0094",
                richiesta.getTID().toString() + " " +
                richiesta.getApplicationRetCode());

      // The same IBData object that arrived is returned, now carrying the controller's return
      // code.
      return richiesta;
    }

    catch (Exception ex) {
      // Every exception, including the timeout above, ends here: the transaction is rolled back
      // and the error is logged with the TID. The RemoteException that follows has no message or
      // cause, so the original detail remains only in the log and the printed stack trace.
      ex.printStackTrace();
      //// ROLLBACK:
      rollback(richiesta.getTID().toString(), uTX);
      log.write("0083", "    TID    " + richiesta.getTID().toString()
                + "MESSAGGIO [" + ex.toString() + "]");
      throw new java.rmi.RemoteException();
    }
  }

  /**
   * Informazioni relative al logging
   *
   * @return LogInfo
   */
  public LogInfo getLogInfo() {
    // The process name is the runtime class name up to its first underscore; for example,
    // "Foo_Bar" gives "Foo". A name without an underscore makes indexOf return -1 and substring
    // throw. The log path and the three log types come from Resources.
    LogInfo logInfo = new LogInfo();
    logInfo.setProcess(this.getClass().getName().substring(0,
        this.getClass().getName().indexOf("_")));
    logInfo.setLogPath(Resources.getLogPath());
    logInfo.setTypeInfo(Resources.getTypeInfo());
    logInfo.setTypeDebug(Resources.getTypeDebug());
    logInfo.setTypeError(Resources.getTypeError());
    return logInfo;
  }

  // --------------------------------- PRIVATI --------------------------------

  /**
   * Rollback del messaggio
   */
  private void rollback(String id_req_ib, UserTransaction uTX) {
    // Passing false to endUserTransaction requests a rollback. Any failure is caught and only
    // logged, so it cannot replace the RemoteException the caller throws next.
    try {
      UserTransactionUtility.endUserTransaction(uTX, false);
      log.write("9999", "ROLLBACK DEL MESSAGGIO ESEGUITA:" + id_req_ib);
    }
    catch (Exception ex) {
      log.write("9999", "IMPOSSIBILE ESEGUIRE LA ROLLBACK DEL MESSAGGIO:" +
                id_req_ib);
    }
  }
}
