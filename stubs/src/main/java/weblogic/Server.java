/*
 * Stand-in for the WebLogic server (weblogic.Server) that hosts the mnp application. It does the
 * host's part and no more, with served packages doing the work:
 *   - JNDI: jetty-jndi (its jndi.properties makes new InitialContext() work in the whole JVM);
 *   - database: H2 in Oracle mode behind an Atomikos XA pool, bound under the DATA_SOURCE name of
 *     the application's properties file (its connections as ServerJdbc hands them out); JTA:
 *     Atomikos UserTransaction / TransactionManager;
 *   - JMS: an embedded ActiveMQ broker (vm://), factories and queues under their jms/... names;
 *   - the application's descriptors: EJBs and MDBs (ServerEjbContainer), the lifecycle listener of
 *     META-INF/weblogic-application.xml, the web application in Jetty 9.4 (JSP by apache-jsp) and
 *     the @WebService classes published with JAX-WS at their @WLHttpTransport address (JAX-RPC
 *     handlers of a @HandlerChain file run through ServerHandlerChain);
 *   - the other side of the DBCGO remote EJB: it.zentera.dbcgo.sync.SyncServiceHomeStub bound under
 *     the name of the properties key DBCGO_DISPATCHER.SYNCH_SERVICE.JNDI_NAME.
 *   - the other side of the gateway's remote EJB: mnp.gateway.GatewayManagerEJBHomeStub bound under
 *     the name of the properties key GW.MANAGER.JNDI_NAME.
 *   - FENP, the receiver of URL_FENP's uploads: mnp.fenp.FenpServer at that address when it is local.
 *
 * Start:  java -cp <classpath> weblogic.Server
 *         java -cp <classpath> weblogic.Server <ProcessIF class> [arguments...]   starts, runs that batch
 *         process once (as the crontab does) and stops
 * System properties read (all optional):
 *   mnp.home                  base folder for the defaults below (default: the working folder)
 *   mnp_path_properties       the application's properties file (default
 *                             <mnp.home>/mnp/src/main/resources/mnp.properties if present)
 *   mnp.http.port             HTTP port of the web application (default 7001)
 *   mnp.ws.port               HTTP port of the web services (default mnp.http.port + 1)
 *   mnp.jdbc.url / mnp.jdbc.user / mnp.jdbc.password   the H2 database
 *                             (default jdbc:h2:mem:mnp;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;DB_CLOSE_DELAY=-1, sa, "")
 *   mnp.db.scripts            classpath SQL scripts run at start (default /db/schema.sql,/db/data.sql)
 *   mnp.workdir               work folder: transaction log, JSP work (default <mnp.home>/target/server)
 *   mnp.webapp                web application folder (default <mnp.home>/mnp/src/main/webapp)
 *   mnp.ws.classes            comma list of @WebService classes (default: scan package mnp.proxy.ws)
 *   mnp.server.exitAfterStart true: shut down again right after "Server started"
 *   mnp.partners              true: also start the mail, FTP and SFTP servers the settings name
 *                             (mnp.partners.PartnerServers, files under <mnp.stub.dir>/{mail,ftp,sftp})
 */
package weblogic;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.jms.QueueConnectionFactory;
import javax.jws.WebService;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Endpoint;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.eclipse.jetty.webapp.WebAppContext;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import weblogic.application.ApplicationLifecycleEvent;
import weblogic.application.ApplicationLifecycleListener;
import weblogic.jws.WLHttpTransport;

import com.atomikos.icatch.jta.UserTransactionImp;
import com.atomikos.icatch.jta.UserTransactionManager;
import com.atomikos.jdbc.AtomikosDataSourceBean;

public class Server {

