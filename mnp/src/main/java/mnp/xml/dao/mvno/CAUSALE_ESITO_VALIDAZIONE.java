package mnp.xml.dao.mvno;

/**
 * XML binding (Castor) of the CAUSALE_ESITO_VALIDAZIONE message part: Element &lt;CAUSALE_ESITO_VALIDAZIONE&gt;, children in this order: CAUSALE.
 * Its XML names and order are given by CAUSALE_ESITO_VALIDAZIONEDescriptor.
 */
public class CAUSALE_ESITO_VALIDAZIONE implements java.io.Serializable {

	private java.util.Vector _CAUSALEList = new java.util.Vector();

	public CAUSALE_ESITO_VALIDAZIONE() {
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
