/*
 * Converts between a controller code paired with a notification type and a single integer recovery
 * type, and from a recovery type back to its notification type or to a text label. The int
 * constants are the recovery type codes that getRecoveryType produces and that the two reverse
 * lookups accept as switch labels. The String constants are the labels that getRecoveryTypeDesc
 * hands out. All members are static and hold no mutable state, so calls can come in any order. An
 * unlisted controller raises UnknownControllerException, a listed controller with an unmapped
 * notification type yields 0, and a recovery type missing from a reverse lookup raises a plain
 * Exception.
 */
package mnp.recovery.utility;

import mnp.exception.controller.UnknownControllerException;

public class RecoveryMapper {

	/**
	 * Fallback result of getRecoveryType when the controller is listed but its inner switch has no
	 * case for the notification type. Neither reverse lookup has a case for 0, so passing this
	 * value to them throws.
	 */
	public static final int RecoveryType_NO_Recovery = 0;
	/**
	 * Each code from 4 to 44 is produced by exactly one controller and notification pair in
	 * getRecoveryType. A new code needs a case in all three methods, or the reverse lookups throw
	 * for it. These are compile-time constants used as switch labels, so two constants sharing a
	 * value in the same switch would stop compilation.
	 */
	public static final int RecoveryType_BIT_Notifica_VariazioneStato = 4;
	public static final int RecoveryType_CCRM_Notifica = 5;
	public static final int RecoveryType_MSP_Notifica = 6;
	public static final int RecoveryType_MSC_Notifica = 7;
	public static final int RecoveryType_GISP_RETRIEVE_OUT = 8;
	public static final int RecoveryType_CCRMWEB_COOP_Notifica = 9;
	public static final int RecoveryType_MSP_COOP_Notifica = 10;
	public static final int RecoveryType_MSC_HZ_Notifica = 11;
	public static final int RecoveryType_MSP_HZ_Notifica = 12;
	public static final int RecoveryType_CCRM_HZ_Notifica = 13;
	public static final int RecoveryType_GISP_ATT_REC_OUT = 14;
	public static final int RecoveryType_GISP_CESS_DONOR_OUT = 15;
	public static final int RecoveryType_MVNO_Notifica_Recipient = 16;
	public static final int RecoveryType_MVNO_Notifica_Donor = 17;
	public static final int RecoveryType_GISP_HZ_RETRIEVE_OUT = 18;
	public static final int RecoveryType_BIT_HZ_NOTIFICA = 19;
	public static final int RecoveryType_NOTIFICA_END_TC_OUT_MSP = 20;
	public static final int RecoveryType_BIT_NOTIFICA_TC_DONOR_OUT = 21;
	public static final int RecoveryType_BIT_NOTIFICA_PP_BU_OUT = 22;
	public static final int RecoveryType_NOTIFICA_END_TC_OUT_MSPCOOP = 23;
	public static final int RecoveryType_BIT_NOTIFICA_DONOR_OUT = 24;
	public static final int RecoveryType_GINO_RETRIEVE_OUT = 25;
	public static final int RecoveryType_MVNO_Notifica_Sla_Donor_Out=26;
	public static final int RecoveryType_MVNO_Notifica_Sla_Recipient_Out=27;
	public static final int RecoveryType_DBCFX_Notifica_DbPortati=28;
	
	public static final int RecoveryType_DBCGO_Notifica_Out_Donor=29;
	public static final int RecoveryType_DBCGO_Notifica_Out_recipient=30;
	public static final int RecoveryType_DBCGO_Notifica_Out_Porting=31;
	public static final int RecoveryType_DBCGO_Notifica_Out_DonorTC=32;
	public static final int RecoveryType_DBCGO_Notifica_Out_RecipientTC=33;
	public static final int RecoveryType_DBCGO_Priority_Recipient=34;
	public static final int RecoveryType_DBCGO_Notifica_Out_Donor_Virt=35;
	public static final int RecoveryType_DBCGO_Notifica_Out_Recipient_Virt=36;
	public static final int RecoveryType_DBCGO_Notifica_Out_Donor_Virt_TC=37;
	public static final int RecoveryType_DBCGO_Notifica_Out_Recipient_Virt_TC=38;
	
