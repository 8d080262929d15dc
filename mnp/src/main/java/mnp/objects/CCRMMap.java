/*
 * Fixed lookup tables for number-portability notifications: state texts, two-digit reason codes
 * and numeric notification types for the recipient and donor sides, their virtual-operator
 * variants and two HZ events. getInfoNotifica turns a notification type into a CCRMMapInfo holding
 * a 1 or 2 flag, a reason code and a state text. getHZCodiceEvento turns the two HZ types into
 * event codes. Both are static switches with no shared state, so they can be called in any order.
 * Each throws a checked Exception for a type its switch does not list, and the two methods accept
 * disjoint sets of types.
 */
package mnp.objects;

public class CCRMMap
{
	/**
	 * Private and empty so the class serves only as a holder of static constants and methods and
	 * is never instantiated from outside.
	 */
	private CCRMMap()
	{
		
	}
	
	// definisco le stringhe degli stati di processo del recipient
	public static final String RECIPIENT_ACQUISITA = "ACQUISITA";
	public static final String RECIPIENT_INVIATA = "INVIATA ALTRO AOM";
	public static final String RECIPIENT_ACCODATA = "ACCODATA";
	/**
	 * Same text as RECIPIENT_ANNULLATAINPRESAINCARICO, so the state text alone cannot tell the two
	 * apart; getInfoNotifica pairs this one with code "12" and the other with "11".
	 */
	public static final String RECIPIENT_SCARTATAPRESAINCARICO = "ANNULLATA IN PRESA IN CARICO";
	public static final String RECIPIENT_ATTESASCIVOLOTACS = "ATTESA SCIVOLO TACS";
	public static final String RECIPIENT_PRESAINCARICO = "PRESA IN CARICO";
	public static final String RECIPIENT_ANNULLATAINPRESAINCARICO = "ANNULLATA IN PRESA IN CARICO";
	public static final String RECIPIENT_VALIDATA = "VALIDATA";
	public static final String RECIPIENT_RIFIUTATA = "RIFIUTATA";
	public static final String RECIPIENT_ATTESAEVASIONE = "ATTESA EVASIONE";
	public static final String RECIPIENT_ATTIVATOSURETETIM = "ATTIVATO SU RETE TIM";
	public static final String RECIPIENT_CONFIGURATOTERZEPARTI = "CONFIGURATO TERZE PARTI";
	public static final String RECIPIENT_CESSATOPRESSODONOR = "CESSATO PRESSO DONOR";
	public static final String RECIPIENT_EVASA = "EVASA";
	/**
	 * Identical text to DONOR_ANNULLATA, as are the two transfer states below to their donor
	 * counterparts, so state text by itself does not reveal which side a record belongs to.
	 */
	public static final String RECIPIENT_ANNULLATA = "ANNULLATA";
	public static final String RECIPIENT_INTRASFERIMENTO = "IN TRASFERIMENTO";
	public static final String RECIPIENT_TRASFERITO = "TRASFERITO";
	
	// definisco le stringhe degli stati di processo del donor
	public static final String DONOR_PRESAINCARICO = "IN VALIDAZIONE";
	/**
	 * Same text as ESITO_ACCETTATA; DONOR_VALIDATAKO below likewise matches both ESITO_RIFIUTATA
	 * and RECIPIENT_RIFIUTATA.
	 */
	public static final String DONOR_VALIDATAOK = "ACCETTATA";
	public static final String DONOR_VALIDATAKO = "RIFIUTATA";
	public static final String DONOR_ANNULLATA = "ANNULLATA";
	public static final String DONOR_ESPLETATA = "ESPLETATA";
	public static final String DONOR_SCARTATA = "SCARTATA";
	public static final String DONOR_INTRASFERIMENTO = "IN TRASFERIMENTO";
	public static final String DONOR_TRASFERITO = "TRASFERITO";
	
