package mnp.objects;

import mnp.objects.dao.mss.EsitoMSS;

/**
 * Classifica un esito MSS nel formato ammesso che CirceController sa trattare, dal codice
 * attivita' (I, C, D) e dal terzo campo del record (RGN, IMSI o assente).
 */
public class MSSMapper {

	public static final int FORMATO_NON_AMMESSO     = 0;
	/** I con RGN: numero TIM portato verso l'operatore del RGN */
	public static final int FORMATO_MSS_I_RGN_D1_D2  = 1;
	/** I con IMSI: numero portato in TIM */
	public static final int FORMATO_MSS_I_IMSI_D1_D2 = 2;
	/** I senza RGN ne' IMSI */
	public static final int FORMATO_MSS_I_D1_D2      = 3;
	/** C con RGN */
	public static final int FORMATO_MSS_C_RGN_D1_D2  = 4;
	/** C senza RGN ne' IMSI */
	public static final int FORMATO_MSS_C_D1_D2      = 5;
	/** C con IMSI */
	public static final int FORMATO_MSS_C_IMSI_D1_D2 = 6;
	/** D con IMSI */
	public static final int FORMATO_MSS_D_IMSI_D1_D2 = 7;

	private MSSMapper() {
	}

	/**
	 * Formato dell'esito, o FORMATO_NON_AMMESSO (0) se la combinazione non e' prevista.
	 */
	public static int trovaFormatoRichiesta(EsitoMSS esito) {
		String cod = esito.getCod();
		boolean conRgn = !isVuoto(esito.getRgn());
		boolean conImsi = !isVuoto(esito.getImsi());
		if (conRgn && conImsi)
			return FORMATO_NON_AMMESSO;
		if ("I".equals(cod)) {
			if (conRgn)
				return FORMATO_MSS_I_RGN_D1_D2;
			if (conImsi)
				return FORMATO_MSS_I_IMSI_D1_D2;
			return FORMATO_MSS_I_D1_D2;
		}
		if ("C".equals(cod)) {
			if (conRgn)
				return FORMATO_MSS_C_RGN_D1_D2;
			if (conImsi)
				return FORMATO_MSS_C_IMSI_D1_D2;
			return FORMATO_MSS_C_D1_D2;
		}
		if ("D".equals(cod) && conImsi)
			return FORMATO_MSS_D_IMSI_D1_D2;
		return FORMATO_NON_AMMESSO;
	}

	private static boolean isVuoto(String s) {
		return s == null || s.trim().length() == 0;
	}
}
