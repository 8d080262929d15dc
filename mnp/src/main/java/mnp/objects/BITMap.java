/*
 * Holds the string and integer codes used to report the state of portability requests, and maps
 * numeric notification or event codes to those strings. getInfoNotifica turns a recipient, PPBU or
 * credit-transfer code into a new BITMapInfo that pairs a state text with a two-digit type code,
 * and throws a checked Exception for codes it has no case for. getStatoDaNotificareDonorFromEvent
 * turns a donor event code into a donor state text, and throws UnsupportedOperationException
 * otherwise. The RECIPIENT_ texts built from StatoRichiestaRec.getStatoDescr are fixed when the
 * class is first initialized, so they take whatever that method returns for each state number.
 */
package mnp.objects;

public class BITMap {


     	// ***   STATI DI BI TIME   ***
	// donor PI route order 
	public static final String STATO_DONOR_PRESAINCARICO = "IN VALIDAZIONE";
	/**
	 * These donor texts, with the one above, are what getStatoDaNotificareDonorFromEvent returns;
	 * the SCARTATA IN PRESA IN CARICO text below is never returned by it.
	 */
	public static final String STATO_DONOR_SECONDA_VALIDAZIONE = "SECONDA VALIDAZIONE";
    public static final String STATO_DONOR_ANNULLATA = "ANNULLATA";
	public static final String STATO_DONOR_ACCETTATA = "ACCETTATA";
	public static final String STATO_DONOR_RIFIUTATA = "RIFIUTATA";
	public static final String STATO_DONOR_SCARTATA_PRESAINCARICO = "SCARTATA IN PRESA IN CARICO";
	
	public static final int ATTIVAZIONE = 1;
	public static final int UPDATEDCO = 2;
	public static final int NOTIFICASCARTO = 3;
	public static final int NOTIFICASTATO = 4;
	
	/**
	 * These two-digit strings go in the second slot of BITMapInfo. Codes 07 to 10 are dispatch
	 * types for state-change and credit-transfer notices, while 01 and 02 are donor
	 * credit-transfer event codes that getInfoNotifica puts in that same slot. The strings "01"
	 * and "02" recur below as record dispatch types, so the constant group, not the value, gives a
	 * code its meaning.
	 */
	public static final String CODICE_EVENTO_DONOR_TC_IN_TRASFERIMENTO = "01";
	public static final String CODICE_EVENTO_DONOR_TC_TRASFERITO = "02";
	public static final String TIPO_SPEDIZIONE_VARIAZIONE_STATO = "07";
	public static final String TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO = "08";
	public static final String TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU = "09";
	public static final String TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO_PPBU = "10"; 
	
	// *** TIPO SPEDIZIONE RECORD *** //
	
