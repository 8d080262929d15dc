/*
 * Part of the WebLogic host stand-in (weblogic.Server): the EJB 2.x container. It reads the
 * application's META-INF/ejb-jar.xml and META-INF/weblogic-ejb-jar.xml from the classpath, as
 * WebLogic does, and
 *   - session beans: binds under the jndi-name / local-jndi-name a home (a dynamic proxy of the home
 *     interface) whose create() returns the component proxy; each call on it goes to the bean
 *     instance's method of the same name and parameters. One bean instance per bean, given its
 *     SessionContext and ejbCreate() on the first create();
 *   - entity beans (bean-managed persistence): a home whose create/find methods run
 *     ejbCreate/ejbPostCreate and ejbFind... + ejbLoad on a new instance; ejbStore after each
 *     business call, ejbRemove on remove();
 *   - message-driven beans: one bean instance with its MessageDrivenContext and ejbCreate(),
 *     listening on its destination-jndi-name (with its message selector), one JMS session each.
 * Container-managed transactions are "Required" for every method: a call that finds no JTA
 * transaction runs in a new one, committed at the end or rolled back on setRollbackOnly() or on a
 * runtime exception. For MDBs the message is received in the same unit (transacted JMS session),
 * so a rollback gives the message back for redelivery.
 * Each bean instance is of a subclass the container generates (javassist) and names
 * <bean class>_<ejb-name>_Impl, as WebLogic's EJB compiler does; the beans rely on that name.
 * A RuntimeException, an Error or a java.rmi.RemoteException thrown by a bean method is a system
 * exception: the container's transaction is rolled back; an application exception commits it.
 * Bean classes are loaded by name only, so the host does not depend on the application at build time.
 */
