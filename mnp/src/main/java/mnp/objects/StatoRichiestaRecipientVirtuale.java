/*
 * Defines the state codes of a recipient virtual request with a text label for each, and maps a
 * code to its label through getStateDescription. Code 9 is skipped between IN_CESSAZIONE and
 * CESSATA.
 */
package mnp.objects;

public class StatoRichiestaRecipientVirtuale {

	public static final int ACQUISITA       = 1;
	public static final int LAVORABILE      = 2;
	public static final int ACCODATA        = 3;
	public static final int PRESAINCARICO   = 4;
	public static final int IN_VALIDAZIONE  = 5;
	public static final int VALIDATA        = 6;
	public static final int RIFIUTATA       = 7;
	/**
	 * 8 means IN_CESSAZIONE here, while in StatoRichiestaDonorVirtuale 8 means ATTESAEVASIONE, so
	 * a stored code must be read with the class of its own process.
	 */
	public static final int IN_CESSAZIONE   = 8;
	public static final int CESSATA         = 10;
	public static final int IN_ATTIVAZIONE  = 11;
	public static final int EVASA           = 12;
	public static final int ACCETTATA       = 13;  // questo è lo stato con il quale viene indicata la richiesta di portabilità a CMP a CRONJOB76 in attesa di capire se ha dato l'OK
	
	public static final String DESC_ACQUISITA = "ACQUISITA";
	public static final String DESC_LAVORABILE = "LAVORABILE";
	public static final String DESC_ACCODATA = "ACCODATA";
	public static final String DESC_PRESAINCARICO = "PRESAINCARICO";
	public static final String DESC_IN_VALIDAZIONE = "IN_VALIDAZIONE";
	public static final String DESC_VALIDATA = "VALIDATA";
	public static final String DESC_RIFIUTATA = "RIFIUTATA";
	public static final String DESC_IN_CESSAZIONE = "IN_CESSAZIONE";
	public static final String DESC_CESSATA = "CESSATA";
	public static final String DESC_IN_ATTIVAZIONE = "IN_ATTIVAZIONE";
	public static final String DESC_EVASA = "EVASA";
	public static final String DESC_ACCETTATA = "ACCETTATA";
	
	
	private StatoRichiestaRecipientVirtuale(){
		
	}
	
	/*
	 * Descrizione testuale di tutti gli stati 
	 */
	public static String getStateDescription ( int state ){
		
		String stateDesc = null;
		// Covers all twelve codes; the method is named getStateDescription, not getStatoDescr as
		// in the sibling state classes, so code calling getStatoDescr on those classes cannot use
		// the same name here.
		switch (state) {
			case ACQUISITA:
				stateDesc = DESC_ACQUISITA;
				break;
			case LAVORABILE:
				stateDesc = DESC_LAVORABILE;
				break;
			case ACCODATA:
				stateDesc = DESC_ACCODATA;
				break;
			case PRESAINCARICO:
				stateDesc = DESC_PRESAINCARICO;
				break;
			case IN_VALIDAZIONE:
				stateDesc = DESC_IN_VALIDAZIONE;
				break;	
			case VALIDATA:
				stateDesc = DESC_VALIDATA;
				break;	
			case RIFIUTATA:
				stateDesc = DESC_RIFIUTATA;
				break;
			case IN_CESSAZIONE:
				stateDesc = DESC_IN_CESSAZIONE;
				break;
			case CESSATA:
				stateDesc = DESC_CESSATA;
				break;	
			case IN_ATTIVAZIONE:
				stateDesc = DESC_IN_ATTIVAZIONE;
				break;
			case EVASA:
				stateDesc = DESC_EVASA;
				break;
			case ACCETTATA:
				stateDesc = DESC_ACCETTATA;
				break;
			// Any other code, such as 9 or 14, returns an empty string instead of null.
			default:
				stateDesc = "";
				break;
		}
		
		return stateDesc;
	}
	
}
