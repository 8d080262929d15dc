/*
 * Lists request state codes from -1 to 10 and maps each to its name, throwing instead of returning
 * a value for any code without a case.
 */
package mnp.objects;

public class StatoRichiestaHZCessOLO {
	
	public static final int NO_STATE        = -1;
	public static final int ACQUISITA       = 1;
	public static final int PRESAINCARICO   = 2;
	public static final int ANNULLATA       = 3;
	public static final int INVIATAGISP     = 4;
	public static final int ESPLETATA       = 5;
	public static final int DA_VERIFICARE   = 10;
	
	private StatoRichiestaHZCessOLO(){
		
	}
	
	
	public static String getStatoDescr(int stato) throws Exception {
		
		String descr = null;
		
		switch (stato) {
			case ACQUISITA:
				descr = "ACQUISITA";
				break;
			case PRESAINCARICO:
				descr = "PRESAINCARICO";
				break;	
			case ANNULLATA:
				descr = "ANNULLATA";
				break;
			case INVIATAGISP:
				descr = "INVIATAGISP";
				break;
			case ESPLETATA:
				descr = "ESPLETATA";
				break;	
			case DA_VERIFICARE:
				descr = "DA_VERIFICARE";
				break;
			// NO_STATE (-1) has no case, so getStatoDescr(NO_STATE) throws just like codes 6 to 9;
			// callers must handle the checked Exception.
			default: 
				throw new Exception("Stato non esistente: "+stato);
		}
		return descr;
	}
	
}
