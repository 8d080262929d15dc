package mnp.xml.dao.aom;

/**
 * XML binding (Castor) of the List_of_Error message part: Element &lt;List_of_Error&gt;, children in this order: Codice.
 * Its XML names and order are given by List_of_ErrorDescriptor.
 */
public class List_of_Error implements java.io.Serializable {

	private int _Codice;
	private boolean _has_Codice;

	public List_of_Error() {
	}

	public int getCodice() {
		return _Codice;
	}

	public void setCodice(int codice) {
		_Codice = codice;
		_has_Codice = true;
	}

	public boolean hasCodice() {
		return _has_Codice;
	}

}
