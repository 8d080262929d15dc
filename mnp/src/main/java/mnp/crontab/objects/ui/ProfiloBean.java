/*
 * Plain holder that ProfiloDAO.getProfilo fills from one MNP_PROFILO row, with no checks, so
 * either field may be null.
 */
package mnp.crontab.objects.ui;

import java.io.Serializable;

/**
 * A GUI user profile: its code and its name.
 */
public class ProfiloBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codiceProfilo;
	/**
	 * Filled from DESCRIZIONE_PROFILO, the profile's name.
	 */
	private String profilo;

	public String getCodiceProfilo() {
		return codiceProfilo;
	}

	public void setCodiceProfilo(String codiceProfilo) {
		this.codiceProfilo = codiceProfilo;
	}

	public String getProfilo() {
		return profilo;
	}

	public void setProfilo(String profilo) {
		this.profilo = profilo;
	}
}
