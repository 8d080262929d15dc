package mnp.utility;

/**
 * Conversion of the technology sent by SID/MSP (GSM, TACS, ...) into the analog/digital code of
 * the DBC: "A" for TACS, "D" for the digital technologies.
 */
public class CodiceAnalogicoDigitale {

	public static final String ANALOGICO = "A";
	public static final String DIGITALE = "D";

	private CodiceAnalogicoDigitale() {
	}

	/**
	 * TACS gives "A", any other technology "D"; null stays null.
	 */
	public static String fromSidMsptoDBC(String tecnologia) {
		if (tecnologia == null)
			return null;
		if ("TACS".equalsIgnoreCase(tecnologia.trim()))
			return ANALOGICO;
		return DIGITALE;
	}
}
