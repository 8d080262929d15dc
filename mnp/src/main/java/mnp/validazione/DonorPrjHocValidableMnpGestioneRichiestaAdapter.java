/*
 * Extends the MnpGestioneRichiesta adapter with the group fields DonorPrjHocValidable needs,
 * reading each one directly from the protected adaptee held by the superclass.
 */
package mnp.validazione;

import java.util.Date;

import mnp.database.hb.dto.MnpGestioneRichiesta;

public class DonorPrjHocValidableMnpGestioneRichiestaAdapter extends DonorValidableMnpGestioneRichiestaAdapter implements DonorPrjHocValidable {
		
	public DonorPrjHocValidableMnpGestioneRichiestaAdapter(MnpGestioneRichiesta adaptee) {
		super(adaptee);
	}
	
	public String getCfPiva() {
		return adaptee.getCodiceFiscalePartitaIva();
	}

	public String getCodiceGruppo() {
		return adaptee.getCodiceGruppo();
	}

	public Date getDataCutOver() {
		return adaptee.getDataCutOverCalc();
	}

	/**
	 * The DRA is the request's reception date, the same value DonorPrjHocDBCValidator compares
	 * with the group DRA.
	 */
	public Date getDra() {
		return adaptee.getDataricezionerichiesta();
	}
}
