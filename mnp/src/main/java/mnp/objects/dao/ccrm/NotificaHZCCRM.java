/*
 * Plain serializable holder for a notification, filled and read through its accessors with no
 * validation.
 */
package mnp.objects.dao.ccrm;

/**
 * Notifica Home Zone verso CCRM.
 */
public class NotificaHZCCRM implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both identifiers are boxed Longs, so they stay null until set, and unboxing an unset one
	 * into a long throws NullPointerException.
	 */
	private Long uniqueId;
	private Long idRichiesta;
	private String msisdn;
	private String directoryNumber;
	private String codiceEvento;
	/**
	 * This field is a primitive int, so a notification never given a value reads 0.
	 */
	private int daScodare;

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getDirectoryNumber() {
		return directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	public String getCodiceEvento() {
		return codiceEvento;
	}

	public void setCodiceEvento(String codiceEvento) {
		this.codiceEvento = codiceEvento;
	}

	public int getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(int daScodare) {
		this.daScodare = daScodare;
	}

}
