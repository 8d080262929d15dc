package mnp.xml.dao.gisp.retreive;

/**
 * XML binding (Castor) of the Servizi message part: Element &lt;servizi&gt;, children in this order: servizio.
 * Its XML names and order are given by ServiziDescriptor.
 */
public class Servizi implements java.io.Serializable {

	private java.util.Vector _ServizioList = new java.util.Vector();

	public Servizi() {
	}

	public void addServizio(Servizio vServizio) {
		_ServizioList.addElement(vServizio);
	}

	public Servizio[] getServizio() {
		Servizio[] array = new Servizio[_ServizioList.size()];
		_ServizioList.copyInto(array);
		return array;
	}

	public Servizio getServizio(int index) {
		return (Servizio) _ServizioList.elementAt(index);
	}

	public int getServizioCount() {
		return _ServizioList.size();
	}

	public void setServizio(Servizio[] vServizioArray) {
		_ServizioList.removeAllElements();
		for (int i = 0; i < vServizioArray.length; i++) {
			_ServizioList.addElement(vServizioArray[i]);
		}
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