	public static final String TIPO_SPEDIZIONE_ATTIVAZIONE_FULL_DUAL_NUMBERING = "01";
	public static final String TIPO_SPEDIZIONE_UPDATE_DCO = "02";
	public static final String TIPO_SPEDIZIONE_ATTIVAZIONE_SCIVOLO_TACS = "03";

	
	
	
	// ***   STATI DI ESTERNI AL BIT   ***  
	// recipient (codici di stato della richiesta in StatoRichiestaRec)
	public static final String RECIPIENT_ACQUISITA = StatoRichiestaRec.getStatoDescr(2);	
	/**
	 * The argument to getStatoDescr is a request state number and differs from the matching
	 * NOTIFICA_RECIPIENT_ code. For example, acquisita is state 2 but notification 1, and scartata
	 * is state 1 but notification 2.
	 */
	public static final String RECIPIENT_SCARTATA = StatoRichiestaRec.getStatoDescr(1);
	public static final String RECIPIENT_ACCODATA = StatoRichiestaRec.getStatoDescr(3);
	public static final String RECIPIENT_INVIATA = StatoRichiestaRec.getStatoDescr(4);
	public static final String RECIPIENT_PRESAINCARICO = StatoRichiestaRec.getStatoDescr(6);
	public static final String RECIPIENT_ANNULLATA = StatoRichiestaRec.getStatoDescr(9);
	public static final String RECIPIENT_RIFIUTATA = StatoRichiestaRec.getStatoDescr(7);
	public static final String RECIPIENT_VALIDATA = StatoRichiestaRec.getStatoDescr(8);
	public static final String RECIPIENT_ACCETTATA = StatoRichiestaRec.getStatoDescr(10);
	public static final String RECIPIENT_ATTESAEVASIONE = StatoRichiestaRec.getStatoDescr(11);
	public static final String RECIPIENT_EVASA = StatoRichiestaRec.getStatoDescr(12);
	public static final String RECIPIENT_SCARTATAPRESAINCARICO = StatoRichiestaRec.getStatoDescr(5);
	public static final String RECIPIENT_SOSPESAPRJHOC = StatoRichiestaRec.getStatoDescr(15);
	public static final String RECIPIENT_ATTESASCIVOLOTACS = StatoRichiestaRec.getStatoDescr(13);
	/**
	 * This reads the same state number 9 as RECIPIENT_ANNULLATA, so forced and normal cancellation
	 * give the same state text. They differ only in their notification code, 25 versus 6.
	 */
	public static final String RECIPIENT_ANNULLATA_FORZATA = StatoRichiestaRec.getStatoDescr(9);
	
	
	//recipiuent tc
	public static final String RECIPIENT_CREDITO_TRASFERITO = "TRASFERITO";	
	public static final String RECIPIENT_CREDITO_IN_TRASFERIMENTO = "INTRASFERIMENTO";

	
	/**
	 * These are the notification codes handled by getInfoNotifica. Codes 1 to 13 run in order, 25
	 * is forced cancellation, and 22 to 24 are declared further down.
	 */
	public static final int NOTIFICA_RECIPIENT_ACQUISITA = 1;
	public static final int NOTIFICA_RECIPIENT_SCARTATA = 2;
	public static final int NOTIFICA_RECIPIENT_ACCODATA = 3;
	public static final int NOTIFICA_RECIPIENT_INVIATA = 4;
	public static final int NOTIFICA_RECIPIENT_PRESAINCARICO = 5;
	public static final int NOTIFICA_RECIPIENT_ANNULLATA = 6;
	public static final int NOTIFICA_RECIPIENT_RIFIUTATA = 7;
	public static final int NOTIFICA_RECIPIENT_VALIDATA = 8;
	public static final int NOTIFICA_RECIPIENT_ACCETTATA = 9;
	public static final int NOTIFICA_RECIPIENT_ATTESAEVASIONE = 10;
	public static final int NOTIFICA_RECIPIENT_EVASA = 11;
	public static final int NOTIFICA_RECIPIENT_TC_CREDITO_TRASFERITO = 12;
	public static final int NOTIFICA_RECIPIENT_TC_CREDITO_IN_TRASFERIMENTO = 13;
	public static final int NOTIFICA_RECIPIENT_ANNULLATA_FORZATA = 25;

	
	
	
	/**
	 * Several event codes share values with notification codes: 22, 23 and 24 are also recipient
	 * notifications, and 25 is forced cancellation. So getInfoNotifica given
	 * EVENT_OUT_DONOR_PRESAINCARICO (22) returns the scartata-presa-in-carico recipient info, and
	 * given 26 or 27 it throws. The donor events 22 to 27 are translated by
	 * getStatoDaNotificareDonorFromEvent instead.
	 */
	public static final int EVENT_OUT_TC_DONOR_IN_TRASFERIMENTO = 14;
	public static final int EVENT_OUT_TC_DONOR_TRASFERITO = 15;
	public static final int EVENT_OUT_TC_PPBU_IN_TRASFERIMENTO = 16;
	public static final int EVENT_OUT_TC_PPBU_TRASFERITO = 17;
	public static final int EVENT_OUT_PPBU_VALIDATA = 18;
	public static final int EVENT_OUT_PPBU_ANNULLATA = 19;
	public static final int EVENT_OUT_PPBU_RIFIUTATA = 20;
	public static final int EVENT_OUT_PPBU_EVASA = 21;
	public static final int EVENT_OUT_DONOR_PRESAINCARICO = 22;
	public static final int EVENT_OUT_DONOR_VALIDATAKO = 23; 
    public static final int EVENT_OUT_DONOR_VALIDATAOK = 24 ;
	public static final int EVENT_OUT_DONOR_SOSPESA_PRJ_HOC = 25 ;
	public static final int EVENT_OUT_DONOR_VALIDATAOK_PRJ_HOC = 26 ;
	public static final int EVENT_OUT_DONOR_ANNULLATA = 27 ;
	
	
	// *** notifiche su ppbu ***
	public static final String PPBU_ANNULLATA = "ANNULLATA";
	public static final String PPBU_RIFIUTATA = "RIFIUTATA";
	public static final String PPBU_VALIDATA = "VALIDATA";
	public static final String PPBU_EVASA = "EVASA";	
	public static final String PPBU_CREDITO_TRASFERITO = "TRASFERITO";
	public static final String PPBU_CREDITO_IN_TRASFERIMENTO = "INTRASFERIMENTO";

