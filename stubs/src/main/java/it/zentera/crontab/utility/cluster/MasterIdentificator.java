/*
 * Stand-in for it.zentera.crontab.utility.cluster.MasterIdentificator of the Zentera crontab
 * framework (not available). Single-node version: no election, the node started as default master
 * is the master.
 */
package it.zentera.crontab.utility.cluster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class MasterIdentificator {

	public static final int STATE_STOPPED = -1;
	public static final int STATE_UNKNOWN = 0;
	public static final int STATE_SLAVE = 1;
	public static final int STATE_MASTER = 2;

	private static final Logger logger = Logger.getLogger(MasterIdentificator.class);

	private static MasterIdentificator instance;

	private final List listeners = new ArrayList();
	private int state = STATE_UNKNOWN;

	private MasterIdentificator() {
	}

	public static synchronized MasterIdentificator getInstance() throws Exception {
		if (instance == null)
			instance = new MasterIdentificator();
		return instance;
	}

	public synchronized void addNotificationListener(MasterIdentificatorNotificationListenerIF listener) throws Exception {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public synchronized void removeNotificationListener(MasterIdentificatorNotificationListenerIF listener) {
		listeners.remove(listener);
	}

	public synchronized int getState() {
		return state;
	}

	public synchronized boolean isMaster() {
		return state == STATE_MASTER;
	}

	/**
	 * The node started as default master becomes master (state 2); any other node is not master
	 * (state 1). The listeners are told the new state.
	 */
	public synchronized void init(boolean defaultMaster) throws Exception {
		changeState(defaultMaster ? STATE_MASTER : STATE_SLAVE);
	}

	/** Ends the identification: the listeners are told state -1 and then forgotten. */
	public synchronized void destroy() throws Exception {
		changeState(STATE_STOPPED);
		listeners.clear();
		state = STATE_UNKNOWN;
	}

	private void changeState(int newState) {
		logger.info("MasterIdentificator: stato " + state + " -> " + newState);
		state = newState;
		Iterator it = new ArrayList(listeners).iterator();
		while (it.hasNext()) {
			MasterIdentificatorNotificationListenerIF l = (MasterIdentificatorNotificationListenerIF) it.next();
			try {
				l.handleMasterNotificationChange(newState);
			} catch (Exception ex) {
				logger.error("MasterIdentificator: errore nella notifica a " + l.getClass().getName(), ex);
			}
		}
	}
}
