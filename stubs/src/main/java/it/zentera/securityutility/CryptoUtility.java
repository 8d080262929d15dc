/*
 * Stand-in for it.zentera.securityutility.CryptoUtility of the Zentera security library (not
 * available). No decryption is written here: the properties are handed back as they are.
 */
package it.zentera.securityutility;

import java.util.Properties;

public class CryptoUtility {

	private static CryptoUtility instance;

	private CryptoUtility() {
	}

	public static synchronized CryptoUtility getInstance() {
		if (instance == null)
			instance = new CryptoUtility();
		return instance;
	}

	/** Returns a copy of the given properties, values unchanged. */
	public Properties getCleanProperties(Properties p) {
		Properties r = new Properties();
		r.putAll(p);
		return r;
	}
}
