/*
 * Numbers each data flow as constants in an interface, which makes them implicitly public, static
 * and final. Every value is distinct, but they are not kept in numeric order: DBSS_CESSAZIONE_OUT
 * is 89 and sits among the 10s, and CCC_TIM_DONATING_PP_CO is 100 yet comes before 85.
 */
package mnp.objects;

public interface TipoFlusso {

	public static final int CRM_VALIDAZIONE_IN      = 10;
	public static final int CIRCE_OUT               = 12;
	public static final int ASP_CRM_CESSAZIONE_OUT  = 13;
	public static final int MSS_CESSAZIONE_IN       = 14;
	public static final int MSS_ATTIVAZIONE_IN      = 15;
	public static final int DPPS_CESSAZIONE_OUT     = 16;
	public static final int GSTM_CESSAZIONE_OUT     = 17;
	public static final int SIMBA_CESSAZIONE_OUT    = 18;
	public static final int MSPCOOP_CRM_CESSAZIONE_OUT    = 19;
	
	/*
	 * Tipo flusso per la cessazione MIGRA
	 */
	public static final int DBSS_CESSAZIONE_OUT    = 89;
		
	// tipi di flusso relativi a cronjob 58
	
	public static final int BIT_ATTIVAZIONE_IN     = 21;
	public static final int ANNULLAMENTO_FORZATO   = 22;
	
	// tipi di flusso relativi a cronjob 76
	public static final int MSP_ATTIVAZIONE_IN     = 23;
	public static final int MSC_ATTIVAZIONE_IN     = 24;
	public static final int MSPCOOP_ATTIVAZIONE_IN  = 25;
	public static final int MSP_EXT_ATTIVAZIONE_IN  = 26;
	// CRMA
	public static final int CRMA_CESSAZIONE_OUT = 27;
	
    public static final int CRM_RETENTION_OUT = 40;
    
    public static final int SMSL1_RETENTION_OUT  = 50;
    public static final int SMSL1V_RETENTION_OUT  = 60;
    
    public static final int SIMBA_HZ_CESSAZIONE_OLO_OUT  = 70;
    public static final int FMSRISK_CSSZ_OUT = 71;
    
    public static final int MNPDW_SLA_MVNO_OUT = 72;
    
    /**
     * The tSE_ flows 73 to 77 follow the same order as file types 1 to 5 in
     * ServiceExposureCoopConstants, from donor SLA1 to recipient SLATC.
     */
    public static final int tSE_DONOR_SLA1 = 73; 
    public static final int tSE_DONOR_SLATC = 74;
    public static final int tSE_RECIPIENT_SLA2_AOM = 75;
    public static final int tSE_RECIPIENT_SLA2 = 76;
    public static final int tSE_RECIPIENT_SLATC = 77;
    public static final int tSE_MSS_NPG_GMNP = 78;
    /**
     * 99 is the same number as ReportDbciKenaConstants.idSistemaDbciKena; 79 stays unused between
     * this group and the next.
     */
    public static final int tSE_KENA_MOBILE = 99;
    
    public static final int GISP_TERZEPARTI_IN = 80;
    public static final int DBCRM_OUT = 81;
    public static final int SM_OUT = 82;
    public static final int DW_OUT = 83;
    public static final int SHAREPOINT_OUT = 84;
    
    /**
     * Because values are scattered, check the whole list for clashes before adding a flow; unused
     * numbers include 11, 20 and 28 to 39.
     */
    public static final int CCC_TIM_DONATING_PP_CO = 100;
    
    public static final int DBSS_ATTIVAZIONE_IN = 85;
    
    public static final int CESS_DEF_DWCONSENSO_OUT = 86;
    public static final int CESS_DEF_DWHICM2_OUT = 87;
    public static final int CESS_DEF_CCRM_OUT = 88;
    
}
