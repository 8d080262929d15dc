package mnp.utility.test_pkg;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base of the test data generators: log writes a timestamped line to stdout.
 */
public abstract class SimLogger {

	protected void log(String msg) {
		System.out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + getClass().getName() + " " + msg);
	}
}
