/*
 * Starts, on its own thread, an operating-system process from the command line and environment
 * given at construction, printing any failure to start.
 */
package mnp.command;

public class EsecuzioneReport extends Thread {
	
	private String param;
	private String[] env;
	 
	public EsecuzioneReport(String toExec, String[] env) {
		param = toExec;	
		this.env = env;
	}
	
	public void run() {
		Process proc = null;
		try {
			proc = Runtime.getRuntime().exec(param, env);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
