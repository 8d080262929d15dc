/*
 * Lazily creates and caches one JIniFile for the path in system property sim_conf_file, falling
 * back to a fixed default path.
 */
package mnp.utility.test_pkg;

public class SimConfFile {
  public static JIniFile _instance = null;

  public static JIniFile getInstance() {
    if(_instance == null) {
      String filepath = System.getProperty("sim_conf_file", "/mnpapp/properties/simulatore.properties");
      _instance = new JIniFile(filepath);
    }
    return _instance;
  }
}