	/** The queues the application looks up, plus the outgoing TRCS queue. */
	static final String[] QUEUES = { "jms/MessageQueueBITIn", "jms/MessageQueueBITOut", "jms/MessageQueueCcrmOut",
			"jms/MessageQueueCcrmWebCoopOut", "jms/MessageQueueXML", "jms/MessageQueueXMLIn", "jms/MessageQueueMssIn",
			"jms/MessageQueueMssEventIn", "jms/MessageQueueMSSOut", "jms/MessageQueueFTP", "jms/MessageQueueMSPIn",
			"jms/MessageQueueMSPOut", "jms/MessageQueueMSPCoopIn", "jms/MessageQueueMSPCoopOut", "jms/MessageQueueMSCIn",
			"jms/MessageQueueMSCOut", "jms/MessageQueueDBCGOIn", "jms/MessageQueueDBCGOOut", "jms/MessageQueueCessDonorOut",
			"jms/MessageQueueGispIn", "jms/MessageQueueGispOut", "jms/MessageQueueGispRestAndTPOUT",
			"jms/MessageQueuePitagoraIn", "jms/MessageQueueMvnoIn", "jms/MessageQueueMvnoOut", "jms/MessageQueueSimbaOut",
			"jms/MessageQueueDBCFXIn", "jms/MessageQueueDBCFXOut", "jms/MessageQueueGinoOut", "jms/MessageQueueSdpOut",
			"jms/MessageQueueFenpIn", "jms/MessageQueueFenpOut", "jms/MessageQueueSeIn", "jms/MessageQueueKenaMobileIn",
			"jms/MessageQueueDBSSIn", "jms/MessageQueueDBSSOut", "jms/MessageQueueTrcsOut" };

	static final String DEFAULT_JDBC_URL = "jdbc:h2:mem:mnp;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;DB_CLOSE_DELAY=-1";

	private final String home = System.getProperty("mnp.home", System.getProperty("user.dir"));
	private final File workDir = new File(System.getProperty("mnp.workdir", home + "/target/server"));
	private final int httpPort = Integer.getInteger("mnp.http.port", 7001).intValue();
	private final int wsPort = Integer.getInteger("mnp.ws.port", httpPort + 1).intValue();

	private Context ic;
	private UserTransactionManager transactionManager;
	private AtomikosDataSourceBean dataSource;
	private BrokerService broker;
	private ServerEjbContainer ejbContainer;
	private ApplicationLifecycleListener listener;
	private org.eclipse.jetty.server.Server jetty;
	private final List endpoints = new ArrayList();
	private boolean started;

	public static void main(String[] args) throws Exception {
		final Server server = new Server();
		Runtime.getRuntime().addShutdownHook(new Thread("mnp-server-shutdown") {
			public void run() {
				server.stop();
			}
		});
		server.start();
		if (args.length > 0) {
			// a batch process run by hand: weblogic.Server <ProcessIF class> [arguments...]
			String[] processArgs = new String[Math.max(args.length - 1, 1)];
			processArgs[0] = " ";
			System.arraycopy(args, 1, processArgs, 0, args.length - 1);
			int rc = 0;
			try {
				it.zentera.crontab.init.CrontabManager.runProcess(args[0], processArgs);
				log("process " + args[0] + " ended");
			} catch (Throwable t) {
				log("process " + args[0] + " failed: " + t);
				t.printStackTrace();
				rc = 1;
			}
			server.stop();
			System.exit(rc);
		}
		if (Boolean.getBoolean("mnp.server.exitAfterStart")) {
			server.stop();
			System.exit(0);
		}
	}

	public synchronized void start() throws Exception {
		setDefaults();
		ic = new InitialContext();
		startTransactions();
		startDatabase();
		startJms();
		listener = createListener();
		ApplicationLifecycleEvent event = new ApplicationLifecycleEvent(this);
		if (listener != null) {
			try {
				listener.preStart(event);
			} catch (Throwable t) {
				log("listener preStart failed: " + t);
				t.printStackTrace();
			}
		}
		ejbContainer = new ServerEjbContainer(ic, transactionManager, (QueueConnectionFactory) ic.lookup("jms/ConnectionFactory"));
		ejbContainer.deploy();
		bindDbcgoSyncService();
		bindGatewayManager();
		try {
			mnp.fenp.FenpServer.serve(readProperty("URL_FENP"));
		} catch (Exception e) {
			log("FENP stand-in not started at " + readProperty("URL_FENP") + ": " + e);
		}
		if (Boolean.getBoolean("mnp.partners")) {
			mnp.partners.PartnerServers.startAll();
		}
		startWeb();
		publishWebServices();
		started = true;
		if (listener != null) {
			try {
				listener.postStart(event);
			} catch (Throwable t) {
				log("listener postStart failed: " + t);
				t.printStackTrace();
			}
		}
		log("Server started");
	}

