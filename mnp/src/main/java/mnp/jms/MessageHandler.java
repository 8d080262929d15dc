/*
 * Sends NotificationMessage objects to JMS queues found through JNDI, and drains the queues listed
 * for a system provider. The single, lazily built instance keeps two maps that all threads share:
 * one holds the connection factory looked up as "jms/ConnectionFactory", the other holds each
 * looked-up Queue by its JNDI name. Both maps are read and written only while holding the
 * instance's own lock. Each insertQueue call opens a new connection, session and sender, picks the
 * queue from the message's system provider and notification type, sends a text or object message,
 * and closes all three. svuotaCoda does its own lookups, bypasses both caches, and receives from
 * each listed queue until a five-second wait returns nothing.
 */
package mnp.jms;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.exception.jms.UnknownQueueSystemException;
import mnp.objects.NotificationMessage;

import weblogic.jms.extensions.WLMessageProducer;

public class MessageHandler {

    /**
     * Volatile so that the double-checked test in getInstance, which runs without the lock, sees
     * either null or a fully built instance, never a half-built one.
     */
    private static volatile MessageHandler onlyInstance = null;

    /**
     * Key of the only entry ever put into qcfCache, so that map holds at most one factory.
     */
    private static final String QueueConnectionFactoryCacheName = "QueueConnectionFactory";

    /**
     * JNDI queue name to Queue, filled lazily by getQueueSender and emptied by clearCache; every
     * access happens inside synchronized(this).
     */
    private HashMap queueCache = new HashMap();

    /**
     * Holds the connection factory under QueueConnectionFactoryCacheName; filled by
     * createQueueConnectionFactory and emptied by clearCache under the same lock as queueCache.
     */
    private HashMap qcfCache = new HashMap();

    /**
     * Private, so getInstance is the only way to get an instance; it does no work and both caches
     * start empty.
     */
    private MessageHandler() throws FileNotFoundException, java.io.IOException, Exception {
    }

    /**
     * The first null test skips the lock once the instance exists. The second test, inside the
     * lock, stops two threads that both passed the first test from each building an instance.
     */
    public static MessageHandler getInstance() throws Exception {
        if (onlyInstance == null) {
            synchronized (MessageHandler.class) {
                if (onlyInstance == null)
                    onlyInstance = new MessageHandler();
            }
        }
        return onlyInstance;
    }

