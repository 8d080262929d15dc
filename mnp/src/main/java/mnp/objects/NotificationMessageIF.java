package mnp.objects;

/**
 * This interface defines the constants for the notification system providers and types.
 */
public interface NotificationMessageIF {

	/**
	 * Interface fields are implicitly public static final. A NotificationType value has meaning
	 * only together with its SystemProvider: 1 alone is used by most providers here. The
	 * SystemProvider values are all distinct and must stay so.
	 */
	int SystemProvider_XML									=	70;
	int NotificationType_XML_OUT							=	1;			// PortOut (da tool)
	int NotificationType_XML_IN								=	2;			// PortIn	 (da tool)
	
	int SystemProvider_BIT									=	22;
	int NotificationType_BIT_Attivazione_FullDual			=	1;			// Attivazione per le tipologie Full Dual, Double Number e creazione Riga di ClassificaTC
	int NotificationType_BIT_Attivazione_Tacs				=	3;			// Notifica di Avvenuta Acquisizione per le linee TACS (utilizzata anche x attivazioni su utenze di tipo TC)
	int NotificationType_BIT_Notifica_VariazioneStato		=	4;			// Notifica di Avvenuta Acquisizione/Cessazione 
	int NotificationType_BIT_Annulamento_Gruppo				=	5;			// Annullamento Gruppo
	int NotificationType_BIT_NotificaHZ						=	9;			// Notifica hot zero
	int NotificationType_BIT_AttivazioneHZ					=	10;
	int NotificationType_BIT_Tc_Donor_Notifica				=	11;			// b2b creazione classe TC - tc_donor
	int NotificationType_BIT_PPBU_Notifica					=	12;
	int NotificationType_BIT_Notifica_scarto_attivazione 	= 	13;
	int NotificationType_BIT_Donor_Notifica_out				= 	14;
	
	int SystemProvider_MSS	  								=  80;
	int NotificationType_MSS_Acquisizione_Esito		  		=  1;	// ACQUISIZIONE	
	int NotificationType_MSS_Event  						=  4;	// EVENTO GISP
	int NotificationType_MSS_FTP  							=  5;	// FTP
	int NotificationType_MSS_VerificaCessazioneOut			=  6;
	int NotificationType_MSS_VerificaCessPortOut			=  7;
	
	/**
	 * Property name as written in JMS message selectors. Senders and selectors must use the same
	 * string.
	 */
	String JMS_SELECTOR_MSS_PROPERTY_TYPE 				= "mssPropertyType";

	// CRM	
	int SystemProvider_CCRM								=  4;
	
	int NotificationType_CCRM_Notifica					= 1;
	int NotificationType_CCRM_HZ_Notifica				= 5;
	
	// CCRM WEB COOP
	int SystemProvider_CCRMWEBCOOP						=  5;
	int NotificationType_CCRMWEB_COOP_Notifica			= 1;
		
		
	// MSP 
	int SystemProvider_MSP								= 60;
	int NotificationType_MSP_Attivazione 				= 1;	// MSISDN + segmentazione
	int NotificationType_MSP_Notifica					= 2;	// Avvenuta Acquisizione/Cessazione
	int NotificationType_MSP_AttivazioneHZ 				= 3;	// Attivazione HZ
	int NotificationType_MSP_NotificaHZ					= 4;	// Notifica HZ
	int NotificationType_MSP_EndTc_Notifica				= 5;
	int NotificationType_MSP_TcIn						= 6;	// Notifica TcIn
	int NotificationType_MSP_Port						= 7;	// Richiesta linea non abilitata al MNP

	// MSP COOP 
	int SystemProvider_MSPCOOP							=  61;
	/**
	 * Same meanings as the MSP types, but different numbers: EndTc is 3 here and 5 there, and TcIn
	 * is 4 here and 6 there.
	 */
	int NotificationType_MSPCOOP_Attivazione 			= 1;	// MSISDN + segmentazione
	int NotificationType_MSPCOOP_Notifica				= 2;	// Avvenuta Acquisizione/Cessazione
	int NotificationType_MSPCOOP_EndTc_Notifica 		= 3;
	int NotificationType_MSPCOOP_TcIn					= 4;	// Notifica TcIn
		
	
	// DBCGO       
	int SystemProvider_DBCGO							=  100;
	int NotificationType_DBCGO_Notifica_Out_Donor		= 1;
	int NotificationType_DBCGO_Notifica_Out_Recipient	= 2;
	int NotificationType_DBCGO_Notifica_Out_Porting		= 3;
	int NotificationType_DBCGO_Priority_Recipient		= 5;
	int NotificationType_DBCGO_Notifica_Out_DonorTC		= 6;
	int NotificationType_DBCGO_Notifica_Out_RecipientTC	= 7;
	
	// DBCGO PRN virtuali
	int NotificationType_DBCGO_Notifica_Out_Donor_Virt 		= 8;

	/**
	 * The virtual variants continue from 8, so they never collide with the DBCGO values above.
	 */
	int NotificationType_DBCGO_Notifica_Out_Recipient_Virt	= 9;
	int NotificationType_DBCGO_Notifica_Out_Donor_Virt_TC	= 10;
	int NotificationType_DBCGO_Notifica_Out_Recipient_Virt_TC= 11;
	
	
	// MSC
	int SystemProvider_MSC								=  40;
	int NotificationType_MSC_Attivazione 				= 1;
	int NotificationType_MSC_Notifica					= 2;	// Avvenuta Acquisizione/Cessazione
	int NotificationType_MSC_AttivazioneHZ 				= 3;	// Attivazione HZ
	int NotificationType_MSC_NotificaHZ					= 4;	// Notifica HZ
	