	/**
	 * Codici Causale processo del recipient.
	 */
	public static final String CODICE_RECIPIENT_ACQUISITA = "10";
	/**
	 * Codes are not unique per state: ACCODATA, INVIATA, PRESAINCARICO, VALIDATA and several
	 * others all hold "11", so a code cannot be mapped back to a single state without the state
	 * text or the notification type.
	 */
	public static final String CODICE_RECIPIENT_ACCODATA = "11";
	public static final String CODICE_RECIPIENT_INVIATA = "11";
	public static final String CODICE_RECIPIENT_PRESAINCARICO = "11";
	public static final String CODICE_RECIPIENT_RIFIUTATA = "12";
	public static final String CODICE_RECIPIENT_VALIDATA = "11";
	public static final String CODICE_RECIPIENT_ATTESAEVASIONE = "11";
	public static final String CODICE_RECIPIENT_EVASA = "12";
	public static final String CODICE_RECIPIENT_CONFIGURATO_RETE_TIM = "11";
	public static final String CODICE_RECIPIENT_CESSATO_PRESSO_DONOR = "11";
	public static final String CODICE_RECIPIENT_IN_TRASFERIMENTO = "13";
	public static final String CODICE_RECIPIENT_TRASFERITO = "13";
	/**
	 * In getInfoNotifica these two acquisition variants are paired with the plain
	 * RECIPIENT_ACQUISITA text, so only their codes, "20" and "30" instead of "10", set them apart
	 * from an ordinary acquisition.
	 */
	public static final String CODICE_RECIPIENT_ACQUISITADUALNUMBERING = "20";
	public static final String CODICE_RECIPIENT_ACQUISITASCIVOLOTACS = "30";
	public static final String CODICE_RECIPIENT_SCARTATAPRESAINCARICOT = "12";
	public static final String CODICE_RECIPIENT_ANNULLATA_PRESAINCARICO = "11";
	public static final String CODICE_RECIPIENT_CONFIGURATO_TERZE_PARTI = "11";
	public static final String CODICE_RECIPIENT_ATTESASCIVOLOTACS = "11";
	public static final String CODICE_RECIPIENT_ANNULLATA_FORZATA = "12";
	
	/**
	 * Codici causale processo del donor
	 */
	public static final String CODICE_DONOR_PRESAINCARICO = "01";
	/**
	 * As on the recipient side, codes repeat: "03" is shared by annullata, validata KO, espletata,
	 * forced annulment and scartata, and "04" by both transfer steps.
	 */
	public static final String CODICE_DONOR_VALIDATAOK = "02";
	public static final String CODICE_DONOR_ANNULLATA = "03";
	public static final String CODICE_DONOR_VALIDATAKO = "03";
	public static final String CODICE_DONOR_ESPLETATA = "03"; 
	public static final String CODICE_DONOR_IN_TRASFERIMENTO = "04";
	public static final String CODICE_DONOR_TRASFERITO = "04";
	public static final String CODICE_DONOR_ANNULLATA_FORZATA = "03";
	public static final String CODICE_DONOR_SCARTATA = "03";
	
	/**
	 * Causali di scarto
	 */
	
	public static final String CAUSALE_SCARTO_WAITING_LIST = "Scartata per Waiting List";
	public static final String CAUSALE_SCARTO_OVERFLOW = "Scartata per Overflow";
	public static final String CAUSALE_SCARTO_MANUT_PROG = "Scartata per manutenzione programmata";
	
	/**
	 * Tipi di notifica del recipient
	 */
	
