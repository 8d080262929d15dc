package mnp.database.hb.types;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;

/**
 * Hibernate UserType base for the list value classes CausaleCod and CausaleDesc: the list is kept
 * in one VARCHAR column, each entry followed by ";" (the form the JDBC DAOs read and write,
 * Func.getStringFromArrayList, and the batch validations append to, e.g. CODICE_RIFIUTO_VALIDAZIONE). A null or empty column gives null, and a null or empty list is
 * written as NULL.
 */
public abstract class AbstractCausaleListType implements UserType {

	public static final String SEPARATORE = ";";

	private static final int[] SQL_TYPES = { Types.VARCHAR };

	protected abstract Object creaValore(List lista);

	protected abstract List getLista(Object valore);

	public int[] sqlTypes() {
		return SQL_TYPES;
	}

	public boolean equals(Object x, Object y) throws HibernateException {
		if (x == y) return true;
		if (x == null || y == null) return false;
		return x.equals(y);
	}

	public int hashCode(Object x) throws HibernateException {
		return x == null ? 0 : x.toString().hashCode();
	}

	public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws HibernateException, SQLException {
		String valore = rs.getString(names[0]);
		if (rs.wasNull() || valore == null || valore.trim().length() == 0) return null;
		List lista = new ArrayList();
		StringTokenizer st = new StringTokenizer(valore, SEPARATORE);
		while (st.hasMoreTokens()) {
			lista.add(st.nextToken().trim());
		}
		return creaValore(lista);
	}

	public void nullSafeSet(PreparedStatement st, Object value, int index) throws HibernateException, SQLException {
		List lista = (value == null ? null : getLista(value));
		if (lista == null || lista.isEmpty()) {
			st.setNull(index, Types.VARCHAR);
			return;
		}
		StringBuffer sb = new StringBuffer();
		for (Iterator i = lista.iterator(); i.hasNext();) {
			sb.append(i.next()).append(SEPARATORE);
		}
		st.setString(index, sb.toString());
	}

	public Object deepCopy(Object value) throws HibernateException {
		if (value == null) return null;
		List lista = getLista(value);
		return creaValore(lista == null ? null : new ArrayList(lista));
	}

	public boolean isMutable() {
		return true;
	}

	public Serializable disassemble(Object value) throws HibernateException {
		return (Serializable) deepCopy(value);
	}

	public Object assemble(Serializable cached, Object owner) throws HibernateException {
		return deepCopy(cached);
	}

	public Object replace(Object original, Object target, Object owner) throws HibernateException {
		return deepCopy(original);
	}
}
