/*
 * Gives each Service Exposure SLA file a parameter name, a numeric file type and a file-name
 * prefix, grouped under DONOR and RECIPIENT, plus a system id; the private constructor blocks
 * instantiation.
 */
package mnp.objects;

public class ServiceExposureCoopConstants {
	
	/*
	Esempio di nomi del pacchetto

	* ASP_0036000000-000000001.csv
	
	//DONOR
	Ritardi di Validazione_Virtuali_2020-09-09.csv
	MA_TCR_Donating_2020-09-09.csv
	
	// RECIPIENT
	MNP_Virtuali_Recipient_AOM-VIRT_from_2020-09-09.csv
	MNP_Virtuali_Recipient_INTERNO-VIRT_from_2020-09-09.csv
	ALL_TCR_Recipient_last_sem2020-09-09.csv
	
	 */
	
	/**
	 * SLA e TCR DONOR
	 *
	 */
	public class DONOR{
		/**
		 * The file types run from 1 to 5 across both nested classes with no repeats, so a type
		 * number alone identifies the file.
		 */
		public static final String param_Sla1 = "donorSLA1"; public static final int TIPO_FILE_SLA1 = 1; public static final String PREFIX_SLA1="Ritardi di Validazione_Virtuali_";		
		/**
		 * This prefix has no trailing separator, so in the sample names above the date follows it
		 * directly; the SLA1 and SLA2 prefixes end in an underscore instead.
		 */
		public static final String param_SlaTc ="donorSLATC"; public static final int TIPO_FILE_SLATC = 2; public static final String PREFIX_SLATC="MA_TCR_Donating";
	}
	
	/**
	 * SLA e TCR RECIPIENT 
	 *
	 */
	public class RECIPIENT{
		public static final String param_Sla2_Aom="recipientSLA2AOM"; public static final int TIPO_FILE_SLA2_AOM = 3; public static final String PREFIX_SLA2_AOM="MNP_Virtuali_Recipient_AOM-VIRT_from_";
		public static final String param_Sla2 = "recipientSLA2"; public static final int TIPO_FILE_SLA2 = 4; public static final String PREFIX_SLA2="MNP_Virtuali_Recipient_INTERNO-VIRT_from_";
		public static final String param_SlaTc = "recipientSLATC";public static final int TIPO_FILE_SLATC = 5;public static final String PREFIX_SLATC="ALL_TCR_Recipient_last_sem";
	}
	
	/**
	 * Same value as ServiceExposureConstants.idSistemaSE, whose nested classes hold the same
	 * parameter names, types and prefixes as these.
	 */
	public static final int idSistemaSE = 92;
	
	
	private ServiceExposureCoopConstants(){
		
	}
	
	
	
}
