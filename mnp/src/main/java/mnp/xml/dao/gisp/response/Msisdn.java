package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Msisdn message part: Element &lt;msisdn&gt;, children in this order: attributi, carta, homeZone, servizi, risorse_rete.
 * Its XML names and order are given by MsisdnDescriptor.
 */
public class Msisdn implements java.io.Serializable {

	private MsisdnTypeSequence _MsisdnTypeSequence;

	public Msisdn() {
	}

	public MsisdnTypeSequence getMsisdnTypeSequence() {
		return _MsisdnTypeSequence;
	}

	public void setMsisdnTypeSequence(MsisdnTypeSequence msisdnTypeSequence) {
		_MsisdnTypeSequence = msisdnTypeSequence;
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
