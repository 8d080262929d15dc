/*
 * Builds string primary keys for Hibernate from an Oracle sequence. configure reads the prefix,
 * the sequence name and the target length from the generator's mapping properties. generate then
 * fetches the next sequence value and left-pads it with zeros after the prefix, so that the whole
 * id has exactly that length.
 */
package mnp.database.hb;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.Configurable;
import org.hibernate.id.IdentifierGenerator;
import org.hibernate.type.Type;

public class DonorRecipientVirtIdGenerator implements IdentifierGenerator, Configurable
{
	
	private String prefix;
	private String oracle_seq;
	private int len; 

	public void configure(Type type, Properties props, Dialect dialect) throws MappingException
	{
	    prefix = props.getProperty("prefix");
	    oracle_seq = props.getProperty("oracle_seq");
	    // idlen must be present and numeric, otherwise parseInt throws while the mapping is being
	    // configured.
	    len = Integer.parseInt(props.getProperty("idlen"));
	}

	/**
	 * Genera l'id come prefisso + zeri di riempimento + valore della sequence,
	 * per una lunghezza totale pari a idlen.
	 */
	public Serializable generate(SessionImplementor sessionImpl, Object param) throws HibernateException
	{
		
		Statement stat = null;
		ResultSet rs = null;
		
		try
		{
			stat = sessionImpl.connection().createStatement();
        	stat.execute("SELECT " + oracle_seq + ".NEXTVAL AS PROG FROM DUAL");
		
			rs = stat.getResultSet();
			int prefixLen = (prefix != null ? prefix.length(): 0);
			String padding = "00000000000000000000000";
			
			String prog = null;
			
			if ( rs.next() )
			{
				prog = rs.getString("PROG");
				// padding holds 23 zeros and substring starts at index 1, so len minus the prefix
				// length minus the digit count must be between 0 and 22. Example: prefix DR, idlen
				// 10 and PROG 123 give substring(1, 6), which is five zeros, and the id
				// DR00000123.
				return ((prefix != null ? prefix : "") + padding.substring(1, len - prefixLen - prog.length() + 1) + prog);
		    }
		    else
		    {
				// An empty sequence result produces an empty id instead of an exception.
				return("");
			}
		}
		catch (SQLException sqlEx)
		{
		    throw new HibernateException(sqlEx);
		}
		finally
		{
		    try {
			   if (stat != null) stat.close();
		    }
		    catch (SQLException sqlEx)
		    {
				sqlEx.printStackTrace();
		    } 		
		    
		    try
		    {
		    	if (rs != null) rs.close();
		    }
		    catch (SQLException sqlEx)
			{
				sqlEx.printStackTrace();
			} 		    
		}
	}
}
