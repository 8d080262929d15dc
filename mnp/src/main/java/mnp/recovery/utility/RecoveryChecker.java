/*
 * Runs as a ProcessIF that finds messages left in error toward peripheral systems and resends them
 * through the RecoveryManager EJB. execute looks up the home interface and asks one bean for the
 * pending requests through checkDaReinviare. recupera then walks the returned Vector and picks a
 * retry method from each request's message type and send type. The ProcessLogger is built in the
 * constructor, which rethrows a failure, and every later step writes to it.
 */
package mnp.recovery.utility;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.Vector;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.recovery.manager.RecoveryManager;
import mnp.recovery.manager.RecoveryManagerHome;
import mnp.utility.EJBUtility;
import mnp.utility.Resources;

/**
 *       Classe utilizzata per controllare i messaggi rimasti in errore in
 *       richiesta o risposta dai sistemi periferici e per reinviarli.
 *
 */
public class RecoveryChecker
    implements Loggable,ProcessIF
{
  /**
   * Il logger di processo
   */
  protected ProcessLogger log;
  /**
   * Il codice di processo
   */
  protected String codiceProcesso = "IC";
  /**
   * La versione
   */
  protected String versione = "1.5.0.2";

  /**
   * costruttore
   * @throws java.lang.Exception Is a System Exception
   */
  public RecoveryChecker() throws Exception
  {
    // Unlike LastPortabilityPortTypeImpl, a logger failure is rethrown, so no instance exists
    // without a logger.
    try
    {
      LogProcess logProcess = new LogProcess();
      logProcess.setCodice(codiceProcesso);
      logProcess.setProcess(this);
      log = new ProcessLogger(logProcess);
    }
    catch (Exception ex)
    {
      System.out.println("Errore nella creazione del ProcessLogger");
      throw ex;
    }
  }

  /**
   * recupera
   *
   * @param richieste Vector
   * @param ejb_home RecoveryManagerHome
   * @throws java.lang.Exception Is a System Exception
   */
  private void recupera(Vector richieste, RecoveryManagerHome ejb_home) throws Exception
  {
    log.write("9999", "In RecoveryChecker.recupera");
    // An empty Vector skips the loop entirely, and each element must be a RequestToSend or the
    // cast below throws ClassCastException.
    if (!richieste.isEmpty()) {
      RecoveryManager bean = null;
      // A new bean is created from the home for every retried request; a request whose send type
      // is neither 2 nor 3 gets no bean, no log line and no retry.
      for (int i = 0; i < richieste.size(); i++) {
        RequestToSend richiesta = (RequestToSend) richieste.get(i);
        // richieste verso MSC
        if (richiesta.getMsgType() == 11) {
          switch (richiesta.getSendType()) {
            case 2: //IB
              log.write("8101", "" + richiesta.getId());
              bean = ejb_home.create();
              bean.retryMscHZIBsend(richiesta.getId());
              break;
            case 3: //JMS
              log.write("8107", "" + richiesta.getId());
              bean = ejb_home.create();
              bean.retryMscHZQueue(richiesta.getId());
              break;
          }
        // richieste verso MSP
        } else if (richiesta.getMsgType() == 12) {
          switch (richiesta.getSendType()) {
            case 2: //IB
              log.write("8101", "" + richiesta.getId());
              bean = ejb_home.create();
              bean.retryMspHZIBsend(richiesta.getId());
              break;
            case 3: //JMS
              log.write("8107", "" + richiesta.getId());
              bean = ejb_home.create();
              bean.retryMspHZQueue(richiesta.getId());
              break;
          }
        // altri messaggi, reinviati tramite uniqueId
        } else if (
            richiesta.getMsgType() == 13 ||
            richiesta.getMsgType() == 14 ||
            richiesta.getMsgType() == 15 ||
            richiesta.getMsgType() == 17 ||
            richiesta.getMsgType() == 16 ||
            richiesta.getMsgType() == 19 ||
            richiesta.getMsgType() == 21 ||
            richiesta.getMsgType() == 22 ||
            richiesta.getMsgType() == 20 ||
            richiesta.getMsgType() == 24 ||
            richiesta.getMsgType() == 22 ||
            richiesta.getMsgType() == 20 ||
            richiesta.getMsgType() == 23 ||
            richiesta.getMsgType() == 7 ||
            richiesta.getMsgType() == 4 ||
            richiesta.getMsgType() == 6 ||
            richiesta.getMsgType() == 10 ||
            richiesta.getMsgType() == 8 ||
            richiesta.getMsgType() == 5 ||
            richiesta.getMsgType() == 9 ||
            richiesta.getMsgType() == 26 ||
            richiesta.getMsgType() == 27 ||
            richiesta.getMsgType() == 28 ||
            richiesta.getMsgType() == 39 ||
            richiesta.getMsgType() == 40 ||
            richiesta.getMsgType() == 42 ||
            richiesta.getMsgType() == 43
			) {
          // Any other message type, such as 25, 41 or 44, matches no branch and is not retried by
          // this loop.
          switch (richiesta.getSendType()) {
            case 2: //IB
              log.write("8101", "uniqueId " + richiesta.getUniqueId());
              bean = ejb_home.create();
              bean.retryIB(richiesta.getUniqueId(), richiesta.getMsgType());
              break;
            case 3: //JMS
              log.write("8107", "uniqueId " + richiesta.getUniqueId());
              bean = ejb_home.create();
              bean.retryQueue(richiesta.getUniqueId(), richiesta.getMsgType());
              break;
          }
        }
      }
    }
  }

  /**
   * getLogInfo
   *
   * @return LogInfo
   * @throws java.lang.Exception Is a System Exception
   */
  public LogInfo getLogInfo() throws Exception
  {
    LogInfo logInfo = new LogInfo();
    logInfo.setProcess(this.getClass().getName());
    logInfo.setLogPath(Resources.getLogPath());
    logInfo.setTypeInfo(Resources.getTypeInfo());
    logInfo.setTypeDebug(Resources.getTypeDebug());
    logInfo.setTypeError(Resources.getTypeError());
    return logInfo;
  }

  /**
   * requiredTX
   *
   * @return boolean
   */
  public boolean requiredTX()
  {
    return false;
  }

  /**
   * execute
   *
   * @param args String[]
   * @throws java.lang.Exception Is a System Exception
   */
  public void execute(String[] args)  throws Exception
  {
    try {
      log.write("0001", " versione " + versione);
      // The home is kept so that recupera can create a fresh bean per request; this first bean
      // only fetches the pending list.
      RecoveryManagerHome ejb_home = (RecoveryManagerHome) EJBUtility.getEJB("ejb/RecoveryManager", RecoveryManagerHome.class);
      RecoveryManager ejb_remote = ejb_home.create();
      //Cerco eventuali richieste in sospeso
      Vector richieste = ejb_remote.checkDaReinviare();
      // checkDaReinviare must return a Vector, because a null result would fail here at size().
      log.write("8100", "" + richieste.size());
      // A retry that throws ends the loop in recupera, so later requests in the list are not
      // retried in this run; the failure is logged with 0003 and rethrown to the caller.
      recupera(richieste, ejb_home);
      log.write("0002", "");
    }
    catch (Exception ex) {
      log.write("0003", "");
      throw ex;
    }
  }
}
