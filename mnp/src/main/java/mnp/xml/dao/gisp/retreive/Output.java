package mnp.xml.dao.gisp.retreive;

/**
 * XML binding (Castor) of the Output message part: Element &lt;output&gt;, children in this order: attributi, carta, homeZone, servizi, risorse_rete, datiFisso.
 * Its XML names and order are given by OutputDescriptor.
 */
public class Output implements java.io.Serializable {

	private DatiFisso _DatiFisso;
	private OutputTypeSequence _OutputTypeSequence;

	public Output() {
	}

	public DatiFisso getDatiFisso() {
		return _DatiFisso;
	}

	public void setDatiFisso(DatiFisso datiFisso) {
		_DatiFisso = datiFisso;
	}

	public OutputTypeSequence getOutputTypeSequence() {
		return _OutputTypeSequence;
	}

	public void setOutputTypeSequence(OutputTypeSequence outputTypeSequence) {
		_OutputTypeSequence = outputTypeSequence;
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
