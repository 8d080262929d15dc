package mnp.xml.dao;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.math.BigDecimal;

import org.exolab.castor.mapping.ValidityException;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor class descriptor shared by the XML binding classes of mnp.xml.dao.** (the role of the
 * XXXDescriptor classes the Castor source generator writes beside each binding).
 * Each XXXDescriptor names the element of its class and, in document order, the child elements
 * and attributes; every one is read and written through the getter and setter of the binding
 * (addX and an X[] getter for a repeated element).
 * <p>
 * A field is written "XML_NAME" (Java property of the same name), "xmlName=Property",
 * "@attribute=Property" (an attribute), "#=Property" (the text content of the element) or
 * "xmlName=Group/Property" when the value sits in a group object that has no element of its own
 * (a generated "Item" or "TypeSequence" class); a repeated group gets one group object per value.
 * A field written with a leading "!" is required (minOccurs 1, as in the schema of the flow): validation,
 * on unmarshalling and through the bindings' isValid()/validate(), fails when it is missing.
 */
public class CastorBindingDescriptor extends XMLClassDescriptorImpl {

	public CastorBindingDescriptor(Class javaClass, String xmlName, String[] fields) {
		super(javaClass, xmlName);
		for (int i = 0; i < fields.length; i++) {
			addFieldDescriptor(creaCampo(javaClass, fields[i]));
		}
	}

	private static XMLFieldDescriptorImpl creaCampo(Class javaClass, String spec) {
		boolean obbligatorio = spec.startsWith("!");
		if (obbligatorio) {
			spec = spec.substring(1);
		}
		NodeType nodeType = NodeType.Element;
		String xmlName = spec;
		String path = spec;
		int eq = spec.indexOf('=');
		if (eq >= 0) {
			xmlName = spec.substring(0, eq);
			path = spec.substring(eq + 1);
		}
		if (xmlName.startsWith("@")) {
			nodeType = NodeType.Attribute;
			xmlName = xmlName.substring(1);
		} else if (xmlName.startsWith("#")) {
			nodeType = NodeType.Text;
			xmlName = null;
		}
		Accesso accesso = new Accesso(javaClass, path);
		Class fieldType = accesso.isSemplice() ? String.class : accesso.tipo;
		XMLFieldDescriptorImpl desc = new XMLFieldDescriptorImpl(fieldType, "_" + accesso.nome, xmlName, nodeType);
		desc.setHandler(accesso);
		desc.setMultivalued(accesso.isMultiplo());
		if (accesso.isSemplice()) {
			desc.setImmutable(true);
		}
		// every field has its validator, so that validation also descends into the child elements
		FieldValidator validator = new FieldValidator();
		if (obbligatorio) {
			desc.setRequired(true);
			validator.setMinOccurs(1);
		}
		desc.setValidator(validator);
		return desc;
	}

	/**
	 * Reads and writes one field through the binding's methods, converting the simple types
	 * (numbers, flags, castor Date/Time, enumerations with value()/fromValue) to and from text.
	 */
	private static class Accesso extends XMLFieldHandler {

		private String nome;
		private Class tipo;
		private Method getter;
		private Method setter;
		private Method has;
		private boolean multiplo;
		// repeated property written through set(X[]) instead of add(X)
		private boolean setArray;
		// group object holding the property (null when the property is on the binding itself)
		private Class tipoGruppo;
		private Method getterGruppo;
		private Method setterGruppo;
		private boolean gruppoMultiplo;

		Accesso(Class javaClass, String path) {
			Class owner = javaClass;
			int slash = path.indexOf('/');
			if (slash >= 0) {
				String gruppo = path.substring(0, slash);
				path = path.substring(slash + 1);
				getterGruppo = metodo(javaClass, "get" + gruppo, 0);
				tipoGruppo = getterGruppo.getReturnType();
				if (tipoGruppo.isArray()) {
					gruppoMultiplo = true;
					tipoGruppo = tipoGruppo.getComponentType();
					setterGruppo = metodo(javaClass, "add" + gruppo, 1);
				} else {
					setterGruppo = metodo(javaClass, "set" + gruppo, 1);
				}
				owner = tipoGruppo;
			}
			nome = path;
			getter = cerca(owner, "get" + path, 0);
			if (getter == null) {
				getter = metodo(owner, "is" + path, 0);
			}
			tipo = getter.getReturnType();
			if (tipo.isArray()) {
				multiplo = true;
				tipo = tipo.getComponentType();
				setter = cerca(owner, "add" + path, 1);
				if (setter == null) {
					setter = metodo(owner, "set" + path, 1);
					setArray = true;
				}
			} else {
				setter = metodo(owner, "set" + path, 1);
			}
			has = cerca(owner, "has" + path, 0);
		}

		boolean isMultiplo() {
			return multiplo || gruppoMultiplo;
		}

		boolean isSemplice() {
			return tipo.isPrimitive() || tipo == String.class || Number.class.isAssignableFrom(tipo)
					|| tipo == Boolean.class || tipo == org.exolab.castor.types.Date.class
					|| tipo == org.exolab.castor.types.Time.class || cerca(tipo, "fromValue", 1) != null;
		}

