package mnp.internalflow.in.mss;

import mnp.objects.dao.mss.EsitoMSS;

/**
 * Chooses the dispatcher of an MSS outcome from its code (COD) and from which of RGN and IMSI it
 * carries:
 * <ul>
 * <li>D: principal outcome (MSSDDispatcher);</li>
 * <li>I or C with RGN: I-RGN (MSSIRgnDispatcher);</li>
 * <li>I or C with IMSI and without RGN: I-IMSI (MSSIImsiDispatcher);</li>
 * <li>I or C without RGN and IMSI: composite outcome I-D1/I-D2 (MSSIDispatcher);</li>
 * <li>O, R, S: outcomes forced from the GUI for donor, recipient and cessation requests
 * (MSSGUIDonorDispatcher, MSSGUIRecipientDispatcher, MSSGUICessazioneDispatcher).</li>
 * </ul>
 */
public class MSSDispatcherFactory {

	private MSSDispatcherFactory() {
	}

	public static MSSDispatcherIF getDispatcher(EsitoMSS esitoMss) throws Exception {
		String cod = esitoMss.getCod();
		if ("D".equalsIgnoreCase(cod))
			return MSSDDispatcher.getInstance();
		if ("I".equalsIgnoreCase(cod) || "C".equalsIgnoreCase(cod)) {
			if (!isEmpty(esitoMss.getRgn()))
				return MSSIRgnDispatcher.getInstance();
			if (!isEmpty(esitoMss.getImsi()))
				return MSSIImsiDispatcher.getInstance();
			return MSSIDispatcher.getInstance();
		}
		if ("O".equalsIgnoreCase(cod))
			return MSSGUIDonorDispatcher.getInstance();
		if ("R".equalsIgnoreCase(cod))
			return MSSGUIRecipientDispatcher.getInstance();
		if ("S".equalsIgnoreCase(cod))
			return MSSGUICessazioneDispatcher.getInstance();
		throw new UnsupportedOperationException("Codice esito MSS non gestito: " + cod);
	}

	/**
	 * The nightly task reads MNP_MSS_WAIT, which holds the D outcomes still without RGN and IMSI
	 * and the I/C outcomes with IMSI: the same choice as during the day.
	 */
	public static MSSDispatcherIF getDispatcherSerale(EsitoMSS esitoMss) throws Exception {
		return getDispatcher(esitoMss);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
