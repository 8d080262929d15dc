/*
 * Translates between the integration bus's string identifiers and numeric event codes for
 * number-portability flows, and holds those identifiers as string constants. One static method
 * turns an incoming sending system and service name into an event number. The other turns an
 * outgoing integration system number and event type into a service name. Both are pure lookups
 * over the constants declared below and share no mutable state. Each throws a plain Exception for
 * any pair it does not know, so callers get an exception and never a sentinel value.
 */
package mnp.objects;

public class InfobusMap {
	
	/**
	 * Private so the class is never instantiated; everything is reached through its static
	 * members.
	 */
	private InfobusMap() {}

	/**
	 * Branches first on the sending system, then on the service name, using exact, case-sensitive
	 * String.equals against the constants below. Example: sending system "GISP" with service
	 * "notificaEventoGISP" yields 6, while "MVNO" with the same service reaches the MVNO else
	 * branch and throws. A null sendingSystem raises NullPointerException at the first equals
	 * call, and so does a null serviceName once its system has matched, because each argument is
	 * the receiver of equals.
	 */
	public static int getEventByServiceAndSystem(String serviceName, String sendingSystem) throws Exception {

		// Starting value only: every branch below either assigns a code or throws, so 0 is never
		// returned.
		int event = 0;

		if (sendingSystem.equals(IDSYSTEM_MVNO)) {
			// Event numbers are not unique across senders: the MSP branch also returns 1, so the
			// number alone does not say which service arrived.
			if (serviceName.equals(IDSRVC_PORTING_IN_REC_MVNO)) {
				event = 1;
			} else if (serviceName.equals(IDSRVC_VALIDATION_DONOR_MVNO)) {
				event = 2;
			} else if (serviceName.equals(IDSRVC_CREDIT_TRANSFER_DONOR_MVNO)) {
				event = 17;
			} else if (serviceName.equals(IDSRVC_UPDATEDCO_DONOR_MVNO)) {
				event = 21;
			} else {
				throw new Exception("Servizio " + serviceName + " invocato dal sistema " + sendingSystem + " sconosciuto");
			}
		} else if (sendingSystem.equals(IDSYSTEM_GISP_DBC)) {
			if (serviceName.equals(IDSRVC_GISP_ATT_CESS_IN)) {
				event = 5;
			} else if (serviceName.equals(IDSRVC_GISP_NOTIFICA_IN)) {
				event = 6;
			}
			else {
				throw new Exception("Servizio " + serviceName + " invocato dal sistema " + sendingSystem + " sconosciuto");
			}
		} else if (sendingSystem.equals(IDSYSTEM_MSP_IN)) {
				if (serviceName.equals(IDSRVC_MSP_TC_IN)) {
					event = 1;
				} else {
					throw new Exception("Sistema Mittente Sconosciuto: " + sendingSystem);
				}
		} else if (sendingSystem.equals(IDSYSTEM_MSP_COOP_IN)) {
				if (serviceName.equals(IDSRVC_MSP_COOP_TC_IN)) {
					event = 4;
				} else {
					throw new Exception("Sistema Mittente Sconosciuto: " + sendingSystem);
				}
		}
		else {
			throw new Exception("Sistema Mittente Sconosciuto: " + sendingSystem);
		}

		return event;
	}

