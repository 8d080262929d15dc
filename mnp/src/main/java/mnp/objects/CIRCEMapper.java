/*
 * Translates a CIRCE notification type, 1 to 14, into a CIRCEMapInfo carrying a two-digit state
 * code, a one-letter process type and the numeric list type of the output file. Two overloads hold
 * parallel switches: the four-argument one also stores event and cut-over dates and, for donor
 * espletamento only, the MSISDN, while the one-argument one leaves those null. Neither keeps
 * state; both build a new object per call and throw a checked Exception for any other number. The
 * string constants name the same lists as the tipoListaMNP numbers but neither method reads them.
 */
package mnp.objects;

public class CIRCEMapper 
{
	/**
	 * Private so the class is used only through its static members.
	 */
	private CIRCEMapper()
	{
		
	}
	
	/**
	 * Tipi di notifica che devono essere inviate al CIRCE
	 */	
	public static final int NOT_DONOR_VALIDAZIONE = 1;
	public static final int NOT_DONOR_ESPLETAMENTO = 2;
	public static final int NOT_DONOR_RITARDOESPLETAMENTO = 3;
	public static final int NOT_DONOR_ANNULLAMENTO_VALIDAZIONE = 4;
	public static final int NOT_RECIPIENT_VALIDAZIONE = 5;
	public static final int NOT_RECIPIENT_EVASIONE = 6;
	public static final int NOT_RECIPIENT_ANNULLAMENTOGRUPPO = 7;
	public static final int NOT_RECIPIENT_ANNULLAMENTOVALIDAZIONE = 8;
	public static final int NOT_SCIVOLO_VALIDAZIONE = 9;
	public static final int NOT_SCIVOLO_EVASIONE = 10;
	public static final int NOT_SCIVOLO_RITARDOESPLETAMENTO = 11;
	public static final int NOT_SCIVOLO_ANNULLAMENTOVALIDAZIONE = 12;
	public static final int NOT_CESSAZIONE_INCESSAZIONE = 13;
	public static final int NOT_CESSAZIONE_PORTING_DA_INVIARE = 14;

	/**
	 * Most of these names match the suffix of a tipoListaMNP constant, for example
	 * RECIPIENT_EVASIONE "CIRCE_ATT_OUT" and tipoListaMNP_CIRCE_ATT_OUT = 7; setInfoNotifica
	 * stores only the number.
	 */
	public static final String DONOR_VALIDAZIONE = "CIRCE_DONOR_VAL_OUT";
	public static final String DONOR_ESPLETAMENTO = "CIRCE_DONOR_ESPLE_OUT";
	public static final String DONOR_RITARDOESPLETAMENTO = "RITARDI_ESPLETAMENTI_DONOR";
	public static final String DONOR_ANNULLAMENTO_VALIDAZIONE = "CIRCE_DONOR_ANNULL_OUT";
	public static final String RECIPIENT_VALIDAZIONE = "CIRCE_VAL_OUT";
	public static final String RECIPIENT_EVASIONE = "CIRCE_ATT_OUT";
	public static final String RECIPIENT_ANNULLAMENTOGRUPPO = "CIRCE_ANNULL_OUT";
	public static final String RECIPIENT_ANNULLAMENTOVALIDAZIONE = "CIRCE_ANNULL_REC_OUT";
	public static final String SCIVOLO_VALIDAZIONE = "CIRCE_VAL_SCIVOLO_OUT";
	public static final String SCIVOLO_EVASIONE = "CIRCE_ATT_SCIVOLO_OUT";
	public static final String SCIVOLO_RITARDOESPLETAMENTO = "CIRCE_RITARDO_SCIVOLO";
	public static final String SCIVOLO_ANNULLAMENTOVALIDAZIONE = "CIRCE_ANNULL_SCIVOLO_OUT";
	/**
	 * No notification type maps to the scarto list, neither this name nor
	 * tipoListaMNP_CIRCE_SCARTO = 16, so neither overload ever returns it.
	 */
	public static final String SCARTI = "CIRCE_SCARTO";
	public static final String CESSAZIONE_INCESSAZIONE = "CIRCE_CESSAZIONI_INCESSAZIONE";
	public static final String CESSAZIONE_PORTING_DA_INVIARE = "CIRCE_CESSAZIONI_PORTING_DA_INVIARE";

	
	/**
	 * Copied into CIRCEMapInfo.tipoFile; the values are not in name order and 13 has no constant,
	 * so look them up by name rather than by position.
	 */
	public static final int tipoListaMNP_CIRCE_DONOR_VAL_OUT = 5;
	public static final int tipoListaMNP_CIRCE_VAL_OUT = 6;
	public static final int tipoListaMNP_CIRCE_ATT_OUT = 7;
	public static final int tipoListaMNP_CIRCE_VAL_SCIVOLO_OUT = 8;
	public static final int tipoListaMNP_CIRCE_ATT_SCIVOLO_OUT = 9;
	public static final int tipoListaMNP_CIRCE_ANNULL_OUT = 10;
	public static final int tipoListaMNP_CIRCE_ANNULL_SCIVOLO_OUT = 11;
	public static final int tipoListaMNP_CIRCE_DONOR_ESPLE_OUT = 12;
	public static final int tipoListaMNP_CIRCE_ANNULL_REC_OUT = 14;
	public static final int tipoListaMNP_CIRCE_RITARDO_SCIVOLO = 15;
	public static final int tipoListaMNP_CIRCE_SCARTO = 16;
	public static final int tipoListaMNP_CIRCE_DONOR_ANNULL_OUT = 18;
	public static final int tipoListaMNP_CIRCE_RITARDI_ESPLETAMENTI_DONOR = 17;
	public static final int tipoListaMNP_CIRCE_CESS_INCESSAZIONE = 19;
	public static final int tipoListaMNP_CIRCE_CESS_PORT_DA_INVIARE = 20;
	
