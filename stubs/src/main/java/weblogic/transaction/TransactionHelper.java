/*
 * Stand-in for WebLogic's weblogic.transaction.TransactionHelper: the transaction of the calling
 * thread (null when there is none), as a weblogic.transaction.Transaction.
 */
package weblogic.transaction;

import javax.transaction.SystemException;

public class TransactionHelper {

	private static final TransactionHelper instance = new TransactionHelper();

	public static TransactionHelper getTransactionHelper() {
		return instance;
	}

	public javax.transaction.Transaction getTransaction() {
		try {
			return TxHelper.getTransactionManager().getTransaction();
		} catch (SystemException e) {
			return null;
		}
	}
}
