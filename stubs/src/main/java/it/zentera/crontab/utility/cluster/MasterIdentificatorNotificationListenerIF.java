/*
 * Stand-in for it.zentera.crontab.utility.cluster.MasterIdentificatorNotificationListenerIF of the
 * Zentera crontab framework (not available).
 */
package it.zentera.crontab.utility.cluster;

/**
 * Told by MasterIdentificator whenever the master state of this node changes:
 * -1 stopped, 0 unknown, 1 not master, 2 master.
 */
public interface MasterIdentificatorNotificationListenerIF {

	void handleMasterNotificationChange(int state) throws Exception;
}
