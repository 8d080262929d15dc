/*
 * Holds string constants used in report processing: one-letter and full-name codes for the donor
 * and recipient processes, plus report category labels.
 */
package mnp.objects;

public class ReportMapper {

	/**
	 * Colonna del file di DBSS
	 */
	public static final String proc_DONOR="D";
	public static final String proc_RECIPIENT="R";
	public static final String proc_DONOR_Name="DONOR";
	public static final String proc_RECIPIENT_Name="RECIPIENT";
	public static final String proc_ALTRI_Name="ALTRI";
	public static final String proc_MANCATE_AZIONI = "MANCATE_AZIONI";
	
	private ReportMapper() {
	}

	
	/**
	 * The donor and recipient categories equal proc_DONOR_Name and proc_RECIPIENT_Name, so a
	 * string comparison cannot tell which of the two constants produced it.
	 */
	public static final String CRONTAB_REPORT_DONOR_CAT = "DONOR";
	public static final String CRONTAB_REPORT_RECIPIENT_CAT = "RECIPIENT";
	public static final String CRONTAB_REPORT_AOM_CAT = "AOM";
	public static final String CRONTAB_REPORT_SLA_CAT = "SLA";
	public static final String CRONTAB_REPORT_MAV_CAT = "Mancati ACK di Validazione";

}
