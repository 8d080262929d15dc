/*
 * Part of the WebLogic host stand-in (weblogic.Server): WebLogic JMS played by ActiveMQ. The
 * connection factory bound in JNDI is the ActiveMQ factory seen through dynamic proxies, so that
 * every producer it hands out (QueueSender, MessageProducer) also is a
 * weblogic.jms.extensions.WLMessageProducer: setTimeToDeliver(ms) makes each later send carry
 * ActiveMQ's AMQ_SCHEDULED_DELAY, so the broker (schedulerSupport) delivers it after that delay.
 * The proxy is bound as the object itself (not Referenceable), so JNDI hands it back unchanged.
 * As WebLogic's XA connection factory does, a send made inside an active JTA transaction joins it:
 * the message goes out when the transaction commits (and not at all on rollback).
 */
package weblogic;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;

import weblogic.jms.extensions.WLMessageProducer;

class ServerJms {

	static final String SCHEDULED_DELAY = "AMQ_SCHEDULED_DELAY";

	private static QueueConnectionFactory raw;

	static QueueConnectionFactory wrap(QueueConnectionFactory factory) {
		raw = factory;
		return (QueueConnectionFactory) Proxy.newProxyInstance(ServerJms.class.getClassLoader(),
				new Class[] { QueueConnectionFactory.class, javax.jms.TopicConnectionFactory.class }, new Wrapper(factory));
	}

	/** Hands calls on; connections, sessions and producers it returns are wrapped the same way. */
	static class Wrapper implements InvocationHandler {
		private final Object target;

		Wrapper(Object target) {
			this.target = target;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			Object result = call(target, method, args);
			if (result instanceof Connection || result instanceof Session) {
				return Proxy.newProxyInstance(ServerJms.class.getClassLoader(), interfaces(result.getClass(), null), new Wrapper(result));
			}
			if (result instanceof MessageProducer) {
				return Proxy.newProxyInstance(ServerJms.class.getClassLoader(), interfaces(result.getClass(), WLMessageProducer.class),
						new Producer((MessageProducer) result));
			}
			return result;
		}
	}

	/** A producer with WebLogic's time-to-deliver. */
	static class Producer implements InvocationHandler {
		private final MessageProducer target;
		private long timeToDeliver;

		Producer(MessageProducer target) {
			this.target = target;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (name.equals("setTimeToDeliver")) {
				timeToDeliver = ((Long) args[0]).longValue();
				return null;
			}
			if (name.equals("getTimeToDeliver")) {
				return new Long(timeToDeliver);
			}
			if ((name.equals("send") || name.equals("publish")) && timeToDeliver > 0) {
				for (int i = 0; i < args.length; i++) {
					if (args[i] instanceof Message) {
						((Message) args[i]).setLongProperty(SCHEDULED_DELAY, timeToDeliver);
					}
				}
			}
			javax.transaction.Transaction tx = new com.atomikos.icatch.jta.UserTransactionManager().getTransaction();
			if (name.equals("send") && tx != null && tx.getStatus() == javax.transaction.Status.STATUS_ACTIVE) {
				final int msgIndex = args[0] instanceof Message ? 0 : 1;
				final javax.jms.Destination dest = msgIndex == 0 ? target.getDestination() : (javax.jms.Destination) args[0];
				final Message msg = (Message) args[msgIndex];
				final int mode = args.length > msgIndex + 1 ? ((Integer) args[msgIndex + 1]).intValue() : target.getDeliveryMode();
				final int priority = args.length > msgIndex + 1 ? ((Integer) args[msgIndex + 2]).intValue() : target.getPriority();
				final long ttl = args.length > msgIndex + 1 ? ((Long) args[msgIndex + 3]).longValue() : target.getTimeToLive();
				tx.registerSynchronization(new javax.transaction.Synchronization() {
					public void beforeCompletion() {
					}

					public void afterCompletion(int status) {
						if (status == javax.transaction.Status.STATUS_COMMITTED) {
							try {
								Connection c = raw.createConnection();
								try {
									c.createSession(false, Session.AUTO_ACKNOWLEDGE).createProducer(dest).send(msg, mode, priority, ttl);
								} finally {
									c.close();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
				return null;
			}
			return call(target, method, args);
		}
	}

	static Object call(Object target, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/** The public interfaces of a class and its superclasses, plus an extra one. */
	static Class[] interfaces(Class c, Class extra) {
		Set set = new LinkedHashSet();
		for (; c != null; c = c.getSuperclass()) {
			Class[] is = c.getInterfaces();
			for (int i = 0; i < is.length; i++) {
				if (java.lang.reflect.Modifier.isPublic(is[i].getModifiers())) {
					set.add(is[i]);
				}
			}
		}
		if (extra != null) {
			set.add(extra);
		}
		return (Class[]) set.toArray(new Class[set.size()]);
	}
}
