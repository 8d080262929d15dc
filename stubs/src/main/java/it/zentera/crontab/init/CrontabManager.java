/*
 * Stand-in for it.zentera.crontab.init.CrontabManager of the Zentera crontab framework (not
 * available): a plain scheduler of ProcessIF classes.
 */
package it.zentera.crontab.init;

import it.zentera.crontab.config.CrontabProcess;
import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.crontab.utility.cluster.MasterIdentificator;
import it.zentera.crontab.utility.cluster.MasterIdentificatorNotificationListenerIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import org.apache.log4j.Logger;

/**
 * Reads the schedule from the properties file named by the system property crontab_schedule (if
 * absent, the resource crontab.properties on the classpath). Each entry "name.class" is one process
 * (see CrontabProcess for the keys). Each process runs at its times on its own thread, only while
 * the crontab is running (init(true) or start()) and this node is the master; a process still busy
 * at its next time skips that run. When requiredTX() is true the run is wrapped in the
 * javax.transaction.UserTransaction found in JNDI.
 */
public class CrontabManager implements MasterIdentificatorNotificationListenerIF {

	public static final String SCHEDULE_PROPERTY = "crontab_schedule";
	public static final String SCHEDULE_RESOURCE = "crontab.properties";
	public static final String USER_TRANSACTION = "javax.transaction.UserTransaction";

	private static final Logger logger = Logger.getLogger(CrontabManager.class);

	private static CrontabManager instance;

	private List processes = new ArrayList();
	private ScheduledExecutorService executor;
	private final Set busy = Collections.synchronizedSet(new HashSet());
	private volatile boolean running;
	private volatile boolean master;

	private CrontabManager() {
	}

	public static synchronized CrontabManager getInstance() {
		if (instance == null)
			instance = new CrontabManager();
		return instance;
	}

	/** Loads the schedule and arms every process; startRunning false leaves the crontab stopped. */
	public synchronized void init(boolean startRunning) throws Exception {
		if (executor != null)
			shutdown();
		processes = loadSchedule();
		running = startRunning;
		executor = Executors.newScheduledThreadPool(Math.max(1, processes.size()), new ThreadFactory() {
			private int n;

			public synchronized Thread newThread(Runnable r) {
				Thread t = new Thread(r, "crontab-" + (++n));
				t.setDaemon(true);
				return t;
			}
		});
		Iterator it = processes.iterator();
		while (it.hasNext())
			arm((CrontabProcess) it.next());
		logger.info("Crontab inizializzato: " + processes.size() + " processi, " + (running ? "RUNNING" : "STOPPED"));
	}

	public void start() {
		running = true;
	}

	public void stop() {
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	public List getProcesses() {
		return Collections.unmodifiableList(processes);
	}

	/** Stops the scheduler; runs in progress are interrupted. */
	public synchronized void shutdown() {
		running = false;
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
		logger.info("Crontab fermato");
	}

	/** State 2 means this node is master: only then the scheduled processes run. */
	public void handleMasterNotificationChange(int state) throws Exception {
		master = (state == MasterIdentificator.STATE_MASTER);
		logger.info("Crontab: nodo " + (master ? "master" : "non master") + " (stato " + state + ")");
	}

	/**
	 * Runs one process now in the calling thread. As WebLogic does when a thread goes back to its
	 * pool, a transaction the run left open on the thread is rolled back at its end.
	 */
	public static void runProcess(String className, String[] args) throws Exception {
		ProcessIF process = (ProcessIF) Class.forName(className).newInstance();
		UserTransaction utx = (UserTransaction) new InitialContext().lookup(USER_TRANSACTION);
		try {
			if (!process.requiredTX()) {
				process.execute(args);
				return;
			}
			utx.begin();
			process.execute(args);
			if (utx.getStatus() == Status.STATUS_MARKED_ROLLBACK)
				utx.rollback();
			else
				utx.commit();
		} finally {
			if (utx.getStatus() != Status.STATUS_NO_TRANSACTION) {
				logger.warn("Processo " + className + ": transazione ancora aperta a fine esecuzione, rollback");
				try {
					utx.rollback();
				} catch (Exception ex) {
					logger.error("Processo " + className + ": rollback fallita", ex);
				}
			}
		}
	}

	private void arm(final CrontabProcess p) {
		ScheduledExecutorService ex = executor;
		if (ex == null || ex.isShutdown())
			return;
		Date now = new Date();
		Date next = p.getNextRun(now);
		if (next == null)
			return;
		ex.schedule(new Runnable() {
			public void run() {
				fire(p);
				arm(p);
			}
		}, next.getTime() - now.getTime(), TimeUnit.MILLISECONDS);
	}

	private void fire(CrontabProcess p) {
		if (!running || !master)
			return;
		if (!busy.add(p.getName())) {
			logger.warn("Processo " + p + " ancora in esecuzione: esecuzione saltata");
			return;
		}
		try {
			logger.info("Avvio processo " + p);
			runProcess(p.getClassName(), p.getArgs());
			logger.info("Processo " + p + " terminato");
		} catch (Throwable t) {
			logger.error("Processo " + p + " fallito", t);
		} finally {
			busy.remove(p.getName());
		}
	}

	private static List loadSchedule() throws Exception {
		Properties p = new Properties();
		String path = System.getProperty(SCHEDULE_PROPERTY);
		InputStream in;
		if (path != null && path.trim().length() > 0)
			in = new FileInputStream(new File(path.trim()));
		else
			in = CrontabManager.class.getClassLoader().getResourceAsStream(SCHEDULE_RESOURCE);
		if (in == null)
			throw new Exception("Schedulazione crontab non trovata: impostare -D" + SCHEDULE_PROPERTY + " o fornire " + SCHEDULE_RESOURCE);
		try {
			p.load(in);
		} finally {
			in.close();
		}
		List list = new ArrayList();
		List names = new ArrayList(p.stringPropertyNames());
		Collections.sort(names);
		for (int i = 0; i < names.size(); i++) {
			String key = (String) names.get(i);
			if (key.endsWith(".class"))
				list.add(new CrontabProcess(key.substring(0, key.length() - ".class".length()), p));
		}
		return list;
	}
}