    /**
     * Builds a new InitialContext from the default environment on every call; each caller closes
     * it once its lookup is done.
     */
    private Context getInitialContext() throws Exception {
        try {
            Context ctx = new InitialContext();
            return ctx;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * A delay of 0 means no delivery time is set and a null prop means no string properties are
     * added.
     */
    public void insertQueue(NotificationMessage message) throws UnknownQueueSystemException, Exception {
        this.insertQueue(message, null, (long) 0);
    }

    public void insertQueue(NotificationMessage message, Hashtable prop) throws UnknownQueueSystemException, Exception {
        this.insertQueue(message, prop, (long) 0);
    }

    public void insertQueue(NotificationMessage message, long delay) throws UnknownQueueSystemException, Exception {
        this.insertQueue(message, null, delay);
    }

    /**
     * Gets the connection, then the session, then the sender. Resolving the sender can throw
     * UnknownQueueSystemException before anything is sent. A delay above zero goes to WebLogic's
     * setTimeToDeliver; zero or a negative delay leaves the sender as created.
     */
    public void insertQueue(NotificationMessage message, Hashtable prop, long delay) throws UnknownQueueSystemException, Exception {
        // Set to null first so the finally block can hand all three to close even when creation
        // fails partway.
        QueueConnection qcon = null;
        QueueSession qsession = null;
        QueueSender qsender = null;
        try {
            qcon = getQueueConnection();
            qsession = getQueueSession(qcon);
            qsender = getQueueSender(qsession, message);
            // controlliamo se siamo verso TRCS
            if (94 == message.getSystemProvider()) {
                String tracciato = (String) message.getTracciato();
                TextMessage tm = qsession.createTextMessage(tracciato);
                // The connection is started just before the send in both branches, after the
                // message has been built.
                qcon.start();
                if (delay > 0) {
                    ((WLMessageProducer) qsender).setTimeToDeliver(delay);
                }
                qsender.send(tm);

            } else {
                // The whole NotificationMessage is carried as the body of an ObjectMessage, so
                // createObjectMessage requires it to be Serializable.
                ObjectMessage objMsg = qsession.createObjectMessage(message);
                if (prop != null) {
                    // Each key and value is cast to String and set as a string property, so {"k"
                    // -> "v"} yields property k = "v". A non-String entry throws
                    // ClassCastException, which ends up in the Throwable branch below.
                    Enumeration keys = prop.keys();
                    while (keys.hasMoreElements()) {
                        String key = (String) keys.nextElement();
                        objMsg.setStringProperty(key, (String) prop.get(key));
                    }
                }

                qcon.start();
                if (delay > 0) {
                    ((WLMessageProducer) qsender).setTimeToDeliver(delay);
                }
                qsender.send(objMsg);
            }

        } catch (UnknownQueueSystemException uqse) {
            // Rethrown as it is, and the caches are left alone: the failure came from the provider
            // and type mapping, not from a JNDI object.
            throw uqse;
        } catch (NamingException ne) {
            // A naming failure empties both caches, so the next call looks up the factory and the
            // queue again.
            this.clearCache();
            throw ne;
        } catch (Throwable e) {
            // Any other failure, whether JMSException, a cast error or an Error, prints its trace
            // and empties the caches. It is then rethrown as a plain Exception that carries only
            // the toString text, so callers see neither the original type nor its cause.
            e.printStackTrace();
            this.clearCache();
            throw new Exception(e.toString());
        } finally {
            // Runs on success and on every failure path, so each call releases its own connection,
            // session and sender.
            close(qcon, qsession, qsender);
        }
    }

    /**
     * Synchronized on the same monitor that guards every cache read and write, so a clear never
     * overlaps a lookup-and-put.
     */
    private synchronized void clearCache() {
        qcfCache.clear();
        queueCache.clear();
    }

    /**
     * Closes the sender, then the session, then the connection, each in its own try. When an
     * earlier step in insertQueue failed, some of these are null; the NullPointerException is
     * caught and swallowed and the remaining closes still run.
     */
    private void close(QueueConnection qcon, QueueSession qsession, QueueSender qsender) {
        try {
            qsender.close();
        } catch (Exception jms) {
            jms.toString();
        }
        try {
            qsession.close();

        } catch (Exception jms) {
            jms.toString();
        }
        try {
            qcon.close();
        } catch (Exception jms) {
            jms.toString();
        }
    }

    /**
     * Accepts null. A failed close is only printed, so it never replaces the exception already
     * being thrown from the caller's try block.
     */
    private void closeCTX(Context initialcontext) {
        if (initialcontext != null) {
            try {
                initialcontext.close();
            } catch (Exception e) {
                System.out.println("Impossibile chiudere initialcontext");
            }
        }
    }

    /**
     * Appends one space to the fully qualified class name, giving "mnp.jms.MessageHandler ".
     */
    private String getClassName() {
        return this.getClass().getName() + " ";
    }

    /**
     * Double-checked cached lookup. The first read happens under the lock. If it finds nothing, a
     * second read under the lock lets only one thread run the JNDI lookup, and any others wait and
     * then find the cached factory. The factory is cached only after a successful lookup, so a
     * failed lookup leaves the cache empty and the next call tries again. The context is closed in
     * finally either way.
     */
    private final QueueConnectionFactory createQueueConnectionFactory() throws Exception {
        Context initialcontext = null;
        QueueConnectionFactory qconFactory = null;
        synchronized (this) {
            qconFactory = (QueueConnectionFactory) qcfCache.get(QueueConnectionFactoryCacheName);
        }
        if (qconFactory == null) {
            synchronized (this) {
                qconFactory = (QueueConnectionFactory) qcfCache.get(QueueConnectionFactoryCacheName);
                if (qconFactory == null) {//se continua essere null allora proseguo
                    try {
                    	System.out.println("MessageHandler:prendo la QueueConnectionFactory");
                        initialcontext = getInitialContext();
                        qconFactory = (QueueConnectionFactory) initialcontext.lookup("jms/ConnectionFactory");
                        qcfCache.put(QueueConnectionFactoryCacheName, qconFactory);
                    } catch (Exception ex) {
                        throw ex;
                    } finally {
                        closeCTX(initialcontext);
                    }
                }
            }
        }
        return qconFactory;
    }

    /**
     * Each call creates a new connection from the cached factory; insertQueue owns it and closes
     * it through close.
     */
    private QueueConnection getQueueConnection() throws Exception {
        QueueConnection qcon = null;
        QueueConnectionFactory qconFactory = null;
        qconFactory = createQueueConnectionFactory();
        try {
            qcon = qconFactory.createQueueConnection();
            return qcon;
        } catch (JMSException ex) {
            throw ex;
        }
    }

    private QueueSession getQueueSession(QueueConnection qcon) throws Exception {
        QueueSession qsession = null;
        // The session is not transacted. Client acknowledgement only affects consumed messages, so
        // for this send-only session it has no effect on sending.
        qsession = qcon.createQueueSession(false, Session.CLIENT_ACKNOWLEDGE);
        return qsession;
    }

    /**
     * The notification type is parsed with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException before any lookup. The queue comes from the same double-checked cache
     * pattern used for the factory, keyed by JNDI name. A priority of zero or more is applied to
     * the sender; a negative one leaves the default.
     */
    private QueueSender getQueueSender(QueueSession qsession, NotificationMessage message) throws UnknownQueueSystemException, Exception {
        QueueSender qsender = null;
        Queue queue = null;
        Context initialcontext = null;
        String queueName = null;
        int prio = message.getPriority();
        queueName = getQueueName(message.getSystemProvider(), Integer.parseInt(message.getNotificationType()));
        synchronized (this) {
            queue = (Queue) queueCache.get(queueName);
        }
        if (queue == null) {
            synchronized (this) {
                queue = (Queue) queueCache.get(queueName);
                if (queue == null) {//se continua essere null allora proseguo
                    try {
                    	System.out.println("MessageHandler:prendo la Queue:" + queueName);
                        initialcontext = getInitialContext();
                        queue = (Queue) initialcontext.lookup(queueName);
                        queueCache.put(queueName, queue);
                    } catch (Exception ex) {
                        throw ex;
                    } finally {
                        closeCTX(initialcontext);
                    }
                }
            }
        }
        qsender = qsession.createSender(queue);
        if (prio >= 0)
            qsender.setPriority(prio);
        return qsender;
    }

    /**
     * A switch on the provider, then on the notification type, returns a JNDI queue name. An
     * unlisted type for a known provider throws with the type in the message; an unknown provider
     * throws with only the provider number. For example, provider 11 with type 7 gives
     * "jms/MessageQueueMvnoOut", while provider 11 with type 9 throws "Notification Type
     * sconosciuto: 9". Some queues are shared: provider 10 type 1 and provider 80 type 5 both give
     * "jms/MessageQueueFTP".
     */
    private final String getQueueName(int system_provider, int notification_type) throws UnknownQueueSystemException {
        switch (system_provider) {
            case 4:
                switch (notification_type) {
                    case 1:
                    case 5:
                        return "jms/MessageQueueCcrmOut";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 5:
                switch (notification_type) {
                    case 1:
                        return "jms/MessageQueueCcrmWebCoopOut";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 10:
                switch (notification_type) {
                    case 1:
                        return "jms/MessageQueueFTP";
                    case 2:
                        return "jms/MessageQueuePitagoraIn";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 11:
                switch (notification_type) {
                    case 1:
                    case 2:
                    case 5:
                    case 6:
                        return "jms/MessageQueueMvnoIn";
                    case 3:
                    case 4:
                    case 7:
                    case 8:
                        return "jms/MessageQueueMvnoOut";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 20:
                switch (notification_type) {
                    case 1:
                        return "jms/MessageQueueDBCFXIn";
                    case 2:
                        return "jms/MessageQueueDBCFXOut";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 61:
                switch (notification_type) {
                    case 1:
                    case 4:
                        return "jms/MessageQueueMSPCoopIn";
                    case 2:
                    case 3:
                        return "jms/MessageQueueMSPCoopOut";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 60:
                switch (notification_type) {
                    case 1:
                    case 3:
                    case 6:
                        return "jms/MessageQueueMSPIn";
                    case 2:
                    case 4:
                    case 5:
                    case 7:
                        return "jms/MessageQueueMSPOut";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 22:
                switch (notification_type) {
                    case 1:
                    case 3:
                    case 5:
                    case 10:
                    case 13:
                        return "jms/MessageQueueBITIn";
                    case 4:
                    case 9:
                    case 11:
                    case 12:
                    case 14:
                        return "jms/MessageQueueBITOut";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 12:
                switch (notification_type) {
                    case 1:
                        return "jms/MessageQueueSimbaOut";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 31:
                switch (notification_type) {
                    case 1:
                        return "jms/MessageQueueFenpOut";
                    case 2:
                        return "jms/MessageQueueFenpIn";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 30:
                switch (notification_type) {
                    case 1:
                        return "jms/MessageQueueCessDonorOut";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            
            case 40:
                switch (notification_type) {
                    case 1:
                    case 3:
                        return "jms/MessageQueueMSCIn";
                    case 2:
                    case 4:
                        return "jms/MessageQueueMSCOut";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 70:
                switch (notification_type) {
                    case 1:
                         return "jms/MessageQueueXML";
                    case 2:
                        return "jms/MessageQueueXMLIn";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 80:
                switch (notification_type) {
                    case 1:
                        return "jms/MessageQueueMssIn";
                    case 4:
                        return "jms/MessageQueueMssEventIn";
                    case 5:
                        return "jms/MessageQueueFTP";
                    case 6:
                    case 7:
                        return "jms/MessageQueueMSSOut";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 90:
                switch (notification_type) {
                    case 1:
                    case 3:
                    case 4:
                    case 7:
                    case 8:
                    case 33:
                    case 333:
                        return "jms/MessageQueueGispOut";
                    case 5:
                    case 6:
                    case 9:
                        return "jms/MessageQueueGispIn";
                    case 10:
                    case 11:
                        return "jms/MessageQueueGispRestAndTPOUT";
                    default:
                        // Provider 90 is the only case whose default message wording differs from
                        // the others.
                        throw new UnknownQueueSystemException("Notification SystemProvider_GISP  Type sconosciuto: " + notification_type);
                }
            case 91:
                switch (notification_type) {
                    case 1:
                        return "jms/MessageQueueGinoOut";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 92:
                switch (notification_type) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        return "jms/MessageQueueSeIn";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 93:
                switch (notification_type) {
                    case 1:
                        return "jms/MessageQueueSdpOut";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 94:
                switch (notification_type) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        return "jms/MessageQueueTrcsOut";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 100:
                switch (notification_type) {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        return "jms/MessageQueueDBCGOOut";
                    case 5:
                        return "jms/MessageQueueDBCGOIn";
                    default:
                        throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 99:
                switch (notification_type) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        return "jms/MessageQueueKenaMobileIn";
                default:
                    throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
            case 200:
                switch (notification_type) {
                    case 1:
                    case 2:
                    case 3:
                    case 13:
                        return "jms/MessageQueueDBSSIn";
                    case 4:
                    case 100:
                    case 101:
                    case 102:
                        return "jms/MessageQueueDBSSOut";
                default:
                    throw new UnknownQueueSystemException("Notification Type sconosciuto: " + notification_type);
                }
                
            default:
                // The exception text is just the provider number, for example "7" for provider 7.
                throw new UnknownQueueSystemException("" + system_provider);
        }
    }

    /**
     * When the instance is collected, both caches are emptied and their references set to null.
     */
    protected void finalize() throws Throwable {
        super.finalize();
        System.out.println("finalize MessageHandler");
        this.clearCache();
        this.qcfCache = null;
        this.queueCache = null;
    }

    /**
     * Restituisce la lista di code da vuotare (proprie del sp di riferimento)
     * @param system_provider
     * @return
     * @throws mnp.exception.jms.UnknownQueueSystemException
     */
    private final ArrayList getQueuesName(int system_provider) throws UnknownQueueSystemException {
        // The list is built in the order the add calls appear and may hold several names. The sets
        // do not always match getQueueName. Provider 20 lists only "jms/MessageQueueDBCFXOut",
        // though getQueueName also routes type 1 to "jms/MessageQueueDBCFXIn". Provider 12, which
        // getQueueName accepts, throws here.
        ArrayList list = new ArrayList();
        switch (system_provider) {
            case 4:
                list.add("jms/MessageQueueCcrmOut");
                break;

            case 5:
                list.add("jms/MessageQueueCcrmWebCoopOut");
                break;
            case 10:
                list.add("jms/MessageQueueFTP");
                list.add("jms/MessageQueuePitagoraIn");
                break;
            case 11:
                list.add("jms/MessageQueueMvnoIn");
                list.add("jms/MessageQueueMvnoOut");
                break;
            case 20:
                list.add("jms/MessageQueueDBCFXOut");
                break;
            case 61:
                list.add("jms/MessageQueueMSPCoopIn");
                list.add("jms/MessageQueueMSPCoopOut");
                break;
            case 60:
                list.add("jms/MessageQueueMSPIn");
                list.add("jms/MessageQueueMSPOut");
                break;
            case 22:
                list.add("jms/MessageQueueBITIn");
                list.add("jms/MessageQueueBITOut");
                list.add("jms/MessageQueueFTP");
                break;
            case 31:
                list.add("jms/MessageQueueFenpIn");
                list.add("jms/MessageQueueFenpOut");
                break;
            case 30:
                list.add("jms/MessageQueueCessDonorOut");
                break;
            
            case 40:
                list.add("jms/MessageQueueMSCOut");
                list.add("jms/MessageQueueMSCIn");
                break;
            case 70:
                list.add("jms/MessageQueueXMLIn");
                list.add("jms/MessageQueueXML");
                break;
            case 80:
                list.add("jms/MessageQueueMssEventIn");
                list.add("jms/MessageQueueMssIn");
                list.add("jms/MessageQueueMSSOut");
                list.add("jms/MessageQueueFTP");
                break;
            case 90:
                list.add("jms/MessageQueueGispOut");
                list.add("jms/MessageQueueGispIn");
                break;
            case 100:
                list.add("jms/MessageQueueDBCGOOut");
                list.add("jms/MessageQueueDBCGOIn");
                break;
            case 200:
                list.add("jms/MessageQueueDBSSIn");
                list.add("jms/MessageQueueDBSSOut");
                break;
            case 91:
                list.add("jms/MessageQueueGinoOut");
                break;
            case 92:
                list.add("jms/MessageQueueSeIn");
                break;
            case 93:
                list.add("jms/MessageQueueSdpOut");
                break;
            case 99:
                list.add("jms/MessageQueueKenaMobileIn");
                break;
            case 94:
                list.add("jms/MessageQueueTrcsOut");
                break;
            default:
                throw new UnknownQueueSystemException("" + system_provider);
        }
        return list;
    }

    /**
     * A user transaction is begun before any JMS or JNDI work. The factory and queue are then
     * looked up on a new context instead of through the caches, so clearCache has no effect here.
     * On success the transaction is ended with true. On any exception it is ended with false, if
     * it was begun, and the exception is rethrown.
     */
    private void svuotaCoda(String queueName, String messageSelector) throws Exception {
        QueueConnectionFactory factory = null;
        QueueConnection connection = null;
        QueueSession session = null;
        Queue queue = null;
        QueueReceiver receiver = null;
        Context initialcontext = null;
        UserTransaction uTX = null;
        try {
            uTX = UserTransactionUtility.beginUserTransaction();
            initialcontext = getInitialContext();
            factory = (QueueConnectionFactory) initialcontext.lookup("jms/ConnectionFactory");
            connection = factory.createQueueConnection();
            session = connection.createQueueSession(false, Session.CLIENT_ACKNOWLEDGE);
            queue = (Queue) initialcontext.lookup(queueName);
            System.out.println("MESSAGE SELECTOR " + messageSelector);
            // A null selector imposes no filter; otherwise only messages matching the selector are
            // received.
            receiver = session.createReceiver(queue, messageSelector);
            // Receivers on a stopped connection get no messages, so without this start every
            // receive would time out and the loop would end at zero.
            connection.start();
            int i = 0;
            ObjectMessage m = null;
            NotificationMessage messaggio = null;
            do {
                // Waits up to 5000 ms for each message. The loop ends at the first null, so
                // draining stops only after a five-second pause with nothing received. Each
                // message is cast to ObjectMessage and its body to NotificationMessage.
                m = (ObjectMessage) receiver.receive(5000);
                System.out.println("ObjectMessage: " + m);
                if (m != null) {
                    i++;
                    messaggio = (NotificationMessage) m.getObject();
                }
            } while (m != null);
            // i counts the non-null receives, so an empty queue prints zero after the first 5000
            // ms timeout.
            System.out.println("Eliminati " + i + " messaggi dalla coda di:" + queue);
            UserTransactionUtility.endUserTransaction(uTX, true);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (uTX != null)
                UserTransactionUtility.endUserTransaction(uTX, false);
            throw ex;
        } finally {
            // Each close is null-checked and wrapped separately, so a failure at creation or at an
            // earlier close still lets the rest run.
            try {
                if (receiver != null)
                    receiver.close();
            } catch (JMSException jms) {
                jms.toString();
            }
            try {
                if (session != null)
                    session.close();
            } catch (JMSException jms) {
                jms.toString();
            }
            try {
                if (connection != null)
                    connection.close();
            } catch (JMSException jms) {
                jms.toString();
            }
            // Mirrors closeCTX inline: a failed context close is only printed.
            if (initialcontext != null) {
                try {
                    initialcontext.close();
                } catch (Exception e) {
                    System.out.println("Impossibile chiudere initialcontext");
                }
            }
        }
    }

    public void svuotaCoda(int systemProvider) throws Exception {
        // Drains with no selector, so every message on each listed queue is received.
        svuotaCoda(systemProvider, null);
    }

    /**
     * The provider is resolved before any queue is touched, so an unknown provider throws at once.
     * The queues are then drained one after another in list order: provider 11 drains
     * "jms/MessageQueueMvnoIn" and then "jms/MessageQueueMvnoOut". A failure on one queue ends the
     * loop, so later queues are not drained.
     */
    public void svuotaCoda(int systemProvider, String messageSelector) throws Exception {
        System.out.println("SYSTEM PROVIDER: " + systemProvider);
        ArrayList queueList = getQueuesName(systemProvider);
        for (int j = 0; j < queueList.size(); j++) {
            System.out.println("QUEUE NAME: " + (String) queueList.get(j));
            svuotaCoda((String) queueList.get(j), messageSelector);
        }
    }

}
