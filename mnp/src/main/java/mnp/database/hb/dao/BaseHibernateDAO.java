/*
 * Base DAO that owns one process-wide Hibernate SessionFactory and gives subclasses a session,
 * flush helpers and native SQL execution. Sessions come from the factory's current-session
 * context, or from HibernateSessionFactory when none is available. findByCustomSql closes the
 * session in a finally block, while executeCustomSql and the flush helpers leave it open.
 */
package mnp.database.hb.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.type.Type;

public class BaseHibernateDAO implements IBaseHibernateDAO
{

	private static final SessionFactory sessionFactory;
	
	public static final int HB_BATCH_NUMBER_PROCESSING = 50;

	static {
		try {
			// configure() with no argument loads hibernate.cfg.xml from the classpath root. Any
			// failure becomes ExceptionInInitializerError, so neither this class nor any subclass
			// can be loaded.
			sessionFactory = new Configuration().configure().buildSessionFactory();
			
		} catch (Throwable ex) {
			System.err.println("Initial SessionFactory creation failed." + ex);
			throw new ExceptionInInitializerError(ex);
		}
	}

	public BaseHibernateDAO()
	{
		super();
	}
	
	@Override
	public Session getSession()
	{
		try{
			 // getCurrentSession throws HibernateException when no current-session context is
			 // configured or bound, and that exception selects the fallback.
			 return sessionFactory.getCurrentSession();
		 }catch(HibernateException e){
			 // nessuna sessione corrente disponibile: si usa HibernateSessionFactory
			 return HibernateSessionFactory.getSession();
		 }
	}

	public void closeSession(){
		HibernateSessionFactory.closeSession();
	}
	
	public void flush(){
		getSession().flush();
	}	
	
	/**
	 * Esecuzione di una SQL CUSTOM
	 * @param customSql
	 * @param parameter java.Sql.Date possono essere solo parametri
	 * 
	 * @return
	 * @throws Exception 
	 */
	public int executeCustomSql(String customSql, Map parameter) throws Exception
	{
		
		Connection connection = getSession().connection();
		PreparedStatement ps = connection.prepareStatement( customSql );		
		try {
				
		// Map keys must be Integer 1-based positions of the ? placeholders. A value is bound only
		// when it is a java.util.Date, converted to java.sql.Date with the same millisecond value.
		if( parameter!=null && parameter.size()>0 )
		{
			Set paramNameSet = parameter.keySet();
			Iterator iter = paramNameSet.iterator();
			
			while( iter.hasNext() )
			{
				//imposta il valore del parametro nella query
				Integer paramIndex = (Integer)iter.next();
				Object value = parameter.get(paramIndex);
				if(value instanceof Date)
					ps.setDate(paramIndex.intValue(), new java.sql.Date(((Date)value).getTime()));
			}
		}		
		
		return ps.executeUpdate();
		} finally {
			// Closes the statement whether executeUpdate returns or throws; the session is not
			// closed here.
			ps.close();
		}
	}	
	
	/**
	 * Esecuzione di una SQL CUSTOM
	 * @return
	 */
	public List findByCustomSql(String customSql, Map scalar, Map parameter)	
	{
		SQLQuery sqlQuery = null;
		
		try
		{
			sqlQuery = getSession().createSQLQuery(customSql);
			 
			//aggiunge i scalari della clausula select
			if( scalar!=null && scalar.size()>0 )
			{
				Set scalarSet = scalar.keySet();
				Iterator iter = scalarSet.iterator();
				
				while( iter.hasNext() )
				{
					String scalarName = (String)iter.next();
					sqlQuery.addScalar(scalarName, (Type)scalar.get(scalarName));
				}
			}

			//se ci sono parametri nella customSQL
			if( parameter!=null && parameter.size()>0 )
			{
				Set paramNameSet = parameter.keySet();
				Iterator iter = paramNameSet.iterator();
				
				while( iter.hasNext() )
				{
					//imposta il valore del parametro nella query
					String paramName = (String)iter.next();
					sqlQuery.setParameter(paramName, parameter.get(paramName));
				}
			}
			
			List result = sqlQuery.list();
			
			return result;
		}
		catch(RuntimeException re)
		{
			throw re;
		}
		finally
		{
			// Runs after list() has already fetched the rows, on success and on failure alike.
			closeSession();
		}			
	}
	
	public void flushAndClear()
	{
		// Flush comes first so that pending changes reach the database before clear discards the
		// session's cached entities.
		getSession().flush();
		getSession().clear();
	}
}
