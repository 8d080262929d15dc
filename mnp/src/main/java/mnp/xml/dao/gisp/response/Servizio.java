/*
 * Holds one <servizio> element: its name text and an ordered Vector of Attributi_servizi groups,
 * filled one at a time by addAttributi_servizi or replaced as a whole by the array setter. The
 * list starts empty, so the count is 0 until something is added.
 */
package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Servizio message part: Element &lt;servizio&gt;, children in this order: nome, attributi_servizi.
 * Its XML names and order are given by ServizioDescriptor.
 */
public class Servizio implements java.io.Serializable {

	private String _Nome;
	private java.util.Vector _Attributi_serviziList = new java.util.Vector();

	public Servizio() {
	}

	public String getNome() {
		return _Nome;
	}

	public void setNome(String nome) {
		_Nome = nome;
	}

	public void addAttributi_servizi(Attributi_servizi vAttributi_servizi) {
		_Attributi_serviziList.addElement(vAttributi_servizi);
	}

	public Attributi_servizi[] getAttributi_servizi() {
		Attributi_servizi[] array = new Attributi_servizi[_Attributi_serviziList.size()];
		_Attributi_serviziList.copyInto(array);
		return array;
	}

	/**
	 * The index runs from 0 to getAttributi_serviziCount() minus one; outside that range
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException.
	 */
	public Attributi_servizi getAttributi_servizi(int index) {
		return (Attributi_servizi) _Attributi_serviziList.elementAt(index);
	}

	public int getAttributi_serviziCount() {
		return _Attributi_serviziList.size();
	}

	public void setAttributi_servizi(Attributi_servizi[] vAttributi_serviziArray) {
		_Attributi_serviziList.removeAllElements();
		for (int i = 0; i < vAttributi_serviziArray.length; i++) {
			_Attributi_serviziList.addElement(vAttributi_serviziArray[i]);
		}
	}

	/**
	 * Only a Castor ValidationException becomes false; any other runtime exception from validate
	 * still propagates to the caller.
	 */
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