	public static final int RecoveryType_GISP_REST_OUT = 39;
	public static final int RecoveryType_GISP_REST_TP_OUT = 40;
	
	public static final int RecoveryType_DBSS_Notifica_VariazioneStato = 41;
	
	public static final int RecoveryType_GISP_REST_OUT_DON_ABB = 42;
	public static final int RecoveryType_GISP_REST_TP_OUT_DON_PP = 43;
	public static final int RecoveryType_SDP_RETRIEVE_OUT = 44;
	
	/**
	 * Labels are tied to recovery types only by the cases in getRecoveryTypeDesc. The constant
	 * names do not always mirror the recovery constant they serve, so check the switch rather than
	 * the name when changing one.
	 */
	public static final String RECOVERY_TYPE_BIT_NOTIFICA_VARIAZIONE_STATO_DESC 				= "BIT OUT";
	
	public static final String RECOVERY_TYPE_CCRM_NOTIFICA_DESC								= "CCRM OUT";
	public static final String RECOVERY_TYPE_MSP_NOTIFICA_DESC									= "MSP OUT";
	public static final String RECOVERY_TYPE_MSC_NOTIFICA_DESC									= "MSC OUT";
	public static final String RECOVERY_TYPE_GISP_RETRIEVE_OUT 								= "GISP RETRIEVE OUT";
	public static final String RECOVERY_TYPE_CCRMWEB_COOP_NOTIFICA								="CCRMWEBCOOP OUT";
	public static final String RECOVERY_TYPE_MSP_COOP_NOTIFICA_DESC							= "MSPCOOP OUT";

	public static final String RECOVERY_TYPE_MSC_HZ_NOTIFICA_DESC								= "MSC HZ OUT";
	public static final String RECOVERY_TYPE_MSP_HZ_NOTIFICA_DESC								= "MSP HZ OUT";
	public static final String RECOVERY_TYPE_CCRM_HZ_NOTIFICA_DESC							= "CCRM HZ OUT";
	
	public static final String RECOVERY_TYPE_GISP_ATT_REC_OUT_DESC 							= "GISP ATTIVAZIONE OUT";
	public static final String RECOVERY_TYPE_GISP_CESS_DONOR_DESC 								= "GISP CESSAZIONE OUT";

	public static final String RECOVERY_TYPE_MVNO_NOTIFICA_REC_OUT_DESC 						= "MVNO RECIPIENT OUT";
	public static final String RECOVERY_TYPE_MVNO_NOTIFICA_DON_OUT_DESC 						= "MVNO DONOR OUT";

	public static final String RECOVERY_TYPE_BIT_HZ_NOTIFICA_DESC 								= "BIT HZ OUT";
	public static final String RECOVERY_TYPE_BIT_NOTIFICA_PP_BU_DESC 							= "BIT PP BU OUT";
	public static final String RECOVERY_TYPE_BIT_NOTIFICA_TC_DON_OUT_DESC 						= "BIT DONOR TRASFERIMENTO CREDITO OUT";
	public static final String RECOVERY_TYPE_HZ_GISP_RETRIEVE_OUT_DESC 						= "HZ GISP RETRIEVE OUT";
	
	public static final String RECOVERY_TYPE_NOTIFICA_END_TC_OUT_MSP_DESC   				= "MSP TRAFERIMENTO CREDITO END";
	public static final String RECOVERY_TYPE_NOTIFICA_END_TC_OUT_MSPCOOP_DESC   			= "MSPCOOP TRAFERIMENTO CREDITO END";
	public static final String RECOVERY_TYPE_NOTIFICA_END_BIT_DONOR_OUT     				= "BIT NOTIFICA DONOR OUT END";
	public static final String RECOVERY_TYPE_GINO_RETRIEVE_OUT 								= "GINO RETRIEVE OUT";
	
