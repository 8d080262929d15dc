/*
 * Holds one <datiFisso> element: three text values and an ordered list of Radiomobili children
 * kept in a Vector. The list starts empty, so with no children the count is 0 and the array getter
 * returns a zero-length array, not null.
 */
package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the DatiFisso message part: Element &lt;datiFisso&gt;, children in this order: flagTIM, statoFisso, NRMsisdn, radiomobili.
 * Its XML names and order are given by DatiFissoDescriptor.
 */
public class DatiFisso implements java.io.Serializable {

	private String _FlagTIM;
	private String _StatoFisso;
	private String _NRMsisdn;
	private java.util.Vector _RadiomobiliList = new java.util.Vector();

	public DatiFisso() {
	}

	public String getFlagTIM() {
		return _FlagTIM;
	}

	public void setFlagTIM(String flagTIM) {
		_FlagTIM = flagTIM;
	}

	public String getStatoFisso() {
		return _StatoFisso;
	}

	public void setStatoFisso(String statoFisso) {
		_StatoFisso = statoFisso;
	}

	public String getNRMsisdn() {
		return _NRMsisdn;
	}

	public void setNRMsisdn(String vNRMsisdn) {
		_NRMsisdn = vNRMsisdn;
	}

	public void addRadiomobili(Radiomobili vRadiomobili) {
		_RadiomobiliList.addElement(vRadiomobili);
	}

	/**
	 * Returns a new array holding the current references, so resizing or refilling it leaves the
	 * list alone; after two adds, for example, it has length 2.
	 */
	public Radiomobili[] getRadiomobili() {
		Radiomobili[] array = new Radiomobili[_RadiomobiliList.size()];
		_RadiomobiliList.copyInto(array);
		return array;
	}

	public Radiomobili getRadiomobili(int index) {
		return (Radiomobili) _RadiomobiliList.elementAt(index);
	}

	public int getRadiomobiliCount() {
		return _RadiomobiliList.size();
	}

	/**
	 * Empties the list before copying, so this replaces rather than appends; a null array fails at
	 * length after the list has already been cleared.
	 */
	public void setRadiomobili(Radiomobili[] vRadiomobiliArray) {
		_RadiomobiliList.removeAllElements();
		for (int i = 0; i < vRadiomobiliArray.length; i++) {
			_RadiomobiliList.addElement(vRadiomobiliArray[i]);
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
