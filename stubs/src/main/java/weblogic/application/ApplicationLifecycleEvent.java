/*
 * Stand-in for WebLogic's weblogic.application.ApplicationLifecycleEvent: the event passed to the
 * lifecycle listener hooks. The application reads nothing from it.
 */
package weblogic.application;

import java.util.EventObject;

public class ApplicationLifecycleEvent extends EventObject {

	public ApplicationLifecycleEvent(Object source) {
		super(source);
	}
}