	public static final String RECOVERY_TYPE_SDP_RETRIEVE_OUT 									= "SDP RETRIEVE OUT";
	
	public static final String RECOVERY_TYPE_NOTIFICA_SLA_MVNO_DONOR_OUT_DESC 							= "Notifica Calcolo SLA Donor";
	public static final String RECOVERY_TYPE_NOTIFICA_SLA_MVNO_REC_OUT_DESC 							= "Notifica Calcolo SLA Recipient";
	
	public static final String RECOVERY_TYPE_NOTIFICA_DBCFX_DB_PORTATI 							= "Notifica DbcFx DB Portati";

	/**
	 * Labels for the DBC GO recovery types 29 to 38, returned one per code by getRecoveryTypeDesc.
	 */
	public static final String RECOVERY_TYPE_NOTIFICA_OUT_DONOR										="Notifica_Out_Donor";
	public static final String RECOVERY_TYPE_NOTIFICA_OUT_RECIPIENT									="Notifica_Out_recipinet";
	public static final String RECOVERY_TYPE_NOTIFICA_OUT_PORTING									="Notifica_Out_Porting";
	public static final String RECOVERY_TYPE_NOTIFICA_OUT_DONORTC									="Notifica_Out_DonorTC";
	public static final String RECOVERY_TYPE_NOTIFICA_OUT_RECIPIENTTC								="Notifica_Out_RecipientTC";
	public static final String RECOVERY_TYPE_PRIORITY_RECIPIENT									="Priority_Recipient";
	public static final String RECOVERY_TYPE_NOTIFICA_OUT_DONOR_VIRT								="Notifica_Out_Donor_Virt";
	public static final String RECOVERY_TYPE_NOTIFICA_OUT_RECIPIENT_VIRT							="Out_Recipient_Virt";
	public static final String RECOVERY_TYPE_NOTIFICA_OUT_DONOR_VIRT_TC							="Notifica_Out_Donor_Virt_TC";
	public static final String RECOVERY_TYPE_NOTIFICA_OUT_RECIPIENT_VIRT_TC						="Out_Recipient_Virt_TC";	
	
	public static final String RECOVERY_TYPE_GISP_REST_OUT_DESC								 		= "GISP RESTITUZIONE OUT";
	public static final String RECOVERY_TYPE_GISP_REST_TP_OUT_DESC									= "GISP RESTITUZIONE TP OUT";
	
	public static final String RECOVERY_TYPE_GISP_CESS_OUT_DON_ABB_DESC 						= "GISP CESSAZIONE OUT DONOR ABB";
	public static final String RECOVERY_TYPE_GISP_CESS_OUT_DON_PP_DESC 						= "GISP RESTITUZIONE OUT DONOR PP";
		
	public static final String RECOVERY_TYPE_DBSS_NOTIFICA_VARIAZIONE_STATO_DESC 				= "DBSS OUT";
	
	/**
	 * Private so the class cannot be instantiated; every member is reached statically.
	 */
	private RecoveryMapper() {
	}
	
