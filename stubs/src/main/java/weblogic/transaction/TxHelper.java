/*
 * Stand-in for WebLogic's weblogic.transaction.TxHelper: access to the transaction manager, here
 * the Atomikos transaction manager the host (weblogic.Server) runs, and a name for each JTA status.
 */
package weblogic.transaction;

import javax.transaction.Status;

import com.atomikos.icatch.jta.UserTransactionManager;

public class TxHelper {

	private static TransactionManager transactionManager;

	public static synchronized TransactionManager getTransactionManager() {
		if (transactionManager == null) {
			transactionManager = new AtomikosTransactionManager(new UserTransactionManager());
		}
		return transactionManager;
	}

	public static String status2String(int status) {
		switch (status) {
		case Status.STATUS_ACTIVE: return "Active";
		case Status.STATUS_MARKED_ROLLBACK: return "Marked rollback";
		case Status.STATUS_PREPARED: return "Prepared";
		case Status.STATUS_COMMITTED: return "Committed";
		case Status.STATUS_ROLLEDBACK: return "Rolled back";
		case Status.STATUS_UNKNOWN: return "Unknown";
		case Status.STATUS_NO_TRANSACTION: return "No transaction";
		case Status.STATUS_PREPARING: return "Preparing";
		case Status.STATUS_COMMITTING: return "Committing";
		case Status.STATUS_ROLLING_BACK: return "Rolling back";
		default: return "Status " + status;
		}
	}
}
