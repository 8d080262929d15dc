package mnp.database.hb.dao;

import org.hibernate.Session;

/**
 * Interfaccia comune dei DAO Hibernate: fornisce la sessione su cui operano.
 */
public interface IBaseHibernateDAO {

	public Session getSession();

}
