package mnp.objects.dao.mvno;

import mnp.database.hb.dto.MnpMvnoValidazIn;
import mnp.database.hb.types.CausaleCod;

/**
 * Rappresenta una validazione MVNO, costruita su un record MnpMvnoValidazIn.
 * <p>
 * Title: MvnoValidazione.java
 * <p>
 */
public class MvnoValidazione {

	MnpMvnoValidazIn mvnoValPojo;
	
	public MvnoValidazione(MnpMvnoValidazIn pojo){
		mvnoValPojo = pojo;
	}
	
	/**
	 * Always throws; the rejection cause is read through getCodiciCausaliRifiuto.
	 */
	public int getCod_causale_rifiuto() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Always returns an empty string.
	 */
	public String getNome_file() {
		return "";
	}

	public MnpMvnoValidazIn getMnpMvnoValidazIn() {
		return mvnoValPojo;
	}

	public CausaleCod getCodiciCausaliRifiuto() {
		return mvnoValPojo.getCodiceCausaleRifiuto();
	}
}
