package mnp.xml.dao.mvno.sla.recipient;

/**
 * XML binding (Castor) of the LISTA_SLA_REC message part: Element &lt;LISTA_SLA_REC&gt;, children in this order: LISTA_SLA.
 * Its XML names and order are given by LISTA_SLA_RECDescriptor.
 */
public class LISTA_SLA_REC implements java.io.Serializable {

	private java.util.Vector _LISTA_SLAList = new java.util.Vector();

	public LISTA_SLA_REC() {
	}

	public void addLISTA_SLA(LISTA_SLA vLISTA_SLA) {
		_LISTA_SLAList.addElement(vLISTA_SLA);
	}

	public LISTA_SLA[] getLISTA_SLA() {
		LISTA_SLA[] array = new LISTA_SLA[_LISTA_SLAList.size()];
		_LISTA_SLAList.copyInto(array);
		return array;
	}

	public LISTA_SLA getLISTA_SLA(int index) {
		return (LISTA_SLA) _LISTA_SLAList.elementAt(index);
	}

	public int getLISTA_SLACount() {
		return _LISTA_SLAList.size();
	}

	public void setLISTA_SLA(LISTA_SLA[] vLISTA_SLAArray) {
		_LISTA_SLAList.removeAllElements();
		for (int i = 0; i < vLISTA_SLAArray.length; i++) {
			_LISTA_SLAList.addElement(vLISTA_SLAArray[i]);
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
