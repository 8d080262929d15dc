package mnp.objects;

public class ReportDbciKenaConstants {
	
	/**
	 * Shares the value 99 with TipoFlusso.tSE_KENA_MOBILE.
	 */
	public static final int idSistemaDbciKena = 99;
	
	private ReportDbciKenaConstants() {
	}
	
	public class DONOR{
		
	}
	
	public class RECIPIENT{
		
	}
	
	//Prefissi per la definizione del nome dei file da produrre
	public static final String KENA_MNP_VAL="KEN_MNP_VAL_";
	public static final String KEN_MNP_PIC="KEN_MNP_PIC_";
	public static final String KENA_IO_MNP="KEN_IO_MNP_";
	
}
