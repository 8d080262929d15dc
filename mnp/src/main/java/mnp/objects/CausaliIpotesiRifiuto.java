/*
 * Integer codes for rejection-hypothesis reasons, held as static constants in a class that cannot
 * be instantiated.
 */
package mnp.objects;

public class CausaliIpotesiRifiuto
{
	private CausaliIpotesiRifiuto()
	{
		
	}
	
	public static final int ICCID_SERIAL_NUMBER_NON_PRESENTE = 1;
	public static final int CODICE_FISCALE_PARTITA_IVA_NON_PRESENTE = 2;
	public static final int ANAGRAFICA_CARTA_TERMINALE_INCONGRUENTE = 3;
	public static final int ANAGRAFICA_INCONGRUENTE_CF_PIVA_MSISDN = 4;
	public static final int TIPO_CONTRATTO_ERRATO = 5;
	/**
	 * Values 6 and 7 have no constant, so the codes are not contiguous.
	 */
	public static final int SIM_SOSPESA = 8;
	public static final int SIM_BLOCCATA_FURTO_SMARRIMENTO = 9;
	public static final int RICHIESTA_DATI_MANCANTI = 10;
	public static final int ANNULLAMENTO_RICHIESTE_CONTESTUALI = 11;
	public static final int ANNULLAMENTO_RICHIESTE_ALTRO_RECIPIENT = 12;
}
