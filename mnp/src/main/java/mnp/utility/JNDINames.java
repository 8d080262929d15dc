/*
 * Holds the names, under the jms/ and ejb/ prefixes, of the JMS connection factories, message
 * queues and EJBs the application refers to, as public string constants with no behaviour. Editing
 * a value changes the name other code resolves, not merely a label, and each value must stay
 * exactly as written, letter case included.
 */
package mnp.utility;

public class JNDINames {
	
	/**
	 * Two separate factories are kept, a plain one and an ordered one; each constant names a
	 * different binding.
	 */
	public static final String JMS_FACTORY="jms/ConnectionFactory";    	
	public static final String JMS_ORDERED_FACTORY="jms/OrderedConnectionFactory";
    	
	/**
	 * Most queues come in In/Out pairs per external system, with the direction as the last part of
	 * the value.
	 */
	public static final String QUEUE_NAME_BIT="jms/MessageQueueBITIn";
	public static final String QUEUE_NAME_BIT_OUT="jms/MessageQueueBITOut";
	public static final String QUEUE_NAME_CCRM_OUT="jms/MessageQueueCcrmOut";
	/**
	 * This value carries no Out suffix, unlike its XML_IN counterpart; the constant name and the
	 * bound name do not follow the same pattern.
	 */
	public static final String QUEUE_NAME_XML_OUT="jms/MessageQueueXML";
	public static final String QUEUE_NAME_XML_IN="jms/MessageQueueXMLIn";
	public static final String QUEUE_NAME_MSS_IN="jms/MessageQueueMssIn";
	public static final String QUEUE_NAME_MSS_OUT="jms/MessageQueueMSSOut";
	public static final String QUEUE_NAME_FTP="jms/MessageQueueFTP";
	
	public static final String QUEUE_NAME_MSS_EVENT_IN="jms/MessageQueueMssEventIn";
	
	public static final String QUEUE_NAME_MSP_IN="jms/MessageQueueMSPIn";
	public static final String QUEUE_NAME_MSP_OUT="jms/MessageQueueMSPOut";
	
	public static final String QUEUE_NAME_MSPCOOP_IN="jms/MessageQueueMSPCoopIn";
	public static final String QUEUE_NAME_MSPCOOP_OUT="jms/MessageQueueMSPCoopOut";
	
	public static final String QUEUE_NAME_MSC_IN="jms/MessageQueueMSCIn";
	public static final String QUEUE_NAME_MSC_OUT="jms/MessageQueueMSCOut";
	
	public static final String QUEUE_NAME_DBCGO_OUT="jms/MessageQueueDBCGOOut";
	public static final String QUEUE_NAME_DBCGO_IN="jms/MessageQueueDBCGOIn";
	
	public static final String QUEUE_NAME_CESS_DONOR_OUT="jms/MessageQueueCessDonorOut";
	
	public static final String QUEUE_NAME_GISP_OUT="jms/MessageQueueGispOut";
	public static final String QUEUE_NAME_GISP_IN="jms/MessageQueueGispIn";
	/**
	 * The value ends in "GispRestAndTPOUT", with the suffix in capitals, unlike the other Gisp
	 * queues.
	 */
	public static final String QUEUE_NAME_GISP_TP="jms/MessageQueueGispRestAndTPOUT";
	public static final String QUEUE_NAME_CCRM_COOP_OUT="jms/MessageQueueCcrmWebCoopOut";
	
	//DBCFX QUEUE
	public static final String QUEUE_NAME_PITAGORA_IN="jms/MessageQueuePitagoraIn";
	public static final String QUEUE_NAME_MVNO_IN="jms/MessageQueueMvnoIn";
	public static final String QUEUE_NAME_MVNO_OUT="jms/MessageQueueMvnoOut";
	public static final String QUEUE_NAME_SIMBA_OUT="jms/MessageQueueSimbaOut";
	public static final String QUEUE_NAME_DBCFX_IN="jms/MessageQueueDBCFXIn";
	public static final String QUEUE_NAME_DBCFX_OUT="jms/MessageQueueDBCFXOut";
	
	public static final String QUEUE_NAME_GINO_OUT="jms/MessageQueueGinoOut";
	public static final String QUEUE_NAME_SDP_OUT="jms/MessageQueueSdpOut";
	public static final String QUEUE_NAME_TRCS_OUT="jms/MessageQueueTrcsOut";
	
	//FENP
	public static final String QUEUE_NAME_FENP_OUT="jms/MessageQueueFenpOut";
	public static final String QUEUE_NAME_FENP_IN="jms/MessageQueueFenpIn";
	
	//SE
	public static final String QUEUE_NAME_SE_IN="jms/MessageQueueSeIn";
	//KENA
	public static final String QUEUE_NAME_KENA_IN="jms/MessageQueueKenaMobileIn";
	
	
	
	
	/**
	 * EJB names follow; the recovery manager and the AOM file service each have two names, one
	 * with a Local or Remote suffix, so the right one must be chosen for the kind of access.
	 */
	public static final String EJB_MSSGUI="ejb/MSSGUIEJB";
	public static final String EJB_MSSSTUB="ejb/MSSControllerStubEJB";
	
	public static final String EJB_RECOVERY="ejb/RecoveryManager";

	public static final String EJB_LOCAL_RECOVERY="ejb/RecoveryManagerLocal";
	
	public static final String EJB_MNPSTUB="ejb/MNPControllerStubEJB";
	
	public static final String EJB_MSP_HZ_ENTITY = "ejb/HZMspRecuperoOut";
	
	public static final String EJB_MSC_HZ_ENTITY = "ejb/HZMscRecuperoOut";
	
	public static final String EJB_ENTITY_GESTIONE_FILE_AOM = "ejb/MnpGestioneFileAomEJB";
	public static final String EJB_REMOTE_ENTITY_GESTIONE_FILE_AOM = "ejb/MnpGestioneFileAomEJBRemote";
	
	public static final String EJB_REQUESTCONTROLLERCESSPORTEJBSTUB="ejb/RequestControllerCessPortEJBStub";
	
	public static final String EJB_ENTITY_INTERNAL_STATE_RO = "ejb/MnpInternalStateROEJB";
	public static final String EJB_ENTITY_INTERNAL_STATE_RW = "ejb/MnpInternalStateRWEJB";
	
	//transazione sulla timeridi esecuzione job
	public static final String EJB_TIMER_EXECUTOR="ejb/TimerExecutorEJB";

	/**
	 * The DBSS pair is kept apart from the other queues but follows the same In/Out naming.
	 */
	public static final String QUEUE_NAME_DBSS_IN = "jms/MessageQueueDBSSIn";
	public static final String QUEUE_NAME_DBSS_OUT = "jms/MessageQueueDBSSOut";
	
}
