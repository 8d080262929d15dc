package mnp.objects;

/**
 * Alcune costanti utili al processo della SE: SLA, TCR, ecc.
 * Per ogni sottotipo e' presente: il nome del parametro, il TIPO di file, il nome del file richiesto al DBSS
 *
 */
public class ServiceExposureConstants {
	
	/**
	 * SLA e TCR DONOR
	 *
	 */
	public class DONOR{
		/**
		 * Each row groups the parameter name, the TIPO file number and the filename prefix.
		 * TIPO_FILE values 1 to 5 run across DONOR and RECIPIENT, and KENA_FILE continues with 6.
		 */
		public static final String param_Sla1 = "donorSLA1"; public static final int TIPO_FILE_SLA1 = 1; public static final String PREFIX_SLA1="Ritardi di Validazione_Virtuali_";		
		public static final String param_SlaTc ="donorSLATC"; public static final int TIPO_FILE_SLATC = 2; public static final String PREFIX_SLATC="MA_TCR_Donating";
		
		public static final String TCR_DONOR="Tcr_donor";
	}
	
	/**
	 * SLA e TCR RECIPIENT 
	 *
	 */
	public class RECIPIENT{
		public static final String param_Sla2_Aom="recipientSLA2AOM"; public static final int TIPO_FILE_SLA2_AOM = 3; public static final String PREFIX_SLA2_AOM="MNP_Virtuali_Recipient_AOM-VIRT_from_";
		public static final String param_Sla2 = "recipientSLA2"; public static final int TIPO_FILE_SLA2 = 4; public static final String PREFIX_SLA2="MNP_Virtuali_Recipient_INTERNO-VIRT_from_";
		/**
		 * This prefix has no trailing underscore, so whatever is appended follows "sem" directly.
		 */
		public static final String param_SlaTc = "recipientSLATC";public static final int TIPO_FILE_SLATC = 5;public static final String PREFIX_SLATC="ALL_TCR_Recipient_last_sem";
		
		public static final String TCR_RECIPIENT="Tcr_recipient";
	}
	
	/**
	 * SLA - KENA - KENA_MOBILE
	 *
	 */
	public class NETAPI_KENA{
		public static final String KENA_SFTP = "KENA_SFTP";
		public static final int KENA_FILE = 6;
	}
	
	public static final int idSistemaSE = 92;

	/**
	 * 	SLA - MSS COOP
	 *
	 */
	public class MSS_COOP_HYBRID{
		public static final String NPG_GMNP = "NPG-GMNP";
	}
	
	private ServiceExposureConstants(){
		
	}
	
	
}
