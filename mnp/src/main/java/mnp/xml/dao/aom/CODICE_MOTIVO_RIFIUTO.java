package mnp.xml.dao.aom;

/**
 * XML binding (Castor) of the CODICE_MOTIVO_RIFIUTO message part: Element &lt;CODICE_MOTIVO_RIFIUTO&gt;, children in this order: List_of_Error.
 * Its XML names and order are given by CODICE_MOTIVO_RIFIUTODescriptor.
 */
public class CODICE_MOTIVO_RIFIUTO implements java.io.Serializable {

	private java.util.Vector _List_of_ErrorList = new java.util.Vector();

	public CODICE_MOTIVO_RIFIUTO() {
	}

	public void addList_of_Error(List_of_Error vList_of_Error) {
		_List_of_ErrorList.addElement(vList_of_Error);
	}

	public List_of_Error[] getList_of_Error() {
		List_of_Error[] array = new List_of_Error[_List_of_ErrorList.size()];
		_List_of_ErrorList.copyInto(array);
		return array;
	}

	public List_of_Error getList_of_Error(int index) {
		return (List_of_Error) _List_of_ErrorList.elementAt(index);
	}

	public int getList_of_ErrorCount() {
		return _List_of_ErrorList.size();
	}

	public void setList_of_Error(List_of_Error[] vList_of_ErrorArray) {
		_List_of_ErrorList.removeAllElements();
		for (int i = 0; i < vList_of_ErrorArray.length; i++) {
			_List_of_ErrorList.addElement(vList_of_ErrorArray[i]);
		}
	}

}
