/*
 * Translates an internal notification code into the three values needed to report a request's
 * state: the state text, the shipment type and the event code. The integer constants act as switch
 * keys for getInfoNotifica, which builds a fresh DBSSMapInfo for each call. The string constants
 * are the values placed into that object. Many state texts are not literals but are read from
 * StatoRichiestaRec and StatoRichiesta when the class is initialized.
 */
package mnp.objects;

public class DBSSMap
{
	public static final int ATTIVAZIONE = 1;
	public static final int NOTIFICASCARTO=3;
	public static final int NOTIFICASTATO=4;
	/**
	 * Two-digit shipment types chosen by getInfoNotifica: "07" for recipient state changes, "09"
	 * for PPBU state changes, "10" for PPBU credit transfer, "02" for donor state changes and "08"
	 * for the credit-transfer cases.
	 */
	public static final String TIPO_SPEDIZIONE_VARIAZIONE_STATO="07";
	public static final String TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO="08";
	public static final String TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU="09";
	public static final String TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO_PPBU="10";
	public static final String TIPO_SPEDIZIONE_VARIAZIONE_STATO_DONOR="02";
	public static final String TIPO_SPEDIZIONE_ATTIVAZIONE="01";
	
	/**
	 * Resolved once during class initialization from StatoRichiestaRec state numbers, which do not
	 * match the NOTIFICA_ numbers (RECIPIENT_SCARTATA reads state 1 while
	 * NOTIFICA_RECIPIENT_SCARTATA is 2). The pairing between them is made only in the switch
	 * below.
	 */
	public static final String RECIPIENT_ACQUISITA = StatoRichiestaRec.getStatoDescr(2);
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

	
	/**
	 * A fixed literal, unlike the other donor texts, which are read from StatoRichiesta state
	 * numbers at class load.
	 */
	public static final String DONOR_PRESAINCARICO = "IN VALIDAZIONE";
	public static final String DONOR_VALIDATAOK = StatoRichiesta.getStatoDescr(9);
	public static final String DONOR_ANNULLATA = StatoRichiesta.getStatoDescr(12);
	public static final String DONOR_VALIDATAKO = StatoRichiesta.getStatoDescr(10);
	public static final String DONOR_ESPLETATA = StatoRichiesta.getStatoDescr(16);
	/**
	 * Reads the same state number, 12, as DONOR_ANNULLATA, so the forced and ordinary
	 * cancellations report identical text and differ only by which case selected them.
	 */
	public static final String DONOR_ANNULLATA_FORZATA=StatoRichiesta.getStatoDescr(12);
	public static final String DONOR_SCARTATA = StatoRichiesta.getStatoDescr(4);

	/**
	 * Donor and recipient transfer labels are the same strings, so the credit-transfer cases are
	 * distinguished by event code ("04" versus "13"), not by state text.
	 */
	public static final String DONOR_INTRASFERIMENTO="IN TRASFERIMENTO";
	public static final String DONOR_TRASFERITO="TRASFERITO";
	public static final String RECIPIENT_INTRASFERIMENTO="IN TRASFERIMENTO";
	public static final String RECIPIENT_TRASFERITO="TRASFERITO";
	public static final String DONOR_VIRTUALE="DV";
	/**
	 * Reads state 9, the same as RECIPIENT_ANNULLATA, so both notifications carry the same state
	 * text.
	 */
	public static final String RECIPIENT_ANNULLATA_FORZATA=StatoRichiestaRec.getStatoDescr(9);
	
	/**
	 * Switch keys for recipient notifications. Every key handled by getInfoNotifica must stay
	 * distinct across all groups, because a repeated case value in the switch does not compile.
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
	/**
	 * Falls outside the 1 to 11 run, as does NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO at 22, so
	 * new recipient codes cannot simply take the next number.
	 */
	public static final int NOTIFICA_RECIPIENT_ANNULLATA_FORZATA=25;

	public static final int NOTIFICA_RECIPIENT_CONFIGURATO_RETE_TIM = 14;
	public static final int NOTIFICA_RECIPIENT_CESSATO_PRESSO_DONOR = 15;
	public static final int NOTIFICA_RECIPIENT_CONFIGURATO_TERZE_PARTI = 13;

	/**
	 * PPBU keys 16 to 21. The two transfer keys use shipment type "10", and the other four use
	 * "09".
	 */
	public static final int EVENT_OUT_TC_PPBU_IN_TRASFERIMENTO = 16;
	public static final int EVENT_OUT_TC_PPBU_TRASFERITO = 17;
	public static final int EVENT_OUT_PPBU_VALIDATA = 18;
	public static final int EVENT_OUT_PPBU_ANNULLATA = 19;
	public static final int EVENT_OUT_PPBU_RIFIUTATA = 20;
	public static final int EVENT_OUT_PPBU_EVASA = 21;
	