		private static Method cerca(Class c, String nome, int nParam) {
			Method[] m = c.getMethods();
			for (int i = 0; i < m.length; i++) {
				if (m[i].getName().equals(nome) && m[i].getParameterTypes().length == nParam) {
					return m[i];
				}
			}
			return null;
		}

		private static Method metodo(Class c, String nome, int nParam) {
			Method m = cerca(c, nome, nParam);
			if (m == null) {
				throw new IllegalStateException("No method " + nome + " in " + c.getName());
			}
			return m;
		}

		private static Object invoca(Method m, Object target, Object[] args) {
			try {
				return m.invoke(target, args);
			} catch (Exception e) {
				Throwable t = e;
				if (e instanceof java.lang.reflect.InvocationTargetException) {
					t = ((java.lang.reflect.InvocationTargetException) e).getTargetException();
				}
				IllegalStateException ise = new IllegalStateException(m.getName() + ": " + t);
				ise.initCause(t);
				throw ise;
			}
		}

		private Object leggi(Object owner) {
			if (owner == null) {
				return null;
			}
			if (has != null && !((Boolean) invoca(has, owner, null)).booleanValue()) {
				return null;
			}
			Object v = invoca(getter, owner, null);
			if (v == null || !isSemplice()) {
				return v;
			}
			if (v.getClass().isArray()) {
				int n = Array.getLength(v);
				String[] s = new String[n];
				for (int i = 0; i < n; i++) {
					s[i] = inTesto(Array.get(v, i));
				}
				return s;
			}
			return inTesto(v);
		}

		private String inTesto(Object v) {
			if (v == null) {
				return null;
			}
			Method value = cerca(v.getClass(), "value", 0);
			if (value != null && cerca(v.getClass(), "fromValue", 1) != null) {
				return (String) invoca(value, v, null);
			}
			if (v instanceof BigDecimal) {
				return ((BigDecimal) v).toPlainString();
			}
			return v.toString();
		}

		private Object daTesto(String s) {
			try {
				if (tipo == String.class) {
					return s;
				}
				s = s.trim();
				if (tipo == int.class || tipo == Integer.class) {
					return Integer.valueOf(s);
				}
				if (tipo == long.class || tipo == Long.class) {
					return Long.valueOf(s);
				}
				if (tipo == short.class || tipo == Short.class) {
					return Short.valueOf(s);
				}
				if (tipo == double.class || tipo == Double.class) {
					return Double.valueOf(s);
				}
				if (tipo == float.class || tipo == Float.class) {
					return Float.valueOf(s);
				}
				if (tipo == boolean.class || tipo == Boolean.class) {
					return Boolean.valueOf("1".equals(s) || Boolean.valueOf(s).booleanValue());
				}
				if (tipo == BigDecimal.class) {
					return new BigDecimal(s);
				}
				if (tipo == org.exolab.castor.types.Date.class) {
					return org.exolab.castor.types.Date.parseDate(s);
				}
				if (tipo == org.exolab.castor.types.Time.class) {
					return org.exolab.castor.types.Time.parseTime(s);
				}
				return invoca(metodo(tipo, "fromValue", 1), null, new Object[] { s });
			} catch (IllegalStateException e) {
				throw new IllegalArgumentException(nome + ": " + e.getMessage());
			} catch (Exception e) {
				throw new IllegalArgumentException(nome + ": " + e.toString());
			}
		}

		public Object getValue(Object object) throws IllegalStateException {
			if (getterGruppo == null) {
				return leggi(object);
			}
			Object gruppo = invoca(getterGruppo, object, null);
			if (!gruppoMultiplo) {
				return leggi(gruppo);
			}
			if (gruppo == null) {
				return null;
			}
			int n = Array.getLength(gruppo);
			Object[] valori = (Object[]) Array.newInstance(isSemplice() ? String.class : tipo, n);
			for (int i = 0; i < n; i++) {
				valori[i] = leggi(Array.get(gruppo, i));
			}
			return valori;
		}

		public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
			if (value == null) {
				return;
			}
			if (isSemplice() && value instanceof String) {
				value = daTesto((String) value);
			}
			Object owner = object;
			if (getterGruppo != null) {
				owner = gruppoMultiplo ? null : invoca(getterGruppo, object, null);
				if (owner == null) {
					try {
						owner = tipoGruppo.newInstance();
					} catch (Exception e) {
						throw new IllegalStateException(e.toString());
					}
					invoca(setterGruppo, object, new Object[] { owner });
				}
			}
			if (setArray) {
				Object vecchio = invoca(getter, owner, null);
				int n = vecchio == null ? 0 : Array.getLength(vecchio);
				Object nuovo = Array.newInstance(tipo, n + 1);
				if (n > 0) {
					System.arraycopy(vecchio, 0, nuovo, 0, n);
				}
				Array.set(nuovo, n, value);
				value = nuovo;
			}
			invoca(setter, owner, new Object[] { value });
		}

		public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
		}

		public void checkValidity(Object object) throws ValidityException, IllegalStateException {
		}

		public Object newInstance(Object parent) throws IllegalStateException {
			if (isSemplice()) {
				return null;
			}
			try {
				return tipo.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e.toString());
			}
		}
	}
}