	/**
	 * Resolves the code with two nested switches: the outer one selects a controller and the inner
	 * one selects that controller's notification type. The same notification number means
	 * different things per controller. For example, notificationType 4 gives 4 under controller
	 * 22, 12 under 60, 11 under 40, 14 under 90, 16 under 11 and 41 under 200. Under controller
	 * 100, it gives 0 because that switch has no case 4.
	 */
	public static int getRecoveryType(int systemProvider, int notificationType) throws UnknownControllerException {
		
		// Stays 0 whenever the inner switch finds no matching notification type, which is how a
		// listed controller reports that nothing is recoverable.
		int returnValue = RecoveryType_NO_Recovery;
		
		switch (systemProvider) {
			// Controller codes are literal ints with the trailing comment as their only name.
			// Adding a controller means adding a case here, or the default throws.
			case 22: // BIT
				switch (notificationType) {
					case 9:
						returnValue = RecoveryType_BIT_HZ_NOTIFICA;								
						break;
					case 12:
						returnValue = RecoveryType_BIT_NOTIFICA_PP_BU_OUT;
						break;
					case 4:
						returnValue = RecoveryType_BIT_Notifica_VariazioneStato;
						break;
					case 11:	
						returnValue = RecoveryType_BIT_NOTIFICA_TC_DONOR_OUT;
						break;
					case 14:
						returnValue = RecoveryType_BIT_NOTIFICA_DONOR_OUT;
						break;
				}
				// Each outer break is required. Without it control falls into the next
				// controller's inner switch, which can overwrite the result. For example,
				// controller 22 with type 4 would set 4 and then drop into the MSP switch, whose
				// case 4 changes it to 12.
				break;

			case 60: // MSP
				switch (notificationType) {
					case 2:
						returnValue = RecoveryType_MSP_Notifica;								
						break;
					case 4:
						returnValue = RecoveryType_MSP_HZ_Notifica;								
						break;
					case 5:
						returnValue = RecoveryType_NOTIFICA_END_TC_OUT_MSP;
						break;
				}
				break;
				
			case 4: // CCRM web
				switch (notificationType) {
					case 1:
						returnValue = RecoveryType_CCRM_Notifica;								
						break;
					case 5:
						returnValue = RecoveryType_CCRM_HZ_Notifica;								
						break;	
				}
				break;
				
				
			// Listed only so that this controller returns 0 for every notification type instead of
			// reaching the default and throwing.
			case 80: // known controller without recoverable notifications
				break;
				
				
			// Has a single mapping, so any notification type other than 1 returns 0.
			case 5: // CCRM web coop
				switch (notificationType) {
					case 1:
						returnValue = RecoveryType_CCRMWEB_COOP_Notifica;								
						break;	
				}
				break;
				
		// Indentation differs from the cases above, but this is still a label of the same outer
		// switch.
		case 40: // MSC
				switch (notificationType) {
					case 2:
						returnValue = RecoveryType_MSC_Notifica;								
						break;	
					case 4:
						returnValue = RecoveryType_MSC_HZ_Notifica;								
						break;
				}
				break;
				
		case 61: // MSP coop
					switch (notificationType) {
						case 2:
							returnValue = RecoveryType_MSP_COOP_Notifica;								
							break;
						case 3:
							returnValue = RecoveryType_NOTIFICA_END_TC_OUT_MSPCOOP;		
							break;
					}
					break;
						
		case 91: // GINO
				switch (notificationType) {
				case 1:
					returnValue = RecoveryType_GINO_RETRIEVE_OUT;								
					break;	
				}
				break;
				
		// Has the largest set of cases, including the non-sequential notification numbers 33 and
		// 333. These must match the values that getNotificationTypeFromRecoveryType returns for
		// codes 42 and 43.
		case 90: // GISP
				switch (notificationType) {
					case 11:
						returnValue = RecoveryType_GISP_REST_TP_OUT;
						break;
					case 1:
						returnValue = RecoveryType_GISP_RETRIEVE_OUT;								
						break;	
					case 10:
						returnValue = RecoveryType_GISP_REST_OUT;	
						break;
					case 4:
						returnValue = RecoveryType_GISP_ATT_REC_OUT;	
						break;
					case 3:	
						returnValue = RecoveryType_GISP_CESS_DONOR_OUT;	
						break;
					case 7:
						returnValue = RecoveryType_GISP_HZ_RETRIEVE_OUT;								
						break;
					// Worked example: getRecoveryType(90, 33) returns 42, and getRecoveryType(90,
					// 333) returns 43.
					case 33:
						returnValue = RecoveryType_GISP_REST_OUT_DON_ABB;
						break;
					case 333:
						returnValue = RecoveryType_GISP_REST_TP_OUT_DON_PP;
						break;
				}
			break;
			
		case 93: // SDP
				switch (notificationType) {
				case 1:
					returnValue = RecoveryType_SDP_RETRIEVE_OUT;								
					break;
				}
				break;
				
		case 11: // MVNO
				switch (notificationType) {
				case 3:
					returnValue = RecoveryType_MVNO_Notifica_Donor;
					break;
				case 4:
					returnValue = RecoveryType_MVNO_Notifica_Recipient;
					break;
				case 7:
					returnValue = RecoveryType_MVNO_Notifica_Sla_Donor_Out;								
					break;	
				case 8:
					returnValue = RecoveryType_MVNO_Notifica_Sla_Recipient_Out;								
					break;	
				}
				break;
		// Maps only notification type 2, to code 28. Every other type returns 0.
		case 20: // DBC FX
			switch (notificationType) {
			case 2:
				returnValue = RecoveryType_DBCFX_Notifica_DbPortati;								
				break;	
			}
			break;	
		// Covers notification types 1, 2, 3 and 5 to 11, giving codes 29 to 38 in the order the
		// cases assign them. Type 4 and anything above 11 return 0.
		case 100: // DBC GO
			switch (notificationType) {
			case 1:
				returnValue = RecoveryType_DBCGO_Notifica_Out_Donor;								
				break;	
			case 2:
				returnValue = RecoveryType_DBCGO_Notifica_Out_recipient;								
				break;
			case 3:
				returnValue = RecoveryType_DBCGO_Notifica_Out_Porting;
				break;
			case 6:
				returnValue = RecoveryType_DBCGO_Notifica_Out_DonorTC;
				break;
			case 7:
				returnValue = RecoveryType_DBCGO_Notifica_Out_RecipientTC;
				break;
			case 5:
				returnValue = RecoveryType_DBCGO_Priority_Recipient;
				break;
			case 8:
				returnValue = RecoveryType_DBCGO_Notifica_Out_Donor_Virt;
				break;
			case 9:
				returnValue = RecoveryType_DBCGO_Notifica_Out_Recipient_Virt;
				break;
			case 10:
				returnValue = RecoveryType_DBCGO_Notifica_Out_Donor_Virt_TC;
				break;
			case 11:
				returnValue = RecoveryType_DBCGO_Notifica_Out_Recipient_Virt_TC;
				break;
			}
			break;	
		// Maps only notification type 4, to code 41.
		case 200: // DBSS
			switch (notificationType) {
			case 4:
				returnValue = RecoveryType_DBSS_Notifica_VariazioneStato;
				break;
			}
			break;
		// Reached only for a controller code with no case above. This is the one failure path,
		// kept apart from the 0 result for a listed controller with an unmapped notification type.
		default:
			throw new UnknownControllerException("Controller Sconosciuto");
		}
		
		// Holds either 0 or one of the recovery constants set by the matching inner case.
		return returnValue;
		
	}
	
