package mnp.xml.dao.gisp;

/**
 * XML binding (Castor) of the Msisdn message part: Element &lt;msisdn&gt;, children in this order: @tipo_evento, text.
 * Its XML names and order are given by MsisdnDescriptor.
 */
public class Msisdn implements java.io.Serializable {

	private Tipo_evento _Tipo_evento;
	private String _Value;

	public Msisdn() {
	}

	public Tipo_evento getTipo_evento() {
		return _Tipo_evento;
	}

	public void setTipo_evento(Tipo_evento tipo_evento) {
		_Tipo_evento = tipo_evento;
	}

	public String getValue() {
		return _Value;
	}

	public void setValue(String value) {
		_Value = value;
	}

	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
