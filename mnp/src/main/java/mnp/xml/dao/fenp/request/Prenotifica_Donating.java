/*
 * Holds the five children of a <prenotifica_Donating> element: the GrpLv1, GrpLv2 and GrpLv3
 * groups followed by two strings, in the order Prenotifica_DonatingDescriptor gives them. It is
 * one of the alternatives in Richiesta, and Richiesta.getChoiceValue checks it before the others.
 * Fields start null and are set without checks.
 */
package mnp.xml.dao.fenp.request;

/**
 * XML binding (Castor) of the Prenotifica_Donating message part: Element &lt;prenotifica_Donating&gt;, children in this order: grpLv1, grpLv2, grpLv3, codiceSegreto, identificativoOperatoreDonating.
 * Its XML names and order are given by Prenotifica_DonatingDescriptor.
 */
public class Prenotifica_Donating implements java.io.Serializable {

	/**
	 * The groups are kept by reference, so one instance set on two messages is shared, and
	 * changing it changes both.
	 */
	private GrpLv1 _GrpLv1;
	private GrpLv2 _GrpLv2;
	private GrpLv3 _GrpLv3;
	private String _CodiceSegreto;
	private String _IdentificativoOperatoreDonating;

	public Prenotifica_Donating() {
	}

	public GrpLv1 getGrpLv1() {
		return _GrpLv1;
	}

	public void setGrpLv1(GrpLv1 grpLv1) {
		_GrpLv1 = grpLv1;
	}

	public GrpLv2 getGrpLv2() {
		return _GrpLv2;
	}

	public void setGrpLv2(GrpLv2 grpLv2) {
		_GrpLv2 = grpLv2;
	}

	public GrpLv3 getGrpLv3() {
		return _GrpLv3;
	}

	public void setGrpLv3(GrpLv3 grpLv3) {
		_GrpLv3 = grpLv3;
	}

	public String getCodiceSegreto() {
		return _CodiceSegreto;
	}

	public void setCodiceSegreto(String codiceSegreto) {
		_CodiceSegreto = codiceSegreto;
	}

	public String getIdentificativoOperatoreDonating() {
		return _IdentificativoOperatoreDonating;
	}

	public void setIdentificativoOperatoreDonating(String identificativoOperatoreDonating) {
		_IdentificativoOperatoreDonating = identificativoOperatoreDonating;
	}

	/**
	 * Returns false instead of throwing when Castor's Validator rejects the object.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Makes a new Validator on each call.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