	/**
	 * Inverse of getRecoveryType for the notification part only. For every code that
	 * getRecoveryType produces, this returns the notificationType that produced it. For example,
	 * 21 goes back to 11, and 23 goes back to 3. The controller is not recovered, so the result
	 * alone is ambiguous. For instance, 1 comes back for codes 5, 8, 9, 25, 29 and 44, which
	 * belong to six different controllers. Callers must keep the controller code separately.
	 */
	public static int getNotificationTypeFromRecoveryType(int recoveryType) throws Exception {
		
		// Each case returns directly, so no break is needed. A code with no case falls out of the
		// switch to the throw below.
		switch (recoveryType) {
			case RecoveryType_BIT_Notifica_VariazioneStato:
				return 4;
			case RecoveryType_BIT_HZ_NOTIFICA:
				return 9;
			case RecoveryType_CCRM_Notifica:
				return 1;
			case RecoveryType_MSP_Notifica:
				return 2;
			case RecoveryType_MSC_Notifica:
				return 2;
			case RecoveryType_GISP_RETRIEVE_OUT:
				return 1;
			case RecoveryType_CCRMWEB_COOP_Notifica:
				return 1;
			case RecoveryType_MSP_COOP_Notifica:
				return 2;
			case RecoveryType_MSC_HZ_Notifica:
				return 4;
			case RecoveryType_MSP_HZ_Notifica:
				return 4;
			case RecoveryType_CCRM_HZ_Notifica:
				return 5;
			case RecoveryType_GISP_ATT_REC_OUT:
				return 4;
			case RecoveryType_GISP_CESS_DONOR_OUT:
				return 3;
			case RecoveryType_GISP_HZ_RETRIEVE_OUT:
				return 7;
			// These two cases carry the unusual values 33 and 333. They must stay equal to the
			// GISP inner cases in getRecoveryType, or the round trip breaks.
			case RecoveryType_GISP_REST_OUT_DON_ABB:
				return 33;
			case RecoveryType_GISP_REST_TP_OUT_DON_PP:
				return 333;
			case RecoveryType_MVNO_Notifica_Recipient:
				return 4;
			case  RecoveryType_MVNO_Notifica_Donor:
				return 3;
			// MSP and MSP coop end-of-transfer codes return different numbers, 5 and 3, because
			// each controller numbers its notifications separately.
			case  RecoveryType_NOTIFICA_END_TC_OUT_MSP:
				return 5;
			case  RecoveryType_NOTIFICA_END_TC_OUT_MSPCOOP:
				return 3;
			case  RecoveryType_BIT_NOTIFICA_PP_BU_OUT:
				return 12;
			case  RecoveryType_BIT_NOTIFICA_TC_DONOR_OUT:
				return 11;
			case  RecoveryType_BIT_NOTIFICA_DONOR_OUT:
				return 14;
			case RecoveryType_GINO_RETRIEVE_OUT:
				return 1;
			case RecoveryType_MVNO_Notifica_Sla_Donor_Out:
				return 7;
			case RecoveryType_MVNO_Notifica_Sla_Recipient_Out:
				return 8;
			case RecoveryType_DBCFX_Notifica_DbPortati:
				return 2;
			case RecoveryType_DBCGO_Notifica_Out_Donor:
				return 1;
			case RecoveryType_DBCGO_Notifica_Out_recipient:
				return 2;
			case RecoveryType_DBCGO_Notifica_Out_Porting:
				return 3;
			case RecoveryType_DBCGO_Notifica_Out_DonorTC:			
				return 6;
			case RecoveryType_DBCGO_Notifica_Out_RecipientTC:			
				return 7;
			case RecoveryType_DBCGO_Priority_Recipient:			
				return 5;
			case RecoveryType_DBCGO_Notifica_Out_Donor_Virt:			
				return 8;
			case RecoveryType_DBCGO_Notifica_Out_Recipient_Virt:			
				return 9;
			case RecoveryType_DBCGO_Notifica_Out_Donor_Virt_TC:			
				return 10;
			case RecoveryType_DBCGO_Notifica_Out_Recipient_Virt_TC:			
				return 11;
			case RecoveryType_GISP_REST_OUT:					
				return 10;
			case RecoveryType_GISP_REST_TP_OUT:					
				return 11;
			case RecoveryType_DBSS_Notifica_VariazioneStato:
				return 4;
			// The final case, for code 44. Every code from 4 to 44 is listed in this switch, so
			// only 0, values 1 to 3 and values outside that range reach the throw.
			case RecoveryType_SDP_RETRIEVE_OUT:
				return 1;
		}
		
		// Throws a plain Exception rather than UnknownControllerException, so callers of the two
		// directions handle different exception types.
		throw new Exception("Recovery Type sconosciuto!");
		
	}
	
	
	