	//nuovi tipi notifica con nuovi stati per recipient
	public static final int NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO = 22;
	/**
	 * These values can sit in the same switch of getInfoNotifica only because the EVENT_OUT_DONOR_
	 * constants with the same numbers are not case labels there.
	 */
	public static final int NOTIFICA_RECIPIENT_ATTESAEVASIONESCIVOLOTACS = 23;
	public static final int NOTIFICA_RECIPIENT_SOSPESAPRJHOC = 24;
	
	
	
	/**** ESITI UTENZE ****/ 
	public static final String ESITO_ACCETTATA = "ACCETTATA";
	public static final String ESITO_RIFIUTATA = "RIFIUTATA";
	public static final String ESITO_SOSPESA_HOC = "SOSPESA PER PROGETTI AD HOC";
	
	
	public static final String TIPO_UTENZA_PCN = "D";
	public static final String COD_PROFILO_TARIFFARIO_PCN = "U";
	public static final String DESC_PROFILO_TARIFFARIO_PCN = "RICARICABILE BUSINESS";

	
	
	/**
	 * Each call builds a new BITMapInfo from a state text and a type code. Recipient notifications
	 * use 07, PPBU state events 09, recipient credit transfers 08 and PPBU credit transfers 10.
	 * For example, NOTIFICA_RECIPIENT_TC_CREDITO_TRASFERITO (12) gives TRASFERITO with 08. A code
	 * with no case falls out of the switch to the checked Exception.
	 */
	public static BITMapInfo getInfoNotifica(int tipoNotifica)throws Exception{
		
			switch (tipoNotifica)
			{
			       case NOTIFICA_RECIPIENT_ACQUISITA:
			    	   // rec acquisita
				    return new BITMapInfo(RECIPIENT_ACQUISITA,TIPO_SPEDIZIONE_VARIAZIONE_STATO);		
				
			       case NOTIFICA_RECIPIENT_SCARTATA:
			    	   // rec scartata
					 return(new BITMapInfo(RECIPIENT_SCARTATA,TIPO_SPEDIZIONE_VARIAZIONE_STATO));
				
			       case NOTIFICA_RECIPIENT_ACCODATA:
			    	   // rec accodata
					 return(new  BITMapInfo(RECIPIENT_ACCODATA, TIPO_SPEDIZIONE_VARIAZIONE_STATO));
				
			       case NOTIFICA_RECIPIENT_INVIATA:
					  // rec inviata
					 return (new  BITMapInfo(RECIPIENT_INVIATA, TIPO_SPEDIZIONE_VARIAZIONE_STATO));
				
			       case NOTIFICA_RECIPIENT_PRESAINCARICO:
					   // rec presaincarico
					 return (new BITMapInfo(RECIPIENT_PRESAINCARICO, TIPO_SPEDIZIONE_VARIAZIONE_STATO));
			
			      case NOTIFICA_RECIPIENT_ANNULLATA:
				  // rec annullata
				     return ( new BITMapInfo(RECIPIENT_ANNULLATA, TIPO_SPEDIZIONE_VARIAZIONE_STATO));
		
				case NOTIFICA_RECIPIENT_RIFIUTATA:
				    // rec rifiutata
				   return (new BITMapInfo(RECIPIENT_RIFIUTATA, TIPO_SPEDIZIONE_VARIAZIONE_STATO));
				
				case NOTIFICA_RECIPIENT_VALIDATA:
				    // rec validata
				   return (new BITMapInfo(RECIPIENT_VALIDATA, TIPO_SPEDIZIONE_VARIAZIONE_STATO));
				
				case NOTIFICA_RECIPIENT_ACCETTATA:
					// rec accettata
					return (new BITMapInfo(RECIPIENT_ACCETTATA, TIPO_SPEDIZIONE_VARIAZIONE_STATO));
				
				case NOTIFICA_RECIPIENT_ATTESAEVASIONE:
					// rec in attesa evasione
					return (new BITMapInfo(RECIPIENT_ATTESAEVASIONE, TIPO_SPEDIZIONE_VARIAZIONE_STATO));
				
				case NOTIFICA_RECIPIENT_EVASA:
					// rec evasa
					return (new BITMapInfo(RECIPIENT_EVASA, TIPO_SPEDIZIONE_VARIAZIONE_STATO));
				
				case NOTIFICA_RECIPIENT_TC_CREDITO_TRASFERITO:
					// tc trasferito 
					return (new BITMapInfo(RECIPIENT_CREDITO_TRASFERITO, TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO));
	
				case NOTIFICA_RECIPIENT_TC_CREDITO_IN_TRASFERIMENTO:
					// tc intrasferimento
					return (new BITMapInfo(RECIPIENT_CREDITO_IN_TRASFERIMENTO, TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO));
				case NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO:
					return (new BITMapInfo(RECIPIENT_SCARTATAPRESAINCARICO, TIPO_SPEDIZIONE_VARIAZIONE_STATO));
				case NOTIFICA_RECIPIENT_ATTESAEVASIONESCIVOLOTACS:
					return (new BITMapInfo(RECIPIENT_ATTESASCIVOLOTACS, TIPO_SPEDIZIONE_VARIAZIONE_STATO));
				case  NOTIFICA_RECIPIENT_SOSPESAPRJHOC:
					return (new BITMapInfo(RECIPIENT_SOSPESAPRJHOC, TIPO_SPEDIZIONE_VARIAZIONE_STATO));
				case NOTIFICA_RECIPIENT_ANNULLATA_FORZATA:
					return( new BITMapInfo(RECIPIENT_ANNULLATA_FORZATA,TIPO_SPEDIZIONE_VARIAZIONE_STATO));
				case EVENT_OUT_PPBU_RIFIUTATA:
					return( new BITMapInfo( PPBU_RIFIUTATA,TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU));			
				case EVENT_OUT_PPBU_ANNULLATA:				
					return( new BITMapInfo(PPBU_ANNULLATA,TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU));
				case EVENT_OUT_PPBU_VALIDATA:
					return( new BITMapInfo( PPBU_VALIDATA,TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU));
				case EVENT_OUT_PPBU_EVASA:
					return( new BITMapInfo(PPBU_EVASA,TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU));
			
					
				// eventi per notifiche online su tc verso payper	
				case EVENT_OUT_TC_DONOR_TRASFERITO:
					// Donor credit-transfer events carry no state text. The state slot is null,
					// and the second slot holds event code 02 or 01 instead of a dispatch type, so
					// a caller reading the state here gets null.
					return(new BITMapInfo(null,CODICE_EVENTO_DONOR_TC_TRASFERITO));
				case EVENT_OUT_TC_DONOR_IN_TRASFERIMENTO:
					return(new BITMapInfo(null,CODICE_EVENTO_DONOR_TC_IN_TRASFERIMENTO));
					
					
				case EVENT_OUT_TC_PPBU_TRASFERITO:
					return(new BITMapInfo(PPBU_CREDITO_TRASFERITO, TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO_PPBU));	
				case EVENT_OUT_TC_PPBU_IN_TRASFERIMENTO:
					return(new BITMapInfo(PPBU_CREDITO_IN_TRASFERIMENTO, TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO_PPBU));						
				}
	
			// Only reached when no case matched, for example for 0, 26 or 27.
			throw new Exception("Codice univoco di notifica sconosciuto");
	
	}
	
