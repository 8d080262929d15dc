/*
 * Lists the cessation request state codes 1 to 7 and turns a code into its name.
 */
package mnp.objects;

public class StatoRichiestaCess {

	public static final int ACQUISITA       = 1;
	public static final int INCESSAZIONE    = 2;
	public static final int CESSATA         = 3;
	public static final int SCARTATA        = 4;
	public static final int PRESAINCARICO   = 5;
	public static final int DACESSARE       = 6;
	public static final int ANNULLATA       = 7; // e' possibile che tali richieste rimangano cmq in cessazione 
	
	private StatoRichiestaCess(){
		
	}
	
	/*
	 * Descrizione testuale di tutti gli stati 
	 */
	public static String getStatoDescr ( int stato ){
		
		String descr = null;
		
		// Each case yields the constant's own name; an unknown code such as 0 or 8 falls to
		// default and leaves descr null, so callers must check for null before using the text.
		switch (stato) {
			case ACQUISITA:
				descr = "ACQUISITA";
				break;
			case INCESSAZIONE:
				descr = "INCESSAZIONE";
				break;
			case CESSATA:
				descr = "CESSATA";
				break;
			case SCARTATA:
				descr = "SCARTATA";
				break;
			case PRESAINCARICO:
				descr = "PRESAINCARICO";
				break;
			case DACESSARE:
				descr = "DACESSARE";
				break;	
			case ANNULLATA:
				descr = "ANNULLATA";
				break;	
			default: 
				break;
		}
		return descr;
	}
	
}
