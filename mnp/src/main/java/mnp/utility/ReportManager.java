package mnp.utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Starts a report script of the GUI. The script runs in the background: its output is written to
 * stdout and its exit code is printed when it ends.
 */
public class ReportManager {

	/**
	 * @param comando the command line (script and its arguments, separated by spaces)
	 * @param env variables NAME=value added to the environment of this process
	 */
	public Process execute(String comando, String[] env) throws Exception {
		List envp = new ArrayList();
		Iterator it = System.getenv().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			envp.add(e.getKey() + "=" + e.getValue());
		}
		if (env != null) {
			for (int i = 0; i < env.length; i++)
				envp.add(env[i]);
		}
		final String cmd = comando;
		final Process p = Runtime.getRuntime().exec(comando, (String[]) envp.toArray(new String[envp.size()]));
		p.getOutputStream().close();
		final Thread err = drain(p.getErrorStream(), "[report err] ");
		Thread out = new Thread("report-" + cmd) {
			public void run() {
				copy(p.getInputStream(), "[report] ");
				try {
					err.join();
					System.out.println("Report [" + cmd + "] terminato con codice " + p.waitFor());
				} catch (InterruptedException e) {
				}
			}
		};
		out.setDaemon(true);
		out.start();
		return p;
	}

	private static Thread drain(final InputStream in, final String prefix) {
		Thread t = new Thread() {
			public void run() {
				copy(in, prefix);
			}
		};
		t.setDaemon(true);
		t.start();
		return t;
	}

	private static void copy(InputStream in, String prefix) {
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = r.readLine()) != null)
				System.out.println(prefix + line);
			r.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