	/**
	 * This reads only the donor event codes, which are separate from the recipient notification
	 * codes. Both VALIDATAOK (24) and SOSPESA_PRJ_HOC (25) give ACCETTATA, while the ad hoc second
	 * validation (26) gives SECONDA VALIDAZIONE instead.
	 */
	public static String getStatoDaNotificareDonorFromEvent(int event){
		
		switch (event) {
				
		case BITMap.EVENT_OUT_DONOR_VALIDATAOK_PRJ_HOC://activation hoc
			return STATO_DONOR_SECONDA_VALIDAZIONE;	
		case BITMap.EVENT_OUT_DONOR_PRESAINCARICO://presainc
			return STATO_DONOR_PRESAINCARICO;
		case BITMap.EVENT_OUT_DONOR_VALIDATAKO:
			return STATO_DONOR_RIFIUTATA;
		case BITMap.EVENT_OUT_DONOR_VALIDATAOK://activation o release
		case BITMap.EVENT_OUT_DONOR_SOSPESA_PRJ_HOC:
			return STATO_DONOR_ACCETTATA;		
		case BITMap.EVENT_OUT_DONOR_ANNULLATA://annulamento
			return STATO_DONOR_ANNULLATA;
		// The default case only leaves the switch, so any unmatched code reaches the throw below.
		default:
			break;
		
		}
		  // Any other code ends here with an unchecked exception and never a null result. This
		  // includes recipient notification codes such as 1 and PPBU events such as 18.
		  throw new UnsupportedOperationException();		
	}
	
}
