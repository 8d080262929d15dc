package mnp.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import mnp.TestServer;
import mnp.crontab.config.am.InternalSystemControllerConfig;
import mnp.crontab.config.am.XMLControllerConfig;

import org.junit.After;
import org.junit.Test;

/**
 * Starts the program in its own JVM as bin/start does (weblogic.Server, the shipped settings,
 * -Dweblogic.Name=mnpServer -Dcrontab_active=Y) and stops it as an operator does (SIGTERM), since
 * stopping is part of what is checked. Only three settings differ, so that the run is short and
 * leaves its logs apart: the controllers' timers are due after 5 s (ASAP_DELAY) and 4 s
 * (AM_XML_MAX_TIMEOUT), LOG_PATH is a folder of this test, and the crontab schedule is a file of
 * this test with one process 60 s after the start.
 */
public class EarLifecycleListenerTest {

	private static final File DIR = new File("target/start-test");
	private static final String PROCESS = "dup [mnp.controller.RequestController]";

	private Process server;
	private File out;

	@Test(timeout = 300000)
	public void postStartTimersCrontabConfigurationAndPreStop() throws Exception {
		Date due = start();

		// postStart went the whole way
		waitFor("<weblogic.Server> Server started", 120);
		String text = output();
		assertTrue(text.contains("######## CONTROLLERS STARTUP INIT COMPLETE ########"));
		assertTrue(text.contains("-> Initializing Application.. SUCCEEDED"));
		assertTrue(text.contains("######## CRONTAB STARTUP COMPLETE RUNNING ########"));
		assertTrue(text.contains("-> Initializing Service... SUCCEEDED"));
		assertFalse(text.contains("FAILED"));

		// configurations posted to ApplicationManagerServlet reach the controllers
		Properties settings = load(new File(DIR, "mnp.properties"));
		settings.setProperty("AM_XML_MAX_REQUESTS", "77");
		String servlet = "http://localhost:" + settings.getProperty("test.http.port") + "/mnp/ApplicationManagerServlet";
		assertEquals(200, post(servlet, new XMLControllerConfig(settings)));
		waitFor("MaxRequests=77", 30);
		assertEquals(200, post(servlet, new InternalSystemControllerConfig(settings)));
		waitFor("Ricevuto oggetto: InternalSystemControllerConfig", 30);
		int done = output().indexOf("updating InternalControllers.....done");
		assertTrue(done >= 0);
		waitFor("updating InternalControllers.....done", done + 1, 30);
		// an object of another class is refused before it is built
		assertEquals(400, post(servlet, new Date()));
		waitFor("java.io.InvalidClassException: java.util.Date", 30);

		// timers armed on becoming master fire and reach the controller's onTimeEvent
		waitFor("TimerExecutorEJBBean - executeTimerEvent, controller: 6 Event --> id: 1, params: null eseguito: true", 60);
		waitFor("onTimeEvent(Event --> id: 10, params: 1) called!", 60);

		// the scheduled process runs at its time, through to its end
		waitFor("Avvio processo " + PROCESS, 120);
		assertFalse(new Date().before(due));
		waitFor("Processo " + PROCESS + " terminato", 60);
		File[] logs = new File(DIR, "log").listFiles();
		String processLog = "";
		for (int i = 0; i < logs.length; i++) {
			if (logs[i].getName().startsWith("mnp.controller.RequestController"))
				processLog += new String(Files.readAllBytes(logs[i].toPath()), "ISO-8859-1");
		}
		assertTrue(processLog.contains("CON DA_INVIARE=1 SU MNP_RICHIESTA_DUP"));

		// stopping the server runs preStop and ends the program
		server.destroy();
		assertTrue("server still running after stop", server.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
		text = output();
		assertTrue(text.contains("-> calling shutdownCrontab()"));
		assertTrue(text.contains("-> calling shutdownMasterIdentificator()"));
		assertTrue(text.contains("-> Clean application shutdown.. SUCCEEDED"));
		assertTrue(text.contains("<weblogic.Server> Server stopped"));
	}

	@After
	public void kill() {
		if (server != null && server.isAlive())
			server.destroyForcibly();
	}

	/** Writes the settings and the schedule and starts weblogic.Server; returns the process's due time. */
	private Date start() throws Exception {
		DIR.mkdirs();
		new File(DIR, "log").mkdirs();
		Properties settings = load(new File(TestServer.PROPERTIES));
		settings.setProperty("ASAP_DELAY", "5");
		settings.setProperty("AM_XML_MAX_TIMEOUT", "4000");
		settings.setProperty("LOG_PATH", DIR.getPath() + "/log/");
		for (Iterator i = settings.values().iterator(); i.hasNext();) {
			String v = ((String) i.next()).trim();
			if (v.startsWith("target/mnp/") && v.endsWith("/"))
				new File(v).mkdirs();
		}
		int httpPort = freePort();
		settings.setProperty("test.http.port", "" + httpPort);
		store(settings, new File(DIR, "mnp.properties"));

		Date due = new Date((System.currentTimeMillis() + 60000) / 1000 * 1000);
		Properties schedule = new Properties();
		schedule.setProperty("dup.class", "mnp.controller.RequestController");
		schedule.setProperty("dup.args", "-dup");
		schedule.setProperty("dup.times", new SimpleDateFormat("HH:mm:ss").format(due));
		store(schedule, new File(DIR, "crontab.properties"));

		String cp = "mnp/target/classes" + File.pathSeparator + "gateway-api/target/classes" + File.pathSeparator
				+ "stubs/target/classes" + File.pathSeparator
				+ System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		out = new File(DIR, "server.out");
		ProcessBuilder pb = new ProcessBuilder(new String[] { System.getProperty("java.home") + "/bin/java", "-cp", cp,
				"-Dmnp_path_properties=" + DIR.getPath() + "/mnp.properties", "-Dweblogic.Name=mnpServer", "-Dcrontab_active=Y", "-Duser.timezone=Europe/Rome",
				"-Dcrontab_schedule=" + DIR.getPath() + "/crontab.properties", "-Dmnp.http.port=" + httpPort,
				"-Dmnp.ws.port=" + freePort(), "-Dmnp.workdir=" + DIR.getPath() + "/server", "weblogic.Server" });
		pb.redirectErrorStream(true);
		pb.redirectOutput(out);
		server = pb.start();
		return due;
	}

	private void waitFor(String line, int seconds) throws Exception {
		waitFor(line, 0, seconds);
	}

	/** Waits until the line is in the output at or after position from. */
	private void waitFor(String line, int from, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			if (output().indexOf(line, from) >= 0)
				return;
			if (!server.isAlive())
				break;
			Thread.sleep(500);
		}
		fail("not seen in " + out + " within " + seconds + " s: " + line);
	}

	/** POSTs the object serialized, as the application manager does; returns the HTTP status. */
	private static int post(String url, Object config) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setDoOutput(true);
		con.setRequestMethod("POST");
		ObjectOutputStream oos = new ObjectOutputStream(con.getOutputStream());
		oos.writeObject(config);
		oos.close();
		return con.getResponseCode();
	}

	private String output() throws Exception {
		return new String(Files.readAllBytes(out.toPath()), "UTF-8");
	}

	private static int freePort() throws Exception {
		ServerSocket s = new ServerSocket(0);
		try {
			return s.getLocalPort();
		} finally {
			s.close();
		}
	}

	private static Properties load(File f) throws Exception {
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(f);
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return p;
	}

	private static void store(Properties p, File f) throws Exception {
		OutputStream os = new FileOutputStream(f);
		try {
			p.store(os, null);
		} finally {
			os.close();
		}
	}
}
