/*
 * Stand-in for WebLogic's weblogic.management.timer.Timer, which is the JMX timer service: every
 * member the application uses is the one of javax.management.timer.Timer.
 */
package weblogic.management.timer;

public class Timer extends javax.management.timer.Timer {

	public Timer() {
		super();
	}
}
