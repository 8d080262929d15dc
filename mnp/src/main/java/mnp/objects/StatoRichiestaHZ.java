package mnp.objects;

/**
 * Stati di una richiesta Home Zone, nell'ordine in cui RequestManagerHZ li fa avanzare.
 */
public class StatoRichiestaHZ {

	public static final int ACQUISITA             = 1;
	public static final int INVIATA               = 2;
	public static final int PRESAINCARICO         = 3;
	public static final int SCARTATAPRESAINCARICO = 4;
	public static final int ACCETTATA             = 5;
	public static final int RIFIUTATA             = 6;
	public static final int ESPLETATA             = 7;
	public static final int ESPLETATAKO           = 8;

	private StatoRichiestaHZ(){
		
	}

	/*
	 * Descrizione testuale di tutti gli stati 
	 */
	public static String getStatoDescr ( int stato ){
		
		// Stays null for a code with no state, and that null is what the caller gets back.
		String descr = null;
		
		switch (stato) {
			case ACQUISITA:
				descr = "ACQUISITA";
				break;
			case INVIATA:
				descr = "INVIATA";
				break;
			case PRESAINCARICO:
				descr = "PRESAINCARICO";
				break;
			case SCARTATAPRESAINCARICO:
				descr = "SCARTATAPRESAINCARICO";
				break;
			case ACCETTATA:
				descr = "ACCETTATA";
				break;
			case RIFIUTATA:
				descr = "RIFIUTATA";
				break;
			case ESPLETATA:
				descr = "ESPLETATA";
				break;
			case ESPLETATAKO:
				descr = "ESPLETATAKO";
				break;
			default: 
				break;
		}
		return descr;
	}
	
}
