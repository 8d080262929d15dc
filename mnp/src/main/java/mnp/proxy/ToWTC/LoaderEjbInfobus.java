/*
 * Lazily creates one shared loader that hands out InfoBUS connector beans. The connector's EJB
 * home is looked up in JNDI under the name from Resources.getServizioInfobus, then narrowed and
 * cached. Each getInfoBUSConnector call creates a new connector from that cached home. Naming and
 * creation failures surface as LoaderEjbInfobusException, with the class name prefixed to the
 * message.
 */
package mnp.proxy.ToWTC;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import mnp.utility.Resources;

import tim.infobus.connector.ejb.InfoBUSConnector;
import tim.infobus.connector.ejb.InfoBUSConnectorHome;

public class LoaderEjbInfobus {

  /**
   * Declared volatile so that a thread seeing it non-null outside the lock also sees a fully built
   * instance.
   */
  private static volatile LoaderEjbInfobus onlyInstance = null;

  /**
   * Cached home; it is cleared after a CreateException so that the next request repeats the JNDI
   * lookup.
   */
  private InfoBUSConnectorHome ibHomeCache;

  private LoaderEjbInfobus(){}

  public static LoaderEjbInfobus getInstance() throws LoaderEjbInfobusException {

    // Double-checked locking: the lock is taken only while no instance exists. The second check
    // stops two threads that both passed the first check from building two instances.
    if ( onlyInstance == null ) {
      synchronized(LoaderEjbInfobus.class) {
        if ( onlyInstance == null ) {
          onlyInstance = new LoaderEjbInfobus();
        }
      }
    }

    return onlyInstance;
  }

  protected void finalize() throws Throwable {
    super.finalize();
    ibHomeCache = null;
  }
  
  /**
   * A NamingException on close is only printed and does not replace the lookup's own result or
   * exception.
   */
  private void closeContext(Context ctx) {
    try {
      if (ctx != null) {
        ctx.close();
      }
    }
    catch (NamingException ex) {
      System.out.println("InitialContext già chiuso");
    }
  }

  /**
   * PRIVATO%
   *
   * @return InitialContext
   * @throws LoaderEjbInfobusException
   */
  private Context getInitialContext()
      throws LoaderEjbInfobusException {
    // Any failure while building the context, checked or unchecked, is wrapped in
    // LoaderEjbInfobusException.
    try {
      return new InitialContext();
    }
    catch (Exception e) {
      throw new LoaderEjbInfobusException(getClassName() + " throws a [" + e.getClass().getName() + "] 'n reports\n" + e.toString());
    }
  }

  /**
   * PRIVATO% Look nrel registro JDNI dell'applicazione client il cui nome § il
   * valore del parametro bindingName
   *
   * @param bindingName
   * @param narrowTo
   * @return EJBHome
   * @throws LoaderEjbInfobusException
   */
  private final EJBHome lookupHome(String bindingName,
                                   Class narrowTo) throws LoaderEjbInfobusException {
    Context ctx = null;
    EJBHome ejbHome = null;

    if (bindingName == null) {
      throw new LoaderEjbInfobusException(getClassName() + " Il bindingName non può essere null ");
    }

    if (narrowTo == null) {
      throw new LoaderEjbInfobusException(getClassName() + "il parametro per il narrowTo non può essere null");
    }

    // narrow converts the JNDI object to the narrowTo type. Only NamingException is translated
    // here. The finally block closes the context even when getInitialContext failed and ctx is
    // still null.
    try {
      ctx = getInitialContext();
      Object home = ctx.lookup(bindingName);
      ejbHome = (EJBHome) PortableRemoteObject.narrow(home, narrowTo);
    }
    catch (NamingException ne) {
      throw new LoaderEjbInfobusException(getClassName() + " throws a [" + ne.getClass().getName() + "] 'n reports\n" + ne.toString());
    }
    finally {
      closeContext(ctx);
    }

    return ejbHome;
  }

  public InfoBUSConnector getInfoBUSConnector() throws LoaderEjbInfobusException {

    InfoBUSConnector infobus = null;
    String infobusKey = mnp.utility.Resources.getServizioInfobus();

    try {

      // Reads the cache into a local once, then rechecks it under the instance lock, so that
      // concurrent first callers perform a single lookup.
      InfoBUSConnectorHome home = ibHomeCache;
      if (home == null) {
        synchronized (this) {
          home = ibHomeCache;
          if (home == null) {
            home = (InfoBUSConnectorHome) lookupHome(infobusKey, InfoBUSConnectorHome.class);
            ibHomeCache = home;
          }
        }
      }
      // A new connector is created on every call; only the home is reused.
      infobus = home.create();
      return infobus;
    }
    catch (CreateException ce) {
      // Dropping the home forces a fresh lookup next time, whereas a RemoteException below keeps
      // the cached home.
      ibHomeCache = null;
      throw new LoaderEjbInfobusException(getClassName() + " throws a [" + ce.getClass().getName() + "] 'n reports\n" + ce.toString());
    }
    catch (RemoteException re) {
      throw new LoaderEjbInfobusException(getClassName() + " throws a [" + re.getClass().getName() + "] 'n reports\n" + re.toString());
    }
  }

  /**
   * The trailing space separates the class name from the message text that follows it.
   */
  private String getClassName() {
    return getClass().getName() + " ";
  }
}
