package mnp.xml.dao.fenp.response;

/**
 * XML binding (Castor) of the Espletamento_Cessazione message part: Element &lt;espletamento_Cessazione&gt;, children in this order: grpLev1, grpLev3, dataEspletamentoOrdine.
 * Its XML names and order are given by Espletamento_CessazioneDescriptor.
 */
public class Espletamento_Cessazione implements java.io.Serializable {

	private GrpLev1 _GrpLev1;
	private GrpLev3 _GrpLev3;
	private org.exolab.castor.types.Date _DataEspletamentoOrdine;

	public Espletamento_Cessazione() {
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

	public org.exolab.castor.types.Date getDataEspletamentoOrdine() {
		return _DataEspletamentoOrdine;
	}

	public void setDataEspletamentoOrdine(org.exolab.castor.types.Date dataEspletamentoOrdine) {
		_DataEspletamentoOrdine = dataEspletamentoOrdine;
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
