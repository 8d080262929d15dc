package mnp;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.Properties;

/**
 * Starts the application once per test JVM as the README's start does: weblogic.Server (the host
 * stand-in in stubs/) with the shipped settings, the folders they name created first.
 * Tests run with the project root as working folder (surefire workingDirectory).
 */
public final class TestServer {

	public static final String PROPERTIES = "mnp/src/main/resources/mnp.properties";

	private static weblogic.Server server;

	private TestServer() {
	}

	public static synchronized weblogic.Server start() throws Exception {
		if (server == null) {
			setDefault("mnp_path_properties", new File(PROPERTIES).getAbsolutePath());
			setDefault("sim_conf_file", new File("mnp/src/main/resources/simulatore.properties").getAbsolutePath());
			setDefault("canaliVenditaBIT_file", new File("mnp/src/main/resources/canaliVenditaBIT.properties").getAbsolutePath());
			setDefault("weblogic.Name", "mnpServer");
			setDefault("crontab_active", "N");
			makeFolders();
			server = new weblogic.Server();
			server.start();
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					server.stop();
				}
			});
		}
		return server;
	}

	/** Every folder the settings name (values under target/mnp/ ending in '/', and the alternate channel's below its base). */
	private static void makeFolders() throws Exception {
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(System.getProperty("mnp_path_properties"));
		try {
			p.load(in);
		} finally {
			in.close();
		}
		for (Iterator i = p.values().iterator(); i.hasNext();) {
			String v = ((String) i.next()).trim();
			if (v.startsWith("target/mnp/") && v.endsWith("/")) {
				new File(v).mkdirs();
			}
		}
		String[] ca = { "path_file_ca_acquisiti", "path_file_ca_inviati", "path_file_ca_rinviati", "path_file_ca_zippati",
				"GUIFileUploadDir" };
		for (int i = 0; i < ca.length; i++) {
			new File(p.getProperty("path_file_ca_base").trim() + p.getProperty(ca[i]).trim()).mkdirs();
		}
		// the report scripts LanciaReport runs (BASE_REPORT_USER_DIR/<report>.sh): the stand-in of stubs/report
		File[] script = new File("stubs/report").listFiles();
		for (int i = 0; i < script.length; i++) {
			if (script[i].getName().startsWith("report_")) {
				java.nio.file.Files.copy(script[i].toPath(), new File(p.getProperty("BASE_REPORT_USER_DIR").trim() + script[i].getName())
						.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.COPY_ATTRIBUTES);
			}
		}
	}

	private static void setDefault(String key, String value) {
		if (System.getProperty(key) == null) {
			System.setProperty(key, value);
		}
	}
}
