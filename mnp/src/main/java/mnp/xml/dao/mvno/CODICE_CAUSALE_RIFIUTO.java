package mnp.xml.dao.mvno;

/**
 * XML binding (Castor) of the CODICE_CAUSALE_RIFIUTO message part: Element &lt;CODICE_CAUSALE_RIFIUTO&gt;, children in this order: CODICE.
 * Its XML names and order are given by CODICE_CAUSALE_RIFIUTODescriptor.
 */
public class CODICE_CAUSALE_RIFIUTO implements java.io.Serializable {

	private java.util.Vector _CODICEList = new java.util.Vector();

	public CODICE_CAUSALE_RIFIUTO() {
	}

	public void addCODICE(String vCODICE) {
		_CODICEList.addElement(vCODICE);
	}

	public String[] getCODICE() {
		String[] array = new String[_CODICEList.size()];
		_CODICEList.copyInto(array);
		return array;
	}

	public String getCODICE(int index) {
		return (String) _CODICEList.elementAt(index);
	}

	public int getCODICECount() {
		return _CODICEList.size();
	}

	public void setCODICE(String[] vCODICEArray) {
		_CODICEList.removeAllElements();
		for (int i = 0; i < vCODICEArray.length; i++) {
			_CODICEList.addElement(vCODICEArray[i]);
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