	/**
	 * getInfoNotifica has no case for 39, so passing this value ends in the unknown-code
	 * exception.
	 */
	public static final int EVENT_DBSS_TC_IN=39;
	


	/**
	 * Donor keys 30 to 36, followed by the credit-transfer keys 37, 38, 40 and 41, which skip 39
	 * because EVENT_DBSS_TC_IN already holds it.
	 */
	public static final int NOTIFICA_DONOR_PRESAINCARICO = 30;
	public static final int NOTIFICA_DONOR_VALIDATAOK = 31;
	public static final int NOTIFICA_DONOR_ANNULLATA = 32;
	public static final int NOTIFICA_DONOR_VALIDATAKO = 33;
	public static final int NOTIFICA_DONOR_ESPLETATA = 34;
	public static final int NOTIFICA_DONOR_ANNULLATA_FORZATA=35;
	public static final int NOTIFICA_DONOR_SCARTATA = 36;

	public static final int NOTIFICA_TFC_DONOR_RV_INTRASFERIMENTO = 37;
	public static final int NOTIFICA_TFC_DONOR_RV_TRASFERITO = 38;
	public static final int NOTIFICA_TFC_RECIPIENT_DV_INTRASFERIMENTO = 40;
	public static final int NOTIFICA_TFC_RECIPIENT_DV_TRASFERITO = 41;
	
	
	
	/**
	 * PPBU state texts are literals. PPBU_CREDITO_IN_TRASFERIMENTO is written without the space
	 * used in the donor and recipient transfer labels.
	 */
	public static final String PPBU_ANNULLATA = "ANNULLATA";
	public static final String PPBU_RIFIUTATA = "RIFIUTATA";
	public static final String PPBU_VALIDATA = "VALIDATA";
	public static final String PPBU_EVASA = "EVASA";
	public static final String PPBU_CREDITO_TRASFERITO = "TRASFERITO";
	public static final String PPBU_CREDITO_IN_TRASFERIMENTO = "INTRASFERIMENTO";

	public static final String RECIPIENT_ATTIVATOSURETETIM = "ATTIVATO SU RETE TIM";
	public static final String RECIPIENT_CONFIGURATOTERZEPARTI = "CONFIGURATO TERZE PARTI";
	public static final String RECIPIENT_CESSATOPRESSODONOR = "CESSATO PRESSO DONOR";

	public static final int NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO=22;
	/**
	 * "10" is used only for the acquired state. "11" and "12" are shared by many states, so an
	 * event code alone does not identify the state; the pair with the state text does.
	 */
	public static final String CODICE_EVENTO_ACQUISITA = "10";
	public static final String CODICE_EVENTO_SCARTATA = "11";
	public static final String CODICE_EVENTO_ACCODATA = "11";
	public static final String CODICE_EVENTO_INVIATA = "11";
	public static final String CODICE_EVENTO_PRESAINCARICO = "11";
	public static final String CODICE_EVENTO_ANNULLATA = "12";
	public static final String CODICE_EVENTO_RIFIUTATA = "12";
	public static final String CODICE_EVENTO_VALIDATA = "11";
	public static final String CODICE_EVENTO_ACCETTATA = "11";
	public static final String CODICE_EVENTO_ATTESAEVASIONE = "11";
	public static final String CODICE_EVENTO_EVASA = "12";
	public static final String CODICE_EVENTO_ANNULLATAFORZATA= "12";

	public static final String CODICE_EVENTO_CONFIG_RETE_TIM="11";
	public static final String CODICE_EVENTO_CESSATO_DONOR = "11";
	public static final String CODICE_EVENTO_CONFIG_TP = "11";
	public static final String CODICE_EVENTO_SCARTATAPRESAINCARICO="12";
	public static final String CODICE_EVENTO_VALIDATA_PPBU = "11";
	public static final String CODICE_EVENTO_ANNULLATA_PPBU = "11";
	public static final String CODICE_EVENTO_RIFIUTATA_PPBU = "12";
	public static final String CODICE_EVENTO_EVASA_PPBU = "12";
	public static final String CODICE_EVENTO_TC_INTRASFERIMENTO_PPBU = "11";
	public static final String CODICE_EVENTO_TC_TRASFERITO_PPBU = "12";

	/**
	 * Donor event codes: "01" only for taken-in-charge, "02" only for validated OK, and "03" for
	 * every other donor outcome in the switch (cancelled, validated KO, completed, forced
	 * cancellation, discarded).
	 */
	public static final String CODICE_EVENTO_DONOR_IN_VALIDAZIONE= "01";
	public static final String CODICE_EVENTO_DONOR_ACCETTATA = "02";
	public static final String CODICE_EVENTO_DONOR_FINALE = "03";
	
