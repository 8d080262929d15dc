package mnp.xml.dao.fenp.request;

/**
 * XML binding (Castor) of the Cessazione message part: Element &lt;cessazione&gt;, children in this order: tipoComunicazione, grpLv1, identificativoOperatoreDonating, rientro.
 * Its XML names and order are given by CessazioneDescriptor.
 */
public class Cessazione implements java.io.Serializable {

	private String _TipoComunicazione;
	private GrpLv1 _GrpLv1;
	private String _IdentificativoOperatoreDonating;
	private Rientro _Rientro;

	public Cessazione() {
	}

	public String getTipoComunicazione() {
		return _TipoComunicazione;
	}

	public void setTipoComunicazione(String tipoComunicazione) {
		_TipoComunicazione = tipoComunicazione;
	}

	public GrpLv1 getGrpLv1() {
		return _GrpLv1;
	}

	public void setGrpLv1(GrpLv1 grpLv1) {
		_GrpLv1 = grpLv1;
	}

	public String getIdentificativoOperatoreDonating() {
		return _IdentificativoOperatoreDonating;
	}

	public void setIdentificativoOperatoreDonating(String identificativoOperatoreDonating) {
		_IdentificativoOperatoreDonating = identificativoOperatoreDonating;
	}

	public Rientro getRientro() {
		return _Rientro;
	}

	public void setRientro(Rientro rientro) {
		_Rientro = rientro;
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
