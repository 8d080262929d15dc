/*
 * Stand-in part of the Zentera crontab framework (not available): starts one process by hand.
 */
package it.zentera.crontab;

import it.zentera.crontab.init.CrontabManager;

/**
 * Usage: RunProcess className [arg ...]. Runs the ProcessIF now in this JVM (with no argument it
 * gets the single blank argument " ", as when scheduled without arguments). Exit code 0 on
 * success, 1 on failure.
 */
public class RunProcess {

	public static void main(String[] argv) {
		if (argv.length < 1) {
			System.err.println("Uso: RunProcess <classe ProcessIF> [argomenti...]");
			System.exit(2);
		}
		String[] args;
		if (argv.length == 1) {
			args = new String[] { " " };
		} else {
			args = new String[argv.length - 1];
			System.arraycopy(argv, 1, args, 0, args.length);
		}
		try {
			CrontabManager.runProcess(argv[0], args);
			System.out.println("Processo " + argv[0] + " terminato");
			System.exit(0);
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}
}