	/**
	 * Outbound counterpart, using nested switches: the outer switch picks the integration system
	 * (the INTEGRATION_ID_* numbers 1 to 5) and the inner switch picks the service for the event
	 * type. Example: (1, 11) gives "notifyCompletionRecipient", (5, 18) gives "RICHVALIDAZ_PPBU",
	 * and (2, 3) throws because system 2 knows only event 2.
	 */
	public static String getServiceByIntegrationSystemIDAndEvent(int idIntegrationSystem, int eventType) throws Exception {

		// Never returned as null, because every reachable case assigns a service or throws.
		String service = null;

		// The outer default rejects any integration number other than the five handled ids before
		// any event type is looked at.
		switch (idIntegrationSystem) {

		// Integration system 1 accepts event types 3 to 20 except 17. Types 1, 2 and 17, anything
		// above 20, and zero or negative values all throw.
		case INTEGRATION_ID_IDSYSTEM_DBC_MVNO:
			switch (eventType) {
			case 3:
				service = IDSRVC_REQUEST_DONOR_MVNO;
				break;
			case 4:
				service = IDSRVC_ACK_DONOR_MVNO;
				break;
			case 5:
				service = IDSRVC_CEASE_DONOR_MVNO;
				break;
			case 6:
				service = IDSRVC_PORTING_IN_COMPLETE_REC_MVNO;
				break;
			case 7:
				service = IDSRVC_ACK_REC_MVNO;
				break;
			case 8:
				service = IDSRVC_VALIDATION_REC_MVNO;
				break;
			case 9:
				service = IDSRVC_ACTIVATION_REC_MVNO;
				break;
			// Events 10 and 11 fall through to the same service, so mapping back from this service
			// name to a single event is not possible.
			case 10:
			case 11:
				service = IDSRVC_COMPLETION_REC_MVNO;
				break;
			case 12:
				service = IDSRVC_FINALIZATION_REC_MVNO;
				break;
			case 13:
				service = IDSRVC_CANCEL_DONOR_MVNO;
				break;
			case 14:
				service = IDSRVC_CREDIT_TRANSFER_REC_MVNO;
				break;
			case 15:
				service = IDSRVC_NOTIFY_UNLOCK_AMOUNT_REC_MVNO;
				break;
			case 16:
				service = IDSRVC_UNLOCK_WRONG_CREDIT_REC_MVNO;
				break;
			case 18:
				service = ID_SERVICE_MVNO_SLA_DONOR_OUT;
				break;
			case 19:
				service = ID_SERVICE_MVNO_SLA_RECIPIENT_OUT;
				break;
			case 20:
				service = IDSRVC_CREDIT_TRANSFER_OUT_DONOR_MVNO;
				break;			
			default:
				throw new Exception("Tipo Evento Sconosciuto per il sistema: " + eventType + " per id Integration : " + idIntegrationSystem);
			}
			// Needed after each inner switch: without it, control would fall into the next outer
			// case, whose inner switch would either replace the service or throw.
			break;

		case INTEGRATION_ID_IDSYSTEM_MSP_TC_OUT:
			switch (eventType) {
			case 2:
				service = IDSRVC_MSP_TC_END;
				break;
			default:
				throw new Exception("Tipo Evento Sconosciuto per il sistema: " + eventType + " per id Integration : " + idIntegrationSystem);
			}
			break;
			
		case INTEGRATION_ID_IDSYSTEM_MSPCOOP_TC_OUT:
			switch (eventType) {
			case 3:
				service = IDSRVC_MSPCOOP_TC_END;
				break;
			default:
				throw new Exception("Tipo Evento Sconosciuto per il sistema: " + eventType + " per id Integration : " + idIntegrationSystem);
			}
			break;
			
		// Systems 4 and 5 each map a range of events to one service: 14 or 15 to the donor credit
		// notice, and 16 through 21 to the PPBU validation request.
		case INTEGRATION_ID_IDSYSTEM_BIT_DONOR_TC_OUT:
			switch (eventType) {
			case 14:
			case 15:
				service = IDSRVC_MSP_BIT_TC_DONOR;
				break;
			default:
				throw new Exception("Tipo Evento Sconosciuto per il sistema: " + eventType + " per id Integration : " + idIntegrationSystem);
			}
			break;
			
		case INTEGRATION_ID_SYSTEM_BIT_PPBU_OUT:
			switch (eventType) {
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
				service = IDSRVC_MSP_BIT_PPBU;
				break;
			default:
				throw new Exception("Tipo Evento Sconosciuto per il sistema: " + eventType + " per id Integration : " + idIntegrationSystem);
			}
			break;
		default:
			throw new Exception("INTEGRATION SYSTEM ID SCONOSCIUTO : " + idIntegrationSystem);
		}
		return service;
	}

	public static final int ERRORE_GENERICO = -750;

	// DEFINIZIONE SISTEMI
	public static final String IDSYSTEM_BIT_CCRM = "DBC";

