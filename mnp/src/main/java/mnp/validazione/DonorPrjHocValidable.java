package mnp.validazione;

import java.util.Date;

/**
 * Definisce le caraterisctiche necessarie per la validazione di una richiesta pro-getto
 * 
 */
public interface DonorPrjHocValidable extends DonorValidable {

	/**
	 * The prjhoc validator casts to this type, so validables passed to it must implement it.
	 */
	public String getCodiceGruppo();
	public Date getDataCutOver();
	public String getCfPiva();
	public Date getDra();
}
