package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Attributi_servizi message part: Element &lt;attributi_servizi&gt;, children in this order: attributo.
 * Its XML names and order are given by Attributi_serviziDescriptor.
 */
public class Attributi_servizi implements java.io.Serializable {

	private java.util.Vector _AttributoList = new java.util.Vector();

	public Attributi_servizi() {
	}

	public void addAttributo(Attributo vAttributo) {
		_AttributoList.addElement(vAttributo);
	}

	public Attributo[] getAttributo() {
		Attributo[] array = new Attributo[_AttributoList.size()];
		_AttributoList.copyInto(array);
		return array;
	}

	public Attributo getAttributo(int index) {
		return (Attributo) _AttributoList.elementAt(index);
	}

	public int getAttributoCount() {
		return _AttributoList.size();
	}

	public void setAttributo(Attributo[] vAttributoArray) {
		_AttributoList.removeAllElements();
		for (int i = 0; i < vAttributoArray.length; i++) {
			_AttributoList.addElement(vAttributoArray[i]);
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
