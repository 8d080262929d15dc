package mnp.objects;

public class StatoRichiestaCessPorting {

	/**
	 * These codes differ from StatoRichiestaCess: here CESSATA is 2, not 3, so the two sets cannot
	 * be swapped.
	 */
	public static final int ACQUISITA         = 1;
	public static final int CESSATA           = 2;
	public static final int ANNULLATA_FORZATA = 3;
	public static final int DA_INVIARE        = 4;
	public static final int ANNULLATA         = 5;
	public static final int PRESAINCARICO     = 6;
	
	
	private StatoRichiestaCessPorting(){
		
	}
	
	/*
	 * Descrizione testuale di tutti gli stati 
	 */
	public static String getStatoDescr ( int stato ){
		
		// Stays null for any code outside 1 to 6, and that null is returned as is.
		String descr = null;
		
		switch (stato) {
			case ACQUISITA:
				descr = "ACQUISITA";
				break;
			case CESSATA:
				descr = "CESSATA";
				break;
			case ANNULLATA_FORZATA:
				descr = "ANNULLATA_FORZATA";
				break;
			case DA_INVIARE: //DA_INVIARE cioè le richieste presenti ISSAWTT ma che non sono state fatte partire perchè c'e' gia' un altro processo di cessazione
				descr = "DA_INVIARE";   
				break;
			case ANNULLATA:
				descr = "ANNULLATA";
				break;	
			case PRESAINCARICO:
				descr = "PRESAINCARICO";
				break;	
			default: 
				break;
		}
		return descr;
	}
	
}