	public static final int NOTIFICA_RECIPIENT_ACQUISITA = 1;
	/**
	 * These numbers are case labels in getInfoNotifica, where Java rejects duplicate labels at
	 * compile time, so a new type needs a number not used by any other type in that switch.
	 * Recipient numbers run from 1 to 18 with 11 absent, plus 30 and 31 for the transfer steps.
	 */
	public static final int NOTIFICA_RECIPIENT_ACCODATA = 2;
	public static final int NOTIFICA_RECIPIENT_INVIATA = 5;
	public static final int NOTIFICA_RECIPIENT_PRESAINCARICO = 7;
	public static final int NOTIFICA_RECIPIENT_RIFIUTATA = 8;
	public static final int NOTIFICA_RECIPIENT_VALIDATA = 9;
	public static final int NOTIFICA_RECIPIENT_ATTESAEVASIONE = 12;
	public static final int NOTIFICA_RECIPIENT_EVASA = 13;
	public static final int NOTIFICA_RECIPIENT_CONFIGURATO_RETE_TIM = 14;
	public static final int NOTIFICA_RECIPIENT_CESSATO_PRESSO_DONOR = 16;
	
	public static final int NOTIFICA_RECIPIENT_ACQUISITADUALNUMBERING = 3;
	public static final int NOTIFICA_RECIPIENT_ACQUISITASCIVOLOTACS = 4;
	public static final int NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICOT = 6;
	public static final int NOTIFICA_RECIPIENT_ANNULLATA_PRESAINCARICO = 10;
	public static final int NOTIFICA_RECIPIENT_CONFIGURATO_TERZE_PARTI = 15;
	public static final int NOTIFICA_RECIPIENT_ATTESASCIVOLOTACS = 17;
	public static final int NOTIFICA_RECIPIENT_ANNULLATA_FORZATA = 18;
	public static final int NOTIFICA_RECIPIENT_INTRASFERIMENTO = 30;
	public static final int NOTIFICA_RECIPIENT_TRASFERITO = 31;
	
	/**
	 * Tipi di notifica del donor
	 */
	public static final int NOTIFICA_DONOR_PRESAINCARICO = 19;
	/**
	 * Donor types take 19 to 25 and 28 to 29; 26 and 27 are HZ types that getInfoNotifica rejects
	 * through its default branch and only getHZCodiceEvento accepts.
	 */
	public static final int NOTIFICA_DONOR_VALIDATAOK = 20;
	public static final int NOTIFICA_DONOR_ANNULLATA = 21;
	public static final int NOTIFICA_DONOR_VALIDATAKO = 22;
	public static final int NOTIFICA_DONOR_ESPLETATA = 23;
	public static final int NOTIFICA_DONOR_ANNULLATA_FORZATA = 24;
	public static final int NOTIFICA_DONOR_SCARTATA = 25;
	public static final int NOTIFICA_HZ_REC_ESPLETATA_OK = 26;
	public static final int NOTIFICA_HZ_CESS_ESPLETATA_OK = 27;
	public static final int NOTIFICA_DONOR_INTRASFERIMENTO = 28;
	public static final int NOTIFICA_DONOR_TRASFERITO = 29;
	
	/**
	 * I codici Evento HZ
	 */
	public static final String CODICE_EVENTO_HZ_REC_ESPLETATA_OK = "01";
	public static final String CODICE_EVENTO_HZ_CESS_ESPLETATA_OK = "10";
	
	/**
	 * I tipi evento HZ
	 */
	public static final int EVENT_DONOR_RECIPIENTVIRT = 1;
	public static final int EVENT_RECIPIENT_DONOR_VIRT = 2;
	
	/**
	 * Esiti di validazione
	 */
	
	public static final String ESITO_ACCETTATA = "ACCETTATA";
	public static final String ESITO_RIFIUTATA = "RIFIUTATA";
	
	/**
	 * Tipi di notifica dei gestori virtuali
	 */
	
	public static final int NOTIFICA_DONOR_VIRTUALE_ESP_PIC = 100;
	public static final int NOTIFICA_DONOR_VIRTUALE_ESP_VALIDATA_KO = 101;
	public static final int NOTIFICA_DONOR_VIRTUALE_ESP_VALIDATA_OK = 102;
	public static final int NOTIFICA_DONOR_VIRTUALE_ESP_ESPLETATA = 103;
	public static final int NOTIFICA_DONOR_VIRTUALE_ESP_ANNULLATA = 121;
	public static final int NOTIFICA_DONOR_VIRTUALE_ESP_INTRASFERIMENTO = 119;
	public static final int NOTIFICA_DONOR_VIRTUALE_ESP_TRASFERITO = 120;
	
