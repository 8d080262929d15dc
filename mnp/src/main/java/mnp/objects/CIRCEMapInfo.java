/*
 * Data holder for one CIRCE output record: state code, process letter, optional event and cut-over
 * dates, optional MSISDN and numeric list type. tipoCostruttore records 1 for the dated
 * constructors and 2 for the three-argument one.
 */
package mnp.objects;

public class CIRCEMapInfo
{

	public String statoCirce;
	public String tipoProcesso;
	public String dataEvento;
	public String dataCutOver;
	public String msisdn;
	public int tipoFile;
	private int tipoCostruttore;
	
	public static final int COSTRUTTORE_CON_DATE = 1;
	public static final int COSTRUTTORE_SENZA_DATE = 2;
	
	
	public CIRCEMapInfo(String stato, String processo, String data_evento, String data_cut_over, int tipo_file, String msisdn)
	{
		this(stato, processo, data_evento, data_cut_over, tipo_file);
		this.msisdn = msisdn;
	}
	
	public CIRCEMapInfo(String stato, String processo, String data_evento, String data_cut_over, int tipo_file)
	{
		statoCirce = stato;
		tipoProcesso = processo;
		dataEvento = data_evento;
		dataCutOver = data_cut_over;
		tipoFile = tipo_file;
		tipoCostruttore = COSTRUTTORE_CON_DATE;
	}
	
	/**
	 * Leaves both dates and msisdn null.
	 */
	public CIRCEMapInfo(String stato, String processo, int tipo_file)
	{
		statoCirce = stato;
		tipoProcesso = processo;
		tipoFile = tipo_file;
		tipoCostruttore = COSTRUTTORE_SENZA_DATE;
	}
	
	public int getTipoCostruttore()
	{
		return tipoCostruttore;
	}
}
