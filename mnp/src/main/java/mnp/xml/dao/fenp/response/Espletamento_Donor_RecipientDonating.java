package mnp.xml.dao.fenp.response;

/**
 * XML binding (Castor) of the Espletamento_Donor_RecipientDonating message part: Element &lt;espletamento_Donor_RecipientDonating&gt;, children in this order: datiNotifica, grpLev4.
 * Its XML names and order are given by Espletamento_Donor_RecipientDonatingDescriptor.
 */
public class Espletamento_Donor_RecipientDonating implements java.io.Serializable {

	private DatiNotifica _DatiNotifica;
	private GrpLev4 _GrpLev4;

	public Espletamento_Donor_RecipientDonating() {
	}

	public DatiNotifica getDatiNotifica() {
		return _DatiNotifica;
	}

	public void setDatiNotifica(DatiNotifica datiNotifica) {
		_DatiNotifica = datiNotifica;
	}

	public GrpLev4 getGrpLev4() {
		return _GrpLev4;
	}

	public void setGrpLev4(GrpLev4 grpLev4) {
		_GrpLev4 = grpLev4;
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
