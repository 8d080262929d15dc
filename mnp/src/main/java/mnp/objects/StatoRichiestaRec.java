/*
 * Holds the integer codes of a recipient request's states as constants, and getStatoDescr turns a
 * code back into its name with a switch over those same constants. Only static members exist, so
 * the constants are used to set and compare states and the method to show them as text.
 */
package mnp.objects;

/**
 * Stati di una richiesta recipient, con i codici delle transizioni di StateManager.
 */
public class StatoRichiestaRec {

	/**
	 * Codes 1 to 17 run without gaps and 99 stands apart. The numbers overlap with StatoRichiesta
	 * but name other states (1 is SCARTATA here and ACQUISITA there), so a code can only be read
	 * together with the kind of request it belongs to.
	 */
	public static final int SCARTATA              = 1;
	public static final int ACQUISITA             = 2;
	public static final int ACCODATA              = 3;
	public static final int INVIATA               = 4;
	public static final int SCARTATAPRESAINCARICO = 5;
	public static final int PRESAINCARICO         = 6;
	public static final int RIFIUTATA             = 7;
	public static final int VALIDATA              = 8;
	public static final int ANNULLATA             = 9;
	public static final int ACCETTATA             = 10;
	public static final int ATTESAEVASIONE        = 11;
	public static final int EVASA                 = 12;
	public static final int ATTESASCIVOLOTACS     = 13;
	public static final int ANNULLATAGRUPPO       = 14;
	public static final int SOSPESA               = 15;
	public static final int ANNULLATASCIVOLO      = 16;
	public static final int ANNULLATA_FORZATA     = 17;
	public static final int BLOCCATA              = 99;

	/**
	 * The private constructor keeps the class a holder of static members only.
	 */
	private StatoRichiestaRec(){
		
	}

	/*
	 * Descrizione testuale di tutti gli stati 
	 */
	public static String getStatoDescr ( int stato ){
		
		// Stays null for a code with no state, and that null is what the caller gets back.
		String descr = null;
		
		// Maps a code to the text of its constant name, for example 13 to ATTESASCIVOLOTACS; a
		// value outside these cases, such as 18 or a negative number, falls through to default.
		switch (stato) {
			case SCARTATA:
				descr = "SCARTATA";
				break;
			case ACQUISITA:
				descr = "ACQUISITA";
				break;
			case ACCODATA:
				descr = "ACCODATA";
				break;
			case INVIATA:
				descr = "INVIATA";
				break;
			case SCARTATAPRESAINCARICO:
				descr = "SCARTATAPRESAINCARICO";
				break;
			case PRESAINCARICO:
				descr = "PRESAINCARICO";
				break;
			case RIFIUTATA:
				descr = "RIFIUTATA";
				break;
			case VALIDATA:
				descr = "VALIDATA";
				break;
			case ANNULLATA:
				descr = "ANNULLATA";
				break;
			case ACCETTATA:
				descr = "ACCETTATA";
				break;
			case ATTESAEVASIONE:
				descr = "ATTESAEVASIONE";
				break;
			case EVASA:
				descr = "EVASA";
				break;
			case ATTESASCIVOLOTACS:
				descr = "ATTESASCIVOLOTACS";
				break;
			case ANNULLATAGRUPPO:
				descr = "ANNULLATAGRUPPO";
				break;
			case SOSPESA:
				descr = "SOSPESA";
				break;
			case ANNULLATASCIVOLO:
				descr = "ANNULLATASCIVOLO";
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
