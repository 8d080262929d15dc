/*
 * Stand-in for WebLogic's weblogic.transaction.TransactionManager: the JTA transaction manager,
 * whose suspend() gives a weblogic.transaction.Transaction (see TxHelper).
 */
package weblogic.transaction;

public interface TransactionManager extends javax.transaction.TransactionManager {
}
