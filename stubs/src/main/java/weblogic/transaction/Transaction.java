/*
 * Stand-in for WebLogic's weblogic.transaction.Transaction: a JTA transaction that also gives its
 * XID. The transactions handed out by TxHelper/TransactionHelper are Atomikos transactions wrapped
 * in this type.
 */
package weblogic.transaction;

import javax.transaction.xa.Xid;

public interface Transaction extends javax.transaction.Transaction {

	Xid getXID();
}
