/*
 * Process-wide singleton that collects objects under integer category ids, appending each added
 * object to a per-id list in insertion order. All access methods synchronize on the single
 * instance, and clear drops every list at once.
 */
package mnp.utility.test_pkg;

import java.util.ArrayList;
import java.util.HashMap;

public class TestProcessCache {

  private TestProcessCache() {
  }

  private static TestProcessCache onlyInstance;

  public static synchronized TestProcessCache getInstance() {
    if (onlyInstance == null) {
      onlyInstance = new TestProcessCache();
    }
    return onlyInstance;
  }

  // id -> Arraylist
  private HashMap cache = new HashMap();

  /**
   * Category ids that callers pass as keys to addItem and getItem.
   */
  public static final int XML = 1;
  public static final int MSP_IN = 3;
  public static final int MSC_IN = 4;
  public static final int BIT_IN = 5;
  public static final int MSISDN = 6;
  public static final int IDRICHIESTA = 7;
  public static final int HZ = 8;
  public static final int MSP_EXT_IN = 9;
  public static final int TISCALI_IN = 10;
  public static final int MSS = 11;
  public static final int IDREQINFOBUS = 12;
  public static final int HZ_PITAGORA_IN = 13;

  public synchronized void addItem(int id, Object o) {
    Integer iID = new Integer(id);

    if (cache.containsKey(iID)) {
      ArrayList a = (ArrayList) cache.get(iID);
      a.add(o);
    } else {
      ArrayList a = new ArrayList();
      a.add(o);
      cache.put(iID, a);
    }
  }

  /**
   * Returns the stored list itself, not a copy, or null if nothing was added under that id since
   * the last clear.
   */
  public synchronized ArrayList getItem(int id) {
    Integer iID = new Integer(id);
    ArrayList a = (ArrayList) cache.get(iID);
    return a;
  }

  public synchronized void clear() {
    cache.clear();
  }


}