	// _VER
	public static final String IDSRVC_BIT = "RICHVALIDAZ";
	public static final String IDSRVC_CCRM = "MNPVERIFICA";

	// mapping TIPI MESSAGGIO PER BIT
	public static final String TIPO_SERVIZIO_BIT_HZ = "statoRichiestaHZAbb";
	public static final String TIPO_SERVIZIO_BIT_DONOR = "notifyBuRequestDonor";

	// _MSS
	public static final String IDSYSTEM_MSS = "GWOLO";
	public static final String IDSRVC_MSS = "MNPMSSREQ";

	// _SIDOLO
	public static final String IDSYSTEM_SID = "SIDOLOGW";
	public static final String IDSRVC_SID_DNABB = "ESDNABB";
	public static final String IDSRVC_SID_DNPRE = "ESDNPRE";
	public static final String IDSRVC_SID_RTABB = "ESRTABB";
	public static final String IDSRVC_SID_RTPRE = "ESRTPRE";
	public static final String IDSRVC_SID_FMNPAB = "ESRICFMNPAB";
	public static final String IDSRVC_SID_FMNPPP = "ESRICFMNPPP";

	// gestione connettore msp
	public static final String IDSYSTEM_MSP = "SIDOLOGW";
	/**
	 * Several system identifiers here and below share the value "DBC", and IDSYSTEM_MSP and
	 * IDSYSTEM_SID share "SIDOLOGW". Code that compares received strings with equals cannot tell
	 * these constants apart.
	 */
	public static final String IDSYSTEM_MSP_TC_OUT = "DBC";
	public static final String IDSRVC_MSP_DNPRE = "ESDNPREMS";
	public static final String IDSRVC_MSP_RTPRE = "ESRTPREMS";
	public static final String IDSRVC_MSP_FMNPPP = "ESRICFMNPPMS";
	public static final String IDSRVC_MSP_DNABB = "ESDNABBMS";
	public static final String IDSRVC_MSP_RTABB = "ESRTABBMS";
	public static final String IDSRVC_MSP_FMNPAB = "ESRICFMNPAMS";
	
	//connettore portabilità
	public static final String IDSYSTEM_MSP_POR_SENDER ="DBC";
	public static final String IDSYSTEM_MSP_POR_TO ="CRMC_FE";
	public static final String IDMETHOD_MSP_PORT ="getStatoPortabilitaDbc";
	public static final String RETURN_CODE_PORT ="0";
	public static final String OPERATION_CODE_PORT ="FEA1500";
	public static final String MESSAGE_TYPE ="Integration Object";
	public static final String INT_OBJECT_NAME_PORT ="CRMCIOStatoPortabilitaDbcResponse";
	public static final String OPERATION_TYPE_PORT ="RequestReply";
	public static final String INT_OBJECT_FORMAT_PORT ="Siebel Hierarchical";
	
	//gestione connettore cooperativo
	public static final String IDSYSTEM_MSPCOOP ="DBC";
	public static final String IDSYSTEM_MSPCOOP_TC_OUT = "DBC";
	public static final String IDSYSTEM_HZ = "DBC";
	public static final String IDSRVC_MSPCOOP_FMNPPP = "esitoFullMNP_ESP";
	