	// Cessati
	int SystemProvider_Cess								=  30;
	
	int NotificationType_Cess_Donor_Out						= 1;
	
	// Gisp 
	int SystemProvider_GISP								=  90;
	int NotificationType_GISP_Retrive_Out                   = 1;

	// Fenp
	int SystemProvider_FENP								=  31;
	int NotificationType_FENP_OUT				 			= 1;
	int NotificationType_FENP_IN				 			= 2;

	/**
	 * These Gisp types (3 to 11, plus 33 and 333) repeat neither FENP's 1 and 2 nor
	 * GISP_Retrive_Out's 1.
	 */
	int NotificationType_Gisp_Cess_Donor_Out				= 3;
	/**
	 * The two Cess_Donor_Out variants take the distinct values 33 and 333.
	 */
	int NotificationType_Gisp_Cess_Donor_OutABB				= 33;
	int NotificationType_Gisp_Cess_Donor_OutPP				= 333;	
	int NotificationType_Gisp_Att_Rec_Out 					= 4;
	int NotificationType_Gisp_Att_Cess_In 					= 5;
	int NotificationType_Gisp_Notifica_In 					= 6;
	int NotificationType_HZ_GISP_Retrive_Out 				= 7;
	int NotificationType_HZ_GISP_Cess_OLO_Out 				= 8;
	int NotificationType_HZ_GISP_CessNat 					= 9;
	int NotificationType_Gisp_Rest_Cess  					= 10;
	int NotificationType_Gisp_Rest_TP  						= 11;
	
	
	// Pitagora 
	int SystemProvider_Pitagora	  	 						= 10;
	
	int NotificationType_Pitagora_FTP 						= 1;
	int NotificationType_Processa_PitagoraIn				= 2;
	
	// MVNO
	int SystemProvider_Mvno								=  11;
	int NotificationType_Mvno_ValidazioneIn					= 1;
	int NotificationType_Mvno_PortingIn						= 2;
	int NotificationType_Mvno_DonorOut						= 3; // PortOut
	int NotificationType_Mvno_RecipientOut					= 4; // a.	Attivazione 		b.	NPO_AcquisizioneTfc 		c.	NPO_CessazioneTfc
	int NotificationType_Mvno_CreditTransferIn				= 5; // pratica UmanaPraticaNpo
	int NotificationType_Mvno_DonorUpdateDCO				= 6;
	int NotificationType_Mvno_SlaDonorOut					= 7;
	int NotificationType_Mvno_SlaRecOut						= 8;

	
	// Simba Components 
	int SystemProvider_SIMBA							  		=   12;
	
	int NotificationType_Simba_HZCessazzioneOLO 			 	=   1;
	
	
	// DBCFX
	int SystemProvider_DBCFX								=  20;
	int NotificationType_DBCFX_CESS_TIW						= 1;
	int NotificationType_DBCFX_DB_PORTATI					= 2;
	
	// Gino
	int SystemProvider_GINO								=  91;
	
	int NotificationType_GINO_Retrive_Out                    = 1;

	// riconciliazione SDP
	int SystemProvider_SDP									=  93;
	
	int NotificationType_SDP_Retrive_Out                    = 1;

	// TRCS 
	int SystemProvider_TRCS									=  94;
	
	int NotificationType_TRCS_Retrive_Out                    	= 1;	
	int NotificationType_TRCS_SlaRecOut							= 2;
	int NotificationType_TRCS_SlaDonorOut						= 3;	
	int NotificationType_TRCS_DonorOut                   		= 4;

	// SISTEMA ESTERNO
	int SystemProvider_SE									
			=  92;
	
	int NotificationType_SE_DONOR_SLA1                    	= 1;
	int NotificationType_SE_DONOR_SLATC                    	= 2;
	int NotificationType_SE_RECIPIENT_SLA2AOM               = 3;	
	int NotificationType_SE_RECIPIENT_SLA2                  = 4;	
	int NotificationType_SE_RECIPIENT_SLATC                 = 5;	
	
	// DBA fisso
	int SystemProvider_DBCBI_KENA							=  99;

	int NotificationType_File_KENA_15                    = 1;	
	int NotificationType_File_KENA_18                    = 2;	
	int NotificationType_File_KENA_21                    = 3;	
	int NotificationType_File_KENA_PIC                   = 4;	
	int NotificationType_File_KENA_VAL                   = 5;	


	// DBSS 
	int SystemProvider_DBSS	  	 =  200;
	/**
	 * DBSS uses the same values as the similarly named BIT types: 1, 4 and 13.
	 */
	int NotificationType_DBSS_Attivazione = 1;  // stato avvenuta acquisizione
	int NotificationType_DBSS_Notifica_VariazioneStato = 4;
	int NotificationType_DBSS_Notifica_scarto_attivazione = 13;	

	/**
	 * The Donor and TFC variants start at 100, clear of the small values.
	 */
	int NotificationType_DBSS_Notifica_VariazioneStato_Donor = 100;	
	int NotificationType_DBSS_Notifica_VariazioneStato_TFCDonor = 101;	
	int NotificationType_DBSS_Notifica_VariazioneStato_TFCRecipient = 102;	

	/**
	 * 2 and 3 are free in DBSS because the types above skip them.
	 */
	int NotificationType_DBSS_Notifica_Tc_In = 2;
	int NotificationType_DBSS_Notifica_Scarto_Tc_In = 3;

}
