package mnp.database;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.UserTransaction;

import mnp.utility.Resources;

import weblogic.transaction.TransactionHelper;
import weblogic.transaction.TxHelper;

/**
 * Classe di utilità per la gestione delle UserTransaction
 * 
 */
public class UserTransactionUtility {
	
	/**
	 * Ottiene il context iniziale per permettere il lookup degli oggetti
	 * remoti.
	 * 
	 * @return Context iniziale per l'accesso a oggetti remoti.
	 * 
	 */
	private static Context getInitialContext() throws NamingException {
		Context ctx = null;
		try {
			ctx = new InitialContext();
		} catch (NamingException ne) {
			System.out.println("Impossibile accedere al server");
			// Rethrown so that callers never get a null context.
			throw ne;
		}

		return ctx;
	}
	
	
	/**
	 * Avvia una transazione chiamando il metodo begin sulla User
	 * Transaction. Il timeout della transazione è quello letto dalla
	 * configurazione (Resources.getTransactionTimeout()).
	 * In caso di rollback sarà responsabilità dell'utilizzatore del metodo 
	 * chiamare la endUserTransaction con il parametro commit a false. Il
	 * metodo, in tal caso, effettuerà il rollback sulla transazione.
	 * 
	 * @return Transazione avviata.
	 * 
	 */
	public static UserTransaction beginUserTransaction() throws NamingException, Exception {
		Context ctx = getInitialContext();
		UserTransaction utx = 
			(UserTransaction) ctx.lookup("javax.transaction.UserTransaction");
		// The timeout is set before begin because setTransactionTimeout applies only to
		// transactions started after the call.
		utx.setTransactionTimeout(Resources.getTransactionTimeout());		
		utx.begin();
 
		// Chiudi il context..
		try {
			if (ctx != null) {
				ctx.close();
			}
		} catch (NamingException ex) {
			System.out.println("InitialContext già chiuso");
		}
		
		return utx;
	}

	
	
	/**
	 * Avvia una transazione chiamando il metodo begin sulla User
	 * Transaction, con il timeout specificato.
	 * In caso di rollback sarà responsabilità dell'utilizzatore del metodo 
	 * chiamare la endUserTransaction con il parametro commit a false. Il
	 * metodo, in tal caso, effettuerà il rollback sulla transazione.
	 * 
	 * @param transactionTimeOut
	 *            Valore da attribuire al timeout della transazione, passato
	 *            direttamente alla setTransactionTimeout della UserTransaction.
	 * @return Transazione avviata.
	 * 
	 */
	public static UserTransaction beginUserTransaction(int transactionTimeOut) throws NamingException, Exception	{
		Context ctx = getInitialContext();
		UserTransaction utx = 
			(UserTransaction)ctx.lookup("javax.transaction.UserTransaction");

		utx.setTransactionTimeout(transactionTimeOut);	
		utx.begin();
		
		// Chiudi il context..
		try {
			if (ctx != null) {
				ctx.close();
			}
		} catch (NamingException ex) {
			System.out.println("InitialContext già chiuso");			
		}
	
		return utx;
	}

	
	
	/**
	 * 
	 * Chiude la transazione passata come parametro: commit se richiesto,
	 * altrimenti rollback se la transazione e' ancora attiva o marcata per il rollback.
	 * 
	 */
	public static void endUserTransaction(UserTransaction utx, boolean commit) throws Exception {
		// A null transaction is logged and ignored, so the method can be called on cleanup even if
		// begin failed.
		if (utx == null) {
			System.out.println("endUserTransaction(...): Impossibile chiudere una transazione non esistente!");
			return;
		}
		if (commit) {
			utx.commit();
		} else {
			// Rollback happens only from STATUS_ACTIVE or marked rollback-only. Any other status,
			// such as already completed, is left untouched. Commit exceptions propagate to the
			// caller.
			if (utx.getStatus() == Status.STATUS_ACTIVE || utx.getStatus() == Status.STATUS_MARKED_ROLLBACK) {
				utx.rollback();
			}
		}
	}
	
	
	/**
	 * Stampa lo stato transazionale in cui si trova in esecuzione il
	 * componente.
	 */
	public static void transactionStatus(String className) {
		// Diagnostics only. Every exception is printed and swallowed, never thrown to the caller.
		try {
			TransactionHelper helper = TransactionHelper.getTransactionHelper();
			Transaction tran = helper.getTransaction();
			
			System.out.println("Class Name :[" + className + "]  is-In-Transaction?: [" + tran + "]");
			System.out.println("Transaction Status :[" + TxHelper.status2String(tran.getStatus()) + "]");
		} catch (SystemException tse) {
			System.out.println("Class Name :[" + className + "]: impossibile avere informazioni sullo stato transazionale del componente");
			tse.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
