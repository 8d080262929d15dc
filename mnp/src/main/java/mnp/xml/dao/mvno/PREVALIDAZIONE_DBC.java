package mnp.xml.dao.mvno;

/**
 * XML binding (Castor) of the PREVALIDAZIONE_DBC message part: Element &lt;PREVALIDAZIONE_DBC&gt;, children in this order: CAUSALE.
 * Its XML names and order are given by PREVALIDAZIONE_DBCDescriptor.
 */
public class PREVALIDAZIONE_DBC implements java.io.Serializable {

	private java.util.Vector _CAUSALEList = new java.util.Vector();

	public PREVALIDAZIONE_DBC() {
	}

	public void addCAUSALE(CAUSALE vCAUSALE) {
		_CAUSALEList.addElement(vCAUSALE);
	}

	public CAUSALE[] getCAUSALE() {
		CAUSALE[] array = new CAUSALE[_CAUSALEList.size()];
		_CAUSALEList.copyInto(array);
		return array;
	}

	public CAUSALE getCAUSALE(int index) {
		return (CAUSALE) _CAUSALEList.elementAt(index);
	}

	public int getCAUSALECount() {
		return _CAUSALEList.size();
	}

	public void setCAUSALE(CAUSALE[] vCAUSALEArray) {
		_CAUSALEList.removeAllElements();
		for (int i = 0; i < vCAUSALEArray.length; i++) {
			_CAUSALEList.addElement(vCAUSALEArray[i]);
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
