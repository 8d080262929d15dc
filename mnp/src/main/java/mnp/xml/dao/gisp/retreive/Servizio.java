package mnp.xml.dao.gisp.retreive;

/**
 * XML binding (Castor) of the Servizio message part: Element &lt;servizio&gt;, children in this order: nome.
 * Its XML names and order are given by ServizioDescriptor.
 */
public class Servizio implements java.io.Serializable {

	private String _Nome;

	public Servizio() {
	}

	public String getNome() {
		return _Nome;
	}

	public void setNome(String nome) {
		_Nome = nome;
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
