/*
 * Part of the weblogic.transaction stand-ins: WebLogic's transaction manager played by Atomikos.
 * Delegates to the Atomikos TransactionManager; the transactions it gives back are wrapped as
 * weblogic.transaction.Transaction (with an XID made from the Atomikos transaction id).
 */
package weblogic.transaction;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

class AtomikosTransactionManager implements TransactionManager {

	private final javax.transaction.TransactionManager tm;

	AtomikosTransactionManager(javax.transaction.TransactionManager tm) {
		this.tm = tm;
	}

	public void begin() throws NotSupportedException, SystemException {
		tm.begin();
	}

	public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SecurityException, IllegalStateException, SystemException {
		tm.commit();
	}

	public void rollback() throws IllegalStateException, SecurityException, SystemException {
		tm.rollback();
	}

	public void setRollbackOnly() throws IllegalStateException, SystemException {
		tm.setRollbackOnly();
	}

	public int getStatus() throws SystemException {
		return tm.getStatus();
	}

	public void setTransactionTimeout(int seconds) throws SystemException {
		tm.setTransactionTimeout(seconds);
	}

	public javax.transaction.Transaction getTransaction() throws SystemException {
		return wrap(tm.getTransaction());
	}

	public javax.transaction.Transaction suspend() throws SystemException {
		return wrap(tm.suspend());
	}

	public void resume(javax.transaction.Transaction tx) throws InvalidTransactionException, IllegalStateException, SystemException {
		if (tx instanceof Tx) {
			tx = ((Tx) tx).tx;
		}
		tm.resume(tx);
	}

	private static Transaction wrap(javax.transaction.Transaction tx) {
		return tx == null ? null : new Tx(tx);
	}

	/** A JTA transaction seen as a weblogic.transaction.Transaction. */
	static class Tx implements Transaction {
		final javax.transaction.Transaction tx;

		Tx(javax.transaction.Transaction tx) {
			this.tx = tx;
		}

		public Xid getXID() {
			final byte[] gtrid = tx.toString().getBytes();
			return new Xid() {
				public int getFormatId() {
					return 1;
				}

				public byte[] getGlobalTransactionId() {
					return gtrid;
				}

				public byte[] getBranchQualifier() {
					return new byte[0];
				}

				public String toString() {
					return tx.toString();
				}
			};
		}

		public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SecurityException, IllegalStateException, SystemException {
			tx.commit();
		}

		public boolean delistResource(XAResource xaRes, int flag) throws IllegalStateException, SystemException {
			return tx.delistResource(xaRes, flag);
		}

		public boolean enlistResource(XAResource xaRes) throws RollbackException, IllegalStateException, SystemException {
			return tx.enlistResource(xaRes);
		}

		public int getStatus() throws SystemException {
			return tx.getStatus();
		}

		public void registerSynchronization(Synchronization sync) throws RollbackException, IllegalStateException, SystemException {
			tx.registerSynchronization(sync);
		}

		public void rollback() throws IllegalStateException, SystemException {
			tx.rollback();
		}

		public void setRollbackOnly() throws IllegalStateException, SystemException {
			tx.setRollbackOnly();
		}

		public boolean equals(Object o) {
			return o instanceof Tx && ((Tx) o).tx.equals(tx);
		}

		public int hashCode() {
			return tx.hashCode();
		}

		public String toString() {
			return tx.toString();
		}
	}
}