	/** Runs preStop/postStop of the listener and shuts everything down. Safe to call twice. */
	public synchronized void stop() {
		if (!started) {
			return;
		}
		started = false;
		ApplicationLifecycleEvent event = new ApplicationLifecycleEvent(this);
		if (listener != null) {
			try {
				listener.preStop(event);
			} catch (Throwable t) {
				log("listener preStop failed: " + t);
			}
		}
		for (Iterator it = endpoints.iterator(); it.hasNext();) {
			try {
				Object endpoint = it.next();
				if (endpoint instanceof Endpoint) {
					((Endpoint) endpoint).stop();
				} else {
					((com.sun.xml.ws.api.server.HttpEndpoint) endpoint).stop();
				}
			} catch (Throwable t) {
				log("web service stop failed: " + t);
			}
		}
		endpoints.clear();
		try {
			if (jetty != null) {
				jetty.stop();
			}
		} catch (Throwable t) {
			log("web server stop failed: " + t);
		}
		mnp.partners.PartnerServers.stopAll();
		try {
			mnp.fenp.FenpServer.shutdown();
		} catch (Throwable t) {
			log("FENP stand-in stop failed: " + t);
		}
		if (ejbContainer != null) {
			ejbContainer.stop();
		}
		if (listener != null) {
			try {
				listener.postStop(event);
			} catch (Throwable t) {
				log("listener postStop failed: " + t);
			}
		}
		try {
			broker.stop();
			broker.waitUntilStopped();
		} catch (Throwable t) {
			log("JMS broker stop failed: " + t);
		}
		dataSource.close();
		transactionManager.close();
		log("Server stopped");
	}

	private void setDefaults() {
		workDir.mkdirs();
		defaultProperty("javax.rmi.CORBA.PortableRemoteObjectClass", "weblogic.rmi.PortableRemoteObjectDelegate");
		defaultProperty("org.apache.activemq.SERIALIZABLE_PACKAGES", "*");
		defaultProperty("com.atomikos.icatch.log_base_dir", new File(workDir, "tm").getPath());
		defaultProperty("com.atomikos.icatch.output_dir", new File(workDir, "tm").getPath());
		File props = new File(home, "mnp/src/main/resources/mnp.properties");
		if (System.getProperty("mnp_path_properties") == null && props.isFile()) {
			System.setProperty("mnp_path_properties", props.getPath());
		}
		log("properties file: " + System.getProperty("mnp_path_properties"));
	}

	private static void defaultProperty(String key, String value) {
		if (System.getProperty(key) == null) {
			System.setProperty(key, value);
		}
	}

	private void startTransactions() throws Exception {
		transactionManager = new UserTransactionManager();
		transactionManager.init();
		bind("javax.transaction.UserTransaction", new UserTransactionImp());
		bind("javax.transaction.TransactionManager", transactionManager);
		log("bound JTA: javax.transaction.UserTransaction, javax.transaction.TransactionManager (Atomikos)");
	}