	//gestione connettore msc
	public static final String IDSYSTEM_MSC = "SIDOLOGW";
	/**
	 * The MSC service identifiers repeat the MSP values above string for string, so a service name
	 * alone does not show which connector it belongs to.
	 */
	public static final String IDSRVC_MSC_DNPRE = "ESDNPREMS";
	public static final String IDSRVC_MSC_RTPRE = "ESRTPREMS";
	public static final String IDSRVC_MSC_FMNPPP = "ESRICFMNPPMS";
	public static final String IDSRVC_MSC_DNABB = "ESDNABBMS";
	public static final String IDSRVC_MSC_RTABB = "ESRTABBMS";
	public static final String IDSRVC_MSC_FMNPAB = "ESRICFMNPAMS";
	// _GISP
	public static final String IDSYSTEM_GISP = "DBC";
	public static final String IDSYSTEM_GISP_DBC = "GISP";
	public static final String IDSYSTEM_GISP_DBC_HZ = "DBCGISPHZ";
	public static final String IDSRVC_GISP_REVRIEVEXML = "retriverGispXML";
	public static final String IDSRVC_GISP_ATT_OUT = "richiestaAttivazioneLinea";
	public static final String IDSRVC_GISP_CESS_OUT = "richiestaCessazioneLinea";
	public static final String IDSRVC_GISP_CESSPP_OUT = "richiestaRestituzioneNUM";
	public static final String IDSRVC_GISP_CESSTPPP_OUT = "richiestaCessazioneTP";
	public static final String IDSRVC_GISP_CESS_OUT_DON_ABB= "richiestaCessazioneLineaDonorABB";
	public static final String IDSRVC_GISP_CESS_OUT_DON_PP= "richiestaCessazioneLineaDonorPP";	
	/**
	 * The two service names accepted from the "GISP" sender: "esitoRichiesta" maps to event 5 and
	 * "notificaEventoGISP" maps to event 6.
	 */
	public static final String IDSRVC_GISP_ATT_CESS_IN = "esitoRichiesta";// input _/.
	public static final String IDSRVC_GISP_NOTIFICA_IN = "notificaEventoGISP";// input _/.

	public static final String IDSYSTEM_CCRMWEBCOOP = "DBC";
	public static final String IDSRVC_CCRMWEBCOOP  = "mnpVerifica_COOP"; 
	
	// input _/.
	public static final String IDSYSTEM_MSP_IN = "MSP";
	//cooperativo
	public static final String IDSYSTEM_MSP_COOP_IN = "MSPCOOP";
	public static final String IDSYSTEM_MSC_IN = "MSC";
	
	/**
	 * The only service names accepted from the "MSP" and "MSPCOOP" senders, giving events 1 and 4
	 * respectively.
	 */
	public static final String IDSRVC_MSP_TC_IN = "notifyCreditTransferDonorTIM";
	public static final String IDSRVC_MSP_COOP_TC_IN = "notifyCreditTransferDonorESP";
	public static final String IDSYSTEM_BIT_IN = "BIT";
	public static final String IDSYSTEM_DBCFX_CESS_OLO_IN = "DBCFX";

	public static final String IDSYSTEM_BIT_TC_OUT = "DBC";
	public static final String IDSYSTEM_BIT_PPBU_OUT = "DBC";
	public static final String IDSYSTEM_MSC_notificaCreditoTrasferitoMNP_ABB = "DBC";

	// esito HZ
	public static final int HZ_RET_CODE_OK = 1;
	public static final int HZ_RET_CODE_KO = 2;

	// messaggio HZ verso CCRMWEB
	public static final String IDSRVC_HZCCRMWEB = "notificaHomeZone";
	// deleteNat di HZ PER GISP
	public static final String IDSRVC_HZ_GISP_CESSNT = "deleteNatTIM";
	// notifica Cancellazione HZ
	public static final String IDSRVC_NTFCESSAZIONEHZS = "ntfCessazioneHZS";
	// notifica DELETE HOMEZONE
	public static final String IDSRVC_NTFESITOHZPREPAID = "notificaEsitoHZPrepaid";
	// OPERAZIONI GISP per MNP
	public static final String ESITO_NP_PP = "esitoNPPP";
	// servizio verso GISP
	public static final String ESITO_ESPLETAMENTO_NP_PP = "esitoEspletamentoNPPP";
	// MESSAGGI ABB - DBC
	public static final String ESITO_NP_ABB = "esitoNP_Abb";
	
	public static final String ESITO_ESPLETAMENTO_NP_ABB = "esitoEspletamentoNP_ABB";

	
	//MVNO
	public static final String IDSYSTEM_DBC_MVNO = "DBC";
	/**
	 * Sending-system value for the MVNO branch of getEventByServiceAndSystem. That branch accepts
	 * four service names: the porting request, donor validation, donor credit transfer and DCO
	 * update, which give 1, 2, 17 and 21.
	 */
	public static final String IDSYSTEM_MVNO = "MVNO";
	public static final String IDSRVC_PORTING_IN_REC_MVNO = "requestPortingInRecipient";
	public static final String IDSRVC_PORTING_IN_COMPLETE_REC_MVNO = "completeRequestPortingInRecipient";

