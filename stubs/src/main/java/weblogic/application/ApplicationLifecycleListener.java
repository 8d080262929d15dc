/*
 * Stand-in for WebLogic's weblogic.application.ApplicationLifecycleListener: the base class of an
 * application lifecycle listener named in META-INF/weblogic-application.xml. Every hook does nothing;
 * the host (weblogic.Server) calls preStart/postStart at start and preStop/postStop at shutdown.
 */
package weblogic.application;

public abstract class ApplicationLifecycleListener {

	public void preStart(ApplicationLifecycleEvent evt) throws ApplicationException {
	}

	public void postStart(ApplicationLifecycleEvent evt) throws ApplicationException {
	}

	public void preStop(ApplicationLifecycleEvent evt) throws ApplicationException {
	}

	public void postStop(ApplicationLifecycleEvent evt) throws ApplicationException {
	}

	public void initializingApplication(ApplicationLifecycleEvent evt) {
	}

	public void applicationInitialized(ApplicationLifecycleEvent evt) {
	}

	public void applicationDestroyed(ApplicationLifecycleEvent evt) {
	}

	public void preparing(ApplicationLifecycleEvent evt) {
	}

	public void prepared(ApplicationLifecycleEvent evt) {
	}

	public void unpreparing(ApplicationLifecycleEvent evt) {
	}

	public void unprepared(ApplicationLifecycleEvent evt) {
	}
}