	private void startDatabase() throws Exception {
		String url = System.getProperty("mnp.jdbc.url", DEFAULT_JDBC_URL);
		org.h2.jdbcx.JdbcDataSource xa = new org.h2.jdbcx.JdbcDataSource();
		xa.setURL(url);
		xa.setUser(System.getProperty("mnp.jdbc.user", "sa"));
		xa.setPassword(System.getProperty("mnp.jdbc.password", ""));
		Connection con = xa.getConnection();
		try {
			String[] scripts = System.getProperty("mnp.db.scripts", "/db/schema.sql,/db/data.sql").split(",");
			for (int i = 0; i < scripts.length; i++) {
				String script = scripts[i].trim();
				InputStream in = Server.class.getResourceAsStream(script);
				if (in == null) {
					log("database script " + script + " not on the classpath: not run");
					continue;
				}
				Reader reader = new InputStreamReader(in, "UTF-8");
				try {
					org.h2.tools.RunScript.execute(con, reader);
					log("database script " + script + " run");
				} catch (Exception e) {
					log("database script " + script + " failed: " + e);
				} finally {
					reader.close();
				}
			}
		} finally {
			con.close();
		}
		dataSource = new AtomikosDataSourceBean();
		dataSource.setUniqueResourceName("mnpDataSource");
		dataSource.setXaDataSource(xa);
		dataSource.setMaxPoolSize(Integer.getInteger("mnp.jdbc.maxPoolSize", 20).intValue());
		dataSource.init();
		String name = readProperty("DATA_SOURCE");
		if (name == null) {
			log("no DATA_SOURCE key in the properties file: DataSource not bound");
		} else {
			bind(name, ServerJdbc.wrap(dataSource, transactionManager));
			log("bound DataSource " + name + " -> " + url);
		}
	}

