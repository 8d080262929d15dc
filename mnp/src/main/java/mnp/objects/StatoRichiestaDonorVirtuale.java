/*
 * Defines the state codes of a donor virtual request with a text label for each, and maps a code
 * to its label through getStatoDescr. Codes 9 and 12 are not used, so the sequence has gaps.
 */
package mnp.objects;

public class StatoRichiestaDonorVirtuale {

	public static final int ACQUISITA       = 1;
	public static final int LAVORABILE      = 2;
	public static final int ACCODATA        = 3;
	public static final int PRESAINCARICO   = 4;
	public static final int IN_VALIDAZIONE  = 5;
	public static final int VALIDATA        = 6;
	public static final int RIFIUTATA       = 7;
	public static final int ATTESAEVASIONE  = 8;
	public static final int CESSATA         = 10;
	public static final int EVASA           = 11;
	/**
	 * Same value, 13, as StatoRichiestaRecipientVirtuale.ACCETTATA, while EVASA is 11 here and 12
	 * there, so codes cannot be passed between the two classes unchecked.
	 */
	public static final int ACCETTATA       = 13;  // questo è lo stato con il quale viene indicata la richiesta di portabilità a CMP a CRONJOB58 in attesa di capire se ha dato l'OK

	public static final String DESC_ACQUISITA = "ACQUISITA";
	public static final String DESC_LAVORABILE = "LAVORABILE";
	public static final String DESC_ACCODATA = "ACCODATA";
	public static final String DESC_PRESAINCARICO = "PRESAINCARICO";
	public static final String DESC_IN_VALIDAZIONE = "IN_VALIDAZIONE";
	public static final String DESC_VALIDATA = "VALIDATA";
	public static final String DESC_RIFIUTATA = "RIFIUTATA";
	public static final String DESC_ATTESAEVASIONE = "ATTESAEVASIONE";
	public static final String DESC_CESSATA = "CESSATA";
	public static final String DESC_EVASA = "EVASA";
	public static final String DESC_ACCETTATA = "ACCETTATA";
	
	private StatoRichiestaDonorVirtuale(){
		
	}
	
	public static String getStatoDescr ( int stato ){
		
		String descr = null;
		
		// Each case returns the matching DESC_ constant; adding a state needs a code, a DESC_
		// string and a case here, or the new code falls to default.
		switch (stato) {
			case ACQUISITA:
				descr = DESC_ACQUISITA;
				break;
			case LAVORABILE:
				descr = DESC_LAVORABILE;
				break;
			case ACCODATA:
				descr = DESC_ACCODATA;
				break;
			case PRESAINCARICO:
				descr = DESC_PRESAINCARICO;
				break;
			case IN_VALIDAZIONE:
				descr = DESC_IN_VALIDAZIONE;
				break;	
			case VALIDATA:
				descr = DESC_VALIDATA;
				break;	
			case RIFIUTATA:
				descr = DESC_RIFIUTATA;
				break;
			case ATTESAEVASIONE:
				descr = DESC_ATTESAEVASIONE;
				break;
			case CESSATA:
				descr = DESC_CESSATA;
				break;	
			case EVASA:
				descr = DESC_EVASA;
				break;
			case ACCETTATA:
				descr = DESC_ACCETTATA;
				break;
			// Unlike StatoRichiestaCess, an unknown code such as 9 or 12 yields an empty string,
			// not null, so a null check does not detect it.
			default:
				descr = "";
				break;
		}
		
		return descr;
		
	}
	
}