	/**
	 * Returns the label constant paired with a recovery type. It accepts the same set of codes as
	 * getNotificationTypeFromRecoveryType and throws for 0 and for any unlisted value. The pairing
	 * is by case, not by position in the constant lists. For example, code 24 returns
	 * RECOVERY_TYPE_NOTIFICA_END_BIT_DONOR_OUT, and code 18 returns
	 * RECOVERY_TYPE_HZ_GISP_RETRIEVE_OUT_DESC.
	 */
	public static String getRecoveryTypeDesc(int recoveryType) throws Exception {
		
		
		switch (recoveryType) {
			case RecoveryType_BIT_Notifica_VariazioneStato:
				return RECOVERY_TYPE_BIT_NOTIFICA_VARIAZIONE_STATO_DESC;
			case RecoveryType_CCRM_Notifica:
				return RECOVERY_TYPE_CCRM_NOTIFICA_DESC;
			case RecoveryType_MSP_Notifica:
				return RECOVERY_TYPE_MSP_NOTIFICA_DESC;
			case RecoveryType_MSC_Notifica:
				return RECOVERY_TYPE_MSC_NOTIFICA_DESC;
			case RecoveryType_GISP_RETRIEVE_OUT:
				return RECOVERY_TYPE_GISP_RETRIEVE_OUT;
			case RecoveryType_CCRMWEB_COOP_Notifica:
				return RECOVERY_TYPE_CCRMWEB_COOP_NOTIFICA;
			case RecoveryType_MSP_COOP_Notifica:
				return RECOVERY_TYPE_MSP_COOP_NOTIFICA_DESC;
			case RecoveryType_MSC_HZ_Notifica:
				return RECOVERY_TYPE_MSC_HZ_NOTIFICA_DESC;
			case RecoveryType_MSP_HZ_Notifica:
				return RECOVERY_TYPE_MSP_HZ_NOTIFICA_DESC;
			case RecoveryType_CCRM_HZ_Notifica:
				return RECOVERY_TYPE_CCRM_HZ_NOTIFICA_DESC;		
			case RecoveryType_GISP_ATT_REC_OUT:
				return RECOVERY_TYPE_GISP_ATT_REC_OUT_DESC;	
			case RecoveryType_GISP_CESS_DONOR_OUT:
				return RECOVERY_TYPE_GISP_CESS_DONOR_DESC;	
			case RecoveryType_MVNO_Notifica_Recipient:
				return RECOVERY_TYPE_MVNO_NOTIFICA_REC_OUT_DESC;	
			case RecoveryType_MVNO_Notifica_Donor:
				return RECOVERY_TYPE_MVNO_NOTIFICA_DON_OUT_DESC;	
			case RecoveryType_BIT_HZ_NOTIFICA:
				return RECOVERY_TYPE_BIT_HZ_NOTIFICA_DESC;
			case RecoveryType_BIT_NOTIFICA_PP_BU_OUT:
				return RECOVERY_TYPE_BIT_NOTIFICA_PP_BU_DESC;
			case RecoveryType_GISP_HZ_RETRIEVE_OUT:
				return RECOVERY_TYPE_HZ_GISP_RETRIEVE_OUT_DESC;	
			case RecoveryType_NOTIFICA_END_TC_OUT_MSP:
				return RECOVERY_TYPE_NOTIFICA_END_TC_OUT_MSP_DESC;
			case RecoveryType_BIT_NOTIFICA_TC_DONOR_OUT:
				return RECOVERY_TYPE_BIT_NOTIFICA_TC_DON_OUT_DESC;
			case RecoveryType_NOTIFICA_END_TC_OUT_MSPCOOP:
				return RECOVERY_TYPE_NOTIFICA_END_TC_OUT_MSPCOOP_DESC;
			case RecoveryType_BIT_NOTIFICA_DONOR_OUT:
				return RECOVERY_TYPE_NOTIFICA_END_BIT_DONOR_OUT;
			case RecoveryType_GINO_RETRIEVE_OUT:
				return RECOVERY_TYPE_GINO_RETRIEVE_OUT;
			case RecoveryType_MVNO_Notifica_Sla_Donor_Out:
				return RECOVERY_TYPE_NOTIFICA_SLA_MVNO_DONOR_OUT_DESC;
			case RecoveryType_MVNO_Notifica_Sla_Recipient_Out:
				return RECOVERY_TYPE_NOTIFICA_SLA_MVNO_REC_OUT_DESC;
			case RecoveryType_DBCFX_Notifica_DbPortati:
				return RECOVERY_TYPE_NOTIFICA_DBCFX_DB_PORTATI;
			// Codes 29 to 38 map in sequence to the ten DBC GO labels declared together above.
			case RecoveryType_DBCGO_Notifica_Out_Donor:
				return RECOVERY_TYPE_NOTIFICA_OUT_DONOR;
			case RecoveryType_DBCGO_Notifica_Out_recipient:
				return RECOVERY_TYPE_NOTIFICA_OUT_RECIPIENT;
			case RecoveryType_DBCGO_Notifica_Out_Porting:
				return RECOVERY_TYPE_NOTIFICA_OUT_PORTING;
			case RecoveryType_DBCGO_Notifica_Out_DonorTC:			
				return RECOVERY_TYPE_NOTIFICA_OUT_DONORTC;
			case RecoveryType_DBCGO_Notifica_Out_RecipientTC:			
				return RECOVERY_TYPE_NOTIFICA_OUT_RECIPIENTTC;
			case RecoveryType_DBCGO_Priority_Recipient:			
				return RECOVERY_TYPE_PRIORITY_RECIPIENT;
			case RecoveryType_DBCGO_Notifica_Out_Donor_Virt:			
				return RECOVERY_TYPE_NOTIFICA_OUT_DONOR_VIRT;
			case RecoveryType_DBCGO_Notifica_Out_Recipient_Virt:			
				return RECOVERY_TYPE_NOTIFICA_OUT_RECIPIENT_VIRT;
			case RecoveryType_DBCGO_Notifica_Out_Donor_Virt_TC:			
				return RECOVERY_TYPE_NOTIFICA_OUT_DONOR_VIRT_TC;
			case RecoveryType_DBCGO_Notifica_Out_Recipient_Virt_TC:			
				return RECOVERY_TYPE_NOTIFICA_OUT_RECIPIENT_VIRT_TC;
			case RecoveryType_GISP_REST_OUT:					
				return RECOVERY_TYPE_GISP_REST_OUT_DESC;
			case RecoveryType_GISP_REST_TP_OUT:					
				return RECOVERY_TYPE_GISP_REST_TP_OUT_DESC;
			// Codes 42 and 43 use the GISP_CESS_OUT label constants, while their recovery
			// constants are named GISP_REST; the switch is the only link between them.
			case RecoveryType_GISP_REST_OUT_DON_ABB:					
				return RECOVERY_TYPE_GISP_CESS_OUT_DON_ABB_DESC;
			case RecoveryType_GISP_REST_TP_OUT_DON_PP:					
				return RECOVERY_TYPE_GISP_CESS_OUT_DON_PP_DESC;
			case RecoveryType_DBSS_Notifica_VariazioneStato:
				return RECOVERY_TYPE_DBSS_NOTIFICA_VARIAZIONE_STATO_DESC;
			case RecoveryType_SDP_RETRIEVE_OUT:
				return RECOVERY_TYPE_SDP_RETRIEVE_OUT;
		}
		
		// Same generic Exception and message as the notification lookup, raised for any code
		// without a case above, including 0.
		throw new Exception("Recovery Type sconosciuto!");
		
	}

}
