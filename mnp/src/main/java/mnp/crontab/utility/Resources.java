package mnp.crontab.utility;

import it.zentera.securityutility.CryptoUtility;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * Settings of the crontab/application-manager module. They are read from the same properties file
 * as mnp.utility.Resources, the one named by the JVM system property mnp_path_properties, passed
 * through CryptoUtility like there (on failure the plain file is used). A failed load leaves the
 * settings empty and is retried by the next getter.
 */
public class Resources {

	private static Properties props = null;

	private Resources() {
	}

	private static synchronized void init() {
		if (props != null)
			return;
		String propertiesPath = System.getProperty("mnp_path_properties", "");
		FileInputStream input = null;
		try {
			Properties appProps = new Properties();
			input = new FileInputStream(propertiesPath);
			appProps.load(input);
			try {
				props = CryptoUtility.getInstance().getCleanProperties(appProps);
			} catch (Exception cex) {
				cex.printStackTrace();
				props = appProps;
			}
		} catch (Exception ex) {
			System.out.println("ERRORE nella lettura delle properties [" + propertiesPath + "]");
			ex.printStackTrace();
		} finally {
			try {
				if (input != null)
					input.close();
			} catch (Exception e) {
			}
		}
	}

	private static String get(String key) {
		init();
		if (props == null)
			return null;
		String v = props.getProperty(key);
		return v != null ? v.trim() : null;
	}

	/**
	 * A copy of all the settings (empty if the file could not be read).
	 */
	public static Properties getProperties() {
		init();
		Properties p = new Properties();
		if (props != null)
			p.putAll(props);
		return p;
	}

	/**
	 * Path of the log4j configuration file (key LOG_CONF_FILE).
	 */
	public static String getLOG_CONF_FILE() {
		return get("LOG_CONF_FILE");
	}

	/**
	 * JNDI name of the DataSource (key DATA_SOURCE).
	 */
	public static String getDATA_SOURCE() {
		return get("DATA_SOURCE");
	}
}