	public static final String IDSRVC_ACK_REC_MVNO = "notifyAckRecipient";
	public static final String IDSRVC_VALIDATION_REC_MVNO = "notifyValidationRecipient";
	public static final String IDSRVC_ACTIVATION_REC_MVNO = "notifyActivationRecipient";
	public static final String IDSRVC_COMPLETION_REC_MVNO = "notifyCompletionRecipient";
	public static final String IDSRVC_FINALIZATION_REC_MVNO = "notifyFinalizationRecipient";
	public static final String IDSRVC_VALIDATION_DONOR_MVNO = "notifyValidationDonor";
	public static final String IDSRVC_REQUEST_DONOR_MVNO = "notifyRequestDonor";
	public static final String IDSRVC_ACK_DONOR_MVNO = "notifyAckDonor";
	public static final String IDSRVC_CEASE_DONOR_MVNO = "notifyCeaseDonor";
	public static final String IDSRVC_CREDIT_TRANSFER_DONOR_MVNO = "notifyCreditTransferDonor";
	public static final String IDSRVC_UPDATEDCO_DONOR_MVNO = "updateDcoDonor";
	public static final String IDSRVC_CREDIT_TRANSFER_REC_MVNO = "notifyCreditTransferRecipient";
	public static final String IDSRVC_UNLOCK_WRONG_CREDIT_REC_MVNO = "notifyUnlockWrongCredit";
	public static final String IDSRVC_NOTIFY_UNLOCK_AMOUNT_REC_MVNO = "notifyUnlockAmount";
	/**
	 * Returned for outbound event 20 of system 1. The inbound credit transfer from MVNO uses the
	 * different name "notifyCreditTransferDonor" and event 17.
	 */
	public static final String IDSRVC_CREDIT_TRANSFER_OUT_DONOR_MVNO = "notifyCompletionCreditTransferDonor";
	public static final String IDSRVC_CANCEL_DONOR_MVNO = "notifyCancelDonor";
	
	
	//msp
	public static final String IDSRVC_MSP_TC_END = "notifyEndCreditTransfer";
	
	//msp coop
	public static final String IDSRVC_MSPCOOP_TC_END = "notifyEndCreditTransferESP";
	
	//msp bit
	public static final String IDSRVC_MSP_BIT_TC_DONOR = "NOTIFICACREDITODONOR";
	public static final String IDSRVC_MSP_BIT_PPBU = "RICHVALIDAZ_PPBU";
	
	/**
	 * These numbers are the outer case labels of getServiceByIntegrationSystemIDAndEvent. They
	 * must stay compile-time constants with distinct values, or that switch no longer compiles.
	 */
	public static final int INTEGRATION_ID_IDSYSTEM_DBC_MVNO = 1;
	public static final int INTEGRATION_ID_IDSYSTEM_MSP_TC_OUT = 2;
	public static final int INTEGRATION_ID_IDSYSTEM_MSPCOOP_TC_OUT = 3;
	public static final int INTEGRATION_ID_IDSYSTEM_BIT_DONOR_TC_OUT = 4;
	public static final int INTEGRATION_ID_SYSTEM_BIT_PPBU_OUT = 5;
	
	//MSC
	public static final String IDSRVC_MSC_NOTIFICA_CREDITO_TRASFERITO_RECIPIENT = "notificaCreditoTrasferitoMNP_ABB";
	
	public static final String IDSYSTEM_DBC_GINO = "DBC";
	public static final String ID_SERVICE_GINO_TIMG = "queryOperatore";
	public static final String ID_SERVICE_GINO_COOP_ESP = "queryOperatore_ESP";
	
	/**
	 * Returned for outbound events 18 (donor) and 19 (recipient) of integration system 1.
	 */
	public static final String ID_SERVICE_MVNO_SLA_DONOR_OUT = "notifySLADonor";
	public static final String ID_SERVICE_MVNO_SLA_RECIPIENT_OUT = "notifySLARecipient";
}
