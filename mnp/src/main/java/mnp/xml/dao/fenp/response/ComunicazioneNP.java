/*
 * Keeps the comunicazioneNP items in insertion order in a Vector. Each item wraps one Risposta,
 * which ComunicazioneNPDescriptor reaches through the path ComunicazioneNPItem/Risposta, so one
 * risposta element maps to one item.
 */
package mnp.xml.dao.fenp.response;

/**
 * XML binding (Castor) of the ComunicazioneNP message part: Element &lt;comunicazioneNP&gt;, children in this order: risposta.
 * Its XML names and order are given by ComunicazioneNPDescriptor.
 */
public class ComunicazioneNP implements java.io.Serializable {

	private java.util.Vector _ComunicazioneNPItemList = new java.util.Vector();

	public ComunicazioneNP() {
	}

	public void addComunicazioneNPItem(ComunicazioneNPItem vComunicazioneNPItem) {
		_ComunicazioneNPItemList.addElement(vComunicazioneNPItem);
	}

	public ComunicazioneNPItem[] getComunicazioneNPItem() {
		// A fresh array sized to the current count is returned, so changing the array leaves the
		// list alone, though the items in it are shared objects.
		ComunicazioneNPItem[] array = new ComunicazioneNPItem[_ComunicazioneNPItemList.size()];
		_ComunicazioneNPItemList.copyInto(array);
		return array;
	}

	public ComunicazioneNPItem getComunicazioneNPItem(int index) {
		return (ComunicazioneNPItem) _ComunicazioneNPItemList.elementAt(index);
	}

	public int getComunicazioneNPItemCount() {
		return _ComunicazioneNPItemList.size();
	}

	public void setComunicazioneNPItem(ComunicazioneNPItem[] vComunicazioneNPItemArray) {
		// The list is cleared before the loop, so a null array throws after emptying it.
		_ComunicazioneNPItemList.removeAllElements();
		for (int i = 0; i < vComunicazioneNPItemArray.length; i++) {
			_ComunicazioneNPItemList.addElement(vComunicazioneNPItemArray[i]);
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