	/**
	 * Dated overload: the caller's event and cut-over dates are copied unchanged and the result
	 * records the dated constructor type. The msisdn argument is kept only for
	 * NOT_DONOR_ESPLETAMENTO; for every other type the result's msisdn stays null whatever is
	 * passed.
	 */
	public static CIRCEMapInfo setInfoNotifica(int tipoNotifica, String data_evento, String data_cut_over, String msisdn) throws Exception 
	{
		switch(tipoNotifica)
		{			
			
			// Donor validazione
			case NOT_DONOR_VALIDAZIONE:
				return new CIRCEMapInfo("02", "D", data_evento, data_cut_over, tipoListaMNP_CIRCE_DONOR_VAL_OUT);
			
			// Donor espletamento
			case NOT_DONOR_ESPLETAMENTO:
				// The only case using the six-argument constructor, so only this record carries
				// the MSISDN.
				return new CIRCEMapInfo("05", "D", data_evento, data_cut_over, tipoListaMNP_CIRCE_DONOR_ESPLE_OUT, msisdn);
					
			// Donor ritardo espletamento
			case NOT_DONOR_RITARDOESPLETAMENTO:
				return new CIRCEMapInfo("06", "D", data_evento, data_cut_over, tipoListaMNP_CIRCE_RITARDI_ESPLETAMENTI_DONOR);
					
			// Donor annullamento validazione
			case NOT_DONOR_ANNULLAMENTO_VALIDAZIONE:
				return new CIRCEMapInfo("04", "D", data_evento, data_cut_over, tipoListaMNP_CIRCE_DONOR_ANNULL_OUT);
			
			// Recipient validazione
			case NOT_RECIPIENT_VALIDAZIONE:
				return new CIRCEMapInfo("92", "R", data_evento, data_cut_over, tipoListaMNP_CIRCE_VAL_OUT);
					
			// Recipient evasione
			case NOT_RECIPIENT_EVASIONE:
				return new CIRCEMapInfo("95", "R", data_evento, data_cut_over, tipoListaMNP_CIRCE_ATT_OUT);
					
			// Recipient annullamento di gruppo
			case NOT_RECIPIENT_ANNULLAMENTOGRUPPO:
				// Group annulment and validation annulment (type 8) share state "94" and differ in
				// process letter, "A" versus "R", and in list type, 10 versus 14.
				return new CIRCEMapInfo("94", "A", data_evento, data_cut_over, tipoListaMNP_CIRCE_ANNULL_OUT);
					
			// Recipient annullamento di validazione
			case NOT_RECIPIENT_ANNULLAMENTOVALIDAZIONE:
				return new CIRCEMapInfo("94", "R", data_evento, data_cut_over, tipoListaMNP_CIRCE_ANNULL_REC_OUT);
					
			// Scivolo validazione
			case NOT_SCIVOLO_VALIDAZIONE:
				// Scivolo cases reuse the donor state codes "02", "05", "06" and "04" with process
				// letter "S" and their own list types.
				return new CIRCEMapInfo("02", "S", data_evento, data_cut_over, tipoListaMNP_CIRCE_VAL_SCIVOLO_OUT);
			
			// Scivolo espletamento
			case NOT_SCIVOLO_EVASIONE:
				return new CIRCEMapInfo("05", "S", data_evento, data_cut_over, tipoListaMNP_CIRCE_ATT_SCIVOLO_OUT);
					
			// Scivolo ritardo espletamento
			case NOT_SCIVOLO_RITARDOESPLETAMENTO:
				return new CIRCEMapInfo("06", "S", data_evento, data_cut_over, tipoListaMNP_CIRCE_RITARDO_SCIVOLO);
					
			// Scivolo annullamento di validazione
			case NOT_SCIVOLO_ANNULLAMENTOVALIDAZIONE:
				return new CIRCEMapInfo("04", "S", data_evento, data_cut_over, tipoListaMNP_CIRCE_ANNULL_SCIVOLO_OUT);
			
			// Cessazioni
			case NOT_CESSAZIONE_INCESSAZIONE:
				return new CIRCEMapInfo("71", "C", data_evento, data_cut_over, tipoListaMNP_CIRCE_CESS_INCESSAZIONE);
				
			case NOT_CESSAZIONE_PORTING_DA_INVIARE:
				return new CIRCEMapInfo("72", "K", data_evento, data_cut_over, tipoListaMNP_CIRCE_CESS_PORT_DA_INVIARE);

				
			// Default: Tipo di notifica sconosciuto
			default:
				// Unknown types throw instead of returning null.
				throw new Exception("Tipo di notifica sconosciuto");
		}	
	}
	
