package mnp.xml.dao.fenp.response;

/**
 * XML binding (Castor) of the Valid_Formale_Cessazione message part: Element &lt;valid_Formale_Cessazione&gt;, children in this order: grpLev1, grpLev3, esitoVerifica.
 * Its XML names and order are given by Valid_Formale_CessazioneDescriptor.
 */
public class Valid_Formale_Cessazione implements java.io.Serializable {

	private GrpLev1 _GrpLev1;
	private GrpLev3 _GrpLev3;
	private EsitoVerifica _EsitoVerifica;

	public Valid_Formale_Cessazione() {
	}

	public GrpLev1 getGrpLev1() {
		return _GrpLev1;
	}

	public void setGrpLev1(GrpLev1 grpLev1) {
		_GrpLev1 = grpLev1;
	}

	public GrpLev3 getGrpLev3() {
		return _GrpLev3;
	}

	public void setGrpLev3(GrpLev3 grpLev3) {
		_GrpLev3 = grpLev3;
	}

	public EsitoVerifica getEsitoVerifica() {
		return _EsitoVerifica;
	}

	public void setEsitoVerifica(EsitoVerifica esitoVerifica) {
		_EsitoVerifica = esitoVerifica;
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