	/** A key of the application's properties file (as mnp.utility.Resources reads it), trimmed; null if absent. */
	private String readProperty(String key) {
		String path = System.getProperty("mnp_path_properties");
		if (path == null) {
			return null;
		}
		Properties p = new Properties();
		try {
			InputStream in = new java.io.FileInputStream(path);
			try {
				p.load(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			log("properties file " + path + " not read: " + e);
			return null;
		}
		String value = p.getProperty(key);
		return value == null ? null : value.trim();
	}

	private void startJms() throws Exception {
		broker = new BrokerService();
		broker.setBrokerName("mnp");
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.setUseShutdownHook(false);
		broker.setSchedulerSupport(true);
		broker.setDataDirectoryFile(new File(workDir, "activemq"));
		broker.start();
		broker.waitUntilStarted();
		ActiveMQConnectionFactory amq = new ActiveMQConnectionFactory("vm://mnp?create=false");
		amq.setTrustAllPackages(true);
		// as WebLogic's queues by default: a message given back is delivered again with no limit, and
		// while it waits the messages behind it are delivered
		amq.getRedeliveryPolicy().setMaximumRedeliveries(org.apache.activemq.RedeliveryPolicy.NO_MAXIMUM_REDELIVERIES);
		amq.setNonBlockingRedelivery(true);
		QueueConnectionFactory factory = ServerJms.wrap(amq);
		bind("jms/ConnectionFactory", factory);
		bind("jms/OrderedConnectionFactory", factory);
		log("bound JMS connection factories jms/ConnectionFactory, jms/OrderedConnectionFactory (ActiveMQ vm://mnp)");
		for (int i = 0; i < QUEUES.length; i++) {
			bindQueue(QUEUES[i]);
		}
		List destinations = ServerEjbContainer.readMdbDestinations();
		for (Iterator it = destinations.iterator(); it.hasNext();) {
			String name = (String) it.next();
			try {
				ic.lookup(name);
			} catch (NameNotFoundException e) {
				bindQueue(name);
			}
		}
	}

	private void bindQueue(String jndiName) throws NamingException {
		String physical = jndiName.startsWith("jms/") ? jndiName.substring(4) : jndiName;
		bind(jndiName, new ActiveMQQueue(physical));
		log("bound queue " + jndiName);
	}

	/**
	 * The DBCGO system's SyncService home (its local stand-in), under the name of the key
	 * DBCGO_DISPATCHER.SYNCH_SERVICE.JNDI_NAME, where DbcGoHandler looks it up.
	 */
	private void bindDbcgoSyncService() throws NamingException {
		String name = readProperty("DBCGO_DISPATCHER.SYNCH_SERVICE.JNDI_NAME");
		if (name == null) {
			log("no DBCGO_DISPATCHER.SYNCH_SERVICE.JNDI_NAME key in the properties file: DBCGO SyncService not bound");
			return;
		}
		bind(name, new it.zentera.dbcgo.sync.SyncServiceHomeStub());
		log("bound DBCGO SyncService home (local stand-in) at " + name);
	}

	/** The gateway system's GatewayManagerEJB home (its local stand-in), under the name of the key GW.MANAGER.JNDI_NAME. */
	private void bindGatewayManager() throws NamingException {
		String name = readProperty("GW.MANAGER.JNDI_NAME");
		if (name == null) {
			log("no GW.MANAGER.JNDI_NAME key in the properties file: GatewayManagerEJB not bound");
			return;
		}
		bind(name, new mnp.gateway.GatewayManagerEJBHomeStub());
		log("bound gateway GatewayManagerEJB home (local stand-in) at " + name);
	}

	private ApplicationLifecycleListener createListener() {
		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("META-INF/weblogic-application.xml");
		if (in == null) {
			log("no META-INF/weblogic-application.xml: no lifecycle listener");
			return null;
		}
		String className = null;
		try {
			Document doc = parse(in);
			NodeList list = doc.getElementsByTagName("listener-class");
			if (list.getLength() == 0) {
				return null;
			}
			className = list.item(0).getTextContent().trim();
			ApplicationLifecycleListener l = (ApplicationLifecycleListener) Class.forName(className).newInstance();
			log("lifecycle listener " + className);
			return l;
		} catch (Throwable t) {
			log("lifecycle listener " + className + " not created: " + t);
			return null;
		}
	}

	private void startWeb() throws Exception {
		String webapp = System.getProperty("mnp.webapp", home + "/mnp/src/main/webapp");
		jetty = new org.eclipse.jetty.server.Server(httpPort);
		WebAppContext ctx = new WebAppContext(webapp, "/mnp");
		ctx.setParentLoaderPriority(true);
		// as WebLogic, a servlet whose class cannot be loaded is unavailable, the rest are served
		ctx.getServletHandler().setStartWithUnavailable(true);
		File tmp = new File(workDir, "jetty-" + httpPort);
		tmp.mkdirs();
		ctx.setTempDirectory(tmp);
		ctx.setConfigurations(new org.eclipse.jetty.webapp.Configuration[] { new org.eclipse.jetty.webapp.WebInfConfiguration(),
				new org.eclipse.jetty.webapp.WebXmlConfiguration(), new org.eclipse.jetty.webapp.MetaInfConfiguration(),
				new org.eclipse.jetty.plus.webapp.EnvConfiguration(), new org.eclipse.jetty.plus.webapp.PlusConfiguration(),
				new org.eclipse.jetty.annotations.AnnotationConfiguration() });
		ctx.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/[^/]*(servlet-api|jsp|jstl|taglibs)[^/]*\\.jar$");
		// a virtual directory of the web application: /mnp/<path_file_ca_zippati>* served from path_file_ca_base
		String caBase = readProperty("path_file_ca_base"), caZip = readProperty("path_file_ca_zippati");
		if (caBase != null && caZip != null) {
			ctx.addServlet(org.eclipse.jetty.servlet.DefaultServlet.class, "/" + caZip + "*").setInitParameter("resourceBase",
					new File(caBase).getAbsolutePath());
		}
		jetty.setHandler(ctx);
		jetty.start();
		if (ctx.isAvailable()) {
			log("web application " + webapp + " at http://localhost:" + httpPort + "/mnp");
			String[] servlets = servletNames(ctx);
			for (int i = 0; i < servlets.length; i++) {
				log("  servlet " + servlets[i]);
			}
			org.eclipse.jetty.servlet.ServletHolder[] holders = ctx.getServletHandler().getServlets();
			for (int i = 0; i < holders.length; i++) {
				if (!holders[i].isAvailable()) {
					log("  servlet " + holders[i].getName() + " unavailable: " + holders[i].getClassName() + " not loaded");
				}
			}
		} else {
			log("web application " + webapp + " NOT available: " + ctx.getUnavailableException());
		}
	}

	private static String[] servletNames(WebAppContext ctx) {
		org.eclipse.jetty.servlet.ServletMapping[] mappings = ctx.getServletHandler().getServletMappings();
		if (mappings == null) {
			return new String[0];
		}
		List names = new ArrayList();
		for (int i = 0; i < mappings.length; i++) {
			String name = mappings[i].getServletName();
			if (name.equals("default") || name.equals("jsp")) {
				continue;
			}
			names.add(name + " " + java.util.Arrays.asList(mappings[i].getPathSpecs()));
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	private void publishWebServices() {
		List classes = new ArrayList();
		String setting = System.getProperty("mnp.ws.classes");
		if (setting != null) {
			String[] names = setting.split(",");
			for (int i = 0; i < names.length; i++) {
				if (names[i].trim().length() > 0) {
					classes.add(names[i].trim());
				}
			}
		} else {
			classes.addAll(scanPackage("mnp.proxy.ws"));
		}
		for (Iterator it = classes.iterator(); it.hasNext();) {
			String className = (String) it.next();
			try {
				Class c = Class.forName(className);
				if (c.getAnnotation(WebService.class) == null || c.isInterface()) {
					continue;
				}
				WLHttpTransport transport = (WLHttpTransport) c.getAnnotation(WLHttpTransport.class);
				String path = transport != null ? transport.contextPath() + "/" + transport.serviceUri() : c.getSimpleName();
				String address = "http://localhost:" + wsPort + "/" + path;
				if (ServerHandlerChain.namesJaxRpcHandlers(c)) {
					endpoints.add(ServerHandlerChain.publish(c, address));
				} else {
					endpoints.add(Endpoint.publish(address, c.newInstance()));
				}
				log("web service " + className + " at " + address + "?wsdl");
			} catch (Throwable t) {
				log("web service " + className + " not published: " + t);
			}
		}
	}

	/** Names of the classes (top level) under a package, from folders or jars of the classpath. */
	private static List scanPackage(String pkg) {
		List names = new ArrayList();
		String path = pkg.replace('.', '/');
		try {
			Enumeration urls = Thread.currentThread().getContextClassLoader().getResources(path);
			while (urls.hasMoreElements()) {
				URL url = (URL) urls.nextElement();
				if ("file".equals(url.getProtocol())) {
					scanFolder(new File(url.toURI()), pkg, names);
				} else if ("jar".equals(url.getProtocol())) {
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					for (Enumeration e = jar.entries(); e.hasMoreElements();) {
						String entry = ((JarEntry) e.nextElement()).getName();
						if (entry.startsWith(path + "/") && entry.endsWith(".class") && entry.indexOf('$') < 0) {
							names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
						}
					}
				}
			}
		} catch (Exception e) {
			log("scan of package " + pkg + " failed: " + e);
		}
		return names;
	}

	private static void scanFolder(File dir, String pkg, List names) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			String name = files[i].getName();
			if (files[i].isDirectory()) {
				scanFolder(files[i], pkg + "." + name, names);
			} else if (name.endsWith(".class") && name.indexOf('$') < 0) {
				names.add(pkg + "." + name.substring(0, name.length() - 6));
			}
		}
	}

	/** Binds a name, creating the subcontexts of a name with '/'. */
	void bind(String name, Object obj) throws NamingException {
		bind(ic, name, obj);
	}

	static void bind(Context ic, String name, Object obj) throws NamingException {
		int slash = name.indexOf('/');
		Context ctx = ic;
		String rest = name;
		while (slash > 0) {
			String sub = rest.substring(0, slash);
			Context next;
			try {
				next = (Context) ctx.lookup(sub);
			} catch (NameNotFoundException e) {
				next = ctx.createSubcontext(sub);
			}
			ctx = next;
			rest = rest.substring(slash + 1);
			slash = rest.indexOf('/');
		}
		ctx.rebind(rest, obj);
	}

	static Document parse(InputStream in) throws Exception {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(false);
			f.setValidating(false);
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			return f.newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
	}

	static void log(String msg) {
		System.out.println("<weblogic.Server> " + msg);
	}
}