	/**
	 * Undated overload: each type gets the same state code, process letter and list type as in the
	 * four-argument version, without dates or MSISDN, and getTipoCostruttore on the result gives
	 * 2. The two switches must change together, or one type would yield different records
	 * depending on the overload called. Example: type 6 gives ("95", "R", 7) here and ("95", "R",
	 * dates, 7) there.
	 */
	public static CIRCEMapInfo setInfoNotifica(int tipoNotifica) throws Exception 
	{
		switch(tipoNotifica)
		{			
			
			// Donor validazione
			case NOT_DONOR_VALIDAZIONE:
				return new CIRCEMapInfo("02", "D", tipoListaMNP_CIRCE_DONOR_VAL_OUT);
			
			// Donor espletamento
			case NOT_DONOR_ESPLETAMENTO:
				return new CIRCEMapInfo("05", "D", tipoListaMNP_CIRCE_DONOR_ESPLE_OUT);
					
			// Donor ritardo espletamento
			case NOT_DONOR_RITARDOESPLETAMENTO:
				return new CIRCEMapInfo("06", "D", tipoListaMNP_CIRCE_RITARDI_ESPLETAMENTI_DONOR);
					
			// Donor annullamento validazione
			case NOT_DONOR_ANNULLAMENTO_VALIDAZIONE:
				return new CIRCEMapInfo("04", "D", tipoListaMNP_CIRCE_DONOR_ANNULL_OUT);
			
			// Recipient validazione
			case NOT_RECIPIENT_VALIDAZIONE:
				return new CIRCEMapInfo("92", "R", tipoListaMNP_CIRCE_VAL_OUT);
					
			// Recipient evasione
			case NOT_RECIPIENT_EVASIONE:
				return new CIRCEMapInfo("95", "R", tipoListaMNP_CIRCE_ATT_OUT);
					
			// Recipient annullamento di gruppo
			case NOT_RECIPIENT_ANNULLAMENTOGRUPPO:
				return new CIRCEMapInfo("94", "A", tipoListaMNP_CIRCE_ANNULL_OUT);
					
			// Recipient annullamento di validazione
			case NOT_RECIPIENT_ANNULLAMENTOVALIDAZIONE:
				return new CIRCEMapInfo("94", "R", tipoListaMNP_CIRCE_ANNULL_REC_OUT);
					
			// Scivolo validazione
			case NOT_SCIVOLO_VALIDAZIONE:
				return new CIRCEMapInfo("02", "S", tipoListaMNP_CIRCE_VAL_SCIVOLO_OUT);
			
			// Scivolo espletamento
			case NOT_SCIVOLO_EVASIONE:
				return new CIRCEMapInfo("05", "S", tipoListaMNP_CIRCE_ATT_SCIVOLO_OUT);
					
			// Scivolo ritardo espletamento
			case NOT_SCIVOLO_RITARDOESPLETAMENTO:
				return new CIRCEMapInfo("06", "S", tipoListaMNP_CIRCE_RITARDO_SCIVOLO);
					
			// Scivolo annullamento di validazione
			case NOT_SCIVOLO_ANNULLAMENTOVALIDAZIONE:
				return new CIRCEMapInfo("04", "S", tipoListaMNP_CIRCE_ANNULL_SCIVOLO_OUT);
			
			// Cessazioni
			case NOT_CESSAZIONE_INCESSAZIONE:
				return new CIRCEMapInfo("71", "C", tipoListaMNP_CIRCE_CESS_INCESSAZIONE);
				
			case NOT_CESSAZIONE_PORTING_DA_INVIARE:
				return new CIRCEMapInfo("72", "K", tipoListaMNP_CIRCE_CESS_PORT_DA_INVIARE);

				
			// Default: Tipo di notifica sconosciuto
			default:
				throw new Exception("Tipo di notifica sconosciuto");
		}	
	}	
}
