package mnp.xml.dao.fenp.response;

/**
 * XML binding (Castor) of the EsitoKO message part: Element &lt;esitoKO&gt;, children in this order: codiceMotivoRifiuto, descrizioneRifiuto.
 * Its XML names and order are given by EsitoKODescriptor.
 */
public class EsitoKO implements java.io.Serializable {

	private long _CodiceMotivoRifiuto;
	private boolean _has_CodiceMotivoRifiuto;
	private String _DescrizioneRifiuto;

	public EsitoKO() {
	}

	public long getCodiceMotivoRifiuto() {
		return _CodiceMotivoRifiuto;
	}

	public void setCodiceMotivoRifiuto(long codiceMotivoRifiuto) {
		_CodiceMotivoRifiuto = codiceMotivoRifiuto;
		_has_CodiceMotivoRifiuto = true;
	}

	public boolean hasCodiceMotivoRifiuto() {
		return _has_CodiceMotivoRifiuto;
	}

	public String getDescrizioneRifiuto() {
		return _DescrizioneRifiuto;
	}

	public void setDescrizioneRifiuto(String descrizioneRifiuto) {
		_DescrizioneRifiuto = descrizioneRifiuto;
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
