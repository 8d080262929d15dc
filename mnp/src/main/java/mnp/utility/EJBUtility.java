/*
 * Looks up EJBs through JNDI. Each lookup gets a fresh InitialContext from getInitialContext,
 * performs the lookup and closes the context in a finally block, whether or not the lookup
 * succeeded. Failures are logged and rethrown to the caller. Remote references are narrowed to the
 * given home class; local ones are returned as looked up.
 */
package mnp.utility;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Utility per la ricerca di un EJB tramite JNDI
 *
 */

public class EJBUtility
{

    /**
     * Costruisce un contesto iniziale di naming
     */
    public static Context getInitialContext()
            throws Exception {

        InitialContext ctx = null;

        try {
            ctx = new InitialContext();
        }
        catch (Exception e) {
            System.out.println("NON ISTANZIO IL CONTESTO");
            throw e;
        }

        return ctx;
    }

    /**
     * Ricerca un EJB remoto per nome JNDI e lo restringe alla classe home indicata
     */
    public static Object getEJB(String jndiName, Class homeClass)
            throws Exception {

        Object obj = null;
        Context ctx = null;
        try {
            ctx = getInitialContext();
            Object ref = ctx.lookup(jndiName);
            // Remote RMI-IIOP references may not be castable directly, so narrow makes the result
            // castable to homeClass; the caller still casts the returned Object.
            obj = PortableRemoteObject.narrow(ref, homeClass);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("ECCEZIONE IN getEJB(), BEAN:" + jndiName);
            throw ex;
        } finally {
            // A NamingException from close is only logged, so it never replaces the result or the
            // exception being rethrown.
            try {
                if (ctx != null) {
                    ctx.close();
                }
            } catch (NamingException ex) {
                System.out.println("InitialContext già chiuso");
            }
        }

        return obj;
    }

    // Ricerca un EJB locale per nome JNDI
    public static Object getLocalEJB(String jndiName)
            throws Exception {

        Object obj = null;
        Context ctx = null;
        try {
            ctx = getInitialContext();
            // Local lookups skip narrowing.
            obj = ctx.lookup(jndiName);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("ECCEZIONE IN getLocalEJB(), BEAN:" + jndiName);
            throw ex;
        }finally {
            try {
                if (ctx != null) {
                    ctx.close();
                }
            } catch (NamingException ex) {
                System.out.println("InitialContext già chiuso");
            }
        }
        return obj;
    }
}