	public static final int NOTIFICA_REC_VIRTUALE_ESP_ACQUISITA = 104;
	public static final int NOTIFICA_REC_VIRTUALE_ESP_ACCODATA = 105;
	public static final int NOTIFICA_REC_VIRTUALE_ESP_INVIATA = 106;
	public static final int NOTIFICA_REC_VIRTUALE_ESP_PRESAINCARICO = 107;
	public static final int NOTIFICA_REC_VIRTUALE_ESP_RIFIUTATA = 108;
	public static final int NOTIFICA_REC_VIRTUALE_ESP_VALIDATA = 109;
	
	public static final int NOTIFICA_REC_VIRTUALE_ESP_EVASA = 113;
	
	public static final int NOTIFICA_REC_VIRTUALE_ESP_ANNULLATA_PRESAINCARICO = 114;
	public static final int NOTIFICA_REC_VIRTUALE_ESP_CESSATO_PRESSO_DONOR = 115;
	public static final int NOTIFICA_REC_VIRTUALE_ESP_CONFIGURATO_RETE_TIM = 116;
	
	public static final int NOTIFICA_REC_VIRTUALE_INTRASFERIMENTO = 117;
	public static final int NOTIFICA_REC_VIRTUALE_TRASFERITO = 118;
	
	/**
	 * Looks up the CCRMMapInfo for a notification type with a single switch; each case builds a
	 * new object from the constants above. The first constructor argument is 1 for direct donor
	 * and virtual recipient types and 2 for direct recipient and virtual donor types. Example:
	 * type 7 yields (2, "11", "PRESA IN CARICO"), while its virtual twin 107 yields (1, "11",
	 * "PRESA IN CARICO"). Any type not listed, including the HZ types 26 and 27, reaches the
	 * default branch and throws.
	 */
	public static CCRMMapInfo getInfoNotifica(int tipoNotifica) throws Exception
	{
		CCRMMapInfo i;
	
		switch (tipoNotifica)
		{
		 
		 /******************************************************************************/
		 /*********************** IN TRASFERIMENTO / TRASFERITO ************************/
		 /******************************************************************************/
		
		 case NOTIFICA_DONOR_INTRASFERIMENTO:
			i = new CCRMMapInfo(1, CODICE_DONOR_IN_TRASFERIMENTO, DONOR_INTRASFERIMENTO);
			break;
		 
		 case NOTIFICA_DONOR_TRASFERITO:
			i = new CCRMMapInfo(1, CODICE_DONOR_TRASFERITO, DONOR_TRASFERITO);
			break;
			
		 case NOTIFICA_RECIPIENT_INTRASFERIMENTO:
			i = new CCRMMapInfo(2, CODICE_RECIPIENT_IN_TRASFERIMENTO, RECIPIENT_INTRASFERIMENTO);
			break;
			
		 case NOTIFICA_RECIPIENT_TRASFERITO:
			 i = new CCRMMapInfo(2, CODICE_RECIPIENT_TRASFERITO, RECIPIENT_TRASFERITO);
			break;
			
		 // Virtual donor transfer types 120 and 119 reuse the donor code "04" and donor state
		 // texts, changing only the first argument to 2.
		 case NOTIFICA_DONOR_VIRTUALE_ESP_TRASFERITO:
			i = new CCRMMapInfo(2, CODICE_DONOR_TRASFERITO, DONOR_TRASFERITO);
			break;
			
		 case NOTIFICA_DONOR_VIRTUALE_ESP_INTRASFERIMENTO:
			i = new CCRMMapInfo(2, CODICE_DONOR_IN_TRASFERIMENTO, DONOR_INTRASFERIMENTO);
			break;

		 case NOTIFICA_REC_VIRTUALE_TRASFERITO:
			i = new CCRMMapInfo(1, CODICE_RECIPIENT_TRASFERITO, RECIPIENT_TRASFERITO);
			break;
		
		 case NOTIFICA_REC_VIRTUALE_INTRASFERIMENTO:
			i = new CCRMMapInfo(1, CODICE_RECIPIENT_IN_TRASFERIMENTO, RECIPIENT_INTRASFERIMENTO);
			break;
		
		 /******************************************************************************/
	     /*********************** SEQUENZA DI NOTIFICHE DONOR **************************/
		 /******************************************************************************/
			
		 case NOTIFICA_DONOR_PRESAINCARICO:
			i = new CCRMMapInfo(1, CODICE_DONOR_PRESAINCARICO, DONOR_PRESAINCARICO);
			break;
			
		 case NOTIFICA_DONOR_VALIDATAOK:
			i = new CCRMMapInfo(1, CODICE_DONOR_VALIDATAOK, DONOR_VALIDATAOK);
			break;				
			
		 case NOTIFICA_DONOR_ANNULLATA:
			i = new CCRMMapInfo(1, CODICE_DONOR_ANNULLATA, DONOR_ANNULLATA);
			break;

			
			case NOTIFICA_DONOR_VIRTUALE_ESP_PIC:
				i = new CCRMMapInfo(2, CODICE_DONOR_PRESAINCARICO, DONOR_PRESAINCARICO);
				break;
				
			case NOTIFICA_DONOR_VIRTUALE_ESP_VALIDATA_KO:
				i = new CCRMMapInfo(2, CODICE_DONOR_VALIDATAKO, DONOR_VALIDATAKO);
				break;				
				
			case NOTIFICA_DONOR_VIRTUALE_ESP_VALIDATA_OK:
				i = new CCRMMapInfo(2, CODICE_DONOR_VALIDATAOK, DONOR_VALIDATAOK);
				break;
				
			 case NOTIFICA_DONOR_VIRTUALE_ESP_ESPLETATA:
				i = new CCRMMapInfo(2, CODICE_DONOR_ESPLETATA, DONOR_ESPLETATA);
				break;
			 
			 case NOTIFICA_DONOR_VIRTUALE_ESP_ANNULLATA:
				// Uses the forced-annulment code constant, whose value "03" equals the plain
				// annulment code, so the result is (2, "03", "ANNULLATA").
				i = new CCRMMapInfo(2, CODICE_DONOR_ANNULLATA_FORZATA, DONOR_ANNULLATA);
				break;
				
		  // Types 24 and 21 produce identical values, (1, "03", "ANNULLATA"), because both code
		  // constants hold "03"; only the incoming type number differs.
		  case NOTIFICA_DONOR_ANNULLATA_FORZATA:
				i = new CCRMMapInfo(1, CODICE_DONOR_ANNULLATA_FORZATA, DONOR_ANNULLATA);
				break;
			
			 case NOTIFICA_DONOR_VALIDATAKO:
				 i = new CCRMMapInfo(1, CODICE_DONOR_VALIDATAKO, DONOR_VALIDATAKO);
				 break;
				 
			 case NOTIFICA_DONOR_ESPLETATA:
				 i = new CCRMMapInfo(1, CODICE_DONOR_ESPLETATA, DONOR_ESPLETATA);
				 break;
				 
			 case NOTIFICA_DONOR_SCARTATA:
				 i = new CCRMMapInfo(1, CODICE_DONOR_SCARTATA, DONOR_SCARTATA);
				 break;
			
				 
			 /******************************************************************************/
		     /*********************** SEQUENZA DI NOTIFICHE RECIPIENT **********************/
			 /******************************************************************************/
			 
			 case NOTIFICA_RECIPIENT_ACQUISITA:
				 
				 // Direct recipient types take 2 as first argument; most are followed by their
				 // virtual twin, which takes 1 and otherwise the same code and state.
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_ACQUISITA, RECIPIENT_ACQUISITA);
				 break;
				 
				 
				 case NOTIFICA_REC_VIRTUALE_ESP_ACQUISITA:
					 i = new CCRMMapInfo(1, CODICE_RECIPIENT_ACQUISITA, RECIPIENT_ACQUISITA);
					 break;
			 
			 case NOTIFICA_RECIPIENT_ACCODATA:
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_ACCODATA, RECIPIENT_ACCODATA);
				 break;

				 
				 case NOTIFICA_REC_VIRTUALE_ESP_ACCODATA:
					 i = new CCRMMapInfo(1, CODICE_RECIPIENT_ACCODATA, RECIPIENT_ACCODATA);
					 break;
			 