package weblogic;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.MessageDrivenContext;
import javax.ejb.SessionContext;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.Context;
import javax.transaction.Status;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ServerEjbContainer {

	private final Context ic;
	private final TransactionManager tm;
	private final QueueConnectionFactory factory;
	private final List connections = new ArrayList();

	ServerEjbContainer(Context ic, TransactionManager tm, QueueConnectionFactory factory) {
		this.ic = ic;
		this.tm = tm;
		this.factory = factory;
	}

	/** The destination-jndi-names of weblogic-ejb-jar.xml (so the host can create the queues first). */
	static List readMdbDestinations() throws Exception {
		List names = new ArrayList();
		Document doc = read("META-INF/weblogic-ejb-jar.xml");
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("destination-jndi-name");
			for (int i = 0; i < list.getLength(); i++) {
				String name = list.item(i).getTextContent().trim();
				if (!names.contains(name)) {
					names.add(name);
				}
			}
		}
		return names;
	}

	void deploy() throws Exception {
		Document ejbJar = read("META-INF/ejb-jar.xml");
		if (ejbJar == null) {
			Server.log("no META-INF/ejb-jar.xml: no EJBs deployed");
			return;
		}
		Map wls = new HashMap();
		Document weblogicEjbJar = read("META-INF/weblogic-ejb-jar.xml");
		if (weblogicEjbJar != null) {
			NodeList list = weblogicEjbJar.getElementsByTagName("weblogic-enterprise-bean");
			for (int i = 0; i < list.getLength(); i++) {
				Element e = (Element) list.item(i);
				wls.put(text(e, "ejb-name"), e);
			}
		}
		String[] kinds = { "session", "entity", "message-driven" };
		for (int k = 0; k < kinds.length; k++) {
			NodeList beans = ejbJar.getElementsByTagName(kinds[k]);
			for (int i = 0; i < beans.getLength(); i++) {
				Element bean = (Element) beans.item(i);
				String name = text(bean, "ejb-name");
				Element wl = (Element) wls.get(name);
				try {
					Class beanClass = load(text(bean, "ejb-class"));
					if (beanClass == null) {
						Server.log("skipped " + name + ": class not in build");
						continue;
					}
					beanClass = implClass(beanClass, name);
					boolean cmt = !"Bean".equals(text(bean, "transaction-type"));
					if (kinds[k].equals("message-driven")) {
						deployMdb(name, beanClass, cmt, selector(bean), deepText(wl, "destination-jndi-name"));
					} else {
						deployBean(name, beanClass, kinds[k].equals("entity"), cmt, bean, wl);
					}
				} catch (Throwable t) {
					Server.log("failed " + name + ": " + t);
				}
			}
		}
	}

	void stop() {
		for (Iterator it = connections.iterator(); it.hasNext();) {
			try {
				((QueueConnection) it.next()).close();
			} catch (Exception e) {
				Server.log("JMS connection close failed: " + e);
			}
		}
		connections.clear();
	}

	private void deployBean(String name, Class beanClass, boolean entity, boolean cmt, Element bean, Element wl) throws Throwable {
		String[][] views = { { "home", "remote", "jndi-name" }, { "local-home", "local", "local-jndi-name" } };
		boolean bound = false;
		for (int v = 0; v < views.length; v++) {
			String homeName = text(bean, views[v][0]);
			String objectName = text(bean, views[v][1]);
			String jndiName = text(wl, views[v][2]);
			if (homeName == null || objectName == null || jndiName == null) {
				continue;
			}
			Class homeClass = load(homeName);
			Class objectClass = load(objectName);
			if (homeClass == null || objectClass == null) {
				Server.log("skipped " + name + " at " + jndiName + ": interface " + (homeClass == null ? homeName : objectName) + " not in build");
				continue;
			}
			Home home = entity ? (Home) new EntityHome(beanClass, objectClass, cmt) : new SessionHome(beanClass, objectClass, cmt);
			home.proxy = Proxy.newProxyInstance(beanClass.getClassLoader(), new Class[] { homeClass }, home);
			Server.bind(ic, jndiName, home.proxy);
			Server.log((entity ? "entity bean " : "session bean ") + name + " (" + beanClass.getName() + ") at " + jndiName);
			bound = true;
		}
		if (!bound) {
			Server.log("skipped " + name + ": no home bound (interfaces or jndi-name missing)");
		}
	}

	private void deployMdb(String name, Class beanClass, boolean cmt, String selector, String destination) throws Throwable {
		if (destination == null) {
			Server.log("skipped " + name + ": no destination-jndi-name");
			return;
		}
		final Object bean = beanClass.newInstance();
		ContextHandler ctx = new ContextHandler();
		invokeBean(bean, "setMessageDrivenContext", new Class[] { MessageDrivenContext.class },
				new Object[] { Proxy.newProxyInstance(beanClass.getClassLoader(), new Class[] { MessageDrivenContext.class }, ctx) });
		invokeBean(bean, "ejbCreate", new Class[0], new Object[0]);
		Queue queue = (Queue) ic.lookup(destination);
		QueueConnection con = factory.createQueueConnection();
		connections.add(con);
		final QueueSession session = con.createQueueSession(cmt, cmt ? Session.SESSION_TRANSACTED : Session.AUTO_ACKNOWLEDGE);
		QueueReceiver receiver = selector == null ? session.createReceiver(queue) : session.createReceiver(queue, selector);
		if (cmt) {
			receiver.setMessageListener(new MessageListener() {
				public void onMessage(Message message) {
					boolean ok = false;
					try {
						ok = inTransaction(bean, new Object[] { message });
					} finally {
						try {
							if (ok) {
								session.commit();
							} else {
								session.rollback();
							}
						} catch (Exception e) {
							Server.log("JMS " + (ok ? "commit" : "rollback") + " failed: " + e);
						}
					}
				}
			});
		} else {
			receiver.setMessageListener((MessageListener) bean);
		}
		con.start();
		Server.log("message-driven bean " + name + " (" + beanClass.getName() + ") on " + destination
				+ (selector == null ? "" : " [" + selector + "]"));
	}

	/** onMessage of an MDB in a container transaction; true when it committed. */
	private boolean inTransaction(Object bean, Object[] args) {
		try {
			tm.begin();
		} catch (Exception e) {
			Server.log("transaction not started: " + e);
			return false;
		}
		try {
			((MessageListener) bean).onMessage((Message) args[0]);
		} catch (RuntimeException e) {
			e.printStackTrace();
			rollback();
			return false;
		}
		return commit();
	}

	private boolean commit() {
		try {
			if (tm.getStatus() == Status.STATUS_MARKED_ROLLBACK) {
				tm.rollback();
				return false;
			}
			tm.commit();
			return true;
		} catch (Exception e) {
			Server.log("transaction commit failed: " + e);
			return false;
		}
	}

	private void rollback() {
		try {
			tm.rollback();
		} catch (Exception e) {
			Server.log("transaction rollback failed: " + e);
		}
	}

	/** Runs a bean method; with container-managed transactions inside one ("Required"). */
	Object call(boolean cmt, Object bean, Method method, Object[] args) throws Throwable {
		boolean own = cmt && tm.getStatus() == Status.STATUS_NO_TRANSACTION;
		if (own) {
			tm.begin();
		}
		Object result;
		try {
			result = invokeBean(bean, method.getName(), method.getParameterTypes(), args);
		} catch (Throwable t) {
			if (own) {
				if (t instanceof RuntimeException || t instanceof Error || t instanceof java.rmi.RemoteException
						|| tm.getStatus() == Status.STATUS_MARKED_ROLLBACK) {
					rollback();
				} else {
					commit();
				}
			}
			throw t;
		}
		if (own) {
			if (!commit()) {
				throw new javax.ejb.EJBException("transaction rolled back in " + method.getName());
			}
		}
		return result;
	}

	/** The generated classes, by name: a second start in the same JVM uses them again. */
	private static final Map implClasses = new HashMap();

	/** The container's subclass <bean class>_<ejb-name>_Impl of a bean class, generated once. */
	static synchronized Class implClass(Class beanClass, String ejbName) throws Exception {
		StringBuffer name = new StringBuffer(beanClass.getName()).append('_');
		for (int i = 0; i < ejbName.length(); i++) {
			char c = ejbName.charAt(i);
			name.append(Character.isJavaIdentifierPart(c) ? c : '_');
		}
		name.append("_Impl");
		Class impl = (Class) implClasses.get(name.toString());
		if (impl == null) {
			javassist.ClassPool pool = new javassist.ClassPool(true);
			pool.appendClassPath(new javassist.LoaderClassPath(beanClass.getClassLoader()));
			javassist.CtClass ct = pool.makeClass(name.toString(), pool.get(beanClass.getName()));
			ct.addConstructor(javassist.CtNewConstructor.defaultConstructor(ct));
			impl = ct.toClass(beanClass);
			ct.detach();
			implClasses.put(name.toString(), impl);
		}
		return impl;
	}

	static Object invokeBean(Object bean, String name, Class[] types, Object[] args) throws Throwable {
		Method m = bean.getClass().getMethod(name, types);
		try {
			return m.invoke(bean, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/** A home interface: create/find give component proxies. */
	abstract class Home implements InvocationHandler {
		final Class beanClass;
		final Class objectClass;
		final boolean cmt;
		Object proxy;

		Home(Class beanClass, Class objectClass, boolean cmt) {
			this.beanClass = beanClass;
			this.objectClass = objectClass;
			this.cmt = cmt;
		}

		Object component(Object bean, ContextHandler ctx) {
			Object object = Proxy.newProxyInstance(beanClass.getClassLoader(), new Class[] { objectClass }, new Component(this, bean, ctx));
			ctx.home = proxy;
			ctx.object = object;
			return object;
		}

		public Object invoke(Object p, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (method.getDeclaringClass() == Object.class) {
				return objectMethod(p, method, args);
			}
			if (name.equals("remove") || name.equals("getEJBMetaData") || name.equals("getHomeHandle")) {
				return null;
			}
			return homeMethod(method, args == null ? new Object[0] : args);
		}

		abstract Object homeMethod(Method method, Object[] args) throws Throwable;
	}

	/** Home of a stateless session bean: one instance, set up on the first create(). */
	class SessionHome extends Home {
		private Object bean;
		private Object object;

		SessionHome(Class beanClass, Class objectClass, boolean cmt) throws Exception {
			super(beanClass, objectClass, cmt);
			bean = beanClass.newInstance();
		}

		synchronized Object homeMethod(Method method, Object[] args) throws Throwable {
			if (object == null) {
				ContextHandler ctx = new ContextHandler();
				invokeBean(bean, "setSessionContext", new Class[] { SessionContext.class },
						new Object[] { Proxy.newProxyInstance(beanClass.getClassLoader(), new Class[] { SessionContext.class }, ctx) });
				invokeBean(bean, "ejbCreate", new Class[0], new Object[0]);
				object = component(bean, ctx);
			}
			return object;
		}
	}

	/** Home of a bean-managed entity bean: create... and find... on new instances. */
	class EntityHome extends Home {

		EntityHome(Class beanClass, Class objectClass, boolean cmt) {
			super(beanClass, objectClass, cmt);
		}

		Object homeMethod(Method method, Object[] args) throws Throwable {
			String name = method.getName();
			String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			Class[] types = method.getParameterTypes();
			if (name.startsWith("create")) {
				Object bean = beanClass.newInstance();
				ContextHandler ctx = entityContext(bean);
				ctx.primaryKey = call(cmt, bean, beanClass.getMethod("ejb" + suffix, types), args);
				invokeBean(bean, "ejbPost" + suffix, types, args);
				return component(bean, ctx);
			}
			if (name.startsWith("find")) {
				Object finder = beanClass.newInstance();
				entityContext(finder);
				Object found = call(cmt, finder, beanClass.getMethod("ejb" + suffix, types), args);
				if (found instanceof Collection) {
					List objects = new ArrayList();
					for (Iterator it = ((Collection) found).iterator(); it.hasNext();) {
						objects.add(load(it.next()));
					}
					return objects;
				}
				if (found == null) {
					throw new FinderException("No " + beanClass.getName() + " found by " + name);
				}
				return load(found);
			}
			throw new CreateException("Home method " + name + " not supported");
		}

		private Object load(Object primaryKey) throws Throwable {
			Object bean = beanClass.newInstance();
			ContextHandler ctx = entityContext(bean);
			ctx.primaryKey = primaryKey;
			invokeBean(bean, "ejbActivate", new Class[0], new Object[0]);
			invokeBean(bean, "ejbLoad", new Class[0], new Object[0]);
			return component(bean, ctx);
		}

		private ContextHandler entityContext(Object bean) throws Throwable {
			ContextHandler ctx = new ContextHandler();
			invokeBean(bean, "setEntityContext", new Class[] { EntityContext.class },
					new Object[] { Proxy.newProxyInstance(beanClass.getClassLoader(), new Class[] { EntityContext.class }, ctx) });
			return ctx;
		}
	}

	/** A remote or local component interface: calls go to the bean instance. */
	class Component implements InvocationHandler {
		private final Home home;
		private final Object bean;
		private final ContextHandler ctx;

		Component(Home home, Object bean, ContextHandler ctx) {
			this.home = home;
			this.bean = bean;
			this.ctx = ctx;
		}

		public Object invoke(Object p, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (method.getDeclaringClass() == Object.class) {
				return objectMethod(p, method, args);
			}
			boolean entity = home instanceof EntityHome;
			if (name.equals("getEJBHome") || name.equals("getEJBLocalHome")) {
				return home.proxy;
			}
			if (name.equals("getPrimaryKey")) {
				return ctx.primaryKey;
			}
			if (name.equals("isIdentical")) {
				return Boolean.valueOf(p == args[0]);
			}
			if (name.equals("getHandle")) {
				return null;
			}
			if (name.equals("remove") && (args == null || args.length == 0)) {
				if (entity) {
					call(home.cmt, bean, bean.getClass().getMethod("ejbRemove", new Class[0]), new Object[0]);
				}
				return null;
			}
			Object result = call(home.cmt, bean, method, args);
			if (entity) {
				invokeBean(bean, "ejbStore", new Class[0], new Object[0]);
			}
			return result;
		}
	}

	/** SessionContext / EntityContext / MessageDrivenContext of a bean. */
	class ContextHandler implements InvocationHandler {
		Object home;
		Object object;
		Object primaryKey;

		public Object invoke(Object p, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (method.getDeclaringClass() == Object.class) {
				return objectMethod(p, method, args);
			}
			if (name.equals("getUserTransaction")) {
				return (UserTransaction) ic.lookup("javax.transaction.UserTransaction");
			}
			if (name.equals("setRollbackOnly")) {
				tm.setRollbackOnly();
				return null;
			}
			if (name.equals("getRollbackOnly")) {
				return Boolean.valueOf(tm.getStatus() == Status.STATUS_MARKED_ROLLBACK);
			}
			if (name.equals("getEJBHome") || name.equals("getEJBLocalHome")) {
				return home;
			}
			if (name.equals("getEJBObject") || name.equals("getEJBLocalObject")) {
				return object;
			}
			if (name.equals("getPrimaryKey")) {
				return primaryKey;
			}
			if (name.equals("lookup")) {
				return ic.lookup((String) args[0]);
			}
			throw new UnsupportedOperationException(EJBContext.class.getName() + "." + name + " is not offered by this host");
		}
	}

	static Object objectMethod(Object p, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("equals")) {
			return Boolean.valueOf(p == args[0]);
		}
		if (name.equals("hashCode")) {
			return new Integer(System.identityHashCode(p));
		}
		return "EJB proxy " + p.getClass().getInterfaces()[0].getName();
	}

	private static Class load(String className) {
		if (className == null) {
			return null;
		}
		try {
			return Class.forName(className, true, Thread.currentThread().getContextClassLoader());
		} catch (ClassNotFoundException e) {
			return null;
		} catch (NoClassDefFoundError e) {
			return null;
		}
	}

	private static Document read(String resource) throws Exception {
		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
		return in == null ? null : Server.parse(in);
	}

	/** The message selector of an MDB (EJB 2.1 activation-config, or EJB 2.0 message-selector). */
	private static String selector(Element bean) {
		NodeList props = bean.getElementsByTagName("activation-config-property");
		for (int i = 0; i < props.getLength(); i++) {
			Element prop = (Element) props.item(i);
			if ("messageSelector".equals(text(prop, "activation-config-property-name"))) {
				return text(prop, "activation-config-property-value");
			}
		}
		return text(bean, "message-selector");
	}

	/** Trimmed text of the first element with that name at any depth, or null. */
	static String deepText(Element parent, String tag) {
		if (parent == null) {
			return null;
		}
		NodeList list = parent.getElementsByTagName(tag);
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}

	/** Trimmed text of the first child element with that name (direct children only), or null. */
	static String text(Element parent, String tag) {
		if (parent == null) {
			return null;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && tag.equals(((Element) n).getTagName())) {
				String s = n.getTextContent().trim();
				return s.length() == 0 ? null : s;
			}
		}
		return null;
	}
}
