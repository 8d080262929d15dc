package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Dati_commerciali message part: Element &lt;dati_commerciali&gt;, children in this order: cliente, marcaggio_cliente.
 * Its XML names and order are given by Dati_commercialiDescriptor.
 */
public class Dati_commerciali implements java.io.Serializable {

	private String _Cliente;
	private String _Marcaggio_cliente;

	public Dati_commerciali() {
	}

	public String getCliente() {
		return _Cliente;
	}

	public void setCliente(String cliente) {
		_Cliente = cliente;
	}

	public String getMarcaggio_cliente() {
		return _Marcaggio_cliente;
	}

	public void setMarcaggio_cliente(String marcaggio_cliente) {
		_Marcaggio_cliente = marcaggio_cliente;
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