			 case NOTIFICA_RECIPIENT_INVIATA:
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_INVIATA, RECIPIENT_INVIATA);
				 break;
				 
				 case NOTIFICA_REC_VIRTUALE_ESP_INVIATA:
					 i = new CCRMMapInfo(1, CODICE_RECIPIENT_INVIATA, RECIPIENT_INVIATA);
					 break;
				 
			 case NOTIFICA_RECIPIENT_PRESAINCARICO:
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_PRESAINCARICO, RECIPIENT_PRESAINCARICO);
				 break;
				 
				 case NOTIFICA_REC_VIRTUALE_ESP_PRESAINCARICO:
					 i = new CCRMMapInfo(1, CODICE_RECIPIENT_PRESAINCARICO, RECIPIENT_PRESAINCARICO);
					 break;
			 
			 case NOTIFICA_RECIPIENT_VALIDATA:
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_VALIDATA, RECIPIENT_VALIDATA);
				 break;
				 
				 case NOTIFICA_REC_VIRTUALE_ESP_VALIDATA:
					 i = new CCRMMapInfo(1, CODICE_RECIPIENT_VALIDATA, RECIPIENT_VALIDATA);
					 break;
			 
			 case NOTIFICA_RECIPIENT_RIFIUTATA:
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_RIFIUTATA, RECIPIENT_RIFIUTATA);
				 break;
				 
				 case NOTIFICA_REC_VIRTUALE_ESP_RIFIUTATA:
					 i = new CCRMMapInfo(1, CODICE_RECIPIENT_RIFIUTATA, RECIPIENT_RIFIUTATA);
					 break;
				 
			 case NOTIFICA_RECIPIENT_ANNULLATA_PRESAINCARICO:
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_ANNULLATA_PRESAINCARICO, RECIPIENT_ANNULLATAINPRESAINCARICO);
				 break;
			 	
				case NOTIFICA_REC_VIRTUALE_ESP_ANNULLATA_PRESAINCARICO:
					 i = new CCRMMapInfo(1, CODICE_RECIPIENT_ANNULLATA_PRESAINCARICO, RECIPIENT_ANNULLATAINPRESAINCARICO);
					 break;
				 
			 // Attesa evasione has no virtual type among the constants, so only the direct form is
			 // mapped here.
			 case NOTIFICA_RECIPIENT_ATTESAEVASIONE:
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_ATTESAEVASIONE, RECIPIENT_ATTESAEVASIONE);
				 break;
			 
			 case NOTIFICA_RECIPIENT_EVASA:
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_EVASA, RECIPIENT_EVASA);
				 break;
				 
				case NOTIFICA_REC_VIRTUALE_ESP_EVASA:
					 i = new CCRMMapInfo(1, CODICE_RECIPIENT_EVASA, RECIPIENT_EVASA);
					 break;			 
			 
			 case NOTIFICA_RECIPIENT_ACQUISITADUALNUMBERING:
				 // Dual numbering and scivolo acquisitions (types 3 and 4) report the ordinary
				 // ACQUISITA state, for example (2, "20", "ACQUISITA") for type 3.
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_ACQUISITADUALNUMBERING, RECIPIENT_ACQUISITA);
				 break;
			
			 case NOTIFICA_RECIPIENT_ACQUISITASCIVOLOTACS:
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_ACQUISITASCIVOLOTACS, RECIPIENT_ACQUISITA);
				 break;
				 
			 case NOTIFICA_RECIPIENT_CESSATO_PRESSO_DONOR:
				i = new CCRMMapInfo(2, CODICE_RECIPIENT_CESSATO_PRESSO_DONOR, RECIPIENT_CESSATOPRESSODONOR);
				 break;
				 
				case NOTIFICA_REC_VIRTUALE_ESP_CESSATO_PRESSO_DONOR:
					 i = new CCRMMapInfo(1, CODICE_RECIPIENT_CESSATO_PRESSO_DONOR, RECIPIENT_CESSATOPRESSODONOR);
					 break;		
				 
			 case NOTIFICA_RECIPIENT_CONFIGURATO_RETE_TIM:
				i = new CCRMMapInfo(2, CODICE_RECIPIENT_CONFIGURATO_RETE_TIM, RECIPIENT_ATTIVATOSURETETIM);
				 break;
				 
				 case NOTIFICA_REC_VIRTUALE_ESP_CONFIGURATO_RETE_TIM:
					 i = new CCRMMapInfo(1, CODICE_RECIPIENT_CONFIGURATO_RETE_TIM, RECIPIENT_ATTIVATOSURETETIM);
					 break;			 

					 
			 case NOTIFICA_RECIPIENT_CONFIGURATO_TERZE_PARTI:
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_CONFIGURATO_TERZE_PARTI, RECIPIENT_CONFIGURATOTERZEPARTI);
				 break;
				 
			 case NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICOT:
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_SCARTATAPRESAINCARICOT, RECIPIENT_SCARTATAPRESAINCARICO);
				 break;
				 
			 case NOTIFICA_RECIPIENT_ATTESASCIVOLOTACS:
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_ATTESASCIVOLOTACS, RECIPIENT_ATTESASCIVOLOTACS);
				 break;
				 
			 case NOTIFICA_RECIPIENT_ANNULLATA_FORZATA:
				 // Forced recipient annulment maps to the plain ANNULLATA state with code "12",
				 // the same code used for rifiutata and evasa.
				 i = new CCRMMapInfo(2, CODICE_RECIPIENT_ANNULLATA_FORZATA, RECIPIENT_ANNULLATA);
				 break;				 
			 
			 // Default: tipo di notifica sconosciuto
			 default:
				// Unknown types fail with a checked Exception rather than yielding null, so
				// callers must handle it and never receive a partial CCRMMapInfo.
				throw new Exception("Codice univoco di notifica sconosciuto");
		}
		
		
		// i is assigned on every path that reaches this return, since the only branch that skips
		// assignment throws.
		return i;
	}
	
	/**
	 * Maps the two HZ notification types to event codes: 26 gives "01" and 27 gives "10". Every
	 * other type, including all those getInfoNotifica accepts, throws.
	 */
	public static String getHZCodiceEvento(int tipoNotifica) throws Exception
	{
		// The null start is never returned, because both cases assign a value and the default
		// throws.
		String codiceEvento = null;
		switch (tipoNotifica)
		{
			case NOTIFICA_HZ_REC_ESPLETATA_OK:
				codiceEvento = CODICE_EVENTO_HZ_REC_ESPLETATA_OK;
			break;
			
			case NOTIFICA_HZ_CESS_ESPLETATA_OK:
				codiceEvento = CODICE_EVENTO_HZ_CESS_ESPLETATA_OK;
			break;
			
			default: throw new Exception("Tipo Notifica Sconosciuto");
		}
		
		return codiceEvento;
	}
}
