/*
 * Holds the integer codes of a donor request's states as constants, and getStatoDescr turns a code
 * back into its name with a switch whose cases are those same constants. The class has only static
 * members, so callers use the constants to set or compare a state and the method to show it as
 * text.
 */
package mnp.objects;

/**
 * Stati di una richiesta donor (MNP_GESTIONE_RICHIESTA), con i codici delle transizioni di StateManager.
 */
public class StatoRichiesta {

	/**
	 * Codes are not contiguous: 2, 5, 11, 17 and 21 have no state and 99 stands apart. A range
	 * check or an array indexed by these values would therefore not fit, and any new state needs
	 * its own case in getStatoDescr.
	 */
	public static final int ACQUISITA         = 1;
	public static final int PRESAINCARICO     = 3;
	public static final int SCARTATA          = 4;
	public static final int VALIDATING        = 6;
	public static final int VALIDATAOK        = 7;
	public static final int VALIDATAKO        = 8;
	public static final int ACCETTATA         = 9;
	public static final int RIFIUTATA         = 10;
	public static final int ANNULLATA         = 12;
	public static final int ANNULLATAGRUPPO   = 13;
	public static final int INCESSAZIONE      = 14;
	public static final int CESSATA           = 15;
	public static final int ESPLETATA         = 16;
	public static final int VALIDATING1       = 18;
	public static final int SOSPESA           = 19;
	public static final int SOSPESA_ACCETTATA = 20;
	public static final int ANNULLATA_FORZATA = 22;
	public static final int BLOCCATA          = 99;

	/**
	 * The private constructor keeps the class a holder of static members only.
	 */
	private StatoRichiesta(){
		
	}

	/*
	 * Descrizione testuale di tutti gli stati 
	 */
	public static String getStatoDescr ( int stato ){
		
		// Stays null for a code with no state, and that null is what the caller gets back.
		String descr = null;
		
		// Each case returns its constant's own identifier as text, so 15 gives CESSATA here, while
		// the same 15 in StatoRichiestaRec gives SOSPESA.
		switch (stato) {
			case ACQUISITA:
				descr = "ACQUISITA";
				break;
			case PRESAINCARICO:
				descr = "PRESAINCARICO";
				break;
			case SCARTATA:
				descr = "SCARTATA";
				break;
			case VALIDATING:
				descr = "VALIDATING";
				break;
			case VALIDATAOK:
				descr = "VALIDATAOK";
				break;
			case VALIDATAKO:
				descr = "VALIDATAKO";
				break;
			case ACCETTATA:
				descr = "ACCETTATA";
				break;
			case RIFIUTATA:
				descr = "RIFIUTATA";
				break;
			case ANNULLATA:
				descr = "ANNULLATA";
				break;
			case ANNULLATAGRUPPO:
				descr = "ANNULLATAGRUPPO";
				break;
			case INCESSAZIONE:
				descr = "INCESSAZIONE";
				break;
			case CESSATA:
				descr = "CESSATA";
				break;
			case ESPLETATA:
				descr = "ESPLETATA";
				break;
			case VALIDATING1:
				descr = "VALIDATING1";
				break;
			case SOSPESA:
				descr = "SOSPESA";
				break;
			case SOSPESA_ACCETTATA:
				descr = "SOSPESA_ACCETTATA";
				break;
			case ANNULLATA_FORZATA:
				descr = "ANNULLATA_FORZATA";
				break;
			case BLOCCATA:
				descr = "BLOCCATA";
				break;
			default: 
				break;
		}
		return descr;
	}
	
}