	public static final String CODICE_EVENTO_TFC_DONOR = "04";	
	public static final String CODICE_EVENTO_TFC_RECIPIENT = "13";
	
	
	
	/**
	 * Request-type labels that getInfoNotifica does not read.
	 */
	public static final String TIPO_RICHIESTA_DONOR = "Donor";
	public static final String TIPO_RICHIESTA_RECIPIENT_FULL = "Recipient Full";
	public static final String TIPO_RICHIESTA_RECIPIENT = "Recipient";
	
	public static final String TIPO_RICHIESTA_TFC_DONOR = "TFC Donor";
	public static final String TIPO_RICHIESTA_TFC_RECIPIENT = "PortinCreditOrderMgmt";
	
	
	/**
	 * A new DBSSMapInfo is built on each call, so a caller can change the result without affecting
	 * later calls. For example, 31 yields the text from StatoRichiesta.getStatoDescr(9) with
	 * shipment type "02" and event code "02". A code without a case throws a checked Exception.
	 */
	public static DBSSMapInfo getInfoNotifica(int tipoNotifica) throws Exception
	{
		
		switch(tipoNotifica)
		{
		// All recipient state notifications share shipment type "07" and differ in state text and
		// event code.
		case NOTIFICA_RECIPIENT_ACQUISITA:
			return new DBSSMapInfo(RECIPIENT_ACQUISITA,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_ACQUISITA);
		case NOTIFICA_RECIPIENT_SCARTATA:
			return new DBSSMapInfo(RECIPIENT_SCARTATA,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_SCARTATA);
		case NOTIFICA_RECIPIENT_ACCODATA:
			return new DBSSMapInfo(RECIPIENT_ACCODATA,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_ACCODATA);
		case NOTIFICA_RECIPIENT_INVIATA:
			return new DBSSMapInfo(RECIPIENT_INVIATA,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_INVIATA);
		case NOTIFICA_RECIPIENT_PRESAINCARICO:
			return new DBSSMapInfo(RECIPIENT_PRESAINCARICO,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_PRESAINCARICO);
		case NOTIFICA_RECIPIENT_ANNULLATA:
			return new DBSSMapInfo(RECIPIENT_ANNULLATA,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_ANNULLATA);
		case NOTIFICA_RECIPIENT_RIFIUTATA:
			return new DBSSMapInfo(RECIPIENT_RIFIUTATA,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_RIFIUTATA);
		case NOTIFICA_RECIPIENT_VALIDATA:
			return new DBSSMapInfo(RECIPIENT_VALIDATA,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_VALIDATA);
		case NOTIFICA_RECIPIENT_ACCETTATA:
			return new DBSSMapInfo(RECIPIENT_ACCETTATA,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_ACCETTATA);
		case NOTIFICA_RECIPIENT_ATTESAEVASIONE:
			return new DBSSMapInfo(RECIPIENT_ATTESAEVASIONE,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_ATTESAEVASIONE);
		case NOTIFICA_RECIPIENT_EVASA:
			return new DBSSMapInfo(RECIPIENT_EVASA,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_EVASA);
		case NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO:
			return new DBSSMapInfo(RECIPIENT_SCARTATAPRESAINCARICO,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_SCARTATAPRESAINCARICO);
		case NOTIFICA_RECIPIENT_ANNULLATA_FORZATA:
			return new DBSSMapInfo(RECIPIENT_ANNULLATA_FORZATA,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_ANNULLATAFORZATA);


		// Network and configuration outcomes still go out as recipient state changes ("07"), using
		// literal texts instead of StatoRichiestaRec lookups.
		case NOTIFICA_RECIPIENT_CONFIGURATO_TERZE_PARTI :
			return new DBSSMapInfo(RECIPIENT_CONFIGURATOTERZEPARTI,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_CONFIG_TP);
		case NOTIFICA_RECIPIENT_CONFIGURATO_RETE_TIM:
			return new DBSSMapInfo(RECIPIENT_ATTIVATOSURETETIM,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_CONFIG_RETE_TIM);
		case NOTIFICA_RECIPIENT_CESSATO_PRESSO_DONOR:
			return new DBSSMapInfo(RECIPIENT_CESSATOPRESSODONOR,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO,DBSSMap.CODICE_EVENTO_CESSATO_DONOR);

		// Credit transfer for PPBU uses shipment type "10". Text "INTRASFERIMENTO" is paired with
		// event "11", and "TRASFERITO" with "12".
		case EVENT_OUT_TC_PPBU_IN_TRASFERIMENTO:
			return new DBSSMapInfo(PPBU_CREDITO_IN_TRASFERIMENTO,DBSSMap.TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO_PPBU,DBSSMap.CODICE_EVENTO_TC_INTRASFERIMENTO_PPBU);
		case EVENT_OUT_TC_PPBU_TRASFERITO:
			return new DBSSMapInfo(PPBU_CREDITO_TRASFERITO,DBSSMap.TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO_PPBU,DBSSMap.CODICE_EVENTO_TC_TRASFERITO_PPBU);

		// The PPBU state outcomes use shipment type "09". Validated and cancelled map to event
		// "11", while refused and fulfilled map to "12".
		case EVENT_OUT_PPBU_VALIDATA :
			return new DBSSMapInfo(PPBU_VALIDATA,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU,DBSSMap.CODICE_EVENTO_VALIDATA_PPBU);

		case EVENT_OUT_PPBU_ANNULLATA :
			return new DBSSMapInfo(PPBU_ANNULLATA,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU,DBSSMap.CODICE_EVENTO_ANNULLATA_PPBU);
		case EVENT_OUT_PPBU_RIFIUTATA:
			return new DBSSMapInfo(PPBU_RIFIUTATA,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU,DBSSMap.CODICE_EVENTO_RIFIUTATA_PPBU);
		case EVENT_OUT_PPBU_EVASA:
			return new DBSSMapInfo(PPBU_EVASA,DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_PPBU,DBSSMap.CODICE_EVENTO_EVASA_PPBU);


		// Donor notifications all use shipment type "02". Only the first two cases get their own
		// event codes, and the rest fall to "03".
		case NOTIFICA_DONOR_PRESAINCARICO:
			return new DBSSMapInfo(DONOR_PRESAINCARICO, DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_DONOR, DBSSMap.CODICE_EVENTO_DONOR_IN_VALIDAZIONE);
		case NOTIFICA_DONOR_VALIDATAOK:
			return new DBSSMapInfo(DONOR_VALIDATAOK, DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_DONOR, DBSSMap.CODICE_EVENTO_DONOR_ACCETTATA);
		case NOTIFICA_DONOR_ANNULLATA:
			return new DBSSMapInfo(DONOR_ANNULLATA, DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_DONOR, DBSSMap.CODICE_EVENTO_DONOR_FINALE);
		case NOTIFICA_DONOR_VALIDATAKO:
			return new DBSSMapInfo(DONOR_VALIDATAKO, DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_DONOR, DBSSMap.CODICE_EVENTO_DONOR_FINALE);
		case NOTIFICA_DONOR_ESPLETATA:
			return new DBSSMapInfo(DONOR_ESPLETATA, DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_DONOR, DBSSMap.CODICE_EVENTO_DONOR_FINALE);
		case NOTIFICA_DONOR_ANNULLATA_FORZATA:
			return new DBSSMapInfo(DONOR_ANNULLATA_FORZATA, DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_DONOR, DBSSMap.CODICE_EVENTO_DONOR_FINALE);

		case NOTIFICA_DONOR_SCARTATA : 
			return new DBSSMapInfo(DONOR_SCARTATA, DBSSMap.TIPO_SPEDIZIONE_VARIAZIONE_STATO_DONOR, DBSSMap.CODICE_EVENTO_DONOR_FINALE);


		// Credit-transfer notifications use shipment type "08". The donor side gets event "04" and
		// the recipient side "13", which is what separates them, since their state texts are
		// identical.
		case NOTIFICA_TFC_DONOR_RV_INTRASFERIMENTO:
			return new DBSSMapInfo(DONOR_INTRASFERIMENTO, DBSSMap.TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO, DBSSMap.CODICE_EVENTO_TFC_DONOR);
		case NOTIFICA_TFC_DONOR_RV_TRASFERITO:
			return new DBSSMapInfo(DONOR_TRASFERITO, DBSSMap.TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO, DBSSMap.CODICE_EVENTO_TFC_DONOR);
		case NOTIFICA_TFC_RECIPIENT_DV_INTRASFERIMENTO:
			return new DBSSMapInfo(RECIPIENT_INTRASFERIMENTO, DBSSMap.TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO, DBSSMap.CODICE_EVENTO_TFC_RECIPIENT);
		case NOTIFICA_TFC_RECIPIENT_DV_TRASFERITO:
			return new DBSSMapInfo(RECIPIENT_TRASFERITO, DBSSMap.TIPO_SPEDIZIONE_TRASFERIMENTO_CREDITO, DBSSMap.CODICE_EVENTO_TFC_RECIPIENT);


		// Reached for any code without a case, including the unrelated constants in this class
		// such as 39.
		default : throw new Exception("Codice univoco di notifica sconosciuto");


		}
	}
}
