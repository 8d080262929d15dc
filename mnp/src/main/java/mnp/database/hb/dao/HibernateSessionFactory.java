package mnp.database.hb.dao;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Sorgente di sessioni Hibernate usata da BaseHibernateDAO quando non e' disponibile una
 * sessione corrente: ogni thread ha la propria sessione (ThreadLocal), aperta al primo uso e
 * chiusa da closeSession(). La SessionFactory viene costruita una sola volta dal file
 * /hibernate.cfg.xml del classpath.
 */
public class HibernateSessionFactory {

	private static final ThreadLocal threadLocal = new ThreadLocal();

	private static SessionFactory sessionFactory;

	private HibernateSessionFactory() {
	}

	/**
	 * Restituisce la sessione del thread corrente, aprendone una nuova se non c'e' o se e' stata chiusa.
	 * @return Session
	 * @throws HibernateException
	 */
	public static Session getSession() throws HibernateException {
		Session session = (Session) threadLocal.get();

		if (session == null || !session.isOpen()) {
			session = getSessionFactory().openSession();
			threadLocal.set(session);
		}

		return session;
	}

	/**
	 * Chiude la sessione del thread corrente, se aperta.
	 * @throws HibernateException
	 */
	public static void closeSession() throws HibernateException {
		Session session = (Session) threadLocal.get();
		threadLocal.set(null);

		if (session != null && session.isOpen()) {
			session.close();
		}
	}

	private static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			try {
				sessionFactory = new Configuration().configure().buildSessionFactory();
			} catch (HibernateException e) {
				System.err.println("%%%% Error Creating SessionFactory %%%%");
				e.printStackTrace();
				throw e;
			}
		}
		return sessionFactory;
	}
}
