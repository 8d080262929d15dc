package mnp.xml.dao.aom;

/**
 * XML binding (Castor) of the PROGETTOADHOC message part: Element &lt;PROGETTOADHOC&gt;, with the same children, in the
 * same order, as &lt;ATTIVAZIONE&gt;. Its XML names and order are given by PROGETTOADHOCDescriptor.
 */
public class PROGETTOADHOC extends ATTIVAZIONE {

	public PROGETTOADHOC() {
	}

}
