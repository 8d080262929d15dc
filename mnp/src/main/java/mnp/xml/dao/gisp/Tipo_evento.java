package mnp.xml.dao.gisp;

/**
 * XML binding (Castor) of the tipo_evento attribute of &lt;msisdn&gt; in the GISP event: the event
 * type code as sent by GISP.
 */
public class Tipo_evento implements java.io.Serializable {

	private String _value;

	public Tipo_evento(String value) {
		_value = value;
	}

	public String getValue() {
		return _value;
	}

	public String value() {
		return _value;
	}

	public String toString() {
		return _value;
	}

	public static Tipo_evento fromValue(String value) {
		return new Tipo_evento(value);
	}
}
